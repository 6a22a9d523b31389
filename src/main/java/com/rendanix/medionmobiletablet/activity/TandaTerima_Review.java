/*
 * Shows one stored receipt (tanda terima) read-only and lets the user send it or share a
 * screenshot of it. onCreate reads the "idNumber" extra, loads the record through DaoTandaTerima,
 * looks up the customer name through DaoCustomer, and fills the fields and signature image. The
 * send button starts PostTandaTerimaById for the same number. The public successPost callback then
 * starts DownloadTandaTerimaVal, and successValidate closes the screen. The screenshot button
 * saves the window as a JPEG, opens a share chooser and finishes.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadTandaTerimaVal;
import com.rendanix.medionmobiletablet.asyntask.PostTandaTerimaById;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoTandaTerima;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTandaTerimaReview;

import java.io.File;
import java.io.FileOutputStream;

public class TandaTerima_Review extends Activity{
	Button mClose,mSend,mScrShoot;
	LinearLayout mContent;
	 private ImageView img_ttd;
	 private EditText tt_nomor;
	 private EditText tt_tanggal;
	 private EditText tt_cdcust;
	 private EditText tt_customer;
	 private EditText tt_penerima;
	 private EditText tt_jabatan;
	 private EditText tt_phonenumber;
	 private EditText tt_barang;
	 /**
	  * Static, so every new instance's onCreate replaces the DAOs held by the class.
	  */
	 private static DaoTandaTerima dao;
	 private static DaoCustomer daocust;
	 private ConnectionDetector conDetector;
	 private MessageUtil msg;
	 /**
	  * Receipt number from the launching intent. It is the key for the record lookup, the
	  * screenshot file name, the post task and the validation download.
	  */
	 private String recvnuber;
	 
	 public String tempDir;
	 public int count = 1;
	 
	 @Override
		public void onCreate(Bundle savedInstanceState) {
			// finish() does not leave onCreate, so the setup below still runs after the exit flag
			// is set.
			if(Utility.getActiveUserId() == null){
				Utility.setExit(true);
				finish();
			}
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(
					Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.tandaterima_review);
		 
		 tt_nomor = (EditText) findViewById(R.id.tt_nomor);
		 tt_tanggal = (EditText) findViewById(R.id.tt_tanggal);
		 tt_cdcust = (EditText) findViewById(R.id.tt_cd_cust);
		 tt_customer = (EditText) findViewById(R.id.tt_customer);
		 tt_penerima = (EditText) findViewById(R.id.tt_penerima);
		 tt_jabatan = (EditText) findViewById(R.id.tt_jabatan);
		 tt_phonenumber = (EditText) findViewById(R.id.phonenumber);
		 tt_barang = (EditText) findViewById(R.id.tt_barang);
		 img_ttd = (ImageView) findViewById(R.id.img_ttd);
		 
		 // Only clicks are turned off; the fields are filled from the stored record for review.
		 tt_nomor.setClickable(false);
		 tt_tanggal.setClickable(false);
		 tt_cdcust.setClickable(false);
		 tt_customer.setClickable(false);
		 tt_penerima.setClickable(false);
		 tt_jabatan.setClickable(false);
		 tt_phonenumber.setClickable(false);
		 tt_barang.setClickable(false);
		 
		 mContent = (LinearLayout) findViewById(R.id.linearLayout);
		 mClose   = (Button) findViewById(R.id.close);
		 mScrShoot 	= (Button) findViewById(R.id.scrshoot);
		 mSend= (Button) findViewById(R.id.send);
		 
		 conDetector = new ConnectionDetector(getApplicationContext());
		 msg = new MessageUtil();
		 recvnuber = getIntent().getStringExtra("idNumber");
		 dao = new DaoTandaTerima(this);
		 daocust = new DaoCustomer(this);
		 
		 // The customer name on the model is replaced with the name DaoCustomer finds for the
		 // record's customer code.
		 ModelTandaTerimaReview model = dao.getReview(recvnuber);
		 model.setCustomer(daocust.getCustomerName(model.getCd_customer()));
		 
		 tt_nomor.setText(model.getRecptnumber());
		 tt_tanggal.setText(model.getRecptdate());
		 tt_cdcust.setText(model.getCd_customer());
		 tt_customer.setText(daocust.getCustomerName(model.getCd_customer()));
		 tt_penerima.setText(model.getPenerima());
		 tt_jabatan.setText(model.getJabatan());
		 tt_phonenumber.setText(model.getPhonenumber());
		 tt_barang.setText(model.getBarang());
		 // The signature image is decoded from its file path only when the record has one;
		 // otherwise the ImageView keeps its layout content.
		 if (model.getSignfile() != null) {
			 img_ttd.setImageBitmap(BitmapFactory.decodeFile(model.getSignfile()));
		 }
		 
		 // The caller must supply the "status" extra. A receipt already marked "Terkirim" (in any
		 // letter case) has its send button hidden.
		 if(getIntent().getStringExtra("status").equalsIgnoreCase("Terkirim")){
			 mSend.setVisibility(View.INVISIBLE);
		 }
		 
		 mSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				new PostTandaTerimaById(TandaTerima_Review.this, getApplicationContext(),false,recvnuber,"review").execute();				
			}
		});
		 
		 mClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 mScrShoot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The share chooser is started inside takeScreenshot before this activity
					// finishes.
					takeScreenshot();
					finish();
				}
			});
	 
	 }
	 
	 /**
	  * The buttons are hidden first so they do not appear in the captured image. They are not
	  * shown again because the activity finishes right after.
	  */
	 private void takeScreenshot() {
		 try{			 
			 mClose.setVisibility(View.INVISIBLE);
			 mSend.setVisibility(View.INVISIBLE);
			 mScrShoot.setVisibility(View.INVISIBLE);
			File dir = new File(Utility.getSignImgFolderPath());
			// For receipt number "R1" the file is "SS_R1.jpg" inside the signature image folder.
			String mypath = dir.toString() + "/SS_" + recvnuber + ".jpg";
			
			 View v1 = getWindow().getDecorView().getRootView();
	         v1.setDrawingCacheEnabled(true);
	         // The drawing cache is copied into a new bitmap so the image stays valid after the
	         // cache is disabled on the next line.
	         Bitmap bm = Bitmap.createBitmap(v1.getDrawingCache());
	         v1.setDrawingCacheEnabled(false);
	         
	 		File f = new File(mypath);
	 		FileOutputStream fos = new FileOutputStream(f);
	 		// Writes JPEG at quality 100. The finally block closes the stream even if compress or
	 		// flush throws.
	 		try {
	 			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	 			
	 			fos.flush();
	 		} finally {
	 			fos.close();
	 		}
	 		
			Log.e("__SCREEN", f.toString());
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			// The file Uri is passed as the stream of an image/jpeg send intent, so the user picks
			// the receiving app from the chooser.
			intent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(f));
			startActivity(Intent.createChooser(intent, "Share Image"));
         } catch(Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
         }
	}
	 private void openScreenshot(File imageFile) {
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_VIEW);
		    Uri uri = Uri.fromFile(imageFile);
		    intent.setDataAndType(uri, "image/*");
		    startActivity(intent);
		}
	
	@Override
	protected void onDestroy() {
		Log.w("GetSignature", "onDestory");
		super.onDestroy();
	}
	
	/**
	 * Starts the validation download for the same receipt number with the "review" tag.
	 */
	public void successPost(){
		new DownloadTandaTerimaVal(this, getApplicationContext(),recvnuber,"review").execute();
	}
	
	public void successValidate(){
		finish();
	}
}
