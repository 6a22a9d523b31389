package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Serves three uses: a competitor (id, name) from M_COMPETITOR, an activity type (id, name) from
 * M_COMPETITOR_ACTIVITY_TYPE, and a visit's KOMPETITOR record (competitor id, activity type,
 * activity, HAS_POST).
 */
public class ModelKompetitor {
    @SerializedName("competitorId")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    private String activityType;
    private String activity;
    private String hasPost;

    public ModelKompetitor(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ModelKompetitor(String id, String activityType, String activity, String hasPost) {
        this.id = id;
        this.activityType = activityType;
        this.activity = activity;
        this.hasPost = hasPost;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivity() {
        return activity;
    }

    public String getHasPost() {
        return hasPost;
    }
}
