/*
 * Represents one currency mapped from JSON by Gson, where the key cdCurrency fills code and
 * nameCurrency fills name, alongside update date and time strings.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCurrency {

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("cdCurrency")
    private String code;

    @SerializedName("nameCurrency")
    private String name;


    /**
     * The only constructor; it sets code and name and leaves dateUpdate and timeUpdate null until
     * their setters run.
     */
    public ModelCurrency(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
