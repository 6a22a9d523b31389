/*
 * Holds one record as plain mutable state: 26 String fields and one int, each behind a getter and
 * setter that store or return the value unchanged. Nothing is parsed or checked, so values such as
 * qty, period, receipttime or flag stay text and callers must convert them. An instance is built
 * either empty and filled by setters, or through the 16-argument constructor and then completed by
 * setters for the remaining fields.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTandaTerima {

    /**
     * The first sixteen names are the ones the long constructor fills; signpath through
     * flagselected start as null and get values only through their setters.
     */
    private String transnumber, linenumber, cdcustomer, custperson, cdprogram, period, prddescription,
            cdsalesman, flag, receipt, receipttime, receiptby, uploaddate, uploadtime, posted, signposted,
            signpath, signfile, satuan, qty, prdtype, job, phone, recvnumber, datakey, flagselected;

    /**
     * Kept as an int, unlike qty which is a String; it defaults to 0, and nothing in this class
     * ties it to qty, so each must be set on its own.
     */
    private int jmlbrg;

    /**
     * Every parameter is a String, so arguments given in the wrong order still compile and land in
     * the wrong fields; the order follows the field list from transnumber to signposted. For
     * example, a value placed tenth is stored in receipt, and one placed eleventh in receipttime.
     */
    public ModelTandaTerima(String transnumber, String linenumber, String cdcustomer, String custperson, String cdprogram,
                            String period, String prddescription, String cdsalesman, String flag, String receipt, String receipttime,
                            String receiptby, String uploaddate, String uploadtime, String posted, String signposted) {
        this.transnumber = transnumber;
        this.linenumber = linenumber;
        this.cdcustomer = cdcustomer;
        this.custperson = custperson;
        this.cdprogram = cdprogram;
        this.period = period;
        this.prddescription = prddescription;
        this.cdsalesman = cdsalesman;
        this.flag = flag;
        this.receipt = receipt;
        this.receipttime = receipttime;
        this.receiptby = receiptby;
        this.uploaddate = uploaddate;
        this.uploadtime = uploadtime;
        this.posted = posted;
        this.signposted = signposted;
    }

    /**
     * Leaves all 26 String fields null and jmlbrg at 0; callers must set every field they later
     * read, since the getters return null rather than any default.
     */
    public ModelTandaTerima(){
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

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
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

    public String getUploaddate() {
        return uploaddate;
    }

    public void setUploaddate(String uploaddate) {
        this.uploaddate = uploaddate;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getPosted() {
        return posted;
    }

    public void setPosted(String posted) {
        this.posted = posted;
    }

    public String getSignposted() {
        return signposted;
    }

    public void setSignposted(String signposted) {
        this.signposted = signposted;
    }

    public String getSignpath() {
        return signpath;
    }

    public void setSignpath(String signpath) {
        this.signpath = signpath;
    }

    public String getSignfile() {
        return signfile;
    }

    public void setSignfile(String signfile) {
        this.signfile = signfile;
    }

    /**
     * Returns 0 for an instance whose setter was never called, whichever constructor built it.
     */
    public int getJmlbrg() {
        return jmlbrg;
    }

    public void setJmlbrg(int jmlbrg) {
        this.jmlbrg = jmlbrg;
    }

    public String getSatuan() {
        return satuan;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }

    /**
     * Returns the stored text as is; nothing here converts or checks it, so any string, empty or
     * null, comes back unchanged.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRecvnumber() {
        return recvnumber;
    }

    public void setRecvnumber(String recvnumber) {
        this.recvnumber = recvnumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * flagselected holds text rather than a boolean, and it is null until set, so a caller that
     * compares it must allow for null.
     */
    public String getFlagselected() {
        return flagselected;
    }

    public void setFlagselected(String flagselected) {
        this.flagselected = flagselected;
    }

    public String getDatakey() {
        return datakey;
    }

    public void setDatakey(String datakey) {
        this.datakey = datakey;
    }

    public String getPrdtype() {
        return prdtype;
    }

    public void setPrdtype(String prdtype) {
        this.prdtype = prdtype;
    }
}
