package com.rendanix.medionmobiletablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rendanix.medionmobiletablet.activity.CaptureSignatureActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.activity.MultiEntryActivity;
import com.rendanix.medionmobiletablet.activity.ServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Steps of the diagnosis tests: a visit as the app starts one, the service menu, pickers, the signature, the upload. */
public abstract class DiagnosaSteps extends VisitSteps {

	private static final AtomicInteger backgroundTasks = new AtomicInteger();
	private static volatile CountDownLatch shown = new CountDownLatch(0);
	private ExecutorService serial;

	/**
	 * The app's AsyncTasks run as by default, one after another on a background thread, counted
	 * so that settle() knows when the screens' loads are done.
	 */
	@Before
	public void countBackgroundTasks() {
		backgroundTasks.set(0);
		serial = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(final Runnable task) {
				backgroundTasks.incrementAndGet();
				serial.execute(new Runnable() {
					public void run() {
						try {
							shown.await();
							task.run();
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
						} finally {
							backgroundTasks.decrementAndGet();
						}
					}
				});
			}
		});
	}

	@After
	public void stopBackgroundTasks() {
		serial.shutdownNow();
	}

	/** Waits until no AsyncTask is running or queued and the main thread has handled all it was sent. */
	protected static void settle() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backgroundTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
			}
		});
	}

	/**
	 * Opens the visit menu for the customer as MulaiKunjunganActivity does for an off-route visit:
	 * the active customer, the "Mulai" VISIT row, then the menu's Intent.
	 */
	/** Visit menu, Service, Diagnosa: the customer's diagnosis list. */
	protected static MultiEntryActivity diagnosaList(MenuKunjunganActivity visit) throws Exception {
		click(visit.findViewById(R.id.layout_service));
		ServiceActivity service = follow(ServiceActivity.class);
		click(service.findViewById(R.id.layout_diagnosa));
		MultiEntryActivity list = follow(MultiEntryActivity.class);
		settle();
		return list;
	}

	/**
	 * Opens the symptom screen the app started and lets its chain of loads finish before the
	 * screen is shown. Shown rows read the database on the main thread, and the app's
	 * one shared connection must not be closed under a load running in the background.
	 */
	protected static <T extends Activity> T followSymptoms(Class<T> screen, int lastList) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = nextStarted()) != null;
			}
		});
		org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, next[0]).create();
		settle();
		controller.start().postCreate(null).resume().visible();
		idle();
		return controller.get();
	}

	/** Opens the screen the app started and runs its loads only once it is shown, as on a slow device. */
	protected static <T extends Activity> T followShown(Class<T> screen) throws Exception {
		Intent next = next();
		org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
		shown = new CountDownLatch(1);
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		shown.countDown();
		settle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until an alert with this message is showing, whatever dialog was opened after it. */
	protected static void waitForShown(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs())
					if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getMessage() != null
							&& message.equals(shadowOf((AlertDialog) d).getMessage().toString()))
						return true;
				return false;
			}
		});
	}

	/** Clicks a field that opens a picker, picks row n of its list and hands the choice back. */
	protected static void pick(Activity caller, int field, int listId, final int n) throws Exception {
		click(caller.findViewById(field));
		Intent started = nextStarted();
		Activity picker = open(started);
		final ListView list = (ListView) picker.findViewById(listId);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
				list.layout(0, 0, 480, 800);
				return list.getChildCount() > n && ((android.widget.TextView) list.getChildAt(n).findViewById(R.id.textView1)).getTag() != null;
			}
		});
		list.performItemClick(list.getChildAt(n), n, n);
		idle();
		returnResult(caller, started, picker);
	}

	/** Signs with no name. */
	protected static CaptureSignatureActivity sign(Activity caller) throws Exception {
		return sign(caller, "");
	}
}
