/*
 * Mutable string carrier that groups one sales order number with its approval fields. It has only
 * getters and setters, so values go in and come out unchanged and unchecked, and any field never
 * set stays null.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPostApproveSODS {
    private String cdapproved;
    private String needapproval;
    /**
     * The date and time are two separate strings with no enforced format, so code that reads them
     * back must join and parse them itself.
     */
    private String approveslsdate;
    private String approveslstime;
    private String sonumber;

    public String getSonumber() {
        return sonumber;
    }

    public void setSonumber(String sonumber) {
        this.sonumber = sonumber;
    }

    public String getNeedapproval() {
        return needapproval;
    }

    public void setNeedapproval(String needapproval) {
        this.needapproval = needapproval;
    }

    public String getCdapproved() {
        return cdapproved;
    }

    public void setCdapproved(String cdapproved) {
        this.cdapproved = cdapproved;
    }

    public String getApproveslsdate() {
        return approveslsdate;
    }

    public void setApproveslsdate(String approveslsdate) {
        this.approveslsdate = approveslsdate;
    }

    public String getApproveslstime() {
        return approveslstime;
    }

    public void setApproveslstime(String approveslstime) {
        this.approveslstime = approveslstime;
    }
}
