/*
 * Home screen that hosts bottom-navigation tabs, where each selection replaces the fragment in the
 * container view. selectedTab records which tab is shown, and back handling uses it: back from any
 * other tab returns to home, and back from home asks before exiting. On creation it subscribes to
 * a messaging topic and, on Android 13 and later, asks for notification permission. The floating
 * button opens the affiliate tab directly, since the navigation listener alone never switches to
 * it.
 */
package com.app.mfpay.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.HomeMainBinding;
import app.services.AffiliateFragment;
import app.services.AffiliateHomeFragment;
import app.services.ProfileFragment;
import app.services.ServicesFragment;
import app.services.ServicesFragment2;
import utils.ProductNameFormatter;
import app.auth.WalletViewModel;

import com.app.mfpay.R;
import com.app.mfpay.base.BaseActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity {
    private final Lazy<HomeMainBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainActivityBindingInflater(this));

    private WalletViewModel viewModel;
    /**
     * Tab index: 0 home, 1 customer, 2 affiliate, 3 service, 4 more. It is written by selectTab
     * and onAffiliateClick and read by handleHomeBack.
     */
    private int selectedTab = 0;

    private void handleHomeBack() {
        if (selectedTab != 0) {
            selectedTab = 0;
            // Selecting the home item fires the navigation listener, which routes through
            // selectTab and shows the home fragment.
            this.getBinding().bottomNavigationView.setSelectedItemId(R.id.home);
        } else {
            // setCancelable(false) means only the Yes or Cancel button can close the dialog.
            new MaterialAlertDialogBuilder(this).setTitle("Confirmation").setMessage("Really want to exit form app?")
                    .setPositiveButton("Yes", ((dialog, id) -> onExitConfirmed(this, dialog, id)))
                    .setNegativeButton("Cancel", ((dialog, id) -> onExitCancelled(dialog, id)))
                    .setCancelable(false).create().show();
        }
    }

    /**
     * replace swaps out whatever fragment is in the container, so only one tab fragment is
     * attached there at a time. commit schedules the change rather than running it immediately.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().getRoot());
        ProductNameFormatter.subscribeTopic("ipay_general");
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request. 101 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    @Override
    public boolean onBackPressed2() {
        // Every back press goes through handleHomeBack.
        handleHomeBack();
        return false;
    }

    private HomeMainBinding getBinding() {
        return binding.getValue();
    }

    private static final void onExitConfirmed(MainActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        dialog.dismiss();
        activity.finish();
    }

    private static final void onExitCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * itemId picks the tab, and tabToSelect is passed to the affiliate and service fragment
     * factories. The affiliate case switches only when forceSelect is true. Because the navigation
     * listener passes false, tapping the affiliate item changes neither selectedTab nor the
     * fragment.
     */
    public final void selectTab(final int itemId, final int tabToSelect, final boolean forceSelect) {
        switch (itemId) {
            case R.id.affiliate:
                if (forceSelect) {
                    this.selectedTab = 2;
                    AffiliateHomeFragment.Companion companion = AffiliateHomeFragment.Companion;
                    showFragment(companion.newInstance(tabToSelect));
                }
                break;
            case R.id.customer:
                this.selectedTab = 1;
                AffiliateFragment.Companion companion = AffiliateFragment.Companion;
                showFragment(companion.create());
                break;
            case R.id.home:
                this.selectedTab = 0;
                ServicesFragment2.ServicesFragmentFactory companion2 = ServicesFragment2.ServicesFragmentFactory;
                showFragment(companion2.create());
                break;
            case R.id.more:
                this.selectedTab = 4;
                ProfileFragment.Companion companion3 = ProfileFragment.companion;
                showFragment(companion3.createFragment());
                break;
            case R.id.service:
                this.selectedTab = 3;
                ServicesFragment.Companion companion4 = ServicesFragment.Companion;
                showFragment(companion4.newInstance(tabToSelect));
                break;
            // Unknown item ids leave both selectedTab and the shown fragment unchanged.
            default:
                // no-op
        }
    }

    // java-friendly overload (defaults)
    public static void selectTabWithDefaults(MainActivity activity, int itemId, int tabToSelect, boolean forceSelect, int mask, Object marker) {
        // Bit 2 of mask resets tabToSelect to 0 and bit 4 resets forceSelect to false. For
        // example, mask 6 sets both, so any call becomes selectTab(itemId, 0, false).
        if ((mask & 2) != 0) {
            tabToSelect = 0;
        }
        if ((mask & 4) != 0) {
            forceSelect = false;
        }
        activity.selectTab(itemId, tabToSelect, forceSelect);
    }

    @Override
    public void setupData() {
        // ViewModelProvider scopes the model to this activity, so the same instance comes back
        // after a configuration change.
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // The home fragment is shown first while selectedTab keeps its initial 0.
        this.showFragment(ServicesFragment2.ServicesFragmentFactory.create());
    }

    @Override
    public void setupListeners() {
        this.getBinding().bottomNavigationView.setOnItemSelectedListener((MenuItem it) -> onNavItemSelected(MainActivity.this, it));
        this.getBinding().fabButton.setOnClickListener(v->onAffiliateClick(this,v));
    }

    private static final boolean onNavItemSelected(MainActivity activity, MenuItem item) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(item, "item");
        // Mask 6 applies both defaults. Returning true lets the bar mark the tapped item as
        // selected.
        selectTabWithDefaults(activity, item.getItemId(), 0, false, 6, null);
        return true;
    }

    private static final void onAffiliateClick(MainActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // This fires the navigation listener, which leaves the affiliate tab alone because
        // forceSelect is false. The next lines then set tab 2 and show the affiliate fragment
        // opened at sub-tab 0.
        activity.getBinding().bottomNavigationView.setSelectedItemId(R.id.affiliate);
        activity.selectedTab = 2;
        AffiliateHomeFragment.Companion companion = AffiliateHomeFragment.Companion;
        activity.showFragment(companion.newInstance(0));
    }
}
