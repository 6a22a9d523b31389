/*
 * Builds and edits one sales order for the active customer. The order has a header (branch, route,
 * reason, delivery date, remark) and a list of product rows, each an inflated row view in a
 * container. On create it either loads a stored header and its detail rows using the "doc_no"
 * extra, or makes a new document number from the user id and the current time. Rows are added from
 * ProductActivity results, their quantities are typed in one shared dialog, and a long press
 * removes them. Saving checks the form, deletes any stored header and detail under the number,
 * then inserts the header and one detail per row, read back from the row views.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.asyntask.ChangeBackgroundListTask;
import com.rendanix.medionmobiletablet.dao.DaoAlasan;
import com.rendanix.medionmobiletablet.dao.DaoCustBranch;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPenjualan;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelAlasan;
import com.rendanix.medionmobiletablet.model.ModelCustBranch;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPenjualanDetail;
import com.rendanix.medionmobiletablet.model.ModelPenjualanHeader;
import com.rendanix.medionmobiletablet.model.ModelProduct;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Most of this activity's state is the current selections, as positions and codes. The spinner
 * listeners update them and saveData reads them, so each listener must keep its position and code
 * fields in step.
 */
public class PenjualanActivity extends Activity {
    
    private LinearLayout container;
	private LayoutInflater inflater;
	
	private EditText soNo;
	private EditText edtRemark1;
	private Spinner spnBranchTrx, spnSORoute, spnReason ;
	private Vector<ModelCustBranch> lstCustBranch;
	private Vector<ModelLookup> lstRoute;
	private List<ModelAlasan> listReason;
	/**
	 * Parallel arrays: custBranch[i], routeName[i] and reason[i] are the labels for element i of
	 * lstCustBranch, lstRoute and listReason, so a spinner position indexes both the label and its
	 * model.
	 */
	private String[] custBranch;
	private String[] routeName;
	private String[] reason;
	
	/**
	 * One dialog is reused for every validation and error message; each setMessage replaces the
	 * previous text before show.
	 */
	private AlertDialog alertDialog;
	/**
	 * This quantity dialog is shared by all rows; txtQty holds the quantity view of the row last
	 * clicked, and the dialog's OK button writes into it.
	 */
	private Dialog dialog;
	private EditText edtQtyInDialog;
	private int custBranchPos = 0;
	/**
	 * Read at save time to pick the route code from lstRoute, so it must stay a valid index into
	 * that list.
	 */
	private int spnSORoutePos = 0;
	/**
	 * Position 0 counts as "no reason chosen" in the save check, unless the route code is "0".
	 */
	private int spnReasonPos = 0;
	
	private DaoPenjualan dao;
	private DaoAlasan daoAlasan;
	private TextView txtQty;
	private EditText edtDlvDate;
	/**
	 * cdWarehouse is set only when a header is loaded or the branch spinner reports a selection,
	 * and always has the form "PD" + branch + "1".
	 */
	private String cdBranchTrx, cdWarehouse;
	/**
	 * Starts empty and is compared with reason ids to choose the initial reason; it is the value
	 * saved in the header.
	 */
	private String cdReason ="";
	
