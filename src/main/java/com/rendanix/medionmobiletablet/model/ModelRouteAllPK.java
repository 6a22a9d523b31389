/*
 * Read-only pair of document number and customer code, filled only by Gson from the two annotated
 * keys.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * The key object nested under "trnMRouteAllPK" in ModelRouteAllGet.
 */
public class ModelRouteAllPK {
    @SerializedName("docNumber") private String docNumber;
    @SerializedName("cdCustomer") private String cdCustomer;

    public String getDocNumber() {
        return docNumber;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }
}
