/*
 * Sends one approved SO record, given to the constructor, to the approval URL through PostHelper
 * and shows a result dialog when the send succeeds. onPreExecute sets the DB-in-use flag, builds
 * the progress, connection and error dialogs in the foreground, and creates the PostHelper with
 * the progress bar and the connection dialog. doInBackground does nothing, so the send starts on
 * the UI thread in onPostExecute. On success, postapproval clears the flag, dismisses any progress
 * bar and shows a new dialog whose OK closes the activity; both retry buttons rebuild the task
 * with the same record.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.ApprovalDetailActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelPostApproveSODS;

import java.util.Vector;

public class PostApprovalSO extends AsyncTask<Void, Void, Void> {
    /**
     * Same object as activity; used only for the cast to ApprovalDetailActivity when the success
     * dialog is confirmed.
     */
    private Activity act;
    private boolean isBackground;
    private Activity activity;
    private Context context;
    private DaoPostAllRecord daoPostAllRecord;
    private ProgressDialog progressBar;
    private int additional = 20;
    private AlertDialog successdialog, connDialog, errorDialog;
    private Handler handler;
    private PostHelper postHelper;
    /**
     * The record sent by onPostExecute, also passed to every retry task.
     */
    private ModelPostApproveSODS pmodel;
    private int addError = 1;
    /**
     * Called by PostHelper; onUpdateHasPost writes nothing back and returns 0, so no local row is
     * marked posted here.
     */
    WSPostInterface postapproval = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            return 0;
        }

        @Override
        public void onSuccessSending() {
            Utility.setUsingDB(false);
            // In background mode progressBar is never built, hence the null check.
            if (progressBar != null) {
                progressBar.dismiss();
            }
            // A fresh dialog is built here in both modes, using activity, rather than the
            // successdialog made in onPreExecute.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setMessage("Data berhasil dikirim");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // OK casts the stored activity to ApprovalDetailActivity, so this task must be
                    // created from that activity or the cast fails.
                    dialogInterface.dismiss();
                    ((ApprovalDetailActivity) act).finish();


                }
            });
            dialog.show();
        }
    };

    /**
     * The no-argument Handler is bound to the looper of the thread running this constructor.
     */
    public PostApprovalSO(Activity activity, Context context, boolean isBackground, ModelPostApproveSODS header) {
        this.isBackground = isBackground;
        this.activity = activity;
        this.context = context;
        handler = new Handler();
        act = activity;
        pmodel = header;
    }

    @Override
    protected void onPreExecute() {
        Utility.setUsingDB(true);
        if (!isBackground) {
            successdialog = new AlertDialog.Builder(activity).create();
            successdialog.setMessage("Data berhasil dikirim");
            successdialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Utility.setExit(true);
                    activity.finish();
                }
            });

            progressBar = new ProgressDialog(activity);
            progressBar.setTitle("Menyimpan data ke database");
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressBar.setMax(100);
            progressBar.setCancelable(false);
            progressBar.show();

            connDialog = new AlertDialog.Builder(activity).create();
            connDialog.setCancelable(false);
            connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
            connDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    connDialog.dismiss();
                    // A new task is needed because an AsyncTask runs only once; it reuses the same
                    // record and mode.
                    new PostApprovalSO(activity, context, isBackground, pmodel).execute();
                }
            });
            connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tunda", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    connDialog.dismiss();
                    // Tunda schedules the recurring pending-transaction alarm, sets the exit flag
                    // and closes the activity.
                    PendingTransactionAlarmReceiver.setRecurringAlarm(activity);
                    Utility.setExit(true);
                    activity.finish();
                }
            });

            errorDialog = new AlertDialog.Builder(activity).create();
            errorDialog.setCancelable(false);
            errorDialog.setMessage("Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
            errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialog.dismiss();
                    new PostApprovalSO(activity, context, isBackground, pmodel).execute();
                }
            });
            errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialog.dismiss();
                }
            });
        }
        // Created after the dialogs so it receives them; in background mode it gets null for both
        // the progress bar and the connection dialog.
        postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {

        // The single record is wrapped in a one-element Vector for the sendData call, so exactly
        // that record is sent.
        Vector<ModelPostApproveSODS> ivector = new Vector<>();
        ivector.add(pmodel);
        // -1 fills the slot where PostAllData passes a pk string resource; the label UpdateCL and
        // url_post_approval_so identify this send.
        postHelper.sendData(
                handler,
                "UpdateCL",
                ivector,
                -1,
                R.string.url_post_approval_so,
                true,
                postapproval,
                addError
        );
    }
}
