/*
 * Read-only question record that Gson decodes. Each field has a getter but no setter, so values
 * come only from JSON, and a missing key gives null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One survey question (M_PERTANYAAN). typeTanya is "choice", "fill" or "online".
 */
public class ModelPertanyaan {
    @SerializedName("cdPertanyaan")
    private String cdPertanyaan;
    @SerializedName("pertanyaan")
    private String pertanyaan;
    /**
     * Callers branch on this string, so it is compared with the exact values. A null or any other
     * value matches none of them.
     */
    @SerializedName("typeTanya")
    private String typeTanya;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    public String getCdPertanyaan() {
        return cdPertanyaan;
    }

    public String getPertanyaan() {
        return pertanyaan;
    }

    public String getTypeTanya() {
        return typeTanya;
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
}
