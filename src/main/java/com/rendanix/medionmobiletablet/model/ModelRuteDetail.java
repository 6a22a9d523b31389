/*
 * Describes one customer stop on a route and serves both as a Gson target and as an object built
 * by hand. Three constructors fill different subsets: code and name only, those plus status and
 * address, or nothing, leaving Gson or setters to fill it. The customer code lives in one field,
 * custCode, reached by two getter and setter pairs. The key object under trnMRouteDetailPK holds
 * its own customer code, and nothing here keeps the two equal.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelRuteDetail {
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("trnMRouteDetailPK")
    private ModelRuteDetailPK detailPK;

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    /**
     * Not annotated, so with Gson's default naming these match only keys spelled like the fields;
     * a top-level cdCustomer key in JSON fills nothing here.
     */
    private String custCode, custName, custAddress,takingOrderNumber;
    @SerializedName("status")
    private String status;

    public ModelRuteDetail(String cdCustomer, String status, String custName, String custAddress){
        this.custCode = cdCustomer;
        this.status = status;
        this.custName = custName;
        this.custAddress = custAddress;
    }

    /**
     * Leaves status, address and order number null, so callers must handle null from those
     * getters.
     */
    public ModelRuteDetail(String cdCustomer, String custName){
        this.custCode = cdCustomer;
        this.custName = custName;
    }

    public ModelRuteDetail(){}


    public String getCustCode() {
        return custCode;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress;
    }

    public String getTakingOrderNumber() {
        return takingOrderNumber;
    }

    /**
     * Reads the same custCode field as getCustCode; setCdCustomer likewise writes custCode.
     */
    public String getCdCustomer() {
        return custCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setTakingOrderNumber(String takingOrderNumber) {
        this.takingOrderNumber = takingOrderNumber;
    }

    public void setCdCustomer(String cdCustomer){
        this.custCode = cdCustomer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ModelRuteDetailPK getDetailPK() {
        return detailPK;
    }

    public void setDetailPK(ModelRuteDetailPK detailPK) {
        this.detailPK = detailPK;
    }
}
