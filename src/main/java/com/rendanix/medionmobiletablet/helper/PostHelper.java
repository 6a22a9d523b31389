/*
 * Sends local records to a web service and images to an FTP upload helper, then reports the
 * outcome through progress UI, notifications and retry counters. sendData and send2Data each start
 * a thread that posts every record (send2Data sends details first, then headers). That thread
 * turns the numeric result into "success" or "fail" and hands the string through the given Handler
 * to wsOnPostExecute or wsOnPostExecute2. In the foreground those update the progress dialog or
 * show the connection dialog. In the background a failure goes to notifError or
 * notifErrorSelesaiPenjualan, which count retries and cancel the alarm in
 * PendingMenuKunjunganAlarmReceiver or PendingTransactionAlarmReceiver. errorCount accumulates
 * across calls for the life of the instance.
 */
package com.rendanix.medionmobiletablet.helper;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.interfaces.FtpFileUploadInterface;
import com.rendanix.medionmobiletablet.interfaces.SendSignatureInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface2;
import com.rendanix.medionmobiletablet.interfaces.WSPostInterface4;
import com.rendanix.medionmobiletablet.jsonhandler.ServicePostRecord;
import com.rendanix.medionmobiletablet.model.ModelImgSign;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONException;

public class PostHelper {
    /**
     * Used only when isInBackground is false: read for logging, advanced by additional on success,
     * dismissed on failure.
     */
    private ProgressDialog progressBar;
    /**
     * Shown in the foreground when a send fails, after the progress dialog is dismissed.
     */
    private AlertDialog connDialog;
    private Context context;
    /**
     * Amount added to the progress bar after each successful foreground send; for example,
     * progress 40 with additional 20 becomes 60.
     */
    private int additional;
    private FtpFileUpload ftpHelper;
    /**
     * Chooses the result path: false drives the dialogs, true drives the notifications and retry
     * counters; true also skips the progress log.
     */
    private boolean isInBackground;
    /**
     * Counts records the server did not answer with 204 No Content, plus, in sendVector, records
     * whose onUpdateHasPost returned 1. It is never reset here, so it adds up over every send made
     * with this instance.
     */
    private int errorCount;
    /**
     * Only matters in the background: true routes failures to notifErrorSelesaiPenjualan (Penj
     * counter, transaction alarm), false to notifError (Kunj counter, Menu Kunjungan alarm).
     */
    private boolean isSelesaiKunjungan;

    /**
     * Reads the cumulative count; a "success" status can still leave it above zero, since non-204
     * replies do not change the returned status.
     */
    public int getErrorCount() {
        return errorCount;
    }

    /**
     * progressBar and connDialog are read only when isInBackground is false; the FTP helper is
     * created once here and reused by every image upload.
     */
    public PostHelper(Context context, ProgressDialog progressBar, AlertDialog connDialog, int additional, boolean isInBackground, boolean isSelesaiKunjungan) {
        this.context = context;
        this.progressBar = progressBar;
        this.connDialog = connDialog;
        this.additional = additional;
        ftpHelper = new FtpFileUpload();
        this.isInBackground = isInBackground;
        this.isSelesaiKunjungan = isSelesaiKunjungan;
    }

    /**
     * Runs the network work on a new thread and the result handling on the Handler's thread, so
     * the Handler decides where the dialogs and callbacks run; nothing waits for the thread. url
     * and pkId are string resource IDs, and pkId -1 means no primary key.
     */
    public void sendData(final Handler handler, final String modulName,
                         final Vector vector, final int pkId, final int url, final boolean isPut, final WSPostInterface postInterface, int addError) {
        new Thread()
        {
            @Override
            public void run() {
                final String status = wsDoInBackground(modulName, vector, pkId, url, isPut, postInterface);
                // Posting back to the Handler keeps dialog and callback work off the worker
                // thread; it happens only after every record was tried or the loop stopped.
                handler.post(new Runnable() {
                    @Override
                    public void run(){
                        wsOnPostExecute(status, postInterface);
                    }
                });
            }
        }.start();
    }

