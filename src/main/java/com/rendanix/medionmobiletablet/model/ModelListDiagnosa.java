/*
 * Immutable row of four strings (no, name, address, status) that the constructor sets once and
 * getters only read. It has no Gson annotations and no Parcel support.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelListDiagnosa {
    private String no;
    private String name;
    private String address;
    private String status;

    public ModelListDiagnosa(String no, String name, String address, String status) {
        this.no = no;
        this.name = name;
        this.address = address;
        this.status = status;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }
}
