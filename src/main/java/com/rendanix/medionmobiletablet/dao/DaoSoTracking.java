/*
 * Caches sales-order tracking records in SO_TRACKING, keyed by IDDATA, mapping seventeen columns
 * one to one to ModelSOTracking fields. insert adds only records whose IDDATA is not yet stored,
 * and empty clears the table. getSOTrackingList and getSOTracking rebuild models from rows. Each
 * method opens and closes the shared helper itself and swallows exceptions, so failures show only
 * as default results.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelSOTracking;

import java.util.Vector;

public class DaoSoTracking
{
	private DbHelper dbHelper;
	private Cursor currentCursor;
	
	private Context thiscontext;
	
	public DaoSoTracking (Context context)
	{
		dbHelper = DbHelper.getDBAdapterInstance(context);
		thiscontext = context;
	}
	
	/**
	 * Records whose IDDATA is already stored are skipped, so newer values for them are dropped
	 * unless empty is called first. Returns true only if every record is processed without an
	 * exception; rows written before a failure remain.
	 */
	public boolean insert(Vector<ModelSOTracking> model)
	{
		boolean isSucces = false;
		Cursor cursor = null;
		
		try
		{
			dbHelper.openDb();
	       	 
			for (ModelSOTracking mdl : model)
			{
				ContentValues column = new ContentValues();
				column.put("IDDATA", mdl.getIddata());
				column.put("CDBRANCH", mdl.getCdbranch());
				column.put("CDSALESMAN", mdl.getCdsalesman());
				column.put("CDCUSTOMER", mdl.getCdcustomer());
				column.put("TONUMBER", mdl.getTonumber());
				column.put("TODATE", mdl.getTodate());
				column.put("SONUMBER", mdl.getSonumber());
				column.put("SODATE", mdl.getSodate());
				column.put("DONUMBER", mdl.getDonumber());
				column.put("DODATE", mdl.getDodate());
				column.put("DOLNUMBER", mdl.getDolnumber());
				column.put("PROCCESSTIME", mdl.getProccesstime());
				column.put("PICKINGTIME", mdl.getPickingtime());
				column.put("SHIPPINGTIME", mdl.getShippingtime());
				column.put("RECEIPTTIME", mdl.getReceipttime());
				column.put("STATUS", mdl.getStatus());
				column.put("DRIVER", mdl.getDriver());
				
				// These column names must match the ones read in getSOTrackingList and
				// getSOTracking; adding a column means editing all three places.
				String TABLE = "SO_TRACKING";
				
				// Closes the previous iteration's cursor before the next lookup replaces it; the
				// last one is closed after the loop.
				if (cursor != null) cursor.close();
				cursor = dbHelper.selectRecords(TABLE, null, "IDDATA=?", new String[]{mdl.getIddata()}, null, null, null);
				
				if (cursor.getCount() == 0)
				{
					dbHelper.insertRecords(TABLE, column);
				}
			}
			
			isSucces = true;
		}
		catch (Exception e)
		{
        	e.printStackTrace();
        } 

		if (cursor != null) cursor.close();
		dbHelper.close();

		return isSucces;
	}
	
	/**
	 * Returns an empty vector, not null, when the table is empty or the query fails.
	 */
	public Vector<ModelSOTracking> getSOTrackingList()
	{
		Vector<ModelSOTracking> vector = new Vector<ModelSOTracking>();
		try
		{
			dbHelper.openDb();

			String query = "SELECT * FROM SO_TRACKING";
			currentCursor = dbHelper.selectRecordsRawQuery(query, null);
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				do
				{
					ModelSOTracking m = new ModelSOTracking();
					m.setIddata(currentCursor.getString(currentCursor.getColumnIndex("IDDATA")));
					m.setCdbranch(currentCursor.getString(currentCursor.getColumnIndex("CDBRANCH")));
					m.setCdsalesman(currentCursor.getString(currentCursor.getColumnIndex("CDSALESMAN")));
					m.setCdcustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
					m.setTonumber(currentCursor.getString(currentCursor.getColumnIndex("TONUMBER")));
					m.setTodate(currentCursor.getString(currentCursor.getColumnIndex("TODATE")));
					m.setSonumber(currentCursor.getString(currentCursor.getColumnIndex("SONUMBER")));
					m.setSodate(currentCursor.getString(currentCursor.getColumnIndex("SODATE")));
					m.setDonumber(currentCursor.getString(currentCursor.getColumnIndex("DONUMBER")));
					m.setDodate(currentCursor.getString(currentCursor.getColumnIndex("DODATE")));
					m.setDolnumber(currentCursor.getString(currentCursor.getColumnIndex("DOLNUMBER")));
					m.setProccesstime(currentCursor.getString(currentCursor.getColumnIndex("PROCCESSTIME")));
					m.setPickingtime(currentCursor.getString(currentCursor.getColumnIndex("PICKINGTIME")));
					m.setShippingtime(currentCursor.getString(currentCursor.getColumnIndex("SHIPPINGTIME")));
					m.setReceipttime(currentCursor.getString(currentCursor.getColumnIndex("RECEIPTTIME")));
					m.setStatus(currentCursor.getString(currentCursor.getColumnIndex("STATUS")));
					m.setDriver(currentCursor.getString(currentCursor.getColumnIndex("DRIVER")));
					
					vector.addElement(m);
				}
				while (currentCursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
		
		return vector;
	}
	
	/**
	 * Always returns a model, never null. When no row matches or the query fails, its fields stay
	 * as the no-argument constructor leaves them, so callers cannot detect a missing record by a
	 * null check.
	 */
	public ModelSOTracking getSOTracking(String iddata)
	{
		ModelSOTracking m = new ModelSOTracking();
		try
		{
			dbHelper.openDb();

			String query = "SELECT * FROM SO_TRACKING WHERE IDDATA=?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{iddata});
			
			int count = currentCursor.getCount();
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				m.setIddata(currentCursor.getString(currentCursor.getColumnIndex("IDDATA")));
				m.setCdbranch(currentCursor.getString(currentCursor.getColumnIndex("CDBRANCH")));
				m.setCdsalesman(currentCursor.getString(currentCursor.getColumnIndex("CDSALESMAN")));
				m.setCdcustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
				m.setTonumber(currentCursor.getString(currentCursor.getColumnIndex("TONUMBER")));
				m.setTodate(currentCursor.getString(currentCursor.getColumnIndex("TODATE")));
				m.setSonumber(currentCursor.getString(currentCursor.getColumnIndex("SONUMBER")));
				m.setSodate(currentCursor.getString(currentCursor.getColumnIndex("SODATE")));
				m.setDonumber(currentCursor.getString(currentCursor.getColumnIndex("DONUMBER")));
				m.setDodate(currentCursor.getString(currentCursor.getColumnIndex("DODATE")));
				m.setDolnumber(currentCursor.getString(currentCursor.getColumnIndex("DOLNUMBER")));
				m.setProccesstime(currentCursor.getString(currentCursor.getColumnIndex("PROCCESSTIME")));
				m.setPickingtime(currentCursor.getString(currentCursor.getColumnIndex("PICKINGTIME")));
				m.setShippingtime(currentCursor.getString(currentCursor.getColumnIndex("SHIPPINGTIME")));
				m.setReceipttime(currentCursor.getString(currentCursor.getColumnIndex("RECEIPTTIME")));
				m.setStatus(currentCursor.getString(currentCursor.getColumnIndex("STATUS")));
				m.setDriver(currentCursor.getString(currentCursor.getColumnIndex("DRIVER")));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
		
		return m;
	}
	
	/**
	 * Deletes every row, so a following insert stores all records given to it, including ones
	 * whose IDDATA was stored before.
	 */
	public void empty()
	{
		try
		{
			dbHelper.openDb();
			
			dbHelper.removeAll("SO_TRACKING");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		dbHelper.close();
	}
}
