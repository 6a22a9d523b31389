/*
 * Starts the background sending of pending approval data when the device has internet access:
 * onStartCommand posts a start notification and runs PendingApprovalTask, and onDestroy cancels
 * that task.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;

public class PendingApprovalService extends Service{

	private PendingApprovalTask pendingApprovalTask;

	@Override
    public void onDestroy() {
		if(pendingApprovalTask != null){
			pendingApprovalTask.cancel(true);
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
					.setContentTitle("Kirim Data Approval")
					.setContentText("Mulai mengirim...");
               NotificationManager notifMgr =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
               // Id 212 is shared with the other pending-data services and their tasks, so each
               // new notification replaces the one before it.
               notifMgr.notify(212, ncBuilder.build());
               pendingApprovalTask = new PendingApprovalTask(getApplicationContext());
               pendingApprovalTask.execute();
        }
       // Not sticky: the system does not restart the service after it is killed, and a start
       // without internet is simply dropped.
       return Service.START_NOT_STICKY;
	}
}
