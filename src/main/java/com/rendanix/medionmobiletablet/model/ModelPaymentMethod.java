/*
 * Describes a payment method by code and name, with optional priority, document number, amount and
 * type, and travels between Android components as a Parcelable. Gson fills code and name from
 * cdPaymentMethode and description, and the update date and time from their own keys.
 * writeToParcel and the Parcel constructor move only code, name, priority, docNo, amount and type.
 * A copy rebuilt from a parcel therefore has null dateUpdate and timeUpdate.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelPaymentMethod implements Parcelable{
    @SerializedName("cdPaymentMethode")
    private String code;
    @SerializedName("description")
    private String name;
    private String priority;
    private String docNo;
    private String amount;
    private String type;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;

    /**
     * The parameter order is code, name, docNo, amount, priority, type.
     */
    public ModelPaymentMethod(String code, String name, String docNo, String amount, String priority, String type) {
        this.code = code;
        this.name = name;
        this.docNo = docNo;
        this.amount = amount;
        this.priority = priority;
        this.type = type;
    }
    /**
     * Leaves priority and type null.
     */
    public ModelPaymentMethod(String code, String name, String docNo, String amount) {
        this.code = code;
        this.name = name;
        this.docNo = docNo;
        this.amount = amount;
    }

    public ModelPaymentMethod(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * The third argument goes to priority, whereas in the four-argument constructor it goes to
     * docNo. Mixing the two up stores a priority as a document number without any error.
     */
    public ModelPaymentMethod(String code, String name, String priority) {
        this.code = code;
        this.name = name;
        this.priority = priority;
    }

    /**
     * Sets code, name, priority and type; docNo and amount stay null.
     */
    public ModelPaymentMethod(String code, String name, String priority, String type, boolean test1, boolean test2) {
        this.code = code;
        this.name = name;
        this.priority = priority;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public ModelPaymentMethod() {
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparcelling. It must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ModelPaymentMethod> CREATOR = new Creator<ModelPaymentMethod>() {
        @Override
        public ModelPaymentMethod createFromParcel(Parcel source) {
            return new ModelPaymentMethod(source);
        }

        @Override
        public ModelPaymentMethod[] newArray(int size) {
            return new ModelPaymentMethod[size];
        }
    };

    /**
     * Reads the six Strings in exactly the order writeToParcel writes them. A new field must go at
     * the same position in both methods, or every later value shifts into the wrong field.
     */
    public ModelPaymentMethod(Parcel source) {
        code = source.readString();
        name = source.readString();
        priority = source.readString();
        docNo = source.readString();
        amount = source.readString();
        type = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(priority);
        dest.writeString(docNo);
        dest.writeString(amount);
        dest.writeString(type);
    }
}
