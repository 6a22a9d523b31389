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
 * Third diagnosis step. For each organ it shows a checklist of symptoms from the catalogue, with
 * indication and location spinners, preloaded from earlier answers for diagNo.
 */
@SuppressWarnings("deprecation")
public class Diagnosa3Activity extends Activity{

	/**
	 * Number of organs left without any answer. Each one adds addError.
	 */
	private int totalError =0; 
	private ProgressDialog progressBar;
	private String diagNo;
	private int addError=1;
	/**
	 * Progress step added after each organ finishes loading.
	 */
	private int additional=1;
	private static DaoService dao;
	/**
	 * Current selections per organ, one entry per checked symptom other than "Normal".
	 */
	private List<ModelDiagnosa3> listPial = new ArrayList<>();
	private List<ModelDiagnosa3> listParuh = new ArrayList<>();
	private ListView lvPial;
	private ListView lvParuh;
	private int lastPosPial;
	private int lastPosParuh;
	/**
	 * Answers stored earlier for diagNo, loaded in the background before the rows are bound.
	 */
	private Vector<ModelDiagnosa3> savedPial;
	private Vector<ModelDiagnosa3> savedParuh;
	/**
	 * True while the organ's "Normal" row is checked.
	 */
	private boolean isPialNormal;
	private boolean isParuhNormal;
	
