/*
 * Checks login and the master-data download that follows the first login of the day. It covers a
 * clean first login, the messages for bad input, and later logins online, offline and against a
 * stored server date. Each test starts from login() or loginScreen()/tryLogin, then checks the
 * tables the download fills and the messages shown.
 */
package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 (login) and job 2 (master-data download). */
public class LoginTest extends AppTest {

	@Test
	public void firstLoginDownloadsMasterDataAndOpensNews() throws Exception {
		login();
		// A first login must show no alert dialog with a message. Progress dialogs are skipped
		// because they are not error alerts.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog))
				assertEquals(null, shadowOf((android.app.AlertDialog) d).getMessage());
		assertEquals(1, count("SELECT COUNT(*) FROM EMPLOYEE WHERE CD_SALESMAN = 'S001'"));
		assertEquals(3, count("SELECT COUNT(*) FROM CUSTOMER"));
		assertTrue(count("SELECT COUNT(*) FROM PRODUCT") > 0);
		assertTrue(count("SELECT COUNT(*) FROM LIHAT_INVOICE") > 0);
		assertTrue(count("SELECT COUNT(*) FROM PAYMENT_METHOD") > 0);
		// The download stores one SNTP row, the server date that later logins are checked against.
		assertEquals(1, count("SELECT COUNT(*) FROM SNTP"));
	}

	@Test
	public void messagesForEmptyFieldsWrongPasswordAndUnknownUser() throws Exception {
		LoginActivity login = loginScreen();
		// An empty password is refused before any server call. A wrong password gets the server's
		// message and stores no employee.
		tryLogin(login, USER, "");
		assertEquals("USERNAME ATAU PASSWORD HARUS DI ISI !", latestMessage());
		tryLogin(login, USER, "wrong");
		waitForMessage("Username Atau Password Salah");
		assertEquals(0, count("SELECT COUNT(*) FROM EMPLOYEE"));

		login();
		// After a user has logged in on the device, a different username is refused.
		tryLogin(loginScreen(), "ani", "ani123");
		assertEquals("User yang anda masukkan tidak terdapat di device ini!", latestMessage());
	}

	@Test
	public void laterLoginsOfTheDayOnlineAndOfflineOnTheStoredServerDate() throws Exception {
		login();
		// the password is kept only as a hash, which the offline login below checks against
		assertEquals(0, count("SELECT COUNT(*) FROM EMPLOYEE WHERE PASSWORD = ? OR PASSWORD IS NULL", PASS));
		tryLogin(loginScreen(), USER, PASS);
		follow(BeritaActivity.class);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the login succeeds offline against the stored employee row.
		shadowOf(cm).setActiveNetworkInfo(null);
		tryLogin(loginScreen(), USER, PASS);
		follow(BeritaActivity.class);

		// Moving the stored server date back makes the app refuse to run. No screen is started.
		db().execSQL("UPDATE SNTP SET SYS_DATE = '01/01/2020'");
		tryLogin(loginScreen(), USER, PASS);
		assertEquals("Aplikasi tidak dapat digunakan, tanggal tidak valid", latestMessage());
		assertEquals(null, nextStarted());
	}
}
