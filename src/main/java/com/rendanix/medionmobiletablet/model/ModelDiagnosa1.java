/*
 * Carries 34 String fields as one mutable record, with no validation, parsing or defaults: each
 * getter returns exactly the reference last stored, and each setter overwrites it. An instance is
 * filled either all at once through the 29-argument constructor or field by field after the
 * no-argument constructor, and the two paths leave different fields null. Values that look
 * numeric, such as the population counts, age and weight, stay text, so parsing and range checks
 * are the caller's job. Nothing is synchronized, so an instance shared between threads needs
 * outside coordination.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagnosa1 {
    /**
     * These five fields are not constructor arguments, so they start null on both construction
     * paths and are filled only through their own setters.
     */
    private String fileNameImgCapt,imgName,capturePath,signPath,type;
    private String diagNo;
    private String visitDate;
    private String custCode;
    private String custName;
    private String cdPlasma;
    private String cdBranch;
    private String dilakukanOleh;
    private String personName;
    private String personType;
    private String provinsi;
    private String kota;
    private String kec;
    private String desa;
    private String telNo;
    private String jenisUnggas;
    private String strainUnggas;
    /**
     * The counts and measures from here on are stored as text; nothing checks that they parse as
     * numbers, so a value like "12,5" or an empty string passes through unchanged.
     */
    private String totalPopulation;
    private String sickPopulation;
    private String age;
    /**
     * ageType has a getter but no setter, so its value can come only from the full constructor,
     * and it stays null on an object built with the no-argument constructor.
     */
    private String ageType;
    private String weight;
    private String feedIntake;
    private String prodDecline;
    /**
     * The prodDecline fields are independent of one another; setting one never clears or updates
     * the other three.
     */
    private String prodDeclineFrom;
    private String prodDeclineBecome;
    private String prodDeclineSince;
    private String mortalitas;
    private String morbiditas;
    /**
     * hasPost is an uninterpreted String here; no method reads or changes it except its own getter
     * and setter.
     */
    private String hasPost;

    public String getCdPlasma() {
        return cdPlasma;
    }

    public void setCdPlasma(String cdPlasma) {
        this.cdPlasma = cdPlasma;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getDilakukanOleh() {
        return dilakukanOleh;
    }

    public void setDilakukanOleh(String dilakukanOleh) {
        this.dilakukanOleh = dilakukanOleh;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getKec() {
        return kec;
    }

    public void setKec(String kec) {
        this.kec = kec;
    }

    public String getDesa() {
        return desa;
    }

    public void setDesa(String desa) {
        this.desa = desa;
    }

    public String getJenisUnggas() {
        return jenisUnggas;
    }

    public void setJenisUnggas(String jenisUnggas) {
        this.jenisUnggas = jenisUnggas;
    }

    public String getStrainUnggas() {
        return strainUnggas;
    }

    public void setStrainUnggas(String strainUnggas) {
        this.strainUnggas = strainUnggas;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFeedIntake() {
        return feedIntake;
    }

    public void setFeedIntake(String feedIntake) {
        this.feedIntake = feedIntake;
    }

    public String getProdDecline() {
        return prodDecline;
    }

    public void setProdDecline(String prodDecline) {
        this.prodDecline = prodDecline;
    }

    public String getProdDeclineFrom() {
        return prodDeclineFrom;
    }

    public void setProdDeclineFrom(String prodDeclineFrom) {
        this.prodDeclineFrom = prodDeclineFrom;
    }

    public String getProdDeclineBecome() {
        return prodDeclineBecome;
    }

    public void setProdDeclineBecome(String prodDeclineBecome) {
        this.prodDeclineBecome = prodDeclineBecome;
    }

    public String getProdDeclineSince() {
        return prodDeclineSince;
    }

    public void setProdDeclineSince(String prodDeclineSince) {
        this.prodDeclineSince = prodDeclineSince;
    }

    public String getMortalitas() {
        return mortalitas;
    }

    public void setMortalitas(String mortalitas) {
        this.mortalitas = mortalitas;
    }

    public String getMorbiditas() {
        return morbiditas;
    }

    public void setMorbiditas(String morbiditas) {
        this.morbiditas = morbiditas;
    }

    /**
     * Assigns its arguments to fields in declaration order from diagNo to hasPost, and stores null
     * arguments as null. Every parameter is a String, so two swapped arguments still compile and
     * each value is silently stored in the wrong field; call sites must follow this order exactly.
     */
    public ModelDiagnosa1(String diagNo, String visitDate, String custCode, String custName, String cdPlasma, String cdBranch, String dilakukanOleh, String personName, String personType, String provinsi, String kota, String kec, String desa, String telNo, String jenisUnggas, String strainUnggas, String totalPopulation, String sickPopulation, String age, String ageType, String weight, String feedIntake, String prodDecline, String prodDeclineFrom, String prodDeclineBecome, String prodDeclineSince, String mortalitas, String morbiditas, String hasPost) {
        this.diagNo = diagNo;
        this.visitDate = visitDate;
        this.custCode = custCode;
        this.custName = custName;
        this.cdPlasma = cdPlasma;
        this.cdBranch = cdBranch;
        this.dilakukanOleh = dilakukanOleh;
        this.personName = personName;
        this.personType = personType;
        this.provinsi = provinsi;
        this.kota = kota;
        this.kec = kec;
        this.desa = desa;
        this.telNo = telNo;
        this.jenisUnggas = jenisUnggas;
        this.strainUnggas = strainUnggas;
        this.totalPopulation = totalPopulation;
        this.sickPopulation = sickPopulation;
        this.age = age;
        this.ageType = ageType;
        this.weight = weight;
        this.feedIntake = feedIntake;
        this.prodDecline = prodDecline;
        this.prodDeclineFrom = prodDeclineFrom;
        this.prodDeclineBecome = prodDeclineBecome;
        this.prodDeclineSince = prodDeclineSince;
        this.mortalitas = mortalitas;
        this.morbiditas = morbiditas;
        this.hasPost = hasPost;
    }

    /**
     * Leaves all 34 fields null; callers must set every value they later read, and ageType cannot
     * be given a value this way at all.
     */
    public ModelDiagnosa1() {
    }

    /**
     * diagNo and hasPost also appear in ModelDiagnosa2 to ModelDiagnosa5; nothing in these classes
     * links records by them, so any matching is done by callers.
     */
    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileNameImgCapt() {
        return fileNameImgCapt;
    }

    public void setFileNameImgCapt(String fileNameImgCapt) {
        this.fileNameImgCapt = fileNameImgCapt;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * capturePath and fileNameImgCapt are separate fields; setting one does not derive or update
     * the other.
     */
    public String getCapturePath() {
        return capturePath;
    }

    public void setCapturePath(String capturePath) {
        this.capturePath = capturePath;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getCustCode() {
        return custCode;
    }

    public String getCustName() {
        return custName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonType() {
        return personType;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getTotalPopulation() {
        return totalPopulation;
    }

    public String getSickPopulation() {
        return sickPopulation;
    }

    public String getAge() {
        return age;
    }

    public String getAgeType() {
        return ageType;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setTotalPopulation(String totalPopulation) {
        this.totalPopulation = totalPopulation;
    }

    public void setSickPopulation(String sickPopulation) {
        this.sickPopulation = sickPopulation;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHasPost() {
        return hasPost;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }
}
