/*
 * Shows one news item received as the "news" Parcelable extra: its content, its title in the
 * action bar, and an image chosen in one of three ways. With no image URL a placeholder is shown.
 * If DaoBerita.checkImg accepts the item, the file at Utility.getImgNewsPath() is decoded.
 * Otherwise the image is downloaded when a connection exists, or a toast and the placeholder
 * appear.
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
import com.rendanix.medionmobiletablet.dao.DaoBerita;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelBeritaHarian;

public class BeritaDetailActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if (Utility.getActiveUserId() == null)
		{
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.berita_detail);
		ModelBeritaHarian news = (ModelBeritaHarian) getIntent().getParcelableExtra("news");
		((TextView) findViewById(R.id.txt_content)).setText(news.getContent());
		if (news.getImgUrl() != null)
		{
			DaoBerita daoBerita = new DaoBerita(this);
			if (daoBerita.checkImg(news))
			{
				// BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves
				// the view empty.
				Bitmap bitmap = BitmapFactory.decodeFile(Utility.getImgNewsPath());
				ImageView imageView = (ImageView) findViewById(R.id.imageView1);
				imageView.setImageBitmap(bitmap);
			}
			else
			{
				ConnectionDetector connDetect = new ConnectionDetector(this);
				if (connDetect.isConnectingToInternet())
				{
					ImageView imageView = (ImageView) findViewById(R.id.imageView1);
					// The loading image is set first so the view has content while
					// ImageDownloaderService, which is handed this ImageView, runs.
					imageView.setImageResource(R.drawable.loading_img);
					ImageDownloaderService imgDownloader = new ImageDownloaderService(news, this, "News", imageView);
					imgDownloader.execute();
				}
				else
				{
					Toast.makeText(this, "Internet Koneksi Tidak Tersedia, Gambar tidak bisa diunduh", Toast.LENGTH_SHORT).show();
					ImageView imageView = (ImageView) findViewById(R.id.imageView1);
					imageView.setImageResource(R.drawable.images_not_available);
				}
			}
		}
		else
		{
			ImageView imageView = (ImageView) findViewById(R.id.imageView1);
			imageView.setImageResource(R.drawable.images_not_available);
		}
		getActionBar().setTitle(news.getTitle());
	}
}
