/*
 * Holds one cash advance balance record that Gson decodes. The key fields are read through
 * getModelPK(), and the balances and audit fields are read directly, all as strings. Values are
 * set only by deserialization, so a missing JSON key leaves its field null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * A salesman's cash advance balance for one day. Salesman and date arrive nested under
 * "trnMCashAdvancePK".
 */
public class ModelCashAdvance {
    /**
     * The Java name modelPK differs from the JSON key, and only this annotation links them.
     * Renaming the field is harmless, but changing the string breaks decoding.
     */
    @SerializedName("trnMCashAdvancePK")
    private ModelCashAdvancePK modelPK;
    @SerializedName("beginBalance")
    private String beginBalance;
    @SerializedName("endBalance")
    private String endBalance;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    public ModelCashAdvancePK getModelPK() {
        return modelPK;
    }

    public String getBeginBalance() {
        return beginBalance;
    }

    public String getEndBalance() {
        return endBalance;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public static class ModelCashAdvancePK {
        @SerializedName("cdSalesman")
        private String cdSalesman;
        @SerializedName("dateAct")
        private String dateAct;

        public String getCdSalesman() {
            return cdSalesman;
        }

        public String getDateAct() {
            return dateAct;
        }
    }
}
