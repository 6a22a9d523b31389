/*
 * Plain holder for one customer code and five string values, each with a getter and a setter and
 * no other logic. Every field starts null and takes any string as given, empty included, because
 * nothing here checks or converts a value.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPopposhTotalShare {
    private String cdcustomer;
    /**
     * The total share values are kept as Strings, so any arithmetic on them has to parse them
     * first; these accessors never do.
     */
    private String totalsharebp;
    private String totalsharepp;
    private String totalsharepe;
    private String totalsharepx;
    private String test;

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getTotalsharebp() {
        return totalsharebp;
    }

    public void setTotalsharebp(String totalsharebp) {
        this.totalsharebp = totalsharebp;
    }

    public String getTotalsharepp() {
        return totalsharepp;
    }

    public void setTotalsharepp(String totalsharepp) {
        this.totalsharepp = totalsharepp;
    }

    public String getTotalsharepe() {
        return totalsharepe;
    }

    public void setTotalsharepe(String totalsharepe) {
        this.totalsharepe = totalsharepe;
    }

    public String getTotalsharepx() {
        return totalsharepx;
    }

    public void setTotalsharepx(String totalsharepx) {
        this.totalsharepx = totalsharepx;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
