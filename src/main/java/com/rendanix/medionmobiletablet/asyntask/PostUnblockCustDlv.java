/*
 * Sends a customer's delivery unblock request to the server in two chained uploads through
 * PostHelper. onPreExecute flags the database as in use and builds the PostHelper and the dialogs,
 * the progress and retry ones only in the foreground. onPostExecute then sends the UnblockCustDlv
 * records for cdcustomer and cdmarket with postinterface1. When that upload succeeds,
 * postinterface1 sends the matching UnblockCustDlvTrn records with postinterface2.
 * postinterface2's success clears the database flag and shows a message asking the user to
 * refresh, then closes the activity on OK.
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
import com.rendanix.medionmobiletablet.activity.UnblockCustDlvActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;

public class PostUnblockCustDlv extends AsyncTask<Void, Void, Void> {

	private DaoPostAllRecord daoPostAllRecord;
	/**
	 * Passed unchanged to PostHelper; here it is 20, where the tanda terima tasks pass 100.
	 */
	private int additional = 20;
	private PostHelper postHelper;
	private boolean isBackground;
	private int addError = 1;
	private ProgressDialog progressBar;
	private AlertDialog connDialog, errorDialog, dialog, dlg, dialog2;
	/**
	 * The constructor casts its Activity argument to this type, so passing any other activity
	 * throws ClassCastException at construction.
	 */
	private UnblockCustDlvActivity activity;
	private Context context;
	private Handler handler;
	private String cdcustomer;
	private String cdmarket;
	
	public PostUnblockCustDlv(Activity activity, Context context, boolean isBackground, String cdcustomer, String cdmarket) {
		this.isBackground = isBackground;
		this.activity = (UnblockCustDlvActivity) activity;
		daoPostAllRecord = new DaoPostAllRecord(activity);
		this.context = context;

		handler = new Handler();
		this.cdcustomer = cdcustomer;
		this.cdmarket = cdmarket;
	}
	
	@Override
	protected void onPreExecute() {
		/*
		 * set using DB
		 */
		Utility.setUsingDB(true);
		
		// Built even in background mode, unlike the dialogs below; the final success message is a
		// separate dialog2.
		dialog = new AlertDialog.Builder(activity).create();
		dialog.setMessage("Data berhasil dikirim");
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});

					// When isBackground is true, progressBar and connDialog stay null and
					// PostHelper receives them as null.
					if(!isBackground){
					progressBar = new ProgressDialog(activity);
					progressBar.setTitle("Menyimpan data ke database");
					progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressBar.setMax(100);
					progressBar.setCancelable(false);
					progressBar.show();

					connDialog = new AlertDialog.Builder(activity).create();
					connDialog.setCancelable(false);
					connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");

					connDialog.setButton(DialogInterface.BUTTON_POSITIVE,
							"Ulangi", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									connDialog.dismiss();
									// Retry launches PostAllData, not this task, with the same
									// activity, context and mode; cdcustomer and cdmarket are not
									// passed on.
									new PostAllData(activity, context, isBackground).execute();

								}

							});
					
					
					
					connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tunda",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									connDialog.dismiss();
									// Postpone schedules the recurring pending-transaction alarm,
									// raises the exit flag and finishes UnblockCustDlvActivity.
									PendingTransactionAlarmReceiver.setRecurringAlarm(activity);
									Utility.setExit(true);
									activity.finish();
								}
							});
					

					errorDialog = new AlertDialog.Builder(activity).create();
					errorDialog.setCancelable(false);
					errorDialog.setMessage("Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
					errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									errorDialog.dismiss();
									new PostAllData(activity, context, isBackground).execute();
								}
							});

					errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
							"Batal", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									errorDialog.dismiss();
								}
							});
					}
			

					// Runs after the foreground dialogs are built, so PostHelper receives them
					// rather than nulls when not in background.
					postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
			
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
			// First stage: the customer block records, keyed by custblockPK. Within this class the
			// second stage is started only from postinterface1.onSuccessSending.
			postHelper.sendData(handler, "UnblockCustDlv", daoPostAllRecord.getRecordUnblockCustDev(this.cdcustomer, this.cdmarket),
					R.string.custblockPK, R.string.url_post_unblockcustdlv, true, postinterface1, addError);
		
	}
	
	WSPostInterface postinterface1 = new WSPostInterface() {
		
		// Chains the second upload with the same handler and addError, keyed by opentrnpk. The
		// transaction records are sent from here and nowhere else in this class.
		@Override
		public void onSuccessSending() {
			//send second post transaction
			postHelper.sendData(handler, "UnblockCustDlvTrn", daoPostAllRecord.getRecordUnblockCustDevTrn(cdcustomer, cdmarket),
					R.string.opentrnpk, R.string.url_post_unblockcustdlvtrn, true, postinterface2, addError);
			
		}
		
		@Override
		public int onUpdateHasPost(final Object model) {
			// Returns 0 without any per-record DAO update or signature upload, unlike the tanda
			// terima tasks.
			return 0;
		}
	};
	
	WSPostInterface postinterface2 = new WSPostInterface() {
		
		@Override
		public void onSuccessSending() {
			// The database flag set in onPreExecute is cleared here, once the second stage reports
			// success.
			Utility.setUsingDB(false);
			dialog2 = new AlertDialog.Builder(activity).create();
			dialog2.setMessage("Data telah dikirim, klik Refresh untuk memastikan sudah tidak ada blocking");
			dialog2.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							// Here dialog is the clicked DialogInterface parameter. After
							// dismissing it, the unblock activity is finished.
							dialog.dismiss();
							activity.finish();
						}
					});
				

			dialog2.show();
		}
		
		@Override
		public int onUpdateHasPost(final Object model) {
			return 0;
		}
	};
	
}
