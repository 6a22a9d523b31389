/*
 * Shows a list of IKPP surveys read from DaoIkpp and opens SurveyIkppActvity to add or edit one.
 * GetIkppistTask loads the rows off the UI thread, records the row count and last index, then
 * installs a fresh ListAdapter. For each bound row the adapter stores a composite key on the
 * customer name view and starts a ViewTask, which picks the row background and fills the texts. A
 * row click reads that key back and sends it to the edit screen. The list reloads on restart and
 * through refreshView or review.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.PostIkpp;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoIkpp;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelIkpp;

import java.util.Vector;

public class SurveyIkppListActivity extends Activity {

	private ListView               lvIkpp;
	private DaoIkpp                 dao;
	/**
	 * Index of the last row from the most recent load, or -1 when the load returned no rows. It is
	 * static so that the static ViewTask can read it when choosing the bottom background.
	 */
	private static int         lastPos;
	/**
	 * Row count from the most recent load, sent to the add screen as the "DataCount" extra.
	 */
	private int                dataCount;
	/**
	 * Static so that the static ViewTask can look up customer names from its onPostExecute.
	 */
	private static DaoCustomer daocust;
	private ConnectionDetector conDetector;
	private MessageUtil msg;
	private ProgressDialog progDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() only marks the activity to close, so onCreate returns right after it.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikpp_list);
		
		dao = new DaoIkpp(getApplicationContext());
		lvIkpp = (ListView) findViewById(R.id.lv_ikpp);
		dataCount = 0;
		daocust = new DaoCustomer(getApplicationContext());
		conDetector = new ConnectionDetector(getApplicationContext());
		msg = new MessageUtil();
		
		// The load runs asynchronously, so the click listener below is attached before any rows
		// exist.
		new GetIkppistTask().execute();
		
		lvIkpp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the row key is stored as the tag of the customer name view
				String key = (String) view.findViewById(R.id.cust).getTag();
				
				// getView sets the tag, so the key does not depend on whether this row's ViewTask
				// has posted yet.
				Intent intent = new Intent(SurveyIkppListActivity.this, SurveyIkppActvity.class);
				// Edit mode uses the same request code 0 as the add action.
				intent.putExtra("Mode", "edit");
				intent.putExtra("KEY", key);
				
				startActivityForResult(intent, 0);
			}
		});
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_std_list2, menu);	
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.action_add:
			Intent intent = new Intent(this, SurveyIkppActvity.class);
			intent.putExtra("Mode", "new");
			// The count goes as a string, so the receiver must read it with getStringExtra.
			intent.putExtra("DataCount", String.valueOf(dataCount));
			startActivityForResult(intent, 0);
			result = true;
			break;
		case R.id.action_upload:
			// Posting happens only with a connection; otherwise only a message is shown and
			// nothing is sent now.
			if (conDetector.isConnectingToInternet()) {
				new PostIkpp(this, getApplicationContext(), false).execute();
			} else {
				msg.show(this, "Koneksi internet terputus, data dikirim menyusul");
			}
			break;
		default :
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}	

	@Override
	protected void onRestart() {
		// Reloading here makes changes from SurveyIkppActvity appear after returning to this
		// screen.
		new GetIkppistTask().execute();
		super.onRestart();
	}
	
	public void review() {
		// Reloads like refreshView, and also runs Activity.onRestart directly.
		new GetIkppistTask().execute();
		super.onRestart();
	}
	
	public void refreshView() {
		new GetIkppistTask().execute();
	}
	
	private class GetIkppistTask extends AsyncTask<String, Void, Vector<ModelIkpp>> {
		
		@Override
		protected void onPreExecute() {
			// Each load creates its own non-cancelable dialog, which onPostExecute dismisses.
			progDialog = new ProgressDialog(SurveyIkppListActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelIkpp> doInBackground(String... arg0) {
			return dao.getSurveyIkpps();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelIkpp> result) {				
			// lastPos must be set before the adapter is installed, because ViewTask compares row
			// positions with it.
			lastPos = result.size() - 1;
			dataCount = result.size();
			// Each load replaces the adapter rather than updating the old one.
			lvIkpp.setAdapter(new ListAdapter(SurveyIkppListActivity.this, result, R.layout.ikpp_list_item));
			progDialog.dismiss();
		}
	}
	
	/**
	 * Caches the row's views so a recycled row skips findViewById.
	 */
	private static class ViewHolder {
		private LinearLayout row;
		private TextView cust;
		private TextView cdcust;
		private TextView slschannel;
		private TextView status;
	}
	
	private class ListAdapter extends BaseAdapter {
		private Vector<ModelIkpp> result;
		private LayoutInflater inflater;
		private int layout;
		
		public ListAdapter(Context context, Vector<ModelIkpp> result, int layout) {
			this.result = result;
			this.layout = layout;
			this.inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return result.size();
		}

		@Override
		public Object getItem(int position) {
			// No item or id is exposed; the click handler relies on the key stored in the tag
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// A null convertView means a new row; otherwise the holder saved in its tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) convertView.findViewById(R.id.parent);				
				holder.cdcust = (TextView) convertView.findViewById(R.id.cdcust);
				holder.cust =	(TextView) convertView.findViewById(R.id.cust);
				holder.slschannel = (TextView) convertView.findViewById(R.id.slschnl);
				holder.status= (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ModelIkpp data = result.elementAt(position);
			// The key joins five fields with underscores, e.g. "P", "2", "C01", "CH1", "SM3" give
			// "P_2_C01_CH1_SM3".
			holder.cust.setTag(data.getPyear() + "_" +
			             data.getSemester() + "_" +
					     data.getCdcustomer() + "_" +
			             data.getCdSalesChannel() + "_" +
					     data.getCd_salesman());
			
			// Texts and background are not set here; they appear once this row's ViewTask
			// finishes.
			new ViewTask(data, position, holder).execute();
			
			return convertView;
		}
	}	
	
	/**
	 * Picks a row background resource in the background and then writes the row's texts on the UI
	 * thread.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private int position;
		private ModelIkpp data;
		private ViewHolder holder;
		
		public ViewTask(ModelIkpp data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}
		
		@Override
		protected Integer doInBackground(Void... params) {
			int result;
			
			// Parity gives alternating colours, and the last row gets a bottom variant. With 5
			// rows, lastPos is 4: row 4 uses getListItemBottom1 and row 3 uses getListItem2.
			if (position != lastPos) {
				if ((position % 2) == 0) {
					result = Utility.getListItem1();
				} else {
					result = Utility.getListItem2();
				}
			} else {
				if ((position % 2) == 0) {
					result = Utility.getListItemBottom1();
				} else {
					result = Utility.getListItemBottom2();
				}
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			Log.i("__306" , "Data Key = " + holder.cust.getTag());
			
			holder.cdcust.setText(data.getCdcustomer());
			// The name comes from a customer lookup by code; the code itself goes in the cdcust
			// view.
			holder.cust.setText(daocust.getCustomerName(data.getCdcustomer()));
			holder.slschannel.setText(data.getSalesChannelName());
			holder.status.setText(data.getHaspost());
			// The Integer from doInBackground is used as a drawable resource id.
			holder.row.setBackgroundResource(result);
		}
	}
	
}
