/*
 * Plain mutable holder of six string values, with a customer code and a credit limit kept as text.
 * Nothing here parses, validates or compares them. The four-argument constructor fills four fields
 * through the setters and leaves customername and cdbranch null until their setters run.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelCustomerCL {

    private String cdcustomer;
    private String creditlimit;
    private String dateupdate;
    private String userupdate;
    private String customername;
    private String cdbranch;

    public ModelCustomerCL() {
    }

    /**
     * Arguments come in the order code, limit, date, user, but toString prints user before date,
     * so the printed order is not the argument order.
     */
    public ModelCustomerCL(String cdcustomer, String creditlimit, String dateupdate, String userupdate) {
        this.setCdcustomer(cdcustomer);
        this.setCreditlimit(creditlimit);
        this.setDateupdate(dateupdate);
        this.setUserupdate(userupdate);
    }

    public String getCdcustomer() {
        return cdcustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getCreditlimit() {
        return creditlimit;
    }

    public void setCreditlimit(String creditlimit) {
        this.creditlimit = creditlimit;
    }

    public String getDateupdate() {
        return dateupdate;
    }

    public void setDateupdate(String dateupdate) {
        this.dateupdate = dateupdate;
    }

    public String getUserupdate() {
        return userupdate;
    }

    public void setUserupdate(String userupdate) {
        this.userupdate = userupdate;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCdbranch() {
        return cdbranch;
    }

    public void setCdbranch(String cdbranch) {
        this.cdbranch = cdbranch;
    }

    @Override
    public String toString() {
        // Joins the four constructor fields with " - " and prints "null" for any unset one:
        // ("C01", "500", "d1", "u1") gives "C01 - 500 - u1 - d1". customername and cdbranch never
        // appear in this output.
        return this.cdcustomer +" - "+ this.creditlimit +" - "+ this.userupdate +" - "+ this.dateupdate;
    }
}
