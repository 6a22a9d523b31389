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
 * Stage-4 diagnosis screen. Each organ list shows one row per catalog finding (gejala), with a
 * checkbox and indikasi/lokasi spinners. Checked findings are collected per organ in listIleum and
 * listUsusBesar.
 */
public class Diagnosa4Activity extends Activity{

	/**
	 * totalError grows by addError for each organ that finishes binding with no checked finding
	 * and no "Normal". additional is the progress step each organ task adds when it ends.
	 */
	private int totalError = 0, addError = 1, additional = 1;
	/**
	 * Index of the last row in each list, used to give that row the bottom background. It is -1
	 * when the catalog is empty, so no row matches.
	 */
	private int lastPosIleum, lastPosUsusBesar;
	
	private ListView lvIleum, lvUsusBesar;
	
	private List<ModelDiagnosa4> listIleum = new ArrayList<>();
	private List<ModelDiagnosa4> listUsusBesar = new ArrayList<>();
	private ProgressDialog progressBar;
	
	private String diagNo;
	
	/**
	 * Used by the row binding on the UI thread, so it must be set before these tasks reach
	 * onPostExecute. Only doInBackground creates its own DaoService.
	 */
	private static DaoService dao;
	/**
	 * Findings already stored for diagNo. They are loaded in doInBackground and read while rows
	 * are bound.
	 */
	private Vector<ModelDiagnosa4> savedIleum, savedUsus;
	
	/**
	 * Set when the "Normal" row is checked. It keeps an organ with no findings from counting
	 * toward totalError.
	 */
	private boolean isIleumNormal, isUsusBesarNormal;		
	

	/**
	 * Second step of the chain Ileum, Usus Besar, Sekum. Each task starts the next from
	 * onPostExecute, so the organs load one after another.
	 */
	private class GetPAUsusBesarList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			DaoService service = new DaoService(Diagnosa4Activity.this.getApplicationContext());
			// Written off the UI thread but read only in onPostExecute, which AsyncTask runs after
			// doInBackground returns.
			savedUsus = service.getDiag4ByOrgan(diagNo, "Usus Besar");
			
			return new DaoService(getApplicationContext()).getPA("Usus Besar");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and lands in the catch. The catch shows the toast, but
				// progress still advances and the next organ still starts.
				lastPosUsusBesar = result.size() -1;
				