    /**
     * Same threading as sendData, but for a header list and a detail list, each with its own URL
     * and primary-key resource IDs.
     */
    public void send2Data(final Handler handler, final String modulName, final Vector vHeader, final Vector vDetail,
                          final int pkHeaderId, final int pkDetailId, final int urlHeaderId, final int urlDetailId,
                          final boolean isPut, final WSPostInterface2 postInterface, int addError) {
        new Thread()
        {
            @Override
            public void run() {
                final String status = wsDoInBackground2Data(modulName, vHeader,
                        vDetail, pkHeaderId, pkDetailId, urlHeaderId, urlDetailId, isPut, postInterface);
                handler.post(new Runnable() {
                    @Override
                    public void run(){
                        wsOnPostExecute2(status, postInterface);
                    }
                });
            }
        }.start();
    }

    /**
     * Reduces send2Vector's code to a string: 0 becomes "success", and any other value (1 or 2)
     * becomes "fail".
     */
    protected String wsDoInBackground2Data(String modulName, Vector vHeader,
                                               Vector vDetail, int pkHeaderId, int pkDetailId,
                                               int urlHeaderId, int urlDetailId, boolean isPut, WSPostInterface2 postInterface) {
        // progressBar is read only in the foreground, where a dialog was supplied.
        if(!isInBackground)
            Log.e(modulName +" progress persen :", String.valueOf(progressBar.getProgress()));
        int sendingStatus = send2Vector(modulName, vHeader, vDetail, pkHeaderId, pkDetailId, urlHeaderId, urlDetailId, isPut, postInterface);
        String status;
        if(sendingStatus == 0)
            status = "success";
        else
            status = "fail";
        return status;
    }

    /**
     * Same reduction as wsDoInBackground2Data for a single list, and it also logs the outcome.
     */
    protected String wsDoInBackground(String modulName, Vector vector, int pkId,
                                      int url, boolean isPut, WSPostInterface postInterface) {
        if(!isInBackground)
            Log.e(modulName +" progress persen :", String.valueOf(progressBar.getProgress()));
        int sendingStatus = sendVector(modulName, vector, pkId, url, isPut, postInterface);
        String status;
        if(sendingStatus == 0) {
            status = "success";
            Log.e(modulName +" progress persen :", status);
        }
        else {
            status = "fail";
            Log.e(modulName +" progress persen :", status);
        }
        return status;
    }

