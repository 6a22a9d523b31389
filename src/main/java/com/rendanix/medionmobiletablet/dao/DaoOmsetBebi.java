/*
 * Stores and reads sales-turnover and target rows in the local OMSETBEBI table. insertOmsetBebi
 * upserts each downloaded model by year, month, salesman and product line. getOmsetBebiList
 * returns the rows that carry any non-zero figure. getHeader builds a one-line period label from
 * the latest year, month and update time. Each method opens dbHelper itself, so calls need no set
 * order.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelOmsetBebi;

import java.util.Vector;

public class DaoOmsetBebi {

	private DbHelper dbHelper;
	/**
	 * Holds the result cursor for getOmsetBebiList and getHeader; insertOmsetBebi declares its own
	 * local cursor and does not touch this field.
	 */
	private Cursor cursor;
	private Context ctx;
	public DaoOmsetBebi(Context ctx){
		this.dbHelper = DbHelper.getDBAdapterInstance(ctx);
		this.ctx = ctx;
	}
	
	//insert omsetbebi
	public boolean insertOmsetBebi(Vector<ModelOmsetBebi> VectorOmsetBebi){
		boolean isSucces = false;
		Cursor cursor = null;
		try {
			dbHelper.openDb();
			
			for(ModelOmsetBebi model : VectorOmsetBebi){
				ContentValues column = new ContentValues();
				column.put("USERSLS", model.getUsersls());
		     	column.put("PYEAR",	model.getPyear());
			  	column.put("PMONTH", model.getPmonth());
		     	column.put("CDSALESMAN",	model.getCdsalesman());
		     	column.put("PRDLINE", model.getPrdline());
		     	column.put("REGION",model.getCdregion());
		     	column.put("DISTRICT",model.getDistrict());
		     	column.put("BRANCH",	model.getCdbranch());
		     	column.put("SALESMAN", model.getSalesmanname());
		     	column.put("OMSET",	model.getOmset());
		     	column.put("BE1",	model.getTgtbe1());
		     	column.put("BI1", model.getTgtbi1());
		     	column.put("BI2", model.getTgtbi2());
		     	column.put("UPDATED", model.getUpdated());
		     	String TABLE = "OMSETBEBI";
		     	// The four key columns decide between insert and update, and the same key is
		     	// reused as the update filter. If the vector holds two models with the same key,
		     	// the first is inserted and the second overwrites it.
		     	cursor = dbHelper.selectRecords(TABLE, null, "PYEAR=? AND PMONTH=? AND CDSALESMAN=? AND PRDLINE=?", new String[]{model.getPyear(), model.getPmonth(), model.getCdsalesman(), model.getPrdline()}, null, null, null);
		     	if(cursor.getCount()  == 0){
		     		dbHelper.insertRecords(TABLE, column);
		     	}
		     	else{
		     		dbHelper.updateRecords(TABLE, column, "PYEAR=? AND PMONTH=? AND CDSALESMAN=? AND PRDLINE=?", new String[]{model.getPyear(), model.getPmonth(), model.getCdsalesman(), model.getPrdline()});
		     	}
		     	// A new cursor is opened on every pass, so each one is closed before the next
		     	// model is handled.
		     	cursor.close();
		     }
			
			// Reached only when every model has been written; any exception skips it, and the
			// method returns false.
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor != null) cursor.close();
		// Runs on both the success and the failure path, so the database is closed whatever the
		// outcome.
		dbHelper.close();
		return isSucces;
	}
	
	public Vector<ModelOmsetBebi> getOmsetBebiList(){
		Vector<ModelOmsetBebi> vector = new Vector<ModelOmsetBebi>();
		try {
			dbHelper.openDb();
			// A row is kept when at least one of OMSET, BE1, BI1 or BI2 differs from the text '0';
			// rows where all four are '0' are left out. Results are ordered by salesman, then
			// product line.
			cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM OMSETBEBI  WHERE  OMSET<>'0'  OR BE1<>'0' OR  BI1<>'0' OR BI2<>'0' ORDER BY CDSALESMAN, PRDLINE", null);
			int size  = cursor.getCount();
			// When no rows match, or the query fails, the returned vector is empty, never null.
			if(size != 0){
				cursor.moveToFirst();
				do {
					ModelOmsetBebi m = new ModelOmsetBebi();
					m.setUsersls(cursor.getString(cursor.getColumnIndex("USERSLS")));
					m.setPyear(cursor.getString(cursor.getColumnIndex("PYEAR")));
					m.setPmonth(cursor.getString(cursor.getColumnIndex("PMONTH")));
					m.setCdsalesman(cursor.getString(cursor.getColumnIndex("CDSALESMAN")));
					m.setPrdline(cursor.getString(cursor.getColumnIndex("PRDLINE")));
                    m.setCdregion(cursor.getString(cursor.getColumnIndex("REGION")));
                    m.setDistrict(cursor.getString(cursor.getColumnIndex("DISTRICT")));
					m.setCdbranch(cursor.getString(cursor.getColumnIndex("BRANCH")));
					m.setSalesmanname(cursor.getString(cursor.getColumnIndex("SALESMAN")));
					m.setOmset(cursor.getString(cursor.getColumnIndex("OMSET")));
					m.setTgtbe1(cursor.getString(cursor.getColumnIndex("BE1")));
					m.setTgtbi1(cursor.getString(cursor.getColumnIndex("BI1")));
					m.setTgtbi2(cursor.getString(cursor.getColumnIndex("BI2")));
					m.setUpdated(cursor.getString(cursor.getColumnIndex("UPDATED")));
					vector.addElement(m);
				} while (cursor.moveToNext());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor != null) cursor.close();
		dbHelper.close();
		return vector;
	}
	
	public  String getHeader(){
        String header = "";
		try {
			// Year and update time are each taken over the whole table. The month shown is the
			// largest month within the latest year.
			String sql = "SELECT MAX(PYEAR) YEAR, (SELECT MAX(PMONTH) FROM OMSETBEBI WHERE PYEAR=(SELECT MAX(PYEAR) FROM OMSETBEBI)) MONTH, MAX(UPDATED) UPDT FROM OMSETBEBI ";
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(sql,null); 
			// An aggregate query with no GROUP BY always returns one row. On an empty table the
			// MAX values are null, and the header is left empty.
			int size = cursor.getCount();
			if(size != 0 && cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex("YEAR"))){
				// The label reads "Period : B" followed by MONTH, a dash, YEAR, and then the UPDT
				// value in brackets.
				header = "Period : B";
				cursor.moveToFirst();
				header += cursor.getString(cursor.getColumnIndex("MONTH"));
                header += "-";
                header += cursor.getString(cursor.getColumnIndex("YEAR"));
                header += " (updated : ";
                header += cursor.getString(cursor.getColumnIndex("UPDT"));
				header += ")";
			}
		} catch (Exception e) {
			// A failure also yields an empty header, so callers cannot tell an error from an empty
			// table.
			header = "";
		}  
		if(cursor != null) cursor.close();
		return header;
	}
}
