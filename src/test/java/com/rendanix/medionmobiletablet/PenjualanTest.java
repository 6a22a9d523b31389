/*
 * Drives a sales order from the visit menu in two tests, each reaching an order screen with one
 * picked product through newOrderWithProduct. orderIsSavedAndSent fills quantity, delivery date,
 * route and reason, then saves. It checks the header and detail rows in the local database, then
 * the JSON bodies StubServer recorded after the visit's upload. saveRules presses save again and
 * again, so each unmet rule is reported in turn, and checks that no refused save wrote a header.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.activity.PenjualanActivity;
import com.rendanix.medionmobiletablet.activity.ProductActivity;

import org.junit.Test;

import java.util.List;

import stub.StubServer;

/** Job 11: a sales order from the visit menu, saved locally and sent with the visit's data. */
public class PenjualanTest extends VisitSteps {

	/** From the visit menu to a new order screen with one product picked from the customer's list. */
	private static PenjualanActivity newOrderWithProduct(MenuKunjunganActivity menu) throws Exception {
		// The sales tile opens a list of entries, and its new action starts the order screen.
		click(menu.findViewById(R.id.layout_penjualan));
		MultiEntryActivity list = follow(MultiEntryActivity.class);
		menu(list, R.id.action_newa);
		PenjualanActivity order = follow(PenjualanActivity.class);
		menu(order, R.id.action_add_product);
		// The add-product action starts the product picker. That same intent is opened and later
		// handed to returnResult, so the picker's answer reaches the order as though the order had
		// launched it.
		Intent pick = nextStarted();
		ProductActivity products = open(pick);
		// Row 0 is the first product in the customer's list.
		clickRow((ListView) products.findViewById(R.id.list_product), 0);
		returnResult(order, pick, products);
		return order;
	}

	@Test
	public void orderIsSavedAndSent() throws Exception {
		MenuKunjunganActivity menu = startVisit("C001");
		PenjualanActivity order = newOrderWithProduct(menu);
		// The screen generates the SO number, so it is read before saving; the database and upload
		// checks below match on it.
		String soNo = ((EditText) order.findViewById(R.id.edt_so_no)).getText().toString();

		// Tapping the product row opens the quantity dialog used by latestDialog.
		click(order.findViewById(R.id.layout_container).findViewById(R.id.parent));
		((EditText) latestDialog().findViewById(R.id.edt_qty)).setText("12");
		click(latestDialog().findViewById(R.id.btn_ok));
		((EditText) order.findViewById(R.id.dlv_date)).setText("01/01/2030");
		// The header query below expects route spinner position 2 to be stored as 'R1' and reason
		// position 1 as 'D1'.
		select((android.widget.Spinner) order.findViewById(R.id.spn_route), 2);
		select((android.widget.Spinner) order.findViewById(R.id.spn_reason), 1);
		menu(order, R.id.action_save);

		assertTrue(order.isFinishing());
		assertEquals(1, count("SELECT COUNT(*) FROM PENJUALAN_HEADER WHERE SO_NUMBER = ? AND CD_CUSTOMER_ORDER = 'C001'"
				+ " AND ROUTE = 'R1' AND CD_REASON = 'D1' AND CD_WAREHOUSE = 'PDB011'", soNo));
		assertEquals(1, count("SELECT COUNT(*) FROM PENJUALAN_DETAIL WHERE SO_NUMBER = ? AND QUANTITY = '12' AND CD_MARKET = '01'", soNo));

		// Upload sends everything the visit holds, and the success message is checked before the
		// server's records.
		upload(menu);
		assertEquals("Data berhasil disimpan", latestMessage());
		List<JsonObject> headers = StubServer.received("url_post_penjualan_header");
		assertEquals(1, headers.size());
		assertTrue(headers.get(0).toString().contains(soNo));
		assertEquals(1, StubServer.received("url_post_penjualan_detail").size());
		// After upload no header is left with a null HAS_POST, so each saved order counts as sent.
		assertEquals(0, count("SELECT COUNT(*) FROM PENJUALAN_HEADER WHERE HAS_POST IS NULL"));
	}

	@Test
	public void saveRules() throws Exception {
		PenjualanActivity order = newOrderWithProduct(startVisit("C002"));
		// Each save meets the first unmet rule, so the messages come in this order: delivery date,
		// shipment route, reason, then product quantity.
		menu(order, R.id.action_save);
		assertEquals("Harap isi Delivery Date", latestMessage());
		((EditText) order.findViewById(R.id.dlv_date)).setText("01/01/2030");
		menu(order, R.id.action_save);
		assertEquals("Shipment harus diisi", latestMessage());
		select((Spinner) order.findViewById(R.id.spn_route), 2);
		menu(order, R.id.action_save);
		assertEquals("Reason harus diisi", latestMessage());
		// route "0" needs no reason
		select((Spinner) order.findViewById(R.id.spn_route), 1);
		menu(order, R.id.action_save);
		assertEquals("Harap isi Quantity Product yg belum di isi!", latestMessage());
		// A quantity of 0 is refused inside the dialog itself, before any save is tried.
		click(order.findViewById(R.id.layout_container).findViewById(R.id.parent));
		((EditText) latestDialog().findViewById(R.id.edt_qty)).setText("0");
		click(latestDialog().findViewById(R.id.btn_ok));
		assertEquals("Angka yang Anda masukkan 0!!!", latestMessage());
		// None of the refused saves wrote a header row.
		assertEquals(0, count("SELECT COUNT(*) FROM PENJUALAN_HEADER"));
	}
}
