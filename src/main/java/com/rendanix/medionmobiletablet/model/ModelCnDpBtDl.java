/*
 * Describes one record decoded from JSON by Gson: a nested key object under mstMCnDpBtPK plus
 * customer parent, date, currency, rate, status and amount. All of these are kept as strings
 * without parsing.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCnDpBtDl {

    /**
     * The JSON key spells the suffix "PK" in capitals while the field uses "Pk"; only the
     * annotation value has to match the payload.
     */
    @SerializedName("mstMCnDpBtPK")
    private ModelCnDpBtPk mstMCnDpBtPk;

    @SerializedName("cdCustomerParent")
    private String cdCustomerParent;

    @SerializedName("transDate")
    private String transDate;

    @SerializedName("cdCurrency")
    private String cdCurrency;

    @SerializedName("rate")
    private String rate;

    @SerializedName("status")
    private String status;

    /**
     * Kept as a string, so callers must parse it before doing arithmetic and must handle empty or
     * malformed values themselves.
     */
    @SerializedName("amount")
    private String amount;

    public ModelCnDpBtDl() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ModelCnDpBtPk getMstMCnDpBtPk() {
        return mstMCnDpBtPk;
    }

    public void setMstMCnDpBtPk(ModelCnDpBtPk mstMCnDpBtPk) {
        this.mstMCnDpBtPk = mstMCnDpBtPk;
    }

    public String getCdCustomerParent() {
        return cdCustomerParent;
    }

    public void setCdCustomerParent(String cdCustomerParent) {
        this.cdCustomerParent = cdCustomerParent;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getCdCurrency() {
        return cdCurrency;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


}
