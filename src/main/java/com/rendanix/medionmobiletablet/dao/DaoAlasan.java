/*
 * Reads and writes reason data and route status in the local database through the shared DbHelper
 * instance. Each method opens the database, does its work, prints and swallows any exception, and
 * then closes the database. Reasons are looked up by type from M_REASON and merged into M_REASON
 * from web-service data. ALASAN holds one reason per salesman, customer, date and type, and
 * ROUTE_All status is changed only for today's plan date.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelAlasan;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DaoAlasan {

	private DbHelper dbHelper;

	/**
	 * Only insertRecordFromWS uses this field, and getReasonList declares its own local cursor
	 * with the same name.
	 */
	private Cursor r;

	public DaoAlasan(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	/**
	 * Returns null rather than an empty list when no row matches the type or when the query
	 * throws.
	 */
	public List<ModelAlasan> getReasonList(String type) {
		List<ModelAlasan> list = null;
		String selectQuery;
		Cursor r = null;
		try {
			dbHelper.openDb();
			selectQuery = "select REASON_ID, DESC,TYPE from M_REASON where type=?";

			r = dbHelper.selectRecordsRawQuery(selectQuery, new String[] { type });

			int rowCount = r.getCount();
			if (rowCount != 0) {
				list = new ArrayList<ModelAlasan>();
				r.moveToFirst();
				do {
					list.add(new ModelAlasan(r.getString(r
							.getColumnIndex("REASON_ID")),r.getString(r
									.getColumnIndex("DESC")),r.getString(r
											.getColumnIndex("TYPE"))));
				} while (r.moveToNext());
			}
			// This close is skipped if an exception is thrown, and the close after the try covers
			// that case.
			r.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (dbHelper != null) {
			if (r != null) {
				r.close();
			}
			dbHelper.close();
		}

		return list;

	}

	/**
	 * Only today's rows for this customer and document number change, and failures are printed and
	 * never reported to the caller.
	 */
	public void changeStatus(String custCode, String status, String docNumber) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();

			cv.put("STATUS", status);
			dbHelper.updateRecords("ROUTE_All", cv,
					"CD_CUSTOMER = ? AND DOC_NUMBER = ? AND DATE_PLAN=? ",
					new String[] { custCode, docNumber,
							Utility.getTodayDate() });
		} catch (Exception e) {
			e.printStackTrace();
		}

		dbHelper.close();
	}

	/**
	 * Unlike changeStatus, every row planned today for the customer is updated, whatever its
	 * document number.
	 */
	public void changeStatusFromSelesai(String custCode, String status) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();

			cv.put("STATUS", status);
			dbHelper.updateRecords("ROUTE_All", cv,
					"CD_CUSTOMER = ? AND DATE_PLAN=? ", new String[] {
							custCode, Utility.getTodayDate() });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	public void insert(ModelAlasan modelAlasan) {
		Cursor cursor = null;

		try {
			dbHelper.openDb();

			ContentValues column = new ContentValues();

			column.put("CD_CUSTOMER", modelAlasan.getCdCustomer());
			column.put("CD_SALESMAN", modelAlasan.getCdSalesman());
			column.put("TYPE", modelAlasan.getReasonType());
			column.put("DATE", modelAlasan.getDateAct());
			column.put("REASON_ID", modelAlasan.getReasonId());

			// An existing row with the same salesman, customer, date and type is updated instead
			// of duplicated, so a second reason given the same day replaces the first one's
			// REASON_ID.
			cursor = dbHelper.selectRecords("ALASAN", null,
					"CD_SALESMAN=? AND CD_CUSTOMER=? AND DATE=? AND TYPE=?", new String[] {
							modelAlasan.getCdSalesman(),
							modelAlasan.getCdCustomer(),
							modelAlasan.getDateAct(),
							modelAlasan.getReasonType()}, null,
					null, null);

			if (cursor.getCount() > 0) {
				dbHelper.updateRecords("ALASAN", column,
						"CD_SALESMAN=? AND CD_CUSTOMER=? AND DATE=? AND TYPE=?", new String[] {
								modelAlasan.getCdSalesman(),
								modelAlasan.getCdCustomer(),
								modelAlasan.getDateAct(),
								modelAlasan.getReasonType()});
			} else {
				dbHelper.insertRecords("ALASAN", column);
			}

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (dbHelper != null) {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}

	}

	/**
	 * Returns true only if the whole loop finishes; an exception partway leaves earlier rows
	 * written and returns false. An empty vector gives true with no writes.
	 */
	public boolean insertRecordFromWS(Vector<ModelAlasan> vAlasan) {
		boolean isSucces = false;

		try {
			dbHelper.openDb();

			for (ModelAlasan model : vAlasan) {
				ContentValues column = new ContentValues();

				column.put("REASON_ID", model.getReasonId());
				column.put("TYPE", model.getReasonType());
				column.put("DESC", model.getDesc());
				column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", model.getDateUpdate());

				// The cursor from the previous iteration is closed before the field is reused.
				if (r != null)
					r.close();
				r = dbHelper.selectRecords("M_REASON", null,
						"REASON_ID = ?", new String[] { model.getReasonId() },
						null, null, null);
				// The row is matched on REASON_ID alone, so an incoming reason overwrites the
				// stored type, description and update times.
				if (r.getCount() > 0) {
					dbHelper.updateRecords(
							"M_REASON",
							column,
							" REASON_ID = ?",
							new String[] { model.getReasonId() });
				} else {
					dbHelper.insertRecords("M_REASON", column);
				}
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (r != null)
			r.close();
		dbHelper.close();

		return isSucces;
	}

}
