/*
 * Holds one follow-up diagnosis line as Gson reads it: the diagnosa text plus a nested key under
 * "trnMFolupDiagDiagnosaPK" that carries cdDiagnosa and diagNo. If that JSON object is absent,
 * getDiagnosaPK returns null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelFolupDiagDiagnosaGet {
    @SerializedName("trnMFolupDiagDiagnosaPK")
    private ModelFolupDiagDiagnosaPK diagnosaPK;

    @SerializedName("diagnosa")
    private String diagnosa;

    public ModelFolupDiagDiagnosaPK getDiagnosaPK() {
        return diagnosaPK;
    }

    public void setDiagnosaPK(ModelFolupDiagDiagnosaPK diagnosaPK) {
        this.diagnosaPK = diagnosaPK;
    }

    public String getDiagnosa() {
        return diagnosa;
    }

    public void setDiagnosa(String diagnosa) {
        this.diagnosa = diagnosa;
    }

    /**
     * Non-static inner class, so code outside an instance of the outer class needs an enclosing
     * object to create one, e.g. line.new ModelFolupDiagDiagnosaPK().
     */
    public class ModelFolupDiagDiagnosaPK{
        @SerializedName("cdDiagnosa")
        private String cdDiagnosa;

        @SerializedName("diagNo")
        private String diagNo;

        public String getDiagNo() {
            return diagNo;
        }

        public void setDiagNo(String diagNo) {
            this.diagNo = diagNo;
        }

        public String getCdDiagnosa() {
            return cdDiagnosa;
        }

        public void setCdDiagnosa(String cdDiagnosa) {
            this.cdDiagnosa = cdDiagnosa;
        }
    }
}
