/*
 * Downloads Popposh feedback for the customer given by Utility.getPpsCustomer and stores it
 * through DaoPopposh.insertFeedBackFromServer. onPreExecute sets the shared DB-in-use flag,
 * prepares a progress dialog and the success, partial-failure and connection-error dialogs, and
 * passes the progress and error dialogs to a DownloadHelper. Because doInBackground does nothing,
 * onPostExecute starts the helper on the UI thread with ppsFeedbackInterface, whose finishing hook
 * clears the flag and refreshes the PopposhActivity.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.PopposhActivity;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelPpsFeedBack;

import java.util.List;
import java.util.Vector;

public class DownloadPopposhFeedBack extends AsyncTask<String, Void, String> {

    private Context context;
    private Handler handler;

    private ProgressDialog progressBar;
    private DownloadHelper dwnHelper;
    private AlertDialog dialogOk,dialog,errorDialog;
    private int additional = 5, totalError = 0, addError = 1;

    DownloadInterface ppsFeedbackInterface = new DownloadInterface() {
        // Each failed feedback insert raises the returned count by addError, so 0 becomes 1, and a
        // count above zero later brings up the retry dialog.
        @Override public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            if(!new DaoPopposh(context).insertFeedBackFromServer(vData)) totalError += addError;
            return totalError;
        }

        // Refreshes the screen, after the retry message when an insert failed. Context must be a
        // PopposhActivity or the cast throws. No progress or success dialog is touched here.
        @Override public void onPostExecute() {
            Utility.setUsingDB(false);
            if (dwnHelper.getTotalError() > 0) dialog.show();
            ((PopposhActivity)context).feedBackRefresh();
        }
    };

    public DownloadPopposhFeedBack(Context context) {
        this.context = context;
        this.handler = new Handler();
    }

    @Override protected void onPreExecute() {
        Utility.setUsingDB(true);
        // The progress dialog is built and configured here but not shown here.
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Popposh FeedBack");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);

        dialogOk = new AlertDialog.Builder(context).create();
        dialogOk.setMessage("Data Popposh FeedBack telah didownload");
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
                // The flag is also cleared when the user closes this connection-error dialog.
                Utility.setUsingDB(false);
            }
        });

        // The helper starts with the same seed as the other downloads: error count 0, step 1,
        // additional 5.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);

    }

    @Override protected String doInBackground(String... params) { return null; }

    @Override protected void onPostExecute(String result) {
        // Keyed by the PPS customer id rather than the active user id that the transaction
        // download uses.
        dwnHelper.downloadThread(R.string.url_get_popposhfeedback, Utility.getPpsCustomer(), new TypeToken<List<ModelPpsFeedBack>>() {}.getType(), ppsFeedbackInterface);
    }
}
