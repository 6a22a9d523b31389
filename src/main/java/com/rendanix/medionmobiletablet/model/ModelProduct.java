/*
 * Product record that is filled from JSON through Gson and passed between Android components as a
 * Parcelable. Several Java fields carry Gson names that differ from the field names, so the JSON
 * keys and the getters do not match one to one. writeToParcel and the Parcel constructor move
 * twelve strings in one fixed order. The discount, update date and update time fields are outside
 * that set, so they come back null after a parcel round trip.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelProduct implements Parcelable {
    /**
     * The update date and time are bound to the JSON keys dateUpdate and timeUpdate but are not
     * parcelled.
     */
    @SerializedName("dateUpdate") private String dateUpdate;
    @SerializedName("timeUpdate") private String timeUpdate;

    /**
     * The discount has no JSON name override and is not written to the parcel, so it only lives on
     * the instance where it was set.
     */
    private String discount;
    //product list
    @SerializedName("cdProduct") private String code;
    /**
     * The customer and branch prices are stored as strings; callers must parse them before doing
     * any arithmetic.
     */
    private String priceCust;
    private String priceBranch;

    /**
     * prodDetail is separate from description, which Gson fills from productDetail; the two can
     * hold different text.
     */
    private String prodDetail;
    /**
     * Gson maps the JSON key productCategory to category and productDetail to description, so the
     * getter names do not match the wire keys.
     */
    @SerializedName("productCategory") private String category;
    @SerializedName("productDetail") private String description;

    /**
     * These four fields have no annotation, so Gson matches them by their Java names under its
     * default naming.
     */
    private String cdMarket,cdSalesChannel,productLine,ean;

    private String imgPath;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * This constructor stores its description argument in prodDetail, not in description, and
     * leaves ean, imgUrl and discount null. For example, new ModelProduct("P1", ..., "Syrup",
     * "/img/p1") returns "Syrup" from getProdDetail, while getDescription returns null.
     */
    public ModelProduct(String code, String cdMarket, String cdSalesChannel, String productLine, String category, String priceCust, String priceBranch, String description, String imgPath) {
        this.code = code;
        this.cdMarket = cdMarket;
        this.cdSalesChannel = cdSalesChannel;
        this.productLine = productLine;
        this.category = category;
        this.priceCust = priceCust;
        this.priceBranch = priceBranch;
        this.prodDetail = description;
        this.imgPath=imgPath;
    }

    /**
     * Short form that sets only the code, the category and description, the same three fields Gson
     * fills from cdProduct, productCategory and productDetail.
     */
    public ModelProduct(String code, String category, String description) {
        this.code = code;
        this.category = category;
        this.description = description;
    }

    public ModelProduct() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.cdMarket);
        dest.writeString(this.cdSalesChannel);
        dest.writeString(this.productLine);
        dest.writeString(this.ean);
        dest.writeString(this.priceBranch);
        dest.writeString(this.category);
        dest.writeString(this.priceCust);
        dest.writeString(this.description);
        dest.writeString(this.prodDetail);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
    }

    public String getProdDetail() {
        return prodDetail;
    }

    public void setProdDetail(String prodDetail) {
        this.prodDetail = prodDetail;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public String getPriceCust() {
        return priceCust;
    }

    public String getPriceBranch() {
        return priceBranch;
    }

    public String getDiscount() {
        return discount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPriceCust(String priceCust) {
        this.priceCust = priceCust;
    }

    public void setPriceBranch(String priceBranch) {
        this.priceBranch = priceBranch;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores the fields in writeToParcel's order; discount, dateUpdate and timeUpdate stay null
     * because they were never written.
     */
    public ModelProduct(Parcel source){
        code = source.readString();
        cdMarket = source.readString();
        cdSalesChannel = source.readString();
        productLine = source.readString();
        ean = source.readString();
        priceBranch = source.readString();
        category = source.readString();
        priceCust = source.readString();
        description = source.readString();
        prodDetail = source.readString();
        imgPath = source.readString();
        imgUrl = source.readString();
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getCdMarket() {
        return cdMarket;
    }

    public void setCdMarket(String cdMarket) {
        this.cdMarket = cdMarket;
    }

    public String getCdSalesChannel() {
        return cdSalesChannel;
    }

    public void setCdSalesChannel(String cdSalesChannel) {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getProductLine() {
        return productLine;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    /**
     * Creator the framework uses to rebuild instances; it always goes through the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<ModelProduct> CREATOR
            = new Parcelable.Creator<ModelProduct>() {
        public ModelProduct createFromParcel(Parcel in) {
            return new ModelProduct(in);
        }

        public ModelProduct[] newArray(int size) {
            return new ModelProduct[size];
        }
    };
}
