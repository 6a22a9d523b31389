/*
 * Mutable string record in the same shape as the delivery-order model: fields with getters and
 * setters, plus a no-argument constructor for Gson. Most fields carry @SerializedName with a key
 * equal to the field name, which pins those JSON keys whatever naming policy the Gson instance
 * uses. paymentNo and collectDate carry no annotation, so their keys follow that policy. Amount,
 * currency and payment method are all text, so nothing here rounds, parses or converts them.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelDeposit {
	
	private String paymentNo;
	
	private String collectDate;
	
	@SerializedName("cdSalesman")
	private String cdSalesman;
	
	@SerializedName("cdCustomer")
	private String cdCustomer;
	
	@SerializedName("cdPaymentMethode")
	private String cdPaymentMethode;
	
	@SerializedName("paymentMethodeName")
	private String paymentMethodeName;
	
	@SerializedName("cdCurrency")
	private String cdCurrency;
	
	/**
	 * amount is a string, so "1500.00" and "1500" stay different values. A caller must parse it
	 * before doing any arithmetic or comparison.
	 */
	@SerializedName("amount")
	private String amount;
	
	@SerializedName("dateUpdate")
	private String dateUpdate;
	
	@SerializedName("timeUpdate")
	private String timeUpdate;
	
	@SerializedName("userUpdate")
	private String userUpdate;
	
	@SerializedName("hasPost")
	private String hasPost;
	
	@SerializedName("docNumber")
	private String docNumber;
	
	public ModelDeposit() {
	}
	
	public String getCollectDate() {
		return collectDate;
	}
	
	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}
	
	public String getPaymentNo() {
		return paymentNo;
	}
	
	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}
	
	public String getCdSalesman() {
		return cdSalesman;
	}
	
	public void setCdSalesman(String cdSalesman) {
		this.cdSalesman = cdSalesman;
	}
	
	public String getCdCustomer() {
		return cdCustomer;
	}
	
	public void setCdCustomer(String cdCustomer) {
		this.cdCustomer = cdCustomer;
	}
	
	public String getCdPaymentMethode() {
		return cdPaymentMethode;
	}
	
	public void setCdPaymentMethode(String cdPaymentMethode) {
		this.cdPaymentMethode = cdPaymentMethode;
	}
	
	public String getPaymentMethodeName() {
		return paymentMethodeName;
	}
	
	public void setPaymentMethodeName(String paymentMethodeName) {
		this.paymentMethodeName = paymentMethodeName;
	}
	
	public String getCdCurrency() {
		return cdCurrency;
	}
	
	public void setCdCurrency(String cdCurrency) {
		this.cdCurrency = cdCurrency;
	}
	
	public String getAmount() {
		return amount;
	}
	
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public String getDateUpdate() {
		return dateUpdate;
	}
	
	public void setDateUpdate(String dateUpdate) {
		this.dateUpdate = dateUpdate;
	}
	
	public String getTimeUpdate() {
		return timeUpdate;
	}
	
	public void setTimeUpdate(String timeUpdate) {
		this.timeUpdate = timeUpdate;
	}
	
	public String getUserUpdate() {
		return userUpdate;
	}
	
	public void setUserUpdate(String userUpdate) {
		this.userUpdate = userUpdate;
	}
	
	public String getDocNumber() {
		return docNumber;
	}
	
	public void setDocNumber(String docNumber) {
		this.docNumber = docNumber;
	}
	
	public String getHasPost() {
		return hasPost;
	}
	
	public void setHasPost(String hasPost) {
		this.hasPost = hasPost;
	}
	
	
}
