/*
 * Route plan entry that Gson fills from JSON and that is passed between Android components as a
 * Parcelable. Its JSON side covers the salesman, document number, planned date, customer, vehicle,
 * status, route type and update audit fields. Display fields and a customer list can also be set
 * on it. The parcel carries only four of those fields: document number, customer, route type and
 * planned date. An instance rebuilt from a parcel therefore has every other field null, including
 * the names, the status and the customer list.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRouteAll implements Parcelable{
    /**
     * The customer name and address and the upload status have no JSON annotation, so Gson matches
     * them by field name under its default naming. None of the three is parcelled.
     */
    private String customerName;
    private String customerAddress;
    private String uploadStatus;

    //one entity
    @SerializedName("cdSalesman") private String cdSalesman;
    @SerializedName("docNumber") private String docNumber;
    @SerializedName("datePlan") private String datePlan;
    @SerializedName("cdCustomer") private String cdCustomer;
    @SerializedName("cdVehicle") private String cdVehicle;
    @SerializedName("status") private String status;
    @SerializedName("typeRute") private String typeRute;
    @SerializedName("dateUpdate") private String dateUpdate;
    @SerializedName("timeUpdate") private String timeUpdate;
    @SerializedName("userUpdate") private String userUpdate;
    /**
     * The customer list is stored by reference, so whatever list is passed to setCustomerList is
     * the list this object holds. It is not written to the parcel.
     */
    private List<ModelGetCustomer> customerList;

    /**
     * Reads docNumber, cdCustomer, typeRute and datePlan in the same order writeToParcel wrote
     * them; every other field keeps its default null.
     */
    public ModelRouteAll(Parcel source) {
        this.docNumber = source.readString();
        this.cdCustomer = source.readString();
        this.typeRute = source.readString();
        this.datePlan = source.readString();
    }

    /**
     * Empty constructor for Gson and manual filling; every field starts null.
     */
    public ModelRouteAll() {
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public List<ModelGetCustomer> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<ModelGetCustomer> customerList) {
        this.customerList = customerList;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getDatePlan() {
        return datePlan;
    }

    public void setDatePlan(String datePlan) {
        this.datePlan = datePlan;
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

    public String getCdVehicle() {
        return cdVehicle;
    }

    public void setCdVehicle(String cdVehicle) {
        this.cdVehicle = cdVehicle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeRute() {
        return typeRute;
    }

    public void setTypeRute(String typeRute) {
        this.typeRute = typeRute;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.docNumber);
        dest.writeString(this.cdCustomer);
        dest.writeString(this.typeRute);
        dest.writeString(this.datePlan);
    }
    /**
     * The framework calls createFromParcel, which always goes through the four-field Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ModelRouteAll> CREATOR
            = new Parcelable.Creator<ModelRouteAll>() {
        public ModelRouteAll createFromParcel(Parcel in) {
            return new ModelRouteAll(in);
        }

        public ModelRouteAll[] newArray(int size) {
            return new ModelRouteAll[size];
        }
    };
}
