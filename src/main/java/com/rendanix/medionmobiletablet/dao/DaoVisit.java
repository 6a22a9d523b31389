/*
 * Writes a visit row to VISIT. For a finished on-route visit it also updates route bookkeeping:
 * the customer's ROUTE_ALL entry and the ACTUAL counter in ROUTE_PLAN. Every method opens the
 * shared DbHelper singleton, does its work, then closes it. When insert calls changeStatus and
 * changeActual, each of those reopens and closes the database inside insert's own open/close pair.
 * Exceptions are printed and swallowed, so callers get no failure signal except from
 * isSurveyAnswered's false.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelVisit;

public class DaoVisit {

	private DbHelper dbHelper;
	/**
	 * Shared by changeActual, changePlan and isSurveyAnswered; each of them reassigns it and
	 * closes it before returning.
	 */
	private Cursor cursor;
	
	public DaoVisit(Context context){
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	public void insert(ModelVisit vData, String time, String date, String statusRute, boolean isFromAlasan){
		
        try {
        	dbHelper.openDb();
        	
			ContentValues column = new ContentValues();
			
			column.put("DATE", vData.getDate());
			column.put("CD_SALESMAN", vData.getSalesCode());
			column.put("CD_CUSTOMER", vData.getCustCode());
			column.put("TYPE", vData.getType());
			column.put("ROUTE_TYPE", vData.getRouteType());
			column.put("LATITUDE", vData.getLat());
			column.put("LONGITUDE", vData.getLon());
			// TIME comes from the time argument, while DATE comes from the model. The date
			// argument is used only for the ROUTE_PLAN recount below.
			column.put("TIME", time);
			
			dbHelper.insertRecords("VISIT", column);
			
			// A null statusRute or type throws here after the VISIT row is already written; the
			// exception is printed and the row stays.
			if (statusRute.equals("Sesuai Rute") && vData.getType().equals("Selesai") && !isFromAlasan) {
				// The status update always targets today's DATE_PLAN, while changeActual recounts
				// for the passed date. With "Sesuai Rute", "Selesai" and isFromAlasan false,
				// today's ROUTE_ALL row for the customer becomes "Sudah", then ACTUAL is
				// refreshed.
				changeStatus(vData.getCustCode(),Utility.getTodayDate());//DATE_PLAN diset hardcode
				changeActual(date);
			} else if (statusRute.equals("Sesuai Rute") && vData.getType().equals("Selesai") && isFromAlasan) {
				changeActual(date);
			}
			
			Log.i("visit", "sukses insert");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	/**
	 * Sets STATUS to "Sudah" on every ROUTE_ALL row of this customer and plan date, across all
	 * route types.
	 */
	public void changeStatus(String cdCust,String date) {
		
		try {
        	dbHelper.openDb();
        	ContentValues cv = new ContentValues();
        	cv.put("STATUS", "Sudah");
        	dbHelper.updateRecords("ROUTE_ALL", cv, "CD_CUSTOMER = ? and DATE_PLAN = ?", new String[] {cdCust,date});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	public void changeStatus(String cdCust, String date, String routeType) {
		
		try {
        	dbHelper.openDb();
        	ContentValues cv = new ContentValues();
        	cv.put("STATUS", "Sudah");
        	dbHelper.updateRecords("ROUTE_ALL", cv, "CD_CUSTOMER = ? and DATE_PLAN = ? and TYPE_RUTE = ?", new String[] {cdCust,date,routeType});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	/**
	 * count(STATUS) counts only non-null STATUS values in ROUTE_ALL for the date, and the result
	 * is stored as text in ROUTE_PLAN.ACTUAL. ROUTE_PLAN is matched on
	 * Utility.getDateyearfirst(date), not on date as given.
	 */
	public void changeActual(String date) {
		
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery("select count(STATUS) from ROUTE_ALL where DATE_PLAN = ?", new String[] {String.valueOf(date)});
			// An aggregate query without GROUP BY returns exactly one row, even when no rows
			// match, so this branch always runs and can write 0.
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				
				ContentValues cv = new ContentValues();
				cv.put("ACTUAL", String.valueOf(cursor.getString(cursor.getColumnIndex("count(STATUS)"))));
				dbHelper.updateRecords("ROUTE_PLAN", cv,"DATE_PLAN = ?", new String[] {Utility.getDateyearfirst(date)});
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursor != null){
			cursor.close();
		}
		dbHelper.close();
	}
	
	/**
	 * Same flow as changeActual, but it counts every ROUTE_ALL row for the date and stores the
	 * count in SUM_PLAN.
	 */
	public void changePlan(String date) {
		
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery("select count(DATE_PLAN) from ROUTE_ALL where DATE_PLAN = ?", new String[] {String.valueOf(date)});
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				
				ContentValues cv = new ContentValues();
				cv.put("SUM_PLAN", String.valueOf(cursor.getString(cursor.getColumnIndex("count(DATE_PLAN)"))));
				dbHelper.updateRecords("ROUTE_PLAN", cv,"DATE_PLAN = ?", new String[] {Utility.getDateyearfirst(date)});
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursor != null){
			cursor.close();
		}
		dbHelper.close();
	}
	
	public boolean isSurveyAnswered(String cdCust) {
		boolean result = false;
		
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery("select ANSWER from survey where CUST_ID = ?", new String[] {String.valueOf(cdCust)});
			// Only the first matching survey row is checked. The result is true only when its
			// ANSWER is non-null.
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				String answer = cursor.getString(cursor.getColumnIndex("ANSWER"));
				if (answer != null)
					result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor != null){
			cursor.close();
		}
		dbHelper.close();
		
		return result;
	}
}
