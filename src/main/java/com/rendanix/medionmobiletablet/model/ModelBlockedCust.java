/*
 * Plain holder of fifteen strings about a customer's block state: customer, branch, block,
 * blockdate, remark, opendate, opentime, openby, openreason, payplan, blocktype, lastpaymentno,
 * lastpaymentdate, cdmarket and marketname. It has only the implicit empty constructor, so every
 * field starts null and is filled through its setter. Nothing here checks the values or relates
 * them to each other.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelBlockedCust {
    private String customer;
    private String branch;
    /**
     * block is a String, so whatever flag or code it carries is compared as text by callers; this
     * class does not interpret it.
     */
    private String block;
    private String blockdate;
    private String remark;
    /**
     * opendate and opentime are separate strings, so combining them into one moment, or comparing
     * with blockdate, is left to the caller.
     */
    private String opendate;
    private String opentime;
    private String openby;
    private String openreason;
    private String payplan;
    private String blocktype;
    /**
     * lastpaymentno and lastpaymentdate are set independently, so nothing keeps them describing
     * the same payment.
     */
    private String lastpaymentno;
    private String lastpaymentdate;
    private String cdmarket;
    private String marketname;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getBlockdate() {
        return blockdate;
    }

    public void setBlockdate(String blockdate) {
        this.blockdate = blockdate;
    }

    public String getRemark() {return remark;}

    public void setRemark(String remark) {this.remark = remark;}

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getOpenby() {
        return openby;
    }

    public void setOpenby(String openby) {
        this.openby = openby;
    }

    public String getOpenreason() {
        return openreason;
    }

    public void setOpenreason(String openreason) {
        this.openreason = openreason;
    }

    public String getPayplan() {
        return payplan;
    }

    public void setPayplan(String payplan) {
        this.payplan = payplan;
    }

    public String getBlocktype() {
        return blocktype;
    }

    public void setBlocktype(String blocktype) {
        this.blocktype = blocktype;
    }

    public String getLastpaymentno() {
        return lastpaymentno;
    }

    public void setLastpaymentno(String lastpaymentno) {
        this.lastpaymentno = lastpaymentno;
    }

    public String getLastpaymentdate() {
        return lastpaymentdate;
    }

    public void setLastpaymentdate(String lastpaymentdate) {
        this.lastpaymentdate = lastpaymentdate;
    }

    public String getCdmarket() {
        return cdmarket;
    }

    public void setCdmarket(String cdmarket) {
        this.cdmarket = cdmarket;
    }

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }
}
