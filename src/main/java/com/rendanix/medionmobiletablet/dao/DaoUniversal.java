/*
 * Checks whether the local database tables that the app's screens depend on hold any rows, and
 * turns the gaps into messages for the user. Each public status method runs a set of private
 * checks, collects a label for every table that came back empty, and builds one message from those
 * labels; a null result means nothing is missing. Every check opens the shared DbHelper, runs its
 * count query through the cursor field, and closes both the cursor and the helper before
 * returning, so the checks can run back to back on one helper. getListDiagnosa reads the rows for
 * one customer and visit date with the same open, query and close pattern.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelListDiagnosa;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;

import java.util.Vector;

public class DaoUniversal {

	private DbHelper dbHelper;
	/**
	 * Every query method reassigns this field, so it only ever refers to the most recent call's
	 * query and carries no result from one call to the next.
	 */
	private Cursor cursor;
	
	public DaoUniversal(Context context){
		// The database is not opened here; each method opens it for itself and closes it again
		// before returning.
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	/**
	 * Untuk Mengecek apakah ada kekosongan data di table-table yang dibutuhkan
	 * untuk cek exception dari nilai balik
	 */
	public String getDataStatus(String cdSalesman,String cdBranch){
		// Stays null when every check passes, which callers read as all data being present.
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();
		
		// The checks run in this fixed order and add their labels in the same order, so the
		// message lists the gaps in this order. Branch-scoped tables are filtered by cdBranch,
		// salesman-scoped ones by cdSalesman, and the checks without parameters take no filter
		// from the caller.
		if(!checkCMActivityData(cdBranch)){
			vEmpty.addElement("Cash Management Activity");
		}
		if(!checkNewsData()){
			vEmpty.addElement("News");
		}
		if(!checkCashAdvanceData(cdSalesman)){
			vEmpty.addElement("Cash Advance");
		}
		if(!checkCustomereData(cdSalesman)){
			vEmpty.addElement("Customer");
		}
		if(!checkInvColData(cdSalesman)){
			vEmpty.addElement("Invoice Collection");
		}
		if(!checkIvoiceData(cdSalesman)){
			vEmpty.addElement("Invoice");
		}
		if(!checkCnDpBtData(cdSalesman)){
			vEmpty.addElement("Credit Notes, Down Payment & Bank Transfer");
		}
		if(!checkCurrencyData()){
			vEmpty.addElement("Currency");
		}
		if(!checkExpenseData(cdBranch)){
			vEmpty.addElement("Expense");
		}
		if(!checkOmzetData(cdSalesman)){
			vEmpty.addElement("Omzet");
		}
		if(!checkWarehouseData()){
			vEmpty.addElement("Warehouse");
		}
		// This label appears only when either of the two reason types is absent; see
		// checkReasonData.
		if(!checkReasonData()){
			vEmpty.addElement("Reason Belum 2 Type");
		}
		if(!checkVehicleData(cdSalesman)){
			vEmpty.addElement("Vehicle");
		}
		if(!checkPaymentMethodData(cdBranch)){
			vEmpty.addElement("Payment Method");
		}
		if(!checkProductData(cdBranch)){
			vEmpty.addElement("Product");
		}
		if(!checkRouteAllData(cdSalesman)){
			vEmpty.addElement("Route All");
		}
		if(!checkRoutePlanData(cdSalesman)){
			vEmpty.addElement("Route Plan");
		}
		if(!checkCompetitorData()){
			vEmpty.addElement("Competitor");
		}
		if(!checkCompActivityData()){
			vEmpty.addElement("Competitor Activity");
		}
		if(!checkPesanAllData()){
			vEmpty.addElement("Pesan Kesan");
		}
		if(!checkPertanyaanData()){
			vEmpty.addElement("Pertanyaan Survey");
		}
		
		// Example: if only Expense and Currency are missing, the result is the header, then " -
		// Expense" and a newline, then " - Currency" with no trailing newline. Only indexes below
		// size - 1 get a newline.
		if(vEmpty.size() > 0){
			emptylist = "Terdapat data yang belum tersedia, diantaranya:\n";
			for(int i=0;i < vEmpty.size();i++){
				if(i<(vEmpty.size() - 1)){
					emptylist = emptylist + " - "+vEmpty.elementAt(i)+"\n";
				} else {
					emptylist = emptylist + " - "+vEmpty.elementAt(i);
				}
			}
		}


		return emptylist;
	}
	
	/**
	 * Only the reason check decides the result here. It uses the same null-or-message contract as
	 * getDataStatus, but the header asks the user to download the listed records from the main
	 * menu first.
	 */
	public String getMenuKunjunganStatusRecord(String cdSalesman,String cdBranch,Vector<ModelRouteAll> vDocNum){
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();
		
		if(!checkReasonData()){
			vEmpty.addElement("Reason Belum 2 Type");
		}
		
		if(vEmpty.size() > 0){
			emptylist = "Silahkan Download Records dibawah ini terlebih dahulu pada menu download di menu utama untuk melanjutkan ke Menu Kunjungan :\n";
			for(int i=0;i < vEmpty.size();i++){
				if(i<(vEmpty.size() - 1)){
					emptylist = emptylist + " - "+vEmpty.elementAt(i)+"\n";
				} else {
					emptylist = emptylist + " - "+vEmpty.elementAt(i);
				}
			}
		}
		return emptylist;
	}
	
	/**
	 * Untuk mengecek table warehouse sudah terisi atau belum
	 */
	public String getWarehouseMasterStatus(){
		// With a single check, the list under the header has at most one line.
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();

		if(!checkWarehouseData()){
			vEmpty.addElement("Warehouse");
		}
		
		if(vEmpty.size() > 0){
			emptylist = "Download terlebih dahulu data di bawah ini sebelum masuk:\n";
			for(int i=0;i < vEmpty.size();i++){
				if(i<(vEmpty.size() - 1)){
					emptylist = emptylist + " - "+vEmpty.elementAt(i)+"\n";
				} else {
					emptylist = emptylist + " - "+vEmpty.elementAt(i);
				}
			}
		}


		return emptylist;
	}
	
	/**
	 * Untuk mengecek table expense, cash management activity & currency sudah terisi atau belum
	 */
	public String getCashManagementMasterStatus(String cdSalesman,String cdBranch){
		// Checks expense and activity data for cdBranch, plus the whole currency table. The
		// missing items are listed in that order under a Cash Management header.
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();

		if(!checkExpenseData(cdBranch)){
			vEmpty.addElement("Expense");
		}

		if(!checkCMActivityData(cdBranch)){
			vEmpty.addElement("Cash Management Activity");
		}
		
		if(!checkCurrencyData()){
			vEmpty.addElement("Currency");
		}
		
		
		if(vEmpty.size() > 0){
			emptylist = "Download terlebih dahulu data di bawah ini sebelum masuk Cash Management :\n";
			for(int i=0;i < vEmpty.size();i++){
				if(i<(vEmpty.size() - 1)){
					emptylist = emptylist + " - "+vEmpty.elementAt(i)+"\n";
				} else {
					emptylist = emptylist + " - "+vEmpty.elementAt(i);
				}
			}
		}


		return emptylist;
	}
	
	/**
	 * Returns a message only when the branch's expense or activity data is empty, and null when
	 * both have rows.
	 */
	public String getSelesaiKunjunganStatus(String cdSalesman,String cdBranch){
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();
		
		if(!checkExpenseData(cdBranch)){
			vEmpty.addElement("Expense");
		}
		if(!checkCMActivityData(cdBranch)){
			vEmpty.addElement("Cash Management Activity");
		}
		
		if(vEmpty.size() > 0){
			emptylist = "Anda Tidak Bisa Selesai Kunjungan Karena Records Dibawah ini masih kosong, Silahkan download Ulang recordstersebut pada menu download di Menu Utama :\n";
			for(int i=0;i < vEmpty.size();i++){
				if(i<(vEmpty.size() - 1)){
					emptylist = emptylist + " - "+vEmpty.elementAt(i)+"\n";
				} else {
					emptylist = emptylist + " - "+vEmpty.elementAt(i);
				}
			}
		}
		
		return emptylist;
	}
	
	/**
	 * When the salesman has no vehicle row, this returns a fixed instruction text rather than a
	 * list of labels; otherwise it returns null.
	 */
	public String getStatusVehicle(String cdSalesman){
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();
		
		if(!checkVehicleData(cdSalesman)){
			vEmpty.addElement("Vehicle");
		}
		if(vEmpty.size()>0){
			emptylist = "Data Kendaraan tidak Ada Silahkan CLEAR DATA dan login ulang. \n  Jika tetap tidak ada, silakan hubungi Admin Kendaraan. \n  Jika ada pergantian kendaraan, ajukan update seting";
		}
		return emptylist;
	}
	
	/**
	 * Gives the same check and message as getMenuKunjunganStatusRecord, but takes no arguments.
	 */
	public String getStatusReason(){
		String emptylist = null;
		Vector<String> vEmpty = new Vector<String>();
		
		if(!checkReasonData()){
			vEmpty.addElement("Reason Belum 2 Type");
		}
		if (vEmpty.size() > 0) {
			emptylist = "Silahkan Download Records dibawah ini terlebih dahulu pada menu download di menu utama untuk melanjutkan ke Menu Kunjungan :\n";
			for (int i = 0; i < vEmpty.size(); i++) {
				if (i < (vEmpty.size() - 1)) {
					emptylist = emptylist + " - " + vEmpty.elementAt(i) + "\n";
				} else {
					emptylist = emptylist + " - " + vEmpty.elementAt(i);
				}
			}
		}
		return emptylist;
	}
	
	/**
	 * Returns true when at least one ACTIVITY row exists for the branch. Any exception is printed
	 * and treated as no data, so a failed query shows up as a missing table in the status
	 * messages.
	 */
	private boolean checkCMActivityData(String cdBranch) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_ACTIVITY from ACTIVITY WHERE CD_BRANCH = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdBranch});
			
			// Only the row count matters, so the cursor is closed at once without reading any row.
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on an empty result or after an exception. The null check covers a query that
		// threw before the field was ever assigned.
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when BERITA_HARIAN has any row at all; no salesman or branch filter is applied.
	 */
	private boolean checkNewsData() {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CODE from BERITA_HARIAN";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when CASH_ADVANCE holds a row for this salesman code.
	 */
	private boolean checkCashAdvanceData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_SALESMAN from CASH_ADVANCE where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when at least one CUSTOMER row is assigned to this salesman.
	 */
	private boolean checkCustomereData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_CUSTOMER from CUSTOMER where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Filters INVOICE_COLLECTION on its CD_SALES column, using the salesman code.
	 */
	private boolean checkInvColData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select INVOICE_COLLECTION_NUMBER from INVOICE_COLLECTION where CD_SALES = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Counts LIHAT_INVOICE rows for the salesman; the result feeds the "Invoice" label.
	 */
	private boolean checkIvoiceData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select INVOICE_NUMBER from LIHAT_INVOICE where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when MST_CN_DP_BT has any row for this salesman.
	 */
	private boolean checkCnDpBtData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select TRANS_NO from MST_CN_DP_BT where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when MST_CURRENCY has any row, with no filter.
	 */
	private boolean checkCurrencyData() {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CODE from MST_CURRENCY";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when MST_EXPENSE has a row for the branch; three status methods rely on this check.
	 */
	private boolean checkExpenseData(String cdBranch) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_EXPENSE from MST_EXPENSE where CD_BRANCH = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdBranch});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when M_PERTANYAAN holds any row.
	 */
	private boolean checkPertanyaanData() {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_PERTANYAAN from M_PERTANYAAN";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when MST_OMZET_CATEGORY holds a row for this salesman.
	 */
	private boolean checkOmzetData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_SALESMAN from MST_OMZET_CATEGORY where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when MST_WAREHOUSE holds any row; getWarehouseMasterStatus depends on this check
	 * alone.
	 */
	private boolean checkWarehouseData() {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_WAREHOUSE from MST_WAREHOUSE";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	// Reason data is complete only when both type 4 and type 5 are present
	private boolean checkReasonData(){
		// This value is never changed, so the success branch below always returns true.
		boolean result = true;
		try {
			Boolean isHaveType4 = false;
			Boolean isHaveType5 = false;
			dbHelper.openDb();
			
			String chQuery = "select REASON_ID from M_REASON WHERE TYPE='5'";
			// Both queries run before either count is read. The type 4 cursor lives in a local
			// variable while the type 5 cursor uses the field.
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			String chQuery2 = "select REASON_ID from M_REASON WHERE TYPE='4'";
			Cursor cursorType4 = dbHelper.selectRecordsRawQuery(chQuery2, null);
			
			int sizeType5 = cursor.getCount();
			int sizeType4 = cursorType4.getCount();
			
			// Example: 3 type 5 rows and 0 type 4 rows set only isHaveType5, so the method falls
			// through and returns false.
			if (sizeType5 > 0) {
				isHaveType5 = true;
				cursor.close();
			}
			if(sizeType4>0){
				isHaveType4 = true;
				cursorType4.close();
			}
			if (isHaveType5 && isHaveType4) {
				dbHelper.close();
				return result;
			}
			// Reached when either type is missing. Both cursors are closed here, and one of them
			// may already have been closed above.
			cursor.close();
			cursorType4.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when M_VEHICLE has a row for this salesman; getStatusVehicle uses the same check.
	 */
	private boolean checkVehicleData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_VEHICLE from M_VEHICLE where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when PAYMENT_METHOD has a row for the branch.
	 */
	private boolean checkPaymentMethodData(String cdBranch) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_PAYMENT_METHOD from PAYMENT_METHOD where CD_BRANCH = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdBranch});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * The column is written CD_Branch; SQLite matches column names without regard to case, so it
	 * matches CD_BRANCH.
	 */
	private boolean checkProductData(String cdBranch) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CODE from PRODUCT where CD_Branch = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdBranch});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when ROUTE_ALL holds any document for this salesman.
	 */
	private boolean checkRouteAllData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select DOC_NUMBER from ROUTE_ALL where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when ROUTE_PLAN has a row for this salesman.
	 */
	private boolean checkRoutePlanData(String cdSalesman) {
		try {
			dbHelper.openDb();
			
			String chQuery = "select CD_SALESMAN from ROUTE_PLAN where CD_SALESMAN = ?";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdSalesman});
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when M_COMPETITOR has any row.
	 */
	private boolean checkCompetitorData(){
		try {
			dbHelper.openDb();
			
			String chQuery = "select COMPETITOR_ID from M_COMPETITOR";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Passes when M_COMPETITOR_ACTIVITY_TYPE has any row.
	 */
	private boolean checkCompActivityData(){
		try {
			dbHelper.openDb();
			
			String chQuery = "select ACTIVITY_TYPE_ID from M_COMPETITOR_ACTIVITY_TYPE";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}

	
	/**
	 * Passes when M_NOTE has any row; a failure is reported as "Pesan Kesan".
	 */
	private boolean checkPesanAllData() {
		try {
			dbHelper.openDb();
			
			String chQuery = "select NOTE_ID from M_NOTE";
			cursor = dbHelper.selectRecordsRawQuery(chQuery, null);
			
			if (cursor.getCount() > 0) {
				cursor.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return false;
	}
	
	/**
	 * Returns null, not an empty vector, when no DIAGNOSA1 row matches or the query fails, so
	 * callers must check for null. Rows come back sorted by NO.
	 */
	public Vector<ModelListDiagnosa> getListDiagnosa(
			String cdCustomer,
			String visitDate){
		Vector<ModelListDiagnosa> vModel = null;
		try{
			dbHelper.openDb();
			
			String chQuery = "select NO,PERSON_NAME,ADDRESS,HAS_POST from DIAGNOSA1 WHERE CD_CUSTOMER=? AND VISIT_DATE=? order by NO";
			
			cursor = dbHelper.selectRecordsRawQuery(chQuery, new String[]{cdCustomer, visitDate});
			// The count check guarantees that moveToFirst lands on a row, so the do-while reads
			// that row before advancing; moveToNext returns false after the last row.
			if(cursor.getCount() > 0){
				vModel = new Vector<ModelListDiagnosa>();
				cursor.moveToFirst();
				do {
					vModel.addElement(
							new ModelListDiagnosa(
								cursor.getString(cursor.getColumnIndex("NO")),
								cursor.getString(cursor.getColumnIndex("PERSON_NAME")),
								cursor.getString(cursor.getColumnIndex("ADDRESS")),
								cursor.getString(cursor.getColumnIndex("HAS_POST"))
								)
					);
				} while (cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		// If mapping a row throws part way through, vModel is still returned, holding the rows
		// read up to that point.
		if(cursor!=null){
			cursor.close();
		}
		dbHelper.close();
		return vModel;
	}
}
