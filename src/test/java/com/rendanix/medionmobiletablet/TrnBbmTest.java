/*
 * Robolectric tests of fuel purchases, reached from the vehicle tile, using LihatInvoiceTest
 * helpers for a main menu with a starting kilometre reading and for row text. list reopens the
 * purchase list and waits for a row count, row waits until a row's status is filled in, and fill
 * enters kilometre, volume and amount and saves. One test saves a purchase, checks its number and
 * Pending status, then sends it at the end of the day. The other walks through the entry checks
 * and then edits a saved purchase.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.TrnBbmActivity;
import com.rendanix.medionmobiletablet.activity.TrnBbmListActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 25: fuel purchases, from the main menu's fuel tile. */
public class TrnBbmTest extends AppTest {

	/**
	 * The list is opened afresh on each call, so a call made after saving or sending sees the
	 * current rows.
	 */
	static ListView list(MainMenuActivity menu, int rows) throws Exception {
		menu.findViewById(R.id.layout_keandaraan).performClick();
		TrnBbmListActivity screen = follow(TrnBbmListActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lv_trn_bbm);
		LihatInvoiceTest.waitForRows(list, rows);
		return list;
	}

	/** A list row once its task has filled it. */
	static View row(ListView list, int position) throws Exception {
		// Row views come fresh from the adapter and a task fills their status later, so an empty
		// bbm_status means the row is not ready yet.
		final View row = list.getAdapter().getView(position, null, list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return LihatInvoiceTest.text(row, R.id.bbm_status).length() > 0;
			}
		});
		return row;
	}

	static void fill(TrnBbmActivity form, String km, String volume, String amount) {
		((EditText) form.findViewById(R.id.bbm_km)).setText(km);
		((EditText) form.findViewById(R.id.bbm_vol)).setText(volume);
		((EditText) form.findViewById(R.id.bbm_amt)).setText(amount);
		form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
	}

	@Test
	public void savesAFuelPurchase() throws Exception {
		// 12100 is the starting kilometre reading, which the entry check in the next test quotes
		// as KM berangkat.
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		ListView list = list(menu, 0);
		((TrnBbmListActivity) list.getContext()).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		TrnBbmActivity form = follow(TrnBbmActivity.class);
		fill(form, "12150", "10", "100000");
		assertTrue(form.isFinishing());
		// The number is S001, then today's date as yyyyMMdd, then 1 for this first purchase. The
		// new row is stored with HAS_POST '0'.
		String number = "S001" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + "1";
		assertEquals(1, count("SELECT COUNT(*) FROM PEMBELIAN_BBM WHERE TRANS_NUMBER = ? AND CD_VEHICLE = 'V001'"
				+ " AND KM_STAND = '12150' AND VOLUME = '10' AND AMOUNT = '100000' AND HAS_POST = '0'", number));

		View row = row(list(menu, 1), 0);
		assertEquals(number, LihatInvoiceTest.text(row, R.id.bbm_trx));
		assertEquals("Pending", LihatInvoiceTest.text(row, R.id.bbm_status));

		// The end of day sends it, and the list shows it sent.
		SelesaiPenjualanTest.finishDay(SelesaiPenjualanTest.open(menu), "12180");
		waitForMessage("Data berhasil dikirim");
		List<JsonObject> sent = StubServer.received("url_post_trnbbm");
		assertEquals(1, sent.size());
		assertEquals(number, sent.get(0).getAsJsonObject("trnMBbmPK").get("transNumber").getAsString());
		assertEquals("100000", sent.get(0).get("amount").getAsString());
		assertEquals("Terkirim", LihatInvoiceTest.text(row(list(menu, 1), 0), R.id.bbm_status));
	}

	@Test
	public void checksTheEntryAndEditsKeepTheStatus() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		ListView list = list(menu, 0);
		((TrnBbmListActivity) list.getContext()).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		TrnBbmActivity form = follow(TrnBbmActivity.class);
		// The checks run in this order: an empty kilometre, a volume of 0, an amount of 0, then
		// 12000, which is below the starting 12100. Each failed save shows its message, and only
		// the fifth call stores a row.
		fill(form, "", "10", "100000");
		assertEquals("KM harus diisi !", latestMessage());
		fill(form, "12150", "0", "100000");
		assertEquals("Volume tidak valid !", latestMessage());
		fill(form, "12150", "10", "0");
		assertEquals("Nominal tidak valid !", latestMessage());
		fill(form, "12000", "10", "100000");
		assertEquals("KM tidak boleh lebih kecil dari KM berangkat !\nKM berangkat = 12100", latestMessage());
		fill(form, "12150", "10", "100000");

		// Editing a saved purchase from the list keeps its date and post status, and the list shows it again.
		db().execSQL("UPDATE PEMBELIAN_BBM SET TRANS_DATE = '01/01/2020'");
		list = list(menu, 1);
		View row = row(list, 0);
		// Clicking the row starts the form in edit mode, filled from that row. The new values
		// replace the old ones in the same row, which stays unsent and Pending.
		list.performItemClick(row, 0, 0);
		Intent edit = nextStarted();
		assertEquals("edit", edit.getStringExtra("Mode"));
		TrnBbmActivity editForm = open(edit);
		assertEquals("12150", ((EditText) editForm.findViewById(R.id.bbm_km)).getText().toString());
		fill(editForm, "12160", "12", "120000");
		assertEquals(1, count("SELECT COUNT(*) FROM PEMBELIAN_BBM WHERE KM_STAND = '12160' AND AMOUNT = '120000' AND HAS_POST = '0'"
				+ " AND TRANS_DATE = '01/01/2020'"));
		assertEquals(1, count("SELECT COUNT(*) FROM PEMBELIAN_BBM"));
		assertEquals("Pending", LihatInvoiceTest.text(row(list(menu, 1), 0), R.id.bbm_status));
	}
}
