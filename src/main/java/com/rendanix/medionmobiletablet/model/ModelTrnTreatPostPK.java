/*
 * Holds two String values, cdSegment and diagNo, each set and read through a plain accessor; both
 * are null until set.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTrnTreatPostPK {

    private String cdSegment;
    private String diagNo;

    public String getCdSegment() {
        return cdSegment;
    }

    public void setCdSegment(String cdSegment) {
        this.cdSegment = cdSegment;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }
}
