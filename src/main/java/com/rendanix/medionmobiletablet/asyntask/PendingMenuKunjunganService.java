/*
 * Starts the background sending of pending data through PostMenuKunjungan when the device has
 * internet access: onStartCommand posts a start notification, prepares the URL config and runs the
 * task, and onDestroy cancels it if one was started.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.UrlHelper;

public class PendingMenuKunjunganService extends Service{

	private PostMenuKunjungan pendingTransactionMenuKunjunganTask;

	@Override
    public void onDestroy() {
		if(pendingTransactionMenuKunjunganTask != null){
			pendingTransactionMenuKunjunganTask.cancel(true);
		}
        super.onDestroy();  
    }  
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if(new ConnectionDetector(getApplicationContext()).isConnectingToInternet()){
               NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(getApplicationContext())
					.setSmallIcon(R.drawable.ic_launcher_medion)
					.setContentTitle("Kirim Data Kunjungan")
					.setContentText("Mulai mengirim...");
               NotificationManager notifMgr =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
               // Same id 212 as the other pending-data notifications, so this replaces any earlier
               // one.
               notifMgr.notify(212, ncBuilder.build());
               // A fresh process has no web-service address yet; it comes from the URL config.
               new UrlHelper(getApplicationContext()).createFileUrlConfig();
               // The task is kept in a field so that onDestroy can cancel it.
               pendingTransactionMenuKunjunganTask = new PostMenuKunjungan(null, getApplicationContext(), false, true, null);
               pendingTransactionMenuKunjunganTask.execute();
		}
        // Not sticky, so a start without internet is dropped and not retried by the system.
        return Service.START_NOT_STICKY;
	}
}
