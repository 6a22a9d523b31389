/*
 * Carries ten String values for one record shown for review, each behind a getter and setter that
 * store or return it unchanged. Only Java's default constructor exists, so every field starts null
 * and must be filled through setters before it is read.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTandaTerimaReview {

    /**
     * The customer code field is spelled cd_customer, so its accessors are getCd_customer and
     * setCd_customer rather than the camel-case form the other fields use.
     */
    private String recptnumber, recptdate, cd_customer, customer, barang, penerima,
            jabatan, phonenumber, person, signfile;

    public String getRecptnumber() {
        return recptnumber;
    }

    public void setRecptnumber(String recptnumber) {
        this.recptnumber = recptnumber;
    }

    public String getRecptdate() {
        return recptdate;
    }

    public void setRecptdate(String recptdate) {
        this.recptdate = recptdate;
    }

    public String getCd_customer() {
        return cd_customer;
    }

    public void setCd_customer(String cd_customer) {
        this.cd_customer = cd_customer;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getBarang() {
        return barang;
    }

    public void setBarang(String barang) {
        this.barang = barang;
    }

    public String getPenerima() {
        return penerima;
    }

    public void setPenerima(String penerima) {
        this.penerima = penerima;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    /**
     * signfile is stored as text only; this class neither opens nor checks any file.
     */
    public String getSignfile() {
        return signfile;
    }

    public void setSignfile(String signfile) {
        this.signfile = signfile;
    }
}
