/*
 * Carries seven String values for one entry of a receipt list behind plain getters and setters.
 * Only Java's default constructor exists, so every field is null until set.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTandaTerimaReceiptList {

    /**
     * Posting state sits in two separate text fields, dataposted and signposted, which their
     * setters change independently; nothing here keeps the two consistent.
     */
    private String recvnumber, cdcustomer, receiptby, dataposted, signposted, signfile, signpath;

    public String getRecvnumber() {
        return recvnumber;
    }

    public void setRecvnumber(String recvnumber) {
        this.recvnumber = recvnumber;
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

    public String getDataposted() {
        return dataposted;
    }

    public void setDataposted(String dataposted) {
        this.dataposted = dataposted;
    }

    public String getSignposted() {
        return signposted;
    }

    public void setSignposted(String signposted) {
        this.signposted = signposted;
    }
}
