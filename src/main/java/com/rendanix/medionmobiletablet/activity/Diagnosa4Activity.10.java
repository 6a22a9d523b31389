package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Diagnosis form listing findings per organ. The organ loaders run one after another, each
 * starting the next when it finishes, so a single progress dialog advances once per organ.
 */
public class Diagnosa4Activity extends Activity {
	
	private boolean isHatiNormal, isSekumNormal;
	/**
	 * Each organ with no finding selected and Normal unchecked adds addError to totalError. The
	 * progress bar moves by additional per finished organ.
	 */
	private int totalError = 0, addError = 1, additional = 1;
	private ListView lvHati, lvSekum;
	private List<ModelDiagnosa4> listSekum = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listHati = new ArrayList<ModelDiagnosa4>();
	/**
	 * Index of the final row of each list, used to give that row the bottom background.
	 */
	private int lastPosHati, lastPosSekum;
	private String diagNo;
	private ProgressDialog progressBar;
	/**
	 * Rows query through this shared instance while binding on the main thread, so it must be
	 * assigned before any loader finishes.
	 */
	private static DaoService dao;
	private Vector<ModelDiagnosa4> savedHati, savedSekum;
	
	/**
	 * Loads the Hati PA options and the saved Hati answers for diagNo off the main thread, then
	 * fills lvHati and hands over to the Pankreas loader.
	 */
	private class GetPAHatiList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			// savedHati is set here, before the rows bind, because every row reads it to restore
			// its checkbox and spinners.
			savedHati = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Hati");
			
			DaoService ds = new DaoService(getApplicationContext());
			
