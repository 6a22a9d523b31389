/*
 * Records a competitor activity for the active customer on today's date, using a competitor
 * spinner, an activity-type spinner and a description field saved through DaoKompetitor. onCreate
 * loads the activity types, and their completion starts the competitor list load. In parallel,
 * GetDataTask fetches today's saved record. If that record exists, the description is filled, edit
 * mode turns on, and two SetSpnTasks each poll a readiness flag until their adapter is installed,
 * then select the saved ids. Saving validates the input, refuses to edit a posted record, and
 * inserts or updates depending on edit mode.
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
import com.rendanix.medionmobiletablet.dao.DaoKompetitor;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelKompetitor;

import java.util.List;

public class KompetitorActivity extends Activity {

	private EditText edtActivity;
	private Spinner spnComp, spnAct;
	public SpinnerAdapter adtActType, adtCompList;
	/**
	 * Volatile because onPostExecute sets these on the UI thread while SetSpnTask reads them in a
	 * loop on a background thread.
	 */
	private volatile boolean isSpnCompReady, isSpnActReady;
	private AlertDialog dialog, errorDialog;
	private boolean isEditMode;
	/**
	 * Written by GetDataTask on its background thread; null means no record was found for today,
	 * or the load has not finished.
	 */
	ModelKompetitor modelSaved;
	private DaoKompetitor dao;

	public KompetitorActivity() {
		isSpnCompReady = false;
		isSpnActReady = false;
		isEditMode = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no user, super.onCreate is still called because the platform requires it before
		// onCreate returns, and the return then skips all screen setup.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			super.onCreate(savedInstanceState);
			finish();
			return;
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.aktivitas_kompetitor);
		// set title name
		getActionBar().setTitle("Kompetitor - " + Utility.getActiveCustomerName());
		// dialog is kept for the empty-description case only, while errorDialog gets a new message
		// before each show.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("Anda belum mengisi apapun!!!");
		errorDialog = new AlertDialog.Builder(this).create();
		// widget initial
		spnComp = (Spinner) findViewById(R.id.spn_comp);
		spnAct = (Spinner) findViewById(R.id.spn_act_type);
		edtActivity = (EditText) findViewById(R.id.edt_activity);
		// dao
		dao = new DaoKompetitor(getApplicationContext());
		// execute task
		new GetActTypeListTask().execute();
		// Arguments go customer code, user id, today's date, matching params[0..2] in GetDataTask.
		new GetDataTask().execute(Utility.getActiveCustomerCode(), Utility.getActiveUserId(), Utility.getTodayDate());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_only_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_save:
			// Block Editing if data is already send
			if (modelSaved != null && modelSaved.getHasPost() != null) {
				errorDialog.setMessage("Data yang sudah dikirim tidak bisa diedit");
				errorDialog.show();
				break;
			}
			// Checks run in order: a description is present, then the competitor list is not
			// empty, then the type list is not empty; the first failure shows its dialog.
			if (edtActivity.getText().toString().length() > 0) {
				if (spnComp.getCount() > 0) {
					String compId = ((ModelKompetitor) spnComp.getSelectedItem()).getId();
					if (spnAct.getCount() > 0) {
						String actId = ((ModelKompetitor) spnAct.getSelectedItem()).getId();
						String actDesc = edtActivity.getText().toString();
						// isEditMode, set once GetDataTask finds a record, chooses update over
						// insert; the fourth constructor argument is passed as null either way.
						if (!isEditMode) {
							if (compId != null && actId != null && actDesc != null) {
								dao.insert(new ModelKompetitor(compId, actId, actDesc, null),
										Utility.getActiveCustomerCode(), Utility.getActiveUserId());
								// successfully saved
								Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
								// return
								finish();
							} else {
								Toast.makeText(getApplicationContext(), "Fill Harus Di isi semua", Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							if (compId != null && actId != null && actDesc != null) {
								dao.update(new ModelKompetitor(compId, actId, actDesc, null),
										Utility.getActiveCustomerCode(), Utility.getActiveUserId());
								// successfully saved
								Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
								// return
								finish();
							} else {
								Toast.makeText(getApplicationContext(), "Fill Harus Di isi semua", Toast.LENGTH_SHORT)
										.show();
							}
						}
					} else {
						errorDialog.setMessage("List Type Aktifiti Tidak Tersedia");
						errorDialog.show();
					}
				} else {
					errorDialog.setMessage("List Kompetitor Tidak Tersedia");
					errorDialog.show();
				}
			} else {
				dialog.show();
			}
			break;
		}
		// Returns true for every item, including items this switch does not handle.
		return true;
	}

	// private class
	private class SpinnerAdapter extends ArrayAdapter<ModelKompetitor> {

		private List<ModelKompetitor> list;
		private LayoutInflater inflater;

		public SpinnerAdapter(Context context, int textViewResourceId, List<ModelKompetitor> objects) {
			super(context, textViewResourceId, objects);
			list = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list from the DAO counts as zero entries.
			return list != null ? list.size() : 0;
		}

		/**
		 * Linear search by id. When no entry matches, -1 is returned.
		 */
		public int getPosition(String id) {
			for (int i = 0; i < list.size(); i++) {
				String idInList = list.get(i).getId();
				if (idInList.equals(id)) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call, with convertView unused. The name is shown and
			// the id is kept as the text tag.
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getName());
			txt.setTag(list.get(position).getId());
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.simple_list, null);
			TextView txt = (TextView) view.findViewById(R.id.text_in_list);
			txt.setText(list.get(position).getName());
			txt.setTag(list.get(position).getId());
			return view;
		}

	}

	private class GetActTypeListTask extends AsyncTask<Void, Void, List<ModelKompetitor>> {

		@Override
		protected List<ModelKompetitor> doInBackground(Void... params) {
			return dao.getActTypeList();
		}

		@Override
		protected void onPostExecute(List<ModelKompetitor> result) {
			adtActType = new SpinnerAdapter(KompetitorActivity.this, android.R.layout.simple_spinner_item, result);
			adtActType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnAct.setAdapter(adtActType);
			isSpnActReady = true;
			// The competitor list loads only after the types are installed, so isSpnCompReady
			// never becomes true before isSpnActReady.
			new GetCompetitorListTask().execute();
		}
	}

	private class GetCompetitorListTask extends AsyncTask<Void, Void, List<ModelKompetitor>> {

		@Override
		protected List<ModelKompetitor> doInBackground(Void... params) {
			return dao.getCompList();
		}

		@Override
		protected void onPostExecute(List<ModelKompetitor> result) {
			adtCompList = new SpinnerAdapter(KompetitorActivity.this, android.R.layout.simple_spinner_item, result);
			adtCompList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnComp.setAdapter(adtCompList);
			isSpnCompReady = true;
		}
	}

	/**
	 * Runs on a background thread and sleeps 500 ms at a time until the matching ready flag is
	 * set, then looks up the saved id in that adapter. An unknown type gives null.
	 */
	private class SetSpnTask extends AsyncTask<ModelSpnTask, Void, Integer> {

		private String type;

		@Override
		protected Integer doInBackground(ModelSpnTask... params) {
			// The type is kept in a field so onPostExecute knows which spinner to set.
			this.type = params[0].getType();
			if (type.equals("act_type")) {
				while (!isSpnActReady) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// The index from getPosition goes to setSelection unless no entry matched.
				return adtActType.getPosition(params[0].getId());
			} else if (type.equals("comp_list")) {
				while (!isSpnCompReady) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return adtCompList.getPosition(params[0].getId());
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			// null (unknown type) and -1 (id not in the list) both leave the spinner's current
			// selection alone; for example, a saved id missing from the list gives -1 and nothing
			// changes.
			if (result == null || result < 0) {
				return;
			}
			if (type.equals("act_type")) {
				spnAct.setSelection(result);
			} else if (type.equals("comp_list")) {
				spnComp.setSelection(result);
			}
		}
	}

	/**
	 * Pairs the id to look up with the key of the spinner to set, either "act_type" or
	 * "comp_list".
	 */
	private class ModelSpnTask {

		private String id;
		private String type;

		public ModelSpnTask(String id, String type) {
			this.id = id;
			this.type = type;
		}

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}
	}

	private class GetDataTask extends AsyncTask<String, Void, ModelKompetitor> {

		@Override
		protected ModelKompetitor doInBackground(String... params) {
			// params[0] Cd Customer || params[1] User Id || params[2] Today's
			// Date
			modelSaved = dao.getData(params[0], params[1], params[2]);
			return modelSaved;
		}

		@Override
		protected void onPostExecute(ModelKompetitor result) {
			if (result != null) {
				edtActivity.setText(result.getActivity());
				// The saved activity type goes to the type spinner, and the record's getId() value
				// goes to the competitor spinner.
				new SetSpnTask().execute(new ModelSpnTask(result.getActivityType(), "act_type"));
				new SetSpnTask().execute(new ModelSpnTask(result.getId(), "comp_list"));
				// From here on, a save calls update rather than insert.
				isEditMode = true;
			}
		}
	}

}
