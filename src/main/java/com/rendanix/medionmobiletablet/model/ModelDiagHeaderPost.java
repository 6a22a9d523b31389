/*
 * Flat mutable record of one diag entry. Every value is a String, every field starts null, and
 * each field has a plain getter and setter with no checks. Callers build it with the no-argument
 * constructor and then fill it field by field through the setters. Besides header values such as
 * codes, visit date, address parts, update stamps and image names, the fields fall into numbered
 * slot families, most of which pair a value with an Umur value. No field carries @SerializedName,
 * so any mapper that names JSON keys after fields uses these names as they stand.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagHeaderPost {

    /**
     * All fields share one declaration, and in Java an annotation or modifier placed here applies
     * to every variable in the list. To give one field a different type, modifier or its own
     * annotation, split it out first. Values that look numeric, such as totalPopulation,
     * sickPopulation, age and weight, are text too, so nothing in the class totals or compares
     * them.
     */
    private String diagNo,
            diagType,
            visitDate,
            cdCustomer,
            cdSalesman,
            customerName,
            cdPlasma,
            cdBranch,
            dilakukanOleh,
            personName,
            personType,
            telNo,
            jenisUnggas,
            strainUnggas,
            totalPopulation,
            sickPopulation,
            age,
            weight,
            feedIntake,
            prodDecline,
            prodDeclineFrom,
            prodDeclineBecome,
            prodDeclineSince,
            mortalitas,
            morbiditas,
            medicine,
            jenisPakan,
            suggestion,
            bioPenerapanTigaZona,
            bioSemprotKandangRutin,
            bioSemprotKendaraan,
            bioBilikDesinfeksi,
            histPenyakit1,
            histPenyakit1Umur,
            histPenyakit2,
            histPenyakit2Umur,
            histPenyakit3,
            histPenyakit3Umur,
            histObatCacing,
            vaksinMed1Kelompok,
            vaksinMed1Umur,
            vaksinMed1Ean,
            vaksinMed2Kelompok,
            vaksinMed2Umur,
            vaksinMed2Ean,
            vaksinMed3Kelompok,
            vaksinMed3Umur,
            vaksinMed3Ean,
            vaksinMed4Kelompok,
            vaksinMed4Umur,
            vaksinMed4Ean,
            vaksinSaing1Kelompok,
            vaksinSaing1Umur,
            vaksinSaing1Nama,
            vaksinSaing2Kelompok,
            vaksinSaing2Umur,
            vaksinSaing2Nama,
            penyakit1,
            penyakit1Umur,
            penyakit2,
            penyakit2Umur,
            penyakit3,
            penyakit3Umur,
            addressProv,
            addressKota,
            addressKec,
            addressDesa,
            dateUpdate,
            timeUpdate,
            userUpdate,
            signImgName,
            captureImgName,
            uploadStatus,
            imgUrl,
            imgUrlCapt;



    /**
     * This is the only constructor and it takes nothing, so a fresh instance has every field null.
     * Any value a consumer needs must be set explicitly, and a field that is never set stays null
     * rather than empty.
     */
    public ModelDiagHeaderPost() {
    }

    /**
     * This class keeps no list of images of its own. ModelDiagImage holds a diagNo string of the
     * same name, compared by nothing here.
     */
    public String getDiagNo() {
        return diagNo;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    public String getDiagType() {
        return diagType;
    }

    public void setDiagType(String diagType) {
        this.diagType = diagType;
    }

    /**
     * Stored exactly as given, with no date format or range checked. Null, an empty string and an
     * unparseable date all pass through unchanged.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    /**
     * The customer code is kept separately from customerName, so setting one never updates the
     * other. Changing the customer on an existing instance needs both setters called, and the same
     * holds for cdSalesman.
     */
    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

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

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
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

    /**
     * Population counts are strings. setSickPopulation does not compare its value with
     * totalPopulation or check that it is numeric, so a caller that needs sick not above total
     * must check this before setting.
     */
    public String getTotalPopulation() {
        return totalPopulation;
    }

    public void setTotalPopulation(String totalPopulation) {
        this.totalPopulation = totalPopulation;
    }

    public String getSickPopulation() {
        return sickPopulation;
    }

    public void setSickPopulation(String sickPopulation) {
        this.sickPopulation = sickPopulation;
    }

    /**
     * age and weight carry no unit. Whatever text a caller passes, including units, decimals or
     * blanks, the getter returns unchanged.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    /**
     * prodDecline and the From, Become and Since fields after it are four independent strings.
     * Setting prodDecline does not clear or fill the other three, so a caller that resets it must
     * reset those three as well if they should go too.
     */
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

    /**
     * No field is derived from another here. mortalitas and morbiditas are whatever the caller
     * set, not values computed from the population fields.
     */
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

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * dateUpdate, timeUpdate and userUpdate are three separate strings set only through their
     * setters. Nothing in the class stamps the current date, time or user on its own.
     */
    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * uploadStatus is free text with no allowed set of values enforced here. Any meaning given to
     * particular values lies outside this class.
     */
    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * The two URL fields are separate from the signImgName and captureImgName fields below.
     * Setting a name neither builds nor changes a URL, so each of the four values has to be set on
     * its own.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlCapt() {
        return imgUrlCapt;
    }

    public void setImgUrlCapt(String imgUrlCapt) {
        this.imgUrlCapt = imgUrlCapt;
    }

    public String getSignImgName() {
        return signImgName;
    }

    public void setSignImgName(String signImgName) {
        this.signImgName = signImgName;
    }

    public String getCaptureImgName() {
        return captureImgName;
    }

    public void setCaptureImgName(String captureImgName) {
        this.captureImgName = captureImgName;
    }

    /**
     * The four address parts are independent strings, and none is checked against another. A
     * province, city, district and village that do not belong together are stored as given.
     */
    public String getAddressProv() {
        return addressProv;
    }

    public void setAddressProv(String addressProv) {
        this.addressProv = addressProv;
    }

    public String getAddressKota() {
        return addressKota;
    }

    public void setAddressKota(String addressKota) {
        this.addressKota = addressKota;
    }

    public String getAddressKec() {
        return addressKec;
    }

    public void setAddressKec(String addressKec) {
        this.addressKec = addressKec;
    }

    public String getAddressDesa() {
        return addressDesa;
    }

    public void setAddressDesa(String addressDesa) {
        this.addressDesa = addressDesa;
    }

    /**
     * vaksinMed slots 1 to 4 each hold a Kelompok, an Umur and an Ean value as separate fields,
     * not as array elements. Adding a fifth slot means a new trio of fields plus accessors, and a
     * slot that is only partly filled keeps null in its unset parts.
     */
    public String getVaksinMed1Kelompok() {
        return vaksinMed1Kelompok;
    }

    public void setVaksinMed1Kelompok(String vaksinMed1Kelompok) {
        this.vaksinMed1Kelompok = vaksinMed1Kelompok;
    }

    public String getVaksinMed1Umur() {
        return vaksinMed1Umur;
    }

    public void setVaksinMed1Umur(String vaksinMed1Umur) {
        this.vaksinMed1Umur = vaksinMed1Umur;
    }

    public String getVaksinMed1Ean() {
        return vaksinMed1Ean;
    }

    public void setVaksinMed1Ean(String vaksinMed1Ean) {
        this.vaksinMed1Ean = vaksinMed1Ean;
    }

    public String getVaksinMed2Kelompok() {
        return vaksinMed2Kelompok;
    }

    public void setVaksinMed2Kelompok(String vaksinMed2Kelompok) {
        this.vaksinMed2Kelompok = vaksinMed2Kelompok;
    }

    public String getVaksinMed2Umur() {
        return vaksinMed2Umur;
    }

    public void setVaksinMed2Umur(String vaksinMed2Umur) {
        this.vaksinMed2Umur = vaksinMed2Umur;
    }

    public String getVaksinMed2Ean() {
        return vaksinMed2Ean;
    }

    public void setVaksinMed2Ean(String vaksinMed2Ean) {
        this.vaksinMed2Ean = vaksinMed2Ean;
    }

    public String getVaksinMed3Kelompok() {
        return vaksinMed3Kelompok;
    }

    public void setVaksinMed3Kelompok(String vaksinMed3Kelompok) {
        this.vaksinMed3Kelompok = vaksinMed3Kelompok;
    }

    public String getVaksinMed3Umur() {
        return vaksinMed3Umur;
    }

    public void setVaksinMed3Umur(String vaksinMed3Umur) {
        this.vaksinMed3Umur = vaksinMed3Umur;
    }

    public String getVaksinMed3Ean() {
        return vaksinMed3Ean;
    }

    public void setVaksinMed3Ean(String vaksinMed3Ean) {
        this.vaksinMed3Ean = vaksinMed3Ean;
    }

    public String getVaksinMed4Kelompok() {
        return vaksinMed4Kelompok;
    }

    public void setVaksinMed4Kelompok(String vaksinMed4Kelompok) {
        this.vaksinMed4Kelompok = vaksinMed4Kelompok;
    }

    public String getVaksinMed4Umur() {
        return vaksinMed4Umur;
    }

    public void setVaksinMed4Umur(String vaksinMed4Umur) {
        this.vaksinMed4Umur = vaksinMed4Umur;
    }

    public String getVaksinMed4Ean() {
        return vaksinMed4Ean;
    }

    public void setVaksinMed4Ean(String vaksinMed4Ean) {
        this.vaksinMed4Ean = vaksinMed4Ean;
    }

    /**
     * vaksinSaing slots 1 and 2 follow the same slot pattern, but with Nama in place of Ean. Code
     * that handles both families together has to treat the third value of each slot differently.
     */
    public String getVaksinSaing1Kelompok() {
        return vaksinSaing1Kelompok;
    }

    public void setVaksinSaing1Kelompok(String vaksinSaing1Kelompok) {
        this.vaksinSaing1Kelompok = vaksinSaing1Kelompok;
    }

    public String getVaksinSaing1Umur() {
        return vaksinSaing1Umur;
    }

    public void setVaksinSaing1Umur(String vaksinSaing1Umur) {
        this.vaksinSaing1Umur = vaksinSaing1Umur;
    }

    public String getVaksinSaing1Nama() {
        return vaksinSaing1Nama;
    }

    public void setVaksinSaing1Nama(String vaksinSaing1Nama) {
        this.vaksinSaing1Nama = vaksinSaing1Nama;
    }

    public String getVaksinSaing2Kelompok() {
        return vaksinSaing2Kelompok;
    }

    public void setVaksinSaing2Kelompok(String vaksinSaing2Kelompok) {
        this.vaksinSaing2Kelompok = vaksinSaing2Kelompok;
    }

    public String getVaksinSaing2Umur() {
        return vaksinSaing2Umur;
    }

    public void setVaksinSaing2Umur(String vaksinSaing2Umur) {
        this.vaksinSaing2Umur = vaksinSaing2Umur;
    }

    public String getVaksinSaing2Nama() {
        return vaksinSaing2Nama;
    }

    public void setVaksinSaing2Nama(String vaksinSaing2Nama) {
        this.vaksinSaing2Nama = vaksinSaing2Nama;
    }

    /**
     * The four bio fields are declared among the hist fields, but their accessors sit here.
     * Declaration order and accessor order differ across the class, so find a field by its name
     * rather than by its position.
     */
    public String getBioPenerapanTigaZona() {
        return bioPenerapanTigaZona;
    }

    public void setBioPenerapanTigaZona(String bioPenerapanTigaZona) {
        this.bioPenerapanTigaZona = bioPenerapanTigaZona;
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

    /**
     * Each histPenyakit slot, 1 to 3, pairs a value with an Umur value, as the penyakit slots
     * below do. The two families are distinct fields, and setting one never touches the other.
     */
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

    /**
     * Slot number is part of the field name, so a value meant for slot 2 set through setPenyakit1
     * simply lands in slot 1. Nothing reorders or compacts the slots.
     */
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

    /**
     * histObatCacing stands alone with no Umur partner, unlike the numbered hist slots above it.
     */
    public String getHistObatCacing() {
        return histObatCacing;
    }

    public void setHistObatCacing(String histObatCacing) {
        this.histObatCacing = histObatCacing;
    }
}
