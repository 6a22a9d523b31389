/*
 * Gson target for a user record. It holds a nested ModelPkUser object plus username, password,
 * salesman name, branch code and name, and the user, date and time of the last update. versionApp
 * has no annotation, so Gson reads it under its own field name. All values stay Strings and are
 * never checked.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelLoginUser {

    /**
     * This field is public and also has a getter and setter, so it can be read or replaced
     * directly. Its contents are whatever Gson builds for the mstMUserPK key.
     */
    @SerializedName("mstMUserPK")
    public ModelPkUser mstMUserPK;
    @SerializedName("username")
    private String username;
    @SerializedName("userPassword")
    private String userPassword;
    @SerializedName("salesmanName")
    private String salesmanName;
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("branchName")
    private String branchName;
    @SerializedName("userLastUpdate")
    private String userLastUpdate;
    /**
     * The date and time of the last update arrive as two separate Strings; callers must combine or
     * compare them.
     */
    @SerializedName("dateLastUpdate")
    private String dateLastUpdate;
    @SerializedName("timeLastUpdate")
    private String timeLastUpdate;
    /**
     * Not annotated, so the JSON key is versionApp; it stays null if the response lacks it.
     */
    private String versionApp;

    public ModelPkUser getMstMUserPK() {
        return mstMUserPK;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public void setMstMUserPK(ModelPkUser mstMUserPK) {
        this.mstMUserPK = mstMUserPK;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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
