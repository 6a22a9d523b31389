/*
 * Fetches a list of ModelTandaTerima_dl for the active user id and inserts it with
 * DaoTandaTerima.insertTandaTerima. It then reports success or partial failure and refreshes the
 * TandaTerimaHomeActivity it was started from. onPreExecute shows a horizontal progress dialog and
 * builds the dialogs and a DownloadHelper. onPostExecute starts downloadThread with
 * TandaTerimaTransInterface, whose callbacks accumulate failures in totalError and close the
 * progress dialog.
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
import com.rendanix.medionmobiletablet.activity.TandaTerimaHomeActivity;
import com.rendanix.medionmobiletablet.dao.DaoTandaTerima;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelTandaTerima_dl;

import java.util.List;
import java.util.Vector;

public class DownloadTandaTerima extends AsyncTask<String, Void, String> {

    private Context context;
    private ProgressDialog progressBar;
    private Handler handler;
    private DownloadHelper dwnHelper;

    private AlertDialog dialogOk;
    private AlertDialog dialog;
    private AlertDialog errorDialog;

    private Activity act;

    private int additional = 5;

    private int totalError = 0, addError = 1;


    /**
     * c is later cast to TandaTerimaHomeActivity, so it must be one. The Handler binds to the
     * looper of the constructing thread, which must have one.
     */
    public DownloadTandaTerima(Context c) {
        context = c;
        handler = new Handler();
    }

    DownloadInterface TandaTerimaTransInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int te, int ae, Vector tmpOut) {

            DaoTandaTerima dao = new DaoTandaTerima(context);
            if (!dao.insertTandaTerima(tmpOut)) {
                te += ae;
                totalError += ae;
            }
            return te;
        }

        @Override
        public void onPostExecute() {
            Log.e("__307", "6");
            progressBar.dismiss();
            Utility.setUsingDB(false);
            // No failures, including the case where no retrieval arrived, selects the success
            // dialog.
            if (totalError > 0) {
                dialog.show();
            } else {
                dialogOk.show();
            }
            ((TandaTerimaHomeActivity) context).refreshView();

        }
    };

    @Override
    protected void onPreExecute() {

        // Lowered when the download completes, or by the error dialog's OK.
        Utility.setUsingDB(true);

        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download TandaTerima");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        // This progress dialog is shown here, handed to the helper, and dismissed in
        // TandaTerimaTransInterface.onPostExecute.
        progressBar.show();

        dialogOk = new AlertDialog.Builder(context).create();
        // The message means the TandaTerima data has been downloaded.
        dialogOk.setMessage("Data TandaTerima telah didownload");
        dialogOk.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogOk.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(context).create();
        // The message means some data was not downloaded and asks the user to download it again.
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        // The message reports a lost connection. Its OK is a second place where the DB-in-use flag
        // is released.
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });

        // totalError is passed by value as 0, so the helper's count and this field move
        // independently. Only TandaTerimaTransInterface changes the field.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError,
                progressBar, errorDialog, additional);

    }

    @Override
    protected String doInBackground(String... params) {
        // Returns null immediately; the download begins in onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(String status) {

        // The active user id is the request argument. The TypeToken preserves
        // List<ModelTandaTerima_dl> at runtime.
        dwnHelper.downloadThread(R.string.url_get_tandaterima, Utility.getActiveUserId(), new TypeToken<List<ModelTandaTerima_dl>>() {
        }.getType(), TandaTerimaTransInterface);
    }


}
