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
 * Step-four diagnosis screen. Each organ's clinical symptom list loads in turn, and the ticked
 * symptoms for each organ are kept in listPankreas and listEmpedu.
 */
public class Diagnosa4Activity extends Activity {
	/**
	 * Counts organs left with neither a ticked symptom nor "Normal". Each such organ adds
	 * addError.
	 */
	private int totalError = 0;
	private int additional = 1;
	private int addError = 1;
	private boolean isPankreasNormal;
	private boolean isEmpeduNormal;
	private String diagNo;
	/**
	 * Index of the last row in each list, used to give that row the bottom background. An empty
	 * result makes it -1, so no row matches.
	 */
	private  int lastPosPankreas,lastPosEmpedu;
	/**
	 * Entries already stored for diagNo, read in doInBackground and used in onPostExecute, which
	 * runs on the UI thread after doInBackground finishes.
	 */
	private Vector<ModelDiagnosa4>  savedPankreas, savedEmpedu;
	private List<ModelDiagnosa4> listPankreas = new ArrayList<ModelDiagnosa4>();
	private List<ModelDiagnosa4> listEmpedu = new ArrayList<ModelDiagnosa4>();
	private ListView lvPankreas, lvEmpedu;
	private ProgressDialog progressBar;
	/**
	 * Used on the UI thread while rows are mapped, so it must be set before the lists load.
	 */
	private static DaoService dao;

