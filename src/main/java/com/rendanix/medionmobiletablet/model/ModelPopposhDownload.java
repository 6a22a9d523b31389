/*
 * Carries one row as plain Strings: a keydata string, year, month and customer codes, the three
 * values c1, c2 and c3, a value string and a salesman code. It has no serialization annotations
 * and no toString override. It is filled through its nine-argument constructor or its setters, and
 * none of them check their input.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPopposhDownload {
    private String keydata;
    private String pyear ;
    private String pmonth ;
    private String cdcustomer ;
    private String c1 ;
    private String c2 ;
    private String c3 ;
    private String value ;
    private String cdsalesman ;

    public String getKeydata() {
        return keydata;
    }

    public void setKeydata(String keydata) {
        this.keydata = keydata;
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

    public String getC1() {
        return c1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    /**
     * Empty constructor leaves all nine fields null until setters fill them.
     */
    public ModelPopposhDownload() {
    }

    /**
     * Arguments are assigned in the same order the fields are declared, with keydata first and
     * cdsalesman last. All arguments are Strings, so swapping two of them still compiles.
     */
    public ModelPopposhDownload(String keydata, String pyear, String pmonth, String cdcustomer, String c1, String c2, String c3, String value, String cdsalesman) {
        this.keydata = keydata;
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.value = value;
        this.cdsalesman = cdsalesman;
    }
}
