/*
 * Lists the population rows that the DAO returns for the customer held in Utility, and opens
 * PopposhPopActivity to add or edit one. A background task loads the rows and installs a new
 * ListAdapter. For each row, getView tags the row with its record key and starts a ViewTask that
 * picks the row background and fills the texts. The static lastPos, daocust and lookup fields are
 * shared with the static ViewTask, so the list task must set lastPos before any rows are bound.
 * Any result from the started activity reloads the whole list.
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
import com.rendanix.medionmobiletablet.model.ModelPopposhPop;

import java.util.Vector;

public class PopposhPopListActivity extends Fragment {

	private ListView lvPopposh;
	private DaoPopposh dao;
	/**
	 * Static so that the static ViewTask can reach it; it is reassigned on each onCreateView.
	 */
	private static DaoCustomer daocust;
	private static DaoLookup lookup;

	/**
	 * Request code used for both add and edit; onActivityResult reloads only for this code.
	 */
	private int popposh_key = 1;

	/**
	 * Index of the last row, set by the list task to size minus one (-1 for an empty list);
	 * ViewTask uses it to give the final row the bottom background.
	 */
	private static int lastPos;
	/**
	 * Row count of the latest load, passed to the editor as a string in new mode.
	 */
	private int dataCount;
	private AlertDialog dlg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.popposh_list, container,
				false);
		setHasOptionsMenu(true);
		TextView tvJudul = (TextView) rootView.findViewById(R.id.lv_jdl);
		tvJudul.setText("Populasi");
		// One dialog reused for validation messages; its single button just dismisses it.
		dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dao = new DaoPopposh(getActivity().getApplicationContext());
		lvPopposh = (ListView) rootView.findViewById(R.id.lv_popposh);
		dataCount = 0;
		daocust = new DaoCustomer(getActivity().getApplicationContext());
		lookup = new DaoLookup(getActivity().getApplicationContext());
		TextView tv1 = (TextView) rootView.findViewById(R.id.hcatg1);
		tv1.setText("Status");
		TextView tv2 = (TextView) rootView.findViewById(R.id.hcatg2);
		tv2.setText("Jenis Ternak");
		TextView tvh1 = (TextView) rootView.findViewById(R.id.hval1);
		tvh1.setText("Populasi");
		// First load; the adapter is set only when this task finishes, so the list stays empty
		// until then.
		new GetPopposhPopListTask().execute();
		lvPopposh.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tvJudul = (TextView) view.findViewById(R.id.cust);
				// The tag holds the key that getView stores on the cust view when the row is
				// bound, before that row's task has finished.
				String str = (String) tvJudul.getTag();
				Intent i = new Intent(getActivity(), PopposhPopActivity.class);
				i.putExtra("Mode", "edit");
				i.putExtra("KEY", str);
				startActivityForResult(i, popposh_key);
			}
		});

		return rootView;

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_std_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		switch (item.getItemId()) {
		case R.id.action_add:
			// Adding is blocked while a premix category is required but still empty in Utility;
			// the dialog is shown instead of the editor.
			if (Utility.isPpsPremixMandatory() && Utility.getPpsPremix().equals("")) {
				dlg.setMessage("Kategori premix harus diisi");
				dlg.show();
			} else {
				Intent i = new Intent(getActivity(), PopposhPopActivity.class);
				i.putExtra("Mode", "new");
				i.putExtra("DataCount", String.valueOf(dataCount));
				startActivityForResult(i, popposh_key);
			}
			success = true;
			break;
		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}

	@Override
	public void onActivityResult(int RequestCode, int ResultCode, Intent data) {
		if (RequestCode == popposh_key) {
			// Reloads from the database; the new adapter replaces the current one when the task
			// finishes, while notifyDataSetChanged redraws the rows still shown.
			new GetPopposhPopListTask().execute();
			ListView lv = (ListView) getView().findViewById(R.id.lv_popposh);
			BaseAdapter ad = (BaseAdapter) lv.getAdapter();
			ad.notifyDataSetChanged();
			super.onActivityResult(RequestCode, ResultCode, data);
		}
	}

	/**
	 * Caches a row's views so that a recycled row skips findViewById; the holder is stored as the
	 * row view's tag.
	 */
	private static class ViewHolder {
		private TextView cust;
		private TextView catg1;
		private TextView catg2;
		private TextView val1;
		private TextView status;
		private LinearLayout row;
	}

	/**
	 * Binds a fixed vector of rows by position; getItem and getItemId return placeholders, which
	 * is why the click handler reads the key from the row's tag.
	 */
	private class ListAdapter extends BaseAdapter {

		private Vector<ModelPopposhPop> result;
		private LayoutInflater inflater;
		private int layout;

		public ListAdapter(Context context, Vector<ModelPopposhPop> vme,
				int resource) {
			result = vme;
			layout = resource;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return result.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = this.inflater.inflate(this.layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) convertView.findViewById(R.id.parent);
				holder.cust = (TextView) convertView.findViewById(R.id.cust);
				holder.catg1 = (TextView) convertView.findViewById(R.id.catg1);
				holder.catg2 = (TextView) convertView.findViewById(R.id.catg2);
				holder.val1 = (TextView) convertView.findViewById(R.id.val1);
				holder.status = (TextView) convertView
						.findViewById(R.id.status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ModelPopposhPop data = result.elementAt(position);
			// The key is year + month + popgroup + poptype + customer code, concatenated with no
			// separator; the click handler passes it to the editor as KEY.
			holder.cust.setTag(data.getPyear() + data.getPmonth()
					+ data.getPopgroup() + data.getPoptype()
					+ data.getCdcustomer());
			// A new task is started for every bind and fills the row only when it finishes, so a
			// recycled row can briefly show the previous record's text.
			ViewTask vdata = new ViewTask(data, position, holder);
			vdata.execute();
			return convertView;
		}
	}

	/**
	 * Static, so it reaches only the fragment's static fields; it holds the row's ViewHolder and
	 * model until onPostExecute.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private ModelPopposhPop data;
		private ViewHolder holder;
		private int position;

		public ViewTask(ModelPopposhPop data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Example with 3 rows (lastPos 2): row 0 gets getListItem1, row 1 gets getListItem2,
			// and row 2 gets getListItemBottom1; the bottom variant follows the same even/odd
			// split.
			int ret = 0;
			if (position != lastPos)
				if (position % 2 == 0)
					ret = Utility.getListItem1();
				else
					ret = Utility.getListItem2();
			else if (position % 2 == 0)
				ret = Utility.getListItemBottom1();
			else
				ret = Utility.getListItemBottom2();
			return ret;
		}

		@Override
		protected void onPostExecute(Integer result) {
			Log.i("__306", "Data Key = " + holder.cust.getTag());
			// The customer name and the two lookup descriptions are read here, on the UI thread,
			// not in doInBackground.
			holder.cust.setText(daocust.getCustomerName(data.getCdcustomer()));
			holder.catg1.setText(lookup.getDescription("POPPOSH_GROUP",
					data.getPopgroup()));
			holder.catg2.setText(lookup.getDescription("POPPOSH_TYPE",
					data.getPoptype()));
			holder.val1.setText(Utility.formatDecimal(data.getPopulation()));
			holder.status.setText(data.getHaspost());
			// The integer chosen in doInBackground is used as a drawable resource id.
			holder.row.setBackgroundResource(result);
		}
	}

	private class GetPopposhPopListTask extends
			AsyncTask<String, Void, Vector<ModelPopposhPop>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelPopposhPop> doInBackground(String... params) {
			return dao.getPopulations(Utility.getPpsCustomer());
		}

		@Override
		protected void onPostExecute(Vector<ModelPopposhPop> result) {
			// Set before the detached check, so ViewTask and the add action see the new count even
			// when no adapter is installed.
			lastPos = result.size() - 1;
			dataCount = result.size();
			// The fragment may have been detached while loading; in that case there is no context
			// for the adapter and the rows are dropped.
			if (PopposhPopListActivity.this.getActivity() == null)
				return;
			PopposhPopListActivity.this.lvPopposh
					.setAdapter(new PopposhPopListActivity.ListAdapter(
							PopposhPopListActivity.this.getActivity(), result,
							R.layout.popposh_list_content));
		}
	}

}
