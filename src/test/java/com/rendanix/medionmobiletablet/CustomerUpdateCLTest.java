/*
 * Tests the credit-limit screen, which only the admin AR login may open. A customer code is looked
 * up and the screen shows the name, current limit and per-market limits. Saving posts one request
 * per market and one for the customer. openAsAdminAr logs in and reaches the screen through the
 * main menu, and view types a code and presses the view button. Error cases cover an empty code,
 * saving without data, an unknown code and no network.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.CustomerUpdateCLActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 20: credit limit update (CustomerUpdateCLActivity), for admin AR only. */
public class CustomerUpdateCLTest extends AppTest {

	private static CustomerUpdateCLActivity openAsAdminAr() throws Exception {
		// Logging in with the admin AR account and following the news screen mirrors a successful
		// login before the menu is opened.
		tryLogin(loginScreen(), "ani", "ani123");
		follow(BeritaActivity.class);
		BlockCustTest.clickMenu(R.id.layout_updatecl);
		return follow(CustomerUpdateCLActivity.class);
	}

	private static String text(CustomerUpdateCLActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void view(CustomerUpdateCLActivity a, String customer) {
		((EditText) a.findViewById(R.id.ed_custcode)).setText(customer);
		a.findViewById(R.id.btn_view).performClick();
	}

	@Test
	public void adminArUpdatesCustomerAndMarketLimits() throws Exception {
		final CustomerUpdateCLActivity cl = openAsAdminAr();
		view(cl, "C004");
		final ListView markets = (ListView) cl.findViewById(R.id.listitem);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The lookup fills both the name field and the market adapter, so the test waits
				// for both.
				return text(cl, R.id.ed_custname).length() > 0 && markets.getAdapter() != null;
			}
		});
		assertEquals("Toko Ternak Jaya", text(cl, R.id.ed_custname));
		assertEquals("50.000.000", text(cl, R.id.ed_cur_cl));
		shadowOf(markets).populateItems();
		// Market rows bind asynchronously, so the market name is read only once it is non-empty.
		final TextView first = (TextView) markets.getChildAt(0).findViewById(R.id.tvmarket);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return first.getText().length() > 0;
			}
		});
		assertEquals("Poultry", first.getText().toString());

		// The new limit is the sum of the market limits.
		((EditText) markets.getChildAt(0).findViewById(R.id.tvnewcl)).setText("30.000.000");
		assertEquals("55.000.000", text(cl, R.id.ed_new_cl));

		cl.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		waitForMessage("Data berhasil dikirim");
		List<JsonObject> market = StubServer.received("url_post_updatecustmarketcl");
		// One post per market, two here, with amounts sent without thousands separators, so
		// 30.000.000 becomes 30000000.
		assertEquals(2, market.size());
		assertEquals("30000000", market.get(0).get("creditlimit").getAsString());
		assertEquals("0101", market.get(0).get("cdmarket").getAsString());
		// The customer post carries the summed limit and the logged-in user.
		List<JsonObject> customer = StubServer.received("url_post_updatecl");
		assertEquals(1, customer.size());
		assertEquals("C004", customer.get(0).get("cdcustomer").getAsString());
		assertEquals("55000000", customer.get(0).get("creditlimit").getAsString());
		assertEquals("ani", customer.get(0).get("userupdate").getAsString());
	}

	@Test
	public void lookupAndSaveNeedCodeDataAndConnection() throws Exception {
		final CustomerUpdateCLActivity cl = openAsAdminAr();
		view(cl, "");
		assertEquals("Kode pelanggan belum diisi", latestMessage());
		cl.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// Saving before any customer has been looked up is refused without sending a request.
		assertEquals("Data tidak lengkap", latestMessage());
		view(cl, "C999");
		waitForMessage("Data tidak ditemukan (C999)");

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		view(cl, "C004");
		assertEquals("Tidak ada koneksi internet", latestMessage());
		cl.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Koneksi internet terputus, harap di proses ulang setelah ada koneksi", latestMessage());
		// No customer update was posted while offline.
		assertEquals(0, StubServer.received("url_post_updatecl").size());
	}

	@Test
	public void menuOnlyForAdminAr() throws Exception {
		login();
		BlockCustTest.clickMenu(R.id.layout_updatecl);
		assertEquals("Menu hanya untuk Admin AR", latestMessage());
		// No next activity means the default login was refused at the menu.
		assertNull(nextStarted());
	}
}
