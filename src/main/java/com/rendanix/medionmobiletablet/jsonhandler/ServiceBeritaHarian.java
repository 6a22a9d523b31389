/*
 * Downloads an image by relative path from the base URL given by Utility.getUrlFtp. It saves the
 * image in the folder from Utility.getImgUrl under the part of the path after the first slash. On
 * success it records the saved path with Utility.setImgNewsPath. Each rejected input, bad status
 * or exception records an empty path instead.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.rendanix.medionmobiletablet.helper.Utility;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServiceBeritaHarian {
	public void saveImage(String urlImg, Context c){
		// Paths that start with a backslash, a slash or the letter C are not downloaded.
		if(urlImg!=null && !(urlImg.startsWith("\\") || urlImg.startsWith("/") || urlImg.startsWith("C"))){
			try {
				String prodImg = imgName(urlImg);
				// Names with a .. segment are refused because they would point the output above
				// the image folder; for example, "img/../x.jpg" yields "../x.jpg".
				if(!staysInImgFolder(prodImg)){
					Utility.setImgNewsPath("");
					return;
				}
				HttpClient httpClient = new DefaultHttpClient();
				try {
					HttpGet httpGet = new HttpGet(Utility.getUrlFtp(c)+urlImg);
					HttpResponse response = httpClient.execute(httpGet);
					int status = response.getStatusLine().getStatusCode();
					// Only a 2xx response is written to disk, and any other status records an
					// empty path.
					if(status < 200 || status >= 300){
						Utility.setImgNewsPath("");
						return;
					}
					HttpEntity entity = response.getEntity();
					InputStream inputStream  = entity.getContent();
					OutputStream ouput = null;
					try {
						ouput = new FileOutputStream(Utility.getImgUrl()+prodImg);
						final byte[] buffer = new byte[1024];
						int len;
						while((len = inputStream.read(buffer))>0){
							ouput.write(buffer,0,len);
						}
						ouput.flush();
					} finally {
						// The nested finally closes the input stream even if closing the output
						// throws.
						try {
							if(ouput!=null)
								ouput.close();
						} finally {
							inputStream.close();
						}
					}
					Utility.setImgNewsPath(Utility.getImgUrl()+prodImg);
				} finally {
					// Shutting down the connection manager releases the connection on every path,
					// including the early return for a bad status.
					httpClient.getConnectionManager().shutdown();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Utility.setImgNewsPath("");
			}
		}		
		else{
			Utility.setImgNewsPath("");
		}
	}
	
	private static boolean staysInImgFolder(String name){
		// Splitting on both slash and backslash checks segments under either separator.
		for (String part : name.split("[/\\\\]")) {
			if(part.equals(".."))
				return false;
		}
		return true;
	}
	
	/**
	 * Returns everything after the first slash, or "" if there is none; for example,
	 * "news/2/a.png" gives "2/a.png".
	 */
	public String imgName(String urlName){
		String imgName="";
		int length = urlName.length();
		StringBuilder c = new StringBuilder();
		if(length>0){
			for (int i = 0; i < length; i++) {
				c.append(urlName.charAt(i));
				if(String.valueOf(c).endsWith("/")){
					int countChar = c.length();
					imgName = String.valueOf((new StringBuilder()).append(urlName.substring(countChar, length)));
					break;
				}
			}
		}
		return imgName;
	}
}
