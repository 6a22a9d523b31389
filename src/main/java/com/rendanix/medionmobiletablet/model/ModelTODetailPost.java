/*
 * Holds one sales-order line for upload as eleven mutable String properties with matching getters
 * and setters. Values pass through untouched: fields start null, and the quantity, the market,
 * sales-channel and product-line codes and the update stamps are all text in the caller's format.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * Sales order line sent through ServicePostRecord, which names the keys after the getters;
 * toNumb and cdProduct are the key that pk_penjualan_detail moves into "trnMToDetailPK", as
 * ModelTODetailGet reads it back.
 */
public class ModelTODetailPost {
    /**
     * Renaming a getter changes the JSON key its value is sent under, so a getter name and its
     * server field must change together.
     */
    private String toNumb, cdProduct, productName, quantity, cdMarket, cdSalesChannel, productLine,
            dateUpdate, timeUpdate, userUpdate, uploadStatus;

    public String getToNumb() {
        return toNumb;
    }

    public void setToNumb(String toNumb) {
        this.toNumb = toNumb;
    }

    public String getCdProduct() {
        return cdProduct;
    }

    public void setCdProduct(String cdProduct) {
        this.cdProduct = cdProduct;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The quantity is a string; code that sums or compares lines must parse it and handle null or
     * non-numeric text.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * Upload status is free text set by the caller; nothing here limits it to particular codes.
     */
    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
