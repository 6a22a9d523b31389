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
 * Symptom checklist for one diagnosis number, one list per organ. Checked rows are kept in
 * listSayap and listKaki, each row with its own indicator and location spinners. Organs load one
 * after another: Sayap, then Kaki, then Pusar.
 */
public class Diagnosa3Activity extends Activity {

	private ProgressDialog progressBar;
	
	private ListView lvSayap, lvKaki;
	
	/**
	 * Entries already stored for diagNo. They are filled on the background thread and read only
	 * after onPostExecute starts.
	 */
	private Vector<ModelDiagnosa3> savedSayap, savedKaki;
	
	private String diagNo;
	
	/**
	 * Index of the last row of each list, used to pick the bottom background. For example, 5 rows
	 * gives 4.
	 */
	private int lastPosSayap, lastPosKaki;
	/**
	 * Set while the "Normal" row of that organ is checked. Only non-Normal rows go into the lists.
	 */
	private boolean isSayapNormal, isKakiNormal;
	private static DaoService dao;
	
	/**
	 * Counts organs that had nothing checked and no "Normal" when their list was built. It is not
	 * updated when boxes change later.
	 */
	private int totalError = 0;
	private int addError = 1;
	private int additional = 1;
	
	private List<ModelDiagnosa3> listSayap = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listKaki = new ArrayList<ModelDiagnosa3>();
	
