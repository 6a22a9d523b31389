package com.rendanix.medionmobiletablet.helper;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Calls to the web service: GET returns the body as a stream, POST and PUT send a JSON body and
 * hand the whole response back to the caller.
 */
public class WSHelper {

	/**
	 * Body of a GET, or null when the request fails or the status is not 200.
	 */
	public static InputStream retrieveStream(String url) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(url));
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("WSHelper", "Error " + statusCode + " for URL " + url);
				httpClient.getConnectionManager().shutdown();
				return null;
			}
			return response.getEntity().getContent();
		} catch (Exception e) {
			Log.w("WSHelper", "Error for URL " + url, e);
		}
		return null;
	}

	public static HttpResponse doPost(String url, JSONObject body) throws IOException {
		return send(new HttpPost(url), body);
	}

	public static HttpResponse doPut(String url, JSONObject body) throws IOException {
		return send(new HttpPut(url), body);
	}

	private static HttpResponse send(HttpEntityEnclosingRequestBase request, JSONObject body) throws IOException {
		request.setHeader("Content-Type", "application/json");
		request.setHeader("Accept", "application/json");
		request.setEntity(new StringEntity(body.toString(), "UTF-8"));
		return new DefaultHttpClient().execute(request);
	}
}
