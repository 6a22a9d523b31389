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
 * Screen for the Pusar and Feses findings of one diagnosis. The loaders run as a chain:
 * GetGKPusarTask, then GetGKFesesTask, then GetGKTelurTask. Each step adds `additional` to the
 * progress bar.
 */
public class Diagnosa3Activity extends Activity {
	
	private String diagNo;
	
	private static DaoService dao;
	private ProgressDialog progressBar;
	private Vector<ModelDiagnosa3> savedPusar;
	private Vector<ModelDiagnosa3> savedFeses;
	private int lastPosPusar;
	private int lastPosFeses;
	private ListView lvPusar, lvFeses;
	private boolean isPusarNormal, isFesesNormal;
	
	private List<ModelDiagnosa3> listPusar = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listFeses = new ArrayList<ModelDiagnosa3>();

	/**
	 * totalError grows by addError once for each organ that has no finding chosen and is not
	 * marked Normal.
	 */
	private int totalError = 0, addError = 1;
	private int additional = 1;

	
	
	private class GetGKFesesTask extends
	AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

	@Override
	protected Vector<ModelPAKlinis> doInBackground(Void... params) {
		// Get Feses GK

		savedFeses = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Feses");
		Vector<ModelPAKlinis> listGK = new DaoService(
				getApplicationContext()).getGK("Feses");
		return listGK;
	}

