/*
 * Carries a reason record in two shapes: a reason-list entry (id, description, type), or a reason
 * logged against a customer and salesman on a date. Both shapes also hold update and upload
 * stamps. Gson maps each field to its JSON key through @SerializedName, and can use the
 * no-argument constructor to create instances before filling their fields. All values are strings,
 * held as given without parsing or validation.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelAlasan {

    @SerializedName("cdSalesman")
    private String cdSalesman;
    @SerializedName("cdCustomer")
    private String cdCustomer;

    @SerializedName("reasonId")
    private String reasonId;
    @SerializedName("description")
    private String desc;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * reasonType is read and written under the key typeReason, so the field name and the key do
     * not match.
     */
    @SerializedName("typeReason")
    private String reasonType;

    /**
     * Filled from the dateNow argument of the five-argument constructor; its format is whatever
     * the caller passes.
     */
    @SerializedName("dateAct")
    private String dateAct;

    @SerializedName("activity")
    private String activity;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * The customer code comes before the salesman code, and both are strings, so swapped arguments
     * still compile and each value lands in the other's field. desc, activity, userUpdate and the
     * update and upload stamps stay null.
     */
    public ModelAlasan(String cdCustomer, String cdSalesman, String reasonId, String dateNow, String reasonType) {
        this.cdCustomer = cdCustomer;
        this.cdSalesman = cdSalesman;
        this.reasonId = reasonId;
        this.dateAct = dateNow;
        this.reasonType = reasonType;
    }

    /**
     * Builds a reason-list entry; cdSalesman, cdCustomer and dateAct stay null.
     */
    public ModelAlasan(String reasonId, String desc, String reasonType) {
        this.reasonId = reasonId;
        this.desc = desc;
        this.reasonType = reasonType;
    }

    /**
     * Gives an empty instance, for Gson or for filling through the setters.
     */
    public ModelAlasan() {
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getActivity() {
        return activity;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getDateAct() {
        return dateAct;
    }

    public void setDateAct(String dateAct) {
        this.dateAct = dateAct;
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
    public String getReasonType() {
        return reasonType;
    }
    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }
}
