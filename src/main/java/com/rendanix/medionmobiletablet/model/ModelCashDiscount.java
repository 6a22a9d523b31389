/*
 * Holds one invoice's cash discount terms, decoded by Gson or filled by hand through the setters.
 * Each ageN goes with the discN of the same number, so the five pairs must be read together, and a
 * bracket the server does not send stays null. Amounts, dates, ages and rates are all strings, so
 * callers must parse them and deal with null or non-numeric text.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Cash discount terms of one invoice: up to five age brackets (days) with their discount rates.
 * All values are kept as strings; PenagihanActivity parses them.
 */
public class ModelCashDiscount {
    /**
     * Unlike the camelCase keys of the other models, these keys are all lowercase (invnumber,
     * cdcustomer, invdate), so each annotation must keep the server's exact spelling or the field
     * silently stays null.
     */
    @SerializedName("invnumber")
    private String invnumber;
    @SerializedName("cdcustomer")
    private String cdcustomer;
    @SerializedName("invdate")
    private String invdate;
    @SerializedName("invamount")
    private String invamount;
    @SerializedName("paymethod")
    private String paymethod;
    /**
     * Kept separate from invamount. Nothing here relates the two, so any discount computed from
     * them is worked out by the caller.
     */
    @SerializedName("baseamount")
    private String baseamount;
    /**
     * Brackets run from 1 to 5 in order. The setters can change one age without its rate, so keep
     * ageN and discN updated as a pair.
     */
    @SerializedName("age1")
    private String age1;
    @SerializedName("age2")
    private String age2;
    @SerializedName("age3")
    private String age3;
    @SerializedName("age4")
    private String age4;
    @SerializedName("age5")
    private String age5;
    /**
     * Rates match the brackets by number: disc1 applies to age1 and disc5 to age5. With age2 "30"
     * and disc2 "2", the second bracket is 30 with rate 2, and interpreting those numbers is left
     * to the caller.
     */
    @SerializedName("disc1")
    private String disc1;
    @SerializedName("disc2")
    private String disc2;
    @SerializedName("disc3")
    private String disc3;
    @SerializedName("disc4")
    private String disc4;
    @SerializedName("disc5")
    private String disc5;

    public String getInvnumber() {
        return invnumber;
    }

    public void setInvnumber(String invnumber) {
        this.invnumber = invnumber;
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getInvdate() {
        return invdate;
    }

    public void setInvdate(String invdate) {
        this.invdate = invdate;
    }

    public String getInvamount() {
        return invamount;
    }

    public void setInvamount(String invamount) {
        this.invamount = invamount;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getBaseamount() {
        return baseamount;
    }

    public void setBaseamount(String baseamount) {
        this.baseamount = baseamount;
    }

    public String getAge1() {
        return age1;
    }

    public void setAge1(String age1) {
        this.age1 = age1;
    }

    public String getAge2() {
        return age2;
    }

    public void setAge2(String age2) {
        this.age2 = age2;
    }

    public String getAge3() {
        return age3;
    }

    public void setAge3(String age3) {
        this.age3 = age3;
    }

    public String getAge4() {
        return age4;
    }

    public void setAge4(String age4) {
        this.age4 = age4;
    }

    public String getAge5() {
        return age5;
    }

    public void setAge5(String age5) {
        this.age5 = age5;
    }

    public String getDisc1() {
        return disc1;
    }

    public void setDisc1(String disc1) {
        this.disc1 = disc1;
    }

    public String getDisc2() {
        return disc2;
    }

    public void setDisc2(String disc2) {
        this.disc2 = disc2;
    }

    public String getDisc3() {
        return disc3;
    }

    public void setDisc3(String disc3) {
        this.disc3 = disc3;
    }

    public String getDisc4() {
        return disc4;
    }

    public void setDisc4(String disc4) {
        this.disc4 = disc4;
    }

    public String getDisc5() {
        return disc5;
    }

    public void setDisc5(String disc5) {
        this.disc5 = disc5;
    }
}
