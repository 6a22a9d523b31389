/*
 * Holds one region's code and its three name levels. The setters let code build an instance by
 * hand. writeToParcel and ModelLokasi(Parcel) must stay in step: the order code, provinsi,
 * kabupaten, kecamatan is positional, and reading in another order would swap values without any
 * error.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MST_WILAYAH region. Parcelable so the picked region can go back in an Intent; Gson reads the
 * downloaded list by field name.
 */
public class ModelLokasi implements Parcelable {
    private String code;
    private String provinsi;
    private String kabupaten;
    private String kecamatan;

    /**
     * Needed by Gson and by code that fills an instance through the setters. All four fields start
     * null.
     */
    public ModelLokasi() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ModelLokasi(Parcel source) {
        this.code = source.readString();
        this.provinsi = source.readString();
        this.kabupaten = source.readString();
        this.kecamatan = source.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }

    public String getKabupaten() {
        return kabupaten;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.provinsi);
        dest.writeString(this.kabupaten);
        dest.writeString(this.kecamatan);
    }

    /**
     * The framework finds this field by name to unparcel instances. newArray lets it build typed
     * arrays of the class.
     */
    public static final Parcelable.Creator<ModelLokasi> CREATOR = new Parcelable.Creator<ModelLokasi>() {
        @Override
        public ModelLokasi createFromParcel(Parcel source) {
            return new ModelLokasi(source);
        }

        @Override
        public ModelLokasi[] newArray(int size) {
            return new ModelLokasi[size];
        }
    };
}
