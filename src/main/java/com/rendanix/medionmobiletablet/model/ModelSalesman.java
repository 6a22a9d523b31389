/*
 * Describes a salesman record with four string fields, each bound by Gson to a lower-case JSON key
 * that matches its field name.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelSalesman {
    @SerializedName("usersls")
    private String usersls;
    @SerializedName("cdsalesman")
    private String cdsalesman;
    @SerializedName("salesmanname")
    private String salesmanname;
    @SerializedName("type")
    private String type;

    public String getUsersls() {
        return usersls;
    }

    public void setUsersls(String usersls) {
        this.usersls = usersls;
    }

    public String getCdsalesman() {
        return cdsalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdsalesman = cdsalesman;
    }

    public String getSalesmanname() {
        return salesmanname;
    }

    public void setSalesmanname(String salesmanname) {
        this.salesmanname = salesmanname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The no-argument constructor leaves all four fields null.
     */
    public ModelSalesman() {
    }

    /**
     * Sets three of the four fields. usersls is not a parameter, so it stays null unless
     * setUsersls is called or Gson fills it.
     */
    public  ModelSalesman(String cdsalesman, String salesmanname, String type)
    {
        this.cdsalesman = cdsalesman;
        this.salesmanname = salesmanname;
        this.type = type;
    }
}
