package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MST_DIAG_PENYAKIT disease. Parcelable so the picked disease can go back in an Intent; Gson
 * reads the downloaded list by field name.
 */
public class ModelPenyakit implements Parcelable {
    private String id;
    private String namaPenyakit;

    public ModelPenyakit() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ModelPenyakit(Parcel source) {
        this.id = source.readString();
        this.namaPenyakit = source.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNamaPenyakit() {
        return namaPenyakit;
    }

    public void setNamaPenyakit(String namaPenyakit) {
        this.namaPenyakit = namaPenyakit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.namaPenyakit);
    }

    public static final Parcelable.Creator<ModelPenyakit> CREATOR = new Parcelable.Creator<ModelPenyakit>() {
        @Override
        public ModelPenyakit createFromParcel(Parcel source) {
            return new ModelPenyakit(source);
        }

        @Override
        public ModelPenyakit[] newArray(int size) {
            return new ModelPenyakit[size];
        }
    };
}
