package com.rendanix.medionmobiletablet.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Vector;

public class DownloadHelper {
	
	private Context context;
	private Handler handler;
	private int totalError,addError,additional;
	
	private ProgressDialog progressBar;
	private AlertDialog errorDialog;
	
	/**
	 * 
	 * Helper untuk download data dari web service
	 * 
	 * @param context android.content.Context<br>
	 * param context activity
	 * 
	 * @param handler android.os.Handler<br>
	 * param handler berguna sebagai handler untuk membuat thread UI dan non UI
	 * 
	 * @param errorCount int<br>
	 * param errorCount total error awal
	 * 
	 * @param addError int<br>
	 * param addError total error di web service
	 * 
	 * @param progressBar dialog progress download
	 * 
	 * @param errorDialog dialog yang ditampilkan bila download gagal
	 * 
	 * @param additional tambahan progress setiap download berhasil
	 */
	
	public DownloadHelper(
			Context context
			,Handler handler
			,int errorCount
			,int addError
			,ProgressDialog progressBar
			,AlertDialog errorDialog
			,int additional
			) {
		this.context = context;
		this.handler = handler;
		this.totalError = errorCount;
		this.addError = addError;
		
		this.progressBar = progressBar;
		this.errorDialog = errorDialog;
		
		this.additional = additional;
	}
	
	private String wsDoInBackground(
			int source
			,String additional
			,Type type
			,DownloadInterface wsInterface) {
		
		String status = "";
		
		Vector vReturn = downloadInsert(totalError, addError, source, additional, type, wsInterface);
		
		totalError = (Integer) vReturn.elementAt(1);

		status = (String) vReturn.elementAt(0);

		return status;
	}

	private void wsOnPostExecute(String status, DownloadInterface wsOnPostExec) {
		if (status.equals("fail")) {
			progressBar.dismiss();
			errorDialog.show();
		} else {
			progressBar.setProgress(progressBar.getProgress()+additional);
			wsOnPostExec.onPostExecute();
		}
	}
	
	public void downloadThread(final int source, final String additional, final Type type, final DownloadInterface wsInterface){
		
		new Thread() {

			public void run() {
				final String status = wsDoInBackground(source, additional, type, wsInterface);
				
				// post execute here
				handler.post(new Runnable() {
					public void run() {
						
						wsOnPostExecute(status, wsInterface);
						
					}
				});
			}
		}.start();
	}
	
	/**
	 * 
	 * Method untuk mengambil data
	 * 
	 * 
	 * @param context android.content.Context<br>
	 * param context activity
	 * 
	 * @param urlId
	 * 		id url
	 * 
	 * @param additionalUrl java.lang.String<br>
	 * param additionalUrl
	 * 
	 * @param vector
	 * 
	 * @param t
	 * 
	 * @return vector hasil download, null bila gagal
	 */
	private Vector getResult(Context context, int urlId, String additionalUrl, List<Object> vector, Type t) {
		
		Vector vData = null;
				
		String urlGet = context.getResources().getString(urlId) + additionalUrl;
		String urlDownload = Utility.getUrl() + urlGet;
		
		Log.e("__Download_URL", urlDownload);
		
		InputStream source = WSHelper.retrieveStream(urlDownload);
		
		if (source != null) {
			vData = new Vector();
		}
		
		Gson gson = new Gson();
		
		Reader reader;
		try {
			reader = new InputStreamReader(source);
			
			vData.addAll((List) gson.fromJson(reader, t));
			
		} catch (Exception e1) {
			e1.printStackTrace();
			vData = null;
		} finally {
			Utility.closeQuietly(source);
		}
		
		return vData;
	}
	
	/**
	 * Method untuk download data dari web service dan menyerahkannya ke wsInterface
	 * 
	 * 
	 * @return vector berisi status dan total error
	 */
	private Vector downloadInsert(
			int totalError
			,int addError
			,int source
			,String additional
			,Type t
			,DownloadInterface wsInterface
			) {
		String status = "succes";
		Vector vData = null;
		List vector = null;
		
		try {
			
			vData = getResult(context, source, additional, vector, t);
			
		}catch (Exception e) {
			e.printStackTrace();
		}

		if (vData != null) {
			
			totalError = wsInterface.onSuccessRetrieval(totalError, addError, vData);
			
		} else {
			status = "fail";
		}
		
		Vector vReturn = new Vector();
		vReturn.addElement(status);
		vReturn.addElement(totalError);
		
		return vReturn;
	}
	
	public int getTotalError(){
		
		return totalError;
		
	}
	
}
