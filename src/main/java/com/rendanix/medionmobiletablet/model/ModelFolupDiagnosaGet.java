/*
 * Maps a fetched follow-up diagnosis as Gson reads it from JSON: one "header" object, plus arrays
 * under "diagnosa" and "treatment", each read into a Vector. A key absent from the JSON leaves its
 * field null rather than an empty vector, so callers must check before iterating.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class ModelFolupDiagnosaGet {
    @SerializedName("header")
    private ModelFolupDiagHeaderGet header;

    @SerializedName("diagnosa")
    private Vector<ModelFolupDiagDiagnosaGet> diagnosa;

    @SerializedName("treatment")
    private Vector<ModelFolupDiagTreatmentGet> treatment;

    public ModelFolupDiagHeaderGet getHeader() {
        return header;
    }

    public void setHeader(ModelFolupDiagHeaderGet header) {
        this.header = header;
    }

    public Vector<ModelFolupDiagDiagnosaGet> getDiagnosa() {
        return diagnosa;
    }

    public void setDiagnosa(Vector<ModelFolupDiagDiagnosaGet> diagnosa) {
        this.diagnosa = diagnosa;
    }

    public Vector<ModelFolupDiagTreatmentGet> getTreatment() {
        return treatment;
    }

    public void setTreatment(Vector<ModelFolupDiagTreatmentGet> treatment) {
        this.treatment = treatment;
    }
}
