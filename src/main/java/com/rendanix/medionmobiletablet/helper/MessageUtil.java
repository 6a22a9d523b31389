package com.rendanix.medionmobiletablet.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageUtil {

	/**
	 * Shows the message in a dialog closed with its OK button. context must be an Activity.
	 */
	public void show(Context context, String message) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
