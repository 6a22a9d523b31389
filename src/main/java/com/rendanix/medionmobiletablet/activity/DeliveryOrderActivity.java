/*
 * Lets the user enter today's delivery order numbers for the active customer and save them after a
 * signature. onCreate loads today's saved orders from DaoService into rows, and the add action
 * appends empty rows. Saving first requires every row to be filled and unique, then opens
 * CaptureSignatureActivity. When that returns "done", processData removes the saved orders and
 * inserts each editable row with the signature path and image name, listing any number the DAO
 * rejects. Posted orders are shown disabled and skipped on insert.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDeliveryOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DeliveryOrderActivity extends Activity {
	private LayoutInflater inflater; 
	private LinearLayout container; 
	private DaoService dao;
	/**
	 * Signature image path and name from the last signature result, shared by every row inserted.
	 */
	private String signPath, imgName;
	/**
	 * One dialog reused for every error message; its OK button only dismisses it.
	 */
	private AlertDialog alertDialog;
	
	private Vector<ModelDeliveryOrder> orderVector;
 
	@Override protected void onCreate(Bundle savedInstanceState) {
		if(Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.delivery); 
		
		getActionBar().setTitle("Delivery Order - "+Utility.getActiveCustomerName());
		
		this.alertDialog = new AlertDialog.Builder(DeliveryOrderActivity.this).create();
		this.alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
	 	});
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (LinearLayout) findViewById(R.id.parent);

		this.dao = new DaoService(getApplicationContext());
		
		// Loads the orders for the active customer dated today.
		orderVector = this.dao.getDO(Utility.getActiveCustomerCode(), Utility.getTodayDate()); 
		
		if(orderVector != null && orderVector.size() > 0){
			for (int i = 0; i < orderVector.size(); i++) {
				// An existing child at index i is reused by setting its number. Otherwise a new
				// row is built from the order, and that row is disabled when the order is posted.
				View view = this.container.getChildAt(i);
				if(view != null){
					((EditText)view.findViewById(R.id.edt_donumber)).setText(orderVector.get(i).getDoNumber());
				}else{
					container.addView(new LayoutComponent(orderVector.get(i)).getView());
				}
			}
		}
	} 
	
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_delivery, menu);
		return true;
	}

	private void removeSaved() {
		this.dao.removeSavedDo(Utility.getActiveCustomerCode(), Utility.getTodayDate(), Utility.getActiveUserId());
	}
	
	/**
	 * Returns the numbers whose insert failed; an empty vector means every enabled row was saved.
	 */
	private Vector<String> processData() {
		Vector<String> vFailNumber = new Vector<String>();

		//Delete existing value 
		removeSaved();
		
		String doNumber, customerCode, doDate, userId, image;
		for (int i = 0; i < this.container.getChildCount(); i++) {
			View view = this.container.getChildAt(i);

			EditText edtDoNum = (EditText) view.findViewById(R.id.edt_donumber);
			// Disabled rows are posted orders and are not inserted again.
			if(edtDoNum.isEnabled()){
				doNumber = edtDoNum.getText().toString(); 
				customerCode = Utility.getActiveCustomerCode(); 
				doDate = Utility.getTodayDate(); 
				userId = Utility.getActiveUserId();
				image = this.signPath; 

				// Insertion continues after a failed row, so every rejected number is collected.
				if(!this.dao.insertDelivery(doNumber, doDate, customerCode, userId, image, this.imgName)){
					//Duplicate DO Number Detected 
					vFailNumber.addElement(doNumber); 
				}
			}
		}
		
		return vFailNumber;
	}
	
	public void addView() {
		this.container.addView(new LayoutComponent(null).getView());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result leaves the rows unsaved.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String status = bundle.getString("status");
			this.signPath = bundle.getString("img_url");
			this.imgName = bundle.getString("img_name");

			// Only a "done" status saves; any other status does nothing.
			if (status.equalsIgnoreCase("done")) {
				Vector<String> vFailNumber = processData(); 
				
				if(vFailNumber.size() > 0){
					String message = "Ada nomor DO yang duplikat dengan Customer lain: "; 
					
					// Joins the failed numbers with ", " and no trailing separator. Example: A1
					// and B2 give "A1, B2".
					for (int i = 0; i < vFailNumber.size(); i++) {
						if (i != vFailNumber.size() - 1) {
							message += vFailNumber.elementAt(i) + ", ";
						} else {
							message += vFailNumber.elementAt(i);
						}
					} 
					
					message += "\nTolong ganti DO Number tersebut!";
					
					this.alertDialog.setMessage(message);
					this.alertDialog.show();		
				}else{
					Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
					// All rows were saved, so the screen closes.
					finish();
				}
			}

		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			addView(); 
			break;
		case R.id.action_save:
			int doSize = this.container.getChildCount();
			int doSizeFilled = (checkField().size());

			// The counts match only when no row is empty, because checkField collects only
			// non-empty numbers. Example: three rows with one blank give 2 of 3 and the fill-in
			// message.
			if(doSize == doSizeFilled){
				if (!isDuplicate()) {
					Intent intent = new Intent(this, CaptureSignatureActivity.class);
					intent.putExtra("prefix", "DO");
					// The signature result comes back in onActivityResult.
					startActivityForResult(intent, 1);
				} else {
					this.alertDialog.setMessage("Ditemukan item duplikat!");
					this.alertDialog.show();					
				}
			}else{
				this.alertDialog.setMessage("Silahkan Isi Delivery Number Yang Kosong Terlebih Dahulu");
				this.alertDialog.show();				
			}
			break;
		}
		return true;
	}
	
	private List<String> checkField() {
		List<String> childContainer = new ArrayList<String>(); 
				
		for (int i = 0; i < this.container.getChildCount(); i++) {
			
			View view = this.container.getChildAt(i);
			TextView childContentTv = (TextView)view.findViewById(R.id.edt_donumber); 
			  
			String childContent = childContentTv.getText().toString();
			
			if (!childContent.equals("")) {
				childContainer.add(childContent);
			}
		}
		return childContainer;
	}

	/**
	 * Compares each row's number with every other row's and stops at the first match; posted rows
	 * are included. Example: A, B, A matches at rows 0 and 2. Empty numbers would match each
	 * other, but the save action rejects empty rows before this runs.
	 */
	public boolean isDuplicate() {
		String childContent1 = ""; 
		String childContent2 = ""; 
		boolean isDuplicate = false; 
		
		for (int i = 0; i < this.container.getChildCount(); i++) {
			childContent1 = ((TextView) this.container.getChildAt(i).findViewById(R.id.edt_donumber)).getText().toString();

			for (int j = 0; j < this.container.getChildCount(); j++) {
				if (j != i) {
					childContent2 = ((TextView) this.container.getChildAt(j).findViewById(R.id.edt_donumber)).getText().toString();
					if (childContent1.equals(childContent2)) {
						isDuplicate = true;
						break;
					}
				}
			}
			
			if(isDuplicate){
				break;
			}
		}

		return isDuplicate;
	}
	
	private class LayoutComponent {
		private View view; 

		public LayoutComponent(ModelDeliveryOrder model) {
			// Each row is inflated without a parent, and the caller adds it to the container.
			view = inflater.inflate(R.layout.simpe_do_content, null); 
			final LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
			if(model != null){
				EditText edt = (EditText) view.findViewById(R.id.edt_donumber);
				edt.setText(model.getDoNumber()); 
				
				// A non-null post marker makes the number read-only.
				if(model.getHasPost() != null){
					edt.setEnabled(false); 
				}
			}

			// Rows that are not yet posted can be removed with a long click
			if (model == null || model.getHasPost() == null) {
				row.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						container.removeView(v);
						return true;
					}
				});
			}
		}

		public View getView() {
			return view;
		}
	}
}
