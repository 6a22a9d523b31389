/*
 * Holds one follow-up diagnosis record in memory: fifteen header strings plus a vector of
 * ModelFolupDiagDiagnosa and a vector of ModelFolupDiagTreatment. The four constructors fill
 * different subsets of these fields, and any field a constructor does not assign stays null until
 * its setter runs. The vectors are stored and returned by reference. A caller that changes a
 * vector after passing it in, or after getting it back, therefore changes the list this record
 * holds.
 */
package com.rendanix.medionmobiletablet.model;

import java.util.Vector;

public class ModelFolupDiagnosa {
    /**
     * No constructor assigns hasPost; only setHasPost gives it a value.
     */
    private String diagNo, cdSalesman, cdCustomer, nama, folupDate, hasil, diagnosaUlang,
    	timeUpdate, dateUpdate, userUpdate, uploadStatus, tipeKunjungan, tipeOrang,
		waktuSembuh, hasPost;
    /**
     * Both vectors stay null when the record is built with the no-argument constructor or the
     * twelve-string constructor, so code iterating getDiagnosa() or getTreatment() must handle
     * null.
     */
    private Vector<ModelFolupDiagDiagnosa> diagnosa;
    private Vector<ModelFolupDiagTreatment> treatment;

	public ModelFolupDiagnosa(){

	}

	/**
	 * The diagDate argument is stored as folupDate; every other header string, diagNo and
	 * cdSalesman included, is left null.
	 */
	public ModelFolupDiagnosa(String cdCustomer, Vector<ModelFolupDiagDiagnosa> diagnosa, Vector<ModelFolupDiagTreatment> treatment, String diagDate){
		this.cdCustomer = cdCustomer;
		this.diagnosa = diagnosa;
		this.treatment = treatment;
		this.diagnosa = diagnosa;
		this.folupDate = diagDate;
	}

	/**
	 * Adds tipeKunjungan, nama, tipeOrang, hasil, diagnosaUlang and waktuSembuh to the
	 * four-argument form; diagNo, cdSalesman, the update fields and uploadStatus remain null.
	 */
	public ModelFolupDiagnosa(String cdCustomer, Vector<ModelFolupDiagDiagnosa> diagnosa, Vector<ModelFolupDiagTreatment> treatment,
							  String diagDate, String tipeKunjungan, String nama, String tipeOrang, String hasil,
							  String diagnosaUlang, String waktuSembuh){
		this.cdCustomer = cdCustomer;
		this.diagnosa = diagnosa;
		this.treatment = treatment;
		this.diagnosa = diagnosa;
		this.folupDate = diagDate;
		this.tipeKunjungan = tipeKunjungan;
		this.nama = nama;
		this.tipeOrang = tipeOrang;
		this.hasil = hasil;
		this.diagnosaUlang = diagnosaUlang;
		this.waktuSembuh = waktuSembuh;
	}

	/**
	 * Fills header strings only, so diagnosa, treatment, userUpdate and uploadStatus stay null.
	 * The parameter order differs from the field order, with cdSalesman before dateUpdate and
	 * timeUpdate, and because all are strings, swapped arguments still compile.
	 */
	public ModelFolupDiagnosa(String diagNo, String cdCustomer, String diagDate, String tipeKunjungan,
							  String nama, String tipeOrang, String hasil, String diagnosaUlang,
							  String waktuSembuh, String cdSalesman, String dateUpdate, String timeUpdate){
		this.diagNo = diagNo;
		this.cdCustomer = cdCustomer;
		this.folupDate = diagDate;
		this.tipeKunjungan = tipeKunjungan;
		this.nama = nama;
		this.tipeOrang = tipeOrang;
		this.hasil = hasil;
		this.diagnosaUlang = diagnosaUlang;
		this.waktuSembuh = waktuSembuh;
		this.dateUpdate = dateUpdate;
		this.timeUpdate = timeUpdate;
		this.cdSalesman = cdSalesman;
	}

	/**
	 * Sets every field except hasPost. Mind the parameter order: uploadStatus comes last, and
	 * dateUpdate comes before timeUpdate.
	 */
	public ModelFolupDiagnosa(String diagNo, String cdCustomer, Vector<ModelFolupDiagDiagnosa> diagnosa, Vector<ModelFolupDiagTreatment> treatment,
							  String diagDate, String tipeKunjungan, String nama, String tipeOrang, String hasil,
							  String diagnosaUlang, String waktuSembuh,
							  String cdSalesman, String dateUpdate, String timeUpdate, String uploadStatus){
		this.diagNo = diagNo;
		this.cdCustomer = cdCustomer;
		this.diagnosa = diagnosa;
		this.treatment = treatment;
		this.diagnosa = diagnosa;
		this.folupDate = diagDate;
		this.tipeKunjungan = tipeKunjungan;
		this.nama = nama;
		this.tipeOrang = tipeOrang;
		this.hasil = hasil;
		this.diagnosaUlang = diagnosaUlang;
		this.waktuSembuh = waktuSembuh;
		this.dateUpdate = dateUpdate;
		this.uploadStatus = uploadStatus;
		this.timeUpdate = timeUpdate;
		// userUpdate has no parameter of its own and copies cdSalesman, so a record built with
		// cdSalesman "S01" also reports "S01" from getUserUpdate().
		this.userUpdate = cdSalesman;
		this.cdSalesman = cdSalesman;
	}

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

    public String getWaktuSembuh() {
        return waktuSembuh;
    }

    public void setWaktuSembuh(String waktuSembuh) {
        this.waktuSembuh = waktuSembuh;
    }

    /**
     * Returns the stored vector itself, so adding to or removing from the result changes this
     * record.
     */
    public Vector<ModelFolupDiagDiagnosa> getDiagnosa(){
        return this.diagnosa;
    }

    public Vector<ModelFolupDiagTreatment> getTreatment(){
        return this.treatment;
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

	public String getHasPost(){
		return this.hasPost;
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
     * Stores the reference it is given; passing null makes getDiagnosa() return null rather than
     * an empty vector.
     */
    public void setDiagnosa(Vector<ModelFolupDiagDiagnosa> diagnosa){
        this.diagnosa = diagnosa;
    }

    public void setTreatment(Vector<ModelFolupDiagTreatment> treatment){
        this.treatment = treatment;
    }

    /**
     * This is the only setter for folupDate here, and it is spelled with a lowercase f, unlike
     * setFolupDate in ModelFolupDiagHeaderUpload.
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

	/**
	 * No other member reads or writes hasPost, so getHasPost returns whatever this setter last
	 * stored, or null.
	 */
	public void setHasPost(String hasPost){
		this.hasPost = hasPost;
	}

    public void setTipeKunjungan(String tipeKunjungan) {
        this.tipeKunjungan = tipeKunjungan;
    }

    public void setTipeOrang(String tipeOrang){
        this.tipeOrang = tipeOrang;
    }
}
