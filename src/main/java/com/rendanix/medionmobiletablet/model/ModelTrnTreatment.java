/*
 * Holds six String values for one entry, set either through the six-argument constructor or, after
 * the empty constructor, through setters; getters return them unchanged and nothing is parsed.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTrnTreatment {

    private String cdSegment;
    private String segment;
    private String dosage;
    private String duration;
    private String satuan;
    private String diagNo;

    public ModelTrnTreatment() {
    }

    /**
     * The parameter order puts satuan before duration, unlike the field list; for example new
     * ModelTrnTreatment("S1", "A", "2", "X", "7", "D9") stores satuan "X" and duration "7".
     * Swapping those two arguments compiles and silently exchanges the values.
     */
    public ModelTrnTreatment(String cdSegment, String segment, String dosage, String satuan, String duration, String diagNo) {
        this.cdSegment = cdSegment;
        this.segment = segment;
        this.dosage = dosage;
        this.duration = duration;
        this.satuan = satuan;
        this.diagNo = diagNo;
    }

    public String getCdSegment() {
        return cdSegment;
    }

    public void setCdSegment(String cdSegment) {
        this.cdSegment = cdSegment;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getSatuan() {
        return satuan;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }
}
