/*
 * Uploads pending competitor records one at a time through ServiceKompetitor.postData, which takes
 * the record and the Context and returns the HTTP response. A 204 reply leads to the DAO update
 * for that record and sets status to 0, and any other code sets it to 1. An exception sets 2 and
 * stops the loop, so the returned value reflects the last record tried.
 */
package com.rendanix.medionmobiletablet.transaction;

import android.content.Context;
import android.util.Log;

import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceKompetitor;
import com.rendanix.medionmobiletablet.model.ModelKompetitorPost;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class PostKompetitorTask {
	private Context context;
	private int status;
	private DaoPostAllRecord daoPostAllRecord;
	
	public PostKompetitorTask(DaoPostAllRecord daoPostAllRecord, Context cx){
		this.daoPostAllRecord = daoPostAllRecord;
		this.context = cx;
	}
	
	public int sendModulKompetitor(){
		
		ServiceKompetitor postKompetitor = new ServiceKompetitor();

		Vector<ModelKompetitorPost> rec = daoPostAllRecord.getRecordKompetitor();
		if (rec != null && rec.size() > 0) {
			for (ModelKompetitorPost model : rec) {
				try {
					HttpResponse response = postKompetitor.postData(model, context);
					if (response.getStatusLine().getStatusCode() == 204) {
						Log.e("Status post record Kompetitor : ", "Sukses");
							
						daoPostAllRecord.updateRecordKompetitor(model);
						
						status = 0;
					} else
						status = 1;
				} catch (JSONException e) {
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
		// With a null or empty list nothing is sent and the field's current value is returned,
		// which is 0 on a new instance.
		return status;

	}
	
}
