/*
 * Carries a single invoice-collection detail row as twelve String fields, each reached through a
 * plain getter and setter pair with no validation or conversion. There is only the implicit
 * no-argument constructor, so every field starts as null and is filled one setter at a time.
 * Callers decide which fields matter and in what order they are set.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelInvoiceCollectDetail {
    private String invoiceNumber;
    private String cdCollect;
    private String cdSales;
    private String cdCustomer;
    private String cdPaymentMethode;
    private String collectDate;
    /**
     * The amount is kept as text, so any arithmetic or comparison needs the caller to parse it
     * first; an empty or non-numeric value is stored unchanged.
     */
    private String paidAmount;
    /**
     * Stored as free text with no fixed set of values enforced here; a null means the setter has
     * not been called yet.
     */
    private String uploadStatus;
    private String documentNumber;
    /**
     * Date, time and user of the last update are three separate strings; nothing here combines
     * them or checks that they were set together.
     */
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;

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

    public String getCdCollect() {
        return cdCollect;
    }

    public void setCdCollect(String cdCollect) {
        this.cdCollect = cdCollect;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getCdSales() {
        return cdSales;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    public String getCdPaymentMethode() {
        return cdPaymentMethode;
    }

    public void setCdPaymentMethode(String cdPaymentMethode) {
        this.cdPaymentMethode = cdPaymentMethode;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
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

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

}
