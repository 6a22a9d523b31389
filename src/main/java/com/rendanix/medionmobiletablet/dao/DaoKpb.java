/*
 * Stores and reads KPB request rows (table KPB_REQUEST) and KPB name rows (table KPB_NAME) in the
 * local database reached through DbHelper. Each public method opens the helper on entry and closes
 * any cursor and the helper before returning. Insert methods copy model fields into ContentValues
 * and skip a row whose key already exists. Read methods map cursor columns back onto model
 * setters. Exceptions are caught and printed, so callers see only a false flag, a default value or
 * a partly filled result; checkPrevImg and updatePrevImgPath pass an image path between them
 * through Utility's static setter and getter.
 */
package com.rendanix.medionmobiletablet.dao;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKpb;
import com.rendanix.medionmobiletablet.model.ModelKpbList;
import com.rendanix.medionmobiletablet.model.ModelKpbName;

import java.util.Vector;

public class DaoKpb 
{
	private Context contxt;
	private DbHelper dbHelper;
	/**
	 * Cursor shared by the read methods; the insert methods declare a local cursor that hides this
	 * field.
	 */
	private Cursor cursor;
	private AlertDialog dialog;
	
	/**
	 * Only fetches the helper from its static factory; the database is not opened until a method
	 * runs.
	 */
	public DaoKpb(Context context)
	{
		contxt = context;
		dbHelper = DbHelper.getDBAdapterInstance(contxt);
	}
	
	/**
	 * Stores downloaded requests, skipping any whose REQ_NUMBER is already in KPB_REQUEST. Returns
	 * true only when the whole loop ends without an exception, so an empty vector gives true. A
	 * failure part-way returns false, yet rows inserted before it stay, since no transaction is
	 * opened here. Unlike InsertKpb, it writes no IMG_URL, IMG_POSTED or SIGN_POSTED values.
	 */
	public boolean InsertFromDownload(Vector<ModelKpb> VectorKpb)
	{
		boolean isSucces = false;
		ContentValues hdrcolumn;
		Cursor cursor = null;
		String HDRTABLE;
		
		try
		{
			dbHelper.openDb();
			
			for (ModelKpb model : VectorKpb) 
			{
				hdrcolumn = new ContentValues();
				// String.valueOf turns a null image file into the text "null", so the log call is
				// given a non-null message.
				Log.e("__KPB Insert",String.valueOf(model.getImagefile()));
				hdrcolumn.put("PERIOD",model.getKpbperiod());
				hdrcolumn.put("REQ_NUMBER",model.getReqnumber());
				hdrcolumn.put("REQ_DATE",model.getReqdate());				
				hdrcolumn.put("CD_BRANCH",model.getCdbranch());
				hdrcolumn.put("CD_SALESMAN",model.getCdsalesman());				
				hdrcolumn.put("CD_CUSTOMER",model.getCdcustomer());
				hdrcolumn.put("REQ_USER",model.getRequestuser());
				hdrcolumn.put("LINE",model.getLinenumber());				
				hdrcolumn.put("CUST_NAME",model.getCustname());
				hdrcolumn.put("CUST_TYPE",model.getCusttype());
				hdrcolumn.put("KLD_TYPE",model.getKldtype());				
				hdrcolumn.put("QTY_REQ",model.getQtyreq());
				hdrcolumn.put("QTY_DLV",model.getQtydlv());
				hdrcolumn.put("PRICE",model.getUnitprice());				
				hdrcolumn.put("AMOUNT",model.getAmount());
				hdrcolumn.put("IMG_FILE",model.getImagefile());
				hdrcolumn.put("NOTE",model.getNote());				
				hdrcolumn.put("SIGN_NAME",model.getSignname());
				hdrcolumn.put("SIGN_FILE",model.getSignfile());
				hdrcolumn.put("SIGN_URL",model.getSignurl());				
				hdrcolumn.put("DLV_DATE",model.getDlvdate());
				hdrcolumn.put("RECV_DATE",model.getRecvdate());
				hdrcolumn.put("RECPT_BY",model.getReceiptby());				
				hdrcolumn.put("STATUS",model.getStatus());
				// Downloaded rows are stored with POSTED set to Y, while InsertKpb stores N.
				hdrcolumn.put("POSTED","Y");
				hdrcolumn.put("SABLON",model.getSablon());
				
		    	HDRTABLE = "KPB_REQUEST";
		    		
		    	// The duplicate check is on REQ_NUMBER alone. If two models in the vector share a
		    	// number but differ in LINE, only the first is stored, and an existing row is
		    	// never updated.
		    	cursor = dbHelper.selectRecords(HDRTABLE, null, "REQ_NUMBER=?",
							 					new String[] { model.getReqnumber() }, null, null,
							 					null);
					
				if(cursor.getCount()==0){
					dbHelper.insertRecords(HDRTABLE, hdrcolumn);
				}
				// Closing and clearing the cursor each pass means the check after the loop only
				// closes a cursor left open when an exception broke the loop.
				cursor.close();
				cursor = null;
			}
			isSucces = true;
		}
		catch (Exception e) { e.printStackTrace(); }
		
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		
		return isSucces;
	}
	
