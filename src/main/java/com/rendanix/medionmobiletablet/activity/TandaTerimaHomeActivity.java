/*
 * Home screen with two lists. One shows customers that still have goods to receive, and the other
 * shows receipts already made. Tapping a customer opens TandaTerimaExecActivity with that
 * customer's code. Tapping a receipt opens TandaTerima_Review with the receipt number and a status
 * read back from the row's view tags. Both lists load in onCreate, onRestart and refreshView, and
 * the download menu item starts DownloadTandaTerima. Customer rows are bound by a ViewTask per
 * row, whose background step only picks a background resource and whose onPostExecute fills the
 * texts and tags on the UI thread.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.asyntask.DownloadTandaTerima;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoTandaTerima;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTandaTerima;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaReceiptList;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class TandaTerimaHomeActivity extends Activity {

    /**
     * Static fields, so the static ViewTask can reach daoCust. Each onCreate replaces both DAOs.
     */
    static private DaoTandaTerima dao;
    static private DaoCustomer daoCust;
    private ProgressDialog progDialog;
    private ConnectionDetector conDetector;
    private MessageUtil msg;
    private ListView lvTandaTerima;
    private ListView lvReceipt;

    private static class ViewHolder {
        private LinearLayout row;
        private TextView tt_customer;
        private TextView tt_cdcust;
        private TextView tt_jmlbarang;
    }

    /**
     * Static so that ViewTask can read it. It holds the index of the last customer row and is set
     * before the adapter is attached.
     */
    private static int lastPos;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    private SparseBooleanArray mCheckStates;
    private int dataCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an active user the activity flags exit and finishes. super.onCreate is still
        // called, as Android requires, before returning.
        if (Utility.getActiveUserId() == null) {
            Utility.setExit(true);
            this.finish();
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tandaterima_home);

        daoCust = new DaoCustomer(getApplicationContext());
        dao = new DaoTandaTerima(getApplicationContext());

        lvTandaTerima = (ListView) findViewById(R.id.lv_tandaterima);
        lvReceipt = (ListView) findViewById(R.id.list_receipt);

        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());

        msg = new MessageUtil();
        conDetector = new ConnectionDetector(getApplicationContext());

        // The two loads run independently, and only the customer list shows the progress dialog.
        new GetTandaTerimaListTask().execute();
        new GetListReceipt().execute();

        lvTandaTerima.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The customer code is read from the adapter's data for this position, not from
                // the row, whose ViewTask may not have posted yet.
                String custCode = ((ListAdapter) parent.getAdapter()).result.elementAt(position).getCdcustomer();

                // Shows the chosen customer code briefly before opening the screen for that
                // customer.
                Toast.makeText(getApplicationContext(), custCode,Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(TandaTerimaHomeActivity.this, TandaTerimaExecActivity.class);
                intent.putExtra("cdcustomer", custCode);
                startActivity(intent);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_std_download, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_download:
                // Starts the download with this activity. This method itself does not reload
                // either list.
                new DownloadTandaTerima(this).execute();
                break;
            default:
                // Unhandled items return the superclass's answer instead of true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    @Override
    protected void onRestart() {
        // Reloads both lists each time the activity restarts, so changes made on the customer or
        // review screens appear.
        new GetTandaTerimaListTask().execute();
        new GetListReceipt().execute();
        super.onRestart();
    }

    public void refreshView(){
        new GetTandaTerimaListTask().execute();
        new GetListReceipt().execute();
    }

    /**
     * Loads all receipts without a progress dialog. The list, its per-row binding and its click
     * listener are set up again on each load.
     */
    private class GetListReceipt extends AsyncTask<String, Void, Vector<ModelTandaTerimaReceiptList>> {

        @Override
        protected Vector<ModelTandaTerimaReceiptList> doInBackground(String... params) {
            return dao.getTandaTerimaReceiptList();
        }

        @Override
        protected void onPostExecute(Vector<ModelTandaTerimaReceiptList> result) {
            // An empty result gives lastRow -1, so no row gets the bottom background.
            final int lastRow = result.size() - 1;

            // AdapterConnector attaches the result to lvReceipt with the given layout.
            // onMappingColumn fills one row view from one receipt.
            AdapterConnector adapterConnector = new AdapterConnector();
            adapterConnector.connector(lvReceipt, result, R.layout.tandaterima_rclist_dtl, new AdapterInterfaceView() {
                @Override
                public View onMappingColumn(Object dataSource, View viewResource) {
                    // The row position is read from the view's tag as a decimal string, so the tag
                    // must hold a number.
                    int position = Integer.parseInt((String) viewResource.getTag());
                    ModelTandaTerimaReceiptList m = (ModelTandaTerimaReceiptList) dataSource;
                    TextView tvnomor = (TextView) viewResource.findViewById(R.id.tv_nomor);
                    tvnomor.setText(m.getRecvnumber());
                    // The number is also stored as a tag, which the click listener below reads
                    // back.
                    tvnomor.setTag(m.getRecvnumber());


                    // Looks up the customer name by code through daoCust, once for each row bound.
                    String cn = daoCust.getCustomerName(m.getCdcustomer());
                    TextView tvpelanggan = (TextView) viewResource.findViewById(R.id.tv_pelanggan);
                    tvpelanggan.setText(cn);

                    TextView tvpenerima = (TextView) viewResource.findViewById(R.id.tv_penerima);
                    tvpenerima.setText(m.getReceiptby());

                    // "Y" shows "Terkirim". Any other value shows nothing but tags the row
                    // "Pending". The tag, not the text, becomes the status sent to the review
                    // screen.
                    if(m.getDataposted().equals("Y")) {
                        ((TextView) viewResource.findViewById(R.id.tv_terkirim)).setText("Terkirim");
                        ((TextView) viewResource.findViewById(R.id.tv_terkirim)).setTag("Terkirim");
                    }
                    else {
                        ((TextView) viewResource.findViewById(R.id.tv_terkirim)).setText("");
                        ((TextView) viewResource.findViewById(R.id.tv_terkirim)).setTag("Pending");
                    }

                    LinearLayout row = (LinearLayout) viewResource.findViewById(R.id.parent);
                    row.setTag(m.getRecvnumber());
                    // Uses lastRow from this receipt result rather than the customer list's
                    // lastPos. With 3 receipts lastRow is 2, and row 2 is even, so it gets the
                    // first bottom variant.
                    if(position != lastRow){
                        if(position % 2 == 0)
                            row.setBackgroundResource(Utility.getListItem1());
                        else
                            row.setBackgroundResource(Utility.getListItem2());
                    }else{
                        if(position % 2 == 0)
                            row.setBackgroundResource(Utility.getListItemBottom1());
                        else
                            row.setBackgroundResource(Utility.getListItemBottom2());
                    }

                    return viewResource;
                }
            });

            // Reads both values from the tags set in onMappingColumn on the tapped row view.
            lvReceipt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView tvNomor = (TextView) view.findViewById(R.id.tv_nomor);
                    String nomor = tvNomor.getTag().toString();

                    TextView tvStatus = (TextView) view.findViewById(R.id.tv_terkirim);
                    String status = tvStatus.getTag().toString();

                    Intent review = new Intent(TandaTerimaHomeActivity.this, TandaTerima_Review.class);
                    review.putExtra("idNumber", nomor);
                    review.putExtra("status", status);
                    startActivityForResult(review, 1);
                }
            });
        }

    }

    /**
     * Loads the customer header list behind a non-cancelable dialog.
     */
    private class GetTandaTerimaListTask extends AsyncTask<String, Void, Vector<ModelTandaTerima>> {

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(TandaTerimaHomeActivity.this);
            progDialog.setMessage("Loading...");
            progDialog.setCancelable(false);
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Vector<ModelTandaTerima> doInBackground(String... params) {
            return dao.getTandaTerimaHeader();
        }

        @Override
        protected void onPostExecute(Vector<ModelTandaTerima> result) {
            // lastPos is set before the adapter, so the ViewTasks started from getView compare
            // against the new last index.
            lastPos = result.size() - 1;
            dataCount = result.size();

            lvTandaTerima.setAdapter(new ListAdapter(TandaTerimaHomeActivity.this, result, R.layout.tandaterima_home_dtl));

            progDialog.dismiss();
        }
    }

    /**
     * Per-row task. It chooses a background from the row's position and lastPos, then fills the
     * holder's views when it posts on the UI thread.
     */
    private static class ViewTask extends AsyncTask<Void, Void, Integer> {

        private ModelTandaTerima data;
        private int position;
        private ViewHolder holder;

        public ViewTask(ModelTandaTerima data, int position, ViewHolder holder) {
            super();
            this.position = position;
            this.data = data;
            this.holder = holder;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // With 3 rows lastPos is 2. Position 2 is even and gets the first bottom variant,
            // position 1 gets the second list variant, and position 0 gets the first list variant.
            if(position != lastPos) {
                if(position % 2 == 0)
                    return  Utility.getListItem1();
                else
                    return Utility.getListItem2();
            }else{
                if(position % 2 == 0)
                    return Utility.getListItemBottom1();
                else
                    return Utility.getListItemBottom2();
            }
        }

        @Override
        protected void onPostExecute(Integer result) {

            // The tags carry the raw code and name.
            holder.tt_cdcust.setTag(data.getCdcustomer());
            // The name is looked up through daoCust on the UI thread, once for the tag and again
            // for the text.
            holder.tt_customer.setTag(daoCust.getCustomerName(data.getCdcustomer()));

            holder.tt_cdcust.setText(data.getCdcustomer());
            holder.tt_customer.setText(daoCust.getCustomerName(data.getCdcustomer()));

            // The count is converted to a string because setText with an int would be treated as a
            // string resource id.
            String sjml = Integer.toString(data.getJmlbrg());
            holder.tt_jmlbarang.setText(sjml);

            // result is the drawable resource id chosen in doInBackground.
            holder.row.setBackgroundResource(result);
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

                holder.tt_cdcust = (TextView) convertView.findViewById(R.id.tv_cdcust);
                holder.tt_customer = (TextView) convertView.findViewById(R.id.tv_customer);
                holder.tt_jmlbarang = (TextView) convertView.findViewById(R.id.tv_jmlbrg);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            ModelTandaTerima data = result.elementAt(position);
            // A new task starts on every getView, including for recycled views. A reused row keeps
            // its previous texts until its task posts.
            new ViewTask(data, position, holder).execute();

            return convertView;
        }

    }

}
