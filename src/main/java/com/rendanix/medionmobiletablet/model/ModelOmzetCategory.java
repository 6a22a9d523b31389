/*
 * Holds an amount for a branch, salesman, customer and category3, along with the date, time and
 * user of the last update. Gson reads the four key values from a nested trnMOmzetCategoryPK
 * object. The same four values also exist here as flat fields, which the constructor fills.
 * Nothing in the class copies values between the flat fields and the nested object, so code must
 * read whichever one was populated.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelOmzetCategory {

    /**
     * Gson fills this when the JSON has a trnMOmzetCategoryPK object; it stays null after either
     * constructor.
     */
    @SerializedName("trnMOmzetCategoryPK")
    private ModelOmzetCategoryPK trnMOmzetCategoryPK;
    /**
     * These flat fields are unannotated, so Gson matches them by field name. A record that carries
     * the key only inside trnMOmzetCategoryPK leaves them null.
     */
    private String cdBranch;
    private String cdSalesman;
    private String cdCustomer;
    private String category3;
    @SerializedName("amount")
    private String amount;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    /**
     * Fills the flat key fields, amount and update details in the listed order, leaving the nested
     * key null. All eight parameters are Strings, so swapped arguments go unnoticed.
     */
    public ModelOmzetCategory(String cdBranch, String cdSalesman, String cdCustomer, String category3, String amount, String dateUpdate, String timeUpdate, String userUpdate) {
        this.cdBranch = cdBranch;
        this.cdSalesman = cdSalesman;
        this.cdCustomer = cdCustomer;
        this.category3 = category3;
        this.amount = amount;
        this.dateUpdate = dateUpdate;
        this.timeUpdate = timeUpdate;
        this.userUpdate = userUpdate;
    }

    public ModelOmzetCategory() {
    }

    public ModelOmzetCategoryPK getTrnMOmzetCategoryPK() {
        return trnMOmzetCategoryPK;
    }

    public void setTrnMOmzetCategoryPK(ModelOmzetCategoryPK trnMOmzetCategoryPK) {
        this.trnMOmzetCategoryPK = trnMOmzetCategoryPK;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCategory3() {
        return category3;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }
}
