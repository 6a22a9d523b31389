/*
 * Drives the approval screens end to end against the stub server: log in, download pending orders,
 * search, open one, check its totals, then approve or reject it. Each test checks three things:
 * the dialogs the user sees, the payloads the stub received and the local APPROVAL_ tables.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.ApprovalActivity;
import com.rendanix.medionmobiletablet.activity.ApprovalDetailActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 17: approvals (download, search, list; detail totals, approve and reject, resent after a failure). */
public class ApprovalTest extends AppTest {

	@Test
	public void approveSendsDecisionAndReservesStock() throws Exception {
		ApprovalActivity list = approvals();
		// sorted by branch and customer name (approvals()); the search matches code or name
		Menu menu = new PopupMenu(list, listView(list)).getMenu();
		list.onCreateOptionsMenu(menu);
		SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
		// Passing true submits the query. Each query replaces the last one, so "C005" shows SO0002
		// alone rather than narrowing the result for "makmur".
		search.setQuery("makmur", true);
		waitForRows(list, "SO0003");
		search.setQuery("C005", true);
		waitForRows(list, "SO0002");

		ApprovalDetailActivity detail = openDetail(list, 0);
		// 10 x 85000 and 20 x 32000 - 40000, each less 10% order discount
		assertEquals("1450000", digits(detail, R.id.tvbruto));
		// 145000 is 10% of 1450000, and netto is 1450000 - 145000 = 1305000.
		assertEquals("145000", digits(detail, R.id.tvorderdisc));
		assertEquals("1305000", digits(detail, R.id.tvnetto));
		final TextView customer = (TextView) detail.findViewById(R.id.txt_nama_pelanggan);
		// The customer name arrives after the totals, so the test polls for it rather than reading
		// it once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return customer.getText().toString().equals("Peternakan Bina Unggas");
			}
		});
		((EditText) detail.findViewById(R.id.edt_catatan)).setText("ok, stok cukup");

		detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_approve));
		// Approve only asks for confirmation; nothing is sent until the positive button is
		// pressed.
		assertEquals("Apakah anda benar-benar menyetujui ?", latestMessage());
		// approved in the afternoon (14:xx here), so the time sent is in 24-hour form
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset puts local time at 14:xx whatever the real UTC hour is. With UTC 03,
		// (14-3+36)%24-12 = 11 hours, which gives 14; with UTC 20, the result is -6, which also
		// gives 14. The +36 keeps the operand positive, and offsets stay within -12..+11.
		TimeZone.setDefault(new SimpleTimeZone(((14 - utcHour + 36) % 24 - 12) * 3600000, "afternoon"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the click's handler while the shifted zone is in force; the real zone is
		// then restored so the rest of the test and later tests see it.
		shadowOf(Looper.getMainLooper()).idle();
		TimeZone.setDefault(zone);
		waitForMessage("Data berhasil dikirim");
		JsonObject sent = StubServer.received("url_post_approval_so").get(0);
		assertEquals("14", sent.get("approveslstime").getAsString().substring(0, 2));
		assertEquals("SO0002", sent.get("sonumber").getAsString());
		assertEquals("N", sent.get("needapproval").getAsString());
		assertEquals("budi", sent.get("cdapproved").getAsString());
		// The stock reservation arrives as a separate request, so the test polls until exactly one
		// request for SO0002 is recorded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<JsonObject> r = StubServer.received("/salesorder/soreserv.php");
				return r.size() == 1 && r.get(0).get("pn").getAsString().equals("SO0002");
			}
		});
		assertEquals(1, count("SELECT COUNT(*) FROM APPROVAL_HEADER WHERE APPROVED_ID='SO0002' AND STATUS='Y'"));
		assertEquals(1, count("SELECT COUNT(*) FROM APPROVAL_DETAIL WHERE APPROVED_ID='SO0002' AND NOTES='ok, stok cukup'"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());

		// back on the list, the decided order is gone
		shadowOf(list).receiveResult(new Intent(list, ApprovalDetailActivity.class), Activity.RESULT_CANCELED, null);
		waitForRows(list, "SO0003");
		// and a Refresh takes the server's decision too, so it stays gone
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		// Polls the local table until the downloaded copy of SO0002 carries the server's status N.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT COUNT(*) FROM APPROVAL_HEADER WHERE APPROVED_ID='SO0002' AND STATUS='N'") == 1;
			}
		});
		// Waits, drains the main looper and waits again, since work posted back to the looper can
		// start more background work before the list settles.
		waitForBackground();
		shadowOf(Looper.getMainLooper()).idle();
		waitForBackground();
		waitForRows(list, "SO0003");
	}

	@Test
	public void rejectSendsNoReservationAndOfflineSendsNothing() throws Exception {
		ApprovalActivity list = approvals();
		ApprovalDetailActivity detail = openDetail(list, 1);
		assertEquals("425000", digits(detail, R.id.tvnetto));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the approve request is refused at once, before any confirmation,
		// and no header gets a status.
		shadowOf(cm).setActiveNetworkInfo(null);
		detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_approve));
		assertEquals("Tidak ada koneksi Internet. Mohon diperoses lagi setelah koneksi internet sudah tersedia", latestMessage());
		assertEquals(0, count("SELECT COUNT(*) FROM APPROVAL_HEADER WHERE STATUS IS NOT NULL"));
		shadowOf(cm).setActiveNetworkInfo(online);

		// The server is out during the send; "Ulangi" sends the decision once it is back.
		detail = openDetail(list, 1);
		detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_reject));
		// The stub stops between opening the confirmation and pressing it, so the send itself
		// fails.
		StubServer.stop();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
		// The retry dialog is kept now, because later dialogs replace the latest one.
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		StubServer.start();
		retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForMessage("Data berhasil dikirim");
		// Only the retried send reached the stub, and a rejection sends R with no reservation
		// request.
		assertEquals(1, StubServer.received("url_post_approval_so").size());
		assertEquals("R", StubServer.received("url_post_approval_so").get(0).get("needapproval").getAsString());
		assertEquals(1, count("SELECT COUNT(*) FROM APPROVAL_HEADER WHERE APPROVED_ID='SO0003' AND STATUS='R'"));
		assertEquals(0, StubServer.received("/salesorder/soreserv.php").size());

		// an order with no detail closes its screen
		Intent none = new Intent(list, ApprovalDetailActivity.class).putExtra("data", "SO9999");
		Activity missing = open(none);
		waitForMessage("Data detail tidak tersedia!");
		// Dismissing the message and then idling is what finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(missing.isFinishing());
	}

	/** Logs in, opens the approvals from the main menu and downloads them. */
	private static ApprovalActivity approvals() throws Exception {
		login();
		MainMenuActivity menu = open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
		menu.findViewById(R.id.layout_approval).performClick();
		ApprovalActivity list = follow(ApprovalActivity.class);
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		// Refresh downloads in the background; three APPROVAL_ITEM rows mark the download as
		// finished before the list is checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT COUNT(*) FROM APPROVAL_ITEM") == 3;
			}
		});
		waitForRows(list, "SO0002", "SO0003");
		return list;
	}

	private static ListView listView(ApprovalActivity list) {
		return (ListView) list.findViewById(R.id.list_approval);
	}

	/** Waits for the list to show these orders, in this order. */
	private static void waitForRows(final ApprovalActivity list, final String... orders) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = listView(list);
				// No adapter yet, or a different row count, means the list has not settled; after
				// that, the rows must match in order.
				if (lv.getAdapter() == null || lv.getAdapter().getCount() != orders.length)
					return false;
				for (int i = 0; i < orders.length; i++)
					if (!orders[i].equals(row(list, i)))
						return false;
				return true;
			}
		});
	}

	private static String row(ApprovalActivity list, int position) {
		ListView lv = listView(list);
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so it
		// works without the list being drawn.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.txtsonumber)).getText().toString();
	}

	private static ApprovalDetailActivity openDetail(ApprovalActivity list, int position) throws Exception {
		ListView lv = listView(list);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return follow(ApprovalDetailActivity.class);
	}

	private static String digits(Activity a, int id) {
		// Strips every non-digit, so 1.450.000 and 1,450,000 both read as 1450000.
		return ((TextView) a.findViewById(id)).getText().toString().replaceAll("\\D", "");
	}
}