	/**
	 * Loads the Pankreas list, then starts the Empedu task. Each organ loads only after the
	 * previous one has finished.
	 */
	private class GetPAPankreasList extends	AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedPankreas = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Pankreas");
			return new DaoService(getApplicationContext()).getPA("Pankreas");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here, and the catch below shows the "Data tidak tersedia!"
				// toast.
				lastPosPankreas = result.size()-1;
				new AdapterConnector().connector(lvPankreas, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object data,
							View rowView) {
						// Expects the row tag to hold the row position as a String.
						int position = Integer.parseInt((String) rowView.getTag());
						LinearLayout row = (LinearLayout) rowView.findViewById(R.id.parent);

						ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(klinisData.getId(), klinisData.getOrgan(),
								klinisData.getGejala(),klinisData.getIndikasi(),klinisData.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// The checkbox is restored before its listener is attached below, so
						// restoring a saved symptom does not run the listener and add a second
						// copy to listPankreas.
						if(savedPankreas.size() != 0){
							for(int i=0;i<savedPankreas.size();i++){
								if(model.getGejala().equals(savedPankreas.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedPankreas.get(i).getIndikasi()!=null){
										indikasi = savedPankreas.get(i).getIndikasi();
									}
									if(savedPankreas.get(i).getLokasi()!=null){
										lokasi = savedPankreas.get(i).getLokasi();
									}
									
									// replace any earlier entry for the same symptom with the saved one
									for(int j=0;j<listPankreas.size();j++){
										if(listPankreas.get(j).getGejala().equals(savedPankreas.get(i).getGejala())){
											listPankreas.remove(j);
										}
									}
									listPankreas.add(savedPankreas.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isPankreasNormal = true;
						}

						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
								if(isChecked) {
									// "Normal" only sets the flag and never goes into listPankreas
									// or enables the spinners.
									if(model.getGejala().equals("Normal")){
										isPankreasNormal = true;
									}
									else{
										listPankreas.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else {
									if(model.getGejala().equals("Normal")){
										isPankreasNormal = false;
									}
									else{
										// Removal goes through the list's contains and remove, so
										// it depends on how ModelDiagnosa4 defines equality.
										if(listPankreas.contains(model)) {
											listPankreas.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						List<String> resultIndikasi = dao.getPAIndikasiGejala("Pankreas", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// Hides the spinner when the symptom has no indication options, or when
						// the first option is null.
						if (spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						} else if (spnAdaptInd.getItem(0) == null) {
							spnInd.setVisibility(View.INVISIBLE);

						} else {
							spnInd.setAdapter(spnAdaptInd);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
										String indikasi = adapterView.getItemAtPosition(position).toString();
										for(int i=0;i<listPankreas.size();i++){
											// Updates every selected entry with this row's
											// symptom, replacing its PA id and indication. The id
											// lookup passes the row's own lokasi, or null when it
											// has none.
											if(listPankreas.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
												if(model.getLokasi()==null){
													String PAId = dao.getPAId("Pankreas", txtGejala.getText().toString(), indikasi, null);
													listPankreas.get(i).setId(PAId);
												}else{
													String PAId = dao.getPAId("Pankreas", txtGejala.getText().toString(), indikasi, model.getLokasi());
													listPankreas.get(i).setId(PAId);
												}
												listPankreas.get(i).setIndikasi(indikasi);
												Log.d("click", listPankreas.get(i).getId());
											}
										}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						// Restores the saved indication only after the adapter is set, so the
						// value can be found among the options.
						if(!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						// The location options depend on the currently selected indication, so
						// this must come after the indication is restored. If the indication
						// spinner was hidden, no adapter was set and the selected item is null.
						List<String> resultLokasi = dao.getPALokasiGejala("Pankreas", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						} else if (spnAdaptLok.getItem(0) == null) {
							spnLok.setVisibility(View.INVISIBLE);
						} else {
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
									String lokasi = adapterView.getItemAtPosition(position).toString();
									for(int i=0;i<listPankreas.size();i++){
										if(listPankreas.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
											// The PA id is looked up with the row model's
											// indication, not the one chosen in the indication
											// spinner.
											String PAId = dao.getPAId("Pankreas", txtGejala.getText().toString(), model.getIndikasi(), lokasi);
											listPankreas.get(i).setId(PAId);
											listPankreas.get(i).setLokasi(lokasi);
											Log.d("click", listPankreas.get(i).getId());
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						// Rows alternate between two backgrounds by even or odd position, and the
						// last row uses the matching bottom variant. For example, with 5 rows, row
						// 4 is even and gets getListItemBottom1.
						if(position!=lastPosPankreas){
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItem1());
							else
								row.setBackgroundResource(Utility.getListItem2());
						}
						else{
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());
						}
						return rowView;
					}
				});
				setListViewHeightBasedOnChildren(lvPankreas);
				// Checked after the rows are mapped, because mapping fills listPankreas from saved
				// data and sets isPankreasNormal.
				if(listPankreas.isEmpty() && !isPankreasNormal) totalError = totalError + addError;

			} catch (Exception e) {
				e.printStackTrace();
				Toast toast = Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG);
				toast.show();
			}

			// These lines sit outside the try, so the progress bar still advances and the next
			// organ still loads when this organ fails.
			progressBar.setProgress(progressBar.getProgress()+additional);
			// load the next organ's list
			new GetPAEmpeduList().execute();
		}
	}

	/**
	 * Same as the Pankreas task for the Empedu organ. It then starts the Mesentrium task.
	 */
	private class GetPAEmpeduList extends	AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedEmpedu = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Empedu");
			return new DaoService(getApplicationContext()).getPA("Empedu");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosEmpedu = result.size()-1;
				new AdapterConnector().connector(lvEmpedu, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object data,
							View rowView) {
						int position = Integer.parseInt((String) rowView.getTag());
						LinearLayout row = (LinearLayout) rowView.findViewById(R.id.parent);

						ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(klinisData.getId(), klinisData.getOrgan(),
								klinisData.getGejala(),klinisData.getIndikasi(),klinisData.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
					
						// As with Pankreas, the checkbox is restored before the listener is
						// attached, so restoring does not add a duplicate entry.
						if(savedEmpedu.size() != 0){
							for(int i=0;i<savedEmpedu.size();i++){
								if(model.getGejala().equals(savedEmpedu.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedEmpedu.get(i).getIndikasi()!=null){
										indikasi = savedEmpedu.get(i).getIndikasi();
									}
									if(savedEmpedu.get(i).getLokasi()!=null){
										lokasi = savedEmpedu.get(i).getLokasi();
									}
									
									// replace any earlier entry for the same symptom with the saved one
									for(int j=0;j<listEmpedu.size();j++){
										if(listEmpedu.get(j).getGejala().equals(savedEmpedu.get(i).getGejala())){
											listEmpedu.remove(j);
										}
									}
									listEmpedu.add(savedEmpedu.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isEmpeduNormal = true;
						}

						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
								if(isChecked) {
									if(model.getGejala().equals("Normal")){
										isEmpeduNormal = true;
									}
									else{
										listEmpedu.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else {
									if(model.getGejala().equals("Normal")){
										isEmpeduNormal = false;
									}
									else{
										if(listEmpedu.contains(model)) {
											listEmpedu.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						List<String> resultIndikasi = dao.getPAIndikasiGejala("Empedu", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						} else if (spnAdaptInd.getItem(0) == null) {
							spnInd.setVisibility(View.INVISIBLE);

						} else {
							spnInd.setAdapter(spnAdaptInd);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
										String indikasi = adapterView.getItemAtPosition(position).toString();
										for(int i=0;i<listEmpedu.size();i++){
											// Updates every selected Empedu entry with this row's
											// symptom. The id lookup passes the row's own lokasi,
											// or null when it has none.
											if(listEmpedu.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
												if(model.getLokasi()==null){
													String PAId = dao.getPAId("Empedu", txtGejala.getText().toString(), indikasi, null);
													listEmpedu.get(i).setId(PAId);
												}else{
													String PAId = dao.getPAId("Empedu", txtGejala.getText().toString(), indikasi, model.getLokasi());
													listEmpedu.get(i).setId(PAId);
												}
												listEmpedu.get(i).setIndikasi(indikasi);
												Log.d("click", listEmpedu.get(i).getId());
											}
										}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						if(!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						// Must follow the indication restore, because the location options depend
						// on the selected indication.
						List<String> resultLokasi = dao.getPALokasiGejala("Empedu", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						} else if (spnAdaptLok.getItem(0) == null) {
							spnLok.setVisibility(View.INVISIBLE);
						} else {
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
									String lokasi = adapterView.getItemAtPosition(position).toString();
									for(int i=0;i<listEmpedu.size();i++){
										if(listEmpedu.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
											String PAId = dao.getPAId("Empedu", txtGejala.getText().toString(), model.getIndikasi(), lokasi);
											listEmpedu.get(i).setId(PAId);
											listEmpedu.get(i).setLokasi(lokasi);
											Log.d("click", listEmpedu.get(i).getId());
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						if(position!=lastPosEmpedu){
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItem1());
							else
								row.setBackgroundResource(Utility.getListItem2());
						}
						else{
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());
						}
						return rowView;
					}
				});
				setListViewHeightBasedOnChildren(lvEmpedu);
				// An Empedu organ with no ticked symptom and no "Normal" adds addError to
				// totalError.
				if(listEmpedu.isEmpty() && !isEmpeduNormal) totalError = totalError + addError;

			} catch (Exception e) {
				e.printStackTrace();
				Toast toast = Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG);
				toast.show();
			}

			// Outside the try, so a failed Empedu load still advances the progress bar and still
			// starts the Mesentrium task.
			progressBar.setProgress(progressBar.getProgress()+additional);
			// load the next organ's list
			new GetPAMesentriumList().execute();
		}
	}

}
