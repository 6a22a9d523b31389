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
 * Loads each organ's symptom list one task at a time, since each task starts the next from
 * onPostExecute. totalError counts organs left with no symptom chosen and Normal unchecked.
 */
public class Diagnosa4Activity extends Activity {
	
	private static DaoService dao;
	private String diagNo;
	private List<ModelDiagnosa4> listOesofagus = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listTembolok = new ArrayList<ModelDiagnosa4>();
	private ListView lvOesofagus, lvTembolok; 
	private boolean isOesofagusNormal, isTembolokNormal;
	private Vector<ModelDiagnosa4> savedOesofagus, savedTembolok;
	
	private int lastPosOesofagus; // last position item
	private int lastPosTembolok; // last position item
	/**
	 * totalError grows by addError, once per organ, when that organ's validation fails after
	 * loading.
	 */
	private int totalError = 0, addError = 1; // Error modifier
	private ProgressDialog progressBar;
	/**
	 * Step added to the progress bar after each organ finishes, whether it loaded or failed.
	 */
	private int additional = 1;

	/**
	 * Background thread reads the saved entries for diagNo and the catalogue for Oesofagus. The UI
	 * thread then builds the rows and starts GetPATembolokList.
	 */
	private class GetPAOesofagusList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Must be set before the return, because row mapping in onPostExecute reads
			// savedOesofagus.
			savedOesofagus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Oesofagus");
			return new DaoService(getApplicationContext()).getPA("Oesofagus");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, which gets the bottom background. For example, 5 rows
				// give 4. An empty result gives -1, so no row gets it. A null result throws here
				// and ends in the catch.
				lastPosOesofagus = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvOesofagus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object item, View rowView) {
						// Expects the row tag to hold the row index as a decimal string. Any other
						// tag throws NumberFormatException.
						int pos = Integer.parseInt((String) rowView.getTag());
						LinearLayout parent = (LinearLayout) rowView.findViewById(R.id.parent);
						// A fresh model is built each time the row is mapped, filled from the
						// catalogue item with an empty sixth field and the current diagNo.
						final ModelDiagnosa4 model = new ModelDiagnosa4(
								((ModelPAKlinis) item).getId(),
								((ModelPAKlinis) item).getOrgan(),
								((ModelPAKlinis) item).getGejala(),
								((ModelPAKlinis) item).getIndikasi(),
								((ModelPAKlinis) item).getLokasi(),
								"",
								diagNo);
						final CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String selectedInd = "";
						String selectedLok = "";
						
						txtGejala.setText(model.getGejala());
						
						// DISABLE SPINNERS WHEN IT LOADS
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// CHECK LIST TO SET CHECKED
						if(savedOesofagus.size() != 0){
							for(int j=0; j < savedOesofagus.size(); j++){
								if(model.getGejala().equals(savedOesofagus.get(j).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedOesofagus.get(j).getIndikasi() != null){
										selectedInd = savedOesofagus.get(j).getIndikasi();
									}
									if(savedOesofagus.get(j).getLokasi() != null){
										selectedLok = savedOesofagus.get(j).getLokasi();
									}

									// Drops entries with the same symptom before adding the saved
									// one, so mapping the row again does not add it twice.
									for(int k=0; k < listOesofagus.size(); k++){
										if(listOesofagus.get(k).getGejala().equals(savedOesofagus.get(j).getGejala())){
											listOesofagus.remove(k);
										}
									}
									listOesofagus.add(savedOesofagus.get(j));
								}
							}
						}
						else{
							// With nothing saved, Normal starts checked and isOesofagusNormal
							// starts true.
							if(model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isOesofagusNormal = true;
							}
						}
						
						// TO GET CHECKED LIST ITEM
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Normal only sets the flag. It never enters listOesofagus and
								// never enables the spinners.
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isOesofagusNormal = true;
									}
									else{
										listOesofagus.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else{
									if(model.getGejala().equals("Normal")){
										isOesofagusNormal = false;
									}
									else{
										// Unchecking a row that is not in the list leaves its
										// spinners as they are.
										if(listOesofagus.contains(model)){
											listOesofagus.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
								
							}
						});
						
						// SPINNERS
						
						List<String> result = null;
						List<String> result2 = null;
						
						// Indicator options are looked up by organ and the row's label text, on
						// the UI thread, each time the row is mapped.
						result = dao.getPAIndikasiGejala("Oesofagus", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
						
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// An empty list or a null first item hides the spinner and attaches no
						// listener, so getSelectedItem() later returns null.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);								
						} else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						} else{
							spnInd.setAdapter(spnAdaptInd);
							// Only rows already in listOesofagus record the choice. On an
							// unchecked row the selection changes nothing.
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listOesofagus.size(); k++){
										if(listOesofagus.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											// The id lookup uses the row's catalogue location when
											// it has one, otherwise null.
											if(model.getLokasi() == null){
												String getId = dao.getPAId("Oesofagus", txtGejala.getText().toString(), selItem, null);
												listOesofagus.get(k).setId(getId);
											}
											else{
												String getId = dao.getPAId("Oesofagus", txtGejala.getText().toString(), selItem, model.getLokasi());
												listOesofagus.get(k).setId(getId);
											}
											listOesofagus.get(k).setIndikasi(selItem);
											Log.d("click", listOesofagus.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
							
						
						// Must run before the location query below, which is filtered by the
						// indicator spinner's current selection.
						if(!selectedInd.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnInd, selectedInd);
						}
						
						// Receives null for the indicator when its spinner was hidden above.
						result2 = dao.getPALokasiGejala("Oesofagus", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result2);
						
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else{
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listOesofagus.size(); k++){
										if(listOesofagus.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											String getId = dao.getPAId("Oesofagus", txtGejala.getText().toString(), model.getIndikasi(), selItem);
											listOesofagus.get(k).setId(getId);
											listOesofagus.get(k).setLokasi(selItem);
											Log.d("click", listOesofagus.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!selectedLok.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnLok, selectedLok);
						}
						
						// COLORIZE
						if(pos != lastPosOesofagus){
				           	if(pos % 2 == 0){
				           		parent.setBackgroundResource(Utility.getListItem1());
				           	} else{
				           		parent.setBackgroundResource(Utility.getListItem2());
				           	}
						}
						else{
			           		if(pos % 2 == 0){
			           			parent.setBackgroundResource(Utility.getListItemBottom1());
			           		} else{
			           			parent.setBackgroundResource(Utility.getListItemBottom2());
			           		}
						}
						return rowView;
					}
				});	
				// SCROLL NOTIFIER LISTVIEW
				setListViewHeightBasedOnChildren(lvOesofagus);
				
				// VALIDATION
				if(listOesofagus.isEmpty()){
					if(isOesofagusNormal == false){
						totalError = totalError + addError;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// TOAST FAILED
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Outside the try, so the progress bar advances and the next organ still loads after a
			// failure.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetPATembolokList().execute();
		}
	}

	/**
	 * Same rules as GetPAOesofagusList, for Tembolok. It ends by starting GetPAProventrikulusList.
	 */
	private class GetPATembolokList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Must be set before the return, because row mapping in onPostExecute reads
			// savedTembolok.
			savedTembolok = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Tembolok");
			return new DaoService(getApplicationContext()).getPA("Tembolok");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// Same as for Oesofagus: 5 rows give 4, and an empty result gives -1.
				lastPosTembolok = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvTembolok, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object item, View rowView) {
						int pos = Integer.parseInt((String) rowView.getTag());
						LinearLayout parent = (LinearLayout) rowView.findViewById(R.id.parent);
						final ModelDiagnosa4 model = new ModelDiagnosa4(
								((ModelPAKlinis) item).getId(),
								((ModelPAKlinis) item).getOrgan(),
								((ModelPAKlinis) item).getGejala(),
								((ModelPAKlinis) item).getIndikasi(),
								((ModelPAKlinis) item).getLokasi(),
								"",
								diagNo);
						final CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String selectedInd = "";
						String selectedLok = "";
						
						txtGejala.setText(model.getGejala());
						
						// DISABLE SPINNERS WHEN IT LOADS
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// CHECK LIST TO SET CHECKED
						if(savedTembolok.size() != 0){
							for(int j=0; j < savedTembolok.size(); j++){
								if(model.getGejala().equals(savedTembolok.get(j).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedTembolok.get(j).getIndikasi() != null){
										selectedInd = savedTembolok.get(j).getIndikasi();
									}
									if(savedTembolok.get(j).getLokasi() != null){
										selectedLok = savedTembolok.get(j).getLokasi();
									}

									// Drops entries with the same symptom before adding the saved
									// one, so mapping the row again does not add it twice.
									for(int k=0; k < listTembolok.size(); k++){
										if(listTembolok.get(k).getGejala().equals(savedTembolok.get(j).getGejala())){
											listTembolok.remove(k);
										}
									}
									listTembolok.add(savedTembolok.get(j));
								}
							}
						}
						else{
							if(model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isTembolokNormal = true;
							}
						}
						
						// TO GET CHECKED LIST ITEM
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isTembolokNormal = true;
									}
									else{
										listTembolok.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else{
									if(model.getGejala().equals("Normal")){
										isTembolokNormal = false;
									}
									else{
										if(listTembolok.contains(model)){
											listTembolok.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
								
							}
						});
						
						// SPINNERS
						
						List<String> result = null;
						List<String> result2 = null;
						
						result = dao.getPAIndikasiGejala("Tembolok", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
						
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// An empty list or a null first item hides the spinner and leaves it
						// without a listener.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);								
						} else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						} else{
							spnInd.setAdapter(spnAdaptInd);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listTembolok.size(); k++){
										if(listTembolok.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											if(model.getLokasi() == null){
												String getId = dao.getPAId("Tembolok", txtGejala.getText().toString(), selItem, null);
												listTembolok.get(k).setId(getId);
											}
											else{
												String getId = dao.getPAId("Tembolok", txtGejala.getText().toString(), selItem, model.getLokasi());
												listTembolok.get(k).setId(getId);
											}
											listTembolok.get(k).setIndikasi(selItem);
											Log.d("click", listTembolok.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
							
						
						// Must run before the location query, which is filtered by the indicator
						// spinner's selection.
						if(!selectedInd.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnInd, selectedInd);
						}
						
						result2 = dao.getPALokasiGejala("Tembolok", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result2);
						
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else{
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listTembolok.size(); k++){
										if(listTembolok.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											String getId = dao.getPAId("Tembolok", txtGejala.getText().toString(), model.getIndikasi(), selItem);
											listTembolok.get(k).setId(getId);
											listTembolok.get(k).setLokasi(selItem);
											Log.d("click", listTembolok.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!selectedLok.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnLok, selectedLok);
						}
						
						// COLORIZE
						if(pos != lastPosTembolok){
				           	if(pos % 2 == 0){
				           		parent.setBackgroundResource(Utility.getListItem1());
				           	} else{
				           		parent.setBackgroundResource(Utility.getListItem2());
				           	}
						}
						else{
			           		if(pos % 2 == 0){
			           			parent.setBackgroundResource(Utility.getListItemBottom1());
			           		} else{
			           			parent.setBackgroundResource(Utility.getListItemBottom2());
			           		}
						}
						return rowView;
					}
				});	
				// SCROLL NOTIFIER LISTVIEW
				setListViewHeightBasedOnChildren(lvTembolok);
				
				// VALIDATION
				if(listTembolok.isEmpty()){
					if(isTembolokNormal == false){
						totalError = totalError + addError;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// TOAST FAILED
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Outside the try, so a failure here still advances the progress bar and starts the
			// next organ.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetPAProventrikulusList().execute();
		}
	}

}
