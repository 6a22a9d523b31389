/*
 * Bundles one ModelFolupDiagHeaderUpload with a list of ModelFolupDiagTreatUpload items. Both
 * start null and are set separately, and the list is held by reference, so later changes to it
 * show up here.
 */
package com.rendanix.medionmobiletablet.model;

import java.util.List;

public class ModelFolupDiagnosaUpload {
    private ModelFolupDiagHeaderUpload header;
    private List<ModelFolupDiagTreatUpload> treatment;

    public ModelFolupDiagHeaderUpload getHeader() {
        return header;
    }

    public void setHeader(ModelFolupDiagHeaderUpload header) {
        this.header = header;
    }

    public List<ModelFolupDiagTreatUpload> getTreatment() {
        return treatment;
    }

    public void setTreatment(List<ModelFolupDiagTreatUpload> treatment) {
        this.treatment = treatment;
    }
}
