/*
 * Holds one record of eleven text values that Gson reads from or writes to JSON. Each field is
 * bound to a key spelled exactly like its name. Nothing is computed or checked: every getter
 * returns what the last setter or the deserializer stored, and a key missing from the JSON leaves
 * its field null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and every field starts
 * at null.
 */
public class ModelBlockedCustDtl {

    /**
     * Every value is typed String, so Gson's String adapter also accepts a bare JSON number here
     * and keeps its text; for example, 1500 arrives as "1500". Callers must parse it before doing
     * any arithmetic.
     */
    @SerializedName("cdcustomer")
    private String cdcustomer;
    @SerializedName("invno")
    private String invno;
    @SerializedName("cdbranch")
    private String cdbranch;
    @SerializedName("cdsalesman")
    private String cdsalesman;
    @SerializedName("invcust")
    private String invcust;
    @SerializedName("invdate")
    private String invdate;
    @SerializedName("invamount")
    private String invamount;
    @SerializedName("topdays")
    private String topdays;
    @SerializedName("invage")
    private String invage;
    @SerializedName("cdmarket")
    private String cdmarket;
    /**
     * This key is the same one used by the usersls field of ModelBlockedCust_dl, and cdmarket
     * above likewise matches that class's cdmarket key.
     */
    @SerializedName("usersls")
    private String usersls;

    public String getUsersls() {
        return usersls;
    }

    public void setUsersls(String usersls) {
        this.usersls = usersls;
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getInvno() {
        return invno;
    }

    public void setInvno(String invno) {
        this.invno = invno;
    }

    public String getCdbranch() {
        return cdbranch;
    }

    public void setCdbranch(String cdbranch) {
        this.cdbranch = cdbranch;
    }

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    public String getInvcust() {
        return invcust;
    }

    public void setInvcust(String invcust) {
        this.invcust = invcust;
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

    public String getTopdays() {
        return topdays;
    }

    public void setTopdays(String topdays) {
        this.topdays = topdays;
    }

    public String getInvage() {
        return invage;
    }

    public void setInvage(String invage) {
        this.invage = invage;
    }

    public String getCdmarket() {
        return cdmarket;
    }

    public void setCdmarket(String cdmarket) {
        this.cdmarket = cdmarket;
    }
}
