/*
 * Holds five String values: the four-argument constructor sets diagNo, diagnosis, medicine and
 * suggestion, while hasPost stays null until setHasPost is called. Values are stored and returned
 * unchanged.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagnosa5 {
    private String hasPost;
    private String diagNo;

    public ModelDiagnosa5(String diagNo,String diagnosis, String medicine, String suggestion) {
        this.diagNo = diagNo;
        this.diagnosis = diagnosis;
        this.medicine = medicine;
        this.suggestion = suggestion;
    }

    public ModelDiagnosa5() {
    }

    /**
     * These fields are declared after the constructors; in Java that placement does not change how
     * the constructor assigns them.
     */
    private String diagnosis;
    private String medicine;
    private String suggestion;

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getMedicine() {
        return medicine;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }
}
