/*
 * Shows and saves one cost record: a cost amount for one customer, year and month, under an animal
 * type and a product category. onCreate calls setControl, setData and setSpiner in that order.
 * setControl binds the views and locks the two category spinners unless the "Mode" extra is "new".
 * setData fills the fields from session values in new mode, or from the stored row in edit mode.
 * It also sets dtSpn1 and dtSpn2, which setSpiner reads to preselect the spinners. The save menu
 * runs isDataValid, then saveData, which writes the cost row and then a header row.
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
import com.rendanix.medionmobiletablet.model.ModelPopposhCost;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class PopposhCostActivity extends Activity
{
	private EditText etCdCust = null;
	private EditText etCustName = null;
	private EditText etBulan = null;
	private EditText etTahun = null;

	private TextView lbCat1 = null;
	private TextView lbCat2 = null;
	private TextView lbVal1 = null;
	
	private Spinner spn1 = null;
	private Spinner spn2 = null;
	private EditText etCost = null;

	private DaoPopposh dao = null;
	private DaoCustomer daoCust = null;
	private AlertDialog dialog = null;
	private MessageUtil msg = null;
	/**
	 * Holds the "Mode" intent extra; setControl, setData and isDataValid each re-read it from the
	 * intent instead of relying on an earlier read.
	 */
	private String sMode = null;
	/**
	 * Scratch value in setData: it first holds the customer code, then that customer's name.
	 */
	private String s = null;
	
	private void setControl()
	{
		lbCat1 = (TextView) findViewById(R.id.lb_catg1);
		lbCat2 = (TextView) findViewById(R.id.lb_catg2);
		lbVal1 = (TextView) findViewById(R.id.lb_val1);
		lbCat1.setText("Jenis ternak", BufferType.EDITABLE);
		lbCat2.setText("Lini Produk", BufferType.EDITABLE);
		lbVal1.setText("Biaya", BufferType.EDITABLE);
				
		etTahun = (EditText) findViewById(R.id.dt_tahun);
		etBulan = (EditText) findViewById(R.id.dt_bulan);
		etCdCust = (EditText) findViewById(R.id.dt_cust);
		etCustName = (EditText) findViewById(R.id.dt_custname);
		spn1 = (Spinner) findViewById(R.id.dt_catg1);
		spn2 = (Spinner) findViewById(R.id.dt_catg2);
		etCost = (EditText) findViewById(R.id.dt_val1);
		dialog = new AlertDialog.Builder(this).create();
		dao = new DaoPopposh(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		msg = new MessageUtil();
		
		// The caller must supply "Mode", or this call throws; only "new" unlocks the category
		// spinners.
		sMode = this.getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new"))
		{
			spn1.setClickable(true);
			spn1.setFocusableInTouchMode(true);
			spn1.setFocusable(true);
			
			spn2.setClickable(true);
			spn2.setFocusableInTouchMode(true);
			spn2.setFocusable(true);
			
			etCost.setClickable(true);
			etCost.setFocusableInTouchMode(true);
			etCost.setFocusable(true);
		}
		else
		{
			// Categories are part of the key and cannot be changed when editing
			spn1.setClickable(false);
			spn1.setFocusableInTouchMode(false);
			spn1.setFocusable(false);
			
			spn2.setClickable(false);
			spn2.setFocusableInTouchMode(false);
			spn2.setFocusable(false);
			
			// In both modes the cost field stays editable, so editing a record only ever changes
			// its amount.
			etCost.setClickable(true);
			etCost.setFocusableInTouchMode(true);
			etCost.setFocusable(true);
		}
	}
	
	private void setData()
	{
		// In "new" mode the year, month and customer come from the values stored in Utility, and
		// the customer name is looked up in the customer table.
		sMode = this.getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new"))
		{
			etTahun.setText(Utility.getPpsTahun());
			etBulan.setText(Utility.getPpsBulan()); 

			s = Utility.getPpsCustomer();
			etCdCust.setText(s, BufferType.EDITABLE);
			s = daoCust.getCustomerName(s);
			etCustName.setText(s, BufferType.EDITABLE);
			
			// Empty codes match no lookup entry in setSpiner, so both spinners start on their
			// first item.
			dtSpn1 = "";
			dtSpn2 = "";
			etCost.setText("");
		}
		
		if (sMode.equals("edit"))
		{
			// Key layout: year(4) + month(2) + pop type(2) + product category(2) + customer code
			String key = this.getIntent().getStringExtra("KEY");
			// The arguments follow getCost's order (year, month, customer, type, category), not
			// the key's order. For a 15-character key, substring(0,4) gives the year, (4,6) the
			// month, (6,8) the type, (8,10) the category, and (10,15) the 5-character customer
			// code.
			ModelPopposhCost mdl = dao.getCost(key.substring(0,4), key.substring(4,6), key.substring(10,key.length()), key.substring(6,8), key.substring(8,10));
			
			etTahun.setText(mdl.getPyear(), BufferType.EDITABLE);
			etBulan.setText(mdl.getPmonth(), BufferType.EDITABLE);
			etCdCust.setText(mdl.getCdcustomer(), BufferType.EDITABLE);
			etCustName.setText(daoCust.getCustomerName(mdl.getCdcustomer()), BufferType.EDITABLE);
			dtSpn1 = mdl.getPoptype();
			dtSpn2 = mdl.getPrdcategory();
			etCost.setText(mdl.getCost(), BufferType.EDITABLE);
		}
	}
	
	/**
	 * For each spinner, vlSpn holds the lookup rows, strSpn holds their descriptions at the same
	 * indexes, posSpn is the index shown first, and dtSpn is the code that is saved.
	 */
	private Vector<ModelLookup> vlSpn1 = null;
	private String [] strSpn1 = null;
	private int posSpn1 = 0;
	private String dtSpn1 = null;
	
	private Vector<ModelLookup> vlSpn2 = null;
	private String [] strSpn2 = null;
	private int posSpn2 = 0;
	private String dtSpn2 = null;
	
	private void setSpiner()
	{
		// The label array is filled in lookup order, so a spinner position is also the index of
		// its code in vlSpn1.
		vlSpn1 = new DaoLookup(getApplicationContext()).getLookup("POPPOSH_TYPE");
		strSpn1 = new String[vlSpn1.size()];
		for (int i = 0; i < vlSpn1.size(); i++)
		{
			strSpn1[i] = vlSpn1.elementAt(i).getDescription();
			// A later matching code would overwrite posSpn1. If no code matches, the selection
			// stays at index 0.
			if (dtSpn1.equals(vlSpn1.elementAt(i).getCode()))
			{
				posSpn1 = i;
			}
		}		
		SpinnerAdapter adapt1 = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, strSpn1);
		adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn1.setAdapter(adapt1);
        spn1.setSelection(posSpn1);
        spn1.setSelected(true);
        spn1.setOnItemSelectedListener(new OnItemSelectedListener() 
        {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// The loop assigns only when i equals the chosen position, so it gives the same
				// result as reading the element at arg2 directly.
				for(int i = 0; i < vlSpn1.size(); i++)
				{
					if (arg2 == i)
					{
						dtSpn1 = vlSpn1.elementAt(i).getCode();  
					}
				}	
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
           
       });
        
        // Same steps as for spn1, using the "POPPOSH_PRD_CAT" lookup for the product category.
        vlSpn2 = new DaoLookup(getApplicationContext()).getLookup("POPPOSH_PRD_CAT");
		strSpn2 = new String[vlSpn2.size()];
		for (int i = 0; i < vlSpn2.size(); i++)
		{
			strSpn2[i] = vlSpn2.elementAt(i).getDescription();
			if (dtSpn2.equals(vlSpn2.elementAt(i).getCode()))
			{
				posSpn2 = i;
			}
		}		
		
		SpinnerAdapter adapt2 = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, strSpn2);
		adapt2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn2.setAdapter(adapt2);
        spn2.setSelection(posSpn2);
        spn2.setSelected(true);
        spn2.setOnItemSelectedListener(new OnItemSelectedListener() 
        {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				for(int i = 0; i < vlSpn2.size(); i++)
				{
					if (arg2 == i)
					{
						dtSpn2 = vlSpn2.elementAt(i).getCode();  
					}
				}	
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
       });
        
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// With no logged-in user, the shared exit flag is raised so that other activities close in
		// onResume or onRestart, and this one is finished.
		if (Utility.getActiveUserId() == null)
		{
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popposh);
		// setData must run before setSpiner, because setSpiner calls equals on dtSpn1 and dtSpn2
		// to choose the initial selection.
		setControl();
		setData();
		setSpiner();
		new PreparationTask().execute();
		
	}
	
	private class PreparationTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected String doInBackground(Void... arg0)
		{
			return "OK";
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			
		}
		
	}
	
	/**
	 * Builds one cost row from the form and the selected spinner codes, with an empty post flag
	 * and the current user. It inserts that row, then a header row for the same year, month and
	 * customer.
	 */
	private boolean saveData()
	{
		//Simpan data parsial detail
		ModelPopposhCost model = new ModelPopposhCost();
		model.setPyear(etTahun.getText().toString());
		model.setPmonth(etBulan.getText().toString());
		model.setCdcustomer(etCdCust.getText().toString());
		
		model.setPoptype(dtSpn1);
		model.setPrdcategory(dtSpn2);
		model.setCost(etCost.getText().toString());
		model.setUserupdate(Utility.getActiveUserCode());
		model.setHaspost("");
		// The month is written as a short name in the device's default locale, so the stored text
		// varies with the device language.
		model.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date()));
		
		Vector<ModelPopposhCost> vec = new Vector<ModelPopposhCost>();
		vec.addElement(model);
		boolean b = dao.insertCosts(vec);
		
		// The header insert is attempted only when the cost insert succeeded. A false result can
		// therefore come from either insert.
		if (b)
		{
			//Simpan data parsial header
			ModelPopposhHeader mdl = new ModelPopposhHeader();
			mdl.setPyear(etTahun.getText().toString());
			mdl.setPmonth(etBulan.getText().toString());
			mdl.setCdcustomer(etCdCust.getText().toString());
			
			// Branch, salesman, customer type, premix and status all come from session values in
			// Utility, not from this form.
			mdl.setBranch(Utility.getActiveBranchId());
			mdl.setCdsalesman(Utility.getActiveUserId());
			mdl.setUserupdate(Utility.getActiveUserCode());
			mdl.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date()));
			// Time is stored as six digits, for example 143005 for 14:30:05.
			mdl.setTimeupdate(new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date()));
			mdl.setCustcategory(Utility.getPpsCustomerType());
			mdl.setFeedused(Utility.getPpsPremix());
			mdl.setStatus(Utility.getPpsStatus());
			mdl.setHaspost("");
			
			Vector<ModelPopposhHeader> vechdr = new Vector<ModelPopposhHeader>();
			vechdr.addElement(mdl);
			b = dao.insertHeader(vechdr);
		}
		
		// Reports the header insert's outcome when the cost insert succeeded, otherwise the cost
		// insert's failure.
		return b;
	}
	
	private boolean isDataValid()
	{
		boolean valid = true;
		// Mengecek apakah data yang akan diinsert ada di database
		sMode = this.getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new"))
		{
			ModelPopposhCost mdl = dao.getCost(etTahun.getText().toString(), etBulan.getText().toString(), etCdCust.getText().toString(), dtSpn1, dtSpn2);
			// A non-null customer on the returned model means a row with the same key already
			// exists. New mode then stops here with a message.
			if (mdl.getCdcustomer() != null)
			{
				msg.show(this, "Data sudah ada !");
				return false;
			}
		}
		
		//Check apakah data sudah di isi dan sesuai dengan aturan
		if (etCost.getText().toString().length() == 0)
		{
			msg.show(this, "Biaya harus diisi !");
			valid = false;
		}
		else
		{
			// The checks form an else-if chain, so only the first failing rule is reported. The
			// length rule caps the input at 4 characters: "9999" passes, "12345" is rejected.
			if (Integer.parseInt(etCost.getText().toString()) < 0)
			{
				msg.show(this, "Bilangan negatif tidak dibenarkan !");
				valid = false;
			}
			else if (dtSpn1.trim().length() == 0)
			{
				msg.show(this, "Jenis ternak harus diisi !");
				valid = false;
			}
			else if (dtSpn2.trim().length() == 0)
			{
				msg.show(this, "Kategori produk harus diisi !");
				valid = false;
			}
			else if (etCost.getText().toString().length() > 4)
			{
				msg.show(this, "Angka biaya terlalu panjang !");
				valid = false;
			}
		}
		
		return valid;
	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean rtn = true;

        // Handle item selection
        switch (item.getItemId()) 
        {
            // Saving happens only after validation passes; a failed check leaves the form open
            // with its message shown.
            case R.id.action_save:
            	// Save action
            	if (isDataValid())
            	{
            		boolean b = saveData();
            		if (b)
            		{
                    	dialog.setMessage("Data tersimpan");
            			// On success, closing the confirmation dialog finishes the activity, which
            			// returns control to the list that started it.
            			dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            			{
            				@Override
            				public void onDismiss(DialogInterface d)
            				{
            					PopposhCostActivity.this.finish();
            				}
            			});
            			dialog.show();
            		}
            		else
            		{
                    	// On failure only the message is shown and the form stays open for another
                    	// attempt.
                    	dialog.setMessage("Gagal menyimpan data");
            			dialog.show();
            		}
            	}
                break;
            default:
                rtn = super.onOptionsItemSelected(item);
       }
		
		return rtn;
	}
	

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Closes this screen when the shared exit flag has been raised elsewhere, for example
		// after the user was found missing.
		if (Utility.isExit())
		{
			finish();
		}
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		if (Utility.isExit())
		{
			finish();
		}
	}


	/**
	 * Only action_save is acted on in onOptionsItemSelected; every other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu_trn_bbm, menu);
	        return true;
	}
	
}
