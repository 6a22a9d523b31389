/*
 * Shows the current user's cash expense sheet for today and lets them edit it. The sheet is a list
 * of rows, each with expense, activity and customer spinners plus an amount and a remark, and it
 * has a running total and one currency. onCreate loads lookup lists and currencies, then
 * GetExpenseHeaderTask loads today's header; when one exists, GetExpenseDetailTask rebuilds the
 * rows and CalculationTask sums them. Tapping a row opens one shared dialog whose OK button writes
 * back into that row. Saving deletes the stored header and details, then rewrites both from the
 * rows on screen.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.CodeNameSpinnerAdapter;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.asyntask.ChangeBackgroundListTask;
import com.rendanix.medionmobiletablet.dao.DaoCashManagement;
import com.rendanix.medionmobiletablet.dao.DaoCurrency;
import com.rendanix.medionmobiletablet.dao.DaoVehicle;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCashManagement;
import com.rendanix.medionmobiletablet.model.ModelCashManagementHeader;
import com.rendanix.medionmobiletablet.model.ModelCodeAndName;
import com.rendanix.medionmobiletablet.model.ModelCurrency;

import java.util.List;
import java.util.Vector;

public class CashManagementActivity extends Activity {
	private LayoutInflater inflater;
	private DaoCashManagement dao;
	private DaoVehicle daoVehicle;
	private DaoCurrency daoCurr;
	
	private Vector<ModelCurrency> vCurr;	
	private SpinnerAdapter adaptCurr;	
	/**
	 * Each list may be null when the DAO returns null; its adapter is then never built and stays
	 * null.
	 */
	private List<ModelCodeAndName> lstAct, lstExp, lstCust;
	private CodeNameSpinnerAdapter adaptAct, adaptExp, adaptCust;
	/**
	 * The dialog's OK handler writes into txtAmountList and txtRemarkList, so a row tap must point
	 * them at that row's views before the dialog is shown.
	 */
	private EditText edtAmountDialog, edtRemarkDialog;
	private TextView txtAmountList, txtRemarkList, txtTotal;
	
	private Dialog dialog;
	private AlertDialog errorDialog, alertDialog;
	private LinearLayout layoutContainer;
	
	/**
	 * Stays null until GetExpenseHeaderTask finishes, and also when no sheet exists for today; a
	 * header whose getHasPost() is non-null blocks saving.
	 */
	private ModelCashManagementHeader header;
	/**
	 * Index of the last row loaded from storage, which gets the bottom background; it is 0 before
	 * loading and -1 after an empty load.
	 */
	private int lastPos;
	private String ceNumber, currCode;
	private Spinner spinCustCurr;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user the activity requests exit and finishes, but super.onCreate is still
		// called before returning because Android requires it.
		if(Utility.getActiveUserId()==null){
			Utility.setExit(true);
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_management);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutContainer = (LinearLayout) findViewById(R.id.layout_container);
		dao = new DaoCashManagement(getApplicationContext());
		daoVehicle = new DaoVehicle(getApplicationContext());
		daoCurr = new DaoCurrency(getApplicationContext());
		((TextView) findViewById(R.id.txt_vehicle)).setText(Utility.getActiveVehicle());
		((TextView) findViewById(R.id.txt_branch)).setText(Utility.getActiveBranchId());
		txtTotal = (TextView) findViewById(R.id.txt_total);
		// Built from the user id and today's date, so the same user gets the same number all day;
		// saveData relies on this to replace that day's details.
		ceNumber = "CE"+Utility.getActiveUserId()+Utility.getDateFromatWithoutSlash2();
		
		/* initialize dialog */
		dialog = new Dialog(this);		
		dialog.setContentView(R.layout.dialog_cash_management);
		dialog.setTitle("Input Amount");
		((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new android.view.View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Only the exact text "0" is rejected here; empty input falls through to the last
				// branch.
				if(edtAmountDialog.getText().toString().equals("0")){
					alertDialog.setMessage("Angka yang Anda masukkan 0!!!");
					alertDialog.show();
				}
				else if(edtAmountDialog.getText().toString().length() > 0){						
					txtAmountList.setText(Utility.formatDecimal(edtAmountDialog.getText().toString()));						
					txtRemarkList.setText(edtRemarkDialog.getText().toString());
					// A failure to hide the keyboard is only logged and does not stop the update.
					try{
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edtAmountDialog.getWindowToken(), 0);
					}catch(Exception e){
						e.printStackTrace();
					}
					// CalculationTask reads every row's amount text in onPreExecute, so the row
					// must be updated before it starts.
					new CalculationTask().execute();
					dialog.dismiss();
				}	
				else{
					alertDialog.setMessage("Tolong masukkan Amount!!!");
					alertDialog.show();	
				}
			}
		});
		
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setMessage("Data Expense atau Activity tidak ada!");
		alertDialog = new AlertDialog.Builder(this).create();
		
		/* initialize style currency spinner */
		vCurr = new DaoCashManagement(getApplicationContext()).getAListCurr();
		String[] currName = new String[vCurr.size()];
		for(int i=0; i<vCurr.size(); i++)
			currName[i] = vCurr.elementAt(i).getName();
		adaptCurr = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, currName);
		adaptCurr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spinCustCurr = (Spinner) findViewById(R.id.spincusCurr);
		spinCustCurr.setAdapter(adaptCurr);
		spinCustCurr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The loop picks the currency at the selected position, which keeps currCode in
				// step with the spinner.
				for(int i=0; i < vCurr.size(); i++){
					if(position == i){
						currCode = vCurr.elementAt(i).getCode();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Preselects the IDR entry; the selection listener then stores its code in currCode, which
		// saveData writes into the header.
		searchIdrCurrency(daoCurr.getIDRCode());
		
		/* initialize components inside dialog layout */
		edtAmountDialog = (EditText) dialog.findViewById(R.id.edt_amount);
		edtRemarkDialog = (EditText) dialog.findViewById(R.id.edt_remark);
		
		/* initialize object model */
		lstAct = dao.getActTypeList();
		lstExp = dao.getExpenseList();
		lstCust = dao.getCustList();
		
		if(lstAct != null) {
			adaptAct = new CodeNameSpinnerAdapter(this, R.layout.simple_list, lstAct, false);
			adaptAct.setDropDownViewResource(R.layout.simple_list);
		}
		
		if(lstExp != null) {
			adaptExp = new CodeNameSpinnerAdapter(this, R.layout.simple_list, lstExp, false);
			adaptExp.setDropDownViewResource(R.layout.simple_list);
		}
		
		if(lstCust != null) {
			adaptCust = new CodeNameSpinnerAdapter(this, R.layout.simple_list, lstCust, true);
			adaptCust.setDropDownViewResource(R.layout.simple_list);
		}
		
		new GetExpenseHeaderTask().execute();		
	}
	
	private void searchIdrCurrency(String idrCode){
		// The loop does not stop at a match, so if the code appears twice the later entry is the
		// one selected.
		for(int i=0; i < vCurr.size(); i++){
			if(idrCode.equals(vCurr.elementAt(i).getCode())){
				spinCustCurr.setSelection(i);
			}
		}
	}
	
	/**
	 * Matches case-insensitively and returns -1 when no currency matches; GetExpenseHeaderTask
	 * passes the result straight to setSelection.
	 */
	public int getIndexCurrCode(String strCurr){
		for(int i=0; i < vCurr.size(); i++){
			if(vCurr.elementAt(i).getCode().toString().equalsIgnoreCase(strCurr))
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Uses an exact, case-sensitive match and returns -1 for a null list or an unknown code.
	 */
	private int getIndexSpinner(String strCode, List<ModelCodeAndName> lstData) {
		if(lstData == null)
			return -1;
		for(int i=0; i<lstData.size(); i++) {
			if(lstData.get(i).getCode().equals(strCode))
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Deleting today's header and every detail under ceNumber first means a save replaces the
	 * stored sheet instead of adding a second copy.
	 */
	private void saveData() {
		dao.deleteHeaderData(Utility.getTodayDate());
		dao.deleteDetailData(ceNumber);
		
		String branchId = ((TextView) findViewById(R.id.txt_branch)).getText().toString();
		String ref = ((EditText) findViewById(R.id.edt_ref)).getText().toString();
		
		// The header takes the currency code from the spinner listener and the branch and
		// reference number from the screen, with null as its last argument.
		dao.insertHeaderLocal(new ModelCashManagementHeader(branchId, ref, currCode, ceNumber, 
				Utility.getTodayDate(), Utility.getActiveUserId(), Utility.getActiveVehicleCode(), null));
		saveDetail(ceNumber);
	}
	
	private void saveDetail(String strCeNumber) {
		for(int i=0; i<layoutContainer.getChildCount(); i++) {
			View v = layoutContainer.getChildAt(i);
			// The item number is the row's label text, so rows keep the numbers they were given
			// even after other rows are removed.
			String strItemNo = ((TextView) v.findViewById(R.id.textView1)).getText().toString();
			String strCdExpense = ((ModelCodeAndName) ((Spinner) v.findViewById(R.id.spn_expense)).getSelectedItem()).getCode();
			String strCdActivity = ((ModelCodeAndName) ((Spinner) v.findViewById(R.id.spn_activity)).getSelectedItem()).getCode();
			Object cust = ((Spinner) v.findViewById(R.id.spn_customer)).getSelectedItem();
			// A row with no customer selected is stored with the customer code "NONE".
			String strCust = cust == null ? "NONE" : ((ModelCodeAndName) cust).getCode();
			
			// The amount is stored with its display formatting removed.
			String strReqAmount = Utility.clearDecimalFormat(((TextView) v.findViewById(R.id.textView4)).getText().toString());
			String strRemark = ((TextView) v.findViewById(R.id.textView5)).getText().toString();
			new DaoCashManagement(getApplicationContext()).insertDetailLocal(
					new ModelCashManagement(strItemNo, strCdExpense, strCdActivity, 
							strReqAmount, strRemark, strCeNumber, strCdActivity, Utility.getActiveUserId(), strCust));
		}
	}
	
	public void addActivity(int childCount) {
		// The highest existing item number is used as the position, so the new row's number
		// follows the existing rows. For example, with rows 1, 2 and 4 it shows 5.
		int maxNo = 0;
		for(int i=0; i<layoutContainer.getChildCount(); i++) {
			int no = Integer.parseInt(((TextView) layoutContainer.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
			if(no > maxNo)
				maxNo = no;
		}
		layoutContainer.addView(new LayoutComponent(null, maxNo, true).getView());
	}
	
	/**
	 * Returns true at the first row whose amount text is empty and false when there are no rows.
	 */
	private boolean isAmountStillEmpty() {
		boolean result = false;
		int childCount = layoutContainer.getChildCount();
		for(int i=0; i<childCount; i++) {
			String amount = ((TextView) layoutContainer.getChildAt(i).findViewById(R.id.textView4)).getText().toString();
			if(amount.length() < 1) {
				result = true;
				break;
			}				
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater().inflate(R.menu.menu_cash_management, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.action_add_activity:
				// Adding a row needs both the activity and expense lists; the customer list may be
				// null.
				if(lstAct != null && lstExp != null) {
					addActivity(layoutContainer.getChildCount());
					// Row backgrounds are recomputed after the add so the alternating and bottom
					// styles stay correct.
					new ChangeBackgroundListTask().execute(layoutContainer);
				} else {
					errorDialog.show();
				}					
				break;
			case R.id.action_save:
				// Saving proceeds only when there is no header or it has no post marker, at least
				// one row exists and no amount is empty; a successful save closes the screen.
				if(header == null || header.getHasPost() == null) {
					if(layoutContainer.getChildCount() > 0) {
						if(isAmountStillEmpty()) {
							alertDialog.setMessage("Amount kosong ditemukan!!!");
							alertDialog.show();
						} else {							
							saveData();
							Toast.makeText(getApplicationContext(), "Sukses !", Toast.LENGTH_LONG).show();
							finish();	
						}						
					} else {
						alertDialog.setMessage("Tidak ada Expense!!!");
						alertDialog.show();
					}
				} else {
					alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit");
					alertDialog.show();		
				}					
				
				
				break;			
		}
		return true;
	}
	
	/* AsyncTask */
	private class CalculationTask extends AsyncTask<Void, Void, String> {
		private String[] values;

		@Override
		protected void onPreExecute() {
			// The texts are captured here because views must not be touched from doInBackground.
			values = new String[layoutContainer.getChildCount()];
			for(int i=0; i<values.length; i++)
				values[i] = ((TextView) layoutContainer.getChildAt(i).findViewById(R.id.textView4)).getText().toString();
		}

		@Override
		protected String doInBackground(Void... params) {
			long total = 0;
			for(int i=0; i<values.length; i++) {
				String value = values[i];
				if(value != null && value.length() > 0 )
					total += Long.parseLong(Utility.clearDecimalFormat(value));
			}
			return String.valueOf(total);
		}
		
		@Override
		protected void onPostExecute(String result) {
			txtTotal.setText(Utility.getIDRCurrencyFormat(result));
		}
		
	}
	
	private class GetExpenseHeaderTask extends AsyncTask<Void, Void, ModelCashManagementHeader> {
		@Override
		protected ModelCashManagementHeader doInBackground(Void... params) {
			// The header is looked up by today's date and the active user id.
			return dao.getExpenseHeader(Utility.getTodayDate(), Utility.getActiveUserId());
		}
		
		@Override
		protected void onPostExecute(ModelCashManagementHeader data) {
			header = data;
			if(header != null) {
				((TextView) findViewById(R.id.txt_branch)).setText(data.getCdBranch());
				((EditText) findViewById(R.id.edt_ref)).setText(data.getRefNumber());
				((TextView) findViewById(R.id.txt_vehicle)).setText(daoVehicle.getNoPol(data.getCdVehicle()));
				// A saved sheet fixes the currency: it is selected from the header and the spinner
				// is disabled.
				spinCustCurr.setSelection(getIndexCurrCode(data.getCdCurrency()));
				spinCustCurr.setEnabled(false);
				new GetExpenseDetailTask().execute(data.getCeNumber());
			}
		}
	}
	
	private class GetExpenseDetailTask extends AsyncTask<String, Void, Vector<ModelCashManagement>> {
		@Override
		protected Vector<ModelCashManagement> doInBackground(String... params) {
			return new DaoCashManagement(getApplicationContext()).getDetail(params[0]);
		}
		
		@Override
		protected void onPostExecute(Vector<ModelCashManagement> result) {
			if(result != null) {
				// lastPos is set before the rows are built so that LayoutComponent can give the
				// final loaded row the bottom background.
				lastPos = result.size() - 1;
				new ListAdapter(layoutContainer, result);
			}			
			// The total is recalculated even when no details came back, which shows a total of 0.
			new CalculationTask().execute();
		}
	}
	
	private class ListAdapter {
		public ListAdapter(LinearLayout container, Vector<ModelCashManagement> vData) {
			// Positions start at 0, so the labels read 1 to n.
			for(int i=0; i<vData.size(); i++)
				container.addView(new LayoutComponent(vData.elementAt(i), i, false).getView());
		}
	}
	
	private class LayoutComponent {
		private View view;
		public LayoutComponent(ModelCashManagement data, int position, boolean isAddingMode) {	
			view = inflater.inflate(R.layout.table_content_6_columns_cash, null);
			LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
			final TextView txt4 = (TextView) view.findViewById(R.id.textView4);
			final TextView txt5 = (TextView) view.findViewById(R.id.textView5);
			Spinner spnAct = (Spinner) view.findViewById(R.id.spn_activity);
			spnAct.setAdapter(adaptAct);
			Spinner spnExp = (Spinner) view.findViewById(R.id.spn_expense);
			spnExp.setAdapter(adaptExp);
			Spinner spnCust = (Spinner) view.findViewById(R.id.spn_customer);
			// Every row shares the same three adapters, one for each lookup list.
			spnCust.setAdapter(adaptCust);			
			((TextView) view.findViewById(R.id.textView1)).setText(String.valueOf(position+1));
			
			// A newly added row keeps the default spinner choices and an empty amount, so saving
			// stays blocked until an amount is entered through the dialog.
			if(!isAddingMode) {
				// A code that is missing from a list gives -1, which is passed to setSelection
				// unchanged.
				spnAct.setSelection(getIndexSpinner(data.getCdActivity(), lstAct));
				spnExp.setSelection(getIndexSpinner(data.getCdExpense(), lstExp));
				spnCust.setSelection(getIndexSpinner(data.getCdCustomer(), lstCust));
				txt4.setText(Utility.formatDecimal(data.getReqAmount()));
				txt5.setText(data.getRemark());
			}
			
			row.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					txtAmountList = txt4;
					txtRemarkList = txt5;
					// The dialog shows the amount without formatting; the OK handler formats it
					// again.
					edtAmountDialog.setText(Utility.clearDecimalFormat(txt4.getText().toString()));
					edtRemarkDialog.setText(txt5.getText().toString());
					dialog.show();
				}
			});
			
			row.setOnLongClickListener(new View.OnLongClickListener() {				
				@Override
				public boolean onLongClick(View v) {
					// Removing a row does not renumber the others; addActivity continues from the
					// highest number that remains.
					layoutContainer.removeView(v);
					new ChangeBackgroundListTask().execute(layoutContainer);	
					new CalculationTask().execute();
					return true;
				}
			});
			

			
			// Backgrounds alternate by whether the position is even, with bottom variants at
			// lastPos; for example, after loading three rows (lastPos 2) positions 0 and 1 get
			// getListItem1 and getListItem2 and position 2 gets getListItemBottom1.
			if (position != lastPos) {
				if (position % 2 == 0) {
					row.setBackgroundResource(Utility.getListItem1());
				} else {
					row.setBackgroundResource(Utility.getListItem2());
				}
			} else {
				if (position % 2 == 0) {
					row.setBackgroundResource(Utility.getListItemBottom1());
				} else {
					row.setBackgroundResource(Utility.getListItemBottom2());
				}
			}
		}
		
		public View getView(){
			return view;
		}
	}
}
