/*
 * Lists the cost records for the customer stored in Utility. It opens PopposhCostActivity to add a
 * record or to edit a tapped one. GetPopposhCostListTask loads the rows off the UI thread and
 * installs a new ListAdapter. getView tags each row with its composite key and starts a ViewTask,
 * which picks the row background and fills in names and descriptions. ViewTask is a static class,
 * so the last-row index and the two lookup DAOs are held in static fields. When the edit screen
 * returns, the list is reloaded.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPopposhCost;

import java.util.Vector;

public class PopposhCostListActivity extends Fragment
{
	/**
	 * Index of the last loaded row, set after each load. ViewTask compares positions with it to
	 * choose the bottom-row style.
	 */
	private static int lastPos = 0;
	private ListView lvPopposh;
	private int dataCount = 0;
	/**
	 * Static so that the static ViewTask can look up customer names and category descriptions.
	 */
	private static DaoCustomer daocust = null;
	private static DaoLookup lookup = null;
	private DaoPopposh dao;
	private AlertDialog dlg = null;
	/**
	 * Request code for both add and edit. onActivityResult reloads only for this code.
	 */
	private int popposh_key = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		dlg = new AlertDialog.Builder(this.getActivity()).create();
		dlg.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() 
        {
      	  	@Override
      	  	public void onClick(DialogInterface dialog, int which) 
      	  	{
      	  		dialog.dismiss();
      	  	}
        });
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.popposh_list, container, false);
		setHasOptionsMenu(true);
		TextView tv3 = (TextView)rootView.findViewById(R.id.lv_jdl);
		tv3.setText("Biaya");
		dao = new DaoPopposh(this.getActivity().getApplicationContext());
		lvPopposh = (ListView)rootView.findViewById(R.id.lv_popposh);
		dataCount = 0;
		daocust = new DaoCustomer(this.getActivity().getApplicationContext());
		lookup = new DaoLookup(this.getActivity().getApplicationContext());
		
		TextView h1 = (TextView)rootView.findViewById(R.id.hcatg1);
		h1.setText("Jenis Ternak");
		TextView h2 = (TextView)rootView.findViewById(R.id.hcatg2);
		h2.setText("Lini Produk");
		TextView h3 = (TextView)rootView.findViewById(R.id.hval1);
		h3.setText("Biaya");
		
		// The rows arrive asynchronously; the list stays empty until onPostExecute sets the
		// adapter.
		new GetPopposhCostListTask().execute();
		
		// Click event for single list row
		lvPopposh.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// getItem returns null, so the key comes from the tag on the row's customer view,
				// not from the adapter.
				TextView tv = (TextView)view.findViewById(R.id.cust);
				// The tag holds the composite key set by getView. PopposhCostActivity splits it
				// by fixed widths.
				String s = (String) tv.getTag();
				
				Intent intent = new Intent(PopposhCostListActivity.this.getActivity(), PopposhCostActivity.class);
				intent.putExtra("Mode", "edit");
				intent.putExtra("KEY", s);
				startActivityForResult(intent, popposh_key);
			}
		});
		
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.menu_std_list, menu);
		
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		boolean rtn = true;

		switch (id) 
		{
		case R.id.action_add:
			// Add new data
			if (Utility.isPpsPremixMandatory())
			{
				String sp = Utility.getPpsPremix();
				if (sp.equals(""))
				{
					dlg.setMessage("Kategori premix harus diisi");
					dlg.show();
				}
				else
				{
					Intent intent = new Intent(this.getActivity(), PopposhCostActivity.class);
					intent.putExtra("Mode", "new");
					intent.putExtra("DataCount", String.valueOf(dataCount));
					startActivityForResult(intent, popposh_key);
				}
			}
			else
			{
				Intent intent = new Intent(this.getActivity(), PopposhCostActivity.class);
				intent.putExtra("Mode", "new");
				intent.putExtra("DataCount", String.valueOf(dataCount));
				startActivityForResult(intent, popposh_key);
			}
			break;
		  
        default:
        	rtn = super.onOptionsItemSelected(item);
        	
        }

		return rtn;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The reload runs for any result code, including a cancelled edit. The new rows appear
		// only when the task sets a fresh adapter; the notify call only refreshes the adapter
		// already shown.
		if (requestCode == popposh_key)
		{
			new GetPopposhCostListTask().execute();
			android.widget.ListView lv = (android.widget.ListView) this
					.getView().findViewById(R.id.lv_popposh);
			((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Caches a row's subviews in the row view's tag, so recycled rows skip findViewById.
	 */
	private static class ViewHolder
	{
		private LinearLayout row;
		private TextView cust;
		private TextView catg1;
		private TextView catg2;
		private TextView val1;
		private TextView status;
	}
	
	private class ListAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private Vector<ModelPopposhCost> result;
        private int layout;
         
        public ListAdapter(Context context, Vector<ModelPopposhCost> result, int layout)
        {
            this.result = result;
            this.layout = layout;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
         
        @Override
        public int getCount()
        {
            final int count = result.size();
            return count;
        }
         
        @Override
        public Object getItem(int position)
        {
            // Clicks read the key from the row view's tag, so item lookup by position is never
            // needed here.
            return null;
        }
         
        @Override
        public long getItemId(int position)
        {
            return 0;
        }
         
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	ViewHolder holder;
            if (convertView == null)
            {
            	// Inflated without a parent, so root layout parameters from the row layout are not
            	// applied.
            	convertView = inflater.inflate(layout, null);
            	holder = new ViewHolder();
            	holder.row = (LinearLayout) convertView.findViewById(R.id.parent);
            	holder.cust = (TextView) convertView.findViewById(R.id.cust);
            	holder.catg1 = (TextView) convertView.findViewById(R.id.catg1);
            	holder.catg2 = (TextView) convertView.findViewById(R.id.catg2);
            	holder.val1 = (TextView) convertView.findViewById(R.id.val1);
            	holder.status = (TextView) convertView.findViewById(R.id.status);
            	convertView.setTag(holder);
            }
            else
            {
            	holder = (ViewHolder) convertView.getTag();
            }
            
            // The tag is set here so a click always sees this row's key. Each bind starts a task.
            // Only the background choice runs off the UI thread, while text and database lookups
            // happen in onPostExecute.
            // Year(4) + month(2) + pop type(2) + product category(2) + customer. This must match
            // the fixed-width split in PopposhCostActivity.setData.
            ModelPopposhCost data = result.elementAt(position);
            holder.cust.setTag(data.getPyear()+data.getPmonth()+data.getPoptype()+data.getPrdcategory()+data.getCdcustomer());
            new ViewTask(data, position, holder).execute();
            
            return convertView;
        }
    }
	
	private class GetPopposhCostListTask extends AsyncTask<String, Void, Vector<ModelPopposhCost>>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelPopposhCost> doInBackground(String... arg0)
		{
			return dao.getCosts(Utility.getPpsCustomer());
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPopposhCost> result)
		{
			// Skips the update when the fragment is no longer attached to an activity.
			if (getActivity() == null)
			{
				return;
			}
			// With 5 rows lastPos is 4 and dataCount is 5. An empty result gives -1, so no row
			// gets the bottom style.
			lastPos = (result.size() - 1);
			dataCount = result.size();
			lvPopposh.setAdapter(new ListAdapter(getActivity(), result, R.layout.popposh_list_content));
		}
	}
	
	
	
	private static class ViewTask extends AsyncTask<Void, Void, Integer>
	{
		private int position;
		private ModelPopposhCost data;
		private ViewHolder holder;
		
		public ViewTask(ModelPopposhCost data, int position, ViewHolder holder)
		{
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		// Picks the row background: alternating colours, with a separate style for the last row
		@Override
		protected Integer doInBackground(Void... arg0)
		{
			// With 5 rows (lastPos 4): positions 0 and 2 get item1, 1 and 3 get item2, and 4 gets
			// bottom1. With 4 rows, position 3 gets bottom2.
			if (position != lastPos)
			{
				int a = (position % 2) ;
				if (a == 0)
				{
					return Utility.getListItem1();
				}
				else
				{
					return Utility.getListItem2();
				}
			}
			else
			{
				int a = (position % 2) ;
				if (a == 0)
				{
					return Utility.getListItemBottom1();
				}
				else
				{
					return Utility.getListItemBottom2();
				}
			}
			
			
		}
		
		@Override
		protected void onPostExecute(Integer result)
		{
			// Runs on the UI thread, so the customer and lookup queries below run on it too, once
			// per bound row.
			Log.i("__306", "Data Key = " + holder.cust.getTag());
			holder.cust.setText(daocust.getCustomerName(data.getCdcustomer()));
			holder.catg1.setText(lookup.getDescription("POPPOSH_TYPE", data.getPoptype()));
			holder.catg2.setText(lookup.getDescription("POPPOSH_PRD_CAT", data.getPrdcategory()));
			// The cost is shown through Utility.formatDecimal, and the post flag is shown as
			// stored.
			holder.val1.setText(Utility.formatDecimal(data.getCost()));
			holder.status.setText(data.getHaspost());
			// The result is the background resource id chosen in doInBackground.
			holder.row.setBackgroundResource(result);
		}
	}
}
