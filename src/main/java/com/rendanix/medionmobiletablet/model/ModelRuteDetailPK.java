/*
 * Composite key for a route stop, filled by Gson from the toNumber and cdCustomer JSON keys and
 * exposed through plain getters and setters.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelRuteDetailPK {
    @SerializedName("toNumber")
    private String toNumber;
    /**
     * Applies to cdCustomer below; the blank line does not detach it.
     */
    @SerializedName("cdCustomer")

    private String cdCustomer;

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }
}