	/**
	 * Loads the saved Feses findings and the Feses catalogue, binds one row per catalogue entry,
	 * then starts the Telur step.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Vector<ModelPAKlinis> result) {
		try {
		// This is the index of the final row, which gets the bottom background. An empty result
		// gives -1, which matches no row. A null result throws here, so the catch shows the toast.
		lastPosFeses = result.size() - 1;

			new AdapterConnector().connector(lvFeses, result,
				R.layout.table_content_3_columns_diagnosa,
				new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object data,
							View rowView) {

						// The connector must tag each row with its index as a decimal string, or
						// parseInt throws.
						int position = Integer
								.parseInt((String) rowView
										.getTag());
						LinearLayout row = (LinearLayout) rowView
								.findViewById(R.id.parent);
						ModelPAKlinis klinisData = (ModelPAKlinis) data;
						// This is a fresh object on every mapping. The listeners below capture it,
						// so unchecking only removes an entry that equals this instance.
						final ModelDiagnosa3 model = new ModelDiagnosa3(
								klinisData.getId(),
								klinisData.getOrgan(),
								klinisData.getGejala(),
								klinisData.getIndikasi(),
								klinisData.getLokasi(), "",
								diagNo);
						CheckBox cbGejala = (CheckBox) rowView
								.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) rowView
								.findViewById(R.id.txt_gejala);
						

						final Spinner spnInd = (Spinner) rowView
								.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView
								.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";

						
						txtGejala.setText(model.getGejala());
						// Both spinners stay disabled until the row's finding is checked.
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if (savedFeses.size() != 0) {
							for (int i = 0; i < savedFeses.size(); i++) {
								if (model.getGejala().equals(
										savedFeses.get(i).getGejala())) {
									// The box is checked before this pass attaches its listener,
									// so restoring saved state does not go through the listener's
									// add.
									cbGejala.setChecked(true);
									
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
										
										if (savedFeses.get(i)
												.getIndikasi() != null) {
											indikasi = savedFeses.get(i)
													.getIndikasi();
										}

										if (savedFeses.get(i).getLokasi() != null) {
											lokasi = savedFeses.get(i)
													.getLokasi();
										}

										// check if list already contain item
										for (int j = 0; j < listFeses.size(); j++) {
											if (listFeses
													.get(j)
													.getGejala()
													.equals(savedFeses.get(
															i).getGejala())) {
												listFeses.remove(j);

											}
										}

										// add saved item
										listFeses.add(savedFeses.get(i));
								}
							}
						} else {
							// With nothing saved, Normal is the preselected default. Normal never
							// enters listFeses; it only sets the flag.
							if (model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isFesesNormal = true;
							}
						}

						cbGejala
								.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton compoundButton,
											boolean isChecked) {

										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isFesesNormal = true;
											} else {
												// Only non-Normal findings are collected. The
												// spinners become usable once the finding is picked.
												listFeses.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isFesesNormal = false;
											} else {
												if (listFeses
														.contains(model)) {
													listFeses.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

						// populate spinner

						// indikasi
						List<String> resultIndikasi = dao
								.getGKIndikasiGejala("Feses", txtGejala
										.getText().toString());

						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
								Diagnosa3Activity.this,
								android.R.layout.simple_spinner_item,
								resultIndikasi);
						spnAdaptInd
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// With no options, or a null first option, the spinner is hidden and gets
						// no adapter or listener. A restored value then has nothing to select.
						if (spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						} else {
							if (spnAdaptInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							} else {
								spnInd.setAdapter(spnAdaptInd);
								spnInd
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> adapterView,
													View view,
													int position,
													long id) {
												String selectedItem = adapterView
														.getItemAtPosition(
																position)
														.toString();

												// The entry is matched by gejala, not by instance,
												// so a restored saved entry is updated too.
												for (int i = 0; i < listFeses
														.size(); i++) {
													if (listFeses
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {

														// check if lokasi
														// exist
														if (model
																.getLokasi() == null) {
															// The GK id depends on the organ, gejala, indikasi
															// and lokasi together. It is looked up again
															// whenever the indikasi changes.
															String gkID = dao
																	.getGKId(
																			"Feses",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			null);

															listFeses
																	.get(i)
																	.setId(gkID);

														} else {
															String gkID = dao
																	.getGKId(
																			"Feses",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			model.getLokasi());
															listFeses
																	.get(i)
																	.setId(gkID);

														}

														listFeses
																.get(i)
																.setIndikasi(
																		selectedItem);
														Log.d("click", listFeses
																.get(i)
																.getId());
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> adapterView) {

											}
										});
							}
						}

						// The saved indikasi is applied before the lokasi options are queried,
						// because that query uses the indikasi spinner's current selection.
						if (!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}

						// lokasi
						List<String> resultLokasi = dao.getGKLokasiGejala(
								"Feses", (String) txtGejala.getText(),
								spnInd.getSelectedItem());

						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
								Diagnosa3Activity.this,
								android.R.layout.simple_spinner_item,
								resultLokasi);
						spnAdaptLok
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						} else {
							if (spnAdaptLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							} else {
								spnLok.setAdapter(spnAdaptLok);

								spnLok
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> adapterView,
													View view,
													int position,
													long id) {
												String selectedItem = adapterView
														.getItemAtPosition(
																position)
														.toString();

												for (int i = 0; i < listFeses
														.size(); i++) {
													if (listFeses
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {

														// get id
														String gkID = dao
																.getGKId(
																		"Feses",
																		txtGejala
																				.getText()
																				.toString(),
																		model.getIndikasi(),
																		selectedItem);

														listFeses
																.get(i)
																.setId(gkID);

														listFeses
																.get(i)
																.setLokasi(
																		selectedItem);

														Log.d("click", listFeses
																.get(i)
																.getId());
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> adapterView) {

											}
										});
							}
						}

						if (!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}

						
						// Rows alternate between two backgrounds by even or odd index. The final
						// row uses the matching bottom variant instead.
						if (position != lastPosFeses) {
							if (position % 2 == 0) {
								row
										.setBackgroundResource(Utility
												.getListItem1());
							} else {
								row
										.setBackgroundResource(Utility
												.getListItem2());
							}
						} else {
							if (position % 2 == 0) {
								row
										.setBackgroundResource(Utility
												.getListItemBottom1());
							} else {
								row
										.setBackgroundResource(Utility
												.getListItemBottom2());
							}
						}

						return rowView;
					}
				});
			 // This runs after the adapter is attached, so there are rows to size the list from.
			 setListViewHeightBasedOnChildren(lvFeses);
			 
			// listFeses fills only as rows are mapped. This check reads whatever mapping has run
			// by this point.
			if (listFeses.isEmpty() && !isFesesNormal) {
				totalError += addError;
			} 
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Data tidak tersedia!", Toast.LENGTH_LONG).show();
		}

		
		// setProgess

		progressBar.setProgress(progressBar.getProgress() + additional);

		// next task
		new GetGKTelurTask().execute();
	}
}

	/**
	 * The first step of the chain. It binds the Pusar rows in the same way as Feses, then starts
	 * GetGKFesesTask.
	 */
	private class GetGKPusarTask extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Get Pusar GK

