/*
 * Shows the stored sales-order tracking records in a list, loading them through DaoSoTracking in a
 * background task and binding each to the sotracking_dtl row layout via AdapterConnector with an
 * inline mapping callback. The refresh menu item empties the stored table and starts
 * DownloadSOTracking with this activity, and refreshView reruns the same load. The DAOs and
 * lastpos are static and read by the callback, and lastpos is set from each fresh result before
 * its rows are bound.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.asyntask.DownloadSOTracking;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoSoTracking;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelSOTracking;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class SOTrackingActivity extends Activity {
	private ListView listview;
	private ProgressDialog progDialog;
	private SimpleDateFormat dateFormat,timeFormat;
	private ConnectionDetector conDetector;
	private MessageUtil msg;
	private SparseBooleanArray mCheckStates;
	private int dataCount;
	private static DaoSoTracking dao;
	private static DaoCustomer daoCust;
	/**
	 * Index of the final row in the current result, set before binding so the mapper can tell
	 * which row gets the bottom background.
	 */
	private static int lastpos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        if(Utility.getActiveUserId() == null){
        	Utility.setExit(true);
        	finish();
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sotracking);
		dao = new DaoSoTracking(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
		msg = new MessageUtil();
		conDetector = new ConnectionDetector(getApplicationContext());
		listview = (ListView)findViewById(R.id.lv_sotracking);
		new GetListView().execute();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_refresh, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.action_refresh:
			 // Clears the stored tracking rows, then starts the download with this activity as its
			 // argument.
			 dao.empty();
			 new DownloadSOTracking(SOTrackingActivity.this).execute();
			 return true;
	   default:
			  return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reloads the list from storage; public so objects holding this activity can trigger it.
	 */
	public void refreshView(){
		new GetListView().execute();
	}
	
	private class GetListView extends AsyncTask<String, Void, Vector<ModelSOTracking>>{

		@Override
		protected Vector<ModelSOTracking> doInBackground(String... params) {
			return dao.getSOTrackingList();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelSOTracking> result) {
			// For 5 records lastpos is 4; an empty result gives -1, which no row position matches.
			lastpos =result.size()-1;
			new AdapterConnector().connector(listview, result, R.layout.sotracking_dtl, new AdapterInterfaceView() {
				
				@Override
				public View onMappingColumn(Object data, View a) {
					// The row index comes from the row view's tag, parsed as a decimal string.
					final int position = Integer.parseInt((String) a.getTag());
					ModelSOTracking m = (ModelSOTracking) data;
					
					// The customer name is looked up through DaoCustomer for each bound row, on
					// the UI thread.
					String cn = daoCust.getCustomerName(m.getCdcustomer());
					((TextView)a.findViewById(R.id.tvpelanggan)).setText(cn);
					((TextView)a.findViewById(R.id.tvnoto)).setText(m.getTonumber());
					((TextView)a.findViewById(R.id.tvnoso)).setText(m.getSonumber());
					((TextView)a.findViewById(R.id.tvnodo)).setText(m.getDonumber());
					((TextView)a.findViewById(R.id.tvtglto)).setText(m.getTodate());
					((TextView)a.findViewById(R.id.tvtglso)).setText(m.getSodate());
					((TextView)a.findViewById(R.id.tvtgldo)).setText(m.getDodate());
					((TextView)a.findViewById(R.id.tvstatus)).setText(m.getStatus());
					LinearLayout row = (LinearLayout)a.findViewById(R.id.parent);
					// Last row gets the bottom background, others alternate
						if(position != lastpos){
							if(position%2==0){
								row.setBackgroundResource(Utility.getListItem1());
							}else{
								row.setBackgroundResource(Utility.getListItem2());
							}	
						}else{
						 
							if(position%2==0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return a;
					}
				
			});
		}
		
	}
}
