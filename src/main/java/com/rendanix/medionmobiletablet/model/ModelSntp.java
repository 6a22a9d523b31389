package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's date (dd/MM/yyyy, the form of Utility.getTodayDate) and time, as GetSntp downloads
 * them and the SNTP table keeps them.
 */
public class ModelSntp {
	@SerializedName("sysDate")
	private String sysDate;
	@SerializedName("sysTime")
	private String sysTime;

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}
}
