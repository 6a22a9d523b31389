/*
 * Uploads every locally stored Popposh table to the server as a chain of sends, one table after
 * another, with a progress dialog and a success dialog. onPreExecute marks the database as in use
 * and builds the dialogs and the shared PostHelper. onPostExecute sends the header records. Each
 * table's WSPostInterface then starts the next send from its onSuccessSending, in this order:
 * header, potensi, cost, feed, share, population, share-product. The last link clears the in-use
 * flag and shows the success dialog.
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
 * execute() must be called on a thread with a Looper, normally the UI thread, because the
 * constructor creates a Handler and onPreExecute builds dialogs on the given Activity.
 */
public class PostPopposhData extends AsyncTask<Void, Void, Void> {

	private DaoPostAllRecord daoPostAllRecord;
	private AlertDialog dialog;
	private AlertDialog connDialog;
	private AlertDialog errorDialog;
	private ProgressDialog progressBar;
	private boolean isBackground;
	private PostHelper postHelper;
	/**
	 * additional and addError are handed unchanged to the PostHelper constructor and to every
	 * sendData call, so changing them changes every step of the chain.
	 */
	private int additional = 20;
	private int addError = 1;
	/**
	 * The Handler binds to the Looper of the thread that runs the constructor, and the same
	 * instance is passed to every sendData call.
	 */
	private Handler handler;
	private Activity activity;
	private Context context;
	
	// Each successful post starts sending the next Popposh table
	WSPostInterface popposhHeaderInterface = new WSPostInterface() {
		
		// Receives the object handed back by PostHelper and casts it to ModelPopposhHeader before
		// the DAO update, so any other type throws ClassCastException. It returns 0 whatever the
		// update does.
		@Override
		public int onUpdateHasPost(Object object) {
			daoPostAllRecord.updateRecordPopposhHeader(
					(ModelPopposhHeader) object
			);
			return 0;
		}
		
		// This callback only moves on to the potensi table; the cost, feed and later sends are
		// each started from the matching callback below, so the order of the tables is set by
		// these links.
		@Override
		public void onSuccessSending() {
			Log.i("__306", "Post Data PoppostPotensi");
			postHelper.sendData(handler, "PoppostPotensi", 
					daoPostAllRecord.getRecordPopposhPotention(),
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
					daoPostAllRecord.getRecordPopposhCost(),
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
					daoPostAllRecord.getRecordPopposhFeed(),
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
					daoPostAllRecord.getRecordPopposhShare(),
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
					daoPostAllRecord.getRecordPopposhPopulation(),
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
		
		// Unlike the earlier links, this step writes no log line before it sends the share-product
		// table.
		@Override
		public void onSuccessSending() {
			postHelper.sendData(handler, "SharePrd", 
					daoPostAllRecord.getRecordPopposhSharePrd(),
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
		
		// Clears the in-use flag that onPreExecute set and shows the success dialog. The progress
		// bar stays open until the user taps OK on that dialog.
		@Override
		public void onSuccessSending() {
			Utility.setUsingDB(false);
			dialog.show();
		}
	};
	
	public PostPopposhData(Activity act, Context context, boolean isBg) {
		this.isBackground = isBg;
		this.activity = act;
		this.daoPostAllRecord = new DaoPostAllRecord(act);
		this.context = context;
		handler = new Handler();
	}
	
	@Override
	protected void onPreExecute() {
		// Raised before anything is sent. In this class it is lowered only at the end of a fully
		// successful chain.
		Utility.setUsingDB(true);
		
		dialog = new AlertDialog.Builder(activity).create();
		dialog.setMessage("Data berhasil dikirim");
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// Closing the progress bar here is the only place this class dismisses it after a
				// success.
				progressBar.dismiss();
				dialog.dismiss();				
			}});
		
		progressBar = new ProgressDialog(activity);
		progressBar.setTitle("Menyimpan data Popposh ke server");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar's maximum is 100, and it is not cancelable, so the user cannot leave while sends
		// are in progress.
		progressBar.setMax(100);
		progressBar.setCancelable(false);
		progressBar.show();
		
		connDialog = new AlertDialog.Builder(activity).create();
		connDialog.setCancelable(false);
		connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
		// "Ulangi" (retry) starts a new PostAllData task with the same activity, context and
		// isBackground values, rather than re-running this task.
		connDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				connDialog.dismiss();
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
		
		// PostHelper must be built after progressBar and connDialog, because it takes both in its
		// constructor; every sendData call in the chain then shares this one instance.
		postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
	}

	/**
	 * No work is done off the main thread; the sends begin from onPostExecute.
	 */
	@Override
	protected Void doInBackground(Void... arg0) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Starts the chain with the header records. All later tables are sent only through the
		// onSuccessSending callbacks.
		postHelper.sendData(handler, "PoppostHeader", 
				daoPostAllRecord.getRecordPopposhHeader(),
				R.string.pk_pps_hdr, R.string.url_post_pps_hdr, true, popposhHeaderInterface, addError);
	}
	
}
