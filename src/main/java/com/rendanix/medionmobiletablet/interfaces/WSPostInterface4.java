package com.rendanix.medionmobiletablet.interfaces;

/**
 * The header update returns a success int. Three detail levels are updated separately.
 */
public interface WSPostInterface4 {
	/**
	 * Update SQLite Header
	 * Return Int for Success
	 */
	public int onUpdateHasPostHeader(Object a);
	
	/**
	 * Update SQLite Detail
	 */
	public void onUpdateHasPostDetail1(Object a);
	public void onUpdateHasPostDetail2(Object a);
	public void onUpdateHasPostDetail3(Object a);
	
	/**
	 * Behavior when Success Sending Files
	 */
	public void onSuccessSending();
}
