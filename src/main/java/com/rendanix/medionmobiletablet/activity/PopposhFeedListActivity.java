/*
 * Lists the feed records of the customer returned by Utility.getPpsCustomer and opens
 * PopposhFeedActivity to add or edit one. GetPopposhFeedListTask reads the records off the UI
 * thread and installs a ListAdapter. The adapter tags each row with its record key and starts a
 * ViewTask, which picks the row colour in the background and fills the row text on the UI thread.
 * lastPos, daocust and lookup are static so the static ViewTask can reach them. Add and edit share
 * request code popposh_key, so a return from the edit screen for either reloads the list.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPopposhFeed;

import java.util.Vector;

public class PopposhFeedListActivity extends Fragment {
	private ListView lvPopposh;
	private DaoPopposh dao;
	/**
	 * dataCount holds the size of the last loaded list and is passed to the new-record screen;
	 * popposh_key is the shared request code.
	 */
	private int dataCount, popposh_key = 2;
	private AlertDialog dlg;
	private static DaoCustomer daocust;
	private static DaoLookup lookup;
	/**
	 * Index of the last row, set when the list loads; an empty list gives -1, so no row then uses
	 * the bottom colours.
	 */
	private static int lastPos;

	private static class ViewHolder {
		private LinearLayout row;
		private TextView cust;
		private TextView catg1;
		private TextView catg2;
		private TextView val1;
		private TextView status;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same exit handling as the edit screen: without an active user, the shared flag is raised
		// and the host activity finishes.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			getActivity().finish();
		}
		// One dialog is reused for every message; its OK button only dismisses it.
		dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.popposh_list, container,
				false);
		// Required for this fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
		setHasOptionsMenu(true);

		TextView lb = (TextView) rootView.findViewById(R.id.lv_jdl);
		lb.setText("Pakan");

		dao = new DaoPopposh(getActivity().getApplicationContext());
		lvPopposh = (ListView) rootView.findViewById(R.id.lv_popposh);
		dataCount = 0;
		daocust = new DaoCustomer(getActivity().getApplicationContext());
		lookup = new DaoLookup(getActivity().getApplicationContext());
		TextView hCatg1 = (TextView) rootView.findViewById(R.id.hcatg1);
		hCatg1.setText("Jenis Ternak");
		TextView hCatg2 = (TextView) rootView.findViewById(R.id.hcatg2);
		hCatg2.setText("Jenis Pakan");
		TextView hVal1 = (TextView) rootView.findViewById(R.id.hval1);
		hVal1.setText("Tonase");

		Log.e("__306", "5");
		new GetPopposhFeedListTask().execute(); // Query data dan menampilkan
												// list
		Log.e("__306", "6");

		// The key comes from the tag that getView puts on the cust view, because the adapter's
		// getItem returns null.
		lvPopposh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				TextView tv = (TextView) v.findViewById(R.id.cust);
				String s = (String) tv.getTag();
				Intent i = null;
				i = new Intent(getActivity(), PopposhFeedActivity.class);
				i.putExtra("Mode", "edit");
				i.putExtra("KEY", s);
				startActivityForResult(i, popposh_key);
			}
		});
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuInflater mi = inflater;
		mi.inflate(R.menu.menu_std_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval;
		switch (item.getItemId()) {
		case R.id.action_add:
			// When the premix category is required but empty, adding is refused with a message;
			// otherwise the form opens in new mode.
			if (Utility.isPpsPremixMandatory()
					&& Utility.getPpsPremix().equals("")) {
				dlg.setMessage("Kategori premix harus diisi");
				dlg.show();
			} else {
				Intent i = null;
				i = new Intent(getActivity(), PopposhFeedActivity.class);
				i.putExtra("Mode", "new");
				i.putExtra("DataCount", String.valueOf(dataCount));
				startActivityForResult(i, popposh_key);
			}
			retval = true;
			break;
		default:
			retval = super.onOptionsItemSelected(item);
		}
		return retval;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reload runs in the background and installs a new adapter when it finishes; the
		// notify call acts on the adapter currently in place.
		if (requestCode == popposh_key) {
			new GetPopposhFeedListTask().execute(); // Query data tambah baru
			ListView lv = (ListView) getView()
					.findViewById(R.id.lv_popposh);
			((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Vector<ModelPopposhFeed> result;
		private int layout;

		public ListAdapter(Context ctx, Vector<ModelPopposhFeed> objArray,
				int layout) {
			result = objArray;
			this.layout = layout;
			inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return result.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are not looked up through getItem or getItemId; the click handler reads the key
			// tag instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the holder stored in its tag, so the view lookups run once per
			// inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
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

			// The key tag is set here so a click always sees this row's key. Each row is filled by
			// its own task. The colour is picked in the background, and the text is set on the UI
			// thread in onPostExecute.
			// Same layout that PopposhFeedActivity splits by fixed widths: 4-character year,
			// 2-character month, 2-character pop type, 2-character feed type, then the customer.
			ModelPopposhFeed data = result.elementAt(position);
			holder.cust.setTag(data.getPyear() + data.getPmonth()
					+ data.getPoptype() + data.getFeedtype()
					+ data.getCdcustomer());
			new ViewTask(data, position, holder).execute();
			return convertView;
		}
	}

	private static class ViewTask extends AsyncTask<Void, Void, Integer> {

		private ViewHolder holder;
		private ModelPopposhFeed data;
		private int position;

		public ViewTask(ModelPopposhFeed result, int position, ViewHolder holder) {
			this.position = position;
			this.data = result;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			int bgColor;
			// The last row gets the bottom colours, and other rows alternate by parity. With 5
			// rows lastPos is 4, so row 4 uses getListItemBottom1 and row 3 uses getListItem2.
			if (position != lastPos) {
				if (position % 2 == 0) {
					bgColor = Utility.getListItem1();
				} else {
					bgColor = Utility.getListItem2();
				}
			} else {
				if (position % 2 == 0) {
					bgColor = Utility.getListItemBottom1();
				} else {
					bgColor = Utility.getListItemBottom2();
				}
			}
			return bgColor;
		}

		@Override
		protected void onPostExecute(Integer result) {
			Log.i("__306", "Data Key = " + holder.cust.getTag());
			// Customer name and lookup descriptions are fetched here on each bind. The Integer
			// computed in the background is applied as the row's background resource.
			holder.cust.setText(daocust.getCustomerName(data.getCdcustomer()));
			holder.catg1.setText(lookup.getDescription("POPPOSH_TYPE",
					data.getPoptype()));
			holder.catg2.setText(lookup.getDescription("POPPOSH_FEED",
					data.getFeedtype()));
			holder.val1.setText(Utility.formatDecimal(data.getTonase()));
			holder.status.setText(data.getHaspost());
			holder.row.setBackgroundResource(result);
		}
	}

	private class GetPopposhFeedListTask extends
			AsyncTask<String, Void, Vector<ModelPopposhFeed>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelPopposhFeed> doInBackground(String... param) {
			Vector<ModelPopposhFeed> result = dao.getFeeds(Utility
					.getPpsCustomer());
			return result;
		}

		@Override
		protected void onPostExecute(Vector<ModelPopposhFeed> result) {
			// lastPos and dataCount are updated before the detached check, so they follow the
			// latest load even when no adapter is installed.
			lastPos = result.size() - 1;
			dataCount = result.size();
			if (getActivity() == null)
				return;
			lvPopposh.setAdapter(new ListAdapter(getActivity(), result,
					R.layout.popposh_list_content));
		}
	}
}
