/*
 * Form for entering or editing one population row (year, month, customer, group, type, count).
 * onCreate calls setControl, setData and setSpiner in that order: setControl binds views, creates
 * the DAOs and locks fields by the "Mode" extra; setData fills fields from Utility in "new" mode
 * or from the record named by the "KEY" extra in "edit" mode; setSpiner relies on the dtSpn1 and
 * dtSpn2 codes setData left to preselect lookup entries. Saving runs isDataValid, then saveData
 * inserts the population row and, only when that succeeds, a header row built from Utility state;
 * success closes the form, failure shows an alert.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhPop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class PopposhPopActivity extends Activity {

	private EditText etTahun;
	private EditText etBulan;
	private EditText etCustName;
	private EditText etCdCust;
	
	private EditText etPopulasi;
	
	private Spinner spn1;
	private Spinner spn2;
	
	private String[] strSpn1;
	private String[] strSpn2;
	
	private Vector<ModelLookup> vlSpn1;
	private Vector<ModelLookup> vlSpn2;
	
	private String sMode;	
	private DaoPopposh dao;
	private DaoCustomer daoCust;
	/**
	 * Lookup code picked in the group spinner; an empty string means none yet.
	 */
	private String dtSpn1;
	/**
	 * Lookup code picked in the type spinner; an empty string means none yet.
	 */
	private String dtSpn2;
	
	/**
	 * Spinner position to preselect; it stays 0 when no lookup code matches dtSpn1.
	 */
	private int posSpn1;
	private int posSpn2;
	private TextView lbCat1;
	private TextView lbCat2;
	private TextView lbVal1;
	private AlertDialog dialog;
	private MessageUtil msg;
	/**
	 * Holds first the customer code, then that customer's name.
	 */
	private String custValue;
	
	private void setControl(){
		lbCat1 = (TextView) findViewById(R.id.lb_catg1);
		lbCat2 = (TextView) findViewById(R.id.lb_catg2);
		lbVal1 = (TextView) findViewById(R.id.lb_val1);
		
		lbCat1.setText("Status",TextView.BufferType.EDITABLE);
		lbCat2.setText("Jenis Ternak",TextView.BufferType.EDITABLE);
		lbVal1.setText("Populasi",TextView.BufferType.EDITABLE);
		
		etTahun = (EditText) findViewById(R.id.dt_tahun);
		etBulan = (EditText) findViewById(R.id.dt_bulan);
		etCdCust = (EditText) findViewById(R.id.dt_cust);
		etCustName = (EditText) findViewById(R.id.dt_custname);
		
		spn1 = (Spinner) findViewById(R.id.dt_catg1);
		spn2 = (Spinner) findViewById(R.id.dt_catg2);
		
		etPopulasi = (EditText) findViewById(R.id.dt_val1);

		// One alert built here is reused for the save-failure message.
		dialog = new AlertDialog.Builder(this).create();
 	    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",
	        new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	        	  dialog.dismiss();
	           }
	        });

		dao = new DaoPopposh(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		msg = new MessageUtil();
		
		// The "Mode" extra must be present; "new" unlocks both spinners, any other mode locks
		// them, and population stays editable in both.
		sMode = getIntent().getStringExtra("Mode").toString();
        if (sMode.equals("new")){
        	spn1.setClickable(true);
    		spn1.setFocusableInTouchMode(true);
    		spn1.setFocusable(true);
    		
    		spn2.setClickable(true);
    		spn2.setFocusableInTouchMode(true);
    		spn2.setFocusable(true);
    		
    		etPopulasi.setClickable(true);
    		etPopulasi.setFocusableInTouchMode(true);
    		etPopulasi.setFocusable(true);
        } else {
        	spn1.setClickable(false);
    		spn1.setFocusableInTouchMode(false);
    		spn1.setFocusable(false);
    		
    		spn2.setClickable(false);
    		spn2.setFocusableInTouchMode(false);
    		spn2.setFocusable(false);
    		
    		etPopulasi.setClickable(true);
    		etPopulasi.setFocusableInTouchMode(true);
    		etPopulasi.setFocusable(true);
        }
	}
	private void setData(){
		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")){
			etTahun.setText(Utility.getPpsTahun());
			etBulan.setText(Utility.getPpsBulan());
			// The customer code comes from Utility, set by the screen that started this form.
			custValue =Utility.getPpsCustomer();
			etCdCust.setText(custValue,TextView.BufferType.EDITABLE);
			custValue = daoCust.getCustomerName(custValue);
			etCustName.setText(custValue,TextView.BufferType.EDITABLE);
			// Empty codes match no lookup entry, so both spinners start at position 0.
			dtSpn1 = "";
			dtSpn2 = "";
			etPopulasi.setText("");
		}
		if (sMode.equals("edit")){
			// KEY layout: year(4) + month(2) + group(2) + type(2) + customer
			String key = getIntent().getStringExtra("KEY");

			// Slices follow the KEY layout above: 0-4 year, 4-6 month, 10-end customer, 6-8 group,
			// 8-10 type, passed in the same argument order isDataValid uses.
			ModelPopposhPop mdl = this.dao.getPopulation(key.substring(0,4),key.substring(4,6),key.substring(10,key.length()),key.substring(6,8),key.substring(8,10));
			etTahun.setText(mdl.getPyear(),TextView.BufferType.EDITABLE);
			etBulan.setText(mdl.getPmonth(),TextView.BufferType.EDITABLE);
			etCdCust.setText(mdl.getCdcustomer(),TextView.BufferType.EDITABLE);
			etCustName.setText(this.daoCust.getCustomerName(mdl.getCdcustomer()),TextView.BufferType.EDITABLE);
			dtSpn1 = mdl.getPopgroup();
			dtSpn2 = mdl.getPoptype();
			etPopulasi.setText(mdl.getPopulation(),TextView.BufferType.EDITABLE);
		}
	}
	private void setSpiner(){
		
		/**
		 * POSH GROUP
		 */
		
		DaoLookup daoL = new DaoLookup(getApplicationContext());
		// Spinner position i shows the description of lookup element i, so positions map straight
		// back to codes.
		vlSpn1 = daoL.getLookup("POPPOSH_GROUP");
		
		strSpn1 = new String[vlSpn1.size()];
		
		for (int i=0;i<vlSpn1.size();i++){
			strSpn1[i] = vlSpn1.elementAt(i).getDescription();
			// If several codes match, the last match sets posSpn1.
			if (dtSpn1.equals(vlSpn1.elementAt(i).getCode()))
				posSpn1 = i;
		}
		
		SpinnerAdapter adapt1 = new SpinnerAdapter(this,
				android.R.layout.simple_spinner_item, strSpn1);
		adapt1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn1.setAdapter(adapt1);
		spn1.setSelection(posSpn1);
		
		spn1.setSelected(true);
		// Stores the code of the lookup element at the chosen position.
		spn1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {                
				for (int i = 0; i < vlSpn1.size(); i++) {
					if (arg2 == i) {
						dtSpn1 = vlSpn1.elementAt(i).getCode();
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		/**
		 * POSH TYPE
		 */
		
		vlSpn2 = new DaoLookup(getApplicationContext()).getLookup("POPPOSH_TYPE");
		strSpn2 = new String[vlSpn2.size()];
		
		for (int i=0;i<vlSpn2.size();i++){
			strSpn2[i] = vlSpn2.elementAt(i).getDescription();
			if (dtSpn2.equals(vlSpn2.elementAt(i).getCode()))
				posSpn2 = i;
		}
		
		SpinnerAdapter adapt2 = new SpinnerAdapter(this,
				android.R.layout.simple_spinner_item, strSpn2);
		adapt2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn2.setAdapter(adapt2);
		spn2.setSelection(posSpn2);
		
		spn2.setSelected(true);
		spn2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {                
				for (int i = 0; i < vlSpn2.size(); i++) {
					if (arg2 == i) {
						dtSpn2 = vlSpn2.elementAt(i).getCode();
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) { 
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popposh);
		setControl();
		setData();
		setSpiner();
		// PreparationTask returns "OK" and its onPostExecute does nothing.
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
	 * Builds the population row with haspost empty and today's date in dd/MMM/yyyy; the header
	 * then takes branch, user id as salesman, customer type, premix and status from Utility.
	 */
	private boolean saveData(){
		ModelPopposhPop model = new ModelPopposhPop();
		model.setPyear(etTahun.getText().toString());
		model.setPmonth(etBulan.getText().toString());
		model.setCdcustomer(etCdCust.getText().toString());
		model.setPopgroup(dtSpn1);
		model.setPoptype(dtSpn2);
		model.setPopulation(etPopulasi.getText().toString());
		model.setUserupdate(Utility.getActiveUserCode());
		model.setHaspost("");
		model.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date()));
		Vector<ModelPopposhPop> vec = new Vector<ModelPopposhPop>();
		vec.addElement(model);
		// The header is inserted only after the population insert returns true, and the result is
		// then the header insert's.
		boolean b = dao.insertPopulatios(vec);
		
		if (b){
			ModelPopposhHeader mdl = new ModelPopposhHeader();
			mdl.setPyear(etTahun.getText().toString());
			mdl.setPmonth(etBulan.getText().toString());
			mdl.setCdcustomer(etCdCust.getText().toString());
			mdl.setBranch(Utility.getActiveBranchId());
			mdl.setCdsalesman(Utility.getActiveUserId());
			mdl.setUserupdate(Utility.getActiveUserCode());
			mdl.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date()));
			// Time is written as six digits, hours, minutes, seconds.
			mdl.setTimeupdate(new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date()));
			mdl.setCustcategory(Utility.getPpsCustomerType());
			mdl.setFeedused(Utility.getPpsPremix());
			// When the form was reached from a list row, this is the status tag that the list's
			// click handler stored in Utility.
			mdl.setStatus(Utility.getPpsStatus());
			mdl.setHaspost("");
			Vector<ModelPopposhHeader> vechdr = new Vector<ModelPopposhHeader>();
			vechdr.addElement(mdl);
			b = dao.insertHeader(vechdr);
		}
		return b;
	}
	/**
	 * In "new" mode a lookup on the same five keys that returns a customer code means the row
	 * exists, so it is refused. Checks then run in order and only the first failing message shows:
	 * empty population, negative population (e.g. "-3"), empty group, empty type.
	 */
	private boolean isDataValid() {
		boolean b = false;
		ModelPopposhPop mdl;
		sMode = getIntent().getStringExtra("Mode").toString();
        if (sMode.equals("new")){
        	mdl = this.dao.getPopulation(
        					etTahun.getText().toString(), 
        					etBulan.getText().toString(), 
        					etCdCust.getText().toString(), 
        					dtSpn1, 
        					dtSpn2);
	        if (mdl.getCdcustomer() != null){
				msg.show(this, "Data sudah ada !");
				return false;
			}
        }
		if (etPopulasi.getText().toString().length() == 0) {
			msg.show(this, "Populasi harus diisi !");
		} 
		else if (Integer.parseInt(etPopulasi.getText().toString()) < 0) {
			msg.show(this, "Bilangan negatif tidak dibenarkan !");
		} 
		else if (dtSpn1.trim().length() == 0) {
			msg.show(this, "Group harus diisi !");
		} 
		else if (dtSpn2.trim().length() == 0) {
			msg.show(this, "Jenis ternak harus diisi !");
		} 
		else {
			b = true;
		}

		return b;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = true;
		switch(item.getItemId())
		{
			case R.id.action_save:
					// The form closes only when validation and both inserts pass; a failed insert
					// leaves the form open with the alert.
					if (isDataValid()){
						boolean b =  saveData();
						if (b)
							finish();
						else{
							dialog.setMessage("Gagal menyimpan data");
							dialog.show();
						}
					}
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Closes this form when the shared exit flag has been set elsewhere, e.g. when no user is
		// logged in.
		if(Utility.isExit()){
			finish();
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(Utility.isExit()){
			finish();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_trn_bbm, menu);
		return true;
	}
	
}
