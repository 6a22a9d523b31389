/*
 * Gson mapping of the two JSON keys cdUser and cdSalesman onto String fields; Gson reads and
 * writes the fields directly by reflection, and a key absent from the JSON leaves its field null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPkUser
{

    @SerializedName("cdUser")
    private String cdUser;

    @SerializedName("cdSalesman")
    private String cdSalesman;

    public String getCdUser()
    {
        return cdUser;
    }

    public void setCdUser(String cdUser)
    {
        this.cdUser = cdUser;
    }

    public String getCdSalesman()
    {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman)
    {
        this.cdSalesman = cdSalesman;
    }
}
