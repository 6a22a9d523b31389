/*
 * Exercises the POP/POSH survey under Robolectric: creating one from the home list, downloading
 * the salesman's records, filling the entry forms, uploading, closing, and opening a survey from
 * the visit menu. The survey screen is a ViewPager of fragment pages. page() moves the pager and
 * waits until the fragment under the pager's switcher tag has a view, so each page's options menu
 * and fields can be driven directly. Background work is awaited through waitFor with a Callable
 * condition. Results are checked both in the local PPS_ tables and in the JSON bodies StubServer
 * recorded per upload URL. pickCustomer and clickRow wrap taps that need list rows to be bound
 * first.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.PopposhActivity;
import com.rendanix.medionmobiletablet.activity.PopposhCostActivity;
import com.rendanix.medionmobiletablet.activity.PopposhFeedActivity;
import com.rendanix.medionmobiletablet.activity.PopposhHomeListActivity;
import com.rendanix.medionmobiletablet.activity.PopposhPopActivity;
import com.rendanix.medionmobiletablet.activity.PopposhPotentionActivity;
import com.rendanix.medionmobiletablet.activity.PopposhShareActivity;
import com.rendanix.medionmobiletablet.activity.SelectCustomerActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 24: the POP/POSH survey (list, pages, entry forms, upload, close, feedback, download). */
public class PopposhTest extends AppTest {

	@Test
	public void newSurveyPicksCustomerStoresPopulationAndUploads() throws Exception {
		login();
		PopposhHomeListActivity list = surveyList();
		// Options items are fed straight to onOptionsItemSelected with a RoboMenuItem, without
		// going through an action bar.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		PopposhActivity survey = follow(PopposhActivity.class);
		Fragment home = page(survey, 0);

		// The customer field opens the picker; its answer fills the Home page.
		home.getView().findViewById(R.id.dt_cust).performClick();
		// nextStarted returns the intent the tap started, so the test can check that the field
		// launches the customer picker before opening it by hand.
		Intent asked = nextStarted();
		assertEquals(SelectCustomerActivity.class.getName(), asked.getComponent().getClassName());
		pickCustomer(survey, asked, "C001");
		assertEquals("C001", text(home.getView(), R.id.dt_cust));
		// The category field is filled from the picked customer once the picker's result has been
		// handled.
		assertEquals("Peternak Layer", text(home.getView(), R.id.dt_catg));

		// This customer type has premix options, so rows wait for a premix choice.
		Fragment population = page(survey, 1);
		population.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		// With no premix chosen the add is refused by a message, and no entry form is started, so
		// nextStarted gives null.
		assertEquals("Kategori premix harus diisi", latestMessage());
		assertEquals(null, nextStarted());
		((Spinner) home.getView().findViewById(R.id.spn1)).setSelection(1);
		// Spinner selection callbacks run through the main looper, so idling lets the premix
		// choice take effect before the add is tried again.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		population.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		PopposhPopActivity pop = follow(PopposhPopActivity.class);
		((EditText) pop.findViewById(R.id.dt_val1)).setText("15000");
		pop.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertTrue(pop.isFinishing());
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_POPULASI WHERE CD_CUSTOMER='C001' AND POPULASI='15000'"));
		// Saving the first population row also wrote the survey header, with status '0' and the
		// chosen premix as FEED_USED.
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_HEADER WHERE CD_CUSTOMER='C001' AND STATUS='0' AND FEED_USED='Premix pabrik'"));

		home.getView().findViewById(R.id.btn_upload).performClick();
		waitForMessage("Data berhasil dikirim");
		List<JsonObject> hdr = StubServer.received("url_post_pps_hdr");
		// In the sent header JSON, the customer code sits inside the nested trnMPpsHeaderPK
		// object.
		assertEquals("C001", hdr.get(0).getAsJsonObject("trnMPpsHeaderPK").get("cdcustomer").getAsString());
		assertEquals("15000", StubServer.received("url_post_pps_population").get(0).get("population").getAsString());
		// Every population row is marked sent after the upload.
		assertEquals(0, count("SELECT COUNT(*) FROM PPS_POPULASI WHERE HAS_POST<>'Y'"));
	}

