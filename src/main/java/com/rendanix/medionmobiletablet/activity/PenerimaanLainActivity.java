/*
 * A data-entry screen that saves an amount and remark against the active customer, either as a new
 * record or as an update to one already stored. onCreate fills the branch, today's date and the
 * customer code from Utility, then starts GetDataTask to look up a stored record for that
 * customer. If one is found, its amount and remark fill the inputs and isEditMode switches the
 * save action from insert to update. Both save paths build the same model, whose key is "LL-",
 * today's date from Utility, "-" and the customer code.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoPenerimaanLain;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPenerimaanLain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PenerimaanLainActivity extends Activity {
    private TextView txtBranchId;
    private TextView txtDate;
    private TextView txtDoctype;
    private TextView txtCust;
    private EditText edtAmounts;
    private EditText edtRemark;
    private SimpleDateFormat dateFormat;

    private boolean isEditMode = false;

    private DaoPenerimaanLain dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no active user, the exit flag is set and the activity finishes; super.onCreate is
        // still called before returning because Android requires it on every path.
        if (Utility.getActiveUserId()==null){
            Utility.setExit(true);
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.penerimaan_lain);

        getActionBar().setTitle("Penerimaan - "+ Utility.getActiveCustomerName());

        // Shows the date as day/month/four-digit year, in the device locale.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        txtBranchId = (TextView) findViewById(R.id.txt_branch);
        txtDate = (TextView) findViewById(R.id.txt_date);
        txtDoctype = (TextView) findViewById(R.id.txt_doctype);
        txtCust = (TextView) findViewById(R.id.txt_cust);
        edtAmounts = (EditText) findViewById(R.id.edt_amounts);
        edtRemark = (EditText) findViewById(R.id.edt_remark);

        txtBranchId.setText(Utility.getActiveBranchId());
        txtDate.setText(dateFormat.format(new Date()));
        txtCust.setText(Utility.getActiveCustomerCode());

        // The DAO must exist before GetDataTask runs, because doInBackground reads this field.
        dao = new DaoPenerimaanLain(getApplicationContext());

        // The lookup is keyed by customer code and runs off the main thread, so the inputs may
        // fill in after the screen appears.
        new GetDataTask().execute(Utility.getActiveCustomerCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_save:
                try {
                // isEditMode turns true only once the lookup returns a record, so a save pressed
                // before the lookup finishes inserts.
                if (!isEditMode){
                    dao.insert(new ModelPenerimaanLain(
                            txtBranchId.getText().toString(),
                            txtDate.getText().toString(),
                            txtDoctype.getText().toString(),
                            txtCust.getText().toString(),
                            edtAmounts.getText().toString(),
                            edtRemark.getText().toString(),
                            "LL-"+ Utility.getTodayDate() +"-"+Utility.getActiveCustomerCode()
                    ));
                } else {
                    dao.update(new ModelPenerimaanLain(
                            txtBranchId.getText().toString(),
                            txtDate.getText().toString(),
                            txtDoctype.getText().toString(),
                            txtCust.getText().toString(),
                            edtAmounts.getText().toString(),
                            edtRemark.getText().toString(),
                            "LL-"+ Utility.getTodayDate() +"-"+Utility.getActiveCustomerCode()
                    ));
                }
                } catch (RuntimeException e) {
                    // The receipt was not stored, so the screen stays open with its input.
                    Toast.makeText(this, "Gagal menyimpan data", Toast.LENGTH_LONG).show();
                    // Breaking here skips both the success toast and finish().
                    break;
                }
                Toast.makeText(this, "Success", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
        // Returns true for every item, including ids the switch does not handle.
        return true;

    }
    private class GetDataTask extends AsyncTask<String, Void, ModelPenerimaanLain>{
        @Override
        protected ModelPenerimaanLain doInBackground(String... param) {
            return dao.getData(param[0]);
        }

        @Override
        protected void onPostExecute(ModelPenerimaanLain data) {
            // A null result means no stored record, so the inputs stay empty and saving inserts.
            if (data != null){
                edtAmounts.setText(data.getAmounts());
                edtRemark.setText(data.getRemarks());
                isEditMode = true;
            }
        }
    }
}
