/*
 * Holds the header of one follow-up diagnosis as fourteen string fields. The class has only the
 * implicit no-argument constructor, so values are filled one by one through setters, and each
 * field is null until its setter runs. ModelFolupDiagnosaUpload pairs one of these headers with a
 * separate treatment list, so no treatments are kept here.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelFolupDiagHeaderUpload {
    /**
     * Dates, times and codes alike are plain strings, so no format or range is checked; whatever
     * text a setter receives, the matching getter returns unchanged.
     */
    private String diagNo, cdSalesman, cdCustomer, nama, folupDate, hasil, diagnosaUlang,
    	timeUpdate, dateUpdate, userUpdate, uploadStatus, tipeKunjungan, tipeOrang, waktuSembuh;

	public String getDiagNo(){
        return this.diagNo;
    }

    public String getCdSalesman(){
        return this.cdSalesman;
    }

    public String getCdCustomer(){
        return this.cdCustomer;
    }

    public String getNama(){
        return this.nama;
    }

    public String getFolupDate(){
        return this.folupDate;
    }

    public String getHasil(){
        return this.hasil;
    }

    public String getDiagnosaUlang(){
        return this.diagnosaUlang;
    }

    public String getTimeUpdate(){
        return this.timeUpdate;
    }

    public String getDateUpdate(){
        return this.dateUpdate;
    }

    public String getUserUpdate(){
        return this.userUpdate;
    }

    public String getUploadStatus(){
        return this.uploadStatus;
    }

    public String getTipeKunjungan(){
        return this.tipeKunjungan;
    }

    public String getTipeOrang(){
        return this.tipeOrang;
    }

    public void setDiagNo(String diagNo){
        this.diagNo = diagNo;
    }

    public void setCdSalesman(String cdSalesman){
        this.cdSalesman = cdSalesman;
    }

    public void setCdCustomer(String cdCustomer){
        this.cdCustomer = cdCustomer;
    }

    public void setNama(String nama){
        this.nama = nama;
    }

    /**
     * Writes the same folupDate field as setFolupDate further down, so either spelling works and
     * the later call wins.
     */
    public void setfolupDate(String folupDate){
        this.folupDate = folupDate;
    }

    public void setHasil(String hasil){
        this.hasil = hasil;
    }

    public void setDiagnosaUlang(String diagnosaUlang){
        this.diagnosaUlang = diagnosaUlang;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setTipeKunjungan(String tipeKunjungan) {
        this.tipeKunjungan = tipeKunjungan;
    }

    public void setTipeOrang(String tipeOrang){
        this.tipeOrang = tipeOrang;
    }

    /**
     * Works like the other getters despite sitting apart from them, returning null until
     * setWaktuSembuh is called.
     */
    public String getWaktuSembuh() {
        return waktuSembuh;
    }

    public void setWaktuSembuh(String waktuSembuh) {
        this.waktuSembuh = waktuSembuh;
    }

    /**
     * Same effect as setfolupDate; because two setters write folupDate, a search for every writer
     * of that field must cover both spellings.
     */
    public void setFolupDate(String folupDate) {
        this.folupDate = folupDate;
    }
}
