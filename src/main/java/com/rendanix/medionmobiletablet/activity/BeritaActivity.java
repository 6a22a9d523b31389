/*
 * Shows a list of daily news items and opens a detail screen for the one tapped. onCreate checks
 * for an active user; without one it sets the shared exit flag and finishes. onRestart and
 * onResume finish whenever that flag is set, so setting it closes this screen on return.
 * GetBeritaTask loads the items from DaoBerita off the UI thread, then binds rows through
 * AdapterConnector with a callback that stores each model in its title view's tag. The click
 * listener reads that tag back and passes the model on as the "news" extra.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoBerita;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelBeritaHarian;

import java.util.Vector;

public class BeritaActivity extends Activity
{
	private ListView listView;
	private boolean isFromMainMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// finish() only schedules the activity to close, so the rest of onCreate still runs after
		// it.
		if (Utility.getActiveUserId() == null)
		{
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.berita_harian);
		// Defaults to false, so the menu with the next action to RuteActivity is shown unless the
		// caller passes "main_menu" as true.
		isFromMainMenu = getIntent().getBooleanExtra("main_menu", false);

		listView = (ListView) findViewById(R.id.list_berita);
		new GetBeritaTask().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean mReturn = false;
		Intent intent = null;
		switch (item.getItemId())
		{
			case R.id.action_next:
				mReturn = true;
				intent = new Intent(BeritaActivity.this, RuteActivity.class);
				startActivity(intent);
				break;
			default:
				mReturn = super.onOptionsItemSelected(item);
				break;
		}
		return mReturn;
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (Utility.isExit())
		{
			finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (Utility.isExit())
		{
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		if (!isFromMainMenu)
			getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
		return true;
	}

	private class GetBeritaTask extends AsyncTask<Void, Void, Vector<ModelBeritaHarian>>
	{

		@Override
		protected Vector<ModelBeritaHarian> doInBackground(Void... params)
		{
			DaoBerita dao = new DaoBerita(getApplicationContext());
			return dao.getNews();
		}

		@Override
		protected void onPostExecute(Vector<ModelBeritaHarian> result)
		{
			// A null result leaves the list without an adapter or a click listener.
			if (result != null)
			{
				AdapterConnector conn = new AdapterConnector();
				conn.connector(listView, result, R.layout.list_item_berita_1, new AdapterInterfaceView()
				{
					@Override
					public View onMappingColumn(Object o, View view)
					{
						// The row's tag must be a String holding its integer position, because it
						// is cast and parsed here. Parity picks the background: rows 0 and 2 get
						// the first resource and row 1 the second.
						int pos = Integer.parseInt((String) view.getTag());
						RelativeLayout row = (RelativeLayout) view.findViewById(R.id.parent);
						TextView txt = (TextView) view.findViewById(R.id.textView1);
						txt.setText(((ModelBeritaHarian) o).getTitle());
						// The model stored here is what the click handler sends to the detail
						// screen, so no position lookup is needed there.
						txt.setTag(o);

						if (pos % 2 == 0)
							row.setBackgroundResource(Utility.getListitemberita1());
						else
							row.setBackgroundResource(Utility.getListitemberita2());
						return view;
					}
				});

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						ModelBeritaHarian o = (ModelBeritaHarian) view.findViewById(R.id.textView1).getTag();
						Intent i = new Intent(BeritaActivity.this, BeritaDetailActivity.class);
						i.putExtra("news", o);
						startActivity(i);
					}
				});
			}
		}
	}
}
