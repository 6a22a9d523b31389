/*
 * Gson-mapped balance snapshot for one customer. It holds the customer code, a balance, and the
 * values ordered but not delivered, delivered but not invoiced, and invoiced but not paid. It also
 * holds the date, time and user of the last update, all kept as Strings exactly as received.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelOmsetCustomer {
    @SerializedName("cdCustomer")
    private String cdCustomer;
    @SerializedName("balance")
    private String balance;
    /**
     * The JSON keys orderNotDeliver, deliverNotInvoice and invoiceNotPaid differ from these field
     * names. If these annotations were dropped, Gson would find no matching key and the getters
     * would return null.
     */
    @SerializedName("orderNotDeliver")
    private String orderNotDelivered;
    @SerializedName("deliverNotInvoice")
    private String deliveredNotInvoiced;
    @SerializedName("invoiceNotPaid")
    private String invoicedNotPaid;
    /**
     * The update date and time are two Strings; combine them at the caller when a single timestamp
     * is needed.
     */
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrderNotDelivered() {
        return orderNotDelivered;
    }

    public void setOrderNotDelivered(String orderNotDelivered) {
        this.orderNotDelivered = orderNotDelivered;
    }

    public String getDeliveredNotInvoiced() {
        return deliveredNotInvoiced;
    }

    public void setDeliveredNotInvoiced(String deliveredNotInvoiced) {
        this.deliveredNotInvoiced = deliveredNotInvoiced;
    }

    public String getInvoicedNotPaid() {
        return invoicedNotPaid;
    }

    public void setInvoicedNotPaid(String invoicedNotPaid) {
        this.invoicedNotPaid = invoicedNotPaid;
    }
}
