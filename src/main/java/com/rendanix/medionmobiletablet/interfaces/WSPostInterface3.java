package com.rendanix.medionmobiletablet.interfaces;

/**
 * Same as WSPostInterface, plus a key1 string supplied by the implementation.
 */
public interface WSPostInterface3 {
	/**
	 * Update SQLite
	 */
	public int onUpdateHasPost(Object a);
	
	/**
	 * Behavior when Success Sending Files
	 */
	public void onSuccessSending();
	
	public String key1();
}
