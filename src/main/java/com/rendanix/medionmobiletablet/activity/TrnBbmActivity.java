/*
 * A form that records a fuel purchase, in "new" or "edit" mode taken from the "Mode" extra.
 * setControl binds the views and the DAO; it must run before setData, which fills the form. In new
 * mode the data comes from the active user and a count-based number, and in edit mode from
 * DaoTrnBbm. The save menu item runs isDataValid, builds a single ModelTrnBbm in saveData and
 * hands it to dao.insertTrnBbm. The screen then finishes on success or shows an error dialog.
 * onResume and onRestart close the screen when the shared exit flag is set.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoTrnBbm;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTrnBbm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class TrnBbmActivity extends Activity {		
	
	// variable untuk display control
	private EditText tDate, tVehicle, tKmStand, tVolume, tNominal, tRemark;
	private AlertDialog dialog;
	
	// Vector utk menampung data
	private Vector<ModelTrnBbm> vTrnBbm ;
	private ModelTrnBbm model ;
	private MessageUtil msg;
	private DaoTrnBbm dao;
	
	// variable bantuan
	private String value;
	private String sTransNumber;
	private String datePart;
	private int dataCount;
	/**
	 * Post flag written with the record: "0" for a new entry, the stored value for an edit.
	 */
	private String sStatus;
	private String sMode;
	private String sTransDate;
	
	private class PreparationTask extends AsyncTask<Void, Void, String>{
		
		@Override
		protected String doInBackground(Void... params) {
			return "OK";
		}
		
		@Override
		protected void onPostExecute(String result) {			
			
		}
	}

	private void setControl(){
		tDate 		= (EditText) findViewById(R.id.bbm_tgl);
		tVehicle 	= (EditText) findViewById(R.id.bbm_vhcl);
		tKmStand 	= (EditText) findViewById(R.id.bbm_km);
		tVolume 	= (EditText) findViewById(R.id.bbm_vol);	
		tNominal 	= (EditText) findViewById(R.id.bbm_amt);
		tRemark 	= (EditText) findViewById(R.id.bbm_rmk);
		
    	dialog = new AlertDialog.Builder(this).create();
		dao = new DaoTrnBbm(getApplicationContext());
    	msg = new MessageUtil();
	}
	
	private void setData(){
		
		// The "Mode" extra must be present. A value other than "new" or "edit" leaves the fields
		// empty and sTransNumber null.
		sMode = getIntent().getStringExtra("Mode").toString();
		
		if (sMode.equals("new")){
			
			// set data untuk nomor transaksi baru 
			// rumus : kode salesman + tanggal + autonumber
			value = Utility.getActiveUserId();
			// Number = user id + yyyyMMdd + (DataCount + 1). For user "S01" and DataCount "4" the
			// suffix is the date digits followed by "5". The count is not padded, so from 10 on it
			// adds two digits.
			datePart =  new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
			// Throws NumberFormatException if the extra is missing or not an int.
			dataCount = Integer.valueOf(getIntent().getStringExtra("DataCount"));
			dataCount++;
			datePart += String.valueOf(dataCount);
			sTransNumber = value + datePart;
	        
	        value = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date());
			tDate.setText(value, TextView.BufferType.EDITABLE);
			// The displayed vehicle is getActiveVehicle, but saveData stores getActiveVehicleCode,
			// not the field's text.
			tVehicle.setText(Utility.getActiveVehicle(), TextView.BufferType.EDITABLE);
			sStatus = "0";
		}
		
		if (sMode.equals("edit")){
			
			value = getIntent().getStringExtra("transNumber");
			// The record is looked up by the "transNumber" extra.
			ModelTrnBbm trnBbm = dao.getTrnBbmByNumber(value);
			
			tDate.setText(trnBbm.getTransDate());
			sTransDate = trnBbm.getTransDate();
			tVehicle.setText(trnBbm.getCdVehicle());
			tKmStand.setText(trnBbm.getKmStand());
			tVolume.setText(trnBbm.getVolume());
			tNominal.setText(trnBbm.getAmount());
			tRemark.setText(trnBbm.getRemark());
			sTransNumber = trnBbm.getTransNumber();
			// An edit keeps the row's post status.
			sStatus = trnBbm.getHasPost();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// finish() does not leave onCreate, so the layout and data setup still run.
		if(Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pembelian_bbm);
		
		setControl();
		
		setData();
		new PreparationTask().execute();
	}
	
	private boolean saveData(){
		
		model = new ModelTrnBbm();
		model.setTransNumber(sTransNumber);
		// A new entry is saved with today's date, not the text in tDate; an edit keeps its stored date.
		model.setTransDate(sMode.equals("edit") ? sTransDate
				: new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
		model.setCdSalesman(Utility.getActiveUserId());
		model.setCdVehicle(Utility.getActiveVehicleCode());
		model.setKmStand(tKmStand.getText().toString());
		model.setVolume(tVolume.getText().toString());	
		model.setAmount(tNominal.getText().toString());
		model.setRemark(tRemark.getText().toString());
		model.setUserUpdate(Utility.getActiveUserId());
		model.setDateUpdate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
		model.setHasPost(sStatus);
		vTrnBbm = new Vector<ModelTrnBbm>();
		vTrnBbm.addElement(model);		
		// The DAO's boolean result decides whether the screen closes or shows the failure dialog.
		return dao.insertTrnBbm(vTrnBbm);
	}
	
	/**
	 * Checks stop at the first failure and show only that message. Volume, nominal and KM go
	 * through Integer.valueOf, which throws on text that is not an int.
	 */
	private boolean isDataValid(){
		boolean isValid	= false;
		
		if (tKmStand.getText().toString().length() == 0){
			msg.show(this, "KM harus diisi !" );
		}else if (tVolume.getText().toString().length() == 0){
			msg.show(this, "Volume harus diisi !");
		}else if (Integer.valueOf(tVolume.getText().toString()) <= 0){
			msg.show(this, "Volume tidak valid !");
		}else if (tNominal.getText().toString().length() == 0){
			msg.show(this, "Nominal harus diisi !");
		}else if (Integer.valueOf(tNominal.getText().toString()) <= 0){
			msg.show(this, "Nominal tidak valid !");
		}else{
			
			String ln = System.getProperty("line.separator");
			int kmAwal 		= Integer.valueOf(Utility.getKmAwal());
			int kmStand = Integer.valueOf(tKmStand.getText().toString());
			
			// With KM berangkat 1200, an entry of 1150 is rejected and the message shows "KM
			// berangkat = 1200"; 1200 itself passes.
			if(kmStand < kmAwal){
				msg.show(this, "KM tidak boleh lebih kecil dari KM berangkat !" + ln + 
						"KM berangkat = " + Utility.getKmAwal());
			}else{						
				isValid = true;
			}
		}
		
		return isValid;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean isAction = true;
		boolean responseVal;
		
		switch (item.getItemId()) {
		case R.id.action_save:

			if (isDataValid()){
				responseVal = saveData() ;
				
				if (responseVal){
					Toast.makeText(getApplicationContext(), "Data tersimpan", Toast.LENGTH_SHORT).show();
					// The message is shown as a toast because the activity finishes immediately.
					finish();
				} else {
					dialog.setMessage("Gagal menyimpan data");
					dialog.show();							
				}
			}			    
			break;

		default:
			// Items other than save go to the default handling, whose result is returned.
			isAction = super.onOptionsItemSelected(item);
			break;
		}

		return isAction;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Other screens set the shared exit flag when no user is active, so this screen also
		// closes when it returns to the foreground.
		if (Utility.isExit() == true){		
			finish();
		}		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if (Utility.isExit() == true){		
			finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_trn_bbm, menu);
		return true;
	}
}
