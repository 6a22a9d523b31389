/*
 * Keeps a local SQLite store of per-customer survey data in step with the app's screens and with
 * downloads from a server. The data covers competitors, product lines, a monthly header,
 * populations, feed, cost, potential, shares, product prices, premix options and feedback. Write
 * methods take a Vector of model objects and check each item by its key columns: some insert only
 * rows that are missing, others update an existing row or insert a new one. Read methods build raw
 * SQL with every value passed through escape and copy the cursor rows onto models. Each data
 * method opens the shared DbHelper, closes its cursor and the helper before returning, and prints
 * exceptions instead of throwing them, so a failure shows only as false, a partial or empty
 * Vector, or an unfilled model. insertFromServer sends each downloaded row to one of the same
 * tables according to its key type, and marks it HAS_POST "Y".
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelPopposhCompetitor;
import com.rendanix.medionmobiletablet.model.ModelPopposhCompetitorLine;
import com.rendanix.medionmobiletablet.model.ModelPopposhCost;
import com.rendanix.medionmobiletablet.model.ModelPopposhDownload;
import com.rendanix.medionmobiletablet.model.ModelPopposhFeed;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhPop;
import com.rendanix.medionmobiletablet.model.ModelPopposhPotention;
import com.rendanix.medionmobiletablet.model.ModelPopposhPremixOption;
import com.rendanix.medionmobiletablet.model.ModelPopposhShare;
import com.rendanix.medionmobiletablet.model.ModelPopposhShareProduk;
import com.rendanix.medionmobiletablet.model.ModelPopposhTotalShare;
import com.rendanix.medionmobiletablet.model.ModelPpsFeedBack;

import java.util.Vector;

/**
 * One instance serves all tables. Because every read method stores its cursor in the same field,
 * calls on one instance are expected to run one after another, not at the same time.
 */
public class DaoPopposh {

	/**
	 * Comes from DbHelper's static factory. Each data method opens it at the start and closes it
	 * at the end, so no call leaves it open for the next one.
	 */
	private DbHelper dbHelper;
	/**
	 * Cursor of the read method that is running now. Each read assigns it, walks it and closes it
	 * before returning. No method uses a cursor left here by another call, but two reads running
	 * at once on one instance would both write to this field.
	 */
	private Cursor result;

	public DaoPopposh(Context context) {

		// Only gets the helper here. The database is opened and closed inside each method, so
		// building this object does no I/O of its own.
		dbHelper = DbHelper.getDBAdapterInstance(context);

	}
	
	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(String value) {
		// Example: O'Neil becomes O''Neil, so the quote stays inside the literal. A null comes
		// back as null, and once concatenated into a query Java writes it as the four letters null
		// inside the quotes, so a null key matches only that text.
		return value == null ? null : value.replace("'", "''");
	}
	
	/* ================================================= POPPOSH COMPETITOR ================================================== */
	
