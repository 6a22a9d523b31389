/*
 * Holds one record of fourteen text values: nine are bound to fixed JSON keys by @SerializedName
 * and five are not. Under Gson's default naming, the unannotated ones are read and written under
 * their field names, so renaming one of them changes its JSON key, while renaming an annotated
 * field does not. Three constructors fill different subsets of the fields, and the getters and
 * setters pass values through unchanged.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCashManagement {
    /**
     * The field is named reqAmount, but its JSON key is "requestedAmount"; getReqAmount and
     * setReqAmount follow the field name, not the key.
     */
    @SerializedName("requestedAmount")
    private String reqAmount;

    @SerializedName("remark")
    private String remark;

    @SerializedName("ceNumber")
    private String ceNumber;

    @SerializedName("cdActivity")
    private String cdActivity;

    @SerializedName("activityName")
    private String activityName;

    /**
     * amount is a separate value from reqAmount, and no constructor sets it, so it holds only what
     * a setter or the JSON supplied.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    private String cdSalesman;

    private String cdExpense;

    private String cdCustomer;

    private String itemNo;

    /**
     * No constructor sets uploadStatus, so it stays null until setUploadStatus runs.
     */
    private String uploadStatus;

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Sets nine fields in an order unlike their declaration order, starting with itemNo and ending
     * with cdCustomer. amount, dateUpdate, timeUpdate, userUpdate and uploadStatus stay null.
     * Because every parameter is a String, a swapped pair still compiles and lands in the wrong
     * fields.
     */
    public ModelCashManagement(String itemNo, String cdExpense, String cdActivity, String reqAmount, String remark,String ceNumber,String activityName,String cdSalesman,String cdCustomer) {
        this.itemNo = itemNo;
        this.cdExpense = cdExpense;
        this.cdActivity = cdActivity;
        this.reqAmount = reqAmount;
        this.remark = remark;
        this.ceNumber = ceNumber;
        this.activityName = activityName;
        this.cdSalesman = cdSalesman;
        this.cdCustomer = cdCustomer;
    }

    /**
     * Fills only reqAmount and remark and leaves the other twelve fields null. With Gson's default
     * settings, those null fields are left out when the object is serialized.
     */
    public ModelCashManagement(String reqAmount, String remark) {
        this.reqAmount = reqAmount;
        this.remark = remark;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * This constructor is needed for new ModelCashManagement() because the constructors declared
     * above remove Java's implicit one.
     */
    public ModelCashManagement() {
    }

    public String getReqAmount() {
        return reqAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setReqAmount(String reqAmount) {
        this.reqAmount = reqAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCeNumber() {
        return ceNumber;
    }

    public void setCeNumber(String ceNumber) {
        this.ceNumber = ceNumber;
    }

    public String getCdActivity() {
        return cdActivity;
    }

    public void setCdActivity(String cdActivity) {
        this.cdActivity = cdActivity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdExpense() {
        return cdExpense;
    }

    public void setCdExpense(String cdExpense) {
        this.cdExpense = cdExpense;
    }
}
