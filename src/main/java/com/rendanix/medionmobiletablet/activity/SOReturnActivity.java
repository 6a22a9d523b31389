/*
 * Lets a user build or edit a sales-order return for the active customer and store it locally
 * through DaoSOReturn. With a doc_no extra it loads the stored header and then its details in two
 * chained background tasks; without one it composes a new SO number. Products come back from
 * ProductActivity through onActivityResult, and each becomes a row in container built by
 * LayoutComponent. Tapping a row opens one shared dialog whose OK button writes into the row last
 * tapped, and a long press removes the row. Save checks the screen, then deletes and rewrites the
 * header and every row's detail under the SO number.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.ChangeBackgroundListTask;
import com.rendanix.medionmobiletablet.dao.DaoSOReturn;
import com.rendanix.medionmobiletablet.dao.DaoWarehouse;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelSOReturnDetail;
import com.rendanix.medionmobiletablet.model.ModelSOReturnHeader;
import com.rendanix.medionmobiletablet.model.ModelWarehouse;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class SOReturnActivity extends Activity {

	private TextView txtBranchId;
	private EditText edtSoNo;
	private EditText edtSoDate;
	private TextView txtCust;
	private Spinner spnWarehouse;
	private Dialog dialog;
	private LinearLayout container;
	private EditText edtQty,edtDoNumber,edtRemark;
	private LayoutInflater inflater;
	private Vector<ModelWarehouse> warehouseVector;
	private WarehouseAdapter warehouseAdapter;
	/**
	 * Warehouse code of the current spinner selection, kept up to date by the spinner listener and
	 * written into the saved header.
	 */
	private String cdWareHouse;
	/**
	 * Stays null for a new return; GetHeaderDataTask fills it when editing, and a non-null post
	 * flag on it blocks saving.
	 */
	private ModelSOReturnHeader modelHeader;
	
	private DaoSOReturn dao;
	private AlertDialog alertDialog;
	
	// Row views currently being edited through the dialog
	private TextView txtQtyInList,txtDoNumInList,txtRemark;
	
	/**
	 * Dialog id handed to showDialog and matched in onCreateDialog.
	 */
	static final int STARTDATE = 1;
	/**
	 * Last picked date, starting at today; it seeds the date picker and is formatted into the date
	 * field.
	 */
	private int mYear,mMonth,mday;
	/**
	 * Maps Calendar's zero-based month to two-digit text, so index 0 gives 01 and index 11 gives
	 * 12.
	 */
	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Requires an active user: with none, Utility's exit flag is raised and the activity is
        // finished.
        if(Utility.getActiveUserId() == null){
        	Utility.setExit(true);
        	finish();
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.so_return);
		
		getActionBar().setTitle("SO Return - " + Utility.getActiveCustomerName());
		dao = new DaoSOReturn(getApplicationContext());
		warehouseVector = new DaoWarehouse(getApplicationContext()).getWarehouse();
		
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mday = c.get(Calendar.DAY_OF_MONTH);
		
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		container = (LinearLayout)findViewById(R.id.container);
		
		// One edit dialog is built here and reused for every row; its three fields are looked up
		// once and refilled by each row click.
		dialog = new Dialog(SOReturnActivity.this);
		dialog.setContentView(R.layout.dialog_soreturn);
		alertDialog = new AlertDialog.Builder(this).create();
		
		edtQty = (EditText)dialog.findViewById(R.id.edt_qty);
		edtDoNumber = (EditText)dialog.findViewById(R.id.edt_donumber);
		edtRemark = (EditText)dialog.findViewById(R.id.edt_remark);

		txtBranchId = (TextView)findViewById(R.id.txt_branch_id);
		edtSoNo = (EditText)findViewById(R.id.edt_so_no);
		edtSoDate = (EditText)findViewById(R.id.edt_so_date);
		txtCust = (TextView)findViewById(R.id.txt_cust);
		spnWarehouse = (Spinner)findViewById(R.id.spn_branchtrx);
		
		txtBranchId.setText(Utility.getActiveBranchName());
		txtBranchId.setTag(Utility.getActiveBranchId());
		txtCust.setText(Utility.getActiveCustomerName());
		txtCust.setTag(Utility.getActiveCustomerCode());
		
		warehouseAdapter = new WarehouseAdapter(SOReturnActivity.this, android.R.layout.simple_spinner_item, warehouseVector);
		
		// doc_no chooses the mode: present means load and edit a stored return, absent means start
		// a new one with a generated number.
		String docNo = getIntent().getStringExtra("doc_no");
		if(docNo != null){
			new GetHeaderDataTask().execute(Utility.getActiveCustomerCode(),docNo);
		}else{
			// New SO number is the active user id, then the customer code, then today's date
			// without slashes, then the next sequence DaoSOReturn gives for today and this
			// customer.
			edtSoNo.setText(Utility.getActiveUserId() + Utility.getActiveCustomerCode() + Utility.getDateFromatWithoutSlash2() + dao.getSequence(Utility.getTodayDate(),Utility.getActiveCustomerCode()));
		}
		spnWarehouse.setAdapter(warehouseAdapter);
		// Keeps cdWareHouse in step with the spinner, including the first selection Android
		// reports after layout, so a save without touching the spinner still carries a warehouse
		// code.
		spnWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				ModelWarehouse model = (ModelWarehouse)spnWarehouse.getSelectedItem();
				cdWareHouse = model.getCdWarehouse();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		Button okButton = (Button)dialog.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the exact trimmed text 0 is refused; any other text, empty included, is
				// copied into the row whose views the last row click stored in txtQtyInList,
				// txtDoNumInList and txtRemark.
				if(edtQty.getText().toString().trim().equals("0")){
					alertDialog.setMessage("Angka yang anda masukkan 0!!!");
					alertDialog.show();
				}else{
				txtQtyInList.setText(edtQty.getText().toString());
				txtDoNumInList.setText(edtDoNumber.getText().toString());
				txtRemark.setText(edtRemark.getText().toString());
				dialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Stores the picked date so a reopened picker starts there, and writes it as dd/MM/yyyy: day 5
	 * with month index 2 becomes 05/03/ followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker arg0, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mday = dayOfMonth;
			String sdate = LPad("" + mday, "0", 2) + "/" + arrMonth[mMonth] + "/" + mYear;
			edtSoDate.setText(sdate);
		}
	};
	
	/**
	 * Click handler for the date field; showDialog builds the picker once through onCreateDialog
	 * and shows that same instance on later calls.
	 */
	public void getDate(View v){
		showDialog(STARTDATE);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids other than STARTDATE return null.
		Dialog dialog = null;
		switch (id) 
		{
		case STARTDATE:
			dialog = new DatePickerDialog(this,datePicker, mYear, mMonth,mday);
		default:
			break;
		}
		return dialog;
	}
	/**
	 * Prepends spad until the text is len characters long; "5" with "0" and 2 gives "05", and text
	 * already len or longer comes back unchanged.
	 */
	private static String LPad(String schar, String spad, int len) 
	{
		String sret = schar;
		for (int i = sret.length(); i < len; i++) 
		{
			sret = spad + sret;
		}
		return(new String(sret));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // Request code 0 is the product picker started from the add-product menu item; only result
	  // code 2 carries a product in the data extra.
	  if ( requestCode == 0 && resultCode == 2) {
		ModelSOReturnDetail model = (ModelSOReturnDetail) data.getParcelableExtra("data");
		boolean isDuplicatePoduct = false;	
		 // Product codes are compared ignoring case against each row's code view, so a product can
		 // sit in only one row.
		 if(container.getChildCount()>0){
			  for(int i=0;i<container.getChildCount();i++){
				 View a = container.getChildAt(i);
				 TextView pCode = (TextView)a.findViewById(R.id.textView2);
				 String pId = pCode.getText().toString();
				 if(pId.equalsIgnoreCase(model.getProductCode())){
					 isDuplicatePoduct = true;
					 break;
				 }
			  }
			  if(!isDuplicatePoduct){
				  // The new row's position is the current child count, which gives its displayed
				  // number and picks its background.
				  container.addView(new LayoutComponent((ModelSOReturnDetail) data.getParcelableExtra("data"),container.getChildCount()).getView());
			  } else {
	        		alertDialog.setMessage("Item Product sudah tersedia !");
	        		alertDialog.show();
				  return;
			  }
			 
		 }else {
			 container.addView(new LayoutComponent((ModelSOReturnDetail) data.getParcelableExtra("data"),container.getChildCount()).getView());
		 }
	  } 
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_so_return, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.action_save:
			// A loaded header with a non-null post flag counts as already sent, so the save is
			// refused.
			if(modelHeader!=null){
				if(modelHeader.getHasPost()!= null){
					alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit");
					alertDialog.show();
					break;
				}
			} 
			
			if(edtSoNo.getText().toString().equalsIgnoreCase("")){
				alertDialog.setMessage("SO Number tidak boleh kosong !");
				alertDialog.show();
				break;
			} 
			 if(edtSoDate.getText().toString().equalsIgnoreCase("")){
				alertDialog.setMessage("Date tidak boleh kosong !");
				alertDialog.show();
				break;
			} 
			 // At least one row must exist and every row must have a quantity before anything is
			 // written.
			 if(container.getChildCount()>0){
				 for(int i=0;i<container.getChildCount();i++){
					 View a = container.getChildAt(i);
					 TextView qty = (TextView)a.findViewById(R.id.textView4);
					 String txtQty = qty.getText().toString();
					 if(!(txtQty.length() >0)) {
						 alertDialog.setMessage("Harap isi Field Product yg belum di isi !");
						 alertDialog.show();
						 return true;
					 }
				 }
			 } else {
					 alertDialog.setMessage("Tambah Product Terlebih Dahulu !");
					 alertDialog.show();
				break;
			}
			 // The rewrite runs on the UI thread, so the success toast and finish come only after
			 // every insert has returned.
			 saveDate();
		     Toast.makeText(this, "Success", Toast.LENGTH_LONG).show();
		     finish();
			break;
		case R.id.action_add_product:
			// Opens the product picker with request code 0; the chosen product comes back through
			// onActivityResult.
			Intent intent = new Intent(SOReturnActivity.this,ProductActivity.class);
			intent.putExtra("from", "so_return");
			startActivityForResult(intent, 0);
			break;
		}
		return true;
	
	}
	
	// Replaces any stored header and details for this SO number
	private void saveDate(){
		
		// Deleting first lets an edited return keep its SO number without leaving old detail rows
		// behind; the new header takes the branch and customer codes from the tags set in
		// onCreate.
		dao.deleteHeaderData(edtSoNo.getText().toString());
		dao.deleteDetailData(edtSoNo.getText().toString());
		ModelSOReturnHeader modelSoReturnHeader =new ModelSOReturnHeader(
				edtSoNo.getText().toString(), 
				edtSoDate.getText().toString(), 
				(String)txtBranchId.getTag(), 
				(String)txtCust.getTag(), 
				cdWareHouse, 
				Utility.getActiveUserId(), 
				null);
		
		dao.insertHeader(modelSoReturnHeader);
		saveDetail();

	}
	
	private void saveDetail(){
		
		// Reads each row's column views back in display order and stores one detail per row under
		// the SO number, so the rows on screen are the only source of the saved lines.
		for(int i=0;i<container.getChildCount();i++){
			View view =  container.getChildAt(i);
			String pCode = ((TextView)view.findViewById(R.id.textView2)).getText().toString();
			String pName = ((TextView)view.findViewById(R.id.textView3)).getText().toString();
			String qty = ((TextView)view.findViewById(R.id.textView4)).getText().toString();
			String doNO = ((TextView)view.findViewById(R.id.textView5)).getText().toString();
			String remark = ((TextView)view.findViewById(R.id.textView6)).getText().toString();
			ModelSOReturnDetail modelSOReturnDetail  = new ModelSOReturnDetail(
					edtSoNo.getText().toString(), 
					pCode, 
					pName, 
					qty, 
					doNO, 
					remark, 
					Utility.getActiveUserId());
			
			dao.insertDetail(modelSOReturnDetail);
			
		}
	}	

	/**
	 * Builds one return-line row from a detail model and wires its edit and remove gestures; pos
	 * is the row's index in container when it is created.
	 */
	private class LayoutComponent {
		
		private View view;
		
		public LayoutComponent(final ModelSOReturnDetail data,int pos){
			view = inflater.inflate(R.layout.table_content_5_columns_soreturn, null);
			
			final LinearLayout row = (LinearLayout)view.findViewById(R.id.parent);
			final TextView txt4 = (TextView)view.findViewById(R.id.textView4);
			final TextView txt5 = (TextView)view.findViewById(R.id.textView5);
			final TextView txt6 = (TextView)view.findViewById(R.id.textView6);
			((TextView)view.findViewById(R.id.textView1)).setText(String.valueOf(pos+1));
			((TextView)view.findViewById(R.id.textView2)).setText(data.getProductCode());
			((TextView)view.findViewById(R.id.textView3)).setText(data.getProductName());
			txt4.setText(data.getQty());
			txt5.setText(data.getDoNo());
			txt6.setText(data.getRemark());
			// The previous last row switches from the bottom background to the normal one
			if(pos>0){
				// pos>0 ensures a row already exists above; it drops back to the normal style by
				// its own parity, so adding row 2 turns row 1 to list item 2.
				int befPos = pos-1;
				 View viewBefore = container.getChildAt(befPos);
				 LinearLayout rowBefore = (LinearLayout)viewBefore.findViewById(R.id.parent);
				 if(befPos%2==0){
						rowBefore.setBackgroundResource(Utility.getListItem1());
				 }else{
						rowBefore.setBackgroundResource(Utility.getListItem2());
				 }
			}
			
			// The new row is now last and takes the bottom background: even positions get the
			// first style, odd the second.
			if(pos%2==0){
				row.setBackgroundResource(Utility.getListItemBottom1());
			}else{
				row.setBackgroundResource(Utility.getListItemBottom2());
			}
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Prefills the shared dialog with this row's values, or with empty text where
					// the row has none.
					String remark  = txt6.getText().toString();
					String doNo = txt5.getText().toString();
					String qty = txt4.getText().toString();
					 if(qty.length() > 0) 
					 edtQty.setText(qty);
					 else
					 edtQty.setText("");
					 if(doNo.length()>0)
					 edtDoNumber.setText(doNo);
					 else
					 edtDoNumber.setText("");
					 if(remark.length()>0)
					 edtRemark.setText(remark);
					 else
					 edtRemark.setText("");
					dialog.show();
					// Points the shared row fields at this row so the dialog's OK button writes
					// back here; each click overwrites them with its own row.
					txtQtyInList =(TextView)view.findViewById(R.id.textView4);
					txtDoNumInList = (TextView)view.findViewById(R.id.textView5);
					txtRemark = (TextView)view.findViewById(R.id.textView6);
				}
			});
			
			row.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Removes the pressed row and passes the container to
					// ChangeBackgroundListTask; returning true consumes the long press.
					container.removeView(v);
					new ChangeBackgroundListTask().execute(container);
				
					return true;
				}
			});
		}

		public View getView(){
			return view;
		}
	}
	
	/**
	 * Spinner adapter over the warehouse list that shows each warehouse name, with its code as the
	 * text view's tag.
	 */
	private class WarehouseAdapter extends ArrayAdapter<ModelWarehouse>{
		private  List<ModelWarehouse> list;
		private LayoutInflater inflater;
		public WarehouseAdapter(Context context, int textViewResourceId,List<ModelWarehouse> objects) {
			super(context, textViewResourceId, objects);
			list = objects;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// A fresh view is inflated on every call; convertView is not reused.
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView)view.findViewById(R.id.text_in_list);
			
			txt.setText(list.get(position).getWarehouseName());
			txt.setTag(list.get(position).getCdWarehouse());
			return view;
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent){
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView)view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getWarehouseName());
			txt.setTag(list.get(position).getCdWarehouse());
			return view;
		}
	}
	
	/**
	 * Loads the detail lines of one SO number off the UI thread and appends them as rows.
	 */
	private class GetDetailDataTask extends AsyncTask<String, Void, Vector<ModelSOReturnDetail>>{

		@Override
		protected Vector<ModelSOReturnDetail> doInBackground(String... params) {
			DaoSOReturn dao = new DaoSOReturn(getApplicationContext());
			return dao.getDataDetail(params[0]);
		}
		
		@Override
		protected void onPostExecute(Vector<ModelSOReturnDetail> result) {
			if(result!=null){
				for(int i=0;i<result.size();i++){
					ModelSOReturnDetail model = result.elementAt(i);
					// Each model is copied field by field into a new detail; using the child count
					// as position keeps numbering and backgrounds running on from rows already
					// present.
					container.addView(new LayoutComponent(
							new ModelSOReturnDetail(model.getSoNo(),
									model.getProductCode(), 
									model.getProductName(), 
									model.getQty(), 
									model.getDoNo(), 
									model.getRemark(),
									model.getCdSalesman()), 
									container.getChildCount()).getView());
				}
			}
		}
		
	}
	/**
	 * Loads the header for a customer code and document number; the result is also kept in
	 * modelHeader for the post check on save.
	 */
	private class GetHeaderDataTask extends AsyncTask<String, Void, ModelSOReturnHeader>{

		@Override
		protected ModelSOReturnHeader doInBackground(String... params) {
			modelHeader = dao.getDataHeader(params[0],params[1]);
			return modelHeader;
		}
		
		@Override
		protected void onPostExecute(ModelSOReturnHeader result) {
			if(result!=null){
					// Details load only once a header is found; with none, nothing is filled, the
					// SO number stays empty and save stops at the empty-number check.
					new GetDetailDataTask().execute(result.getSoNo());
					edtSoNo.setText(result.getSoNo());
					edtSoDate.setText(result.getSoDate());
					setSpinnerConten(spnWarehouse, result.getWarehouse());
			}
		}
		
	}
	// Selects the spinner item whose warehouse code matches the given value
	void setSpinnerConten(Spinner spinner, String values ){

		// The scan does not stop at a match, so with repeated codes the last one is selected; with
		// no match the selection is left as it was.
		final int size = spinner.getCount();
		for (int i = 0; i < size; i++) {
			final ModelWarehouse warehouse = (ModelWarehouse) spinner.getItemAtPosition(i);
			final String str = warehouse.getCdWarehouse();
			if (values.equals(str)) {
				spinner.setSelection(i);
			}
		}
	}
}
