/*
 * Closes the day's sales trip. It shows the vehicle, the current time and today's start km, then
 * checks whether fewer route stops were visited than planned. If so, a dialog makes the user give
 * a reason in AlasanActivity or leave. The check runs once after PreparationTask loads and again
 * on every later onResume. The OK action validates the end km, saves the arrival locally, and then
 * either posts all data or, when offline, schedules a recurring alarm for pending transactions and
 * exits.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.PostAllData;
import com.rendanix.medionmobiletablet.dao.DaoArDev;
import com.rendanix.medionmobiletablet.dao.DaoRute;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelMulaiBerangkat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class SelesaiPenjualanActivity extends Activity {
	
	private DaoArDev dao;
	private DaoRute daoRute;
	private MessageUtil msgUtil;
	private EditText etKen, etJam, etKmAwal, etKmAkhir, etRemark;
	private String sTodayDate, sKmAwal, sRemark;
	private ConnectionDetector connectionDetector;
	private AlertDialog offlineDialog, dialog;
	/**
	 * isFirstTime stays true until PreparationTask finishes, so onResume skips its check on the
	 * first start. exit decides whether dismissing the route dialog also finishes this screen, and
	 * reasonDialogShow records whether that dialog is showing.
	 */
	private boolean isFirstTime = true, reasonDialogShow = false, exit = true;
	/**
	 * Codes of customers on today's route not yet visited; only the first is sent to the reason
	 * screen.
	 */
	private Vector<String> vCustCode;
	private ModelMulaiBerangkat model;
	private SimpleDateFormat dateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// leave when no user is logged in
		if ((Utility.getActiveUserId()==null)){
			Utility.setExit(true); 
			finish();
			// super.onCreate is still called before returning, because the framework requires it
			// even for an activity that is finishing.
			super.onCreate(savedInstanceState);
			return;
		}
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.selesai_penjualan);
		
		setData();
		
		new PreparationTask().execute();
	}
	
	private void setData() {
		connectionDetector = new ConnectionDetector(getApplicationContext());
		// create internet offline warning dialog and set action for 'ok' button
		offlineDialog = new AlertDialog.Builder(SelesaiPenjualanActivity.this).create();
		offlineDialog.setCancelable(false);
		offlineDialog.setMessage("Device anda tidak terhubung dengan Internet. Transaksi akan dikirim ketika koneksi internet sudah tersedia");
		offlineDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				offlineDialog.dismiss();
				// Schedules the later sending of the unsent transactions, then sets the global
				// exit flag so screens that check it in onRestart close too.
				PendingTransactionAlarmReceiver.setRecurringAlarm(getApplicationContext());
	    		
	    		Utility.setExit(true);
				finish();
			}
		});
		
		dialog = new AlertDialog.Builder(SelesaiPenjualanActivity.this).create();
		dialog.setMessage("Anda belum menyelesaikan semua rute!");
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Alasan", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent siAlasan = new Intent(SelesaiPenjualanActivity.this, AlasanActivity.class);
				siAlasan.putExtra("data", vCustCode.elementAt(0));
				// Sends the first pending customer code with type "4" and a flag telling
				// AlasanActivity where it was started from.
				siAlasan.putExtra("type", "4");
				siAlasan.putExtra("fromSelesaiPenjualan", "true");
				startActivity(siAlasan);
				
				// Cleared so the dismiss listener does not finish this screen while the reason
				// screen is open; onResume sets it back to true.
				exit = false;
				dialog.dismiss();
				reasonDialogShow = false;
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				reasonDialogShow = false;
				finish();
			}
		});
		
		// Runs after either button. With exit still true, as on Cancel or any other dismissal,
		// this screen finishes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (exit) {
					dialog.dismiss();
					finish();
				}
			}
		});
		
		dao = new DaoArDev(getApplicationContext());
		daoRute = new DaoRute(getApplicationContext());
		// Today's start km, read synchronously here and shown in etKmAwal; the OK action later
		// compares the end km against this field.
		sKmAwal = dao.getKMAwalTOday(Utility.getTodayDate(), Utility.getActiveUserId());
		etKen = (EditText) findViewById(R.id.edtnoken);
		
		etJam = (EditText) findViewById(R.id.edtjam);
		etKmAwal = (EditText) findViewById(R.id.edtkmawal);
		etKmAwal.setText(sKmAwal);
		etKmAkhir = (EditText) findViewById(R.id.edtkmakhir);
		etRemark = (EditText) findViewById(R.id.edtremark);
		dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
		msgUtil = new MessageUtil();
	}
	
	
	@Override
	public void onBackPressed() {
		// While the route dialog is up, back dismisses it and finishes this screen;
		// super.onBackPressed still runs afterwards.
		if (reasonDialogShow) {
			dialog.dismiss();
	    	finish();
		}
		
		super.onBackPressed();
	}
	
	private class PreparationTask extends AsyncTask<Void, Void, Date> {

		@Override
		protected Date doInBackground(Void... args) {
			// Time captured in the background and shown formatted in etJam.
			Date date = new Date();
			sTodayDate = Utility.getTodayDate();
			model = dao.getModel(sTodayDate, Utility.getActiveUserId());
			return date;
		}
		
		@Override
		protected void onPostExecute(Date result) {
			//ambil license plate
			etKen.setText(Utility.getActiveVehicle());
			
			etJam.setText(dateFormat.format(result));
			
			//cek apakah TO sudah dibuka
			if (model.getActual() != null) {
				//klo masih ada rute yang blum terkunjungi tolak
				if (Integer.parseInt(model.getPlan()) > Integer.parseInt(model.getActual())) {
					vCustCode = dao.getPendingVisited(daoRute.getTOByDate(Utility.getTodayDate()));
					dialog.show();
					reasonDialogShow = true;
				}
			}
			
			// From here on, every onResume repeats the route check.
			isFirstTime = false;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (!isFirstTime) {
			// Reloaded because the reason screen or other screens may have changed today's counts
			// while this one was paused.
			model = dao.getModel(sTodayDate, Utility.getActiveUserId());
			//cek apakah TO sudah dibuka
			if (model.getActual() != null) {
				//klo masih ada rute yang blum terkunjungi tolak
				if (Integer.parseInt(model.getPlan()) > Integer.parseInt(model.getActual())) {
					vCustCode = dao.getPendingVisited(daoRute.getTOByDate(Utility.getTodayDate()));
					// Restored so that dismissing the dialog again finishes this screen.
					exit = true;
					dialog.show();
					reasonDialogShow = true;
				}
			}
		}
	}
	
	@Override
	protected void onRestart() {
		// leave when the exit flag has been set
		if (Utility.isExit()) 
			finish();
		super.onRestart();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
    		case R.id.action_ok :
    			// An empty end km is rejected before any number parsing.
    			if (etKmAkhir.getText().toString().length() == 0) {
    				msgUtil.show(SelesaiPenjualanActivity.this, "KM Pulang harus diisi");
    			} else {
    				String _kmAwal = etKmAwal.getText().toString();
        			String _kmAkhir = etKmAkhir.getText().toString();
        			
        			// Both fields are parsed as integers: start 1200 with end 1150 is rejected,
        			// while equal values pass.
        			if (Integer.valueOf(_kmAkhir) < Integer.valueOf(_kmAwal)) {
        				msgUtil.show(SelesaiPenjualanActivity.this, "KM Pulang tidak boleh lebih kecil dari KM Berangkat");
        			} else {
        				sRemark = etRemark.getText().toString();
        				// The arrival is saved locally first, so the offline path still has it for
        				// the alarm-driven resend.
        				dao.updateArrivalWithDate(etKmAkhir.getText().toString(), Utility.getTime(), Utility.getTodayDate(), Utility.getActiveUserId(), sRemark);
        				
        				if (connectionDetector.isConnectingToInternet()) {
        					new PostAllData(SelesaiPenjualanActivity.this, getApplicationContext(), false).execute();
        				} else {
        					offlineDialog.show();
        				}
        			}
    			}
        		
    		return true;
    		
    		default : 
    			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// add new action bar item
		getMenuInflater().inflate(R.menu.menu_selesai_penjualan, menu);
		return true;
	}

}
