package com.rendanix.medionmobiletablet.interfaces;

/**
 * Both callbacks return an int that the caller uses as a mode or status.
 */
public interface FtpFileUploadInterface {
	/**
	 * Behavior when Success Sending Files
	 * @return returning int for mode or whatever modification
	 */
	public int onSucceedSending();
	
	/**
	 * Failed in Sending File to FTP.
	 * @return returning int for mode or whatever modification
	 */
	public int onFailedSending();
}
