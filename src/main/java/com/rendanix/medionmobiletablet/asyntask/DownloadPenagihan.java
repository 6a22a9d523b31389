/*
 * Re-downloads billing data for one salesman as a chain of tasks, each started when the one before
 * it finishes. The outer task opens a spinner and, after an empty doInBackground, has
 * DownloadHelper fetch customers. The customer callback then runs InvoiceAsyncTask, which pulls AR
 * invoices and collections from ServiceInvoice and merges them with rows already on the device,
 * before the helper fetches omzet categories. The omzet callback runs PaymentMethodAsyncTask,
 * which stores payment methods and CN/DP/BT records, clears the DB-in-use flag and opens
 * MultiEntryActivity for "Penagihan", or shows the connection-error dialog if any step failed.
 * totalError, progDialog, errorDialog and dwnHelper are shared by all three tasks.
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
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.dao.DaoOmzetCategory;
import com.rendanix.medionmobiletablet.dao.DaoPaymentMethod;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceInvoice;
import com.rendanix.medionmobiletablet.jsonhandler.ServicePaymentMethod;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollection;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelCnDpBtDl;
import com.rendanix.medionmobiletablet.model.ModelGetCustomer;
import com.rendanix.medionmobiletablet.model.ModelGetPayment;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelOmzetCategory;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class DownloadPenagihan extends AsyncTask<String, Void, String> {

    private Context context;
    private String cdSalesman;
    private ProgressDialog progDialog;
    private Handler handler;
    private DownloadHelper dwnHelper;
    private AlertDialog errorDialog, dialog, dialogOk;
    private int additional = 1;
    private int totalError = 0, addError = 1;

    /**
     * Stores customer rows and returns the incoming error count, plus addError when the insert
     * fails. Its finishing hook is the only place the invoice stage is started, so invoices are
     * fetched only after the customer step.
     */
    DownloadInterface customerInterface = new DownloadInterface() {
        @Override public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCustomer daoCustomer = new DaoCustomer(context);
            if(!daoCustomer.insert(vData))  totalError += addError;
            return totalError;
        }
        @Override public void onPostExecute() {
            new InvoiceAsyncTask().execute();
        }
    };

    /**
     * The progDialog passed in is replaced in onPreExecute by a new spinner, and that new spinner
     * is the one the later stages dismiss.
     */
    public DownloadPenagihan(Context context, String cdSalesman, ProgressDialog progDialog) {
        this.context = context;
        this.cdSalesman = cdSalesman;
        this.progDialog = progDialog;
        this.handler = new Handler();
    }

    @Override protected void onPreExecute() {
        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Koneksi internet terputus, silahkan buka ulang menu penagihan");
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
            }
        });

        progDialog = ProgressDialog.show(context, "", "Redownload data penagihan...");
        // The helper gets copies of totalError and addError, so its error total is kept apart from
        // this class's totalError field; PaymentMethodAsyncTask adds the two together.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progDialog, errorDialog, additional);
    }

    @Override protected String doInBackground(String... params) {
        return null;
    }

    @Override protected void onPostExecute(String result) {
        // Customers are fetched by the active user id, while the invoice and CN/DP/BT services
        // below take cdSalesman.
        dwnHelper.downloadThread(R.string.url_get_customer2, Utility.getActiveUserId(), new TypeToken<List<ModelGetCustomer>>() {}.getType(), customerInterface);
    }

    /**
     * Runs its work on a background thread and adds failures straight to the outer totalError
     * field, which the payment stage reads again later.
     */
    private class InvoiceAsyncTask extends AsyncTask<String, Void, String> {

        DownloadInterface omzetInterface = new DownloadInterface() {
            @Override public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
                DaoOmzetCategory daoOmzet = new DaoOmzetCategory(context);
                if (!daoOmzet.insert(vData)) totalError += addError;
                return totalError;
            }
            @Override public void onPostExecute() {
                new PaymentMethodAsyncTask().execute();
            }
        };

        @Override protected String doInBackground(String... params) {
            // onPostExecute tests only for "fail", so any other status lets the chain go on.
            String status = "succes";

            // AR Invoice section
            ServiceInvoice svcInvoice = new ServiceInvoice();
            Vector<ModelInvoice> invoiceVectorFromServer = new Vector<ModelInvoice>();
            Vector<ModelArInvoiceCollection> invoiceCollectVectorFromServer = new Vector<ModelArInvoiceCollection>();
            DaoInvoice daoInvoice = new DaoInvoice(context);

            // A null returned by the service, or an IOException, yields "fail", and onPostExecute
            // shows the error on the UI thread. If the first call throws, the second is skipped.
            try {
                invoiceVectorFromServer = svcInvoice.getResultArInvoice(cdSalesman, context);
                invoiceCollectVectorFromServer = svcInvoice.getResultArInvoiceCollect(cdSalesman, context);
            } catch (IOException io) {io.printStackTrace(); status = "fail"; }
            // AR invoices
            if(invoiceVectorFromServer != null) {
                Vector<ModelInvoice> invoiceVectorFromDevice = daoInvoice.getAllRecordInvoice();
                // When the device already holds invoices, only the vector returned by
                // syncRecordsInvoice is inserted; when the table is empty, the whole server list
                // is inserted.
                if( invoiceVectorFromDevice != null && invoiceVectorFromDevice.size() > 0 ) {
                    Vector<ModelInvoice> invoiceVectorSync = svcInvoice.syncRecordsInvoice(invoiceVectorFromDevice, invoiceVectorFromServer, context);
                    if(invoiceVectorSync != null && invoiceVectorSync.size() > 0) {
                        // A null or empty sync result writes nothing and is not counted as an
                        // error.
                        if ( !daoInvoice.insert(invoiceVectorSync) )  totalError += addError;
                    }
                } else {
                    if (!daoInvoice.insert(invoiceVectorFromServer)) totalError += addError;
                }
            } else {status = "fail";}

            // AR invoice collections

            if(invoiceCollectVectorFromServer != null) {
                Vector<ModelArInvoiceCollect> invoiceCollectVectorFromDevice = daoInvoice.getAllRecordInvoColl();
                if(invoiceCollectVectorFromDevice != null && invoiceCollectVectorFromDevice.size() > 0) {
                    // Arguments go server first, then device, which is the reverse of the order
                    // used for syncRecordsInvoice above.
                    Vector<ModelArInvoiceCollection> arInvoiceCollectSync = svcInvoice.syncRecordArInvoice(invoiceCollectVectorFromServer, invoiceCollectVectorFromDevice, context);
                    if(arInvoiceCollectSync.size() > 0) {
                        if (!daoInvoice.insertArInvoiceCollect(arInvoiceCollectSync)) totalError += addError;
                    }
                } else {
                    if ( !daoInvoice.insertArInvoiceCollect(invoiceCollectVectorFromServer) ) totalError += addError;
                }
            } else {status = "fail"; }
            // A failed insert fails the stage even when both downloads arrived, so totalError 1
            // with two non-null vectors still returns "fail".
            if (totalError > 0) status = "fail";
            return status;
        }

        @Override protected void onPostExecute(String result) {
            // On failure the chain stops here: the spinner closes, the error dialog shows, and the
            // omzet and payment stages never run.
            if(result.equals("fail")) {
                progDialog.dismiss();
                errorDialog.show();
            } else {
                // The payment stage is started from omzetInterface's finishing hook, not from
                // here.
                dwnHelper.downloadThread(R.string.url_get_omzet_category, Utility.getActiveUserId(), new TypeToken<List<ModelOmzetCategory>>() {}.getType(), omzetInterface);
            }
        }

        private class PaymentMethodAsyncTask extends AsyncTask<Void, Void, String> {
            @Override protected String doInBackground(Void... params) {
                String status = "succes";
                ServicePaymentMethod svcPaymentMethod = new ServicePaymentMethod();
                DaoPaymentMethod daoPaymentMethod = new DaoPaymentMethod(context);
                Vector<ModelGetPayment> paymentMethodVector = null;

                // Any exception leaves the vector null, which marks the stage failed. An empty
                // list from the server is accepted and writes nothing.
                try { paymentMethodVector = svcPaymentMethod.getResult(Utility.getActiveBranchId(), context); } catch (Exception e) { e.printStackTrace(); }

                if(paymentMethodVector != null && paymentMethodVector.size() > 0) {
                    if ( !daoPaymentMethod.insert(paymentMethodVector) ) totalError += addError;
                } else if(paymentMethodVector == null) status = "fail";

                // CN/DP/BT records
                Vector<ModelCnDpBtDl> cnDpBtVectorFromServer = null;
                // Exceptions are swallowed here too. A null result sets "fail", but the remaining
                // steps still run before the status is returned.
                try {cnDpBtVectorFromServer = svcPaymentMethod.getResultCnDpBt(cdSalesman, context); } catch (Exception e ) {e.printStackTrace();}
                if(cnDpBtVectorFromServer != null) {
                    Vector<ModelCnDpBt> cnDpBtVectorFromDevice = daoPaymentMethod.getAllRecordCNDPBT();
                    if(cnDpBtVectorFromDevice != null && cnDpBtVectorFromDevice.size() > 0) {
                        // As with invoice collections, the server vector is passed first and the
                        // device vector second.
                        Vector<ModelCnDpBtDl> cnDpBtDlVectorSync = svcPaymentMethod.syncRecordCnDpBt(cnDpBtVectorFromServer, cnDpBtVectorFromDevice, context );
                        if(cnDpBtDlVectorSync != null && cnDpBtDlVectorSync.size() > 0){
                            if(!daoPaymentMethod.insertCnDpBt(cnDpBtDlVectorSync) ) totalError +=addError;
                        }
                    } else {
                        // With no CN/DP/BT rows on the device, all server rows are inserted as
                        // received.
                        if (!daoPaymentMethod.insertCnDpBt(cnDpBtVectorFromServer) ) totalError += addError;
                    }
                } else {status = "fail"; }
                // Adds this class's count to the helper's separate total, so 0 here and 1 in the
                // helper still gives "fail".
                if (totalError + dwnHelper.getTotalError() > 0) status = "fail";
                return status;
            }

            @Override protected void onPostExecute(String result) {
                // The flag is cleared on both outcomes, before any dialog shows or the activity
                // starts.
                Utility.setUsingDB(false);
                if(result.equals("fail")) {
                    progDialog.dismiss();
                    errorDialog.show();
                } else {
                    DaoUniversal daoUniversal = new DaoUniversal(context);
                    // A non-null message from getDataStatus is shown first, and MultiEntryActivity
                    // opens only after its OK; when it is null the activity opens at once. Both
                    // paths pass "Penagihan" under "for_activity".
                    String dataMessage = daoUniversal.getDataStatus(cdSalesman, Utility.getActiveBranchId());
                    if(dataMessage != null) {
                        progDialog.dismiss();
                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setMessage(dataMessage);
                        // A stray touch outside the dialog cannot close it without opening the
                        // activity.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(context, MultiEntryActivity.class);
                                intent.putExtra("for_activity", "Penagihan");
                                context.startActivity(intent);
                            }
                        });
                        alertDialog.show();
                    } else {
                        progDialog.dismiss();
                        Intent intent = new Intent(context, MultiEntryActivity.class);
                        intent.putExtra("for_activity", "Penagihan");
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
