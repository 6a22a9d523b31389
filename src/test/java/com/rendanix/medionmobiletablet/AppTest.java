package com.rendanix.medionmobiletablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.CaptureSignatureActivity;
import com.rendanix.medionmobiletablet.activity.LoginActivity;
import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server (stubs/) and a fresh app for each test, and the
 * steps a user takes, starting from LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // a tablet, as the app is designed for
public abstract class AppTest {

	protected static final String USER = "budi", PASS = "budi123";

	@Before
	public void freshApp() throws Exception {
		freshProcess();
		StubServer.start();
	}

	/**
	 * The app keeps its database helper and session in statics, which outlive a test here: this
	 * sets them as a new process starts them (Utility's all start at their type's default).
	 */
	protected static void freshProcess() throws Exception {
		Field db = DbHelper.class.getDeclaredField("mDBConnection");
		db.setAccessible(true);
		db.set(null, null);
		for (Field f : Utility.class.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
			}
	}

	@After
	public void stopStub() throws Exception {
		// The app's background work of this test ends before the next test's app starts, which
		// would otherwise share its database helper.
		waitForBackground();
		StubServer.stop();
		// A test may have set the executor of the app's AsyncTasks; the next one starts without it.
		ShadowPausedAsyncTask.reset();
	}

	/** Waits while the app's code runs on other threads (up to a bound: a task may wait on nothing). */
	protected static void waitForBackground() throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (appWorking() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static boolean appWorking() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			if (t.getKey() != Thread.currentThread())
				for (StackTraceElement f : t.getValue())
					if (f.getClassName().startsWith("com.rendanix."))
						return true;
		return false;
	}

	/** Runs the main looper until the condition holds (background tasks post back to it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** The next activity the app started, built from its Intent parcelled as the system does. */
	protected static Intent nextStarted() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : parcel(i);
	}

	/** The Intent as the system hands it on: written to a Parcel and read back. */
	protected static Intent parcel(Intent i) {
		Parcel p = Parcel.obtain();
		i.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return copy;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		// the user acts once the screen has loaded what it loads in the background
		waitForBackground();
		return activity;
	}

	/** Waits for the next Intent the app starts (parcelled as the system does). */
	protected static Intent next() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = nextStarted()) != null;
			}
		});
		return next[0];
	}

	/** Waits for the app to start an activity and opens it. */
	protected static <T extends Activity> T follow(final Class<T> expected) throws Exception {
		Intent next = next();
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		return open(next);
	}

	/** Hands the finished activity's result, parcelled, back to the caller that started it. */
	protected static void returnResult(Activity caller, Intent started, Activity finished) {
		org.junit.Assert.assertTrue(finished.isFinishing());
		Intent data = shadowOf(finished).getResultIntent();
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), data == null ? null : parcel(data));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws a stroke on a signature pad. */
	protected static void drawStroke(View pad) {
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
	}

	/** Opens the signature screen the caller started, signs, saves and returns the result. */
	protected static CaptureSignatureActivity sign(Activity caller, String name) throws Exception {
		Intent started = next();
		org.junit.Assert.assertEquals(CaptureSignatureActivity.class.getName(), started.getComponent().getClassName());
		CaptureSignatureActivity pad = open(started);
		drawStroke(((ViewGroup) pad.findViewById(R.id.linearLayout)).getChildAt(0));
		((EditText) pad.findViewById(R.id.yourName)).setText(name);
		pad.findViewById(R.id.getsign).performClick();
		returnResult(caller, started, pad);
		return pad;
	}

	protected static String latestMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	protected static void waitForMessage(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return message.equals(latestMessage());
			}
		});
	}

	/** The app's database, opened as DbHelper does. */
	protected static SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/medionmobile.db", null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	protected static int count(String sql, String... args) {
		SQLiteDatabase db = db();
		Cursor c = db.rawQuery(sql, args);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
			db.close();
		}
	}

	protected static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	protected static void tryLogin(LoginActivity login, String user, String pass) {
		((EditText) login.findViewById(R.id.edt_username)).setText(user);
		((EditText) login.findViewById(R.id.editText2)).setText(pass);
		login.onOptionsItemSelected(new RoboMenuItem(R.id.action_login));
	}

	/** The first login of the day, with its master-data download, up to the daily news. */
	protected static BeritaActivity login() throws Exception {
		tryLogin(loginScreen(), USER, PASS);
		return follow(BeritaActivity.class);
	}
}
