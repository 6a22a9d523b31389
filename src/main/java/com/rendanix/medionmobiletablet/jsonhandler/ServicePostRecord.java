/*
 * Builds JSON bodies by reflection like ServicePost and posts them to Utility.getUrl() joined
 * directly with saveUrl. It also adds putData, which sends a PUT through WSHelper.doPut. When
 * postDataX or putData get only the model, Gson serialises it instead, so keys come from field
 * names and non-String values are kept. Getter names, values and the final JSON are logged along
 * the way.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.util.Log;

import com.google.gson.Gson;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;

import java.io.IOException;
import java.lang.reflect.Method;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicePostRecord {
	public static HttpResponse postData(String saveUrl, Object... x) throws JSONException, IOException {
		// Values after the model alternate String key and value, and a key replaces any getter
		// property of the same name.
		JSONObject jsonObject = toJSON(x[0]);
		// Pasangan key, value
		for (int i = 1; i < x.length; i += 2) {
			jsonObject.put((String) x[i], x[i + 1]);
		}
		// Nothing is inserted between the base URL and saveUrl, so saveUrl has to supply any
		// separator.
		return WSHelper.doPost(Utility.getUrl() + saveUrl, jsonObject);
	}

	public static HttpResponse postDataX(String saveUrl, Object... x) throws JSONException, IOException {
		JSONObject jsonObject;
		// With nested groups the reflective getter path is used; only a bare model goes through
		// Gson.
		if (x.length >= 2) {
			String exclude = "";
			for (int i = 1; i < x.length; i++)
				// Exclude untuk Detail dan Additional
				exclude += (String) x[i];

			jsonObject = toJSONX(x[0], "", exclude);

			// Each nested key is the argument cut at its first "=", and it holds the properties
			// whose names appear in that argument.
			for (int i = 1; i < x.length; i++)
				jsonObject.put(findEqual((String) x[i]), toJSONX(x[0], (String) x[i], ""));
		} else
			// Kalau segini berarti cuman module doang
			jsonObject = new JSONObject(new Gson().toJson(x[0]));
		// kalau GSON digunain , pke JSON Object

		System.out.println("jsonObject = " + jsonObject);

		return WSHelper.doPost(Utility.getUrl() + saveUrl, jsonObject);
	}

	private static JSONObject toJSONX(Object x, String in, String out) {
		int l;
		JSONObject jsonPK = new JSONObject();
		Method[] allm = x.getClass().getMethods();
		for (int i = 0; i < allm.length; i++)
			if (allm[i].getName().startsWith("get"))
				try {
					String name = allm[i].getName();
					// Logs every public getter name, including those skipped below for not being
					// declared on the class or not returning a String.
					Log.i("value Name", name);
					String value = (String) x.getClass().getDeclaredMethod(name).invoke(x);
					name = name.substring(3, name.length());
					Log.i("value", value + " " + i);
					l = indexOfSecondWord(name);
					if (l != -1) {
						name = name.substring(0, l).toLowerCase() + name.substring(l);
					} else
						name = name.toLowerCase();
					// Jadi , kalau diisi In atau Out
					// Kalau Inklusif , Itemnya bisa selain Out aja
					if (in.equals("")) {
						if (!out.contains(name))
							jsonPK.put(name, value);
					} else {
						if (out.equals("")) {
							if (in.contains(name))
								jsonPK.put(name, value);
						} else
							jsonPK.put(name, value);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		return jsonPK;
	}

	/**
	 * Used by postData only; every String getter declared on the model's own class becomes a key.
	 */
	private static JSONObject toJSON(Object x) {
		int l;
		JSONObject jsonPK = new JSONObject();
		Method[] allm = x.getClass().getMethods();
		for (int i = 0; i < allm.length; i++) {
			boolean startsWith = allm[i].getName().startsWith("get");
			try {
				if (startsWith) {
					String name = allm[i].getName();
					String value = (String) x.getClass().getDeclaredMethod(name).invoke(x);
					name = name.substring(3, name.length());
					l = indexOfSecondWord(name);
					if (l != -1)
						name = name.substring(0, l).toLowerCase() + name.substring(l);
					else
						name = name.toLowerCase();
					jsonPK.put(name, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonPK;
	}

	/**
	 * Finds the first ASCII capital after position 0, e.g. 2 for CdBranch, or -1 when no capital
	 * follows the first character.
	 */
	private static int indexOfSecondWord(String s) {
		int i;
		for (i = 1; i < s.length(); i++)
			if ("QWERTYUIOPASDFGHJKLZXCVBNM".contains(s.substring(i, i + 1)))
				return i;
		return -1;
	}

	private static String findEqual(String s) {
		for (int i = 1; i < s.length(); i++)
			if (s.substring(i, i + 1).equals("=")) {
				s = s.substring(0, i);
				break;
			}
		return s;
	}

	// PUT Untuk Update
	public static HttpResponse putData(String saveUrl, Object... x) throws JSONException, IOException {
		// Builds the body exactly as postDataX does; only the HTTP method differs.
		JSONObject jsonObject;
		if (x.length >= 2) {
			String exclude = "";
			for (int i = 1; i < x.length; i++)
				// Exclude untuk Detail dan Additional
				exclude += (String) x[i];

			jsonObject = toJSONX(x[0], "", exclude);

			for (int i = 1; i < x.length; i++)
				jsonObject.put(findEqual((String) x[i]), toJSONX(x[0], (String) x[i], ""));
		} else
			jsonObject = new JSONObject(new Gson().toJson(x[0]));

		// The full body goes to the debug log before sending.
		Log.d("json", jsonObject.toString());

		return WSHelper.doPut(Utility.getUrl() + saveUrl, jsonObject);
	}
}
