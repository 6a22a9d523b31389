/*
 * Keeps three local tables up to date and reads them back: premix headers keyed by premix code and
 * branch, sales channels keyed by channel code, and per-customer target rows grouped by premix.
 * Each write method walks a Vector of models and upserts each one by looking up its key, then
 * updating a matching row or inserting a new one; it returns true only if the whole loop finishes
 * without an exception. Each read method runs a raw query, copies every column of each row as a
 * string into a new model and returns a Vector, which is empty when nothing matches or the query
 * fails. Every method opens the helper first and closes its cursor and the helper before
 * returning, so the methods can be called in any order.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKejarTarget;
import com.rendanix.medionmobiletablet.model.ModelPremix;
import com.rendanix.medionmobiletablet.model.ModelSalesChannel;

import java.util.Vector;

public class DaoKejarTarget {

	/**
	 * Obtained once in the constructor; each public method opens it at the start and closes it
	 * before returning.
	 */
	private DbHelper dbHelper;

	private String PREMIX_TABLE = "MST_PREMIX";
	private String SLS_CHANNEL_TABLE = "MST_SALES_CHANNEL";
	private String KEJAR_TARGET_TABLE = "KEJAR_TARGET_REPORT";

	public DaoKejarTarget(Context c) {
		dbHelper = DbHelper.getDBAdapterInstance(c);
	}

	// INSERT DATA
	public boolean insertPremix(Vector<ModelPremix> vp) {
		// Stays false if any row throws, but rows already written by earlier iterations stay
		// written because this method starts no transaction.
		boolean isSuccess = false;
		Cursor c = null;
		try {
			dbHelper.openDb();
			for (ModelPremix model : vp) {
				ContentValues cv = new ContentValues();
				cv.put("CD_PREMIX", model.getCdPremix());
				cv.put("DESCRIPTION", model.getDescription());
				cv.put("CD_BRANCH", model.getCdBranch());
				cv.put("DATE_END", model.getDateEnd());
				// Closes the previous row's lookup cursor before it is replaced, so only one
				// lookup cursor is open at a time.
				if (c != null)
					c.close();
				// The key is the pair of premix code and branch, e.g. premix "P1" for branch "B2"
				// updates an existing P1/B2 row but inserts a separate row for P1/B3.
				c = dbHelper.selectRecords(PREMIX_TABLE, null, "CD_PREMIX=? AND CD_BRANCH=?",
						new String[] { model.getCdPremix(), model.getCdBranch() }, null, null, null);
				if (c.getCount() > 0)
					dbHelper.updateRecords(PREMIX_TABLE, cv, "CD_PREMIX=? AND CD_BRANCH=?",
							new String[] { model.getCdPremix(), model.getCdBranch() });
				else
					dbHelper.insertRecords(PREMIX_TABLE, cv);
			}
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The loop leaves the last lookup cursor open, so it is closed here whether the loop
		// finished or threw.
		if (c != null)
			c.close();
		dbHelper.close();
		return isSuccess;
	}

	public boolean insertSalesChannel(Vector<ModelSalesChannel> vsl) {
		boolean isSuccess = false;
		Cursor c = null;
		try {
			dbHelper.openDb();
			for (ModelSalesChannel model : vsl) {
				ContentValues cv = new ContentValues();
				cv.put("CD_SALES_CHANNEL", model.getCdSalesChannel());
				cv.put("SALES_CHANNEL_NAME", model.getSalesChannelName());
				if (c != null)
					c.close();
				// The channel code alone is the key, so two entries in the Vector with the same
				// code leave one row holding the later entry's name.
				c = dbHelper.selectRecords(SLS_CHANNEL_TABLE, null, "CD_SALES_CHANNEL=?",
						new String[] { model.getCdSalesChannel() }, null, null, null);
				if (c.getCount() > 0)
					dbHelper.updateRecords(SLS_CHANNEL_TABLE, cv, "CD_SALES_CHANNEL=?",
							new String[] { model.getCdSalesChannel() });
				else
					dbHelper.insertRecords(SLS_CHANNEL_TABLE, cv);
			}
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return isSuccess;
	}

	public boolean insertKejarTarget(Vector<ModelKejarTarget> vkt, String premix) {
		boolean isSuccess = false;
		Cursor c = null;
		try {
			dbHelper.openDb();
			// Deletes every stored row for the premix argument before the loop, so customers
			// absent from the new Vector disappear; the rows written afterwards use each model's
			// own CD_PREMIX, not this argument.
			dbHelper.deleteRecord(KEJAR_TARGET_TABLE, "CD_PREMIX=?", new String[] { premix });
			for (ModelKejarTarget model : vkt) {
				ContentValues cv = new ContentValues();
				cv.put("CD_PREMIX", model.getCdPremix());
				cv.put("CD_CUSTOMER", model.getCdCustomer());
				cv.put("CUSTOMER_NAME", model.getCustomerName());
				cv.put("TARGET_OMSET", model.getTargetOmset());
				cv.put("TARGET_HADIAH", model.getTargetHadiah());
				cv.put("OMSET", model.getOmset());
				cv.put("PCP", model.getPcp());
				if (c != null)
					c.close();
				// After the delete this lookup only finds rows written earlier in this same loop
				// or rows under another premix code, e.g. two models for customer C1 under the
				// deleted premix leave one row with the second model's values.
				c = dbHelper.selectRecords(KEJAR_TARGET_TABLE, null, "CD_PREMIX=? AND CD_CUSTOMER=?",
						new String[] { model.getCdPremix(), model.getCdCustomer() }, null, null, null);
				if (c.getCount() > 0)
					dbHelper.updateRecords(KEJAR_TARGET_TABLE, cv, "CD_PREMIX=? AND CD_CUSTOMER=?",
							new String[] { model.getCdPremix(), model.getCdCustomer() });
				else
					dbHelper.insertRecords(KEJAR_TARGET_TABLE, cv);
			}
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return isSuccess;
	}

	// FETCH DATA
	public Vector<ModelPremix> getPremix() {
		Vector<ModelPremix> v = new Vector<ModelPremix>();
		Cursor c = null;
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM " + PREMIX_TABLE + " WHERE CD_BRANCH = ?";
			// Only premixes for the active branch are returned; rows stored for other branches
			// stay in the table.
			c = dbHelper.selectRecordsRawQuery(query, new String[] { String.valueOf(Utility.getActiveBranchId()) });
			int count = c.getCount();
			// The do-while reads a row before moving, so it runs only when the result is not
			// empty.
			if (count != 0) {
				c.moveToFirst();
				do {
					ModelPremix model = new ModelPremix();
					model.setCdPremix(c.getString(c.getColumnIndex("CD_PREMIX")));
					model.setDescription(c.getString(c.getColumnIndex("DESCRIPTION")));
					model.setCdBranch(c.getString(c.getColumnIndex("CD_BRANCH")));
					model.setDateEnd(c.getString(c.getColumnIndex("DATE_END")));
					v.add(model);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return v;
	}

	public Vector<ModelSalesChannel> getSalesChannel() {
		Vector<ModelSalesChannel> v = new Vector<ModelSalesChannel>();
		Cursor c = null;
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM " + SLS_CHANNEL_TABLE;
			c = dbHelper.selectRecordsRawQuery(query, null);
			int count = c.getCount();
			if (count != 0) {
				c.moveToFirst();
				do {
					ModelSalesChannel model = new ModelSalesChannel();
					model.setCdSalesChannel(c.getString(c.getColumnIndex("CD_SALES_CHANNEL")));
					model.setSalesChannelName(c.getString(c.getColumnIndex("SALES_CHANNEL_NAME")));
					v.add(model);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return v;
	}

	public Vector<ModelKejarTarget> getKejarTarget(String premix) {
		Vector<ModelKejarTarget> v = new Vector<ModelKejarTarget>();
		Cursor c = null;
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM " + KEJAR_TARGET_TABLE + " WHERE CD_PREMIX = ?";
			// String.valueOf turns a null argument into the text "null", which is then used as the
			// premix code to match.
			c = dbHelper.selectRecordsRawQuery(query, new String[] { String.valueOf(premix) });
			int count = c.getCount();
			if (count != 0) {
				c.moveToFirst();
				do {
					ModelKejarTarget model = new ModelKejarTarget();
					model.setCdPremix(c.getString(c.getColumnIndex("CD_PREMIX")));
					model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
					model.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
					// Target and omset values are read back as strings, whatever type was used
					// when they were written.
					model.setTargetOmset(c.getString(c.getColumnIndex("TARGET_OMSET")));
					model.setTargetHadiah(c.getString(c.getColumnIndex("TARGET_HADIAH")));
					model.setOmset(c.getString(c.getColumnIndex("OMSET")));
					model.setPcp(c.getString(c.getColumnIndex("PCP")));
					v.add(model);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		dbHelper.close();
		return v;
	}
}
