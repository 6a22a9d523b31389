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
 * Diagnosis step 4 screen. Its background loaders read the saved answers and the
 * reference list of an organ, then fill that organ's list view and update the
 * error count and progress bar.
 */
public class Diagnosa4Activity extends Activity {

	/**
	 * The row mapping code calls this directly, so it must be assigned before any loader's rows
	 * are mapped.
	 */
	private static DaoService dao;

	private String diagNo;
	private ProgressDialog progressBar;

	/**
	 * Raised by addError for each organ left with neither a ticked symptom nor a ticked Normal.
	 */
	private int totalError = 0;
	private int addError = 1;
	/**
	 * Progress step added once per organ loader.
	 */
	private int additional = 1;
	/**
	 * Set when the organ's Normal row is ticked. It is kept apart from the symptom lists.
	 */
	private boolean isDuodenumNormal;
	private boolean isJejenumNormal;
	
	/**
	 * Answers already stored for this diagnosis, read in the loaders' background step.
	 */
	private Vector<ModelDiagnosa4> savedDuodenum; 
	private Vector<ModelDiagnosa4> savedJejenum; 
	/**
	 * Currently ticked symptoms per organ, including restored saved entries and the spinner
	 * choices made for them.
	 */
	private List<ModelDiagnosa4> listDuodenum = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listJejenum = new ArrayList<ModelDiagnosa4>();
	private int lastPosDuodenum;
	private int lastPosJejenum;

	private ListView lvJejenum;
	private ListView lvDuodenum;

