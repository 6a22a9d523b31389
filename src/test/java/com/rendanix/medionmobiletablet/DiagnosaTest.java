/*
 * Runs the diagnosis screens end to end on the stub server. It covers the master-data download a
 * new diagnosis needs, a new diagnosis filled over five pages and saved after a signature,
 * reopening it for edits, its upload and read-only state afterwards, its photos, and the refusals
 * of each page. The helpers build one shared path: firstPage logs in, opens C001's diagnosis list
 * and downloads the master data, setting the visit and list fields that upload, refreshView and
 * listRow later use. newDiagnosis fills every page up to the last, and save opens the signature
 * pad and signs. Stored data is checked with count, with string, or with cursors on a connection
 * from db() that the test closes itself.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.Diagnosa1Activity;
import com.rendanix.medionmobiletablet.activity.Diagnosa2Activity;
import com.rendanix.medionmobiletablet.activity.Diagnosa3Activity;
import com.rendanix.medionmobiletablet.activity.Diagnosa4Activity;
import com.rendanix.medionmobiletablet.activity.Diagnosa5Activity;
import com.rendanix.medionmobiletablet.activity.DiagImageActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.activity.ServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stub.StubServer;

/** Jobs 26 and 27: the diagnosis master download, a new diagnosis, editing it, its photos and its upload. */
public class DiagnosaTest extends DiagnosaSteps {

	/**
	 * Set by firstPage or the first test and read after the diagnosis is saved, to upload the
	 * visit.
	 */
	private MenuKunjunganActivity visit;
	/**
	 * The diagnosis list opened by firstPage; tests refresh it and listRow reads its rows.
	 */
	private MultiEntryActivity list;

