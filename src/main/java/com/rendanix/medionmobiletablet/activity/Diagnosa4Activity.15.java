package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * ProgressDialog and AsyncTask are deprecated platform classes.
 */
@SuppressWarnings("deprecation")
public class Diagnosa4Activity extends Activity {
	/**
	 * Number of organs left with neither a symptom nor Normal checked; each such organ adds
	 * addError.
	 */
	private int totalError = 0;
	private int addError = 1;
	/**
	 * Step added to the progress bar as each organ task finishes.
	 */
	private int additional = 1;
	/**
	 * Static, so shared by all instances. It must be set before rows are bound, because the row
	 * mapping and spinner listeners query it.
	 */
	private static DaoService dao;
	//objek lokal
	private List<ModelDiagnosa4> listJantung = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listParuh = new ArrayList<ModelDiagnosa4>();
	//objek dari database
	private Vector<ModelDiagnosa4> savedJantung, savedParuh;
	private ListView lvJantung, lvParuh;
	private String diagNo;
	/**
	 * Index of each list's last row, used to pick the bottom background.
	 */
	private int lastPosJantung, lastPosParuh;
	/**
	 * Normal is kept in these flags, not as list entries.
	 */
	private boolean isJantungNormal, isParuhNormal;
	private ProgressDialog progressBar;

