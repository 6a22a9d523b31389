/*
 * Immutable upload copy of a fuel purchase: the constructor sets ten Strings once, and only
 * getters follow. It matches ModelTrnBbm without its post flag, so the body carries the record
 * data but no local post state.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * Upload form of a PEMBELIAN_BBM row. ServicePostRecord builds the body from the String getters,
 * so each getter name gives one JSON key (getKmStand -> "kmStand").
 */
public class ModelTrnBbmPost {
    /**
     * Fields are never reassigned after construction, so one instance always sends the same
     * values.
     */
    private String transNumber;
    private String transDate;
    private String cdSalesman;
    private String cdVehicle;
    private String kmStand;
    private String volume;
    private String amount;
    private String remark;
    private String userUpdate;
    private String dateUpdate;

    /**
     * Parameters follow the order of ModelTrnBbm's constructor with hasPost removed; since every
     * argument is a String, a swapped pair compiles and sends values under the wrong keys.
     */
    public ModelTrnBbmPost(String transNumber, String transDate, String cdSalesman, String cdVehicle, String kmStand,
                           String volume, String amount, String remark, String userUpdate, String dateUpdate) {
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
    }

    public String getTransNumber() {
        return transNumber;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public String getCdVehicle() {
        return cdVehicle;
    }

    public String getKmStand() {
        return kmStand;
    }

    public String getVolume() {
        return volume;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }
}
