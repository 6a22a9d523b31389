/*
 * Lets the user pick one KPB name for the customer code passed in "cdcustomer" and returns it to
 * the caller. The names load on a background task and are bound to the list through
 * AdapterConnector with alternating row backgrounds. A tap sends the chosen name back under
 * "kldname" with RESULT_OK, then closes the screen.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKpbName;

import java.util.Vector;

public class KpbselectnameActivity extends Activity {

	private ListView listview;
	/**
	 * Index of the final row, set before the adapter is connected so the row mapper can give that
	 * row the bottom background; it is -1 when the list is empty.
	 */
	int lastPos;
	String pcdcustomer;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		if(Utility.getActiveUserId()==null){Utility.setExit(true);finish();}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kpb_selectname);
        pcdcustomer = getIntent().getStringExtra("cdcustomer");
        
        listview = (ListView)findViewById(R.id.lv_kldname_list);
        new GetCustomerTask().execute();
    }
	
	private class GetCustomerTask extends AsyncTask<String, Void, Vector<ModelKpbName>> {
		protected Vector<ModelKpbName> doInBackground(String... params) {
			DaoKpb dao = new DaoKpb(getApplicationContext());
			return dao.getKpbNameList(pcdcustomer);
		}

		protected void onPostExecute(Vector<ModelKpbName> result) {
			lastPos = result.size()-1;
			new AdapterConnector().connector(listview, result, R.layout.kpb_selectname_dtl, new AdapterInterfaceView() {
				@Override
				public View onMappingColumn(Object data, View v) {
					// The view's tag is cast to a String and parsed as the row position; a tag
					// that is not a numeric string would throw here.
					int p = Integer.parseInt((String)v.getTag());
					LinearLayout row = (LinearLayout)v.findViewById(R.id.parent);
					TextView tv1 = (TextView) v.findViewById(R.id.textView1);
					tv1.setText(((ModelKpbName) data).getCdcustomer());
					
					TextView tv2 = (TextView) v.findViewById(R.id.textView2);
					tv2.setText(((ModelKpbName) data).getKldname());
					tv2.setTag(((ModelKpbName) data).getKldname());
					
					TextView tv3 = (TextView) v.findViewById(R.id.textView3);
					tv3.setText(((ModelKpbName) data).getQty());
					// Example: with 4 names lastPos is 3, so rows 0 and 2 get getListItem1, row 1
					// gets getListItem2, and row 3 (odd and last) gets getListItemBottom2.
					if(p!=lastPos){
						if(p%2==0){row.setBackgroundResource(Utility.getListItem1());}
						else{row.setBackgroundResource(Utility.getListItem2());}}
					else{
						if(p%2==0){row.setBackgroundResource(Utility.getListItemBottom1());}
						else{row.setBackgroundResource(Utility.getListItemBottom2());}}
					return v;
				}});
			
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
			    	// The name comes from the displayed text of textView2, which holds the same
			    	// value as its tag.
			    	String kldname = (String) ((TextView) view.findViewById(R.id.textView2)).getText().toString();
			    	
			    	Log.e("___kpb", kldname);
			    	Bundle b = new Bundle();
			    	b.putString("kldname", kldname);
			    	Intent intent = new Intent();
			    	intent.putExtras(b);
			    	// return the selected name to the calling activity
			    	setResult(RESULT_OK, intent);
			    	// onBackPressed closes this activity, so the caller receives the result set
			    	// just above.
			    	onBackPressed();
			    }
			});
		}
	}
}
