/*
 * Service menu for the active customer, whose name appears in the title. The Diagnosa and
 * Konsultasi tiles open MultiEntryActivity in the matching mode, but only when the
 * technical-service flag is "Y"; otherwise they show a toast. The delivery order tile opens
 * DeliveryOrderActivity with no such check.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;

public class ServiceActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// leave when no user is logged in
		if ((Utility.getActiveUserId()==null)){ 
			Utility.setExit(true); 
			finish();
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_service);
		
		ActionBar actionBar = getActionBar();
        actionBar.setTitle("Service - " + Utility.getActiveCustomerName());
        
		LinearLayout layoutDiagnosa = (LinearLayout) findViewById(R.id.layout_diagnosa);
		layoutDiagnosa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag must equal "Y" exactly; any other value denies access.
				if (Utility.getServiceTechnical().equals("Y")) {
					Intent siMultiEntry = new Intent(ServiceActivity.this, MultiEntryActivity.class);
					// The "for_activity" extra tells MultiEntryActivity which entry form to run.
					siMultiEntry.putExtra("for_activity", "Diagnosa");
					startActivity(siMultiEntry);
				} else {
					Toast.makeText(getApplicationContext(), "Access deniad", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		LinearLayout layoutKonsultasi = (LinearLayout) findViewById(R.id.layout_konsultasi);
		layoutKonsultasi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utility.getServiceTechnical().equals("Y")) {
					Intent siMultiEntry = new Intent(ServiceActivity.this, MultiEntryActivity.class);
					siMultiEntry.putExtra("for_activity", "Konsultasi");
					startActivity(siMultiEntry);
				} else {
					Toast.makeText(getApplicationContext(), "Access deniad", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		LinearLayout layoutDelord = (LinearLayout) findViewById(R.id.layout_delord);
		layoutDelord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Delivery orders need no technical-service access.
				Intent siDeliveryOrder = new Intent(ServiceActivity.this, DeliveryOrderActivity.class);
				startActivity(siDeliveryOrder);
			}
		});
		
	}

}
