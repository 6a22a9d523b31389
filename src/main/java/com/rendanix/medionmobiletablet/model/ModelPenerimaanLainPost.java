package com.rendanix.medionmobiletablet.model;

/**
 * PENERIMAAN_LAIN row marked as posted; updateRecordPenerimaanLain keys on the customer alone.
 */
public class ModelPenerimaanLainPost {
    private String cdCustomer;

    public String getCdCustomer() {
        return cdCustomer;
    }
}
