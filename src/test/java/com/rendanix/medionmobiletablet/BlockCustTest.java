/*
 * Covers the blocked-customer screens. The block list is downloaded into BLOCKED_CUST and
 * BLOCKED_CUST_DTL, shown and searched, and unblocking a customer writes the local row and posts
 * two requests. Tests reach the list through clickMenu and downloadedList, then open a customer's
 * unblock screen with openRow. openRow relies on shown to wait until every visible row has its
 * customer code bound. Role rules are checked with different logins: the default login may not
 * unblock block type 2, admin AR may open any type, and another role cannot enter the menu.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.BlockCustListActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.UnblockCustDlvActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 19: blocked customers (BlockCustListActivity) and unblocking a delivery (UnblockCustDlvActivity). */
public class BlockCustTest extends AppTest {

	/** Opens the main menu with the Intent the departure screen builds and clicks one of its tiles. */
	static void clickMenu(int tile) throws Exception {
		// Built directly from an Intent, so callers need no main-menu instance of their own; each
		// call opens a new one.
		MainMenuActivity menu = open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
		menu.findViewById(tile).performClick();
	}

	private static BlockCustListActivity downloadedList() throws Exception {
		clickMenu(R.id.layout_blockedcust);
		BlockCustListActivity list = follow(BlockCustListActivity.class);
		// The list is filled by the refresh action, and the test waits for its completion message
		// before reading any rows.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		waitForMessage("Customer blocking telah didownload");
		// Passing the table's row count makes shown wait until the adapter matches the downloaded
		// data, for example 2 rows after the first download.
		shown(list, count("SELECT COUNT(*) FROM BLOCKED_CUST"));
		return list;
	}

	/** The options menu as the screen builds it. */
	static Menu optionsMenu(Activity a) {
		Menu menu = new RoboMenu(a);
		// Called directly so the menu's items can be looked up; a null from findItem then means
		// the screen left that action out.
		a.onCreateOptionsMenu(menu);
		return menu;
	}

