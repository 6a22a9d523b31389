/*
 * Holds a warehouse code and name, with the last-update date and time, mapped to JSON keys through
 * Gson annotations.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelWarehouse {

    @SerializedName("cdWarehouse")
    private String cdWarehouse;
    /**
     * The JSON keys are dateLastUpdate and timeLastUpdate, while the fields and accessors drop the
     * Last, so the key names do not match getDateUpdate and getTimeUpdate.
     */
    @SerializedName("dateLastUpdate")
    private String dateUpdate;
    @SerializedName("timeLastUpdate")
    private String timeUpdate;
    @SerializedName("warehouseName")
    private String warehouseName;

    /**
     * The only constructor takes code and name. The update date and time stay null until their
     * setters or deserialization set them.
     */
    public ModelWarehouse(String cdWarehouse, String warehouseName) {
        this.cdWarehouse = cdWarehouse;
        this.warehouseName = warehouseName;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getCdWarehouse() {
        return cdWarehouse;
    }

    public void setCdWarehouse(String cdWarehouse) {
        this.cdWarehouse = cdWarehouse;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }
}
