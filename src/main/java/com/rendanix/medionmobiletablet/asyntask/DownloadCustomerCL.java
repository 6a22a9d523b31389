/*
 * Downloads the credit-limit records for one customer code, stores them locally, then asks the
 * hosting CustomerUpdateCLActivity to reload. doInBackground does nothing, so all the work starts
 * on the UI thread. onPreExecute raises the Utility DB-in-use flag, builds the progress bar and
 * dialogs, and creates a DownloadHelper. onPostExecute hands that helper the URL resource, the
 * customer code, the Gson list type and the CustomerCL callback. The callback inserts each
 * retrieved Vector through DaoCustomerCL, and at the end uses the helper's error count to choose
 * between the error dialog and the activity refresh.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.CustomerUpdateCLActivity;
import com.rendanix.medionmobiletablet.dao.DaoCustomerCL;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelCustomerCL;

import java.util.List;
import java.util.Vector;

public class DownloadCustomerCL extends AsyncTask <String, Void, String> {

private String cdcustomer ;
/**
 * Passed to DownloadHelper along with the progress bar, whose maximum is set to 100 in
 * onPreExecute.
 */
private int additional = 5 ;

/**
 * Starting error count and the amount added per failed insert; both are ints copied into
 * DownloadHelper at construction, so changing these fields afterwards does not change the helper's
 * copies.
 */
private int totalError = 0 ;
private int addError = 1 ;

private ProgressDialog progressBar;
private Context context ;
private Activity act;
private Handler handler;
private AlertDialog dialog;
private AlertDialog dialogOk;
private AlertDialog errorDialog;
private DownloadHelper dwnHelper;

public DownloadCustomerCL (Context context, String cdCustomer){
    this.context = context;
    this.cdcustomer = cdCustomer;

    // Handler() with no arguments binds to the Looper of the calling thread, so this task must be
    // constructed on a thread that has one (normally the UI thread) before the handler is given to
    // DownloadHelper.
    handler = new Handler();
}


@Override
protected void onPreExecute() {

    // The flag is lowered in only two places: the callback's onPostExecute and the OK button of
    // errorDialog. Any new exit path must also clear it, or the flag stays raised.
    Utility.setUsingDB(true);

    progressBar = new ProgressDialog(context);
    progressBar.setTitle("Download Custome CL");
    progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressBar.setMax(100);
    progressBar.setCancelable(false);
    progressBar.show();

    dialogOk = new AlertDialog.Builder(context).create();
    dialogOk.setMessage("Data Cusomer CL  telah didownload");
    dialogOk.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialogOk.dismiss();
        }
    });

    dialog = new AlertDialog.Builder(context).create();
    dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    });

    // errorDialog is not shown here; it is passed to DownloadHelper. Its OK handler also lowers
    // the DB-in-use flag, the second of the two places that do so.
    errorDialog = new AlertDialog.Builder(context).create();
    errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
    errorDialog.setButton(DialogInterface.BUTTON_POSITIVE,"OK", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            errorDialog.dismiss();
            Utility.setUsingDB(false);
        }
    });

    // Must come after progressBar and errorDialog are created, because the helper receives those
    // references; totalError and addError go in by value.
    dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);

    // Replaces the shared customer-CL model in Utility with one whose four fields are blank,
    // before any new data is requested.
    ModelCustomerCL m = new ModelCustomerCL();
    m.setCdcustomer("");
    m.setCustomername("");
    m.setCdbranch("");
    m.setCreditlimit("");

    Utility.setModelcustcl(m);

}



@Override
protected String doInBackground(String... params) {

    // Returns at once. The null result goes to onPostExecute, which ignores it and starts the real
    // download from the UI thread.
    return null;
}


@Override
protected void onPostExecute(String result) {
    dwnHelper.downloadThread(R.string.url_get_customercl,
            cdcustomer,
            new TypeToken<List<ModelCustomerCL>>() {}.getType(),
            CustomerCL);
}





/**
 * Callback given to DownloadHelper. onSuccessRetrieval folds one insert result into the error
 * count it is given, and onPostExecute ends the task.
 */
DownloadInterface CustomerCL = new DownloadInterface() {

    @Override
    public int onSuccessRetrieval(int totalError, int addError, Vector listdata) {
        // A failed insert adds addError to the incoming count, e.g. 0 + 1 = 1. The sum is only
        // returned, because the parameter shadows the outer field, so this task's own totalError
        // stays 0.
        if (!new DaoCustomerCL(context).insertcustcl(listdata)) totalError += addError;

        return totalError;
    }

    @Override
    public void onPostExecute() {
        progressBar.dismiss();
        Utility.setUsingDB(false);
        // The outcome is judged by the helper's count. With no errors, context is cast to
        // CustomerUpdateCLActivity, so the task must be started from that activity or the cast
        // throws ClassCastException.
        if (dwnHelper.getTotalError() > 0) {
            dialog.show();
        } else {
            ((CustomerUpdateCLActivity) context).fetchdata();
        }
    }

};


}
