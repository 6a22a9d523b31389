/*
 * Drives the diagnosis follow-up flow through Robolectric, from the main-menu tile to the form,
 * then to the database rows and the JSON the stub server receives on upload. openFollowUp logs in,
 * opens the follow-up list, checks its single pending row and opens the form. It also stores that
 * list screen in the list field, which row() and the refresh in the first test read later, so
 * openFollowUp must run first in each test. The tests fill fields with type, select and click,
 * save through the action menu, and check the results with SQL counts.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendanix.medionmobiletablet.activity.FollowUpDiagnosaActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stub.StubServer;

/** Job 28: the follow-up of a diagnosis (downloaded with the master data), from the main menu, sent with the visit's upload. */
public class FollowUpDiagnosaTest extends DiagnosaSteps {

	/**
	 * The follow-up list screen set by openFollowUp. It is null until then, and row() needs it to
	 * find the container of rows.
	 */
	private MultiEntryActivity list;

	@Test
	public void followUpIsSavedAndSentWithTheVisit() throws Exception {
		FollowUpDiagnosaActivity form = openFollowUp();
		assertEquals("Newcastle Disease", text(form, R.id.txt_diag1));
		assertEquals("Vaksinasi ulang ND", text(form, R.id.txt_treat1));
		// Only the first suggestion spinner is open when the form loads. The second starts
		// disabled.
		assertTrue(form.findViewById(R.id.spn_saran1).isEnabled());
		assertFalse(form.findViewById(R.id.spn_saran2).isEnabled());

		type(form, R.id.edt_nama_orang, "Pak Slamet");
		// Each position maps to a stored text that the query below checks: visit type 1 becomes
		// 'Via telp.', person 1 becomes 'Manager', recovery time 1 becomes '4 - 7 hari', and
		// suggestion 1 puts 'Tidak dilaksanakan' on the treatment row.
		select(form, R.id.spn_tipe_kunjungan, 1);
		select(form, R.id.spn_nama_orang, 1);
		click(form.findViewById(R.id.rb_sembuh));
		select(form, R.id.spn_waktu_sembuh, 1);
		select(form, R.id.spn_saran1, 1);
		menu(form, R.id.action_save);
		// Save closes the form only when every check passes. The second test shows it stays open
		// otherwise.
		assertTrue(form.isFinishing());
		// The header row must be marked SAVED = 'Y'. The second test relies on that flag to decide
		// whether a follow-up goes out with the visit upload.
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_FOLUP_DIAG_HEADER WHERE DIAG_NO = 'DI0001' AND SAVED = 'Y' AND NAMA = 'Pak Slamet'"
				+ " AND TIPE_KUNJUNGAN = 'Via telp.' AND TIPE_ORANG = 'Manager' AND HASIL = 'Sembuh' AND WAKTU_SEMBUH = '4 - 7 hari'"));
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_FOLUP_DIAG_TREATMENT WHERE DIAG_NO = 'DI0001' AND REALISASI_PENGOBATAN = 'Tidak dilaksanakan'"));

		// The follow-up is not posted on its own. It is posted as part of the upload of visit
		// C001, and the stub records exactly one body under url_post_folup.
		upload(openVisit("C001"));
		assertEquals("Data berhasil disimpan", latestMessage());
		List<JsonObject> sent = StubServer.received("url_post_folup");
		assertEquals(1, sent.size());
		JsonObject header = sent.get(0).getAsJsonObject("header");
		assertEquals("DI0001", header.get("diagNo").getAsString());
		assertEquals("Sembuh", header.get("hasil").getAsString());
		assertEquals("4 - 7 hari", header.get("waktuSembuh").getAsString());
		// The treatment array carries the code T01 along with the realisation text that suggestion
		// 1 produced on the form.
		JsonObject treatment = sent.get(0).getAsJsonArray("treatment").get(0).getAsJsonObject();
		assertEquals("T01", treatment.get("treatment").getAsString());
		assertEquals("Tidak dilaksanakan", treatment.get("realisasiPengobatan").getAsString());
		// After the send, the header's HAS_POST flag is set, and the list row's status changes
		// from "Pending" to "Terkirim".
		assertEquals(1, count("SELECT COUNT(*) FROM TRN_FOLUP_DIAG_HEADER WHERE HAS_POST = 'Y'"));

		list.refreshView();
		final LinearLayout rows = (LinearLayout) list.findViewById(R.id.container);
		// The list fills in the background, so the check repeats until the single row shows the
		// new status.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 1 && "Terkirim".equals(((TextView) rows.getChildAt(0).findViewById(R.id.textView5)).getText().toString());
			}
		});
	}

	@Test
	public void formNeedsWhatItAsksForAndKeepsWhatWasSaved() throws Exception {
		FollowUpDiagnosaActivity form = openFollowUp();
		// The checks run in a fixed order, and each save attempt reports only the first missing
		// field: name, other visit type, other person type, then the text for "not recovered".
		menu(form, R.id.action_save);
		assertEquals("Isi terlebih dahulu Nama Orang Yang Ditemui!", latestMessage());
		type(form, R.id.edt_nama_orang, "Pak Slamet");

		// "Lain-lain" opens the free-text field beside each choice, and then it must be filled
		select(form, R.id.spn_tipe_kunjungan, 2);
		assertTrue(form.findViewById(R.id.edt_kunjungan_lainlain).isEnabled());
		menu(form, R.id.action_save);
		assertEquals("Isi terlebih dahulu tipe Kunjungan Lain-lain!", latestMessage());
		type(form, R.id.edt_kunjungan_lainlain, "Kunjungan kandang");
		// Person type 3 also opens its own free-text field. That field must be filled before the
		// save moves on to the result.
		select(form, R.id.spn_nama_orang, 3);
		menu(form, R.id.action_save);
		assertEquals("Isi terlebih dahulu tipe Orang Lain-lain!", latestMessage());
		type(form, R.id.edt_nama_orang_lainlain, "Mandor");
		// Choosing "not recovered" makes the edt_tdk_sembuh text a required field.
		click(form.findViewById(R.id.rb_tdk_sembuh));
		menu(form, R.id.action_save);
		assertEquals("Isi terlebih dahulu Hasil Diagnosa Ulang!", latestMessage());
		// Failed saves leave the form open and do not write a SAVED header.
		assertFalse(form.isFinishing());

		// a follow-up not yet saved stays on the device
		upload(openVisit("C001"));
		// An upload run at this point posts nothing, because no header is saved yet.
		assertEquals(0, StubServer.received("url_post_folup").size());

		type(form, R.id.edt_tdk_sembuh, "Coryza");
		menu(form, R.id.action_save);
		assertTrue(form.isFinishing());

		// opened again, it shows what was saved
		click(row());
		form = follow(FollowUpDiagnosaActivity.class);
		settle();
		assertEquals("Pak Slamet", text(form, R.id.edt_nama_orang));
		// Spinner selections come back by position, here the "Lain-lain" entry at position 2,
		// along with the free-text values and the radio choice.
		assertEquals(2, ((Spinner) form.findViewById(R.id.spn_tipe_kunjungan)).getSelectedItemPosition());
		assertEquals("Kunjungan kandang", text(form, R.id.edt_kunjungan_lainlain));
		assertEquals("Mandor", text(form, R.id.edt_nama_orang_lainlain));
		assertTrue(((RadioButton) form.findViewById(R.id.rb_tdk_sembuh)).isChecked());
		assertEquals("Coryza", text(form, R.id.edt_tdk_sembuh));
	}

	/** Main menu, Follow Up Diagnosa, the downloaded follow-up DI0001. */
	private FollowUpDiagnosaActivity openFollowUp() throws Exception {
		// Logs in, opens the main menu directly, and taps the follow-up tile. That tile opens a
		// MultiEntryActivity whose for_activity extra selects the follow-up mode.
		login();
		MainMenuActivity menu = open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
		click(menu.findViewById(R.id.layout_follup_diagnosa));
		list = follow(MultiEntryActivity.class);
		assertEquals("Follow Up Diagnosa", list.getIntent().getStringExtra("for_activity"));
		// The downloaded master data holds one follow-up, DI0001. It must show as "Pending" before
		// any test changes it.
		View row = row();
		assertEquals("DI0001", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		assertEquals("Newcastle Disease", ((TextView) row.findViewById(R.id.textView4)).getText().toString());
		assertEquals("Pending", ((TextView) row.findViewById(R.id.textView5)).getText().toString());
		click(row);
		FollowUpDiagnosaActivity form = follow(FollowUpDiagnosaActivity.class);
		// The form receives the chosen document number as the doc_no extra. settle lets it fill
		// the diagnosis and treatment fields before the tests read them.
		assertEquals("DI0001", form.getIntent().getStringExtra("doc_no"));
		settle();
		return form;
	}

	/**
	 * Waits until the list container holds exactly one row and returns it. This needs list to be
	 * set by openFollowUp.
	 */
	private View row() throws Exception {
		final LinearLayout rows = (LinearLayout) list.findViewById(R.id.container);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 1;
			}
		});
		return rows.getChildAt(0);
	}

	/** Selects a spinner item and lets a frame pass, so its listener hears of it. */
	private static void select(FollowUpDiagnosaActivity form, int id, int position) {
		((Spinner) form.findViewById(id)).setSelection(position);
		// Advancing the main looper by 100 ms runs the selection callback the spinner posts. That
		// callback is what enables the "Lain-lain" fields.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
