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
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Diagnosis step that lists GK entries per organ, with a checkbox per gejala plus indikasi and
 * lokasi spinners. Checked rows are collected into listKelMata and listHidung.
 */
public class Diagnosa3Activity extends Activity {
	
	private String diagNo;
	private ProgressDialog progressBar;
	private static DaoService dao;
	
	private ListView lvKelMata;
	private ListView lvHidung;
	
	private List<ModelDiagnosa3> listKelMata = new ArrayList<>();
	private List<ModelDiagnosa3> listHidung = new ArrayList<>();
	private Vector<ModelDiagnosa3> savedKelMata;
	private Vector<ModelDiagnosa3> savedHidung;
	
	private boolean isKelMataNormal;
	private boolean isHidungNormal;
	
	private int lastPosKelMata;
	private int lastPosHidung;
	
	/**
	 * totalError grows by addError for each organ with nothing recorded, and additional is the
	 * progress step added per finished task.
	 */
	private int totalError = 0;
    private int addError = 1;
    private int additional = 1;
	
	/**
	 * Loads the saved Kelopak mata entries for diagNo and the GK list for that organ, then binds
	 * one row per GK entry.
	 */
	private class GetGKKelMataTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			DaoService dao = new DaoService(getApplicationContext());
			// Filled off the UI thread. AsyncTask runs onPostExecute only after this returns, so
			// the row mapping sees the loaded value. The mapping calls size() on it, so a null
			// here breaks every row.
			savedKelMata = dao.getDiag3ByOrgan(diagNo, "Kelopak mata");
			
			DaoService da = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> listGK = da.getGK("Kelopak mata");
			
