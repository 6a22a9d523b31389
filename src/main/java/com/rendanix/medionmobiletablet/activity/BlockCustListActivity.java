/*
 * Lists blocked customers from the local DaoBlockedCust store, with search, a refresh from the
 * server, and a path to unblock one. FetchBlockedCustList loads every row, or the rows matching a
 * search key, in the background. It then records the last index in lastPos and installs a new
 * ListAdapter. getView reuses rows through ViewHolder and starts a ViewTask for each bound row,
 * which picks the background in the background and fills the texts and colors afterwards. Tapping
 * a row reads the customer and market codes from view tags and opens UnblockCustDlvActivity.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.rendanix.medionmobiletablet.asyntask.DownloadBlockedCust;
import com.rendanix.medionmobiletablet.dao.DaoBlockedCust;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelBlockedCust;

import java.util.Vector;

public class BlockCustListActivity extends Activity
{
	private ListView lvblockedcust;
	private DaoBlockedCust dao;
	/**
	 * Static so the static ViewTask can read it; holds the index of the last row of the latest
	 * list, or -1 when that list is empty.
	 */
	private static int lastPos;
	private ProgressDialog progDialog;
	/**
	 * Static for the same reason as lastPos; each onCreate replaces it with a new DaoCustomer.
	 */
	private static DaoCustomer daocust;
	private MessageUtil msg;
	private ConnectionDetector conDetector;
	private DaoLookup daoLookup;
	private SearchView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if (Utility.getActiveUserId() == null)
		{
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blocked_cust);

		dao = new DaoBlockedCust(getApplicationContext());
		daocust = new DaoCustomer(getApplicationContext());
		daoLookup = new DaoLookup(getApplicationContext());
		lvblockedcust = (ListView) findViewById(R.id.blockedcustlist);
		new FetchBlockedCustList().execute(new String[] {});
		msg = new MessageUtil();
		conDetector = new ConnectionDetector(getApplicationContext());

		// ********* Untuk List Nya jika di tekan Maka tampil Pilihan Unblock ***********
		lvblockedcust.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> arg0, View v, int pos, long id)
			{
				String c;
				String d;
				// These tags are set in getView and hold the customer code and
				// market code, not the displayed market name.
				c = v.findViewById(R.id.textcustcode).getTag().toString();
				d = v.findViewById(R.id.txtmarket).getTag().toString();
				Intent i = new Intent(BlockCustListActivity.this, UnblockCustDlvActivity.class);
				i.putExtra("cdcustomer", c);
				i.putExtra("market", d);
				startActivityForResult(i, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	private void search(String key)
	{
		// An empty key reloads every blocked customer, which is what closing the search view does
		// through search(""). Any other key is passed to the DAO as the filter.
		if (key.length() < 1)
			new FetchBlockedCustList().execute(new String[] {});
		else
		{
			new FetchBlockedCustList().execute(new String[] {key});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_cust_block, menu);
		searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint("customer code or name");
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String key)
			{
				search(key);
				// Returning false lets the SearchView carry out its own default handling as well.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText)
			{
				// Typing alone does not filter; the list only changes on submit or close.
				return false;
			}
		});
		searchView.setOnCloseListener(new SearchView.OnCloseListener()
		{
			@Override
			public boolean onClose()
			{
				search("");
				return false;
			}
		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean mReturn = false;
		switch (item.getItemId())
		{
			case R.id.action_refresh:
				if (conDetector.isConnectingToInternet())
				{
					// Local rows are cleared before DownloadBlockedCust starts, and only when a
					// connection is detected; otherwise a message is shown and nothing is deleted.
					dao.cleardata();
					new DownloadBlockedCust(this).execute();
				}
				else
				{
					msg.show(this, "Koneksi internet terputus, refresh batal");
				}
				break;
			default:
				mReturn = super.onOptionsItemSelected(item);
				break;
		}
		return mReturn;
	}

	/**
	 * Public so other classes holding this activity can reload the unfiltered list.
	 */
	public void refreshView()
	{
		new FetchBlockedCustList().execute(new String[] {});
	}

	/**
	 * Caches a row's views and the original text colors of the code and name, so a recycled row
	 * can be reset after it has been painted red.
	 */
	private static class ViewHolder
	{
		private LinearLayout row;
		private TextView txtcustcode, txtbranch, txtcustname, txtblockeddate, txtremark, txtmarket;
		private ColorStateList custcodeColor, custnameColor;
	}

	private static class ViewTask extends AsyncTask<Void, Void, Integer>
	{
		private int position;
		private ModelBlockedCust data;
		private ViewHolder holder;

		public ViewTask(ModelBlockedCust data, int position, ViewHolder holder)
		{
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params)
		{
			int bg = 0;
			// The last row gets the bottom variant, and parity chooses within each pair. With five
			// results lastPos is 4: rows 0 and 2 get getListItem1, rows 1 and 3 get getListItem2,
			// and row 4 gets getListItemBottom1.
			if (position != lastPos)
			{
				if (position % 2 == 0)
				{
					bg = Utility.getListItem1();
				}
				else
				{
					bg = Utility.getListItem2();
				}
			}
			else
			{
				if (position % 2 == 0)
				{
					bg = Utility.getListItemBottom1();
				}
				else
				{
					bg = Utility.getListItemBottom2();
				}
			}
			return bg;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			String blocktype;
			holder.txtcustcode.setTag(data.getCustomer());
			holder.txtcustcode.setText(data.getCustomer());
			holder.txtbranch.setText(data.getBranch());
			holder.txtcustname.setText(daocust.getCustomerName(data.getCustomer()));
			holder.txtblockeddate.setText(data.getBlockdate());
			holder.txtremark.setText(data.getRemark());
			holder.txtmarket.setTag(data.getCdmarket());
			holder.txtmarket.setText(data.getMarketname());
			holder.row.setBackgroundResource(result);
			blocktype = data.getBlocktype();
			// Merubah warna text pada list customer block
			holder.txtcustcode.setTextColor(holder.custcodeColor);
			holder.txtcustname.setTextColor(holder.custnameColor);
			try
			{
				// Block type "2" shows the code and name in red. A null block type throws here and
				// is caught, leaving the default colors.
				if (blocktype.equals("2"))
				{
					holder.txtcustcode.setTextColor(Color.rgb(200, 0, 0));
					holder.txtcustname.setTextColor(Color.rgb(200, 0, 0));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

	}

	private class ListAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		private Vector<ModelBlockedCust> result;
		private int layout;

		public ListAdapter(Context c, Vector<ModelBlockedCust> result, int layout)
		{
			this.result = result;
			this.layout = layout;
			inflater = (LayoutInflater) c.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return result.size();
		}

		@Override
		public Object getItem(int position)
		{
			// The click listener uses neither getItem nor getItemId; it reads the codes from view
			// tags instead.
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
			View row = convertView;
			ViewHolder holder = null;
			if (row == null)
			{
				row = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) row.findViewById(R.id.parent);
				holder.txtbranch = (TextView) row.findViewById(R.id.txtbranch);
				holder.txtcustcode = (TextView) row.findViewById(R.id.textcustcode);
				holder.txtcustname = (TextView) row.findViewById(R.id.textcustname);
				holder.txtblockeddate = (TextView) row.findViewById(R.id.textblockdate);
				holder.txtremark = (TextView) row.findViewById(R.id.textremark);
				holder.txtmarket = (TextView) row.findViewById(R.id.txtmarket);
				holder.custcodeColor = holder.txtcustcode.getTextColors();
				holder.custnameColor = holder.txtcustname.getTextColors();
				row.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) row.getTag();
			}
			// Tags are set right away so a tap works even before this row's ViewTask has finished.
			holder.txtcustcode.setTag(result.elementAt(position).getCustomer());
			holder.txtmarket.setTag(result.elementAt(position).getCdmarket());
			new ViewTask(result.elementAt(position), position, holder).execute();
			return row;
		}
	}

	private class FetchBlockedCustList extends AsyncTask<String, Void, Vector<ModelBlockedCust>>
	{
		@Override
		protected void onPreExecute()
		{
			progDialog = new ProgressDialog(BlockCustListActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelBlockedCust> doInBackground(String... params)
		{
			// A single parameter selects the filtered query; an empty array loads every row.
			if (params.length > 0)
				return dao.getblockedcustlist(params[0]);
			else
				return dao.getblockedcustlist();
		}

		@Override
		protected void onPostExecute(Vector<ModelBlockedCust> result)
		{
			// Set before the adapter is installed so ViewTasks for the new list see its last
			// index. An empty result gives -1, so no row gets the bottom background.
			lastPos = result.size() - 1;

			// A new adapter is built for each load instead of updating the old one.
			ListAdapter adapter = new ListAdapter(BlockCustListActivity.this, result, R.layout.blocked_cust_dtl);
			lvblockedcust.setAdapter(adapter);
			progDialog.dismiss();
		}
	}
}
