/*
 * Downloads the blocked customers of the active user and their invoice details through a two-step
 * DownloadHelper chain, then refreshes the BlockCustListActivity. onPreExecute flags the database
 * as in use, shows a non-cancelable progress bar and builds the dialogs and the helper.
 * onPostExecute requests the customer list, whose callback stores it and requests the details. The
 * detail callback stores them, closes the progress bar, clears the flag and picks the retry or
 * completion dialog by the helper's error count.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.BlockCustListActivity;
import com.rendanix.medionmobiletablet.dao.DaoBlockedCust;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelBlockedCustDtl;
import com.rendanix.medionmobiletablet.model.ModelBlockedCust_dl;

import java.util.List;
import java.util.Vector;

public class DownloadBlockedCust extends AsyncTask<String, Void, String>
{
	private Context context;
	private Activity act;
	private ProgressDialog progressBar;
	private AlertDialog dialog;
	private AlertDialog dialogOk;
	private AlertDialog errorDialog;
	private DownloadHelper dwnHelper;
	
	private int additional = 5;
	private int totalError = 0;
	private int addError = 1;
	
	private Handler handler;
	
	public DownloadBlockedCust(Context context)
	{
		this.context = context;
		handler = new Handler();
	}
	@Override
	protected void onPreExecute()
	{
        // Marks the database as in use. The last step or errorDialog's OK button sets it back to false.
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Blocked Customer");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();
		
		dialogOk = new AlertDialog.Builder(context).create();
		dialogOk.setMessage("Customer blocking telah didownload");
		dialogOk.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog1, int which)
			{
				dialogOk.dismiss();
			}
		});
		
		dialog = new AlertDialog.Builder(context).create();
		dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
		{
            @Override
            public void onClick(DialogInterface dialog1, int which)
            {
                dialog.dismiss();
            }
        });
		
		errorDialog = new AlertDialog.Builder(context).create();
		errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
		errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
		{
	            @Override
	            public void onClick(DialogInterface dialog1, int which)
	            {
	                errorDialog.dismiss();
	                Utility.setUsingDB(false);
	            }
        });
        
        // Built after the dialogs because the helper takes progressBar and errorDialog; the int
        // fields are passed by value.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);
        
	}

	@Override
	protected String doInBackground(String... params)
	{
		
		// Nothing runs in the background; onPostExecute starts the chain on the UI thread.
		return null;
	}
	
	/**
	 * First step: stores the customer rows with insertfromdownload, adding addError to the passed
	 * count on failure, so 0 becomes 1.
	 */
	DownloadInterface dowloadinterface = new DownloadInterface()
	{
		@Override
		public int onSuccessRetrieval(int totalError, int addError, Vector vData)
		{
			DaoBlockedCust model = new DaoBlockedCust(context);
			if(!model.insertfromdownload(vData))
			{
				totalError = totalError + addError;
			}
			
			return totalError;
		}

		@Override
		public void onPostExecute()
		{
			// The detail request is made only from this callback, so it always follows the
			// customer step and uses the same active user id.
			dwnHelper.downloadThread(R.string.url_get_blockedcustdtl, Utility.getActiveUserId(),
					new TypeToken<List<ModelBlockedCustDtl>>() {}.getType(), dowloadinterfacedtl);
        }
	};
	
	DownloadInterface dowloadinterfacedtl = new DownloadInterface()
	{
		@Override
		public int onSuccessRetrieval(int totalError, int addError, Vector vData)
		{
			DaoBlockedCust model = new DaoBlockedCust(context);
			// Detail rows go through insertinvoicefromdownload; a failure adds addError as in the
			// first step.
			if(!model.insertinvoicefromdownload(vData))
			{
				totalError = totalError + addError;
			}
			
			return totalError;
		}
		
		@Override
		public void onPostExecute()
		{
			Log.e("__307","6");
			progressBar.dismiss();
			Utility.setUsingDB(false);
			// The dialog choice uses DownloadHelper's count. The callbacks change only their own
			// totalError parameters, which shadow the field, so the field stays 0 in this class.
			if (dwnHelper.getTotalError() > 0)
				dialog.show();
			else
				dialogOk.show();
            ((BlockCustListActivity)context).refreshView();
        }
	};
	
	@Override
	protected void onPostExecute(String result)
	{
		
		// The chain starts with the blocked-customer list for the active user, parsed as
		// ModelBlockedCust_dl.
		dwnHelper.downloadThread(R.string.url_get_blockedcust, Utility.getActiveUserId(),
				new TypeToken<List<ModelBlockedCust_dl>>() {}.getType(), dowloadinterface);
	}
}
