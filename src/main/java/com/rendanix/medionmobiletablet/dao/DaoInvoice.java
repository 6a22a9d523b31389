/*
 * Reads and writes invoice data in the local database tables LIHAT_INVOICE, INVOICE_COLLECTION and
 * INV_COL_DETAIL through a DbHelper. It turns rows into ModelInvoice, ModelCustomer,
 * ModelArInvoiceCollect and ModelSubInvoice objects, and turns those models back into rows. Each
 * public method opens the helper, runs its queries, prints and swallows any exception, and then
 * closes the helper, so the methods can be called in any order. The two cursor fields are shared
 * between methods: the customer listings keep their outer cursor in r while they call getInvoice,
 * which works on c. Due dates are stored year-first and returned in Utility's display format, and
 * the code converts them in both directions.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollection;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelSubInvoice;

import java.util.Vector;

/**
 * The cursors are kept in instance fields rather than in locals, so calls on one instance must not
 * overlap across threads.
 */
public class DaoInvoice {

	/**
	 * Database helper taken from DbHelper for the given context; every method opens it before use
	 * and closes it afterwards.
	 */
	private DbHelper dbHelper;
	/**
	 * Default table for the invoice methods. The insert, update, delete and listing methods use
	 * it, while the paid-amount and lookup methods take their table as a parameter.
	 */
	private final String TABLE = "LIHAT_INVOICE";
	/**
	 * Key column for single-invoice lookups. Rows in INVOICE_COLLECTION are matched on this column
	 * together with INVOICE_COLLECTION_NUMBER.
	 */
	private final String PRIMARY_KEY = "INVOICE_NUMBER";
	/**
	 * Shared cursor for the invoice lookups and getPaidAmount. Each of those methods closes it
	 * before returning.
	 */
	private Cursor c;
	/**
	 * Shared cursor for the customer listings, the paid-amount subtraction and the insert loops.
	 * Because getInvoice uses c instead, the nested call made per customer does not replace this
	 * cursor mid-iteration.
	 */
	private Cursor r;

