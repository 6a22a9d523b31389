/*
 * Gson-mapped record of invoice and payment values: customer code, invoice number, collect date,
 * payment method code, paid amount, update stamps, collect code, cdSales, invoice date and amount,
 * and due date, all kept as strings. It declares no constructor, so Gson or the caller starts from
 * an empty object and fills fields one by one. Amounts and dates are never parsed or checked here.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelArInvoiceCollect {


    @SerializedName("cdCustomer")
    private String cdCustomer;

    @SerializedName("invoiceNumber")
    private String invoiceNumber;




    @SerializedName("collectDate")
    private String collectDate;
    @SerializedName("cdPaymentMethode")
    private String cdPaymentMethode;
    /**
     * paidAmount is a String, so any arithmetic needs the caller to parse it, and a blank or
     * malformed value fails at that point rather than here.
     */
    @SerializedName("paidAmount")
    private String paidAmount;


    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
     @SerializedName("cdCollect")
    private String cdCollect;

    @SerializedName("cdSales")
    private String cdSales;
    /**
     * invoiceDate and invoiceAmount carry no SerializedName, so their JSON keys follow the Gson
     * instance's naming policy applied to the field names, unlike the fixed keys on the
     * neighbouring fields.
     */
    private String invoiceDate;
    private String invoiceAmount;
    @SerializedName("dueDate")
    private String dueDate;

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }


    public String getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public String getCdPaymentMethode() {
        return cdPaymentMethode;
    }

    public void setCdPaymentMethode(String cdPaymentMethode) {
        this.cdPaymentMethode = cdPaymentMethode;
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

    public String getCdCollect() {
        return cdCollect;
    }

    public void setCdCollect(String cdCollect) {
        this.cdCollect = cdCollect;
    }

    public String getCdSales() {
        return cdSales;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
