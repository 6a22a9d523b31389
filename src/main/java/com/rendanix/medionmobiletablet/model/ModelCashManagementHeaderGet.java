/*
 * Holds one cash management header decoded from JSON by Gson, with each field tied to its JSON key
 * through @SerializedName. Eight flat string fields come straight from the top-level object. The
 * values from the nested object under the key "trnMClaimExpenseHeaderPK" go into an instance of
 * the inner class, held by modelPK. Every accessor is a plain get or set, so nothing is checked or
 * converted, and dates and times stay as the strings received.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCashManagementHeaderGet {

    @SerializedName("refNumber")
    private String refNumber;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    @SerializedName("cdBranch")
    private String cdBranch;

    @SerializedName("cdCurrency")
    private String cdCurrency;

    @SerializedName("cdVehicle")
    private String cdVehicle;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    /**
     * Filled from the nested JSON object named trnMClaimExpenseHeaderPK, not from a key matching
     * the field name. It stays null when that key is absent from the input.
     */
    @SerializedName("trnMClaimExpenseHeaderPK")
    private ModelCashManagementHeaderPK modelPK;


    public ModelCashManagementHeaderPK getModelPK() {
        return modelPK;
    }

    public void setModelPK(ModelCashManagementHeaderPK modelPK) {
        this.modelPK = modelPK;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public String getCdCurrency() {
        return cdCurrency;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getCdVehicle() {
        return cdVehicle;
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

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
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

    /**
     * Declared as a non-static inner class, so plain Java code can only create one through an
     * existing header, as in header.new ModelCashManagementHeaderPK().
     */
    public class ModelCashManagementHeaderPK{

        /**
         * ceNumber, dateTrans and cdSales are read from the nested object, never from the header's
         * top level.
         */
        @SerializedName("ceNumber")
        private String ceNumber;

        @SerializedName("dateTrans")
        private String dateTrans;

        @SerializedName("cdSales")
        private String cdSales;


        public String getCeNumber() {
            return ceNumber;
        }

        public String getDateTrans() {
            return dateTrans;
        }

        public String getCdSales() {
            return cdSales;
        }

        public void setCeNumber(String ceNumber) {
            this.ceNumber = ceNumber;
        }

        public void setDateTrans(String dateTrans) {
            this.dateTrans = dateTrans;
        }

        public void setCdSales(String cdSales) {
            this.cdSales = cdSales;
        }
    }

}
