/*
 * Lets the user pick a customer for a visit, either from today's route or from the full customer
 * list, then records the visit start with a location and opens the visit menu. The spinner
 * selection sets statusRute and starts one of two background tasks that query the DAOs and fill
 * the list. Tapping a row stores custCode and custName, and the search box reruns the same task
 * with a keyword. The start action shows a progress dialog, stores the active customer code and
 * calls geoTag, whose location callback writes a visit row, starts MenuKunjunganActivity and
 * finishes this screen. The pending action instead loads the customer's document numbers into a
 * shared intent and asks for a reason through AlasanActivity.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoRute;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.dao.DaoVisit;
import com.rendanix.medionmobiletablet.helper.MyLocation;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelVisit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class MulaiKunjunganActivity extends Activity {
	private ListView lvPelanggan;
	private Spinner spnTipeRute;
	private DaoRute daoRute;
	private TextView txtCust, txtTanggal;
	private DaoCustomer daoCust;
    private AlertDialog dialog;
    private AlertDialog warningDialog;
	private AlertDialog alertDialog, alertDialog2,errorPermissionDialog;
	/**
	 * statusRute holds "Sesuai Rute", "Diluar Rute" or "Non Kunjungan" as set by the spinner
	 * listener; it is saved with the visit and decides which menu actions run the status check.
	 * activeCustCode is read from the launching intent only in non-kunjungan mode and is passed to
	 * every customer query.
	 */
	private String statusRute, custCode,custName, activeCustCode = null;
	/**
	 * A single intent toward AlasanActivity is reused: the pending action puts doc_number on it,
	 * and the dialog's positive button adds data and type before starting it.
	 */
	private Intent intent;
	private ProgressDialog progDialog;
	/**
	 * Index of the last row in the current list, read by the row mappers to give the final row a
	 * bottom background; it is -1 for an empty result, so no row matches.
	 */
	private int lastPos;
	private SimpleDateFormat dateFormat;
	/**
	 * Static reference to the live instance, exposed through getClassActivity and cleared in
	 * onDestroy.
	 */
	private static Activity classActivity;
	private SearchView searchView;
	private boolean isNonKunjungan;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user id, the exit flag is raised and the screen is asked to close.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mulai_kunjungan);
        classActivity = this;
		intent = new Intent(MulaiKunjunganActivity.this, AlasanActivity.class);
		// The is_non_kunjungan flag switches the spinner entries and the title, and changes which
		// spinner positions load which list.
		isNonKunjungan = getIntent().getBooleanExtra("is_non_kunjungan", false);
		daoCust = new DaoCustomer(getApplicationContext());
		daoRute = new DaoRute(getApplicationContext());
		
		alertDialog2 = new AlertDialog.Builder(this).create();
		alertDialog2.setMessage("Pilih customer terlebih dahulu!");
		
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage("Anda Tidak Bisa Menunda Kunjungan pada mode di luar rute!");
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				alertDialog.dismiss();
			}
		});
		
		dialog = new AlertDialog.Builder(this).create();
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Beri Alasan", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
                // Reads the active customer code at click time, so it picks up the code the
                // pending action stored just before showing this dialog.
                intent.putExtra("data", Utility.getActiveCustomerCode());
                intent.putExtra("type", "4");
                startActivity(intent);
			}
		});
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		warningDialog = new AlertDialog.Builder(this).create();
		warningDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				warningDialog.dismiss();
			}
		});

		errorPermissionDialog = new AlertDialog.Builder(this).create();
		errorPermissionDialog.setMessage("Mohon aktifkan perizinan lokasi, file / media, dan kamera");
		errorPermissionDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				errorPermissionDialog.dismiss();
			}
		});

		txtTanggal = ((TextView) findViewById(R.id.txt_tanggal));
		txtCust = ((TextView) findViewById(R.id.txt_customer));
		spnTipeRute = ((Spinner) findViewById(R.id.spn_rute));
		// Renders weekday, day, full month name and year in the device locale; both tasks use it
		// to show today's date.
		dateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());
		
		String[] strArrayRouteType;
		if (isNonKunjungan) {
			strArrayRouteType = getResources().getStringArray(R.array.array_jenis_rute_non);
			getActionBar().setTitle("Non Kunjungan");
			activeCustCode = getIntent().getStringExtra("active_customer_code");
		} else {
			strArrayRouteType = getResources().getStringArray(R.array.array_jenis_rute);
		}
		lvPelanggan = ((ListView) findViewById(R.id.list_pelanggan));
		
		final ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(MulaiKunjunganActivity.this, android.R.layout.simple_spinner_item, strArrayRouteType);
		spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnTipeRute.setAdapter(spnAdapter);
		// A Spinner reports its first selection once laid out, so this listener also performs the
		// initial list load. Position 0 loads today's route, position 1 loads all customers, and
		// in non-kunjungan mode position 0 loads customers. Any other combination only clears the
		// chosen-customer label.
		spnTipeRute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (position == 0 && !isNonKunjungan) {
					statusRute = "Sesuai Rute";
					new GetRuteTask().execute();
				} else if (position == 1 && !isNonKunjungan) {
					statusRute = "Diluar Rute";
					new GetCustomerTask().execute();
				} else if (position == 0 && isNonKunjungan) {
					statusRute ="Non Kunjungan";
					new GetCustomerTask().execute();
				}
				// Clearing the label means the start and pending actions see no selection until a
				// row in the new list is tapped.
				txtCust.setText("");
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * Mirrors the spinner mapping so a search queries the same source the list currently shows. An
	 * empty keyword runs the task with no arguments, which returns the unfiltered list.
	 */
	private void search(String keyword) {
		if (spnTipeRute.getSelectedItemPosition() == 0 && !isNonKunjungan) {
			if (keyword.length() < 1) new GetRuteTask().execute();
			else new GetRuteTask().execute(keyword);
		} else if (spnTipeRute.getSelectedItemPosition() == 1 && !isNonKunjungan
                || spnTipeRute.getSelectedItemPosition() == 0 && isNonKunjungan) {
			if (keyword.length() < 1) new GetCustomerTask().execute();
			else new GetCustomerTask().execute(keyword);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_mulai_kunjungan, menu);
		// Searching happens only on submit; onQueryTextChange returns false without filtering, and
		// closing the view calls search("") to bring back the full list.
		searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint("Code or Name");
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String keyword) {
				search(keyword);
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String keyword) {
				return false;
			}
		});
		searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose(){
				search("");
				return false;
			}
		});
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The returned "data" extra is a ModelCustomer whose name is shown and whose code is
		// stored as the label's tag.
		ModelCustomer model = intent.getParcelableExtra("data");
		txtCust.setText(model.getName());
		txtCust.setTag(model.getCode());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.action_mulai:
				try {
					// The label text is the only selection check; it is non-empty only after a row
					// click or a result delivered to onActivityResult.
					if (txtCust.getText().length() > 0) {
						try {
							// Only on-route visits consult getStatusReason. A non-null message is
							// shown as a warning, and the break leaves the switch without starting
							// the visit.
							if (statusRute.equals("Sesuai Rute")) {
								DaoUniversal daoUniversal = new DaoUniversal(this);
								String statusError = daoUniversal.getStatusReason();
								if (statusError != null) {
									warningDialog.setMessage(statusError);
									warningDialog.show();
									break;
								}
								// The progress dialog must exist before geoTag runs, because its
								// callback and its failure path both dismiss it.
								progDialog = ProgressDialog.show(MulaiKunjunganActivity.this, "", "Loading...");
								Utility.setActiveCustomerCode(custCode);
								geoTag();
							} else {
								progDialog = ProgressDialog.show(MulaiKunjunganActivity.this, "", "Loading...");
								Utility.setActiveCustomerCode(custCode);
								geoTag();
							}
						} catch (Exception e) {
							alertDialog2.setMessage(e.getMessage());
							alertDialog2.show();
						}
					} else {
						alertDialog2.show();
					}
					
				} catch (Exception e) {
					alertDialog2.setMessage(e.getMessage());
					alertDialog2.show();
				}
				break;
			case R.id.action_pending:
				// Postponing is allowed only in "Sesuai Rute" mode; every other mode shows
				// alertDialog.
				if (statusRute.equals("Sesuai Rute")) {
					if (txtCust.getText().length() > 0) {

						DaoUniversal daoUniversal = new DaoUniversal(this);
						String statusError = daoUniversal.getStatusReason();
						if (statusError != null) {
							warningDialog.setMessage(statusError);
							warningDialog.show();
							break;
						}

						Utility.setActiveCustomerCode(custCode);
						DaoRute daoRute = new DaoRute(getApplicationContext());
						// Today's document numbers for the chosen customer and user are put on the
						// shared intent so the reason screen receives them.
						Vector<ModelRouteAll> models = daoRute.getDocNumberCust(
								custCode, Utility.getActiveUserId(),
								Utility.getTodayDate());
						
						intent.putExtra("doc_number", models);
						dialog.setMessage("Anda Menunda Kunjungan !");
						dialog.show();
					} else {
						
						alertDialog2.show();
					}
				} else {
					alertDialog.show();
				}
				break;
			default:
				break;
		}
		return true;
	}
	
	// Records the visit start with the current location, then opens the visit menu
	public void geoTag() {
		// Runs when MyLocation delivers a result; a null location is recorded as coordinates 0,0
		// and does not block the visit.
		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				try {
			        double lat, lon;
			        if (location == null) {
			            lat = 0;
			            lon = 0; 
			        } else {
				        lat = location.getLatitude();
				        lon = location.getLongitude();
			        }
                    DaoVisit daoVisit = new DaoVisit(getApplicationContext());
					// The visit row stores today's date, the active customer and user, the literal
					// "Mulai", the coordinates as strings and the spinner's visible text, together
					// with the visit time and statusRute.
					daoVisit.insert(new ModelVisit(Utility.getTodayDate() , Utility.getActiveCustomerCode(), Utility.getActiveUserId()
							, "Mulai", String.valueOf(lat), String.valueOf(lon), (String) spnTipeRute.getSelectedItem()), Utility.getTimeVisit(),null,  statusRute, false);
                    DaoRute daoRute = new DaoRute(getApplicationContext());
                    Vector<ModelRouteAll> models = null;
					models = daoRute.getDocNumberCust(custCode, Utility.getActiveUserId(), Utility.getTodayDate());
                    Utility.setActiveCustomerName(custName);
                    // The next screen receives the document numbers, statusRute, the route type
                    // and the non-kunjungan flag; the customer code from the launching intent is
                    // forwarded only in non-kunjungan mode.
                    Intent intent = new Intent(MulaiKunjunganActivity.this, MenuKunjunganActivity.class);
					intent.putExtra("doc_number", models);
					intent.putExtra("statusRute", statusRute);
                    intent.putExtra("route_type", (String) spnTipeRute.getSelectedItem());
					if (isNonKunjungan) {
						intent.putExtra("is_non_kunjungan", true);
						intent.putExtra("active_customer_code", activeCustCode);
					}
					else intent.putExtra("is_non_kunjungan", false);
                    startActivity(intent);
					// finish follows startActivity so this picker leaves the back stack once the
					// visit has begun.
					MulaiKunjunganActivity.this.finish();
                    progDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					progDialog.dismiss();
					errorPermissionDialog.show();
				}
			}
		};
		
		// A false return from getLocation is handled here by closing the progress dialog and
		// showing the permission message.
		if (!new MyLocation().getLocation(getApplicationContext(), locationResult)) {
			progDialog.dismiss();
			errorPermissionDialog.show();
		}
	}
	
	public static Activity getClassActivity() {
		return classActivity;
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only while it still points to this instance, so destroying an older
		// instance leaves a newer one's reference in place.
		if (classActivity == this) {
			classActivity = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Queries the route off the main thread. With a keyword it matches today's route by customer
	 * name or code; without one it returns all of today's route for the active user.
	 */
	private class GetRuteTask extends AsyncTask<String, Void, Vector<ModelRouteAll>>{

		@Override
		protected Vector<ModelRouteAll> doInBackground(String... params) {
			Vector<ModelRouteAll> result;
			if (params.length > 0) {
				result = daoRute.getRouteByDateCustNameOrCustCode(Utility
						.getTodayDate(), Utility.getActiveUserId(), params[0]);
			} else {
				result = daoRute.getRouteByDate(Utility.getTodayDate(),
						Utility.getActiveUserId());
			}
			return result;
		}

		@Override
		protected void onPostExecute(Vector<ModelRouteAll> result) {
			try {
				// Utility returns today's date as dd/MM/yyyy; it is reparsed so it can be shown
				// through dateFormat. A parse failure is logged and leaves the date label
				// unchanged.
				Date date = new SimpleDateFormat("dd/MM/yyyy")
						.parse(Utility.getTodayDate());
				txtTanggal.setText(dateFormat.format(date));
			} catch (ParseException e) {
				Log.d("date", e.getMessage());
				e.printStackTrace();
			}

			// A null result leaves the previous list and click listener in place.
			if (result != null) {
				lastPos = result.size() - 1;
				new AdapterConnector().connector(lvPelanggan, result,R.layout.table_content_2_columns_pilih_pelanggan, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View a) {
						// The row index comes from the row view's tag, parsed as an integer. Rows
						// alternate backgrounds by parity, and the last row gets the bottom
						// variant. With 3 rows, lastPos is 2: rows 0 and 1 get item1 and item2,
						// and row 2, being even, gets bottom1.
						int pos = Integer.parseInt((String) a.getTag());
						LinearLayout llParent = (LinearLayout) a
								.findViewById(R.id.parent);
						TextView txtCode = (TextView) a
								.findViewById(R.id.textView1);
						txtCode.setText(((ModelRouteAll) data).getCdCustomer());
						// The row's model is kept on the code view's tag, so the click listener
						// reads it back from the tapped view instead of relying on position.
						txtCode.setTag(data);
						((TextView) a.findViewById(R.id.textView2))
								.setText(((ModelRouteAll) data)
										.getCustomerName());

						if (pos != lastPos) {
							if (pos % 2 == 0) {
								llParent.setBackgroundResource(Utility
										.getListItem1());
							} else {
								llParent.setBackgroundResource(Utility
										.getListItem2());
							}
						} else {
							if (pos % 2 == 0) {
								llParent.setBackgroundResource(Utility
										.getListItemBottom1());
							} else {
								llParent.setBackgroundResource(Utility
										.getListItemBottom2());
							}
						}
						return a;
					}
				});

				// A click copies the route's customer code and name into the fields used by the
				// menu actions and geoTag, and shows the name in the label and action bar.
				lvPelanggan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ModelRouteAll model = (ModelRouteAll) ((TextView) view
								.findViewById(R.id.textView1)).getTag();
						txtCust.setText(model.getCustomerName());
						custCode = model.getCdCustomer();
						custName = model.getCustomerName();
						getActionBar().setTitle(model.getCustomerName());
					}
				});
			}
		}
	}
	
	/**
	 * Follows the same flow as GetRuteTask but over the customer table. activeCustCode is passed
	 * to both queries, whether or not a keyword is given.
	 */
	private class GetCustomerTask extends AsyncTask<String, Void, Vector<ModelCustomer>>{

		@Override
		protected Vector<ModelCustomer> doInBackground(String... params) {
			Vector<ModelCustomer> result;
			if (params.length > 0) {
				result = daoCust.getCustomer2ByNameOrCode(Utility
						.getActiveUserId(), params[0], activeCustCode);
			} else {
				result = daoCust.getCustomer2(Utility
						.getActiveUserId(), activeCustCode);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Vector<ModelCustomer> result) {
			try {
				Date date = new SimpleDateFormat("dd/MM/yyyy")
						.parse(Utility.getTodayDate());
				txtTanggal.setText(dateFormat.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// With an empty result, lastPos becomes -1, so no row gets the bottom background.
			if (result != null) {
				lastPos = result.size() - 1;
				new AdapterConnector().connector(lvPelanggan, result,R.layout.table_content_2_columns_pilih_pelanggan, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View a) {
						int pos = Integer.parseInt((String) a.getTag());

						LinearLayout llParent = (LinearLayout) a.findViewById(R.id.parent);
						TextView txtCode = (TextView) a.findViewById(R.id.textView1);
						txtCode.setText(((ModelCustomer) data).getCode());
						txtCode.setTag(data);

						((TextView) a.findViewById(R.id.textView2))
								.setText(((ModelCustomer) data).getName());

						// Uses the same striping as the route list. With 4 rows, lastPos is 3:
						// rows 0 to 2 alternate item1, item2, item1, and row 3, being odd, gets
						// bottom2.
						if (pos != lastPos) {
							if (pos % 2 == 0) {
								llParent.setBackgroundResource(Utility.getListItem1());
							} else {
								llParent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (pos % 2 == 0) {
								llParent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								llParent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return a;
					}
				});

				lvPelanggan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped customer's code and name become custCode and custName, which
						// geoTag and the pending action later consume.
						ModelCustomer model = (ModelCustomer) ((TextView) view
								.findViewById(R.id.textView1)).getTag();
						txtCust.setText(model.getName());
						custCode = model.getCode();
						custName = model.getName();
						getActionBar().setTitle(model.getName());
					}
				});
			}
		}
		
	}
	
}
