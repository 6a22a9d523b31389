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
 * Fourth diagnosis step. For each organ it lists the PA symptoms, restores what was saved for
 * diagNo, and keeps the current selections in listOviduct and listOtak.
 */
public class Diagnosa4Activity extends Activity {

	private static DaoService dao;

	private ProgressDialog progressBar;

	private ListView lvOviduct;
	private ListView lvOtak;

	/**
	 * Current selections per organ, one entry per checked symptom. "Normal" is held only in
	 * isOviductNormal and isOtakNormal.
	 */
	private List<ModelDiagnosa4> listOviduct = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listOtak = new ArrayList<ModelDiagnosa4>();

	private Vector<ModelDiagnosa4> savedOviduct;
	private Vector<ModelDiagnosa4> savedOtak;

	private boolean isOviductNormal;
	private boolean isOtakNormal;

	private int lastPosOviduct;
	private int lastPosOtak;

	private String diagNo;

	/**
	 * totalError counts organs left without any choice, each adding addError. Each finished organ
	 * step adds additional to the progress bar.
	 */
	private int totalError = 0;
	private int addError = 1;
	private int additional = 1;

	private class GetPAOviductList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Both queries run off the UI thread, and savedOviduct is filled before onPostExecute
			// reads it while mapping rows.
			savedOviduct = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Oviduct");
			return new DaoService(getApplicationContext()).getPA("Oviduct");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, which gets the bottom background. An empty result gives
				// -1, so no row matches, and a null result throws here and is caught below.
				lastPosOviduct = result.size() - 1;

				new AdapterConnector().connector(lvOviduct, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object object, View view) {
						final Object data = object;
						// The row's tag must hold its index as a decimal string, otherwise
						// parseInt throws NumberFormatException.
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

						ModelPAKlinis model = (ModelPAKlinis) data;
						final ModelDiagnosa4 diagnosa = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(),
								model.getLokasi(), "", diagNo);
						final CheckBox cb_gejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indValue = "";
						String lokValue = "";

