/*
 * Pairs cdDiagnosa with diagnosa text as plain strings. Unlike ModelFolupDiagDiagnosaGet, it keeps
 * the code as a flat field and carries no diagNo.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelFolupDiagDiagnosa {
    private String cdDiagnosa,diagnosa;

    public ModelFolupDiagDiagnosa(){

    }

    public ModelFolupDiagDiagnosa(String cdDiagnosa, String diagnosa) {
        this.cdDiagnosa = cdDiagnosa;
        this.diagnosa = diagnosa;
    }

    public String getCdDiagnosa() {
        return cdDiagnosa;
    }

    public void setCdDiagnosa(String cdDiagnosa) {
        this.cdDiagnosa = cdDiagnosa;
    }

    public String getDiagnosa() {
        return diagnosa;
    }

    public void setDiagnosa(String diagnosa) {
        this.diagnosa = diagnosa;
    }
}
