package com.rendanix.medionmobiletablet.interfaces;

import android.database.Cursor;

/**
 * Converts the current cursor row to a model. Null signals no data.
 */
public interface DBInterfaceQueryModel {
	/**
	 * Working with Existing Data on Database with format
	 * @param c Cursor
	 * @return If Success will return Model Data, else will return null value
	 */
	public Object onDataExist(Cursor c);
}
