/*
 * Lists the potention records of the customer held in Utility.getPpsCustomer and opens them for
 * editing or adding. GetPopposhPotentionListTask reads the rows through DaoPopposh off the UI
 * thread, then installs a fresh ListAdapter. For each row, getView tags the row key and starts a
 * ViewTask, which picks an alternating background (with a bottom variant for the last row) and
 * fills in customer name, category description, formatted potention and post status. A row tap
 * opens PopposhPotentionActivity in edit mode, and the add action opens it in new mode. A result
 * carrying this fragment's request code reloads the list. The load task writes lastPos and
 * dataCount, which the row tasks and the add action read.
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
import com.rendanix.medionmobiletablet.model.ModelPopposhPotention;

import java.util.Vector;

public class PopposhPotentionListActivity extends Fragment {
	/**
	 * Request code for the edit screen; onActivityResult reloads the list only when a result comes
	 * back with this code.
	 */
	private int popposh_key = 4;
	private ListView lvPopposh;
	private DaoPopposh dao;
	/**
	 * The DAOs here are static so the static ViewTask can reach them; each onCreateView replaces
	 * them, so every instance uses the ones created last.
	 */
	private static DaoCustomer daocust;
	private static DaoLookup lookup;
	/**
	 * Row count of the latest load, sent to the edit screen as DataCount; stays 0 until the first
	 * load finishes.
	 */
	private int dataCount;
	/**
	 * Index of the last row of the latest load, read by every ViewTask; static, so it is shared by
	 * all instances of this fragment.
	 */
	private static int lastPos;
	private AlertDialog dlg;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View rootView = inflater.inflate(R.layout.popposhpotensi_list, container, false);
		setHasOptionsMenu(true);
		TextView mt=(TextView)rootView.findViewById(R.id.lv_jdl);
		mt.setText("Potensi");
        // Built once and reused for the premix message; its only button just dismisses it.
        dlg=new AlertDialog.Builder(getActivity()).create(); 
        dlg.setButton(AlertDialog.BUTTON_NEGATIVE,"OK",new DialogInterface.OnClickListener() { 
            @Override
            public void onClick(DialogInterface dialog, int which) { 
            	dialog.dismiss();
                return;
            } 
        }); 
		
		dao = new DaoPopposh(getActivity().getApplicationContext());
		lvPopposh = (ListView)rootView.findViewById(R.id.lv_popposh);
		dataCount = 0;
		daocust = new DaoCustomer(getActivity().getApplicationContext());
		lookup = new DaoLookup(getActivity().getApplicationContext());

		TextView tv = (TextView)rootView.findViewById(R.id.hcatg1);
		tv.setText("Lini Produk");
		tv = (TextView)rootView.findViewById(R.id.hval1);
		tv.setText("Potensi");

		// The list stays empty until this task's onPostExecute sets the adapter; the click
		// listener below does not depend on it.
		new GetPopposhPotentionListTask().execute();

		lvPopposh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    // The key comes from the tag that getView puts on the cust view, not from the
		    // adapter, whose getItem and getItemId carry no data.
		    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		        String selectedFromList = (String)arg1.findViewById(R.id.cust).getTag();
		        Intent popposhIntent = new Intent(getActivity(), PopposhPotentionActivity.class);
		        popposhIntent.putExtra("Mode", "edit");
		        popposhIntent.putExtra("KEY", selectedFromList);
		        startActivityForResult(popposhIntent, popposh_key);
		    }
		});

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_std_list,menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;

	    switch (item.getItemId()) {
	    case R.id.action_add:
	    	
	    	// Only the add action is guarded: adding is refused while premix is mandatory and the
	    	// premix category is the empty string. Other items fall through to the superclass.
	    	if(Utility.isPpsPremixMandatory() && Utility.getPpsPremix().equals("")){
	    		dlg.setMessage("Kategori premix harus diisi");
	    		dlg.show();
	    	}else{
	    	
		        Intent popposhIntent = new Intent(getActivity(), PopposhPotentionActivity.class);
		        popposhIntent.putExtra("Mode", "new");
		        // Sent as text, e.g. "3" after a load of three rows.
		        popposhIntent.putExtra("DataCount", String.valueOf(dataCount));
		        startActivityForResult(popposhIntent, popposh_key);
	        
	    	}
	        break;
	    default:
	        result = super.onOptionsItemSelected(item);
	        break;
	    }

	    return result;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == popposh_key){
			
			// The reload runs in the background and later sets a new adapter; the notify below
			// acts on the adapter that is current now.
			new GetPopposhPotentionListTask().execute();

			ListView lv = (ListView)getView().findViewById(R.id.lv_popposh);
			BaseAdapter adapter = (BaseAdapter)lv.getAdapter();
			adapter.notifyDataSetChanged();

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

   	private class GetPopposhPotentionListTask extends  AsyncTask<String, Void, Vector<ModelPopposhPotention>> {

   		@Override
   		protected void onPreExecute() {
   			super.onPreExecute();

   		}

   		@Override
   		protected Vector<ModelPopposhPotention> doInBackground(String... params) {
   			// Runs off the UI thread; the customer is read when the task runs, not when it was
   			// created.
   			Vector<ModelPopposhPotention> result = dao.getPotentions(Utility.getPpsCustomer());

   			return result;
   		}

   		@Override
   		protected void onPostExecute(Vector<ModelPopposhPotention> result) {
   			// Five rows give lastPos 4 and dataCount 5; an empty result gives -1 and 0, so no row
   			// gets a bottom background. Both are set before the activity check, so they update
   			// even after the fragment is detached.
   			lastPos = result.size() - 1;
   			dataCount = result.size();
   			if (getActivity() == null)
   				return;
   			// A new adapter is built on every load, rather than refilling the old one.
   			lvPopposh.setAdapter(new ListAdapter(getActivity(), result, R.layout.popposhpotensi_list_content));
   		}
   	}

   	/**
   	 * Caches the row's child views so recycled rows skip findViewById.
   	 */
   	private static class ViewHolder {
   		private LinearLayout row;
   		private TextView cust;
   		private TextView catg1;
   		private TextView val1;
   		private TextView status;
   	}

   	/**
   	 * Static, so it keeps no fragment reference and reads only the static fields. The background
   	 * id is computed in doInBackground; the views are filled in onPostExecute on the UI thread.
   	 */
   	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
   		private ModelPopposhPotention data;
   		private ViewHolder holder;
   		private int position;

   		public ViewTask(ModelPopposhPotention data, int position, ViewHolder holder) {
   			this.position = position;
   			this.data = data;
   			this.holder = holder;
   		}

   		@Override
   		protected Integer doInBackground(Void... params) {
   			Integer item;
   			// With lastPos 4, position 2 gets getListItem1 and position 3 gets getListItem2.
   			// Position 4 gets getListItemBottom1 because it is even and last.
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
   			// Customer name and category description are looked up on the UI thread, once per row
   			// display.
   			holder.cust.setText(daocust.getCustomerName(data.getCdcustomer()));
   			holder.catg1.setText(lookup.getDescription("POPPOSH_PRD_CAT", data.getPrdcategory()));
   			holder.val1.setText(Utility.formatDecimal(data.getPotention()));
   			holder.status.setText(data.getHaspost());
   			
   			// The Integer from doInBackground is a drawable resource id.
   			holder.row.setBackgroundResource(result);
   		}
   	}

   	private class ListAdapter extends BaseAdapter {
           private Vector<ModelPopposhPotention> result;
           private LayoutInflater inflater;
           private int layout;

           public ListAdapter(Context context, Vector<ModelPopposhPotention> result, int layoutResource) {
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

 	        	// New rows are inflated without a parent and get a holder stored in the view's
 	        	// tag; recycled rows reuse that holder.
 	        	if (convertView == null) {
   	        		convertView = inflater.inflate(layout, null);
   	        	    holder = new ViewHolder();
   	        	    
   	    			holder.row = (LinearLayout)convertView.findViewById(R.id.parent);
   	    			holder.cust = (TextView)convertView.findViewById(R.id.cust);
   	    			holder.catg1 = (TextView)convertView.findViewById(R.id.catg1);
   	    			holder.val1 = (TextView)convertView.findViewById(R.id.val1);
   	    			holder.status = (TextView)convertView.findViewById(R.id.status);
   	    			convertView.setTag(holder);
   	   	        } else {
   	   	            holder = (ViewHolder)convertView.getTag();
   	   	        }

   	        	// The key tag is set here so a click always sees this row's key. A task is started
   	        	// on every getView call, recycled rows included; it fills the holder once the
   	        	// background is chosen.
   	        	// The parts are joined with no separator in the order year, month, category,
   	        	// customer; the edit screen receives this string as KEY.
   	        	ModelPopposhPotention data = result.elementAt(position);
   	        	holder.cust.setTag(data.getPyear() + data.getPmonth() + data.getPrdcategory() + data.getCdcustomer());
   	        	new ViewTask(data, position, holder).execute();

   	        	return convertView;
           }
   	}
}
