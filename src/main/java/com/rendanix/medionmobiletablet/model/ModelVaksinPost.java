/*
 * Carries a vaccination record in flat form. The three values that ModelVaksinGet nests under its
 * key object (tglDiagnosa, cdCustomer, typeVaksin) sit here as top-level fields beside the other
 * values, and diagNo is added, which the Get type lacks. Callers fill it only through setters,
 * since the implicit no-argument constructor leaves every field null.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelVaksinPost {
    private String tglDiagnosa;
    private String cdCustomer;
    private String typeVaksin;
    private String umur;
    private String obat;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String uploadStatus;
    /**
     * Set through setDiagNo on its own; nothing in this class ties it to the key fields.
     */
    private String diagNo;

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }


    public String getTglDiagnosa() {
        return tglDiagnosa;
    }

    public void setTglDiagnosa(String tglDiagnosa) {
        this.tglDiagnosa = tglDiagnosa;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getTypeVaksin() {
        return typeVaksin;
    }

    public void setTypeVaksin(String typeVaksin) {
        this.typeVaksin = typeVaksin;
    }

    public String getUmur() {
        return umur;
    }

    public void setUmur(String umur) {
        this.umur = umur;
    }

    public String getObat() {
        return obat;
    }

    public void setObat(String obat) {
        this.obat = obat;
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
