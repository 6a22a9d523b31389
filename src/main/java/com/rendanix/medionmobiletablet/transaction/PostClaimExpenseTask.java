/*
 * Uploads claim-expense records in two passes: first every pending header, then every pending
 * detail, each sent with postDataX to a URL and primary-key name read from string resources. A 204
 * reply is followed by the DAO update for that record. Each pass keeps its own status field, and
 * the final block merges the two into one result. Details are fetched as one list, not per header,
 * and are sent even when the header pass stopped on an exception.
 */
package com.rendanix.medionmobiletablet.transaction;

import android.content.Context;
import android.util.Log;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoPostAllRecord;
import com.rendanix.medionmobiletablet.jsonhandler.ServicePostRecord;
import com.rendanix.medionmobiletablet.model.ModelCashManagement;
import com.rendanix.medionmobiletablet.model.ModelCashManagementHeader;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class PostClaimExpenseTask {
		
	private Context context;
	/**
	 * This is set on every header attempt, so it holds the outcome of the last header tried, not
	 * the worst one. For example, a failure followed by a success ends at 0.
	 */
	private int headerStatus;
	private int detailStatus;
	private DaoPostAllRecord daoPostAllRecord;
	
	public PostClaimExpenseTask(DaoPostAllRecord daoPostAllRecord, Context cx) {
		this.daoPostAllRecord = daoPostAllRecord;
		this.context = cx;
		
	}
	
	public int sendModulClaimExpense(){
		int result = 0;
		Vector<ModelCashManagementHeader> rec = daoPostAllRecord.getRecordClaimExpHeader();
		if (rec != null && rec.size() > 0) {
			for (ModelCashManagementHeader model : rec) {
				try {
					String primaryKey = context.getResources().getString(R.string.pk_ce_header);
					String URL_CLAIM_EXP_HEADER = context.getResources().getString(R.string.url_post_ce_header);
					HttpResponse response = ServicePostRecord.postDataX(URL_CLAIM_EXP_HEADER, model, primaryKey);
					if (response.getStatusLine().getStatusCode() == 204) {
						Log.e("Status post record Claim Header : ", "Sukses");
						daoPostAllRecord.updateRecordClaimExpHeader(model);
						headerStatus = 0;
					} 
					else
						headerStatus = 1;
				} catch (JSONException e) {
					e.printStackTrace();
					headerStatus = 2;
					// An exception stops the header pass but not the detail pass below.
					break;
				} catch (IOException e) {
					e.printStackTrace();
					headerStatus = 2;
					break;
				}
			}
		}
		
		Vector<ModelCashManagement> rec2 = daoPostAllRecord.getRecordClaimExpDetail();
		if (rec2 != null && rec2.size() > 0) {
			for (ModelCashManagement model2 : rec2) {
				try {
					String primaryKey = context.getResources().getString(R.string.pk_ce_detail);
					String URL_CLAIM_EXP_DETAIL = context.getResources().getString(R.string.url_post_ce_detail);
					HttpResponse response = ServicePostRecord.postDataX(URL_CLAIM_EXP_DETAIL, model2, primaryKey);
					if (response.getStatusLine().getStatusCode() == 204) {
						Log.e("Status post record Claim Detail : ", "Sukses");
						daoPostAllRecord.updateRecordClaimExpDetail(model2);
						detailStatus = 0;
					} 
					else
						detailStatus = 1;
				} catch (JSONException e) {
					e.printStackTrace();
					detailStatus = 2;
					break;
				} catch (IOException e) {
					e.printStackTrace();
					detailStatus = 2;
					break;
				}				
			}
		}
		
		// Merges the two passes, with 2 taking priority over 1 and 1 over 0. For example,
		// headerStatus 1 and detailStatus 0 give 1, and headerStatus 0 and detailStatus 2 give 2.
		// When both lists are null or empty, both fields keep their values (0 on a new instance),
		// and the result is 0.
		if (headerStatus==2 || detailStatus==2) 
			result = 2;
		else if (headerStatus==1 || detailStatus==1) 
			result = 1;
		else if (headerStatus==0 && detailStatus==0)
			result = 0;
		else
			result = 1;
		
		return result;
	}
}
