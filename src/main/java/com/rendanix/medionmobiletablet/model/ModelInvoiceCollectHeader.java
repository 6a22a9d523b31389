/*
 * Holds a transaction header: identifiers for payment, branch, customer and salesman, a
 * transaction date, currency data, an allocation mode, a posting flag and optional signature
 * details. The two constructors differ only in whether the three signature fields are filled.
 * Every field also has a setter, so an instance built without a signature can have one attached
 * later. All values, including the exchange rate, are plain strings with no parsing or checks.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelInvoiceCollectHeader {
    private String paymentNo;
    private String cdBranch;
    private String cdCustomer;
    private String cdSalesman;
    private String invColNo;
    private String transDate;
    private String cdCurrency;
    /**
     * Held as text, so a rate such as "1.5" must be parsed by the caller before use; nothing here
     * stops an empty or malformed value.
     */
    private String exchangeRate;
    private String paymentAllocMode;
    /**
     * Posting flag stored as a string rather than a boolean, so the accepted values are decided by
     * whoever reads it.
     */
    private String hasPost;
    /**
     * The three signature fields are set only by the thirteen-argument constructor or by their
     * setters; the ten-argument constructor leaves all of them null.
     */
    private String signName;
    private String signImgName;
    private String signImgPath;

    /**
     * Builds a header without signature data: signName, signImgName and signImgPath stay null
     * until their setters run.
     */
    public ModelInvoiceCollectHeader(String paymentNo, String cdBranch, String cdCustomer, String cdSalesman, String invColNo, String transDate, String cdCurrency, String exchangeRate, String paymentAllocMode, String hasPost) {
        this.paymentNo = paymentNo;
        this.cdBranch = cdBranch;
        this.cdCustomer = cdCustomer;
        this.cdSalesman = cdSalesman;
        this.invColNo = invColNo;
        this.transDate = transDate;
        this.cdCurrency = cdCurrency;
        this.exchangeRate = exchangeRate;
        this.paymentAllocMode = paymentAllocMode;
        this.hasPost = hasPost;
    }

    /**
     * Same as the ten-argument constructor plus the three signature values, which are stored as
     * given, including null or empty strings.
     */
    public ModelInvoiceCollectHeader(String paymentNo, String cdBranch, String cdCustomer, String cdSalesman, String invColNo, String transDate, String cdCurrency, String exchangeRate, String paymentAllocMode, String hasPost, String signName, String signImgName, String signImgPath) {
        this.paymentNo = paymentNo;
        this.cdBranch = cdBranch;
        this.cdCustomer = cdCustomer;
        this.cdSalesman = cdSalesman;
        this.invColNo = invColNo;
        this.transDate = transDate;
        this.cdCurrency = cdCurrency;
        this.exchangeRate = exchangeRate;
        this.paymentAllocMode = paymentAllocMode;
        this.hasPost = hasPost;
        this.signName = signName;
        this.signImgName = signImgName;
        this.signImgPath = signImgPath;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public String getPaymentAllocMode() {
        return paymentAllocMode;
    }

    public void setPaymentAllocMode(String paymentAllocMode) {
        this.paymentAllocMode = paymentAllocMode;
    }

    /**
     * Getters are grouped apart from their setters further down, but every field has both, so the
     * header is fully mutable after construction.
     */
    public String getPaymentNo() {
        return paymentNo;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public String getInvColNo() {
        return invColNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getCdCurrency() {
        return cdCurrency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public void setInvColNo(String invColNo) {
        this.invColNo = invColNo;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignImgName() {
            return signImgName;
        }

    public void setSignImgName(String signImgName) {
            this.signImgName = signImgName;
        }

    public String getSignImgPath() {
            return signImgPath;
        }

    public void setSignImgPath(String signImgPath) {
            this.signImgPath = signImgPath;
        }
}
