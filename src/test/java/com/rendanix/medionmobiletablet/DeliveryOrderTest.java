/*
 * Walks one visit from its menu through Service to the delivery-order screen on the stub server.
 * Saving is checked twice, first for a row left without a number and then for two rows with the
 * same number. After signing, the test checks that both numbers are stored locally for C001 and
 * that the visit's upload posts them.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.rendanix.medionmobiletablet.activity.DeliveryOrderActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.ServiceActivity;

import org.junit.Test;

import stub.StubServer;

/** Job 14: delivery orders received with the customer's signature, saved locally and sent with the visit's data. */
public class DeliveryOrderTest extends VisitSteps {

	/**
	 * Fills the number field of one row, where row is the index of a child of the R.id.parent
	 * layout, so that row must already have been added with action_add.
	 */
	private static void doNumber(DeliveryOrderActivity d, int row, String no) {
		((EditText) ((LinearLayout) d.findViewById(R.id.parent)).getChildAt(row).findViewById(R.id.edt_donumber)).setText(no);
	}

	@Test
	public void signedOrdersAreSavedAndSent() throws Exception {
		MenuKunjunganActivity menu = startVisit("C001");
		click(menu.findViewById(R.id.layout_service));
		ServiceActivity service = follow(ServiceActivity.class);
		click(service.findViewById(R.id.layout_delord));
		DeliveryOrderActivity d = follow(DeliveryOrderActivity.class);

		// Two rows but only the first is numbered, so the first save must stop at the empty row.
		menu(d, R.id.action_add);
		menu(d, R.id.action_add);
		doNumber(d, 0, "DO-1");
		menu(d, R.id.action_save);
		assertEquals("Silahkan Isi Delivery Number Yang Kosong Terlebih Dahulu", latestMessage());
		// Both rows now hold DO-1, so this save gets past the empty check and is refused as a
		// duplicate.
		doNumber(d, 1, "DO-1");
		menu(d, R.id.action_save);
		assertEquals("Ditemukan item duplikat!", latestMessage());
		doNumber(d, 1, "DO-2");
		menu(d, R.id.action_save);
		// The save only opens the signature; the rows are stored once it is signed, after which
		// the screen finishes.
		sign(d, "Pak Harto");

		assertTrue(d.isFinishing());
		assertEquals(2, count("SELECT COUNT(*) FROM DELIVERY_ORDER WHERE CD_CUSTOMER = 'C001' AND DO_NUMBER IN ('DO-1', 'DO-2')"));

		upload(menu);
		assertEquals("Data berhasil disimpan", latestMessage());
		// One post per order, so two rows give two received bodies.
		assertEquals(2, StubServer.received("url_post_deliver_order").size());
	}
}
