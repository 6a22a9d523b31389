/*
 * Keeps payment methods and CN/DP/BT transaction rows in local tables. insert upserts
 * PAYMENT_METHOD rows by branch and method code. insertCnDpBt upserts MST_CN_DP_BT rows by a
 * five-column key and stamps each with today's date, skipping rows already stamped today. The
 * remaining methods read the active user's transactions, overwrite or delete rows by transaction
 * number, or clear the table. Every method opens and closes dbHelper itself, and the insert
 * methods share the cursor field.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelCnDpBtDl;
import com.rendanix.medionmobiletablet.model.ModelGetPayment;

import java.util.Vector;

public class DaoPaymentMethod {

	private Cursor cursor;
	private DbHelper dbHelper;
	public DaoPaymentMethod(Context context){
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	public boolean insert(Vector<ModelGetPayment> paymentMethodVector){
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for(ModelGetPayment model : paymentMethodVector){
				ContentValues column = new ContentValues();
				column.put("CD_PAYMENT_METHOD", model.getMstMPaymentMethodePK().getCdPaymentMethode());
				column.put("PAYMENT_NAME", model.getDescription());
				column.put("TIME_LAST_UPDATE", model.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", model.getDateUpdate());
				column.put("TYPE", model.getType());
				column.put("FLAG_SYSTEM", model.getFlagSystem());
				column.put("DEFAULT_VALUE", model.getDefaultAmount());
				// The priority is trimmed before storage, so getPriority must return a non-null
				// value. A null throws inside the try block, and insert then returns false.
				column.put("PRIORITY", model.getPriority().trim());
				column.put("CD_BRANCH", model.getMstMPaymentMethodePK().getCdBranch());
				String TABLE = "PAYMENT_METHOD";
				if(cursor != null) cursor.close();
				// Branch and payment method code form the key. A match is updated with the full
				// column set; otherwise the row is inserted.
				cursor = dbHelper.selectRecords(TABLE, null, "CD_BRANCH=? AND CD_PAYMENT_METHOD=?", new String[] {model.getMstMPaymentMethodePK().getCdBranch(), model.getMstMPaymentMethodePK().getCdPaymentMethode()}, null, null, null);
				if(cursor.getCount() > 0){
					dbHelper.updateRecords(TABLE, column, "CD_BRANCH=? AND CD_PAYMENT_METHOD=?",  new String[] {model.getMstMPaymentMethodePK().getCdBranch(), model.getMstMPaymentMethodePK().getCdPaymentMethode()});
				}
				else{
					dbHelper.insertRecords(TABLE, column);
				}
			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if(cursor != null) cursor.close();
		dbHelper.close();
		return isSucces;
	}

	
	public boolean insertCnDpBt(Vector<ModelCnDpBtDl> cnDpBtVector){
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for (ModelCnDpBtDl modelCnDpBt	: cnDpBtVector) {
				ContentValues column = new ContentValues();
				column.put("TRANS_NO", modelCnDpBt.getMstMCnDpBtPk().getTransNo());
				column.put("PAYMENT_TYPE", modelCnDpBt.getMstMCnDpBtPk().getPaymentType());
				column.put("CD_BRANCH", modelCnDpBt.getMstMCnDpBtPk().getCdBranch());
				column.put("CD_CUSTOMER", modelCnDpBt.getMstMCnDpBtPk().getCdCustomer());
				column.put("CD_SALESMAN", modelCnDpBt.getMstMCnDpBtPk().getCdSalesman());
				column.put("TRANS_DATE", modelCnDpBt.getTransDate());
				column.put("CD_CURRENCY", modelCnDpBt.getCdCurrency());
				column.put("RATE", modelCnDpBt.getRate());
				column.put("AMOUNT", modelCnDpBt.getAmount());
				column.put("STATUS", modelCnDpBt.getStatus());
				column.put("CD_CUSTOMER_PARENT", modelCnDpBt.getCdCustomerParent());
				// Each written row records the download day. The check below compares against this
				// value on later calls.
				column.put("DATE_DOWNLOAD", Utility.getTodayDate());
				if(cursor != null) cursor.close();
				// The key is transaction number, payment type, branch, customer and salesman, so
				// the same TRANS_NO may exist once per combination of the other four.
				cursor = dbHelper.selectRecords("MST_CN_DP_BT", null, "TRANS_NO = ? AND PAYMENT_TYPE = ? AND CD_BRANCH=?  AND CD_CUSTOMER=?  AND CD_SALESMAN =?", new String[]{modelCnDpBt.getMstMCnDpBtPk().getTransNo(), modelCnDpBt.getMstMCnDpBtPk().getPaymentType(), modelCnDpBt.getMstMCnDpBtPk().getCdBranch(), modelCnDpBt.getMstMCnDpBtPk().getCdCustomer(), modelCnDpBt.getMstMCnDpBtPk().getCdSalesman()}, null, null, null);
				if(cursor.getCount() > 0){
					cursor.moveToFirst();
					String dateDownload = cursor.getString(cursor.getColumnIndex("DATE_DOWNLOAD"));
					// An existing row is refreshed only if it was last downloaded on an earlier
					// day. A second download on the same day leaves the row as it is, even if the
					// incoming amount or status differs.
					if(!(dateDownload.equals(Utility.getTodayDate()))){
						dbHelper.updateRecords("MST_CN_DP_BT", column, "TRANS_NO = ? AND PAYMENT_TYPE = ? AND CD_BRANCH=?  AND CD_CUSTOMER=?  AND CD_SALESMAN =?", new String[]{modelCnDpBt.getMstMCnDpBtPk().getTransNo(), modelCnDpBt.getMstMCnDpBtPk().getPaymentType(), modelCnDpBt.getMstMCnDpBtPk().getCdBranch(), modelCnDpBt.getMstMCnDpBtPk().getCdCustomer(), modelCnDpBt.getMstMCnDpBtPk().getCdSalesman()});
					}
				}else{
					dbHelper.insertRecords("MST_CN_DP_BT", column);
				}  
			} 
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor!= null) cursor.close();
		dbHelper.close();
		return isSucces;
	}
	
	public Vector<ModelCnDpBt> getAllRecordCNDPBT() {
		String query = "SELECT * FROM MST_CN_DP_BT WHERE CD_SALESMAN=?";
		// Only rows whose salesman equals the active user id from Utility are returned.
		String[] queryArgs = new String[]{Utility.getActiveUserId()};
		// Stays null when the user has no rows or the query throws, so callers must check for null
		// before iterating.
		Vector<ModelCnDpBt>  cnDpBtVector = null;
		try {
			dbHelper.openDb();
			// This local cursor hides the field, so the close at the end of insert or insertCnDpBt
			// never reaches it.
			Cursor cursor = dbHelper.selectRecordsRawQuery(query, queryArgs);
			int size = cursor.getCount();
			if(size > 0){
				cnDpBtVector = new Vector<ModelCnDpBt>();
				cursor.moveToFirst();
				do {
					ModelCnDpBt modelCnDpBt = new ModelCnDpBt();
					modelCnDpBt.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
					modelCnDpBt.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
					modelCnDpBt.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
					modelCnDpBt.setTransNo(cursor.getString(cursor.getColumnIndex("TRANS_NO")));
					modelCnDpBt.setTransDate(cursor.getString(cursor.getColumnIndex("TRANS_DATE")));
					modelCnDpBt.setPaymentType(cursor.getString(cursor.getColumnIndex("PAYMENT_TYPE")));
                    cnDpBtVector.add(modelCnDpBt);
				} while (cursor.moveToNext());
			} 
            cursor.close();
        } catch (Exception e) {
			e.printStackTrace();
		} 
		dbHelper.close();
		return cnDpBtVector;
	}
	
	public void updateCnDpBt(ModelCnDpBtDl modelCnDpBt){
		try {
			dbHelper.openDb();
			ContentValues column = new ContentValues();
			column.put("TRANS_NO", modelCnDpBt.getMstMCnDpBtPk().getTransNo());
			column.put("PAYMENT_TYPE", modelCnDpBt.getMstMCnDpBtPk().getPaymentType());
			column.put("CD_BRANCH", modelCnDpBt.getMstMCnDpBtPk().getCdBranch());
			column.put("CD_CUSTOMER", modelCnDpBt.getMstMCnDpBtPk().getCdCustomer());
			column.put("CD_SALESMAN", modelCnDpBt.getMstMCnDpBtPk().getCdSalesman());
			column.put("TRANS_DATE", modelCnDpBt.getTransDate());
			column.put("CD_CURRENCY", modelCnDpBt.getCdCurrency());
			column.put("RATE", modelCnDpBt.getRate());
			column.put("AMOUNT", modelCnDpBt.getAmount());
			column.put("STATUS", modelCnDpBt.getStatus());
			column.put("CD_CUSTOMER_PARENT", modelCnDpBt.getCdCustomerParent());
			column.put("DATE_DOWNLOAD", Utility.getTodayDate());
			// The filter is TRANS_NO alone. Every row with that transaction number, across payment
			// types, customers and salesmen, receives this model's values, including its key
			// columns.
			dbHelper.updateRecords("MST_CN_DP_BT", column, "TRANS_NO=?", new String [] {modelCnDpBt.getMstMCnDpBtPk().getTransNo()});	
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}
	
	public void deleteCnDpBtFromDevice(String transNo){
		try {
			dbHelper.openDb();
			// Removes every row sharing the transaction number, whatever its payment type,
			// customer or salesman.
			dbHelper.deleteRecord("MST_CN_DP_BT", "TRANS_NO=?", new String[]{transNo});
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}
	
	public void removeAll() {
		try {
			dbHelper.openDb();
			dbHelper.removeAll("MST_CN_DP_BT");
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the database even when removeAll throws.
			dbHelper.close();
		}
	}
}
