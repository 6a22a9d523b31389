/*
 * Reads a reason record whose salesman code, customer code and activity date arrive nested under
 * the key trnMReasonPK, not flat as in ModelAlasan. Gson turns that nested object into
 * ModelAlasanPK, reached through getModelPK. reasonId and the update, user and upload stamps sit
 * on the outer object. No description field is carried.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelAlasanGet {
    public ModelAlasanPK getModelPK() {
        return modelPK;
    }

    public void setModelPK(ModelAlasanPK modelPK) {
        this.modelPK = modelPK;
    }

    /**
     * Stays null when the JSON has no trnMReasonPK object, so callers must check it before reading
     * the nested codes.
     */
    @SerializedName("trnMReasonPK")
    private ModelAlasanPK modelPK;

    @SerializedName("reasonId")
    private String reasonId;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("uploadStatus")
    private String uploadStatus;

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }
    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }
    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * A non-static inner class, so code outside ModelAlasanGet can only create one through an
     * existing outer instance, as in outer.new ModelAlasanPK(). It holds only the three values
     * nested under trnMReasonPK; the outer reasonId is not repeated here.
     */
    public class ModelAlasanPK {

        @SerializedName("cdSalesman")
        private String cdSalesman;
        @SerializedName("cdCustomer")
        private String cdCustomer;
        @SerializedName("dateAct")
        private String dateAct;

        public String getDateAct() {
            return dateAct;
        }

        public void setDateAct(String dateAct) {
            this.dateAct = dateAct;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public String getCdSalesman() {
            return cdSalesman;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

    }
}
