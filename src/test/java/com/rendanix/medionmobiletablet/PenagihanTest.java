/*
 * Drives collection payments in PenagihanActivity from the visit menu, using VisitSteps helpers.
 * newPayment reaches a fresh payment screen. addPayment and addTransfer add method rows by opening
 * PaymentMethodActivity, plus a document picker for a transfer, and hand results back innermost
 * first; setAmount edits a row through its dialog. Calculate turns payments into allocation rows,
 * adding cash-discount or variance rows. Save may offer surplus as a deposit, then takes a
 * signature and writes INV_COL_HEADER, INV_COL_DETAIL and CASH_CUSTOMER. The first test also
 * uploads and checks the posted header, details and signature file.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.activity.PaymentMethodActivity;
import com.rendanix.medionmobiletablet.activity.PenagihanActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 12: a collection from the visit menu, saved locally with the customer's signature and sent. */
public class PenagihanTest extends VisitSteps {

	/** Visit menu, Penagihan (server date, collection data download), the list, New. */
	private static PenagihanActivity newPayment(MenuKunjunganActivity menu) throws Exception {
		click(menu.findViewById(R.id.layout_penagihan));
		// Polls until an activity has been started. If the data-status dialog shows first, its OK
		// button is pressed; the check on the OK text keeps other dialogs from being answered.
		// Returning false lets the next poll see the list that dialog opens.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)
					return true;
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// the data-status message opens the list from its OK button
				if (d != null && d.isShowing() && d.getButton(AlertDialog.BUTTON_POSITIVE) != null
						&& d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("OK"))
					click(d.getButton(AlertDialog.BUTTON_POSITIVE));
				return false;
			}
		});
		MultiEntryActivity list = follow(MultiEntryActivity.class);
		menu(list, R.id.action_newa);
		// action_newa on the collection list opens a new payment screen.
		PenagihanActivity pay = follow(PenagihanActivity.class);
		// a frame lays out the spinners, whose selection fills the invoice list
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		return pay;
	}

	/** Add payment method: picks the list row and hands the method back. */
	private static void addPayment(PenagihanActivity pay, int row) throws Exception {
		click(pay.findViewById(R.id.btn_payment));
		Intent started = nextStarted();
		PaymentMethodActivity methods = open(started);
		// Row 0 is the cash method, stored as B01101. Row 2 is the bank transfer used by
		// addTransfer.
		clickRow((ListView) methods.findViewById(R.id.list_payment_method), row);
		returnResult(pay, started, methods);
	}

	/** Add payment method Bank Transfer (type 02): its document BT0001 and amount from TakeDocNoActivity. */
	private static void addTransfer(PenagihanActivity pay) throws Exception {
		click(pay.findViewById(R.id.btn_payment));
		Intent started = nextStarted();
		PaymentMethodActivity methods = open(started);
		// The transfer row starts the document picker instead of returning straight away.
		clickRow((ListView) methods.findViewById(R.id.list_payment_method), 2);
		Intent docStarted = nextStarted();
		Activity docs = open(docStarted);
		click(((LinearLayout) docs.findViewById(R.id.container)).getChildAt(0).findViewById(R.id.parent));
		// Results go back innermost first: the picker's result to the method list, then the method
		// list's result to the payment screen.
		returnResult(methods, docStarted, docs);
		returnResult(pay, started, methods);
		totalShown(pay);
	}

	private static void setAmount(PenagihanActivity pay, int row, String amount) throws Exception {
		// Clicking a row's amount opens an edit dialog. latestDialog is read twice because both
		// steps act on that same dialog.
		click(payments(pay).getChildAt(row).findViewById(R.id.textView4));
		((EditText) latestDialog().findViewById(R.id.edt_edt)).setText(amount);
		click(latestDialog().findViewById(R.id.btn_ok));
		totalShown(pay);
	}

	/** Waits for the background sum of the payment rows (calculation and row clicks need it). */
	private static void totalShown(final PenagihanActivity pay) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				String t = ((TextView) pay.findViewById(R.id.txt_total_payment)).getText().toString();
				// An empty total, or a total of exactly "0", counts as not yet summed.
				return t.length() > 0 && !t.equals("0");
			}
		});
	}

	private static LinearLayout payments(PenagihanActivity pay) {
		return (LinearLayout) pay.findViewById(R.id.container);
	}

	private static double amount(View row) {
		// Amounts are compared with a delta of 0, so each row must hold its whole value exactly.
		return Utility.getDoubleFromTextView((TextView) row.findViewById(R.id.textView4));
	}

	@Test
	public void autoAllocationWithCashDiscountIsSignedSavedAndSent() throws Exception {
		MenuKunjunganActivity menu = startVisit("C001");
		PenagihanActivity pay = newPayment(menu);
		LinearLayout invoices = (LinearLayout) pay.findViewById(R.id.container_invoice);
		// INV0001 is the first invoice listed for C001.
		assertEquals("INV0001", ((TextView) invoices.getChildAt(0).findViewById(R.id.textView1)).getText().toString());

		addPayment(pay, 0);
		setAmount(pay, 0, "1000000");
		((EditText) pay.findViewById(R.id.edt_payment_number)).setText("PAY001");
		// Calculate splits the payment into allocation rows. The cash row and the discount row
		// below still add up to the 1000000 entered.
		click(pay.findViewById(R.id.btn_calculate));

		// INV0001 is 10 days old: 2% of the paid share of the base amount, taken off the cash
		assertEquals(2, payments(pay).getChildCount());
		assertEquals(980000, amount(payments(pay).getChildAt(0)), 0);
		assertEquals(20000, amount(payments(pay).getChildAt(1)), 0);

		menu(pay, R.id.action_save);
		sign(pay, "Pak Harto");
		assertTrue(pay.isFinishing());
		// IC0001 is the collection number selected by default. The signature image name starts
		// with PAY_ and the payment number.
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_HEADER WHERE PAYMENT_NUMBER = 'PAY001' AND INV_COL_NUMBER = 'IC0001'"
				+ " AND SIGN_NAME = 'Pak Harto' AND SIGN_IMG_NAME LIKE 'PAY_PAY001_%'"));
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY001' AND CD_PAYMENT_METHOD = 'B01101'"
				+ " AND PAID_AMOUNT = '980000'"));
		// B01501 holds the cash-discount row. In varianceAndDeposit, B01701 holds the variance.
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY001' AND CD_PAYMENT_METHOD = 'B01501'"
				+ " AND PAID_AMOUNT = '20000'"));

		// The upload runs through the visit menu.
		upload(menu);
		assertEquals("Data berhasil disimpan", latestMessage());
		assertEquals(1, StubServer.received("url_post_penagihan_header").size());
		// One detail post for each stored detail row: the cash and the discount.
		assertEquals(2, StubServer.received("url_post_penagihan_detail").size());
		// the signature reaches the FTP folder before the header is marked sent
		String[] signs = new File(StubServer.ftpHome(), "signpayment").list();
		// Exactly one signature file, named as in INV_COL_HEADER.
		assertEquals(1, signs.length);
		assertTrue(signs[0].startsWith("PAY_PAY001_"));
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_HEADER WHERE PAYMENT_NUMBER = 'PAY001' AND HAS_POST = 'Y'"));
	}

	@Test
	public void cashDiscountsOfSeveralInvoicesAddUpInOneRow() throws Exception {
		PenagihanActivity pay = newPayment(startVisit("C002"));
		addPayment(pay, 0);
		setAmount(pay, 0, "3800000");
		click(pay.findViewById(R.id.btn_calculate));

		// IC0003 holds three 5-day-old invoices, 3% each: 54000 + 30000 + 30000
		assertEquals(2, payments(pay).getChildCount());
		// 3% of 1800000, 1000000 and 1000000 gives 54000, 30000 and 30000. The three invoices sum
		// to the 3800000 paid, and the cash row keeps 3800000 - 114000.
		assertEquals(114000, amount(payments(pay).getChildAt(1)), 0);
		assertEquals(3686000, amount(payments(pay).getChildAt(0)), 0);
	}

	@Test
	public void cashDiscountOfCashAndTransferCountsEachPaymentOnce() throws Exception {
		PenagihanActivity pay = newPayment(startVisit("C002"));
		addPayment(pay, 0);
		setAmount(pay, 0, "1000000");
		// Adds BT0001 for 500000 as a second payment row.
		addTransfer(pay);
		((EditText) pay.findViewById(R.id.edt_payment_number)).setText("PAY005");
		click(pay.findViewById(R.id.btn_calculate));

		// both go to INV0003 (5 days old, 3%): 30000 off the cash, 15000 on the transfer's share
		assertEquals(3, payments(pay).getChildCount());
		// The discount is 3% of 1500000 = 45000. 30000 comes off the cash row, while the transfer
		// row keeps its 500000.
		assertEquals(970000, amount(payments(pay).getChildAt(0)), 0);
		assertEquals(500000, amount(payments(pay).getChildAt(1)), 0);
		assertEquals(45000, amount(payments(pay).getChildAt(2)), 0);
		menu(pay, R.id.action_save);
		// the transfer keeps its amount, so its share of the discount is offered as a deposit
		android.app.Dialog deposit = latestDialog();
		// The deposit dialog holds one surplus row: the transfer's 15000 share.
		assertEquals(1, ((LinearLayout) deposit.findViewById(R.id.container_lebihan)).getChildCount());
		click(deposit.findViewById(R.id.btn_ok));
		sign(pay, "Pak Harto");
		// The 15000 is kept as a deposit under the discount method. Only the cash's 30000 is
		// stored as discount detail.
		assertEquals(1, count("SELECT COUNT(*) FROM CASH_CUSTOMER WHERE PAYMENT_NUMBER = 'PAY005' AND CD_PAYMENT_METHODE = 'B01501'"
				+ " AND AMOUNT = '15000'"));
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY005' AND DOCUMENT_NUMBER = 'BT0001'"
				+ " AND PAID_AMOUNT = '500000'"));
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY005' AND CD_PAYMENT_METHOD = 'B01501'"
				+ " AND PAID_AMOUNT = '30000'"));
	}

	@Test
	public void varianceAndDeposit() throws Exception {
		MenuKunjunganActivity menu = startVisit("C001");
		// INV0002 (IC0002) has 1750000 outstanding; 500 short is within the 1000 variance
		PenagihanActivity pay = newPayment(menu);
		// Index 1 of the collection spinner selects IC0002.
		select((android.widget.Spinner) pay.findViewById(R.id.spn_inv_col_num), 1);
		addPayment(pay, 0);
		setAmount(pay, 0, "1749500");
		((EditText) pay.findViewById(R.id.edt_payment_number)).setText("PAY002");
		click(pay.findViewById(R.id.btn_calculate));
		assertEquals(2, payments(pay).getChildCount());
		// 1750000 - 1749500 = 500, which is within the 1000 variance, so a variance row of 500 is
		// added.
		assertEquals(500, amount(payments(pay).getChildAt(1)), 0);
		menu(pay, R.id.action_save);
		sign(pay, "Pak Harto");
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY002' AND CD_PAYMENT_METHOD = 'B01701'"
				+ " AND PAID_AMOUNT = '500'"));

		// 6000000 on INV0001 (5500000, less the 110000 cash discount on it): 500000 becomes a deposit
		pay = newPayment(menu);
		// A second payment from the same visit menu, back on the default collection.
		addPayment(pay, 0);
		setAmount(pay, 0, "6000000");
		((EditText) pay.findViewById(R.id.edt_payment_number)).setText("PAY003");
		click(pay.findViewById(R.id.btn_calculate));
		menu(pay, R.id.action_save);
		android.app.Dialog deposit = latestDialog();
		// The deposit dialog lists one surplus row, which is stored as 500000 cash in
		// CASH_CUSTOMER.
		assertEquals(1, ((LinearLayout) deposit.findViewById(R.id.container_lebihan)).getChildCount());
		click(deposit.findViewById(R.id.btn_ok));
		sign(pay, "Pak Harto");
		assertEquals(1, count("SELECT COUNT(*) FROM CASH_CUSTOMER WHERE PAYMENT_NUMBER = 'PAY003' AND CD_PAYMENT_METHODE = 'B01101'"
				+ " AND AMOUNT = '500000'"));
	}

	@Test
	public void manualAllocationOfABankTransferDocument() throws Exception {
		PenagihanActivity pay = newPayment(startVisit("C002"));
		addTransfer(pay);
		assertEquals("BT0001", ((TextView) payments(pay).getChildAt(0).findViewById(R.id.textView3)).getText().toString());
		assertEquals(500000, amount(payments(pay).getChildAt(0)), 0);

		// Index 1 of the allocation spinner switches to manual mode.
		select((android.widget.Spinner) pay.findViewById(R.id.spn_payment_allocation), 1);
		((EditText) pay.findViewById(R.id.edt_payment_number)).setText("PAY004");
		LinearLayout invoices = (LinearLayout) pay.findViewById(R.id.container_invoice);
		// Clicking an invoice opens the manual-allocation dialog for it.
		click(invoices.getChildAt(0).findViewById(R.id.parent));
		final android.app.Dialog manual = latestDialog();
		// the dialog's method list is filled in the background; picking its first method shows the balance
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll advances the main looper by 50 ms, so the background fill and the pick
				// of the first method are delivered.
				shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
				return ((TextView) manual.findViewById(R.id.txt_balance)).getText().length() > 0;
			}
		});
		((EditText) manual.findViewById(R.id.edt_amount)).setText("400000");
		click(latestDialog().findViewById(R.id.btn_ok));
		// manual mode must allocate the whole document
		menu(pay, R.id.action_save);
		// Allocating 400000 of the 500000 document leaves a remainder, so the save is refused.
		assertEquals("Amount yang dimasukkan pada mode Manual harus pas!", latestMessage());

		// Once 500000 is entered on the second invoice, the save is accepted.
		click(invoices.getChildAt(1).findViewById(R.id.parent));
		((EditText) latestDialog().findViewById(R.id.edt_amount)).setText("500000");
		click(latestDialog().findViewById(R.id.btn_ok));
		menu(pay, R.id.action_save);
		sign(pay, "Pak Harto");
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY004' AND DOCUMENT_NUMBER = 'BT0001'"
				+ " AND PAID_AMOUNT = '500000'"));
		// Saving marks BT0001 in MST_CN_DP_BT with status '1'.
		assertEquals(1, count("SELECT COUNT(*) FROM MST_CN_DP_BT WHERE TRANS_NO = 'BT0001' AND STATUS = '1'"));
	}
}

