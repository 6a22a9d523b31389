/*
 * Carries one news item by two routes: Gson fills the annotated fields from downloaded JSON, and
 * Android's Parcel mechanism moves the item between components through CREATOR, the Parcel
 * constructor and writeToParcel. A Parcel is read by position, so the constructor must read the
 * strings in exactly the order writeToParcel writes them. A new parcelled field has to go in at
 * the same place in both.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One news item (BERITA_HARIAN). Only code, content, title, imgUrl and newsDate cross a Parcel;
 * imgPath is read from the table again when needed.
 */
public class ModelBeritaHarian implements Parcelable {
    @SerializedName("code")
    private String code;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("newsDate")
    private String newsDate;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    /**
     * Has no annotation, so Gson would fill it only from a key literally named imgPath. It is set
     * through setImgPath and is not parcelled, so it is null on the receiving side of a Parcel.
     */
    private String imgPath;

    public ModelBeritaHarian(String code, String content, String title, String imgUrl, String newsDate) {
        this.code = code;
        this.content = content;
        this.title = title;
        this.imgUrl = imgUrl;
        this.newsDate = newsDate;
    }

    /**
     * Gives Gson a constructor without arguments; every field starts null until JSON or setImgPath
     * fills it.
     */
    public ModelBeritaHarian() {
    }

    public ModelBeritaHarian(Parcel in) {
        this.code = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.newsDate = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ModelBeritaHarian(Parcel).
        dest.writeString(this.code);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.newsDate);
    }

    /**
     * The Parcelable contract needs this static field, which the framework looks up by name to
     * rebuild single instances and arrays.
     */
    public static final Creator<ModelBeritaHarian> CREATOR = new Creator<ModelBeritaHarian>() {
        @Override
        public ModelBeritaHarian createFromParcel(Parcel source) {
            return new ModelBeritaHarian(source);
        }

        @Override
        public ModelBeritaHarian[] newArray(int size) {
            return new ModelBeritaHarian[size];
        }
    };
}
