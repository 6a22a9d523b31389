/*
 * Plain data holder for one trip row: every value, kilometres and clock times included, is kept as
 * a String and passed through unchecked, and each field has a getter and a setter. There are no
 * Gson annotations, so the keys sent depend on the getter names; renaming a getter renames its key
 * on the wire.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * AR_DEP trip row sent with PUT. ServicePostRecord names the keys after the getters, so they match
 * ModelArDepGet2 ("startKm", "endKm", "cdVehicle"); cdSalesman and toDate form the key that
 * pk_ardep moves into "trnMArDepPK".
 */
public class ModelArDepPost {
    private String cdSalesman, toDate, startKm, endKm, cdVehicle, startTime, endTime, remark,
            dateUpdate, timeUpdate, userUpdate, uploadStatus;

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

    /**
     * No check that endKm is at least startKm happens here; both strings are stored as given.
     */
    public String getStartKm() {
        return startKm;
    }

    public void setStartKm(String startKm) {
        this.startKm = startKm;
    }

    public String getEndKm() {
        return endKm;
    }

    public void setEndKm(String endKm) {
        this.endKm = endKm;
    }

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Like dateUpdate, timeUpdate and userUpdate, this is stored as given with no default, so a
     * value never set stays null.
     */
    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
