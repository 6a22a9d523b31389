/*
 * Uploads the records held by DaoPostAllRecord to the server as one chain of steps, all started
 * from the UI thread. onPreExecute builds the dialogs and a single PostHelper. onPostExecute
 * starts the first step, and each step's onSuccessSending starts the next, in the order Penagihan,
 * Survey, Pesan Kesan, Follow Up Diagnosa, Kompetitor, SO Return, Diagnosa, Vaksin, Visit,
 * Penjualan (only when it has both headers and details), Cash Customer, Reason, Konsultasi and DO.
 * Per-record callbacks mark sent records in the DAO, some only after a signature image upload
 * succeeds. The DAO, handler, PostHelper and addError are shared by every step, and the DO step
 * ends the chain with a dialog or a notification.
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
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingMenuKunjunganAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.PostHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface2;
import com.rendanix.medionmobiletablet.model.ModelAlasan;
import com.rendanix.medionmobiletablet.model.ModelCashCustomer;
import com.rendanix.medionmobiletablet.model.ModelDeliveryOrder;
import com.rendanix.medionmobiletablet.model.ModelDiagnosaPost;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagnosaUpload;
import com.rendanix.medionmobiletablet.model.ModelImgSign;
import com.rendanix.medionmobiletablet.model.ModelKompetitorPost;
import com.rendanix.medionmobiletablet.model.ModelKonsultasi;
import com.rendanix.medionmobiletablet.model.ModelPenagihanDetailPost;
import com.rendanix.medionmobiletablet.model.ModelPenagihanHeaderPost;
import com.rendanix.medionmobiletablet.model.ModelPesanKesan;
import com.rendanix.medionmobiletablet.model.ModelSOReturnDetailPost;
import com.rendanix.medionmobiletablet.model.ModelSOReturnPost;
import com.rendanix.medionmobiletablet.model.ModelSurvey;
import com.rendanix.medionmobiletablet.model.ModelTODetailPost;
import com.rendanix.medionmobiletablet.model.ModelTOHeaderPost;
import com.rendanix.medionmobiletablet.model.ModelVaksinPost;
import com.rendanix.medionmobiletablet.model.ModelVisitForPost;

/**
 * doInBackground does nothing, so all work starts from onPreExecute and onPostExecute, which
 * AsyncTask runs on the UI thread. An AsyncTask instance can execute only once, so every retry
 * below builds and executes a new instance.
 */
public class PostMenuKunjungan extends AsyncTask<Void, Void, Void> {

    private Activity activity;
    private Context context;
    /**
     * dialog reports success and connDialog offers Ulangi, Tunda and Batal. These, errorDialog and
     * progressBar are created only when isInBackground is false and stay null otherwise, so code
     * that uses them must be behind that flag.
     */
    private AlertDialog dialog, connDialog;
    private AlertDialog errorDialog;
    private ProgressDialog progressBar;
    /**
     * Created in the constructor from context; each step's record lists are read from it at the
     * moment that step starts, not up front.
     */
    private DaoPostAllRecord daoPostAllRecord;
    /**
     * Created at the end of onPreExecute and used by every step, so the error count read from it
     * at the end of the chain covers every step sent through this one helper.
     */
    private PostHelper postHelper;

    /**
     * When true, closing the result dialogs finishes both this activity and the instance returned
     * by MenuKunjunganActivity.getClassActivity().
     */
    private boolean isFromMenuKunjungan;
    /**
     * When true, no dialog or progress bar is built, and the end of the chain calls
     * postHelper.notif() instead of showing a result.
     */
    private boolean isInBackground;
    /**
     * Created in the constructor with the no-argument Handler, which binds to the calling thread's
     * Looper, so the task must be constructed on a thread that has one, such as the UI thread.
     */
    private Handler handler;
    /**
     * Passed unchanged to the PostHelper constructor and not used anywhere else here.
     */
    private int additional = 5;
    /**
     * Starts at 0 for each instance; since a retry creates a new instance, the count never carries
     * over from an earlier attempt.
     */
    private int errorCount = 0;
    /**
     * Passed as the last argument of every sendData and send2Data call in the chain.
     */
    private int addError = 1;
    /**
     * When non-null it is shown instead of the "Data berhasil disimpan" dialog on success, and it
     * decides whether Tunda finishes the activity when isFromMenuKunjungan is false.
     */
    private AlertDialog dialogSelesaiPenjualan;

