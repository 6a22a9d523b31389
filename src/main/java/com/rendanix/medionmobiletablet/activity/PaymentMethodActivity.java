/*
 * Shows the active branch's payment methods in a list and returns the chosen one to the caller as
 * the "data" extra on this activity's own intent. onCreate builds the DAO and a reusable alert
 * dialog, then starts GetPayMetTask. That task's onPostExecute binds the rows and installs a click
 * handler. The handler either finishes at once with result 1 or 2, or opens TakeDocNoActivity
 * under request 125. onActivityResult passes a result 1 from that screen back as result 1 with its
 * data, and a back press reports 0.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoPenagihan;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPaymentMethod;

import java.util.Vector;

public class PaymentMethodActivity extends Activity
{
	
	private ListView lvPayMet;
	private ProgressDialog progDialog;
	private DaoPenagihan dao;
	/**
	 * True when the caller passed "cash_duplicate"; picking a method whose name is "cash" in any
	 * case then shows an alert instead of returning.
	 */
	private boolean cashDuplicate;
	private AlertDialog dialog;
	/**
	 * Index of the final row in the loaded list, so that row gets a bottom-edge background.
	 */
	private int lastPos;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request 125 with result 1 is handled: the returned "data" parcelable replaces the
		// same key on this activity's intent, which is then sent back, so the caller sees the
		// method as completed by TakeDocNoActivity.
		if(requestCode == 125)
		{
			if(resultCode == 1)
			{
				setResult(1, getIntent().putExtra("data", (Parcelable) data.getParcelableExtra("data")));
				finish();
			}
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// finish() does not end onCreate, so it returns early when there is no active
		// user.
		if(Utility.getActiveUserId() == null){
			Utility.setExit(true);
			this.finish();
			super.onCreate(savedInstanceState);
			return;
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_method);
		
		cashDuplicate = getIntent().getBooleanExtra("cash_duplicate", false);
		dao = new DaoPenagihan(getApplicationContext());		
        // One dialog is created here and reused for both the empty-data and the cash-duplicate
        // messages.
        dialog = new AlertDialog.Builder(PaymentMethodActivity.this).create();
		lvPayMet = (ListView) findViewById(R.id.list_payment_method);
		new GetPayMetTask().execute();
	}	
	
	public void trimPriority(ModelPaymentMethod model){
		model.setPriority(model.getPriority().trim());
	}
	
	@Override
	public void onBackPressed()
	{
		setResult(0);
		super.onBackPressed();
	}
	
	/**
	 * Loads with its own DAO on the background thread; the non-cancelable progress dialog blocks
	 * the screen until onPostExecute dismisses it, whether or not data arrived.
	 */
	private class GetPayMetTask extends AsyncTask<String, Void, Vector<ModelPaymentMethod>>	
	{
		@Override
		protected void onPreExecute()
		{
			progDialog = new ProgressDialog(PaymentMethodActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelPaymentMethod> doInBackground(String... params)
		{
			DaoPenagihan daoPenagihan = new DaoPenagihan(getApplicationContext());
			return daoPenagihan.getPaymentMethodAddMode(Utility.getActiveBranchId());
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Vector<ModelPaymentMethod> result)
		{
			if(result != null)
			{
				
				// For example, 5 methods give lastPos 4.
				lastPos = result.size() - 1;
				AdapterConnector ac = new AdapterConnector();
				ac.connector(lvPayMet, result, R.layout.table_content_2_columns_payment_method, new AdapterInterfaceView(){
					
					public View onMappingColumn(Object obj, View v)
					{				
						// The row index is read from the view's tag, which must hold a numeric
						// String.
						int position = Integer.parseInt((String) v.getTag());
						
						LinearLayout row = (LinearLayout) v.findViewById(R.id.parent);
						
						TextView txt = (TextView) v.findViewById(R.id.textView1);
						txt.setText(((ModelPaymentMethod) obj).getCode());
						// The model rides on the code TextView so the click handler can recover it
						// from the clicked row.
						txt.setTag(obj);	
						
						((TextView) v.findViewById(R.id.textView2)).setText(((ModelPaymentMethod) obj).getName());
						
						// Rows alternate two backgrounds by even or odd index and the last row
						// uses the bottom variant; with lastPos 4, row 3 gets getListItem2 and row
						// 4 gets getListItemBottom1.
						if(position != lastPos)
						{
							if(position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							}else{
								row.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return v;
					}					
				});
				
				lvPayMet.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						TextView tv = (TextView) view.findViewById(R.id.textView1);
						ModelPaymentMethod pm = (ModelPaymentMethod) tv.getTag();
						
						if(cashDuplicate && pm.getName().equalsIgnoreCase("cash"))
						{
							dialog.setMessage("Cash Duplicate!");
							dialog.show();
						}
						else
						{
							trimPriority(pm);
							Intent i = new Intent(PaymentMethodActivity.this, TakeDocNoActivity.class);
							// pay_no is forwarded only when the caller supplied one.
							if(!(getIntent().getStringExtra("pay_no")==null)){
								i.putExtra("pay_no",getIntent().getStringExtra("pay_no")); //nomor payment
							}
							i.putExtra("data", pm); //payment method
							i.putExtra("status", getIntent().getIntExtra("status", -1));
							i.putExtra("model_header_exist", getIntent().getBooleanExtra("model_header_exist", false));
							// "01" finishes with result 2; "03", "04", "02" and "10" open
							// TakeDocNoActivity with payment_type "1" to "4" in that order; "06"
							// sets the amount to the DAO default for the code and finishes with
							// result 1; any other type finishes with result 1 unchanged.
							if(pm.getType().equals("01"))
							{
								setResult(2, getIntent().putExtra("data", pm));
								finish();
							}
							else if(pm.getType().equals("03"))
							{
								i.putExtra("payment_type", "1");
								startActivityForResult(i, 125);
							}
							else if(pm.getType().equals("04"))
							{
								i.putExtra("payment_type", "2");
								startActivityForResult(i, 125);
							}
							else if(pm.getType().equals("02"))
							{
								i.putExtra("payment_type", "3");
								startActivityForResult(i, 125);
							}
							else if(pm.getType().equals("10"))
							{
								i.putExtra("payment_type", "4");
								startActivityForResult(i, 125);
							}
							else if(pm.getType().equals("06"))
							{
								pm.setAmount(dao.getDefValue(pm.getCode()));
								setResult(1, getIntent().putExtra("data", pm));
								finish();
							}
							else
							{
								setResult(1, getIntent().putExtra("data", pm));
								finish();
							}
						}
					}
				});
			}
			else
			{
				// Shown when the DAO returns null; the list stays empty and no click handler is
				// set.
				dialog.setMessage("Data payment method tidak ada!");
				dialog.show();
			}
			progDialog.dismiss();
		}
	}
}
