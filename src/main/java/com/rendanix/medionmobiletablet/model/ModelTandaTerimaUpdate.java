/*
 * Maps ten String values to JSON keys through Gson's SerializedName annotation, with plain getters
 * and setters and no checks. Each key equals its field name, so the JSON shape stays fixed even if
 * a Java field is renamed. Only Java's default no-argument constructor exists, so an instance
 * starts with all fields null and is filled field by field.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelTandaTerimaUpdate {

    /**
     * Changing any annotation string changes the key that Gson writes and reads, so these strings
     * must match what the other side of the JSON exchange expects.
     */
    @SerializedName("transnumber")
    private String transnumber;
    @SerializedName("linenumber")
    private String linenumber;
    @SerializedName("flag")
    private String flag;
    /**
     * The keys here are receiptdate and phonenumber, whereas ModelTandaTerima names its fields
     * receipt and phone, so values copied between the two classes have to be paired up by hand.
     */
    @SerializedName("receiptdate")
    private String receiptdate;
    @SerializedName("receipttime")
    private String receipttime;
    @SerializedName("receiptby")
    private String receiptby;
    @SerializedName("signfile")
    private String signfile;
    @SerializedName("phonenumber")
    private String phonenumber;
    @SerializedName("job")
    private String job;
    @SerializedName("recvnumber")
    private String recvnumber;

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getTransnumber() {
        return transnumber;
    }

    public void setTransnumber(String transnumber) {
        this.transnumber = transnumber;
    }

    public String getLinenumber() {
        return linenumber;
    }

    public void setLinenumber(String linenumber) {
        this.linenumber = linenumber;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReceiptdate() {
        return receiptdate;
    }

    public void setReceiptdate(String receiptdate) {
        this.receiptdate = receiptdate;
    }

    public String getReceipttime() {
        return receipttime;
    }

    public void setReceipttime(String receipttime) {
        this.receipttime = receipttime;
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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getRecvnumber() {
        return recvnumber;
    }

    public void setRecvnumber(String recvnumber) {
        this.recvnumber = recvnumber;
    }
}
