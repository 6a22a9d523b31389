/*
 * Holds the header fields of a sales order as plain strings, and Gson maps them to and from JSON
 * through their @SerializedName keys. The class has only getters and setters, so any code that
 * fills or reads it works on the same mutable fields directly. It declares no constructor, so the
 * implicit no-argument one leaves every field null until a setter or Gson fills it.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelSalesOrderHeader {
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("cdOrderType")
    private String cdOrderType;
    @SerializedName("cdCustomerOrder")
    private String cdCustomerOrder;
    @SerializedName("cdCustomerDelivery")
    private String cdCustomerDelivery;
    @SerializedName("cdCustomerInvoice")
    private String cdCustomerInvoice;
    @SerializedName("cdWarehouse")
    private String cdWarehouse;
    @SerializedName("remark1")
    private String remark1;
    @SerializedName("remark2")
    private String remark2;
    /**
     * The JSON key is customerPoNumber with a lower-case o, while the field and its accessors
     * spell PONumber, so the annotation alone sets the key written to and read from JSON.
     */
    @SerializedName("customerPoNumber")
    private String customerPONumber;
    /**
     * Same split as above: the JSON key is customerPoDate and the Java name is customerPODate.
     */
    @SerializedName("customerPoDate")
    private String customerPODate;
    /**
     * orderDate, like every other field here, is a plain string, and this class neither parses nor
     * checks its format.
     */
    @SerializedName("orderDate")
    private String orderDate;
    private String soType;
    private String soNumber;

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public String getSoType() {
        return soType;
    }

    public void setSoType(String soType) {
        this.soType = soType;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getCdOrderType() {
        return cdOrderType;
    }

    public void setCdOrderType(String cdOrderType) {
        this.cdOrderType = cdOrderType;
    }

    public String getCdCustomerOrder() {
        return cdCustomerOrder;
    }

    public void setCdCustomerOrder(String cdCustomerOrder) {
        this.cdCustomerOrder = cdCustomerOrder;
    }

    public String getCdCustomerDelivery() {
        return cdCustomerDelivery;
    }

    public void setCdCustomerDelivery(String cdCustomerDelivery) {
        this.cdCustomerDelivery = cdCustomerDelivery;
    }

    public String getCdCustomerInvoice() {
        return cdCustomerInvoice;
    }

    public void setCdCustomerInvoice(String cdCustomerInvoice) {
        this.cdCustomerInvoice = cdCustomerInvoice;
    }

    public String getCdWarehouse() {
        return cdWarehouse;
    }

    public void setCdWarehouse(String cdWarehouse) {
        this.cdWarehouse = cdWarehouse;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getCustomerPONumber() {
        return customerPONumber;
    }

    public void setCustomerPONumber(String customerPONumber) {
        this.customerPONumber = customerPONumber;
    }

    public String getCustomerPODate() {
        return customerPODate;
    }

    public void setCustomerPODate(String customerPODate) {
        this.customerPODate = customerPODate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
