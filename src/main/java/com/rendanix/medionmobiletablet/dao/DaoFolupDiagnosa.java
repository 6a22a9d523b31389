/*
 * Reads and writes follow-up diagnosis records in the local database through DbHelper. The data
 * sits in a header table, child diagnosis and treatment tables linked by DIAG_NO, and a master
 * table of recovery times. getData loads one header row and then runs two nested queries for its
 * child rows. The Vector insert writes the child rows itself and then hands the header values and
 * a DIAG_NO where-clause back to insertVector. The cursor field is shared by several methods and
 * is reassigned inside callbacks, so calls on one instance should not overlap.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesModel;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesVector;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryLooping;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryModel;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagDiagnosa;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagDiagnosaGet;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagHeaderGet;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagTreatment;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagTreatmentGet;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagWaktuSembuh;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagnosa;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagnosaGet;

import java.util.Vector;

public class DaoFolupDiagnosa {

	private DbHelper dbHelper;
	/**
	 * Shared cursor handed to DbHelper calls and overwritten by the child loops in insert and by
	 * getWaktuSembuh, so its contents depend on the last call that set it.
	 */
	private Cursor cursor;
	
	private final String TABLE_HEADER 	 = "TRN_FOLUP_DIAG_HEADER";
	private final String TABLE_DIAGNOSA  = "TRN_FOLUP_DIAG_DIAGNOSA";
	private final String TABLE_TREATMENT = "TRN_FOLUP_DIAG_TREATMENT";
	private final String TABLE_WAKTU_SEMBUH = "MST_FOLUP_WAKTU_SEMBUH";
	
	public DaoFolupDiagnosa(Context context){
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}
	
	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSql(String value) {
		// A null value stays null, so concatenating it into a quoted literal produces the text
		// 'null'; for example O'Brien becomes O''Brien and stays one literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	public ModelFolupDiagnosa getData(final String diag_no) {
		// The quoted, escaped diag_no selects the single header row that onDataExist maps into a
		// model.
		return (ModelFolupDiagnosa) dbHelper.queryModel(dbHelper, cursor, "SELECT * FROM "+TABLE_HEADER+" WHERE DIAG_NO = '"+escapeSql(diag_no)+"'", new DBInterfaceQueryModel() {
			
			@Override
			public Object onDataExist(Cursor cursor) {
				ModelFolupDiagnosa model = new ModelFolupDiagnosa();
				model.setDiagNo(cursor.getString(cursor.getColumnIndex("DIAG_NO")));
				model.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
				model.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
				model.setNama(cursor.getString(cursor.getColumnIndex("NAMA")));
				model.setTipeKunjungan(cursor.getString(cursor.getColumnIndex("TIPE_KUNJUNGAN")));
				model.setTipeOrang(cursor.getString(cursor.getColumnIndex("TIPE_ORANG")));
				model.setfolupDate(cursor.getString(cursor.getColumnIndex("FOLUP_DATE")));
				model.setHasil(cursor.getString(cursor.getColumnIndex("HASIL")));
				model.setDiagnosaUlang(cursor.getString(cursor.getColumnIndex("DIAGNOSA_ULANG")));
				model.setWaktuSembuh(cursor.getString(cursor.getColumnIndex("WAKTU_SEMBUH")));
				
				Vector<ModelFolupDiagDiagnosa> diagnosa = new Vector<ModelFolupDiagDiagnosa>();
				// This runs while the header row is still being mapped, keyed by the DIAG_NO just
				// read from it, and appends one ModelFolupDiagDiagnosa per matching row.
				diagnosa = (Vector<ModelFolupDiagDiagnosa>) dbHelper.queryVector(dbHelper, cursor, diagnosa, "SELECT * FROM "+TABLE_DIAGNOSA+" WHERE DIAG_NO = '"+escapeSql(model.getDiagNo())+"'", new DBInterfaceQueryLooping() {
					
					@Override
					public Vector onLooping(Cursor cursor, Vector vector) {
						ModelFolupDiagDiagnosa model = new ModelFolupDiagDiagnosa();
						model.setCdDiagnosa(cursor.getString(cursor.getColumnIndex("CD_DIAGNOSA")));
						model.setDiagnosa(cursor.getString(cursor.getColumnIndex("DIAGNOSA")));
						vector.add(model);
						return vector;
					}
				});
				model.setDiagnosa(diagnosa);
				
				Vector<ModelFolupDiagTreatment> treatment = new Vector<ModelFolupDiagTreatment>();
				// Same pattern as the diagnosis query, and it also carries REALISASI_PENGOBATAN
				// for each treatment.
				treatment = (Vector<ModelFolupDiagTreatment>) dbHelper.queryVector(dbHelper, cursor, treatment, "SELECT * FROM "+TABLE_TREATMENT+" WHERE DIAG_NO = '"+escapeSql(model.getDiagNo())+"'", new DBInterfaceQueryLooping() {
					
					@Override
					public Vector onLooping(Cursor cursor, Vector vector) {
						ModelFolupDiagTreatment model = new ModelFolupDiagTreatment();
						model.setCdTreatment(cursor.getString(cursor.getColumnIndex("CD_TREATMENT")));
						model.setTreatment(cursor.getString(cursor.getColumnIndex("TREATMENT")));
						model.setRealisasiPengobatan(cursor.getString(cursor.getColumnIndex("REALISASI_PENGOBATAN")));
						vector.add(model);
						return vector;
					}
				});
				model.setTreatment(treatment);
				
				return model;
			}
		});
	}
	
	/**
	 * Each element must be a ModelFolupDiagnosaGet; insertVector supplies the position of the
	 * element being converted.
	 */
	public boolean insert(Vector vData) {
		boolean isSuccess = false;
		try {
			isSuccess = dbHelper.insertVector(dbHelper, cursor, TABLE_HEADER, "DIAG_NO=?", vData, new DBInterfaceContentValuesVector() {
				
				@Override
				public Object[] onPuttingValues(ContentValues cv, int position, Vector vData) {
					ModelFolupDiagnosaGet modelGet = (ModelFolupDiagnosaGet) vData.elementAt(position);
					
					ModelFolupDiagHeaderGet modelHeaderModelGet = modelGet.getHeader();
					// Only the three key columns of the header are filled here; the descriptive
					// header fields are written by the model overload of insert.
					cv.put("DIAG_NO", modelHeaderModelGet.getHeaderPK().getDiagNo());
					cv.put("CD_SALESMAN", modelHeaderModelGet.getHeaderPK().getCdSalesman());
					cv.put("CD_CUSTOMER", modelHeaderModelGet.getHeaderPK().getCdCustomer());
					
					Vector<ModelFolupDiagDiagnosaGet> diagnosaModelGet = modelGet.getDiagnosa();
					
					try {
						ContentValues cvDiag_;
						// The child rows are written directly through dbHelper inside this
						// callback, so the database is opened before the loop rather than left to
						// insertVector.
						dbHelper.openDb();
						for(int i=0; i < diagnosaModelGet.size(); i++) {
							ModelFolupDiagDiagnosaGet model = diagnosaModelGet.get(i);
							cvDiag_ = new ContentValues();
							cvDiag_.put("DIAG_NO", 	  model.getDiagnosaPK().getDiagNo());
							cvDiag_.put("DIAGNOSA",   model.getDiagnosa());
							// A null CD_DIAGNOSA is stored as an empty string, and the lookup
							// below uses the same empty string. A second sync of a row with no
							// code then finds the existing row and updates it instead of adding a
							// duplicate.
							if(model.getDiagnosaPK().getCdDiagnosa() != null) {
								cvDiag_.put("CD_DIAGNOSA", model.getDiagnosaPK().getCdDiagnosa());
							} else {
								cvDiag_.put("CD_DIAGNOSA", "");
							}
							
							cursor = dbHelper.selectRecords(TABLE_DIAGNOSA, null, "DIAG_NO=? AND CD_DIAGNOSA=?", 
							new String[] {model.getDiagnosaPK().getDiagNo(),
										  model.getDiagnosaPK().getCdDiagnosa() == null?"":model.getDiagnosaPK().getCdDiagnosa()},
							null, null, null);
							
							// Any existing row with the same DIAG_NO and code is updated;
							// otherwise a new row is inserted.
							if(cursor.getCount() > 0) {
								dbHelper.updateRecords(TABLE_DIAGNOSA, cvDiag_, "DIAG_NO=? AND CD_DIAGNOSA=?", 
								new String[] {model.getDiagnosaPK().getDiagNo(),
											  model.getDiagnosaPK().getCdDiagnosa() == null?"":model.getDiagnosaPK().getCdDiagnosa()});
							} else {
								dbHelper.insertRecords(TABLE_DIAGNOSA, cvDiag_);
							}
							cursor.close();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					Vector<ModelFolupDiagTreatmentGet> treatmentModelGet = modelGet.getTreatment();
					
					try {
						ContentValues cvTreat;
						dbHelper.openDb();
						for(int i=0; i < treatmentModelGet.size(); i++) {
							ModelFolupDiagTreatmentGet model = treatmentModelGet.get(i);
							cvTreat = new ContentValues();
							cvTreat.put("DIAG_NO", 	  model.getTreatmentPK().getDiagNo());
							cvTreat.put("TREATMENT",   model.getTreatment());
							if(model.getTreatmentPK().getCdTreatment() != null) {
								// A null CD_TREATMENT becomes an empty string, as for diagnoses,
								// so the stored key and the lookup key match.
								cvTreat.put("CD_TREATMENT", model.getTreatmentPK().getCdTreatment());
							} else {
								cvTreat.put("CD_TREATMENT", "");
							}
							
							cursor = dbHelper.selectRecords(TABLE_TREATMENT, null, "DIAG_NO=? AND CD_TREATMENT=?", 
							new String[] {model.getTreatmentPK().getDiagNo(),
										  model.getTreatmentPK().getCdTreatment() == null?"":model.getTreatmentPK().getCdTreatment()},
							null, null, null);
							
							if(cursor.getCount() > 0) {
								dbHelper.updateRecords(TABLE_TREATMENT, cvTreat, "DIAG_NO=? AND CD_TREATMENT=?", 
								new String[] {model.getTreatmentPK().getDiagNo(),
											  model.getTreatmentPK().getCdTreatment() == null?"":model.getTreatmentPK().getCdTreatment()});
							} else {
								dbHelper.insertRecords(TABLE_TREATMENT, cvTreat);
							}
							cursor.close();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// The second element supplies the argument for the "DIAG_NO=?" clause given to
					// insertVector.
					return new Object[]{cv, new String[]{
						modelHeaderModelGet.getHeaderPK().getDiagNo()
					}};
				}
			});
		} catch(Exception ex){
			// Any exception thrown out of insertVector, including one from the callback outside
			// the inner try blocks, makes the method report false.
			Log.d("ex", ex.getMessage());
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	public void insert(final ModelFolupDiagnosa model) {
		try {
			// The existence query and the DIAG_NO where-clause are passed together with the model,
			// and the callback adds the editable header fields.
			dbHelper.insertModel(dbHelper, model, cursor, "select DIAG_NO from "+TABLE_HEADER+" where DIAG_NO = '"+escapeSql(model.getDiagNo())+"'", "DIAG_NO=?", TABLE_HEADER, 
			new String[] {model.getDiagNo()}, new DBInterfaceContentValuesModel() {
				
				@Override
				public ContentValues onPuttingValues(ContentValues cv) {
					cv.put("NAMA", model.getNama());
					cv.put("TIPE_KUNJUNGAN",  model.getTipeKunjungan());
					cv.put("TIPE_ORANG", model.getTipeOrang());
					cv.put("HASIL", model.getHasil());
					cv.put("FOLUP_DATE", model.getFolupDate());
					cv.put("DIAGNOSA_ULANG", model.getDiagnosaUlang());
					cv.put("WAKTU_SEMBUH", model.getWaktuSembuh());
					cv.put("TIME_UPDATE", model.getTimeUpdate());
					cv.put("DATE_UPDATE", model.getDateUpdate());
					// Every header written through this path is marked SAVED = "Y".
					cv.put("SAVED", "Y");
					
					Vector<ModelFolupDiagTreatment> treatmentModel = model.getTreatment();
					
					try {
						ContentValues cvTreat;
						dbHelper.openDb();
						// Only REALISASI_PENGOBATAN is changed, on rows matched by DIAG_NO and
						// treatment code. There is no insert branch here, so a treatment without a
						// stored row is not created.
						for(int i=0; i<treatmentModel.size(); i++) {
							ModelFolupDiagTreatment obj = treatmentModel.get(i);
							cvTreat = new ContentValues();
							cvTreat.put("REALISASI_PENGOBATAN", obj.getRealisasiPengobatan());
							dbHelper.updateRecords(TABLE_TREATMENT, cvTreat,  "DIAG_NO=? AND CD_TREATMENT=?", 
							new String[]{
										  model.getDiagNo(),
										  obj.getCdTreatment()
							});
						}
					} catch(Exception ex) {
						// A failed treatment update is only printed, and the header values are
						// still returned.
						ex.printStackTrace();
					}
					
					return cv;
				}
			});
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public boolean insertWaktuSembuh(Vector<ModelFolupDiagWaktuSembuh> list) {
		boolean sukses = false;
		// This local cursor hides the field, so this method does not disturb the cursor that other
		// methods share.
		Cursor cursor = null;
		
		try {
			dbHelper.openDb();
			
			for(ModelFolupDiagWaktuSembuh model : list) {
				ContentValues column = new ContentValues();
				
				column.put("ID", model.getId());
				column.put("WAKTU_SEMBUH", model.getWaktuSembuh());
				
				// The previous iteration's cursor is closed before the next select replaces it,
				// and the last one is closed after the loop.
				if (cursor!=null)
					cursor.close();
				cursor = dbHelper.selectRecords(TABLE_WAKTU_SEMBUH, null, "ID=?", new String [] {model.getId()}, null, null, null);
				
				// Each ID is upserted: a matching row is updated with the new WAKTU_SEMBUH, and a
				// missing one is inserted.
				if(cursor.getCount() > 0) {
					dbHelper.updateRecords(TABLE_WAKTU_SEMBUH, column, "ID=?", new String[] {model.getId()});
				} else {
					dbHelper.insertRecords(TABLE_WAKTU_SEMBUH, column);
				}
			}
			
			// The result is true only if every item was processed without an exception, and an
			// empty list also gives true.
			sukses = true;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		if (cursor!=null)
			cursor.close();
		// The database is closed whether or not the loop failed.
		dbHelper.close();
		
		return sukses;
	}
	
	public Vector<String> getWaktuSembuh() {
		Vector<String> vReturn = new Vector<String>();
		
		try {
			dbHelper.openDb();
			
			// DISTINCT applies to whole rows, so two rows with different IDs but the same
			// WAKTU_SEMBUH both appear in the result.
			cursor = dbHelper.selectRecordsRawQuery("SELECT DISTINCT * FROM "+TABLE_WAKTU_SEMBUH, null);
			
			int rowCount = cursor.getCount();
			// An empty table skips the loop and returns an empty vector, and a query failure
			// returns whatever was collected before it.
			if(rowCount!=0) {
				cursor.moveToFirst();
				do {
					String waktuSembuh = cursor.getString(cursor.getColumnIndex("WAKTU_SEMBUH"));
					vReturn.add(waktuSembuh);
					
				} while (cursor.moveToNext());
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		if (cursor!=null)
			cursor.close();
		// The database is closed here even though other methods open it on their own.
		dbHelper.close();
		
		return vReturn;
	}
}
