/*
 * Holds string values tied to a salesman, a vehicle and a date: an order number, start and end
 * kilometre readings, start and end times, a remark, update stamps and maintenance values. Several
 * values live in two fields under two names, and most setters write both so either getter returns
 * the same value: takingOrderNo and toNumber, salesmanCode and cdSalesman, time and startTime,
 * and, through setCdVehicle only, vehicleCode and cdVehicle. One group of constructors takes the
 * order number with the end reading and time. The other takes salesman, date, start reading and
 * vehicle.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelArDep {

    private String takingOrderNo;
    private String salesmanCode,cdSalesman;
    /**
     * The constructors and setCdVehicle set both vehicleCode and cdVehicle, but setVehicleCode
     * writes only vehicleCode, so after that call the two can hold different values.
     */
    private String vehicleCode,cdVehicle;
    private String startKM;
    private String endKM;
    /**
     * takingOrderDate and toDate are filled together only in the constructors; setTakingOrderDate
     * and setToDate each change their own field alone.
     */
    private String takingOrderDate,toDate;
    private String vehicleNo;
    private String toNumber;
    private String time,startTime;
    private String endTime;
    private String remark;
    private String dateUpdate,timeUpdate,userUpdate;
    /**
     * lastmaintenance, maintcycle and nextMaintenance are filled only through their setters; no
     * constructor sets them and nothing here derives nextMaintenance from the other two.
     */
    private String lastmaintenance;
    private String maintcycle;
    private String nextMaintenance;


    /**
     * Puts the same number in takingOrderNo and toNumber and the same time in time and startTime;
     * salesman, vehicle, date and start reading stay null.
     */
    public ModelArDep(String takingOrderNo, String endKM, String time) {
        this.takingOrderNo = takingOrderNo;
        this.endKM = endKM;
        this.time = time;
        this.startTime = time;
        this.toNumber = takingOrderNo;
    }

    /**
     * Same as the three-argument constructor, plus the remark.
     */
    public ModelArDep(String takingOrderNo, String endKM, String time,String remark) {
        this.takingOrderNo = takingOrderNo;
        this.endKM = endKM;
        this.time = time;
        this.startTime = time;
        this.remark = remark;
        this.toNumber = takingOrderNo;
    }

    /**
     * Copies each paired value into both of its fields, but time is not assigned, so getTime
     * returns null until setTime or setStartTime runs while getStartTime already returns the given
     * start time.
     */
    public ModelArDep(String salesmanCode, String takingOrderDate, String startKM, String endKM, String startTime, String endTime, String cdVehicle) {
        this.salesmanCode = salesmanCode;
        this.cdSalesman = salesmanCode;
        this.takingOrderDate = takingOrderDate;
        this.toDate = takingOrderDate;
        this.startKM = startKM;
        this.endKM = endKM;
        this.startTime = startTime;
        this.endTime = endTime;
        this.vehicleCode = cdVehicle;
        this.cdVehicle = cdVehicle;
    }

    /**
     * Like the seven-argument form without endKM and endTime, except that it also copies startTime
     * into time, so getTime and getStartTime agree from the start.
     */
    public ModelArDep(String salesmanCode, String takingOrderDate, String startKM, String cdVehicle, String startTime) {
        this.salesmanCode = salesmanCode;
        this.cdSalesman = salesmanCode;
        this.takingOrderDate = takingOrderDate;
        this.toDate = takingOrderDate;
        this.startKM = startKM;
        this.vehicleCode = cdVehicle;
        this.cdVehicle = cdVehicle;
        this.time = startTime;
        this.startTime = startTime;
    }

    public ModelArDep() {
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
     * Writes time and startTime together, as setStartTime does, so whichever setter runs last
     * decides both getters.
     */
    public void setTime(String time) {
        this.time = time;
        this.startTime = time;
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
     * Keeps toNumber equal to takingOrderNo; setToNumber mirrors the other way, so the later of
     * the two calls wins for both fields.
     */
    public void setTakingOrderNo(String takingOrderNo) {
        this.takingOrderNo = takingOrderNo;
        this.toNumber = takingOrderNo;
    }

    /**
     * Paired with setCdSalesman, which writes the same two fields, so getSalesmanCode and
     * getCdSalesman always agree after either call.
     */
    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
        this.cdSalesman = salesmanCode;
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

    public String getVehicleNo() {return vehicleNo;}

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
        this.cdVehicle = vehicleCode;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
        this.takingOrderNo = toNumber;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
        this.salesmanCode = cdSalesman;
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

    /**
     * The only setter that writes both vehicleCode and cdVehicle together.
     */
    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
        this.vehicleCode = cdVehicle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        this.time = startTime;
    }

    public String getLastmaintenance() {
        return lastmaintenance;
    }

    public void setLastmaintenance(String lastmaintenance) {
        this.lastmaintenance = lastmaintenance;
    }

    public String getNextMaintenance() {
        return nextMaintenance;
    }

    public String getMaintcycle() {
        return maintcycle;
    }

    public void setMaintcycle(String maintcycle) {
        this.maintcycle = maintcycle;
    }

    public void setNextMaintenance(String nextMaintenance) {
        this.nextMaintenance = nextMaintenance;
    }
}
