/*
 * Groups a key object of type ModelTrnPAKlinisPostPK with nine String values, all read and written
 * through plain getters and setters. With only Java's default constructor, the key and every value
 * start null, and the key must be set explicitly since nothing here creates one.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTrnPAKlinisPost {

    /**
     * The setter keeps the given object itself rather than a copy, so the caller and this instance
     * share it.
     */
    private ModelTrnPAKlinisPostPK trnDiagPAKlinisPK;
    private String organ;
    private String gejala;
    private String indikasi;
    private String lokasi;
    /**
     * hasPost and uploadStatus are text rather than booleans, so callers compare them as strings
     * and must allow for null before they are set.
     */
    private String hasPost;
    /**
     * Date and time of the update are kept as two separate strings, with no format enforced.
     */
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String uploadStatus;

    public ModelTrnPAKlinisPostPK getTrnDiagPAKlinisPK() {
        return trnDiagPAKlinisPK;
    }

    public void setTrnDiagPAKlinisPK(ModelTrnPAKlinisPostPK trnDiagPAKlinisPK) {
        this.trnDiagPAKlinisPK = trnDiagPAKlinisPK;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getGejala() {
        return gejala;
    }

    public void setGejala(String gejala) {
        this.gejala = gejala;
    }

    public String getIndikasi() {
        return indikasi;
    }

    public void setIndikasi(String indikasi) {
        this.indikasi = indikasi;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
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
