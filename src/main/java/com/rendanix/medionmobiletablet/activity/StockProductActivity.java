/*
 * Lists the stock of products, loaded off the main thread from DaoStock and bound five columns per
 * row through AdapterConnector. Rows are striped by position, and the last row gets a bottom
 * background. When the "main_menu" extra is false, the action bar offers a next action that opens
 * MulaiBerangkatActivity.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoStock;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelStock;

import java.util.Vector;

public class StockProductActivity extends Activity {
	
	/**
	 * Index of the last row of the loaded stock, set before binding so the row callback can spot
	 * it.
	 */
	private int lastPos;
	/**
	 * Defaults to false when the extra is missing, which shows the next action.
	 */
	private boolean isFromMainMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// leave when no user is logged in
		if ((Utility.getActiveUserId()==null)){ Utility.setExit(true); finish(); }
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stok);
		isFromMainMenu = getIntent().getBooleanExtra("main_menu", false);
		new GetStockTask().execute();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// add new action bar item
		if (!isFromMainMenu)
			getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
    		case R.id.action_next :
    			startActivity(new Intent(StockProductActivity.this, MulaiBerangkatActivity.class));    			
    		return true;
    		
    		default : 
    			return super.onOptionsItemSelected(item);
		}
	}
	
	private class GetStockTask extends AsyncTask<Void, Void, Vector<ModelStock>> {

		@Override
		protected Vector<ModelStock> doInBackground(Void... args) {
			// The DAO is created on the background thread each time the task runs.
			DaoStock dao = new DaoStock(getApplicationContext());
			
			return dao.getStock();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelStock> result) {
			// Five stock rows give lastPos 4; an empty list gives -1, so no row gets the bottom
			// style.
			lastPos = result.size();
			lastPos -= 1;
			
			ListView lv = (ListView) findViewById(R.id.list_stock);
			new AdapterConnector().connector(lv, result, R.layout.table_content_5_columns_stock, new AdapterInterfaceView() {
		         
		         @Override
		         public View onMappingColumn(Object data, View view) {
		        	 // The position comes from the view tag, parsed from a String.
		        	 int position = Integer.parseInt((String) view.getTag());
			         LinearLayout row = (LinearLayout) view.findViewById(R.id.parent);
			         
		        	 ((TextView) view.findViewById(R.id.textView1)).setText(((ModelStock) data).getProductCode());
		        	 ((TextView) view.findViewById(R.id.textView2)).setText(((ModelStock) data).getProductName());
		        	 ((TextView) view.findViewById(R.id.textView3)).setText(((ModelStock) data).getStock());
		        	 ((TextView) view.findViewById(R.id.textView4)).setText(((ModelStock) data).getUOM());
		        	 ((TextView) view.findViewById(R.id.textView5)).setText(((ModelStock) data).getCategory());
		        	 
		        	 // For four rows, positions 0 and 2 get getListItem1, position 1 gets
		        	 // getListItem2, and the last row 3 gets getListItemBottom2.
		        	 if (position != lastPos) {
			  			if (position % 2 == 0) {
			  				row.setBackgroundResource(Utility.getListItem1());
			  			} else {
			  				row.setBackgroundResource(Utility.getListItem2());
			  			}
			  		} else {
			  			if (position % 2 == 0) {
			  				row.setBackgroundResource(Utility.getListItemBottom1());
			  			} else {
			  				row.setBackgroundResource(Utility.getListItemBottom2());
			  			}
			  		}
		         
		            return view;
		         }
		     });
		}
		
	}

}
