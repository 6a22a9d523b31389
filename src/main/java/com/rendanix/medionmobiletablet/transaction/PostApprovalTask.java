/*
 * Uploads locally stored approval records to the server: each approval header is sent with
 * ServicePostRecord.putData to a URL read from string resources, and then the details whose SO
 * number matches that header are sent the same way. A 204 reply is followed by the DAO update call
 * for that record. The outcome is kept in a status field that this code only ever sets to 1 or 2,
 * never back to 0.
 */
package com.rendanix.medionmobiletablet.transaction;

import android.content.Context;
import android.util.Log;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.jsonhandler.ServicePostRecord;
import com.rendanix.medionmobiletablet.model.ModelApprovDetailGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovHeaderGetAndPost;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class PostApprovalTask {
	
	private Context context;
	/**
	 * Outcome code returned by sendModulApproval. It starts at 0 and is only set to 1 or 2, so a
	 * value from an earlier call on the same instance carries into the next call.
	 */
	private int status;
	private DaoPostAllRecord daoPostAllRecord;

	public PostApprovalTask(DaoPostAllRecord daoPostAllRecord, Context cx) {
		this.daoPostAllRecord = daoPostAllRecord;
		this.context = cx;
		
	}
	
	/**
	 * Sends each approval header, then that header's details. Returns 0 when every request got a
	 * 204 reply, else the last failure: 1 for any other code, 2 on an exception.
	 */
	public int sendModulApproval() {
		Vector<ModelApprovHeaderGetAndPost> rec = daoPostAllRecord.getRecordApprovalHeader();
		// With a null or empty vector nothing is sent and the current status is returned.
		if (rec != null && rec.size() > 0) {
			for (ModelApprovHeaderGetAndPost model : rec) {
				try {
					String url_post = context.getResources().getString(R.string.url_post_approval_header);
					HttpResponse response = ServicePostRecord.putData(url_post, model);
					if (response.getStatusLine().getStatusCode() == 204) {
						Log.e("Status post record APPROVAL : ", "Sukses");
						daoPostAllRecord.updateRecordApprovHeader(model);
					} else
						status = 1;
				} catch (JSONException e) {
					e.printStackTrace();					
					status = 2;
					// An exception on a header ends the whole upload, so later headers and this
					// header's details are not sent.
					break;
				} catch (IOException e) {
					e.printStackTrace();
					status = 2;
					break;
				}

				// Details are looked up per header by its SO number, so each detail is sent only
				// after its header's attempt.
				Vector<ModelApprovDetailGetAndPost> rec2 = daoPostAllRecord.getRecordApprovalDetail(model.getSoNumber());
				if (rec2 != null && rec2.size() > 0) {
					for (ModelApprovDetailGetAndPost model2 : rec2) {
						String url = context.getResources().getString(R.string.url_post_approval_detail);
						try {				
							HttpResponse httpResponse = ServicePostRecord.putData(url, model2);
							if (httpResponse.getStatusLine().getStatusCode()==204){
								Log.e("Status post record APPROVAL Detail : ", "Sukses");
								daoPostAllRecord.updateRecordApprovDetail(model2);
							}
							else
								status = 1;
						} catch (JSONException e) {
							e.printStackTrace();
							status = 2;
							// This break leaves only the detail loop; the outer loop goes on to
							// the next header.
							break;
						} catch (IOException e) {
							e.printStackTrace();
							status = 2;
							break;
						}
					}
				}

			}
		}
		return status;
	}
	
}
