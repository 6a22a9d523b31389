/*
 * Shows a progress dialog, then runs the inner ApprovalTask, which sends pending approvals through
 * PostApprovalTask on a worker thread and picks a dialog from the result. The outer task does no
 * work itself; its onPostExecute only starts ApprovalTask, and the two share the progress bar, the
 * three dialogs and errorCount. A result of 0 shows the success dialog, 1 raises errorCount and
 * shows the resend prompt, and any other value shows the connection-lost dialog. Every retry
 * button starts a fresh PostApprovalMenu, so errorCount and the dialogs start over.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingApprovalAlarmReceiver;
import com.rendanix.medionmobiletablet.transaction.PostApprovalTask;

public class PostApprovalMenu extends AsyncTask<Void, Void, Void> {


    private ProgressDialog progressBar;
    private Activity activity;
    private int progressPersen = 0;
    private AlertDialog dialog, errorDialog, connDialog;
    /**
     * Raised only in ApprovalTask.doInBackground when sendModulApproval returns 1, and read in
     * ApprovalTask.onPostExecute.
     */
    private int errorCount = 0;

    public PostApprovalMenu(Activity act) {

        this.activity = act;
    }


    @Override
    protected void onPreExecute() {
        progressBar = new ProgressDialog(activity);
        progressBar.setMessage("Menyimpan data ke database");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The inner task builds its dialogs in its own onPreExecute, after this task's progress
        // bar is already showing.
        new ApprovalTask().execute();
    }

    private class ApprovalTask extends AsyncTask<Void, Void, String> {
        /**
         * Holds "succes" or "fail". onPostExecute checks only for "fail", so any other value is
         * handled as success unless errorCount is set.
         */
        private String status;

        public ApprovalTask() {
            super();
            // Preset so a result of 1 keeps "succes"; only a result other than 0 or 1 changes it
            // to "fail".
            status = "succes";
        }


        @Override
        protected void onPreExecute() {
            dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.setMessage("Data berhasil disimpan");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialog.dismiss();
                    // OK closes the calling activity.
                    activity.finish();
                }
            });

            errorDialog = new AlertDialog.Builder(activity).create();
            errorDialog.setCancelable(false);
            errorDialog.setMessage("Ada Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
            errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YA", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Ya starts a whole new PostApprovalMenu, including a new progress dialog and
                    // an errorCount of 0.
                    new PostApprovalMenu(activity).execute();
                }
            });
            errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tidak", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog.dismiss();
                }
            });

            connDialog = new AlertDialog.Builder(activity).create();
            connDialog.setCancelable(false);
            connDialog.setMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");

            connDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    connDialog.dismiss();
                    new PostApprovalMenu(activity).execute();
                }
            });

            connDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Tunda", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    connDialog.dismiss();
                    // Tunda schedules the recurring pending-approval alarm and closes the
                    // activity; Batal only dismisses the dialog.
                    PendingApprovalAlarmReceiver.setRecurringAlarm(activity);
                    activity.finish();
                }
            });
            connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    connDialog.dismiss();
                }
            });
        }


        @Override
        protected String doInBackground(Void... params) {
            // The DAO is created on the worker thread, with the activity as its context.
            DaoPostAllRecord daoPostAllRecord = new DaoPostAllRecord(activity);
            // Example: 0 leaves "succes" and errorCount 0, so the success dialog shows; 1 keeps
            // "succes" but sets errorCount to 1, so errorDialog shows; 2 sets "fail", so
            // connDialog shows.
            int status = new PostApprovalTask(daoPostAllRecord, activity.getApplicationContext()).sendModulApproval();
            if (status == 0) {
                this.status = "succes";
            } else if (status == 1) {
                errorCount += 1;
            } else {
                this.status = "fail";
            }

            return this.status;
        }


        @Override
        protected void onPostExecute(String s) {
            if (s.equals("fail")) {
                // The success dialog has not been shown on this path; the progress bar is
                // dismissed before the connection dialog appears.
                dialog.dismiss();
                progressBar.dismiss();
                connDialog.show();
            } else {
                int additional = 11;
                progressPersen = progressPersen + additional;
                // Fills the bar to its max of 100 before dismissing it.
                progressBar.setProgress(100);
                progressBar.dismiss();
                if (errorCount > 0) {
                    errorDialog.show();
                } else {
                    dialog.show();
                }
            }
        }
    }

}
