/*
 * Maps one payment method entry read by Gson. The two codes for the method arrive together as a
 * nested JSON object under "mstMPaymentMethodePK", read into the inner PaymentMethodPk, while the
 * other keys map to flat String fields. A caller reaches the method code through
 * getMstMPaymentMethodePK().getCdPaymentMethode(), after first checking the outer getter for null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelGetPayment {
    /**
     * A non-static inner class with package-private fields, so code in this package can read
     * cdBranch directly as well as through the getter; building one in code needs an enclosing
     * ModelGetPayment instance.
     */
    public class PaymentMethodPk{
        @SerializedName("cdBranch")
        String cdBranch;

        @SerializedName("cdPaymentMethode")
        String cdPaymentMethode;

        public String getCdBranch() {
            return cdBranch;
        }

        public void setCdBranch(String cdBranch) {
            this.cdBranch = cdBranch;
        }

        public String getCdPaymentMethode() {
            return cdPaymentMethode;
        }

        public void setCdPaymentMethode(String cdPaymentMethode) {
            this.cdPaymentMethode = cdPaymentMethode;
        }
    }

    @SerializedName("mstMPaymentMethodePK")
    private PaymentMethodPk mstMPaymentMethodePK;

    /**
     * The amount is held as text, so it must be parsed before any arithmetic; + on two amounts
     * only concatenates them.
     */
    @SerializedName("defaultAmount")
    private String defaultAmount;

    @SerializedName("description")
    private String description;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    /**
     * Stored exactly as sent; no set of allowed values is checked.
     */
    @SerializedName("flagSystem")
    private String flagSystem;

    @SerializedName("type")
    private String type;

    /**
     * As a String, priority sorts by character, so "10" comes before "2"; parse it first to get
     * numeric order.
     */
    @SerializedName("priority")
    private String priority;

    public PaymentMethodPk getMstMPaymentMethodePK() {
        return mstMPaymentMethodePK;
    }

    public void setMstMPaymentMethodePK(PaymentMethodPk mstMPaymentMethodePK) {
        this.mstMPaymentMethodePK = mstMPaymentMethodePK;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public String getFlagSystem() {
        return flagSystem;
    }

    public void setFlagSystem(String flagSystem) {
        this.flagSystem = flagSystem;
    }

    public String getDefaultAmount() {
        return defaultAmount;
    }

    public void setDefaultAmount(String defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
