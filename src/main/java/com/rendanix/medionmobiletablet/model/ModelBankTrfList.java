/*
 * String holder for a transfer entry (customer code and name, Tanggal, transaction number and
 * amount) that Android components can pass to each other as a Parcelable. writeToParcel and the
 * Parcel constructor, which CREATOR calls, must handle the five fields in the same order. A Parcel
 * stores values by position, not by name.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelBankTrfList implements Parcelable {

    private String CustCode;
    private String CustName;
    private String Tanggal;
    /**
     * Annotation names the same key as the field, pinning the JSON key to TrxNumber even if the
     * field is renamed; the other fields have no annotation and take their key from the field name
     * under the Gson naming policy.
     */
    @SerializedName("TrxNumber")
    private String TrxNumber;
    private String Amount;

    public String getTrxNumber() {
        return TrxNumber;
    }

    public void setTrxNumber(String trxNumber) {
        TrxNumber = trxNumber;
    }

    public String getCustCode() {
        return CustCode;
    }

    public void setCustCode(String custCode) {
        CustCode = custCode;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        Tanggal = tanggal;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public ModelBankTrfList(String custCode, String custName, String tanggal, String trxNumber, String amount) {
        CustCode = custCode;
        CustName = custName;
        Tanggal = tanggal;
        this.TrxNumber = trxNumber;
        Amount = amount;

    }

    /**
     * Leaves every field but TrxNumber null; writeToParcel then writes those nulls and readString
     * gives them back as null.
     */
    public ModelBankTrfList(String trxNumber) {
        this.TrxNumber = trxNumber;
    }

    /**
     * Reads CustCode, CustName, Tanggal, TrxNumber, Amount in that order, matching writeToParcel;
     * a new field must go at the same position in both or later fields shift into the wrong slots.
     */
    public ModelBankTrfList(Parcel in){

        CustCode = in.readString();
        CustName = in.readString();
        Tanggal = in.readString();
        TrxNumber = in.readString();
        Amount = in.readString();

    }

    public ModelBankTrfList(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(CustCode);
        dest.writeString(CustName);
        dest.writeString(Tanggal);
        dest.writeString(TrxNumber);
        dest.writeString(Amount);

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<ModelBankTrfList> CREATOR = new Creator<ModelBankTrfList>() {
        @Override
        public ModelBankTrfList createFromParcel(Parcel source) {
            return new ModelBankTrfList(source);
        }

        @Override
        public ModelBankTrfList[] newArray(int size) {
            return new ModelBankTrfList[size];
        }
    };
}
