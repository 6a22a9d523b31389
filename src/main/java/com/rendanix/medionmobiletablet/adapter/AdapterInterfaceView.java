/*
 * Callback that binds one row object to its inflated row and returns the view to show.
 */
package com.rendanix.medionmobiletablet.adapter;

import android.view.View;

public interface AdapterInterfaceView {
	public View onMappingColumn(Object vData, View maping);
}
