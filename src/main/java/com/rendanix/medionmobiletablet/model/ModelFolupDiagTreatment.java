/*
 * Holds one treatment line as three strings. It is built empty and filled by setters, or in one
 * step by the three-argument constructor, and it is the element type of the treatment vector in
 * ModelFolupDiagnosa.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelFolupDiagTreatment {
    private String cdTreatment, treatment, realisasiPengobatan;

    /**
     * Leaves all three fields null; callers that use the setters decide which ones get a value.
     */
    public ModelFolupDiagTreatment(){

    }

    /**
     * Arguments are stored in the order cdTreatment, treatment, realisasiPengobatan, with no check
     * for null or empty text.
     */
    public ModelFolupDiagTreatment(String cdTreatment, String treatment, String realisasiPengobatan){
        this.cdTreatment = cdTreatment;
        this.treatment = treatment;
        this.realisasiPengobatan = realisasiPengobatan;
    }

    public String getCdTreatment() {
        return cdTreatment;
    }

    public void setCdTreatment(String cdTreatment) {
        this.cdTreatment = cdTreatment;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getRealisasiPengobatan() {
        return realisasiPengobatan;
    }

    public void setRealisasiPengobatan(String realisasiPengobatan) {
        this.realisasiPengobatan = realisasiPengobatan;
    }
}
