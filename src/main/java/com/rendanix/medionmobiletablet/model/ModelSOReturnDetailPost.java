/*
 * Holds one returned sales-order line as eleven String properties, each with a getter and a
 * setter, for upload to the server. Nothing is parsed, checked or defaulted: every field starts
 * null and returns exactly what was set, so qty and the date and time values travel as text in
 * whatever format the caller supplied.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * SO return line sent through ServicePostRecord, which names the keys after the getters as
 * ModelSOReturnDetailGet reads them; soNumber, cdSalesman and cdProduct are the key that
 * pk_soreturn_detail moves into "trnMSoRetDetailPK".
 */
public class ModelSOReturnDetailPost {
    /**
     * Because the JSON keys come from the getter names, renaming a getter changes the key its
     * value is sent under, so a getter and its server field must change together.
     */
    private String soNumber, cdSalesman, cdProduct, productName, doNumber, qty, remarkStat,
            dateUpdate, timeUpdate, userUpdate, uploadStatus;

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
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

    public String getDoNumber() {
        return doNumber;
    }

    public void setDoNumber(String doNumber) {
        this.doNumber = doNumber;
    }

    /**
     * Quantity stays a string; code that does arithmetic with it must parse it and cope with null
     * or non-numeric text.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRemarkStat() {
        return remarkStat;
    }

    public void setRemarkStat(String remarkStat) {
        this.remarkStat = remarkStat;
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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
