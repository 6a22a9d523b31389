/*
 * Shows the KPB request headers stored on the device, reloading them on a background task when the
 * screen is created or restarted, or when refreshView is called. Each row is then filled by its
 * own small task, which picks an alternating background and a separate bottom style for the last
 * row, using the static lastPos and customer DAO set by the activity. Tapping a row opens
 * KpbDetailActivity in edit mode and the add item opens it in new mode; the menu also starts
 * download and upload tasks.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.rendanix.medionmobiletablet.asyntask.DownLoadKpb;
import com.rendanix.medionmobiletablet.asyntask.PostKpb;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKpbList;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class KpbHomeActivity extends Activity 
{
	private ListView listview1;
	private int dataCount;
	private MessageUtil msg;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat timeFormat;
	private ConnectionDetector conDetector;
	private ProgressDialog progDialog;
	/**
	 * Static so the static ViewTask can reach the DAO, the last-row index and the customer DAO;
	 * onCreate must set them before any row is bound.
	 */
	private static DaoKpb dao;
	private static int lastPos;
	private static DaoCustomer daoCust;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		if(Utility.getActiveUserId()==null){Utility.setExit(true);finish();}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kpblist);
		dao = new DaoKpb(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		
		listview1 = (ListView)findViewById(R.id.lv_kpblist);
		dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
		msg = new MessageUtil();
		conDetector = new ConnectionDetector(getApplicationContext());
		
		new GetKpbListTask().execute();
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The request number is read from the tag that getView sets, not from the shown
				// text.
				String reqno = (String) ((TextView)view.findViewById(R.id.tv_reqno)).getTag();
				Intent i = new Intent(KpbHomeActivity.this, KpbDetailActivity.class);
				i.putExtra("mode", "edit");
				i.putExtra("reqno", reqno);
				startActivityForResult(i, 1);
			}});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu_std_list3, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Intent i; boolean result=true;
		switch(item.getItemId()) 
	    {
	    	case R.id.action_add:
	    		i = new Intent(KpbHomeActivity.this, KpbDetailActivity.class); 
	    		i.putExtra("mode","new");
	    		// New requests carry the fixed reqno "xx" and use request code 0, while edits use
	    		// 1.
	    		i.putExtra("reqno", "xx");
	    		startActivityForResult(i, 0);
	    		break;
	    		
	    	case R.id.action_download :
        		new DownLoadKpb(KpbHomeActivity.this).execute();
	        	break;
	        case R.id.action_upload :
	        	// Upload only starts with a connection; offline, only a message is shown.
	        	if(conDetector.isConnectingToInternet()){
	        		new PostKpb(KpbHomeActivity.this, getApplicationContext(), false).execute();
	        	}else{
	        		msg.show(KpbHomeActivity.this, "Koneksi internet terputus, data dikirim menyusul");
	        	}
	        	result = false;
	        	break;
	        	
	    	default:
	    		result = super.onOptionsItemSelected(item);
	    		break;
	    }
		
	    return result;
	}
	
	@Override
    protected void onRestart() {
        // Coming back from the detail screen or any other activity reloads the list, so changes
        // made there appear.
        new GetKpbListTask().execute();
        super.onRestart();
    }

	public void refreshView(){
		new GetKpbListTask().execute();
	}
	
	private class GetKpbListTask extends AsyncTask<String, Void, Vector<ModelKpbList>> {
		@Override
		protected void onPreExecute() {
			// A new non-cancelable dialog is created for each load and dismissed in onPostExecute,
			// blocking input while the DAO query runs.
			progDialog = new ProgressDialog(KpbHomeActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
	    	progDialog.show();
			super.onPreExecute();
		}
		
		protected Vector<ModelKpbList> doInBackground(String... params) {
			return dao.getKpbHeaderList();
		}

		protected void onPostExecute(Vector<ModelKpbList> result) {
			// lastPos must be updated before the adapter is set, because ViewTask compares each
			// row position against it to pick the bottom style; an empty result makes it -1, so no
			// row matches.
			lastPos = result.size()-1;
			dataCount = result.size();
			listview1.setAdapter(new ListAdapter(KpbHomeActivity.this,result,R.layout.kpblist_item));
			progDialog.dismiss();
		}
	}
	
	private static class ViewHolder {  
	     private TextView tv_reqno;
	     private TextView tv_cdcust;
	     private TextView tv_custname;
	     private TextView tv_posted;
	     private LinearLayout row;
	 }
	
	/**
	 * Runs once per bound row: the background is chosen in doInBackground, and the text, tags and
	 * background are applied in onPostExecute.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private ModelKpbList data;
		private int position;
		private ViewHolder holder;
		
		public ViewTask(ModelKpbList data, int position, ViewHolder holder){
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Example: with 5 rows lastPos is 4, so row 3 gets getListItem2, row 2 gets
			// getListItem1, and row 4 (even and last) gets getListItemBottom1.
			return position!=lastPos?
					position%2==0?Utility.getListItem1():Utility.getListItem2():
					position%2==0?Utility.getListItemBottom1():Utility.getListItemBottom2();
		}
		
		protected void onPostExecute(Integer result) {
			// Tags keep the raw values, and the click listener reads the request number from the
			// tag of tv_reqno.
			holder.tv_reqno.setTag(data.getReqnumber());
			holder.tv_cdcust.setTag(data.getCdcustomer());
			holder.tv_custname.setTag(daoCust.getCustomerName(data.getCdcustomer()));
			holder.tv_posted.setTag(data.getPosted());
			
			holder.tv_reqno.setText(data.getReqnumber());  
			holder.tv_cdcust.setText(data.getCdcustomer());  
			// The customer name is looked up from its code in onPostExecute, on the UI thread, and
			// shown above the KPB name on a second line.
			holder.tv_custname.setText(daoCust.getCustomerName(data.getCdcustomer())+"\n"
					+data.getKpbname());  
			holder.tv_posted.setText(data.getPosted());
			holder.row.setBackgroundResource(result);
		}
	}
	
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Vector<ModelKpbList> result;
		private int layout;
		
		public ListAdapter(Context mContext, Vector<ModelKpbList> result, int layout) {
			this.result = result;
			this.layout = layout;
			inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override public int getCount() {return result.size();}
		/**
		 * getItem and getItemId return null and 0, so row data is reached only through the view
		 * tags.
		 */
		@Override public Object getItem(int position){return null;}
		@Override public long getItemId(int position){return 0;}
		
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// A new row inflates its layout and caches its TextViews in a ViewHolder stored as the
			// view tag; recycled views reuse that holder.
			if(view==null)
			{
				view = inflater.inflate(layout, null);
				holder=new ViewHolder();
				holder.row = (LinearLayout)view.findViewById(R.id.parent);
				holder.tv_reqno = (TextView)view.findViewById(R.id.tv_reqno);
				holder.tv_cdcust = (TextView)view.findViewById(R.id.tv_cdcust);
				holder.tv_custname = (TextView)view.findViewById(R.id.tv_custname);
				holder.tv_posted = (TextView)view.findViewById(R.id.tv_posted);
				view.setTag(holder);
			}
			else{holder=(ViewHolder)view.getTag();}
			// The request number tag is set at once, so a tap works before this row's ViewTask has
			// finished.
			holder.tv_reqno.setTag(result.elementAt(position).getReqnumber());
			new ViewTask(result.elementAt(position),position, holder).execute();
			return view;
		}  
	}
}
