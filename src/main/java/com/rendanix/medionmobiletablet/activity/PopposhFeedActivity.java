/*
 * Edits one feed record of the current customer's survey. In new mode it prefills year, month and
 * customer from Utility and lets the user pick two lookup types and a tonnage. In edit mode it
 * loads the record named by the KEY extra, and only tonnage stays editable. onCreate wires the
 * views (setControl), fills them (setData), then builds the two lookup spinners (setSpiner), which
 * need dtSpn1 and dtSpn2 from setData to preselect entries. The spinner listeners keep dtSpn1 and
 * dtSpn2 holding the selected lookup codes. The save menu item runs isDataValid, then saveData,
 * which writes a feed row and then a header row through DaoPopposh.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPopposhFeed;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class PopposhFeedActivity extends Activity {

	private AlertDialog dialog;
	private DaoPopposh dao;
	private DaoCustomer daoCust;
	private TextView lbCat1, lbCat2, lbVal1;
	private EditText etTahun, etBulan, etCdCust, etCustName, etTonase;
	private Spinner spn1, spn2;
	private String[] strSpn1, strSpn2;
	private Vector<ModelLookup> vlSpn1, vlSpn2;
	/**
	 * Index of the entry each spinner preselects; it stays 0 on a fresh instance when no lookup
	 * code matches.
	 */
	private int posSpn1, posSpn2;
	/**
	 * sMode mirrors the "Mode" intent extra and is re-read wherever it is tested. dtSpn1 and
	 * dtSpn2 hold lookup codes rather than descriptions, and are what gets validated and saved.
	 */
	private String sMode, dtSpn1, dtSpn2;
	private MessageUtil msg;
	private String s;

	private void setControl() {
		lbCat1 = (TextView) findViewById(R.id.lb_catg1);
		lbCat2 = (TextView) findViewById(R.id.lb_catg2);
		lbVal1 = (TextView) findViewById(R.id.lb_val1);

		lbCat1.setText("Jenis ternak", BufferType.EDITABLE);
		lbCat2.setText("Jenis pakan", BufferType.EDITABLE);
		lbVal1.setText("Tonase", BufferType.EDITABLE);

		etTahun = (EditText) findViewById(R.id.dt_tahun);
		etBulan = (EditText) findViewById(R.id.dt_bulan);
		etCdCust = (EditText) findViewById(R.id.dt_cust);
		etCustName = (EditText) findViewById(R.id.dt_custname);
		spn1 = (Spinner) findViewById(R.id.dt_catg1);
		spn2 = (Spinner) findViewById(R.id.dt_catg2);
		etTonase = (EditText) findViewById(R.id.dt_val1);

		dialog = new AlertDialog.Builder(this).create();
		dao = new DaoPopposh(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		msg = new MessageUtil();

		// The "Mode" extra must be present. The value "new" unlocks both spinners. Any other value
		// locks them, because the two types together with year, month and customer identify the
		// record. Tonnage stays editable in both modes.
		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {
			spn1.setClickable(true);
			spn1.setFocusableInTouchMode(true);
			spn1.setFocusable(true);

			spn2.setClickable(true);
			spn2.setFocusableInTouchMode(true);
			spn2.setFocusable(true);

			etTonase.setClickable(true);
			etTonase.setFocusableInTouchMode(true);
			etTonase.setFocusable(true);
		} else {
			spn1.setClickable(false);
			spn1.setFocusableInTouchMode(false);
			spn1.setFocusable(false);
			spn2.setClickable(false);
			spn2.setFocusableInTouchMode(false);
			spn2.setFocusable(false);
			etTonase.setClickable(true);
			etTonase.setFocusableInTouchMode(true);
			etTonase.setFocusable(true);
		}
	}

	/**
	 * Only the modes "new" and "edit" fill anything here; setSpiner relies on dtSpn1 and dtSpn2
	 * having been set by one of them.
	 */
	private void setData() {
		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {
			etTahun.setText(Utility.getPpsTahun());
			etBulan.setText(Utility.getPpsBulan());
			s = Utility.getPpsCustomer();
			etCdCust.setText(s, BufferType.EDITABLE);
			s = daoCust.getCustomerName(s);
			etCustName.setText(s, BufferType.EDITABLE);
			// Empty codes mean nothing is chosen yet; isDataValid rejects blank codes until a
			// spinner selection replaces them.
			dtSpn1 = "";
			dtSpn2 = "";
			etTonase.setText("");
		}
		if (sMode.equals("edit")) {
			// KEY is year (4 chars), month (2), first type (2), second type (2), then the customer
			// code. getFeed takes year, month, customer, first type, second type, so the slice
			// from index 10 goes third. For example, "yyyyMMttffC01" gives customer "C01", types
			// "tt" and "ff".
			String key = getIntent().getStringExtra("KEY");
			ModelPopposhFeed mdl = dao.getFeed(key.substring(0, 4),
					key.substring(4, 6), key.substring(10, key.length()),
					key.substring(6, 8), key.substring(8, 10));

			etTahun.setText(mdl.getPyear(), BufferType.EDITABLE);
			etBulan.setText(mdl.getPmonth(), BufferType.EDITABLE);
			etCdCust.setText(mdl.getCdcustomer(), BufferType.EDITABLE);
			etCustName.setText(daoCust.getCustomerName(mdl.getCdcustomer()),
					BufferType.EDITABLE);
			dtSpn1 = mdl.getPoptype();
			dtSpn2 = mdl.getFeedtype();
			etTonase.setText(mdl.getTonase(), BufferType.EDITABLE);
		}
	}

	/**
	 * Fills each spinner with lookup descriptions while keeping the parallel Vector of codes, so a
	 * selected position maps back to its code.
	 */
	private void setSpiner() {
		vlSpn1 = new DaoLookup(getApplicationContext())
				.getLookup("POPPOSH_TYPE");
		strSpn1 = new String[vlSpn1.size()];
		int i;
		// A later matching code overrides an earlier one. With no match, posSpn1 keeps its
		// previous value.
		for (i = 0; i < vlSpn1.size(); i++) {
			strSpn1[i] = vlSpn1.elementAt(i).getDescription();
			if (dtSpn1.equals(vlSpn1.elementAt(i).getCode()))
				posSpn1 = i;
		}
		SpinnerAdapter adapt1 = new SpinnerAdapter(this,
				android.R.layout.simple_spinner_item, strSpn1);
		adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn1.setAdapter(adapt1);
		spn1.setSelection(posSpn1);
		spn1.setSelected(true);
		spn1.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Amounts to taking the code at position arg2; a position outside the list leaves
				// dtSpn1 unchanged.
				for (int j = 0; j < vlSpn1.size(); j++) {
					if (arg2 == j) {
						dtSpn1 = vlSpn1.elementAt(j).getCode();
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Same pattern for the second lookup, driving dtSpn2 and posSpn2.
		vlSpn2 = new DaoLookup(getApplicationContext())
				.getLookup("POPPOSH_FEED");
		strSpn2 = new String[vlSpn2.size()];
		for (i = 0; i < vlSpn2.size(); i++) {
			strSpn2[i] = vlSpn2.elementAt(i).getDescription();
			if (dtSpn2.equals(vlSpn2.elementAt(i).getCode()))
				posSpn2 = i;
		}
		SpinnerAdapter adapt2 = new SpinnerAdapter(this,
				android.R.layout.simple_spinner_item, strSpn2);
		adapt2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn2.setAdapter(adapt2);
		spn2.setSelection(posSpn2);
		spn2.setSelected(true);
		spn2.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				for (int j = 0; j < vlSpn2.size(); j++) {
					if (arg2 == j) {
						dtSpn2 = vlSpn2.elementAt(j).getCode();
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an active user, the shared exit flag is raised so that screens checking it in
		// onResume or onRestart close, and this activity finishes.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popposh);
		// Order matters: setData needs the views found by setControl, and setSpiner needs the
		// codes set by setData.
		setControl();
		setData(); // isi data2 control di layout
		setSpiner();
		new PreparationTask().execute(); // bikin instance AsyncTask
	}

	private class PreparationTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return "OK";
		}

		@Override
		protected void onPostExecute(String info) {
		}
	}

	/**
	 * The feed row is inserted first. The header row is attempted only if that insert succeeds.
	 * The returned value is the result of the last insert tried, so false means one of the two
	 * steps failed.
	 */
	private boolean saveData() {
		boolean b;
		ModelPopposhFeed model = new ModelPopposhFeed();
		model.setPyear(etTahun.getText().toString());
		model.setPmonth(etBulan.getText().toString());
		model.setCdcustomer(etCdCust.getText().toString());
		model.setPoptype(dtSpn1);
		model.setFeedtype(dtSpn2);
		model.setTonase(etTonase.getText().toString());
		model.setUserupdate(Utility.getActiveUserCode());
		model.setHaspost("");

		// The pattern formats with the device locale, so the month abbreviation text follows the
		// language setting.
		String sDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())
				.format(new Date());
		model.setDateupdate(sDate);

		Vector<ModelPopposhFeed> vector = new Vector<ModelPopposhFeed>();
		vector.addElement(model);
		b = dao.insertFeeds(vector);

		if (b) {
			ModelPopposhHeader mdl = new ModelPopposhHeader();
			mdl.setPyear(etTahun.getText().toString());
			mdl.setPmonth(etBulan.getText().toString());
			mdl.setCdcustomer(etCdCust.getText().toString());
			mdl.setBranch(Utility.getActiveBranchId());
			mdl.setCdsalesman(Utility.getActiveUserId());
			mdl.setUserupdate(Utility.getActiveUserCode());

			sDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())
					.format(new Date());
			mdl.setDateupdate(sDate);

			// The time goes into its own field as six 24-hour digits; for example, 14:05:09
			// becomes 140509.
			sDate = new SimpleDateFormat("HHmmss", Locale.getDefault())
					.format(new Date());
			mdl.setTimeupdate(sDate);
			// Survey-level values kept in Utility are copied onto the header together with the
			// active branch and user.
			mdl.setCustcategory(Utility.getPpsCustomerType());
			mdl.setFeedused(Utility.getPpsPremix());
			mdl.setStatus(Utility.getPpsStatus());
			mdl.setHaspost("");

			Vector<ModelPopposhHeader> vechdr = new Vector<ModelPopposhHeader>();
			vechdr.addElement(mdl);
			b = dao.insertHeader(vechdr);
		}
		return b;
	}

	/**
	 * In new mode, a getFeed result whose customer code is non-null counts as an existing record
	 * with the same key, and the check fails at once. Edit mode skips this because the key fields
	 * are locked.
	 */
	private boolean isDataValid() {
		boolean b = false;
		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {
			ModelPopposhFeed mdl = dao
					.getFeed(etTahun.getText().toString(),
							etBulan.getText().toString(), etCdCust.getText()
									.toString(), dtSpn1, dtSpn2);
			if (mdl.getCdcustomer() != null) {
				msg.show(this, "Data sudah ada !");
				return false;
			}
		}

		// Checks run in this order, and only the first failure is reported. b stays false unless
		// every check passes.
		if (etTonase.getText().toString().length() == 0) {
			msg.show(this, "Populasi harus diisi !");
		} else if (Integer.parseInt(etTonase.getText().toString()) < 0) {
			msg.show(this, "Bilangan negatif tidak dibenarkan !");
		} else if (dtSpn1.trim().length() == 0) {
			msg.show(this, "Jenis ternak harus diisi !");
		} else if (dtSpn2.trim().length() == 0) {
			msg.show(this, "Jenis pakan harus diisi !");
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * After a valid, successful save, the screen shows a toast and closes. On a failed save the
	 * dialog shows and the screen stays open. The item counts as handled even when validation
	 * fails.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval;
		switch (item.getItemId()) {
		case R.id.action_save:
			if (isDataValid()) {
				boolean b = saveData();
				if (b) {
					Toast.makeText(getApplicationContext(), "Data tersimpan",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					dialog.setMessage("Gagal menyimpan data");
					dialog.show();
				}
			}
			retval = true;
			break;
		default:
			retval = super.onOptionsItemSelected(item);
		}
		return retval;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_trn_bbm, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen whenever the shared exit flag is set, including when it was raised in
		// onCreate.
		if (Utility.isExit())
			finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (Utility.isExit())
			finish();
	}
}
