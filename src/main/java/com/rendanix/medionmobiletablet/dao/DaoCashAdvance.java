/*
 * Writes downloaded cash-advance records into CASH_ADVANCE, one insert per element, with the
 * salesman code and activity date taken from each model's key object.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelCashAdvance;

import java.util.Vector;

public class DaoCashAdvance {

    private DbHelper dbHelper;

    public DaoCashAdvance(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * There is no existence check, so each call adds rows. Returns true only when every element
     * was inserted; any exception is printed and gives false.
     */
    public boolean insert(Vector<ModelCashAdvance> v) {
        boolean sukses = false;

        try {
            dbHelper.openDb();

            ContentValues column;
            for (ModelCashAdvance m : v) {
                column = new ContentValues();
                column.put("CD_SALESMAN", m.getModelPK().getCdSalesman());
                column.put("DATE_ACT", m.getModelPK().getDateAct());
                column.put("BEGIN_BALANCE", m.getBeginBalance());
                column.put("END_BALANCE", m.getEndBalance());
                column.put("DATE_UPDATE", m.getDateUpdate());
                column.put("TIME_LAST_UPDATE", m.getTimeUpdate());
                column.put("USER_UPDATE", m.getUserUpdate());

                dbHelper.insertRecords("CASH_ADVANCE", column);
            }
            sukses = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return sukses;
    }
}
