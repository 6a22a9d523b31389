/*
 * Lists MST_CN_DP_BT rows with PAYMENT_TYPE '3' or '4' and STATUS '0' as ModelBankTrfList objects,
 * adding the customer name from CUSTOMER. The method opens the database, reads every row into the
 * vector, then closes the cursor and the helper; after an exception it returns the rows collected
 * so far.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelBankTrfList;

import java.util.Vector;

public class DaoBankTrfList {
    private DbHelper dbHelper;
    private Cursor r;

    public DaoBankTrfList(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    public Vector<ModelBankTrfList> getBankTrfList() {
        // Starts empty rather than null, so callers get an empty vector when no row matches.
        Vector<ModelBankTrfList> vBankTrf = new Vector<ModelBankTrfList>();
        String query = "";

        try {
            dbHelper.openDb();

            // The LEFT JOIN keeps an entry whose CD_CUSTOMER has no CUSTOMER row, and
            // CUSTOMER_NAME is then read as null; DISTINCT merges rows that are equal in all five
            // selected columns, such as copies the join makes when CUSTOMER holds one code twice.
            query = "SELECT DISTINCT A.TRANS_DATE, A.CD_CUSTOMER, C.CUSTOMER_NAME, A.TRANS_NO, A.AMOUNT FROM MST_CN_DP_BT A " +
                    "LEFT JOIN CUSTOMER C ON C.CD_CUSTOMER=A.CD_CUSTOMER WHERE (A.PAYMENT_TYPE='3' OR A.PAYMENT_TYPE='4' ) AND A.STATUS='0'";

            r = dbHelper.selectRecordsRawQuery(query, null);
            int cursor = r.getCount();
            if (cursor != 0) {
                r.moveToFirst();

                do {
                    ModelBankTrfList model = new ModelBankTrfList();
                    model.setTanggal(r.getString(r.getColumnIndex("TRANS_DATE")));
                    model.setCustCode(r.getString(r.getColumnIndex("CD_CUSTOMER")));
                    model.setCustName(r.getString(r.getColumnIndex("CUSTOMER_NAME")));
                    model.setTrxNumber(r.getString(r.getColumnIndex("TRANS_NO")));
                    model.setAmount(r.getString(r.getColumnIndex("AMOUNT")));

                    vBankTrf.add(model);

                } while (r.moveToNext());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (r != null) {
            r.close();
        }
        dbHelper.close();

        return vBankTrf;
    }
}
