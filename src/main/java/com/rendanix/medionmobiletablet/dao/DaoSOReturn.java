/*
 * Reads and writes sales-order return headers and detail lines in SO_RETURN_HEADER and
 * SO_RETURN_DETAIL, with SO_NO linking each detail row to its header. Each method opens the shared
 * DbHelper, runs one statement, prints and swallows any exception, then closes the helper. Callers
 * therefore see a failure only as a null, false or default result. Headers and details are
 * inserted, updated and deleted by separate calls, so removing a whole return takes both delete
 * methods.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelSOReturnDetail;
import com.rendanix.medionmobiletablet.model.ModelSOReturnHeader;

import java.util.Vector;

public class DaoSOReturn
{
	private DbHelper dbHelper;
	private Cursor currentCursor;
	
	private final String TABLE_HEADER = "SO_RETURN_HEADER";
	private final String TABLE_DETAIL = "SO_RETURN_DETAIL";
	
	public DaoSOReturn(Context context)
	{
		// Every method below opens this helper itself and closes it before returning, so no open
		// state carries between calls.
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	public void deleteHeaderData(String soNo)
	{
		try
		{
			dbHelper.openDb();			
			// Only header rows are removed; detail rows with the same SO_NO stay until
			// deleteDetailData is called.
			dbHelper.deleteRecord(TABLE_HEADER, "SO_NO=?", new String[]{soNo});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even when opening or deleting threw, because the exception is caught above.
		dbHelper.close();
	}
	
	public void deleteDetailData(String soNo)
	{
		try
		{
			dbHelper.openDb();			
			dbHelper.deleteRecord(TABLE_DETAIL, "SO_NO=?", new String[]{soNo});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		dbHelper.close();
	}
	
	/**
	 * Counts headers saved for this customer on this transaction date and returns the count as
	 * text, or "0" when the query fails; e.g. two earlier returns today for a customer give "2".
	 * The date must match the form insertHeader stores from Utility.getTodayDate().
	 */
	public String getSequence(String date, String cdCustomer)
	{
		String seq = "0";
		try
		{
			int count = 0;
			dbHelper.openDb();
			
			String query = "select count(SO_NO) from " + TABLE_HEADER + " where TRANS_DATE = ? and CUSTOMER = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{date, cdCustomer});
			
			count = currentCursor.getCount();
			
			if (count != 0)
			{
				currentCursor.moveToFirst();			
				// The column is fetched by the literal text of the select expression, which is the
				// name SQLite gives an unaliased expression; changing the expression in the query
				// means changing this name too.
				seq = currentCursor.getString(currentCursor.getColumnIndex("count(SO_NO)"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
		
		return seq;
	}
	
	/**
	 * Returns null when no header matches both customer and SO_NO, or when the query fails.
	 */
	public ModelSOReturnHeader getDataHeader (String custCode, String docNo)
	{
		ModelSOReturnHeader header = null;
		try
		{
			dbHelper.openDb();
			
			String query = "select SO_NO, SO_DATE, WAREHOUSE, CD_SALESMAN, HAS_POST from " + TABLE_HEADER
					+ " where CUSTOMER = ? and SO_NO = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{custCode, docNo});
			
			int count = currentCursor.getCount();
			if (count != 0)
			{
				currentCursor.moveToFirst();
				// The third and fourth constructor arguments are empty strings because the query
				// selects no columns for them.
				header = new ModelSOReturnHeader(
						currentCursor.getString(currentCursor.getColumnIndex("SO_NO")), 
						currentCursor.getString(currentCursor.getColumnIndex("SO_DATE")), 
						"", 
						"", 
						currentCursor.getString(currentCursor.getColumnIndex("WAREHOUSE")), 
						currentCursor.getString(currentCursor.getColumnIndex("CD_SALESMAN")), 
						currentCursor.getString(currentCursor.getColumnIndex("HAS_POST")));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (currentCursor != null) currentCursor.close();
		dbHelper.close();
		
		return header;
	}
	
	/**
	 * True when a detail row exists for this SO_NO and product code. The SQL filter already
	 * selects matching rows, so the case-insensitive check in the loop confirms the match, and an
	 * empty result leaves false.
	 */
	public boolean getProductCode (String productCode, String soNo)
	{
		boolean isExist = false;
		try
		{
			dbHelper.openDb();
			
			String query = "select PRODUCT_CODE from " + TABLE_DETAIL + 
					" where SO_NO = ? " +
					"and PRODUCT_CODE = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{soNo, productCode});
			
			int count = currentCursor.getCount();
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				do
				{	
					if (productCode.equalsIgnoreCase(currentCursor.getString(currentCursor.getColumnIndex("PRODUCT_CODE")))) isExist = true;
				}
				while (currentCursor.moveToNext());
			}
			currentCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		dbHelper.close();
		
		return isExist;
	}
	
	/**
	 * Returns null rather than an empty vector when the return has no detail rows or the query
	 * fails, so callers must check for null.
	 */
	public Vector<ModelSOReturnDetail> getDataDetail (String soNo)
	{
		Vector<ModelSOReturnDetail> vector = null;
		try
		{
			dbHelper.openDb();
			
			String query = "select * from " + TABLE_DETAIL + " where SO_NO = ?";
			currentCursor = dbHelper.selectRecordsRawQuery(query, new String[]{soNo});
			
			int count = currentCursor.getCount();
			if (count != 0)
			{
				currentCursor.moveToFirst();
				
				vector = new Vector<ModelSOReturnDetail>();
				do
				{	
					vector.addElement(new ModelSOReturnDetail(
						currentCursor.getString(currentCursor.getColumnIndex("SO_NO")), 
						currentCursor.getString(currentCursor.getColumnIndex("PRODUCT_CODE")), 
						currentCursor.getString(currentCursor.getColumnIndex("PRODUCT_NAME")), 
						currentCursor.getString(currentCursor.getColumnIndex("QTY")), 
						currentCursor.getString(currentCursor.getColumnIndex("DO_NUMBER")), 
						currentCursor.getString(currentCursor.getColumnIndex("REMARK")), 
						currentCursor.getString(currentCursor.getColumnIndex("CD_SALESMAN"))));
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
	 * HAS_POST, which getDataHeader reads, is not written here.
	 */
	public void insertHeader(ModelSOReturnHeader data)
	{
		try
		{
			dbHelper.openDb();
			
			ContentValues cv = new ContentValues();
			cv.put("SO_NO", data.getSoNo());
			cv.put("SO_DATE", data.getSoDate());
			cv.put("BRANCH_ID", data.getBranchId());
			cv.put("CUSTOMER", data.getCustomer());
			cv.put("WAREHOUSE", data.getWarehouse());
			cv.put("CD_SALESMAN", data.getCdSalesman());
			// getSequence counts headers by this stamp, so each inserted header raises that day's
			// count for its customer by one.
			cv.put("TRANS_DATE", Utility.getTodayDate());
			
			dbHelper.insertRecords(TABLE_HEADER, cv);				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	/**
	 * Changes only WAREHOUSE, on every header row with this SO_NO.
	 */
	public void updateHeader (String soNo, String warehouse)
	{
		try
		{
			dbHelper.openDb();
			
			ContentValues cv = new ContentValues();		
			cv.put("WAREHOUSE", warehouse);
			
			dbHelper.updateRecords(TABLE_HEADER, cv, "SO_NO = ?", new String[]{soNo});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	/**
	 * No existing-row check is made here; getProductCode reports whether a line for this SO_NO and
	 * product exists, and updateDetail changes such a line in place.
	 */
	public void insertDetail(ModelSOReturnDetail data)
	{
		try
		{
			dbHelper.openDb();
			
			ContentValues cv = new ContentValues();
			cv.put("SO_NO", data.getSoNo());
			cv.put("PRODUCT_CODE", data.getProductCode());
			cv.put("PRODUCT_NAME", data.getProductName());
			cv.put("QTY", data.getQty());
			cv.put("DO_NUMBER", data.getDoNo());
			cv.put("REMARK", data.getRemark());
			cv.put("CD_SALESMAN", data.getCdSalesman());
			
			dbHelper.insertRecords(TABLE_DETAIL, cv);				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	/**
	 * soNo is the last parameter although it is the first key in the WHERE clause; product name
	 * and salesman are left unchanged.
	 */
	public void updateDetail (String cdProduct, String qty, String doNo, String remark, String soNo)
	{
		try
		{
			dbHelper.openDb();
			
			ContentValues cv = new ContentValues();		
			cv.put("QTY", qty);
			cv.put("DO_NUMBER", doNo);
			cv.put("REMARK", remark);
			
			// Only the line of this return order and product is changed.
			dbHelper.updateRecords(TABLE_DETAIL, cv, "SO_NO = ? AND PRODUCT_CODE = ?", new String[]{soNo, cdProduct});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
}