	public boolean insertCompetitor(Vector<ModelPopposhCompetitor> compVector) {
		// Becomes true only after the loop has handled every item. An exception at any item leaves
		// it false. Items written before the exception stay written, because this method issues no
		// rollback.
		boolean isSucces = false;
		Cursor c = null;
		try {
			// Opened inside the try, so a failure to open is caught like any other error and the
			// method still reaches dbHelper.close() below.
			dbHelper.openDb();

			for (ModelPopposhCompetitor model : compVector) {
				// Closes the cursor from the previous item before c is overwritten by the next
				// lookup. The cursor from the last item is closed after the loop.
				if (c != null) c.close();
				
				ContentValues column = new ContentValues();
				column.put("CD_COMPETITOR", model.getCompetitorid());
				column.put("COMPETITOR_NAME", model.getName());
				column.put("NICK_NAME", model.getNickname());
				String TABLE = "PPS_COMPETITOR";
				String[] keyData = { model.getCompetitorid() };
				String strWhere = "CD_COMPETITOR=?";
				// Looks up the competitor code. Only a missing code is inserted and an existing
				// row is never changed. If the Vector holds code A1 twice with different names,
				// the first name is stored and the second is skipped.
				c = dbHelper.selectRecords(TABLE, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() == 0){
					dbHelper.insertRecords(TABLE, column);
				}
				
			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the catch so it runs on both the normal path and the exception path. It
		// covers the one cursor that is still open.
		if (c != null) {
			c.close();
		}
		// Closes the helper on every path, including after an exception, so the next call starts
		// with a fresh openDb.
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Returns every competitor row with no filter and no order. An empty table gives an empty
	 * Vector, never null.
	 */
	public Vector<ModelPopposhCompetitor> getCompetitors() {
		Vector<ModelPopposhCompetitor> vector = new Vector<ModelPopposhCompetitor>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_COMPETITOR";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			// The count check comes before moveToFirst because the do-while reads a row before it
			// tests for one. Without the check, an empty cursor would be read at an invalid
			// position.
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhCompetitor(result.getString(result.getColumnIndex("CD_COMPETITOR")),
																 result.getString(result.getColumnIndex("COMPETITOR_NAME")),
																 result.getString(result.getColumnIndex("NICK_NAME"))
																 ));
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			// An exception part way through is only printed, so the caller gets the competitors
			// collected up to that row.
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Lists the competitors linked to one product line, sorted by nickname, taking codes from
	 * PPS_COMPETITOR_LINE and names from PPS_COMPETITOR.
	 */
	public Vector<ModelPopposhCompetitor> getCompetitors(String prdcategory) {
		Vector<ModelPopposhCompetitor> vector = new Vector<ModelPopposhCompetitor>();
		try {
			dbHelper.openDb();
			// LEFT JOIN keeps a line entry even when its code has no row in PPS_COMPETITOR. That
			// model then gets null name and nickname, and SQLite sorts those nulls first in
			// ascending ORDER BY.
			String query = "SELECT A.CD_PRD_LINE, A.CD_COMPETITOR, B.NICK_NAME, B.COMPETITOR_NAME FROM PPS_COMPETITOR_LINE A" +
						   " LEFT JOIN PPS_COMPETITOR B ON B.CD_COMPETITOR=A.CD_COMPETITOR" +
				           " WHERE A.CD_PRD_LINE='"+escape(prdcategory)+"' ORDER BY B.NICK_NAME";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhCompetitor(result.getString(result.getColumnIndex("CD_COMPETITOR")),
																 result.getString(result.getColumnIndex("COMPETITOR_NAME")),
																 result.getString(result.getColumnIndex("NICK_NAME"))
							 									));
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	public String getCompetitorName(String code) {
		// Default returned when nothing matches or the query fails. For code X1 the caller gets
		// Unknown X1.
		String competitorName = "Unknown "+ code;
		try {
			dbHelper.openDb();
			String query = "SELECT NICK_NAME from PPS_COMPETITOR where CD_COMPETITOR = '"+ escape(code) +"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				// Only the first matching row is read. If the stored nickname is null, null
				// replaces the default.
				competitorName =  result.getString(result.getColumnIndex("NICK_NAME"));
			}
			// The cursor is closed inside the try on the normal path. The null check after the
			// catch closes it when an exception skipped this line.
			result.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return competitorName;	
	}
	
	/* ================================================= END POPPOSH COMPETITOR ================================================== */
	
	/* ================================================= POPPOSH COMPETITOR LINE ================================================== */

	public boolean insertCompetitorLine(Vector<ModelPopposhCompetitorLine> compLineVector) {
		// Same insert-if-missing pattern as insertCompetitor, but keyed on the pair of competitor
		// and product line, so one competitor can be linked to many lines.
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhCompetitorLine model : compLineVector) {
				if (c != null) c.close();
				
				ContentValues column = new ContentValues();
				column.put("CD_COMPETITOR", model.getCdcompetitor());
				column.put("CD_PRD_LINE", model.getCdprdline());
				String TABLE = "PPS_COMPETITOR_LINE";
				// The argument order must match the two placeholders in strWhere, because
				// selection arguments are bound by position.
				String[] keyData = { model.getCdcompetitor(), model.getCdprdline() };
				String strWhere = "CD_COMPETITOR=? AND CD_PRD_LINE=?";
				c = dbHelper.selectRecords(TABLE, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() == 0){
					dbHelper.insertRecords(TABLE, column);
				}
				
			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}

	/**
	 * Writes share rows by year, month, customer, product line and competitor. A key that exists
	 * is updated in place and a new key is inserted. Returns false if any item throws.
	 */
	public boolean insertShares(Vector<ModelPopposhShare> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhShare model : vector) {
				if (c != null) c.close();
				
				String table = "PPS_SHARE";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("PRD_LINE", model.getPrdcategory());
				column.put("CD_COMPETITOR", model.getCdcompetitor());
				// Stored as the model gives it. getTotalShare and CekShareMedion later sum or
				// compare this column.
				column.put("SHARE", model.getSharevalue());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("HAS_POST", model.getHaspost());
				
				// Placeholder order here must stay the same as keyData below. The same pair is
				// used for both the lookup and the update, so a mismatch would miss the row and
				// insert a duplicate.
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=? AND "+
						 		  "PRD_LINE=? AND "+
						 		  "CD_COMPETITOR=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer(),
						             model.getPrdcategory(),
						             model.getCdcompetitor() };
				
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				// The update writes every column, including the key columns with their unchanged
				// values. If the Vector holds the same key twice, the first item is inserted and
				// the second updates that row, so the last item wins.
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}

	/**
	 * Same update-or-insert pattern for PPS_POPULASI. The key is year, month, customer, group type
	 * and population type, and POPULASI holds the count.
	 */
	public boolean insertPopulatios(Vector<ModelPopposhPop> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhPop model : vector) {
				if (c != null) c.close();
				
				String table = "PPS_POPULASI";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("GROUP_TYPE", model.getPopgroup());
				column.put("POP_TYPE", model.getPoptype());
				column.put("POPULASI", model.getPopulation());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("HAS_POST", model.getHaspost());
				
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=? AND "+
						 		  "GROUP_TYPE=? AND "+
						 		  "POP_TYPE=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer(),
						             model.getPopgroup(),
						             model.getPoptype() };
				
				// A row for this customer and period with the same group but a different
				// population type is a separate row. Only an exact match on all five columns is
				// updated.
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Same update-or-insert pattern for PPS_FEED. The key is year, month, customer, population
	 * type and feed type, and FEED holds the value taken from getTonase.
	 */
	public boolean insertFeeds(Vector<ModelPopposhFeed> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhFeed model : vector) {
				if (c != null) c.close();
				
				String table = "PPS_FEED";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("POPULATION_TYPE", model.getPoptype());
				column.put("FEED_TYPE", model.getFeedtype());
				column.put("FEED", model.getTonase());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("HAS_POST", model.getHaspost());
				
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=? AND "+
						 		  "POPULATION_TYPE=? AND "+
						 		  "FEED_TYPE=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer(),
						             model.getPoptype(),
						             model.getFeedtype() };
				
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Same update-or-insert pattern for PPS_COST. The key is year, month, customer, population
	 * type and product category.
	 */
	public boolean insertCosts(Vector<ModelPopposhCost> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhCost model : vector) {
				if (c != null) c.close();
				
				String table = "PPS_COST";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("POP_TYPE", model.getPoptype());
				column.put("CD_PRD_CATG", model.getPrdcategory());
				column.put("COST", model.getCost());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("HAS_POST", model.getHaspost());
				
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=? AND "+
						 		  "POP_TYPE=? AND "+
						 		  "CD_PRD_CATG=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer(),
						             model.getPoptype(),
						             model.getPrdcategory() };
				
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Same update-or-insert pattern for potential, keyed on year, month, customer and product
	 * category only.
	 */
	public boolean insertPotentions(Vector<ModelPopposhPotention> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhPotention model : vector) {
				if (c != null) c.close();
				
				// SQLite accepts backtick-quoted names, so this is the same PPS_POTENTION table
				// that the read methods query without quotes.
				String table = "`PPS_POTENTION`";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("CD_PRD_CATG", model.getPrdcategory());
				column.put("POTENSI", model.getPotention());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("HAS_POST", model.getHaspost());
				
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=? AND "+
						 		  "CD_PRD_CATG=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer(),
						             model.getPrdcategory() };
				
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Writes one header per customer per year and month. An existing header gets every listed
	 * column overwritten, including STATUS.
	 */
	public boolean insertHeader(Vector<ModelPopposhHeader> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhHeader model : vector) {
				if (c != null) c.close();
				
				String table = "PPS_HEADER";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("CD_BRANCH", model.getBranch());
				column.put("CUST_CATEGORY", model.getCustcategory());
				column.put("FEED_USED", model.getFeedused());
				column.put("CD_SALESMAN", model.getCdsalesman());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("TIME_UPDATE", model.getTimeupdate());
				// Whatever status the model carries is saved. getHeader and getHeaders list only
				// headers whose STATUS is '0'.
				column.put("STATUS", model.getStatus());
				column.put("HAS_POST", model.getHaspost());
				
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer() };
				
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Same update-or-insert pattern for product prices and promotions under a competitor. The key
	 * adds the product to the five share key columns, so each product is its own row.
	 */
	public boolean insertSharePrds(Vector<ModelPopposhShareProduk> vector) {
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhShareProduk model : vector) {
				if (c != null) c.close();
				
				String table = "PPS_SHARE_PRD";
				
				ContentValues column = new ContentValues();
				column.put("TAHUN", model.getPyear());
				column.put("BULAN", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("PRD_LINE", model.getPrdcategory());
				column.put("CD_COMPETITOR", model.getCdcompetitor());
				column.put("PRODUK", model.getProduct());
				column.put("HARGA", model.getPrice());
				column.put("PROMOSI", model.getPromotion());
				column.put("CD_USER", model.getUserupdate());
				column.put("DATE_UPDATE", model.getDateupdate());
				column.put("HAS_POST", model.getHaspost());
				
				String strWhere = "TAHUN=? AND " + 
								  "BULAN=? AND " + 
						 		  "CD_CUSTOMER=? AND "+
						 		  "PRD_LINE=? AND "+
						 		  "CD_COMPETITOR=? AND "+
						 		  "PRODUK=?";
				
				String[] keyData = { model.getPyear(),
									 model.getPmonth(),
						             model.getCdcustomer(),
						             model.getPrdcategory(),
						             model.getCdcompetitor(),
						             model.getProduct()};
				
				c = dbHelper.selectRecords(table, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords(table, column, strWhere, keyData);
				}else{
					dbHelper.insertRecords(table, column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/* ================================================= END POPPOSH COMPETITOR LINE ================================================== */
	
	/* ================================================= POPPOSH COST ================================================== */

	public Vector<ModelPopposhCost> getCosts() {
		// Returns every cost row for all customers and periods, in the order the table returns
		// them.
		Vector<ModelPopposhCost> vector = new Vector<ModelPopposhCost>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_COST";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhCost(result.getString(result.getColumnIndex("TAHUN")),
														   result.getString(result.getColumnIndex("BULAN")),
														   result.getString(result.getColumnIndex("CD_CUSTOMER")),
														   result.getString(result.getColumnIndex("POP_TYPE")),
														   result.getString(result.getColumnIndex("CD_PRD_CATG")),
														   result.getString(result.getColumnIndex("COST")),
														   result.getString(result.getColumnIndex("CD_USER")),
														   result.getString(result.getColumnIndex("DATE_UPDATE")),
														   result.getString(result.getColumnIndex("HAS_POST"))
							 									));
					// Written once per row, so a large table produces one verbose log line for
					// each cost.
					Log.v("____OPEN DB", "VECTOR POPPOSH COST");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Returns the cost rows for one customer across all periods and categories. A customer with no
	 * rows gives an empty Vector.
	 */
	public Vector<ModelPopposhCost> getCosts(String cdcustomer) {
		Vector<ModelPopposhCost> vector = new Vector<ModelPopposhCost>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_COST WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhCost(result.getString(result.getColumnIndex("TAHUN")),
														   result.getString(result.getColumnIndex("BULAN")),
														   result.getString(result.getColumnIndex("CD_CUSTOMER")),
														   result.getString(result.getColumnIndex("POP_TYPE")),
														   result.getString(result.getColumnIndex("CD_PRD_CATG")),
														   result.getString(result.getColumnIndex("COST")),
														   result.getString(result.getColumnIndex("CD_USER")),
														   result.getString(result.getColumnIndex("DATE_UPDATE")),
														   result.getString(result.getColumnIndex("HAS_POST"))
							 									));
					Log.v("____OPEN DB", "VECTOR POPPOSH COST");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Always returns a model object, never null. When no row matches or the query fails, the model
	 * keeps the values its no-argument constructor gave it, so callers detect "not found" from
	 * those fields.
	 */
	public ModelPopposhCost getCost(String tahun, String bulan, String cdcustomer, String poptype, String prdcategory) {
		ModelPopposhCost model = new ModelPopposhCost();
		try {
			dbHelper.openDb();
			// WHERE 1=1 lets every real condition start with AND, so conditions can be added or
			// removed without special handling of the first one.
			String query = "SELECT * FROM PPS_COST WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND POP_TYPE='"+escape(poptype)+"'"+
						   " AND CD_PRD_CATG='"+escape(prdcategory)+"' ";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				// The five conditions match the key used by insertCosts, so at most one row is
				// expected and only the first is read.
				result.moveToFirst();
				
				model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
				model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setPoptype(result.getString(result.getColumnIndex("POP_TYPE")));
				model.setPrdcategory(result.getString(result.getColumnIndex("CD_PRD_CATG")));
				model.setCost(result.getString(result.getColumnIndex("COST")));
				model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
				model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
				model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/* ================================================= END POPPOSH COST ================================================== */
	
	/* ================================================= POPPOSH POTENSI =================================================== */
	
	public Vector<ModelPopposhPotention> getPotentions() {
		// Returns every potential row for all customers, or an empty Vector when the table is
		// empty.
		Vector<ModelPopposhPotention> vector = new Vector<ModelPopposhPotention>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_POTENTION";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhPotention(result.getString(result.getColumnIndex("TAHUN")),
																result.getString(result.getColumnIndex("BULAN")),
																result.getString(result.getColumnIndex("CD_CUSTOMER")),
																result.getString(result.getColumnIndex("CD_PRD_CATG")),
																result.getString(result.getColumnIndex("POTENSI")),
																result.getString(result.getColumnIndex("CD_USER")),
																result.getString(result.getColumnIndex("DATE_UPDATE")),
																result.getString(result.getColumnIndex("HAS_POST"))
														));
					Log.v("____OPEN DB", "VECTOR POPPOSH POTENSI");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Same as getPotentions() but limited to one customer, across all periods and categories.
	 */
	public Vector<ModelPopposhPotention> getPotentions(String cdcustomer) {
		Vector<ModelPopposhPotention> vector = new Vector<ModelPopposhPotention>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_POTENTION WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'";

			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhPotention(result.getString(result.getColumnIndex("TAHUN")),
																result.getString(result.getColumnIndex("BULAN")),
																result.getString(result.getColumnIndex("CD_CUSTOMER")),
																result.getString(result.getColumnIndex("CD_PRD_CATG")),
																result.getString(result.getColumnIndex("POTENSI")),
																result.getString(result.getColumnIndex("CD_USER")),
																result.getString(result.getColumnIndex("DATE_UPDATE")),
																result.getString(result.getColumnIndex("HAS_POST"))
														));
					Log.v("____OPEN DB", "VECTOR POPPOSH POTENSI");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Looks up one potential row by its four-column key. It returns a filled model when found and
	 * a default model otherwise, never null.
	 */
	public ModelPopposhPotention getPotention(String tahun, String bulan, String cdcustomer, String prdcategory) {
		ModelPopposhPotention model = new ModelPopposhPotention();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_POTENTION WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND CD_PRD_CATG='"+escape(prdcategory)+"' ";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				
				model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
				model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setPrdcategory(result.getString(result.getColumnIndex("CD_PRD_CATG")));
				model.setPotention(result.getString(result.getColumnIndex("POTENSI")));
				model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
				model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
				model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/* ================================================= END POPPOSH POTENSI =================================================== */
	
	/* ================================================= POPPOSH FEED ======================================================= */
	
	public Vector<ModelPopposhFeed> getFeeds() {
		// Returns every feed row. Each row's FEED value reaches the model as its tonase.
		Vector<ModelPopposhFeed> vector = new Vector<ModelPopposhFeed>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_FEED";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					// The constructor takes feed type before population type, which is the reverse
					// of the key order in insertFeeds. Keep this argument order if the constructor
					// is changed.
					vector.addElement(new ModelPopposhFeed(result.getString(result.getColumnIndex("TAHUN")),
														   result.getString(result.getColumnIndex("BULAN")),
														   result.getString(result.getColumnIndex("CD_CUSTOMER")),
														   result.getString(result.getColumnIndex("FEED_TYPE")),
														   result.getString(result.getColumnIndex("POPULATION_TYPE")),
														   result.getString(result.getColumnIndex("FEED")),
														   result.getString(result.getColumnIndex("CD_USER")),
														   result.getString(result.getColumnIndex("DATE_UPDATE")),
														   result.getString(result.getColumnIndex("HAS_POST"))
							 									));
					
					Log.v("____OPEN DB", "VECTOR POPPOSH FEED");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Same as getFeeds() but limited to one customer, across all periods and types.
	 */
	public Vector<ModelPopposhFeed> getFeeds(String cdcustomer) {
		Vector<ModelPopposhFeed> vector = new Vector<ModelPopposhFeed>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_FEED WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhFeed(result.getString(result.getColumnIndex("TAHUN")),
														   result.getString(result.getColumnIndex("BULAN")),
														   result.getString(result.getColumnIndex("CD_CUSTOMER")),
														   result.getString(result.getColumnIndex("FEED_TYPE")),
														   result.getString(result.getColumnIndex("POPULATION_TYPE")),
														   result.getString(result.getColumnIndex("FEED")),
														   result.getString(result.getColumnIndex("CD_USER")),
														   result.getString(result.getColumnIndex("DATE_UPDATE")),
														   result.getString(result.getColumnIndex("HAS_POST"))
							 									));
					Log.v("____OPEN DB", "VECTOR POPPOSH FEED");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * The parameter order is population type then feed type, while the query tests FEED_TYPE
	 * first. Each value is still bound to its own column, so the order of the conditions has no
	 * effect on the result.
	 */
	public ModelPopposhFeed getFeed(String tahun, String bulan, String cdcustomer, String poptype, String feedtype) {
		ModelPopposhFeed model = new ModelPopposhFeed();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_FEED WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND FEED_TYPE='"+escape(feedtype)+"'"+
						   " AND POPULATION_TYPE='"+escape(poptype)+"' ";
				   
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				
				model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
				model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setFeedtype(result.getString(result.getColumnIndex("FEED_TYPE")));
				model.setPoptype(result.getString(result.getColumnIndex("POPULATION_TYPE")));
				model.setTonase(result.getString(result.getColumnIndex("FEED")));
				model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
				model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
				model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/* ================================================= END POPPOSH FEED ======================================================= */
	
	/* ================================================= POPPOSH POP===========================================================*/
	
	public Vector<ModelPopposhPop> getPopulations() {
		// Returns every population row for all customers, or an empty Vector.
		Vector<ModelPopposhPop> vector = new Vector<ModelPopposhPop>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_POPULASI";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhPop(result.getString(result.getColumnIndex("TAHUN")),
														  result.getString(result.getColumnIndex("BULAN")),
														  result.getString(result.getColumnIndex("CD_CUSTOMER")),
														  result.getString(result.getColumnIndex("GROUP_TYPE")),
														  result.getString(result.getColumnIndex("POP_TYPE")),
														  result.getString(result.getColumnIndex("POPULASI")),
														  result.getString(result.getColumnIndex("CD_USER")),
														  result.getString(result.getColumnIndex("DATE_UPDATE")),
														  result.getString(result.getColumnIndex("HAS_POST"))
							 									));
					Log.v("____OPEN DB", "VECTOR POPPOSH POPULATION");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Returns one customer's population rows across all periods, group types and population types.
	 */
	public Vector<ModelPopposhPop> getPopulations(String cdcustomer) {
		Vector<ModelPopposhPop> vector = new Vector<ModelPopposhPop>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_POPULASI WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhPop(result.getString(result.getColumnIndex("TAHUN")),
														  result.getString(result.getColumnIndex("BULAN")),
														  result.getString(result.getColumnIndex("CD_CUSTOMER")),
														  result.getString(result.getColumnIndex("GROUP_TYPE")),
														  result.getString(result.getColumnIndex("POP_TYPE")),
														  result.getString(result.getColumnIndex("POPULASI")),
														  result.getString(result.getColumnIndex("CD_USER")),
														  result.getString(result.getColumnIndex("DATE_UPDATE")),
														  result.getString(result.getColumnIndex("HAS_POST"))
							 									));
					Log.v("____OPEN DB", "VECTOR POPPOSH POPULATION");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Reads one population row by year, month, customer, group and type. It returns a default
	 * model when nothing matches.
	 */
	public ModelPopposhPop getPopulation(String tahun, String bulan, String cdcustomer, String pgroup, String ptype) {
		ModelPopposhPop model = new ModelPopposhPop();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_POPULASI WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND GROUP_TYPE='"+escape(pgroup)+"'"+
						   " AND POP_TYPE='"+escape(ptype)+"' ";
				   
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				
				model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
				model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setPopgroup(result.getString(result.getColumnIndex("GROUP_TYPE")));
				model.setPoptype(result.getString(result.getColumnIndex("POP_TYPE")));
				model.setPopulation(result.getString(result.getColumnIndex("POPULASI")));
				model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
				model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
				model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/* ================================================= END POPPOSH POP ====================================================== */
	
	/* ================================================= POPPOSH SHARE ====================================================== */
	
	public Vector<ModelPopposhShare> getShares() {
		// Returns every share row, unordered, for all customers and periods.
		Vector<ModelPopposhShare> vector = new Vector<ModelPopposhShare>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_SHARE";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhShare(result.getString(result.getColumnIndex("TAHUN")),
																 	result.getString(result.getColumnIndex("BULAN")),
															 		result.getString(result.getColumnIndex("CD_CUSTOMER")),
															 		result.getString(result.getColumnIndex("PRD_LINE")),
															 		result.getString(result.getColumnIndex("CD_COMPETITOR")),
															 		result.getString(result.getColumnIndex("SHARE")),
															 		result.getString(result.getColumnIndex("CD_USER")),
															 		result.getString(result.getColumnIndex("DATE_UPDATE")),
															 		result.getString(result.getColumnIndex("HAS_POST"))
														));
					
					Log.v("____OPEN DB", "VECTOR POPPOSH SHARE");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	public Vector<ModelPopposhShare> getShares(String cdcustomer) {
		Vector<ModelPopposhShare> vector = new Vector<ModelPopposhShare>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_SHARE WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " ORDER BY PRD_LINE, CD_COMPETITOR ";
			
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhShare(result.getString(result.getColumnIndex("TAHUN")),
																 	result.getString(result.getColumnIndex("BULAN")),
															 		result.getString(result.getColumnIndex("CD_CUSTOMER")),
															 		result.getString(result.getColumnIndex("PRD_LINE")),
															 		result.getString(result.getColumnIndex("CD_COMPETITOR")),
															 		result.getString(result.getColumnIndex("SHARE")),
															 		result.getString(result.getColumnIndex("CD_USER")),
															 		result.getString(result.getColumnIndex("DATE_UPDATE")),
															 		result.getString(result.getColumnIndex("HAS_POST"))
														));
					
					Log.v("____OPEN DB", "VECTOR POPPOSH SHARE");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Reads one share row by its five-column key, the same key insertShares uses. It returns a
	 * default model when absent.
	 */
	public ModelPopposhShare getShare(String tahun, String bulan, String cdcustomer, String prdline, String competitor) {
		ModelPopposhShare model = new ModelPopposhShare();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_SHARE WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND PRD_LINE='"+escape(prdline)+"'"+
						   " AND CD_COMPETITOR='"+escape(competitor)+"' ";
				   
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				
				model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
				model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setPrdcategory(result.getString(result.getColumnIndex("PRD_LINE")));
				model.setCdcompetitor(result.getString(result.getColumnIndex("CD_COMPETITOR")));
				model.setSharevalue(result.getString(result.getColumnIndex("SHARE")));
				model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
				model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
				model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/* ================================================= END POPPOSH SHARE ====================================================== */
	
	/* ================================================= POPPOSH SHARE PRODUCT ====================================================== */
	
	public Vector<ModelPopposhShareProduk> getSharePrds(String cdcustomer, String prdline, String cdcompetitor) {
		// Lists the product rows for one customer, line and competitor over every period. Year and
		// month are not filtered, so several months can come back.
		Vector<ModelPopposhShareProduk> vector = new Vector<ModelPopposhShareProduk>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_SHARE_PRD"+
						   " WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND PRD_LINE='"+escape(prdline)+"'"+
						   " AND CD_COMPETITOR='"+escape(cdcompetitor)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhShareProduk(result.getString(result.getColumnIndex("TAHUN")),
																 	result.getString(result.getColumnIndex("BULAN")),
															 		result.getString(result.getColumnIndex("CD_CUSTOMER")),
															 		result.getString(result.getColumnIndex("PRD_LINE")),
															 		result.getString(result.getColumnIndex("CD_COMPETITOR")),
															 		result.getString(result.getColumnIndex("PRODUK")),
															 		result.getString(result.getColumnIndex("HARGA")),
															 		result.getString(result.getColumnIndex("PROMOSI")),
															 		result.getString(result.getColumnIndex("CD_USER")),
															 		result.getString(result.getColumnIndex("DATE_UPDATE")),
															 		result.getString(result.getColumnIndex("HAS_POST"))
														));
					
					Log.v("____OPEN DB", "VECTOR POPPOSH SHARE");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Adds product to the filter above. A Vector is still returned because the same product can
	 * have a row for each year and month.
	 */
	public Vector<ModelPopposhShareProduk> getSharePrds(String cdcustomer, String prdline, String cdcompetitor, String product) {
		Vector<ModelPopposhShareProduk> vector = new Vector<ModelPopposhShareProduk>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_SHARE_PRD"+
						   " WHERE CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND PRD_LINE='"+escape(prdline)+"'"+
						   " AND CD_COMPETITOR='"+escape(cdcompetitor)+"'"+
						   " AND PRODUK='"+escape(product)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhShareProduk(result.getString(result.getColumnIndex("TAHUN")),
																 	result.getString(result.getColumnIndex("BULAN")),
															 		result.getString(result.getColumnIndex("CD_CUSTOMER")),
															 		result.getString(result.getColumnIndex("PRD_LINE")),
															 		result.getString(result.getColumnIndex("CD_COMPETITOR")),
															 		result.getString(result.getColumnIndex("PRODUK")),
															 		result.getString(result.getColumnIndex("HARGA")),
															 		result.getString(result.getColumnIndex("PROMOSI")),
															 		result.getString(result.getColumnIndex("CD_USER")),
															 		result.getString(result.getColumnIndex("DATE_UPDATE")),
															 		result.getString(result.getColumnIndex("HAS_POST"))
														));
					
					Log.v("____OPEN DB", "VECTOR POPPOSH SHARE");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Reads one product row by the full six-column key used by insertSharePrds. It returns a
	 * default model when absent.
	 */
	public ModelPopposhShareProduk getSharePrd(String tahun, String bulan, String cdcustomer, String prdline, String competitor, String product) {
		ModelPopposhShareProduk model = new ModelPopposhShareProduk();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_SHARE_PRD WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND PRD_LINE='"+escape(prdline)+"'"+
						   " AND CD_COMPETITOR='"+escape(competitor)+"'"+
						   " AND PRODUK='"+escape(product)+"' ";
				   
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				
				model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
				model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setPrdcategory(result.getString(result.getColumnIndex("PRD_LINE")));
				model.setCdcompetitor(result.getString(result.getColumnIndex("CD_COMPETITOR")));
				model.setProduct(result.getString(result.getColumnIndex("PRODUK")));
				model.setPrice(result.getString(result.getColumnIndex("HARGA")));
				model.setPromotion(result.getString(result.getColumnIndex("PROMOSI")));
				model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
				model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
				model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/**
	 * Sums the SHARE column over the competitors of one line for a given customer and period, and
	 * returns the sum as a decimal string.
	 */
	public String getTotalShare(String tahun, String bulan, String cdcustomer, String prdline) {
		ModelPopposhShareProduk model = new ModelPopposhShareProduk();
		int iTotal = 0;
		try {
			dbHelper.openDb();
			// SUM over no rows gives NULL, and IFNULL turns that into 0, so a period with no
			// shares returns "0" and not an empty value. Example: shares 60 and 40 give "100".
			String query = "SELECT IFNULL(SUM(share),0) TOTAL from PPS_SHARE WHERE 1=1"+
						   " AND TAHUN='"+escape(tahun)+"'"+
						   " AND BULAN='"+escape(bulan)+"'"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND PRD_LINE='"+escape(prdline)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();	
				// Read as an int, so the result holds no fractional part. If the query fails,
				// iTotal stays 0 and the method returns "0".
				iTotal = result.getInt(result.getColumnIndex("TOTAL"));		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return Integer.toString(iTotal);
	}
	
	/* ================================================= END POPPOSH SHARE PRODUCT ====================================================== */
	
	/* ================================================= POPPOSH PREMIX ===============================================================*/
	
	public boolean insertPopposhPremixOption(Vector<ModelPopposhPremixOption> vector) {
		// Inserts premix choices by the pair of customer category and option. A pair that already
		// exists is left unchanged, and repeated pairs in the input are stored once.
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhPremixOption model : vector) {
				if (c != null) c.close();
				
				ContentValues column = new ContentValues();
				column.put("CUST_CATG2", model.getCustcatg2());
				column.put("PREMIX_OPTION", model.getPremixoption());
				
				String TABLE = "PPS_PREMIX";
				String[] keyData = { model.getCustcatg2(), model.getPremixoption() };
				String strWhere = "CUST_CATG2=? AND PREMIX_OPTION=?";
				c = dbHelper.selectRecords(TABLE, null, strWhere, keyData, null, null, null);
				
				if(c.getCount() == 0){
					dbHelper.insertRecords(TABLE, column);
				}
				
			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Lists the premix options for one customer category. A category with no options gives an
	 * empty Vector.
	 */
	public Vector<ModelPopposhPremixOption> getPremixOption(String custcatg2) {
		Vector<ModelPopposhPremixOption> vector = new Vector<ModelPopposhPremixOption>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_PREMIX WHERE CUST_CATG2='"+escape(custcatg2)+"'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					vector.addElement(new ModelPopposhPremixOption(result.getString(result.getColumnIndex("CUST_CATG2")),
																   result.getString(result.getColumnIndex("PREMIX_OPTION"))
							 									));
					
					Log.v("____OPEN DB", "VECTOR POPPOSH premix");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/* ================================================= END POPPOSH PREMIX ===============================================================*/
	
	
	/* ================================================= POPPOSH HEADER ===================================================================*/
	
	public ModelPopposhHeader getHeader(String cdcustomer) {
		// Returns the open header of one customer, meaning a header with STATUS '0'. Only year,
		// month, customer, user, update date, post flag and feed used are copied, so branch,
		// category, salesman, time and status stay at their defaults.
		ModelPopposhHeader model = new ModelPopposhHeader();
		try {
			dbHelper.openDb();
			// The sort is on CD_CUSTOMER, which is fixed here, so when the customer has open
			// headers for several periods the one used is whichever row SQLite returns first.
			String query = "SELECT * FROM PPS_HEADER WHERE 1=1"+
						   " AND CD_CUSTOMER='"+escape(cdcustomer)+"'"+
						   " AND STATUS='0' ORDER BY CD_CUSTOMER ";
			
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
					model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
					model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
					model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
					model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
					model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
					model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
					model.setFeedused(result.getString(result.getColumnIndex("FEED_USED")));				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/**
	 * Lists every open header, with STATUS '0', sorted by customer code. Unlike getHeader it also
	 * copies STATUS into each model.
	 */
	public Vector<ModelPopposhHeader> getHeaders() {
		Vector<ModelPopposhHeader> vector = new Vector<ModelPopposhHeader>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_HEADER WHERE STATUS='0'"+
						   " ORDER BY CD_CUSTOMER";
			
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					ModelPopposhHeader model = new ModelPopposhHeader();
					model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
					model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
					model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
					model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
					model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
					model.setStatus(result.getString(result.getColumnIndex("STATUS")));
					model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
					model.setFeedused(result.getString(result.getColumnIndex("FEED_USED")));
					vector.addElement(model);
					Log.v("____OPEN DB", "VECTOR POPPOSH header");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/**
	 * Finds open headers whose customer code or customer name contains the keyword, sorted by the
	 * name from the CUSTOMER table.
	 */
	public Vector<ModelPopposhHeader> getHeaders(String keyword) {
		Vector<ModelPopposhHeader> vector = new Vector<ModelPopposhHeader>();
		try {
			dbHelper.openDb();
			// LEFT JOIN keeps headers whose customer has no CUSTOMER row, so they can still match
			// on code. A % or _ in the keyword acts as a LIKE wildcard, and an empty keyword
			// becomes %%, which matches every non-null code.
			String query = "SELECT A.* FROM PPS_HEADER A"+
						   " LEFT JOIN CUSTOMER C ON C.CD_CUSTOMER=A.CD_CUSTOMER"+
						   " WHERE A.STATUS='0' AND (A.CD_CUSTOMER LIKE '%"+escape(keyword)+"%' OR C.CUSTOMER_NAME LIKE '%"+escape(keyword)+"%' )" +
						   " ORDER BY C.CUSTOMER_NAME";
			
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					ModelPopposhHeader model = new ModelPopposhHeader();
					model.setPyear(result.getString(result.getColumnIndex("TAHUN")));
					model.setPmonth(result.getString(result.getColumnIndex("BULAN")));
					model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
					model.setUserupdate(result.getString(result.getColumnIndex("CD_USER")));
					model.setDateupdate(result.getString(result.getColumnIndex("DATE_UPDATE")));
					model.setStatus(result.getString(result.getColumnIndex("STATUS")));
					model.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
					model.setFeedused(result.getString(result.getColumnIndex("FEED_USED")));
					vector.addElement(model);
					Log.v("____OPEN DB", "VECTOR POPPOSH header");
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	/* ================================================= END POPPOSH HEADER ===============================================================*/
	
	public boolean insertFromServer(Vector<ModelPopposhDownload> vector) {
		// Stores rows downloaded from the server. Each row's key type picks the target table, and
		// C1, C2, C3 and the value are mapped onto that table's columns. Every table uses the same
		// update-or-insert-by-key pattern as the per-table methods.
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPopposhDownload model : vector) {
				if (c != null) c.close();
				
				// Each key type is tested in its own if, and since the seven strings differ, a row
				// matches at most one block. Unknown types are skipped silently. A null key type
				// throws, which ends the loop and returns false.
				if(model.getKeydata().equals("HDR")){
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// For HDR, C1 is the branch, C3 the customer category and the value the feed
					// used. C2 is not read.
					column.put("CD_BRANCH", model.getC1());
					column.put("CUST_CATEGORY", model.getC3());
					column.put("FEED_USED", model.getValue());
					// STATUS "0" makes a downloaded header visible to getHeader and getHeaders,
					// and HAS_POST "Y" marks it as already posted.
					column.put("STATUS", "0");
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND "
							+ "BULAN=? AND "
							+ "CD_CUSTOMER=?";
					
					String[] keyData = { model.getPyear(), model.getPmonth(),
							model.getCdcustomer() };
					
					c = dbHelper.selectRecords("PPS_HEADER", null, strWhere, keyData, null, null, null);
					
					// Only the columns put above are written on update, so salesman, user, date
					// and time already stored locally survive a download. A newly inserted header
					// has no values for those columns.
					if (c.getCount() > 0) {
						dbHelper.updateRecords("PPS_HEADER", column, strWhere, keyData);
					} else {
						dbHelper.insertRecords("PPS_HEADER", column);
					}
				}
				
				if(model.getKeydata().equals("POP")){
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// For POP, C1 is the group type and C2 the population type, in the same key
					// order as insertPopulatios.
					column.put("GROUP_TYPE", model.getC1());
					column.put("POP_TYPE", model.getC2());
					column.put("POPULASI", model.getValue());
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND " +
									  "BULAN=? AND " +
									  "CD_CUSTOMER=? AND " +
									  "GROUP_TYPE=? AND " +
									  "POP_TYPE=?";
					
					String[] keyData = { model.getPyear(),
										 model.getPmonth(),
										 model.getCdcustomer(),
										 model.getC1(),
										 model.getC2()
					};
					
					c = dbHelper.selectRecords("PPS_POPULASI", null, strWhere, keyData, null, null, null);
					
					if(c.getCount() > 0){
						dbHelper.updateRecords("PPS_POPULASI", column, strWhere, keyData);
					}else{
						dbHelper.insertRecords("PPS_POPULASI", column);
					}
				}
				
				if(model.getKeydata().equals("FEED")){
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// For FEED, C1 is the population type and C2 the feed type. Neither CD_USER
					// nor DATE_UPDATE is sent, so the local values stay as they are on update.
					column.put("POPULATION_TYPE", model.getC1());
					column.put("FEED_TYPE", model.getC2());
					column.put("FEED", model.getValue());
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND "
									  + "BULAN=? AND "
									  + "CD_CUSTOMER=? AND "
									  + "POPULATION_TYPE=? AND "
									  + "FEED_TYPE=?";
					
					String[] keyData = { model.getPyear(),
										 model.getPmonth(),
										 model.getCdcustomer(),
										 model.getC1(),
										 model.getC2()
					};
					
					c = dbHelper.selectRecords("PPS_FEED", null, strWhere, keyData, null, null, null);
					
					if(c.getCount() > 0){
						dbHelper.updateRecords("PPS_FEED", column, strWhere, keyData);
					}else{
						dbHelper.insertRecords("PPS_FEED", column);
					}
				}
				
				if(model.getKeydata().equals("COST")){
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// For COST the mapping is swapped: C2 goes to POP_TYPE and C1 to CD_PRD_CATG.
					// keyData therefore lists C2 before C1 to match the placeholder order in
					// strWhere.
					column.put("POP_TYPE", model.getC2());
					column.put("CD_PRD_CATG", model.getC1());
					column.put("COST", model.getValue());
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND " + 
									  "BULAN=? AND " 
									  + "CD_CUSTOMER=? AND " 
									  + "POP_TYPE=? AND " 
									  + "CD_PRD_CATG=?";
					
					String[] keyData = { model.getPyear(),
										 model.getPmonth(),
										 model.getCdcustomer(),
										 model.getC2(),
										 model.getC1()
					};
					
					c = dbHelper.selectRecords("PPS_COST", null, strWhere, keyData, null, null, null);
					
					if(c.getCount() > 0){
						dbHelper.updateRecords("PPS_COST", column, strWhere, keyData);
					}else{
						dbHelper.insertRecords("PPS_COST", column);
					}
				}
				
				if(model.getKeydata().equals("POT")){
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// For POT only C1, the product category, is used as a key beyond the period
					// and customer.
					column.put("CD_PRD_CATG", model.getC1());
					column.put("POTENSI", model.getValue());
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND " + 
									  "BULAN=? AND "
									  + "CD_CUSTOMER=? AND "
									  + "CD_PRD_CATG=?";
					
					String[] keyData = { model.getPyear(),
										 model.getPmonth(),
										 model.getCdcustomer(),
										 model.getC1()
					};
					
					c = dbHelper.selectRecords("PPS_POTENTION", null, strWhere, keyData, null, null, null);
					
					if(c.getCount() > 0){
						dbHelper.updateRecords("PPS_POTENTION", column, strWhere, keyData);
					}else{
						dbHelper.insertRecords("PPS_POTENTION", column);
					}
				}
				
				if(model.getKeydata().equals("SHR")){
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// For SHR, C1 is the product line and C2 the competitor. These are the same
					// key columns that insertShares and getTotalShare use.
					column.put("PRD_LINE", model.getC1());
					column.put("CD_COMPETITOR", model.getC2());
					column.put("SHARE", model.getValue());
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND " + 
									  "BULAN=? AND " + 
							 		  "CD_CUSTOMER=? AND "+
							 		  "PRD_LINE=? AND "+
							 		  "CD_COMPETITOR=?";
					
					String[] keyData = { model.getPyear(),
										 model.getPmonth(),
										 model.getCdcustomer(),
							             model.getC1(),
							             model.getC2()};
					
					c = dbHelper.selectRecords("PPS_SHARE", null, strWhere, keyData, null, null, null);
					
					if(c.getCount() > 0){
						dbHelper.updateRecords("PPS_SHARE", column, strWhere, keyData);
					}else{
						dbHelper.insertRecords("PPS_SHARE", column);
					}
				}
				
				if(model.getKeydata().equals("PRD")){
					// C1 holds "<product line>|<competitor>"
					String p[] = model.getC1().split("\\|");
					
					ContentValues column = new ContentValues();
					column.put("TAHUN", model.getPyear());
					column.put("BULAN", model.getPmonth());
					column.put("CD_CUSTOMER", model.getCdcustomer());
					// Example: C1 01|A7 splits into p[0] 01 and p[1] A7. If C1 has no pipe, p has
					// one element and p[1] throws, which ends the whole loop with false. C2 is the
					// product, C3 the price and the value the promotion.
					column.put("PRD_LINE", p[0]);
					column.put("CD_COMPETITOR", p[1]);
					column.put("PRODUK", model.getC2());
					column.put("HARGA", model.getC3());
					column.put("PROMOSI", model.getValue());
					column.put("HAS_POST", "Y");
					
					String strWhere = "TAHUN=? AND "
									  + "BULAN=? AND "
									  + "CD_CUSTOMER=? AND "
									  + "PRD_LINE=? AND "
									  + "CD_COMPETITOR=? AND "
									  + "PRODUK=?";
					
					String[] keyData = { model.getPyear(),
										 model.getPmonth(),
										 model.getCdcustomer(),
										 p[0],
										 p[1],
										 model.getC2() };
					
					c = dbHelper.selectRecords("PPS_SHARE_PRD", null, strWhere, keyData, null, null, null);
					
					if(c.getCount() > 0){
						dbHelper.updateRecords("PPS_SHARE_PRD", column, strWhere, keyData);
					}else{
						dbHelper.insertRecords("PPS_SHARE_PRD", column);
					}
				}
			
			} // end for

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the cursor of the last lookup. Cursors of earlier rows were closed at the top of
		// the loop.
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Pivots one customer's shares into four totals by product line. Codes 01, 02, 03 and 04
	 * become the BP, PP, PE and PX columns.
	 */
	public ModelPopposhTotalShare getTotalShare(String cdcustomer) {
		ModelPopposhTotalShare model = new ModelPopposhTotalShare();
		try {
			dbHelper.openDb();
			String query = "SELECT H.CD_CUSTOMER "+
						   ",SUM(CASE WHEN PRD_LINE='01' THEN SHARE ELSE 0 END) BP "+
						   ",SUM(CASE WHEN PRD_LINE='02' THEN SHARE ELSE 0 END) PP "+
						   ",SUM(CASE WHEN PRD_LINE='03' THEN SHARE ELSE 0 END) PE "+
						   ",SUM(CASE WHEN PRD_LINE='04' THEN SHARE ELSE 0 END) PX "+
						   "FROM PPS_HEADER H LEFT JOIN PPS_SHARE S ON S.CD_CUSTOMER=H.CD_CUSTOMER AND S.TAHUN=H.TAHUN AND S.BULAN=H.BULAN "+
						   "WHERE H.CD_CUSTOMER='"+escape(cdcustomer)+"' GROUP BY H.CD_CUSTOMER  ";
				   
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				
				// A customer without any header row returns no rows, and the model keeps its
				// defaults.
				model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
				model.setTotalsharebp(result.getString(result.getColumnIndex("BP")));
				model.setTotalsharepp(result.getString(result.getColumnIndex("PP")));
				model.setTotalsharepe(result.getString(result.getColumnIndex("PE")));
				model.setTotalsharepx(result.getString(result.getColumnIndex("PX")));
				
				// Joins the four totals with dashes in line order. For example, totals 60, 30, 0
				// and 10 give 60-30-0-10.
				String s = model.getTotalsharebp()+"-"+model.getTotalsharepp()+"-"+model.getTotalsharepe()+"-"+model.getTotalsharepx();
				
				model.setTest(s);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}
	
	/* ================================================= POPPOSH FEEDBACK ===========================================================================*/
	
	public boolean insertFeedBackFromServer(Vector<ModelPpsFeedBack> vector) {
		// Saves feedback rows from the server by update or insert. The key is data type, year,
		// month, customer and KEY1 to KEY3, so an identical key sent again overwrites the stored
		// value.
		boolean isSucces = false;
		Cursor c = null;
		try {
			dbHelper.openDb();

			for (ModelPpsFeedBack model : vector) {
				if (c != null) c.close();
				
				ContentValues column = new ContentValues();
				column.put("CD_SALESMAN", model.getCdsalesman());
				// The model's key goes into the column named DATAYPE. Every query here spells the
				// column the same way, so the spelling must stay unchanged.
				column.put("DATAYPE", model.getKey());
				column.put("PYEAR", model.getPyear());
				column.put("PMONTH", model.getPmonth());
				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("KEY1", model.getKey1());
				column.put("KEY2", model.getKey2());
				column.put("KEY3", model.getKey3());
				column.put("VALUE", model.getValue());
				
				String strWhere = "DATAYPE=? AND PYEAR=? AND PMONTH=? AND CD_CUSTOMER=? AND KEY1=? AND KEY2=? AND KEY3=?";
				
				String[] keyData = { model.getKey(),
									 model.getPyear(),
									 model.getPmonth(),
									 model.getCdcustomer(),
									 model.getKey1(),
									 model.getKey2(),
									 model.getKey3()
					};
				
				c = dbHelper.selectRecords("PPS_FEEDBACK", null, strWhere, keyData, null, null, null);
				
				if(c.getCount() > 0){
					dbHelper.updateRecords("PPS_FEEDBACK", column, strWhere, keyData);
				}else{
					dbHelper.insertRecords("PPS_FEEDBACK", column);
				}

			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Returns one customer's feedback grouped by data type and then by the three keys, across all
	 * periods.
	 */
	public Vector<ModelPpsFeedBack> getFeedBacks(String cdcustomer) {
		Vector<ModelPpsFeedBack> vector = new Vector<ModelPpsFeedBack>();
		try {
			dbHelper.openDb();
			String query = "SELECT * FROM PPS_FEEDBACK WHERE CD_CUSTOMER = '"+escape(cdcustomer)+"'"+
						   " ORDER BY DATAYPE, KEY1, KEY2, KEY3 ";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				do {
					ModelPpsFeedBack model = new ModelPpsFeedBack();
					
					model.setCdsalesman(result.getString(result.getColumnIndex("CD_SALESMAN")));
					model.setKey(result.getString(result.getColumnIndex("DATAYPE")));
					model.setPyear(result.getString(result.getColumnIndex("PYEAR")));
					model.setPmonth(result.getString(result.getColumnIndex("PMONTH")));
					model.setCdcustomer(result.getString(result.getColumnIndex("CD_CUSTOMER")));
					model.setKey1(result.getString(result.getColumnIndex("KEY1")));
					model.setKey2(result.getString(result.getColumnIndex("KEY2")));
					model.setKey3(result.getString(result.getColumnIndex("KEY3")));
					model.setValue(result.getString(result.getColumnIndex("VALUE")));
					
					vector.addElement(model);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vector;
	}
	
	
	/* ================================================= END POPPOSH FEEDBACK =======================================================================*/
	
	public String CekShareMedion(String cdcustomer){
		// Returns the text OK when the customer has at least one PPS_SHARE row with competitor
		// code 00000 and a share other than '0'. Otherwise, and also when the query throws, it
		// returns NOT_OK.
		String s = "NOT_OK";
		
		try{
			dbHelper.openDb();
			// SHARE is compared with the text '0', and SQLite applies the column's type affinity
			// to that text, so this tests for a stored value different from zero for any period or
			// product line.
			String query = "SELECT * FROM PPS_SHARE WHERE CD_CUSTOMER='"+escape(cdcustomer)+"' AND CD_COMPETITOR='00000' AND SHARE<>'0'";
			result = dbHelper.selectRecordsRawQuery(query, null);
			int size = result.getCount();
			if (size != 0) {
				s = "OK";
			} else {
				s = "NOT_OK";
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		
		return s;
	}
	
}