	public DaoInvoice(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	/**
	 * Writes paidAmount as given over PAID_AMOUNT of the row whose INVOICE_NUMBER equals invNo in
	 * the given table. An unknown invNo updates nothing.
	 */
	public void updatePaidAmount(String invNo, String paidAmount, String table) {
		try {
			dbHelper.openDb();
			ContentValues cv = new ContentValues();
			cv.put("PAID_AMOUNT", paidAmount);
			dbHelper.updateRecords(table, cv, PRIMARY_KEY + " = ?", new String[] { invNo });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Read-modify-write: reads the stored PAID_AMOUNT and subtracts paidAmount from it. For
	 * example, stored "150000" with paidAmount 50000 stores the result of
	 * Utility.clearEksponen(100000.0). If no row matches, reading the first row throws, and the
	 * exception is printed with nothing written.
	 */
	public void updatePaidAmount2(String invNo, double paidAmount, String table) {
		try {
			dbHelper.openDb();
			r = dbHelper.selectRecordsRawQuery("select PAID_AMOUNT from " + table + " where " + PRIMARY_KEY + " = ?", new String[] { invNo });
			r.moveToFirst();
			double paidAmountDb = Double.parseDouble(r.getString(r.getColumnIndex("PAID_AMOUNT")));
			ContentValues cv = new ContentValues();
			cv.put("PAID_AMOUNT", Utility.clearEksponen(paidAmountDb - paidAmount));
			dbHelper.updateRecords(table, cv, PRIMARY_KEY + " = ?", new String[] { invNo });
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (r != null) {
			r.close();
		}
		dbHelper.close();
	}

	/**
	 * Adds up every PAID_AMOUNT in INV_COL_DETAIL for one invoice on one collect date. Rows
	 * "20000" and "30000" give "50000.0". No rows give "0.0". A value that fails to parse stops
	 * the loop and returns the sum so far.
	 */
	public String getPaidAmount(String invNo, String date) {
		double dblTotal = 0;
		try {
			dbHelper.openDb();
			c = dbHelper.selectRecordsRawQuery("select PAID_AMOUNT from INV_COL_DETAIL where INVOICE_NUMBER = ? and COLLECT_DATE = ?", new String[] { invNo, date });
			int size = c.getCount();
			if (size > 0) {
				c.moveToFirst();
				do {
					dblTotal = dblTotal + Double.parseDouble(c.getString(c.getColumnIndex("PAID_AMOUNT")));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return String.valueOf(dblTotal);
	}

	/**
	 * Untuk mengambil daftar customer yang mempunyai invoice saja
	 * 
	 * @param keyword
	 *            : keyword yang dicari, isinya antara code customer atau nama customernya
	 * @return daftar customer yang dicari
	 */
	public Vector<ModelCustomer> getCustomerByCodeOrName(String keyword) {
		Vector<ModelCustomer> vector = null;
		try {
			dbHelper.openDb();
			// The same keyword is bound twice, once for each LIKE, and the '%' wildcards are
			// concatenated in SQL so the argument stays a bound parameter.
			r = dbHelper.selectRecordsRawQuery("select distinct CUSTOMER.CD_CUSTOMER,CUSTOMER.CUSTOMER_NAME,CUSTOMER.ADDRESS from CUSTOMER inner join LIHAT_INVOICE on CUSTOMER.CD_CUSTOMER = LIHAT_INVOICE.CD_CUSTOMER where CUSTOMER.CD_CUSTOMER like '%' || ? || '%'"
					+ " OR CUSTOMER.CUSTOMER_NAME like '%' || ? || '%' order by CUSTOMER.CUSTOMER_NAME", new String[] { keyword, keyword });
			int size = r.getCount();
			if (size != 0) {
				r.moveToFirst();
				vector = new Vector<ModelCustomer>();
				do {
					String cdCustomer = r.getString(r.getColumnIndex("CD_CUSTOMER"));
					// The invoice list for each customer is loaded with a separate getInvoice
					// query, which also pulls in that customer's INVOICE_COLLECTION rows.
					vector.addElement(new ModelCustomer(true, cdCustomer, r.getString(r.getColumnIndex("CUSTOMER_NAME")), r.getString(r.getColumnIndex("ADDRESS")), getInvoice(cdCustomer, "LIHAT_INVOICE")));
				} while (r.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (r != null) {
			r.close();
		}
		dbHelper.close();
		return vector;
	}

	/**
	 * Untuk mengambil daftar customer beserta data invoicenya
	 * 
	 * @return : semua daftar customer
	 */
	public Vector<ModelCustomer> getCustomer() {
		Vector<ModelCustomer> vector = null;
		try {
			dbHelper.openDb();
			// The union of both invoice tables feeds the join, so a customer with only collection
			// rows still appears. Distinct then leaves one row per customer.
			r = dbHelper.selectRecordsRawQuery("select distinct CUSTOMER.CD_CUSTOMER,CUSTOMER.CUSTOMER_NAME,CUSTOMER.ADDRESS from (" + "select CD_CUSTOMER,INVOICE_NUMBER,INVOICE_DATE,DUE_DATE, INVOICE_AMOUNT, PAID_AMOUNT from LIHAT_INVOICE union "
					+ "select CD_CUSTOMER,INVOICE_NUMBER,INVOICE_DATE,DUE_DATE, INVOICE_AMOUNT, PAID_AMOUNT from INVOICE_COLLECTION" + ") as INVOICE " + "inner join CUSTOMER on INVOICE.CD_CUSTOMER = CUSTOMER.CD_CUSTOMER " + "order by CUSTOMER.CUSTOMER_NAME", null);
			int size = r.getCount();
			if (size != 0) {
				r.moveToFirst();
				vector = new Vector<ModelCustomer>();
				do {
					String cdCustomer = r.getString(r.getColumnIndex("CD_CUSTOMER"));
					vector.addElement(new ModelCustomer(true, cdCustomer, r.getString(r.getColumnIndex("CUSTOMER_NAME")), r.getString(r.getColumnIndex("ADDRESS")), getInvoice(cdCustomer, "LIHAT_INVOICE")));
				} while (r.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (r != null) {
			r.close();
		}
		dbHelper.close();
		return vector;
	}

	/**
	 * @param cdCustomer
	 *            : kode customer
	 * @return daftar data invoice berdasarkan customer tertentu
	 */
	public Vector<ModelInvoice> getInvoicePenagihan(String cdCustomer, String table) {
		Vector<ModelInvoice> vector = null;
		try {
			dbHelper.openDb();
			c = dbHelper.selectRecordsRawQuery("select INVOICE_NUMBER,INVOICE_DATE,DUE_DATE, INVOICE_AMOUNT, PAID_AMOUNT from " + table + " where CD_CUSTOMER = ? " + "order by DUE_DATE,INVOICE_NUMBER", new String[] { cdCustomer });
			int size = c.getCount();
			if (size != 0) {
				c.moveToFirst();
				vector = new Vector<ModelInvoice>();
				do {
					// DUE_DATE is parsed with the year-first format and re-formatted for display.
					// A value that does not parse ends the loop, and the rows collected up to then
					// are returned.
					vector.addElement(new ModelInvoice(c.getString(c.getColumnIndex("INVOICE_NUMBER")), c.getString(c.getColumnIndex("INVOICE_DATE")),
							Utility.getDateformat().format(Utility.getDateformatyearfirst().parse(c.getString(c.getColumnIndex("DUE_DATE")))), c.getString(c.getColumnIndex("INVOICE_AMOUNT")),
							c.getString(c.getColumnIndex("PAID_AMOUNT"))));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return vector;
	}

	/**
	 * Combines the customer's rows from the given table with their INVOICE_COLLECTION rows,
	 * ordered by the stored year-first due date. UNION drops rows that are identical in all five
	 * selected columns.
	 */
	public Vector<ModelInvoice> getInvoice(String cdCustomer, String table) {
		Vector<ModelInvoice> vector = null;
		try {
			dbHelper.openDb();
			c = dbHelper.selectRecordsRawQuery("select INVOICE_NUMBER,INVOICE_DATE,DUE_DATE, INVOICE_AMOUNT, PAID_AMOUNT from " + table + " where CD_CUSTOMER = ? union select INVOICE_NUMBER,INVOICE_DATE,DUE_DATE, INVOICE_AMOUNT, PAID_AMOUNT from INVOICE_COLLECTION where CD_CUSTOMER = ? order by DUE_DATE", new String[] { cdCustomer, cdCustomer });
			int size = c.getCount();
			if (size != 0) {
				c.moveToFirst();
				vector = new Vector<ModelInvoice>();
				do {
					vector.addElement(new ModelInvoice(c.getString(c.getColumnIndex("INVOICE_NUMBER")), c.getString(c.getColumnIndex("INVOICE_DATE")),
							Utility.getDateformat().format(Utility.getDateformatyearfirst().parse(c.getString(c.getColumnIndex("DUE_DATE")))), c.getString(c.getColumnIndex("INVOICE_AMOUNT")),
							c.getString(c.getColumnIndex("PAID_AMOUNT"))));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return vector;
	}

	/**
	 * Downloads invoices into LIHAT_INVOICE as an upsert keyed on INVOICE_NUMBER. It returns true
	 * only if the whole loop finishes, so an empty vector gives true. A failure part-way returns
	 * false, and the rows written before it stay written.
	 */
	public boolean insert(Vector<ModelInvoice> invoiceVector) {
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for (ModelInvoice modelInvoice : invoiceVector) {
				ContentValues column = new ContentValues();
				column.put("INVOICE_NUMBER", modelInvoice.getInvNo());
				column.put("INVOICE_DATE", modelInvoice.getInvDate());
				column.put("CD_CUSTOMER", modelInvoice.getCdCustomer());
				column.put("CD_SALESMAN", modelInvoice.getCdSalesman());
				// The due date arrives in the display format and is stored year-first, which is
				// the reverse of the conversion done when reading.
				column.put("DUE_DATE", Utility.getDateformatyearfirst().format(Utility.getDateformat().parse(modelInvoice.getDueDate())));
				column.put("INVOICE_AMOUNT", modelInvoice.getInvAmount().trim());
				// A null paid amount makes trim throw, and the fallback then stores the null value
				// itself. A null invoice amount above is not caught here and ends the whole
				// insert.
				try {
					column.put("PAID_AMOUNT", modelInvoice.getPaidAmount().trim());
				} catch (java.lang.NullPointerException e) {
					e.printStackTrace();
					column.put("PAID_AMOUNT", modelInvoice.getPaidAmount());
				}
				column.put("TIME_LAST_UPDATE", modelInvoice.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", modelInvoice.getDateUpdate());
				column.put("DATE_DOWNLOAD", Utility.getTodayDate());
				// The previous iteration's cursor is closed before r is reassigned, so at most one
				// lookup cursor is open at a time.
				if (r != null) {
					r.close();
				}
				r = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY + " = ?", new String[] { modelInvoice.getInvNo() }, null, null, null);
				if (r.getCount() > 0) {
					r.moveToFirst();
					String dateDownload = r.getString(r.getColumnIndex("DATE_DOWNLOAD"));
					// An existing row is overwritten only if it was not already downloaded today.
					// A second download on the same day leaves the first one, or any updateInvoice
					// change made that day, in place.
					if (!dateDownload.equals(Utility.getTodayDate())) {
						dbHelper.updateRecords(TABLE, column, PRIMARY_KEY + " = ?", new String[] { modelInvoice.getInvNo() });
					}
				} else {
					dbHelper.insertRecords(TABLE, column);
				}
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (r != null) {
			r.close();
		}
		dbHelper.close();
		return isSucces;
	}

	/**
	 * Same upsert scheme as insert, for INVOICE_COLLECTION rows keyed on the invoice number and
	 * collection number pair. It returns false if any row fails, leaving earlier rows written.
	 */
	public boolean insertArInvoiceCollect(Vector<ModelArInvoiceCollection> invoiceCollectVector) {
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for (ModelArInvoiceCollection model : invoiceCollectVector) {
				ContentValues column = new ContentValues();
				column.put("INVOICE_NUMBER", model.getTrnMArInvoiceCollectionPK().getInvoiceNumber());
				column.put("INVOICE_DATE", model.getInvoiceDate());
				column.put("CD_SALES", model.getCdSales());
				column.put("COLLECT_DATE", model.getCollectDate());
				column.put("CD_PAYMENT_METHODE", model.getCdPaymentMethode());
				try {
					column.put("PAID_AMOUNT", model.getPaidAmount().trim());
				} catch (java.lang.NullPointerException e) {
					e.printStackTrace();
					column.put("PAID_AMOUNT", model.getPaidAmount());
				}
				column.put("INVOICE_AMOUNT", model.getInvoiceAmount().trim());
				column.put("DUE_DATE", Utility.getDateformatyearfirst().format(Utility.getDateformat().parse(model.getDueDate())));
				column.put("DATE_LAST_UPDATE", model.getDateUpdate());
				column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
				column.put("USER_UPDATE", model.getUserUpdate());
				column.put("CD_CUSTOMER", model.getCdCustomer());
				column.put("INVOICE_COLLECTION_NUMBER", model.getTrnMArInvoiceCollectionPK().getInvoiceCollectionNumber());
				column.put("DATE_DOWNLOAD", Utility.getTodayDate());
				if (r != null) {
					r.close();
				}
				// Both parts of the key come from the model's TrnMArInvoiceCollectionPK, so two
				// collections of one invoice are stored as separate rows.
				r = dbHelper.selectRecords("INVOICE_COLLECTION", null, "INVOICE_NUMBER=? AND INVOICE_COLLECTION_NUMBER=?",
						new String[] { model.getTrnMArInvoiceCollectionPK().getInvoiceNumber(), model.getTrnMArInvoiceCollectionPK().getInvoiceCollectionNumber() }, null, null, null);
				if (r.getCount() > 0) {
					r.moveToFirst();
					String dateDownload = r.getString(r.getColumnIndex("DATE_DOWNLOAD"));
					if (!dateDownload.equals(Utility.getTodayDate())) {
						dbHelper.updateRecords("INVOICE_COLLECTION", column, "INVOICE_NUMBER=? AND INVOICE_COLLECTION_NUMBER=?",
								new String[] { model.getTrnMArInvoiceCollectionPK().getInvoiceNumber(), model.getTrnMArInvoiceCollectionPK().getInvoiceCollectionNumber() });
					}
				} else {
					dbHelper.insertRecords("INVOICE_COLLECTION", column);
				}
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (r != null) {
			r.close();
		}
		dbHelper.close();
		return isSucces;
	}

	/**
	 * Returns the LIHAT_INVOICE rows whose CD_SALESMAN equals the active user id, or null if there
	 * are none. Due date and update stamps are not copied into the models.
	 */
	public Vector<ModelInvoice> getAllRecordInvoice() {
		String query = "SELECT * FROM " + TABLE + " WHERE CD_SALESMAN=?";
		Cursor cursor = null;
		Vector<ModelInvoice> invoiceVector = null;
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { String.valueOf(Utility.getActiveUserId()) });
			int size = cursor.getCount();
			if (size > 0) {
				invoiceVector = new Vector<ModelInvoice>();
				cursor.moveToFirst();
				do {
					ModelInvoice modelInvoice = new ModelInvoice();
					modelInvoice.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					modelInvoice.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
					modelInvoice.setInvAmount(cursor.getString(cursor.getColumnIndex("INVOICE_AMOUNT")));
					modelInvoice.setInvDate(cursor.getString(cursor.getColumnIndex("INVOICE_DATE")));
					modelInvoice.setPaidAmount(cursor.getString(cursor.getColumnIndex("PAID_AMOUNT")));
					modelInvoice.setInvNo(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")));
					invoiceVector.add(modelInvoice);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return invoiceVector;
	}

	/**
	 * Returns the INVOICE_COLLECTION rows whose CD_SALES equals the active user id, or null if
	 * there are none. INVOICE_COLLECTION_NUMBER is placed into the model's cdCollect field.
	 */
	public Vector<ModelArInvoiceCollect> getAllRecordInvoColl() {
		String query = "SELECT * FROM INVOICE_COLLECTION WHERE CD_SALES=?";
		Vector<ModelArInvoiceCollect> invoiceCollectionVector = null;
		Cursor cursor = null;
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, new String[] { String.valueOf(Utility.getActiveUserId()) });
			int size = cursor.getCount();
			if (size > 0) {
				invoiceCollectionVector = new Vector<ModelArInvoiceCollect>();
				cursor.moveToFirst();
				do {
					ModelArInvoiceCollect model = new ModelArInvoiceCollect();
					model.setInvoiceNumber(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")));
					model.setPaidAmount(cursor.getString(cursor.getColumnIndex("PAID_AMOUNT")));
					model.setCdCollect(cursor.getString(cursor.getColumnIndex("INVOICE_COLLECTION_NUMBER")));
					model.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					model.setCdSales(cursor.getString(cursor.getColumnIndex("CD_SALES")));
					model.setInvoiceDate(cursor.getString(cursor.getColumnIndex("INVOICE_DATE")));
					model.setInvoiceAmount(cursor.getString(cursor.getColumnIndex("INVOICE_AMOUNT")));
					invoiceCollectionVector.add(model);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return invoiceCollectionVector;
	}

	/**
	 * A status of 0 limits the payment details to today's COLLECT_DATE, and any other value
	 * returns all dates. The status is unboxed, so it must not be null. The result is an empty
	 * vector, never null, when nothing matches.
	 */
	public Vector<ModelSubInvoice> getPaymentDetailByInvNumberAndDate(String invNumberFromDevice, Integer status) {
		String query;
		String[] args;
		if (status == 0) {
			query = "SELECT * FROM INV_COL_DETAIL WHERE INVOICE_NUMBER=? AND COLLECT_DATE=?";
			args = new String[] { invNumberFromDevice, Utility.getTodayDate() };
		} else {
			query = "SELECT * FROM INV_COL_DETAIL WHERE INVOICE_NUMBER=?";
			args = new String[] { invNumberFromDevice };
		}
		Vector<ModelSubInvoice> invoiceDetailVector = new Vector<ModelSubInvoice>();
		Cursor cursor = null;
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, args);
			int size = cursor.getCount();
			if (size > 0) {
				cursor.moveToFirst();
				do {
					ModelSubInvoice model = new ModelSubInvoice();
					model.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					model.setParentInvNo(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")));
					model.setPaidAmount(cursor.getString(cursor.getColumnIndex("PAID_AMOUNT")));
					model.setCollectDate(cursor.getString(cursor.getColumnIndex("COLLECT_DATE")));
					model.setDocNumber(cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER")));
					invoiceDetailVector.add(model);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return invoiceDetailVector;
	}

	/**
	 * Same as the invoice-number lookup, but it matches DOCUMENT_NUMBER. A status of 0 restricts
	 * to today, and an empty vector means no match.
	 */
	public Vector<ModelSubInvoice> getPaymentDetailByDocNumberAndDate(String transNo, Integer status) {
		String query;
		String[] args;
		if (status == 0) {
			query = "SELECT * FROM INV_COL_DETAIL WHERE DOCUMENT_NUMBER=? AND COLLECT_DATE=?";
			args = new String[] { transNo, Utility.getTodayDate() };
		} else {
			query = "SELECT * FROM INV_COL_DETAIL WHERE DOCUMENT_NUMBER=?";
			args = new String[] { transNo };
		}
		Vector<ModelSubInvoice> invoiceDetailVector = new Vector<ModelSubInvoice>();
		Cursor cursor = null;
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery(query, args);
			int size = cursor.getCount();
			if (size > 0) {
				cursor.moveToFirst();
				do {
					ModelSubInvoice model = new ModelSubInvoice();
					model.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					model.setParentInvNo(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")));
					model.setPaidAmount(cursor.getString(cursor.getColumnIndex("PAID_AMOUNT")));
					model.setCollectDate(cursor.getString(cursor.getColumnIndex("COLLECT_DATE")));
					model.setDocNumber(cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER")));
					invoiceDetailVector.add(model);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return invoiceDetailVector;
	}

	/**
	 * Overwrites the LIHAT_INVOICE row unconditionally, without the DATE_DOWNLOAD check that
	 * insert makes. Because it stamps DATE_DOWNLOAD with today, an insert later the same day will
	 * skip this invoice.
	 */
	public void updateInvoice(ModelInvoice modelInvoice) {
		try {
			dbHelper.openDb();
			ContentValues column = new ContentValues();
			column.put("INVOICE_NUMBER", modelInvoice.getInvNo());
			column.put("INVOICE_DATE", modelInvoice.getInvDate());
			column.put("CD_CUSTOMER", modelInvoice.getCdCustomer());
			column.put("CD_SALESMAN", modelInvoice.getCdSalesman());
			column.put("DUE_DATE", Utility.getDateformatyearfirst().format(Utility.getDateformat().parse(modelInvoice.getDueDate())));
			column.put("INVOICE_AMOUNT", modelInvoice.getInvAmount().trim());
			try {
				column.put("PAID_AMOUNT", modelInvoice.getPaidAmount().trim());
			} catch (NullPointerException e) {
				e.printStackTrace();
				column.put("PAID_AMOUNT", modelInvoice.getPaidAmount());
			}
			column.put("TIME_LAST_UPDATE", modelInvoice.getTimeUpdate());
			column.put("DATE_LAST_UPDATE", modelInvoice.getDateUpdate());
			column.put("DATE_DOWNLOAD", Utility.getTodayDate());
			dbHelper.updateRecords(TABLE, column, PRIMARY_KEY + "=?", new String[] { modelInvoice.getInvNo() });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Removes the single LIHAT_INVOICE row with this invoice number. A missing number deletes
	 * nothing.
	 */
	public void deleteInvByInvNumber(String invNumber) {
		try {
			dbHelper.openDb();
			dbHelper.deleteRecord(TABLE, PRIMARY_KEY + "=?", new String[] { invNumber });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Unconditional counterpart of insertArInvoiceCollect for one row. It matches on both key
	 * columns and stamps DATE_DOWNLOAD with today.
	 */
	public void updateArInv(ModelArInvoiceCollection model) {
		try {
			dbHelper.openDb();
			ContentValues column = new ContentValues();
			column.put("INVOICE_NUMBER", model.getTrnMArInvoiceCollectionPK().getInvoiceNumber());
			column.put("INVOICE_DATE", model.getInvoiceDate());
			column.put("CD_SALES", model.getCdSales());
			column.put("COLLECT_DATE", model.getCollectDate());
			column.put("CD_PAYMENT_METHODE", model.getCdPaymentMethode());
			try {
				column.put("PAID_AMOUNT", model.getPaidAmount().trim());
			} catch (NullPointerException e) {
				e.printStackTrace();
				column.put("PAID_AMOUNT", model.getPaidAmount());
			}
			column.put("INVOICE_AMOUNT", model.getInvoiceAmount().trim());
			column.put("DUE_DATE", Utility.getDateformatyearfirst().format(Utility.getDateformat().parse(model.getDueDate())));
			column.put("DATE_LAST_UPDATE", model.getDateUpdate());
			column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
			column.put("USER_UPDATE", model.getUserUpdate());
			column.put("CD_CUSTOMER", model.getCdCustomer());
			column.put("INVOICE_COLLECTION_NUMBER", model.getTrnMArInvoiceCollectionPK().getInvoiceCollectionNumber());
			column.put("DATE_DOWNLOAD", Utility.getTodayDate());
			dbHelper.updateRecords("INVOICE_COLLECTION", column, "INVOICE_NUMBER=? AND INVOICE_COLLECTION_NUMBER=?",
					new String[] { model.getTrnMArInvoiceCollectionPK().getInvoiceNumber(), model.getTrnMArInvoiceCollectionPK().getInvoiceCollectionNumber() });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Deletes only the collection row matching both the invoice number and the collection number,
	 * leaving other collections of the same invoice.
	 */
	public void deleteInvCollByInvNumber(String invNumber, String invCollNo) {
		try {
			dbHelper.openDb();
			dbHelper.deleteRecord("INVOICE_COLLECTION", "INVOICE_NUMBER=? AND INVOICE_COLLECTION_NUMBER=?", new String[] { invNumber, invCollNo });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}

	/**
	 * Empties all four invoice-related tables in one open session. The close sits in finally, so
	 * it runs even if one of the removals throws.
	 */
	public void removeAll() {
		try {
			dbHelper.openDb();
			dbHelper.removeAll("INVOICE_COLLECTION");
			dbHelper.removeAll("INV_COL_HEADER");
			dbHelper.removeAll("INV_COL_DETAIL");
			dbHelper.removeAll(TABLE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
	}

}
