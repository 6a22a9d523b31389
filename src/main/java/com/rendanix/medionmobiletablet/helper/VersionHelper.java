/*
 * Fetches a version string from a file on an FTP server and compares it with the app's own
 * version. getVersionServer reads the file, using an FTP user, password and file name taken from
 * string resources, and maps any read failure to the marker "error". compareVersion turns that
 * result into a status code and stores the server version through Utility.
 */
package com.rendanix.medionmobiletablet.helper;

import android.content.Context;

import com.rendanix.medionmobiletablet.R;

import java.io.IOException;
import java.io.InputStream;

public class VersionHelper {
	private Context context;
	private String userName;
	private String pass;
	private String fileName;
	private String strVersionServer;
	
	public VersionHelper(Context c){
		context = c;
	}
	
	private String getVersionServer() throws IOException{
		//Returns Versi Server = "error" If can't connect to server
		userName = context.getResources().getString(R.string.username_ftp);
		pass = context.getResources().getString(R.string.pass_ftp);
		fileName = context.getResources().getString(R.string.ctrl_version_file);
		String version = "";
		FtpFileUpload ftp = new FtpFileUpload(userName, pass, context);
		
		InputStream io = null;
		try{
			// Each byte is cast straight to a char, so every byte becomes one character of the
			// version text.
			io = ftp.ftpcl.retrieveFileStream(fileName);
			
			int content;
			while ((content = io.read()) != -1) {
				char asciiChar = (char) content;  
				version += asciiChar;
			}
		}		
		catch(Exception e){
			e.printStackTrace();
			version = "error";
		}
		finally{
			// The stream is closed before completePendingCommand is called, and the inner finally
			// closes the connection even if either call throws.
			try{
				if(io != null){
					io.close();
					ftp.ftpcl.completePendingCommand();
				}
			}
			finally{
				ftp.closeConnection();
			}
		}
		// Trimming drops surrounding whitespace such as a trailing newline, so "1.2\n" becomes
		// "1.2" and can match the app version exactly.
		version = version.trim();
		return version;
	}
	
	public int compareVersion(String strVersionApp){
		/*
		 * Return: 
		 * 0 = Apps version is Updated
		 * 1 = Apps version need to be updated. 
		 * 2 = Failed to get file from server
		 */
		int status;
		try {
			strVersionServer = getVersionServer();
			//Save the server version
			Utility.setInfoNewVersiApp(strVersionServer);
			// The equality test runs first: a server "1.2" against an app "1.2" gives 0 and
			// against "1.3" gives 1, while the "error" marker gives 2.
			if(strVersionServer.equals(strVersionApp))
				status = 0;
			else if(strVersionServer.equals("error"))
				status = 2;
			else
				status = 1;
		} catch (IOException e) {
			e.printStackTrace();
			status = 2;
		}
		return status;
	}
}