	@Test
	public void downloadedSurveyOpensForEditShowsFeedbackAndCloses() throws Exception {
		login();
		final PopposhHomeListActivity list = surveyList();
		final ListView lv = (ListView) list.findViewById(R.id.lv_popposhhomelist);
		// Download runs in the background, so the list adapter is polled until it holds the single
		// record.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
		// Only this salesman's records come down; the header lists as an open record.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 1;
			}
		});
		// Downloaded rows arrive already marked HAS_POST='Y', and the header has status '0'.
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_HEADER WHERE STATUS='0' AND HAS_POST='Y'"));
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_SHARE_PRD WHERE CD_COMPETITOR='K0001' AND HARGA='25000'"));
		clickRow(lv, 0);
		PopposhActivity survey = follow(PopposhActivity.class);
		View home = page(survey, 0).getView();
		assertEquals("C001", text(home, R.id.dt_cust));
		// A record that already exists keeps its customer: the field is not clickable.
		assertFalse(home.findViewById(R.id.dt_cust).isClickable());
		assertEquals("Premix pabrik", ((Spinner) home.findViewById(R.id.spn1)).getSelectedItem());

		// A layer farm's fourth page is the potential list.
		page(survey, 3).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		PopposhPotentionActivity pot = follow(PopposhPotentionActivity.class);
		((EditText) pot.findViewById(R.id.dt_val1)).setText("500");
		pot.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_POTENTION WHERE CD_CUSTOMER='C001' AND POTENSI='500'"));

		// The feedback button fills lv_feedback in the background, and its adapter may still be
		// null, hence the null check in the wait.
		home.findViewById(R.id.btn_feedback).performClick();
		final ListView feedback = (ListView) home.findViewById(R.id.lv_feedback);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return feedback.getAdapter() != null && feedback.getAdapter().getCount() == 1;
			}
		});
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_FEEDBACK"));

		// Closing stores the record as closed, sends it and leaves the record.
		home.findViewById(R.id.btn_final).performClick();
		// The positive button confirms the close dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForMessage("Data berhasil dikirim");
		assertTrue(survey.isFinishing());
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_HEADER WHERE CD_CUSTOMER='C001' AND STATUS='1'"));
		List<JsonObject> hdr = StubServer.received("url_post_pps_hdr");
		// The status is read from the last header received, because that is the one sent by the
		// close.
		assertEquals("1", hdr.get(hdr.size() - 1).get("status").getAsString());
		// The potential entered above is sent along with the close.
		assertEquals("500", StubServer.received("url_post_pps_pot").get(0).get("potention").getAsString());
		// After a refresh the list drops the closed record, ending at zero rows.
		list.viewRefresh();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 0;
			}
		});
	}

	@Test
	public void entryFormsStoreFeedCostAndCompetitorShareWithTheirRules() throws Exception {
		login();
		surveyList().onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		PopposhActivity survey = follow(PopposhActivity.class);
		View home = page(survey, 0).getView();
		home.findViewById(R.id.dt_cust).performClick();
		// C002 is stored below with category '010201', which gives it a different page layout from
		// C001.
		pickCustomer(survey, nextStarted(), "C002");

		page(survey, 2).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		PopposhFeedActivity feed = follow(PopposhFeedActivity.class);
		((EditText) feed.findViewById(R.id.dt_val1)).setText("-3");
		// A negative value is refused with a message, and the same form is then saved with 12.
		feed.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Bilangan negatif tidak dibenarkan !", latestMessage());
		((EditText) feed.findViewById(R.id.dt_val1)).setText("12");
		feed.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_FEED WHERE CD_CUSTOMER='C002' AND FEED='12'"));

		// A poultry shop's fourth page is the cost list; a cost has at most four digits and one
		// row per livestock type and product category.
		Fragment costs = page(survey, 3);
		costs.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		PopposhCostActivity cost = follow(PopposhCostActivity.class);
		((EditText) cost.findViewById(R.id.dt_val1)).setText("12345");
		// "12345" has five digits, one more than the four allowed.
		cost.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Angka biaya terlalu panjang !", latestMessage());
		((EditText) cost.findViewById(R.id.dt_val1)).setText("750");
		cost.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_COST WHERE CD_CUSTOMER='C002' AND COST='750'"));
		// The second cost form is saved with its livestock type and category untouched, so it
		// clashes with the first row and is refused as a duplicate.
		costs.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		cost = follow(PopposhCostActivity.class);
		((EditText) cost.findViewById(R.id.dt_val1)).setText("800");
		cost.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Data sudah ada !", latestMessage());

		// A share of line BP against a listed competitor, with one of its products.
		page(survey, 4).onOptionsItemSelected(new RoboMenuItem(R.id.action_add_bp));
		PopposhShareActivity share = follow(PopposhShareActivity.class);
		// For line BP the competitor spinner lists three entries.
		assertEquals(3, ((Spinner) share.findViewById(R.id.dt_catg2)).getCount());
		((EditText) share.findViewById(R.id.dt_val1)).setText("120");
		share.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// A competitor share above 100 is refused before anything is stored.
		assertEquals("Share pesaing tidak boleh lebih dari 100 !", latestMessage());
		((EditText) share.findViewById(R.id.dt_val1)).setText("35");
		// The product dialog adds one competitor product with its price to the share before the
		// save.
		share.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_product));
		Dialog product = ShadowDialog.getLatestDialog();
		((EditText) product.findViewById(R.id.edt_produk)).setText("Vitamin Y");
		((EditText) product.findViewById(R.id.edt_harga)).setText("15000");
		product.findViewById(R.id.btn_ok).performClick();
		share.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals("Data tersimpan", latestMessage());
		// Line BP is stored as PRD_LINE '01', with the share of 35.
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_SHARE WHERE CD_CUSTOMER='C002' AND PRD_LINE='01' AND SHARE='35'"));
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_SHARE_PRD WHERE CD_CUSTOMER='C002' AND PRODUK='Vitamin Y' AND HARGA='15000'"));
		// The header records C002's customer category, taken from the picked customer.
		assertEquals(1, count("SELECT COUNT(*) FROM PPS_HEADER WHERE CD_CUSTOMER='C002' AND CUST_CATEGORY='010201'"));
	}

	@Test
	public void visitMenuPopposhEntriesOpenTheVisitedCustomersSurvey() throws Exception {
		login();
		// The visit menu reads the active customer from Utility, so it is set before the menu is
		// opened as a visit.
		Utility.setActiveCustomerCode("C001");
		Utility.setActiveCustomerName("Customer C001");
		// The extras mark the visit as on route and as a real visit.
		Intent visit = new Intent(RuntimeEnvironment.getApplication(), MenuKunjunganActivity.class);
		visit.putExtra("statusRute", "Sesuai Rute");
		visit.putExtra("is_non_kunjungan", false);
		MenuKunjunganActivity menu = open(visit);

		// No open record yet: a new one, at Home where its customer is picked.
		menu.findViewById(R.id.layout_menu_popposh).performClick();
		// The POP/POSH tile shows a dialog of sections, and its share entry is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_pps_share).performClick();
		Intent started = nextStarted();
		assertEquals(PopposhActivity.class.getName(), started.getComponent().getClassName());
		// A new survey is started with Mode "new" and no page extra, so it opens at Home.
		assertEquals("new", started.getStringExtra("Mode"));
		assertFalse(started.hasExtra("page"));

		// With the customer's record downloaded, its share page opens.
		final ListView lv = (ListView) surveyList().findViewById(R.id.lv_popposhhomelist);
		((PopposhHomeListActivity) lv.getContext()).onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 1;
			}
		});
		// The same two taps now find the customer's downloaded record and open it directly.
		menu.findViewById(R.id.layout_menu_popposh).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_pps_share).performClick();
		PopposhActivity survey = follow(PopposhActivity.class);
		// The pager opens at index 4, the page whose add_bp action opens the share form in the
		// entry-form test.
		assertEquals(4, ((ViewPager) survey.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("C001", text(page(survey, 0).getView(), R.id.dt_cust));
	}

	/** The POP/POSH list as the main menu opens it. */
	private static PopposhHomeListActivity surveyList() throws Exception {
		MainMenuActivity menu = open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
		menu.findViewById(R.id.layout_menu_popposh).performClick();
		return follow(PopposhHomeListActivity.class);
	}

	/** The pager page at this index, once the pager has made it. */
	private static Fragment page(final FragmentActivity a, final int index) throws Exception {
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(index);
		// This is the tag form FragmentPagerAdapter gives its pages, "android:switcher:<pager
		// id>:<position>". It lets the page be found without a reference to the adapter.
		final String tag = "android:switcher:" + R.id.pager + ":" + index;
		// setCurrentItem does not build the fragment at once. The wait ends when the fragment
		// exists and has inflated its view, so callers can use getView() without getting null.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
				return f != null && f.getView() != null;
			}
		});
		return a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Opens the customer picker as started, taps the customer and hands its result back. */
	private static void pickCustomer(Activity caller, Intent asked, String code) throws Exception {
		// The picker is opened from the very intent the caller started, so its result can be
		// matched back to that request.
		final SelectCustomerActivity picker = open(asked);
		final ListView lv = (ListView) picker.findViewById(R.id.list_pelanggan);
		// Customers load in the background; once the adapter has rows, populateItems lays them out
		// as child views.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
			}
		});
		shadowOf(lv).populateItems();
		// Only laid-out children are scanned, and every row whose textView1 equals the code is
		// clicked.
		for (int i = 0; i < lv.getChildCount(); i++)
			if (code.equals(text(lv.getChildAt(i), R.id.textView1)))
				shadowOf(lv).performItemClick(i);
		// Choosing a customer finishes the picker with a result.
		assertTrue(picker.isFinishing());
		// The picker's result code and intent are delivered to the caller against the original
		// request, as on a real return.
		shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), parcel(shadowOf(picker).getResultIntent()));
		// Idling the main looper runs any work the result handling queued, before assertions read
		// the Home page.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps a list row once its row task has set the row's key. */
	private static void clickRow(final ListView lv, final int row) throws Exception {
		// Rows are laid out again on each poll, since rows laid out before the tag on R.id.cust
		// was set would still show none. The wait also ends only once the list has more than row
		// children.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(lv).populateItems();
				return lv.getChildCount() > row && lv.getChildAt(row).findViewById(R.id.cust).getTag() != null;
			}
		});
		shadowOf(lv).performItemClick(row);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