	private class GetGKPialTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Saved answers are read on the background thread. AsyncTask makes this assignment
			// visible in onPostExecute, where the row binding depends on it.
			savedPial = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Pial");
			return new DaoService(getApplicationContext()).getGK("Pial");	
		}
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> gk) {
			try{
				// Index of the last row, used to give it the bottom background. An empty catalogue
				// gives -1, which matches no row.
				lastPosPial = gk.size()-1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvPial, gk, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
			    	public View onMappingColumn(Object data, View row) {
					// The row position comes from the row tag, which is read as a decimal string.
					int position = Integer.parseInt((String) row.getTag());
			    	LinearLayout ll = (LinearLayout) row.findViewById(R.id.parent);
			    	final ModelPAKlinis d3 = (ModelPAKlinis) data;
			    	final ModelDiagnosa3 model = new ModelDiagnosa3(d3.getId(), d3.getOrgan(), d3.getGejala(), 
			    			d3.getIndikasi(), d3.getLokasi(), "", diagNo);
					final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
    				final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
    				final Spinner ind = (Spinner) row.findViewById(R.id.spn_indikator);
    				final Spinner lok = (Spinner) row.findViewById(R.id.spn_lokasi);
    				String indikasi = "";
    				String lokasi = "";
    				gejala.setText(model.getGejala());
					ind.setEnabled(false);
					lok.setEnabled(false);
					// Saved answers are matched to catalogue rows by symptom text. A match checks
					// the row, enables its spinners, and puts the saved record into listPial in
					// place of any entry with the same symptom, so its stored id, indication and
					// location are kept.
					if(savedPial.size() != 0)
						for(int i=0; i<savedPial.size(); i++){
		    				if(model.getGejala().equals(savedPial.get(i).getGejala())){
		    					cb.setChecked(true);
		    					ind.setEnabled(true);
		    					lok.setEnabled(true);
		    					if(savedPial.get(i).getIndikasi() != null) indikasi = savedPial.get(i).getIndikasi();
		    					if(savedPial.get(i).getLokasi() != null) lokasi = savedPial.get(i).getLokasi();
		    					for(int j=0; j<listPial.size(); j++){
		    	    				if(listPial.get(j).getGejala().equals(savedPial.get(i).getGejala())){
		    	    					listPial.remove(j);
		    	    				}
		    	    			}
		    					listPial.add(savedPial.get(i));
		    				}
		    			}
					else{
						if(model.getGejala().equals("Normal")){
							cb.setChecked(true);
							isPialNormal= true;
						}
					}
						
					
					// The listener is attached only after the saved or default check state is set,
					// so restoring a row does not run it and does not add the model to listPial a
					// second time.
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if(isChecked){
								if(model.getGejala().equals("Normal")){
									isPialNormal= true;
								}
								else{
									listPial.add(model);
									ind.setEnabled(true);
									lok.setEnabled(true);
								}
							}else{
								if(model.getGejala().equals("Normal")){
									isPialNormal= false;
								}
								else{
									if(listPial.contains(model)){
										listPial.remove(model);
										ind.setEnabled(false);
										lok.setEnabled(false);
										
									}
								}
							}
							
						}
					});
					
					List<String>result = dao.getGKIndikasiGejala("Pial", gejala.getText().toString());
					SpinnerAdapter adpterSpinner = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, result);
					adpterSpinner
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// The spinner is hidden when the catalogue has no indication for this symptom,
					// or when the first entry is null.
					if(adpterSpinner.getCount() == 0) ind.setVisibility(Spinner.INVISIBLE);
					else{
						if(adpterSpinner.getItem(0) == null) ind.setVisibility(Spinner.INVISIBLE);
						else{
							ind.setAdapter(adpterSpinner);
							ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent,
		    							View view, int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listPial.size(); i++){
		    							// Rows in listPial are found by symptom text. The
		    							// selection swaps the row's id for the catalogue id of the
		    							// chosen symptom, indication and location.
		    							if((listPial.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId;
		    								if (model.getLokasi() == null){
		    									gkId = dao.getGKId("Pial", gejala.getText().toString(), selected, null);
		    									listPial.get(i).setId(gkId);
		    								}
		    								else{
		    									gkId = dao.getGKId("Pial", gejala.getText().toString(), selected, model.getLokasi());
		    									listPial.get(i).setId(gkId);
		    								}
		    								listPial.get(i).setIndikasi(selected);
		    								Log.d("click", listPial.get(i).getId());
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					// The saved indication must be selected before the location query below.
					// ind.getSelectedItem() filters the location choices, so moving this call
					// later would list locations for the wrong indication.
					if (!indikasi.equals("")) setSpinnerContent(ind, indikasi);
					
					// Location choices depend on the selected indication. If the indication
					// spinner got no adapter, getSelectedItem() gives null.
					List<String> resLokasi = dao.getGKLokasiGejala("Pial", (String) gejala.getText(),
		    				ind.getSelectedItem());
					SpinnerAdapter adptLok = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, resLokasi);
					adptLok
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					if(adptLok.getCount() == 0) lok.setVisibility(Spinner.INVISIBLE);
					else{
						if(adptLok.getItem(0) == null) lok.setVisibility(Spinner.INVISIBLE);
						else{
							lok.setAdapter(adptLok);
							lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent,
		    							View view, int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listPial.size(); i++){
		    							if((listPial.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId = dao.getGKId("Pial", gejala.getText().toString(),
		    										model.getIndikasi(), selected);
		    								listPial.get(i).setId(gkId);
		    								listPial.get(i).setLokasi(selected);
		    								Log.d("click", listPial.get(i).getId());
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					if (!lokasi.equals("")) setSpinnerContent(lok, lokasi);
					//set row background
					if(position != lastPosPial){
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItem1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItem2());
				    	}
					}else{
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItemBottom1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItemBottom2());
				    	}
					}
					return row;
			    }});
				
	    		Diagnosa3Activity.setListViewHeightBasedOnChildren(lvPial);
	    		// An organ adds addError to totalError when "Normal" is not checked and no symptom
	    		// is selected.
	    		if(isPialNormal || !listPial.isEmpty()){}
				else{totalError = totalError+addError;}
	    		} catch(Exception e){ e.printStackTrace(); Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show(); }
			// Each organ advances the progress bar by `additional`, whether loading succeeded or
			// not.
			progressBar.setProgress(progressBar.getProgress()+additional);
			// Organs load strictly one after another. Each task starts the next only from
			// onPostExecute, so the Paruh task never runs alongside the Pial task and the progress
			// bar moves in order.
			new GetGKParuhTask().execute();
		}	
	}
	
	/**
	 * Same flow as the Pial task, for organ "Paruh". It chains on to the Hidung task.
	 */
	private class GetGKParuhTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedParuh = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Paruh");
			return new DaoService(getApplicationContext()).getGK("Paruh");	
		}
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> gk) {
			try{
				// Same as for Pial: the last row index picks the bottom background, and an empty
				// catalogue gives -1.
				lastPosParuh = gk.size()-1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvParuh, gk, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
			    	public View onMappingColumn(Object data, View row) {
					int position = Integer.parseInt((String) row.getTag());
			    	LinearLayout ll = (LinearLayout) row.findViewById(R.id.parent);
			    	final ModelPAKlinis d3 = (ModelPAKlinis) data;
			    	final ModelDiagnosa3 model = new ModelDiagnosa3(d3.getId(), d3.getOrgan(), d3.getGejala(), 
			    			d3.getIndikasi(), d3.getLokasi(), "", diagNo);
					final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
    				final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
    				final Spinner ind = (Spinner) row.findViewById(R.id.spn_indikator);
    				final Spinner lok = (Spinner) row.findViewById(R.id.spn_lokasi);
    				String indikasi = "";
    				String lokasi = "";
    				gejala.setText(model.getGejala());
					ind.setEnabled(false);
					lok.setEnabled(false);
					// Saved Paruh answers are matched by symptom text. Each match replaces
					// listParuh entries for the same symptom with the saved record.
					if(savedParuh.size() != 0)
						for(int i=0; i<savedParuh.size(); i++){
		    				if(model.getGejala().equals(savedParuh.get(i).getGejala())){
		    					cb.setChecked(true);
		    					ind.setEnabled(true);
		    					lok.setEnabled(true);
		    					if(savedParuh.get(i).getIndikasi() != null) indikasi = savedParuh.get(i).getIndikasi();
		    					if(savedParuh.get(i).getLokasi() != null) lokasi = savedParuh.get(i).getLokasi();
		    					for(int j=0; j<listParuh.size(); j++){
		    	    				if(listParuh.get(j).getGejala().equals(savedParuh.get(i).getGejala())){
		    	    					listParuh.remove(j);
		    	    				}
		    	    			}
		    					listParuh.add(savedParuh.get(i));
		    				}
		    			}
					else{
						if(model.getGejala().equals("Normal")){
							cb.setChecked(true);
							isParuhNormal= true;
						}
					}
						
					
					// Attached after restoring the check state so that restoring does not add
					// entries to listParuh.
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if(isChecked){
								if(gejala.getText().equals("Normal"))
									isParuhNormal= true;
								else{
									listParuh.add(model);
									ind.setEnabled(true);
									lok.setEnabled(true);
								}
							}else{
								if(model.getGejala().equals("Normal")){
									isParuhNormal= false;
								}
								else{
									if(listParuh.contains(model)){
										listParuh.remove(model);
										ind.setEnabled(false);
										lok.setEnabled(false);
										
									}
								}
							}
							
						}
					});
					
					List<String>result = dao.getGKIndikasiGejala("Paruh", gejala.getText().toString());
					SpinnerAdapter adpterSpinner = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, result);
					adpterSpinner
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					if(adpterSpinner.getCount() == 0)ind.setVisibility(Spinner.INVISIBLE);
					else {
						if(adpterSpinner.getItem(0) == null) ind.setVisibility(Spinner.INVISIBLE);
						else{
							ind.setAdapter(adpterSpinner);
							ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent, View view, 
		    							int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listParuh.size(); i++){
		    							if((listParuh.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId;
		    								if (model.getLokasi() == null){
		    									gkId = dao.getGKId("Paruh", gejala.getText().toString(), selected, null);
		    									listParuh.get(i).setId(gkId);
		    								}
		    								else{
		    									gkId = dao.getGKId("Paruh", gejala.getText().toString(), selected, model.getLokasi());
		    									listParuh.get(i).setId(gkId);
		    								}
		    								listParuh.get(i).setIndikasi(selected);
		    								Log.d("click", listParuh.get(i).getId());
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					// Must run before the location query so the location choices follow the saved
					// indication.
					if (!indikasi.equals("")) setSpinnerContent(ind, indikasi);
					
					List<String> resLokasi = dao.getGKLokasiGejala("Paruh", (String) gejala.getText(), ind.getSelectedItem());
					SpinnerAdapter adptLok = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, resLokasi);
					adptLok
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					if(adptLok.getCount() == 0) lok.setVisibility(Spinner.INVISIBLE);
					else {
						if(adptLok.getItem(0) == null)lok.setVisibility(Spinner.INVISIBLE);
						else{
							lok.setAdapter(adptLok);
							lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listParuh.size(); i++){
		    							if((listParuh.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId = dao.getGKId("Paruh", gejala.getText().toString(),
		    										model.getIndikasi(), selected);
		    								listParuh.get(i).setId(gkId);
		    								listParuh.get(i).setLokasi(selected);
		    								Log.d("click", listParuh.get(i).getId());
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					if (!lokasi.equals("")) setSpinnerContent(lok, lokasi);
					//set row background
					if(position != lastPosParuh){
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItem1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItem2());
						}
					}else{
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItemBottom1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItemBottom2());
						}
					}
					return row;
			    }});
	    		Diagnosa3Activity.setListViewHeightBasedOnChildren(lvParuh);
	    		// Paruh counts as one missing answer when it is neither normal nor has any symptom
	    		// selected.
	    		if(isParuhNormal ||!listParuh.isEmpty()){} 
				else{totalError = totalError+addError;}
	    	} catch(Exception e){ e.printStackTrace(); Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
					Toast.LENGTH_LONG).show(); }
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetGKHidungTask().execute();
		}
	}
}
