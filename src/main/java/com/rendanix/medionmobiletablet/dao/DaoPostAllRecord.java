/*
 * Collects locally stored field records that still wait for upload, and later flags them as
 * posted. Each read opens the shared DbHelper, runs one SELECT, copies columns into one model per
 * row, usually stamps it with today's date, the current time and upload status "0", then closes
 * cursor and helper. Each update sets HAS_POST or a POSTED-style flag on rows matched by key
 * values the read placed in the model, so a row keeps coming back from a filtered read until its
 * update runs. Diagnosis and follow-up reads nest child queries on the caller's open connection.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryLooping;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryModel;
import com.rendanix.medionmobiletablet.model.ModelAlasan;
import com.rendanix.medionmobiletablet.model.ModelApprovDetailGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovHeaderGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelArDepPost;
import com.rendanix.medionmobiletablet.model.ModelCashCustomer;
import com.rendanix.medionmobiletablet.model.ModelCashManagement;
import com.rendanix.medionmobiletablet.model.ModelCashManagementHeader;
import com.rendanix.medionmobiletablet.model.ModelDeliveryOrder;
import com.rendanix.medionmobiletablet.model.ModelDiagHeaderPost;
import com.rendanix.medionmobiletablet.model.ModelDiagnosaPost;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagHeaderUpload;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagTreatUpload;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagnosaUpload;
import com.rendanix.medionmobiletablet.model.ModelIkppPost;
import com.rendanix.medionmobiletablet.model.ModelImgSign;
import com.rendanix.medionmobiletablet.model.ModelKompetitorPost;
import com.rendanix.medionmobiletablet.model.ModelKonsultasi;
import com.rendanix.medionmobiletablet.model.ModelKpb;
import com.rendanix.medionmobiletablet.model.ModelPenagihanDetailPost;
import com.rendanix.medionmobiletablet.model.ModelPenagihanHeaderPost;
import com.rendanix.medionmobiletablet.model.ModelPenerimaanLainPost;
import com.rendanix.medionmobiletablet.model.ModelPesanKesan;
import com.rendanix.medionmobiletablet.model.ModelPopposhCost;
import com.rendanix.medionmobiletablet.model.ModelPopposhFeed;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhPop;
import com.rendanix.medionmobiletablet.model.ModelPopposhPotention;
import com.rendanix.medionmobiletablet.model.ModelPopposhShare;
import com.rendanix.medionmobiletablet.model.ModelPopposhShareProduk;
import com.rendanix.medionmobiletablet.model.ModelPostUnblockCustDlv;
import com.rendanix.medionmobiletablet.model.ModelPostUnblockCustDlvTrn;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelRoutePlan;
import com.rendanix.medionmobiletablet.model.ModelSOReturnDetailPost;
import com.rendanix.medionmobiletablet.model.ModelSOReturnPost;
import com.rendanix.medionmobiletablet.model.ModelSurvey;
import com.rendanix.medionmobiletablet.model.ModelTODetailPost;
import com.rendanix.medionmobiletablet.model.ModelTOHeaderPost;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaUpdate;
import com.rendanix.medionmobiletablet.model.ModelTrnBbmPost;
import com.rendanix.medionmobiletablet.model.ModelTrnDiagnosisPost;
import com.rendanix.medionmobiletablet.model.ModelTrnDiagnosisPostPK;
import com.rendanix.medionmobiletablet.model.ModelTrnPAKlinisPost;
import com.rendanix.medionmobiletablet.model.ModelTrnPAKlinisPostPK;
import com.rendanix.medionmobiletablet.model.ModelTrnTreatPost;
import com.rendanix.medionmobiletablet.model.ModelTrnTreatPostPK;
import com.rendanix.medionmobiletablet.model.ModelVaksinPost;
import com.rendanix.medionmobiletablet.model.ModelVisitForPost;

import java.util.List;
import java.util.Vector;

/**
 * Holds one DbHelper for its whole life. Most reads put their cursor in a field rather than a
 * local, and each call reassigns that field. The nested diagnosis and follow-up helpers and
 * queryImgSign use local cursors instead, and close them in finally blocks.
 */
public class DaoPostAllRecord
{
	/**
	 * Set once in the constructor. Almost every public method brackets its work with openDb() and
	 * close() on it. updateRecordFolup, updateRecordPesanKesan and getRecordKonsultasi are the
	 * exceptions: they call straight into DbHelper methods without opening it here.
	 */
	private DbHelper dbHelper;
	/**
	 * Main cursor for the single-table reads. Each method assigns it, walks it, and closes it
	 * after its try block. Because it is a field, the null check before close sees whatever cursor
	 * the latest assignment left.
	 */
	private Cursor c;
	/**
	 * Second cursor, used by getRecordDiagHeader for the per-header DIAGNOSA2_2 lookup while c is
	 * still positioned on the header row.
	 */
	private Cursor c2;
	private Cursor c3;
	private Cursor c4;
	private Cursor c5;
	private Cursor c6;
	/**
	 * Cursor used in place of c by the fuel-purchase, POPPOSH, IKPP, receipt and blocked-customer
	 * reads.
	 */
	private Cursor r;
	/**
	 * Kept so getRecordUnblockCustDevTrn can build a DaoSalesman with the same context.
	 */
	private Context ctx;
	/**
	 * Prefix put in front of stored signature file names to form the image URL on delivery orders,
	 * diagnoses and consultations. For example, the name a.png becomes /sign/a.png.
	 */
	private String ftpUrlSign = "/sign/";
	/**
	 * Prefix for diagnosis capture images, used the same way: c.png becomes /diag/c.png.
	 */
	private String ftpUrlCapture = "/diag/";


