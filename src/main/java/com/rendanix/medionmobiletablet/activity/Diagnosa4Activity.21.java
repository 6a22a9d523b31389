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
 * Step four of a diagnosis. For each organ, it lists the PA symptoms with a checkbox and
 * indikasi/lokasi spinners, and restores what was saved under diagNo.
 */
public class Diagnosa4Activity extends Activity {

	/**
	 * This counts the organs that loaded with no entry and no Normal flag.
	 */
	private int totalError = 0;
	private int addError = 1;
	/**
	 * This is the step added to the progress bar after each organ finishes loading.
	 */
	private int additional = 1;

	private ProgressDialog progressBar;
	private static DaoService dao;
	private String diagNo;
	/**
	 * Index of the final row, used to pick the bottom background, or -1 when the list is empty.
	 */
	private int lastPosSinus;
	private int lastPosKantung;
	/**
	 * Rows saved earlier for diagNo, filled on the worker thread.
	 */
	private Vector<ModelDiagnosa4> savedSinus;
	private Vector<ModelDiagnosa4> savedKantung;
	private ListView lvSinus;
	private ListView lvKantung;
	/**
	 * The current selection, meant to hold one entry per gejala. Normal rows are tracked in
	 * isSinusNormal instead.
	 */
	private List<ModelDiagnosa4> listSinus = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listKantung = new ArrayList<ModelDiagnosa4>();
	/**
	 * True while the Normal row is checked. It is kept apart from listKantung.
	 */
	private boolean isKantungNormal;
	private boolean isSinusNormal;

	private class GetPASinusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// This runs on the worker thread. AsyncTask runs onPostExecute only after
			// doInBackground returns, so the row bindings there always see this assignment.
			savedSinus = new DaoService(getApplicationContext())
					.getDiag4ByOrgan(diagNo, "Sinus");
			return new DaoService(getApplicationContext()).getPA("Sinus");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here, so the catch shows the toast. An empty result gives
				// -1, which matches no row.
				lastPosSinus = result.size() - 1;
				new AdapterConnector().connector(lvSinus, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data,
									View a) {
								// Each row view must carry its position as a String tag, or
								// parseInt fails.
								int position = Integer.parseInt((String) a
										.getTag());
								LinearLayout row = (LinearLayout) a
										.findViewById(R.id.parent);
								ModelPAKlinis klinisData = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										klinisData.getId(), klinisData.getOrgan(),
										klinisData.getGejala(),
										klinisData.getIndikasi(),
										klinisData.getLokasi(), "", diagNo);
								CheckBox cbGejala = (CheckBox) a
										.findViewById(R.id.cb_gejala);
								TextView txtGejala = (TextView) a
										.findViewById(R.id.txt_gejala);
								final Spinner spnInd = (Spinner) a
										.findViewById(R.id.spn_indikator);
								final Spinner spnLok = (Spinner) a
										.findViewById(R.id.spn_lokasi);

								String indikasi = "";
								String lokasi = "";

								txtGejala.setText(model.getGejala());
								spnInd.setEnabled(false);
								spnLok.setEnabled(false);

								// Restore previously saved symptoms for this organ
								if (savedSinus.size() != 0) {
									for (int i = 0; i < savedSinus.size(); i++) {
										if (model.getGejala().equals(savedSinus.get(i).getGejala())) {
											cbGejala.setChecked(true);
											spnInd.setEnabled(true);
											spnLok.setEnabled(true);
											if (savedSinus.get(i).getIndikasi() != null)
												indikasi = savedSinus.get(i).getIndikasi();
											if (savedSinus.get(i).getLokasi() != null)
												lokasi = savedSinus.get(i).getLokasi();
											
											// Drops any entry with the same gejala before the
											// saved one is added, so binding the same row again
											// does not add a duplicate.
											for (int j = 0; j < listSinus.size(); j++) {
												if (listSinus.get(j).getGejala().equals(savedSinus.get(i).getGejala()))
													listSinus.remove(j);
											}
											
											listSinus.add(savedSinus.get(i));
										}
									}
								} else {
									// Normal is auto-checked only when nothing was saved for this
									// diagnosis and organ.
									if (model.getGejala().equals("Normal")) {
										cbGejala.setChecked(true);
										isSinusNormal = true;
									}
								}