			savedPusar = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Pusar");
			Vector<ModelPAKlinis> listGK = new DaoService(
					getApplicationContext()).getGK("Pusar");
			return listGK;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
			// Index of the final Pusar row, used for the bottom background. An empty result gives
			// -1, and a null result goes to the catch.
			lastPosPusar = result.size() - 1;

				new AdapterConnector().connector(lvPusar, result,
					R.layout.table_content_3_columns_diagnosa,
					new AdapterInterfaceView() {

						@Override
						public View onMappingColumn(Object data,
								View rowView) {

							int position = Integer
									.parseInt((String) rowView
											.getTag());
							LinearLayout row = (LinearLayout) rowView
									.findViewById(R.id.parent);
							ModelPAKlinis klinisData = (ModelPAKlinis) data;
							final ModelDiagnosa3 model = new ModelDiagnosa3(
									klinisData.getId(),
									klinisData.getOrgan(),
									klinisData.getGejala(),
									klinisData.getIndikasi(),
									klinisData.getLokasi(), "",
									diagNo);
							CheckBox cbGejala = (CheckBox) rowView
									.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) rowView
									.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) rowView
									.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) rowView
									.findViewById(R.id.spn_lokasi);

							String indikasi = "";
							String lokasi = "";

							txtGejala.setText(model.getGejala());

							spnInd.setEnabled(false);
							// A matching saved finding checks the box before the listener is
							// attached, enables both spinners and records the saved values to
							// restore.
							if (savedPusar.size() != 0) {
								for (int i = 0; i < savedPusar.size(); i++) {
									if (model.getGejala().equals(
											savedPusar.get(i).getGejala())) {
										cbGejala.setChecked(true);
										
											spnInd.setEnabled(true);
											spnLok.setEnabled(true);
											
											if (savedPusar.get(i)
													.getIndikasi() != null) {
												indikasi = savedPusar.get(i)
														.getIndikasi();
											}

											if (savedPusar.get(i)
													.getLokasi() != null) {
												lokasi = savedPusar.get(i)
														.getLokasi();
											}

											// check if list already contain
											// item
											for (int j = 0; j < listPusar
													.size(); j++) {
												if (listPusar
														.get(j)
														.getGejala()
														.equals(savedPusar
																.get(i)
																.getGejala())) {
													listPusar.remove(j);

												}
											}

											// add saved item
											listPusar
													.add(savedPusar.get(i));
									}
								}
							} else {
								// With no saved Pusar data, Normal starts checked and is tracked
								// only through isPusarNormal.
								if (model.getGejala().equals("Normal")) {
									cbGejala.setChecked(true);
									isPusarNormal = true;
								}
							}

							cbGejala
									.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

