/*
 * Drives the news screens reached after login, using Robolectric: the news list binds two items,
 * and clicking one opens the detail screen, whose image is fetched and stored. A second pass runs
 * with the active network cleared. The item opened before shows its stored image, and the other
 * item falls back to the not-available drawable with a toast. The test then builds the news
 * screen's options menu to check for the next-step action.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.BeritaDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the daily news and a news item with its image. */
public class BeritaTest extends AppTest {

	/**
	 * Waits for an adapter before populating, because populateItems needs one to create the child
	 * rows.
	 */
	static ListView shownList(android.app.Activity a, int id) throws Exception {
		final ListView list = (ListView) a.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}

	/** Shows a bitmap decoded from a file, not one of the app's own drawables. */
	private static boolean showsImageFile(ImageView image) {
		// A drawable inflated from a resource records its resource id, so -1 marks a bitmap built
		// some other way, such as decoding the downloaded file.
		return image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() == -1;
	}

	@Test
	public void newsOpensItemWithDownloadedImage() throws Exception {
		BeritaActivity berita = login();
		ListView list = shownList(berita, R.id.list_berita);
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		BeritaDetailActivity detail = follow(BeritaDetailActivity.class);
		assertEquals("Diskon 5% untuk pembelian vaksin ND-IB minimal 10 botol.",
				((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
		assertEquals("Program vaksinasi bulan ini", detail.getActionBar().getTitle());
		final ImageView image = (ImageView) detail.findViewById(R.id.imageView1);
		// The image arrives asynchronously, so the stored IMG_PATH is checked only once the bitmap
		// is on screen.
		waitFor(() -> showsImageFile(image));
		assertEquals(1, count("SELECT COUNT(*) FROM BERITA_HARIAN WHERE CODE='N001' AND IMG_PATH LIKE '%n001.png'"));

		// Opened again offline, the stored image is shown; the other item's image can't be fetched.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(list).performItemClick(0);
		detail = follow(BeritaDetailActivity.class);
		// With no network, a file-based bitmap here can only come from the path stored when item 0
		// was opened online.
		assertTrue(showsImageFile((ImageView) detail.findViewById(R.id.imageView1)));
		shadowOf(list).performItemClick(1);
		detail = follow(BeritaDetailActivity.class);
		// Item 1 was never opened while online, so no file is stored for it and the screen reports
		// the missing connection instead.
		assertEquals("Internet Koneksi Tidak Tersedia, Gambar tidak bisa diunduh", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.images_not_available,
				shadowOf(((ImageView) detail.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

		// After login the news offers the next step, the route plan.
		RoboMenu menu = new RoboMenu(berita);
		// Building the menu on a RoboMenu lets the test look up its items without a real action
		// bar.
		berita.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_next));
	}
}
