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
 * Collects the clinical symptoms chosen for the Kutu and Telur organs of diagnosis diagNo. Each
 * list holds the checked symptoms with their chosen indicator and location.
 */
public class Diagnosa3Activity extends Activity {
	
	/**
	 * Counts organ lists that were left with no answer. Each such list adds addError, so with both
	 * lists unanswered the count is 2.
	 */
	private int totalError = 0;
	/**
	 * additional is the step added to the progress bar as each task finishes.
	 */
	private int addError = 1, additional = 1;
	
	private static DaoService dao;
	private String diagNo;
	private ListView lvKutu, lvTelur;
	private List<ModelDiagnosa3> listKutu = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listTelur = new ArrayList<ModelDiagnosa3>();
	/**
	 * Set when the "Tidak ada" (Kutu) or "Normal" (Telur) row is checked. These count as an answer
	 * even though nothing is added to the list.
	 */
	private boolean isKutuTidakAda, isTelurNormal;
	/**
	 * Index of the last row in each list, used to give that row the bottom background. It is -1
	 * for an empty list, so no row matches.
	 */
	private int  lastPosKutu, lastPosTelur;
	/**
	 * Rows already stored for this diagnosis, loaded off the UI thread and read when each row is
	 * bound.
	 */
	private Vector<ModelDiagnosa3> savedKutu, savedTelur;
	private ProgressDialog progressBar;
	
	//class GetGKKutuTask
	 	
	private class GetGKKutuTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		
		/**
		 * Both queries run here so the row mapping, which runs on the UI thread, finds savedKutu
		 * already filled.
		 */
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			//mengambil data kutu sudah terpilih sebelumnya
			
			savedKutu = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Kutu");
						
			//mengambil record gejala klinis Kutu
						
			Vector<ModelPAKlinis> tempModelKutu = new DaoService(getApplicationContext()).getGK("Kutu");
			
