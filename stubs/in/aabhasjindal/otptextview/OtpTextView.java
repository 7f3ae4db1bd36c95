package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for the OtpView library's OtpTextView (the library is served by no registry): a view
 * holding a 6-digit code typed into one number field. Only the members the app calls.
 */
public class OtpTextView extends FrameLayout {
    /**
     * The length is fixed at six and attrs reach only FrameLayout, whereas the library reads the
     * code length and styling from XML attributes.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == LENGTH) otpListener.onOTPComplete(s.toString());
            }
        });
    }

    public String getOTP() {
        return input.getText().toString();
    }

    public void setOTP(CharSequence otp) {
        input.setText(otp);
    }

    public void requestFocusOTP() {
        input.requestFocus();
    }

    public void setOtpListener(OTPListener listener) {
        otpListener = listener;
    }
}
