/*
 * Lists bank transfer records read through DaoBankTrfList. onCreate starts GetBankTrfListTask.
 * That task shows a non-cancelable progress dialog, loads the records off the UI thread, stores
 * the last index in the static lastPos, attaches a ListAdapter and dismisses the dialog. The
 * adapter reuses row views through a ViewHolder and starts a ViewTask per row, which chooses the
 * striped background and fills the five text columns.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoBankTrfList;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelBankTrfList;

import java.util.Vector;

public class BankTrfListActivity extends Activity {
    
    private DaoBankTrfList dao;
    
    /**
     * View
     */
    private ListView lvBankTrflist;
    private ProgressDialog progDialog;
    /**
     * Last row index of the most recent load, read by the static ViewTask; it is -1 for an empty
     * list, so no row gets a bottom background.
     */
    private static int lastPos;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an active user, the global exit flag is raised and the activity is closed.
        if(Utility.getActiveUserId() == null) {
            Utility.setExit(true);
            finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_transfer_list);
        
        // The DAO is created before the task starts because doInBackground reads this field.
        dao = new DaoBankTrfList(getApplicationContext());
        lvBankTrflist = (ListView)findViewById(R.id.banktrf_list);
        new GetBankTrfListTask().execute();
    }
    
    private static class ViewTask extends AsyncTask<Void, Void, Integer> {
        private int position;
        private ModelBankTrfList data;
        private ViewHolder holder;
        
        public ViewTask(ModelBankTrfList data, int position, ViewHolder holder) {
        	this.position = position;
            this.data = data;
            this.holder = holder;
        }
    
        @Override
        protected Integer doInBackground(Void... params) {
        	// Even and odd rows alternate between two backgrounds, and the last row takes the
        	// matching bottom variant. With 4 records, lastPos is 3, and rows 0 to 3 get
        	// ListItem1, ListItem2, ListItem1 and ListItemBottom2.
        	return position != lastPos 
                    ? (position % 2 == 0 ? Utility.getListItem1() : Utility.getListItem2())
                    : (position % 2 == 0 ? Utility.getListItemBottom1() : Utility.getListItemBottom2());
        }
        
        @Override
        protected void onPostExecute(Integer result) {
        	holder.textView1.setText(data.getTanggal());
            // The first column carries the whole record as its tag, so code holding that view can
            // get the row's data back.
            holder.textView1.setTag(data);
            holder.textView2.setText(data.getCustCode());
            holder.textView3.setText(data.getCustName());
            holder.textView4.setText(data.getTrxNumber());
            holder.textView5.setText(Utility.formatDecimal(data.getAmount()));
            holder.row.setBackgroundResource(result);
        }
    }
    
    /**
     * Cached child views of one row, kept in the row view's tag so reused rows skip findViewById.
     */
    private static class ViewHolder {
        private LinearLayout row;
        private TextView textView1, textView2, textView3, textView4, textView5;
    }
    
    private class ListAdapter extends BaseAdapter {
        
        private Vector<ModelBankTrfList> result;
        private int layout;
        private LayoutInflater inflater;
        
        public ListAdapter(Context context, Vector<ModelBankTrfList> result, int layout) {
            this.result = result;
            this.layout = layout;
            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        @Override
        public int getCount() {
            return result.size();
        }
        
        @Override
        public Object getItem(int position) {
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            
            // A row view is inflated only when none is offered for reuse; otherwise its holder is
            // read back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(layout, null);
                holder = new ViewHolder();
                holder.row = (LinearLayout)convertView.findViewById(R.id.parent);
                holder.textView1 = (TextView)convertView.findViewById(R.id.textView1);
                holder.textView2 = (TextView)convertView.findViewById(R.id.textView2);
                holder.textView3 = (TextView)convertView.findViewById(R.id.textView3);
                holder.textView4 = (TextView)convertView.findViewById(R.id.textView4);
                holder.textView5 = (TextView)convertView.findViewById(R.id.textView5);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Filling is handed to an AsyncTask, so a reused row keeps its old texts until that
            // task's onPostExecute runs.
            new ViewTask(result.elementAt(position), position, holder).execute();
            
            return convertView;
        }
    }
    
    private class GetBankTrfListTask extends AsyncTask<String, Void, Vector<ModelBankTrfList>> {
        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(BankTrfListActivity.this);
            progDialog.setMessage("Loading...");
            progDialog.setCancelable(false);
            // The dialog blocks input until onPostExecute dismisses it after the adapter is set.
            progDialog.show();
            super.onPreExecute();
          }
        
        @Override
        protected Vector<ModelBankTrfList> doInBackground(String... params) {
            return dao.getBankTrfList();
        }
        
        @Override
        protected void onPostExecute(Vector<ModelBankTrfList> result) {
            // lastPos is set before the adapter exists, so every ViewTask started by getView sees
            // this list's last index.
            lastPos = result.size() - 1;
            lvBankTrflist.setAdapter(new ListAdapter(BankTrfListActivity.this, result, R.layout.table_content_banktrflist));
            progDialog.dismiss();
        }
    }
}
