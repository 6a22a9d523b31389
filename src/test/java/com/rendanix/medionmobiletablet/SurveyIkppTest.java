/*
 * Robolectric tests of the two-page IKPP survey, reached from the main menu's IKPP tile. openList
 * and page1 walk from the menu to a first page with customer C005 picked and its required fields
 * filled. Each test then moves to page 2, where score picks answers and submit or next press a
 * button and check the message shown. The tests cover which salesman types may enter, the
 * validation order on both pages, the saved SURVEY_IKPP2 row with its signature name, the upload
 * with its signature file, and reopening a sent survey for the follow-up.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.SurveyIkpp2Activity;
import com.rendanix.medionmobiletablet.activity.SurveyIkppActvity;
import com.rendanix.medionmobiletablet.activity.SurveyIkppListActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stub.StubServer;

/** Job 22: IKPP survey by the IKPP surveyor (rudi, salesman type "25"). */
public class SurveyIkppTest extends FormSteps {

	/**
	 * The logged-in salesman's type decides whether this list opens at all, as roleAndPage1Checks
	 * shows.
	 */
	private static SurveyIkppListActivity openList(MainMenuActivity menu) throws Exception {
		menu.findViewById(R.id.layout_ikpp).performClick();
		return follow(SurveyIkppListActivity.class);
	}

	/** From the list's add action: page 1 with customer C005 picked and the required fields filled. */
	private static SurveyIkppActvity page1(SurveyIkppListActivity list) throws Exception {
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		SurveyIkppActvity p1 = follow(SurveyIkppActvity.class);
		// Tapping the customer field starts a picker. The test opens that intent itself, taps the
		// first customer and hands the picker's result back to page 1, which puts C005 into
		// etCdcust.
		p1.findViewById(R.id.etCdcust).performClick();
		Intent pick = next();
		android.app.Activity picker = open(pick);
		tapRow((ListView) picker.findViewById(R.id.list_pelanggan), 0);
		returnResult(p1, pick, picker);
		((EditText) p1.findViewById(R.id.etResponden)).setText("Pak Slamet");
		((EditText) p1.findViewById(R.id.etVisitfreq)).setText("2");
		((EditText) p1.findViewById(R.id.etPhone)).setText("08123456789");
		return p1;
	}

	/**
	 * Checks the button whose id is radio_01 plus score minus one, so the radio ids must run in
	 * order. For example, a score of 9 gives radio_01 + 8, which is radio_09, the button found
	 * checked after reopening.
	 */
	private static void score(android.app.Activity page, int question, int score) {
		RadioGroup g = (RadioGroup) page.findViewById(question).findViewById(R.id.ikpp_radio);
		g.check(R.id.radio_01 + score - 1);
	}

