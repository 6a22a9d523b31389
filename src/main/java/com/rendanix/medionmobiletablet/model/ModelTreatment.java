/*
 * Carries five String values and implements Android's Parcelable so instances can be passed
 * between components in a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. A Parcel is read
 * sequentially with no keys, so the two lists must stay aligned.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelTreatment implements Parcelable {
    private String cdPlant;
    private String cdKelompok;
    private String kelompok;
    private String cdSegment;
    private String segment;

    public ModelTreatment() {
    }

    public ModelTreatment(String cdPlant, String cdKelompok, String kelompok, String cdSegment, String segment) {
        this.cdPlant = cdPlant;
        this.cdKelompok = cdKelompok;
        this.kelompok = kelompok;
        this.cdSegment = cdSegment;
        this.segment = segment;
    }

    /**
     * Reads in the order cdPlant, cdKelompok, kelompok, cdSegment, segment; a new field must go at
     * the same position here and in writeToParcel, or every later value shifts into the wrong
     * field.
     */
    public ModelTreatment(Parcel in) {
        cdPlant = in.readString();
        cdKelompok = in.readString();
        kelompok = in.readString();
        cdSegment = in.readString();
        segment = in.readString();
    }

    public String getCdPlant() {
        return cdPlant;
    }

    public void setCdPlant(String cdPlant) {
        this.cdPlant = cdPlant;
    }

    public String getCdKelompok() {
        return cdKelompok;
    }

    public void setCdKelompok(String cdKelompok) {
        this.cdKelompok = cdKelompok;
    }

    public String getKelompok() {
        return kelompok;
    }

    public void setKelompok(String kelompok) {
        this.kelompok = kelompok;
    }

    public String getCdSegment() {
        return cdSegment;
    }

    public void setCdSegment(String cdSegment) {
        this.cdSegment = cdSegment;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written, with no file descriptors.
        return 0;
    }

    public static final Creator<ModelTreatment> CREATOR = new Creator<ModelTreatment>() {
        @Override
        public ModelTreatment createFromParcel(Parcel in) {
            return new ModelTreatment(in);
        }

        @Override
        public ModelTreatment[] newArray(int size) {
            // Math.max turns a negative size into an empty array instead of throwing
            // NegativeArraySizeException; size -3 gives length 0, while size 4 gives four null
            // slots.
            return new ModelTreatment[Math.max(size, 0)];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cdPlant);
        dest.writeString(cdKelompok);
        dest.writeString(kelompok);
        dest.writeString(cdSegment);
        dest.writeString(segment);
    }
}
