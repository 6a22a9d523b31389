/*
 * Represents one payment line applied to an invoice, with its payment method, amounts and a
 * collection code. The three filling constructors set different subsets: invoice and amount;
 * method, paid amount and invoice; or invoice, method code and name, paid amount and document
 * number. setAdditonalInfo then fills the collection code, salesman, customer, date and numbering
 * fields from Utility. No field has a Gson annotation, and all amounts are strings.
 */
package com.rendanix.medionmobiletablet.model;

import com.rendanix.medionmobiletablet.helper.Utility;

public class ModelSubInvoice {

    private String cdCollect;
    private String cdSales;
    private String cdCustomer;
    private String collectDate;
    private String docNumber;
    private String cdCurrency;
    private String payMetCode;
    private String payMetName;
    private String invAmount;
    private String paidAmount;
    private String hasPost;
    private String parentInvNo;
    private String paymentNo;
    private String itemNo;

    /**
     * This constructor leaves cdCollect, cdSales, cdCustomer, collectDate, cdCurrency, invAmount,
     * hasPost, paymentNo and itemNo null.
     */
    public ModelSubInvoice(String parentInvNo, String payMetCode, String payMetName, String paidAmount, String docNumber) {
        this.parentInvNo = parentInvNo;
        this.payMetCode = payMetCode;
        this.payMetName = payMetName;
        this.paidAmount = paidAmount;
        this.docNumber = docNumber;
    }

    public ModelSubInvoice(String payMetCode, String paidAmount, String parentInvNo) {
        this.payMetCode = payMetCode;
        this.paidAmount = paidAmount;
        this.parentInvNo = parentInvNo;
    }

    /**
     * The invoice number passed in is stored as parentInvNo, and invAmount is the only other field
     * set, so the paid amount and payment method stay null.
     */
    public ModelSubInvoice(String invNo, String invAmount) {
        this.parentInvNo = invNo;
        this.invAmount = invAmount;
    }

    public ModelSubInvoice() {
    }

    /**
     * Builds cdCollect by joining Utility's date string without slashes, the payment number and
     * the item number with hyphens. For example, payment number P7 and no 2 give that date string
     * followed by -P7-2. The same two inputs are also stored as paymentNo and itemNo. The
     * salesman, collection date and customer are copied from Utility at call time, so calling this
     * again overwrites all six fields.
     */
    public void setAdditonalInfo(String paymentNumber, int no){
        this.cdCollect = Utility.getDateFromatWithoutSlash()+"-"+paymentNumber+"-"+String.valueOf(no);
        this.cdSales = Utility.getActiveUserId();
        this.collectDate = Utility.getTodayDate();
        this.cdCustomer = Utility.getActiveCustomerCode();
        this.paymentNo = paymentNumber;
        this.itemNo = String.valueOf(no);
    }

    public String getInvAmount() {
        return invAmount;
    }

    public void setInvAmount(String invAmount) {
        this.invAmount = invAmount;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getCdCollect() {

        return cdCollect;
    }

    public void setCdCollect(String cdCollect) {
        this.cdCollect = cdCollect;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSales() {
        return cdSales;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getParentInvNo() {
        return parentInvNo;
    }

    public String getPayMetCode() {
        return payMetCode;
    }

    public String getPayMetName() {
        return payMetName;
    }

    public void setParentInvNo(String parentInvNo) {
        this.parentInvNo = parentInvNo;
    }

    public void setPayMetCode(String payMetCode) {
        this.payMetCode = payMetCode;
    }

    public void setPayMetName(String payMetName) {
        this.payMetName = payMetName;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getCdCurrency() {
        return cdCurrency;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }
}
