/*
 * Fetches the product matrix for one customer code and stores it through DaoProdMatrix.
 * onPreExecute raises the shared Utility DB-in-use flag, builds the dialogs, shows a spinner and
 * creates a DownloadHelper that holds them. onPostExecute then calls the helper's downloadThread
 * with prodMatrixInterface as the callback. That callback's onPostExecute closes the spinner,
 * lowers the flag and shows a retry dialog if any errors were counted.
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
import com.rendanix.medionmobiletablet.dao.DaoProdMatrix;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelProductMatrix;

import java.util.List;
import java.util.Vector;

public class DownloadProductMatrix extends AsyncTask<String, Void, String> {

    private Context context;
    private ProgressDialog progressBar;
    private Handler handler;
    private DownloadHelper dwnHelper;
    private String cdCustomer;
    private ProgressDialog progDialog;

    private AlertDialog dialogOk;
    private AlertDialog dialog;
    private AlertDialog errorDialog;

    private int additional = 1;

    /**
     * Both values go to DownloadHelper by value when it is built, so the helper keeps its own copy
     * of 0. This class picks up the helper's count later through getTotalError().
     */
    private int totalError = 0, addError = 1;


    /**
     * The dialogs are all built on c. The no-argument Handler binds to the looper of the thread
     * running this constructor, so that thread must have one, such as the UI thread.
     */
    public DownloadProductMatrix(Context c, String cdc) {
        context = c;
        cdCustomer = cdc;
        handler = new Handler();
    }

    DownloadInterface prodMatrixInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int te, int ae, Vector tmpOut) {

            DaoProdMatrix dao = new DaoProdMatrix(context);
            if (!dao.insertRecord(tmpOut)) {
                te += ae;
            }

            return te;
        }

        @Override
        public void onPostExecute() {

            // progDialog is the spinner that onPreExecute shows, so it is the one closed here.
            progDialog.dismiss();
            Utility.setUsingDB(false);


            // Only this line changes totalError in this class. If the helper reports 2 errors the
            // sum is 2 and the retry dialog appears; with 0 nothing is shown.
            totalError += dwnHelper.getTotalError();

            if (totalError > 0) {
                dialog.show();
            }
        }
    };

    @Override
    protected void onPreExecute() {

        // This is raised before any dialog or helper exists. The completed download or the error
        // dialog's OK lowers it again.
        Utility.setUsingDB(true);

        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Records");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        dialogOk = new AlertDialog.Builder(context).create();
        dialogOk.setMessage("Data berhasil didownload");
        dialogOk.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogOk.dismiss();

            }
        });

        dialog = new AlertDialog.Builder(context).create();
        // The message asks the user to download again because some data did not arrive.
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The parameter shadows the field of the same name; it is the dialog whose button
                // was pressed.
                dialog.dismiss();

            }
        });

        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Download gagal, silahkan download ulang data");
        // This dialog is handed to the helper. Its OK releases the DB-in-use flag that
        // onPreExecute raised, apart from the completion callback.
        errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                errorDialog.dismiss();
                Utility.setUsingDB(false);
            }
        });

        // The spinner is shown at once and also passed to the helper.
        progDialog = ProgressDialog.show(context, "", "Redownload product matrix...");
        dwnHelper = new DownloadHelper(context, handler, totalError, addError,
                progDialog, errorDialog, additional);

    }

    @Override
    protected String doInBackground(String... params) {
        // Returns null immediately, so nothing runs off the UI thread here and the status in
        // onPostExecute is null.
        return null;
    }

    @Override
    protected void onPostExecute(String status) {

        progressBar.setTitle("Product Matrix");
        dwnHelper.downloadThread(R.string.url_get_prod_matrix, cdCustomer,
                new TypeToken<List<ModelProductMatrix>>() {
                }.getType(), prodMatrixInterface);

    }


}
