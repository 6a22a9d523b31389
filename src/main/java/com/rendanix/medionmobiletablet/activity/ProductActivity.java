/*
 * Shows a searchable list of the active branch's products and either hands the tapped product back
 * to the calling screen or opens its detail screen. The "from" extra picks the query and the tap
 * behaviour: "menu" lists the branch catalogue, and any other value lists products for the active
 * customer. GetProductTask runs the query behind a blocking progress dialog, stores the last row
 * index in lastPos, and then installs the adapter and the click listener. ListAdapter starts one
 * ViewTask per row, which fills the cells and picks a striped or bottom background using lastPos.
 * A submitted search reruns GetProductTask with that keyword, and closing the search view reruns
 * it with no keyword.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoProdMatrix;
import com.rendanix.medionmobiletablet.dao.DaoProduct;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelProduct;
import com.rendanix.medionmobiletablet.model.ModelProductMatrix;
import com.rendanix.medionmobiletablet.model.ModelSOReturnDetail;

import java.util.Vector;

public class ProductActivity extends Activity {
	private ListView lvProduct;
	private SearchView searchView;
	private ProgressDialog progDialog;
	private DaoProduct dao;
	private DaoProdMatrix daoProdMatrix;
	private String strFrom;
	
	/**
	 * Index of the last row of the current result, written in onPostExecute and read by the static
	 * ViewTask to give that row the bottom background. For example, 5 products give 4, and an
	 * empty result gives -1, which matches no row.
	 */
	private static int lastPos = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user, this flags the app to exit and closes this screen.
		if(Utility.getActiveUserId() == null) {
			 Utility.setExit(true);
			 finish();
		 }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produk);

		dao = new DaoProduct(getApplicationContext());
		daoProdMatrix = new DaoProdMatrix(getApplicationContext());
		
		strFrom = getIntent().getStringExtra("from");
		
		lvProduct=(ListView)findViewById(R.id.list_product);
		new GetProductTask().execute();
	}
	
	/**
	 * An empty keyword reloads the unfiltered list; otherwise the keyword becomes the single task
	 * parameter, which doInBackground detects through params.length.
	 */
	private void search(String keyword){
		if(keyword.length() < 1)
			new GetProductTask().execute();
		else
			new GetProductTask().execute(keyword);
	}

	@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_produk, menu);
			// The search view is the action view of the inflated search item, so it exists only
			// once the options menu has been created.
			searchView = (SearchView) menu.findItem(R.id.search).getActionView();
	        searchView.setQueryHint("Code, EAN or Name");
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				
				@Override
				public boolean onQueryTextSubmit(String query) {
					search(query);
					// Returning false keeps the SearchView's default submit handling.
					return false;
				}
				
				@Override
				public boolean onQueryTextChange(String newText) {
					return false;
				}
			});
			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				
				@Override
				public boolean onClose() {
					// Closing the search view drops the filter by reloading the full list.
					search("");
					return false;
				}
			});

			return true;
		}
		
		/**
		 * Each execute call runs one product query; a fresh instance is created each time because
		 * an AsyncTask runs only once.
		 */
		private class GetProductTask extends AsyncTask<String, Void, Vector<ModelProduct>>{

			@Override
			protected void onPreExecute() {
				// The dialog cannot be cancelled, so input stays blocked until onPostExecute
				// dismisses it.
				progDialog = new ProgressDialog(ProductActivity.this);
				progDialog.setMessage("Loading...");
				progDialog.setCancelable(false);
				progDialog.show();
				
				super.onPreExecute();
			}
			
			@Override
			protected Vector<ModelProduct> doInBackground(String... params) {
				
				// "menu" queries the whole branch, filtered by keyword when one is given; every
				// other source queries the active customer's products in the same two ways.
				if(strFrom.equals("menu")){
					if(params.length > 0)
						return dao.getProductsByEANOrDescorCode(Utility.getActiveBranchId(), params[0]);
					else
						return dao.getProducts(Utility.getActiveBranchId());
				}
				else{
					if(params.length > 0)
						return dao.getSearchProductsByCustomer(Utility.getActiveBranchId(), Utility.getActiveCustomerCode(), params[0]);
					else
						return dao.getProductsByCustomer(Utility.getActiveBranchId(), Utility.getActiveCustomerCode());
				}
			}
			
			@Override
			protected void onPostExecute(Vector<ModelProduct> result) {
				lastPos = result.size() - 1;
				
				lvProduct.setAdapter(new ListAdapter(ProductActivity.this, result, R.layout.table_content_5_columns_product));
				lvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> a, View view,
							int position, long id) {
						// The product is read back from the tag that ViewTask set on the code
						// cell, because the adapter's getItem returns null.
						TextView txtProdCode = (TextView) view.findViewById(R.id.textView1);
						ModelProduct data = (ModelProduct)txtProdCode.getTag();
						try {
							// When a customer–product matrix record exists, its market, sales
							// channel and product line are copied onto the product. A failed
							// lookup is only logged, so the tap goes on with the product as
							// loaded.
							ModelProductMatrix dataMatrix = daoProdMatrix.getRecordByCustProd(Utility.getActiveCustomerCode(), data.getCode());
							if(dataMatrix != null){
								data.setCdMarket(dataMatrix.getCdMarket());
								data.setCdSalesChannel(dataMatrix.getCdSalesChannel());
								data.setProductLine(dataMatrix.getpLine());
							}
						} catch (Exception e) {
							Log.d("matrix", e.toString());
						}
						
						// "penjualan" gets the product back with result code 1. "so_return" gets a
						// new return-detail line holding only the code and description, with
						// result code 2. Any other source opens the detail screen and keeps this
						// list open.
						if(strFrom.equals("penjualan")){
							// putExtra returns the same intent, so the launching intent itself
							// carries the result back.
							setResult(1, getIntent().putExtra("data", data));
							finish();
						}
						else if(strFrom.equals("so_return")){
							ModelSOReturnDetail dataSOReturnDetail = new ModelSOReturnDetail("", data.getCode(), data.getDescription(), "", "", "", "");
							setResult(2, getIntent().putExtra("data", dataSOReturnDetail));
							finish();
						}else{
							Intent i = new Intent(ProductActivity.this, InfoProductActivity.class);
							i.putExtra("data", data);
							startActivity(i);
						}
					}
				});
				
				// The dialog is dismissed only after the adapter and listener are in place.
				progDialog.dismiss();
			}
		}
		
		/**
		 * Caches a row's cell views in the row's tag so that recycled rows skip the findViewById
		 * lookups.
		 */
		private static class ViewHolder {
			private TextView textView1;
			private TextView textView2;
			private TextView textView3;
			private TextView textView4;
			private TextView textView5;
			private LinearLayout row;
		}
		
		private class ListAdapter extends BaseAdapter {
			private LayoutInflater inflater;
			private Vector<ModelProduct> result;
			private int layout;
			
			public ListAdapter(Context c, Vector<ModelProduct> result, int layout) {
				this.result	= result;
				this.layout	= layout;
				inflater	= (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			
			@Override
			public int getCount() {
				return result.size();
			}
			@Override
			public Object getItem(int position) {
				// Item lookup is not used; clicks rely on the view tag instead.
				return null;
			}
			@Override
			public long getItemId(int position) {
				return 0;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row		= convertView;
				ViewHolder holder;
				
				// A null convertView means a new row must be inflated and its views looked up;
				// otherwise the recycled row's holder is reused.
				if(row == null) {
					row			= inflater.inflate(layout, null);
					holder		= new ViewHolder();
					
					holder.row	= (LinearLayout) row.findViewById(R.id.parent);
					holder.textView1 = (TextView) row.findViewById(R.id.textView1);
					holder.textView2 = (TextView) row.findViewById(R.id.textView2);
					holder.textView3 = (TextView) row.findViewById(R.id.textView3);
					holder.textView4 = (TextView) row.findViewById(R.id.textView4);
					holder.textView5 = (TextView) row.findViewById(R.id.textView5);
					row.setTag(holder);
				} else {
					holder = (ViewHolder) row.getTag();
				}
				
				// The row is filled asynchronously. The task captures this position's product
				// together with the holder, and for a recycled row that holder previously served
				// another position.
				new ViewTask(result.elementAt(position), position, holder).execute();
				
				return row;
			}
		}
		
		private static class ViewTask extends AsyncTask<Void, Void, Integer>{
			private int position;
			private ViewHolder holder;
			private ModelProduct data;
			
			public ViewTask(ModelProduct data, int position, ViewHolder holder){
				this.position		= position;
				this.data			= data;
				this.holder			= holder;
			}
			
			@Override
			protected Integer doInBackground(Void... params) {
				// With lastPos 4, rows 0 and 2 get item1, rows 1 and 3 get item2, and row 4, which
				// is even, gets bottom1.
				if(position != lastPos){
					return position % 2 == 0 ? Utility.getListItem1() : Utility.getListItem2();
				}else{
					return position % 2 == 0 ? Utility.getListItemBottom1() : Utility.getListItemBottom2();
				}
			}
			
			@Override
			protected void onPostExecute(Integer result) {
				holder.textView1.setText(data.getCode());
				// The click listener reads this tag to recover the product.
				holder.textView1.setTag(data);
				holder.textView2.setText(data.getDescription());
				holder.textView3.setText(Utility.formatDecimal(data.getPriceBranch()));
				holder.textView4.setText(data.getCategory());
				holder.textView5.setText(data.getEan());
				
				holder.row.setBackgroundResource(result);
			}
		}
}
