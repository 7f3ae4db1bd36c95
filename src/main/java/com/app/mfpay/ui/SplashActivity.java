/*
 * Shows the splash layout and then waits 2000 ms on the main thread. Next it opens the login
 * screen when the stored "user_logged_in" value counts as empty, and the main screen otherwise.
 * After starting the next screen it finishes itself.
 */
package com.app.mfpay.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.os.HandlerCompat;

import app.ui.binding.SplashBinding;
import app.preference.PreferenceUtil;
import utils.StringUtils;

import com.app.mfpay.base.BaseActivity;
import com.app.mfpay.ui.auth.ActivityLogin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {
    private final Lazy<SplashBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,new SplashActivityBindingInflater(this));
    /**
     * Milliseconds to wait before navigateNext runs.
     */
    private final long delayMillis = 2000;

    private static final void navigateNext(SplashActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String authUserId = PreferenceUtil.getString2("user_logged_in");
        Intent intent = new Intent(activity, MainActivity.class);
        // MainActivity is the default target and is replaced by ActivityLogin only when this check
        // finds the stored value empty.
        if (StringUtils.isEmpty(authUserId)) {
            Intent intent2 = new Intent(activity, ActivityLogin.class);
            intent = intent2;
        }
        Intent mIntent = intent;
        activity.startActivity(mIntent);
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        activity.finish();
    }

    @Override
    public void setupData() {
        // The handler runs on the main looper, so navigateNext executes on the main thread.
        // createAsync marks its messages asynchronous, so sync barriers do not hold them back.
        Handler handler = HandlerCompat.createAsync(this.getMainLooper());
        Intrinsics.checkNotNullExpressionValue(handler, "createAsync(mainLooper)");
        handler.postDelayed((Runnable) (() -> {
            navigateNext(SplashActivity.this);
        }), this.delayMillis);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().getRoot());
    }

    private SplashBinding getBinding() {
        return binding.getValue();
    }

    @Override
    public void setupListeners() {

    }
}
