/*
 * Tracks the amounts of one invoice together with the TextView that shows them; it has no JSON
 * mapping. The constructor sets every field except befAmount, which stays 0.0 until setBefAmount
 * is called.
 */
package com.rendanix.medionmobiletablet.model;

import android.widget.TextView;

public class ModelAmount {

    private double outstanding;
    private double invoiceAmount;
    private double defValue;
    /**
     * Held by reference, so text set through getTxtAmount() appears on that same on-screen view.
     */
    private TextView txtAmount;

    /**
     * The argument order differs from the field order: outstanding, defValue, the view,
     * invoiceAmount, invNo. Three arguments are doubles, so swapping any two still compiles
     * unnoticed.
     */
    public ModelAmount(double outstanding, double defValue, TextView txtAmount, double invoiceAmount, String invNo) {
        this.outstanding = outstanding;
        this.defValue = defValue;
        this.txtAmount = txtAmount;
        this.invoiceAmount = invoiceAmount;
        this.invNo = invNo;
    }

    private double befAmount;
    private String invNo;

    public double getOutstanding() {
        return outstanding;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public double getDefValue() {
        return defValue;
    }

    public TextView getTxtAmount() {
        return txtAmount;
    }

    public double getBefAmount() {
        return befAmount;
    }

    public String getInvNo() {
        return invNo;
    }

    public void setOutstanding(double outstanding) {
        this.outstanding = outstanding;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setDefValue(double defValue) {
        this.defValue = defValue;
    }

    public void setTxtAmount(TextView txtAmount) {
        this.txtAmount = txtAmount;
    }

    public void setBefAmount(double befAmount) {
        this.befAmount = befAmount;
    }

    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }
}
