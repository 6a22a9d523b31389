/*
 * Downloads calendar order (KPB) data for the active user and stores it locally through a fixed
 * chain of requests run by DownloadHelper: the KPB list, four lookup tables, then KPB names.
 * onPreExecute flags the database as in use, shows a non-cancelable progress bar and builds the
 * dialogs and the helper. doInBackground does nothing, and onPostExecute starts the first request.
 * Each DownloadInterface stores its rows through a DAO, returns the error count raised by addError
 * when an insert fails, and requests the next step from its onPostExecute. The last step closes
 * the progress bar, clears the flag, shows the completion dialog and refreshes the
 * KpbHomeActivity.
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
import com.rendanix.medionmobiletablet.activity.KpbHomeActivity;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.model.ModelKpb;
import com.rendanix.medionmobiletablet.model.ModelKpbName;
import com.rendanix.medionmobiletablet.model.ModelLookup;

import java.util.List;
import java.util.Vector;

public class DownLoadKpb extends AsyncTask<String, Void, String>
{
	private Context context;
	private Activity act;
	private ProgressDialog progressBar;
	private AlertDialog dialog;
	private AlertDialog dialogOk;
	private AlertDialog errorDialog;
	private DownloadHelper dwnHelper;
	
	/**
	 * Starting values handed to DownloadHelper; Java passes these ints by value, so later changes
	 * to the fields never reach the helper.
	 */
	private int additional = 5;
	private int totalError = 0;
	private int addError = 1;
	
	private Handler handler;
	
	public DownLoadKpb(Context context)
	{
		this.context = context;
		// new Handler() binds to the Looper of the constructing thread and throws on a thread
		// without one, so the task is created on a thread with a looper, such as the UI thread.
		handler = new Handler();
	}
	@Override
	protected void onPreExecute()
	{
        // Marks the database as in use. In this class the OK button of errorDialog and the last
        // link of the chain set it back to false.
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Pesanan Kalender");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();
		
		dialogOk = new AlertDialog.Builder(context).create();
		dialogOk.setMessage("Data pesanan KPB telah didownload");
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
        
        // Created here rather than in the constructor because it needs progressBar and
        // errorDialog, which exist only after the lines above.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);
	}

	@Override
	protected String doInBackground(String... params)
	{
		
		// No background work; returning lets onPostExecute start the download chain on the UI
		// thread.
		return null;
	}
	
	/**
	 * First link: stores the KPB rows with DaoKpb. A failed insert adds addError to the count
	 * passed in, so 0 with addError 1 returns 1, while success returns the count unchanged.
	 */
	DownloadInterface KpbDownloadInterface = new DownloadInterface()
	{
		@Override
		public int onSuccessRetrieval(int totalError, int addError, Vector vData)
		{
			DaoKpb model = new DaoKpb(context);
			if(!model.InsertFromDownload(vData))
			{
				totalError = totalError + addError;
			}
			
			return totalError;
		}

		@Override
		public void onPostExecute()
		{
			dwnHelper.downloadThread(R.string.url_get_lookup,"KPB_QTY",
					new TypeToken<List<ModelLookup>>() {}.getType(), dnloadkpb_qty);
        }
	};
	
	/**
	 * The four lookup links, for KPB_QTY, KPB_TYPE, KPB_LPRICE and KPB_HPRICE, share one shape:
	 * insert the rows with DaoLookup, add addError on failure, then request the next key from the
	 * same lookup URL.
	 */
	DownloadInterface dnloadkpb_qty = new DownloadInterface()
	{
		@Override
		public int onSuccessRetrieval(int totalError, int addError, Vector vData)
		{
			DaoLookup dao = new DaoLookup(context);
			if(!dao.insert(vData))
			{
				totalError = totalError + addError;
			}
			return totalError;
		}
		
		@Override
		public void onPostExecute()
		{
			dwnHelper.downloadThread(R.string.url_get_lookup,"KPB_TYPE",
					new TypeToken<List<ModelLookup>>() {}.getType(), dnloadkpb_type);
        }
	};
	
	DownloadInterface dnloadkpb_type = new DownloadInterface()
	{
		@Override
		public int onSuccessRetrieval(int totalError, int addError, Vector vData)
		{
			DaoLookup dao = new DaoLookup(context);
			if(!dao.insert(vData))
			{
				totalError = totalError + addError;
			}
			return totalError;
		}
		
		@Override
		public void onPostExecute()
		{
			dwnHelper.downloadThread(R.string.url_get_lookup,"KPB_LPRICE",
					new TypeToken<List<ModelLookup>>() {}.getType(), dnloadkpb_Lprice);
        }
	};
	
	DownloadInterface dnloadkpb_Lprice = new DownloadInterface()
	{
		@Override
		public int onSuccessRetrieval(int totalError, int addError, Vector vData)
		{
			DaoLookup dao = new DaoLookup(context);
			if(!dao.insert(vData))
			{
				totalError = totalError + addError;
			}
			return totalError;
		}
		
		@Override
		public void onPostExecute()
		{
			dwnHelper.downloadThread(R.string.url_get_lookup,"KPB_HPRICE",
					new TypeToken<List<ModelLookup>>() {}.getType(), dnloadkpb_hprice);
        }
	};

    /**
     * Last lookup link; instead of another lookup key it requests the KPB names for the active
     * user, parsed as ModelKpbName.
     */
    DownloadInterface dnloadkpb_hprice = new DownloadInterface()
    {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData)
        {
            DaoLookup dao = new DaoLookup(context);
            if(!dao.insert(vData))
            {
                totalError = totalError + addError;
            }
            return totalError;
        }

        @Override
        public void onPostExecute()
        {
            dwnHelper.downloadThread(R.string.url_get_kpbname, Utility.getActiveUserId(), new TypeToken<List<ModelKpbName>>() {}.getType(), dnloadkpb_name);
        }
    };

    DownloadInterface dnloadkpb_name = new DownloadInterface()
    {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData)
        {
            // The size check only guards the logging loop. Each element is cast to ModelKpbName,
            // which holds as long as the helper parsed the data with the list type given in the
            // previous request.
            if(vData.size() > 0){
                for(int i=0; i<vData.size();i++){
                    ModelKpbName tes = (ModelKpbName) vData.get(i);
                    Log.d("kpb",tes.getKldname());
                }
            }
            DaoKpb model = new DaoKpb(context);
            if(!model.InsertKpbName(vData))
            {
                totalError = totalError + addError;
            }
            return totalError;
        }

        @Override
        public void onPostExecute()
        {
            // Ends the chain: dialogOk is shown without checking the error count, and the context
            // must be a KpbHomeActivity or the cast throws ClassCastException.
            progressBar.dismiss();
            Utility.setUsingDB(false);
            dialogOk.show();
            ((KpbHomeActivity)context).refreshView();
        }
    };
	
	@Override
	protected void onPostExecute(String result)
	{
		// The chain starts here with the KPB list for the active user. Each link requests the next
		// only from its own onPostExecute, so the downloads run one after another: KPB, the four
		// lookups, then names.
		dwnHelper.downloadThread(R.string.url_get_kpb, Utility.getActiveUserId(),
				new TypeToken<List<ModelKpb>>() {}.getType(), KpbDownloadInterface);
	}
}
