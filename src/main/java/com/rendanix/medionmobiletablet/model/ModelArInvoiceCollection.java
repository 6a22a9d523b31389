/*
 * Holds one invoice collection row that Gson decodes from server JSON. Each @SerializedName string
 * must match the server's key exactly, and a key missing from the JSON leaves its field null.
 * There are only getters, so values come only from deserialization. The invoice and collection
 * numbers sit in the nested ModelArInvoiceCollectionPK and are reached through
 * getTrnMArInvoiceCollectionPK(), which returns null when the server leaves that object out.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * An invoice collection row as the server sends it, with invoice number and collection number
 * nested under "trnMArInvoiceCollectionPK". The other keys match ModelArInvoiceCollect.
 */
public class ModelArInvoiceCollection {
    @SerializedName("trnMArInvoiceCollectionPK")
    private ModelArInvoiceCollectionPK trnMArInvoiceCollectionPK;
    @SerializedName("cdCustomer")
    private String cdCustomer;
    @SerializedName("cdSales")
    private String cdSales;
    @SerializedName("invoiceDate")
    private String invoiceDate;
    /**
     * Amounts and dates stay raw strings, so any conversion to numbers or dates, and the handling
     * of null or malformed text, falls to the caller.
     */
    @SerializedName("invoiceAmount")
    private String invoiceAmount;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("collectDate")
    private String collectDate;
    @SerializedName("cdPaymentMethode")
    private String cdPaymentMethode;
    @SerializedName("paidAmount")
    private String paidAmount;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    public ModelArInvoiceCollectionPK getTrnMArInvoiceCollectionPK() {
        return trnMArInvoiceCollectionPK;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public String getCdSales() {
        return cdSales;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public String getCdPaymentMethode() {
        return cdPaymentMethode;
    }

    public String getPaidAmount() {
        return paidAmount;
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

    /**
     * Declared static so Gson can create it without an enclosing ModelArInvoiceCollection
     * instance. Its two strings together pick out one collection of one invoice.
     */
    public static class ModelArInvoiceCollectionPK {
        @SerializedName("invoiceNumber")
        private String invoiceNumber;
        @SerializedName("invoiceCollectionNumber")
        private String invoiceCollectionNumber;

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getInvoiceCollectionNumber() {
            return invoiceCollectionNumber;
        }
    }
}
