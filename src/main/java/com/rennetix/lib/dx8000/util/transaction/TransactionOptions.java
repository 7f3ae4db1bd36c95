/*
 * Holds terminal-side settings for running a transaction: feature switches, limits, timeouts, an
 * amount and a tag list, each with a getter and setter and no logic between them. Fields with
 * initialisers start with those values; the rest start at Java defaults. autoReverse and debugMode
 * are Boolean, so they stay null until set. The int constants at the end form two numbered groups,
 * read modes and statuses, and no member of this class uses them.
 */
package com.rennetix.lib.dx8000.util.transaction;

import java.util.Date;

public class TransactionOptions {

    /**
     * Null until setStartDate is called. The Date is stored by reference, so changing that object
     * later also changes what getStartDate returns.
     */
    private Date startDate;
    private String merchantLabel;
    private String hostAddress;
    /**
     * Boxed: null means unset, which is distinct from false, and a caller that unboxes a null here
     * gets NullPointerException.
     */
    private Boolean autoReverse;
    private boolean printReceipt;
    private Boolean debugMode;
    private boolean offlineAllowed;
    private String deviceId;
    private boolean encryptionEnabled;
    private boolean logEnabled;
    private boolean cardReadEnabled;
    private boolean tipAllowed;
    private boolean cashbackAllowed;
    private boolean balanceEnquiryAllowed;
    private boolean contactlessEnabled;
    private boolean magstripeEnabled;
    private boolean manualEntryEnabled;
    /**
     * These four permissions start as allowed, while the other primitive boolean switches start
     * false.
     */
    private boolean pinBypassAllowed = true;
    private boolean signatureAllowed = true;
    private boolean refundAllowed = true;
    private boolean voidAllowed = true;
    /**
     * Defaults for retries and timeout. The timeout field's name says seconds, but nothing here
     * converts or checks units.
     */
    private long maxRetries = 4;
    private long timeoutSeconds = 12;
    private long amount;
    /**
     * Each instance gets its own default array, but getTagList and setTagList pass it by
     * reference, so writes to a returned array change this instance's tags.
     */
    private byte[] tagList = {0, 6, 7, 8, 9, 10, 11, 12};
    private int connectTimeout = 60;
    /**
     * maxTransactionCount and dailyLimit start at 0, and nothing here interprets 0 or enforces
     * either limit.
     */
    private int maxTransactionCount = 0;
    private int dailyLimit = 0;
    /**
     * autoConnect starts true, unlike most of the switches above.
     */
    private boolean autoConnect = true;

    public void setTimeoutSeconds(long timeout) {
        // Stored without range checks, so zero or negative values are kept as given.
        timeoutSeconds = timeout;
    }

    public void setAutoReverse(Boolean autoRev) {
        autoReverse = autoRev;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getMerchantLabel() {
        return merchantLabel;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public Boolean getAutoReverse() {
        return autoReverse;
    }

    public boolean isPrintReceipt() {
        return printReceipt;
    }

    public Boolean getDebugMode() {
        return debugMode;
    }

    public int getMaxTransactionCount() {
        return maxTransactionCount;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isOfflineAllowed() {
        return offlineAllowed;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public byte[] getTagList() {
        // Returns the stored array itself, not a copy.
        return tagList;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isCardReadEnabled() {
        return cardReadEnabled;
    }

    public boolean isTipAllowed() {
        return tipAllowed;
    }

    public boolean isCashbackAllowed() {
        return cashbackAllowed;
    }

    public boolean isBalanceEnquiryAllowed() {
        return balanceEnquiryAllowed;
    }

    public boolean isContactlessEnabled() {
        return contactlessEnabled;
    }

    public boolean isMagstripeEnabled() {
        return magstripeEnabled;
    }

    public boolean isManualEntryEnabled() {
        return manualEntryEnabled;
    }

    public boolean isPinBypassAllowed() {
        return pinBypassAllowed;
    }

    public boolean isSignatureAllowed() {
        return signatureAllowed;
    }

    public boolean isRefundAllowed() {
        return refundAllowed;
    }

    public boolean isVoidAllowed() {
        return voidAllowed;
    }

    public long getMaxRetries() {
        return maxRetries;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    public void setTagList(byte[] tags) {
        // Keeps the caller's array; a null argument is stored and later returned by getTagList.
        tagList = tags;
    }

    public void setMagstripeEnabled(boolean magEnabled) {
        magstripeEnabled = magEnabled;
    }

    public void setManualEntryEnabled(boolean manualEnabled) {
        manualEntryEnabled = manualEnabled;
    }

    public void setPinBypassAllowed(boolean pinBypassEnabled) {
        pinBypassAllowed = pinBypassEnabled;
    }

    public void setSignatureAllowed(boolean sigRequired) {
        signatureAllowed = sigRequired;
    }

    public void setRefundAllowed(boolean refundEnabled) {
        refundAllowed = refundEnabled;
    }

    public void setVoidAllowed(boolean voidEnabled) {
        voidAllowed = voidEnabled;
    }

    public void setPrintReceipt(boolean receiptPrint) {
        printReceipt = receiptPrint;
    }

    public void setAutoConnect(boolean autoConnectEnabled) {
        autoConnect = autoConnectEnabled;
    }

    public void setOfflineAllowed(boolean offlineEnabled) {
        offlineAllowed = offlineEnabled;
    }

    public void setEncryptionEnabled(boolean encryptEnabled) {
        encryptionEnabled = encryptEnabled;
    }

    public void setLogEnabled(boolean logEnable) {
        logEnabled = logEnable;
    }

    public void setCardReadEnabled(boolean cardReadEnable) {
        cardReadEnabled = cardReadEnable;
    }

    public void setTipAllowed(boolean tipAllowed) {
        this.tipAllowed = tipAllowed;
    }

    public void setCashbackAllowed(boolean cashbackAllowed) {
        this.cashbackAllowed = cashbackAllowed;
    }

    public void setBalanceEnquiryAllowed(boolean balanceEnquiryAllowed) {
        this.balanceEnquiryAllowed = balanceEnquiryAllowed;
    }

    public void setContactlessEnabled(boolean contactlessEnabled) {
        this.contactlessEnabled = contactlessEnabled;
    }

    public void setMaxRetries(long maxRetries) {
        // No bounds check, so a negative retry count is stored as given.
        this.maxRetries = maxRetries;
    }

    public void setMaxTransactionCount(int maxTransactionCount) {
        this.maxTransactionCount = maxTransactionCount;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMerchantLabel(String merchantLabel) {
        this.merchantLabel = merchantLabel;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Read modes are numbered 0 to 3 and statuses 0 to 5. The values overlap across the two
     * groups, so an int alone does not show which group it belongs to.
     */
    public static final int readModeMagstripe = 0;
    public static final int readModeChip = 1;
    public static final int readModeContactless = 2;
    public static final int readModeManual = 3;
    public static final int statusIdle = 0;
    public static final int statusPending = 1;
    public static final int statusProcessing = 2;
    public static final int statusDone = 3;
    public static final int statusFailed = 4;
    public static final int statusCancelled = 5;

    public long getAmount() {
        // Kept apart from TransactionData's amount; nothing here copies between the two.
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

}
