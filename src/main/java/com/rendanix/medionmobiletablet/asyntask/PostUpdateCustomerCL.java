/*
 * Sends a customer's marketing records and then the customer record itself to two server
 * endpoints, one after the other, through PostHelper. The work starts in onPostExecute on the UI
 * thread, and doInBackground does nothing. The first send's success callback, postCustMarketCl,
 * starts the second send, and the second send's callback, wiupdatecl, clears the database-in-use
 * flag and shows the success dialog. When isBackground is false, onPreExecute builds the progress
 * and retry dialogs before PostHelper is created, and the progress and connection dialogs are
 * handed to it.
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
import com.rendanix.medionmobiletablet.activity.CustomerUpdateCLActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelCustomeMarketCL;
import com.rendanix.medionmobiletablet.model.ModelCustomerCL;

import java.util.Vector;

public class PostUpdateCustomerCL extends AsyncTask<Void, Void, Void> {

	private AlertDialog connDialog, errorDialog, successdialog;

	private ProgressDialog progressBar;

	private PostHelper postHelper;

	private Activity activity, act;

	private Context context;

	private boolean isBackground;

	/**
	 * Both values go to PostHelper unchanged: additional through its constructor, and addError
	 * with each sendData call.
	 */
	private int additional = 20, addError = 1;

	/**
	 * Handler() binds to the Looper of the thread that constructs the task, and both sendData
	 * calls get this handler.
	 */
	private Handler handler;

	private DaoPostAllRecord daoPostAllRecord;

	// ----- MODEL ---------

	private ModelCustomerCL pmodel;

	private Vector<ModelCustomeMarketCL> vMarket;

	/**
	 * The models are stored as given and are only read once the task runs, so they should not be
	 * changed after execute.
	 */
	public PostUpdateCustomerCL(Activity activity, Context context,
			boolean isBackground, ModelCustomerCL model, Vector<ModelCustomeMarketCL> modelMarket) {
		this.isBackground = isBackground;
		this.activity = activity;
		this.context = context;
		handler = new Handler();
		act = activity;
		pmodel = model;
		vMarket = modelMarket;
	}

	@Override
	protected void onPreExecute() {
		// The flag is set before anything is sent, and only the success callback of the second
		// send clears it.
		Utility.setUsingDB(true);
		// In background mode no dialogs are built, so progressBar and connDialog are still null
		// when PostHelper receives them below.
		if (!isBackground) {
			successdialog = new AlertDialog.Builder(activity).create();
			successdialog.setMessage("Data berhasil dikirim");
			successdialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Utility.setExit(true);
							activity.finish();
						}
					});
			progressBar = new ProgressDialog(activity);
			progressBar.setTitle("Menyimpan data ke database");
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setMax(100);
			progressBar.setCancelable(false);
			progressBar.show();
			// ------- CONNECTION DIALOG ---------
			connDialog = new AlertDialog.Builder(activity).create();
			connDialog.setCancelable(false);
			connDialog
					.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
			connDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ulangi",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							connDialog.dismiss();
							// Retry starts a PostAllData task with the same activity, context and
							// mode instead of re-running this task with these models.
							new PostAllData(activity, context, isBackground)
									.execute();
						}
					});
			connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tunda",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							connDialog.dismiss();
							// Postponing schedules the recurring pending-transaction alarm before
							// the activity finishes.
							PendingTransactionAlarmReceiver
									.setRecurringAlarm(activity);
							Utility.setExit(true);
							activity.finish();
						}
					});
			// ------- ERROR DIALOG ----------
			errorDialog = new AlertDialog.Builder(activity).create();
			errorDialog.setCancelable(false);
			errorDialog
					.setMessage("Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
			errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							errorDialog.dismiss();
							new PostAllData(activity, context, isBackground)
									.execute();
						}
					});
			errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							errorDialog.dismiss();
						}
					});
		}
		postHelper = new PostHelper(context, progressBar, connDialog,
				additional, isBackground, true);
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// Nothing runs off the UI thread here, so the sends are started from onPostExecute.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// ---- SEND DATA -----
		Log.d("cl", Integer.toString(vMarket.size()));
		// Markets go first, and the customer update runs only from this call's success callback,
		// so a market send that never succeeds never sends the customer.
		postHelper.sendData(handler, "Update Market CL", vMarket,
				-1, R.string.url_post_updatecustmarketcl, true,
				postCustMarketCl, addError);
	}

	// --- CUSTOMER MARKETING CL -----

	WSPostInterface postCustMarketCl = new WSPostInterface() {
		@Override
		public int onUpdateHasPost(Object model) {
			return 0;
		}

		@Override
		public void onSuccessSending() {
			// The single customer model is wrapped in a one-element Vector because sendData takes
			// a vector.
			Vector<ModelCustomerCL> vector = new Vector<ModelCustomerCL>();
			vector.add(pmodel);
			postHelper.sendData(handler, "UpdateCL", vector, -1,
					R.string.url_post_updatecl, true, wiupdatecl, addError);

		}
	};

	// --- UPDATE CUSTOMER CL -----

	WSPostInterface wiupdatecl = new WSPostInterface() {
		@Override
		public int onUpdateHasPost(Object model) {
			return 0;
		}

		@Override
		public void onSuccessSending() {
			Utility.setUsingDB(false);
			if (progressBar != null)
				progressBar.dismiss();
			// This dialog is built from activity even in background mode, when no other dialogs
			// exist.
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setMessage("Data berhasil dikirim");
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The OK handler then casts act to CustomerUpdateCLActivity to finish
							// it, so the activity passed to the constructor must be of that type.
							dialog.dismiss();
							((CustomerUpdateCLActivity) act).finish();
						}
					});
			dialog.show();
		}
	};
}
