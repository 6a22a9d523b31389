/*
 * Walks one SO return from the visit menu's entry list to a saved and uploaded return. Save is
 * pressed at each stage to check the refusals in order: date, then product, then product fields. A
 * product is then picked and its quantity, DO number and remark are entered in the row's dialog
 * before the final save. Header and detail rows are found by the SO number the screen generated,
 * and StubServer must have received one body for each return URL.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.activity.ProductActivity;
import com.rendanix.medionmobiletablet.activity.SOReturnActivity;

import org.junit.Test;

import stub.StubServer;

/** Job 13: an SO return from the visit menu, saved locally and sent with the visit's data. */
public class SOReturnTest extends VisitSteps {

	@Test
	public void returnIsSavedAndSent() throws Exception {
		MenuKunjunganActivity menu = startVisit("C001");
		click(menu.findViewById(R.id.layout_so_return));
		MultiEntryActivity list = follow(MultiEntryActivity.class);
		menu(list, R.id.action_newa);
		SOReturnActivity ret = follow(SOReturnActivity.class);
		// The screen generates the SO number, so it is read now, before saving, to match the
		// stored rows.
		String soNo = ((EditText) ret.findViewById(R.id.edt_so_no)).getText().toString();

		// saving asks for the date, then for a product, then for its quantity
		menu(ret, R.id.action_save);
		assertEquals("Date tidak boleh kosong !", latestMessage());
		((EditText) ret.findViewById(R.id.edt_so_date)).setText("01/02/2030");
		menu(ret, R.id.action_save);
		assertEquals("Tambah Product Terlebih Dahulu !", latestMessage());

		menu(ret, R.id.action_add_product);
		// The picker intent is opened by hand and its result later handed back to the return
		// screen through returnResult.
		Intent pick = nextStarted();
		ProductActivity products = open(pick);
		// Row 1 is the second product in the list, stored below as P002.
		clickRow((ListView) products.findViewById(R.id.list_product), 1);
		returnResult(ret, pick, products);
		menu(ret, R.id.action_save);
		assertEquals("Harap isi Field Product yg belum di isi !", latestMessage());

		// The container's first child is the added product's row, and its parent view opens the
		// edit dialog.
		click(((LinearLayout) ret.findViewById(R.id.container)).getChildAt(0).findViewById(R.id.parent));
		((EditText) latestDialog().findViewById(R.id.edt_qty)).setText("3");
		((EditText) latestDialog().findViewById(R.id.edt_donumber)).setText("DO123");
		((EditText) latestDialog().findViewById(R.id.edt_remark)).setText("rusak");
		click(latestDialog().findViewById(R.id.btn_ok));
		menu(ret, R.id.action_save);

		assertTrue(ret.isFinishing());
		// The header is stored for customer C001 with warehouse W01.
		assertEquals(1, count("SELECT COUNT(*) FROM SO_RETURN_HEADER WHERE SO_NO = ? AND CUSTOMER = 'C001' AND WAREHOUSE = 'W01'", soNo));
		assertEquals(1, count("SELECT COUNT(*) FROM SO_RETURN_DETAIL WHERE SO_NO = ? AND PRODUCT_CODE = 'P002' AND QTY = '3'"
				+ " AND DO_NUMBER = 'DO123'", soNo));

		// Upload sends the visit's data, and the return goes out with it.
		upload(menu);
		assertEquals("Data berhasil disimpan", latestMessage());
		assertEquals(1, StubServer.received("url_post_soreturn_header").size());
		assertEquals(1, StubServer.received("url_post_soreturn_detail").size());
	}
}
