/*
 * Plain holder for one route day: a date, plan and actual strings, and the customers on that
 * route. The four-argument constructor is the only constructor, so every instance starts from
 * those values, and setters can change them later.
 */
package com.rendanix.medionmobiletablet.model;

import java.util.Vector;

public class ModelRute {
    private String date,plan,actual;
    private Vector<ModelCustomer> vectorPelanggan;

    public Vector<ModelCustomer> getVectorPelanggan() {
        return vectorPelanggan;
    }

    public void setVectorPelanggan(Vector<ModelCustomer> vectorPelanggan) {
        this.vectorPelanggan = vectorPelanggan;
    }

    /**
     * Stores the given Vector itself rather than a copy, so later changes by the caller show
     * through getVectorPelanggan.
     */
    public ModelRute(String date, String plan, String actual,Vector<ModelCustomer> vectorPelanggan) {
        this.date = date;
        this.plan = plan;
        this.actual = actual;
        this.vectorPelanggan = vectorPelanggan;
    }

    public String getDate() {
        return date;
    }

    public String getPlan() {
        return plan;
    }

    public String getActual() {
        return actual;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }
}
