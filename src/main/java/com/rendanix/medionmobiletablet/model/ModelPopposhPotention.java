/*
 * Holds one potention row keyed by year, month, customer and product category, with the potention
 * value and update stamps, all as Strings. Gson maps same-named JSON keys onto the fields through
 * @SerializedName. Rows are built empty, with seven arguments, or with eight that add haspost.
 * toString emits the key fields and potention joined by pipes.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhPotention {
//    pyear|pmonth|cdcustomer|prdcategory|potention

    @SerializedName("pyear")
    private String pyear;

    @SerializedName("pmonth")
    private String pmonth;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("prdcategory")
    private String prdcategory;

    @SerializedName("potention")
    private String potention;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

    /**
     * Set only by the eight-argument constructor, setHaspost, or Gson when the JSON carries a
     * haspost key; otherwise it stays null.
     */
    @SerializedName("haspost")
    private String haspost;

    public String getHaspost() {
        return haspost;
    }

    public void setHaspost(String haspost) {
        this.haspost = haspost;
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

    public String getPrdcategory() {
        return prdcategory;
    }

    public void setPrdcategory(String prdcategory) {
        this.prdcategory = prdcategory;
    }

    public String getUserupdate() {
        return userupdate;
    }

    public void setUserupdate(String userupdate) {
        this.userupdate = userupdate;
    }

    public String getDateupdate() {
        return dateupdate;
    }

    public void setDateupdate(String dateupdate) {
        this.dateupdate = dateupdate;
    }

    public String getPotention() {
        return potention;
    }

    public void setPotention(String potention) {
        this.potention = potention;
    }

    /**
     * Empty constructor lets Gson create the object before filling its fields.
     */
    public ModelPopposhPotention() {
    }

    /**
     * Argument order matches the field order and leaves haspost null.
     */
    public ModelPopposhPotention(String pyear, String pmonth, String cdcustomer, String prdcategory, String potention, String userupdate, String dateupdate) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.potention = potention;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
    }

    public ModelPopposhPotention(String pyear, String pmonth, String cdcustomer, String prdcategory, String potention, String userupdate, String dateupdate, String haspost) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.prdcategory = prdcategory;
        this.potention = potention;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.haspost = haspost;
    }

    @Override
    public String toString() {
        // Update stamps and haspost are not printed. With pyear "a", pmonth "b", cdcustomer "c",
        // prdcategory "d" and potention null, the result is a|b|c|d|null, because string
        // concatenation renders null as "null".
        return this.pyear + "|" + this.pmonth + "|" + this.cdcustomer + "|" + this.prdcategory + "|" + this.potention;
    }
}
