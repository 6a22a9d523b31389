/*
 * Walks the departure screen, reached from login through the route screen, by filling the last end
 * KM and today's start KM and pressing next. A rejected entry shows a message and stores nothing.
 * An accepted one writes today's AR_DEP row, sends it to url_post_ardep when online, and opens the
 * main menu, or first NotifyPageActivity when a vehicle service is near or past. sent() searches
 * every body StubServer recorded, so a check holds whichever request carried the field.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.MulaiBerangkatActivity;
import com.rendanix.medionmobiletablet.activity.NotifyPageActivity;
import com.rendanix.medionmobiletablet.activity.RuteActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Job 5: the departure (KM checks, AR_DEP row, PUT url_post_ardep, service notice, main menu). */
public class MulaiBerangkatTest extends AppTest {

	private static MulaiBerangkatActivity departure() throws Exception {
		login().onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		// Each next press starts the following screen, which follow opens. The departure screen is
		// two steps after login.
		follow(RuteActivity.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		return follow(MulaiBerangkatActivity.class);
	}

	private static String text(MulaiBerangkatActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/**
	 * Text goes into the last-end-KM field even when it is not focusable, so the same helper
	 * serves both the locked and the editable case.
	 */
	private static void next(MulaiBerangkatActivity a, String lastEndKm, String kmAwal) {
		((EditText) a.findViewById(R.id.edtendkm)).setText(lastEndKm);
		((EditText) a.findViewById(R.id.edt_km_awal)).setText(kmAwal);
		a.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
	}

	private static boolean sent(String field, String value) {
		// Returns true as soon as any recorded body has the field with that string value.
		for (JsonObject body : StubServer.received("url_post_ardep"))
			if (value.equals(body.get(field).getAsString()))
				return true;
		return false;
	}

	private static void setOffline() {
		// Takes the whole application offline, so every later connectivity check in the test sees
		// no network.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void departureIsStoredSentAndOpensMainMenu() throws Exception {
		MulaiBerangkatActivity dep = departure();
		// These values come from the seeded vehicle and the last AR_DEP row. The end KM field is
		// locked when that row already has one.
		assertEquals("L 1234 AB", text(dep, R.id.edtnokend));
		assertEquals("12000", text(dep, R.id.edtstartkm));
		assertEquals("12050", text(dep, R.id.edtendkm));
		assertFalse(dep.findViewById(R.id.edtendkm).isFocusable());

		next(dep, "12050", "");
		assertEquals("KM Berangkat harus diisi!", latestMessage());
		// 12040 is below the last end KM of 12050, so it is refused. Neither refusal stores a row
		// for today.
		next(dep, "12050", "12040");
		assertEquals("KM Berangkat lebih kecil dari KM pemakaian sebelumnya ?? Periksa lagi !", latestMessage());
		assertEquals(0, count("SELECT COUNT(*) FROM AR_DEP WHERE TAKING_ORDER_DATE=?", Utility.getTodayDate()));

		// 12100 passes both checks and leads straight to the main menu with no service notice,
		// unlike 14600 and 15100 in the other tests.
		next(dep, "12050", "12100");
		final Intent[] menu = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled for.
		waitFor(() -> (menu[0] = nextStarted()) != null);
		assertEquals(MainMenuActivity.class.getName(), menu[0].getComponent().getClassName());
		// The stored row carries HAS_POST '!'. The previous day's row updated in the next test
		// carries '*'.
		assertEquals(1, count("SELECT COUNT(*) FROM AR_DEP WHERE TAKING_ORDER_DATE=? AND CD_SALESMAN='S001'"
				+ " AND START_KM='12100' AND CD_VEHICLE='V001' AND HAS_POST='!'", Utility.getTodayDate()));
		ActivityController<MainMenuActivity> mainMenu = Robolectric.buildActivity(MainMenuActivity.class, menu[0]).setup();

		// The PUT reaches the server, and the send ends without holding the menu's data check.
		waitFor(() -> sent("startKm", "12100"));
		// The last ProgressDialog shown is taken as the send's progress. Waiting for it to close
		// makes sure the send has ended before the menu's data check runs again.
		ProgressDialog progress = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog)
				progress = (ProgressDialog) d;
		final ProgressDialog sending = progress;
		waitFor(() -> !sending.isShowing());
		db().execSQL("DELETE FROM BERITA_HARIAN");
		// Cycling the menu through stop and resume runs its data check again. News must then
		// appear in the message, either last or followed by another line.
		mainMenu.pause().stop().restart().start().resume();
		assertTrue(latestMessage(), latestMessage().endsWith(" - News") || latestMessage().contains(" - News\n"));

		// Back on the departure screen the same day, today's start KM is shown again.
		dep = open(new Intent(dep, MulaiBerangkatActivity.class));
		// Reopening the screen on the same day shows today's stored start KM.
		assertEquals("12100", text(dep, R.id.edt_km_awal));
	}

	@Test
	public void missingLastEndKmIsFilledByHandAndServiceIsNoticed() throws Exception {
		login();
		// Blanking END_KM on every row makes the end KM field editable.
		db().execSQL("UPDATE AR_DEP SET END_KM=''");
		MulaiBerangkatActivity dep = open(new Intent(RuntimeEnvironment.getApplication(), MulaiBerangkatActivity.class));
		assertTrue(dep.findViewById(R.id.edtendkm).isFocusable());

		next(dep, "", "14600");
		assertEquals("KM Akhir pemakaian sebelumnya harus diisi !", latestMessage());
		// 11900 is below the previous start KM of 12000, so it is refused.
		next(dep, "11900", "14600");
		assertEquals("KM Akhir hari sebelumnya lebih kecil dari KM Awal ?? Periksa lagi !", latestMessage());

		// 14600 is below 15000, so the notice names the next service. 15100 in the last test is
		// past it and is reported as late.
		next(dep, "12080", "14600");
		NotifyPageActivity notify = follow(NotifyPageActivity.class);
		assertEquals("Perhatian :\nServis kendaraan berikutnya di km. 15000",
				((TextView) notify.findViewById(R.id.txt_Notify1)).getText().toString());
		// The previous day's row takes the end KM of 12080 filled in by hand.
		assertEquals(1, count("SELECT COUNT(*) FROM AR_DEP WHERE TAKING_ORDER_DATE<>? AND END_KM='12080' AND HAS_POST='*'",
				Utility.getTodayDate()));
		// Both the previous end KM and today's start KM reach the server.
		waitFor(() -> sent("endKm", "12080") && sent("startKm", "14600"));
		notify.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		follow(MainMenuActivity.class);
	}

	@Test
	public void offlineDepartureIsKeptAndOverdueServiceNoticed() throws Exception {
		MulaiBerangkatActivity dep = departure();
		setOffline();
		next(dep, "12050", "15100");
		// Offline, the row is still stored and the service notice still shown, but nothing is
		// sent.
		assertEquals("Koneksi internet terputus, data KM dikirim menyusul", latestMessage());
		NotifyPageActivity notify = follow(NotifyPageActivity.class);
		assertEquals("Perhatian :\nServis kendaraan terlambat, seharusnya pada km. 15000",
				((TextView) notify.findViewById(R.id.txt_Notify1)).getText().toString());
		assertEquals(1, count("SELECT COUNT(*) FROM AR_DEP WHERE TAKING_ORDER_DATE=? AND START_KM='15100'",
				Utility.getTodayDate()));
		assertTrue(StubServer.received("url_post_ardep").isEmpty());
	}
}
