/*
 * Carries a fuel purchase record between the screens and the local table: number, date, salesman,
 * vehicle, odometer reading, volume, amount, remark, update stamps and a post flag. All eleven
 * values are Strings, so figures such as volume and amount keep their text form, and nothing is
 * validated.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * One PEMBELIAN_BBM (fuel purchase) row as the screens and DaoTrnBbm use it.
 */
public class ModelTrnBbm {
    private String transNumber;
    private String transDate;
    private String cdSalesman;
    private String cdVehicle;
    /**
     * The odometer reading is kept as text; parse it before comparing readings, since string order
     * differs from numeric order ("900" sorts after "1200").
     */
    private String kmStand;
    private String volume;
    private String amount;
    private String remark;
    private String userUpdate;
    private String dateUpdate;
    /**
     * ModelTrnBbmPost has no such field, so converting a record to it drops the post flag.
     */
    private String hasPost;

    /**
     * Takes all eleven values by position. Because they are all Strings, swapping two arguments
     * still compiles and silently stores the wrong column, so this order must match every caller.
     */
    public ModelTrnBbm(String transNumber, String transDate, String cdSalesman, String cdVehicle, String kmStand,
                       String volume, String amount, String remark, String userUpdate, String dateUpdate, String hasPost) {
        this.transNumber = transNumber;
        this.transDate = transDate;
        this.cdSalesman = cdSalesman;
        this.cdVehicle = cdVehicle;
        this.kmStand = kmStand;
        this.volume = volume;
        this.amount = amount;
        this.remark = remark;
        this.userUpdate = userUpdate;
        this.dateUpdate = dateUpdate;
        this.hasPost = hasPost;
    }

    /**
     * Empty form for filling through setters; every field is null until set.
     */
    public ModelTrnBbm() {
    }

    public String getTransNumber() {
        return transNumber;
    }

    public void setTransNumber(String transNumber) {
        this.transNumber = transNumber;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
    }

    public String getKmStand() {
        return kmStand;
    }

    public void setKmStand(String kmStand) {
        this.kmStand = kmStand;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }
}
