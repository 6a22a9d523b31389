/*
 * Gson-filled record with getters only, so its values come from deserialization alone.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One competitor activity type (M_COMPETITOR_ACTIVITY_TYPE).
 */
public class ModelActivityKompetitor {
    /**
     * The Java name differs from the JSON key activityTypeId; changing the annotation, not the
     * field, changes what parses into the id.
     */
    @SerializedName("activityTypeId")
    private String activityId;
    @SerializedName("description")
    private String description;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;

    public String getActivityId() {
        return activityId;
    }

    public String getDescription() {
        return description;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }
}