			return tempModelKutu;
		}
		
		/**
		 * Binds the Kutu rows and counts an error if nothing was chosen. It then always advances
		 * the progress bar and starts the next task, even after a caught exception, so the chain
		 * never stops halfway.
		 */
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> tempModelKutu) {
			try {			
				
				lastPosKutu = tempModelKutu.size() - 1; 
				
				//Menghubungkan komponen dengan database sesuai dengan fungsi mapping yang ditentukan
				AdapterConnector adapCon = new AdapterConnector();
				adapCon.connector(lvKutu, tempModelKutu, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(final Object p_objRecord, View view) {
						
						// The adapter must tag each row view with its index as a String; any other
						// tag type fails this cast.
						int position = Integer.parseInt((String)view.getTag());
						LinearLayout parentA = (LinearLayout) view.findViewById(R.id.parent);

						final ModelPAKlinis record = (ModelPAKlinis) p_objRecord;
						// A fresh model is built on every bind. Its id, indikasi and lokasi start
						// as the catalog values until a spinner changes them.
						final ModelDiagnosa3 model = new ModelDiagnosa3(record.getId(), record.getOrgan(), record.getGejala(), record.getIndikasi(), record.getLokasi(),
															"", diagNo);
						
						CheckBox cbGejala = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView)view.findViewById(R.id.txt_gejala);
						Spinner spnKondisi = (Spinner)view.findViewById(R.id.spn_indikator);
						Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						
						String kondisi = "", lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnKondisi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// A stored row is restored as checked with its spinners enabled, and its
						// saved indicator and location are kept for the spinners below.
						if (savedKutu.size()!= 0) {
						
							for (int i = 0; i < savedKutu.size(); i++){				
								
								if (model.getGejala().equals(savedKutu.get(i).getGejala())) {
								
									cbGejala.setChecked(true);
									spnKondisi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if (savedKutu.get(i).getIndikasi()!=null)  {
										kondisi = savedKutu.get(i).getIndikasi();
									}
									if (savedKutu.get(i).getLokasi()!=null) {
										lokasi = savedKutu.get(i).getLokasi();
									}
									
									// Drops any entry with the same symptom before adding the
									// saved one, so binding the row again does not list it twice.
									for (int j = 0; j < listKutu.size(); j++) {
										
										if (listKutu.get(j).getGejala().equals(savedKutu.get(i).getGejala()))
											listKutu.remove(j);
									}
									
									// The saved instance is added rather than model, so later
									// unchecking removes it only if ModelDiagnosa3 treats the two
									// as equal.
									listKutu.add(savedKutu.get(i));
								}
							}
						
						} else {
							
							// With nothing stored yet, "Tidak ada" is the default answer and is
							// pre-checked.
							if (model.getGejala().equals("Tidak ada")) {
							
								cbGejala.setChecked(true);
								isKutuTidakAda = true;
							}
						
						}

						// The listener is attached after the pre-check above, so that setChecked
						// does not run it. Checking "Tidak ada" only sets the flag and leaves
						// other checked rows in place.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (model.getGejala().equals("Tidak ada")) {
									
										isKutuTidakAda = true;
										
									} else {
										
										listKutu.add(model);
										spnKondisi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Tidak ada")) {
											
										isKutuTidakAda = false;
									} else {
									
											if (listKutu.contains(model)) {
											
												listKutu.remove(model);
												spnKondisi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
										}
								}
								
							}
						});
						
						
						// The indicator spinner is hidden when the symptom has no indicators,
						// which is either an empty list or a list whose first entry is null.
						List<String> listSpn = dao.getGKIndikasiGejala("Kutu", txtGejala.getText().toString());
						
						final SpinnerAdapter dataAdapterChild = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listSpn);
									
						dataAdapterChild.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterChild.getCount() == 0) {
							
							spnKondisi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterChild.getItem(0) == null) {
								
							spnKondisi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnKondisi.setAdapter(dataAdapterChild);
							spnKondisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									// Changing the indicator re-derives the stored id from organ,
									// symptom, indicator and the catalog location. It applies only
									// while the symptom is checked and present in listKutu.
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listKutu.size(); i++) {
										
										if (listKutu.get(i).getGejala().equals(record.getGejala())){
											
											if (model.getLokasi() == null) {
												
												String gkId = dao.getGKId("Kutu", txtGejala.getText().toString(), temp, null);
												listKutu.get(i).setId(gkId);
												
											} else { 
											
												String gkId = dao.getGKId("Kutu", txtGejala.getText().toString(), temp, model.getLokasi());
													listKutu.get(i).setId(gkId);
											
													
											}
											
											listKutu.get(i).setIndikasi(temp);
									        Log.d("click", listKutu.get(i).getId());
											
										}
									}
									
								}
			
			
						        
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						// The indicator must be restored before the location list is fetched,
						// because that list depends on the currently selected indicator.
						if (!kondisi.equals("")) {
							
							setSpinnerContent(spnKondisi, kondisi);
						}

						// The null check mirrors the indicator spinner: an empty list or a null
						// first entry hides the location spinner.
						List<String> listLoc = dao.getGKLokasiGejala("Kutu", (String) txtGejala.getText(), spnKondisi.getSelectedItem());
						
						final SpinnerAdapter dataAdapterLokasi = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listLoc);
									
						dataAdapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterLokasi.getCount() == 0) {
							
							spnLokasi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterLokasi.getItem(0) == null) {
								
							spnLokasi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnLokasi.setAdapter(dataAdapterLokasi);
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listKutu.size(); i++) {
										
										if (listKutu.get(i).getGejala().equals(record.getGejala())){
											
											// The id lookup uses the catalog indicator of this
											// record, not the one currently shown in the indicator
											// spinner.
											String gkId = dao.getGKId("Kutu", txtGejala.getText().toString(), model.getIndikasi(), temp);
											listKutu.get(i).setId(gkId);
											listKutu.get(i).setLokasi(temp);
											Log.d("click", listKutu.get(i).getId());
											
										}
									}
									
								}
			
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						if (!lokasi.equals("")) {
							
							setSpinnerContent(spnLokasi, lokasi);
						}					
						
						//pewarnaan even odd pada listview
						
						if (position != lastPosKutu) {
							// Rows alternate two backgrounds, and the last row takes the bottom
							// variant. For example, with 5 rows row 4 is last and even, so it gets
							// getListItemBottom1.
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItem1());
							} else {
								parentA.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parentA.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
								
						return view;
					}
				});
				//fungsi untuk scrollview
				setListViewHeightBasedOnChildren(lvKutu);
				
				
				// This reads listKutu and isKutuTidakAda, which only the row mapping fills. It
				// must therefore come after the rows are bound and measured.
				if (listKutu.isEmpty()) {
								
					if (!isKutuTidakAda)	totalError += addError;
				}				
				
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// The chain order is Telur, then Kutu, then Aktiv. Each step adds one progress
			// increment.
			new GetGKAktivTask().execute();
		}
		
	}
	
	
	//class GetGKTelurTask
	 	
	private class GetGKTelurTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			//mengambil data Telur sudah terpilih sebelumnya
			
			savedTelur = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Telur");
						
			//mengambil record gejala klinis Telur
						
			Vector<ModelPAKlinis> tempModelTelur = new DaoService(getApplicationContext()).getGK("Telur");
			
			return tempModelTelur;
		}
		
		/**
		 * Same flow as the Kutu task, applied to the Telur rows, savedTelur and the "Normal"
		 * default.
		 */
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> tempModelTelur) {
			try {			
				
				lastPosTelur = tempModelTelur.size() - 1; 
				
				//Menghubungkan komponen dengan database sesuai dengan fungsi mapping yang ditentukan
				AdapterConnector adapCon = new AdapterConnector();
				adapCon.connector(lvTelur, tempModelTelur, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(final Object p_objRecord, View view) {
						
						int position = Integer.parseInt((String)view.getTag());
						LinearLayout parentA = (LinearLayout) view.findViewById(R.id.parent);

						final ModelPAKlinis record = (ModelPAKlinis) p_objRecord;
						final ModelDiagnosa3 model = new ModelDiagnosa3(record.getId(), record.getOrgan(), record.getGejala(), record.getIndikasi(), record.getLokasi(),
															"", diagNo);
						
						CheckBox cbGejala = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView)view.findViewById(R.id.txt_gejala);
						Spinner spnKondisi = (Spinner)view.findViewById(R.id.spn_indikator);
						Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						
						String kondisi = "", lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnKondisi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						if (savedTelur.size()!= 0) {
						
							for (int i = 0; i < savedTelur.size(); i++){				
								
								if (model.getGejala().equals(savedTelur.get(i).getGejala())) {
								
									cbGejala.setChecked(true);
									spnKondisi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if (savedTelur.get(i).getIndikasi()!=null)  {
										kondisi = savedTelur.get(i).getIndikasi();
									}
									if (savedTelur.get(i).getLokasi()!=null) {
										lokasi = savedTelur.get(i).getLokasi();
									}
									
									for (int j = 0; j < listTelur.size(); j++) {
										
										if (listTelur.get(j).getGejala().equals(savedTelur.get(i).getGejala()))
											listTelur.remove(j);
									}
									
									listTelur.add(savedTelur.get(i));
								}
							}
						
						} else {
							
							// With nothing stored yet, "Normal" is the default answer and is
							// pre-checked.
							if (model.getGejala().equals("Normal")) {
							
								cbGejala.setChecked(true);
								isTelurNormal = true;
							}
						
						}

						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (model.getGejala().equals("Normal")) {
									
										isTelurNormal = true;
										
									} else {
										
										listTelur.add(model);
										spnKondisi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Normal")) {
											
										isTelurNormal = false;
									} else {
									
											if (listTelur.contains(model)) {
											
												listTelur.remove(model);
												spnKondisi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
										}
								}
								
							}
						});
						
						
						List<String> listSpn = dao.getGKIndikasiGejala("Telur", txtGejala.getText().toString());
						
						final SpinnerAdapter dataAdapterChild = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listSpn);
									
						dataAdapterChild.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterChild.getCount() == 0) {
							
							spnKondisi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterChild.getItem(0) == null) {
								
							spnKondisi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnKondisi.setAdapter(dataAdapterChild);
							spnKondisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listTelur.size(); i++) {
										
										if (listTelur.get(i).getGejala().equals(record.getGejala())){
											
											if (model.getLokasi() == null) {
												
												String gkId = dao.getGKId("Telur", txtGejala.getText().toString(), temp, null);
												listTelur.get(i).setId(gkId);
												
											} else { 
											
												String gkId = dao.getGKId("Telur", txtGejala.getText().toString(), temp, model.getLokasi());
													listTelur.get(i).setId(gkId);
											
													
											}
											
											listTelur.get(i).setIndikasi(temp);
									        Log.d("click", listTelur.get(i).getId());
											
										}
									}
									
								}
				
			
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						// The indicator must be restored before the location list is fetched,
						// because that list depends on the selected indicator.
						if (!kondisi.equals("")) {
							
							setSpinnerContent(spnKondisi, kondisi);
						}

						List<String> listLoc = dao.getGKLokasiGejala("Telur", (String) txtGejala.getText(), spnKondisi.getSelectedItem());
						
						final SpinnerAdapter dataAdapterLokasi = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listLoc);
									
						dataAdapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterLokasi.getCount() == 0) {
							
							spnLokasi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterLokasi.getItem(0) == null) {
								
							spnLokasi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnLokasi.setAdapter(dataAdapterLokasi);
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listTelur.size(); i++) {
										
										if (listTelur.get(i).getGejala().equals(record.getGejala())){
											
											String gkId = dao.getGKId("Telur", txtGejala.getText().toString(), model.getIndikasi(), temp);
											listTelur.get(i).setId(gkId);
											listTelur.get(i).setLokasi(temp);
											Log.d("click", listTelur.get(i).getId());
											
										}
									}
									
								}
			
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						if (!lokasi.equals("")) {
							
							setSpinnerContent(spnLokasi, lokasi);
						}					
						
						//pewarnaan even odd pada listview
						
						if (position != lastPosTelur) {
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItem1());
							} else {
								parentA.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parentA.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
								
						return view;
					}
				});
				//fungsi untuk scrollview
				setListViewHeightBasedOnChildren(lvTelur);
				
				
				// A Telur list with no checked symptom and "Normal" unchecked adds one error.
				if (listTelur.isEmpty()) {
								
					if (!isTelurNormal)	totalError += addError;
				}				
				
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// The Telur task runs first and hands off to the Kutu task.
			new GetGKKutuTask().execute();
		}
		
	}	
}
