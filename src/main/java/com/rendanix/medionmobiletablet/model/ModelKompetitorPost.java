package com.rendanix.medionmobiletablet.model;

/**
 * Upload form of a KOMPETITOR row. ServicePostRecord names the JSON keys after the getters and
 * moves the pk_kompetitor fields (competitorId, cdCustomer, cdSalesman, activityDate) into the
 * nested key object, as ModelKompetitorGet reads them back. The activity text goes out as
 * "compactivity": a key "activity" would be a substring of "activityDate" and so be dropped from
 * the top level by ServicePostRecord's exclusion test.
 */
public class ModelKompetitorPost {
    private String competitorId;
    private String cdCustomer;
    private String cdSalesman;
    private String activityDate;
    private String activityType;
    private String compactivity;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String uploadStatus;

    public String getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(String competitorId) {
        this.competitorId = competitorId;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCompactivity() {
        return compactivity;
    }

    public void setCompactivity(String compactivity) {
        this.compactivity = compactivity;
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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
