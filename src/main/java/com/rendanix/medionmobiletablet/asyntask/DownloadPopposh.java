/*
 * Downloads Popposh transactions for the active user into DaoPopposh while a non-cancelable
 * horizontal progress dialog is shown. onPreExecute sets the shared DB-in-use flag and builds the
 * success, partial-failure and connection-error dialogs, plus a DownloadHelper that holds the
 * progress and error dialogs. doInBackground does nothing, so the download starts from
 * onPostExecute on the UI thread. The callback's finishing hook dismisses the progress dialog,
 * clears the flag, shows a message chosen by the helper's error total and refreshes the
 * PopposhHomeListActivity.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.PopposhHomeListActivity;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelPopposhDownload;

import java.util.List;
import java.util.Vector;

public class DownloadPopposh extends AsyncTask<String, Void, String> {

    private Context context;
    private Handler handler;

    private ProgressDialog progressBar;
    private DownloadHelper dwnHelper;
    private AlertDialog dialogOk,dialog,errorDialog;
    private int additional = 5, totalError = 0, addError = 1;

    /**
     * Returns the error count it received, raised by addError when insertFromServer reports
     * failure, so 2 with a failed insert comes back as 3.
     */
    DownloadInterface popposhTransInterface = new DownloadInterface() {
        @Override public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            if(! new DaoPopposh(context).insertFromServer(vData)) totalError += addError;
            return totalError;
        }

        @Override public void onPostExecute() {
            Log.e("__307", "6");
            progressBar.dismiss();
            Utility.setUsingDB(false);
            // Reads the helper's total; this class never changes its own totalError field, which
            // stays 0. Context must be a PopposhHomeListActivity or the cast on the next line
            // throws.
            if (dwnHelper.getTotalError() > 0) dialog.show(); else dialogOk.show();
            ((PopposhHomeListActivity)context).viewRefresh();
        }
    };

    public DownloadPopposh(Context context) {
        this.context = context;
        this.handler = new Handler();
    }

    @Override protected void onPreExecute() {
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Popposh");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();

        dialogOk = new AlertDialog.Builder(context).create();
        dialogOk.setMessage("Data Popposh telah didownload");
        dialogOk.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) { dialogOk.dismiss(); }
        });

        dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
                // The flag is cleared on the connection-error path too, so it does not stay set
                // once the user closes this dialog.
                Utility.setUsingDB(false);
            }
        });

        // The helper's count is seeded with copies of totalError (0) and addError (1); additional
        // is 5 here.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);
    }

    @Override protected String doInBackground(String... params) { return null; }

    @Override protected void onPostExecute(String result) {
        dwnHelper.downloadThread(R.string.url_get_popposhtrans, Utility.getActiveUserId(), new TypeToken<List<ModelPopposhDownload>>() {}.getType(), popposhTransInterface);
    }
}
