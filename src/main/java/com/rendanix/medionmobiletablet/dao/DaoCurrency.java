/*
 * Manages the MST_CURRENCY table: insert hands each currency to DbHelper.insertVector as a row
 * keyed by CODE, getCurrencies lists every code-name pair, and getIDRCode finds the code whose
 * name contains idrWord. Each read opens the shared helper, queries, and closes the helper after
 * the catch, so a failed query yields null.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesVector;
import com.rendanix.medionmobiletablet.model.ModelCurrency;

import java.util.Vector;

public class DaoCurrency {

	private DbHelper dbHelper;
	private static final String TABLE = "MST_CURRENCY";
	private final String PRIMARY_KEY = "CODE";
	private Cursor result;
	private Cursor cursor;
	private final String idrWord = "Indonesia";

	public DaoCurrency(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	public boolean insert(Vector<ModelCurrency> vData) {
		// The callback fills the row for the element at index and returns it with the argument
		// array for the "CODE = ?" selection passed to insertVector.
		return dbHelper.insertVector(dbHelper, cursor, TABLE, PRIMARY_KEY+" = ?", vData, new DBInterfaceContentValuesVector() {
			@Override
			public Object[] onPuttingValues(ContentValues column, int index,
					Vector vData) {
				ModelCurrency model = (ModelCurrency) vData.elementAt(index);
				column.put("CODE", model.getCode());
				column.put("NAME", model.getName());
				column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", model.getDateUpdate());
				return new Object[]{column, new String[]{model.getCode()}};
			}
		});
	}

	/**
	 * Returns the CODE of the first row whose NAME contains idrWord anywhere, via LIKE
	 * '%Indonesia%', or null when none matches or the query fails.
	 */
	public String getIDRCode() {
		String qIDRCode = null;

		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select CODE from MST_CURRENCY where NAME like '%" + idrWord + "%'",
					null);
			if (result.getCount() > 0) {
				result.moveToFirst();
				qIDRCode = result.getString(result
						.getColumnIndex("CODE"));
			}

			result.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		dbHelper.close();

		return qIDRCode;
	}

	/**
	 * Returns null, not an empty vector, when MST_CURRENCY has no rows.
	 */
	public Vector<ModelCurrency> getCurrencies() {
		Vector<ModelCurrency> vModelCurrency = null;

		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select * from MST_CURRENCY",
					null);
			if (result.getCount() > 0) {
				result.moveToFirst();
				vModelCurrency = new Vector<ModelCurrency>();
				do {
					vModelCurrency.addElement(new ModelCurrency(result
							.getString(result.getColumnIndex("CODE")), result
							.getString(result.getColumnIndex("NAME"))));
				} while (result.moveToNext());
			}

			result.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		dbHelper.close();

		return vModelCurrency;
	}

}
