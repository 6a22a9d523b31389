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

public class Diagnosa4Activity extends Activity {
	
	private static DaoService dao;
	private ProgressDialog progressBar;
	/**
	 * totalError counts organs left with no selection. addError is the amount added per such
	 * organ, and additional is the progress step per finished task. lastPosApung and
	 * lastPosAbdomen hold the index of each list's final row.
	 */
	private int totalError = 0, addError = 1, additional = 1, lastPosApung, lastPosAbdomen;
	private ListView lvApung, lvAbdomen;
	/**
	 * Current selections per organ, kept to one entry per gejala by the remove-then-add steps
	 * below.
	 */
	private List<ModelDiagnosa4> listAbdomen = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listApung = new ArrayList<ModelDiagnosa4>();
	/**
	 * Set while the Abdomen "Normal" box is checked. It stands in for a listAbdomen entry when
	 * errors are counted.
	 */
	private boolean isAbdomenNormal;
	
	/**
	 * Entries already stored for diagNo, one vector per organ. Their selections are restored when
	 * rows are bound.
	 */
	private Vector<ModelDiagnosa4> savedApung, savedAbdomen;
	private String diagNo;
	
	/**
	 * Loads the saved "Uji Apung Paru-paru" entries for diagNo and that organ's option list off
	 * the UI thread, then binds the rows, counts an error when nothing is selected, advances the
	 * progress bar and starts GetPATulangList.
	 */
	private class GetPAApungList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// savedApung is written on the worker thread and read only by the row-mapping code,
			// which runs after onPostExecute begins.
			savedApung = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Uji Apung Paru-paru");
			return new DaoService(getApplicationContext()).getPA("Uji Apung Paru-paru");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, used to give it the bottom background. For example, 5
				// results give 4.
				lastPosApung = result.size()-1;
				new AdapterConnector().connector(lvApung, result, R.layout.table_content_3_columns_diagnosa,
					new AdapterInterfaceView() {
						@Override
						public View onMappingColumn(Object model, View rowView) {
							int position;
							LinearLayout row;
							String indikasi = "",lokasi = "";
							
							// The row tag must be the row index as a numeric String, or parseInt
							// throws.
							position = Integer.parseInt((String) rowView.getTag());
							row = (LinearLayout) rowView.findViewById(R.id.parent);
							ModelPAKlinis data = (ModelPAKlinis) model;
							final ModelDiagnosa4 m = new ModelDiagnosa4(data.getId(), data.getOrgan(), 
									data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
							CheckBox cb = (CheckBox) rowView.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
							
							txtGejala.setText(m.getGejala());
							if(savedApung.size() != 0) {
								for(int i=0; i<savedApung.size(); i++) {
									if(m.getGejala().equals(savedApung.get(i).getGejala())) {
										// The checkbox is set before its listener is attached
										// further down, so restoring saved state does not run
										// onCheckedChanged.
										cb.setChecked(true);
										spnInd.setEnabled(true);
                						spnLok.setEnabled(true);
										// The saved indikasi and lokasi are only remembered here.
										// They are applied after each spinner has its adapter,
										// because setSpinnerContent needs the items in place.
										if(savedApung.get(i).getIndikasi() != null) indikasi = savedApung.get(i).getIndikasi();
										if(savedApung.get(i).getLokasi() != null) lokasi = savedApung.get(i).getLokasi();
										// Drops any entry with the same gejala before adding the
										// saved one, so binding the same row again does not add a
										// second entry for it.
										for (int j = 0; j < listApung.size(); j++) {
                    						if (listApung.get(j).getGejala()
                        						.equals(savedApung.get(i).getGejala())) {
                        						listApung.remove(j);
                    						}
                							}
										listApung.add(savedApung.get(i));
									}
								}
							}
							else {
								// With nothing saved, "Uji apung" starts checked and is added, so
								// a fresh diagnosis has at least one Apung selection.
								if(m.getGejala().equals("Uji apung")) {
									cb.setChecked(true);
			                        for (int i = 0; i < listApung.size(); i++) {
			                            if (listApung.get(i).getGejala()
			                                .equals(m.getGejala())) {
			                            	listApung.remove(i);
			                            }
			                        }
			                        listApung.add(m);
								}
							}
							cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									// Clears this gejala's entry and disables its spinners. A
									// check then re-adds the unsaved model m, so any saved
									// indikasi or lokasi on the removed entry is replaced.
									for (int i = 0; i < listApung.size(); i++) {
			                            if (listApung.get(i).getGejala()
			                                .equals(m.getGejala())) {
			                            	listApung.remove(i);
			                            	spnInd.setEnabled(false);
			                            	spnLok.setEnabled(false);
			                            }
			                        }
			                        if(isChecked) {
			                        	listApung.add(m);
			                        	spnInd.setEnabled(true);
			                        	spnLok.setEnabled(true);
			                        }
								}
							});
							
							List<String> paIndikasi = dao.getPAIndikasiGejala("Uji Apung Paru-paru", txtGejala.getText().toString());
							SpinnerAdapter adapInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paIndikasi);
							adapInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// With no options, or a null first option, the spinner stays hidden
							// and gets no adapter or listener. getSelectedItem then returns null
							// for the lokasi query.
							if(adapInd.getCount() == 0) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else if(adapInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(adapInd);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_apung = null;
		                                // Only rows already in listApung, that is checked, are
		                                // updated. The id is looked up from gejala, the chosen
		                                // indikasi and m's own lokasi, which is null when m has
		                                // none.
		                                for (int i = 0; i < listApung.size(); i++) {
		                                    if (listApung.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	if(m.getLokasi() == null) {
		                                    		id_apung = dao
			                                        .getPAId("Uji Apung Paru-paru",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, null);
			                                        listApung.get(i).setId(id_apung);
		                                    	}
		                                    	else {
		                                    		id_apung = dao
			                                        .getPAId("Uji Apung Paru-paru",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, m.getLokasi());
			                                        listApung.get(i).setId(id_apung);
		                                    	}
		                                        listApung.get(i)
		                                            .setIndikasi(selectedItem);
		                                        Log.d("click", listApung.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							if(!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);
							// Lokasi options depend on the indikasi currently selected, so this
							// must run after the indikasi spinner is filled and restored.
							List<String> paLokasi = dao.getPALokasiGejala("Uji Apung Paru-paru",
									(String) txtGejala.getText(), spnInd.getSelectedItem());
							SpinnerAdapter adapLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paLokasi);
							adapLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							if(adapLok.getCount() == 0) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else if(adapLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(adapLok);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_apung = null;
		                                for (int i = 0; i < listApung.size(); i++) {
		                                    if (listApung.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	// The id is looked up with m's original indikasi,
		                                    	// not the value chosen in the indikasi spinner.
		                                    	id_apung = dao
		                                        .getPAId("Uji Apung Paru-paru",
		                                            txtGejala.getText().toString(),
		                                            m.getIndikasi(), selectedItem);
		                                        listApung.get(i).setId(id_apung);
		                                        listApung.get(i)
		                                            .setLokasi(selectedItem);
		                                        Log.d("click", listApung.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							if(!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

							// Rows alternate backgrounds by even or odd index, and the last row
							// uses the matching bottom variant. With 5 rows, row 4 is even and
							// gets getListItemBottom1.
							if (position != lastPosApung) {
								if (position % 2 == 0)
									row.setBackgroundResource(Utility.getListItem1());
								else
									row.setBackgroundResource(Utility.getListItem2());
							} else if (position % 2 == 0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());

							return rowView;
						}
					});
				setListViewHeightBasedOnChildren(lvApung);
				// An empty selection for this organ adds addError (1) to totalError.
				if(listApung.isEmpty()) {
					totalError = totalError + addError;
					// The organ name comes from the first result, so this assumes result is not
					// empty.
					Log.d("diag4", result.get(0).getOrgan() + " ERROR");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPATulangList().execute();
		}
	}
	
	/**
	 * First task of the chain: Abdomen, then GetPAApungList, which starts GetPATulangList. Each
	 * task adds "additional" to the progress bar once.
	 */
	private class GetPAAbdomenList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedAbdomen = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Abdomen");
			return new DaoService(getApplicationContext()).getPA("Abdomen");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				lastPosAbdomen = result.size()-1;
				new AdapterConnector().connector(lvAbdomen, result, R.layout.table_content_3_columns_diagnosa,
					new AdapterInterfaceView() {
						@Override
						public View onMappingColumn(Object model, View rowView) {
							int position;
							LinearLayout row;
							String indikasi = "", lokasi = "";
							
							position = Integer.parseInt((String) rowView.getTag());
							row = (LinearLayout) rowView.findViewById(R.id.parent);
							ModelPAKlinis data = (ModelPAKlinis) model;
							final ModelDiagnosa4 m = new ModelDiagnosa4(data.getId(), data.getOrgan(), 
									data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
							CheckBox cb = (CheckBox) rowView.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
							
							txtGejala.setText(m.getGejala());
							
							// Abdomen spinners start disabled and are enabled only for restored or
							// checked symptoms.
							spnInd.setEnabled(false);
		                    spnLok.setEnabled(false);
									
							if(savedAbdomen.size() != 0) {
								for(int i=0; i<savedAbdomen.size(); i++) {
									if(m.getGejala().equals(savedAbdomen.get(i).getGejala())) {
										cb.setChecked(true);
										spnInd.setEnabled(true);
	                					spnLok.setEnabled(true);
										if(savedAbdomen.get(i).getIndikasi() != null) indikasi = savedAbdomen.get(i).getIndikasi();
										if(savedAbdomen.get(i).getLokasi() != null) lokasi = savedAbdomen.get(i).getLokasi();
										for (int j = 0; j < listAbdomen.size(); j++) {
                    						if (listAbdomen.get(j).getGejala()
                        						.equals(savedAbdomen.get(i).getGejala())) {
                        						listAbdomen.remove(j);
                    						}
                						}
										listAbdomen.add(savedAbdomen.get(i));
									}
								}
							}
							else {
								// With nothing saved, "Normal" starts checked. It is tracked only
								// by isAbdomenNormal and is never added to listAbdomen.
								if(m.getGejala().equals("Normal")) {
									cb.setChecked(true);
			                        isAbdomenNormal = true;
								}
							}
							
							cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									if(isChecked) {
				                        // Checking "Normal" only sets the flag. Its spinners stay
				                        // as they are and no entry is added.
				                        if(m.getGejala().equals("Normal")) {
				                            isAbdomenNormal = true;
				                        }
				                        else {
				                            listAbdomen.add(m);
											spnInd.setEnabled(true);
		                					spnLok.setEnabled(true);
				                        }
			                    	}
									else {
				                        if(m.getGejala().equals("Normal")) {
				                            isAbdomenNormal = false;
				                        }
				                        else {
				                            // Unchecking removes m only if the list holds an entry
				                            // equal to it. The spinners are disabled only in that
				                            // case.
				                            if(listAbdomen.contains(m)) {
				                            	listAbdomen.remove(m);
				                            	spnInd.setEnabled(false);
		                            			spnLok.setEnabled(false);
				                            }
				                        }
				                    }
								}
							});
							
							List<String> paIndikasi = dao.getPAIndikasiGejala("Abdomen", txtGejala.getText().toString());
							SpinnerAdapter adapInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paIndikasi);
							adapInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							if(adapInd.getCount() == 0) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else if(adapInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(adapInd);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_abdomen = null;
		                                // Same lookup as for Apung. Unchecked rows are skipped
		                                // because they have no entry in listAbdomen.
		                                for (int i = 0; i < listAbdomen.size(); i++) {
		                                    if (listAbdomen.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	if(m.getLokasi() == null) {
		                                    		id_abdomen = dao
			                                        .getPAId("Abdomen",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, null);
			                                        listAbdomen.get(i).setId(id_abdomen);
		                                    	}
		                                    	else {
		                                    		id_abdomen = dao
			                                        .getPAId("Abdomen",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, m.getLokasi());
			                                        listAbdomen.get(i).setId(id_abdomen);
		                                    	}
		                                        listAbdomen.get(i)
		                                            .setIndikasi(selectedItem);
		                                        Log.d("click", listAbdomen.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							// Restores the saved indikasi before the lokasi options are queried
							// from the current selection.
							if(!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);
							List<String> paLokasi = dao.getPALokasiGejala("Abdomen",
									(String) txtGejala.getText(), spnInd.getSelectedItem());
							SpinnerAdapter adapLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paLokasi);
							adapLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							if(adapLok.getCount() == 0) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else if(adapLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(adapLok);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_abdomen = null;
		                                for (int i = 0; i < listAbdomen.size(); i++) {
		                                    if (listAbdomen.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	id_abdomen = dao
		                                        .getPAId("Abdomen",
		                                            txtGejala.getText().toString(),
		                                            m.getIndikasi(), selectedItem);
		                                        listAbdomen.get(i).setId(id_abdomen);
		                                        listAbdomen.get(i)
		                                            .setLokasi(selectedItem);
		                                        Log.d("click", listAbdomen.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							if(!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

							if (position != lastPosAbdomen) {
								if (position % 2 == 0)
									row.setBackgroundResource(Utility.getListItem1());
								else
									row.setBackgroundResource(Utility.getListItem2());
							} else if (position % 2 == 0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());

							return rowView;
						}
					});
				setListViewHeightBasedOnChildren(lvAbdomen);
				// For Abdomen, a checked "Normal" counts as a valid answer even when no other
				// symptom is selected.
				if(listAbdomen.isEmpty()&&!isAbdomenNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Advancing the progress before starting the next task keeps one step per organ, even
			// after a caught failure.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAApungList().execute();
		}
	}
	
}
