/*
 * Carries one product price entry for a salesman, market, sales channel and product code, and Gson
 * maps each field to a JSON key of the same name.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelSalesProduct {
    @SerializedName("cdSalesman")
    private String cdSalesman;
    @SerializedName("cdMarket")
    private String cdMarket;
    @SerializedName("cdSalesChannel")
    private String cdSalesChannel;
    @SerializedName("cdProduct")
    private String cdProduct;
    /**
     * The price is kept as a String, so nothing here parses or rounds it, and callers must convert
     * it before doing arithmetic.
     */
    @SerializedName("price")
    private String price;

    /**
     * The empty constructor leaves all five fields null for Gson or the setters to fill, while the
     * second constructor sets all five at once in argument order.
     */
    public ModelSalesProduct() {
    }

    public ModelSalesProduct(String cdSalesman, String cdMarket, String cdSalesChannel, String cdProduct, String price) {
        this.cdSalesman = cdSalesman;
        this.cdMarket = cdMarket;
        this.cdSalesChannel = cdSalesChannel;
        this.cdProduct = cdProduct;
        this.price = price;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdMarket() {
        return cdMarket;
    }

    public void setCdMarket(String cdMarket) {
        this.cdMarket = cdMarket;
    }

    public String getCdSalesChannel() {
        return cdSalesChannel;
    }

    public void setCdSalesChannel(String cdSalesChannel) {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getCdProduct() {
        return cdProduct;
    }

    public void setCdProduct(String cdProduct) {
        this.cdProduct = cdProduct;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
