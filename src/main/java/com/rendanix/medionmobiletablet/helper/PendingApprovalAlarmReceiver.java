/*
 * Schedules, cancels and handles a repeating wakeup alarm whose every broadcast starts
 * PendingApprovalService. All three static methods build the same broadcast PendingIntent (this
 * receiver, request code 0), so a later call replaces or cancels the alarm that an earlier one
 * set.
 */
package com.rendanix.medionmobiletablet.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.rendanix.medionmobiletablet.asyntask.PendingApprovalService;

public class PendingApprovalAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ptIntent = new Intent(context, PendingApprovalService.class);
        context.startService(ptIntent);
    }

    public static void cancelRecurringAlarm(Context context) {
        Intent downloader = new Intent(context, PendingApprovalAlarmReceiver.class);
        // FLAG_CANCEL_CURRENT drops the matching PendingIntent, and the service is stopped as
        // well, so cancelling ends both the schedule and the running service.
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(recurringDownload);
        context.stopService(new Intent(context, PendingApprovalService.class));
    }

    public static void setRecurringAlarm(Context context) {
        // A new schedule starts with zero failed attempts; setFrequentRecurringAlarm keeps the
        // current count.
        Utility.setApprRetryCount(0);
        Intent downloader = new Intent(context, PendingApprovalAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Fires at once, then every 10 * 60 * 1000 = 600,000 ms of elapsed realtime, waking the
        // device if it is asleep.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 10 * 60 * 1000, recurringDownload);
    }

    public static void setFrequentRecurringAlarm(Context context) {
        Intent downloader = new Intent(context, PendingApprovalAlarmReceiver.class);
        PendingIntent recurringDownload =
                PendingIntent.getBroadcast(context, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same as above at 180,000 ms; because the PendingIntent matches, this replaces the
        // 10-minute alarm rather than adding a second one.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 3 * 60 * 1000, recurringDownload);
    }
}
