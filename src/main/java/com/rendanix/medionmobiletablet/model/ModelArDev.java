/*
 * Holds the same kind of string values as ModelArDep without the vehicle number and maintenance
 * fields: order number, salesman and vehicle codes, date, kilometre readings, times, remark and
 * update stamps. Unlike ModelArDep, every setter writes only its own field. Each similarly named
 * pair (salesmanCode and cdSalesman, vehicleCode and cdVehicle, takingOrderDate and toDate,
 * takingOrderNo and toNumber, time and startTime) is therefore independent. Code that fills one
 * half of a pair and reads the other gets null.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelArDev {

    private String takingOrderNo;
    private String salesmanCode,cdSalesman;
    private String vehicleCode,cdVehicle;
    private String takingOrderDate, startKM, endKM, toDate;
    private String toNumber;
    private String time,startTime;
    private String endTime;
    private String remark;
    private String dateUpdate,timeUpdate,userUpdate;

    /**
     * Fills takingOrderNo, salesmanCode, takingOrderDate, startKM, vehicleCode and time only;
     * cdSalesman, cdVehicle, toDate, toNumber, startTime and endKM stay null until their setters
     * run.
     */
    public ModelArDev(String takingOrderNo, String salesmanCode, String takingOrderDate, String StartKM, String vehicleCode, String time) {
        this.takingOrderNo = takingOrderNo;
        this.salesmanCode = salesmanCode;
        this.takingOrderDate = takingOrderDate;
        this.startKM = StartKM;
        this.vehicleCode = vehicleCode;
        this.time = time;
    }

    /**
     * Sets order number, end reading and time; salesman, vehicle, date and start reading stay
     * null.
     */
    public ModelArDev(String takingOrderNo, String endKM, String time) {
        this.takingOrderNo = takingOrderNo;
        this.endKM = endKM;
        this.time = time;
    }

    public ModelArDev() {
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
     * Writes time alone and leaves startTime untouched, unlike ModelArDep.setTime, which fills
     * both.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public String getTakingOrderNo() {
        return takingOrderNo;
    }

    public String getSalesmanCode() {
        return salesmanCode;
    }

    public String getTakingOrderDate() {
        return takingOrderDate;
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

    /**
     * Leaves toNumber unchanged; setToNumber likewise leaves takingOrderNo unchanged, so the two
     * can differ.
     */
    public void setTakingOrderNo(String takingOrderNo) {
        this.takingOrderNo = takingOrderNo;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }

    public void setTakingOrderDate(String takingOrderDate) {
        this.takingOrderDate = takingOrderDate;
    }

    public void setStartKM(String StartKM) {
        this.startKM = StartKM;
    }

    public void setEndKM(String endKM) {
        this.endKM = endKM;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public void setRemark(String remark) {this.remark = remark;}

    public String getRemark() {return remark;}

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    /**
     * Independent of salesmanCode: setting one does not change what getSalesmanCode or
     * getCdSalesman returns for the other.
     */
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
