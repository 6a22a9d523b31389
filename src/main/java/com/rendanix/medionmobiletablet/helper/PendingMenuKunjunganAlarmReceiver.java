/*
 * Runs a repeating wakeup alarm that starts PendingMenuKunjunganService with the "status" extra
 * and marks the pending visit send as running. Every static method uses the same broadcast
 * PendingIntent (this receiver, request code 0), so scheduling replaces any earlier alarm and
 * cancelling removes whichever one is set. PostHelper.notif cancels it after a success, and
 * PostHelper.notifError cancels it once the retry limit is passed.
 */
package com.rendanix.medionmobiletablet.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.rendanix.medionmobiletablet.asyntask.PendingMenuKunjunganService;

public class PendingMenuKunjunganAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ptIntent = new Intent(context, PendingMenuKunjunganService.class);
        ptIntent.putExtra("status", "SelesaiPenjualan");
        context.startService(ptIntent);
        // Set after startService returns; PostHelper.notifError clears it again when it stops
        // retrying.
        Utility.setPendingKunjunganRunning(true);
    }

    public static void cancelRecurringAlarm(Context context) {
        Intent downloader = new Intent(context, PendingMenuKunjunganAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(recurringDownload);
        // Stops the service as well as future alarms.
        context.stopService(new Intent(context, PendingMenuKunjunganService.class));
    }

    public static void setRecurringAlarm(Context context) {
        // Fresh schedule, fresh count: notifError compares this counter with
        // Utility.getMaxretry().
        Utility.setKunjRetryCount(0);
        Intent downloader = new Intent(context, PendingMenuKunjunganAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Fires immediately, then every 600,000 ms (10 minutes); the 3-minute variant below uses
        // 180,000 ms and replaces this alarm because the PendingIntent matches.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 10 * 60 * 1000, recurringDownload);
    }

    public static void setFrequentRecurringAlarm(Context context) {
        Intent downloader = new Intent(context, PendingMenuKunjunganAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 3 * 60 * 1000, recurringDownload);
    }
}
