/*
 * Lets the user pick a reason from a spinner and records it against a customer or the customer's
 * route documents. onCreate reads the intent extras (customer code, reason type, "code" and two
 * source flags) and starts GetReasonListTask, which loads reasons off the UI thread and fills the
 * spinner through SpinnerAdapter. Each spinner row stores its reason id as the text view's tag,
 * and the save handler reads it back from there. Saving takes one of four paths, chosen by whether
 * a customer code was passed and which flag is "true". Only the visit-menu path calls geoTag,
 * which stores a finished visit with coordinates and then posts it or, when offline, shows
 * offlineDialog.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.PostMenuKunjungan;
import com.rendanix.medionmobiletablet.dao.DaoAlasan;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoVisit;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MyLocation;
import com.rendanix.medionmobiletablet.helper.PendingMenuKunjunganAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelAlasan;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelVisit;

import java.util.List;
import java.util.Vector;

public class AlasanActivity extends Activity {
	private AlertDialog progDialog;
	private AlertDialog offlineDialog;

	private DaoAlasan dao;

	private Spinner spnReason;
	private String strCustCode;
	private DaoVisit daoV;
	/**
	 * Stays -1 when the intent has no "code" extra. In the visit-menu save, 0 or 1 picks which
	 * route type only updates the visit status instead of inserting a reason.
	 */
	private int code = -1;
	private String isFromMenuKunjungan = "false";
	private String isFromSelesaiPenjualan = "false";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.alasan);

		// Built once here so geoTag's UI-thread callback can show it. Because it is not
		// cancelable, its OK handler is the only way to dismiss it.
		offlineDialog = new AlertDialog.Builder(this).create();
		offlineDialog.setCancelable(false);
		offlineDialog
				.setMessage("Device anda tidak terhubung dengan Internet. Transaksi akan dikirim ketika koneksi internet sudah tersedia");
		offlineDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						offlineDialog.dismiss();
						PendingMenuKunjunganAlarmReceiver
								.setRecurringAlarm(getApplicationContext());
						if (isFromMenuKunjungan.equals("true"))
							MenuKunjunganActivity.getClassActivity().finish();
						AlasanActivity.this.finish();
					}
				});

		dao = new DaoAlasan(getApplicationContext());
		daoV = new DaoVisit(getApplicationContext());

		// A null customer code sends the save to the first path, which uses Utility's active
		// customer code instead.
		strCustCode = getIntent().getStringExtra("data");
		String type = getIntent().getStringExtra("type");

		code = getIntent().getIntExtra("code", -1);
		isFromMenuKunjungan = getIntent().getStringExtra("fromMenuKunjungan");

		isFromSelesaiPenjualan = getIntent().getStringExtra(
				"fromSelesaiPenjualan");

		// Absent extras become "false" so the equals checks in onOptionsItemSelected never run on
		// null.
		if (isFromSelesaiPenjualan == null)
			isFromSelesaiPenjualan = "false";
		if (isFromMenuKunjungan == null)
			isFromMenuKunjungan = "false";
		spnReason = (Spinner) findViewById(R.id.spn_alasan);

		// The type reaches the task as params[0] and filters the reasons DAO query.
		new GetReasonListTask().execute(type);

		// The title shows the customer's name only when a customer code was passed.
		if (strCustCode != null) {
			getActionBar().setTitle(
					new DaoCustomer(getApplicationContext())
							.getCustomerName(strCustCode));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_only_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Until GetReasonListTask sets the adapter, or when the list is empty, nothing is
		// selected. Any menu press is then consumed and nothing is saved.
		if (spnReason.getSelectedView() == null
				|| spnReason.getSelectedItem() == null)
			return true;
		// The reason id comes from the tag SpinnerAdapter set on the selected row's text view. The
		// description comes from the selected model.
		String strReason = (String) spnReason.getSelectedView()
				.findViewById(R.id.text_in_list).getTag();
		String strDesc = ((ModelAlasan) spnReason.getSelectedItem()).getDesc();

		switch (item.getItemId()) {
		case R.id.action_save:
			if (strCustCode == null) {
				dao.insert(new ModelAlasan(Utility.getActiveCustomerCode(),
						Utility.getActiveUserId(), strReason, Utility
								.getTodayDate(), strDesc));
			} else if (isFromMenuKunjungan.equals("true")) {
				List<ModelRouteAll> list = getIntent()
						.getParcelableArrayListExtra("doc_number");
				Vector<ModelRouteAll> routeAll = new Vector<ModelRouteAll>();
				routeAll.addAll(list);
				for (ModelRouteAll modelRouteAll : routeAll) {
					ModelAlasan modelAlasan = new ModelAlasan();
					modelAlasan.setCdSalesman(Utility.getActiveUserId());
					modelAlasan.setReasonType(modelRouteAll.getTypeRute());
					modelAlasan.setReasonId(strReason);
					modelAlasan.setDateAct(Utility.getTodayDate());
					modelAlasan.setDesc(strDesc);
					modelAlasan.setCdCustomer(strCustCode);
					// Each route entry from "doc_number" is judged on its own. For example, code 0
					// with a route of type "1" only updates that visit's status through daoV,
					// while code 0 with type "0" inserts a reason and changes the status of that
					// entry's document number.
					if ((code == 0 && modelAlasan.getReasonType()
							.equals("1"))
							|| (code == 1 && modelAlasan.getReasonType()
									.equals("0"))) {

						daoV.changeStatus(strCustCode, Utility.getTodayDate(),
								modelAlasan.getReasonType());

					} else {
						dao.insert(modelAlasan);
						dao.changeStatus(strCustCode, strDesc,
								modelRouteAll.getDocNumber());
					}

				}

				// Runs once after every route is handled. Unlike the other paths this one does not
				// finish the activity itself.
				geoTag();
			} else if (isFromSelesaiPenjualan.equals("true")) {
				dao.insert(new ModelAlasan(strCustCode, Utility
						.getActiveUserId(), strReason, Utility
						.getTodayDate(), strDesc));
				// From the finished-sale screen: one reason row, then the customer's status and
				// today's actual visit are updated before closing.
				dao.changeStatusFromSelesai(strCustCode, strDesc);
				daoV.changeActual(Utility.getTodayDate());

				Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();

				finish();
			} else {
				// Default path: the same reason is inserted and the status changed once per
				// document number. Then today's actual visit is marked and MulaiKunjunganActivity
				// is closed if it is still registered.
				List<ModelRouteAll> list = getIntent()
						.getParcelableArrayListExtra("doc_number");
				for (ModelRouteAll model : list) {
					dao.insert(new ModelAlasan(strCustCode, Utility
							.getActiveUserId(), strReason, Utility
							.getTodayDate(), strDesc));

					dao.changeStatus(strCustCode, strDesc,
							model.getDocNumber());
				}
				daoV.changeActual(Utility.getTodayDate());
				if (MulaiKunjunganActivity.getClassActivity() != null)
					MulaiKunjunganActivity.getClassActivity().finish();
				finish();
			}
			break;
		}
		return true;
	}

	public void geoTag() {
		// ProgressDialog extends AlertDialog, so the field can hold it. It is dismissed on the UI
		// thread after the visit row is stored.
		progDialog = ProgressDialog.show(this, "", "Loading...");

		MyLocation myLocation = new MyLocation();
		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				// The coordinates default to 0. With a null location the exception is caught and
				// the visit is still stored, e.g. lati 0 becomes "0.0" through String.valueOf.
				double longi = 0;
				double lati = 0;
				try {
					lati = location.getLatitude();
					longi = location.getLongitude();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The visit is stored with status "Selesai", the route type from the intent extra,
				// and the label "Sesuai Rute".
				daoV.insert(new ModelVisit(Utility.getTodayDate(),
						Utility.getActiveCustomerCode(), Utility
								.getActiveUserId(), "Selesai", String
								.valueOf(lati), String.valueOf(longi),
						getIntent().getStringExtra("route_type")), Utility
						.getTimeVisit(), Utility.getTodayDate(), "Sesuai Rute",
						true);

				// The dialog and posting work is moved to the UI thread, whichever thread
				// MyLocation calls back on.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progDialog.dismiss();
						if (new ConnectionDetector(getApplicationContext())
								.isConnectingToInternet()) {
							new PostMenuKunjungan(AlasanActivity.this,
									getApplicationContext(), true, false, null)
									.execute();
						} else {
							// Pressing OK on this dialog sets a recurring alarm for pending visits
							// and closes the activity and, from the visit menu, that menu too.
							offlineDialog.show();
						}
					}
				});

			}
		};

		// With no provider on there is no callback; the visit then ends without a fix.
		if (!myLocation.getLocation(getApplicationContext(), locationResult))
			locationResult.gotLocation(null);

	}

	/**
	 * Loads the reasons for the given type in the background and hands them to a new
	 * SpinnerAdapter on the UI thread.
	 */
	private class GetReasonListTask extends
			AsyncTask<String, Void, List<ModelAlasan>> {
		@Override
		protected List<ModelAlasan> doInBackground(String... params) {
			List<ModelAlasan> list = dao.getReasonList(params[0]);

			return list;
		}

		@Override
		protected void onPostExecute(List<ModelAlasan> result) {
			SpinnerAdapter adtComp = new SpinnerAdapter(AlasanActivity.this,
					android.R.layout.simple_spinner_item, result);
			adtComp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnReason.setAdapter(adtComp);
		}

	}

	/**
	 * Keeps its own reference to the list so that getCount gives 0 rather than failing when the
	 * DAO returns null.
	 */
	private class SpinnerAdapter extends ArrayAdapter<ModelAlasan> {
		private List<ModelAlasan> list;
		private LayoutInflater inflater;

		public SpinnerAdapter(Context context, int textViewResourceId,
				List<ModelAlasan> objects) {
			super(context, textViewResourceId, objects);
			this.list = objects;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so each row
			// carries its own reason-id tag.
			convertView = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) convertView
					.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getDesc());
			txt.setTag(list.get(position).getReasonId());
			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Drop-down rows use the same layout and tag as the closed view, so the save handler
			// can read the id either way.
			convertView = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) convertView
					.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getDesc());
			txt.setTag(list.get(position).getReasonId());
			return convertView;
		}
	}
}
