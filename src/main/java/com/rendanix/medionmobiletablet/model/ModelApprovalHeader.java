/*
 * Holds the header of an approval, mapped to JSON by Gson: status, keys and requester, plus
 * optional remark, PO, branch and customer data. The four-argument constructor sets status, both
 * ids and the requester name, and the seven-argument one adds branch, customer code and customer
 * name. remark, ponumber, podate, cdUserRequest and the update stamps are filled only by Gson or
 * by the setters.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelApprovalHeader {

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    /**
     * Takes approvalId before approvedId, the reverse of the order in ModelApproval's
     * constructors. Code that copies values between the two classes must match them by name, not
     * by position.
     */
    public ModelApprovalHeader(String status, String approvalId, String approvedId, String userReqName) {
        this.status = status;
        this.approvalId = approvalId;
        this.approvedId = approvedId;
        this.userReqName = userReqName;
    }
    public ModelApprovalHeader(String status, String approvalId, String approvedId, String userReqName, String branch, String cdcustomer, String customername) {
        this.status = status;
        this.approvalId = approvalId;
        this.approvedId = approvedId;
        this.userReqName = userReqName;
        this.branch = branch;
        this.cdcustomer = cdcustomer;
        this.customername = customername;
    }
    /**
     * Has no annotation, so it travels under the key userReqName. ModelApprovDetailGetAndPost
     * carries the requester name under userRequestName instead, so the two do not map onto each
     * other.
     */
    private String userReqName;

    public String getUserReqName() {
        return userReqName;
    }

    public void setUserReqName(String userReqName) {
        this.userReqName = userReqName;
    }

    @SerializedName("cdUserRequest")
    private String cdUserRequest;

    public String getCdUserRequest() {
        return cdUserRequest;
    }

    public void setCdUserRequest(String cdUserRequest) {
        this.cdUserRequest = cdUserRequest;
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


    @SerializedName("status")
    private String status;
    /**
     * Uses the same mapping as ModelApproval: approvalId reads cdSalesAsal, and approvedId reads
     * soNumber.
     */
    @SerializedName("cdSalesAsal")
    private String approvalId;
    @SerializedName("soNumber")
    private String approvedId;

    @SerializedName("remark")
    private String remark;

    @SerializedName("ponumber")
    private String ponumber;

    @SerializedName("podate")
    private String podate;

    @SerializedName("branch")
    private String branch;

    /**
     * The key cdcustomer matches ModelApprovDetailGetAndPost, but customername below is all lower
     * case, unlike customerName in the other approval classes. Gson keys are case-sensitive, so
     * those two spellings do not map to each other.
     */
    @SerializedName("cdcustomer")
    private String cdcustomer;

    @SerializedName("customername")
    private String customername;

    public String getStatus() {
        return status;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public String getApprovedId() {
        return approvedId;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setApprovedId(String approvedId) {
        this.approvedId = approvedId;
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

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }
}
