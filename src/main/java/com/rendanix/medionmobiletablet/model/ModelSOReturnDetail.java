/*
 * Carries one returned-product line of a sales order and can be passed between Android components
 * as a Parcelable. Code builds it through the seven-argument constructor or through the empty one
 * plus setters. Android rebuilds it through CREATOR, which calls the Parcel constructor.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel strings
 * are read back by position, not by name.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelSOReturnDetail implements Parcelable {
    /**
     * soNo and doNo are separate from soNumber and doNumber below; each pair has its own
     * accessors, and nothing copies one into the other.
     */
    private String soNo,productCode,productName,qty,doNo,remark,cdSalesman;

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    private String soNumber, doNumber;

    public String getDoNumber() {
        return doNumber;
    }

    public void setDoNumber(String doNumber) {
        this.doNumber = doNumber;
    }




    public ModelSOReturnDetail(String soNo, String productCode, String productName, String qty, String doNo, String remark, String cdSalesman) {
        this.soNo = soNo;
        this.productCode = productCode;
        this.productName = productName;
        this.qty = qty;
        this.doNo = doNo;
        this.remark = remark;
        setCdSalesman(cdSalesman);
    }

    public ModelSOReturnDetail() {
    }

    public String getSoNo() {
        return soNo;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getQty() {
        return qty;
    }

    public String getDoNo() {
        return doNo;
    }

    public void setSoNo(String soNo) {
        this.soNo = soNo;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setDoNo(String doNo) {
        this.doNo = doNo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these five fields are written; remark, cdSalesman, soNumber, doNumber and cdProduct
        // are not, so a copy rebuilt from the parcel has them null.
        dest.writeString(this.soNo);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.qty);
        dest.writeString(this.doNo);
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them; a new field must be added at
     * the same position in both methods.
     */
    public ModelSOReturnDetail(Parcel in) {
        this.soNo = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.qty = in.readString();
        this.doNo = in.readString();
    }

    public static final Creator<ModelSOReturnDetail> CREATOR = new Creator<ModelSOReturnDetail>() {
        @Override
        public ModelSOReturnDetail createFromParcel(Parcel source) {
            return new ModelSOReturnDetail(source);
        }

        @Override
        public ModelSOReturnDetail[] newArray(int size) {
            return new ModelSOReturnDetail[size];
        }
    };

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    private String cdProduct;

    public String getCdProduct() {
        return cdProduct;
    }

    public void setCdProduct(String cdProduct) {
        this.cdProduct = cdProduct;
    }
}
