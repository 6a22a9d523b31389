/*
 * Robolectric tests of visit forms opened from the visit menu: the survey, competitor activity,
 * Pesan & Kesan and a signed consultation. Each test starts a visit with KunjunganTest.startVisit
 * and fills forms through type. It saves them with save, checks the local rows, then runs upload
 * and checks what the stub server received. The first test also checks that data already sent can
 * still be seen but is refused on save.
 */
package com.rendanix.medionmobiletablet;

import static com.rendanix.medionmobiletablet.KunjunganTest.press;
import static com.rendanix.medionmobiletablet.KunjunganTest.startVisit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.activity.CaptureSignatureActivity;
import com.rendanix.medionmobiletablet.activity.KompetitorActivity;
import com.rendanix.medionmobiletablet.activity.KonsultasiActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.activity.PesanKesanActivity;
import com.rendanix.medionmobiletablet.activity.ServiceActivity;
import com.rendanix.medionmobiletablet.activity.SurveyActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.StubServer;

/** Job 10: survey, competitor activity, Pesan & Kesan and a consultation with its signature. */
public class SurveyTest extends AppTest {

	/**
	 * Saving goes through the form's options-menu save action. The outcome is read afterwards from
	 * the message shown or from the rows.
	 */
	static void save(Activity a) {
		a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Uploads through the visit menu's other menu, and waits for the result. */
	static void upload(MenuKunjunganActivity mk) throws Exception {
		// The upload sits in the dialog opened by the visit menu's other-menu tile. Its
		// confirmation shows "Upload Data", and the test waits for the saved message before
		// checking the server.
		mk.findViewById(R.id.layout_menu_lain).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_upload2).performClick();
		assertEquals("Upload Data", latestMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		waitForMessage("Data berhasil disimpan");
	}

	@Test
	public void surveyCompetitorAndMessageAreSavedAndUploaded() throws Exception {
		MenuKunjunganActivity mk = startVisit(false, 0);

		mk.findViewById(R.id.layout_survey).performClick();
		SurveyActivity survey = follow(SurveyActivity.class);
		final LinearLayout rows = (LinearLayout) survey.findViewById(R.id.layout_container);
		final LinearLayout online = (LinearLayout) survey.findViewById(R.id.online_container);
		// The survey builds its question rows after loading, so the test waits for three local
		// rows and one online row before touching them.
		waitFor(() -> rows.getChildCount() == 3 && online.getChildCount() == 1);
		// Row 0 is a fill-in question answered through a dialog. Row 1 is left empty. Row 2's
		// spinner at index 1 is stored as the answer Tidak for Q04.
		rows.getChildAt(0).findViewById(R.id.txt_isian).performClick();
		Dialog fill = ShadowDialog.getLatestDialog();
		((EditText) fill.findViewById(R.id.edtIsi)).setText("5000 ekor");
		fill.findViewById(R.id.btn_ok).performClick();
		((Spinner) rows.getChildAt(2).findViewById(R.id.spn)).setSelection(1);
		// Save closes the form, and only the two answered questions get rows, giving a total of 2.
		save(survey);
		assertTrue(survey.isFinishing());
		// The empty fill answer is left out.
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY WHERE CUST_ID='C001' AND SUBJECT_CODE='Q01' AND ANSWER='5000 ekor'"));
		assertEquals(1, count("SELECT COUNT(*) FROM SURVEY WHERE CUST_ID='C001' AND SUBJECT_CODE='Q04' AND ANSWER='Tidak'"));
		assertEquals(2, count("SELECT COUNT(*) FROM SURVEY"));

		mk.findViewById(R.id.layout_kompetitor).performClick();
		final KompetitorActivity komp = follow(KompetitorActivity.class);
		// The competitor spinner fills after loading. Saving with no activity text is refused.
		// Once text is typed, the spinners' first choices give competitor K01 and activity type
		// A01.
		waitFor(() -> ((Spinner) komp.findViewById(R.id.spn_comp)).getCount() == 2);
		save(komp);
		assertEquals("Anda belum mengisi apapun!!!", latestMessage());
		type(komp, R.id.edt_activity, "Diskon 10% vaksin");
		save(komp);
		assertEquals(1, count("SELECT COUNT(*) FROM KOMPETITOR WHERE CD_CUSTOMER='C001' AND COMPETITOR_ID='K01' AND ACTIVITY_TYPE='A01'"));

		mk.findViewById(R.id.layout_peskes).performClick();
		final PesanKesanActivity peskes = follow(PesanKesanActivity.class);
		waitFor(() -> ((Spinner) peskes.findViewById(R.id.spn_tipala)).getCount() == 2);
		type(peskes, R.id.edt_content, "Minta kunjungan teknis");
		save(peskes);
		assertEquals(1, count("SELECT COUNT(*) FROM PESAN_KESAN WHERE CD_CUSTOMER='C001' AND NOTE='Minta kunjungan teknis'"));
		// Editing today's message leaves an earlier day's message of the same customer as it was.
		db().execSQL("INSERT INTO PESAN_KESAN (CD_CUSTOMER, DATE, NOTE, CD_SALESMAN, HAS_POST) VALUES ('C001', '01/01/2020', 'Lama', 'S001', 'Y')");
		mk.findViewById(R.id.layout_peskes).performClick();
		final PesanKesanActivity edit = follow(PesanKesanActivity.class);
		waitFor(() -> "Minta kunjungan teknis".equals(((EditText) edit.findViewById(R.id.edt_content)).getText().toString()));
		type(edit, R.id.edt_content, "Minta kunjungan ulang");
		save(edit);
		assertEquals(1, count("SELECT COUNT(*) FROM PESAN_KESAN WHERE NOTE='Minta kunjungan ulang'"));
		assertEquals(1, count("SELECT COUNT(*) FROM PESAN_KESAN WHERE DATE='01/01/2020' AND NOTE='Lama'"));

		upload(mk);
		// Two survey posts match the two SURVEY rows, one per answer.
		assertEquals(2, StubServer.received("url_post_survey").size());
		assertEquals(1, StubServer.received("url_post_kompetitor").size());
		assertEquals(1, StubServer.received("url_post_pesankesan").size());

		// What was sent can be seen but no longer changed.
		mk.findViewById(R.id.layout_survey).performClick();
		// Reopened after the upload, the survey still shows the fill answer but refuses to save.
		// The competitor form refuses with a slightly different text.
		final SurveyActivity sent = follow(SurveyActivity.class);
		final LinearLayout sentRows = (LinearLayout) sent.findViewById(R.id.layout_container);
		waitFor(() -> sentRows.getChildCount() == 3);
		assertEquals("5000 ekor", ((TextView) sentRows.getChildAt(0).findViewById(R.id.txt_isian)).getText().toString());
		save(sent);
		assertEquals("Data yang sudah dikirim tidak bisa diedit lagi!", latestMessage());
		mk.findViewById(R.id.layout_kompetitor).performClick();
		final KompetitorActivity kompSent = follow(KompetitorActivity.class);
		waitFor(() -> "Diskon 10% vaksin".equals(((EditText) kompSent.findViewById(R.id.edt_activity)).getText().toString()));
		save(kompSent);
		assertEquals("Data yang sudah dikirim tidak bisa diedit", latestMessage());
	}

	@Test
	public void consultationIsSignedAndUploadedWithItsSignature() throws Exception {
		MenuKunjunganActivity mk = startVisit(false, 0);
		// The consultation is reached through the service menu and its entry list's add action. An
		// empty consultation is refused before any signature is asked for.
		mk.findViewById(R.id.layout_service).performClick();
		follow(ServiceActivity.class).findViewById(R.id.layout_konsultasi).performClick();
		MultiEntryActivity list = follow(MultiEntryActivity.class);
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_newa));
		KonsultasiActivity konsul = follow(KonsultasiActivity.class);
		save(konsul);
		assertEquals("Silahkan Isi Konsultasi Terlebih Dahulu", latestMessage());
		type(konsul, R.id.edt_isi_konsultasi, "Ayam lesu, disarankan vitamin");
		// A valid save starts the signature screen instead of closing the form.
		save(konsul);

