/*
 * Holds seven String values with no validation, built either empty or through a positional
 * constructor; the getters and setters store and return each value unchanged. ModelDiagnosa4 has
 * the same fields and constructor order but is a separate type, so one cannot be passed where the
 * other is expected.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagnosa3 {
    private String id;
    private String organ;
    private String gejala;
    private String indikasi;
    private String lokasi;
    private String hasPost;
    private String diagNo;

    public ModelDiagnosa3() {
    }

    /**
     * Arguments come in the order id, organ, gejala, indikasi, lokasi, hasPost, diagNo. All are
     * Strings, so swapping two of them compiles and stores each in the wrong field.
     */
    public ModelDiagnosa3(String id, String organ, String gejala, String indikasi, String lokasi, String hasPost, String diagNo) {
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
