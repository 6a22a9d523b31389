/*
 * Lists the goods waiting to be received by one customer, whose code comes from the "cdcustomer"
 * extra, and lets the user tick rows and pass them to TandaTerima_Sign. Each tick is written to
 * the DAO's selection as well as to the in-memory check states. selectcount and the enabled state
 * of btn_proses follow the same ticks. Every load clears the DAO selection first, and the load
 * task clears the in-memory state, so the two always start empty together. When the signing screen
 * returns the status "done", the selection is cleared and the activity finishes.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoTandaTerima;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTandaTerima;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class TandaTerimaExecActivity extends Activity {

    /**
     * Static fields, so every instance of this activity uses the DAOs created by the latest
     * onCreate.
     */
    static private DaoTandaTerima dao;
    static private DaoCustomer daoCust;
    private ProgressDialog progDialog;
    private ConnectionDetector conDetector;
    private MessageUtil msg;
    private ListView lvTandaTerima;

    private TextView tv_cdcust;
    private TextView tv_custname;
    /**
     * Number of currently checked rows. btn_proses is enabled only while it is above zero, and the
     * menu's next action only proceeds while it is above zero.
     */
    private int selectcount;

    /**
     * Index of the last row of the current list, which gets the bottom background. It is set by
     * the load task, and an empty list sets it to -1, so no row matches.
     */
    private static int lastPos;
    private String ParaCdCustomer;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    private static class ViewHolder {
        private LinearLayout row;
        private TextView tt_barang;
        private TextView tt_program;
        private TextView tt_qty;
        private TextView tt_unit;
        private CheckBox checkBox;
    }

    /**
     * Check state per list position, kept here because row views are recycled and cannot hold it.
     * Each new ListAdapter replaces it with an empty array.
     */
    private SparseBooleanArray mCheckStates;
    private int dataCount;

    private  Button btn_proses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an active user the activity flags exit and finishes. super.onCreate must still
        // run before returning, or Android throws for a missing super call.
        if (Utility.getActiveUserId() == null) {
            Utility.setExit(true);
            this.finish();
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tandaterima);

        ParaCdCustomer = getIntent().getStringExtra("cdcustomer").toString();

        daoCust = new DaoCustomer(getApplicationContext());
        dao = new DaoTandaTerima(getApplicationContext());

        lvTandaTerima = (ListView) findViewById(R.id.lv_tandaterima);
        tv_cdcust = (TextView) findViewById(R.id.tv_cdcust);
        tv_custname = (TextView) findViewById(R.id.tv_custname);

        tv_cdcust.setText(ParaCdCustomer);
        tv_custname.setText(daoCust.getCustomerName(ParaCdCustomer));

        selectcount=0;

        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());

        msg = new MessageUtil();
        conDetector = new ConnectionDetector(getApplicationContext());

        btn_proses  = (Button) findViewById(R.id.btn_proses);
        // Stays disabled until the first row is checked.
        btn_proses.setEnabled(false);
        btn_proses.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                proccess();
            }
        });

        // Empties any selection left in the DAO, so the stored selection matches the all-unchecked
        // list about to be loaded.
        dao.deleteSelection();
        new GetTandaTerimaListTask().execute();
    }

    /**
     * Resets only the in-memory state. Callers pair it with dao.deleteSelection so that the DAO's
     * selection is cleared as well.
     */
    private void clearAllCheckboxStates() {
        if (mCheckStates != null) {
            mCheckStates.clear();
        }
        selectcount=0;
        btn_proses.setEnabled(false);
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen, for example after leaving the signing screen without "done",
        // discards all ticks and reloads the list.
        clearAllCheckboxStates();
        dao.deleteSelection();
        new GetTandaTerimaListTask().execute();
        super.onRestart();
    }

    public void refreshView(){
        clearAllCheckboxStates();
        dao.deleteSelection();
        new GetTandaTerimaListTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {
            case R.id.action_next:
                if (selectcount > 0)
                    proccess();
                break;

            default:
                retval = super.onOptionsItemSelected(item);
                break;
        }
        return retval;
    }

    /**
     * Sends the customer code, the customer name and the DAO's selected items to the signing
     * screen. Request code 1 is what onActivityResult checks for.
     */
    private void proccess() {
        Intent intentCapture = new Intent(this, TandaTerima_Sign.class);
        intentCapture.putExtra("cdcust", ParaCdCustomer);
        intentCapture.putExtra("customer", daoCust.getCustomerName(ParaCdCustomer));

        String barang = dao.getSelectedItems();
        intentCapture.putExtra("barang", barang);

        Toast.makeText(getApplicationContext(), barang,Toast.LENGTH_SHORT).show();

        startActivityForResult(intentCapture, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Reads the status null-safely. Calling equalsIgnoreCase on the literal makes a null
            // status count as not done, so a cancelled signing keeps the selection and this
            // screen.
            String Status = (data != null && data.getExtras() != null) ? data.getExtras().getString("status") : null;
            if ("done".equalsIgnoreCase(Status)) {
                // The selection is removed before finishing, so the stored ticks do not carry over
                // to the next visit.
                dao.deleteSelection();
                selectcount=0;
                finish();
            }
        }
    }

    private class ListAdapter extends BaseAdapter {

        private Vector<ModelTandaTerima> result;
        private LayoutInflater inflater;
        private int layout;

        public ListAdapter(Context context, Vector<ModelTandaTerima> result, int layout) {
            this.result = result;
            this.layout = layout;
            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Replaces the activity's check-state array, so every new adapter starts with no rows
            // checked.
            mCheckStates = new SparseBooleanArray(result.size());
        }

        public int getCount() {

            return result.size();
        }

        public Object getItem(int position) {

            return null;
        }

        public long getItemId(int position) {

            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(layout, null);

                holder = new ViewHolder();

                holder.row = (LinearLayout) convertView.findViewById(R.id.parent);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.tv_check);

                holder.tt_barang = (TextView) convertView.findViewById(R.id.tv_barang);
                holder.tt_program = (TextView) convertView.findViewById(R.id.tv_prg);
                holder.tt_qty = (TextView) convertView.findViewById(R.id.tv_qty);
                holder.tt_unit = (TextView)convertView.findViewById(R.id.tv_unit);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            ModelTandaTerima data = result.elementAt(position);
            holder.tt_barang.setText(data.getPrddescription());

            String cdProgram = data.getCdprogram();
            String period = data.getPeriod();

            // A blank program code, or the text "null", hides both program and period. With a code
            // "P01", a period "A" and a person "Budi", the text is "P01 A\n u/ Budi".
            if (cdProgram.isEmpty() || cdProgram.trim().length() == 0 || cdProgram.equals("null"))
            {
                cdProgram = "";
                period = "";
            }
            holder.tt_program.setText(cdProgram + " " + period + "\n u/ " + data.getCustperson());

            holder.tt_qty.setText(data.getQty());
            holder.tt_unit.setText(data.getSatuan());

            // The tag holds the position this row view shows now, so the listener looks up the
            // right item after the view is recycled.
            holder.checkBox.setTag(position);
            // The old listener is removed before the stored state is restored. Otherwise
            // setChecked would fire it and change selectcount and the DAO for the wrong row.
            holder.checkBox.setOnCheckedChangeListener(null);

            boolean isChecked = mCheckStates.get(position, false);
            holder.checkBox.setChecked(isChecked);

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //set check value to our boolean array
                    int pos = (Integer) buttonView.getTag();
                    mCheckStates.put(pos, isChecked);

                    ModelTandaTerima currentData = result.elementAt(pos);
                    dao.updateSelectoion(currentData.getDatakey(), isChecked);

                    // Counts changes rather than recounting. Checking rows 0 and 2 gives 2, and
                    // then unchecking row 0 gives 1, so the button stays enabled.
                    if (isChecked)selectcount++;
                    else selectcount--;

                    btn_proses.setEnabled(selectcount>0);
                }
            });


            // Rows alternate background by even or odd position, and the last row uses the bottom
            // variant. With 5 rows lastPos is 4, and row 4 is even, so it gets the first bottom
            // variant.
            if(position!= lastPos){
                if(position % 2 == 0)
                    holder.row.setBackgroundResource(Utility.getListItem1());
                else
                    holder.row.setBackgroundResource(Utility.getListItem2());
            }else{
                if(position % 2 == 0)
                    holder.row.setBackgroundResource(Utility.getListItemBottom1());
                else
                    holder.row.setBackgroundResource(Utility.getListItemBottom2());
            }

            return convertView;
        }

    }


    /**
     * Shows a non-cancelable dialog while the goods for ParaCdCustomer load off the UI thread. The
     * dialog is dismissed once the adapter is set.
     */
    private class GetTandaTerimaListTask extends AsyncTask<String, Void, Vector<ModelTandaTerima>> {

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(TandaTerimaExecActivity.this);
            progDialog.setMessage("Loading...");
            progDialog.setCancelable(false);
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Vector<ModelTandaTerima> doInBackground(String... params) {
            return dao.getTandaTerimaList(ParaCdCustomer);
        }

        @Override
        protected void onPostExecute(Vector<ModelTandaTerima> result) {
            lastPos = result.size() - 1;
            dataCount = result.size();

            // Resets the ticks and the button before the new adapter takes over the list.
            clearAllCheckboxStates();

            lvTandaTerima.setAdapter(new ListAdapter(TandaTerimaExecActivity.this, result, R.layout.tandaterima_dtl));

            progDialog.dismiss();
        }
    }
}
