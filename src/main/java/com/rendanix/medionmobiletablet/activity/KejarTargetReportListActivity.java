/*
 * Lists the kejar-target rows for one program, with the program code and name taken from the
 * intent extras "premix" and "nama_premix". onCreate titles the screen, creates the DAO and starts
 * GetKejarTarget. That task shows a blocking progress dialog, loads the rows, records the index of
 * the last row in the static lastPos and installs ListAdapter. The adapter recycles row views
 * through ViewHolder and starts a ViewTask for every row it shows. Each ViewTask picks a
 * background resource and then fills six text columns. lastPos is shared between the loader and
 * ViewTask, so it must be set before the adapter exists.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoKejarTarget;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKejarTarget;

import java.util.Vector;

public class KejarTargetReportListActivity extends Activity {

	private String cdPremix;
	private String namaPremix;
	private ListView lvKejarTarget;
	private ProgressDialog progressDialog;
	private DaoKejarTarget dao;
	/**
	 * Static so that the static ViewTask can read it; it becomes -1 when the result is empty.
	 */
	private static int lastPos;

	/**
	 * Caches the row container and its six column views so a recycled row skips findViewById.
	 */
	private static class ViewHolder {

		private LinearLayout row;
		private TextView textView1;
		private TextView textView2;
		private TextView textView3;
		private TextView textView4;
		private TextView textView5;
		private TextView textView6;
		
	}

	private class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int layout;
		/**
		 * Rows in display order; getCount and getView index into it by list position.
		 */
		private Vector<ModelKejarTarget> result;

		public ListAdapter(Context context, 
							Vector<ModelKejarTarget> result, 
							int layout) {
			this.result = result;
			this.layout = layout;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			View v = convertView;
			ViewHolder holder;

			// A new row is inflated and its holder stored as the tag, while a recycled row gets
			// its holder back from that tag.
			if (v == null) {
				v = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) v.findViewById(R.id.parent);
				holder.textView1 = (TextView) v.findViewById(R.id.textView1);
				holder.textView2 = (TextView) v.findViewById(R.id.textView2);
				holder.textView3 = (TextView) v.findViewById(R.id.textView3);
				holder.textView4 = (TextView) v.findViewById(R.id.textView4);
				holder.textView5 = (TextView) v.findViewById(R.id.textView5);
				holder.textView6 = (TextView) v.findViewById(R.id.textView6);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			// bind value
			new ViewTask(result.elementAt(position), position, holder).execute();

			return v;
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kejar_target_report_list);
		
		// namaPremix is used only for the title, and cdPremix is the key passed to the DAO query.
		cdPremix = getIntent().getStringExtra("premix");
		namaPremix = getIntent().getStringExtra("nama_premix");
		
		getActionBar().setTitle("Program " + namaPremix);
		
		// instantiate
		dao = new DaoKejarTarget(getApplicationContext());
		
		lvKejarTarget = (ListView) findViewById(R.id.list_kejar_target);
		
		new GetKejarTarget().execute();
	}
	
	// private class
		private static class ViewTask extends AsyncTask<Void, Void, Integer> {

			private int position;
			private ViewHolder holder;
			private ModelKejarTarget data;

			public ViewTask(ModelKejarTarget data, int position, ViewHolder holder) {
				this.position = position;
				this.data = data;
				this.holder = holder;
			}

			@Override
			protected Integer doInBackground(Void... params) {
				// Rows alternate between two backgrounds by parity, and the last row uses its own
				// pair. Example with 5 rows (lastPos 4): rows 0 and 2 get getListItem1, rows 1 and
				// 3 get getListItem2, and row 4 gets getListItemBottom1.
				return (position != lastPos) ? (position % 2 == 0) ? Utility.getListItem1()
																	: Utility.getListItem2()
												: (position % 2 == 0) ? Utility.getListItemBottom1()
																		: Utility.getListItemBottom2();
			}

			@Override
			protected void onPostExecute(Integer result) {
				try {
					// The value is formatted with formatDecimal_l and commas become dots so
					// parseDouble accepts it. String.format then gives two decimals in the default
					// locale, whose separator may differ.
					String pcp = Utility.formatDecimal_l(data.getPcp()).replace(",", ".");
					String pcpFormated = String.format("%.2f", Double.parseDouble(pcp));
					
					// The tag carries the whole model for the row, not just the customer code.
					holder.textView1.setTag(data);
					holder.textView1.setText(data.getCdCustomer());
					holder.textView2.setText(data.getCustomerName());
					holder.textView3.setText(Utility.formatDecimal(data.getTargetOmset()));
					holder.textView4.setText((String) data.getTargetHadiah());
					holder.textView5.setText(Utility.formatDecimal(data.getOmset()));
					holder.textView6.setText(pcpFormated);
					holder.row.setBackgroundResource(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		private class GetKejarTarget extends
				AsyncTask<String, Void, Vector<ModelKejarTarget>> {

			@Override
			protected Vector<ModelKejarTarget> doInBackground(String... params) {
				Vector<ModelKejarTarget> result = dao.getKejarTarget(cdPremix);
				return result;
			}

			@Override
			protected void onPreExecute() {
				// The dialog cannot be cancelled by the user, and onPostExecute is what dismisses
				// it.
				progressDialog = new ProgressDialog(KejarTargetReportListActivity.this);
				progressDialog.setMessage("Loading...");
				progressDialog.setCancelable(false);
				progressDialog.show();

				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Vector<ModelKejarTarget> result) {
				// Must come before setAdapter, because getView starts ViewTasks that compare each
				// position with lastPos.
				lastPos = result.size() - 1;

				try {
					lvKejarTarget.setAdapter(new ListAdapter(KejarTargetReportListActivity.this, result, 
							R.layout.table_content_6_columns_kejar_target));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs even when setAdapter throws, because that exception is caught above.
				progressDialog.dismiss();
			}

		}
}
