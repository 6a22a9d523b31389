/*
 * Receives a record whose JSON nests seven values under "trnMCashCustomerPK" and keeps nine more
 * beside that object; together they carry the same sixteen names that ModelCashCustomer holds
 * flat. Gson fills modelPK with a ModelCashCustomerPK and sets the remaining fields directly.
 * Reading the customer value therefore takes getModelPK().getCdCustomer(), and getModelPK()
 * returns null when the JSON has no nested object. The getters and setters only pass values
 * through.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCashCustomerGet {

    /**
     * Gson binds fields by reflection rather than through these accessors, so this annotation
     * fixes the JSON key and the name modelPK itself never appears in the JSON.
     */
    @SerializedName("trnMCashCustomerPK")
    private ModelCashCustomerPK modelPK;
    @SerializedName("cdBranch")
    private String cdBranch;
    /**
     * This field is filled only from a key spelled exactly "exachangeRate". Gson matches key names
     * exactly, so a payload that carries the value under any other spelling leaves exchangeRate
     * null.
     */
    @SerializedName("exachangeRate")
    private String exchangeRate;
    @SerializedName("originalAmount")
    private String originalAmount;
    @SerializedName("localAmount")
    private String localAmount;
    @SerializedName("uploadStatus")
    private String uploadStatus;
    @SerializedName("amount")
    private String amount;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    public String getAmount() {
        return amount;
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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    /**
     * Returns the nested object itself rather than a copy, so setters called on the result change
     * this record.
     */
    public ModelCashCustomerPK getModelPK() {
        return modelPK;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public void setModelPK(ModelCashCustomerPK modelPK) {
        this.modelPK = modelPK;
    }

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * ModelCashCustomerGet. Code outside that class creates one with outer.new
     * ModelCashCustomerPK().
     */
    public class ModelCashCustomerPK {
        @SerializedName("cdCustomer")
        private String cdCustomer;
        @SerializedName("transDate")
        private String transDate;
        @SerializedName("cdSalesman")
        private String cdSalesman;
        @SerializedName("cdPaymentMethode")
        private String cdPaymentMethode;
        @SerializedName("cdCurrency")
        private String cdCurrency;
        @SerializedName("paymentNumber")
        private String paymentNumber;
        /**
         * In ModelCashCustomer, documentNumber sits at the top level, but in this shape it is read
         * through the nested object.
         */
        @SerializedName("documentNumber")
        private String documentNumber;

        public String getCdCustomer() {
            return cdCustomer;
        }

        public String getTransDate() {
            return transDate;
        }

        public String getCdSalesman() {
            return cdSalesman;
        }

        public String getCdPaymentMethode() {
            return cdPaymentMethode;
        }

        public String getCdCurrency() {
            return cdCurrency;
        }

        public String getPaymentNumber() {
            return paymentNumber;
        }

        public String getDocumentNumber() {
            return documentNumber;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

        public void setCdPaymentMethode(String cdPaymentMethode) {
            this.cdPaymentMethode = cdPaymentMethode;
        }

        public void setCdCurrency(String cdCurrency) {
            this.cdCurrency = cdCurrency;
        }

        public void setPaymentNumber(String paymentNumber) {
            this.paymentNumber = paymentNumber;
        }

        public void setDocumentNumber(String documentNumber) {
            this.documentNumber = documentNumber;
        }
    }
}
