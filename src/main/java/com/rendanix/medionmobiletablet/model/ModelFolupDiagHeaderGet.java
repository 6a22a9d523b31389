/*
 * Holds one follow-up header as Gson reads it from JSON. It has a nested key under
 * "trnMFolupDiagHeaderPK" with diagNo, cdSalesman and cdCustomer. It also holds nama,
 * tipeKunjungan, tipeOrang, realisasiPengobatan, folupDate, hasil, diagnosaUlang, the upload
 * status and update fields. All values are strings that the class neither parses nor validates,
 * and fields whose keys are absent from the JSON stay null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelFolupDiagHeaderGet {
    /**
     * If the JSON has no trnMFolupDiagHeaderPK object this stays null, so reading diagNo,
     * cdSalesman or cdCustomer through getHeaderPK needs a null check first.
     */
    @SerializedName("trnMFolupDiagHeaderPK")
    private ModelFolupDiagHeaderPK headerPK;

    @SerializedName("nama")
    private String nama;

    /**
     * tipeKunjungan and tipeOrang are free strings, and no allowed values are defined here.
     */
    @SerializedName("tipeKunjungan")
    private String tipeKunjungan;

    @SerializedName("tipeOrang")
    private String tipeOrang;

    /**
     * Its getter and setter sit at the end of the class rather than beside the other accessors,
     * but they work the same way.
     */
    @SerializedName("realisasiPengobatan")
    private String realisasiPengobatan;

    /**
     * Text with no date format enforced, so sorting follow-ups by it depends on whatever string
     * format the JSON carries.
     */
    @SerializedName("folupDate")
    private String folupDate;

    @SerializedName("hasil")
    private String hasil;

    @SerializedName("diagnosaUlang")
    private String diagnosaUlang;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    /**
     * timeUpdate is declared before dateUpdate, but with Gson the keys, not the declaration order,
     * decide which JSON value each field gets.
     */
    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    public ModelFolupDiagHeaderPK getHeaderPK() {
        return headerPK;
    }

    public void setHeaderPK(ModelFolupDiagHeaderPK headerPK) {
        this.headerPK = headerPK;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getTipeKunjungan() {
        return tipeKunjungan;
    }

    public void setTipeKunjungan(String tipeKunjungan) {
        this.tipeKunjungan = tipeKunjungan;
    }

    public String getTipeOrang() {
        return tipeOrang;
    }

    public void setTipeOrang(String tipeOrang) {
        this.tipeOrang = tipeOrang;
    }

    public String getFolupDate() {
        return folupDate;
    }

    public void setFolupDate(String folupDate) {
        this.folupDate = folupDate;
    }

    public String getHasil() {
        return hasil;
    }

    public void setHasil(String hasil) {
        this.hasil = hasil;
    }

    public String getDiagnosaUlang() {
        return diagnosaUlang;
    }

    public void setDiagnosaUlang(String diagnosaUlang) {
        this.diagnosaUlang = diagnosaUlang;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public String getRealisasiPengobatan() {
        return realisasiPengobatan;
    }

    public void setRealisasiPengobatan(String realisasiPengobatan) {
        this.realisasiPengobatan = realisasiPengobatan;
    }

    /**
     * Non-static inner class, so creating one outside an instance of the outer class needs an
     * enclosing header, e.g. header.new ModelFolupDiagHeaderPK(). Some fields are declared after
     * the diagNo accessors, which Java allows and which has no effect on the mapping.
     */
    public class ModelFolupDiagHeaderPK{
        @SerializedName("diagNo")
        private String diagNo;

        public String getDiagNo() {
            return diagNo;
        }

        public void setDiagNo(String diagNo) {
            this.diagNo = diagNo;
        }

        /**
         * cdSalesman and cdCustomer, together with diagNo, make up the key, each a plain string.
         */
        @SerializedName("cdSalesman")
        private String cdSalesman;

        @SerializedName("cdCustomer")
        private String cdCustomer;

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
    }
}
