/*
 * Gson-mapped holder for one entry with salesman and customer codes, a name, an image file
 * reference and a quantity, all kept as Strings.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelKpbName {
    @SerializedName("cdsalesman")
    private String cdsalesman;
    @SerializedName("cdcustomer")
    private  String cdcustomer;
    @SerializedName("kldname")
    private String kldname;
    @SerializedName("imgfile")
    private String imgfile;
    /**
     * The quantity arrives and stays as text, so any arithmetic needs a parse at the caller.
     */
    @SerializedName("qty")
    private String qty;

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

    public String getKldname() {
        return kldname;
    }

    public void setKldname(String kldname) {
        this.kldname = kldname;
    }

    public String getImgfile() {
        return imgfile;
    }

    public void setImgfile(String imgfile) {
        this.imgfile = imgfile;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
