/*
 * Holds one header row keyed by year, month and customer, all as Strings. It carries branch,
 * salesman, customer category, feedused, update user, date and time, haspost and status. Gson maps
 * same-named JSON keys onto the fields through @SerializedName. The three-argument constructor
 * sets only the key fields, so the rest arrive through setters or deserialization.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhHeader {
    @SerializedName("pyear")
    private String pyear;

    @SerializedName("pmonth")
    private String pmonth;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("branch")
    private String branch;

    @SerializedName("cdsalesman")
    private String cdsalesman;

    @SerializedName("custcategory")
    private String custcategory;

    /**
     * The feedused accessors sit above the field's declaration. Java allows members in any order,
     * so moving them changes nothing.
     */
    public String getFeedused() {
        return feedused;
    }

    public void setFeedused(String feedused) {
        this.feedused = feedused;
    }

    @SerializedName("feedused")
    private String feedused;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

    /**
     * Time of update is kept in its own field apart from dateupdate, both as Strings with no
     * format enforced here.
     */
    @SerializedName("timeupdate")
    private String timeupdate;

    @SerializedName("haspost")
    private String haspost;

    @SerializedName("status")
    private String status;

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

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    public String getCustcategory() {
        return custcategory;
    }

    public void setCustcategory(String custcategory) {
        this.custcategory = custcategory;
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

    public String getTimeupdate() {
        return timeupdate;
    }

    public void setTimeupdate(String timeupdate) {
        this.timeupdate = timeupdate;
    }

    public String getHaspost() {
        return haspost;
    }

    public void setHaspost(String haspost) {
        this.haspost = haspost;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Empty constructor gives an all-null header for Gson or for use with setters.
     */
    public ModelPopposhHeader() {
    }

    /**
     * Sets only pyear, pmonth and cdcustomer; branch, salesman, status and the other fields stay
     * null until set. There is no toString override, so printing shows Object's default form.
     */
    public ModelPopposhHeader(String pyear, String pmonth, String cdcustomer) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
    }
}
