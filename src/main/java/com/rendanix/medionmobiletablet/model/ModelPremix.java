/*
 * Parcelable carrier for four strings: a code, a description, a branch code and an end date. The
 * Android framework flattens it through writeToParcel and rebuilds it through CREATOR, which calls
 * the Parcel constructor. Both sides must handle the same four fields in the same order, or each
 * value is read back into the wrong field.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelPremix implements Parcelable {
    /**
     * The end date is held as a raw string, so any ordering or expiry check needs parsing outside
     * this class.
     */
    private String cdPremix,description,cdBranch,dateEnd;

    public ModelPremix() {
    }

    public String getCdPremix() {
        return cdPremix;
    }

    public void setCdPremix(String cdPremix) {
        this.cdPremix = cdPremix;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is code, description, branch, end date, and the Parcel constructor reads
     * back in that same order. Adding a field means appending it at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cdPremix);
        dest.writeString(description);
        dest.writeString(cdBranch);
        dest.writeString(dateEnd);
    }

    /**
     * Framework hook used to unparcel instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ModelPremix> CREATOR = new Parcelable.Creator<ModelPremix>(){
        @Override
        public ModelPremix createFromParcel(Parcel source) {
            return new ModelPremix(source);
        }

        @Override
        public ModelPremix[] newArray(int size) {
            return new ModelPremix[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel wrote them; a null that was written is read
     * back as null.
     */
    public ModelPremix(Parcel source){
        cdPremix = source.readString();
        description = source.readString();
        cdBranch = source.readString();
        dateEnd = source.readString();
    }
}
