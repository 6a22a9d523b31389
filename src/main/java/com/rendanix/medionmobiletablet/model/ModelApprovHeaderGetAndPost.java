/*
 * Plain Gson model whose fields carry their JSON keys in annotations, so renaming a field changes
 * nothing on the wire while changing an annotation does. Some fields are one-way in Java: remark,
 * ponumber and podate have getters only and are filled by parsing, while userUpdate and
 * uploadStatus have setters only and are written by code before sending.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an approval header, read from and written back to the web service with the
 * same keys as ModelApprovalHeader ("soNumber", "cdSalesAsal", lowercase "ponumber", "podate").
 */
public class ModelApprovHeaderGetAndPost {

    @SerializedName("soNumber")
    private String soNumber;
    @SerializedName("cdSalesAsal")
    private String cdSalesAsal;
    @SerializedName("status")
    private String status;
    @SerializedName("cdUserRequest")
    private String cdUserRequest;
    @SerializedName("userRequestName")
    private String userRequestName;
    @SerializedName("remark")
    private String remark;
    /**
     * Keep the key lowercase as shown; a camelCase key would leave the field null on reading.
     */
    @SerializedName("ponumber")
    private String ponumber;
    @SerializedName("podate")
    private String podate;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * Read by nothing here; Gson still serializes it from the field, so a value set on it goes out
     * with the header.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public String getCdSalesAsal() {
        return cdSalesAsal;
    }

    public void setCdSalesAsal(String cdSalesAsal) {
        this.cdSalesAsal = cdSalesAsal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCdUserRequest() {
        return cdUserRequest;
    }

    public void setCdUserRequest(String cdUserRequest) {
        this.cdUserRequest = cdUserRequest;
    }

    public String getUserRequestName() {
        return userRequestName;
    }

    public void setUserRequestName(String userRequestName) {
        this.userRequestName = userRequestName;
    }

    /**
     * No setter: a remark only arrives from parsed JSON and is written out again as it came.
     */
    public String getRemark() {
        return remark;
    }

    public String getPonumber() {
        return ponumber;
    }

    public String getPodate() {
        return podate;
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

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