						txt_gejala.setText(diagnosa.getGejala());

						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						// Saved rows win over the default, so "Normal" is pre-checked only when
						// nothing is saved for this organ and diagNo. The check is applied before
						// this row's listener is attached, so restoring does not pass through
						// onCheckedChanged.
						if (savedOviduct.size() != 0) {
							for (int i = 0; i < savedOviduct.size(); i++) {
								if (diagnosa.getGejala().equals(savedOviduct.get(i).getGejala())) {

									cb_gejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedOviduct.get(i).getIndikasi() != null)
										indValue = savedOviduct.get(i).getIndikasi();
									if (savedOviduct.get(i).getLokasi() != null)
										lokValue = savedOviduct.get(i).getLokasi();

									// Drops any entry for this symptom already in listOviduct
									// before adding the saved one, so mapping a row again keeps
									// one entry per symptom.
									for (int j = 0; j < listOviduct.size(); j++) {
										if (listOviduct.get(j).getGejala().equals(savedOviduct.get(i).getGejala()))
											listOviduct.remove(j);
									}
									listOviduct.add(savedOviduct.get(i));
								}
							}
						} else {
							if (diagnosa.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isOviductNormal = true;
							}
						}

						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if (arg1) {
									// "Normal" is tracked only in the flag and never enters
									// listOviduct. Any other symptom is added with its PA template
									// fields until a spinner choice overwrites them.
									if (diagnosa.getGejala().equals("Normal")) {
										isOviductNormal = true;
									} else {
										listOviduct.add(diagnosa);
										spn_indikator.setEnabled(true);
										spn_lokasi.setEnabled(true);
									}
								} else {
									if (diagnosa.getGejala().equals("Normal")) {
										isOviductNormal = false;
									} else {
										// Removal matches by equals against the model built for
										// this row, and the spinners are disabled only when an
										// entry was actually removed.
										if (listOviduct.contains(diagnosa)) {
											listOviduct.remove(diagnosa);
											spn_indikator.setEnabled(false);
											spn_lokasi.setEnabled(false);

										}
									}
								}
							}

						});

						List<String> indikator = dao.getPAIndikasiGejala("Oviduct", txt_gejala.getText().toString());
						SpinnerAdapter dataAdapterInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, indikator);
						dataAdapterInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// An empty list, or one whose first item is null, hides the spinner and
						// leaves it with no adapter or listener.
						if (dataAdapterInd.getCount() == 0) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else if (dataAdapterInd.getItem(0) == null) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else {
							spn_indikator.setAdapter(dataAdapterInd);
							spn_indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();
									// Updates every selected entry whose symptom matches this row.
									// Its PA id is resolved from organ, symptom, the chosen
									// indicator and the row's template location, or null when the
									// template has none.
									for (int i = 0; i < listOviduct.size(); i++) {
										if (listOviduct.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											if (diagnosa.getLokasi() == null) {
												String pa_id = dao.getPAId("Oviduct", txt_gejala.getText().toString(), item, null);
												listOviduct.get(i).setId(pa_id);
											} else {
												String pa_id = dao.getPAId("Oviduct", txt_gejala.getText().toString(), item, diagnosa.getLokasi());
												listOviduct.get(i).setId(pa_id);
											}

											listOviduct.get(i).setIndikasi(item);
											Log.d("click", listOviduct.get(i).getId());
										}
									}

								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}

						if (!indValue.equals("")) {
							setSpinnerContent(spn_indikator, indValue);
						}

						// The location choices depend on the indicator currently selected, so this
						// query must come after the saved indicator is restored above. When the
						// indicator spinner was left without an adapter, the selected item is
						// null.
						List<String> lokasi = dao.getPALokasiGejala("Oviduct", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
						SpinnerAdapter dataAdapterLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, lokasi);
						dataAdapterLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (dataAdapterLok.getCount() == 0) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else if (dataAdapterLok.getItem(0) == null) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else {
							spn_lokasi.setAdapter(dataAdapterLok);
							spn_lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();
									for (int i = 0; i < listOviduct.size(); i++) {
										if (listOviduct.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											// The id lookup here uses this row's template
											// indicator, not the value chosen in the indicator
											// spinner.
											String pa_id = dao.getPAId("Oviduct", txt_gejala.getText().toString(), diagnosa.getIndikasi(), item);
											listOviduct.get(i).setId(pa_id);
											listOviduct.get(i).setLokasi(item);
											Log.d("click", listOviduct.get(i).getId());
										}
									}
								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if (!lokValue.equals("")) {
							setSpinnerContent(spn_lokasi, lokValue);
						}

						// Even rows get item1 and odd rows item2, and the last row uses the bottom
						// variant of its parity. With five rows lastPosOviduct is 4, so rows 0 and
						// 2 get item1, rows 1 and 3 get item2, and row 4 gets bottom1.
						if (position != lastPosOviduct) {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}

						return view;
					}
				});

				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvOviduct);

				// Counts this organ as an error when no symptom is selected and "Normal" is not
				// set. Each such organ adds addError to totalError.
				if (listOviduct.isEmpty() && isOviductNormal == false) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress() + additional);

			// The organ tasks run one after another, because each onPostExecute starts the next.
			// This call sits after the try block, so a failed load still advances the progress bar
			// and the chain.
			new GetPAOtakList().execute();
		}
	}

	private class GetPAOtakList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedOtak = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Otak");
			return new DaoService(getApplicationContext()).getPA("Otak");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosOtak = result.size() - 1;

				new AdapterConnector().connector(lvOtak, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object object, View view) {
						final Object data = object;
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

						ModelPAKlinis model = (ModelPAKlinis) data;
						final ModelDiagnosa4 diagnosa = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(),
								model.getLokasi(), "", diagNo);
						final CheckBox cb_gejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indValue = "";
						String lokValue = "";

						txt_gejala.setText(diagnosa.getGejala());

						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						if (savedOtak.size() != 0) {
							for (int i = 0; i < savedOtak.size(); i++) {
								if (diagnosa.getGejala().equals(savedOtak.get(i).getGejala())) {

									cb_gejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedOtak.get(i).getIndikasi() != null)
										indValue = savedOtak.get(i).getIndikasi();
									if (savedOtak.get(i).getLokasi() != null)
										lokValue = savedOtak.get(i).getLokasi();

									for (int j = 0; j < listOtak.size(); j++) {
										if (listOtak.get(j).getGejala().equals(savedOtak.get(i).getGejala()))
											listOtak.remove(j);
									}
									listOtak.add(savedOtak.get(i));
								}
							}
						} else {
							if (diagnosa.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isOtakNormal = true;
							}
						}

						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if (arg1) {
									if (diagnosa.getGejala().equals("Normal")) {
										isOtakNormal = true;
									} else {
										listOtak.add(diagnosa);
										spn_indikator.setEnabled(true);
										spn_lokasi.setEnabled(true);
									}
								} else {
									if (diagnosa.getGejala().equals("Normal")) {
										isOtakNormal = false;
									} else {
										if (listOtak.contains(diagnosa)) {
											listOtak.remove(diagnosa);
											spn_indikator.setEnabled(false);
											spn_lokasi.setEnabled(false);
										}
									}

								}
							}
						});

						List<String> indikator = dao.getPAIndikasiGejala("Otak", txt_gejala.getText().toString());
						SpinnerAdapter dataAdapterInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, indikator);
						dataAdapterInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (dataAdapterInd.getCount() == 0) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else if (dataAdapterInd.getItem(0) == null) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else {
							spn_indikator.setAdapter(dataAdapterInd);
							spn_indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();

									for (int i = 0; i < listOtak.size(); i++) {
										if (listOtak.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											if (diagnosa.getLokasi() == null) {
												String pa_id = dao.getPAId("Otak", txt_gejala.getText().toString(), item, null);
												listOtak.get(i).setId(pa_id);
											} else {
												String pa_id = dao.getPAId("Otak", txt_gejala.getText().toString(), item, diagnosa.getLokasi());
												listOtak.get(i).setId(pa_id);
											}
											listOtak.get(i).setIndikasi(item);
											Log.d("click", listOtak.get(i).getId());
										}
									}

								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}

						if (!indValue.equals("")) {
							setSpinnerContent(spn_indikator, indValue);
						}

						// The saved indicator must be selected before the location choices are
						// queried, as for Oviduct.
						List<String> lokasi = dao.getPALokasiGejala("Otak", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
						SpinnerAdapter dataAdapterLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, lokasi);
						dataAdapterLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (dataAdapterLok.getCount() == 0) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else if (dataAdapterLok.getItem(0) == null) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else {
							spn_lokasi.setAdapter(dataAdapterLok);
							spn_lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();
									for (int i = 0; i < listOtak.size(); i++) {
										if (listOtak.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											String pa_id = dao.getPAId("Otak", txt_gejala.getText().toString(), diagnosa.getIndikasi(), item);
											listOtak.get(i).setId(pa_id);
											listOtak.get(i).setLokasi(item);
											Log.d("click", listOtak.get(i).getId());
										}
									}
								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if (!lokValue.equals(""))
							setSpinnerContent(spn_lokasi, lokValue);

						if (position != lastPosOtak) {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}

						return view;
					}
				});

				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvOtak);

				// Same error rule as for Oviduct: no selected symptom and no "Normal" adds
				// addError.
				if (listOtak.isEmpty() && isOtakNormal == false) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress() + additional);

			// Same hand-off as in GetPAOviductList: once Otak's rows are bound, Brachialis loads
			// next.
			new GetPABrachialisList().execute();
		}
	}
}
