package resources;

/**
 * Int constants for raw entries; the last three sit after the first block although request_load's
 * value falls inside that block's range.
 */
public final class Raw {
    public static final int otp_input_anim = 2131886087;
    public static final int otp_verify_anim = 2131886088;
    public static final int sbm_kyc_anim = 2131886093;
    public static final int sbm_otp = 2131886094;
    public static final int sbm_success = 2131886095;
    public static final int sound_file_one = 2131886096;


    public static final int request_load = 2131886092;

    public static final int start_scanning = 2131886098;

    public static final int warning_lottie = 2131886099;

}
