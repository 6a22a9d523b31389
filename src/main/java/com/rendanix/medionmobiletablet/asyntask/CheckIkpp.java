/*
 * Asks the server whether IKPP data exists for the filters set on a ModelIkpp and reports true
 * only for an HTTP 200 answer. The request is a GET to the base URL from Utility plus the
 * count-ikpp path. The query suffix is built in the background from the model's non-null fields.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelIkpp;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CheckIkpp extends AsyncTask<String, Void, Boolean> {

	private Context context;
	private ModelIkpp model;
	public CheckIkpp(Context context, ModelIkpp model)
	{
		this.context = context;
		this.model = model;
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
	@Override
	protected Boolean doInBackground(String... url)
	{
		try {
			// Each non-null field adds key=value; in a fixed order, so a model with only pyear 5
			// and semester 1 yields pyear=5;smt=1;, and an all-null model adds nothing.
			String param = "";
			if(model.getPyear() != null)
			{
				param += "pyear=" + model.getPyear() +";";
			}
			if(model.getSemester() != null)
			{
				param += "smt=" + model.getSemester() + ";";
			}
			if(model.getCdcustomer() != null)
			{
				param += "cdcst=" + model.getCdcustomer() + ";";
			}
			if(model.getSurveyor() != null)
			{
				param += "surveyor=" + model.getSurveyor() + ";";
			}
			if(model.getCdSalesChannel() != null)
			{
				param += "slschannel=" + model.getCdSalesChannel() + ";";
			}
			if(model.getCd_salesman() != null)
			{
				param += "cdsls=" + model.getCd_salesman()+ ";";
			}
			// The suffix is joined without URL encoding, so a value with spaces or other
			// characters invalid in a URI makes HttpGet throw IllegalArgumentException, which is
			// caught below.
			HttpGet httppost = new HttpGet(Utility.getUrl() + context.getResources().getString(R.string.url_check_count_ikpp) + param);
			
			HttpClient httpclient = new DefaultHttpClient();
			try {
			HttpResponse response = httpclient.execute(httppost);

			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = response.getEntity();
				
				EntityUtils.toString(httpEntity);
				
				return true;
			}
			} finally {
				// Runs on every exit from the inner try, including the return of true, so each
				// call shuts down the client it created.
				httpclient.getConnectionManager().shutdown();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		// Any non-200 status, an IOException or a malformed URL ends here as false.
		return false;
	}
	@Override
	protected void onPostExecute(Boolean result)
	{
		if(result)
		{
			
		}
	}
}
