/*
 * Records the odometer reading when a vehicle sets off. On creation it loads the most recent
 * departure record through DaoArDev and fills the form with the vehicle, the previous start and
 * end km, the last-used date, the current time and today's stored km. The next menu action checks
 * that previous start ≤ previous end ≤ departure km, then stores the new departure. When the
 * previous end km was blank, it also stores a record completing the earlier trip. Afterwards it
 * posts to the server if online and opens a service notice or the main menu. Static state in
 * Utility (active user, vehicle, km, exit flag) links it to the other screens.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.PostArDep;
import com.rendanix.medionmobiletablet.dao.DaoArDev;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelArDep;
import com.rendanix.medionmobiletablet.model.ModelVehicle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class MulaiBerangkatActivity extends Activity {

	private EditText	edtNoKend, edtLastUsed, edtLastEndKm, edtLastStartKm,
						edtJamBrkt, edtKmAwal;

	/**
	 * Most recent departure record; it supplies the vehicle and previous km values here and is
	 * read again when the next action is chosen.
	 */
	private ModelArDep 	lastDep;
	
	private Vector<ModelVehicle> lVehicle;

	private ConnectionDetector conDetector;
	private DaoArDev		daoDep;
	private SimpleDateFormat dateFormat1, dateFormat2, dateFormat3;
	
	private MessageUtil	msg;
	
	/**
	 * True when the previous end km loaded blank; the menu handler then also writes the completing
	 * record through insertDeperture2.
	 */
	private boolean		emptyLastKm;
	/**
	 * Km that daoDep returns for today's date in dd/MM/yyyy form, prefilled into the departure km
	 * field.
	 */
	private String		currKmAwal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Setting the exit flag makes other screens with the same onResume check close too;
		// finish() does not return early, so the rest of onCreate still runs.
		if (Utility.getActiveUserId()==null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mulai_berangkat);
		
		setData();
	}
	
	private void setData() {
		
		msg = new MessageUtil();

		edtNoKend = (EditText) findViewById(R.id.edtnokend);
		edtLastUsed = (EditText) findViewById(R.id.edtlastused);
		edtLastEndKm = (EditText) findViewById(R.id.edtendkm);
		edtLastStartKm = (EditText) findViewById(R.id.edtstartkm);
		edtJamBrkt = (EditText) findViewById(R.id.edt_hour);
		edtKmAwal = (EditText) findViewById(R.id.edt_km_awal);

		emptyLastKm = false;
		
		conDetector = new ConnectionDetector(getApplicationContext());
		
		daoDep = new DaoArDev(getApplicationContext());
		lastDep = daoDep.getLastDep();
		
		// dateFormat3 matches the stored date strings and is used both for the today query and for
		// parsing; dateFormat2 and dateFormat1 only format values for display.
		dateFormat1 = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());
		dateFormat2 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
		dateFormat3 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		
		edtNoKend.setText(lastDep.getVehicleNo(), TextView.BufferType.EDITABLE);
		edtLastStartKm.setText(lastDep.getStartKM(), TextView.BufferType.EDITABLE);
		edtLastEndKm.setText(lastDep.getEndKM(), TextView.BufferType.EDITABLE);
		
		currKmAwal = daoDep.getCurrentKmAwal(dateFormat3.format(new Date()));
		edtJamBrkt.setText(dateFormat1.format(new Date()));
		edtKmAwal.setText(currKmAwal, TextView.BufferType.EDITABLE);
	       
		// the previous end KM may only be edited when it was not recorded
		if (edtLastEndKm.getText().toString().trim().length()==0) {
			emptyLastKm = true;
			
			edtLastEndKm.setClickable(true);
			edtLastEndKm.setFocusableInTouchMode(true);
			
			edtLastEndKm.setFocusable(true);
		}else {
			edtLastEndKm.setFocusableInTouchMode(false);
		    edtLastEndKm.setFocusable(false);
		    edtLastEndKm.setClickable(false);
		}
			
	    
		// The stored order date is parsed as dd/MM/yyyy and shown with the month name; if parsing
		// fails, the field stays empty and only a stack trace is printed.
		try {
			String s = lastDep.getTakingOrderDate();
			Date d = dateFormat3.parse(s);
		
			edtLastUsed.setText(dateFormat2.format(d), TextView.BufferType.EDITABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// These are read before validation, so the completing record stores exactly the text that
		// was checked.
		String
		strLastStartKm	= edtLastStartKm.getText().toString(),
		strLastEndKm	= edtLastEndKm.getText().toString();
		
		switch (item.getItemId()) {
		case R.id.action_next:
			
			if (edtLastEndKm.getText().toString().length()==0) {
				
				msg.show(this, "KM Akhir pemakaian sebelumnya harus diisi !");
				
			} else if (edtKmAwal.getText().toString().length() == 0) {
				
				msg.show(this, "KM Berangkat harus diisi!");
				
			} else {
				
				// Each parse falls back to 0 on non-numeric text, so a blank previous start km
				// becomes 0 and passes the endKm < startKm check.
				Integer startKm=0, endKm=0, kmAwal=0;
				try {
					startKm = Integer.parseInt(strLastStartKm.trim());
				} catch ( NumberFormatException ex) {
				}
				try {
					endKm = Integer.parseInt(strLastEndKm.trim());
				} catch ( NumberFormatException ex) {
				}
				try {
					kmAwal = Integer.parseInt(edtKmAwal.getText().toString().trim());
				} catch ( NumberFormatException ex) {
				}
				
				// Example: start 1200, end 1350, departure 1340 passes the first check but fails
				// the second because 1340 < 1350.
				if (endKm < startKm) {
					
					msg.show(this, "KM Akhir hari sebelumnya lebih kecil dari KM Awal ?? Periksa lagi !");
					
				} else if (kmAwal < endKm) {

					msg.show(this, "KM Berangkat lebih kecil dari KM pemakaian sebelumnya ?? Periksa lagi !");
					
				} else {
				
					// Utility values are set before saving so later screens see the chosen vehicle
					// and departure km.
					Utility.setActiveVehicleCode(lastDep.getVehicleCode());
					Utility.setActiveVehicle(lastDep.getVehicleNo());

				 	Utility.setKmAwal(edtKmAwal.getText().toString());
					
					daoDep.insertDeperture(new ModelArDep(
							Utility.getActiveUserId(),
							Utility.getTodayDate(),
							edtKmAwal.getText().toString(),
							lastDep.getVehicleCode(),
							Utility.getTime()));
					
					// The completing record keeps the earlier trip's date and times, takes the
					// entered end km, and uses today as its update date.
					if (emptyLastKm) {
						
						ModelArDep model = new ModelArDep();
						
						model.setSalesmanCode(Utility.getActiveUserId());
						model.setTakingOrderDate(lastDep.getTakingOrderDate());
						model.setVehicleCode(lastDep.getVehicleCode());
						model.setStartKM(strLastStartKm);
						model.setEndKM(strLastEndKm);
						model.setStartTime(lastDep.getStartTime());
						model.setEndTime(lastDep.getEndTime());
						model.setDateUpdate(Utility.getTodayDate());
							
						daoDep.insertDeperture2(model);
					}
		
					// When offline the user only sees a message and no post is started here.
					if (conDetector.isConnectingToInternet()) {
						// transfer data ke web service
						new PostArDep(this, getApplicationContext(), false).execute();
					} else {
						msg.show(this, "Koneksi internet terputus, data KM dikirim menyusul");
					}

					// kasi notify dulu, kalau ada ...
					int km_skrg = kmAwal;
					String
						skm_servis, 
						strNotify = "";

					if (lastDep.getNextMaintenance()!=null) {
						skm_servis = lastDep.getNextMaintenance();
						if (skm_servis.trim() != "") {
							try {
								int km_servis = Integer.parseInt(skm_servis.trim());
								
								// warn when the next service is within 500 km or already overdue
								if ((km_servis-km_skrg) <= 500) {
									
									if (km_servis-km_skrg > 0)
										strNotify = "Perhatian :\nServis kendaraan berikutnya di km. " + skm_servis;
									else
										strNotify = "Perhatian :\nServis kendaraan terlambat, seharusnya pada km. "  + skm_servis;
									
								}
							} catch ( NumberFormatException ex) {
							}
						}
					}

					// An empty notice goes straight to the main menu; otherwise the text is stored
					// in Utility for NotifyPageActivity to read.
					if (strNotify.equals("")) {
						
						Intent intentMainMenu = new Intent(MulaiBerangkatActivity.this, MainMenuActivity.class);
						startActivity(intentMainMenu);
						
					} else {
						
						Utility.setNotify1(strNotify);
						Intent intentNotif = new Intent(MulaiBerangkatActivity.this, NotifyPageActivity.class);
						startActivity(intentNotif);
					}
				}				
			}
			break;
		
		default:
			return super.onOptionsItemSelected(item);
		}
			
		return true;
	}

	/**
	 * Linear search by vehicle code that returns the first matching position, or -1 when no
	 * element matches.
	 */
	public int getIndexVehicle(String cdVehicle) {

		for (int i=0; i < lVehicle.size(); i++){			
			ModelVehicle model = lVehicle.elementAt(i);
			if (model.getCdVehicle().equals(cdVehicle)) {
				return i;
			}
		}

		return -1;
	}


	@Override
	protected void onResume() {
		
		super.onResume();
		
		// The exit flag can be set elsewhere, so a screen left in the back stack closes when it
		// comes back into view.
		if (Utility.isExit()) {
			finish();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if (Utility.isExit()) {
			finish();
		}
	}

}
