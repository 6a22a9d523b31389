/*
 * Uploads every pending local record group to the server, then either offers a resend or hands off
 * to PostMenuKunjungan when running in the foreground. onPreExecute sets the shared DB-in-use
 * flag, builds the progress and result dialogs when not in background, and creates the PostHelper
 * that every step uses. doInBackground does nothing, so the chain begins on the UI thread in
 * onPostExecute. Each interface field writes sent rows back through daoPostAllRecord in its update
 * callbacks and starts the next send in onSuccessSending, and only the last step clears the flag
 * and reports the outcome.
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
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingTransactionAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface2;
import com.rendanix.medionmobiletablet.model.ModelCashManagement;
import com.rendanix.medionmobiletablet.model.ModelCashManagementHeader;
import com.rendanix.medionmobiletablet.model.ModelImgSign;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelRoutePlan;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaUpdate;
import com.rendanix.medionmobiletablet.model.ModelTrnBbmPost;

/**
 * Posts every pending record group in a fixed chain: Claim Expense, ArDep, TrnBbm, Reason,
 * TandaTerima, then Rute. Each step's onSuccessSending starts the next, so reordering the steps
 * means rewiring these callbacks. With isBackground true no dialogs are built, and progressBar,
 * connDialog and errorDialog stay null.
 */
public class PostAllData extends AsyncTask<Void, Void, Void> {
    /**
     * Chooses the ending in ruteInterface: true posts postHelper's completion notification, false
     * dismisses the progress bar and shows either the resend prompt or the follow-up task.
     */
    private boolean isBackground;
    private Activity activity;
    private Context context;
    private DaoPostAllRecord daoPostAllRecord;
    private ProgressDialog progressBar;
    /**
     * Handed to the PostHelper constructor along with the progress bar; this class never changes
     * it.
     */
    private int additional = 20;
    /**
     * dialog is the success dialog handed to PostMenuKunjungan, connDialog is given to PostHelper,
     * and errorDialog is shown here when errorCount is positive.
     */
    private AlertDialog dialog, connDialog, errorDialog;
    /**
     * Added to only once, in the final step, from postHelper.getErrorCount(); a task started from
     * a retry button begins again at 0.
     */
    private int errorCount = 0;
    /**
     * Created in the constructor with no looper argument, so it is bound to the constructing
     * thread's looper; it is passed to every send call.
     */
    private Handler handler;
    private PostHelper postHelper;
    /**
     * Passed unchanged as the last argument of every send in the chain.
     */
    private int addError = 1;

    /**
     * Callbacks for the first step: header and detail rows are written back through the DAO, then
     * ArDep is sent.
     */
    WSPostInterface2 claimExpenseInterface = new WSPostInterface2() {
        @Override
        public void onUpdateHasPostHeader(Object model) {
            daoPostAllRecord.updateRecordClaimExpHeader((ModelCashManagementHeader) model);
        }

        @Override
        public void onUpdateHasPostDetail(Object model) {
            daoPostAllRecord.updateRecordClaimExpDetail((ModelCashManagement) model);
        }

        @Override
        public void onSuccessSending() {
            // ArDep records are read only now, after Claim Expense reports success, not when the
            // task starts.
            postHelper.sendData(handler,
                    "ArDep",
                    daoPostAllRecord.getRecordArDep(),
                    R.string.pk_ardep,
                    R.string.url_post_ardep,
                    true,
                    ardepInterface,
                    addError
            );
        }
    };

