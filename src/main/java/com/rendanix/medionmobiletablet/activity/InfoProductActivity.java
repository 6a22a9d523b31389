/*
 * Shows the details of the product passed as the Parcelable "data" extra and picks its image. When
 * the dao has a URL for the product code, a stored image is decoded from Utility.getImgPath() if
 * checkImg confirms one. Otherwise the image is handed to ImageDownloaderService when a connection
 * exists, or a not-available drawable is shown.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.ImageDownloaderService;
import com.rendanix.medionmobiletablet.dao.DaoProduct;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelProduct;

public class InfoProductActivity extends Activity{
	
	/*  Called when the activity is first created. */  	            
     @Override 
     protected void onCreate(Bundle savedInstanceState) 
     {
    	 if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
         super.onCreate(savedInstanceState);
         setContentView(R.layout.produk_info);
         
         // The description from this model also becomes the action bar title at the end of
         // onCreate.
         ModelProduct model = (ModelProduct) getIntent().getParcelableExtra("data");
         DaoProduct dao = new DaoProduct(this);
         
         TextView txtCode = (TextView)findViewById(R.id.txt_kode_produk);
  		TextView txtName = (TextView)findViewById(R.id.txt_nama_produk);
  		TextView txtPrice = (TextView)findViewById(R.id.txt_harga);
  		TextView txtDesc = (TextView)findViewById(R.id.txt_keterangan);
         
  		txtCode.setText(model.getCode());
		txtName.setText(model.getDescription());
		txtPrice.setText(model.getPriceBranch());
		txtDesc.setText(model.getProdDetail());
		 
		// A null URL means the product has no image, and the not-available drawable is used.
		String url = dao.getImgUrl(model.getCode());
 		if (url != null) {
 			// The URL is copied into the model so that the downloader below receives it with the
 			// product.
 			model.setImgUrl(url);
 			if (dao.checkImg(model.getCode())) {
 				Bitmap myBitmap = BitmapFactory.decodeFile(Utility.getImgPath());
 				ImageView iv = (ImageView) findViewById(R.id.imageView1);
 		        iv.setImageBitmap(myBitmap);
 			} else {
 				if (new ConnectionDetector(this).isConnectingToInternet()) {
 					ImageView ivp = (ImageView) findViewById(R.id.imageView1);
 					// The loading drawable is shown first. The same ImageView is passed to
 					// ImageDownloaderService together with the "Product" label.
 					ivp.setImageResource(R.drawable.loading_img);
 					new ImageDownloaderService(model, this, "Product", ivp).execute();
 				} else {
 					Toast.makeText(InfoProductActivity.this, 
 							"Internet Koneksi Tidak Tersedia, Gambar tidak bisa diunduh", 
 							Toast.LENGTH_SHORT).show();
 					ImageView iv = (ImageView) findViewById(R.id.imageView1);
 					iv.setImageResource(R.drawable.images_not_available);
 				}		
 			}
 		} else {
 			ImageView iv = (ImageView)findViewById(R.id.imageView1);
 			iv.setImageResource(R.drawable.images_not_available);
 		}
 		
 		getActionBar().setTitle(model.getDescription());
     }
}
