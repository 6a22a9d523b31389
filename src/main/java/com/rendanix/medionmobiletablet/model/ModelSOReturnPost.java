/*
 * Holds a returned sales-order header for upload. Only the @SerializedName fields decide the JSON,
 * so the accessors serve Java callers alone. Six fields (cdBranch, cdWarehouse and the four update
 * and status values) have setters but no getters, and they can still be sent because Gson reads
 * fields directly.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * SO return header sent without a key resource, so Gson writes the body from the annotated
 * fields. Fields left null are left out of the JSON.
 */
public class ModelSOReturnPost {
    /**
     * Each annotation repeats its field name; renaming a field keeps its JSON key only while the
     * annotation string is left unchanged.
     */
    @SerializedName("soNumber")
    private String soNumber;
    @SerializedName("soDate")
    private String soDate;
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("cdCustomer")
    private String cdCustomer;
    @SerializedName("cdWarehouse")
    private String cdWarehouse;
    @SerializedName("cdSalesman")
    private String cdSalesman;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * Like the other values, the upload status is free text; nothing here restricts it to a set of
     * codes.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public String getSoDate() {
        return soDate;
    }

    public void setSoDate(String soDate) {
        this.soDate = soDate;
    }

    /**
     * There is no getter here, so once set, the branch is visible only in the serialized JSON.
     */
    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public void setCdWarehouse(String cdWarehouse) {
        this.cdWarehouse = cdWarehouse;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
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
}
