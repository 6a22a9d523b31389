/*
 * Edits one product-category potential value for a customer and month, in new or edit mode as
 * chosen by the Mode extra. onCreate must run setControl, setData and setSpiner in that order:
 * setData needs the views and DAOs from setControl, and setSpiner needs dtSpn1 from setData to
 * preselect the category. From then on, dtSpn1 holds the chosen category code, and validation and
 * saving read it. Saving writes the potential row first and, only if that succeeds, a header row
 * built from values held in Utility.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhPotention;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class PopposhPotentionActivity extends Activity {

	private DaoPopposh dao;
	private DaoCustomer daoCust;
	private EditText etTahun, etBulan, etCdCust, etCustName;
	private EditText etPotention;
	private TextView lbCat1, lbCat2, lbVal1;
	private String sMode;

	/**
	 * Index preselected in spn1; it stays 0 when no lookup code matches dtSpn1.
	 */
	private int posSpn1;
	private String[] strSpn1;

	private Spinner spn1, spn2;

	private Vector<ModelLookup> vlSpn1;
	/**
	 * Code of the chosen category, not its description; set by setData and by the spinner
	 * listener.
	 */
	private String dtSpn1;
	private MessageUtil msg;
	private AlertDialog dialog;
	private String s;

	private void setControl() {
		lbCat1 = (TextView) findViewById(R.id.lb_catg1);
		lbCat2 = (TextView) findViewById(R.id.lb_catg2);
		lbVal1 = (TextView) findViewById(R.id.lb_val1);
		lbCat1.setText("Lini Produk", BufferType.EDITABLE);
		lbCat2.setText("Jenis ternak", BufferType.EDITABLE);
		lbVal1.setText("Potensi", BufferType.EDITABLE);

		etTahun = (EditText) findViewById(R.id.dt_tahun);
		etBulan = (EditText) findViewById(R.id.dt_bulan);
		etCdCust = (EditText) findViewById(R.id.dt_cust);
		etCustName = (EditText) findViewById(R.id.dt_custname);
		spn1 = (Spinner) findViewById(R.id.dt_catg1);
		spn2 = (Spinner) findViewById(R.id.dt_catg2);
		etPotention = (EditText) findViewById(R.id.dt_val1);
		// The second category is hidden and never filled on this screen.
		lbCat2.setVisibility(View.INVISIBLE);
		spn2.setVisibility(View.INVISIBLE);

		dialog = new AlertDialog.Builder(this).create();
		dao = new DaoPopposh(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		msg = new MessageUtil();

		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {
			spn1.setClickable(true);
			spn1.setFocusableInTouchMode(true);
			spn1.setFocusable(true);
			etPotention.setClickable(true);
			etPotention.setFocusableInTouchMode(true);
			etPotention.setFocusable(true);
		} else {
			spn1.setClickable(false);
			spn1.setFocusableInTouchMode(false);
			spn1.setFocusable(false);
			spn2.setClickable(false);
			spn2.setFocusableInTouchMode(false);
			spn2.setFocusable(false);
			etPotention.setClickable(true);
			etPotention.setFocusableInTouchMode(true);
			etPotention.setFocusable(true);
		}

	}

	private void setData() {

		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {

			etTahun.setText(Utility.getPpsTahun());
			etBulan.setText(Utility.getPpsBulan());
			s = Utility.getPpsCustomer();
			etCdCust.setText(s, BufferType.EDITABLE);
			s = daoCust.getCustomerName(s);
			etCustName.setText(s, BufferType.EDITABLE);
			dtSpn1 = "";
			etPotention.setText("");

		}

		if (sMode.equals("edit")) {
			String key = getIntent().getStringExtra("KEY");
			// KEY is split by position: for "202403AB1234" the year is "2024", the month is "03",
			// the category is "AB" (chars 6-8) and the customer is "1234" (from char 8 on).
			// getPotention takes the customer before the category.
			ModelPopposhPotention mdl = dao.getPotention(key.substring(0, 4),
					key.substring(4, 6), key.substring(8, key.length()),
					key.substring(6, 8));
			etTahun.setText(mdl.getPyear(), BufferType.EDITABLE);
			etBulan.setText(mdl.getPmonth(), BufferType.EDITABLE);
			etCdCust.setText(mdl.getCdcustomer(), BufferType.EDITABLE);
			etCustName.setText(daoCust.getCustomerName(mdl.getCdcustomer()),
					BufferType.EDITABLE);
			dtSpn1 = mdl.getPrdcategory();
			etPotention.setText(mdl.getPotention(), BufferType.EDITABLE);

		}
	}

	private void setSpiner() {
		vlSpn1 = new DaoLookup(getApplicationContext())
				.getLookup("POPPOSH_PRD_CAT");
		// The spinner shows descriptions, while vlSpn1 keeps the codes at the same index.
		strSpn1 = new String[vlSpn1.size()];
		for (int i = 0; i < vlSpn1.size(); i++) {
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

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the selected position back to its code; this gives the same result as
				// taking the element at that position directly.
				for (int j = 0; j < vlSpn1.size(); j++) {
					if (position == j) {
						dtSpn1 = vlSpn1.elementAt(j).getCode();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// When no active user id is set, this sets the Utility exit flag that onResume and
		// onRestart here check, and asks the activity to finish.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popposh);
		setControl();
		setData();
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

	private boolean saveData() {
		ModelPopposhPotention model = new ModelPopposhPotention();
		model.setPyear(etTahun.getText().toString());
		model.setPmonth(etBulan.getText().toString());
		model.setCdcustomer(etCdCust.getText().toString());
		model.setPrdcategory(dtSpn1);
		model.setPotention(etPotention.getText().toString());
		model.setUserupdate(Utility.getActiveUserCode());
		// Haspost is set empty on every save, in both modes.
		model.setHaspost("");
		// The date is stored as text in day/abbreviated-month/year form; the month name follows
		// the device locale, so it differs between languages.
		model.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale
				.getDefault()).format(new Date()));
		Vector<ModelPopposhPotention> vector = new Vector<ModelPopposhPotention>();
		vector.addElement(model);
		// The call receives a one-element vector, and its boolean decides whether the header is
		// written.
		boolean b = dao.insertPotentions(vector);

		if (b) {
			ModelPopposhHeader mdl = new ModelPopposhHeader();
			mdl.setPyear(etTahun.getText().toString());
			mdl.setPmonth(etBulan.getText().toString());
			mdl.setCdcustomer(etCdCust.getText().toString());
			mdl.setBranch(Utility.getActiveBranchId());
			// The salesman code comes from the active user id, while userupdate takes the user
			// code.
			mdl.setCdsalesman(Utility.getActiveUserId());
			mdl.setUserupdate(Utility.getActiveUserCode());
			mdl.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale
					.getDefault()).format(new Date()));
			// Time of day as six digits, hours first; for example 143005 for 14:30:05.
			mdl.setTimeupdate(new SimpleDateFormat("HHmmss", Locale
					.getDefault()).format(new Date()));
			mdl.setCustcategory(Utility.getPpsCustomerType());
			mdl.setFeedused(Utility.getPpsPremix());
			mdl.setStatus(Utility.getPpsStatus());
			mdl.setHaspost("");
			Vector<ModelPopposhHeader> vechdr = new Vector<ModelPopposhHeader>();
			vechdr.addElement(mdl);
			// The method returns the header result when the potential insert succeeded; otherwise
			// it returns the potential insert's false.
			b = dao.insertHeader(vechdr);
		}
		return b;
	}

	private boolean isDataValid() {
		boolean b = false;
		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {
			// Duplicate check for new records only: a found record is recognised by a non-null
			// customer code.
			ModelPopposhPotention mdl = dao.getPotention(etTahun.getText()
					.toString(), etBulan.getText().toString(), etCdCust
					.getText().toString(), dtSpn1);

			if (mdl.getCdcustomer() != null) {
				msg.show(this, "Data sudah ada !");
				return false;
			}
		}

		// Checks run in order and only the first failing one shows a message; b stays false in
		// each of those cases.
		if (etPotention.getText().toString().length() == 0) {
			msg.show(this, "Potensi harus diisi !");
		} else if (Integer.parseInt(etPotention.getText().toString()) < 0) {
			msg.show(this, "Bilangan negatif tidak dibenarkan !");
		} else if (dtSpn1.trim().length() == 0) {
			msg.show(this, "Kategori produk harus diisi !");
		} else
			b = true;

		return b;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		switch (item.getItemId()) {
		case R.id.action_save:
			if (isDataValid()) {
				boolean b = saveData();
				if (b) {
					dialog.setMessage("Data tersimpan");
					// Closing the success dialog finishes this activity; on failure the dialog
					// only reports the problem and the form stays open.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface d) {
							PopposhPotentionActivity.this.finish();
						}
					});
					dialog.show();
				} else {
					dialog.setMessage("Gagal menyimpan data");
					dialog.show();
				}
			}
			// Returns true for save even when validation or saving fails, because the message has
			// already been shown.
			success = true;
			break;
		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The exit flag is shared through Utility; when it is set, this screen closes as soon as
		// it returns to the front.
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
		getMenuInflater().inflate(R.menu.menu_trn_bbm, menu);
		return true;
	}

}
