package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 12: a collection from the visit menu, saved locally with the customer's signature and sent. */
public class PenagihanTest extends VisitSteps {

	/** Visit menu, Penagihan (server date, collection data download), the list, New. */
	private static PenagihanActivity newPayment(MenuKunjunganActivity menu) throws Exception {
		click(menu.findViewById(R.id.layout_penagihan));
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
		return follow(PenagihanActivity.class);
	}

	/** Add payment method: picks the list row and hands the method back. */
	private static void addPayment(PenagihanActivity pay, int row) throws Exception {
		click(pay.findViewById(R.id.btn_payment));
		Intent started = nextStarted();
		PaymentMethodActivity methods = open(started);
		clickRow((ListView) methods.findViewById(R.id.list_payment_method), row);
		returnResult(pay, started, methods);
	}

	private static void setAmount(PenagihanActivity pay, int row, String amount) {
		click(payments(pay).getChildAt(row).findViewById(R.id.textView4));
		((EditText) latestDialog().findViewById(R.id.edt_edt)).setText(amount);
		click(latestDialog().findViewById(R.id.btn_ok));
	}

	private static LinearLayout payments(PenagihanActivity pay) {
		return (LinearLayout) pay.findViewById(R.id.container);
	}

	private static double amount(View row) {
		return Utility.getDoubleFromTextView((TextView) row.findViewById(R.id.textView4));
	}

	@Test
	public void autoAllocationWithCashDiscountIsSignedSavedAndSent() throws Exception {
		MenuKunjunganActivity menu = startVisit("C001");
		PenagihanActivity pay = newPayment(menu);
		LinearLayout invoices = (LinearLayout) pay.findViewById(R.id.container_invoice);
		assertEquals("INV0001", ((TextView) invoices.getChildAt(0).findViewById(R.id.textView1)).getText().toString());

		addPayment(pay, 0);
		setAmount(pay, 0, "1000000");
		((EditText) pay.findViewById(R.id.edt_payment_number)).setText("PAY001");
		click(pay.findViewById(R.id.btn_calculate));

		// INV0001 is 10 days old: 2% of the paid share of the base amount, taken off the cash
		assertEquals(2, payments(pay).getChildCount());
		assertEquals(980000, amount(payments(pay).getChildAt(0)), 0);
		assertEquals(20000, amount(payments(pay).getChildAt(1)), 0);

		menu(pay, R.id.action_save);
		sign(pay, "Pak Harto");
		assertTrue(pay.isFinishing());
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_HEADER WHERE PAYMENT_NUMBER = 'PAY001' AND INV_COL_NUMBER = 'IC0001'"
				+ " AND SIGN_NAME = 'Pak Harto' AND SIGN_IMG_NAME LIKE 'PAY_PAY001_%'"));
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY001' AND CD_PAYMENT_METHOD = 'B01101'"
				+ " AND PAID_AMOUNT = '980000'"));
		assertEquals(1, count("SELECT COUNT(*) FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = 'PAY001' AND CD_PAYMENT_METHOD = 'B01501'"
				+ " AND PAID_AMOUNT = '20000'"));

		upload(menu);
		assertEquals("Data berhasil disimpan", latestMessage());
		assertEquals(1, StubServer.received("url_post_penagihan_header").size());
		assertEquals(2, StubServer.received("url_post_penagihan_detail").size());
	}
}