    WSPostInterface ardepInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            // ArDep rows are not written back; the callback returns 0 without touching the DAO, as
            // does Reason's.
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler,
                    "TrnBbm",
                    daoPostAllRecord.getRecordTrnBbm(),
                    R.string.pk_trnbbm,
                    R.string.url_post_trnbbm,
                    false,
                    trnBbmInterface,
                    addError
            );
        }
    };

    WSPostInterface trnBbmInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            // Writes the sent TrnBbm row back through the DAO before returning 0.
            daoPostAllRecord.updateRecordTrnBbm((ModelTrnBbmPost) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler,
                    "Reason",
                    daoPostAllRecord.getRecordAlasan(),
                    R.string.pk_reason,
                    R.string.url_post_reason,
                    false,
                    reasonInterface,
                    addError
            );
        }
    };

    WSPostInterface reasonInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler,
                    "TandaTerima",
                    daoPostAllRecord.getRecordTandaTerima(),
                    R.string.pk_tandaterima,
                    R.string.url_post_tandaterima,
                    true,
                    tandaTerimaInterface,
                    addError
            );
        }
    };

    WSPostInterface tandaTerimaInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(final Object model) {
            // A new signature callback is built for each TandaTerima row and captures that row, so
            // getUrl and onSuccess refer to the same transnumber and linenumber.
            SendSignatureInterface signature = new SendSignatureInterface() {

                @Override
                public void onSuccess() {
                    // The row is marked posted only from the signature callback's onSuccess, not
                    // right after the record itself is sent.
                    daoPostAllRecord.updatePostedTandaTerima(((ModelTandaTerimaUpdate) model));
                }

                @Override
                public ModelImgSign getUrl() {
                    return daoPostAllRecord.getUrlImgSignTandaTerima(((ModelTandaTerimaUpdate) model).getTransnumber(), ((ModelTandaTerimaUpdate) model).getLinenumber());

                }
            };
            // The signature upload's result becomes this callback's return value, unlike the other
            // steps, which return 0.
            return postHelper.sendImgSignIandaTerima(signature);
        }

        @Override
        public void onSuccessSending() {
            // Both the RouteAll header list and the RoutePlan detail list are filtered by the
            // active user id.
            postHelper.send2Data(
                    handler,
                    "Rute",
                    daoPostAllRecord.getRecordRouteAll(Utility.getActiveUserId()),
                    daoPostAllRecord.getRecordRoutePlan(Utility.getActiveUserId()),
                    R.string.pk_rute_all,
                    R.string.pk_rute_plan,
                    R.string.url_post_rute_all,
                    R.string.url_post_rute_plan,
                    true,
                    ruteInterface,
                    addError
            );

        }
    };

    WSPostInterface2 ruteInterface = new WSPostInterface2() {
        @Override
        public void onUpdateHasPostHeader(Object model) {
            daoPostAllRecord.updateRecordRouteAll((ModelRouteAll) model);
        }

        @Override
        public void onUpdateHasPostDetail(Object model) {
            daoPostAllRecord.updateRecordRoutePlan((ModelRoutePlan) model);
        }

        @Override
        public void onSuccessSending() {
            // Clears the flag set in onPreExecute; this is the only place the chain clears it, so
            // it stays set if the chain stops before Rute succeeds.
            Utility.setUsingDB(false);
            if (isBackground) {
                postHelper.notifSelesaiPenjualan();
            } else {
                progressBar.dismiss();
                // Any count from PostHelper turns the result into the resend prompt instead of the
                // follow-up task.
                errorCount += postHelper.getErrorCount();
                if (errorCount > 0) {
                    errorDialog.show();
                } else {
                    // The follow-up task receives the success dialog built in onPreExecute rather
                    // than this task showing it.
                    new PostMenuKunjungan(activity, context, false, false, dialog).execute();
                }
            }
        }
    };


    /**
     * The DAO is created here, so it exists before onPreExecute; the no-argument Handler means
     * this constructor must run on a thread with a Looper.
     */
    public PostAllData(Activity activity, Context context, boolean isBackground) {
        this.isBackground = isBackground;
        this.activity = activity;
        daoPostAllRecord = new DaoPostAllRecord(context);
        this.context = context;
        handler = new Handler();
    }

    @Override
    protected void onPreExecute() {
        // Set in both modes before any dialog is built; ruteInterface clears it.
        Utility.setUsingDB(true);
        if (!isBackground) {
            dialog = new AlertDialog.Builder(activity).create();
            dialog.setMessage("Data berhasil dikirim");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Both the OK and the Tunda paths set the exit flag before finishing the
                    // activity.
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
                    // A new instance is needed because an AsyncTask can be executed only once; it
                    // reuses the same activity, context and mode.
                    new PostAllData(activity, context, isBackground).execute();
                }
            });
            connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tunda", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    connDialog.dismiss();
                    // Tunda schedules the recurring pending-transaction alarm and leaves the
                    // screen instead of retrying now.
                    PendingTransactionAlarmReceiver.setRecurringAlarm(activity);
                    Utility.setExit(true);
                    activity.finish();
                }
            });

            errorDialog = new AlertDialog.Builder(activity).create();
            errorDialog.setCancelable(false);
            errorDialog.setMessage("Ada Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
            errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialog.dismiss();
                    new PostAllData(activity, context, isBackground).execute();
                }
            });
            errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialog.dismiss();
                }
            });
        }
        // Created after the dialogs so it receives them; in background mode progressBar and
        // connDialog are still null here.
        postHelper = new PostHelper(context, progressBar, connDialog, additional, isBackground, true);
    }

    @Override
    protected Void doInBackground(Void... arg) {
        // No work is done off the UI thread; every send is started from onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        // Starts the chain with the Claim Expense headers and details; each later step is launched
        // from the previous step's onSuccessSending.
        postHelper.send2Data(
                handler,
                "Claim Expense",
                daoPostAllRecord.getRecordClaimExpHeader(),
                daoPostAllRecord.getRecordClaimExpDetail(),
                R.string.pk_ce_header,
                R.string.pk_ce_detail,
                R.string.url_post_ce_header,
                R.string.url_post_ce_detail,
                false,
                claimExpenseInterface,
                addError
        );
    }
}
