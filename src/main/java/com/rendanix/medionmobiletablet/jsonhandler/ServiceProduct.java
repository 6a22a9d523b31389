/*
 * Downloads one product image from the FTP base URL into the product folder and records the saved
 * path with Utility.setImgPath. The path is set to an empty string in every rejected or failed
 * case. The local file name is the part of the URL after its first "/", and it is checked for ".."
 * segments before any request is made.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.rendanix.medionmobiletablet.helper.Utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServiceProduct {
	public void saveImage(String urlImg, Context context) {
		if (urlImg != null) {
			// Values starting with a backslash, "/" or "C", or equal to NONE, are not downloaded
			// and clear the path.
			if (urlImg.startsWith("\\") || urlImg.startsWith("/") || urlImg.startsWith("C") || urlImg.equals("NONE"))
				Utility.setImgPath("");
			else {
				String prodImg = imgName(urlImg);
				// A name such as "x/../y.jpg" is rejected so the file cannot land outside the
				// product folder.
				if (hasParentReference(prodImg)) {
					Utility.setImgPath("");
					return;
				}
				InputStream input = null;
				OutputStream output = null;
				HttpClient httpClient = new DefaultHttpClient();
				try {
					HttpGet httpGet = new HttpGet(Utility.getUrlFtp(context) + urlImg);
					HttpResponse response = httpClient.execute(httpGet);
					input = response.getEntity().getContent();
					// An error page is not an image.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
						throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
					output = new FileOutputStream(Utility.getFolderProductPath() + prodImg);
				} catch (IOException e) {
					e.printStackTrace();
					Utility.setImgPath("");
					// Output was never opened on this path, so only the input and the client are
					// released.
					if (input != null) {
						try {
							input.close();
						} catch (IOException ignored) {
						}
					}
					httpClient.getConnectionManager().shutdown();
					return;
				}
				byte[] buffer = new byte[1024];
				int length;
				// The path is recorded only after the whole stream was copied; a failed read
				// clears it instead.
				boolean copied = false;
				try {
					while ((length = input.read(buffer)) > 0) {
						output.write(buffer, 0, length);
					}
					copied = true;
				} catch (IOException e) {
					e.printStackTrace();
					Utility.setImgPath("");
				}
				// Streams are closed whether or not the copy succeeded.
				try {
					output.flush();
					output.close();
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				httpClient.getConnectionManager().shutdown();
				if (copied)
					Utility.setImgPath(Utility.getFolderProductPath() + prodImg);
			}
		} else
			Utility.setImgPath("");
	}

	private boolean hasParentReference(String name) {
		// Splits on both slash kinds so either separator style is checked.
		for (String part : name.split("[/\\\\]")) {
			if (part.equals(".."))
				return true;
		}
		return false;
	}

	/**
	 * Returns everything after the first "/", e.g. "img/prod/a.jpg" gives "prod/a.jpg". A name
	 * with no "/" gives an empty string.
	 */
	public String imgName(String urlName) {
		String imgName = "";
		int lengthName = urlName.length();
		StringBuilder sb = new StringBuilder();
		if (lengthName > 0) {
			for (int i = 0; i < lengthName; i++) {
				sb.append(String.valueOf(urlName.charAt(i)));
				if (String.valueOf(sb).endsWith("/")) {
					int countChar = sb.length();
					// nama file adalah sisa setelah "/" pertama
					imgName = String.valueOf(new StringBuilder().append(urlName.substring(countChar, lengthName)));
					break;
				}
			}
		}
		return imgName;
	}
}
