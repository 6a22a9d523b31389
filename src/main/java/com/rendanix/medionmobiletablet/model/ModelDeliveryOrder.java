/*
 * Mutable record of one delivery order in the form Gson reads or writes it: string fields, each
 * with a getter and setter, and a no-argument constructor that Gson uses when it builds instances
 * from JSON. Every field but hasPost carries @SerializedName with a key identical to its field
 * name. Those JSON keys therefore stay fixed even if the Gson instance is set up with a different
 * field naming policy.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelDeliveryOrder {
	
	private String hasPost;
	
	@SerializedName("signImgName")
	private String signImgName;
	
	@SerializedName("imgUrl")
	private String imgUrl;
	
	@SerializedName("uploadStatus")
	private String uploadStatus;
	
	@SerializedName("cdSalesman")
	private String cdSalesman;
	
	@SerializedName("dateUpdate")
	private String dateUpdate;
	
	@SerializedName("timeUpdate")
	private String timeUpdate;
	
	@SerializedName("userUpdate")
	private String userUpdate;
	
	@SerializedName("doNumber")
	private String doNumber;
	
	@SerializedName("cdCustomer")
	private String cdCustomer;
	
	/**
	 * Dates and times here are plain strings, and no format is enforced when they are set. An
	 * empty string and null stay distinct values.
	 */
	@SerializedName("doDate")
	private String doDate;
	
	public ModelDeliveryOrder() {
	}

	public String getHasPost() {
		return hasPost;
	}

	public void setHasPost(String hasPost) {
		this.hasPost = hasPost;
	}
	
	public String getSignImgName() {
		return signImgName;
	}

	public void setSignImgName(String signImgName) {
		this.signImgName = signImgName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getCdSalesman() {
		return cdSalesman;
	}

	public void setCdSalesman(String cdSalesman) {
		this.cdSalesman = cdSalesman;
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

	public String getDoNumber() {
		return doNumber;
	}

	public void setDoNumber(String doNumber) {
		this.doNumber = doNumber;
	}

	public String getCdCustomer() {
		return cdCustomer;
	}

	public void setCdCustomer(String cdCustomer) {
		this.cdCustomer = cdCustomer;
	}

	public String getDoDate() {
		return doDate;
	}

	public void setDoDate(String doDate) {
		this.doDate = doDate;
	}
}
