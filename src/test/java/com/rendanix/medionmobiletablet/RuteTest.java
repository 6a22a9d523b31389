/*
 * Follows the news screen's next action into the route plan and checks the plan's dates and each
 * date's customers. It ends by checking that the next action leads to the departure screen.
 * BeritaTest.shownList returns the plan list once it is shown. cell reads a TextView from a
 * laid-out row, so each customer list is laid out with populateItems before its cells are read.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.MulaiBerangkatActivity;
import com.rendanix.medionmobiletablet.activity.RuteActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** Job 4: the route plan, its dates and each date's customers. */
public class RuteTest extends AppTest {

	private static String cell(ListView list, int row, int id) {
		// getChildAt returns only laid-out rows, so row must be among those populateItems or the
		// layout created.
		View v = list.getChildAt(row);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void routePlanShowsDatesAndTheirCustomers() throws Exception {
		BeritaActivity berita = login();
		berita.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		RuteActivity rute = follow(RuteActivity.class);

		ListView plans = BeritaTest.shownList(rute, R.id.list_rute);
		assertEquals(2, plans.getAdapter().getCount());
		// The first plan is today's, and its second and third cells read "2" and "0".
		assertEquals(Utility.getTodayDate(), cell(plans, 0, R.id.textView1));
		assertEquals("2", cell(plans, 0, R.id.textView2));
		assertEquals("0", cell(plans, 0, R.id.textView3));

		// Tapping a date fills list_pelanggan with that date's customers.
		shadowOf(plans).performItemClick(0);
		ListView customers = (ListView) rute.findViewById(R.id.list_pelanggan);
		shadowOf(customers).populateItems();
		assertEquals(2, customers.getAdapter().getCount());
		assertEquals("RA001", cell(customers, 0, R.id.textView1));
		assertEquals("Penjualan", cell(customers, 0, R.id.textView2));
		assertEquals("Belum", cell(customers, 0, R.id.textView4));
		String name = cell(customers, 0, R.id.textView3);
		// Tapping a customer shows its name and address. The address is checked against the
		// CUSTOMER row with that name, not against a fixed string.
		shadowOf(customers).performItemClick(0);
		assertEquals(name, ((TextView) rute.findViewById(R.id.txt_customer_name)).getText().toString());
		assertTrue(count("SELECT COUNT(*) FROM CUSTOMER WHERE CUSTOMER_NAME=? AND ADDRESS=?", name,
				((TextView) rute.findViewById(R.id.txt_customer_address)).getText().toString()) > 0);

		// Tomorrow's plan lists only its own customer.
		shadowOf(plans).performItemClick(1);
		// The adapter changed with the new date, so rows are laid out again before they are read.
		shadowOf(customers).populateItems();
		assertEquals(1, customers.getAdapter().getCount());
		assertEquals("RA003", cell(customers, 0, R.id.textView1));

		rute.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
		follow(MulaiBerangkatActivity.class);
	}
}
