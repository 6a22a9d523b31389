/*
 * Holds the employee identity that Gson reads from JSON, plus passkey and lastUpdate as extra
 * String fields.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelLogin {

    /**
     * The JSON keys cdEmployee, employeeName, cdBranch and cdTeam map onto differently named
     * fields, so code must use the getters rather than the key names.
     */
    @SerializedName("cdEmployee")
    private String employeeId;
    @SerializedName("employeeName")
    private String name;
    @SerializedName("cdBranch")
    private String branchId;
    @SerializedName("cdTeam")
    private String teamId;
    private String passkey;
    private String lastUpdate;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getPasskey() {
        return passkey;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setPasskey(String passkey) {
        this.passkey = passkey;
    }
}
