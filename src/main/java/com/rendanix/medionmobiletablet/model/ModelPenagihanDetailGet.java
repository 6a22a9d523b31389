/*
 * Gson mapping for one payment detail record. Each field's @SerializedName key ties it to a JSON
 * key, and the composite key arrives as a nested object under trnMPaymentDetailPK, which Gson
 * fills into ModelPenagihanDetailPK. Gson sets fields by reflection, so the getters and setters
 * serve only application code, and a key missing from the payload leaves its field null. Amounts,
 * dates and status stay raw strings, so callers parse or compare them themselves.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPenagihanDetailGet
{
    /**
     * The Java name modelPK differs from the JSON key. Renaming the field is harmless, but
     * changing the annotation string breaks the mapping.
     */
    @SerializedName("trnMPaymentDetailPK")
    private ModelPenagihanDetailPK modelPK;

    @SerializedName("docNumber")
    private String docNumber;

    /**
     * Held as text exactly as received, so any sum or comparison with paidAmount needs parsing
     * first.
     */
    @SerializedName("invoiceAmount")
    private String invoiceAmount;

    @SerializedName("paidAmount")
    private String paidAmount;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    public ModelPenagihanDetailPK getModelPK()
    {
        return modelPK;
    }

    public String getDocNumber()
    {
        return docNumber;
    }

    public String getInvoiceAmount()
    {
        return invoiceAmount;
    }

    public String getPaidAmount()
    {
        return paidAmount;
    }

    public String getUploadStatus()
    {
        return uploadStatus;
    }

    public String getDateUpdate()
    {
        return dateUpdate;
    }

    public String getTimeUpdate()
    {
        return timeUpdate;
    }

    public String getUserUpdate()
    {
        return userUpdate;
    }

    public void setModelPK(ModelPenagihanDetailPK modelPK)
    {
        this.modelPK = modelPK;
    }

    public void setDocNumber(String docNumber)
    {
        this.docNumber = docNumber;
    }

    public void setInvoiceAmount(String invoiceAmount)
    {
        this.invoiceAmount = invoiceAmount;
    }

    public void setPaidAmount(String paidAmount)
    {
        this.paidAmount = paidAmount;
    }

    public void setUploadStatus(String uploadStatus)
    {
        this.uploadStatus = uploadStatus;
    }

    public void setDateUpdate(String dateUpdate)
    {
        this.dateUpdate = dateUpdate;
    }

    public void setTimeUpdate(String timeUpdate)
    {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate)
    {
        this.userUpdate = userUpdate;
    }

    /**
     * Non-static inner class holding the four key parts, so each instance is tied to an enclosing
     * ModelPenagihanDetailGet. Each field is bound to its JSON key by its annotation, and
     * "cdPaymentMethode" has to keep that exact spelling to match the payload.
     */
    public class ModelPenagihanDetailPK
    {
        @SerializedName("paymentNumber")
        private String paymentNumber;

        @SerializedName("invoiceNumber")
        private String invoiceNumber;

        @SerializedName("cdPaymentMethode")
        private String cdPaymentMethode;

        /**
         * itemNumber is a String, so ordering by it is textual unless it is parsed: "10" sorts
         * before "9".
         */
        @SerializedName("itemNumber")
        private String itemNumber;

        public String getPaymentNumber()
        {
            return paymentNumber;
        }

        public String getInvoiceNumber()
        {
            return invoiceNumber;
        }

        public String getCdPaymentMethode()
        {
            return cdPaymentMethode;
        }

        public String getItemNumber()
        {
            return itemNumber;
        }

        public void setPaymentNumber(String paymentNumber)
        {
            this.paymentNumber = paymentNumber;
        }

        public void setInvoiceNumber(String invoiceNumber)
        {
            this.invoiceNumber = invoiceNumber;
        }

        public void setCdPaymentMethode(String cdPaymentMethode)
        {
            this.cdPaymentMethode = cdPaymentMethode;
        }

        public void setItemNumber(String itemNumber)
        {
            this.itemNumber = itemNumber;
        }
    }
}
