package resources;

/**
 * Int constants naming drawables, declared as compile-time constants so callers embed the numbers
 * directly; only the first block runs in ascending value order.
 */
public final class Drawable2 {
    /**
     * Neighbouring names often differ by one, e.g. dotted_background 2131230950 and
     * dotted_background_primary 2131230951, so a slip in the number picks a different drawable
     * without any compile error.
     */
    public static final int dotted_background = 2131230950;
    public static final int dotted_background_primary = 2131230951;
    public static final int ic_fingerprint_scan = 2131231000;
    public static final int ic_image_gallery = 2131231004;
    public static final int ic_tick = 2131231051;
    public static final int ic_upload = 2131231053;
    public static final int orange_circle_corner = 2131231176;
    public static final int sbm_aadhaar_logo = 2131231196;
    public static final int sbm_btn_bg = 2131231197;
    public static final int sbm_camera_icon_m = 2131231198;
    public static final int sbm_circle_gray = 2131231199;
    public static final int sbm_gallery_icon_m = 2131231202;
    public static final int sbm_gray_border = 2131231203;
    public static final int sbm_gray_circle = 2131231204;
    public static final int sbm_gray_circle_border = 2131231205;
    public static final int sbm_gray_filled_border = 2131231206;
    public static final int sbm_ic_aadhaar = 2131231207;
    public static final int sbm_ic_cal = 2131231208;
    public static final int sbm_ic_camera = 2131231209;
    public static final int sbm_ic_close = 2131231210;
    public static final int sbm_ic_email = 2131231211;
    public static final int sbm_ic_invoice = 2131231212;
    public static final int sbm_ic_mobile = 2131231213;
    public static final int sbm_ic_pan = 2131231214;
    public static final int sbm_ic_rupee = 2131231215;
    public static final int sbm_ic_upload = 2131231216;
    public static final int sbm_ic_user_color = 2131231217;
    public static final int sbm_light_btn_bg = 2131231218;
    public static final int sbm_orange_circle = 2131231219;
    public static final int sbm_solid_primary = 2131231221;
    public static final int sbm_top_roound_corner = 2131231222;
    public static final int sbm_top_roound_corner_primary_trans = 2131231223;
    public static final int sbm_white_corner = 2131231224;
    public static final int sdk_right_curve_edit_bg = 2131231225;
    public static final int smb_ic_bank_account = 2131231246;
    public static final int top_corner_round_bg = 2131231258;

    /**
     * Entries from here on are appended out of order, e.g. ipay_m_ic_location_on 2131231093 comes
     * after top_corner_round_bg 2131231258.
     */
    public static final int ipay_m_ic_location_on = 2131231093;

    /**
     * sbm_curve_primary_bg 2131231200 fills the gap between sbm_circle_gray 2131231199 and
     * sbm_gallery_icon_m 2131231202 in the first block, with sbm_edit_bg 2131231201 next.
     */
    public static final int sbm_curve_primary_bg = 2131231200;

    public static final int sbm_edit_bg = 2131231201;

    /**
     * sbm_primary_bg 2131231220 lies between sbm_orange_circle 2131231219 and sbm_solid_primary
     * 2131231221.
     */
    public static final int sbm_primary_bg = 2131231220;

    public static final int xettle_ic_back = 2131231286;

}
