/*
 * Holds one approval entry for display and for JSON. Several of its fields are mapped by Gson
 * under keys that differ from the field names. Both value constructors fill the same core fields,
 * and the longer one adds remark and PO data. The no-argument constructor leaves everything null
 * for Gson or the setters. No constructor sets approvedStatus or approvalType.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelApproval {

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;


    /**
     * Leaves remark, ponumber and podate null. approvedId comes before approvalId and both are
     * strings, so swapping them still compiles and stores the soNumber and cdSalesAsal values in
     * each other's fields.
     */
    public ModelApproval(String customerName, String docDate, String approvedId, String approvalId, String note, String userReqName) {
        this.customerName = customerName;
        this.docDate = docDate;
        this.approvedId = approvedId;
        this.approvalId = approvalId;
        this.note = note;
        this.userReqName = userReqName;
    }

    public ModelApproval(String customerName, String docDate, String approvedId, String approvalId, String note, String userReqName, String remark, String ponumber, String podate) {
        this.customerName = customerName;
        this.docDate = docDate;
        this.approvedId = approvedId;
        this.approvalId = approvalId;
        this.note = note;
        this.userReqName = userReqName;
        this.remark = remark;
        this.ponumber = ponumber;
        this.podate = podate;
    }

    private String userReqName;

    public String getUserReqName() {
        return userReqName;
    }

    public void setUserReqName(String userReqName) {
        this.userReqName = userReqName;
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

    public ModelApproval() {
    }

    /**
     * Mapped to cdSalesAsal, while approvedId below is mapped to soNumber. The JSON key, not the
     * field name, decides which value lands where.
     */
    @SerializedName("cdSalesAsal")
    private String approvalId;
    @SerializedName("soNumber")
    private String approvedId;
    @SerializedName("customerName")
    private String customerName;
    /**
     * docDate is read from the key soDate, and note below is read from notes.
     */
    @SerializedName("soDate")
    private String docDate;
    private String approvedStatus;
    @SerializedName("notes")
    private String note;

    @SerializedName("remark")
    private String remark;

    @SerializedName("ponumber")
    private String ponumber;

    @SerializedName("podate")
    private String podate;

    private String approvalType;

    public String getApprovalType() {
        return approvalType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getApprovedStatus() {
        return approvedStatus;
    }

    public String getDocDate() {
        return docDate;
    }

    public String getNote() {
        return note;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setApprovedStatus(String approvedStatus) {
        this.approvedStatus = approvedStatus;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApprovedId() {
        return approvedId;
    }

    public void setApprovedId(String approvedId) {
        this.approvedId = approvedId;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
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
}
