/*
 * Shows and saves the follow-up for one diagnosis document, whose number comes from the "doc_no"
 * intent extra. onCreate binds the form views, installs listeners that switch free-text fields on
 * and off, then starts two background tasks. GetWaktuSembuhTask fills the recovery-time spinner,
 * and GetFolupDiagTask loads the saved record and copies it into the form. The save menu item runs
 * isFormValid and then saveData, which rebuilds a model from the form and inserts it through the
 * same dao. cdCustomer and the treatment codes kept in view tags are set only by the load and read
 * back on save.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoFolupDiagnosa;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagTreatment;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagnosa;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class FollowUpDiagnosaActivity extends Activity{
	private RadioButton rbTdkSembuh, rbSembuh;

	private Spinner spnKunjungan, spnWaktuSembuh, spnTipeOrang,
				spnSaran1, spnSaran2, spnSaran3, spnSaran4, spnSaran5, spnSaran6, spnSaran7;
	private TextView txtDiag1, txtDiag2, txtDiag3, txtDiag4, txtDiag5, 
					txtTreat1, txtTreat2, txtTreat3, txtTreat4, txtTreat5, txtTreat6, txtTreat7;
	private EditText edtKunjunganLain, edtNamaOrang, edtTipeOrang, edtTdkSembuh;
	private EditText edtTanggalKontrol;

	private DatePickerDialog dpDialog;
	private AlertDialog alertDialog;
	
	/**
	 * The last chosen date, with mMonth zero-based as Calendar and DatePicker report it, so it can
	 * index arrMonth directly.
	 */
	private int mYear, mMonth, mday;
	/**
	 * Maps a zero-based month to its two-digit text, so index 0 gives "01" and index 11 gives
	 * "12".
	 */
	private String[] arrMonth = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	/**
	 * Writes the picked date into edtTanggalKontrol as dd/MM/yyyy, the same format onCreate uses
	 * for today's default.
	 */
	private DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year; mMonth = monthOfYear; mday = dayOfMonth;
			
			// For example, dayOfMonth 5 and monthOfYear 2 give "05/03/" followed by the year,
			// since LPad pads the day to two digits.
			String sdate = LPad(""+mday, "0", 2) + "/" + arrMonth[mMonth] + "/" + mYear;
			edtTanggalKontrol.setText(sdate);
		}
	};
	
	private String diagNo;
	private DaoFolupDiagnosa dao;
	private String cdCustomer;
	
	/**
	 * Parallel arrays in slot order: listTxtTreat[i] pairs with listSpnSaran[i], and each
	 * treatment view's tag holds its treatment code.
	 */
	private TextView[] listTxtTreat, listTxtDiag;
	private Spinner[] listSpnSaran;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user the exit flag is set and finish() is called.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folup_diagnosa);
		
		Calendar c = Calendar.getInstance(); 
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mday = c.get(Calendar.DAY_OF_MONTH);
		
		// One dialog is reused for every message, and isFormValid or saveData sets its text before
		// it is shown.
		alertDialog = new AlertDialog.Builder(this).create();
		dpDialog = new DatePickerDialog(this, datePicker, mYear, mMonth, mday);
		
		dao = new DaoFolupDiagnosa(getApplicationContext());
		
		diagNo = getIntent().getStringExtra("doc_no");
		
		edtTanggalKontrol = (EditText) findViewById(R.id.edt_tanggal_kontrol);
		// The field defaults to today in dd/MM/yyyy, which the loaded record's date replaces if it
		// has one.
		edtTanggalKontrol .setText(new SimpleDateFormat("dd/MM/yyyy", 
				Locale.getDefault()).format(new Date()));
		edtKunjunganLain = (EditText) findViewById(R.id.edt_kunjungan_lainlain);
		edtNamaOrang = (EditText) findViewById(R.id.edt_nama_orang);
		edtTipeOrang = (EditText) findViewById(R.id.edt_nama_orang_lainlain);
		edtTdkSembuh = (EditText) findViewById(R.id.edt_tdk_sembuh);
		
		txtDiag1 = (TextView) findViewById(R.id.txt_diag1);
		txtDiag2 = (TextView) findViewById(R.id.txt_diag2);
		txtDiag3 = (TextView) findViewById(R.id.txt_diag3);
		txtDiag4 = (TextView) findViewById(R.id.txt_diag4);
		txtDiag5 = (TextView) findViewById(R.id.txt_diag5);
		
		txtTreat1 = (TextView) findViewById(R.id.txt_treat1);
		txtTreat2 = (TextView) findViewById(R.id.txt_treat2);
		txtTreat3 = (TextView) findViewById(R.id.txt_treat3);
		txtTreat4 = (TextView) findViewById(R.id.txt_treat4);
		txtTreat5 = (TextView) findViewById(R.id.txt_treat5);
		txtTreat6 = (TextView) findViewById(R.id.txt_treat6);
		txtTreat7 = (TextView) findViewById(R.id.txt_treat7);
		
		spnSaran1 = (Spinner) findViewById(R.id.spn_saran1);
		spnSaran2 = (Spinner) findViewById(R.id.spn_saran2);
		spnSaran3 = (Spinner) findViewById(R.id.spn_saran3);
		spnSaran4 = (Spinner) findViewById(R.id.spn_saran4);
		spnSaran5 = (Spinner) findViewById(R.id.spn_saran5);
		spnSaran6 = (Spinner) findViewById(R.id.spn_saran6);
		spnSaran7 = (Spinner) findViewById(R.id.spn_saran7);
		
		spnWaktuSembuh = (Spinner) findViewById(R.id.spn_waktu_sembuh);
		spnKunjungan = (Spinner) findViewById(R.id.spn_tipe_kunjungan);
		spnTipeOrang = (Spinner) findViewById(R.id.spn_nama_orang);
		
		rbSembuh = (RadioButton) findViewById(R.id.rb_sembuh);
		rbTdkSembuh = (RadioButton) findViewById(R.id.rb_tdk_sembuh);
		
		// These arrays are built after the lookups so that they hold the bound views and not
		// nulls.
		listTxtTreat = new TextView[]{txtTreat1, txtTreat2, txtTreat3, txtTreat4, txtTreat5, txtTreat6, txtTreat7};
		listSpnSaran = new Spinner[]{spnSaran1, spnSaran2, spnSaran3, spnSaran4, spnSaran5, spnSaran6, spnSaran7};
		listTxtDiag = new TextView[]{txtDiag1, txtDiag2, txtDiag3, txtDiag4, txtDiag5};
		
		// The listeners go in before the load task runs, so the selections it makes follow the
		// same enable and clear rules as user input.
		setSpinnerOnSelected();
		new GetWaktuSembuhTask().execute();
		new GetFolupDiagTask().execute();
	}
	
	/**
	 * Each "other" choice (visit position 2, person type position 3) enables its free-text field,
	 * and any other position disables and empties it. A saved free text therefore only stays
	 * alongside that choice.
	 */
	void setSpinnerOnSelected() {
		spnKunjungan.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adaptview, View view,
					int position, long id) {
				if (position == 2)
					edtKunjunganLain.setEnabled(true);
				else if (position != 2){
					edtKunjunganLain.setEnabled(false);
					edtKunjunganLain.setText("");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		spnTipeOrang.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adaptview, View view,
					int position, long id) {
				if (position == 3)
					edtTipeOrang.setEnabled(true);
				else if (position != 3){
					edtTipeOrang.setEnabled(false);
					edtTipeOrang.setText("");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		rbTdkSembuh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0,
					boolean isChecked) {
				if (isChecked)
					edtTdkSembuh.setEnabled(true);
				else {
					edtTdkSembuh.setEnabled(false);
					edtTdkSembuh.setText("");
				}
			}
		});
		
		// Unchecking rbSembuh disables the recovery-time spinner and sets its selection to
		// INVALID_POSITION, so no stale choice stays shown.
		rbSembuh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0,
					boolean isChecked) {
				if (isChecked)
					spnWaktuSembuh.setEnabled(true);
				else {
					spnWaktuSembuh.setEnabled(false);
					spnWaktuSembuh.setSelection(Spinner.INVALID_POSITION);
				}
			}
		});
	}
	
	/**
	 * Prepends spad until the length reaches len. "5" with "0" and 2 gives "05", while "12" is
	 * returned unchanged. A longer pad string adds its full length on each step.
	 */
	private static String LPad(String schar, String spad, int len){
		String sret = schar;
		
		for (int i = sret.length(); i < len; i++)
			sret = spad + sret ;
		
		return (new String(sret));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_only_save, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			boolean bOk = true;
			
	    	switch (item.getItemId()){
	    		case R.id.action_save:
	    			// On a failed check the dialog shows the message isFormValid just set. Items
	    			// other than save go to the superclass.
	    			if (!isFormValid())
	    				alertDialog.show();
	    			else {
	    				saveData();
	    			}
	    			break;
	    		default:
	    			bOk = super.onOptionsItemSelected(item);
	    	}
	    	
	    	return bOk;
	    }
	
	/**
	 * Loads the stored record for diagNo off the main thread. A null result leaves every field at
	 * its default.
	 */
	private class GetFolupDiagTask extends AsyncTask<Void, Void, ModelFolupDiagnosa>{
		@Override
		protected ModelFolupDiagnosa doInBackground(Void... params) {
			return dao.getData(diagNo);
		}
		
		@Override
		protected void onPostExecute(ModelFolupDiagnosa model) {
			if (model != null) {
				String strCust = model.getCdCustomer();
				String strTanggal = model.getFolupDate();
				String strNama = model.getNama();
				String tipeKunjungan = model.getTipeKunjungan();
				String tipeOrang = model.getTipeOrang();
				String hasil = model.getHasil();
				String waktuSembuh = model.getWaktuSembuh();
				
				// cdCustomer is assigned only here, and saveData writes it back unchanged.
				if (strCust != null) {
					cdCustomer = strCust ;
					getActionBar().setTitle("Follow Up Diagnosa - " 
							+ new DaoCustomer(getApplicationContext()).getCustomerName(cdCustomer));
				}
				if (strTanggal != null)
					edtTanggalKontrol.setText(strTanggal);
				if (strNama != null)
					edtNamaOrang.setText(strNama);
				// Reverses the save mapping. Exactly "Kunjungan" selects 0 and "Via telp." selects
				// 1, while any other text selects 2 and goes into the free-text field.
				if (tipeKunjungan != null) {
					if (tipeKunjungan.equals("Kunjungan"))
						spnKunjungan.setSelection(0);
					else if (tipeKunjungan.equals("Via telp."))
						spnKunjungan.setSelection(1);
					else {
						spnKunjungan.setSelection(2);
						edtKunjunganLain.setText(tipeKunjungan);
					}
				}
				// The same scheme with three fixed names, so any other text selects position 3 and
				// is copied into edtTipeOrang.
				if (tipeOrang != null) {
					if (tipeOrang.equals("Pemilik"))
						spnTipeOrang.setSelection(0);
					else if (tipeOrang.equals("Manager"))
						spnTipeOrang.setSelection(1);
					else if (tipeOrang.equals("Pegawai Kandang"))
						spnTipeOrang.setSelection(2);
					else {
						spnTipeOrang.setSelection(3);
						edtTipeOrang.setText(tipeOrang);
					}
				}
				// Any value other than "Sembuh" checks rbTdkSembuh and restores the repeat
				// diagnosis text.
				if (hasil != null) {
					if (hasil.equals("Sembuh"))
						rbSembuh.setChecked(true);
					else {
						rbTdkSembuh.setChecked(true);
						edtTdkSembuh.setText(model.getDiagnosaUlang());
					}
				}
				// The match is made against the spinner's current items, which GetWaktuSembuhTask
				// supplies.
				if (waktuSembuh != null)
					setSpinnerContent(spnWaktuSembuh, waktuSembuh);
				
				for (int i=0; i<model.getDiagnosa().size(); i++)
					listTxtDiag[i].setText(model.getDiagnosa().get(i).getDiagnosa());
				
				// Walks all seven slots. Slots below the treatment count get the name, the code in
				// the tag ("" when null) and the realisation choice, where "Dilaksanakan" gives 0
				// and "Tidak dilaksanakan" gives 1. With three treatments, slots 0 to 2 are filled
				// and slots 3 to 6 are cleared and disabled.
				for (int i=0; i<listTxtTreat.length; i++) {
					if (i < model.getTreatment().size()) {
						String treatment = model.getTreatment().get(i).getTreatment();
						String cdTreatment = model.getTreatment().get(i).getCdTreatment();
						String saran = model.getTreatment().get(i).getRealisasiPengobatan();
						
						listTxtTreat[i].setText(treatment == null ? "" : treatment);
						listTxtTreat[i].setTag(cdTreatment == null ? "" : cdTreatment);
						if (saran != null) {
							if (saran.equals("Dilaksanakan"))
								listSpnSaran[i].setSelection(0);
							else if (saran.equals("Tidak dilaksanakan"))
								listSpnSaran[i].setSelection(1);
						}
					} else {
						listSpnSaran[i].setSelection(Spinner.INVALID_POSITION);
						listSpnSaran[i].setEnabled(false);
					}
				}
			}
		}
	}
	
	/**
	 * Turns the dao's list into the spinner's items. A null or empty list leaves the spinner's
	 * adapter as it was.
	 */
	private class GetWaktuSembuhTask extends AsyncTask<Void, Void, Vector<String>>{

		@Override
		protected Vector<String> doInBackground(Void... params) {
			return dao.getWaktuSembuh();
		}
		
		@Override
		protected void onPostExecute(Vector<String> results) {
			if (results != null && !results.isEmpty()) {
				String[] data = results.toArray(new String[results.size()]);
				SpinnerAdapter spnAdaptWaktuSembuh = new SpinnerAdapter(FollowUpDiagnosaActivity.this,
						R.layout.spinner_item_multiline, data);
				spnAdaptWaktuSembuh.setDropDownViewResource(R.layout.spinner_item_multiline);
				spnWaktuSembuh.setAdapter(spnAdaptWaktuSembuh);
			}
		}
	}
	
	/**
	 * Checks run in a fixed order and only the first failure sets the dialog message. The result
	 * is true only when all checks pass.
	 */
	private boolean isFormValid(){
		boolean bOk = false;
		
		if (edtTanggalKontrol.getText().length() == 0)
			alertDialog.setMessage("Isi terlebih dahulu Tanggal Kontrol!");
		else if (edtNamaOrang.getText().length() == 0)
			alertDialog.setMessage("Isi terlebih dahulu Nama Orang Yang Ditemui!");
		else if (rbTdkSembuh.isChecked() && edtTdkSembuh.getText().length() == 0)
			alertDialog.setMessage("Isi terlebih dahulu Hasil Diagnosa Ulang!");
		else if (rbSembuh.isChecked() && spnWaktuSembuh.getSelectedItem() == null)
			alertDialog.setMessage("Isi terlebih dahulu Waktu Sembuh!");
		
		else if (spnKunjungan.getSelectedItemPosition() == 2 && edtKunjunganLain.getText().length() == 0)
			alertDialog.setMessage("Isi terlebih dahulu tipe Kunjungan Lain-lain!");
		else if (spnTipeOrang.getSelectedItemPosition() == 3 && edtTipeOrang.getText().length() == 0)
			alertDialog.setMessage("Isi terlebih dahulu tipe Orang Lain-lain!");
		else 
			bOk = true;
		
		return bOk;
	}

	/**
	 * Builds a fresh model from the form. The update date, time and user come from Utility at save
	 * time.
	 */
	private void saveData() {
		try {
			ModelFolupDiagnosa model = new ModelFolupDiagnosa();
			Vector<ModelFolupDiagTreatment> vTreat = new Vector<ModelFolupDiagTreatment>();
			
			model.setDiagNo(diagNo);
			model.setCdCustomer(cdCustomer);
			model.setNama(edtNamaOrang.getText().toString());
			model.setfolupDate(edtTanggalKontrol.getText().toString());
			model.setDateUpdate(Utility.getTodayDate());
			model.setTimeUpdate(Utility.getTime());
			model.setUserUpdate(Utility.getActiveUserId());
			// Mirrors the load mapping: on an "other" position the typed text is stored in place
			// of the spinner item.
			if (spnKunjungan.getSelectedItemPosition() == 2)
				model.setTipeKunjungan(edtKunjunganLain.getText().toString());
			else 
				model.setTipeKunjungan((String)spnKunjungan.getSelectedItem());
			
			if (spnTipeOrang.getSelectedItemPosition() == 3)
				model.setTipeOrang(edtTipeOrang.getText().toString());
			else
				model.setTipeOrang(spnTipeOrang.getSelectedItem().toString());
			
			// "Sembuh" is stored only when rbSembuh is checked. Every other case, including
			// neither button checked, stores "Tidak Sembuh" with the repeat diagnosis text.
			if (rbSembuh.isChecked()) {
				model.setHasil("Sembuh");
				model.setWaktuSembuh(spnWaktuSembuh.getSelectedItem().toString());
			}
			else {
				model.setHasil("Tidak Sembuh");
				model.setDiagnosaUlang(edtTdkSembuh.getText().toString());
			}
			
			// Only slots with non-empty treatment text become rows. Each row takes its code from
			// the tag set during the load and its realisation from the paired spinner.
			for (int i=0; i<listTxtTreat.length; i++) {
				if (!listTxtTreat[i].getText().toString().isEmpty()) {
					ModelFolupDiagTreatment treat = new ModelFolupDiagTreatment();
					
					treat.setCdTreatment(listTxtTreat[i].getTag().toString());
					treat.setRealisasiPengobatan(listSpnSaran[i].getSelectedItem().toString());
					
					vTreat.add(treat);
				}
			}
			model.setTreatment(vTreat);
			
			// The activity closes only after the insert returns. Any exception keeps it open and
			// shows the failure message.
			dao.insert(model);
			finish();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			alertDialog.setMessage("Data gagal disimpan!");
			alertDialog.show();
		}		
	}
	
	/**
	 * Selects every position whose item equals values, so with duplicates the last match wins.
	 * With no match the selection is left unchanged.
	 */
	void setSpinnerContent(Spinner spinner, String values) {
		int size = spinner.getCount();
		for (int i=0; i< size; i++) {
			String str = (String) spinner.getItemAtPosition(i);
			if (values.equals(str))
				spinner.setSelection(i);
		}

	}
}