    /**
     * Sends each element of vector as its own request and stops early only on a JSONException or
     * IOException, which returns 2; otherwise it returns 0, including for a null or empty vector.
     * Example: three models, the first gets 204 (onUpdateHasPost returning 0), the second gets
     * 500, the third throws IOException: errorCount rises by one, the loop breaks at the third,
     * and 2 is returned.
     */
    protected int sendVector(String modulName, Vector vector, int pkId, int urlId, boolean isPut, WSPostInterface postInterface) {
        int status = 0; //0 = success, 1 = error, 2 = connection problem
        if(vector!=null && vector.size()>0) {
            for (int i = 0; i < vector.size(); i++) {
                Object model = vector.elementAt(i);
                try {
                    // Resolved from resources on every pass, so urlId must be a string resource
                    // ID, not a URL.
                    String url = context.getResources().getString(urlId);
                    HttpResponse response;
                    // -1 selects the overloads without a primary-key argument.
                    if(pkId != -1) {
                        String primaryKey = context.getResources().getString(pkId);
                        if (isPut) {
                            Log.d("json", modulName);
                            response = ServicePostRecord.putData(url, model, primaryKey);
                        } else {
                            response = ServicePostRecord.postDataX(url, model, primaryKey);
                        }
                    }
                    else {
                        if (isPut)
                            response = ServicePostRecord.putData(url, model);
                        else
                            response = ServicePostRecord.postDataX(url, model);
                    }
                    // Only 204 No Content counts as posted. The model is then marked through
                    // onUpdateHasPost, and a return of 1 from it is counted as an error even
                    // though the post itself succeeded.
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                        String logMsg = "Status post record " + modulName + " : ";
                        Log.e(logMsg, "Sukses");
                        if (postInterface.onUpdateHasPost(model) == 1)
                            errorCount++;
                    }
                    else {
                        // Other status codes are counted but neither stop the loop nor change the
                        // returned status.
                        errorCount++;
                    }
                } catch (JSONException e) {
                    // Breaking here leaves later models unsent, and the caller sees "fail".
                    e.printStackTrace();
                    status = 2;
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    status = 2;
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Sends all details first, then all headers, with the same per-item rules as sendVector; a
     * connection error in the detail loop stops only that loop, so headers are still sent.
     * Example: detail 2 of 3 throws IOException, so status2 = 2; the header loop still runs and
     * all succeed, so status1 = 0; the result is 2, and the caller reports "fail".
     */
    protected int send2Vector(String modulName, Vector vHeader, Vector vdetail, int pkHeaderId,
                               int pkDetailId, int urlHeaderId, int urlDetailId, boolean isPut, WSPostInterface2 postInterface) {
        int status1 = 0; //0 = success, 1 = error, 2 = connection problem
        int status2 = 0;
        if(vdetail!=null && vdetail.size()>0) {
            for (int i = 0; i < vdetail.size(); i++) {
                Object model = vdetail.elementAt(i);
                try {
                    String url = context.getResources().getString(urlDetailId);
                    HttpResponse response;
                    if(pkDetailId != -1) {
                        String primaryKey = context.getResources().getString(pkDetailId);
                        if (isPut) {
                            response = ServicePostRecord.putData(url, model, primaryKey);
                        } else {
                            response = ServicePostRecord.postDataX(url, model, primaryKey);
                        }
                    }
                    else {
                        // Without a primary key the detail is always posted with postDataX,
                        // whatever isPut says.
                        response = ServicePostRecord.postDataX(url, model);
                    }
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                        // Marks the detail as posted; its return value is not counted.
                        postInterface.onUpdateHasPostDetail(model);
                        status2 = 0;
                    }
                    else {
                        errorCount++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    status2 = 2;
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    status2 = 2;
                    break;
                }
            }
        }

        if(vHeader!=null && vHeader.size()>0) {
            for (int i = 0; i < vHeader.size(); i++) {
                Object model = vHeader.elementAt(i);
                try {
                    String url = context.getResources().getString(urlHeaderId);
                    HttpResponse response;
                    if(pkHeaderId != -1) {
                        String primaryKey = context.getResources().getString(pkHeaderId);
                        if (isPut) {
                            response = ServicePostRecord.putData(url, model, primaryKey);
                        } else {
                            response = ServicePostRecord.postDataX(url, model, primaryKey);
                        }
                    }
                    else {
                        // As with details, a header without a primary key is always sent through
                        // postDataX.
                        response = ServicePostRecord.postDataX(url, model);
                    }
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                        postInterface.onUpdateHasPostHeader(model);
                        status1 = 0;
                    }
                    else {
                        errorCount++;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    status1 = 2;
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    status1 = 2;
                    break;
                }
            }
        }

        int result;
        // A 2 in either loop gives 2; both at 0 give 0.
        if(status1 == 2 || status2 == 2)
            result = 2;
        else if(status1 == 1 || status2 == 1)
            result = 1;
        else if(status1 == 0 && status2 == 0)
            result = 0;
        else
            result = 1;
        return result;
    }

    /**
     * Always returns 0. In the foreground, "fail" dismisses the progress dialog and shows
     * connDialog; otherwise progress advances by additional and onSuccessSending is called. In the
     * background, "fail" goes to one of the two notification methods chosen by isSelesaiKunjungan,
     * and success calls onSuccessSending without touching any dialog.
     */
    protected int wsOnPostExecute(String status, WSPostInterface postInterface) {
        if(!isInBackground) {
            if(status.equals("fail")) {
                progressBar.dismiss();
                connDialog.show();
            }
            else {
                // For example, at 40 with additional 25 the bar moves to 65 before
                // onSuccessSending runs.
                progressBar.setProgress(progressBar.getProgress() + additional);
                postInterface.onSuccessSending();
            }
        }
        else {
            if(status.equals("fail")) {
                if(isSelesaiKunjungan)
                    notifErrorSelesaiPenjualan();
                else
                    notifError();
            }
            else {
                postInterface.onSuccessSending();
            }
        }
        return 0;
    }

    /**
     * Same decision tree as wsOnPostExecute for WSPostInterface2, used by send2Data.
     */
    protected int wsOnPostExecute2(String status, WSPostInterface2 postInterface) {
        if(!isInBackground) {
            if(status.equals("fail")) {
                progressBar.dismiss();
                connDialog.show();
            }
            else {
                progressBar.setProgress(progressBar.getProgress() + additional);
                postInterface.onSuccessSending();
            }
        }
        else {
            if(status.equals("fail")) {
                if(isSelesaiKunjungan)
                    notifErrorSelesaiPenjualan();
                else
                    notifError();
            }
            else {
                postInterface.onSuccessSending();
            }
        }
        return 0;
    }

    /**
     * Same decision tree for WSPostInterface4, with the background flag logged first; as in the
     * other two, only the exact string "fail" counts as failure and anything else is treated as
     * success.
     */
    protected int wsOnPostExecute4(String status,  WSPostInterface4 postInterface) {
        Log.d("background", Boolean.toString(isInBackground));
        if(!isInBackground)
        {
            if(status.equals("fail")) {
                progressBar.dismiss();
                connDialog.show();
            }
            else {
                progressBar.setProgress(progressBar.getProgress() + additional);
                postInterface.onSuccessSending();

            }
        }
        else {
            if(status.equals("fail")) {
                if(isSelesaiKunjungan)
                {
                    notifErrorSelesaiPenjualan();
                }
                else
                {
                    notifError();
                }
            }
            else {
                postInterface.onSuccessSending();
            }
        }
        return 0;
    }

    /**
     * Uploads the image that ssInterface.getUrl() describes through the FTP helper, with "sign" as
     * the first argument; a null or empty image URL returns 1 without uploading. The success
     * callback calls ssInterface.onSuccess() and returns 0, the failure callback returns 1, and
     * the method returns whatever uploadFileToServer returns.
     */
    public int sendImgSign(final SendSignatureInterface ssInterface) {
        ModelImgSign modelSignPost = ssInterface.getUrl();
        return modelSignPost.getImgUrl() != null && !modelSignPost.getImgUrl().equals("")
                ? ftpHelper.uploadFileToServer("sign", modelSignPost.getImgUrl(), modelSignPost.getSignImgName(), context, new FtpFileUploadInterface() {
            @Override
            public int onSucceedSending() {
                ssInterface.onSuccess();
                return 0;
            }

            @Override
            public int onFailedSending() {
                return 1;
            }
        })
                : 1;
    }

    /**
     * Same as sendImgSign with "ikpp" as the upload's first argument.
     */
    public int sendImgSignIkpp(final SendSignatureInterface ssInterface) {
        ModelImgSign modelSignPost = ssInterface.getUrl();
        return modelSignPost.getImgUrl() != null && !modelSignPost.getImgUrl().equals("")
                ? ftpHelper.uploadFileToServer("ikpp", modelSignPost.getImgUrl(), modelSignPost.getSignImgName(), context, new FtpFileUploadInterface() {
            @Override
            public int onSucceedSending() {
                ssInterface.onSuccess();
                return 0;
            }

            @Override
            public int onFailedSending() {
                return 1;
            }
        })
                : 1;
    }

    /**
     * Same pattern with "payment".
     */
    public int sendImgSignPayment(final SendSignatureInterface ssInterface) {
        ModelImgSign modelSignPost = ssInterface.getUrl();
        return modelSignPost.getImgUrl() != null && !modelSignPost.getImgUrl().equals("")
                ? ftpHelper.uploadFileToServer("payment", modelSignPost.getImgUrl(), modelSignPost.getSignImgName(), context, new FtpFileUploadInterface() {
            @Override
            public int onSucceedSending() {
                ssInterface.onSuccess();
                return 0;
            }

            @Override
            public int onFailedSending() {
                return 1;
            }
        })
                : 1;
    }

    /**
     * Same pattern with "tandaterima".
     */
    public int sendImgSignIandaTerima(final SendSignatureInterface ssInterface) {
        ModelImgSign modelSignPost = ssInterface.getUrl();
        return modelSignPost.getImgUrl() != null && !modelSignPost.getImgUrl().equals("")
                ? ftpHelper.uploadFileToServer("tandaterima", modelSignPost.getImgUrl(), modelSignPost.getSignImgName(), context, new FtpFileUploadInterface() {
            @Override
            public int onSucceedSending() {
                ssInterface.onSuccess();
                return 0;
            }

            @Override
            public int onFailedSending() {
                return 1;
            }
        })
                : 1;
    }

    /**
     * Same pattern with "kpbsign".
     */
    public int sendSignKpb(final SendSignatureInterface ssInterface) {
        ModelImgSign modelSignPost = ssInterface.getUrl();
        return modelSignPost.getImgUrl() != null && !modelSignPost.getImgUrl().equals("")
                ? ftpHelper.uploadFileToServer("kpbsign", modelSignPost.getImgUrl(), modelSignPost.getSignImgName(), context, new FtpFileUploadInterface() {
            @Override
            public int onSucceedSending() {
                ssInterface.onSuccess();
                return 0;
            }

            @Override
            public int onFailedSending() {
                return 1;
            }
        })
                : 1;
    }

    /**
     * Same pattern with "kpbimage"; the uploaded name still comes from getSignImgName().
     */
    public int sendImageKpb(final SendSignatureInterface ssInterface) {
        ModelImgSign modelSignPost = ssInterface.getUrl();
        return modelSignPost.getImgUrl() != null && !modelSignPost.getImgUrl().equals("")
                ? ftpHelper.uploadFileToServer("kpbimage", modelSignPost.getImgUrl(), modelSignPost.getSignImgName(), context, new FtpFileUploadInterface() {
            @Override
            public int onSucceedSending() {
                ssInterface.onSuccess();
                return 0;
            }

            @Override
            public int onFailedSending() {
                return 1;
            }
        })
                : 1;
    }

    /**
     * Success notice for the Menu Kunjungan send; calling it also ends that repeating alarm and
     * stops its service.
     */
    public void notif() {

        NotificationCompat.Builder ncBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_medion)
                        .setContentTitle("Transaction is Success")
                        .setContentText("Record Menu Kunjungan Berhasil Disimpan");


        NotificationManager notifMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification here uses ID 212, so each one replaces whichever of them is already
        // shown.
        notifMgr.notify(212, ncBuilder.build());

        PendingMenuKunjunganAlarmReceiver.cancelRecurringAlarm(context);
    }

    /**
     * Handles a failed Menu Kunjungan background send. The count starts at 0 from
     * setRecurringAlarm and goes up by one per failure until it reaches getMaxretry(); the failure
     * after that cancels the alarm, clears the running flag and resets the count. Example with a
     * maximum of 3: failures 1 to 3 raise the count to 1, 2 and 3 and say the send will repeat;
     * failure 4 sees 3 >= 3 and gives up.
     */
    public void notifError() {
        NotificationCompat.Builder ncBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_medion)
                        .setContentTitle("Pengiriman Data Kunjungan Gagal");

        NotificationManager notifMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Utility.getKunjRetryCount() >= Utility.getMaxretry()) {
            PendingMenuKunjunganAlarmReceiver.cancelRecurringAlarm(context);
            Utility.setPendingKunjunganRunning(false);
            Utility.setKunjRetryCount(0);
            ncBuilder.setContentText(Utility.getMaxretry() + " kali percobaan gagal, lakukan pengiriman manual!");
        }
        else {
            Utility.setKunjRetryCount(Utility.getKunjRetryCount()+1);
            ncBuilder.setContentText("Pengiriman diulang!");
        }
        notifMgr.notify(212, ncBuilder.build());
    }

