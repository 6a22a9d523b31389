package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One M_GLOBAL entry: a code and its description under a condition such as "SO_ROUTE" or
 * "MOBILE_CONFIG".
 */
public class ModelLookup {
    @SerializedName("condition")
    private String condition;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;

    public ModelLookup(String condition, String code, String description) {
        this.condition = condition;
        this.code = code;
        this.description = description;
    }

    public String getCondition() {
        return condition;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
