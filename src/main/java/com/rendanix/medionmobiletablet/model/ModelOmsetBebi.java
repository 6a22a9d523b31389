/*
 * Gson-mapped record of a salesman's figures for one year and month. It holds the salesman code
 * and name, district, region, product line, branch, user, an update value, the omset amount and
 * three targets: tgtbe1, tgtbi1 and tgtbi2. Every field is a String, so callers must parse the
 * amount and targets before any comparison or sum. A key missing from the JSON leaves its field
 * null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelOmsetBebi {


    @SerializedName("cdsalesman")
    private  String cdsalesman;
    @SerializedName("salesmanname")
    private  String salesmanname;
    @SerializedName("district")
    private  String district;
    @SerializedName("cdregion")
    private  String cdregion;
    @SerializedName("prdline")
    private  String prdline;
    @SerializedName("cdbranch")
    private  String cdbranch;
    @SerializedName("usersls")
    private  String usersls;
    @SerializedName("updated")
    private  String updated;
    /**
     * Year and month are separate Strings. Compared as text, a month of "9" sorts after "12", so
     * parse them before ordering records.
     */
    @SerializedName("pyear")
    private  String pyear;
    @SerializedName("pmonth")
    private  String pmonth;
    /**
     * The omset and target values are text. For example, "900" compares as greater than "2000" as
     * a String, so convert them to numbers before comparing or adding.
     */
    @SerializedName("omset")
    private  String omset;
    @SerializedName("tgtbe1")
    private  String tgtbe1;
    @SerializedName("tgtbi1")
    private  String tgtbi1;
    @SerializedName("tgtbi2")
    private  String tgtbi2;

    public String getUsersls() {
        return usersls;
    }

    public void setUsersls(String usersls) {
        this.usersls = usersls;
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

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    public String getPrdline() {
        return prdline;
    }

    public void setPrdline(String prdline) {
        this.prdline = prdline;
    }

    public String getCdregion() {
        return cdregion;
    }

    public void setCdregion(String cdregion) {
        this.cdregion = cdregion;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCdbranch() {
        return cdbranch;
    }

    public void setCdbranch(String cdbranch) {
        this.cdbranch = cdbranch;
    }



    public String getSalesmanname() {
        return salesmanname;
    }

    public void setSalesmanname(String salesmanname) {
        this.salesmanname = salesmanname;
    }

    public String getOmset() {
        return omset;
    }

    public void setOmset(String omset) {
        this.omset = omset;
    }

    public String getTgtbe1() {
        return tgtbe1;
    }

    public void setTgtbe1(String tgtbe1) {
        this.tgtbe1 = tgtbe1;
    }

    public String getTgtbi1() {
        return tgtbi1;
    }

    public void setTgtbi1(String tgtbi1) {
        this.tgtbi1 = tgtbi1;
    }

    public String getTgtbi2() {
        return tgtbi2;
    }

    public void setTgtbi2(String tgtbi2) {
        this.tgtbi2 = tgtbi2;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
