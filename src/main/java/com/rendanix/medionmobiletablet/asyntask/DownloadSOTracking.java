/*
 * Fetches a list of ModelSOTracking for the active user id and inserts it through DaoSoTracking.
 * It then shows a success or retry dialog and refreshes the SOTrackingActivity it was started
 * from. onPreExecute raises the Utility DB-in-use flag, shows a horizontal progress dialog, and
 * builds the dialogs and a DownloadHelper. onPostExecute starts downloadThread with DLISoTracking,
 * whose onSuccessRetrieval stores the error count in totalError for its onPostExecute to read.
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

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.SOTrackingActivity;
import com.rendanix.medionmobiletablet.dao.DaoSoTracking;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelSOTracking;

import java.util.List;
import java.util.Vector;

public class DownloadSOTracking extends AsyncTask<String, Void, String> {

    private Context context;
    private ProgressDialog progressBar;
    private Handler handler;
    private DownloadHelper dwnHelper;

    private AlertDialog dialogOk;
    private AlertDialog dialog;
    private AlertDialog errorDialog;

    private Activity act;

    private int additional = 100;

    private int totalError = 0, addError = 1;


    /**
     * c must be an SOTrackingActivity because it is cast to one at the end. The Handler binds to
     * the looper of the constructing thread.
     */
    public DownloadSOTracking(Context c) {
        context = c;
        handler = new Handler();
    }

    DownloadInterface DLISoTracking = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int te, int ae, Vector tmpOut) {

            DaoSoTracking dao = new DaoSoTracking(context);
            if (!dao.insert(tmpOut)) {
                te += ae;
            }

            totalError = te;
            return te;
        }

        @Override
        public void onPostExecute() {
            Log.e("__307", "6");
            progressBar.dismiss();
            Utility.setUsingDB(false);
            // If onSuccessRetrieval never ran, totalError is still 0 and the success dialog is
            // chosen.
            if (totalError > 0) {
                dialog.show();
            } else {
                dialogOk.show();
            }
            ((SOTrackingActivity) context).refreshView();

        }
    };

    @Override
    protected void onPreExecute() {

        Utility.setUsingDB(true);

        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download SO Tracking");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        // The same progress dialog goes to the helper, and DLISoTracking.onPostExecute dismisses
        // it.
        progressBar.show();

        dialogOk = new AlertDialog.Builder(context).create();
        // The message means the SO Tracking data has been downloaded; it appears only when no
        // error was counted.
        dialogOk.setMessage("Data SO Tracking telah didownload");
        dialogOk.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogOk.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        // The message reports a lost internet connection. The dialog is given to the helper, and
        // its OK lowers the DB-in-use flag raised at the start of onPreExecute.
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });

        dwnHelper = new DownloadHelper(context, handler, totalError, addError,
                progressBar, errorDialog, additional);

    }

    @Override
    protected String doInBackground(String... params) {
        // Returns null at once, so all the work starts from onPostExecute on the UI thread.
        return null;
    }

    @Override
    protected void onPostExecute(String status) {

        // The active user id is the request argument. The TypeToken keeps List<ModelSOTracking>
        // available at runtime for Gson.
        dwnHelper.downloadThread(R.string.url_get_sotracking, Utility.getActiveUserId(), new TypeToken<List<ModelSOTracking>>() {
        }.getType(), DLISoTracking);
    }


}
