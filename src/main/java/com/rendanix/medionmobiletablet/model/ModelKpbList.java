/*
 * Holds ten String values for one request entry: period, request number and date, branch, salesman
 * and customer codes, requesting user, name, status and a posted value. Callers fill it either
 * through the ten-argument constructor or by starting empty and using the setters. The getters
 * return exactly what was stored, with no conversion.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelKpbList {
    /**
     * Every field is a String, including the date, status and posted values, so nothing here
     * parses, validates or defaults them. A field that is never set stays null.
     */
    private  String kpbperiod;
    private  String reqnumber;
    private  String reqdate;
    private  String cdbranch;
    private  String cdsalesman;
    private  String cdcustomer;
    private  String requestuser;
    private  String kpbname;
    private  String status;
    private  String posted;

    /**
     * Leaves every field null; use the setters to fill only the values that are needed.
     */
    public ModelKpbList() {
    }

    /**
     * Assigns each argument to the field of the same name, in the declared order. All ten
     * parameters are Strings, so passing two of them in swapped positions still compiles and
     * silently stores them in the wrong fields.
     */
    public ModelKpbList(String kpbperiod, String reqnumber, String reqdate, String cdbranch, String cdsalesman, String cdcustomer, String requestuser, String kpbname, String status, String posted) {
        this.kpbperiod = kpbperiod;
        this.reqnumber = reqnumber;
        this.reqdate = reqdate;
        this.cdbranch = cdbranch;
        this.cdsalesman = cdsalesman;
        this.cdcustomer = cdcustomer;
        this.requestuser = requestuser;
        this.kpbname = kpbname;
        this.status = status;
        this.posted = posted;
    }

    public String getPosted() {
        return posted;
    }

    public void setPosted(String posted) {
        this.posted = posted;
    }

    public String getKpbperiod() {
        return kpbperiod;
    }

    public void setKpbperiod(String kpbperiod) {
        this.kpbperiod = kpbperiod;
    }

    public String getReqnumber() {
        return reqnumber;
    }

    public void setReqnumber(String reqnumber) {
        this.reqnumber = reqnumber;
    }

    public String getReqdate() {
        return reqdate;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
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

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getRequestuser() {
        return requestuser;
    }

    public void setRequestuser(String requestuser) {
        this.requestuser = requestuser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKpbname() {
        return kpbname;
    }

    public void setKpbname(String kpbname) {
        this.kpbname = kpbname;
    }
}
