/*
 * Maps a record read from JSON through Gson. Its composite key, konsulDate and cdCustomer, is
 * nested under trnMKonsultasiPK and held by the inner ModelKonsultasiPK class. Each annotated
 * field takes the JSON key of its own name, except modelPK. Accessors only read or replace
 * references.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelKonsultasiGet {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("signImgName")
    private String signImgName;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    @SerializedName("userUpdate")
    private String userUpdate;

    /**
     * Null when the JSON lacks trnMKonsultasiPK, so getModelPK().getKonsulDate() needs a null
     * check on the outer value first.
     */
    @SerializedName("trnMKonsultasiPK")
    private ModelKonsultasiPK modelPK;

    /**
     * The annotation value must match the JSON key exactly; changing it stops Gson from filling
     * this field from the same payload.
     */
    @SerializedName("kontent")
    private String kontent;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSignImgName() {
        return signImgName;
    }

    public ModelKonsultasiPK getModelPK() {
        return modelPK;
    }

    public String getKontent() {
        return kontent;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSignImgName(String signImgName) {
        this.signImgName = signImgName;
    }

    public void setModelPK(ModelKonsultasiPK modelPK) {
        this.modelPK = modelPK;
    }

    public void setKontent(String kontent) {
        this.kontent = kontent;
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
     * A non-static inner class, so code that builds one directly needs an enclosing
     * ModelKonsultasiGet, as in get.new ModelKonsultasiPK().
     */
    public class ModelKonsultasiPK{
        @SerializedName("konsulDate")
        private String konsulDate;

        @SerializedName("cdCustomer")
        private String cdCustomer;

        public String getKonsulDate() {
            return konsulDate;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public void setKonsulDate(String konsulDate) {
            this.konsulDate = konsulDate;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }


    }
}
