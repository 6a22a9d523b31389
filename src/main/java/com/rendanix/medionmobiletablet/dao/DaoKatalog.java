/*
 * Obtains a DbHelper instance from the given Context at construction and keeps it alongside two
 * Cursor fields.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;

public class DaoKatalog {
	private DbHelper dbHelper;
	private Cursor result,cursor;
	
	public DaoKatalog(Context context){
		dbHelper=DbHelper.getDBAdapterInstance(context);
	}
}
