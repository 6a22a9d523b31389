package com.rendanix.medionmobiletablet.model;

/**
 * Treatment line inside ModelDiagnosaPost. Gson writes the field names as keys, with the key
 * object nested under "trnDiagTreatmentPK". dosage holds amount and unit in one string.
 */
public class ModelTrnTreatPost {
    private ModelTrnTreatPostPK trnDiagTreatmentPK;
    private String segment;
    private String dosage;
    private String duration;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String uploadStatus;

    public ModelTrnTreatPostPK getTrnDiagTreatmentPK() {
        return trnDiagTreatmentPK;
    }

    public void setTrnDiagTreatmentPK(ModelTrnTreatPostPK trnDiagTreatmentPK) {
        this.trnDiagTreatmentPK = trnDiagTreatmentPK;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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
