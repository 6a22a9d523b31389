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
 * Step 4 of a diagnosis: lists findings per organ with checkboxes and indikasi/lokasi spinners,
 * and counts sections left unanswered in totalError.
 */
public class Diagnosa4Activity extends Activity {
	/**
	 * Row mapping uses this shared instance for option and id lookups.
	 */
	private static DaoService dao;
	private String diagNo;
	private int lastPosThoraks, lastPosCacing;
	private int totalError = 0;
	private int addError = 1;
	private int additional = 1;
	private Vector<ModelDiagnosa4> savedThoraks;
	private Vector<ModelDiagnosa4> savedCacing;
	/**
	 * These lists hold the checked findings for each section, apart from the normal row.
	 */
	private List<ModelDiagnosa4> listThoraks = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listCacing = new ArrayList<ModelDiagnosa4>();
	private boolean isThoraksNormal, isCacingNormal;
	private ListView lvThoraks, lvCacing;
	private ProgressDialog progressBar;

	// Loads the "Ada Cacing" rows, then starts loading the "Thoraks" rows.
	private class GetPACacingList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			DaoService dao1 = new DaoService(getApplicationContext());
			// savedCacing is filled off the UI thread before onPostExecute maps rows, which read
			// it.
			savedCacing = dao1.getDiag4ByOrgan(diagNo, "Ada Cacing");
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Ada Cacing");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try{
				// This is the index of the last row, used to give that row the bottom background.
				// For example, 5 results give index 4.
				lastPosCacing = result.size()-1;
				AdapterConnector tableCacing = new AdapterConnector();
				tableCacing.connector(lvCacing, result, R.layout.table_content_3_columns_diagnosa,new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						// The row index arrives as the view's tag, stored as a String.
						final int row = Integer.parseInt((String)view.getTag());
						final LinearLayout parent= (LinearLayout)view.findViewById(R.id.parent);
						CheckBox cbRiwayatMedis = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtRiwayatMedis = (TextView)view.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner)view.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						final ModelPAKlinis tmp = (ModelPAKlinis)data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(tmp.getId(), tmp.getOrgan(), tmp.getGejala(), tmp.getIndikasi(), tmp.getLokasi(), "", diagNo);
						String lokasi="", indikator="";
						txtRiwayatMedis.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);

						// With saved answers, only rows matching a saved gejala are checked. With
						// none, the "Tidak ada" row starts checked and counts the section as
						// normal.
						if(savedCacing.size()!=0){
							for(int i=0;i<savedCacing.size();i++){
								if(model.getGejala().equals(savedCacing.get(i).getGejala())){
									cbRiwayatMedis.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedCacing.get(i).getIndikasi()!=null)
										indikator = savedCacing.get(i).getIndikasi();
									if(savedCacing.get(i).getLokasi()!=null)
										lokasi = savedCacing.get(i).getLokasi();
									// Entries with the same gejala are removed before the saved
									// one is added, so mapping this row again replaces its entry
									// instead of appending another.
									for(int j=0;j<listCacing.size();j++){
										if(listCacing.get(j).getGejala().equals(savedCacing.get(i).getGejala())){
											listCacing.remove(j);
										}
									}
									listCacing.add(savedCacing.get(i));
								}
							}
						}else{
							if(model.getGejala().equals("Tidak ada")){
								cbRiwayatMedis.setChecked(true);
								isCacingNormal = true;
							}
						}
						
						// The listener is attached only after the saved state is applied, so the
						// setChecked(true) calls above do not fire it and add this row to
						// listCacing a second time.
						cbRiwayatMedis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									// The "Tidak ada" row only sets the normal flag. It is never
									// put in listCacing and its spinners stay disabled.
									if(model.getGejala().equals("Tidak ada"))
										isCacingNormal = true;
									else
									{
										listCacing.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Tidak ada"))
										isCacingNormal = false;
									else{
										if(listCacing.contains(model)){
											listCacing.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
							
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Ada Cacing", txtRiwayatMedis.getText().toString());
						
						SpinnerAdapter spnAdaptIndikator = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The spinner is hidden when there are no options or when the first option
						// is null.
						if(spnAdaptIndikator.getCount()==0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptIndikator.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}else{
								spnIndikasi.setAdapter(spnAdaptIndikator);
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpIndikasi = parent.getItemAtPosition(position).toString();
										for(int i=0;i<listCacing.size();i++){
											if(listCacing.get(i).getGejala().equals(tmp.getGejala())){
												// A row with no lokasi looks up its id with a null
												// lokasi.
												if(model.getLokasi()==null){
													String paId = dao.getPAId("Ada Cacing",txtRiwayatMedis.getText().toString(), tmpIndikasi, null);
													
													listCacing.get(i).setId(paId);
												}else{
													String paId = dao.getPAId("Ada Cacing",txtRiwayatMedis.getText().toString(), tmpIndikasi, model.getLokasi());
													
													listCacing.get(i).setId(paId);
												}
												listCacing.get(i).setIndikasi(tmpIndikasi);
												Log.d("click", listCacing.get(i).getId());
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
						if(!indikator.equals("")){
							setSpinnerContent(spnIndikasi, indikator);
						}
						Log.d("indikator", "String values = "+spnIndikasi.getSelectedItem());
						// Lokasi options depend on the indikasi currently selected, so the saved
						// indikator must be restored first. With a hidden spinner the selected
						// item is passed as whatever getSelectedItem returns.
						List<String> resultLokasi = dao.getPALokasiGejala("Ada Cacing", (String)txtRiwayatMedis.getText(), spnIndikasi.getSelectedItem());
						SpinnerAdapter spnAdaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLokasi.getCount()==0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLokasi.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}else{
								spnLokasi.setAdapter(spnAdaptLokasi);
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpLokasi = parent.getItemAtPosition(position).toString();
										
										for(int i=0;i<listCacing.size();i++){
											if(listCacing.get(i).getGejala().equals(tmp.getGejala())){
												// The id lookup uses the row's own indikasi from the
												// PA data, not the indikasi chosen in the other
												// spinner.
												String paId = dao.getPAId("Ada Cacing",txtRiwayatMedis.getText().toString(), model.getIndikasi(), tmpLokasi);
												listCacing.get(i).setId(paId);
												listCacing.get(i).setLokasi(tmpLokasi);
												Log.d("click", listCacing.get(i).getId());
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
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						// Rows alternate between two backgrounds by parity, and the last row uses
						// the bottom variant. For example, with 4 rows, row 3 is odd and last, so
						// it gets getListItemBottom2.
						if(row!=lastPosCacing){
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return view;
					}
				});
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvCacing);
				
				// A section with no finding checked and no normal row checked adds addError to
				// totalError.
				if(listCacing.isEmpty())
					if(!isCacingNormal)
						totalError+=addError;
				
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				}
				// Each finished section adds `additional` to the progress. The tasks start one
				// another in turn: Cacing, then Thoraks, then abdomen.
				progressBar.setProgress(progressBar.getProgress() + additional);
				new GetPAThoraksList().execute();
			}
	}	
	
	// Loads the "Thoraks" rows, then starts loading the abdomen rows.
	private class GetPAThoraksList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			DaoService dao1 = new DaoService(getApplicationContext());
			// savedThoraks is filled off the UI thread before onPostExecute maps rows, which read
			// it.
			savedThoraks = dao1.getDiag4ByOrgan(diagNo, "Thoraks");
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Thoraks");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try{
				// This is the index of the last row, used to give that row the bottom background.
				lastPosThoraks = result.size()-1;
				AdapterConnector tableThoraks = new AdapterConnector();
				tableThoraks.connector(lvThoraks, result, R.layout.table_content_3_columns_diagnosa,new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						final int row = Integer.parseInt((String)view.getTag());
						final LinearLayout parent= (LinearLayout)view.findViewById(R.id.parent);
						CheckBox cbRiwayatMedis = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtRiwayatMedis = (TextView)view.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner)view.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						final ModelPAKlinis tmp = (ModelPAKlinis)data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(tmp.getId(), tmp.getOrgan(), tmp.getGejala(), tmp.getIndikasi(), tmp.getLokasi(), "", diagNo);
						String lokasi="", indikator="";
						txtRiwayatMedis.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);

						// With saved answers, only rows matching a saved gejala are checked. With
						// none, the "Normal" row starts checked and counts the section as normal.
						if(savedThoraks.size()!=0){
							for(int i=0;i<savedThoraks.size();i++){
								if(model.getGejala().equals(savedThoraks.get(i).getGejala())){
									cbRiwayatMedis.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedThoraks.get(i).getIndikasi()!=null)
										indikator = savedThoraks.get(i).getIndikasi();
									if(savedThoraks.get(i).getLokasi()!=null)
										lokasi = savedThoraks.get(i).getLokasi();
									// Entries with the same gejala are removed before the saved
									// one is added, so mapping this row again replaces its entry
									// instead of appending another.
									for(int j=0;j<listThoraks.size();j++){
										if(listThoraks.get(j).getGejala().equals(savedThoraks.get(i).getGejala())){
											listThoraks.remove(j);
										}
									}
									listThoraks.add(savedThoraks.get(i));
								}
							}
						}else{
							if(model.getGejala().equals("Normal")){
								cbRiwayatMedis.setChecked(true);
								isThoraksNormal = true;
							}
						}
						
						cbRiwayatMedis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									// The "Normal" row only sets the normal flag. It is never put
									// in listThoraks and its spinners stay disabled.
									if(model.getGejala().equals("Normal"))
										isThoraksNormal = true;
									else
									{
										listThoraks.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal"))
										isThoraksNormal = false;
									else{
										if(listThoraks.contains(model)){
											listThoraks.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
							
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Thoraks", txtRiwayatMedis.getText().toString());
						
						SpinnerAdapter spnAdaptIndikator = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptIndikator.getCount()==0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptIndikator.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}else{
								spnIndikasi.setAdapter(spnAdaptIndikator);
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpIndikasi = parent.getItemAtPosition(position).toString();
										for(int i=0;i<listThoraks.size();i++){
											if(listThoraks.get(i).getGejala().equals(tmp.getGejala())){
												if(model.getLokasi()==null){
													String paId = dao.getPAId("Thoraks",txtRiwayatMedis.getText().toString(), tmpIndikasi, null);
													
													listThoraks.get(i).setId(paId);
												}else{
													String paId = dao.getPAId("Thoraks",txtRiwayatMedis.getText().toString(), tmpIndikasi, model.getLokasi());
													
													listThoraks.get(i).setId(paId);
												}
												listThoraks.get(i).setIndikasi(tmpIndikasi);
												Log.d("click", listThoraks.get(i).getId());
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
						if(!indikator.equals("")){
							setSpinnerContent(spnIndikasi, indikator);
						}
						// Lokasi options depend on the selected indikasi, so the saved indikator
						// is restored before this lookup.
						List<String> resultLokasi = dao.getPALokasiGejala("Thoraks", (String)txtRiwayatMedis.getText(), spnIndikasi.getSelectedItem());
						SpinnerAdapter spnAdaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLokasi.getCount()==0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLokasi.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}else{
								spnLokasi.setAdapter(spnAdaptLokasi);
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpLokasi = parent.getItemAtPosition(position).toString();
										
										for(int i=0;i<listThoraks.size();i++){
											if(listThoraks.get(i).getGejala().equals(tmp.getGejala())){
												// The id lookup uses the row's own indikasi from the
												// PA data, not the indikasi chosen in the other
												// spinner.
												String paId = dao.getPAId("Thoraks",txtRiwayatMedis.getText().toString(), model.getIndikasi(), tmpLokasi);
												listThoraks.get(i).setId(paId);
												listThoraks.get(i).setLokasi(tmpLokasi);
												Log.d("click", listThoraks.get(i).getId());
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
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						if(row!=lastPosThoraks){
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return view;
					}
				});
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvThoraks);
				
				// A section with no finding checked and no normal row checked adds addError to
				// totalError.
				if(listThoraks.isEmpty())
					if(!isThoraksNormal)
						totalError+=addError;
				
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				}
				// Starting the next task only here keeps the sections loading one after another.
				progressBar.setProgress(progressBar.getProgress() + additional);
				new GetPAAbdomenList().execute();
			}
	}
	
}
