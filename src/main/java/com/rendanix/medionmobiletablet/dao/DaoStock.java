/*
 * Reads and writes the STOCK table through the DbHelper instance obtained in the constructor.
 * getStock joins stock rows to PRODUCT for display, and insert writes a batch, updating rows that
 * match on product, branch and warehouse and inserting the rest. Each method opens the database on
 * entry and closes it, along with the cursor field both methods share, before returning.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelStock;

import java.util.Iterator;
import java.util.Vector;

public class DaoStock {
	/**
	 * Used only by insert; the query in getStock names its tables directly.
	 */
	private final String TABLE = "STOCK";
	
	private DbHelper dbHelper;
	/**
	 * Kept as a field, so each method closes whatever cursor the previous call or loop step left
	 * here.
	 */
	private Cursor cursor;
	
	public DaoStock(Context mContext){
		dbHelper = DbHelper.getDBAdapterInstance(mContext);
	}
	
	/**
	 * Returns each stock row joined to its product. Stock rows whose CD_PRODUCT has no PRODUCT
	 * match are left out by the inner join. Returns null, not an empty vector, when no rows match
	 * or the query throws.
	 */
	public Vector<ModelStock> getStock(){
		Vector<ModelStock> vStock = null;
		try {
			dbHelper.openDb();	
			// The aliases CODE and QTY must match the getColumnIndex lookups below; renaming
			// either one makes that lookup fail.
			cursor = dbHelper.selectRecordsRawQuery("select STOCK.CD_PRODUCT CODE, PRODUCT.NAME,STOCK.QUANTITY QTY,STOCK.UOM, PRODUCT.CATEGORY from STOCK INNER JOIN PRODUCT on STOCK.CD_PRODUCT = PRODUCT.CODE", null);
			int size = cursor.getCount();
			// The do-while reads a row before it tests moveToNext, so it needs this guard to
			// ensure at least one row exists.
			if(size != 0){
				cursor.moveToFirst();
				vStock = new Vector<ModelStock>();
				do{
					vStock.addElement(new ModelStock(
							cursor.getString(cursor.getColumnIndex("CODE")),
							cursor.getString(cursor.getColumnIndex("NAME")),
							cursor.getString(cursor.getColumnIndex("QTY")),
							cursor.getString(cursor.getColumnIndex("UOM")),
							cursor.getString(cursor.getColumnIndex("CATEGORY"))
					));
				}while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		// Runs after the catch, so the cursor and database are closed on success and after an
		// exception alike.
		if(cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return vStock;		
	}
	
	/**
	 * Each element is matched on CD_PRODUCT, CD_BRANCH and CD_WAREHOUSE only, so CD_EAN is written
	 * but never used to match. Returns true only if every element is processed. If one element
	 * throws, the rows written before it stay, and the method returns false.
	 */
	public boolean insert(Vector<ModelStock> vStock){
		boolean isSucces = false;
		ModelStock modelStock;
		try{
			dbHelper.openDb();
			for(Iterator<ModelStock> iter = vStock.iterator() ; iter.hasNext(); ){
				modelStock = iter.next();
				ContentValues column = new ContentValues();
				column.put("CD_PRODUCT", modelStock.getTrnMStockPK().getCdProduct());
				column.put("CD_EAN", modelStock.getTrnMStockPK().getCdEan());
				column.put("CD_BRANCH", modelStock.getTrnMStockPK().getCdBranch());
				column.put("CD_WAREHOUSE", modelStock.getTrnMStockPK().getCdWarehouse());
				column.put("QUANTITY", modelStock.getStock());
				column.put("USER_UPDATE", modelStock.getUserUpdate());
				column.put("DATE_UPDATE", modelStock.getDateUpdate());
				column.put("TIME_UPDATE", modelStock.getTimeUpdate());
				column.put("UOM", modelStock.getUOM());
				
				// update the existing row for this product/branch/warehouse, otherwise insert a new one
				if(cursor != null) {
					cursor.close();
				}
				// Rebinds the shared field to this element's lookup; the cursor from the previous
				// element is closed just above.
				cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM "+ TABLE +" WHERE CD_PRODUCT=? AND CD_BRANCH=? AND CD_WAREHOUSE=?",
						new String[] {modelStock.getTrnMStockPK().getCdProduct(), modelStock.getTrnMStockPK().getCdBranch(), modelStock.getTrnMStockPK().cdWarehouse});
				// All matching rows are overwritten with the full column set, key columns
				// included.
				if(cursor.getCount() > 0){
					String columnCDProduct = "CD_PRODUCT";
					String columnCDBranch = "CD_BRANCH";
					String columnCDWarehouse = "CD_WAREHOUSE";
					dbHelper.updateRecords(TABLE, column, columnCDProduct+"=? AND "+columnCDBranch+"=? AND "+columnCDWarehouse+"=?", 
							new String[] {modelStock.getTrnMStockPK().getCdProduct(), modelStock.getTrnMStockPK().getCdBranch(), modelStock.getTrnMStockPK().getCdWarehouse()});
				}else{
					dbHelper.insertRecords(TABLE, column);
				}
			}
			isSucces = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		if(cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return isSucces;
		
	}
	
	
	
}
