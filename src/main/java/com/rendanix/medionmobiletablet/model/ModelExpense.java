/*
 * Holds one expense entry as Gson maps it from JSON: its code, description, branch code, and the
 * user, date and time of its last update, all as strings. The class only stores and returns these
 * values.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelExpense {
    @SerializedName("cdExpense")
    private String cdExpense;

    @SerializedName("description")
    private String description;

    /**
     * Stores the branch code as given, and nothing here checks it against anything.
     */
    @SerializedName("cdBranch")
    private String cdBranch;

    /**
     * The last-update user, date and time are separate strings with no format enforced here, and
     * missing JSON keys leave them null.
     */
    @SerializedName("userLastUpdate")
    private String userLastUpdate;

    @SerializedName("dateLastUpdate")
    private String dateLastUpdate;

    @SerializedName("timeLastUpdate")
    private String timeLastUpdate;


    public String getCdExpense() {
        return cdExpense;
    }

    public void setCdExpense(String cdExpense) {
        this.cdExpense = cdExpense;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getUserLastUpdate() {
        return userLastUpdate;
    }

    public void setUserLastUpdate(String userLastUpdate) {
        this.userLastUpdate = userLastUpdate;
    }

    public String getDateLastUpdate() {
        return dateLastUpdate;
    }

    public void setDateLastUpdate(String dateLastUpdate) {
        this.dateLastUpdate = dateLastUpdate;
    }

    public String getTimeLastUpdate() {
        return timeLastUpdate;
    }

    public void setTimeLastUpdate(String timeLastUpdate) {
        this.timeLastUpdate = timeLastUpdate;
    }
}
