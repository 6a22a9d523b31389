/*
 * Plain holder for one ModelPenjualanHeader, all Strings, with four constructors that each fill a
 * different subset of fields plus a no-argument one that fills none. The 13- and 16-argument forms
 * share the same leading order and differ only in route, cdReason and dlvDate. The 4- and
 * 8-argument forms start with remark instead of soNumber and are the only constructors that set
 * hasPost. Any field the chosen constructor skips stays null until its setter runs, so any getter
 * may return null.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPenjualanHeader
{
    private String soNumber;
    private String soType;
    private String cdBranch;
    private String cdOrderType;
    private String cdCustomerOrder;

    /**
     * cdCustomerOrder, cdCustomerDeliv and cdCustomerInvoice are separate fields, each assigned
     * from its own constructor argument, so the three may differ.
     */
    private String cdCustomerDeliv;
    private String cdCustomerInvoice;
    private String cdWarehouse;
    private String remark;
    private String customerPoNumber;
    /**
     * customerPoDate, orderDate and dlvDate are stored as given with no format check, so the
     * caller decides the format.
     */
    private String customerPoDate;
    private String orderDate;
    private String cdSalesman;
    private String hasPost;

    private String route;
    private String cdReason;
    private String dlvDate;

    /**
     * Fills the thirteen order fields; route, cdReason, dlvDate and hasPost stay null.
     */
    public ModelPenjualanHeader(String soNumber, String soType, String cdBranch, String cdOrderType, String cdCustomerOrder, String cdCustomerDeliv, String cdCustomerInvoice, String cdWarehouse, String remark, String customerPoNumber, String customerPoDate, String orderDate, String cdSalesman)
    {
        this.soNumber = soNumber;
        this.soType = soType;
        this.cdBranch = cdBranch;
        this.cdOrderType = cdOrderType;
        this.cdCustomerOrder = cdCustomerOrder;
        this.cdCustomerDeliv = cdCustomerDeliv;
        this.cdCustomerInvoice = cdCustomerInvoice;
        this.cdWarehouse = cdWarehouse;
        this.remark = remark;
        this.customerPoNumber = customerPoNumber;
        this.customerPoDate = customerPoDate;
        this.orderDate = orderDate;
        this.cdSalesman = cdSalesman;
    }

    /**
     * Takes the same first thirteen arguments as the 13-argument form, plus route, cdReason and
     * dlvDate; hasPost is still left null.
     */
    public ModelPenjualanHeader(String soNumber, String soType, String cdBranch, String cdOrderType, String cdCustomerOrder, String cdCustomerDeliv, String cdCustomerInvoice, String cdWarehouse, String remark, String customerPoNumber, String customerPoDate, String orderDate, String cdSalesman, String route, String cdReason, String dlvDate)
    {
        this.soNumber = soNumber;
        this.soType = soType;
        this.cdBranch = cdBranch;
        this.cdOrderType = cdOrderType;
        this.cdCustomerOrder = cdCustomerOrder;
        this.cdCustomerDeliv = cdCustomerDeliv;
        this.cdCustomerInvoice = cdCustomerInvoice;
        this.cdWarehouse = cdWarehouse;
        this.remark = remark;
        this.customerPoNumber = customerPoNumber;
        this.customerPoDate = customerPoDate;
        this.orderDate = orderDate;
        this.cdSalesman = cdSalesman;

        this.route = route;
        this.cdReason = cdReason;
        this.dlvDate = dlvDate;
    }

    /**
     * The argument order is remark, soNumber, cdWarehouse, hasPost, whereas the other constructors
     * put soNumber first. Since all four are Strings, passing soNumber first compiles and silently
     * swaps the two: new ModelPenjualanHeader("note", "SO1", "W1", "N") gives getRemark() "note"
     * and getSoNumber() "SO1".
     */
    public ModelPenjualanHeader(String remark, String soNumber, String cdWarehouse, String hasPost)
    {
        this.remark = remark;
        this.soNumber = soNumber;
        this.cdWarehouse = cdWarehouse;
        this.hasPost = hasPost;
    }

    /**
     * Extends the 4-argument form with cdBranch, route, cdReason and dlvDate. soType, cdOrderType,
     * the three customer codes, both PO fields, orderDate and cdSalesman stay null.
     */
    public ModelPenjualanHeader(String remark, String soNumber, String cdWarehouse, String hasPost, String cdBranch, String route, String cdReason, String dlvDate)
    {
        this.remark = remark;
        this.soNumber = soNumber;
        this.cdWarehouse = cdWarehouse;
        this.hasPost = hasPost;
        this.cdBranch = cdBranch;

        this.route = route;
        this.cdReason = cdReason;
        this.dlvDate = dlvDate;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ModelPenjualanHeader()
    {

    }

    public String getSoNumber()
    {
        return soNumber;
    }

    public String getSoType()
    {
        return soType;
    }

    public String getCdBranch()
    {
        return cdBranch;
    }

    public String getCdOrderType()
    {
        return cdOrderType;
    }

    public String getCdCustomerOrder()
    {
        return cdCustomerOrder;
    }

    public String getCdCustomerDeliv()
    {
        return cdCustomerDeliv;
    }

    public String getCdCustomerInvoice()
    {
        return cdCustomerInvoice;
    }

    public String getCdWarehouse()
    {
        return cdWarehouse;
    }


    public String getRemark()
    {
        return remark;
    }

    public String getCustomerPoNumber()
    {
        return customerPoNumber;
    }

    public String getCustomerPoDate()
    {
        return customerPoDate;
    }

    public String getOrderDate()
    {
        return orderDate;
    }


    public String getCdSalesman()
    {
        return cdSalesman;
    }

    /**
     * Returns null for objects built with the 13- or 16-argument constructor unless setHasPost was
     * called.
     */
    public String getHasPost()
    {
        return hasPost;
    }

    public void setSoNumber(String soNumber)
    {
        this.soNumber = soNumber;
    }

    public void setSoType(String soType)
    {
        this.soType = soType;
    }


    public void setCdBranch(String cdBranch)
    {
        this.cdBranch = cdBranch;
    }

    public void setCdOrderType(String cdOrderType)
    {
        this.cdOrderType = cdOrderType;
    }

    public void setCdCustomerOrder(String cdCustomerOrder)
    {
        this.cdCustomerOrder = cdCustomerOrder;
    }

    public void setCdCustomerDeliv(String cdCustomerDeliv)
    {
        this.cdCustomerDeliv = cdCustomerDeliv;
    }

    public void setCdCustomerInvoice(String cdCustomerInvoice)
    {
        this.cdCustomerInvoice = cdCustomerInvoice;
    }

    public void setCdWarehouse(String cdWarehouse)
    {
        this.cdWarehouse = cdWarehouse;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setCustomerPoNumber(String customerPoNumber)
    {
        this.customerPoNumber = customerPoNumber;
    }

    public void setCustomerPoDate(String customerPoDate)
    {
        this.customerPoDate = customerPoDate;
    }

    public void setOrderDate(String orderDate)
    {
        this.orderDate = orderDate;
    }

    public void setCdSalesman(String cdSalesman)
    {
        this.cdSalesman = cdSalesman;
    }

    public void setHasPost(String hasPost)
    {
        this.hasPost = hasPost;
    }

    /**
     * route, cdReason and dlvDate are null after the 13-argument or 4-argument constructor unless
     * they are set through the setters.
     */
    public String getRoute()
    {
        return route;
    }

    public void setRoute(String route)
    {
        this.route = route;
    }

    public String getCdReason()
    {
        return cdReason;
    }

    public void setCdReason(String cdReason)
    {
        this.cdReason = cdReason;
    }

    public String getDlvDate()
    {
        return dlvDate;
    }

    public void setDlvDate(String dlvDate)
    {
        this.dlvDate = dlvDate;
    }
}
