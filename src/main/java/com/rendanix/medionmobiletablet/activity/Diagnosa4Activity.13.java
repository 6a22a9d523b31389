package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

/**
 * Records stomach findings for one diagnosis. Each organ's rows pair a symptom checkbox with an
 * indication spinner and a location spinner, and the checked entries are kept in the per-organ
 * lists.
 */
public class Diagnosa4Activity extends Activity {
	private ListView lvVentrikulus, lvProventrikulus;
	private ProgressDialog progressBar;
	private boolean isVentrikulusNormal, isProventrikulusNormal;
	private String diagNo;
	private Vector<ModelDiagnosa4> savedVentri, savedProven;
	/**
	 * totalError goes up by addError for each organ that has neither a checked symptom nor Normal.
	 * Each finished loader advances the progress bar by additional.
	 */
	private int totalError = 0, addError = 1, additional = 1, lastPosVentrikulus,
	lastPosProventrikulus;
   private List<ModelDiagnosa4> listVentrikulus = new ArrayList<ModelDiagnosa4>(), 
		   listProventrikulus = new ArrayList<ModelDiagnosa4>();

private static DaoService dao;
private class GetPAVentrikulusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
      
      @Override
      protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
          DaoService db = new DaoService(getApplicationContext());
          // Written on the background thread. AsyncTask makes it visible to onPostExecute, which
          // reads it on the UI thread.
          savedVentri = db.getDiag4ByOrgan(diagNo, "Ventrikulus"); 
          
