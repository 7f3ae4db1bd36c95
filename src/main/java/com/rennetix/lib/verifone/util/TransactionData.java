/*
 * A mutable holder for the fields of one card transaction, filled and read through plain getters
 * and setters. The constructor stamps the creation time as separate year, month-day and time
 * strings, and getTimestamp joins them again. A few getters derive values: the amount is kept in
 * minor units and formatted with two decimals, the STAN joins a prefix to the sequence number, and
 * the PAN is spaced into groups of four through FormatUtils.applyMask.
 */
package com.rennetix.lib.verifone.util;

import java.util.Locale;

/**
 * Holds all data fields of a card transaction, including card information,
 * EMV tags, authorization details, and settlement state.
 */
public class TransactionData {

    // -- Instance fields --
    private String sessionKey;
    /**
     * setTerminalId also copies its value into description.
     */
    private String terminalId;
    private String authCode;
    private String batchNumber;
    private String invoiceNumber;
    private String originalTxnId;
    private String referenceNumber;
    private String merchantName;
    private String acquirerId;
    private String issuerId;
    private String txnType;
    private String responseCode;
    private Long txnLimit;
    private String tokenRef;

    private String cardScheme;
    private String cardType;
    private String cardProduct;
    private String cardCategory;
    private String subCategory;
    /**
     * setTerminalId overwrites this field, so set it afterwards if it should differ from the
     * terminal id.
     */
    private String description;
    private String cardEntryMode;
    private String posEntry;
    private String panSequence;
    private String cvmMethod;
    private String statusText;
    private String cardSequence;
    private String authorisationMode;

    /**
     * Held in minor units: 1234 is shown as 12.34 by getAmountFormatted.
     */
    private long amount;
    /**
     * year, time and monthDay hold the yyyy, HHmmss and MMdd parts of the creation timestamp.
     */
    private String year;
    private String time;
    private String monthDay;
    private String accountType;
    private String fromAccount;
    private String toAccount;
    private String cardTags;
    private String issuerScript;

    private int retryCount = 0;
    private int transactionStatus;
    private int attempts;
    /**
     * Starts at 1, while retryCount starts at 0.
     */
    private int keyIndex = 1;
    /**
     * mti, processingCode, sequenceNumber and encryptedPin start with these literals, which their
     * getters return until a setter changes them.
     */
    private String mti = "0200";
    private String processingCode = "000000";
    private String sequenceNumber = "2";
    private String encryptedPin = "00";
    private String extraData = "";
    private String currencyCode;
    /**
     * The tip is stored as text defaulting to 0, while cashback defaults to null, so readers must
     * handle both forms.
     */
    private String tipAmount = "0";
    private String cashbackAmount = null;
    private String receiptNo;

    private boolean approved;
    private boolean online;
    private boolean cancelled = false;
    private boolean settled;
    private boolean voided;
    private boolean reconciled;

    /**
     * subStatus starts as the same text as SUB_0 and STATE_0.
     */
    private String subStatus = "0";
    private String outcome;
    private String rejectReason;
    private String receiptCopy;
    private String errorCode;
    private String terminalSerial;

    /**
     * Starts equal to MODE_0; setMode accepts any int.
     */
    private int mode = 0;

    private String cardholderName;
    private String cardAcceptorName;
    /**
     * getStan puts this in front of sequenceNumber; with no prefix set, the STAN begins with the
     * text null, as Java string concatenation does.
     */
    private String stanPrefix;
    /**
     * getMaskedPan needs this to be non-null, because applyMask reads its length.
     */
    private String pan;

    // -- Constants --
    public static final String MCC = "MCC";
    /**
     * Codes offered to callers; nothing in this class checks any field against them.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final String SCHEME_CUP = "CUP";
    public static final String SCHEME_VIS = "VIS";
    public static final String SCHEME_MAESTRO = "MAE";
    public static final String SCHEME_JCB = "JCB";
    public static final String SCHEME_AMEX = "AMX";
    public static final String DCC_TYPE = "DCC";
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final String CODE_00 = "00";
    public static final String CODE_01 = "01";
    public static final String CODE_02 = "02";
    public static final String CODE_05 = "05";
    public static final String CODE_07 = "07";
    public static final String CODE_92 = "92";
    public static final String CODE_98 = "98";
    /**
     * SUB_2 and SUB_2_ALT hold the same value, 2, so a comparison cannot tell them apart.
     */
    public static final String SUB_1 = "1";
    public static final String SUB_2 = "2";
    public static final String SUB_0 = "0";
    public static final String SUB_2_ALT = "2";
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final String STATE_0 = "0";
    public static final String STATE_1 = "1";
    public static final String STATE_2 = "2";

