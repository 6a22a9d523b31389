/*
 * Holds seven String values, built either empty or through a positional constructor, with plain
 * getters and setters and no checks. Its layout matches ModelDiagnosa3, but as a distinct type it
 * is not assignable to or from that class.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagnosa4 {
    private String id;
    private String organ;
    private String gejala;
    private String indikasi;
    private String lokasi;
    private String hasPost;
    private String diagNo;

    public ModelDiagnosa4() {
    }

    /**
     * hasPost comes before diagNo in this argument list, following declaration order. Every
     * parameter is a String, so a call that swaps them still compiles and puts each value into the
     * other's field.
     */
    public ModelDiagnosa4(String id, String organ, String gejala, String indikasi, String lokasi, String hasPost, String diagNo) {
        this.id = id;
        this.organ = organ;
        this.gejala = gejala;
        this.indikasi = indikasi;
        this.lokasi = lokasi;
        this.hasPost = hasPost;
        this.diagNo = diagNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getGejala() {
        return gejala;
    }

    public void setGejala(String gejala) {
        this.gejala = gejala;
    }

    public String getIndikasi() {
        return indikasi;
    }

    public void setIndikasi(String indikasi) {
        this.indikasi = indikasi;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }
}
