/*
 * Holds header data serialised to JSON, with sixteen string fields, each bound by @SerializedName
 * to a key identical to its field name. It covers the branch, the number, three customer codes,
 * the warehouse, a remark, order and delivery dates, a route, a reason code, a salesman, the
 * update fields and an upload status. Nothing is computed or validated here: callers fill the
 * fields through setters, starting from the implicit no-argument constructor where every field is
 * null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelTOHeaderPost {
    /**
     * Because each annotation repeats its field name, renaming a field in code leaves the JSON key
     * unchanged, while changing an annotation changes the key written to JSON.
     */
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("toNumb")
    private String toNumb;
    /**
     * The order, delivery and invoice customer codes are independent fields, so nothing here keeps
     * them equal.
     */
    @SerializedName("cdCustomerOrder")
    private String cdCustomerOrder;
    @SerializedName("cdCustomerDelivery")
    private String cdCustomerDelivery;
    @SerializedName("cdCustomerInvoice")
    private String cdCustomerInvoice;
    @SerializedName("cdWarehouse")
    private String cdWarehouse;
    @SerializedName("remark1")
    private String remark1;
    @SerializedName("orderDate")
    private String orderDate;
    /**
     * dateUpdate, timeUpdate and userUpdate are separate strings; no combined timestamp is formed
     * and no format is enforced.
     */
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * uploadStatus sits beside the update fields but gets no value from this class; whoever builds
     * the object decides what it holds.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;
    @SerializedName("route")
    private String route;
    /**
     * cdReason and dlvDate are ordinary strings that may be left unset. Gson by default skips null
     * fields when serialising unless it is configured to serialise nulls, so an unset field is
     * left out of the JSON.
     */
    @SerializedName("cdReason")
    private String cdReason;
    @SerializedName("dlvDate")
    private String dlvDate;
    @SerializedName("cdSalesman")
    private String cdSalesman;

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getToNumb() {
        return toNumb;
    }

    public void setToNumb(String toNumb) {
        this.toNumb = toNumb;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getCdCustomerOrder() {
        return cdCustomerOrder;
    }

    public void setCdCustomerOrder(String cdCustomerOrder) {
        this.cdCustomerOrder = cdCustomerOrder;
    }

    public String getCdCustomerDelivery() {
        return cdCustomerDelivery;
    }

    public void setCdCustomerDelivery(String cdCustomerDelivery) {
        this.cdCustomerDelivery = cdCustomerDelivery;
    }

    public String getCdCustomerInvoice() {
        return cdCustomerInvoice;
    }

    public void setCdCustomerInvoice(String cdCustomerInvoice) {
        this.cdCustomerInvoice = cdCustomerInvoice;
    }

    public String getCdWarehouse() {
        return cdWarehouse;
    }

    public void setCdWarehouse(String cdWarehouse) {
        this.cdWarehouse = cdWarehouse;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getCdReason() {
        return cdReason;
    }

    public void setCdReason(String cdReason) {
        this.cdReason = cdReason;
    }

    public String getDlvDate() {
        return dlvDate;
    }

    public void setDlvDate(String dlvDate) {
        this.dlvDate = dlvDate;
    }
}
