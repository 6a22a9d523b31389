/*
 * Holds one customer-to-market assignment with its credit terms, mapped field by field from JSON
 * keys by Gson through @SerializedName. Every value, including creditLimit and topDays, is a
 * String. No parsing or range check happens here; the nine-argument constructor and the setters
 * only store what they receive.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCustMarket {

    @SerializedName("cdUserSales")
    private String cdUserSales;

    @SerializedName("cdCustomer")
    private String cdCustomer;

    @SerializedName("cdMarket")
    private String cdMarket;

    /**
     * Stored as text exactly as received. A caller that needs a number has to parse it and decide
     * what to do with empty or non-numeric text.
     */
    @SerializedName("creditLimit")
    private String creditLimit;

    @SerializedName("top")
    private String top;

    @SerializedName("topDays")
    private String topDays;

    @SerializedName("salesman")
    private String salesman;

    @SerializedName("collector")
    private String collector;

    @SerializedName("am")
    private String am;


    /**
     * Leaves every field null; values are then filled by the setters or by Gson.
     */
    public ModelCustMarket() {
    }

    /**
     * All nine parameters are strings taken in the order of the field declarations, so a swapped
     * argument still compiles.
     */
    public ModelCustMarket(String cdUserSales, String cdCustomer, String cdMarket, String creditLimit, String top, String topDays, String salesman, String collector, String am) {
        this.cdUserSales = cdUserSales;
        this.cdCustomer = cdCustomer;
        this.cdMarket = cdMarket;
        this.creditLimit = creditLimit;
        this.top = top;
        this.topDays = topDays;
        this.salesman = salesman;
        this.collector = collector;
        this.am = am;
    }

    public String getCdUserSales() {
        return cdUserSales;
    }

    public void setCdUserSales(String cdUserSales) {
        this.cdUserSales = cdUserSales;
    }

    public String getCdMarket() {
        return cdMarket;
    }

    public void setCdMarket(String cdMarket) {
        this.cdMarket = cdMarket;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getTopDays() {
        return topDays;
    }

    public void setTopDays(String topDays) {
        this.topDays = topDays;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }
    
    
}