	/**
	 * Loads the Paruh PA rows and this diagnosis's saved Paruh records, binds them to lvParuh,
	 * then starts the Oesofagus task.
	 */
	private class GetPAParuhList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Runs off the UI thread. onPostExecute reads savedParuh, and AsyncTask makes this
			// assignment visible there once doInBackground returns.
			savedParuh = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Paruh");
			return new DaoService(getApplicationContext()).getPA("Paruh");
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, which gets the bottom background; for 5 rows this is 4. A
				// null result throws here and ends in the catch below.
				lastPosParuh = result.size() - 1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvParuh, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View v) {

								// The row index comes from the view tag, which must hold a decimal
								// string or parseInt throws.
								int position = Integer.parseInt((String) v
										.getTag());
								LinearLayout linearLayout = (LinearLayout) v
										.findViewById(R.id.parent);
								ModelPAKlinis modelPA = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										modelPA.getId(), modelPA.getOrgan(),
										modelPA.getGejala(),
										modelPA.getIndikasi(),
										modelPA.getLokasi(), "", diagNo);

								CheckBox cb = (CheckBox) v
										.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) v
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) v
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) v
										.findViewById(R.id.spn_lokasi);
								String indikasi = "";
								String lokasi = "";

								tvGejala.setText(model.getGejala());
								// Both spinners stay disabled until the symptom is checked, either
								// from saved data or by the user.
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);

								if (savedParuh.size() != 0) {
									for (int i = 0; i < savedParuh.size(); i++) {
										if (model.getGejala().equals(
												savedParuh.get(i).getGejala())) {
											cb.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											if (savedParuh.get(i).getIndikasi() != null) {
												indikasi = savedParuh.get(i).getIndikasi();
											}
											if (savedParuh.get(i).getLokasi() != null) {
												lokasi = savedParuh.get(i).getLokasi();
											}
											// Drops any entry with the same gejala before adding
											// the saved record, so rebinding a row keeps one entry
											// per symptom.
											for (int j = 0; j < listParuh
													.size(); j++) {
												if (listParuh.get(j)
														.getGejala().equals(savedParuh.get(i).getGejala()))
													listParuh.remove(j);
											}
											listParuh.add(savedParuh.get(i));
										}
									}
								} else {
									// With no saved record for this diagnosis, the Normal row
									// starts checked. Normal is tracked by isParuhNormal and never
									// stored as an entry in listParuh.
									if (model.getGejala().equals("Normal")) {
										cb.setChecked(true);
										isParuhNormal = true;
									}
								}

								// The listener is attached only after the saved state is applied.
								// That way the setChecked(true) calls above do not fire it and add
								// the row a second time.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										// Checking a symptom adds this row's model to listParuh;
										// checking Normal only sets the flag.
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isParuhNormal = true;
											} else {
												listParuh.add(model);
												spnIndikasi
														.setEnabled(true);
												spnLokasi.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isParuhNormal = false;
											} else {
												// Unchecking removes the entry only when present,
												// and the spinners are disabled in the same step.
												if (listParuh
														.contains(model)) {
													listParuh.remove(model);
													spnIndikasi
															.setEnabled(false);
													spnLokasi
															.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala(
												"Paruh",
												tvGejala.getText().toString());

								SpinnerAdapter spinnerAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);

								spinnerAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								// The indikasi spinner is hidden when the lookup returns nothing
								// or a list whose first item is null. No adapter or listener is
								// attached in that case.
								if (spinnerAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else
									if(spinnerAdapter.getItem(0) == null)
										spnIndikasi.setVisibility(View.INVISIBLE);
									else {
										spnIndikasi.setAdapter(spinnerAdapter);
										spnIndikasi
												.setOnItemSelectedListener(new OnItemSelectedListener() {

													@Override
													public void onItemSelected(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {
														String selectedValue = parent
																.getItemAtPosition(
																		position)
																.toString();
														// Updates the list entry for this row's gejala with
														// the selected indikasi and the PA id looked up for
														// it, so the stored id follows the selection.
														for (int i = 0; i < listParuh
																.size(); i++) {
															if (listParuh
																	.get(i)
																	.getGejala()
																	.equals(((ModelPAKlinis) data)
																			.getGejala())) {
																// model carries the lokasi of the row's PA record.
																// When that is null, the id is looked up without a
																// lokasi.
																if (model
																		.getLokasi() == null) {
																	String id_paruh = dao
																			.getPAId(
																					"Paruh",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					null);
																	listParuh
																			.get(i)
																			.setId(id_paruh);
																} else {
																	String id_paruh = dao
																			.getPAId(
																					"Paruh",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					model.getLokasi());
																	listParuh
																			.get(i)
																			.setId(id_paruh);
																}
																listParuh.get(i).setIndikasi(selectedValue);
																Log.d("click",
																		listParuh
																				.get(i)
																				.getId());
															}
														}
													}

													@Override
													public void onNothingSelected(
															AdapterView<?> parent) {
													}

												});
									}
								// An empty indikasi means nothing was saved for it, or the saved
								// value was null, so the spinner keeps its default selection.
								if (!indikasi.equals("")) {
									setSpinnerContent(spnIndikasi, indikasi);
								}

								// The lokasi choices depend on the indikasi spinner's selected
								// item. This query must come after the saved indikasi is restored
								// above. When that spinner has no adapter, getSelectedItem gives
								// null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Paruh", (String) tvGejala.getText(), spnIndikasi.getSelectedItem());

									SpinnerAdapter spinnerAdapterLokasi = new SpinnerAdapter(
											Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);

									spinnerAdapterLokasi
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									if (spinnerAdapterLokasi.getCount() == 0)
										spnLokasi.setVisibility(View.INVISIBLE);
									else
										if(spinnerAdapterLokasi.getItem(0) == null)
											spnLokasi.setVisibility(View.INVISIBLE);
										else {
											spnLokasi
													.setAdapter(spinnerAdapterLokasi);
											spnLokasi
													.setOnItemSelectedListener(new OnItemSelectedListener() {

														@Override
														public void onItemSelected(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {
															String selectedValue = parent
																	.getItemAtPosition(
																			position)
																	.toString();
															// Like the indikasi listener, but keyed on the
															// selected lokasi. The indikasi passed is the one
															// from the row's PA record.
															for (int i = 0; i < listParuh
																	.size(); i++) {
																if (listParuh
																		.get(i)
																		.getGejala()
																		.equals(((ModelPAKlinis) data)
																				.getGejala())) {
																	String id_paruh = dao
																			.getPAId(
																					"Paruh",
																					tvGejala.getText()
																							.toString(),
																					model.getIndikasi(),
																					selectedValue);
																	listParuh
																			.get(i)
																			.setId(id_paruh);
																	listParuh
																			.get(i)
																			.setLokasi(selectedValue);
																	Log.d("click",
																			listParuh
																					.get(i)
																					.getId());
																}
															}
														}

														@Override
														public void onNothingSelected(
																AdapterView<?> arg0) {
														}
													});
										}
									if (!lokasi.equals("")) {
										setSpinnerContent(spnLokasi, lokasi);
									}

								// Rows alternate by even/odd index, and the last row uses the
								// bottom variant of the same parity. For example, row 4 of 5 gets
								// getListItemBottom1 and row 3 gets getListItem2.
								if (position != lastPosParuh) {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom2());
									}
								}
								return v;
							}

						});

				setListViewHeightBasedOnChildren(lvParuh);
				// Counts Paruh as one error when no symptom and no Normal is checked. This is
				// evaluated once here, and later checkbox changes do not update totalError.
				if (listParuh.isEmpty() && isParuhNormal==false)
					totalError = totalError + addError;
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show();
			}
			// As in the Jantung task, this runs even after an exception, so the Oesofagus task
			// always starts.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAOesofagusList().execute();
		}
	}

	/**
	 * Same flow for Jantung; when done it starts the Paruh task.
	 */
	private class GetPAJantungList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Same as Paruh: savedJantung is written here and read on the UI thread in
			// onPostExecute.
			savedJantung = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Jantung");
			return new DaoService(getApplicationContext()).getPA("Jantung");
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				lastPosJantung = result.size() - 1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvJantung, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View v) {

								int position = Integer.parseInt((String) v
										.getTag());
								LinearLayout linearLayout = (LinearLayout) v
										.findViewById(R.id.parent);
								ModelPAKlinis modelPA = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										modelPA.getId(), modelPA.getOrgan(),
										modelPA.getGejala(),
										modelPA.getIndikasi(),
										modelPA.getLokasi(), "", diagNo);

								CheckBox cb = (CheckBox) v
										.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) v
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) v
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) v
										.findViewById(R.id.spn_lokasi);
								String indikasi = "";
								String lokasi = "";

								tvGejala.setText(model.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);

								// Saved rows are pre-checked and moved into listJantung. Without
								// saved records, Normal starts checked.
								if (savedJantung.size() != 0) {
									for (int i = 0; i < savedJantung.size(); i++) {
										if (model.getGejala().equals(
												savedJantung.get(i).getGejala())) {
											cb.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											if (savedJantung.get(i).getIndikasi() != null) {
												indikasi = savedJantung.get(i).getIndikasi();
											}
											if (savedJantung.get(i).getLokasi() != null) {
												lokasi = savedJantung.get(i).getLokasi();
											}
											for (int j = 0; j < listJantung
													.size(); j++) {
												if (listJantung.get(j)
														.getGejala().equals(savedJantung.get(i).getGejala()))
													listJantung.remove(j);
											}
											listJantung.add(savedJantung.get(i));
										}
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										cb.setChecked(true);
										isJantungNormal = true;
									}
								}

								// Attached after the saved state is applied, so the setChecked
								// calls above do not trigger it.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isJantungNormal = true;
											} else {
												listJantung.add(model);
												spnIndikasi
														.setEnabled(true);
												spnLokasi.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isJantungNormal = false;
											} else {
												if (listJantung
														.contains(model)) {
													listJantung.remove(model);
													spnIndikasi
															.setEnabled(false);
													spnLokasi
															.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala(
												"Jantung",
												tvGejala.getText().toString());

								SpinnerAdapter spinnerAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);

								spinnerAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (spinnerAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else
									if(spinnerAdapter.getItem(0) == null)
										spnIndikasi.setVisibility(View.INVISIBLE);
									else {
										spnIndikasi.setAdapter(spinnerAdapter);
										spnIndikasi
												.setOnItemSelectedListener(new OnItemSelectedListener() {

													@Override
													public void onItemSelected(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {
														String selectedValue = parent
																.getItemAtPosition(
																		position)
																.toString();
														for (int i = 0; i < listJantung
																.size(); i++) {
															if (listJantung
																	.get(i)
																	.getGejala()
																	.equals(((ModelPAKlinis) data)
																			.getGejala())) {
																if (model
																		.getLokasi() == null) {
																	String id_jantung = dao
																			.getPAId(
																					"Jantung",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					null);
																	listJantung
																			.get(i)
																			.setId(id_jantung);
																} else {
																	String id_jantung = dao
																			.getPAId(
																					"Jantung",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					model.getLokasi());
																	listJantung
																			.get(i)
																			.setId(id_jantung);
																}
																listJantung.get(i).setIndikasi(selectedValue);
																Log.d("click",
																		listJantung
																				.get(i)
																				.getId());
															}
														}
													}

													@Override
													public void onNothingSelected(
															AdapterView<?> parent) {
													}

												});
									}
								if (!indikasi.equals("")) {
									setSpinnerContent(spnIndikasi, indikasi);
								}

								List<String> resultLokasi = dao
										.getPALokasiGejala("Jantung", (String) tvGejala.getText(), spnIndikasi.getSelectedItem());

									SpinnerAdapter spinnerAdapterLokasi = new SpinnerAdapter(
											Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);

									spinnerAdapterLokasi
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									if (spinnerAdapterLokasi.getCount() == 0)
										spnLokasi.setVisibility(View.INVISIBLE);
									else
										if(spinnerAdapterLokasi.getItem(0) == null)
											spnLokasi.setVisibility(View.INVISIBLE);
										else {
											spnLokasi
													.setAdapter(spinnerAdapterLokasi);
											spnLokasi
													.setOnItemSelectedListener(new OnItemSelectedListener() {

														@Override
														public void onItemSelected(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {
															String selectedValue = parent
																	.getItemAtPosition(
																			position)
																	.toString();
															for (int i = 0; i < listJantung
																	.size(); i++) {
																if (listJantung
																		.get(i)
																		.getGejala()
																		.equals(((ModelPAKlinis) data)
																				.getGejala())) {
																	String id_jantung = dao
																			.getPAId(
																					"Jantung",
																					tvGejala.getText()
																							.toString(),
																					model.getIndikasi(),
																					selectedValue);
																	listJantung
																			.get(i)
																			.setId(id_jantung);
																	listJantung
																			.get(i)
																			.setLokasi(selectedValue);
																	Log.d("click",
																			listJantung
																					.get(i)
																					.getId());
																}
															}
														}

														@Override
														public void onNothingSelected(
																AdapterView<?> arg0) {
														}
													});
										}
									if (!lokasi.equals("")) {
										setSpinnerContent(spnLokasi, lokasi);
									}

								// Same parity backgrounds as Paruh, with lastPosJantung marking
								// the bottom row.
								if (position != lastPosJantung) {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom2());
									}
								}
								return v;
							}

						});

				setListViewHeightBasedOnChildren(lvJantung);
				// Counts Jantung as one error when neither a symptom nor Normal is checked. This
				// is evaluated once, at load.
				if (listJantung.isEmpty() && isJantungNormal==false)
					totalError = totalError + addError;
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show();
			}
			// Progress and the next task run outside the try. A failed organ still advances the
			// bar by additional, and the chain Jantung, Paruh, Oesofagus keeps going.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAParuhList().execute();
		}
	}
}
