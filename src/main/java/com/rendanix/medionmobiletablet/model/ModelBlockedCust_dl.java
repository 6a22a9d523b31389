/*
 * Holds one record of ten text values that Gson maps to JSON keys named like the fields, and it
 * can also be built in code with the six-argument constructor. Values pass through the getters and
 * setters unchanged, and nothing is validated. A key missing from the JSON leaves its field null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelBlockedCust_dl {

    @SerializedName("usersls")
    private String usersls;
    @SerializedName("customer")
    private String customer;
    @SerializedName("branch")
    private String branch;
    @SerializedName("block")
    private String block;
    @SerializedName("blockdate")
    private String blockdate;
    @SerializedName("remark")
    private String remark;
    @SerializedName("blocktype")
    private String blocktype;
    @SerializedName("lastpaymentno")
    private String lastpaymentno;
    @SerializedName("lastpaymentdate")
    private String lastpaymentdate;
    @SerializedName("cdmarket")
    private String cdmarket;


    public String getUsersls() {
        return usersls;
    }

    public void setUsersls(String usersls) {
        this.usersls = usersls;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getBlockdate() {
        return blockdate;
    }

    public void setBlockdate(String blockdate) {
        this.blockdate = blockdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBlocktype() {
        return blocktype;
    }

    public void setBlocktype(String blocktype) {
        this.blocktype = blocktype;
    }

    public String getLastpaymentno() {
        return lastpaymentno;
    }

    public void setLastpaymentno(String lastpaymentno) {
        this.lastpaymentno = lastpaymentno;
    }

    public String getLastpaymentdate() {
        return lastpaymentdate;
    }

    public void setLastpaymentdate(String lastpaymentdate) {
        this.lastpaymentdate = lastpaymentdate;
    }

    /**
     * This has to be declared here because the six-argument constructor below removes Java's
     * implicit no-argument one, and any call to new ModelBlockedCust_dl() relies on it.
     */
    public ModelBlockedCust_dl() {
    }

    public String getCdmarket() {
        return cdmarket;
    }

    public void setCdmarket(String cdmarket) {
        this.cdmarket = cdmarket;
    }

    /**
     * Fills only the first six fields, so blocktype, lastpaymentno, lastpaymentdate and cdmarket
     * stay null until their setters run. Every parameter is a String, so two arguments passed in
     * the wrong order still compile and each value is silently stored in the other's field.
     */
    public ModelBlockedCust_dl(String usersls, String customer, String branch, String block, String blockdate, String remark) {
        this.usersls = usersls;
        this.customer = customer;
        this.branch = branch;
        this.block = block;
        this.blockdate = blockdate;
        this.remark = remark;
    }


}
