/*
 * Holds one row keyed by year, month, customer, product category and competitor code, with
 * product, price and promotion values plus update stamps, all as Strings. Gson maps same-named
 * JSON keys onto the fields through @SerializedName. Rows are built empty, with ten arguments, or
 * with eleven that also set haspost. There is no toString override, and the accessors store and
 * return values without checks.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhShareProduk {
    @SerializedName("pyear")
    private String pyear;

    @SerializedName("pmonth")
    private String pmonth;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("prdcategory")
    private String prdcategory;

    @SerializedName("cdcompetitor")
    private String cdcompetitor;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

    /**
     * product, price and promotion are declared after the update stamps, but both constructors
     * take them before userupdate and dateupdate.
     */
    @SerializedName("product")
    private String product;

    /**
     * Price is kept as a String with no parsing here, so a non-numeric value from JSON is stored
     * as it comes.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("promotion")
    private String promotion;

    @SerializedName("haspost")
    private String haspost;

    public String getHaspost() {
        return haspost;
    }

    public void setHaspost(String haspost) {
        this.haspost = haspost;
    }

    public String getPyear() {
        return pyear;
    }

    public void setPyear(String pyear) {
        this.pyear = pyear;
    }

    public String getPmonth() {
        return pmonth;
    }

    public void setPmonth(String pmonth) {
        this.pmonth = pmonth;
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getPrdcategory() {
        return prdcategory;
    }

    public void setPrdcategory(String prdcategory) {
        this.prdcategory = prdcategory;
    }

    public String getCdcompetitor() {
        return cdcompetitor;
    }

    public void setCdcompetitor(String cdcompetitor) {
        this.cdcompetitor = cdcompetitor;
    }

    public String getUserupdate() {
        return userupdate;
    }

    public void setUserupdate(String userupdate) {
        this.userupdate = userupdate;
    }

    public String getDateupdate() {
        return dateupdate;
    }

    public void setDateupdate(String dateupdate) {
        this.dateupdate = dateupdate;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    /**
     * Empty constructor lets Gson create the object before assigning its fields.
     */
    public ModelPopposhShareProduk() {
    }

    /**
     * The argument order (pyear, pmonth, cdcustomer, prdcategory, cdcompetitor, product, price,
     * promotion, userupdate, dateupdate) differs from the field order. Swapping price and
     * promotion still compiles because both are Strings. haspost stays null.
     */
    public ModelPopposhShareProduk(String pyear, String pmonth, String cdcustomer, String prdcategory, String cdcompetitor, String product, String price, String promotion, String userupdate, String dateupdate) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.cdcompetitor = cdcompetitor;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.product = product;
        this.price = price;
        this.promotion = promotion;
    }

    /**
     * Same as the ten-argument form, with haspost as the eleventh argument.
     */
    public ModelPopposhShareProduk(String pyear, String pmonth, String cdcustomer, String prdcategory, String cdcompetitor, String product, String price, String promotion, String userupdate, String dateupdate, String haspost) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.cdcompetitor = cdcompetitor;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.product = product;
        this.price = price;
        this.promotion = promotion;
        this.haspost = haspost;
    }
}
