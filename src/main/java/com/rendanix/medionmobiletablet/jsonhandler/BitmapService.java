/*
 * Shows an image file in an ImageView at about the view's size. It first decodes only the bounds
 * to choose a sample size, then decodes the pixels at that reduced scale.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BitmapService {
	
	private static int calculateInSampleSize(
			BitmapFactory.Options options, 
			int reqWidth, 
			int reqHeight){
		
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize;
		
		// A view that has not been laid out yet reports 0 width or height, and returning 1 here
		// decodes the image at full size instead of dividing by zero.
		if (reqWidth <= 0 || reqHeight <= 0) {
			return 1;
		}
		
		// Integer division truncates before Math.round runs. For a 2000 x 3000 (h x w) image in a
		// 300 x 400 view, this gives 6 and 7. The smaller value, 6, keeps both sides at least as
		// large as the view.
		int iheight = Math.round(height / reqHeight);
		int iwidth = Math.round(width / reqWidth);
		
		inSampleSize = iheight < iwidth ? iheight : iwidth;	
		
		return inSampleSize;		
		
	}	
	
	public void ViewBitmapFromFile(String filepath, ImageView imageview){		
		
		final int w = imageview.getWidth();
		final int h = imageview.getHeight();
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		
		// Read the image size first so the sample size can be computed
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);
		
		options.inSampleSize = calculateInSampleSize(options, w, h);
		options.inJustDecodeBounds = false;
		
		Bitmap smallBitmap = BitmapFactory.decodeFile(filepath, options);
		
		imageview.setImageBitmap(smallBitmap);
		
	}

}
