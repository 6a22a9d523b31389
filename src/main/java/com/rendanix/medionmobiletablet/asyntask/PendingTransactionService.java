/*
 * Starts PostAllData in the background to send pending transaction data, but only when there is
 * internet access and Utility reports that no pending Kunjungan upload is running; onDestroy
 * cancels the task if one was started.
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
import com.rendanix.medionmobiletablet.helper.Utility;

public class PendingTransactionService extends Service{

	private PostAllData postRecordAsyncTask;
	
	@Override
    public void onDestroy() {
		if(postRecordAsyncTask != null){
			postRecordAsyncTask.cancel(true);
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
           // Skipping while the Kunjungan upload runs keeps the two uploads from running together;
           // a skipped start is not queued, so the data waits for the next start of this service.
           if(!Utility.isPendingKunjunganRunning()){
               NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(getApplicationContext())
					.setSmallIcon(R.drawable.ic_launcher_medion)
					.setContentTitle("Kirim Data Selesai Penjualan")
					.setContentText("Mulai mengirim...");
               NotificationManager notifMgr =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
               // Shares id 212 with the other pending-data notifications.
               notifMgr.notify(212, ncBuilder.build());
               // A fresh process has no web-service address yet; it comes from the URL config.
               new UrlHelper(getApplicationContext()).createFileUrlConfig();
               postRecordAsyncTask = new PostAllData(null, getApplicationContext(), true);
               postRecordAsyncTask.execute();
           }
        }
        // Not sticky: the system does not restart the service after it is killed.
        return Service.START_NOT_STICKY;
	}
}
