package com.rendanix.medionmobiletablet.interfaces;

import android.content.ContentValues;

/**
 * Callback that fills ContentValues from one model before a SQLite write.
 */
public interface DBInterfaceContentValuesModel {
	/**
	 * Working with Putting Value on Sqlite Database
	 * @param cv ContentValues which values will saved/changed on Sqlite Database
	 * @return ContentValues cv
	 */
	public ContentValues onPuttingValues(ContentValues cv);
}