			return listGK;
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> listGK) {
			
			try {
				AdapterConnector acon;
				// A null listGK throws here and is handled by the catch below, which shows the
				// toast.
				lastPosKelMata = listGK.size() - 1;
				
				acon = new AdapterConnector();
				acon.connector(lvKelMata, listGK, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						// The view tag must be a String holding the row index as a decimal number;
						// anything else throws.
						int pos = Integer.parseInt((String) view.getTag());
						
						LinearLayout parent;
						CheckBox cbGJL;
						TextView txtGJL;
						Spinner spnIndikator;
						Spinner spnLokasi;
						String indikasi = "";
						String lokasi = "";
						
						parent = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis gk = (ModelPAKlinis) data;
						
						final ModelDiagnosa3 diag_tmp = 
								new ModelDiagnosa3(gk.getId(), gk.getOrgan(), gk.getGejala(), 
										gk.getIndikasi(), gk.getLokasi(), "", diagNo);
						
						cbGJL = (CheckBox) view.findViewById(R.id.cb_gejala);
						txtGJL = (TextView) view.findViewById(R.id.txt_gejala);
						spnIndikator = (Spinner) view.findViewById(R.id.spn_indikator);
						spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);

						txtGJL.setText(diag_tmp.getGejala());
						spnIndikator.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// populate checkbox with saved data if any
						if(savedKelMata.size() != 0) {
							for(int i = 0 ; i < savedKelMata.size() ; i++){
								if(diag_tmp.getGejala().equals(savedKelMata.get(i).getGejala())) {
									cbGJL.setChecked(true);
									spnIndikator.setEnabled(true);
									spnLokasi.setEnabled(true);
									
									if(savedKelMata.get(i).getIndikasi() != null) {
										indikasi = savedKelMata.get(i).getIndikasi();
									}
									
									if(savedKelMata.get(i).getLokasi() != null)
										lokasi = savedKelMata.get(i).getLokasi();
									
									// Drops any earlier entry with the same gejala before adding
									// the saved one, so mapping the row again does not leave
									// duplicates in listKelMata.
									for(int j = 0 ; j < listKelMata.size() ; j++) {
										if(listKelMata.get(j).getGejala().equals(savedKelMata.get(i).getGejala())){
											listKelMata.remove(j);
										}
									}
									listKelMata.add(savedKelMata.get(i));
								}
							}
						} else {
							// nothing saved yet: "Normal" is checked by default
							if(diag_tmp.getGejala().equals("Normal")) {
								cbGJL.setChecked(true);
								isKelMataNormal = true;
							}
						}
						
						// add item to list if checked
						cbGJL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									// "Normal" is tracked only by the flag and never enters
									// listKelMata.
									if(txtGJL.getText().equals("Normal")) {
										isKelMataNormal = true;										
									} else {
										listKelMata.add(diag_tmp);
										spnIndikator.setEnabled(true);
										spnLokasi.setEnabled(true);									
									}
								} else {
									if(diag_tmp.getGejala().equals("Normal")) {
										isKelMataNormal = false;
									} else {
										if(listKelMata.contains(diag_tmp)){
											listKelMata.remove(diag_tmp);
											spnIndikator.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}									
								}
							}
						});
						
						// Uses the static dao field, not the local one from doInBackground, so
						// that field must be set before rows are mapped.
						List<String> spindikator_all = dao.getGKIndikasiGejala("Kelopak mata", txtGJL.getText().toString());
						SpinnerAdapter adapterIndikator = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spindikator_all);
						adapterIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The spinner is hidden when there are no options or the first option is
						// null. In that case it gets no adapter and no listener.
						if(adapterIndikator.getCount() == 0) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else if(adapterIndikator.getItem(0) == null) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else {
							spnIndikator.setAdapter(adapterIndikator);
							spnIndikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	// Updates every listKelMata entry with this row's gejala. The
				                	// GK id is looked up from the organ, the gejala, the chosen
				                	// indikasi and the row's template lokasi, which is null when
				                	// the template has none.
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listKelMata.size(); j++){
										if(listKelMata.get(j).getGejala().equals(gk.getGejala())){
											if(diag_tmp.getLokasi() == null) {
												String id_gk = dao.getGKId("Kelopak mata", txtGJL.getText().toString(), selected, null);
												listKelMata.get(j).setId(id_gk);
											} else {
												String id_gk = dao.getGKId("Kelopak mata", txtGJL.getText().toString(), selected, diag_tmp.getLokasi());
												listKelMata.get(j).setId(id_gk);
											}
											listKelMata.get(j).setIndikasi(selected);
											Log.d("click", listKelMata.get(j).getId());
										}
									}							
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });
						}
						
						// The saved indikasi is restored before the lokasi options are queried,
						// because that query takes spnIndikator's current selection.
						if(!indikasi.equals("")){
							setSpinnerContent(spnIndikator, indikasi);
						}

						// The lokasi options depend on whatever indikasi is selected at this
						// point.
						List<String> spslokasi_all = dao.getGKLokasiGejala("Kelopak mata", 
								(String) txtGJL.getText(), spnIndikator.getSelectedItem());
						SpinnerAdapter adapterLokasi = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spslokasi_all);
						adapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(adapterLokasi.getCount() == 0) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else if(adapterLokasi.getItem(0) == null) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else {
							spnLokasi.setAdapter(adapterLokasi);
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	// This lookup pairs the selected lokasi with diag_tmp's
				                	// template indikasi.
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listKelMata.size(); j++){
										if(listKelMata.get(j).getGejala().equals(gk.getGejala())){
											String id_gk = dao.getGKId("Kelopak mata", txtGJL.getText().toString(), diag_tmp.getIndikasi(), selected);
											listKelMata.get(j).setId(id_gk);
											listKelMata.get(j).setLokasi(selected);
											Log.d("click", listKelMata.get(j).getId());
										}
									}
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });	
						}
						
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						// Rows alternate backgrounds by even or odd position, and the last row
						// gets the bottom variant. With 4 rows, pos 0 and 2 use item 1, pos 1 uses
						// item 2, and pos 3 uses bottom 2. An empty listGK makes lastPosKelMata
						// -1, so no row counts as the bottom.
						if(pos != lastPosKelMata) {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItem1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItem2());
						    }
						} else {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItemBottom1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItemBottom2());
						    }
						}
						
						return view;
					}
				});
				
				Diagnosa3Activity.setListViewHeightBasedOnChildren(lvKelMata);
				// Counts one error for this organ when nothing is recorded and "Normal" is
				// unchecked. listKelMata and isKelMataNormal are filled only as rows get mapped,
				// so the result depends on which rows have been mapped before this line.
				if(listKelMata.isEmpty() && !isKelMataNormal) totalError += addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}	
			// Runs after the catch, so the bar advances and GetGKBadanTask starts even when this
			// organ failed.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKBadanTask().execute();
		}
	}
	
	/**
	 * Same flow as GetGKKelMataTask for "Hidung", except the "Normal" test in the checkbox
	 * listener reads diag_tmp's gejala rather than the label text.
	 */
	private class GetGKHidungTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			DaoService dao = new DaoService(getApplicationContext());
			savedHidung = dao.getDiag3ByOrgan(diagNo, "Hidung");
			
			DaoService da = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> listGK = da.getGK("Hidung");
			
			return listGK;
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> listGK) {
			
			try {				
				AdapterConnector acon;
				lastPosHidung = listGK.size() - 1;
				
				acon = new AdapterConnector();
				acon.connector(lvHidung, listGK, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						int pos = Integer.parseInt((String) view.getTag());
						
						LinearLayout parent;
						CheckBox cbGJL;
						TextView txtGJL;
						Spinner spnIndikator;
						Spinner spnLokasi;
						String indikasi = "";
						String lokasi = "";
						
						parent = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis gk = (ModelPAKlinis) data;
						
						final ModelDiagnosa3 diag_tmp = 
								new ModelDiagnosa3(gk.getId(), gk.getOrgan(), gk.getGejala(), 
										gk.getIndikasi(), gk.getLokasi(), "", diagNo);
						
						cbGJL = (CheckBox) view.findViewById(R.id.cb_gejala);
						txtGJL = (TextView) view.findViewById(R.id.txt_gejala);
						spnIndikator = (Spinner) view.findViewById(R.id.spn_indikator);
						spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);

						txtGJL.setText(diag_tmp.getGejala());
						spnIndikator.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// populate checkbox with saved data if any
						if(savedHidung.size() != 0) {
							for(int i = 0 ; i < savedHidung.size() ; i++){
								if(diag_tmp.getGejala().equals(savedHidung.get(i).getGejala())) {
									cbGJL.setChecked(true);
									spnIndikator.setEnabled(true);
									spnLokasi.setEnabled(true);
									
									if(savedHidung.get(i).getIndikasi() != null) {
										indikasi = savedHidung.get(i).getIndikasi();
									}
									
									if(savedHidung.get(i).getLokasi() != null)
										lokasi = savedHidung.get(i).getLokasi();
									
									for(int j = 0 ; j < listHidung.size() ; j++) {
										if(listHidung.get(j).getGejala().equals(savedHidung.get(i).getGejala())){
											listHidung.remove(j);
										}
									}
									listHidung.add(savedHidung.get(i));
								}
							}
						} else {
							// nothing saved yet: "Normal" is checked by default
							if(diag_tmp.getGejala().equals("Normal")) {
								cbGJL.setChecked(true);
								isHidungNormal = true;
							}
						}
						
						// add item to list if checked
						cbGJL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if(diag_tmp.getGejala().equals("Normal")) {
										isHidungNormal = true;										
									} else {
										listHidung.add(diag_tmp);
										spnIndikator.setEnabled(true);
										spnLokasi.setEnabled(true);									
									}
								} else {
									if(diag_tmp.getGejala().equals("Normal")) {
										isHidungNormal = false;
									} else {
										if(listHidung.contains(diag_tmp)){
											listHidung.remove(diag_tmp);
											spnIndikator.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}									
								}
							}
						});
						
						List<String> spindikator_all = dao.getGKIndikasiGejala("Hidung", txtGJL.getText().toString());
						SpinnerAdapter adapterIndikator = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spindikator_all);
						adapterIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(adapterIndikator.getCount() == 0) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else if(adapterIndikator.getItem(0) == null) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else {
							spnIndikator.setAdapter(adapterIndikator);
							spnIndikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listHidung.size(); j++){
										if(listHidung.get(j).getGejala().equals(gk.getGejala())){
											if(diag_tmp.getLokasi() == null) {
												String id_gk = dao.getGKId("Hidung", txtGJL.getText().toString(), selected, null);
												listHidung.get(j).setId(id_gk);
											} else {
												String id_gk = dao.getGKId("Hidung", txtGJL.getText().toString(), selected, diag_tmp.getLokasi());
												listHidung.get(j).setId(id_gk);
											}
											listHidung.get(j).setIndikasi(selected);
											Log.d("click", listHidung.get(j).getId());
										}
									}							
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });
						}
						
						if(!indikasi.equals("")){
							setSpinnerContent(spnIndikator, indikasi);
						}
						
						List<String> spslokasi_all = dao.getGKLokasiGejala("Hidung", 
								(String) txtGJL.getText(), spnIndikator.getSelectedItem());
						SpinnerAdapter adapterLokasi = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spslokasi_all);
						adapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(adapterLokasi.getCount() == 0) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else if(adapterLokasi.getItem(0) == null) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else {
							spnLokasi.setAdapter(adapterLokasi);
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listHidung.size(); j++){
										if(listHidung.get(j).getGejala().equals(gk.getGejala())){
											String id_gk = dao.getGKId("Hidung", txtGJL.getText().toString(), diag_tmp.getIndikasi(), selected);
											listHidung.get(j).setId(id_gk);
											listHidung.get(j).setLokasi(selected);
											Log.d("click", listHidung.get(j).getId());
										}
									}
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });	
						}
						
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						if(pos != lastPosHidung) {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItem1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItem2());
						    }
						} else {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItemBottom1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItemBottom2());
						    }
						}
						
						return view;
					}
				});
				
				Diagnosa3Activity.setListViewHeightBasedOnChildren(lvHidung);
				// One error is counted for Hidung when no entry is recorded and its "Normal" box
				// is unchecked.
				if(listHidung.isEmpty() && !isHidungNormal) totalError += addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}	
			// The progress step and the next task run even when building the list threw, so a
			// failure in one organ does not stop the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			// The tasks run as a chain: this Hidung task starts the Kelopak mata task, which
			// starts GetGKBadanTask, so each organ loads only after the previous one has finished.
			new GetGKKelMataTask().execute();
		}
	}
	
}
