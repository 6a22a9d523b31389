/*
 * Keeps the SNTP table as a snapshot of date and time rows: insert clears the table and writes the
 * given batch, and get reads every row back. Both methods open and close the shared DbHelper
 * themselves and swallow exceptions.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelSntp;

import java.util.Vector;

public class DaoSntp
{
	private DbHelper dbHelper;
	private Cursor cursor;
	
	public DaoSntp(Context context)
	{
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	/**
	 * Clearing first means the table holds only the latest batch. An empty vector leaves the table
	 * empty and still returns true. If an insert throws partway, the earlier rows of the batch
	 * remain and false is returned.
	 */
	public boolean insert(Vector<ModelSntp> datas)
	{
		boolean isSuccess = false;
		Cursor cursor = null;
		
		try
		{
			String TABLE = "SNTP";
			
			dbHelper.openDb();
			
			Log.d("sntp", "delete record db SNTP");
			dbHelper.removeAll(TABLE);
			Log.d("sntp", "berhasil delete record db SNTP");
	       	 
			for (ModelSntp model : datas)
			{
				ContentValues column = new ContentValues();
				column.put("SYS_DATE", model.getSysDate());
				column.put("SYS_TIME", model.getSysTime());

				dbHelper.insertRecords(TABLE, column);
			}
			
			isSuccess = true;
		}
		catch (Exception e)
		{
			Log.d("sntp", e.toString());
        	e.printStackTrace();
        } 

		if (cursor != null) cursor.close();
		dbHelper.close();

		return isSuccess;
	}
	
	/**
	 * Returns an empty vector, not null, when the table has no rows or the query fails; rows come
	 * back in the order the query yields them.
	 */
	public Vector<ModelSntp> get()
	{
		Vector<ModelSntp> vSntp = new Vector<ModelSntp>(); 
		
		String query = "SELECT * FROM SNTP";
		
		try
		{
			dbHelper.openDb();
			
			cursor = dbHelper.selectRecordsRawQuery(query, null);
			int count = cursor.getCount();

			if (count != 0)
			{
				cursor.moveToFirst();

				do
				{
					ModelSntp m = new ModelSntp();
					
					m.setSysDate(cursor.getString(cursor.getColumnIndex("SYS_DATE")));
					m.setSysTime(cursor.getString(cursor.getColumnIndex("SYS_TIME")));
					vSntp.add(m);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


		if (cursor != null) cursor.close();
		dbHelper.close();
		
		return vSntp;
	}
}
