/*
 * A Fragment screen that edits one customer's POPPOSH header for a year/month period. It proposes
 * a default period, restores a stored header for the customer held in Utility, and builds a premix
 * spinner whose options depend on the customer type; each spinner choice saves the header locally
 * through savedata. The upload and close buttons post data through PostPopposhDataByCust when a
 * connection exists, and the feedback button starts DownloadPopposhFeedBack. feedBackRefresh
 * reloads feedback rows from the local store into the list. Customer, type, period, premix and
 * status travel through Utility's static setters, and savedata reads them back into the header it
 * writes.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.asyntask.DownloadPopposhFeedBack;
import com.rendanix.medionmobiletablet.asyntask.PostPopposhDataByCust;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhPremixOption;
import com.rendanix.medionmobiletablet.model.ModelPpsFeedBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class PopposhHomeActivity extends Fragment {

	private EditText etTahun, etBulan, etCustName, etCust, etCategory;
	private ListView lv_feedback;
	private AlertDialog dlg;
	private Button btn_upload, btn_feedback, btn_close;
	private View feedbackheader;
	private int dataCount = 0;

	/**
	 * Index of the last feedback row, set when the list loads. It is static so the static ViewTask
	 * can compare row positions against it, which also means every instance of this fragment
	 * shares it.
	 */
	private static int lastPos;

	private DaoCustomer daoCust;
	private DaoLookup daoLookup;
	private DaoPopposh daoPopposh;

	// Premix section
	private Spinner spnPremix;
	/**
	 * Spinner index of the stored premix. Because strPremix holds a blank at index 0, option i is
	 * at index i + 1, and 0 means no premix.
	 */
	private int posPremix;
	private String[] strPremix;
	/**
	 * Premix text currently chosen, or "" when there is none. It is compared against each option
	 * to find posPremix.
	 */
	private String dtPremix;

	private ConnectionDetector conDetector;

	private MessageUtil msg;

	/**
	 * Application context, assigned at the end of onCreateView and passed to PostPopposhDataByCust
	 * by both posting paths.
	 */
	private Context globalContext = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get Popposh customer
		daoCust = new DaoCustomer(getActivity());
		String cstname = Utility.getPpsCustomer();
		// The title shows the customer code from Utility, then a space, then the name the DAO
		// looks up for that code.
		cstname = cstname + " " + daoCust.getCustomerName(cstname);

		View rootView = inflater
				.inflate(R.layout.popposhhome, container, false);

		((TextView) rootView.findViewById(R.id.lv_jdl)).setText("POPPOSH - "
				+ cstname);
		((TextView) rootView.findViewById(R.id.lb_tahun)).setText("Tahun/Bulan");
		((TextView) rootView.findViewById(R.id.lb_cust)).setText("Pelanggan");
		((TextView) rootView.findViewById(R.id.lb_catg))
				.setText("Kategori Pelangga");

		etTahun = (EditText) rootView.findViewById(R.id.dt_tahun);
		etBulan = (EditText) rootView.findViewById(R.id.dt_bulan);
		etCustName = (EditText) rootView.findViewById(R.id.dt_custname);
		etCategory = (EditText) rootView.findViewById(R.id.dt_catg);
		etCust = (EditText) rootView.findViewById(R.id.dt_cust);
		// The customer picker answers in onActivityResult; setClickable below turns this off
		// once a saved header fixes the customer.
		etCust.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SelectCustomerActivity.class);
				intent.putExtra("from", "kpb");
				// Request code 12 has to match the check in onActivityResult, or the picked
				// customer is ignored.
				startActivityForResult(intent, 12);
			}
		});

		// Upload button section
		btn_upload = (Button) rootView.findViewById(R.id.btn_upload);
		btn_upload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uploadData();
			}

		});

		// Feedback button section
		btn_feedback = (Button) rootView.findViewById(R.id.btn_feedback);
		btn_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFeedback();
			}
		});

		// Close button section
		btn_close = (Button) rootView.findViewById(R.id.btn_final);
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeData();
			}
		});

		// Feedback header & list view
		feedbackheader = rootView.findViewById(R.id.lv_feedbackhdr);
		feedbackheader.setVisibility(View.INVISIBLE);
		lv_feedback = (ListView) rootView.findViewById(R.id.lv_feedback);
		lv_feedback.setVisibility(View.INVISIBLE);

		// Data access objects
		daoPopposh = new DaoPopposh(getActivity());
		daoLookup = new DaoLookup(getActivity());

		// Create dialog for confirmation message
		dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Check any internet avail
		conDetector = new ConnectionDetector(getActivity()
				.getApplicationContext());

		// Set tahun & bulan as default period
		//
		// Note : up to the 8th day of the month, the previous month is used
		//
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1; // January = 0
		int day = cal.get(Calendar.DAY_OF_MONTH);

		// Example: on day 5 of month 1 in year Y, month drops to 0 and wraps to 12 with year Y -
		// 1. On day 9 of month 3, the period stays month 3.
		if (day <= 8) {
			month--;
			if (month == 0) {
				month = 12; // December
				year--;
			}
		}

		etTahun.setText(Integer.toString(year));
		String s = Integer.toString(month);
		// Zero-pads the month, so 3 becomes "03" and 11 stays "11". This padded string is what
		// Utility and savedata receive.
		if (s.length() == 1)
			s = "0" + s;
		etBulan.setText(s);
		Utility.setPpsTahun(Integer.toString(year));
		Utility.setPpsBulan(s);
		// Premix is cleared here and restored below only if a stored header has a non-null
		// feedused value.
		Utility.setPpsPremix("");
		dtPremix = "";

		// Check for saved temporary data
		if (Utility.getPpsCustomer().equals("")) {
			etCust.setText("");
			etCustName.setText("");
			etCategory.setText("");
			etCust.setClickable(true);
		} else {
			// If no header is stored for the customer, the fields keep their inflated content and
			// their clickable state is left alone.
			ModelPopposhHeader mdl = daoPopposh.getHeader(Utility
					.getPpsCustomer());
			if (mdl != null) {
				// Get Premix data
				if (mdl.getFeedused() != null) {
					Utility.setPpsPremix(mdl.getFeedused());
					dtPremix = mdl.getFeedused();
				}

				etCust.setText(mdl.getCdcustomer());
				etCustName
						.setText(daoCust.getCustomerName(mdl.getCdcustomer()));
				// The category comes from Utility's stored customer type, not from a field of the
				// header.
				etCategory.setText(daoLookup.getDescription("CUST_CAT2",
						Utility.getPpsCustomerType()));
				etCust.setClickable(false);
			}
		}

		// Show premix data
		spnPremix = (Spinner) rootView.findViewById(R.id.spn1);
		Vector<ModelPopposhPremixOption> vector = daoPopposh
				.getPremixOption(Utility.getPpsCustomerType());
		// The mandatory flag is true only when the customer type has options. When it has none,
		// the spinner gets no adapter and no listener.
		Utility.setPpsPremixMandatory(false);
		if (vector.size() > 0) {
			Utility.setPpsPremixMandatory(true);
			strPremix = new String[vector.size() + 1];
			strPremix[0] = "";
			for (int i = 0; i < vector.size(); i++) {
				strPremix[i + 1] = vector.elementAt(i).getPremixoption();
				// If no option matches, posPremix keeps its current value, which is 0 (the blank
				// entry) on a fresh fragment.
				if (dtPremix.equals(vector.elementAt(i).getPremixoption()))
					posPremix = i + 1;
			}
			SpinnerAdapter adapt1 = new SpinnerAdapter(getActivity(),
					android.R.layout.simple_spinner_item, strPremix);
			adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnPremix.setAdapter(adapt1);
			spnPremix.setSelection(posPremix);
			spnPremix.setSelected(true);

			// The listener is attached after setSelection. A spinner can still report its first
			// selection once it is laid out, so savedata may run as soon as the screen shows.
			spnPremix
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							// Position 0 is the blank entry, so choosing it stores an empty premix
							// and saves the header with it.
							dtPremix = strPremix[position];
							Utility.setPpsPremix(strPremix[position]);
							savedata();
						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
		}

		globalContext = this.getActivity().getApplicationContext();

		return rootView;
	}

	/**
	 * Posts with the last flag false, while closeData passes true. Unlike closeData, this path
	 * does not save first. Without a connection it only shows the message.
	 */
	private void uploadData() {
		if (conDetector.isConnectingToInternet()) {
			new PostPopposhDataByCust(getActivity(), globalContext, true, false)
					.execute();
		} else {
			dlg.setMessage("Koneksi internet tidak ada atau terputus, data belum terkirim");
			dlg.show();
		}
	}

	private void viewFeedback() {
		if (conDetector.isConnectingToInternet()) {
			// The header and list become visible before the download starts, so they may show
			// empty until rows are loaded.
			feedbackheader.setVisibility(View.VISIBLE);
			lv_feedback.setVisibility(View.VISIBLE);

			new DownloadPopposhFeedBack(getActivity()).execute();
		} else {
			dlg.setMessage("Koneksi internet tidak ada atau terputus");
			dlg.show();
		}
	}

	private void closeData() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Close Data");
		builder.setMessage("Setelah diclose, data tidak bisa dirubah lagi, lanjutkan ?");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Status "1" must be set before savedata, because savedata copies Utility's status
				// into the header. The status stays "1" in Utility even when the save fails, and
				// in that case nothing is posted.
				Utility.setPpsStatus("1");
				boolean b = savedata();
				if (b) {
					if (conDetector.isConnectingToInternet()) {
						new PostPopposhDataByCust(getActivity(), globalContext,
								true, true).execute();
					} else {
						dlg.setMessage("Koneksi internet tidak ada atau terputus, data belum terkirim");
						dlg.show();
					}
				} else {
					dlg.setMessage("Error saving data");
					dlg.show();
				}
			}
		});
		builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}

 	/**
 	 * Same spinner setup as in onCreateView, but it looks the spinner up through getView, so it
 	 * only works once the view exists. onActivityResult calls it after resetting the premix, so
 	 * the selection lands on the blank entry.
 	 */
 	private void setSpinner() {

		// Show premix data
		spnPremix = (Spinner) getView().findViewById(R.id.spn1);
		Vector<ModelPopposhPremixOption> vector = daoPopposh
				.getPremixOption(Utility.getPpsCustomerType());
		Utility.setPpsPremixMandatory(false);
		if (vector.size() > 0) {
			Utility.setPpsPremixMandatory(true);
			strPremix = new String[vector.size() + 1];
			strPremix[0] = "";
			for (int i = 0; i < vector.size(); i++) {
				strPremix[i + 1] = vector.elementAt(i).getPremixoption();
				if (dtPremix.equals(vector.elementAt(i).getPremixoption()))
					posPremix = i + 1;
			}
			SpinnerAdapter adapt1 = new SpinnerAdapter(getActivity(),
					android.R.layout.simple_spinner_item, strPremix);
			adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnPremix.setAdapter(adapt1);
			spnPremix.setSelection(posPremix);
			spnPremix.setSelected(true);

			spnPremix
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							dtPremix = strPremix[position];
							Utility.setPpsPremix(strPremix[position]);
							savedata();
						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
		}

	}

	/**
	 * Builds a single header from the period fields, the customer field and Utility's session
	 * values, then hands it to insertHeader and returns that call's result. The date uses the
	 * default locale, so the month abbreviation in dd/MMM/yyyy follows the device language. The
	 * time 14:05:09 becomes "140509". haspost is always set blank here.
	 */
	private boolean savedata() {

		ModelPopposhHeader mdl = new ModelPopposhHeader();
		mdl.setPyear(etTahun.getText().toString());
		mdl.setPmonth(etBulan.getText().toString());

		mdl.setCdcustomer(etCust.getText().toString());

		mdl.setBranch(Utility.getActiveBranchId());
		mdl.setCdsalesman(Utility.getActiveUserId());
		mdl.setUserupdate(Utility.getActiveUserCode());
		mdl.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale
				.getDefault()).format(new Date()));
		mdl.setTimeupdate(new SimpleDateFormat("HHmmss", Locale.getDefault())
				.format(new Date()));
		mdl.setCustcategory(Utility.getPpsCustomerType());
		mdl.setFeedused(Utility.getPpsPremix());
		mdl.setStatus(Utility.getPpsStatus());
		mdl.setHaspost("");
		Vector<ModelPopposhHeader> vechdr = new Vector<ModelPopposhHeader>();
		vechdr.addElement(mdl);

		boolean b = daoPopposh.insertHeader(vechdr);
		return b;
	}

	/*
	 * To get feedback
	 */
	private class GetPopposhFeedBack extends
			AsyncTask<String, Void, Vector<ModelPpsFeedBack>> {

		/**
		 * Loads the current customer's feedback rows from the local DAO off the UI thread, then
		 * replaces the list adapter with one holding the result.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Vector<ModelPpsFeedBack> doInBackground(String... arg0) {
			return daoPopposh.getFeedBacks(Utility.getPpsCustomer());
		}

		@Override
		protected void onPostExecute(Vector<ModelPpsFeedBack> result) {
			// For an empty result lastPos is -1, so no row position ever matches it and no row
			// gets a bottom background.
			lastPos = result.size() - 1;
			dataCount = result.size();
			lv_feedback.setAdapter(new ListAdapter(
					PopposhHomeActivity.this.getActivity(), result,
					R.layout.popposhfeedback_content));
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 from request 12 is handled. Any other result, including a cancelled
		// pick, leaves the screen unchanged. The intent must carry a ModelCustomer under "data".
		if (requestCode == 12 && resultCode == 1) {
			String cdcust = ((ModelCustomer) data.getParcelableExtra("data"))
					.getCode().toString();
			etCust.setText(cdcust);
			// The new code goes into Utility before the detail lookup. getCategory2 is then read
			// from that lookup's result, which must not be null.
			Utility.setPpsCustomer(cdcust);
			ModelCustomer mdl = daoCust.getCustomerDetail(cdcust);
			Utility.setPpsCustomerType(mdl.getCategory2());
			etCustName.setText(daoCust.getCustomerName(cdcust));
			etCategory.setText(daoLookup.getDescription("CUST_CAT2",
					mdl.getCategory2()));
			// A newly picked customer's record starts open, as in PopposhActivity.
			Utility.setPpsStatus("0");
			// The premix is cleared so the previous customer's choice is not saved against the new
			// one.
			Utility.setPpsPremix("");
			dtPremix = "";
			posPremix = 0;
			setSpinner();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Public entry point that reloads the feedback list from local storage.
	 */
	public void feedBackRefresh() {
		new GetPopposhFeedBack().execute();
	}

	/**
	 * List adapter
	 */

	private class ListAdapter extends BaseAdapter {

		/**
		 * Adapter over a fixed vector of feedback rows. getItem returns null and getItemId returns
		 * 0, so only getCount and getView carry data.
		 */
		private LayoutInflater inflater;
		private int layout;
		private Vector<ModelPpsFeedBack> result;

		public ListAdapter(Context context, Vector<ModelPpsFeedBack> result,
				int layout) {

			this.result = result;
			this.layout = layout;
			this.inflater = (LayoutInflater) context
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

			ViewHolder holder = null;
			// Standard view recycling: the holder is created once per inflated row and then read
			// back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row = (LinearLayout) convertView
						.findViewById(R.id.parent);
				holder.hdatatype = (TextView) convertView
						.findViewById(R.id.datatype);
				holder.hkey1 = (TextView) convertView.findViewById(R.id.key1);
				holder.hkey2 = (TextView) convertView.findViewById(R.id.key2);
				holder.hkey3 = (TextView) convertView.findViewById(R.id.key3);
				holder.hvalue = (TextView) convertView.findViewById(R.id.val);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Text and background are applied later, in ViewTask.onPostExecute on the UI thread,
			// not directly in getView.
			new ViewTask(result.elementAt(position), position, holder)
					.execute();

			return convertView;
		}

	}

	private static class ViewHolder {

		private TextView hdatatype, hkey1, hkey2, hkey3, hvalue;
		private LinearLayout row;
	}

	private static class ViewTask extends AsyncTask<Void, Void, Integer> {

		private int position;
		private ViewHolder holder;
		private ModelPpsFeedBack data;

		public ViewTask(ModelPpsFeedBack data, int position, ViewHolder holder) {
			this.position = position;
			this.data = data;
			this.holder = holder;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Rows alternate by parity, and the last row uses the bottom variants. With 3 rows and
			// lastPos 2, row 0 gets ListItem1, row 1 gets ListItem2 and row 2 gets
			// ListItemBottom1.
			if (position != lastPos) {
				return position % 2 == 0 ? Integer.valueOf(Utility
						.getListItem1()) : Integer.valueOf(Utility
						.getListItem2());
			} else {
				return position % 2 == 0 ? Integer.valueOf(Utility
						.getListItemBottom1()) : Integer
						.valueOf(Utility.getListItemBottom2());
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			holder.hdatatype.setText(data.getKey());
			holder.hkey1.setText(data.getKey1());
			holder.hkey2.setText(data.getKey2());
			holder.hkey3.setText(data.getKey3());
			holder.hvalue.setText(data.getValue());
			// The Integer from doInBackground is used as a drawable resource id for the row
			// background.
			holder.row.setBackgroundResource(result);
		}

	}

}
