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
import android.widget.CompoundButton.OnCheckedChangeListener;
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
 * Activity listing symptom rows for the organs Nervus Vagus and Ginjal. Each row has a checkbox
 * and optional indikasi and lokasi spinners for the diagnosis diagNo.
 */
public class Diagnosa4Activity extends Activity {
	private ListView			lvVagus, lvGinjal;
	/**
	 * totalError counts organs left without any selection. addError is the amount added per organ,
	 * and additional is the progress step per finished task.
	 */
	private int					lastPosGinjal, lastPosVagus, totalError = 0, addError = 1, additional = 1;
	private static DaoService	dao;
	private String				diagNo;
	private boolean				isVagusNormal, isGinjalNormal;
	private ProgressDialog		progressBar;
	/**
	 * These hold the symptom records currently selected per organ. The Normal row is tracked by
	 * the isVagusNormal and isGinjalNormal flags instead.
	 */
	private List<ModelDiagnosa4> listVagus = new ArrayList<ModelDiagnosa4>(), listGinjal = new ArrayList<ModelDiagnosa4>();
	/**
	 * These hold the records already stored for diagNo and are filled by each task's
	 * doInBackground.
	 */
	private Vector<ModelDiagnosa4> savedVagus, savedGinjal;

	private class GetPAGinjalList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// This is assigned on the worker thread before onPostExecute runs, so the row mapper
			// can read the stored records. The local dao below shadows the static field, which is
			// not set here.
			savedGinjal = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Ginjal");
			DaoService dao = new DaoService(
				getApplicationContext());
			{
				return dao.getPA("Ginjal");
			}
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// An empty result gives -1, which matches no row. A null result throws here and is
				// caught below.
				lastPosGinjal = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvGinjal, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					public View onMappingColumn(final Object obj, View view) {

						// The adapter stores the row position in the view tag as a String.
						int position = Integer.parseInt((String) view.getTag());//posisi
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);

						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indikasi = "", lokasi = "";

