/*
 * Holds one downloaded product that Gson decodes. Branch, salesman and product code come through
 * getMstMProductPK(), and the other values come directly as strings. imgPath is the only field
 * with a setter, so it is the one value that code can change after decoding.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product as the product download sends it, with branch, salesman and product code nested
 * under "mstMProductPK".
 */
public class ModelGetProduct {
    @SerializedName("mstMProductPK")
    private ModelProductPK mstMProductPK;
    @SerializedName("productCategory")
    private String productCategory;
    @SerializedName("description")
    private String description;
    @SerializedName("productDetail")
    private String productDetail;
    /**
     * Price and EAN are strings, so leading zeros in an EAN survive decoding, and the price must
     * be parsed by the caller.
     */
    @SerializedName("priceBranch")
    private String priceBranch;
    @SerializedName("ean")
    private String ean;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * Has no annotation, so Gson would fill it only from a key literally named imgPath. Otherwise
     * it stays null until setImgPath is called.
     */
    private String imgPath;

    public ModelProductPK getMstMProductPK() {
        return mstMProductPK;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getDescription() {
        return description;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getPriceBranch() {
        return priceBranch;
    }

    public String getEan() {
        return ean;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
