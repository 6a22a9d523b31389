/*
 * Holds one detail line read from JSON through Gson: a product name, a quantity, update and upload
 * fields, and a nested key. The key pairs toNumb with cdProduct and arrives as its own JSON object
 * under trnMToDetailPK, which is stored in the inner ModelTODetailPK. Every field is a string and
 * starts null, since no constructor is declared.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelTODetailGet {
    @SerializedName("productName")
    private String productName;
    /**
     * quantity is kept as a String, so callers must convert it themselves before any arithmetic.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("uploadStatus")
    private String uploadStatus;
    /**
     * Gson binds the nested trnMToDetailPK object to modelPK, and when that object is missing from
     * the JSON the field stays null.
     */
    @SerializedName("trnMToDetailPK")
    private ModelTODetailPK modelPK;

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public ModelTODetailPK getModelPK() {
        return modelPK;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setModelPK(ModelTODetailPK modelPK) {
        this.modelPK = modelPK;
    }

    /**
     * Inner class whose two fields, toNumb and cdProduct, are bound to JSON keys of the same name.
     */
    public class ModelTODetailPK {
        @SerializedName("toNumb")
        private String toNumb;
        @SerializedName("cdProduct")
        private String cdProduct;

        public String getToNumb() {
            return toNumb;
        }

        public String getCdProduct() {
            return cdProduct;
        }

        public void setToNumb(String toNumb) {
            this.toNumb = toNumb;
        }

        public void setCdProduct(String cdProduct) {
            this.cdProduct = cdProduct;
        }
    }
}
