/*
 * Carries 40 String fields in fixed numbered slots rather than lists: up to four vakMed entries,
 * two vakSaing entries, three histPenyakit entries and three penyakit entries, each slot held as
 * parallel fields that the caller must keep consistent. Values are stored and returned unchanged,
 * with no validation, parsing or defaults. An instance is built either through the full positional
 * constructor, which fills every field except suggestion, or through the empty constructor
 * followed by setters.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagnosa2 {
    /**
     * suggestion is the one field the full constructor does not assign, so it is null after either
     * constructor until setSuggestion is called.
     */
    private String suggestion;
    private String diagNo;
    /**
     * Slot N of the vakMed group is the triple vakMedN, vakUmurMedN and vakEanMedN, for N from 1
     * to 4. The three values are independent fields, so clearing vakMed2 leaves vakUmurMed2 and
     * vakEanMed2 as they were, and a caller that empties a slot must reset all three.
     */
    private String vakMed1;
    private String vakUmurMed1;
    private String vakEanMed1;
    private String vakMed2;
    private String vakUmurMed2;
    private String vakEanMed2;
    private String vakMed3;
    private String vakUmurMed3;
    private String vakEanMed3;
    private String vakMed4;
    private String vakUmurMed4;
    private String vakEanMed4;
    /**
     * The vakSaing group has two slots, each the triple vakSaingN, vakUmurSaingN and
     * vakNamaSaingN. A third entry has no place here and would need new fields, constructor
     * parameters and accessors.
     */
    private String vakSaing1;
    private String vakUmurSaing1;
    private String vakNamaSaing1;
    private String vakSaing2;
    private String vakUmurSaing2;
    private String vakNamaSaing2;
    /**
     * medicine and jenisPakan are single values, not numbered slots.
     */
    private String medicine;
    private String jenisPakan;
    /**
     * The four bio fields are separate Strings with no shared encoding enforced; whatever form a
     * caller writes, for example "1" or "true", is exactly what a reader gets back.
     */
    private String bioPenerapan3Zona;
    private String bioSemprotKandangRutin;
    private String bioSemprotKendaraan;
    private String bioBilikDesinfeksi;
    /**
     * histPenyakit1 to histPenyakit3 each pair with the Umur field of the same number. The pairing
     * exists only by naming, so nothing stops a slot from holding an Umur value without its
     * partner.
     */
    private String histPenyakit1;
    private String histPenyakit1Umur;
    private String histPenyakit2;
    private String histPenyakit2Umur;
    private String histPenyakit3;
    private String histPenyakit3Umur;
    /**
     * penyakit1 to penyakit3 use the same two-field slot layout as the histPenyakit group but are
     * stored separately, so moving values between the groups is a field-by-field job for the
     * caller.
     */
    private String penyakit1;
    private String penyakit1Umur;
    private String penyakit2;
    private String penyakit2Umur;
    private String penyakit3;
    private String penyakit3Umur;
    private String histObatCacing;
    /**
     * hasPost is kept as an uninterpreted String, assigned by the full constructor and otherwise
     * only by setHasPost.
     */
    private String hasPost;
    /**
     * Leaves every field null, including diagNo; callers that build the object this way must set
     * each value they later read.
     */
    public ModelDiagnosa2() {
    }

    /**
     * Takes its arguments positionally, in the same order as the fields from diagNo to hasPost.
     * With 40 String parameters, a swapped or missing argument compiles without error and shifts
     * later values into the wrong fields, so a new field has to be added in the same position in
     * the declarations, in this signature and at every call site.
     */
    public ModelDiagnosa2(String diagNo, String vakMed1, String vakUmurMed1, String vakEanMed1, String vakMed2, String vakUmurMed2, String vakEanMed2, String vakMed3, String vakUmurMed3, String vakEanMed3, String vakMed4, String vakUmurMed4, String vakEanMed4, String vakSaing1, String vakUmurSaing1, String vakNamaSaing1, String vakSaing2, String vakUmurSaing2, String vakNamaSaing2, String medicine, String jenisPakan, String bioPenerapan3Zona, String bioSemprotKandangRutin, String bioSemprotKendaraan, String bioBilikDesinfeksi, String histPenyakit1, String histPenyakit1Umur, String histPenyakit2, String histPenyakit2Umur, String histPenyakit3, String histPenyakit3Umur, String penyakit1, String penyakit1Umur, String penyakit2, String penyakit2Umur, String penyakit3, String penyakit3Umur, String histObatCacing, String hasPost, String cdCustomer) {
        this.diagNo = diagNo;
        this.vakMed1 = vakMed1;
        this.vakUmurMed1 = vakUmurMed1;
        this.vakEanMed1 = vakEanMed1;
        this.vakMed2 = vakMed2;
        this.vakUmurMed2 = vakUmurMed2;
        this.vakEanMed2 = vakEanMed2;
        this.vakMed3 = vakMed3;
        this.vakUmurMed3 = vakUmurMed3;
        this.vakEanMed3 = vakEanMed3;
        this.vakMed4 = vakMed4;
        this.vakUmurMed4 = vakUmurMed4;
        this.vakEanMed4 = vakEanMed4;
        this.vakSaing1 = vakSaing1;
        this.vakUmurSaing1 = vakUmurSaing1;
        this.vakNamaSaing1 = vakNamaSaing1;
        this.vakSaing2 = vakSaing2;
        this.vakUmurSaing2 = vakUmurSaing2;
        this.vakNamaSaing2 = vakNamaSaing2;
        this.medicine = medicine;
        this.jenisPakan = jenisPakan;
        this.bioPenerapan3Zona = bioPenerapan3Zona;
        this.bioSemprotKandangRutin = bioSemprotKandangRutin;
        this.bioSemprotKendaraan = bioSemprotKendaraan;
        this.bioBilikDesinfeksi = bioBilikDesinfeksi;
        this.histPenyakit1 = histPenyakit1;
        this.histPenyakit1Umur = histPenyakit1Umur;
        this.histPenyakit2 = histPenyakit2;
        this.histPenyakit2Umur = histPenyakit2Umur;
        this.histPenyakit3 = histPenyakit3;
        this.histPenyakit3Umur = histPenyakit3Umur;
        this.penyakit1 = penyakit1;
        this.penyakit1Umur = penyakit1Umur;
        this.penyakit2 = penyakit2;
        this.penyakit2Umur = penyakit2Umur;
        this.penyakit3 = penyakit3;
        this.penyakit3Umur = penyakit3Umur;
        this.histObatCacing = histObatCacing;
        this.hasPost = hasPost;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    /**
     * Each getter returns the stored reference as is, so a slot that was never filled reads as
     * null rather than as an empty string.
     */
    public String getVakMed1() {
        return vakMed1;
    }

    public void setVakMed1(String vakMed1) {
        this.vakMed1 = vakMed1;
    }

    public String getVakUmurMed1() {
        return vakUmurMed1;
    }

    public void setVakUmurMed1(String vakUmurMed1) {
        this.vakUmurMed1 = vakUmurMed1;
    }

    public String getVakEanMed1() {
        return vakEanMed1;
    }

    public void setVakEanMed1(String vakEanMed1) {
        this.vakEanMed1 = vakEanMed1;
    }

    public String getVakMed2() {
        return vakMed2;
    }

    public void setVakMed2(String vakMed2) {
        this.vakMed2 = vakMed2;
    }

    public String getVakUmurMed2() {
        return vakUmurMed2;
    }

    public void setVakUmurMed2(String vakUmurMed2) {
        this.vakUmurMed2 = vakUmurMed2;
    }

    public String getVakEanMed2() {
        return vakEanMed2;
    }

    public void setVakEanMed2(String vakEanMed2) {
        this.vakEanMed2 = vakEanMed2;
    }

    public String getVakMed3() {
        return vakMed3;
    }

    public void setVakMed3(String vakMed3) {
        this.vakMed3 = vakMed3;
    }

    public String getVakUmurMed3() {
        return vakUmurMed3;
    }

    public void setVakUmurMed3(String vakUmurMed3) {
        this.vakUmurMed3 = vakUmurMed3;
    }

    public String getVakEanMed3() {
        return vakEanMed3;
    }

    public void setVakEanMed3(String vakEanMed3) {
        this.vakEanMed3 = vakEanMed3;
    }

    public String getVakMed4() {
        return vakMed4;
    }

    public void setVakMed4(String vakMed4) {
        this.vakMed4 = vakMed4;
    }

    public String getVakUmurMed4() {
        return vakUmurMed4;
    }

    public void setVakUmurMed4(String vakUmurMed4) {
        this.vakUmurMed4 = vakUmurMed4;
    }

    public String getVakEanMed4() {
        return vakEanMed4;
    }

    public void setVakEanMed4(String vakEanMed4) {
        this.vakEanMed4 = vakEanMed4;
    }

    public String getVakSaing1() {
        return vakSaing1;
    }

    public void setVakSaing1(String vakSaing1) {
        this.vakSaing1 = vakSaing1;
    }

    public String getVakUmurSaing1() {
        return vakUmurSaing1;
    }

    public void setVakUmurSaing1(String vakUmurSaing1) {
        this.vakUmurSaing1 = vakUmurSaing1;
    }

    public String getVakNamaSaing1() {
        return vakNamaSaing1;
    }

    public void setVakNamaSaing1(String vakNamaSaing1) {
        this.vakNamaSaing1 = vakNamaSaing1;
    }

    public String getVakSaing2() {
        return vakSaing2;
    }

    public void setVakSaing2(String vakSaing2) {
        this.vakSaing2 = vakSaing2;
    }

    public String getVakUmurSaing2() {
        return vakUmurSaing2;
    }

    public void setVakUmurSaing2(String vakUmurSaing2) {
        this.vakUmurSaing2 = vakUmurSaing2;
    }

    public String getVakNamaSaing2() {
        return vakNamaSaing2;
    }

    public void setVakNamaSaing2(String vakNamaSaing2) {
        this.vakNamaSaing2 = vakNamaSaing2;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getJenisPakan() {
        return jenisPakan;
    }

    public void setJenisPakan(String jenisPakan) {
        this.jenisPakan = jenisPakan;
    }

    public String getBioPenerapan3Zona() {
        return bioPenerapan3Zona;
    }

    public void setBioPenerapan3Zona(String bioPenerapan3Zona) {
        this.bioPenerapan3Zona = bioPenerapan3Zona;
    }

    public String getBioSemprotKandangRutin() {
        return bioSemprotKandangRutin;
    }

    public void setBioSemprotKandangRutin(String bioSemprotKandangRutin) {
        this.bioSemprotKandangRutin = bioSemprotKandangRutin;
    }

    public String getBioSemprotKendaraan() {
        return bioSemprotKendaraan;
    }

    public void setBioSemprotKendaraan(String bioSemprotKendaraan) {
        this.bioSemprotKendaraan = bioSemprotKendaraan;
    }

    public String getBioBilikDesinfeksi() {
        return bioBilikDesinfeksi;
    }

    public void setBioBilikDesinfeksi(String bioBilikDesinfeksi) {
        this.bioBilikDesinfeksi = bioBilikDesinfeksi;
    }

    public String getHistPenyakit1() {
        return histPenyakit1;
    }

    public void setHistPenyakit1(String histPenyakit1) {
        this.histPenyakit1 = histPenyakit1;
    }

    public String getHistPenyakit1Umur() {
        return histPenyakit1Umur;
    }

    public void setHistPenyakit1Umur(String histPenyakit1Umur) {
        this.histPenyakit1Umur = histPenyakit1Umur;
    }

    public String getHistPenyakit2() {
        return histPenyakit2;
    }

    public void setHistPenyakit2(String histPenyakit2) {
        this.histPenyakit2 = histPenyakit2;
    }

    public String getHistPenyakit2Umur() {
        return histPenyakit2Umur;
    }

    public void setHistPenyakit2Umur(String histPenyakit2Umur) {
        this.histPenyakit2Umur = histPenyakit2Umur;
    }

    public String getHistPenyakit3() {
        return histPenyakit3;
    }

    public void setHistPenyakit3(String histPenyakit3) {
        this.histPenyakit3 = histPenyakit3;
    }

    public String getHistPenyakit3Umur() {
        return histPenyakit3Umur;
    }

    public void setHistPenyakit3Umur(String histPenyakit3Umur) {
        this.histPenyakit3Umur = histPenyakit3Umur;
    }

    public String getPenyakit1() {
        return penyakit1;
    }

    public void setPenyakit1(String penyakit1) {
        this.penyakit1 = penyakit1;
    }

    public String getPenyakit1Umur() {
        return penyakit1Umur;
    }

    public void setPenyakit1Umur(String penyakit1Umur) {
        this.penyakit1Umur = penyakit1Umur;
    }

    public String getPenyakit2() {
        return penyakit2;
    }

    public void setPenyakit2(String penyakit2) {
        this.penyakit2 = penyakit2;
    }

    public String getPenyakit2Umur() {
        return penyakit2Umur;
    }

    public void setPenyakit2Umur(String penyakit2Umur) {
        this.penyakit2Umur = penyakit2Umur;
    }

    public String getPenyakit3() {
        return penyakit3;
    }

    public void setPenyakit3(String penyakit3) {
        this.penyakit3 = penyakit3;
    }

    public String getPenyakit3Umur() {
        return penyakit3Umur;
    }

    public void setPenyakit3Umur(String penyakit3Umur) {
        this.penyakit3Umur = penyakit3Umur;
    }

    public String getHistObatCacing() {
        return histObatCacing;
    }

    public void setHistObatCacing(String histObatCacing) {
        this.histObatCacing = histObatCacing;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }
}
