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
	
	private ListView lvLimpa;
	private ListView lvPeyer;
	
	private List<ModelDiagnosa4> listLimpa = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listPeyer = new ArrayList<ModelDiagnosa4>();
	private Vector<ModelDiagnosa4> savedLimpa;
	private Vector<ModelDiagnosa4> savedPeyer;
	
	private String diagNo;
	
	private boolean isLimpaNormal;
	private boolean isPeyerNormal;
	
	private int totalError = 0;
    private int addError = 1;
    
    private static DaoService dao;
    
    private ProgressDialog progressBar;
    private int additional = 1;
    
    private int lastPosLimpa, lastPosPeyer;
	
	/**
	 * Loads the saved "Limpa" diagnosis entries and the "Limpa" option rows off the UI thread,
	 * then binds them. It starts GetPAPeyerList when it finishes, so the organs always load one
	 * after another.
	 */
	private class GetPALimpaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground (Void... strings) {
			
			DaoService dao = new DaoService(getApplicationContext());
			// This is written on the background thread and read only in onPostExecute's row
			// mapping, so every row sees the finished result.
			savedLimpa = dao.getDiag4ByOrgan(diagNo, "Limpa");
			
			dao = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> patologiAnatomiKlinisLimpa = dao.getPA("Limpa");
			
			return patologiAnatomiKlinisLimpa;
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
				// This marks the last row so it gets the bottom background. An empty result gives
				// -1, which no row matches. A null result throws here and is handled by the catch
				// below.
				lastPosLimpa = result.size() - 1;
				new AdapterConnector().connector(lvLimpa, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object object, View view) {
						
						// The row view's tag carries its position as a decimal string, for example
						// "3" gives 3.
						int listPosition = Integer.parseInt((String) view.getTag());
						LinearLayout table_content = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis model = (ModelPAKlinis) object;
						final ModelDiagnosa4 modelDiagnosa4 =
								new ModelDiagnosa4 (model.getId(),
										model.getOrgan(), model.getGejala(),
										model.getIndikasi(), model.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinnerIndicator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinnerLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikatorContent = "";
						String lokasiContent = "";
						
						txtGejala.setText(modelDiagnosa4.getGejala());
						spinnerIndicator.setEnabled(false);
						spinnerLokasi.setEnabled(false);
						
						// Saved entries take priority. "Normal" is pre-checked only when nothing
						// was saved for this diagnosis.
						if (savedLimpa.size() != 0) {
							for (int i = 0; i < savedLimpa.size(); i++) {
								if (modelDiagnosa4.getGejala().equals(savedLimpa.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spinnerIndicator.setEnabled(true);
									spinnerLokasi.setEnabled(true);
									
									if (savedLimpa.get(i).getIndikasi() != null) {
										indikatorContent = savedLimpa.get(i).getIndikasi();
									}
									if (savedLimpa.get(i).getLokasi() != null) {
										lokasiContent = savedLimpa.get(i).getLokasi();
									}
									
									// This drops earlier entries with the same symptom before the
									// saved one is added, so mapping the row again does not leave
									// a second copy in listLimpa.
									for (int j = 0; j < listLimpa.size(); j++) {
										if(listLimpa.get(j).getGejala().equals(savedLimpa.get(i).getGejala())) {
											listLimpa.remove(j);
										}
									}
									
									listLimpa.add(savedLimpa.get(i));
								}
							}
						}
						else {
							if (modelDiagnosa4.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isLimpaNormal = true;
							}
						}
						
						// The listener is attached after the restore above, so the
						// setChecked(true) done there does not add modelDiagnosa4 on top of the
						// saved entry.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// "Normal" is kept only in isLimpaNormal and never enters
								// listLimpa. Every other symptom is tracked as an entry in
								// listLimpa.
								if (isChecked) {
									if (modelDiagnosa4.getGejala().equals("Normal")) {
										isLimpaNormal = true;
									}
									else {
										listLimpa.add(modelDiagnosa4);
										spinnerIndicator.setEnabled(true);
										spinnerLokasi.setEnabled(true);
									}
								}
								else {
									if (modelDiagnosa4.getGejala().equals("Normal")) {
										isLimpaNormal = false;
									}
									else {
										// Removal relies on ModelDiagnosa4 equality with the
										// object that was added.
										if (listLimpa.contains(modelDiagnosa4)) {
											listLimpa.remove(modelDiagnosa4);
											spinnerIndicator.setEnabled(false);
											spinnerLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						// These lookups use the class-level dao, not the local instance created in
						// doInBackground.
						List<String> resultIndicator = dao.getPAIndikasiGejala("Limpa", txtGejala.getText().toString());
						SpinnerAdapter spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndicator);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The spinner is hidden when there are no options, or when the first
						// option is null.
						if (spinnerAdapter.getCount() == 0) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerIndicator.setAdapter(spinnerAdapter);
							spinnerIndicator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									String selectedIndicator = parent.getItemAtPosition(position).toString();
									
									// The stored id depends on organ, symptom, indicator and
									// location together. Changing the indicator therefore looks
									// the id up again for every entry with this row's symptom.
									for (int i = 0; i < listLimpa.size(); i++) {
										if (listLimpa.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											if (modelDiagnosa4.getLokasi() == null) {
												String id1 = dao.getPAId("Limpa", txtGejala.getText().toString(), selectedIndicator, null);
												listLimpa.get(i).setId(id1);
											}
											else {
												String id1 = dao.getPAId("Limpa", txtGejala.getText().toString(), selectedIndicator, modelDiagnosa4.getLokasi());
												listLimpa.get(i).setId(id1);
											}
											
											listLimpa.get(i).setIndikasi(selectedIndicator);
											Log.d("click", listLimpa.get(i).getId());
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!indikatorContent.equals("")) {
							setSpinnerContent(spinnerIndicator, indikatorContent);
						}
						
						// Location options depend on the selected indicator. This must run after
						// setSpinnerContent has restored the saved indicator, otherwise it would
						// list the locations for the default selection.
						List<String> resultLokasi = dao.getPALokasiGejala("Limpa", (String) txtGejala.getText(), spinnerIndicator.getSelectedItem());
						spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (spinnerAdapter.getCount() == 0) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerLokasi.setAdapter(spinnerAdapter);
							spinnerLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									
									String selectedLocation = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listLimpa.size(); i++) {
										if (listLimpa.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											String id1 = dao.getPAId("Limpa", txtGejala.getText().toString(), modelDiagnosa4.getIndikasi(), selectedLocation);
											listLimpa.get(i).setId(id1);
											listLimpa.get(i).setLokasi(selectedLocation);
											Log.d("click", listLimpa.get(i).getId());
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!lokasiContent.equals("")) {
							setSpinnerContent(spinnerLokasi, lokasiContent);
						}
						
						// Rows alternate by even or odd position, and the last row uses the bottom
						// variant. With 5 results, lastPosLimpa is 4, rows 0 to 3 alternate, and
						// row 4, being even, gets getListItemBottom1.
						if (listPosition != lastPosLimpa) {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItem1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItem2());
							}
						}
						else {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvLimpa);
				
				// This is checked only after the rows are bound and the list is sized, because
				// listLimpa and isLimpaNormal are filled while rows are mapped. An organ with no
				// symptom chosen and "Normal" unchecked adds addError to totalError.
				if (listLimpa.isEmpty() && isLimpaNormal == false) {
					totalError += addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Each organ task advances the dialog by additional. The next organ always starts from
			// here.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAPeyerList().execute();
		}
	}
	
	/**
	 * This is the same flow as GetPALimpaList for "Peyer Petches", with "Tidak ada" acting as the
	 * normal entry. When it finishes, it starts GetPACaecaList.
	 */
	private class GetPAPeyerList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground (Void... params) {
			
			DaoService dao = new DaoService(getApplicationContext());
			// The organ name is passed verbatim as the lookup key. It must match the stored value
			// exactly, spelling included.
			savedPeyer = dao.getDiag4ByOrgan(diagNo, "Peyer Petches");
			
			dao = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> patologiAnatomiKlinisPeyer = dao.getPA("Peyer Petches");
			
			return patologiAnatomiKlinisPeyer;
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
				// This marks the last row for the bottom background. It is -1 when there are no
				// rows.
				lastPosPeyer = result.size() - 1;
				new AdapterConnector().connector(lvPeyer, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object object, View view) {
						
						int listPosition = Integer.parseInt((String) view.getTag());
						LinearLayout table_content = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis model = (ModelPAKlinis) object;
						final ModelDiagnosa4 modelDiagnosa4 =
								new ModelDiagnosa4 (model.getId(),
										model.getOrgan(), model.getGejala(),
										model.getIndikasi(), model.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinnerIndicator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinnerLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikatorContent = "";
						String lokasiContent = "";
						
						txtGejala.setText(modelDiagnosa4.getGejala());
						spinnerIndicator.setEnabled(false);
						spinnerLokasi.setEnabled(false);
						
						if (savedPeyer.size() != 0) {
							for (int i = 0; i < savedPeyer.size(); i++) {
								if (modelDiagnosa4.getGejala().equals(savedPeyer.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spinnerIndicator.setEnabled(true);
									spinnerLokasi.setEnabled(true);
									
									if (savedPeyer.get(i).getIndikasi() != null) {
										indikatorContent = savedPeyer.get(i).getIndikasi();
									}
									if (savedPeyer.get(i).getLokasi() != null) {
										lokasiContent = savedPeyer.get(i).getLokasi();
									}
									
									// This removes earlier entries for the same symptom before the
									// saved one is added, so mapping the row again does not add a
									// duplicate.
									for (int j = 0; j < listPeyer.size(); j++) {
										if(listPeyer.get(j).getGejala().equals(savedPeyer.get(i).getGejala())) {
											listPeyer.remove(j);
										}
									}
									
									listPeyer.add(savedPeyer.get(i));
								}
							}
						}
						else {
							// "Tidak ada" is pre-checked only when nothing is saved for this
							// organ. It is tracked in isPeyerNormal, never in listPeyer.
							if (modelDiagnosa4.getGejala().equals("Tidak ada")) {
								cbGejala.setChecked(true);
								isPeyerNormal = true;
							}
						}
						
						// The listener is attached after the restore, so the restore's setChecked
						// does not add an extra entry.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (modelDiagnosa4.getGejala().equals("Tidak ada")) {
										isPeyerNormal = true;
									}
									else {
										listPeyer.add(modelDiagnosa4);
										spinnerIndicator.setEnabled(true);
										spinnerLokasi.setEnabled(true);
									}
								}
								else {
									if (modelDiagnosa4.getGejala().equals("Tidak ada")) {
										isPeyerNormal = false;
									}
									else {
										if (listPeyer.contains(modelDiagnosa4)) {
											listPeyer.remove(modelDiagnosa4);
											spinnerIndicator.setEnabled(false);
											spinnerLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						// This uses the class-level dao, not the one built in doInBackground.
						List<String> resultIndicator = dao.getPAIndikasiGejala("Peyer Petches", txtGejala.getText().toString());
						SpinnerAdapter spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndicator);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (spinnerAdapter.getCount() == 0) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerIndicator.setAdapter(spinnerAdapter);
							spinnerIndicator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									String selectedIndicator = parent.getItemAtPosition(position).toString();
									
									// A new indicator re-resolves the id from symptom, indicator
									// and location for every entry with this row's symptom.
									for (int i = 0; i < listPeyer.size(); i++) {
										if (listPeyer.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											if (modelDiagnosa4.getLokasi() == null) {
												String id1 = dao.getPAId("Peyer Petches", txtGejala.getText().toString(), selectedIndicator, null);
												listPeyer.get(i).setId(id1);
											}
											else {
												String id1 = dao.getPAId("Peyer Petches", txtGejala.getText().toString(), selectedIndicator, modelDiagnosa4.getLokasi());
												listPeyer.get(i).setId(id1);
											}
											
											listPeyer.get(i).setIndikasi(selectedIndicator);
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!indikatorContent.equals("")) {
							setSpinnerContent(spinnerIndicator, indikatorContent);
						}
						
						// This must follow the indicator restore, because the location options are
						// filtered by the selected indicator.
						List<String> resultLokasi = dao.getPALokasiGejala("Peyer Petches", (String) txtGejala.getText(), spinnerIndicator.getSelectedItem());
						spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (spinnerAdapter.getCount() == 0) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerLokasi.setAdapter(spinnerAdapter);
							spinnerLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									
									String selectedLocation = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listPeyer.size(); i++) {
										if (listPeyer.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											String id1 = dao.getPAId("Peyer Petches", txtGejala.getText().toString(), modelDiagnosa4.getIndikasi(), selectedLocation);
											listPeyer.get(i).setId(id1);
											listPeyer.get(i).setLokasi(selectedLocation);
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!lokasiContent.equals("")) {
							setSpinnerContent(spinnerLokasi, lokasiContent);
						}
						
						// Rows alternate by parity, and the last row gets the bottom variant. For
						// example, with 3 rows, row 2 gets getListItemBottom1.
						if (listPosition != lastPosPeyer) {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItem1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItem2());
							}
						}
						else {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvPeyer);
				
				// This counts one error when no Peyer symptom is chosen and "Tidak ada" is
				// unchecked.
				if (listPeyer.isEmpty() && isPeyerNormal == false) {
					totalError += addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Progress advances and the next organ starts even if binding failed above.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPACaecaList().execute();
		}
	}

}
