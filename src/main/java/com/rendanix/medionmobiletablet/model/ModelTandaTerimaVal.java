/*
 * Holds four String values, transnumber, linenumber, signfile and recvnumber, behind plain getters
 * and setters; with only Java's default constructor, each is null until set.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTandaTerimaVal {

    /**
     * No field is checked, so empty or null text passes through unchanged.
     */
    private String transnumber, linenumber, signfile, recvnumber;

    public String getRecvnumber() {
        return recvnumber;
    }

    public void setRecvnumber(String recvnumber) {
        this.recvnumber = recvnumber;
    }

    public String getSignfile() {
        return signfile;
    }

    public void setSignfile(String signfile) {
        this.signfile = signfile;
    }

    public String getTransnumber() {
        return transnumber;
    }

    public void setTransnumber(String transnumber) {
        this.transnumber = transnumber;
    }

    public String getLinenumber() {
        return linenumber;
    }

    public void setLinenumber(String linenumber) {
        this.linenumber = linenumber;
    }
}
