/*
 * Reads, adds and changes other-receipt entries in the local PENERIMAAN_LAIN table. Reads and
 * updates are keyed by customer code only. Write failures are passed to the caller as
 * RuntimeException, while read failures return null.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelPenerimaanLain;

public class DaoPenerimaanLain {

	private DbHelper dbHelper;

	private Cursor cursor;

	public DaoPenerimaanLain(Context ctx) {
		this.dbHelper = DbHelper.getDBAdapterInstance(ctx);
	}

	public ModelPenerimaanLain getData(String custCode) {
		ModelPenerimaanLain model = null;
		try {
			dbHelper.openDb();
			cursor = dbHelper
					.selectRecordsRawQuery(
							"select AMOUNTS,REMARKS from PENERIMAAN_LAIN where CD_CUSTOMER = ?",
							new String[]{custCode});
			int size = cursor.getCount();
			if (size != 0) {
				cursor.moveToFirst();
				// Only the first matching row is used, and the model holds just AMOUNTS and
				// REMARKS. With no match or a failed query, the method returns null.
				model = new ModelPenerimaanLain(cursor.getString(cursor
						.getColumnIndex("AMOUNTS")), cursor.getString(cursor
						.getColumnIndex("REMARKS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return model;
	}

	public void insert(ModelPenerimaanLain model) {
		try {
			dbHelper.openDb();
			ContentValues column = new ContentValues();
			column.put("BRANCH_ID", model.getBranchId());
			column.put("DATE", model.getDate());
			column.put("DOC_TYPE", model.getDocType());
			column.put("CD_CUSTOMER", model.getCustCode());
			column.put("AMOUNTS", model.getAmounts());
			column.put("REMARKS", model.getRemarks());
			column.put("TRANSACTION_NUMBER", model.getTransactionNumber());

			dbHelper.insertRecords("PENERIMAAN_LAIN", column);
		} catch (Exception e) {
			e.printStackTrace();
			dbHelper.close();
			// The database is closed before the exception is rethrown, because the close after the
			// try block is skipped on this path.
			throw new RuntimeException(e);
		}

		dbHelper.close();

	}
	
	public void update(ModelPenerimaanLain model){
		try {
			dbHelper.openDb();
			
			ContentValues cv = new ContentValues();
			cv.put("AMOUNTS", model.getAmounts());
			cv.put("REMARKS", model.getRemarks());
			// Every row for the customer gets the same AMOUNTS and REMARKS; the other columns are
			// left unchanged.
			dbHelper.updateRecords("PENERIMAAN_LAIN", cv, "CD_CUSTOMER = ?", new String[]{model.getCustCode()});
		} catch (Exception e){
			e.printStackTrace();
			dbHelper.close();
			throw new RuntimeException(e);
		}
		
		dbHelper.close();
	}

}
