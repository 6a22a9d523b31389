/*
 * Gson target for a record carrying kilometre readings, vehicle code, start and end times, remark,
 * update stamps and an upload status. The salesman code and date sit in a nested object under the
 * key trnMArDepPK, reached through getModelPK, while the other values are flat fields bound to
 * their SerializedName keys. ModelArDepGet2 holds the same values with the salesman code and date
 * flattened to the top level.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelArDepGet {

    /**
     * If the JSON has no trnMArDepPK object, Gson leaves this null, so callers must check
     * getModelPK before reading the salesman code or date.
     */
    @SerializedName("trnMArDepPK")
    private ModelPKArDep modelPK;
    @SerializedName("startKm")
    private String startKM; //startKm
    @SerializedName("endKm")
    private String endKM;   //endKm

    /**
     * JSON key cdVehicle lands in a field named vehicleCode, so Java and JSON names differ here.
     */
    @SerializedName("cdVehicle")
    private String vehicleCode;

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
    /**
     * Every value, including the upload status, is kept as a raw String; nothing in this class
     * parses, defaults or validates it.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;

    /**
     * Holds the two values of the nested key object; the JSON key toDate is stored in
     * takingOrderDate and returned by getTakingOrderDate.
     */
    public class ModelPKArDep {
        @SerializedName("cdSalesman")
        private String cdSalesman;

        @SerializedName("toDate")
        private String takingOrderDate;

        public String getCdSalesman() {
            return cdSalesman;
        }

        public String getTakingOrderDate() {
            return takingOrderDate;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

        public void setTakingOrderDate(String takingOrderDate) {
            this.takingOrderDate = takingOrderDate;
        }
    }

    public ModelPKArDep getModelPK() {
        return modelPK;
    }

    public void setModelPK(ModelPKArDep modelPK) {
        this.modelPK = modelPK;
    }

    public String getStartKM() {
        return startKM;
    }

    public String getEndKM() {
        return endKM;
    }

    public String getVehicleCode() {
        return vehicleCode;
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
        this.vehicleCode = vehicleCode;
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
