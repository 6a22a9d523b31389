/*
 * Uploads a local file to an FTP server. uploadFileToServer picks a remote directory string
 * resource from the signOrcapt keyword and creates a fresh connected instance. The constructor
 * connects, checks the reply code, logs in, and sets binary, passive mode. It then calls
 * uploadFileImgSvc and closes the connection in a finally block. The outcome is reported through
 * the ftpInterface callbacks, whose int return value becomes the result.
 */
package com.rendanix.medionmobiletablet.helper;

import android.content.Context;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.interfaces.FtpFileUploadInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpFileUpload {

	/**
	 * Stays null with the no-argument constructor; closeConnection tolerates that.
	 */
	FTPClient ftpcl = null; 
	public FtpFileUpload(){}
	
	/**
	 * Connect or login errors are only printed, so the instance is returned whatever the outcome.
	 */
	public FtpFileUpload(String usern, String psw, Context context) {
		ftpcl	= new FTPClient();
		try {
			String ftpIp = context.getResources().getString(R.string.base_ip);
			ftpcl.connect(ftpIp);
        	
        	int reply	= ftpcl.getReplyCode();
        	if(!FTPReply.isPositiveCompletion(reply)){
        		ftpcl.disconnect();
        		throw new Exception("Exception in connecting to FTP Server");
        	}
        	
        	if(!ftpcl.login(usern, psw)){
        		ftpcl.disconnect();
        		throw new Exception("Exception in logging in to FTP Server");
        	}
        	ftpcl.setFileType(FTP.BINARY_FILE_TYPE);
        	ftpcl.enterLocalPassiveMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * hostDir and fileName are concatenated directly, so hostDir must end with a path separator.
	 * If a file already exists at that path, nothing is stored and true is returned. A missing
	 * local file, a failed store or an IOException returns false.
	 */
	public boolean uploadFileImgSvc(String localFileFullName, String fileName, String hostDir) {
		boolean isSucces = true;
		InputStream input = null;
		
		try {
			input = new FileInputStream(new File(localFileFullName));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			isSucces = false;
		}
		
		try {
			FTPFile[] ftpFile = ftpcl.listFiles(hostDir+fileName);
			if(ftpFile.length == 0){
				if(!ftpcl.storeFile(hostDir+fileName, input)){
					isSucces = false;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			isSucces = false;
		} finally {
			Utility.closeQuietly(input);
		}
	
		return isSucces;
	}
	
	/**
	 * Logout and disconnect have separate try blocks, so a failed logout still disconnects.
	 */
	void closeConnection() {
		if (ftpcl == null || !ftpcl.isConnected()) {
			return;
		}
		try {
			ftpcl.logout();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			ftpcl.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public int uploadFileToServer(String signOrcapt, String imgPath, String fileName, Context context,
			FtpFileUploadInterface ftpInterface) {
		int result = 0;

		String host = "";

		// Any keyword not listed falls through to the diagnosa directory. A null signOrcapt throws
		// here, outside the try, so it reaches the caller instead of onFailedSending.
		if (signOrcapt.equals("sign"))
			host = context.getResources().getString(R.string.url_ftp_sign);
		else if (signOrcapt.equals("ikpp"))
			host = context.getResources().getString(R.string.url_ftp_signikpp);
		else if (signOrcapt.equals("payment"))
			host = context.getResources().getString(R.string.url_ftp_signpayment);
		else if (signOrcapt.equals("kpbsign"))
			host = context.getResources().getString(R.string.url_ftp_signkpb);
		else if (signOrcapt.equals("kpbimage"))
			host = context.getResources().getString(R.string.url_ftp_imagekpb);
		else if (signOrcapt.equals("tandaterima"))
			host = context.getResources().getString(R.string.url_ftp_tandaterima);
		else
			host = context.getResources().getString(R.string.url_ftp_diagnosa);

		try {
			String userNameFtp = context.getResources().getString(R.string.username_ftp);
			String passwordFtp = context.getResources().getString(R.string.pass_ftp);

			FtpFileUpload ftpFileUpload = new FtpFileUpload(userNameFtp, passwordFtp, context);
			
			boolean isImgNotFail;
			// The finally block closes the connection even when the upload throws, before the
			// exception reaches the outer catch.
			try {
				isImgNotFail = ftpFileUpload.uploadFileImgSvc(imgPath, fileName, host);
			} finally {
				ftpFileUpload.closeConnection();
			}

			if (isImgNotFail == false) {
				result = ftpInterface.onFailedSending();
			} else {
				result = ftpInterface.onSucceedSending();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result = ftpInterface.onFailedSending();
		}
		
		return result;
	}

}
