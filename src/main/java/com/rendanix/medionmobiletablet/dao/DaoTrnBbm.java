/*
 * Reads and writes rows of PEMBELIAN_BBM, one per TRANS_NUMBER, through the shared DbHelper. Each
 * method opens the helper first and closes it, together with any cursor, before returning.
 * insertTrnBbm updates or inserts by TRANS_NUMBER. The two readers return either all rows or the
 * first row for one number.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelTrnBbm;

import java.util.Vector;

public class DaoTrnBbm {
	/**
	 * Cursor of the last getTrnBbm or getTrnBbmByNumber query; each closes it before returning.
	 */
	private Cursor cursor1;
	private DbHelper dbHelper;
	private static final String sTable = "PEMBELIAN_BBM";
	
	public DaoTrnBbm(Context mCtx) {
		dbHelper = DbHelper.getDBAdapterInstance(mCtx);
	}

	/**
	 * Returns all rows as ModelTrnBbm, in the order SQLite yields them. The result is empty for an
	 * empty table, and holds only the rows read so far if a read throws.
	 */
	public Vector<ModelTrnBbm> getTrnBbm () {
		Vector<ModelTrnBbm> vTrnBbm = new Vector<ModelTrnBbm>();
		
		try {
			dbHelper.openDb();
			cursor1 = dbHelper.selectRecordsRawQuery("SELECT * FROM "+sTable, null);
			int cnt = cursor1.getCount();
			if (cnt != 0) {
				cursor1.moveToFirst();
				do {
					ModelTrnBbm ret = new ModelTrnBbm(cursor1.getString(cursor1.getColumnIndex("TRANS_NUMBER")),
						cursor1.getString(cursor1.getColumnIndex("TRANS_DATE")),
						cursor1.getString(cursor1.getColumnIndex("CD_SALESMAN")),
						cursor1.getString(cursor1.getColumnIndex("CD_VEHICLE")),
						cursor1.getString(cursor1.getColumnIndex("KM_STAND")),
						cursor1.getString(cursor1.getColumnIndex("VOLUME")),
						cursor1.getString(cursor1.getColumnIndex("AMOUNT")),
						cursor1.getString(cursor1.getColumnIndex("REMARK")),
						cursor1.getString(cursor1.getColumnIndex("USER_LAST_UPDATE")),												
						cursor1.getString(cursor1.getColumnIndex("DATE_LAST_UPDATE")),
						cursor1.getString(cursor1.getColumnIndex("HAS_POST"))
					
							);
							vTrnBbm.addElement(ret);
							Log.v("____OPEN DB","VECTOR ADDED");
						}
						while (cursor1.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		return vTrnBbm;
	}
	
	/**
	 * Updates or inserts each model by TRANS_NUMBER. A lookup decides between updating the
	 * existing row and inserting a new one, so sending the same transaction twice keeps one row
	 * with the newer values. Returns true only when the whole loop completes; rows written before
	 * an exception remain.
	 */
	public boolean insertTrnBbm(Vector<ModelTrnBbm> vTrnBbm) {
		Cursor c = null;
		boolean isSucces = false;
		
		try {
			dbHelper.openDb();
			for (ModelTrnBbm p : vTrnBbm) {
				ContentValues val = new ContentValues();
				val.put("TRANS_NUMBER", p.getTransNumber());
				val.put("TRANS_DATE", p.getTransDate());
				val.put("CD_SALESMAN", p.getCdSalesman());
				val.put("CD_VEHICLE", p.getCdVehicle());
				val.put("KM_STAND", p.getKmStand());
				val.put("VOLUME", p.getVolume());
				val.put("AMOUNT", p.getAmount());
				val.put("REMARK", p.getRemark());
				val.put("USER_LAST_UPDATE", p.getUserUpdate());
				val.put("DATE_LAST_UPDATE", p.getDateUpdate());
				val.put("HAS_POST", p.getHasPost());
				// Closing the previous lookup keeps at most one cursor open; the last one is
				// closed after the loop.
				if (c != null) { c.close(); }
				

				c = dbHelper.selectRecords(sTable, null, 
				"TRANS_NUMBER=?", new String[] {p.getTransNumber()}, null, null, null);
						
				// update an existing transaction, otherwise insert it
				if (c.getCount() > 0) {
					dbHelper.updateRecords(sTable, val, "TRANS_NUMBER=?", 
							new String[] {p.getTransNumber()});
				} else {
					dbHelper.insertRecords(sTable, val);
				}
			}
			isSucces = true;
		}
			
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;	
	}
		
	/**
	 * Returns the first row with the given TRANS_NUMBER, or a model with nothing set when none
	 * matches. USER_LAST_UPDATE and DATE_LAST_UPDATE are not copied into it.
	 */
	public ModelTrnBbm getTrnBbmByNumber (String transNumber) {
		ModelTrnBbm model = new ModelTrnBbm();
		
		try {
			dbHelper.openDb();
			cursor1 = dbHelper.selectRecordsRawQuery("SELECT * FROM "+sTable+" WHERE TRANS_NUMBER=?", new String[] { transNumber });
			int cnt = cursor1.getCount();
			if (cnt != 0) {
				cursor1.moveToFirst();
					model.setTransNumber(cursor1.getString(cursor1.getColumnIndex("TRANS_NUMBER")));
					model.setTransDate(cursor1.getString(cursor1.getColumnIndex("TRANS_DATE")));
					model.setCdSalesman(cursor1.getString(cursor1.getColumnIndex("CD_SALESMAN")));
					model.setCdVehicle(cursor1.getString(cursor1.getColumnIndex("CD_VEHICLE")));
					model.setKmStand(cursor1.getString(cursor1.getColumnIndex("KM_STAND")));
					model.setVolume(cursor1.getString(cursor1.getColumnIndex("VOLUME")));
					model.setAmount(cursor1.getString(cursor1.getColumnIndex("AMOUNT")));
					model.setRemark(cursor1.getString(cursor1.getColumnIndex("REMARK")));
					model.setHasPost(cursor1.getString(cursor1.getColumnIndex("HAS_POST")));
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		return model;
	}
}
