/*
 * Holds one approval detail record for both reading and sending JSON, with every field a string
 * that Gson maps by key. It carries the cdSalesAsal, soNumber and soDate keys, salesman and
 * customer codes, PO data, requester code and name, notes, remark and update stamps. No
 * constructor is declared, so the implicit no-argument one is used and every field starts null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelApprovDetailGetAndPost {

    @SerializedName("cdSalesAsal")
    private String cdSalesAsal;
    @SerializedName("soNumber")
    private String soNumber;
    @SerializedName("soDate")
    private String soDate;
    @SerializedName("cdSalesman")
    private String cdSalesman;
    /**
     * The key is cdcustomer in lower case, unlike cdCustomer in ModelAlasan. Gson matches keys
     * case-sensitively, so JSON written with one spelling does not fill a field expecting the
     * other.
     */
    @SerializedName("cdcustomer")
    private String cdcustomer;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("branch")
    private String branch;
    @SerializedName("notes")
    private String notes;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("remark")
    private String remark;
    /**
     * ponumber and podate are spelled the same way in ModelApproval and ModelApprovalHeader, so
     * one JSON object can fill these fields in all three classes.
     */
    @SerializedName("ponumber")
    private String ponumber;
    @SerializedName("podate")
    private String podate;
    /**
     * userRequestName and cdUserRequest are set independently, and nothing here keeps the name and
     * the code consistent with each other.
     */
    @SerializedName("userRequestName")
    private String userRequestName;
    private String uploadStatus;
    @SerializedName("cdUserRequest")
    private String cdUserRequest;

    public String getCdUserRequest() {
        return cdUserRequest;
    }

    public void setCdUserRequest(String cdUserRequest) {
        this.cdUserRequest = cdUserRequest;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUserRequestName() {
        return userRequestName;
    }

    public void setUserRequestName(String userRequestName) {
        this.userRequestName = userRequestName;
    }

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

    public String getSoDate() {
        return soDate;
    }

    public void setSoDate(String soDate) {
        this.soDate = soDate;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPonumber() {
        return ponumber;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getPodate() {
        return podate;
    }

    public void setPodate(String podate) {
        this.podate = podate;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }
}
