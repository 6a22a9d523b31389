/*
 * Three tests each open a report screen from the main menu through BlockCustTest.clickMenu, run
 * its download or generate action and wait for the confirmation. They then check the stored rows
 * and the first list row's text. firstRow waits in two stages, first for the adapter's row count
 * and then for bound text in the first row, because the text is filled after the row appears. The
 * chase-target test also stops StubServer, to show that a failed generate leaves the stored report
 * in place.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.KejarTargetActivity;
import com.rendanix.medionmobiletablet.activity.KejarTargetReportListActivity;
import com.rendanix.medionmobiletablet.activity.OmsetBebiActivity;
import com.rendanix.medionmobiletablet.activity.SOTrackingActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 21: SO tracking, the chase-target report and Omset BeBi, each from the main menu. */
public class ReportsTest extends AppTest {

	/** The list's first row once it has the rows wanted and the row's text at id is bound. */
	private static View firstRow(final ListView lv, final int rows, final int id) throws Exception {
		// An exact count is required, so a list still holding an earlier set of rows is not taken.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() == rows;
			}
		});
		// populateItems lays out the child views so that getChildAt(0) returns a row.
		shadowOf(lv).populateItems();
		final View row = lv.getChildAt(0);
		// The row can exist before its text is bound, so the given TextView is polled until it is
		// not empty.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) row.findViewById(id)).getText().length() > 0;
			}
		});
		return row;
	}

	/** Waits until n dialogs with the message have been shown (the list's "Loading..." may show after it). */
	private static void waitForShown(final String message, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Every shown AlertDialog is counted, not only the latest. A second download is
				// then told apart from the first by asking for n = 2.
				int shown = 0;
				// String.valueOf turns a missing message into the text "null", which simply fails
				// to match.
				for (Dialog d : ShadowDialog.getShownDialogs())
					if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
						shown++;
				return shown >= n;
			}
		});
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void soTrackingDownloadsAndLists() throws Exception {
		login();
		BlockCustTest.clickMenu(R.id.layout_sotracking);
		SOTrackingActivity so = follow(SOTrackingActivity.class);
		so.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		waitForMessage("Data SO Tracking telah didownload");
		assertEquals(1, count("SELECT COUNT(*) FROM SO_TRACKING WHERE SONUMBER='SO0001'"));
		// One row is expected after the download, once its customer name is bound.
		View row = firstRow((ListView) so.findViewById(R.id.lv_sotracking), 1, R.id.tvpelanggan);
		assertEquals("Peternakan Sumber Rejeki", text(row, R.id.tvpelanggan));
		assertEquals("SHIPPED", text(row, R.id.tvstatus));
	}

	@Test
	public void kejarTargetGeneratesAndOpensReport() throws Exception {
		login();
		BlockCustTest.clickMenu(R.id.layout_kejar_target);
		KejarTargetActivity kt = follow(KejarTargetActivity.class);
		// Idling lets the work the screen queued on start finish before the generate action runs.
		shadowOf(Looper.getMainLooper()).idle();
		kt.onOptionsItemSelected(new RoboMenuItem(R.id.action_generate));
		waitForMessage("Report berhasil di-generate");
		// Generating stores two report rows for premix PX01.
		assertEquals(2, count("SELECT COUNT(*) FROM KEJAR_TARGET_REPORT WHERE CD_PREMIX='PX01'"));
		// The neutral button of the success dialog opens the report list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		KejarTargetReportListActivity report = follow(KejarTargetReportListActivity.class);
		assertEquals("Program Program Premix Layer", report.getActionBar().getTitle().toString());
		View row = firstRow((ListView) report.findViewById(R.id.list_kejar_target), 2, R.id.textView1);
		assertEquals("C001", text(row, R.id.textView1));
		// textView6 shows a value with two decimals.
		assertEquals("62.50", text(row, R.id.textView6));

		// Server down: the connection message, and the stored report stays.
		StubServer.stop();
		// Generating again with the server stopped must fail with the connection message.
		kt.onOptionsItemSelected(new RoboMenuItem(R.id.action_generate));
		waitForMessage("Tidak ada koneksi internet. Silakan periksa koneksi Anda.");
		// The count has no filter and still finds two rows, so the failed generate neither added
		// nor removed rows.
		assertEquals(2, count("SELECT COUNT(*) FROM KEJAR_TARGET_REPORT"));
	}

	@Test
	public void omsetBebiDownloadsAllOrNonPe() throws Exception {
		login();
		BlockCustTest.clickMenu(R.id.layout_omsetbebi);
		OmsetBebiActivity ob = follow(OmsetBebiActivity.class);
		ListView lv = (ListView) ob.findViewById(R.id.lv_omsetbebi);

		ob.onOptionsItemSelected(new RoboMenuItem(R.id.action_download_non_pe));
		waitForShown("Data Omset BeBi telah didownload", 1);
		// The non-PE download stores no rows with PRDLINE 'PE'.
		assertEquals(0, count("SELECT COUNT(*) FROM OMSETBEBI WHERE PRDLINE='PE'"));
		View row = firstRow(lv, 1, R.id.tvlini);
		assertEquals("VAKSIN", text(row, R.id.tvlini));
		// Percentages are shown with two decimals and a percent sign.
		assertEquals("70.00%", text(row, R.id.tvpe));
		assertEquals("60.00%", text(row, R.id.tvpi1));

		ob.onOptionsItemSelected(new RoboMenuItem(R.id.action_download_all));
		// The wait asks for a second matching dialog, since the first one is still among the shown
		// dialogs.
		waitForShown("Data Omset BeBi telah didownload", 2);
		assertEquals(2, count("SELECT COUNT(*) FROM OMSETBEBI"));
		firstRow(lv, 2, R.id.tvlini);
		String header = ((TextView) ob.findViewById(R.id.tvupdated)).getText().toString();
		// After the full download the header line begins with the period label.
		assertTrue(header.startsWith("Period : B"));
	}
}
