/*
 * Lists today's diagnosis entries for the active customer and opens one of three screens when a
 * row is tapped, chosen by the "from" extra. GetDataTask loads the rows from DaoUniversal in the
 * background and binds four columns with striped backgrounds. It then installs the tap handler.
 * The add action opens Diagnosa1Activity with a number one past the count of row views in the
 * list.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelListDiagnosa;

import java.util.Vector;

public class ListActivity extends Activity {

	private ListView listView;
	private DaoUniversal dao;
	private int lastPos;

	private String fromActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);

		// The "from" extra picks what a tap opens: "diagnosa", "penagihan" or "penjualan". Any
		// other value makes a tap do nothing.
		fromActivity = getIntent().getStringExtra("from");

		listView = (ListView) findViewById(R.id.list_data);
		dao = new DaoUniversal(getApplicationContext());

		new GetDataTask().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case R.id.action_add:
			Intent intent = new Intent(ListActivity.this, Diagnosa1Activity.class);
			// getChildCount counts the row views attached to the ListView. E.g. three shown rows
			// send nomor 4 as an int.
			intent.putExtra("nomor", listView.getChildCount() + 1);
			startActivity(intent);
			
			result = true;
			break;
		default:
			// Other items get the default handling.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, Vector<ModelListDiagnosa>> {

		@Override
		protected Vector<ModelListDiagnosa> doInBackground(Void... params) {
			// Rows are selected by the active customer code and today's date.
			return dao.getListDiagnosa(Utility.getActiveCustomerCode(),
										Utility.getTodayDate());
		}

		@Override
		protected void onPostExecute(Vector<ModelListDiagnosa> result) {
			// With a null result the list stays empty and no tap handler is set.
			if (result != null) {
				// E.g. five entries give lastPos 4, the row that gets the bottom background.
				lastPos = result.size() - 1;

				// connect adapter
				new AdapterConnector().connector(listView, result,
						R.layout.table_content_4_columns_list_activity,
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
								txt.setText(((ModelListDiagnosa) data)
										.getNo());
								TextView txt2 = (TextView) a
										.findViewById(R.id.textView2);
								txt2.setText(((ModelListDiagnosa) data)
												.getName());
								TextView txt3 = (TextView) a
										.findViewById(R.id.textView3);
								txt3.setText(((ModelListDiagnosa) data)
												.getAddress());
								TextView txt4 = (TextView) a
										.findViewById(R.id.textView4);
								txt4.setText(((ModelListDiagnosa) data)
												.getStatus());

								// Rows alternate by parity, and the last row gets the bottom
								// variant instead.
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

				// CLICK LIST //
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int arg2, long arg3) {
						// txt1 shows the No column and txt2 the name column of the tapped row.
						TextView txt1 = (TextView) view
								.findViewById(R.id.textView1);

						TextView txt2 = (TextView) view
								.findViewById(R.id.textView2);

						// open the screen matching the calling activity
						if (fromActivity.equals("diagnosa")) {
							// start diagnose I activity //
							Intent intent = new Intent(ListActivity.this,
									Diagnosa1Activity.class);
							// The diagnosis screen gets the No column as "nomor".
							intent.putExtra("nomor", txt1.getText().toString());
							startActivity(intent);
						} else if (fromActivity.equals("penagihan")) {
							// start penagihan activity //
							Intent intent = new Intent(ListActivity.this,
									PenagihanActivity.class);
							// The billing and sales screens get the name column under the same
							// "nomor" key.
							intent.putExtra("nomor", txt2.getText().toString());
							startActivity(intent);
						} else if (fromActivity.equals("penjualan")) {
							// start penjualan activity //
							Intent intent = new Intent(ListActivity.this,
									PenjualanActivity.class);
							intent.putExtra("nomor", txt2.getText().toString());
							startActivity(intent);
						}
					}
				});
			}

			cancel(true);
		}
	}
}
