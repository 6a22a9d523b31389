/*
 * Holds one row of seven string fields and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The rest of the class is plain
 * getters and setters.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelKejarTarget implements Parcelable {

    private String cdPremix;
    private String cdCustomer;
    private String customerName;
    private String targetOmset;
    private String targetHadiah;
    private String omset;
    private String pcp;

    /**
     * Leaves all seven fields null; they are filled through setters.
     */
    public ModelKejarTarget() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field.
     */
    public ModelKejarTarget(Parcel source) {
        cdPremix = source.readString();
        cdCustomer = source.readString();
        customerName = source.readString();
        targetOmset = source.readString();
        targetHadiah = source.readString();
        omset = source.readString();
        pcp = source.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays.
     * It must stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<ModelKejarTarget> CREATOR =
            new Parcelable.Creator<ModelKejarTarget>() {
                public ModelKejarTarget createFromParcel(Parcel in) {
                    return new ModelKejarTarget(in);
                }

                public ModelKejarTarget[] newArray(int size) {
                    return new ModelKejarTarget[size];
                }
            };

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string, so a record built with the no-argument
        // constructor round-trips with its nulls intact.
        dest.writeString(cdPremix);
        dest.writeString(cdCustomer);
        dest.writeString(customerName);
        dest.writeString(targetOmset);
        dest.writeString(targetHadiah);
        dest.writeString(omset);
        dest.writeString(pcp);
    }

    public String getCdPremix() {
        return cdPremix;
    }

    public void setCdPremix(String cdPremix) {
        this.cdPremix = cdPremix;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTargetOmset() {
        return targetOmset;
    }

    public void setTargetOmset(String targetOmset) {
        this.targetOmset = targetOmset;
    }

    public String getTargetHadiah() {
        return targetHadiah;
    }

    public void setTargetHadiah(String targetHadiah) {
        this.targetHadiah = targetHadiah;
    }

    public String getOmset() {
        return omset;
    }

    public void setOmset(String omset) {
        this.omset = omset;
    }

    public String getPcp() {
        return pcp;
    }

    public void setPcp(String pcp) {
        this.pcp = pcp;
    }
}
