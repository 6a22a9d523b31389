/*
 * Mutable holder of eleven strings for one payment line. Setters fill it before upload and getters
 * read it back. It has no Gson annotations, so keys follow the getter names, and renaming a getter
 * changes the key sent. Amounts are not parsed or checked here, so invalid numbers pass through
 * unchanged.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * Payment line sent through ServicePostRecord, which names the keys after the getters as
 * ModelPenagihanDetailGet reads them; paymentNumber, invoiceNumber, cdPaymentMethode and
 * itemNumber are the key that pk_penagihan_detail moves into "trnMPaymentDetailPK".
 */
public class ModelPenagihanDetailPost {
    /**
     * All fields start null. Any setter left uncalled makes its getter return null.
     */
    private String paymentNumber, invoiceNumber, cdPaymentMethode, itemNumber, docNumber,
            invoiceAmount, paidAmount, dateUpdate, timeUpdate, userUpdate, uploadStatus;

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getCdPaymentMethode() {
        return cdPaymentMethode;
    }

    public void setCdPaymentMethode(String cdPaymentMethode) {
        this.cdPaymentMethode = cdPaymentMethode;
    }

    /**
     * itemNumber belongs to the key, so two lines with the same payment, invoice and method need
     * different item numbers to stay distinct.
     */
    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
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

    /**
     * Carried along with the other fields. Nothing in this class reads or changes it.
     */
    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
