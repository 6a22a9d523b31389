/*
 * Represents one route header: taking-order number and date, plan and actual strings, salesman
 * code, audit strings and the list of stop details. Gson fills it through the no-argument
 * constructor and the annotated fields, and other code fills it through the two filling
 * constructors. The details Vector is stored and returned by reference, so the header and its
 * caller share one list.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class ModelRuteHeader {
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    private String takingOrderNo,takingOrderDate,cdSalesman;
    private Vector<ModelRuteDetail> vRuteDetail;
    @SerializedName("plan")
    private String plan;
    /**
     * The field is spelled aktual but reads and writes the JSON key actual; renaming the field
     * needs no JSON change, while changing the annotation does.
     */
    @SerializedName("actual")
    private String aktual;

    public ModelRuteHeader(String takingOrderNo, String takingOrderDate, String plan, String aktual, Vector<ModelRuteDetail> vRuteDetail,String cdSalesman) {
        this.takingOrderNo = takingOrderNo;
        this.takingOrderDate = takingOrderDate;
        this.vRuteDetail = vRuteDetail;
        this.plan = plan;
        this.aktual = aktual;
        this.cdSalesman = cdSalesman;
    }

    public ModelRuteHeader() {
    }

    /**
     * Same as the six-argument constructor minus cdSalesman, which stays null until setCdSalesman
     * is called.
     */
    public ModelRuteHeader(String takingOrderNo, String takingOrderDate, String plan, String aktual, Vector<ModelRuteDetail> detail) {
        this.takingOrderNo = takingOrderNo;
        this.takingOrderDate = takingOrderDate;
        this.vRuteDetail = detail;
        this.plan = plan;
        this.aktual = aktual;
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

    public String getPlan() {
        return plan;
    }

    public String getAktual() {
        return aktual;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setAktual(String aktual) {
        this.aktual = aktual;
    }

    /**
     * Returns the stored Vector itself, so adding or removing details through it alters this
     * header.
     */
    public Vector<ModelRuteDetail> getvRuteDetail() {
        return vRuteDetail;
    }

    public void setvRuteDetail(Vector<ModelRuteDetail> vRuteDetail) {
        this.vRuteDetail = vRuteDetail;
    }

    public String getTakingOrderNo() {
        return takingOrderNo;
    }

    public String getTakingOrderDate() {
        return takingOrderDate;
    }

    public void setTakingOrderNo(String takingOrderNo) {
        this.takingOrderNo = takingOrderNo;
    }

    public void setTakingOrderDate(String takingOrderDate) {
        this.takingOrderDate = takingOrderDate;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }
}
