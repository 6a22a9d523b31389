/*
 * Mutable holder of nine strings for one feedback value, filled by Gson or by hand through the
 * setters. The field names serve as the JSON keys, so renaming any field, key included, changes
 * which key Gson reads and leaves the old value null.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * One Popposh feedback value for a customer and period. Like ModelPopposhDownload, no field is
 * annotated, so Gson reads the field names as keys; key is the data type stored in DATAYPE.
 */
public class ModelPpsFeedBack {
    private String cdsalesman;
    private String key;
    /**
     * Year and month are strings, so comparing periods is textual unless the caller parses them.
     */
    private String pyear;
    private String pmonth;
    private String cdcustomer;
    /**
     * key1 to key3 pass through unchanged. This class gives them no order or rule of its own.
     */
    private String key1;
    private String key2;
    private String key3;
    private String value;

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
