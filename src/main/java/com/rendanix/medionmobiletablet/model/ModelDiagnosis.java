/*
 * Holds one diagnosis entry as three strings (alignId, diagnosis and diagNo) with no checks or
 * conversion.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagnosis {
    private String alignId, diagnosis, diagNo;

    /**
     * Leaves all three fields null, while the other constructor sets them in the order alignId,
     * diagnosis, diagNo.
     */
    public ModelDiagnosis() {
    }

    public ModelDiagnosis(String alignId, String diagnosis, String diagNo) {
        this.alignId = alignId;
        this.diagnosis = diagnosis;
        this.diagNo = diagNo;
    }

    public String getAlignId() {
        return alignId;
    }

    public void setAlignId(String alignId) {
        this.alignId = alignId;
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
