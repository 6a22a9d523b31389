/*
 * Shows the customer list, lets the user filter it from the action bar search field, and returns
 * the tapped customer to the screen that opened it. The "from" intent extra drives everything:
 * "ikpp" selects its own screen layout, DAO query and four-column row layout, and any other value
 * uses the three-column variant. GetInvoiceTask loads customers off the main thread, then binds
 * them through AdapterConnector with a callback that fills each row, stores the customer on the
 * row and stripes backgrounds, giving the last row a bottom style. A tap hands the customer back
 * with result code 1 when "from" is "ikpp", "kpb" or "updatecl".
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;

import java.util.Vector;

public class SelectCustomerActivity extends Activity {
	
	private ListView lvCust;
	/**
	 * Index of the last row in the current result, reset on every load; rows at this index get the
	 * bottom background. An empty result gives -1, so no row matches.
	 */
	private int lastPosPel;
	private SearchView searchView;
	private DaoCustomer dao;
	/**
	 * Value of the "from" extra, read in onCreate and then used by the task, the row binder and
	 * the click handler.
	 */
	private String strFrom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// leave when no user is logged in
		if ((Utility.getActiveUserId()==null)){ Utility.setExit(true); finish(); }
		
		super.onCreate(savedInstanceState);
		strFrom = getIntent().getStringExtra("from");
		if (strFrom.equals("ikpp")) {
			setContentView(R.layout.select_customer_ikpp);
		} else {
			setContentView(R.layout.select_customer);
		}
		
		// Created before the first load because doInBackground reads this field.
		dao = new DaoCustomer(getApplicationContext());
		
		lvCust = (ListView) findViewById(R.id.list_pelanggan);
		
		// Initial load with no argument, which lists every customer.
		new GetInvoiceTask().execute();
	}
	
	/**
	 * Restores the striped background of the previously highlighted row rowGlob at oldPos and
	 * paints row as active. For example, oldPos 3 and lastPosPlan 5 give getListItem2, while
	 * oldPos 5 would give getListItemBottom2. The active bar uses its separator variant only on
	 * the last row.
	 */
	public void processHighlight(int which, LinearLayout row, LinearLayout rowGlob, int position, int oldPos, int lastPosPlan){
		if (rowGlob != null) {
			if (oldPos != lastPosPlan) {
				if (oldPos % 2 == 0) {
					rowGlob.setBackgroundResource(Utility.getListItem1());
				} else {
					rowGlob.setBackgroundResource(Utility.getListItem2());
				}
			} else {
				if (oldPos % 2 == 0) {
					rowGlob.setBackgroundResource(Utility.getListItemBottom1());
				} else {
					rowGlob.setBackgroundResource(Utility.getListItemBottom2());
				}
			}
		}
		
		if (position != lastPosPlan) {
			row.setBackgroundResource(R.drawable.aktif_bar_table);
        } else {
        	row.setBackgroundResource(R.drawable.aktif_bar_table_w_separator);
        }
	}
	
	/**
	 * An empty string reloads the full list; any other text is passed to the task as the filter.
	 */
	private void search(String string) {
		if (string.length() < 1) {
			new GetInvoiceTask().execute();
		} else {
			new GetInvoiceTask().execute(string);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// add new action bar item
		getMenuInflater().inflate(R.menu.menu_produk, menu);
		
	    searchView = (SearchView) menu.findItem(R.id.search).getActionView();
	    searchView.setQueryHint("Code or Name");
	    // Only submitting a query searches; typing alone returns false and does nothing.
	    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
	    
	    // Closing the search field reloads the unfiltered list through search("").
	    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			
			@Override
			public boolean onClose() {
				search("");
				return false;
			}
		});
	    
		return true;
	}
	
	/**
	 * Takes an optional search term; only the first argument is used, and none means all
	 * customers.
	 */
	private class GetInvoiceTask extends AsyncTask<String, Void, Vector<ModelCustomer>> {

		@Override
		protected Vector<ModelCustomer> doInBackground(String... args) {
			if (strFrom.equals("ikpp")) {
				if (args.length > 0) {
					return dao.getAllCustomerIkpp(args[0]);
				} else {
					return dao.getAllCustomerIkpp();
				}
			} else {
				if (args.length > 0) {
					return dao.getAllCustomer(args[0]);
				} else {
					return dao.getAllCustomer();
				}
			}
		}
		
		@Override
		protected void onPostExecute(Vector<ModelCustomer> result) {
			try {
			// Size minus one is the last row index, so 10 customers give 9.
			lastPosPel = result.size();
			lastPosPel -= 1;
			new AdapterConnector().connector(lvCust, result, strFrom.equals("ikpp") ? R.layout.table_content_4_columns_cust_ikpp : R.layout.table_content_invoice_3_columns, new AdapterInterfaceView() {
				
				@Override
				public View onMappingColumn(Object data, View view) {
					// The row position is read from the view's tag, which is parsed as a String
					// number.
					int position = Integer.parseInt((String) view.getTag());
					LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
					
					TextView txt = (TextView) view.findViewById(R.id.textView1);
					txt.setText(((ModelCustomer) data).getCode());
					// Keeps the customer object on the first text view so the click handler can
					// get it back without a position lookup.
					txt.setTag(((ModelCustomer) data));
					
					
					((TextView) view.findViewById(R.id.textView2)).setText(((ModelCustomer) data).getName());
					
					if (strFrom.equals("ikpp")) {
						if (((ModelCustomer) data).getCode().equals("1C147")) {
							Log.d("ikpp", ((ModelCustomer) data).getCdSales().toString());
						}
						((TextView) view.findViewById(R.id.textView3)).setText(((ModelCustomer) data).getSalesChannelName());
						((TextView) view.findViewById(R.id.textView4)).setText(((ModelCustomer) data).getAddress());
					} else {
						((TextView) view.findViewById(R.id.textView3)).setText(((ModelCustomer) data).getAddress());
					}
					
					if (position != lastPosPel) {
						if (position % 2 == 0) {
							row.setBackgroundResource(Utility.getListItem1());
						} else {
							row.setBackgroundResource(Utility.getListItem2());
						}
					} else {
						if (position % 2 == 0) {
							row.setBackgroundResource(Utility.getListItemBottom1());
						} else {
							row.setBackgroundResource(Utility.getListItemBottom2());
						}
					}
					
					return view;
				}
			});
			
			lvCust.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Recovers the customer that onMappingColumn stored as the tag.
					ModelCustomer model = (ModelCustomer) ((TextView) view.findViewById(R.id.textView1)).getTag();
					
					if (strFrom.equals("ikpp")) {
						// Result code 1 with the customer in the "data" extra, added to the
						// launching intent before finishing.
						setResult(1, getIntent().putExtra("data", model));
						finish();
					}
					
					if (strFrom.equals("kpb")) {
						setResult(1, getIntent().putExtra("data", model));
						finish();
					}
					
					if (strFrom.equals("updatecl")) {
						setResult(1, getIntent().putExtra("data", model));
						finish();
					}
				}
				
			});
			} catch(Exception e) {
				e.printStackTrace();
				
				// Any exception while binding, for example a null result from the DAO, is printed
				// and reported with a toast instead of crashing.
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
		}
	}

}
