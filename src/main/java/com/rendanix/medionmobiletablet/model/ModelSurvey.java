/*
 * Carries a survey question, the answer given and the bookkeeping needed to upload it. The three
 * constructors cover three stages: the question only, the question with a dated answer and post
 * flag, or an empty object filled by setters. subjectCode and hasPost have no setters, so they
 * keep whatever a constructor gave them and stay null after the empty constructor.
 */
package com.rendanix.medionmobiletablet.model;

/**
 * A survey question with its answer. SurveyActivity uses subjectCode, dateSurvey and hasPost; the
 * upload uses cdCustomer, cdSurvey and dateSurvey, which ServicePostRecord nests under the
 * pk_survey key object as ModelSurveyGet reads them back. Null values are left out of the body.
 */
public class ModelSurvey {
    private String subjectCode;
    private String dateSurvey;
    private String subject;
    private String subjectType;
    private String answer;
    /**
     * Post flag read by the survey screen; it holds whatever text the caller passes.
     */
    private String hasPost;
    private String cdCustomer;
    private String cdSurvey;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String uploadStatus;

    /**
     * Full form for an answered question; hasPost is set only here, so a caller that needs a
     * different post flag must build a new object.
     */
    public ModelSurvey(String subjectCode, String dateSurvey, String subject, String subjectType, String answer, String hasPost) {
        this.subjectCode = subjectCode;
        this.dateSurvey = dateSurvey;
        this.subject = subject;
        this.subjectType = subjectType;
        this.answer = answer;
        this.hasPost = hasPost;
    }

    /**
     * Question alone: dateSurvey and answer stay null until their setters run, and hasPost stays
     * null for good.
     */
    public ModelSurvey(String subjectCode, String subject, String subjectType) {
        this.subjectCode = subjectCode;
        this.subject = subject;
        this.subjectType = subjectType;
    }

    /**
     * Empty form for the upload path, filled through setters; subjectCode cannot be set on it.
     */
    public ModelSurvey() {
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getDateSurvey() {
        return dateSurvey;
    }

    public void setDateSurvey(String dateSurvey) {
        this.dateSurvey = dateSurvey;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getHasPost() {
        return hasPost;
    }

    /**
     * cdCustomer and cdSurvey are filled only through setters; no constructor sets them.
     */
    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSurvey() {
        return cdSurvey;
    }

    public void setCdSurvey(String cdSurvey) {
        this.cdSurvey = cdSurvey;
    }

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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
