/*
 * Mutable record of one processing step for a customer: when it happened (date and time as
 * separate strings), its type, the acting user and their user type, a reason, a pay plan and a
 * market code. It holds data only, and every accessor copies the reference straight in or out.
 * Nothing checks the values, so an unset field stays null and a malformed date or time is kept as
 * it is.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPostUnblockCustDlvTrn {
    private String cdcustomer;
    /**
     * The process date and time are split into two free-form strings; keep both set together if
     * code relies on them as one timestamp.
     */
    private String processdate;
    private String processtime;
    private String processtype;
    private String processuser;
    /**
     * The user type is a separate free string from the process user, so the two can disagree;
     * nothing here ties them together.
     */
    private String usertype;
    private String processreason;
    /**
     * The pay plan and the reason are plain strings with no length or content limit here.
     */
    private String payplan;
    private String cdmarket;

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getProcessdate() {
        return processdate;
    }

    public void setProcessdate(String processdate) {
        this.processdate = processdate;
    }

    public String getProcesstime() {
        return processtime;
    }

    public void setProcesstime(String processtime) {
        this.processtime = processtime;
    }

    public String getProcesstype() {
        return processtype;
    }

    public void setProcesstype(String processtype) {
        this.processtype = processtype;
    }

    public String getProcessuser() {
        return processuser;
    }

    public void setProcessuser(String processuser) {
        this.processuser = processuser;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getProcessreason() {
        return processreason;
    }

    public void setProcessreason(String processreason) {
        this.processreason = processreason;
    }

    public String getPayplan() {
        return payplan;
    }

    public void setPayplan(String payplan) {
        this.payplan = payplan;
    }

    public String getCdmarket() {
        return cdmarket;
    }

    public void setCdmarket(String cdmarket) {
        this.cdmarket = cdmarket;
    }
}
