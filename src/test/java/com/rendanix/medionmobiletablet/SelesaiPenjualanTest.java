/*
 * Tests end of day. Entering the closing kilometres completes the day's AR_DEP row, and when
 * online the claim expenses, the deposit and the route data are sent in one run. When offline,
 * sending is left to an alarm that later starts PendingTransactionService. The static helpers are
 * package-visible for reuse by other tests. last reads the most recent JSON body StubServer took
 * for a URL. Each test starts from LihatInvoiceTest.mainMenu with "12100", the starting kilometres
 * that the lower-km check compares against.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.AlasanActivity;
import com.rendanix.medionmobiletablet.activity.CashManagementActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.SelesaiPenjualanActivity;
import com.rendanix.medionmobiletablet.asyntask.PendingTransactionService;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 16: end of day and sending everything (PostAllData), online and offline. */
public class SelesaiPenjualanTest extends AppTest {

	/**
	 * Taps the end-of-day tile on the given main menu and returns the screen it started.
	 */
	static SelesaiPenjualanActivity open(MainMenuActivity menu) throws Exception {
		menu.findViewById(R.id.layout_selesai).performClick();
		return follow(SelesaiPenjualanActivity.class);
	}

	static void finishDay(SelesaiPenjualanActivity end, String kmAkhir) {
		((EditText) end.findViewById(R.id.edtkmakhir)).setText(kmAkhir);
		// The ok action checks the kilometres and, if they pass, starts the save and send.
		end.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));
	}

	/** Presses the positive button of the dialog on screen (its click goes through the looper). */
	static void pressOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JsonObject last(String url) {
		List<JsonObject> l = StubServer.received(url);
		// If nothing was received for the URL, the index is -1 and get throws.
		return l.get(l.size() - 1);
	}

	@Test
	public void endOfDaySendsEverything() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		// One expense of 15000 is saved first, so there is claim-expense data to send.
		CashManagementTest.saveExpense(menu, "15000");
		SelesaiPenjualanActivity end = open(menu);
		finishDay(end, "12180");
		waitForMessage("Data berhasil dikirim");

		// The claim expense number is "CES001" followed by today's date without slashes.
		String ce = "CES001" + Utility.getDateFromatWithoutSlash2();
		assertEquals(ce, last("url_post_ce_header").getAsJsonObject("trnMClaimExpenseHeaderPK").get("ceNumber").getAsString());
		assertEquals("15000", last("url_post_ce_detail").get("amount").getAsString());
		JsonObject dep = last("url_post_ardep");
		// The deposit's toDate is today and its endKm is the value entered.
		assertEquals(Utility.getTodayDate(), dep.getAsJsonObject("trnMArDepPK").get("toDate").getAsString());
		assertEquals("12180", dep.get("endKm").getAsString());
		assertTrue(StubServer.received("url_post_rute_plan").size() > 0);
		assertTrue(StubServer.received("url_post_rute_all").size() > 0);
		// Sent rows are marked, so the day's claim expense can no longer be edited.
		assertEquals(0, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_HEADER WHERE HAS_POST IS NULL"));
		assertEquals(0, count("SELECT COUNT(*) FROM ROUTE_PLAN WHERE HAS_POST IS NULL"));

		// Confirming the success dialog finishes the screen and sets the app's exit flag.
		pressOk();
		assertTrue(end.isFinishing());
		assertTrue(Utility.isExit());

		// The flag is cleared again, since the end of day left it set.
		Utility.setExit(false);
		CashManagementActivity cm = CashManagementTest.open(menu);
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Data yang sudah dikirim tidak bisa diedit", latestMessage());
	}

	@Test
	public void refusesMissingOrLowerKmAndUnfinishedRoutes() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		SelesaiPenjualanActivity end = open(menu);
		// An empty field is refused first. 12050 is then refused for being below the starting
		// 12100.
		finishDay(end, "");
		assertEquals("KM Pulang harus diisi", latestMessage());
		finishDay(end, "12050");
		assertEquals("KM Pulang tidak boleh lebih kecil dari KM Berangkat", latestMessage());
		// Neither refusal wrote an end km, so the day's row still has none.
		assertEquals(1, count("SELECT COUNT(*) FROM AR_DEP WHERE END_KM IS NULL OR END_KM = ''"));

		// One of today's two planned customers is not visited yet: the day cannot end without a reason.
		android.database.sqlite.SQLiteDatabase db = db();
		// Every plan row gets ACTUAL set, and only C001 is marked visited, which leaves C002 open.
		db.execSQL("UPDATE ROUTE_PLAN SET ACTUAL = '1'");
		db.execSQL("UPDATE ROUTE_ALL SET STATUS = 'Sudah' WHERE CD_CUSTOMER = 'C001'");
		db.close();
		// Reopening the screen runs the route check on start, and the message appears without any
		// action.
		end = open(menu);
		waitForMessage("Anda belum menyelesaikan semua rute!");
		pressOk();
		Intent reason = nextStarted();
		assertEquals(AlasanActivity.class.getName(), reason.getComponent().getClassName());
		// The reason screen is asked for the unvisited C002 with type "4".
		assertEquals("C002", reason.getStringExtra("data"));
		assertEquals("4", reason.getStringExtra("type"));
	}

	@Test
	public void offlineTheAlarmSendsLater() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		CashManagementTest.saveExpense(menu, "15000");
		SelesaiPenjualanActivity end = open(menu);
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the device appear offline. The original network info is kept
		// so it can be restored later.
		shadowOf(cm).setActiveNetworkInfo(null);
		finishDay(end, "12180");
		assertEquals("Device anda tidak terhubung dengan Internet. Transaksi akan dikirim ketika koneksi internet sudah tersedia", latestMessage());
		pressOk();
		assertTrue(end.isFinishing());
		// Offline, the end km is still stored locally, but nothing is sent.
		assertEquals(1, count("SELECT COUNT(*) FROM AR_DEP WHERE END_KM = '12180'"));
		assertEquals(0, StubServer.received("url_post_ce_header").size());

		// Back online, the alarm's broadcast starts the service, which sends in the background,
		// in a fresh process.
		freshProcess();
		// Connectivity is restored before the alarm fires.
		shadowOf(cm).setActiveNetworkInfo(online);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The next scheduled alarm's PendingIntent is sent directly, which delivers its broadcast.
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric only records the started service, so the test builds and starts it itself
		// from that intent.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PendingTransactionService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(PendingTransactionService.class, service).create().startCommand(0, 1);
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service sends in the background and reports success in a notification. Waiting for
		// that text shows the send has finished.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).getAllNotifications().size() > 0 && "Data Selesai Penjualan Berhasil Disimpan"
						.equals(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
			}
		});
		assertEquals("15000", last("url_post_ce_detail").get("amount").getAsString());
		assertEquals("12180", last("url_post_ardep").get("endKm").getAsString());
		// After the successful send no alarm is left scheduled.
		assertEquals(null, alarms.getNextScheduledAlarm());
	}
}
