/*
 * Shows the blocked-customer record for the customer and market passed as the "cdcustomer" and
 * "market" extras. Alongside it are the invoice total, the TOP days and an invoice list loaded in
 * the background. If the record's block flag is "Y", the open-by, date and time fields are
 * prefilled from the active user and the current time. Otherwise the stored unblock values are
 * shown. Saving checks connectivity and the form, sets the flag to "N", stores the record through
 * DaoBlockedCust, then starts PostUnblockCustDlv to send it. For users whom DaoSalesman.isDAM
 * marks, block types other than "1" and "3" get hidden input fields, a message and no save menu.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.PostUnblockCustDlv;
import com.rendanix.medionmobiletablet.dao.DaoBlockedCust;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoSalesman;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelBlockedCust;
import com.rendanix.medionmobiletablet.model.ModelBlockedCustDtl;
import com.rendanix.medionmobiletablet.model.ModelPostUnblockCustDlv;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class UnblockCustDlvActivity extends Activity {

	private String ParaCdCustomer;
	private String ParaMarket;
	private String ParaBlockType;

	public String top_days;

	private ProgressDialog progDialog;
	private ListView lvInv;

	/**
	 * Both DAOs are static and are reassigned on every onCreate.
	 */
	private static DaoCustomer daocust;
	private static DaoBlockedCust daoBlockedCust;
	/**
	 * The record belongs to this instance. lastPos is static, shared by every instance, and each
	 * onCreate replaces it.
	 */
	private ModelBlockedCust mblocked;
	private static int lastPos;

	private TextView tv_market;
	private TextView tv_custcode;
	private TextView tv_custname;
	private TextView tv_blockeddate;
	private TextView tv_remark;
	private TextView tv_lastpayment;
	private TextView tv_topdays;
	private TextView tv_totalinvoice;

	private EditText et_openby;
	private EditText et_opendate;
	private EditText et_opentime;

	private TextView lb_reason;
	private EditText et_reason;
	private TextView lb_tglbayar;
	private EditText et_tglbayar;

	private AlertDialog alertDialog;
	private AlertDialog savedialog;
	private AlertDialog dlg;

	private ConnectionDetector conDetector;

	/**
	 * Set in onCreate and read again in onCreateOptionsMenu, which the framework calls after
	 * onCreate.
	 */
	private boolean isDam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() only schedules the close, so onCreate carries on below and still builds the
		// screen.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.unblockcust);

		alertDialog = new AlertDialog.Builder(this).create();
		dlg = new AlertDialog.Builder(this).create();

		savedialog = new AlertDialog.Builder(this).create();
		// One dialog is reused for every save-time message. setMessage runs before each show, and
		// OK just dismisses it.
		savedialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// These two extras select the record, invoices, total and TOP days loaded below.
		ParaCdCustomer = getIntent().getStringExtra("cdcustomer").toString();
		ParaMarket = getIntent().getStringExtra("market").toString();
		conDetector = new ConnectionDetector(getApplicationContext());

		tv_custcode = (TextView) findViewById(R.id.tv_custcode);
		tv_custname = (TextView) findViewById(R.id.tv_custname);
		tv_market = (TextView) findViewById(R.id.tv_market);
		tv_blockeddate = (TextView) findViewById(R.id.tv_blockdate);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_lastpayment = (TextView) findViewById(R.id.tv_lastpayment);

		et_openby = (EditText) findViewById(R.id.et_openby);
		et_opendate = (EditText) findViewById(R.id.et_opendate);
		et_opentime = (EditText) findViewById(R.id.et_opentime);

		lb_reason = (TextView) findViewById(R.id.lb_reason);
		et_reason = (EditText) findViewById(R.id.et_reason);

		lb_tglbayar = (TextView) findViewById(R.id.lb_tglbayar);
		et_tglbayar = (EditText) findViewById(R.id.et_tglbayar);
		tv_totalinvoice = (TextView) findViewById(R.id.tvtotal);
		tv_topdays = (TextView) findViewById(R.id.tvtopdays);
		et_tglbayar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens at myCalendar's date, which is today at first and then the last
				// date picked.
				new DatePickerDialog(UnblockCustDlvActivity.this, deadline,
						myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		lvInv = (ListView) findViewById(R.id.list_invoice);

		daoBlockedCust = new DaoBlockedCust(this);
		daocust = new DaoCustomer(this);

		DaoLookup dl = new DaoLookup(this);

		mblocked = daoBlockedCust.getBlockCust(ParaCdCustomer, ParaMarket);
		tv_custcode.setText(mblocked.getBranch() + " - "
				+ mblocked.getCustomer());
		tv_custname.setText(daocust.getCustomerName(mblocked.getCustomer()));
		tv_blockeddate.setText(mblocked.getBlockdate());
		tv_blockeddate.setText(mblocked.getBlockdate());
		tv_remark.setText(mblocked.getRemark());
		// The lookup key is ParaMarket without its first two characters, so "AB12" looks up "12".
		// The value must be at least two characters long.
		tv_market.setText(dl.getDescription("MARKET",
				ParaMarket.substring(2)));
		// The block type drives the restriction check in onCreate and onCreateOptionsMenu.
		ParaBlockType = mblocked.getBlocktype();
		// The trimmed last payment number and the payment date are joined with one space.
		tv_lastpayment.setText(mblocked.getLastpaymentno().trim() + " "
				+ mblocked.getLastpaymentdate());

		String s = daoBlockedCust.getTotalInvoice(ParaCdCustomer);
		tv_totalinvoice.setText(Utility.formatDecimal(s) );
		s = daoBlockedCust.getTopDays(ParaCdCustomer);
		tv_topdays.setText("Daftar invoice melebihi TOP (" + s + " hari)");

		// A flag of "Y" means still blocked, so the unblock fields start fresh. The time uses
		// HHmmss, so 14:05:09 becomes "140509".
		if (mblocked.getBlock().equals("Y")) {
			et_openby.setText(Utility.getActiveUserCode());
			et_opendate.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US)
					.format(new Date()));
			et_opentime.setText(new SimpleDateFormat("HHmmss", Locale.US)
					.format(new Date()));
			et_reason.setText("");
			et_tglbayar.setText("");
		} else {
			et_openby.setText(mblocked.getOpenby());
			et_opendate.setText(mblocked.getOpendate());
			et_opentime.setText(mblocked.getOpentime());
			et_reason.setText(mblocked.getOpenreason());
			et_tglbayar.setText(mblocked.getPayplan());
		}

		// Invoices load asynchronously while the rest of onCreate continues.
		new FetchInvoice().execute();

		DaoSalesman dsm = new DaoSalesman(this);
		isDam = dsm.isDAM(Utility.getActiveUserId());

		// The same condition is tested in onCreateOptionsMenu. Block types "1" and "3" stay
		// editable even for these users.
		if (isDam && !ParaBlockType.equals("3") && !ParaBlockType.equals("1")) {
			lb_reason.setVisibility(View.INVISIBLE);
			et_reason.setVisibility(View.INVISIBLE);
			lb_tglbayar.setVisibility(View.INVISIBLE);
			et_tglbayar.setVisibility(View.INVISIBLE);
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setMessage("Unblock hanya boleh dilakukan oleh Admin AR");
			alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							dialogInterface.dismiss();
						}
					});
			alert.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The empty branch leaves the menu without a save action.
		if ( isDam && !ParaBlockType.equals("3") && !ParaBlockType.equals("1") ) {
		} else {
			inflater.inflate(R.menu.menu_only_save, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean blnreturn = false;
		switch (item.getItemId()) {
		case R.id.action_save:
			// The record is posted only after saveData reports that the local save succeeded.
			if (saveData()) {
				postData();
				blnreturn = false;
			}
			break;
		default:
			blnreturn = super.onOptionsItemSelected(item);
		}
		return blnreturn;
	}

	/**
	 * Checks run in this order: connectivity, reason not empty, reason at least 10 characters
	 * after trimming, then payment plan not empty. The first failing check shows its message and
	 * returns false. A reason of "  too short " trims to 9 characters and is rejected. The result
	 * is true only when saveBlockedCust returns true.
	 */
	private boolean saveData() {
		boolean saved = false;

		if (!conDetector.isConnectingToInternet()) {
			savedialog
					.setMessage("Koneksi internet tidak ada atau terputus, proses batal");
			savedialog.show();
		} else {
			String s = et_reason.getText().toString().trim();
			if (s.equals("")) {
				savedialog.setMessage("Keterangan harus disi");
				savedialog.show();
			}
			else if (s.length() < 10) {
				savedialog.setMessage("Isian keterangan terlalu singkat");
				savedialog.show();
			} else if (et_tglbayar.getText().toString().trim().equals("")) {
				savedialog.setMessage("Tanggal atau rencana pembayaran harus diisi");
				savedialog.show();
			} else {
				mblocked.setBlock("N");
				mblocked.setOpenby(et_openby.getText().toString());
				mblocked.setOpendate(et_opendate.getText().toString());
				mblocked.setOpentime(et_opentime.getText().toString());
				// Stored untrimmed, even though the length check above used the trimmed text.
				mblocked.setOpenreason(et_reason.getText().toString());
				mblocked.setPayplan(et_tglbayar.getText().toString());
				// The market is stored on the record so postData can send it with
				// mblocked.getCdmarket().
				mblocked.setCdmarket(ParaMarket);
				saved = daoBlockedCust.saveBlockedCust(mblocked);

				if (!saved) {
					savedialog.setMessage("Error Save Data");
					savedialog.show();
				}

			}

		}

		return saved;
	}

	private ModelPostUnblockCustDlv postmodel;

	/**
	 * Connectivity is checked again at post time. If it has dropped, the record stays saved
	 * locally and dlg reports that it was not sent.
	 */
	private void postData() {

		if (conDetector.isConnectingToInternet()) {
			new PostUnblockCustDlv(this, getApplicationContext(), true,
					mblocked.getCustomer(), mblocked.getCdmarket()).execute();
		} else {
			dlg.setMessage("Koneksi internet tidak ada atau terputus, data belum terkirim");
			dlg.show();
		}
	}

	/**
	 * Holds the last date picked. Field initializers run before onCreate, so it exists when the
	 * click listener uses it.
	 */
	final Calendar myCalendar = Calendar.getInstance();

	DatePickerDialog.OnDateSetListener deadline = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			// monthOfYear is zero-based as the picker passes it, which matches Calendar.MONTH.
			myCalendar.set(Calendar.DATE, dayOfMonth);
			setPayPlan();
		}
	};

	private void setPayPlan() {
		String myFormat = "dd-MMM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		// The date is formatted as dd-MMM-yyyy with English month abbreviations such as "Mar", the
		// same pattern used for the open date.
		et_tglbayar.setText(sdf.format(myCalendar.getTime()));
	}

	private void sendemail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");

		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "Modist Unblock Delivery Customer");
		i.putExtra(Intent.EXTRA_TEXT, "body of email");
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	private static class ViewHolder {
		private TextView tvbranch;
		private TextView tvcdcustomer;
		private TextView tvinvoiceno;
		private TextView tvinvoicedate;
		private TextView tvinvoicebalance;
		private TextView tvinvoiceage;
		private LinearLayout row;
	}

	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private Vector<ModelBlockedCustDtl> result;

		public ListAdapter(Context context, Vector<ModelBlockedCustDtl> result,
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
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();

				holder.row = (LinearLayout) convertView
						.findViewById(R.id.parent);
				holder.tvbranch = (TextView) convertView.findViewById(R.id.tvbrc);
				holder.tvcdcustomer = (TextView) convertView
						.findViewById(R.id.tvcust);
				holder.tvinvoiceno = (TextView) convertView
						.findViewById(R.id.tvinvno);
				holder.tvinvoicedate = (TextView) convertView
						.findViewById(R.id.tvinvdate);
				holder.tvinvoicebalance = (TextView) convertView
						.findViewById(R.id.tvbalance);
				holder.tvinvoiceage = (TextView) convertView
						.findViewById(R.id.tvinvage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			new ViewTask(result.elementAt(position), position, holder)
					.execute();
			return convertView;
		}
	}

	private static class ViewTask extends AsyncTask<Void, Void, Integer> {
		private int position;
		private ModelBlockedCustDtl data;
		private ViewHolder holder;

		public ViewTask(ModelBlockedCustDtl data, int position, ViewHolder holder) {
			super();
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Even rows get getListItem1 and odd rows getListItem2, with the bottom variant at
			// lastPos. With 3 invoices lastPos is 2, so row 2 gets getListItemBottom1.
			return position != lastPos ? (position % 2 == 0 ? Utility.getListItem1()
					: Utility.getListItem2())
					: (position % 2 == 0 ? Utility.getListItemBottom1()
							: Utility.getListItemBottom2());
		}

		@Override
		protected void onPostExecute(Integer result) {
			holder.tvbranch.setText(data.getCdbranch());
			holder.tvcdcustomer.setText(data.getInvcust());
			holder.tvinvoiceno.setText(data.getInvno());
			holder.tvinvoicedate.setText(data.getInvdate());

			holder.tvinvoicebalance
					.setText(Utility.formatDecimal(data.getInvamount()));

			holder.tvinvoiceage.setText(data.getInvage());
			holder.row.setBackgroundResource(result);
		}

	}

	private class FetchInvoice extends
			AsyncTask<String, Void, Vector<ModelBlockedCustDtl>> {
		@Override
		protected void onPreExecute() {
			Log.e("___UNBLOCK", "PreExec");
			progDialog = new ProgressDialog(UnblockCustDlvActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelBlockedCustDtl> doInBackground(String... params) {
			Log.e("___UNBLOCK", "get data");
			// The worker thread uses its own DaoBlockedCust rather than the static daoBlockedCust.
			DaoBlockedCust dao = new DaoBlockedCust(UnblockCustDlvActivity.this);
			return dao
					.getblockedcustinvoice(ParaCdCustomer, ParaMarket);
		}

		@Override
		protected void onPostExecute(Vector<ModelBlockedCustDtl> result) {
			// Set from this load's size, so an empty result gives -1 and no row gets the bottom
			// style.
			lastPos = result.size() - 1;
			lvInv.setAdapter(new ListAdapter(UnblockCustDlvActivity.this,
					result, R.layout.custblockinvdtl));
			progDialog.dismiss();
		}
	}
}