								// The listener is attached only after the restore above, so
								// setChecked(true) during restore never adds the model a second
								// time. Normal is kept as a flag and never goes into listSinus.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isSinusNormal = true;
											} else {
												listSinus.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isSinusNormal = false;
											} else {
												if (listSinus
														.contains(model)) {
													listSinus.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Sinus",
												txtGejala.getText()
														.toString());
								SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								spnAdaptInd
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								// The spinner is hidden when there are no choices, or when the
								// first choice is null.
								if (spnAdaptInd.getCount() == 0) {
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									if (spnAdaptInd.getItem(0) == null) {
										spnInd.setVisibility(View.INVISIBLE);
									} else {
										spnInd.setAdapter(spnAdaptInd);
										spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listSinus
														.size(); i++) {
													if (listSinus
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The PA id is looked up again from organ, gejala,
														// the chosen indikasi and this row's lokasi, with
														// null passed when the row has none. It is written
														// to the list entry that has the same gejala, not to
														// model.
														if (model.getLokasi() == null) {
															String paId = dao
																	.getPAId("Sinus",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			null);
															listSinus
																	.get(i)
																	.setId(paId);
														} else {
															String paId = dao
																	.getPAId("Sinus",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			model.getLokasi());
															listSinus
																	.get(i)
																	.setId(paId);
														}
														listSinus
																.get(i)
																.setIndikasi(
																		selectedItem);
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!indikasi.equals("")) {
									setSpinnerContent(spnInd, indikasi);
								}

								// This must follow the indikasi restore, because the lokasi
								// choices depend on the indikasi currently selected. When the
								// indikasi spinner got no adapter, getSelectedItem() gives null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Sinus",
												(String) txtGejala
														.getText(), spnInd
														.getSelectedItem());
								SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
										Diagnosa4Activity.this,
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
										spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listSinus
														.size(); i++) {
													if (listSinus
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The lookup uses the indikasi from the catalog row
														// held in model, not the entry's current indikasi.
														String paId = dao
																.getPAId("Sinus",
																		txtGejala
																				.getText()
																				.toString(),
																		model.getIndikasi(),
																		selectedItem);
														listSinus.get(i)
																.setId(paId);
														listSinus
																.get(i)
																.setLokasi(
																		selectedItem);
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!lokasi.equals("")) {
									setSpinnerContent(spnLok, lokasi);
								}

								// Rows alternate by parity, and the final row uses the bottom
								// variant. With 5 rows, lastPosSinus is 4, so row 4 gets
								// getListItemBottom1 and row 3 gets getListItem2.
								if (position != lastPosSinus) {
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

								return a;
							}

						});

				setListViewHeightBasedOnChildren(lvSinus);
				
				// This runs once, at load time. An organ with no selected entries and no Normal
				// flag adds addError. For example, if both organs load with nothing, totalError
				// becomes 2.
				if (listSinus.isEmpty() && !isSinusNormal)
					totalError = totalError + addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress advances even when loading failed, so the bar still moves. Airsacs loads
			// first, then Sinus, then Laring, and each task starts the next one here, so that
			// order holds.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// Load the next organ's list
			new GetPALaringList().execute();
		}
	}

	private class GetPAKantungList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// This runs on the worker thread. AsyncTask runs onPostExecute only after
			// doInBackground returns, so the row bindings there always see this assignment.
			savedKantung = new DaoService(getApplicationContext())
					.getDiag4ByOrgan(diagNo, "Airsacs");
			return new DaoService(getApplicationContext()).getPA("Airsacs");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
				lastPosKantung = result.size() - 1;
				new AdapterConnector().connector(lvKantung, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View a) {
								int position = Integer.parseInt((String) a
										.getTag());
								LinearLayout row = (LinearLayout) a
										.findViewById(R.id.parent);
								ModelPAKlinis klinisData = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										klinisData.getId(), klinisData.getOrgan(),
										klinisData.getGejala(),
										klinisData.getIndikasi(),
										klinisData.getLokasi(), "", diagNo);
								CheckBox cbGejala = (CheckBox) a
										.findViewById(R.id.cb_gejala);
								TextView txtGejala = (TextView) a
										.findViewById(R.id.txt_gejala);
								final Spinner spnInd = (Spinner) a
										.findViewById(R.id.spn_indikator);
								final Spinner spnLok = (Spinner) a
										.findViewById(R.id.spn_lokasi);

								String indikasi = "";
								String lokasi = "";

								txtGejala.setText(model.getGejala());
								spnInd.setEnabled(false);
								spnLok.setEnabled(false);

								// Restore previously saved symptoms for this organ
								if (savedKantung.size() != 0) {
									for (int i = 0; i < savedKantung.size(); i++) {
										if (model.getGejala().equals(savedKantung.get(i).getGejala())) {
											cbGejala.setChecked(true);
											spnInd.setEnabled(true);
											spnLok.setEnabled(true);
											if (savedKantung.get(i).getIndikasi() != null)
												indikasi = savedKantung.get(i).getIndikasi();
											if (savedKantung.get(i).getLokasi() != null)
												lokasi = savedKantung.get(i).getLokasi();
											
											// Drops any entry with the same gejala before the
											// saved one is added, so binding the same row again
											// does not add a duplicate.
											for (int j = 0; j < listKantung.size(); j++) {
												if (listKantung.get(j).getGejala().equals(savedKantung.get(i).getGejala()))
													listKantung.remove(j);
											}
											
											listKantung.add(savedKantung.get(i));
										}
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										cbGejala.setChecked(true);
										isKantungNormal = true;
									}
								}

								// The listener is attached only after the restore above, so
								// setChecked(true) during restore never adds the model a second
								// time. Normal is kept as a flag and never goes into listKantung.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isKantungNormal = true;
											} else {
												listKantung.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isKantungNormal = false;
											} else {
												if (listKantung
														.contains(model)) {
													listKantung.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Airsacs",
												txtGejala.getText()
														.toString());
								SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								spnAdaptInd
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (spnAdaptInd.getCount() == 0) {
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									if (spnAdaptInd.getItem(0) == null) {
										spnInd.setVisibility(View.INVISIBLE);
									} else {
										spnInd.setAdapter(spnAdaptInd);
										spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listKantung
														.size(); i++) {
													if (listKantung
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The PA id is looked up again from organ, gejala,
														// the chosen indikasi and this row's lokasi, with
														// null passed when the row has none. It is written
														// to the list entry that has the same gejala, not to
														// model.
														if (model.getLokasi() == null) {
															String paId = dao
																	.getPAId("Airsacs",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			null);
															listKantung
																	.get(i)
																	.setId(paId);
														} else {
															String paId = dao
																	.getPAId("Airsacs",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			model.getLokasi());
															listKantung
																	.get(i)
																	.setId(paId);
														}
														listKantung
																.get(i)
																.setIndikasi(
																		selectedItem);
														Log.d("click",listKantung.get(i).getId());
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!indikasi.equals("")) {
									setSpinnerContent(spnInd, indikasi);
								}

								// This must follow the indikasi restore, because the lokasi
								// choices depend on the indikasi currently selected. When the
								// indikasi spinner got no adapter, getSelectedItem() gives null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Airsacs",
												(String) txtGejala
														.getText(), spnInd
														.getSelectedItem());
								SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
										Diagnosa4Activity.this,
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
										spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listKantung
														.size(); i++) {
													if (listKantung
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The lookup uses the indikasi from the catalog row
														// held in model, not the entry's current indikasi.
														String paId = dao
																.getPAId("Airsacs",
																		txtGejala
																				.getText()
																				.toString(),
																		model.getIndikasi(),
																		selectedItem);
														listKantung.get(i)
																.setId(paId);
														listKantung
																.get(i)
																.setLokasi(
																		selectedItem);
														Log.d("click",listKantung.get(i).getId());
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!lokasi.equals("")) {
									setSpinnerContent(spnLok, lokasi);
								}

								if (position != lastPosKantung) {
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

								return a;
							}

						});

				setListViewHeightBasedOnChildren(lvKantung);
				
				// This runs once, at load time. An organ with no selected entries and no Normal
				// flag adds addError.
				if (listKantung.isEmpty() && !isKantungNormal)
					totalError = totalError + addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress advances even when loading failed, and Sinus is always started next, so one
			// failed organ never stops the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// Load the next organ's list
			new GetPASinusList().execute();
		}

	}

}
