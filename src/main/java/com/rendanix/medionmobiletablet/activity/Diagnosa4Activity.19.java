package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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
 * Activity that lists the findings for the Bronkus and Paru-paru sections, one row per gejala with
 * a checkbox and indikasi/lokasi spinners. Checked rows are collected in listBronkus and listParu,
 * and a checked "Normal" row is tracked by a flag instead.
 */
public class Diagnosa4Activity extends Activity {
	/**
	 * Counts organ sections left with no checked finding and no "Normal"; each empty section adds
	 * addError.
	 */
	private int totalError = 0;
	private int addError = 1;
	/**
	 * Progress step added after each section loads, whether or not loading succeeded.
	 */
	private int additional = 1;
	private String diagNo;
	private ProgressDialog progressBar;
	private static DaoService dao;
	/**
	 * Entries already stored for diagNo; each is loaded in doInBackground before the rows of its
	 * section are bound.
	 */
	private Vector<ModelDiagnosa4> savedParu, savedBronkus;
	private int lastPosParu, lastPosBronkus;
	private ListView lvParu, lvBronkus;
	private boolean isParuNormal, isBronkusNormal;
	private List<ModelDiagnosa4> listParu = new ArrayList<ModelDiagnosa4>(), listBronkus = new ArrayList<ModelDiagnosa4>();
	
