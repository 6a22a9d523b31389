/*
 * Holds one cost row keyed by year, month, customer, product category and pop type, with the cost
 * value and update stamps, all kept as Strings. Gson maps JSON keys of the same names onto the
 * fields through @SerializedName. Callers can also build a row with one of two constructors; only
 * the longer one sets haspost. toString joins the key fields and cost into one pipe-separated
 * line.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhCost {
    @SerializedName("pyear")
    private String pyear;

    @SerializedName("pmonth")
    private String pmonth;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("prdcategory")
    private String prdcategory;

    @SerializedName("poptype")
    private String poptype;

    @SerializedName("cost")
    private String cost;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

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

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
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

    /**
     * No-argument constructor gives a row whose fields all start null, for Gson or for filling
     * through setters.
     */
    public ModelPopposhCost() {
    }

    /**
     * Parameters take poptype before prdcategory, which is the reverse of the field declaration
     * order, so callers must pass them in this order. haspost stays null here.
     */
    public ModelPopposhCost(String pyear, String pmonth, String cdcustomer, String poptype, String prdcategory, String cost, String userupdate, String dateupdate) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.poptype = poptype;
        this.cost = cost;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
    }

    public ModelPopposhCost(String pyear, String pmonth, String cdcustomer, String poptype, String prdcategory, String cost, String userupdate, String dateupdate, String haspost) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.poptype = poptype;
        this.cost = cost;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.haspost = haspost;
    }

    @Override
    public String toString() {
        // userupdate, dateupdate and haspost are left out. Building a row with
        // "a","b","c","d","e","f" in constructor order prints a|b|c|d|e|f. A null field prints as
        // "null", so a null cost ends the line with |null.
        return this.pyear + "|" + this.pmonth + "|" + this.cdcustomer + "|" + this.poptype + "|" + this.prdcategory + "|" + this.cost;
    }
}
