/*
 * Drives the calendar-order (KPB) screens: the order list with its download and upload, and the
 * order form with its customer and calendar-name pickers, price tiers, photo and signature. home()
 * opens the list from the main menu and downloads until one old order shows. newOrder() opens an
 * empty form from that list. pick() handles any picker the form starts: it opens the captured
 * intent, finds the row by customer code or calendar name, taps it, and returns the picker's
 * result to the form. The results are checked against KPB_REQUEST rows, the JSON and files the
 * stub server receives, and the texts the form shows.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.KpbDetailActivity;
import com.rendanix.medionmobiletablet.activity.KpbHomeActivity;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelKpbName;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 23: calendar orders (KPB) by budi (S001), whose customer C001 ordered last year. */
public class KpbTest extends FormSteps {

	/** Main menu, the KPB list and its download (which ends by reloading the list). */
	private static KpbHomeActivity home() throws Exception {
		// mainMenu does the first login of the day, so each test starts with a fresh master-data
		// download.
		mainMenu(USER, PASS).findViewById(R.id.layout_kpb).performClick();
		final KpbHomeActivity home = follow(KpbHomeActivity.class);
		// The download ends by reloading the list, so the wait below succeeds only once the single
		// downloaded order appears.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) home.findViewById(R.id.lv_kpblist);
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		return home;
	}

	/** A new order from the list's add action. */
	private static KpbDetailActivity newOrder(KpbHomeActivity home) throws Exception {
		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		return follow(KpbDetailActivity.class);
	}

	/** In the list the caller started, taps the row of the customer code or calendar name. */
	private static void pick(Activity caller, String which) throws Exception {
		// The click that opened the picker only recorded an intent. Opening it here creates the
		// picker activity, which then loads its list.
		Intent started = next();
		Activity picker = open(started);
		// The customer picker and the calendar-name picker use different list ids, so whichever
		// list exists is used.
		ListView list = (ListView) picker.findViewById(picker.findViewById(R.id.list_pelanggan) != null
				? R.id.list_pelanggan : R.id.lv_kldname_list);
		// Besides tapping row 0, this first tap waits for the adapter to fill, so the loop below
		// can read items. If no row matches, the loop runs past the end and getItem fails.
		tapRow(list, 0);
		int i = 0;
		while (!which.equals(item(list.getAdapter().getItem(i))))
			i++;
		tapRow(list, i);
		// Returns the picker's result to the form, which then fills in the customer or
		// calendar-name fields.
		returnResult(caller, started, picker);
	}

	private static String item(Object o) {
		// Rows are matched by customer code or by calendar name. Any other item type fails the
		// cast.
		return o instanceof ModelCustomer ? ((ModelCustomer) o).getCode() : ((ModelKpbName) o).getKldname();
	}

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private static void save(KpbDetailActivity order, String message) {
		order.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		assertEquals(message, latestMessage());
	}

