/*
 * Holds one record of twenty-six string fields that Gson maps using the lowercase keys given in
 * @SerializedName, plus three string fields without that annotation. Instances come from the
 * no-argument constructor, which leaves everything null, or from the twenty-argument constructor.
 * That constructor fills the period, request, customer, quantity, price, image-file and delivery
 * fields, but not the note, signature, posted, image-url or sablon fields. Every field has a
 * getter and setter that copy the reference unchanged, and quantities, prices and dates are plain
 * text with no parsing.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelKpb {

    @SerializedName("kpbperiod")
    private String kpbperiod;

    /**
     * reqnumber and linenumber are separate fields; nothing here joins them into one identifier or
     * checks that both are present.
     */
    @SerializedName("reqnumber")
    private String reqnumber;

    @SerializedName("linenumber")
    private String linenumber;

    @SerializedName("reqdate")
    private String reqdate;

    @SerializedName("cdbranch")
    private String cdbranch;

    @SerializedName("cdsalesman")
    private String cdsalesman;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("requestuser")
    private String requestuser;

    @SerializedName("status")
    private String status;

    @SerializedName("custname")
    private String custname;

    @SerializedName("custtype")
    private String custtype;

    @SerializedName("kldtype")
    private String kldtype;

    /**
     * Requested and delivered quantities are stored as independent strings; no check ties qtydlv
     * to qtyreq.
     */
    @SerializedName("qtyreq")
    private String qtyreq;

    @SerializedName("qtydlv")
    private String qtydlv;

    @SerializedName("unitprice")
    private String unitprice;

    /**
     * Not computed here from qtyreq and unitprice. With qtyreq "3" and unitprice "40", amount is
     * whatever the JSON or caller supplied, for example "100", and is kept as given.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("imagefile")
    private String imagefile;

    @SerializedName("dlvdate")
    private String dlvdate;

    @SerializedName("recvdate")
    private String recvdate;

    @SerializedName("receiptby")
    private String receiptby;

    @SerializedName("note")
    private String note;

    /**
     * The signature fields and posted are not parameters of the long constructor, so only Gson or
     * their setters fill them.
     */
    @SerializedName("signname")
    private String signname;

    @SerializedName("signfile")
    private String signfile;

    @SerializedName("signurl")
    private String signurl;

    @SerializedName("posted")
    private String posted;

    //not serialized
    private String imgurl;
    private String postedimg; //gambar
    private String postedsign; //ttd
    @SerializedName("sablon")
    private String sablon;

    public String getKpbperiod() {
        return kpbperiod;
    }

    public void setKpbperiod(String kpbperiod) {
        this.kpbperiod = kpbperiod;
    }

    public String getReqnumber() {
        return reqnumber;
    }

    public void setReqnumber(String reqnumber) {
        this.reqnumber = reqnumber;
    }

    public String getLinenumber() {
        return linenumber;
    }

    public void setLinenumber(String linenumber) {
        this.linenumber = linenumber;
    }

    public String getReqdate() {
        return reqdate;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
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

    public String getRequestuser() {
        return requestuser;
    }

    public void setRequestuser(String requestuser) {
        this.requestuser = requestuser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getCusttype() {
        return custtype;
    }

    public void setCusttype(String custtype) {
        this.custtype = custtype;
    }

    public String getKldtype() {
        return kldtype;
    }

    public void setKldtype(String kldtype) {
        this.kldtype = kldtype;
    }

    public String getQtyreq() {
        return qtyreq;
    }

    public void setQtyreq(String qtyreq) {
        this.qtyreq = qtyreq;
    }

    public String getQtydlv() {
        return qtydlv;
    }

    public void setQtydlv(String qtydlv) {
        this.qtydlv = qtydlv;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImagefile() {
        return imagefile;
    }

    public void setImagefile(String imagefile) {
        this.imagefile = imagefile;
    }

    public String getDlvdate() {
        return dlvdate;
    }

    public void setDlvdate(String dlvdate) {
        this.dlvdate = dlvdate;
    }

    public String getRecvdate() {
        return recvdate;
    }

    public void setRecvdate(String recvdate) {
        this.recvdate = recvdate;
    }

    public String getReceiptby() {
        return receiptby;
    }

    public void setReceiptby(String receiptby) {
        this.receiptby = receiptby;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSignname() {
        return signname;
    }

    public void setSignname(String signname) {
        this.signname = signname;
    }

    public String getSignfile() {
        return signfile;
    }

    public void setSignfile(String signfile) {
        this.signfile = signfile;
    }

    public String getSignurl() {
        return signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = signurl;
    }

    /**
     * posted is the annotated field read from the JSON key "posted". postedimg and postedsign
     * below are separate fields that do not change when this one does.
     */
    public String getPosted() {
        return posted;
    }

    public void setPosted(String posted) {
        this.posted = posted;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPostedimg() {
        return postedimg;
    }

    public void setPostedimg(String postedimg) {
        this.postedimg = postedimg;
    }

    public String getPostedsign() {
        return postedsign;
    }

    public void setPostedsign(String postedsign) {
        this.postedsign = postedsign;
    }

    public String getSablon() {
        return sablon;
    }

    public void setSablon(String sablon) {
        this.sablon = sablon;
    }

    /**
     * Used when fields are filled afterwards by Gson or by setters; all twenty-nine start null.
     */
    public ModelKpb() {
    }

    /**
     * Arguments are taken by position, so swapping two neighbouring strings, such as qtyreq and
     * qtydlv, still compiles and stores each value in the other's field. The nine fields not
     * listed (note, signname, signfile, signurl, posted, imgurl, postedimg, postedsign, sablon)
     * stay null.
     */
    public ModelKpb(String kpbperiod, String reqnumber, String linenumber, String reqdate, String cdbranch, String cdsalesman, String cdcustomer, String requestuser, String status, String custname, String custtype, String kldtype, String qtyreq, String qtydlv, String unitprice, String amount, String imagefile, String dlvdate, String recvdate, String receiptby) {
        this.kpbperiod = kpbperiod;
        this.reqnumber = reqnumber;
        this.linenumber = linenumber;
        this.reqdate = reqdate;
        this.cdbranch = cdbranch;
        this.cdsalesman = cdsalesman;
        this.cdcustomer = cdcustomer;
        this.requestuser = requestuser;
        this.status = status;
        this.custname = custname;
        this.custtype = custtype;
        this.kldtype = kldtype;
        this.qtyreq = qtyreq;
        this.qtydlv = qtydlv;
        this.unitprice = unitprice;
        this.amount = amount;
        this.imagefile = imagefile;
        this.dlvdate = dlvdate;
        this.recvdate = recvdate;
        this.receiptby = receiptby;
    }
}