	/** The customer codes the list shows, once it has the rows wanted and they are bound. */
	private static List<String> shown(BlockCustListActivity list, final int rows) throws Exception {
		final ListView lv = (ListView) list.findViewById(R.id.blockedcustlist);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting on the count, not just on a non-null adapter, also covers a filter that
				// changes the data in place, as after a search where the count drops from 2 to 1.
				return lv.getAdapter() != null && lv.getAdapter().getCount() == rows;
			}
		});
		shadowOf(lv).populateItems();
		// Rows get their text after population, so codes are read only once no visible row has an
		// empty customer code.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < lv.getChildCount(); i++)
					if (((TextView) lv.getChildAt(i).findViewById(R.id.textcustcode)).getText().length() == 0)
						return false;
				return true;
			}
		});
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++)
			codes.add(((TextView) lv.getChildAt(i).findViewById(R.id.textcustcode)).getText().toString());
		return codes;
	}

	/** Clicks the customer's row and opens the unblock screen from the Intent the list builds. */
	private static UnblockCustDlvActivity openRow(BlockCustListActivity list, String customer) throws Exception {
		// The customer's index among the shown codes serves as both the child view and the list
		// position passed to the click.
		int i = shown(list, ((ListView) list.findViewById(R.id.blockedcustlist)).getAdapter().getCount()).indexOf(customer);
		ListView lv = (ListView) list.findViewById(R.id.blockedcustlist);
		// Calling performItemClick on the ListView with the bound child runs the screen's item
		// click listener as a tap would.
		lv.performItemClick(lv.getChildAt(i), i, 0);
		return follow(UnblockCustDlvActivity.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void save(UnblockCustDlvActivity unblock, String reason, String payPlan) {
		((EditText) unblock.findViewById(R.id.et_reason)).setText(reason);
		((EditText) unblock.findViewById(R.id.et_tglbayar)).setText(payPlan);
		// The save action reads both fields when it runs, so each call replaces whatever an
		// earlier call typed.
		unblock.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
	}

	@Test
	public void damDownloadsBlocksAndUnblocksOne() throws Exception {
		login();
		BlockCustListActivity list = downloadedList();
		assertEquals(2, count("SELECT COUNT(*) FROM BLOCKED_CUST"));
		assertEquals(3, count("SELECT COUNT(*) FROM BLOCKED_CUST_DTL"));
		// Both downloaded customers appear, C001 in the first row and C002 in the second.
		assertEquals("[C001, C002]", shown(list, 2).toString());
		// Block type 2 is shown in red.
		ListView lv = (ListView) list.findViewById(R.id.blockedcustlist);
		// Child 1 is C002, the block type 2 customer.
		assertEquals(Color.rgb(200, 0, 0), ((TextView) lv.getChildAt(1).findViewById(R.id.textcustcode)).getCurrentTextColor());

		UnblockCustDlvActivity unblock = openRow(list, "C001");
		assertEquals("Poultry", text(unblock, R.id.tv_market));
		assertEquals(2, ((ListView) unblock.findViewById(R.id.list_invoice)).getAdapter().getCount());
		assertEquals("Daftar invoice melebihi TOP (30 hari)", text(unblock, R.id.tvtopdays));
		// The pay-plan date is picked from the date picker.
		unblock.findViewById(R.id.et_tglbayar).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 0 is January, which gives the 20-Jan-2030
		// text checked below.
		picker.updateDate(2030, 0, 20);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the picker's callback, posted by the button click, before
		// the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20-Jan-2030", text(unblock, R.id.et_tglbayar));

		save(unblock, "Janji bayar minggu depan", "20-Jan-2030");
		waitForMessage("Data telah dikirim, klik Refresh untuk memastikan sudah tidak ada blocking");
		// Confirming the dialog is what finishes the unblock screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(unblock.isFinishing());

		// The local row records the unblock with the user, reason and pay plan before any refresh.
		assertEquals(1, count("SELECT COUNT(*) FROM BLOCKED_CUST WHERE CDCUSTOMER='C001' AND BLOCKED='N'"
				+ " AND OPENBY='budi' AND OPENREASON='Janji bayar minggu depan' AND PAYPLAN='20-Jan-2030'"));
		// The first post carries the block flag and the market key, the second the pay plan and
		// the customer key; exactly one of each is expected.
		List<JsonObject> sent = StubServer.received("url_post_unblockcustdlv");
		assertEquals(1, sent.size());
		assertEquals("N", sent.get(0).get("block").getAsString());
		assertEquals("0101", sent.get(0).getAsJsonObject("trnMCustBlockPK").get("cdmarket").getAsString());
		List<JsonObject> trn = StubServer.received("url_post_unblockcustdlvtrn");
		assertEquals(1, trn.size());
		assertEquals("20-Jan-2030", trn.get(0).get("payplan").getAsString());
		assertEquals("C001", trn.get(0).getAsJsonObject("trnMCustOpenTrnPK").get("cdcustomer").getAsString());

		// Refresh downloads the list again: the server now has C001 unblocked.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		waitForMessage("Customer blocking telah didownload");
		assertEquals("[C001, C002]", shown(list, 2).toString());
		// After the refresh the row holds the server's copy: BLOCKED stays N but OPENBY is empty,
		// so the local fields now come from the download rather than the earlier save.
		assertEquals(1, count("SELECT COUNT(*) FROM BLOCKED_CUST WHERE CDCUSTOMER='C001' AND BLOCKED='N' AND OPENBY IS NULL"));
		assertEquals(1, count("SELECT COUNT(*) FROM BLOCKED_CUST WHERE CDCUSTOMER='C002' AND BLOCKED='Y'"));
	}

	@Test
	public void unblockRulesSearchAndErrors() throws Exception {
		login();
		BlockCustListActivity list = downloadedList();

		// Search (case-insensitive), and closing the search brings the whole list back.
		SearchView search = (SearchView) optionsMenu(list).findItem(R.id.search).getActionView();
		// Submitting the query applies the filter; lower-case c002 still matches C002.
		search.setQuery("c002", true);
		assertEquals("[C002]", shown(list, 1).toString());
		search.setQuery("", false);
		// Iconifying the search view closes it, and that is what restores both rows, because the
		// cleared query was not submitted.
		search.setIconified(true);
		assertEquals("[C001, C002]", shown(list, 2).toString());

		// A DAM may not unblock block type 2: no inputs, no save.
		UnblockCustDlvActivity refused = openRow(list, "C002");
		// The screen still opens, but it reports the refusal, hides the inputs and leaves out the
		// save action.
		assertEquals("Unblock hanya boleh dilakukan oleh Admin AR", latestMessage());
		assertEquals(View.INVISIBLE, refused.findViewById(R.id.et_reason).getVisibility());
		assertNull(optionsMenu(refused).findItem(R.id.action_save));

		// Reason and pay plan are required, the reason at least 10 characters.
		UnblockCustDlvActivity unblock = openRow(list, "C001");
		assertNotNull(optionsMenu(unblock).findItem(R.id.action_save));
		// A single space counts as an empty reason; "Besok" has 5 characters, below the required
		// 10.
		save(unblock, " ", "20-Jan-2030");
		assertEquals("Keterangan harus disi", latestMessage());
		save(unblock, "Besok", "20-Jan-2030");
		assertEquals("Isian keterangan terlalu singkat", latestMessage());
		save(unblock, "Janji bayar minggu depan", "");
		assertEquals("Tanggal atau rencana pembayaran harus diisi", latestMessage());
		// None of the three refused saves wrote a local unblock.
		assertEquals(0, count("SELECT COUNT(*) FROM BLOCKED_CUST WHERE BLOCKED='N'"));

		// Server down: saved here, the send fails into a notification and the second post never goes.
		StubServer.stop();
		// With the server stopped, the row is still saved locally and the failure appears as a
		// notification, so the test waits for one rather than for a message.
		save(unblock, "Janji bayar minggu depan", "20-Jan-2030");
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).getAllNotifications().size() > 0;
			}
		});
		assertEquals(1, count("SELECT COUNT(*) FROM BLOCKED_CUST WHERE CDCUSTOMER='C001' AND BLOCKED='N'"));
		// Zero received shows that the second request was skipped once the first one failed.
		assertEquals(0, StubServer.received("url_post_unblockcustdlvtrn").size());

		// Offline: no save, and a refresh keeps the list.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info is how these tests simulate having no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		save(unblock, "Janji bayar minggu depan", "20-Jan-2030");
		assertEquals("Koneksi internet tidak ada atau terputus, proses batal", latestMessage());
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		assertEquals("Koneksi internet terputus, refresh batal", latestMessage());
		// Both downloaded rows remain after the refused refresh.
		assertEquals(2, count("SELECT COUNT(*) FROM BLOCKED_CUST"));
	}

	@Test
	public void adminArMayUnblockEveryType() throws Exception {
		// Logs in directly with the admin AR account, so the test follows the news screen itself
		// before using the menu.
		tryLogin(loginScreen(), "ani", "ani123");
		follow(BeritaActivity.class);
		BlockCustListActivity list = downloadedList();
		UnblockCustDlvActivity unblock = openRow(list, "C004");
		// Only the absence of the refusal is checked, because the latest message may be anything
		// else.
		assertNotEquals("Unblock hanya boleh dilakukan oleh Admin AR", latestMessage());
		assertEquals(View.VISIBLE, unblock.findViewById(R.id.et_reason).getVisibility());
		assertNotNull(optionsMenu(unblock).findItem(R.id.action_save));
	}

	@Test
	public void menuRefusesOtherRoles() throws Exception {
		tryLogin(loginScreen(), "rudi", "rudi123");
		follow(BeritaActivity.class);
		clickMenu(R.id.layout_blockedcust);
		assertEquals("Menu UnBlock hanya untuk DAM & RM", latestMessage());
		// No next activity means the menu refused before starting the list screen.
		assertNull(nextStarted());
	}
}
