/*
 * Lets the user enter today's note for the active customer, made up of a reason picked from a
 * spinner and free text, and saves it through DaoPesanKesan. onCreate starts two tasks together:
 * GetReasonListTask fills the spinner, and GetDataTask looks up a note already stored for this
 * customer, user and date. If a note is found, its text is filled in, edit mode is switched on,
 * and SetSpnTask waits in the background until the reason load has ended before it selects the
 * stored reason. On save, a note whose hasPost is set is refused. Otherwise the note is inserted
 * or updated depending on edit mode, and the activity closes.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoPesanKesan;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPesanKesan;

import java.util.List;

public class PesanKesanActivity extends Activity {

	private DaoPesanKesan dao;
	private SpinnerAdapter adtComp;
	private TextView txtCust;
	private Spinner spnReason;
	private EditText edtNote;
	/**
	 * Shown when the note text is empty on save.
	 */
	private AlertDialog dialog;
	/**
	 * Reused for several errors; its message is set before each show.
	 */
	private AlertDialog errorDialog;
	/**
	 * Becomes true only once the reason adapter is attached. SetSpnTask checks this, once the
	 * reason list load has finished, before it looks up a position.
	 */
	private volatile boolean isSpnReady = false;
	/**
	 * Set once the reason load has ended, even if it returned null. It is volatile so that
	 * SetSpnTask's background loop sees the write made on the UI thread.
	 */
	private volatile boolean isReasonLoaded = false;
	/**
	 * Switched on when GetDataTask finds a stored note; it makes save call update instead of
	 * insert.
	 */
	private boolean isEditMode = false;

	/**
	 * Written from GetDataTask's background thread. Until that task finishes it is null, so the
	 * hasPost check on save does not apply yet.
	 */
	ModelPesanKesan modelSaved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null){
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pesan_kesan);

		getActionBar().setTitle(
				"Pesan & Kesan - " + Utility.getActiveCustomerName());

		dao = new DaoPesanKesan(getApplicationContext());
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("Anda belum mengisi apapun!!!");
		errorDialog = new AlertDialog.Builder(this).create();

		edtNote = (EditText) findViewById(R.id.edt_content);
		txtCust = (TextView) findViewById(R.id.txt_cust);
		spnReason = (Spinner) findViewById(R.id.spn_tipala);

		txtCust.setText(Utility.getActiveCustomerCode());
		// These two tasks finish in no fixed order, which is why SetSpnTask waits on isReasonLoaded.
		new GetReasonListTask().execute();
		// params[0..2] are the customer code, the user id and today's date, in that order.
		new GetDataTask().execute(Utility.getActiveCustomerCode(),
				Utility.getActiveUserId(), Utility.getTodayDate());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_only_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		switch (item.getItemId()) {
		case R.id.action_save:

			if (modelSaved != null) {
				if (modelSaved.getHasPost() != null) {

					errorDialog.setMessage("Data yang sudah dikirim tidak bisa diedit");
					errorDialog.show();
					// break skips the whole save, so a note that has already been sent is never
					// changed here.
					break;
				}
			}

			if (edtNote.getText().toString().length() > 0) {
				String cust = txtCust.getText().toString();
				
				// An empty spinner means no reason list is attached. getSelectedItem would then
				// have nothing to return, so an error is shown instead.
				if(spnReason.getCount() > 0){
				String reasonId = ((ModelPesanKesan) spnReason
						.getSelectedItem()).getNoteId();
				String note = edtNote.getText().toString();

				if (!isEditMode) {
					// A null reasonId falls to the toast saying every field must be filled.
					if (cust != null && reasonId != null && note != null) {
						dao.insert(new ModelPesanKesan(cust, Utility
								.getTodayDate(), reasonId, note, Utility
								.getActiveUserId()));
						Toast.makeText(this, "Success!",Toast.LENGTH_LONG).show();
						finish();
					} else {
						Toast.makeText(getApplicationContext(),"Semua Fill Harus Di Isi !", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (cust != null && reasonId != null && note != null) {
						dao.update(new ModelPesanKesan(cust, Utility
								.getTodayDate(), reasonId, note, Utility
								.getActiveUserId()));
						Toast.makeText(this, "Success!",Toast.LENGTH_LONG).show();
						finish();
					} else {
						Toast.makeText(getApplicationContext(),"Semua Fill Harus Di Isi !", Toast.LENGTH_SHORT).show();
					}
				}
				}else{
					errorDialog.setMessage("List Alasan Tidak Tersedia!");
					errorDialog.show();
				}
			} else {
				dialog.show();
			}
			break;
		default:
			break;
		}

		return true;
	}

	private class SpinnerAdapter extends ArrayAdapter<ModelPesanKesan> {
		private LayoutInflater inflater;
		private List<ModelPesanKesan> list;

		public SpinnerAdapter(Context context, int textViewResourceId,
				List<ModelPesanKesan> objects) {
			super(context, textViewResourceId, objects);

			list = objects;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Linear search by note id. It returns 100 when nothing matches. Example: with 8 reasons
		 * and an unknown id, 100 is at least 8, so SetSpnTask makes no selection.
		 */
		public int getPosition(String id) {
			for (int i = 0; i < list.size(); i++) {
				String idInList = list.get(i).getNoteId();
				if (idInList.equals(id)) {
					return i;
				}
			}

			return 100;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call, ignoring convertView. The row shows the note
			// text and carries the note id as its tag.
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getNote());
			txt.setTag(list.get(position).getNoteId());

			return view;
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getNote());
			txt.setTag(list.get(position).getNoteId());
			return view;
		}
	}

	private class GetReasonListTask extends
			AsyncTask<Void, Void, List<ModelPesanKesan>> {

		@Override
		protected List<ModelPesanKesan> doInBackground(Void... params) {

			return dao.getReasonList();
		}

		@Override
		protected void onPostExecute(List<ModelPesanKesan> result) {

			// On a null result no adapter is set and isSpnReady stays false, but isReasonLoaded
			// below still ends SetSpnTask's wait.
			if (result != null) {
				adtComp = new SpinnerAdapter(PesanKesanActivity.this,
						android.R.layout.simple_spinner_item, result);
				adtComp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnReason.setAdapter(adtComp);
				isSpnReady = true;
			}
			isReasonLoaded = true;
		}
	}

	private class GetDataTask extends AsyncTask<String, Void, ModelPesanKesan> {

		@Override
		protected ModelPesanKesan doInBackground(String... params) {
			// Stored in the field as well as returned, so the save handler can check hasPost.
			modelSaved = dao.getData(params[0], params[1], params[2]);
			return modelSaved;
		}

		@Override
		protected void onPostExecute(ModelPesanKesan result) {
			if (result != null) {
				// The stored text is shown at once, but the spinner selection waits for
				// SetSpnTask.
				new SetSpnTask().execute(result.getNoteId());
				edtNote.setText(result.getNote());

				isEditMode = true;
			}
		}

	}

	private class SetSpnTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... params) {

			// wait until the reason list load has finished
			while (!isReasonLoaded) {
				// Polls every 500 ms. An interrupt is only printed and the loop goes on.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (!isSpnReady) {
				// null tells onPostExecute to leave the spinner as it is.
				return null;
			}
			return adtComp.getPosition(params[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The bounds check also filters out the 100 returned by getPosition for an unknown id.
			if (result != null && result.intValue() < spnReason.getCount()) {
				spnReason.setSelection(result.intValue());
			}
		}

	}
}
