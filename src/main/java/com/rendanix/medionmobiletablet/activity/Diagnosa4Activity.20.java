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
 * Fourth diagnosis screen: lists PA findings for each organ with a checkbox, an indication spinner
 * and a location spinner, restores saved answers for diagNo and counts organs left without any
 * answer in totalError.
 */
public class Diagnosa4Activity extends Activity
{

	private ProgressDialog progressBar;

	//untuk ngecek apakah laring/trakea normal
	private boolean isLaringNormal, isTrakeaNormal;
	
	//nilai penambah untuk total error dan progress
	private int addError = 1, additional = 1;

	private ListView lvLaring, lvTrakea;
	private int lastPosLaring, lastPosTrakea;
	
	//variabel untuk menyimpan total error
	private int totalError = 0;
	
	private static DaoService dao;
	/**
	 * Findings currently ticked per organ, excluding "Normal"; filled from saved data and from
	 * checkbox changes.
	 */
	private List<ModelDiagnosa4>
	listLaring = new ArrayList<ModelDiagnosa4>(),
	listTrakea = new ArrayList<ModelDiagnosa4>();

	/**
	 * Findings already saved for diagNo, loaded in the background tasks.
	 */
	private Vector<ModelDiagnosa4>
	savedLaring, savedTrakea;
	
	private String diagNo;

	/**
	 * Loads the Laring rows and binds them to lvLaring, then starts the Trakea task.
	 */
	private class GetPALaringList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>
	{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0)
		{
			// The saved findings are loaded before the PA rows, so savedLaring is set by the time
			// onPostExecute maps the rows.
			savedLaring = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Laring");
			DaoService dao2 = new DaoService(getApplicationContext());
			return dao2.getPA("Laring");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result)
		{
			try
			{
				// Index of the last row, which gets the bottom background; an empty result gives
				// -1, so no row matches, and a null result throws into the catch below.
				lastPosLaring = result.size()-1;
				new AdapterConnector().connector(lvLaring, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView()
				{	
					@Override
					public View onMappingColumn(final Object data, View view)
					{
						// The row tag must be a decimal string holding the row index; it drives
						// the striping and the bottom-row check below.
						int pos = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						
						final ModelPAKlinis temp = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4
								(temp.getId(), temp.getOrgan(), temp.getGejala(), temp.getIndikasi(), temp.getLokasi(), "", diagNo);
						
						final CheckBox ckGejala = (CheckBox) view.findViewById(R.id.cb_gejala);

						final TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);

						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);

						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";

						tvGejala.setText(model.getGejala());
						// Spinners start disabled and are enabled only for ticked findings, from
						// saved data or the checkbox.
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if(savedLaring.size() != 0)
						{
							for(int i=0; i<savedLaring.size(); i++)
							{
								if(model.getGejala().equals(savedLaring.get(i).getGejala()))
								{
									ckGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);

									if(savedLaring.get(i).getIndikasi() != null)
									{
										indikasi = savedLaring.get(i).getIndikasi();
									}

									if(savedLaring.get(i).getLokasi() != null)
									{
										lokasi = savedLaring.get(i).getLokasi();
									}

									// Drops any entry with the same gejala before adding the saved
									// one, so mapping the row again leaves one entry per gejala
									// instead of piling up duplicates.
									for(int z = 0; z<listLaring.size(); z++)
									{
										if(listLaring.get(z).getGejala().equals(savedLaring.get(i).getGejala()))
										{
											listLaring.remove(z);
										}
									}
									listLaring.add(savedLaring.get(i));
								}
							}
						}
						else
						{
							// With nothing saved for this diagnosis, "Normal" starts ticked and
							// counts as normal.
							if(model.getGejala().equals("Normal"))
							{
								ckGejala.setChecked(true);
								isLaringNormal = true;
							}
						}

						// The listener is attached only after the saved state is restored above,
						// so those setChecked(true) calls do not add the model to listLaring a
						// second time.
						ckGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked)
								{
									// The "Normal" row only sets the flag and is never put in
									// listLaring, so listLaring holds abnormal findings only.
									if(model.getGejala().equals("Normal"))
									{
										isLaringNormal = true;
									}
									else
									{
										listLaring.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else
								{

									if(model.getGejala().equals("Normal"))
									{
										isLaringNormal = false;
									}
									else if(listLaring.contains(model))
									{
										listLaring.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
								}
							}
						});

						final List<String> resultIndikasi = dao.getPAIndikasiGejala("Laring", tvGejala.getText().toString());

						SpinnerAdapter dataadapterIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultIndikasi);
						
						dataadapterIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// The indication spinner is hidden when the query returns nothing or its
						// first item is null; it then has no adapter or listener, so its selection
						// never changes listLaring.
						if(dataadapterIndikasi.getCount() == 0)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterIndikasi.getItem(0) == null)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnInd.setAdapter(dataadapterIndikasi);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listLaring.size(); i++)
									{
										// Matches by gejala, so every listLaring entry for this
										// row's gejala gets the new id and indication, including a
										// restored saved entry.
										if(listLaring.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											// With no location on the PA row, the id is looked up
											// with a null location; otherwise the row's location
											// narrows the lookup.
											if(model.getLokasi() == null)
											{
												String paId = dao.getPAId("Laring", tvGejala.getText().toString(), value, null);
												listLaring.get(i).setId(paId);
											}
											else
											{
												String paId = dao.getPAId("Laring", tvGejala.getText().toString(), value, model.getLokasi());
												listLaring.get(i).setId(paId);
											}
	
											listLaring.get(i).setIndikasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						// Restores the saved indication before the location list is queried below,
						// because the locations offered depend on spnInd's selected item.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> resultLokasi = dao.getPALokasiGejala("Laring", (String) tvGejala.getText(),
								spnInd.getSelectedItem());

						SpinnerAdapter dataadapterLokasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultLokasi);
						
						dataadapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// The location spinner follows the same rule as the indication spinner:
						// hidden when empty or the first item is null.
						if(dataadapterLokasi.getCount() == 0)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterLokasi.getItem(0) == null)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnLok.setAdapter(dataadapterLokasi);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listLaring.size(); i++)
									{
										if(listLaring.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											String paId = dao.getPAId("Laring", tvGejala.getText().toString(), model.getIndikasi(), value);
											listLaring.get(i).setId(paId);
											listLaring.get(i).setLokasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Rows alternate two backgrounds by even or odd index; the last row uses
						// the matching bottom variant.
						if(pos != lastPosLaring)
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				setListViewHeightBasedOnChildren(lvLaring);
				
				// One error is counted when no finding is recorded and Normal is not ticked; both
				// values come from the row mapping above.
				if(listLaring.isEmpty() && !isLaringNormal)
				{
					totalError = totalError + addError;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress()+additional);
			
			// Tasks run one after another, Laring then Trakea then Bronkus, and each advances the
			// progress bar by `additional`; the chain continues even when this organ failed, so
			// one bad organ does not stop the rest.
			new GetPATrakeaList().execute();
			
		}
	}
	
	
	/**
	 * Same flow as GetPALaringList for Trakea, using listTrakea, savedTrakea and isTrakeaNormal,
	 * then starts the Bronkus task.
	 */
	private class GetPATrakeaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>
	{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0)
		{
			savedTrakea = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Trakea");
			DaoService dao2 = new DaoService(getApplicationContext());
			return dao2.getPA("Trakea");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result)
		{
			try
			{
				lastPosTrakea = result.size()-1;
				new AdapterConnector().connector(lvTrakea, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView()
				{	
					@Override
					public View onMappingColumn(final Object data, View view)
					{
						int pos = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						
						final ModelPAKlinis temp = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4
								(temp.getId(), temp.getOrgan(), temp.getGejala(), temp.getIndikasi(), temp.getLokasi(), "", diagNo);
						
						final CheckBox ckGejala = (CheckBox) view.findViewById(R.id.cb_gejala);

						final TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);

						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);

						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";

						tvGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);

						if(savedTrakea.size() != 0)
						{
							for(int i=0; i<savedTrakea.size(); i++)
							{
								if(model.getGejala().equals(savedTrakea.get(i).getGejala()))
								{
									ckGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);

									if(savedTrakea.get(i).getIndikasi() != null)
									{
										indikasi = savedTrakea.get(i).getIndikasi();
									}

									if(savedTrakea.get(i).getLokasi() != null)
									{
										lokasi = savedTrakea.get(i).getLokasi();
									}

									// Keeps one listTrakea entry per gejala when a saved finding
									// is restored.
									for(int z = 0; z<listTrakea.size(); z++)
									{
										if(listTrakea.get(z).getGejala().equals(savedTrakea.get(i).getGejala()))
										{
											listTrakea.remove(z);
										}
									}
									listTrakea.add(savedTrakea.get(i));
								}
							}
						}
						else
						{
							if(model.getGejala().equals("Normal"))
							{
								ckGejala.setChecked(true);
								isTrakeaNormal = true;
							}
						}

						// Attached after the restore above so restored ticks do not add the model
						// again.
						ckGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked)
								{
									if(model.getGejala().equals("Normal"))
									{
										isTrakeaNormal = true;
									}
									else
									{
										listTrakea.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else
								{
									if(model.getGejala().equals("Normal"))
									{
										isTrakeaNormal = false;
									}
									else if(listTrakea.contains(model))
									{
										listTrakea.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}

								}
							}
						});

						List<String> resultIndikasi = dao.getPAIndikasiGejala("Trakea", tvGejala.getText().toString());

						SpinnerAdapter dataadapterIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultIndikasi);
						
						dataadapterIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if(dataadapterIndikasi.getCount() == 0)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterIndikasi.getItem(0) == null)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnInd.setAdapter(dataadapterIndikasi);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listTrakea.size(); i++)
									{
										if(listTrakea.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											if(model.getLokasi() == null)
											{
												String paId = dao.getPAId("Trakea", tvGejala.getText().toString(), value, null);
												listTrakea.get(i).setId(paId);
											}
											else
											{
												String paId = dao.getPAId("Trakea", tvGejala.getText().toString(), value, model.getLokasi());
												listTrakea.get(i).setId(paId);
											}
	
											listTrakea.get(i).setIndikasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						// Restored before the location query so the locations offered follow the
						// saved indication.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}

						List<String> resultLokasi = dao.getPALokasiGejala("Trakea", (String) tvGejala.getText(),
								spnInd.getSelectedItem());

						SpinnerAdapter dataadapterLokasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultLokasi);
						
						dataadapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if(dataadapterLokasi.getCount() == 0)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterLokasi.getItem(0) == null)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnLok.setAdapter(dataadapterLokasi);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listTrakea.size(); i++)
									{
										if(listTrakea.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											String paId = dao.getPAId("Trakea", tvGejala.getText().toString(), model.getIndikasi(), value);
											listTrakea.get(i).setId(paId);
											listTrakea.get(i).setLokasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals(""))
						{
							setSpinnerContent(spnLok, lokasi);
						}
						
						if(pos != lastPosTrakea)
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				setListViewHeightBasedOnChildren(lvTrakea);
				
				// Counts one error when Trakea has no finding and Normal is not ticked.
				if(listTrakea.isEmpty() && !isTrakeaNormal)
				{
					totalError = totalError + addError;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress()+additional);

			new GetPABronkusList().execute();
			
		}
	}
}
