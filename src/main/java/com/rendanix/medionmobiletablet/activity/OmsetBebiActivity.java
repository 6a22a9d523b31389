/*
 * Lists rows that each show a salesman name, a product line, an omset figure and three values
 * labelled BE, BI 1 and BI 2, plus omset as a percentage of each. GetOmsetBebiTask reads the rows
 * from DaoOmsetBebi off the UI thread, records the last index in the static lastPos and installs a
 * ListAdapter. For each bound row, the adapter's getView starts a ViewTask that fills the cells in
 * its onPostExecute. The list reloads in onRestart and through refreshView, and the two download
 * menu items start DownloadOmsetBebi with different mode strings.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadOmsetBebi;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoOmsetBebi;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelOmsetBebi;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class OmsetBebiActivity extends Activity {

	/**
	 * Static, so every instance of the activity shares it; each onCreate replaces it.
	 */
	private static DaoOmsetBebi dao;
	private ListView lvOmsetBebi;
	private TextView tvHeader;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat timeFormat;
	
	private MessageUtil msg;
	private ConnectionDetector conDetector;
	private static DaoCustomer daoCust;
	
	private SparseBooleanArray mCheckStates;
	/**
	 * Index of the last loaded row, set by GetOmsetBebiTask and read by ViewTask to pick the
	 * bottom background; it is static, so the most recent load sets it for every instance.
	 */
	private static int lastPos;
	private int dataCount;

	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null) {
           Utility.setExit(true);
                finish();
            }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.omsetbebi);
        
        dao = new DaoOmsetBebi(getApplicationContext());
        lvOmsetBebi = (ListView) findViewById(R.id.lv_omsetbebi);
        tvHeader = (TextView) findViewById(R.id.tvupdated);
        
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
        
        msg = new MessageUtil();
        conDetector = new ConnectionDetector(getApplicationContext());
        // The header is read once the list has loaded (GetOmsetBebiTask.onPostExecute), so the two
        // reads of the shared DAO never overlap.
        new GetOmsetBebiTask().execute();     
        
	}
	
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_omset_bebi, menu);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		 boolean action = true;
	        switch (item.getItemId()) {
	            // Both items start the same download task, with "ALL" or "NON_PE" as its mode
	            // string.
	            case R.id.action_download_all:
	            	DownloadOmsetBebi downtask = new DownloadOmsetBebi(this, "ALL");
	           	 	downtask.execute();
	           	 	break;
	            case R.id.action_download_non_pe:
	            	DownloadOmsetBebi downtask1 = new DownloadOmsetBebi(this, "NON_PE");
		            downtask1.execute();
	           	 	break;
	            default: 
	            	action = super.onOptionsItemSelected(item);
	        }
		
		
		return action;
	}
	
	@Override
    protected void onRestart() {
		// Reloads the list whenever the activity returns from being stopped.
		new GetOmsetBebiTask().execute();
		
        super.onRestart();
    }
	
	public void refreshView(){
		new GetOmsetBebiTask().execute();
	}
		
	/**
	 * Only getCount and getView carry data; getItem returns null and getItemId returns 0 for every
	 * position.
	 */
	private class ListAdapter extends BaseAdapter{
		private Vector<ModelOmsetBebi> result;
		private LayoutInflater inflater;
		private int layout;
		
		public ListAdapter(Context context, Vector<ModelOmsetBebi> result, int layout){
			this.result = result;
			this.layout = layout;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			
			// A new view is inflated and its lookups are cached in a holder stored as the tag;
			// recycled views reuse that holder.
			if(convertView == null){
				convertView = inflater.inflate(layout, null);
				holder = new ViewHolder();
				holder.row				= (LinearLayout) convertView.findViewById(R.id.parent);
				holder.tvpersonil		= (TextView) convertView.findViewById(R.id.tvpersonil);
				holder.tvlini			= (TextView) convertView.findViewById(R.id.tvlini);
				holder.tvomset			= (TextView) convertView.findViewById(R.id.tvomset);
				holder.tvbe				= (TextView) convertView.findViewById(R.id.tvbe);
				holder.tvbi1			= (TextView) convertView.findViewById(R.id.tvbi1);
				holder.tvbi2			= (TextView) convertView.findViewById(R.id.tvbi2);
				holder.tvpe				= (TextView) convertView.findViewById(R.id.tvpe);
				holder.tvpi1			= (TextView) convertView.findViewById(R.id.tvpi1);
				holder.tvpi2			= (TextView) convertView.findViewById(R.id.tvpi2);
				holder.lboz				= (TextView) convertView.findViewById(R.id.lboz);
				holder.lbbe				= (TextView) convertView.findViewById(R.id.lbbe);
				holder.lbbi1			= (TextView) convertView.findViewById(R.id.lbbi1);
				holder.lbbi2			= (TextView) convertView.findViewById(R.id.lbbi2);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// Binding only starts the task; the cells are written later in ViewTask.onPostExecute
			// on the UI thread.
			new ViewTask((ModelOmsetBebi)result.elementAt(position), position, holder).execute();
		
			return convertView;
		}
	}
	
	/**
	 * Static nested class, so it keeps no reference to the activity and reaches the last index
	 * only through the static lastPos.
	 */
	private static class ViewTask extends AsyncTask<Void, Void, Integer>{

		ModelOmsetBebi data;
		ViewHolder holder;
		private int position;
		
		public ViewTask(ModelOmsetBebi data, int position, ViewHolder holder){
			this.position = position;
			this.data = data;
			this.holder = holder;
		}
		
		/**
		 * Trims and parses the text, returning 0 for anything Float.parseFloat rejects; "  12.5 "
		 * gives 12.5 and "abc" gives 0.
		 */
		private float stringToFloat(String myString){
			float num = 0;
			try {
				num = Float.parseFloat(myString.trim());
			}catch(NumberFormatException e){
				
			}
			return num;
		}
		
		@Override
		protected Integer doInBackground(Void... params) {
			// The row at lastPos gets a bottom variant, and the others alternate by parity. With
			// four rows (lastPos 3) the results are item1, item2, item1, bottom2.
			if(position != lastPos){
	        	 if(position % 2 == 0){
	        		 return Utility.getListItem1();
	        	 }else{
	        		 return Utility.getListItem2();
	        	 }
	         }else{
	        	 if(position % 2 == 0){
	        		 return Utility.getListItemBottom1();
	        	 }else{
	        		 return Utility.getListItemBottom2();
	        	 }
	         }
			
		}
		
		@Override
		protected void onPostExecute(Integer result){
			
			String plini = data.getPrdline();
			
			// A product line of "-" marks a separator row, which gets dashes and blanks instead of
			// figures.
			if(!plini.equals("-")){
				
			// dformat groups thousands with no decimals using the default locale's symbols, so
			// 1234567.8 shows as 1,234,568 in an English locale. pformat always shows two decimals
			// and may drop a leading zero, so 0.5 shows as .50.
			DecimalFormat dformat = new DecimalFormat("#,###");
			DecimalFormat pformat = new DecimalFormat("###.00");
			holder.lboz.setText("Omset");
			holder.lbbe.setText("BE");
			holder.lbbi1.setText("BI 1");
			holder.lbbi2.setText("BI 2");
			holder.tvpersonil.setText(data.getSalesmanname());
			holder.tvlini.setText(plini);
				
			float oz = stringToFloat(data.getOmset());
			float be = stringToFloat(data.getTgtbe1());			
			float bi1 = stringToFloat(data.getTgtbi1());			
			float bi2 = stringToFloat(data.getTgtbi2());
			
			holder.tvomset.setText(dformat.format(oz));
			holder.tvbe.setText(dformat.format(be));
			holder.tvbi1.setText(dformat.format(bi1));
			holder.tvbi2.setText(dformat.format(bi2));
			
			// Each percentage is omset divided by its base times 100; for example, omset 1500
			// against BE 2000 gives 75.00%. A zero base leaves the cell empty instead of showing a
			// percentage.
			float pe = 0;
			if(be!=0){
				pe = (oz / be) * 100;
				holder.tvpe.setText(pformat.format(pe)+"%");
			}else {
				holder.tvpe.setText("");
			}
			
			float pi1 = 0;
			if(bi1 != 0){
				pi1 = (oz / bi1) * 100;
				holder.tvpi1.setText(pformat.format(pi1)+"%");
			}else{
				holder.tvpi1.setText("");
			}
			
			float pi2 = 0;
			if(bi2 != 0){
				pi2 = (oz / bi2) * 100;
				holder.tvpi2.setText(pformat.format(pi2)+"%");
			}else{
				holder.tvpi2.setText("");
			}	
			
			
			}else{
				holder.tvpersonil.setText("--------");
				holder.tvlini.setText("--------");
				holder.lboz.setText("--------");
				holder.tvomset.setText("--------");
				holder.lbbe.setText("  ");
				holder.lbbi1.setText("  ");
				holder.lbbi2.setText("  ");
				holder.tvbe.setText("  ");
				holder.tvbi1.setText("  ");
				holder.tvbi2.setText("  ");
				holder.tvpe.setText("  ");
				holder.tvpi1.setText("  ");
				holder.tvpi2.setText("  ");				
			}
			// The row background comes only from the label: "TOTAL" rows get item1 and every other
			// row, separators included, gets item2.
			if(plini.equals("TOTAL")){
				holder.row.setBackgroundResource(Utility.getListItem1());
			}else{
				holder.row.setBackgroundResource(Utility.getListItem2());
			}
			

		}
		
	}
	
	/**
	 * Holds one row's looked-up views so getView and ViewTask can fill them without repeated
	 * findViewById calls.
	 */
	private static class ViewHolder{
		LinearLayout row;
		TextView tvpersonil;
		TextView tvlini;
		TextView lboz;
		TextView tvomset;
		TextView lbbe;
		TextView tvbe;
		TextView tvpe;
		TextView lbbi1;
		TextView tvbi1;
		TextView tvpi1;
		TextView lbbi2;
		TextView tvbi2;
		TextView tvpi2;
	}
	
	/**
	 * Shows a non-cancelable dialog, reads the full list on a background thread, then installs a
	 * fresh adapter and header text on the UI thread.
	 */
	private class GetOmsetBebiTask extends AsyncTask<String, Void, Vector<ModelOmsetBebi>>{

		private ProgressDialog progDialog;

		@Override
		protected void onPreExecute() {
			progDialog = new ProgressDialog(OmsetBebiActivity.this);
			progDialog.setMessage("Loading...");
			progDialog.setCancelable(false);
			progDialog.show();
			
			super.onPreExecute();
		}
		
		@Override
		protected Vector<ModelOmsetBebi> doInBackground(String... params) {
			return dao.getOmsetBebiList();
		}
		
		@Override 
		protected void onPostExecute(Vector<ModelOmsetBebi> result){
			// An empty list sets lastPos to -1, so no position matches it and no row takes a
			// bottom background.
			lastPos = result.size()-1;
			dataCount = result.size();
			
			lvOmsetBebi.setAdapter(new ListAdapter(OmsetBebiActivity.this, 
					result, 
					R.layout.omsetbebi_dtl));
			tvHeader.setText(dao.getHeader());
			
			progDialog.dismiss();
		}
	}
}
