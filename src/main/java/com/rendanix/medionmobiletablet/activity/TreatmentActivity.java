/*
 * Lets the user pick a treatment (kelompok and segment) from a searchable list and returns it to
 * the calling screen. GetTreatTask loads all treatments, or a search result, from DaoService off
 * the main thread. It stores the last index in the static lastPos and installs a ListAdapter. Each
 * row gets its text at once, while a ViewTask picks its striped or bottom background afterwards. A
 * tap reads the row's model from its tag and finishes with result code 1–7, chosen by the "from"
 * extra. Submitting or closing the search view reruns GetTreatTask.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.rendanix.medionmobiletablet.model.ModelTreatment;

import java.util.Vector;

public class TreatmentActivity extends Activity{
	
	/**
	 * Caches a row's views; stored as the row view's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder{
		private LinearLayout row;
		private TextView textView1;
		private TextView textView2;
	}
	
	/**
	 * Static, so it reads the static lastPos set by the latest load.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer>{
		private int position;
		private ModelTreatment data;
		private ViewHolder holder;
		
		public ViewTask(ModelTreatment data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Rows other than the last alternate list item 1 (even) and 2 (odd); the last uses the
			// bottom variant. With 5 rows lastPos is 4: row 0 gets item 1, row 3 item 2, and row 4
			// bottom 1.
			return 	position != lastPos ? 	position % 2 == 0 ? Utility.getListItem1() : Utility.getListItem2() :
					position % 2 == 0 ? Utility.getListItemBottom1() : Utility.getListItemBottom2();
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// getView tags textView1 with its current model. If the row view has since been
			// recycled for another item, the reference differs and this stale background is
			// dropped.
			if(holder.textView1.getTag() != data){
				return;
			}
			holder.textView1.setText(data.getKelompok());
			holder.textView1.setTag(data);
			holder.textView2.setText(data.getSegment());
			holder.row.setBackgroundResource(result);
		}
	}
	
	/**
	 * getItem returns null and getItemId 0, so the click listener reads the model from textView1's
	 * tag instead of the adapter.
	 */
	private class ListAdapter extends BaseAdapter{
		private int layout;
		private Vector<ModelTreatment> result;
		private LayoutInflater inflater;
		
		public ListAdapter(Context context, Vector<ModelTreatment> result, int layout) {
			this.result = result;
			this.layout = layout;
			inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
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
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if(view == null){
				// Inflated with no parent; the ListView attaches the view itself.
				view = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) view.findViewById(R.id.parent);
				holder.textView1 = (TextView) view.findViewById(R.id.textView1);
				holder.textView2 = (TextView) view.findViewById(R.id.textView2);
				view.setTag(holder);
			}else{
				holder = (ViewHolder)view.getTag();
			}
			ModelTreatment data = result.elementAt(position);
			holder.textView1.setText(data.getKelompok());
			// This tag is used both by ViewTask's staleness check and by the item click listener.
			holder.textView1.setTag(data);
			holder.textView2.setText(data.getSegment());
			// A new task runs on every getView, so the row background appears asynchronously.
			new ViewTask(data, position, holder).execute();
			
			return view;
		}
		
	}
	
	/**
	 * Shows a non-cancelable progress dialog while loading, replaces the adapter with the result,
	 * then dismisses the dialog.
	 */
	private class GetTreatTask extends AsyncTask<String, Void, Vector<ModelTreatment>>{
		@Override
		protected void onPreExecute() {
			progDialog = new ProgressDialog(TreatmentActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelTreatment> doInBackground(String...params) {
			// Any keyword argument gives a search; no arguments load the whole list.
			return params.length > 0 ? dao.searchTreatment(params[0]) : dao.getAllTreatment();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelTreatment> result) {
			// Set before the adapter exists so ViewTask can find the bottom row. An empty result
			// gives -1, which matches no row.
			lastPos = result.size() -1;
			lvTreatment.setAdapter(new ListAdapter(TreatmentActivity.this, result, R.layout.table_content_2_columns_treat));
			lvTreatment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					ModelTreatment data = (ModelTreatment) ((TextView)view.findViewById(R.id.textView1)).getTag();
					// The caller must pass a non-null "from". "treat1" to "treat7" return that
					// number as the result code, with the model under "data" on the launching
					// intent. Any other value leaves the screen open.
					if(strFrom.equals("treat1")){
						setResult(1,getIntent().putExtra("data",data));
						finish();
					}else if(strFrom.equals("treat2")){
						setResult(2,getIntent().putExtra("data",data));
						finish();
					}else if(strFrom.equals("treat3")){
						setResult(3,getIntent().putExtra("data",data));
						finish();
					}else if(strFrom.equals("treat4")){
						setResult(4,getIntent().putExtra("data",data));
						finish();
					}else if(strFrom.equals("treat5")){
						setResult(5,getIntent().putExtra("data",data));
						finish();
					}else if(strFrom.equals("treat6")){
						setResult(6,getIntent().putExtra("data",data));
						finish();
					}else if(strFrom.equals("treat7")){
						setResult(7,getIntent().putExtra("data",data));
						finish();
					}
				}
			});
			progDialog.dismiss();
		}
	}
	
	private static int lastPos;
	private DaoService dao;
	private ListView lvTreatment;
	private ProgressDialog progDialog;
	private SearchView searchView;
	private String strFrom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must still be called before returning, because Activity requires it.
		// Returning here skips all list setup.
		if(Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.treatment);
		
		strFrom = getIntent().getStringExtra("from");
		dao = new DaoService(getApplicationContext());
		
		lvTreatment = (ListView) findViewById(R.id.list_treat);
		
		new GetTreatTask().execute();
	}
	
	/**
	 * An empty keyword reloads the full list. Each call starts a new task with its own progress
	 * dialog.
	 */
	private void search(String keyword){
		if(keyword.length() < 1){
			new GetTreatTask().execute();
		}else{
			new GetTreatTask().execute(keyword);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_vaksin, menu);
		
		searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint("Kelompok produk, segment");
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Only submission searches; typed text changes are ignored. Returning false keeps
				// the SearchView's default handling.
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
				// Closing the search view restores the full list.
				search("");
				return false;
			}
		});
		
		return true;
	}
}
