/*
 * Sends pending approvals and reports the outcome as a notification. The outer task does no work
 * of its own; its onPostExecute launches the inner ApprovalTask, which posts the approvals through
 * PostApprovalTask in the background, writes the shared status field and then calls notif or
 * notifError on the UI thread. notifError keeps a retry count in Utility that decides when the
 * recurring alarm is stopped.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.helper.PendingApprovalAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.transaction.PostApprovalTask;

public class PendingApprovalTask extends AsyncTask<Void, Void, Void>{

	private Context context;
	/**
	 * Written by ApprovalTask's background step and read in its onPostExecute.
	 */
	private String status = "succes";
	
	public PendingApprovalTask(Context ctx){
		this.context = ctx;
	}
	
	@Override
	protected void onPreExecute() {
		
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		new ApprovalTask().execute();
	}
	
	private class ApprovalTask extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			DaoPostAllRecord daoPostAllRecord = new DaoPostAllRecord(context);
			PostApprovalTask postApprovalTask = new PostApprovalTask(daoPostAllRecord, context);
			int sendingStatus = postApprovalTask.sendModulApproval();

			// Only 0 counts as success; 1 and every other code both mark a failure.
			if(sendingStatus == 0){
				status = "succes";
			}else if(sendingStatus == 1){
				status = "fail";
			}else{
				status = "fail";
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			if(status.equals("fail")){
				
				notifError();
			}else{
				
				notif();
			}
		}
	}
	
	public void notif(){
		 NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.ic_launcher_medion)
					.setContentTitle("Pesan Aplikasi")
					.setContentText("Data Approval Berhasil disimpan");
	        NotificationManager notifMgr =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // A success replaces the start notification and stops the recurring alarm.
	        notifMgr.notify(212, ncBuilder.build());
	        PendingApprovalAlarmReceiver.cancelRecurringAlarm(context);
	}
	
	public void notifError(){
		
		 NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.ic_launcher_medion)
					.setContentTitle("Pengiriman Data Approval Gagal");
	     NotificationManager notifMgr =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	     
	     // With a maximum of 3, failures raise the count from 0 to 1, 2 and 3 and leave the alarm
	     // running; the next failure finds 3, stops the alarm, resets the count to 0 and asks for
	     // a manual send.
	     if(Utility.getApprRetryCount() >= Utility.getMaxretry()){
	    	 PendingApprovalAlarmReceiver.cancelRecurringAlarm(context);
	    	 Utility.setApprRetryCount(0);
	    	 ncBuilder.setContentText(Utility.getMaxretry()+" kali percobaan gagal, lakukan pengiriman manual!");
	     }else{
	    	 Utility.setApprRetryCount(Utility.getApprRetryCount()+1);
	    	 ncBuilder.setContentText("Pengiriman diulang!");
	     }
	     notifMgr.notify(212, ncBuilder.build());
	     
	}
}
