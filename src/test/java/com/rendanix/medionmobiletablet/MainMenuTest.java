/*
 * Exercises MainMenuActivity under Robolectric by clicking its tiles and reading which activity
 * each click starts or, when none starts, the message shown instead. Each test calls login()
 * first. Rows are then rewritten through db() between clicks on one open menu, so role checks on
 * SALESMAN.TYPE and the checks for empty MST_EXPENSE, BERITA_HARIAN or CUSTOMER tables show on the
 * very next click. The second test also answers the download and upload confirmations and waits
 * for their background work before counting rows.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.rendanix.medionmobiletablet.activity.MainMenuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the main menu's tiles, its role checks on SALESMAN.TYPE and the data-status message. */
public class MainMenuTest extends AppTest {

	/** The main menu as the departure opens it. */
	private static MainMenuActivity mainMenu() throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
	}

	/** Clicks a tile: the screen it opens, or null when it opened none. */
	private static String tile(MainMenuActivity menu, int id) {
		// The click must come before nextStarted, which then returns the intent this click
		// started, or null when the tile only showed a message.
		menu.findViewById(id).performClick();
		Intent next = nextStarted();
		// The greedy pattern strips everything up to the last dot, so ".activity.BeritaActivity"
		// and a full class name both reduce to "BeritaActivity", which keeps the expected names
		// below short.
		return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	private static void setType(String type) {
		// Only row S001 changes. Later clicks on the same open menu see the new type without
		// reopening it, and the role checks below depend on that.
		db().execSQL("UPDATE SALESMAN SET TYPE=? WHERE CD_SALESMAN='S001'", new Object[] { type });
	}

	private static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void everyTileOpensItsScreenAndRolesGateSome() throws Exception {
		login();
		MainMenuActivity menu = mainMenu();
		// tiles and screens are parallel arrays of 21 entries: the tile at index i must start the
		// screen at index i. Both layout_menu_kunjungan and layout_non_kunjungan lead to
		// MulaiKunjunganActivity.
		int[] tiles = { R.id.layout_berita_harian, R.id.layout_rute, R.id.layout_lihat_ivoice, R.id.layout_pelanggan,
				R.id.layout_produk, R.id.layout_menu_kunjungan, R.id.layout_cash_management, R.id.layout_lihat_saldo,
				R.id.layout_non_kunjungan, R.id.layout_follup_diagnosa, R.id.layout_selesai, R.id.layout_approval,
				R.id.layout_banktrf, R.id.layout_ikpp, R.id.layout_blockedcust, R.id.layout_menu_popposh,
				R.id.layout_menu_tdterima, R.id.layout_kpb, R.id.layout_omsetbebi, R.id.layout_sotracking,
				R.id.layout_kejar_target };
		String[] screens = { "BeritaActivity", "RuteActivity", "LihatInvoiceActivity", "PelangganActivity",
				"ProductActivity", "MulaiKunjunganActivity", "CashManagementActivity", "LihatSaldoKasActivity",
				"MulaiKunjunganActivity", "MultiEntryActivity", "SelesaiPenjualanActivity", "ApprovalActivity",
				"BankTrfListActivity", "SurveyIkppListActivity", "BlockCustListActivity", "PopposhHomeListActivity",
				"TandaTerimaHomeActivity", "KpbHomeActivity", "OmsetBebiActivity", "SOTrackingActivity",
				"KejarTargetActivity" };
		for (int i = 0; i < tiles.length; i++)
			assertEquals(screens[i], tile(menu, tiles[i]));

		// News and route opened from the menu offer no next step.
		for (int id : new int[] { R.id.layout_berita_harian, R.id.layout_rute }) {
			menu.findViewById(id).performClick();
			// Opening the started intent builds the screen. RoboMenu then lets onCreateOptionsMenu
			// inflate its items, so the missing next action can be checked.
			android.app.Activity screen = open(nextStarted());
			RoboMenu items = new RoboMenu(screen);
			screen.onCreateOptionsMenu(items);
			assertNull(items.findItem(R.id.action_next));
		}

		// Budi is a DAM (07): no credit-limit update, which is for admin AR (00AR) only.
		assertNull(tile(menu, R.id.layout_updatecl));
		assertEquals("Menu hanya untuk Admin AR", latestMessage());
		// Role trace: 00AR opens update-CL and the blocked-customer list but not IKPP. 25 opens
		// IKPP but not the blocked list. 08 opens both and loses update-CL again.
		setType("00AR");
		assertEquals("CustomerUpdateCLActivity", tile(menu, R.id.layout_updatecl));
		assertEquals("BlockCustListActivity", tile(menu, R.id.layout_blockedcust));
		assertNull(tile(menu, R.id.layout_ikpp));
		assertEquals("Menu Survey IKPP hanya untuk DAM dan RM", latestMessage());
		setType("25");
		assertEquals("SurveyIkppListActivity", tile(menu, R.id.layout_ikpp));
		assertNull(tile(menu, R.id.layout_blockedcust));
		assertEquals("Menu UnBlock hanya untuk DAM & RM", latestMessage());
		setType("08");
		assertEquals("SurveyIkppListActivity", tile(menu, R.id.layout_ikpp));
		assertEquals("BlockCustListActivity", tile(menu, R.id.layout_blockedcust));
		assertNull(tile(menu, R.id.layout_updatecl));

		// Without the branch's expenses, cash management and the end of day are held back.
		db().execSQL("DELETE FROM MST_EXPENSE");
		// With every MST_EXPENSE row gone, both tiles start nothing, and each message ends by
		// naming Expense as the missing data.
		assertNull(tile(menu, R.id.layout_cash_management));
		assertTrue(latestMessage().endsWith("sebelum masuk Cash Management :\n - Expense"));
		assertNull(tile(menu, R.id.layout_selesai));
		assertTrue(latestMessage().endsWith("pada menu download di Menu Utama :\n - Expense"));
	}

	@Test
	public void dataStatusNamesEmptyTablesAndDownloadAndUploadTilesRun() throws Exception {
		login();
		db().execSQL("DELETE FROM BERITA_HARIAN");
		db().execSQL("DELETE FROM CUSTOMER");
		MainMenuActivity menu = mainMenu();
		// startsWith fixes the order: the data-status message shown on opening must list News
		// before Customer.
		assertTrue(latestMessage().startsWith("Terdapat data yang belum tersedia, diantaranya:\n - News\n - Customer"));

		assertNull(tile(menu, R.id.layout_download));
		assertEquals("Download New Records", latestMessage());
		yes();
		// The download ends in a success toast or, while some table is still empty, the data status.
		waitFor(() -> "Download Record Success".equals(ShadowToast.getTextOfLatestToast())
				|| latestMessage().startsWith("Terdapat data"));
		// The latest message is passed as the assertion text so it shows on failure. After the
		// download, neither News nor Customer may still be listed.
		assertTrue(latestMessage(), !latestMessage().contains(" - News") && !latestMessage().contains(" - Customer"));
		assertEquals(2, count("SELECT COUNT(*) FROM BERITA_HARIAN"));
		assertTrue(count("SELECT COUNT(*) FROM CUSTOMER") > 0);

		// A second download the same day drops the customers that it did not bring again.
		db().execSQL("INSERT INTO CUSTOMER (CD_CUSTOMER, USER_SLS, DATE_DOWNLOAD) VALUES ('C099', 'S001', '01-01-2020')");
		// Second download. C099 was inserted by hand, so it is not among the customers the server
		// sends.
		assertNull(tile(menu, R.id.layout_download));
		yes();
		waitFor(() -> count("SELECT COUNT(*) FROM CUSTOMER WHERE CD_CUSTOMER = 'C099'") == 0);
		// Once C099 is gone, the remaining download work is awaited, so the customer count below
		// is not read in the middle of the refresh.
		waitForBackground();
		assertTrue(count("SELECT COUNT(*) FROM CUSTOMER") > 0);

		assertNull(tile(menu, R.id.layout_upload));
		assertEquals("Upload Data", latestMessage());
		yes();
		waitForMessage("Data berhasil disimpan");
	}
}