	/**
	 * Starts empty, so a new order skips the loop that builds rows from stored details.
	 */
	private Vector<ModelPenjualanDetail> vDetail = new Vector<ModelPenjualanDetail>();
	/**
	 * Null means a new order; non-null means editing the stored order loaded from the "doc_no"
	 * extra.
	 */
	private ModelPenjualanHeader header;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an active user the screen closes at once. super.onCreate must still run first,
		// because Android requires it before onCreate returns.
		if(Utility.getActiveUserId()==null){
			Utility.setExit(true);
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		android.util.Log.d("penjualan", "penjualan on create");
       
        super.onCreate(savedInstanceState);
        setContentView(R.layout.penjualan);
        getActionBar().setTitle("Penjualan - "+ Utility.getActiveCustomerName());
        
        alertDialog = new AlertDialog.Builder(this).create();
        
        dao = new DaoPenjualan(getApplicationContext());
		daoAlasan= new DaoAlasan(getApplicationContext());
        // The doc_no extra selects edit mode; if no header comes back, the screen stays in
        // new-order mode.
        String orderNo = getIntent().getStringExtra("doc_no");
        if(orderNo!=null) header = dao.getHeader(orderNo);
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.array_type_penjualan));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        container = (LinearLayout)findViewById(R.id.layout_container);
        spnBranchTrx = (Spinner)findViewById(R.id.spn_branchtrx);
        spnSORoute = (Spinner)findViewById(R.id.spn_route);
        spnReason = (Spinner)findViewById(R.id.spn_reason);
        edtDlvDate = (EditText)findViewById(R.id.dlv_date);
        
        // Defaults to the session branch; a loaded header overrides it just below.
        cdBranchTrx = Utility.getActiveBranchId();
        lstRoute = new DaoLookup(getApplicationContext()).getLookup("SO_ROUTE");
        
        android.util.Log.d("branch", cdBranchTrx);
		if(header!=null){
			cdBranchTrx = header.getCdBranch();
			android.util.Log.d("branch", cdBranchTrx);
			// Worked example: a stored branch "B" gives the warehouse code "PDB1".
			cdWarehouse = "PD"+ cdBranchTrx +"1";
			cdReason = header.getCdReason();
			edtDlvDate.setText(header.getDlvDate());
			try{
				// The last route whose code matches the stored route wins; with no match the
				// position stays 0.
				for(int i=0;i<lstRoute.size();i++){
					if(lstRoute.elementAt(i).getCode().equals(header.getRoute())){
						spnSORoutePos = i;
					}
				}
				// The stored reason code is parsed as a position, and the reason loop further down
				// may replace it. Any exception here is only printed, so the fields not yet set
				// keep their defaults.
				spnReasonPos = Integer.parseInt(header.getCdReason());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
        lstCustBranch = new DaoCustBranch(getApplicationContext()).getCustBranch(Utility.getActiveCustomerCode());
        custBranch = new String[lstCustBranch.size()]; 
        for(int i=0; i<lstCustBranch.size(); i++)
		{
        	// Each label is "WSR " plus the assigned branch code. The entry equal to cdBranchTrx
        	// becomes the initial selection, otherwise position 0.
        	String s = lstCustBranch.elementAt(i).getCdbranchassign();
        	custBranch[i] = "WSR "+s;
        	if(s.equals(cdBranchTrx)){
        		custBranchPos = i;
        	}
		}
        
        SpinnerAdapter adapt = new SpinnerAdapter(
                this, android.R.layout.simple_spinner_item, custBranch);
        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnBranchTrx.setAdapter(adapt);
        spnBranchTrx.setSelection(custBranchPos);
        spnBranchTrx.setSelected(true);
        spnBranchTrx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The loop only acts when i equals position, so it is a direct lookup by index: it
				// sets the branch code and rebuilds the warehouse code from it.
				for(int i=0; i<lstCustBranch.size(); i++){
					if(position==i){
						PenjualanActivity.this.cdBranchTrx = lstCustBranch.elementAt(i).getCdbranchassign();
						cdWarehouse = "PD"+ PenjualanActivity.this.cdBranchTrx +"1";
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
        
        // The spinner shows route descriptions; the codes stay in lstRoute at the same index.
        routeName = new String[lstRoute.size()]; 
        for(int i=0; i<lstRoute.size(); i++)
		{
        	routeName[i] = lstRoute.elementAt(i).getDescription();
		}
        
        ArrayAdapter<String> adapterSoRoute = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, routeName);
        adapterSoRoute.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnSORoute.setAdapter(adapterSoRoute);
        spnSORoute.setSelection(spnSORoutePos);
        spnSORoute.setSelected(true);
        spnSORoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Only the position is kept; the route code is looked up from it at save time.
				spnSORoutePos = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});


		android.util.Log.d("penjualan", "before reason");
		// Reasons are fetched under the "DO_ROUTE" key. If the list is null the reason spinner
		// gets no adapter, and cdReason and spnReasonPos keep their earlier values.
		listReason = new DaoAlasan(getApplicationContext()).getReasonList("DO_ROUTE");
		if(listReason!=null){
			reason = new String[listReason.size()];
			for(int i=0; i<listReason.size(); i++)
			{
				String s = listReason.get(i).getDesc();
				String cd = listReason.get(i).getReasonId();
				reason[i] = s;
				// A reason whose id equals the stored code sets the initial position, replacing
				// the value parsed from the header.
				if(cd.equals(cdReason)){
					spnReasonPos = i;
				}
			}
			android.util.Log.d("penjualan", "reason adapter");
			SpinnerAdapter reasonAdapt = new SpinnerAdapter(
					this, android.R.layout.simple_spinner_item, reason);
			reasonAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnReason.setAdapter(reasonAdapt);
			spnReason.setSelection(spnReasonPos);
			spnReason.setSelected(true);
			spnReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
						// Stores both the id, which is saved in the header, and the position,
						// which the save check tests.
						PenjualanActivity.this.cdReason = listReason.get(position).getReasonId();
						spnReasonPos = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		}
		android.util.Log.d("penjualan", "before delv date");
		// The picked date is written into the shared myCalendar, then formatted into the delivery
		// date field.
		dlvDate = new DatePickerDialog.OnDateSetListener() {

	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {
	            myCalendar.set(Calendar.YEAR, year);
	            myCalendar.set(Calendar.MONTH, monthOfYear);
	            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            setDlvDate();
	        }

	    };
	    
	    edtDlvDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker opens at myCalendar's value. That is the current date until a date is
				// picked; the loaded delivery date text is not parsed into it.
				new DatePickerDialog(PenjualanActivity.this, dlvDate, myCalendar
		                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
		                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
        
        
        // The new document number is the user id followed by 12 digits: two-digit year, month,
        // day, hour, minute and second.
        SimpleDateFormat dtformat = new SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH);
        String docno = Utility.getActiveUserId() + dtformat.format(new Date());
        
        
        
        edtRemark1 = (EditText)findViewById(R.id.edt_remark_1);
        ((TextView)findViewById(R.id.txt_branch_code)).setText(Utility.getActiveBranchName());
        ((TextView)findViewById(R.id.txt_order_date)).setText(Utility.getTodayDate());
        soNo = (EditText)findViewById(R.id.edt_so_no);
        // Stored orders keep their number and load their detail rows. The number field is
        // read-only in both modes.
        if(header!=null){
        	soNo.setText(header.getSoNumber());
        	soNo.setEnabled(false);
        	edtRemark1.setText(header.getRemark().toString());
        	vDetail = new DaoPenjualan(getApplicationContext()).getDataDetail(header.getSoNumber());
        }else{
        	soNo.setText(docno);
        	soNo.setEnabled(false);
        }
        
        if(vDetail.size() > 0)
		{
			for(int i=0; i<vDetail.size(); i++)
			{
				// Each stored detail is copied into a new model and shown as a row. Passing the
				// current child count as position keeps the backgrounds alternating.
				container.addView(new LayoutComponentDetail(new ModelPenjualanDetail(
						vDetail.elementAt(i).getSo_Number(), 
						vDetail.elementAt(i).getProduct_Code(), 
						vDetail.elementAt(i).getProduct_Name(), 
						vDetail.elementAt(i).getQuantity(), 
						vDetail.elementAt(i).getCdSalesman(), 
						vDetail.elementAt(i).getEan(), 
						vDetail.elementAt(i).getCdMarket(), 
						vDetail.elementAt(i).getCdSalesChannel(), 
						vDetail.elementAt(i).getProductLine()), container.getChildCount()).getView());
			}	
		}
        
        
        ((TextView)findViewById(R.id.txt_deliv_cust)).setText(Utility.getActiveCustomerName());
        
        // The quantity dialog is built once here and reused for every row.
        dialog = new Dialog(PenjualanActivity.this);
		dialog.setContentView(R.layout.dialog_penjualan);
		edtQtyInDialog = (EditText)dialog.findViewById(R.id.edt_qty);
		Button btnOkInDialog = (Button)dialog.findViewById(R.id.btn_ok);
		btnOkInDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the exact text "0" is refused; other text, such as "00" or an empty field,
				// is copied into the row.
				if(edtQtyInDialog.getText().toString().equals("0")){
					alertDialog.setMessage("Angka yang Anda masukkan 0!!!");
					alertDialog.show();
					return;
				}
				// Writes into whichever row's quantity view was bound by the last row click.
				txtQty.setText(edtQtyInDialog.getText().toString());
				try
				{
					// Hides the soft keyboard; any failure is only printed.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(edtQtyInDialog.getWindowToken(), 0);	
				}catch(Exception e){
					e.printStackTrace();
				}
				
				dialog.dismiss();
			}
		});
	}
	
	 /**
	  * Assigned in onCreate and passed to each DatePickerDialog.
	  */
	 DatePickerDialog.OnDateSetListener dlvDate;
	    
	/**
	 * Holds the chosen delivery date between picker openings.
	 */
	final Calendar myCalendar = Calendar.getInstance();
	   
	/**
	 * Formats myCalendar as dd/MM/yyyy; save stores this text unchanged in the header.
	 */
	private void setDlvDate()
	{
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			
		edtDlvDate.setText(sdf.format(myCalendar.getTime()));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the add-product launch, and result code 1 carries the picked ModelProduct
		// under "data".
		if(requestCode==0 && resultCode==1){
			boolean isDupliactePoduct = false;
			ModelProduct model = data.getParcelableExtra("data");
			if(container.getChildCount()>0){
				// A duplicate is a row whose product code text equals the new code, ignoring case;
				// the first match stops the scan.
				for(int i=0; i<container.getChildCount(); i++){
					View view = container.getChildAt(i);
					String pCode = ((TextView)view.findViewById(R.id.textView2)).getText().toString();
					if(pCode.equalsIgnoreCase(model.getCode())) {
						isDupliactePoduct = true;
						break;
					}
				}
				if(isDupliactePoduct==false){
					// The new row is appended at the end, with its position equal to the current
					// child count.
					container.addView(new LayoutComponent((ModelProduct)data.getParcelableExtra("data"), container.getChildCount()).getView());
				}else{
					alertDialog.setMessage(("Item Product sudah tersedia !"));
	    			alertDialog.show();
				}
			}else{
				container.addView(new LayoutComponent((ModelProduct)data.getParcelableExtra("data"), container.getChildCount()).getView());
			}
			
		}
		
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
		 getMenuInflater().inflate(R.menu.menu_penjualan, menu);
		 return true;
	}
	 
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
			  switch (item.getItemId()) {
		        case R.id.action_save:
		        	// A header with a non-null post value blocks saving, so already sent orders
		        	// stay unchanged.
		        	if(header!=null){
		        		if(header.getHasPost()!=null){
		        			alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit!");
			    			alertDialog.show();
			        		break;
		        		}
		        	}
		        	// Checks run in order, and each failure shows one alert and stops the save.
		        	if(edtDlvDate.getText().toString().equals("")){
						alertDialog.setMessage("Harap isi Delivery Date");
						alertDialog.show();
						break;
					}
		        	// A route code of "-" means no route was chosen.
		        	if(lstRoute.elementAt(spnSORoutePos).getCode().equals("-"))
		        	{
		        		alertDialog.setMessage("Shipment harus diisi");
		    			alertDialog.show();
		        		break;
		        	}
		        	// Example: route code "1" with reason position 0 fails; route code "0" with
		        	// reason position 0 passes.
		        	if(spnReasonPos == 0 && !lstRoute.elementAt(spnSORoutePos).getCode().equals("0"))
		        	{
		        		alertDialog.setMessage("Reason harus diisi");
		    			alertDialog.show();
		        		break;
		        	}
		        	// Every row needs non-empty quantity text; the first empty one shows an alert
		        	// and returns at once.
		        	if(container.getChildCount()>0){
			        	for(int i=0; i<container.getChildCount(); i++){
							View view = container.getChildAt(i);
							String qty = ((TextView)view.findViewById(R.id.textView4)).getText().toString();
							if(qty.length() <= 0)
							{
								alertDialog.setMessage("Harap isi Quantity Product yg belum di isi!");
				    			alertDialog.show();
				    			return true;
							}
		        		}
			        	saveData();
			        	
		        	}else{
		        		alertDialog.setMessage("Tambah Product Terlebih Dahulu!");
		    			alertDialog.show();
		        	}
		            break;
		        
		        case R.id.action_add_product:
		        	// Opens the product picker with request code 0, which onActivityResult
		        	// expects.
		        	Intent i = new Intent(PenjualanActivity.this, ProductActivity.class);
		        	i.putExtra("from", "penjualan");
		            startActivityForResult(i, 0);
		            break;
		            
		        default:
		            break;
		    }

		    // Returns true for every item, including ones not handled above.
		    return true;
	 }
	 
	 private void saveData(){
		// The stored header and detail under this number are deleted first, so saving an edited
		// order replaces it rather than adding beside it.
		dao.deleteHeaderData(soNo.getText().toString());
		dao.deleteDetailData(soNo.getText().toString());
	 
	 	// The route code is taken from the current position only at save time.
	 	String routepos = lstRoute.elementAt(spnSORoutePos).getCode();
	 	
	 	try{
			// The active customer code fills three fields in a row, and today's date fills two.
			dao.insertRecord(new ModelPenjualanHeader(
		 			soNo.getText().toString(),
		 			"Normal", 
		 			cdBranchTrx, 
		 			"", 
		 			Utility.getActiveCustomerCode(), 
		 			Utility.getActiveCustomerCode(), 
		 			Utility.getActiveCustomerCode(), 
		 			cdWarehouse, 
		 			edtRemark1.getText().toString(), 
		 			"", 
		 			Utility.getTodayDate(), 
		 			Utility.getTodayDate(), 
		 			Utility.getActiveUserId(),
		 			routepos,
		 			cdReason,
		 			edtDlvDate.getText().toString()));
			// Details are written only after the header insert returns. A header failure jumps to
			// the alert below and leaves the screen open.
			saveDetail(soNo.getText().toString());
	 	}catch(Exception e){
	 		android.util.Log.d("penjualan", "error header");
	 		alertDialog.setMessage("Gagal menyimpan data penjualan.\n\nError : "+e.getMessage());
			alertDialog.show();
	 	}
	 	
	 	
	 }
	 
	 private void saveDetail(String soNum){
		try{
			for(int i=0; i<container.getChildCount(); i++){
				View v = container.getChildAt(i);
				// Row data is read back from the row views' text; the tag on textView1 holds the
				// model the row was built from.
				String ean = ((TextView)v.findViewById(R.id.textView1)).getText().toString();
				String produkCode = ((TextView)v.findViewById(R.id.textView2)).getText().toString();
				String produkName = ((TextView)v.findViewById(R.id.textView3)).getText().toString();
				String qty = ((TextView)v.findViewById(R.id.textView4)).getText().toString();
				Object model = v.findViewById(R.id.textView1).getTag();
				// The tag's exact class picks where market, sales channel and product line come
				// from: ModelPenjualanDetail for loaded rows, ModelProduct for rows added here. A
				// tag of any other class writes no detail for that row.
				if(model.getClass()==ModelPenjualanDetail.class){
					dao.insertRecordDetail(new ModelPenjualanDetail(
							soNum, 
							produkCode, 
							produkName, 
							qty, 
							Utility.getActiveUserId(),
							ean,
							((ModelPenjualanDetail)model).getCdMarket(),
							((ModelPenjualanDetail)model).getCdSalesChannel(),
							((ModelPenjualanDetail)model).getProductLine()));
				}else if(model.getClass()==ModelProduct.class){
					dao.insertRecordDetail(new ModelPenjualanDetail(
							soNum, 
							produkCode, 
							produkName, 
							qty, 
							Utility.getActiveUserId(),
							ean,
							((ModelProduct)model).getCdMarket(),
							((ModelProduct)model).getCdSalesChannel(),
							((ModelProduct)model).getProductLine()));
				}
			}
			// The toast and finish happen only after every row has been inserted.
			Toast.makeText(getApplicationContext(), "Data berhasil disimpan", Toast.LENGTH_LONG).show();
			finish();
		}catch(Exception e){
			e.printStackTrace();
			android.util.Log.d("penjualan", "error detail");
			// On a detail failure the header for this number is deleted and the error is shown,
			// and the screen stays open so the user can retry.
			dao.deleteHeaderData(soNum);
			alertDialog.setMessage("Gagal menyimpan data penjualan.\n\nError : "+e.getMessage());
			alertDialog.show();
		}
	 }
	 
	/**
	 * Builds one row view for a product just picked; its quantity starts empty until set through
	 * the dialog.
	 */
	private class LayoutComponent{
		private View view;
		
		public LayoutComponent(ModelProduct data, int position){
			view = inflater.inflate(R.layout.table_content_4_columns_penjualan, null);
			LinearLayout row = (LinearLayout)view.findViewById(R.id.parent);
			TextView txtEan = (TextView)view.findViewById(R.id.textView1);
			txtEan.setText(data.getEan());
			// The tag keeps the product so saveDetail can read its market, channel and product
			// line.
			view.findViewById(R.id.textView1).setTag(data);
			TextView txtCode = (TextView)view.findViewById(R.id.textView2);
			txtCode.setText(data.getCode());
			TextView txtDescription = (TextView)view.findViewById(R.id.textView3);
			txtDescription.setText(data.getDescription());
			
			// The previous row moves from the "bottom" background to the normal alternating one,
			// so only the last row uses the bottom style. Example: adding at position 3 gives row
			// 2 getListItem1 (even) and the new row getListItemBottom2 (odd).
			if(position>0){
				int befPos = position -1;
				View viewBefore = container.getChildAt(befPos);
				LinearLayout rowBefore = (LinearLayout)viewBefore.findViewById(R.id.parent);
				if((befPos) % 2 == 0)
	        	{
					rowBefore.setBackgroundResource(Utility.getListItem1());
	        	}else{
	        		rowBefore.setBackgroundResource(Utility.getListItem2());
	        	}
			}
			
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A click binds the shared txtQty to this row's quantity view and fills the
					// dialog with its current text before showing it.
					txtQty = (TextView)view.findViewById(R.id.textView4);
					String qty = txtQty.getText().toString();
					if(qty.length() > 0){
						edtQtyInDialog.setText(qty);
					}else{
						edtQtyInDialog.setText("");
					}
					
					dialog.show();
				}
			});
		
			row.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// A long press removes the pressed view from the container, then a background
					// task recolors the rows left.
					container.removeView(v);
					new ChangeBackgroundListTask().execute(container);
					
					return true;
				}
			});
			
			// Even positions get the first bottom style and odd positions the second.
			if(position % 2 == 0)
        	{
				row.setBackgroundResource(Utility.getListItemBottom1());
        	}else{
        		row.setBackgroundResource(Utility.getListItemBottom2());
        	}
		}
		
		public View getView(){
			return view;
		}
		

	}
	
	/**
	 * Same row layout and handlers as LayoutComponent, but built from a stored detail, with its
	 * quantity filled in.
	 */
	private class LayoutComponentDetail{
		private View view;
		
		public LayoutComponentDetail(ModelPenjualanDetail data, int position){
			view = inflater.inflate(R.layout.table_content_4_columns_penjualan, null);
			LinearLayout row = (LinearLayout)view.findViewById(R.id.parent);
			TextView txtEan = (TextView)view.findViewById(R.id.textView1);
			txtEan.setText(data.getEan());
			// The tag keeps the stored detail so saveDetail can reuse its market, channel and
			// product line.
			view.findViewById(R.id.textView1).setTag(data);
			TextView txtCode = (TextView)view.findViewById(R.id.textView2);
			txtCode.setText(data.getProduct_Code());
			TextView txtDescription = (TextView)view.findViewById(R.id.textView3);
			txtDescription.setText(data.getProduct_Name());
			// Final so the click listener can capture this row's quantity view.
			final TextView txt4 = (TextView)view.findViewById(R.id.textView4);
			txt4.setText(data.getQuantity());
			// Restyles the previous row the same way as LayoutComponent, keeping the bottom style
			// only on the last row.
			if(position>0){
				int befPos = position -1;
				View viewBefore = container.getChildAt(befPos);
				LinearLayout rowBefore = (LinearLayout)viewBefore.findViewById(R.id.parent);
				if((befPos) % 2 == 0)
	        	{
					rowBefore.setBackgroundResource(Utility.getListItem1());
	        	}else{
	        		rowBefore.setBackgroundResource(Utility.getListItem2());
	        	}
			}
			
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Binding the shared txtQty here makes the dialog's OK button update this row.
					txtQty = txt4;
					String qty = txt4.getText().toString();
					if(qty.length() > 0){
						edtQtyInDialog.setText(qty);
					}else{
						edtQtyInDialog.setText("");
					}
					
					dialog.show();
				}
			});
		
			row.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Removes the pressed view and recolors the remaining rows in a background
					// task.
					container.removeView(v);
					new ChangeBackgroundListTask().execute(container);
					
					return true;
				}
			});
			
			if(position % 2 == 0)
        	{
				row.setBackgroundResource(Utility.getListItemBottom1());
        	}else{
        		row.setBackgroundResource(Utility.getListItemBottom2());
        	}
		}
		
		public View getView(){
			return view;
		}
		

	}
}
