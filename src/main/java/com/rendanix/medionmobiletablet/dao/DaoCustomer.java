/*
 * Reads and writes the CUSTOMER table of the local database through DbHelper, turning rows into
 * ModelCustomer objects and storing downloaded ModelGetCustomer lists. Each query method opens the
 * database, runs its query, closes its cursor and then closes the database before returning, so
 * one call finishes before the next starts. Lookups by customer code return one value or a
 * fallback, while list methods return a Vector, or null when nothing matched. Several list methods
 * ask DaoSalesman.isAdminAR whether to drop the USER_SLS filter and search every salesman's rows.
 * Exceptions inside the query blocks are caught and printed, so callers get fallback values
 * instead of errors.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelGetCustomer;

import java.util.Vector;

public class DaoCustomer {

	private final String TABLE = "CUSTOMER";
	/**
	 * Lookups on this column alone are not unique. insert keeps one row per CD_CUSTOMER,
	 * CD_SALES_CHANNEL and USER_SLS, so a customer served on two channels has two rows, and
	 * single-row lookups read whichever row the cursor returns first.
	 */
	private final String PRIMARY_KEY = "CD_CUSTOMER";
	private DbHelper dbHelper;
	private DaoSalesman daosalesman;
	/**
	 * These cursors are shared by every method rather than held in locals. They hold the most
	 * recent query, and each method closes its own before returning. result is used by the read
	 * methods and cursor only by insert's existence check.
	 */
	private Cursor result, cursor;

	/**
	 * The DaoSalesman is built from the same context and is only used for the isAdminAR checks
	 * that widen searches past the caller's own USER_SLS.
	 */
	public DaoCustomer(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
		daosalesman = new DaoSalesman(context);
	}

	/**
	 * Returns a fully populated customer for one code, or null when no row matches or the query
	 * fails before the model is built.
	 */
	public ModelCustomer getCustomerDetail(String custCode) {
		ModelCustomer model = null;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery("select * from "
					+ TABLE + " " + "where " + PRIMARY_KEY + " = ?",
					new String[] {custCode});
			int size = result.getCount();
			if (size != 0) {
				// There is no ORDER BY, so when the code has rows on several sales channels, which
				// row fills the model is not fixed.
				result.moveToFirst();
				model = new ModelCustomer(result.getString(result
						.getColumnIndex("CUSTOMER_NAME")), result
						.getString(result.getColumnIndex("ROUTE_DAY")), result
						.getString(result.getColumnIndex("KREDIT_LIMIT")),
						result.getString(result.getColumnIndex("BALANCE")),
						result.getString(result.getColumnIndex("CD_CUSTOMER")),
						result.getString(result.getColumnIndex("ADDRESS")),
						result.getString(result.getColumnIndex("TYPE")),
						result.getString(result.getColumnIndex("STATUS")));

				model.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
				// This is the one column read with getColumnIndexOrThrow. If CD_DEFAULT_WAREHOUSE
				// is absent, the exception is caught below and the caller gets a model holding the
				// constructor fields and CD_SALESMAN only, not null.
				model.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
				model.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
				model.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
				model.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
				model.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
				model.setBalance(result.getString(result.getColumnIndex("BALANCE")));
				model.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
				model.setCustType(result.getString(result.getColumnIndex("TYPE")));
				model.setStatus(result.getString(result.getColumnIndex("STATUS")));
				model.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));
				model.setNpwp(result.getString(result.getColumnIndex("NPWP")));
				model.setServiceSales(result.getString(result.getColumnIndex("SALES")));
				model.setServicePayment(result.getString(result.getColumnIndex("PAYMENT")));
				model.setServiceTechnical(result.getString(result.getColumnIndex("TECHNICAL")));
				model.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closing happens after the catch so the cursor and database are released on both the
		// success and failure paths.
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return model;
	}

	/**
	 * Lists code and name pairs for one USER_SLS, with no admin widening. DISTINCT folds the
	 * duplicate rows a customer has across sales channels into one entry.
	 */
	public Vector<ModelCustomer> getCustomer2(String cdSalesman, String actCustCode) {
		Vector<ModelCustomer> vHeader = null;
		try {
			dbHelper.openDb();
			// A null actCustCode means no exclusion. Otherwise that one customer is left out of
			// the list.
			if(actCustCode==null){
				result = dbHelper.selectRecordsRawQuery(
						"select DISTINCT CD_CUSTOMER, CUSTOMER_NAME from "
								+ TABLE +" WHERE USER_SLS=? ORDER BY CUSTOMER_NAME", new String[] {cdSalesman});
			}else{
				// The single placeholder binds actCustCode as one value. For example, "C01,C02"
				// excludes only a code literally equal to that whole string, not C01 and C02
				// separately.
				result = dbHelper.selectRecordsRawQuery(
						"select DISTINCT CD_CUSTOMER, CUSTOMER_NAME from "
								+ TABLE +" WHERE USER_SLS=? and CD_CUSTOMER not in (?) ORDER BY CUSTOMER_NAME", new String[] {cdSalesman, actCustCode});
			}
			int size = result.getCount();
			if (size != 0) {
				// The vector is created only once a row exists, so an empty result gives null, not
				// an empty Vector, and callers must check for null.
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {
					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					vHeader.addElement(mdl);
				} while(result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Searches code and name pairs by a keyword, with the same optional single-code exclusion as
	 * getCustomer2. Admins search all salesmen's rows.
	 */
	public Vector<ModelCustomer> getCustomer2ByNameOrCode(String cdSalesman, String keyword, String actCustCode) {
		Vector<ModelCustomer> vHeader = null;
		String sql = "";
		// The keyword is wrapped for a contains match. For example, "ab" becomes "%ab%", which
		// matches code XAB01 and name CABIN. SQLite LIKE ignores ASCII case, and any % or _ inside
		// the keyword also acts as a wildcard.
		String like = "%" + keyword + "%";
		String[] args;
		if(actCustCode==null){
			// isAdminAR runs before openDb and outside the try, so an exception it raises reaches
			// the caller instead of being caught here.
			if (daosalesman.isAdminAR(cdSalesman)) {
				sql = "select DISTINCT CD_CUSTOMER, CUSTOMER_NAME from "
						+ TABLE + " WHERE  (CD_CUSTOMER like ? or CUSTOMER_NAME like ?) ORDER BY CUSTOMER_NAME";
				args = new String[] {like, like};
			} else {
				sql = "select DISTINCT CD_CUSTOMER, CUSTOMER_NAME from "
						+ TABLE + " WHERE USER_SLS=? and (CD_CUSTOMER like ? or CUSTOMER_NAME like ?) ORDER BY CUSTOMER_NAME";
				args = new String[] {cdSalesman, like, like};
			}
		}else{
			if (daosalesman.isAdminAR(cdSalesman)) {
				sql = "select DISTINCT CD_CUSTOMER, CUSTOMER_NAME from "
						+ TABLE + " WHERE  (CD_CUSTOMER like ? or CUSTOMER_NAME like ?) and CD_CUSTOMER not in (?) ORDER BY CUSTOMER_NAME";
				args = new String[] {like, like, actCustCode};
			} else {
				sql = "select DISTINCT CD_CUSTOMER, CUSTOMER_NAME from "
						+ TABLE + " WHERE USER_SLS=? and (CD_CUSTOMER like ? or CUSTOMER_NAME like ?) and CD_CUSTOMER not in (?) ORDER BY CUSTOMER_NAME";
				args = new String[] {cdSalesman, like, like, actCustCode};
			}
		}
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(sql, args);
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {
					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					vHeader.addElement(mdl);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Returns "-" when no row matches or the query fails. A matching row whose NPWP is NULL
	 * returns null, not "-".
	 */
	public String getCustomerNpwp(String custCode) {
		String strCustNpwp = "-";
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select NPWP from " + TABLE + " " + "where "
							+ PRIMARY_KEY + " = ?",
					new String[] {custCode});
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				strCustNpwp = result.getString(result
						.getColumnIndex("NPWP"));
			}
			// Closing inside the try and again after the catch is harmless on success. The second
			// close covers the path where getString throws.
			result.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return strCustNpwp;
	}

	/**
	 * Same pattern as getCustomerNpwp: "-" when no row matches, the stored value, possibly null,
	 * otherwise.
	 */
	public String getCustomerNik(String custCode) {
		String strNIK = "-";
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery("select IDCARDNUMBER from "
							+ TABLE + " " + "where " + PRIMARY_KEY + " = ?",
							new String[] {custCode});
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				strNIK = result.getString(result
						.getColumnIndex("IDCARDNUMBER"));
			}
			result.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return strNIK;
	}

	/**
	 * The fallback shows the code itself in parentheses. For example, code C001 with no row
	 * returns "(C001)", while a matching row with a NULL name returns null.
	 */
	public String getCustomerName(String custCode) {
		String strCustName = "(" + custCode + ")";
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery("select CUSTOMER_NAME from "
							+ TABLE + " " + "where " + PRIMARY_KEY + " = ?",
							new String[] {custCode});
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				strCustName = result.getString(result
						.getColumnIndex("CUSTOMER_NAME"));
			}
			result.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return strCustName;
	}

	/**
	 * Returns every column for the salesman's customers, or for all customers when isAdminAR is
	 * true. Unlike getCustomer2, it has no DISTINCT, so a customer appears once per row it has in
	 * the table.
	 */
	public Vector<ModelCustomer> getCustomer(String cdSalesman) {
		Vector<ModelCustomer> vHeader = null;
		String sql = "";
		String[] args;
		if (daosalesman.isAdminAR(cdSalesman)) {
			sql = "select * from " + TABLE + "  ORDER BY CUSTOMER_NAME";
			// A null argument array is passed because the admin query has no placeholders.
			args = null;
		} else {
			sql = "select * from " + TABLE + " " + "where USER_SLS = ? ORDER BY CUSTOMER_NAME";
			args = new String[] {cdSalesman};
		}
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(sql, args);
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {

					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					mdl.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));
					mdl.setNpwp(result.getString(result.getColumnIndex("NPWP")));
					mdl.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
					mdl.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
					mdl.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));
					mdl.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
					mdl.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
					mdl.setBalance(result.getString(result.getColumnIndex("BALANCE")));
					mdl.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
					mdl.setCustType(result.getString(result.getColumnIndex("TYPE")));
					mdl.setStatus(result.getString(result.getColumnIndex("STATUS")));
					mdl.setServiceSales(result.getString(result.getColumnIndex("SALES")));
					mdl.setServicePayment(result.getString(result.getColumnIndex("PAYMENT")));
					mdl.setServiceTechnical(result.getString(result.getColumnIndex("TECHNICAL")));
					// This method fills the service and channel-name fields but never sets
					// CD_SALES_CHANNEL, so callers needing the channel code should use
					// getAllCustomer.
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));

					vHeader.addElement(mdl);

				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * A keyword search over code and name that returns full rows, filtered by USER_SLS unless the
	 * salesman is an admin AR user. The wildcard handling is the same as in
	 * getCustomer2ByNameOrCode.
	 */
	public Vector<ModelCustomer> getCustomerByNameOrCode(String cdSalesman, String keyword) {
		Vector<ModelCustomer> vHeader = null;
		String sql = "";
		String like = "%" + keyword + "%";
		String[] args;
		if (daosalesman.isAdminAR(cdSalesman)) {
			sql = "select * from "
					+ TABLE + " where (CD_CUSTOMER like ? or CUSTOMER_NAME like ?) ORDER BY CUSTOMER_NAME ";
			args = new String[] {like, like};
		} else {
			sql = "select * from "
					+ TABLE + " where USER_SLS = ? and (CD_CUSTOMER like ? or CUSTOMER_NAME like ?) ORDER BY CUSTOMER_NAME ";
			args = new String[] {cdSalesman, like, like};
		}
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(sql, args);
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {

					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					mdl.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));

					mdl.setNpwp(result.getString(result.getColumnIndex("NPWP")));
					mdl.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));
					mdl.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
					mdl.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));
					mdl.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
					mdl.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
					mdl.setBalance(result.getString(result.getColumnIndex("BALANCE")));
					mdl.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
					mdl.setCustType(result.getString(result.getColumnIndex("TYPE")));
					mdl.setStatus(result.getString(result.getColumnIndex("STATUS")));
					mdl.setServiceSales(result.getString(result.getColumnIndex("SALES")));
					mdl.setServicePayment(result.getString(result.getColumnIndex("PAYMENT")));
					mdl.setServiceTechnical(result.getString(result.getColumnIndex("TECHNICAL")));

					vHeader.addElement(mdl);

				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Returns null when nothing matches or the query fails, unlike the "-" fallback of
	 * getCustomerNpwp and getCustomerNik.
	 */
	public String getDefaultCDWarehouse(String custCode) {
		String strCDWarehouse = null;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select CD_DEFAULT_WAREHOUSE from " + TABLE + " " + "where "
							+ PRIMARY_KEY + " = ?",
					new String[] {custCode});
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				strCDWarehouse = result.getString(result
						.getColumnIndex("CD_DEFAULT_WAREHOUSE"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return strCDWarehouse;
	}


	/**
	 * Upserts each row, matching on CD_CUSTOMER, CD_SALES_CHANNEL and USER_SLS. Nothing
	 * here runs in a transaction, so rows written before an exception stay in the table while
	 * false is returned. An empty vector writes nothing and still returns true.
	 */
	public boolean insert(Vector<ModelGetCustomer> mCustomers) {
		boolean isSucces = false;
		try {
			// This runs before openDb because removeNotTodayDwn opens and closes the database
			// itself. Older download dates are pruned first, then the new rows are written in a
			// fresh session.
			removeNotTodayDwn();
			dbHelper.openDb();
			for (int i = 0; i < mCustomers.size(); i++) {
				ContentValues column = new ContentValues();
				column.put("USER_SLS", mCustomers.elementAt(i).getUsersls());
				column.put("CD_CUSTOMER", mCustomers.elementAt(i).getCdCustomer());
				column.put("CUSTOMER_NAME", mCustomers.elementAt(i).getCustomerName());

				// ADDRESS and the three service columns are stored as "" when the source value is
				// null, so later reads get an empty string for them instead of null.
				if (mCustomers.elementAt(i).getAddress() != null) {
					column.put("ADDRESS", mCustomers.elementAt(i).getAddress());
				} else {
					column.put("ADDRESS", "");
				}

				// Every other value goes into ContentValues as is, so a null getter result is
				// written as SQL NULL.
				column.put("KREDIT_LIMIT", mCustomers.elementAt(i).getCreditLimit());
				column.put("BALANCE", mCustomers.elementAt(i).getBalance());
				column.put("TYPE", mCustomers.elementAt(i).getType());
				column.put("STATUS", mCustomers.elementAt(i).getStatus());
				column.put("ROUTE_DAY", mCustomers.elementAt(i).getRouteDay());
				column.put("CD_SALESMAN", mCustomers.elementAt(i).getCdSalesman());
				column.put("SALESMAN_NAME", mCustomers.elementAt(i).getSalesmanName());
				column.put("TIME_LAST_UPDATE", mCustomers.elementAt(i).getTimeUpdate());
				column.put("DATE_LAST_UPDATE", mCustomers.elementAt(i).getDateUpdate());
				column.put("CATEGORY2", mCustomers.elementAt(i).getCategory2());
				column.put("CATEGORY10", mCustomers.elementAt(i).getCategory10());
				// The CATEGORY10 value is logged at error level for every row of the batch.
				Log.e("CATEGORY10____", String.valueOf(mCustomers.elementAt(i).getCategory10()));
				column.put("CD_BRANCH", mCustomers.elementAt(i).getCdBranch());
				column.put("IDCARDNUMBER", mCustomers.elementAt(i).getIdcardnumber());
				column.put("NPWP", mCustomers.elementAt(i).getNpwp());
				// Each written row is stamped with today's date. That stamp is what
				// removeNotTodayDwn later compares against to decide which rows it keeps.
				column.put("DATE_DOWNLOAD", Utility.getTodayDate());
				column.put("CD_SALES_CHANNEL", mCustomers.elementAt(i).getCdSalesChannel());
				column.put("SALES_CHANNEL_NAME", mCustomers.elementAt(i).getSalesChannelName());

				if (mCustomers.elementAt(i).getServiceSales() != null) {
					column.put("SALES", mCustomers.elementAt(i).getServiceSales());
				} else {
					column.put("SALES", "");
				}

				if (mCustomers.elementAt(i).getSercivePayment() != null) {
					column.put("PAYMENT", mCustomers.elementAt(i).getSercivePayment());
				} else {
					column.put("PAYMENT", "");
				}

				if (mCustomers.elementAt(i).getServiceTechnical() != null) {
					column.put("TECHNICAL", mCustomers.elementAt(i).getServiceTechnical());
				} else {
					column.put("TECHNICAL", "");
				}

				// The existence check uses the same three columns as the update's WHERE clause, so
				// a row found here is the exact row updated below.
				cursor = dbHelper.selectRecords(TABLE, null, "CD_CUSTOMER =? AND CD_SALES_CHANNEL =? AND USER_SLS =?", new String[] {mCustomers.elementAt(i).getCdCustomer(), mCustomers.elementAt(i).getCdSalesChannel(), mCustomers.elementAt(i).getUsersls()}, null, null, null);

				// An existing match is overwritten with all the columns above, including a fresh
				// DATE_DOWNLOAD. Otherwise a new row is added.
				if (cursor.getCount() > 0) {
					dbHelper.updateRecords(TABLE, column, "CD_CUSTOMER =? AND CD_SALES_CHANNEL =? AND USER_SLS =?", new String[] {mCustomers.elementAt(i).getCdCustomer(), mCustomers.elementAt(i).getCdSalesChannel(), mCustomers.elementAt(i).getUsersls()});
				} else {
					dbHelper.insertRecords(TABLE, column);
				}
				// The per-row cursor is closed every iteration. The close after the catch only
				// matters when an exception left the last one open.
				cursor.close();

  			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor != null){
			cursor.close();
		}
		dbHelper.close();
		return isSucces;
	}

	/**
	 * Returns every row with no salesman filter, including CD_SALES_CHANNEL and
	 * SALES_CHANNEL_NAME, but without the SALES, PAYMENT and TECHNICAL fields. It returns null for
	 * an empty table.
	 */
	public Vector<ModelCustomer> getAllCustomer() {
		Vector<ModelCustomer> vHeader = null;
		try {
			dbHelper.openDb();
			result = dbHelper
					.selectRecordsRawQuery(
							"select * from " + TABLE + " ORDER BY CUSTOMER_NAME",
							null);
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {
					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					mdl.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));
					mdl.setNpwp(result.getString(result.getColumnIndex("NPWP")));
					mdl.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
					mdl.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
					mdl.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));
					mdl.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
					mdl.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
					mdl.setBalance(result.getString(result.getColumnIndex("BALANCE")));
					mdl.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
					mdl.setCustType(result.getString(result.getColumnIndex("TYPE")));
					mdl.setStatus(result.getString(result.getColumnIndex("STATUS")));

					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));
					mdl.setCdSalesChannel(result.getString(result.getColumnIndex("CD_SALES_CHANNEL")));
					vHeader.addElement(mdl);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Like getAllCustomer, but keeps rows whose code, name or sales channel name contains the
	 * keyword. For example, keyword "ret" also matches a channel name containing "Retail".
	 */
	public Vector<ModelCustomer> getAllCustomer(String keyword) {
		Vector<ModelCustomer> vHeader = null;
		try {
			dbHelper.openDb();
			String like = "%" + keyword + "%";
			result = dbHelper
					.selectRecordsRawQuery(
							"select * from " + TABLE + " where CD_CUSTOMER like ?" +
									" or CUSTOMER_NAME like ?" +
									" or SALES_CHANNEL_NAME like ? ORDER BY CUSTOMER_NAME ",
							new String[] {like, like, like});
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {
					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					mdl.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));

					mdl.setNpwp(result.getString(result.getColumnIndex("NPWP")));
					mdl.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
					mdl.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
					mdl.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));
					mdl.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
					mdl.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
					mdl.setBalance(result.getString(result.getColumnIndex("BALANCE")));
					mdl.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
					mdl.setCustType(result.getString(result.getColumnIndex("TYPE")));
					mdl.setStatus(result.getString(result.getColumnIndex("STATUS")));

					mdl.setCdSalesChannel(result.getString(result.getColumnIndex("CD_SALES_CHANNEL")));
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));
					vHeader.addElement(mdl);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Returns all rows except those on sales channel SLC000004, and also sets the salesman name,
	 * which the other list methods leave out.
	 */
	public Vector<ModelCustomer> getAllCustomerIkpp() {
		Vector<ModelCustomer> vHeader = null;
		try {
			dbHelper.openDb();
			// A row whose CD_SALES_CHANNEL is NULL is dropped as well, because != against NULL is
			// not true in SQL.
			result = dbHelper
					.selectRecordsRawQuery(
							"select * from " + TABLE + " WHERE CD_SALES_CHANNEL != 'SLC000004' ORDER BY CUSTOMER_NAME",
							null);
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {
					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					mdl.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));
					mdl.setNpwp(result.getString(result.getColumnIndex("NPWP")));
					mdl.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setSalesmanName(result.getString(result.getColumnIndex("SALESMAN_NAME")));
					mdl.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
					mdl.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
					mdl.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));
					mdl.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
					mdl.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
					mdl.setBalance(result.getString(result.getColumnIndex("BALANCE")));
					mdl.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
					mdl.setCustType(result.getString(result.getColumnIndex("TYPE")));
					mdl.setStatus(result.getString(result.getColumnIndex("STATUS")));
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));
					mdl.setCdSalesChannel(result.getString(result.getColumnIndex("CD_SALES_CHANNEL")));
					vHeader.addElement(mdl);
				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Combines the SLC000004 exclusion with the three-column keyword match. The parentheses keep
	 * the OR terms inside the AND, so a keyword hit on an excluded channel is still left out.
	 */
	public Vector<ModelCustomer> getAllCustomerIkpp(String keyword) {
		Vector<ModelCustomer> vHeader = null;
		try {
			dbHelper.openDb();
			String like = "%" + keyword + "%";
			result = dbHelper
					.selectRecordsRawQuery(
							"select * from "
									+ TABLE + " WHERE CD_SALES_CHANNEL != 'SLC000004'" +" AND (CD_CUSTOMER like ?" +
									" or CUSTOMER_NAME like ? or SALES_CHANNEL_NAME like ?) ORDER BY CUSTOMER_NAME ",
							new String[] {like, like, like});
			int size = result.getCount();
			if (size != 0) {
				vHeader = new Vector<ModelCustomer>();
				result.moveToFirst();
				do {

					ModelCustomer mdl = new ModelCustomer(
							result.getString(result
									.getColumnIndex("CD_CUSTOMER")),
							result.getString(result
									.getColumnIndex("CUSTOMER_NAME")));
					mdl.setIdcardnumber(result.getString(result.getColumnIndex("IDCARDNUMBER")));
					mdl.setNpwp(result.getString(result.getColumnIndex("NPWP")));
					mdl.setCdSales(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setSalesmanName(result.getString(result.getColumnIndex("SALESMAN_NAME")));
					mdl.setCd_warehouse(result.getString(result.getColumnIndexOrThrow("CD_DEFAULT_WAREHOUSE")));
					mdl.setCdBranch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCategory2(result.getString(result.getColumnIndex("CATEGORY2")));
					mdl.setCategory10(result.getString(result.getColumnIndex("CATEGORY10")));
					mdl.setRoute(result.getString(result.getColumnIndex("ROUTE_DAY")));
					mdl.setCreditLimit(result.getString(result.getColumnIndex("KREDIT_LIMIT")));
					mdl.setBalance(result.getString(result.getColumnIndex("BALANCE")));
					mdl.setAddress(result.getString(result.getColumnIndex("ADDRESS")));
					mdl.setCustType(result.getString(result.getColumnIndex("TYPE")));
					mdl.setStatus(result.getString(result.getColumnIndex("STATUS")));

					mdl.setCdSalesChannel(result.getString(result.getColumnIndex("CD_SALES_CHANNEL")));
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));

					vHeader.addElement(mdl);

				} while (result.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			result.close();
		}
		dbHelper.close();
		return vHeader;
	}

	/**
	 * Counts table rows, not distinct customers, so a customer stored on two sales channels counts
	 * twice. Returns 0 if the query fails.
	 */
	public int getJmlPlg() {
		int jmlplg = 0;
		try {
			dbHelper.openDb();
			result = dbHelper.selectRecordsRawQuery(
					"select count(*) JML from " + TABLE + " ", null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				// count(*) always yields exactly one row, so this read runs whenever the query
				// succeeds, including 0 for an empty table.
				jmlplg = result.getInt(result.getColumnIndex("JML"));
			}
			result.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null){
			result.close();
		}
		dbHelper.close();
		return jmlplg;
	}



	/**
	 * Returns the oldest DATE_DOWNLOAD, or "" for an empty table or a failed query. A value not in
	 * the expected layout makes DATE() NULL, and SQLite sorts NULL first in ascending order, so
	 * such a row is returned before real dates.
	 */
	public String getFirstDateDwn() {
		String date = "";
		try {
			dbHelper.openDb();
			// DATE_DOWNLOAD is stored as dd-MM-yyyy; reorder it so it sorts as a date
			result = dbHelper.selectRecordsRawQuery(
					"SELECT DATE_DOWNLOAD FROM "
							+ TABLE
							+ " ORDER BY DATE(substr(date_download, 7, 4)||'-'||substr(date_download, 4,2)||'-'||substr(date_download, 1,2)) LIMIT 1",
					null);
			int size = result.getCount();
			if (size != 0) {
				result.moveToFirst();
				date = result.getString(result
						.getColumnIndex("DATE_DOWNLOAD"));
			}
			result.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (result != null){
				result.close();
			}
			dbHelper.close();
		}
		return date;
	}

	/**
	 * Asks whether any row carries today's date and, only if so, passes that single date to
	 * removeExcept on DATE_DOWNLOAD. It is called at the start of insert so rows stamped on other
	 * days are handled before the new batch lands.
	 */
	public void removeNotTodayDwn() {
		Vector<String> listDate = new Vector<String>();
		try {
			dbHelper.openDb();
			result = dbHelper
					.selectRecordsRawQuery(
							"SELECT DISTINCT DATE_DOWNLOAD FROM "
									+ TABLE
									+ " WHERE DATE_DOWNLOAD = ?",
							new String[] {Utility.getTodayDate()});
			int size = result.getCount();
			if (size != 0) {
				// The WHERE clause already limits the result to today's date, so reading just the
				// first row is enough and the list never holds more than that one value.
				result.moveToFirst();
				listDate.add(result.getString(result
						.getColumnIndex("DATE_DOWNLOAD")));
			}

			// When no row carries today's date, removeExcept is not called and the table keeps all
			// its existing rows.
			if (listDate.size()!=0) {
				dbHelper.removeExcept(TABLE, "DATE_DOWNLOAD", listDate);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (result != null){
				result.close();
			}
			dbHelper.close();
		}
	}

	/**
	 * Clears the whole table through DbHelper.removeAll. Failures are printed, and the database is
	 * closed in finally either way.
	 */
	public void removeAll() {
		try {
			dbHelper.openDb();
			dbHelper.removeAll(TABLE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
	}
}
