/*
 * Keeps the TANDA_TERIMA table of the local database. Rows enter through insertTandaTerima and are
 * listed per customer. They are picked one at a time through the FLAG_SELECT column, stamped as
 * received in one batch, then grouped by RECV_NUMBER for review and marked posted. FLAG '1'
 * separates received rows from open ones, and most selection queries filter on it. Every method
 * opens the shared DbHelper, works, closes any cursor it made and closes the helper again. A row
 * must be marked with updateSelectoion before setReceipt or getSelectedItems will see it, and
 * deleteSelection clears picks that were never committed.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelTandaTerima;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaReceipt;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaReceiptList;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaReview;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaVal;
import com.rendanix.medionmobiletablet.model.ModelTandaTerima_dl;

import java.util.Vector;

public class DaoTandaTerima {
	/**
	 * Cursor of the latest query run by getTandaTerimaList, getSelectedItems, getTandaTerimaHeader
	 * or getTandaTerimaReceipt; each of those closes it before returning, so no result stays open
	 * between calls.
	 */
	private Cursor cursor1;
	private DbHelper dbHelper;
	/**
	 * Used only to show Toast messages when setReceipt or updateSelectoion fails.
	 */
	private Context ctx;
	
	public DaoTandaTerima(Context mCtx) {
		// Only fetches the helper; the database is opened and closed inside each method, not held
		// open by the object.
		dbHelper = DbHelper.getDBAdapterInstance(mCtx);
		ctx = mCtx;
	}

	/**
	 * Returns every row, received or not. QTY, UNIT, FLAG_SELECT and DATAKEY are not copied here,
	 * unlike the per-customer overload. An empty table or a failing query gives an empty vector,
	 * or one holding the rows read before the failure.
	 */
	public Vector<ModelTandaTerima> getTandaTerimaList () {
		Vector<ModelTandaTerima> vTandaTerima = new Vector<ModelTandaTerima>();
		
		try {
			dbHelper.openDb();
			cursor1 = dbHelper.selectRecordsRawQuery("SELECT * FROM TANDA_TERIMA", null);
			int cnt = cursor1.getCount();
			// moveToFirst is only called when rows exist, so the do-while reads row one before
			// advancing.
			if (cnt != 0) {
				cursor1.moveToFirst();
				do {
					ModelTandaTerima ret = new ModelTandaTerima(cursor1.getString(cursor1.getColumnIndex("TRANS_NUMBER")),
						cursor1.getString(cursor1.getColumnIndex("LINE_NUMBER")),
						cursor1.getString(cursor1.getColumnIndex("CD_CUSTOMER")),
						cursor1.getString(cursor1.getColumnIndex("CUST_PERSON")),
						cursor1.getString(cursor1.getColumnIndex("CD_PROGRAM")),
						cursor1.getString(cursor1.getColumnIndex("PERIOD")),
						cursor1.getString(cursor1.getColumnIndex("PRD_DESCR")),
						cursor1.getString(cursor1.getColumnIndex("CD_SALESMAN")),
						
						cursor1.getString(cursor1.getColumnIndex("FLAG")),						
						cursor1.getString(cursor1.getColumnIndex("RECEIPT_DATE")),
						cursor1.getString(cursor1.getColumnIndex("RECEIPT_TIME")),
						cursor1.getString(cursor1.getColumnIndex("RECEIPT_BY")),
						cursor1.getString(cursor1.getColumnIndex("UPLOAD_DATE")),
						
						cursor1.getString(cursor1.getColumnIndex("UPLOAD_TIME")),
						
						cursor1.getString(cursor1.getColumnIndex("POSTED")),
						cursor1.getString(cursor1.getColumnIndex("SIGN_POSTED"))
					
							);
							vTandaTerima.addElement(ret);
							Log.v("____OPEN DB","VECTOR ADDED");
						}
						while (cursor1.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Closing comes after the catch, so the cursor and helper are released even when reading a
		// column throws.
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		return vTandaTerima;
	}
	
	/**
	 * Stores downloaded rows but skips any TRANS_NUMBER and LINE_NUMBER pair already present, so a
	 * repeated download neither duplicates a line nor overwrites its local receipt data. Returns
	 * true when the loop finishes, including for an empty vector. An exception returns false and
	 * leaves the rows inserted before it in place.
	 */
	public boolean insertTandaTerima(Vector<ModelTandaTerima_dl> VectorTandaTerima) {
		String TABLE = "TANDA_TERIMA";
		Cursor c = null;
		boolean isSucces = false;
		
		try {
			dbHelper.openDb();
			for (ModelTandaTerima_dl p : VectorTandaTerima) {
				ContentValues val = new ContentValues();
				val.put("TRANS_NUMBER", p.getTransnumber());
				val.put("LINE_NUMBER", p.getLinenumber());
				val.put("DATAKEY", p.getTransnumber() +"|"+p.getLinenumber() );
				val.put("CD_CUSTOMER", p.getCdcustomer());
				val.put("CUST_PERSON", p.getCustperson());
				val.put("CD_PROGRAM",p.getCdprogram());
				val.put("PERIOD", p.getPeriod());
				val.put("PRD_DESCR", p.getPrddescription());
				val.put("FLAG", p.getFlag());
				val.put("PRD_TYPE", p.getPrdtype());
				val.put("QTY", p.getQty());
				val.put("UNIT", p.getSatuan());

				// The previous lookup is closed before the next one, so at most one lookup cursor
				// is open; the last is closed after the loop.
				if (c != null) {
					c.close();
				}
				c = dbHelper.selectRecords(TABLE, null, "TRANS_NUMBER=? AND LINE_NUMBER=?", 
						new String[] { p.getTransnumber(), p.getLinenumber() }, null, null, null);
						
				// only rows not yet stored are inserted
				if (c.getCount() == 0) {
					dbHelper.insertRecords(TABLE, val);
				}
			}
			isSucces = true;
		}
			
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;	
	}
		
	/**
	 * Lists one customer's open rows (FLAG not '1') for picking. Besides the constructor fields it
	 * copies QTY, UNIT, FLAG_SELECT and DATAKEY, and DATAKEY is the value updateSelectoion matches
	 * on.
	 */
	public Vector<ModelTandaTerima> getTandaTerimaList (String cust_code) {
		Vector<ModelTandaTerima> vTandaTerima = new Vector<ModelTandaTerima>();
		
		try {
			dbHelper.openDb();
			cursor1 = dbHelper.selectRecordsRawQuery("SELECT * FROM TANDA_TERIMA WHERE CD_CUSTOMER=? AND FLAG<>'1' ", new String[] { cust_code });
			int cnt = cursor1.getCount();
			if (cnt != 0) {
				cursor1.moveToFirst();
				do {
					ModelTandaTerima ret = new ModelTandaTerima(cursor1.getString(cursor1.getColumnIndex("TRANS_NUMBER")),
						cursor1.getString(cursor1.getColumnIndex("LINE_NUMBER")),
						cursor1.getString(cursor1.getColumnIndex("CD_CUSTOMER")),
						cursor1.getString(cursor1.getColumnIndex("CUST_PERSON")),
						cursor1.getString(cursor1.getColumnIndex("CD_PROGRAM")),
						cursor1.getString(cursor1.getColumnIndex("PERIOD")),
						cursor1.getString(cursor1.getColumnIndex("PRD_DESCR")),
						cursor1.getString(cursor1.getColumnIndex("CD_SALESMAN")),
						
						cursor1.getString(cursor1.getColumnIndex("FLAG")),						
						cursor1.getString(cursor1.getColumnIndex("RECEIPT_DATE")),
						cursor1.getString(cursor1.getColumnIndex("RECEIPT_TIME")),
						cursor1.getString(cursor1.getColumnIndex("RECEIPT_BY")),
						cursor1.getString(cursor1.getColumnIndex("UPLOAD_DATE")),
						
						cursor1.getString(cursor1.getColumnIndex("UPLOAD_TIME")),
						
						cursor1.getString(cursor1.getColumnIndex("POSTED")),
						cursor1.getString(cursor1.getColumnIndex("SIGN_POSTED"))
					
							);
				ret.setQty(cursor1.getString(cursor1.getColumnIndex("QTY")));
				ret.setSatuan(cursor1.getString(cursor1.getColumnIndex("UNIT")));
				ret.setFlagselected(cursor1.getString(cursor1.getColumnIndex("FLAG_SELECT")));
				ret.setDatakey(cursor1.getString(cursor1.getColumnIndex("DATAKEY")));
				
				// A null QTY shows as 1 and a null UNIT as Bh; only the returned objects get these
				// defaults, and the table keeps its nulls.
				if(ret.getQty()==null){
					ret.setQty("1");
				}
				if(ret.getSatuan()==null){
					ret.setSatuan("Bh");
				}
							vTandaTerima.addElement(ret);
						}
						while (cursor1.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		return vTandaTerima;
	}

	/**
	 * Rebuilds one receipt from all rows sharing RECV_NUMBER. The header fields are set again on
	 * each row, so the last row's values remain. barang grows by one line per row and is stored
	 * after every row, leaving the full list at the end. An unknown number returns an empty review
	 * object.
	 */
	public ModelTandaTerimaReview getReview(String recptnumber) {
		ModelTandaTerimaReview vTandaTerimaReview = new ModelTandaTerimaReview();
		String custperson;
		String str="SELECT RECV_NUMBER, RECEIPT_DATE, CD_CUSTOMER, RECEIPT_BY, PHONE_NUMBER, RECV_JOB, SIGN_PATH, "
					+"IFNULL(QTY,'0') QTY, IFNULL(UNIT,'BH') UNIT, PRD_DESCR, CD_PROGRAM,PERIOD,CUST_PERSON  FROM TANDA_TERIMA "
					+"WHERE RECV_NUMBER = ? ";
		
		String barang = "";
		
		Cursor cursor2 = null;
		try {
			dbHelper.openDb();
			cursor2 = dbHelper.selectRecordsRawQuery(str, new String[] { recptnumber });
			
			int cnt = cursor2.getCount();
			if (cnt != 0) {
				cursor2.moveToFirst();
				do {
					
					vTandaTerimaReview.setRecptnumber(cursor2.getString(cursor2.getColumnIndex("RECV_NUMBER")) );
					vTandaTerimaReview.setRecptdate(cursor2.getString(cursor2.getColumnIndex("RECEIPT_DATE")));
					vTandaTerimaReview.setCd_customer(cursor2.getString(cursor2.getColumnIndex("CD_CUSTOMER")));
					
					vTandaTerimaReview.setPerson(cursor2.getString(cursor2.getColumnIndex("CUST_PERSON")));
					
					vTandaTerimaReview.setPenerima(cursor2.getString(cursor2.getColumnIndex("RECEIPT_BY")));
					vTandaTerimaReview.setJabatan(cursor2.getString(cursor2.getColumnIndex("RECV_JOB")));
					vTandaTerimaReview.setPhonenumber(cursor2.getString(cursor2.getColumnIndex("PHONE_NUMBER")));
					
					vTandaTerimaReview.setSignfile(cursor2.getString(cursor2.getColumnIndex("SIGN_PATH")));
					
					// one line per item: qty, unit, description, program, period and recipient
					String qty="",unit="",prddesc="",cdprogram="",period="";
					qty= cursor2.getString(cursor2.getColumnIndex("QTY"));
					unit = cursor2.getString(cursor2.getColumnIndex("UNIT"));
					
					// A null QTY arrives through IFNULL as '0'. A zero quantity drops both
					// quantity and unit, so a product described as Poster gives "-  Poster".
					if(qty.equals("0")) {
						qty = "";
						unit = "";
					}
					prddesc = cursor2.getString(cursor2.getColumnIndex("PRD_DESCR")); 
					cdprogram = cursor2.getString(cursor2.getColumnIndex("CD_PROGRAM")); 
					period = cursor2.getString(cursor2.getColumnIndex("PERIOD")); 
					
					// A blank program code also blanks the period, so a period never appears
					// without its program.
					if(cdprogram.trim().length()==0) {
						cdprogram="";
						period = "";
					}
					// Worked line: QTY 2, UNIT BOX, PRD_DESCR Poster, CD_PROGRAM PRG, PERIOD Q1
					// and CUST_PERSON X give "- 2 BOX Poster PRG Q1 u/ X". Every line after the
					// first is preceded by a newline.
					if(barang.length() > 0) { barang+= "\n"; } 
					barang += "- " + qty;
					if(!unit.equals("")) { barang += " "+unit;}
					barang += " "+prddesc;
					if(cdprogram.trim().length() > 0) { barang += " "+cdprogram; }
					if(period.trim().length() > 0) { barang += " "+period; }
					
					custperson = cursor2.getString(cursor2.getColumnIndex("CUST_PERSON")); 
					if(custperson != null && custperson.trim().length() > 0) {
						barang += " u/ "+custperson;
						}
					vTandaTerimaReview.setBarang(barang);
					
									
				}	
				while (cursor2.moveToNext());
			}
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor2 != null) {
			cursor2.close();
		}
		dbHelper.close();
		
		return vTandaTerimaReview;
	}


	/**
	 * Builds the same item text as getReview, but from rows picked (FLAG_SELECT '1') and not yet
	 * received, which are exactly the rows setReceipt updates. Returns an empty string when
	 * nothing is picked.
	 */
	public String getSelectedItems() {
		String barang = "";
		String custperson;
		String str="SELECT IFNULL(QTY,'0') QTY, IFNULL(UNIT,'BH') UNIT, PRD_DESCR, CD_PROGRAM,PERIOD,CUST_PERSON  FROM TANDA_TERIMA WHERE FLAG<>'1' AND FLAG_SELECT='1' ";
		try {
			dbHelper.openDb();
			cursor1 = dbHelper.selectRecordsRawQuery(str, null);
			
			int cnt = cursor1.getCount();
			if (cnt != 0) {
				cursor1.moveToFirst();
				do {
					
					String qty="",unit="",prddesc="",cdprogram="",period="";
					qty= cursor1.getString(cursor1.getColumnIndex("QTY"));
					unit = cursor1.getString(cursor1.getColumnIndex("UNIT"));
					
					if(qty.equals("0")) {
						qty = "";
						unit = "";
					}
					prddesc = cursor1.getString(cursor1.getColumnIndex("PRD_DESCR")); 
					cdprogram = cursor1.getString(cursor1.getColumnIndex("CD_PROGRAM")); 
					period = cursor1.getString(cursor1.getColumnIndex("PERIOD")); 
					
					if(cdprogram.trim().length()==0) {
						cdprogram="";
						period = "";
					}
					if(barang.length() > 0) { barang+= "\n"; } 
					barang += "- " + qty;
					if(!unit.equals("")) { barang += " "+unit;}
					barang += " "+prddesc;
					if(cdprogram.trim().length() > 0) { barang += " "+cdprogram; }
					if(period.trim().length() > 0) { barang += " "+period; }
					
					custperson = cursor1.getString(cursor1.getColumnIndex("CUST_PERSON")); 
					if(custperson != null && custperson.trim().length() > 0) {
						barang += " u/ "+custperson;
						}
				}	while (cursor1.moveToNext());
			}
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		
		return barang;
	}
	
	/**
	 * Counts open rows per customer. Each model carries only CD_CUSTOMER and the count in jmlbrg:
	 * three open lines for one customer give one entry with 3.
	 */
	public Vector<ModelTandaTerima> getTandaTerimaHeader () {
		Vector<ModelTandaTerima> vT = new Vector<ModelTandaTerima>();
		String str="SELECT CD_CUSTOMER, COUNT(*) JML FROM TANDA_TERIMA WHERE FLAG<>'1' GROUP BY CD_CUSTOMER ";
		
		try {
			dbHelper.openDb();

			cursor1 = dbHelper.selectRecordsRawQuery(str, null);

			int cnt = cursor1.getCount();
			if (cnt != 0) {
				cursor1.moveToFirst();
				do {
					ModelTandaTerima ret = new ModelTandaTerima();
					ret.setCdcustomer(cursor1.getString(cursor1.getColumnIndex("CD_CUSTOMER")));
					ret.setJmlbrg(cursor1.getInt(cursor1.getColumnIndex("JML")));
					vT.addElement(ret);
					Log.v("____OPEN DB","VECTOR ADDED");
						
				}	
				while (cursor1.moveToNext());
			}
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		
		return vT;
	}

	/**
	 * Commits the current pick. It writes receipt date, time, receiver, signature, RECV_NUMBER,
	 * job and phone, and sets FLAG to '1'. This drops those rows from every FLAG<>'1' query and
	 * groups them under one receipt number.
	 */
	public void setReceipt(ModelTandaTerima p) {
		String TABLE = "TANDA_TERIMA";
		
		try {
			dbHelper.openDb();
			
			ContentValues val = new ContentValues();
			
			val.put("RECEIPT_DATE", p.getReceipt());			
			val.put("RECEIPT_TIME", p.getReceipttime());			
			val.put("RECEIPT_BY", p.getReceiptby());		
			val.put("SIGN_NAME", p.getSignfile());
			val.put("SIGN_PATH", p.getSignpath());
			val.put("FLAG", "1");
			// POSTED and SIGN_POSTED become a single space, which sorts below Y. MIN(POSTED) in
			// the receipt queries therefore stays blank until updatePosted has set Y on every row
			// of the receipt.
			val.put("POSTED", " ");
			val.put("SIGN_POSTED", " ");
			val.put("RECV_NUMBER", p.getRecvnumber());
			val.put("RECV_JOB", p.getJob());
			val.put("PHONE_NUMBER", p.getPhone());
			
			// applies to every selected, not yet received row
			dbHelper.updateRecords(TABLE, val, "FLAG<>? AND FLAG_SELECT=?", 
							new String[] { "1", "1" });
		} 
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ctx, "ERRRROR", Toast.LENGTH_SHORT).show();
		}
		dbHelper.close();
		
	}
	
	/**
	 * Marks one row received by TRANS_NUMBER and LINE_NUMBER, regardless of its selection. Unlike
	 * setReceipt it leaves RECV_NUMBER, RECV_JOB and PHONE_NUMBER unchanged.
	 */
	public void updateReceipt(ModelTandaTerima p) {
		String TABLE = "TANDA_TERIMA";
		
		try {
			dbHelper.openDb();
			
			ContentValues val = new ContentValues();
			
			val.put("RECEIPT_DATE", p.getReceipt());			
			val.put("RECEIPT_TIME", p.getReceipttime());			
			val.put("RECEIPT_BY", p.getReceiptby());		
			val.put("SIGN_NAME", p.getSignfile());
			val.put("SIGN_PATH", p.getSignpath());
			val.put("FLAG", "1");
			val.put("POSTED", " ");
			val.put("SIGN_POSTED", " ");
							
			dbHelper.updateRecords(TABLE, val, "TRANS_NUMBER=? AND LINE_NUMBER=? ", 
							new String[] { p.getTransnumber(), p.getLinenumber() });
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		
	}

	/**
	 * Sets FLAG_SELECT on the row whose DATAKEY equals key: '1' when chk is true, '0' otherwise.
	 * An unknown key updates nothing.
	 */
	public void updateSelectoion(String key, boolean chk) {
		String datakey=key,flag;
		if(chk) { flag="1"; }
		else { flag = "0"; }

		try {
			dbHelper.openDb();
			
			ContentValues val = new ContentValues();
			
			val.put("FLAG_SELECT", flag);
			
			dbHelper.updateRecords("TANDA_TERIMA", val, "DATAKEY=? ", 
							new String[] { datakey });
		} 
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ctx, "ERROR DB.....", Toast.LENGTH_SHORT).show();
		}
		dbHelper.close();
		
	}

	/**
	 * Clears FLAG_SELECT on all open rows only. Received rows keep their value, which the
	 * FLAG<>'1' filters of getSelectedItems and setReceipt already exclude.
	 */
	public void deleteSelection() {
		try {
			dbHelper.openDb();
			
			ContentValues val = new ContentValues();
			
			val.put("FLAG_SELECT", "0");
			
			dbHelper.updateRecords("TANDA_TERIMA", val, "FLAG<>? ", 
					new String[] {"1"});
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		dbHelper.close();
	}
	
	/**
	 * One entry per receipt. Rows with a RECV_NUMBER are grouped by number, date, customer,
	 * receiver and signature columns, so rows of one receipt that differ in any of these become
	 * separate entries. MIN(POSTED) is blank while any row is unposted: a space and a Y give a
	 * space.
	 */
	public Vector<ModelTandaTerimaReceipt> getTandaTerimaReceipt() {
		Vector<ModelTandaTerimaReceipt> vR = new Vector<ModelTandaTerimaReceipt>();
		
		try {
			dbHelper.openDb();
			String str ="SELECT RECV_NUMBER, RECEIPT_DATE, CD_CUSTOMER, RECEIPT_BY, MIN(POSTED) POSTED, SIGN_FILE, SIGN_PATH "
					+"FROM TANDA_TERIMA "
					+"WHERE RECV_NUMBER IS NOT NULL "
					+"GROUP BY RECV_NUMBER, RECEIPT_DATE, CD_CUSTOMER, RECEIPT_BY, SIGN_FILE, SIGN_PATH ";
			
			cursor1 = dbHelper.selectRecordsRawQuery(str, null);
			
			int cnt = cursor1.getCount();
			if (cnt != 0) {
				cursor1.moveToFirst();
				do {
					ModelTandaTerimaReceipt r = new ModelTandaTerimaReceipt();
					r.setReceiptnumber(cursor1.getString(cursor1.getColumnIndex("RECV_NUMBER")));
					r.setReceiptdate(cursor1.getString(cursor1.getColumnIndex("RECEIPT_DATE")));
					r.setCdcustomer(cursor1.getString(cursor1.getColumnIndex("CD_CUSTOMER")));
					r.setReceiptby(cursor1.getString(cursor1.getColumnIndex("RECEIPT_BY")));
					r.setPosted(cursor1.getString(cursor1.getColumnIndex("POSTED")));
					r.setSignfile(cursor1.getString(cursor1.getColumnIndex("SIGN_FILE")));
					r.setSignpath(cursor1.getString(cursor1.getColumnIndex("SIGN_PATH")));
					
					vR.addElement(r);
					Log.v("____OPEN DB","VECTOR ADDED");
						
				}	
				while (cursor1.moveToNext());
			}
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cursor1 != null) {
			cursor1.close();
		}
		dbHelper.close();
		
		return vR;
	}
	
	/**
	 * Covers only received rows and groups by number and signature columns alone. CD_CUSTOMER and
	 * RECEIPT_BY are not grouped, so SQLite takes them from one row of each group. DATA_POSTED and
	 * SIGN_POSTED show Y only when every row in the group has Y.
	 */
	public Vector<ModelTandaTerimaReceiptList> getTandaTerimaReceiptList() {
		Vector<ModelTandaTerimaReceiptList> vR = new Vector<ModelTandaTerimaReceiptList>();
		
		try {
			dbHelper.openDb();
			String str ="SELECT RECV_NUMBER, CD_CUSTOMER, RECEIPT_BY, SIGN_FILE, SIGN_PATH, MIN(POSTED) DATA_POSTED, MIN(SIGN_POSTED) SIGN_POSTED "
					+"FROM TANDA_TERIMA "
					+"WHERE FLAG='1' "
					+"GROUP BY RECV_NUMBER, SIGN_FILE, SIGN_PATH ";
			
			Cursor cursor2 = dbHelper.selectRecordsRawQuery(str, null);
			
			int cnt = cursor2.getCount();
			if (cnt != 0) {
				cursor2.moveToFirst();
				do {
					ModelTandaTerimaReceiptList r = new ModelTandaTerimaReceiptList();
					r.setRecvnumber(cursor2.getString(cursor2.getColumnIndex("RECV_NUMBER")));
					r.setCdcustomer(cursor2.getString(cursor2.getColumnIndex("CD_CUSTOMER")));
					r.setReceiptby(cursor2.getString(cursor2.getColumnIndex("RECEIPT_BY")));
					r.setSignfile(cursor2.getString(cursor2.getColumnIndex("SIGN_FILE")));
					r.setSignpath(cursor2.getString(cursor2.getColumnIndex("SIGN_PATH")));
					
					r.setDataposted(cursor2.getString(cursor2.getColumnIndex("DATA_POSTED")));
					r.setSignposted(cursor2.getString(cursor2.getColumnIndex("SIGN_POSTED")));
					
					vR.addElement(r);
						
				}	while (cursor2.moveToNext());
			}
			
			cursor2.close();
			dbHelper.close();
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		return vR;
	}

	/**
	 * Sets POSTED to Y for each TRANS_NUMBER and LINE_NUMBER pair in dnVal; a receipt's
	 * MIN(POSTED) becomes Y once all its rows are covered. SIGN_POSTED is not touched. Returns
	 * true when every update ran without throwing.
	 */
	public boolean updatePosted(Vector<ModelTandaTerimaVal> dnVal) {
		boolean isSucces = false;
		try {
			Log.e("__DN_VAL", "5");
			dbHelper.openDb();
			for (ModelTandaTerimaVal p : dnVal) {
				ContentValues val = new ContentValues();

				val.put("POSTED", "Y");
				dbHelper.updateRecords("TANDA_TERIMA", val, "TRANS_NUMBER=? AND LINE_NUMBER=?", 
						new String[] { p.getTransnumber(),p.getLinenumber() });
				Log.e("__DN_VAL", "6");
			}
			isSucces = true;
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSucces;
	}
}
