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

public class Diagnosa4Activity extends Activity {
	private ListView lvOtot;
	private ListView lvKulit;
	private int lastPosOtot;
	private int lastPosKulit;
	private ProgressDialog progressBar;
	/**
	 * Number of organ sections left with no finding, each adding addError.
	 */
	private int totalError = 0;
	private int addError = 1;
	/**
	 * Progress step added after each organ task finishes.
	 */
	private int additional = 1;
	private List<ModelDiagnosa4> listOtot = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listKulit = new ArrayList<ModelDiagnosa4>();
	private static DaoService dao;
	private boolean isOtotNormal;
	private boolean isKulitNormal;
	/**
	 * Entries already stored for diagNo, per organ. They are read while rows are mapped, to
	 * restore check state and spinner selections.
	 */
	private Vector<ModelDiagnosa4> savedOtot;
	private Vector<ModelDiagnosa4> savedKulit;
	private String diagNo;

	private class GetPAOtotList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Loaded in the background before the catalogue is returned, so savedOtot is set by
			// the time onPostExecute maps rows against it.
			savedOtot = new DaoService(getApplicationContext()).getDiag4ByOrgan(
					diagNo, "Otot");
			return new DaoService(getApplicationContext()).getPA("Otot");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// With an empty result this is -1, so no row gets the bottom background. A null
				// result throws here and ends in the catch below, which still advances the
				// progress and starts the next task.
				lastPosOtot = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvOtot, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object model, View view) {
								final int position = Integer.parseInt((String) view
										.getTag());
								final LinearLayout row = (LinearLayout) view
										.findViewById(R.id.parent);
								final ModelPAKlinis paKlinis = (ModelPAKlinis) model;

								
								final ModelDiagnosa4 model4 = new ModelDiagnosa4(
										paKlinis.getId(), paKlinis.getOrgan(),
										paKlinis.getGejala(), paKlinis.getIndikasi(),
										paKlinis.getLokasi(), "", diagNo);

								final CheckBox cbGejala = (CheckBox) view
										.findViewById(R.id.cb_gejala);
								final TextView txtGejala = (TextView) view
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view
										.findViewById(R.id.spn_lokasi);

								String indikator = "";
								String lokasi = "";
								
								txtGejala.setText(model4.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								if(savedOtot.size() != 0){
									for(int i = 0; i < savedOtot.size(); i++){
										if(model4.getGejala().equals(savedOtot.get(i).getGejala())){
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedOtot.get(i).getIndikasi() != null){
												indikator = savedOtot.get(i).getIndikasi();
											}
											if(savedOtot.get(i).getLokasi() != null){
												lokasi = savedOtot.get(i).getLokasi();
											}
											
											// Drops any earlier entry with the same gejala before
											// adding the saved one. Mapping the same row again
											// therefore replaces the entry instead of duplicating
											// it, and the list holds the saved instance with its
											// stored id, indikasi and lokasi.
											for (int j = 0; j < listOtot.size(); j++) {
												if (listOtot.get(j).getGejala()
														.equals(savedOtot.get(i).getGejala())) {
													listOtot.remove(j);
												}
											}
											
											listOtot.add(savedOtot.get(i));
										}
									}
								} else {
									// Only when nothing at all was saved for this diagnosis does
									// the "Normal" row start checked. It sets the flag only and is
									// never added to listOtot.
									if(model4.getGejala().equals("Normal")){
										cbGejala.setChecked(true);
										isOtotNormal = true;
									}
								}

								// Attached after the restored check state is set, so restoring a
								// saved row does not run this listener and add model4 a second
								// time.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											// "Normal" only toggles isOtotNormal. Every other
											// gejala adds or removes its own model4 and enables or
											// disables that row's spinners to match.
											if (model4.getGejala().equals("Normal")) {
												isOtotNormal = true;
											} else {
												listOtot.add(model4);

												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);
											}

										} else {
											if (model4.getGejala().equals("Normal")) {
												isOtotNormal = false;
											} else {
												// Spinners are disabled only when an entry was
												// actually removed.
												if (listOtot.contains(model4)) {
													listOtot.remove(model4);

													spnIndikasi.setEnabled(false);
													spnLokasi.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Otot", txtGejala.getText()
												.toString());
								SpinnerAdapter adapterIndikasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								adapterIndikasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								// The spinner is hidden, with no adapter or listener, when there
								// are no options or the first option is null.
								if (adapterIndikasi.getCount() == 0) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else if (adapterIndikasi.getItem(0) == null) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else {
									spnIndikasi.setAdapter(adapterIndikasi);
									spnIndikasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													String indikator = parent
															.getItemAtPosition(position)
															.toString();
													// Entries are matched by gejala, so a selection only
													// updates the entry of a checked row. The id is
													// resolved again from gejala, the chosen indikasi
													// and the lokasi that model4 was built with.
													for(int i=0; i<listOtot.size(); i++){
														if(listOtot.get(i).getGejala().equals(paKlinis.getGejala())){
															if(model4.getLokasi() == null){
																String id2 = dao.getPAId("Otot", txtGejala.getText().toString(), indikator, null);
																listOtot.get(i).setId(id2);
															} else {
																String id2 = dao.getPAId("Otot", txtGejala.getText().toString(), indikator, model4.getLokasi());
																listOtot.get(i).setId(id2);
															}
															listOtot.get(i).setIndikasi(indikator);
															Log.d("click", listOtot.get(i).getId());
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}
								
								// Restores the saved indikasi only after the adapter is set, and
								// only when a saved entry gave a non-null value.
								if(!indikator.equals("")){
									setSpinnerContent(spnIndikasi, indikator);
								}

								// The lokasi options depend on the indikasi currently selected, so
								// this query has to come after the saved indikasi is restored. If
								// the indikasi spinner was hidden and has no adapter, the selected
								// item passed here is null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Otot",
												(String) txtGejala.getText(),
												spnIndikasi.getSelectedItem());
								SpinnerAdapter adapterLokasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								adapterLokasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (adapterLokasi.getCount() == 0) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else if (adapterLokasi.getItem(0) == null) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else {
									spnLokasi.setAdapter(adapterLokasi);
									spnLokasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {

													String lokasi = parent
															.getItemAtPosition(position)
															.toString();
													// Resolves the id again from gejala, model4's
													// indikasi and the chosen lokasi, then stores the
													// lokasi.
													for(int i=0; i<listOtot.size(); i++){
														if(listOtot.get(i).getGejala().equals(paKlinis.getGejala())){
															String id2 = dao.getPAId("Otot", txtGejala.getText().toString(), model4.getIndikasi(), lokasi);
															listOtot.get(i).setId(id2);
															listOtot.get(i).setLokasi(lokasi);
															Log.d("click", listOtot.get(i).getId());
														}
													}
													

												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}
								
								if(!lokasi.equals("")){
									setSpinnerContent(spnLokasi, lokasi);
								}

								// Rows alternate by even and odd position, and the last row uses
								// the bottom variant. With 5 rows, positions 0 to 3 alternate
								// between item1 and item2, and position 4, being even, gets
								// bottom1.
								if (position != lastPosOtot) {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItem1());
									} else {
										row.setBackgroundResource(Utility
												.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									} else {
										row.setBackgroundResource(Utility
												.getListItemBottom2());
									}
								}

								return view;
							}
						});
				setListViewHeightBasedOnChildren(lvOtot);
				
				// Each organ section adds addError once when no gejala is checked and "Normal" is
				// not set.
				if (listOtot.isEmpty() && !isOtotNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Diagnosa4Activity.this.getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress advances even after a failure, and the next task is started either way, so
			// one empty organ does not stall the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			// The tasks run one after another: each starts the next only after its own list is
			// bound.
			new GetPAKantungList().execute();
		}
	}

	private class GetPAKulitList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Same order as the Otot task: saved entries are loaded before the catalogue so the
			// mapping below can restore them.
			savedKulit = new DaoService(getApplicationContext()).getDiag4ByOrgan(
					diagNo, "Kulit");
			return new DaoService(getApplicationContext()).getPA("Kulit");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosKulit = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvKulit, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object model, View view) {
								final int position = Integer.parseInt((String) view
										.getTag());
								final LinearLayout row = (LinearLayout) view
										.findViewById(R.id.parent);
								final ModelPAKlinis paKlinis = (ModelPAKlinis) model;

								final ModelDiagnosa4 model4 = new ModelDiagnosa4(
										paKlinis.getId(), paKlinis.getOrgan(),
										paKlinis.getGejala(), paKlinis.getIndikasi(),
										paKlinis.getLokasi(), "", diagNo);
								
								final CheckBox cbGejala = (CheckBox) view
										.findViewById(R.id.cb_gejala);
								final TextView txtGejala = (TextView) view
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view
										.findViewById(R.id.spn_lokasi);

								String indikator = "";
								String lokasi = "";
								
								txtGejala.setText(model4.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								// Restores saved rows exactly as in the Otot task. A previous
								// entry with the same gejala is replaced by the saved one.
								if(savedKulit.size() != 0){
									for (int i = 0; i < savedKulit.size(); i++) {
										if(model4.getGejala().equals(savedKulit.get(i).getGejala())){
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedKulit.get(i).getIndikasi() != null){
												indikator = savedKulit.get(i).getIndikasi();
											}
											if(savedKulit.get(i).getLokasi() != null){
												lokasi = savedKulit.get(i).getLokasi();
											}
											
											for (int j = 0; j < listKulit.size(); j++) {
												if (listKulit.get(j).getGejala()
														.equals(savedKulit.get(i).getGejala())) {
													listKulit.remove(j);
												}
											}
											
											listKulit.add(savedKulit.get(i));
										}
									}
								} else {
									if(model4.getGejala().equals("Normal")){
										cbGejala.setChecked(true);
										isKulitNormal = true;
									}
								}

								// Attached after the restored state, as in the Otot task, so
								// restoring does not add the entry through the listener.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model4.getGejala().equals("Normal")) {
												isKulitNormal = true;
											} else {
												listKulit.add(model4);

												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);
											}

										} else {
											if (model4.getGejala().equals("Normal")) {
												isKulitNormal = false;
											} else {
												if (listKulit.contains(model4)) {
													listKulit.remove(model4);

													spnIndikasi.setEnabled(false);
													spnLokasi.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Kulit", txtGejala
												.getText().toString());
								SpinnerAdapter adapterIndikasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								adapterIndikasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (adapterIndikasi.getCount() == 0) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else if (adapterIndikasi.getItem(0) == null) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else {
									spnIndikasi.setAdapter(adapterIndikasi);
									spnIndikasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													String indikator = parent
															.getItemAtPosition(position)
															.toString();
													for(int i=0; i<listKulit.size(); i++){
														if(listKulit.get(i).getGejala().equals(paKlinis.getGejala())){
															if(model4.getLokasi() == null){
																String id2 = dao.getPAId("Kulit", txtGejala.getText().toString(), indikator, null);
																listKulit.get(i).setId(id2);
															} else {
																String id2 = dao.getPAId("Kulit", txtGejala.getText().toString(), indikator, model4.getLokasi());
																listKulit.get(i).setId(id2);
															}
															listKulit.get(i).setIndikasi(indikator);
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}

								if(!indikator.equals("")){
									setSpinnerContent(spnIndikasi, indikator);
								}
								
								// Depends on the indikasi selection restored just above, so it
								// must stay after setSpinnerContent.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Kulit",
												(String) txtGejala.getText(),
												spnIndikasi.getSelectedItem());
								SpinnerAdapter adapterLokasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								adapterLokasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (adapterLokasi.getCount() == 0) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else if (adapterLokasi.getItem(0) == null) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else {
									spnLokasi.setAdapter(adapterLokasi);
									spnLokasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {

													String lokasi = parent
															.getItemAtPosition(position)
															.toString();
													for(int i=0; i<listKulit.size(); i++){
														if(listKulit.get(i).getGejala().equals(paKlinis.getGejala())){
															String id2 = dao.getPAId("Kulit", txtGejala.getText().toString(), model4.getIndikasi(), lokasi);
															listKulit.get(i).setId(id2);
															listKulit.get(i).setLokasi(lokasi);
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}
								
								if(!lokasi.equals("")){
									setSpinnerContent(spnLokasi, lokasi);
								}

								if (position != lastPosKulit) {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItem1());
									} else {
										row.setBackgroundResource(Utility
												.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									} else {
										row.setBackgroundResource(Utility
												.getListItemBottom2());
									}
								}

								return view;
							}
						});
				setListViewHeightBasedOnChildren(lvKulit);
				
				// Counts this organ once when it has no checked gejala and "Normal" is not set.
				if (listKulit.isEmpty() && !isKulitNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Diagnosa4Activity.this.getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress() + additional);
			// Kulit starts Otot, and Otot in turn starts GetPAKantungList.
			new GetPAOtotList().execute();
		}
	}
}
