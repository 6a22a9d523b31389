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
 * Shows pathology symptoms (gejala) per organ, each with a checkbox and indikasi/lokasi spinners.
 * Checked symptoms collect in per-organ lists, keyed by gejala.
 */
public class Diagnosa4Activity extends Activity {
	
	/**
	 * Holds the checked non-"Normal" symptoms, either restored from the saved diagnosis or added
	 * by the user.
	 */
	private List<ModelDiagnosa4> listOvarium = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listMesentrium = new ArrayList<ModelDiagnosa4>();
	private int lastPosOvarium;
	private int lastPosMesentrium;
	private ListView lvOvarium;
	private ListView lvMesentrium;
	/**
	 * Static and shared by every row binding and selection callback. It must be set before the
	 * first task reaches onPostExecute.
	 */
	private static DaoService dao;
	/**
	 * Grows by addError for each organ that ends loading with no symptom and no "Normal".
	 */
	private int totalError = 0;
	private int addError = 1;
	private String diagNo;
	private Vector<ModelDiagnosa4> savedOvarium;
	private Vector<ModelDiagnosa4> savedMesentrium;
	private boolean isOvariumNormal;
	private boolean isMesentriumNormal;
	private ProgressDialog progressBar;
	private int additional = 1;

	/**
	 * Loads the saved Ovarium diagnosis and the Ovarium PA templates off the main thread, then
	 * binds them to lvOvarium.
	 */
	private class GetPAOvariumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params){
			
				// savedOvarium must be loaded here, before onPostExecute, because every row
				// binding reads it to restore checked symptoms.
				savedOvarium = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Ovarium");
			
			DaoService daoPA = new DaoService(getApplicationContext());
			return daoPA.getPA("Ovarium");
		}
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			
			try {
				// For an empty result this is -1, so no row gets the bottom background. A null
				// result throws here and falls to the catch, but progress still advances and the
				// next task still starts.
				lastPosOvarium = result.size() - 1 ; 
				
				AdapterConnector connector = new AdapterConnector();

				connector.connector(lvOvarium, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(Object e, View row) {
								// The row tag must hold the row position as a decimal string; any
								// other tag makes parseInt throw, and the catch below handles it.
								int position = Integer.parseInt((String)row.getTag());
								
								LinearLayout parent = (LinearLayout) row.findViewById(R.id.parent);
								ModelPAKlinis p = ((ModelPAKlinis) e);

								final ModelDiagnosa4 model = new ModelDiagnosa4(p.getId(), p.getOrgan(), 
										p.getGejala(), p.getIndikasi(), p.getLokasi(), "", diagNo);
								
								final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
								final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
								final Spinner indikator = (Spinner) row.findViewById(R.id.spn_indikator);
								final Spinner lokasi = (Spinner) row.findViewById(R.id.spn_lokasi);
								String spnIndikator = "";
								String spnLokasi = "";
								
								gejala.setText(model.getGejala());
								
								indikator.setEnabled(false);
								lokasi.setEnabled(false);
								
								// The "Normal" row is pre-checked only when nothing is saved for
								// this organ; once any saved entry exists, "Normal" keeps only its
								// saved state.
								if (savedOvarium.size() != 0) {
									for (int i = 0; i < savedOvarium.size(); i++) {
										if (model.getGejala().equals(
												savedOvarium.get(i).getGejala())) {

											cb.setChecked(true);
											
											indikator.setEnabled(true);
											lokasi.setEnabled(true);

											if (savedOvarium.get(i)
													.getIndikasi() != null) {
												spnIndikator = savedOvarium.get(i).getIndikasi();
											}
											if (savedOvarium.get(i).getLokasi() != null) {
												spnLokasi = savedOvarium.get(i).getLokasi();
											}

											// Drops any entry with the same gejala before adding
											// the saved one, so rebinding a row keeps one entry
											// per gejala instead of stacking duplicates.
											for (int j = 0; j < listOvarium.size(); j++) {
												if (listOvarium.get(j)
														.getGejala().equals(
																savedOvarium
																		.get(i)
																		.getGejala())) {
													listOvarium.remove(j); // jika sudah ada di list, hapus
												}
											}
											listOvarium.add(savedOvarium.get(i));

										}

									}
									
								} else if (model.getGejala().equals("Normal")) {
									cb.setChecked(true);

									isOvariumNormal = true;
								}

								// The listener is attached after the saved state is restored, so
								// the setChecked(true) calls above do not run it and add the model
								// a second time.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {

										if (isChecked) {

											// "Normal" is tracked only by isOvariumNormal and
											// never goes into listOvarium, so its spinners stay
											// disabled.
											if(model.getGejala().equals("Normal")){
												isOvariumNormal = true;
											}else{
												listOvarium.add(model); // if cb is checked, add to list
												indikator.setEnabled(true);
												lokasi.setEnabled(true);
											}
											
										} else {
											if(model.getGejala().equals("Normal")){
												isOvariumNormal = false;
											}else
												if (listOvarium.contains(model)) {
													listOvarium.remove(model);

													indikator.setEnabled(false);
													lokasi.setEnabled(false);
												}
										}

									}
								});
								
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Ovarium", gejala.getText().toString());
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								indikasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								// With no options, or a null first option, the spinner is hidden
								// and no selection listener is attached, so this symptom keeps the
								// indikasi from its template or saved entry.
								if(indikasiAdapter.getCount() == 0){
									indikator.setVisibility(View.INVISIBLE);
								}else if(indikasiAdapter.getItem(0) == null){
									indikator.setVisibility(View.INVISIBLE);
								}else{
									indikator.setAdapter(indikasiAdapter);
									indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String indikasi = adapterView
													.getItemAtPosition(position)
													.toString();
											
											// Matches by gejala rather than by instance, so the
											// entry restored from savedOvarium is updated too, not
											// only this row's model.
											for (int i = 0; i < listOvarium.size(); i++) {
												if(listOvarium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													// The PA id depends on organ, gejala, indikasi and
													// lokasi together, so changing the indikasi
													// re-resolves the id.
													if(model.getLokasi() == null){
														String id1 = dao.getPAId("Ovarium", gejala.getText().toString(), indikasi, null);
														listOvarium.get(i).setId(id1);
													}else{
														String id1 = dao.getPAId("Ovarium", gejala.getText().toString(), indikasi, model.getLokasi());
														listOvarium.get(i).setId(id1);
													}
													listOvarium.get(i).setIndikasi(indikasi);
													Log.d("click", listOvarium.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent1) {
	
										}
	
									});
								}
								
								if(spnIndikator.equals("")){
								}else{
									setSpinnerContent(indikator, spnIndikator);
								}
								
								// The lokasi choices are filtered by the indikator's current
								// selection, so the saved indikasi must be restored above before
								// this query runs.
								List<String> resultLokasi = dao.getPALokasiGejala("Ovarium", (String) gejala.getText(), indikator.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								lokasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								if(lokasiAdapter.getCount() == 0){
									lokasi.setVisibility(View.INVISIBLE);
								}else if(lokasiAdapter.getItem(0) == null){
									lokasi.setVisibility(View.INVISIBLE);
								}else{
									lokasi.setAdapter(lokasiAdapter);
									lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String lok = adapterView
													.getItemAtPosition(position)
													.toString();
											
											for (int i = 0; i < listOvarium.size(); i++) {
												if(listOvarium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													String id1 = dao.getPAId("Ovarium", gejala.getText().toString(), model.getIndikasi(), lok);
													listOvarium.get(i).setId(id1);
													listOvarium.get(i).setLokasi(lok);
													Log.d("click", listOvarium.get(i).getId());
												}
											}

										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent2) {
	
										}
	
									});
								}
								
								if(spnLokasi.equals("")){
								}else{
									setSpinnerContent(lokasi, spnLokasi);
								}
								
								// Rows alternate two backgrounds by parity, and the last row uses
								// the bottom variant. For 5 rows, lastPos is 4, rows 0 and 2 get
								// item1, rows 1 and 3 get item2, and row 4 gets bottom1.
								if (position != lastPosOvarium) {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItem1());
									} else {
										parent.setBackgroundResource(Utility.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItemBottom1());
									} else {
										parent.setBackgroundResource(Utility.getListItemBottom2());
									}
								}
								return row;
							}
						});
				// Runs after the adapter is attached so the height is taken from the rows just
				// bound.
				setListViewHeightBasedOnChildren(lvOvarium);
				// Checked once, after this organ loads: an organ with no chosen symptom and
				// "Normal" unchecked adds addError (1) to totalError.
				if (listOvarium.isEmpty() && !isOvariumNormal) {
					totalError+=addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Each organ task adds additional (1) to the progress dialog, whether it succeeded or
			// not.
			progressBar.setProgress(progressBar.getProgress() + additional); // setting progress dialog dengan cara menambahkan nilai additional ke posisi progress sekarang
			
			// The organ lists load one after another. Each task starts the next only when it
			// finishes, so the shared dao and the progress dialog are touched by one task at a
			// time.
			new GetPAOviductList().execute();
		}

	}

	/**
	 * Same flow as GetPAOvariumList, but for Mesentrium. Its completion starts GetPAOvariumList.
	 */
	private class GetPAMesentriumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
				// Must be assigned before onPostExecute, because the row bindings read
				// savedMesentrium.
				savedMesentrium = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Mesentrium");
			
			DaoService daoPA = new DaoService(getApplicationContext());
			return daoPA.getPA("Mesentrium");
		}

		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosMesentrium = result.size() - 1 ; 
				
				AdapterConnector connector = new AdapterConnector();

				connector.connector(lvMesentrium, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(Object e, View row) {
								
								int position = Integer.parseInt((String)row.getTag());
								
								LinearLayout parent = (LinearLayout) row.findViewById(R.id.parent);
								ModelPAKlinis p = ((ModelPAKlinis) e);

								final ModelDiagnosa4 model = new ModelDiagnosa4(p.getId(), p.getOrgan(), 
										p.getGejala(), p.getIndikasi(), p.getLokasi(), "", diagNo);
								
								final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
								final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
								final Spinner indikator = (Spinner) row.findViewById(R.id.spn_indikator);
								final Spinner lokasi = (Spinner) row.findViewById(R.id.spn_lokasi);
								String spnIndikator = "";
								String spnLokasi = "";
								
								gejala.setText(model.getGejala());
								
								indikator.setEnabled(false);
								lokasi.setEnabled(false);
								
								// Same rule as for Ovarium: "Normal" is pre-checked only when
								// nothing is saved for Mesentrium.
								if (savedMesentrium.size() != 0) {
									for (int i = 0; i < savedMesentrium.size(); i++) {
										if (model.getGejala().equals(
												savedMesentrium.get(i).getGejala())) {

											cb.setChecked(true);
											
									
											indikator.setEnabled(true);
											lokasi.setEnabled(true);

											
											if (savedMesentrium.get(i)
													.getIndikasi() != null) {
												spnIndikator = savedMesentrium.get(i).getIndikasi();
											}
											if (savedMesentrium.get(i).getLokasi() != null) {
												spnLokasi = savedMesentrium.get(i).getLokasi();
											}
											

											// Keeps one entry per gejala when a row is bound
											// again.
											for (int j = 0; j < listMesentrium.size(); j++) {
												if (listMesentrium.get(j)
														.getGejala().equals(
																savedMesentrium
																		.get(i)
																		.getGejala())) {
													listMesentrium.remove(j); // if already in list, remove it
												}
											}
											listMesentrium.add(savedMesentrium.get(i));

										}
										
									}
									
								} else if (model.getGejala().equals("Normal")) {
									cb.setChecked(true);

									isMesentriumNormal = true;
								}

								// Attached after the restore so setChecked(true) above does not
								// add the model twice.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {

										if (isChecked) {

											if(model.getGejala().equals("Normal")){
												isMesentriumNormal = true;
											}else{
												listMesentrium.add(model);
												
												indikator.setEnabled(true);
												lokasi.setEnabled(true);
											}
											
										} else {
											if(model.getGejala().equals("Normal")){
												isMesentriumNormal = false;
											}else
												if (listMesentrium.contains(model)) {
													listMesentrium.remove(model);

													indikator.setEnabled(false); // disable spinners when unchecked
													lokasi.setEnabled(false);
												}
	
										}

									}
								});
								
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Mesentrium", gejala.getText().toString());
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								indikasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								if(indikasiAdapter.getCount() == 0){
									indikator.setVisibility(View.INVISIBLE);
								}else if(indikasiAdapter.getItem(0) == null){
									indikator.setVisibility(View.INVISIBLE);
								}else{
									indikator.setAdapter(indikasiAdapter);
									indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String indikasi = adapterView
													.getItemAtPosition(position)
													.toString();
											
											// Matches by gejala so the restored entry for this
											// symptom is updated as well.
											for (int i = 0; i < listMesentrium.size(); i++) {
												if(listMesentrium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													if(model.getLokasi() == null){
														String id1 = dao.getPAId("Mesentrium", gejala.getText().toString(), indikasi, null);
														listMesentrium.get(i).setId(id1);
													}else{
														String id1 = dao.getPAId("Mesentrium", gejala.getText().toString(), indikasi, model.getLokasi());
														listMesentrium.get(i).setId(id1);
													}
													
													listMesentrium.get(i).setIndikasi(indikasi);
													Log.d("click", listMesentrium.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent1) {
	
										}
	
									});
								}
								
								if(spnIndikator.equals("")){
								}else{
									setSpinnerContent(indikator, spnIndikator);
								}
								
								// Filtered by the indikator selection, which must already be
								// restored above.
								List<String> resultLokasi = dao.getPALokasiGejala("Mesentrium", (String) gejala.getText(), indikator.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								lokasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								if(lokasiAdapter.getCount() == 0){
									lokasi.setVisibility(View.INVISIBLE);
								}else if(lokasiAdapter.getItem(0) == null){
									lokasi.setVisibility(View.INVISIBLE);
								}else{
									lokasi.setAdapter(lokasiAdapter);
									lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String lok = adapterView
													.getItemAtPosition(position)
													.toString();
											
											for (int i = 0; i < listMesentrium.size(); i++) {
												if(listMesentrium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													String id1 = dao.getPAId("Mesentrium", gejala.getText().toString(), model.getIndikasi(), lok);
													listMesentrium.get(i).setId(id1);
													listMesentrium.get(i).setLokasi(lok);
													Log.d("click", listMesentrium.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent2) {
	
										}
	
									});
								}
								
								if(spnLokasi.equals("")){
								}else{
									setSpinnerContent(lokasi, spnLokasi);
								}
								
								if (position != lastPosMesentrium) {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItem1());
									} else {
										parent.setBackgroundResource(Utility.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItemBottom1());
									} else {
										parent.setBackgroundResource(Utility.getListItemBottom2());
									}
								}
								return row;
							}
						});
				setListViewHeightBasedOnChildren(lvMesentrium);
				// Adds addError when Mesentrium has no symptom chosen and "Normal" is unchecked.
				if (listMesentrium.isEmpty() && !isMesentriumNormal) {
					totalError+=addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress() + additional); // setting progress dialog dengan cara menambahkan nilai additional ke posisi progress sekarang
			
			// Continues the sequential chain of organ loads.
			new GetPAOvariumList().execute();
		}

	}



}
