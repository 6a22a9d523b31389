/*
 * Pairs an id with a waktuSembuh string. It is created empty and filled by setters, or through the
 * two-argument constructor, and neither value is checked.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelFolupDiagWaktuSembuh {
    private String id,waktuSembuh;

    public ModelFolupDiagWaktuSembuh(){

    }

    public ModelFolupDiagWaktuSembuh(String id, String waktuSembuh){
        this.id = id;
        this.waktuSembuh = waktuSembuh;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWaktuSembuh() {
        return waktuSembuh;
    }

    public void setWaktuSembuh(String waktuSembuh) {
        this.waktuSembuh = waktuSembuh;
    }
}
