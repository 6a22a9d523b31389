/*
 * Shows the active user's customers with a detail panel and per-category amounts for the selected
 * customer. The "visiting_menu" extra picks between two modes. Normally GetCustomerTask fills the
 * customer list, and the action-bar search reruns it with a code-or-name filter. Tapping a row
 * fills the detail TextViews, loads that customer's categories into the second list and highlights
 * the row. In visiting mode the list and its header are hidden, and GetCustDetail and
 * GetOmzetCategory load the customer already stored as active in Utility. rowGlob1 and oldPos1
 * carry the previously highlighted row between clicks so processHighlight can restore its stripe.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoOmzetCategory;
import com.rendanix.medionmobiletablet.dao.DaoSalesman;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelOmzetCategory;

import java.util.Vector;

public class PelangganActivity extends Activity
{
	/**
	 * Row view highlighted by the last click, null until the first one; oldPos1 holds its index.
	 */
	private LinearLayout rowGlob1;
	private ListView listViewCust, listViewRpp;
	/**
	 * lastPos is the last index of the customer list, and lastPos2 the last index of the category
	 * list loaded in visiting mode.
	 */
	private int oldPos1, lastPos, lastPos2;
	private TextView txtCustName, txtCustCode, txtCustAddress, txtCustType, txtCustCredLimit, txtCustBalance, txtCustNpwp, txtCustService;
	/**
	 * Read once from the "visiting_menu" extra; it picks the loading path in onCreate and whether
	 * the search menu is inflated.
	 */
	private boolean isFromVisitingMenu;
	private DaoCustomer dao;
	private DaoOmzetCategory daoOmzet;
	private SearchView searchView;
	private DaoSalesman daosls;
	private TextView tvjmlplg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if(Utility.getActiveUserId() == null){
			Utility.setExit(true);
			this.finish();
		}
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pelanggan);
		
		isFromVisitingMenu = getIntent().getBooleanExtra("visiting_menu", false);
		
		listViewCust = (ListView) findViewById(R.id.list_customer);
		listViewRpp = (ListView) findViewById(R.id.lst_rpp);
		txtCustName = (TextView) findViewById(R.id.txt_cust_name);
		txtCustCode = (TextView) findViewById(R.id.txt_cust_code);
		txtCustAddress = (TextView) findViewById(R.id.txt_address);
		txtCustType = (TextView) findViewById(R.id.txt_cust_type);
		txtCustCredLimit = (TextView) findViewById(R.id.txt_credit_limit);
		txtCustBalance = (TextView) findViewById(R.id.txt_balance);
		txtCustNpwp = (TextView) findViewById(R.id.txt_cust_npwp);
		txtCustService = (TextView) findViewById(R.id.txt_cust_service);
		dao = new DaoCustomer(getApplicationContext());
		daoOmzet = new DaoOmzetCategory(getApplicationContext());
		daosls = new DaoSalesman(getApplicationContext());
		
		tvjmlplg = (TextView) this.findViewById(R.id.jml_plg);
		// jml holds the active user id; when isAdminAR reports that id as admin, the id itself is
		// shown in the jml_plg view, otherwise the view is not set here.
		String jml = Utility.getActiveUserId();
		
        boolean isAdmin = daosls.isAdminAR(jml);
		
        if (isAdmin){
        	tvjmlplg.setText(jml);
        }
		
		if(!isFromVisitingMenu)
		{
			new GetCustomerTask().execute();
		}
		else
		{
			// Visiting mode works on the customer already stored as active, so the list and header
			// are hidden and the title carries its name.
			new GetCustDetail().execute(Utility.getActiveCustomerCode());
			
			listViewCust.setVisibility(ListView.GONE);
			LinearLayout ll = (LinearLayout) findViewById(R.id.header1);
			ll.setVisibility(LinearLayout.GONE);
			getActionBar().setTitle("Pelanggan - " + Utility.getActiveCustomerName());
			
			new GetOmzetCategory().execute();
		}
	}
	
	/**
	 * Restores the previous row's stripe with the same even/odd and bottom rule the adapters use,
	 * then marks the new row active (with the separator variant on the last row) and records it
	 * for the next call. For example, with lastPos 5, clicking row 2 after row 5 gives row 5
	 * getListItemBottom2 and row 2 aktif_bar_table.
	 */
	public void processHighlight(int type, LinearLayout row, LinearLayout rowGlob, int position, int oldPos, int lastPosPlan)
	{
		if(rowGlob != null)
		{
			if(oldPos != lastPosPlan)
			{
				if(oldPos % 2 == 0){
					rowGlob.setBackgroundResource(Utility.getListItem1());
				}else{
					rowGlob.setBackgroundResource(Utility.getListItem2());
				}
			}
			else
			{
				if(oldPos % 2 == 0){
					rowGlob.setBackgroundResource(Utility.getListItemBottom1());
				}else{
					rowGlob.setBackgroundResource(Utility.getListItemBottom2());
				}
			}
		}
		
		if(position != lastPosPlan)
		{
			row.setBackgroundResource(R.drawable.aktif_bar_table);
		}
		else
		{
			row.setBackgroundResource(R.drawable.aktif_bar_table_w_separator);
		}
		
		rowGlob1 = row;
		oldPos1 = position;			
	}
	
	private void search(String param)
	{
		// An empty query runs the task with no argument, which loads every customer; any other
		// text becomes the filter.
		if(param.length() < 1){
			new GetCustomerTask().execute();
		}else{
			new GetCustomerTask().execute(param);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if(!isFromVisitingMenu)
		{
			getMenuInflater().inflate(R.menu.menu_produk, menu);
			
			searchView = (SearchView) menu.findItem(R.id.search).getActionView();
			searchView.setQueryHint("Code or Name");
			
			// Searching runs only on submit; typing alone does nothing.
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				@Override
				public boolean onQueryTextSubmit(String query)
				{
					search(query);
					return false;
				}
				
				@Override
				public boolean onQueryTextChange(String newText)
				{
					return false;
				}
			});
			
			// Closing the search view reloads the full list.
			searchView.setOnCloseListener(new SearchView.OnCloseListener()
			{
				@Override
				public boolean onClose()
				{
					search("");
					return false;
				}
			});
		}
		
		return true;
	}
	
	private class GetCustomerTask extends AsyncTask<String, Void, Vector<ModelCustomer>>
	{
		@Override
		protected Vector<ModelCustomer> doInBackground(String... params)
		{
			// No argument loads all customers for the active user; one argument filters them by
			// name or code.
			return params.length > 0 ? dao.getCustomerByNameOrCode(Utility.getActiveUserId(), params[0]) : dao.getCustomer(Utility.getActiveUserId());
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Vector<ModelCustomer> result)
		{
			// A null result leaves the previous list and its click handler in place.
			if(result != null)
			{
				lastPos = result.size() - 1;
				AdapterConnector ac = new AdapterConnector();
				ac.connector(listViewCust, result, R.layout.table_content_4_columns_customer, new AdapterInterfaceView()
				{			
					@Override
					public View onMappingColumn(Object obj, View v)
					{
						int position = Integer.parseInt((String) v.getTag());
						LinearLayout row = (LinearLayout) v.findViewById(R.id.parent);
						TextView txt1 = (TextView) v.findViewById(R.id.textView1), txt2 = (TextView) v.findViewById(R.id.textView2), txt3 = (TextView) v.findViewById(R.id.textView3), txt4 = (TextView) v.findViewById(R.id.textView4);
						txt1.setText(((ModelCustomer) obj).getCode());
						txt1.setTag(obj);				
						txt2.setText(((ModelCustomer) obj).getName());						
						txt3.setText(((ModelCustomer) obj).getSalesChannelName());
						txt4.setText(((ModelCustomer) obj).getRoute());
						
						if(position != lastPos)
						{
							if(position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							}else{
								row.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return v;						
					}				
				});	
				
				listViewCust.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						// These defaults are what is shown when formatting throws: credit limit
						// and balance fall back to "0", and the exception is only printed.
						String custService = "";
						String custCredLimit = "0";
						String custBalance = "0";
						ModelCustomer mc = (ModelCustomer) ((TextView) view.findViewById(R.id.textView1)).getTag();
						
						try{
							custCredLimit = Utility.formatDecimal(mc.getCreditLimit());
						}catch(Exception e){
							e.printStackTrace();
						}
						try{
							custBalance = Utility.formatDecimal(mc.getBalance());
						}catch(Exception e){
							e.printStackTrace();
						}
						
						// Service lists each flag equal to "Y" in the order Sales, Payment,
						// Technical, joined by ", "; payment and technical alone give "Payment,
						// Technical", and no flags give an empty string.
						String sales = mc.getServiceSales();
						if(sales.equals("Y")){
							custService = "Sales";
						}
						
						String payment = mc.getServicePayment();
						if(payment.equals("Y")){
							if(!custService.isEmpty()){
								custService += ", ";
							}
							custService += "Payment";
						}
						
						String tech = mc.getServiceTechnical();
						if(tech.equals("Y")){
							if(!custService.isEmpty()){
								custService += ", ";
							}
							custService += "Technical";
						}
						
						// txtCustName receives the bare code and txtCustCode the labelled name.
						txtCustName.setText(mc.getCode());
						txtCustCode.setText("Nama           : " + mc.getName());
						txtCustAddress.setText("Alamat         : " + mc.getAddress());
						txtCustType.setText("TOP            : " + mc.getCustType());
						txtCustCredLimit.setText("Credit Limit   : " + custCredLimit);
						txtCustBalance.setText("Balance        : " + custBalance);
						txtCustService.setText("Service        : " + custService);
						
						// Categories for the clicked customer are read here on the main thread,
						// not through an AsyncTask.
						DaoOmzetCategory daoOmzetCategory = new DaoOmzetCategory(getApplicationContext());
						Vector<ModelOmzetCategory> vect = daoOmzetCategory.getOmzetCategory(Utility.getActiveUserId(), mc.getCode(), Utility.getActiveBranchId());
						
						if(vect != null)
						{
							// A local last index for this list, kept apart from lastPos so the
							// customer list's bottom row is unaffected.
							int lastPost = vect.size() - 1;
							
							AdapterConnector ac = new AdapterConnector();
							ac.connector(listViewRpp, vect, R.layout.table_content_2_omzet, new AdapterInterfaceView()
							{	
								@Override
								public View onMappingColumn(Object obj, View v)
								{
									int position = Integer.parseInt((String) v.getTag());
									LinearLayout row = (LinearLayout) v.findViewById(R.id.parent);
									((TextView) v.findViewById(R.id.textView1)).setText(((ModelOmzetCategory) obj).getCategory3());
									((TextView) v.findViewById(R.id.textView2)).setText(Utility.formatDecimal(((ModelOmzetCategory) obj).getAmount()));
									
									if(position != lastPost)
									{
										if(position % 2 == 0){
											row.setBackgroundResource(Utility.getListItem1());
										}else{
											row.setBackgroundResource(Utility.getListItem2());
										}
									}
									else
									{
										if(position % 2 == 0){
											row.setBackgroundResource(Utility.getListItemBottom1());
										}else{
											row.setBackgroundResource(Utility.getListItemBottom2());
										}
									}
									
									return v;
								}					
							});
						}
						else
						{
							// With no rows the adapter is removed, so the previous customer's
							// categories do not stay on screen.
							if(listViewRpp != null)
							{
								listViewRpp.setAdapter(null);
							}
						}
						
						// Passing the stored previous row and its index lets processHighlight
						// unmark it before marking this one.
						processHighlight(1, (LinearLayout) view.findViewById(R.id.parent), rowGlob1, position, oldPos1, lastPos);
					}
				});
			}
		}
	}
	
	/**
	 * Visiting-mode counterpart of the click-time load: it fetches categories for the active user,
	 * customer and branch and binds them using lastPos2 for the bottom row.
	 */
	private class GetOmzetCategory extends AsyncTask<String, Void, Vector<ModelOmzetCategory>>
	{
		@Override
		protected Vector<ModelOmzetCategory> doInBackground(String... params)
		{
			return daoOmzet.getOmzetCategory(Utility.getActiveUserId(), Utility.getActiveCustomerCode(), Utility.getActiveBranchId());
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Vector<ModelOmzetCategory> result)
		{
			// A null result leaves the category list empty.
			if(result != null)
			{
				lastPos2 = result.size() - 1;
				AdapterConnector ac = new AdapterConnector();
				ac.connector(listViewRpp, result, R.layout.table_content_2_omzet, new AdapterInterfaceView()
				{
					@Override
					public View onMappingColumn(Object obj, View v)
					{
						int position = Integer.parseInt((String) v.getTag());
						LinearLayout row = (LinearLayout) v.findViewById(R.id.parent);
						((TextView) v.findViewById(R.id.textView1)).setText(((ModelOmzetCategory) obj).getCategory3());
						((TextView) v.findViewById(R.id.textView2)).setText(Utility.formatDecimal(((ModelOmzetCategory) obj).getAmount()));
						
						if(position != lastPos2)
						{
							if(position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							}else{
								row.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return v;
					}					
				});
			}
		}
	}
	
	/**
	 * Fills the panel for the single customer code passed as the only argument; unlike the click
	 * handler, it sets raw values without labels or decimal formatting and does not set the
	 * service line.
	 */
	private class GetCustDetail extends AsyncTask<String, Void, ModelCustomer>
	{
		@Override
		protected ModelCustomer doInBackground(String... params)
		{
			return dao.getCustomerDetail(params[0]);
		}

		@Override
		protected void onPostExecute(ModelCustomer result)
		{
			String custCode = result.getCode();
			
			txtCustName.setText(result.getName());
			txtCustCode.setText(custCode);
			txtCustAddress.setText(result.getAddress());
			txtCustType.setText(result.getCustType());
			txtCustCredLimit.setText(result.getCreditLimit());
			txtCustBalance.setText(result.getBalance());
		}		
	}
}
