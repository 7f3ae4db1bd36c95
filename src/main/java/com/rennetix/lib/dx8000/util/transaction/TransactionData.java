/*
 * Holds the request and response fields of one card transaction as mutable strings, numbers and
 * flags, and most getters and setters simply copy values in and out. The constructor stamps year,
 * monthDay and time from the current clock, and getFullTimestamp joins them back together. A few
 * members derive values: setInvoiceNumber also overwrites referenceNumber, getFormattedAmount
 * divides the stored amount by 100, and getMerchantTypeCode appends posConditionCode to
 * merchantType. The public constants are plain code values for callers to compare or store; no
 * member of this class reads them.
 */
package com.rennetix.lib.dx8000.util.transaction;

import com.rennetix.lib.dx8000.util.DateUtils;
import com.rennetix.lib.dx8000.util.MaskUtils;
import java.util.Locale;

public class TransactionData {

    private String response;
    private String invoiceNumber;
    private String terminalId;
    private String authCode;
    private String batchNumber;
    private String merchantName;
    private String responseCode;
    private String cashbackAmount;
    private String merchantCategory;
    private String transactionType;
    private String countryCode;
    private String acquirerId;
    /**
     * Boxed, so it stays null until setTransactionId is called.
     */
    private Long transactionId;
    private String approvalCode;
    private String expiryDate;
    private String track2Data;
    private String track1Data;
    private String responseMti;
    private String pinBlock;
    private String referenceNumber;
    private String systemTraceNumber;
    private String localTime;
    private String localDate;
    private String settlementDate;
    private String requestTime;
    private String responseTime;
    private String receiptNumber;
    /**
     * A primitive long that getFormattedAmount reads as hundredths and getAmount boxes into a
     * Long.
     */
    private long amount;
    /**
     * year, time and monthDay are filled by the constructor, and their setters can replace them.
     */
    private String year;
    private String time;
    private String monthDay;
    private String merchantAddress;
    private String merchantCity;
    private String merchantCountry;
    private String originalAmount;
    private String originalDate;
    /**
     * Primitive counters and flags without initialisers start at 0 and false.
     */
    private int installmentCount;
    private int loyaltyPoints;
    private boolean offline;
    private boolean reversal;
    private boolean voided;
    private boolean emv;
    private String encryptedPin;
    private String keySerial;
    private int retryLimit;
    private String ksn;
    private boolean signatureRequired;
    private String aid;
    private String appVersion;
    private String tlvData;
    private String currencyCode;
    private String pinData;
    private String merchantType;
    private String cardholderName;
    private String pan;

    /**
     * The fields from here down start with fixed values on every new instance. accountType starts
     * at 1, the same value as accountSavings.
     */
    private int status = 0;
    private int accountType = 1;
    private String requestMti = "0200";
    private String processingCode = "000000";
    /**
     * getMerchantTypeCode appends this onto merchantType.
     */
    private String posConditionCode = "2";
    private String reversalCode = "00";
    /**
     * Starts as an empty string rather than null, unlike most string fields.
     */
    private String extraData = "";
    private String feeFlag = "0";
    private String remark = null;
    private boolean receiptRequired = false;
    private String cardMode = "0";

    /**
     * The constants fall into groups by prefix: posType, pin, account, scheme, cvm, response,
     * version, type and flag. Nothing in this class checks any field against them.
     */
    public static final String MCC = "MCC";
    public static final int posTypeMagstripe = 2;
    public static final int posTypeChip = 5;
    public static final int posTypeContactless = 6;
    public static final int pinNotRequired = 0;
    public static final int pinRequired = 1;
    public static final int accountSavings = 1;
    public static final int accountCurrent = 2;
    /**
     * accountDefault is 0, while a new instance's accountType is 1.
     */
    public static final int accountDefault = 0;
    public static final String schemeCup = "CUP";
    public static final String schemeVisa = "VIS";
    public static final String schemeMaestro = "MAE";
    public static final String schemeJcb = "JCB";
    public static final String dccIndicator = "DCC";
    public static final String schemeAmex = "AMX";
    public static final int cvmNone = 0;
    public static final int cvmSignature = 1;
    public static final int cvmOnline = 2;
    public static final String responseApproved = "00";
    public static final String responseReferIssuer = "01";
    public static final String responseReferSpecial = "02";
    public static final String responseDeclined = "05";
    public static final String responsePickUp = "07";
    public static final String responseRoutingError = "92";
    public static final String responseMacError = "98";
    public static final String versionOne = "1";
    public static final String versionTwo = "2";
    public static final String versionZero = "0";
    /**
     * versionTwoAlt holds the same value as versionTwo, so a comparison cannot tell the two apart.
     */
    public static final String versionTwoAlt = "2";
    public static final int typeZero = 0;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final String flagZero = "0";
    public static final String flagOne = "1";
    public static final String flagTwo = "2";

    /**
     * The clock is read once, so all three parts come from the same instant. The substrings assume
     * a 14-character result; a shorter one throws StringIndexOutOfBoundsException.
     */
    public TransactionData() {
        // yyyy | MMdd | HHmmss
        String dateTime = DateUtils.formatCurrentDate("yyyyMMddHHmmss");
        this.setYear(dateTime.substring(0, 4));
        this.setMonthDay(dateTime.substring(4, 8));
        this.setTime(dateTime.substring(8, 14));
    }

