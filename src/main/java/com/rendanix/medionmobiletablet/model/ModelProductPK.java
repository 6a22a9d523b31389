/*
 * Gson-mapped key holding a branch code, a salesman code and a product code, each bound by an
 * explicit JSON name. It has only accessors and no equality methods.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelProductPK {

    /**
     * The serialized names match the field names, so renaming a Java field keeps the JSON key
     * unchanged.
     */
    @SerializedName("cdBranch") private String cdBranch;
    @SerializedName("cdSalesman") private String cdSalesman;
    @SerializedName("cdProduct") private String cdProduct;

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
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
}
