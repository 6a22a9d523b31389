/*
 * Records a customer collection payment. Invoice rows, each followed by its allocation sub rows,
 * fill containerInv, and payment method rows fill container_pay. Payment amounts are allocated to
 * invoices either automatically by priority (calculate) or by hand through the manual dialog, and
 * cash discount rows can then be added. Most state lives in view tags, and the snapshots vPayment
 * and lstAmount must be rebuilt from the rows (getPaymentAmount, getInvoiceAmount) before the
 * loops that index them. Saving runs optionSave, then calculate in auto mode, validateData, the
 * surplus (deposit) dialog, the optional signature activity (request 3), and finally save, which
 * writes header, detail and deposit records through DaoPenagihan.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoCashDisc;
import com.rendanix.medionmobiletablet.dao.DaoCurrency;
import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPaymentMethod;
import com.rendanix.medionmobiletablet.dao.DaoPenagihan;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelAmount;
import com.rendanix.medionmobiletablet.model.ModelCashDiscount;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelCurrency;
import com.rendanix.medionmobiletablet.model.ModelDeposit;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelInvoiceCollectHeader;
import com.rendanix.medionmobiletablet.model.ModelPaymentMethod;
import com.rendanix.medionmobiletablet.model.ModelSubInvoice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class PenagihanActivity extends Activity {
	/**
	 * Static, so it holds the DAO built by the most recent onCreate of any instance of this
	 * activity; all instance methods reach the database through it.
	 */
	private static DaoPenagihan dao;
	private DaoCurrency daoCurr;
	private DaoInvoice daoInv;
	private DaoPaymentMethod daoPaymentMethod;
	private LayoutInflater inflater;
	/**
	 * Payment method rows built by LayoutComponent: textView1 holds the row number with the type
	 * code as tag, textView2 the name with the priority as tag, textView3 the document number, and
	 * textView4 the formatted amount with the payment method code as tag. Static so the static
	 * getDuplicateStatus can read it.
	 */
	private static LinearLayout container_pay;
	/**
	 * Holds invoice rows (LayoutComponentInv, whose textView1 tag is null) interleaved with sub
	 * rows (LayoutComponentSubInv, whose textView1 tag is a ModelSubInvoice). Sub rows always sit
	 * directly after their parent invoice, and most loops tell the two kinds apart by that tag.
	 */
	private LinearLayout containerInv;
	private static final String strDuplicateAlert = "Duplikat data!";
	private static final String strEmptyAmountPayMet = "Amount payment method belum diisi!";
	private static final String strOverflowBalAlert = "Amount melebihi Balance!";
	private static final String strOverflowInvAlert = "Amount melebihi invoice amount!";
	private static final String strZeroAlert = "Amount yang Anda masukkan nol!";
	/**
	 * Index of the payment row whose amount dialog is open; set by the amount click in
	 * LayoutComponent and used by the dialog's OK button to update the matching vPayment entry.
	 */
	private int paymentPos;
	private SpinnerAdapter adaptCurr;
	/**
	 * Row index that checkDuplicateDocNo skips, so the row being edited is not reported as a
	 * duplicate of itself.
	 */
	private int docNoClickedPosition;
	/**
	 * Snapshot of container_pay built by getPaymentAmount; index i matches row i only until rows
	 * are added, removed or re-sorted, so callers rebuild it first.
	 */
	private Vector<ModelPaymentMethod> vPayment;
	/**
	 * 0 until calculateCashDisc has run once; while it is 1 a second run only shows a toast, so
	 * discounts are never added twice. optionRefresh resets it.
	 */
	private int hitcashdisccalc;
	/**
	 * Set once a positive cash discount is added. optionSave then skips calling calculate again,
	 * which would delete all sub rows, including the discount rows.
	 */
	private boolean adaCashDisc;
	private EditText edtAmountInManual;
	/**
	 * Compared with each new payment row's position to choose the bottom-row background;
	 * changeBackground later restyles every row anyway.
	 */
	private int lastPos;
	/**
	 * Index of the last invoice in the loaded list, used by LayoutComponentInv to give that row
	 * the bottom background.
	 */
	private int lastposInv;
	private String mode;
	/**
	 * Allocation mode selected last time; -1 before the first selection, so the spinner's initial
	 * event does not clear sub rows.
	 */
	private int modePos = -1;
	
	private EditText edtPaymentNumber;
	private TextView txtTotalInv;
	private TextView txtTotalPaid;
	private TextView txtTotalPayment;
	
	private TextView txtBranch;
	private TextView txtCust;
	private TextView txtCol;
	private Spinner spnInvColNum;
	private Spinner spnCurrency;
	private Spinner spnPaymentAllocation;
	private TextView txtPaymentDate;
	private Spinner spnFromInvCol;
	private String cdCurrency;
	private String[] currName;
	
	private AlertDialog alertDialog;
	private Dialog dialogPMAmount;
	private Dialog dialogPMDocNo;
	private EditText edtInDialogPMAmount;
	private EditText edtInDialogPMDocNo;
	private TextView txtDocNo;
	
	private String strClickedPayMetCode; //menandakan mana paymet yang doc nya di klik
	
	private Dialog dialogPMManual;
	private TextView txtOutstandingInDialogManual;
	private TextView txtBalInDialogManual;
	private Spinner spnPayMet;
	
	private Dialog dialogLebihan;
	private LinearLayout containerLebihan;
	/**
	 * Number of sub rows the clicked invoice already has, so a new manual sub row is inserted
	 * after them rather than directly under the invoice.
	 */
	private int newChildManualPos;
	/**
	 * null when the manual dialog was opened from an invoice row (add) and the parent invoice
	 * number when it was opened from a sub row (edit); getBalance uses it to choose its formula.
	 */
	private String strParentInvNo;
	/**
	 * Child index in containerInv of the invoice row clicked in manual mode; the new sub row is
	 * inserted relative to it.
	 */
	private int currentPos;
	/**
	 * Source spinner position selected last time; -1 before the first selection, so the initial
	 * event does not call clearAll.
	 */
	private int invColPos = -1;
	private boolean isFirstTime = true;
	
	private TextView txtPaymentAmount;
	private TextView txtPaidInSubInv;
	/**
	 * True from a sub row click until the manual dialog's OK; in that state OK rewrites that sub
	 * row's amount instead of inserting a new one.
	 */
	private boolean subInvEditMode = false;
	/**
	 * Formatted paid amount of the sub row being edited; getBalance adds it back so the amount
	 * being replaced counts as available.
	 */
	private String strPaidAmountSubInv;
	/**
	 * Position tag of the clicked invoice row, passed on to the new sub row as its parent
	 * position.
	 */
	private int oriPos;
	/**
	 * Invoice number last clicked in manual mode, used for the duplicate sub row check. It is
	 * reset to "" when everything is cleared or a sub row is removed by long click.
	 */
	private String strInvNoGlob = "";
	/**
	 * 1 when the edited record came from an invoice collection, 0 when it came from the plain
	 * invoice list, -1 for a new record. When the source spinner lands on this position, the saved
	 * payment rows are reloaded from the database.
	 */
	private int invColMode = -1;
	private String autonumberOption;
	private DaoLookup daoLookup;
	/**
	 * When true, dismissing alertDialog closes the activity; it is set when the currency data
	 * cannot be loaded.
	 */
	private boolean errorData = false;
	private AlertDialog testDialog;
	private ModelInvoiceCollectHeader modelHeader;
	private Button btn_cashdisc, btn_add, btn_calc;
	private String cashCode;
	private Vector<ModelCurrency> currency = new Vector<ModelCurrency>();
	/**
	 * Sub invoices already saved for the edited payment; addSubInvoice puts them back under their
	 * invoices and getPaymentMethodFromDB totals them per method.
	 */
	private Vector<ModelSubInvoice> invoiceTambahan = new Vector<ModelSubInvoice>();
	private String signOption;
	private String signImgName, signImgPath, signName;
	/**
	 * Incremented once per saved sub row and passed to setAdditonalInfo as that detail's sequence
	 * number.
	 */
	private int collectCounter;
	/**
	 * Set when optionRefresh has set the saved document numbers to status "0"; onBackPressed uses
	 * it to set them back to "1".
	 */
	private boolean isRefreshEdit;
	/**
	 * Counts optionSave runs that reached the surplus step; from the second run on,
	 * containerLebihan is emptied first so surplus rows are not listed twice.
	 */
	private int firstPush=0;
	/**
	 * One ModelAmount per invoice row (sub rows excluded), built by getInvoiceAmount. Index j
	 * matches the j-th child of containerInv only while that container holds no sub rows, which is
	 * why calculate clears them first.
	 */
	private List<ModelAmount> lstAmount;
	private ModelCashDiscount modelCashDiscount;
	private DaoCashDisc daoCashDisc;
	private Vector<ModelDeposit> depositPayment = new Vector<ModelDeposit>();
	/**
	 * Payment method loaded per branch by getPaymentVariance. calculate uses its amount as a
	 * whole-number threshold and its code, name and type for the extra rows it adds.
	 */
	private ModelPaymentMethod modelPv;
	private String paymentNUmber;
	private AlertDialog saveDialog;
	
	/**
	 * Leaving an edit after a refresh first sets the saved payment's document numbers back to
	 * status "1", undoing optionRefresh's "0". Otherwise the back press goes straight to the
	 * default behaviour.
	 */
	@Override
	public void onBackPressed() {
		if(modelHeader!=null){
			if(isRefreshEdit){
				Vector<String> listDocNo = dao.getPaymentDetailDocNumCnDpBt(modelHeader.getPaymentNo());
				if(!listDocNo.isEmpty()){
					//	update status_used pada tabel cn_dp_bt menjadi 1
					dao.updateStatusCnDpBt(listDocNo,"1");
					super.onBackPressed();
				}
			}
			else
				super.onBackPressed();
		}
		else
			super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an active user, the exit flag is set and finish() is requested before the layout
		// is built.
		if(Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			PenagihanActivity.this.finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.penagihan);
		getActionBar().setTitle("Penagihan - " + Utility.getActiveCustomerName());
		//	mengambil nyalan pay sign dari tabel lookup
		daoLookup = new DaoLookup(getApplicationContext());
		// Only an exact "Y" from the lookup keeps signature capture on; any other description
		// becomes "N".
		signOption = daoLookup.getDescription("MOBILE_CONFIG", "PAY_SIGN");
		if(signOption.equals("Y")){
			signOption = "Y";
		}else{
			signOption = "N";
		}
		// With "Y", the payment number is generated at the end of onCreate and the field is made
		// read-only.
		autonumberOption = daoLookup.getDescription("MOBILE_CONFIG", "PY_AUTONBR");
		if(autonumberOption.equals("Y")){
			autonumberOption = "Y";
		}else{
			autonumberOption = "N";
		}
		
		//	dao
		dao = new DaoPenagihan(getApplicationContext());
		daoCurr = new DaoCurrency(getApplicationContext());
		daoInv = new DaoInvoice(getApplicationContext());
		daoCashDisc = new DaoCashDisc(getApplicationContext());
		hitcashdisccalc = 0;
		lstAmount = new ArrayList<ModelAmount>();
		
		// Branch cash payment method code; checkCashDuplicate compares it with the code tags of
		// the payment rows.
		cashCode = dao.getCashCode(Utility.getActiveBranchId());
		
		//	membuat objek header (diambil dari edit di history)
		String docNo = getIntent().getStringExtra("doc_no");
		if(docNo!=null){
			modelHeader = dao.getInvColHeader(docNo);
			invoiceTambahan = dao.getAllSubInvoice(docNo);
			depositPayment = dao.getDeposit(docNo);
		}
		
		modelPv= dao.getPaymentVariance(Utility.getActiveBranchId());
		
		//	sub
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		container_pay = (LinearLayout) findViewById(R.id.container);
		containerInv = (LinearLayout) findViewById(R.id.container_invoice);
		
		//	header
		edtPaymentNumber = (EditText) findViewById(R.id.edt_payment_number);
		if(autonumberOption.equals("Y")){
			edtPaymentNumber.setClickable(false);
			edtPaymentNumber.setLongClickable(false);
			edtPaymentNumber.setFocusable(false);
		}
		
		txtTotalInv = (TextView) findViewById(R.id.txt_inv_amount);
		txtTotalPaid = (TextView) findViewById(R.id.txt_paid_amount);
		txtTotalPayment = (TextView) findViewById(R.id.txt_total_payment);
		txtPaymentDate = (TextView) findViewById(R.id.txt_date);
		txtBranch = (TextView) findViewById(R.id.txt_branch);
		txtCust = (TextView) findViewById(R.id.txt_custcode);
		txtCol = (TextView) findViewById(R.id.txt_collector);
		spnCurrency = (Spinner) findViewById(R.id.spn_currency);
		spnFromInvCol = (Spinner) findViewById(R.id.spn_from_invcol);
		spnInvColNum = (Spinner) findViewById(R.id.spn_inv_col_num);
		
		//	declare dialog
		alertDialog = new AlertDialog.Builder(PenagihanActivity.this).create();
		// errorData is reset after finish() so a later dismissal does not close the screen again.
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(errorData){
					PenagihanActivity.this.finish();
					errorData = false;
				}
			}
		});
		
		saveDialog = new AlertDialog.Builder(PenagihanActivity.this).create();
		saveDialog.setMessage(
				"Sebelum data disimpan, terlebih dahulu akan dilakukan kalkulasi ulang\n" +
				"Perhatikan jika proses kalkulasi menghasilkan perubahan!\n" +
				"Tekan OK untuk menyimpan data"
				);
		// OK dismisses the warning and then runs the full optionSave path, which recalculates in
		// auto mode before validating.
		saveDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveDialog.dismiss();
				optionSave();
			}
		});
		
		testDialog = new AlertDialog.Builder(PenagihanActivity.this).create();
		
		//	declare spinner
		if(modelHeader!=null){
			String invColNo = modelHeader.getInvColNo();
			if(invColNo!=null){	//	invoice collection
				spnFromInvCol.setSelection(1);
			}
		}else{
			spnFromInvCol.setSelection(0);
		}
		currency = daoCurr.getCurrencies();
		try {
			// currName is filled parallel to the currency vector, so spinner position i maps to
			// currency i's code in the listener below.
			currName = new String[currency.size()];
			for(int i=0; i<currency.size(); i++){
				currName[i] = currency.elementAt(i).getName();
			}
			
			adaptCurr = new SpinnerAdapter(
					PenagihanActivity.this, 
					android.R.layout.simple_spinner_item, 
					currName);
			
			adaptCurr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnCurrency.setAdapter(adaptCurr);
			spnCurrency.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					for(int i=0; i<currency.size(); i++){
						if(position == i){
							cdCurrency = currency.elementAt(i).getCode();
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
				
			});
			
			//	mencari IDR dari spn_currency
			searchIdrCurrency(daoCurr.getIDRCode());
		} catch (Exception e1) {
			e1.printStackTrace();
			
			errorData = true;
			alertDialog.setMessage("Data currency tidak tersedia!!!");
			alertDialog.show();
		}
		
		//	init header
		txtPaymentDate.setText(Utility.getTodayDate());
		
		txtBranch.setTag(Utility.getActiveBranchId());
		txtBranch.setText(Utility.getActiveBranchName());
		txtCust.setText(Utility.getActiveCustomerName());
		txtCust.setTag(Utility.getActiveCustomerCode());
		
		txtCol.setText(Utility.getActiveSalesmanName());
		
		//	init dialog amount
		dialogPMAmount = new Dialog(PenagihanActivity.this);
		dialogPMAmount.setContentView(R.layout.dialog_penagihan_amount);
		
		dialogPMDocNo = new Dialog(PenagihanActivity.this);
		dialogPMDocNo.setContentView(R.layout.dialog_penagihan_docno);
		
		edtInDialogPMAmount = (EditText) dialogPMAmount.findViewById(R.id.edt_edt);
		edtInDialogPMDocNo = (EditText) dialogPMDocNo.findViewById(R.id.edt_edt);
		
		//	init dialog mode manual
		dialogPMManual = new Dialog(PenagihanActivity.this);
		dialogPMManual.setContentView(R.layout.dialog_manual_payment);
		
		txtOutstandingInDialogManual = (TextView) dialogPMManual.findViewById(R.id.txt_debt);
		txtBalInDialogManual = (TextView) dialogPMManual.findViewById(R.id.txt_balance);
		
		edtAmountInManual = (EditText) dialogPMManual.findViewById(R.id.edt_amount);
		spnPayMet = (Spinner) dialogPMManual.findViewById(R.id.spn_paymet);
		
		spnPaymentAllocation = (Spinner) findViewById(R.id.spn_payment_allocation);
		//	declare button
		btn_add = (Button) findViewById(R.id.btn_payment);
		btn_calc = (Button) findViewById(R.id.btn_calculate);
		btn_cashdisc = (Button) findViewById(R.id.btn_cashdisc);
		
		// A header with HasPost "Y" hides the discount, add and calculate buttons; optionSave and
		// optionRefresh also refuse such records.
		if (modelHeader!=null){
			if(modelHeader.getHasPost()!=null){
				if(modelHeader.getHasPost().equals("Y")){
					btn_cashdisc.setVisibility(View.INVISIBLE);
					btn_add.setVisibility(View.INVISIBLE);
					btn_calc.setVisibility(View.INVISIBLE);
				}
			}
		}
		Button btnOK = (Button) dialogPMAmount.findViewById(R.id.btn_ok);
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The exact text "0" is rejected and an empty entry is ignored. Any other value is
				// shown formatted in the clicked amount view and stored in vPayment at paymentPos,
				// then PaymentCalculationTask refreshes the total payment.
				String strAmount = edtInDialogPMAmount.getText().toString();
				if(strAmount.equals("0")) {
					alertDialog.setMessage("angka 0 tidak boleh dimasukkan!!!");
					alertDialog.show();
				} else if(!strAmount.equals("")) {
					try {
						txtPaymentAmount.setText(Utility.formatDecimal(strAmount));
						vPayment.elementAt(paymentPos).setAmount(strAmount);
						new PaymentCalculationTask().execute();
					} catch (NumberFormatException e) {
						e.printStackTrace();
						alertDialog.setMessage("Inputan yang ada masukkan bukan angka atau titik!!!");
						alertDialog.show();
					}
				}
				
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(
						      Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtInDialogPMAmount.getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				dialogPMAmount.dismiss();
			}
		});
		
		Button btnOKDocNo = (Button) dialogPMDocNo.findViewById(R.id.btn_ok);
		btnOKDocNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A document number counts as a duplicate only when another row has the same
				// number for the same payment method code.
				if(checkDuplicateDocNo(edtInDialogPMDocNo.getText().toString(), strClickedPayMetCode, docNoClickedPosition)) {
					alertDialog.setMessage("Anda sudah memasukkan dokumen ini!!!");
					alertDialog.show();
				} else {
					txtDocNo.setText(edtInDialogPMDocNo.getText().toString());
					try {
						InputMethodManager imm = (InputMethodManager) getSystemService(
							      Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edtInDialogPMDocNo.getWindowToken(), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialogPMDocNo.dismiss();
				}
			}
		});
		
		btn_add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Opens PaymentMethodActivity with request code 202, passing whether a header
				// exists, its payment number, whether cash is already listed and the source mode.
				// The chosen method comes back in onActivityResult with result code 1 or 2.
				Intent intent = new Intent(PenagihanActivity.this, PaymentMethodActivity.class);
				if(modelHeader==null){
					intent.putExtra("model_header_exist", false);
				}
				else{
					intent.putExtra("model_header_exist", true);
					intent.putExtra("pay_no", modelHeader.getPaymentNo());
				}
				intent.putExtra("cash_duplicate", checkCashDuplicate());
				intent.putExtra("status", spnFromInvCol.getSelectedItemPosition());	//	supaya pada activity selanjutnya diketahui mode dari page penagihan apa
				startActivityForResult(intent, 202);
			}
		});
		
		btn_calc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calculate();
			}
		});
		
		btn_cashdisc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calculateCashDisc();
			}
		});
		
		//	init dialog lebihan
		dialogLebihan = new Dialog(PenagihanActivity.this);
		dialogLebihan.setTitle("Deposit Amount");
		dialogLebihan.setContentView(R.layout.dialog_penagihan_lebihan);
		containerLebihan = (LinearLayout) dialogLebihan.findViewById(R.id.container_lebihan);
		Button btnOKDialogLebihan = (Button) dialogLebihan.findViewById(R.id.btn_ok);
		btnOKDialogLebihan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// OK on the surplus dialog continues the save: signature capture first when
				// PAY_SIGN is "Y", otherwise a direct save. The surplus rows stay in
				// containerLebihan and become deposits in save.
				if(signOption.equals("Y")){	//	user capture tanda tangan
					signCapture();
				}else{	//	user tidak perlu capture tanda tangan
					save();
				}
			}
		});
		
		Button btnOKDialogPMManual = (Button) dialogPMManual.findViewById(R.id.btn_ok);
		btnOKDialogPMManual.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order: empty text, non-numeric amount (silent return, dialog stays
				// open), balance text that does not parse, negative balance, amount above
				// outstanding, zero amount, amount above balance. Example: outstanding 1,000 and
				// balance 600 reject 700 with the balance alert and accept 500.
				String strAmount = edtAmountInManual.getText().toString();
				
				if(strAmount.length()>0){
					double dblAmount;
					try {
						dblAmount = Double.parseDouble(strAmount);
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
						return;
					}
					double dblOutstanding = Utility.getDoubleFromTextView(txtOutstandingInDialogManual);
					double dblBalInDialogManual;
					try {
						dblBalInDialogManual = Utility.getDoubleFromTextView(txtBalInDialogManual);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						alertDialog.setMessage(strEmptyAmountPayMet);
						alertDialog.show();
						return;
					}
					// A negative balance means this payment method already has more allocated than
					// its row amount.
					if(dblBalInDialogManual<0){
						alertDialog.setMessage(strOverflowBalAlert);
						alertDialog.show();
					}else{
						if(dblAmount>dblOutstanding){
							alertDialog.setMessage(strOverflowInvAlert);
							alertDialog.show();
						}else{
							if(dblAmount!=0){
								if(dblBalInDialogManual < dblAmount){
									alertDialog.setMessage(strOverflowBalAlert);
									alertDialog.show();								
								}else{
									// Always true here, because amounts above the outstanding were
									// rejected above.
									if(dblAmount<=dblOutstanding){
										// The duplicate check runs only when adding; an edit
										// rewrites the existing row, so its own entry must not
										// count.
										if(!subInvEditMode && checkDuplicateSubInv(
												((ModelPaymentMethod)spnPayMet.getSelectedItem()).getCode(), 
												strInvNoGlob,
												((ModelPaymentMethod)spnPayMet.getSelectedItem()).getDocNo())){
											return;
										}
										
										if(subInvEditMode){	//	jika mode edit satu field
											txtPaidInSubInv.setText(Utility.formatDecimal(strAmount));
											subInvEditMode = false;
										}else{	//	jika mode tambah sub invoice baru
											
											/*
											 * untuk menambahkan daftar sub invoice
											 * sesuai dengan posisi dari klik parent
											 * bukan sesuai posisi item paling bawah
											 */
											String invNo = ((TextView)containerInv.getChildAt(currentPos).findViewById(R.id.textView1).findViewById(R.id.textView1)).getText().toString();
											ModelPaymentMethod modelPayMet = (ModelPaymentMethod) spnPayMet.getSelectedItem();
											
											View view;
											TextView txt1;
											
											//	mencari berapa kali posisi ganti, agar bisa tepat mendapatkan posisi untuk menambahkan sub invoice
											newChildManualPos=0;
											for(int i=0; i<containerInv.getChildCount(); i++){
												view = containerInv.getChildAt(i);
												
												txt1 = (TextView) view.findViewById(R.id.textView1);
												ModelSubInvoice modelSI = (ModelSubInvoice) txt1.getTag();
												
												if(modelSI!=null){
													if(invNo.equals(modelSI.getParentInvNo())){
														newChildManualPos++;
													}
												}
											}
											containerInv.addView(new LayoutComponentSubInv(modelPayMet, 
													String.valueOf(dblAmount), invNo, oriPos).getView(),
													currentPos+1+newChildManualPos);
										}
									}
									
									changeBackground("invoice");
									
									try {
										InputMethodManager imm = (InputMethodManager) getSystemService(
											      Activity.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(edtAmountInManual.getWindowToken(), 0);
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									// The invoice totals are recomputed before the dialog closes
									// so the header figures include the new or edited sub row.
									calculateTotal();
									dialogPMManual.dismiss();
									changeBackground("invoice");
								}
							}else{
								alertDialog.setMessage(strZeroAlert);
								alertDialog.show();
							}
						}
					}
				}else{
					alertDialog.setMessage("Amount belum anda input!");
					alertDialog.show();
				}
			}
		});
		
		spnPaymentAllocation.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				
				// Position 0 is the auto mode and 1 the manual mode (calculate and optionSave test
				// these positions). Any real change of mode after the first selection deletes all
				// sub rows so allocations from the other mode do not survive.
				boolean b =  modePos>=0;
				boolean c = modePos != pos;
				// Both flags are already computed, so the non-short-circuit & behaves the same as
				// &&.
				if(b & c){
					clearAllSubInvoice(containerInv.getChildCount());
					changeBackground("invoice");
					calculateTotal();
				}
				
				modePos = pos;
				
				if(pos==1){	//	jika mode manual
					// Entering manual mode snapshots invoice outstanding and removes rows of type
					// "07". The payment_method restyle also recomputes the total payment.
					getInvoiceAmount();
					removePaymentVariance();
					changeBackground("payment_method");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		spnFromInvCol.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// Switching between customer invoices (0) and a collection number (1) after the
				// first selection wipes the sub rows, payment rows and totals.
				if(invColPos>=0 && invColPos!=pos){
					clearAll();
				}

				if(pos==0){
					getInvoice();
					spnInvColNum.setVisibility(View.INVISIBLE);
				}else if(pos==1){
					spnInvColNum.setVisibility(View.VISIBLE);
					fillInvoiceContainer();
				}
				// When the spinner reaches the source of the record being edited, its saved
				// payment rows are rebuilt from the database.
				if(invColMode>=0 && invColMode==pos){
					getPaymentMethodFromDB();
				}
				invColPos = pos;
				changeBackground("invoice");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		setInvColNumSpinner();	//	init spinner invoice collection number
		
		//	proses refresh, isi ulang controlnya dari model header
		if(modelHeader!=null){
			edtPaymentNumber.setText(modelHeader.getPaymentNo());
			spnPaymentAllocation.setSelection(Integer.parseInt(modelHeader.getPaymentAllocMode()));
			
		}else{
			// A new record starts on the collection source. With auto numbering the number is
			// customer code, "_", the yymmdd date and "_" the sequence, e.g. customer C01 with
			// sequence 5 gives "C01_" + date + "_5".
			spnFromInvCol.setSelection(1);
			if(autonumberOption.equals("Y")){
				int r = dao.getSequenceNumber(Utility.getActiveCustomerCode());
				String sr = Integer.toString(r);
				edtPaymentNumber.setText(Utility.getActiveCustomerCode() + "_" 
						+ Utility.getDateFromatYYMMDD() + "_" + sr);
			}
		}
		adaCashDisc =false;	
	}
	
	/**
	 * Removes payment rows whose type tag is "07"; called when manual mode is entered.
	 */
	private void removePaymentVariance(){
		View view;
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			
			String type = (String) ((TextView)view.findViewById(R.id.textView1)).getTag();
			if(type.equals("07")){
				container_pay.removeViewAt(i);
			}
		}
	}
	
	/**
	 * Selects the spinner entry whose currency code equals idrCode; with several matches the last
	 * one stays selected.
	 */
	private void searchIdrCurrency(String idrCode){
		for(int i=0; i<currency.size(); i++){
			if(idrCode.equals(currency.elementAt(i).getCode())){
				spnCurrency.setSelection(i);
			}
		}
	}

	/**
	 * Returns true when a row other than position has both the same document number text and the
	 * same payment method code tag.
	 */
	private boolean checkDuplicateDocNo(String docNo, String paymetCode, int position){
		String paymetCodeInList;
		String docNoInList;
		
		View view;
		for(int i=0; i<container_pay.getChildCount(); i++){
			if(i!=position){
				view = container_pay.getChildAt(i);
				paymetCodeInList = (String) ((TextView)view.findViewById(R.id.textView4)).getTag();
				docNoInList = ((TextView)view.findViewById(R.id.textView3)).getText().toString();
				if(docNoInList.equals(docNo) && paymetCodeInList.equals(paymetCode)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true, after showing the duplicate alert itself, when a sub row already exists for
	 * the same parent invoice, payment method code and document number.
	 */
	private boolean checkDuplicateSubInv(String payMetCode, String invNo, String docNo){
		View view;
		for(int i=0; i<containerInv.getChildCount(); i++){
			view = containerInv.getChildAt(i);
			
			TextView txt1 = (TextView)view.findViewById(R.id.textView1);
			ModelSubInvoice modelSI = (ModelSubInvoice) txt1.getTag();
			if(modelSI!=null){
				if(modelSI.getParentInvNo().equals(invNo)
						&& modelSI.getPayMetCode().equals(payMetCode)
						&& modelSI.getDocNumber().equals(docNo)){
					alertDialog.setMessage(strDuplicateAlert);
					alertDialog.show();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The invoice list comes from the tag that InvColNumAdapter sets on the spinner's selected
	 * view. With no selection, getSelectedView returns null, the NullPointerException is caught,
	 * and the list and totals are cleared to "0".
	 */
	private void fillInvoiceContainer(){	//	mengisi daftar invoice acc to inv col numnya
		Vector<ModelInvoice> result;
		
		try {
			result = (Vector<ModelInvoice>) ((TextView)spnInvColNum.getSelectedView().findViewById(R.id.text_in_list)).getTag();
			lastposInv = result.size()-1;
			containerInv.removeAllViews();
			new ListAdapterInvoice(containerInv, result);
			calculateTotal();
		} catch (NullPointerException e) {
			e.printStackTrace();
			containerInv.removeAllViews();
			txtTotalInv.setText("0");
			txtTotalPaid.setText("0");
		}
		
	}
	
	/**
	 * The adapter queries the invoices of each collection number for its view tags. Its selection
	 * listener refills the invoice list only while the source spinner is on collection (position
	 * 1).
	 */
	private void setInvColNumSpinner() {	//	mengisi spn invoice collection number
		List<String> result = dao.getAllInvColNum(Utility.getActiveCustomerCode());
		InvColNumAdapter coladapter = new InvColNumAdapter(
				PenagihanActivity.this, 
				android.R.layout.simple_spinner_item, 
				result);
		
		coladapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnInvColNum.setAdapter(coladapter);
		spnInvColNum.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				if(spnFromInvCol.getSelectedItemPosition()==1){	//	jika yang dipilih dari invoice collection
					fillInvoiceContainer();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// For an edit with a collection number, the matching entry is selected and invColMode
		// becomes 1; without one the source switches to the invoice list and invColMode becomes 0.
		if(modelHeader!=null){
			String invColNo = modelHeader.getInvColNo();
			if(invColNo!=null){	//	invoice collection
				//	cari invoice collection number yang sesuai
				for(int i=0; i<result.size(); i++){
					if(result.get(i).equals(invColNo)){
						spnInvColNum.setSelection(i);
						invColMode = 1; //	memang dari invoice collection
					}
				}
			}else{
				spnFromInvCol.setSelection(0);
				invColMode = 0; //	memang dari lihat invoice
			}
		}
	}
	
	/**
	 * Rows get alternating backgrounds by index parity, and the last row gets the matching bottom
	 * variant. Example: three rows give item1, item2, bottom1. The payment variant also recomputes
	 * the total payment through PaymentCalculationTask.
	 */
	private void changeBackground(String param){
		LinearLayout row;
		int result = 0;
		
		if(param.equals("invoice")){
			result = containerInv.getChildCount()-1;
		}else if(param.equals("payment_method")){
			result = container_pay.getChildCount()-1;
		}
		if(param.equals("invoice")){

			for(int i=0; i<containerInv.getChildCount(); i++){
				row = (LinearLayout) containerInv.getChildAt(i).findViewById(R.id.parent);
				if(i != result || result == -1){	//	child selain dari baris posisi paling bawah
					if(i%2 == 0){
						row.setBackgroundResource(Utility.getListItem1());
					}else{
						row.setBackgroundResource(Utility.getListItem2());
					}
				}else{	//	jika pada posisi bawah high light beda
					if(i%2 == 0)
						row.setBackgroundResource(Utility.getListItemBottom1());
					else
						row.setBackgroundResource(Utility.getListItemBottom2());
				}
			}
		}
		else if(param.equals("payment_method")){
			
			for(int i=0; i<container_pay.getChildCount(); i++){
				row = (LinearLayout) container_pay.getChildAt(i).findViewById(R.id.parent);
				if(i != result){	//	child selain dari baris posisi paling bawah
					if(i%2 == 0)
						row.setBackgroundResource(Utility.getListItem1());
					else
						row.setBackgroundResource(Utility.getListItem2());
				}else{	//	jika pada posisi bawah high light beda
					if(i%2 == 0)
						row.setBackgroundResource(Utility.getListItemBottom1());
					else
						row.setBackgroundResource(Utility.getListItemBottom2());
				}
			}
			new PaymentCalculationTask().execute();
		}
		
		
	}
	
	//	daftar payment method (code, name, doc no) untuk spinner pada mode manual
	private Vector<ModelPaymentMethod> getPaymentForSpinner(){
		// Builds one entry per payment row in row order, with code, name and document number and
		// no amount. Spinner position i therefore equals payment row i, which getPayMetPosition's
		// result relies on.
		Vector<ModelPaymentMethod> list = new Vector<ModelPaymentMethod>();
		View view;
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			list.add(new ModelPaymentMethod(
					(String) ((TextView)view.findViewById(R.id.textView4)).getTag(),	//	code
					((TextView)view.findViewById(R.id.textView2)).getText().toString(),	//	name
					((TextView)view.findViewById(R.id.textView3)).getText().toString(),	//	docno
					null));
		}
		return list;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_penagihan, menu);
		return true;
	}
	
	/**
	 * Takes only invoice rows (null tag) and stores outstanding = invoice amount − paid amount,
	 * rounded by Utility.calculateDouble; unreadable amounts count as 0. Example: invoice
	 * 1,500,000 with 500,000 paid gives 1,000,000 outstanding.
	 */
	public void getInvoiceAmount(){
		double dblInvAmount, dblPaidAmount;
		
		lstAmount = new ArrayList<ModelAmount>();
		View view;
		TextView txt4, txt1;
		
		for(int i=0; i<containerInv.getChildCount(); i++){
			view = containerInv.getChildAt(i);
			txt1 = (TextView) view.findViewById(R.id.textView1);
			
			if(txt1.getTag()==null){
				txt4 = (TextView) view.findViewById(R.id.textView4);
				
				try {
					dblInvAmount = Utility.getDoubleFromTextView(
							(TextView) view.findViewById(R.id.textView3));
				} catch (Exception e) {
					e.printStackTrace();
					dblInvAmount = 0;
				}
				
				try {
					dblPaidAmount = Utility.getDoubleFromTextView(txt4);
				} catch (Exception e) {
					e.printStackTrace();
					dblPaidAmount = 0;
				}
				lstAmount.add(new ModelAmount(Utility.calculateDouble(dblInvAmount - dblPaidAmount),
						dblPaidAmount, txt4, dblInvAmount,
						((TextView)view.findViewById(R.id.textView1)).getText().toString()));
			}
		}
	}
	
	/*
	 * payment method, amount, document no
	 * MODE INVOICE COLLECT
	 */
	private void getPaymentMethodFromDB(){	//	digunakan ketika mode invoice collection dipilih
		// Rebuilds the payment rows from the distinct methods saved for this payment number,
		// customer and today's date. Each row's amount is the sum of saved sub invoice amounts
		// plus deposits with the same code and document number.
		container_pay.removeAllViews();
		Vector<ModelPaymentMethod> vPayMetSaved; //	get distinct payment method based on payment no from pt_payment_detail
		vPayMetSaved = dao.getSavedPaymentMethodDistinct(edtPaymentNumber.getText().toString(), Utility.getActiveCustomerCode(),
				Utility.getTodayDate());
		
		if(vPayMetSaved!=null){

			String payMetCode, docNo;
			double dblTotalAMount;
			int i, j; //	for looping
			ModelSubInvoice modelSI;
			ModelDeposit modelDep;
			
			for(i=0; i<vPayMetSaved.size(); i++){
				payMetCode = vPayMetSaved.elementAt(i).getCode();
				docNo = vPayMetSaved.elementAt(i).getDocNo();
				dblTotalAMount = 0;
				
				/*
				 * get total paid amount by payment method, document no
				 */
				for(j=0; j<invoiceTambahan.size(); j++){
					modelSI = invoiceTambahan.elementAt(j);
					
					if(payMetCode.equals(modelSI.getPayMetCode()) && docNo.equals(modelSI.getDocNumber())){
						dblTotalAMount = Utility.calculateDouble(
								Double.parseDouble(modelSI.getPaidAmount())+dblTotalAMount);
					}
				}
				/*
				 * get total deposit amount by payment method, document no
				 */
				if(depositPayment!=null){
					for(j=0; j<depositPayment.size(); j++){
						
						modelDep = depositPayment.elementAt(j);
						if(modelDep.getCdPaymentMethode().equals(payMetCode)
								&& docNo.equals(modelDep.getDocNumber())){
							dblTotalAMount = Utility.calculateDouble(
									Double.parseDouble(modelDep.getAmount())+dblTotalAMount);
						}
					}
				}
				
				//	untuk menyetting daftar metode pembayaran
				if(docNo.equalsIgnoreCase("NONE")){
					docNo="";
				}
				container_pay.addView(new LayoutComponent(new ModelPaymentMethod(
						payMetCode,
						dao.getPayMetName(payMetCode),
						docNo,
						String.valueOf(dblTotalAMount), //	total paid amount based on sub inv amount
						dao.getPaymentPriorityByPayMetCode(payMetCode),
						dao.getType(payMetCode)), i, true).getView()
						);
			}
			
			changeBackground("payment_method");
			// The disabled field also tells save() that this is a re-save, which makes it call
			// checkSavedItem first.
			edtPaymentNumber.setEnabled(false);	//	field payment number disabled, untuk yang dari invoice collection
			sortPayment();
		}
	}
	
	//	mengambil data pembayaran berdasarkan control payment (model Vector)
	public void getPaymentAmount(){
		// Rebuilds vPayment from the rows in their current order, with formatting removed from the
		// amounts so they can be parsed.
		vPayment = new Vector<ModelPaymentMethod>();
		View view;
		TextView txt4, txt3, txt2, txt1;
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			
			txt4 = (TextView) view.findViewById(R.id.textView4);
			txt3 = (TextView) view.findViewById(R.id.textView3);
			txt2 = (TextView) view.findViewById(R.id.textView2);
			txt1 = (TextView) view.findViewById(R.id.textView1);
			
			ModelPaymentMethod model = new ModelPaymentMethod((String) txt4.getTag(), //	code
					txt2.getText().toString(), 	//	name
					txt3.getText().toString(),	//	docno
					Utility.clearDecimalFormat(txt4.getText().toString()),//	amount
					(String) txt2.getTag(),	//	priority
					(String) txt1.getTag());	//	type
			vPayment.add(model);
		}
	}
	
	/**
	 * True as soon as any sub row exists, i.e. at least one amount is allocated to an invoice.
	 */
	public boolean checkPaid() {
		TextView txt1;
		for (int i = 0; i < containerInv.getChildCount(); i++) {
			txt1 = (TextView) containerInv.getChildAt(i).findViewById(R.id.textView1);
			if(txt1.getTag()!=null){	//	if sub invoice
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null when there are no payment rows. Otherwise rows are picked by their displayed
	 * name: "Credit Notes" maps to "1", "DP" to "2" and "Bank Transfer" to "3", each paired with
	 * its document number.
	 */
	public List<ModelCnDpBt> getCnDpBt(){	//	untuk menyimpan bukti cn, dp, bt
		String paymentType = null;
		String docNo;
		String name;
		
		List<ModelCnDpBt> lstModel = null;
		for(int i=0; i<container_pay.getChildCount(); i++){
			if(i==0){
				lstModel = new ArrayList<ModelCnDpBt>();
			}
			
			View view = container_pay.getChildAt(i);
			docNo = ((TextView)view.findViewById(R.id.textView3)).getText().toString();
			name = ((TextView)view.findViewById(R.id.textView2)).getText().toString();
			if(name.equalsIgnoreCase("Credit Notes")||name.equalsIgnoreCase("DP")
					||name.equalsIgnoreCase("Bank Transfer")){
				
				paymentType=null;
				if(name.equalsIgnoreCase("Credit Notes"))
					paymentType = "1";
				else if(name.equalsIgnoreCase("DP"))
					paymentType = "2";
				else if(name.equalsIgnoreCase("Bank Transfer"))
					paymentType = "3";

				lstModel.add(new ModelCnDpBt(docNo, paymentType));
			}
		}
		return lstModel;
	}
	
	/**
	 * Static check on the shared payment container; only the document number text is compared.
	 */
	public static boolean getDuplicateStatus(String docNo, String pMethode){
		View view;
		String checkDocNo;
		for(int i=0; i<container_pay.getChildCount(); i++){
			view  = container_pay.getChildAt(i);
			checkDocNo = ((TextView)view.findViewById(R.id.textView3)).getText().toString();
			
			if(checkDocNo.equals(docNo))
				return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result codes 1 and 2 carry a ModelPaymentMethod parcel under "data". It is appended as
		// an adjustable row, then backgrounds, total payment and vPayment are refreshed.
		if(resultCode==1 || resultCode==2){	//	dapat dari PaymentMethodActivity
			container_pay.addView(new LayoutComponent((ModelPaymentMethod)data.getParcelableExtra("data"), 
					container_pay.getChildCount(),
					false).getView());	//	false --> adjustable
			changeBackground("payment_method");
			getPaymentAmount();
		}
		
		// Request 3 is the signature activity. With status "done", the name and image fields are
		// stored for the header and save() runs. A cancelled capture with no extras throws, and
		// the exception is only logged.
		if(requestCode==3){
			try {
				Bundle bundle = data.getExtras();
				if(bundle.getString("status").equalsIgnoreCase("done")){
					signImgName = bundle.getString("img_name");
					signImgPath = bundle.getString("img_url");
					signName = bundle.getString("your_name");
					
					save();
					Toast.makeText(getApplicationContext(), "Saving success", Toast.LENGTH_LONG).show();
					PenagihanActivity.this.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Only sub rows lack textView2, so findViewById returns null for them. After each removal the
	 * scan restarts at 0 with a fresh child count, so later indices cannot shift past the loop.
	 */
	private void clearAllSubInvoice(int invListCount){
		int x=0;
		TextView txt2;
		while(x<invListCount){
			txt2 = (TextView) containerInv.getChildAt(x).findViewById(R.id.textView2);
			if(txt2==null){	//	sub invoice tidak punya textView2, hapus lalu mulai lagi dari awal
				containerInv.removeViewAt(x);
				x=0;
				invListCount = containerInv.getChildCount();
				continue;
			}
			x++;
		}
	}
	
	/**
	 * Returns the last vPayment index whose code matches, or -1. The loop bound is the row count,
	 * so vPayment must be in step with container_pay.
	 */
	private int payCodePos(String paycode){
		int r = -1;
		ModelPaymentMethod m;
		for(int i=0; i<container_pay.getChildCount(); i++){
			m = vPayment.elementAt(i);
			if(m.getCode().equals(paycode)){
				r = i;
			}
		}
		return r;
	}
	
	/**
	 * Runs once until the next refresh and needs a total payment other than "0". Each payment row
	 * of type "01" or "02" is paired with the sub rows allocated to that same method. The
	 * invoice's cash discount config then decides a discount, which is added to a discount payment
	 * row; for type "01" it is also taken off the cash row and the sub row.
	 */
	private void calculateCashDisc(){
		
		if(hitcashdisccalc>0){
			Toast.makeText(getApplicationContext(), "Cash discount telah dihitung", Toast.LENGTH_LONG).show();
		}
		else {	
			if(txtTotalPayment.getText().toString().equals("0")){
				testDialog.setMessage("Nilai peyment belum terisi");
				testDialog.show();
			} else {	
				
				getPaymentAmount();
				hitcashdisccalc=1;
				int jmlmethod = container_pay.getChildCount();
				int cashPos;
				// Only payment rows of type "01" or "02" take part, each with the sub rows of its
				// own payment method, so every sub row is counted once.
				for(int i=0; i<jmlmethod; i++){
					ModelPaymentMethod modelPayMet = vPayment.elementAt(i);
					if((modelPayMet.getType().equals("01")) || (modelPayMet.getType().equals("02"))) {
						cashPos = i;
					
						for(int k=0; k<containerInv.getChildCount(); k++){
							
							View barisInv = containerInv.getChildAt(k);					
							TextView tvInv = (TextView)barisInv.findViewById(R.id.textView1);
							if(tvInv.getTag()!=null){
								//ambil invoice dari subdetail							
								ModelSubInvoice modelSubInv = (ModelSubInvoice)tvInv.getTag();
								String invNo = modelSubInv.getParentInvNo();
								
								//cek jenis payment cash atau non cash
								String payType = dao.getType(modelSubInv.getPayMetCode());
								if(payType!=null && ((payType.equals("01")) || (payType.equals("02"))) && modelSubInv.getPayMetCode().equals(modelPayMet.getCode())){
									//get invoice dari config cash discount									
									ModelCashDiscount mcd = daoCashDisc.getByInvno(invNo);								
									// Invoices without a cash discount config return a model with
									// a null invoice number and are skipped.
									if(mcd.getInvnumber() !=null){
										//ambil nilai tanggal invoice (dd/MM/yyyy)
										String d = mcd.getInvdate();
										// If the date cannot be parsed, the age stays 999 days and
										// only a tier whose limit is at least 999 applies.
										long invAge=999;
										try {
											SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
											Date invdate = sdf.parse(d);
											invAge = getInvAge(invdate);
										} catch (Exception e) {
											e.printStackTrace();
										}
	
										//hitung discount									
										double cashDisc = 0;
										try {
											long age1 = Long.parseLong(mcd.getAge1());
											long age2 = Long.parseLong(mcd.getAge2());
											long age3 = Long.parseLong(mcd.getAge3());
											long age4 = Long.parseLong(mcd.getAge4());
											long age5 = Long.parseLong(mcd.getAge5());
											float disc1 = Float.parseFloat(mcd.getDisc1());
											float disc2 = Float.parseFloat(mcd.getDisc2());
											float disc3 = Float.parseFloat(mcd.getDisc3());
											float disc4 = Float.parseFloat(mcd.getDisc4());
											float disc5 = Float.parseFloat(mcd.getDisc5());
											double invAmt = Double.parseDouble(mcd.getInvamount());
											double baseAmt = Double.parseDouble(mcd.getBaseamount());
											double paidAmt = Double.parseDouble(modelSubInv.getPaidAmount());
											
											// The first tier whose age limit is positive and not
											// below the invoice age wins, checked in order 1 to 5.
											// Discount = paid / invoice amount × base amount ×
											// percent / 100. Example: 500,000 paid of 1,000,000,
											// base 900,000, 2% gives 9,000.
											if((age1 >0) && (invAge<=age1)) {
												cashDisc = ((paidAmt / invAmt) * baseAmt * disc1 / 100);											
											} else if((age2 >0) && (invAge<=age2)) {
												cashDisc = ((paidAmt / invAmt) * baseAmt * disc2 / 100);
											} else if((age3 >0) && (invAge<=age3)) {
												cashDisc = ((paidAmt / invAmt) * baseAmt * disc3 / 100);
											} else if((age4 >0) && (invAge<=age4)) {
												cashDisc = ((paidAmt / invAmt) * baseAmt * disc4 / 100);
											} else if((age5 >0) && (invAge<=age5)) {
												cashDisc = ((paidAmt / invAmt) * baseAmt * disc5 / 100);
											}
											
										} catch (Exception e) {
											e.printStackTrace();
										}	
										// Rounded to a whole amount; only results above 0 go
										// further.
										cashDisc = Math.round(cashDisc);
										
										//lakukan perhitungan hanya jika discount >0
										if(cashDisc>0){
											adaCashDisc = true;
											// masukin ke container_pay
											String payCode = Utility.getActiveBranchId() + mcd.getPaymethod();
											
											String payName = dao.getPayMetName(payCode);
											String priority = dao.getPaymentPriorityByPayMetCode(payCode);
											int posM = payCodePos(payCode);
											
											ModelPaymentMethod pm = new ModelPaymentMethod(payCode, payName, "-", Double.toString(cashDisc), priority, payType);
											// A new discount row is appended to both container_pay
											// and vPayment so their indices stay aligned. An
											// existing row for the same code has the discount
											// added to its amount.
											if (posM<0) {
												LayoutComponent lc = new LayoutComponent(pm, container_pay.getChildCount(), false);
												View vlc = lc.getView();
												
												container_pay.addView(vlc);
												vPayment.add(pm);
												
											} else {
												// tambahkan ke nilai lama
												ModelPaymentMethod px = vPayment.elementAt(posM);
												double d1 = Double.parseDouble(px.getAmount());
												d1+=cashDisc;
												px.setAmount(Double.toString(d1));
												vPayment.setElementAt(px, posM);
												
												View vw = container_pay.getChildAt(posM);
												TextView txt4 = (TextView) vw.findViewById(R.id.textView4);
												
												txt4.setText(Utility.formatDecimal(Double.toString(d1)));
												
											}
											
											// For type "01" the cash row pays less by the
											// discount, e.g. 500,000 becomes 491,000, so the
											// payment total does not change.
											if(payType.equals("01")){
												ModelPaymentMethod pc = vPayment.elementAt(cashPos);
												double d2 = Double.parseDouble(pc.getAmount());
												d2-=cashDisc;
												pc.setAmount(Double.toString(d2));
												vPayment.setElementAt(pc, cashPos);
												
												View vc = container_pay.getChildAt(cashPos);
												TextView avc = (TextView) vc.findViewById(R.id.textView4);
												
												avc.setText(Utility.formatDecimal(Double.toString(d2)));
											}
											
											changeBackground("payment_method");
											
											// The sub row's shown paid amount drops by the same
											// discount. A discount sub row is then inserted after
											// the invoice's last sub row, so the invoice's paid
											// total stays the same.
											if(payType.equals("01")){
												TextView tvamount = (TextView)barisInv.findViewById(R.id.textView4);
												double d3 = Double.parseDouble(modelSubInv.getPaidAmount());
												d3-=cashDisc;
												tvamount.setText(Utility.formatDecimal(Double.toString(d3)));
												modelSubInv.setInvAmount(Double.toString(d3));
												
												int invpos = 0;
												
												//	cari posisi sub invoice terakhir dari invoice ini
												for(int n=0; n<containerInv.getChildCount(); n++){
													View nv = containerInv.getChildAt(n);
													TextView nv2 = (TextView)nv.findViewById(R.id.textView1);
													if(nv2.getTag()!=null){
														ModelSubInvoice ns = (ModelSubInvoice) nv2.getTag();
														String s = ns.getParentInvNo();
														if(invNo.equals(s)){
															invpos = n;
														}																										
													} 										
												}
												
												containerInv.addView(new LayoutComponentSubInv(pm, String.valueOf(cashDisc), invNo, k).getView(), invpos+1);														
												
												changeBackground("invoice");
												
											}										
										}										
									}								
								}
							}
						}
					}
				}
			}			
		} 
	}
	
	/**
	 * Whole days from d until now, truncated by integer division: 36 hours ago gives 1. A future
	 * date gives 0 or a negative number, and any exception leaves 0.
	 */
	private long getInvAge(Date d){	//	get invoice age (in days)
		long difference_In_Days=0;
		try {
			
			Date d1 = new Date();
		 
			//in milliseconds
			long diff = d1.getTime() - d.getTime();
		 
			difference_In_Days = diff / (1000 * 60 * 60 * 24);
		 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return difference_In_Days;
	}
	
	/**
	 * Auto allocation, allowed only in mode 0 and only when every required document number and
	 * amount is filled. A total payment of "0" does nothing. Rows of type "07" are removed, rows
	 * are sorted by priority (which rebuilds vPayment), all sub rows are deleted and outstanding
	 * is snapshotted. Each payment then fills invoices in list order.
	 */
	private void calculate(){
		try {
			if(spnPaymentAllocation.getSelectedItemPosition()==0) {	//	jika mode otomatis
				if(!isStillAnyEmptyDocNo()){
					if(!isStillAnyEmptyAmount()){
						if(txtTotalPayment.getText().toString().equals("0")){
							
						}else{
							clearPaymentVariance();
							
							sortPayment();
							
							// Sub rows are removed before getInvoiceAmount so lstAmount index j
							// equals child index j.
							int invListCount = containerInv.getChildCount();
							int invSubCount = 0;
							
							clearAllSubInvoice(invListCount);
							invListCount = containerInv.getChildCount();
							getInvoiceAmount();
							
							// invSubCount counts the sub rows inserted so far. Payments use up
							// invoices in list order, so every earlier sub row belongs to invoice
							// j or an earlier invoice, and index j+1+invSubCount falls just after
							// invoice j's group.
							for(int i=0; i<container_pay.getChildCount(); i++){
								try {
									ModelPaymentMethod modelPayMet = vPayment.elementAt(i);	//	baris 1, 2, 3
									
									double dblAmount = 0;
									try {
										dblAmount = Double.parseDouble(modelPayMet.getAmount());
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
									
									if(dblAmount>0){
										for(int j=0; j<invListCount; j++){
											double bal = lstAmount.get(j).getOutstanding();
											if(bal>0){
												String invNo = lstAmount.get(j).getInvNo();
												// The amount fits this invoice and the loop breaks
												// to the next payment. If this is the last payment
												// and the remaining gap is positive and within the
												// modelPv amount, a modelPv sub row and payment row
												// cover the gap. Example: balance 100,050, payment
												// 100,000, threshold 100 gives sub rows 100,000 and
												// 50.
												if(dblAmount <= bal){
													// The threshold is read with Long.parseLong, so a
													// modelPv amount with decimals throws; the exception
													// is caught per payment row and that payment is
													// skipped.
													if(i == container_pay.getChildCount()-1 && 
															Utility.calculateDouble(bal-dblAmount) <= Long.parseLong(modelPv.getAmount())
															&& Utility.calculateDouble(bal-dblAmount)>0){
															containerInv.addView(new LayoutComponentSubInv(modelPayMet, 
																	String.valueOf(dblAmount), invNo, j).getView(),
																	j+1+invSubCount);
															containerInv.addView(new LayoutComponentSubInv(modelPv, 
																	String.valueOf(Utility.calculateDouble(bal-dblAmount)), invNo, j).getView(),
																	j+2+invSubCount);								
															
															container_pay.addView(new LayoutComponent(
																	new ModelPaymentMethod(modelPv.getCode(),
																			modelPv.getName(),
																			modelPv.getDocNo(),
																			String.valueOf(Utility.calculateDouble(bal-dblAmount)),
																			modelPv.getPriority(),
																			modelPv.getType()),
																			container_pay.getChildCount(), false).getView());	//	adjustable
													} else {
														containerInv.addView(new LayoutComponentSubInv(modelPayMet, 
																String.valueOf(dblAmount), invNo, j).getView(),
																j+1+invSubCount);
													}
														
														invSubCount++;
														lstAmount.get(j).setOutstanding(Utility.calculateDouble(bal-dblAmount));	//	outstanding
														break;
												} else {
													// On the last payment and last invoice, an excess
													// within the threshold stays on this invoice with a
													// modelPv row of balance − amount. Example: balance
													// 1,000, payment 1,030, threshold 100 gives sub rows
													// 1,030 and −30.
													if(i == container_pay.getChildCount()-1 && 
													Utility.calculateDouble(dblAmount-bal) <= Long.parseLong(modelPv.getAmount())
													&& j==invListCount-1){
														containerInv.addView(new LayoutComponentSubInv(modelPayMet, 
																String.valueOf(dblAmount), invNo, j).getView(),
																j+1+invSubCount);
														
														containerInv.addView(new LayoutComponentSubInv(modelPv, 
																String.valueOf(Utility.calculateDouble(bal-dblAmount)), invNo, j).getView(),
																j+2+invSubCount);
														
														container_pay.addView(new LayoutComponent(
																new ModelPaymentMethod(modelPv.getCode(),
																		modelPv.getName(),
																		modelPv.getDocNo(),
																		String.valueOf(Utility.calculateDouble(bal-dblAmount)),
																		modelPv.getPriority(),
																		modelPv.getType()),
																		container_pay.getChildCount(), false).getView());
														
														vPayment.elementAt(i).setAmount("0");
														break;
													}else{
														// Otherwise the invoice gets exactly its outstanding
														// and the rest carries on. Example: payment 1,500 on
														// balance 1,000 leaves 500 for the next invoice, and
														// vPayment holds that remainder.
														containerInv.addView(new LayoutComponentSubInv(modelPayMet, 
																String.valueOf(bal), invNo, j).getView(),
																j+1+invSubCount);
														vPayment.elementAt(i).setAmount(String.valueOf(
															Utility.calculateDouble(dblAmount - bal)));
														dblAmount = dblAmount - bal;
													}
													invSubCount++;
													
													lstAmount.get(j).setOutstanding(0);	//	outstanding
												}
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							changeBackground("invoice");
							changeBackground("payment_method");
							calculateTotal();
	
							// The cash discount runs right after allocation, and the three buttons
							// are hidden until optionRefresh shows them again.
							calculateCashDisc();
							btn_cashdisc.setVisibility(View.INVISIBLE);
							btn_add.setVisibility(View.INVISIBLE);
							btn_calc.setVisibility(View.INVISIBLE);
						}
					}else{
						alertDialog.setMessage("Amount harus diisi!");
						alertDialog.show();
					}
				}else{
					alertDialog.setMessage("Document Number harus diisi!");
					alertDialog.show();
				}
				
			}else{
				alertDialog.setMessage("Kalkulasi hanya untuk mode Auto!");
				alertDialog.show();
			}
		} catch (Exception ex) {
			alertDialog.setMessage(ex.getMessage());
			alertDialog.show();
		}
	}
	
	/**
	 * Rows of type "01" and "07" may have no document number; any other row with an empty one
	 * returns true.
	 */
	private boolean isStillAnyEmptyDocNo(){
		String docNo, type;
		View view;
		
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			
			docNo = ((TextView)view.findViewById(R.id.textView3)).getText().toString();
			type = (String) ((TextView)view.findViewById(R.id.textView1)).getTag();
			if(docNo.length()<1){
				if(!type.equals("01") && !type.equals("07")){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True when any payment row's amount text is empty.
	 */
	private boolean isStillAnyEmptyAmount(){	//	untuk mengecek apakah masih ada amount dari model payment method (cash,cn,dp) yang bernilai kosong sebelum itu semua dikalkulasi
		String amount;
		View view;
		
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			
			amount = ((TextView)view.findViewById(R.id.textView4)).getText().toString();
			if(amount.length()<1){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The save action runs optionSave and the clear action runs optionRefresh.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_save:
				optionSave();
			break;
		case R.id.action_clear:
			optionRefresh();
			break;	
		}
		return true;
	}
	
	/**
	 * Posted records are refused. Otherwise everything is cleared, the cash discount guard and the
	 * buttons are reset, and for an edit the saved document numbers go to status "0" (undone on
	 * back press or by saving).
	 */
	public void optionRefresh(){
		if(modelHeader!=null && modelHeader.getHasPost()!=null && modelHeader.getHasPost().equals("Y")){
			alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit!");
			alertDialog.show();
		}else{
			clearAll();
			hitcashdisccalc=0;
			btn_cashdisc.setVisibility(View.VISIBLE);
			btn_add.setVisibility(View.VISIBLE);
			btn_calc.setVisibility(View.VISIBLE);
			
			if(modelHeader!=null){
				Vector<String> listDocNo = dao.getPaymentDetailDocNumCnDpBt(modelHeader.getPaymentNo());
				if(!listDocNo.isEmpty()){
					//	update status_used pada tabel cn_dp_bt menjadi 0
					dao.updateStatusCnDpBt(listDocNo,"0");
					isRefreshEdit=true;
				}
			}
		}
	}
	
	/**
	 * Order: refuse posted records, recalculate in auto mode unless a cash discount exists,
	 * validateData, require at least one sub row, check the document and payment numbers, collect
	 * surplus rows, then go to the deposit dialog, the signature or a direct save.
	 */
	public void optionSave() {
		
		if(modelHeader!=null && modelHeader.getHasPost()!=null && modelHeader.getHasPost().equals("Y")){
			alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit!");
			alertDialog.show();
		}else{
			if(spnPaymentAllocation.getSelectedItemPosition() == 0 && !adaCashDisc){
				calculate();
			}
			
			String vldMsg = validateData();
			if(vldMsg==null){
				if(firstPush>0){
					containerLebihan.removeAllViews();
				}
				firstPush++;
				if (checkPaid()) {	//	ada bayaran
					if (isStillAnyEmptyDocNo()) {
						alertDialog.setMessage("Payment Number harus diisi!");
						alertDialog.show();
					} else if(edtPaymentNumber.getText().toString().contains(" ")) {
						alertDialog.setMessage("Payment Number tidak boleh mengandung spasi!");
						alertDialog.show();
					} else {
						if (checkPaymentNumberDuplicate()){
							alertDialog.setMessage("Duplikat Payment Number!");
							alertDialog.show();
						} else if (edtPaymentNumber.getText().toString().length() > 0) {
							View view;
							TextView txt4;
							TextView txt2;
							TextView txt3;
		
							String type;
							
							//	sebelum data disimpan, akan dilihat jika dari amount pembayaran methode ada sisanya (lebihan)
							for(int k=0; k<container_pay.getChildCount(); k++){
								view = container_pay.getChildAt(k);
							
								txt4 = (TextView) view.findViewById(R.id.textView4);
								txt2 = (TextView) view.findViewById(R.id.textView2);
								txt3 = (TextView) view.findViewById(R.id.textView3);	
								type = (String) ((TextView)view.findViewById(R.id.textView1)).getTag();
								
								ModelPaymentMethod model = new ModelPaymentMethod();
								
								if(txt4.getText().length()>0 && !type.equals("07")){	//	jika amount pada payment tidak kosong
									String payMetCode = txt4.getTag().toString();	//	cara lain --> (String) txt.getTAg();
									model.setCode(payMetCode);
									model.setName((String) txt2.getText());
									model.setDocNo((String) txt3.getText());
									
									double dblAmountPaymet = Utility.getDoubleFromTextView(txt4);	//	total amount dari suatu payment method
									double dblTotalAmount = getTotalInvoiceAmount(payMetCode, model.getDocNo());	//	total sub inv amount dari suatu payment method
									
									if(dblAmountPaymet>dblTotalAmount){
										model.setAmount(String.valueOf(
												Utility.calculateDouble(dblAmountPaymet - dblTotalAmount)));
										containerLebihan.addView(new LayoutComponentLebihan(
												model).getView());
									}
								}
							}
		
							if(containerLebihan.getChildCount()>0){	//	jika ada sisa bayaran
								// In manual mode any surplus is rejected, since the entered
								// amounts must match exactly. In auto mode the surplus dialog
								// opens and its OK saves the surplus as deposits.
								if(spnPaymentAllocation.getSelectedItemPosition()==1){
									alertDialog.setMessage("Amount yang dimasukkan pada mode Manual harus pas!");
									alertDialog.show();
								}else{
									dialogLebihan.show();
								}
							}else{
								if(signOption.equals("Y")){	//	user capture tanda tangan
									signCapture();
								}else{	//	user tidak perlu capture tanda tangan
									save();
								}
							}
						} else {
							alertDialog.setMessage("Customer Payment Number is empty!");
							alertDialog.show();
						}
					}
				}
				else {	//	tidak ada bayaran
					alertDialog.setMessage("Anda belum melakukan pembayaran apapun!");
					alertDialog.show();
				}
			}else{
				alertDialog.setMessage(vldMsg);
				alertDialog.show();
			}
		}	
		
	}
	
	/**
	 * Only a new record checks the database for the payment number; an edit keeps its own number.
	 */
	public boolean checkPaymentNumberDuplicate(){
		if(modelHeader==null){
			return dao.checkPaymentNumberDuplicate(edtPaymentNumber.getText().toString());
		}
		else
			return false;
	}
	
	/**
	 * For each invoice saved under this payment number, customer and today's date, sums the saved
	 * paid amounts of its sub invoices and passes the sum to updatePaidAmount2 with the source of
	 * the header. modelHeader must be non-null.
	 */
	private void updateToDefaultInvoiceAmount(Vector<ModelSubInvoice> vAllSubInv){	//	untuk set tiap invoice amount cari sub inv yang mempunyai invoice no yang sama dan jumlahkan paid amountnya
		Vector<String> vInvNo = dao.getAllSubInvoiceDistinct(edtPaymentNumber.getText().toString(), modelHeader.getCdCustomer(), 
				Utility.getTodayDate());
		String invNo, invNo2;
		double totalPaidAmount;
		for(int i=0; i<vInvNo.size(); i++){
			invNo = vInvNo.elementAt(i);
			totalPaidAmount = 0;
			for(int j=0; j<vAllSubInv.size(); j++){
				invNo2 = vAllSubInv.elementAt(j).getParentInvNo();
				if(invNo2.equals(invNo)){
					totalPaidAmount = Utility.calculateDouble(
							Utility.getDoubleFromStringFormatted(vAllSubInv.elementAt(j).getPaidAmount()) + totalPaidAmount);
				}
			}
			

			if(modelHeader.getInvColNo()==null){	//	dari lihat invoice
				daoInv.updatePaidAmount2(invNo, totalPaidAmount, "LIHAT_INVOICE");
			}else{
				daoInv.updatePaidAmount2(invNo, totalPaidAmount, "INVOICE_COLLECTION");
			}
		}
	}
	
	/**
	 * For each saved document number of this payment, sums the paid amounts of the sub invoices
	 * with that number and hands the sum to the callback.
	 */
	public void updateToDefaultCnDpBt(Vector<ModelSubInvoice> vAllSubInv, FinishTaskUpdateCnDpBt finishTask){
		Vector<String> vDocNo = dao.getAllDocNoDistinct(edtPaymentNumber.getText().toString(), modelHeader.getCdCustomer(), 
				Utility.getTodayDate());
		
		String docNo, docNo2;
		double totalPaidAmount;
		
		for(int i=0; i<vDocNo.size(); i++){
			docNo = vDocNo.elementAt(i);
			totalPaidAmount = 0;
			for(int j=0; j<vAllSubInv.size(); j++){
				docNo2 = vAllSubInv.elementAt(j).getDocNumber();
				if(docNo2.equals(docNo)){
					totalPaidAmount = Utility.calculateDouble(
							Utility.getDoubleFromStringFormatted(vAllSubInv.elementAt(j).getPaidAmount()) + totalPaidAmount);
				}
			}
			finishTask.onFinish(totalPaidAmount, docNo);
		}
	}
	
	private interface FinishTaskUpdateCnDpBt{
		public void onFinish(double totalPaidAmount, String docNo);
	}
	
	/**
	 * Before an edited payment is written again: its deposits are deleted, the invoice paid
	 * amounts are adjusted through updatePaidAmount2 using the saved details, then the saved
	 * details are deleted. This order lets the details be read before they are removed.
	 */
	private void checkSavedItem(){
		dao.removeIfAnyDeposit(edtPaymentNumber.getText().toString());
		
		Vector<ModelSubInvoice> vAllSubInv = dao.getAllSubInvoice(modelHeader.getPaymentNo());
		updateToDefaultInvoiceAmount(vAllSubInv);
		
		dao.removeIfAnyInvoice(edtPaymentNumber.getText().toString());
	}
	
	/**
	 * Sums the shown paid amounts of sub rows with the given payment method code and document
	 * number.
	 */
	private double getTotalInvoiceAmount(String payMetCode, String docNo){
		//	fungsi ini for ngambil total inv amount based on payment method dan docno nya
		double dblTotal = 0;
		View view;
		
		for(int i=0; i<containerInv.getChildCount(); i++){
			view = containerInv.getChildAt(i);
			
			TextView txt1 = (TextView) view.findViewById(R.id.textView1);
			ModelSubInvoice modelSI = (ModelSubInvoice) txt1.getTag();

			if(modelSI!=null){
				if(modelSI.getPayMetCode().equals(payMetCode) && modelSI.getDocNumber().equals(docNo)){
					dblTotal = Utility.calculateDouble(
							Utility.getDoubleFromTextView((TextView)view.findViewById(R.id.textView4)) + dblTotal);
				}
			}
		}
		
		return dblTotal;
	}
	
	//	mengecek apakah pada daftar payment sudah ada payment method cash
	public boolean checkCashDuplicate(){
		// True when a payment row's code tag equals the branch cash code; sent to
		// PaymentMethodActivity as cash_duplicate.
		TextView txt4;
		String code;
		for(int i=0; i<container_pay.getChildCount(); i++){
			txt4 = (TextView) container_pay.getChildAt(i).findViewById(R.id.textView4);
			code = (String) txt4.getTag();
			if(code.equals(cashCode)){
				return true;
			}
		} 
	
		return false;
	}
	
	/**
	 * Removes payment rows whose type tag is "07" before calculate allocates again.
	 */
	public void clearPaymentVariance(){
		View view;
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			
			String strType = (String) ((TextView)view.findViewById(R.id.textView1)).getTag();
			if(strType.equals("07")){
				container_pay.removeViewAt(i);
			}
		}
	}
	
	/**
	 * Removes all sub rows and payment rows and zeroes the payment and paid totals; the invoice
	 * rows stay and their totals are recomputed.
	 */
	public void clearAll(){
		clearAllSubInvoice(containerInv.getChildCount());
		txtTotalPayment.setText("0");
		txtTotalPaid.setText("0");
		container_pay.removeAllViews();
		
		strInvNoGlob = "";
		
		changeBackground("invoice");
		calculateTotal();
	}
	
	/**
	 * Groups sub rows by payment method code and document number; vId marks rows already counted.
	 * Each group needs a payment row with the same code and document whose amount is non-zero and
	 * not below the group total. Example: cash sub rows 400 and 300 against a cash row of 600
	 * fail. Returns null when all groups pass, otherwise the first error message.
	 */
	private String validateData(){
		double allocAmount, totalPaidAmount;
		String paymetCodeSI, docNoSI, paymetCode, docNo, paymetName, paymetNameSI;
		boolean found;
		Vector<Integer> vId = new Vector<Integer>();
		TextView txt1;
		TextView txt, txt4;
		ModelSubInvoice model, model2;
		
		for(int i=0; i<containerInv.getChildCount(); i++){
			txt1 = (TextView) containerInv.getChildAt(i).findViewById(R.id.textView1);
			
			if(txt1.getTag()!=null && !vId.contains(i)){
				model = (ModelSubInvoice) txt1.getTag();
				paymetCodeSI = model.getPayMetCode();
				docNoSI = model.getDocNumber();
				paymetNameSI = model.getPayMetName();
				totalPaidAmount = Utility.getDoubleFromTextView(
						(TextView)containerInv.getChildAt(i).findViewById(R.id.textView4)); //	inisialisasi pertama kali dari sub amount pertama
				
				for(int j=0; j<containerInv.getChildCount(); j++){
					txt = (TextView) containerInv.getChildAt(j).findViewById(R.id.textView1);
					if(txt.getTag()!=null && !vId.contains(j)){
						model2 = (ModelSubInvoice) txt.getTag();
						paymetCode = model2.getPayMetCode();
						docNo = model2.getDocNumber();
							
						if(j!=i && paymetCode.equals(paymetCodeSI) && docNo.equals(docNoSI)){
							totalPaidAmount = Utility.calculateDouble(
									Utility.getDoubleFromTextView(
											(TextView)containerInv.getChildAt(j).findViewById(R.id.textView4)
											) + totalPaidAmount);	//	penjumlahan dari amount sub yang ke 2 dan seterusnya
							
							vId.addElement(j);
						}
					}
				}
				
				found = false;
				for(int k=0; k<container_pay.getChildCount(); k++){
					txt4 = (TextView) container_pay.getChildAt(k).findViewById(R.id.textView4);
					paymetName = ((TextView)container_pay.getChildAt(k).findViewById(R.id.textView2)).getText().toString();
					paymetCode = (String) txt4.getTag();
					docNo = ((TextView)container_pay.getChildAt(k).findViewById(R.id.textView3)).getText().toString();	//	docNo from payment method
					
					if(paymetCodeSI.equals(paymetCode) && docNoSI.equals(docNo)){
						allocAmount = 0;
						try {
							allocAmount = Utility.getDoubleFromTextView(txt4);
						} catch (Exception e) {
							e.printStackTrace();
						}
						found = true;
						
						if(allocAmount==0){
							return "Amount "+paymetName+" belum diisi!\n" 
									+ "Data gagal disimpan";
						}else{
							if(allocAmount<totalPaidAmount){	//	jika allocation amount < total paid amount dari sub detail
								return "Amount "+paymetName+" yang dialokasikan "
										+ "lebih kecil dari yang dibayarkan!\n"
										+ "Data gagal disimpan";
							}
						}
					}
				}
				if(!found){
					return "Payment method "+paymetNameSI+" tidak dialokasikan!\n"
							+ "Data gagal disimpan";
				}
				vId.addElement(i);
			}
		}
		return null;
	}
	
	/**
	 * Sums textView3 and textView4 over every row after removing formatting; a value that does not
	 * parse is skipped through the caught exception. Sub rows show their amount in textView4, so
	 * the paid total includes allocations: invoice paid 200,000 plus sub rows 300,000 gives
	 * 500,000.
	 */
	private void calculateTotal(){	//	menghitung total invoice amount dan paid amount dari invoice list area
		double dblTotalInvoice=0;
		double dblTotalPaid=0;
		double dblAMount; //	keperluan trimming
		View base;
		TextView txt3, txt4;
		int size;
		
		size = containerInv.getChildCount();
		for(int i=0; i<size; i++){
			base = containerInv.getChildAt(i);
			
			try {
				txt3 = (TextView) base.findViewById(R.id.textView3);
				dblAMount = Double.parseDouble(Utility.clearDecimalFormat(txt3.getText().toString()).replace(",", "."));
				dblTotalInvoice = Utility.calculateDouble((dblTotalInvoice + dblAMount));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				txt4 = (TextView) base.findViewById(R.id.textView4);
				dblAMount = Double.parseDouble(Utility.clearDecimalFormat(txt4.getText().toString()).replace(",", "."));
				dblTotalPaid = Utility.calculateDouble((dblTotalPaid + dblAMount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(isFirstTime){
			isFirstTime = false;
		}
		
		txtTotalInv.setText(Utility.formatDecimal(Double.toString(dblTotalInvoice)));
		txtTotalPaid.setText(Utility.formatDecimal(Double.toString(dblTotalPaid)));
	}
	
	/**
	 * Loads the customer's invoices from the plain invoice list. A null result causes a
	 * NullPointerException, which clears the list and sets both totals to "0".
	 */
	private void getInvoice(){	//	mengambil data invoice dari tabel invoice
		Vector<ModelInvoice> result = daoInv.getInvoicePenagihan(Utility.getActiveCustomerCode(), "LIHAT_INVOICE");
		
		try {
			lastposInv = result.size()-1;
			new ListAdapterInvoice(containerInv, result);
			calculateTotal();
		} catch (NullPointerException e) {
			e.printStackTrace();
			containerInv.removeAllViews();
			txtTotalInv.setText("0");
			txtTotalPaid.setText("0");
		}
	}
	
	/**
	 * Selection sort on the priority tag, lowest first. Each pass moves the smallest remaining
	 * priority into the next row, and ties keep the earlier row because only a strictly smaller
	 * value replaces it. Example: priorities 3, 1, 2 become 1, 2, 3. Rows are renumbered from 1,
	 * and vPayment is rebuilt afterwards in the new order. Priorities must parse as integers.
	 */
	private void sortPayment(){
		
		getPaymentAmount();
		
		int min=0;
		int prior;
		int pos=0;
		int containerSize = vPayment.size();
		if(containerSize>0){
			container_pay.removeAllViews();
			for(int x=0; x<containerSize; x++){
				for(int i=0; i<vPayment.size(); i++){
					prior = Integer.parseInt(
							vPayment.elementAt(i).getPriority());
					
					if(min != 0){	//	for mencari priority terkecil dari payment
						if(min > prior){
							min = prior;
							pos = i;
						}
					}else{
						min = prior;
						pos = i;
					}
				
				}
				// On the last pass one element is left, so index 0 is taken.
				if(x == containerSize-1){	//	proses poling terakhir
					container_pay.addView(new LayoutComponent(vPayment.elementAt(0), x, false).getView());
					vPayment.removeElementAt(0);
				}else{
					container_pay.addView(new LayoutComponent(vPayment.elementAt(pos), x, false).getView());
					vPayment.removeElementAt(pos);	//	remove dr vector payment
				}
				min = 0;
			}
		}
		
		changeBackground("payment_method");
		getPaymentAmount();
	}
	
	/**
	 * The background step does nothing; the sum runs in onPostExecute on the UI thread, because it
	 * reads views.
	 */
	private class PaymentCalculationTask extends AsyncTask<Void,Void,String>{
	
		@Override
		protected String doInBackground(Void... params) {
			return null;
		}

		/**
		 * Adds up every payment row amount that has text; empty amounts are skipped.
		 */
		private String sumPayments() {
			
			double dblTotalAmount = 0;
			double dblAmount;
			for(int i=0; i<container_pay.getChildCount(); i++){
				View view = container_pay.getChildAt(i);
			
				String text =
					Utility.clearDecimalFormat(((TextView)view.findViewById(R.id.textView4)).getText().toString());
				if(text.length()>0){
					dblAmount = 
							Utility.getDoubleFromTextView(
									(TextView) view.findViewById(R.id.textView4)
								);
					dblTotalAmount = 
							Utility.calculateDouble(dblAmount + 
									dblTotalAmount);
				}
			}
			return String.valueOf(dblTotalAmount);
		}

		@Override
		protected void onPostExecute(String result) {
			txtTotalPayment.setText(Utility.formatDecimal(sumPayments()));
		}
		
	}
	
	/**
	 * Spinner of payment rows for the manual dialog, labelled "name - document number" with the
	 * method code as tag; each call inflates a new view.
	 */
	private class PayMetSpinnerAdapter extends ArrayAdapter<ModelPaymentMethod>{

		private List<ModelPaymentMethod> list;
		private LayoutInflater inflater;
		
		public PayMetSpinnerAdapter(Context context, int textViewResourceId,
				List<ModelPaymentMethod> objects) {
			super(context, textViewResourceId, objects);
			list = objects;
			inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getName() + " - " + list.get(position).getDocNo());
			txt.setTag(list.get(position).getCode());
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getName() + " - " + list.get(position).getDocNo());
			txt.setTag(list.get(position).getCode());
			return view;
		}
	}
	
	private class ListAdapterInvoice{
		
		/**
		 * A new record hides invoices whose amount string equals the paid amount string, i.e.
		 * fully paid; an edit shows them all. For an edit with saved sub invoices, each invoice's
		 * paid column is then reduced by its sub rows' total. save wrote back shown paid plus that
		 * total, so this gives the amount paid before this payment.
		 */
		public ListAdapterInvoice(LinearLayout container, Vector<ModelInvoice> vData){
			lastposInv = vData.size()-1;
			containerInv.removeAllViews();
			for(int i1=0; i1<vData.size(); i1++){
				if(modelHeader==null){	//	dari luar / lihat invoice
					if(!vData.elementAt(i1).getInvAmount().equals(vData.elementAt(i1).getPaidAmount())){
						addSubInvoice(container,vData, i1);
					}
				}
				else{	//	editing
					addSubInvoice(container,vData, i1);
				}
			}
			
			if(invoiceTambahan!=null && invoiceTambahan.size()>0){	//	saat proses refresh
				fixingPaidAmountInvoice(new FinishTask() {
					
					@Override
					public void onFinish(TextView txt4, double paidAmount, double totalPaidAmount, String invNo) {
						txt4.setText(Utility.formatDecimalFromDouble(paidAmount-totalPaidAmount));
					}
				}, containerInv);
				changeBackground("invoice");
			}
			// Fully paid invoices with no sub rows under them are then dropped.
			cekLunas();
		}
	}
	
	/**
	 * Adds the invoice row, then the edited payment's saved sub invoices for that invoice. Sub
	 * invoices are added only when the source spinner matches the header's source (0 without a
	 * collection number, 1 with one).
	 */
	private void addSubInvoice(LinearLayout container, Vector<ModelInvoice> vData, int i1){
		container.addView(new LayoutComponentInv(
				vData.elementAt(i1), i1).getView()
				);
		
		/*
		 * Untuk tampil data dengan jumlah payment
		 * yang terallocate lebih dari satu
		 */
		if(invoiceTambahan!=null && invoiceTambahan.size()>0){

			for(int i2=0; i2<invoiceTambahan.size(); i2++){
				String invoice = invoiceTambahan.elementAt(i2).getParentInvNo();
				
				//	mode = 1; --> invoice collection
				//	mode = 0; --> dari lihat invoice
				int mode;
				if(modelHeader.getInvColNo()==null){	//	dari luar / lihat invoice
					mode = 0;
				}else{	//	menggunakan invoice collection
					mode = 1;
				}
				if(invoiceTambahan.elementAt(i2).getParentInvNo().equalsIgnoreCase(vData.elementAt(i1).getInvNo())
						&& (spnFromInvCol.getSelectedItemPosition()==mode)){
					containerInv.addView(new LayoutComponentSubInv(
							new ModelPaymentMethod(invoiceTambahan.elementAt(i2).getPayMetCode(), 
									dao.getPayMetName(invoiceTambahan.elementAt(i2).getPayMetCode()), 
									invoiceTambahan.elementAt(i2).getDocNumber(), 
									invoiceTambahan.elementAt(i2).getPaidAmount()), 
									String.valueOf(invoiceTambahan.elementAt(i2).getPaidAmount()), 
									invoice, 
									i1)
									.getView());
				}
			}
		}
	}
	
	/**
	 * Removes an invoice row whose paid equals its amount only when the next row is another
	 * invoice, so paid invoices that carry sub rows, and the last row, stay. i-- makes the loop
	 * check the row that moved into the freed index.
	 */
	public void cekLunas(){
		View view, view2;
		TextView txt1, txt;
		double invAmount, paidAmount;
		for(int i=0; i<containerInv.getChildCount(); i++){
			view = containerInv.getChildAt(i);
			txt1 = (TextView) view.findViewById(R.id.textView1);
			
			if(txt1.getTag()==null){
				invAmount = Utility.getDoubleFromTextView(
						(TextView) view.findViewById(R.id.textView3));
				
				paidAmount = Utility.getDoubleFromTextView(
						(TextView) view.findViewById(R.id.textView4));
				
				if(invAmount==paidAmount){
					if(i<containerInv.getChildCount()-1){
						view2 = containerInv.getChildAt(i+1);
						txt = (TextView) view2.findViewById(R.id.textView1);
						if(txt.getTag()==null){
							containerInv.removeViewAt(i);
							changeBackground("invoice");
							i--;
						}
					}
				}
			}
		}
	}
	
	private interface FinishTask{
		public void onFinish(TextView txt4, double paidAmount, double totalPaidAmount, String invNo);
	}
	
	public interface FinishTaskCnDpBT{
		public void onFinish(double defaultAmount, double totalPaidAmount, String docNo);
	}
	
	/**
	 * For payment rows of type "03", "04" or "02", sums the sub rows with the same method code
	 * (document number not compared) and gives the callback the row amount, that sum and the row's
	 * document number.
	 */
	public void fixingAmountCnDpBt(FinishTaskCnDpBT finishTask){
		View view;
		String paymetCode;
		String docNo;
		TextView txt1;
		double totalPaidAmount, paidAMount;
		double defaultAmount;
		
		for(int i=0; i<container_pay.getChildCount(); i++){
			view = container_pay.getChildAt(i);
			String type = (String)((TextView)view.findViewById(R.id.textView1)).getTag();
			
			if (type.equals("03") || type.equals("04") || type.equals("02")) {
				docNo = ((TextView)container_pay.getChildAt(i).findViewById(R.id.textView3)).getText().toString();
				paymetCode = (String) ((TextView)container_pay.getChildAt(i).findViewById(R.id.textView4)).getTag();
				
				defaultAmount = Utility.getDoubleFromTextView((TextView)container_pay.getChildAt(i).findViewById(R.id.textView4));
				
				totalPaidAmount = 0;
				for(int j=0; j<containerInv.getChildCount(); j++){
					view = containerInv.getChildAt(j);
					
					txt1 = (TextView) view.findViewById(R.id.textView1);
							
					if(txt1.getTag()!=null){
						ModelSubInvoice modelSI = (ModelSubInvoice) txt1.getTag();
						String code = modelSI.getPayMetCode();
						
						paidAMount = Utility.getDoubleFromTextView((TextView)containerInv.getChildAt(j).findViewById(R.id.textView4));
						if(code.equals(paymetCode)){
							totalPaidAmount = Utility.calculateDouble(totalPaidAmount + paidAMount);
						}
					}
				}
				finishTask.onFinish(defaultAmount, totalPaidAmount, docNo);
			}
		}
	}
	
	/**
	 * For each invoice row, sums the paid amounts of the sub rows whose parent is that invoice and
	 * gives the callback the paid view, its shown value and the sum. ListAdapterInvoice uses it to
	 * subtract and save uses it to add.
	 */
	private void fixingPaidAmountInvoice(FinishTask finishTask, LinearLayout containerInv){
		View view;
		double paidAmount;
		String invNo, invNo2;
		TextView txt1, txt4, txt;
		double totalPaidAmount, paidAMount2;
		
		for(int l=0; l<containerInv.getChildCount(); l++){
			view = containerInv.getChildAt(l);
			
			txt1 = (TextView) view.findViewById(R.id.textView1);
			if(txt1.getTag()==null){
				invNo = txt1.getText().toString();
				
				txt4 = (TextView) view.findViewById(R.id.textView4);
				paidAmount = Utility.getDoubleFromTextView(txt4);
				totalPaidAmount = 0;
				
				for(int n=0; n<containerInv.getChildCount(); n++){
					view = containerInv.getChildAt(n);
					
					txt = (TextView) view.findViewById(R.id.textView1);
							
					if(txt.getTag()!=null){
						ModelSubInvoice modelSI = (ModelSubInvoice) txt.getTag();
						invNo2 = modelSI.getParentInvNo();
						
						paidAMount2 = Utility.getDoubleFromTextView((TextView)containerInv.getChildAt(n).findViewById(R.id.textView4));
						if(invNo.equals(invNo2)){
							totalPaidAmount = Utility.calculateDouble(totalPaidAmount + paidAMount2);
						}
					}
				}
				finishTask.onFinish(txt4, paidAmount, totalPaidAmount, invNo);
			}
		}
	}
	
	/* outstanding = selisih antara amount invoice dengan paid amount
	 * pada containerInv
	*/
	private double getOutstanding(String invNo, String paidAMountSubInv){
		// Outstanding = invoice amount − paid column − all sub rows of the invoice. In edit mode
		// the edited row's own amount is added back. Example: invoice 1,000, paid 200, sub rows
		// 300 and 100, editing the 100 row gives 1,000 − 200 − 400 + 100 = 500.
		double outstanding=0;
		double invAmount = 0;
		double total = 0;
		View view;
		TextView txt1;
		
		ModelSubInvoice modelSI;
		for(int i=0; i<containerInv.getChildCount(); i++){
			view = containerInv.getChildAt(i);
			
			txt1 = (TextView) view.findViewById(R.id.textView1);
			modelSI = (ModelSubInvoice) txt1.getTag();
			if(txt1.getTag()!=null){
				if(modelSI.getParentInvNo().equals(invNo)){
					total = Utility.calculateDouble(
							Utility.getDoubleFromTextView((TextView) view.findViewById(R.id.textView4)) + total);
				}
			}else{
				if(txt1.getText().toString().equals(invNo)){
					invAmount = Utility.calculateDouble(
							Utility.getDoubleFromTextView((TextView) view.findViewById(R.id.textView3)) - 
							Utility.getDoubleFromTextView((TextView) view.findViewById(R.id.textView4))
							);
				}
			}
		}
		/*
		 * Untuk hitung ulang outstanding
		 * pada saat mode edit sub inv
		 */
		if(paidAMountSubInv != null){
			outstanding = Utility.calculateDouble(invAmount-total + Utility.getDoubleFromStringFormatted(paidAMountSubInv));
		}else{
			outstanding = Utility.calculateDouble(invAmount-total);
		}
		return outstanding;
	}
	
	private String getBalance(String parentInvNo, String cdPayMet, String docNo){
		View view;
		TextView txt1, txt4;
		ModelSubInvoice model;
		double dblTotal = 0;
		String cdPayMetInSubInv = ""; //	payment method in each sub inv
		
		// First sums the sub rows of this payment method, filtered also by document number when
		// one is given. cdPayMetInSubInv ends as the code of the last sub row scanned.
		for(int i=0; i<containerInv.getChildCount(); i++){
			view = containerInv.getChildAt(i);
			txt1 = (TextView) view.findViewById(R.id.textView1);
			txt4 = (TextView) view.findViewById(R.id.textView4);
			model = (ModelSubInvoice) txt1.getTag();

			if(txt1.getTag()!=null){
				cdPayMetInSubInv = model.getPayMetCode();
				if(docNo==null){
					if(model.getPayMetCode().equals(cdPayMet)){
						dblTotal = Utility.calculateDouble(Utility.getDoubleFromTextView(txt4) + dblTotal);
					}
				}else{
					if(model.getPayMetCode().equals(cdPayMet) && model.getDocNumber().equals(docNo)){
						dblTotal = Utility.calculateDouble(Utility.getDoubleFromTextView(txt4) + dblTotal);
					}
				}
			}
		}
		
		double dblAmount;
		String code;
		
		/*
		 * For condition :
		 * Untuk sisa pembayaran fix setelahnya tidak dapat digunakan lagi
		 */
		String docNum;
		
		// The balance is the matching payment row's amount minus what is already allocated, e.g.
		// 1,000 − 700 = 300. In edit mode the edited sub row's amount is added back. A matching
		// row with amount 0 gives "0", and with no matching row the allocated total itself is
		// returned.
		for(int i=0; i<container_pay.getChildCount(); i++){				
			txt4 = (TextView) container_pay.getChildAt(i).findViewById(R.id.textView4);
			
			code = (String) txt4.getTag();
			dblAmount = Utility.getDoubleFromTextView(txt4);
			
			docNum = ((TextView)container_pay.getChildAt(i).findViewById(R.id.textView3)).getText().toString();
			
			if(docNo==null){	//	tanpa doc no
				if(code.equals(cdPayMet) && dblAmount > 0){
					if(parentInvNo == null){	//	jika tambah
						try {
							return String.valueOf(dblAmount - dblTotal);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return String.valueOf("0");
						}
					}else{
						/*
						 * Untuk pengatasan agar default balance yang tampil 
						 * bisa sama dengan field paid amount pada sub inv
						 * sebelum payment method behasil di alokasikan
						 * (-) dr dblTotal karena untuk penambahan nominal di penambahan sub inv
						 * karena di paidAmountSubInv tidak jadi di hilangkan sebelumnya
						 */
						try {
							if(cdPayMetInSubInv.equals(code)){
								return String.valueOf(Utility.calculateDouble(
										Utility.calculateDouble(dblAmount-dblTotal)+Double.parseDouble(Utility.clearDecimalFormat(strPaidAmountSubInv)))
									);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return "0";
						}
					}
				}else if(code.equals(cdPayMet) && dblAmount == 0){
					return "0";
				}
			}else{	//	dengan doc no
				if(code.equals(cdPayMet) && dblAmount > 0 && docNo.equals(docNum)){
					if(parentInvNo == null){	//	jika mode tambah
						try {
							return String.valueOf(
									Utility.calculateDouble(dblAmount - dblTotal));
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return String.valueOf("0");
						}
					}else{	//	jika mode update
						try {
							if(cdPayMetInSubInv.equals(code)){
								return String.valueOf(Utility.calculateDouble(
										Utility.calculateDouble(dblAmount - dblTotal)+Double.parseDouble(Utility.clearDecimalFormat(strPaidAmountSubInv)))
										);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return "0";
						}
					}
				}else if(code.equals(cdPayMet) && dblAmount == 0){
					return "0";
				}
			}
		}
		
		return String.valueOf(dblTotal);
	}
	
	/**
	 * Returns the last row index with this code, or 0 when none matches; used to preselect the
	 * manual dialog's spinner.
	 */
	private int getPayMetPosition(String payMetCode){
		int x=0;
		
		for(int i=0; i<container_pay.getChildCount(); i++){
			if(((String)((TextView) container_pay.getChildAt(i).findViewById(R.id.textView4)).getTag()).equals(payMetCode)){
				x = i;
			}
		}
		return x;
	}
	
	/**
	 * Puts the unformatted amount into the dialog's edit field, or clears it when the amount is
	 * empty.
	 */
	private void checkInput(TextView txt4, EditText edtInDialogPM){
		String strAmount = txt4.getText().toString();
		if(strAmount.length()>0)
			edtInDialogPM.setText(Utility.clearDecimalFormat(strAmount));
		else
			edtInDialogPM.setText("");
	}
	
	private class LayoutComponentInv{
		private View view;
		
		/**
		 * Builds an invoice row whose parent tag is the list position as a String. The click
		 * handler works only in manual mode with a total payment shown; it refreshes the method
		 * spinner, finds the row's current index by invoice number and opens the add dialog with
		 * the outstanding.
		 */
		public LayoutComponentInv(ModelInvoice data, int position){
			view = inflater.inflate(R.layout.table_content_4_columns_penagihan, null);
			LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
			row.setTag(String.valueOf(position));
			final TextView txt4 = (TextView) view.findViewById(R.id.textView4);
			final TextView txt3 = (TextView) view.findViewById(R.id.textView3);
			final String strInvNo = data.getInvNo();
			((TextView) view.findViewById(R.id.textView1)).setText(strInvNo);
			((TextView) view.findViewById(R.id.textView2)).setText(data.getDueDate());
			
			final String strInvAmount2 = data.getInvAmount();
			final String strPaidAmount2 = data.getPaidAmount();
		
			if(strInvAmount2==null){
				txt3.setText("0");
			}else{
				txt3.setText(Utility.formatDecimal(strInvAmount2));
			}
			
			if(strPaidAmount2==null){
				txt4.setText("0");
			}else{
				txt4.setText(Utility.formatDecimal(strPaidAmount2));
			}
			
			if(position != lastposInv){
				if(position%2 == 0)
					row.setBackgroundResource(Utility.getListItem1());
				else
					row.setBackgroundResource(Utility.getListItem2());
			}
			else{
				if(position%2 == 0)
					row.setBackgroundResource(Utility.getListItemBottom1());
				else
					row.setBackgroundResource(Utility.getListItemBottom2());
			}
			
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = Integer.valueOf((String)v.getTag());
					if(txtTotalPayment.getText().toString().length()>0){
						if(spnPaymentAllocation.getSelectedItemPosition()==1 && isStillAnyEmptyDocNo()){	//	jika mode manual
							alertDialog.setMessage("Doc No masih ada yang kosong!");
							alertDialog.show();
						}else{
							if(spnPaymentAllocation.getSelectedItemPosition()==1){
								// Passes the current payment rows through SetPayMetSpinner, which
								// sets the adapter in onPostExecute on the UI thread.
								new SetPayMetSpinner().execute(getPaymentForSpinner());
								
								strInvNoGlob = strInvNo;
								strParentInvNo = null;
								TextView txt1;
								for(int i=0; i<containerInv.getChildCount(); i++){
									txt1 = (TextView) containerInv.getChildAt(i).findViewById(R.id.textView1);
									if(((TextView)txt1).getText().toString().equals(strInvNo)){
										currentPos = i;
									}
								}
								oriPos = pos;
								dialogPMManual.show();
								edtAmountInManual.setText("");
								txtOutstandingInDialogManual.setText(
										Utility.formatDecimalFromDouble(
												getOutstanding(strInvNo, null))
										);
							}
						}
					}
				}
			});
			
		}
		
		public View getView() {
			return view;
		}
	}
	
	/**
	 * Each spinner view's tag is the invoice vector of that collection number, queried from the
	 * database whenever a view is built; fillInvoiceContainer reads it from the selected view.
	 */
	private class InvColNumAdapter extends ArrayAdapter<String>{

		private List<String> list;
		private LayoutInflater inflater;
		
		public InvColNumAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			list = objects;
			inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			int x;
			try {
				x = list.size();
			} catch (Exception e) {
				e.printStackTrace();
				x = 0;
			}
			
			return x;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position));
			txt.setTag(dao.getInvoiceByInvColNum(list.get(position), Utility.getActiveCustomerCode()));	//	adalah vector invoice
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position));
			txt.setTag(dao.getInvoiceByInvColNum(list.get(position), Utility.getActiveCustomerCode()));	//	adalah vector invoice
			return view;
		}
	}
	
	/**
	 * The background step only passes the list through; the adapter and the listener that
	 * recomputes the balance on each selection are set on the UI thread.
	 */
	private class SetPayMetSpinner extends AsyncTask<Vector<ModelPaymentMethod>, Void, Vector<ModelPaymentMethod>> {
	
		@Override
		protected Vector<ModelPaymentMethod> doInBackground(Vector<ModelPaymentMethod>... params) {
			return params[0];
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPaymentMethod> result) {
			PayMetSpinnerAdapter paymetAdapter = new PayMetSpinnerAdapter(
					PenagihanActivity.this, 
					android.R.layout.simple_spinner_item, 
					result);
			
			paymetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnPayMet.setAdapter(paymetAdapter);
			spnPayMet.setOnItemSelectedListener(new OnItemSelectedListener() {
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					txtBalInDialogManual.setText(Utility.formatDecimal(
							getBalance(strParentInvNo,
									((ModelPaymentMethod) spnPayMet.getSelectedItem()).getCode(),
									((ModelPaymentMethod) spnPayMet.getSelectedItem()).getDocNo()))
							);
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			spnPayMet.setClickable(true);
		}
	}
	
	private class LayoutComponentSubInv{
		private View view;
		
		/**
		 * A document number that is empty or "NONE" is shown as the method name alone and is set
		 * to "" on the passed model, so the ModelSubInvoice tag stores "" for it. The tag carries
		 * parent invoice, code, name, amount and document to validation and saving.
		 */
		public LayoutComponentSubInv(final ModelPaymentMethod model, 
				final String paidAmount,
				final String parentInvNo,
				int parentPosition){	
			
			view = inflater.inflate(R.layout.table_subcontent_3_columns_penagihan, null);
			LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
			TextView txt1 = (TextView) view.findViewById(R.id.textView1);
			final String payMetName = model.getName();
			final String payMetCode = model.getCode();
			if(model.getDocNo().length()>0 && !model.getDocNo().equalsIgnoreCase("NONE")){
				txt1.setText(payMetName + " - " + model.getDocNo());
			}else{
				txt1.setText(payMetName);
				model.setDocNo("");
			}
			
			txt1.setTag(new ModelSubInvoice(parentInvNo, model.getCode(), payMetName, paidAmount, model.getDocNo()));
			((TextView) view.findViewById(R.id.textView4)).setText(Utility.formatDecimal(paidAmount));
			
			// In manual mode a long click deletes the sub row and refreshes the totals and
			// backgrounds; in auto mode it does nothing.
			row.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if(spnPaymentAllocation.getSelectedItemPosition()==1){
						containerInv.removeView(v);
						calculateTotal();
						changeBackground("invoice");
						strInvNoGlob = "";
					}
					return true;
				}
			});
			
			row.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// In manual mode a click opens the dialog in edit mode. The spinner is
					// rebuilt, then set to this row's method and made unclickable; the balance and
					// outstanding add back this row's own amount.
					if(spnPaymentAllocation.getSelectedItemPosition()==1){	//	jika mode manual
						
						PayMetSpinnerAdapter paymetAdapter = new PayMetSpinnerAdapter(
								PenagihanActivity.this, 
								android.R.layout.simple_spinner_item, 
								getPaymentForSpinner());
						
						paymetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spnPayMet.setAdapter(paymetAdapter);
						spnPayMet.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								txtBalInDialogManual.setText(Utility.formatDecimal(
										getBalance(strParentInvNo,
												((ModelPaymentMethod) spnPayMet.getSelectedItem()).getCode(),
												((ModelPaymentMethod) spnPayMet.getSelectedItem()).getDocNo()))
										);
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
						
						txtPaidInSubInv = (TextView) view.findViewById(R.id.textView4);
						String paid = txtPaidInSubInv.getText().toString();
						edtAmountInManual.setText(Utility.clearDecimalFormat(paid));
						strParentInvNo = parentInvNo;
						strPaidAmountSubInv = paid;
						
						txtBalInDialogManual.setText(Utility.formatDecimal(
								getBalance(parentInvNo,
										model.getCode(),
										((ModelPaymentMethod) spnPayMet.getSelectedItem()).getDocNo()))
								);
						subInvEditMode = true;
						dialogPMManual.show();
						spnPayMet.setSelection(getPayMetPosition(payMetCode));
						spnPayMet.setClickable(false);
						txtOutstandingInDialogManual.setText(
								Utility.formatDecimalFromDouble(
										getOutstanding(parentInvNo, paid))
								);
					}
				}
			});
			
			// The parent position is stored as an Integer here, while invoice rows store a String.
			row.setTag(parentPosition);
		}
		
		public View getView() {
			return view;
		}
	}
	
	/**
	 * A surplus row for the deposit dialog. Its ModelSubInvoice tag has no parent invoice and
	 * carries the method code and document number into save's deposit loop.
	 */
	private class LayoutComponentLebihan{
		private View view;
		
		public LayoutComponentLebihan(ModelPaymentMethod model){
			view = inflater.inflate(R.layout.table_subcontent_3_columns_penagihan, null);
			TextView txt1 = (TextView) view.findViewById(R.id.textView1);
			String payMetName = model.getName();
			String amount = model.getAmount();
			String doc = model.getDocNo();
			
			txt1.setTag(new ModelSubInvoice(null, model.getCode(), payMetName, 
					amount, doc));
			txt1.setText(payMetName);
			((TextView) view.findViewById(R.id.textView3)).setText(doc);
			((TextView) view.findViewById(R.id.textView4)).setText(Utility.formatDecimal(amount));
		}
		
		public View getView() {
			return view;
		}
	}
	
	private class LayoutComponent{
		private View view;
		
		/**
		 * Builds a payment row with type, priority and code in tags. The document number can be
		 * edited only for types other than "01", "07", "03", "04" and "02", and the amount only
		 * for types other than "07", "03", "04", "02" and "06". A long click removes the row and
		 * re-sorts the rest.
		 */
		public LayoutComponent(final ModelPaymentMethod data, final int position, boolean fromDb){
			view = inflater.inflate(R.layout.table_content_4_columns_penagihan_no, null);
			LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
			final TextView txt1 = (TextView) view.findViewById(R.id.textView1);
			final TextView txt4 = (TextView) view.findViewById(R.id.textView4);
			final TextView txt3 = (TextView) view.findViewById(R.id.textView3);
			final TextView txt2 = (TextView) view.findViewById(R.id.textView2);
			
			txt1.setText(String.valueOf(position+1));
			txt1.setTag(data.getType());
			txt2.setText(data.getName());
			txt2.setTag(data.getPriority());
			txt3.setText(data.getDocNo());
			if(data.getAmount()!=null && data.getAmount().length()>0){
				txt4.setText(Utility.formatDecimal(data.getAmount()));
			}else{
				txt4.setText(data.getAmount());
			}
			
			txt4.setTag(data.getCode());
			
			if(!data.getType().equals("01")
					&& !data.getType().equals("07")
					&& !data.getType().equals("03")
					&& !data.getType().equals("04")
					&& !data.getType().equals("02")){
				txt3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						checkInput(txt4, edtInDialogPMDocNo);
						
						txtDocNo = txt3;
						docNoClickedPosition = position;
						String text = txt3.getText().toString();
						
						if(text.length()>0){
							edtInDialogPMDocNo.setText(text);
						}else{
							edtInDialogPMDocNo.setText("");
						}
						
						strClickedPayMetCode = data.getCode();
						
						dialogPMDocNo.show();
					}
				});
			}
			
			if(!data.getType().equals("07") 
					&& !data.getType().equals("03")
					&& !data.getType().equals("04")
					&& !data.getType().equals("02")
					&& !data.getType().equals("06")){
				txt4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						checkInput(txt4, edtInDialogPMAmount);
						txtPaymentAmount = txt4;
						dialogPMAmount.show();
						paymentPos = position;
					}
				});
			}
			
			row.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					container_pay.removeView(v);
					sortPayment();
					return true;
				}
			});
			
			if(position != lastPos){
				if(position%2 == 0)
					row.setBackgroundResource(Utility.getListItem1());
				else
					row.setBackgroundResource(Utility.getListItem2());
			}
			else{
				if(position%2 == 0)
					row.setBackgroundResource(Utility.getListItemBottom1());
				else
					row.setBackgroundResource(Utility.getListItemBottom2());
			}
		}
		
		public View getView() {
			return view;
		}
	}
	
	/**
	 * The signature activity returns with request code 3, and onActivityResult then saves using
	 * its name and image fields.
	 */
	private void signCapture(){
		//	sebelum data disimpan, diharuskan terlebih dahulu capture tanda tangan
		Intent intentCapture = new Intent(
				PenagihanActivity.this,
				CaptureSignatureActivity.class);
		intentCapture.putExtra("type", "PAY");
		intentCapture.putExtra("prefix", "PAY");
		intentCapture.putExtra("payno", edtPaymentNumber.getText().toString());
		startActivityForResult(intentCapture, 3);
	}
	
	/**
	 * Order: clear saved data of an edited record, insert the header (with the collection number
	 * only in collection mode), compute each invoice's outstanding, insert one detail per sub row,
	 * update invoice paid amounts, insert deposits, then close the screen.
	 */
	private void save(){
		if(!edtPaymentNumber.isEnabled()){
			checkSavedItem();
		}
		
		// simpan payment header
		if(spnFromInvCol.getSelectedItemPosition()==1){	//	if invoice collection
			dao.insertPaymentHeader(new ModelInvoiceCollectHeader(
					edtPaymentNumber.getText().toString(), 
					(String) txtBranch.getTag(), 
					(String) txtCust.getTag(), 
					Utility.getActiveUserId(), 
					(String) spnInvColNum.getSelectedItem(), 
					Utility.getTodayDate(), 
					cdCurrency, 
					null, 
					String.valueOf(spnPaymentAllocation.getSelectedItemPosition()),
					null,
					signName,
					signImgName,
					signImgPath));
		}else{
			dao.insertPaymentHeader(new ModelInvoiceCollectHeader(
					edtPaymentNumber.getText().toString(), 
					(String) txtBranch.getTag(), 
					(String) txtCust.getTag(), 
					Utility.getActiveUserId(), 
					null, 
					Utility.getTodayDate(), 
					cdCurrency, 
					null, 
					String.valueOf(spnPaymentAllocation.getSelectedItemPosition()),
					null,
					signName,
					signImgName,
					signImgPath));
		}
		
		
		/*
		 *  Mencari sisa invoice yang tidak terbayar
		 *  dari daftar layout tampilan
		 */
		View view;
		TextView txt1, txt3, txt4;
		double invAmount, paidAmount;
		Vector<ModelSubInvoice> vInv = null;
		for(int j=0; j<containerInv.getChildCount(); j++){
			view = containerInv.getChildAt(j);
			txt1 = (TextView) view.findViewById(R.id.textView1);
			txt3 = (TextView) view.findViewById(R.id.textView3);
			txt4 = (TextView) view.findViewById(R.id.textView4);
			
			if(txt1.getTag()==null){	//	if invoice
				// The first child is always an invoice row because sub rows follow their parent,
				// so vInv is created before anything is added to it.
				if(j==0){
					vInv = new Vector<ModelSubInvoice>();	
				}
				invAmount = Utility.getDoubleFromTextView(txt3);
				paidAmount = Utility.getDoubleFromTextView(txt4);

				vInv.add(new ModelSubInvoice(
						txt1.getText().toString(),
						Utility.clearEksponen(
								Utility.calculateDouble(invAmount - paidAmount)
								)
						)
				);	//	outstanding
			}
		}
		/*
		 * Counter untuk pengurutan
		 * penerimaan pembayaran
		 */
		for(int k=0; k<containerInv.getChildCount(); k++){	//save data ke pt payment detail
			view = containerInv.getChildAt(k);
			txt1 = (TextView) view.findViewById(R.id.textView1);
			
			if(txt1.getTag()!=null){
				collectCounter++;
				
				ModelSubInvoice modelSubInv = (ModelSubInvoice) txt1.getTag();
				String invNo = modelSubInv.getParentInvNo();
				
				// Tracks a running outstanding per invoice: each detail stores the outstanding
				// before it, then the running value drops by its paid amount. Example: outstanding
				// 1,000 with sub rows 600 and 400 stores 1,000 then 400.
				for(int l=0; l<vInv.size(); l++){
					String invNo2 = vInv.elementAt(l).getParentInvNo();
					double invAmount2 = Double.valueOf(
							vInv.elementAt(l).getInvAmount());

					double paidAmount2 =  
							Utility.getDoubleFromTextView(
									(TextView)view.findViewById(R.id.textView4));
					
					if(invNo2.equals(invNo)){
						modelSubInv.setInvAmount(vInv.elementAt(l).getInvAmount());
						vInv.elementAt(l).setInvAmount(
								Utility.clearEksponen(
										Utility.calculateDouble(
												invAmount2-paidAmount2
												)
										)
								);
					}
				}

				modelSubInv.setAdditonalInfo(edtPaymentNumber.getText().toString(), collectCounter);
				modelSubInv.setPaidAmount(
						Utility.clearDecimalFormat(
								((TextView)view.findViewById(R.id.textView4)).getText().toString()
								)
						);
				
				// An empty document number is stored as "NONE", which getPaymentMethodFromDB and
				// LayoutComponentSubInv turn back into blank.
				if(modelSubInv.getDocNumber().length()==0){
					modelSubInv.setDocNumber("NONE");
				}
				dao.insertPaymentDetail(modelSubInv);
				
				// Each saved detail's document number gets status "1" in cn_dp_bt.
				dao.updateStatusCnDpBt(new Vector<String>(Arrays.asList(modelSubInv.getDocNumber())),"1");
			}
		} 

		// update paidamount pada Invoice Collection
		fixingPaidAmountInvoice(new FinishTask() {
			
			@Override
			public void onFinish(TextView txt4, double paidAmount, double totalPaidAmount, String invNo) {
				// The stored paid amount is the invoice's shown paid plus all of its sub rows, for
				// the table chosen by the source spinner.
				if(spnFromInvCol.getSelectedItemPosition()==0){	//	dari lihat invoice
					daoInv.updatePaidAmount(invNo, 
							Utility.clearEksponen(
									Utility.calculateDouble(paidAmount+totalPaidAmount)
											), 
							"LIHAT_INVOICE");
				}else{
					daoInv.updatePaidAmount(invNo, 
							Utility.clearEksponen(
									Utility.calculateDouble(paidAmount+totalPaidAmount)
											), 
							"INVOICE_COLLECTION");
				}
			}
			
		}, containerInv);
		
		View v;
		TextView amount; 
		//	save pt deposit
		if(containerLebihan.getChildCount()>0){
			for(int k=0; k<containerLebihan.getChildCount(); k++){
				v = containerLebihan.getChildAt(k);
				txt1 = (TextView) v.findViewById(R.id.textView1);
				ModelSubInvoice modelSI = (ModelSubInvoice) txt1.getTag();
				amount = (TextView) v.findViewById(R.id.textView4);
				ModelDeposit model = new ModelDeposit();
				
				model.setCollectDate(Utility.getTodayDate());
				model.setCdCustomer(Utility.getActiveCustomerCode());
				model.setCdSalesman(Utility.getActiveUserId());
				model.setCdPaymentMethode(modelSI.getPayMetCode());
				model.setAmount(Utility.clearDecimalFormat(amount.getText().toString()));
				model.setCdCurrency(cdCurrency);
				
				model.setDateUpdate(Utility.getTodayDate());
				model.setTimeUpdate(Utility.getTime());
				model.setUserUpdate(Utility.getActiveUserId());
				
				if(modelSI.getDocNumber().length() > 0){
					model.setDocNumber(modelSI.getDocNumber());
				}
				else{
					model.setDocNumber("NONE");
				}
				model.setPaymentNo(edtPaymentNumber.getText().toString());
				
				dao.insertDeposit(model);
			}
		}
		
		Toast.makeText(getApplicationContext(), "Success...", Toast.LENGTH_LONG).show();
		PenagihanActivity.this.finish();
	}
}
