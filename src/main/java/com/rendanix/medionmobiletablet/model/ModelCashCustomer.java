/*
 * Holds one record of sixteen text values in a flat shape; the same sixteen names appear in
 * ModelCashCustomerGet, where seven of them sit inside a nested object. There are no Gson
 * annotations here, so if this type is serialized with Gson's default naming, its JSON keys are
 * the field names, and renaming a field changes its key. The nine-argument constructor fills part
 * of the record, setters fill the rest, and nothing is validated or derived.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelCashCustomer {
    private String cdBranch;
    private String transDate;
    private String cdSalesman;
    private String cdCustomer;
    private String paymentNumber;
    private String cdPaymentMethode;
    private String cdCurrency;
    /**
     * exchangeRate, amount, originalAmount and localAmount are held as separate text values. No
     * method here derives one from another, so each must be set on its own.
     */
    private String exchangeRate;
    private String amount;
    private String originalAmount;
    private String localAmount;
    private String documentNumber;
    /**
     * Neither constructor sets uploadStatus, so it stays null until setUploadStatus runs.
     */
    private String uploadStatus;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;

    /**
     * Sets nine of the sixteen fields, leaving cdBranch, transDate, paymentNumber, exchangeRate,
     * originalAmount, localAmount and uploadStatus null. The parameter order, with documentNumber
     * last, differs from the field order. Because every parameter is a String, a swapped pair
     * still compiles and is stored in the wrong fields.
     */
    public ModelCashCustomer(String cdSalesman, String cdCustomer, String cdPaymentMethode, String cdCurrency, String amount,String dateUpdate,String timeUpdate,String userUpdate,String documentNumber) {
        this.cdSalesman = cdSalesman;
        this.cdCustomer = cdCustomer;
        this.cdPaymentMethode = cdPaymentMethode;
        this.cdCurrency = cdCurrency;
        this.amount = amount;
        this.dateUpdate = dateUpdate;
        this.timeUpdate = timeUpdate;
        this.userUpdate = userUpdate;
        this.documentNumber = documentNumber;
    }

    /**
     * Every field starts at null here and must be filled through setters. Java would not supply
     * this constructor on its own once the nine-argument one exists.
     */
    public ModelCashCustomer() {
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdPaymentMethode() {
        return cdPaymentMethode;
    }

    public void setCdPaymentMethode(String cdPaymentMethode) {
        this.cdPaymentMethode = cdPaymentMethode;
    }

    public String getCdCurrency() {
        return cdCurrency;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }
}
