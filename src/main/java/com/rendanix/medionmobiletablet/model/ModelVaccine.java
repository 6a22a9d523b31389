/*
 * Holds one vaccine product record as five nullable strings and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor work as a pair: the
 * constructor reads the strings back in exactly the order they were written. CREATOR is the hook
 * the platform calls to rebuild single instances and arrays from a parcel.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelVaccine implements Parcelable {
    private String cdKelompok;
    private String kelompokDesc;
    private String cdProduct;
    private String cdEan;
    private String description;

    public ModelVaccine() {}

    public ModelVaccine(String cdKelompok, String kelompokDesc, String cdProduct, String cdEan, String description) {
        this.cdKelompok = cdKelompok;
        this.kelompokDesc = kelompokDesc;
        this.cdProduct = cdProduct;
        this.cdEan = cdEan;
        this.description = description;
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. Parcel strings carry no
     * names, so changing the order on only one side would silently put values into the wrong
     * fields.
     */
    public ModelVaccine(Parcel source) {
        this.cdKelompok = source.readString();
        this.kelompokDesc = source.readString();
        this.cdProduct = source.readString();
        this.cdEan = source.readString();
        this.description = source.readString();
    }

    public String getCdKelompok() {
        return cdKelompok;
    }

    public void setCdKelompok(String cdKelompok) {
        this.cdKelompok = cdKelompok;
    }

    public String getKelompokDesc() {
        return kelompokDesc;
    }

    public void setKelompokDesc(String kelompokDesc) {
        this.kelompokDesc = kelompokDesc;
    }

    public String getCdProduct() {
        return cdProduct;
    }

    public void setCdProduct(String cdProduct) {
        this.cdProduct = cdProduct;
    }

    public String getCdEan() {
        return cdEan;
    }

    public void setCdEan(String cdEan) {
        this.cdEan = cdEan;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, only plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cdKelompok);
        dest.writeString(this.kelompokDesc);
        dest.writeString(this.cdProduct);
        dest.writeString(this.cdEan);
        dest.writeString(this.description);
    }

    public static final Parcelable.Creator<ModelVaccine> CREATOR = new Parcelable.Creator<ModelVaccine>() {
        @Override
        public ModelVaccine createFromParcel(Parcel source) {
            return new ModelVaccine(source);
        }

        @Override
        public ModelVaccine[] newArray(int size) {
            // Math.max makes a negative size give an empty array instead of throwing
            // NegativeArraySizeException, while a size of 3 gives three null slots.
            return new ModelVaccine[Math.max(size, 0)];
        }
    };
}
