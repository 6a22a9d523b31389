/*
 * Runs a repeating wakeup alarm whose every broadcast starts PendingTransactionService with the
 * "status" extra. The schedulers and the canceller share one broadcast PendingIntent (this
 * receiver, request code 0), so each call replaces or removes the alarm set before it. PostHelper
 * cancels it after a successful send, and in notifErrorSelesaiPenjualan after too many failed
 * ones.
 */
package com.rendanix.medionmobiletablet.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.rendanix.medionmobiletablet.asyntask.PendingTransactionService;

public class PendingTransactionAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ptIntent = new Intent(context, PendingTransactionService.class);
        ptIntent.putExtra("status", "SelesaiPenjualan");
        context.startService(ptIntent);
    }

    public static void cancelRecurringAlarm(Context context) {
        Intent downloader = new Intent(context, PendingTransactionAlarmReceiver.class);
        // FLAG_CANCEL_CURRENT discards the matching PendingIntent, and the service is stopped in
        // the same call.
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(recurringDownload);
        context.stopService(new Intent(context, PendingTransactionService.class));
    }

    public static void setRecurringAlarm(Context context) {
        // notifErrorSelesaiPenjualan counts failures up from here against Utility.getMaxretry().
        Utility.setPenjRetryCount(0);
        Intent downloader = new Intent(context, PendingTransactionAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First run now, then every 600,000 ms; ELAPSED_REALTIME_WAKEUP ignores wall-clock changes
        // and wakes the device.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 10 * 60 * 1000, recurringDownload);
    }

    public static void setFrequentRecurringAlarm(Context context) {
        Intent downloader = new Intent(context, PendingTransactionAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 180,000 ms (3 minutes) interval; the retry count is left unchanged here.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 3 * 60 * 1000, recurringDownload);
    }
}
