package resources;

/**
 * Int constants for layout names; the first four run in ascending order and the remaining entries,
 * starting at 2131558496, fill in around them, so numbers cannot be inferred from position.
 */
public final class Layout {
    public static final int ipay_aeps_ms_reciept_row = 2131558497;
    public static final int ipay_aeps_reciept_row = 2131558498;
    public static final int ipay_aeps_sdk_ms_list_row = 2131558503;
    public static final int ipay_aeps_sdk_txn_reciept = 2131558508;


    /**
     * This value is one below ipay_aeps_ms_reciept_row, the smallest in the first block.
     */
    public static final int ipay_aeps_loc_permission = 2131558496;

    public static final int ipay_aeps_sdk_activity = 2131558499;

    public static final int ipay_aeps_sdk_bank_list_row = 2131558500;

    public static final int ipay_aeps_sdk_device_list_item = 2131558501;

    public static final int ipay_aeps_sdk_dialog_progress = 2131558502;

    public static final int ipay_aeps_sdk_onboard_activity = 2131558504;

    public static final int ipay_aeps_sdk_onboard_ekyc = 2131558505;

    public static final int ipay_aeps_sdk_onboard_finger_capture = 2131558506;

    public static final int ipay_aeps_sdk_start_scanning = 2131558507;
}
