/*
 * Mutable row holder of four strings with three ways to build it: with document number and status,
 * with all four values, or empty and then filled through the setters.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * One document row of MultiEntryActivity. status holds HAS_POST, so null means not yet sent.
 */
public class ModelMultiEntry {
    private String docNum;
    private String status;
    private String alamat;
    private String nama;

    /**
     * Leaves alamat and nama null, so code that shows a row built this way must handle null for
     * both.
     */
    public ModelMultiEntry(String docNum, String status) {
        this.docNum = docNum;
        this.status = status;
    }

    public ModelMultiEntry(String docNum, String status, String alamat, String nama) {
        this.docNum = docNum;
        this.status = status;
        this.alamat = alamat;
        this.nama = nama;
    }

    public ModelMultiEntry() {
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Passing null marks the row as not yet sent again, since status holds HAS_POST.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
