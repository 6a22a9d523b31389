/*
 * Lists documents recorded by one salesman for one customer as ModelMultiEntry rows. These are
 * sales orders, sales returns, collections, consultations, diagnoses, and follow-up diagnoses, the
 * last filtered by salesman only. The staff and customer codes fixed in the constructor are
 * concatenated into the SQL text inside quotes. Date-filtered queries compare against
 * Utility.getTodayDate(). Each getter hands its SQL and a DBInterfaceQueryLooping callback to
 * dbHelper.queryVector. Each onLooping call adds one model built from the cursor's current row to
 * the vector it receives, and returns that vector.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryLooping;
import com.rendanix.medionmobiletablet.model.ModelMultiEntry;

import java.util.Vector;

public class DaoMultiEntry {

	private Cursor cursor;
	private DbHelper dbHelper;
	private final String TABLE_PENJUALAN = "PENJUALAN_HEADER";
	private final String TABLE_SO_RETURN = "SO_RETURN_HEADER";
	private final String TABLE_PENAGIHAN = "INV_COL_HEADER";
	private final String TABLE_KONSULTASI = "KONSULTASI";
	private final String TABLE_DIAGNOSA = "DIAGNOSA1_2";
	private final String TABLE_FOLLUP_DIAG = "TRN_FOLUP_DIAG_HEADER";
	/**
	 * params[0] holds the staff code and params[1] the customer code, for every query in this
	 * class.
	 */
	private String[] params;

	public DaoMultiEntry(Context mContext, String staffCode, String custCode) {
		dbHelper = DbHelper.getDBAdapterInstance(mContext);
		params = new String[] { staffCode, custCode };
	}

	public Vector getPenjualan() {
		// Only today's orders are matched. ORDER_DATE is compared as text, so it must be stored in
		// the same format Utility.getTodayDate() produces.
		return dbHelper.queryVector(dbHelper, cursor, null,
				"select SO_NUMBER,HAS_POST from " + TABLE_PENJUALAN
						+ " where CD_SALESMAN = '" + params[0]
						+ "' and CD_CUSTOMER_ORDER = '" + params[1]
						+ "' and ORDER_DATE = '" + Utility.getTodayDate() + "'",
				new DBInterfaceQueryLooping() {

					@Override
					public Vector onLooping(Cursor cursor, Vector mVect) {
						// The two-argument model takes the document number first and the posting
						// status second.
						mVect.add(new ModelMultiEntry(cursor.getString(cursor
								.getColumnIndex("SO_NUMBER")), cursor
								.getString(cursor.getColumnIndex("HAS_POST"))));
						return mVect;
					}
				});
	}

	public Vector getSoReturn() {
		// In this table the customer column is CUSTOMER, and the document number is SO_NO.
		return dbHelper.queryVector(dbHelper, cursor, null,
				"select SO_NO,HAS_POST from " + TABLE_SO_RETURN
						+ " where CD_SALESMAN = '" + params[0]
						+ "' and CUSTOMER = '" + params[1]
						+ "' and TRANS_DATE = '" + Utility.getTodayDate() + "'",
				new DBInterfaceQueryLooping() {

					@Override
					public Vector onLooping(Cursor cursor, Vector mVect) {
						mVect.add(new ModelMultiEntry(cursor.getString(cursor
								.getColumnIndex("SO_NO")), cursor
								.getString(cursor.getColumnIndex("HAS_POST"))));
						return mVect;
					}
				});
	}

	public Vector getPenagihan() {
		// Lists today's collection headers, keyed by PAYMENT_NUMBER.
		return dbHelper.queryVector(dbHelper, cursor, null,
				"select PAYMENT_NUMBER,HAS_POST from " + TABLE_PENAGIHAN
						+ " where CD_SALESMAN = '" + params[0]
						+ "' and CD_CUSTOMER = '" + params[1]
						+ "' and TRANS_DATE = '" + Utility.getTodayDate() + "'",
				new DBInterfaceQueryLooping() {

					@Override
					public Vector onLooping(Cursor cursor, Vector mVect) {
						mVect.add(new ModelMultiEntry(cursor.getString(cursor
								.getColumnIndex("PAYMENT_NUMBER")), cursor
								.getString(cursor.getColumnIndex("HAS_POST"))));
						return mVect;
					}
				});
	}

	public Vector getKonsultasi() {
		// Lists today's consultations, keyed by KONSUL_NO and filtered on KONSUL_DATE.
		return dbHelper.queryVector(dbHelper, cursor, null,
				"select KONSUL_NO,HAS_POST from " + TABLE_KONSULTASI
						+ " where CD_SALESMAN = '" + params[0]
						+ "' and CD_CUSTOMER = '" + params[1]
						+ "' and KONSUL_DATE = '" + Utility.getTodayDate()
						+ "'", new DBInterfaceQueryLooping() {

					@Override
					public Vector onLooping(Cursor cursor, Vector mVect) {
						mVect.add(new ModelMultiEntry(cursor.getString(cursor
								.getColumnIndex("KONSUL_NO")), cursor
								.getString(cursor.getColumnIndex("HAS_POST"))));
						return mVect;
					}
				});
	}

	public Vector getDiagnosa() {
		// This query has no date filter, so it returns every diagnosis recorded for the salesman
		// and customer pair.
		return dbHelper.queryVector(
				dbHelper,
				cursor,
				null,
				"select DIAG_NO," + " HAS_POST,"
						+ " PERSON_NAME, ADDRESS_PROV," + " ADDRESS_KOTA,"
						+ " ADDRESS_KEC," + " ADDRESS_DESA" + " from "
						+ TABLE_DIAGNOSA + " where CD_SALESMAN = '"
						+ params[0] + "' and CD_CUSTOMER = '" + params[1]
						+ "'", new DBInterfaceQueryLooping() {

					@Override
					public Vector onLooping(Cursor cursor, Vector mVect) {
						// The four-argument model gets, in order, the diagnosis number, the
						// posting status, ADDRESS_KEC and PERSON_NAME.
						mVect.add(new ModelMultiEntry(cursor.getString(cursor
								.getColumnIndex("DIAG_NO")), cursor
								.getString(cursor.getColumnIndex("HAS_POST")),
								cursor.getString(cursor
										.getColumnIndex("ADDRESS_KEC")), cursor
										.getString(cursor
												.getColumnIndex("PERSON_NAME"))));
						return mVect;
					}
				});
	}

	public Vector getFolupDiagnosa() {
		// Filtered by salesman only. Neither the customer code nor the date limits the result.
		return dbHelper
				.queryVector(
						dbHelper,
						cursor,
						null,
						"select DIAG_NO, NAMA, HASIL, HAS_POST from "+TABLE_FOLLUP_DIAG+" where CD_SALESMAN = '"+params[0]+"'",
						new DBInterfaceQueryLooping() {

							@Override
							public Vector onLooping(Cursor cursor, Vector mVect) {
								// Built through setters because each row also needs a second query
								// for its diagnosis names.
								ModelMultiEntry model = new ModelMultiEntry();
								model.setDocNum(cursor.getString(cursor
										.getColumnIndex("DIAG_NO")));
								model.setNama(cursor.getString(cursor
										.getColumnIndex("NAMA")));
								model.setStatus(cursor.getString(cursor
										.getColumnIndex("HAS_POST")));
								
								int countCursor;
								Cursor currentCursor = null;
								String diagnosa = "";
								try {
									dbHelper.openDb();
									// A separate local cursor is used so the row cursor passed
									// into onLooping is left where queryVector put it.
									currentCursor = dbHelper.selectRecordsRawQuery("select DIAGNOSA from TRN_FOLUP_DIAG_DIAGNOSA where DIAG_NO = ?", new String[] { model.getDocNum() });
									countCursor = currentCursor.getCount();
									if (countCursor != 0) {
										currentCursor.moveToFirst();
										
										do {
											// Joins the names with ", ". Rows "A", "B", "C" give
											// "A, B, C", and no rows leave the empty string.
											if(!currentCursor.isFirst()){
												diagnosa += ", ";
											}
											diagnosa += currentCursor.getString(currentCursor.getColumnIndex("DIAGNOSA"));
										} while (currentCursor.moveToNext());
									}
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// Closes the inner cursor even when the query or a read
									// throws. The helper itself is not closed here.
									if (currentCursor != null) {
										currentCursor.close();
									}
								}
								
								// The joined diagnosis text is stored in the model through
								// setAlamat.
								model.setAlamat(diagnosa);
								mVect.add(model);
								return mVect;
							}
						});
	}
}
