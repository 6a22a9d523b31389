/*
 * Gson mapping for one note record read from JSON. Each field is bound to the key in its
 * @SerializedName annotation, and the nested object under trnMKesanPesanPK fills ModelPesanKesanPK
 * with customer, salesman and date. Gson sets fields by reflection, so the setters serve
 * application code only, and keys missing from the payload leave their fields null. All values,
 * including dateAct and the update stamps, stay raw strings.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPesanKesanGet
{
    /**
     * The JSON key differs from the field name; only the annotation string has to match the
     * payload.
     */
    @SerializedName("trnMKesanPesanPK")
    private ModelPesanKesanPK modelPK;

    @SerializedName("noteId")
    private String noteId;

    @SerializedName("note")
    private String note;

    @SerializedName("dateUpdate")
    private String dateUpdate;

    @SerializedName("timeUpdate")
    private String timeUpdate;

    @SerializedName("userUpdate")
    private String userUpdate;

    @SerializedName("uploadStatus")
    private String uploadStatus;

    public String getNoteId()
    {
        return noteId;
    }

    public String getNote()
    {
        return note;
    }

    public String getDateUpdate()
    {
        return dateUpdate;
    }

    public String getTimeUpdate()
    {
        return timeUpdate;
    }

    public String getUserUpdate()
    {
        return userUpdate;
    }

    public String getUploadStatus()
    {
        return uploadStatus;
    }

    public ModelPesanKesanPK getModelPK()
    {
        return modelPK;
    }

    public void setNoteId(String noteId)
    {
        this.noteId = noteId;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setDateUpdate(String dateUpdate)
    {
        this.dateUpdate = dateUpdate;
    }

    public void setTimeUpdate(String timeUpdate)
    {
        this.timeUpdate = timeUpdate;
    }

    public void setUserUpdate(String userUpdate)
    {
        this.userUpdate = userUpdate;
    }

    public void setUploadStatus(String uploadStatus)
    {
        this.uploadStatus = uploadStatus;
    }

    public void setModelPK(ModelPesanKesanPK modelPK)
    {
        this.modelPK = modelPK;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ModelPesanKesanGet. Its
     * three fields have the same names as in ModelPesanKesan, where they sit flat instead of
     * nested.
     */
    public class ModelPesanKesanPK
{

    @SerializedName("cdCustomer")
    private String cdCustomer;

    @SerializedName("cdSalesman")
    private String cdSalesman;

    @SerializedName("dateAct")
    private String dateAct;

    public String getCdCustomer()
    {
        return cdCustomer;
    }

    public String getCdSalesman()
    {
        return cdSalesman;
    }

    public String getDateAct()
    {
        return dateAct;
    }

    public void setCdCustomer(String cdCustomer)
    {
        this.cdCustomer = cdCustomer;
    }

    public void setCdSalesman(String cdSalesman)
    {
        this.cdSalesman = cdSalesman;
    }

    public void setDateAct(String dateAct)
    {
        this.dateAct = dateAct;
    }
}
}
