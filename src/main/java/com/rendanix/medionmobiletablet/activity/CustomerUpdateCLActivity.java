/*
 * Lets a user look up a customer's credit limit and its per-market limits, edit the market limits,
 * and post the result. The button starts two download tasks for the typed code. fetchdata fills
 * the header fields from the customer model stored in Utility, and fetchdata2 fills the list from
 * the market vector stored there. Each list row is bound by a ViewTask, whose text watcher writes
 * edits into the shared listNewCL and recomputes the total shown as the new limit. savedata posts
 * the header model with that total and listNewCL. Fields used by the static nested ViewTask are
 * static, so all instances of the activity share them.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadCustomerCL;
import com.rendanix.medionmobiletablet.asyntask.DownloadCustomerMarketCL;
import com.rendanix.medionmobiletablet.asyntask.PostUpdateCustomerCL;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoSalesman;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomeMarketCL;
import com.rendanix.medionmobiletablet.model.ModelCustomerCL;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class CustomerUpdateCLActivity extends Activity {

	private EditText et_cdcust, et_custname, et_branch, et_salesman, et_curcl, et_jml;
	/**
	 * Static so the watcher inside the static ViewTask can write the recomputed total into it.
	 */
	private static EditText et_newcl;
	private Button btn_get;
	private DaoCustomer daocust;
	private DaoSalesman daosalesman;
	/**
	 * New credit limit as a plain number string. onCreate resets it to "0" and fetchdata sets it
	 * to the downloaded limit. Each row edit replaces it with the sum of the market limits, and
	 * savedata posts it.
	 */
	private static String new_cl;
	private ConnectionDetector conDetector;
	private ListView listview;
	private String input;
	/**
	 * One slot per market row, indexed by list position. Filled in ViewCusMarket, updated as rows
	 * are bound, and posted with the header model.
	 */
	private static Vector<ModelCustomeMarketCL> listNewCL;
	/**
	 * Index of the last market row, set by ViewCusMarket. ViewTask gives that row the bottom
	 * background.
	 */
	private static int lastPos;
	/**
	 * Static so ViewTask can look up market descriptions.
	 */
	private static DaoLookup daolook;
	private MessageUtil msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user, the exit flag is set and the activity is closed.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custupdate_cl);

		conDetector = new ConnectionDetector(getApplicationContext());
		msg = new MessageUtil();

		new_cl = "0";

		et_cdcust = (EditText) findViewById(R.id.ed_custcode);
		et_custname = (EditText) findViewById(R.id.ed_custname);
		et_branch = (EditText) findViewById(R.id.ed_branch);
		et_curcl = (EditText) findViewById(R.id.ed_cur_cl);
		et_newcl = (EditText) findViewById(R.id.ed_new_cl);
		et_jml = (EditText) findViewById(R.id.ed_new_cl);
		btn_get = (Button) findViewById(R.id.btn_view);

		daocust = new DaoCustomer(getApplicationContext());
		daosalesman = new DaoSalesman(getApplicationContext());

		daolook = new DaoLookup(getApplicationContext());

		btn_get.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String cdcustomer;
				cdcustomer = et_cdcust.getText().toString().trim();

				// A fresh vector for each search, so market rows from an earlier customer are not
				// posted. The adapter is cleared for the same reason until the new list arrives.
				listNewCL = new Vector<ModelCustomeMarketCL>();
				listview.setAdapter(null);

				if (cdcustomer.length() > 0) {
					if (conDetector.isConnectingToInternet()) {

						// Kept so the not-found message in fetchdata can name the code that was
						// searched.
						input = cdcustomer;
						// The header and the market list are downloaded by two separate tasks,
						// started together for the same code.
						new DownloadCustomerCL(CustomerUpdateCLActivity.this,
								cdcustomer).execute();
						new DownloadCustomerMarketCL(
								CustomerUpdateCLActivity.this, cdcustomer)
								.execute();
					} else {
						AlertDialog c = new AlertDialog.Builder(
								CustomerUpdateCLActivity.this).create();
						c.setMessage("Tidak ada koneksi internet");
						c.show();
					}
				} else {
					AlertDialog d = new AlertDialog.Builder(
							CustomerUpdateCLActivity.this).create();
					d.setMessage("Kode pelanggan belum diisi");
					d.show();
				}

			}
		});

		// Any edit to the code clears the other header fields, so values for a previous code are
		// not left on screen.
		et_cdcust.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				et_custname.setText("");
				et_branch.setText("");
				et_curcl.setText("");
				et_newcl.setText("");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		listview = (ListView) findViewById(R.id.listitem);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.getMenuInflater().inflate(R.menu.menu_only_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Only save is handled, yet every item is reported as consumed.
		case R.id.action_save:
			savedata();
			break;
		}
		return true;
	}

	public void fetchdata() {

		// Clearing the code also fires the code watcher, which clears the other fields again
		// before they are filled below.
		et_cdcust.setText("");
		et_custname.setText("");
		et_branch.setText("");
		et_curcl.setText("");
		et_newcl.setText("");

		// The header is filled from the model stored in Utility, not from the search input.
		ModelCustomerCL model = Utility.getModelcustcl();

		et_cdcust.setText(model.getCdcustomer());
		et_custname.setText(model.getCustomername());
		et_branch.setText(model.getCdbranch());
		// A non-empty stored limit is shown both as the current limit and as the starting new
		// limit. new_cl takes that raw value, so a save without row edits posts the unchanged
		// limit.
		if (model.getCreditlimit().toString().trim().length() > 0) {
			et_curcl.setText(Utility.formatDecimal(model.getCreditlimit()
					.toString()));
			new_cl = model.getCreditlimit().toString();
			et_newcl.setText(Utility.formatDecimal(new_cl));
		}

		// An empty code after filling means no customer was stored. The message shows the searched
		// code kept in input.
		if (et_cdcust.getText().toString().trim().length() == 0) {
			msg.show(CustomerUpdateCLActivity.this, "Data tidak ditemukan ("
					+ input + ")");
		}
	}

	public void fetchdata2() {
		// Runs ViewCusMarket, which builds the market list from the vector stored in Utility.
		new ViewCusMarket().execute();
	}

	private void savedata() {
		AlertDialog msg = new AlertDialog.Builder(this).create();

		// Header fields are checked in order, and the first empty one stops the save with the same
		// message.
		if (conDetector.isConnectingToInternet()) {
			if (et_cdcust.getText().toString().trim().length() == 0) {
				msg.setMessage("Data tidak lengkap");
				msg.show();
			} else if (et_custname.getText().toString().trim().length() == 0) {
				msg.setMessage("Data tidak lengkap");
				msg.show();
			} else if (et_branch.getText().toString().trim().length() == 0) {
				msg.setMessage("Data tidak lengkap");
				msg.show();
			}

			else if (et_curcl.getText().toString().trim().length() == 0) {
				msg.setMessage("Data tidak lengkap");
				msg.show();
			} else if (et_newcl.getText().toString().trim().length() == 0) {
				msg.setMessage("Data tidak lengkap");
				msg.show();
			} else {
				ModelCustomerCL model = new ModelCustomerCL();
				model.setCdcustomer(et_cdcust.getText().toString());
				model.setCustomername(et_custname.getText().toString());
				model.setCdbranch(et_branch.getText().toString());
				// The posted limit is new_cl, not the text of et_newcl. After a row edit both hold
				// the same value, with et_newcl formatted.
				model.setCreditlimit(new_cl);
				model.setUserupdate(Utility.getActiveUserCode());
				// Update date written as day, three-letter English month and four-digit year.
				SimpleDateFormat dateformat = new SimpleDateFormat(
						"dd-MMM-yyyy", Locale.ENGLISH);
				String d = dateformat.format(new Date());
				model.setDateupdate(d);

				// Posts the header together with listNewCL, whose slots hold the market models as
				// edited in the list.
				new PostUpdateCustomerCL(CustomerUpdateCLActivity.this,
						getApplicationContext(), false, model, listNewCL)
						.execute();
			}
		} else {
			msg.setMessage("Koneksi internet terputus, harap di proses ulang setelah ada koneksi");
			msg.show();
		}
	}

	private class ListAdapter extends BaseAdapter {
		private Vector<ModelCustomeMarketCL> result;
		private LayoutInflater inflater;
		private int layout;

		public ListAdapter(Context context,
				Vector<ModelCustomeMarketCL> result, int layout) {
			this.result = result;
			this.layout = layout;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count comes from the vector passed in, the same data ViewCusMarket adds to
			// listNewCL.
			return this.result.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.d("cl", "GET VIEW");

			// A row is inflated only when no recycled view is given. Every row is bound.
			final ViewHolder holder;
			if (convertView == null) {

				Log.d("cl", Integer.toString(position));
				convertView = inflater.inflate(layout, null);

				holder = new ViewHolder();

				holder.row = (LinearLayout) convertView
						.findViewById(R.id.parent);
				holder.tv_market = (TextView) convertView
						.findViewById(R.id.tvmarket);
				holder.tv_old_cl = (TextView) convertView
						.findViewById(R.id.tvoldcl);
				holder.et_new_cl = (EditText) convertView
						.findViewById(R.id.tvnewcl);
				// Each new-limit field accepts signed decimal numbers.
				holder.et_new_cl
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_SIGNED
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Log.d("cl", "VIEW TASK");
			// A new ViewTask starts on every bind, including recycled views. It fills the row and
			// attaches its watcher on the UI thread.
			ViewTask task = new ViewTask(result.elementAt(position),
					position, holder);
			task.execute();

			return convertView;
		}
	}

	private static class ViewHolder {
		private TextView tv_market;
		private TextView tv_old_cl;
		private EditText et_new_cl;
		private LinearLayout row;
		/**
		 * The listener currently attached to et_new_cl, kept so it can be removed when the view is
		 * bound to another row.
		 */
		private TextWatcher watcher;
	}

	/**
	 * Binds one market row. doInBackground picks the background, and onPostExecute fills the texts
	 * and wires the edit watcher.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private ModelCustomeMarketCL data;
		private int position;
		private ViewHolder holder;

		public ViewTask(ModelCustomeMarketCL data, int position,
				ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result;
			// Even rows use the first resource and odd rows the second, and the row at lastPos
			// gets the bottom variant. Example: three rows give lastPos 2, so row 0 gets
			// ListItem1, row 1 ListItem2 and row 2 ListItemBottom1.
			if (position != lastPos) {
				result = position % 2 == 0 ? Utility.getListItem1() : Utility
						.getListItem2();
			} else {
				result = position % 2 == 0 ? Utility.getListItemBottom1()
						: Utility.getListItemBottom2();
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			Log.d("cl", "on post execute");
			String s = data.getCdmarket();
			// The lookup key drops the first two characters of the market code, so that code must
			// be at least two characters long. The full code is kept as the tag.
			String sm = daolook.getDescription("MARKET", s.substring(2));
			holder.tv_market.setText(sm);
			
			holder.tv_market.setTag(s);
			holder.tv_old_cl.setText(Utility.formatDecimal(data
					.getCreditlimit()));

			// The old watcher is removed before setText. Otherwise, on a recycled view it would
			// fire with this row's text and overwrite the previous row's slot and the total.
			if (holder.watcher != null) {
				holder.et_new_cl.removeTextChangedListener(holder.watcher);
			}
			holder.et_new_cl.setText(Utility.formatDecimal(data
					.getCreditlimit()));

			Log.d("cl", Integer.toString(position));
			// Puts this row's model at its position. The slot already exists because ViewCusMarket
			// filled listNewCL.
			listNewCL.set(position, data);
			Log.d("cl", listNewCL.toString());

			holder.watcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence charSequence, int i,
						int i2, int i3) {

				}

				@Override
				public void beforeTextChanged(CharSequence charSequence, int i,
						int i2, int i3) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// An empty field counts as zero, so the sum below can still parse every slot.
					if (editable.toString().isEmpty()) {
						data.setCreditlimit("0");
						listNewCL.set(position, data);
					} else {
						data.setCreditlimit(Utility 
								.clearDecimalFormat(editable.toString()));
						listNewCL.set(position, data);
					}

					Log.d("cl", listNewCL.toString());

					try {
						// If BigDecimal cannot parse any slot's limit, the exception is logged and
						// new_cl and the total field keep their previous values.
						BigDecimal jumlah = BigDecimal.ZERO;
						// Rows not yet bound count with their downloaded limit. Example: 1000000
						// and 500000 give "1500000".
						for (int i = 0; i < listNewCL.size(); i++) {
							jumlah = jumlah.add(new BigDecimal(listNewCL.get(i)
									.getCreditlimit()));
						}
						new_cl = jumlah.toPlainString();
						et_newcl.setText(Utility.formatDecimal(new_cl));
					} catch (Exception e) {
						Log.d("cl", e.getMessage());
					}
				}
			};
			// Added after setText, so loading the stored value does not trigger a recompute.
			holder.et_new_cl.addTextChangedListener(holder.watcher);

			// Applies the row background chosen in doInBackground.
			holder.row.setBackgroundResource(result);
		}
	}

	private class ViewCusMarket extends
			AsyncTask<String, Void, Vector<ModelCustomeMarketCL>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelCustomeMarketCL> doInBackground(String... params) {
			// Reads the market vector stored in Utility; nothing is downloaded here.
			return Utility.getVmodelcustmarketcl();
		}

		@Override
		protected void onPostExecute(Vector<ModelCustomeMarketCL> result) {

			// With no markets, listNewCL stays empty and the list keeps no adapter.
			if (result.size() > 0) {
				lastPos = result.size() - 1;

				// One slot per row holding its market, so set(position) in ViewTask stays in range.
				listNewCL.addAll(result);

				// The adapter holds the same model objects that were added to listNewCL, so
				// watcher edits show in both.
				listview.setAdapter(new ListAdapter(
						CustomerUpdateCLActivity.this, result,
						R.layout.custmarketdtl));

			}
		}
	}

}
