/*
 * Reads the note list from M_NOTE and reads, inserts and updates the PESAN_KESAN entry kept per
 * customer, salesman and date. Each method opens the helper, runs one statement and closes it,
 * printing and swallowing any error, so the readers return null on failure.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelPesanKesan;

import java.util.ArrayList;
import java.util.List;

public class DaoPesanKesan
{
    private DbHelper dbHelper;
    private Cursor cursor;

    public DaoPesanKesan(Context context)
    {
        dbHelper=DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Returns all M_NOTE rows as NOTE_ID and DESC pairs, or null when the table is empty or the
     * query fails.
     */
    public List<ModelPesanKesan> getReasonList()
    {
        List<ModelPesanKesan> listModel = null;
        try
        {
            dbHelper.openDb();
            cursor=dbHelper.selectRecordsRawQuery("select * from M_NOTE",null);
            int size = cursor.getCount();
            if(size != 0)
            {
                listModel = new ArrayList<ModelPesanKesan>();
                cursor.moveToFirst();
                do
                {
                    listModel.add(new ModelPesanKesan(cursor.getString(cursor.getColumnIndex("NOTE_ID")),cursor.getString(cursor.getColumnIndex("DESC"))));

                }while (cursor.moveToNext());
            }
            cursor.close();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        dbHelper.close();
        return listModel;
    }

    /**
     * Only the first matching row is used; null means no entry exists yet for that customer,
     * salesman and date.
     */
    public ModelPesanKesan getData(String cdCustomer, String cdSales, String date)
    {
        ModelPesanKesan model = null;
        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select DATE,REASON_ID,NOTE,HAS_POST from PESAN_KESAN where CD_CUSTOMER = ? and CD_SALESMAN = ? and DATE = ?",new String[]{cdCustomer, cdSales, date});
            int size = cursor.getCount();
            if(size != 0)
            {
                cursor.moveToFirst();
                model = new ModelPesanKesan(cursor.getString(cursor.getColumnIndex("DATE")),cursor.getString(cursor.getColumnIndex("REASON_ID")),cursor.getString(cursor.getColumnIndex("NOTE")), cursor.getString(cursor.getColumnIndex("HAS_POST")));
            }
            cursor.close();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        dbHelper.close();
        return model;
    }

    /**
     * HAS_POST is not written here, and insertRecords is used rather than the throwing variant;
     * any error is printed and dropped, so the caller cannot tell that an insert failed.
     */
    public void insert(ModelPesanKesan model)
    {
        try
        {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("CD_CUSTOMER",model.getCdCustomer());
            column.put("DATE",model.getDateAct());
            column.put("REASON_ID",model.getNoteId());
            column.put("NOTE",model.getNote());
            column.put("CD_SALESMAN",model.getCdSalesman());
            dbHelper.insertRecords("PESAN_KESAN",column);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Only the entry of this customer and salesman on the given date gets the new reason and
     * note.
     */
    public void update(ModelPesanKesan model)
    {
        try
        {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("DATE",model.getDateAct());
            cv.put("REASON_ID",model.getNoteId());
            cv.put("NOTE",model.getNote());
            // The date is both set and used in the filter with the same value, so an entry never
            // moves to another date through this method.
            dbHelper.updateRecords("PESAN_KESAN",cv,"CD_CUSTOMER = ? and CD_SALESMAN = ? and DATE = ?", new String[]{model.getCdCustomer(), model.getCdSalesman(), model.getDateAct()});
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
