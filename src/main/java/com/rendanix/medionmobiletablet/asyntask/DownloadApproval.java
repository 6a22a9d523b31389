/*
 * Downloads the pending approvals for one salesman, stores them locally, then refreshes the
 * ApprovalActivity. onPreExecute flags the database as in use, shows a non-cancelable progress bar
 * and builds the dialogs. The outer doInBackground is empty, and its onPostExecute launches a
 * nested task that makes the service calls. The nested task fetches the headers, one detail per
 * header by SO number, and the item list, saving each through DaoApproval, and returns fail when
 * any call yields null. Its onPostExecute closes the progress bar, clears the flag, shows the
 * retry dialog on fail and refreshes the activity.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.rendanix.medionmobiletablet.activity.ApprovalActivity;
import com.rendanix.medionmobiletablet.dao.DaoApproval;
import com.rendanix.medionmobiletablet.dao.DaoRute;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceApproval;
import com.rendanix.medionmobiletablet.model.ModelApprovDetailGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovHeaderGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovalItem;
import com.rendanix.medionmobiletablet.model.ModelRouteAllGet;
import com.rendanix.medionmobiletablet.model.ModelRoutePlan;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class DownloadApproval extends AsyncTask<String, Void, String> {
    private ProgressDialog progressBar;
    private AlertDialog dialog;
    private AlertDialog errorDialog;
    private DownloadHelper dwnHelper;

    private Vector<ModelRouteAllGet> vRouteAll;
    private Vector<ModelRoutePlan> vRoutePlan;

    private int additional = 5;
    private int totalError = 0;
    private int addError = 1;

    private Context context;
    private Handler handler;
    private String cdSalesman;

    private DaoRute daoRute;

    /**
     * cdSalesman is sent with the header and item requests. The Handler binds to the constructing
     * thread's Looper, so construction needs a thread with one.
     */
    public DownloadApproval(String cdSalesman, Context context) {
        this.cdSalesman = cdSalesman;
        this.context = context;
        handler = new Handler();
        daoRute = new DaoRute(context);
    }

    @Override
    protected void onPreExecute() {
        // Marks the database as in use. The flag is cleared again when the download finishes.
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Records");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();

        dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
            }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });


        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);

    }

    @Override
    protected String doInBackground(String... params) {

        return null;
    }



    @Override
    protected void onPostExecute(String result)
    {
        // The nested task is started from the UI thread, so the service calls run off it while the
        // shared progressBar, dialog and error counters stay reachable through the outer instance.
        ApprovalAsyncTask get_data = new ApprovalAsyncTask();
		get_data.execute();
    }

    private class ApprovalAsyncTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            // status turns to "fail" when the header call, a detail call or the item call yields
            // null. An empty header list leaves it at "succes".
            String status = "succes";
            ServiceApproval svcApproval = new ServiceApproval();
            Vector<ModelApprovHeaderGetAndPost> approvalHeaderVector = null;
            Vector<ModelApprovalItem> approvalitemVector = null;
            DaoApproval daoApproval = new DaoApproval(context);
            try {
                // Any exception from the header call is swallowed and leaves the vector null,
                // which the else branch below turns into fail.
                approvalHeaderVector = svcApproval.getResultHeader(cdSalesman, context);
            } catch (Exception io) {
                io.printStackTrace();
            }

            if (approvalHeaderVector != null && approvalHeaderVector.size() > 0) {

                // A failed header insert only raises totalError. Status is set only by null
                // results, so such a failure shows no dialog.
                if (!daoApproval.insertHeader(approvalHeaderVector)) {
                    totalError = totalError + addError;
                }

                if (approvalHeaderVector.size() > 0) {

                    for (ModelApprovHeaderGetAndPost model : approvalHeaderVector) {

                        ModelApprovDetailGetAndPost modelApproval = null;
                        try {
                            // One detail request per header, keyed by its SO number. Only
                            // UnsupportedEncodingException is caught here, so other exceptions
                            // leave doInBackground.
                            modelApproval = svcApproval.getResultDetail(model.getSoNumber(), context);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        if (modelApproval != null)
                            daoApproval.insertDetail(modelApproval);
                        else {
                            status = "fail";
                            // The first missing detail stops the loop, so later headers get no
                            // detail rows, but the item download below still runs.
                            break;
                        }
                    }
                }
            } else {
                if (approvalHeaderVector == null)
                    status = "fail";
            }
            try {
                // Items are fetched whatever happened to the headers; with a null header result
                // they are still stored, yet status stays fail.
                approvalitemVector = svcApproval.getResultItem(cdSalesman, context);
            } catch (Exception io) {
                io.printStackTrace();
            }
            if (approvalitemVector == null)
                status = "fail";

            // An empty item list counts as success with no insert; a failed insert only raises
            // totalError.
            if (approvalitemVector != null && approvalitemVector.size() > 0) {
                if (!daoApproval.insertItem(approvalitemVector)) {
                    totalError = totalError + addError;
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Progress closes and the flag clears for either status. Only fail shows the retry
            // dialog, and the context must be an ApprovalActivity for the cast.
            progressBar.dismiss();
            Utility.setUsingDB(false);
            if ("fail".equals(result))
                dialog.show();
            ((ApprovalActivity) context).refreshView();
        }
    }
}
