/*
 * Stores and looks up salesman records in the SALESMAN table, keyed by CD_SALESMAN. insert adds
 * only codes not yet stored, and each lookup method queries the row for one code and returns a
 * column or compares its TYPE with a fixed code. getSalesmanTypeName passes getSalesmanType's
 * result to DaoLookup's description lookup. Every method opens and closes the helper itself and
 * swallows exceptions, returning its default value.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelSalesman;

import java.util.Vector;

public class DaoSalesman
{
	private DbHelper dbHelper;
	private Cursor currentCursor;
	
	private Context thiscontext;
	
	public DaoSalesman (Context context)
	{
		// getDBAdapterInstance is called through the field before it is set; this works because a
		// static call is resolved by the declared type, not by the field's value.
		dbHelper = dbHelper.getDBAdapterInstance(context);
		// Kept so getSalesmanTypeName can build a DaoLookup.
		thiscontext = context;
	}
	
	/**
	 * For each model, a row is inserted only if its CD_SALESMAN is not stored yet; existing rows
	 * are not updated, so a new name or type for a stored code is not saved. Returns true only if
	 * the loop ends without an exception; rows inserted before a failure remain.
	 */
	public boolean insert(Vector<ModelSalesman> model)
	{
		boolean isSucces = false;
		Cursor cursor = null;
		Log.e("__307 : ", "insert data");
		try
		{
			dbHelper.openDb();
	       	 
			for (ModelSalesman mdl : model)
			{
				ContentValues column = new ContentValues();
				Log.e("__307 : cd_salesman",mdl.getCdsalesman());
				column.put("CD_SALESMAN", mdl.getCdsalesman());
				column.put("SALESMAN_NAME", mdl.getSalesmanname());
				column.put("TYPE", mdl.getType());
				String TABLE = "SALESMAN";
				
				// Closes the previous iteration's cursor before replacing it; the last one is
				// closed after the loop.
				if (cursor != null) cursor.close();
				cursor = dbHelper.selectRecords(TABLE, null, "CD_SALESMAN=?", new String[]{mdl.getCdsalesman()}, null, null, null);
				if (cursor.getCount() == 0)
				{
					dbHelper.insertRecords(TABLE, column);
				}
			}
			
			isSucces = true;
		}
		catch (Exception e)
		{
        	e.printStackTrace();
        } 

		if (cursor != null) cursor.close();
		dbHelper.close();

		return isSucces;
	}
	
	/**
	 * Defaults to "Unknown " plus the code, e.g. "Unknown S01" when code S01 has no row or the
	 * query fails.
	 */
	public String getSalesmanName(String cdsalesman)
	{
		String str = "Unknown " + cdsalesman;
		try
		{
			dbHelper.openDb();

			String query = "select * from SALESMAN where CD_SALESMAN = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdsalesman});
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				str = currentCursor.getString(currentCursor.getColumnIndex("SALESMAN_NAME"));
			}
			
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
		
		return str;
	}
	
	/**
	 * Returns an empty vector, not null, when the table is empty or the query fails.
	 */
	public Vector<ModelSalesman> getSalesmans()
	{
		Vector<ModelSalesman> vector = new Vector<ModelSalesman>();
		try
		{
			dbHelper.openDb();

			String query = "SELECT * FROM SALESMAN";
			currentCursor = dbHelper.selectRecordsRawQuery(query, null);
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				do
				{
					vector.addElement(new ModelSalesman(
							currentCursor.getString(currentCursor.getColumnIndex("CD_SALESMAN")),
							currentCursor.getString(currentCursor.getColumnIndex("SALESMAN_NAME")),
							currentCursor.getString(currentCursor.getColumnIndex("TYPE")))
							);
				}
				while (currentCursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
		
		return vector;
	}
	
	/**
	 * Returns "" when the code has no row or the query fails.
	 */
	public String getSalesmanType(String cdsalesman)
	{
		String s = "";
		
		try
		{
			dbHelper.openDb();

			String query = "select * from SALESMAN where CD_SALESMAN = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdsalesman});
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				s = currentCursor.getString(currentCursor.getColumnIndex("TYPE")); 
			}
			
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
				
		return s; 
	}
	
	public String getSalesmanTypeName(String cdsalesman)
	{
		DaoLookup dl = new DaoLookup(thiscontext);
		
		// For an unknown code the type passed is "", and the result is whatever DaoLookup returns
		// for it.
		return dl.getDescription("SALESMAN_TYPE", getSalesmanType(cdsalesman));
	}

	/**
	 * True only when the stored TYPE equals "07" exactly. A null TYPE makes equals throw, and the
	 * catch below leaves false.
	 */
	public boolean isDAM(String cdsalesman)
	{
		Boolean b = false;
		
		try
		{
			dbHelper.openDb();

			String query = "select * from SALESMAN where CD_SALESMAN = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdsalesman});
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
								
				String type = currentCursor.getString(currentCursor.getColumnIndex("TYPE"));
				if (type.equals("07")) b = true;
				
			}
			
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
				
		return b; 
	}
	
	/**
	 * Same lookup as isDAM, but compares TYPE with "08".
	 */
	public boolean isRM(String cdsalesman)
	{
		Boolean b = false;
		
		try
		{
			dbHelper.openDb();

			String query = "select * from SALESMAN where CD_SALESMAN = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdsalesman});
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
								
				String type = currentCursor.getString(currentCursor.getColumnIndex("TYPE"));
				if (type.equals("08")) b = true;
				
			}
			
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
				
		return b; 
	}
	
	/**
	 * Same lookup as isDAM, but compares TYPE with "00AR".
	 */
	public boolean isAdminAR(String cdsalesman)
	{
		Boolean b = false;
		
		try
		{
			dbHelper.openDb();

			String query = "select * from SALESMAN where CD_SALESMAN = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdsalesman});
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
								
				String type = currentCursor.getString(currentCursor.getColumnIndex("TYPE"));
				if (type.equals("00AR")) b = true;
				
			}
			
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
				
		return b; 
	}
	
	/**
	 * Same lookup as isDAM, but compares TYPE with "25".
	 */
	public boolean isSurveyorIKPP(String cdSalesman)
	{
		Boolean b = false;
		
		try
		{
			dbHelper.openDb();

			String query = "SELECT * FROM SALESMAN WHERE CD_SALESMAN = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdSalesman});
			
			int count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();
								
				String type = currentCursor.getString(currentCursor.getColumnIndex("TYPE"));
				if (type.equals("25")) b = true;
				
			}
			
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
				
		return b; 
	}
}
