/*
 * Pairs two strings, rpp and trkhBeli, set together by the constructor and read or replaced
 * through plain accessors; it carries no JSON or Parcel mapping.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelCustRpp {

    private String rpp;
    private String trkhBeli;

    public ModelCustRpp(String rpp, String trkhBeli) {
        this.rpp = rpp;
        this.trkhBeli = trkhBeli;
    }

    public String getRpp() {
        return rpp;
    }

    public String getTrkhBeli() {
        return trkhBeli;
    }

    public void setRpp(String rpp) {
        this.rpp = rpp;
    }

    public void setTrkhBeli(String trkhBeli) {
        this.trkhBeli = trkhBeli;
    }
}
