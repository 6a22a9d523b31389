package com.rendanix.medionmobiletablet.model;

/**
 * Treatment line of a follow-up diagnosis upload. Gson writes the field names as keys; treatment
 * holds the treatment code (CD_TREATMENT).
 */
public class ModelFolupDiagTreatUpload {
    private String diagNo, treatment, realisasiPengobatan;

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public void setRealisasiPengobatan(String realisasiPengobatan) {
        this.realisasiPengobatan = realisasiPengobatan;
    }
}
