/*
 * Pairs a sales code with an Android ProgressDialog reference, which stays null until setPd is
 * called; it does no showing or dismissing itself.
 */
package com.rendanix.medionmobiletablet.model;

import android.app.ProgressDialog;

public class ModelProgress {
    private String cdSales;
    private ProgressDialog pd;

    public String getCdSales() {
        return cdSales;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    public ProgressDialog getPd() {
        return pd;
    }

    public void setPd(ProgressDialog pd) {
        this.pd = pd;
    }
}
