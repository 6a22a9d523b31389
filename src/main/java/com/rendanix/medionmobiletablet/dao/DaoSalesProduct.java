package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelSalesProduct;

import java.util.Vector;

public class DaoSalesProduct
{
	private DbHelper dbHelper;
	private Cursor currentCursor;
	
	public DaoSalesProduct(Context context)
	{
		// getDBAdapterInstance is static, so calling it through the still-null field does not
		// dereference the field.
		dbHelper = dbHelper.getDBAdapterInstance(context);
	}
	
	/**
	 * Inserts each row unless one with the same salesman, market, channel and product already
	 * exists. An existing row keeps its old PRICE. Returns true once the loop finishes, also for
	 * an empty vector.
	 */
	public boolean insertSlsProd(Vector<ModelSalesProduct> datas)
	{
		boolean isSuccess = false;
		Cursor cursor = null;
		
		try
		{
			dbHelper.openDb();
	       	 
			for (ModelSalesProduct model : datas)
			{
				ContentValues column = new ContentValues();
				column.put("CD_SALESMAN", model.getCdSalesman());
				column.put("CD_MARKET", model.getCdMarket());
				column.put("CD_SALES_CHANNEL", model.getCdSalesChannel());
				column.put("CD_PRODUCT", model.getCdProduct());
				column.put("PRICE", model.getPrice());
				
				String TABLE = "SALESMAN_PRODUCT";
				
				if (cursor != null) cursor.close();
				cursor = dbHelper.selectRecords(TABLE, null, "CD_SALESMAN=? AND CD_MARKET=? AND CD_SALES_CHANNEL=? AND CD_PRODUCT=?", new String[]{model.getCdSalesman(), model.getCdMarket(), model.getCdSalesChannel(), model.getCdProduct()}, null, null, null);
				if (cursor.getCount() == 0)
				{
					dbHelper.insertRecords(TABLE, column);
				}
			}
			
			isSuccess = true;
		}
		catch (Exception e)
		{
        	e.printStackTrace();
        } 

		if (cursor != null) cursor.close();
		dbHelper.close();

		return isSuccess;
	}
}
