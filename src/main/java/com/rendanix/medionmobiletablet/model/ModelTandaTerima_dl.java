/*
 * Describes a record exchanged as JSON through Gson: each of the twelve String fields has a
 * SerializedName key equal to its own name. It can be built with the no-argument constructor,
 * which Gson can use before filling the fields whose keys appear in the JSON, or with the
 * eleven-argument constructor when code creates records directly. Getters and setters store and
 * return values unchanged.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelTandaTerima_dl {

    /**
     * A key missing from the JSON leaves the matching field null, since nothing here supplies
     * defaults.
     */
    @SerializedName("transnumber")
    private String transnumber;
    @SerializedName("linenumber")
    private String linenumber;
    @SerializedName("cdcustomer")
    private String cdcustomer;
    @SerializedName("custperson")
    private String custperson;
    @SerializedName("cdprogram")
    private String cdprogram;
    @SerializedName("period")
    private String period;
    @SerializedName("prddescription")
    private String prddescription;
    @SerializedName("cdsalesman")
    private String cdsalesman;
    @SerializedName("flag")
    private String flag;
    @SerializedName("satuan")
    private String satuan;
    /**
     * qty is kept as text, so no numeric check happens when it is read from JSON; a JSON number
     * such as 12 is read by Gson as the text "12".
     */
    @SerializedName("qty")
    private String qty;
    @SerializedName("prdtype")
    private String prdtype;

    /**
     * Fills only the first nine fields; satuan, qty and prdtype stay null and need their setters.
     * Arguments are matched by position among Strings, so a swapped pair still compiles and stores
     * values in the wrong fields.
     */
    public ModelTandaTerima_dl(String transnumber, String linenumber, String cdcustomer,
                               String custperson, String cdprogram, String period, String prddescription, String cdsalesman,
                               String flag, String receipt, String posted) {
        this.transnumber = transnumber;
        this.linenumber = linenumber;
        this.cdcustomer = cdcustomer;
        this.custperson = custperson;
        this.cdprogram = cdprogram;
        this.period = period;
        this.prddescription = prddescription;
        this.cdsalesman = cdsalesman;
        this.flag = flag;
    }

    /**
     * Leaves every field null; this is the form to use when values come from setters or from JSON.
     */
    public ModelTandaTerima_dl(){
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

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getCustperson() {
        return custperson;
    }

    public void setCustperson(String custperson) {
        this.custperson = custperson;
    }

    public String getCdprogram() {
        return cdprogram;
    }

    public void setCdprogram(String cdprogram) {
        this.cdprogram = cdprogram;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPrddescription() {
        return prddescription;
    }

    public void setPrddescription(String prddescription) {
        this.prddescription = prddescription;
    }

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPrdtype() {
        return prdtype;
    }

    public void setPrdtype(String prdtype) {
        this.prdtype = prdtype;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSatuan() {
        return satuan;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }
}
