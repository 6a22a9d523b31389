/*
 * Reads and writes survey rows of the SURVEY_IKPP2 table through DbHelper, mapping each column to
 * a ModelIkpp field by column name. Every public method opens the database, runs its query, then
 * closes its cursor and the helper before returning, so callers do no opening or closing of their
 * own. The read methods pass the four date columns through convertmonth so stored month
 * abbreviations come back in English form, while insertSurveyIkpp writes model values exactly as
 * given. Failures are printed and swallowed, so callers get an empty list, a zero count, an
 * unfilled model or false instead of an exception.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelIkpp;

import java.util.Vector;

public class DaoIkpp {
	
	/**
	 * Concatenated into the raw SQL of the read methods and passed by name to selectRecords,
	 * updateRecords and insertRecords, so changing it moves every query at once.
	 */
	private static final String sTable="SURVEY_IKPP2";
	
	/**
	 * Obtained once in the constructor; each method opens it at its start and closes it at its
	 * end.
	 */
	private DbHelper dbHelper;
	/**
	 * Cursor of the most recent read; getSurveyIkpps, getCountWithSamePersonil and getSurveyIkpp
	 * each assign it and close it before returning.
	 */
	private Cursor result;
	
	/**
	 * The Context is used only to obtain the helper; no query runs until a method is called.
	 */
	public DaoIkpp(Context context){
		dbHelper=DbHelper.getDBAdapterInstance(context);		
	}
	
	/**
	 * Rewrites every literal occurrence of Peb, Mei, Agt, Okt, Nop and Des to Feb, May, Aug, Oct,
	 * Nov and Dec, anywhere in the string; for example "07 Des" becomes "07 Dec" and "03 Okt"
	 * becomes "03 Oct". None of the replacement texts contains a later pattern, so the chain's
	 * order does not change the result.
	 */
	private String convertmonth(String date){
		return date.replace("Peb","Feb")
				.replace("Mei","May")
				.replace("Agt","Aug")
				.replace("Okt","Oct")
				.replace("Nop","Nov")
				.replace("Des","Dec");
	}
	
	/**
	 * Returns every row of the table, one ModelIkpp per row, with the four date fields converted
	 * by convertmonth; an empty table gives an empty Vector, not null.
	 */
	public Vector<ModelIkpp> getSurveyIkpps(){
		Vector<ModelIkpp> VecOrder=new Vector<ModelIkpp>();
		try {
			// Opening must come before the query; the matching close sits after the catch so it
			// runs on both paths.
			dbHelper.openDb();			
			result=dbHelper.selectRecordsRawQuery("SELECT * FROM "+sTable, null);
			
			int count= result.getCount();	
			// The count check guards the do-while: on an empty cursor moveToFirst leaves no
			// current row, and the body would read before moveToNext is ever checked.
			if(count!=0){
				result.moveToFirst();
				do{
					ModelIkpp mdl=new ModelIkpp();
					mdl.setCdcustomer(result.getString(result.getColumnIndex("CDCUSTOMER")));
					mdl.setPyear(result.getString(result.getColumnIndex("PYEAR")));
					mdl.setSemester(result.getString(result.getColumnIndex("SEMESTER")));
					mdl.setSurveyor(result.getString(result.getColumnIndex("SURVEYOR")));
					mdl.setPhone(result.getString(result.getColumnIndex("PHONE")));
					mdl.setEmail(result.getString(result.getColumnIndex("EMAIL")));
					mdl.setResponden(result.getString(result.getColumnIndex("RESPONDEN")));
					mdl.setCdSalesChannel(result.getString(result.getColumnIndex("CD_SALES_CHANNEL")));
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));
					mdl.setJabatan(result.getString(result.getColumnIndex("JABATAN")));
					mdl.setJabatan2(result.getString(result.getColumnIndex("JABATAN2")));
					mdl.setVisit_date(result.getString(result.getColumnIndex("VISIT_DATE")));
					mdl.setCd_branch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCd_salesman(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setVisit_count(result.getString(result.getColumnIndex("VISIT_COUNT")));
					mdl.setA_relationship_poin(result.getString(result.getColumnIndex("A_RELATIONSHIP_POIN")));
					mdl.setA_comunication_poin(result.getString(result.getColumnIndex("A_COMUNICATION_POIN")));
					mdl.setA_responsibility_poin(result.getString(result.getColumnIndex("A_RESPONSIBILITY_POIN")));
					mdl.setA_prdknowledge_poin(result.getString(result.getColumnIndex("A_PRDKNOWLEDGE_POIN")));
					mdl.setA_service_poin(result.getString(result.getColumnIndex("A_SERVICE_POIN")));
					mdl.setA_technical_poin(result.getString(result.getColumnIndex("A_TECHNICAL_POIN")));
					mdl.setA_advise(result.getString(result.getColumnIndex("A_ADVISE")));
					mdl.setB_company_poin(result.getString(result.getColumnIndex("B_COMPANY_POIN")));
					mdl.setB_competitior_poin(result.getString(result.getColumnIndex("B_COMPETITIOR_POIN")));
					mdl.setB_competitor_name(result.getString(result.getColumnIndex("B_COMPETITOR_NAME")));
					mdl.setB_competitor_reason(result.getString(result.getColumnIndex("B_COMPETITOR_REASON")));
					mdl.setB_advise(result.getString(result.getColumnIndex("B_ADVISE")));
					mdl.setC_prdquality_poin(result.getString(result.getColumnIndex("C_PRDQUALITY_POIN")));
					mdl.setC_prdquality_name(result.getString(result.getColumnIndex("C_PRDQUALITY_NAME")));
					mdl.setC_prdquality_reason(result.getString(result.getColumnIndex("C_PRDQUALITY_REASON")));
					mdl.setC_prdvariation_poin(result.getString(result.getColumnIndex("C_PRDVARIATION_POIN")));
					mdl.setC_prdvariation_advise(result.getString(result.getColumnIndex("C_PRDVARIATION_ADVISE")));
					mdl.setC_prdstock_poin(result.getString(result.getColumnIndex("C_PRDSTOCK_POIN")));
					mdl.setC_prdstock_name(result.getString(result.getColumnIndex("C_PRDSTOCK_NAME")));
					mdl.setC_prdpromotion_poin(result.getString(result.getColumnIndex("C_PRDPROMOTION_POIN")));
					mdl.setC_prdpromotion_advise(result.getString(result.getColumnIndex("C_PRDPROMOTION_ADVISE")));
					mdl.setC_adm_poin(result.getString(result.getColumnIndex("C_ADM_POIN")));
					mdl.setC_adm_advise(result.getString(result.getColumnIndex("C_ADM_ADVISE")));
					mdl.setCst_sign_name(result.getString(result.getColumnIndex("CST_SIGN_NAME")));
					mdl.setCst_sign_url(result.getString(result.getColumnIndex("CST_SIGN_URL")));
					mdl.setCst_sign_date(result.getString(result.getColumnIndex("CST_SIGN_DATE")));
					mdl.setSvy_solution(result.getString(result.getColumnIndex("SVY_SOLUTION")));
					mdl.setSvy_sls_pic(result.getString(result.getColumnIndex("SVY_SLS_PIC")));
					mdl.setSvy_deadlne(result.getString(result.getColumnIndex("SVY_DEADLNE")));
					mdl.setDate_update(result.getString(result.getColumnIndex("DATE_UPDATE")));
					mdl.setDate_upload(result.getString(result.getColumnIndex("DATE_UPLOAD")));
					mdl.setSource(result.getString(result.getColumnIndex("SOURCE")));
					
					mdl.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
					mdl.setHaspostsign(result.getString(result.getColumnIndex("HAS_POST_SIGN")));
					mdl.setSignpath(result.getString(result.getColumnIndex("SIGN_PATH")));
					mdl.setSignfile(result.getString(result.getColumnIndex("SIGN_IMG_NAME")));
					
					// getString yields null for an SQL NULL and String.replace on null would
					// throw, ending the loop early; the check keeps such rows with their dates
					// left null.
					if(mdl.getVisit_date()!=null){
						mdl.setVisit_date(convertmonth(mdl.getVisit_date()));
					}
					if(mdl.getCst_sign_date()!=null){
						mdl.setCst_sign_date(convertmonth(mdl.getCst_sign_date()));
					}
					if(mdl.getDate_update()!=null){
						mdl.setDate_update(convertmonth(mdl.getDate_update()));
					}
					if(mdl.getDate_upload()!=null){
						mdl.setDate_upload(convertmonth(mdl.getDate_upload()));
					}
					// Rows are added in the order the cursor returns them; the query has no ORDER
					// BY.
					VecOrder.addElement(mdl);
				}while(result.moveToNext());
			}
			
		} catch (Exception e) {
			// A failure partway through the rows is only printed, and the rows built before it are
			// still returned.
			e.printStackTrace();
		}
		// Runs after the catch, so the cursor and database are released whether or not the loop
		// failed.
		if(result!=null){
			result.close();
		}
		
		dbHelper.close();
		
		return VecOrder;
	}
	
	/**
	 * Upserts each model: a row with the same customer, year, semester, sales channel and salesman
	 * is updated with every column, otherwise a new row is inserted. Returns true only when the
	 * whole Vector was processed; an empty Vector writes nothing and returns true.
	 */
	public boolean insertSurveyIkpp(Vector<ModelIkpp> arModelIkpp){
		boolean isSucces=false;
		
		Cursor cursor=null;
		try {			
						
			// One open covers the whole loop; the helper is closed only once, after the catch.
			dbHelper.openDb();
			for(ModelIkpp mdl:arModelIkpp){
				// A fresh ContentValues per model keeps values of one model from carrying into the
				// next write.
				ContentValues newValues=new ContentValues();
				newValues.put("CDCUSTOMER", mdl.getCdcustomer());
				newValues.put("PYEAR", mdl.getPyear());
				newValues.put("SEMESTER", mdl.getSemester());
				newValues.put("SURVEYOR", mdl.getSurveyor());
				newValues.put("PHONE", mdl.getPhone());
				newValues.put("EMAIL", mdl.getEmail());
				newValues.put("RESPONDEN", mdl.getResponden());
				newValues.put("JABATAN", mdl.getJabatan());
				newValues.put("JABATAN2", mdl.getJabatan2());
				// Dates are stored as the model holds them; only the read methods rewrite month
				// names.
				newValues.put("VISIT_DATE", mdl.getVisit_date());
				newValues.put("CD_BRANCH", mdl.getCd_branch());
				newValues.put("CD_SALESMAN", mdl.getCd_salesman());
				newValues.put("SALESMAN_NAME", mdl.getSalesmanName());
				newValues.put("CD_SALES_CHANNEL", mdl.getCdSalesChannel());
				newValues.put("SALES_CHANNEL_NAME", mdl.getSalesChannelName());
				newValues.put("VISIT_COUNT", mdl.getVisit_count());
				newValues.put("A_RELATIONSHIP_POIN", mdl.getA_relationship_poin());
				newValues.put("A_COMUNICATION_POIN", mdl.getA_comunication_poin());
				newValues.put("A_RESPONSIBILITY_POIN", mdl.getA_responsibility_poin());
				newValues.put("A_PRDKNOWLEDGE_POIN", mdl.getA_prdknowledge_poin());
				newValues.put("A_SERVICE_POIN", mdl.getA_service_poin());
				newValues.put("A_TECHNICAL_POIN", mdl.getA_technical_poin());
				newValues.put("A_ADVISE", mdl.getA_advise());
				newValues.put("B_COMPANY_POIN", mdl.getB_company_poin());
				newValues.put("B_COMPETITIOR_POIN", mdl.getB_competitior_poin());
				newValues.put("B_COMPETITOR_NAME", mdl.getB_competitor_name());
				newValues.put("B_COMPETITOR_REASON", mdl.getB_competitor_reason());
				newValues.put("B_ADVISE", mdl.getB_advise());
				newValues.put("C_PRDQUALITY_POIN", mdl.getC_prdquality_poin());
				newValues.put("C_PRDQUALITY_NAME", mdl.getC_prdquality_name());
				newValues.put("C_PRDQUALITY_REASON", mdl.getC_prdquality_reason());
				newValues.put("C_PRDVARIATION_POIN", mdl.getC_prdvariation_poin());
				newValues.put("C_PRDVARIATION_ADVISE", mdl.getC_prdvariation_advise());
				newValues.put("C_PRDSTOCK_POIN", mdl.getC_prdstock_poin());
				newValues.put("C_PRDSTOCK_NAME", mdl.getC_prdstock_name());
				newValues.put("C_PRDPROMOTION_POIN", mdl.getC_prdpromotion_poin());
				newValues.put("C_PRDPROMOTION_ADVISE", mdl.getC_prdpromotion_advise());
				newValues.put("C_ADM_POIN", mdl.getC_adm_poin());
				newValues.put("C_ADM_ADVISE", mdl.getC_adm_advise());
				newValues.put("CST_SIGN_NAME", mdl.getCst_sign_name());
				newValues.put("CST_SIGN_URL", mdl.getCst_sign_url());
				newValues.put("CST_SIGN_DATE", mdl.getCst_sign_date());
				newValues.put("SVY_SOLUTION", mdl.getSvy_solution());
				newValues.put("SVY_SLS_PIC", mdl.getSvy_sls_pic());
				newValues.put("SVY_DEADLNE", mdl.getSvy_deadlne());
				newValues.put("DATE_UPDATE", mdl.getDate_update());
				newValues.put("DATE_UPLOAD", mdl.getDate_upload());
				newValues.put("SOURCE", mdl.getSource());
				
				newValues.put("HAS_POST", mdl.getHaspost());
				newValues.put("HAS_POST_SIGN", mdl.getHaspostsign());
				newValues.put("SIGN_PATH", mdl.getSignpath());
				newValues.put("SIGN_IMG_NAME", mdl.getSignfile());
				
				// Closing the previous iteration's lookup cursor before reassigning keeps at most
				// one lookup cursor open during the loop.
				if(cursor!=null){
					cursor.close();
				}
				// The key values come from the model itself, so two models in one Vector with
				// equal keys leave one row holding the later model's values: the first inserts,
				// the second finds it and updates.
				cursor=dbHelper.selectRecords(sTable, null, "CDCUSTOMER=? AND PYEAR=? AND SEMESTER=? AND CD_SALES_CHANNEL=? AND CD_SALESMAN=?", new String[]{mdl.getCdcustomer(),mdl.getPyear(),mdl.getSemester(),mdl.getCdSalesChannel(),mdl.getCd_salesman()}, null, null, null);
				
				if(cursor.getCount()>0){
					// Updates every row matching the key, not only the first, with all columns in
					// newValues.
					dbHelper.updateRecords(sTable, newValues, "CDCUSTOMER=? AND PYEAR=? AND SEMESTER=? AND CD_SALES_CHANNEL=? AND CD_SALESMAN=?", new String[]{mdl.getCdcustomer(),mdl.getPyear(),mdl.getSemester(),mdl.getCdSalesChannel(),mdl.getCd_salesman()});
				}else{
					dbHelper.insertRecords(sTable, newValues);
				}
			}
			// Reached only when every model was written; an exception leaves the flag false, and
			// this method does not undo rows written before it.
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the last lookup cursor, which the loop leaves open after its final iteration.
		if(cursor!=null){
			cursor.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * Counts rows for a customer, year, semester and salesman across all sales channels, since
	 * CD_SALES_CHANNEL is not in the filter; one salesman surveyed under two channels gives 2.
	 * Returns 0 when nothing matches or the query fails.
	 */
	public int getCountWithSamePersonil(String cdCust, String pyear, String smt,String cdSalesman){
		int count=0;
		try {
			dbHelper.openDb();	
			// The four values are bound as selection arguments rather than spliced into the SQL
			// text.
			result=dbHelper.selectRecordsRawQuery("SELECT * FROM "+sTable+" Where CDCUSTOMER=? And PYEAR=? And SEMESTER=? And CD_SALESMAN=?", new String[]{cdCust,pyear,smt,cdSalesman});
			
			// Only the row count is used; no column of the matched rows is read.
			count = result.getCount();	
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(result!=null){
			result.close();
		}
		
		dbHelper.close();
		return count;
	}
	
	/**
	 * Looks up one survey by the same five-column key that insertSurveyIkpp upserts on. It never
	 * returns null: on no match or a failed query it returns a freshly constructed model with no
	 * setter called, so callers cannot detect a miss by a null check on the result.
	 */
	public ModelIkpp getSurveyIkpp(String cdcustomer,String pyear,String semester
			,String cdSlsChnl,String cdSalesman){
		ModelIkpp mdl=new ModelIkpp();
		 
		try {
			dbHelper.openDb();	
			result=dbHelper.selectRecordsRawQuery("SELECT * FROM "+sTable+" Where CDCUSTOMER=? And PYEAR=? And SEMESTER=? And CD_SALES_CHANNEL=? And CD_SALESMAN=?", new String[]{cdcustomer,pyear,semester,cdSlsChnl,cdSalesman});
			
			int count= result.getCount();	
			if(count!=0){
				// If several rows share the key, only the first in cursor order is read.
				result.moveToFirst();
				
					mdl.setCdcustomer(result.getString(result.getColumnIndex("CDCUSTOMER")));
					mdl.setPyear(result.getString(result.getColumnIndex("PYEAR")));
					mdl.setSemester(result.getString(result.getColumnIndex("SEMESTER")));
					mdl.setSurveyor(result.getString(result.getColumnIndex("SURVEYOR")));
					mdl.setPhone(result.getString(result.getColumnIndex("PHONE")));
					mdl.setEmail(result.getString(result.getColumnIndex("EMAIL")));
					mdl.setResponden(result.getString(result.getColumnIndex("RESPONDEN")));
					mdl.setJabatan(result.getString(result.getColumnIndex("JABATAN")));
					mdl.setJabatan2(result.getString(result.getColumnIndex("JABATAN2")));
					mdl.setVisit_date(result.getString(result.getColumnIndex("VISIT_DATE")));
					mdl.setCd_branch(result.getString(result.getColumnIndex("CD_BRANCH")));
					mdl.setCd_salesman(result.getString(result.getColumnIndex("CD_SALESMAN")));
					mdl.setSalesmanName(result.getString(result.getColumnIndex("SALESMAN_NAME")));
					mdl.setVisit_count(result.getString(result.getColumnIndex("VISIT_COUNT")));
					mdl.setA_relationship_poin(result.getString(result.getColumnIndex("A_RELATIONSHIP_POIN")));
					mdl.setA_comunication_poin(result.getString(result.getColumnIndex("A_COMUNICATION_POIN")));
					mdl.setA_responsibility_poin(result.getString(result.getColumnIndex("A_RESPONSIBILITY_POIN")));
					mdl.setA_prdknowledge_poin(result.getString(result.getColumnIndex("A_PRDKNOWLEDGE_POIN")));
					mdl.setA_service_poin(result.getString(result.getColumnIndex("A_SERVICE_POIN")));
					mdl.setA_technical_poin(result.getString(result.getColumnIndex("A_TECHNICAL_POIN")));
					mdl.setA_advise(result.getString(result.getColumnIndex("A_ADVISE")));
					mdl.setB_company_poin(result.getString(result.getColumnIndex("B_COMPANY_POIN")));
					mdl.setB_competitior_poin(result.getString(result.getColumnIndex("B_COMPETITIOR_POIN")));
					mdl.setB_competitor_name(result.getString(result.getColumnIndex("B_COMPETITOR_NAME")));
					mdl.setB_competitor_reason(result.getString(result.getColumnIndex("B_COMPETITOR_REASON")));
					mdl.setB_advise(result.getString(result.getColumnIndex("B_ADVISE")));
					mdl.setC_prdquality_poin(result.getString(result.getColumnIndex("C_PRDQUALITY_POIN")));
					mdl.setC_prdquality_name(result.getString(result.getColumnIndex("C_PRDQUALITY_NAME")));
					mdl.setC_prdquality_reason(result.getString(result.getColumnIndex("C_PRDQUALITY_REASON")));
					mdl.setC_prdvariation_poin(result.getString(result.getColumnIndex("C_PRDVARIATION_POIN")));
					mdl.setC_prdvariation_advise(result.getString(result.getColumnIndex("C_PRDVARIATION_ADVISE")));
					mdl.setC_prdstock_poin(result.getString(result.getColumnIndex("C_PRDSTOCK_POIN")));
					mdl.setC_prdstock_name(result.getString(result.getColumnIndex("C_PRDSTOCK_NAME")));
					mdl.setC_prdpromotion_poin(result.getString(result.getColumnIndex("C_PRDPROMOTION_POIN")));
					mdl.setC_prdpromotion_advise(result.getString(result.getColumnIndex("C_PRDPROMOTION_ADVISE")));
					mdl.setC_adm_poin(result.getString(result.getColumnIndex("C_ADM_POIN")));
					mdl.setC_adm_advise(result.getString(result.getColumnIndex("C_ADM_ADVISE")));
					mdl.setCst_sign_name(result.getString(result.getColumnIndex("CST_SIGN_NAME")));
					mdl.setCst_sign_url(result.getString(result.getColumnIndex("CST_SIGN_URL")));
					mdl.setCst_sign_date(result.getString(result.getColumnIndex("CST_SIGN_DATE")));
					mdl.setSvy_solution(result.getString(result.getColumnIndex("SVY_SOLUTION")));
					mdl.setSvy_sls_pic(result.getString(result.getColumnIndex("SVY_SLS_PIC")));
					mdl.setSvy_deadlne(result.getString(result.getColumnIndex("SVY_DEADLNE")));
					mdl.setDate_update(result.getString(result.getColumnIndex("DATE_UPDATE")));
					mdl.setDate_upload(result.getString(result.getColumnIndex("DATE_UPLOAD")));
					mdl.setSource(result.getString(result.getColumnIndex("SOURCE")));
					mdl.setCdSalesChannel(result.getString(result.getColumnIndex("CD_SALES_CHANNEL")));
					mdl.setSalesChannelName(result.getString(result.getColumnIndex("SALES_CHANNEL_NAME")));
					// Same null-guarded month conversion as in getSurveyIkpps, done here before
					// the posting and signature fields are read.
					if(mdl.getVisit_date()!=null){
						mdl.setVisit_date(convertmonth(mdl.getVisit_date()));
					}
					if(mdl.getCst_sign_date()!=null){
						mdl.setCst_sign_date(convertmonth(mdl.getCst_sign_date()));
					}
					if(mdl.getDate_update()!=null){
						mdl.setDate_update(convertmonth(mdl.getDate_update()));
					}
					if(mdl.getDate_upload()!=null){
						mdl.setDate_upload(convertmonth(mdl.getDate_upload()));
					}
					
					mdl.setHaspost(result.getString(result.getColumnIndex("HAS_POST")));
					mdl.setHaspostsign(result.getString(result.getColumnIndex("HAS_POST_SIGN")));
					mdl.setSignpath(result.getString(result.getColumnIndex("SIGN_PATH")));
					mdl.setSignfile(result.getString(result.getColumnIndex("SIGN_IMG_NAME")));
				
			}
		} catch (Exception e) {
			// A failure midway leaves the model partly filled, and it is still returned.
			e.printStackTrace();
		}
		if(result!=null){
			result.close();
		}
		
		dbHelper.close();
		
		return mdl;
	}
	
	
	
}