						txt_gejala.setText(model.getGejala());
						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						// Restoring the stored state happens before this row's checkbox listener
						// is attached, so checking the box here does not add the model a second
						// time.
						if (savedGinjal.size() != 0) {
							for (int i = 0; i < savedGinjal.size(); ++i) {
								if (model.getGejala().equals(savedGinjal.get(i).getGejala())) {
									cbGejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedGinjal.get(i).getIndikasi() != null)
										indikasi = savedGinjal.get(i).getIndikasi();
									if (savedGinjal.get(i).getLokasi() != null)
										lokasi = savedGinjal.get(i).getLokasi();

									// Any entry with the same gejala is dropped before the stored
									// record is added, so mapping the same row again does not pile
									// up copies of one symptom.
									for (int j = 0; j < listGinjal.size(); ++j) {
										if (listGinjal.get(j).getGejala().equals(savedGinjal.get(i).getGejala()))
											listGinjal.remove(j);
									}
									// The stored record goes into the list, not the fresh model.
									// This keeps the stored id, indikasi and lokasi until a
									// spinner changes them.
									listGinjal.add(savedGinjal.get(i));

								}
							}
						}
						else {
							// When nothing is stored for this diagnosis, Normal starts checked and
							// the organ counts as normal.
							if (model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isGinjalNormal = true;
							}
						}
						/* ------------gejala------------ */
						{
							cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

									if (isChecked) {
										// The Normal row sets only the flag. It never adds to or
										// removes from listGinjal, and its spinners stay disabled.
										if (model.getGejala().equals("Normal")) {
											isGinjalNormal = true;
										}
										else {
											listGinjal.add(model);
											spn_indikator.setEnabled(true);
											spn_lokasi.setEnabled(true);
										}
									}
									else {
										if (model.getGejala().equals("Normal")) {
											isGinjalNormal = false;
										}
										else {
											// Removal depends on model equality. A stored record
											// restored above is a different object from this
											// model.
											if (listGinjal.contains(model)) {
												listGinjal.remove(model);
												spn_indikator.setEnabled(false);
												spn_lokasi.setEnabled(false);
											}
										}
									}

								}

							});
						}
						/* ------------indikasi gejala------------ */
						{
							final List<String> result = dao.getPAIndikasiGejala("Ginjal", txt_gejala.getText().toString());
							SpinnerAdapter dataIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							// The spinner is hidden when there are no options or the first option
							// is null. In that case no selection listener is attached.
							if (dataIndikasi.getCount() == 0) {
								spn_indikator.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataIndikasi.getItem(0) == null)
									spn_indikator.setVisibility(View.INVISIBLE);
								else {
									spn_indikator.setAdapter(dataIndikasi);
									spn_indikator.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String indikasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listGinjal.size(); ++i) {
												// Every list entry whose gejala matches this row
												// gets the new indikasi and a PA id looked up from
												// organ, gejala, indikasi and lokasi.
												if (listGinjal.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													if (model.getLokasi() == null) {
														paId = dao.getPAId("Ginjal", txt_gejala.getText().toString(), indikasi, null);
														listGinjal.get(i).setId(paId);
													}
													else {
														paId = dao.getPAId("Ginjal", txt_gejala.getText().toString(), indikasi, model.getLokasi());
														listGinjal.get(i).setId(paId);
													}
													listGinjal.get(i).setIndikasi(indikasi);
													Log.d("click", listGinjal.get(i).getId());
												}
											}
										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							// An empty string means no stored indikasi, so the adapter's default
							// selection is kept.
							if (indikasi.equals("")) {
								
							}
							else
								setSpinnerContent(spn_indikator, indikasi);

						}

						/* ------------lokasi gejala------------ */
						{
							// The lokasi options depend on the indikasi currently selected, so the
							// indikasi block must run first.
							final List<String> result = dao.getPALokasiGejala("Ginjal", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
							SpinnerAdapter dataLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (dataLokasi.getCount() == 0) {
								spn_lokasi.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataLokasi.getItem(0) == null)
									spn_lokasi.setVisibility(View.INVISIBLE);
								else {
									spn_lokasi.setAdapter(dataLokasi);
									spn_lokasi.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String lokasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listGinjal.size(); ++i) {
												if (listGinjal.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													paId = dao.getPAId("Ginjal", txt_gejala.getText().toString(), model.getIndikasi(), lokasi);
													listGinjal.get(i).setId(paId);
													listGinjal.get(i).setLokasi(lokasi);
													Log.d("click", listGinjal.get(i).getId());
												}
											}

										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							// An empty string means no stored lokasi, so the default selection is
							// kept.
							if (lokasi.equals("")) {

							}
							else {
								setSpinnerContent(spn_lokasi, lokasi);
							}
						}
						
						// The last row gets the bottom background and other rows alternate by
						// parity. With 5 rows, lastPosGinjal = 4, so row 4 (even) uses
						// getListItemBottom1 and row 3 uses getListItem2.
						if (position == lastPosGinjal) {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						else {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
					

						return view;
					}
				});
			
				setListViewHeightBasedOnChildren(lvGinjal);
				// The organ adds addError to totalError when no symptom is selected and Normal is
				// not set.
				if (listGinjal.isEmpty() && !isGinjalNormal)
					totalError += addError;
			}
			catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Each organ task advances the bar by additional whether it succeeded or failed. With
			// additional = 1, two finished tasks add 2 to the progress.
			progressBar.setProgress(progressBar.getProgress() + additional);
			// This is the last step of the chain begun by the Vagus task. It also runs outside the
			// try, so a failed Ginjal load still moves on and still advances the progress bar.
			new GetPACacingList().execute();
		}
	}

	private class GetPAVagusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Same flow as the Ginjal task: stored records are read first, then the PA rows for
			// Nervus Vagus.
			savedVagus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Nervus Vagus");
			DaoService dao = new DaoService(getApplicationContext());
			{
				return dao.getPA("Nervus Vagus");
			}
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosVagus = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvVagus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					public View onMappingColumn(final Object obj, View view) {

						int position = Integer.parseInt((String) view.getTag());//posisi

						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);

						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indikasi = "", lokasi = "";

						txt_gejala.setText(model.getGejala());
						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						// Restoration and duplicate removal follow the same rules as the Ginjal
						// rows.
						if (savedVagus.size() != 0) {
							for (int i = 0; i < savedVagus.size(); ++i) {
								if (model.getGejala().equals(savedVagus.get(i).getGejala())) {
									cbGejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedVagus.get(i).getIndikasi() != null)
										indikasi = savedVagus.get(i).getIndikasi();
									if (savedVagus.get(i).getLokasi() != null)
										lokasi = savedVagus.get(i).getLokasi();

									for (int j = 0; j < listVagus.size(); ++j) {
										if (listVagus.get(j).getGejala().equals(savedVagus.get(i).getGejala()))
											listVagus.remove(j);
									}
									listVagus.add(savedVagus.get(i));

								}
							}
						}
						else {
							// With no stored records, Normal starts checked for Nervus Vagus.
							if (model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isVagusNormal = true;
							}
						}
						/* ------------gejala------------ */
						{

							cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

									if (isChecked) {
										if (model.getGejala().equals("Normal")) {
											isVagusNormal = true;
										}
										else {
											listVagus.add(model);
											spn_indikator.setEnabled(true);
											spn_lokasi.setEnabled(true);
										}
									}
									else {
										if (model.getGejala().equals("Normal")) {
											isVagusNormal = false;
										}
										else {
											if (listVagus.contains(model)) {
												listVagus.remove(model);
												spn_indikator.setEnabled(false);
												spn_lokasi.setEnabled(false);
											}
										}
									}

								}

							});

						}

						/* ------------indikasi gejala------------ */
						{

							final List<String> result = dao.getPAIndikasiGejala("Nervus Vagus", txt_gejala.getText().toString());
							SpinnerAdapter dataIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (dataIndikasi.getCount() == 0) {
								spn_indikator.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataIndikasi.getItem(0) == null)
									spn_indikator.setVisibility(View.INVISIBLE);
								else {
									spn_indikator.setAdapter(dataIndikasi);
									spn_indikator.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String indikasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listVagus.size(); ++i) {
												if (listVagus.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													if (model.getLokasi() == null) {
														paId = dao.getPAId("Nervus Vagus", txt_gejala.getText().toString(), indikasi, null);
														listVagus.get(i).setId(paId);
													}
													else {
														paId = dao.getPAId("Nervus Vagus", txt_gejala.getText().toString(), indikasi,
															model.getLokasi());
														listVagus.get(i).setId(paId);
													}
													listVagus.get(i).setIndikasi(indikasi);
													Log.d("click", listVagus.get(i).getId());
												}
											}
										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							if (indikasi.equals("")) {

							}
							else
								setSpinnerContent(spn_indikator, indikasi);

						}

						/* ------------lokasi gejala------------ */
						{

							// The lokasi query uses the indikasi already selected above, so the
							// block order matters.
							final List<String> result = dao.getPALokasiGejala("Nervus Vagus", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
							SpinnerAdapter dataLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (dataLokasi.getCount() == 0) {
								spn_lokasi.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataLokasi.getItem(0) == null)
									spn_lokasi.setVisibility(View.INVISIBLE);
								else {
									spn_lokasi.setAdapter(dataLokasi);
									spn_lokasi.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String lokasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listVagus.size(); ++i) {
												if (listVagus.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													paId = dao.getPAId("Nervus Vagus", txt_gejala.getText().toString(), model.getIndikasi(), lokasi);
													listVagus.get(i).setId(paId);
													listVagus.get(i).setLokasi(lokasi);
													Log.d("click", listVagus.get(i).getId());
												}
											}

										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							if (lokasi.equals("")) {

							}
							else {
								setSpinnerContent(spn_lokasi, lokasi);
							}
						}

						// Uses the same background rule as Ginjal, based on lastPosVagus.
						if (position == lastPosVagus) {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						else {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
					
						return view;
					}
				});
			
				setListViewHeightBasedOnChildren(lvVagus);
				
				// Counts Nervus Vagus as one error when nothing is selected and it is not marked
				// Normal.
				if (listVagus.isEmpty() && !isVagusNormal)
					totalError += addError;
			}
			catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			progressBar.setProgress(progressBar.getProgress() + additional);
			// Ginjal loads only after Vagus has finished, and it then starts the next organ's
			// task. This call sits outside the try, so the chain continues even when the Vagus
			// data fails.
			new GetPAGinjalList().execute();
		}
	}

}
