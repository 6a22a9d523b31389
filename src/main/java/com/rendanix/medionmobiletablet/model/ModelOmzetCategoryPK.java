/*
 * Key object nested inside ModelOmzetCategory, holding the branch, salesman, customer and
 * category3 values that Gson reads under the same key names.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelOmzetCategoryPK {
    /**
     * The class defines no equals or hashCode. Two instances with the same four values are
     * therefore still unequal to an equals check or a HashMap.
     */
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("cdSalesman")
    private String cdSalesman;
    @SerializedName("cdCustomer")
    private String cdCustomer;
    @SerializedName("category3")
    private String category3;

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

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCategory3() {
        return category3;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }
}
