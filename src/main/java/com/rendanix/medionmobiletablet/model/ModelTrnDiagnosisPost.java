/*
 * Upload form of one diagnosis line, with the compound key in its own object and the text and
 * update stamps beside it. Only the key has a getter; the other values are write-only here and
 * reach the body through Gson's field access.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * Diagnosis line inside ModelDiagnosaPost. Gson writes the field names as keys, with the key
 * object nested under "trnDiagDiagnosisPK".
 */
public class ModelTrnDiagnosisPost {
    /**
     * If left null, this key object is omitted like any other null value, and the line goes out
     * with no id or number.
     */
    private ModelTrnDiagnosisPostPK trnDiagDiagnosisPK;
    private String diagnosis;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String uploadStatus;

    public ModelTrnDiagnosisPostPK getTrnDiagDiagnosisPK() {
        return trnDiagDiagnosisPK;
    }

    public void setTrnDiagDiagnosisPK(ModelTrnDiagnosisPostPK trnDiagDiagnosisPK) {
        this.trnDiagDiagnosisPK = trnDiagDiagnosisPK;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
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
