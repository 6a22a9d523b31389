/*
 * Holds one share row keyed by year, month, customer, product category and competitor code, with a
 * share value and update stamps, all as Strings. Gson maps same-named JSON keys onto the fields
 * through @SerializedName. Rows are built empty, with eight arguments, or with nine that also set
 * haspost. toString produces the pipe-separated line of key fields and share value.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhShare {

//    pyear|pmonth|cdcustomer|prdcategory|cdcompetitor|sharevalue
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

    @SerializedName("sharevalue")
    private String sharevalue;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

    /**
     * Set by the nine-argument constructor, setHaspost, or Gson when the key is present; otherwise
     * it stays null.
     */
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

    public String getSharevalue() {
        return sharevalue;
    }

    public void setSharevalue(String sharevalue) {
        this.sharevalue = sharevalue;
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
     * Empty constructor lets Gson create the object before assigning its fields.
     */
    public ModelPopposhShare() {
    }

    /**
     * Arguments follow the field order, so cdcompetitor comes fifth and sharevalue sixth. haspost
     * stays null.
     */
    public ModelPopposhShare(String pyear, String pmonth, String cdcustomer, String prdcategory, String cdcompetitor, String sharevalue, String userupdate, String dateupdate) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.cdcompetitor = cdcompetitor;
        this.sharevalue = sharevalue;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
    }

    /**
     * Identical to the eight-argument form except that haspost is also assigned.
     */
    public ModelPopposhShare(String pyear, String pmonth, String cdcustomer, String prdcategory, String cdcompetitor, String sharevalue, String userupdate, String dateupdate, String haspost) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.cdcompetitor = cdcompetitor;
        this.sharevalue = sharevalue;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.haspost = haspost;
    }

    @Override
    public String toString() {
        // Fields appear in the same order as the column comment at the top of the class. A row
        // with pyear "a", pmonth "b", cdcustomer "c", prdcategory "d", cdcompetitor "e" and
        // sharevalue "f" prints a|b|c|d|e|f. Any null field prints as "null", and update stamps
        // and haspost are left out.
        return this.pyear + "|" + this.pmonth + "|" + this.cdcustomer + "|" + this.prdcategory + "|" + this.cdcompetitor + "|" + this.sharevalue;
    }
}
