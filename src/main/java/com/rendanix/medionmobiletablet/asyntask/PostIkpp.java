/*
 * Sends the Ikpp records from DaoPostAllRecord to the server, uploads the signature image for each
 * record PostHelper passes back, and then shows a completion dialog that refreshes the
 * SurveyIkppListActivity. onPreExecute marks the database busy and, outside background mode,
 * builds a progress bar plus connection and error dialogs. onPostExecute passes the records and
 * surveyIkppInterface to PostHelper.sendData. For each record it receives, onUpdateHasPost sends
 * the signature through sendImgSignIkpp and marks the record as updated once that succeeds.
 * onSuccessSending clears the busy flag and shows the completion dialog.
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
import com.rendanix.medionmobiletablet.activity.SurveyIkppListActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelIkppPost;
import com.rendanix.medionmobiletablet.model.ModelImgSign;

public class PostIkpp extends AsyncTask<Void, Void, Void> {
	private Handler handler;
	private PostHelper postHelper;
	private DaoPostAllRecord daoPostAllRecord;
	private Context context;
	private ProgressDialog progressBar;
	private boolean isBackground;
	/**
	 * act is the same activity as activity, but it is cast to SurveyIkppListActivity in
	 * onSuccessSending, so the task must be started from that activity or the cast throws
	 * ClassCastException.
	 */
	private Activity activity, act;
	private AlertDialog dialog, connDialog, errorDialog;
	private int additional = 100;
	private int addError = 1;

	public PostIkpp(Activity activity, Context context, boolean isBackground) {
		this.isBackground = isBackground;
		this.activity = activity;
		this.act = activity;
		this.daoPostAllRecord = new DaoPostAllRecord(activity);
		this.context = context;
		this.handler = new Handler();
	}

	@Override
	protected void onPreExecute() {
		// The busy flag stays set until surveyIkppInterface.onSuccessSending clears it.
		Utility.setUsingDB(true);
		if (!isBackground) {
			// This dialog is never shown; onSuccessSending builds its own dialog with a different
			// OK action.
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

			// connDialog is given to PostHelper, which decides when to show it. In background mode
			// it stays null.
			connDialog = new AlertDialog.Builder(activity).create();
			connDialog.setCancelable(false);
			connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
			// An AsyncTask instance can execute only once, so retry starts a fresh PostIkpp
			// task.
			connDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					connDialog.dismiss();
					new PostIkpp(activity, context, isBackground).execute();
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
					// context and mode, not a PostIkpp task.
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
		// The send starts in onPostExecute on the main thread right after onPreExecute, since this
		// step returns at once.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Pairs the tag, the getRecordIkpp list, and the pk and URL string resources with
		// surveyIkppInterface, which PostHelper calls back.
		postHelper.sendData(handler, "IKPP__", daoPostAllRecord.getRecordIkpp(), R.string.pk_ikpp, R.string.url_post_ikpp, true, surveyIkppInterface, addError);
	}

	WSPostInterface surveyIkppInterface = new WSPostInterface() {
		@Override
		public int onUpdateHasPost(Object model) {
			// Returns whatever sendImgSignIkpp returns. getUrl and onSuccess are passed as
			// callbacks, so PostHelper can look up the signature and mark the record itself.
			return postHelper.sendImgSignIkpp(new SendSignatureInterface() {
				@Override
				public ModelImgSign getUrl() {
					// The customer, year, semester, sales channel and salesman fields of the
					// record select its signature row. model must be a ModelIkppPost, or the casts
					// throw.
					return daoPostAllRecord.getUrlImgSignIkpp(((ModelIkppPost) model).getCdcustomer(), ((ModelIkppPost) model).getPyear(),
							((ModelIkppPost) model).getSemester(), ((ModelIkppPost) model).getCdSalesChannel(), ((ModelIkppPost) model).getCd_salesman());
				}

				@Override
				public void onSuccess() {
					// The record is updated only through this callback, which runs after the
					// signature upload succeeds.
					daoPostAllRecord.updateRecordIkpp((ModelIkppPost) model);
				}
			});
		}

		@Override
		public void onSuccessSending() {
			// The dialog is built and shown in both modes, so activity must still be usable when
			// sending completes.
			Utility.setUsingDB(false);
			dialog = new AlertDialog.Builder(activity).create();
			dialog.setMessage("Data berhasil dikirim");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// progressBar is null in background mode, hence the check; refreshView then
					// reloads the list on the SurveyIkppListActivity.
					if (progressBar != null) progressBar.dismiss();
					((SurveyIkppListActivity) act).refreshView();
				}
			});
			dialog.show();
		}
	};

}
