/*
 * Shows the active user's route plan as two linked lists: plan dates, and the route entries of the
 * tapped date. Tapping an entry copies its customer name and address into header fields.
 * GetRouteTask loads the plan headers off the UI thread and binds them through AdapterConnector.
 * Each plan row carries its entry list in a view tag, which a tap reads to bind the second list.
 * Both lists use processHighlight, which restores the previously highlighted row's striped
 * background and highlights the new one. It tracks one row and position per list in
 * rowGlob1/oldPos1 and rowGlob2/oldPos2. A next action appears in the menu only when the screen
 * was not opened from the main menu.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoRute;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelRoutePlan;
import com.rendanix.medionmobiletablet.model.ModelRuteDetail;

import java.util.Vector;

public class RuteActivity extends Activity{
	private TextView txtCustName;
	private TextView txtCustAddress;
	private ListView listViewCustomer;
	/**
	 * Row views currently highlighted in the plan list (1) and the entry list (2); null until the
	 * first tap in that list.
	 */
	private LinearLayout rowGlob1;
	private LinearLayout rowGlob2;
	/**
	 * Positions of those highlighted rows, used to restore their normal stripe when another row is
	 * chosen.
	 */
	private int oldPos1;
	private int oldPos2;
	/**
	 * Index of the last row in each list, which gets the bottom background variant; -1 for an
	 * empty list.
	 */
	private int lastPosPlan1;
	private int lastPosPlan2;
	private boolean isFromMainMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if(Utility.getActiveUserId() == null) {
			 Utility.setExit(true);
			 finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rute);
		
		// Decides whether onCreateOptionsMenu inflates the next-action menu.
		isFromMainMenu = getIntent().getBooleanExtra("main_menu", false);
		txtCustName			= (TextView) findViewById(R.id.txt_customer_name);
		txtCustAddress		= (TextView) findViewById(R.id.txt_customer_address);
		listViewCustomer	= (ListView) findViewById(R.id.list_pelanggan);
		
		new GetRouteTask().execute();
	}
	
	/**
	 * which chooses the list whose tracking fields are updated: 1 for plans and 2 for entries. The
	 * caller passes that list's current row, old position and last index. For example, with oldPos
	 * 3 and lastPosPlan 5 the old row gets item2, and with oldPos 5 it gets bottom2. Any other
	 * value of which changes backgrounds but records nothing.
	 */
	public void processHighlight(int which, LinearLayout row, LinearLayout rowGlob, int position, int oldPos, int lastPosPlan){
		if(rowGlob != null){
			if(oldPos != lastPosPlan){
				if(oldPos % 2 == 0) rowGlob.setBackgroundResource(Utility.getListItem1());
				else rowGlob.setBackgroundResource(Utility.getListItem2());
			}else{
				if(oldPos % 2 == 0) rowGlob.setBackgroundResource(Utility.getListItemBottom1());
				else rowGlob.setBackgroundResource(Utility.getListItemBottom2());
			}
		}
		
		// The last row gets the highlight variant with a separator so that it keeps the bottom
		// edge.
		if(position != lastPosPlan)
			row.setBackgroundResource(R.drawable.aktif_bar_table);
		else
			row.setBackgroundResource(R.drawable.aktif_bar_table_w_separator);
		
		switch (which) {
		case 1:
			rowGlob1 = row;
			oldPos1 = position;
			break;
			
		case 2:
			rowGlob2 = row;
			oldPos2 = position;
			break;
		}
	}
	
	@Override
    protected void onRestart() {
        super.onRestart();
		// Finishes when the exit flag has been set, so returning to this screen after an exit
		// request closes it.
		if(Utility.isExit())
			finish();
    }
	
	private class GetRouteTask extends AsyncTask<Void, Void, Vector<ModelRoutePlan>>{

		@Override
		protected Vector<ModelRoutePlan> doInBackground(Void... params) {
			DaoRute dao = new DaoRute(getApplicationContext());
			return dao.getRuteHeader(Utility.getActiveUserId());
		}
		
		@Override
		protected void onPostExecute(Vector<ModelRoutePlan> result) {
			// A null result only shows a toast and leaves both lists unbound; an empty vector
			// binds an empty list with lastPosPlan1 set to -1.
			if(result == null) 
				Toast.makeText(getApplicationContext(), "There is no record Available", Toast.LENGTH_LONG).show();
			else{
				ListView listViewRute = (ListView) findViewById(R.id.list_rute);
				
				lastPosPlan1 = result.size() - 1;
				
				new AdapterConnector().connector(listViewRute, result, R.layout.table_content_3_columns, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object item, View row) {
						ModelRoutePlan data			= (ModelRoutePlan) item;
						// The row's tag is parsed as its list position for the striping below.
						int position				= Integer.parseInt((String)row.getTag());
						LinearLayout linearLayout	= (LinearLayout) row.findViewById(R.id.parent);
						
						TextView txt 		= (TextView) row.findViewById(R.id.textView1);
						txt.setText(data.getDatePlan());
						// The plan's entry list is kept on the date cell's tag, so a tap can bind
						// the second list without another query.
						txt.setTag(data.getRouteAllList());
						
						txt 		= (TextView) row.findViewById(R.id.textView2);
						txt.setText(data.getSumPlan());
						
						txt 		= (TextView) row.findViewById(R.id.textView3);
						txt.setText(data.getActual());
						
						if(position != lastPosPlan1){
							if(position % 2 == 0) linearLayout.setBackgroundResource(Utility.getListItem1());
							else linearLayout.setBackgroundResource(Utility.getListItem2());
						}else{
							if(position % 2 == 0) linearLayout.setBackgroundResource(Utility.getListItemBottom1());
							else linearLayout.setBackgroundResource(Utility.getListItemBottom2());
						}
        				
						return row;
					}
					
				});
				
				listViewRute.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> a, View view, final int position,
							long id) {
						TextView textView 		= (TextView) view.findViewById(R.id.textView1);
						
						@SuppressWarnings("unchecked")
						Vector<ModelRuteDetail> vRuteDetail = (Vector<ModelRuteDetail>) textView.getTag();
						
						// Set before binding so that the mapping below can recognise the last
						// entry.
						lastPosPlan2 = vRuteDetail.size() - 1;
						
						// Each plan tap rebinds the entry list with the tapped plan's entries.
						new AdapterConnector().connector(listViewCustomer, vRuteDetail, R.layout.table_content_2_columns, new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object item, View row) {
								ModelRouteAll data		= (ModelRouteAll) item;
								int position			= Integer.parseInt((String)row.getTag());
								
								TextView txtDocNo		= (TextView) row.findViewById(R.id.textView1);
								TextView txtTipeRute	= (TextView) row.findViewById(R.id.textView2);
								TextView txtNampel		= (TextView) row.findViewById(R.id.textView3);
								TextView txtStatus		= (TextView) row.findViewById(R.id.textView4);
								LinearLayout parent		= (LinearLayout) row.findViewById(R.id.parent);
								
								txtNampel.setText(data.getCustomerName());
								// The address is kept on the name cell's tag so the entry click
								// can show it in the header.
								txtNampel.setTag(data.getCustomerAddress());
								txtDocNo.setText(data.getDocNumber());
								
								try {
									// An empty status shows "Belum", and an exception while
									// reading it, such as a null status, also falls back to
									// "Belum".
									String strStatus = data.getStatus();
									if(strStatus.equals(""))
										txtStatus.setText("Belum");
									else
										txtStatus.setText(strStatus);
								}
								catch (Exception e) {
									e.printStackTrace();
									txtStatus.setText("Belum");
								}
								
								try {
									// Type "0" shows "Penjualan" and any other value shows
									// "Invoice"; an exception leaves the cell blank.
									if(data.getTypeRute().equals("0")) txtTipeRute.setText("Penjualan");
									else txtTipeRute.setText("Invoice");
								}
								catch (Exception e) {
									e.printStackTrace();
									txtTipeRute.setText("");
								}
								
								if(position != lastPosPlan2){
									if(position % 2 == 0) parent.setBackgroundResource(Utility.getListItem1());
									else parent.setBackgroundResource(Utility.getListItem2());
								}else{
									if(position % 2 == 0) parent.setBackgroundResource(Utility.getListItemBottom1());
									else parent.setBackgroundResource(Utility.getListItemBottom2());
								}
								
								return row;
							}
							
						});
						
						// Highlights the tapped plan row and clears the one highlighted before it.
						processHighlight(1, (LinearLayout)view.findViewById(R.id.parent), rowGlob1, position, oldPos1, lastPosPlan1);
					}
					
				});
				
				listViewCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> a, View view, int position, long id) {
						// The name and address come from the third cell, which the entry mapping
						// filled and tagged.
						TextView txt		= (TextView) view.findViewById(R.id.textView3);
						txtCustName.setText(txt.getText().toString());
						txtCustAddress.setText((String)txt.getTag());
						
						processHighlight(2, (LinearLayout)view.findViewById(R.id.parent), rowGlob2, position, oldPos2, lastPosPlan2);
					}
				});
			}
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(!isFromMainMenu){
			// Screens opened from the main menu get no options items.
			getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_next:
			// Opens the next screen while keeping this one on the back stack.
			startActivity(new Intent(RuteActivity.this, MulaiBerangkatActivity.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
