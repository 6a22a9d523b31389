/*
 * Key object of a diagnosis line, the id and diagnosis number, which ModelTrnDiagnosisPost holds
 * in its trnDiagDiagnosisPK field.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTrnDiagnosisPostPK {

    private String id;
    private String diagNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }
}
