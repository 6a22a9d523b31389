/*
 * Shows a list of diseases from DaoService and returns the one the user taps to the activity that
 * launched it. onCreate starts GetPenyakitTask with no keyword, which loads every row. Submitting
 * a search runs the same task with a keyword, and closing the search loads the full list again.
 * Each task runs the query on a background thread, then installs a fresh ListAdapter and a click
 * listener that sends the row's model back with a result code chosen by the "from" extra. Each
 * getView starts a ViewTask that fills the row and picks a striped background, using the static
 * lastPos to give the final row a bottom style.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.rendanix.medionmobiletablet.model.ModelPenyakit;

import java.util.Vector;

public class PenyakitActivity extends Activity {

	private DaoService dao;
	private ProgressDialog progDialog;
	private ListView lvPenyakit;
	/**
	 * Index of the last row in the list now shown. It is static so that the static ViewTask can
	 * read it. An empty result makes it -1, which matches no position.
	 */
	private static int lastPos;
	/**
	 * Value of the "from" extra. It chooses the result code sent back when a row is tapped.
	 */
	private String strFrom;
	private SearchView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() does not return from this method, so the layout and the load below still run
		// when no user is active.
		if (Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.penyakit);

		Intent i = getIntent();
		strFrom = i.getStringExtra("from");

		dao = new DaoService(getApplicationContext());
		lvPenyakit = (ListView) findViewById(R.id.list_penyakit);

		// No argument means the task loads every disease instead of searching.
		new GetPenyakitTask().execute();
	}

	private void search(String keyword) {
		// An empty keyword reloads the full list, so closing the search view restores every row.
		if (keyword.length() < 1) {
			new GetPenyakitTask().execute();
		} else {
			new GetPenyakitTask().execute(keyword);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_penyakit, menu);
		 searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		 searchView.setQueryHint("ID atau Nama Penyakit");
		  searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
		  @Override
		  public boolean onQueryTextSubmit(String query) {
		  // execute search here
			  search(query);
		   return false;
		  }
		  @Override
		  public boolean onQueryTextChange(String newText) {
		   // Typing does not filter the list; a search runs only on submit.
		   return false; } });
		 
		  searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				// execute search here
				search("");
				return false;
			}
		});
		return true;
	}

	private class GetPenyakitTask extends
			AsyncTask<String, Void, Vector<ModelPenyakit>> {
		protected void onPreExecute() {
			Log.d("penyakit", "on pre execute");
			progDialog = new ProgressDialog(PenyakitActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}

		protected Vector<ModelPenyakit> doInBackground(String... params) {
			Vector<ModelPenyakit> result;
			
			// Only params[0] is used as the search keyword; with no params the whole table is
			// loaded.
			if (params.length > 0) {
				result = dao.searchPenyakit(params[0]);
			} else {
				Log.d("penyakit", "do in background");
				result = dao.getAllPenyakit();
			}

			return result;
		}

		protected void onPostExecute(Vector<ModelPenyakit> result) {
			if (result.size() == 0) {

			} else {

			}
			Log.d("penyakit", "on post execute");
			// Example: 5 results give lastPos 4, so ViewTask gives row 4 the bottom background.
			lastPos = result.size() - 1;
			// A new adapter is built on each load, so a search replaces the rows rather than
			// adding to them.
			lvPenyakit.setAdapter(new ListAdapter(PenyakitActivity.this,
					result, R.layout.table_content_2_columns_penyakit));
			lvPenyakit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					TextView txt = (TextView) view.findViewById(R.id.textView1);
					// The model is read from the tag that getView puts on textView1, because
					// getItem always returns null.
					ModelPenyakit data = (ModelPenyakit) txt.getTag();

					// Mapping: histPeny1, peny1 and diag1 return code 1; the …2 values return 2;
					// the …3 values return 3; diag4 returns 4 and diag5 returns 5. The model
					// always goes in the "data" extra. Any other value keeps the activity open.
					if (strFrom.equals("histPeny1")) {
						setResult(1, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("histPeny2")) {
						setResult(2, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("histPeny3")) {
						setResult(3, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("peny1")) {
						setResult(1, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("peny2")) {
						setResult(2, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("peny3")) {
						setResult(3, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("diag1")) {
						setResult(1, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("diag2")) {
						setResult(2, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("diag3")) {
						setResult(3, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("diag4")) {
						setResult(4, getIntent().putExtra("data", data));
						finish();
					} else if (strFrom.equals("diag5")) {
						setResult(5, getIntent().putExtra("data", data));
						finish();
					}
				}

			});
			// The dialog closes only after the adapter and listener are in place.
			progDialog.dismiss();
			Log.d("penyakit", "on post execute 2");
		}
	}

	/**
	 * Adapts the result vector to rows. getItem returns null and getItemId returns 0, so code that
	 * needs a row's model must read it from the tag on textView1.
	 */
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Vector<ModelPenyakit> result;
		private int layout;

		public ListAdapter(Context context, Vector<ModelPenyakit> result,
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
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// A new row is inflated and its views are cached in a ViewHolder on the row's tag. A
			// recycled row gets its holder back from that tag.
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) convertView
						.findViewById(R.id.parent);
				holder.textView1 = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.textView2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The tag is set at once, so a tap reads this position's model even before ViewTask
			// has set the text.
			holder.textView1.setTag(result.elementAt(position));
			// Text and background are only applied when this task posts back, not before
			// getView returns.
			new ViewTask(result.elementAt(position), position, holder)
					.execute();

			return convertView;
		}
	}

	/**
	 * Caches the views of one row so that recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		private LinearLayout row;
		private TextView textView1;
		private TextView textView2;
	}

	/**
	 * Picks a row's background off the UI thread, then sets the row's text, tag and background on
	 * the UI thread in onPostExecute.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private ModelPenyakit data;
		private ViewHolder holder;
		private int position;

		public ViewTask(ModelPenyakit data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Integer background;
			// Example with lastPos 4: position 2 gives getListItem1, position 3 gives
			// getListItem2, and position 4 gives getListItemBottom1. If lastPos were 3, position 3
			// would get getListItemBottom2.
			if (position != lastPos) {
				if (position % 2 == 0) {
					background = Utility.getListItem1();
				} else {
					background = Utility.getListItem2();
				}
			} else {
				if (position % 2 == 0) {
					background = Utility.getListItemBottom1();
				} else {
					background = Utility.getListItemBottom2();
				}
			}

			return background;
		}

		@Override
		protected void onPostExecute(Integer result) {
			holder.textView1.setText(data.getId());
			holder.textView1.setTag(data);
			holder.textView2.setText(data.getNamaPenyakit());
			// result is the drawable resource id chosen in doInBackground.
			holder.row.setBackgroundResource(result);
		}
	}
}
