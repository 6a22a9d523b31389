/*
 * Maps one activity record received as JSON through Gson onto Java fields, with the record's key
 * fields grouped in a nested object. Each @SerializedName gives the JSON key. Only modelPK is
 * renamed: it reads the object under trnMCompetitorPK, whose four fields are held by the inner
 * ModelKompetitorPK class. Getters and setters only copy references, and nothing is validated.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelKompetitorGet {

    @SerializedName("activityType")
    private String activityType;

    @SerializedName("activity")
    private String activity;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    /**
     * Null when the JSON has no trnMCompetitorPK object, so callers reaching competitorId or the
     * other key parts through getModelPK() must check for null first.
     */
    @SerializedName("trnMCompetitorPK")
    private ModelKompetitorPK modelPK;

    public String getActivityType() {
        return activityType;
    }

    public String getActivity() {
        return activity;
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

    public ModelKompetitorPK getModelPK() {
        return modelPK;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivity(String activity) {
        this.activity = activity;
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

    public void setModelPK(ModelKompetitorPK modelPK) {
        this.modelPK = modelPK;
    }

    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing instance,
     * as in outer.new ModelKompetitorPK().
     */
    public class ModelKompetitorPK{

        @SerializedName("competitorId")
        private String competitorId;

        @SerializedName("cdCustomer")
        private String cdCustomer;

        @SerializedName("cdSalesman")
        private String cdSalesman;

        /**
         * Kept as the raw string from the JSON; no date format is parsed or checked.
         */
        @SerializedName("activityDate")
        private String activityDate;

        public String getCompetitorId() {
            return competitorId;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public String getCdSalesman() {
            return cdSalesman;
        }

        public String getActivityDate() {
            return activityDate;
        }

        public void setCompetitorId(String competitorId) {
            this.competitorId = competitorId;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }
    }

}
