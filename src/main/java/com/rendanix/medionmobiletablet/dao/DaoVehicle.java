/*
 * Reads and writes the M_VEHICLE table. It looks up a salesman's vehicle code and a vehicle's
 * NO_POL value, and saves downloaded vehicle rows by updating or inserting each one. Every method
 * opens the shared DbHelper, queries, and closes the helper before returning; caught errors come
 * back as null or false.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelVehicle;

import java.util.Vector;

public class DaoVehicle {
	

	private DbHelper dbHelper;
	private Cursor cursor;
	
	public DaoVehicle(Context context){
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	/**
	 * Returns CD_VEHICLE from the first matching row, or null when no row matches or the query
	 * fails. The query has no ORDER BY, so when there are several rows, which one comes first is
	 * not fixed.
	 */
	public String getDefaultVehicleCode(String cdSalesman) { 
		String chVehicle = null;
		try {
			dbHelper.openDb();
			String chQuery 	= "select CD_VEHICLE from M_VEHICLE where CD_SALESMAN = ?";
			
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			if(cursor.getCount() != 0){
				cursor.moveToFirst();
				chVehicle = cursor.getString(cursor.getColumnIndex("CD_VEHICLE"));
				
			}
			cursor.close();
		} catch (Exception e) { 
			e.printStackTrace();
		} 
		dbHelper.close();
		return chVehicle;
	}
	
	/**
	 * Works like getDefaultVehicleCode but is keyed by vehicle code. It returns null when no row
	 * matches or on error.
	 */
	public String getNoPol(String cdVehicle) { 
		String noPol = null;
		try {
			dbHelper.openDb();
			
			String chQuery = "select NO_POL from M_VEHICLE where CD_VEHICLE = ?";
			
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdVehicle});
			if(cursor.getCount() != 0){
				cursor.moveToFirst();
				noPol = cursor.getString(cursor.getColumnIndex("NO_POL"));
			}
			cursor.close();
			
		} catch (Exception e) { 
			e.printStackTrace();
		} 
		dbHelper.close();
		return noPol;
	}
	
	/**
	 * Matches each model on CD_VEHICLE plus CD_BRANCH: an existing row has all its columns
	 * overwritten, and otherwise a new row is inserted. It returns true only after every element
	 * is handled. An empty vector writes nothing and returns true, while an exception, including
	 * one from a null vector, stops the loop and returns false.
	 */
	public boolean insertVehicle(Vector<ModelVehicle> vehicleVector) {
		boolean isSucces = false;
		// This local variable hides the field and holds each iteration's lookup cursor.
		Cursor cursor = null;
		try {
			dbHelper.openDb();

			for (ModelVehicle model : vehicleVector) { 
				ContentValues column = new ContentValues();
				column.put("NO_POL", 				model.getNoPol());
				column.put("CD_VEHICLE", 			model.getCdVehicle());
				column.put("DESCRIPTION", 			model.getDesc());
				column.put("DATE_LAST_UPDATE", 	model.getDateUpdate());
				column.put("TIME_LAST_UPDATE", 	model.getTimeUpdate());
				column.put("CD_BRANCH", 			model.getCdBranch());
				column.put("USER_UPDATE", 			model.getUserUpdate());
				column.put("CD_SALESMAN", 			model.getCdSalesman());
				column.put("LAST_USED", 			model.getLastUsed());
				column.put("START_KM", 			model.getStartKm());
				column.put("END_KM", 				model.getEndKm());
				column.put("START_TIME", 			model.getStartTime());
				column.put("END_TIME", 			model.getEndTime());
				column.put("LAST_MAINTENANCE", 	model.getLastMaintenance());
				column.put("NEXT_MAINTENANCE", 	model.getNextMaintenance());
				column.put("MAINT_CYCLE",			model.getKmservice());

				String TABLE = "M_VEHICLE";

				// Update the existing vehicle of the branch, otherwise insert it
				if(cursor != null){
					cursor.close();
				}
				// The previous element's lookup cursor was closed just above before this one
				// replaces it; the last one is closed after the loop.
				cursor = dbHelper.selectRecords(TABLE, null, "CD_VEHICLE=? AND CD_BRANCH=?", new String[]{model.getCdVehicle(), model.getCdBranch()}, null, null, null);
				if(cursor.getCount() > 0){
					dbHelper.updateRecords(TABLE, column, "CD_VEHICLE=? AND CD_BRANCH=?", new String[]{model.getCdVehicle(), model.getCdBranch()});
				} else {
					dbHelper.insertRecords(TABLE, column);
				}
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(cursor != null){
			cursor.close();
		}
		dbHelper.close();

		return isSucces;
	}
}