    /**
     * Success notice for the transaction send; it cancels PendingTransactionAlarmReceiver's alarm
     * and stops its service.
     */
    public void notifDataTerkirim() {

        NotificationCompat.Builder ncBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_medion)
                        .setContentTitle("Pesan Aplikasi")
                        .setContentText("Data Berhasil Dikirim");


        NotificationManager notifMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notifMgr.notify(212, ncBuilder.build());

        PendingTransactionAlarmReceiver.cancelRecurringAlarm(context);
    }

    /**
     * Same effect as notifDataTerkirim with different text.
     */
    public void notifSelesaiPenjualan() {

        NotificationCompat.Builder ncBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_medion)
                        .setContentTitle("Pesan Aplikasi")
                        .setContentText("Data Selesai Penjualan Berhasil Disimpan");


        NotificationManager notifMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notifMgr.notify(212, ncBuilder.build());

        PendingTransactionAlarmReceiver.cancelRecurringAlarm(context);
    }

    /**
     * Same counting as notifError, using the Penj counter and PendingTransactionAlarmReceiver;
     * with a maximum of 3, the fourth straight failure resets the count and cancels the alarm.
     * Unlike notifError, it leaves the running flag as it is.
     */
    public void notifErrorSelesaiPenjualan() {
        NotificationCompat.Builder ncBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_medion)
                        .setContentTitle("Pengiriman Data Gagal");


        NotificationManager notifMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Utility.getPenjRetryCount() >= Utility.getMaxretry()) {
            Utility.setPenjRetryCount(0);
            ncBuilder.setContentText(Utility.getMaxretry() + " kali percobaan gagal, lakukan pengiriman manual!");
            PendingTransactionAlarmReceiver.cancelRecurringAlarm(context);
        }
        else {
            Utility.setPenjRetryCount(Utility.getPenjRetryCount()+1);
            ncBuilder.setContentText("Pengiriman diulang!");
        }

        notifMgr.notify(212, ncBuilder.build());
    }
}
