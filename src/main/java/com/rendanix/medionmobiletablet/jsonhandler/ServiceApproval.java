/*
 * Fetches approval data as JSON from a web service and maps it with Gson. Header lists and item
 * lists are keyed by a salesman code, and one detail object is keyed by an SO number. Each method
 * URL-encodes its key and appends it to the base URL from Utility plus a path from string
 * resources. It then reads the stream from WSHelper and always closes it in a finally block. A
 * null stream makes the method return null.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.model.ModelApprovDetailGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovHeaderGetAndPost;
import com.rendanix.medionmobiletablet.model.ModelApprovalItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Vector;

public class ServiceApproval {
	
	public Vector<ModelApprovHeaderGetAndPost> getResultHeader(String cdSales, Context c) throws IOException{
		// Encoding keeps spaces or & in the code from breaking the URL, so "A B" becomes "A+B".
		String cdSalesman = URLEncoder.encode(cdSales,"UTF-8");
		String urlGet = c.getResources().getString(R.string.url_get_approval_header2);
		String wsUrl = Utility.getUrl() + urlGet + cdSalesman;
		
		InputStream source = WSHelper.retrieveStream(wsUrl);
		Gson gson = new Gson();
		Vector<ModelApprovHeaderGetAndPost> mapDt=null;
		// mapDt stays null when no stream came back, so callers can tell a failed request (null)
		// from an unparseable body (empty Vector).
		if(source!=null)
			mapDt = new Vector<ModelApprovHeaderGetAndPost>();
		// The anonymous TypeToken subclass keeps the List element type at runtime, which Gson
		// needs to build model objects rather than generic maps.
		Type typeGetApHeader = new TypeToken<List<ModelApprovHeaderGetAndPost>>() {}.getType();
		
		try{
			// When source is null, the reader constructor throws and the catch absorbs it, so the
			// method returns null.
			Reader reader = new InputStreamReader(source);
			List<ModelApprovHeaderGetAndPost> listApprovHeader = gson.fromJson(reader, typeGetApHeader);
			// If the body is empty, Gson returns null and addAll throws, and the catch then leaves
			// mapDt as an empty Vector.
			mapDt.addAll(listApprovHeader);
		}
		catch(Exception b){
			b.printStackTrace();
		} finally {
			Utility.closeQuietly(source);
		}				
		return mapDt;
	}
	
	public ModelApprovDetailGetAndPost getResultDetail(String cdSO, Context c) throws UnsupportedEncodingException{
		String urlGet = c.getResources().getString(R.string.url_get_approval_detail2);
		String cdSONumber = URLEncoder.encode(cdSO,"UTF-8");
		String wsUrl = Utility.getUrl() + urlGet + cdSONumber;
		
		InputStream source= WSHelper.retrieveStream(wsUrl);
		Gson gson = new Gson();
		ModelApprovDetailGetAndPost modelApproval=null;
		if(source!=null)
		modelApproval = new ModelApprovDetailGetAndPost();
		
		try{
			Reader reader = new InputStreamReader(source);
			// If Gson throws, the empty model created above is returned. If the body is empty,
			// Gson returns null, and this method returns null too.
			modelApproval = gson.fromJson(reader, ModelApprovDetailGetAndPost.class);
		}
		catch(Exception b){
			b.printStackTrace();
		} finally {
			Utility.closeQuietly(source);
		}
		return modelApproval;
		
	}
	
	public Vector<ModelApprovalItem> getResultItem(String cdSales, Context c) throws IOException{
		String cdSalesman = URLEncoder.encode(cdSales,"UTF-8");
		String urlGet = c.getResources().getString(R.string.url_get_approval_item2);
		String wsUrl = Utility.getUrl() + urlGet + cdSalesman;
		Log.e("___Apv", wsUrl);
		InputStream source = WSHelper.retrieveStream(wsUrl);
		Gson gson = new Gson();
		Vector<ModelApprovalItem> mapDt=null;
		if(source!=null)
			mapDt = new Vector<ModelApprovalItem>();
		Type typeGetApItem = new TypeToken<List<ModelApprovalItem>>() {}.getType();
		
		try{
			Reader reader = new InputStreamReader(source);
			List<ModelApprovalItem> listJson = gson.fromJson(reader,typeGetApItem);
			// As in getResultHeader, a null list from Gson makes addAll throw, and the Vector is
			// returned empty.
			mapDt.addAll(listJson);
		}
		catch(Exception b){
			b.printStackTrace();
		} finally {
			Utility.closeQuietly(source);
		}
		return mapDt;
	}

	
}
