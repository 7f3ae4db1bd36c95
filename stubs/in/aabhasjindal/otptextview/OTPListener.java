package in.aabhasjindal.otptextview;

/**
 * Stand-in for the OtpView library's OTPListener (the library is served by no registry):
 * told of each change to the code and of a complete code.
 */
public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
