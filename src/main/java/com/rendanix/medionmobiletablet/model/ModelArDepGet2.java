/*
 * Flat Gson target for the same record as ModelArDepGet: salesman code, toDate, kilometre
 * readings, vehicle code, times, remark, update stamps and upload status each map to a top-level
 * JSON key. Each field is a plain String with a getter and setter, and the vehicle code is
 * reachable under two accessor names backed by one field.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelArDepGet2 {

    @SerializedName("cdSalesman")
    private String cdSalesman;

    /**
     * The JSON key toDate keeps its own name here, whereas ModelArDepGet stores it as
     * takingOrderDate inside its nested key object.
     */
    @SerializedName("toDate")
    private String toDate;

    @SerializedName("startKm")
    private String startKM; //startKm
    @SerializedName("endKm")
    private String endKM;   //endKm

    @SerializedName("cdVehicle")
    private String cdVehicle;

    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("remark")
    private String remark;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("uploadStatus")
    private String uploadStatus;

    public String getStartKM() {
        return startKM;
    }

    public String getEndKM() {
        return endKM;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
    }

    /**
     * getVehicleCode and setVehicleCode read and write cdVehicle itself, so these accessors and
     * the cdVehicle ones always agree; unlike ModelArDep there is no second field to keep in step.
     */
    public String getVehicleCode() {
        return cdVehicle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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

    public void setStartKM(String startKM) {
        this.startKM = startKM;
    }

    public void setEndKM(String endKM) {
        this.endKM = endKM;
    }

    public void setVehicleCode(String vehicleCode) {
        this.cdVehicle = vehicleCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setRemark(String remark) {this.remark = remark;}

    public String getRemark() {return remark;}
}
