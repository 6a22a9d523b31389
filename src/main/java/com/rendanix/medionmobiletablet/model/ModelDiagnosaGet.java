/*
 * Holds one diagnosis record as Gson reads it from JSON. The record has a nested key object,
 * customer and person contact details, and population, age and death figures, some paired with a
 * type string. It also has medication, free-text findings for each body part, update fields and
 * image references. Every value except the key is a String, and the class only stores and returns
 * values, with no parsing, checks or defaults. Gson fills fields by their @SerializedName keys, so
 * a JSON key that is missing leaves its field null and any getter may return null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelDiagnosaGet {
    /**
     * Nested JSON object under "trnMDiagnosaPK" that carries the customer code and visit date. If
     * the response lacks that object the field stays null, so code that calls
     * getModelPK().getCdCustomer() must check for null first.
     */
    @SerializedName("trnMDiagnosaPK")
    private ModelDiagnosaPK modelPK;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("personName")
    private String personName;
    /**
     * Kept as plain text: nothing here limits which values personType may hold, so any check on it
     * belongs to the caller.
     */
    @SerializedName("personType")
    private String personType;
    @SerializedName("address")
    private String address;
    /**
     * The JSON key is "telNo" while the field and its accessors use telno. Renaming the Java field
     * leaves the wire format untouched, but editing the annotation string changes which JSON key
     * is read and written.
     */
    @SerializedName("telNo")
    private String telno;
    /**
     * Count and type arrive as two separate strings, and the same pairing repeats for
     * sickPopulation and age. Showing "5000" together with its type means reading both fields,
     * since this class never joins or converts them.
     */
    @SerializedName("totalPopulation")
    private String totalPopulation;
    @SerializedName("totalPopulationType")
    private String totalPopulationType;
    @SerializedName("sickPopulation")
    private String sickPopulation;
    @SerializedName("sickPopulationType")
    private String sickPopulationType;
    @SerializedName("age")
    private String age;
    @SerializedName("ageType")
    private String ageType;
    /**
     * Stored as text, not a number: a value like "2,5" or "2.5" is accepted unchanged, and any
     * numeric conversion is left to callers.
     */
    @SerializedName("deathPercentage")
    private String deathPercentage;
    /**
     * medicine and medicinePeriod are independent strings, and nothing here keeps them consistent
     * with each other.
     */
    @SerializedName("medicine")
    private String medicine;
    @SerializedName("medicinePeriod")
    private String medicinePeriod;
    /**
     * Read and written under the key "productionDecline" but stored in productDecline, so
     * getProductDecline and setProductDecline are the accessors for that JSON value.
     */
    @SerializedName("productionDecline")
    private String productDecline;
    /**
     * The JSON keys of fromm, becomem, since and othersm match the field names exactly, so these
     * spellings are part of the wire format. Changing one of these annotation strings would leave
     * that field null when the JSON still uses the old key.
     */
    @SerializedName("fromm")
    private String fromm;
    @SerializedName("becomem")
    private String becomem;
    @SerializedName("since")
    private String since;
    @SerializedName("othersm")
    private String othersm;
    @SerializedName("clinicalSymptoms")
    private String clinicalSymptoms;
    /**
     * From skinMuscle down to joint, each field holds text for one body part, and every JSON key
     * equals its field name except ventriculus.
     */
    @SerializedName("skinMuscle")
    private String skinMuscle;
    @SerializedName("nose")
    private String nose;
    @SerializedName("sine")
    private String sine;
    @SerializedName("larynx")
    private String larynx;
    @SerializedName("trachea")
    private String trachea;
    @SerializedName("bronchi")
    private String bronchi;
    @SerializedName("lung")
    private String lung;
    @SerializedName("airSac")
    private String airSac;
    @SerializedName("bursaFabricius")
    private String bursaFabricius;
    @SerializedName("thymus")
    private String thymus;
    @SerializedName("cecalTonsil")
    private String cecalTonsil;
    @SerializedName("peyerPatch")
    private String peyerPatch;
    @SerializedName("lymph")
    private String lymph;
    @SerializedName("ovarium")
    private String ovarium;
    @SerializedName("oviduct")
    private String oviduct;
    @SerializedName("heartCirculatory")
    private String heartCirculatory;
    @SerializedName("urinaria")
    private String urinaria;
    @SerializedName("mouth")
    private String mouth;
    @SerializedName("pharyngeal")
    private String pharyngeal;
    @SerializedName("craw")
    private String craw;
    @SerializedName("esophagus")
    private String esophagus;
    @SerializedName("proventriculus")
    private String proventriculus;
    /**
     * The JSON key is "ventriculus" but the field and its accessors are spelled venticulus, so a
     * search for getVentriculus finds nothing. Only this annotation ties the field to that JSON
     * value.
     */
    @SerializedName("ventriculus")
    private String venticulus;
    @SerializedName("smallIntestine")
    private String smallIntestine;
    @SerializedName("pancreas")
    private String pancreas;
    @SerializedName("colon")
    private String colon;
    @SerializedName("caecum")
    private String caecum;
    @SerializedName("cloaca")
    private String cloaca;
    @SerializedName("liver")
    private String liver;
    @SerializedName("bile")
    private String bile;
    @SerializedName("nervousSystem")
    private String nervousSystem;
    @SerializedName("joint")
    private String joint;
    /**
     * Update date and time come as two separate strings with no format enforced here, so ordering
     * records by last change means combining and parsing both in the caller.
     */
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * Plain string: this class defines no allowed values for uploadStatus and never changes it on
     * its own.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;
    /**
     * imgUrl and imgUrlCapt hold URLs, while signImgName and captureImgName hold names. All four
     * are set independently, so changing a name does not change either URL.
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("imgUrlCapt")
    private String imgUrlCapt;
    @SerializedName("signImgName")
    private String signImgName;
    @SerializedName("captureImgName")
    private String captureImgName;

    /**
     * Returns the stored key object itself, so calling its setters changes this record's key as
     * well.
     */
    public ModelDiagnosaPK getModelPK() {
        return modelPK;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonType() {
        return personType;
    }

    public String getAddress() {
        return address;
    }

    public String getTelno() {
        return telno;
    }

    public String getTotalPopulation() {
        return totalPopulation;
    }

    public String getTotalPopulationType() {
        return totalPopulationType;
    }

    public String getSickPopulation() {
        return sickPopulation;
    }

    public String getSickPopulationType() {
        return sickPopulationType;
    }

    public String getAge() {
        return age;
    }

    public String getAgeType() {
        return ageType;
    }

    public String getDeathPercentage() {
        return deathPercentage;
    }

    public String getMedicine() {
        return medicine;
    }

    public String getMedicinePeriod() {
        return medicinePeriod;
    }

    public String getProductDecline() {
        return productDecline;
    }

    public String getFromm() {
        return fromm;
    }

    public String getBecomem() {
        return becomem;
    }

    public String getSince() {
        return since;
    }

    public String getOthersm() {
        return othersm;
    }

    public String getClinicalSymptoms() {
        return clinicalSymptoms;
    }

    public String getSkinMuscle() {
        return skinMuscle;
    }

    public String getNose() {
        return nose;
    }

    public String getSine() {
        return sine;
    }

    public String getLarynx() {
        return larynx;
    }

    public String getTrachea() {
        return trachea;
    }

    public String getBronchi() {
        return bronchi;
    }

    public String getLung() {
        return lung;
    }

    public String getAirSac() {
        return airSac;
    }

    public String getBursaFabricius() {
        return bursaFabricius;
    }

    public String getThymus() {
        return thymus;
    }

    public String getCecalTonsil() {
        return cecalTonsil;
    }

    public String getPeyerPatch() {
        return peyerPatch;
    }

    public String getLymph() {
        return lymph;
    }

    public String getOvarium() {
        return ovarium;
    }

    public String getOviduct() {
        return oviduct;
    }

    public String getHeartCirculatory() {
        return heartCirculatory;
    }

    public String getUrinaria() {
        return urinaria;
    }

    public String getMouth() {
        return mouth;
    }

    public String getPharyngeal() {
        return pharyngeal;
    }

    public String getCraw() {
        return craw;
    }

    public String getEsophagus() {
        return esophagus;
    }

    public String getProventriculus() {
        return proventriculus;
    }

    public String getVenticulus() {
        return venticulus;
    }

    public String getSmallIntestine() {
        return smallIntestine;
    }

    public String getPancreas() {
        return pancreas;
    }

    public String getColon() {
        return colon;
    }

    public String getCaecum() {
        return caecum;
    }

    public String getCloaca() {
        return cloaca;
    }

    public String getLiver() {
        return liver;
    }

    public String getBile() {
        return bile;
    }

    public String getNervousSystem() {
        return nervousSystem;
    }

    public String getJoint() {
        return joint;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlCapt() {
        return imgUrlCapt;
    }

    public String getSignImgName() {
        return signImgName;
    }

    public String getCaptureImgName() {
        return captureImgName;
    }

    /**
     * Stores the given reference, so passing one key object to two records makes both share it,
     * and passing null removes the key.
     */
    public void setModelPK(ModelDiagnosaPK modelPK) {
        this.modelPK = modelPK;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelno(String telno) {
        this.telno = telno;
    }

    public void setTotalPopulation(String totalPopulation) {
        this.totalPopulation = totalPopulation;
    }

    public void setTotalPopulationType(String totalPopulationType) {
        this.totalPopulationType = totalPopulationType;
    }

    public void setSickPopulation(String sickPopulation) {
        this.sickPopulation = sickPopulation;
    }

    public void setSickPopulationType(String sickPopulationType) {
        this.sickPopulationType = sickPopulationType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public void setDeathPercentage(String deathPercentage) {
        this.deathPercentage = deathPercentage;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public void setMedicinePeriod(String medicinePeriod) {
        this.medicinePeriod = medicinePeriod;
    }

    /**
     * The value set here is what goes out under the JSON key "productionDecline".
     */
    public void setProductDecline(String productDecline) {
        this.productDecline = productDecline;
    }

    public void setFromm(String fromm) {
        this.fromm = fromm;
    }

    public void setBecomem(String becomem) {
        this.becomem = becomem;
    }

    public void setSince(String since) {
        this.since = since;
    }

    public void setOthersm(String othersm) {
        this.othersm = othersm;
    }

    public void setClinicalSymptoms(String clinicalSymptoms) {
        this.clinicalSymptoms = clinicalSymptoms;
    }

    public void setSkinMuscle(String skinMuscle) {
        this.skinMuscle = skinMuscle;
    }

    public void setNose(String nose) {
        this.nose = nose;
    }

    public void setSine(String sine) {
        this.sine = sine;
    }

    public void setLarynx(String larynx) {
        this.larynx = larynx;
    }

    public void setTrachea(String trachea) {
        this.trachea = trachea;
    }

    public void setBronchi(String bronchi) {
        this.bronchi = bronchi;
    }

    public void setLung(String lung) {
        this.lung = lung;
    }

    public void setAirSac(String airSac) {
        this.airSac = airSac;
    }

    public void setBursaFabricius(String bursaFabricius) {
        this.bursaFabricius = bursaFabricius;
    }

    public void setThymus(String thymus) {
        this.thymus = thymus;
    }

    public void setCecalTonsil(String cecalTonsil) {
        this.cecalTonsil = cecalTonsil;
    }

    public void setPeyerPatch(String peyerPatch) {
        this.peyerPatch = peyerPatch;
    }

    public void setLymph(String lymph) {
        this.lymph = lymph;
    }

    public void setOvarium(String ovarium) {
        this.ovarium = ovarium;
    }

    public void setOviduct(String oviduct) {
        this.oviduct = oviduct;
    }

    public void setHeartCirculatory(String heartCirculatory) {
        this.heartCirculatory = heartCirculatory;
    }

    public void setUrinaria(String urinaria) {
        this.urinaria = urinaria;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public void setPharyngeal(String pharyngeal) {
        this.pharyngeal = pharyngeal;
    }

    public void setCraw(String craw) {
        this.craw = craw;
    }

    public void setEsophagus(String esophagus) {
        this.esophagus = esophagus;
    }

    public void setProventriculus(String proventriculus) {
        this.proventriculus = proventriculus;
    }

    /**
     * The value set here is what goes out under the JSON key "ventriculus".
     */
    public void setVenticulus(String venticulus) {
        this.venticulus = venticulus;
    }

    public void setSmallIntestine(String smallIntestine) {
        this.smallIntestine = smallIntestine;
    }

    public void setPancreas(String pancreas) {
        this.pancreas = pancreas;
    }

    public void setColon(String colon) {
        this.colon = colon;
    }

    public void setCaecum(String caecum) {
        this.caecum = caecum;
    }

    public void setCloaca(String cloaca) {
        this.cloaca = cloaca;
    }

    public void setLiver(String liver) {
        this.liver = liver;
    }

    public void setBile(String bile) {
        this.bile = bile;
    }

    public void setNervousSystem(String nervousSystem) {
        this.nervousSystem = nervousSystem;
    }

    public void setJoint(String joint) {
        this.joint = joint;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlCapt(String imgUrlCapt) {
        this.imgUrlCapt = imgUrlCapt;
    }

    public void setSignImgName(String signImgName) {
        this.signImgName = signImgName;
    }

    public void setCaptureImgName(String captureImgName) {
        this.captureImgName = captureImgName;
    }

    /**
     * Non-static inner class, so creating one outside an instance of ModelDiagnosaGet needs an
     * existing outer record, as in record.new ModelDiagnosaPK(). A plain new ModelDiagnosaPK() in
     * a static context does not compile.
     */
    public class ModelDiagnosaPK{
        /**
         * Customer code and visit date together form the key; both are strings, and no date format
         * is enforced on visitDate.
         */
        @SerializedName("cdCustomer")
        private String cdCustomer;
        @SerializedName("visitDate")
        private String visitDate;

        /**
         * Leaves cdCustomer and visitDate null until their setters run.
         */
        public ModelDiagnosaPK(){

        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }
    }
}
