/*
 * Sends the tanda terima records for one idNumber to the server through PostHelper, always with a
 * progress bar and dialogs. onPreExecute flags the database as in use and builds the dialogs and
 * PostHelper, and onPostExecute loads that id's records and calls sendData with
 * tandaTerimaInterface. typeFrom names the calling screen: "new" means TandaTerima_Sign and
 * "review" means TandaTerima_Review. The success handler and the connection-lost and error dialog
 * handlers each report back to that screen.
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
import com.rendanix.medionmobiletablet.activity.TandaTerima_Review;
import com.rendanix.medionmobiletablet.activity.TandaTerima_Sign;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelImgSign;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaUpdate;

public class PostTandaTerimaById extends AsyncTask<Void, Void, Void> {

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
	 * typeFrom is compared case-insensitively. A value other than new or review makes the
	 * callbacks skip the screen, and null throws at the first comparison.
	 */
	private String idNumber, typeFrom;
	
	public PostTandaTerimaById(Activity activity, Context context, boolean isBackground, String idNumber,
			String typeFrom) {
		this.isBackground = isBackground;
		this.activity = activity;
		this.idNumber = idNumber;
		this.typeFrom = typeFrom;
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
		
					// Unlike PostTandaTerima, isBackground does not stop the dialogs from being
					// built here; it is only forwarded to PostHelper.
					dialog = new AlertDialog.Builder(activity).create();
					dialog.setMessage("Data berhasil dikirim");
					dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// progressBar is assigned a few lines below, before this
									// button can be clicked, so it is non-null here.
									progressBar.dismiss();
									dialog.dismiss();
									
								}
							});

					progressBar = new ProgressDialog(activity);
					progressBar.setTitle("Mengirim data ke server");
					progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressBar.setMax(100);
					progressBar.setCancelable(false);
					progressBar.show();

					connDialog = new AlertDialog.Builder(activity).create();
					// Given to PostHelper below. Its OK clears the database flag, closes the
					// progress bar and returns control to the calling screen.
					connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Silakan dikirim ulang setelah ada koneksi");
					connDialog.setCancelable(false);

					connDialog.setButton(DialogInterface.BUTTON_POSITIVE,
							"OK", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									Utility.setUsingDB(false);
									progressBar.dismiss();
									connDialog.dismiss();
									// The activity casts must match typeFrom. Passing "new" with
									// any activity other than TandaTerima_Sign, or "review" with
									// one other than TandaTerima_Review, throws
									// ClassCastException.
									if (typeFrom.equalsIgnoreCase("new")) {
										((TandaTerima_Sign) activity).done();
									}
									if (typeFrom.equalsIgnoreCase("review")) {
										((TandaTerima_Review) activity).finish();
									}

								}

							});
					

					errorDialog = new AlertDialog.Builder(activity).create();
					errorDialog.setCancelable(false);
					errorDialog.setMessage("Ada Data Yang Gagal Disimpan ke Server, Silakan dikirim ulang");
					errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									Utility.setUsingDB(false);
									progressBar.dismiss();
									errorDialog.dismiss();
									if (typeFrom.equalsIgnoreCase("new")) {
										((TandaTerima_Sign) activity).done();
									}
									if (typeFrom.equalsIgnoreCase("review")) {
										((TandaTerima_Review) activity).finish();
									}
								}
							});

					// Created after progressBar and connDialog so that PostHelper holds the live
					// dialogs.
					postHelper = new PostHelper(context, 
							progressBar, connDialog, additional, isBackground, true);
			
	}
	
	@Override
	protected Void doInBackground(Void... param) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
		// Only the records for idNumber are loaded, under the same key and URL resources as the
		// full upload in PostTandaTerima.
		postHelper.sendData(handler, "TandaTerima", daoPostAllRecord.getRecordTandaTerima(idNumber), R.string.pk_tandaterima,
				R.string.url_post_tandaterima, true, tandaTerimaInterface, addError);
		
		
	}
	
	
	WSPostInterface tandaTerimaInterface = new WSPostInterface() {
		
		@Override
		public void onSuccessSending() {
			// Unlike PostTandaTerima, no dialog is shown and the database flag is not cleared
			// here; the calling screen's successPost takes over.
			if (progressBar != null)
				progressBar.dismiss();
			
			if (typeFrom.equalsIgnoreCase("new")) {
				((TandaTerima_Sign) activity).successPost();
			}
			if (typeFrom.equalsIgnoreCase("review")) {
				((TandaTerima_Review) activity).successPost();
			}
		}
		
		@Override
		public int onUpdateHasPost(final Object model) {
			// Uploads the record's signature, looked up by transnumber and linenumber. The
			// onSuccess hook is empty, so this path does not call updatePostedTandaTerima.
			return postHelper.sendImgSignIandaTerima(new SendSignatureInterface() {
				
				@Override
				public void onSuccess() {
				}
				
				@Override
				public ModelImgSign getUrl() {
					return daoPostAllRecord.getUrlImgSignTandaTerima(((ModelTandaTerimaUpdate) model).getTransnumber(), ((ModelTandaTerimaUpdate) model).getLinenumber());
				}
			});
		}
	};
	
}