	public DaoPostAllRecord(Context context)
	{
		// The helper comes from a static factory on DbHelper rather than from a constructor call
		// here. The context is kept as well, for building another DAO later.
		dbHelper = DbHelper.getDBAdapterInstance(context);
		ctx = context;
	}

	
//	------------------------------INI DAO POST FOLUP-------------------------
	public Vector<ModelFolupDiagnosaUpload> getRecordFolupDiagnosa(){
		// Builds one upload bundle per follow-up header that is saved (SAVED = 'Y') and not yet
		// posted. Each bundle gets its treatment rows from getListFolupTreat while the connection
		// opened here stays open. Returns an empty vector, not null, when nothing matches or the
		// query fails. If a row fails midway, the earlier bundles are kept and the failing one is
		// dropped, because vector.add comes last in the loop.
		Vector<ModelFolupDiagnosaUpload> vector = new Vector<>();
		String qHeader = "SELECT " +
				"* FROM TRN_FOLUP_DIAG_HEADER WHERE HAS_POST IS NULL AND SAVED = 'Y'";
		String qTreatment = "SELECT * FROM TRN_FOLUP_DIAG_TREATMENT WHERE DIAG_NO = ?";
		try{
			dbHelper.openDb();

			// This local cursor shadows the field c, so other methods that assign the field do not
			// touch it.
			Cursor c = dbHelper.selectRecordsRawQuery(qHeader, null);
			int size = c.getCount();

			// The count check guards the do/while loop. Its body runs once before moveToNext is
			// tested, so the loop must not start on an empty cursor; the same pattern recurs in
			// the reads below.
			if (size != 0){
				c.moveToFirst();
				do {
					ModelFolupDiagnosaUpload fuDiag = new ModelFolupDiagnosaUpload();

					ModelFolupDiagHeaderUpload header = new ModelFolupDiagHeaderUpload();
					header.setDiagNo(c.getString(c.getColumnIndex("DIAG_NO")));
					header.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
					header.setfolupDate(c.getString(c.getColumnIndex("FOLUP_DATE")));
					header.setTipeKunjungan(c.getString(c.getColumnIndex("TIPE_KUNJUNGAN")));
					header.setNama(c.getString(c.getColumnIndex("NAMA")));
					header.setTipeOrang(c.getString(c.getColumnIndex("TIPE_ORANG")));
					header.setWaktuSembuh(c.getString(c.getColumnIndex("WAKTU_SEMBUH")));
					header.setHasil(c.getString(c.getColumnIndex("HASIL")));
					header.setDiagnosaUlang(c.getString(c.getColumnIndex("DIAGNOSA_ULANG")));
					header.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
					// The header is stamped with the device's date and time at read time and
					// upload status "0", not with values stored in the row.
					header.setDateUpdate(Utility.getTodayDate());
					header.setTimeUpdate(Utility.getTime());
					header.setUploadStatus("0");

					fuDiag.setHeader(header);
					// The treatment query is bound to the header's DIAG_NO, so a header without
					// treatment rows gets an empty list, not null.
					fuDiag.setTreatment(getListFolupTreat(qTreatment, header.getDiagNo()));

					vector.add(fuDiag);
				}
				while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		finally{
			// Closing the helper in finally releases it even when the loop throws.
			dbHelper.close();
		}
		return vector;
	}

	/**
	 * Runs on the connection the caller already opened and neither opens nor closes the helper
	 * itself, so it must be called between openDb and close. It has no catch: a query or column
	 * error reaches the caller's catch, while the finally still closes the cursor.
	 */
	private List<ModelFolupDiagTreatUpload> getListFolupTreat(String query, String diagNo){
		List<ModelFolupDiagTreatUpload> listTreat = new Vector<>();
		Cursor c = null;
		try {
			// The caller supplies the SQL; its single placeholder is bound to diagNo.
			c = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
			if (c != null && c.moveToFirst()){
				do {
					ModelFolupDiagTreatUpload m = new ModelFolupDiagTreatUpload();
					m.setTreatment(c.getString(c.getColumnIndex("CD_TREATMENT")));
					m.setDiagNo(c.getString(c.getColumnIndex("DIAG_NO")));
					m.setRealisasiPengobatan(c.getString(c.getColumnIndex("REALISASI_PENGOBATAN")));
					listTreat.add(m);
				} while (c.moveToNext());
			}
		} finally {
			if (c != null)
				c.close();
		}
		return listTreat;
	}
//	------------------------------- END POST FOLUP------------------------------

	
//--------------------------------- SURVEY -----------------------------------	
	public Vector<ModelSurvey> getRecordSurvey(){
		// Returns null, not an empty vector, when SURVEY has no unposted rows or when the query
		// throws before the first row, so callers must check for null. The vector is created only
		// after a non-zero count, so a failure mid-loop returns the rows built so far.
		Vector<ModelSurvey> vector = null;
		try{

			dbHelper.openDb();

			c = dbHelper.selectRecordsRawQuery("select * from SURVEY where HAS_POST IS NULL", null);
			int size = c.getCount();

			if (size != 0) {
				
				c.moveToFirst();
				vector = new Vector<>();
				do {
					ModelSurvey model = new ModelSurvey();
									
					// CUST_ID and SUBJECT_CODE fill the customer and survey-code fields. Together
					// with DATE_SURVEY, these are the row key that updateRecordSurvey uses later.
					model.setCdCustomer(c.getString(c.getColumnIndex("CUST_ID")));
					model.setCdSurvey(c.getString(c.getColumnIndex("SUBJECT_CODE")));
					model.setDateSurvey(c.getString(c.getColumnIndex("DATE_SURVEY")));					
					model.setAnswer(c.getString(c.getColumnIndex("ANSWER")));
					model.setSubject(c.getString(c.getColumnIndex("SUBJECT")));
					model.setSubjectType(c.getString(c.getColumnIndex("SUBJECT_TYPE")));
					model.setDateUpdate(Utility.getTodayDate());					
					model.setTimeUpdate(Utility.getTime());
					// The update user is the row's own CD_SALESMAN, not the logged-in user.
					model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
					model.setUploadStatus("0");
					
					vector.add(model);
				}
				while (c.moveToNext());
			}
		}		
		catch (Exception e){
			e.printStackTrace();
		}
		// Cleanup sits after the catch rather than in finally. It still runs after caught
		// exceptions because the catch does not rethrow.
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return vector;
	}

	
// pesan kesan//
	private final String PESAN_KESAN_TABLE = "PESAN_KESAN";
	/**
	 * Same null-on-empty contract as getRecordSurvey. It reads the table named by
	 * PESAN_KESAN_TABLE, so the read and updateRecordPesanKesan stay on one table name.
	 */
	public Vector<ModelPesanKesan> getRecordPesanKesan(){
		Vector<ModelPesanKesan> vector = null;
		String strQuery = "SELECT * FROM "+PESAN_KESAN_TABLE+" WHERE HAS_POST IS NULL";

		try{

			dbHelper.openDb();

			c = dbHelper.selectRecordsRawQuery(strQuery, null);
			int size = c.getCount();

			if (size != 0) {

				c.moveToFirst();
				vector = new Vector<>();
				do {
					ModelPesanKesan model = new ModelPesanKesan();

					model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
					model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
					// The DATE column becomes the activity date, which updateRecordPesanKesan
					// matches together with salesman and customer.
					model.setDateAct(c.getString(c.getColumnIndex("DATE")));
					// REASON_ID is stored as the note id alongside the free-text NOTE.
					model.setNoteId(c.getString(c.getColumnIndex("REASON_ID")));
					model.setNote(c.getString(c.getColumnIndex("NOTE")));
					model.setDateUpdate(Utility.getTodayDate());
					model.setTimeUpdate(Utility.getTime());
					model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
					model.setUploadStatus("0");

					vector.add(model);
				}
				while (c.moveToNext());
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		return vector;
	}

	
// KOMPETITOR //
		public Vector<ModelKompetitorPost> getRecordKompetitor(){
			// Returns null when no KOMPETITOR row has a NULL HAS_POST. COMPETITOR_ID, CD_SALESMAN,
			// CD_CUSTOMER and ACTIVITY_DATE, copied here, form the key updateRecordKompetitor uses
			// to flag the row afterwards.
			Vector<ModelKompetitorPost> vector = null;
			String strQuery = "SELECT * FROM KOMPETITOR WHERE HAS_POST IS NULL";

			try{

				dbHelper.openDb();

				c = dbHelper.selectRecordsRawQuery(strQuery, null);
				int size = c.getCount();

				if (size != 0) {

					c.moveToFirst();
					vector = new Vector<>();
					do {
						ModelKompetitorPost model = new ModelKompetitorPost();

						model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
						model.setCompactivity(c.getString(c.getColumnIndex("ACTIVITY")));
						model.setActivityType(c.getString(c.getColumnIndex("ACTIVITY_TYPE")));
						model.setCompetitorId(c.getString(c.getColumnIndex("COMPETITOR_ID")));
						model.setActivityDate(c.getString(c.getColumnIndex("ACTIVITY_DATE")));
						model.setDateUpdate(Utility.getTodayDate());
						model.setTimeUpdate(Utility.getTime());
						model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setUploadStatus("0");

						vector.add(model);
					}
					while (c.moveToNext());
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			if (c != null) {
				c.close();
			}
			dbHelper.close();
			return vector;
		}

//ALASAN//
		public Vector<ModelAlasan> getRecordAlasan(){
			// Returns null when nothing is pending. The TYPE column goes into the activity field.
			// updateRecordAlasan keys only on customer, salesman and DATE, so two reasons for the
			// same customer on the same date are flagged together.
			Vector<ModelAlasan> vector = null;
			String strQuery = "SELECT * FROM ALASAN WHERE HAS_POST IS NULL";

			try{

				dbHelper.openDb();

				c = dbHelper.selectRecordsRawQuery(strQuery, null);
				int size = c.getCount();

				if (size != 0) {

					c.moveToFirst();
					vector = new Vector<>();
					do {
						ModelAlasan model = new ModelAlasan();

						model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
						model.setReasonId(c.getString(c.getColumnIndex("REASON_ID")));
						model.setDateAct(c.getString(c.getColumnIndex("DATE")));
						model.setActivity(c.getString(c.getColumnIndex("TYPE")));
						model.setDateUpdate(Utility.getTodayDate());
						model.setTimeUpdate(Utility.getTime());
						model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setUploadStatus("0");

						vector.add(model);
					}
					while (c.moveToNext());
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			if (c != null) {
				c.close();
			}
			dbHelper.close();
			return vector;
		}
	
	// CLAIM_EXPENSE_HEADER
	/**
	 * return vector of ClaimExpenseHeader
	 */
		
		public Vector<ModelCashManagementHeader> getRecordClaimExpHeader(){
			// Returns null when no header is pending. CE_NUMBER, DATE and CD_SALESMAN go into the
			// fields that updateRecordClaimExpHeader matches. REF and CD_VEHICLE travel only in
			// the upload model.
			Vector<ModelCashManagementHeader> vector = null;
			String strQuery = "SELECT * FROM CLAIM_EXPENSE_HEADER WHERE HAS_POST IS NULL";

			try{

				dbHelper.openDb();

				c = dbHelper.selectRecordsRawQuery(strQuery, null);
				int size = c.getCount();

				if (size != 0) {

					c.moveToFirst();
					vector = new Vector<>();
					do {
						ModelCashManagementHeader model = new ModelCashManagementHeader();
						model.setCdSales(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setCdBranch(c.getString(c.getColumnIndex("CD_BRANCH")));
						model.setCdCurrency(c.getString(c.getColumnIndex("CD_CURRENCY")));
						model.setCeNumber(c.getString(c.getColumnIndex("CE_NUMBER")));
						model.setDateTrans(c.getString(c.getColumnIndex("DATE")));
						model.setRefNumber(c.getString(c.getColumnIndex("REF")));
						model.setCdVehicle(c.getString(c.getColumnIndex("CD_VEHICLE")));
						model.setDateUpdate(Utility.getTodayDate());
						model.setTimeUpdate(Utility.getTime());
						model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setUploadStatus("0");

						vector.add(model);
					}
					while (c.moveToNext());
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			if (c != null) {
				c.close();
			}
			dbHelper.close();
			return vector;
		}
	
	// CLAIM_EXPENSE_DETAIL
	/**
	 * return vector of ClaimExpenseDetail
	 */
		
		public Vector<ModelCashManagement> getRecordClaimExpDetail(){
			// Returns null when no detail line is pending. Unlike the header read, the update user
			// comes from Utility.getActiveUserId() rather than from the row. The update key is
			// CE_NUMBER with CD_ACTIVITY, so ITEM_NUMBER, though copied, does not narrow which
			// rows get flagged.
			Vector<ModelCashManagement> vector = null;
			String strQuery = "SELECT * FROM CLAIM_EXPENSE_DETAIL WHERE HAS_POST IS NULL";

			try{

				dbHelper.openDb();

				c = dbHelper.selectRecordsRawQuery(strQuery, null);
				int size = c.getCount();

				if (size != 0) {

					c.moveToFirst();
					vector = new Vector<>();
					do {
						ModelCashManagement model = new ModelCashManagement();
						model.setCdActivity(c.getString(c.getColumnIndex("CD_ACTIVITY")));
						model.setCeNumber(c.getString(c.getColumnIndex("CE_NUMBER")));
						model.setItemNo(c.getString(c.getColumnIndex("ITEM_NUMBER")));
						model.setAmount(c.getString(c.getColumnIndex("REQ_AMOUNT")));
						model.setRemark(c.getString(c.getColumnIndex("REMARK")));
						model.setActivityName(c.getString(c.getColumnIndex("ACTIVITY_NAME")));
						model.setCdExpense(c.getString(c.getColumnIndex("CD_EXPENSE")));
						model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
						model.setDateUpdate(Utility.getTodayDate());
						model.setTimeUpdate(Utility.getTime());

						model.setUserUpdate(Utility.getActiveUserId());
						model.setUploadStatus("0");

						vector.add(model);
					}
					while (c.moveToNext());
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			if (c != null) {
				c.close();
			}
			dbHelper.close();
			return vector;
		}
	
	// AR_DEP
	/**
	 * return vector of ModelArDepPost
	 */
		
		public Vector<ModelArDepPost> getRecordArDep(){
			// Reads every AR_DEP row with no HAS_POST filter, so rows already flagged by
			// updateRecordArDep come back on later calls. The vector is created right after the
			// count: an empty table gives an empty vector, while an exception during openDb or the
			// query gives null.
			android.util.Log.v("____getRecordArDep", "START");
			Vector<ModelArDepPost> vector = null;
			String strQuery = "SELECT * FROM AR_DEP";

			try{

				dbHelper.openDb();

				c = dbHelper.selectRecordsRawQuery(strQuery, null);
				int size = c.getCount();
				
				vector = new Vector<>();

				if (size != 0) {

					c.moveToFirst();
					
					do {
						ModelArDepPost model = new ModelArDepPost();
						model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
						// TAKING_ORDER_DATE is stored as the model's toDate, which
						// updateRecordArDep pairs with CD_SALESMAN as its key.
						model.setToDate(c.getString(c.getColumnIndex("TAKING_ORDER_DATE")));
						model.setStartKm(c.getString(c.getColumnIndex("START_KM")));
						model.setCdVehicle(c.getString(c.getColumnIndex("CD_VEHICLE")));
						model.setEndKm(c.getString(c.getColumnIndex("END_KM")));
						model.setStartTime(c.getString(c.getColumnIndex("START_TIME")));
						model.setEndTime(c.getString(c.getColumnIndex("END_TIME")));
						model.setRemark(c.getString(c.getColumnIndex("REMARK")));
						model.setDateUpdate(Utility.getTodayDate());
						model.setTimeUpdate(Utility.getTime());
						model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
						model.setUploadStatus("0");

						vector.add(model);
					}
					while (c.moveToNext());
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			if (c != null) {
				c.close();
			}
			dbHelper.close();
			return vector;
		}
		
		// VISIT
		/**
		 * return vector of ModelVisitForPost
		 */
			
			public Vector<ModelVisitForPost> getRecordVisit(){
				// Returns null when no visit is pending. LONGITUDE and LATITUDE are copied as
				// text, exactly as stored. DATE, CD_SALESMAN, CD_CUSTOMER, TIME and TYPE are the
				// five values updateRecordVisit needs to find the same row again.
				Vector<ModelVisitForPost> vector = null;
				String strQuery = "SELECT * FROM VISIT WHERE HAS_POST IS NULL";

				try{

					dbHelper.openDb();

					c = dbHelper.selectRecordsRawQuery(strQuery, null);
					int size = c.getCount();

					if (size != 0) {

						c.moveToFirst();
						vector = new Vector<>();
						do {
							ModelVisitForPost model = new ModelVisitForPost();
							model.setDateVisit(c.getString(c.getColumnIndex("DATE")));
							model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
							model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
							model.setTypeVisit(c.getString(c.getColumnIndex("TYPE")));
							model.setRouteType(c.getString(c.getColumnIndex("ROUTE_TYPE")));
							model.setLongitude(c.getString(c.getColumnIndex("LONGITUDE")));
							model.setLatitude(c.getString(c.getColumnIndex("LATITUDE")));
							model.setTimeVisit(c.getString(c.getColumnIndex("TIME")));
							model.setDateUpdate(Utility.getTodayDate());
							model.setTimeUpdate(Utility.getTime());
							model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
							model.setUploadStatus("0");
							vector.add(model);
						}
						while (c.moveToNext());
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}
				if (c != null) {
					c.close();
				}
				dbHelper.close();
				return vector;
			}
			
				
			//  SO_RETURN_HEADER
			/**
			 * return vector of ModelSOReturnPost
			 */
				
				public Vector<ModelSOReturnPost> getRecordSOReturnHeader(){
					// Returns null when nothing is pending. Column names differ from model names
					// here: BRANCH_ID fills cdBranch, CUSTOMER fills cdCustomer and WAREHOUSE
					// fills cdWarehouse. updateRecordSOReturnHeader matches on SO_NO, SO_DATE,
					// CUSTOMER and CD_SALESMAN.
					Vector<ModelSOReturnPost> vector = null;
					String strQuery = "SELECT * FROM SO_RETURN_HEADER WHERE HAS_POST IS NULL";

					try{

						dbHelper.openDb();

						c = dbHelper.selectRecordsRawQuery(strQuery, null);
						int size = c.getCount();

						if (size != 0) {

							c.moveToFirst();
							vector = new Vector<>();
							do {
								ModelSOReturnPost model = new ModelSOReturnPost();
								model.setSoNumber(c.getString(c.getColumnIndex("SO_NO")));
								model.setSoDate(c.getString(c.getColumnIndex("SO_DATE")));
								model.setCdBranch(c.getString(c.getColumnIndex("BRANCH_ID")));
								model.setCdCustomer(c.getString(c.getColumnIndex("CUSTOMER")));
								model.setCdWarehouse(c.getString(c.getColumnIndex("WAREHOUSE")));
								model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
								model.setDateUpdate(Utility.getTodayDate());
								model.setTimeUpdate(Utility.getTime());
								model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
								model.setUploadStatus("0");
								vector.add(model);
							}
							while (c.moveToNext());
						}
					}
					catch (Exception e){
						e.printStackTrace();
					}
					if (c != null) {
						c.close();
					}
					dbHelper.close();
					return vector;
				}
				
				
				 
				//  SO_RETURN_DETAIL
				/**
				 * return vector of ModelSOReturnDetailPost
				 */
					
					public Vector<ModelSOReturnDetailPost> getRecordSOReturnDetail(){
						// Returns null when nothing is pending. REMARK is stored through
						// setRemarkStat. Lines are flagged later by SO_NO, CD_SALESMAN and
						// PRODUCT_CODE, so two lines for the same product on one return share a
						// key.
						Vector<ModelSOReturnDetailPost> vector = null;
						String strQuery = "SELECT * FROM SO_RETURN_DETAIL WHERE HAS_POST IS NULL";

						try{

							dbHelper.openDb();

							c = dbHelper.selectRecordsRawQuery(strQuery, null);
							int size = c.getCount();

							if (size != 0) {

								c.moveToFirst();
								vector = new Vector<>();
								do {
									ModelSOReturnDetailPost model = new ModelSOReturnDetailPost();
									model.setSoNumber(c.getString(c.getColumnIndex("SO_NO")));
									model.setCdProduct(c.getString(c.getColumnIndex("PRODUCT_CODE")));
									model.setProductName(c.getString(c.getColumnIndex("PRODUCT_NAME")));
									model.setQty(c.getString(c.getColumnIndex("QTY")));
									model.setDoNumber(c.getString(c.getColumnIndex("DO_NUMBER")));
									model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
									model.setRemarkStat(c.getString(c.getColumnIndex("REMARK")));
									model.setDateUpdate(Utility.getTodayDate());
									model.setTimeUpdate(Utility.getTime());
									model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
									model.setUploadStatus("0");
									vector.add(model);
								}
								while (c.moveToNext());
							}
						}
						catch (Exception e){
							e.printStackTrace();
						}
						if (c != null) {
							c.close();
						}
						dbHelper.close();
						return vector;
					}
					
					//  DELIVERY_ORDER
					/**
					 * return vector of ModelDeliveryOrder
					 */
						
						public Vector<ModelDeliveryOrder> getRecordDeliveryOrder(){
							// Returns null when no delivery order is pending. The image URL puts
							// ftpUrlSign in front of SIGN_IMG_NAME with no null check. Under Java
							// string concatenation, a missing name therefore yields the text
							// /sign/null.
							Vector<ModelDeliveryOrder> vector = null;
							String strQuery = "SELECT * FROM DELIVERY_ORDER WHERE HAS_POST IS NULL";

							try{

								dbHelper.openDb();

								c = dbHelper.selectRecordsRawQuery(strQuery, null);
								int size = c.getCount();

								if (size != 0) {

									c.moveToFirst();
									vector = new Vector<>();
									do {
										ModelDeliveryOrder model = new ModelDeliveryOrder();
										model.setDoNumber(c.getString(c.getColumnIndex("DO_NUMBER")));
										model.setDoDate(c.getString(c.getColumnIndex("DATE")));
										model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
										model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
										model.setImgUrl(ftpUrlSign + c.getString(c.getColumnIndex("SIGN_IMG_NAME")));
										model.setSignImgName(c.getString(c.getColumnIndex("SIGN_IMG_NAME")));
										model.setDateUpdate(Utility.getTodayDate());
										model.setTimeUpdate(Utility.getTime());
										model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
										model.setUploadStatus("0");								
										vector.add(model);
									}
									while (c.moveToNext());
								}
							}
							catch (Exception e){
								e.printStackTrace();
							}
							if (c != null) {
								c.close();
							}
							dbHelper.close();
							return vector;
						}
						
					//  DIAGNOSA
					/**
					 * return vector of ModelDiagnosaPost
					 */

					public Vector<ModelDiagnosaPost> getRecordDiagnosa()
					{
						// Assembles one upload bundle per unposted DIAGNOSA1_2 header. A bundle
						// holds the header columns, extra header data from DIAGNOSA2_2, symptom
						// rows from DIAGNOSA3_2 and DIAGNOSA4_2 merged into one list, diagnoses
						// and treatments. The child lookups run on the connection opened here.
						// Returns an empty vector when nothing is pending; if any lookup throws,
						// bundles already added are kept and the current one is dropped.
						Vector<ModelDiagnosaPost> vector = new Vector<>();
						// Only the header query filters on HAS_POST. The child queries take every
						// row with the header's DIAG_NO.
						String qHeader1 = "SELECT * FROM DIAGNOSA1_2 WHERE HAS_POST IS NULL";
						String qHeader2 = "SELECT * FROM DIAGNOSA2_2 WHERE DIAG_NO = ?";
						String qGejala1 = "SELECT * FROM DIAGNOSA3_2 WHERE DIAG_NO = ?";
						String qGejala2 = "SELECT * FROM DIAGNOSA4_2 WHERE DIAG_NO = ?";
						String qTreatment = "SELECT * FROM TRN_DIAG_TREATMENT WHERE DIAG_NO = ?";
						String qDiagnosis = "SELECT * FROM TRN_DIAG_DIAGNOSIS WHERE DIAG_NO = ?";

						try
						{
							dbHelper.openDb();
							// Assigned to the field c, while the helper methods use local cursors,
							// so the nested queries leave this header cursor where it was.
							c = dbHelper.selectRecordsRawQuery(qHeader1, null);
							int size = c.getCount();

							if (size != 0)
							{
								c.moveToFirst();
								do
								{
									ModelDiagnosaPost diagnosa = new ModelDiagnosaPost();

									ModelDiagHeaderPost header = new ModelDiagHeaderPost();
									header.setDiagNo(c.getString(c.getColumnIndex("DIAG_NO")));
									header.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
									header.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
									header.setDiagType(c.getString(c.getColumnIndex("DIAG_TYPE")));
									header.setVisitDate(c.getString(c.getColumnIndex("VISIT_DATE")));
									header.setCdPlasma(c.getString(c.getColumnIndex("CD_PLASMA")));
									header.setCdBranch(c.getString(c.getColumnIndex("CD_BRANCH")));
									header.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
									header.setDilakukanOleh(c.getString(c.getColumnIndex("DILAKUKAN_OLEH")));
									header.setPersonName(c.getString(c.getColumnIndex("PERSON_NAME")));
									header.setPersonType(c.getString(c.getColumnIndex("PERSON_TYPE")));
									header.setAddressProv(c.getString(c.getColumnIndex("ADDRESS_PROV")));
									header.setAddressKota(c.getString(c.getColumnIndex("ADDRESS_KOTA")));
									header.setAddressKec(c.getString(c.getColumnIndex("ADDRESS_KEC")));
									header.setAddressDesa(c.getString(c.getColumnIndex("ADDRESS_DESA")));
									header.setTelNo(c.getString(c.getColumnIndex("TEL_NO")));
									header.setJenisUnggas(c.getString(c.getColumnIndex("JENIS_UNGGAS")));
									header.setStrainUnggas(c.getString(c.getColumnIndex("STRAIN_UNGGAS")));
									header.setTotalPopulation(c.getString(c.getColumnIndex("TOTAL_POPULATION")));
									header.setSickPopulation(c.getString(c.getColumnIndex("SICK_POPULATION")));
									header.setAge(c.getString(c.getColumnIndex("AGE")));
									header.setWeight(c.getString(c.getColumnIndex("WEIGHT")));
									header.setFeedIntake(c.getString(c.getColumnIndex("FEED_INTAKE")));
									header.setProdDecline(c.getString(c.getColumnIndex("PROD_DECLINE")));
									header.setProdDeclineFrom(c.getString(c.getColumnIndex("PROD_DECLINE_FROM")));
									header.setProdDeclineBecome(c.getString(c.getColumnIndex("PROD_DECLINE_BECOME")));
									header.setProdDeclineSince(c.getString(c.getColumnIndex("PROD_DECLINE_SINCE")));
									header.setMortalitas(c.getString(c.getColumnIndex("MORTALITAS")));
									header.setMorbiditas(c.getString(c.getColumnIndex("MORBIDITAS")));

									// Sign image
									String signImg = c.getString(c.getColumnIndex("SIGN_IMG_NAME"));
									// Unlike getRecordDiagHeader, a null or empty file name leaves
									// both the name and the URL unset, instead of producing a URL
									// from the bare prefix.
									if (signImg != null && !signImg.isEmpty())
									{
										header.setSignImgName(signImg);
										header.setImgUrl(ftpUrlSign + signImg);
									}

									// Capture image
									String captureImg = c.getString(c.getColumnIndex("CAPTURE_IMAGE_NAME"));
									if (captureImg != null && !captureImg.isEmpty())
									{
										header.setCaptureImgName(captureImg);
										header.setImgUrlCapt(ftpUrlCapture + captureImg);
									}

									// Additional data from DIAGNOSA2_2, if present
									fillDiagHeaderAdditionalData(header, header.getDiagNo(), qHeader2);

									// The header is attached after fillDiagHeaderAdditionalData
									// has run. The update stamps and upload status are set there,
									// so a header without a DIAGNOSA2_2 row goes out without them.
									diagnosa.setHeader(header);
									// The DIAGNOSA3_2 list is created first, and the DIAGNOSA4_2
									// rows are appended to that same list through getGejala(). The
									// order is therefore all DIAGNOSA3_2 rows, then all
									// DIAGNOSA4_2 rows. updateRecordPAKlinis later tells them
									// apart by ID prefix.
									diagnosa.setGejala(getListGejala(qGejala1, header.getDiagNo()));
									diagnosa.getGejala().addAll(getListGejala(qGejala2, header.getDiagNo()));
									diagnosa.setDiagnosis(getListDiagnosis(qDiagnosis, header.getDiagNo()));
									diagnosa.setTreatment(getListTreatment(qTreatment, header.getDiagNo()));
									vector.add(diagnosa);
								}
								while (c.moveToNext());
							}
							// This close sits inside the try, so the finally only releases the
							// helper.
							if (c != null)
							{
								c.close();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							dbHelper.close();
						}
						return vector;
					}

					/**
					 * Copies the first DIAGNOSA2_2 row for diagNo into the header: vaccine group,
					 * age and code fields, medicine, feed type, biosecurity answers, disease
					 * history and suggestion. With no row, the header is left as it was, with no
					 * date, time, user or upload status. Needs the caller's open connection and
					 * lets exceptions propagate after closing its cursor.
					 */
					private void fillDiagHeaderAdditionalData(ModelDiagHeaderPost header, String diagNo, String query)
					{
						Cursor c = null;
						try
						{
							c = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
							// Only the first matching row is read; further rows with the same
							// DIAG_NO are ignored.
							if (c != null && c.moveToFirst())
							{
								header.setVaksinMed1Kelompok(c.getString(c.getColumnIndex("VAKSIN_MED1_KLP")));
								header.setVaksinMed1Umur(c.getString(c.getColumnIndex("VAKSIN_MED1_UMUR")));
								header.setVaksinMed1Ean(c.getString(c.getColumnIndex("VAKSIN_MED1_EAN")));
								header.setVaksinMed2Kelompok(c.getString(c.getColumnIndex("VAKSIN_MED2_KLP")));
								header.setVaksinMed2Umur(c.getString(c.getColumnIndex("VAKSIN_MED2_UMUR")));
								header.setVaksinMed2Ean(c.getString(c.getColumnIndex("VAKSIN_MED2_EAN")));
								header.setVaksinMed3Kelompok(c.getString(c.getColumnIndex("VAKSIN_MED3_KLP")));
								header.setVaksinMed3Umur(c.getString(c.getColumnIndex("VAKSIN_MED3_UMUR")));
								header.setVaksinMed3Ean(c.getString(c.getColumnIndex("VAKSIN_MED3_EAN")));
								header.setVaksinMed4Kelompok(c.getString(c.getColumnIndex("VAKSIN_MED4_KLP")));
								header.setVaksinMed4Umur(c.getString(c.getColumnIndex("VAKSIN_MED4_UMUR")));
								header.setVaksinMed4Ean(c.getString(c.getColumnIndex("VAKSIN_MED4_EAN")));
								header.setVaksinSaing1Kelompok(c.getString(c.getColumnIndex("VAKSIN_SAING1_KLP")));
								header.setVaksinSaing1Umur(c.getString(c.getColumnIndex("VAKSIN_SAING1_UMUR")));
								header.setVaksinSaing1Nama(c.getString(c.getColumnIndex("VAKSIN_SAING1_NAMA")));
								header.setVaksinSaing2Kelompok(c.getString(c.getColumnIndex("VAKSIN_SAING2_KLP")));
								header.setVaksinSaing2Umur(c.getString(c.getColumnIndex("VAKSIN_SAING2_UMUR")));
								header.setVaksinSaing2Nama(c.getString(c.getColumnIndex("VAKSIN_SAING2_NAMA")));
								header.setMedicine(c.getString(c.getColumnIndex("MEDICINE")));
								header.setJenisPakan(c.getString(c.getColumnIndex("JENIS_PAKAN")));
								header.setBioPenerapanTigaZona(c.getString(c.getColumnIndex("BIO_PENERAPAN_TIGA_ZONA")));
								header.setBioSemprotKandangRutin(c.getString(c.getColumnIndex("BIO_SEMPROT_KANDANG_RUTIN")));
								header.setBioSemprotKendaraan(c.getString(c.getColumnIndex("BIO_SEMPROT_KENDARAAN")));
								header.setBioBilikDesinfeksi(c.getString(c.getColumnIndex("BIO_BILIK_DESINFEKSI")));
								header.setHistPenyakit1(c.getString(c.getColumnIndex("HIST_PENYAKIT1")));
								header.setHistPenyakit1Umur(c.getString(c.getColumnIndex("HIST_PENYAKIT1_UMUR")));
								header.setHistPenyakit2(c.getString(c.getColumnIndex("HIST_PENYAKIT2")));
								header.setHistPenyakit2Umur(c.getString(c.getColumnIndex("HIST_PENYAKIT2_UMUR")));
								header.setHistPenyakit3(c.getString(c.getColumnIndex("HIST_PENYAKIT3")));
								header.setHistPenyakit3Umur(c.getString(c.getColumnIndex("HIST_PENYAKIT3_UMUR")));
								header.setPenyakit1(c.getString(c.getColumnIndex("PENYAKIT1")));
								header.setPenyakit1Umur(c.getString(c.getColumnIndex("PENYAKIT1_UMUR")));
								header.setPenyakit2(c.getString(c.getColumnIndex("PENYAKIT2")));
								header.setPenyakit2Umur(c.getString(c.getColumnIndex("PENYAKIT2_UMUR")));
								header.setPenyakit3(c.getString(c.getColumnIndex("PENYAKIT3")));
								header.setPenyakit3Umur(c.getString(c.getColumnIndex("PENYAKIT3_UMUR")));
								header.setHistObatCacing(c.getString(c.getColumnIndex("HIST_OBAT_CACING")));
								header.setSuggestion(c.getString(c.getColumnIndex("SUGGESTION")));

								// These stamps are set here rather than in getRecordDiagnosa, so
								// whether they exist depends on a DIAGNOSA2_2 row existing.
								header.setDateUpdate(Utility.getTodayDate());
								header.setTimeUpdate(Utility.getTime());
								header.setUserUpdate(Utility.getActiveUserId());
								header.setUploadStatus("0");
							}
						}
						finally
						{
							if (c != null)
								c.close();
						}
					}

					/**
					 * Serves both symptom tables, because the caller passes the query. Each row
					 * becomes a model whose key pairs the row's ID with the diagNo argument rather
					 * than with the row's own DIAG_NO column. Returns an empty list when nothing
					 * matches. Exceptions pass to the caller after the cursor is closed.
					 */
					private List<ModelTrnPAKlinisPost> getListGejala(String query, String diagNo)
					{
						List<ModelTrnPAKlinisPost> listGejala = new Vector<>();
						Cursor c = null;
						try
						{
							c = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
							if (c != null && c.moveToFirst())
							{
								do
								{
									ModelTrnPAKlinisPost gejala = new ModelTrnPAKlinisPost();

									ModelTrnPAKlinisPostPK pk = new ModelTrnPAKlinisPostPK();
									pk.setId(c.getString(c.getColumnIndex("ID")));
									// The key's DIAG_NO comes from the argument. Since the query
									// filters on that value, it equals the column for every
									// returned row.
									pk.setDiagNo(diagNo);

									gejala.setTrnDiagPAKlinisPK(pk);
									gejala.setOrgan(c.getString(c.getColumnIndex("ORGAN")));
									gejala.setGejala(c.getString(c.getColumnIndex("GEJALA")));
									gejala.setIndikasi(c.getString(c.getColumnIndex("INDIKASI")));
									gejala.setLokasi(c.getString(c.getColumnIndex("LOKASI")));

									gejala.setDateUpdate(Utility.getTodayDate());
									gejala.setTimeUpdate(Utility.getTime());
									gejala.setUserUpdate(Utility.getActiveUserId());
									gejala.setUploadStatus("0");

									listGejala.add(gejala);
								}
								while (c.moveToNext());
							}
						}
						finally
						{
							if (c != null)
								c.close();
						}
						return listGejala;
					}

					/**
					 * Builds one model per TRN_DIAG_DIAGNOSIS row for diagNo, keyed by ID plus
					 * diagNo. That is the same pair updateRecordDiagnosis uses in its WHERE
					 * clause. Gives an empty list when none match and relies on the caller's open
					 * connection.
					 */
					private List<ModelTrnDiagnosisPost> getListDiagnosis(String query, String diagNo)
					{
						List<ModelTrnDiagnosisPost> listDiagnosis = new Vector<>();
						Cursor c = null;
						try
						{
							c = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
							if (c != null && c.moveToFirst())
							{
								do
								{
									ModelTrnDiagnosisPost diagnosis = new ModelTrnDiagnosisPost();

									ModelTrnDiagnosisPostPK pk = new ModelTrnDiagnosisPostPK();
									pk.setId(c.getString(c.getColumnIndex("ID")));
									pk.setDiagNo(diagNo);

									diagnosis.setTrnDiagDiagnosisPK(pk);
									diagnosis.setDiagnosis(c.getString(c.getColumnIndex("DIAGNOSIS")));

									diagnosis.setDateUpdate(Utility.getTodayDate());
									diagnosis.setTimeUpdate(Utility.getTime());
									diagnosis.setUserUpdate(Utility.getActiveUserId());
									diagnosis.setUploadStatus("0");

									listDiagnosis.add(diagnosis);
								}
								while (c.moveToNext());
							}
						}
						finally
						{
							if (c != null)
								c.close();
						}
						return listDiagnosis;
					}

					/**
					 * Builds one treatment model per TRN_DIAG_TREATMENT row for diagNo, keyed by
					 * CD_SEGMENT plus diagNo, matching the WHERE clause of updateRecordTreatment.
					 * Relies on the caller's open connection.
					 */
					private List<ModelTrnTreatPost> getListTreatment(String query, String diagNo)
					{
						List<ModelTrnTreatPost> listTreat = new Vector<>();
						Cursor c = null;
						try
						{
							c = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
							if (c != null && c.moveToFirst())
							{
								do
								{
									ModelTrnTreatPost treat = new ModelTrnTreatPost();

									ModelTrnTreatPostPK pk = new ModelTrnTreatPostPK();
									pk.setCdSegment(c.getString(c.getColumnIndex("CD_SEGMENT")));
									pk.setDiagNo(diagNo);

									treat.setTrnDiagTreatmentPK(pk);
									treat.setSegment(c.getString(c.getColumnIndex("SEGMENT")));
									// Dosage and unit are joined with one space, so 5 and ml give
									// "5 ml". A null column enters the text as null under Java
									// string concatenation, for example "5 null".
									treat.setDosage(c.getString(c.getColumnIndex("DOSAGE")) + " " + c.getString(c.getColumnIndex("DOSAGE_UNIT")));
									treat.setDuration(c.getString(c.getColumnIndex("DURATION")));

									treat.setDateUpdate(Utility.getTodayDate());
									treat.setTimeUpdate(Utility.getTime());
									treat.setUserUpdate(Utility.getActiveUserId());
									treat.setUploadStatus("0");

									listTreat.add(treat);
								}
								while (c.moveToNext());
							}
						}
						finally
						{
							if (c != null)
								c.close();
						}
						return listTreat;
					}
					
					/**
					 * Returns only the header models for unposted DIAGNOSA1_2 rows, without
					 * symptoms, diagnoses or treatments. Its DIAGNOSA2_2 lookup is stricter than
					 * getRecordDiagnosa's: the extra row must also be unposted and share
					 * CD_CUSTOMER and VISIT_DATE, not just DIAG_NO. Returns an empty vector when
					 * nothing is pending.
					 */
					public Vector<ModelDiagHeaderPost> getRecordDiagHeader()
					{
						Vector<ModelDiagHeaderPost> vector = new Vector<>();
						String query = "SELECT * FROM DIAGNOSA1_2 WHERE HAS_POST IS NULL";

						try{

							dbHelper.openDb();

							c = dbHelper.selectRecordsRawQuery(query, null);
							int size = c.getCount();

							if (size != 0)
							{
								c.moveToFirst();
								do
								{
									ModelDiagHeaderPost model = new ModelDiagHeaderPost();

									// The customer code is read once into a local variable for the
									// DIAGNOSA2_2 lookup below, while the model receives its own
									// copy.
									String cdCustomer = c.getString(c.getColumnIndex("CD_CUSTOMER"));
									String captureImg = c.getString(c.getColumnIndex("CAPTURE_IMAGE_NAME"));

									model.setDiagNo(c.getString(c.getColumnIndex("DIAG_NO")));
									model.setDiagType(c.getString(c.getColumnIndex("DIAG_TYPE")));
									model.setVisitDate(c.getString(c.getColumnIndex("VISIT_DATE")));
									model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
									model.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
									model.setCdPlasma(c.getString(c.getColumnIndex("CD_PLASMA")));
									model.setCdBranch(c.getString(c.getColumnIndex("CD_BRANCH")));
									model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
									model.setDilakukanOleh(c.getString(c.getColumnIndex("DILAKUKAN_OLEH")));
									model.setPersonName(c.getString(c.getColumnIndex("PERSON_NAME")));
									model.setPersonType(c.getString(c.getColumnIndex("PERSON_TYPE")));
									model.setAddressProv(c.getString(c.getColumnIndex("ADDRESS_PROV")));
									model.setAddressKota(c.getString(c.getColumnIndex("ADDRESS_KOTA")));
									model.setAddressKec(c.getString(c.getColumnIndex("ADDRESS_KEC")));
									model.setAddressDesa(c.getString(c.getColumnIndex("ADDRESS_DESA")));
									model.setTelNo(c.getString(c.getColumnIndex("TEL_NO")));
									model.setJenisUnggas(c.getString(c.getColumnIndex("JENIS_UNGGAS")));
									model.setStrainUnggas(c.getString(c.getColumnIndex("STRAIN_UNGGAS")));
									model.setTotalPopulation(c.getString(c.getColumnIndex("TOTAL_POPULATION")));
									model.setSickPopulation(c.getString(c.getColumnIndex("SICK_POPULATION")));
									model.setAge(c.getString(c.getColumnIndex("AGE")));
									model.setWeight(c.getString(c.getColumnIndex("WEIGHT")));
									model.setFeedIntake(c.getString(c.getColumnIndex("FEED_INTAKE")));
									model.setProdDecline(c.getString(c.getColumnIndex("PROD_DECLINE")));
									model.setProdDeclineFrom(c.getString(c.getColumnIndex("PROD_DECLINE_FROM")));
									model.setProdDeclineBecome(c.getString(c.getColumnIndex("PROD_DECLINE_BECOME")));
									model.setProdDeclineSince(c.getString(c.getColumnIndex("PROD_DECLINE_SINCE")));
									model.setMortalitas(c.getString(c.getColumnIndex("MORTALITAS")));
									model.setMorbiditas(c.getString(c.getColumnIndex("MORBIDITAS")));
									// The sign URL is built unconditionally, so a null
									// SIGN_IMG_NAME gives /sign/null. The capture fields below are
									// set only for a non-empty name.
									model.setImgUrl(ftpUrlSign + c.getString(c.getColumnIndex("SIGN_IMG_NAME")));
									model.setSignImgName(c.getString(c.getColumnIndex("SIGN_IMG_NAME")));

									if (captureImg != null && !captureImg.equals(""))
									{
										model.setCaptureImgName(c.getString(c.getColumnIndex("CAPTURE_IMAGE_NAME")));
										model.setImgUrlCapt(ftpUrlCapture + c.getString(c.getColumnIndex("CAPTURE_IMAGE_NAME")));
									}

									// Uses the field c2 so that c stays on the current header. All
									// three arguments go through String.valueOf, which turns a
									// null value into the text null.
									c2 = dbHelper.selectRecordsRawQuery("SELECT * FROM DIAGNOSA2_2 WHERE HAS_POST IS NULL " +
											"AND CD_CUSTOMER=? AND VISIT_DATE=? AND DIAG_NO=?",
											new String[]{String.valueOf(cdCustomer), String.valueOf(model.getVisitDate()), String.valueOf(model.getDiagNo())});
									int size2 = c2.getCount();
									if (size2 != 0)
									{
										c2.moveToFirst();
										model.setVaksinMed1Kelompok(c2.getString(c2.getColumnIndex("VAKSIN_MED1_KLP")));
										model.setVaksinMed1Umur(c2.getString(c2.getColumnIndex("VAKSIN_MED1_UMUR")));
										model.setVaksinMed1Ean(c2.getString(c2.getColumnIndex("VAKSIN_MED1_EAN")));
										model.setVaksinMed2Kelompok(c2.getString(c2.getColumnIndex("VAKSIN_MED2_KLP")));
										model.setVaksinMed2Umur(c2.getString(c2.getColumnIndex("VAKSIN_MED2_UMUR")));
										model.setVaksinMed2Ean(c2.getString(c2.getColumnIndex("VAKSIN_MED2_EAN")));
										model.setVaksinMed3Kelompok(c2.getString(c2.getColumnIndex("VAKSIN_MED3_KLP")));
										model.setVaksinMed3Umur(c2.getString(c2.getColumnIndex("VAKSIN_MED3_UMUR")));
										model.setVaksinMed3Ean(c2.getString(c2.getColumnIndex("VAKSIN_MED3_EAN")));
										model.setVaksinMed4Kelompok(c2.getString(c2.getColumnIndex("VAKSIN_MED4_KLP")));
										model.setVaksinMed4Umur(c2.getString(c2.getColumnIndex("VAKSIN_MED4_UMUR")));
										model.setVaksinMed4Ean(c2.getString(c2.getColumnIndex("VAKSIN_MED4_EAN")));
										model.setVaksinSaing1Kelompok(c2.getString(c2.getColumnIndex("VAKSIN_SAING1_KLP")));
										model.setVaksinSaing1Umur(c2.getString(c2.getColumnIndex("VAKSIN_SAING1_UMUR")));
										model.setVaksinSaing1Nama(c2.getString(c2.getColumnIndex("VAKSIN_SAING1_NAMA")));
										model.setVaksinSaing2Kelompok(c2.getString(c2.getColumnIndex("VAKSIN_SAING2_KLP")));
										model.setVaksinSaing2Umur(c2.getString(c2.getColumnIndex("VAKSIN_SAING2_UMUR")));
										model.setVaksinSaing2Nama(c2.getString(c2.getColumnIndex("VAKSIN_SAING2_NAMA")));
										model.setMedicine(c2.getString(c2.getColumnIndex("MEDICINE")));
										model.setJenisPakan(c2.getString(c2.getColumnIndex("JENIS_PAKAN")));
										model.setBioPenerapanTigaZona(c2.getString(c2.getColumnIndex("BIO_PENERAPAN_TIGA_ZONA")));
										model.setBioSemprotKandangRutin(c2.getString(c2.getColumnIndex("BIO_SEMPROT_KANDANG_RUTIN")));
										model.setBioSemprotKendaraan(c2.getString(c2.getColumnIndex("BIO_SEMPROT_KENDARAAN")));
										model.setBioBilikDesinfeksi(c2.getString(c2.getColumnIndex("BIO_BILIK_DESINFEKSI")));
										model.setHistPenyakit1(c2.getString(c2.getColumnIndex("HIST_PENYAKIT1")));
										model.setHistPenyakit1Umur(c2.getString(c2.getColumnIndex("HIST_PENYAKIT1_UMUR")));
										model.setHistPenyakit2(c2.getString(c2.getColumnIndex("HIST_PENYAKIT2")));
										model.setHistPenyakit2Umur(c2.getString(c2.getColumnIndex("HIST_PENYAKIT2_UMUR")));
										model.setHistPenyakit3(c2.getString(c2.getColumnIndex("HIST_PENYAKIT3")));
										model.setHistPenyakit3Umur(c2.getString(c2.getColumnIndex("HIST_PENYAKIT3_UMUR")));
										model.setPenyakit1(c2.getString(c2.getColumnIndex("PENYAKIT1")));
										model.setPenyakit1Umur(c2.getString(c2.getColumnIndex("PENYAKIT1_UMUR")));
										model.setPenyakit2(c2.getString(c2.getColumnIndex("PENYAKIT2")));
										model.setPenyakit2Umur(c2.getString(c2.getColumnIndex("PENYAKIT2_UMUR")));
										model.setPenyakit3(c2.getString(c2.getColumnIndex("PENYAKIT3")));
										model.setPenyakit3Umur(c2.getString(c2.getColumnIndex("PENYAKIT3_UMUR")));
										model.setHistObatCacing(c2.getString(c2.getColumnIndex("HIST_OBAT_CACING")));
										model.setSuggestion(c2.getString(c2.getColumnIndex("SUGGESTION")));
										// As in fillDiagHeaderAdditionalData, the stamps and
										// upload status are set only when the DIAGNOSA2_2 row is
										// found.
										model.setDateUpdate(Utility.getTodayDate());
										model.setTimeUpdate(Utility.getTime());
										model.setUserUpdate(Utility.getActiveUserId());
										model.setUploadStatus("0");

									}
									// Closed once per header because c2 is reassigned on the next
									// iteration. The second close after the catch covers a throw
									// between the assignment and this line.
									if (c2 != null){
										c2.close();
									}
									vector.add(model);
								}
								while (c.moveToNext());
							}
						}
						catch (Exception e){
							e.printStackTrace();
						}
						if (c2 != null){
							c2.close();
						}
						if (c != null){
							c.close();
						}
						dbHelper.close();
						return vector;
					}

					
					
					
					
						// VAKSIN
						/**
						 * return vector of ModelVaksinPost
						 */
							
							public Vector<ModelVaksinPost> getRecordVaksin(){
								// Returns null when no VAKSIN row is pending. updateRecordVaksin
								// matches on TGL_DIAGNOSA, CD_CUSTOMER and TYPE_VAKSIN, so the
								// DIAG_NO copied here is not part of that key.
								Vector<ModelVaksinPost> vector = null;
								try{

									dbHelper.openDb();

									c = dbHelper.selectRecordsRawQuery("select * from VAKSIN where HAS_POST IS NULL", null);
									int size = c.getCount();

									if (size != 0) {

										c.moveToFirst();
										vector = new Vector<>();
										do {
											ModelVaksinPost model = new ModelVaksinPost();
											model.setDiagNo(c.getString(c.getColumnIndex("DIAG_NO")));
											model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
											model.setObat(c.getString(c.getColumnIndex("OBAT")));
											model.setTglDiagnosa(c.getString(c.getColumnIndex("TGL_DIAGNOSA")));
											model.setTypeVaksin(c.getString(c.getColumnIndex("TYPE_VAKSIN")));
											model.setUmur(c.getString(c.getColumnIndex("UMUR")));
											model.setDateUpdate(Utility.getTodayDate());
											model.setTimeUpdate(Utility.getTime());
											model.setUserUpdate(Utility.getActiveUserId());
											model.setUploadStatus("0");
											vector.add(model);
										}
										while (c.moveToNext());
									}
								}
								catch (Exception e){
									e.printStackTrace();
								}
								if (c != null) {
									c.close();
								}
								dbHelper.close();
								return vector;
							}
		
							
							// CASH_CUSTOMER
							/**
							 * return vector of ModelCashCustomer
							 */
							
							public Vector<ModelCashCustomer> getRecordCashCustomer() {
							    // Returns an empty vector, not null, when nothing is pending. The
							    // branch comes from Utility.getActiveBranchId() at read time
							    // instead of from a column. COLLECT_DATE is stored as the
							    // transaction date that updateRecordCashCustomer later matches.
							    Vector<ModelCashCustomer> customerVector = new Vector<>();
							    try {
							        dbHelper.openDb();
									String query = "SELECT * FROM CASH_CUSTOMER WHERE HAS_POST IS NULL";
									c = dbHelper.selectRecordsRawQuery(query, null);
									int size = c.getCount();
							        if (size != 0) {
							            c.moveToFirst();
							            do {
							                ModelCashCustomer model = new ModelCashCustomer();
											model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
											model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
											model.setCdCurrency(c.getString(c.getColumnIndex("CD_CURRENCY")));
											model.setCdPaymentMethode(c.getString(c.getColumnIndex("CD_PAYMENT_METHODE")));
											model.setAmount(c.getString(c.getColumnIndex("AMOUNT")));
											model.setDocumentNumber(c.getString(c.getColumnIndex("DOCUMENT_NUMBER")));
											model.setCdBranch(Utility.getActiveBranchId());
											model.setPaymentNumber(c.getString(c.getColumnIndex("PAYMENT_NUMBER")));
											model.setTransDate(c.getString(c.getColumnIndex("COLLECT_DATE")));
											model.setDateUpdate(Utility.getTodayDate());
											model.setTimeUpdate(Utility.getTime());
											model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
											model.setUploadStatus("0");
							                customerVector.add(model);
							            }
							            while (c.moveToNext());
							        }
							    }
							    catch (Exception e) {
							        e.printStackTrace();
							    }
							    if (c != null) {
							        c.close();
							    }
							    dbHelper.close();
							    return customerVector;
							}


				
				// APPROVAL_HEADER
				/**
				 * return vector of ModelApprovHeaderGetAndPost
				 */

							public Vector<ModelApprovHeaderGetAndPost> getRecordApprovalHeader() {
								// Selects approval headers that are unposted and already carry a
								// STATUS, so undecided approvals stay out of the result.
								// APPROVED_ID is carried in the soNumber field, which
								// updateRecordApprovHeader uses as its key.
								Vector<ModelApprovHeaderGetAndPost> customerVector = new Vector<>();
								try {
									dbHelper.openDb();
									String query = "SELECT * FROM APPROVAL_HEADER WHERE HAS_POST IS NULL AND STATUS IS NOT NULL";
									c = dbHelper.selectRecordsRawQuery(query, null);
									int size = c.getCount();
									if (size != 0) {
										c.moveToFirst();
										do {
											ModelApprovHeaderGetAndPost model = new ModelApprovHeaderGetAndPost();
											model.setSoNumber(c.getString(c.getColumnIndex("APPROVED_ID")));
											model.setCdUserRequest(c.getString(c.getColumnIndex("USER_REQUEST")));
											model.setCdSalesAsal(c.getString(c.getColumnIndex("APPROVAL_ID")));
											model.setStatus(c.getString(c.getColumnIndex("STATUS")));
											model.setUserRequestName(c.getString(c.getColumnIndex("USER_REQUEST_NAME")));
											model.setUploadStatus("0");
											model.setDateUpdate(Utility.getTodayDate());
											model.setUserUpdate(Utility.getActiveUserId());
											model.setTimeUpdate(Utility.getTime());

											customerVector.add(model);
										}
										while (c.moveToNext());
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								if (c != null) {
									c.close();
								}
								dbHelper.close();
								return customerVector;
							}

								// APPROVAL_DETAIL
								/**
								 * return vector of ModelApprovDetailGetAndPost
								 */

								public Vector<ModelApprovDetailGetAndPost> getRecordApprovalDetail(String approvId) {
									// Returns the unposted detail lines for one APPROVED_ID, or an
									// empty vector when there are none. APPROVAL_ID is written
									// into both cdSalesAsal and cdSalesman. APPROVED_ID goes into
									// soNumber, the key that updateRecordApprovDetail matches.
									Vector<ModelApprovDetailGetAndPost> customerVector = new Vector<>();
									try {
										dbHelper.openDb();
										String query = "SELECT * FROM APPROVAL_DETAIL WHERE HAS_POST IS NULL AND APPROVED_ID=?";
										c = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(approvId)});
										int size = c.getCount();
										if (size != 0) {
											c.moveToFirst();
											do {
												ModelApprovDetailGetAndPost model = new ModelApprovDetailGetAndPost();
												model.setSoNumber(c.getString(c.getColumnIndex("APPROVED_ID")));
												model.setCdSalesAsal(c.getString(c.getColumnIndex("APPROVAL_ID")));
												model.setCdSalesman(c.getString(c.getColumnIndex("APPROVAL_ID")));
												model.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
												model.setNotes(c.getString(c.getColumnIndex("NOTES")));
												model.setSoDate(c.getString(c.getColumnIndex("DOC_DATE")));
												model.setUserRequestName(c.getString(c.getColumnIndex("USER_REQUEST_NAME")));
												model.setCdUserRequest(c.getString(c.getColumnIndex("CD_USER_REQUEST")));
												model.setDateUpdate(Utility.getTodayDate());
												model.setUserUpdate(Utility.getActiveUserId());
												model.setTimeUpdate(Utility.getTime());
												model.setUploadStatus("0");

												customerVector.add(model);
											}
											while (c.moveToNext());
										}
									}
									catch (Exception e) {
										e.printStackTrace();
									}
									if (c != null) {
										c.close();
									}
									dbHelper.close();
									return customerVector;
								}

							
							// PENJUALAN HEADER
							/**
							 * return vector of ModelTOHeaderPost
							 */
							
							public Vector<ModelTOHeaderPost> getRecordTOHeader(){
								// Returns an empty vector when no order header is pending.
								// SO_NUMBER travels as the toNumb field, the single key
								// updateRecordPenjualanHeader uses. The three customer codes
								// (order, delivery, invoice) are copied separately.
								Vector<ModelTOHeaderPost> vector = new Vector<>();
								String query = "SELECT * FROM PENJUALAN_HEADER WHERE HAS_POST IS NULL";
								try{
									dbHelper.openDb();
									c = dbHelper.selectRecordsRawQuery(query, null);
									int size = c.getCount();									
									if (size != 0){
										c.moveToFirst();
										do{
											ModelTOHeaderPost model = new ModelTOHeaderPost();											
																						
											model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));										
											model.setToNumb(c.getString(c.getColumnIndex("SO_NUMBER")));
											model.setCdBranch(c.getString(c.getColumnIndex("CD_BRANCH")));	
											model.setCdCustomerOrder(c.getString(c.getColumnIndex("CD_CUSTOMER_ORDER")));
											model.setCdCustomerDelivery(c.getString(c.getColumnIndex("CD_CUSTOMER_DELIVERY")));
											model.setCdCustomerInvoice(c.getString(c.getColumnIndex("CD_CUSTOMER_INVOICE")));
											model.setCdWarehouse(c.getString(c.getColumnIndex("CD_WAREHOUSE")));
											model.setCdReason(c.getString(c.getColumnIndex("CD_REASON")));
											model.setDlvDate(c.getString(c.getColumnIndex("DLV_DATE")));		
											model.setRemark1(c.getString(c.getColumnIndex("REMARK_1")));
											model.setOrderDate(c.getString(c.getColumnIndex("ORDER_DATE")));
											model.setRemark1(c.getString(c.getColumnIndex("REMARK_1")));
										
											model.setDateUpdate(Utility.getTodayDate());											
											model.setTimeUpdate(Utility.getTime());
											model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
											model.setUploadStatus("0");
											model.setRoute(c.getString(c.getColumnIndex("ROUTE")));
											vector.add(model);
										}
										while (c.moveToNext());
									}
								}
								catch (Exception e){
									e.printStackTrace();
								}
								if (c != null){
									c.close();
								}
								dbHelper.close();
								return vector;
							}
						
									
							
							
							// PENJUALAN DETAIL
							/**
							 * return vector of ModelTODetailPost
							 */
							
							public Vector<ModelTODetailPost> getRecordTODetail(){
								// Returns an empty vector when no order line is pending; the row
								// count is logged before the loop. SO_NUMBER plus PRODUCT_CODE is
								// the pair updateRecordPenjualanDetail matches, so lines are
								// identified per product within an order.
								Vector<ModelTODetailPost> vector = new Vector<>();
								String query = "SELECT * FROM PENJUALAN_DETAIL WHERE HAS_POST IS NULL";
								try{
									dbHelper.openDb();
									c = dbHelper.selectRecordsRawQuery(query, null);
									int size = c.getCount();
									Log.d("penjualan", "get record detail size = "+Integer.toString(size));
									if (size != 0){
										c.moveToFirst();
										do{
											ModelTODetailPost model = new ModelTODetailPost();											
											model.setToNumb(c.getString(c.getColumnIndex("SO_NUMBER")));
											model.setCdProduct(c.getString(c.getColumnIndex("PRODUCT_CODE")));
											model.setProductName(c.getString(c.getColumnIndex("PRODUCT_NAME")));
											model.setQuantity(c.getString(c.getColumnIndex("QUANTITY")));	
											model.setProductName(c.getString(c.getColumnIndex("PRODUCT_NAME")));
											model.setCdMarket(c.getString(c.getColumnIndex("CD_MARKET")));
											model.setCdSalesChannel(c.getString(c.getColumnIndex("CD_SALES_CHANNEL")));
											model.setProductLine(c.getString(c.getColumnIndex("PRODUCT_LINE")));
											model.setDateUpdate(Utility.getTodayDate());
											model.setTimeUpdate(Utility.getTime());
											model.setUserUpdate(Utility.getActiveUserId());
											model.setUploadStatus("0");									
											vector.add(model);
										}
										while (c.moveToNext());
									}
								}
								catch (Exception e){
									e.printStackTrace();
								}
								if (c != null){
									c.close();
								}
								dbHelper.close();
								return vector;
							}

				
							// KONSULTASI 
							public Vector getRecordKonsultasi()
							{
								// Hands the query, the field c and a null vector to
								// DbHelper.queryVector together with a callback. The callback
								// appends one ModelKonsultasi for each cursor position it is given
								// and returns that same vector. The values passed, in order, are
								// number, date, customer, content, ftpUrlSign plus SIGN_IMG_NAME,
								// active user, today's date, time, bare file name and "0".
								Vector vector = null;

								vector = dbHelper.queryVector(dbHelper, c, vector, "SELECT * FROM KONSULTASI WHERE HAS_POST IS NULL", new DBInterfaceQueryLooping()
								{
									@Override
									public Vector onLooping(Cursor c, Vector vector)
									{
										vector.addElement(new ModelKonsultasi(c.getString(c.getColumnIndex("KONSUL_NO")),
												c.getString(c.getColumnIndex("KONSUL_DATE")),
												c.getString(c.getColumnIndex("CD_CUSTOMER")),
												c.getString(c.getColumnIndex("CONTENT")),
												ftpUrlSign + c.getString(c.getColumnIndex("SIGN_IMG_NAME")),
												Utility.getActiveUserId(),
												Utility.getTodayDate(),
												Utility.getTime(),
												c.getString(c.getColumnIndex("SIGN_IMG_NAME")),
												"0"));
										return vector;
									}
								});
								return vector;
							}
							
							// ROUTE ALL
							/**
							 * return vector of ModelRouteAll
							 */
								
								public Vector<ModelRouteAll> getRecordRouteAll(String cdSalesman){
									// Returns the unposted ROUTE_ALL rows for one salesman, or an
									// empty vector when there are none. DATE_PLAN is copied as
									// stored, and updateRecordRouteAll matches that raw text
									// together with DOC_NUMBER, CD_CUSTOMER and TYPE_RUTE.
									Vector<ModelRouteAll> vector = new Vector<>();
									String query = "SELECT * FROM ROUTE_ALL WHERE HAS_POST IS NULL AND CD_SALESMAN=?";
									try{
										dbHelper.openDb();
										// String.valueOf turns a null salesman into the text null,
										// so the bound argument is never a Java null.
										c = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(cdSalesman)});
										int size = c.getCount();
										
										if (size != 0){
											c.moveToFirst();
											do
											{											
												ModelRouteAll model = new ModelRouteAll();
												model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
												model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
												model.setDatePlan(c.getString(c.getColumnIndex("DATE_PLAN")));
												model.setCdVehicle(c.getString(c.getColumnIndex("CD_VEHICLE")));
												model.setStatus(c.getString(c.getColumnIndex("STATUS")));
												model.setTypeRute(c.getString(c.getColumnIndex("TYPE_RUTE")));
												model.setDocNumber(c.getString(c.getColumnIndex("DOC_NUMBER")));
												model.setDateUpdate(Utility.getTodayDate());
												model.setTimeUpdate(Utility.getTime());
												model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
												model.setUploadStatus("0");
												vector.add(model);
											}
											while (c.moveToNext());
										}
									}				
									catch (Exception e){
										e.printStackTrace();
									}
									if (c != null) {
										c.close();
									}
									dbHelper.close();
									return vector;
								}
								
								
								// ROUTE PLAN
								/**
								 * return vector of ModelRoutePlan
								 */
									
									public Vector<ModelRoutePlan> getRecordRoutePlan(String cdSalesman){
										// Returns the unposted ROUTE_PLAN rows for one salesman,
										// with DATE_PLAN reformatted. updateRecordRoutePlan
										// converts the date back with Utility.getDateyearfirst
										// before matching, so the two conversions must stay
										// inverse to each other.
										Vector<ModelRoutePlan> vector = new Vector<>();
										String query = "SELECT * FROM ROUTE_PLAN WHERE HAS_POST IS NULL AND CD_SALESMAN=?";
										try{
											dbHelper.openDb();
											c = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(cdSalesman)});
											int size = c.getCount();
											
											if (size != 0){
												c.moveToFirst();
												do
												{
													ModelRoutePlan model = new ModelRoutePlan();
													// If DATE_PLAN is null or does not fit the
													// year-first pattern, the parse below throws. The
													// catch then ends the loop, and the vector holds
													// only the rows before it.
													model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
													// DATE_PLAN is stored year-first; convert to the display format
													model.setDatePlan(Utility.getDateformat()
															.format(Utility.getDateformatyearfirst().parse(c.getString(c.getColumnIndex("DATE_PLAN")))));
													model.setActual(c.getString(c.getColumnIndex("ACTUAL")));
													model.setSumPlan(c.getString(c.getColumnIndex("SUM_PLAN")));													
													model.setDateUpdate(Utility.getTodayDate());
													model.setTimeUpdate(Utility.getTime());
													model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
													model.setUploadStatus("0");													
													vector.add(model);
												}
												while (c.moveToNext());
											}
										}				
										catch (Exception e){
											e.printStackTrace();
										}
										if (c != null) {
											c.close();
										}
										dbHelper.close();
										return vector;
										}
										
	
										
										
										// PENAGIHAN HEADER
										/**
										 * return vector of ModelPenagihanHeaderPost
										 */
											
											public Vector<ModelPenagihanHeaderPost> getRecordPenagihanHeader(){
												// Returns null when no INV_COL_HEADER row is
												// pending. The upload status is set through
												// setStatusUpload on this model. PAYMENT_NUMBER,
												// CD_CUSTOMER, CD_SALESMAN and TRANS_DATE, all
												// copied here, form the key of
												// updateRecordPenagihanHeader. The signature path is
												// fetched separately through getUrlImgSignPayment.
												Vector<ModelPenagihanHeaderPost> vector = null;
												String strQuery = "SELECT * FROM INV_COL_HEADER WHERE HAS_POST IS NULL";

												try{

													dbHelper.openDb();

													c = dbHelper.selectRecordsRawQuery(strQuery, null);
													int size = c.getCount();

													if (size != 0) {

														c.moveToFirst();
														vector = new Vector<>();
														do {
															ModelPenagihanHeaderPost model = new ModelPenagihanHeaderPost();
															
															model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
															model.setCdBranch(c.getString(c.getColumnIndex("CD_BRANCH")));
															model.setCdCurrency(c.getString(c.getColumnIndex("CD_CURRENCY")));
															model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
															model.setExchangeRate(c.getString(c.getColumnIndex("EXCHANGE_RATE")));
															model.setInvCollectionNumber(c.getString(c.getColumnIndex("INV_COL_NUMBER")));
															model.setPaymentNumber(c.getString(c.getColumnIndex("PAYMENT_NUMBER")));
															model.setTransDate(c.getString(c.getColumnIndex("TRANS_DATE")));
															model.setDateUpdate(Utility.getTodayDate());
															model.setTimeUpdate(Utility.getTime());
															model.setUserUpdate(c.getString(c.getColumnIndex("CD_SALESMAN")));
															model.setStatusUpload("0");
															model.setSignName(c.getString(c.getColumnIndex("SIGN_NAME")));
															model.setSignImgName(c.getString(c.getColumnIndex("SIGN_IMG_NAME")));
															vector.add(model);
														}
														while (c.moveToNext());
													}
												}
												catch (Exception e){
													e.printStackTrace();
												}
												if (c != null) {
													c.close();
												}
												dbHelper.close();
												return vector;
											}
											
											
										// PENAGIHAN DETAIL
											/**
											 * return vector of ModelPenagihanDetailPost
											 */
											
											public Vector<ModelPenagihanDetailPost> getRecordPenagihanDetail(){
												// Returns null when nothing is pending. Each line is
												// flagged later by ITEM_NUMBER, CD_PAYMENT_METHOD,
												// INVOICE_NUMBER and PAYMENT_NUMBER, all copied
												// here. The update user comes from the logged-in
												// user, not from the row.
												Vector<ModelPenagihanDetailPost> vector = null;
												String strQuery = "SELECT * FROM INV_COL_DETAIL WHERE HAS_POST IS NULL";

												try{

													dbHelper.openDb();

													c = dbHelper.selectRecordsRawQuery(strQuery, null);
													int size = c.getCount();

													if (size != 0) {

														c.moveToFirst();
														vector = new Vector<>();
														do {
															ModelPenagihanDetailPost model = new ModelPenagihanDetailPost();
															
															model.setPaymentNumber(c.getString(c.getColumnIndex("PAYMENT_NUMBER")));
															model.setCdPaymentMethode(c.getString(c.getColumnIndex("CD_PAYMENT_METHOD")));
															model.setDocNumber(c.getString(c.getColumnIndex("DOCUMENT_NUMBER")));
															
															model.setInvoiceAmount(c.getString(c.getColumnIndex("INVOICE_AMOUNT")));
															model.setPaidAmount(c.getString(c.getColumnIndex("PAID_AMOUNT")));
															model.setInvoiceNumber(c.getString(c.getColumnIndex("INVOICE_NUMBER")));
															model.setPaymentNumber(c.getString(c.getColumnIndex("PAYMENT_NUMBER")));
															model.setDateUpdate(Utility.getTodayDate());
															
															model.setTimeUpdate(Utility.getTime());
															model.setUserUpdate(Utility.getActiveUserId());
															model.setItemNumber(c.getString(c.getColumnIndex("ITEM_NUMBER")));
															model.setUploadStatus("0");
															vector.add(model);
														}
														while (c.moveToNext());
													}
												}
												catch (Exception e){
													e.printStackTrace();
												}
												if (c != null) {
													c.close();
												}
												dbHelper.close();
												return vector;
											}
											
					//---------------TRN_BBM----------------------
					public Vector<ModelTrnBbmPost> getRecordTrnBbm()
					{
						// Reads every PEMBELIAN_BBM row, with no posted filter, and returns an
						// empty vector when there are none. Unlike most reads, the model takes
						// USER_LAST_UPDATE and DATE_LAST_UPDATE from the row instead of stamping
						// them now. updateRecordTrnBbm writes HAS_POST = "1", which this query
						// does not look at.
						Vector<ModelTrnBbmPost> vector = new Vector<>();

						try
						{
							dbHelper.openDb();					
							android.util.Log.v("____OPEN DB", "4");
							r = dbHelper.selectRecordsRawQuery("SELECT * FROM PEMBELIAN_BBM", null);
							int size = r.getCount();

							if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelTrnBbmPost(r.getString(r.getColumnIndex("TRANS_NUMBER")),
											r.getString(r.getColumnIndex("TRANS_DATE")),
											r.getString(r.getColumnIndex("CD_SALESMAN")),
											r.getString(r.getColumnIndex("CD_VEHICLE")),
											r.getString(r.getColumnIndex("KM_STAND")),
											r.getString(r.getColumnIndex("VOLUME")),
											r.getString(r.getColumnIndex("AMOUNT")),
											r.getString(r.getColumnIndex("REMARK")),
											r.getString(r.getColumnIndex("USER_LAST_UPDATE")),
											r.getString(r.getColumnIndex("DATE_LAST_UPDATE"))));
									android.util.Log.v("____OPEN DB", "VECTOR ADDED");
								}
								while (r.moveToNext());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();

						}

						if (r != null)
							r.close();
						dbHelper.close();
						return vector;
					}

					/**
					 * Shared by the signature and image lookups. It opens the helper, runs the
					 * query, and builds a ModelImgSign from the first row's two named columns,
					 * path column first and name column second. Returns null when nothing matches
					 * or anything throws. The cursor and the helper are closed in finally either
					 * way.
					 */
					private ModelImgSign queryImgSign(String query, String[] args, String pathColumn, String nameColumn)
					{
						ModelImgSign model = null;
						Cursor cursor = null;
						try
						{
							dbHelper.openDb();
							cursor = dbHelper.selectRecordsRawQuery(query, args);
							if (cursor != null && cursor.moveToFirst())
							{
								model = new ModelImgSign(cursor.getString(cursor.getColumnIndex(pathColumn)),
										cursor.getString(cursor.getColumnIndex(nameColumn)));
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							if (cursor != null)
								cursor.close();
							dbHelper.close();
						}
						return model;
					}

					/**
					 * Finds the signature of a diagnosis while HAS_POST_IMG_SIGN is still NULL.
					 * Once updateImgStatus sets that flag for "diag", this returns null.
					 */
					public ModelImgSign getUrlImgSignDiag(final String diagNo)
					{
						return queryImgSign("SELECT SIGN_PATH,SIGN_IMG_NAME FROM DIAGNOSA1_2 " +
								"WHERE HAS_POST_IMG_SIGN IS NULL AND DIAG_NO = ?",
								new String[]{String.valueOf(diagNo)}, "SIGN_PATH", "SIGN_IMG_NAME");
					}

					/**
					 * Looks up the IKPP survey signature by the same five columns updateRecordIkpp
					 * uses as its key. The first three arguments are logged at error level before
					 * the query. No posted filter applies, so the signature stays retrievable
					 * after upload.
					 */
					public ModelImgSign getUrlImgSignIkpp(String cdcust, String tahun, String semester, String slsChannel, String cdSalesman)
					{
						android.util.Log.e("IKPP__", cdcust + " - " + tahun + " - " + semester);

						return queryImgSign("SELECT SIGN_PATH, SIGN_IMG_NAME " +
								"FROM SURVEY_IKPP2 " +
								"WHERE  CDCUSTOMER = ? " +
								"AND PYEAR = ? " +
								"AND SEMESTER = ? " +
								"AND CD_SALES_CHANNEL = ? " +
								"AND CD_SALESMAN = ?",
								new String[]{String.valueOf(cdcust), String.valueOf(tahun), String.valueOf(semester),
										String.valueOf(slsChannel), String.valueOf(cdSalesman)},
								"SIGN_PATH", "SIGN_IMG_NAME");
					}

					/**
					 * Fetches a receipt's signature by transaction and line number, reading
					 * SIGN_NAME as the file-name column.
					 */
					public ModelImgSign getUrlImgSignTandaTerima(String transnumber, String linenumber)
					{
						return queryImgSign("SELECT SIGN_PATH, SIGN_NAME " +
								"FROM TANDA_TERIMA " +
								"WHERE TRANS_NUMBER = ? " +
								"AND LINE_NUMBER = ?",
								new String[]{String.valueOf(transnumber), String.valueOf(linenumber)},
								"SIGN_PATH", "SIGN_NAME");
					}

					/**
					 * Finds the signature of an unposted delivery order by the customer, DO number
					 * and date held in the given model. After updateRecordDO sets HAS_POST, the
					 * lookup returns null.
					 */
					public ModelImgSign getUrlImgSignDo(final ModelDeliveryOrder model1)
					{
						return queryImgSign("SELECT SIGN_PATH,SIGN_IMG_NAME FROM DELIVERY_ORDER" +
								" WHERE HAS_POST IS NULL AND CD_CUSTOMER=? AND DO_NUMBER=? AND DATE=?",
								new String[]{String.valueOf(model1.getCdCustomer()), String.valueOf(model1.getDoNumber()),
										String.valueOf(model1.getDoDate())},
								"SIGN_PATH", "SIGN_IMG_NAME");
					}

					/**
					 * The collection's signature, as PenagihanActivity stored it with its header.
					 */
					public ModelImgSign getUrlImgSignPayment(final String paymentNumber)
					{
						// Reads the path from SIGN_IMG_PATH, where the other lookups use
						// SIGN_PATH, and applies no posted filter.
						return queryImgSign("SELECT SIGN_IMG_PATH,SIGN_IMG_NAME FROM INV_COL_HEADER WHERE PAYMENT_NUMBER=?",
								new String[]{String.valueOf(paymentNumber)}, "SIGN_IMG_PATH", "SIGN_IMG_NAME");
					}
					
					/**
					 * Like getUrlImgSignDo, but fills a ModelDeliveryOrder: SIGN_PATH goes into
					 * imgUrl and SIGN_IMG_NAME into signImgName. It never returns null. With no
					 * match, the model comes back with neither field set; with several matches,
					 * the loop overwrites the fields and the last row wins.
					 */
					public ModelDeliveryOrder getUrlImgSignDO2(final ModelDeliveryOrder model1){
						String strQuery = "SELECT * FROM DELIVERY_ORDER WHERE HAS_POST IS NULL AND CD_CUSTOMER=? AND DO_NUMBER=? AND DATE=?";
						String[] args = new String[]{String.valueOf(model1.getCdCustomer()), String.valueOf(model1.getDoNumber()), String.valueOf(model1.getDoDate())};
						
						ModelDeliveryOrder model = new ModelDeliveryOrder();
						try{

							dbHelper.openDb();

							c = dbHelper.selectRecordsRawQuery(strQuery, args);
							int size = c.getCount();

							if (size != 0) {

								c.moveToFirst();

								do {
									
									model.setImgUrl(c.getString(c.getColumnIndex("SIGN_PATH")));
									model.setSignImgName(c.getString(c.getColumnIndex("SIGN_IMG_NAME")));									
								}
								while (c.moveToNext());
							}
						}
						catch (Exception e){
							e.printStackTrace();
						}

						if (c != null) {
							c.close();
						}
						dbHelper.close();

						return model;
					}

					/**
					 * Returns an unposted consultation's signature by KONSUL_NO. It returns null
					 * once updateRecordKonsultasi has set HAS_POST.
					 */
					public ModelImgSign getUrlImgSignKonsultasi(final String konsulNo)
					{
						return queryImgSign("SELECT SIGN_PATH,SIGN_IMG_NAME " +
								" FROM KONSULTASI WHERE HAS_POST IS NULL AND KONSUL_NO=?",
								new String[]{String.valueOf(konsulNo)}, "SIGN_PATH", "SIGN_IMG_NAME");
					}
					
		//------------------------------- UPDATE-----------------------------------
					
					/**
					 * PENAGIHAN HEADER
					 */
					public boolean updateRecordPenagihanHeader(ModelPenagihanHeaderPost model){
						// Marks the collection header as posted. The result only reports that no
						// exception was thrown. The count from updateRecords is not checked, so a
						// key that matches no row still yields true; the same holds for the
						// updates below.
						boolean issucceed = false;
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");
							
							dbHelper.updateRecords("INV_COL_HEADER", column, "PAYMENT_NUMBER = ? AND CD_CUSTOMER=? AND CD_SALESMAN=? AND TRANS_DATE=?", new String[]{model.getPaymentNumber(),model.getCdCustomer(),model.getCdSalesman(),model.getTransDate()});
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					/**
					 * PENAGIHAN DETAIL
					 */
					public boolean updateRecordPenagihanDetail(ModelPenagihanDetailPost model){
						// Flags one collection line using the four key values read by
						// getRecordPenagihanDetail.
						boolean issucceed = false;
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");
							
							dbHelper.updateRecords("INV_COL_DETAIL", column, "ITEM_NUMBER = ? AND CD_PAYMENT_METHOD=? AND INVOICE_NUMBER=? AND PAYMENT_NUMBER= ?", new String[]{model.getItemNumber(),model.getCdPaymentMethode(),model.getInvoiceNumber(),model.getPaymentNumber()});
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}


					/**
					 * Delegates to DbHelper.updateHasPost for TRN_FOLUP_DIAG_HEADER, keyed by the
					 * header's DIAG_NO, without opening or closing the helper here. A model
					 * without a header throws a NullPointerException, which the catch turns into
					 * false.
					 */
					public boolean updateRecordFolup(ModelFolupDiagnosaUpload model)
					{
						boolean updateHasPost = false;
						try
						{
							String diagNo = model.getHeader().getDiagNo();
							updateHasPost = dbHelper.updateHasPost(dbHelper, "TRN_FOLUP_DIAG_HEADER", model,"DIAG_NO = ?", new String[]{diagNo});
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
						return updateHasPost;
					}

					/**
					 * PESAN KESAN
					 */
					public boolean updateRecordPesanKesan(ModelPesanKesan model){							
					// One-line delegate with no try/catch, so any exception from updateHasPost
					// reaches the caller. The key is salesman, customer and the activity date that
					// was read from the DATE column.
					return dbHelper.updateHasPost(dbHelper, PESAN_KESAN_TABLE, model, "CD_SALESMAN = ? AND CD_CUSTOMER=? AND DATE =?", new String[]{model.getCdSalesman(),model.getCdCustomer(),model.getDateAct()});
					}

					
					/**
					 * SURVEY
					 */
					public boolean updateRecordSurvey(ModelSurvey model){
						// Sets has_post to Y on the SURVEY row matching customer, survey code and
						// survey date. The lower-case column names work because SQLite compares
						// identifiers without regard to case.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("has_post", "Y");
							
							dbHelper.updateRecords("SURVEY", column,"cust_id=? AND subject_code=? AND date_survey=? ",new String [] {model.getCdCustomer(),model.getCdSurvey(),model.getDateSurvey()});
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					/**
					 * KOMPETITOR
					 */
					public boolean updateRecordKompetitor(ModelKompetitorPost model){
						// Flags the competitor activity matching COMPETITOR_ID, salesman, customer
						// and ACTIVITY_DATE.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");
							
							dbHelper.updateRecords("KOMPETITOR", column, "COMPETITOR_ID = ? AND CD_SALESMAN=? AND CD_CUSTOMER=? AND ACTIVITY_DATE=?", new String[]{model.getCompetitorId(),model.getCdSalesman(),model.getCdCustomer(),model.getActivityDate()});
							
							

							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
				/**	ALASAN **/
					public boolean updateRecordAlasan(ModelAlasan model){
						// Flags ALASAN rows by customer, salesman and DATE; every row sharing
						// those three values is flagged in one call.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("ALASAN", column, "CD_CUSTOMER = ? AND CD_SALESMAN=? AND DATE=?", new String[]{model.getCdCustomer(),model.getCdSalesman(),model.getDateAct()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					// CLAIM_EXPENSE_HEADER
					/**
					 * update record of ModelCashManagementHeader
					 */
					public boolean updateRecordClaimExpHeader(ModelCashManagementHeader model){
						// Flags the expense header by CE_NUMBER, DATE and salesman, the values
						// getRecordClaimExpHeader put into ceNumber, dateTrans and cdSales.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("CLAIM_EXPENSE_HEADER", column, "CE_NUMBER = ? AND DATE=? AND CD_SALESMAN=?", new String[]{model.getCeNumber(),model.getDateTrans(),model.getCdSales()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					// CLAIM_EXPENSE_DETAIL
					/**
					 * update record of ModelCashManagement
					 */
					public boolean updateRecordClaimExpDetail(ModelCashManagement model){
						// Flags every CLAIM_EXPENSE_DETAIL row with the given CE_NUMBER and
						// CD_ACTIVITY, whatever its item number.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("CLAIM_EXPENSE_DETAIL", column, "CE_NUMBER = ? AND CD_ACTIVITY=?", new String[]{model.getCeNumber(),model.getCdActivity()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					/**
					 * AR_DEP
					 */
					public boolean updateRecordArDep(ModelArDepPost model){
						// Sets HAS_POST on AR_DEP rows for the salesman and taking-order date.
						// getRecordArDep does not filter on that flag.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("AR_DEP", column, "CD_SALESMAN=? AND TAKING_ORDER_DATE=?",new String [] {model.getCdSalesman(),model.getToDate()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					/**
					 * TRN_BBM
					 */
					public boolean updateRecordTrnBbm(ModelTrnBbmPost model){
						// Writes HAS_POST = "1" rather than "Y" on the PEMBELIAN_BBM row with the
						// given TRANS_NUMBER.
						boolean issucceed = false;						
						
						try
						{
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "1");									
							
							dbHelper.updateRecords("PEMBELIAN_BBM", column, "TRANS_NUMBER = ?", new String[]{model.getTransNumber()});
							
							issucceed = true;
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}		
					
					
					
					
					/**
					 * VISIT
					 */
					public boolean updateRecordVisit(ModelVisitForPost model){
						// Flags the visit matching all five key values copied by getRecordVisit. A
						// visit that differs only in TIME or TYPE stays pending.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("VISIT", column, "DATE = ? AND CD_SALESMAN=? AND CD_CUSTOMER=? AND TIME=? AND TYPE=?",new String[]{model.getDateVisit(),model.getCdSalesman(),model.getCdCustomer(),model.getTimeVisit(),model.getTypeVisit()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					/**
					 * SO_RETURN_HEADER
					 */
					public boolean updateRecordSOReturnHeader(ModelSOReturnPost model){
						// Flags the return header by SO_NO, SO_DATE, CUSTOMER and salesman, as
						// copied by getRecordSOReturnHeader.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("SO_RETURN_HEADER", column, "SO_NO=? AND SO_DATE=? AND CUSTOMER=? AND CD_SALESMAN=?",new String[]{model.getSoNumber(),model.getSoDate(),model.getCdCustomer(),model.getCdSalesman()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					/**
					 * SO_RETURN_DETAIL
					 */
					public boolean updateRecordSOReturnDetail(ModelSOReturnDetailPost model){
						// Flags return lines by SO_NO, salesman and PRODUCT_CODE.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("SO_RETURN_DETAIL", column, "SO_NO=? AND CD_SALESMAN=? AND PRODUCT_CODE=?",new String[]{model.getSoNumber(),model.getCdSalesman(),model.getCdProduct()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					/**
					 * DIAGNOSA HEADER
					 */
					public boolean updateRecordDiagHeader(ModelDiagHeaderPost model)
					{
						// Flags both the DIAGNOSA1_2 header and its DIAGNOSA2_2 row by DIAG_NO,
						// reusing one ContentValues. The child tables are flagged separately by
						// updateRecordPAKlinis, updateRecordDiagnosis and updateRecordTreatment.
						boolean isSuccess = false;

						try {
							dbHelper.openDb();

							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");

							dbHelper.updateRecords("DIAGNOSA1_2", column, "DIAG_NO=?", new String[]{model.getDiagNo()});
							// If this second update throws, the first stays applied and the method
							// returns false.
							dbHelper.updateRecords("DIAGNOSA2_2", column, "DIAG_NO=?", new String[]{model.getDiagNo()});

							isSuccess = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}

						dbHelper.close();
						return isSuccess;
					}

					/**
					 * Routes each symptom back to its source table by ID prefix. IDs starting with
					 * GK go to DIAGNOSA3_2, those starting with PA go to DIAGNOSA4_2, and any
					 * other ID is skipped without error. All updates share one open connection. A
					 * throw part-way, including one from a null ID, leaves earlier rows flagged
					 * and returns false.
					 */
					public boolean updateRecordPAKlinis(List<ModelTrnPAKlinisPost> models)
					{
						boolean isSuccess = false;

						try {
							dbHelper.openDb();

							for (ModelTrnPAKlinisPost model : models)
							{
								ContentValues column = new ContentValues();
								column.put("HAS_POST", "Y");
								if (model.getTrnDiagPAKlinisPK().getId().startsWith("GK"))
								{
									dbHelper.updateRecords("DIAGNOSA3_2", column, "ID=? AND DIAG_NO=?", new String[]{model.getTrnDiagPAKlinisPK().getId(), model.getTrnDiagPAKlinisPK().getDiagNo()});
								}
								else if (model.getTrnDiagPAKlinisPK().getId().startsWith("PA"))
								{
									dbHelper.updateRecords("DIAGNOSA4_2", column, "ID=? AND DIAG_NO=?", new String[]{model.getTrnDiagPAKlinisPK().getId(), model.getTrnDiagPAKlinisPK().getDiagNo()});
								}
							}

							isSuccess = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}

						dbHelper.close();
						return isSuccess;
					}

					/**
					 * Flags each diagnosis by its ID and DIAG_NO key. An empty list runs no update
					 * and returns true.
					 */
					public boolean updateRecordDiagnosis(List<ModelTrnDiagnosisPost> models)
					{
						boolean isSuccess = false;

						try {
							dbHelper.openDb();

							for (ModelTrnDiagnosisPost model : models)
							{
								ContentValues column = new ContentValues();
								column.put("HAS_POST", "Y");

								dbHelper.updateRecords("TRN_DIAG_DIAGNOSIS", column, "ID=? AND DIAG_NO=?", new String[]{model.getTrnDiagDiagnosisPK().getId(), model.getTrnDiagDiagnosisPK().getDiagNo()});
							}

							isSuccess = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}

						dbHelper.close();
						return isSuccess;
					}

					/**
					 * Flags each treatment by CD_SEGMENT and DIAG_NO. An empty list returns true,
					 * and a failure part-way keeps the earlier rows flagged.
					 */
					public boolean updateRecordTreatment(List<ModelTrnTreatPost> models)
					{
						boolean isSuccess = false;

						try {
							dbHelper.openDb();

							for (ModelTrnTreatPost model : models)
							{
								ContentValues column = new ContentValues();
								column.put("HAS_POST", "Y");

								dbHelper.updateRecords("TRN_DIAG_TREATMENT", column, "CD_SEGMENT=? AND DIAG_NO=?", new String[]{model.getTrnDiagTreatmentPK().getCdSegment(), model.getTrnDiagTreatmentPK().getDiagNo()});
							}

							isSuccess = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}

						dbHelper.close();
						return isSuccess;
					}


					
					/**
					 * Flags the delivery order by DO_NUMBER, customer and DATE, the same three
					 * values getUrlImgSignDo filters on.
					 */
					public boolean updateRecordDO(ModelDeliveryOrder model){
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("DELIVERY_ORDER", column, "DO_NUMBER=? and CD_CUSTOMER=? and DATE=?",new String[]{model.getDoNumber(),model.getCdCustomer(),model.getDoDate()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					/**
					 * Flags VAKSIN rows by diagnosis date, customer and vaccine type.
					 */
					public boolean updateRecordVaksin(ModelVaksinPost model){
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("VAKSIN", column, "TGL_DIAGNOSA=? AND CD_CUSTOMER=? AND TYPE_VAKSIN=?",new String[]{model.getTglDiagnosa(),model.getCdCustomer(),model.getTypeVaksin()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}
					
					
					
					/**
					 * CASH_CUSTOMER
					 */
					public boolean updateRecordCashCustomer(ModelCashCustomer model){
						// Flags a cash collection only when all six values match: payment method,
						// customer, salesman, currency, payment number and COLLECT_DATE.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("CASH_CUSTOMER", column, "CD_PAYMENT_METHODE=? AND CD_CUSTOMER=? AND CD_SALESMAN=? AND CD_CURRENCY=? AND PAYMENT_NUMBER=? AND COLLECT_DATE=?",new String[]{model.getCdPaymentMethode(),model.getCdCustomer(),model.getCdSalesman(),model.getCdCurrency(),model.getPaymentNumber(),model.getTransDate()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}

					
					// PENJUALAN_HEADER
					
					public boolean updateRecordPenjualanHeader(ModelTOHeaderPost model){
						// Flags the order header by SO_NUMBER alone; its lines are flagged
						// separately by updateRecordPenjualanDetail.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("PENJUALAN_HEADER", column, "SO_NUMBER=?",new String[]{model.getToNumb()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					
					/**
					 * PENJUALAN_DETAIL
					 */
					public boolean updateRecordPenjualanDetail(ModelTODetailPost model){
						// Flags one order line by SO_NUMBER and PRODUCT_CODE.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("PENJUALAN_DETAIL", column, "SO_NUMBER=? AND PRODUCT_CODE=?",new String[]{model.getToNumb(),model.getCdProduct()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					

					/**
					 * APPROVAL_HEADER
					 */
					public boolean updateRecordApprovHeader(ModelApprovHeaderGetAndPost model){
						// Flags APPROVAL_HEADER by APPROVED_ID, which the model carries in
						// soNumber.
						boolean issucceed = false;

						try {
							dbHelper.openDb();

							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");

							dbHelper.updateRecords("APPROVAL_HEADER", column, "APPROVED_ID=?",new String[]{model.getSoNumber()});

							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}

						dbHelper.close();

						return issucceed;
					}

					/**
					 * APPROVAL_DETAIL
					 */
					public boolean updateRecordApprovDetail(ModelApprovDetailGetAndPost model){
						// Flags every APPROVAL_DETAIL line of the approval at once, since
						// APPROVED_ID is the only key. The table name is spelled APPROVAl_DETAIL
						// here; SQLite resolves table names without regard to case.
						boolean issucceed = false;

						try {
							dbHelper.openDb();

							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");

							dbHelper.updateRecords("APPROVAl_DETAIL", column, "APPROVED_ID=?",new String[]{model.getSoNumber()});

							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}

						dbHelper.close();

						return issucceed;
					}

					/**KONSULTASI
					 * 
					 */
					public boolean updateRecordKonsultasi(ModelKonsultasi model){
						// Flags the consultation by KONSUL_NO, after which getUrlImgSignKonsultasi
						// no longer finds it.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("KONSULTASI", column, "KONSUL_NO=?",new String[]{model.getKonsulNo()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					
					/**PENERIMAAN_LAIN
					 * 
					 */
					public boolean updateRecordPenerimaanLain(ModelPenerimaanLainPost model){
						// Flags every PENERIMAAN_LAIN row of the customer, since CD_CUSTOMER is
						// the only key.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("PENERIMAAN_LAIN", column, " CD_CUSTOMER=?",new String[]{model.getCdCustomer()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					
					/**ROUTE_ALL
					 * 
					 */
					public boolean updateRecordRouteAll(ModelRouteAll model){
						// Matches the raw DATE_PLAN text that getRecordRouteAll copied, together
						// with DOC_NUMBER, customer and TYPE_RUTE.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("ROUTE_ALL", column, " DOC_NUMBER=? AND DATE_PLAN=? AND CD_CUSTOMER=? AND TYPE_RUTE=?",new String[]{model.getDocNumber(),model.getDatePlan(),model.getCdCustomer(),model.getTypeRute()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					
					
					/**ROUTE_PLAN
					 * 
					 */
					public boolean updateRecordRoutePlan(ModelRoutePlan model){
						// Converts the reformatted date back to year-first with
						// Utility.getDateyearfirst, so it can match the stored DATE_PLAN that
						// getRecordRoutePlan reformatted.
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("HAS_POST", "Y");									
							
							dbHelper.updateRecords("ROUTE_PLAN", column, " CD_SALESMAN=? AND DATE_PLAN=? ",new String[]{model.getCdSalesman(),Utility.getDateyearfirst(model.getDatePlan())});
							
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					
					/**
					 * Stamps the EMPLOYEE row of the active user with today's date and time in
					 * LAST_UPDATE and TIME_LAST_UPDATE. No model is involved.
					 */
					public boolean updateUserLoginDate(){
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							column.put("LAST_UPDATE", Utility.getTodayDate());
							column.put("TIME_LAST_UPDATE", Utility.getTime());
							
							dbHelper.updateRecords("EMPLOYEE", column, " CD_SALESMAN=? ",new String[]{Utility.getActiveUserId()});
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					
					
					/**
					 * Marks an uploaded image by document type. "diag" sets HAS_POST_IMG_SIGN on
					 * the DIAGNOSA1_2 row with DIAG_NO docNo. "do" sets HAS_POST_IMG on every
					 * DELIVERY_ORDER row with that DATE and customer, ignoring docNo. "konsul"
					 * sets HAS_POST_IMG on KONSULTASI by KONSUL_NO. Any other string runs no
					 * update yet returns true; a null string throws inside the try and returns
					 * false.
					 */
					public boolean updateImgStatus(String diagOrdoOrkonsul,String docNo, String visitDate, String cdCustomer){
						boolean issucceed = false;						
						
						try {
							dbHelper.openDb();
							
							ContentValues column = new ContentValues();
							
							if(diagOrdoOrkonsul.equals("diag"))
								column.put("HAS_POST_IMG_SIGN", "Y");
							else
								column.put("HAS_POST_IMG", "Y");
							
							// The table is chosen in a second comparison, apart from the flag
							// column above, so both branches must agree on the "diag" case.
							if(diagOrdoOrkonsul.equals("diag"))
								dbHelper.updateRecords("DIAGNOSA1_2", column, "DIAG_NO=? ",new String[]{docNo});
							else if(diagOrdoOrkonsul.equals("do"))
								dbHelper.updateRecords("DELIVERY_ORDER", column, "DATE=? AND CD_CUSTOMER=? ",new String[]{visitDate,cdCustomer});
							else if(diagOrdoOrkonsul.equals("konsul"))
								dbHelper.updateRecords("KONSULTASI", column, "KONSUL_NO=? ",new String[]{docNo});
													
							
							issucceed = true;
						}
						catch (Exception e){
							e.printStackTrace();
						}
						
						dbHelper.close();
						
						return issucceed;
					}	
					
					//===========POPPOSH===================	
					
				    public Vector<ModelPopposhHeader> getRecordPopposhHeader()
				    {
				        // Reads every PPS_HEADER row that has a CD_USER, regardless of HAS_POST,
				        // so headers flagged by updateRecordPopposhHeader come back on later
				        // calls. Date, time and user come from the row's own columns. Returns an
				        // empty vector when there are none.
				        Vector<ModelPopposhHeader> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhHeader");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_HEADER WHERE CD_USER IS NOT NULL", null);

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
						        	 ModelPopposhHeader mdl = new ModelPopposhHeader();
						        	 	mdl.setPyear(r.getString(r.getColumnIndex("TAHUN")));
						        	 	mdl.setPmonth(r.getString(r.getColumnIndex("BULAN")));
						        	 	mdl.setCdcustomer(r.getString(r.getColumnIndex("CD_CUSTOMER")));
						        	 	mdl.setBranch(r.getString(r.getColumnIndex("CD_BRANCH")));
						        	 	mdl.setCdsalesman(r.getString(r.getColumnIndex("CD_SALESMAN")));
						        	 	mdl.setCustcategory(r.getString(r.getColumnIndex("CUST_CATEGORY")));
						        	 	mdl.setUserupdate(r.getString(r.getColumnIndex("CD_USER")));
						        	 	mdl.setDateupdate(r.getString(r.getColumnIndex("DATE_UPDATE")));
						        	 	mdl.setTimeupdate(r.getString(r.getColumnIndex("TIME_UPDATE")));
						        	 	mdl.setStatus(r.getString(r.getColumnIndex("STATUS")));
						        	 	mdl.setFeedused(r.getString(r.getColumnIndex("FEED_USED")));                      
						        	 		
						        	 	vector.addElement(mdl);
									}
									while (r.moveToNext());
								}
								
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
					
				    /**
				     * Same as the parameterless read, but limited to one customer through a bound
				     * placeholder.
				     */
				    public Vector<ModelPopposhHeader> getRecordPopposhHeader(String cdcustomer)
				    {
				        Vector<ModelPopposhHeader> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhHeader");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_HEADER WHERE CD_CUSTOMER=? AND CD_USER IS NOT NULL", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
						        	 ModelPopposhHeader mdl = new ModelPopposhHeader();
						        	 	mdl.setPyear(r.getString(r.getColumnIndex("TAHUN")));
						        	 	mdl.setPmonth(r.getString(r.getColumnIndex("BULAN")));
						        	 	mdl.setCdcustomer(r.getString(r.getColumnIndex("CD_CUSTOMER")));
						        	 	mdl.setBranch(r.getString(r.getColumnIndex("CD_BRANCH")));
						        	 	mdl.setCdsalesman(r.getString(r.getColumnIndex("CD_SALESMAN")));
						        	 	mdl.setCustcategory(r.getString(r.getColumnIndex("CUST_CATEGORY")));
						        	 	mdl.setUserupdate(r.getString(r.getColumnIndex("CD_USER")));
						        	 	mdl.setDateupdate(r.getString(r.getColumnIndex("DATE_UPDATE")));
						        	 	mdl.setTimeupdate(r.getString(r.getColumnIndex("TIME_UPDATE")));
						        	 	mdl.setStatus(r.getString(r.getColumnIndex("STATUS")));
						        	 	mdl.setFeedused(r.getString(r.getColumnIndex("FEED_USED")));                      
						        	 		
						        	 	vector.addElement(mdl);
									}
									while (r.moveToNext());
								}
								
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    /**
				     * Reads all PPS_COST rows with a CD_USER, posted or not, passing eight columns
				     * to the ModelPopposhCost constructor in the order shown.
				     */
				    public Vector<ModelPopposhCost> getRecordPopposhCost()
				    {
				        Vector<ModelPopposhCost> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhCost");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_COST WHERE CD_USER IS NOT NULL", null);

				            int size = r.getCount();

						    if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelPopposhCost(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("POP_TYPE")),
											r.getString(r.getColumnIndex("CD_PRD_CATG")),
											r.getString(r.getColumnIndex("COST")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
							    }
								while (r.moveToNext());
						    }
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    /**
				     * Customer-filtered form of getRecordPopposhCost with the same column order.
				     */
				    public Vector<ModelPopposhCost> getRecordPopposhCost(String cdcustomer)
				    {
				        Vector<ModelPopposhCost> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhCost");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_COST WHERE CD_CUSTOMER=? AND  CD_USER IS NOT NULL", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();

						    if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelPopposhCost(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("POP_TYPE")),
											r.getString(r.getColumnIndex("CD_PRD_CATG")),
											r.getString(r.getColumnIndex("COST")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
							    }
								while (r.moveToNext());
						    }
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }				    
				    

				    /**
				     * Reads all PPS_POTENTION rows with a CD_USER, posted or not, and returns an
				     * empty vector when there are none.
				     */
				    public Vector<ModelPopposhPotention> getRecordPopposhPotention()
				    {
				        Vector<ModelPopposhPotention> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhPotention");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_POTENTION WHERE CD_USER IS NOT NULL ", null);

				            int size = r.getCount();
						
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelPopposhPotention(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("CD_PRD_CATG")),
											r.getString(r.getColumnIndex("POTENSI")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    
				    /**
				     * Customer-filtered form of getRecordPopposhPotention.
				     */
				    public Vector<ModelPopposhPotention> getRecordPopposhPotention(String cdcustomer)
				    {
				        Vector<ModelPopposhPotention> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhPotention");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_POTENTION WHERE CD_CUSTOMER=? AND CD_USER IS NOT NULL ", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{									
									vector.addElement(new ModelPopposhPotention(r.getString(r.getColumnIndex("TAHUN")),
							        r.getString(r.getColumnIndex("BULAN")),
							        r.getString(r.getColumnIndex("CD_CUSTOMER")),
							        r.getString(r.getColumnIndex("CD_PRD_CATG")),
							        r.getString(r.getColumnIndex("POTENSI")),
							        r.getString(r.getColumnIndex("CD_USER")),
							        r.getString(r.getColumnIndex("DATE_UPDATE"))));
								
									
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }				    

				    /**
				     * Reads all PPS_FEED rows with a CD_USER. FEED_TYPE and POPULATION_TYPE are
				     * passed on, and updateRecordPopposhFeed uses both as key columns.
				     */
				    public Vector<ModelPopposhFeed> getRecordPopposhFeed()
				    {
				        Vector<ModelPopposhFeed> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhFeed");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_FEED WHERE CD_USER IS NOT NULL ", null);

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelPopposhFeed(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("FEED_TYPE")),
											r.getString(r.getColumnIndex("POPULATION_TYPE")),
											r.getString(r.getColumnIndex("FEED")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
								
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    /**
				     * Customer-filtered form of getRecordPopposhFeed.
				     */
				    public Vector<ModelPopposhFeed> getRecordPopposhFeed(String cdcustomer)
				    {
				        Vector<ModelPopposhFeed> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhFeed");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_FEED WHERE  CD_CUSTOMER=? AND CD_USER IS NOT NULL ", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{									
									vector.addElement(new ModelPopposhFeed(r.getString(r.getColumnIndex("TAHUN")),
							        r.getString(r.getColumnIndex("BULAN")),
							        r.getString(r.getColumnIndex("CD_CUSTOMER")),
							        r.getString(r.getColumnIndex("FEED_TYPE")),
							        r.getString(r.getColumnIndex("POPULATION_TYPE")),
							        r.getString(r.getColumnIndex("FEED")),
							        r.getString(r.getColumnIndex("CD_USER")),
							        r.getString(r.getColumnIndex("DATE_UPDATE"))));
								
									
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }				    
				    

				    /**
				     * Reads all PPS_POPULASI rows with a CD_USER, passing GROUP_TYPE and POP_TYPE,
				     * which updateRecordPopposhPopulation later uses in its key.
				     */
				    public Vector<ModelPopposhPop> getRecordPopposhPopulation()
				    {
				        Vector<ModelPopposhPop> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhPopulation");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_POPULASI WHERE CD_USER IS NOT NULL", null);

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelPopposhPop(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("GROUP_TYPE")),
											r.getString(r.getColumnIndex("POP_TYPE")),
											r.getString(r.getColumnIndex("POPULASI")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
								
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    
				    /**
				     * Customer-filtered form of getRecordPopposhPopulation.
				     */
				    public Vector<ModelPopposhPop> getRecordPopposhPopulation(String cdcustomer)
				    {
				        Vector<ModelPopposhPop> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhPopulation");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_POPULASI WHERE  CD_CUSTOMER=? AND CD_USER IS NOT NULL", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{									
									vector.addElement(new ModelPopposhPop(r.getString(r.getColumnIndex("TAHUN")),
							        r.getString(r.getColumnIndex("BULAN")),
							        r.getString(r.getColumnIndex("CD_CUSTOMER")),
							        r.getString(r.getColumnIndex("GROUP_TYPE")),
							        r.getString(r.getColumnIndex("POP_TYPE")),
							        r.getString(r.getColumnIndex("POPULASI")),
							        r.getString(r.getColumnIndex("CD_USER")),
							        r.getString(r.getColumnIndex("DATE_UPDATE"))));
								
									
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }				    
				    
				    /**
				     * Reads all PPS_SHARE rows with a CD_USER, including PRD_LINE and
				     * CD_COMPETITOR, the extra key columns of updateRecordPopposhShare.
				     */
				    public Vector<ModelPopposhShare> getRecordPopposhShare()
				    {
				        Vector<ModelPopposhShare> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhShare");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_SHARE WHERE CD_USER IS NOT NULL ", null);

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
									vector.addElement(new ModelPopposhShare(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("PRD_LINE")),
											r.getString(r.getColumnIndex("CD_COMPETITOR")),
											r.getString(r.getColumnIndex("SHARE")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
			
								
								
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    
				    /**
				     * Customer-filtered form of getRecordPopposhShare.
				     */
				    public Vector<ModelPopposhShare> getRecordPopposhShare(String cdcustomer)
				    {
				        Vector<ModelPopposhShare> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhShare");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_SHARE WHERE  CD_CUSTOMER=? AND CD_USER IS NOT NULL ", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{																		
									vector.addElement(new ModelPopposhShare(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("PRD_LINE")),
											r.getString(r.getColumnIndex("CD_COMPETITOR")),
											r.getString(r.getColumnIndex("SHARE")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
								
									
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }				    
				    
				    
				    /**
				     * Reads all PPS_SHARE_PRD rows with a CD_USER. Product, price and promotion
				     * columns are passed as well, and PRODUK becomes part of the update key.
				     */
				    public Vector<ModelPopposhShareProduk> getRecordPopposhSharePrd()
				    {
				        Vector<ModelPopposhShareProduk> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhSharePrd");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_SHARE_PRD WHERE CD_USER IS NOT NULL ", null);

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{		
									vector.addElement(new ModelPopposhShareProduk(r.getString(r.getColumnIndex("TAHUN")),
											r.getString(r.getColumnIndex("BULAN")),
											r.getString(r.getColumnIndex("CD_CUSTOMER")),
											r.getString(r.getColumnIndex("PRD_LINE")),
											r.getString(r.getColumnIndex("CD_COMPETITOR")),
											r.getString(r.getColumnIndex("PRODUK")),
											r.getString(r.getColumnIndex("HARGA")),
											r.getString(r.getColumnIndex("PROMOSI")),
											r.getString(r.getColumnIndex("CD_USER")),
											r.getString(r.getColumnIndex("DATE_UPDATE"))));
									
							    }
								while (r.moveToNext());
						    }
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    /**
				     * Customer-filtered form of getRecordPopposhSharePrd.
				     */
				    public Vector<ModelPopposhShareProduk> getRecordPopposhSharePrd(String cdcustomer)
				    {
				        Vector<ModelPopposhShareProduk> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordPopposhSharePrd");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM PPS_SHARE_PRD WHERE  CD_CUSTOMER=? AND CD_USER IS NOT NULL ", new String[]{String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{									
									vector.addElement(new ModelPopposhShareProduk(r.getString(r.getColumnIndex("TAHUN")),
									r.getString(r.getColumnIndex("BULAN")),
									r.getString(r.getColumnIndex("CD_CUSTOMER")),
									r.getString(r.getColumnIndex("PRD_LINE")),
									r.getString(r.getColumnIndex("CD_COMPETITOR")),
									r.getString(r.getColumnIndex("PRODUK")),
									r.getString(r.getColumnIndex("HARGA")),
									r.getString(r.getColumnIndex("PROMOSI")),
									r.getString(r.getColumnIndex("CD_USER")),
									r.getString(r.getColumnIndex("DATE_UPDATE"))));
									
									
							    }
								while (r.moveToNext());
							}
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }				    
				    
				    // update
				    public boolean updateRecordPopposhHeader(ModelPopposhHeader model)
				    {
				        // Flags PPS_HEADER by year, month and customer, so every header row for
				        // that customer and period is flagged together.
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_HEADER", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=?", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }	
				    
				    // update
				    public boolean updateRecordPopposhCost(ModelPopposhCost model)
				    {
				        // Flags PPS_COST by period, customer, product category and population
				        // type.
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_COST", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=? AND CD_PRD_CATG=? AND POP_TYPE=?  ", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer(),model.getPrdcategory(),model.getPoptype()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }			    
				    
				    /**
				     * Flags PPS_POTENTION by period, customer and product category.
				     */
				    public boolean updateRecordPopposhPotention(ModelPopposhPotention model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_POTENTION", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=? AND CD_PRD_CATG=?", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer(),model.getPrdcategory()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }			    
				    
				    
				    /**
				     * Flags PPS_FEED by period, customer, feed type and population type.
				     */
				    public boolean updateRecordPopposhFeed(ModelPopposhFeed model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_FEED", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=? AND FEED_TYPE=? AND POPULATION_TYPE=?", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer(),model.getFeedtype(),model.getPoptype()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }			    
				    
				    /**
				     * Flags PPS_POPULASI by period, customer, the group value from getPopgroup()
				     * and population type.
				     */
				    public boolean updateRecordPopposhPopulation(ModelPopposhPop model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_POPULASI", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=? AND GROUP_TYPE=? AND POP_TYPE=?", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer(),model.getPopgroup(),model.getPoptype()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }			    
				    
				    /**
				     * Flags PPS_SHARE by period, customer, PRD_LINE (taken from getPrdcategory())
				     * and competitor.
				     */
				    public boolean updateRecordPopposhShare(ModelPopposhShare model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_SHARE", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=? AND PRD_LINE=? AND CD_COMPETITOR=?", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer(),model.getPrdcategory(),model.getCdcompetitor()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }			    
				    
				    /**
				     * Flags PPS_SHARE_PRD with six key values, adding PRODUK to the share key.
				     */
				    public boolean updateRecordPopposhShareProduk(ModelPopposhShareProduk model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("PPS_SHARE_PRD", column, "TAHUN=? AND BULAN=? AND CD_CUSTOMER=? AND PRD_LINE=? AND CD_COMPETITOR=? AND PRODUK=?", new String[] {model.getPyear(),model.getPmonth(),model.getCdcustomer(),model.getPrdcategory(),model.getCdcompetitor(),model.getProduct()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }
				    
				    
				    //============IKPP================
				    // Replaces Indonesian month abbreviations with English ones
				    private String convertmonth(String s){				    	
				        // Each replace affects every occurrence anywhere in the text, so Agt
				        // inside a date string becomes Aug. Months not listed pass through
				        // unchanged. A null argument would throw, which is why getRecordIkpp
				        // checks for null before calling.
				        String tg = s;				    	
				        tg = tg.replace("Peb", "Feb");
				        tg = tg.replace("Mei", "May");
				        tg = tg.replace("Agt", "Aug");
				        tg = tg.replace("Okt", "Oct");
				        tg = tg.replace("Nop", "Nov");
				        tg = tg.replace("Des", "Dec");
				         
				        return tg;
				    }
				    
				    
				    /**
				     * Builds one ModelIkppPost per unposted SURVEY_IKPP2 row. The relationship,
				     * company and product score groups are copied as text, along with customer
				     * sign data and survey follow-up fields. Four date fields then get their month
				     * names rewritten by convertmonth. Returns an empty vector when nothing
				     * matches.
				     */
				    public Vector<ModelIkppPost> getRecordIkpp()
				    {
				        Vector<ModelIkppPost> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getRecordIKPP");
				            // Under SQL's NULL rules, HAS_POST != 'Y' is not true when HAS_POST is
				            // NULL, so rows with a NULL flag are not selected.
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM SURVEY_IKPP2 WHERE HAS_POST != 'Y'", null);
				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
						        	 ModelIkppPost mdl = new ModelIkppPost();
						        	 
						        	 mdl.setCdcustomer(r.getString(r.getColumnIndex("CDCUSTOMER")));
						        	 mdl.setPyear(r.getString(r.getColumnIndex("PYEAR")));
						        	 mdl.setSemester(r.getString(r.getColumnIndex("SEMESTER")));        
						        	 mdl.setSurveyor(r.getString(r.getColumnIndex("SURVEYOR")));
						        	 mdl.setPhone(r.getString(r.getColumnIndex("PHONE")));
						        	 mdl.setEmail(r.getString(r.getColumnIndex("EMAIL")));
						        	 mdl.setCdSalesChannel(r.getString(r.getColumnIndex("CD_SALES_CHANNEL")));
						        	 mdl.setResponden(r.getString(r.getColumnIndex("RESPONDEN")));
						        	 mdl.setJabatan(r.getString(r.getColumnIndex("JABATAN")));
						        	 mdl.setJabatan2(r.getString(r.getColumnIndex("JABATAN2")));
						        	 mdl.setVisit_date(r.getString(r.getColumnIndex("VISIT_DATE")));
						        	 mdl.setCd_branch(r.getString(r.getColumnIndex("CD_BRANCH")));
						        	 mdl.setCd_salesman(r.getString(r.getColumnIndex("CD_SALESMAN")));
						        	 mdl.setVisit_count(r.getString(r.getColumnIndex("VISIT_COUNT")));
						        	 mdl.setA_relationship_poin(r.getString(r.getColumnIndex("A_RELATIONSHIP_POIN")));
						        	 mdl.setA_comunication_poin(r.getString(r.getColumnIndex("A_COMUNICATION_POIN")));
						        	 mdl.setA_responsibility_poin(r.getString(r.getColumnIndex("A_RESPONSIBILITY_POIN")));
						        	 mdl.setA_prdknowledge_poin(r.getString(r.getColumnIndex("A_PRDKNOWLEDGE_POIN")));
						        	 mdl.setA_service_poin(r.getString(r.getColumnIndex("A_SERVICE_POIN")));
						        	 mdl.setA_technical_poin(r.getString(r.getColumnIndex("A_TECHNICAL_POIN")));
						        	 mdl.setA_advise(r.getString(r.getColumnIndex("A_ADVISE")));
						        	 
						        	 mdl.setB_company_poin(r.getString(r.getColumnIndex("B_COMPANY_POIN")));
						        	 mdl.setB_competitior_poin(r.getString(r.getColumnIndex("B_COMPETITIOR_POIN")));
						        	 mdl.setB_competitor_name(r.getString(r.getColumnIndex("B_COMPETITOR_NAME")));
						        	 mdl.setB_competitor_reason(r.getString(r.getColumnIndex("B_COMPETITOR_REASON")));
						        	 mdl.setB_advise(r.getString(r.getColumnIndex("B_ADVISE")));
						        	 
						        	 mdl.setC_prdquality_poin(r.getString(r.getColumnIndex("C_PRDQUALITY_POIN")));
						        	 mdl.setC_prdquality_name(r.getString(r.getColumnIndex("C_PRDQUALITY_NAME")));
						        	 mdl.setC_prdquality_reason(r.getString(r.getColumnIndex("C_PRDQUALITY_REASON")));
						        	 mdl.setC_prdvariation_poin(r.getString(r.getColumnIndex("C_PRDVARIATION_POIN")));
						        	 mdl.setC_prdvariation_advise(r.getString(r.getColumnIndex("C_PRDVARIATION_ADVISE")));
						        	 mdl.setC_prdstock_poin(r.getString(r.getColumnIndex("C_PRDSTOCK_POIN")));
						        	 mdl.setC_prdstock_name(r.getString(r.getColumnIndex("C_PRDSTOCK_NAME")));
						        	 mdl.setC_prdpromotion_poin(r.getString(r.getColumnIndex("C_PRDPROMOTION_POIN")));
						        	 mdl.setC_prdpromotion_advise(r.getString(r.getColumnIndex("C_PRDPROMOTION_ADVISE")));
						        	 mdl.setC_adm_poin(r.getString(r.getColumnIndex("C_ADM_POIN")));
						        	 mdl.setC_adm_advise(r.getString(r.getColumnIndex("C_ADM_ADVISE")));
						        	 mdl.setCst_sign_name(r.getString(r.getColumnIndex("CST_SIGN_NAME")));
						        	 mdl.setCst_sign_url(r.getString(r.getColumnIndex("CST_SIGN_URL")));						        	 	 
						        	 mdl.setCst_sign_date(r.getString(r.getColumnIndex("CST_SIGN_DATE")));						        	 	
						        	 mdl.setSvy_solution(r.getString(r.getColumnIndex("SVY_SOLUTION")));
						        	 mdl.setSvy_sls_pic(r.getString(r.getColumnIndex("SVY_SLS_PIC")));
						        	 mdl.setSvy_deadlne(r.getString(r.getColumnIndex("SVY_DEADLNE")));
						        	 mdl.setDate_update(r.getString(r.getColumnIndex("DATE_UPDATE")));
						        	 mdl.setDate_upload(r.getString(r.getColumnIndex("DATE_UPLOAD")));
						        	 mdl.setSource(r.getString(r.getColumnIndex("SOURCE")));	
						        	 
						        	 // Each date field is converted only when present, so null
						        	 // dates stay null instead of reaching convertmonth.
						        	 if (mdl.getVisit_date()!=null)
						        		 mdl.setVisit_date(convertmonth(mdl.getVisit_date()));
						        	 if (mdl.getCst_sign_date()!=null)
						        		 mdl.setCst_sign_date(convertmonth(mdl.getCst_sign_date()));
						        	 if (mdl.getDate_update()!=null)
						        		 mdl.setDate_update(convertmonth(mdl.getDate_update()));
						        	 if (mdl.getDate_upload()!=null)
						        		 mdl.setDate_upload(convertmonth(mdl.getDate_upload()));
						        	 
						        	 vector.addElement(mdl);
				            } while (r.moveToNext()); }
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    //===========IKPP==========
				    public boolean updateRecordIkpp(ModelIkppPost model)
				    {
				        // Flags SURVEY_IKPP2 by customer, year, semester, sales channel and
				        // salesman, the same five values getUrlImgSignIkpp uses.
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("HAS_POST", "Y");
				   
				            dbHelper.updateRecords("SURVEY_IKPP2", column, "CDCUSTOMER=? AND PYEAR=? AND SEMESTER=? AND CD_SALES_CHANNEL=? AND CD_SALESMAN=?", new String[] {model.getCdcustomer(),model.getPyear(),model.getSemester(),model.getCdSalesChannel(),model.getCd_salesman()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    }  
				    
				    
				    
				  //============AR TANDA TERIMA================
				    
				    public Vector<ModelTandaTerimaUpdate> getRecordTandaTerima()
				    {
				        // Reads receipt rows with FLAG = '1' and maps them to update models. The
				        // signature file name comes from SIGN_NAME and the receiver's job from
				        // RECV_JOB. Returns an empty vector when there are none.
				        Vector<ModelTandaTerimaUpdate> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "GetRecord Tanda Terima");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM TANDA_TERIMA where FLAG='1' ", null);

				            int size = r.getCount();						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
						        	 ModelTandaTerimaUpdate mdl = new ModelTandaTerimaUpdate();
						        	 	mdl.setTransnumber(r.getString(r.getColumnIndex("TRANS_NUMBER")));
						        	 	mdl.setLinenumber(r.getString(r.getColumnIndex("LINE_NUMBER")));
						        	 	// The flag is set to the constant "1" because the query
						        	 	// only returns rows whose FLAG is '1'.
						        	 	mdl.setFlag("1");
						        	 	mdl.setReceiptdate(r.getString(r.getColumnIndex("RECEIPT_DATE")));
						        	 	mdl.setReceipttime(r.getString(r.getColumnIndex("RECEIPT_TIME")));						        	 
						        	 	mdl.setReceiptby(r.getString(r.getColumnIndex("RECEIPT_BY")));
						        	 	mdl.setSignfile(r.getString(r.getColumnIndex("SIGN_NAME")));
						        	 	mdl.setJob(r.getString(r.getColumnIndex("RECV_JOB")));
						        	 	mdl.setPhonenumber(r.getString(r.getColumnIndex("PHONE_NUMBER")));
						        	 	mdl.setRecvnumber(r.getString(r.getColumnIndex("RECV_NUMBER")));						        	 
						        	 		
						        	 	vector.addElement(mdl);
									}
									while (r.moveToNext());
								}
								
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    
				    /**
				     * Same as the parameterless read, but limited to one RECV_NUMBER.
				     */
				    public Vector<ModelTandaTerimaUpdate> getRecordTandaTerima(String idNumber)
				    {
				        Vector<ModelTandaTerimaUpdate> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "GetRecord Tanda Terima");
				            r = dbHelper.selectRecordsRawQuery("SELECT * FROM TANDA_TERIMA where FLAG='1' AND RECV_NUMBER = ?", new String[]{String.valueOf(idNumber)});

				            int size = r.getCount();						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
						        	 ModelTandaTerimaUpdate mdl = new ModelTandaTerimaUpdate();
						        	 	mdl.setTransnumber(r.getString(r.getColumnIndex("TRANS_NUMBER")));
						        	 	mdl.setLinenumber(r.getString(r.getColumnIndex("LINE_NUMBER")));
						        	 	mdl.setFlag("1");
						        	 	mdl.setReceiptdate(r.getString(r.getColumnIndex("RECEIPT_DATE")));
						        	 	mdl.setReceipttime(r.getString(r.getColumnIndex("RECEIPT_TIME")));						        	 
						        	 	mdl.setReceiptby(r.getString(r.getColumnIndex("RECEIPT_BY")));
						        	 	mdl.setSignfile(r.getString(r.getColumnIndex("SIGN_NAME")));
						        	 	mdl.setJob(r.getString(r.getColumnIndex("RECV_JOB")));
						        	 	mdl.setPhonenumber(r.getString(r.getColumnIndex("PHONE_NUMBER")));
						        	 	mdl.setRecvnumber(r.getString(r.getColumnIndex("RECV_NUMBER")));						        	 
						        	 		
						        	 	vector.addElement(mdl);
									}
									while (r.moveToNext());
								}
								
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    /**
				     * Sets POSTED = Y on the receipt line identified by transaction and line
				     * number. It does not change FLAG, which is the column the reads filter on.
				     */
				    public boolean updatePostedTandaTerima(ModelTandaTerimaUpdate model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("POSTED", "Y");
				   
				            dbHelper.updateRecords("TANDA_TERIMA", column, "TRANS_NUMBER=? AND LINE_NUMBER=?", new String[] {model.getTransnumber(),model.getLinenumber()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    } 
				    
				    // KPB 
				    
				    public ModelImgSign getUrlSignKpb(final String reqno)
				    {
				        // Returns the KPB request's signature, reading SIGN_URL as the path and
				        // SIGN_FILE as the name.
				        return queryImgSign("SELECT SIGN_URL, SIGN_FILE FROM KPB_REQUEST WHERE REQ_NUMBER = ?",
				                new String[]{String.valueOf(reqno)}, "SIGN_URL", "SIGN_FILE");
				    }

				    /**
				     * Returns the KPB request's image, reading IMG_URL and IMG_FILE from the same
				     * row.
				     */
				    public ModelImgSign getUrlImageKpb(final String reqno)
				    {
				        return queryImgSign("SELECT IMG_URL, IMG_FILE FROM KPB_REQUEST WHERE REQ_NUMBER = ?",
				                new String[]{String.valueOf(reqno)}, "IMG_URL", "IMG_FILE");
				    }
				    
				    /**
				     * Sets POSTED on the KPB request. The signature and image flags are set
				     * separately by the next two methods.
				     */
				    public boolean updatePostedKpb(ModelKpb model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("POSTED", "Y");
				   
				            dbHelper.updateRecords("KPB_REQUEST", column, "REQ_NUMBER=?", new String[] {model.getReqnumber()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    } 
				    
				    /**
				     * Sets SIGN_POSTED on the KPB request after its signature upload.
				     */
				    public boolean updatePostedKpbSign(ModelKpb model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("SIGN_POSTED", "Y");
				   
				            dbHelper.updateRecords("KPB_REQUEST", column, "REQ_NUMBER=?", new String[] {model.getReqnumber()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    } 
				    
				    /**
				     * Sets IMG_POSTED on the KPB request after its image upload.
				     */
				    public boolean updatePostedKpbImage(ModelKpb model)
				    {
				        boolean issucceed = false;

				        try
				        {
				            dbHelper.openDb();
				            
				            ContentValues column = new ContentValues();
				            column.put("IMG_POSTED", "Y");
				   
				            dbHelper.updateRecords("KPB_REQUEST", column, "REQ_NUMBER=? ", new String[] {model.getReqnumber()});
				            issucceed = true;

				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        dbHelper.close();

				        return issucceed;
				    } 	
				    
				    
				    
				    
				    /**
				     * Reads the BLOCKED_CUST rows for one market and customer. Note the argument
				     * order: market binds to the first placeholder and customer to the second.
				     * BLOCKED and the OPEN* columns are copied into the model. Returns an empty
				     * vector when none match.
				     */
				    public Vector<ModelPostUnblockCustDlv> getRecordUnblockCustDev(String cdcustomer, String cdmarket)
				    {
				        Vector<ModelPostUnblockCustDlv> vector = new Vector<>();

				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getrecordunbliock");
				            r = dbHelper.selectRecordsRawQuery("SELECT CDCUSTOMER, CDMARKET, BRANCH,BLOCKED,BLOCKDATE,REMARK, OPENDATE, OPENTIME, OPENBY, OPENREASON, PAYPLAN " +
				            		"FROM BLOCKED_CUST WHERE CDMARKET=? AND CDCUSTOMER=?", new String[]{String.valueOf(cdmarket), String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
						        	 ModelPostUnblockCustDlv mdl = new ModelPostUnblockCustDlv();
						        	 	mdl.setCdcustomer(r.getString(r.getColumnIndex("CDCUSTOMER")));
						        	 	mdl.setCdmarket(r.getString(r.getColumnIndex("CDMARKET")));
						        	 	mdl.setBlock(r.getString(r.getColumnIndex("BLOCKED")));
						        	 	mdl.setUserupdate(r.getString(r.getColumnIndex("OPENBY")));
						        	 	mdl.setDateupdate(r.getString(r.getColumnIndex("OPENDATE")));
						        	 	mdl.setInvoiceno(r.getString(r.getColumnIndex("OPENTIME")));
						        	 		
						        	 	vector.addElement(mdl);
									}
									while (r.moveToNext());
								}
								
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }
				    
				    
				    /**
				     * Builds transaction records for the same BLOCKED_CUST rows as
				     * getRecordUnblockCustDev. Each record gets process type "0", the OPEN date,
				     * time, user and reason, the payment plan, and a user type derived from the
				     * salesman.
				     */
				    public Vector<ModelPostUnblockCustDlvTrn> getRecordUnblockCustDevTrn(String cdcustomer, String cdmarket)
				    {
				        Vector<ModelPostUnblockCustDlvTrn> vector = new Vector<>();

				        // The salesman lookup runs before this method opens the helper, so it is
				        // finished before the blocked-customer query starts.
				        DaoSalesman ds = new DaoSalesman(ctx);
				        String slstype = ds.getSalesmanTypeName(Utility.getActiveUserId());
				        
				        try
				        {
				            dbHelper.openDb();  
				            android.util.Log.v("__306", "getrecordunbliock");
				            r = dbHelper.selectRecordsRawQuery("SELECT CDCUSTOMER,CDMARKET, BRANCH,BLOCKED,BLOCKDATE,REMARK, OPENDATE, OPENTIME, OPENBY, OPENREASON, PAYPLAN" +
				            		" FROM BLOCKED_CUST WHERE CDMARKET=? AND CDCUSTOMER=?", new String[]{String.valueOf(cdmarket), String.valueOf(cdcustomer)});

				            int size = r.getCount();
						    
							if (size != 0)
							{
								r.moveToFirst();
								do
								{
									ModelPostUnblockCustDlvTrn mdl = new ModelPostUnblockCustDlvTrn();
									mdl.setCdcustomer(r.getString(r.getColumnIndex("CDCUSTOMER")));
									mdl.setCdmarket(r.getString(r.getColumnIndex("CDMARKET")));
									mdl.setProcessdate(r.getString(r.getColumnIndex("OPENDATE")));
									mdl.setProcesstime(r.getString(r.getColumnIndex("OPENTIME")));
									mdl.setProcesstype("0");
									mdl.setProcessuser(r.getString(r.getColumnIndex("OPENBY")));
									// Appends a fixed suffix to the salesman type, so a type T
									// becomes T@Mobile; a null type becomes null@Mobile.
									mdl.setUsertype(slstype+"@Mobile");
									mdl.setProcessreason(r.getString(r.getColumnIndex("OPENREASON")));
									mdl.setPayplan(r.getString(r.getColumnIndex("PAYPLAN")));

									vector.addElement(mdl);
									}
									while (r.moveToNext());
								}
								
				        }
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }

				        if (r != null)
				            r.close();

				        dbHelper.close();
				        return vector;
				    }

}