          DaoService dbSched = new DaoService(getApplicationContext());
          return dbSched.getPA("Ventrikulus");
      }

      @SuppressWarnings("deprecation")
	@Override
      protected void onPostExecute(Vector<ModelPAKlinis> result) {
    	  try {
    		// Index of the row drawn with the bottom background. An empty result gives -1, so no
    		// row gets it.
    		lastPosVentrikulus = result.size()-1;	
    		new AdapterConnector().connector(lvVentrikulus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {	
					
					@Override
					public View onMappingColumn(Object data, View view) {
						final int pos = Integer.parseInt((String) view.getTag());
						LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis model = (ModelPAKlinis) data;						
						
						final ModelDiagnosa4 obj = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(), model.getLokasi(), "", diagNo);

						// Cbox
						final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_gejala);
						// Txt
						TextView textView = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinner1 = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinner2 = (Spinner) view.findViewById(R.id.spn_lokasi);	
						String indikatorGejala = "";
						String lokasiGejala = "";
						
						textView.setText(obj.getGejala());

						spinner1.setEnabled(false);
						spinner2.setEnabled(false);
						
						// untuk checkbox
						if(savedVentri.size() != 0){
							for(int i=0; i < savedVentri.size(); i++){
								if(obj.getGejala().equals(savedVentri.get(i).getGejala())){
									checkBox.setChecked(true);
									spinner1.setEnabled(true);
									spinner2.setEnabled(true);
									if(savedVentri.get(i).getIndikasi() != null)									
									indikatorGejala = savedVentri.get(i).getIndikasi();
									if(savedVentri.get(i).getLokasi() != null)
									lokasiGejala = savedVentri.get(i).getLokasi();																		

									// Drops any earlier entry for this symptom before adding the
									// saved one, so binding the row again does not leave two
									// entries for it.
									for(int x=0; x<listVentrikulus.size(); x++){
										if(listVentrikulus.get(x).getGejala().equals(savedVentri.get(i).getGejala())){
											listVentrikulus.remove(x);
										}									
									}
									listVentrikulus.add(savedVentri.get(i));
								}
							}
						}					
						else{
							// With nothing saved for this organ, the Normal row starts checked.
							if(obj.getGejala().equals("Normal")){
								checkBox.setChecked(true);
								isVentrikulusNormal = true;
							}
						}	
					
						// The listener is attached after the initial setChecked. Restoring saved
						// state therefore does not run it, and obj is not added next to the saved
						// entry.
						checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									// Normal only sets the flag. It never enters the list and
									// never enables the spinners.
									if(obj.getGejala().equals("Normal")){									
										isVentrikulusNormal = true;
									}
									else{
								listVentrikulus.add(obj);
								spinner1.setEnabled(true);
								spinner2.setEnabled(true);
									}
								}
								else{
									if(obj.getGejala().equals("Normal")){
										isVentrikulusNormal = false;
									}
									else{
									if(listVentrikulus.contains(obj)){
										listVentrikulus.remove(obj);
										spinner1.setEnabled(false);
										spinner2.setEnabled(false);
									}
								}}
								
							}
						});
						
						//// Untuk spinner indikasi
						List<String> itemIndikasi = dao.getPAIndikasiGejala("Ventrikulus", textView.getText().toString());
						SpinnerAdapter adaptIndikasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemIndikasi);
						
						adaptIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						// With no items, or a null first item, the spinner is hidden and gets no
						// adapter. Its getSelectedItem() is then null when the location items are
						// queried.
						if (adaptIndikasi.getCount() == 0){							
							spinner1.setVisibility(View.INVISIBLE);							
						}
						else if (adaptIndikasi.getItem(0) == null)
							spinner1.setVisibility(View.INVISIBLE);
						else{
							spinner1.setAdapter(adaptIndikasi);	
							spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();							
									

									for(int i=0; i < listVentrikulus.size(); i++){
										// Matches entries by symptom text, so a saved entry
										// restored for this row is updated too. The id is looked
										// up again from the chosen indication and this row's own
										// model location.
										if(listVentrikulus.get(i).getGejala().equals(model.getGejala())){									
											if(obj.getLokasi() == null){
											String pAId = dao.getPAId("Ventrikulus", textView.getText().toString(), selectedItem, null);		
											listVentrikulus.get(i).setId(pAId);
											}
											else{
												String pAId = dao.getPAId("Ventrikulus", textView.getText().toString(), selectedItem, obj.getLokasi());
												listVentrikulus.get(i).setId(pAId);
											}
											listVentrikulus.get(i).setIndikasi(selectedItem);													
											Log.d("click", listVentrikulus.get(i).getId());																											
										}									
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}	
						
						
						// Selecting the saved indication fires onItemSelected, which recomputes
						// the entry's id for the restored value. Spinners also report their first
						// selection once laid out.
						if(!indikatorGejala.equals("")){
							setSpinnerContent(spinner1, indikatorGejala);
						}
								
						//// Untuk spinner lokasi
						List<String> itemLokasi = dao.getPALokasiGejala("Ventrikulus", (String) textView.getText(), spinner1.getSelectedItem());
						SpinnerAdapter adaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemLokasi);
						
						adaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						if (adaptLokasi.getCount() == 0){							
							spinner2.setVisibility(View.INVISIBLE);							
						}
						else if (adaptLokasi.getItem(0) == null)
							spinner2.setVisibility(View.INVISIBLE);
						else{
							spinner2.setAdapter(adaptLokasi);	
							spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();																	
									
									for(int i=0; i < listVentrikulus.size(); i++){
										if(listVentrikulus.get(i).getGejala().equals(model.getGejala())){																																								
											// Pairs the chosen location with obj's indication,
											// which comes from the row model, not from the
											// indication spinner.
											String pAId = dao.getPAId("Ventrikulus", textView.getText().toString(), obj.getIndikasi(), selectedItem);
											listVentrikulus.get(i).setId(pAId);
											listVentrikulus.get(i).setLokasi(selectedItem);													
											Log.d("click", listVentrikulus.get(i).getId());																											
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}
						
						if(!lokasiGejala.equals("")){
							setSpinnerContent(spinner2, lokasiGejala);
						}
						
						// Rows alternate backgrounds by even and odd position, and the last row
						// uses the bottom variants. With 5 rows, lastPos is 4, so row 4 gets
						// getListItemBottom1 and rows 0 to 3 alternate.
						if(pos != lastPosVentrikulus){
   						if(pos % 2 == 0)
   							linearLayout.setBackgroundResource(Utility.getListItem1());
   						else
   							linearLayout.setBackgroundResource(Utility.getListItem2());   					   						
   			      }
   			      else{
   			    	  if(pos % 2 == 0)
  							linearLayout.setBackgroundResource(Utility.getListItemBottom1());
  						else
  							linearLayout.setBackgroundResource(Utility.getListItemBottom2());   					  
   			      }	
											
						return view;	
					
				}});		
    		Diagnosa4Activity.setListViewHeightBasedOnChildren(lvVentrikulus);
    		// Counts one error for this organ when, after binding, nothing is recorded and Normal
    		// is not set.
    		if(listVentrikulus.isEmpty() && !isVentrikulusNormal)
				totalError += addError;	
    	} catch (Exception e) { 
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
		
		}
		// This runs outside the try, so a failed organ still advances the progress bar and starts
		// the next loader.
		progressBar.setProgress(progressBar.getProgress()+additional);
		new GetPADuodenumList().execute();
      } 
}

