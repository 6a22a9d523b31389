/*
 * Holds one route plan as a Gson-mapped data object: totals and audit strings, an upload status, a
 * nested key object and a list of route entries. Every getter and setter only reads or writes its
 * own field. Nothing here keeps the top-level salesman code and plan date in step with the copies
 * inside the nested key.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class ModelRoutePlan {
    public Vector<ModelRouteAll> getRouteAllList() {
        return routeAllList;
    }

    /**
     * With Gson's default naming this maps to a JSON key of the same name; the getter returns the
     * stored Vector itself, so callers that change it change this plan.
     */
    private Vector<ModelRouteAll> routeAllList;
    /**
     * Separate from the same-named fields in RoutePlanPk; JSON that sends these values under
     * trnMRoutePlanPK fills only the nested copy and leaves these null.
     */
    private String cdSalesman;
    private String datePlan;
    @SerializedName("sumPlan")
    private String sumPlan;
    @SerializedName("actual")
    private String actual;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    private String uploadStatus;

    public void setRouteAllList(Vector<ModelRouteAll> routeAllList) {
        this.routeAllList = routeAllList;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getDatePlan() {
        return datePlan;
    }

    public void setDatePlan(String datePlan) {
        this.datePlan = datePlan;
    }

    public RoutePlanPk getTrnMRoutePlanPK() {
        return trnMRoutePlanPK;
    }

    public void setTrnMRoutePlanPK(RoutePlanPk trnMRoutePlanPK) {
        this.trnMRoutePlanPK = trnMRoutePlanPK;
    }

    @SerializedName("trnMRoutePlanPK")
    private RoutePlanPk trnMRoutePlanPK;

    /**
     * Non-static inner class, so each instance belongs to an enclosing ModelRoutePlan; Gson fills
     * it from the trnMRoutePlanPK JSON object.
     */
    public class RoutePlanPk{
        @SerializedName("cdSalesman")
        private String cdSalesman;
        @SerializedName("datePlan")
        private String datePlan;

        public String getCdSalesman() {
            return cdSalesman;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

        public String getDatePlan() {
            return datePlan;
        }

        public void setDatePlan(String datePlan) {
            this.datePlan = datePlan;
        }
    }

    public String getSumPlan() {
        return sumPlan;
    }

    public void setSumPlan(String sumPlan) {
        this.sumPlan = sumPlan;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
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
}
