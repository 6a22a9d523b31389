/*
 * Sends the ArDep records from DaoPostAllRecord to the server through a PostHelper, as an
 * AsyncTask whose background step does nothing. onPreExecute marks the database as in use and,
 * outside background mode, builds a progress bar and the connection and error dialogs.
 * onPostExecute then passes the records, their key and URL resource IDs and the callback
 * ardepInterface to PostHelper.sendData. The callback clears the in-use flag when sending
 * completes, and the connection dialog's buttons either start a PostAllData task or register a
 * recurring alarm and close the activity.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;

public class PostArDep extends AsyncTask<Void, Void, Void> {
	private Handler handler;
	private PostHelper postHelper;
	private DaoPostAllRecord daoPostAllRecord;
	private Context context;
	private ProgressDialog progressBar;
	private boolean isBackground;
	private Activity activity;
	private AlertDialog dialog, connDialog, errorDialog;
	private int additional = 20;
	private int addError = 1;

	public PostArDep(Activity activity, Context context, boolean isBackground) {
		this.isBackground = isBackground;
		this.activity = activity;
		this.daoPostAllRecord = new DaoPostAllRecord(activity);
		this.context = context;
		this.handler = new Handler();
	}

	@Override
	protected void onPreExecute() {
		// The flag is set first, so the database counts as busy for the whole send; this class
		// clears it only in ardepInterface.onSuccessSending.
		Utility.setUsingDB(true);
		// In background mode nothing in this block runs, so progressBar and connDialog stay null
		// and reach PostHelper as null.
		if (!isBackground) {
			dialog = new AlertDialog.Builder(activity).create();
			dialog.setMessage("Data berhasil dikirim");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Utility.setExit(true);
					activity.finish();
				}
			});

			// The bar is not cancelable, so the user cannot dismiss it while records are still
			// being sent.
			progressBar = new ProgressDialog(activity);
			progressBar.setTitle("Menyimpan data ke database");
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setMax(100);
			progressBar.setCancelable(false);
			progressBar.show();

			// connDialog is handed to PostHelper, which decides when to show it; it is not
			// cancelable, so one of its two buttons must be pressed.
			connDialog = new AlertDialog.Builder(activity).create();
			connDialog.setCancelable(false);
			connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
			connDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					connDialog.dismiss();
					// Retrying starts a new PostAllData task with the same activity, context and
					// mode, because an AsyncTask instance can run only once.
					new PostAllData(activity, context, isBackground).execute();
				}
			});
			connDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Tunda", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					connDialog.dismiss();
					// Postponing registers the recurring alarm through
					// PendingTransactionAlarmReceiver, then sets the exit flag and closes the
					// activity.
					PendingTransactionAlarmReceiver.setRecurringAlarm(activity);
					Utility.setExit(true);
					activity.finish();
				}
			});

			errorDialog = new AlertDialog.Builder(activity).create();
			errorDialog.setCancelable(false);
			errorDialog.setMessage("Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
			errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					errorDialog.dismiss();
					new PostAllData(activity, context, isBackground).execute();
				}
			});
			errorDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					errorDialog.dismiss();
				}
			});
		}
		// This runs in both modes and after the dialogs are built, so PostHelper receives whatever
		// progressBar and connDialog hold at this point.
		this.postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// Nothing runs off the main thread; the task only guarantees that onPreExecute finishes
		// before onPostExecute starts the send.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The tag, the getRecordArDep list and the pk and URL string resource IDs tell PostHelper
		// what to post and where, and ardepInterface receives its callbacks.
		postHelper.sendData(handler, "ArDep", daoPostAllRecord.getRecordArDep(), R.string.pk_ardep, R.string.url_post_ardep, true, ardepInterface, addError);
	}

	WSPostInterface ardepInterface = new WSPostInterface() {
		@Override
		public int onUpdateHasPost(Object model) {
			// Returns 0 for any record without changing the database or sending attachments.
			return 0;
		}

		@Override
		public void onSuccessSending() {
			// The departure screen has already moved on; the send ends by releasing the DB flag and
			// the progress bar.
			Utility.setUsingDB(false);
			// progressBar exists only outside background mode, so the check keeps this from
			// dismissing a null dialog.
			if (!isBackground)
				progressBar.dismiss();
		}
	};

}
