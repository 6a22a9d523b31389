/*
 * Collects the header of a survey: customer, year, semester, sales channel, salesperson,
 * respondent, position, phone and visit frequency. On the next-menu action it checks that header,
 * stores it in Utility as a ModelIkpp and opens SurveyIkpp2Activity. onCreate runs setControl,
 * fetchData and setSpiner in that order: setControl binds the views and reads the "Mode" extra,
 * fetchData fills the fields and the dt* fields (from the DAO in edit mode), and setSpiner uses
 * those dt* values to pick spinner positions. Picking a customer goes through
 * SelectCustomerActivity and comes back in onActivityResult, which refills fields and rebuilds the
 * spinners. For new surveys, isDataValid looks for duplicates both in the local DAO and on the
 * server through CheckIkpp, blocking up to a timeout per request, and sets isSamePersonil for the
 * next screen.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoIkpp;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelIkpp;
import com.rendanix.medionmobiletablet.model.ModelLookup;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class SurveyIkppActvity extends Activity {

	/**
	 * Label views; setControl appends " *" to most of them to mark required inputs.
	 */
	private TextView tvPelanggan, tvDate, tvResponden, tvJabatan, tvJabatan2,
			tvMandatory, tvTahun, tvBranch, tvSlsChannel, tvPersonil,
			tvVisitfreq, tvPhone;
	private EditText etCdcust, etCust, etDate, etResponden, etJabatan2,
			etVisitfreq, etSlsChannel, etPersonil, etWsr, etEmail, etPhone;
	private Spinner spnSemester, spnTahun, spnJabatan;
	private AlertDialog dialog;
	private DaoIkpp dao;
	private DaoCustomer daoCust;
	private MessageUtil msg;
	/**
	 * sMode comes from the "Mode" intent extra and is compared against "new" and "edit";
	 * cd_custcatg is taken from the chosen customer's category10 and forwarded as "CdCustCat".
	 */
	private String sMode, haspost, cd_custcatg;
	private String[] strTahun, strSemester;
	private String[] strJabatan;
	private Vector<ModelLookup> vlJabatan;
	/**
	 * Stored year and semester of an edited record, used by setSpiner to find spinner positions;
	 * both are set to "" in new mode.
	 */
	private String dtTahun, dtSemester;
	/**
	 * Salesman code saved as cd_salesman; it comes from the edited record or from the customer
	 * picked in onActivityResult.
	 */
	private String dtPersonil;
	/**
	 * Holds the position description, not a lookup code, because setSpiner and the spinner
	 * listener both compare and store descriptions; fetchData must set it before setSpiner calls
	 * equals on it.
	 */
	private String dtJabatan;
	/**
	 * Fields default to 0, so a spinner with no matching stored value shows its first item; they
	 * also keep their value across repeated setSpiner calls.
	 */
	private int posTahun, posSemester;
	private int posJabatan;
	private int countIkpp;
	/**
	 * Flag forwarded as the "isSamePersonil" extra. In edit mode fetchData derives it from the
	 * stored answers; in new mode isDataValid sets it, and it keeps its earlier value when neither
	 * the local count nor the second server check settles it.
	 */
	private Boolean isSamePersonil;

	/**
	 * Must run first: fetchData, setSpiner and the validators all use the views, DAOs and sMode
	 * set here.
	 */
	private void setControl() {
		// This TextView is never placed in a layout; it only holds the " *" suffix that is
		// appended to the label texts below.
		tvMandatory = new TextView(this);
		tvMandatory.setText(" *");
		etCdcust = (EditText) findViewById(R.id.etCdcust);
		etDate = (EditText) findViewById(R.id.etDate);
		etCust = (EditText) findViewById(R.id.etCust);

		spnSemester = (Spinner) findViewById(R.id.spnSemester);

		etPhone = (EditText) findViewById(R.id.etPhone);
		etWsr = (EditText) findViewById(R.id.etWsr);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etSlsChannel = (EditText) findViewById(R.id.etSlsChannel);
		etPersonil = (EditText) findViewById(R.id.etPersonil);
		spnJabatan = (Spinner) findViewById(R.id.spnJabatan);
		spnTahun = (Spinner) findViewById(R.id.spnTahun);
		etResponden = (EditText) findViewById(R.id.etResponden);
		etVisitfreq = (EditText) findViewById(R.id.etVisitfreq);
		etJabatan2 = (EditText) findViewById(R.id.etJabatan2);

		tvJabatan2 = (TextView) findViewById(R.id.tvJabatan2);
		tvPelanggan = (TextView) findViewById(R.id.tvpelanggan);
		tvResponden = (TextView) findViewById(R.id.tvResponden);
		tvJabatan = (TextView) findViewById(R.id.tvjabatan);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvTahun = (TextView) findViewById(R.id.tvTahun);
		tvBranch = (TextView) findViewById(R.id.tvWsr);
		tvSlsChannel = (TextView) findViewById(R.id.tvSlsChannel);
		tvPersonil = (TextView) findViewById(R.id.tvPersonil);
		tvVisitfreq = (TextView) findViewById(R.id.tvVisitfreq);
		tvPhone = (TextView) findViewById(R.id.tvPhone);

		// Ten labels get the asterisk; tvJabatan2, whose field is only shown for the "LAINNYA"
		// position, does not.
		tvPhone.setText(tvPhone.getText().toString()
				+ tvMandatory.getText().toString());
		tvPelanggan.setText(tvPelanggan.getText().toString()
				+ tvMandatory.getText().toString());
		tvResponden.setText(tvResponden.getText().toString()
				+ tvMandatory.getText().toString());
		tvJabatan.setText(tvJabatan.getText().toString()
				+ tvMandatory.getText().toString());
		tvDate.setText(tvDate.getText().toString()
				+ tvMandatory.getText().toString());
		tvTahun.setText(tvTahun.getText().toString()
				+ tvMandatory.getText().toString());
		tvBranch.setText(tvBranch.getText().toString()
				+ tvMandatory.getText().toString());
		tvSlsChannel.setText(tvSlsChannel.getText().toString()
				+ tvMandatory.getText().toString());
		tvPersonil.setText(tvPersonil.getText().toString()
				+ tvMandatory.getText().toString());
		tvVisitfreq.setText(tvVisitfreq.getText().toString()
				+ tvMandatory.getText().toString());

		dialog = new AlertDialog.Builder(this).create();
		dao = new DaoIkpp(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		msg = new MessageUtil();

		Intent intent = getIntent();
		// The caller must supply the "Mode" extra; if it is missing, getStringExtra returns null
		// and the toString call throws.
		sMode = intent.getStringExtra("Mode").toString();

		// Any mode other than "new" locks customer, year and semester, because in edit mode those
		// values identify the record being edited.
		if (sMode.equals("new")) {
			etCdcust.setFocusable(true);
			spnTahun.setFocusable(true);
			spnTahun.setEnabled(true);
			spnSemester.setFocusable(true);
			spnSemester.setEnabled(true);
		} else {
			etCdcust.setFocusable(false);
			spnTahun.setFocusable(false);
			spnTahun.setEnabled(false);
			spnSemester.setFocusable(false);
			spnSemester.setEnabled(false);
		}

		// The picker opens only in new mode. Its request code 0 and result code 1 are what
		// onActivityResult checks for.
		etCdcust.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sMode.equals("new")) {
					Intent intent = new Intent(SurveyIkppActvity.this,
							SelectCustomerActivity.class);
					intent.putExtra("from", "ikpp");
					startActivityForResult(intent, 0);
				}

			}
		});

	}

	/**
	 * Only the clickable flag changes here; the enabled and focusable states of these views stay
	 * as they were.
	 */
	private void disableinput() {
		etDate.setClickable(false);
		etPersonil.setClickable(false);

		spnSemester.setClickable(false);

		etPhone.setClickable(false);
		etWsr.setClickable(false);
		etSlsChannel.setClickable(false);
		etEmail.setClickable(false);

		spnJabatan.setClickable(false);

		spnTahun.setClickable(false);
		etResponden.setClickable(false);

		etVisitfreq.setClickable(false);
		etJabatan2.setClickable(false);
	}

	private void fetchData() {

		Intent intent = getIntent();
		sMode = intent.getStringExtra("Mode").toString();

		if (sMode.equals("new")) {
			// Visit date is today's date as a two-digit day, an English three-letter month and a
			// four-digit year, joined by hyphens.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",
					Locale.US);
			etDate.setText(sdf.format(new Date()));

			dtPersonil = "";
			dtJabatan = "";
			dtTahun = "";
			dtSemester = "";
			haspost = " ";
			// "-" is a placeholder; the position spinner's listener replaces it with "" whenever a
			// position other than "LAINNYA" is selected.
			etJabatan2.setText("-");
		}

		if (sMode.equals("edit")) {
			// KEY must have at least five "_"-separated parts in the order year, semester,
			// customer, channel, salesman. For example, "Y_S_C_CH_SL" yields getSurveyIkpp("C",
			// "Y", "S", "CH", "SL"). A part that itself contains "_" would shift every later
			// index.
			String nilai[] = intent.getStringExtra("KEY").split("_");
			ModelIkpp mdl = dao.getSurveyIkpp(nilai[2], nilai[0], nilai[1],
					nilai[3], nilai[4]);

			etCdcust.setText(mdl.getCdcustomer());

			if (mdl.getVisit_date() != null) {
				etDate.setText(mdl.getVisit_date().toString());
			}

			if (mdl.getCdcustomer() != null) {
				etCust.setText(daoCust.getCustomerName(mdl.getCdcustomer()));
			}

			if (mdl.getPyear() != null) {
				dtTahun = mdl.getPyear().toString();
			}

			if (mdl.getSemester() != null) {
				dtSemester = mdl.getSemester().toString();
			}

			if (mdl.getPhone() != null) {
				etPhone.setText(mdl.getPhone().toString());
			}

			if (mdl.getCd_branch() != null) {
				etWsr.setText(mdl.getCd_branch().toString());
			}

			

			if (mdl.getCdSalesChannel() != null) {
				// The channel code goes into the tag and the name into the text; saveData and
				// isDataValid read the tag, so a null tag means no channel was chosen.
				etSlsChannel.setTag(mdl.getCdSalesChannel());
				etSlsChannel.setText(mdl.getSalesChannelName());
			}

			if (mdl.getEmail() != null) {
				etEmail.setText(mdl.getEmail().toString());
			}

			if (mdl.getCd_salesman() != null) {
				// Only the text is set here, not etPersonil's tag; that tag is read only in the
				// new-mode branch of isDataValid.
				dtPersonil = mdl.getCd_salesman().toString();
				etPersonil.setText(mdl.getSalesmanName());
			}

			if (mdl.getJabatan() != null) {
				dtJabatan = mdl.getJabatan().toString();
			}

			if (mdl.getJabatan2() != null) {
				etJabatan2.setText(mdl.getJabatan2().toString());
			}

			if (mdl.getResponden() != null) {
				etResponden.setText(mdl.getResponden().toString());
			}

			if (mdl.getVisit_count() != null) {
				etVisitfreq.setText(mdl.getVisit_count().toString());
			}

			// The flag is true when all seven A/B answer fields of the stored record are still
			// null.
			if (mdl.getA_advise() == null && mdl.getA_comunication_poin() == null
					&& mdl.getA_prdknowledge_poin() == null
					&& mdl.getA_relationship_poin() == null
					&& mdl.getB_advise() == null
					&& mdl.getB_company_poin() == null
					&& mdl.getB_competitior_poin() == null) {
				isSamePersonil = true;
			} else {
				isSamePersonil = false;
			}

		}

	}

	/**
	 * Builds the year, semester and position spinners from the current dt* values. It is called
	 * from onCreate and again after a customer is picked, so each call replaces the adapters.
	 */
	private void setSpiner() {
		int dropdown = android.R.layout.simple_spinner_dropdown_item;
		int resource = android.R.layout.simple_spinner_item;

		String month = new SimpleDateFormat("MM", Locale.getDefault())
				.format(new Date());
		String yearNow = new SimpleDateFormat("yyyy", Locale.getDefault())
				.format(new Date());

		strTahun = new String[1];
		strTahun[0] = yearNow;

		// From July on, the list also offers next year. For example, month "07" parses to 7, which
		// is greater than 6, so the list becomes [yearNow, yearNow + 1]; for month "06" only the
		// current year is offered.
		if (Integer.parseInt(month) > 6) {
			// lewat bulan juni
			String nextYear = Integer.toString(Integer.parseInt(yearNow) + 1);
			strTahun = new String[2];
			strTahun[0] = yearNow;
			strTahun[1] = nextYear;
		}
		
		// In edit mode the stored year is selected, and a stored year outside the list is shown on
		// its own. In new mode posTahun stays 0.
		if (sMode.equals("edit")) {
			posTahun = Arrays.asList(strTahun).indexOf(dtTahun);
			if (posTahun < 0) {
				strTahun = new String[] { dtTahun };
				posTahun = 0;
			}
		}

		ArrayAdapter<String> adapterTahun = new ArrayAdapter<String>(this,
				resource, strTahun);
		adapterTahun.setDropDownViewResource(dropdown);
		spnTahun.setAdapter(adapterTahun);
		spnTahun.setSelection(posTahun);

		String[] lstSemester = getResources().getStringArray(
				R.array.array_smt_ikpp);

		// If no semester entry matches, posSemester keeps its previous value, which is 0 on the
		// first call.
		if (sMode.equals("edit")) {
			for (int i = 0; i < lstSemester.length; i++) {
				if (dtSemester.equals(lstSemester[i])) {
					posSemester = i;
				}
			}
		}

		
		
		ArrayAdapter<String> adapterSemester = new ArrayAdapter<String>(this,
				resource, lstSemester);
		adapterSemester.setDropDownViewResource(dropdown);
		spnSemester.setAdapter(adapterSemester);
		spnSemester.setSelection(posSemester);

		DaoLookup dtLookup = new DaoLookup(getApplicationContext());
		// Position choices come from the "IKPP_JABATAN" lookup. Their descriptions are both shown
		// and stored.
		vlJabatan = dtLookup.getLookup("IKPP_JABATAN");

		strJabatan = new String[vlJabatan.size()];

		for (int i = 0; i < vlJabatan.size(); i++) {
			strJabatan[i] = vlJabatan.elementAt(i).getDescription();

			// With duplicate descriptions, the last match wins.
			if (dtJabatan.equals(vlJabatan.elementAt(i).getDescription())) {
				posJabatan = i;
			}
		}

		SpinnerAdapter adapt2 = new SpinnerAdapter(SurveyIkppActvity.this,
				android.R.layout.simple_spinner_item, strJabatan);
		adapt2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnJabatan.setAdapter(adapt2);
		spnJabatan.setSelection(posJabatan);
		spnJabatan.setSelected(true);
		spnJabatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The loop amounts to taking the element at position; dtJabatan keeps its value if
				// position is outside the lookup range.
				for (int i = 0; i < vlJabatan.size(); i++) {
					if (position == i) {
						dtJabatan = vlJabatan.elementAt(i).getDescription();

					}
				}

				// Only "LAINNYA" shows the free-text position field. Every other choice hides it
				// and clears its text, so saveData stores an empty jabatan2 for those choices.
				if (dtJabatan.equals("LAINNYA")) {
					tvJabatan2.setVisibility(View.VISIBLE);
					etJabatan2.setVisibility(View.VISIBLE);
				} else {
					tvJabatan2.setVisibility(View.INVISIBLE);
					etJabatan2.setVisibility(View.INVISIBLE);
					etJabatan2.setText("");
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * Request code 0 is also used when starting SurveyIkpp2Activity, so this branch is told apart
	 * from that screen's result only by result code 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 0 && resultCode == 1) {
			ModelCustomer model = (ModelCustomer) data
					.getParcelableExtra("data");
			etCdcust.setText(model.getCode().toString());

			if (model.getCdSalesChannel() != null) {
				etSlsChannel.setTag(model.getCdSalesChannel());
				etSlsChannel.setText(model.getSalesChannelName());
			}

			if (model.getCdSales() != null) {
				dtPersonil = model.getCdSales().toString();
				etPersonil.setText(model.getSalesmanName());
				// Setting the tag matters: the new-mode checks in isDataValid call
				// etPersonil.getTag().toString(). If the customer has no salesman, the tag and
				// dtPersonil stay as they were.
				etPersonil.setTag(model.getCdSales());
			}

			// Name, branch and category come from the local customer record rather than from the
			// picker's parcel.
			ModelCustomer m = daoCust
					.getCustomerDetail(model.getCode().toString());

			if (m.getName() != null) {
				etCust.setText(m.getName().toString());
			}

			if (m.getCdBranch() != null) {
				etWsr.setText(m.getCdBranch().toString());
			}

			if (m.getCategory10() != null) {
				cd_custcatg = m.getCategory10();
			}

			// Rebuilds the spinners; the position spinner reselects the entry matching the current
			// dtJabatan.
			setSpiner();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without a logged-in user, the shared exit flag is raised so that onResume and onRestart
		// here, and in any other screen that checks it, finish too.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			this.finish();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikpp_trn);

		setControl();
		fetchData();
		setSpiner();

		new PreparationTask().execute();

	}

	private class PreparationTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {

			return "OK";
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Copies the on-screen values into a new ModelIkpp and hands it to the next screen through
	 * Utility. It returns false, without storing anything, when a key field is null.
	 */
	private boolean saveData() {
		ModelIkpp mdl = new ModelIkpp();

		mdl.setCdcustomer(etCdcust.getText().toString());
		// getSelectedItem returns null when the spinner has no items, which makes saveData return
		// false.
		mdl.setPyear((String) spnTahun.getSelectedItem());
		mdl.setSemester((String) spnSemester.getSelectedItem());
		mdl.setCdSalesChannel(etSlsChannel.getTag() == null ? null
				: etSlsChannel.getTag().toString());
		mdl.setSalesChannelName(etSlsChannel.getText().toString());

		mdl.setVisit_date(etDate.getText().toString());
		mdl.setPhone(etPhone.getText().toString());
		mdl.setEmail(etEmail.getText().toString());
		mdl.setCd_branch(etWsr.getText().toString());
		mdl.setCd_salesman(dtPersonil);
		mdl.setSalesmanName(etPersonil.getText().toString());
		mdl.setResponden(etResponden.getText().toString());
		mdl.setJabatan(dtJabatan);
		mdl.setJabatan2(etJabatan2.getText().toString());
		mdl.setVisit_count(etVisitfreq.getText().toString());
		mdl.setSurveyor(Utility.getActiveUserId());

		// Only the spinner selections, the sales channel tag and the active user id can be null
		// here. Values from getText() are never null at this point.
		if (mdl.getCdcustomer() == null || mdl.getPyear() == null
				|| mdl.getSemester() == null || mdl.getCdSalesChannel() == null
				|| mdl.getSurveyor() == null) {

			return false;

		} else {
			Utility.setModelIkpp(mdl);
			return true;
		}

	}

	/**
	 * Runs the field checks in order and shows the message for the first one that fails. Only in
	 * new mode does it then look for duplicate surveys; edit mode passes straight through.
	 */
	private boolean isDataValid() {
		Intent intent = getIntent();
		sMode = intent.getStringExtra("Mode").toString();
		if (etCdcust.getText().toString().equals("")) {
			msg.show(SurveyIkppActvity.this, "Pelanggan harus diisi !");
			return false;
		} else if (etSlsChannel.getTag() == null) {
			msg.show(SurveyIkppActvity.this, "Sales channel harus diisi !");
			return false;
		} else if (((String) spnTahun.getSelectedItem()).equals("")) {
			msg.show(SurveyIkppActvity.this, "Tahun harus diisi !");
			return false;
		} else if (((String) spnSemester.getSelectedItem()).equals("")) {
			msg.show(SurveyIkppActvity.this, "Semester harus diisi !");
			return false;
		} else if (etResponden.getText().toString().equals("")) {
			msg.show(SurveyIkppActvity.this, "Orang yang ditemui harus diisi !");
			return false;
		} else if (etVisitfreq.getText().toString().equals("")) {
			msg.show(SurveyIkppActvity.this,
					"Frekuensi kunjungan harus diisi !");
			return false;
		} else if (etPhone.getText().toString().equals("")) {
			msg.show(SurveyIkppActvity.this, "Nomor telepon harus diisi !");
			return false;
		}else if (dtJabatan.equals("LAINNYA") && etJabatan2.getText().toString().equals("")) {
			msg.show(SurveyIkppActvity.this, "Keterangan jabatan harus diisi !");
			return false;
		}

		else

		{
			try {

				// validasi salesman tidak boleh diisi sama, kecuali beda sales
				// channel

				if (sMode.equals("new")) {
					// Local lookup on the full key, including channel and salesman; a record with
					// a non-null customer means this survey already exists on the device.
					ModelIkpp mdl = dao.getSurveyIkpp(etCdcust.getText()
							.toString(), (String) spnTahun.getSelectedItem(),
							(String) spnSemester.getSelectedItem(),
							etSlsChannel.getTag().toString(), etPersonil
									.getTag().toString());

					
					if (mdl.getCdcustomer() != null) {
						msg.show(SurveyIkppActvity.this, "Data sudah ada !");
						return false;
					} else {

						// Server-side duplicate check on the same key plus the active user as
						// surveyor.
						CheckIkpp checkIkpp = new CheckIkpp(
								SurveyIkppActvity.this,
								new ModelIkpp(Utility.getActiveUserId(),
										etCdcust.getText().toString(),
										(String) spnTahun.getSelectedItem(),
										(String) spnSemester.getSelectedItem(),
										etSlsChannel.getTag().toString(),
										etPersonil.getTag().toString()));

						// get() waits on the calling thread, at most CHECK_TIMEOUT_MS, below the time
						// after which Android reports the app as not responding. An empty result,
						// from a non-200 status or an IOException, counts as no duplicate.
						String data = checkIkpp.execute().get(CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS);

						if (data != null && !data.isEmpty()) {
							// The server body must be plain integer text; any other body makes
							// parseInt throw NumberFormatException, which is not caught here.
							int serverCount = Integer.parseInt(data);

							if (serverCount > 0) {

								msg.show(SurveyIkppActvity.this,
										"Data sudah ada !");
								return false;

							}
						}

						// Counts local surveys for the same customer, year, semester and salesman,
						// across every sales channel.
						int count = dao
								.getCountWithSamePersonil(etCdcust
										.getText().toString(),
										(String) spnTahun
												.getSelectedItem(),
										(String) spnSemester
												.getSelectedItem(),
										etPersonil.getTag().toString());

						// With no local match, the server is asked again with a null channel, so
						// CheckIkpp leaves out slschannel and the count spans all channels.
						if (count > 0) {
							isSamePersonil = true;
						} else {
							// get count dari server tanpa sales channel
							checkIkpp = new CheckIkpp(
									SurveyIkppActvity.this,
									new ModelIkpp(
											Utility.getActiveUserId(),
											etCdcust.getText()
													.toString(),
											(String) spnTahun
													.getSelectedItem(),
											(String) spnSemester
													.getSelectedItem(),
											null, etPersonil.getTag()
													.toString()));

							data = checkIkpp.execute().get(CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
							// An empty result here leaves isSamePersonil unchanged.
							if (data != null && !data.isEmpty()) {
								int serverCount = Integer.parseInt(data);
								if (serverCount > 0) {
									isSamePersonil = true;
								} else {
									isSamePersonil = false;
								}
							}
						}
					}

				}
			} catch (InterruptedException e) {
				// An interrupted wait or a failure inside the task blocks moving on and shows the
				// exception's message.
				e.printStackTrace();
				msg.show(SurveyIkppActvity.this, e.getMessage());
				return false;
			} catch (ExecutionException e) {
				e.printStackTrace();
				msg.show(SurveyIkppActvity.this, e.getMessage());
				return false;

			} catch (TimeoutException e) {
				e.printStackTrace();
				// A timeout also blocks moving on; the user can tap next again to retry both
				// checks.
				msg.show(SurveyIkppActvity.this, "Koneksi ke server terlalu lama, silahkan coba lagi");
				return false;
			}
		}

		return true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets an exit raised elsewhere close this screen when it comes back to the foreground.
		if (Utility.isExit()) {
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (Utility.isExit()) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		return true;
	}

	/**
	 * The next action validates, then saves, then starts SurveyIkpp2Activity. It returns true only
	 * when that screen is started; any failed check returns false after its message has been
	 * shown.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean lanjut = false;

		switch (item.getItemId()) {
		case R.id.action_next:

			if (isDataValid() == true) {
				boolean isValid = saveData();
				if (isValid) {
					Intent intent = new Intent(SurveyIkppActvity.this,
							SurveyIkpp2Activity.class);
					intent.putExtra("Mode", sMode);
					intent.putExtra("CdCustCat", cd_custcatg);
					// KEY is forwarded exactly as this screen received it.
					intent.putExtra("KEY", getIntent().getStringExtra("KEY"));
					intent.putExtra("isSamePersonil", isSamePersonil);

					startActivityForResult(intent, 0);

					lanjut = true;
				}

			}

			break;

		default:

			lanjut = super.onOptionsItemSelected(item);
		}

		return lanjut;
	}

	/**
	 * Scans every item and selects each match, so the last matching position stays selected.
	 * values must be non-null, because equals is called on it.
	 */
	void setSpinnerConten(Spinner spinner, String values) {
		int count = spinner.getCount();

		for (int i = 0; i < count; i++) {
			String valueSpn = (String) spinner.getItemAtPosition(i);

			if (values.equals(valueSpn)) {
				spinner.setSelection(i);
			}
		}
	}

	

	/**
	 * Used both as the limit for get() in isDataValid and as the HTTP connect and read timeouts in
	 * CheckIkpp.
	 */
	private static final int CHECK_TIMEOUT_MS = 4000;

	/**
	 * Sends one GET with the model's non-null fields as parameters and returns the response body
	 * on status 200. Any other status or IOException gives "".
	 */
	public class CheckIkpp extends AsyncTask<String, Void, String> {
		private Context context;
		private ModelIkpp model;

		public CheckIkpp(Context context, ModelIkpp model) {
			this.context = context;
			this.model = model;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {

			// request ambil count
			try {
				String param = "";

				// Each non-null field adds "name=value;" with the value appended as it is. For
				// example, year Y and semester S give "pyear=Y;smt=S;", and a null channel simply
				// leaves out "slschannel=".
				if (model.getPyear() != null) {
					param += "pyear=" + model.getPyear() + ";";
				}
				if (model.getSemester() != null) {
					param += "smt=" + model.getSemester() + ";";
				}
				if (model.getCdcustomer() != null) {
					param += "cdcst=" + model.getCdcustomer() + ";";
				}

				if (model.getSurveyor() != null) {
					param += "surveyor=" + model.getSurveyor() + ";";
				}
				if (model.getCdSalesChannel() != null) {
					param += "slschannel=" + model.getCdSalesChannel() + ";";
				}
				if (model.getCd_salesman() != null) {
					param += "cdsls=" + model.getCd_salesman() + ";";
				}

				// The full URL is Utility.getUrl(), then the url_check_count_ikpp string resource,
				// then the parameter string.
				HttpGet httppost = new HttpGet(
						Utility.getUrl()
								+ context
										.getResources()
										.getString(
												R.string.url_check_count_ikpp)
								+ param);

				HttpClient httpclient = new DefaultHttpClient();
				// A stalled request ends too, instead of holding up the AsyncTasks queued after it.
				HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), CHECK_TIMEOUT_MS);
				HttpConnectionParams.setSoTimeout(httpclient.getParams(), CHECK_TIMEOUT_MS);
				try {
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();

					if (response.getStatusLine().getStatusCode() == 200) {
						String result = EntityUtils.toString(entity);
						return result;
					}
					// A non-200 body is read to its end before the connection manager is shut
					// down.
					if (entity != null) {
						entity.consumeContent();
					}
				} finally {
					// The finally block shuts down the client on every path, including a 200
					// return and a thrown IOException.
					httpclient.getConnectionManager().shutdown();
				}

			} catch (IOException e) {
				// A connection or read failure is only logged and falls through to return "",
				// which isDataValid treats as no duplicate.
				e.printStackTrace();
			}

			return "";
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	private void isDataEmpty(String data) {
		countIkpp = Integer.parseInt(data);
	}

}
