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
 * Third diagnosis step, with one list per organ. listMata and listJengger hold the checked
 * symptoms other than "Normal", each with its chosen indikasi and lokasi.
 */
public class Diagnosa3Activity extends Activity{
	
	private String diagNo;
	private ProgressDialog progressBar;
	private int totalError = 0;
	private int addError = 1;
	private int	additional = 1;
	private boolean isJenggerNormal, isMataNormal;
	private ListView lvMata, lvJengger;
	private List<ModelDiagnosa3> listMata = new ArrayList<>();
    private List<ModelDiagnosa3> listJengger = new ArrayList<>();
    private Vector<ModelDiagnosa3> savedMata, savedJengger;
    private int lastPosMata, lastPosJengger;
	private static DaoService dao;
	
	/**
	 * Loads the saved "Mata" entries for diagNo and the "Mata" symptom catalog off the UI thread,
	 * then binds one row per catalog entry.
	 */
	private class GetGKMataTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			DaoService dao = new DaoService(getApplicationContext());
			// savedMata is assigned on the background thread and read in onPostExecute, which
			// AsyncTask runs after doInBackground finishes.
			savedMata = dao.getDiag3ByOrgan(diagNo, "Mata");
			return dao.getGK("Mata");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
                // The last row index selects the bottom background below; an empty result gives
                // -1, so no row matches it. A null result throws here, which the catch turns into
                // a toast while progress and the next task still go ahead.
                lastPosMata = result.size()-1;
				new AdapterConnector().connector(lvMata, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object data, View a) {
                        final int position = Integer.parseInt((String) a.getTag());
                        LinearLayout row = (LinearLayout) a.findViewById(R.id.parent);
                        ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa3 model = new ModelDiagnosa3(klinisData.getId(),
                                klinisData.getOrgan(), klinisData.getGejala(), klinisData.getIndikasi(),
                                klinisData.getLokasi(), "", diagNo);
						final CheckBox cbGejala;
						final TextView txtGejala;
						final Spinner spnInd, spnLok;
						String indikasi = "", lokasi = "";
						cbGejala = (CheckBox) a.findViewById(R.id.cb_gejala);
						txtGejala = (TextView) a.findViewById(R.id.txt_gejala);
						spnInd = (Spinner) a.findViewById(R.id.spn_indikator);
						spnLok = (Spinner) a.findViewById(R.id.spn_lokasi);
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// "Normal" is pre-checked only when nothing is saved for this organ; once
						// saved rows exist, the restored checkboxes take its place.
						if(savedMata.size() != 0){
							for(int i=0; i<savedMata.size(); i++){
								if(model.getGejala().equals(savedMata.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedMata.get(i).getIndikasi() != null)
										indikasi = savedMata.get(i).getIndikasi();
									if(savedMata.get(i).getLokasi() != null)
										lokasi = savedMata.get(i).getLokasi();
                                    // Any entry with the same gejala is dropped before the saved
                                    // one is added, so binding this row again keeps a single entry
                                    // per gejala.
                                    for(int j=0; j<listMata.size(); j++){
                                        if(listMata.get(j).getGejala().equals(savedMata.get(i).getGejala())){
											listMata.remove(j);
                                        }
                                    }
									listMata.add(savedMata.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isMataNormal = true;
						}
						// The listener is attached only after the saved state is restored, so the
						// setChecked(true) calls above do not fire it and add the row a second
						// time.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if(arg1){
									// The "Normal" row only sets the flag and never goes into
									// listMata, so an empty listMata with the flag set still
									// counts as answered.
									if(model.getGejala().equals("Normal")){
										isMataNormal = true;
									}else{
                                        listMata.add(model);
                                        spnInd.setEnabled(true);
                                        spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isMataNormal = false;
									}else if(listMata.contains(model)){
										listMata.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
							}
						});
						
						/*
						 * IMPLEMENTASI SPINNER!!
						 * */
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Mata", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The spinner is hidden when there are no options or the first option is
						// null, and it then gets no adapter or listener.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptInd.getItem(0) == null){
								spnInd.setVisibility(View.INVISIBLE);
							}else{
								spnInd.setAdapter(spnAdaptInd);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listMata.size(); i++){
											// Entries are found by gejala, so this updates the
											// list entry whether it came from savedMata or from
											// this row's model.
											if(listMata.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												// The id depends on the whole organ, gejala,
												// indikasi and lokasi combination, so it is looked
												// up again on every selection.
												String gkId = dao.getGKId("Mata", txtGejala.getText().toString(), selectedItem, model.getLokasi());
												listMata.get(i).setId(gkId);
												listMata.get(i).setIndikasi(selectedItem);
											}
										}
									}

