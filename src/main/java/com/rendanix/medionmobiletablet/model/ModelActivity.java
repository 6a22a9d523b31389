/*
 * Holds one activity record that Gson reads from or writes to JSON, with each field bound to a
 * JSON key through @SerializedName. Values are plain strings, kept without parsing or checks. Only
 * actCode and desc are set by the constructor; the other fields start null and are filled by Gson
 * or by the setters.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelActivity {

    /**
     * The field names here differ from their keys, as do dateUpdate (dateLastUpdate) and
     * timeUpdate (timeLastUpdate). Renaming a JSON key means changing the annotation, not the
     * field.
     */
    @SerializedName("cdActivity")
    private String actCode;
    @SerializedName("description")
    private String desc;

    @SerializedName("cdSubAcc")
    private String cdSubAcc;
    @SerializedName("cdBranch")
    private String cdBranch;
    @SerializedName("cdCompany")
    private String cdCompany;

    @SerializedName("useVehicle")
    private String useVehicle;

    @SerializedName("dateLastUpdate")
    private String dateUpdate;

    public void setCdCompany(String cdCompany) {
        this.cdCompany = cdCompany;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    @SerializedName("timeLastUpdate")
    private String timeUpdate;

    /**
     * Every other field stays null, so an object built here has no branch, company, vehicle flag
     * or update stamp until its setters are called.
     */
    public ModelActivity(String actCode, String desc) {
        this.setActCode(actCode);
        this.setDesc(desc);
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUseVehicle() {
        return useVehicle;
    }

    public void setUseVehicle(String useVehicle) {
        this.useVehicle = useVehicle;
    }

    public String getCdSubAcc() {
        return cdSubAcc;
    }

    public void setCdSubAcc(String cdSubAcc) {
        this.cdSubAcc = cdSubAcc;
    }

    public String getCdCompany() {
        return cdCompany;
    }

}
