/*
 * Holds one population row keyed by year, month, customer, pop group and pop type, with the
 * population value and update stamps, all as Strings. Gson maps same-named JSON keys onto the
 * fields through @SerializedName. Callers build rows empty, with eight arguments, or with nine
 * arguments that also set haspost. There is no toString override, and no accessor checks or
 * converts its value.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhPop {
    @SerializedName("pyear")
    private String pyear;

    @SerializedName("pmonth")
    private String pmonth;

    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("popgroup")
    private String popgroup;

    @SerializedName("poptype")
    private String poptype;

    @SerializedName("population")
    private String population;

    @SerializedName("userupdate")
    private String userupdate;

    @SerializedName("dateupdate")
    private String dateupdate;

    @SerializedName("haspost")
    private String haspost;

    /**
     * The haspost getter comes first while its setter sits further down among the other accessors;
     * only the declaration position differs.
     */
    public String getHaspost() {
        return haspost;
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

    public String getPopgroup() {
        return popgroup;
    }

    public void setPopgroup(String popgroup) {
        this.popgroup = popgroup;
    }

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    public void setHaspost(String haspost) {
        this.haspost = haspost;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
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

    /**
     * Empty constructor for Gson and for filling through setters.
     */
    public ModelPopposhPop() {
    }

    /**
     * Parameters run popgroup then poptype, matching the field order, though the body assigns
     * poptype first. That order has no effect because each line sets a distinct field. haspost
     * stays null.
     */
    public ModelPopposhPop(String pyear, String pmonth, String cdcustomer, String popgroup, String poptype, String population, String userupdate, String dateupdate) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.poptype = poptype;
        this.popgroup = popgroup;
        this.population = population;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
    }

    /**
     * Same assignments as the eight-argument form, plus haspost.
     */
    public ModelPopposhPop(String pyear, String pmonth, String cdcustomer, String popgroup, String poptype, String population, String userupdate, String dateupdate, String haspost) {
        this.pyear = pyear;
        this.pmonth = pmonth;
        this.cdcustomer = cdcustomer;
        this.poptype = poptype;
        this.popgroup = popgroup;
        this.population = population;
        this.userupdate = userupdate;
        this.dateupdate = dateupdate;
        this.haspost = haspost;
    }
}
