package com.rendanix.medionmobiletablet.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows the given array as it is. The adapter reads the array itself, not a copy, so items
 * filled in after construction are shown too.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	public SpinnerAdapter(Context context, int resource, String[] items) {
		super(context, resource, items);
	}
}
