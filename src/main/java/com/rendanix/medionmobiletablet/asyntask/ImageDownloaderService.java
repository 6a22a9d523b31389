package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoBerita;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.dao.DaoProduct;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceBeritaHarian;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceKpb;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceProduct;
import com.rendanix.medionmobiletablet.model.ModelBeritaHarian;
import com.rendanix.medionmobiletablet.model.ModelKpbName;
import com.rendanix.medionmobiletablet.model.ModelProduct;

/**
 * Downloads the image of a news item ("News"), a product ("Product") or a customer's previous KPB
 * design ("KPB_PREV"), records its local path in the matching table and shows it in the given
 * ImageView, or images_not_available when there is none.
 */
public class ImageDownloaderService extends AsyncTask<Void, Void, String> {

	private Object model;
	private Activity activity;
	private String kind;
	private ImageView imageView;

	public ImageDownloaderService(Object model, Activity activity, String kind, ImageView imageView) {
		this.model = model;
		this.activity = activity;
		this.kind = kind;
		this.imageView = imageView;
	}

	/**
	 * The local path of the downloaded image, "" when the download failed.
	 */
	@Override
	protected String doInBackground(Void... params) {
		String path = null;
		if (kind.equals("News")) {
			ModelBeritaHarian news = (ModelBeritaHarian) model;
			new ServiceBeritaHarian().saveImage(news.getImgUrl(), activity);
			new DaoBerita(activity).updateImgPath(news);
			path = Utility.getImgNewsPath();
		} else if (kind.equals("Product")) {
			ModelProduct product = (ModelProduct) model;
			new ServiceProduct().saveImage(product.getImgUrl(), activity);
			new DaoProduct(activity).updateImgPath(product);
			path = Utility.getImgPath();
		} else if (kind.equals("KPB_PREV")) {
			ModelKpbName kpbName = (ModelKpbName) model;
			DaoKpb daoKpb = new DaoKpb(activity);
			// The caller sets only customer and name; the file comes from KPB_NAME.
			new ServiceKpb().saveImage(daoKpb.getPrevImgFile(kpbName.getCdcustomer(), kpbName.getKldname()), activity);
			daoKpb.updatePrevImgPath(kpbName);
			path = Utility.getImgPath();
		}
		return path;
	}

	@Override
	protected void onPostExecute(String path) {
		Bitmap bitmap = null;
		if (path != null && path.length() > 0)
			bitmap = BitmapFactory.decodeFile(path);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			imageView.setImageResource(R.drawable.images_not_available);
	}
}
