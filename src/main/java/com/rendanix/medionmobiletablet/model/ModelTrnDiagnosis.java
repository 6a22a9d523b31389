/*
 * Mutable holder for one diagnosis line: an id, the disease text and the diagnosis number it
 * belongs to, all Strings that start null under the empty constructor.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * One TRN_DIAG_DIAGNOSIS row: a disease id and name under a diagnosis number.
 */
public class ModelTrnDiagnosis {
    private String id;
    private String diagnosis;
    private String diagNo;

    public ModelTrnDiagnosis() {
    }

    /**
     * Order is id, diagnosis, diagNo; the two codes are both Strings, so swapping them still
     * compiles.
     */
    public ModelTrnDiagnosis(String id, String diagnosis, String diagNo) {
        this.id = id;
        this.diagnosis = diagnosis;
        this.diagNo = diagNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }
}