	/**
	 * Stores requests made on the device, using the same REQ_NUMBER duplicate check and the same
	 * return rule as InsertFromDownload. It also writes IMG_URL and three posted flags.
	 */
	public boolean InsertKpb(Vector<ModelKpb> VectorKpb)
	{
		boolean isSucces = false;
		ContentValues hdrcolumn;
		Cursor cursor = null;
		String HDRTABLE;
		
		try
		{
			dbHelper.openDb();
			
			for (ModelKpb model : VectorKpb) 
			{
				hdrcolumn = new ContentValues();
				// The raw value is logged here; Android's Log refuses a null message, so a null
				// image file throws, goes to the catch, and the method returns false.
				Log.e("__KPB Insert",model.getImagefile());
				hdrcolumn.put("PERIOD",model.getKpbperiod());
				hdrcolumn.put("REQ_NUMBER",model.getReqnumber());
				hdrcolumn.put("REQ_DATE",model.getReqdate());				
				hdrcolumn.put("CD_BRANCH",model.getCdbranch());
				hdrcolumn.put("CD_SALESMAN",model.getCdsalesman());				
				hdrcolumn.put("CD_CUSTOMER",model.getCdcustomer());
				hdrcolumn.put("REQ_USER",model.getRequestuser());
				hdrcolumn.put("LINE",model.getLinenumber());				
				hdrcolumn.put("CUST_NAME",model.getCustname());
				hdrcolumn.put("CUST_TYPE",model.getCusttype());
				hdrcolumn.put("KLD_TYPE",model.getKldtype());				
				hdrcolumn.put("QTY_REQ",model.getQtyreq());
				hdrcolumn.put("QTY_DLV",model.getQtydlv());
				hdrcolumn.put("PRICE",model.getUnitprice());				
				hdrcolumn.put("AMOUNT",model.getAmount());
				hdrcolumn.put("IMG_FILE",model.getImagefile());
				hdrcolumn.put("IMG_URL",model.getImgurl());
				hdrcolumn.put("NOTE",model.getNote());				
				hdrcolumn.put("SIGN_NAME",model.getSignname());
				hdrcolumn.put("SIGN_FILE",model.getSignfile());
				hdrcolumn.put("SIGN_URL",model.getSignurl());				
				hdrcolumn.put("DLV_DATE",model.getDlvdate());
				hdrcolumn.put("RECV_DATE",model.getRecvdate());
				hdrcolumn.put("RECPT_BY",model.getReceiptby());				
				hdrcolumn.put("STATUS",model.getStatus());
				// The request, its image and its signature each get their own N flag; getKpb reads
				// all three back.
				hdrcolumn.put("POSTED","N");
				hdrcolumn.put("IMG_POSTED","N");
				hdrcolumn.put("SIGN_POSTED","N");
				hdrcolumn.put("SABLON",model.getSablon());
				
		    	HDRTABLE = "KPB_REQUEST";
		    		
		    	cursor = dbHelper.selectRecords(HDRTABLE, null, "REQ_NUMBER=?",
							 					new String[] { model.getReqnumber() }, null, null,
							 					null);
					
				if(cursor.getCount()==0){
					dbHelper.insertRecords(HDRTABLE, hdrcolumn);
				}
				cursor.close();
				cursor = null;
			}
			isSucces = true;
		}
		catch (Exception e) { e.printStackTrace(); }
		
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		
		return isSucces;
	}
	
