package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One M_NOTE entry. The JSON key is "description" while the field and column are desc.
 */
public class ModelNote {
    @SerializedName("noteId")
    private String noteId;
    @SerializedName("description")
    private String desc;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;

    public String getNoteId() {
        return noteId;
    }

    public String getDesc() {
        return desc;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }
}