	@Test
	public void masterDataIsDownloadedBeforeANewDiagnosis() throws Exception {
		login();
		// a customer without technical service has no diagnosis
		click(openVisit("C003").findViewById(R.id.layout_service));
		ServiceActivity service = follow(ServiceActivity.class);
		click(service.findViewById(R.id.layout_diagnosa));
		// C003 has no technical service, so the app shows a toast instead of opening the list.
		assertEquals("Access deniad", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		visit = openVisit("C001");
		list = diagnosaList(visit);
		// Without master data a new diagnosis is refused and no page is started.
		menu(list, R.id.action_newa);
		assertEquals("Data diagnosa tidak lengkap, silahkan download data terlebih dahulu", latestMessage());
		assertNull(nextStarted());

		// no server: the download says so and nothing is stored
		StubServer.stop();
		menu(list, R.id.action_down_diag);
		waitForShown("Download gagal, silahkan download ulang data diagnosa");
		// A failed download leaves the master tables empty rather than partly filled.
		assertEquals(0, count("SELECT COUNT(*) FROM MST_WILAYAH"));
		StubServer.start();

		menu(list, R.id.action_down_diag);
		waitForShown("Data diagnosa telah didownload");
		// These counts are the rows the stub server serves for each master table.
		assertEquals(2, count("SELECT COUNT(*) FROM MST_WILAYAH"));
		assertEquals(1, count("SELECT COUNT(*) FROM MST_VACCINE"));
		assertEquals(3, count("SELECT COUNT(*) FROM MST_DIAG_PENYAKIT"));
		assertEquals(60, count("SELECT COUNT(*) FROM MST_PA_GEJALA_KLINIS"));
		assertEquals(2, count("SELECT COUNT(*) FROM MST_TREATMENT"));
		assertEquals(3, count("SELECT COUNT(*) FROM M_GLOBAL WHERE CONDITION = 'SATUAN'"));
		menu(list, R.id.action_newa);
		// The first page's loads are held until it is shown, yet it still fills C001's code and
		// name.
		Diagnosa1Activity d1 = followShown(Diagnosa1Activity.class);
		assertEquals("C001", text(d1, R.id.txt_cuscod));
		assertEquals("Peternakan Sumber Rejeki", text(d1, R.id.txt_nampel));
		// A new diagnosis starts with the rb_diag type, which is stored as DIAG_TYPE "0".
		assertTrue(((RadioButton) d1.findViewById(R.id.rb_diag)).isChecked());
	}

	@Test
	public void newDiagnosisIsSavedInOneTransaction() throws Exception {
		Diagnosa5Activity d5 = newDiagnosis();
		String diagNo = d5.getIntent().getStringExtra("DIAG_NO");
		// Salesman code, customer code, today's date as ddMMyy and a final 0: four characters,
		// four, six and one, so fifteen characters in all.
		assertEquals("S001C001" + new java.text.SimpleDateFormat("ddMMyy").format(new java.util.Date()) + "0", diagNo);
		save(d5);
		assertTrue(d5.isFinishing());

		// A separate connection for the cursors below, closed after the second query.
		SQLiteDatabase db = db();
		Cursor c = db.rawQuery("SELECT DIAG_TYPE, PERSON_NAME, ADDRESS_PROV, ADDRESS_KOTA, ADDRESS_KEC, SICK_POPULATION, SIGN_PATH, SIGN_IMG_NAME, HAS_POST"
				+ " FROM DIAGNOSA1_2 WHERE DIAG_NO = ? AND CD_CUSTOMER = 'C001' AND CD_SALESMAN = 'S001'", new String[] {diagNo});
		assertTrue(c.moveToFirst());
		assertEquals("0", c.getString(0));
		assertEquals("Pak Slamet", c.getString(1));
		// Province, city and district are joined with | so one assertion checks all three; the
		// district was picked in fillFirstPage and the city was filled from it.
		assertEquals("Jawa Timur|Surabaya|Kenjeran", c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
		assertEquals("300", c.getString(5));
		// The signature name starts with the "DI" prefix handed to the pad, then the customer
		// code, and SIGN_PATH points to an existing file.
		assertTrue(c.getString(7).startsWith("DI_C001_"));
		assertTrue(new File(c.getString(6)).isFile());
		// HAS_POST stays null until an upload sets it to 'Y'.
		assertNull(c.getString(8));
		c.close();
		c = db.rawQuery("SELECT VAKSIN_MED1_EAN, VAKSIN_MED1_UMUR, HIST_PENYAKIT1, MEDICINE, SUGGESTION FROM DIAGNOSA2_2 WHERE DIAG_NO = ?", new String[] {diagNo});
		assertTrue(c.moveToFirst());
		assertEquals("8991234500011|7|Infectious Bronchitis|Vitamin|Pisahkan ayam sakit",
				c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
		c.close();
		db.close();
		// the symptom picked with its second indication, the float test that starts ticked, the diagnosis and the treatment
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA3_2 WHERE DIAG_NO = ? AND ID = 'GK18' AND INDIKASI = 'Swollen Head Syndrome'", diagNo));
		// Only the swollen-eye row is stored, because newDiagnosis unticked the eye's normal
		// symptom, which starts ticked.
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA3_2"));
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA4_2 WHERE DIAG_NO = ? AND GEJALA = 'Uji apung'", diagNo));
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_DIAG_DIAGNOSIS WHERE DIAG_NO = ? AND ID = 'P01' AND DIAGNOSIS = 'Newcastle Disease'", diagNo));
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_DIAG_TREATMENT WHERE DIAG_NO = ? AND CD_SEGMENT = 'S02' AND DOSAGE = '1' AND DOSAGE_UNIT = 'Gram' AND DURATION = '5 hari'", diagNo));

		// back on the list, the new diagnosis waits to be sent; two loads at once leave no dialog up
		list.refreshView();
		list.refreshView();
		settle();
		// Each of the two refreshes may show a progress dialog, and none may still be up once both
		// have settled.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
		View row = listRow(0);
		assertEquals(diagNo, ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		assertEquals("Pak Slamet", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
		// Not yet uploaded, so the row is marked Pending.
		assertEquals("Pending", ((TextView) row.findViewById(R.id.textView5)).getText().toString());
	}

	@Test
	public void savedDiagnosisIsEditedInPlace() throws Exception {
		save(newDiagnosis());
		list.refreshView();
		settle();
		// Clicking a saved row reopens that diagnosis on its first page with the stored values.
		click(listRow(0));
		Diagnosa1Activity d1 = follow(Diagnosa1Activity.class);
		settle();
		assertEquals("Pak Slamet", text(d1, R.id.edt_namorayandit));
		assertEquals("Kenjeran", text(d1, R.id.edt_kec));
		// Spinner index 1, picked in newDiagnosis, comes back from the database.
		assertEquals("Layer", ((Spinner) d1.findViewById(R.id.spn_jenis_unggas)).getSelectedItem());
		// now a clinical-signs visit (no post-mortem), met with the manager
		((RadioButton) d1.findViewById(R.id.rb_gk)).setChecked(true);
		type(d1, R.id.edt_namorayandit, "Bu Sri");
		menu(d1, R.id.action_next);
		Diagnosa2Activity d2 = followShown(Diagnosa2Activity.class);
		assertEquals("Vaksin aktif", text(d2, R.id.edt_vak_med1));
		assertEquals("Infectious Bronchitis", text(d2, R.id.edt_hist_peny1));
		menu(d2, R.id.action_next);
		// The symptom page is opened only after its loads finish, because its rows read the
		// database on the main thread.
		Diagnosa3Activity d3 = followSymptoms(Diagnosa3Activity.class, R.id.list_lain);
		ListView mata = (ListView) d3.findViewById(R.id.list_mata);
		// The stored state is restored: the normal eye symptom unticked, the swollen one ticked
		// with its second indication.
		assertFalse(((CheckBox) mata.getChildAt(0).findViewById(R.id.cb_gejala)).isChecked());
		assertTrue(((CheckBox) mata.getChildAt(1).findViewById(R.id.cb_gejala)).isChecked());
		assertEquals("Swollen Head Syndrome", ((Spinner) mata.getChildAt(1).findViewById(R.id.spn_indikator)).getSelectedItem());
		menu(d3, R.id.action_next);
		// clinical signs only: the post-mortem screen is skipped
		Diagnosa5Activity d5 = follow(Diagnosa5Activity.class);
		settle();
		assertEquals("Newcastle Disease", text(d5, R.id.edt_diag1));
		assertEquals("Multivitamin", text(d5, R.id.edt_treat1));
		assertEquals("Gram", ((Spinner) d5.findViewById(R.id.spn_dosis_satuan1)).getSelectedItem());
		assertEquals("Pisahkan ayam sakit", text(d5, R.id.edt_saran));
		// A new duration, so the update can be seen in TRN_DIAG_TREATMENT.
		type(d5, R.id.edt_lama_treat1, "7 hari");
		menu(d5, R.id.action_save);
		sign(d5);
		assertTrue(d5.isFinishing());

		// Still one header row, so editing replaced the diagnosis rather than adding a second one.
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA1_2"));
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA1_2 WHERE DIAG_TYPE = '1' AND PERSON_NAME = 'Bu Sri'"));
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA3_2 WHERE ID = 'GK18'"));
		// With the type switched to clinical signs, the post-mortem rows of the first save are
		// gone.
		assertEquals(0, count("SELECT COUNT(*) FROM DIAGNOSA4_2"));
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_DIAG_TREATMENT WHERE DURATION = '7 hari'"));
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_DIAG_DIAGNOSIS"));
		// the earlier screens close when the user comes back to them
		ReflectionHelpers.callInstanceMethod(d1, "onRestart");
		assertTrue(d1.isFinishing());
	}

	@Test
	public void savedDiagnosisIsUploadedWithItsSignature() throws Exception {
		save(newDiagnosis());
		// Read before uploading, to match against the posted header and the uploaded signature
		// file.
		String diagNo = firstDiagNo();
		String signName = string("SELECT SIGN_IMG_NAME FROM DIAGNOSA1_2");
		upload(visit);
		assertEquals("Data berhasil disimpan", latestMessage());

		List<JsonObject> sent = StubServer.received("url_post_diagnosa");
		assertEquals(1, sent.size());
		JsonObject header = sent.get(0).getAsJsonObject("header");
		assertEquals(diagNo, header.get("diagNo").getAsString());
		assertEquals("8991234500011", header.get("vaksinMed1Ean").getAsString());
		// Two entries, matching the one DIAGNOSA3_2 row plus the one DIAGNOSA4_2 row that a new
		// diagnosis stores.
		assertEquals(2, sent.get(0).getAsJsonArray("gejala").size());
		// The upload joins DOSAGE "1" and unit "Gram" with a space, while the local columns keep
		// them apart.
		assertEquals("1 Gram", sent.get(0).getAsJsonArray("treatment").get(0).getAsJsonObject().get("dosage").getAsString());
		// The signature file is sent to the FTP home under sign/ with its stored name.
		assertTrue(new File(StubServer.ftpHome(), "sign/" + signName).isFile());
		// Every table of the diagnosis is marked sent, so a second upload has nothing to send.
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA1_2 WHERE HAS_POST = 'Y' AND HAS_POST_IMG_SIGN = 'Y'"));
		assertEquals(0, count("SELECT COUNT(*) FROM DIAGNOSA3_2 WHERE HAS_POST IS NULL"));
		assertEquals(0, count("SELECT COUNT(*) FROM DIAGNOSA4_2 WHERE HAS_POST IS NULL"));
		assertEquals(0, count("SELECT COUNT(*) FROM TRN_DIAG_TREATMENT WHERE HAS_POST IS NULL"));

		// a sent diagnosis can be looked at, not changed
		list.refreshView();
		settle();
		// After upload the list shows Terkirim in place of Pending.
		assertEquals("Terkirim", ((TextView) listRow(0).findViewById(R.id.textView5)).getText().toString());
		click(listRow(0));
		Diagnosa1Activity d1 = follow(Diagnosa1Activity.class);
		settle();
		menu(d1, R.id.action_next);
		Diagnosa2Activity d2 = follow(Diagnosa2Activity.class);
		settle();
		menu(d2, R.id.action_next);
		Diagnosa3Activity d3 = followSymptoms(Diagnosa3Activity.class, R.id.list_lain);
		menu(d3, R.id.action_next);
		// The type is still the rb_diag default, so the post-mortem page comes back on this walk.
		Diagnosa4Activity d4 = followSymptoms(Diagnosa4Activity.class, R.id.list_tulang);
		menu(d4, R.id.action_next);
		Diagnosa5Activity d5 = follow(Diagnosa5Activity.class);
		settle();
		// Saving a sent diagnosis is refused before the signature pad is started.
		menu(d5, R.id.action_save);
		assertEquals("Data yang sudah dikirim tidak bisa diedit!", latestMessage());
		assertNull(nextStarted());
		menu(d5, R.id.action_taking_picture);
		Intent photos = nextStarted();
		// The photo screen is told the diagnosis is sent and refuses new pictures.
		assertTrue(photos.getBooleanExtra("is_sent", false));
		DiagImageActivity images = open(photos);
		settle();
		menu(images, R.id.action_taking_picture);
		assertEquals("Data yang sudah dikirim tidak bisa diedit!", latestMessage());
		assertNull(nextStarted());

		// nothing left to send
		upload(visit);
		assertEquals(1, StubServer.received("url_post_diagnosa").size());
	}

	@Test
	public void photosAreKeptWithTheDiagnosis() throws Exception {
		Diagnosa5Activity d5 = newDiagnosis();
		String diagNo = d5.getIntent().getStringExtra("DIAG_NO");
		menu(d5, R.id.action_taking_picture);
		Intent started = nextStarted();
		// The photo screen gets the diagnosis number, and is_sent is false for an unsent
		// diagnosis.
		assertEquals(diagNo, started.getStringExtra("DIAG_NO"));
		assertFalse(started.getBooleanExtra("is_sent", true));
		DiagImageActivity images = open(started);
		settle();
		LinearLayout items = (LinearLayout) images.findViewById(R.id.diag_image_parent);
		assertEquals(0, items.getChildCount());

		File photo = takePicture(images);
		// The first photo is named after the diagnosis number with index 0.
		assertEquals(diagNo + "0.jpg", photo.getName());
		assertEquals(1, items.getChildCount());
		assertEquals(diagNo + "0.jpg", ((TextView) items.getChildAt(0).findViewById(R.id.txt_filename)).getText().toString());
		menu(images, R.id.action_save);
		assertTrue(images.isFinishing());
		// The row stores the name without .jpg, together with the file's absolute path.
		assertEquals(1, count("SELECT COUNT(*) FROM M_DIAG_IMAGE WHERE DIAG_NO = ? AND IMG_NAME = ? AND PATH = ?",
				diagNo, diagNo + "0", photo.getAbsolutePath()));

		// opened again: the saved photo is listed; a second one taken and left unsaved is dropped on leaving
		images = open(started);
		settle();
		items = (LinearLayout) images.findViewById(R.id.diag_image_parent);
		assertEquals(1, items.getChildCount());
		File second = takePicture(images);
		// With one saved photo listed, the next one gets index 1.
		assertEquals(diagNo + "1.jpg", second.getName());
		// Leaving with an unsaved photo asks first; the positive button leaves and deletes the
		// unsaved file only.
		images.onBackPressed();
		idle();
		assertEquals("Apakah anda yakin keluar tanpa menyimpan gambar terlebih dahulu?", latestMessage());
		click(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(images.isFinishing());
		assertFalse(second.exists());
		assertTrue(photo.exists());

		// deleting removes the file and its row
		images = open(started);
		settle();
		items = (LinearLayout) images.findViewById(R.id.diag_image_parent);
		// Deleting removes the file and the row at once, with no save needed.
		click(items.getChildAt(0).findViewById(R.id.img_delete_picture));
		assertEquals(0, items.getChildCount());
		assertFalse(photo.exists());
		assertEquals(0, count("SELECT COUNT(*) FROM M_DIAG_IMAGE"));

		// a photo taken after an earlier one was deleted gets a file of its own
		takePicture(images);
		File next = takePicture(images);
		click(items.getChildAt(0).findViewById(R.id.img_delete_picture));
		// Only one photo is listed when this one is taken, yet its file gets index 2, so the index
		// does not come from the row count and next's file is left alone.
		File last = takePicture(images);
		assertEquals(diagNo + "2.jpg", last.getName());
		assertEquals(diagNo + "2.jpg", ((TextView) items.getChildAt(1).findViewById(R.id.txt_filename)).getText().toString());
		assertTrue(next.exists());

		// the diagnosis keeps the capture folder and its capture name
		save(d5);
		// The capture name is built from the salesman and customer codes.
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA1_2 WHERE CAPTURE_PATH IS NOT NULL AND CAPTURE_IMAGE_NAME LIKE 'Diag_S001_C001_%.jpg'"));
	}

	@Test
	public void formsRefuseWhatIsMissingOrWrong() throws Exception {
		Diagnosa1Activity d1 = firstPage();
		// A blank first page is refused before any field-specific check.
		menu(d1, R.id.action_next);
		assertEquals("Field tidak boleh kosong", latestMessage());
		fillFirstPage(d1);
		// A sick population of 6000 is larger than the total of 5000 typed by fillFirstPage, so
		// the page is refused.
		type(d1, R.id.edt_popsak, "6000");
		menu(d1, R.id.action_next);
		assertEquals("Total populasi tidak boleh lebih kecil dari populasi sakit", latestMessage());
		assertNull(nextStarted());
		type(d1, R.id.edt_popsak, "300");
		menu(d1, R.id.action_next);

		Diagnosa2Activity d2 = follow(Diagnosa2Activity.class);
		settle();
		// Checks run in order: a picked vaccine needs its age, then the medicine field, then the
		// spray field.
		pick(d2, R.id.edt_vak_med1, R.id.list_vaksin, 0);
		menu(d2, R.id.action_next);
		assertEquals("Field umur vaksinasi terakhir harus terisi", latestMessage());
		type(d2, R.id.edt_umur_vak_med1, "7");
		menu(d2, R.id.action_next);
		assertEquals("Field Obat yang sudah diberikan harus terisi", latestMessage());
		type(d2, R.id.edt_obat, "Vitamin");
		menu(d2, R.id.action_next);
		assertEquals("Field Semprot kandang rutin harus terisi ", latestMessage());
		// a long press clears a picked vaccine with its age and code
		d2.findViewById(R.id.edt_vak_med1).performLongClick();
		// Both fields are empty, so their concatenation is the empty string.
		assertEquals("", text(d2, R.id.edt_umur_vak_med1) + text(d2, R.id.txt_kode_vak_med1));
		type(d2, R.id.edt_semprot_rutin, "Mingguan");
		// The failed checks and the long press started no screen.
		assertNull(nextStarted());
		menu(d2, R.id.action_next);

		Diagnosa3Activity d3 = followSymptoms(Diagnosa3Activity.class, R.id.list_lain);
		ListView mata = (ListView) d3.findViewById(R.id.list_mata);
		// The normal eye symptom starts ticked, so ticking the swollen one mixes normal and
		// abnormal in one section.
		click(mata.getChildAt(1).findViewById(R.id.cb_gejala));
		menu(d3, R.id.action_next);
		assertEquals("Diagnosa gejala tidak valid. Anda memilih gejala normal dan lainnya pada bagian Mata.", latestMessage());
		click(mata.getChildAt(1).findViewById(R.id.cb_gejala));
		// Unticking both leaves the eye section with nothing chosen, which is refused too.
		click(mata.getChildAt(0).findViewById(R.id.cb_gejala));
		menu(d3, R.id.action_next);
		assertEquals("Terdapat gejala yang belum terisi, harap mengisi gejala pada bagian Mata.", latestMessage());
		assertNull(nextStarted());
		// The normal symptom is ticked again so the page passes.
		click(mata.getChildAt(0).findViewById(R.id.cb_gejala));
		menu(d3, R.id.action_next);

		Diagnosa4Activity d4 = followSymptoms(Diagnosa4Activity.class, R.id.list_tulang);
		ListView trakea = (ListView) d4.findViewById(R.id.list_trakea);
		// Unticking the first trachea row leaves the section empty; ticking the second row fills
		// it.
		click(trakea.getChildAt(0).findViewById(R.id.cb_gejala));
		menu(d4, R.id.action_next);
		assertEquals("Terdapat gejala yang belum terisi, harap mengisi gejala pada bagian Trakea.", latestMessage());
		click(trakea.getChildAt(1).findViewById(R.id.cb_gejala));
		menu(d4, R.id.action_next);

		Diagnosa5Activity d5 = follow(Diagnosa5Activity.class);
		settle();
		menu(d5, R.id.action_save);
		assertEquals("Field diagnosis tidak boleh kosong, minimal mengisi 1 diagnosis", latestMessage());
		pick(d5, R.id.edt_diag1, R.id.list_penyakit, 0);
		menu(d5, R.id.action_save);
		assertEquals("Field treatment yang disarankan tidak boleh kosong, minimal mengisi 1 treatment", latestMessage());
		// The dosage field stays disabled until a treatment is picked.
		assertFalse(d5.findViewById(R.id.edt_dosis_treat1).isEnabled());
		pick(d5, R.id.edt_treat1, R.id.list_treat, 0);
		assertTrue(d5.findViewById(R.id.edt_dosis_treat1).isEnabled());
		type(d5, R.id.edt_dosis_treat1, "2");
		type(d5, R.id.edt_lama_treat1, "3 hari");
		menu(d5, R.id.action_save);
		assertEquals("Terdapat isian treatment yang masih kosong", latestMessage());
		((Spinner) d5.findViewById(R.id.spn_dosis_satuan1)).setSelection(3);
		menu(d5, R.id.action_save);
		assertEquals("Field saran tidak boleh kosong!", latestMessage());
		assertNull(nextStarted());
		type(d5, R.id.edt_saran, "Vaksin ulang");

		// leaving the signature without signing saves nothing
		menu(d5, R.id.action_save);
		Intent started = nextStarted();
		// The signature prefix, which is also the start of the signature file name.
		assertEquals("DI", started.getStringExtra("prefix"));
		Activity pad = open(started);
		click(pad.findViewById(R.id.cancel));
		returnResult(d5, started, pad);
		// Cancelling the pad keeps the page open and stores no header row.
		assertFalse(d5.isFinishing());
		assertEquals(0, count("SELECT COUNT(*) FROM DIAGNOSA1_2"));

		menu(d5, R.id.action_save);
		sign(d5);
		// The trachea row ticked above is stored with its indication and location.
		assertEquals(1, count("SELECT COUNT(*) FROM DIAGNOSA4_2 WHERE ID = 'PA42' AND INDIKASI = 'IB' AND LOKASI = 'Percabangan'"));
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_DIAG_TREATMENT WHERE CD_SEGMENT = 'S01' AND DOSAGE_UNIT = 'Mililiter'"));
	}

	/** Login, the visit to C001, its diagnosis list with the master data downloaded, and a new diagnosis's first page. */
	private Diagnosa1Activity firstPage() throws Exception {
		login();
		visit = openVisit("C001");
		list = diagnosaList(visit);
		// Without this download the new diagnosis is refused, as the first test shows.
		menu(list, R.id.action_down_diag);
		waitForShown("Data diagnosa telah didownload");
		menu(list, R.id.action_newa);
		Diagnosa1Activity d1 = follow(Diagnosa1Activity.class);
		// Waits for the first page's background loads before its fields are read.
		settle();
		return d1;
	}

	/**
	 * Fills each first-page field the next button needs, with a sick population of 300 under a
	 * total of 5000.
	 */
	private static void fillFirstPage(Diagnosa1Activity d1) throws Exception {
		// Location row 1 fills the district and with it the city.
		pick(d1, R.id.edt_kec, R.id.list_lokasi, 1);
		assertEquals("Surabaya", text(d1, R.id.edt_kota));
		type(d1, R.id.edt_cdplasma, "PL-01");
		type(d1, R.id.edt_namorayandit, "Pak Slamet");
		type(d1, R.id.edt_desa_farm, "Tambak");
		type(d1, R.id.edt_poptot, "5000");
		type(d1, R.id.edt_popsak, "300");
		type(d1, R.id.edt_umur, "21");
		type(d1, R.id.edt_berat, "900");
		type(d1, R.id.edt_feedintake, "80");
		type(d1, R.id.edt_penprodtelur, "0");
		type(d1, R.id.edt_dari, "0");
		type(d1, R.id.edt_menjadi, "0");
		type(d1, R.id.edt_sejak, "0");
		type(d1, R.id.edt_mortalitas, "2");
		type(d1, R.id.edt_morbiditas, "6");
	}

	/**
	 * A new diagnosis filled from the first page to the last: a vaccine and a disease history, a
	 * swollen eye with its second indication, every post-mortem organ normal, a diagnosis, a
	 * treatment and advice.
	 */
	private Diagnosa5Activity newDiagnosis() throws Exception {
		Diagnosa1Activity d1 = firstPage();
		fillFirstPage(d1);
		((Spinner) d1.findViewById(R.id.spn_jenis_unggas)).setSelection(1);
		menu(d1, R.id.action_next);
		Diagnosa2Activity d2 = follow(Diagnosa2Activity.class);
		settle();
		pick(d2, R.id.edt_vak_med1, R.id.list_vaksin, 0);
		assertEquals("8991234500011", text(d2, R.id.txt_kode_vak_med1));
		type(d2, R.id.edt_umur_vak_med1, "7");
		// History row 1 is Infectious Bronchitis, stored in HIST_PENYAKIT1.
		pick(d2, R.id.edt_hist_peny1, R.id.list_penyakit, 1);
		type(d2, R.id.edt_obat, "Vitamin");
		type(d2, R.id.edt_semprot_rutin, "Mingguan");
		menu(d2, R.id.action_next);

		Diagnosa3Activity d3 = followSymptoms(Diagnosa3Activity.class, R.id.list_lain);
		ListView mata = (ListView) d3.findViewById(R.id.list_mata);
		View bengkak = mata.getChildAt(1);
		assertEquals("Bengkak", ((TextView) bengkak.findViewById(R.id.txt_gejala)).getText().toString());
		// Unticks the normal eye symptom, which starts ticked, so the swollen one can be chosen
		// alone.
		click(mata.getChildAt(0).findViewById(R.id.cb_gejala));
		click(bengkak.findViewById(R.id.cb_gejala));
		((Spinner) bengkak.findViewById(R.id.spn_indikator)).setSelection(1);
		// Advances the main looper 100 ms so work the ticks and the spinner posted with a delay
		// runs before the page is left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		menu(d3, R.id.action_next);

		Diagnosa4Activity d4 = followSymptoms(Diagnosa4Activity.class, R.id.list_tulang);
		// The post-mortem page is left as loaded, with every organ normal; its float test starts
		// ticked and is stored as the one DIAGNOSA4_2 row.
		menu(d4, R.id.action_next);

		Diagnosa5Activity d5 = follow(Diagnosa5Activity.class);
		settle();
		// Disease row 2 is Newcastle Disease, and treatment row 1 is segment S02.
		pick(d5, R.id.edt_diag1, R.id.list_penyakit, 2);
		pick(d5, R.id.edt_treat1, R.id.list_treat, 1);
		type(d5, R.id.edt_dosis_treat1, "1");
		((Spinner) d5.findViewById(R.id.spn_dosis_satuan1)).setSelection(2);
		type(d5, R.id.edt_lama_treat1, "5 hari");
		type(d5, R.id.edt_saran, "Pisahkan ayam sakit");
		return d5;
	}

	private static void save(Diagnosa5Activity d5) throws Exception {
		// The save only opens the signature pad; the diagnosis is stored once sign returns the
		// pad's result.
		menu(d5, R.id.action_save);
		sign(d5);
	}

	/** Row n of the diagnosis list, once the list has loaded it. */
	private View listRow(final int n) throws Exception {
		// The list fills its container in the background, so this polls until row n exists.
		final LinearLayout rows = (LinearLayout) list.findViewById(R.id.container);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() > n;
			}
		});
		return rows.getChildAt(n);
	}

	private static String firstDiagNo() {
		return string("SELECT DIAG_NO FROM DIAGNOSA1_2");
	}

	/**
	 * Returns the first column of the first row, closing the cursor and the connection even when
	 * the read throws.
	 */
	private static String string(String sql) {
		SQLiteDatabase db = db();
		Cursor c = db.rawQuery(sql, null);
		try {
			c.moveToFirst();
			return c.getString(0);
		} finally {
			c.close();
			db.close();
		}
	}

	/** Takes a picture as the camera would: it writes the file the app asked for and reports success. */
	private static File takePicture(DiagImageActivity images) throws Exception {
		menu(images, R.id.action_taking_picture);
		// The app asks for the camera by Intent; here no camera runs, so the test writes the file
		// itself.
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The app names the output file through EXTRA_OUTPUT, and this is the name the photo tests
		// check.
		File file = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A small 40 by 30 JPEG is enough for a file to exist at that path.
		Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		// The result carries no data, since the picture is already in the file the app named.
		shadowOf(images).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
		return file;
	}
}
