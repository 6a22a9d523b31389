/*
 * Keeps per-customer amounts by CATEGORY3 in the local MST_OMZET_CATEGORY table. insert upserts
 * each model on its composite key, which is read from the model's PK object. getOmzetCategory
 * reads back the category and amount pairs for one salesman, customer and branch. removeAll
 * empties the table. The methods share one cursor field and each opens and closes dbHelper on its
 * own.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelOmzetCategory;

import java.util.Vector;

public class DaoOmzetCategory {

    private DbHelper dbHelper;
    /**
     * Shared by insert and getOmzetCategory; insert closes whatever it holds before it assigns a
     * new select result.
     */
    private Cursor cursor;
    public DaoOmzetCategory(Context ctx){
        this.dbHelper = DbHelper.getDBAdapterInstance(ctx);
    }

    public boolean insert (Vector<ModelOmzetCategory> modelOmzetCategioryVectro){
        boolean isSucces = true;
        try {
            dbHelper.openDb();
            for (ModelOmzetCategory model : modelOmzetCategioryVectro){
                ContentValues column = new ContentValues();
                column.put("CD_CUSTOMER", model.getTrnMOmzetCategoryPK().getCdCustomer());
                column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
                column.put("DATE_LAST_UPDATE", model.getDateUpdate());
                column.put("CD_BRANCH", model.getTrnMOmzetCategoryPK().getCdBranch());
                column.put("CATEGORY3", model.getTrnMOmzetCategoryPK().getCategory3());
                column.put("CD_SALESMAN", model.getTrnMOmzetCategoryPK().getCdSalesman());
                column.put("AMOUNT", model.getAmount());
                column.put("USER_UPDATE", model.getUserUpdate());
                String TABLE = "MST_OMZET_CATEGORY";
                // Closes the cursor left from the previous loop pass, or from an earlier call, so
                // that only one select cursor is open at a time.
                if(cursor!=null) cursor.close();
                cursor = dbHelper.selectRecords(TABLE, null, "CD_BRANCH = ? AND CD_SALESMAN=? AND CD_CUSTOMER=? AND CATEGORY3=?",
                                                new String[] { model.getTrnMOmzetCategoryPK().getCdBranch(),
                        										model.getTrnMOmzetCategoryPK().getCdSalesman(),
                                                                model.getTrnMOmzetCategoryPK().getCdCustomer(),
                                                                model.getTrnMOmzetCategoryPK().getCategory3()}, null, null, null);
                // Branch, salesman, customer and CATEGORY3 together form the key. A match is
                // overwritten in full with the new values; otherwise a new row is inserted.
                if(cursor.getCount() > 0){
                    dbHelper.updateRecords(TABLE, column, "CD_BRANCH = ? AND CD_SALESMAN=? AND CD_CUSTOMER=? AND CATEGORY3=?",
                                                          new String[] { model.getTrnMOmzetCategoryPK().getCdBranch(),
                                                        		  		 model.getTrnMOmzetCategoryPK().getCdSalesman(),
                                                        		  		 model.getTrnMOmzetCategoryPK().getCdCustomer(),
                                                        		         model.getTrnMOmzetCategoryPK().getCategory3()});
                }else{
                    dbHelper.insertRecords(TABLE, column);
                }
            }
            isSucces = true;
        } catch (Exception e) {
            // Any exception during the loop makes the result false. Models handled before the
            // failure are not revisited.
            isSucces = false;
            e.printStackTrace();
        }
        if(cursor!=null) cursor.close();
        dbHelper.close();
        return isSucces;
    }

    /**
     * Arguments bind in order to CD_SALESMAN, CD_CUSTOMER and CD_BRANCH. Only CATEGORY3 and AMOUNT
     * are filled in each model. The method returns null, not an empty vector, when nothing matches
     * or the query throws, so callers must check for null.
     */
    public Vector<ModelOmzetCategory> getOmzetCategory(String custSales, String cdCust, String cdBranch){
        Vector<ModelOmzetCategory> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select CATEGORY3, AMOUNT from MST_OMZET_CATEGORY where " +
                                                    "CD_SALESMAN = ?" +
                                                    " AND CD_CUSTOMER=?" +
                                                    " AND CD_BRANCH=?"
                                                    , new String[] { custSales, cdCust, cdBranch });
            int size = cursor.getCount();
            if(size != 0){
                vector = new Vector<ModelOmzetCategory>();
                cursor.moveToFirst();
                do {
                    ModelOmzetCategory model = new ModelOmzetCategory();
                    model.setCategory3(cursor.getString(cursor.getColumnIndex("CATEGORY3")));
                    model.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(cursor != null) cursor.close();
        dbHelper.close();
        return vector;
    }

    public void removeAll() {
        try {
            dbHelper.openDb();
            dbHelper.removeAll("MST_OMZET_CATEGORY");
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the database even when removeAll throws.
            dbHelper.close();
        }
    }
}
