/*
 * Reads a salesman's daily cash-report figures from the local database through the shared
 * DbHelper: collected amounts for one payment method, a branch's payment-method codes,
 * expense-claim totals, the opening balance and other receipts. Each method opens the helper, runs
 * its query into the shared currentCursor field, closes the cursor and the helper, and returns a
 * string, vector or model. Exceptions are printed and the method returns its starting value.
 * getTotalGiro calls getCountCek, which opens and closes the database on its own, so calls on one
 * instance must not overlap while currentCursor is in use.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelTotalGiro;

import java.util.Vector;

public class DaoLihatSaldoKas {

	/**
	 * Only valid inside one method call. Each method replaces it with its own query result and
	 * closes it before returning.
	 */
	private Cursor currentCursor;
	private DbHelper dbHelper;
	
	public DaoLihatSaldoKas(Context context) {
		this.dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	public String getTotalCash(String code, String date, String salesman){
		double total = 0;
		try{
			dbHelper.openDb();
			// UNION ALL keeps equal amounts, so two payments of 500 both count. The result column
			// takes its name from the first select, so CASH_CUSTOMER.AMOUNT rows are also read as
			// PAID_AMOUNT. Note that CASH_CUSTOMER's column is spelled CD_PAYMENT_METHODE. The
			// three parameters are repeated because the query has six placeholders.
			currentCursor = dbHelper.selectRecordsRawQuery("select PAID_AMOUNT from INV_COL_DETAIL where CD_PAYMENT_METHOD = ? and COLLECT_DATE = ? and CD_SALESMAN = ? UNION ALL select AMOUNT from CASH_CUSTOMER where CD_PAYMENT_METHODE = ? and COLLECT_DATE = ? and CD_SALESMAN = ?", new String[] { code, date, salesman, code, date, salesman });
			int countCursor = currentCursor.getCount();
			if(countCursor > 0){
				currentCursor.moveToFirst();
				do{
					// Amounts "1500" and "2500.5" give "4000.5". A null or non-numeric value makes
					// parseDouble throw. The catch then returns the sum of the rows read before
					// it.
					total += Double.parseDouble(currentCursor.getString(currentCursor.getColumnIndex("PAID_AMOUNT")));
				}while(currentCursor.moveToNext());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs on both the normal and the exception path. The null check covers a failure before
		// any query has assigned the cursor.
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();
		// With no matching rows the result is "0.0".
		return String.valueOf(total);
	}
	
	public String getCashCode(String branch){
		String code = null;
		try{
			dbHelper.openDb();
			String type = "01";
			// Only the first matching row is read. When the branch has no method of this type,
			// null is returned.
			currentCursor = dbHelper.selectRecordsRawQuery("select CD_PAYMENT_METHOD from PAYMENT_METHOD where TYPE = ? and CD_BRANCH = ?", new String[] { type, branch });
			int countCursor = currentCursor.getCount();
			if(countCursor != 0){
				currentCursor.moveToFirst();
				code = currentCursor.getString(currentCursor.getColumnIndex("CD_PAYMENT_METHOD"));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();
		
		return code;
	}
	
	public String getGiroCode(String branch){
		String code = null;
		
		try{
			dbHelper.openDb();
			String type = "05";
			// Same lookup as getCashCode but with type "05". It also returns null when nothing
			// matches.
			currentCursor = dbHelper.selectRecordsRawQuery("select CD_PAYMENT_METHOD from PAYMENT_METHOD where TYPE = ? and CD_BRANCH = ?", new String[] { type, branch });
			int countCursor = currentCursor.getCount();
			if(countCursor != 0){
				currentCursor.moveToFirst();
				code = currentCursor.getString(currentCursor.getColumnIndex("CD_PAYMENT_METHOD"));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();
		
		return code;
	}
	
	private String getCountCek(String code, String date){
		int total = 0;
		try{
			dbHelper.openDb();
			// UNION removes repeated document numbers, so a document with several payment rows
			// counts once. Unlike the totals, this query has no salesman filter. The count is
			// returned as a string, and "0" is returned on failure.
			currentCursor = dbHelper.selectRecordsRawQuery("select DOCUMENT_NUMBER from INV_COL_DETAIL where CD_PAYMENT_METHOD = ? and COLLECT_DATE = ? UNION select DOCUMENT_NUMBER from CASH_CUSTOMER where CD_PAYMENT_METHODE = ? and COLLECT_DATE = ?", new String[] { code, date, code, date });
			total = currentCursor.getCount();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();

		return String.valueOf(total);
	}
	
	/**
	 * Works in two passes. First it collects the CE_NUMBERs of the day's claim headers for the
	 * salesman, then it sums REQ_AMOUNT over each header's details. For example, headers with
	 * details 100+200 and 50 give "350". Long.parseLong rejects decimals such as "12.5", which
	 * ends the sum early.
	 */
	public String getTotalPengeluaran(String date, String salesman){
		long total = 0;
		try{
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery("select CE_NUMBER from CLAIM_EXPENSE_HEADER where DATE = ? AND CD_SALESMAN = ?", new String[] { date, salesman });
			int countCursor = currentCursor.getCount();
			if(countCursor > 0){
				currentCursor.moveToFirst();
				// The header numbers are copied out first because the loop below reuses
				// currentCursor for the detail queries.
				Vector<String> vCeNumber = new Vector<String>();
				do{
					vCeNumber.addElement(currentCursor.getString(currentCursor.getColumnIndex("CE_NUMBER")));
				}while(currentCursor.moveToNext());
				
				for(int i = 0; i < vCeNumber.size(); i++){
					// Closes the previous cursor (the header cursor, or the last detail cursor)
					// before the field is reassigned.
					currentCursor.close();
					currentCursor = dbHelper.selectRecordsRawQuery("select REQ_AMOUNT from CLAIM_EXPENSE_DETAIL where CE_NUMBER = ?", new String[] { vCeNumber.elementAt(i) });
					
					countCursor = currentCursor.getCount();
					if(countCursor > 0){
						currentCursor.moveToFirst();
						do{
							total += Long.parseLong(currentCursor.getString(currentCursor.getColumnIndex("REQ_AMOUNT")));
						}while(currentCursor.moveToNext());
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();

		return String.valueOf(total); 
	}
	
	/**
	 * Sums the same rows as getTotalCash and pairs the sum with getCountCek's document count. The
	 * model is built only when at least one row matches; otherwise null is returned.
	 */
	public ModelTotalGiro getTotalGiro(String code, String date, String salesman){
		double total = 0;
		ModelTotalGiro model = null;
		try{
			dbHelper.openDb();
			
			currentCursor = dbHelper.selectRecordsRawQuery("select PAID_AMOUNT from INV_COL_DETAIL where CD_PAYMENT_METHOD = ? and COLLECT_DATE = ? and CD_SALESMAN = ? UNION ALL select AMOUNT from CASH_CUSTOMER where CD_PAYMENT_METHODE = ? and COLLECT_DATE = ? and CD_SALESMAN = ?", new String[] { code, date, salesman, code, date, salesman });
			int countCursor = currentCursor.getCount();
			if(countCursor > 0){
				currentCursor.moveToFirst();
				do{
					total += Double.parseDouble(currentCursor.getString(currentCursor.getColumnIndex("PAID_AMOUNT")));
				}while(currentCursor.moveToNext());
				
				// Must be closed here because getCountCek overwrites currentCursor and closes the
				// database itself.
				currentCursor.close();
				model = new ModelTotalGiro(String.valueOf(total), String.valueOf(getCountCek(code, date)));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();

		return model;
	}
	
	public String getAmountsAwal(String code, String date){
		String amount = null;
		try{
			dbHelper.openDb();
			// The code argument is matched against CD_SALESMAN. Only the first row's balance is
			// used.
			currentCursor = dbHelper.selectRecordsRawQuery("select BEGIN_BALANCE from CASH_ADVANCE where CD_SALESMAN = ? and DATE_ACT = ?", new String[] { code, date });
			int countCursor = currentCursor.getCount();
			if(countCursor != 0){
				currentCursor.moveToFirst();
				amount = currentCursor.getString(currentCursor.getColumnIndex("BEGIN_BALANCE"));
				
				// A stored empty string becomes "0". With no row the result is null. A null column
				// makes length() throw, and the catch then leaves the result null.
				if(amount.length() == 0)
					amount = "0";
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(currentCursor != null)
			currentCursor.close();
		dbHelper.close();
		
		return amount;
	}
	
	/**
	 * Returns every PENERIMAAN_LAIN amount unfiltered, as raw strings. When the table is empty it
	 * returns null, not an empty vector.
	 */
	public Vector<String> getAmountsPenerimaan(){
		Vector<String> vAmounts = null;
		
		try{
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery("select AMOUNTS from PENERIMAAN_LAIN", null);
			int countCursor = currentCursor.getCount();
			if(countCursor != 0){
				currentCursor.moveToFirst();
				vAmounts = new Vector<String>();
				do{
					vAmounts.addElement(currentCursor.getString(currentCursor.getColumnIndex("AMOUNTS")));
				}while(currentCursor.moveToNext());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		currentCursor.close();
		dbHelper.close();
		
		return vAmounts;
	}

}
