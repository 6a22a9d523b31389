/*
 * Represents one invoice as String fields that Gson maps to and from JSON, using each
 * @SerializedName key in place of the field name. Amounts and dates stay as text, so any sum or
 * comparison needs parsing by the caller. Nothing here derives an outstanding balance from
 * invAmount and paidAmount.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelInvoice {

    private String payMetCode;
    @SerializedName("invoiceNumber")
    private String invNo;
    @SerializedName("invoiceDate")
    private String invDate;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("invoiceAmount")
    private String invAmount;
    @SerializedName("paidAmount")
    private String paidAmount;
    @SerializedName("cdCustomer")
    private String cdCustomer;
    /**
     * The JSON key is cdSales, not the field name cdSalesman. Renaming the field is harmless, but
     * changing this key stops it matching JSON that uses cdSales.
     */
    @SerializedName("cdSales")
    private String cdSalesman;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;

    /**
     * Sets only invNo and paidAmount; every other field, including customer and salesman, stays
     * null.
     */
    public ModelInvoice(String invNo, String paidAmount) {
        this.invNo = invNo;
        this.paidAmount = paidAmount;
    }

    public ModelInvoice(String invNo, String invDate, String dueDate, String invAmount, String paidAmount) {
        this.invNo = invNo;
        this.invDate = invDate;
        this.dueDate = dueDate;
        this.invAmount = invAmount;
        this.paidAmount = paidAmount;
    }

    /**
     * Fills the five invoice values plus payMetCode and cdCustomer, leaving cdSalesman, dateUpdate
     * and timeUpdate null.
     */
    public ModelInvoice(String invNo, String invDate, String dueDate, String invAmount, String paidAmount, String payMetCode, String cdCustomer) {

        this.invNo = invNo;
        this.invDate = invDate;
        this.dueDate = dueDate;
        this.invAmount = invAmount;
        this.paidAmount = paidAmount;
        this.payMetCode = payMetCode;
        this.cdCustomer = cdCustomer;
    }

    /**
     * Leaves all fields null, giving Gson or a caller an empty object to fill.
     */
    public ModelInvoice() {
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getPayMetCode() {
        return payMetCode;
    }

    public void setPayMetCode(String payMetCode) {
        this.payMetCode = payMetCode;
    }

    public String getInvNo() {
        return invNo;
    }

    /**
     * timeUpdate is separate from dateUpdate, and neither setter touches the other.
     */
    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getInvDate() {
        return invDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getInvAmount() {
        return invAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }

    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setInvAmount(String invAmount) {
        this.invAmount = invAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }
}
