package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
 * Shows the symptoms of each nerve as checkbox rows with indication and location spinners. The
 * checked symptoms of each nerve are collected in its own list, except "Normal", which only sets a
 * flag.
 */
public class Diagnosa4Activity extends Activity {
	
	/**
	 * Holds the entries currently checked for Nervus Brachialis. Saved entries are added when
	 * their row is mapped, and new models are added when the user checks a row.
	 */
	private List<ModelDiagnosa4> listBrachialis = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listIschidiacius = new ArrayList<ModelDiagnosa4>();
	
	/**
	 * Entries already stored for diagNo, filled in doInBackground and read while rows are mapped
	 * to pre-check them.
	 */
	private Vector<ModelDiagnosa4> savedBrachia;
	private Vector<ModelDiagnosa4> savedIschi;
	
	private String diagNo;
	
	private ListView lvBrachialis, lvIschidiacius;
	private static DaoService dao;
	/**
	 * Raised by addError once per nerve whose list is empty while its Normal flag is off.
	 */
	private int totalError = 0;
	private int addError = 1;
	private boolean isBrachialisNormal;
	
	private boolean isIschidiaciusNormal;
	private ProgressDialog progressBar;
	/**
	 * Progress step added after each nerve task finishes, whether or not it failed.
	 */
	private int additional = 1;
	/**
	 * Index of the last row, which gets the bottom background; result.size()-1, so an empty result
	 * gives -1 and no row matches.
	 */
	private int lastPosBrachialis;
	private int lastPosIschidiacius;
	
	
	/**
	 * Loads the saved entries and the symptom catalogue off the UI thread, then builds the rows.
	 * It starts the Ischidiacius task when done, so the nerve tasks run one after another.
	 */
	private class GetPABrachialisList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedBrachia = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Nervus Brachialis");
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Nervus Brachialis");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and falls through to the catch, so the toast is shown
				// and the chain still continues.
				lastPosBrachialis = result.size()-1;
				new AdapterConnector().connector (lvBrachialis, (Vector<ModelPAKlinis>)result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn (final Object result, View view) {
						// Copied into a final local for use in the row's callbacks.
						final int lastPos = lastPosBrachialis;
						
						// the row view's tag holds its position as a String
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

						final ModelDiagnosa4 model = new ModelDiagnosa4(((ModelPAKlinis)result).getId(),((ModelPAKlinis)result).getOrgan(),((ModelPAKlinis)result).getGejala(),((ModelPAKlinis)result).getIndikasi(),((ModelPAKlinis)result).getLokasi(), "",diagNo);

						final CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// When anything is saved for this nerve, rows are pre-checked from it and
						// Normal is not auto-checked. Normal starts checked only when nothing is
						// saved.
						if (savedBrachia.size()!=0){
							for (int i=0;i<savedBrachia.size();i++){
								if (model.getGejala().equals(savedBrachia.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedBrachia.get(i).getIndikasi()!=null){
										indikasi = savedBrachia.get(i).getIndikasi();
									}
									if(savedBrachia.get(i).getLokasi()!=null){
										lokasi = savedBrachia.get(i).getLokasi();
									}
									
									// Drops list entries with the same symptom before adding the
									// saved one, so mapping the row again does not add it twice.
									for (int j=0;j<listBrachialis.size();j++){
										if(listBrachialis.get(j).getGejala().equals(savedBrachia.get(i).getGejala())){
											listBrachialis.remove(j);
										}
									}
									listBrachialis.add(savedBrachia.get(i));
								}
							}
						}
						else if (model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isBrachialisNormal = true;
						}
						
						// Attached after the setChecked calls above, so pre-checking a row does
						// not run this listener or add the model to the list.
						cbGejala
								.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											// Normal is kept as a flag only; it never enters the
											// list and never enables the spinners.
											if (model.getGejala().equals("Normal")) {
												isBrachialisNormal = true;
											} else {
												listBrachialis.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals("Normal")) {
												isBrachialisNormal = false;
											} else {
												if (listBrachialis
														.contains(model)) {
													listBrachialis
															.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

						String gejala = txtGejala.getText().toString();
						
						List<String> inditems = dao.getPAIndikasiGejala("Nervus Brachialis",
								gejala);
						ArrayAdapter<String> indadapter = new SpinnerAdapter(
								Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, inditems);
						indadapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// The spinner is hidden when the symptom has no indications or the first
						// option is null; no listener is set then.
						if (indadapter.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						}else {
							if (indadapter.getItem(0) == null){
								spnInd.setVisibility(View.INVISIBLE);
							} else {								
								spnInd.setAdapter(indadapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> adapterView,
											View v, int position, long id) {
										
										String selectedIndikasi = adapterView.getItemAtPosition(position).toString();
										
										for (int i =0; i<listBrachialis.size(); i++){
											// Updates every checked entry with this row's symptom.
											// Its id is looked up from nerve, symptom, chosen
											// indication and the row's catalogue location, or null
											// when it has none.
											if (listBrachialis.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												
												if (model.getLokasi()==null){
													String id1 = dao.getPAId("Nervus Brachialis", 
															txtGejala.getText().toString(), 
															selectedIndikasi,
															null);
													listBrachialis.get(i).setId(id1);
												}else{
													String id2 = dao.getPAId("Nervus Brachialis", 
															txtGejala.getText().toString(), 
															selectedIndikasi,
															model.getLokasi());
													listBrachialis.get(i).setId(id2);
												}
												listBrachialis.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", listBrachialis.get(i).getId());
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Restores the saved indication. This must come before the location query
						// below, which reads the selected indication.
						if (!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						// Location options depend on the indication selected at this point, so a
						// restored indication changes which locations are offered.
						List<String> inditems2 = dao.getPALokasiGejala("Nervus Brachialis",
								(String) txtGejala.getText(),
								spnInd.getSelectedItem());
						ArrayAdapter<String> indadapter2 = new SpinnerAdapter(
								Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, inditems2);
						indadapter2
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (indadapter2.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						}else {
							if (indadapter2.getItem(0) == null){
								spnLok.setVisibility(View.INVISIBLE);
							} else {								
								spnLok.setAdapter(indadapter2);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> adapterView,
											View v, int position, long id) {
										
										String selectedLokasi = adapterView.getItemAtPosition(position).toString();
										
										for (int i =0; i<listBrachialis.size(); i++){
											if (listBrachialis.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												
												// Looks up the id from the row's catalogue
												// indication and the chosen location, then stores
												// the location on each matching entry.
												String id3 = dao.getPAId("Nervus Brachialis", 
															txtGejala.getText().toString(), 
															model.getIndikasi(), selectedLokasi);
												listBrachialis.get(i).setId(id3);
												listBrachialis.get(i).setLokasi(selectedLokasi);
												Log.d("click", listBrachialis.get(i).getId());
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if (!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Rows alternate by even or odd position, and the last row uses the bottom
						// variant. With 5 rows lastPos is 4, so row 4 gets getListItemBottom1 and
						// row 3 gets getListItem2.
						if (position != lastPos){
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				// Called after the adapter is set, so the rows exist when the height is computed.
				setListViewHeightBasedOnChildren(lvBrachialis);
				
				// Counted once per task run, from the list and flag as they stand right after the
				// rows are built.
				if (listBrachialis.isEmpty() && !isBrachialisNormal){
					totalError = totalError + addError;
				}
			}catch (Exception ex){
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show();
			}
			
			// Runs after success or failure, so the chain of nerve tasks is never cut short.
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetPAIschidiaciusList().execute();
		}
	}
	
	/**
	 * Same flow as the Brachialis task for Nervus Ischidiacius, using savedIschi, listIschidiacius
	 * and isIschidiaciusNormal. It starts the Vagus task when done.
	 */
	private class GetPAIschidiaciusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedIschi = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Nervus Ischidiacius");
			
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Nervus Ischidiacius");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try{
				lastPosIschidiacius = result.size()-1;
				new AdapterConnector ()
				.connector (lvIschidiacius, (Vector<ModelPAKlinis>)result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn (final Object result, View view) {
						
						final int lastPos = lastPosIschidiacius;
						
						// the row view's tag holds its position as a String
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						
						final ModelDiagnosa4 model = new ModelDiagnosa4(((ModelPAKlinis)result).getId(),((ModelPAKlinis)result).getOrgan(),((ModelPAKlinis)result).getGejala(),((ModelPAKlinis)result).getIndikasi(),((ModelPAKlinis)result).getLokasi(), "",diagNo);

						final CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// When anything is saved for this nerve, rows are pre-checked from it.
						// Normal starts checked only when nothing is saved.
						if (savedIschi.size()!=0){
							for (int i=0;i<savedIschi.size();i++){
								if (model.getGejala().equals(savedIschi.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedIschi.get(i).getIndikasi()!=null){
										indikasi = savedIschi.get(i).getIndikasi();
									}
									if(savedIschi.get(i).getLokasi()!=null){
										lokasi = savedIschi.get(i).getLokasi();
									}
									
									// Drops list entries with the same symptom before adding the
									// saved one, so mapping the row again does not add it twice.
									for (int j=0;j<listIschidiacius.size();j++){
										if(listIschidiacius.get(j).getGejala().equals(savedIschi.get(i).getGejala())){
											listIschidiacius.remove(j);
										}
									}
									listIschidiacius.add(savedIschi.get(i));
								}
							}
						}
						else if (model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isIschidiaciusNormal = true;
						}
						
						// Attached after the setChecked calls above, so pre-checking a row does
						// not run this listener.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
								if (isChecked){
									if(model.getGejala().equals("Normal")){
										isIschidiaciusNormal = true;
									}else{
 										listIschidiacius.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")){
										isIschidiaciusNormal = false;
									}else{										
 										if(listIschidiacius.contains(model)){
											listIschidiacius.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});
						
						String gejala = txtGejala.getText().toString();
						
						List<String> inditems = dao.getPAIndikasiGejala("Nervus Ischidiacius", gejala);
						ArrayAdapter<String> indadapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item,inditems);
						indadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (indadapter.getCount()==0){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							if(indadapter.getItem(0)==null){
								spnInd.setVisibility(View.INVISIBLE);
							}else{
								spnInd.setAdapter(indadapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
										String selectedIndikasi = adapterView.getItemAtPosition(position).toString();
										for (int i=0;i<listIschidiacius.size();i++){
											if (listIschidiacius.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												if (model.getLokasi()==null){
													String id1 = dao.getPAId("Nervus Ischidiacius", txtGejala.getText().toString(), selectedIndikasi,null);
													listIschidiacius.get(i).setId(id1);
												}else{
													String id2 = dao.getPAId("Nervus Ischidiacius", txtGejala.getText().toString(), selectedIndikasi,model.getLokasi());
													listIschidiacius.get(i).setId(id2);
												}
												listIschidiacius.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", listIschidiacius.get(i).getId());
											}
										}
									}
									
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Restores the saved indication before the location query, which reads the
						// selected indication.
						if (!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> inditems2 = dao.getPALokasiGejala("Nervus Ischidiacius", (String) txtGejala.getText(),spnInd.getSelectedItem());
						ArrayAdapter<String> indadapter2 = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, inditems2);
						indadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (indadapter2.getCount()==0){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							if(indadapter2.getItem(0)==null){
								spnLok.setVisibility(View.INVISIBLE);
							}else{
								spnLok.setAdapter(indadapter2);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
										
										String selectedLokasi = adapterView.getItemAtPosition(position).toString();
										
										for (int i=0;i<listIschidiacius.size();i++){
											if (listIschidiacius.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												
												String id3 = dao.getPAId("Nervus Ischidiacius", txtGejala.getText().toString(), model.getIndikasi(), selectedLokasi);
												listIschidiacius.get(i).setId(id3);
												listIschidiacius.get(i).setLokasi(selectedLokasi);
												Log.d("click", listIschidiacius.get(i).getId());
											}
										}
									}
									
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if (!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						
						if (position != lastPos){
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				setListViewHeightBasedOnChildren(lvIschidiacius);
				
				// Counted once per task run, from the list and flag right after the rows are
				// built.
				if (listIschidiacius.isEmpty() && !isIschidiaciusNormal){
					totalError = totalError + addError;
				}
			}catch (Exception ex){
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",Toast.LENGTH_LONG).show();
			}
			
			// Runs after success or failure, so the Vagus task always starts.
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetPAVagusList().execute();
		}
	}

}
