/*
 * Drives the start of a customer visit: the picker reached from the main menu, the route spinner,
 * the location fix and the visit menu that follows, plus a non-visit and a postponement with a
 * reason. The static helpers form one sequence: login, GPS on, picker, pick a row, the start
 * action, a simulated fix, then the visit menu. startVisit strings them together for a given route
 * mode and row. The outcomes are checked in the VISIT, ALASAN and ROUTE_ALL tables, in the extras
 * passed to the next screen, and in the messages shown.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.rendanix.medionmobiletablet.activity.AlasanActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MulaiKunjunganActivity;

import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Job 7: starting a visit, an off-route visit or a non-visit, and postponing one. */
public class KunjunganTest extends AppTest {

	/**
	 * All location helpers go through the application's LocationManager, whose Robolectric shadow
	 * sets provider state and delivers fixes.
	 */
	static LocationManager locations() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Turns GPS on, as the main menu asks the user to. */
	static void gpsOn() {
		// Both the overall location switch and the GPS provider are turned on.
		shadowOf(locations()).setLocationEnabled(true);
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** A fix for whoever listens now. */
	static void fix(double lat, double lon) {
		// The fix is stamped with the current time, so it counts as fresh.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		shadowOf(locations()).simulateLocation(l);
	}

	static MainMenuActivity mainMenu() throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
	}

	/** The visit picker from the main menu's visit tile (or its non-visit tile). */
	static MulaiKunjunganActivity picker(boolean nonVisit) throws Exception {
		mainMenu().findViewById(nonVisit ? R.id.layout_non_kunjungan : R.id.layout_menu_kunjungan).performClick();
		return follow(MulaiKunjunganActivity.class);
	}

	/** Picks row pos of the customer list once it shows the given number of rows. */
	static void pick(Activity a, final int rows, final int pos) throws Exception {
		final ListView list = (ListView) a.findViewById(R.id.list_pelanggan);
		// The expected row count also tells which list is loaded: two rows on route, three off
		// route or for a non-visit, and one after a postponement.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, 0);
	}

