/*
 * Shows a searchable list of population headers read through DaoPopposh and opens PopposhActivity
 * either to edit a listed customer's entry or to start a new one. Every load goes through
 * GetPopposhListTask, which shows a non-cancelable progress dialog, queries headers off the UI
 * thread (filtered when a keyword is passed), records the row count and last index, and installs a
 * fresh ListAdapter. The adapter tags each row with customer code and status at once, then starts
 * a ViewTask per row that picks the background and fills the texts on the UI thread. The list
 * reloads on create, on search submit or close, on restart and through viewRefresh.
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
import android.widget.SearchView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadPopposh;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;

import java.util.Vector;

public class PopposhHomeListActivity extends Activity {

	private ProgressDialog progDialog;
	private ListView lvPopposh;
	private SearchView searchView;
	private DaoPopposh dao;
	/**
	 * Static so the static ViewTask can look up customer names in onPostExecute; it is reassigned
	 * on every onCreate.
	 */
	private static DaoCustomer daoCust;
	/**
	 * Row count of the latest load, sent to PopposhActivity as the "DataCount" extra when adding.
	 */
	private int dataCount;
	
	/**
	 * Index of the last row of the latest load, read by ViewTask to choose the bottom background;
	 * it is -1 after an empty load.
	 */
	private static int lastPos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() only schedules closing, so the layout setup and first load below still run in
		// this call.
		if (Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popposhhomelist);
		dao = new DaoPopposh(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		
		lvPopposh = (ListView)findViewById(R.id.lv_popposhhomelist);
        
        // Zero until the first load completes, so choosing add before then passes "0".
        dataCount = 0;
        new GetPopposhListTask().execute();
        
        lvPopposh.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3){
        		// Customer code and status are read from the view tags set in
        		// ListAdapter.getView, not from the displayed text. The status tag holds
        		// getStatus, while the visible text shows getHaspost.
        		TextView tv = (TextView)arg1.findViewById(R.id.cust);
        		String cust = (String) tv.getTag();
        		tv = (TextView) arg1.findViewById(R.id.poststatus);
        		String status = (String) tv.getTag();
        		Utility.setPpsCustomer(cust);
        		// The customer's second category becomes the customer type that PopposhActivity
        		// and the save path read from Utility.
        		ModelCustomer m = daoCust.getCustomerDetail(cust);
        		Utility.setPpsCustomerType(m.getCategory2());
        		Utility.setPpsStatus(status);
        		Intent intent = new Intent(PopposhHomeListActivity.this,PopposhActivity.class);
				intent.putExtra("Mode", "edit");
				intent.putExtra("customer", cust);
				// This class has no onActivityResult; the list catches up through onRestart when
				// this activity comes back to the front.
				startActivityForResult(intent, 0);
        	}
        	
        });
	}

	/**
	 * An empty keyword reloads everything through getHeaders(); any other text, e.g. "AB", goes to
	 * getHeaders("AB").
	 */
	private void search(String keyword){
		if (keyword.length() < 1)
			new GetPopposhListTask().execute();
		else
			new GetPopposhListTask().execute(keyword);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_popposh_list, menu);
		searchView = (SearchView)menu.findItem(R.id.search).getActionView();

	    searchView.setQueryHint("Code or Name");
	    // Only a submitted query searches; returning false from onQueryTextChange leaves typing to
	    // the default handling.
	    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
			@Override
			public boolean onQueryTextChange(String arg0) {
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				return false;
			}
	    	
	    });
	    // Closing the search box reloads the unfiltered list.
	    searchView.setOnCloseListener(new SearchView.OnCloseListener(){

			@Override
			public boolean onClose() {
				search("");
				return false;
			}
	    	
	    });
	    
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = true;
		switch(item.getItemId())
		{
			case R.id.action_download:
				new DownloadPopposh(this).execute();
				break;
			case R.id.action_add:
				// Clears the customer held in Utility so PopposhActivity opens blank in "new"
				// mode.
				Utility.setPpsCustomer("");
				Utility.setPpsCustomerType("");
				Intent intent = new Intent(this, PopposhActivity.class);
				intent.putExtra("Mode", "new");
				intent.putExtra("DataCount", String.valueOf(dataCount));
				startActivityForResult(intent, 0);
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	@Override
	protected void onRestart() {
		// Reloads so changes saved in PopposhActivity show when the user returns.
		new GetPopposhListTask().execute();
		super.onRestart();
	}


	private class GetPopposhListTask extends AsyncTask<String, Void, Vector<ModelPopposhHeader>> {
        @Override
        protected void onPreExecute() {
        	// A new dialog per run is kept in the shared field, and onPostExecute dismisses
        	// whatever the field holds at that moment.
        	progDialog = new ProgressDialog(PopposhHomeListActivity.this);
        	progDialog.setMessage("Loading...");
        	progDialog.setCancelable(false); 
		    progDialog.show();
            super.onPreExecute();
        }
   
        @Override
        protected Vector<ModelPopposhHeader> doInBackground(String... param) {
        	if (param.length > 0)
        		return dao.getHeaders(param[0]);
        	else	
        		return dao.getHeaders();
        }                
        @Override
            protected void onPostExecute(Vector<ModelPopposhHeader> result) {
        	// Example: 5 headers give lastPos 4 and dataCount 5; none give -1 and 0.
        	lastPos = result.size() - 1;
        	dataCount= result.size();
        	
        	// A new adapter is built for each load instead of updating the old one's data.
        	ListAdapter adapter = new ListAdapter(PopposhHomeListActivity.this,result,R.layout.popposhhomelist_content);
        	lvPopposh.setAdapter(adapter);
		    
		    progDialog.dismiss();
        }         
	}
	
	/**
	 * getItem returns null and getItemId 0, so the click handler reads row data from view tags
	 * instead.
	 */
	private class ListAdapter extends BaseAdapter {
	        private Vector<ModelPopposhHeader> result;
	        private LayoutInflater inflater;
	        private int layout;

	        public ListAdapter(Context context, Vector<ModelPopposhHeader> result,int layout) {
	                this.result = result;
	                this.layout = layout;
	                inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	        }
	        @Override
	        public int getCount() {
	                return result.size();
	        }
	        @Override
	        public Object getItem(int arg0) {
	                return null;
	        }
	        @Override
	        public long getItemId(int arg0) {
	                return 0;
	        }
	        @Override
	        public View getView(int position, View view, ViewGroup parent) {
	                ViewHolder holder;
	                // First use inflates the row and caches its views in a ViewHolder kept as the
	                // view's tag; recycled rows reuse it.
	                if (view == null) {
	                        view = inflater.inflate(layout, null);
	                        holder = new ViewHolder();
	                        holder.row = (LinearLayout)view.findViewById(R.id.parent);
	                        holder.custcode = (TextView) view.findViewById(R.id.cust);
	                        holder.customer = (TextView) view.findViewById(R.id.customer);
	                        holder.periode  = (TextView) view.findViewById(R.id.period);
	                        holder.poststatus  = (TextView) view.findViewById(R.id.poststatus);

	                        view.setTag(holder);
	                } else {
	                        holder = (ViewHolder)view.getTag();

	                }

	                // Tags are written here so a click always sees this row's values. Text and
	                // background are written when the ViewTask finishes on the UI thread.
	                holder.custcode.setTag(result.elementAt(position).getCdcustomer());
	                holder.poststatus.setTag(result.elementAt(position).getStatus());
	                // Every getView call, including rebinds while scrolling, starts its own
	                // ViewTask for this row.
	                new ViewTask(result.elementAt(position),position,holder).execute();

	                return view;
	        }
	}   

    private static class ViewHolder {
            private LinearLayout row;
            private TextView custcode;
            private TextView customer;
            private TextView periode;
            private TextView poststatus;
    }
    
    /**
     * Static, so it keeps no reference to the activity and reaches shared state only through
     * lastPos and daoCust.
     */
    private static class ViewTask extends AsyncTask<Void, Void, Integer> {
        private int position;
        private ModelPopposhHeader data;
        private ViewHolder holder;
	    
        public ViewTask(ModelPopposhHeader data, int position, ViewHolder holder){
                this.position = position;
                this.data = data;
                this.holder = holder;
        }
        @Override
        protected Integer doInBackground(Void... params) {
                // alternating row background, with a distinct one for the last row
                if(position != lastPos){
                        // Example with lastPos 4: position 2 gets getListItem1, position 3
                        // getListItem2, position 4 getListItemBottom1.
                        if (position % 2 == 0)
                           return Utility.getListItem1();
                        else
                           return Utility.getListItem2();
                }else{
                        if (position % 2 == 0)
                           return Utility.getListItemBottom1();
                        else
                           return Utility.getListItemBottom2();
                }
        }
        @Override
        protected void onPostExecute(Integer result) {
            // Texts are set here on the UI thread, with the customer name looked up per row and
            // the period shown as year and month joined by a dot.
            holder.custcode.setText(data.getCdcustomer());
            holder.customer.setText(daoCust.getCustomerName(data.getCdcustomer()));
            holder.periode.setText(data.getPyear() + "." + data.getPmonth()); 
            holder.poststatus.setText(data.getHaspost());
            
            holder.row.setBackgroundResource(result);
        }
    }

	/**
	 * Public entry that reloads the unfiltered list.
	 */
	public void viewRefresh() {
		new GetPopposhListTask().execute();
	}
}