			return ds.getPA("Hati");
		}
		
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and is caught below, so the toast shows but progress
				// and the next loader still run.
				lastPosHati = result.size() - 1;
				
				new AdapterConnector().connector(lvHati, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
	
					@Override
					public View onMappingColumn(final Object data, View v) {
						// The row's tag must hold its index as a decimal string, or parsing
						// throws.
						final int position = Integer.parseInt((String)v.getTag());
						final LinearLayout row  = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis mpk = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(mpk.getId(), mpk.getOrgan(), mpk.getGejala(), mpk.getIndikasi(), mpk.getLokasi(), "",diagNo);
						final CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
						String indK = "";
						String lokK = "";
						
						txtGejala.setText(model.getGejala());
						
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						if (savedHati.size() != 0) {
							for (int i = 0; i < savedHati.size(); i++){
								if (model.getGejala().equals(savedHati.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if (savedHati.get(i).getIndikasi() != null) {
										indK = savedHati.get(i).getIndikasi();
									}
									if (savedHati.get(i).getLokasi() != null) {
										lokK = savedHati.get(i).getLokasi();
									}
									// insert data ke list hati
									for (int k = 0; k < listHati.size(); k++) {
										if (listHati.get(k).getGejala().equals(savedHati.get(i).getGejala())) {
											listHati.remove(k);
										}
									}
									listHati.add(savedHati.get(i));
								}
							}
						} else
							if (model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isHatiNormal = true;
							}
						
						// The listener is attached after the restore above, so restoring a saved
						// check does not add the fresh model to listHati as well.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked){
									if (model.getGejala().equals("Normal")) {
										isHatiNormal = true;
									} else {
										listHati.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										isHatiNormal = false;
									} else 
										if (listHati.contains(model)){
											listHati.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
								}
							}
						});
						
						List<String> resultVector = dao.getPAIndikasiGejala("Hati", txtGejala.getText().toString());
			            SpinnerAdapter dataAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultVector);
			            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			            // The indication spinner is hidden when the query returns nothing, or when
			            // its first item is null.
			            if (dataAdapter.getCount() == 0){
			            	spnInd.setVisibility(View.INVISIBLE);
			            } else
			            	if (dataAdapter.getItem(0) == null){
			            		spnInd.setVisibility(View.INVISIBLE);
			            	} else {
				            	spnInd.setAdapter(dataAdapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for (int i = 0; i < listHati.size(); i++) {
											// Entries are matched by finding text, so a saved
											// entry restored into listHati is updated the same way
											// as a newly checked one.
											if ( listHati.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
												// The id lookup takes the location from the PA row,
												// not from the location spinner.
												if (model.getLokasi() == null) {
													String paId = dao.getPAId("Hati", txtGejala.getText().toString(), selectedItem, null);
													listHati.get(i).setId(paId);
												} else {
													String paId = dao.getPAId("Hati", txtGejala.getText().toString(), selectedItem, model.getLokasi());
													listHati.get(i).setId(paId);
												}
												listHati.get(i).setIndikasi(selectedItem);
												Log.d("click", listHati.get(i).getId());
											}
										}
									}
	
									@Override
									public void onNothingSelected(AdapterView<?> parent) {
		
									}
								});
			            	}
			            	// A saved indication is restored only when it is non-empty. Otherwise
			            	// the spinner keeps its default selection.
			            	if (!indK.equals("")) {
								setSpinnerContent(spnInd, indK);
							}
				            
				            // Locations depend on the selected indication, so this must follow the
				            // indication restore. A hidden spinner with no adapter passes a null
				            // item.
				            List<String> resultLokasi = dao.getPALokasiGejala("Hati", (String) txtGejala.getText(), spnInd.getSelectedItem());
		            		SpinnerAdapter dataAdapter2 = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
		            		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            			if (dataAdapter2.getCount() == 0){
				            	spnLok.setVisibility(View.INVISIBLE);
				            } else
			            		if (dataAdapter2.getItem(0) == null){
				            		spnLok.setVisibility(View.INVISIBLE);
				            	} else{
									spnLok.setAdapter(dataAdapter2);
									spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
											String selectedItem = parent.getItemAtPosition(pos).toString();
											for (int i = 0; i < listHati.size(); i++) {
												if ( listHati.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
													// The id lookup takes the indication from the PA row
													// this view was built from.
													String paId = dao.getPAId("Hati", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
													listHati.get(i).setId(paId);
													listHati.get(i).setLokasi(selectedItem);
													Log.d("click", listHati.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent) {
										}
									});
								}
	            			
	            			if (!lokK.equals("")) {
								setSpinnerContent(spnLok, lokK);
							}
						
						// Rows alternate two backgrounds by even or odd index. The final row uses
						// the bottom variants, e.g. with 5 rows, index 4 gets getListItemBottom1.
						if (position != lastPosHati) {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							} else {
								row.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});

				// The list is resized from its rows only after the adapter is attached.
				setListViewHeightBasedOnChildren(lvHati);
				
				// One error per organ: nothing selected and Normal not checked.
				if (listHati.isEmpty())
					if (!isHatiNormal) {
						totalError += addError;
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress moves and the Pankreas loader starts even if building this list failed, so
			// the chain never stops at Hati.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAPankreasList().execute();
		}
	}
	
	/**
	 * Same flow as the Hati loader, for Sekum. When it finishes it starts the Hati loader.
	 */
	private class GetPASekumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			// savedSekum must be set before the rows bind, because each row reads it.
			savedSekum = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Sekum");
			
			DaoService ds = new DaoService(getApplicationContext());
	
			return ds.getPA("Sekum");
		}
		
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosSekum = result.size() - 1;
				
				new AdapterConnector().connector(lvSekum, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
	
					@Override
					public View onMappingColumn(final Object data, View v) {
						final int position = Integer.parseInt((String)v.getTag());
						final LinearLayout row  = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis mpk = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(mpk.getId(), mpk.getOrgan(), mpk.getGejala(), mpk.getIndikasi(), mpk.getLokasi(), "",diagNo);
						final CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
						String indK = "";
						String lokK = "";
						
						txtGejala.setText(model.getGejala());
						
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						if (savedSekum.size() != 0) {
							for (int i = 0; i < savedSekum.size(); i++){
								if (model.getGejala().equals(savedSekum.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if (savedSekum.get(i).getIndikasi() != null) {
										indK = savedSekum.get(i).getIndikasi();
									}
									if (savedSekum.get(i).getLokasi() != null) {
										lokK = savedSekum.get(i).getLokasi();
									}
									// insert data ke list sekum
									for (int k = 0; k < listSekum.size(); k++) {
										if (listSekum.get(k).getGejala().equals(savedSekum.get(i).getGejala())) {
											listSekum.remove(k);
										}
									}
									listSekum.add(savedSekum.get(i));
								}
							}
						} else
							if (model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isSekumNormal = true;
							}
						
						// Attached after the restore, so restored checks do not add the fresh
						// model again.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked){
									if (model.getGejala().equals("Normal")) {
										isSekumNormal = true;
									} else {
										listSekum.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										isSekumNormal = false;
									} else 
										if (listSekum.contains(model)){
											listSekum.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
								}
							}
						});
						
						List<String> resultVector = dao.getPAIndikasiGejala("Sekum", txtGejala.getText().toString());
			            SpinnerAdapter dataAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultVector);
			            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			            if (dataAdapter.getCount() == 0){
			            	spnInd.setVisibility(View.INVISIBLE);
			            } else
			            	if (dataAdapter.getItem(0) == null){
			            		spnInd.setVisibility(View.INVISIBLE);
			            	} else {
				            	spnInd.setAdapter(dataAdapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for (int i = 0; i < listSekum.size(); i++) {
											if ( listSekum.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
												// The location used comes from the PA row, not from
												// the location spinner.
												if (model.getLokasi() == null) {
													String paId = dao.getPAId("Sekum", txtGejala.getText().toString(), selectedItem, null);
													listSekum.get(i).setId(paId);
												} else {
													String paId = dao.getPAId("Sekum", txtGejala.getText().toString(), selectedItem, model.getLokasi());
													listSekum.get(i).setId(paId);
												}
												listSekum.get(i).setIndikasi(selectedItem);
												Log.d("click", listSekum.get(i).getId());
											}
										}
									}
	
									@Override
									public void onNothingSelected(AdapterView<?> parent) {
										
									}
								});
			            	}
			            	if (!indK.equals("")) {
								setSpinnerContent(spnInd, indK);
							}
				            
				            // Must follow the indication restore, because the locations are
				            // filtered by the selected indication.
				            List<String> resultLokasi = dao.getPALokasiGejala("Sekum", (String) txtGejala.getText(), spnInd.getSelectedItem());
		            		SpinnerAdapter dataAdapter2 = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
		            		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            			if (dataAdapter2.getCount() == 0){
				            	spnLok.setVisibility(View.INVISIBLE);
				            } else
			            		if (dataAdapter2.getItem(0) == null){
				            		spnLok.setVisibility(View.INVISIBLE);
				            	} else{
									spnLok.setAdapter(dataAdapter2);
									spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
											String selectedItem = parent.getItemAtPosition(pos).toString();
											for (int i = 0; i < listSekum.size(); i++) {
												if ( listSekum.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
													// The indication used comes from the PA row, not
													// from the indication spinner.
													String paId = dao.getPAId("Sekum", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
													listSekum.get(i).setId(paId);
													listSekum.get(i).setLokasi(selectedItem);
													Log.d("click", listSekum.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent) {
										}
									});
								}
	            			
	            			if (!lokK.equals("")) {
								setSpinnerContent(spnLok, lokK);
							}
						
						if (position != lastPosSekum) {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							} else {
								row.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});

				setListViewHeightBasedOnChildren(lvSekum);
				
				// One error if Sekum has no selection and Normal is unchecked.
				if (listSekum.isEmpty())
					if (!isSekumNormal) {
						totalError += addError;
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// The Hati loader starts even if the Sekum list failed.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAHatiList().execute();
		}
	}
	
}
