/*
 * Spinner adapter over ModelCodeAndName items that shows each item's name and carries its code as
 * the TextView tag. When isWithNone is true, a "NONE"/"NONE" entry is inserted at index 0 of the
 * caller's list and drawn as "---". Both the closed spinner view and the drop-down rows are
 * inflated from the same simple_list layout on every call.
 */
package com.rendanix.medionmobiletablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.model.ModelCodeAndName;

import java.util.List;

public class CodeNameSpinnerAdapter extends ArrayAdapter<ModelCodeAndName> {

	private List<ModelCodeAndName> list;
	private LayoutInflater inflater;
	private boolean isWithNone;
	
	public CodeNameSpinnerAdapter(Context context, int textViewResourceId,
			List<ModelCodeAndName> objects, boolean isWithNone) {
		super(context, textViewResourceId, objects);
		// The caller's list itself is kept and also handed to ArrayAdapter, so the insert below
		// changes the caller's list; building two adapters on one list inserts two NONE entries.
		list = objects;
		this.isWithNone = isWithNone;
		if (isWithNone) {
			list.add(0, new ModelCodeAndName("NONE", "NONE"));
		}
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.simple_list, null);
		TextView txt = (TextView) view.findViewById(R.id.text_in_list);
		// Any item whose name is "none" in any letter case shows "---" when isWithNone is set, not
		// only the inserted entry.
		if (isWithNone && list.get(position).getName().equalsIgnoreCase("none"))
			txt.setText("---");
		else
			txt.setText(list.get(position).getName());
		// The code is stored as the view tag so a selection can be read back from the view; the
		// inserted entry's tag is "NONE".
		txt.setTag(list.get(position).getCode());
		return view;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.simple_list, null);
		TextView txt = (TextView) view.findViewById(R.id.text_in_list);
		if (isWithNone && list.get(position).getName().equalsIgnoreCase("none"))
			txt.setText("---");
		else
			txt.setText(list.get(position).getName());
		txt.setTag(list.get(position).getCode());
		return view;
	}
}
