/*
 * Calls the validation URL resource for one id number and passes the result to
 * DaoTandaTerima.updatePosted, then returns control to the calling screen. onPreExecute raises the
 * DB-in-use flag, shows a progress dialog, and builds connDialog, errorDialog and a
 * DownloadHelper. onPostExecute starts downloadThread with dlvaltandaterima. The normal completion
 * and the OK handlers of both dialogs end the same way: they lower the flag, dismiss the progress
 * dialog, and call done() or finish() according to typeFrom.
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
import com.rendanix.medionmobiletablet.activity.TandaTerima_Review;
import com.rendanix.medionmobiletablet.activity.TandaTerima_Sign;
import com.rendanix.medionmobiletablet.dao.DaoTandaTerima;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaVal;

import java.util.List;
import java.util.Vector;

public class DownloadTandaTerimaVal extends AsyncTask<String, Void, String> {

    private Context context;
    private ProgressDialog progressBar;
    private Handler handler;
    private DownloadHelper dwnHelper;
    private String idNumber;
    private String typeFrom;


    private AlertDialog dialogOk;
    private AlertDialog dialog;
    private AlertDialog errorDialog;
    private AlertDialog connDialog;

    private int additional = 5;
    private Activity activity;

    /**
     * The callback returns te but never writes totalError, so this field stays 0 and no dialog
     * here reads it.
     */
    private int totalError = 0, addError = 1;


    /**
     * act hosts the dialogs, the DAO and the final call, and must match typeFrom: "new" needs a
     * TandaTerima_Sign and "review" a TandaTerima_Review. c goes only to DownloadHelper. typeFrom
     * must not be null, since equalsIgnoreCase is called on it.
     */
    public DownloadTandaTerimaVal(Activity act, Context c, String id_tt, String typeFrom) {
        context = c;
        idNumber = id_tt;
        activity = act;
        this.typeFrom = typeFrom;
        Log.e("__DN_VAL", "1");
        handler = new Handler();
    }

    DownloadInterface dlvaltandaterima = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int te, int ae, Vector tmpOut) {
            Log.e("__DN_VAL", "7");
            DaoTandaTerima dao = new DaoTandaTerima(activity);
            if (!dao.updatePosted(tmpOut)) {
                te += ae;
            }
            Log.e("__DN_VAL", "8");
            return te;
        }

        @Override
        public void onPostExecute() {

            Utility.setUsingDB(false);
            progressBar.dismiss();
            // The comparison ignores case, so "NEW" matches too. A value that is neither "new" nor
            // "review" leaves the activity in place.
            if (typeFrom.equalsIgnoreCase("new"))
                ((TandaTerima_Sign) activity).done();
            if (typeFrom.equalsIgnoreCase("review"))
                ((TandaTerima_Review) activity).finish();

        }
    };

    @Override
    protected void onPreExecute() {

        Utility.setUsingDB(true);
        Log.e("__DN_VAL", "2");
        progressBar = new ProgressDialog(activity);
        progressBar.setTitle("Validasi");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();

        // Not cancelable, so only its OK closes it. That handler performs the same shutdown as a
        // normal completion.
        connDialog = new AlertDialog.Builder(activity).create();
        connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
        connDialog.setCancelable(false);
        connDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Utility.setUsingDB(false);
                progressBar.dismiss();
                connDialog.dismiss();
                if (typeFrom.equalsIgnoreCase("new"))
                    ((TandaTerima_Sign) activity).done();
                if (typeFrom.equalsIgnoreCase("review"))
                    ((TandaTerima_Review) activity).finish();
            }
        });

        // Passed to the helper. Its OK also dismisses the progress dialog and leaves the screen
        // the same way a finished validation does.
        errorDialog = new AlertDialog.Builder(activity).create();
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                progressBar.dismiss();
                errorDialog.dismiss();
                Utility.setUsingDB(false);
                if (typeFrom.equalsIgnoreCase("new"))
                    ((TandaTerima_Sign) activity).done();
                if (typeFrom.equalsIgnoreCase("review"))
                    ((TandaTerima_Review) activity).finish();
            }
        });
        // This takes context, not activity, and totalError is copied as 0.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError,
                progressBar, errorDialog, additional);

    }

    @Override
    protected String doInBackground(String... params) {
        // Returns null at once; the validation starts from onPostExecute on the UI thread.
        return null;
    }

    @Override
    protected void onPostExecute(String status) {
        Log.e("__DN_VAL", "3");
        // idNumber is the request argument. The TypeToken keeps List<ModelTandaTerimaVal>
        // available at runtime.
        dwnHelper.downloadThread(R.string.url_validate_tandaterima, idNumber, new TypeToken<List<ModelTandaTerimaVal>>() {
        }.getType(), dlvaltandaterima);
    }


}
