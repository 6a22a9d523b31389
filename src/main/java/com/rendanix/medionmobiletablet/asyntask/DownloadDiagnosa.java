/*
 * Downloads six reference tables in a fixed order, storing each through DaoService, then refreshes
 * MultiEntryActivity. The order is lokasi, vaksin, penyakit, gejala klinis/PA, treatment, and the
 * SATUAN lookup. The steps are chained on one shared DownloadHelper: each DownloadInterface's
 * onPostExecute retitles the progress bar and starts the next downloadThread call. The order
 * therefore comes from which interface each step passes on. Every onSuccessRetrieval adds addError
 * to the count it is given when its insert fails. The last step adds the helper's total to the
 * task field and shows either the success dialog or the failure dialog.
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
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelLokasi;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;
import com.rendanix.medionmobiletablet.model.ModelPenyakit;
import com.rendanix.medionmobiletablet.model.ModelTreatment;
import com.rendanix.medionmobiletablet.model.ModelVaccine;

import java.util.List;
import java.util.Vector;

public class DownloadDiagnosa extends AsyncTask<String, Void, String> {
    private Context context;
    private ProgressDialog progressBar;
    private Handler handler;
    private AlertDialog dialog;
    private AlertDialog dialogOk;
    private AlertDialog errorDialog;
    private DownloadHelper dwnHelper;
    /**
     * Sets the progress scale. The bar maximum is additional * 5, so with 1 the bar runs from 0 to
     * 5. The last step adds one more unit just before dismissing the bar.
     */
    private int additional = 1;
    private int totalError = 0;
    /**
     * Both values are copied into DownloadHelper at construction; later changes to these fields do
     * not reach the helper.
     */
    private int addError = 1;

    public DownloadDiagnosa(Context context) {
        this.context = context;
        // Handler() binds to the constructing thread's Looper, so the task must be created on a
        // thread that has one, normally the UI thread.
        handler = new Handler();
    }

    @Override
    protected void onPreExecute() {
        // Lowered only in satuanInterface.onPostExecute or by the OK button of errorDialog.
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Diagnosa");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(additional * 5);
        progressBar.setCancelable(false);
        progressBar.show();

        dialogOk = new AlertDialog.Builder(context).create();
        dialogOk.setMessage("Data diagnosa telah didownload");
        dialogOk.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialogOk.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Ada data yang tidak terdownload silahkan buka ulang menu diagnosa");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Download gagal, silahkan download ulang data diagnosa");
        // errorDialog is handed to DownloadHelper, not shown here. Its OK handler is the other
        // place that lowers the DB-in-use flag.
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });

        // Must follow creation of progressBar and errorDialog, because the helper receives those
        // references.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);
    }

    @Override
    protected String doInBackground(String... params) {
        // Returns null immediately; the chain begins in onPostExecute on the UI thread.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Sets the title for the first step and starts the chain with lokasiInterface. Every later
        // title is set by the previous step's onPostExecute just before it starts the next
        // download.
        progressBar.setTitle("Lokasi");
        dwnHelper.downloadThread(R.string.url_get_lokasi, "", new TypeToken<List<ModelLokasi>>() {
        }.getType(), lokasiInterface);
    }

    /**
     * Step 1 of 6. Its onPostExecute moves on to vaksin without checking the error count, so a
     * failed insert never stops the chain.
     */
    DownloadInterface lokasiInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {
            // A failed insert raises the incoming count by addError, e.g. 0 becomes 1. The first
            // three steps log the running count under the download tag.
            if (!new DaoService(context).insertLokasi(listData))
                totalError += addError;
            Log.d("download", "lokasi = " + Integer.toString(totalError));
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Vaksin");
            dwnHelper.downloadThread(R.string.url_get_vaksin, "", new TypeToken<List<ModelVaccine>>() {
            }.getType(), vaksinInterface);
        }
    };

    /**
     * Step 2 of 6. On completion it retitles the bar and starts penyakit.
     */
    DownloadInterface vaksinInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {
            if (!new DaoService(context).insertVaksin(listData))
                totalError += addError;
            Log.d("download", "vaksin = " + Integer.toString(totalError));
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Penyakit");
            dwnHelper.downloadThread(R.string.url_get_penyakit, "", new TypeToken<List<ModelPenyakit>>() {
            }.getType(), penyakitInterface);
        }
    };

    /**
     * Step 3 of 6. Besides the error count, it also logs how many rows arrived before inserting
     * them.
     */
    DownloadInterface penyakitInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {
            Log.d("download", "size data penyakit = " + Integer.toString(listData.size()));
            if (!new DaoService(context).insertPenyakit(listData))
                totalError += addError;
            Log.d("download", "penyakit = " + Integer.toString(totalError));
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Gejala Klinis & Patologi Anatomi");
            dwnHelper.downloadThread(R.string.url_get_gejala_klinis, "", new TypeToken<List<ModelPAKlinis>>() {
            }.getType(), paKlinisInterface);
        }
    };

    /**
     * Step 4 of 6. It uses the ModelPAKlinis list type with the gejala klinis URL, then starts
     * treatment.
     */
    DownloadInterface paKlinisInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {
            if (!new DaoService(context).insertPAKlinis(listData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {

            progressBar.setTitle("Treatment");
            dwnHelper.downloadThread(R.string.url_get_treatment, "", new TypeToken<List<ModelTreatment>>() {
            }.getType(), treatmentInterface);
        }
    };

    /**
     * Step 5 of 6. It hands off to the lookup download for dose units.
     */
    DownloadInterface treatmentInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {
            if (!new DaoService(context).insertTreatment(listData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {

            progressBar.setTitle("Satuan Dosis");
            // The only step that passes a non-empty parameter: SATUAN selects which lookup rows to
            // fetch.
            dwnHelper.downloadThread(R.string.url_get_lookup, "SATUAN", new TypeToken<List<ModelLookup>>() {
            }.getType(), satuanInterface);
        }
    };

    /**
     * Final step. Its onPostExecute ends the chain instead of starting another download.
     */
    DownloadInterface satuanInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector listData) {

            if (!new DaoService(context).insertSatuan(listData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            Utility.setUsingDB(false);
            // Adds one more unit of progress, then dismisses the bar. After this, progressBar is
            // no longer used by any step.
            progressBar.setProgress(progressBar.getProgress() + additional);
            progressBar.dismiss();

            // The interface has no totalError of its own, so this is the task field, plus whatever
            // dwnHelper.getTotalError() reports. For example, 0 + 2 shows the failure dialog.
            totalError = totalError + dwnHelper.getTotalError();

            // On success, context is cast to MultiEntryActivity, so the task must be launched from
            // that activity or a ClassCastException is thrown.
            if (totalError > 0) {
                dialog.show();
            } else {
                dialogOk.show();
                ((MultiEntryActivity) context).refreshView();
            }
        }
    };
}