	/**
     * To fetch jejenum list from the local database.
     */
    private class GetPAJejenumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		/**
		 * Runs off the UI thread; savedJejenum is assigned here and read only in onPostExecute,
		 * which AsyncTask runs after this returns.
		 */
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			savedJejenum = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Jejenum");
			Vector<ModelPAKlinis> list = new DaoService(getApplicationContext()).getPA("Jejenum");
			return list;
		}

		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			
			try {
				// An empty result gives -1, which matches no row, so no row gets the bottom
				// background.
				lastPosJejenum = result.size()-1;
				new AdapterConnector().connector(lvJejenum, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
				
					@Override
					public View onMappingColumn(Object obj, View convertView) {
		
						// The row index comes from the view's tag as a String.
						int pos = Integer.parseInt((String)convertView.getTag());
						LinearLayout llTable = (LinearLayout) convertView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 figure = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
					
						final CheckBox cbGejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) convertView.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";
		                   
						txtGejala.setText(figure.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if(savedJejenum.size() != 0) {
							
							for(int i=0; i<savedJejenum.size(); i++) {
								
								if(figure.getGejala().equals(savedJejenum.get(i).getGejala())) {
									
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedJejenum.get(i).getIndikasi() != null)
										indikasi = savedJejenum.get(i).getIndikasi();
									
									if(savedJejenum.get(i).getLokasi() != null)
										lokasi = savedJejenum.get(i).getLokasi();
									
									// Drops any earlier entry for this symptom before adding the
									// saved one, so mapping the row again keeps one entry per
									// symptom.
									for(int j=0; j<listJejenum.size(); j++) {
										if(listJejenum.get(j).getGejala().equals(savedJejenum.get(i).getGejala())) {
												listJejenum.remove(j);
										}
									}
									
									listJejenum.add(savedJejenum.get(i));
									
								}
								
							}
							
						}
						else {
							
							// Normal is ticked by default only when this organ has no saved
							// answers. It is tracked through isJejenumNormal and never added to
							// listJejenum.
							if(figure.getGejala().equals("Normal")) {
								
								cbGejala.setChecked(true);
								isJejenumNormal = true;
								
							}
							
						}
	                    
	                    // The listener is attached after the saved tick is restored, so restoring
	                    // it does not add figure to listJejenum a second time.
	                    cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								
								if (isChecked) {
									
									if(figure.getGejala().equals("Normal"))
										isJejenumNormal = true;
									else {
										listJejenum.add(figure);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
																	
								} else {
									
									if(figure.getGejala().equals("Normal"))
										isJejenumNormal = false;
									else if(listJejenum.contains(figure)) {
										listJejenum.remove(figure);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
									
							}
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Jejenum", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The indication spinner stays hidden, with no adapter or listener, when
						// the symptom has no options or the first option is null.
						if(spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(spnAdaptInd);
								
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    // Updates the list entry with the same symptom. Its id is
	                                    // looked up from organ, symptom, the chosen indication and
	                                    // the reference row's location, which is passed as null
	                                    // when the row has none.
	                                    for(int i=0; i<listJejenum.size(); i++) {
	                                        if(listJejenum.get(i).getGejala().equals(data.getGejala())) {
	                                                
	                                                if(figure.getLokasi() == null) {
	                                                	String id2 = dao.getPAId("Jejenum", txtGejala.getText().toString(), item, null);
		                                                listJejenum.get(i).setId(id2);
	                                                }
	                                                else {
		                                                String id2 = dao.getPAId("Jejenum", txtGejala.getText().toString(), item, figure.getLokasi());
		                                                listJejenum.get(i).setId(id2);
	                                                }
	                                                
	                                                listJejenum.get(i).setIndikasi(item);
	                                                
	                                                Log.d("click", listJejenum.get(i).getId());
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						// The saved indication is restored before the location options are
						// queried, because that query uses the spinner's selected item.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> resultLokasi = dao.getPALokasiGejala("Jejenum", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(spnAdaptLok);
								
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    for(int i=0; i<listJejenum.size(); i++) {
	                                        if(listJejenum.get(i).getGejala().equals(data.getGejala())) {
	                                                String id2 = dao.getPAId("Jejenum", txtGejala.getText().toString(), figure.getIndikasi(), item);
	                                                listJejenum.get(i).setId(id2);
	                                                listJejenum.get(i).setLokasi(item);
	                                                
	                                                Log.d("click", listJejenum.get(i).getId());
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						// Only a saved, non-null location is restored. An empty string means none
						// was saved.
						if(!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Row backgrounds alternate by parity, and the last row gets the bottom
						// variant. With 5 rows, lastPos is 4: rows 0 and 2 use item1, rows 1 and 3
						// use item2, and row 4 uses bottom1.
						if(pos != lastPosJejenum) {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItem1());
							else
								llTable.setBackgroundResource(Utility.getListItem2());
						}
						else {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItemBottom1());
							else
								llTable.setBackgroundResource(Utility.getListItemBottom2());
						}
							
						return convertView;
					}
				
				});
				
				setListViewHeightBasedOnChildren(lvJejenum);

				// This check must stay after the rows are built: only onMappingColumn fills
				// listJejenum from the saved answers and sets isJejenumNormal. An organ with no
				// ticked symptom and no ticked Normal adds one error.
				if(listJejenum.isEmpty() && !isJejenumNormal)
					totalError = totalError + addError;
				
		    } catch (Exception e) {
							
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				
			}
			
			// Runs even when the try block failed, so the progress bar still advances and the
			// chain below still starts.
			progressBar.setProgress(progressBar.getProgress() + additional);
					
			// updating list
			new GetPAIleumList().execute();
		
		}
	  	    
    }

    /**
     * To fetch duodenum list from the local database.
     */
    private class GetPADuodenumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			savedDuodenum = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Duodenum");
			Vector<ModelPAKlinis> list = new DaoService(getApplicationContext()).getPA("Duodenum");
			return list;
		}

		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			
			// A null result throws here and is caught below, which shows the toast.
			try {
				lastPosDuodenum = result.size()-1;
				new AdapterConnector().connector(lvDuodenum, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
				
					@Override
					public View onMappingColumn(Object obj, View convertView) {
		
						int pos = Integer.parseInt((String)convertView.getTag());
						LinearLayout llTable = (LinearLayout) convertView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 figure = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
					
						final CheckBox cbGejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) convertView.findViewById(R.id.spn_lokasi);

						String indikasi = "";
						String lokasi = "";
		                   
						txtGejala.setText(figure.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if(savedDuodenum.size() != 0) {
							
							for(int i=0; i<savedDuodenum.size(); i++) {
								
								if(figure.getGejala().equals(savedDuodenum.get(i).getGejala())) {
									
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedDuodenum.get(i).getIndikasi() != null)
										indikasi = savedDuodenum.get(i).getIndikasi();
									
									if(savedDuodenum.get(i).getLokasi() != null)
										lokasi = savedDuodenum.get(i).getLokasi();
									
									// Drops any earlier entry for this symptom before adding the
									// saved one, so mapping the row again keeps one entry per
									// symptom.
									for(int j=0; j<listDuodenum.size(); j++) {
										if(listDuodenum.get(j).getGejala().equals(savedDuodenum.get(i).getGejala())) {
												listDuodenum.remove(j);
										}
									}
									
									listDuodenum.add(savedDuodenum.get(i));
									
								}
								
							}
							
						}
						else {
							
							// Normal is ticked by default only when this organ has no saved
							// answers. It is tracked through isDuodenumNormal and never added to
							// listDuodenum.
							if(figure.getGejala().equals("Normal")) {
								
								cbGejala.setChecked(true);
								isDuodenumNormal = true;
								
							}
							
						}
	                    
	                    // The listener is attached after the saved tick is restored, so restoring
	                    // it does not add figure to listDuodenum a second time.
	                    cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								
								if (isChecked) {
									
									if(figure.getGejala().equals("Normal"))
										isDuodenumNormal = true;
									else {
										listDuodenum.add(figure);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
																	
								} else {
									
									if(figure.getGejala().equals("Normal"))
										isDuodenumNormal = false;
									else if(listDuodenum.contains(figure)) {
										listDuodenum.remove(figure);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
									
							}
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Duodenum", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The indication spinner stays hidden, with no adapter or listener, when
						// the symptom has no options or the first option is null.
						if(spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(spnAdaptInd);
								
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    // Updates the list entry with the same symptom. Its id is
	                                    // looked up from organ, symptom, the chosen indication and
	                                    // the reference row's location, which is passed as null
	                                    // when the row has none.
	                                    for(int i=0; i<listDuodenum.size(); i++) {
	                                        if(listDuodenum.get(i).getGejala().equals(data.getGejala())) {
	                                                
	                                                if(figure.getLokasi() == null) {
	                                                	String id2 = dao.getPAId("Duodenum", txtGejala.getText().toString(), item, null);
		                                                listDuodenum.get(i).setId(id2);
	                                                }
	                                                else {
		                                                String id2 = dao.getPAId("Duodenum", txtGejala.getText().toString(), item, figure.getLokasi());
		                                                listDuodenum.get(i).setId(id2);
	                                                }
	                                                
	                                                listDuodenum.get(i).setIndikasi(item);
	                                                
	                                                Log.d("click", listDuodenum.get(i).getId());
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						// The saved indication is restored before the location options are
						// queried, because that query uses the spinner's selected item.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> resultLokasi = dao.getPALokasiGejala("Duodenum", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(spnAdaptLok);
								
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    for(int i=0; i<listDuodenum.size(); i++) {
	                                        if(listDuodenum.get(i).getGejala().equals(data.getGejala())) {
	                                                String id2 = dao.getPAId("Duodenum", txtGejala.getText().toString(), figure.getIndikasi(), item);
	                                                listDuodenum.get(i).setId(id2);
	                                                listDuodenum.get(i).setLokasi(item);
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						if(!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Row backgrounds alternate by parity, and the last row gets the bottom
						// variant. With 5 rows, lastPos is 4: rows 0 and 2 use item1, rows 1 and 3
						// use item2, and row 4 uses bottom1.
						if(pos != lastPosDuodenum) {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItem1());
							else
								llTable.setBackgroundResource(Utility.getListItem2());
						}
						else {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItemBottom1());
							else
								llTable.setBackgroundResource(Utility.getListItemBottom2());
						}
							
						return convertView;
					}
				
				});
				
				setListViewHeightBasedOnChildren(lvDuodenum);

				// This check must stay after the rows are built: only onMappingColumn fills
				// listDuodenum from the saved answers and sets isDuodenumNormal. An organ with no
				// ticked symptom and no ticked Normal adds one error.
				if(listDuodenum.isEmpty() && !isDuodenumNormal)
					totalError = totalError + addError;
				
		    } catch (Exception e) {
							
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				
			}
			
			// Runs even when the try block failed, so the progress bar still advances and the
			// Jejenum loader below still starts.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// updating list
			new GetPAJejenumList().execute();
						    	
    	}
	  	    
    }
}
