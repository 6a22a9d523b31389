/*
 * Uploads the Popposh tables for one customer to the server as a chain of sends. Each query is
 * filtered by Utility.getPpsCustomer(). The flow matches the all-records upload: onPreExecute sets
 * the in-use flag and builds the dialogs and the PostHelper, and onPostExecute sends the header.
 * Each table's onSuccessSending then sends the next table: potensi, cost, feed, share, population,
 * share-product. The final link clears the flag and shows the success dialog, and when
 * closeOnSuccess is set it also triggers the activity's back action.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.PopposhActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelPopposhCost;
import com.rendanix.medionmobiletablet.model.ModelPopposhFeed;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhPop;
import com.rendanix.medionmobiletablet.model.ModelPopposhPotention;
import com.rendanix.medionmobiletablet.model.ModelPopposhShare;
import com.rendanix.medionmobiletablet.model.ModelPopposhShareProduk;

/**
 * Construct and execute on a thread with a Looper, normally the UI thread. The Handler and all
 * dialogs are created against the passed Activity.
 */
public class PostPopposhDataByCust extends AsyncTask<Void, Void, Void> {

	private DaoPostAllRecord daoPostAllRecord;
	private AlertDialog dialog;
	private AlertDialog connDialog;
	private AlertDialog errorDialog;
	private ProgressDialog progressBar;
	private boolean isBackground;
	private PostHelper postHelper;
	/**
	 * Both values go unchanged into the PostHelper constructor and every sendData call.
	 */
	private int additional = 20;
	private int addError = 1;
	/**
	 * This Handler is bound to the constructing thread's Looper and shared by every send in the
	 * chain.
	 */
	private Handler handler;
	private Activity activity;
	private Context context;
	/**
	 * When true, the final success step casts the activity to PopposhActivity, so passing any
	 * other Activity type then throws ClassCastException.
	 */
	private boolean closeOnSuccess;
	
	// Each successful post starts sending the next Popposh table of the current customer
	WSPostInterface popposhHeaderInterface = new WSPostInterface() {
		
		// Casts the returned object to ModelPopposhHeader for the DAO update and always returns 0.
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhHeader(
					(ModelPopposhHeader) object
			);
			return 0;
		}
		
