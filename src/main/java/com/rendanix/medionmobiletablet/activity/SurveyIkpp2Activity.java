/*
 * Drives the second screen of an IKPP survey, where sections A, B and C are scored on ten-button
 * radio groups with free-text follow-ups, plus a solution, PIC and deadline. onCreate binds the
 * views in setControl. fetchData then either prepares a blank form for Mode "new" or loads a
 * stored record for Mode "edit" and locks it. A new form is checked by isDataValid and signed in
 * CaptureSignatureActivity; onActivityResult then records the signature and calls saveData, which
 * copies the inputs into the model held by Utility and inserts it through DaoIkpp. When the intent
 * flag isSamePersonil is set, sections A and B are removed and their fields stay unbound, so every
 * use of them is guarded by that flag; section C5 appears only for customer category "1002".
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoIkpp;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelIkpp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class SurveyIkpp2Activity extends Activity {
    /**
     * Each group is the ikpp_radio view inside its own included poin_* block; the A and B groups
     * stay null when isSamePersonil is set.
     */
    private RadioGroup rg_a1, rg_a2, rg_a3, rg_a4, rg_b1, rg_b2;
    private RadioGroup rg_c1, rg_c2, rg_c3, rg_c4, rg_c5;
    /**
     * Copy of the intent's Mode extra; isDataValid re-reads it from the intent on every
     * validation.
     */
    private String sMode;
    private View vPoinA, vPoinB, vdam1, vdam2, vdam3;
    private RadioButton rb_a1, rb_a2, rb_a3, rb_a4, rb_b1, rb_b2;
    private RadioButton rb_c1, rb_c2, rb_c3, rb_c4, rb_c5;
    private EditText et_a5_saran, et_b2_nama, et_b2_alasan, et_b3_saran, et_c1_nama;
    private EditText et_c1_penyebab, et_c2_saran, et_c3_nama, et_c4_saran, et_c5_saran;
    private EditText etDeadLine, etSolusi, etPic;
    private TextView ikpp_a4;
    private ImageView img_ttd;
    private DaoIkpp dao;
    private AlertDialog dialog;
    private MessageUtil msg;
    private Button btn_submit1, btn_submit2;
    private View ikpp_c5;
    private DaoCustomer daoCust;
    /**
     * Customer category code; "1002" turns on section C5 for display, validation, saving and
     * locking. It comes from the intent for new forms and from the customer record for edits.
     */
    private String cd_custcatg;
    /**
     * Signature file details, set from the capture result for new forms or from the stored record
     * when editing, and written into the model by saveData.
     */
    private String signfilepath;
    private String signfilename;
    private String signname;
    private String signdate;
    /**
     * Post flag copied into the model by saveData; it is "N" after a fresh signature and the
     * stored value when editing.
     */
    private String haspost;
    /**
     * Becomes true after a signed save; onBackPressed then returns to the survey list instead of
     * the previous screen.
     */
    private Boolean isSaved = false;
    private Boolean isSamePersonil;

    /**
     * Holds the chosen deadline and also seeds the date picker, so reopening the picker starts on
     * the last chosen date, or on today before any pick.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // called to exit the activity when user logged out
        if (Utility.getActiveUserId() == null) {
            // Raises the shared exit flag, so this screen and any other screen that checks
            // Utility.isExit() on resume or restart closes as well.
            Utility.setExit(true);
            this.finish();
        }

        super.onCreate(savedInstanceState);

        // Must be read before setControl, which uses it to decide whether sections A and B are
        // removed or bound.
        isSamePersonil = getIntent().getBooleanExtra("isSamePersonil", false);
        setContentView(R.layout.ikpp2_trn);

        // setControl binds the views and creates the DAOs that fetchData uses, so the two calls
        // must stay in this order.
        setControl();
        fetchData();
        new PreparationTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //exit activity when the exit status is true
        if (Utility.isExit()) {
            this.finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        //exit activity when the exit status is true
        if (Utility.isExit()) {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the signature capture started by btn_submit1. If the capture screen
        // returns without data, extras or a status, the resulting exception lands in the catch
        // below and nothing is saved.
        if (requestCode == 1) {
            try {
                Bundle bundle = data.getExtras();
                String status = bundle.getString("status");
                if (status.equalsIgnoreCase("done")) {
                    signfilename = bundle.getString("img_name");
                    signfilepath = bundle.getString("img_url");
                    // A freshly signed record is stored with post flag "N".
                    haspost = "N";
                    boolean b = saveData();
                    if (b == true) {
                        dialog.setMessage("Data tersimpan");
                        dialog.show();
                        // Locks the form and reveals vdam1–3 and btn_submit2. A second save
                        // through btn_submit2 reuses the signature fields set just above.
                        disableinput();
                        sMode = "Edit";
                        etSolusi.requestFocus();

                        isSaved = true;
                    }
                    else {
                        dialog.setMessage("Gagal menyimpan data");
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void setControl() {
        // The vdam views stay invisible for a new form and become visible once the form is locked.
        vdam1 = findViewById(R.id.ikpp_dam1);
        vdam2 = findViewById(R.id.ikpp_dam2);
        vdam3 = findViewById(R.id.ikpp_dam3);
        vPoinA = findViewById(R.id.poin_a);
        vPoinB = findViewById(R.id.poin_b);

        btn_submit1 = (Button) findViewById(R.id.btn_submit1);
        // Validation runs before signing, so only a complete form reaches
        // CaptureSignatureActivity. Its result comes back to onActivityResult with request code 1.
        // The customer code is read from the shared model, which must already hold one, or
        // toString() throws.
        btn_submit1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isDataValid()) {
                    final Intent intentCapture = new Intent(SurveyIkpp2Activity.this, CaptureSignatureActivity.class);
                    intentCapture.putExtra("type", "IKPP");
                    intentCapture.putExtra("prefix", "IKPP");
                    intentCapture.putExtra("cust", Utility.getModelIkpp().getCdcustomer().toString());
                    startActivityForResult(intentCapture, 1);
                }
            }
        });

        btn_submit2 = (Button) findViewById(R.id.btn_submit2);
        btn_submit2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saves without validating or signing again; this button is shown only on a locked
                // form. On success the list screen is started with FLAG_ACTIVITY_CLEAR_TOP, which
                // closes the screens above it if it is already in the task.
                boolean b = saveData();
                if (b == true) {
                    Toast.makeText(getApplicationContext(), "Data tersimpan", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(SurveyIkpp2Activity.this, SurveyIkppListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else {
                    dialog.setMessage("Gagal menyimpan data");
                    dialog.show();
                }
            }
        });

        // The A and B blocks are detached from the layout and their fields are never bound, so
        // those references stay null.
        if (isSamePersonil) {
            ((ViewManager) vPoinA.getParent()).removeView(vPoinA);
            ((ViewManager) vPoinB.getParent()).removeView(vPoinB);
        }
        else {
            rg_a1 = (RadioGroup) (findViewById(R.id.poin_a1)).findViewById(R.id.ikpp_radio);
            rg_a2 = (RadioGroup) (findViewById(R.id.poin_a2)).findViewById(R.id.ikpp_radio);
            rg_a3 = (RadioGroup) (findViewById(R.id.poin_a3)).findViewById(R.id.ikpp_radio);
            rg_a4 = (RadioGroup) (findViewById(R.id.poin_a4)).findViewById(R.id.ikpp_radio);
            rg_b1 = (RadioGroup) (findViewById(R.id.poin_b1)).findViewById(R.id.ikpp_radio);
            rg_b2 = (RadioGroup) (findViewById(R.id.poin_b2)).findViewById(R.id.ikpp_radio);

            et_a5_saran = (EditText) findViewById(R.id.et_a5_saran);
            et_b2_nama = (EditText) findViewById(R.id.et_b2_nama);
            et_b2_alasan = (EditText) findViewById(R.id.et_b2_alasan);
            et_b3_saran = (EditText) findViewById(R.id.et_b3_saran);

            ikpp_a4 = (TextView) findViewById(R.id.ikpp_a4);
            // Tapping the A4 label unchecks that group, because a checked radio button cannot be
            // unchecked by tapping it. This lets the optional A4 score be cleared.
            ikpp_a4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rg_a4.clearCheck();
                }
            });
        }

        img_ttd = (ImageView) findViewById(R.id.img_ttd);
        rg_c1 = (RadioGroup) (findViewById(R.id.poin_c1)).findViewById(R.id.ikpp_radio);
        rg_c2 = (RadioGroup) (findViewById(R.id.poin_c2)).findViewById(R.id.ikpp_radio);
        rg_c3 = (RadioGroup) (findViewById(R.id.poin_c3)).findViewById(R.id.ikpp_radio);
        rg_c4 = (RadioGroup) (findViewById(R.id.poin_c4)).findViewById(R.id.ikpp_radio);
        rg_c5 = (RadioGroup) (findViewById(R.id.poin_c5)).findViewById(R.id.ikpp_radio);

        et_c1_nama = (EditText) findViewById(R.id.et_c1_nama);
        et_c1_penyebab = (EditText) findViewById(R.id.et_c1_penyebab);
        et_c2_saran = (EditText) findViewById(R.id.et_c2_saran);
        et_c3_nama = (EditText) findViewById(R.id.et_c3_nama);
        et_c4_saran = (EditText) findViewById(R.id.et_c4_saran);
        et_c5_saran = (EditText) findViewById(R.id.et_c5_saran);

        etSolusi = (EditText) findViewById(R.id.etSolusi);
        etPic = (EditText) findViewById(R.id.etPic);
        etDeadLine = (EditText) findViewById(R.id.etDeadLine);

        // One dialog is reused; callers set its message before each show.
        dialog = new AlertDialog.Builder(this).create();
        dao = new DaoIkpp(getApplicationContext());
        daoCust = new DaoCustomer(getApplicationContext());
        msg = new MessageUtil();
        ikpp_c5 = findViewById(R.id.poin_c5);

        etDeadLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at myCalendar's current value; the chosen date comes back
                // through the deadline listener.
                new DatePickerDialog(SurveyIkpp2Activity.this,
                        deadline,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged before the text is
     * refreshed.
     */
    DatePickerDialog.OnDateSetListener deadline = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setDeadline();

        }
    };

    private void setDeadline() {
        // Day, three-letter English month name and year, separated by slashes. Locale.US keeps the
        // stored text the same whatever the device language.
        String myFormat = "dd/MMM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etDeadLine.setText(sdf.format(myCalendar.getTime()));
    }

    private boolean isDataValid() {
        boolean isDataValid = true;
        // The intent must carry Mode, otherwise getStringExtra gives null and toString() throws.
        sMode = getIntent().getStringExtra("Mode").toString();
        // Only the first failing rule is reported: each failure shows one message and stops the
        // later checks.
        if (isSamePersonil == false) {
            // When nothing is checked, getCheckedRadioButtonId returns -1, and findViewById(-1)
            // returns null, which is what the null checks below test.
            rb_a1 = (RadioButton) rg_a1.findViewById(rg_a1.getCheckedRadioButtonId());
            rb_a2 = (RadioButton) rg_a2.findViewById(rg_a2.getCheckedRadioButtonId());
            rb_a3 = (RadioButton) rg_a3.findViewById(rg_a3.getCheckedRadioButtonId());
            rb_a4 = (RadioButton) rg_a4.findViewById(rg_a4.getCheckedRadioButtonId());
            rb_b1 = (RadioButton) rg_b1.findViewById(rg_b1.getCheckedRadioButtonId());
            rb_b2 = (RadioButton) rg_b2.findViewById(rg_b2.getCheckedRadioButtonId());

            // A1–A3 are mandatory. A4 is optional, but a score below 8 requires the advice text: a
            // 7 with an empty et_a5_saran fails, while an 8 passes with it empty.
            if (rb_a1 == null) {
                msg.show(this, "Nilai A1 harus diisi");
                return false;
            } else if (rb_a2 == null) {
                msg.show(this, "Nilai A2 harus diisi");
                return false;
            } else if (rb_a3 == null) {
                msg.show(this, "Nilai A3 harus diisi");
                return false;
            } else if (rb_a4 != null) {
                // Scores are parsed from the button labels, which must be integers; a non-numeric
                // label makes parseInt throw out of this method.
                int n = Integer.parseInt(rb_a4.getText().toString());
                if (n < 8) {
                    if (et_a5_saran.getText().toString().trim().equals("")) {
                        msg.show(this, "Saran pada A4 harus diisi");
                        return false;
                    }
                }
            }

            // B1 is mandatory. B2 is optional, but choosing any B2 score, high or low, requires
            // both the competitor name and the reason.
            if (rb_b1 == null) {
                msg.show(this, "Nilai B1 harus diisi");
                return false;
            }
            if (rb_b2 != null) {
                if (et_b2_nama.getText().toString().trim().equals("")) {
                    msg.show(this, "Nama perusahaan lain pada B2 harus diisi !");
                    return false;
                }
            }
            if (rb_b2 != null) {
                if (et_b2_alasan.getText().toString().trim().equals("")) {
                    msg.show(this, "Alasan pada B2 harus diisi !");
                    return false;
                }
            }
        }

        // Section C is checked whether or not sections A and B are shown.
        rb_c1 = (RadioButton) rg_c1.findViewById(rg_c1.getCheckedRadioButtonId());
        rb_c2 = (RadioButton) rg_c2.findViewById(rg_c2.getCheckedRadioButtonId());
        rb_c3 = (RadioButton) rg_c3.findViewById(rg_c3.getCheckedRadioButtonId());
        rb_c4 = (RadioButton) rg_c4.findViewById(rg_c4.getCheckedRadioButtonId());

        // C1–C4 must all be chosen before any follow-up text is checked. These branches set the
        // flag instead of returning, which has the same effect because nothing else runs after the
        // chain.
        if (rb_c1 == null) {
            msg.show(this, "Nilai C1 harus diisi");
            isDataValid = false;
        } else if (rb_c2 == null) {
            msg.show(this, "Nilai C2 harus diisi");
            isDataValid = false;
        } else if (rb_c3 == null) {
            msg.show(this, "Nilai C3 harus diisi");
            isDataValid = false;
        } else if (rb_c4 == null) {
            msg.show(this, "Nilai C4 harus diisi");
            isDataValid = false;
        } else {
            // Each C score below 8 needs its text: C1 needs both the product name and the cause,
            // C2 and C4 need advice, and C3 needs a product name. With C1 at 9 and C2 at 5, only
            // an empty et_c2_saran fails.
            int n = Integer.parseInt(rb_c1.getText().toString());
            if (n < 8 && et_c1_nama.getText().toString().trim().equals("")) {
                msg.show(this, "Nama produk pada C1 harus diisi");
                isDataValid = false;
            } else if (n < 8 && et_c1_penyebab.getText().toString().trim().equals("")) {
                msg.show(this, "Penyebab pada C1 harus diisi");
                isDataValid = false;
            } else if (Integer.parseInt(rb_c2.getText().toString()) < 8
                    && et_c2_saran.getText().toString().trim().equals("")) {
                msg.show(this, "Saran produk pada C2 harus diisi");
                isDataValid = false;
            } else if (Integer.parseInt(rb_c3.getText().toString()) < 8
                    && et_c3_nama.getText().toString().trim().equals("")) {
                msg.show(this, "Nama produk pada C3 harus diisi");
                isDataValid = false;
            } else if (Integer.parseInt(rb_c4.getText().toString()) < 8
                    && et_c4_saran.getText().toString().trim().equals("")) {
                msg.show(this, "Saran pada C4 harus diisi");
                isDataValid = false;
            } else {
                // C5 is checked only after C1–C4 pass and only for category "1002". It is then
                // mandatory, and a score below 8 needs its advice.
                if(cd_custcatg.equals("1002")) {
                    rb_c5 = (RadioButton) rg_c5.findViewById(rg_c5.getCheckedRadioButtonId());
                    if (rb_c5 == null) {
                        msg.show(this, "Nilai C5 harus diisi");
                        return false;
                    }
                    else {
                        if (Integer.parseInt(rb_c5.getText().toString()) < 8) {
                            if (et_c5_saran.getText().toString().trim().equals("")) {
                                msg.show(this, "Saran pada C5 harus diisi");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return isDataValid;
    }

    private boolean saveData() {
        boolean hasPassed = true;
        // Writes into the shared model from Utility, not into the record fetchData loaded, so any
        // field not set below keeps whatever that model already holds.
        ModelIkpp mdl = Utility.getModelIkpp();
        // A model whose post flag is "Y" is never saved again; false is returned and the caller
        // shows the failure dialog.
        if ("Y".equals(mdl.getHaspost())) {
            return hasPassed = false;
        }
        else {
            mdl.setSvy_solution(etSolusi.getText().toString());
            mdl.setSvy_sls_pic(etPic.getText().toString());
            mdl.setSvy_deadlne(etDeadLine.getText().toString());
            // The signer's name is taken from the respondent, and the sign URL field receives the
            // file name, not the path.
            mdl.setCst_sign_name(mdl.getResponden());
            mdl.setCst_sign_url(signfilename);
            // The update stamp uses dashes and a US month abbreviation, unlike the slash format of
            // the deadline text.
            mdl.setDate_update(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()));

            // Scores are copied only when a button is checked, so an unchecked group keeps the
            // model's previous value. The text fields are always copied, even when empty.
            if (isSamePersonil == false) {
                rb_a1 = (RadioButton) rg_a1.findViewById(rg_a1.getCheckedRadioButtonId());
                rb_a2 = (RadioButton) rg_a2.findViewById(rg_a2.getCheckedRadioButtonId());
                rb_a3 = (RadioButton) rg_a3.findViewById(rg_a3.getCheckedRadioButtonId());
                rb_a4 = (RadioButton) rg_a4.findViewById(rg_a4.getCheckedRadioButtonId());
                rb_b1 = (RadioButton) rg_b1.findViewById(rg_b1.getCheckedRadioButtonId());
                rb_b2 = (RadioButton) rg_b2.findViewById(rg_b2.getCheckedRadioButtonId());

                if (rb_a1 != null) {
                    mdl.setA_comunication_poin(rb_a1.getText().toString());
                }
                if (rb_a2 != null) {
                    mdl.setA_responsibility_poin(rb_a2.getText().toString());
                }
                if (rb_a3 != null) {
                    mdl.setA_prdknowledge_poin(rb_a3.getText().toString());
                }
                if (rb_a4 != null) {
                    mdl.setA_technical_poin(rb_a4.getText().toString());
                }
                if (rb_b1 != null) {
                    mdl.setB_company_poin(rb_b1.getText().toString());
                }
                if (rb_b2 != null) {
                    mdl.setB_competitior_poin(rb_b2.getText().toString());
                }
                mdl.setA_advise(et_a5_saran.getText().toString());
                mdl.setB_competitor_name(et_b2_nama.getText().toString());
                mdl.setB_competitor_reason(et_b2_alasan.getText().toString());
                mdl.setB_advise(et_b3_saran.getText().toString());
            }

            rb_c1 = (RadioButton) rg_c1.findViewById(rg_c1.getCheckedRadioButtonId());
            rb_c2 = (RadioButton) rg_c2.findViewById(rg_c2.getCheckedRadioButtonId());
            rb_c3 = (RadioButton) rg_c3.findViewById(rg_c3.getCheckedRadioButtonId());
            rb_c4 = (RadioButton) rg_c4.findViewById(rg_c4.getCheckedRadioButtonId());

            if (rb_c1 != null) {
                mdl.setC_prdquality_poin(rb_c1.getText().toString());
            }
            if (rb_c2 != null) {
                mdl.setC_prdvariation_poin(rb_c2.getText().toString());
            }
            if (rb_c3 != null) {
                mdl.setC_prdstock_poin(rb_c3.getText().toString());
            }
            if (rb_c4 != null) {
                mdl.setC_adm_poin(rb_c4.getText().toString());
            }
            mdl.setC_prdquality_name(et_c1_nama.getText().toString());
            mdl.setC_prdquality_reason(et_c1_penyebab.getText().toString());
            mdl.setC_prdvariation_advise(et_c2_saran.getText().toString());
            mdl.setC_prdstock_name(et_c3_nama.getText().toString());
            mdl.setC_adm_advise(et_c4_saran.getText().toString());

            mdl.setSignfile(signfilename);
            mdl.setSignpath(signfilepath);
            // haspost is the value set by onActivityResult or loaded by fetchData, so in the edit
            // flow the stored flag is written back.
            mdl.setHaspost(haspost);

            // C5 values are written only for category "1002"; for other customers the model keeps
            // its earlier C5 values.
            if(cd_custcatg.equals("1002")) {
                rb_c5 = (RadioButton) rg_c5.findViewById(rg_c5.getCheckedRadioButtonId());
                if (rb_c5 != null) {
                    mdl.setC_prdpromotion_poin(rb_c5.getText().toString());
                }
                mdl.setC_prdpromotion_advise(et_c5_saran.getText().toString());
            }

            // The DAO takes a list, and this single-element Vector sends just this model. The
            // DAO's boolean result becomes the return value.
            Vector<ModelIkpp> mdl_list = new Vector<ModelIkpp>();
            mdl_list.addElement(mdl);
            hasPassed = dao.insertSurveyIkpp(mdl_list);

            // The signature image and the hidden submit button are updated whether or not the
            // insert succeeded. decodeFile gives null for a missing or unreadable path, which
            // clears the image.
            img_ttd.setImageBitmap(BitmapFactory.decodeFile(signfilepath));
            try {
                btn_submit1.setVisibility(View.GONE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasPassed;
    }

    /**
     * Switches the form to read-only: hides the signature button, shows vdam1–3 and the second
     * submit, and makes inputs non-clickable. Each radio group must hold ten buttons whose ids run
     * consecutively from radio_01. A missing id gives null and the cast call throws.
     */
    private void disableinput() {
        btn_submit1.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the button's layout slot, so its height is also set to 0.
        btn_submit1.setHeight(0);
        btn_submit1.destroyDrawingCache();
        vdam1.setVisibility(View.VISIBLE);
        vdam2.setVisibility(View.VISIBLE);
        vdam3.setVisibility(View.VISIBLE);
        btn_submit2.setVisibility(View.VISIBLE);

        // The A and B views exist only when isSamePersonil is false; otherwise they were removed
        // and these fields are null.
        if (isSamePersonil == false) {
            vPoinA.setVisibility(View.VISIBLE);
            vPoinB.setVisibility(View.VISIBLE);

            et_a5_saran.setClickable(false);
            et_b2_nama.setClickable(false);
            et_b2_alasan.setClickable(false);
            et_b3_saran.setClickable(false);

            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_a1.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_a2.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_a3.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_a4.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_b1.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_b2.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
        }

        // Section C and the solution, PIC and deadline fields are locked in both personnel modes.
        // Making etDeadLine non-clickable also stops its listener from opening the date picker.
        et_c1_nama.setClickable(false);
        et_c1_penyebab.setClickable(false);
        et_c2_saran.setClickable(false);
        et_c3_nama.setClickable(false);
        et_c4_saran.setClickable(false);
        etSolusi.setClickable(false);
        etPic.setClickable(false);
        etDeadLine.setClickable(false);

        for (int i = 0; i < 10; i++) {
            ((RadioButton) rg_c1.findViewById(R.id.radio_01 + i)).setClickable(false);
        }
        for (int i = 0; i < 10; i++) {
            ((RadioButton) rg_c2.findViewById(R.id.radio_01 + i)).setClickable(false);
        }
        for (int i = 0; i < 10; i++) {
            ((RadioButton) rg_c3.findViewById(R.id.radio_01 + i)).setClickable(false);
        }
        for (int i = 0; i < 10; i++) {
            ((RadioButton) rg_c4.findViewById(R.id.radio_01 + i)).setClickable(false);
        }

        // C5 is locked only for category "1002", matching where fetchData shows it and isDataValid
        // requires it.
        if(cd_custcatg.equals("1002")) {
            et_c5_saran.setClickable(false);
            for (int i = 0; i < 10; i++) {
                ((RadioButton) rg_c5.findViewById(R.id.radio_01 + i)).setClickable(false);
            }
        }
    }

    private void fetchData() {
        // Mode must be exactly "new" or "edit", since the checks are case-sensitive. Any other
        // value skips both branches and leaves cd_custcatg null.
        sMode = getIntent().getStringExtra("Mode").toString();
        if (sMode.equals("new")) {
            // For new forms the category comes from the caller's CdCustCat extra.
            cd_custcatg = getIntent().getStringExtra("CdCustCat").toString();
            if (cd_custcatg.equals("1002")) {
                ikpp_c5.setVisibility(View.VISIBLE);
            }
            else {
                ikpp_c5.setVisibility(View.GONE);
            }
        }

        if (sMode.equals("edit")) {
            // KEY must hold at least five parts joined by "_", and they are passed reordered, so
            // "p0_p1_p2_p3_p4" becomes getSurveyIkpp(p2, p0, p1, p3, p4). Fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String[] key = getIntent().getStringExtra("KEY").split("_");
            ModelIkpp mdl = dao.getSurveyIkpp(key[2], key[0], key[1], key[3], key[4]);

            if (isSamePersonil == false) {
                try {
                    // A stored score of 1–10 maps to button radio_01 + score − 1, so a score
                    // of 8 checks radio_01 + 7. A null, non-numeric or out-of-range score is
                    // caught and leaves the group unchecked.
                    int nScore = Integer.parseInt(mdl.getA_comunication_poin());
                    ((RadioButton) rg_a1.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int nScore = Integer.parseInt(mdl.getA_responsibility_poin());
                    ((RadioButton) rg_a2.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int nScore = Integer.parseInt(mdl.getA_prdknowledge_poin());
                    ((RadioButton) rg_a3.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int nScore = Integer.parseInt(mdl.getA_technical_poin());
                    ((RadioButton) rg_a4.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int nScore = Integer.parseInt(mdl.getB_company_poin());
                    ((RadioButton) rg_b1.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int nScore = Integer.parseInt(mdl.getB_competitior_poin());
                    ((RadioButton) rg_b2.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Section C scores are restored in both personnel modes, with the same score-to-button
            // mapping and error handling as section A.
            try {
                int nScore = Integer.parseInt(mdl.getC_prdquality_poin());
                ((RadioButton) rg_c1.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int nScore = Integer.parseInt(mdl.getC_prdvariation_poin());
                ((RadioButton) rg_c2.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int nScore = Integer.parseInt(mdl.getC_prdstock_poin());
                ((RadioButton) rg_c3.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int nScore = Integer.parseInt(mdl.getC_adm_poin());
                ((RadioButton) rg_c4.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Text fields are filled only when the stored value is non-null, so a null leaves the
            // layout's default text.
            if (isSamePersonil == false) {
            if (mdl.getA_advise() != null) {
                et_a5_saran.setText(mdl.getA_advise().toString());
            }
            if (mdl.getB_competitor_name() != null) {
                et_b2_nama.setText(mdl.getB_competitor_name().toString());
            }
            if (mdl.getB_competitor_reason() != null) {
                et_b2_alasan.setText(mdl.getB_competitor_reason().toString());
            }
            if (mdl.getB_advise() != null) {
                et_b3_saran.setText(mdl.getB_advise().toString());
            }
            }
            if (mdl.getC_prdquality_name() != null) {
                et_c1_nama.setText(mdl.getC_prdquality_name().toString());
            }
            if (mdl.getC_prdquality_reason() != null) {
                et_c1_penyebab.setText(mdl.getC_prdquality_reason().toString());
            }
            if (mdl.getC_prdvariation_advise() != null) {
                et_c2_saran.setText(mdl.getC_prdvariation_advise().toString());
            }
            if (mdl.getC_prdstock_name() != null) {
                et_c3_nama.setText(mdl.getC_prdstock_name().toString());
            }
            if (mdl.getC_adm_advise() != null) {
                et_c4_saran.setText(mdl.getC_adm_advise().toString());
            }
            if (mdl.getSvy_solution() != null) {
                etSolusi.setText(mdl.getSvy_solution().toString());
            }
            if (mdl.getSvy_sls_pic() != null) {
                etPic.setText(mdl.getSvy_sls_pic().toString());
            }
            if (mdl.getSvy_deadlne() != null) {
                etDeadLine.setText(mdl.getSvy_deadlne().toString());
            }

            // For edits the category is looked up from the customer record rather than taken from
            // the intent, and it drives the C5 block below.
            String s = mdl.getCdcustomer();
            cd_custcatg = daoCust.getCustomerDetail(s).getCategory10();
            if (cd_custcatg.equals("1002")) {
                ikpp_c5.setVisibility(View.VISIBLE);

                try {
                    int nScore = Integer.parseInt(mdl.getC_prdpromotion_poin());
                    ((RadioButton) rg_c5.findViewById(R.id.radio_01 + nScore - 1)).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mdl.getC_prdpromotion_advise() != null) {
                    et_c5_saran.setText(mdl.getC_prdpromotion_advise().toString());
                }
            }
            else {
                ikpp_c5.setVisibility(View.GONE);
            }

            // The saved signature is shown only when a path is stored.
            if (mdl.getSignpath() != null) {
                img_ttd.setImageBitmap(BitmapFactory.decodeFile(mdl.getSignpath()));
            }

            // Keeping these lets a later saveData from btn_submit2 write the same signature file,
            // path and post flag back.
            signfilename = mdl.getSignfile();
            signfilepath = mdl.getSignpath();
            haspost = mdl.getHaspost();
            signname = mdl.getCst_sign_name();
            signdate = mdl.getCst_sign_date();
        }

        if (sMode.equals("new")) {
            // A new form starts with only btn_submit1 shown, so its first save must go through
            // validation and signing.
            btn_submit1.setVisibility(View.VISIBLE);
            vdam1.setVisibility(View.INVISIBLE);
            vdam2.setVisibility(View.INVISIBLE);
            vdam3.setVisibility(View.INVISIBLE);
            btn_submit2.setVisibility(View.INVISIBLE);
        }

        if (sMode.equals("edit")) {
            // A loaded record opens locked. disableinput only makes btn_submit1 invisible; GONE
            // also frees its layout space.
            disableinput();
            try {
                btn_submit1.setVisibility(View.GONE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once saved, Back starts the survey list with FLAG_ACTIVITY_CLEAR_TOP instead of
        // returning to the previous screen; if the list is already in the task, the screens above
        // it are closed.
        if(isSaved) {
            Intent intent = new Intent(this, SurveyIkppListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            super.onBackPressed();
        }
    }

    private class PreparationTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            return "OK";
        }

        @Override
        protected void onPostExecute(String status) {
        }
    }
}
