/*
 * Upserts expense master records into MST_EXPENSE, keyed by the pair CD_EXPENSE and CD_BRANCH.
 * insert reports whether the whole batch ran without an exception.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelExpense;

import java.util.Vector;

public class DaoExpense
{
	private DbHelper dbHelper;
	private Cursor cursor;
	
	public DaoExpense(Context context) 
	{
		this.dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	public boolean insert(Vector<ModelExpense> vecData)
	{
		boolean isSucces = false;
		try 
		{
			dbHelper.openDb();
			for (ModelExpense data : vecData) 
			{
				ContentValues cContentValues = new ContentValues();
				cContentValues.put("CD_EXPENSE", data.getCdExpense());
				cContentValues.put("CD_BRANCH", data.getCdBranch());
				cContentValues.put("DESCRIPTION", data.getDescription());
				cContentValues.put("USER_LAST_UPDATE", data.getUserLastUpdate());
				cContentValues.put("DATE_LAST_UPDATE", data.getDateLastUpdate());
				cContentValues.put("TIME_LAST_UPDATE", data.getTimeLastUpdate());
				// The same expense code can exist in several branches, so both columns are needed
				// to find the existing row.
				cursor = dbHelper.selectRecords("MST_EXPENSE", null, "CD_EXPENSE=? AND CD_BRANCH=?"
						, new String[]{data.getCdExpense(), data.getCdBranch()}, null, null, null);
				if (cursor.getCount() > 0) 
				{
					dbHelper.updateRecords("MST_EXPENSE", cContentValues, "CD_EXPENSE=? AND CD_BRANCH=?"
							, new String[]{data.getCdExpense(), data.getCdBranch()});
				}
				else 
					dbHelper.insertRecords("MST_EXPENSE", cContentValues);
				cursor.close();
			}
			// Reached only after every item was processed. On an exception it stays false, and
			// items written earlier are not undone by this method.
			isSucces = true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		if (cursor != null) 
			cursor.close();
		dbHelper.close();
		return isSucces;
	}
}