    // -- Constructor --

    public TransactionData() {
        // The formatted date must have at least 14 characters, because the substrings read 0-4,
        // 4-8 and 8-14; a shorter string throws StringIndexOutOfBoundsException.
        String timestamp = DateUtils.formatCurrentDate("yyyyMMddHHmmss");
        this.setYear(timestamp.substring(0, 4));
        this.setMonthDay(timestamp.substring(4, 8));
        this.setTime(timestamp.substring(8, 14));
    }

    // -- Getters and Setters --

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
        // Because of this copy, a later setDescription wins and an earlier one is overwritten.
        this.setDescription(terminalId);
    }

    public static int getProtocolVersion() {
        // Always 2, whatever the instance.
        return 2;
    }

    public String getCardCategory() {
        return this.cardCategory;
    }

    public String getSubCategory() {
        return this.subCategory;
    }

    public String getCardEntryMode() {
        return this.cardEntryMode;
    }

    public String getReceiptNo() {
        return this.receiptNo;
    }

    public String getReceiptCopy() {
        return this.receiptCopy;
    }

    public int getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getPosEntry() {
        return this.posEntry;
    }

    public String getPanSequence() {
        return this.panSequence;
    }

    public String getCvmMethod() {
        return this.cvmMethod;
    }

    public String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public String getCardScheme() {
        return this.cardScheme;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public String getToAccount() {
        return this.toAccount;
    }

    public String getAmountFormatted() {
        // Divides by 100.0 and rounds to two places in the default locale, so 1234 shows as 12.34
        // or 12,34 depending on the locale's decimal separator.
        return String.format(Locale.getDefault(), "%.2f", this.amount / 100.0);
    }

    public String getDescription() {
        return this.description;
    }

    public String getMaskedPan() {
        // Fills the 20 x's from the left: a 16-digit PAN prints as four groups of four with no
        // trailing space, and digits past the twentieth are dropped. Every digit stays visible.
        return FormatUtils.applyMask(this.pan, "xxxx xxxx xxxx xxxx xxxx", true);
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getTipAmount() {
        return this.tipAmount;
    }

    public String getCashbackAmount() {
        return this.cashbackAmount;
    }

    public String getTxnType() {
        return this.txnType;
    }

    public String getAuthorisationMode() {
        return this.authorisationMode;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public String getCardTags() {
        return this.cardTags;
    }

    public String getIssuerScript() {
        return this.issuerScript;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public String getCardSequence() {
        return this.cardSequence;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getKeyIndex() {
        return this.keyIndex;
    }

    public String getMti() {
        return this.mti;
    }

    public String getProcessingCode() {
        return this.processingCode;
    }

    public Long getAmount() {
        // The primitive is boxed, so this never returns null; it returns 0 when no amount was set.
        return this.amount;
    }

    public String getMonthDay() {
        return this.monthDay;
    }

    public String getTerminalId() {
        return this.terminalId;
    }

    public String getBatchNumber() {
        return this.batchNumber;
    }

    public String getStan() {
        // Plain concatenation: prefix 00000 and sequence number 2 give 000002.
        return this.stanPrefix + this.sequenceNumber;
    }

    public String getSequenceNumber() {
        return this.sequenceNumber;
    }

    public String getEncryptedPin() {
        return this.encryptedPin;
    }

    public String getOriginalTxnId() {
        return this.originalTxnId;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public String getAcquirerId() {
        return this.acquirerId;
    }

    public String getIssuerId() {
        return this.issuerId;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public Long getTxnLimit() {
        // Null until setTxnLimit is called, since the boxed field has no default.
        return this.txnLimit;
    }

    public String getTokenRef() {
        return this.tokenRef;
    }

    public String getTimestamp() {
        // Gives the 14-character yyyyMMddHHmmss form as long as the three parts keep their
        // constructor lengths.
        return this.getYear() + this.getMonthDay() + this.getTime();
    }

    public String getYear() {
        return this.year;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getCardProduct() {
        return this.cardProduct;
    }

    public boolean isApproved() {
        // Every boolean flag defaults to false; cancelled is initialised to false explicitly, with
        // the same effect.
        return this.approved;
    }

    public boolean isVoided() {
        return this.voided;
    }

    public boolean isSettled() {
        return this.settled;
    }

    public boolean isOnline() {
        return this.online;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public String getSubStatus() {
        return this.subStatus;
    }

    public String getOutcome() {
        return this.outcome;
    }

    public String getRejectReason() {
        return this.rejectReason;
    }

    public int getMode() {
        return this.mode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public boolean isReconciled() {
        return this.reconciled;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setReconciled(boolean reconciled) {
        this.reconciled = reconciled;
    }

    public void setAmount(long amount) {
        // Expects minor units; no scaling is applied here.
        this.amount = amount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setKeyIndex(int keyIndex) {
        // Replaces the default of 1.
        this.keyIndex = keyIndex;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCardholderName() {
        return this.cardholderName;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getPan() {
        return this.pan;
    }

    public void setTxnLimit(Long txnLimit) {
        // Null is accepted and returns the limit to its unset state.
        this.txnLimit = txnLimit;
    }

    public void setTerminalSerial(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }

    public void setCardAcceptorName(String cardAcceptorName) {
        this.cardAcceptorName = cardAcceptorName;
    }

    public void setStanPrefix(String stanPrefix) {
        this.stanPrefix = stanPrefix;
    }

    public void setTokenRef(String tokenRef) {
        this.tokenRef = tokenRef;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardProduct(String cardProduct) {
        this.cardProduct = cardProduct;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setCardEntryMode(String cardEntryMode) {
        this.cardEntryMode = cardEntryMode;
    }

    public void setPosEntry(String posEntry) {
        this.posEntry = posEntry;
    }

    public void setPanSequence(String panSequence) {
        this.panSequence = panSequence;
    }

    public void setCvmMethod(String cvmMethod) {
        this.cvmMethod = cvmMethod;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setCardScheme(String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTipAmount(String tipAmount) {
        // Replaces the default text 0; any string is stored as is.
        this.tipAmount = tipAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setSequenceNumber(String sequenceNumber) {
        // Also changes the tail of getStan.
        this.sequenceNumber = sequenceNumber;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setAuthorisationMode(String authorisationMode) {
        this.authorisationMode = authorisationMode;
    }

    public void setCardTags(String cardTags) {
        this.cardTags = cardTags;
    }

    public void setIssuerScript(String issuerScript) {
        this.issuerScript = issuerScript;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setCardSequence(String cardSequence) {
        this.cardSequence = cardSequence;
    }

    public void setYear(String year) {
        // setYear, setMonthDay and setTime replace the constructor's values one part at a time,
        // and getTimestamp joins whatever is stored.
        this.year = year;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setReceiptCopy(String receiptCopy) {
        this.receiptCopy = receiptCopy;
    }

    public void setMti(String mti) {
        this.mti = mti;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public void setSessionKey(String sessionKey) {
        // Stored as given and read back only through getSessionKey.
        this.sessionKey = sessionKey;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setEncryptedPin(String encryptedPin) {
        this.encryptedPin = encryptedPin;
    }

    public void setOriginalTxnId(String originalTxnId) {
        this.originalTxnId = originalTxnId;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setPan(String pan) {
        // Stored unchanged; grouping happens in getMaskedPan at read time, where each character,
        // digit or not, fills one x slot.
        this.pan = pan;
    }

    public String getCardAcceptorName() {
        return this.cardAcceptorName;
    }

    public String getTerminalSerial() {
        return this.terminalSerial;
    }

    public String getTime() {
        return this.time;
    }

    public String getStanPrefix() {
        // Returns the prefix alone, without the sequence number that getStan appends.
        return this.stanPrefix;
    }
}
