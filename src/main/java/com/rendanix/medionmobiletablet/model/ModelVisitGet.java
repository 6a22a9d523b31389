/*
 * Receives one visit record decoded by Gson, with each field bound to the JSON key in its
 * @SerializedName annotation. The four values that identify the visit (dateVisit, cdSalesman,
 * cdCustomer, timeVisit) arrive nested under trnMVisitPK and are held by the inner ModelVisitPK,
 * which callers reach through getModelPK. The visit type, coordinates, audit fields and upload
 * status sit on the outer object.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelVisitGet {
    @SerializedName("typeVisit")
    private String typeVisit;
    /**
     * Longitude and latitude are kept as the strings received, and any conversion to numbers is
     * left to callers.
     */
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    /**
     * This is null when the JSON has no trnMVisitPK object, so callers reading the key values
     * should check getModelPK first.
     */
    @SerializedName("trnMVisitPK")
    private ModelVisitPK modelPK;

    /**
     * This explicit no-argument constructor gives Gson and callers an instance with every field
     * null.
     */
    public ModelVisitGet(){}

    /**
     * A non-static inner class, so Java code must create it through an outer instance, as in
     * visit.new ModelVisitPK(), before passing it to setModelPK.
     */
    public class ModelVisitPK {
        @SerializedName("dateVisit")
        private String dateVisit;
        @SerializedName("cdSalesman")
        private String cdSalesman;
        @SerializedName("cdCustomer")
        private String cdCustomer;
        @SerializedName("timeVisit")
        private String timeVisit;

        public String getDateVisit() {
            return dateVisit;
        }

        public String getCdSalesman() {
            return cdSalesman;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public String getTimeVisit() {
            return timeVisit;
        }

        public void setDateVisit(String dateVisit) {
            this.dateVisit = dateVisit;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }

        public void setTimeVisit(String timeVisit) {
            this.timeVisit = timeVisit;
        }
    }

    public String getTypeVisit() {
        return typeVisit;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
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

    public void setTypeVisit(String typeVisit) {
        this.typeVisit = typeVisit;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public ModelVisitPK getModelPK() {
        return modelPK;
    }

    public void setModelPK(ModelVisitPK modelPK) {
        this.modelPK = modelPK;
    }
}
