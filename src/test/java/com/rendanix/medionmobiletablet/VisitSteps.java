package com.rendanix.medionmobiletablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoRute;
import com.rendanix.medionmobiletablet.dao.DaoVisit;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelVisit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Steps shared by the tests of the visit's documents: a started visit, results handed back, a signature. */
public abstract class VisitSteps extends AppTest {

	/**
	 * Logs in and opens the visit menu for the customer as MulaiKunjunganActivity does for an
	 * off-route visit: the "Mulai" VISIT row, the active customer, then the menu's Intent.
	 */
	protected static MenuKunjunganActivity startVisit(final String cust) throws Exception {
		login();
		return openVisit(cust);
	}

	/** The visit menu for the customer, opened as MulaiKunjunganActivity opens it for a visit off the route. */
	protected static MenuKunjunganActivity openVisit(final String cust) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Utility.setActiveCustomerCode(cust);
		Utility.setActiveCustomerName(new DaoCustomer(app).getCustomerDetail(cust).getName());
		new DaoVisit(app).insert(new ModelVisit(Utility.getTodayDate(), cust, Utility.getActiveUserId(), "Mulai", "0.0", "0.0",
				"Diluar Rute"), Utility.getTimeVisit(), null, "Diluar Rute", false);
		Intent intent = new Intent(app, MenuKunjunganActivity.class);
		intent.putExtra("doc_number", new DaoRute(app).getDocNumberCust(cust, Utility.getActiveUserId(), Utility.getTodayDate()));
		intent.putExtra("statusRute", "Diluar Rute");
		intent.putExtra("route_type", "Diluar Rute");
		intent.putExtra("is_non_kunjungan", false);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(intent);
		MenuKunjunganActivity menu = follow(MenuKunjunganActivity.class);
		// the menu downloads the customer's product matrix afresh
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT COUNT(*) FROM PRODUCT_MATRIX WHERE CD_CUSTOMER = ?", cust) > 0;
			}
		});
		waitForBackground();
		return menu;
	}

	protected static void menu(Activity a, int id) {
		a.onOptionsItemSelected(new RoboMenuItem(id));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Selects a spinner item and lets a frame pass, so the view is laid out and its listener hears of it. */
	protected static void select(android.widget.Spinner s, int position) {
		s.setSelection(position);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	protected static void click(View v) {
		v.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks row n of a list once its rows are laid out. */
	protected static void clickRow(final ListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
				list.layout(0, 0, 480, 800);
				// the rows' models are put on textView1 when their views are filled
				return list.getChildCount() > n && list.getChildAt(n).findViewById(R.id.textView1).getTag() != null;
			}
		});
		shadowOf(android.os.Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(n), n, n);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Uploads the visit's data from the visit menu (Menu Lain, Upload Data, Yes) and waits for the outcome. */
	protected static void upload(MenuKunjunganActivity menu) throws Exception {
		click(menu.findViewById(R.id.layout_menu_lain));
		click(latestDialog().findViewById(R.id.layout_upload2));
		click(((android.app.AlertDialog) latestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				String m = latestMessage();
				return "Data berhasil disimpan".equals(m) || (m != null && m.startsWith("Ada Data Yang Gagal"));
			}
		});
	}
}
