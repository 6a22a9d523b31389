/*
 * Robolectric tests of goods receipts. tickAllAndSign logs in, downloads receipts from the stub
 * server, opens customer C001, ticks both items and fills the signer's fields, and keeps the home
 * and item screens in the home and exec fields for later steps. save then draws a stroke and
 * saves. One test posts the receipt online and checks the posted records, signature file and
 * result. The other saves offline, resends from the review screen and shares a screenshot of the
 * sent receipt, using openReceipt to reopen the receipt from the home list by its status.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.TandaTerimaExecActivity;
import com.rendanix.medionmobiletablet.activity.TandaTerimaHomeActivity;
import com.rendanix.medionmobiletablet.activity.TandaTerima_Review;
import com.rendanix.medionmobiletablet.activity.TandaTerima_Sign;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 18: goods receipts (download, tick, sign, post and validate; review, resend, share). */
public class TandaTerimaTest extends AppTest {

	/**
	 * Both fields are set by tickAllAndSign. openReceipt reloads home's lists, and the first test
	 * hands the signing result to exec.
	 */
	private TandaTerimaHomeActivity home;
	private TandaTerimaExecActivity exec;

	@Test
	public void signedReceiptIsPostedWithItsSignatureAndValidated() throws Exception {
		final TandaTerima_Sign sign = tickAllAndSign();
		String recvNo = ((EditText) sign.findViewById(R.id.tt_nomor)).getText().toString();
		assertTrue(((EditText) sign.findViewById(R.id.tt_barang)).getText().toString().contains("Payung"));
		save(sign);
		// Saving posts in the background, so the test waits for the signing screen to finish
		// before reading the stub server.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sign.isFinishing();
			}
		});

		List<JsonObject> sent = StubServer.received("url_post_tandaterima");
		// The two ticked items are posted as two records. The first carries the receipt number and
		// transnumber TT0001 in its nested key object. The signature goes to the FTP tandaterima
		// folder as TT_ plus the receipt number plus .png.
		assertEquals(2, sent.size());
		assertEquals(recvNo, sent.get(0).get("recvnumber").getAsString());
		assertEquals("Pak Slamet", sent.get(0).get("receiptby").getAsString());
		assertEquals("TT0001", sent.get(0).getAsJsonObject("trnMTandaTerimaPK").get("transnumber").getAsString());
		assertTrue(new File(StubServer.ftpHome(), "tandaterima/TT_" + recvNo + ".png").isFile());
		assertEquals(2, count("SELECT COUNT(*) FROM TANDA_TERIMA WHERE RECV_NUMBER=? AND FLAG='1' AND POSTED='Y'", recvNo));

		// The signing screen returns RESULT_OK with status done, and feeding that result to exec
		// by hand makes the item screen finish as well.
		assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
		Intent result = shadowOf(sign).getResultIntent();
		assertEquals("done", result.getStringExtra("status"));
		shadowOf(exec).receiveResult(new Intent(exec, TandaTerima_Sign.class), Activity.RESULT_OK, result);
		assertTrue(exec.isFinishing());
	}

	@Test
	public void offlineReceiptIsResentFromReviewAndShared() throws Exception {
		final TandaTerima_Sign sign = tickAllAndSign();
		String recvNo = ((EditText) sign.findViewById(R.id.tt_nomor)).getText().toString();
		// the server goes away: the receipt is kept, unsent
		StubServer.stop();
		// With the server down, save shows the disconnected message in a dialog. Its positive
		// button ends signing, and the main looper is idled so that the queued work sets the
		// result to done.
		save(sign);
		waitForMessage("Koneksi Internet Terputus, Pengiriman Silakan dikirim ulang setelah ada koneksi");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("done", shadowOf(sign).getResultIntent().getStringExtra("status"));
		// Unsent rows keep POSTED as a single space instead of Y.
		assertEquals(2, count("SELECT COUNT(*) FROM TANDA_TERIMA WHERE RECV_NUMBER=? AND POSTED=' '", recvNo));
		StubServer.start();

		// Back online, the review screen lists the receipt as Pending with the stored receiver and
		// a visible send button. Sending posts both items again and marks them Y.
		final TandaTerima_Review review = openReceipt(recvNo, "Pending");
		assertEquals("Pak Slamet", ((EditText) review.findViewById(R.id.tt_penerima)).getText().toString());
		assertEquals(View.VISIBLE, review.findViewById(R.id.send).getVisibility());
		review.findViewById(R.id.send).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return review.isFinishing();
			}
		});
		assertEquals(2, StubServer.received("url_post_tandaterima").size());
		assertEquals(2, count("SELECT COUNT(*) FROM TANDA_TERIMA WHERE RECV_NUMBER=? AND POSTED='Y'", recvNo));

		// sent receipts can no longer be sent, only shared as a screenshot
		TandaTerima_Review sent = openReceipt(recvNo, "Terkirim");
		// Once sent, the send button is INVISIBLE. The screenshot button starts a chooser that
		// wraps an image/jpeg ACTION_SEND, writes SS_ plus the receipt number plus .jpg to the
		// signature image folder and finishes the review.
		assertEquals(View.INVISIBLE, sent.findViewById(R.id.send).getVisibility());
		sent.findViewById(R.id.scrshoot).performClick();
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertTrue(new File(Utility.getSignImgFolderPath(), "SS_" + recvNo + ".jpg").isFile());
		assertTrue(sent.isFinishing());
	}

	/** From the main menu: download, open customer C001, tick both items, go on to signing. */
	private TandaTerima_Sign tickAllAndSign() throws Exception {
		login();
		MainMenuActivity menu = open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
		menu.findViewById(R.id.layout_menu_tdterima).performClick();
		home = follow(TandaTerimaHomeActivity.class);
		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
		// The download runs in the background, and the wait ends when both of C001's items are
		// stored.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT COUNT(*) FROM TANDA_TERIMA WHERE CD_CUSTOMER='C001'") == 2;
			}
		});

		final ListView customers = (ListView) home.findViewById(R.id.lv_tandaterima);
		waitForCount(customers, 1);
		// getView builds a fresh row whose views are filled later, so the test waits for
		// tv_cdcust's tag before reading the item count of 2 and clicking that row.
		final View row = customers.getAdapter().getView(0, null, customers);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row.findViewById(R.id.tv_cdcust).getTag() != null;
			}
		});
		assertEquals("2", ((TextView) row.findViewById(R.id.tv_jmlbrg)).getText().toString());
		customers.performItemClick(row, 0, 0);
		exec = follow(TandaTerimaExecActivity.class);

		ListView items = (ListView) exec.findViewById(R.id.lv_tandaterima);
		waitForCount(items, 2);
		// The process button is disabled until items are ticked, and the checkboxes are ticked on
		// rows taken from the adapter.
		assertTrue(!exec.findViewById(R.id.btn_proses).isEnabled());
		for (int i = 0; i < 2; i++)
			((CheckBox) items.getAdapter().getView(i, null, items).findViewById(R.id.tv_check)).setChecked(true);
		exec.findViewById(R.id.btn_proses).performClick();
		TandaTerima_Sign sign = follow(TandaTerima_Sign.class);
		((EditText) sign.findViewById(R.id.tt_penerima)).setText("Pak Slamet");
		((EditText) sign.findViewById(R.id.tt_jabatan)).setText("Pemilik");
		((EditText) sign.findViewById(R.id.phonenumber)).setText("081234567");
		return sign;
	}

	/** Draws a stroke on the pad and saves. */
	private static void save(TandaTerima_Sign sign) {
		drawStroke(((LinearLayout) sign.findViewById(R.id.linearLayout)).getChildAt(0));
		sign.findViewById(R.id.getsign).performClick();
	}

	/** Reloads the home lists as on return to it, and opens the receipt from its list. */
	private TandaTerima_Review openReceipt(final String recvNo, final String status) throws Exception {
		home.refreshView();
		final ListView receipts = (ListView) home.findViewById(R.id.list_receipt);
		// The row is kept in a one-element array so that the Callable can hand it out. Each retry
		// rebuilds row 0 until the list holds exactly one receipt whose tv_terkirim tag equals the
		// wanted status, such as Pending or Terkirim.
		final View[] row = new View[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				if (receipts.getAdapter() == null || receipts.getAdapter().getCount() != 1)
					return false;
				row[0] = receipts.getAdapter().getView(0, null, receipts);
				return status.equals(row[0].findViewById(R.id.tv_terkirim).getTag());
			}
		});
		assertEquals(recvNo, ((TextView) row[0].findViewById(R.id.tv_nomor)).getText().toString());
		receipts.performItemClick(row[0], 0, 0);
		return follow(TandaTerima_Review.class);
	}

	private static void waitForCount(final ListView list, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A missing adapter counts as not ready, and the wait ends only at exactly the
				// given row count.
				return list.getAdapter() != null && list.getAdapter().getCount() == rows;
			}
		});
	}
}
