package com.rendanix.medionmobiletablet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.MainMenuActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Steps shared by the tests of forms that pick from lists and end with a signature (IKPP, KPB). */
public abstract class FormSteps extends AppTest {

	/** Logs the user in (first login of the day) and opens the main menu. */
	protected static MainMenuActivity mainMenu(String user, String pass) throws Exception {
		tryLogin(loginScreen(), user, pass);
		follow(BeritaActivity.class);
		return open(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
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
}
