package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelCustMarket;

import java.util.Vector;

public class DaoCustMarket {

	private DbHelper dbHelper;
	private Cursor result;
	
	public DaoCustMarket(Context c){
		dbHelper = DbHelper.getDBAdapterInstance(c);
	}

	/**
	 * Inserts a row only when its CD_USER_SALES, CD_CUSTOMER and CD_MARKET combination is new.
	 * Existing combinations keep their old credit limit and terms. Returns false on an exception,
	 * and rows written before it stay stored.
	 */
	public boolean insertCustMarket(Vector<ModelCustMarket> vModelCustMarket) {
		String table = "";
		boolean isSuccess = false;
		Cursor cursor = null;
		try {
			dbHelper.openDb();
			for(ModelCustMarket model:vModelCustMarket){
				ContentValues column = new ContentValues();
				column.put("CD_USER_SALES", model.getCdUserSales());
				column.put("CD_CUSTOMER", model.getCdCustomer());
				column.put("CD_MARKET", model.getCdMarket());
				column.put("CREDIT_LIMIT", model.getCreditLimit());
				column.put("TOP", model.getTop());
				column.put("TOP_DAYS", model.getTopDays());
				column.put("SALESMAN", model.getSalesman());
				column.put("COLLECTOR", model.getCollector());
				column.put("AM", model.getAm());
				table = "CUSTOMER_MARKET";
				if(cursor!=null)cursor.close();
				cursor = dbHelper.selectRecords(table, null, "CD_USER_SALES=? AND CD_CUSTOMER=? AND CD_MARKET=?", 
						new String[]{
						model.getCdUserSales(),
						model.getCdCustomer(),
						model.getCdMarket()
					}, null, null, null);
				if(cursor.getCount()==0)
					dbHelper.insertRecords(table, column);
			}
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!=null)cursor.close();
		dbHelper.close();
		return isSuccess;
	}
}
