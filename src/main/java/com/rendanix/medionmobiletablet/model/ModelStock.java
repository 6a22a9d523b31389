/*
 * Holds one stock line: a quantity, a unit of measure and update fields read from JSON through
 * Gson, plus a product code, name and category that have no annotation. A nested TrnMStockPK
 * groups the EAN, product, branch and warehouse codes, which arrive as a separate JSON object
 * under trnMStockPK. The only constructor takes the five product and stock fields, so the update
 * fields and the key stay null until they are set.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelStock {

    /**
     * The JSON key quantity fills the field named stock, which getStock and setStock expose, so
     * changing this key changes what getStock returns after parsing.
     */
    @SerializedName("quantity")
    private String stock;
    /**
     * The lower-case JSON key uom fills the upper-case field UOM.
     */
    @SerializedName("uom")
    private String UOM;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("trnMStockPK")
    private TrnMStockPK trnMStockPK;
    private String productCode;
    private String productName;
    private String category;

    public ModelStock(String productCode, String productName, String stock, String UOM, String category) {
        this.productCode = productCode;
        this.productName = productName;
        this.stock = stock;
        this.UOM = UOM;
        this.category = category;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getStock() {
        return stock;
    }

    public String getUOM() {
        return UOM;
    }

    public String getCategory() {
        return category;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public TrnMStockPK getTrnMStockPK() {
        return trnMStockPK;
    }

    public void setTrnMStockPK(TrnMStockPK trnMStockPK) {
        this.trnMStockPK = trnMStockPK;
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
     * Groups the four key fields, which are public and also have accessors, so callers can set
     * them either way. Because it is a non-static inner class, each instance is tied to an
     * enclosing ModelStock.
     */
    public class TrnMStockPK {
        @SerializedName("cdEan")
        public String cdEan;
        @SerializedName("cdProduct")
        public String cdProduct;
        @SerializedName("cdBranch")
        public String cdBranch;
        @SerializedName("cdWarehouse")
        public String cdWarehouse;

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

        public String getCdBranch() {
            return cdBranch;
        }

        public void setCdBranch(String cdBranch) {
            this.cdBranch = cdBranch;
        }

        public String getCdWarehouse() {
            return cdWarehouse;
        }

        public void setCdWarehouse(String cdWarehouse) {
            this.cdWarehouse = cdWarehouse;
        }

    }
}