	/**
	 * First task of the chain. Its onPostExecute starts GetPAParuList, which starts
	 * GetPATimusList, so the sections load one after another.
	 */
	private class GetPABronkusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Written off the UI thread. AsyncTask runs onPostExecute only after doInBackground
			// returns, so the row binder sees the loaded value.
			savedBronkus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Bronkus");
			return new DaoService(getApplicationContext()).getPA("Bronkus");
		}
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, used for the bottom row style. A null result throws here
				// and is handled by the catch below.
				lastPosBronkus = result.size() - 1;
				
				// bind adapter
				AdapterConnector adaptConn = new AdapterConnector();
				adaptConn.connector(lvBronkus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(Object adapterItem, View convertView) {
						// The row view's tag must hold the row index as a decimal String, or
						// parseInt throws.
						int pos = Integer.parseInt((String) convertView.getTag());
						LinearLayout parent = (LinearLayout) convertView.findViewById(R.id.parent);
						ModelPAKlinis adapt = (ModelPAKlinis) adapterItem;
						final ModelDiagnosa4 model = new ModelDiagnosa4(adapt.getId(), adapt.getOrgan(), adapt.getGejala(), adapt.getIndikasi(), adapt.getLokasi(), "", diagNo);
						
						final CheckBox cb_gejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spn_ind = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spn_lok = (Spinner) convertView.findViewById(R.id.spn_lokasi);
						String contentInd = "";
						String contentLok = "";
						
						// set content
						txt_gejala.setText(model.getGejala());
						spn_ind.setEnabled(false);
						spn_lok.setEnabled(false);
						
						// With nothing stored, only the "Normal" row starts checked. Otherwise
						// every row whose gejala matches a stored entry starts checked.
						if(savedBronkus.size() != 0) {
							for(int i=0; i<savedBronkus.size(); i++) {
								if(model.getGejala().equals(savedBronkus.get(i).getGejala())) {
									cb_gejala.setChecked(true);
									spn_ind.setEnabled(true);
									spn_lok.setEnabled(true);
									if(savedBronkus.get(i).getIndikasi() != null) { contentInd = savedBronkus.get(i).getIndikasi(); }
									if(savedBronkus.get(i).getLokasi() != null) { contentLok = savedBronkus.get(i).getLokasi(); }
									
									// Drops the earlier entry for this gejala before adding the
									// stored one, so binding the same row again does not add it a
									// second time.
									for(int j=0; j<listBronkus.size(); j++) {
										if(listBronkus.get(j).getGejala().equals(savedBronkus.get(i).getGejala())) {
											listBronkus.remove(j);
										}
									}
									listBronkus.add(savedBronkus.get(i));
								}
							}
						} else {
							// "Normal" is kept out of listBronkus and only sets the flag that
							// stops this section counting as an error.
							if(model.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isBronkusNormal = true;
							}
						}
						
						// onCheckedChange
						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isBronkusNormal = true;
									} else {
										listBronkus.add((ModelDiagnosa4) model);
										spn_ind.setEnabled(true);
										spn_lok.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isBronkusNormal = false;
									} else {
										// Removes the same instance this row added when it was
										// checked. The spinners stay enabled if it is not in the
										// list.
										if(listBronkus.contains(model)) {
											listBronkus.remove(model);
											spn_ind.setEnabled(false);
											spn_lok.setEnabled(false);
										}
									}
								}
							}
						});
						
						// set all spinner
						List<String> resultInd;
						resultInd = dao.getPAIndikasiGejala("Bronkus", txt_gejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultInd);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The spinner is hidden, with no adapter or listener, when there are no
						// options or the first option is null.
						if(spnAdaptInd.getCount() == 0) {
							spn_ind.setVisibility(View.INVISIBLE);
						} else {
							if(spnAdaptInd.getItem(0) == null) {
								spn_ind.setVisibility(View.INVISIBLE);
							} else {
								spn_ind.setAdapter(spnAdaptInd);
								spn_ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listBronkus.size(); i++) {
											// Updates every entry with this row's gejala. The id
											// is looked up again from the new indikasi and the
											// row's own lokasi.
											if(listBronkus.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												if(model.getLokasi() == null) {
													String id_pa = dao.getPAId("Bronkus", txt_gejala.getText().toString(), item, null);
													listBronkus.get(i).setId(id_pa);
												} else {
													String id_pa = dao.getPAId("Bronkus", txt_gejala.getText().toString(), item, model.getLokasi());
													listBronkus.get(i).setId(id_pa);
												}
												
												listBronkus.get(i).setIndikasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Runs after the adapter is set so the stored indikasi can be selected.
						// This must come before the lokasi query below, which reads the selected
						// indikasi.
						if(!contentInd.equals("")) {
							setSpinnerContent(spn_ind, contentInd);
						}
						
						List<String> resultLok;
						// Lokasi options depend on the indikasi currently selected above.
						resultLok = dao.getPALokasiGejala("Bronkus", (String) txt_gejala.getText(), spn_ind.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultLok);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0) {
							spn_lok.setVisibility(View.INVISIBLE);
						} else {
							if(spnAdaptLok.getItem(0) == null) {
								spn_lok.setVisibility(View.INVISIBLE);
							} else {
								spn_lok.setAdapter(spnAdaptLok);
								spn_lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listBronkus.size(); i++) {
											if(listBronkus.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												// The id uses the row's indikasi, not the value
												// picked in the indikasi spinner.
												String id_pa = dao.getPAId("Bronkus", txt_gejala.getText().toString(), model.getIndikasi(), item);
												listBronkus.get(i).setId(id_pa);
												listBronkus.get(i).setLokasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if(!contentLok.equals("")) {
							setSpinnerContent(spn_lok, contentLok);
						}
						
						// alternate row background, last row gets the bottom style
						if(pos != lastPosBronkus) {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return convertView;
					}
				});
				// Runs after the adapter is bound so the height can be worked out from its rows.
				setListViewHeightBasedOnChildren(lvBronkus);
				
				// Evaluated right after binding, so it reflects the restored selections, not later
				// user changes.
				if(listBronkus.isEmpty() && !isBronkusNormal){
					totalError = totalError + addError;
				}
			} catch(Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress()+additional);
			// Next step of the sequential chain. Paru-paru loads only after Bronkus finishes.
			new GetPAParuList().execute();
		}
		
	}
	
	/**
	 * Same flow as GetPABronkusList for the "Paru-paru" organ, using the Paru fields. It hands
	 * over to GetPATimusList.
	 */
	private class GetPAParuList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedParu = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Paru-paru");
			return new DaoService(getApplicationContext()).getPA("Paru-paru");
		}
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				lastPosParu = result.size() - 1;
				
				// bind adapter
				AdapterConnector adaptConn = new AdapterConnector();
				adaptConn.connector(lvParu, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(Object adapterItem, View convertView) {
						int pos = Integer.parseInt((String) convertView.getTag());
						LinearLayout parent = (LinearLayout) convertView.findViewById(R.id.parent);
						ModelPAKlinis adapt = (ModelPAKlinis) adapterItem;
						final ModelDiagnosa4 model = new ModelDiagnosa4(adapt.getId(), adapt.getOrgan(), adapt.getGejala(), adapt.getIndikasi(), adapt.getLokasi(), "", diagNo);
						
						final CheckBox cb_gejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spn_ind = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spn_lok = (Spinner) convertView.findViewById(R.id.spn_lokasi);
						String contentInd = "";
						String contentLok = "";
						
						// set content
						txt_gejala.setText(model.getGejala());
						spn_ind.setEnabled(false);
						spn_lok.setEnabled(false);
						
						// With nothing stored, only the "Normal" row starts checked.
						if(savedParu.size() != 0) {
							for(int i=0; i<savedParu.size(); i++) {
								if(model.getGejala().equals(savedParu.get(i).getGejala())) {
									cb_gejala.setChecked(true);
									spn_ind.setEnabled(true);
									spn_lok.setEnabled(true);
									if(savedParu.get(i).getIndikasi() != null) { contentInd = savedParu.get(i).getIndikasi(); }
									if(savedParu.get(i).getLokasi() != null) { contentLok = savedParu.get(i).getLokasi(); }
									
									// Removes any earlier entry for this gejala so binding the row
									// again does not duplicate it.
									for(int j=0; j<listParu.size(); j++) {
										if(listParu.get(j).getGejala().equals(savedParu.get(i).getGejala())) {
											listParu.remove(j);
										}
									}
									listParu.add(savedParu.get(i));
								}
							}
						} else {
							if(model.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isParuNormal = true;
							}
						}
						
						// onCheckedChange
						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isParuNormal = true;
									} else {
										listParu.add((ModelDiagnosa4) model);
										spn_ind.setEnabled(true);
										spn_lok.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isParuNormal = false;
									} else {
										if(listParu.contains(model)) {
											listParu.remove(model);
											spn_ind.setEnabled(false);
											spn_lok.setEnabled(false);
										}
									}
								}
							}
						});
						
						// set all spinner
						List<String> resultInd;
						resultInd = dao.getPAIndikasiGejala("Paru-paru", txt_gejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultInd);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptInd.getCount() == 0) {
							spn_ind.setVisibility(View.INVISIBLE);
						} else {
							// A null first option hides the spinner, as does an empty list.
							if(spnAdaptInd.getItem(0) == null) {
								spn_ind.setVisibility(View.INVISIBLE);
							} else {
								spn_ind.setAdapter(spnAdaptInd);
								spn_ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listParu.size(); i++) {
											if(listParu.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												if(model.getLokasi() == null) {
													String id_pa = dao.getPAId("Paru-paru", txt_gejala.getText().toString(), item, null);
													listParu.get(i).setId(id_pa);
												} else {
													String id_pa = dao.getPAId("Paru-paru", txt_gejala.getText().toString(), item, model.getLokasi());
													listParu.get(i).setId(id_pa);
												}
												
												listParu.get(i).setIndikasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Must run before the lokasi query, which depends on the selected
						// indikasi.
						if(!contentInd.equals("")) {
							setSpinnerContent(spn_ind, contentInd);
						}
						
						List<String> resultLok;
						resultLok = dao.getPALokasiGejala("Paru-paru", (String) txt_gejala.getText(), spn_ind.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultLok);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0) {
							spn_lok.setVisibility(View.INVISIBLE);
						} else {
							if(spnAdaptLok.getItem(0) == null) {
								spn_lok.setVisibility(View.INVISIBLE);
							} else {
								spn_lok.setAdapter(spnAdaptLok);
								spn_lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listParu.size(); i++) {
											if(listParu.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												// Uses the row's indikasi, not the value selected in
												// the indikasi spinner.
												String id_pa = dao.getPAId("Paru-paru", txt_gejala.getText().toString(), model.getIndikasi(), item);
												listParu.get(i).setId(id_pa);
												listParu.get(i).setLokasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if(!contentLok.equals("")) {
							setSpinnerContent(spn_lok, contentLok);
						}
						
						// alternate row background, last row gets the bottom style
						if(pos != lastPosParu) {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return convertView;
					}
				});
				setListViewHeightBasedOnChildren(lvParu);
				
				// Adds one error when this section has no checked finding and "Normal" is not
				// checked.
				if(listParu.isEmpty() && !isParuNormal){
					totalError = totalError + addError;
				}
			} catch(Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress()+additional);
			// Continues the chain even when this section failed to load.
			new GetPATimusList().execute();
		}
		
	}
}
