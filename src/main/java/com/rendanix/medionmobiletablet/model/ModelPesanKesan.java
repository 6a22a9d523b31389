/*
 * Plain holder for one ModelPesanKesan note, all Strings, built by one of four constructors that
 * fill different subsets of fields. No constructor sets dateUpdate, timeUpdate, userUpdate or
 * uploadStatus; only their setters do. No field is checked, so any getter may return null.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPesanKesan
{
    private String cdCustomer;
    private String dateAct;
    private String noteId;
    private String note;
    private String cdSalesman;
    private String dateUpdate;
    private String timeUpdate;
    private String userUpdate;
    private String hasPost;
    private String uploadStatus;

    /**
     * uploadStatus is separate from hasPost, and setting one leaves the other unchanged.
     */
    public String getUploadStatus()
    {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus)
    {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Sets the customer, date, note and salesman fields; hasPost, the update stamps and
     * uploadStatus stay null.
     */
    public ModelPesanKesan(String cdCustomer, String dateAct, String noteId, String note, String cdSalesman)
    {
        this.cdCustomer = cdCustomer;
        this.dateAct = dateAct;
        this.noteId = noteId;
        this.note = note;
        this.cdSalesman = cdSalesman;
    }

    /**
     * Sets only noteId and note; cdCustomer, dateAct and cdSalesman stay null.
     */
    public ModelPesanKesan(String noteId, String note)
    {
        this.noteId = noteId;
        this.note = note;
    }

    /**
     * Leaves every field null.
     */
    public ModelPesanKesan()
    {

    }

    /**
     * The argument order is dateAct, noteId, note, hasPost. It is the only constructor that sets
     * hasPost, and it leaves cdCustomer and cdSalesman null.
     */
    public ModelPesanKesan(String dateAct, String noteId, String note, String hasPost)
    {
        this.dateAct = dateAct;
        this.noteId = noteId;
        this.note = note;
        this.hasPost = hasPost;
    }

    public String getHasPost()
    {
        return hasPost;
    }

    public void setHasPost(String hasPost)
    {
        this.hasPost = hasPost;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getCdCustomer()
    {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer)
    {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSalesman()
    {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman)
    {
        this.cdSalesman = cdSalesman;
    }

    public String getDateAct()
    {
        return dateAct;
    }

    public void setDateAct(String dateAct)
    {
        this.dateAct = dateAct;
    }

    public String getNoteId()
    {
        return noteId;
    }

    public void setNoteId(String noteId)
    {
        this.noteId = noteId;
    }

    public String getDateUpdate()
    {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate)
    {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate()
    {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate)
    {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate()
    {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate)
    {
        this.userUpdate = userUpdate;
    }
}
