package com.rendanix.medionmobiletablet.interfaces;

import java.util.Vector;

/**
 * Download callbacks: store the retrieved rows, then finish the progress dialog.
 */
public interface DownloadInterface {
	/**
	 * Put Data to SQLite
	 * @return Int contain status
	 */
	public int onSuccessRetrieval(int a, int idx, Vector param);
	
	/**
	 * Working with Processing Dialog Post Execute / Post Executing
	 */
	public void onPostExecute();
}
