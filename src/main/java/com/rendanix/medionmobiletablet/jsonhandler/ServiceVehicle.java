/*
 * Fetches the vehicle list for an encoded code from the url_get_vehicle resource URL and parses
 * the JSON array with Gson into a Vector. With no stream, the reader throws, the catch logs it and
 * null is returned.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.model.ModelVehicle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Vector;

public class ServiceVehicle {
	public Vector<ModelVehicle> getResult(String code,Context context) {
		String cdBranch = null;
		try {
			// The code is appended directly to the end of the resource URL, so it is URL-encoded
			// first.
			cdBranch = URLEncoder.encode(code, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String urlGet = context.getResources().getString(R.string.url_get_vehicle);
		String wsUrl = Utility.getUrl() + urlGet+ cdBranch;
		Type type = new TypeToken<List<ModelVehicle>>(){}.getType();
		Reader reader;
		InputStream source = WSHelper.retrieveStream(wsUrl);
		Vector<ModelVehicle> vehicleVector = null;
		if (source != null)
			vehicleVector = new Vector<>();
		Gson gson = new Gson();
		try {
			reader = new InputStreamReader(source);
			List<ModelVehicle> vehicleList = gson.fromJson(reader, type);
			// Gson yields null for an empty body, so addAll throws, the catch logs it, and the
			// empty vector created above is returned.
			vehicleVector.addAll(vehicleList);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utility.closeQuietly(source);
		}
		return vehicleVector;
	}
}
