package com.rendanix.medionmobiletablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/** Steps shared by the tests of forms that pick from lists and end with a signature (IKPP, KPB). */
public abstract class FormSteps extends AppTest {

	/** Logs the user in (first login of the day) and opens the main menu. */
	protected static MainMenuActivity mainMenu(String user, String pass) throws Exception {
		tryLogin(loginScreen(), user, pass);
		follow(BeritaActivity.class);
		return open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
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

	/** Waits for the list to fill, then taps its row at the position. */
	protected static void tapRow(final ListView list, int position) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** Taps the row of a list whose rows get their data (a tag on the view taggedId) from a background task. */
	protected static void tapTaggedRow(final ListView list, int position, final int taggedId) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		final View row = list.getAdapter().getView(position, null, list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row.findViewById(taggedId).getTag() != null;
			}
		});
		list.performItemClick(row, position, 0);
	}

	/** Hands the result the callee set back to the caller, parcelled as the system does. */
	protected static void returnResult(Activity caller, Intent started, Activity callee) {
		ShadowActivity s = shadowOf(callee);
		Intent data = s.getResultIntent();
		if (data != null) {
			Parcel p = Parcel.obtain();
			data.writeToParcel(p, 0);
			p.setDataPosition(0);
			data = Intent.CREATOR.createFromParcel(p);
			p.recycle();
		}
		shadowOf(caller).receiveResult(started, s.getResultCode(), data);
	}

	/** Opens the signature screen the caller started, draws a stroke, saves and returns to the caller. */
	protected static void sign(Activity caller, String name) throws Exception {
		Intent started = next();
		Activity pad = open(started);
		((android.widget.EditText) pad.findViewById(R.id.yourName)).setText(name);
		View drawing = ((ViewGroup) pad.findViewById(R.id.linearLayout)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
		drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 30, 0));
		pad.findViewById(R.id.getsign).performClick();
		returnResult(caller, started, pad);
	}
}
