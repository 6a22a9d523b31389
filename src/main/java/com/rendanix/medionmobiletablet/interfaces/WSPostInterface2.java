package com.rendanix.medionmobiletablet.interfaces;

/**
 * Like WSPostInterface, but header and detail rows are updated separately.
 */
public interface WSPostInterface2 {
	/**
	 * Update SQLite Header
	 */
	public void onUpdateHasPostHeader(Object a);
	
	/**
	 * Update SQLite Detail
	 */
	public void onUpdateHasPostDetail(Object a);
	
	/**
	 * Behavior when Success Sending Files
	 */
	public void onSuccessSending();
}
