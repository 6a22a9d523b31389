/*
 * Loads and upserts warehouse master rows in MST_WAREHOUSE through the shared DbHelper singleton.
 * getWarehouse returns every row sorted by name. insert writes each model, updating the row with
 * the same CD_WAREHOUSE or inserting one if none exists. Both methods open and close the database
 * per call and print exceptions instead of rethrowing them.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelWarehouse;

import java.util.Vector;

public class DaoWarehouse {

	private final String TABLE = "MST_WAREHOUSE";
	private final String PRIMARY_KEY = "CD_WAREHOUSE";
	
	private DbHelper dbHelper;
	private Cursor cursor;
	
	public DaoWarehouse(Context context){
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	/**
	 * Returns an empty vector, never null, when the table is empty or the query fails.
	 */
	public Vector<ModelWarehouse> getWarehouse(){
		Vector<ModelWarehouse> vData = new Vector<ModelWarehouse>();
		try {
			dbHelper.openDb();

			cursor = dbHelper.selectRecordsRawQuery("select * from MST_WAREHOUSE ORDER BY WAREHOUSE_NAME ASC", null);
			
			int count = cursor.getCount();
			
			if (count != 0) {
				cursor.moveToFirst();
				vData = new Vector<ModelWarehouse>();
				
				do {
					vData.addElement(new ModelWarehouse(
							cursor.getString(cursor.getColumnIndex("CD_WAREHOUSE"))
							,cursor.getString(cursor.getColumnIndex("WAREHOUSE_NAME"))
							));
					
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursor!=null){
			cursor.close();
		}
		dbHelper.close();
		
		return vData;
	}
	
	/**
	 * Returns true only if the loop finishes. The writes are not in a transaction, so items
	 * written before a failure stay. An empty vector returns true.
	 */
	public boolean insert(Vector<ModelWarehouse> vData){
		boolean isSucces = false;
        try {
        	dbHelper.openDb();
        	
        	for (ModelWarehouse item : vData) {
				ContentValues column = new ContentValues();
				
				column.put("CD_WAREHOUSE", item.getCdWarehouse());
				column.put("WAREHOUSE_NAME", item.getWarehouseName());
				column.put("TIME_LAST_UPDATE", item.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", item.getDateUpdate());

				// This lookup by primary key decides between update and insert. The cursor is
				// closed at the end of each iteration so cursors do not pile up across the loop.
				cursor = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY+" = ?", new String[]{item.getCdWarehouse()}, null, null, null);
				if(cursor.getCount()>0){
					dbHelper.updateRecords(TABLE, column, PRIMARY_KEY+" = ?", new String[]{item.getCdWarehouse()});
				}else{
					dbHelper.insertRecords(TABLE, column);
				}
				cursor.close();
			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursor!=null){
			cursor.close();
		}
		dbHelper.close();
		return isSucces;
	}
}
