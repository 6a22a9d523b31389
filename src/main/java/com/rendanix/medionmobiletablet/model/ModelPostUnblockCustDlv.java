/*
 * Plain string bean pairing a customer code and market code with a block value and the user, date
 * and invoice of the update. Each accessor stores or returns its field directly with no
 * validation, so nulls and empty strings pass through untouched.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPostUnblockCustDlv {
    private String cdcustomer;
    /**
     * The block flag is a String, not a boolean, so any text is accepted; whatever reads it
     * decides which values count.
     */
    private String block;
    private String userupdate;
    private String dateupdate;
    private String invoiceno;
    private String cdmarket;

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getUserupdate() {
        return userupdate;
    }

    public void setUserupdate(String userupdate) {
        this.userupdate = userupdate;
    }

    public String getDateupdate() {
        return dateupdate;
    }

    public void setDateupdate(String dateupdate) {
        this.dateupdate = dateupdate;
    }

    public String getInvoiceno() {
        return invoiceno;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    public String getCdmarket() {
        return cdmarket;
    }

    public void setCdmarket(String cdmarket) {
        this.cdmarket = cdmarket;
    }
}
