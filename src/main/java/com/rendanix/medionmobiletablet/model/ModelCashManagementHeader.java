/*
 * Holds one header record of fourteen text values. Twelve are bound to JSON keys by
 * @SerializedName, and with Gson's default naming hasPost and uploadStatus use their field names
 * as keys. Two of the annotated fields differ from their keys: date is read and written as
 * "ceDate" and remark as "ceRemark". Two constructors fill different subsets of the fields, and
 * the accessors pass values through unchanged.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCashManagementHeader {
    @SerializedName("ceNumber")
    private String ceNumber;

    @SerializedName("cdSales")
    private String cdSales;

    /**
     * The JSON key is "ceDate", while the field and its accessors use date. dateTrans below is a
     * separate value bound to "dateTrans".
     */
    @SerializedName("ceDate")
    private String date;

    /**
     * No constructor sets remark, so it is null unless setRemark runs or the JSON carries
     * "ceRemark".
     */
    @SerializedName("ceRemark")
    private String remark;

    @SerializedName("cdBranch")
    private String cdBranch;

    /**
     * hasPost is set only by the eight-argument constructor or by setHasPost; the other two
     * constructors leave it null.
     */
    private String hasPost;

    @SerializedName("dateTrans")
    private String dateTrans;

    @SerializedName("refNumber")
    private String refNumber;

    @SerializedName("cdVehicle")
    private String cdVehicle;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    @SerializedName("cdCurrency")
    private String cdCurrency;

    private String uploadStatus;

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * The parameter order (cdBranch, refNumber, cdCurrency, ceNumber, date, cdSalesman, cdVehicle,
     * hasPost) differs from the field order, and the cdSalesman argument is stored in cdSales.
     * Because every parameter is a String, swapped arguments still compile. remark, dateTrans,
     * dateUpdate, timeUpdate, userUpdate and uploadStatus stay null.
     */
    public ModelCashManagementHeader(String cdBranch, String refNumber, String cdCurrency, String ceNumber, String date, String cdSalesman, String cdVehicle, String hasPost) {
        this.ceNumber = ceNumber;
        this.cdBranch = cdBranch;
        this.refNumber = refNumber;
        this.cdCurrency = cdCurrency;
        this.date = date;
        this.cdSales = cdSalesman;
        this.cdVehicle = cdVehicle;
        this.hasPost = hasPost;
    }

    /**
     * Fills only cdBranch and refNumber and leaves the other twelve fields null.
     */
    public ModelCashManagementHeader(String cdBranch, String refNumber) {
        this.cdBranch = cdBranch;
        this.refNumber = refNumber;
    }

    /**
     * This constructor is needed for new ModelCashManagementHeader() because the two constructors
     * above remove Java's implicit one.
     */
    public ModelCashManagementHeader() {
    }

    public String getCeNumber() {
        return ceNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public void setCeNumber(String ceNumber) {
        this.ceNumber = ceNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCdSales() {
        return cdSales;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getDateTrans() {
        return dateTrans;
    }

    public void setDateTrans(String dateTrans) {
        this.dateTrans = dateTrans;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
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

    public String getCdCurrency() {
        return cdCurrency;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }
}
