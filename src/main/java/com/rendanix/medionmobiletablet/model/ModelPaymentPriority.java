/*
 * Gson-mapped record of up to five payment method values for one customer, methode1 to methode5,
 * with the date and time of the last update. Each slot is a separate String field rather than a
 * list, so code that walks the methods must read all five getters. A slot absent from the JSON
 * stays null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPaymentPriority {
    @SerializedName("cdCustomer")
    private String cdCustomer;
    /**
     * Each key equals its field name. The slots hold whatever String the JSON gives, with no check
     * that it matches a known payment method code.
     */
    @SerializedName("methode1")
    private String methode1;
    @SerializedName("methode2")
    private String methode2;
    @SerializedName("methode3")
    private String methode3;
    @SerializedName("methode4")
    private String methode4;
    @SerializedName("methode5")
    private String methode5;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getMethode1() {
        return methode1;
    }

    public void setMethode1(String methode1) {
        this.methode1 = methode1;
    }

    public String getMethode2() {
        return methode2;
    }

    public void setMethode2(String methode2) {
        this.methode2 = methode2;
    }

    public String getMethode3() {
        return methode3;
    }

    public void setMethode3(String methode3) {
        this.methode3 = methode3;
    }

    public String getMethode4() {
        return methode4;
    }

    public void setMethode4(String methode4) {
        this.methode4 = methode4;
    }

    public String getMethode5() {
        return methode5;
    }

    public void setMethode5(String methode5) {
        this.methode5 = methode5;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }
}
