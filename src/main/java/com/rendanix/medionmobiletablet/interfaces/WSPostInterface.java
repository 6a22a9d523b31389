package com.rendanix.medionmobiletablet.interfaces;

/**
 * Web-service post callbacks: mark a record as posted, then report success.
 */
public interface WSPostInterface {
	/**
	 * Update SQLite
	 */
	public int onUpdateHasPost(Object a);
	
	/**
	 * Behavior when Success Sending Files
	 */
	public void onSuccessSending();
}
