/*
 * Reads and writes the local blocked-customer data held in two SQLite tables: BLOCKED_CUST, with
 * one header row per customer and market code, and BLOCKED_CUST_DTL, which holds the invoices
 * behind each block. The download methods fill both tables from vectors of models, cleardata
 * empties them, and saveBlockedCust writes one edited header back. The read methods run a
 * parameterised query and copy each cursor row into a model. For headers they also add a market
 * name looked up through DaoLookup. Every method opens the database through DbHelper itself rather
 * than the constructor doing it.
 */
package com.rendanix.medionmobiletablet.dao;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelBlockedCust;
import com.rendanix.medionmobiletablet.model.ModelBlockedCustDtl;
import com.rendanix.medionmobiletablet.model.ModelBlockedCust_dl;

import java.util.Vector;

/**
 * Failures inside the try blocks are printed and swallowed, so callers get an empty or partly
 * filled result, a default string or false instead of an exception.
 */
public class DaoBlockedCust {
	private Context context = null;
	private AlertDialog dlg;
	private DbHelper dbHelper;
	/**
	 * Shared by the read methods: each query assigns its cursor here, so a query started while
	 * another is still reading would replace that cursor.
	 */
	private Cursor currentCursor;
	/**
	 * Created anew by each header-reading method just before use, with the stored context.
	 */
	private DaoLookup daoLookup;

	/**
	 * Keeps the context for the DaoLookup instances that the read methods create.
	 */
	public DaoBlockedCust(Context context) {
		this.dbHelper = DbHelper.getDBAdapterInstance(context);
		this.context = context;
	}

