/*
 * Shows a list of locations and hands the tapped location back to the caller. With no active user
 * it sets the exit flag and finishes without a layout. Otherwise GetLocationTask loads rows in the
 * background behind a progress dialog and installs a new ListAdapter. Submitting a search query
 * reloads the list filtered by that query, and closing the search view reloads the full list. Each
 * visible row is filled by a ViewTask that reads the shared lastPos to pick its background. A tap
 * returns the row's ModelLokasi only when the "from" extra is "diagnosa".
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
import com.rendanix.medionmobiletablet.model.ModelLokasi;

import java.util.Vector;

public class LokasiActivity extends Activity {

	private ListView lvLokasi;
	private DaoService dao;
	private ProgressDialog progDialog;
	private String strFrom;
	private SearchView searchView;
	/**
	 * This belongs to this screen only. It holds the index of the last row of the
	 * latest result, and is -1 for an empty result, which matches no position.
	 */
	private int lastPos;
	/**
	 * Set in onDestroy and checked in GetLocationTask.onPostExecute, so a load that ends after
	 * destruction does not touch the views.
	 */
	private boolean destroyed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("lokasi", "on create");
		// finish() does not end onCreate, so it returns here to skip the layout and the location query below.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			this.finish();
			// super.onCreate must still be called before returning, or the Activity framework
			// throws.
			super.onCreate(savedInstanceState);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lokasi);
		// Compared in the item click handler; only "diagnosa" makes a tap return a result.
		strFrom = getIntent().getStringExtra("from");
		dao = new DaoService(getApplicationContext());
		lvLokasi = (ListView) findViewById(R.id.list_lokasi);
		
		new GetLocationTask().execute();
	}
	
	@Override
	protected void onDestroy() {
		// Set before dismissing so that a task finishing later skips its update; dismissing here
		// keeps the dialog window from outliving the activity.
		destroyed = true;
		if (progDialog != null) {
			progDialog.dismiss();
		}
		super.onDestroy();
	}
	
	private void search(String keyword) {
		// An empty keyword sends no parameters, so doInBackground loads every location instead of
		// searching.
		if(keyword.length() < 1) {
			new GetLocationTask().execute();
		} else {
			new GetLocationTask().execute(keyword);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d("lokasi", "on create options menu");
		getMenuInflater().inflate(R.menu.menu_lokasi, menu);
		
		searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint("Provinsi, kabupaten, or kecamatan");
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves SearchView's default submit handling in place; text
				// changes do nothing, so the list is filtered only on submit.
				search(query);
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
				// Closing the search view reloads the full list.
				search("");
				return false;
			}
		});
		
		return true;
	}
	
	/**
	 * Cached in the row view's tag so recycled rows skip the findViewById lookups.
	 */
	private static class ViewHolder {
		private LinearLayout row;
		private TextView textView1, textView2, textView3, textView4;
	}
	
	private class ViewTask extends AsyncTask<Void, Void, Integer> {
		private int position;
		private ModelLokasi data;
		private ViewHolder holder;
		public ViewTask(ModelLokasi data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}
		// Picks the alternating row background, with a separate style for the last row
		@Override
		protected Integer doInBackground(Void... params) {
			// Example: with 5 rows lastPos is 4, so position 2 gets getListItem1, position 3 gets
			// getListItem2, and position 4 gets getListItemBottom1.
			return position != lastPos ? (position % 2 == 0 ? Utility.getListItem1() : Utility.getListItem2()) :
				(position % 2 == 0 ? Utility.getListItemBottom1() : Utility.getListItemBottom2());			
		}		
		@Override
		protected void onPostExecute(Integer result) {
			// A recycled row keeps showing its earlier text until this runs.
			holder.textView1.setText(data.getCode());
			holder.textView1.setTag(data);
			holder.textView2.setText(data.getProvinsi());
			holder.textView3.setText(data.getKabupaten());
			holder.textView4.setText(data.getKecamatan());
			holder.row.setBackgroundResource(result);			
		}
	}
	
	private class ListAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private Vector<ModelLokasi> result;
		private int layout;

		public ListAdapter(Context context, Vector<ModelLokasi> result, int layout) {
			// Keeps the reference to the task's result; getCount and getView read it directly.
			this.result = result;
			this.layout = layout;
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
			if(convertView == null) {				
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) convertView.findViewById(R.id.parent);
				holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
				holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
				holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
				holder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}			
			// Set at once so the click handler finds the current row's model even before its
			// ViewTask posts.
			holder.textView1.setTag(result.elementAt(position));
			new ViewTask(result.elementAt(position), position, holder).execute();			
			return convertView;
		}
		
	}
	
	private class GetLocationTask extends AsyncTask<String, Void, Vector<ModelLokasi>> {
		@Override
		protected void onPreExecute() {
			Log.d("lokasi", "on pre execute");
			// Every run dismisses any earlier dialog and creates a new non-cancelable dialog in
			// the shared field, which onPostExecute dismisses.
			if (progDialog != null) {
				progDialog.dismiss();
			}
			progDialog = new ProgressDialog(LokasiActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelLokasi> doInBackground(String... params) {
			Log.d("lokasi", "do in background");
			// Only the first parameter is used as the search keyword.
			return params.length > 0 ? dao.searchLocation(params[0]) : dao.getAllLokasi();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelLokasi> result) {
			if (destroyed) {
				return;
			}
			if(result.size() != 0) {}
			// Updated before the new adapter is installed so that ViewTasks compare positions
			// against this result; an empty result gives -1.
			lastPos = result.size() - 1;
			lvLokasi.setAdapter(new ListAdapter(LokasiActivity.this, result, R.layout.table_content_4_columns_lokasi));
			
			lvLokasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Reads the model stored in textView1's tag by getView and ViewTask.
					ModelLokasi data = (ModelLokasi) ((TextView) view.findViewById(R.id.textView1)).getTag();
					if (strFrom.equals("diagnosa")) {
						// Returns result code 1 with the location under "data"; for any other
						// strFrom value a tap does nothing.
						setResult(1, getIntent().putExtra("data", data));
						LokasiActivity.this.finish();
					}
				}
			});
			// Dismisses the dialog held in the field, which the latest onPreExecute replaced.
			progDialog.dismiss();
		}		
	}

}