				new AdapterConnector().connector(lvUsusBesar, result,
						R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(final Object s,
									View selectedView) {
								
								final View view = selectedView;
								// The row tag must be the row index as a decimal String, or the
								// cast or parse throws.
								int position = Integer.parseInt((String) view.getTag());
								LinearLayout lnrParent = (LinearLayout) view.findViewById(R.id.parent);
								
								final ModelPAKlinis data = (ModelPAKlinis) s;
								
								final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(),
										   															  data.getOrgan(),
										   															  data.getGejala(),
										   															  data.getIndikasi(),
										   															  data.getLokasi(),
										   															  "",
										   															  diagNo);
								
								CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
								
								String saveIndikasi = "";
								String saveLokasi = "";
								
									
								//set content
								tvGejala.setText(model.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								// When findings are saved, each matching row is checked and its
								// stored indikasi/lokasi kept for restoring below. "Normal" is
								// pre-checked only when nothing is saved for this organ.
								if(savedUsus.size() != 0){
									
									for (int i = 0; i < savedUsus.size(); i++) {
										if(model.getGejala().equals(savedUsus.get(i).getGejala())){
											
											// Checked before the listener below is attached, so
											// restoring does not add the finding again through
											// onCheckedChanged.
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedUsus.get(i).getIndikasi() != null){
												saveIndikasi = savedUsus.get(i).getIndikasi();
											}
											
											if(savedUsus.get(i).getLokasi() != null){
												saveLokasi = savedUsus.get(i).getLokasi();
											}
											
											// Drops earlier entries with the same gejala, so a
											// rebound row leaves the saved entry in the list
											// rather than a second copy.
											for (int j = 0; j < listUsusBesar.size(); j++) {
												if(listUsusBesar.get(j).getGejala().equals(savedUsus.get(i).getGejala()))
													listUsusBesar.remove(j);
											}
										
											listUsusBesar.add(savedUsus.get(i));
										}
										
									}
									
								}
								else if(model.getGejala().equals("Normal")){
									cbGejala.setChecked(true);
									isUsusBesarNormal= true;
								}
								
								// The "Normal" row only toggles the flag. Other rows add or remove
								// their model and enable or disable the spinners with the
								// checkbox.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									
									@Override
									public void onCheckedChanged(CompoundButton buttonView,
											boolean isChecked) {
										
										if(isChecked){
											
											if(model.getGejala().equals("Normal"))
												isUsusBesarNormal= true;
											
											else{
												listUsusBesar.add(model);
												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);																							
											}
											
										}
										else{
											
											if(model.getGejala().equals("Normal"))
												isUsusBesarNormal = false;
											
											else if(listUsusBesar.contains(model)){
												 
												listUsusBesar.remove(model);
												spnIndikasi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
											
										}
										
									}
								});
								
								//indikasi
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Usus Besar", tvGejala.getText().toString());
								
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultIndikasi);
								
								indikasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								// With no options, or a null first option, the spinner is hidden
								// and gets no listener. The entry then keeps its catalog id and
								// values.
								if(indikasiAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else if(indikasiAdapter.getItem(0) == null){
									spnIndikasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnIndikasi.setAdapter(indikasiAdapter);
									spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String indikasi = parent.getItemAtPosition(pos).toString();
											
									    	// Matches by gejala rather than by object, so restored
									    	// saved entries are updated too. The first selection
									    	// the spinner reports after its adapter is set also
									    	// lands here.
									    	for (int i = 0; i < listUsusBesar.size(); i++) {
									    		
										    	if(listUsusBesar.get(i).getGejala().equals(data.getGejala())){
										    		
										    		String paId;
										    		// The id lookup uses the catalog row's lokasi, not
										    		// the value picked in spnLokasi.
										    		if(model.getLokasi() == null){
										    			paId = dao.getPAId("Usus Besar", tvGejala.getText().toString(), indikasi, null);
										    			listUsusBesar.get(i).setId(paId);
										    		}
										    		else{
										    			paId = dao.getPAId("Usus Besar", tvGejala.getText().toString(), indikasi, model.getLokasi());
										    			listUsusBesar.get(i).setId(paId);
										    		}
										    		
										    		listUsusBesar.get(i).setIndikasi(indikasi);
										    		Log.d("click", listUsusBesar.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								// Must run before the lokasi query below, which reads
								// spnIndikasi's selected item to choose the lokasi options. A
								// hidden spinner with no adapter gives null there.
								if(!saveIndikasi.equals("")){
									setSpinnerContent(spnIndikasi, saveIndikasi);
								}
								
								
								//lokasi
								List<String> resultLokasi = dao.getPALokasiGejala("Usus Besar", (String)tvGejala.getText(), spnIndikasi.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);
								
								lokasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								if(lokasiAdapter.getCount() == 0)
									spnLokasi.setVisibility(View.INVISIBLE);
								else if(lokasiAdapter.getItem(0) == null){
									spnLokasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnLokasi.setAdapter(lokasiAdapter);
									spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String lokasi = parent.getItemAtPosition(pos).toString();
											
									    	for (int i = 0; i < listUsusBesar.size(); i++) {
									    		
										    	if(listUsusBesar.get(i).getGejala().equals(data.getGejala())){
										    		
										    		// The id lookup uses the catalog row's indikasi, not
										    		// the value picked in spnIndikasi.
										    		String paId  = dao.getPAId("Usus Besar", tvGejala.getText().toString(), model.getIndikasi(), lokasi);
										    		listUsusBesar.get(i).setId(paId);
										    		
										    		listUsusBesar.get(i).setLokasi(lokasi);
										    		Log.d("click", listUsusBesar.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								if(!saveLokasi.equals("")){
									setSpinnerContent(spnLokasi, saveLokasi);
								}
								
									// Rows alternate by parity, and the last row takes the bottom
									// variant. For example, with five rows: 0 and 2 use ListItem1,
									// 1 and 3 use ListItem2, and 4 uses ListItemBottom1.
									if(position !=lastPosUsusBesar){
									
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItem1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItem2());
										}
									}
									else{
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItemBottom1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItemBottom2());
										}
									}
								
								
								return view;
							}
						});
				
				setListViewHeightBasedOnChildren(lvUsusBesar);
				
				// Counts one error when the organ has no checked finding and "Normal" was not set.
				if(listUsusBesar.isEmpty()){
					if(!isUsusBesarNormal)
						totalError += addError;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Outside the try, so a failed organ still advances progress and the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetPASekumList().execute();
		}
		
	}
	
	/**
	 * First step of the chain. It binds the "Ileum" list by the same rules as GetPAUsusBesarList
	 * and starts that task when done.
	 */
	private class GetPAIleumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			DaoService service = new DaoService(Diagnosa4Activity.this.getApplicationContext());
			savedIleum = service.getDiag4ByOrgan(diagNo, "Ileum");
			
			return new DaoService(getApplicationContext()).getPA("Ileum");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// As for Usus Besar, a null result goes to the catch, and progress and the next
				// step still run.
				lastPosIleum = result.size() -1;
				
				new AdapterConnector().connector(lvIleum, result,
						R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(final Object s,
									View selectedView) {
								
								final View view = selectedView;
								int position = Integer.parseInt((String) view.getTag());
								LinearLayout lnrParent = (LinearLayout) view.findViewById(R.id.parent);
								
								final ModelPAKlinis data = (ModelPAKlinis) s;
								
								final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(),
										   															  data.getOrgan(),
										   															  data.getGejala(),
										   															  data.getIndikasi(),
										   															  data.getLokasi(),
										   															  "",
										   															  diagNo);
								
								CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
								
							    
								String saveIndikasi = "";
								String saveLokasi = "";
								
									
								//set content
								tvGejala.setText(model.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								// Same restore rule as the Usus Besar rows. Saved findings are
								// re-checked and replace any earlier entry with the same gejala,
								// and "Normal" is pre-checked only when nothing is saved.
								if(savedIleum.size() != 0){
									
									for (int i = 0; i < savedIleum.size(); i++) {
										if(model.getGejala().equals(savedIleum.get(i).getGejala())){
											
											// Set before the listener is attached, so the restore
											// does not fire it.
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedIleum.get(i).getIndikasi() != null){
												saveIndikasi = savedIleum.get(i).getIndikasi();
											}
											
											if(savedIleum.get(i).getLokasi() != null){
												saveLokasi = savedIleum.get(i).getLokasi();
											}
											
											for (int j = 0; j < listIleum.size(); j++) {
												if(listIleum.get(j).getGejala().equals(savedIleum.get(i).getGejala()))
													listIleum.remove(j);
											}
										
											listIleum.add(savedIleum.get(i));
										}
										
									}
									
								}
								else if(model.getGejala().equals("Normal")){
									cbGejala.setChecked(true);
									isIleumNormal= true;
								}
								
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									
									@Override
									public void onCheckedChanged(CompoundButton buttonView,
											boolean isChecked) {
										
										if(isChecked){
											
											if(model.getGejala().equals("Normal"))
												isIleumNormal= true;
											
											else{
												listIleum.add(model);
												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);
											}
											
										}
										else{
											
											if(model.getGejala().equals("Normal"))
												isIleumNormal= false;
											
											else if(listIleum.contains(model)){
												listIleum.remove(model);
												spnIndikasi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
											
										}
										
									}
								});
								
								//indikasi
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Ileum", tvGejala.getText().toString());
								
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultIndikasi);
								
								indikasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								if(indikasiAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else if(indikasiAdapter.getItem(0) == null){
									spnIndikasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnIndikasi.setAdapter(indikasiAdapter);
									spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String indikasi = parent.getItemAtPosition(pos).toString();
											
									    	for (int i = 0; i < listIleum.size(); i++) {
									    		
										    	if(listIleum.get(i).getGejala().equals(data.getGejala())){
										    		
										    		String paId;
										    		if(model.getLokasi() == null){
										    			paId = dao.getPAId("Ileum", tvGejala.getText().toString(), indikasi, null);
										    			listIleum.get(i).setId(paId);
										    		}
										    		else{
										    			paId = dao.getPAId("Ileum", tvGejala.getText().toString(), indikasi, model.getLokasi());
										    			listIleum.get(i).setId(paId);
										    		}
										    		
										    		listIleum.get(i).setIndikasi(indikasi);
										    		Log.d("click", listIleum.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								// Restored before the lokasi options are queried from the selected
								// indikasi.
								if(!saveIndikasi.equals("")){
									setSpinnerContent(spnIndikasi, saveIndikasi);
								}
								
								
								//lokasi
								List<String> resultLokasi = dao.getPALokasiGejala("Ileum", (String)tvGejala.getText(), spnIndikasi.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);
								
								lokasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								if(lokasiAdapter.getCount() == 0)
									spnLokasi.setVisibility(View.INVISIBLE);
								else if(lokasiAdapter.getItem(0) == null){
									spnLokasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnLokasi.setAdapter(lokasiAdapter);
									spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String lokasi = parent.getItemAtPosition(pos).toString();
											
									    	for (int i = 0; i < listIleum.size(); i++) {
									    		
										    	if(listIleum.get(i).getGejala().equals(data.getGejala())){
										    		
										    		String paId  = dao.getPAId("Ileum", tvGejala.getText().toString(), model.getIndikasi(), lokasi);
										    		listIleum.get(i).setId(paId);
										    		
										    		listIleum.get(i).setLokasi(lokasi);
										    		Log.d("click", listIleum.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								if(!saveLokasi.equals("")){
									setSpinnerContent(spnLokasi, saveLokasi);
								}
								
									// Same parity and bottom-row backgrounds as the Usus Besar
									// list.
									if(position !=lastPosIleum){
										
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItem1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItem2());
										}
									}
									else{
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItemBottom1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItemBottom2());
										}
									}
								
								
								return view;
							}
						});
				
				setListViewHeightBasedOnChildren(lvIleum);
				
				// One error when Ileum has no checked finding and "Normal" is unset.
				if(listIleum.isEmpty()){
					if(!isIleumNormal)
						totalError += addError;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// Starts the Usus Besar step only after the Ileum list is bound, so the progress steps
			// stay in order.
			new GetPAUsusBesarList().execute();
		}
		
	}

}
