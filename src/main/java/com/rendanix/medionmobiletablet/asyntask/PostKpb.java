/*
 * Sends the Kpb records returned by DaoKpb.getKpbToPost to the server through PostHelper. For each
 * record handed back, it uploads an optional image and a signature, then marks the record as
 * posted. onPreExecute sets the database busy flag, resets the counters and, outside background
 * mode, builds a progress bar and the connection and error dialogs. onPostExecute starts sendData
 * with kpbSendDataInterface. When sending completes, a dialog appears whose OK button closes the
 * progress bar and refreshes the KpbHomeActivity.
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
import com.rendanix.medionmobiletablet.activity.KpbHomeActivity;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelImgSign;
import com.rendanix.medionmobiletablet.model.ModelKpb;

public class PostKpb extends AsyncTask<Void, Void, Void> {
	private Handler handler;
	private PostHelper postHelper;
	private DaoPostAllRecord daoPostAllRecord;
	private Context context;
	private ProgressDialog progressBar;
	private boolean isBackground;
	private Activity activity, act;
	private AlertDialog dialog, connDialog, errorDialog;
	private int additional = 100;
	private int addError = 1;
	int sign_ok, img_ok;
	/**
	 * daokpb supplies the records to send, while daoPostAllRecord supplies the image and signature
	 * URLs and records the posted flags.
	 */
	private DaoKpb daokpb;

	public PostKpb(Activity activity, Context context, boolean isBackground) {
		this.isBackground = isBackground;
		this.activity = activity;
		// act is cast to KpbHomeActivity on completion, so starting this task from any other
		// activity makes the OK button throw ClassCastException.
		this.act = activity;
		this.daoPostAllRecord = new DaoPostAllRecord(activity);
		daokpb = new DaoKpb(activity);
		this.context = context;
		this.handler = new Handler();
	}

	@Override
	protected void onPreExecute() {
		Utility.setUsingDB(true);
		sign_ok = 0;
		img_ok = 0;
		Log.e("___KBP", "1");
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

			progressBar = new ProgressDialog(activity);
			progressBar.setTitle("Mengirim data ke server");
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setMax(100);
			progressBar.setCancelable(false);
			progressBar.show();

			// connDialog is given to PostHelper, which decides when to show it. It is not
			// cancelable, so the user must press retry or postpone.
			connDialog = new AlertDialog.Builder(activity).create();
			connDialog.setCancelable(false);
			connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
			connDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					connDialog.dismiss();
					// Retrying starts a fresh PostKpb task, since an AsyncTask instance can
					// execute only once.
					new PostKpb(activity, context, isBackground).execute();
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
					// The error dialog's retry starts a PostAllData task with the same activity,
					// context and mode, not a PostKpb task.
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
		// Built in both modes after the dialogs, so in background mode PostHelper receives a null
		// progress bar and a null connection dialog.
		this.postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// This step returns immediately, so the send in onPostExecute runs on the main thread
		// right after onPreExecute.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Log.e("___KBP", "KPB DATA---");
		// Hands PostHelper the Kpb tag, the records from getKpbToPost and the pk and URL string
		// resources. kpbSendDataInterface receives the per-record and completion callbacks.
		postHelper.sendData(handler, "Kpb_data", daokpb.getKpbToPost(), R.string.pk_kpb, R.string.url_post_kpb, true, kpbSendDataInterface, addError);
	}

	WSPostInterface kpbSendDataInterface = new WSPostInterface() {
		@Override
		public int onUpdateHasPost(Object model) {
			// the image is optional; the signature is always sent
			String url = daoPostAllRecord.getUrlImageKpb(((ModelKpb) model).getReqnumber()).getImgUrl();
			// This lookup only decides whether to upload; when PostHelper asks for the URL,
			// sendImageKpb's getUrl repeats the same lookup by request number.
			if (url != null && !url.equals(""))
				postHelper.sendImageKpb(new SendSignatureInterface() {
					@Override
					public ModelImgSign getUrl() {
						return daoPostAllRecord.getUrlImageKpb(((ModelKpb) model).getReqnumber());
					}

					@Override
					public void onSuccess() {
						// The image's posted flag is set only from this callback, separately from
						// the signature flag and the record flag.
						daoPostAllRecord.updatePostedKpbImage((ModelKpb) model);
					}
				});

			// The signature URL is looked up by the same request number as the image, through
			// getUrlSignKpb.
			postHelper.sendSignKpb(new SendSignatureInterface() {
				@Override
				public ModelImgSign getUrl() {
					return daoPostAllRecord.getUrlSignKpb(((ModelKpb) model).getReqnumber());
				}

				@Override
				public void onSuccess() {
					daoPostAllRecord.updatePostedKpbSign((ModelKpb) model);
				}
			});
			// The record's own posted flag is set directly after the send calls, not inside either
			// onSuccess callback.
			daoPostAllRecord.updatePostedKpb((ModelKpb) model);

			// Returns 0 for every record, whichever uploads were started.
			return 0;
		}

		@Override
		public void onSuccessSending() {
			Utility.setUsingDB(false);
			// The dialog is built and shown in both modes, so the activity must still exist when
			// sending completes.
			dialog = new AlertDialog.Builder(activity).create();
			dialog.setMessage("Data berhasil dikirim");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// progressBar is null in background mode; after dismissing it, refreshView
					// reloads the KpbHomeActivity.
					if (progressBar != null)
						progressBar.dismiss();
					((KpbHomeActivity) act).refreshView();
				}
			});
			dialog.show();
		}
	};

}
