/*
 * Runs the second step of a diagnosis. It loads the record saved under the number passed in the
 * starting intent and fills the form from it. The user picks vaccines and diseases on separate
 * picker screens, and the next action checks the required fields, packs every field into a
 * ModelDiagnosa2 stored through Utility, and opens Diagnosa3Activity. onCreate binds the views and
 * starts three AsyncTasks: one wires the vaccine pickers and fills the competitor spinners, one
 * wires the disease pickers, and one fills the fixed spinners and the saved values. Picker answers
 * come back through onActivityResult, where the request code picks the field group and the result
 * code picks the slot.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa2;
import com.rendanix.medionmobiletablet.model.ModelPenyakit;
import com.rendanix.medionmobiletablet.model.ModelVaccine;

import java.util.List;
import java.util.Vector;

public class Diagnosa2Activity extends Activity{

	/**
	 * Four vaccine slots, each with an age field, plus three past-disease and three
	 * current-disease slots, each paired with an age field. A long press on a slot's name field
	 * clears the whole slot.
	 */
	private EditText edtVakMed1,edtUmurVakMed1,edtVakMed2,edtUmurVakMed2,edtVakMed3,edtUmurVakMed3,
					 edtVakMed4,edtUmurVakMed4,edtUmurVakSaing1,edtUmurVakSaing2,edtObat,edtBioSemprotRutin,
					 edtHistPeny1,edtHistPeny1Umur,edtHistPeny2,edtHistPeny2Umur,edtHistPeny3,edtHistPeny3Umur,
					 edtPeny1,edtPeny1Umur,edtPeny2,edtPeny2Umur,edtPeny3,edtPeny3Umur,edtObatCacing;
	/**
	 * Hold the code of the vaccine picked for each of the four slots. They are filled from the
	 * picker result or the saved record, cleared with their slot, and read back by buffering.
	 */
	private TextView txtEanVakMed1,txtEanVakMed2,txtEanVakMed3,txtEanVakMed4;
	/**
	 * The first four spinners get their entries from dao in GetVaccineTask, with a blank entry
	 * first. The last four get theirs from string array resources in GetDiagnosa2Task.
	 */
	private Spinner spnVakSaing1,spnNamaSaing1,spnVakSaing2,spnNamaSaing2,
					spnJenisPakan,spnBioPenerapan3Zona,spnBioSemprotKend,spnBioBilikDes;
	private ModelDiagnosa2 savedModel;
	/**
	 * One dialog is reused for every validation error. Its message is replaced before each show.
	 */
	private AlertDialog errorDialog;
	private DaoService dao;
	/**
	 * Read from the "DIAG_NO" extra. It selects the record to load, goes into the buffered model,
	 * and is passed on to the next screen.
	 */
	private String diagNo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user the shared exit flag is set and the activity finishes. finish() does
		// not return early, so the rest of onCreate still runs and must not depend on a user.
		if(Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosa_2);
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Diagnosa - "+Utility.getActiveCustomerName());
		diagNo = getIntent().getStringExtra("DIAG_NO");
		dao = new DaoService(getApplicationContext());
		
		edtVakMed1 = (EditText) findViewById(R.id.edt_vak_med1);
		edtUmurVakMed1 = (EditText) findViewById(R.id.edt_umur_vak_med1);
		edtVakMed2 = (EditText) findViewById(R.id.edt_vak_med2);
		edtUmurVakMed2 = (EditText) findViewById(R.id.edt_umur_vak_med2);
		edtVakMed3 = (EditText) findViewById(R.id.edt_vak_med3);
		edtUmurVakMed3 = (EditText) findViewById(R.id.edt_umur_vak_med3);
		edtVakMed4 = (EditText) findViewById(R.id.edt_vak_med4);
		edtUmurVakMed4 = (EditText) findViewById(R.id.edt_umur_vak_med4);
		edtUmurVakSaing1 = (EditText) findViewById(R.id.edt_umur_vak_saing1);
		edtUmurVakSaing2 = (EditText) findViewById(R.id.edt_umur_vak_saing2);
		edtObat = (EditText) findViewById(R.id.edt_obat);
		edtBioSemprotRutin = (EditText) findViewById(R.id.edt_semprot_rutin);
		edtHistPeny1 = (EditText) findViewById(R.id.edt_hist_peny1);
		edtHistPeny1Umur = (EditText) findViewById(R.id.edt_hist_peny1_umur);
		edtHistPeny2 = (EditText) findViewById(R.id.edt_hist_peny2);
		edtHistPeny2Umur = (EditText) findViewById(R.id.edt_hist_peny2_umur);
		edtHistPeny3 = (EditText) findViewById(R.id.edt_hist_peny3);
		edtHistPeny3Umur = (EditText) findViewById(R.id.edt_hist_peny3_umur);
		edtPeny1 = (EditText) findViewById(R.id.edt_peny1);
		edtPeny1Umur = (EditText) findViewById(R.id.edt_peny1_umur);
		edtPeny2 = (EditText) findViewById(R.id.edt_peny2);
		edtPeny2Umur = (EditText) findViewById(R.id.edt_peny2_umur);
		edtPeny3 = (EditText) findViewById(R.id.edt_peny3);
		edtPeny3Umur = (EditText) findViewById(R.id.edt_peny3_umur);
		edtObatCacing = (EditText) findViewById(R.id.edt_obat_cacing);
		
		txtEanVakMed1 = (TextView) findViewById(R.id.txt_kode_vak_med1);
		txtEanVakMed2 = (TextView) findViewById(R.id.txt_kode_vak_med2);
		txtEanVakMed3 = (TextView) findViewById(R.id.txt_kode_vak_med3);
		txtEanVakMed4 = (TextView) findViewById(R.id.txt_kode_vak_med4);
		
		spnVakSaing1 = (Spinner) findViewById(R.id.spn_vak_saing1);
		spnNamaSaing1 = (Spinner) findViewById(R.id.spn_nama_saing1);
		spnVakSaing2 = (Spinner) findViewById(R.id.spn_vak_saing2);
		spnNamaSaing2 = (Spinner) findViewById(R.id.spn_nama_saing2);
		spnJenisPakan = (Spinner) findViewById(R.id.spn_jenis_pakan);
		spnBioPenerapan3Zona = (Spinner) findViewById(R.id.spn_bio_tiga_zona);
		spnBioSemprotKend = (Spinner) findViewById(R.id.spn_bio_semprot_Kend);
		spnBioBilikDes = (Spinner) findViewById(R.id.spn_bio_bilik_des);
		
		// The dialog is not cancelable, so only its OK button closes it.
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setCancelable(false);
		errorDialog.setMessage("Field tidak boleh kosong");
		errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				errorDialog.dismiss();
			}
		});
		
		// Saved competitor values are selected in GetDiagnosa2Task.onPostExecute by matching text,
		// which finds nothing unless GetVaccineTask has already given those spinners adapters.
		// execute() runs tasks one after another by default, so keep this order.
		new GetVaccineTask().execute();
		new GetSickTask().execute();
		new GetDiagnosa2Task().execute();
		
		
		// A long press on a filled slot clears the name, the age and the vaccine code together and
		// consumes the event. On an empty slot it returns false, so the view's default long-press
		// handling still happens.
		edtVakMed1.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtVakMed1.getText().toString().equals("")) {
					return false;
				}else {
					edtVakMed1.setText("");
					edtUmurVakMed1.setText("");
					txtEanVakMed1.setText("");
					return true;
				}
			}
		});
		edtVakMed2.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtVakMed2.getText().toString().equals("")) {
					return false;
				}else {
					edtVakMed2.setText("");
					edtUmurVakMed2.setText("");
					txtEanVakMed2.setText("");
					return true;
				}
			}
		});
		
		edtVakMed3.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtVakMed3.getText().toString().equals("")) {
					return false;
				}else {
					edtVakMed3.setText("");
					edtUmurVakMed3.setText("");
					txtEanVakMed3.setText("");
					return true;
				}
			}
		});
		
		edtVakMed4.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtVakMed4.getText().toString().equals("")) {
					return false;
				}else {
					edtVakMed4.setText("");
					edtUmurVakMed4.setText("");
					txtEanVakMed4.setText("");
					return true;
				}
			}
		});
		
		// Index 0 is the blank entry added in GetVaccineTask. Choosing it disables and empties the
		// age field and resets the competitor name to blank. Any other choice enables both. The
		// listener also runs after an adapter is set or a selection is restored, so the form
		// starts with these fields disabled until a vaccine is shown.
		spnVakSaing1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(parent.getSelectedItem().toString().equals("")
						|| parent.getSelectedItem().equals(null)){
					edtUmurVakSaing1.setEnabled(false);
					edtUmurVakSaing1.setText("");
					spnNamaSaing1.setEnabled(false);
					setSpinnerContent(spnNamaSaing1, "");
				}else{
					edtUmurVakSaing1.setEnabled(true);
					spnNamaSaing1.setEnabled(true);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// Same rule as competitor slot 1, but only blank text is checked here.
		spnVakSaing2.setOnItemSelectedListener(new OnItemSelectedListener() {           
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {   
            	if(parent.getSelectedItem().toString().equals("")){
					edtUmurVakSaing2.setEnabled(false);
					edtUmurVakSaing2.setText("");	
					spnNamaSaing2.setEnabled(false);
					setSpinnerContent(spnNamaSaing2, "");
				}else{
					edtUmurVakSaing2.setEnabled(true);
					spnNamaSaing2.setEnabled(true);
				}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
		
		// A long press resets the vaccine and the name to the blank first entry and clears the
		// age. The reset vaccine selection then fires the listener above, which disables the
		// dependent fields.
		spnVakSaing1.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(!spnVakSaing1.getSelectedItem().toString().equals("")){
					spnVakSaing1.setSelection(0);
					edtUmurVakSaing1.setText("");	
					spnNamaSaing1.setSelection(0);
					return true;	
				}else {
					return false;
				}							
			}			
		});
		
		spnVakSaing2.setOnLongClickListener(new OnLongClickListener() {
					
			@Override
			public boolean onLongClick(View v) {
				if(!spnVakSaing2.getSelectedItem().toString().equals("")){
					spnVakSaing2.setSelection(0);
					edtUmurVakSaing2.setText("");		
					spnNamaSaing2.setSelection(0);
					return true;	
				}else {
					return false;
				}							
			}			
		});
		
		// Past-disease slots clear both the name and the age on a long press. Slots that are
		// already empty leave the event unconsumed.
		edtHistPeny1.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtHistPeny1.getText().toString().equals("")){
					return false;					
				}else {
					edtHistPeny1.setText("");
					edtHistPeny1Umur.setText("");					
					return true;
				}				
			}
		});
		
		edtHistPeny2.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtHistPeny2.getText().toString().equals("")){
					return false;					
				}else {
					edtHistPeny2.setText("");
					edtHistPeny2Umur.setText("");					
					return true;
				}				
			}
		});
		
		edtHistPeny3.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtHistPeny3.getText().toString().equals("")){
					return false;					
				}else {
					edtHistPeny3.setText("");
					edtHistPeny3Umur.setText("");					
					return true;	
				}				
			}
		});
		
		// Current-disease slots follow the same long-press rule as the past-disease slots.
		edtPeny1.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtPeny1.getText().toString().equals("")){
					return false;					
				}else {
					edtPeny1.setText("");
					edtPeny1Umur.setText("");					
					return true;
				}				
			}
		});
		
		edtPeny2.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtPeny2.getText().toString().equals("")){
					return false;					
				}else {
					edtPeny2.setText("");
					edtPeny2Umur.setText("");					
					return true;
				}				
			}
		});
		
		edtPeny3.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(edtPeny3.getText().toString().equals("")){
					return false;					
				}else {
					edtPeny3.setText("");
					edtPeny3Umur.setText("");					
					return true;
				}				
			}
		});
		
	}

	/**
	 * doInBackground makes each of the four vaccine fields open VaccineActivity, then returns the
	 * list that fills the competitor vaccine spinners.
	 */
	private class GetVaccineTask extends AsyncTask<Void, Void, Vector<String>> {
		@Override
		protected Vector<String> doInBackground(Void... params) {
			edtVakMed1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// All four slots use request code 0. onActivityResult tells them apart only by
					// the result code, so the picker must answer 1 to 4 for "vaksin1" to
					// "vaksin4".
					Intent intent = new Intent(Diagnosa2Activity.this, VaccineActivity.class);
					intent.putExtra("from", "vaksin1");
					startActivityForResult(intent, 0);
				}
			});
			edtVakMed2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, VaccineActivity.class);
					intent.putExtra("from", "vaksin2");
					startActivityForResult(intent, 0);
				}
			});
			edtVakMed3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, VaccineActivity.class);
					intent.putExtra("from", "vaksin3");
					startActivityForResult(intent, 0);
				}
			});
			edtVakMed4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, VaccineActivity.class);
					intent.putExtra("from", "vaksin4");
					startActivityForResult(intent, 0);
				}
			});
			return dao.getKelVac();
		}
		
		@Override
		protected void onPostExecute(Vector<String> result) {
			// A null list leaves all four competitor spinners without adapters. Their selections
			// then stay null, and setSpinnerContent finds nothing to select.
			if (result != null) {
				// The blank entry at index 0 means that no competitor vaccine is chosen. The
				// selection listeners and the long-press resets rely on it being first.
				result.add(0,"");
				// If the name list is null, no blank is added and the name spinners get an adapter
				// whose getCount falls back to 0.
				Vector<String> daoNama = dao.getNamaPesaing();
				if (daoNama != null) {
					daoNama.add(0, "");
				}
				SpinnerAdapter spnAdaptVak1 = 
						new SpinnerAdapter(Diagnosa2Activity.this,
								android.R.layout.simple_spinner_item, result);
				spnAdaptVak1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnVakSaing1.setAdapter(spnAdaptVak1);
				SpinnerAdapter spnAdaptNama1 = 
						new SpinnerAdapter(Diagnosa2Activity.this,
								android.R.layout.simple_spinner_item, daoNama);
				spnAdaptNama1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnNamaSaing1.setAdapter(spnAdaptNama1);
				
				// Both slots share the same vaccine and name lists, so the blank entry is inserted
				// only once per list.
				SpinnerAdapter spnAdaptVak2 = 
						new SpinnerAdapter(Diagnosa2Activity.this,
								android.R.layout.simple_spinner_item, result);
				spnAdaptVak1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnVakSaing2.setAdapter(spnAdaptVak2);
				SpinnerAdapter spnAdaptNama2 = 
						new SpinnerAdapter(Diagnosa2Activity.this,
								android.R.layout.simple_spinner_item, daoNama);
				spnAdaptNama2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnNamaSaing2.setAdapter(spnAdaptNama2);
			}
		}
	}

	/**
	 * Wires the six disease fields to PenyakitActivity. Past-disease slots use request code 1 and
	 * current-disease slots use request code 2. The task returns nothing and has no onPostExecute.
	 */
	private class GetSickTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			edtHistPeny1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, PenyakitActivity.class);
					intent.putExtra("from", "histPeny1");
					startActivityForResult(intent, 1);
				}
			});
			edtHistPeny2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, PenyakitActivity.class);
					intent.putExtra("from", "histPeny2");
					startActivityForResult(intent, 1);
				}
			});
			edtHistPeny3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, PenyakitActivity.class);
					intent.putExtra("from", "histPeny3");
					startActivityForResult(intent, 1);
				}
			});
			
			edtPeny1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, PenyakitActivity.class);
					intent.putExtra("from", "peny1");
					startActivityForResult(intent, 2);
				}
			});
			edtPeny2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, PenyakitActivity.class);
					intent.putExtra("from", "peny2");
					startActivityForResult(intent, 2);
				}
			});
			edtPeny3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa2Activity.this, PenyakitActivity.class);
					intent.putExtra("from", "peny3");
					startActivityForResult(intent, 2);
				}
			});
			return null;
		}
	}

	/**
	 * A result code of 0 means nothing was picked, and the form is left as it was. Otherwise the
	 * picked model is read from the "data" extra and the result code selects the slot. For
	 * example, request 0 with result 3 puts the vaccine's group description in edtVakMed3 and its
	 * code in txtEanVakMed3. Disease picks fill only the name, never the age. Result codes outside
	 * 1 to 4 for vaccines, or 1 to 3 for diseases, change nothing.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode != 0) {
			ModelVaccine modelVaccine = (ModelVaccine) data.getParcelableExtra("data");
			if (resultCode == 1) {
				edtVakMed1.setText(modelVaccine.getKelompokDesc());
				txtEanVakMed1.setText(modelVaccine.getCdEan());
			} else if (resultCode == 2) {
				edtVakMed2.setText(modelVaccine.getKelompokDesc());
				txtEanVakMed2.setText(modelVaccine.getCdEan());
			} else if (resultCode == 3) {
				edtVakMed3.setText(modelVaccine.getKelompokDesc());
				txtEanVakMed3.setText(modelVaccine.getCdEan());
			} else if (resultCode == 4) {
				edtVakMed4.setText(modelVaccine.getKelompokDesc());
				txtEanVakMed4.setText(modelVaccine.getCdEan());
			}
		} else if (requestCode == 1 && resultCode != 0) {
			ModelPenyakit model = (ModelPenyakit) data.getParcelableExtra("data");
			if (resultCode == 1) edtHistPeny1.setText(model.getNamaPenyakit());
			else if (resultCode == 2) edtHistPeny2.setText(model.getNamaPenyakit());
			else if (resultCode == 3) edtHistPeny3.setText(model.getNamaPenyakit());
		} else if (requestCode == 2 && resultCode != 0) {
			ModelPenyakit model = (ModelPenyakit) data.getParcelableExtra("data");
			if (resultCode == 1) edtPeny1.setText(model.getNamaPenyakit());
			else if (resultCode == 2) edtPeny2.setText(model.getNamaPenyakit());
			else if (resultCode == 3) edtPeny3.setText(model.getNamaPenyakit());
		}
	}

	/**
	 * Copies every form value into a ModelDiagnosa2 in the constructor's argument order. All of
	 * them are Strings, so a swapped argument would still compile. Spinner values are their
	 * selected items cast to String, and these are null when a spinner has no selection.
	 */
	private void buffering(){
		ModelDiagnosa2 model = new ModelDiagnosa2(
				diagNo,
				edtVakMed1.getText().toString(), edtUmurVakMed1.getText().toString(),
				txtEanVakMed1.getText().toString(),
				edtVakMed2.getText().toString(), edtUmurVakMed2.getText().toString(),
				txtEanVakMed2.getText().toString(),
				edtVakMed3.getText().toString(), edtUmurVakMed3.getText().toString(),
				txtEanVakMed3.getText().toString(),
				edtVakMed4.getText().toString(), edtUmurVakMed4.getText().toString(), 
				txtEanVakMed4.getText().toString(),
				(String) spnVakSaing1.getSelectedItem(), edtUmurVakSaing1.getText().toString(), 
				(String) spnNamaSaing1.getSelectedItem(),
				(String) spnVakSaing2.getSelectedItem(), edtUmurVakSaing2.getText().toString(), 
				(String) spnNamaSaing2.getSelectedItem(),
				edtObat.getText().toString(), 
				(String) spnJenisPakan.getSelectedItem(),
				(String) spnBioPenerapan3Zona.getSelectedItem(), 
				edtBioSemprotRutin.getText().toString(),
				(String) spnBioSemprotKend.getSelectedItem(), 
				(String) spnBioBilikDes.getSelectedItem(),
				edtHistPeny1.getText().toString(), edtHistPeny1Umur.getText().toString(),
				edtHistPeny2.getText().toString(), edtHistPeny2Umur.getText().toString(),
				edtHistPeny3.getText().toString(), edtHistPeny3Umur.getText().toString(),
				edtPeny1.getText().toString(), edtPeny1Umur.getText().toString(),
				edtPeny2.getText().toString(), edtPeny2Umur.getText().toString(),
				edtPeny3.getText().toString(), edtPeny3Umur.getText().toString(),
				edtObatCacing.getText().toString(), null, Utility.getActiveCustomerCode()
				);		
		// The model is kept in Utility rather than written through dao here.
		Utility.setModelDiagnosa2(model);
	}
	
	/**
	 * Builds adapters for the four fixed-choice spinners from string array resources and sets them
	 * on the main thread, then loads the saved record for diagNo.
	 */
	private class GetDiagnosa2Task extends AsyncTask<Void, Void, ModelDiagnosa2>{
		

		@Override
		protected ModelDiagnosa2 doInBackground(Void... params) {
			
			ArrayAdapter<String> adapterJenisPakan = 
					new ArrayAdapter<String>(Diagnosa2Activity.this, 
						android.R.layout.simple_spinner_item, 
						getResources().getStringArray(R.array.array_jenis_pakan));
			// Three spinners draw from the same array resource, but each gets its own adapter.
			ArrayAdapter<String> adapter3zona = 
					new ArrayAdapter<String>(Diagnosa2Activity.this, 
						android.R.layout.simple_spinner_item, 
						getResources().getStringArray(R.array.array_pilsurvey));
			ArrayAdapter<String> adapterSempKand = 
					new ArrayAdapter<String>(Diagnosa2Activity.this, 
						android.R.layout.simple_spinner_item, 
						getResources().getStringArray(R.array.array_pilsurvey));
			ArrayAdapter<String> adapterBilik = 
					new ArrayAdapter<String>(Diagnosa2Activity.this, 
						android.R.layout.simple_spinner_item, 
						getResources().getStringArray(R.array.array_pilsurvey));
			
			adapterJenisPakan.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);	
			adapter3zona.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);
			adapterSempKand.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);
			adapterBilik.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);

			// Views are changed on the main thread, before onPostExecute, which is posted after this.
			runOnUiThread(new Runnable() {
				public void run() {
					spnJenisPakan.setAdapter(adapterJenisPakan);
					spnBioPenerapan3Zona.setAdapter(adapter3zona);
					spnBioSemprotKend.setAdapter(adapterSempKand);
					spnBioBilikDes.setAdapter(adapterBilik);
				}
			});

			// This local DaoService hides the activity's dao field within this method.
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getDiagnosa2(diagNo);
		}
		
		@Override
		protected void onPostExecute(ModelDiagnosa2 result) {
			// With no saved record, the form keeps its blank defaults.
			if(result != null){
				
				edtVakMed1.setText(result.getVakMed1());
				edtUmurVakMed1.setText(result.getVakUmurMed1());
				txtEanVakMed1.setText(result.getVakEanMed1());
				edtVakMed2.setText(result.getVakMed2());
				edtUmurVakMed2.setText(result.getVakUmurMed2());
				txtEanVakMed2.setText(result.getVakEanMed2());
				edtVakMed3.setText(result.getVakMed3());
				edtUmurVakMed3.setText(result.getVakUmurMed3());
				txtEanVakMed3.setText(result.getVakEanMed3());
				edtVakMed4.setText(result.getVakMed4());
				edtUmurVakMed4.setText(result.getVakUmurMed4());
				txtEanVakMed4.setText(result.getVakEanMed4());
				edtUmurVakSaing1.setText(result.getVakUmurSaing1());
				edtUmurVakSaing2.setText(result.getVakUmurSaing2());
				
				
				edtObat.setText(result.getMedicine());
				edtBioSemprotRutin.setText(result.getBioSemprotKandangRutin());
				edtHistPeny1.setText(result.getHistPenyakit1());
				edtHistPeny1Umur.setText(result.getHistPenyakit1Umur());
				edtHistPeny2.setText(result.getHistPenyakit2());
				edtHistPeny2Umur.setText(result.getHistPenyakit2Umur());
				edtHistPeny3.setText(result.getHistPenyakit3());
				edtHistPeny3Umur.setText(result.getHistPenyakit3Umur());
				edtPeny1.setText(result.getPenyakit1());
				edtPeny1Umur.setText(result.getPenyakit1Umur());
				edtPeny2.setText(result.getPenyakit2());
				edtPeny2Umur.setText(result.getPenyakit2Umur());
				edtPeny3.setText(result.getPenyakit3());
				edtPeny3Umur.setText(result.getPenyakit3Umur());
				edtObatCacing.setText(result.getHistObatCacing());
				
				// Spinners are restored by matching text. A saved value missing from a spinner's
				// entries leaves that spinner's selection as it was.
				setSpinnerContent(spnVakSaing1, result.getVakSaing1());
				setSpinnerContent(spnNamaSaing1, result.getVakNamaSaing1());
				setSpinnerContent(spnVakSaing2, result.getVakSaing2());
				setSpinnerContent(spnNamaSaing2, result.getVakNamaSaing2());
				setSpinnerContent(spnJenisPakan, result.getJenisPakan());
				setSpinnerContent(spnBioPenerapan3Zona, result.getBioPenerapan3Zona());
				setSpinnerContent(spnBioSemprotKend, result.getBioSemprotKendaraan());
				setSpinnerContent(spnBioBilikDes, result.getBioBilikDesinfeksi());
			}
		}
	}
	
	/**
	 * Checks run in order and only the first failure is shown: vaccine age, then medicine given,
	 * then routine spraying. Because && binds tighter than ||, each pair tests one slot, and a
	 * slot fails only if it has a name but no age. For example, a vaccine in slot 2 with an empty
	 * age shows the age message. Competitor and disease fields are not required.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_next:			
			if(!edtVakMed1.getText().toString().equals("")	&& 
					edtUmurVakMed1.getText().toString().equals("") ||
					!edtVakMed2.getText().toString().equals("")	&& 
					edtUmurVakMed2.getText().toString().equals("") ||
					!edtVakMed3.getText().toString().equals("")	&& 
					edtUmurVakMed3.getText().toString().equals("") ||
					!edtVakMed4.getText().toString().equals("")	&& 
					edtUmurVakMed4.getText().toString().equals("")){
				errorDialog.setMessage("Field umur vaksinasi terakhir harus terisi");
				errorDialog.show();
			} else if(edtObat.getText().toString().equals("")) {				
				errorDialog.setMessage("Field Obat yang sudah diberikan harus terisi");
				errorDialog.show();
			} else if(edtBioSemprotRutin.getText().toString().equals("")){
				errorDialog.setMessage("Field Semprot kandang rutin harus terisi ");
				errorDialog.show();
			} else {		
				// The form is buffered before the next screen starts. This activity is not
				// finished, so it stays on the back stack.
				buffering();
				Intent intent = new Intent(this, Diagnosa3Activity.class);
				intent.putExtra("DIAG_NO", diagNo);
				startActivity(intent);
			}
			// Returns true for action_next whether or not validation passed, so the event never
			// goes to the superclass.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu must contain R.id.action_next for the next step to be reachable.
		getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		return true;
	}
		
	/**
	 * Rows and drop-down entries both come from R.layout.simple_list. The layout ids given to the
	 * constructor and to setDropDownViewResource do not change what is shown.
	 */
	private class SpinnerAdapter extends ArrayAdapter<String> {
		private LayoutInflater inflater;
		private List<String> list;
			
		public SpinnerAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);			
			// Keeps its own reference to the list, so getView and getCount read the same list
			// object the caller passed in.
			list = objects;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// An exception from list.size(), such as from a null list, is printed and the count
			// stays 0, so the spinner shows no entries.
			int count = 0;
			try {
				count = list.size();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return count;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call, and the recycled convertView is not reused.
			convertView = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) convertView.findViewById(R.id.text_in_list);
			txt.setText(list.get(position));
			return convertView;
		}
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) convertView.findViewById(R.id.text_in_list);
			txt.setText(list.get(position));
			return convertView;
		}		
	}
	
	/**
	 * Scans every entry and selects each one equal to content, so the last match wins. For
	 * example, with entries "", "A" and "B", content "B" selects index 2. A spinner with no
	 * adapter has a count of 0 and nothing changes. content must not be null, because equals is
	 * called on it.
	 */
	void setSpinnerContent(Spinner obj, String content) {
		int count = obj.getCount();
		for (int i = 0; i < count; i++) {
			String item = (String) obj.getItemAtPosition(i);
			if (content.equals(item)) {
				obj.setSelection(i);
			}
		}
	}
	
	/**
	 * When this screen comes back to the front and Utility.isExitDiagnosa() is true, it finishes
	 * so the diagnosis flow closes. super.onRestart is still called afterwards.
	 */
	@Override
	protected void onRestart() {
		if (Utility.isExitDiagnosa()) {
			finish();
		}
		super.onRestart();
	}
	
}
