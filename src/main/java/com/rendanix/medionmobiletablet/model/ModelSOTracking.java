/*
 * Maps one order-tracking record from JSON through Gson. The record holds branch, salesman and
 * customer codes, number and date strings for the to, so and do documents, a dolnumber, four time
 * strings, a status and a driver. Each field is bound to a lowercase JSON key by its annotation.
 * Every accessor only reads or writes its own field, with no parsing or checks.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelSOTracking {
    /**
     * Field names match the JSON keys letter for letter; if a field is renamed, the annotation
     * must keep the old key or the server values stop mapping.
     */
    @SerializedName("iddata")
    private String iddata;
    @SerializedName("cdbranch")
    private String cdbranch;

    @SerializedName("cdsalesman")
    private String cdsalesman;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    /**
     * tonumber and todate, sonumber and sodate, donumber and dodate come as number-and-date pairs,
     * each kept separately with nothing checking that a number has its date.
     */
    @SerializedName("tonumber")
    private String tonumber;

    @SerializedName("todate")
    private String todate;

    @SerializedName("sonumber")
    private String sonumber;

    @SerializedName("sodate")
    private String sodate;

    @SerializedName("donumber")
    private String donumber;

    @SerializedName("dodate")
    private String dodate;

    @SerializedName("dolnumber")
    private String dolnumber;

    /**
     * The annotation string must match the JSON key exactly, spelling included, or Gson leaves
     * this field null; all four time values stay strings, so ordering them needs parsing by the
     * caller.
     */
    @SerializedName("proccesstime")
    private String proccesstime;

    @SerializedName("pickingtime")
    private String pickingtime;

    @SerializedName("shippingtime")
    private String shippingtime;

    @SerializedName("receipttime")
    private String receipttime;

    /**
     * status is a free string; nothing here limits or checks its values.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("driver")
    private String driver;

    /**
     * Getters return the raw string as received, which is null when the JSON omitted the key or
     * sent null.
     */
    public String getIddata() {
        return iddata;
    }

    public void setIddata(String iddata) {
        this.iddata = iddata;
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

    public String getTonumber() {
        return tonumber;
    }

    public void setTonumber(String tonumber) {
        this.tonumber = tonumber;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getSonumber() {
        return sonumber;
    }

    public void setSonumber(String sonumber) {
        this.sonumber = sonumber;
    }

    public String getSodate() {
        return sodate;
    }

    public void setSodate(String sodate) {
        this.sodate = sodate;
    }

    public String getDonumber() {
        return donumber;
    }

    public void setDonumber(String donumber) {
        this.donumber = donumber;
    }

    public String getDodate() {
        return dodate;
    }

    public void setDodate(String dodate) {
        this.dodate = dodate;
    }

    public String getDolnumber() {
        return dolnumber;
    }

    public void setDolnumber(String dolnumber) {
        this.dolnumber = dolnumber;
    }

    public String getProccesstime() {
        return proccesstime;
    }

    public void setProccesstime(String proccesstime) {
        this.proccesstime = proccesstime;
    }

    public String getPickingtime() {
        return pickingtime;
    }

    public void setPickingtime(String pickingtime) {
        this.pickingtime = pickingtime;
    }

    public String getShippingtime() {
        return shippingtime;
    }

    public void setShippingtime(String shippingtime) {
        this.shippingtime = shippingtime;
    }

    public String getReceipttime() {
        return receipttime;
    }

    public void setReceipttime(String receipttime) {
        this.receipttime = receipttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }
}
