package com.rendanix.medionmobiletablet.interfaces;

import android.content.ContentValues;

import java.util.Vector;

/**
 * Per-row callback: idx picks the element of data, and the returned array carries the values plus
 * the update condition.
 */
public interface DBInterfaceContentValuesVector {
	/**
	 * Working with Putting Value on Sqlite Database
	 * @param cv ContentValues which values will saved/changed on Sqlite Database
	 * @param idx Index
	 * @param data Vector which contains Object from Class Model which contains Values
	 * @return Object[] with the values and the update condition
	 */
	public Object[] onPuttingValues(ContentValues cv, int idx, Vector data);
}
