/*
 * Holds one visit record for upload: date, salesman, customer, time, visit and route type,
 * coordinates and update stamps. They are twelve mutable Strings with a getter and a setter each,
 * passed through as given, and every field starts null.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * VISIT row sent to the web service. ServicePostRecord builds the body from the getters below;
 * dateVisit, cdSalesman, cdCustomer and timeVisit are the key that pk_visit moves into
 * "trnMVisitPK", as ModelVisitGet reads it back.
 */
public class ModelVisitForPost {
    /**
     * Unlike ModelVisit, which holds lat and then lon, this class lists longitude before latitude,
     * so code copying between them must pair the names, not the positions.
     */
    private String dateVisit, cdSalesman, cdCustomer, timeVisit, typeVisit, routeType, longitude, latitude,
            dateUpdate, timeUpdate, userUpdate, uploadStatus;

    public String getDateVisit() {
        return dateVisit;
    }

    public void setDateVisit(String dateVisit) {
        this.dateVisit = dateVisit;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    /**
     * The visit time joins the date, salesman and customer in the key, so two visits to one
     * customer on one day differ only by this value.
     */
    public String getTimeVisit() {
        return timeVisit;
    }

    public void setTimeVisit(String timeVisit) {
        this.timeVisit = timeVisit;
    }

    /**
     * Visit type is free text, as ModelVisit's type is; nothing here restricts its values.
     */
    public String getTypeVisit() {
        return typeVisit;
    }

    public void setTypeVisit(String typeVisit) {
        this.typeVisit = typeVisit;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    /**
     * Coordinates are strings, so their precision and format are whatever the caller wrote.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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
