package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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
 * Screen for the fourth diagnosis step. Each organ's PA list is loaded by its own task, and each
 * task starts the next one, so the organs load one after another. Checked symptoms are collected
 * in listTimus and listBursa.
 */
public class Diagnosa4Activity extends Activity{

	private String diagNo;
	private boolean isTimusNormal;
	private boolean isBursaNormal;
	private List<ModelDiagnosa4> listTimus = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listBursa = new ArrayList<ModelDiagnosa4>();
	
	/**
	 * Entries already saved for diagNo. Each is written in doInBackground and read only after that
	 * task's onPostExecute has started.
	 */
	private Vector<ModelDiagnosa4> savedTimus;
	private Vector<ModelDiagnosa4> savedBursa;

	private ListView lvTimus;
	private ListView lvBursa;
	private static DaoService dao;

	private ProgressDialog progressBar;
	private int lastPosTimus;
	private int lastPosBursa;
	/**
	 * Counts organs that have neither a checked symptom nor "Normal". Each such organ adds
	 * addError, which is 1.
	 */
	private int totalError = 0;
	private int addError = 1;
	/**
	 * Amount the progress bar advances after each organ task, whether or not it succeeded.
	 */
	private int additional = 1;

	//------------ GET TIMUS ---------------------------
	private class GetPATimusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Saved entries are loaded before the catalogue, so both are ready when onPostExecute
			// maps the rows.
			savedTimus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Timus");
			return new DaoService(getApplicationContext()).getPA("Timus");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {

				// Index of the bottom row, used below to pick its background. An empty result
				// gives -1, so no row matches. A null result throws and is caught below.
				lastPosTimus = result.size()-1;
				AdapterConnector adapConnect = new AdapterConnector();
				adapConnect.connector(lvTimus, result, R.layout.table_content_3_columns_diagnosa, 
						new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(final Object object, View v) {
						// The row view's tag must be a decimal String holding the row index, or
						// parseInt throws.
						final int position = Integer.parseInt((String) v.getTag());
						LinearLayout li = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis getModel = (ModelPAKlinis) object;
						final ModelDiagnosa4 model = new ModelDiagnosa4(getModel.getId(),getModel.getOrgan(),getModel.getGejala(),getModel.getIndikasi(),getModel.getLokasi(),"",diagNo);

						CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);

						String indikasi = "";
						String lokasi = "";

						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// "Normal" is pre-checked only when nothing at all is saved for this
						// organ. Once any entry is saved, only the saved symptoms are checked.
						if(savedTimus.size() != 0){
							//populate saved data
							for (int i = 0; i < savedTimus.size(); i++){
								//check if gejala is there
								if(model.getGejala().equals(savedTimus.get(i).getGejala())){
									//set the checkbox to checked and set the spinner to enabled
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedTimus.get(i).getIndikasi() != null)
										indikasi = savedTimus.get(i).getIndikasi();
									if(savedTimus.get(i).getLokasi() != null)
										lokasi = savedTimus.get(i).getLokasi();

									//make sure there is no double entries
									for(int j=0; j < listTimus.size(); j++){
										// Drops any earlier entry with the same gejala before
										// adding the saved one, so mapping this row again does not
										// add it twice.
										if(listTimus.get(j).getGejala().equals(savedTimus.get(i).getGejala())){
											listTimus.remove(j);
										}
									}
									listTimus.add(savedTimus.get(i));
								}
							}
						}else{
							// The catalogue row whose gejala is "Normal" is not added to
							// listTimus. It only sets isTimusNormal.
							if(model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isTimusNormal = true;
							}

						}
						// The listener is attached after the saved state is restored, so the
						// setChecked(true) calls above do not fire it and do not add a second
						// entry.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isTimusNormal = true;
									}else{
										// Adds the row's catalogue model, not a saved entry. The
										// contains and remove calls below depend on ModelDiagnosa4
										// equality.
										listTimus.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isTimusNormal = false;
									}else{
										if(listTimus.contains(model)){
											listTimus.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						//SPINNER==========================================================================================================================
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Timus", txtGejala.getText().toString());

						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The spinner is hidden when the symptom has no indikasi options, or when
						// the first option is null.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							spnInd.setAdapter(spnAdaptInd);

							spnInd.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String indikasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listTimus.size(); i++){
										// Updates every checked entry with this symptom. The PA id
										// is looked up again because it depends on gejala,
										// indikasi and lokasi together.
										if(listTimus.get(i).getGejala().equals(getModel.getGejala())){
											// A null lokasi is passed through to getPAId
											// unchanged.
											if(model.getLokasi() == null){
												String paId = dao.getPAId("Timus",
														txtGejala.getText().toString(), indikasiItem, null);
												listTimus.get(i).setId(paId);
											}else{
												String paId = dao.getPAId("Timus", 
														txtGejala.getText().toString(), indikasiItem, model.getLokasi());
												listTimus.get(i).setId(paId);
											}
											listTimus.get(i).setIndikasi(indikasiItem);
										}
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						// The saved indikasi is restored before the lokasi list is queried. That
						// query uses spnInd's selected item, so the lokasi options follow the
						// restored indikasi. If spnInd got no adapter above, the selected item is
						// null.
						if(!indikasi.equals("")){
							setSpinnerContent(spnInd,indikasi);
						}

						//---------------------Lokasi----------------------------
						//---------------------dropdwon list lokasi--------------

						List<String> resultLokasi = dao.getPALokasiGejala("Timus", (String) txtGejala.getText(), spnInd.getSelectedItem());

						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							spnLok.setAdapter(spnAdaptLok);

							spnLok.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String lokasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listTimus.size(); i++){
										if(listTimus.get(i).getGejala().equals(getModel.getGejala())){
											String paId = dao.getPAId("Timus", 
													txtGejala.getText().toString(), model.getIndikasi(), lokasiItem);
											listTimus.get(i).setId(paId);
											listTimus.get(i).setLokasi(lokasiItem);
										}
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if(!lokasi.equals("")){
							setSpinnerContent(spnLok,lokasi);
						}
						

						// Rows alternate two backgrounds by parity, and the last row gets a bottom
						// variant. For example, with 5 rows lastPosTimus is 4, rows 0 and 2 get
						// item 1, rows 1 and 3 get item 2, and row 4 gets bottom 1.
						if(position != lastPosTimus){
							if(position % 2 == 0){ 
								li.setBackgroundResource(Utility.getListItem1());
							}else{ 
								li.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(position % 2 == 0 ){ 
								li.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								li.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});
				setListViewHeightBasedOnChildren(lvTimus);
				// The organ counts as one error when no symptom is checked and "Normal" is not
				// set.
				if(listTimus.isEmpty() && !isTimusNormal){
					totalError = totalError + addError;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Both steps are outside the try block, so a failed organ still advances the progress
			// bar and starts the next organ's task.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPABursaList().execute();
		}

	}

	//----------------------------------------------------------------------------------------------
	//------------ GET BURSA ---------------------------
	private class GetPABursaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Same flow as the Timus task, but for the organ "Bursa Fabricius", using listBursa,
			// savedBursa, isBursaNormal and lastPosBursa.
			savedBursa = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Bursa Fabricius");
			return new DaoService(getApplicationContext()).getPA("Bursa Fabricius");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {

				lastPosBursa = result.size()-1;
				AdapterConnector adapConnect = new AdapterConnector();
				adapConnect.connector(lvBursa, result, R.layout.table_content_3_columns_diagnosa, 
						new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(final Object object, View v) {
						final int position = Integer.parseInt((String) v.getTag());
						LinearLayout li = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis getModel = (ModelPAKlinis) object;
						final ModelDiagnosa4 model = new ModelDiagnosa4(getModel.getId(),getModel.getOrgan(),getModel.getGejala(),getModel.getIndikasi(),getModel.getLokasi(),"",diagNo);

						CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);

						String indikasi = "";
						String lokasi = "";

						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// Saved entries for this organ take precedence over the "Normal" default,
						// as for Timus.
						if(savedBursa.size() != 0){
							//populate saved data
							for (int i = 0; i < savedBursa.size(); i++){
								//check if gejala is there
								if(model.getGejala().equals(savedBursa.get(i).getGejala())){
									//set the checkbox to checked and set the spinner to enabled
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedBursa.get(i).getIndikasi() != null)
										indikasi = savedBursa.get(i).getIndikasi();
									if(savedBursa.get(i).getLokasi() != null)
										lokasi = savedBursa.get(i).getLokasi();

									//make sure there is no double entries
									for(int j=0; j < listBursa.size(); j++){
										if(listBursa.get(j).getGejala().equals(savedBursa.get(i).getGejala())){
											listBursa.remove(j);
										}
									}
									listBursa.add(savedBursa.get(i));
								}
							}
						}else{
							if(model.getGejala().equals("Normal")){
								// "Normal" is pre-checked only when this organ has no saved
								// entries.
								cbGejala.setChecked(true);
								isBursaNormal = true;
							}

						}
						// Attached after the restore, so the programmatic setChecked above adds
						// nothing to listBursa.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isBursaNormal = true;
									}else{
										listBursa.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isBursaNormal = false;
									}else{
										if(listBursa.contains(model)){
											listBursa.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						//SPINNER==========================================================================================================================
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Bursa Fabricius", txtGejala.getText().toString());

						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							spnInd.setAdapter(spnAdaptInd);

							spnInd.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String indikasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listBursa.size(); i++){
										if(listBursa.get(i).getGejala().equals(getModel.getGejala())){
											if(model.getLokasi() == null){
												String paId = dao.getPAId("Bursa Fabricius",
														txtGejala.getText().toString(), indikasiItem, null);
												listBursa.get(i).setId(paId);
											}else{
												String paId = dao.getPAId("Bursa Fabricius", 
														txtGejala.getText().toString(), indikasiItem, model.getLokasi());
												listBursa.get(i).setId(paId);
											}
											listBursa.get(i).setIndikasi(indikasiItem);
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						// Restored before the lokasi list is loaded, because that list is keyed by
						// spnInd's selected item.
						if(!indikasi.equals("")){
							setSpinnerContent(spnInd,indikasi);
						}

						//---------------------Lokasi----------------------------
						//---------------------dropdwon list lokasi--------------

						List<String> resultLokasi = dao.getPALokasiGejala("Bursa Fabricius", (String) txtGejala.getText(), spnInd.getSelectedItem());

						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							spnLok.setAdapter(spnAdaptLok);

							spnLok.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String lokasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listBursa.size(); i++){
										if(listBursa.get(i).getGejala().equals(getModel.getGejala())){
											String paId = dao.getPAId("Bursa Fabricius", 
													txtGejala.getText().toString(), model.getIndikasi(), lokasiItem);
											listBursa.get(i).setId(paId);
											listBursa.get(i).setLokasi(lokasiItem);
										}
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if(!lokasi.equals("")){
							setSpinnerContent(spnLok,lokasi);
						}
						

						if(position != lastPosBursa){
							if(position % 2 == 0){ 
								li.setBackgroundResource(Utility.getListItem1());
							}else{ 
								li.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(position % 2 == 0 ){ 
								li.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								li.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});
				setListViewHeightBasedOnChildren(lvBursa);
				// Adds one error when the organ has no checked symptom and "Normal" is not set.
				if(listBursa.isEmpty() && !isBursaNormal){
					totalError = totalError + addError;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			progressBar.setProgress(progressBar.getProgress() + additional);
			// Starts the next organ's task. It runs even when this organ failed to load.
			new GetPALimpaList().execute();
		}

	}

}