	/**
	 * Returns the header for one customer in one market, never null. When no row matches the model
	 * is left unfilled, and when a read throws it keeps only the fields set before the failure.
	 */
	public ModelBlockedCust getBlockCust(String cdcust, String cdmarket) {
		daoLookup = new DaoLookup(context);
		ModelBlockedCust m = new ModelBlockedCust();
		String SELECT = "SELECT CDCUSTOMER, BRANCH,BLOCKED,BLOCKDATE,REMARK, OPENDATE, OPENTIME, OPENBY, OPENREASON, PAYPLAN, BLOCK_TYPE,LAST_PAY_NO, LAST_PAY_DATE, CDMARKET " +
				" FROM BLOCKED_CUST WHERE CDCUSTOMER=? AND CDMARKET=?";

		try {
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery(SELECT, new String[]{cdcust, cdmarket});

			int size = currentCursor.getCount();
			// Only the first row is read; CDCUSTOMER with CDMARKET is the key the write methods
			// check, so at most one row is expected.
			if (size != 0) {
				currentCursor.moveToFirst();

				m.setCustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
				m.setRemark(currentCursor.getString(currentCursor.getColumnIndex("REMARK")));
				m.setBlockdate(currentCursor.getString(currentCursor.getColumnIndex("BLOCKDATE")));
				m.setBranch(currentCursor.getString(currentCursor.getColumnIndex("BRANCH")));
				m.setBlock(currentCursor.getString(currentCursor.getColumnIndex("BLOCKED")));
				m.setOpenby(currentCursor.getString(currentCursor.getColumnIndex("OPENBY")));
				m.setOpendate(currentCursor.getString(currentCursor.getColumnIndex("OPENDATE")));
				m.setOpentime(currentCursor.getString(currentCursor.getColumnIndex("OPENTIME")));
				m.setOpenreason(currentCursor.getString(currentCursor.getColumnIndex("OPENREASON")));
				m.setPayplan(currentCursor.getString(currentCursor.getColumnIndex("PAYPLAN")));
				m.setBlocktype(currentCursor.getString(currentCursor.getColumnIndex("BLOCK_TYPE")));

				m.setLastpaymentno(currentCursor.getString(currentCursor.getColumnIndex("LAST_PAY_NO")));
				m.setLastpaymentdate(currentCursor.getString(currentCursor.getColumnIndex("LAST_PAY_DATE")));
				m.setCdmarket(currentCursor.getString(currentCursor.getColumnIndex("CDMARKET")));
				// market lookup code is the market code without its first two characters
				String s = currentCursor.getString(currentCursor.getColumnIndex("CDMARKET")).substring(2);
				// For CDMARKET "AB01" the lookup key is "01". A null CDMARKET, or one shorter than
				// two characters, makes substring throw, and the catch returns the model as filled
				// so far.
				m.setMarketname(daoLookup.getDescription("MARKET", s));
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
		// Closed after the try so the cursor is released on both the normal and the exception
		// path.
		if (currentCursor != null) {
			currentCursor.close();
		}
		dbHelper.close();
		return m;
	}

	/**
	 * Returns every blocked-customer header, sorted by branch and then by customer name. The LEFT
	 * JOIN to CUSTOMER on both code and sales channel only supplies the name used for sorting, so
	 * headers with no matching customer are still listed. LAST_PAY_NO and LAST_PAY_DATE are not
	 * selected, so those model fields stay unset.
	 */
	public Vector<ModelBlockedCust> getblockedcustlist() {
		daoLookup = new DaoLookup(context);
		Vector<ModelBlockedCust> bc = new Vector<ModelBlockedCust>();
		ModelBlockedCust model;

		String VIEWALL = "SELECT CDCUSTOMER, BRANCH,BLOCKED,BLOCKDATE,REMARK, OPENDATE, OPENTIME, OPENBY, OPENREASON, PAYPLAN, BLOCK_TYPE, CDMARKET " +
				" FROM BLOCKED_CUST B LEFT JOIN CUSTOMER C ON C.CD_CUSTOMER = B.CDCUSTOMER AND C.CD_SALES_CHANNEL = B.CDMARKET ORDER BY BRANCH, CUSTOMER_NAME ";

		try {
			dbHelper.openDb();

			currentCursor = dbHelper.selectRecordsRawQuery(VIEWALL, null);

            int size = currentCursor.getCount();
            if (size != 0) {
                currentCursor.moveToFirst();

                // The do-while is reached only when at least one row exists; an exception partway
                // through returns the rows collected so far.
                do {
                    model = new ModelBlockedCust();

                    model.setCustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
                    model.setBranch(currentCursor.getString(currentCursor.getColumnIndex("BRANCH")));
                    model.setBlock(currentCursor.getString(currentCursor.getColumnIndex("BLOCKED")));
                    model.setBlockdate(currentCursor.getString(currentCursor.getColumnIndex("BLOCKDATE")));
                    model.setRemark(currentCursor.getString(currentCursor.getColumnIndex("REMARK")));

                    model.setOpenby(currentCursor.getString(currentCursor.getColumnIndex("OPENBY")));
                    model.setOpendate(currentCursor.getString(currentCursor.getColumnIndex("OPENDATE")));
                    model.setOpentime(currentCursor.getString(currentCursor.getColumnIndex("OPENTIME")));
                    model.setOpenreason(currentCursor.getString(currentCursor.getColumnIndex("OPENREASON")));
                    model.setPayplan(currentCursor.getString(currentCursor.getColumnIndex("PAYPLAN")));
                    model.setBlocktype(currentCursor.getString(currentCursor.getColumnIndex("BLOCK_TYPE")));
                    model.setCdmarket(currentCursor.getString(currentCursor.getColumnIndex("CDMARKET")));
                    String s = currentCursor.getString(currentCursor.getColumnIndex("CDMARKET")).substring(2);
                    model.setMarketname(daoLookup.getDescription("MARKET", s));

                    bc.add(model);

                } while (currentCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (currentCursor != null) {
			currentCursor.close();
		}
		dbHelper.close();

		return bc;

	}

	/**
	 * Works like the unfiltered list, but keeps only rows whose customer code or name contains the
	 * keyword, ignoring case. The keyword is trimmed and upper-cased and both columns are
	 * upper-cased in SQL, so " ab " becomes "%AB%" and matches a code like "XAB9". A null keyword
	 * throws before the try and reaches the caller.
	 */
	public Vector<ModelBlockedCust> getblockedcustlist(String keyword) {
		daoLookup = new DaoLookup(context);
		Vector<ModelBlockedCust> bc = new Vector<ModelBlockedCust>();
		ModelBlockedCust model;
		keyword = keyword.toUpperCase().trim();


		String VIEWALL = "SELECT CDCUSTOMER, BRANCH,BLOCKED,BLOCKDATE, BLOCK_TYPE, REMARK, OPENDATE, OPENTIME, OPENBY, OPENREASON, PAYPLAN, CDMARKET " +
				"FROM BLOCKED_CUST B LEFT JOIN CUSTOMER C ON C.CD_CUSTOMER=B.CDCUSTOMER AND C.CD_SALES_CHANNEL=B.CDMARKET WHERE (UPPER(CDCUSTOMER) LIKE ?" +
				") OR (UPPER(CUSTOMER_NAME) LIKE ?) ORDER BY BRANCH, CUSTOMER_NAME";
		// The same pattern is bound to both placeholders; a % or _ typed in the keyword still acts
		// as a LIKE wildcard.
		String pattern = "%" + keyword + "%";

		try {
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery(VIEWALL, new String[]{pattern, pattern});

            int size = currentCursor.getCount();
            if (size != 0) {
                currentCursor.moveToFirst();

                do {
                    model = new ModelBlockedCust();

                    model.setCustomer(currentCursor.getString(currentCursor.getColumnIndex("CDCUSTOMER")));
                    model.setBranch(currentCursor.getString(currentCursor.getColumnIndex("BRANCH")));
                    model.setBlock(currentCursor.getString(currentCursor.getColumnIndex("BLOCKED")));
                    model.setBlockdate(currentCursor.getString(currentCursor.getColumnIndex("BLOCKDATE")));
                    model.setRemark(currentCursor.getString(currentCursor.getColumnIndex("REMARK")));
                    model.setBlocktype(currentCursor.getString(currentCursor.getColumnIndex("BLOCK_TYPE")));

                    model.setOpenby(currentCursor.getString(currentCursor.getColumnIndex("OPENBY")));
                    model.setOpendate(currentCursor.getString(currentCursor.getColumnIndex("OPENDATE")));
                    model.setOpentime(currentCursor.getString(currentCursor.getColumnIndex("OPENTIME")));
                    model.setOpenreason(currentCursor.getString(currentCursor.getColumnIndex("OPENREASON")));
                    model.setPayplan(currentCursor.getString(currentCursor.getColumnIndex("PAYPLAN")));
                    model.setCdmarket(currentCursor.getString(currentCursor.getColumnIndex("CDMARKET")));

                    String s = currentCursor.getString(currentCursor.getColumnIndex("CDMARKET")).substring(2);
                    model.setMarketname(daoLookup.getDescription("MARKET", s));

                    bc.add(model);

                } while (currentCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (currentCursor != null) {
			currentCursor.close();
		}
		dbHelper.close();

		return bc;

	}

	/**
	 * Returns the invoices behind one customer's block in one market, oldest first. Both codes are
	 * trimmed before binding, and a null code throws before the try.
	 */
	public Vector<ModelBlockedCustDtl> getblockedcustinvoice(String cdcustomer, String cdmarket) {
		Vector<ModelBlockedCustDtl> vector = new Vector<ModelBlockedCustDtl>();

		cdcustomer = cdcustomer.trim();
		cdmarket = cdmarket.trim();
		ModelBlockedCustDtl modalblck;


		// INV_AGE is cast to a number for sorting, so "120" comes before "30"; text order would
		// put "30" first.
		String SELECT = "SELECT CD_CUSTOMER, INV_NO,INV_CUST,INV_DATE,INV_AMOUNT,INV_AGE,CD_BRANCH,CD_SALESMAN,TOP_DAYS " +
				"FROM BLOCKED_CUST_DTL WHERE CDMARKET=? AND CD_CUSTOMER=? ORDER BY CAST (INV_AGE AS DECIMAL) DESC";

		try {
			dbHelper.openDb();
			currentCursor = dbHelper.selectRecordsRawQuery(SELECT, new String[]{cdmarket, cdcustomer});

			int size = currentCursor.getCount();
			if (size != 0) {
				currentCursor.moveToFirst();

				do {
					modalblck = new ModelBlockedCustDtl();

					modalblck.setCdcustomer(currentCursor.getString(currentCursor.getColumnIndex("CD_CUSTOMER")));
					modalblck.setInvno(currentCursor.getString(currentCursor.getColumnIndex("INV_NO")));
					modalblck.setInvcust(currentCursor.getString(currentCursor.getColumnIndex("INV_CUST")));
					modalblck.setInvdate(currentCursor.getString(currentCursor.getColumnIndex("INV_DATE")));
					modalblck.setInvamount(currentCursor.getString(currentCursor.getColumnIndex("INV_AMOUNT")));
					modalblck.setInvage(currentCursor.getString(currentCursor.getColumnIndex("INV_AGE")));
					modalblck.setCdbranch(currentCursor.getString(currentCursor.getColumnIndex("CD_BRANCH")));
					modalblck.setCdsalesman(currentCursor.getString(currentCursor.getColumnIndex("CD_SALESMAN")));
					modalblck.setTopdays(currentCursor.getString(currentCursor.getColumnIndex("TOP_DAYS")));

					vector.add(modalblck);

				} while (currentCursor.moveToNext());
			} else {
				// An empty result is only logged, and an empty vector is returned.
				Log.e("___cust_block : ", "No Data Found");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (currentCursor != null) {
			currentCursor.close();
		}
		dbHelper.close();
		return vector;
	}

	/**
	 * Sums INV_AMOUNT as numbers over all of the customer's invoices, across every market, because
	 * CDMARKET is not filtered. An aggregate query always yields one row, so when no invoice
	 * matches, SUM is NULL and null is returned; "0" survives only if the query throws.
	 */
	public String getTotalInvoice(String cdcust) {
		cdcust = cdcust.trim();
		String s = "0";

		String SELECT = "SELECT CAST(SUM(CAST (INV_AMOUNT AS DECIMAL)) AS STRING) AS TOTAL FROM BLOCKED_CUST_DTL WHERE CD_CUSTOMER=?";

		try {
			dbHelper.openDb();

			currentCursor = dbHelper.selectRecordsRawQuery(SELECT, new String[]{cdcust});

			int size = currentCursor.getCount();
			if (size != 0) {
				currentCursor.moveToFirst();

				s = currentCursor.getString(currentCursor.getColumnIndex("TOTAL"));
			}

			dbHelper.close();

			if (currentCursor != null) {
				currentCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * Returns the largest TOP_DAYS as a number, so for "7" and "30" it gives 30, where text
	 * comparison would pick "7". As in getTotalInvoice, no matching invoice gives null.
	 */
	public String getTopDays(String cdcust) {
		cdcust = cdcust.trim();
		String s = "0";

		String SELECT = "SELECT CAST(MAX(CAST(TOP_DAYS AS DECIMAL)) AS STRING) AS TOTAL FROM BLOCKED_CUST_DTL WHERE CD_CUSTOMER=?";

		try {
			dbHelper.openDb();

			currentCursor = dbHelper.selectRecordsRawQuery(SELECT, new String[]{cdcust});

			int size = currentCursor.getCount();
			if (size != 0) {
				currentCursor.moveToFirst();

				s = currentCursor.getString(currentCursor.getColumnIndex("TOTAL"));
			}

			dbHelper.close();

			if (currentCursor != null) {
				currentCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * Inserts downloaded headers into BLOCKED_CUST for each customer and market pair not yet
	 * stored. OPENDATE, OPENTIME, OPENBY, OPENREASON and PAYPLAN are not written, so new rows take
	 * the table defaults. Returns true only when the whole vector is processed.
	 */
	public boolean insertfromdownload(Vector<ModelBlockedCust_dl> VectorBlockedCust) {
		boolean isSucces = false;
		ContentValues column;
		Cursor cursor = null;

		String TABLE = "BLOCKED_CUST";

		try {
			dbHelper.openDb();

			for (ModelBlockedCust_dl model : VectorBlockedCust) {
				column = new ContentValues();

				column.put("CDCUSTOMER", model.getCustomer());
				column.put("BRANCH", model.getBranch());
				column.put("BLOCKED", model.getBlock());
				column.put("BLOCKDATE", model.getBlockdate());
				column.put("REMARK", model.getRemark());
				column.put("BLOCK_TYPE", model.getBlocktype());
				column.put("LAST_PAY_NO", model.getLastpaymentno());
				column.put("LAST_PAY_DATE", model.getLastpaymentdate());
				column.put("CDMARKET", model.getCdmarket());

				// Because the check runs before each insert, a pair that appears twice in the
				// vector is inserted only the first time.
				cursor = dbHelper.selectRecords(TABLE, null,
						"CDCUSTOMER=? AND CDMARKET=?",
						new String[]{model.getCustomer(), model.getCdmarket() },
						null, null, null);

				// existing rows are kept as they are
				if (cursor.getCount() == 0) {
					dbHelper.insertRecords(TABLE, column);
				}
				cursor.close();
				// Set to null so the check after the loop closes only a cursor that an exception
				// left open.
				cursor = null;
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null) {
			cursor.close();
		}

		dbHelper.close();
		return isSucces;
	}

	/**
	 * Inserts every downloaded invoice without an existence check, so each call adds rows and
	 * loading the same data twice stores it twice. The size is logged first, and a null vector
	 * throws there, before the try.
	 */
	public boolean insertinvoicefromdownload(Vector<ModelBlockedCustDtl> vectorBlockedInvoice) {
		boolean isSucces = false;
		int i = 0;
		ContentValues column = null;
		Cursor cursor = null;
		Integer size = vectorBlockedInvoice.size();
		String fs = Integer.toString(size);
        Log.e("___custblock ","Jumlah download : "+ fs);

			String TABLE = "BLOCKED_CUST_DTL";
		try {
			dbHelper.openDb();

			for (ModelBlockedCustDtl model : vectorBlockedInvoice) {
				column = new ContentValues();

				column.put("CD_CUSTOMER", model.getCdcustomer());
				column.put("INV_NO", model.getInvno());
				column.put("INV_CUST", model.getInvcust());
				column.put("INV_DATE", model.getInvdate());
				column.put("INV_AMOUNT", model.getInvamount());
				column.put("INV_AGE", model.getInvage());
				column.put("CD_BRANCH", model.getCdbranch());
				column.put("CD_SALESMAN", model.getCdsalesman());
				column.put("TOP_DAYS", model.getTopdays());
				column.put("CDMARKET", model.getCdmarket());

				dbHelper.insertRecords(TABLE, column);
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (i != 0) {
			cursor.close();
		}
		dbHelper.close();

		return isSucces;
	}

	/**
	 * Deletes all headers and all invoice details; openDb is outside the try, so a failure to open
	 * reaches the caller.
	 */
	public void cleardata() {
		String TABLE = "BLOCKED_CUST";
		String TABLE_DTL = "BLOCKED_CUST_DTL";

		dbHelper.openDb();
		try {
			dbHelper.removeAll(TABLE);
			dbHelper.removeAll(TABLE_DTL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Updates the header for the model's customer and market, or inserts it if absent. BLOCK_TYPE,
	 * LAST_PAY_NO and LAST_PAY_DATE are not in the values, so an update keeps their stored
	 * contents.
	 */
	public boolean saveBlockedCust(ModelBlockedCust model) {
		boolean isSucces = false;
		ContentValues column = null;
		Cursor cursor = null;


		try {
			dbHelper.openDb();

			String TABLE = "BLOCKED_CUST";
			String strWhere = "CDCUSTOMER=? AND CDMARKET=?";
			String[] keyData = new String[]{model.getCustomer(), model.getCdmarket()};

			column = new ContentValues();

			column.put("CDCUSTOMER", model.getCustomer());
			column.put("BRANCH", model.getBranch());
			column.put("BLOCKED", model.getBlock());
			column.put("BLOCKDATE", model.getBlockdate());
			column.put("REMARK", model.getRemark());
			column.put("OPENDATE", model.getOpendate());
			column.put("OPENTIME", model.getOpentime());
			column.put("OPENBY", model.getOpenby());
			column.put("OPENREASON", model.getOpenreason());
			column.put("PAYPLAN", model.getPayplan());
			column.put("CDMARKET", model.getCdmarket());

			// This check uses the same key as the update's where clause to choose between update
			// and insert.
			cursor = dbHelper.selectRecords(TABLE, null, strWhere, keyData, null, null, null);

			if (cursor.getCount() > 0) {
				dbHelper.updateRecords(TABLE, column, strWhere, keyData);
			} else {
				dbHelper.insertRecords(TABLE, column);
			}
            isSucces = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
		if (cursor != null) {
			cursor.close();
		}
        dbHelper.close();

        return isSucces;
	}


}
