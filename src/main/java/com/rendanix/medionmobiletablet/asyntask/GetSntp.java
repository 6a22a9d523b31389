/*
 * Runs as one AsyncTask: onPreExecute shows its own loading dialog, doInBackground fetches and
 * parses the server's SNTP rows off the main thread and stores them, and onPostExecute closes that
 * dialog, then either reports failure or applies the first row's date and starts the step for
 * mode. The row list is all that passes between the two halves; a null or unusable list means the
 * date could not be taken, and no next step runs.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.dao.DaoSntp;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.model.ModelSntp;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Vector;

/**
 * Takes the date and time from the server (url_check_sntp), keeps them in the SNTP table and
 * makes that date the app's date, then goes on by mode: "login" to LoginUserAsync, "penagihan"
 * to DownloadPenagihan, "penjualan" to MultiEntryActivity.
 */
public class GetSntp extends AsyncTask<Void, Void, Vector<ModelSntp>> {

	private Activity activity;
	private String user, pass, versionApp, mode;
	private boolean isHasConnection;
	/**
	 * The caller's dialog, never shown or closed here; it is only handed on to DownloadPenagihan
	 * in penagihan mode.
	 */
	private ProgressDialog pd;
	private ProgressDialog progressDialog;

	public GetSntp(Activity activity, String user, String pass, boolean hasConnection, String versionApp, String mode, ProgressDialog pd) {
		this.activity = activity;
		this.user = user;
		this.pass = pass;
		this.isHasConnection = hasConnection;
		this.versionApp = versionApp;
		this.mode = mode;
		this.pd = pd;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading...");
	}

	/**
	 * Null when the server gives no answer that parses.
	 */
	@Override
	protected Vector<ModelSntp> doInBackground(Void... params) {
		DaoSntp daoSntp = new DaoSntp(activity);
		String wsUrl = Utility.getUrl() + activity.getResources().getString(R.string.url_check_sntp);
		InputStream source = WSHelper.retrieveStream(wsUrl);
		if (source == null)
			return null;

		Vector<ModelSntp> vSntp = new Vector<ModelSntp>();
		try {
			Reader reader = new InputStreamReader(source);
			// Reads a JSON array of rows; any parse failure lands in the catch and gives null.
			List<ModelSntp> sntpList = new Gson().fromJson(reader, new TypeToken<List<ModelSntp>>(){}.getType());
			vSntp.addAll(sntpList);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			Utility.closeQuietly(source);
		}
		// Stored only when the first row carries a date, the same test onPostExecute applies, so
		// an empty array comes back as an empty list without touching the table.
		if (vSntp.size() > 0 && vSntp.get(0).getSysDate() != null)
			daoSntp.insert(vSntp);
		return vSntp;
	}

	@Override
	protected void onPostExecute(Vector<ModelSntp> vSntp) {
		progressDialog.dismiss();
		if (vSntp == null || vSntp.size() == 0 || vSntp.get(0).getSysDate() == null) {
			new MessageUtil().show(activity, "Tanggal server tidak dapat diambil, silahkan periksa kembali koneksi internet");
			return;
		}
		String sysDate = vSntp.get(0).getSysDate();
		// Set before the mode branch so the next step already sees the server date.
		Utility.setTodayDate(sysDate);

		// mode must not be null; a value matching none of the three stops once the date is set.
		if (mode.equals("login")) {
			new LoginUserAsync(activity, user, pass, isHasConnection, versionApp).execute();
		} else if (mode.equals("penagihan")) {
			new DownloadPenagihan(activity, Utility.getActiveUserId(), pd).execute();
		} else if (mode.equals("penjualan")) {
			Intent intent = new Intent(activity, MultiEntryActivity.class);
			intent.putExtra("for_activity", "Penjualan");
			activity.startActivity(intent);
		}
	}
}
