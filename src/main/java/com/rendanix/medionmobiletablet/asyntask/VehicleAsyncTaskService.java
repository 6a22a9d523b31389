/*
 * Downloads the vehicle list for the active branch in the background and stores it locally through
 * DaoVehicle. doInBackground turns the outcome into one of three status strings, and onPostExecute
 * uses that string to pick a screen. "fail" shows a connection alert, "empty" shows a
 * missing-vehicle alert, and any other value dismisses the progress dialog and opens
 * BeritaActivity.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.dao.DaoVehicle;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceVehicle;
import com.rendanix.medionmobiletablet.model.ModelVehicle;

import java.util.Vector;

public class VehicleAsyncTaskService  extends AsyncTask<Void, Void, String> {

	private Context context;

	private AlertDialog alertDialog;
	
	private ProgressDialog progressDialog;

	/**
	 * Raised by one for each failed insert.
	 */
	private int totalError = 0;

	/**
	 * The context builds dialogs and starts an activity, so it needs to be an Activity context.
	 */
	public VehicleAsyncTaskService(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		alertDialog = new AlertDialog.Builder(context).create();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Download Data Kendaraan");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	@Override
	protected String doInBackground(Void... params) {
		// onPostExecute only tests for "fail" and "empty", so this initial value leads to
		// BeritaActivity.
		String status = "succes";
		ServiceVehicle svcVehicle = new ServiceVehicle();
		Vector<ModelVehicle> vehicleVector = null;
		

		// Any exception from the download is printed and leaves vehicleVector null, which later
		// becomes "fail".
		try {
			vehicleVector = svcVehicle.getResult(Utility.getActiveBranchId(), context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A non-empty list is inserted, an empty list gives "empty", and a null list gives "fail".
		if ((vehicleVector != null) && (vehicleVector.size() > 0)) {
			DaoVehicle daoVeh = new DaoVehicle(context);
			if (!daoVeh.insertVehicle(vehicleVector)) {
				// A failed insert counts an error and reports "fail", so BeritaActivity
				// does not open.
				totalError += 1;
				status = "fail";
			}
		} else {
			if (vehicleVector == null) {
				status = "fail";
			} else {
				status = "empty";
			}
		}

		return status;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String status) {
		// A failed download and a failed insert both end up here with the same no-connection
		// message.
		if (status.equals("fail")) {
			alertDialog
					.setMessage("Koneksi Internet Tidak Tersedia Silahkan Periksa Kembali Koneksi Internet");
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// In the fail case the progress dialog stays on screen until OK is
							// pressed.
							progressDialog.dismiss();
							alertDialog.dismiss();
						}
					});
			alertDialog.show();
		} else {
			if (status.equals("empty")) {
				// In the other two cases the bar is filled to 100 and dismissed before the next
				// step.
				progressDialog.setProgress(100);
				progressDialog.dismiss();
				alertDialog
						.setMessage("Nomor Kendaraan Tidak Tersedia di Database, Silahkan hubungi Bag. Kendaraan untuk seting");
				alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
							}
						});
				alertDialog.show();
			} else {
				progressDialog.setProgress(100);
				progressDialog.dismiss();
				Intent intent = new Intent(context,BeritaActivity.class);
				context.startActivity(intent);
			}
		}
	}
}
