/*
 * Edits or creates one consultation note for the active customer, and saves it only after a
 * signature has been captured. onCreate either reloads a stored note through the "doc_no" extra or
 * builds a fresh number. The save item checks that the note is unposted and non-empty, then starts
 * CaptureSignatureActivity. onActivityResult inserts konsulNo and the typed text with the returned
 * image data, then closes the screen.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKonsultasi;

public class KonsultasiActivity extends Activity{

	private EditText edtKonsultasi;
	private String konsulNo;
	private DaoService dao;
	private AlertDialog alertDialog;
	private ModelKonsultasi modelSaved;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if(Utility.getActiveUserId()==null){Utility.setExit(true);finish();}
		 super.onCreate(savedInstanceState);
		setContentView(R.layout.konsultasi);
		getActionBar().setTitle("Konsultasi - "+Utility.getActiveCustomerName());
		edtKonsultasi = (EditText)findViewById(R.id.edt_isi_konsultasi);
		
		dao = new DaoService(getApplicationContext());
		String docNo = getIntent().getStringExtra("doc_no");
		
		// With a "doc_no" extra the stored note keeps its own number; for new notes modelSaved
		// stays null, which the save handler treats as editable.
		if(docNo!=null){
			modelSaved = dao.getKonsultasi(docNo);
			edtKonsultasi.setText(modelSaved.getKontent());
			konsulNo = modelSaved.getKonsulNo();
		}else{
			// A new number joins the user id, the customer code, a date string without slashes and
			// the next "KONSULTASI" sequence for today and this customer, in that order.
			konsulNo = Utility.getActiveUserId()+Utility.getActiveCustomerCode()
					+Utility.getDateFromatWithoutSlash2()
					+dao.getSequence(Utility.getTodayDate(),Utility.getActiveCustomerCode(), "KONSULTASI");
		}
		
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",new DialogInterface.OnClickListener() {
			 
	        public void onClick(DialogInterface dialog, int which) {
	        	alertDialog.dismiss();
	        }
	    });
	}
	
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate(R.menu.menu_only_save, menu);
       return true;
   }
	 
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Request code 1 is the signature capture started from the save item. The note is
	        // stored only on RESULT_OK with status "done" in any case; otherwise the activity
	        // stays open and nothing is saved.
	        switch(requestCode) {
	        case 1 :
	            if(resultCode== RESULT_OK){      
	            	Bundle bundle = data.getExtras();
	               	String status = bundle.getString("status");
	               	String img_name = bundle.getString("img_name");
	               	
	               	if(status.equalsIgnoreCase("done")){
	               		dao.insertKonsultasi(new ModelKonsultasi(
	                			konsulNo, Utility.getTodayDate(),Utility.getActiveCustomerCode(), 
	                			edtKonsultasi.getText().toString(),bundle.getString("img_url"),Utility.getActiveUserId()), img_name);
							
							Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
							finish();
	               	}
	            }
	            break;
	        }
	    }
	 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
	        case R.id.action_save :
	        	// Saving is allowed for new notes and for stored ones whose hasPost is still null;
	        	// any other note gets the read-only warning.
	        	if(modelSaved==null || modelSaved.getHasPost()==null){
        			// checkField returns true when the text is empty, so the negation means
        			// something was typed.
        			if(!checkField()){
        				Intent i = new Intent(KonsultasiActivity.this, CaptureSignatureActivity.class);
            			i.putExtra("prefix", "KO");
        	        	startActivityForResult(i, 1);
        			}else{
        				alertDialog.setMessage("Silahkan Isi Konsultasi Terlebih Dahulu");
        				alertDialog.show();
        			}
        		}else{
        			alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit!");
    				alertDialog.show();
        		}
        	break;
        default:
            break;
        }

        return true;
    }

	/**
	 * Returns true when the note is empty; only an exact empty string counts, so text of just
	 * spaces passes as filled.
	 */
	private boolean checkField() {
		boolean result = false;
		
		if(
			edtKonsultasi.getText().toString().equals("")
				){
			result=true;
		}
		
		return result;
	}
}