    /**
     * The activity hosts the dialogs and the context the DAO. The flags decide whether dialogs are shown at
     * all and where the user is sent once the chain ends.
     */
    public PostMenuKunjungan(Activity activity, Context context, boolean isFromMenuKunjungan, boolean isInBackground, AlertDialog dialogSelesaiPenjualan) {
        this.activity = activity;
        this.context = context;
        daoPostAllRecord = new DaoPostAllRecord(context);
        this.isFromMenuKunjungan = isFromMenuKunjungan;
        this.isInBackground = isInBackground;
        handler = new Handler();
        this.dialogSelesaiPenjualan = dialogSelesaiPenjualan;
    }

    @Override
    protected void onPreExecute() {
        // Marks the database as in use; it is cleared only at the start of the DO step's
        // onSuccessSending, so it stays set across every upload step in between.
        Utility.setUsingDB(true);
        if (!isInBackground) {
            progressBar = new ProgressDialog(activity);
            progressBar.setMessage("Menyimpan data ke database");
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Max 100 lets the progress bar be filled as a percentage.
            progressBar.setMax(100);
            progressBar.setCancelable(false);
            progressBar.show();

            connDialog = new AlertDialog.Builder(activity).create();
            connDialog.setCancelable(false);
            connDialog.setMessage("Koneksi Internet Anda Terputus, Pengiriman Data Ke Server Dibatalkan!");
            connDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ulangi", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    connDialog.dismiss();
                    // The retry re-runs the whole chain from Penagihan with the same flags,
                    // sending whatever records the DAO still returns.
                    new PostMenuKunjungan(activity, context, isFromMenuKunjungan, false, dialogSelesaiPenjualan).execute();
                }
            });
            connDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Tunda", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    connDialog.dismiss();
                    // Postpones the upload by scheduling a recurring alarm with the activity as
                    // context. If isFromMenuKunjungan is false and dialogSelesaiPenjualan is null,
                    // the alarm is still set but no activity is finished.
                    PendingMenuKunjunganAlarmReceiver.setRecurringAlarm(activity);
                    if (isFromMenuKunjungan) {
                        activity.finish();
                        MenuKunjunganActivity.getClassActivity().finish();
                    } else {
                        if (dialogSelesaiPenjualan != null) {
                            // The exit flag is set before finishing, so whatever reads Utility's
                            // exit flag after this activity closes sees it already true.
                            Utility.setExit(true);
                            activity.finish();
                        }
                    }
                }
            });

            connDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    connDialog.dismiss();
                }
            });

            dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.setMessage("Data berhasil disimpan");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialog.dismiss();
                    // OK only closes screens when isFromMenuKunjungan is true; otherwise the user
                    // stays on the current activity.
                    if (isFromMenuKunjungan) {
                        activity.finish();
                        MenuKunjunganActivity.getClassActivity().finish();
                    }
                }
            });

            errorDialog = new AlertDialog.Builder(activity).create();
            errorDialog.setCancelable(false);
            errorDialog.setMessage("Ada Data Yang Gagal Disimpan ke Server, Apakah Anda Ingin Mengirim Ulang Data ke Server ?");
            errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog.dismiss();
                    // Same retry as Ulangi in connDialog: a new foreground instance starting again
                    // from Penagihan.
                    new PostMenuKunjungan(activity, context, isFromMenuKunjungan, false, dialogSelesaiPenjualan).execute();
                }
            });

            errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tidak", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog.dismiss();
                    if (isFromMenuKunjungan) {
                        activity.finish();
                        MenuKunjunganActivity.getClassActivity().finish();
                    }
                }
            });
        }

        // Built after the dialogs so the helper receives the real progressBar and connDialog in
        // the foreground case, and null for both when running in the background.
        postHelper = new PostHelper(context, progressBar, connDialog, additional, isInBackground, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // Starts the chain with Penagihan sent as headers plus details; -1 is passed where the
        // single-list steps pass an R.string.pk_ resource, and R.string.pk_penagihan_detail is
        // given for the detail side.
        postHelper.send2Data(handler, "Penagihan", daoPostAllRecord.getRecordPenagihanHeader(), daoPostAllRecord.getRecordPenagihanDetail(), -1,
                R.string.pk_penagihan_detail, R.string.url_post_penagihan_header, R.string.url_post_penagihan_detail, false, penagihanInterface, addError);

    }

    /**
     * Assigned as an instance field, so it and the later interface fields exist before
     * onPostExecute runs; each onSuccessSending reads the next interface field only when called.
     */
    WSPostInterface2 penagihanInterface = new WSPostInterface2() {
        @Override
        public void onUpdateHasPostHeader(final Object model) {
            // A header without a signature is marked at once; a signed one, like a DO, only once
            // its signature is uploaded.
            if (((ModelPenagihanHeaderPost) model).getSignImgName() == null) {
                daoPostAllRecord.updateRecordPenagihanHeader((ModelPenagihanHeaderPost) model);
                return;
            }
            // The header callback returns void, so the result of the payment signature upload is
            // not passed back to PostHelper here.
            postHelper.sendImgSignPayment(new SendSignatureInterface() {
                @Override
                public void onSuccess() {
                    daoPostAllRecord.updateRecordPenagihanHeader((ModelPenagihanHeaderPost) model);
                }

                @Override
                public ModelImgSign getUrl() {
                    // The payment signature image is looked up by the header's payment number.
                    return daoPostAllRecord.getUrlImgSignPayment(((ModelPenagihanHeaderPost) model).getPaymentNumber());
                }
            });
        }

        @Override
        public void onUpdateHasPostDetail(Object model) {
            daoPostAllRecord.updateRecordPenagihanDetail((ModelPenagihanDetailPost) model);
        }

        @Override
        public void onSuccessSending() {
            // Penagihan is done; the next step, Survey, is a single-list send with its own key
            // resource.
            postHelper.sendData(handler, "Survey", daoPostAllRecord.getRecordSurvey(), R.string.pk_survey, R.string.url_post_survey, false, surveyInterface, addError);
        }
    };

    WSPostInterface surveyInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordSurvey((ModelSurvey) model);
            // Returns 0 for records with no signature image, whereas the Diagnosa, Konsultasi and
            // DO steps return the value of sendImgSign.
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler, "Pesan Kesan", daoPostAllRecord.getRecordPesanKesan(), R.string.pk_pesankesan, R.string.url_post_pesankesan, false, peskesInterface, addError);
        }
    };

    WSPostInterface peskesInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordPesanKesan((ModelPesanKesan) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            // Follow Up Diagnosa passes -1 instead of a key resource and is the only step that
            // passes true for the boolean argument where every other step passes false.
            postHelper.sendData(handler, "Follow Up Diagnosa", daoPostAllRecord.getRecordFolupDiagnosa(), -1, R.string.url_post_folup, true, folupInterface, addError);
        }
    };

    WSPostInterface folupInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordFolup((ModelFolupDiagnosaUpload) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler, "Kompetitor", daoPostAllRecord.getRecordKompetitor(), R.string.pk_kompetitor, R.string.url_post_kompetitor, false, kompetitorInterface, addError);
        }
    };

    WSPostInterface kompetitorInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordKompetitor((ModelKompetitorPost) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            // SO Return uses the header-plus-detail form, like Penagihan, with the detail key
            // resource and separate header and detail URLs.
            postHelper.send2Data(handler, "SO Return", daoPostAllRecord.getRecordSOReturnHeader(), daoPostAllRecord.getRecordSOReturnDetail(), -1,
                    R.string.pk_soreturn_detail, R.string.url_post_soreturn_header, R.string.url_post_soreturn_detail, false, soReturnInterface, addError);
        }
    };

    WSPostInterface2 soReturnInterface = new WSPostInterface2() {
        @Override
        public void onUpdateHasPostHeader(Object model) {
            daoPostAllRecord.updateRecordSOReturnHeader((ModelSOReturnPost) model);
        }

        @Override
        public void onUpdateHasPostDetail(Object model) {
            daoPostAllRecord.updateRecordSOReturnDetail((ModelSOReturnDetailPost) model);
        }

        @Override
        public void onSuccessSending() {
            // Diagnosa passes -1 for the key resource; its per-record callback below returns the
            // signature upload's value.
            postHelper.sendData(handler, "Diagnosa", daoPostAllRecord.getRecordDiagnosa(), -1, R.string.url_post_diagnosa, false, diagnosaInterface, addError);
        }
    };

    WSPostInterface diagnosaInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(final Object model) {
            final ModelDiagnosaPost diagnosa = (ModelDiagnosaPost) model;
            // The gejala, treatment and diagnosis parts are marked as soon as the record is
            // handled, before the signature upload; only the header waits for onSuccess.
            daoPostAllRecord.updateRecordPAKlinis(diagnosa.getGejala());
            daoPostAllRecord.updateRecordTreatment(diagnosa.getTreatment());
            daoPostAllRecord.updateRecordDiagnosis(diagnosa.getDiagnosis());
            return postHelper.sendImgSign(new SendSignatureInterface() {
                @Override
                public void onSuccess() {
                    // The image status for a diagnosis is keyed by its diagnosis number, with date
                    // and customer passed as null.
                    daoPostAllRecord.updateImgStatus("diag", diagnosa.getHeader().getDiagNo(), null, null);
                    daoPostAllRecord.updateRecordDiagHeader(diagnosa.getHeader());
                }

                @Override
                public ModelImgSign getUrl() {
                    return daoPostAllRecord.getUrlImgSignDiag(diagnosa.getHeader().getDiagNo());
                }
            });
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler, "Vaksin", daoPostAllRecord.getRecordVaksin(), R.string.pk_vaksin, R.string.url_post_vaksin, false, vaksinInterface, addError);
        }
    };

    WSPostInterface vaksinInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordVaksin((ModelVaksinPost) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler, "Visit", daoPostAllRecord.getRecordVisit(), R.string.pk_visit, R.string.url_post_visit, false, visitInterface, addError);
        }
    };

    WSPostInterface visitInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordVisit((ModelVisitForPost) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            // Penjualan is sent only when both TO lists are non-empty. For example, 3 headers and
            // 0 details skip straight to Cash Customer, leaving those headers unmarked; both
            // branches go on to the same Cash Customer call.
            if (daoPostAllRecord.getRecordTOHeader().size() > 0 && daoPostAllRecord.getRecordTODetail().size() > 0) {
                postHelper.send2Data(handler, "Penjualan", daoPostAllRecord.getRecordTOHeader(), daoPostAllRecord.getRecordTODetail(), -1,
                        R.string.pk_penjualan_detail, R.string.url_post_penjualan_header, R.string.url_post_penjualan_detail, false, penjualanInterface, addError);
            } else {
                postHelper.sendData(handler, "Cash Customer", daoPostAllRecord.getRecordCashCustomer(), R.string.pk_cash_customer, R.string.url_post_cash_customer, false, cashCustomerInterface, addError);
            }
        }
    };

    WSPostInterface2 penjualanInterface = new WSPostInterface2() {
        @Override
        public void onUpdateHasPostHeader(Object model) {
            daoPostAllRecord.updateRecordPenjualanHeader((ModelTOHeaderPost) model);
        }

        @Override
        public void onUpdateHasPostDetail(Object model) {
            daoPostAllRecord.updateRecordPenjualanDetail((ModelTODetailPost) model);
        }

        @Override
        public void onSuccessSending() {
            // After Penjualan the chain joins the same Cash Customer step that the Visit step uses
            // when Penjualan is skipped.
            postHelper.sendData(handler, "Cash Customer", daoPostAllRecord.getRecordCashCustomer(), R.string.pk_cash_customer, R.string.url_post_cash_customer, false, cashCustomerInterface, addError);
        }
    };

    WSPostInterface cashCustomerInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordCashCustomer((ModelCashCustomer) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            // Reason follows Cash Customer, again as a single-list send.
            postHelper.sendData(handler, "Reason", daoPostAllRecord.getRecordAlasan(), R.string.pk_reason, R.string.url_post_reason, false, reasonInterface, addError);
        }
    };

    WSPostInterface reasonInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(Object model) {
            daoPostAllRecord.updateRecordAlasan((ModelAlasan) model);
            return 0;
        }

        @Override
        public void onSuccessSending() {
            postHelper.sendData(handler, "Konsultasi", daoPostAllRecord.getRecordKonsultasi(), R.string.pk_konsultasi, R.string.url_post_konsultasi, false, konsulInterface, addError);
        }
    };

    WSPostInterface konsulInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(final Object model) {
            // Unlike Vaksin or Visit, a Konsultasi record itself is marked as posted only after
            // its signature image upload succeeds, and its image status is keyed by the
            // consultation number.
            return postHelper.sendImgSign(new SendSignatureInterface() {
                @Override
                public void onSuccess() {
                    daoPostAllRecord.updateRecordKonsultasi((ModelKonsultasi) model);
                    daoPostAllRecord.updateImgStatus("konsul", ((ModelKonsultasi) model).getKonsulNo(), null, null);
                }

                @Override
                public ModelImgSign getUrl() {
                    return daoPostAllRecord.getUrlImgSignKonsultasi(((ModelKonsultasi) model).getKonsulNo());
                }
            });
        }

        @Override
        public void onSuccessSending() {
            // DO passes -1 for the key resource and is the last step; its onSuccessSending ends
            // the chain.
            postHelper.sendData(handler, "DO", daoPostAllRecord.getRecordDeliveryOrder(), -1, R.string.url_post_deliver_order, false, deliveryOrderInterface, addError);
        }
    };

    WSPostInterface deliveryOrderInterface = new WSPostInterface() {
        @Override
        public int onUpdateHasPost(final Object model) {
            return postHelper.sendImgSign(new SendSignatureInterface() {
                @Override
                public void onSuccess() {
                    daoPostAllRecord.updateRecordDO((ModelDeliveryOrder) model);
                    // The DO image status is keyed by DO date and customer code, with the number
                    // argument null, unlike the diagnosis and consultation cases.
                    daoPostAllRecord.updateImgStatus("do", null, ((ModelDeliveryOrder) model).getDoDate(), ((ModelDeliveryOrder) model).getCdCustomer());
                }

                @Override
                public ModelImgSign getUrl() {
                    // The whole DO model is passed to find its signature image, rather than a
                    // single number.
                    return daoPostAllRecord.getUrlImgSignDo((ModelDeliveryOrder) model);
                }
            });
        }

        @Override
        public void onSuccessSending() {
            // Cleared before the branch so the flag is reset in both the background and foreground
            // cases.
            Utility.setUsingDB(false);
            if (isInBackground) {
                postHelper.notif();
            } else {
                // Adds the shared helper's error count to this instance's total; for example, a
                // getErrorCount of 2 takes errorCount from 0 to 2, and errorDialog is shown
                // instead of a success dialog.
                errorCount += postHelper.getErrorCount();
                // progressBar exists only in this foreground branch, which is why it is dismissed
                // here and not before the isInBackground check.
                progressBar.dismiss();
                if (errorCount > 0) {
                    errorDialog.show();
                } else {
                    // With no dialogSelesaiPenjualan the generic success dialog is shown;
                    // otherwise the caller's dialog replaces it.
                    if(dialogSelesaiPenjualan == null) {
                        dialog.show();
                    }
                    else
                        dialogSelesaiPenjualan.show();
                }
            }

        }
    };
}
