/*
 * Generates the kejar target report for one premix and then offers to open the report list. The
 * premix code, the active user and branch from Utility, and the sales channel are joined into one
 * parameter for the report URL. The returned ModelKejarTarget rows are stored through
 * DaoKejarTarget under that premix code. doInBackground is empty: onPreExecute sets up the DB
 * flag, progress bar, errorDialog and DownloadHelper, and onPostExecute starts the download with
 * KejarTargetInterface. The result dialog is created empty and receives its message and OK action
 * only in the final callback. On success, that OK action opens KejarTargetReportListActivity.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.KejarTargetReportListActivity;
import com.rendanix.medionmobiletablet.dao.DaoKejarTarget;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelKejarTarget;

import java.util.List;
import java.util.Vector;

public class DownloadKejarTargetReport extends AsyncTask<String, Void, String> {

    private Context context;
    private Handler handler;
    private ProgressDialog progressBar;
    private DownloadHelper dwnHelper;

    /**
     * cdPremix is used three ways: in the URL parameter, as the key passed to insertKejarTarget,
     * and as an Intent extra. namaPremix only travels to the report list screen.
     */
    private String cdPremix, namaPremix, cdSalesChannel;
    private AlertDialog dialog;
    private AlertDialog errorDialog;
    /**
     * Copied into DownloadHelper at construction. The field itself is later read, and reassigned,
     * in the final callback.
     */
    private int totalError = 0;
    private int addError = 1;
    private int additional = 5;

    public DownloadKejarTargetReport(Context context, String pCdPremix, String pNamaPremix, String pCdSalesChannel) {
        this.context = context;
        // Handler() binds to the calling thread's Looper, so this task must be constructed on a
        // thread that has one, normally the UI thread.
        handler = new Handler();
        cdPremix = pCdPremix;
        cdSalesChannel = pCdSalesChannel;
        namaPremix = pNamaPremix;
    }

    @Override
    protected String doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        // Lowered in KejarTargetInterface.onPostExecute, or by the OK button of errorDialog.
        Utility.setUsingDB(true);

        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Generating Report");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();


        // Left without a message or button here; the final callback fills both according to the
        // error count before showing it.
        dialog = new AlertDialog.Builder(context).create();

        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Tidak ada koneksi internet. Silakan periksa koneksi Anda.");
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });

        // Must follow creation of progressBar and errorDialog, since the helper receives those
        // references.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);

    }

    @Override
    protected void onPostExecute(String result) {

        // Joins the four values with commas, e.g. premix PX1, user u1, branch b1 and channel c1
        // give PX1,u1,b1,c1. The order matters to the endpoint, and none of the parts is escaped,
        // so a value containing a comma would shift the fields.
        String additionalUrl = cdPremix+","+ Utility.getActiveUserId()+","+Utility.getActiveBranchId()+","+cdSalesChannel;

        dwnHelper.downloadThread(R.string.url_get_kejar_target_report,
                additionalUrl,
                new TypeToken<List<ModelKejarTarget>>() {
                }.getType(),
                KejarTargetInterface);
    }

    DownloadInterface KejarTargetInterface = new DownloadInterface() {

        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {

            // A failed insert adds addError to the returned count. The parameter shadows the
            // field, so the task's totalError is not changed here.
            if (!new DaoKejarTarget(context).insertKejarTarget(listData, cdPremix)) totalError += addError;

            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.dismiss();
            Utility.setUsingDB(false);
            // The interface has no field of this name, so this updates the task field: its current
            // value (0 unless changed) plus the helper's count.
            totalError = totalError + dwnHelper.getTotalError();
            if (totalError > 0) {
                dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }else {

                dialog.setMessage("Report berhasil di-generate");
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The report list opens only when OK is pressed after a successful run. An
                        // exception from building or starting the Intent is printed and swallowed.
                        try {
                            Intent intent = new Intent(context, KejarTargetReportListActivity.class);
                            // The keys premix and nama_premix must match the keys the receiving
                            // activity reads.
                            intent.putExtra("premix", cdPremix);
                            intent.putExtra("nama_premix", namaPremix);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Shown in both branches, only after its message and OK handler have been set for this
            // outcome.
            dialog.show();
        }
    };
}
