/*
 * Plain holder for a sales-order return header: order number and date, branch, customer,
 * warehouse, salesman code and a posting flag. It is filled either by the seven-argument
 * constructor or by the empty constructor and setters. All seven constructor parameters are
 * strings, so the compiler cannot catch callers that pass them in the wrong order.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelSOReturnHeader {
    /**
     * hasPost is a free string; nothing here limits it to set values, so every reader must agree
     * on the spelling used for posted and not posted.
     */
    private String soNo,soDate,branchId,customer,warehouse,cdSalesman, hasPost;

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public ModelSOReturnHeader(String soNo, String soDate, String branchId, String customer, String warehouse, String cdSalesman, String hasPost) {
        this.soNo = soNo;
        this.soDate = soDate;
        this.branchId = branchId;
        this.customer = customer;
        this.warehouse = warehouse;
        this.cdSalesman = cdSalesman;
        this.hasPost = hasPost;
    }

    public ModelSOReturnHeader() {
    }

    public String getSoNo() {
        return soNo;
    }

    public String getSoDate() {
        return soDate;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCustomer() {
        return customer;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setSoNo(String soNo) {
        this.soNo = soNo;
    }

    public void setSoDate(String soDate) {
        this.soDate = soDate;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }
}
