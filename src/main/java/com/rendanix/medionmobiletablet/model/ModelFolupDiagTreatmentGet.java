/*
 * Maps a treatment entry that Gson reads from JSON. The key "trnMFolupDiagTreatmentPK" holds a
 * nested object with "diagNo" and "cdTreatment", read into the inner class, and "treatment" holds
 * plain text. ModelFolupDiagnosaGet keeps a vector of these for each fetched diagnosis.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelFolupDiagTreatmentGet {
    /**
     * A missing or null key leaves this field null, so a caller must check it before calling
     * getTreatmentPK().getDiagNo().
     */
    @SerializedName("trnMFolupDiagTreatmentPK")
    private ModelFolupDiagTreatmentPK treatmentPK;

    @SerializedName("treatment")
    private String treatment;

    public ModelFolupDiagTreatmentPK getTreatmentPK() {
        return treatmentPK;
    }

    public void setTreatmentPK(ModelFolupDiagTreatmentPK treatmentPK) {
        this.treatmentPK = treatmentPK;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    /**
     * This is a non-static inner class, so creating one directly in code needs an enclosing
     * instance, as in outer.new ModelFolupDiagTreatmentPK().
     */
    public class ModelFolupDiagTreatmentPK {
        @SerializedName("diagNo")
        private String diagNo;
        @SerializedName("cdTreatment")
        private String cdTreatment;

        public String getDiagNo() {
            return diagNo;
        }

        public void setDiagNo(String diagNo) {
            this.diagNo = diagNo;
        }

        public String getCdTreatment() {
            return cdTreatment;
        }

        public void setCdTreatment(String cdTreatment) {
            this.cdTreatment = cdTreatment;
        }
    }
}
