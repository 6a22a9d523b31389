/*
 * Exercises the claim-expense screen opened from the main menu. Rows are added with the add
 * action, filled through each row's dialog, and saved into CLAIM_EXPENSE_HEADER and
 * CLAIM_EXPENSE_DETAIL. The claim number is built from CE, the salesman code and today's date. The
 * helpers open, enter and saveExpense are used in that order, and open and enter idle the main
 * looper so posted work is done before the next step. Tests cover validation messages, reloading
 * and replacing a day's rows, and item numbering after a row is removed.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.CashManagementActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 15: claim expense (cash management) from the main menu. */
public class CashManagementTest extends AppTest {

	/**
	 * Idling after follow lets work posted to the main thread during startup run before tests
	 * press menu actions.
	 */
	static CashManagementActivity open(MainMenuActivity menu) throws Exception {
		menu.findViewById(R.id.layout_cash_management).performClick();
		CashManagementActivity cm = follow(CashManagementActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return cm;
	}

	/** Types an amount and remark into a row through the row's dialog. */
	static void enter(CashManagementActivity cm, int row, String amount, String remark) {
		((LinearLayout) cm.findViewById(R.id.layout_container)).getChildAt(row).performClick();
		// row is the child index in the container, 0 for the first added row; clicking it opens
		// that row's input dialog, which is read back as the latest dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.edt_amount)).setText(amount);
		((EditText) d.findViewById(R.id.edt_remark)).setText(remark);
		d.findViewById(R.id.btn_ok).performClick();
		// Idled so the OK click's changes to the row and the total are done before the caller
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds one expense row of the given amount and saves it. */
	static void saveExpense(MainMenuActivity menu, String amount) throws Exception {
		CashManagementActivity cm = open(menu);
		// A freshly opened screen is given row 0 by this add action before the amount is entered.
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_activity));
		enter(cm, 0, amount, "Parkir");
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
	}

	@Test
	public void savesTodaysClaimExpense() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		saveExpense(menu, "15000");
		assertEquals("Sukses !", ShadowToast.getTextOfLatestToast());
		// Rebuilt the same way as the claim number: CE, then S001, then today's date without
		// slashes.
		String ce = "CE" + "S001" + Utility.getDateFromatWithoutSlash2();
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_HEADER WHERE CE_NUMBER = ? AND CD_CURRENCY = 'IDR'"
				+ " AND CD_SALESMAN = 'S001' AND DATE = ? AND HAS_POST IS NULL", ce, Utility.getTodayDate()));
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_DETAIL WHERE CE_NUMBER = ? AND REQ_AMOUNT = '15000'"
				+ " AND REMARK = 'Parkir' AND CD_EXPENSE IS NOT NULL AND CD_ACTIVITY IS NOT NULL", ce));
	}

	@Test
	public void refusesEmptyOrZeroAmountsAndReloadsTheSavedDay() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		CashManagementActivity cm = open(menu);
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// The messages are checked in the order the rules apply: no rows, then a row with no
		// amount, then an amount of 0 entered through the dialog.
		assertEquals("Tidak ada Expense!!!", latestMessage());
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_activity));
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Amount kosong ditemukan!!!", latestMessage());
		enter(cm, 0, "0", "");
		assertEquals("Angka yang Anda masukkan 0!!!", latestMessage());
		enter(cm, 0, "20000", "Tol");
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_activity));
		enter(cm, 1, "5000", "Makan");
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// Both rows are saved, 20000 and 5000, which together give the 25000 total shown after
		// reopening.
		assertEquals(2, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_DETAIL"));

		// Reopened the same day: the rows come back, the currency is fixed, and saving again
		// replaces the rows rather than adding to them.
		cm = open(menu);
		final LinearLayout rows = (LinearLayout) cm.findViewById(R.id.layout_container);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 2;
			}
		});
		// The total is compared through the app's own IDR formatter, so the test does not depend
		// on the exact formatted text.
		assertEquals(Utility.getIDRCurrencyFormat("25000"), ((TextView) cm.findViewById(R.id.txt_total)).getText().toString());
		assertFalse(cm.findViewById(R.id.spincusCurr).isEnabled());
		// A long click removes the row, here the 5000 one, so the save leaves only the 20000 row.
		rows.getChildAt(1).performLongClick();
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// Still one header, because saving again on the same day replaces that day's claim rather
		// than adding a new one.
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_HEADER"));
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_DETAIL WHERE REQ_AMOUNT = '20000'"));
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_DETAIL"));
	}

	@Test
	public void aRowAddedAfterRemovingAnEarlierOneGetsANewNumber() throws Exception {
		MainMenuActivity menu = LihatInvoiceTest.mainMenu("12100");
		CashManagementActivity cm = open(menu);
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_activity));
		enter(cm, 0, "1000", "Tol");
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_activity));
		enter(cm, 1, "2000", "Makan");
		((LinearLayout) cm.findViewById(R.id.layout_container)).getChildAt(0).performLongClick();
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_activity));
		enter(cm, 1, "3000", "Parkir");
		cm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// Item numbers follow the order rows were added and are not reused: after item 1 is
		// removed, 2 remains and the new row takes 3 rather than 2.
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_DETAIL WHERE ITEM_NUMBER = '2' AND REQ_AMOUNT = '2000'"));
		assertEquals(1, count("SELECT COUNT(*) FROM CLAIM_EXPENSE_DETAIL WHERE ITEM_NUMBER = '3' AND REQ_AMOUNT = '3000'"));
	}
}