	@Test
	public void orderWithPhotoAndSignatureIsSavedAndUploaded() throws Exception {
		KpbHomeActivity home = home();
		// After the download, one old order exists and is already posted. It also gives customer
		// C001 the calendar name used below.
		assertEquals(1, count("SELECT COUNT(*) FROM KPB_REQUEST WHERE POSTED='Y'"));
		assertEquals(3, count("SELECT COUNT(*) FROM KPB_NAME"));
		assertEquals(2, count("SELECT COUNT(*) FROM M_GLOBAL WHERE CONDITION='KPB_HPRICE'"));
		final KpbDetailActivity order = newOrder(home);
		order.findViewById(R.id.edt_cdcust).performClick();
		pick(order, "C001");
		assertEquals("Peternakan Sumber Rejeki", text(order, R.id.edt_custname));

		// The calendar name ordered last year brings its design, downloaded from the server.
		order.findViewById(R.id.tv_lookupkldname).performClick();
		pick(order, "Sumber Rejeki");
		// Picking a name ordered before fills the design path. The image is fetched in the
		// background and its local path is stored in KPB_NAME.IMG_PATH.
		assertEquals("imagekpb/kld_sumber_rejeki.png", text(order, R.id.edt_desain));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT COUNT(*) FROM KPB_NAME WHERE IMG_PATH LIKE '%/kld_sumber_rejeki.png'") == 1;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		// A created-from-resource id of -1 means the image view shows the downloaded file, not a
		// drawable resource. Compare the name without a design in the second test, which shows
		// images_not_available.
		assertEquals(-1, shadowOf(((ImageView) order.findViewById(R.id.img_view1)).getDrawable()).getCreatedFromResId());

		// 100 copies at the low price, the rest at the high one.
		((EditText) order.findViewById(R.id.edt_qty)).setText("150");
		// The price splits into tiers. With 150 copies, the first 100 cost 5.000 each (500.000)
		// and the other 50 cost 7.500 each (375.000), for a total of 875000 as checked in the
		// saved row.
		assertEquals("100 x 5.000 = 500.000", text(order, R.id.edt_amount1));
		assertEquals("50 x 7.500 = 375.000", text(order, R.id.edt_amount2));

		// A photo of the calendar's new design.
		((Spinner) order.findViewById(R.id.spinerSablon)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// A resolve entry for ACTION_IMAGE_CAPTURE is registered so the capture intent has an
		// activity to resolve to.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		order.findViewById(R.id.tv_camera).performClick();
		Intent shot = next();
		// The form asks the camera to write to EXTRA_OUTPUT. The test writes a 20x20 JPEG at that
		// path and then reports RESULT_OK, as a camera would.
		File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(20, 20, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(order).receiveResult(shot, Activity.RESULT_OK, null);

		order.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		// Saving asks for a signature first. The row is written only after sign, and the success
		// dialog must be dismissed before the form finishes.
		sign(order, "Pak Haji");
		assertEquals("Data tersimpan", latestMessage());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(order.isFinishing());
		// The order row is saved unposted, with the photo's file name and path bound to the two
		// placeholders. The request and signature names start with the salesman and customer
		// codes.
		assertEquals(1, count("SELECT COUNT(*) FROM KPB_REQUEST WHERE POSTED='N' AND CD_CUSTOMER='C001' AND SABLON='2'"
				+ " AND CUST_NAME='Sumber Rejeki' AND QTY_REQ='150' AND PRICE='5000' AND AMOUNT='875000'"
				+ " AND REQ_NUMBER LIKE 'KPBS001C001%2' AND SIGN_NAME='Pak Haji' AND SIGN_FILE LIKE 'KPB_KPBS001C001%'"
				+ " AND IMG_FILE=? AND IMG_URL=?", photo.getName(), photo.getPath()));

		home.refreshView();
		// The list reload runs in the background and must finish before upload, or the new order
		// might not be in the list that is sent.
		waitForBackground();
		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
		waitForMessage("Data berhasil dikirim");
		// The stub keeps every posted body. The new order is found among them by its request
		// number ending in 2, the same ending the saved-row query expects.
		boolean sent = false;
		for (JsonObject o : StubServer.received("url_post_kpb"))
			sent |= o.get("trnMKpbPK").getAsJsonObject().get("reqnumber").getAsString().endsWith("2");
		assertTrue(sent);
		// The photo goes to the FTP folder imagekpb and the signature to signkpb. Then the row's
		// SIGN_POSTED and IMG_POSTED flags are set.
		assertTrue(new File(StubServer.ftpHome(), "imagekpb/" + photo.getName()).isFile());
		assertEquals(1, new File(StubServer.ftpHome(), "signkpb").list().length);
		// Two posted rows means the downloaded order plus the new one. Only the new one has an
		// image and a signature to post.
		assertEquals(2, count("SELECT COUNT(*) FROM KPB_REQUEST WHERE POSTED='Y'"));
		assertEquals(1, count("SELECT COUNT(*) FROM KPB_REQUEST WHERE SIGN_POSTED='Y' AND IMG_POSTED='Y'"));
	}

	@Test
	public void orderChecksAndPriceTiers() throws Exception {
		KpbHomeActivity home = home();
		// List rows get their data from a background task. The tap waits for the tv_reqno tag, or
		// the form would open without a request number.
		tapTaggedRow((ListView) home.findViewById(R.id.lv_kpblist), 0, R.id.tv_reqno);
		KpbDetailActivity old = follow(KpbDetailActivity.class);
		assertEquals("KPBS001C00101122025", text(old, R.id.edt_reqno));
		assertEquals("Sumber Rejeki", text(old, R.id.edt_kldname));
		assertEquals("500.000", text(old, R.id.edt_amount));

		KpbDetailActivity order = newOrder(home);
		save(order, "Pelanggan pemesan belum diisi");
		order.findViewById(R.id.tv_lookupkldname).performClick();
		// Without a customer, the calendar-name lookup starts no activity.
		assertNull(nextStarted());

		order.findViewById(R.id.edt_cdcust).performClick();
		pick(order, "C001");
		save(order, "Nama pada kalender belum diisi");
		order.findViewById(R.id.tv_lookupkldname).performClick();
		pick(order, "SR Farm");
		assertEquals(R.drawable.images_not_available,
				shadowOf(((ImageView) order.findViewById(R.id.img_view1)).getDrawable()).getCreatedFromResId());
		// After customer and name, the checks run in order: quantity present, at least 50, then a
		// multiple of 25. So 40 and 60 each fail a different rule.
		save(order, "Jumlah pesanan belum diisi");
		EditText qty = (EditText) order.findViewById(R.id.edt_qty);
		qty.setText("40");
		save(order, "Jumlah pesanan minimal 50 eksemplar");
		qty.setText("60");
		save(order, "Jumlah pesanan harus kelipatan 25");

		// Within the type's quantity only the low price applies; another type has its own prices.
		qty.setText("75");
		// Within the first tier only the low price applies: 75 x 5.000 = 375.000, with no second
		// amount.
		assertEquals("375.000", text(order, R.id.edt_amount));
		assertEquals("", text(order, R.id.edt_amount2));
		((Spinner) order.findViewById(R.id.spnKldType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("700.000", text(order, R.id.edt_amount));
		assertEquals("25 x 12.000 = 300.000", text(order, R.id.edt_amount2));

		order.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		sign(order, "Pak Haji");
		assertEquals(1, count("SELECT COUNT(*) FROM KPB_REQUEST WHERE KLD_TYPE='2' AND AMOUNT='700000'"
				+ " AND PRICE='8000' AND IMG_URL IS NULL AND SABLON='1'"));
	}
}
