/*
 * Reads and writes the local SQLite tables for cash claims: headers in CLAIM_EXPENSE_HEADER keyed
 * by CE_NUMBER, item lines in CLAIM_EXPENSE_DETAIL keyed by CE_NUMBER plus ITEM_NUMBER, and the
 * ACTIVITY, CUSTOMER, MST_EXPENSE and MST_CURRENCY lists used as choices. Most methods open the
 * shared DbHelper, work inside a try that only prints exceptions, and close the helper after the
 * catch, so a failure reaches the caller as null, "0", false or a partial write rather than an
 * exception. Headers and their lines are linked only by CE_NUMBER, so a header's lines are read by
 * passing its CE_NUMBER to getDetail. The query methods all reuse the one result cursor field, so
 * concurrent calls on one instance would overwrite each other's cursor.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryLooping;
import com.rendanix.medionmobiletablet.model.ModelActivity;
import com.rendanix.medionmobiletablet.model.ModelCashManagement;
import com.rendanix.medionmobiletablet.model.ModelCashManagementHeader;
import com.rendanix.medionmobiletablet.model.ModelCodeAndName;
import com.rendanix.medionmobiletablet.model.ModelCurrency;

import java.util.Vector;

public class DaoCashManagement {

	private DbHelper dbHelper;
	private final String TABLE_HEADER = "CLAIM_EXPENSE_HEADER";
	private final String TABLE_DETAIL = "CLAIM_EXPENSE_DETAIL";
	private final String PRIMARY_KEY_HEADER = "CE_NUMBER";
	/**
	 * Shared by the query methods and insertDetailLocal; each reassigns it before use and closes
	 * it at the end, and getCustList passes it to DbHelper.queryVector.
	 */
	private Cursor result;

	public DaoCashManagement(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	/**
	 * Removes every header whose DATE matches, so all claims of that day go at once; detail lines
	 * are removed separately by CE_NUMBER through deleteDetailData.
	 */
	public void deleteHeaderData(String date) {
		try {
			dbHelper.openDb();
			dbHelper.deleteRecord(TABLE_HEADER, "DATE=?",
					new String[] { date });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the catch so the helper is closed whether or not the delete threw.
		dbHelper.close();
	}

	public void deleteDetailData(String ceNo) {
		try {
			dbHelper.openDb();
			dbHelper.deleteRecord(TABLE_DETAIL, "CE_NUMBER=?",
					new String[] { ceNo });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Counts the headers stored for the date and returns the count as text; an aggregate count
	 * with no GROUP BY always yields one row, so three headers on that date give "3" and none
	 * gives "0".
	 */
	public String getSequence(String date) {
		// This default survives only when the query throws.
		String seq = "0";
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select count(CE_NUMBER) from CLAIM_EXPENSE_HEADER where DATE = ?",
					new String[] { date });
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				// The column is looked up by the expression text, which is the name SQLite gives
				// an unaliased count(CE_NUMBER).
				seq = result.getString(result
						.getColumnIndex("count(CE_NUMBER)"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
		return seq;
	}

	/**
	 * Returns the first header matching both date and salesman, or null when none matches or the
	 * query fails; further matches are ignored.
	 */
	public ModelCashManagementHeader getExpenseHeader(String date, String cdSalesman) {
		ModelCashManagementHeader model = null;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select * from CLAIM_EXPENSE_HEADER where DATE = ? and CD_SALESMAN = ?",
					new String[] { date, cdSalesman });
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				// HAS_POST is read here, but no method of this class writes it.
				model = new ModelCashManagementHeader(
					result.getString(result.getColumnIndex("CD_BRANCH")),
					result.getString(result.getColumnIndex("REF")),
					result.getString(result.getColumnIndex("CD_CURRENCY")),
					result.getString(result.getColumnIndex("CE_NUMBER")),
					result.getString(result.getColumnIndex("DATE")),
					result.getString(result.getColumnIndex("CD_SALESMAN")),
					result.getString(result.getColumnIndex("CD_VEHICLE")),
					result.getString(result.getColumnIndex("HAS_POST"))
				);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
		return model;
	}

	/**
	 * Returns all lines of one claim in cursor order, or null rather than an empty vector when the
	 * claim has none, so callers must check for null.
	 */
	public Vector<ModelCashManagement> getDetail(String ceNo) {
		Vector<ModelCashManagement> vector = null;
		try {
			dbHelper.openDb();
			result = dbHelper
					.selectRecordsRawQuery(
							"select * from CLAIM_EXPENSE_DETAIL where CE_NUMBER = ?",
							new String[] { ceNo });
			int size = result.getCount();
			if (size != 0) {
				vector = new Vector<ModelCashManagement>();
				result.moveToFirst();
				do {
					ModelCashManagement model = new ModelCashManagement(
							result.getString(result
									.getColumnIndex("ITEM_NUMBER")),
							result.getString(result
									.getColumnIndex("CD_EXPENSE")),
							result.getString(result
									.getColumnIndex("CD_ACTIVITY")),
							result.getString(result
									.getColumnIndex("REQ_AMOUNT")),
							result.getString(result.getColumnIndex("REMARK")),
							result.getString(result.getColumnIndex("CE_NUMBER")),
							result.getString(result
									.getColumnIndex("ACTIVITY_NAME")),
							result.getString(result
									.getColumnIndex("CD_SALESMAN")),
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")));
					vector.addElement(model);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
		return vector;
	}

	/**
	 * Inserts without checking whether the CE_NUMBER already exists; REMARK is not written here
	 * but by updateRecordHeader and insertHeaderWs.
	 */
	public void insertHeaderLocal(ModelCashManagementHeader data) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();
			cv.put("CD_BRANCH", data.getCdBranch());
			cv.put("REF", data.getRefNumber());
			cv.put("CD_VEHICLE", data.getCdVehicle());
			cv.put("CD_CURRENCY", data.getCdCurrency());
			cv.put("CE_NUMBER", data.getCeNumber());
			cv.put("DATE", data.getDate());
			cv.put("CD_SALESMAN", data.getCdSales());
			dbHelper.insertRecords(TABLE_HEADER, cv);
		} catch (Exception e) {

			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Changes only REMARK and REF of the header with the matching CE_NUMBER; a CE_NUMBER with no
	 * row updates nothing.
	 */
	public void updateRecordHeader(ModelCashManagementHeader data) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();
			cv.put("REMARK", data.getRemark());
			cv.put("REF", data.getRefNumber());
			dbHelper.updateRecords(TABLE_HEADER, cv, PRIMARY_KEY_HEADER
					+ " = ?", new String[] { data.getCeNumber() });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Upsert. Existence is tested on CE_NUMBER plus ITEM_NUMBER, and the update path matches on
	 * the same keys. The values built below are written by both the insert and the update path.
	 */
	public void insertDetailLocal(ModelCashManagement data) {
		try {
			dbHelper.openDb();
			// Only the row count of this lookup is used; CE_NUMBER is selected just to have a
			// column.
			result = dbHelper.selectRecordsRawQuery(
					"select CE_NUMBER from " + TABLE_DETAIL
							+ " where " + PRIMARY_KEY_HEADER + " = ?"
							+ " and ITEM_NUMBER=?",
					new String[] { data.getCeNumber(), data.getItemNo() });
			ContentValues cv = new ContentValues();
			cv.put("ITEM_NUMBER", data.getItemNo());
			cv.put("CD_EXPENSE", data.getCdExpense());
			cv.put("CD_ACTIVITY", data.getCdActivity());
			cv.put("REQ_AMOUNT", data.getReqAmount());
			cv.put("REMARK", data.getRemark());
			cv.put("CE_NUMBER", data.getCeNumber());
			cv.put("ACTIVITY_NAME", data.getActivityName());
			cv.put("CD_SALESMAN", data.getCdSalesman());
			cv.put("CD_CUSTOMER", data.getCdCustomer());
			// For example, if item "2" of claim "CE01" is already stored its columns are
			// overwritten; otherwise a new row is added.
			if (result.getCount() > 0) {
				dbHelper.updateRecords(TABLE_DETAIL, cv, PRIMARY_KEY_HEADER
						+ " = ? and ITEM_NUMBER=?",
						new String[] { data.getCeNumber(), data.getItemNo() });
			} else {
				dbHelper.insertRecords(TABLE_DETAIL, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
	}

	/**
	 * Upserts headers received from the web service, keyed by CE_NUMBER. New rows store
	 * CD_SALESMAN as an empty string; updates keep the stored value. getExpenseHeader filters on
	 * that column, so it finds newly inserted rows only when called with an empty salesman.
	 */
	public void insertHeaderWs(Vector<ModelCashManagementHeader> managementHeaderVector) {
		try {
			dbHelper.openDb();
			for (ModelCashManagementHeader model : managementHeaderVector) {
				ContentValues column = new ContentValues();
				column.put("CD_BRANCH", model.getCdBranch());
				column.put("REMARK", model.getRemark());
				column.put("REF", model.getRefNumber());
				column.put("CD_CURRENCY", model.getCdCurrency());
				column.put("CE_NUMBER", model.getCeNumber());
				column.put("DATE", model.getDate());
				column.put("CD_SALESMAN", "");
				Cursor cursor = dbHelper.selectRecords(TABLE_HEADER, null,
						PRIMARY_KEY_HEADER + " = ?",
						new String[] { model.getCeNumber() }, null, null, null);
				// Each element gets its own cursor for the existence check, closed at the end of
				// the iteration.
				if (cursor.getCount() > 0) {
					// Removing the key keeps one ContentValues for both branches while letting
					// only the insert write the empty salesman.
					column.remove("CD_SALESMAN");
					dbHelper.updateRecords(TABLE_HEADER, column,
							PRIMARY_KEY_HEADER + " =? ",
							new String[] { model.getCeNumber() });
				} else {
					dbHelper.insertRecords(TABLE_HEADER, column);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Inserts every element with no existence check, unlike insertDetailLocal; ITEM_NUMBER,
	 * CD_EXPENSE and CD_CUSTOMER are not written on this path.
	 */
	public void insertDetailWs(Vector<ModelCashManagement> managementVector) {
		try {
			dbHelper.openDb();
			for (ModelCashManagement model : managementVector) {
				ContentValues column = new ContentValues();
				column.put("CD_ACTIVITY", model.getCdActivity());
				column.put("REQ_AMOUNT", model.getReqAmount());
				column.put("REMARK", model.getRemark());
				column.put("CE_NUMBER", model.getCeNumber());
				column.put("ACTIVITY_NAME", model.getActivityName());
				column.put("CD_SALESMAN", model.getCdSalesman());
				dbHelper.insertRecords(TABLE_DETAIL, column);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Returns every ACTIVITY row as a code and description pair, or null when the table is empty;
	 * getExpenseList and getAListCurr follow the same pattern.
	 */
	public Vector<ModelCodeAndName> getActTypeList() {
		Vector<ModelCodeAndName> vector = null;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select * from ACTIVITY", null);
			int size = result.getCount();
			if (size != 0) {
				vector = new Vector<ModelCodeAndName>();
				result.moveToFirst();
				do {
					ModelCodeAndName model = new ModelCodeAndName(
							result.getString(result
									.getColumnIndex("CD_ACTIVITY")),
							result.getString(result.getColumnIndex("DESCRIPTION")));
					vector.addElement(model);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
		return vector;
	}

	/**
	 * Hands cursor handling to DbHelper.queryVector with the shared result field, a null vector
	 * and a callback; the callback turns the current row into one code-name pair, appends it and
	 * returns the vector.
	 */
	public Vector<ModelCodeAndName> getCustList() {
		Vector<ModelCodeAndName> vector = null;
		return dbHelper.queryVector(dbHelper, result, vector, "select * from CUSTOMER",
				new DBInterfaceQueryLooping() {
			
			@Override
			public Vector onLooping(Cursor result, Vector vector) {
				ModelCodeAndName model = new ModelCodeAndName(result.getString(result
						.getColumnIndex("CD_CUSTOMER")),
						result.getString(result
						.getColumnIndex("CUSTOMER_NAME")));
				vector.addElement(model);
				return vector;
			}
		});
	}

	public Vector<ModelCodeAndName> getExpenseList() {
		Vector<ModelCodeAndName> vector = null;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select * from MST_EXPENSE", null);
			int size = result.getCount();
			if (size != 0) {
				vector = new Vector<ModelCodeAndName>();
				result.moveToFirst();
				do {
					ModelCodeAndName model = new ModelCodeAndName(
							result.getString(result
									.getColumnIndex("CD_EXPENSE")),
							result.getString(result
									.getColumnIndex("DESCRIPTION")));
					vector.addElement(model);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
		return vector;
	}

	/**
	 * Builds the same code-name list from MST_CURRENCY as DaoCurrency.getCurrencies.
	 */
	public Vector<ModelCurrency> getAListCurr() {
		Vector<ModelCurrency> vector = null;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select * from MST_CURRENCY", null);
			int size = result.getCount();
			if (size != 0) {
				vector = new Vector<ModelCurrency>();
				result.moveToFirst();
				do {
					ModelCurrency model = new ModelCurrency(result.getString(result
							.getColumnIndex("CODE")),
							result.getString(result.getColumnIndex("NAME")));
					vector.addElement(model);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null)
			result.close();
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Declared outside insertActivity's try so the check after the catch can close a cursor left
	 * open when an exception stops the loop midway.
	 */
	private Cursor cursor;
	/**
	 * Upserts ACTIVITY rows keyed by CD_ACTIVITY and returns true only when the whole loop
	 * finishes without an exception; an empty vector writes nothing and still returns true.
	 */
	public boolean insertActivity(Vector<ModelActivity> activityVector) {
		boolean isSucces = false;
		String table = "ACTIVITY";
		try {
			String primaryKey = "CD_ACTIVITY";
			dbHelper.openDb();
			for (ModelActivity model : activityVector) {
				ContentValues column = new ContentValues();
				column.put("CD_ACTIVITY", model.getActCode());
				column.put("DESCRIPTION", model.getDesc());
				column.put("USE_VEHICLE", model.getUseVehicle());
				column.put("CD_SUB_ACC", model.getCdSubAcc());
				column.put("CD_COMPANY", model.getCdCompany());
				column.put("CD_BRANCH", model.getCdBranch());
				column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", model.getDateUpdate());
				cursor = dbHelper.selectRecords(table, null,
						primaryKey + " = ?",
						new String[] { model.getActCode() }, null, null, null);
				if (cursor.getCount() > 0) {
					dbHelper.updateRecords(table, column,
							primaryKey + " =? ",
							new String[] { model.getActCode() });
				} else {
					dbHelper.insertRecords(table, column);
				}
				cursor.close();
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return isSucces;
	}

}
