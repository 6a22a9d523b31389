/*
 * Receives a record whose JSON nests cdExpense, cdActivity and ceNumber under
 * "trnMClaimExpenseDetailPK" and carries seven more text values beside that object. All ten names
 * also occur as keys or field names in ModelCashManagement. Gson fills modelPK with a
 * ModelCashManagementDetailPK, so those three values are read through getModelPK(), which returns
 * null when the nested object is absent. Nothing is computed, and the accessors pass values
 * through.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCashManagementDetailGet {

    /**
     * Gson binds this field by reflection, so the nested key comes from this annotation; the name
     * modelPK never appears in the JSON.
     */
    @SerializedName("trnMClaimExpenseDetailPK")
    private ModelCashManagementDetailPK modelPK;

    @SerializedName("activityName")
    private String activityName;

    @SerializedName("remark")
    private String remark;

    @SerializedName("amount")
    private String amount;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    /**
     * Returns the nested object itself rather than a copy, so changes made through its setters
     * show up in this record.
     */
    public ModelCashManagementDetailPK getModelPK() {
        return modelPK;
    }

    public void setModelPK(ModelCashManagementDetailPK modelPK) {
        this.modelPK = modelPK;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * ModelCashManagementDetailGet. Code outside that class creates one with outer.new
     * ModelCashManagementDetailPK().
     */
    public class ModelCashManagementDetailPK {
        @SerializedName("cdExpense")
        private String cdExpense;
        @SerializedName("cdActivity")
        private String cdActivity;
        @SerializedName("ceNumber")
        private String ceNumber;

        public String getCeNumber() {
            return ceNumber;
        }

        public String getCdExpense() {
            return cdExpense;
        }

        public String getCdActivity() {
            return cdActivity;
        }

        public void setCeNumber(String ceNumber) {
            this.ceNumber = ceNumber;
        }

        public void setCdExpense(String cdExpense) {
            this.cdExpense = cdExpense;
        }

        public void setCdActivity(String cdActivity) {
            this.cdActivity = cdActivity;
        }
    }
}
