/*
 * Holds one vehicle record, filled either by Gson from JSON through the @SerializedName keys or by
 * one of the three value constructors, and read back through plain getters and setters. Every
 * value, including the Km and time values, is a String, so any arithmetic or comparison on them
 * happens in callers after parsing. The constructors cover only identity, usage and maintenance
 * fields, so the salesman, branch, description and update-audit fields stay null until a setter or
 * deserialization fills them.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelVehicle {
    @SerializedName("cdSalesman")
    private String cdSalesman;
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("noPol")
    private String noPol;
    @SerializedName("cdVehicle")
    private String cdVehicle;
    /**
     * The Java field is desc but the JSON key is description, so getDesc and setDesc are the
     * accessors for that key.
     */
    @SerializedName("description")
    private String desc;
    @SerializedName("lastUsed")
    private String lastUsed;
    @SerializedName("startKm")
    private String startKm;
    @SerializedName("endKm")
    private String endKm;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;

    /**
     * Sets only noPol and cdVehicle, and every other field starts as null.
     */
    public ModelVehicle(String noPol, String cdVehicle) {
        this.noPol = noPol;
        this.cdVehicle = cdVehicle;
    }

    /**
     * The lastKm parameter is stored in endKm, the field serialized under the endKm key. The
     * maintenance fields are left null.
     */
    public ModelVehicle(String noPol, String cdVehicle, String lastUsed, String startKm, String lastKm, String startTime, String endTime){
        this.noPol = noPol;
        this.cdVehicle = cdVehicle;
        this.lastUsed = lastUsed;
        this.startKm = startKm;
        this.endKm = lastKm;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * These fields are declared between the constructors but behave like any other field. No
     * constructor assigns these three, so their values come only from setters or JSON.
     */
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    @SerializedName("lastMaintenance")
    private String lastMaintenance;
    @SerializedName("nextMaintenance")
    private String nextMaintenance;
    /**
     * The JSON key is kmservis, while the field and its accessors are spelled kmservice. The
     * ten-argument constructor takes the value as its kmservis parameter.
     */
    @SerializedName("kmservis")
    private String kmservice;

    /**
     * Assigns the same seven fields as the previous constructor, again with lastKm going to endKm,
     * then adds lastMaintenance, nextMaintenance and kmservice.
     */
    public ModelVehicle(String noPol, String cdVehicle, String lastUsed, String startKm, String lastKm, String startTime, String endTime, String lastMaintenance, String nextMaintenance, String kmservis) {
        this.noPol = noPol;
        this.cdVehicle = cdVehicle;
        this.lastUsed = lastUsed;
        this.startKm = startKm;
        this.endKm = lastKm;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastMaintenance = lastMaintenance;
        this.nextMaintenance = nextMaintenance;
        this.kmservice = kmservis;
    }

    /**
     * Gives Gson and callers an empty instance with all fields null, ready for setters.
     */
    public ModelVehicle() {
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

    public String getNoPol() {
        return noPol;
    }

    public void setNoPol(String noPol) {
        this.noPol = noPol;
    }

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setLastUsed(String lastUsed) {
        this.lastUsed = lastUsed;
    }

    public String getLastUsed() {
        return lastUsed;
    }

    public void setEndKm(String endKm) {
        this.endKm = endKm;
    }

    public String getEndKm() {
        return endKm;
    }

    public String getStartKm() {
        return startKm;
    }

    public void setStartKm(String startKm) {
        this.startKm = startKm;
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

    public String getLastMaintenance() {
        return lastMaintenance;
    }

    public void setLastMaintenance(String lastMaintenance) {
        this.lastMaintenance = lastMaintenance;
    }

    public String getNextMaintenance() {
        return nextMaintenance;
    }

    public void setNextMaintenance(String nextMaintenance) {
        this.nextMaintenance = nextMaintenance;
    }

    public String getKmservice() {
        return kmservice;
    }

    public void setKmservice(String kmservice) {
        this.kmservice = kmservice;
    }
}