    /**
     * Also writes referenceNumber. To keep a different reference, call setReferenceNumber
     * afterwards, because calling this again overwrites it.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        this.setReferenceNumber(invoiceNumber);
    }

    /**
     * Static, and always 2 whatever the instance.
     */
    public static int getProtocolVersion() {
        return 2;
    }

    public String getResponseMti() {
        return responseMti;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getSystemTraceNumber() {
        return systemTraceNumber;
    }

    public String getAid() {
        return aid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getLocalDate() {
        return localDate;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantCountry() {
        return merchantCountry;
    }

    public String getFormattedAmount() {
        // Divides by 100.0 and rounds to two places in the default locale. For example, 12345
        // gives 123.45, written with a comma as the separator under locales that use one.
        return String.format(Locale.getDefault(), "%.2f", amount / 100.0);
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getMaskedPan() {
        // Masking is left entirely to MaskUtils.mask, which gets pan with a fixed pattern and
        // flag.
        return MaskUtils.mask(pan, "xxxx xxxx xxxx xxxx xxxx", true);
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public String getFeeFlag() {
        return feeFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public int getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public int getStatus() {
        return status;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getRequestMti() {
        return requestMti;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public Long getAmount() {
        // Autoboxes the primitive amount, so this never returns null, unlike getTransactionId.
        return amount;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMerchantTypeCode() {
        // Plain string concatenation: merchantType 5999 with the default posConditionCode 2 gives
        // 59992. An unset merchantType yields the text null followed by the code.
        return merchantType + posConditionCode;
    }

    public String getPosConditionCode() {
        return posConditionCode;
    }

    public String getReversalCode() {
        return reversalCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getAcquirerId() {
        return acquirerId;
    }

    public Long getTransactionId() {
        // Null until setTransactionId is called, and unboxing it to a long then throws
        // NullPointerException.
        return transactionId;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getFullTimestamp() {
        // Joins year, monthDay and time in that order, giving 4 + 4 + 6 = 14 characters when each
        // part keeps its constructor-set length. A null part appears as the text null.
        return this.getYear() + this.getMonthDay() + this.getTime();
    }

    public String getYear() {
        return year;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public String getTrack1Data() {
        return track1Data;
    }

    public boolean isReversal() {
        return reversal;
    }

    public boolean isVoided() {
        return voided;
    }

    public boolean isEmv() {
        return emv;
    }

    public boolean isOffline() {
        return offline;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean isReceiptRequired() {
        return receiptRequired;
    }

    public String getCardMode() {
        return cardMode;
    }

    public String getEncryptedPin() {
        return encryptedPin;
    }

    public String getKeySerial() {
        return keySerial;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public String getKsn() {
        return ksn;
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public void setReversal(boolean reversal) {
        this.reversal = reversal;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

    public void setEmv(boolean emv) {
        this.emv = emv;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setReceiptRequired(boolean receiptRequired) {
        this.receiptRequired = receiptRequired;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public void setAmount(long amount) {
        // Expected in hundredths, since getFormattedAmount divides by 100; 150 is shown as 1.50.
        this.amount = amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setLoyaltyPoints(int loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPan() {
        return pan;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public void setTlvData(String tlvData) {
        this.tlvData = tlvData;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack1Data(String track1Data) {
        this.track1Data = track1Data;
    }

    public void setResponseMti(String responseMti) {
        this.responseMti = responseMti;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public void setSystemTraceNumber(String systemTraceNumber) {
        this.systemTraceNumber = systemTraceNumber;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public void setTime(String time) {
        // Replaces the value the constructor set from the clock; getFullTimestamp reads whatever
        // is set here.
        this.time = time;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public void setMerchantCountry(String merchantCountry) {
        this.merchantCountry = merchantCountry;
    }

    public void setReferenceNumber(String referenceNumber) {
        // setInvoiceNumber also calls this, so whichever of the two runs last decides the value.
        this.referenceNumber = referenceNumber;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setFeeFlag(String feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPosConditionCode(String posConditionCode) {
        this.posConditionCode = posConditionCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestMti(String requestMti) {
        // Replaces the default set at the field.
        this.requestMti = requestMti;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public void setMonthDay(String monthDay) {
        // Same rule as setTime: getFullTimestamp reads the current value.
        this.monthDay = monthDay;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setReversalCode(String reversalCode) {
        this.reversalCode = reversalCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setCardMode(String cardMode) {
        this.cardMode = cardMode;
    }

    public void setEncryptedPin(String encryptedPin) {
        this.encryptedPin = encryptedPin;
    }

    public void setKeySerial(String keySerial) {
        this.keySerial = keySerial;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getResponse() {
        return response;
    }


    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setPan(String pan) {
        // getMaskedPan reads pan each time it is called, so a later setPan also changes the masked
        // result.
        this.pan = pan;
    }

    public String getTlvData() {
        return tlvData;
    }

    public String getPinData() {
        return pinData;
    }

    public String getTime() {
        return time;
    }

    public String getMerchantType() {
        // Returns merchantType on its own, without the posConditionCode that getMerchantTypeCode
        // appends.
        return merchantType;
    }
}
