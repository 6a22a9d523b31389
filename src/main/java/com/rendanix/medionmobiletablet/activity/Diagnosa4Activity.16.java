package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

public class Diagnosa4Activity extends Activity{
	
	private ListView lvCaeca, lvKuningTelur;
	/**
	 * Static, so every instance of this activity shares one DaoService.
	 */
	private static DaoService dao;
	/**
	 * Current findings per organ. These are filled from saved entries on load and changed by the
	 * checkboxes and spinners.
	 */
	private List<ModelDiagnosa4> listCaeca = new ArrayList<ModelDiagnosa4>(), listKuningTelur = new ArrayList<ModelDiagnosa4>();
	private Vector<ModelDiagnosa4> savedCaeca, savedKuning;
	/**
	 * addError is the amount added to totalError for each organ left without any finding.
	 */
	private int totalError = 0, addError = 1, lastPosCaeca, lastPosKuningTelur;
	private int additional = 1;
	private String diagNo;
	private boolean isCaecaNormal, isKuningTelurNormal;
	private ProgressDialog progressBar;
	
	/**
	 * Loads the saved Caeca Tonsil findings for diagNo along with the PA options for that organ.
	 * It then builds one row per option and starts the Kuning Telur load.
	 */
	private class GetPACaecaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		
		@Override
        protected Vector<ModelPAKlinis> doInBackground(
                Void... params) {
			// savedCaeca is filled on the background thread. AsyncTask runs doInBackground before
			// onPostExecute, so the row builder below always sees it set.
			savedCaeca = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Caeca Tonsil");
            return new DaoService(getApplicationContext())
                    .getPA("Caeca Tonsil");
        }

