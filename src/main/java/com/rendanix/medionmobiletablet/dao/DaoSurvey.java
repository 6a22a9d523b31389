/*
 * Keeps survey answers in SURVEY and question definitions in M_PERTANYAAN, both through the
 * DbHelper instance obtained in the constructor. getSurvey lists a customer's offline answers for
 * one date, then adds the offline questions from getSubject that have no answer yet.
 * getOnlineSubject returns only the questions typed 'online'. insertSurvey and insertPertanyaan
 * each update a matching row or insert a new one. Every method opens the database and closes it
 * before returning, and all of them share one cursor field.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelPertanyaan;
import com.rendanix.medionmobiletablet.model.ModelSurvey;

import java.util.Iterator;
import java.util.Vector;

public class DaoSurvey{
	/**
	 * getSurvey calls getSubject partway through, which rebinds this field to its own cursor.
	 */
	private Cursor cursor;
	private DbHelper dbHelper;
	
	
	public DaoSurvey(Context mContext){
		dbHelper = DbHelper.getDBAdapterInstance(mContext);
	}
	
	/**
	 * Returns null when no SURVEY row matches the customer and date, so unanswered questions are
	 * added only if at least one answer exists. Example: 2 answered out of 5 offline questions
	 * gives the 2 answered rows, then the 3 unanswered ones with null date, answer and HAS_POST.
	 */
	public Vector<ModelSurvey> getSurvey(String cdCustomer, String date){
		Vector<ModelSurvey> vSurvey = null;
		try {
			dbHelper.openDb();	
			// With no wildcard, LIKE compares the whole SUBJECT_TYPE value, and SQLite compares
			// ASCII letters case-insensitively.
			cursor = dbHelper.selectRecordsRawQuery("select SUBJECT_CODE, DATE_SURVEY, SUBJECT, SUBJECT_TYPE, ANSWER, HAS_POST from SURVEY where CUST_ID = ?" +
					" and DATE_SURVEY = ? and SUBJECT_TYPE not like 'online'", new String[]{cdCustomer, date});
			int size = cursor.getCount();
			if(size != 0){
				cursor.moveToFirst();
				vSurvey = new Vector<ModelSurvey>();
				// Holds the answered codes, which the loop below uses to filter out questions
				// already answered.
				Vector<String> vAnsweredCode = new Vector<String>();
				
				do{
					vAnsweredCode.addElement(cursor.getString(cursor.getColumnIndex("SUBJECT_CODE")));
					vSurvey.addElement(new ModelSurvey(
							cursor.getString(cursor.getColumnIndex("SUBJECT_CODE")),
							cursor.getString(cursor.getColumnIndex("DATE_SURVEY")),
							cursor.getString(cursor.getColumnIndex("SUBJECT")),
							cursor.getString(cursor.getColumnIndex("SUBJECT_TYPE")),
							cursor.getString(cursor.getColumnIndex("ANSWER")),
							cursor.getString(cursor.getColumnIndex("HAS_POST"))
					));
				}while(cursor.moveToNext());
				// The cursor and database are closed first because getSubject opens the database
				// itself and replaces the cursor field.
				cursor.close();
				dbHelper.close();
				
				// append the questions that have no answer yet
				Vector<ModelSurvey> vPertanyaan = getSubject();
				// If getSubject returns null, calling size() throws. The catch below absorbs the
				// exception, and the answered rows already collected are returned.
				for (int j = 0; j < vPertanyaan.size(); j++) {
					ModelSurvey model = vPertanyaan.elementAt(j);
					boolean lolos = true;
					// Linear scan, so cost grows with questions times answers.
					for (int k = 0; k < vAnsweredCode.size(); k++) {
						if(model.getSubjectCode().equals(vAnsweredCode.elementAt(k))){
							lolos = false;
							break;
						}
					}
					if(lolos){
						vSurvey.addElement(
								new ModelSurvey(
										model.getSubjectCode(),
										null,
										model.getSubject(),
										model.getSubjectType(),
										null, null)
								);
					}
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		if(cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return vSurvey;
	}

	/**
	 * Uses the three-argument ModelSurvey constructor (code, question text, type). Returns null
	 * when there are no offline questions or the query throws.
	 */
	public Vector<ModelSurvey> getSubject(){
		Vector<ModelSurvey> vSubject = null;
		try {
			dbHelper.openDb();	
			cursor = dbHelper.selectRecordsRawQuery("select CD_PERTANYAAN,TYPE_TANYA,PERTANYAAN from M_PERTANYAAN where TYPE_TANYA not like 'online'", null);
			int size = cursor.getCount();
			if(size != 0){
				cursor.moveToFirst();
				vSubject = new Vector<ModelSurvey>();
				do{
					vSubject.addElement(new ModelSurvey(
							cursor.getString(cursor.getColumnIndex("CD_PERTANYAAN")),
							cursor.getString(cursor.getColumnIndex("PERTANYAAN")),
							cursor.getString(cursor.getColumnIndex("TYPE_TANYA"))
					));
				}while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		if(cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return vSubject;
	}
	
	/**
	 * Selects exactly the rows that getSubject excludes. Returns null when none exist.
	 */
	public Vector<ModelSurvey> getOnlineSubject(String cdCustomer){
		Vector<ModelSurvey> vSurvey = null;
		try {
			dbHelper.openDb();	
			cursor = dbHelper.selectRecordsRawQuery("select CD_PERTANYAAN,TYPE_TANYA,PERTANYAAN from M_PERTANYAAN where TYPE_TANYA like 'online'", null);
			int size = cursor.getCount();
			if(size != 0){
				cursor.moveToFirst();
				vSurvey = new Vector<ModelSurvey>();
				do{
					vSurvey.addElement(new ModelSurvey(
							cursor.getString(cursor.getColumnIndex("CD_PERTANYAAN")),
							cursor.getString(cursor.getColumnIndex("PERTANYAAN")),
							cursor.getString(cursor.getColumnIndex("TYPE_TANYA"))
					));
				}while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		if(cursor != null) {
			cursor.close();
		}
		dbHelper.close();
		return vSurvey;
	}
	
	/**
	 * The lookup matches on customer, subject code and date. When nothing matches, it inserts a
	 * full row. Otherwise it updates only ANSWER, on rows that also match cdSalesman. Exceptions
	 * are printed, and the caller gets no result.
	 */
	public void insertSurvey(ModelSurvey modelSurvey, String cdCustomer, String date, String cdSalesman) {
		try {
			dbHelper.openDb();
			cursor = dbHelper.selectRecordsRawQuery("select * from SURVEY where CUST_ID = ? AND SUBJECT_CODE = ? AND DATE_SURVEY = ?",
					new String[]{cdCustomer, modelSurvey.getSubjectCode(), date});
			if(cursor.getCount() <= 0){
				ContentValues column = new ContentValues();
				column.put("CUST_ID", cdCustomer);
				column.put("SUBJECT_CODE", modelSurvey.getSubjectCode());
				column.put("SUBJECT", modelSurvey.getSubject());
				column.put("SUBJECT_TYPE", modelSurvey.getSubjectType());
				column.put("ANSWER", modelSurvey.getAnswer());
				column.put("DATE_SURVEY", date);
				column.put("CD_SALESMAN", cdSalesman);
				dbHelper.insertRecords("SURVEY", column);
			}else{
				ContentValues column = new ContentValues();
				column.put("ANSWER", modelSurvey.getAnswer());
				dbHelper.updateRecords("SURVEY", column, "CUST_ID = ? AND SUBJECT_CODE = ? AND DATE_SURVEY = ? AND CD_SALESMAN = ?", new String[]{cdCustomer,modelSurvey.getSubjectCode(),date,cdSalesman});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		if(cursor != null) {
			cursor.close();
		}
		dbHelper.close();
	}
	
	/**
	 * Matches each question on CD_PERTANYAAN, updating the row if found and inserting it
	 * otherwise. Returns true only when every element is written. Rows written before a failure
	 * stay.
	 */
	public boolean insertPertanyaan(Vector<ModelPertanyaan> vSurvey){
		boolean isSucces = false;
		ModelPertanyaan modelSurvey;
		try{
			dbHelper.openDb();
			for(Iterator<ModelPertanyaan> iter = vSurvey.iterator() ; iter.hasNext(); ){
				modelSurvey = iter.next();
				ContentValues column = new ContentValues();
				column.put("CD_PERTANYAAN", modelSurvey.getCdPertanyaan());
				column.put("PERTANYAAN", modelSurvey.getPertanyaan());
				column.put("TYPE_TANYA", modelSurvey.getTypeTanya());
				column.put("TIME_LAST_UPDATE", modelSurvey.getTimeUpdate());
				column.put("DATE_LAST_UPDATE", modelSurvey.getDateUpdate());
				column.put("USER_UPDATE", modelSurvey.getUserUpdate());
				
				cursor = dbHelper.selectRecords("M_PERTANYAAN", null, "CD_PERTANYAAN = ?", new String[]{modelSurvey.getCdPertanyaan()}, null, null, null);
				if(cursor.getCount() >0){
					String columnCDPertanyaan = "CD_PERTANYAAN";
					dbHelper.updateRecords("M_PERTANYAAN", column, " "+columnCDPertanyaan+" = ?", new String[] {modelSurvey.getCdPertanyaan()});
				}else{
					dbHelper.insertRecords("M_PERTANYAAN", column);
				}
				// Closing each lookup inside the loop leaves at most one cursor open at a time.
				cursor.close();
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
