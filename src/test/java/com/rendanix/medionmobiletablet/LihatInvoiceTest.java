/*
 * Checks the read-only money screens reached from the main menu: a customer's invoices with their
 * totals, the cash balance, and the open bank transfers. mainMenu walks the whole morning sequence
 * (login, news, route plan and departure with a starting KM) so that each screen opens as it would
 * in use. Lists and totals load in the background, so each check first waits for rows or non-empty
 * text. Expected amounts go through Utility.formatDecimal, so the assertions depend only on the
 * numbers, not on how they are formatted.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.BankTrfListActivity;
import com.rendanix.medionmobiletablet.activity.LihatInvoiceActivity;
import com.rendanix.medionmobiletablet.activity.LihatSaldoKasActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.MulaiBerangkatActivity;
import com.rendanix.medionmobiletablet.activity.RuteActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.Callable;

/** Job 15: invoices, cash balance and bank transfers from the main menu. */
public class LihatInvoiceTest extends AppTest {

	/** Login, news, route plan and the departure at the given KM, up to the main menu. */
	static MainMenuActivity mainMenu(String kmAwal) throws Exception {
		// login returns the news screen. Its next action opens the route plan, whose next action
		// opens the departure form.
		login().onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		follow(RuteActivity.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		MulaiBerangkatActivity dep = follow(MulaiBerangkatActivity.class);
		((EditText) dep.findViewById(R.id.edt_km_awal)).setText(kmAwal);
		// The departure needs the starting KM typed in before next leads to the main menu.
		dep.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		return follow(MainMenuActivity.class);
	}

	/**
	 * Waits for an exact row count, not just a non-empty list, so partly loaded lists are not
	 * read.
	 */
	static void waitForRows(final ListView list, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == rows;
			}
		});
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void customerInvoicesAndTheirTotals() throws Exception {
		MainMenuActivity menu = mainMenu("12100");
		menu.findViewById(R.id.layout_lihat_ivoice).performClick();
		final LihatInvoiceActivity screen = follow(LihatInvoiceActivity.class);
		ListView cust = (ListView) screen.findViewById(R.id.list_pelanggan);
		waitForRows(cust, 2);
		// C001 has INV0001 (5.500.000, nothing paid) and INV0002 (2.750.000, 1.000.000 paid).
		int c001 = text(cust.getAdapter().getView(0, null, cust), R.id.textView1).equals("C001") ? 0 : 1;
		View row = cust.getAdapter().getView(c001, null, cust);
		cust.performItemClick(row, c001, 0);
		ListView inv = (ListView) screen.findViewById(R.id.list_invoice);
		waitForRows(inv, 2);
		// The totals appear after the invoice list, so the test waits until the paid total has
		// text.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(R.id.txt_total_paid)).getText().length() > 0;
			}
		});
		// The total invoice is 5.500.000 + 2.750.000 = 8.250.000. The paid total is the 1.000.000
		// paid on INV0002.
		assertEquals(Utility.formatDecimal("8250000"), text(screen.findViewById(android.R.id.content), R.id.txt_total_invoice));
		assertEquals(Utility.formatDecimal("1000000"), text(screen.findViewById(android.R.id.content), R.id.txt_total_paid));
	}

	@Test
	public void cashBalanceAndBankTransfers() throws Exception {
		MainMenuActivity menu = mainMenu("12100");
		// Cash taken today through a collection (job 12) counts as receipt; giro does not.
		android.database.sqlite.SQLiteDatabase db = db();
		// A collection row dated today, for salesman S001 and payment method B01101, adds 250.000
		// to the day's receipts.
		db.execSQL("INSERT INTO INV_COL_DETAIL (CD_PAYMENT_METHOD, COLLECT_DATE, CD_SALESMAN, PAID_AMOUNT) VALUES ('B01101', ?, 'S001', '250000')",
				new Object[] { Utility.getTodayDate() });
		// The handle opened by db() is closed before the screen reads the same database.
		db.close();
		menu.findViewById(R.id.layout_lihat_saldo).performClick();
		final LihatSaldoKasActivity kas = follow(LihatSaldoKasActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) kas.findViewById(R.id.txt_total2)).getText().length() > 0;
			}
		});
		View v = kas.findViewById(android.R.id.content);
		// Opening balance 1.000.000 plus receipts 250.000 gives 1.250.000, and both total fields
		// show that sum.
		assertEquals(Utility.formatDecimal("1000000"), text(v, R.id.txt_saldo_awal));
		assertEquals(Utility.formatDecimal("250000"), text(v, R.id.txt_jumlah_penerimaan));
		assertEquals(Utility.formatDecimal("1250000"), text(v, R.id.txt_total1));
		assertEquals(Utility.formatDecimal("1250000"), text(v, R.id.txt_total2));

		// Only open bank transfers are listed, not the credit note.
		menu.findViewById(R.id.layout_banktrf).performClick();
		BankTrfListActivity bt = follow(BankTrfListActivity.class);
		ListView list = (ListView) bt.findViewById(R.id.banktrf_list);
		waitForRows(list, 1);
		final View row = list.getAdapter().getView(0, null, list);
		// Row texts are filled after the view is created, so the test waits for the transfer
		// number before reading the row.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(row, R.id.textView4).length() > 0;
			}
		});
		assertEquals("BT0001", text(row, R.id.textView4));
		assertEquals("C002", text(row, R.id.textView2));
		assertEquals(Utility.formatDecimal("500000"), text(row, R.id.textView5));
	}
}
