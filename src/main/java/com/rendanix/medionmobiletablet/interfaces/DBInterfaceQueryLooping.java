package com.rendanix.medionmobiletablet.interfaces;

import android.database.Cursor;

import java.util.Vector;

/**
 * Maps each cursor row onto a model object and returns the filled vector.
 */
public interface DBInterfaceQueryLooping {
	/**
	 * Working with Cursor Column Name to Class Model Variable Name and Putting on Class Model
	 * @param c - Cursor
	 * @param data - Vector data which contains Class Model Object
	 * @return Vector data which contains Class Model Object
	 */
	public Vector onLooping(Cursor c, Vector data);
}
