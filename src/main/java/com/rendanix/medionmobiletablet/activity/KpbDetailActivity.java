/*
 * Shows one calendar order record (KPB) for entry or viewing, chosen by the "mode" extra ("new" or
 * "edit") and the "reqno" extra. onCreate runs setControl, fetchData and setSpiner in that order:
 * setControl binds views and creates the DAOs, fetchData fills fields and the code strings behind
 * the spinners, and setSpiner uses those codes to pick initial selections. In new mode the user
 * picks a customer, a calendar name and a design, and the quantity drives a two-tier price
 * computed in setPrice. The save menu item validates input and then opens signature capture. The
 * signature result triggers saveData, which inserts a single record through DaoKpb.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.asyntask.ImageDownloaderService;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.jsonhandler.BitmapService;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelKpb;
import com.rendanix.medionmobiletablet.model.ModelKpbName;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelTrnBbm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Form state is kept twice: in the views, and in string fields holding the codes that are stored
 * in ModelKpb. The listeners keep the code fields in step with the spinners.
 */
public class KpbDetailActivity extends Activity {

    private ImageView img_camera, img_view1, img_view2;
    private TextView tv_lookupkldname, tv_camera;
    private EditText edt_reqno, edt_reqdate, edt_cdcust, edt_custname, edt_regwsr, edt_kldname, edt_qty, edt_overdueinv;
    private EditText edt_price, edt_amount, edt_amount1, edt_amount2, edt_note, edt_note2, edt_desain, edt_previmgfile;
    private EditText edt_custgroup, edt_custtype, edt_kldtype;
    private Spinner spnCustType, spnKldType, spnSablon;
    /**
     * Label arrays for the three spinners; index i of each array is spinner position i.
     */
    private String spnCustTypeStr[], spnKldTypeStr[], spnSablonStr[];
    private int spnCustTypePos, spnKldTypePos, spnDesignPos;
    /**
     * sMode is compared against "new" and "edit" throughout; any other value leaves the form
     * unfilled and its listeners inactive.
     */
    private String sMode,mTempImagePath;
    /**
     * Code strings behind the form: spnCustTypeDt is "Y" or "N", spnKldTypeDt is a KPB_TYPE lookup
     * code, and spnSablonDt is "1", "2" or "3". dtPeriod is "KPB" followed by a two-digit year.
     */
    private String spnCustTypeDt, spnKldTypeDt, spnSablonDt, dtrequser, dtstatus, dtPeriod;
    /**
     * dtPrice and dtAmount hold unformatted digit strings, set by setPrice or loaded in edit mode.
     * dtReqno is the request number passed in the intent.
     */
    private String dtPrice, dtAmount, dtReqno;
    private Vector<ModelTrnBbm> vTrnBbm;
    /**
     * KPB_TYPE lookup rows; the vector index equals the calendar-type spinner position, which is
     * how selections are mapped back to codes.
     */
    private Vector<ModelLookup> lookupKldType;
    private MessageUtil msg;
    /**
     * One dialog instance is reused to report the save outcome.
     */
    private AlertDialog dialog;
    private DaoCustomer daoCust;
    private DaoLookup daoLookup;
    private DaoKpb daoKpb;
    /**
     * Captured once when the activity is constructed; new mode takes both the shown request date
     * and the period year from it.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an active user, the shared exit flag is set and the activity is asked to finish.
        // onResume and onRestart check the same flag.
        if (Utility.getActiveUserId() == null) {
            Utility.setExit(true);
            KpbDetailActivity.this.finish();
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.kpb_order);
        msg = new MessageUtil();
        // Both extras must be present: getStringExtra returns null for a missing key, and calling
        // toString on it throws.
        sMode = getIntent().getStringExtra("mode").toString();
        dtReqno = getIntent().getStringExtra("reqno").toString();
        // The order matters. fetchData needs the DAOs and views from setControl, and setSpiner
        // reads the codes that fetchData sets.
        setControl();
        fetchData();
        setSpiner();

        new PreparationTask().execute();
    }

    private class PreparationTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            return "OK";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


    /**
     * Binds every view, creates the dialog and the DAOs, and attaches the click and text
     * listeners. Each listener does its work only in new mode.
     */
    private void setControl() {
        edt_reqno = (EditText) findViewById(R.id.edt_reqno);
        edt_reqdate = (EditText) findViewById(R.id.edt_reqdate);
        edt_cdcust = (EditText) findViewById(R.id.edt_cdcust);
        edt_custname = (EditText) findViewById(R.id.edt_custname);
        edt_regwsr = (EditText) findViewById(R.id.edt_regwsr);
        edt_kldname = (EditText) findViewById(R.id.edt_kldname);
        spnCustType = (Spinner) findViewById(R.id.spnCustType);
        spnKldType = (Spinner) findViewById(R.id.spnKldType);
        spnSablon = (Spinner) findViewById(R.id.spinerSablon);
        edt_qty = (EditText) findViewById(R.id.edt_qty);
        edt_price = (EditText) findViewById(R.id.edt_price);
        edt_amount = (EditText) findViewById(R.id.edt_amount);
        edt_amount1 = (EditText) findViewById(R.id.edt_amount1);
        edt_amount2 = (EditText) findViewById(R.id.edt_amount2);
        edt_previmgfile = (EditText) findViewById(R.id.edt_previmgfile);
        img_view1 = (ImageView) findViewById(R.id.img_view1);
        edt_desain = (EditText) findViewById(R.id.edt_desain);
        edt_note = (EditText) findViewById(R.id.edt_note);
        edt_note2 = (EditText) findViewById(R.id.edt_note2);
        img_view2 = (ImageView) findViewById(R.id.img_view2);

        tv_lookupkldname = (TextView) findViewById(R.id.tv_lookupkldname);
        tv_camera = (TextView) findViewById(R.id.tv_camera);

        // Edit mode turns off clicks on the fields that identify the order. The listeners below
        // also check the mode, so the pickers stay inactive there.
        if (sMode.equals("edit")) {
            edt_cdcust.setClickable(false);
            edt_kldname.setClickable(false);
            spnCustType.setClickable(false);
            spnKldType.setClickable(false);
            edt_qty.setClickable(false);
        }
        dialog = new AlertDialog.Builder(KpbDetailActivity.this).create();
        msg = new MessageUtil();
        daoCust = new DaoCustomer(getApplicationContext());
        daoLookup = new DaoLookup(getApplicationContext());
        daoKpb = new DaoKpb(getApplicationContext());

        // Opens the customer picker with request code 0. onActivityResult expects result code 1
        // and a ModelCustomer parcel under "data".
        edt_cdcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sMode.equals("new")) {
                    Intent intent = new Intent(KpbDetailActivity.this, SelectCustomerActivity.class);
                    intent.putExtra("from", "kpb");
                    startActivityForResult(intent, 0);
                }
            }
        });

        // Every edit of the quantity recomputes the price. setPrice parses the text leniently, so
        // an empty or partial entry counts as 0.
        edt_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setPrice();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // The name picker runs only after a customer is chosen, because the customer code is
        // passed as "cdcustomer". Request code 2.
        tv_lookupkldname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sMode.equals("new")) {
                    if (!edt_cdcust.getText().toString().equals("")) {
                        Intent intent = new Intent(KpbDetailActivity.this, KpbselectnameActivity.class);
                        intent.putExtra("cdcustomer", edt_cdcust.getText().toString());
                        KpbDetailActivity.this.startActivityForResult(intent, 2);
                    }
                }
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sMode.equals("new")) {
                    // A new design photo can be taken only in new mode, with sablon code "2", and
                    // with both customer and calendar name filled in, since both go into the image
                    // file name.
                    if (spnSablonDt.equals("2")) {
                        if (!edt_cdcust.getText().toString().equals("")) {
                            if (!edt_kldname.getText().toString().equals("")) {
                                Ambilfoto();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the three spinners, selects each one from its code field, and installs listeners that
     * write the chosen code back.
     */
    private void setSpiner() {
        spnCustTypeStr = new String[2];
        spnCustTypeStr[0] = "Langsung";
        spnCustTypeStr[1] = "Tidak Langsung";

        SpinnerAdapter adapt1 = new SpinnerAdapter(this,
                android.R.layout.simple_spinner_item, spnCustTypeStr);
        adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCustType.setAdapter(adapt1);
        // "Y" selects position 0. Any other value, including null, selects position 1. The
        // listener reverses this: position 0 gives "Y", anything else gives "N".
        if ("Y".equals(spnCustTypeDt))
            spnCustTypePos = 0;
        else
            spnCustTypePos = 1;
        spnCustType.setSelection(spnCustTypePos);
        spnCustType.setSelected(true);
        spnCustType
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        if (position == 0)
                            spnCustTypeDt = "Y";
                        else
                            spnCustTypeDt = "N";
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        // Both the calendar-type labels and their codes come from the KPB_TYPE lookup. If
        // spnKldTypeDt matches no code, position 0 stays selected.
        lookupKldType = new DaoLookup(getApplicationContext())
                .getLookup("KPB_TYPE");
        spnKldTypeStr = new String[lookupKldType.size()];
        SpinnerAdapter adapt2 = new SpinnerAdapter(this,
                android.R.layout.simple_spinner_item, spnKldTypeStr);
        adapt2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnKldType.setAdapter(adapt2);
        spnKldTypePos = 0;
        for (int i = 0; i < lookupKldType.size(); i++) {
            spnKldTypeStr[i] = lookupKldType.elementAt(i).getDescription();
            // spnKldTypeDt must be non-null here. It is "1" in new mode, and in edit mode it comes
            // from the stored record.
            if (spnKldTypeDt.equals(lookupKldType.elementAt(i).getCode()))
                spnKldTypePos = i;
        }
        spnKldType.setSelection(spnKldTypePos);
        spnKldType.setSelected(true);
        spnKldType
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Finds the code at the chosen index, then reprices, since the tier prices and
                    // the break quantity depend on the calendar type.
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        for (int i = 0; i < lookupKldType.size(); i++) {
                            if (position == i) {
                                spnKldTypeDt = lookupKldType.elementAt(i).getCode();
                            }
                        }
                        setPrice();
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        spnSablonStr = new String[3];
        spnSablonStr[0] = "Sesuai desain sablon lama";
        spnSablonStr[1] = "Desin sablon baru";
        spnSablonStr[2] = "Tanpa sablon";

        SpinnerAdapter adapt4 = new SpinnerAdapter(this,
                android.R.layout.simple_spinner_item, spnSablonStr);
        adapt4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnSablon.setAdapter(adapt4);
        // Sablon codes "1" to "3" map to positions 0 to 2 by subtracting one; for example, "3"
        // selects position 2. A null or non-numeric code falls back to position 0.
        try {
            spnDesignPos = Integer.parseInt(spnSablonDt) - 1;
        } catch (Exception e) {
            spnDesignPos = 0;
        }
        spnSablon.setSelection(spnDesignPos);
        spnSablon.setSelected(true);
        spnSablon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 copies the previous design file name, loaded when the calendar name
                // was picked, into the design field, but only in new mode. Positions 1 and 2 clear
                // the field, and position 2 also shows a placeholder image.
                if (position == 0) {
                    spnSablonDt = "1";
                    if (sMode.equals("new")) {
                        dtDeisnImagename = edt_previmgfile.getText().toString();
                        edt_desain.setText(dtDeisnImagename);
                    }
                }
                if (position == 1) {
                    spnSablonDt = "2";
                    edt_desain.setText("");
                }
                if (position == 2) {
                    spnSablonDt = "3";
                    edt_desain.setText("");
                    ImageView img_view2 = (ImageView) findViewById(R.id.img_view2);
                    img_view2.setImageResource(R.drawable.no_sablon);}
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The design choice is locked in edit mode so the stored sablon code is not changed.
        if (sMode.equals("new"))
            spnSablon.setEnabled(true);
        else
            spnSablon.setEnabled(false);
    }

    /**
     * New mode fills defaults and today's date. Edit mode loads the stored record for dtReqno into
     * the views and the code fields.
     */
    private void fetchData() {
        if (sMode.equals("new")) {
            // The "yy" pattern yields the last two digits of the year, so dtPeriod is "KPB" plus
            // those two digits.
            SimpleDateFormat y = new SimpleDateFormat("yy", Locale.US);
            String sy = y.format(myCalendar.getTime());
            dtPeriod = "KPB" + sy;
            // The date shown is for display only; saveData formats its own request date.
            SimpleDateFormat sf = new SimpleDateFormat("dd MMMM yyyy",
                    Locale.US);
            String sdate = sf.format(myCalendar.getTime());
            edt_reqdate.setText(sdate);
            // New-order defaults: customer type "Y", calendar type "1", sablon "1", status "0",
            // and the active salesman as request user.
            spnCustTypeDt = "Y";
            spnKldTypeDt = "1";
            spnSablonDt = "1";
            dtrequser = Utility.getActiveSalesmanName();
            dtstatus = "0";
        }
        if (sMode.equals("edit")) {
            // The request number must match a stored record, because the result is used without a
            // null check.
            ModelKpb m = daoKpb.getKpb(dtReqno);
            dtPeriod = m.getKpbperiod();
            edt_reqno.setText(m.getReqnumber());
            edt_reqdate.setText(m.getReqdate());
            edt_cdcust.setText(m.getCdcustomer());
            edt_custname.setText(daoCust.getCustomerName(m.getCdcustomer()));
            edt_regwsr.setText(m.getCdbranch());
            edt_kldname.setText(m.getCustname());
            spnCustTypeDt = m.getCusttype();
            spnKldTypeDt = m.getKldtype();
            edt_qty.setText(m.getQtyreq());
            dtPrice = m.getUnitprice();
            edt_price.setText(dtPrice);
            dtAmount = m.getAmount();
            edt_amount.setText(dtAmount);
            edt_desain.setText(m.getImagefile());
            edt_note.setText(m.getNote());
            // Shows the image URL, then the posted-image flag, then the posted-signature flag, one
            // per line. saveData does not read this field back.
            edt_note2.setText(m.getImgurl()+"\n"+m.getPostedimg()+"\n"+m.getPostedsign());
            // These fields are the same ones that the camera capture and the signature result set
            // in new mode, so saveData writes whichever values they currently hold.
            dtDesignImagepath = m.getImgurl();
            dtsignName = m.getSignname();
            dtsignFile = m.getSignfile();
            dtsignUrl = m.getSignurl();
            spnSablonDt = m.getSablon();
        }
    }

    /**
     * Builds one ModelKpb from the views and code fields, wraps it in a one-element vector, and
     * returns the outcome of DaoKpb.InsertKpb.
     */
    private boolean saveData() {
        isDataValid();
        ModelKpb m = new ModelKpb();
        Vector<ModelKpb> vectorKpb = new Vector<ModelKpb>();
        m.setKpbperiod(dtPeriod);
        m.setReqnumber(edt_reqno.getText().toString());
        m.setLinenumber("1");
        // The request date is the current time in dd-MMM-yyyy form with the US locale; it is not
        // parsed from edt_reqdate.
        m.setReqdate(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()));
        m.setCdbranch(Utility.getActiveBranchId());
        m.setCdsalesman(Utility.getActiveUserId());
        m.setCdcustomer(edt_cdcust.getText().toString());
        m.setRequestuser(dtrequser);
        m.setStatus(dtstatus);
        m.setCustname(edt_kldname.getText().toString());
        m.setCusttype(spnCustTypeDt);
        m.setKldtype(spnKldTypeDt);
        m.setQtyreq(edt_qty.getText().toString());
        // These are the raw digit strings from setPrice, not the formatted text shown in the price
        // and amount fields.
        m.setUnitprice(dtPrice);
        m.setAmount(dtAmount);
        m.setImagefile(edt_desain.getText().toString());
        Log.e("__KPB Save", m.getImagefile());
        m.setImgurl(dtDesignImagepath);
        m.setNote(edt_note.getText().toString());
        m.setSignname(dtsignName);
        m.setSignfile(dtsignFile);
        m.setSignurl(dtsignUrl);
        // A new record starts with all three posted flags set to "N".
        m.setPosted("N");
        m.setPostedimg("N");
        m.setPostedsign("N");
        m.setSablon(spnSablonDt);
        vectorKpb.addElement(m);
        return daoKpb.InsertKpb(vectorKpb);
    }

    /**
     * Checks run in order, and only the first failing rule shows a message. The quantity must be
     * at least 50 and a multiple of 25: 75 passes, 60 fails because 60 % 25 is 10, and 25 fails
     * the minimum.
     */
    private boolean isDataValid() {
        boolean b = false;
        if (edt_cdcust.getText().toString().length() == 0) {
            msg.show(KpbDetailActivity.this, "Pelanggan pemesan belum diisi");
        } else if (edt_kldname.getText().toString().length() == 0) {
            msg.show(KpbDetailActivity.this, "Nama pada kalender belum diisi");
        } else if (edt_qty.getText().toString().length() == 0) {
            msg.show(KpbDetailActivity.this, "Jumlah pesanan belum diisi");
        }
        else {
            // Integer.parseInt throws NumberFormatException if the text is not a plain integer.
            int qty = Integer.parseInt(edt_qty.getText().toString());
            if (qty < 50) {
                msg.show(KpbDetailActivity.this, "Jumlah pesanan minimal 50 eksemplar");
            }
            else {
                int m = qty % 25;
                if (m != 0) {
                    msg.show(KpbDetailActivity.this, "Jumlah pesanan harus kelipatan 25");
                }
                else
                    b = true;
            }
        }
        return b;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item exists only in new mode, so existing records cannot be saved from this
        // screen.
        if (sMode.equals("new"))
            getMenuInflater().inflate(R.menu.menu_trn_bbm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            // Saving is split into two steps. Valid input first opens signature capture with
            // request code 1, and the actual insert happens when that result returns.
            case R.id.action_save:
                if (isDataValid()) {
                    Intent intentCapture = new Intent(KpbDetailActivity.this, CaptureSignatureActivity.class);
                    intentCapture.putExtra("type","KPB");
                    intentCapture.putExtra("prefix","KPB");
                    intentCapture.putExtra("reqno",edt_reqno.getText().toString());
                    intentCapture.putExtra("cust",edt_cdcust.getText().toString());
                    startActivityForResult(intentCapture, 1);
                }
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    protected void onResume() {
        super.onResume();
        // The exit flag is shared through Utility, so once it is set, this activity closes
        // whenever it comes back to the foreground.
        if (Utility.isExit())
            KpbDetailActivity.this.finish();

    }

    protected void onRestart() {
        super.onRestart();
        if (Utility.isExit())
            KpbDetailActivity.this.finish();
    }

    /**
     * Returns 0 for null or any text that is not a plain integer. For example, "" and "1,500" both
     * give 0.
     */
    private int getInteger(String val_string) {
        int val = 0;
        try {
            val = Integer.parseInt(val_string);
        } catch (Exception e) {
        }
        return (val);
    }

    /**
     * Two-tier pricing. Up to the break quantity, units cost the low price, and units above it
     * cost the high price. With break 100, low 5000, high 4000 and quantity 150: 100 x 5000 =
     * 500000, plus 50 x 4000 = 200000, for a total of 700000.
     */
    private void setPrice() {
        String sqty = "0";
        String sprice;
        String sLPrice,sHPrice,sKQty;

        try {
            sqty = edt_qty.getText().toString();
        } catch (Exception e) {
        }
        int iqty = getInteger(sqty);

        sprice = daoKpb.getPrice(sqty, spnKldTypeDt);
        getInteger(sprice);

        // All three values are lookup descriptions keyed by the current calendar-type code. A
        // missing or non-numeric description counts as 0 through getInteger.
        sLPrice = daoLookup.getDescription("KPB_LPRICE",spnKldTypeDt);
        sHPrice = daoLookup.getDescription("KPB_HPRICE",spnKldTypeDt);
        sKQty = daoLookup.getDescription("KPB_QTY",spnKldTypeDt);

        int lprice = getInteger(sLPrice);
        int hprice = getInteger(sHPrice);
        int kqty = getInteger(sKQty);

        int lqty,hqty;
        // A quantity equal to the break stays entirely in the low tier. For example, 100 with a
        // break of 100 gives hqty 0, so edt_amount2 is cleared.
        if (iqty > kqty) {
            lqty = kqty;
            hqty = iqty-kqty;
        }
        else {
            lqty = iqty;
            hqty = 0;
        }

        int lamount = lqty*lprice;
        int hamount = hqty*hprice;

        int amount = lamount+hamount;
        edt_amount1.setText(Integer.toString(lqty) + " x " + Utility.formatDecimal_l(sLPrice)  + " = "+ Utility.formatDecimal_l(Integer.toString(lamount)));
        // edt_amount2 is written only when the higher tier is used; otherwise it is cleared.
        if (hamount != 0)
            edt_amount2.setText(Integer.toString(hqty) + " x " + Utility.formatDecimal_l(sHPrice)  + " = "+ Utility.formatDecimal_l(Integer.toString(hamount)));
        else
            edt_amount2.setText("");

        // dtPrice is always the low-tier unit price, even when part of the quantity is billed at
        // the high price. The total covers both tiers.
        dtPrice = sLPrice;
        edt_price.setText(Utility.formatDecimal_l(dtPrice));
        dtAmount = Integer.toString(amount);
        edt_amount.setText(Utility.formatDecimal_l(dtAmount));
    }

    /**
     * Path and file name of the design photo, set by createImageFile. Signature name, file and
     * URL, set from the signature result or the loaded record.
     */
    private String dtDesignImagepath,dtDeisnImagename;
    private String dtsignName, dtsignFile, dtsignUrl;


    /**
     * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE. If creating the file target
     * throws, imageFile stays null and nothing starts. EXTRA_OUTPUT tells the camera where to
     * write, and request code 4 returns here.
     */
    private void Ambilfoto() {
        Intent in1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (in1.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = createImageFile();

            } catch (IOException ex) {
            }

            if (imageFile != null) {
                Uri pathUri = Uri.fromFile(imageFile);
                in1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(in1, 4);
            }
        }
    }

    private File createImageFile() throws IOException {
        // The name is period, customer code and calendar name joined by underscores, with ".JPG"
        // appended. The same customer and name therefore always give the same path.
        String imageFileName = dtPeriod +"_"+edt_cdcust.getText().toString()+"_"+edt_kldname.getText().toString() +".JPG";
        File image = new File(Utility.getFolderImgCaptureDiagnosa() + imageFileName);
        // The path is kept in dtDesignImagepath so request 4 can display the capture and saveData
        // can store it as the image URL. These fields are set before the camera starts; a
        // cancelled capture that leaves no file clears them again.
        dtDesignImagepath = image.getPath();
        edt_desain.setText(imageFileName);
        dtDeisnImagename = imageFileName;
        edt_note2.setText(dtDesignImagepath);
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The customer picker reports success with result code 1 rather than RESULT_OK. The name
        // and branch are then read from DaoCustomer, and any null field is skipped.
        if (requestCode == 0) {
            if (resultCode == 1) {
                ModelCustomer model = data.getParcelableExtra("data");
                edt_cdcust.setText(model.getCode().toString());
                ModelCustomer m = daoCust.getCustomerDetail(model.getCode().toString());
                if (m.getName() != null)
                    edt_custname.setText(m.getName().toString());
                if (m.getCdBranch() != null)
                    edt_regwsr.setText(m.getCdBranch().toString());
            }
        }
        // The previous design file for this customer and name goes into both edt_previmgfile and
        // the design field. edt_previmgfile is what sablon position 0 copies back later.
        if (requestCode == 2){
            if (resultCode == RESULT_OK) {
                String kldname = data.getExtras().getString("kldname");
                String cdcustomer = edt_cdcust.getText().toString();
                edt_kldname.setText(kldname);
                String previmg = daoKpb.getPrevImgFile(cdcustomer,kldname);
                edt_previmgfile.setText(previmg);
                edt_desain.setText(previmg);
                viewPrevImage(cdcustomer, kldname);
            }
        }
        // Only the status "done" leads to a save. The returned uniqueId becomes the request number
        // before saveData reads edt_reqno. Any exception, such as null data from a cancelled
        // capture, is caught and printed.
        if (requestCode == 1) {
            try {
                Bundle bundle = data.getExtras();
                String status = bundle.getString("status");
                if (status.equalsIgnoreCase("done")) {
                    dtsignFile = bundle.getString("img_name");
                    dtsignUrl = bundle.getString("img_url");
                    dtsignName = bundle.getString("your_name");
                    edt_reqno.setText(bundle.getString("uniqueId"));

                    boolean save = saveData();
                    if (save) {
                        dialog.setMessage("Data tersimpan");
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                KpbDetailActivity.this.finish();
                            }
                        });
                        dialog.show();
                    } else {
                        dialog.setMessage("Gagal menyimpan data");
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On success the photo is read from the path stored before the camera started. A failed
        // capture that still left a file keeps the name and path.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                BitmapService bs = new BitmapService();
                String imgPath = dtDesignImagepath;
                bs.ViewBitmapFromFile(imgPath, img_view2);
            } else if (dtDesignImagepath != null && !new File(dtDesignImagepath).exists()) {
                dtDesignImagepath = null;
                dtDeisnImagename = null;
                edt_desain.setText("");
                edt_note2.setText("");
            }
        }

        // The crop result carries the cropped bitmap inline under "data", because CropImage
        // requests return-data.
        if (requestCode == 5) {
            if (data != null) {
                //get the returned data
                Bundle extras = data.getExtras();
                // get the cropped bitmap
                Bitmap selectedBitmap = extras.getParcelable("data");
                img_view2.setImageBitmap(selectedBitmap);
            }
        }
    }

    /**
     * Shows the earlier design for this customer and name in img_view1. If no file name is
     * recorded, a placeholder is shown. A copy reported present by checkPrevImg is shown from
     * Utility.getImgPath(). Otherwise the image is downloaded when a connection exists, or a toast
     * and placeholder appear when offline.
     */
    private void viewPrevImage(String cdcustomer, String kldname) {
        final ModelKpbName modelkpbname = new ModelKpbName();
        modelkpbname.setCdcustomer(cdcustomer);
        modelkpbname.setKldname(kldname);

        String ImgName = daoKpb.getPrevImgFile(cdcustomer, kldname);
        if (ImgName == null || ImgName.length() ==0)
            ((ImageView) findViewById(R.id.img_view1)).setImageResource(R.drawable.images_not_available);
        else {
            if (daoKpb.checkPrevImg(cdcustomer,kldname)) {
                BitmapService bs = new BitmapService();
                String imgPath = Utility.getImgPath();
                bs.ViewBitmapFromFile(imgPath, img_view1);
            }
            else {
                ConnectionDetector cd = new ConnectionDetector(KpbDetailActivity.this);
                // Check for internet connection
                if (cd.isConnectingToInternet()) {
                    ImageView iv = (ImageView) findViewById(R.id.img_view1);
                    iv.setImageResource(R.drawable.loading_img);

                    // The downloader receives the customer code and calendar name in modelkpbname,
                    // plus the "KPB_PREV" type and the target view, which shows a loading image
                    // meanwhile.
                    new ImageDownloaderService(modelkpbname, KpbDetailActivity.this, "KPB_PREV", iv).execute();
                } else {
                    Toast.makeText(KpbDetailActivity.this, "Internet ioneksi iidak tersedia, Gambar tidak bisa diunduh", Toast.LENGTH_SHORT).show();
                    ((ImageView) findViewById(R.id.img_view1)).setImageResource(R.drawable.images_not_available);
                }
            }
        }
    }


    /**
     * Sends the image to an external crop activity, asking for a 540 by 180 output returned
     * inline, with request code 5. If no activity handles the crop action, a toast is shown
     * instead.
     */
    private void CropImage(Uri picUri) {
        //call the standard crop action intent
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri of image
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", true);
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 540);
            cropIntent.putExtra("outputY", 180);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, 5);
        }
        catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


}
