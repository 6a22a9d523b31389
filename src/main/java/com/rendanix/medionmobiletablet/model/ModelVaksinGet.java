/*
 * Receives a vaccination record decoded from JSON by Gson, with each field bound to the JSON key
 * named in its @SerializedName annotation. The record's key values arrive as a nested object under
 * trnMVaksinPK and land in the inner ModelVaksinPK. The remaining values sit on the outer object,
 * and callers reach the key through getModelPK before using its three getters.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelVaksinGet {
    /**
     * Gson leaves this null when the JSON has no trnMVaksinPK object, so chains such as
     * getModelPK().getCdCustomer() need a null check on such input.
     */
    @SerializedName("trnMVaksinPK")
    private ModelVaksinPK modelPK;
    @SerializedName("umur")
   private String umur;
    @SerializedName("obat")
    private String obat;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * Every value here, including uploadStatus, is kept as the raw string received, with no
     * parsing or validation in this class.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;

    /**
     * Declared as a non-static inner class, so Java code can only create one through an enclosing
     * instance, as in outer.new ModelVaksinPK(), before handing it to setModelPK.
     */
    public class ModelVaksinPK {
        @SerializedName("tglDiagnosa")
        private String tglDiagnosa;
        @SerializedName("cdCustomer")
        private String cdCustomer;
        @SerializedName("typeVaksin")
        private String typeVaksin;

        public String getTglDiagnosa() {
            return tglDiagnosa;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public String getTypeVaksin() {
            return typeVaksin;
        }

        public void setTglDiagnosa(String tglDiagnosa) {
            this.tglDiagnosa = tglDiagnosa;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }

        public void setTypeVaksin(String typeVaksin) {
            this.typeVaksin = typeVaksin;
        }
    }

    public ModelVaksinPK getModelPK() {
        return modelPK;
    }

    public String getUmur() {
        return umur;
    }

    public String getObat() {
        return obat;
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

    public void setModelPK(ModelVaksinPK modelPK) {
        this.modelPK = modelPK;
    }

    public void setUmur(String umur) {
        this.umur = umur;
    }

    public void setObat(String obat) {
        this.obat = obat;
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
}
