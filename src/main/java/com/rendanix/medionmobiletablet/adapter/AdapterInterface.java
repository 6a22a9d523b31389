/*
 * Callback that fills a ColomMaping with view-id and text pairs for one row object.
 */
package com.rendanix.medionmobiletablet.adapter;

public interface AdapterInterface {
	public AdapterConnector.ColomMaping onMappingColumn(Object vData, AdapterConnector.ColomMaping maping);
}
