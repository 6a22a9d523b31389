/*
 * Shows customers in one list and, when a customer is tapped, that customer's invoices in a second
 * list, with the summed invoice and paid amounts. GetInvoiceTask loads customers from DaoInvoice,
 * either all of them or those matching the search keyword, binds them to the customer list and
 * installs the tap handler. Each customer row carries its invoice vector on a tag, so a tap can
 * bind the invoice list without another query. The tap then highlights the row through
 * processHighlight and starts CalculationTask to add up the amounts off the UI thread. The fields
 * lastPos, lastPosPel, rowGlob1 and oldPos1 carry state between these callbacks.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelInvoice;

import java.util.Vector;

public class LihatInvoiceActivity extends Activity {

	/**
	 * lvCust holds the customers; lvInv holds the invoices of the customer tapped last.
	 */
	private ListView lvInv, lvCust;
	private DaoInvoice daoInv;
	/**
	 * lastPos and lastPosPel are the indexes of the last row in the invoice and customer lists,
	 * used to pick the bottom-edge background. oldPos1 is the position of the customer row
	 * highlighted now.
	 */
	private int lastPos, oldPos1, lastPosPel;
	/**
	 * The customer row highlighted now; null until the first tap, so processHighlight then has no
	 * old row to restore.
	 */
	private LinearLayout rowGlob1;

	private TextView txtTotalInv, txtTotalPaid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an active user the exit flag is set and the screen is finished.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lihat_invoice);

		txtTotalInv = (TextView) findViewById(R.id.txt_total_invoice);
		txtTotalPaid = (TextView) findViewById(R.id.txt_total_paid);
		
		daoInv = new DaoInvoice(getApplicationContext());
		lvInv = (ListView) findViewById(R.id.list_invoice);
		lvCust = (ListView) findViewById(R.id.list_pelanggan);

		// No keyword is passed, so the first load shows every customer.
		new GetInvoiceTask().execute();
	}

	// BIKIN HIGHLIGHT //
	public void processHighlight(int which, LinearLayout row,
			LinearLayout rowGlob, int position, int oldPos, int lastPosPlan) {
		// Puts the old highlighted row back to its stripe: parity of its old position, bottom
		// variant if it was the last row. Then it paints the new row active. E.g. old row 3 and
		// new row 5 with lastPosPlan 5: row 3 gets getListItem2, and row 5 gets the separator
		// variant.
		if (rowGlob != null) {
			if (oldPos != lastPosPlan) {
				// tes utk baris genap/ganjil u/ mencegah stripe
				if ((oldPos % 2) == 0)
					rowGlob.setBackgroundResource(Utility.getListItem1());
				else
					rowGlob.setBackgroundResource(Utility.getListItem2());
			} else {
				if ((oldPos % 2) == 0)
					rowGlob.setBackgroundResource(Utility.getListItemBottom1());
				else
					rowGlob.setBackgroundResource(Utility.getListItemBottom2());
			}
		}
		// setelah itu, baris baru disorot
		if (position != lastPosPlan)
			row.setBackgroundResource(R.drawable.aktif_bar_table);
		else
			row.setBackgroundResource(R.drawable.aktif_bar_table_w_separator);

		// Stored so the next call can restore this row.
		rowGlob1 = row;
		oldPos1 = position;
	}

	// SEARCH //
	private void search(String keyword) {
		// An empty keyword, as sent when the search view closes, reloads the full list; anything
		// else filters by code or name.
		if (keyword.length() < 1) {
			new GetInvoiceTask().execute();
		} else {
			new GetInvoiceTask().execute(keyword);
		}
	}

	private SearchView searchView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_produk, menu);

		// The search box is the action view of the search item in menu_produk.
		searchView = (SearchView) menu.findItem((R.id.search)).getActionView();
		searchView.setQueryHint("Code or Name");

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Only a submitted query runs a search; typing alone changes nothing. Returning
				// false leaves the default handling to SearchView.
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
				// Closing the search view clears the filter.
				search("");

				return false;
			}
		});

		return true;
	}
	
	/**
	 * Adds up the invoice and paid amounts of one customer's invoices in the background and shows
	 * both totals. Each amount is a string parsed with Double.parseDouble, so a non-numeric amount
	 * throws inside the task.
	 */
	private class CalculationTask extends AsyncTask<Vector<ModelInvoice>, 
						Void, String[]> {
		
		@Override
		protected String[] doInBackground(Vector<ModelInvoice>... params) {
			Vector<ModelInvoice> vInv = params[0];
			
			String[] result = new String[2];
			double dblTotalInvAmount = 0, dblTotalPaidAmount = 0;
			
			// E.g. invoices of 100.5 and 200 with paid amounts 50 and 0 give totals 300.5 and 50.
			for (int i = 0, iLen = vInv.size(); i < iLen; i++) {
				dblTotalInvAmount += Double.parseDouble(vInv.elementAt(i).
										 getInvAmount());
				dblTotalPaidAmount += Double.parseDouble(vInv.elementAt(i)
										  .getPaidAmount());
			}
			
			// Index 0 gets the invoice total and index 1 the paid total; onPostExecute reads them
			// in that order.
			for (int i = 0, iLen = 2; i < iLen; i++) {
				if (i == 0) 
					result[i] = Utility.clearEksponen(dblTotalInvAmount);
				else
					result[i] = Utility.clearEksponen(dblTotalPaidAmount);
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			txtTotalInv.setText(Utility.formatDecimal(result[0]));
			txtTotalPaid.setText(Utility.formatDecimal(result[1]));
			
			cancel(true);
		}
		
	}

	// PROSES INVOICE & LIST PELANGGAN //
	private class GetInvoiceTask extends
			AsyncTask<String, Void, Vector<ModelCustomer>> {

		@Override
		protected Vector<ModelCustomer> doInBackground(String... params) {
			Vector<ModelCustomer> vCust;
			// A keyword argument selects the filtered query, and no argument selects all
			// customers.
			if (params.length > 0)
				vCust = daoInv.getCustomerByCodeOrName(params[0]);
			else
				vCust = daoInv.getCustomer();

			return vCust;
		}

		@Override
		protected void onPostExecute(Vector<ModelCustomer> result) {
			try {
				// E.g. four customers give lastPosPel 3. A null result throws here and ends in the
				// catch below.
				lastPosPel = result.size() - 1;

				// invoke adapter
				new AdapterConnector().connector(lvCust, result,
						R.layout.table_content_invoice_3_columns,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View a) {
								// The row view's tag holds its position as a string.
								final int position = Integer.parseInt((String) a
										.getTag());
								LinearLayout row = (LinearLayout) a
										.findViewById(R.id.parent);

								TextView txt = (TextView) a
										.findViewById(R.id.textView1);
								txt.setText(((ModelCustomer) data).getCode());
								// The customer's invoice vector is stored on this text view, where
								// the click handler reads it back.
								txt.setTag(((ModelCustomer) data)
										.getvModelInvoice());
								TextView txt2 = (TextView) a
										.findViewById(R.id.textView2);
								txt2.setText(((ModelCustomer) data).getName());
								TextView txt3 = (TextView) a
										.findViewById(R.id.textView3);
								txt3.setText(((ModelCustomer) data).getAddress());

								// Rows alternate between two backgrounds by parity, and the last
								// row gets the bottom variant instead.
								if (position != lastPosPel) {
									if ((position % 2) == 0)
										row.setBackgroundResource(Utility
												.getListItem1());
									else
										row.setBackgroundResource(Utility
												.getListItem2());
								} else {
									if ((position % 2) == 0)
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									else
										row.setBackgroundResource(Utility
												.getListItemBottom2());
								}

								return a;
							}
						});

				// ACTION ON LIST CUSTOMER CLICK //
				lvCust.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						 // Reads back the invoice vector stored during binding. lastPos is then
						 // set from its size so the invoice list can mark its own last row.
						 Vector<ModelInvoice> vModelInvoice = (Vector<ModelInvoice>)
						((TextView) arg1.findViewById(R.id.textView1)).getTag();
						
						// set last position
						lastPos = vModelInvoice.size() - 1;

						// connect adapter
						new AdapterConnector().connector(lvInv, vModelInvoice,
								R.layout.table_content_5_columns_invoice,
								new AdapterInterfaceView() {

									@Override
									public View onMappingColumn(Object data,
											View a) {
										final int position = Integer
												.parseInt((String) a.getTag());
										LinearLayout row = (LinearLayout) a
												.findViewById(R.id.parent);

										final String invNo = ((ModelInvoice) data)
												.getInvNo();
										TextView txt = (TextView) a
												.findViewById(R.id.textView1);
										txt.setText(invNo);

										TextView txt2 = (TextView) a
												.findViewById(R.id.textView2);
										txt2.setText(((ModelInvoice) data)
												.getInvDate());
										TextView txt3 = (TextView) a
												.findViewById(R.id.textView3);
										txt3.setText(((ModelInvoice) data)
												.getDueDate());
										TextView txt4 = (TextView) a
												.findViewById(R.id.textView4);
										txt4.setText(Utility
												.formatDecimal(((ModelInvoice) data)
														.getInvAmount()));
										TextView txt5 = (TextView) a
												.findViewById(R.id.textView5);
										txt5.setText(Utility
												.formatDecimal(((ModelInvoice) data)
														.getPaidAmount()));

										if (position != lastPos) {
											if ((position % 2) == 0)
												row.setBackgroundResource(Utility
														.getListItem1());
											else
												row.setBackgroundResource(Utility
														.getListItem2());
										} else {
											if ((position % 2) == 0)
												row.setBackgroundResource(Utility
														.getListItemBottom1());
											else
												row.setBackgroundResource(Utility
														.getListItemBottom2());
										}

										return a;
									}
								});

						// The customer row is highlighted against lastPosPel, because it belongs
						// to the customer list. The totals task then starts with the same invoice
						// vector.
						processHighlight(
								1,
								(LinearLayout) arg1.findViewById(R.id.parent),
								rowGlob1, position, oldPos1, lastPosPel);
						
						// move to calculation task
						new CalculationTask().execute(vModelInvoice);
					}
				});
			} catch (Exception e) {
				// Any exception while binding is printed, and a long toast reports that the data
				// is not available.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
