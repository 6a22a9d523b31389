/*
 * Reads and writes competitor data: two master lists, competitors and competitor activity types,
 * and per-visit KOMPETITOR rows keyed by salesman, customer and activity date. The list getters
 * return null, not an empty list, when the table has no rows or the query fails, so callers must
 * check for null. getData loads the row for one salesman, customer and date; insert adds a row
 * stamped with today's date; update rewrites the row matching today's date, so it only reaches
 * rows inserted on the same day. The two master methods upsert by ID and report success as a
 * boolean, and every method opens the helper and closes it before returning.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelActivityKompetitor;
import com.rendanix.medionmobiletablet.model.ModelKompetitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DaoKompetitor {
	private DbHelper dbHelper;
	/**
	 * Used only by getData; kept as a field so it can be closed after the try block.
	 */
	private Cursor dataCursor;

	/**
	 * Lookup cursor for both master upsert methods; it is closed after each row and checked again
	 * after the loop.
	 */
	private Cursor cursor;

	public DaoKompetitor(Context c) {
		dbHelper = DbHelper.getDBAdapterInstance(c);
	}

	public List<ModelKompetitor> getActTypeList() {
		// Left null when the table is empty or the query throws; the list is created only once a
		// row exists.
		List<ModelKompetitor> modelKompetitors = null;
		Cursor c = null;
		try {
			dbHelper.openDb();
			String query = "select * from M_COMPETITOR_ACTIVITY_TYPE";
			c = dbHelper.selectRecordsRawQuery(query, null);
			int count = c.getCount();
			if (count != 0) {
				modelKompetitors = new ArrayList<ModelKompetitor>();
				c.moveToFirst();
				do {
					modelKompetitors.add(new ModelKompetitor(c.getString(c.getColumnIndex("ACTIVITY_TYPE_ID")),
							c.getString(c.getColumnIndex("NAME"))));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return modelKompetitors;
	}

	public List<ModelKompetitor> getCompList() {
		List<ModelKompetitor> modelKompetitors = null;
		Cursor c = null;
		try {
			dbHelper.openDb();
			// Only the ID and name columns are selected, so the models carry nothing else.
			String query = "SELECT COMPETITOR_ID, NAME FROM M_COMPETITOR";
			c = dbHelper.selectRecordsRawQuery(query, null);
			int count = c.getCount();
			if (count != 0) {
				modelKompetitors = new ArrayList<ModelKompetitor>();
				c.moveToFirst();
				do {
					modelKompetitors.add(new ModelKompetitor(c.getString(c.getColumnIndex("COMPETITOR_ID")),
							c.getString(c.getColumnIndex("NAME"))));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return modelKompetitors;
	}

	public ModelKompetitor getData(String custCode, String userId, String date) {
		ModelKompetitor modelKompetitor = null;
		try {
			dbHelper.openDb();
			String query = "select * from KOMPETITOR where CD_SALESMAN = ? and CD_CUSTOMER = ? and ACTIVITY_DATE = ?";
			// The argument order must follow the placeholders: userId for CD_SALESMAN, custCode
			// for CD_CUSTOMER, then date.
			dataCursor = dbHelper.selectRecordsRawQuery(query,
					new String[] { String.valueOf(userId), String.valueOf(custCode), String.valueOf(date) });
			int count = dataCursor.getCount();
			// If several rows share the salesman, customer and date, only the first is returned.
			if (count != 0) {
				dataCursor.moveToFirst();
				// HAS_POST is read here, though insert and update in this class never write it.
				modelKompetitor = new ModelKompetitor(dataCursor.getString(dataCursor.getColumnIndex("COMPETITOR_ID")),
						dataCursor.getString(dataCursor.getColumnIndex("ACTIVITY_TYPE")),
						dataCursor.getString(dataCursor.getColumnIndex("ACTIVITY")),
						dataCursor.getString(dataCursor.getColumnIndex("HAS_POST")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dataCursor != null)
			dataCursor.close();
		dbHelper.close();
		return modelKompetitor;
	}

	public void insert(ModelKompetitor modelKompetitor, String custCode, String userCode) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();
			cv.put("COMPETITOR_ID", modelKompetitor.getId());
			cv.put("ACTIVITY_TYPE", modelKompetitor.getActivityType());
			cv.put("ACTIVITY", modelKompetitor.getActivity());
			// The date text written here must equal the date later passed to getData and update,
			// or the row will not be found again.
			cv.put("ACTIVITY_DATE", Utility.getTodayDate());
			cv.put("CD_CUSTOMER", custCode);
			cv.put("CD_SALESMAN", userCode);
			// There is no existence check, so two calls on the same day for the same salesman and
			// customer store two rows, and getData returns only the first.
			dbHelper.insertRecords("KOMPETITOR", cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Failures are only printed; callers get no result to tell whether the row was written.
		dbHelper.close();
	}

	public void update(ModelKompetitor modelKompetitor, String custCode, String userCode) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();
			cv.put("COMPETITOR_ID", modelKompetitor.getId());
			cv.put("ACTIVITY_TYPE", modelKompetitor.getActivityType());
			cv.put("ACTIVITY", modelKompetitor.getActivity());
			// Rows are matched by salesman, customer and today's date, and ACTIVITY_DATE keeps the
			// value written by insert.
			dbHelper.updateRecords("KOMPETITOR", cv, " CD_SALESMAN = ? and CD_CUSTOMER = ? and ACTIVITY_DATE = ?",
					new String[] { userCode, custCode, Utility.getTodayDate() });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If no row for today matches, the update changes nothing and nothing signals it.
		dbHelper.close();
	}

	public boolean insertKompetitorAktivitiType(Vector<ModelActivityKompetitor> kompetitorVector) {
		boolean isSucces = false;
		// Table and key names are local here, so any other query on this table has to repeat them.
		String TABLE_M_KOMPETITOR_JENIS_AKTIVITI = "M_COMPETITOR_ACTIVITY_TYPE";
		try {
			String PRYMARY_KEY_KOMPETITOR_JENIS_AKTIVITI = "ACTIVITY_TYPE_ID";
			dbHelper.openDb();
			for (ModelActivityKompetitor modelDeliveredInfromation : kompetitorVector) {
				ContentValues headerValues = new ContentValues();
				headerValues.put("ACTIVITY_TYPE_ID", modelDeliveredInfromation.getActivityId());
				headerValues.put("NAME", modelDeliveredInfromation.getDescription());
				headerValues.put("TIME_LAST_UPDATE", modelDeliveredInfromation.getTimeUpdate());
				headerValues.put("DATE_LAST_UPDATE", modelDeliveredInfromation.getDateUpdate());
				cursor = dbHelper.selectRecords(TABLE_M_KOMPETITOR_JENIS_AKTIVITI, null,
						PRYMARY_KEY_KOMPETITOR_JENIS_AKTIVITI + " = ?",
						new String[] { modelDeliveredInfromation.getActivityId() }, null, null, null);
				// A matching ID means the activity type already exists, so its name and update
				// stamps are overwritten rather than added again.
				if (cursor.getCount() > 0) {
					dbHelper.updateRecords(TABLE_M_KOMPETITOR_JENIS_AKTIVITI, headerValues,
							PRYMARY_KEY_KOMPETITOR_JENIS_AKTIVITI + " = ?",
							new String[] { modelDeliveredInfromation.getActivityId() });
				} else {
					dbHelper.insertRecords(TABLE_M_KOMPETITOR_JENIS_AKTIVITI, headerValues);
				}
				// Closed on every pass; the check after the loop covers an exception thrown before
				// this close is reached.
				cursor.close();
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return isSucces;
	}

	public boolean insertMKompetitor(Vector<ModelKompetitor> kompetitorVector) {
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for (ModelKompetitor modelDeliveredInfromation : kompetitorVector) {
				ContentValues headerValues = new ContentValues();
				headerValues.put("COMPETITOR_ID", modelDeliveredInfromation.getId());
				headerValues.put("NAME", modelDeliveredInfromation.getName());
				headerValues.put("TIME_LAST_UPDATE", modelDeliveredInfromation.getTimeUpdate());
				headerValues.put("DATE_LAST_UPDATE", modelDeliveredInfromation.getDateUpdate());
				// Declared inside the loop, so they are rebuilt for every entry; their values
				// never change.
				String PRYMARY_KEY_MKOMPETITOR = "COMPETITOR_ID";
				String TABLE_M_KOMPETITOR = "M_COMPETITOR";
				cursor = dbHelper.selectRecords(TABLE_M_KOMPETITOR, null, PRYMARY_KEY_MKOMPETITOR + " = ?",
						new String[] { modelDeliveredInfromation.getId() }, null, null, null);
				if (cursor.getCount() > 0) {
					dbHelper.updateRecords(TABLE_M_KOMPETITOR, headerValues, PRYMARY_KEY_MKOMPETITOR + " = ?",
							new String[] { modelDeliveredInfromation.getId() });
				} else {
					dbHelper.insertRecords(TABLE_M_KOMPETITOR, headerValues);
				}
				// Closed per row so lookups for a long Vector do not pile up open cursors.
				cursor.close();
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		// Closing the helper even after an exception keeps the next method's openDb starting from
		// a closed helper.
		dbHelper.close();
		return isSucces;
	}
}
