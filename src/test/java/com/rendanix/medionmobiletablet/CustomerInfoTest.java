/*
 * Covers the customer and product information screens, reached from the main menu or from a visit
 * menu set up by KunjunganTest. The click helper waits for a row to be bound before clicking it,
 * which both the customer and product lists need. During a visit only the visited customer is
 * shown and the list is hidden. A product card downloads its image once, records the path in
 * PRODUCT, and shows the image again after the stub server is stopped.
 */
package com.rendanix.medionmobiletablet;

import static com.rendanix.medionmobiletablet.KunjunganTest.mainMenu;
import static com.rendanix.medionmobiletablet.KunjunganTest.startVisit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.InfoProductActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.PelangganActivity;
import com.rendanix.medionmobiletablet.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Job 9: customer information, the product list and a product's card with its image. */
public class CustomerInfoTest extends AppTest {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks row pos of the list once its row has been bound. */
	static void click(final ListView list, final int pos) throws Exception {
		// The adapter must hold at least pos + 1 items, for example 2 items for pos 1.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > pos);
		// The row is built straight from the adapter rather than taken from the ListView's
		// children, so no layout pass is needed.
		final View row = list.getAdapter().getView(pos, null, list);
		// The test treats a tag on textView1 as the sign that the row's data has been bound.
		waitFor(() -> ((TextView) row.findViewById(R.id.textView1)).getTag() != null);
		list.performItemClick(row, pos, 0);
	}

	@Test
	public void customerListShowsTheClickedCustomer() throws Exception {
		login();
		mainMenu().findViewById(R.id.layout_pelanggan).performClick();
		PelangganActivity p = follow(PelangganActivity.class);
		ListView list = (ListView) p.findViewById(R.id.list_customer);
		click(list, 1);
		// Three customers are listed, and clicking index 1 fills the detail fields with that
		// customer.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(text(p, R.id.txt_cust_code).endsWith("Peternakan Sumber Rejeki"));
		assertTrue(text(p, R.id.txt_cust_service).endsWith("Sales, Payment, Technical"));
		assertTrue(((ListView) p.findViewById(R.id.lst_rpp)).getAdapter().getCount() > 0);
	}

	@Test
	public void visitMenuShowsOnlyTheVisitedCustomer() throws Exception {
		MenuKunjunganActivity mk = startVisit(false, 0);
		mk.findViewById(R.id.layout_pelanggan).performClick();
		final PelangganActivity p = follow(PelangganActivity.class);
		// The detail is filled asynchronously, so the code is waited for before the name is read.
		waitFor(() -> text(p, R.id.txt_cust_code).equals("C001"));
		assertEquals("Peternakan Sumber Rejeki", text(p, R.id.txt_cust_name));
		assertEquals(View.GONE, p.findViewById(R.id.list_customer).getVisibility());

		// The visit menu's other menu opens the same product list as the main menu.
		mk.findViewById(R.id.layout_menu_lain).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_produk).performClick();
		// The from extra set to menu shows that the visit menu opens the product list the same way
		// the main menu does.
		assertEquals("menu", follow(ProductActivity.class).getIntent().getStringExtra("from"));
	}

	@Test
	public void productCardFetchesItsImageOnce() throws Exception {
		login();
		mainMenu().findViewById(R.id.layout_produk).performClick();
		ProductActivity products = follow(ProductActivity.class);
		click((ListView) products.findViewById(R.id.list_product), 0);
		final InfoProductActivity info = follow(InfoProductActivity.class);
		assertEquals("P001", text(info, R.id.txt_kode_produk));
		// The card stores the downloaded file's path on the product row, and the bitmap is checked
		// only after that.
		waitFor(() -> count("SELECT COUNT(*) FROM PRODUCT WHERE CODE='P001' AND IMG_PATH LIKE '%p001.png'") == 1);
		final ImageView image = (ImageView) info.findViewById(R.id.imageView1);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

		// Once stored, the card shows the image without the server.
		StubServer.stop();
		// Reopening with the same Intent while the server is stopped proves the bitmap comes from
		// the stored file.
		InfoProductActivity again = open(info.getIntent());
		assertTrue(((ImageView) again.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
	}
}
