/*
 * Stores and reads BERITA_HARIAN rows as ModelBeritaHarian, along with a stored image path for
 * each row. insertBerita passes the filling of each row's columns to DbHelper.insertVector through
 * a callback, while insertBerita2 does its own select-then-update-or-insert keyed on CODE.
 * checkImg and updateImgPath share the image path through Utility: checkImg copies a stored
 * IMG_PATH into Utility, and updateImgPath writes whatever path Utility holds into a row, so that
 * path must be set before updateImgPath is called.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesVector;
import com.rendanix.medionmobiletablet.model.ModelBeritaHarian;

import java.util.Vector;

public class DaoBerita {

    private static final String TABLE = "BERITA_HARIAN";
    /**
     * Used by insertBerita2 for its existence checks and passed to insertVector; it is separate
     * from r, which the read methods use.
     */
    private Cursor cursor;
    private DbHelper dbHelper;
    private Cursor r;

    public DaoBerita(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Returns all rows, or null rather than an empty vector when the table is empty or the query
     * throws before the first row is read.
     */
    public Vector<ModelBeritaHarian> getNews() {
        Vector<ModelBeritaHarian> vHeader = null;

        try {
            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery("select * from BERITA_HARIAN", null);

            int cursor = r.getCount();
            if (cursor != 0) {

                vHeader = new Vector<ModelBeritaHarian>();
                r.moveToFirst();
                do {
                    vHeader.addElement(new ModelBeritaHarian(r.getString(r.getColumnIndex("CODE")),
                            r.getString(r.getColumnIndex("CONTENT")),
                            r.getString(r.getColumnIndex("TITLE")),
                            r.getString(r.getColumnIndex("IMG_URL")),
                            r.getString(r.getColumnIndex("NEWS_DATE"))));

                } while (r.moveToNext());

            }

            r.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dbHelper != null) {
            if (r != null) {
                r.close();
            }
            dbHelper.close();
        }

        return vHeader;
    }

    public boolean insertBerita(Vector<ModelBeritaHarian> vData) {
        boolean result = false;

        // The callback fills column for element i and returns it with the arguments for the 'CODE
        // = ?' clause, which here are that element's own code.
        result = dbHelper.insertVector(dbHelper, cursor, "BERITA_HARIAN", "CODE = ?", vData, new DBInterfaceContentValuesVector() {
            @Override
            public Object[] onPuttingValues(ContentValues column, int i, Vector vData) {
                ModelBeritaHarian model = (ModelBeritaHarian) vData.elementAt(i);

                column.put("CODE", model.getCode());
                column.put("NEWS_DATE", model.getNewsDate());
                column.put("TITLE", model.getTitle());
                column.put("CONTENT", model.getContent());
                column.put("IMG_URL", model.getImgUrl());
                column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
                column.put("DATE_LAST_UPDATE", model.getDateUpdate());

                return new Object[]{column, new String[]{model.getCode()}};
            }
        });

        return result;
    }

    /**
     * Returns true only when every element was written; an empty vector also gives true, and an
     * exception stops the loop at the failing element and gives false.
     */
    public boolean insertBerita2(Vector<ModelBeritaHarian> beritaHarianVector) {
        boolean isSucces = false;
        try {
            dbHelper.openDb();
            for (ModelBeritaHarian model : beritaHarianVector) {
                ContentValues column = new ContentValues();
                column.put("CODE", model.getCode());
                column.put("NEWS_DATE", model.getNewsDate());
                column.put("TITLE", model.getTitle());
                column.put("CONTENT", model.getContent());
                column.put("IMG_URL", model.getImgUrl());
                column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
                column.put("DATE_LAST_UPDATE", model.getDateUpdate());

                String PRIMARY_KEY = "CODE";
                // Each iteration's cursor is closed before the next one is opened.
                cursor = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY + " = ?",
                        new String[]{model.getCode()}, null, null, null);
                // An existing CODE means the row is overwritten rather than duplicated; IMG_PATH
                // is not among the columns, so an update keeps the stored image path.
                if (cursor.getCount() > 0) {
                    dbHelper.updateRecords(TABLE, column, PRIMARY_KEY + " = ?", new String[]{model.getCode()});
                } else {
                    dbHelper.insertRecords(TABLE, column);
                }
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

    /**
     * Reports whether the row with the model's CODE has a non-empty IMG_PATH, and when it does,
     * also stores that path through Utility.setImgNewsPath.
     */
    public boolean checkImg(ModelBeritaHarian model) {
        String query = "SELECT IMG_PATH FROM " + TABLE + " WHERE CODE=?";
        boolean isExist = false;
        try {
            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(model.getCode())});
            ModelBeritaHarian model1 = new ModelBeritaHarian();
            int cursorSize = r.getCount();
            if (cursorSize > 0) {

                r.moveToFirst();
                // If several rows share the code, the IMG_PATH of the last one is the one checked.
                do {
                    model1.setImgPath(r.getString(r.getColumnIndex("IMG_PATH")));

                } while (r.moveToNext());

                // Null and the empty string both count as no image; in that case the method
                // returns false and leaves the path held by Utility unchanged.
                if (model1.getImgPath() != null && !model1.getImgPath().equals("")) {
                    isExist = true;
                    Utility.setImgNewsPath(model1.getImgPath());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (r != null) {
            r.close();
        }
        dbHelper.close();

        return isExist;
    }

    /**
     * Writes the path from Utility.getImgNewsPath into IMG_PATH of the row with the model's CODE;
     * nothing is inserted when no such row exists.
     */
    public void updateImgPath(ModelBeritaHarian model) {
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("IMG_PATH", Utility.getImgNewsPath());

            dbHelper.updateRecords(TABLE, column, "CODE=?", new String[]{model.getCode()});

        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
