/*
 * Holds one survey answer read from JSON through Gson: the subject, the answer and its type, the
 * update and upload fields, and a nested key object. The composite key of customer, survey date
 * and survey code arrives as a separate JSON object under trnMSurveyPK and is held in the inner
 * ModelSurveyPK, which getModelPK returns. There is no explicit constructor, so every field starts
 * null.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelSurveyGet {
    @SerializedName("subject")
    private String subject;
    @SerializedName("answer")
    private String answer;
    @SerializedName("subjectType")
    private String subjectType;
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    /**
     * uploadStatus is a plain string; this class gives its values no meaning and never changes it
     * by itself.
     */
    @SerializedName("uploadStatus")
    private String uploadStatus;
    /**
     * The JSON key trnMSurveyPK and the field name modelPK differ, and only this annotation binds
     * them, so it has to match the key the JSON uses.
     */
    @SerializedName("trnMSurveyPK")
    private ModelSurveyPK modelPK;

    public String getSubject() {
        return subject;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSubjectType() {
        return subjectType;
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

    public ModelSurveyPK getModelPK() {
        return modelPK;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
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

    public void setModelPK(ModelSurveyPK modelPK) {
        this.modelPK = modelPK;
    }

    /**
     * A non-static inner class holding the three key fields, each bound to a JSON key of the same
     * name. If the JSON has no trnMSurveyPK object, modelPK itself stays null, so callers of
     * getModelPK need to check for null before reading these fields.
     */
    public class ModelSurveyPK {
        @SerializedName("cdCustomer")
        private String cdCustomer;
        @SerializedName("dateSurvey")
        private String dateSurvey;
        @SerializedName("cdSurvey")
        private String cdSurvey;

        public String getDateSurvey() {
            return dateSurvey;
        }

        public String getCdCustomer() {
            return cdCustomer;
        }

        public String getCdSurvey() {
            return cdSurvey;
        }

        public void setDateSurvey(String dateSurvey) {
            this.dateSurvey = dateSurvey;
        }

        public void setCdCustomer(String cdCustomer) {
            this.cdCustomer = cdCustomer;
        }

        public void setCdSurvey(String cdSurvey) {
            this.cdSurvey = cdSurvey;
        }
    }
}