	/**
	 * Builds the Kaki checklist, then starts the Pusar task.
	 */
	private class GetGKKakiTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... sParams) {
			DaoService dao = new DaoService(getApplicationContext());
			// Read before the catalogue so onPostExecute can mark rows that were already saved.
			savedKaki = dao.getDiag3ByOrgan(diagNo, "Kaki");
			dao = new DaoService(getApplicationContext());
			
			
			return dao.getGK("Kaki");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and is caught below. The progress step and the next
				// task still run.
				lastPosKaki = result.size() - 1;
				AdapterConnector adapterC = new AdapterConnector();
				adapterC.connector(lvKaki, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					
					@Override
					public View onMappingColumn(final Object oData, View view) {
						// The row view's tag must hold the row index as a decimal String, or the
						// cast or parseInt throws.
						final int position = Integer.parseInt((String)view.getTag());
						View innerView = view;
						LinearLayout linearContent = (LinearLayout)innerView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis)oData;
						final ModelDiagnosa3 model = new ModelDiagnosa3(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
						String savedIndikasi = "";
						String savedLokasi = "";
						
						CheckBox cbGejala = (CheckBox)innerView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView)innerView.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner) innerView.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner) innerView.findViewById(R.id.spn_lokasi);
						SpinnerAdapter spnAdapter;
						
						txtGejala.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// Restoring happens before the listener is attached, so setChecked(true)
						// here does not add the row's model to listKaki a second time.
						if(savedKaki.size() != 0) {
							for (int i = 0; i < savedKaki.size(); i++) {
								if(model.getGejala().equals(savedKaki.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedKaki.get(i).getIndikasi() != null) {
										savedIndikasi = savedKaki.get(i).getIndikasi();
									}
									if(savedKaki.get(i).getLokasi() != null) {
										savedLokasi = savedKaki.get(i).getLokasi();
									}
									// replace any earlier entry for this symptom with the saved one
									for (int j = 0; j < listKaki.size(); j++) {
										if(listKaki.get(j).getGejala().equals(savedKaki.get(i).getGejala())) {
											listKaki.remove(j);
										}
									}
									listKaki.add(savedKaki.get(i));
								}
							}
						} else {
							// With nothing saved for this organ, "Normal" starts checked. That
							// keeps an untouched organ from counting toward totalError.
							if(model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isKakiNormal = true;
							}
						}
						
						// Each row binding creates a new model. Unchecking removes only an entry
						// that contains() finds in listKaki.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isKakiNormal = true;
									} else {
										listKaki.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isKakiNormal = false;
									} else {
										if(listKaki.contains(model)) {
											listKaki.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Kaki", txtGejala.getText().toString());
								
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The spinner is hidden, with no adapter or listener, when there are no
						// options or the first option is null.
						if(spnAdapter.getCount() == 0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnIndikasi.setAdapter(spnAdapter);
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Android also calls this once when the adapter is first
										// laid out. Checked rows then take the first indicator
										// unless the saved one is selected below. Every list entry
										// with this symptom is updated. The id is looked up again
										// with the row's catalogue location, or with null if it
										// has none.
										String selectedIndikasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listKaki.size(); i++) {
											if(listKaki.get(i).getGejala().equals(data.getGejala())) {
												if(model.getLokasi() == null) {
													String id2 = dao.getGKId("Kaki", txtGejala.getText().toString(), selectedIndikasi, null);
													listKaki.get(i).setId(id2);
												} else {
													String id2 = dao.getGKId("Kaki", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
													listKaki.get(i).setId(id2);
												}
												listKaki.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", listKaki.get(i).getId());
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						// Runs after the adapter is set so the saved value can be found among the
						// options.
						if(!savedIndikasi.equals("")) {
							setSpinnerContent(spnIndikasi, savedIndikasi);
						}
						
						// Must come after the saved indicator is restored, because the location
						// options depend on the indicator currently selected. getSelectedItem() is
						// null when the spinner has no adapter.
						List<String> resultLokasi = dao.getGKLokasiGejala("Kaki", (String) txtGejala.getText(), spnIndikasi.getSelectedItem());
						
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdapter.getCount() == 0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnLokasi.setAdapter(spnAdapter);
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String selectedLokasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listKaki.size(); i++) {
											if(listKaki.get(i).getGejala().equals(data.getGejala())) {
												// The id uses the row's catalogue indicator, not the
												// indicator currently selected in its spinner.
												String id2 = dao.getGKId("Kaki", txtGejala.getText().toString(), model.getIndikasi(), selectedLokasi);
												listKaki.get(i).setId(id2);
												listKaki.get(i).setLokasi(selectedLokasi);
												Log.d("click", listKaki.get(i).getId());
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						if(!savedLokasi.equals("")) {
							setSpinnerContent(spnLokasi, savedLokasi);
						}
						
						// Even and odd rows alternate backgrounds, and the last row takes the
						// bottom variant. With 4 rows, rows 0 and 2 get item1, row 1 gets item2,
						// and row 3 gets bottom2.
						if(position != lastPosKaki){
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItem1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else{
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return innerView;
					}
				});
				
				setListViewHeightBasedOnChildren(lvKaki);
				// Adds one error when the organ has no checked symptom and "Normal" is not set.
				if(listKaki.isEmpty() && !isKakiNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Runs even after a failure so the progress bar and the task chain keep going.
			progressBar.setProgress(progressBar.getProgress()+additional);
			
			new GetGKPusarTask().execute();
		}
		
	}
	
	/**
	 * Same as the Kaki task, for Sayap. It starts the Kaki task when done.
	 */
	private class GetGKSayapTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... sParams) {
			DaoService dao = new DaoService(getApplicationContext());
			savedSayap = dao.getDiag3ByOrgan(diagNo, "Sayap");
			dao = new DaoService(getApplicationContext());
			
			
			return dao.getGK("Sayap");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and is caught below. Kaki still starts afterwards.
				lastPosSayap = result.size() - 1;
				AdapterConnector adapterC = new AdapterConnector();
				adapterC.connector(lvSayap, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					
					@Override
					public View onMappingColumn(final Object oData, View view) {
						final int position = Integer.parseInt((String)view.getTag());
						View innerView = view;
						LinearLayout linearContent = (LinearLayout)innerView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis)oData;
						final ModelDiagnosa3 model = new ModelDiagnosa3(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
						String savedIndikasi = "";
						String savedLokasi = "";
						
						CheckBox cbGejala = (CheckBox)innerView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView)innerView.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner) innerView.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner) innerView.findViewById(R.id.spn_lokasi);
						SpinnerAdapter spnAdapter;
						
						txtGejala.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// As for Kaki, restoring happens before the listener is attached, so rows
						// are not added twice.
						if(savedSayap.size() != 0) {
							for (int i = 0; i < savedSayap.size(); i++) {
								if(model.getGejala().equals(savedSayap.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedSayap.get(i).getIndikasi() != null) {
										savedIndikasi = savedSayap.get(i).getIndikasi();
									}
									if(savedSayap.get(i).getLokasi() != null) {
										savedLokasi = savedSayap.get(i).getLokasi();
									}
									// replace any earlier entry for this symptom with the saved one
									for (int j = 0; j < listSayap.size(); j++) {
										if(listSayap.get(j).getGejala().equals(savedSayap.get(i).getGejala())) {
											listSayap.remove(j);
										}
									}
									listSayap.add(savedSayap.get(i));
								}
							}
						} else {
							// With nothing saved, "Normal" starts checked so that Sayap does not
							// count as an error.
							if(model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isSayapNormal = true;
							}
						}
						
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isSayapNormal = true;
									} else {
										listSayap.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isSayapNormal = false;
									} else {
										if(listSayap.contains(model)) {
											listSayap.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Sayap", txtGejala.getText().toString());
								
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdapter.getCount() == 0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnIndikasi.setAdapter(spnAdapter);
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Also called on first layout with the first option. Every
										// listSayap entry with this symptom gets the new indicator
										// and a new id.
										String selectedIndikasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listSayap.size(); i++) {
											if(listSayap.get(i).getGejala().equals(data.getGejala())) {
												if(model.getLokasi() == null) {
													String id2 = dao.getGKId("Sayap", txtGejala.getText().toString(), selectedIndikasi, null);
													listSayap.get(i).setId(id2);
												} else {
													String id2 = dao.getGKId("Sayap", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
													listSayap.get(i).setId(id2);
												}

												listSayap.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", listSayap.get(i).getId());
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						if(!savedIndikasi.equals("")) {
							setSpinnerContent(spnIndikasi, savedIndikasi);
						}
						
						// Depends on the indicator restored just above, so the order matters.
						List<String> resultLokasi = dao.getGKLokasiGejala("Sayap", (String) txtGejala.getText(), spnIndikasi.getSelectedItem());
						
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdapter.getCount() == 0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnLokasi.setAdapter(spnAdapter);
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String selectedLokasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listSayap.size(); i++) {
											if(listSayap.get(i).getGejala().equals(data.getGejala())) {
												String id2 = dao.getGKId("Sayap", txtGejala.getText().toString(), model.getIndikasi(), selectedLokasi);
												listSayap.get(i).setId(id2);
												listSayap.get(i).setLokasi(selectedLokasi);
												Log.d("click", listSayap.get(i).getId());
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						if(!savedLokasi.equals("")) {
							setSpinnerContent(spnLokasi, savedLokasi);
						}
						
						if(position != lastPosSayap){
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItem1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else{
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return innerView;
					}
				});
				
				setListViewHeightBasedOnChildren(lvSayap);
				// Adds one error when Sayap has no checked symptom and "Normal" is not set.
				if(listSayap.isEmpty() && !isSayapNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Advances the progress bar even after a failure so the Kaki task still runs.
			progressBar.setProgress(progressBar.getProgress()+additional);
			
			new GetGKKakiTask().execute();
		}
		
	}
}
