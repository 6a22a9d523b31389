/*
 * Reads and writes the local approval tables through a shared DbHelper: headers, one detail per
 * document and the document's items. A header whose STATUS is null counts as pending; the two list
 * queries return only those, joined to details for branch and customer, and changeStatus writes a
 * STATUS that takes a header out of both lists. The write methods upsert: they look the key up,
 * update a matching row or insert a new one. Every method opens the database first and closes it
 * before returning, reusing the one cursor field; exceptions are printed and turned into empty,
 * null or false results.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesVector;
import com.rendanix.medionmobiletablet.model.ModelApprovDetailGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovHeaderGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApproval;
import com.rendanix.medionmobiletablet.model.ModelApprovalHeader;
import com.rendanix.medionmobiletablet.model.ModelApprovalItem;

import java.util.Vector;

public class DaoApproval {
    private DbHelper dbHelper;
    /**
     * Holds whichever cursor the latest method opened; every method reassigns and closes it, so
     * calls on one instance must not overlap.
     */
    private Cursor cursor;
    private final String TABLE_HEADER = "APPROVAL_HEADER";
    private final String TABLE_DETAIL = "APPROVAL_DETAIL";
    /**
     * Key column shared by header and detail; both joins match on it and the header and detail
     * upserts look rows up by it.
     */
    private final String PRIMARY_KEY = "APPROVED_ID";
    private final String TABLE_ITEM = "APPROVAL_ITEM";

    public DaoApproval(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Lists pending headers, one row per header-detail match; a header with no detail still
     * appears, with null branch and customer fields, because of the LEFT JOIN. Rows are sorted by
     * branch, then customer name.
     */
    public Vector<ModelApprovalHeader> getApprovalHeader() {
        Vector<ModelApprovalHeader> vAppr = new Vector<>();
        ModelApprovalHeader appr;

        try {
            dbHelper.openDb();
            String sqlQuery = "SELECT H.*," +
                    "D.BRANCH, D.CD_CUSTOMER, CUSTOMER_NAME " +
                    "FROM " + TABLE_HEADER + " H " +
                    "LEFT JOIN " + TABLE_DETAIL + " D ON D." + PRIMARY_KEY + "=H." + PRIMARY_KEY + " " +
                    "where H.STATUS IS NULL " +
                    "ORDER BY D.BRANCH, D.CUSTOMER_NAME";
            // No placeholders in this query, so no arguments are bound.
            cursor = dbHelper.selectRecordsRawQuery(sqlQuery, null);
            // An empty result skips the loop, so the caller gets an empty vector rather than null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    appr = new ModelApprovalHeader(
                            cursor.getString(cursor.getColumnIndex("STATUS")),
                            cursor.getString(cursor.getColumnIndex("APPROVAL_ID")),
                            cursor.getString(cursor.getColumnIndex(PRIMARY_KEY)),
                            cursor.getString(cursor.getColumnIndex("USER_REQUEST_NAME")),
                            cursor.getString(cursor.getColumnIndex("BRANCH")),
                            cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")),
                            cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME"))
                    );
                    vAppr.addElement(appr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the rows collected before the exception are still returned.
            e.printStackTrace();
        }
        // Kept outside the try so the cursor is released on both the normal and the failing path,
        // before the database itself is closed.
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vAppr;
    }

    /**
     * Same pending list narrowed by a search term: exact match on BRANCH, substring match on
     * customer code or name. A null keyword throws at the upper-casing step, which sits outside
     * the try, so the exception reaches the caller.
     */
    public Vector<ModelApprovalHeader> getApprovalHeader(String keyword) {
        Vector<ModelApprovalHeader> vAppr = new Vector<>();
        ModelApprovalHeader appr;
        // Upper-cased and trimmed once: " ab1 " becomes "AB1" and is bound as "AB1", "%AB1%",
        // "%AB1%". SQLite's = compares case-sensitively, so the BRANCH test only hits branches
        // stored in upper case, while LIKE ignores ASCII case.
        String keyData = keyword.toUpperCase().trim();

        try {
            dbHelper.openDb();
            // the keyword is bound as query arguments instead of being concatenated into the SQL
            String sqlQuery = "SELECT H.*," +
                    "D.BRANCH, D.CD_CUSTOMER, D.CUSTOMER_NAME " +
                    "FROM " + TABLE_HEADER + " H " +
                    "LEFT JOIN " + TABLE_DETAIL + " D ON D." + PRIMARY_KEY + "=H." + PRIMARY_KEY + " " +
                    "where H.STATUS IS NULL " +
                    "AND (" +
                    "    D.BRANCH=? " +
                    "    OR D.CD_CUSTOMER LIKE ? " +
                    "    OR D.CUSTOMER_NAME LIKE ? " +
                    "    ) " +
                    "ORDER BY D.BRANCH, D.CUSTOMER_NAME";
            keyword.trim();
            cursor = dbHelper.selectRecordsRawQuery(sqlQuery,
                    new String[]{keyData, "%" + keyData + "%", "%" + keyData + "%"});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    appr = new ModelApprovalHeader(
                            cursor.getString(cursor.getColumnIndex("STATUS")),
                            cursor.getString(cursor.getColumnIndex("APPROVAL_ID")),
                            cursor.getString(cursor.getColumnIndex(PRIMARY_KEY)),
                            cursor.getString(cursor.getColumnIndex("USER_REQUEST_NAME")),
                            cursor.getString(cursor.getColumnIndex("BRANCH")),
                            cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")),
                            cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME"))
                    );
                    vAppr.addElement(appr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vAppr;
    }

    /**
     * Returns the detail for one APPROVED_ID together with the header's remark and PO fields. If
     * several rows match, each pass overwrites appr, so the last row wins; it stays null when
     * nothing matches or the query fails.
     */
    public ModelApproval getApprovalDetail(String docNo) {
        ModelApproval appr = null;

        try {
            dbHelper.openDb();

            String sqlQuery = "SELECT D.*, H.REMARK, H.PO_NUMBER, H.PO_DATE " +
                    "FROM " + TABLE_DETAIL + " D " +
                    "LEFT JOIN " + TABLE_HEADER + " H ON H." + PRIMARY_KEY + "=D." + PRIMARY_KEY + " " +
                    "where D." + PRIMARY_KEY + " = ?";
            // The document number is bound to the placeholder rather than spliced into the SQL.
            cursor = dbHelper.selectRecordsRawQuery(sqlQuery, new String[]{String.valueOf(docNo)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    appr = new ModelApproval(
                            cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")),
                            cursor.getString(cursor.getColumnIndex("DOC_DATE")),
                            cursor.getString(cursor.getColumnIndex(PRIMARY_KEY)),
                            cursor.getString(cursor.getColumnIndex("APPROVAL_ID")),
                            cursor.getString(cursor.getColumnIndex("NOTES")),
                            cursor.getString(cursor.getColumnIndex("USER_REQUEST_NAME")),
                            cursor.getString(cursor.getColumnIndex("REMARK")),
                            cursor.getString(cursor.getColumnIndex("PO_NUMBER")),
                            cursor.getString(cursor.getColumnIndex("PO_DATE"))
                    );
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return appr;
    }

    /**
     * Loads every item whose SO_NUMBER equals docNo. All values, quantities, prices and amounts
     * included, are read as strings; no match gives an empty vector.
     */
    public Vector<ModelApprovalItem> getAppovalItem(String docNo) {
        Vector<ModelApprovalItem> vector = new Vector<ModelApprovalItem>();
        try {
            dbHelper.openDb();
            String sqlQuery = "select * from " + TABLE_ITEM + " where SO_NUMBER = ?";
            cursor = dbHelper.selectRecordsRawQuery(sqlQuery, new String[]{String.valueOf(docNo)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    new ModelApprovalItem();
                    ModelApprovalItem model = new ModelApprovalItem();
                    model.setSonumber(cursor.getString(cursor.getColumnIndex("SO_NUMBER")));
                    model.setCdproduct(cursor.getString(cursor.getColumnIndex("CD_PRODUCT")));
                    model.setCdean(cursor.getString(cursor.getColumnIndex("CD_EAN")));
                    model.setQtyorder(cursor.getString(cursor.getColumnIndex("QTY_ORDER")));
                    model.setUnitprice(cursor.getString(cursor.getColumnIndex("UNIT_PRICE")));
                    model.setLinedisc(cursor.getString(cursor.getColumnIndex("LINE_DISCOUNT")));
                    model.setOrderdisc(cursor.getString(cursor.getColumnIndex("ORDER_DISCOUNT")));
                    model.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
                    vector.addElement(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Sets STATUS on the header with the given APPROVED_ID. Any non-null action makes it leave
     * both pending lists, and a null action brings it back. An unknown id updates no row.
     */
    public void changeStatus(String action, String approvedId) {
        try {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("STATUS", action);
            dbHelper.updateRecords(TABLE_HEADER, cv, PRIMARY_KEY + " = ?", new String[]{approvedId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Upserts each header by APPROVED_ID, which is taken from the model's so number. Returns true
     * only when the whole loop finishes without an exception; an empty vector returns true without
     * writing anything.
     */
    public boolean insertHeader(Vector<ModelApprovHeaderGetAndPost> headerVector) {
        boolean isSucces = false;
        try {
            dbHelper.openDb();
            for (ModelApprovHeaderGetAndPost model : headerVector) {
                ContentValues column = new ContentValues();
                column.put(PRIMARY_KEY, model.getSoNumber());
                column.put("APPROVAL_ID", model.getCdSalesAsal());
                column.put("STATUS", model.getStatus());
                column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
                column.put("DATE_LAST_UPDATE", model.getDateUpdate());
                column.put("USER_REQUEST", model.getCdUserRequest());
                column.put("USER_REQUEST_NAME", model.getUserRequestName());
                column.put("REMARK", model.getRemark());
                column.put("PO_NUMBER", model.getPonumber());
                column.put("PO_DATE", model.getPodate());
                // The lookup decides between update and insert, so a header sent again replaces
                // its row instead of adding a second row with the same key.
                cursor = dbHelper.selectRecords(TABLE_HEADER, null, PRIMARY_KEY + " = ?", new String[]{model.getSoNumber()}, null, null, null);
                if (cursor.getCount() > 0) {
                    dbHelper.updateRecords(TABLE_HEADER, column, PRIMARY_KEY + " = ?", new String[]{model.getSoNumber()});
                } else {
                    dbHelper.insertRecords(TABLE_HEADER, column);
                }
                // Closed on each pass because the next pass overwrites the field; the close after
                // the catch handles a cursor left open when an exception breaks the loop.
                cursor.close();
            }
            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return isSucces;
    }

    public boolean insertDetail(Vector<ModelApprovDetailGetAndPost> vector) {
        // Hands the loop over the vector to DbHelper.insertVector, passing the shared cursor, the
        // detail table and the APPROVED_ID = ? clause; this callback only maps element j to
        // columns.
        return dbHelper.insertVector(dbHelper, cursor, TABLE_DETAIL, PRIMARY_KEY + " = ?", vector, new DBInterfaceContentValuesVector() {
            @Override
            public Object[] onPuttingValues(ContentValues column, int j, Vector vData) {
                ModelApprovDetailGetAndPost model = (ModelApprovDetailGetAndPost) vData.elementAt(j);
                column.put(PRIMARY_KEY, model.getSoNumber());
                column.put("APPROVAL_ID", model.getCdSalesAsal());
                column.put("DOC_DATE", model.getSoDate());
                column.put("CUSTOMER_NAME", model.getCustomerName());
                column.put("NOTES", model.getNotes());
                column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
                column.put("DATE_LAST_UPDATE", model.getDateUpdate());
                column.put("USER_REQUEST_NAME", model.getUserRequestName());
                column.put("CD_USER_REQUEST", model.getCdUserRequest());
                // Returns the filled values paired with the argument for the APPROVED_ID = ?
                // clause, both built from the model's so number. BRANCH and CD_CUSTOMER are not
                // set here, unlike in the single-model overload.
                return new Object[]{column, new String[]{model.getSoNumber()}};
            }
        });
    }

    /**
     * Upserts items keyed by the pair SO_NUMBER and CD_PRODUCT, so through this path a document
     * holds at most one row per product. Two entries for the same product on one document leave
     * the second entry's values.
     */
    public boolean insertItem(Vector<ModelApprovalItem> vector) {
        boolean isSucces = false;
        try {
            dbHelper.openDb();
            for (ModelApprovalItem model : vector) {
                ContentValues column = new ContentValues();
                column.put("SO_NUMBER", model.getSonumber());
                column.put("CD_PRODUCT", model.getCdproduct());
                column.put("CD_EAN", model.getCdean());
                column.put("QTY_ORDER", model.getQtyorder());
                column.put("UNIT_PRICE", model.getUnitprice());
                column.put("LINE_DISCOUNT", model.getLinedisc());
                column.put("ORDER_DISCOUNT", model.getOrderdisc());
                column.put("AMOUNT", model.getAmount());
                // Both key parts must match; the same product on another document is a separate
                // row.
                cursor = dbHelper.selectRecords(TABLE_ITEM, null, "SO_NUMBER = ? AND CD_PRODUCT = ?", new String[]{model.getSonumber(), model.getCdproduct()}, null, null, null);
                if (cursor.getCount() > 0) {
                    dbHelper.updateRecords(TABLE_ITEM, column, "SO_NUMBER = ? AND CD_PRODUCT = ?", new String[]{model.getSonumber(), model.getCdproduct()});
                } else {
                    dbHelper.insertRecords(TABLE_ITEM, column);
                }
                cursor.close();
            }
            // Reached only if every item in the vector was written or updated without an
            // exception.
            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return isSucces;
    }

    /**
     * Upserts one detail by APPROVED_ID, also writing BRANCH and CD_CUSTOMER, which the keyword
     * search filters on and both list queries sort by.
     */
    public boolean insertDetail(ModelApprovDetailGetAndPost model) {
        boolean isSucces = false;
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put(PRIMARY_KEY, model.getSoNumber());
            column.put("APPROVAL_ID", model.getCdSalesAsal());
            column.put("DOC_DATE", model.getSoDate());
            column.put("CUSTOMER_NAME", model.getCustomerName());
            column.put("NOTES", model.getNotes());
            column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
            column.put("DATE_LAST_UPDATE", model.getDateUpdate());
            column.put("USER_REQUEST_NAME", model.getUserRequestName());
            column.put("CD_USER_REQUEST", model.getCdUserRequest());
            column.put("BRANCH", model.getBranch());
            column.put("CD_CUSTOMER", model.getCdcustomer());

            // The cursor is not closed inside the try; the null check after the catch closes it on
            // both paths.
            cursor = dbHelper.selectRecords(TABLE_DETAIL, null, PRIMARY_KEY + " = ?", new String[]{model.getSoNumber()}, null, null, null);
            if (cursor.getCount() > 0) {
                dbHelper.updateRecords(TABLE_DETAIL, column, PRIMARY_KEY + " = ?", new String[]{model.getSoNumber()});
            } else {
                dbHelper.insertRecords(TABLE_DETAIL, column);
            }
            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return isSucces;
    }

    /**
     * Replaces the notes of the detail with the given APPROVED_ID and stamps the row with the
     * current time and date from Utility. An unknown id changes nothing, and the method gives no
     * result either way.
     */
    public void updateDetail(String notes, String soNumber) {
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("NOTES", notes);
            column.put("TIME_LAST_UPDATE", Utility.getTime());
            column.put("DATE_LAST_UPDATE", Utility.getTodayDate());
            dbHelper.updateRecords(TABLE_DETAIL, column, PRIMARY_KEY + "=?", new String[]{soNumber});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
