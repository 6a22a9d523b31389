/*
 * The activity edits one share record for a customer, product category and competitor: a share
 * percentage plus up to three product rows, saved through DaoPopposh. onCreate calls setControl,
 * setData and setSpiner in that order, because setSpiner needs the dtSpn1 and dtSpn2 codes that
 * setData fills. In mode "new" the fields come from Utility values and the "Prd" extra; in mode
 * "edit" they come from a stored record found by the "KEY" extra. Product rows exist only as child
 * views of container until the save action reads them back. The fields status_prd and view_prd
 * tell the shared product dialog whether its OK button appends a row or overwrites the tapped one.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.asyntask.ChangeBackgroundListTask;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPopposhCompetitor;
import com.rendanix.medionmobiletablet.model.ModelPopposhHeader;
import com.rendanix.medionmobiletablet.model.ModelPopposhShare;
import com.rendanix.medionmobiletablet.model.ModelPopposhShareProduk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class PopposhShareActivity extends Activity {

	private EditText etTahun;
	private EditText etBulan;
	private EditText etCdCust;
	private EditText etCustName;
	private Spinner spn1;
	private Spinner spn2;
	private EditText etCompetitor;
	private EditText etShare;

	private DaoPopposh dao;
	private DaoCustomer daoCust;
	private MessageUtil msg;

	private TextView lbCat1;
	private TextView lbCat2;
	private TextView lbVal1;

	/**
	 * Holds the "Mode" extra; setControl, setData and isDataValid each read it again from the
	 * intent.
	 */
	private String sMode;
	private String s; // temp

	private String[] strSpn1;
	private String[] strSpn2;
	/**
	 * Index to preselect in spn1 (and spn2 below); left at 0, the first item, when no code
	 * matches.
	 */
	private int posSpn1;
	private int posSpn2;

	private Vector<ModelLookup> vlSpn1;
	private Vector<ModelPopposhCompetitor> vlSpn2;

	/**
	 * dtSpn1 holds the category code and dtSpn2 the competitor id, or the typed competitor text in
	 * edit mode when the category has no listed competitors.
	 */
	private String dtSpn1;
	private String dtSpn2;
	private String dtTotalShare;
	
	/**
	 * True when the category has no listed competitors, so the competitor comes from etCompetitor
	 * instead of spn2; it stays null until setSpiner runs, so saving before then would fail on
	 * unboxing.
	 */
	private Boolean otherCompetitor;

    private LayoutInflater inflater;
    private LinearLayout container;
    /**
     * One dialog serves both adding and editing product rows; status_prd ("new" or "edit") picks
     * the branch, and view_prd is the row being edited.
     */
    private Dialog dialog;
    private EditText edt_produk, edt_harga, edt_promosi;
    private String s_produk,s_harga,s_promosi;
    private TextView txt_produk,txt_harga,txt_promosi;
    private AlertDialog dlg2;
    private View view_prd;
    private String status_prd;
    
	private void setControl() {
		lbCat1 = (TextView) findViewById(R.id.lb_catg1);
		lbCat2 = (TextView) findViewById(R.id.lb_catg2);
		lbVal1 = (TextView) findViewById(R.id.lb_val1);
		lbCat1.setText("Lini Produk", TextView.BufferType.EDITABLE);
		lbCat2.setText("Pesaing", TextView.BufferType.EDITABLE);
		lbVal1.setText("Share (%)", TextView.BufferType.EDITABLE);

		etTahun = (EditText) findViewById(R.id.dt_tahun);
		etBulan = (EditText) findViewById(R.id.dt_bulan);
		etCdCust = (EditText) findViewById(R.id.dt_cust);
		etCustName = (EditText) findViewById(R.id.dt_custname);
		spn1 = (Spinner) findViewById(R.id.dt_catg1);
		spn2 = (Spinner) findViewById(R.id.dt_catg2);
		etCompetitor = (EditText) findViewById(R.id.et_kompetitor);
		etShare = (EditText) findViewById(R.id.dt_val1);

		dao = new DaoPopposh(getApplicationContext());
		daoCust = new DaoCustomer(getApplicationContext());
		msg = new MessageUtil();
		
		// Reused for every validation message raised inside the product dialog.
		dlg2 = new AlertDialog.Builder(this).create();
		
        dialog = new Dialog(PopposhShareActivity.this);
		dialog.setContentView(R.layout.dialog_popposh_shareprd);
        edt_produk = (EditText) dialog.findViewById(R.id.edt_produk);
        edt_harga = (EditText) dialog.findViewById(R.id.edt_harga);
        edt_promosi = (EditText) dialog.findViewById(R.id.edt_promosi);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        // OK requires product and price text; promotion may be empty. The dialog stays open after
        // any error so the user can correct the input.
        btn_ok.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			s_produk = edt_produk.getText().toString();
    			s_harga = edt_harga.getText().toString();
    			s_promosi = edt_promosi.getText().toString();
    			
    			if(s_produk.length()== 0){
					dlg2.setMessage("Produk harus diisi");
					dlg2.show();
				}else if(s_harga.length()==0){
					dlg2.setMessage("Harga harus diisi");
					dlg2.show();
				}else{
					
					// For a new product, rows are scanned case-insensitively on textView1, so
					// "Abc" and "ABC" count as the same product and the second is refused.
					if(status_prd == "new"){
						boolean duplikat = false;
						
						if(container.getChildCount()>0){
							for(int i = 0; i< container.getChildCount(); i++){
								View view = container.getChildAt(i);
								TextView txtid = (TextView) view.findViewById(R.id.textView1);
							    String prd = txtid.getText().toString();
							    
							    if(prd.equalsIgnoreCase(s_produk))duplikat=true;
							}
						}
						
						if(duplikat){
							dlg2.setMessage("Produk yang sama sudah tersedia !");
							dlg2.show();
						}else{
							ModelPopposhShareProduk mprd = new ModelPopposhShareProduk();
							mprd.setProduct(s_produk);
							mprd.setPrice(s_harga);
							mprd.setPromotion(s_promosi);
							
							// Passing the current child count as position lets the new row take
							// the bottom stripe and restyle the row above it.
							container.addView(new LayoutComponentDetail(mprd,container.getChildCount()).getView());
						    dialog.dismiss();
						}
						
					}else{
						
						// Edit mode writes the dialog values back into the tapped row. The row
						// click makes edt_produk non-focusable first, so the product name normally
						// stays unchanged and no duplicate check is needed.
						txt_produk = (TextView) view_prd.findViewById(R.id.textView1);
						if(s_produk.length()>0){
							txt_produk.setText(s_produk);
						}else{
							txt_produk.setText("");
						}
							
						txt_harga = (TextView) view_prd.findViewById(R.id.textView2);
						if(s_harga.length()>0){
							// The price is shown through Utility.formatDecimal, while the edit
							// field receives it with dots removed, so each round trip reformats
							// it.
							txt_harga.setText(Utility.formatDecimal(s_harga));
						}else{
							txt_harga.setText("");
						}
							
						txt_promosi = (TextView) view_prd.findViewById(R.id.textView3);
						if(s_promosi.length()>0){
							txt_promosi.setText(s_promosi);
						}else{
							txt_promosi.setText("");
						}
							
					    dialog.dismiss();
					}
					
				}
    			
    		}
    	});

		// The category spinner is always locked because its value comes from the intent or the
		// stored record; only a new record lets the user choose the competitor, and the share
		// stays editable in both modes.
		sMode = getIntent().getStringExtra("Mode").toString();
		if (sMode.equals("new")) {
			this.spn1.setClickable(false);
			this.spn1.setFocusableInTouchMode(false);
			this.spn1.setFocusable(false);
			this.spn2.setClickable(true);
			this.spn2.setFocusableInTouchMode(true);
			this.spn2.setFocusable(true);
			this.etCompetitor.setClickable(true);
			this.etCompetitor.setFocusableInTouchMode(true);
			this.etCompetitor.setFocusable(true);
			this.etShare.setClickable(true);
			this.etShare.setFocusableInTouchMode(true);
			this.etShare.setFocusable(true);
		} else {
			this.spn1.setClickable(false);
			this.spn1.setFocusableInTouchMode(false);
			this.spn1.setFocusable(false);
			this.spn2.setClickable(false);
			this.spn2.setFocusableInTouchMode(false);
			this.spn2.setFocusable(false);
			this.etCompetitor.setClickable(false);
			this.etCompetitor.setFocusableInTouchMode(false);
			this.etCompetitor.setFocusable(false);
			this.etShare.setClickable(true);
			this.etShare.setFocusableInTouchMode(true);
			this.etShare.setFocusable(true);
		}
		
		this.container = (LinearLayout) findViewById(R.id.layout_container);
		
	}

	private Vector<ModelPopposhShareProduk> produks;
	
	private void setData() {

		// In mode "new" the record key comes from Utility's current values and the "Prd" extra; in
		// mode "edit" it comes from the stored record.
		sMode = getIntent().getStringExtra("Mode").toString();

		if (sMode.equals("new")) {
			etTahun.setText(Utility.getPpsTahun());
			etBulan.setText(Utility.getPpsBulan());

			s = Utility.getPpsCustomer();
			etCdCust.setText(s, TextView.BufferType.EDITABLE);

			s = daoCust.getCustomerName(s);
			etCustName.setText(s, TextView.BufferType.EDITABLE);
			
			dtSpn1 = getIntent().getStringExtra("Prd").toString();
			dtSpn2 = "";

			etShare.setText("");

			// Sums the shares already stored for this customer and category across competitors.
			dtTotalShare = dao.getTotalShare(Utility.getPpsTahun(),
					Utility.getPpsBulan(), Utility.getPpsCustomer(), dtSpn1);
		}

		if (sMode.equals("edit")) {
			String key = getIntent().getStringExtra("KEY");
			Log.e("__307 key", key);
			// The regex "[|]" splits on a literal pipe. The parts are used in the order
			// isDataValid passes to getShare: etTahun, etBulan, customer code, category,
			// competitor. With limit 0, trailing empty parts are dropped, so the key needs a
			// non-empty fifth part.
			String[] keys = key.split("[|]", 0);
			Log.e("__307", keys[0] + keys[1] + keys[2] + keys[3] + keys[4]);
			ModelPopposhShare mdl = dao.getShare(keys[0], keys[1], keys[2],
					keys[3], keys[4]);

			etTahun.setText(mdl.getPyear(), TextView.BufferType.EDITABLE);
			etBulan.setText(mdl.getPmonth(), TextView.BufferType.EDITABLE);

			etCdCust.setText(mdl.getCdcustomer(), TextView.BufferType.EDITABLE);
			etCustName.setText(daoCust.getCustomerName(mdl.getCdcustomer()),
					TextView.BufferType.EDITABLE);
			
			dtSpn1 = mdl.getPrdcategory();
			dtSpn2 = mdl.getCdcompetitor();

			etShare.setText(mdl.getSharevalue(), TextView.BufferType.EDITABLE);

			// With four key parts the total covers every competitor of the category, including
			// this record.
			dtTotalShare = dao.getTotalShare(keys[0], keys[1], keys[2], keys[3]);

			// total share of the other competitors, excluding this record
			float share = 0;
			// Unparseable text counts as 0, so a bad stored value still leaves a total. For
			// example, a total of "70" and this share of "30" give dtTotalShare "40.0".
			try {
				share = Float.parseFloat(mdl.getSharevalue().trim());
			} catch (NumberFormatException ex) {
			}
			float total = 0;
			try {
				total = Float.parseFloat(dtTotalShare.trim());
			} catch (NumberFormatException ex) {
			}
			dtTotalShare = Float.toString(total - share);
			
			// Stored product rows are appended in order; each takes the current child count as its
			// position, so the stripes alternate.
			produks = dao.getSharePrds(mdl
					.getCdcustomer(), mdl.getPrdcategory(),mdl.getCdcompetitor());
					
			if(produks.size()>0){
		    	for(int i = 0; i< produks.size(); i++){
		    		container.addView(new LayoutComponentDetail(produks.elementAt(i),container.getChildCount()).getView());
		    	}
		    }
		}

	}

	/**
	 * Must run after setData: it matches dtSpn1 and dtSpn2 against the lookup codes to preselect
	 * items, and calls equals on both, so neither may be null.
	 */
	private void setSpiner() {

		vlSpn1 = new DaoLookup(getApplicationContext())
				.getLookup("POPPOSH_PRD_CAT");
		strSpn1 = new String[vlSpn1.size()];
		int i;
		// If several items share the code, the last match wins; if none match, posSpn1 keeps its
		// earlier value.
		for (i = 0; i < vlSpn1.size(); i++) {
			strSpn1[i] = vlSpn1.elementAt(i).getDescription();
			if (dtSpn1.equals(vlSpn1.elementAt(i).getCode())) {
				posSpn1 = i;
			}
		}

		SpinnerAdapter adapt1 = new SpinnerAdapter(this,
				android.R.layout.simple_spinner_item, strSpn1);

		adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spn1.setAdapter(adapt1);
		spn1.setSelection(posSpn1);
		spn1.setSelected(true);
		spn1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The loop amounts to taking the code at the selected index arg2. Spinners report
				// their first selection after layout, so this also runs once for the preselected
				// item even though spn1 is not clickable.
				for (int j = 0; j < vlSpn1.size(); j++) {
					if (arg2 == j) {
						dtSpn1 = vlSpn1.elementAt(j).getCode();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Competitors are loaded once for the initial category; spn1 is locked, so the list is
		// never reloaded.
		vlSpn2 = dao.getCompetitors(dtSpn1);
		
		// no known competitors for this category: competitor is typed in
		if(vlSpn2.size()==0){
			otherCompetitor = true;
			spn2.setVisibility(View.GONE);
			etCompetitor.setVisibility(View.VISIBLE);
			// In edit mode this shows the stored competitor text; in new mode dtSpn2 is "", so the
			// field starts empty.
			etCompetitor.setText(dtSpn2);
		}
		else{
			otherCompetitor = false;
			spn2.setVisibility(View.VISIBLE);
			etCompetitor.setVisibility(View.GONE);
		}
		
		strSpn2 = new String[vlSpn2.size()];
		// In new mode no id matches "", so spn2 starts on the first competitor and its first
		// selection callback sets dtSpn2 to that competitor's id.
		for (i = 0; i < vlSpn2.size(); i++) {
			strSpn2[i] = vlSpn2.elementAt(i).getNickname();
			if (dtSpn2.equals(vlSpn2.elementAt(i).getCompetitorid())) {
				posSpn2 = i;
			}
		}

		SpinnerAdapter adapt2 = new SpinnerAdapter(this,
				android.R.layout.simple_spinner_item, strSpn2);

		adapt2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spn2.setAdapter(adapt2);
		spn2.setSelection(posSpn2);
		spn2.setSelected(true);
		spn2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				for (int j = 0; j < vlSpn2.size(); j++) {
					if (arg2 == j) {
						dtSpn2 = vlSpn2.elementAt(j).getCompetitorid();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Without an active user, the exit flag is raised; onResume and onRestart check the same
		// flag and finish the activity.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.popposhshare);
		setControl();
		setData();
		setSpiner();

		new PreparationTask().execute();
	}

	/**
	 * Writes the share row first and the header only when that insert succeeds; the result is
	 * false if either insert fails.
	 */
	private boolean saveData() {

		boolean b;

		ModelPopposhShare model = new ModelPopposhShare();
		model.setPyear(etTahun.getText().toString());
		model.setPmonth(etBulan.getText().toString());
		model.setCdcustomer(etCdCust.getText().toString());
		model.setPrdcategory(dtSpn1);
		if(otherCompetitor)
			model.setCdcompetitor(etCompetitor.getText().toString());
		else
			model.setCdcompetitor(dtSpn2);
		// Relies on isDataValid having already accepted the share text as a number.
		float v = Float.parseFloat(etShare.getText().toString());
		// At most two decimals with a dot separator, whatever the device locale: 33.333 is saved
		// as "33.33" and 50 as "50".
		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		model.setSharevalue(df.format(v));
		model.setUserupdate(Utility.getActiveUserCode());
		model.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale
				.getDefault()).format(new Date()));
		model.setHaspost("");

		Vector<ModelPopposhShare> vector = new Vector<ModelPopposhShare>();
		vector.addElement(model);

		b = dao.insertShares(vector);
		
		if(b){//save header
			ModelPopposhHeader mdl = new ModelPopposhHeader();
			mdl.setPyear(etTahun.getText().toString());
			mdl.setPmonth(etBulan.getText().toString());
			mdl.setCdcustomer(etCdCust.getText().toString());
			mdl.setBranch(Utility.getActiveBranchId());
			mdl.setCdsalesman(Utility.getActiveUserId());
			mdl.setUserupdate(Utility.getActiveUserCode());
			mdl.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date()));
			mdl.setTimeupdate(new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date()));
			mdl.setCustcategory(Utility.getPpsCustomerType());
			mdl.setFeedused(Utility.getPpsPremix());
			mdl.setStatus(Utility.getPpsStatus());
			mdl.setHaspost("");

			Vector<ModelPopposhHeader> vechdr = new Vector<ModelPopposhHeader>();
			vechdr.addElement(mdl);

		    b = dao.insertHeader(vechdr);
		}

		return b;
	}

	/**
	 * Rebuilds each product from its row's text views, so edits made through the dialog are saved.
	 * With no rows nothing is written and the result is true.
	 */
	private boolean savedetail(){
		boolean b=true;
		if(container.getChildCount()>0){
			Vector<ModelPopposhShareProduk> vector = new Vector<ModelPopposhShareProduk>();
			for(int i = 0; i< container.getChildCount(); i++){
            	View view = container.getChildAt(i);
            	TextView txtproduk = (TextView) view.findViewById(R.id.textView1);
	            String s_produk = txtproduk.getText().toString();
	            TextView txharga = (TextView) view.findViewById(R.id.textView2);
	            String s_harga = txharga.getText().toString();
	            TextView txtpromosi = (TextView) view.findViewById(R.id.textView3);
	            String s_promosi = txtpromosi.getText().toString();
			
	            ModelPopposhShareProduk model = new ModelPopposhShareProduk(); 
	            model.setPyear(etTahun.getText().toString());
				model.setPmonth(etBulan.getText().toString());
				model.setCdcustomer(etCdCust.getText().toString());
				
				model.setPrdcategory(dtSpn1);
				model.setCdcompetitor(otherCompetitor ? etCompetitor.getText().toString() : dtSpn2);
				
				model.setProduct(s_produk);
				// Every dot in the displayed price is removed, so a shown "1.500" is stored as
				// "1500".
				model.setPrice(s_harga.replace(".", ""));
				model.setPromotion(s_promosi);
				model.setUserupdate(Utility.getActiveUserCode());
				model.setDateupdate(new SimpleDateFormat("dd/MMM/yyyy", Locale
						.getDefault()).format(new Date()));
				model.setHaspost("");
				
				vector.addElement(model);
            }
			
			b = dao.insertSharePrds(vector);
		}
		
		return b;
	}
	
	/**
	 * Accepts any text Float.parseFloat accepts, including surrounding spaces and exponent forms
	 * such as "1e2".
	 */
	private static boolean isNumber(String text) {
		try {
			Float.parseFloat(text);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * Checks run in order and only the first failure is shown. The share must lie between 0 and
	 * 100 inclusive, and a competitor must come from dtSpn2 or from the typed text.
	 */
	private boolean isDataValid() {

		boolean b = false;
		ModelPopposhShare mdl;

		sMode = getIntent().getStringExtra("Mode").toString();
		// A new record is rejected when getShare returns a model with a customer code, which means
		// a row with the same five-part key already exists.
		if (sMode.equals("new")) {
			mdl = dao.getShare(etTahun.getText().toString(), etBulan.getText()
					.toString(), etCdCust.getText().toString(), dtSpn1,
					otherCompetitor ? etCompetitor.getText().toString() : dtSpn2);
			if (mdl.getCdcustomer() != null) {
				msg.show(this, "Data sudah ada !");
				return false;
			}
		}

		if (etShare.getText().toString().length() == 0) {
			msg.show(this, "Nilai harus diisi !");
		} else if (!isNumber(etShare.getText().toString())) {
			msg.show(this, "Nilai tidak valid !");
		} else if (Float.parseFloat(etShare.getText().toString()) < 0) {
			msg.show(this, "Bilangan negatif tidak dibenarkan !");
		} else if (Float.parseFloat(etShare.getText().toString()) > 100) {
			msg.show(this, "Share pesaing tidak boleh lebih dari 100 !");
		} else if (dtSpn1.trim().length() == 0) {
			msg.show(this, "Kategori produk harus diisi !");
		} else if(dtSpn2.trim().length() == 0 && etCompetitor.getText().toString().equals("")){
			msg.show(this, "Pesaing harus diisi !");
		}
		else{
			b = true;
		}
		
		return b;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		// Save order is validation, share row, header, then product rows; the activity finishes
		// only when the success dialog is dismissed.
		case R.id.action_save:
			if (isDataValid()) {
				boolean b = saveData();
				if (b) {
					boolean c = savedetail();
					if(c){
						AlertDialog done = new AlertDialog.Builder(this).create();
						done.setMessage("Data tersimpan");
						done.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (DialogInterface.OnClickListener) null);
						done.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface d) {
								PopposhShareActivity.this.finish();
							}
						});
						done.show();
					}else{
						msg.show(this, "Gagal menyimpan data");
					}
				} else {
					msg.show(this, "Gagal menyimpan data");
				}
			}
			return true;
			
		case R.id.action_add_product:
			// The limit is three rows. The product field is re-enabled because opening a row for
			// edit disables it.
			if(container.getChildCount()==3){
				msg.show(this, "Product maksimal 3 itrm");
			}else{
				status_prd = "new";
				
				edt_produk.setText("");
				edt_harga.setText("");
				edt_promosi.setText("");
				
		        edt_produk.setClickable(true);
		    	edt_produk.setFocusableInTouchMode(true);
		    	edt_produk.setFocusable(true);
		    	
	            dialog.show();
			}
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Finishes this activity whenever another screen has raised the exit flag.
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_std_trn2, menu);
		return true;
	}

	/**
	 * The background step only returns "OK" and the post step does nothing, so executing it
	 * changes no state.
	 */
	private class PreparationTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			return "OK";
		}

		@Override
		protected void onPostExecute(final String result) {
		}
	}
	
	/**
	 * Builds one product row. Rows are striped by even or odd position, and only the last row uses
	 * the "bottom" background variant.
	 */
	private class LayoutComponentDetail {
    	
    	private View view;
    	
        public LayoutComponentDetail(ModelPopposhShareProduk data,int position) {
        	
        	// Stores the inflater in the outer field; the row is inflated without a parent and
        	// sized when added to container.
        	inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	view = inflater.inflate(R.layout.popposhshareprd_dtl, null);

            LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
            
        	TextView txt1 = (TextView) view.findViewById(R.id.textView1);
        	txt1.setText (data.getProduct());
        	
        	TextView txt2 = (TextView) view.findViewById(R.id.textView2);
        	txt2.setText (Utility.formatDecimal(data.getPrice()));
        	
        	TextView txt3 = (TextView) view.findViewById(R.id.textView3);
        	txt3.setText (data.getPromotion());
        	
        	// the previous last row is no longer the bottom one
        	if(position>0){
                int befPos = position-1;
                View viewBefore = container.getChildAt(befPos);
                LinearLayout rowBefore = (LinearLayout) viewBefore.findViewById(R.id.parent);
                
                if(befPos%2==0)
                	rowBefore.setBackgroundResource(Utility.getListItem1());
                else
                	rowBefore.setBackgroundResource(Utility.getListItem2());
            }
        
        	row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Marks the dialog for editing and remembers this row, so OK updates the row
					// in place instead of appending a new one.
					status_prd = "edit";
					view_prd = v;
					
					txt_produk = (TextView) v.findViewById(R.id.textView1);
					s_produk = txt_produk.getText().toString();
					if(s_produk.length()>0) 
						edt_produk.setText(s_produk);
					else
						edt_produk.setText("");
					
					txt_harga = (TextView) v.findViewById(R.id.textView2);
					s_harga = txt_harga.getText().toString();
					if(s_harga.length()>0) 
						edt_harga.setText(s_harga.replace(".", ""));
					else
						edt_harga.setText("");
					
					txt_promosi = (TextView) v.findViewById(R.id.textView3);
					s_promosi = txt_promosi.getText().toString();
					if(s_promosi.length()>0) 
						edt_promosi.setText(s_promosi);
					else
						edt_promosi.setText("");
					
					edt_produk.setClickable(false);
			    	edt_produk.setFocusableInTouchMode(false);
			    	edt_produk.setFocusable(false);
					
				    dialog.show();
				}
        		
        	});
            
            row.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// A long press removes the row without confirmation; ChangeBackgroundListTask
					// then receives the container to restyle the remaining rows.
					container.removeView(v);
					new ChangeBackgroundListTask().execute(container);
					return true;
				}});
        	
        	if (position%2==0){
            	row.setBackgroundResource(Utility.getListItemBottom1());
            }
            else{
            	row.setBackgroundResource(Utility.getListItemBottom2());
            }
        }
        
        public View getView(){
        	return this.view;
        }
       
    }

}
