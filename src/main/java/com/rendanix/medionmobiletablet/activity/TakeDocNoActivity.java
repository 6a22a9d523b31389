/*
 * Lists CN, DP or BT documents of one payment type for the active customer and user, so the user
 * can pick one document number for a payment method. GetPayMetTask queries DaoPenagihan in the
 * background and adds one row per document through LayoutComponent. Rows whose amount is zero are
 * left out. Tapping a row rejects a pair that PenagihanActivity reports as a duplicate. Otherwise
 * it copies the document number and amount into the ModelPaymentMethod received in the intent,
 * returns it and finishes.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.ChangeBackgroundListTask;
import com.rendanix.medionmobiletablet.dao.DaoPenagihan;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelPaymentMethod;
import com.rendanix.medionmobiletablet.model.ModelSubInvoice;

import java.util.Vector;

public class TakeDocNoActivity extends Activity {	
	private LinearLayout container;
	private LayoutInflater inflater;
	private DaoPenagihan dao;
	private ProgressDialog progDialog;
	private ModelPaymentMethod modelMaster;
	private String paymentType;
	private AlertDialog dialog;
	private boolean isModelHeaderExist = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
			return;
		}
		setContentView(R.layout.doc_no_payment);
		
		container = (LinearLayout) findViewById(R.id.container);
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isModelHeaderExist = getIntent().getBooleanExtra("model_header_exist", false);
		
		dao = new DaoPenagihan(getApplicationContext());
		// Payment type used to filter the documents in the query.
		paymentType = getIntent().getStringExtra("payment_type");
		modelMaster = (ModelPaymentMethod) getIntent().getParcelableExtra("data");
		// The dialog starts with the duplicate message; a load that returns null replaces it with
		// the no-data message.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("Duplikat data!");		
		
		new GetPayMetTask().execute();				
	}	
	
	private class GetPayMetTask extends AsyncTask<String, Void, Vector<ModelCnDpBt>> {		

		@Override
		protected void onPreExecute() {
			progDialog = new ProgressDialog(TakeDocNoActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelCnDpBt> doInBackground(String... params) {
			// A missing "status" extra falls back to -1 and is sent as the string "-1".
			return new DaoPenagihan(getApplicationContext()).getAllCnDpBtDocNoByType(paymentType,
					Utility.getActiveCustomerCode(),
					Utility.getActiveUserId(),
					String.valueOf(getIntent().getIntExtra("status", -1)));
		}
		
		@Override
		protected void onPostExecute(Vector<ModelCnDpBt> result) {
			// A null result shows the dialog; an empty result adds no rows and shows nothing.
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					View view = new LayoutComponent(result.elementAt(i), i).getView();
					
					// rows with a zero amount have no view
					if (view != null) { 
						container.addView(view);
					}
				}
				
				// Started after all rows are added, so every row in the container is included.
				new ChangeBackgroundListTask().execute(container);
			} else {
				dialog.setMessage("Data payment method tidak ada!");
				dialog.show();
			}
			
			progDialog.dismiss();
		}	
	}
	
	private class LayoutComponent {
		private View view;
		
	    /**
	     * Builds one document row. The document model and payment type are kept in view tags so
	     * the click handler can read them back.
	     */
	    public LayoutComponent(final ModelCnDpBt data, int position) {
	    	view = inflater.inflate(R.layout.table_content_3_columns_payment_method, null);
	    	LinearLayout row = (LinearLayout)view.findViewById(R.id.parent);
	    	TextView txt = (TextView)view.findViewById(R.id.textView1);
	    	TextView txt2 = (TextView)view.findViewById(R.id.textView2);
			TextView txt3 = (TextView)view.findViewById(R.id.textView3);

			String docNo = data.getTransNo();
			String earlyAmount = data.getAmount();
			
	    	txt.setText(docNo);
	    	txt.setTag(data);
			txt2.setText(data.getTransDate());
			txt2.setTag(data.getPaymentType());
			txt3.setText(Utility.formatDecimal(earlyAmount));
			// The check reads the formatted text back as a double, so any amount that formats to
			// zero drops the row.
			if (Utility.getDoubleFromTextView(txt3) == 0) {
				view = null;
			}

			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ModelCnDpBt data = (ModelCnDpBt) ((TextView)v.findViewById(R.id.textView1)).getTag();
					String paymentType = (String) ((TextView)v.findViewById(R.id.textView2)).getTag();
					// A duplicate is judged on the document number together with its payment type.
					boolean isDuplicate = PenagihanActivity.getDuplicateStatus(data.getTransNo(), paymentType);
					
					if (isDuplicate) {
						dialog.show();
					} else {
						modelMaster.setDocNo(data.getTransNo());
						modelMaster.setAmount(data.getAmount());
						// Result code 1 equals RESULT_FIRST_USER, which the caller can tell apart
						// from the RESULT_CANCELED sent on back press.
						setResult(1, getIntent().putExtra("data", modelMaster));
						finish();
					}
				}
			});
	    }
	    
	    public View getView() {
	    	return view;
	    }
	}
	
	/**
	 * Adds the paid amounts of today's sub-invoices for this pay number, document and customer to
	 * earlyAmount and formats the total. For example, paid 100 and 50 with an earlyAmount of 200
	 * gives 350. With no sub-invoices, only earlyAmount is formatted.
	 */
	public String updateToDefaultCnDpBt(String payNo, String docNo, String earlyAmount) {
		String amount = "";
		String cdCustomer =  Utility.getActiveCustomerCode();
		double totalPaidAmount = 0;
		
		Vector<ModelSubInvoice> vAllSubInv = dao.getAllSubInvoiceByDocNo(payNo, docNo, cdCustomer, Utility.getTodayDate());
		
		if (vAllSubInv != null && vAllSubInv.size() > 0) {
			for (int j = 0; j < vAllSubInv.size(); j++) { // tambahkan semua paid amount dari sub invoice
				double tempPaidAmount = Utility.getDoubleFromStringFormatted(vAllSubInv.elementAt(j).getPaidAmount());							
				totalPaidAmount += tempPaidAmount;
			}
			amount = Utility.formatDecimalFromDouble(totalPaidAmount + Utility.getDoubleFromStringFormatted(earlyAmount));
		} else {
			amount = Utility.formatDecimal(earlyAmount);
		}
		
		return amount;
	}
	
	public void trimPriority(ModelPaymentMethod model) {	
		// Trims the priority in place; a null priority would throw here.
		model.setPriority(model.getPriority().trim());
	}
	
	@Override
	public void onBackPressed() {
		// Marks the pick as cancelled, so the caller keeps its payment method unchanged.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
