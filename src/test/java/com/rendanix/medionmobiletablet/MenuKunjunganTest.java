/*
 * Ends visits started through KunjunganTest.startVisit and checks what the visit menu stores and
 * sends. An ended visit writes a VISIT row of TYPE 'Selesai'. Online, HAS_POST is set and
 * StubServer records the posts; offline, HAS_POST stays null and an alarm is scheduled. The last
 * test replays that alarm: its saved intent goes to PendingMenuKunjunganAlarmReceiver, the service
 * it starts is built by hand, and the pending rows are sent and the alarm cleared. endWithReason
 * serves the two tests that skip the sale and give a reason.
 */
package com.rendanix.medionmobiletablet;

import static com.rendanix.medionmobiletablet.KunjunganTest.fix;
import static com.rendanix.medionmobiletablet.KunjunganTest.press;
import static com.rendanix.medionmobiletablet.KunjunganTest.startVisit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Spinner;

import com.rendanix.medionmobiletablet.activity.AlasanActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.asyntask.PendingMenuKunjunganService;
import com.rendanix.medionmobiletablet.helper.PendingMenuKunjunganAlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;


import stub.StubServer;

/** Job 8: the visit menu, ending a visit and uploading its data, online and offline. */
public class MenuKunjunganTest extends AppTest {

	@Test
	public void endsOffRouteVisitEvenWithoutLocationAndUploadsIt() throws Exception {
		// true gives an off-route visit, as the route-status extra below confirms. The on-route
		// tests pass false and visit C001.
		MenuKunjunganActivity mk = startVisit(true, 0);
		// Off route the list holds all the salesman's customers by name: CV Ayam Sehat (C003) first.
		assertEquals("Diluar Rute", mk.getIntent().getStringExtra("statusRute"));
		// The visit loads C003's product matrix in the background. Waiting for its four rows keeps
		// the end of the visit from running alongside that load.
		waitFor(() -> count("SELECT COUNT(*) FROM PRODUCT_MATRIX WHERE CD_CUSTOMER='C003'") == 4);
		// GPS went off meanwhile: the visit still ends, without a fix.
		shadowOf(KunjunganTest.locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With both providers off no fix can arrive, and the ending row is stored with latitude
		// '0.0'.
		shadowOf(KunjunganTest.locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		mk.findViewById(R.id.layout_selesai_kunjungan).performClick();
		waitForMessage("Data berhasil disimpan");
		assertEquals(1, count("SELECT COUNT(*) FROM VISIT WHERE TYPE='Selesai' AND CD_CUSTOMER='C003' AND LATITUDE='0.0'"));
		assertEquals(0, count("SELECT COUNT(*) FROM VISIT WHERE HAS_POST IS NULL"));
		// Two posts to url_post_visit, matching the two VISIT rows the offline test finds waiting
		// to be sent.
		assertEquals(2, StubServer.received("url_post_visit").size());
		// The positive button of the success dialog closes the visit menu.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(mk.isFinishing());
	}

	/** Selesai with the sale skipped, "Beri Alasan", the first reason saved, and a location fix. */
	private static AlasanActivity endWithReason(MenuKunjunganActivity mk) throws Exception {
		mk.findViewById(R.id.layout_selesai_kunjungan).performClick();
		assertEquals("Anda Melewatkan Penjualan !", latestMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		AlasanActivity alasan = follow(AlasanActivity.class);
		// Waits until the reason spinner holds its two entries, which load in the background, so
		// the save below has a reason to pick.
		waitFor(() -> ((Spinner) alasan.findViewById(R.id.spn_alasan)).getCount() == 2);
		alasan.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// The location fix is delivered only after the reason is saved. Callers then wait for the
		// ending's message.
		fix(-7.3, 112.7);
		return alasan;
	}

	@Test
	public void endsOnRouteVisitWithReasonForSkippedSale() throws Exception {
		MenuKunjunganActivity mk = startVisit(false, 0);
		AlasanActivity alasan = endWithReason(mk);
		waitForMessage("Data berhasil disimpan");
		assertEquals(1, count("SELECT COUNT(*) FROM VISIT WHERE TYPE='Selesai' AND CD_CUSTOMER='C001' AND HAS_POST='Y'"));
		assertEquals(1, count("SELECT COUNT(*) FROM ROUTE_ALL WHERE DOC_NUMBER='RA001' AND STATUS='Kunjungan selesai'"));
		// The first posted reason carries id R51, the reason saved by endWithReason.
		assertEquals("R51", StubServer.received("url_post_reason").get(0).get("reasonId").getAsString());
		press(AlertDialog.BUTTON_POSITIVE);
		// One OK press closes both the reason screen and the visit menu.
		assertTrue(alasan.isFinishing());
		assertTrue(mk.isFinishing());
	}

	@Test
	public void offlineEndWithReasonClosesTheVisitMenu() throws Exception {
		MenuKunjunganActivity mk = startVisit(false, 0);
		ConnectivityManager cm = (ConnectivityManager) mk.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network sends the ending down its offline path. It is set before
		// endWithReason, so the reason save already sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		AlasanActivity alasan = endWithReason(mk);
		waitForMessage("Device anda tidak terhubung dengan Internet. Transaksi akan dikirim ketika koneksi internet sudah tersedia");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(alasan.isFinishing());
		assertTrue(mk.isFinishing());
		// Offline, the ending row is kept with HAS_POST null for a later send.
		assertEquals(1, count("SELECT COUNT(*) FROM VISIT WHERE TYPE='Selesai' AND CD_CUSTOMER='C001' AND HAS_POST IS NULL"));
	}

	@Test
	public void offlineEndIsSentLaterByTheAlarm() throws Exception {
		MenuKunjunganActivity mk = startVisit(true, 0);
		ConnectivityManager cm = (ConnectivityManager) mk.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The online network info is kept so it can be restored when the alarm fires.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		mk.findViewById(R.id.layout_selesai_kunjungan).performClick();
		fix(-7.3, 112.7);
		waitForMessage("Device anda tidak terhubung dengan Internet. Transaksi akan dikirim ketika koneksi internet sudah tersedia");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(mk.isFinishing());
		// Both VISIT rows of this visit remain unsent.
		assertEquals(2, count("SELECT COUNT(*) FROM VISIT WHERE HAS_POST IS NULL"));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) mk.getSystemService(Context.ALARM_SERVICE));
		// The offline ending schedules an alarm, and its PendingIntent holds the intent replayed
		// below.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull(alarm);

		// The alarm fires later, in a fresh process: no database helper, no session, back online.
		freshProcess();
		shadowOf(cm).setActiveNetworkInfo(online);
		// The receiver is called directly with the alarm's saved intent, because Robolectric's
		// alarm manager only records scheduled alarms and never fires them.
		new PendingMenuKunjunganAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(alarm.operation).getSavedIntent());
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric does not run a started service on its own. The intent the receiver started
		// is used to build, create and start the service by hand with start id 1.
		Robolectric.buildService(PendingMenuKunjunganService.class, start).create().startCommand(0, 1);
		waitFor(() -> StubServer.received("url_post_visit").size() == 2);
		waitFor(() -> count("SELECT COUNT(*) FROM VISIT WHERE HAS_POST IS NULL") == 0);
		NotificationManager nm = (NotificationManager) mk.getSystemService(Context.NOTIFICATION_SERVICE);
		// Success is read from the title of notification 212, posted by the service.
		waitFor(() -> "Transaction is Success".equals(shadowOf(nm).getNotification(212).extras.getString(Notification.EXTRA_TITLE)));
		// A successful send leaves no alarm scheduled.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
