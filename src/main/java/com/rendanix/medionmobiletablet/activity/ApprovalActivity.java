/*
 * Shows the approval headers stored by DaoApproval in a list and opens ApprovalDetailActivity for
 * a tapped row. Every reload goes through GetApprovalTask: with no argument it loads all headers,
 * and with one argument it loads the headers matching a search query. onPostExecute rebinds the
 * list through AdapterConnector and sets lastPos so the final row gets a bottom background. A
 * search submit, closing the search view, refresh, refreshView, and a canceled return from the
 * detail screen all start a new task.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.asyntask.DownloadApproval;
import com.rendanix.medionmobiletablet.dao.DaoApproval;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelApprovalHeader;

import java.util.Vector;

public class ApprovalActivity extends Activity {
	private DaoApproval dao;

	private ListView listViewAppr;
	private SearchView searchView;
	/**
	 * Index of the last row; it is -1 for an empty list, so then no row gets the bottom style.
	 */
	private int lastPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.approval);

		listViewAppr = (ListView) findViewById(R.id.list_approval);

		dao = new DaoApproval(getApplicationContext());

		new GetApprovalTask().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_approval_list, menu);

		MenuItem item = menu.findItem(R.id.search);
		searchView = (SearchView) item.getActionView();
		searchView.setQueryHint("customer code or name");

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				// Returning false leaves SearchView's default submit handling in place.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});

		searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				// An empty query takes the no-argument path, so closing the search restores the
				// full list.
				search("");
				return false;
			}
		});

		return true;
	}

	private void search(String strQuery) {
		// An empty query loads everything. Otherwise the text is uppercased and trimmed, e.g. "
		// abc " becomes "ABC".
		if (strQuery.length() < 1) {
			new GetApprovalTask().execute();
		} else {
			strQuery = strQuery.toUpperCase().trim();
			new GetApprovalTask().execute(strQuery);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case R.id.action_refresh:
			// Both tasks start at once, so the local reload does not wait for the download to
			// finish.
			new DownloadApproval(Utility.getActiveUserId(), this).execute();
			new GetApprovalTask().execute();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the detail screen. Result 0 is Activity.RESULT_CANCELED, which is also what
		// arrives when the detail screen finishes without setting a result.
		if (requestCode == 1) {
			if (resultCode == 0)
				new GetApprovalTask().execute();
		}
	}

	/**
	 * Public entry point for reloading from outside this activity.
	 */
	public void refreshView() {
		new GetApprovalTask().execute();
	}

	private class GetApprovalTask extends
			AsyncTask<String, Void, Vector<ModelApprovalHeader>> {
		@Override
		protected Vector<ModelApprovalHeader> doInBackground(String... params) {
			Vector<ModelApprovalHeader> aHeader = null;
			if (params.length > 0) {
				aHeader = dao.getApprovalHeader(params[0]);
			} else {
				aHeader = dao.getApprovalHeader();
			}
			return aHeader;
		}

		@Override
		protected void onPostExecute(Vector<ModelApprovalHeader> header) {
			lastPos = header.size() - 1;

			AdapterConnector adaptConn = new AdapterConnector();
			adaptConn.connector(listViewAppr, header,
					R.layout.table_content_3_columns_approval,
					new AdapterInterfaceView() {
						@Override
						public View onMappingColumn(Object data, View v) {
							// The row position is parsed from the view's tag, so the tag must hold
							// a numeric string.
							int position = Integer.parseInt((String) v.getTag());
							((TextView) v.findViewById(R.id.txtbrc))
									.setText(((ModelApprovalHeader) data)
											.getBranch());
							((TextView) v.findViewById(R.id.txtcdcust))
									.setText(((ModelApprovalHeader) data)
											.getCdcustomer());
							((TextView) v.findViewById(R.id.txtcustomername))
									.setText(((ModelApprovalHeader) data)
											.getCustomername());
							((TextView) v.findViewById(R.id.txtsonumber))
									.setText(((ModelApprovalHeader) data)
											.getApprovedId());
							((TextView) v.findViewById(R.id.txtstatus))
									.setText(((ModelApprovalHeader) data)
											.getStatus());

							LinearLayout row = (LinearLayout) v
									.findViewById(R.id.parent);

							// With 4 rows lastPos is 3. Positions 0 and 2 get item1, position 1
							// gets item2, and position 3 gets bottom2.
							if (position != lastPos) {
								if (position % 2 == 0)
									row.setBackgroundResource(Utility
											.getListItem1());
								else
									row.setBackgroundResource(Utility
											.getListItem2());
							} else {
								if (position % 2 == 0)
									row.setBackgroundResource(Utility
											.getListItemBottom1());
								else
									row.setBackgroundResource(Utility
											.getListItemBottom2());
							}
							return v;
						}
					});

			// The listener is set again on each reload.
			listViewAppr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> list, View view,
						int position, long id) {
					Intent in = new Intent(ApprovalActivity.this,
							ApprovalDetailActivity.class);
					// The displayed approval id text is passed as "data" for the detail screen.
					in.putExtra("data", ((TextView) view
							.findViewById(R.id.txtsonumber)).getText());
					// Request code 1 is the one onActivityResult checks before reloading.
					startActivityForResult(in, 1);
				}
			});
		}
	}
}
