/*
 * Runs the first page of a poultry diagnosis form for the active customer: it either reopens a
 * stored record whose number arrives as the "doc_no" extra or builds a new record number.
 * GetDataTask fills the spinners and loads the customer detail in the background, and its
 * onPostExecute then fills the fields from the stored record or from defaults. Tapping any
 * location field opens LokasiActivity, whose result fills province, city and district. The next
 * action checks the fields, packs them into a ModelDiagnosa1 held by Utility and starts
 * Diagnosa2Activity with the same record number.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa1;
import com.rendanix.medionmobiletablet.model.ModelLokasi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Diagnosa1Activity extends Activity {

	private TextView txtTanKun, txtCustCode, txtNamPel;
	private EditText edtCdPlasma, edtNamOraYanDit, edtProv, edtKota, edtKec,
			edtDesa, edtPopSak, edtPopTot, edtBerat, edtFeedIntake,
			edtPenProdTelur, edtDari, edtMenjadi, edtSejak, edtMortalitas,
			edtMorbiditas, edtUmur, edtNoTlp;
	private TextView txtvwAgeType;

	private Spinner spnNamOraYanDit, spnDilakukanOleh, spnJenisUnggas,
			spnStrainUnggas;

	/**
	 * Built once in onCreate and shared by both validation messages, so its message is set again
	 * before every show.
	 */
	private AlertDialog errorDialog;

	private String custCode, branchCode;

	private RadioButton rbDiagnosa, rbGejalaKlinis;

	private DaoService dao;

	/**
	 * Record number for this form; it keys the stored lookup in onPostExecute, the model built by
	 * buffering and the DIAG_NO extra.
	 */
	private String diagNo;
	
	private String docNoSaved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an active user the exit flag is raised and finish() is called, but finish() only
		// schedules closing, so the setup below still runs.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosa_1);
		getActionBar().setTitle("Diagnosa - " + Utility.getActiveCustomerName());
		
		dao = new DaoService(getApplicationContext());
		
		/*
		 * docNoSaved = docNo dari diagnosa yg di-edit (intent extra)
		 * klo null, buat docNo baru
		 * klo isi, yaudah pake value-nya
		 */
		docNoSaved = getIntent().getStringExtra("doc_no");
		if (docNoSaved != null)
			diagNo = docNoSaved;
		else
			diagNo	 = Utility.getActiveUserId() + 
				Utility.getActiveCustomerCode() + 
				Utility.getDateFromatWithoutSlash2() +
				dao.getSequence(Utility.getTodayDate(), Utility.getActiveCustomerCode(), "DIAGNOSA");
		
		txtTanKun = (TextView) findViewById(R.id.txt_tankun);
		txtCustCode = (TextView) findViewById(R.id.txt_cuscod);
		txtNamPel = (TextView) findViewById(R.id.txt_nampel);
		edtNamOraYanDit = (EditText) findViewById(R.id.edt_namorayandit);
		edtCdPlasma = (EditText) findViewById(R.id.edt_cdplasma);
		edtDesa = (EditText) findViewById(R.id.edt_desa_farm);
		edtPopTot = (EditText) findViewById(R.id.edt_poptot);
		edtPopSak = (EditText) findViewById(R.id.edt_popsak);
		edtUmur = (EditText) findViewById(R.id.edt_umur);
		edtNoTlp = (EditText) findViewById(R.id.edtTlpFarm);
		edtBerat = (EditText) findViewById(R.id.edt_berat);
		edtFeedIntake = (EditText) findViewById(R.id.edt_feedintake);
		edtPenProdTelur = (EditText) findViewById(R.id.edt_penprodtelur);
		edtDari = (EditText) findViewById(R.id.edt_dari);
		edtMenjadi = (EditText) findViewById(R.id.edt_menjadi);
		edtSejak = (EditText) findViewById(R.id.edt_sejak);
		edtMortalitas = (EditText) findViewById(R.id.edt_mortalitas);
		edtMorbiditas = (EditText) findViewById(R.id.edt_morbiditas);
		edtProv = (EditText) findViewById(R.id.edt_prov);
		edtKota = (EditText) findViewById(R.id.edt_kota);
		edtKec = (EditText) findViewById(R.id.edt_kec);
		txtvwAgeType = (TextView)findViewById(R.id.view_umur_type);
		
		spnNamOraYanDit = (Spinner) findViewById(R.id.spn_namorayandit);
		spnDilakukanOleh = (Spinner) findViewById(R.id.spn_dilakukan_oleh);
		spnJenisUnggas = (Spinner) findViewById(R.id.spn_jenis_unggas);
		spnStrainUnggas = (Spinner) findViewById(R.id.spn_strain_unggas);

		custCode = Utility.getActiveCustomerCode();
		branchCode = Utility.getActiveBranchId();

		rbDiagnosa = (RadioButton) findViewById(R.id.rb_diag);
		rbGejalaKlinis = (RadioButton) findViewById(R.id.rb_gk);

		// Not cancelable, so only its OK button closes it.
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setCancelable(false);
		errorDialog.setMessage("Field tidak boleh kosong");
		errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						errorDialog.dismiss();
					}
				});

		// Spinners are empty and the date text is blank until this task completes.
		new GetDataTask().execute();
	}

	/**
	 * Reads the current date from txtTanKun as day/month/year separated by slashes; blank or
	 * malformed text throws, the exception is only printed and no dialog appears.
	 */
	public void showDatePickerDialog(View v) {
		try {
			String dateFromView = txtTanKun.getText().toString();
			String date[] = dateFromView.split("/");
			final int day = Integer.parseInt(date[0]);
			final int month = Integer.parseInt(date[1]);
			final int year = Integer.parseInt(date[2]);

			// create the passing event selection parameter
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Day and month are zero-padded to two digits so the text keeps the
							// dd/MM/yyyy shape that this method and onPostExecute use; day 7 and
							// month index 8 become "07/09/" plus the year.
							String passingDay;
							if (dayOfMonth < 10)
								passingDay = "0" + dayOfMonth;
							else
								passingDay = String.valueOf(dayOfMonth);
							String passingMonth;
							if ((monthOfYear + 1) < 10)
								passingMonth = "0" + (monthOfYear + 1);
							else
								passingMonth = String.valueOf(monthOfYear + 1);
							String dayInUse = passingDay + "/" + passingMonth
									+ "/" + year;
							txtTanKun.setText(dayInUse);
						}
					}, year, month - 1, day);

			// The lower bound is yesterday at midnight and the upper bound is now, so only
			// yesterday or today can be picked.
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DATE, -1);
			yesterday.set(Calendar.HOUR_OF_DAY, 0);
			yesterday.set(Calendar.MINUTE, 0);
			yesterday.set(Calendar.SECOND, 0);
			yesterday.set(Calendar.MILLISECOND, 0);
			datePickerDialog.getDatePicker().setMinDate(
					yesterday.getTimeInMillis());
			
			Calendar today = Calendar.getInstance();
			datePickerDialog.getDatePicker().setMaxDate(
					today.getTimeInMillis());
			

			datePickerDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check requestCode to prevent bug
		if (requestCode == 0 && resultCode == 1) {
			ModelLokasi model = data.getParcelableExtra("data");
			edtProv.setText(model.getProvinsi());
			edtKota.setText(model.getKabupaten());
			edtKec.setText(model.getKecamatan());
		}
	}

	private class GetDataTask extends AsyncTask<Void, Void, ModelCustomer> {

		@Override
		protected ModelCustomer doInBackground(Void... params) {
			// Each spinner shows its items with the platform's simple item layouts.
			int defaultSetting = android.R.layout.simple_spinner_dropdown_item;
			int defaultItem = android.R.layout.simple_spinner_item;
			ArrayAdapter<String> adapterNamOraYanDit = new ArrayAdapter<String>(
					Diagnosa1Activity.this, defaultItem, getResources()
							.getStringArray(R.array.array_namorayandit));
			ArrayAdapter<String> adapterDilakukanOleh = new ArrayAdapter<String>(
					Diagnosa1Activity.this, defaultItem, getResources()
							.getStringArray(R.array.array_dil_oleh));
			ArrayAdapter<String> adapterJenisUnggas = new ArrayAdapter<String>(
					Diagnosa1Activity.this, defaultItem, getResources()
							.getStringArray(R.array.array_jenis_unggas));
			ArrayAdapter<String> adapterStrainUnggas = new ArrayAdapter<String>(
					Diagnosa1Activity.this, defaultItem, getResources()
							.getStringArray(R.array.array_strain_unggas));
			ArrayAdapter<String> adapterUmur = new ArrayAdapter<String>(
					Diagnosa1Activity.this, defaultItem,
					getResources().getStringArray(R.array.array_umur));

			adapterNamOraYanDit.setDropDownViewResource(defaultSetting);
			adapterDilakukanOleh.setDropDownViewResource(defaultSetting);
			adapterJenisUnggas.setDropDownViewResource(defaultSetting);
			adapterStrainUnggas.setDropDownViewResource(defaultSetting);
			adapterUmur.setDropDownViewResource(defaultSetting);

			// Views are changed on the main thread, before onPostExecute, which is posted after this.
			runOnUiThread(new Runnable() {
				public void run() {
					spnNamOraYanDit.setAdapter(adapterNamOraYanDit);
					spnDilakukanOleh.setAdapter(adapterDilakukanOleh);
					spnJenisUnggas.setAdapter(adapterJenisUnggas);
					spnStrainUnggas.setAdapter(adapterStrainUnggas);
					spnStrainUnggas.setSelection(4);
				}
			});

			// All three location fields open the same LokasiActivity with request code 0 and the
			// "from" extra "diagnosa", so onActivityResult refills all three at once.
			edtProv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa1Activity.this,
							LokasiActivity.class);
					intent.putExtra("from", "diagnosa");
					startActivityForResult(intent, 0);
				}
			});
			edtKota.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa1Activity.this,
							LokasiActivity.class);
					intent.putExtra("from", "diagnosa");
					startActivityForResult(intent, 0);
				}
			});
			edtKec.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Diagnosa1Activity.this,
							LokasiActivity.class);
					intent.putExtra("from", "diagnosa");
					startActivityForResult(intent, 0);
				}
			});
			// The customer detail for the active customer code is passed to onPostExecute, which
			// uses it only when no stored record exists.
			return new DaoCustomer(getApplicationContext())
					.getCustomerDetail(custCode);
		}

		@Override
		protected void onPostExecute(ModelCustomer result) {
			// diagnosa yg sudah tersimpan: isi field dari data lama
			ModelDiagnosa1 model = dao.getDiagnosa1(diagNo);
			if (model != null) {
				txtTanKun.setText(model.getVisitDate());
				String diagType = model.getType();
				// Type "0" checks rbDiagnosa and any other non-null value checks rbGejalaKlinis,
				// matching the "0"/"1" that buffering writes; a null type leaves both buttons
				// unchanged.
				if (diagType != null) {
					if (diagType.equals("0"))
						rbDiagnosa.setChecked(true);
					else
						rbGejalaKlinis.setChecked(true);
				}
				txtNamPel.setText(model.getCustName());
				txtCustCode.setText(model.getCustCode());
				edtCdPlasma.setText(model.getCdPlasma());
				edtNamOraYanDit.setText(model.getPersonName());
				edtProv.setText(model.getProvinsi());
				edtKota.setText(model.getKota());
				edtKec.setText(model.getKec());
				edtDesa.setText(model.getDesa());
				edtPopSak.setText(model.getSickPopulation());
				edtNoTlp.setText(model.getTelNo());
				edtPopTot.setText(model.getTotalPopulation());
				edtUmur.setText(model.getAge());
				edtBerat.setText(model.getWeight());
				edtFeedIntake.setText(model.getFeedIntake());
				edtPenProdTelur.setText(model.getProdDecline());
				edtDari.setText(model.getProdDeclineFrom());
				edtMenjadi.setText(model.getProdDeclineBecome());
				edtSejak.setText(model.getProdDeclineSince());
				edtMortalitas.setText(model.getMortalitas());
				edtMorbiditas.setText(model.getMorbiditas());
				setSpinnerConten(spnDilakukanOleh, model.getDilakukanOleh());
				setSpinnerConten(spnNamOraYanDit, model.getPersonType());
				setSpinnerConten(spnJenisUnggas, model.getJenisUnggas());
				setSpinnerConten(spnStrainUnggas, model.getStrainUnggas());
			} else {
				/*
				 * BUKAN EDIT DATA, isi default aja:
				 * tanggal hari ini ke txtTanKun
				 */
				txtTanKun.setText(new SimpleDateFormat("dd/MM/yyyy", Locale
						.getDefault()).format(new Date()));
				rbDiagnosa.setChecked(true);
				txtCustCode.setText(custCode);
				// A null customer detail throws here; it is caught and printed, so the name stays
				// blank.
				try {
					txtNamPel.setText(result.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Arguments follow the positional order of the ModelDiagnosa1 constructor, so adding or moving
	 * a field means changing both together; spinner selections are cast to String because their
	 * adapters hold strings.
	 */
	private void buffering() {
		ModelDiagnosa1 model = new ModelDiagnosa1(diagNo,
				txtTanKun.getText().toString(),
				txtCustCode.getText().toString(), txtNamPel.getText()
						.toString(), edtCdPlasma.getText().toString(), branchCode,
				(String) spnDilakukanOleh.getSelectedItem(), edtNamOraYanDit
						.getText().toString(), (String) spnNamOraYanDit
						.getSelectedItem(), edtProv.getText().toString(),
				edtKota.getText().toString(), edtKec.getText().toString(),
				edtDesa.getText().toString(), edtNoTlp.getText().toString(),
				(String) spnJenisUnggas.getSelectedItem(),
				(String) spnStrainUnggas.getSelectedItem(), edtPopTot
						.getText().toString(), edtPopSak.getText().toString(),
				edtUmur.getText().toString(), txtvwAgeType.getText().toString(), edtBerat.getText().toString(),
				edtFeedIntake.getText().toString(), edtPenProdTelur.getText()
						.toString(), edtDari.getText().toString(), edtMenjadi
						.getText().toString(), edtSejak.getText().toString(),
				edtMortalitas.getText().toString(), edtMorbiditas.getText()
						.toString(), dao.getDiagHasPost(diagNo));
		// rbDiagnosa checked gives "0", otherwise "1".
		String type;
		if (rbDiagnosa.isChecked())
			type = "0";
		else
			type = "1";
		model.setType(type);
		// The whole first page travels through Utility's shared holder; only the record number
		// goes in the intent.
		Utility.setModelDiagnosa1(model);
	}

	// ----- check fields on diagnosa1, go to diagnosa2 -----
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_next is handled here; every other item goes to the default handling.
		switch (item.getItemId()) {
		case R.id.action_next:
			// periksa edt diagnosa 1 kosong atau tidak
			if (edtCdPlasma.getText().toString().equals("")
					|| edtNamOraYanDit.getText().toString().equals("")
					|| edtProv.getText().toString().equals("")
					|| edtKota.getText().toString().equals("")
					|| edtKec.getText().toString().equals("")
					|| edtDesa.getText().toString().equals("")
					|| edtPopTot.getText().toString().equals("")
					|| edtPopSak.getText().toString().equals("")
					|| edtUmur.getText().toString().equals("")
					|| edtBerat.getText().toString().equals("")
					|| edtFeedIntake.getText().toString().equals("")
					|| edtPenProdTelur.getText().toString().equals("")
					|| edtDari.getText().toString().equals("")
					|| edtMenjadi.getText().toString().equals("")
					|| edtSejak.getText().toString().equals("")
					|| edtMortalitas.getText().toString().equals("")
					|| edtMorbiditas.getText().toString().equals("")) {
				// The phone number and the spinners are not among the required fields.
				errorDialog.setMessage("Field tidak boleh kosong");
				errorDialog.show();
			} else {
				// check if pop total < pop sakit
				if (Integer.parseInt(edtPopSak.getText().toString()) > Integer
						.parseInt(edtPopTot.getText().toString())) {
					errorDialog
							.setMessage("Total populasi tidak boleh lebih kecil dari populasi sakit");
					errorDialog.show();
				} else {
					// buffering must run before Diagnosa2Activity starts so that Utility already
					// holds this page's data.
					buffering();
					Intent intentDiagnosa2 = new Intent(this,
							Diagnosa2Activity.class);
					intentDiagnosa2.putExtra("DIAG_NO", diagNo);
					startActivity(intentDiagnosa2);
				}
			}
			// Returns true whether or not validation passed, so a failed check only shows the
			// dialog.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The next step is reached only through an item with id action_next in this menu.
		getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		return true;
	}

	/**
	 * Compares the given text with every item; each match moves the selection, so the last match
	 * wins, and no match leaves the current selection. For example, with items A, B, C and text
	 * "B", position 1 is selected.
	 */
	void setSpinnerConten(Spinner spn, String string) {
		int count = spn.getCount();
		for (int i = 0; i < count; i++) {
			String temp = (String) spn.getItemAtPosition(i);
			if (string.equals(temp)) {
				spn.setSelection(i);
			}
		}
	}
	
	@Override
	protected void onRestart() {
		// When Utility's diagnosis exit flag is set, coming back to this page closes it instead of
		// showing it again.
		if (Utility.isExitDiagnosa())
			finish();
		super.onRestart();
	}
}
