/*
 * Shows one sales-order approval document and lets the signed-in user approve or reject it. The
 * document key arrives as the intent extra "data". onCreate passes it to a background task that
 * fills the header fields, to View_Total, which sums the line amounts directly, and to a second
 * background task that builds the item list. The list adapter starts a small ViewTask for each
 * row, and that task reads the static lastPos set just before the adapter is attached. The approve
 * and reject menu actions check connectivity and ask for confirmation, then post the decision
 * through PostApprovalSO and update the local status and note.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.PostApprovalSO;
import com.rendanix.medionmobiletablet.dao.DaoApproval;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelApproval;
import com.rendanix.medionmobiletablet.model.ModelApprovalItem;
import com.rendanix.medionmobiletablet.model.ModelPostApproveSODS;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ApprovalDetailActivity extends Activity{
	TextView txtCustName;
	TextView txtDocDate;
	TextView txtDocNo;
	TextView txtReqUser;
	EditText edtNote;
    
    private AlertDialog offlineDialog;
    private AlertDialog offlineDialog2;
    private AlertDialog alertDialog;
    private ProgressDialog progDialog;
    
    private ListView listview;
    /**
     * Index of the final item row. ViewApprovalItem.onPostExecute writes it and the static
     * ViewTask reads it to pick the bottom-row background. Being static, it holds the value from
     * the most recent list load, and an empty list sets it to -1 so no row matches.
     */
    private static int lastPos;
    
	private String psonumber;
	
	private TextView txtbruto, txtdiskon, txtnetto;
	/**
	 * Running totals, reset to zero on each View_Total call and rounded to whole numbers before
	 * display.
	 */
	private float jbruto = 0.0f, jdiskon = 0.0f, jnetto = 0.0f;
	private TextView txtremark;
	private TextView txtnomorpo;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
			// Without an active user, the global exit flag is raised and the activity is closed.
			if(Utility.getActiveUserId() == null) {
				Utility.setExit(true);
				finish();
			}
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.approval_detail);
	        
	        // init view
	        txtCustName = (TextView) findViewById(R.id.txt_nama_pelanggan);
	        txtDocDate = (TextView) findViewById(R.id.txt_tanggal_dokumen);
	        txtDocNo = (TextView) findViewById(R.id.txt_nomor_dokumen);
	        txtReqUser = (TextView) findViewById(R.id.txt_user_peminta);
	        txtremark = (TextView) findViewById(R.id.txt_remark);
	        txtnomorpo = (TextView) findViewById(R.id.txt_nomorpo);
	        edtNote = (EditText) findViewById(R.id.edt_catatan);
	        
		    txtbruto = (TextView) findViewById(R.id.tvbruto);
    		txtdiskon = (TextView) findViewById(R.id.tvorderdisc);
    		txtnetto = (TextView) findViewById(R.id.tvnetto);
	        
	        offlineDialog = new AlertDialog.Builder(this).create();
	        offlineDialog.setMessage("Koneksi internet tidak ada");
	        
	        // Non-cancelable offline notice whose OK button closes the screen; both menu actions
	        // show it when no connection is reported.
	        offlineDialog2 = new AlertDialog.Builder(this).create();
	        offlineDialog2.setCancelable(false);
	        offlineDialog2.setMessage("Tidak ada koneksi Internet. Mohon diperoses lagi setelah koneksi internet sudah tersedia");
	        offlineDialog2.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
	        });
	        // Shown when the header lookup returns null; dismissing it in any way closes the
	        // activity, since there is nothing to display.
	        alertDialog = new AlertDialog.Builder(this).create();
	        alertDialog.setMessage("Data detail tidak tersedia!");
	        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
			}
	        	
	        });
	        
	        // The same intent extra keys the header task, the totals and the item task, so all
	        // three describe the one document.
	        new ViewApprovalDetail().execute(getIntent().getStringExtra("data"));
	        
	        
	        // Totals are computed synchronously here, reading the items through the DAO separately
	        // from ViewApprovalItem.
	        View_Total();
	        
	        listview = (ListView) findViewById(R.id.listitem);
	        
	       // listview must be looked up before this task starts, because its onPostExecute
	       // attaches the adapter to it.
	       new ViewApprovalItem().execute(getIntent().getStringExtra("data"));
    }
	
	 /**
	  * Sends the order number to the server's reservation endpoint with a GET against the
	  * configured base URL. The body of a 200 reply is only logged; other statuses and any
	  * exception are logged as well. The client's connection manager is shut down each time, so
	  * every call uses a fresh client. Because it does network work, it runs off the UI thread, as
	  * the approve action does.
	  */
	 private void SendAutoRsv(String item)
	    {
	    	String kirim = Utility.getUrl() + "/salesorder/soreserv.php?pn=" + item;
	    	
	    	HttpClient httpclient = new DefaultHttpClient();
	    	HttpGet httpget = new HttpGet(kirim);
	    	
	    	try{
	    		HttpResponse response = httpclient.execute(httpget);
	    		if(response.getStatusLine().getStatusCode() == 200)
	    		{
	    			String server_response = EntityUtils.toString(response.getEntity());
	    			Log.i("Server response", server_response);
	    		} else {
	    			Log.i("Server response", "Failed to get server response");
	    		}
	    	} catch(Exception e){
	    		e.printStackTrace();
	    	} finally {
	    		httpclient.getConnectionManager().shutdown();
	    	}
	    }
	
    
  /**
   * Loads the header through DaoApproval off the UI thread, then fills the header views on the UI
   * thread. A null result shows alertDialog, which then closes the activity.
   */
  private class ViewApprovalDetail extends AsyncTask<String, Void, ModelApproval>
  {
	  @Override
	  protected ModelApproval doInBackground(String... params) 
	  {
		  
		  return new DaoApproval(getApplicationContext()).getApprovalDetail(params[0]);
	  }
	  
	  @Override
	  protected void onPostExecute(ModelApproval modelAppr) 
	  {
		  
		  if(modelAppr != null)
		  {
			  txtCustName.setText(modelAppr.getCustomerName());
			  txtDocDate.setText(modelAppr.getDocDate());
			  txtDocNo.setText(modelAppr.getApprovedId());
			  txtReqUser.setText(modelAppr.getUserReqName());
			  edtNote.setText(modelAppr.getNote());
			  psonumber = modelAppr.getApprovedId();
			  txtremark.setText(modelAppr.getRemark());
			  txtnomorpo.setText(modelAppr.getPonumber());	  
		  }
		  
		  else
			  alertDialog.show();
	  }
  }
    
  /**
   * Loads the item rows off the UI thread and installs a new ListAdapter over them.
   */
  private class ViewApprovalItem extends AsyncTask<String, Void, Vector<ModelApprovalItem>>
  {
	  @Override
    protected void onPreExecute() {
        progDialog = new ProgressDialog(ApprovalDetailActivity.this);
        progDialog.setMessage("Loading...");
        progDialog.setCancelable(false);
        super.onPreExecute();
      }
	  
	  @Override
	  protected Vector<ModelApprovalItem> doInBackground(String... params) 
	  {
	  
			  
			  DaoApproval d = new DaoApproval(ApprovalDetailActivity.this);
			  return d.getAppovalItem(params[0]);
	  }
	  
	  @Override
	  protected void onPostExecute(Vector<ModelApprovalItem> result) 
	  {
          // lastPos is set before the adapter exists, so every ViewTask started by getView sees
          // the new list's last index; for 3 items it is 2.
          lastPos = result.size() - 1;
          listview.setAdapter(new ListAdapter(ApprovalDetailActivity.this, result, R.layout.approvalitemdtl));
	  }	  
  }
  
  /**
   * Adapter over the loaded item vector using a view holder. Row text is not set here but by a
   * ViewTask started on every getView call.
   */
  private class ListAdapter extends BaseAdapter {
      private Vector<ModelApprovalItem> result;
      private int layout;
      private LayoutInflater inflater;
      
    
      public ListAdapter(Context context, Vector<ModelApprovalItem> result, int layout) {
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
    
              // A row view is inflated only when none is offered for reuse. Its child views are
              // cached in a ViewHolder stored as the view's tag, and reused views read that holder
              // back.
              if (convertView == null) {
                      convertView = inflater.inflate(layout, null);
                      holder = new ViewHolder();
                      holder.row = (LinearLayout) convertView.findViewById(R.id.parent);
                      
                      holder.tv_item = (TextView) convertView.findViewById(R.id.tvitem);
                      holder.tv_qty = (TextView) convertView.findViewById(R.id.tvqty);
              		holder.tv_harga = (TextView) convertView.findViewById(R.id.tvharga);
              		holder.tv_phk = (TextView) convertView.findViewById(R.id.tvphk);
              		holder.tv_jumlah = (TextView) convertView.findViewById(R.id.tvjml);    
                                
                      convertView.setTag(holder);
              } else {
                      holder = (ViewHolder) convertView.getTag();
                     
              }
              // Filling is handed to an AsyncTask, so a reused row keeps its previous content
              // until that task's onPostExecute runs.
              new ViewTask(result.elementAt(position), position, holder).execute();
    
              return convertView;
      }
  }
    
  /**
   * Picks the row background in the background step, then fills the row's texts and background on
   * the UI thread.
   */
  private static class ViewTask extends AsyncTask<Void, Void, Integer> {
      private int position;
      private ModelApprovalItem data;
      private ViewHolder holder;
    
      public ViewTask(ModelApprovalItem data, int position, ViewHolder holder) {
              this.position = position;
              this.data = data;
              this.holder = holder;
      }
    
      @Override
      protected Integer doInBackground(Void... params) {
              // Backgrounds alternate by row parity, and the Bottom variants are used only for the
              // last row. With lastPos 2, rows 0, 1 and 2 get ListItem1, ListItem2 and
              // ListItemBottom1.
              return position != lastPos 
                            ? (position % 2 == 0 ? Utility.getListItem1() : Utility.getListItem2())
                            : (position % 2 == 0 ? Utility.getListItemBottom1() : Utility.getListItemBottom2());    
      }
      
      @Override
      protected void onPostExecute(Integer result) {
              
              holder.tv_item.setText(data.getCdean());
              holder.tv_qty.setText(Utility.formatDecimal(data.getQtyorder()));
              holder.tv_harga.setText(data.getUnitprice());
              holder.tv_phk.setText(Utility.formatDecimal(data.getLinedisc()));
              // The line amount is quantity times unit price minus the line discount, rounded to a
              // whole number; if any of the three strings fails to parse, jml stays 0. The
              // discount must be an integer string, so "100.0" throws. Example: quantity "3",
              // price "2500.5" and discount "100" give 7501.5 - 100 = 7401.5, which rounds to 7402
              // and is formatted from "7402.0".
              float jml = 0;
              try {
            	  float q, p;
            	  int l; 
            	  q = Float.parseFloat(data.getQtyorder());
            	  p = Float.parseFloat(data.getUnitprice());
            	  l = Integer.parseInt(data.getLinedisc()); 
                  jml = p * q - l;
              	  jml = Math.round(jml);
              } catch (Exception e) {
            	  e.printStackTrace();
              }
              String sjml = Float.toString(jml);
              holder.tv_jumlah.setText(Utility.formatDecimal(sjml));
              holder.row.setBackgroundResource(result);
              
      }
  }
    
  /**
   * Cached child views of one row layout, kept in the row view's tag so reused rows skip
   * findViewById.
   */
  private static class ViewHolder {
	  private TextView tv_item;
      private TextView tv_qty;
      private TextView tv_harga;
      private TextView tv_phk;
      private TextView tv_jumlah;
      private LinearLayout row;
  }
  
  /**
   * Recomputes gross, order discount and net totals over all items of the document. Each line's
   * base is qty * price - line discount. The order discount adds base * orderdisc / 100 and net
   * adds base * (100 - orderdisc) / 100, so discount plus net equals gross before rounding.
   * Example: qty 10, price 1500, line discount 500 and order discount 10 give a base of 14500, a
   * discount of 1450 and a net of 13050.
   */
  private void View_Total()
	{
	
			Vector<ModelApprovalItem> vector =  new DaoApproval(getApplicationContext()).getAppovalItem(getIntent().getStringExtra("data"));
			jbruto = 0;
			jdiskon = 0;
			jnetto = 0;
			for (ModelApprovalItem model : vector)
			{
				int iqty = 0;
				float iprice = 0;
				int ildisc = 0; 
				float iodisc = 0;
				// Parsing stops at the first bad field, and the later fields keep 0. Qty and line
				// discount must be integer strings, so a qty of "2.5" makes that line add 0 to
				// every total.
				try {
					iqty = Integer.parseInt(model.getQtyorder());
					iprice = Float.parseFloat(model.getUnitprice());
					ildisc = Integer.parseInt(model.getLinedisc());
					iodisc = Float.parseFloat(model.getOrderdisc());
				} catch (Exception e) {
					e.printStackTrace();
				}
				jbruto = jbruto + (iqty*iprice) - ildisc;
				jdiskon = jdiskon + ((((iqty*iprice) - ildisc) * iodisc) / 100);
				jnetto = jnetto + ((((iqty*iprice) - ildisc) * (100 - iodisc)) / 100);
			}
			// Rounding is applied once to the sums, not per line.
			jbruto = Math.round(jbruto);
			jdiskon = Math.round(jdiskon);
			jnetto = Math.round(jnetto);
			
			txtbruto.setText(Utility.formatDecimal(Float.toString(jbruto)));
			txtdiskon.setText(Utility.formatDecimal(Float.toString(jdiskon)));
			txtnetto.setText(Utility.formatDecimal(Float.toString(jnetto)));
	}
  
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_approval, menu);
            return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, whether handled or not.
		switch (item.getItemId()) {
		
		case R.id.action_approve:
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			// The confirmation dialog is built only when a connection is reported; otherwise the
			// blocking offline notice appears, and its OK closes the screen.
			if(cd.isConnectingToInternet()){
						
						final AlertDialog dialog = new AlertDialog.Builder(this).create();
						dialog.setCancelable(false);
						dialog.setMessage("Apakah anda benar-benar menyetujui ?");
						dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
										//approve and do next process
										//getCurrentDate and time
										
										
										SimpleDateFormat dateformat3 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
										// Timestamps use device time. The date is day, English
										// three-letter month and four-digit year whatever the
										// device locale, and the time is 24-hour HHmmss, so
										// 14:03:09 becomes "140309".
										String d = dateformat3.format(new Date());
										SimpleDateFormat dateformat2 = new SimpleDateFormat("HHmmss", Locale.ENGLISH);
										String d2 = dateformat2.format(new Date());
										
										
										//create post so data
										ModelPostApproveSODS model = new ModelPostApproveSODS();
										model.setSonumber(txtDocNo.getText().toString().trim());
										// Approve sends needapproval "N" to the server and marks
										// the local record "Y".
										model.setNeedapproval("N");
										model.setCdapproved(Utility.getActiveUserCode());
										model.setApproveslsdate(d);
										model.setApproveslstime(d2);
										
										// The order number and note are read from the views, so
										// the document number filled in by the header task is what
										// gets posted and updated.
										new PostApprovalSO(ApprovalDetailActivity.this, getApplicationContext(), false, model).execute();
										new DaoApproval(getApplicationContext()).changeStatus("Y", txtDocNo.getText().toString());
										new DaoApproval(getApplicationContext()).updateDetail(edtNote.getText().toString(), txtDocNo.getText().toString());
										
										//reserve, off the UI thread where Android refuses network calls
										final String rsvNo = txtDocNo.getText().toString().trim();
										new Thread(new Runnable() { public void run() { SendAutoRsv(rsvNo); } }).start();
									
									}
								});
								dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Tidak", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
								dialog.show();
			}
			else {
				//show dialog here
				offlineDialog2.show();
			}
			
			break;
			
		case R.id.action_reject:

			ConnectionDetector cd2 = new ConnectionDetector(getApplicationContext());
			if(cd2.isConnectingToInternet()){
				
				final AlertDialog rejectdialog = new AlertDialog.Builder(this).create();
				rejectdialog.setCancelable(false);
				rejectdialog.setMessage("Apakah anda benar-benar ingin me-reject ?");
				rejectdialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ya", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//reject and do next process
						//getCurrentDate and time
						
						
						SimpleDateFormat dateformat3 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
						String d = dateformat3.format(new Date());
						SimpleDateFormat dateformat2 = new SimpleDateFormat("HHmmss", Locale.ENGLISH);
						String d2 = dateformat2.format(new Date());
						
						
						//create post so data
						ModelPostApproveSODS model = new ModelPostApproveSODS();
						model.setSonumber(txtDocNo.getText().toString().trim());
						// Reject sends "R" both to the server and as the local status; here the
						// local updates run before the post.
						model.setNeedapproval("R");
						model.setCdapproved(Utility.getActiveUserCode());
						model.setApproveslsdate(d);
						model.setApproveslstime(d2);
						
						
						
						new DaoApproval(getApplicationContext()).changeStatus("R", txtDocNo.getText().toString());
						new DaoApproval(getApplicationContext()).updateDetail(edtNote.getText().toString(), txtDocNo.getText().toString());
						new PostApprovalSO(ApprovalDetailActivity.this, getApplicationContext(), false, model).execute();
					
					}
				});
				rejectdialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Tidak", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				rejectdialog.show();
				
			}
			else {
				//show dialog here
				offlineDialog2.show();
			}
			
			break;
			
		}
		return true;
		
	}
  
}
