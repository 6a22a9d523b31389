/*
 * Shows the records returned by DaoTrnBbm.getTrnBbm as a list. They are loaded in a background
 * task behind a non-cancelable progress dialog, and the list is reloaded whenever the activity
 * restarts. Tapping a row opens TrnBbmActivity in "edit" mode with that row's transaction number,
 * and the add action opens it in "new" mode with the current record count. A ViewTask fills each
 * row's text and background. The background depends on the row's parity and on the static lastPos,
 * which the load task sets to the last record's index.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.rendanix.medionmobiletablet.dao.DaoTrnBbm;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTrnBbm;

import java.util.Vector;

public class TrnBbmListActivity extends Activity {

	private DaoTrnBbm dao;
	/**
	 * Number of records from the most recent load, sent as the "DataCount" extra when adding a
	 * record.
	 */
	private int dataCount;
	/**
	 * Static so the static ViewTask can read it. GetBbmListTask sets it to size - 1, so an empty
	 * list gives -1 and no row matches it.
	 */
	private static int lastPos;

	private ListView lvTrnBbm;
	private ProgressDialog progDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user the exit flag is set, finish() is called and onCreate returns
		// without loading the list.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
			// super.onCreate is still called on this early path because the framework throws if an
			// activity's onCreate returns without calling it.
			super.onCreate(savedInstanceState);
			return;
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_trn_bbm);

		dao = new DaoTrnBbm(getApplicationContext());
		lvTrnBbm = (ListView) findViewById(R.id.lv_trn_bbm);
		dataCount = 0;

		// The load runs asynchronously. The adapter is set only in the task's onPostExecute, so
		// the list is empty until then.
		new GetBbmListTask().execute();

		lvTrnBbm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The transaction number comes from the adapter's data for this position, not
				// from the displayed text.
				String s = ((ModelTrnBbm) parent.getItemAtPosition(position))
						.getTransNumber();
				Intent intent = new Intent(TrnBbmListActivity.this,
						TrnBbmActivity.class);
				intent.putExtra("Mode", "edit");
				intent.putExtra("transNumber", s);
				// If this activity was stopped while the editor showed, returning to it runs
				// onRestart, which reloads the list.
				startActivityForResult(intent, 0);

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_std_list3, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean blnreturn = false;
		switch (item.getItemId()) {
		case R.id.action_add:
			Intent intent = new Intent(this, TrnBbmActivity.class);
			intent.putExtra("Mode", "new");
			intent.putExtra("DataCount", String.valueOf(dataCount));
			startActivityForResult(intent, 0);
			blnreturn = true;
			break;

		default:
			blnreturn = super.onOptionsItemSelected(item);
		}
		return blnreturn;
	}

	@Override
	protected void onRestart() {
		// A new load task runs on each restart, and its onPreExecute replaces progDialog with a
		// new dialog.
		new GetBbmListTask().execute();
		super.onRestart();
	}

	// **************************
	// List Adapters
	// **************************

	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private Vector<ModelTrnBbm> result;

		public ListAdapter(Context context, Vector<ModelTrnBbm> result,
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
			return result.elementAt(position);
		}

		@Override
		public long getItemId(int position) {
			// Every id is 0, so the click listener reads the model through getItemAtPosition
			// instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row view is inflated and its holder built only when no recycled view is offered.
			// The holder is stored as the view's tag and reused later.
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();

				holder.row = (LinearLayout) convertView
						.findViewById(R.id.parent);
				holder.bbm_trx = (TextView) convertView
						.findViewById(R.id.bbm_trx);
				holder.bbm_tgl = (TextView) convertView
						.findViewById(R.id.bbm_tgl);
				holder.bbm_ken = (TextView) convertView
						.findViewById(R.id.bbm_ken);
				holder.bbm_km = (TextView) convertView.findViewById(R.id.bbm_km);
				holder.bbm_status = (TextView) convertView.findViewById(R.id.bbm_status);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The row's content is set when the task's onPostExecute runs on the UI thread, not
			// before getView returns.
			new ViewTask(result.elementAt(position), position, holder)
					.execute();
			return convertView;
		}
	}

	private static class ViewHolder {
		private TextView bbm_trx;
		private TextView bbm_tgl;
		private TextView bbm_ken;
		private TextView bbm_km;
		private TextView bbm_status;
		private LinearLayout row;
	}

	// **************************
	// List Async Task
	// **************************

	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private int position;
		private ModelTrnBbm data;
		private ViewHolder holder;

		public ViewTask(ModelTrnBbm data, int position, ViewHolder holder) {
			super();
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Even rows get getListItem1 and odd rows getListItem2. The row at lastPos gets the
			// bottom variant of its parity. With 5 records lastPos is 4, so row 3 gets
			// getListItem2 and row 4 gets getListItemBottom1.
			return position != lastPos ? (position % 2 == 0 ? Utility.getListItem1()
					: Utility.getListItem2())
					: (position % 2 == 0 ? Utility.getListItemBottom1()
							: Utility.getListItemBottom2());
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The tag carries the transaction number alongside the displayed text.
			holder.bbm_trx.setTag(data.getTransNumber());
			holder.bbm_trx.setText(data.getTransNumber());
			holder.bbm_tgl.setText(data.getTransDate());
			holder.bbm_ken.setText(data.getCdVehicle());
			holder.bbm_km.setText(data.getKmStand());
			// A hasPost value of "1" shows "Terkirim", and any other value shows "Pending".
			if (data.getHasPost().equals("1"))
				holder.bbm_status.setText("Terkirim");
			else
				holder.bbm_status.setText("Pending");
			// result is the resource id chosen in doInBackground.
			holder.row.setBackgroundResource(result);
		}
	}

	private class GetBbmListTask extends
			AsyncTask<String, Void, Vector<ModelTrnBbm>> {

		@Override
		protected void onPreExecute() {
			progDialog = new ProgressDialog(TrnBbmListActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelTrnBbm> doInBackground(String... params) {
			return dao.getTrnBbm();
		}

		@Override
		protected void onPostExecute(Vector<ModelTrnBbm> result) {
			lastPos = result.size() - 1;
			dataCount = result.size();
			lvTrnBbm.setAdapter(new ListAdapter(TrnBbmListActivity.this,
					result, R.layout.table_content_trnbbm));
			// The dialog is dismissed only after the new adapter is attached.
			progDialog.dismiss();
		}
	}
}
