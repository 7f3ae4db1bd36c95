/*
 * Names the tags of an AID parameter record as hex strings, the key form AidConfig.setTag takes.
 * Each constant is the tag alone; its value is supplied separately when a record is built, and the
 * order here has no effect on output.
 */
package com.rennetix.lib.verifone.util.basic;

/**
 * EMV tags of the AID parameters loaded into the terminal's EMV kernel (hex tag names).
 */
public class AidTagKeys {
    public static final String AID = "9F06";
    public static final String ASI = "DF01";
    public static final String APP_VERSION = "9F09";
    public static final String FLOOR_LIMIT = "9F1B";
    public static final String ADDITIONAL_TERMINAL_CAPABILITIES = "9F40";
    public static final String DEFAULT_DDOL = "DF14";
    public static final String TARGET_PERCENT = "DF17";
    public static final String MAX_TARGET_PERCENT = "DF16";
    public static final String THRESHOLD = "DF15";
    public static final String TAC_DEFAULT = "DF11";
    public static final String TAC_ONLINE = "DF12";
    public static final String TAC_DENIAL = "DF13";
    public static final String ONLINE_PIN_CAPABILITY = "DF18";
    public static final String CTLS_FLOOR_LIMIT = "DF19";
    public static final String CTLS_TRANSACTION_LIMIT = "DF20";
    public static final String CVM_LIMIT = "DF21";
    public static final String CURRENCY_EXPONENT = "5F36";
    public static final String ACQUIRER_ID = "9F01";
    public static final String MERCHANT_ID = "9F16";
    public static final String TERMINAL_COUNTRY_CODE = "9F1A";
    public static final String TRANSACTION_CURRENCY_CODE = "5F2A";
    public static final String TERMINAL_CAPABILITIES = "9F33";
    public static final String TERMINAL_TYPE = "9F35";
    public static final String TTQ = "9F66";
    public static final String EC_TRANSACTION_LIMIT = "9F7B";
    public static final String RISK_MANAGEMENT_DATA = "9F1D";
    public static final String ZERO_AMOUNT_LIMIT = "DF22";
    /**
     * These three keys are six hex digits, three-byte tag names, where the others are two or four.
     */
    public static final String KERNEL_CONFIGURATION = "DF811B";
    public static final String CARD_DATA_INPUT_CAPABILITY = "DF8117";
    public static final String CTLS_LIMIT_NO_ON_DEVICE_CVM = "DF8124";
    public static final String CTLS_LIMIT_ON_DEVICE_CVM = "DF8125";
}
