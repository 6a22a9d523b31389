/*
 * Lists the competitor share records of the customer held in Utility.getPpsCustomer and opens them
 * for editing or adding. GetPopposhShareListTask loads the rows through DaoPopposh.getShares off
 * the UI thread, then installs a fresh ListAdapter. For each row, getView tags a pipe-separated
 * key and starts a ViewTask, which picks an alternating background and fills in customer, category
 * description, competitor name, share to two decimals and post status. A row tap opens
 * PopposhShareActivity in edit mode. The five add menu items open it in new mode, four of them
 * with a fixed Prd code. A result carrying this fragment's request code reloads the list. The load
 * task writes lastPos and dataCount, which the row tasks and add actions read.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPopposhShare;

import java.text.DecimalFormat;
import java.util.Vector;

public class PopposhShareListActivity extends Fragment {
	/**
	 * Request code for the edit screen; only results with this code trigger a reload.
	 */
	private int popposh_key = 5;
	private ListView lvPopposh;
	private DaoPopposh dao;
	/**
	 * A second DaoPopposh kept static so the static ViewTask can look up competitor names; dao is
	 * an instance field and serves only the load task.
	 */
	private static DaoPopposh dao2;
	private static DaoCustomer daocust;
	private static DaoLookup lookup;
	/**
	 * Row count of the latest load, passed as DataCount by each add action; 0 before the first
	 * load ends.
	 */
	private int dataCount;
	/**
	 * Index of the last row of the latest load; shared by all instances and read by every
	 * ViewTask.
	 */
	private static int lastPos;
	private AlertDialog dlg;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View rootView = inflater.inflate(R.layout.popposh_list, container, false);
		setHasOptionsMenu(true);
		TextView mt=(TextView)rootView.findViewById(R.id.lv_jdl);
		mt.setText("Share Pesaing");
		
		// One dialog reused for the premix message; its button only dismisses it.
		dlg=new AlertDialog.Builder(getActivity()).create(); 
		dlg.setButton(AlertDialog.BUTTON_NEGATIVE,"OK",new DialogInterface.OnClickListener() { 
		    @Override
		    public void onClick(DialogInterface dialog, int which) { 
		    	dialog.dismiss();
		        return;
		    } 
		}); 
		
		dao = new DaoPopposh(getActivity().getApplicationContext());
		dao2 = new DaoPopposh(getActivity().getApplicationContext());
		lvPopposh = (ListView)rootView.findViewById(R.id.lv_popposh);
		dataCount = 0;
		daocust = new DaoCustomer(getActivity().getApplicationContext());
		lookup = new DaoLookup(getActivity().getApplicationContext());

		TextView tv = (TextView)rootView.findViewById(R.id.hcatg1);
		tv.setText("Lini Produk");
		tv = (TextView)rootView.findViewById(R.id.hcatg2);
		tv.setText("Pesaing");
		tv = (TextView)rootView.findViewById(R.id.hval1);
		tv.setText("Share");

		// The adapter appears only when this task finishes, so the list is empty until then.
		new GetPopposhShareListTask().execute();

		lvPopposh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		        // The key is the pipe-separated tag that getView puts on the cust view; the
		        // adapter returns no item or id.
		        String selectedFromList = (String)arg1.findViewById(R.id.cust).getTag();
		    	
		        Intent popposhIntent = new Intent(getActivity(), PopposhShareActivity.class);
		        popposhIntent.putExtra("Mode", "edit");
		        popposhIntent.putExtra("KEY", selectedFromList);
		        startActivityForResult(popposhIntent, popposh_key);
		    }
		});

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_pps_sharelist,menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    
	    // The premix check runs before the switch, so while premix is mandatory and empty it
	    // blocks every menu item. That includes items that would go to the superclass, and the
	    // method then returns true.
	    if(Utility.isPpsPremixMandatory() && Utility.getPpsPremix().equals("")){
			dlg.setMessage("Kategori premix harus diisi");
			dlg.show();
	    }else{
		    switch (item.getItemId()) {
		    // This action sends no Prd extra; the four below each send a fixed code.
		    case R.id.action_add:
	    		Intent popposhIntent = new Intent(getActivity(), PopposhShareActivity.class);
		        popposhIntent.putExtra("Mode", "new");
		        popposhIntent.putExtra("DataCount", String.valueOf(dataCount));
		        startActivityForResult(popposhIntent, popposh_key);
		        break;
		    case R.id.action_add_bp:
		    	// popposhIntent was declared in the first case, and its scope is the whole switch
		    	// block. It is not initialized on this path, so each case must assign it before
		    	// use.
		    	popposhIntent = new Intent(getActivity(), PopposhShareActivity.class);
		    	popposhIntent.putExtra("Mode", "new");
		    	popposhIntent.putExtra("Prd","01");
		    	popposhIntent.putExtra("DataCount", String.valueOf(dataCount));
		        startActivityForResult(popposhIntent, popposh_key);
		        break;
		    case R.id.action_add_pp:
		    	popposhIntent = new Intent(getActivity(), PopposhShareActivity.class);
		    	popposhIntent.putExtra("Mode", "new");
		    	popposhIntent.putExtra("Prd", "02");
		    	popposhIntent.putExtra("DataCount", String.valueOf(dataCount));
		        startActivityForResult(popposhIntent, popposh_key);
		        break;
		    case R.id.action_add_px:
		    	popposhIntent = new Intent(getActivity(), PopposhShareActivity.class);
		    	popposhIntent.putExtra("Mode", "new");
		    	popposhIntent.putExtra("Prd", "04");
		    	popposhIntent.putExtra("DataCount", String.valueOf(dataCount));
		        startActivityForResult(popposhIntent, popposh_key);
		        break;
		    case R.id.action_add_pe:
		    	popposhIntent = new Intent(getActivity(), PopposhShareActivity.class);
		    	popposhIntent.putExtra("Mode", "new");
		    	popposhIntent.putExtra("Prd", "03");
		    	popposhIntent.putExtra("DataCount", String.valueOf(dataCount));
		        startActivityForResult(popposhIntent, popposh_key);
		        break;
		    default:
		        result = super.onOptionsItemSelected(item);
		        break;
		    }
	    }

	    return result;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == popposh_key){
			
			// The reload finishes later and replaces the adapter; the notify below acts on the
			// adapter current at this moment.
			new GetPopposhShareListTask().execute();

			ListView lv = (ListView)getView().findViewById(R.id.lv_popposh);
			BaseAdapter adapter = (BaseAdapter)lv.getAdapter();
			adapter.notifyDataSetChanged();

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

   	private class GetPopposhShareListTask extends  AsyncTask<String, Void, Vector<ModelPopposhShare>> {

   		@Override
   		protected void onPreExecute() {
   			super.onPreExecute();

   		}

   		@Override
   		protected Vector<ModelPopposhShare> doInBackground(String... params) {
   			// Runs off the UI thread; the customer is taken from Utility when the task runs.
   			Vector<ModelPopposhShare> result = dao.getShares(Utility.getPpsCustomer());

   			return result;
   		}

   		@Override
   		protected void onPostExecute(Vector<ModelPopposhShare> result) {
   			// For three rows, lastPos is 2 and dataCount is 3; an empty result gives -1 and 0.
   			// Both are set even if the fragment has been detached.
   			lastPos = result.size() - 1;
   			dataCount = result.size();
   			if (getActivity() == null)
   				return;
   			// Each load builds a new adapter over the returned Vector.
   			lvPopposh.setAdapter(new ListAdapter(getActivity(), result, R.layout.popposh_list_content));
   		}
   	}

   	/**
   	 * Holds the row's child views so a recycled row avoids repeated findViewById calls.
   	 */
   	private static class ViewHolder {
   		private LinearLayout row;
   		private TextView cust;
   		private TextView catg1;
   		private TextView catg2;
   		private TextView val1;
   		private TextView status;
   	}

   	/**
   	 * Static and reads only static fields, so it holds no fragment reference. The background id is
   	 * chosen in the background; the text is set on the UI thread.
   	 */
   	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
   		private ModelPopposhShare data;
   		private ViewHolder holder;
   		private int position;

   		public ViewTask(ModelPopposhShare data, int position, ViewHolder holder) {
   			this.position = position;
   			this.data = data;
   			this.holder = holder;
   		}

   		@Override
   		protected Integer doInBackground(Void... params) {
   			Integer item;
   			// With lastPos 2, position 0 gets getListItem1 and position 1 gets getListItem2.
   			// Position 2 is even and last, so it gets getListItemBottom1.
   			if(position != lastPos){
   				if ((position % 2) == 0) {
   					item = Utility.getListItem1();
   				} else {
   					item = Utility.getListItem2();
   				}
   			}else{
   				if ((position % 2) == 0) {
   					item = Utility.getListItemBottom1();
   	   			} else {
   	   				item = Utility.getListItemBottom2();
   	   			}
   			}
   			return item;
   		}

   		@Override
   		protected void onPostExecute(Integer result) {
			Log.i("__306","Data Key = " + holder.cust.getTag());
   			holder.cust.setText(daocust.getCustomerName(data.getCdcustomer()));
   			holder.catg1.setText(lookup.getDescription("POPPOSH_PRD_CAT", data.getPrdcategory()));
   			// The competitor name comes from dao2 by competitor code; the logging below looks the
   			// same name up again.
   			holder.catg2.setText(dao2.getCompetitorName(data.getCdcompetitor()));
   			Log.e("_306",data.getCdcompetitor());
   			Log.e("__306",dao2.getCompetitorName(data.getCdcompetitor()));
   			// A share value of "7.5" shows as "7.50". Text that Float.parseFloat cannot read
   			// throws NumberFormatException here, on the UI thread.
   			DecimalFormat df = new DecimalFormat("0.00");
   			String formate = df.format(Float.parseFloat(data.getSharevalue()));
   			holder.val1.setText(formate);
   			holder.status.setText(data.getHaspost());
   			
   			// The Integer from doInBackground is a drawable resource id.
   			holder.row.setBackgroundResource(result);
   		}
   	}

   	private class ListAdapter extends BaseAdapter {
           private Vector<ModelPopposhShare> result;
           private LayoutInflater inflater;
           private int layout;

           public ListAdapter(Context context, Vector<ModelPopposhShare> result, int layoutResource) {
                   this.result = result;
                   layout = layoutResource;
                   inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           }

           @Override
           public int getCount() {
                   return result.size();
           }

           @Override
           public Object getItem(int position) {
           		return null;
           }

           @Override
           public long getItemId(int position) {
           		return 0;
           }

           @Override
           public View getView(int position, View convertView, ViewGroup parent) {
   	        	ViewHolder holder;

 	        	// A new row is inflated without a parent and its holder is stored in the view tag;
 	        	// a recycled row takes that holder back.
 	        	if (convertView == null) {
   	        		convertView = inflater.inflate(layout, null);
   	        	    holder = new ViewHolder();
   	        	    
   	    			holder.row = (LinearLayout)convertView.findViewById(R.id.parent);
   	    			holder.cust = (TextView)convertView.findViewById(R.id.cust);
   	    			holder.catg1 = (TextView)convertView.findViewById(R.id.catg1);
   	    			holder.catg2 = (TextView)convertView.findViewById(R.id.catg2);
   	    			holder.val1 = (TextView)convertView.findViewById(R.id.val1);
   	    			holder.status = (TextView)convertView.findViewById(R.id.status);
   	    			convertView.setTag(holder);
   	   	        } else {
   	   	            holder = (ViewHolder)convertView.getTag();
   	   	        }

   	        	// The key tag is set here so a click always sees this row's key. A task is started
   	        	// on every getView call, recycled rows included; it fills the holder once the
   	        	// background is chosen.
   	        	// The key is in the order year|month|customer|category|competitor. This differs from
   	        	// the potention key, which has no separators and puts category before customer; the
   	        	// edit screen must split it the same way.
   	        	ModelPopposhShare data = result.elementAt(position);
   	        	holder.cust.setTag(data.getPyear() + "|" + data.getPmonth() + "|" + data.getCdcustomer() + "|" + data.getPrdcategory() + "|" + data.getCdcompetitor());
   	        	new ViewTask(data, position, holder).execute();

   	        	return convertView;
           }
   	}
}
