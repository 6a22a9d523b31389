/*
 * Carries transaction rows that can be passed between Android components as a Parcelable. An
 * instance either holds the nine scalar string fields of one row or acts as a container whose
 * lstCnDpBt holds rows of the same type. Both shapes use one parcel format. writeToParcel and the
 * Parcel constructor must keep matching order, because CREATOR rebuilds each object, nested rows
 * included, by reading fields back in sequence.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds either one row of scalar fields or, used as a wrapper, a list of rows in lstCnDpBt.
 */
public class ModelCnDpBt implements Parcelable{

    private String transNo;
    private String paymentType;
    private String cdBranch;
    private String cdCustomer;
    private String cdSalesman;
    private String transDate;
    private String cdCurrency;
    private String rate;
    private String amount;

    /**
     * Rows held when the object is used as a container. It is null for objects built by the scalar
     * constructors until setvCnDpBt is called.
     */
    private List<ModelCnDpBt> lstCnDpBt;


    /**
     * Sets seven of the nine scalar fields; cdCurrency and rate stay null until their setters run.
     */
    public ModelCnDpBt(String transNo, String paymentType, String cdBranch, String cdCustomer, String cdSalesman, String transDate,  String amount) {
        this.transNo = transNo;
        this.paymentType = paymentType;
        this.cdBranch = cdBranch;
        this.cdCustomer = cdCustomer;
        this.cdSalesman = cdSalesman;
        this.transDate = transDate;
        this.amount = amount;
    }

    public ModelCnDpBt() {
    }

    public ModelCnDpBt(List<ModelCnDpBt> lstCnDpBt) {
        this.lstCnDpBt = lstCnDpBt;
    }

    /**
     * Returns the list field itself, so changes made through the returned list show in this
     * object.
     */
    public List<ModelCnDpBt> getvCnDpBt(){
        return lstCnDpBt;
    }

    public void setvCnDpBt(List<ModelCnDpBt> vCnDpBt) {
        this.lstCnDpBt = vCnDpBt;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getCdCurrency() {
        return cdCurrency;
    }

    public String getRate() {
        return rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setCdCurrency(String cdCurrency) {
        this.cdCurrency = cdCurrency;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Only the two identifying strings are set; every other field, the list included, starts null.
     */
    public ModelCnDpBt(String transNo, String paymentType) {
        this.transNo = transNo;
        this.paymentType = paymentType;
    }


    /**
     * Reads back exactly what writeToParcel writes, the scalar fields and then the list.
     */
    public ModelCnDpBt(Parcel source) {
        transNo = source.readString();
        paymentType = source.readString();
        cdBranch = source.readString();
        cdCustomer = source.readString();
        cdSalesman = source.readString();
        transDate = source.readString();
        cdCurrency = source.readString();
        rate = source.readString();
        amount = source.readString();
        // The list is created here because readList fills an existing list instead of returning
        // one. As a result, lstCnDpBt is never null after unparceling, even if the sent object's
        // list was null.
        lstCnDpBt = new ArrayList<>();
        source.readList(lstCnDpBt, ModelCnDpBt.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero says the parcel content carries no file descriptors.
        return 0;
    }

    /**
     * The scalar fields, then lstCnDpBt, whose rows are written through this same method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here pairs with the readString at the same position in the Parcel
        // constructor. Adding, removing or reordering a field on one side alone shifts every later
        // value.
        dest.writeString(transNo);
        dest.writeString(paymentType);
        dest.writeString(cdBranch);
        dest.writeString(cdCustomer);
        dest.writeString(cdSalesman);
        dest.writeString(transDate);
        dest.writeString(cdCurrency);
        dest.writeString(rate);
        dest.writeString(amount);
        dest.writeList(lstCnDpBt);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming it stops instances from being read back.
     */
    public static final Parcelable.Creator<ModelCnDpBt> CREATOR = new Parcelable.Creator<ModelCnDpBt>(){
        @Override
        public ModelCnDpBt createFromParcel(Parcel source) {
            return new ModelCnDpBt(source);
        }

        @Override
        public ModelCnDpBt[] newArray(int size) {
            return new ModelCnDpBt[size];
        }
    };

}