	@Test
	public void surveyIsSavedWithSignatureAndUploaded() throws Exception {
		SurveyIkppListActivity list = openList(mainMenu("rudi", "rudi123"));
		SurveyIkppActvity p1 = page1(list);
		assertEquals("C005", ((EditText) p1.findViewById(R.id.etCdcust)).getText().toString());
		p1.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		SurveyIkpp2Activity p2 = follow(SurveyIkpp2Activity.class);
		// The eight questions of sections A, B and C all get 9. C5 is not scored because it is
		// hidden for this customer, as the third test asserts.
		for (int q : new int[] { R.id.poin_a1, R.id.poin_a2, R.id.poin_a3, R.id.poin_b1, R.id.poin_c1, R.id.poin_c2,
				R.id.poin_c3, R.id.poin_c4 })
			score(p2, q, 9);
		// Submit is followed by the signature. After it, the row holds semester 1, salesman and
		// surveyor S003 and a signature name starting with IKPP_C005_, and it is still unsent
		// (HAS_POST='N').
		p2.findViewById(R.id.btn_submit1).performClick();
		sign(p2, "Pak Slamet");
		assertEquals("Data tersimpan", latestMessage());
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY_IKPP2 WHERE CDCUSTOMER='C005' AND SEMESTER='1'"
				+ " AND CD_SALESMAN='S003' AND SURVEYOR='S003' AND A_COMUNICATION_POIN='9' AND HAS_POST='N'"
				+ " AND SIGN_IMG_NAME LIKE 'IKPP_C005_%'"));

		// The test waits for the sent message before checking the stub server. By then one record
		// has been posted with the C1 score under c_prdquality_poin, the signature file is in the
		// FTP folder signikpp, and the row is marked HAS_POST='Y'.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
		waitForMessage("Data berhasil dikirim");
		List<JsonObject> sent = StubServer.received("url_post_ikpp");
		assertEquals(1, sent.size());
		assertEquals("9", sent.get(0).get("c_prdquality_poin").getAsString());
		String[] signs = new File(StubServer.ftpHome(), "signikpp").list();
		assertEquals(1, signs.length);
		assertTrue(signs[0].startsWith("IKPP_C005_"));
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY_IKPP2 WHERE HAS_POST='Y'"));

		// The survey reopens from the list, locked and with its scores, for the follow-up.
		list.refreshView();
		// refreshView reloads the list, as happens on return to it, so that its first row is the
		// survey just sent.
		tapTaggedRow((ListView) list.findViewById(R.id.lv_ikpp), 0, R.id.cust);
		SurveyIkppActvity e1 = follow(SurveyIkppActvity.class);
		assertEquals("Pak Slamet", ((EditText) e1.findViewById(R.id.etResponden)).getText().toString());
		e1.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		SurveyIkpp2Activity e2 = follow(SurveyIkpp2Activity.class);
		// Page 2 restores the stored scores, so C4 shows radio_09 checked.
		assertTrue(((android.widget.RadioButton) e2.findViewById(R.id.poin_c4).findViewById(R.id.radio_09)).isChecked());
		text(e2, R.id.etSolusi, "Kunjungan rutin");
		// The second submit stores the follow-up solution without a new signature, shows the saved
		// toast and returns to the list, leaving the scores stored before unchanged.
		e2.findViewById(R.id.btn_submit2).performClick();
		assertEquals("Data tersimpan", ShadowToast.getTextOfLatestToast());
		assertEquals(SurveyIkppListActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY_IKPP2 WHERE SVY_SOLUTION='Kunjungan rutin' AND C_ADM_POIN='9'"));
	}
	/**
	 * Runs one statement on a handle from db() and closes it, so a test can change SALESMAN or
	 * CUSTOMER rows between steps.
	 */
	private static void sql(String sql) {
		android.database.sqlite.SQLiteDatabase db = db();
		db.execSQL(sql);
		db.close();
	}

	/**
	 * Presses Next on page 1 and asserts the message shown, for checks that keep the user on page
	 * 1.
	 */
	private static void next(SurveyIkppActvity p1, String message) throws Exception {
		p1.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		assertEquals(message, latestMessage());
	}

	/**
	 * Presses the first submit on page 2 and asserts the message, so the test can step through the
	 * validation one failure at a time.
	 */
	private static void submit(SurveyIkpp2Activity p2, String message) {
		p2.findViewById(R.id.btn_submit1).performClick();
		assertEquals(message, latestMessage());
	}

	private static void text(android.app.Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	@Test
	public void roleAndPage1Checks() throws Exception {
		MainMenuActivity menu = mainMenu("rudi", "rudi123");
		// A salesman type of 01 is refused with a message and nothing is started, while type 25
		// lets the list open.
		sql("UPDATE SALESMAN SET TYPE='01' WHERE CD_SALESMAN='S003'");
		menu.findViewById(R.id.layout_ikpp).performClick();
		assertEquals("Menu Survey IKPP hanya untuk DAM dan RM", latestMessage());
		assertNull(nextStarted());
		sql("UPDATE SALESMAN SET TYPE='25' WHERE CD_SALESMAN='S003'");
		SurveyIkppListActivity list = openList(menu);

		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		// With no customer picked, Next stops at the customer check first.
		next(follow(SurveyIkppActvity.class), "Pelanggan harus diisi !");

		// The server holds a semester-2 survey of C005 by the same surveyor and salesman in channel 02.
		sql("UPDATE CUSTOMER SET CD_SALES_CHANNEL='02' WHERE CD_CUSTOMER='C005'");
		// page1 fills every required field, so clearing the respondent makes that check the next
		// one to fail.
		SurveyIkppActvity p1 = page1(list);
		text(p1, R.id.etResponden, "");
		next(p1, "Orang yang ditemui harus diisi !");
		text(p1, R.id.etResponden, "Pak Slamet");
		((android.widget.Spinner) p1.findViewById(R.id.spnSemester)).setSelection(1);
		// A server that answers nothing (it hangs up after 15 s): the check gives up first.
		final java.net.ServerSocket silent = new java.net.ServerSocket(0);
		// ServerSocket(0) binds a free local port. Connections wait in its backlog but are never
		// read or answered, so the app's request can only time out. This thread closes the socket
		// after 15 s if the test has not interrupted it first.
		Thread hangUp = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(15000);
				} catch (InterruptedException e) {
				}
				Utility.closeQuietly(silent);
			}
		});
		hangUp.start();
		String url = Utility.getUrl();
		Utility.setUrl("http://127.0.0.1:" + silent.getLocalPort());
		// The timeout message appears only if the app gives up before the 15 s hang-up. Afterwards
		// the URL is restored, and the interrupt ends the sleep so that the socket closes at once.
		next(p1, "Koneksi ke server terlalu lama, silahkan coba lagi");
		Utility.setUrl(url);
		hangUp.interrupt();
		// The stub server already holds this semester-2 survey of C005 in channel 02, so Next
		// refuses and starts nothing.
		next(p1, "Data sudah ada !");
		assertNull(nextStarted());

		// In channel 01 it is a new survey, but of the same salesman: page 2 leaves out A and B.
		sql("UPDATE CUSTOMER SET CD_SALES_CHANNEL='01', CATEGORY10='1002' WHERE CD_CUSTOMER='C005'");
		// A fresh page 1 is opened, and semester index 1 is stored as SEMESTER='2'.
		p1 = page1(list);
		((android.widget.Spinner) p1.findViewById(R.id.spnSemester)).setSelection(1);
		p1.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		SurveyIkpp2Activity p2 = follow(SurveyIkpp2Activity.class);
		// Sections A and B are absent from page 2's view tree, which makes findViewById return
		// null, unlike C5, which is present but hidden in the next test.
		assertNull(p2.findViewById(R.id.poin_a));
		assertNull(p2.findViewById(R.id.poin_b));

		// Section C: every score, a text for each score under 8, and C5 for category 1002.
		submit(p2, "Nilai C1 harus diisi");
		score(p2, R.id.poin_c1, 7);
		score(p2, R.id.poin_c2, 8);
		score(p2, R.id.poin_c3, 9);
		score(p2, R.id.poin_c4, 10);
		submit(p2, "Nama produk pada C1 harus diisi");
		text(p2, R.id.et_c1_nama, "Vaksin ND");
		submit(p2, "Penyebab pada C1 harus diisi");
		text(p2, R.id.et_c1_penyebab, "Stok kosong");
		// Category 1002 makes C5 required, and its score of 5 needs a suggestion.
		submit(p2, "Nilai C5 harus diisi");
		score(p2, R.id.poin_c5, 5);
		submit(p2, "Saran pada C5 harus diisi");
		text(p2, R.id.et_c5_saran, "Tambah promosi");
		p2.findViewById(R.id.btn_submit1).performClick();
		sign(p2, "Pak Slamet");
		// The saved row leaves A empty (NULL) and stores C1 as C_PRDQUALITY_POIN and C5 as
		// C_PRDPROMOTION_POIN.
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY_IKPP2 WHERE SEMESTER='2' AND CD_SALES_CHANNEL='01'"
				+ " AND A_COMUNICATION_POIN IS NULL AND C_PRDQUALITY_POIN='7' AND C_PRDPROMOTION_POIN='5'"));
	}

	@Test
	public void page2ScoresNeedTheirTextsAndUploadIsRetried() throws Exception {
		SurveyIkppListActivity list = openList(mainMenu("rudi", "rudi123"));
		SurveyIkppActvity p1 = page1(list);
		p1.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		SurveyIkpp2Activity p2 = follow(SurveyIkpp2Activity.class);
		// For C005's default category, C5 is in the layout but GONE, so it is not asked.
		assertEquals(android.view.View.GONE, p2.findViewById(R.id.poin_c5).getVisibility());
		// Section A is checked first. A4's score of 6 needs a suggestion, and tapping the ikpp_a4
		// view is enough to pass that check.
		submit(p2, "Nilai A1 harus diisi");
		score(p2, R.id.poin_a1, 9);
		score(p2, R.id.poin_a2, 9);
		score(p2, R.id.poin_a3, 9);
		score(p2, R.id.poin_a4, 6);
		submit(p2, "Saran pada A4 harus diisi");
		p2.findViewById(R.id.ikpp_a4).performClick();
		submit(p2, "Nilai B1 harus diisi");
		score(p2, R.id.poin_b1, 9);
		score(p2, R.id.poin_b2, 3);
		// B2's score of 3 needs another company's name and then a reason, in that order.
		submit(p2, "Nama perusahaan lain pada B2 harus diisi !");
		text(p2, R.id.et_b2_nama, "PT Lain");
		submit(p2, "Alasan pada B2 harus diisi !");
		text(p2, R.id.et_b2_alasan, "Lebih murah");
		score(p2, R.id.poin_c1, 9);
		score(p2, R.id.poin_c2, 6);
		score(p2, R.id.poin_c3, 9);
		score(p2, R.id.poin_c4, 9);
		// C2's 6 asks for a product suggestion. Raising the score to 9 removes that need instead
		// of filling in the text.
		submit(p2, "Saran produk pada C2 harus diisi");
		score(p2, R.id.poin_c2, 9);
		p2.findViewById(R.id.btn_submit1).performClick();
		sign(p2, "Pak Slamet");

		// The server is out during the upload; "Ulangi" sends the survey once it is back.
		StubServer.stop();
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
		waitForMessage("Koneksi Internet Terputus, Pengiriman Data Ke Server Dibatalkan!");
		// The retry dialog is captured while the server is down. Its positive button then sends
		// the survey once, and the row ends up posted with B2's competitor name.
		android.app.AlertDialog retry = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		StubServer.start();
		retry.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		waitForMessage("Data berhasil dikirim");
		assertEquals(1, StubServer.received("url_post_ikpp").size());
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY_IKPP2 WHERE HAS_POST='Y' AND B_COMPETITOR_NAME='PT Lain'"));
	}
}
