/*
 * Binds a Vector of arbitrary row objects to a ListView through a callback. connector installs a
 * ProtoAdapter that inflates a new row for every position. With an AdapterInterface, the callback
 * fills a ColomMaping of view-id and text pairs, which the adapter writes into TextViews. With an
 * AdapterInterfaceView, the callback gets the inflated row and returns the view to show.
 */
package com.rendanix.medionmobiletablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class AdapterConnector {
	
	public AdapterConnector () {
		
	}
	
	public void connector(ListView lstView, Vector data, int layout, AdapterInterface iAdapter) {
		lstView.setAdapter(new ProtoAdapter(lstView.getContext(), layout, data, iAdapter));
	}
	
	public void connector(ListView lstView, Vector data, int layout, AdapterInterfaceView iAdapter) {
		lstView.setAdapter(new ProtoAdapter(lstView.getContext(), layout, data, iAdapter));
	}
	
	/**
	 * Holds two parallel lists in which index i of viewIds and viewData form one pair; setColom
	 * stores its first argument as a decimal string, and getViewID parses it back for use as a
	 * view id in the row.
	 */
	public class ColomMaping {
		private int position;
		private Vector<String> viewIds = new Vector<String>();
		private Vector<String> viewData = new Vector<String>();
		
		public ColomMaping() {
			
		}
		
		public void setColom(int layout, String data) {
			viewIds.addElement(""+layout);
			viewData.addElement(data);
		}
		
		public int getPosition() {
			return position;
		}
		
		protected void setPosition(int position) {
			this.position = position;
		}
		
		protected int getMaxColom() {
			return viewIds.size();
		}
		
		protected int getViewID(int index) {
			return Integer.parseInt(viewIds.elementAt(index));
		}
		
		protected String getViewData(int index) {
			return viewData.elementAt(index);
		}
	}
	
	private class ProtoAdapter extends ArrayAdapter<Vector>{
		private Context context;
		private int layoutprototipe;
		private Object iAdapter;
		private Vector vData;
		
		public ProtoAdapter(Context context, int textViewResourceId, Vector vData, Object iAdapter) {
			super(context, textViewResourceId, vData);
			this.context = context;
			this.iAdapter = iAdapter;
			layoutprototipe = textViewResourceId;
			this.vData = vData;
		}

	   @Override
	   public View getView(int position, View mContentView, ViewGroup parent) {
		   LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   // The row is inflated anew on every call, and mContentView is never reused.
		   View rowView = inflater.inflate(layoutprototipe, parent, false);
		   if (iAdapter instanceof AdapterInterface) {
			   
			   ColomMaping colomMaping = new ColomMaping();
			   colomMaping.setPosition(position);
			   // The mapping returned by the callback is the one used, so the callback may return
			   // the object it was given or a new one.
			   colomMaping = ((AdapterInterface)iAdapter).onMappingColumn(vData.elementAt(position),colomMaping);
			   
				for (int i = 0; i < colomMaping.getMaxColom(); i++) {
					// Each mapped id must name a TextView in the row layout.
					TextView textView = (TextView) rowView.findViewById(colomMaping.getViewID(i));
					textView.setText(colomMaping.getViewData(i));
				}
		   }
		   else {
				// The position is put in the row tag as a string before the callback runs, so the
				// callback can read it.
				rowView.setTag(""+position);
			   // Any iAdapter that is not an AdapterInterface reaches this branch and is cast to
			   // AdapterInterfaceView.
			   rowView = ((AdapterInterfaceView)iAdapter).onMappingColumn(vData.elementAt(position),rowView);
		   }
		   
		    return rowView;
	   }
	}

}
