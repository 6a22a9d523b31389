/*
 * Holds the five strings that Gson reads from the nested key object used by ModelCnDpBtDl:
 * transaction number, payment type, and branch, customer and salesman codes. It has only plain
 * getters and setters, and no constructor besides the default one.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCnDpBtPk {

    /**
     * Each annotation value matches its field name, yet the annotation, not the name, sets the
     * JSON key, so renaming a Java field does not change what it reads.
     */
    @SerializedName("transNo")
    private String transNo;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("cdBranch")
    private String cdBranch;

    @SerializedName("cdCustomer")
    private String cdCustomer;

    @SerializedName("cdSalesman")
    private String cdSalesman;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }
}
