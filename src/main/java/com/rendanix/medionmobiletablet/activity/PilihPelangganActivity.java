/*
 * Lists the active user's customers and returns the one the user taps. GetCustomerTask loads them
 * through DaoCustomer on a background thread. It then passes the list, the row layout and a
 * mapping callback to AdapterConnector. The callback fills each row's code and name, stores the
 * model on textView1's tag and picks a striped or bottom background using lastPos. A tap reads the
 * model back from that tag and returns it with result code 212.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;

import java.util.Vector;

public class PilihPelangganActivity extends Activity {

	private ListView lvPelanggan;
	/**
	 * Index of the last row. It is set before the adapter is connected so that the mapping
	 * callback can style the final row.
	 */
	private int lastPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pilih_pelanggan);

		lvPelanggan = (ListView) findViewById(R.id.list_pelanggan);

		new GetCustomerTask().execute();
	}

	private class GetCustomerTask extends
			AsyncTask<String, Void, Vector<ModelCustomer>> {
		protected Vector<ModelCustomer> doInBackground(String... params) {

			DaoCustomer dao = new DaoCustomer(getApplicationContext());
			Vector<ModelCustomer> result = dao.getCustomer2(
					Utility.getActiveUserId(), null);

			return result;
		}

		protected void onPostExecute(Vector<ModelCustomer> result) {

			lastPos = result.size() - 1;

			AdapterConnector adapter = new AdapterConnector();
			
			adapter.connector(lvPelanggan, result, R.layout.table_content_2_columns_pilih_pelanggan, new AdapterInterfaceView() {
				
				@Override
				public View onMappingColumn(Object object, View view) {
					
					// The row position is read from the view's tag, which must be a String holding
					// a decimal number, or the cast or parse throws.
					int position = Integer.parseInt((String) view.getTag());
					LinearLayout row;
					TextView textView1;
					TextView textView2;
					
					ModelCustomer data = (ModelCustomer)object;
					
					row = (LinearLayout) view.findViewById(R.id.parent);
					textView1 = (TextView) view
							.findViewById(R.id.textView1);
					textView2 = (TextView) view
							.findViewById(R.id.textView2);
					
					textView1.setText(data.getCode());
					// onItemClick reads the model from this tag.
					textView1.setTag(data);
					textView2.setText(data.getName());
					
					// Example with 10 customers (lastPos 9): row 8 gets getListItem1, row 9 gets
					// getListItemBottom2, and row 0 gets getListItem1.
					if (position != lastPos) {
						if (position % 2 == 0) {
							row.setBackgroundResource(Utility.getListItem1());
						} else {
							row.setBackgroundResource(Utility.getListItem2());
						}
					} else {
						if (position % 2 == 0) {
							row.setBackgroundResource(Utility
									.getListItemBottom1());
						} else {
							row.setBackgroundResource(Utility
									.getListItemBottom2());
						}
					}
					return view;
				}
			});

			lvPelanggan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					TextView txt = (TextView) view.findViewById(R.id.textView1);
					final ModelCustomer data = (ModelCustomer) txt.getTag();

					// The caller receives result code 212 with the customer in the "data" extra.
					// onBackPressed then closes this activity.
					setResult(212, getIntent().putExtra("data", data));
					onBackPressed();
					
				}
			});
		}

	}
}
