/*
 * Stores and reads cash-discount rows in CASH_DISCOUNT, keyed by invoice number. insertVector
 * upserts downloaded rows, getByInvno and getSemua copy rows into ModelCashDiscount objects,
 * getcount counts them and cleardata empties the table. Methods open the database through DbHelper
 * and then close it, and currentCursor carries the cursor of the query in progress.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelCashDiscount;

import java.util.Vector;

public class DaoCashDisc {

	private DbHelper dbHelper;
	private final String TABLE = "CASH_DISCOUNT"; // untuk menyimpan nama tabel
	/**
	 * Used as the key both for the update-or-insert check and for single-invoice lookup.
	 */
	private final String PK="INVNUMBER";
	private Cursor currentCursor;


	public DaoCashDisc(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	
	
	/**
	 * Looks up each model's INVNUMBER, then updates that row or inserts a new one, so an invoice
	 * listed twice ends with the values of its later entry. Returns true only when the whole
	 * vector was written; any exception gives false.
	 */
	public boolean insertVector(Vector<ModelCashDiscount> v) {

		boolean sukses = false;
		ContentValues column;

		try {
			dbHelper.openDb();

			for (ModelCashDiscount m : v) {

				column = new ContentValues();

				column.put("INVNUMBER", m.getInvnumber());
                column.put("CDCUSTOMER", m.getCdcustomer());
                column.put("INVDATE", m.getInvdate());
                column.put("INVAMOUNT", m.getInvamount());
                column.put("PAYMETHOD", m.getPaymethod());
                column.put("BASEAMOUNT", m.getBaseamount());
                column.put("AGE1", m.getAge1());
                column.put("AGE2", m.getAge2());
                column.put("AGE3", m.getAge3());
                column.put("AGE4", m.getAge4());
                column.put("AGE5", m.getAge5());
                column.put("DISC1", m.getDisc1());
                column.put("DISC2", m.getDisc2());
                column.put("DISC3", m.getDisc3());
                column.put("DISC4", m.getDisc4());
                column.put("DISC5", m.getDisc5());

				currentCursor = dbHelper.selectRecords(TABLE, null, PK+" = ?", new String[]{m.getInvnumber()}, null, null, null);
				if(currentCursor.getCount()>0){
					dbHelper.updateRecords(TABLE, column, PK+" = ?", new String[]{m.getInvnumber()});
				}else{
					dbHelper.insertRecords(TABLE, column);
				}
				// Closed on each pass because the field is reassigned on the next one; the close
				// after the loop covers a cursor that an exception left open.
				currentCursor.close();
			}

			sukses = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentCursor != null) {
			currentCursor.close();
		}
		dbHelper.close();

		return sukses;
	}

	/**
	 * Returns the discount row for one invoice number, or an unfilled model when none matches.
	 * Every matching row is written into the same model, so if several rows shared the number, the
	 * last one's values would remain.
	 */
	public ModelCashDiscount getByInvno(String invoiceno) {
		ModelCashDiscount m = new ModelCashDiscount();
		try {
			dbHelper.openDb();

			currentCursor = dbHelper.selectRecordsRawQuery(
					"SELECT * FROM "+TABLE +" WHERE "+PK+" = ? ",
					new String[]{invoiceno});

			if (currentCursor.getCount() > 0) {
				currentCursor.moveToFirst();


                do {
                    m.setInvnumber(currentCursor.getString(currentCursor.getColumnIndex("INVNUMBER")));
                    m.setCdcustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
                    m.setInvdate(currentCursor.getString(currentCursor.getColumnIndex("INVDATE")));
                    m.setInvamount(currentCursor.getString(currentCursor.getColumnIndex("INVAMOUNT")));
                    m.setPaymethod(currentCursor.getString(currentCursor.getColumnIndex("PAYMETHOD")));
                    m.setBaseamount(currentCursor.getString(currentCursor.getColumnIndex("BASEAMOUNT")));
                    m.setAge1(currentCursor.getString(currentCursor.getColumnIndex("AGE1")));
                    m.setAge2(currentCursor.getString(currentCursor.getColumnIndex("AGE2")));
                    m.setAge3(currentCursor.getString(currentCursor.getColumnIndex("AGE3")));
                    m.setAge4(currentCursor.getString(currentCursor.getColumnIndex("AGE4")));
                    m.setAge5(currentCursor.getString(currentCursor.getColumnIndex("AGE5")));
                    m.setDisc1(currentCursor.getString(currentCursor.getColumnIndex("DISC1")));
                    m.setDisc2(currentCursor.getString(currentCursor.getColumnIndex("DISC2")));
                    m.setDisc3(currentCursor.getString(currentCursor.getColumnIndex("DISC3")));
                    m.setDisc4(currentCursor.getString(currentCursor.getColumnIndex("DISC4")));
                    m.setDisc5(currentCursor.getString(currentCursor.getColumnIndex("DISC5")));

				} while (currentCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (currentCursor != null) {
			currentCursor.close();
			dbHelper.close();
		}
		return m;
	}

	

	/**
	 * Returns every row, each in its own model; with no ORDER BY, the order is whatever SQLite
	 * yields.
	 */
	public Vector<ModelCashDiscount> getSemua() {

		Vector<ModelCashDiscount> v = new Vector<ModelCashDiscount>();

		try {
			dbHelper.openDb();

			currentCursor = dbHelper.selectRecordsRawQuery(
					"SELECT * FROM "+TABLE,
					null
					);

			if (currentCursor.getCount() > 0) {
				currentCursor.moveToFirst();

				do {

					ModelCashDiscount m = new ModelCashDiscount();
					m.setInvnumber(currentCursor.getString(currentCursor.getColumnIndex("INVNUMBER")));
					m.setCdcustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
					m.setInvdate(currentCursor.getString(currentCursor.getColumnIndex("INVDATE")));
					m.setInvamount(currentCursor.getString(currentCursor.getColumnIndex("INVAMOUNT")));
					m.setPaymethod(currentCursor.getString(currentCursor.getColumnIndex("PAYMETHOD")));
					m.setBaseamount(currentCursor.getString(currentCursor.getColumnIndex("BASEAMOUNT")));
					m.setAge1(currentCursor.getString(currentCursor.getColumnIndex("AGE1")));
					m.setAge2(currentCursor.getString(currentCursor.getColumnIndex("AGE2")));
					m.setAge3(currentCursor.getString(currentCursor.getColumnIndex("AGE3")));
					m.setAge4(currentCursor.getString(currentCursor.getColumnIndex("AGE4")));
					m.setAge5(currentCursor.getString(currentCursor.getColumnIndex("AGE5")));
					m.setDisc1(currentCursor.getString(currentCursor.getColumnIndex("DISC1")));
					m.setDisc2(currentCursor.getString(currentCursor.getColumnIndex("DISC2")));
					m.setDisc3(currentCursor.getString(currentCursor.getColumnIndex("DISC3")));
					m.setDisc4(currentCursor.getString(currentCursor.getColumnIndex("DISC4")));
					m.setDisc5(currentCursor.getString(currentCursor.getColumnIndex("DISC5")));

					v.addElement(m);
				} while (currentCursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentCursor != null) {
			currentCursor.close();
			dbHelper.close();
		}
		return v;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the getCount check only guards the read; 0 is
	 * returned when the query throws.
	 */
	public int getcount() {
		int q = 0;
		try {
			dbHelper.openDb();

			currentCursor = dbHelper.selectRecordsRawQuery(
					"SELECT COUNT(*) CNT FROM "+TABLE,
					null
					);
				
			if (currentCursor.getCount() > 0) {
				currentCursor.moveToFirst();
				q = currentCursor.getInt(currentCursor.getColumnIndex("CNT"));
		
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentCursor != null) {
			currentCursor.close();
			dbHelper.close();
		}
		return q;
	}

	/**
	 * Deletes every cash-discount row; openDb is outside the try, so a failure to open reaches the
	 * caller.
	 */
	public void cleardata() {
		dbHelper.openDb();
		try {
			dbHelper.removeAll(TABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}
}
