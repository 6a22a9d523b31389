/*
 * Receives one sales-order return line from JSON through Gson: product name, delivery number,
 * quantity, remark status, audit strings and upload status. A nested key under trnMSoRetDetailPK
 * adds the order number, salesman code and product code. The class has only the implicit
 * no-argument constructor, so values come from Gson or from setters.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelSOReturnDetailGet {

    /**
     * The order number, salesman and product codes exist only in this nested object, so callers
     * reach them through getModelPK, which returns null if the JSON had no trnMSoRetDetailPK
     * entry.
     */
    @SerializedName("trnMSoRetDetailPK")
    private ModelSOReturnDetailPK modelPK;

    public String getProductName() {
        return productName;
    }

    public String getDoNumber() {
        return doNumber;
    }

    public String getQty() {
        return qty;
    }

    public String getRemarkStat() {
        return remarkStat;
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

    public ModelSOReturnDetailPK getModelPK() {
        return modelPK;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDoNumber(String doNumber) {
        this.doNumber = doNumber;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setRemarkStat(String remarkStat) {
        this.remarkStat = remarkStat;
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

    public void setModelPK(ModelSOReturnDetailPK modelPK) {
        this.modelPK = modelPK;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ModelSOReturnDetailGet.
     */
    public class ModelSOReturnDetailPK{
        @SerializedName("soNumber")
        private String soNumber;
        @SerializedName("cdSalesman")
        private String cdSalesman;
        /**
         * The annotation applies to cdProduct below; the blank line does not separate them.
         */
        @SerializedName("cdProduct")

        private String cdProduct;

        public String getSoNumber() {
            return soNumber;
        }

        public String getCdSalesman() {
            return cdSalesman;
        }

        public String getCdProduct() {
            return cdProduct;
        }

        public void setSoNumber(String soNumber) {
            this.soNumber = soNumber;
        }

        public void setCdSalesman(String cdSalesman) {
            this.cdSalesman = cdSalesman;
        }

        public void setCdProduct(String cdProduct) {
            this.cdProduct = cdProduct;
        }
    }

    @SerializedName("productName")
    private String productName;
    @SerializedName("doNumber")
    private String doNumber;
    /**
     * Quantity stays a string, so summing or comparing needs parsing by the caller.
     */
    @SerializedName("qty")
    private String qty;
    @SerializedName("remarkStat")
    private String remarkStat;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("uploadStatus")
    private String uploadStatus;

}
