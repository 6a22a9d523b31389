/*
 * Gson target for a route record in which the key fields come as a nested ModelRouteAllPK object
 * under trnMRouteAllPK. The remaining fields are flat strings. Unlike ModelRouteAll it is not
 * Parcelable and has no customer name, address or list. Every accessor is a plain read or write
 * with no checks, so fields missing from the JSON stay null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelRouteAllGet {
    //one entity
    @SerializedName("trnMRouteAllPK") private ModelRouteAllPK trnMRouteAllPK;
    /**
     * docNumber has no annotation, so Gson binds it to a top-level docNumber key by field name
     * under its default naming. It is separate from anything inside the nested key object.
     */
    private String docNumber;
    @SerializedName("cdSalesman") private String cdSalesman;
    @SerializedName("datePlan") private String datePlan;
    @SerializedName("cdCustomer") private String cdCustomer;
    @SerializedName("cdVehicle") private String cdVehicle;
    @SerializedName("status") private String status;
    @SerializedName("typeRute") private String typeRute;
    @SerializedName("dateUpdate") private String dateUpdate;
    @SerializedName("timeUpdate") private String timeUpdate;
    @SerializedName("userUpdate") private String userUpdate;
    /**
     * The upload status has no JSON annotation and is set through its setter or by field name;
     * nothing else here changes it.
     */
    private String uploadStatus;

    public ModelRouteAllPK getTrnMRouteAllPK() {
        return trnMRouteAllPK;
    }

    public void setTrnMRouteAllPK(ModelRouteAllPK trnMRouteAllPK) {
        this.trnMRouteAllPK = trnMRouteAllPK;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getDatePlan() {
        return datePlan;
    }

    public void setDatePlan(String datePlan) {
        this.datePlan = datePlan;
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

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeRute() {
        return typeRute;
    }

    public void setTypeRute(String typeRute) {
        this.typeRute = typeRute;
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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
