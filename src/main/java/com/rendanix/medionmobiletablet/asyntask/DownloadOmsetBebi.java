/*
 * Downloads Omset BeBi records for the active user and stores them through DaoOmsetBebi while a
 * non-cancelable horizontal progress dialog is shown. onPreExecute raises the shared Utility
 * DB-in-use flag, builds the progress, success, partial-failure and connection-error dialogs, and
 * gives the progress and error dialogs to a DownloadHelper. doInBackground does no work, so
 * onPostExecute, back on the UI thread, starts the helper with the URL that mode selects and the
 * OmsetBebiInterface callback. That callback's finishing hook clears the flag, picks the message
 * from the helper's error total and refreshes the OmsetBebiActivity.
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
import com.rendanix.medionmobiletablet.activity.OmsetBebiActivity;
import com.rendanix.medionmobiletablet.dao.DaoOmsetBebi;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelOmsetBebi;

import java.util.List;
import java.util.Vector;

public class DownloadOmsetBebi extends AsyncTask<String, Void, String> {

    private Context context;
    private Handler handler;
    private String mode;

    private ProgressDialog progressBar;
    private DownloadHelper dwnHelper;
    private AlertDialog dialogOk,dialog,errorDialog;
    private int additional = 5, totalError = 0, addError = 1;
    private Activity act;

    /**
     * Callback handed to DownloadHelper. onSuccessRetrieval stores the received rows and returns
     * the error count it was given, raised by addError when the insert reports failure, so 0 in
     * with addError 1 comes back as 1.
     */
    DownloadInterface OmsetBebiInterface = new DownloadInterface() {
        @Override public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoOmsetBebi daoOmset = new DaoOmsetBebi(context);
            Vector<ModelOmsetBebi> omsetVector = vData;
            if(!daoOmset.insertOmsetBebi(omsetVector))
                totalError += addError;
            return totalError;
        }

        @Override public void onPostExecute() {
            Log.e("__307", "6");
            progressBar.dismiss();
            Utility.setUsingDB(false);
            // The helper's total chooses the message, not this class's totalError field: above
            // zero shows the retry dialog, zero shows the success dialog. Context must be an
            // OmsetBebiActivity or the cast on the next line throws.
            if (dwnHelper.getTotalError() > 0) dialog.show(); else dialogOk.show();
            ((OmsetBebiActivity)context).refreshView();
        }
    };

    /**
     * Only "ALL" and "NON_PE" start a download in onPostExecute, and any other mode, null
     * included, starts none.
     */
    public DownloadOmsetBebi(Context context,String mode) {
        this.context = context;
        this.handler = new Handler();
        this.mode = mode;
    }

    @Override protected void onPreExecute() {
        // Cleared again when the download completes or by the OK button of errorDialog.
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Omset BeBi");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();


        dialogOk = new AlertDialog.Builder(context).create();
        dialogOk.setMessage("Data Omset BeBi telah didownload");
        dialogOk.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogOk.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });

        // The ints are passed by value, so the helper starts from 0 with a step of 1, and later
        // changes to these fields do not reach it.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);
    }

    /**
     * Returns at once; the download itself starts from onPostExecute.
     */
    @Override protected String doInBackground(String... params) {


            return null;

    }

    @Override protected void onPostExecute(String result) {
        // The two modes differ only in the URL string resource, with the same element type and
        // callback.
        if("ALL".equals(mode)){
            dwnHelper.downloadThread(R.string.url_get_omsetbebi, Utility.getActiveUserId(), new TypeToken<List<ModelOmsetBebi>>() {}.getType(), OmsetBebiInterface);
        }
        if("NON_PE".equals(mode)){
            dwnHelper.downloadThread(R.string.url_get_omsetbebi1, Utility.getActiveUserId(), new TypeToken<List<ModelOmsetBebi>>() {}.getType(), OmsetBebiInterface);
        }
    }
}
