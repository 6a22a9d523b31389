/*
 * Holds one product line of an approval. Every JSON key is lower case except cdSalesAsal, and
 * every value, quantities and money included, is kept as a string. No constructor is declared, so
 * instances start empty and are filled by Gson or by the setters.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelApprovalItem {

    @SerializedName("cdSalesAsal")
    private String cdSalesAsal;
    /**
     * The key is sonumber, not soNumber as in the header and detail classes. Gson matches keys
     * case-sensitively, so JSON written for those classes leaves this field null.
     */
    @SerializedName("sonumber")
    private String sonumber;
    @SerializedName("cdproduct")
    private String cdproduct;
    @SerializedName("cdean")
    private String cdean;
    /**
     * Quantity, price, discounts and amount stay strings exactly as received, so any arithmetic on
     * them needs parsing first. An empty or non-numeric value fails at that parse, not when stored
     * here.
     */
    @SerializedName("qtyorder")
    private String qtyorder;
    @SerializedName("unitprice")
    private String unitprice;
    @SerializedName("linedisc")
    private String linedisc;
    @SerializedName("orderdisc")
    private String orderdisc;
    @SerializedName("amount")
    private String amount;

    public String getCdSalesAsal() {
        return cdSalesAsal;
    }

    public void setCdSalesAsal(String cdSalesAsal) {
        this.cdSalesAsal = cdSalesAsal;
    }

    public String getSonumber() {
        return sonumber;
    }

    public void setSonumber(String sonumber) {
        this.sonumber = sonumber;
    }

    public String getCdproduct() {
        return cdproduct;
    }

    public void setCdproduct(String cdproduct) {
        this.cdproduct = cdproduct;
    }

    public String getCdean() {
        return cdean;
    }

    public void setCdean(String cdean) {
        this.cdean = cdean;
    }

    public String getQtyorder() {
        return qtyorder;
    }

    public void setQtyorder(String qtyorder) {
        this.qtyorder = qtyorder;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getLinedisc() {
        return linedisc;
    }

    public void setLinedisc(String linedisc) {
        this.linedisc = linedisc;
    }

    public String getOrderdisc() {
        return orderdisc;
    }

    public void setOrderdisc(String orderdisc) {
        this.orderdisc = orderdisc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
