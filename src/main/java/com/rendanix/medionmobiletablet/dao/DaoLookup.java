/*
 * Stores and reads code/description lookup pairs in M_GLOBAL, grouped by a CONDITION value. insert
 * adds pairs not yet present, getDescription resolves a single pair, and getLookup lists one
 * condition's entries. Each method opens and closes the shared DbHelper itself.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelLookup;

import java.util.Vector;

public class DaoLookup {

	private DbHelper dbHelper;
	private Cursor currentCursor;
	
	public DaoLookup(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	/**
	 * Existing CONDITION/CODE pairs are skipped, never updated. A repeated pair within the same
	 * vector is inserted once, because the second lookup finds the first insert. The method
	 * returns true only when the whole loop finishes without an exception.
	 */
	public boolean insert(Vector<ModelLookup> LookupVector){
		boolean isSucces = false;
		Cursor mChrsr = null;
		String TABLE = "M_GLOBAL";
		try {
			dbHelper.openDb();
			for (ModelLookup model : LookupVector) {
				ContentValues column = new ContentValues();
				column.put("CONDITION", model.getCondition());
				column.put("CODE", model.getCode());
				column.put("DESCRIPTION", model.getDescription());
				// Closes the previous iteration's cursor before the variable is reassigned.
				if (mChrsr != null)
					mChrsr.close();
				mChrsr = dbHelper.selectRecords(TABLE, null,
						"CONDITION=? AND CODE=? ",
						new String[] { model.getCondition(),
								model.getCode() }, null, null, null);
				if (mChrsr.getCount() == 0) {
					dbHelper.insertRecords(TABLE, column);
				}
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mChrsr != null)
			mChrsr.close();
		dbHelper.close();
		return isSucces;
	}
	
	public String getDescription(String condition, String code){
		// Returned unchanged when no row matches or the query fails. For example, code "X1" gives
		// "Unknown X1".
		String desc = "Unknown " + code;
		try{
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery("select DESCRIPTION from M_GLOBAL where CONDITION = ? and CODE= ?", new String[] { condition, code });
			int countCursor = currentCursor.getCount();
			if(countCursor != 0){
				currentCursor.moveToFirst();				
				desc = currentCursor.getString(currentCursor.getColumnIndex("DESCRIPTION"));
			}
		currentCursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();
		
		return desc;
	}
	
	public Vector<ModelLookup> getLookup(String condition){
		// Created up front, so a condition with no entries, or a failed query, yields an empty
		// vector rather than null.
		Vector<ModelLookup> vLookup = new Vector<ModelLookup>();
		try{
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery("SELECT * FROM M_GLOBAL WHERE CONDITION=?", new String[] { condition });
			int countCursor = currentCursor.getCount();
			if(countCursor != 0){
				currentCursor.moveToFirst();				
				do{
					vLookup.addElement(new ModelLookup(currentCursor.getString(currentCursor.getColumnIndex("CONDITION")), currentCursor.getString(currentCursor.getColumnIndex("CODE")),
							currentCursor.getString(currentCursor.getColumnIndex("DESCRIPTION"))));
				}while(currentCursor.moveToNext());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();
		
		return vLookup;
	}
	
}
