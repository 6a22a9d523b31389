/*
 * Holds a sales channel code and name and passes them between Android components as a Parcelable.
 * writeToParcel writes the code and then the name. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, which is what pairs each value with its field.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelSalesChannel implements Parcelable {
    private String cdSalesChannel,salesChannelName;


    public ModelSalesChannel() {

    }

    public String getCdSalesChannel() {
        return cdSalesChannel;
    }



    public void setCdSalesChannel(String cdSalesChannel) {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getSalesChannelName() {
        return salesChannelName;
    }

    public void setSalesChannelName(String salesChannelName) {
        this.salesChannelName = salesChannelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads by position; swapping these two lines would put the name into the code field and the
     * code into the name field.
     */
    public ModelSalesChannel(Parcel in) {
        this.cdSalesChannel = in.readString();
        this.salesChannelName = in.readString();
    }

    public static final Creator<ModelSalesChannel> CREATOR = new Creator<ModelSalesChannel>() {
        @Override
        public ModelSalesChannel createFromParcel(Parcel source) {
            return new ModelSalesChannel(source);
        }

        @Override
        public ModelSalesChannel[] newArray(int size) {
            return new ModelSalesChannel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cdSalesChannel);
        dest.writeString(this.salesChannelName);
    }


}