										@Override
										public void onCheckedChanged(
												CompoundButton compoundButton,
												boolean isChecked) {

											if (isChecked) {
												if (txtGejala
														.getText()
														.equals("Normal")) {
													isPusarNormal = true;
												} else {
													listPusar.add(model);
													spnInd.setEnabled(true);
													spnLok.setEnabled(true);
												}
											} else {
												if (model.getGejala().equals(
														"Normal")) {
													isPusarNormal = false;
												} else {
													if (listPusar
															.contains(model)) {
														listPusar
																.remove(model);
														spnInd.setEnabled(
																false);
														spnLok.setEnabled(
																false);
													}
												}
											}

										}
									});

							// populate spinner

							// indikasi
							List<String> resultIndikasi = dao
									.getGKIndikasiGejala("Pusar", txtGejala
											.getText().toString());

							SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
									Diagnosa3Activity.this,
									android.R.layout.simple_spinner_item,
									resultIndikasi);
							spnAdaptInd
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							// A hidden spinner gets no adapter, so no selection is recorded and
							// any saved indikasi cannot be shown.
							if (spnAdaptInd.getCount() == 0) {
								spnInd.setVisibility(View.INVISIBLE);
							} else {
								if (spnAdaptInd.getItem(0) == null) {
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									spnInd.setAdapter(spnAdaptInd);
									spnInd
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

												@Override
												public void onItemSelected(
														AdapterView<?> adapterView,
														View view,
														int position,
														long id) {
													String selectedItem = adapterView
															.getItemAtPosition(
																	position)
															.toString();

													for (int i = 0; i < listPusar
															.size(); i++) {
														if (listPusar
																.get(i)
																.getGejala()
																.equals(((ModelPAKlinis) data)
																		.getGejala())) {

															// check if lokasi
															// exist
															if (model
																	.getLokasi() == null) {
																// A null lokasi on the catalogue entry is passed
																// through as null to the id lookup.
																String gkID = dao
																		.getGKId(
																				"Pusar",
																				txtGejala
																						.getText()
																						.toString(),
																				selectedItem,
																				null);

																listPusar
																		.get(i)
																		.setId(gkID);

															} else {
																String gkID = dao
																		.getGKId(
																				"Pusar",
																				txtGejala
																						.getText()
																						.toString(),
																				selectedItem,
																				model.getLokasi());

																listPusar
																		.get(i)
																		.setId(gkID);

															}

															listPusar
																	.get(i)
																	.setIndikasi(
																			selectedItem);
															Log.d("click", listPusar
																	.get(i)
																	.getId());
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {

												}
											});
								}
							}

							// The saved indikasi is restored before the lokasi query, which reads
							// spnInd's current selection.
							if (!indikasi.equals("")) {

								setSpinnerContent(spnInd, indikasi);
							}

							// lokasi
							List<String> resultLokasi = dao
									.getGKLokasiGejala("Pusar",
											(String) txtGejala.getText(),
											spnInd.getSelectedItem());

							SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
									Diagnosa3Activity.this,
									android.R.layout.simple_spinner_item,
									resultLokasi);
							spnAdaptLok
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (spnAdaptLok.getCount() == 0) {
								spnLok.setVisibility(View.INVISIBLE);
							} else {
								if (spnAdaptLok.getItem(0) == null) {
									spnLok.setVisibility(View.INVISIBLE);
								} else {
									spnLok.setAdapter(spnAdaptLok);

									spnLok
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

												@Override
												public void onItemSelected(
														AdapterView<?> adapterView,
														View view,
														int position,
														long id) {
													String selectedItem = adapterView
															.getItemAtPosition(
																	position)
															.toString();

													for (int i = 0; i < listPusar
															.size(); i++) {
														if (listPusar
																.get(i)
																.getGejala()
																.equals(((ModelPAKlinis) data)
																		.getGejala())) {

															// get id
															String gkID = dao
																	.getGKId(
																			"Pusar",
																			txtGejala
																					.getText()
																					.toString(),
																			model.getIndikasi(),
																			selectedItem);

															listPusar
																	.get(i)
																	.setId(gkID);

															listPusar
																	.get(i)
																	.setLokasi(
																			selectedItem);

															Log.d("click",
																	listPusar
																			.get(i)
																			.getId());
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {

												}
											});
								}
							}

							if (!lokasi.equals("")) {
								setSpinnerContent(spnLok, lokasi);
							}

							// The last row gets the bottom background. Other rows alternate by
							// even or odd position.
							if (position != lastPosPusar) {
								if (position % 2 == 0) {
									row
											.setBackgroundResource(Utility
													.getListItem1());
								} else {
									row
											.setBackgroundResource(Utility
													.getListItem2());
								}
							} else {
								if (position % 2 == 0) {
									row
											.setBackgroundResource(Utility
													.getListItemBottom1());
								} else {
									row
											.setBackgroundResource(Utility
													.getListItemBottom2());
								}
							}

							return rowView;
						}
					});
				 setListViewHeightBasedOnChildren(lvPusar);
				
				// One error is counted when no Pusar finding is recorded and Normal is not set.
				if (listPusar.isEmpty() && !isPusarNormal) {
					totalError += addError;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			
			// setProgess

			progressBar.setProgress(progressBar.getProgress() + additional);

			// next task
			new GetGKFesesTask().execute();
		}
	}

}