private class GetPAProventrikulusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
      
      @Override
      protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
          DaoService db = new DaoService(getApplicationContext());
          savedProven = db.getDiag4ByOrgan(diagNo, "Proventrikulus"); 
          
          DaoService dbSched = new DaoService(getApplicationContext());
          return dbSched.getPA("Proventrikulus");
      }

      @SuppressWarnings("deprecation")
	@Override
      protected void onPostExecute(Vector<ModelPAKlinis> result) {
    	  try {
    		// Same role as lastPosVentrikulus. An empty result gives -1.
    		lastPosProventrikulus = result.size() -1;	
    		new AdapterConnector().connector(lvProventrikulus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {	
					
					@Override
					public View onMappingColumn(Object data, View view) {
						final int pos = Integer.parseInt((String) view.getTag());
						LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis model = (ModelPAKlinis) data;						
						
						final ModelDiagnosa4 obj = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(), model.getLokasi(), "", diagNo);
						// Cbox
						final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_gejala);
						// Txt
						TextView textView = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinner1 = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinner2 = (Spinner) view.findViewById(R.id.spn_lokasi);	
						String indikatorGejala = "";
						String lokasiGejala = "";						
						
						textView.setText(obj.getGejala());
						
						spinner1.setEnabled(false);
						spinner2.setEnabled(false);
						
						// untuk checkbox
						
						if(savedProven.size() != 0){
							for(int i=0; i < savedProven.size(); i++){
								if(obj.getGejala().equals(savedProven.get(i).getGejala())){
									checkBox.setChecked(true);
									spinner1.setEnabled(true);
									spinner2.setEnabled(true);
									if(savedProven.get(i).getIndikasi() != null)
										indikatorGejala = savedProven.get(i).getIndikasi();
									if(savedProven.get(i).getLokasi() != null)
										lokasiGejala = savedProven.get(i).getLokasi();
									
									
									
									// As for Ventrikulus, this replaces any earlier entry for the
									// same symptom with the saved one.
									for(int x=0; x<listProventrikulus.size(); x++){
										if(listProventrikulus.get(x).getGejala().equals(savedProven.get(i).getGejala())){
											listProventrikulus.remove(x);
										}									
									}
									listProventrikulus.add(savedProven.get(i));
								}
							}
						}	
						else{
							// Nothing saved for this organ, so Normal starts checked.
							if(obj.getGejala().equals("Normal")) {
								checkBox.setChecked(true);
								isProventrikulusNormal = true;
						}
					}
						
						// Attached after restoring the check state so that restoring does not add
						// a duplicate entry.
						checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									if(obj.getGejala().equals("Normal")){									
										isProventrikulusNormal = true;	
									}
									else{
								listProventrikulus.add(obj);
								spinner1.setEnabled(true);
								spinner2.setEnabled(true);
									}
								}
								else{
									if(obj.getGejala().equals("Normal")){
										isProventrikulusNormal = false;	
									}
									else{
									if(listProventrikulus.contains(obj)){
										listProventrikulus.remove(obj);									
										spinner1.setEnabled(false);
										spinner2.setEnabled(false);
									}
								}}
								
							}
						});
						
						//// Untuk spinner indikasi
						List<String> itemIndikasi = dao.getPAIndikasiGejala("Proventrikulus", textView.getText().toString());
						SpinnerAdapter adaptIndikasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemIndikasi);
						
						adaptIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						// Hidden when there is nothing to choose. No adapter is set, and
						// getSelectedItem() returns null below.
						if (adaptIndikasi.getCount() == 0){							
							spinner1.setVisibility(View.INVISIBLE);							
						}
						else if (adaptIndikasi.getItem(0) == null)
							spinner1.setVisibility(View.INVISIBLE);
						else{
							spinner1.setAdapter(adaptIndikasi);
							spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();	
								
									
									for(int i=0; i < listProventrikulus.size(); i++){
										// Updates every entry with this symptom text, recomputing
										// its id from the chosen indication and the row's own
										// location.
										if(listProventrikulus.get(i).getGejala().equals(model.getGejala())){									
											if(obj.getLokasi() == null){
												String pAId = dao.getPAId("Proventrikulus", textView.getText().toString(), selectedItem, null);		
												listProventrikulus.get(i).setId(pAId);
												}
												else{
													String pAId = dao.getPAId("Proventrikulus", textView.getText().toString(), selectedItem, obj.getLokasi());
													listProventrikulus.get(i).setId(pAId);
												}
											listProventrikulus.get(i).setIndikasi(selectedItem);													
											Log.d("click", listProventrikulus.get(i).getId());																											
										}									
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}	
						
						
						// Applying the saved indication triggers onItemSelected and refreshes the
						// entry's id.
						if(!indikatorGejala.equals("")){
							setSpinnerContent(spinner1, indikatorGejala);
						}
								
						//// Untuk spinner lokasi
						List<String> itemLokasi = dao.getPALokasiGejala("Proventrikulus", (String) textView.getText(), spinner1.getSelectedItem());
						SpinnerAdapter adaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemLokasi);
						
						adaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						if (adaptLokasi.getCount() == 0){							
							spinner2.setVisibility(View.INVISIBLE);							
						}
						else if (adaptLokasi.getItem(0) == null)
							spinner2.setVisibility(View.INVISIBLE);
						else{
							spinner2.setAdapter(adaptLokasi);	
							spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();									
									
									for(int i=0; i < listProventrikulus.size(); i++){
										if(listProventrikulus.get(i).getGejala().equals(model.getGejala())){																																								
											// Uses obj's model indication, not the spinner's
											// current choice.
											String pAId = dao.getPAId("Proventrikulus", textView.getText().toString(), obj.getIndikasi(), selectedItem);
											listProventrikulus.get(i).setId(pAId);
											listProventrikulus.get(i).setLokasi(selectedItem);													
											Log.d("click", listProventrikulus.get(i).getId());																											
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}
						
						if(!lokasiGejala.equals("")){
							setSpinnerContent(spinner2, lokasiGejala);
						}
				 
					
					// Same striping as Ventrikulus: the last row takes the bottom background
					// matching its parity.
					if(pos != lastPosProventrikulus){   					
   					if(pos % 2 == 0)
   						linearLayout.setBackgroundResource(Utility.getListItem1());
   					else
   						linearLayout.setBackgroundResource(Utility.getListItem2());
   			      }
   			      else{    				 
   			    	  if(pos % 2 == 0)
   	   					linearLayout.setBackgroundResource(Utility.getListItemBottom1());
   	   				else
   	   					linearLayout.setBackgroundResource(Utility.getListItemBottom2());	
   			      }	
				
						
						
						return view;	
					
				}});		
    		Diagnosa4Activity.setListViewHeightBasedOnChildren(lvProventrikulus);
    		 // One error for this organ if no symptom is recorded and Normal is unchecked when
    		 // binding returns.
    		 if(listProventrikulus.isEmpty() && !isProventrikulusNormal)
    			totalError += addError;	
    	} catch (Exception e) { 
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();		
		}
		progressBar.setProgress(progressBar.getProgress()+additional);
		// The loaders run one after another: Proventrikulus starts Ventrikulus, and Ventrikulus
		// starts Duodenum. Moving this call changes the order and how far the progress bar gets.
		new GetPAVentrikulusList().execute();
      } 
}
      

}
