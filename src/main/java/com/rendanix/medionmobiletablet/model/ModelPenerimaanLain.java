/*
 * Plain holder for one ModelPenerimaanLain entry, with every value a String and no validation or
 * Gson mapping. It is built either with all seven values or with only amounts and remarks; in the
 * short form the other five fields stay null until their setters are called.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPenerimaanLain
{
    private String branchId;
    private String date;
    private String transactionNumber;
    private String docType;
    private String custCode;
    private String amounts;
    private String remarks;

    /**
     * The transaction number is the last argument, transaksi, even though its field is declared
     * third. Callers must pass it after remarks, and since every parameter is a String, a
     * misordered call still compiles.
     */
    public ModelPenerimaanLain(String branchId, String date, String docType, String custCode, String amounts, String remarks, String transaksi)
    {
        this.branchId = branchId;
        this.date = date;
        this.docType = docType;
        this.custCode = custCode;
        this.amounts = amounts;
        this.remarks = remarks;
        this.transactionNumber = transaksi;
    }

    /**
     * Sets only amounts and remarks; branchId, date, transactionNumber, docType and custCode stay
     * null.
     */
    public ModelPenerimaanLain(String amounts, String remarks)
    {
        this.amounts = amounts;
        this.remarks = remarks;
    }

    public String getBranchId()
    {
        return branchId;
    }

    public String getDate()
    {
        return date;
    }



    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getDocType()
    {
        return docType;
    }

    public String getCustCode()
    {
        return custCode;
    }

    public String getAmounts()
    {
        return amounts;
    }

    public String getRemarks()
    {
        return remarks;
    }

    public void setBranchId(String branchId)
    {
        this.branchId = branchId;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setDocType(String docType)
    {
        this.docType = docType;
    }

    public void setCustCode(String custCode)
    {
        this.custCode = custCode;
    }

    public void setAmounts(String amounts)
    {
        this.amounts = amounts;
    }

    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }
}
