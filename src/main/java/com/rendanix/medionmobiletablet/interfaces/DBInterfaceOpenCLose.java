package com.rendanix.medionmobiletablet.interfaces;

import java.util.Vector;

/**
 * Callback run between opening and closing the database. cdProd may be empty.
 */
public interface DBInterfaceOpenCLose {
	/**
	 * Working with Open & Close DB
	 * @param db Vector
	 * @param cdProd String
	 * @return Vector 
	 */
	public Vector onProcess(Vector db, String...cdProd);
}
