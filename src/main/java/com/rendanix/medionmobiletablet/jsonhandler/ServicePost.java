/*
 * Posts a model object to the service as JSON, built by reflection from its String getters, and
 * returns the Apache HTTP response from WSHelper.doPost. postData adds loose key/value pairs
 * beside the getter values. postDataX can move selected properties into nested objects named by
 * its extra arguments.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.annotation.SuppressLint;

import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;

import java.io.IOException;
import java.lang.reflect.Method;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ServicePost {
	public static HttpResponse postData(String saveUrl, Object... x) throws JSONException, IOException {
		// Arguments after the model must alternate String key and value. A pair's value replaces a
		// getter property of the same name.
		JSONObject jsonObject = toJSON(x[0]);
		// Pasangan key, value
		for (int i = 1; i < x.length; i += 2) {
			jsonObject.put((String) x[i], x[i + 1]);
		}
		return WSHelper.doPost(Utility.getUrl() + "/" + saveUrl, jsonObject);
	}

	public static HttpResponse postDataX(String saveUrl, Object... x) throws JSONException, IOException {
		JSONObject jsonObject;
		// Each extra argument names one nested object and its members. For example,
		// "detail=qty,price" gives the key "detail" holding the qty and price properties. All
		// extra arguments are concatenated so that those properties are left out of the top level.
		if (x.length >= 2) {
			String exclude = "";
			for (int i = 1; i < x.length; i++)// Exclude untuk Detail dan
												// Additional
				exclude = exclude + (String) x[i];

			// Exclusion is a substring test on the concatenation, so a property whose name occurs
			// anywhere inside it, even inside a nested key, is also dropped from the top level.
			jsonObject = toJSONX(x[0], "", exclude);

			for (int i = 1; i < x.length; i++) {
				jsonObject.put(findEqual((String) x[i]), toJSONX(x[0], (String) x[i], ""));
			}
		} else // Kalau segini berarti cuman module doang
		{
			jsonObject = toJSON(x[0]);
		}
		return WSHelper.doPost(Utility.getUrl() + "/" + saveUrl, jsonObject);
	}

	@SuppressLint("DefaultLocale")
	private static JSONObject toJSONX(Object x, String in, String out) {
		int l;
		JSONObject jsonPK = new JSONObject();
		Method[] allm = x.getClass().getMethods();
		for (int i = 0; i < allm.length; i++)
			if (allm[i].getName().startsWith("get"))
				try {
					String name = allm[i].getName();
					String value = (String) x.getClass().getDeclaredMethod(name).invoke(x);
					name = name.substring(3, name.length());
					l = indexOfSecondWord(name);
					if (l != -1) {
						// Lowercases the part before the second capital, so getCdBranch gives
						// CdBranch and then cdBranch. A single-word getter such as getAmount gives
						// amount.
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
	 * Returns the index of the first ASCII capital after position 0, or -1 when there is none.
	 */
	private static int indexOfSecondWord(String s) {
		int i;
		for (i = 1; i < s.length(); i++)
			if ("QWERTYUIOPASDFGHJKLZXCVBNM".indexOf(s.substring(i, i + 1)) != -1)
				return i;
		return -1;
	}

	/**
	 * Cuts the key at the first "=" found from index 1, so "detail=qty" becomes "detail", and a
	 * string without "=" is returned whole.
	 */
	private static String findEqual(String s) {
		for (int i = 1; i < s.length(); i++)
			if (s.substring(i, i+1).equals("=")) {
				s = s.substring(0, i);
				break;
			}
		return s;
	}
}
