/*
 * Carries seven String values about one receipt record, each read and written through a plain
 * getter and setter with no checks. With no constructor declared, Java supplies a no-argument one,
 * so every field starts null until its setter runs.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTandaTerimaReceipt {

    /**
     * posted is held as text, not a boolean, so whatever value a caller stores is returned as is.
     */
    private String receiptnumber, receiptdate, cdcustomer, receiptby, posted, signfile, signpath;

    public String getReceiptnumber() {
        return receiptnumber;
    }

    public void setReceiptnumber(String receiptnumber) {
        this.receiptnumber = receiptnumber;
    }

    public String getReceiptdate() {
        return receiptdate;
    }

    public void setReceiptdate(String receiptdate) {
        this.receiptdate = receiptdate;
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getReceiptby() {
        return receiptby;
    }

    public void setReceiptby(String receiptby) {
        this.receiptby = receiptby;
    }

    public String getPosted() {
        return posted;
    }

    public void setPosted(String posted) {
        this.posted = posted;
    }

    public String getSignfile() {
        return signfile;
    }

    public void setSignfile(String signfile) {
        this.signfile = signfile;
    }

    public String getSignpath() {
        return signpath;
    }

    public void setSignpath(String signpath) {
        this.signpath = signpath;
    }
}