		CaptureSignatureActivity sign = follow(CaptureSignatureActivity.class);
		ViewGroup pad = (ViewGroup) sign.findViewById(R.id.linearLayout);
		long t = SystemClock.uptimeMillis();
		// A down at (10,10) and an up at (60,40) 10 ms later are dispatched to the pad's first
		// child, so it has a stroke to save.
		pad.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 60, 40, 0));
		sign.findViewById(R.id.getsign).performClick();
		assertTrue(sign.isFinishing());
		// Robolectric does not pass a finished activity's result to its caller by itself, so the
		// signature screen's result code and intent are fed to the consultation here. The
		// consultation then stores a .png signature path and finishes.
		shadowOf(konsul).receiveResult(sign.getIntent(), shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
		assertTrue(konsul.isFinishing());
		assertEquals(1, count("SELECT COUNT(*) FROM KONSULTASI WHERE CD_CUSTOMER='C001' AND CONTENT='Ayam lesu, disarankan vitamin' AND SIGN_PATH LIKE '%.png'"));

		// The upload sends both the record and its image. Both HAS_POST flags become Y, and the
		// image named in signImgName is a non-empty file in the stub FTP sign folder.
		upload(mk);
		assertEquals(1, StubServer.received("url_post_konsultasi").size());
		assertEquals(1, count("SELECT COUNT(*) FROM KONSULTASI WHERE HAS_POST='Y' AND HAS_POST_IMG='Y'"));
		String image = StubServer.received("url_post_konsultasi").get(0).get("signImgName").getAsString();
		assertTrue(new File(StubServer.ftpHome(), "sign/" + image).length() > 0);
	}
}
