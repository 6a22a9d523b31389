/*
 * Holds one feed row keyed by year, month, customer, feed type and pop type, with a tonase value
 * and update stamps, all as Strings. Gson maps same-named JSON keys onto the fields through
 * @SerializedName. Rows can be built empty, with eight arguments, or with nine arguments that also
 * set haspost. toString gives a pipe-separated line of the key fields and tonase.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhFeed {
    @SerializedName("pyear")
    private String pyear;

    @SerializedName("pmonth")
    private String pmonth;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("feedtype")
    private String feedtype;

    @SerializedName("poptype")
    private String poptype;

    @SerializedName("tonase")
    private String tonase;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

    @SerializedName("haspost")
    private String haspost;

    /**
     * Leaves haspost null; callers that need it set must use the nine-argument form or setHaspost.
     */
    public ModelPopposhFeed(String pyear, String pmonth, String cdcustomer, String feedtype, String poptype, String tonase, String userupdate, String dateupdate) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.feedtype = feedtype;
        this.poptype = poptype;
        this.tonase = tonase;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
    }

    public ModelPopposhFeed(String pyear, String pmonth, String cdcustomer, String feedtype, String poptype, String tonase, String userupdate, String dateupdate, String haspost) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.feedtype = feedtype;
        this.poptype = poptype;
        this.tonase = tonase;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.haspost = haspost;
    }

    /**
     * Prints poptype before feedtype, the reverse of the constructor's feedtype-then-poptype
     * order. A row built with pyear "a", pmonth "b", cdcustomer "c", feedtype "d", poptype "e" and
     * tonase "f" prints a|b|c|e|d|f. Update fields and haspost are left out, and null fields print
     * as "null".
     */
    @Override
    public String toString() {
        return this.pyear + "|" + this.pmonth + "|" + this.cdcustomer + "|" + this.poptype + "|" + this.feedtype + "|" + this.tonase;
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

    public String getFeedtype() {
        return feedtype;
    }

    public void setFeedtype(String feedtype) {
        this.feedtype = feedtype;
    }

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    public String getTonase() {
        return tonase;
    }

    public void setTonase(String tonase) {
        this.tonase = tonase;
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
     * No-argument constructor, placed after the accessors, gives an all-null row for Gson or for
     * filling through setters.
     */
    public ModelPopposhFeed() {
    }

    public String getHaspost() {
        return haspost;
    }

    public void setHaspost(String haspost) {
        this.haspost = haspost;
    }
}
