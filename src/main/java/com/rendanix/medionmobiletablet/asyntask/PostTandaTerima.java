/*
 * Sends the stored tanda terima records to the server through PostHelper, with progress and retry
 * dialogs when run in the foreground. onPreExecute flags the database as in use and builds the
 * dialogs and the PostHelper, doInBackground does no work, and onPostExecute loads the records
 * from DaoPostAllRecord and passes them to sendData with tandaTerimaInterface as the callback. For
 * a record model, that callback uploads the signature image and marks the record posted from the
 * upload's onSuccess hook. On overall success it clears the database flag and shows a confirmation
 * whose OK refreshes the home screen.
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
import com.rendanix.medionmobiletablet.activity.TandaTerimaHomeActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelImgSign;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaUpdate;

public class PostTandaTerima extends AsyncTask<Void, Void, Void> {

	private DaoPostAllRecord daoPostAllRecord;
	private int additional = 100;
	private PostHelper postHelper;
	private boolean isBackground;
	private int addError = 1;
	private ProgressDialog progressBar;
	private AlertDialog connDialog, errorDialog, dialog;
	private Activity activity;
	private Context context;
	private Handler handler;
	/**
	 * Same object as activity. onSuccessSending casts it to TandaTerimaHomeActivity, so the task
	 * must be started from that screen or the OK click throws ClassCastException.
	 */
	private Activity act;
	
	public PostTandaTerima(Activity activity, Context context, boolean isBackground) {
		this.isBackground = isBackground;
		this.activity = activity;
		this.act = activity;
		daoPostAllRecord = new DaoPostAllRecord(activity);
		this.context = context;

		handler = new Handler();
	}
	
	@Override
	protected void onPreExecute() {
		/*
		 * set using DB
		 */
		Utility.setUsingDB(true);
		
				// In background mode none of these dialogs are built, so progressBar and
				// connDialog are still null when handed to PostHelper below. Within this class the
				// database flag set above is cleared only in onSuccessSending.
				if(!isBackground){
					
					dialog = new AlertDialog.Builder(activity).create();
					dialog.setMessage("Data berhasil dikirim");
					dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Utility.setExit(true);
									activity.finish();
								}
							});

					progressBar = new ProgressDialog(activity);
					progressBar.setTitle("Mengirim data ke server");
					progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressBar.setMax(100);
					progressBar.setCancelable(false);
					progressBar.show();

					// Passed to PostHelper as its connection-lost dialog, so its two buttons
					// decide what follows a dropped connection.
					connDialog = new AlertDialog.Builder(activity).create();
					connDialog.setCancelable(false);
					connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");

					connDialog.setButton(DialogInterface.BUTTON_POSITIVE,
							"Ulangi", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									connDialog.dismiss();
									// Retry starts a fresh PostAllData task with the same
									// activity, context and mode rather than rerunning this task,
									// since an AsyncTask instance can be executed only once.
									new PostAllData(activity, context, isBackground).execute();

								}

							});
					
				
					connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tunda",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									connDialog.dismiss();
									// Postpone schedules the recurring pending-transaction alarm,
									// sets the global exit flag and closes the activity.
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

					// Must come after the dialogs are built, because PostHelper receives
					// progressBar and connDialog as references when it is constructed.
					postHelper = new PostHelper(context, 
							progressBar, connDialog, additional, isBackground, true);
			
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		// Returns at once; the upload is started from onPostExecute, which AsyncTask runs on the
		// UI thread.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Loads the records to send from the DAO only now, after onPreExecute. It hands them to
		// PostHelper with the key and URL string resource ids, the callback object and addError.
		postHelper.sendData(handler, "TandaTerima", daoPostAllRecord.getRecordTandaTerima(), R.string.pk_tandaterima,
				R.string.url_post_tandaterima, true, tandaTerimaInterface, addError);
	}
	
	WSPostInterface tandaTerimaInterface = new WSPostInterface() {
		
		@Override
		public void onSuccessSending() {
			// Releases the database flag set in onPreExecute before the confirmation is shown.
			Utility.setUsingDB(false);
			dialog = new AlertDialog.Builder(activity).create();
			dialog.setMessage("Data berhasil dikirim");
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							// Here dialog is the clicked DialogInterface parameter, which shadows
							// the field. The progress bar stays up until this OK is pressed, and
							// then refreshView is called on the home activity.
							dialog.dismiss();
							if (progressBar != null) {
								progressBar.dismiss();
							}
							
							((TandaTerimaHomeActivity) act).refreshView();
						}
					});
			

			dialog.show();
			
		}
		
		@Override
		public int onUpdateHasPost(final Object model) {
			// Returns whatever sendImgSignIandaTerima returns. The signature URL is looked up by
			// the record's transnumber and linenumber, and the record is marked posted from the
			// onSuccess hook. model must be a ModelTandaTerimaUpdate or the casts throw.
			return postHelper.sendImgSignIandaTerima(new SendSignatureInterface() {
				
				@Override
				public void onSuccess() {
					daoPostAllRecord.updatePostedTandaTerima((ModelTandaTerimaUpdate) model);
				}
				
				@Override
				public ModelImgSign getUrl() {
					return daoPostAllRecord.getUrlImgSignTandaTerima(((ModelTandaTerimaUpdate) model).getTransnumber(), ((ModelTandaTerimaUpdate) model).getLinenumber());
				}
			});
		}
	};
	
}