	/**
	 * Returns a summary model for every KPB_REQUEST row, using ten of its columns. An empty table
	 * gives an empty vector. An exception during mapping returns the rows mapped up to that point.
	 */
	public Vector<ModelKpbList> getKpbHeaderList() 
	{
		Vector<ModelKpbList> vector = new Vector<ModelKpbList>();
		ModelKpbList model;
		
		String query="";
		int size;
		
		try {

			dbHelper.openDb();
			// No ORDER BY, so the list order is whatever the database returns.
			query = "SELECT * FROM KPB_REQUEST";
			
			cursor = dbHelper.selectRecordsRawQuery(query, null);

			size = cursor.getCount();
			if (size != 0) 
			{
				cursor.moveToFirst();
				do {
					model = new ModelKpbList(cursor.getString(cursor.getColumnIndex("PERIOD")),
											 cursor.getString(cursor.getColumnIndex("REQ_NUMBER")),
											 cursor.getString(cursor.getColumnIndex("REQ_DATE")),
											 cursor.getString(cursor.getColumnIndex("CD_BRANCH")),
											 cursor.getString(cursor.getColumnIndex("CD_SALESMAN")),
											 cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")),
											 cursor.getString(cursor.getColumnIndex("REQ_USER")),
											 cursor.getString(cursor.getColumnIndex("CUST_NAME")),
											 cursor.getString(cursor.getColumnIndex("STATUS")),
											 cursor.getString(cursor.getColumnIndex("POSTED")));
					vector.addElement(model);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Returns every KPB_REQUEST row as a full ModelKpb with no filter on POSTED. IMG_URL,
	 * IMG_POSTED and SIGN_POSTED are not set on these models, unlike in getKpb.
	 */
	public Vector<ModelKpb> getKpbToPost() 
	{
		Vector<ModelKpb> vector = new Vector<ModelKpb>();
		ModelKpb model;
		
		String query="";
		int size;
		
		try {

			dbHelper.openDb();
			query = "SELECT * FROM KPB_REQUEST ";

			cursor = dbHelper.selectRecordsRawQuery(query, null);

			size = cursor.getCount();
			if (size != 0) 
			{
				cursor.moveToFirst();
				do {
					model = new ModelKpb();
					model.setKpbperiod(cursor.getString(cursor.getColumnIndex("PERIOD")));
					model.setReqnumber(cursor.getString(cursor.getColumnIndex("REQ_NUMBER")));
					model.setReqdate(cursor.getString(cursor.getColumnIndex("REQ_DATE")));					
					model.setCdbranch(cursor.getString(cursor.getColumnIndex("CD_BRANCH")));
					model.setCdsalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));					
					model.setCdcustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					model.setRequestuser(cursor.getString(cursor.getColumnIndex("REQ_USER")));
					model.setLinenumber(cursor.getString(cursor.getColumnIndex("LINE")));					
					model.setCustname(cursor.getString(cursor.getColumnIndex("CUST_NAME")));
					model.setCusttype(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
					model.setKldtype(cursor.getString(cursor.getColumnIndex("KLD_TYPE")));					
					model.setQtyreq(cursor.getString(cursor.getColumnIndex("QTY_REQ")));
					model.setQtydlv(cursor.getString(cursor.getColumnIndex("QTY_DLV")));
					model.setUnitprice(cursor.getString(cursor.getColumnIndex("PRICE")));				
					model.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
					model.setImagefile(cursor.getString(cursor.getColumnIndex("IMG_FILE")));
					model.setNote(cursor.getString(cursor.getColumnIndex("NOTE")));					
					model.setSignname(cursor.getString(cursor.getColumnIndex("SIGN_NAME")));
					model.setSignfile(cursor.getString(cursor.getColumnIndex("SIGN_FILE")));
					model.setSignurl(cursor.getString(cursor.getColumnIndex("SIGN_URL")));					
					model.setDlvdate(cursor.getString(cursor.getColumnIndex("DLV_DATE")));
					model.setRecvdate(cursor.getString(cursor.getColumnIndex("RECV_DATE")));
					model.setReceiptby(cursor.getString(cursor.getColumnIndex("RECPT_BY")));				
					model.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
					model.setPosted(cursor.getString(cursor.getColumnIndex("POSTED")));
					model.setSablon(cursor.getString(cursor.getColumnIndex("SABLON")));
					vector.addElement(model);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Reads the first row with the given REQ_NUMBER. When none exists it returns a new, unfilled
	 * ModelKpb instead of null, so callers must test a field such as the request number to tell
	 * that nothing was found.
	 */
	public ModelKpb getKpb(String reqno) 
	{
		
		String query="";
		ModelKpb model = new ModelKpb();
		int size;
		
		try {

			dbHelper.openDb();
			query = "SELECT * FROM KPB_REQUEST WHERE REQ_NUMBER=?";

			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { reqno });

			size = cursor.getCount();
			
			if (size != 0) 
			{
				
				cursor.moveToFirst();
				
				model.setKpbperiod(cursor.getString(cursor.getColumnIndex("PERIOD")));
				model.setReqnumber(cursor.getString(cursor.getColumnIndex("REQ_NUMBER")));
				model.setReqdate(cursor.getString(cursor.getColumnIndex("REQ_DATE")));					
				model.setCdbranch(cursor.getString(cursor.getColumnIndex("CD_BRANCH")));
				model.setCdsalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));					
				model.setCdcustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
				model.setRequestuser(cursor.getString(cursor.getColumnIndex("REQ_USER")));
				model.setLinenumber(cursor.getString(cursor.getColumnIndex("LINE")));					
				model.setCustname(cursor.getString(cursor.getColumnIndex("CUST_NAME")));
				model.setCusttype(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
				model.setKldtype(cursor.getString(cursor.getColumnIndex("KLD_TYPE")));					
				model.setQtyreq(cursor.getString(cursor.getColumnIndex("QTY_REQ")));
				model.setQtydlv(cursor.getString(cursor.getColumnIndex("QTY_DLV")));
				model.setUnitprice(cursor.getString(cursor.getColumnIndex("PRICE")));				
				model.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
				model.setImagefile(cursor.getString(cursor.getColumnIndex("IMG_FILE")));
				model.setImgurl(cursor.getString(cursor.getColumnIndex("IMG_URL")));
				model.setNote(cursor.getString(cursor.getColumnIndex("NOTE")));					
				model.setSignname(cursor.getString(cursor.getColumnIndex("SIGN_NAME")));
				model.setSignfile(cursor.getString(cursor.getColumnIndex("SIGN_FILE")));
				model.setSignurl(cursor.getString(cursor.getColumnIndex("SIGN_URL")));					
				model.setDlvdate(cursor.getString(cursor.getColumnIndex("DLV_DATE")));
				model.setRecvdate(cursor.getString(cursor.getColumnIndex("RECV_DATE")));
				model.setReceiptby(cursor.getString(cursor.getColumnIndex("RECPT_BY")));				
				model.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				model.setPostedsign(cursor.getString(cursor.getColumnIndex("SIGN_POSTED")));
				model.setPostedimg(cursor.getString(cursor.getColumnIndex("IMG_POSTED")));
				model.setPosted(cursor.getString(cursor.getColumnIndex("POSTED")));
				model.setSablon(cursor.getString(cursor.getColumnIndex("SABLON")));
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		return model;
	}
	
	/**
	 * Returns the matching M_GLOBAL DESCRIPTION as text, or "0" when no row matches or an
	 * exception occurs. If the type has no KPB_QTY row, the subquery gives NULL. The WHEN test is
	 * then not true, so the high-price row is chosen.
	 */
	public String getPrice(String qty, String kpbtype)
	{
		String sql="";
		String ret="0";
		int size;
		try
		{
		
    		dbHelper.openDb();
    		
    		// low price up to the KPB_QTY limit of the type, high price above it
    		sql="SELECT DESCRIPTION PRICE, CONDITION, CODE "+  
					"  FROM M_GLOBAL "+  
					"  WHERE CONDITION=( "+    
					"       CASE WHEN ? <=(SELECT CAST(DESCRIPTION AS INTEGER) FROM M_GLOBAL WHERE CONDITION='KPB_QTY' AND CODE=?) "+  
					"THEN 'KPB_LPRICE' "+    
					"       ELSE 'KPB_HPRICE' "+  
					"       END) "+
					" AND CODE=? ";
    		
    		// Argument order follows the placeholders: the quantity for the comparison, the type
    		// for the limit lookup, then the type again for the price row.
    		cursor = dbHelper.selectRecordsRawQuery(sql, new String[] { qty, kpbtype, kpbtype });
    		size = cursor.getCount();
		
    		if(size!=0)
    		{
    			cursor.moveToFirst();
    			// PRICE is the alias the query gives DESCRIPTION, so this reads the price text
    			// itself.
    			ret = cursor.getString(cursor.getColumnIndex("PRICE"));
    			Log.e("___KPB PRICE",cursor.getString(cursor.getColumnIndex("PRICE")));
    		}
    		else
    		{
    			ret = "0";
    		}
		}
		catch(Exception er)
    	{			
    		er.printStackTrace();
    	}
    	
    	if(cursor!=null)cursor.close();
    	dbHelper.close();
		
		return ret;
	}
	
	/**
	 * Stores KPB name rows, skipping any whose salesman, customer and name combination already
	 * exists. It returns true only if the loop ends without an exception, and an empty vector
	 * gives true.
	 */
	public boolean InsertKpbName(Vector<ModelKpbName> VectorKpbName)
	{
		boolean isSucces = false;
		ContentValues hdrcolumn;
		Cursor cursor = null;
		String HDRTABLE;
		
		try
		{
			dbHelper.openDb();
			
			for (ModelKpbName model : VectorKpbName) 
			{
				hdrcolumn = new ContentValues();
				
				hdrcolumn.put("CD_SALESMAN",model.getCdsalesman());				
				hdrcolumn.put("CD_CUSTOMER",model.getCdcustomer());
				hdrcolumn.put("KLD_NAME",model.getKldname());								
				hdrcolumn.put("IMG_FILE",model.getImgfile());
				hdrcolumn.put("QTY",model.getQty());				
				
		    	HDRTABLE = "KPB_NAME";
		    		
		    	// Each pass closes the previous pass's cursor before the new query. The last one
		    	// is closed after the loop.
		    	if(cursor!=null){cursor.close();}
		    	cursor = dbHelper.selectRecords(HDRTABLE, null, "CD_SALESMAN=? AND CD_CUSTOMER=? AND KLD_NAME=?",
							 					new String[] { model.getCdsalesman(), model.getCdcustomer(), model.getKldname() }, null, null,
							 					null);
					
				if(cursor.getCount()==0){
					dbHelper.insertRecords(HDRTABLE, hdrcolumn);
				}
			}
			isSucces = true;
		}
		catch (Exception e) { e.printStackTrace(); }
		
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		
		return isSucces;
	}
	
	/**
	 * Returns every name row for the customer, across all salesmen. IMG_PATH is not read into the
	 * model.
	 */
	public Vector<ModelKpbName> getKpbNameList(String cdcustomer) 
	{
		Vector<ModelKpbName> vector = new Vector<ModelKpbName>();
		ModelKpbName model;
		
		String query="";
		int size;
		
		try {

			dbHelper.openDb();
			query = "SELECT * FROM KPB_NAME WHERE CD_CUSTOMER=?";
			
			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { cdcustomer });

			size = cursor.getCount();
			if (size != 0) 
			{
				cursor.moveToFirst();
				do {
					model = new ModelKpbName();
					model.setCdsalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
					model.setCdcustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					model.setKldname(cursor.getString(cursor.getColumnIndex("KLD_NAME")));					
					model.setImgfile(cursor.getString(cursor.getColumnIndex("IMG_FILE")));
					model.setQty(cursor.getString(cursor.getColumnIndex("QTY")));
					vector.addElement(model);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!=null){cursor.close();}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * COUNT always returns exactly one row, so the result is the number of the customer's requests
	 * as text. For example, three stored requests give "3", and none give "0". The initial "0" is
	 * only returned unchanged when an exception occurs.
	 */
	public String getSequence(String cdCustomer)
	{
		String seq = "0";
			
		String query="SELECT COUNT(REQ_NUMBER) JML FROM KPB_REQUEST WHERE CD_CUSTOMER=?";
			
		try 
		{
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { cdCustomer });
			int size = cursor.getCount();
			
			if (size != 0) 
			{
				cursor.moveToFirst();
				seq = cursor.getString(cursor.getColumnIndex("JML"));
			}
			
		} 
		catch (Exception e) { e.printStackTrace(); }
		
		if (cursor != null) {cursor.close();}
		dbHelper.close();
		
		return seq;
	 }
	
	/**
	 * Returns "-" when no name row matches. Otherwise it returns the IMG_FILE of the first
	 * matching row, which is null if that column is null.
	 */
	public String getPrevImgFile(String cdCustomer, String kldname)
	{
		String imgfile="-";
		String query = "SELECT IMG_FILE FROM KPB_NAME WHERE CD_CUSTOMER=? AND KLD_NAME=?";
			
		try 
		{
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { cdCustomer, kldname });
			int size = cursor.getCount();
			
			if (size != 0) 
			{
				cursor.moveToFirst();	
				imgfile = cursor.getString(cursor.getColumnIndex("IMG_FILE"));
			}
			
		} 
		catch (Exception e) { e.printStackTrace(); }
		
		if (cursor != null) {cursor.close();}
		dbHelper.close();
		
		return imgfile;
	}
	
	/**
	 * Reads IMG_PATH, a column InsertKpbName never writes; updatePrevImgPath fills it. Every
	 * matching row with a non-empty path is passed to Utility.setImgPath in turn, so the last one
	 * in cursor order is the one left stored. Returns true if any row had a path.
	 */
	public boolean checkPrevImg(String cdcustomer, String kldname) 
	{
		boolean isExists = false;
		String imgpath = "";		
				
		String query = "SELECT IMG_PATH FROM KPB_NAME WHERE CD_CUSTOMER=? AND KLD_NAME=?";
		try 
		{
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { cdcustomer, kldname });
			
			int size = cursor.getCount();

			if (size > 0) 
			{
				cursor.moveToFirst();
				do 
				{
					imgpath = cursor.getString(cursor.getColumnIndex("IMG_PATH"));
					if(imgpath!=null && !imgpath.equals("")){
					 	Utility.setImgPath(imgpath);
						isExists = true;
					}

				} while (cursor.moveToNext());
			}
			
		} 
		catch (Exception e) { e.printStackTrace(); }
		
		if (cursor != null) {cursor.close();}
		dbHelper.close();
		
		return isExists;
	}
	
	/**
	 * Copies the path currently held by Utility into IMG_PATH of every KPB_NAME row for this
	 * customer and name, whatever the salesman. Utility.setImgPath must have been called first, or
	 * whatever path it held before is written. Failures are only printed, since nothing is
	 * returned.
	 */
	public void updatePrevImgPath(ModelKpbName model) 
	{
		try
		{
			dbHelper.openDb();

			// Update Data in Table KPB_NAME
			ContentValues column = new ContentValues();
			column.put("IMG_PATH", Utility.getImgPath());
		
			dbHelper.updateRecords("KPB_NAME",
								   column,"CD_CUSTOMER=? AND KLD_NAME=?",
								   new String[] {model.getCdcustomer(), model.getKldname()});
			
		} catch (Exception er) { er.printStackTrace(); }
		
		dbHelper.close();
	}
}
