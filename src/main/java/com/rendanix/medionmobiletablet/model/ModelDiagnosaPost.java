/*
 * Groups one diagnosis submission into a header object and three lists: gejala, diagnosis and
 * treatment. The class only holds references and builds, copies or checks nothing, so each list is
 * null until its setter runs.
 */
package com.rendanix.medionmobiletablet.model;

import java.util.List;

public class ModelDiagnosaPost {
    private ModelDiagHeaderPost header;
    /**
     * The getter and setter hand over the same list object, so items a caller adds after setGejala
     * also appear here.
     */
    private List<ModelTrnPAKlinisPost> gejala;
    private List<ModelTrnDiagnosisPost> diagnosis;
    private List<ModelTrnTreatPost> treatment;

    public ModelDiagHeaderPost getHeader() {
        return header;
    }

    public void setHeader(ModelDiagHeaderPost header) {
        this.header = header;
    }

    public List<ModelTrnPAKlinisPost> getGejala() {
        return gejala;
    }

    public void setGejala(List<ModelTrnPAKlinisPost> gejala) {
        this.gejala = gejala;
    }

    public List<ModelTrnDiagnosisPost> getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(List<ModelTrnDiagnosisPost> diagnosis) {
        this.diagnosis = diagnosis;
    }

    public List<ModelTrnTreatPost> getTreatment() {
        return treatment;
    }

    public void setTreatment(List<ModelTrnTreatPost> treatment) {
        this.treatment = treatment;
    }
}