									@Override
									public void onNothingSelected(AdapterView<?> parent) {}
								});
							}
						}
						// An empty string means nothing was saved, because null values were left
						// as "" during the restore.
						if(!indikasi.equals(""))
							setSpinnerContent(spnInd, indikasi);
						// Lokasi options depend on the currently selected indikasi, so this must
						// run after the indikasi spinner is filled and restored. A hidden spinner
						// has no adapter and yields null here.
						List<String> resultLokasi = dao.getGKLokasiGejala("Mata", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLok.getItem(0) == null){
								spnLok.setVisibility(View.INVISIBLE);
							}else{
								spnLok.setAdapter(spnAdaptLok);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listMata.size(); i++){
											if(listMata.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												String gkId = dao.getGKId("Mata", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
												listMata.get(i).setId(gkId);
												listMata.get(i).setLokasi(selectedItem);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {}
								});
							}
						}
						if(!lokasi.equals(""))
							setSpinnerContent(spnLok, lokasi);
                        // Rows alternate two backgrounds by parity, and the last row uses a bottom
                        // variant. With 5 rows, positions 0 and 2 use item 1, 1 and 3 use item 2,
                        // and 4 uses bottom 1.
                        if(position!=lastPosMata){
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItem1());
                            else
                                row.setBackgroundResource(Utility.getListItem2());
                        }else{
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItemBottom1());
                            else
                                row.setBackgroundResource(Utility.getListItemBottom2());
                        }
						return a;
					}
				});
				// The height is measured only after the adapter is connected, since it comes from
				// the child rows.
				setListViewHeightBasedOnChildren(lvMata);
				// An organ adds one error when no symptom is checked and "Normal" is unchecked.
				// This is checked once at load, not when checkboxes change later.
				if(listMata.isEmpty()){
					if(!isMataNormal)
						totalError = totalError+addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Progress advances even after a failure, and the tasks run as a chain: Mata, then
			// Jengger, then Pial.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKJenggerTask().execute();
		}
	}
	
	/**
	 * Mirrors GetGKMataTask for "Jengger" and starts the Pial task when done.
	 */
	private class GetGKJenggerTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Two separate DaoService instances are created for the saved rows and the catalog.
			savedJengger = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Jengger");
			return new DaoService(getApplicationContext()).getGK("Jengger");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
                lastPosJengger = result.size()-1;
				new AdapterConnector().connector(lvJengger, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object data, View a) {
                        final int position = Integer.parseInt((String) a.getTag());
                        LinearLayout row = (LinearLayout) a.findViewById(R.id.parent);
                        ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa3 model = new ModelDiagnosa3(klinisData.getId(),
                                klinisData.getOrgan(), klinisData.getGejala(), klinisData.getIndikasi(),
                                klinisData.getLokasi(), "", diagNo);
						final CheckBox cbGejala;
						final TextView txtGejala;
						final Spinner spnInd, spnLok;
						String indikasi = "", lokasi = "";
						cbGejala = (CheckBox) a.findViewById(R.id.cb_gejala);
						txtGejala = (TextView) a.findViewById(R.id.txt_gejala);
						spnInd = (Spinner) a.findViewById(R.id.spn_indikator);
						spnLok = (Spinner) a.findViewById(R.id.spn_lokasi);
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						if(savedJengger.size() != 0){
							for(int i=0; i<savedJengger.size(); i++){
								if(model.getGejala().equals(savedJengger.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedJengger.get(i).getIndikasi() != null)
										indikasi = savedJengger.get(i).getIndikasi();
									if(savedJengger.get(i).getLokasi() != null)
										lokasi = savedJengger.get(i).getLokasi();
                                    for(int j=0; j<listJengger.size(); j++){
                                        if(listJengger.get(j).getGejala().equals(savedJengger.get(i).getGejala())){
											listJengger.remove(j);
                                        }
                                    }
									listJengger.add(savedJengger.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isJenggerNormal = true;
						}
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if(arg1){
									if(model.getGejala().equals("Normal")){
										isJenggerNormal = true;
									}else{
                                        listJengger.add(model);
                                        spnInd.setEnabled(true);
                                        spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isJenggerNormal = false;
									}else if(listJengger.contains(model)){
										listJengger.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
							}
						});
						
						/*
						 * IMPLEMENTASI SPINNER!!
						 * */
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Jengger", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptInd.getItem(0) == null){
								spnInd.setVisibility(View.INVISIBLE);
							}else{
								spnInd.setAdapter(spnAdaptInd);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listJengger.size(); i++){
											if(listJengger.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												if(model.getLokasi() == null){
													String gkId = dao.getGKId("Jengger", txtGejala.getText().toString(), selectedItem, null);
													listJengger.get(i).setId(gkId);
												}else{
													String gkId = dao.getGKId("Jengger", txtGejala.getText().toString(), selectedItem, model.getLokasi());
													listJengger.get(i).setId(gkId);
												}
												listJengger.get(i).setIndikasi(selectedItem);
												Log.d("click", listJengger.get(i).getId());
											}
										}
									}

									@Override
									public void onNothingSelected(AdapterView<?> parent) {}
								});
							}
						}
						if(!indikasi.equals(""))
							setSpinnerContent(spnInd, indikasi);
						List<String> resultLokasi = dao.getGKLokasiGejala("Jengger", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLok.getItem(0) == null){
								spnLok.setVisibility(View.INVISIBLE);
							}else{
								spnLok.setAdapter(spnAdaptLok);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listJengger.size(); i++){
											if(listJengger.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												String gkId = dao.getGKId("Jengger", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
												listJengger.get(i).setId(gkId);
                                                listJengger.get(i).setLokasi(selectedItem);
                                                Log.d("click", listJengger.get(i).getId());
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {}
								});
							}
						}
						if(!lokasi.equals(""))
							setSpinnerContent(spnLok, lokasi);
                        // The last Jengger row gets the bottom background; the others alternate by
                        // parity.
                        if(position!=lastPosJengger){
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItem1());
                            else
                                row.setBackgroundResource(Utility.getListItem2());
                        }else{
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItemBottom1());
                            else
                                row.setBackgroundResource(Utility.getListItemBottom2());
                        }
						return a;
					}
				});
				setListViewHeightBasedOnChildren(lvJengger);
				// Adds one error when no Jengger symptom is checked and "Normal" is unchecked.
				if(listJengger.isEmpty()){
					if(!isJenggerNormal)
						totalError = totalError+addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Progress advances even after a failure, then the chain continues to the Pial task.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKPialTask().execute();
		}
	}
}
