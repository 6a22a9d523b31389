/*
 * Holds one record of twelve string fields, filled through one of four constructors or the
 * setters. Each constructor sets a different subset of fields and leaves the others null. The
 * six-argument one adds imgUrl and cdSalesman, the ten-argument one adds the signature, update and
 * upload fields, and the five-argument one adds only hasPost. A caller reading a field must know
 * which constructor built the object, since no field gets any default other than null.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelKonsultasi {

    private String konsulNo;
    private String konsulDate;
    private String cdCustomer;
    private String kontent;
    private String imgUrl;
    private String signImgName;
    private String hasPost;

    private String cdSalesman;
    private String userUpdate;
    private String dateUpdate;
    private String timeUpdate;
    private String uploadStatus;

    /**
     * Leaves every field null for callers that fill the record through setters.
     */
    public ModelKonsultasi() {}

    /**
     * The parameter konten is stored in the field kontent. userUpdate, dateUpdate, timeUpdate,
     * signImgName, uploadStatus and hasPost stay null.
     */
    public ModelKonsultasi(String konsulNo, String konsulDate, String cdCustomer, String konten, String imgUrl, String cdSalesman) {
        this.konsulNo = konsulNo;
        this.konsulDate = konsulDate;
        this.cdCustomer = cdCustomer;
        this.kontent = konten;
        this.imgUrl = imgUrl;
        this.cdSalesman = cdSalesman;

    }

    /**
     * Sets everything except cdSalesman and hasPost, which remain null. signImgName comes after
     * timeUpdate in the argument list, so positional arguments must follow this order.
     */
    public ModelKonsultasi(String konsulNo, String konsulDate, String cdCustomer, String konten, String imgUrl, String userUpdate, String dateUpdate, String timeUpdate, String signImgName, String uploadStatus) {
        this.konsulNo = konsulNo;
        this.konsulDate = konsulDate;
        this.cdCustomer = cdCustomer;
        this.kontent = konten;
        this.imgUrl = imgUrl;
        this.userUpdate = userUpdate;
        this.dateUpdate = dateUpdate;
        this.timeUpdate = timeUpdate;
        this.signImgName = signImgName;
        this.uploadStatus = uploadStatus;
    }

    /**
     * Sets only the first four fields and hasPost; imgUrl, cdSalesman and all update, signature
     * and upload fields stay null.
     */
    public ModelKonsultasi(String konsulNo, String konsulDate, String cdCustomer, String konten, String hasPost) {
        this.konsulNo = konsulNo;
        this.konsulDate = konsulDate;
        this.cdCustomer = cdCustomer;
        this.kontent = konten;
        this.hasPost = hasPost;
    }

    public String getKonsulNo() {
        return konsulNo;
    }

    public String getKonsulDate() {
        return konsulDate;
    }

    public String getCdCustomer() {
        return cdCustomer;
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

    public String getSignImgName() {
        return signImgName;
    }

    public String getHasPost() {
        return hasPost;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setKonsulNo(String konsulNo) {
        this.konsulNo = konsulNo;
    }

    public String getKontent() {
        return kontent;
    }

    public void setKontent(String kontent) {
        this.kontent = kontent;
    }

    public void setKonsulDate(String konsulDate) {
        this.konsulDate = konsulDate;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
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

    public void setSignImgName(String signImgName) {
        this.signImgName = signImgName;
    }

    public void setHasPost(String hasPost) {
        this.hasPost = hasPost;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }
}