		// Utility.getPpsCustomer() is read again at each step, not stored when the task starts. If
		// the value changes while the chain runs, the later tables are queried for the new
		// customer.
		@Override
		public void onSuccessSending() {
			Log.i("__306", "Post Data PoppostPotensi");
			postHelper.sendData(handler, "PoppostPotensi", 
					daoPostAllRecord.getRecordPopposhPotention(Utility.getPpsCustomer()),
					R.string.pk_pps_pot, R.string.url_post_pps_pot, true, popposhPotensiInterface, addError);
		}
	};
	
	WSPostInterface popposhPotensiInterface = new WSPostInterface() {
		
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhPotention(
					(ModelPopposhPotention) object
			);
			return 0;
		}
		
		@Override
		public void onSuccessSending() {
			Log.i("__306", "Post Data PoppostCost");
			postHelper.sendData(handler, "PoppostCost", 
					daoPostAllRecord.getRecordPopposhCost(Utility.getPpsCustomer()),
					R.string.pk_pps_cost, R.string.url_post_pps_cost, true, popposhCostInterface, addError);
		}
	};
	
	WSPostInterface popposhCostInterface = new WSPostInterface() {
		
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhCost(
					(ModelPopposhCost) object
			);
			return 0;
		}
		
		@Override
		public void onSuccessSending() {
			Log.i("__306", "Post Data PopposhFeed");
			postHelper.sendData(handler, "PopposhFeed", 
					daoPostAllRecord.getRecordPopposhFeed(Utility.getPpsCustomer()),
					R.string.pk_pps_feed, R.string.url_post_pps_feed, true, popposhFeedInterface, addError);
		}
	};
	
	WSPostInterface popposhFeedInterface = new WSPostInterface() {
		
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhFeed(
					(ModelPopposhFeed) object
			);
			return 0;
		}
		
		@Override
		public void onSuccessSending() {
			Log.i("__306", "Post Data PoppostShare");
			postHelper.sendData(handler, "PoppostShare", 
					daoPostAllRecord.getRecordPopposhShare(Utility.getPpsCustomer()),
					R.string.pk_pps_share, R.string.url_post_pps_share, true, popposhShareInterface, addError);
		}
	};
	
	WSPostInterface popposhShareInterface = new WSPostInterface() {
		
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhShare(
					(ModelPopposhShare) object
			);
			return 0;
		}
		
		@Override
		public void onSuccessSending() {
			Log.i("__306", "Post Data PoppostPopulation");
			postHelper.sendData(handler, "PoppostPopulation", 
					daoPostAllRecord.getRecordPopposhPopulation(Utility.getPpsCustomer()),
					R.string.pk_pps_population, R.string.url_post_pps_population, true, popposhPopulationInterface, addError);
		}
	};
	
	WSPostInterface popposhPopulationInterface = new WSPostInterface() {
		
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhPopulation(
					(ModelPopposhPop) object
			);
			return 0;
		}
		
		// The share-product query here uses the same customer filter as the other steps. This link
		// writes no log line before sending.
		@Override
		public void onSuccessSending() {
			postHelper.sendData(handler, "SharePrd", 
					daoPostAllRecord.getRecordPopposhSharePrd(Utility.getPpsCustomer()),
					R.string.pk_pps_shareprd, R.string.url_post_pps_shareprd, true, popposhSharePrdInterface, addError);
		}
	};
	
	WSPostInterface popposhSharePrdInterface = new WSPostInterface() {
		
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhShareProduk(
					(ModelPopposhShareProduk) object
			);
			return 0;
		}
		
		// Last link of the chain: it runs only after the share-product send reports success.
		@Override
		public void onSuccessSending() {
			Utility.setUsingDB(false);
			// The dialog is shown before onBackPressed runs. If the back action finishes the
			// activity, the dialog is left attached to a finishing window.
			dialog.show();
			if (closeOnSuccess){
				((PopposhActivity)activity).onBackPressed();
			}
		}
	};
	
	public PostPopposhDataByCust(Activity act, Context context, boolean isBg, boolean closeOnSuccess) {
		this.isBackground = isBg;
		this.activity = act;
		this.daoPostAllRecord = new DaoPostAllRecord(act);
		this.context = context;
		handler = new Handler();		
		this.closeOnSuccess = closeOnSuccess;
	}
	
	@Override
	protected void onPreExecute() {
		// Set before any send. This class clears it only at the end of a fully successful chain.
		Utility.setUsingDB(true);
		
		dialog = new AlertDialog.Builder(activity).create();
		dialog.setMessage("Data berhasil dikirim");
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// OK is the only place this class closes the progress bar after a success.
				progressBar.dismiss();
				dialog.dismiss();				
			}});
		
		progressBar = new ProgressDialog(activity);
		progressBar.setTitle("Menyimpan data Popposh ke server");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setMax(100);
		progressBar.setCancelable(false);
		progressBar.show();
		
		connDialog = new AlertDialog.Builder(activity).create();
		connDialog.setCancelable(false);
		connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
		connDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				connDialog.dismiss();
				// The retry resends through PostAllData, which is built without a customer filter.
				new PostAllData(activity, context, isBackground).execute();
			}});
		// "Tunda" (postpone) schedules the recurring pending-transaction alarm, sets the exit flag
		// and finishes the activity.
		connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tunda", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				connDialog.dismiss();
				PendingTransactionAlarmReceiver.setRecurringAlarm(activity);
				Utility.setExit(true);
				
				activity.finish();
			}});
		
		errorDialog = new AlertDialog.Builder(activity).create();
		errorDialog.setCancelable(false);
		errorDialog.setMessage("Ada Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
		errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				errorDialog.dismiss();
				new PostAllData(activity, context, isBackground).execute();
			}});
		errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				errorDialog.dismiss();
			}});
		
		// Built last because it takes the progress bar and connection dialog created above. One
		// PostHelper serves every step.
		postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
	}

	/**
	 * No background work is done; the chain starts on the main thread in onPostExecute.
	 */
	@Override
	protected Void doInBackground(Void... arg0) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Sends the current customer's header first. Every later table depends on this send
		// reaching its onSuccessSending.
		postHelper.sendData(handler, "PoppostHeader", 
				daoPostAllRecord.getRecordPopposhHeader(Utility.getPpsCustomer()),
				R.string.pk_pps_hdr, R.string.url_post_pps_hdr, true, popposhHeaderInterface, addError);
	}
	
}
