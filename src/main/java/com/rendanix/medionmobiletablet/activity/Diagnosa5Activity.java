/*
 * The final diagnosis screen for one record, identified by the DIAG_NO extra. On start, three
 * background tasks load the saved diagnoses, the treatments with the unit list, and the
 * suggestion, and then attach the pickers and clear handlers to the form. Diagnosis and treatment
 * slots are filled from picker activities, and each picker's result code names the slot it fills.
 * Saving validates the form first and then opens signature capture. When that returns "done",
 * processData merges the form with the earlier-step models buffered in Utility and writes
 * everything through one DaoService call. The slot arrays, the id and code fields, and
 * savedDiagnosa2 are shared between the tasks, the result handler and the save path.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.SpinnerAdapter;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa1;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa2;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa5;
import com.rendanix.medionmobiletablet.model.ModelPenyakit;
import com.rendanix.medionmobiletablet.model.ModelTreatment;
import com.rendanix.medionmobiletablet.model.ModelTrnDiagnosis;
import com.rendanix.medionmobiletablet.model.ModelTrnTreatment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Diagnosa5Activity extends Activity {
	/**
	 * Holds the stored id or code for each slot, taken from a picker result or from loaded rows.
	 * processData pairs them by index with the field arrays. A slot that was never picked or
	 * loaded stays null.
	 */
	private String diagNo, idDiag1, idDiag2, idDiag3, idDiag4, idDiag5, cdTreat1, cdTreat2,
	cdTreat3, cdTreat4, cdTreat5, cdTreat6, cdTreat7;

	/**
	 * onCreate gathers the numbered views into parallel arrays, so index i of the treatment, dose,
	 * unit and duration arrays always refers to the same treatment row.
	 */
	private EditText edtDiag1, edtDiag2, edtDiag3, edtDiag4, edtDiag5, edtTreat1, edtTreat2,
	edtTreat3, edtTreat4, edtTreat5, edtTreat6, edtTreat7, edtDosis1, edtDosis2, edtDosis3,
	edtDosis4, edtDosis5, edtDosis6, edtDosis7, edtLama1, edtLama2, edtLama3, edtLama4,
	edtLama5, edtLama6, edtLama7, edtSaran, listEdtDiagnosis[], listEdtTreatment[],
	listEdtDosis[], listEdtLama[];
	private Spinner spnSatuan1, spnSatuan2, spnSatuan3, spnSatuan4, spnSatuan5, spnSatuan6,
	spnSatuan7, listSpnSatuan[];
	/**
	 * GetTreatmentTask fills these unit choices and puts a blank entry first, so an empty
	 * selection means no unit has been chosen.
	 */
	String[] dataSatuan;
	private DaoService dao;
	private AlertDialog errorDialog;
	/**
	 * Set to an empty model in onCreate and then replaced by GetSuggestionTask with the stored
	 * row, which may be null. The save action refuses to edit when this model has a non-null
	 * hasPost.
	 */
	private ModelDiagnosa2 savedDiagnosa2;
	private ModelDiagnosa5 modelSaved;
	private List<ModelTrnDiagnosis> listDiagnosis;
	private List<ModelTrnTreatment> listTrnTreatment;
	/**
	 * signPath and imgName come from the signature result. fileNameImg is built once in onCreate
	 * and gets ".jpg" appended when a capture folder exists.
	 */
	private String fileNameImg, signPath, imgName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// When no user is active, the exit flag is set and finish is requested, but the rest of
		// this method still runs.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosa_5);
		getActionBar().setTitle("Diagnosa - " + Utility.getActiveCustomerName());

		// inisialisasi param
		diagNo = getIntent().getStringExtra("DIAG_NO");
		// inisialisasi komponen
		edtDiag1 = (EditText) findViewById(R.id.edt_diag1);
		edtDiag2 = (EditText) findViewById(R.id.edt_diag2);
		edtDiag3 = (EditText) findViewById(R.id.edt_diag3);
		edtDiag4 = (EditText) findViewById(R.id.edt_diag4);
		edtDiag5 = (EditText) findViewById(R.id.edt_diag5);

		edtTreat1 = (EditText) findViewById(R.id.edt_treat1);
		edtTreat2 = (EditText) findViewById(R.id.edt_treat2);
		edtTreat3 = (EditText) findViewById(R.id.edt_treat3);
		edtTreat4 = (EditText) findViewById(R.id.edt_treat4);
		edtTreat5 = (EditText) findViewById(R.id.edt_treat5);
		edtTreat6 = (EditText) findViewById(R.id.edt_treat6);
		edtTreat7 = (EditText) findViewById(R.id.edt_treat7);

		edtDosis1 = (EditText) findViewById(R.id.edt_dosis_treat1);
		edtDosis2 = (EditText) findViewById(R.id.edt_dosis_treat2);
		edtDosis3 = (EditText) findViewById(R.id.edt_dosis_treat3);
		edtDosis4 = (EditText) findViewById(R.id.edt_dosis_treat4);
		edtDosis5 = (EditText) findViewById(R.id.edt_dosis_treat5);
		edtDosis6 = (EditText) findViewById(R.id.edt_dosis_treat6);
		edtDosis7 = (EditText) findViewById(R.id.edt_dosis_treat7);

		spnSatuan1 = (Spinner) findViewById(R.id.spn_dosis_satuan1);
		spnSatuan2 = (Spinner) findViewById(R.id.spn_dosis_satuan2);
		spnSatuan3 = (Spinner) findViewById(R.id.spn_dosis_satuan3);
		spnSatuan4 = (Spinner) findViewById(R.id.spn_dosis_satuan4);
		spnSatuan5 = (Spinner) findViewById(R.id.spn_dosis_satuan5);
		spnSatuan6 = (Spinner) findViewById(R.id.spn_dosis_satuan6);
		spnSatuan7 = (Spinner) findViewById(R.id.spn_dosis_satuan7);

		edtLama1 = (EditText) findViewById(R.id.edt_lama_treat1);
		edtLama2 = (EditText) findViewById(R.id.edt_lama_treat2);
		edtLama3 = (EditText) findViewById(R.id.edt_lama_treat3);
		edtLama4 = (EditText) findViewById(R.id.edt_lama_treat4);
		edtLama5 = (EditText) findViewById(R.id.edt_lama_treat5);
		edtLama6 = (EditText) findViewById(R.id.edt_lama_treat6);
		edtLama7 = (EditText) findViewById(R.id.edt_lama_treat7);

		edtSaran = (EditText) findViewById(R.id.edt_saran);

		// memasukkan komponen ke dalam array
		listEdtDiagnosis = new EditText[] { edtDiag1, edtDiag2, edtDiag3, edtDiag4, edtDiag5 };
		listEdtTreatment = new EditText[] { edtTreat1, edtTreat2, edtTreat3, edtTreat4, edtTreat5, edtTreat6, edtTreat7 };
		listEdtDosis = new EditText[] { edtDosis1, edtDosis2, edtDosis3, edtDosis4, edtDosis5, edtDosis6, edtDosis7 };
		listSpnSatuan = new Spinner[] { spnSatuan1, spnSatuan2, spnSatuan3, spnSatuan4, spnSatuan5, spnSatuan6, spnSatuan7 };
		listEdtLama = new EditText[] { edtLama1, edtLama2, edtLama3, edtLama4, edtLama5, edtLama6, edtLama7 };

		savedDiagnosa2 = new ModelDiagnosa2();
		listDiagnosis = new ArrayList<ModelTrnDiagnosis>();
		listTrnTreatment = new ArrayList<ModelTrnTreatment>();

		// inisialisasi nama penama file gambar
		fileNameImg = "Diag_" + Utility.getActiveUserId() + "_"
				+ Utility.getActiveCustomerCode() + "_"
				+ Utility.getDateFromatWithoutSlash() + "_"
				+ new DaoService(this).getSequence(Utility.getTodayDate(), Utility.getActiveCustomerCode(), "DIAGNOSA");

		// This instance is kept for the activity's lifetime and uses the application context. The
		// file-name sequence above is read through a separate short-lived instance.
		dao = new DaoService(getApplicationContext());
		// One non-cancelable dialog is reused for every message, so each caller sets its text
		// before showing it.
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setCancelable(false);
		errorDialog.setMessage("Field tidak boleh kosong");
		errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				errorDialog.dismiss();
			}
		});

		// The three loads run independently. Each task attaches its click handlers only in
		// onPostExecute, so slots cannot be picked until their load has finished.
		new GetDiagnosisTask().execute();
		new GetTreatmentTask().execute();
		new GetSuggestionTask().execute();
	}

	/**
	 * Rebuilds both lists from the current form on every call, and clears them first so a repeated
	 * call cannot duplicate rows. For example, if only diagnosis slots 1 and 3 hold text, two rows
	 * are built, carrying idDiag1 and idDiag3.
	 */
	public void processData() {
		try {
			listDiagnosis.clear();
			listTrnTreatment.clear();

			// build diagnosis
			String listIdDiagnosis[] = { idDiag1, idDiag2, idDiag3, idDiag4, idDiag5 };
			// The index i ties each text field to its id. A slot whose trimmed text is empty is
			// skipped even if an id is still stored for it.
			for (int i = 0; i < listEdtDiagnosis.length; i++) {
				String diag = listEdtDiagnosis[i].getText().toString().trim();
				if (!diag.isEmpty()) {
					listDiagnosis.add(new ModelTrnDiagnosis(listIdDiagnosis[i], diag, diagNo));
				}
			}

			// build treatment
			String listCdTreatment[] = { cdTreat1, cdTreat2, cdTreat3, cdTreat4, cdTreat5, cdTreat6, cdTreat7 };
			// Only rows with a treatment name are written. For example, if row 2 holds a name,
			// dose "5", a selected unit and duration "3", one row is built with cdTreat2 and those
			// trimmed values.
			for (int i = 0; i < listEdtTreatment.length; i++) {
				String treat = listEdtTreatment[i].getText().toString().trim();
				if (!treat.isEmpty()) {
					String dosis = listEdtDosis[i].getText().toString().trim();
					String satuan = listSpnSatuan[i].getSelectedItem().toString().trim();
					String lama = listEdtLama[i].getText().toString().trim();
					listTrnTreatment.add(new ModelTrnTreatment(listCdTreatment[i], treat, dosis, satuan, lama, diagNo));
				}
			}

			// The header model was buffered by an earlier step. It receives the signature path and
			// image name stored by onActivityResult.
			ModelDiagnosa1 diag1 = Utility.getModelDiagnosa1();
			diag1.setSignPath(signPath);
			diag1.setImgName(imgName);

			// pengaturan image capture
			if (Utility.getFolderImgCaptureDiagnosaPath() != null) {
				// Capture fields are set only when a capture folder path exists; otherwise the
				// header keeps whatever capture values it already had.
				diag1.setCapturePath(Utility.getFolderImgCaptureDiagnosaPath());
				diag1.setFileNameImgCapt(fileNameImg + ".jpg");
			}

			// The buffered second-step model takes the trimmed suggestion text. The third-step
			// list is passed on unchanged.
			ModelDiagnosa2 diag2 = Utility.getModelDiagnosa2();
			diag2.setSuggestion(edtSaran.getText().toString().trim());
			List<ModelDiagnosa3> diag3 = Utility.getModelDiagnosa3();
			// Only a "0" diagnosis passes Diagnosa4Activity; for any other type the buffer still holds
			// the findings of an earlier diagnosis, which must not be written again.
			List<ModelDiagnosa4> diag4 = diag1.getType().equals("0") ? Utility.getModelDiagnosa4() : null;

			// hapus diag4
			if (!diag1.getType().equals("0") && dao.getDiag4Count(diag1.getDiagNo()) > 0) {
				// When the type is not "0", null is passed for the findings, so any findings rows
				// already stored under this number are deleted first.
				dao.deleteDiagnosa4(diag1.getDiagNo());
			}

			// One DaoService call receives every part of the diagnosis together: header,
			// suggestion, step-three and step-four data, and the two rebuilt lists.
			dao.insertDiagnosa(diag1, diag2, diag3, diag4, listDiagnosis, listTrnTreatment);
		} catch (Exception e) {
			// Shows the failure text and then rethrows, so the caller in onActivityResult skips
			// the success toast and finish and only logs the trace.
			errorDialog.setMessage(e.getMessage());
			errorDialog.show();
			throw e;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 is the signature capture started from the save action. Its extras carry the
		// status, the image path and the image name.
		if (requestCode == 2) {
			try {
				Bundle bundle = data.getExtras();
				String status = bundle.getString("status");
				signPath = bundle.getString("img_url");
				imgName = bundle.getString("img_name");
				// Only a "done" status saves. Any other status leaves the screen open, though the
				// signature path and name are already stored.
				if (status.equalsIgnoreCase("done")) {
					processData();
					Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
					// After a successful save this screen closes, and the exit flag makes
					// activities that check it in onRestart, this one included, finish when
					// resumed. The buffered image list is then reset to null.
					finish();
					Utility.setExitDiagnosa(true);
					Utility.setImageFiles(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 0 && resultCode != 0) {
			// Request 0 is the disease picker. Its result code, 1 to 5, selects the slot, matching
			// the "diag"+n tag sent at launch. Code 0, which Android uses for a cancelled result,
			// is excluded by the condition above.
			ModelPenyakit model = (ModelPenyakit) data.getParcelableExtra("data");
			if (resultCode == 1) {
				idDiag1 = model.getId();
				edtDiag1.setText(model.getNamaPenyakit());
			} else if (resultCode == 2) {
				idDiag2 = model.getId();
				edtDiag2.setText(model.getNamaPenyakit());
			} else if (resultCode == 3) {
				idDiag3 = model.getId();
				edtDiag3.setText(model.getNamaPenyakit());
			} else if (resultCode == 4) {
				idDiag4 = model.getId();
				edtDiag4.setText(model.getNamaPenyakit());
			} else if (resultCode == 5) {
				idDiag5 = model.getId();
				edtDiag5.setText(model.getNamaPenyakit());
			}
		} else if (requestCode == 1 && resultCode != 0) {
			// Request 1 is the treatment picker, and result codes 1 to 7 select the row. Picking a
			// treatment enables that row's dose, unit and duration, which stay disabled until
			// then.
			ModelTreatment model = (ModelTreatment) data.getParcelableExtra("data");
			if (resultCode == 1) {
				edtTreat1.setText(model.getSegment());
				cdTreat1 = model.getCdSegment();
				edtDosis1.setEnabled(true);
				spnSatuan1.setEnabled(true);
				edtLama1.setEnabled(true);
			} else if (resultCode == 2) {
				edtTreat2.setText(model.getSegment());
				cdTreat2 = model.getCdSegment();
				edtDosis2.setEnabled(true);
				spnSatuan2.setEnabled(true);
				edtLama2.setEnabled(true);
			} else if (resultCode == 3) {
				edtTreat3.setText(model.getSegment());
				cdTreat3 = model.getCdSegment();
				edtDosis3.setEnabled(true);
				spnSatuan3.setEnabled(true);
				edtLama3.setEnabled(true);
			} else if (resultCode == 4) {
				edtTreat4.setText(model.getSegment());
				cdTreat4 = model.getCdSegment();
				edtDosis4.setEnabled(true);
				spnSatuan4.setEnabled(true);
				edtLama4.setEnabled(true);
			} else if (resultCode == 5) {
				edtTreat5.setText(model.getSegment());
				cdTreat5 = model.getCdSegment();
				edtDosis5.setEnabled(true);
				spnSatuan5.setEnabled(true);
				edtLama5.setEnabled(true);
			} else if (resultCode == 6) {
				edtTreat6.setText(model.getSegment());
				cdTreat6 = model.getCdSegment();
				edtDosis6.setEnabled(true);
				spnSatuan6.setEnabled(true);
				edtLama6.setEnabled(true);
			} else if (resultCode == 7) {
				edtTreat7.setText(model.getSegment());
				cdTreat7 = model.getCdSegment();
				edtDosis7.setEnabled(true);
				spnSatuan7.setEnabled(true);
				edtLama7.setEnabled(true);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			case R.id.action_save :
				// A missing stored suggestion or a null hasPost means the record has not been
				// sent. Checks then run in order: at least one diagnosis, at least one treatment,
				// complete treatment rows, and a suggestion. Only the first failing check is
				// reported.
				if (savedDiagnosa2 == null || savedDiagnosa2.getHasPost() == null) {
					if (isAllDiagnosisFieldsEmpty()) {
						errorDialog.setMessage("Field diagnosis tidak boleh kosong, minimal mengisi 1 diagnosis");
						errorDialog.show();
					} else if (isAllTreatmentFieldsEmpty()) {
						errorDialog.setMessage("Field treatment yang disarankan tidak boleh kosong, minimal mengisi 1 treatment");
						errorDialog.show();
					} else if (!isAllTreatmentsFilled()) {
						errorDialog.setMessage("Terdapat isian treatment yang masih kosong");
						errorDialog.show();
					} else if (edtSaran.getText().toString().trim().isEmpty()) {
						errorDialog.setMessage("Field saran tidak boleh kosong!");
						errorDialog.show();
					} else {
						// Request code 2 routes the signature result back to the save branch of
						// onActivityResult.
						intent = new Intent(this, CaptureSignatureActivity.class);
						intent.putExtra("type", "Diagnosa");
						intent.putExtra("prefix", "DI");
						startActivityForResult(intent, 2);
					}
				} else {
					errorDialog.setMessage("Data yang sudah dikirim tidak bisa diedit!");
					errorDialog.show();
				}
				break;
			case R.id.action_taking_picture :
				// The photo screen receives the diagnosis number and an is_sent flag, derived from
				// the hasPost of the buffered header.
				intent = new Intent(this, DiagImageActivity.class);
				intent.putExtra("DIAG_NO", diagNo);
				if (Utility.getModelDiagnosa1() != null && Utility.getModelDiagnosa1().getHasPost() != null) {
					intent.putExtra("is_sent", true);
				} else {
					intent.putExtra("is_sent", false);
				}
				startActivity(intent);
				break;
		}
		return true;
	}

	private boolean isAllDiagnosisFieldsEmpty() {
		return edtDiag1.getText().toString().isEmpty()
				&& edtDiag2.getText().toString().isEmpty()
				&& edtDiag3.getText().toString().isEmpty()
				&& edtDiag4.getText().toString().isEmpty()
				&& edtDiag5.getText().toString().isEmpty();
	}

	private boolean isAllTreatmentFieldsEmpty() {
		return edtTreat1.getText().toString().isEmpty()
				&& edtTreat2.getText().toString().isEmpty()
				&& edtTreat3.getText().toString().isEmpty()
				&& edtTreat4.getText().toString().isEmpty()
				&& edtTreat5.getText().toString().isEmpty()
				&& edtTreat6.getText().toString().isEmpty()
				&& edtTreat7.getText().toString().isEmpty();
	}

	/**
	 * Only rows whose treatment name is non-empty are checked. The first such row missing a dose,
	 * a unit or a duration makes the result false; for example, a named row 4 with no duration
	 * returns false even if rows 1 to 3 are complete.
	 */
	private boolean isAllTreatmentsFilled() {
		boolean status = true;
		for (int i = 0; i < listEdtTreatment.length; i++) {
			if (!listEdtTreatment[i].getText().toString().isEmpty()) {
				if (listEdtDosis[i].getText().toString().trim().isEmpty()
						|| listSpnSatuan[i].getSelectedItem() == null
						|| listSpnSatuan[i].getSelectedItem().toString().isEmpty()
						|| listEdtLama[i].getText().toString().trim().isEmpty()) {
					status = false;
					break;
				}
			}
		}
		return status;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_diagnosa, menu);
		return true;
	}

	@Override
	protected void onRestart() {
		// Closes the screen when it comes back into view after a diagnosis has been saved
		// elsewhere.
		if (Utility.isExitDiagnosa()) {
			finish();
		}
		super.onRestart();
	}

	/**
	 * Selects each item equal to the given value, so if the value occurs more than once the last
	 * match stays selected. No match leaves the selection unchanged, and "" selects the blank
	 * first entry.
	 */
	void setSpinnerContent(Spinner spinner, String values) {
		int size = spinner.getCount();
		for (int i = 0; i < size; i++) {
			String str = (String) spinner.getItemAtPosition(i);
			if (values.equals(str)) {
				spinner.setSelection(i);
			}
		}
	}

	/**
	 * Loads the stored suggestion row for the diagnosis number and fills the suggestion field when
	 * the row exists.
	 */
	private class GetSuggestionTask extends AsyncTask<Void, Void, ModelDiagnosa2> {

		protected ModelDiagnosa2 doInBackground(Void... param) {

			// Assigned on the background thread and read later by the save action on the UI
			// thread.
			savedDiagnosa2 = dao.getDiagnosa2(diagNo);

			return savedDiagnosa2;
		}

		protected void onPostExecute(ModelDiagnosa2 result) {
			if (result != null) {
				edtSaran.setText(result.getSuggestion());
			}
		}
	}

	private class GetTreatmentTask extends AsyncTask<Void, Void, Vector<ModelTrnTreatment>> {

		protected Vector<ModelTrnTreatment> doInBackground(Void... param) {
			Vector<String> vectorSatuan = dao.getSatuan();
			// The blank entry at index 0 lets a cleared row select "", and isAllTreatmentsFilled
			// treats an empty selection as a missing unit.
			vectorSatuan.add(0, "");
			dataSatuan = new String[vectorSatuan.size()];
			vectorSatuan.copyInto(dataSatuan);

			return dao.getTrnTreatment(diagNo);
		}

		/**
		 * First locks every dose, unit and duration field and attaches the pick and clear handlers
		 * to every row. Loaded rows are then written in order, which re-enables them.
		 */
		protected void onPostExecute(Vector<ModelTrnTreatment> results) {
			// building listener
			for (int i = 0; i < listEdtTreatment.length; i++) {
				final int urutan = i + 1;
				final EditText edtTreat = listEdtTreatment[i];
				final EditText edtDosis = listEdtDosis[i];
				final Spinner spnSatuan = listSpnSatuan[i];
				final EditText edtLama = listEdtLama[i];

				edtDosis.setEnabled(false);
				spnSatuan.setEnabled(false);
				edtLama.setEnabled(false);

				edtTreat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Diagnosa5Activity.this, TreatmentActivity.class);
						intent.putExtra("from", "treat" + urutan);
						startActivityForResult(intent, 1);
					}
				});
				// Clears the whole row and locks its dependent fields again. Returning true
				// consumes the long press only when there was something to clear.
				edtTreat.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						boolean status = false;
						if (!edtTreat.getText().toString().isEmpty()) {
							edtTreat.setText("");
							edtDosis.setText("");
							setSpinnerContent(spnSatuan, "");
							edtLama.setText("");
							edtDosis.setEnabled(false);
							spnSatuan.setEnabled(false);
							edtLama.setEnabled(false);
							status = true;
						}
						return status;
					}
				});

				// construct data
				SpinnerAdapter spnAdaptSatuan = new SpinnerAdapter(Diagnosa5Activity.this, android.R.layout.simple_spinner_item, dataSatuan);
				// Each spinner gets its own adapter, but all of them share the same dataSatuan
				// array.
				spnAdaptSatuan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// binding to view
				spnSatuan.setAdapter(spnAdaptSatuan);
			}

			// insert data to form
			if (results != null && !results.isEmpty()) {
				// Loaded treatments fill rows from index 0 in the order returned, so the first
				// stored treatment always lands in row 1.
				for (int i = 0; i < results.size(); i++) {
					listEdtDosis[i].setEnabled(true);
					listSpnSatuan[i].setEnabled(true);
					listEdtLama[i].setEnabled(true);

					ModelTrnTreatment treatment = results.get(i);
					listEdtTreatment[i].setText(treatment.getSegment());
					listEdtDosis[i].setText(treatment.getDosage());
					setSpinnerContent(listSpnSatuan[i], treatment.getSatuan());
					listEdtLama[i].setText(treatment.getDuration());

					// Stores each loaded row's code in the field matching its position, so
					// processData writes it back under the same code.
					switch (i) {
						case 0 :
							cdTreat1 = treatment.getCdSegment();
							break;
						case 1 :
							cdTreat2 = treatment.getCdSegment();
							break;
						case 2 :
							cdTreat3 = treatment.getCdSegment();
							break;
						case 3 :
							cdTreat4 = treatment.getCdSegment();
							break;
						case 4 :
							cdTreat5 = treatment.getCdSegment();
							break;
						case 5 :
							cdTreat6 = treatment.getCdSegment();
							break;
						case 6 :
							cdTreat7 = treatment.getCdSegment();
							break;
					}
				}
			}
		}
	}

	/**
	 * Loads the stored diagnoses for the number, then attaches the disease picker to each of the
	 * five fields and fills them in order.
	 */
	private class GetDiagnosisTask extends AsyncTask<Void, Void, Vector<ModelTrnDiagnosis>> {

		protected Vector<ModelTrnDiagnosis> doInBackground(Void... param) {

			// Uses its own DaoService instance rather than the activity's shared one.
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getTrnDiagnosis(diagNo);
		}

		protected void onPostExecute(Vector<ModelTrnDiagnosis> results) {

			// building listener
			for (int i = 0; i < listEdtDiagnosis.length; i++) {
				final int urutan = i + 1;
				final EditText edtDiag = listEdtDiagnosis[i];

				edtDiag.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Diagnosa5Activity.this, PenyakitActivity.class);
						intent.putExtra("from", "diag" + urutan);
						startActivityForResult(intent, 0);
					}
				});

				// Clears only the text, and processData then skips that slot because it is empty.
				// True is returned only when text was removed.
				edtDiag.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						boolean status = false;
						if (!edtDiag.getText().toString().isEmpty()) {
							edtDiag.setText("");
							status = true;
						}
						return status;
					}
				});
			}

			// insert data to form
			if (results != null && !results.isEmpty()) {
				// Loaded diagnoses fill slots from index 0 in result order, and each slot's id is
				// stored so the save writes it back under the same id.
				for (int i = 0; i < results.size(); i++) {
					listEdtDiagnosis[i].setText(results.get(i).getDiagnosis());

					switch (i) {
						case 0 :
							idDiag1 = results.get(i).getId();
							break;
						case 1 :
							idDiag2 = results.get(i).getId();
							break;
						case 2 :
							idDiag3 = results.get(i).getId();
							break;
						case 3 :
							idDiag4 = results.get(i).getId();
							break;
						case 4 :
							idDiag5 = results.get(i).getId();
							break;
					}
				}
			}
		}
	}
}
