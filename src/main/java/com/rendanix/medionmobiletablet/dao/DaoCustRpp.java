/*
 * Reads the RPP and TRKH_BELI values stored for one customer in CUST_RPP and returns them as a
 * vector, or null when the customer has none.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelCustRpp;

import java.util.Vector;

public class DaoCustRpp {

	private DbHelper dbHelper;
	private Cursor result;

	public DaoCustRpp(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	public Vector<ModelCustRpp> getRpp(String qCustCode) {
		Vector<ModelCustRpp> vModelCustRpp = null;

		try {
			dbHelper.openDb();
			result = dbHelper
					.selectRecordsRawQuery(
							"select RPP, TRKH_BELI from CUST_RPP "
									+ "where CUST_ID = ?",
							new String[] { qCustCode });
			// Every matching row is kept in cursor order; a failed query also ends in null, after
			// the cursor and helper are closed.
			int recordNum = result.getCount();
			if (recordNum != 0) {
				vModelCustRpp = new Vector<ModelCustRpp>();
				result.moveToFirst();
				do {
					vModelCustRpp.addElement(new ModelCustRpp(result
							.getString(result.getColumnIndex("RPP")), result
							.getString(result.getColumnIndex("TRKH_BELI"))));
				} while (result.moveToNext());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (result != null)
			result.close();
		dbHelper.close();
		return vModelCustRpp;
	}
	
}
