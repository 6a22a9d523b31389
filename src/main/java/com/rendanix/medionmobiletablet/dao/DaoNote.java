/*
 * Writes notes into M_NOTE keyed by NOTE_ID. Each note's id is looked up, then the existing row is
 * updated or a new row inserted. The method returns true once every note has been written, while
 * an exception is printed and yields false. It opens and closes the shared DbHelper around the
 * whole batch.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelNote;

import java.util.Vector;

public class DaoNote {

	private Cursor cursor;
	private DbHelper dbHelper;

	public DaoNote(Context mContext) {
		dbHelper = DbHelper.getDBAdapterInstance(mContext);
	}

	public boolean insert(Vector<ModelNote> mVector) {
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for (ModelNote model : mVector) {
				ContentValues column = new ContentValues();
				column.put("NOTE_ID", model.getNoteId());
				column.put("DESC", model.getDesc());
				column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", model.getDateUpdate());
				final String TABLE = "M_NOTE";
				final String PRIMARY_KEY = "NOTE_ID";
				cursor = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY
						+ " = ?", new String[] { model.getNoteId() }, null,
						null, null);
				// An existing id has all four columns overwritten, so the latest incoming values
				// win.
				if (this.cursor.getCount() > 0) {
					dbHelper.updateRecords(TABLE, column, PRIMARY_KEY + " = ?",
							new String[] { model.getNoteId() });
				} else {
					dbHelper.insertRecords(TABLE, column);
				}
				// Closed on every iteration. The close after the loop covers an exception thrown
				// between the select and this line.
				this.cursor.close();
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return isSucces;
	}
}
