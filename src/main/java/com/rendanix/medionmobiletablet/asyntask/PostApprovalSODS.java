/*
 * Sends one ModelPostApproveSODS record to the same approval URL as PostApprovalSO, through
 * PostHelper, and shows a result dialog when the send succeeds. onPreExecute sets the DB-in-use
 * flag and, in the foreground, builds the progress bar and a success dialog. No connection or
 * error dialog is built, so PostHelper receives null for the connection dialog in both modes. The
 * send starts on the UI thread in onPostExecute, and postapproval then clears the flag, dismisses
 * any progress bar and shows a new dialog whose OK closes the activity.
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
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.model.ModelPostApproveSODS;

import java.util.Vector;

public class PostApprovalSODS extends AsyncTask<Void, Void, Void> {
    /**
     * Same object as activity; cast to ApprovalDetailActivity when OK is pressed, so the caller
     * must be that activity.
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
    private ModelPostApproveSODS pmodel;
    private int addError = 1;
    /**
     * onUpdateHasPost returns 0 without writing anything back; onSuccessSending is the only place
     * the DB-in-use flag is cleared.
     */
    WSPostInterface postapproval = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            return 0;
        }

        @Override
        public void onSuccessSending() {
            Utility.setUsingDB(false);
            // progressBar is null in background mode, hence the check.
            if (progressBar != null) {
                progressBar.dismiss();
            }
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setMessage("Data berhasil dikirim");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    ((ApprovalDetailActivity) act).finish();


                }
            });
            dialog.show();
        }
    };

    public PostApprovalSODS(Activity activity, Context context, boolean isBackground, ModelPostApproveSODS header) {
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

        }
        // connDialog is never assigned in this class, so PostHelper always gets null for it;
        // progressBar is also null in background mode.
        postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
    }

    @Override
    protected Void doInBackground(Void... params) {

        return null;

    }

    @Override
    protected void onPostExecute(Void param) {

        Vector<ModelPostApproveSODS> ivector = new Vector<>();
        // The record is wrapped in a one-element Vector; the label PostApproveSODS is the only
        // argument that differs from PostApprovalSO's send.
        ivector.addElement(pmodel);
        postHelper.sendData(
                handler,
                "PostApproveSODS",
                ivector,
                -1,
                R.string.url_post_approval_so,
                true,
                postapproval,
                addError
        );
    }
}
