/*
 * Read-only route type record that Gson decodes from five annotated keys: the type code, its
 * description and the update audit fields. There are no setters and no constructor, so every value
 * comes from JSON, and a missing key leaves null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelRouteType {
    @SerializedName("typeRoute")
    private String typeRoute;
    @SerializedName("description")
    private String description;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;

    public String getTypeRoute() {
        return typeRoute;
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

    public String getUserUpdate() {
        return userUpdate;
    }
}
