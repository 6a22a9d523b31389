/*
 * Stores and reads CUSTOMER_BRANCH rows linking a customer to a branch, a salesman and an assigned
 * branch. insertCustBranch adds only rows whose CD_CUSTBRANCH is new, while getCustBranch returns
 * a list that begins with an entry built from the active branch and user and continues with the
 * stored rows for that customer.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustBranch;

import java.util.Vector;

public class DaoCustBranch {
	private DbHelper dbHelper;
	private Cursor result;
	
	public DaoCustBranch(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	/**
	 * Insert-only: a row whose CD_CUSTBRANCH already exists keeps its stored columns. Returns true
	 * when the loop completes without an exception, including for an empty vector.
	 */
	public boolean insertCustBranch(Vector<ModelCustBranch> CustBranchVector){
		boolean isSucces = false;
		String TABLE = "";
		Cursor cursor = null;
		try {
			dbHelper.openDb();
			for(ModelCustBranch model :CustBranchVector){
				ContentValues column = new ContentValues();
				column.put("CD_CUSTBRANCH", model.getCdCustbranch());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("CD_SALESMAN", model.getCdsalesman());
				column.put("CD_BRANCH", model.getCdbranch());
				column.put("CD_BRANCH_ASSIGN", model.getCdbranchassign());
				TABLE = "CUSTOMER_BRANCH";
				// Closing the previous element's cursor before the next query keeps at most one
				// open; the last is closed after the catch.
				if(cursor!=null) cursor.close();
				cursor = dbHelper.selectRecords(TABLE, null, "CD_CUSTBRANCH=?", 
						new String[]{
						model.getCdCustbranch()
					}, null, null, null);
				if(cursor.getCount()==0)
					dbHelper.insertRecords(TABLE, column);
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!=null) cursor.close();
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Never returns null: on failure it returns whatever entries were added before the exception.
	 */
	public Vector<ModelCustBranch> getCustBranch(String cdCustomer) {
		Vector<ModelCustBranch> vModelCustBranch = new Vector<ModelCustBranch>();
		try {
			vModelCustBranch = new Vector<ModelCustBranch>();
			// Built rather than read: for customer "C01" and active branch "B2" its CD_CUSTBRANCH
			// is "C01B2", its branch and assigned branch are "B2", and its salesman is the active
			// user; a stored row with the same key appears again after it.
			vModelCustBranch.addElement(new ModelCustBranch(
					cdCustomer + Utility.getActiveBranchId(),
					cdCustomer,
					Utility.getActiveBranchId(),
					Utility.getActiveUserId(),
					Utility.getActiveBranchId()));

			dbHelper.openDb();

			// Stored rows follow the built entry, ordered by CD_BRANCH_ASSIGN.
			result = dbHelper.selectRecordsRawQuery("SELECT * FROM CUSTOMER_BRANCH " +
					"WHERE CD_CUSTOMER=? " +
					"ORDER BY CD_BRANCH_ASSIGN",
					new String[] { cdCustomer });
			int recordNum = result.getCount();
			if (recordNum != 0) {
				result.moveToFirst();

				do {
					ModelCustBranch tempModelCustBranch = new ModelCustBranch(
							result.getString(result
									.getColumnIndex("CD_CUSTBRANCH")),
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CD_BRANCH")),
							result.getString(result
									.getColumnIndex("CD_SALESMAN")),
							result.getString(result
									.getColumnIndex("CD_BRANCH_ASSIGN")));

					vModelCustBranch.addElement(tempModelCustBranch);
				} while (result.moveToNext());

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (result != null) {
			result.close();
		}

		dbHelper.close();

		return vModelCustBranch;
	}
	
}
