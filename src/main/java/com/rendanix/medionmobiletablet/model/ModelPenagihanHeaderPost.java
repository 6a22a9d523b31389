/*
 * Header record sent out as JSON. Gson writes each field under the key named in its
 * @SerializedName annotation, reading the fields by reflection rather than through the getters.
 * Every value is a String, including exchangeRate, transDate and the update stamps, so any
 * formatting happens before the setters are called. Fields never set stay null, and whether Gson
 * writes them as null or drops them depends on the Gson instance's serializeNulls setting; by
 * default they are dropped.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPenagihanHeaderPost
{

    /**
     * The annotation values are the JSON keys. The Java names may change freely, but the
     * annotation strings must match what the receiver expects.
     */
    @SerializedName("paymentNumber")
    private String paymentNumber;

    @SerializedName("cdBranch")
    private String cdBranch;

    @SerializedName("cdSalesman")
    private String cdSalesman;

    @SerializedName("cdCustomer")
    private String cdCustomer;

    @SerializedName("invCollectionNumber")
    private String invCollectionNumber;

    /**
     * transDate goes out exactly as set; no date parsing or format check happens here.
     */
    @SerializedName("transDate")
    private String transDate;

    @SerializedName("cdCurrency")
    private String cdCurrency;

    /**
     * Kept as text, so a value such as "1.0" or "15000" goes out as a JSON string, not a number.
     */
    @SerializedName("exchangeRate")
    private String exchangeRate;

    /**
     * Written under the key "statusUpload", while ModelPenagihanDetailGet and ModelPesanKesanGet
     * read "uploadStatus"; the two keys are not interchangeable.
     */
    @SerializedName("statusUpload")
    private String statusUpload;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    /**
     * Both sign fields are plain text, and nothing in this class checks that signImgName refers to
     * an existing file.
     */
    @SerializedName("signName")
    private String signName;

    @SerializedName("signImgName")
    private String signImgName;


    public String getPaymentNumber()
    {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber)
    {
        this.paymentNumber = paymentNumber;
    }

    public String getCdBranch()
    {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch)
    {
        this.cdBranch = cdBranch;
    }

    public String getCdSalesman()
    {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman)
    {
        this.cdSalesman = cdSalesman;
    }

    public String getCdCustomer()
    {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer)
    {
        this.cdCustomer = cdCustomer;
    }

    public String getInvCollectionNumber()
    {
        return invCollectionNumber;
    }

    public void setInvCollectionNumber(String invCollectionNumber)
    {
        this.invCollectionNumber = invCollectionNumber;
    }

    public String getTransDate()
    {
        return transDate;
    }

    public void setTransDate(String transDate)
    {
        this.transDate = transDate;
    }

    public String getCdCurrency()
    {
        return cdCurrency;
    }

    public void setCdCurrency(String cdCurrency)
    {
        this.cdCurrency = cdCurrency;
    }

    public String getExchangeRate()
    {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate)
    {
        this.exchangeRate = exchangeRate;
    }

    public String getStatusUpload()
    {
        return statusUpload;
    }

    public void setStatusUpload(String statusUpload)
    {
        this.statusUpload = statusUpload;
    }

    public String getDateUpdate()
    {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate)
    {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate()
    {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate)
    {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate()
    {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate)
    {
        this.userUpdate = userUpdate;
    }

    public String getSignName()
    {
        return signName;
    }

    public void setSignName(String signName)
    {
        this.signName = signName;
    }

    public String getSignImgName()
    {
        return signImgName;
    }

    public void setSignImgName(String signImgName)
    {
        this.signImgName = signImgName;
    }
}