	static void press(int button) {
		// Clicks a button on the most recent alert dialog, then idles the main looper so its
		// handler and any activity start take effect.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in and starts a visit at the customer in row pos ("Sesuai Rute", or "Diluar Rute" when offRoute). */
	static MenuKunjunganActivity startVisit(boolean offRoute, int pos) throws Exception {
		login();
		gpsOn();
		MulaiKunjunganActivity mulai = picker(false);
		if (offRoute)
			((Spinner) mulai.findViewById(R.id.spn_rute)).setSelection(1);
		// Today's route holds C001 and C002; off route all three of the salesman's customers, by name.
		pick(mulai, offRoute ? 3 : 2, pos);
		// The start action only starts listening for a location. The fix is simulated afterwards
		// so it reaches that listener, and only then does the visit menu open.
		mulai.onOptionsItemSelected(new RoboMenuItem(R.id.action_mulai));
		fix(-7.25, 112.75);
		MenuKunjunganActivity menu = follow(MenuKunjunganActivity.class);
		// as the user waits for the menu's product-matrix download
		waitForBackground();
		return menu;
	}

	@Test
	public void startsOnRouteVisitWhereTheUserIs() throws Exception {
		MenuKunjunganActivity mk = startVisit(false, 0);
		// Coordinates are stored as text, so the fix of -7.25, 112.75 must appear exactly as
		// '-7.25' and '112.75'.
		assertEquals(1, count("SELECT COUNT(*) FROM VISIT WHERE TYPE='Mulai' AND CD_CUSTOMER='C001' AND ROUTE_TYPE='Sesuai Rute'"
				+ " AND LATITUDE='-7.25' AND LONGITUDE='112.75'"));
		assertEquals("Sesuai Rute", mk.getIntent().getStringExtra("statusRute"));
		// The menu receives the route documents for the customer, here RA001, as a parcelable list
		// extra.
		List<ModelRouteAll> docs = mk.getIntent().getParcelableArrayListExtra("doc_number");
		assertEquals("RA001", docs.get(0).getDocNumber());
		assertEquals("Peternakan Sumber Rejeki", Utility.getActiveCustomerName());
	}

	@Test
	public void refusesAStartWithoutCustomerOrLocationAndAnOffRoutePostponement() throws Exception {
		login();
		MulaiKunjunganActivity mulai = picker(false);
		pick(mulai, 2, 0);
		((Spinner) mulai.findViewById(R.id.spn_rute)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		mulai.onOptionsItemSelected(new RoboMenuItem(R.id.action_mulai));
		assertEquals("Pilih customer terlebih dahulu!", latestMessage());
		mulai.onOptionsItemSelected(new RoboMenuItem(R.id.action_pending));
		// Postponing is refused in off-route mode.
		assertEquals("Anda Tidak Bisa Menunda Kunjungan pada mode di luar rute!", latestMessage());

		// No location provider is on.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		pick(mulai, 3, 0);
		mulai.onOptionsItemSelected(new RoboMenuItem(R.id.action_mulai));
		assertEquals("Mohon aktifkan perizinan lokasi, file / media, dan kamera", latestMessage());
		assertEquals(0, count("SELECT COUNT(*) FROM VISIT"));
		assertTrue(!mulai.isFinishing());
	}

	@Test
	public void startsNonVisitWithItsReducedMenu() throws Exception {
		login();
		gpsOn();
		MulaiKunjunganActivity mulai = picker(true);
		// The non-visit picker offers a single route mode and lists all three customers.
		assertEquals(1, ((Spinner) mulai.findViewById(R.id.spn_rute)).getCount());
		pick(mulai, 3, 0);
		mulai.onOptionsItemSelected(new RoboMenuItem(R.id.action_mulai));
		fix(-7.25, 112.75);
		MenuKunjunganActivity mk = follow(MenuKunjunganActivity.class);
		assertTrue(mk.getIntent().getBooleanExtra("is_non_kunjungan", false));
		// The non-visit menu has no survey tile. Its title carries the "Non Kunjungan" prefix and
		// the customer name.
		assertNull(mk.findViewById(R.id.layout_survey));
		assertEquals("Non Kunjungan - CV Ayam Sehat", mk.getActionBar().getTitle().toString());
		// Row 0 of the name-sorted list is C003, and its visit is recorded with route type 'Non
		// Kunjungan'.
		assertEquals(1, count("SELECT COUNT(*) FROM VISIT WHERE TYPE='Mulai' AND CD_CUSTOMER='C003' AND ROUTE_TYPE='Non Kunjungan'"));
	}

	@Test
	public void postponesWithAReason() throws Exception {
		login();
		MulaiKunjunganActivity mulai = picker(false);
		pick(mulai, 2, 0);
		mulai.onOptionsItemSelected(new RoboMenuItem(R.id.action_pending));
		assertEquals("Anda Menunda Kunjungan !", latestMessage());
		// Confirming the postponement opens the reason screen. Its spinner fills in the background
		// with two reasons.
		press(AlertDialog.BUTTON_POSITIVE);
		final AlasanActivity alasan = follow(AlasanActivity.class);
		waitFor(() -> ((Spinner) alasan.findViewById(R.id.spn_alasan)).getCount() == 2);
		alasan.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// Saving with the default reason stores R41 for C001 and writes that reason's text into
		// the route document's status.
		assertEquals(1, count("SELECT COUNT(*) FROM ALASAN WHERE CD_CUSTOMER='C001' AND REASON_ID='R41'"));
		assertEquals(1, count("SELECT COUNT(*) FROM ROUTE_ALL WHERE DOC_NUMBER='RA001' AND STATUS='Pelanggan tutup'"));
		assertTrue(alasan.isFinishing());
		assertTrue(mulai.isFinishing());
		// The postponed customer is off today's list.
		pick(picker(false), 1, 0);
		assertEquals(0, count("SELECT COUNT(*) FROM VISIT"));
	}
}