        protected void onPostExecute(
                final Vector<ModelPAKlinis> result) {
        	try {
            	// Index of the last row, used below to give it the bottom background. A null
            	// result throws here and ends in the catch. An empty result gives -1, which
            	// matches no row.
            	lastPosCaeca = result.size() - 1;
		        new AdapterConnector().connector(
		                lvCaeca,
		                result,
		                R.layout.table_content_3_columns_diagnosa,
		                new AdapterInterfaceView(){
		                    public View onMappingColumn(
		                            final Object data,
		                            View v) {
		                    	// The row's position is read from the view tag, which must be a
		                    	// String holding an integer.
		                    	final int position = Integer.parseInt((String)v.getTag());
		                        final LinearLayout ll = (LinearLayout) v.findViewById(R.id.parent);
		                    	final ModelPAKlinis pa = (ModelPAKlinis) data;
		                        // A fresh model is built each time the row is built. The checkbox
		                        // listener adds or removes that particular instance.
		                        final ModelDiagnosa4 model = new ModelDiagnosa4(pa.getId(), pa.getOrgan(), pa.getGejala(), pa.getIndikasi(), pa.getLokasi(), "", diagNo);
		                        CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
		                        TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
		                    	String indikasi = "", lokasi = "";
		                        Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
		                    	Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
		                    	txtGejala.setText(model.getGejala());
		                    	spnInd.setEnabled(false);
		                    	spnLok.setEnabled(false);
		                    	// restore saved entries, replacing any earlier entry for the same symptom
		                    	if(savedCaeca.size() != 0){
		                    		for(int i = 0; i < savedCaeca.size(); i++){
		                    			if(model.getGejala().equals(savedCaeca.get(i).getGejala())){
		                    				cbGejala.setChecked(true);
		                					spnInd.setEnabled(true);
		                					spnLok.setEnabled(true);
		                					if(savedCaeca.get(i).getIndikasi() != null)
		                						indikasi = savedCaeca.get(i).getIndikasi();
		                					if(savedCaeca.get(i).getLokasi() != null)
		                						lokasi = savedCaeca.get(i).getLokasi();
		                    				for(int j = 0; j < listCaeca.size(); j++){
		                        				if(listCaeca.get(j).getGejala().equals(savedCaeca.get(i).getGejala())){
		                        					listCaeca.remove(j);
		                        				}
		                        			}
		                    				listCaeca.add(savedCaeca.get(i));
		                    			}
		                    		}
		                    	}else if(model.getGejala().equals("Tidak radang")){
		                			cbGejala.setChecked(true);
		                			isCaecaNormal = true;
		                		}
				                // The listener is attached only after the restore block above has
				                // set the box, so pre-checking a restored or default row does not
				                // fire it and does not add the row's model to listCaeca a second
				                // time.
				                cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						            @Override
						            public void onCheckedChanged(CompoundButton cb, boolean checked) {
						                if(checked){
						                	// The normal option only sets the flag and never
						                	// enters listCaeca, so listCaeca holds abnormal
						                	// findings only. Unchecking it clears the flag and
						                	// leaves the list alone.
						                	if(model.getGejala().equals("Tidak radang"))
						                		isCaecaNormal = true;
						                	else{
						                    	listCaeca.add(model);
						                    	spnInd.setEnabled(true);
						                    	spnLok.setEnabled(true);
						                	}
						                }
						                else{
					                    	if(model.getGejala().equals("Tidak radang")){
					                    		isCaecaNormal = false;
					                    	}else if(listCaeca.contains(model)){
					                    		listCaeca.remove(model);
						                    	spnInd.setEnabled(false);
						                    	spnLok.setEnabled(false);
					                    	}
						                }
						            }
						        });
				                List<String> resultIndikasi = dao.getPAIndikasiGejala("Caeca Tonsil", txtGejala.getText().toString());
	                		    ArrayAdapter<String> spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
	                		    spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                		    // The spinner is hidden when this symptom has no indicator
	                		    // options, or when its first option is null. In that case no
	                		    // selection listener is attached.
	                		    if(spnAdaptInd.getCount() == 0){
	            	                spnInd.setVisibility(View.INVISIBLE);
	                		    }else if(spnAdaptInd.getItem(0) == null){
	    		                	spnInd.setVisibility(View.INVISIBLE);
	                		    }else{  
			                	    spnInd.setAdapter(spnAdaptInd);
			                	    spnInd.setOnItemSelectedListener(new OnItemSelectedListener() {
			            		        @Override
			            		        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			            		            String selectedItem = parent.getItemAtPosition(pos).toString();
			            		            for(int i = 0; i < listCaeca.size(); i++){
				            		            // Only the list entry for this row's symptom is
				            		            // updated. If the row is unchecked it has no entry,
				            		            // and the selection changes nothing that gets saved.
				            		            if(listCaeca.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
		            		                		// The PA id is looked up from organ, symptom,
		            		                		// indicator and, when the model has one, location.
		            		                		// Changing the indicator can therefore change which
		            		                		// id the entry stores.
		            		                		if(model.getLokasi() == null){
		            		                			String idPA = dao.getPAId("Caeca Tonsil", txtGejala.getText().toString(), selectedItem, null);
		            		                			listCaeca.get(i).setId(idPA);
		            		                		}else{
		            		                			String idPA = dao.getPAId("Caeca Tonsil", txtGejala.getText().toString(), selectedItem, model.getLokasi());
		            		                			listCaeca.get(i).setId(idPA);
		            		                		}
		            		                		listCaeca.get(i).setIndikasi(selectedItem);
		            		                		Log.d("click", listCaeca.get(i).getId());
				            		            }
			            		            }
			            		        }
			            		        @Override
			            		        public void onNothingSelected(AdapterView<?> arg0) {
			            		        }
	                			    });
	                		    }
	                		    if(!indikasi.equals("")){
	                		    	setSpinnerContent(spnInd, indikasi);
	                		    }
	                		    // Location options depend on the indicator currently selected, so
	                		    // this query must run after the saved indicator has been put back
	                		    // into spnInd above.
	                		    List<String> resultLokasi = dao.getPALokasiGejala("Caeca Tonsil", (String) txtGejala.getText(), 
	                				spnInd.getSelectedItem());
	                			ArrayAdapter<String> spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
	                			spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                			if(spnAdaptLok.getCount() == 0){
	            	                spnLok.setVisibility(View.INVISIBLE);
	                		    }else if(spnAdaptLok.getItem(0) == null){
	    		                	spnLok.setVisibility(View.INVISIBLE);
	                		    }else{
	                		    	spnLok.setAdapter(spnAdaptLok);
		                			spnLok.setOnItemSelectedListener(new OnItemSelectedListener() {
	  		            		        @Override
	  		            		        public void onItemSelected(AdapterView<?> arg, View view, int pos, long id) {
	  		            		            String selectedItem = arg.getItemAtPosition(pos).toString();
	  		            		            for(int i = 0; i < listCaeca.size(); i++){
			           		                	if(listCaeca.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
			           		                		// The id is recomputed from the model's indicator
			           		                		// together with the newly chosen location, so the
			           		                		// stored id follows the pair.
			           		                		String idPA = dao.getPAId("Caeca Tonsil", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
			           		                		listCaeca.get(i).setId(idPA);
			           		                		listCaeca.get(i).setLokasi(selectedItem);
			           		                		Log.d("click", listCaeca.get(i).getId());
			           		                	}
	  		            		            }
	  		            		        }
	  		            		        @Override
	  		            		        public void onNothingSelected(AdapterView<?> parent) {
	  		            		        }
		                			});
	                		    }
		                		
          		                if(!lokasi.equals("")){
	              				   setSpinnerContent(spnLok, lokasi);
	              				}
          		                
          		                // Rows alternate backgrounds by even and odd position, and the
          		                // last row uses the bottom variant. For example, with 5 rows
          		                // lastPosCaeca is 4: rows 0 and 2 use item1, rows 1 and 3 use
          		                // item2, and row 4 uses bottom1.
          		                if(position != lastPosCaeca){
                            	    if(position%2 == 0)
                                		ll.setBackgroundResource(Utility.getListItem1());
                                	else
                                		ll.setBackgroundResource(Utility.getListItem2());
                            	}else{
                            		if(position%2 == 0)
                                		ll.setBackgroundResource(Utility.getListItemBottom1());
                                	else
                                		ll.setBackgroundResource(Utility.getListItemBottom2());
                            	}
          		                
		                        return v;
		                    }
		                });
		        Diagnosa4Activity.setListViewHeightBasedOnChildren(lvCaeca);
				// An organ with no abnormal finding that is also not marked normal counts as one
				// error, adding addError (1) to totalError.
				if(listCaeca.isEmpty() && !isCaecaNormal){
					totalError = totalError + addError;
				}
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), 
                        "Data tidak tersedia!", Toast.LENGTH_LONG)
                        .show();
            }
            // Progress advances by additional whether or not this organ loaded, so the dialog
            // keeps moving through the chain.
            progressBar.setProgress(progressBar.getProgress() + additional);
			// The tasks are chained instead of started together. This way the organs load in
			// order: Caeca Tonsil, then Kuning Telur, then Jantung.
			new GetPAKuningList().execute();
        }
    }
	
	/**
	 * Same flow as GetPAKuningList's Caeca counterpart, for Kuning Telur. Here "Normal" is the
	 * option that marks the organ as normal. It starts the Jantung load when done.
	 */
	private class GetPAKuningList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		@Override
        protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedKuning = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Kuning Telur");
            return new DaoService(getApplicationContext())
                    .getPA("Kuning Telur");
        }

        protected void onPostExecute(
                final Vector<ModelPAKlinis> result) {
        	try {
        		lastPosKuningTelur = result.size() - 1;
		        new AdapterConnector().connector(
		                lvKuningTelur,
		                result,
		                R.layout.table_content_3_columns_diagnosa,
		                new AdapterInterfaceView(){
		                    public View onMappingColumn(
		                            final Object data,
		                            View v) {
		                    	final int position = Integer.parseInt((String)v.getTag());
		                        final LinearLayout ll = (LinearLayout) v.findViewById(R.id.parent);
		                        final ModelPAKlinis pa = (ModelPAKlinis) data;
		                        final ModelDiagnosa4 model = new ModelDiagnosa4(pa.getId(), pa.getOrgan(), pa.getGejala(), pa.getIndikasi(), pa.getLokasi(), "", diagNo);
		                        CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
		                        TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
		                    	String indikasi = "", lokasi = "";
		                    	Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
		                    	Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
		                    	txtGejala.setText(model.getGejala());
		                    	spnInd.setEnabled(false);
		                    	spnLok.setEnabled(false);
		                    	
		                    	// restore saved entries, replacing any earlier entry for the same symptom
		                    	if(savedKuning.size() != 0){
		                    		for(int i = 0; i < savedKuning.size(); i++){
		                    			if(model.getGejala().equals(savedKuning.get(i).getGejala())){
		                    				cbGejala.setChecked(true);
		                					spnInd.setEnabled(true);
		                					spnLok.setEnabled(true);
		                					if(savedKuning.get(i).getIndikasi() != null)
		                						indikasi = savedKuning.get(i).getIndikasi();
		                					if(savedKuning.get(i).getLokasi() != null)
		                						lokasi = savedKuning.get(i).getLokasi();
		                    				for(int j = 0; j < listKuningTelur.size(); j++){
		                        				if(listKuningTelur.get(j).getGejala().equals(savedKuning.get(i).getGejala())){
		                        					listKuningTelur.remove(j);
		                        				}
		                        			}
		                    				listKuningTelur.add(savedKuning.get(i));
		                    			}
		                    		}
		                    	}else if(model.getGejala().equals("Normal")){
		                			cbGejala.setChecked(true);
		                			isKuningTelurNormal = true;
		                		}
				                // Attached after the restore block so that pre-checking does not
				                // add duplicates to listKuningTelur.
				                cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						            @Override
						            public void onCheckedChanged(CompoundButton cb, boolean checked) {
						                if(checked){
						                	// Like "Tidak radang" for Caeca Tonsil, "Normal" only
						                	// toggles the flag and never enters listKuningTelur.
						                	if(model.getGejala().equals("Normal"))
						                		isKuningTelurNormal = true;
						                	else{
						                    	listKuningTelur.add(model);
						                    	spnInd.setEnabled(true);
						                    	spnLok.setEnabled(true);
						                	}
						                }
						                else{
						                	if(model.getGejala().equals("Normal")){
					                    		isKuningTelurNormal = false;
					                    	}else if(listKuningTelur.contains(model)){
					                    		listKuningTelur.remove(model);
						                    	spnInd.setEnabled(false);
						                    	spnLok.setEnabled(false);
					                    	}
						                }
						            }
						        });
				                List<String> resultIndikasi = dao.getPAIndikasiGejala("Kuning Telur", txtGejala.getText().toString());
	                		    ArrayAdapter<String> spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
	                		    spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                		    if(spnAdaptInd.getCount() == 0){
	            	                spnInd.setVisibility(View.INVISIBLE);
	                		    }else if(spnAdaptInd.getItem(0) == null){
	    		                	spnInd.setVisibility(View.INVISIBLE);
	                		    }else{
	                		    	spnInd.setAdapter(spnAdaptInd);
			                	    spnInd.setOnItemSelectedListener(new OnItemSelectedListener() {
			            		        @Override
			            		        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			            		            String selectedItem = parent.getItemAtPosition(pos).toString();
			            		            for(int i = 0; i < listKuningTelur.size(); i++){
				            		            if(listKuningTelur.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
		            		                		if(model.getLokasi() == null){
		            		                			String idPA = dao.getPAId("Kuning Telur", txtGejala.getText().toString(), selectedItem, null);
		            		                			listKuningTelur.get(i).setId(idPA);
		            		                		}else{
		            		                			String idPA = dao.getPAId("Kuning Telur", txtGejala.getText().toString(), selectedItem, model.getLokasi());
		            		                			listKuningTelur.get(i).setId(idPA);
		            		                		}
		            		                		listKuningTelur.get(i).setIndikasi(selectedItem);
		            		                		Log.d("click", listKuningTelur.get(i).getId());
				            		            }
			            		            }
			            		        }
			            		        @Override
			            		        public void onNothingSelected(AdapterView<?> arg0) {
			            		        }
			                		});
	                		    }
		                		
		                		if(!indikasi.equals("")){
	              				   setSpinnerContent(spnInd, indikasi);
	              				}
		                		
		                		// This runs after the indicator restore because the location
		                		// options depend on the selected indicator.
		                		List<String> resultLokasi = dao.getPALokasiGejala("Kuning Telur", (String) txtGejala.getText(), 
				                				spnInd.getSelectedItem());
		                		ArrayAdapter<String> spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
		                		spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                		if(spnAdaptLok.getCount() == 0){
		            	                spnLok.setVisibility(View.INVISIBLE);
		                		}else if(spnAdaptLok.getItem(0) == null){
		    		                	spnLok.setVisibility(View.INVISIBLE);
		                		}else{
		                		    spnLok.setAdapter(spnAdaptLok);
			                	    spnLok.setOnItemSelectedListener(new OnItemSelectedListener() {
			            		        @Override
			            		        public void onItemSelected(AdapterView<?> arg, View view, int pos, long id) {
			            		            String selectedItem = arg.getItemAtPosition(pos).toString();
			            		            for(int i = 0; i < listKuningTelur.size(); i++){
				            		                if(listKuningTelur.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
				            		                	String idPA = dao.getPAId("Kuning Telur", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
				            		                	listKuningTelur.get(i).setId(idPA);
				            		                	listKuningTelur.get(i).setLokasi(selectedItem);
				            		                	Log.d("click", listKuningTelur.get(i).getId());
	  		                				}
	  		            		            }
			            		        }
	              		        @Override
	              		        public void onNothingSelected(AdapterView<?> parent) {
	              		        }
			                });
		                		}
	              				if(!lokasi.equals("")){
	              					setSpinnerContent(spnLok, lokasi);
	              				}
		                        
	              				if(position != lastPosKuningTelur){
	                            	if(position%2 == 0)
	                                	ll.setBackgroundResource(Utility.getListItem1());
	                                else
	                                	ll.setBackgroundResource(Utility.getListItem2());
	                            }else{
                            		if(position%2 == 0)
                                		ll.setBackgroundResource(Utility.getListItemBottom1());
                                	else
                                		ll.setBackgroundResource(Utility.getListItemBottom2());
                            	}
		                        return v;
		                    }
		                });
		        Diagnosa4Activity.setListViewHeightBasedOnChildren(lvKuningTelur);
				// One error is counted when Kuning Telur has neither an abnormal finding nor the
				// normal mark.
				if(listKuningTelur.isEmpty() && !isKuningTelurNormal){
					totalError = totalError + addError;
				}
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), 
                        "Data tidak tersedia!", Toast.LENGTH_LONG)
                        .show();
            }
            // Progress advances even after a failure, then the chain continues with the Jantung
            // load.
            progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAJantungList().execute();
        }
	}
}
