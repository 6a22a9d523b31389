/*
 * Shows a list of vaccines read through DaoService and returns the tapped vaccine to the calling
 * activity. onCreate reads the "from" extra and starts a GetVaccineTask, which shows a blocking
 * progress dialog, loads either every vaccine or a search result off the UI thread, then installs
 * a fresh ListAdapter and click listener. Submitting a search query re-runs the task with that
 * query, and closing the search view reloads the full list. Each row is filled by a ViewTask,
 * which picks the row background from the row's parity and the shared static lastPos.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelVaccine;

import java.util.Vector;

public class VaccineActivity extends Activity{
	
	/**
	 * Value of the "from" extra; the click listener compares it with "vaksin1" to "vaksin4" to
	 * pick result code 1 to 4, and any other value leaves the activity open with no result set.
	 */
	private String strFrom;
	private DaoService dao;
	private ListView lvVaccine;
	private SearchView searchView;
	private ProgressDialog progDialog;
	/**
	 * Index of the last row of the latest result, kept static so the static ViewTask can read it;
	 * 10 vaccines give 9, and an empty result gives -1, so no row gets the bottom background.
	 */
	private static int lastPos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() only schedules closing, so this branch returns before the rest of onCreate runs.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			// Activity requires super.onCreate even when the activity is about to finish, or the
			// framework throws SuperNotCalledException.
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		
		Log.d("vaksin", "vaksin 1");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vaksin);
		
		strFrom = getIntent().getStringExtra("from");
		dao = new DaoService(getApplicationContext());
		lvVaccine = (ListView) findViewById(R.id.list_vaksin);
		
		Log.d("vaksin", "vaksin 2");
		
		new GetVaccineTask().execute();
	}
	
	/**
	 * An empty key starts the task with no arguments, so doInBackground loads every vaccine;
	 * otherwise the key arrives as args[0] and goes to searchVaccine.
	 */
	private void search(String key) {
		if (key.length() < 1) {
			new GetVaccineTask().execute();
		} else {
			new GetVaccineTask().execute(key);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_vaksin, menu);
		
		searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint("Kelompok vaksin, EAD, atau deskripsi");
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				// Returning false leaves SearchView to run its default submit handling after the
				// search has started.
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
				// Closing the search view reloads the unfiltered list.
				search("");
				return false;
			}
		});
		
		return true;
	}
	
	/**
	 * Each run replaces the list's adapter and click listener, so a search swaps the whole list
	 * rather than filtering it in place.
	 */
	private class GetVaccineTask extends AsyncTask<String, Void, Vector<ModelVaccine>> {
		
		@Override
		protected void onPreExecute() {
			Log.d("vaksin", "on pre execute");
			// A new dialog is made for each run and stored in the shared field; it is not
			// cancelable, so the screen is blocked until onPostExecute dismisses it.
			progDialog = new ProgressDialog(VaccineActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			Log.d("vaksin", "on pre execute");
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelVaccine> doInBackground(String... args) {
			if (args.length > 0)
				return dao.searchVaccine(args[0]);
			else {
				Log.d("vaksin", "do in background");
				return dao.getAllVaccine();
			}
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelVaccine> result) {
			if (result.size() == 0) {
			}
			
			Log.d("vaksin", "on post execute");
			
			// lastPos is set before the adapter is installed, so the ViewTasks started by the new
			// rows already see the new last index.
			lastPos = result.size() - 1;

            lvVaccine.setAdapter(new ListAdapter(
					VaccineActivity.this, result, R.layout.table_content_3_columns_vaksin));
			// The listener captures this run's result, so a clicked position maps to the same list
			// the adapter is showing.
			lvVaccine.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The model comes from the loaded result by position, not from the
					// adapter, whose getItem returns null.
					ModelVaccine data = result.elementAt(position);

                    if (strFrom.equals("vaksin1")) {
                        // The launching intent is returned with the chosen vaccine added as the
                        // "data" extra.
                        setResult(1, getIntent().putExtra("data", data));
                        finish();
                    } else if (strFrom.equals("vaksin2")) {
                        setResult(2, getIntent().putExtra("data", data));
                        finish();
                    } else if (strFrom.equals("vaksin3")) {
                        setResult(3, getIntent().putExtra("data", data));
                        finish();
                    } else if (strFrom.equals("vaksin4")) {
                        setResult(4, getIntent().putExtra("data", data));
                        finish();
                    }
				}
			});
			// The dialog is dismissed only after the new adapter and listener are in place.
			progDialog.dismiss();
			Log.d("vaksin", "on post execute 2");
		}
	}
	
	/**
	 * Cached child views of one row, kept in the row view's tag so recycled rows skip
	 * findViewById.
	 */
	private static class ViewHolder {
		private LinearLayout row;
		private TextView textView1;
		private TextView textView2;
		private TextView textView3;
	}
	
	/**
	 * Picks the row background resource on a worker thread, then sets the three texts and the
	 * background on the UI thread.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		
		private int position;
        private ModelVaccine data;
		private ViewHolder holder;
		
		public ViewTask(ModelVaccine data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}
		
		@Override
		protected Integer doInBackground(Void... arg0) {
			// the last row uses the bottom background variant
			return position != lastPos ? position % 2 == 0 ? Integer.valueOf(Utility
                    .getListItem1()) : Integer
                    .valueOf(Utility.getListItem2())
                    : position % 2 == 0 ? Integer.valueOf(Utility
                    .getListItemBottom1()) : Integer
                    .valueOf(Utility.getListItemBottom2());
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			holder.textView1.setText(data.getKelompokDesc());
            // The row's model travels as the tag of the first column.
            holder.textView1.setTag(data);
			holder.textView2.setText(data.getCdEan());
			holder.textView3.setText(data.getDescription());
			// The Integer from doInBackground is used as a drawable resource id.
			holder.row.setBackgroundResource(result);
		}
	}
	
	private class ListAdapter extends BaseAdapter {
		
		private int layout;
        private Vector<ModelVaccine> result;
		private LayoutInflater inflater;
		
		public ListAdapter(Context context, Vector<ModelVaccine> result,
				int layout) {
			this.result = result;
			this.layout = layout;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// Every row reports id 0, so the id passed to onItemClick carries no information.
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			if (convertView == null) {
				// Inflating with a null parent drops the root layout parameters from the row XML.
				convertView = inflater.inflate(layout, null);
				
				holder = new ViewHolder();
				holder.row = (LinearLayout) convertView.findViewById(R.id.parent);
				holder.textView1 = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.textView2);
				holder.textView3 = (TextView) convertView
						.findViewById(R.id.textView3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A ViewTask starts on every getView call, so a row's texts and background appear only
			// once that task finishes.
			new ViewTask(result.elementAt(position), position, holder).execute();
			
			return convertView;
		}
	}
}
