/*
 * Holds a customer code, a market code and a credit limit as strings. Its fields carry no
 * @SerializedName, so a Gson mapping would use the field names cdcustomer, cdmarket and
 * creditlimit as keys.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelCustomeMarketCL {
    private String cdcustomer;
    private String cdmarket;
    private String creditlimit;

    public ModelCustomeMarketCL() {
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getCdmarket() {
        return cdmarket;
    }

    public void setCdmarket(String cdmarket) {
        this.cdmarket = cdmarket;
    }

    public String getCreditlimit() {
        return creditlimit;
    }

    public void setCreditlimit(String creditlimit) {
        this.creditlimit = creditlimit;
    }
}
