/*
 * Shows one symptom checklist per organ group for the diagnosis number passed as DIAG_NO, sixteen
 * groups in all, and each group is filled by its own AsyncTask. The tasks run strictly one after
 * another, each starting the next from its onPostExecute, in this order: Mata, Jengger, Pial,
 * Paruh, Hidung, Kelopak mata, Badan, Leher, Sayap, Kaki, Pusar, Feses, Telur, Kutu, Aktifitas,
 * Lain-lain; the last one calls progressDone. Each task reads that organ's saved entries and its
 * symptom catalogue off the UI thread, then binds rows whose checkbox and two spinners edit the
 * organ's list and its default-row flag. A group left with neither a symptom nor its default row
 * adds to totalError, and a non-zero total makes progressDone offer to reload the whole chain. The
 * next action validates all sixteen lists, copies them into Utility and opens the next diagnosis
 * screen.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa1;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * All per-organ state is kept in parallel field groups declared in one fixed order, Mata first and
 * Lain last. That order is the index used by getNormalStatus, getOrganName, hasInvalidSymptoms and
 * buffering. A new organ group therefore needs an entry at the same position in each of them, a
 * task in the chain and one more step on the progress bar.
 */
public class Diagnosa3Activity extends Activity {
	/**
	 * One ListView per organ group. Each is filled by its own task and then stretched by
	 * setListViewHeightBasedOnChildren, so every row is laid out at once instead of scrolling
	 * inside the list.
	 */
	private ListView lvMata, lvJengger, lvPial, lvParuh, lvHidung, lvKelMata,
	lvBadan, lvLeher, lvSayap, lvKaki, lvPusar, lvFeses, lvTelur,
	lvKutu, lvAktivitas, lvLain;
	/**
	 * msgDialog shows whichever validation message hasInvalidSymptoms set last; dialog is the
	 * load-failure prompt whose button restarts the whole task chain.
	 */
	private AlertDialog msgDialog, dialog;
	/**
	 * Static, and replaced on every onCreate. The row-mapping code uses it on the UI thread for
	 * spinner contents and id lookups, while each doInBackground builds its own DaoService.
	 */
	private static DaoService dao;
	private ProgressDialog progressBar;
	/**
	 * Number of organ groups found unfilled during the current load pass. Each task adds addError
	 * for its own group, progressDone shows the reload prompt when the count is above 0, and only
	 * the reload button sets it back to 0.
	 */
	private int totalError 			= 0;
	/**
	 * Both step sizes are 1: one error per unfilled group and one progress step per finished task,
	 * so sixteen tasks bring the bar to its maximum of 16.
	 */
	private int addError   			= 1;
	private int additional 			= 1;
	/**
	 * Diagnosis number from the DIAG_NO extra. It selects the saved entries to restore, is stamped
	 * on every new ModelDiagnosa3 and is passed on to the next screen.
	 */
	private String diagNo;
	/**
	 * Each flag is true while its group's default row is checked: the row labelled Normal, or for
	 * Kutu the row labelled Tidak ada. A flag is set either when the group has no saved entries or
	 * by the checkbox. Validation accepts a group only when exactly one of these holds: the flag
	 * is set, or the list is non-empty.
	 */
	private boolean isMataNormal,isJenggerNormal,isPialNormal, isParuhNormal,isHidungNormal,
	isKelMataNormal,isBadanNormal,isLeherNormal, isSayapNormal, isKakiNormal,
	isPusarNormal,isFesesNormal,isTelurNormal, isKutuTidakAda, isAktivNormal,isLainNormal;
	/**
	 * Index of the last catalogue row in each group, size minus one, so that row gets the bottom
	 * background. An empty catalogue gives -1, which matches no row position.
	 */
	private int lastPosMata, lastPosJengger, lastPosPial, lastPosParuh, lastPosHidung,
	lastPosKelMata, lastPosBadan, lastPosLeher, lastPosSayap, lastPosKaki,
	lastPosPusar, lastPosFeses, lastPosTelur, lastPosKutu, lastPostAktiv, lastPosLain;
	/**
	 * Saved entries for this diagnosis, one vector per organ. Each is written in its task's
	 * doInBackground and read on the UI thread while rows bind; AsyncTask makes those background
	 * writes visible to onPostExecute.
	 */
	private Vector<ModelDiagnosa3> savedMata, savedJengger, savedPial, savedParuh, savedHidung,
	savedKelMata, savedBadan, savedLeher, savedSayap, savedKaki,
	savedPusar, savedFeses, savedTelur, savedKutu, savedAktiv, savedLain;
	
	/**
	 * Current selections per organ: restored saved entries plus rows the user checked. The
	 * spinners rewrite each entry's id, indikasi and lokasi in place. Nothing in this class ever
	 * clears these lists, so they keep their content across a reload.
	 */
	private List<ModelDiagnosa3> listMata = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listJengger = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listPial = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listParuh = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listHidung = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listKelMata = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listBadan = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listLeher = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listSayap = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listKaki = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listPusar = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listFeses = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listTelur = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listKutu = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listAktiv = new ArrayList<ModelDiagnosa3>();
	private List<ModelDiagnosa3> listLain = new ArrayList<ModelDiagnosa3>();

	/**
	 * Returns early through finish() when no user is active. Otherwise it binds the sixteen lists
	 * and builds both dialogs and the progress bar before starting the first task, because every
	 * task's onPostExecute uses progressBar and the last one may show dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Check Active User
		if (Utility.getActiveUserId() == null) {
			// finish() does not end onCreate, so super.onCreate is called here and the
			// method returns before the rest runs.
			Utility.setExit(true);
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosa_3);
		// getStringExtra gives null when the extra is missing, and that null is then used
		// unchanged for every saved-entry query and every new model.
		diagNo = getIntent().getStringExtra("DIAG_NO");
		getActionBar().setTitle("Diagnosa - "+Utility.getActiveCustomerName());
		// Replaces the static dao, so the row-mapping code of this instance's tasks queries
		// through a service built on the application context.
		dao = new DaoService(getApplicationContext());
		lvMata = (ListView) findViewById(R.id.list_mata);
		lvJengger = (ListView) findViewById(R.id.list_jengger);
		lvPial = (ListView) findViewById(R.id.list_pial);
		lvParuh = (ListView) findViewById(R.id.list_paruh);
		lvHidung = (ListView) findViewById(R.id.list_hidung);
		lvKelMata = (ListView) findViewById(R.id.list_kelopak);
		lvBadan = (ListView) findViewById(R.id.list_badan);
		lvLeher = (ListView) findViewById(R.id.list_leher);
		lvSayap = (ListView) findViewById(R.id.list_sayap);
		lvKaki = (ListView) findViewById(R.id.list_kaki);
		lvPusar = (ListView) findViewById(R.id.list_pusar);
		lvFeses = (ListView) findViewById(R.id.list_feses);
		lvTelur = (ListView) findViewById(R.id.list_telur);
		lvKutu = (ListView) findViewById(R.id.list_kutu);
		lvAktivitas = (ListView) findViewById(R.id.list_aktiv);
		lvLain = (ListView) findViewById(R.id.list_lain);
		
		// Not cancelable, so OK is the only way out. The same dialog object is reused, and
		// hasInvalidSymptoms sets a new message before each show.
		msgDialog = new AlertDialog.Builder(this).create();
		msgDialog.setCancelable(false);
		msgDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int but) {
				msgDialog.dismiss();
			}
		});
		// Shown by progressDone when totalError is above 0. Pressing OK zeroes the count, reopens
		// the bar at 0 and reruns the chain from Mata. The per-organ lists keep their entries, and
		// each task's restore step takes out an earlier entry with the same gejala before
		// re-adding the saved one.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("Terdapat data yang tidak berhasil diload");
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int but) {
				totalError = 0;
				progressBar.show();
				progressBar.setProgress(0);
				new GetGKMataTask().execute();
			}
		}); 
		// Horizontal bar with a maximum of 16, one step per organ task. It is not cancelable, so
		// the screen stays blocked until progressDone dismisses it after the last task.
		progressBar = new ProgressDialog(Diagnosa3Activity.this);
		progressBar.setTitle("Load data gejala klinis");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setMax(16);
		progressBar.setCancelable(false);
		progressBar.show();
		// Starts the chain: Mata's onPostExecute starts Jengger, and so on, until the Lain-lain
		// task calls progressDone.
		new GetGKMataTask().execute();	
	} 
	/**
	 * Called only from the Lain-lain task, at the end of the chain. It adds that task's own step,
	 * dismisses the bar and, if any group was counted unfilled, opens the reload prompt. For
	 * example, if Kaki and Feses are both unfilled, totalError is 2 and the prompt appears once.
	 */
	private void progressDone() {
		progressBar.setProgress(progressBar.getProgress() + additional);
		progressBar.dismiss();
		if (totalError > 0) dialog.show();
	}
	/**
	 * Concatenates the sixteen lists in field order into one new list and stores it with
	 * Utility.setModelDiagnosa3. With two Mata entries, one Paruh entry and the rest empty, it
	 * yields three entries with the Mata ones first. addAll adds references, so the entry objects
	 * are shared with the per-organ lists.
	 */
	private void buffering() {
		List<List<ModelDiagnosa3>> list = Arrays.asList(listMata, listJengger, listPial,
				listParuh, listHidung, listKelMata, listBadan, listLeher, listSayap,
				listKaki, listPusar, listFeses,listTelur, listKutu, listAktiv, listLain);
		List<ModelDiagnosa3> listDiag = new ArrayList<ModelDiagnosa3>();
		for (List<ModelDiagnosa3> list2 : list) {
			listDiag.addAll(list2);
		}
		Utility.setModelDiagnosa3(listDiag);
	}
	/**
	 * Checks each organ in field order and stops at the first problem, showing its message in
	 * msgDialog and returning true. It returns false only after all sixteen groups pass.
	 */
	private boolean hasInvalidSymptoms() {
		List<List<ModelDiagnosa3>> list = Arrays.asList(listMata, listJengger, listPial,
				listParuh, listHidung, listKelMata, listBadan, listLeher, listSayap,
				listKaki, listPusar, listFeses,listTelur, listKutu, listAktiv, listLain);
		// Index i lines up with getNormalStatus and getOrganName because the list above is built
		// in the same order as their switch cases.
		for (int i = 0; i < list.size(); i++) {
			List<ModelDiagnosa3> list2 = list.get(i);
			boolean normal = getNormalStatus(i);
			// Each group has three possible outcomes. No entries and no default mark means the
			// group is unfilled; a default mark together with entries is contradictory; otherwise
			// every entry must have a non-empty id. For example, index 3 with isParuhNormal true
			// and one entry in listParuh fails the second test and names Paruh. A normal group
			// with an empty list passes straight through.
			if (list2.isEmpty() && !normal) {
				msgDialog.setMessage("Terdapat gejala yang belum terisi, harap mengisi gejala pada bagian "+getOrganName(i)+".");
				msgDialog.show();
				return true;
			} else if (normal && !list2.isEmpty()) {
				msgDialog.setMessage("Diagnosa gejala tidak valid. Anda memilih gejala normal dan lainnya pada bagian "+getOrganName(i)+".");
				msgDialog.show();
				return true;
			} else {
				// Ids start out from the catalogue record and are replaced by the getGKId lookups
				// in the spinner listeners. An entry whose lookup returned null or an empty string
				// stops the user here.
				for (ModelDiagnosa3 model : list2) {
					if (model.getId() == null || model.getId().isEmpty()) {
						// This message names the organ stored in the entry itself, not the label
						// from getOrganName.
						msgDialog.setMessage("Terdapat data yang tidak valid pada bagian " +
								model.getOrgan() + " dengan gejala '" + model.getGejala() +
								"'. Mohon pilih ulang gejala tersebut.");
						msgDialog.show();
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Maps a group index to its default-row flag in the same order as the field declarations; an
	 * index outside 0 to 15 returns false.
	 */
	private boolean getNormalStatus(int i) {
		boolean normal = false;
		switch (i) {
			case 0 : normal = isMataNormal; break;
			case 1 : normal = isJenggerNormal; break;
			case 2 : normal = isPialNormal; break;
			case 3 : normal = isParuhNormal; break;
			case 4 : normal = isHidungNormal; break;
			case 5 : normal = isKelMataNormal; break;
			case 6 : normal = isBadanNormal; break;
			case 7 : normal = isLeherNormal; break;
			case 8 : normal = isSayapNormal; break;
			case 9 : normal = isKakiNormal; break;
			case 10 : normal = isPusarNormal; break;
			case 11 : normal = isFesesNormal; break;
			case 12 : normal = isTelurNormal; break;
			case 13 : normal = isKutuTidakAda; break;
			case 14 : normal = isAktivNormal; break;
			case 15 : normal = isLainNormal; break;
		}
		return normal;
	}
	/**
	 * Display label for a group index, used only in validation messages. The tasks pass their own
	 * organ strings to the DAO, and some of those differ from these labels, such as Hidung or
	 * Aktifitas. An index outside 0 to 15 yields an empty string.
	 */
	private String getOrganName(int i) {
		String organName = "";
		switch (i) {
			case 0 : organName = "Mata"; break;
			case 1 : organName = "Jengger"; break;
			case 2 : organName = "Pial"; break;
			case 3 : organName = "Paruh"; break;
			case 4 : organName = "Hidung dan Rongga Hidung"; break;
			case 5 : organName = "Kelopak Mata"; break;
			case 6 : organName = "Badan"; break;
			case 7 : organName = "Leher"; break;
			case 8 : organName = "Sayap"; break;
			case 9 : organName = "Kaki"; break;
			case 10 : organName = "Pusar"; break;
			case 11 : organName = "Feses"; break;
			case 12 : organName = "Telur"; break;
			case 13 : organName = "Kutu"; break;
			case 14 : organName = "Aktivitas"; break;
			case 15 : organName = "Lain-lain"; break;
		}
		return organName;
	}
	/**
	 * Handles only action_next and passes every other item to the superclass. The event is
	 * reported as handled even when validation fails, so the user simply stays on this screen with
	 * msgDialog open.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_next :
				// A type of "0" in the first-step model sends the user to Diagnosa4Activity, and
				// any other value to Diagnosa5Activity. Both receive the same DIAG_NO.
				ModelDiagnosa1 model = Utility.getModelDiagnosa1();
				String jenisKegiatan = model.getType();
				// Check if has invalid symptoms
				if (hasInvalidSymptoms()) break;
				
				Intent intent;
				if (jenisKegiatan.equals("0")) {
					intent = new Intent(Diagnosa3Activity.this, Diagnosa4Activity.class);
				} else {
					intent = new Intent(Diagnosa3Activity.this, Diagnosa5Activity.class);
				}
				intent.putExtra("DIAG_NO", diagNo);
				startActivity(intent);
				// Runs after startActivity but still inside this handler. The started screen is
				// only created after the handler returns on the main thread, so Utility already
				// holds the combined list when that screen starts.
				buffering();
				break;
			default :
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Supplies the menu that contains action_next.
	    getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
	    return true;
	}
	@Override
	protected void onRestart() {
		// leave this screen when the diagnosis flow is being exited
		if (Utility.isExitDiagnosa()) finish();
		super.onRestart();
	}
	/**
	 * Scans every position and selects each item equal to selected, so with duplicates the last
	 * match wins. With no match the current selection stays, which is position 0 right after
	 * setAdapter. A spinner that never got an adapter reports 0 items, so nothing happens. Items
	 * are cast to String, which holds for SpinnerAdapter.
	 */
	void setSpinnerContent(Spinner spinner, String selected) {
		int count = spinner.getCount();
		for (int i = 0; i < count; i++) {
			String s = (String) spinner.getItemAtPosition(i);
			if (selected.equals(s))  
				spinner.setSelection(i);
		}
	}
	/**
	 * Sets the list's height to the sum of all row heights plus the dividers between them, so the
	 * list needs no scrolling of its own. Each row is requested from the adapter with no recycled
	 * view and measured with spec 0 in both directions. That spec is MeasureSpec.UNSPECIFIED, so
	 * each row reports its natural height. Example: 4 rows of 60 px with a 1 px divider give 240 +
	 * 1 × 3 = 243 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView myListView) {
	    if (myListView == null) {
	            // pre-condition
	            return;
	    }

	    ListAdapter mAdapter = myListView.getAdapter(); 

	    int totalHeight = 0;

	    for (int i = 0; i < mAdapter.getCount(); i++) {
	        View listItem = mAdapter.getView(i, null, myListView);
	        listItem.measure(0,0);
	        totalHeight += listItem.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams params = myListView.getLayoutParams();
	    // Dividers sit only between rows, hence the row count minus one.
	    params.height = totalHeight + (myListView.getDividerHeight() * (mAdapter.getCount() - 1));
	    myListView.setLayoutParams(params);
	}
	/**
	 * String adapter for the indikasi and lokasi spinners. It keeps its own reference to the list
	 * so that getCount can tolerate a null list. It inflates a fresh simple_list row for both the
	 * closed spinner and the dropdown and ignores convertView.
	 */
	private class SpinnerAdapter extends ArrayAdapter<String> {
		private List<String> list;
		private LayoutInflater inflater;
		public SpinnerAdapter(Context context, int textViewResourceId, List<String> objects){
			super(context, textViewResourceId, objects);
			list = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount(){
			// A null list makes size() throw; the catch turns that into 0, which the row code
			// treats as an empty spinner and hides.
			int count = 0;
		     try {
		    	count = list.size();		
		     } catch(Exception e) {
		    	 e.printStackTrace(); 
		     }
		     return count;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// Each call inflates a new row instead of reusing convertView and shows the string at
			// that position.
			View v = inflater.inflate(R.layout.simple_list, null);
		    TextView txt = (TextView) v.findViewById(R.id.text_in_list);
		    txt.setText(list.get(position));
		    return v;
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)	{
		    View v = inflater.inflate(R.layout.simple_list, null);
		    TextView txt = (TextView) v.findViewById(R.id.text_in_list);
		    txt.setText(list.get(position));
		    return v;
		}
	}

    /**
     * Last link of the chain, for the Lain-lain group. Rows bind the same way as in the other
     * tasks, but instead of starting another task it ends the load through progressDone.
     */
    private class GetGKLainTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        /**
         * Runs off the UI thread: stores the saved Lain-lain entries for diagNo in savedLain, then
         * returns the Lain-lain catalogue, each read through its own DaoService.
         */
        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... params) {

            savedLain = (new DaoService(getApplicationContext())).getDiag3ByOrgan(diagNo, "Lain-lain");
            return (new DaoService(getApplicationContext())).getGK("Lain-lain");
        }

        @Override
        protected void onPostExecute(Vector<ModelPAKlinis> data) {

            try {
                // Every row binding reads this to pick the bottom background. A null catalogue
                // makes size() throw here, and the catch below handles it.
                lastPosLain = data.size() - 1;

                // Hands the catalogue, the three-column row layout and the mapping callback below
                // to AdapterConnector for lvLain. All per-row state lives in the final locals that
                // the listeners created there capture.
                new AdapterConnector().connector(lvLain, data, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

                    @Override
                    public View onMappingColumn(Object objData, View view) {

                        // Mendapatkan posisi table pada lvLain untuk di-set backgroundnya
                        final int POSITION = Integer.parseInt((String) view.getTag());
                        // Mapping komponen pada table_content_3_columns_diagnosa
                        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                        final ModelPAKlinis data = (ModelPAKlinis) objData;
                        // A fresh model built from the catalogue record, with an empty sixth field
                        // and diagNo. It is the object added to listLain when the box is checked
                        // and the object the uncheck branch looks for.
                        final ModelDiagnosa3 model = new ModelDiagnosa3(data.getId(), data.getOrgan(), data.getGejala(),
                                    data.getIndikasi(), data.getLokasi(), "", diagNo);

                        CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
                        TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
                        final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);
                        final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);

                        // cek kondisi dari model disini //
                        String indikasi = "", lokasi = "";

                        txtGejala.setText(model.getGejala());
                        // Spinners start disabled and are enabled only for checked symptom rows,
                        // whether restored here or checked later.
                        spnInd.setEnabled(false); spnLok.setEnabled(false);
                        // When saved entries exist, each one whose gejala equals this row's checks
                        // the box, enables the spinners and keeps its indikasi and lokasi for
                        // preselection. The saved object then takes the place of any listLain
                        // entry with that gejala. The Normal row is never pre-checked in this
                        // branch.
                        if (savedLain.size() != 0) {

                            for (int i = 0; i < savedLain.size(); i++) {

                                if (model.getGejala().equals(savedLain.get(i).getGejala())) {

                                    cbGejala.setChecked(true);
                                    spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    if (savedLain.get(i).getIndikasi() != null)
                                        indikasi = savedLain.get(i).getIndikasi();
                                    if (savedLain.get(i).getLokasi() != null)
                                        lokasi = savedLain.get(i).getLokasi();

                                    for (int j = 0; j < listLain.size(); j++)
                                        // cek jika ada record baru, remove dari listLain biar di-add record barusan
                                        if (listLain.get(j).getGejala().equals(savedLain.get(i).getGejala()))
                                            listLain.remove(j);
                                    listLain.add(savedLain.get(i));
                                }
                            }
                        }
                        else { // jika data simpanan kosong, cek apakah gejala normal...
                            // With nothing saved for Lain-lain, the Normal row starts checked and
                            // sets isLainNormal, so an untouched group passes validation.
                            if (model.getGejala().equals("Normal")) {
                                cbGejala.setChecked(true);
                                isLainNormal = true; // berarti isLainNormal = true
                            }
                        }

                        // Attached after the restore above, so the initial setChecked calls do not
                        // run it. Checking a symptom row adds this row's model and enables its
                        // spinners; unchecking removes it only when listLain holds an entry equal
                        // to that model. The Normal row only toggles isLainNormal.
                        cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if (isChecked) {

                                    // Kondisi khusus jika Normal di-checked
                                    if (model.getGejala().equals("Normal")) {
                                        isLainNormal = true;
                                    } else {
                                        listLain.add(model);
                                        spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    }
                                } else
                                    // Kondisi khusus jika Normal di-un-checked
                                    if (model.getGejala().equals("Normal")) {
                                        isLainNormal = false;
                                    } else {
                                        if (listLain.contains(model)) {
                                            listLain.remove(model);
                                            spnInd.setEnabled(false); spnLok.setEnabled(false);
                                        }
                                    }
                            }
                        });

                        // Set Spinner indikasi
                        List<String> resultIndikasi = dao.getGKIndikasiGejala("Lain-lain", txtGejala.getText().toString());
                        // Indikasi choices for this symptom. The spinner is hidden when there are
                        // none or the first one is null, and in that case it gets no adapter and
                        // no listener.
                        SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
                        spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        if (spnAdaptInd.getCount() == 0)
                            spnInd.setVisibility(View.INVISIBLE);
                        else if (spnAdaptInd.getItem(0) == null)
                            spnInd.setVisibility(View.INVISIBLE);
                        else {
                            spnInd.setAdapter(spnAdaptInd);
                            // On a selection, every listLain entry with this row's gejala gets the
                            // new indikasi and an id looked up from gejala, indikasi and the
                            // lokasi carried by the catalogue record, not the lokasi spinner. The
                            // Spinner also reports its initial selection here once it is laid out,
                            // so a checked row gets an id for the shown indikasi without any user
                            // action.
                            spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View view, int position, long id) {

                                    String selectedIndikasi = spnAdapter.getItemAtPosition(position).toString();

                                    for (int i = 0; i < listLain.size(); i++)
                                        // cek jika gejala dari listLain sama dengan gejala dari Object data
                                        if (listLain.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            if (model.getLokasi() == null) {
                                                String gkId = dao.getGKId("Lain-lain", txtGejala.getText().toString(), selectedIndikasi, null);
                                                listLain.get(i).setId(gkId);
                                            } else {
                                                String gkId = dao.getGKId("Lain-lain", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
                                                listLain.get(i).setId(gkId);
                                            }
                                            listLain.get(i).setIndikasi(selectedIndikasi);
                                            Log.d("click", String.valueOf(listLain.get(i).getId()));
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        // Preselects the restored indikasi before the lokasi list is built,
                        // because that list is queried for whichever indikasi is selected at that
                        // moment.
                        if (!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);

                        // Set Spinner lokasi
                        List<String> resultLokasi = dao.getGKLokasiGejala("Lain-lain", (String) txtGejala.getText(), spnInd.getSelectedItem());
                        // The lokasi choices passed in depend on the indikasi selected at bind
                        // time, which is null when the indikasi spinner has no adapter. The list
                        // is not rebuilt if the indikasi changes later.
                        SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
                        spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        if (spnAdaptLok.getCount() == 0)
                            spnLok.setVisibility(View.INVISIBLE);
                        else if (spnAdaptLok.getItem(0) == null)
                            spnLok.setVisibility(View.INVISIBLE);
                        else {
                            spnLok.setAdapter(spnAdaptLok);
                            // A lokasi choice is stored on every listLain entry with this row's
                            // gejala, and each such entry's id is replaced by the lookup just
                            // below.
                            spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View view, int position, long id) {

                                    String selectedLokasi = spnAdapter.getItemAtPosition(position).toString();
                                    for (int i = 0; i < listLain.size(); i++)
                                        // cek jika gejala dari listLain sama dengan gejala dari Object data
                                        if (listLain.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            // The id is looked up from the indikasi chosen for
                                            // this entry in spnInd.
                                            String gkId = dao.getGKId("Lain-lain", txtGejala.getText().toString(), listLain.get(i).getIndikasi(), selectedLokasi);
                                            listLain.get(i).setId(gkId);
                                            listLain.get(i).setLokasi(selectedLokasi);
                                            Log.d("click", String.valueOf(listLain.get(i).getId()));
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        // Restores the saved lokasi; if no item equals it, the first choice stays
                        // selected.
                        if (!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

                        // Mengubah background list
                        if (POSITION != lastPosLain) {
                            // Rows alternate between the two item backgrounds by even and odd
                            // position, and the row at lastPosLain gets the matching bottom
                            // variant. With 3 rows, positions 0 and 1 use item1 and item2, and
                            // position 2 uses bottom1.
                            if (POSITION % 2 == 0)
                                parent.setBackgroundResource(Utility.getListItem1());
                            else parent.setBackgroundResource(Utility.getListItem2());
                        } else {
                            if (POSITION % 2 == 0)
                                parent.setBackgroundResource(Utility.getListItemBottom1());
                            else parent.setBackgroundResource(Utility.getListItemBottom2());
                        }

                        return view;
                    }
                });
                // Mengatur panjang listView, agar seluruh list bisa ditampilkan
                setListViewHeightBasedOnChildren(lvLain);
                // Counts Lain-lain as unfilled when, at this point, listLain is empty and
                // isLainNormal is false. progressDone below turns any non-zero total into the
                // reload prompt.
                if (listLain.isEmpty() && !isLainNormal)
                    totalError = totalError + addError;

            } catch (Exception e) {

                e.printStackTrace();
                // Any exception while binding, including a null catalogue, only shows this toast.
                // progressDone runs after the catch, so the bar is dismissed even then.
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }

            progressDone();
        }
    }

    /**
     * Fifteenth link, for the organ key Aktifitas. It fills lvAktivitas, listAktiv and
     * isAktivNormal, then starts the Lain-lain task.
     */
    private class GetGKAktivTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... params) {

            // The saved Aktifitas entries go to savedAktiv for the row binding; the return value
            // is the Aktifitas catalogue.
            savedAktiv = (new DaoService(getApplicationContext())).getDiag3ByOrgan(diagNo, "Aktifitas");
            return (new DaoService(getApplicationContext())).getGK("Aktifitas");
        }

        @Override
        protected void onPostExecute(Vector<ModelPAKlinis> data) {

            try {
                // Index of the final row: with 6 catalogue rows it is 5, so only row 5 gets a
                // bottom background.
                lastPostAktiv = data.size() - 1;

                new AdapterConnector().connector(lvAktivitas, data, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

                    @Override
                    public View onMappingColumn(Object objData, View view) {

                        // Mendapatkan posisi table pada lvAktivitas untuk di-set backgroundnya
                        final int POSITION = Integer.parseInt((String) view.getTag());
                        // Mapping komponen pada table_content_3_columns_diagnosa
                        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                        final ModelPAKlinis data = (ModelPAKlinis) objData;
                        // Each row builds its own model, so two rows never share the object that
                        // the checkbox adds and removes.
                        final ModelDiagnosa3 model = new ModelDiagnosa3(data.getId(), data.getOrgan(), data.getGejala(),
                                data.getIndikasi(), data.getLokasi(), "", diagNo);

                        CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
                        TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
                        final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);
                        final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);

                        // cek kondisi dari model disini //
                        String indikasi = "", lokasi = "";

                        txtGejala.setText(model.getGejala());
                        spnInd.setEnabled(false); spnLok.setEnabled(false);
                        // Restoring puts the saved objects, not this row's model, into listAktiv.
                        // Any earlier entry with the same gejala, for example one left from an
                        // earlier pass of the chain, is taken out first.
                        if (savedAktiv.size() != 0) {

                            for (int i = 0; i < savedAktiv.size(); i++) {

                                if (model.getGejala().equals(savedAktiv.get(i).getGejala())) {

                                    cbGejala.setChecked(true);
                                    spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    if (savedAktiv.get(i).getIndikasi() != null)
                                        indikasi = savedAktiv.get(i).getIndikasi();
                                    if (savedAktiv.get(i).getLokasi() != null)
                                        lokasi = savedAktiv.get(i).getLokasi();

                                    for (int j = 0; j < listAktiv.size(); j++)
                                        // cek jika ada record baru, remove dari listAktiv biar di-add record barusan
                                        if (listAktiv.get(j).getGejala().equals(savedAktiv.get(i).getGejala()))
                                            listAktiv.remove(j);
                                    listAktiv.add(savedAktiv.get(i));
                                }
                            }
                        }
                        else { // jika data simpanan kosong, cek apakah gejala normal...
                            // The Normal row is checked by default only when Aktifitas has no
                            // saved entries at all. A single saved symptom leaves it unchecked and
                            // isAktivNormal untouched.
                            if (model.getGejala().equals("Normal")) {
                                cbGejala.setChecked(true);
                                isAktivNormal = true; // berarti isAktivNormal = true
                            }
                        }

                        // Toggling a symptom row changes listAktiv and the enabled state of its
                        // two spinners together. Toggling the default row changes only
                        // isAktivNormal, and no other row's state is touched.
                        cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if (isChecked) {

                                    // Kondisi khusus jika Normal di-checked
                                    if (txtGejala.getText().equals("Normal")) {
                                        isAktivNormal = true;
                                    } else {
                                        listAktiv.add(model);
                                        spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    }
                                } else
                                    // Kondisi khusus jika Normal di-un-checked
                                    if (model.getGejala().equals("Normal")) {
                                        isAktivNormal = false;
                                    } else {
                                        if (listAktiv.contains(model)) {
                                            listAktiv.remove(model);
                                            spnInd.setEnabled(false); spnLok.setEnabled(false);
                                        }
                                    }
                            }
                        });

                        // Set Spinner indikasi
                        List<String> resultIndikasi = dao.getGKIndikasiGejala("Aktifitas", txtGejala.getText().toString());
                        // Indikasi options for this symptom under Aktifitas. An empty list, or one
                        // whose first item is null, leaves the spinner invisible and without a
                        // listener, so only the lokasi spinner can change the entry's id.
                        SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
                        spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        if (spnAdaptInd.getCount() == 0) spnInd.setVisibility(View.INVISIBLE);
                        else if (spnAdaptInd.getItem(0) == null) spnInd.setVisibility(View.INVISIBLE);
                        else {
                            spnInd.setAdapter(spnAdaptInd);
                            // Selecting an indikasi rewrites id and indikasi on each listAktiv
                            // entry whose gejala matches this record. When the catalogue record
                            // has no lokasi, the lookup receives null for it.
                            spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View spnView, int position, long id) {

                                    String selectedIndikasi = spnAdapter.getItemAtPosition(position).toString();
                                    for (int i = 0; i < listAktiv.size(); i++)
                                        // cek jika gejala dari listAktiv sama dengan gejala dari Object data
                                        if (listAktiv.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            if (model.getLokasi() == null) {
                                                String gkId = dao.getGKId("Aktifitas", txtGejala.getText().toString(), selectedIndikasi, null);
                                                listAktiv.get(i).setId(gkId);
                                            } else {
                                                String gkId = dao.getGKId("Aktifitas", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
                                                listAktiv.get(i).setId(gkId);
                                            }
                                            listAktiv.get(i).setIndikasi(selectedIndikasi);
                                            Log.d("click", String.valueOf(listAktiv.get(i).getId()));
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        // Applying the saved indikasi here also decides which lokasi list the
                        // query below returns.
                        if (!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);

                        // Set Spinner lokasi
                        List<String> resultLokasi = dao.getGKLokasiGejala("Aktifitas", (String) txtGejala.getText(), spnInd.getSelectedItem());
                        // Built once per row, from the indikasi selected right now.
                        SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
                        spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        if (spnAdaptLok.getCount() == 0) spnLok.setVisibility(View.INVISIBLE);
                        else if (spnAdaptLok.getItem(0) == null) spnLok.setVisibility(View.INVISIBLE);
                        else {
                            spnLok.setAdapter(spnAdaptLok);
                            // Choosing a lokasi writes it to every matching listAktiv entry and
                            // refreshes that entry's id. If the entry has no indikasi yet, the
                            // lookup receives null for it.
                            spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View spnView, int position, long id) {

                                    String selectedLokasi = spnAdapter.getItemAtPosition(position).toString();
                                    for (int i = 0; i < listAktiv.size(); i++)
                                        // cek jika gejala dari listAktiv sama dengan gejala dari Object data
                                        if (listAktiv.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            // Uses the entry's chosen indikasi for the id
                                            // lookup.
                                            String gkId = dao.getGKId("Aktifitas", txtGejala.getText().toString(), listAktiv.get(i).getIndikasi(), selectedLokasi);
                                            listAktiv.get(i).setId(gkId);
                                            listAktiv.get(i).setLokasi(selectedLokasi);
                                            Log.d("click", String.valueOf(listAktiv.get(i).getId()));
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        if (!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

                        // Mengubah background list
                        if (POSITION != lastPostAktiv) {
                            // Even positions take item1 and odd ones item2. At lastPostAktiv the
                            // bottom pair is used instead, so a 4-row list ends with bottom2 at
                            // position 3.
                            if (POSITION % 2 == 0) parent.setBackgroundResource(Utility.getListItem1());
                            else parent.setBackgroundResource(Utility.getListItem2());
                        } else {
                            if (POSITION % 2 == 0)
                                parent.setBackgroundResource(Utility.getListItemBottom1());
                            else parent.setBackgroundResource(Utility.getListItemBottom2());
                        }

                        return view;
                    }
                });
                // Mengatur panjang listView, agar seluruh list bisa ditampilkan
                setListViewHeightBasedOnChildren(lvAktivitas);
                // Adds one to totalError when, after sizing, neither a symptom nor the default row
                // is selected for Aktifitas.
                if(listAktiv.isEmpty() && !isAktivNormal)
                    totalError = totalError + addError;

            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }

            // Advances the bar and starts the Lain-lain task even after an exception, because both
            // calls sit outside the try.
            progressBar.setProgress(progressBar.getProgress()+additional);
            new GetGKLainTask().execute();
        }
    }

	//class GetGKKutuTask
	 	
	private class GetGKKutuTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		
		/**
		 * Fourteenth link (Kutu): stores the saved Kutu entries in savedKutu and returns the Kutu
		 * catalogue. Its default row is labelled Tidak ada and tracked in isKutuTidakAda, and its
		 * onPostExecute starts the Aktifitas task.
		 */
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			//mengambil data kutu sudah terpilih sebelumnya
			
			savedKutu = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Kutu");
						
			//mengambil record gejala klinis Kutu
						
			Vector<ModelPAKlinis> tempModelKutu = new DaoService(getApplicationContext()).getGK("Kutu");
			
			return tempModelKutu;
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> tempModelKutu) {
			try {			
				
				// lastPosKutu marks the final row, which gets the bottom background.
				lastPosKutu = tempModelKutu.size() - 1; 
				
				//Menghubungkan komponen dengan database sesuai dengan fungsi mapping yang ditentukan
				AdapterConnector adapCon = new AdapterConnector();
				// The mapping callback receives each record and its row view. record and model are
				// final so that the listeners below can use them after this method returns.
				adapCon.connector(lvKutu, tempModelKutu, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(final Object p_objRecord, View view) {
						
						// The tag holds the row position as a string; here it drives only the
						// background choice at the end.
						int position = Integer.parseInt((String)view.getTag());
						LinearLayout parentA = (LinearLayout) view.findViewById(R.id.parent);

						final ModelPAKlinis record = (ModelPAKlinis) p_objRecord;
						final ModelDiagnosa3 model = new ModelDiagnosa3(record.getId(), record.getOrgan(), record.getGejala(), record.getIndikasi(), record.getLokasi(),
															"", diagNo);
						
						CheckBox cbGejala = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView)view.findViewById(R.id.txt_gejala);
						Spinner spnKondisi = (Spinner)view.findViewById(R.id.spn_indikator);
						Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						
						String kondisi = "", lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnKondisi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// Saved entries are matched by gejala text. A matching saved entry checks
						// the box, enables both spinners and supplies the kondisi and lokasi to
						// preselect, and the saved object takes the place of any listKutu entry
						// with that gejala.
						if (savedKutu.size()!= 0) {
						
							for (int i = 0; i < savedKutu.size(); i++){				
								
								if (model.getGejala().equals(savedKutu.get(i).getGejala())) {
								
									cbGejala.setChecked(true);
									spnKondisi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if (savedKutu.get(i).getIndikasi()!=null)  {
										kondisi = savedKutu.get(i).getIndikasi();
									}
									if (savedKutu.get(i).getLokasi()!=null) {
										lokasi = savedKutu.get(i).getLokasi();
									}
									
									for (int j = 0; j < listKutu.size(); j++) {
										
										if (listKutu.get(j).getGejala().equals(savedKutu.get(i).getGejala()))
											listKutu.remove(j);
									}
									
									listKutu.add(savedKutu.get(i));
								}
							}
						
						} else {
							
							// With nothing saved for Kutu, the default row is Tidak ada rather
							// than Normal, and it sets isKutuTidakAda.
							if (model.getGejala().equals("Tidak ada")) {
							
								cbGejala.setChecked(true);
								isKutuTidakAda = true;
							}
						
						}

						// Checking Tidak ada only sets isKutuTidakAda and leaves listKutu alone.
						// Selecting it together with another Kutu row is therefore caught later by
						// hasInvalidSymptoms, not here.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (model.getGejala().equals("Tidak ada")) {
									
										isKutuTidakAda = true;
										
									} else {
										
										listKutu.add(model);
										spnKondisi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Tidak ada")) {
											
										isKutuTidakAda = false;
									} else {
									
											if (listKutu.contains(model)) {
											
												listKutu.remove(model);
												spnKondisi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
										}
								}
								
							}
						});
						
						
						// The kondisi options for this row are the indikasi values the DAO returns
						// for Kutu and this gejala.
						List<String> listSpn = dao.getGKIndikasiGejala("Kutu", txtGejala.getText().toString());
						
						final SpinnerAdapter dataAdapterChild = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listSpn);
									
						dataAdapterChild.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// With no options, or a null first option, the kondisi spinner is hidden
						// and never gets an adapter.
						if (dataAdapterChild.getCount() == 0) {
							
							spnKondisi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterChild.getItem(0) == null) {
								
							spnKondisi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnKondisi.setAdapter(dataAdapterChild);
							// Selecting a kondisi writes it as the indikasi of every listKutu
							// entry for this gejala and looks up the id with the catalogue
							// record's lokasi, null included.
							spnKondisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listKutu.size(); i++) {
										
										if (listKutu.get(i).getGejala().equals(record.getGejala())){
											
											if (model.getLokasi() == null) {
												
												String gkId = dao.getGKId("Kutu", txtGejala.getText().toString(), temp, null);
												listKutu.get(i).setId(gkId);
												
											} else { 
											
												String gkId = dao.getGKId("Kutu", txtGejala.getText().toString(), temp, model.getLokasi());
													listKutu.get(i).setId(gkId);
											
													
											}
											
											listKutu.get(i).setIndikasi(temp);
									        Log.d("click", String.valueOf(listKutu.get(i).getId()));
											
										}
									}
									
								}
			
			
						        
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						// The restored kondisi is applied before the lokasi query, which reads the
						// selected kondisi.
						if (!kondisi.equals("")) {
							
							setSpinnerContent(spnKondisi, kondisi);
						}

						// getSelectedItem is null when the kondisi spinner got no adapter, and the
						// DAO then receives that null.
						List<String> listLoc = dao.getGKLokasiGejala("Kutu", (String) txtGejala.getText(), spnKondisi.getSelectedItem());
						
						final SpinnerAdapter dataAdapterLokasi = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listLoc);
									
						dataAdapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterLokasi.getCount() == 0) {
							
							spnLokasi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterLokasi.getItem(0) == null) {
								
							spnLokasi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnLokasi.setAdapter(dataAdapterLokasi);
							// Every listKutu entry whose gejala equals the record's takes the
							// chosen lokasi and a new id.
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listKutu.size(); i++) {
										
										if (listKutu.get(i).getGejala().equals(record.getGejala())){
											
											// The id lookup uses the indicator chosen for this
											// entry.
											String gkId = dao.getGKId("Kutu", txtGejala.getText().toString(), listKutu.get(i).getIndikasi(), temp);
											listKutu.get(i).setId(gkId);
											listKutu.get(i).setLokasi(temp);
											Log.d("click", String.valueOf(listKutu.get(i).getId()));
											
										}
									}
									
								}
			
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						// Restores the saved lokasi when one was found for this row.
						if (!lokasi.equals("")) {
							
							setSpinnerContent(spnLokasi, lokasi);
						}					
						
						//pewarnaan even odd pada listview
						
						if (position != lastPosKutu) {
							// Row 0 of a 2-row list takes item1, and row 1, being last and odd,
							// takes bottom2.
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItem1());
							} else {
								parentA.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parentA.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
								
						return view;
					}
				});
				//fungsi untuk scrollview
				setListViewHeightBasedOnChildren(lvKutu);
				
				
				// Kutu counts as unfilled only when listKutu is empty and Tidak ada is not marked.
				if (listKutu.isEmpty()) {
								
					if (!isKutuTidakAda)	totalError += addError;
				}				
				
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Progress and the next task start outside the try, so a failed Kutu load still moves
			// the chain on to Aktifitas.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetGKAktivTask().execute();
		}
		
	}

	//class GetGKTelurTask
	 	
	private class GetGKTelurTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		
		/**
		 * Thirteenth link (Telur): reads savedTelur and the Telur catalogue in the background.
		 * onPostExecute binds lvTelur and then starts the Kutu task.
		 */
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			//mengambil data Telur sudah terpilih sebelumnya
			
			savedTelur = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Telur");
						
			//mengambil record gejala klinis Telur
						
			Vector<ModelPAKlinis> tempModelTelur = new DaoService(getApplicationContext()).getGK("Telur");
			
			return tempModelTelur;
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> tempModelTelur) {
			try {			
				
				// lastPosTelur is size minus one, and -1 for an empty catalogue.
				lastPosTelur = tempModelTelur.size() - 1; 
				
				//Menghubungkan komponen dengan database sesuai dengan fungsi mapping yang ditentukan
				AdapterConnector adapCon = new AdapterConnector();
				adapCon.connector(lvTelur, tempModelTelur, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(final Object p_objRecord, View view) {
						
						int position = Integer.parseInt((String)view.getTag());
						LinearLayout parentA = (LinearLayout) view.findViewById(R.id.parent);

						// record stays final for the spinner listeners, which match list entries
						// against its gejala.
						final ModelPAKlinis record = (ModelPAKlinis) p_objRecord;
						final ModelDiagnosa3 model = new ModelDiagnosa3(record.getId(), record.getOrgan(), record.getGejala(), record.getIndikasi(), record.getLokasi(),
															"", diagNo);
						
						CheckBox cbGejala = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView)view.findViewById(R.id.txt_gejala);
						Spinner spnKondisi = (Spinner)view.findViewById(R.id.spn_indikator);
						Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						
						String kondisi = "", lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnKondisi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// Only rows whose gejala appears in savedTelur start checked. Their saved
						// indikasi and lokasi become the preselections, and the saved object
						// replaces the list entry with the same gejala.
						if (savedTelur.size()!= 0) {
						
							for (int i = 0; i < savedTelur.size(); i++){				
								
								if (model.getGejala().equals(savedTelur.get(i).getGejala())) {
								
									cbGejala.setChecked(true);
									spnKondisi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if (savedTelur.get(i).getIndikasi()!=null)  {
										kondisi = savedTelur.get(i).getIndikasi();
									}
									if (savedTelur.get(i).getLokasi()!=null) {
										lokasi = savedTelur.get(i).getLokasi();
									}
									
									for (int j = 0; j < listTelur.size(); j++) {
										
										if (listTelur.get(j).getGejala().equals(savedTelur.get(i).getGejala()))
											listTelur.remove(j);
									}
									
									listTelur.add(savedTelur.get(i));
								}
							}
						
						} else {
							
							// A Telur group with no saved rows starts as Normal.
							if (model.getGejala().equals("Normal")) {
							
								cbGejala.setChecked(true);
								isTelurNormal = true;
							}
						
						}

						// The model added here is the row's own object, so unchecking finds it
						// again with contains. A restored saved entry is a different object, and
						// contains finds it only if ModelDiagnosa3 equality treats the two as
						// equal.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (model.getGejala().equals("Normal")) {
									
										isTelurNormal = true;
										
									} else {
										
										listTelur.add(model);
										spnKondisi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Normal")) {
											
										isTelurNormal = false;
									} else {
									
											if (listTelur.contains(model)) {
											
												listTelur.remove(model);
												spnKondisi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
										}
								}
								
							}
						});
						
						
						// Indikasi choices for Telur and this gejala feed the kondisi spinner.
						List<String> listSpn = dao.getGKIndikasiGejala("Telur", txtGejala.getText().toString());
						
						final SpinnerAdapter dataAdapterChild = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listSpn);
									
						dataAdapterChild.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterChild.getCount() == 0) {
							
							spnKondisi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterChild.getItem(0) == null) {
								
							spnKondisi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnKondisi.setAdapter(dataAdapterChild);
							// The kondisi listener sets indikasi and id on matching listTelur
							// entries. An unchecked row has no entry, so its spinner's initial
							// selection callback changes nothing.
							spnKondisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listTelur.size(); i++) {
										
										if (listTelur.get(i).getGejala().equals(record.getGejala())){
											
											if (model.getLokasi() == null) {
												
												String gkId = dao.getGKId("Telur", txtGejala.getText().toString(), temp, null);
												listTelur.get(i).setId(gkId);
												
											} else { 
											
												String gkId = dao.getGKId("Telur", txtGejala.getText().toString(), temp, model.getLokasi());
													listTelur.get(i).setId(gkId);
											
													
											}
											
											listTelur.get(i).setIndikasi(temp);
									        Log.d("click", String.valueOf(listTelur.get(i).getId()));
											
										}
									}
									
								}
				
			
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						if (!kondisi.equals("")) {
							
							setSpinnerContent(spnKondisi, kondisi);
						}

						// The lokasi list depends on the kondisi selected right now, which is why
						// the saved kondisi was applied first.
						List<String> listLoc = dao.getGKLokasiGejala("Telur", (String) txtGejala.getText(), spnKondisi.getSelectedItem());
						
						final SpinnerAdapter dataAdapterLokasi = new SpinnerAdapter
							(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, listLoc);
									
						dataAdapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (dataAdapterLokasi.getCount() == 0) {
							
							spnLokasi.setVisibility(View.INVISIBLE);
						
						} else if (dataAdapterLokasi.getItem(0) == null) {
								
							spnLokasi.setVisibility(View.INVISIBLE);
									
						} else {
							
							// attaching data adapter to spinner
							
							spnLokasi.setAdapter(dataAdapterLokasi);
							// A lokasi choice gives every matching entry the new lokasi and an id
							// built from that entry's own indikasi and this lokasi.
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								{
									String temp = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listTelur.size(); i++) {
										
										if (listTelur.get(i).getGejala().equals(record.getGejala())){
											
											String gkId = dao.getGKId("Telur", txtGejala.getText().toString(), listTelur.get(i).getIndikasi(), temp);
											listTelur.get(i).setId(gkId);
											listTelur.get(i).setLokasi(temp);
											Log.d("click", String.valueOf(listTelur.get(i).getId()));
											
										}
									}
									
								}
			
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							
							});
						
						}
						
						if (!lokasi.equals("")) {
							
							setSpinnerContent(spnLokasi, lokasi);
						}					
						
						//pewarnaan even odd pada listview
						
						if (position != lastPosTelur) {
							// Even rows use item1 and odd rows item2, except the last row, which
							// takes the bottom variant of the same parity.
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItem1());
							} else {
								parentA.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0) {
								parentA.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parentA.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
								
						return view;
					}
				});
				//fungsi untuk scrollview
				setListViewHeightBasedOnChildren(lvTelur);
				
				
				// Adds addError only when listTelur is empty and isTelurNormal is false.
				if (listTelur.isEmpty()) {
								
					if (!isTelurNormal)	totalError += addError;
				}				
				
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// The Kutu task starts whether or not Telur bound successfully.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetGKKutuTask().execute();
		}
		
	}

	/**
	 * Twelfth link (Feses): started by the Pusar task, and starts the Telur task.
	 */
	private class GetGKFesesTask extends
	AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

	/**
	 * Background part: savedFeses receives the stored Feses entries for diagNo, and the Feses
	 * catalogue is returned.
	 */
	@Override
	protected Vector<ModelPAKlinis> doInBackground(Void... params) {
		// Get Feses GK

		savedFeses = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Feses");
		Vector<ModelPAKlinis> listGK = new DaoService(
				getApplicationContext()).getGK("Feses");
		return listGK;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Vector<ModelPAKlinis> result) {
		try {
		// Index of the last Feses row; every row compares its position against it.
		lastPosFeses = result.size() - 1;

			new AdapterConnector().connector(lvFeses, result,
				R.layout.table_content_3_columns_diagnosa,
				new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object data,
							View rowView) {

						// The row index parsed from the tag, used only for the background at the
						// end.
						int position = Integer
								.parseInt((String) rowView
										.getTag());
						LinearLayout row = (LinearLayout) rowView
								.findViewById(R.id.parent);
						ModelPAKlinis klinisData = (ModelPAKlinis) data;
						// The row's own diagnosis entry, with the record's id, organ, gejala,
						// indikasi and lokasi, an empty sixth field and diagNo.
						final ModelDiagnosa3 model = new ModelDiagnosa3(
								klinisData.getId(),
								klinisData.getOrgan(),
								klinisData.getGejala(),
								klinisData.getIndikasi(),
								klinisData.getLokasi(), "",
								diagNo);
						CheckBox cbGejala = (CheckBox) rowView
								.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) rowView
								.findViewById(R.id.txt_gejala);
						

						final Spinner spnInd = (Spinner) rowView
								.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView
								.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";

						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// Rows matching a saved Feses entry start checked with both spinners
						// enabled and take that entry's indikasi and lokasi for preselection.
						if (savedFeses.size() != 0) {
							for (int i = 0; i < savedFeses.size(); i++) {
								if (model.getGejala().equals(
										savedFeses.get(i).getGejala())) {
									cbGejala.setChecked(true);
									
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
										
										if (savedFeses.get(i)
												.getIndikasi() != null) {
											indikasi = savedFeses.get(i)
													.getIndikasi();
										}

										if (savedFeses.get(i).getLokasi() != null) {
											lokasi = savedFeses.get(i)
													.getLokasi();
										}

										// check if list already contain item
										for (int j = 0; j < listFeses.size(); j++) {
											if (listFeses
													.get(j)
													.getGejala()
													.equals(savedFeses.get(
															i).getGejala())) {
												listFeses.remove(j);

											}
										}

										// add saved item
										listFeses.add(savedFeses.get(i));
								}
							}
						} else {
							// The Normal row is checked by default only when savedFeses is empty.
							if (model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isFesesNormal = true;
							}
						}

						// Symptom rows add or remove the row's model and switch both spinners on
						// or off together; the Normal row changes only isFesesNormal.
						cbGejala
								.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton compoundButton,
											boolean isChecked) {

										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isFesesNormal = true;
											} else {
												listFeses.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isFesesNormal = false;
											} else {
												if (listFeses
														.contains(model)) {
													listFeses.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

						// populate spinner

						// indikasi
						List<String> resultIndikasi = dao
								.getGKIndikasiGejala("Feses", txtGejala
										.getText().toString());

						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
								Diagnosa3Activity.this,
								android.R.layout.simple_spinner_item,
								resultIndikasi);
						spnAdaptInd
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// An empty option list hides the indikasi spinner, and so does a null
						// first option. Only a non-null first option gets the adapter and
						// listener.
						if (spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						} else {
							if (spnAdaptInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							} else {
								spnInd.setAdapter(spnAdaptInd);
								// Only entries already in listFeses are updated, matched by the
								// record's gejala. The id lookup uses the record's lokasi, which
								// may be null.
								spnInd
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> adapterView,
													View view,
													int position,
													long id) {
												String selectedItem = adapterView
														.getItemAtPosition(
																position)
														.toString();

												for (int i = 0; i < listFeses
														.size(); i++) {
													if (listFeses
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {

														// check if lokasi
														// exist
														if (model
																.getLokasi() == null) {
															String gkID = dao
																	.getGKId(
																			"Feses",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			null);

															listFeses
																	.get(i)
																	.setId(gkID);

														} else {
															String gkID = dao
																	.getGKId(
																			"Feses",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			model.getLokasi());
															listFeses
																	.get(i)
																	.setId(gkID);

														}

														listFeses
																.get(i)
																.setIndikasi(
																		selectedItem);
														Log.d("click", String.valueOf(listFeses
																.get(i)
																.getId()));
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> adapterView) {

											}
										});
							}
						}

						// Preselects the saved indikasi so that the lokasi query below uses it.
						if (!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}

						// lokasi
						List<String> resultLokasi = dao.getGKLokasiGejala(
								"Feses", (String) txtGejala.getText(),
								spnInd.getSelectedItem());

						// The lokasi options were queried with the indikasi selected at this
						// point, and they stay fixed for the row.
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
								Diagnosa3Activity.this,
								android.R.layout.simple_spinner_item,
								resultLokasi);
						spnAdaptLok
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						} else {
							if (spnAdaptLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							} else {
								spnLok.setAdapter(spnAdaptLok);

								// A lokasi choice updates lokasi and id on each listFeses entry
								// with this gejala; rows with no entry are unaffected.
								spnLok
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> adapterView,
													View view,
													int position,
													long id) {
												String selectedItem = adapterView
														.getItemAtPosition(
																position)
														.toString();

												for (int i = 0; i < listFeses
														.size(); i++) {
													if (listFeses
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {

														// get id
														String gkID = dao
																.getGKId(
																		"Feses",
																		txtGejala
																				.getText()
																				.toString(),
																		listFeses.get(i).getIndikasi(),
																		selectedItem);

														listFeses
																.get(i)
																.setId(gkID);

														listFeses
																.get(i)
																.setLokasi(
																		selectedItem);

														Log.d("click", String.valueOf(listFeses
																.get(i)
																.getId()));
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> adapterView) {

											}
										});
							}
						}

						if (!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}

						
						// Alternating backgrounds by parity, with the bottom variant for the row
						// at lastPosFeses.
						if (position != lastPosFeses) {
							if (position % 2 == 0) {
								row
										.setBackgroundResource(Utility
												.getListItem1());
							} else {
								row
										.setBackgroundResource(Utility
												.getListItem2());
							}
						} else {
							if (position % 2 == 0) {
								row
										.setBackgroundResource(Utility
												.getListItemBottom1());
							} else {
								row
										.setBackgroundResource(Utility
												.getListItemBottom2());
							}
						}

						return rowView;
					}
				});
			 setListViewHeightBasedOnChildren(lvFeses);
			 
			// Counts Feses as unfilled when no symptom is listed and Normal is not checked.
			if (listFeses.isEmpty() && !isFesesNormal) {
				totalError += addError;
			} 
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Data tidak tersedia!", Toast.LENGTH_LONG).show();
		}

		
		// setProgess

		progressBar.setProgress(progressBar.getProgress() + additional);

		// next task
		new GetGKTelurTask().execute();
	}
}

	/**
	 * Eleventh link (Pusar): the same steps as the other groups for lvPusar, listPusar and
	 * isPusarNormal, then it starts the Feses task.
	 */
	private class GetGKPusarTask extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		/**
		 * Stores the saved Pusar entries before returning the Pusar catalogue; both reads happen
		 * off the UI thread.
		 */
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Get Pusar GK

			savedPusar = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Pusar");
			Vector<ModelPAKlinis> listGK = new DaoService(
					getApplicationContext()).getGK("Pusar");
			return listGK;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
			// lastPosPusar is set before binding, because each row's background choice reads it.
			lastPosPusar = result.size() - 1;

				new AdapterConnector().connector(lvPusar, result,
					R.layout.table_content_3_columns_diagnosa,
					new AdapterInterfaceView() {

						@Override
						public View onMappingColumn(Object data,
								View rowView) {

							int position = Integer
									.parseInt((String) rowView
											.getTag());
							LinearLayout row = (LinearLayout) rowView
									.findViewById(R.id.parent);
							ModelPAKlinis klinisData = (ModelPAKlinis) data;
							// A new diagnosis entry per row; it carries diagNo and the record's
							// fields.
							final ModelDiagnosa3 model = new ModelDiagnosa3(
									klinisData.getId(),
									klinisData.getOrgan(),
									klinisData.getGejala(),
									klinisData.getIndikasi(),
									klinisData.getLokasi(), "",
									diagNo);
							CheckBox cbGejala = (CheckBox) rowView
									.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) rowView
									.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) rowView
									.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) rowView
									.findViewById(R.id.spn_lokasi);

							String indikasi = "";
							String lokasi = "";

							txtGejala.setText(model.getGejala());

							spnInd.setEnabled(false);
							spnLok.setEnabled(false);
							// Each saved Pusar entry whose gejala equals this row's checks the box
							// and enables both spinners. The saved object replaces any listPusar
							// entry with the same gejala.
							if (savedPusar.size() != 0) {
								for (int i = 0; i < savedPusar.size(); i++) {
									if (model.getGejala().equals(
											savedPusar.get(i).getGejala())) {
										cbGejala.setChecked(true);
										
											spnInd.setEnabled(true);
											spnLok.setEnabled(true);
											
											if (savedPusar.get(i)
													.getIndikasi() != null) {
												indikasi = savedPusar.get(i)
														.getIndikasi();
											}

											if (savedPusar.get(i)
													.getLokasi() != null) {
												lokasi = savedPusar.get(i)
														.getLokasi();
											}

											// check if list already contain
											// item
											for (int j = 0; j < listPusar
													.size(); j++) {
												if (listPusar
														.get(j)
														.getGejala()
														.equals(savedPusar
																.get(i)
																.getGejala())) {
													listPusar.remove(j);

												}
											}

											// add saved item
											listPusar
													.add(savedPusar.get(i));
									}
								}
							} else {
								// With no saved Pusar entries, the Normal row starts checked and
								// isPusarNormal becomes true.
								if (model.getGejala().equals("Normal")) {
									cbGejala.setChecked(true);
									isPusarNormal = true;
								}
							}

							// Set after the restore, so only user clicks reach it. Symptom rows
							// edit listPusar and the spinners' enabled state, and the Normal row
							// edits isPusarNormal.
							cbGejala
									.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

										@Override
										public void onCheckedChanged(
												CompoundButton compoundButton,
												boolean isChecked) {

											if (isChecked) {
												if (txtGejala
														.getText()
														.equals("Normal")) {
													isPusarNormal = true;
												} else {
													listPusar.add(model);
													spnInd.setEnabled(true);
													spnLok.setEnabled(true);
												}
											} else {
												if (model.getGejala().equals(
														"Normal")) {
													isPusarNormal = false;
												} else {
													if (listPusar
															.contains(model)) {
														listPusar
																.remove(model);
														spnInd.setEnabled(
																false);
														spnLok.setEnabled(
																false);
													}
												}
											}

										}
									});

							// populate spinner

							// indikasi
							List<String> resultIndikasi = dao
									.getGKIndikasiGejala("Pusar", txtGejala
											.getText().toString());

							SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
									Diagnosa3Activity.this,
									android.R.layout.simple_spinner_item,
									resultIndikasi);
							spnAdaptInd
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							// A spinner with no usable options is hidden and left without an
							// adapter.
							if (spnAdaptInd.getCount() == 0) {
								spnInd.setVisibility(View.INVISIBLE);
							} else {
								if (spnAdaptInd.getItem(0) == null) {
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									spnInd.setAdapter(spnAdaptInd);
									// Selecting an indikasi updates every listPusar entry with
									// this gejala, looking up the id with the record's lokasi, or
									// null when it has none.
									spnInd
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

												@Override
												public void onItemSelected(
														AdapterView<?> adapterView,
														View view,
														int position,
														long id) {
													String selectedItem = adapterView
															.getItemAtPosition(
																	position)
															.toString();

													for (int i = 0; i < listPusar
															.size(); i++) {
														if (listPusar
																.get(i)
																.getGejala()
																.equals(((ModelPAKlinis) data)
																		.getGejala())) {

															// check if lokasi
															// exist
															if (model
																	.getLokasi() == null) {
																String gkID = dao
																		.getGKId(
																				"Pusar",
																				txtGejala
																						.getText()
																						.toString(),
																				selectedItem,
																				null);

																listPusar
																		.get(i)
																		.setId(gkID);

															} else {
																String gkID = dao
																		.getGKId(
																				"Pusar",
																				txtGejala
																						.getText()
																						.toString(),
																				selectedItem,
																				model.getLokasi());

																listPusar
																		.get(i)
																		.setId(gkID);

															}

															listPusar
																	.get(i)
																	.setIndikasi(
																			selectedItem);
															Log.d("click", String.valueOf(listPusar
																	.get(i)
																	.getId()));
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {

												}
											});
								}
							}

							// After this preselection, the spinner's listener reports the chosen
							// item once laid out, which refreshes the restored entry's id from
							// that indikasi.
							if (!indikasi.equals("")) {

								setSpinnerContent(spnInd, indikasi);
							}

							// lokasi
							List<String> resultLokasi = dao
									.getGKLokasiGejala("Pusar",
											(String) txtGejala.getText(),
											spnInd.getSelectedItem());

							// The lokasi options come from the indikasi selected at this point.
							SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
									Diagnosa3Activity.this,
									android.R.layout.simple_spinner_item,
									resultLokasi);
							spnAdaptLok
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (spnAdaptLok.getCount() == 0) {
								spnLok.setVisibility(View.INVISIBLE);
							} else {
								if (spnAdaptLok.getItem(0) == null) {
									spnLok.setVisibility(View.INVISIBLE);
								} else {
									spnLok.setAdapter(spnAdaptLok);

									// Choosing a lokasi refreshes the id and lokasi of each
									// matching listPusar entry.
									spnLok
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

												@Override
												public void onItemSelected(
														AdapterView<?> adapterView,
														View view,
														int position,
														long id) {
													String selectedItem = adapterView
															.getItemAtPosition(
																	position)
															.toString();

													for (int i = 0; i < listPusar
															.size(); i++) {
														if (listPusar
																.get(i)
																.getGejala()
																.equals(((ModelPAKlinis) data)
																		.getGejala())) {

															// get id
															String gkID = dao
																	.getGKId(
																			"Pusar",
																			txtGejala
																					.getText()
																					.toString(),
																			listPusar.get(i).getIndikasi(),
																			selectedItem);

															listPusar
																	.get(i)
																	.setId(gkID);

															listPusar
																	.get(i)
																	.setLokasi(
																			selectedItem);

															Log.d("click",
																	String.valueOf(listPusar
																			.get(i)
																			.getId()));
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {

												}
											});
								}
							}

							if (!lokasi.equals("")) {
								setSpinnerContent(spnLok, lokasi);
							}

							// Background: parity picks item1 or item2, and the last row takes the
							// bottom variant.
							if (position != lastPosPusar) {
								if (position % 2 == 0) {
									row
											.setBackgroundResource(Utility
													.getListItem1());
								} else {
									row
											.setBackgroundResource(Utility
													.getListItem2());
								}
							} else {
								if (position % 2 == 0) {
									row
											.setBackgroundResource(Utility
													.getListItemBottom1());
								} else {
									row
											.setBackgroundResource(Utility
													.getListItemBottom2());
								}
							}

							return rowView;
						}
					});
				 setListViewHeightBasedOnChildren(lvPusar);
				
				// Unfilled when listPusar is empty and isPusarNormal is false.
				if (listPusar.isEmpty() && !isPusarNormal) {
					totalError += addError;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			
			// setProgess

			progressBar.setProgress(progressBar.getProgress() + additional);

			// next task
			new GetGKFesesTask().execute();
		}
	}

	/**
	 * Tenth link (Kaki): started by the Sayap task, and its onPostExecute starts the Pusar task.
	 */
	private class GetGKKakiTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... sParams) {
			// This local dao hides the static field within this method only; the mapping code
			// below still uses the static one.
			DaoService dao = new DaoService(getApplicationContext());
			savedKaki = dao.getDiag3ByOrgan(diagNo, "Kaki");
			dao = new DaoService(getApplicationContext());
			
			
			return dao.getGK("Kaki");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosKaki = result.size() - 1;
				AdapterConnector adapterC = new AdapterConnector();
				adapterC.connector(lvKaki, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					
					@Override
					public View onMappingColumn(final Object oData, View view) {
						// Row position from the tag, used for the background choice.
						final int position = Integer.parseInt((String)view.getTag());
						View innerView = view;
						LinearLayout linearContent = (LinearLayout)innerView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis)oData;
						// The row's diagnosis entry, built from the catalogue record plus diagNo.
						final ModelDiagnosa3 model = new ModelDiagnosa3(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
						String savedIndikasi = "";
						String savedLokasi = "";
						
						CheckBox cbGejala = (CheckBox)innerView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView)innerView.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner) innerView.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner) innerView.findViewById(R.id.spn_lokasi);
						// One SpinnerAdapter variable serves both spinners. Reassigning it for
						// lokasi does not affect the indikasi spinner, which keeps the adapter it
						// was given.
						SpinnerAdapter spnAdapter;
						
						txtGejala.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// Each saved Kaki entry with this row's gejala checks the box, supplies
						// the indikasi and lokasi to preselect, and replaces the listKaki entry
						// with that gejala.
						if(savedKaki.size() != 0) {
							for (int i = 0; i < savedKaki.size(); i++) {
								if(model.getGejala().equals(savedKaki.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedKaki.get(i).getIndikasi() != null) {
										savedIndikasi = savedKaki.get(i).getIndikasi();
									}
									if(savedKaki.get(i).getLokasi() != null) {
										savedLokasi = savedKaki.get(i).getLokasi();
									}
									// replace any earlier entry for this symptom with the saved one
									for (int j = 0; j < listKaki.size(); j++) {
										if(listKaki.get(j).getGejala().equals(savedKaki.get(i).getGejala())) {
											listKaki.remove(j);
										}
									}
									listKaki.add(savedKaki.get(i));
								}
							}
						} else {
							// No saved Kaki entries: the Normal row starts checked.
							if(model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isKakiNormal = true;
							}
						}
						
						// Checking a symptom row appends the row's model, so checking, unchecking
						// and checking again leaves one entry when the removal finds it.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isKakiNormal = true;
									} else {
										listKaki.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isKakiNormal = false;
									} else {
										if(listKaki.contains(model)) {
											listKaki.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Kaki", txtGejala.getText().toString());
								
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// Hidden when the DAO returns no indikasi or a null first one.
						if(spnAdapter.getCount() == 0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnIndikasi.setAdapter(spnAdapter);
								// Updates indikasi and id for every listKaki entry with this
								// gejala. The lookup gets the catalogue record's lokasi, or null.
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String selectedIndikasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listKaki.size(); i++) {
											if(listKaki.get(i).getGejala().equals(data.getGejala())) {
												if(model.getLokasi() == null) {
													String id2 = dao.getGKId("Kaki", txtGejala.getText().toString(), selectedIndikasi, null);
													listKaki.get(i).setId(id2);
												} else {
													String id2 = dao.getGKId("Kaki", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
													listKaki.get(i).setId(id2);
												}
												listKaki.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", String.valueOf(listKaki.get(i).getId()));
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						// Saved indikasi first, so the lokasi query sees it.
						if(!savedIndikasi.equals("")) {
							setSpinnerContent(spnIndikasi, savedIndikasi);
						}
						
						// The lokasi list for this gejala and the currently selected indikasi; a
						// hidden indikasi spinner passes null.
						List<String> resultLokasi = dao.getGKLokasiGejala("Kaki", (String) txtGejala.getText(), spnIndikasi.getSelectedItem());
						
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdapter.getCount() == 0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnLokasi.setAdapter(spnAdapter);
								// A lokasi choice stores the lokasi on each matching listKaki
								// entry and replaces its id.
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String selectedLokasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listKaki.size(); i++) {
											if(listKaki.get(i).getGejala().equals(data.getGejala())) {
												// The id uses the indicator chosen for this entry.
												String id2 = dao.getGKId("Kaki", txtGejala.getText().toString(), listKaki.get(i).getIndikasi(), selectedLokasi);
												listKaki.get(i).setId(id2);
												listKaki.get(i).setLokasi(selectedLokasi);
												Log.d("click", String.valueOf(listKaki.get(i).getId()));
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						if(!savedLokasi.equals("")) {
							setSpinnerContent(spnLokasi, savedLokasi);
						}
						
						// Even or odd background, with the bottom pair for the row at lastPosKaki.
						if(position != lastPosKaki){
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItem1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else{
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return innerView;
					}
				});
				
				setListViewHeightBasedOnChildren(lvKaki);
				// Kaki is unfilled when its list is empty and isKakiNormal is false.
				if(listKaki.isEmpty() && !isKakiNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Outside the try, so the chain continues to Pusar after any binding error.
			progressBar.setProgress(progressBar.getProgress()+additional);
			
			new GetGKPusarTask().execute();
		}
		
	}

	/**
	 * Ninth link (Sayap): started by the Leher task; it binds lvSayap and starts the Kaki task.
	 */
	private class GetGKSayapTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... sParams) {
			// The local dao shadows the static field only inside doInBackground.
			DaoService dao = new DaoService(getApplicationContext());
			savedSayap = dao.getDiag3ByOrgan(diagNo, "Sayap");
			dao = new DaoService(getApplicationContext());
			
			
			return dao.getGK("Sayap");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosSayap = result.size() - 1;
				AdapterConnector adapterC = new AdapterConnector();
				adapterC.connector(lvSayap, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					
					@Override
					public View onMappingColumn(final Object oData, View view) {
						// Parsed row position, compared with lastPosSayap at the end.
						final int position = Integer.parseInt((String)view.getTag());
						View innerView = view;
						LinearLayout linearContent = (LinearLayout)innerView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis)oData;
						// The row's own entry object, added to and removed from listSayap by the
						// checkbox.
						final ModelDiagnosa3 model = new ModelDiagnosa3(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
						String savedIndikasi = "";
						String savedLokasi = "";
						
						CheckBox cbGejala = (CheckBox)innerView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView)innerView.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner) innerView.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner) innerView.findViewById(R.id.spn_lokasi);
						SpinnerAdapter spnAdapter;
						
						txtGejala.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// Saved Sayap entries matching this gejala are restored as checked, and
						// the saved object replaces any list entry with the same gejala.
						if(savedSayap.size() != 0) {
							for (int i = 0; i < savedSayap.size(); i++) {
								if(model.getGejala().equals(savedSayap.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedSayap.get(i).getIndikasi() != null) {
										savedIndikasi = savedSayap.get(i).getIndikasi();
									}
									if(savedSayap.get(i).getLokasi() != null) {
										savedLokasi = savedSayap.get(i).getLokasi();
									}
									// replace any earlier entry for this symptom with the saved one
									for (int j = 0; j < listSayap.size(); j++) {
										if(listSayap.get(j).getGejala().equals(savedSayap.get(i).getGejala())) {
											listSayap.remove(j);
										}
									}
									listSayap.add(savedSayap.get(i));
								}
							}
						} else {
							// With nothing saved for Sayap, the Normal row is pre-checked.
							if(model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isSayapNormal = true;
							}
						}
						
						// The default row flips isSayapNormal; other rows add or remove their
						// model and toggle both spinners.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isSayapNormal = true;
									} else {
										listSayap.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isSayapNormal = false;
									} else {
										if(listSayap.contains(model)) {
											listSayap.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Sayap", txtGejala.getText().toString());
								
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The indikasi spinner stays invisible and without a listener when the
						// options are empty or start with null.
						if(spnAdapter.getCount() == 0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnIndikasi.setAdapter(spnAdapter);
								// Selecting an indikasi sets indikasi and a looked-up id on each
								// listSayap entry for this gejala.
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String selectedIndikasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listSayap.size(); i++) {
											if(listSayap.get(i).getGejala().equals(data.getGejala())) {
												if(model.getLokasi() == null) {
													String id2 = dao.getGKId("Sayap", txtGejala.getText().toString(), selectedIndikasi, null);
													listSayap.get(i).setId(id2);
												} else {
													String id2 = dao.getGKId("Sayap", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
													listSayap.get(i).setId(id2);
												}

												listSayap.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", String.valueOf(listSayap.get(i).getId()));
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						// Restores the saved indikasi before the lokasi options are fetched.
						if(!savedIndikasi.equals("")) {
							setSpinnerContent(spnIndikasi, savedIndikasi);
						}
						
						// Fetches lokasi options for the indikasi selected at this moment.
						List<String> resultLokasi = dao.getGKLokasiGejala("Sayap", (String) txtGejala.getText(), spnIndikasi.getSelectedItem());
						
						spnAdapter = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdapter.getCount() == 0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdapter.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}
							else{
								spnLokasi.setAdapter(spnAdapter);
								// A lokasi choice recomputes the id from the entry's indikasi and
								// this lokasi, and stores the lokasi.
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String selectedLokasi = parent.getItemAtPosition(position).toString();
										
										for (int i = 0; i < listSayap.size(); i++) {
											if(listSayap.get(i).getGejala().equals(data.getGejala())) {
												String id2 = dao.getGKId("Sayap", txtGejala.getText().toString(), listSayap.get(i).getIndikasi(), selectedLokasi);
												listSayap.get(i).setId(id2);
												listSayap.get(i).setLokasi(selectedLokasi);
												Log.d("click", String.valueOf(listSayap.get(i).getId()));
											}
										}
										
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										
									}
								});
							}
						}
						if(!savedLokasi.equals("")) {
							setSpinnerContent(spnLokasi, savedLokasi);
						}
						
						// Alternating backgrounds; the final row uses the bottom resources.
						if(position != lastPosSayap){
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItem1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else{
							if(position % 2 == 0){
								linearContent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else{
								linearContent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return innerView;
					}
				});
				
				setListViewHeightBasedOnChildren(lvSayap);
				// One error when Sayap has neither a listed symptom nor Normal checked.
				if(listSayap.isEmpty() && !isSayapNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Moves the bar one step and starts Kaki, error or not.
			progressBar.setProgress(progressBar.getProgress()+additional);
			
			new GetGKKakiTask().execute();
		}
		
	}

    /**
     * Eighth link (Leher): started by Badan, and starts Sayap.
     */
    private class GetGKLeherTask extends
            AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {

            // Local dao, separate from the static one that the mapping code uses.
            DaoService dao = new DaoService(getApplicationContext());
            savedLeher = dao.getDiag3ByOrgan(diagNo, "Leher");
            dao = new DaoService(getApplicationContext());
            Vector<ModelPAKlinis> res = dao.getGK("Leher");
            return res;
        }

        @SuppressWarnings("ResourceType")
        @Override
        protected void onPostExecute(Vector<ModelPAKlinis> result) {
            try {
            // lastPosLeher is the last row index, -1 for an empty catalogue.
            lastPosLeher = result.size()-1;
            new AdapterConnector().connector(lvLeher, result, R.layout.table_content_3_columns_diagnosa,
                    new AdapterInterfaceView() {

                        @Override
                        public View onMappingColumn(Object object, View view) {
                            int position = Integer.parseInt((String) view.getTag());
                            LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                            // model is the catalogue record and model2 the new diagnosis entry.
                            // The listeners use model2 for list changes and the captured record
                            // for gejala matching.
                            ModelPAKlinis model = (ModelPAKlinis) object;
                            final ModelDiagnosa3 model2 = new ModelDiagnosa3(model.getId(), model.getOrgan(),
                                    model.getGejala(), model.getIndikasi(), model.getLokasi(), "", diagNo);
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_gejala);
                            final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
                            final Spinner indikator = (Spinner) view.findViewById(R.id.spn_indikator);
                            final Spinner lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
                            String ind = "";
                            String lok = "";

                            txt_gejala.setText(model2.getGejala());
                            indikator.setEnabled(false);
                            lokasi.setEnabled(false);

                            // Each saved Leher entry matching this gejala checks the box and takes
                            // the place of any same-gejala entry in listLeher.
                            if (savedLeher.size() != 0) {
                                for (int a = 0; a < savedLeher.size(); a++) {
                                    if (model2.getGejala().equals(savedLeher.get(a).getGejala())) {
                                        checkBox.setChecked(true);
                                        indikator.setEnabled(true);
                                        lokasi.setEnabled(true);
                                        if (savedLeher.get(a).getIndikasi() != null) {
                                            ind = savedLeher.get(a).getIndikasi();
                                        }
                                        if (savedLeher.get(a).getLokasi() != null) {
                                            lok = savedLeher.get(a).getLokasi();
                                        }

                                        for (int i = 0; i < listLeher.size(); i++) {
                                            if (listLeher.get(i).getGejala().equals(savedLeher.get(a).getGejala())) {
                                                listLeher.remove(i);
                                            }
                                        }
                                        listLeher.add(savedLeher.get(a));
                                    }
                                }

                            } else if (model2.getGejala().equals("Normal")) {
                                // Reached only when savedLeher is empty and this is the Normal
                                // row.
                                checkBox.setChecked(true);
                                isLeherNormal = true;
                            }
                            // Attached after restoring, so the restore itself does not add model2.
                            // Symptom rows then add or remove model2.
                            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged
                                        (CompoundButton buttonView,
                                         boolean isChecked) {
                                    if (isChecked) {
                                        if (model2.getGejala().equals("Normal")) {
                                            isLeherNormal = true;
                                        } else {
                                            listLeher.add(model2);
                                            indikator.setEnabled(true);
                                            lokasi.setEnabled(true);
                                        }
                                    } else {
                                        if (model2.getGejala().equals("Normal")) {
                                            isLeherNormal = false;
                                        } else {
                                            if (listLeher.contains(model2)) {
                                                listLeher.remove(model2);
                                                indikator.setEnabled(false);
                                                lokasi.setEnabled(false);
                                            }
                                        }
                                    }
                                }
                            });

                            List<String> ListIndikasi = dao.getGKIndikasiGejala("Leher", txt_gejala.getText().toString());
                            SpinnerAdapter indAdapter = new SpinnerAdapter(
                                    Diagnosa3Activity.this,
                                    android.R.layout.simple_spinner_item,
                                    ListIndikasi);
                            indAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Hides the indikasi spinner when the DAO returns nothing or a null
                            // first item.
                            if(indAdapter.getCount() == 0) {
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else if(indAdapter.getItem(0) == null){
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else {
                                indikator.setAdapter(indAdapter);
                                // Selecting an indikasi sets it and a new id on every listLeher
                                // entry with this gejala, using model2's lokasi or null.
                                indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();

                                        for (int a = 0; a < listLeher.size(); a++) {
                                            if (listLeher.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                if (model2.getLokasi() == null) {
                                                    String etr = dao.getGKId("Leher", txt_gejala.getText().toString(), selected, null);
                                                    listLeher.get(a).setId(etr);
                                                } else {
                                                    String etr = dao.getGKId("Leher", txt_gejala.getText().toString(), selected, model2.getLokasi());
                                                    listLeher.get(a).setId(etr);
                                                }
                                                listLeher.get(a).setIndikasi(selected);
                                                Log.d("click", String.valueOf(listLeher.get(a).getId()));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            // Applies the saved indikasi, which the lokasi query reads next.
                            if (!ind.equals("")) {
                                setSpinnerContent(indikator, ind);
                            }

                            // Lokasi options for this gejala and the indikasi currently selected.
                            List<String> ListLokasi = dao.getGKLokasiGejala("Leher", (String) txt_gejala.getText(), indikator.getSelectedItem());
                            SpinnerAdapter lokasiAdapter = new SpinnerAdapter(
                                    Diagnosa3Activity.this,
                                    android.R.layout.simple_spinner_item,
                                    ListLokasi);
                            lokasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            if(lokasiAdapter.getCount() == 0) {
                                lokasi.setVisibility(View.INVISIBLE);
                            }
                            else if(lokasiAdapter.getItem(0) == null){
                                lokasi.setVisibility(View.INVISIBLE);
                            }
                            else {
                                lokasi.setAdapter(lokasiAdapter);
                                // On a lokasi choice, each matching listLeher entry gets the
                                // lokasi and a fresh id.
                                lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();
                                        for (int a = 0; a < listLeher.size(); a++) {
                                            if (listLeher.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                // The id is looked up from the entry's chosen
                                                // indication plus the chosen location.
                                                String etr = dao.getGKId("Leher", txt_gejala.getText().toString(), listLeher.get(a).getIndikasi(), selected);
                                                listLeher.get(a).setId(etr);
                                                listLeher.get(a).setLokasi(selected);
                                                Log.d("click", String.valueOf(listLeher.get(a).getId()));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            if (!lok.equals("")) {
                                setSpinnerContent(lokasi, lok);
                            }
                            // Even rows take item1 and odd rows item2; the row at lastPosLeher
                            // takes the bottom pair.
                            if (position != lastPosLeher) {
                                if (position % 2 == 0) {
                                    parent.setBackgroundResource(Utility
                                            .getListItem1());
                                } else {
                                    parent.setBackgroundResource(Utility
                                            .getListItem2());
                                }

                            } else {
                                if (position % 2 == 0) {
                                    parent.setBackgroundResource(Utility
                                            .getListItemBottom1());
                                } else {
                                    parent.setBackgroundResource(Utility
                                            .getListItemBottom2());
                                }

                            }

                            return view;
                        }
                    });
            setListViewHeightBasedOnChildren(lvLeher);

                // Leher adds an error only when its list is empty and isLeherNormal is false.
                if(listLeher.isEmpty()) {
                    if(!isLeherNormal)
                        totalError = totalError+addError;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }
            // Steps the bar and starts Sayap, even after an exception above.
            progressBar.setProgress(progressBar.getProgress()+additional);
            GetGKSayapTask gkSayapTask = new GetGKSayapTask();
            gkSayapTask.execute();
        }
    }

    /**
     * Seventh link (Badan): started by Kelopak mata, and starts Leher.
     */
    private class GetGKBadanTask extends
            AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {

            // Reads the saved Badan entries into savedBadan, then returns the Badan catalogue.
            DaoService dao = new DaoService(getApplicationContext());
            savedBadan = dao.getDiag3ByOrgan(diagNo, "Badan");
            dao = new DaoService(getApplicationContext());
            Vector<ModelPAKlinis> res = dao.getGK("Badan");
            return res;
        }

        @SuppressWarnings("ResourceType")
        @Override
        protected void onPostExecute(Vector<ModelPAKlinis> result) {
            try {
            // Needed by each row to choose the bottom background.
            lastPosBadan = result.size()-1;
            new AdapterConnector().connector(lvBadan, result, R.layout.table_content_3_columns_diagnosa,
                    new AdapterInterfaceView() {

                        @Override
                        public View onMappingColumn(Object object, View view) {
                            // Row position from the tag.
                            int position = Integer.parseInt((String) view.getTag());
                            LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                            ModelPAKlinis model = (ModelPAKlinis) object;
                            final ModelDiagnosa3 model2 = new ModelDiagnosa3(model.getId(), model.getOrgan(),
                                    model.getGejala(), model.getIndikasi(), model.getLokasi(), "", diagNo);
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_gejala);
                            final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
                            final Spinner indikator = (Spinner) view.findViewById(R.id.spn_indikator);
                            final Spinner lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
                            String ind = "";
                            String lok = "";

                            txt_gejala.setText(model2.getGejala());
                            indikator.setEnabled(false);
                            lokasi.setEnabled(false);

                            // Restores checked state, preselections and list entries from
                            // savedBadan, matching by gejala.
                            if (savedBadan.size() != 0) {
                                for (int a = 0; a < savedBadan.size(); a++) {
                                    if (model2.getGejala().equals(savedBadan.get(a).getGejala())) {
                                        checkBox.setChecked(true);
                                        indikator.setEnabled(true);
                                        lokasi.setEnabled(true);
                                        if (savedBadan.get(a).getIndikasi() != null) {
                                            ind = savedBadan.get(a).getIndikasi();
                                        }
                                        if (savedBadan.get(a).getLokasi() != null) {
                                            lok = savedBadan.get(a).getLokasi();
                                        }
                                        for (int i = 0; i < listBadan.size(); i++) {
                                            if (listBadan.get(i).getGejala().equals(savedBadan.get(a).getGejala())) {
                                                listBadan.remove(i);
                                            }
                                        }
                                        listBadan.add(savedBadan.get(a));
                                    }
                                }

                            } else if (model2.getGejala().equals("Normal")) {
                                // A Badan group with no saved entries starts with Normal checked.
                                checkBox.setChecked(true);
                                isBadanNormal = true;
                            }
                            // Adds model2 on check and removes it on uncheck when present; the
                            // Normal row only flips isBadanNormal.
                            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged
                                        (CompoundButton buttonView,
                                         boolean isChecked) {
                                    if (isChecked) {
                                        if (model2.getGejala().equals("Normal")) {
                                            isBadanNormal = true;
                                        } else {
                                            listBadan.add(model2);
                                            indikator.setEnabled(true);
                                            lokasi.setEnabled(true);
                                        }
                                    } else {
                                        if (model2.getGejala().equals("Normal")) {
                                            isBadanNormal = false;
                                        } else {
                                            if (listBadan.contains(model2)) {
                                                listBadan.remove(model2);
                                                indikator.setEnabled(false);
                                                lokasi.setEnabled(false);
                                            }
                                        }
                                    }
                                }
                            });

                            List<String> ListIndikasi = dao.getGKIndikasiGejala("Badan", txt_gejala.getText().toString());
                            SpinnerAdapter indAdapter = new SpinnerAdapter(
                                    Diagnosa3Activity.this,
                                    android.R.layout.simple_spinner_item,
                                    ListIndikasi);
                            indAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // No options, or a null first option, means no indikasi spinner for
                            // this row.
                            if(indAdapter.getCount() == 0) {
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else if(indAdapter.getItem(0) == null){
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else {
                                indikator.setAdapter(indAdapter);
                                // Updates indikasi and id on every listBadan entry whose gejala
                                // matches the record.
                                indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();
                                        for (int a = 0; a < listBadan.size(); a++) {
                                            if (listBadan.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                if (model2.getLokasi() == null) {
                                                    String etr = dao.getGKId("Badan", txt_gejala.getText().toString(), selected, null);
                                                    listBadan.get(a).setId(etr);
                                                } else {
                                                    String etr = dao.getGKId("Badan", txt_gejala.getText().toString(), selected, model2.getLokasi());
                                                    listBadan.get(a).setId(etr);
                                                }
                                                listBadan.get(a).setIndikasi(selected);
                                                Log.d("click", String.valueOf(listBadan.get(a).getId()));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            // Preselects the saved indikasi ahead of the lokasi query.
                            if (!ind.equals("")) {
                                setSpinnerContent(indikator, ind);
                            }

                            // The lokasi query uses the indikasi selected right now; later changes
                            // do not rebuild it.
                            List<String> ListLokasi = dao.getGKLokasiGejala("Badan", (String) txt_gejala.getText(), indikator.getSelectedItem());
                            SpinnerAdapter lokasiAdapter = new SpinnerAdapter(
                                    Diagnosa3Activity.this,
                                    android.R.layout.simple_spinner_item,
                                    ListLokasi);
                            lokasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            if(lokasiAdapter.getCount() == 0) {
                                lokasi.setVisibility(View.INVISIBLE);
                            }
                            else if(lokasiAdapter.getItem(0) == null){
                                lokasi.setVisibility(View.INVISIBLE);
                            }
                            else {
                                lokasi.setAdapter(lokasiAdapter);
                                // A lokasi choice refreshes lokasi and id on matching listBadan
                                // entries.
                                lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();
                                        for (int a = 0; a < listBadan.size(); a++) {
                                            if (listBadan.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                String etr = dao.getGKId("Badan", txt_gejala.getText().toString(), listBadan.get(a).getIndikasi(), selected);
                                                listBadan.get(a).setId(etr);
                                                listBadan.get(a).setLokasi(selected);
                                                Log.d("click", String.valueOf(listBadan.get(a).getId()));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            if (!lok.equals("")) {
                                setSpinnerContent(lokasi, lok);
                            }
                            // Background by parity, with the bottom variant on the last row.
                            if (position != lastPosBadan) {
                                if (position % 2 == 0) {
                                    parent.setBackgroundResource(Utility
                                            .getListItem1());
                                } else {
                                    parent.setBackgroundResource(Utility
                                            .getListItem2());
                                }

                            } else {
                                if (position % 2 == 0) {
                                    parent.setBackgroundResource(Utility
                                            .getListItemBottom1());
                                } else {
                                    parent.setBackgroundResource(Utility
                                            .getListItemBottom2());
                                }

                            }

                            return view;
                        }
                    });
            setListViewHeightBasedOnChildren(lvBadan);

                // Unfilled when no Badan symptom is listed and Normal is not checked.
                if(listBadan.isEmpty()) {
                    if(!isBadanNormal)
                        totalError = totalError+addError;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }
            // Continues the chain with Leher regardless of the outcome above.
            progressBar.setProgress(progressBar.getProgress()+additional);
            GetGKLeherTask gkLeherTask = new GetGKLeherTask();
            gkLeherTask.execute();
        }
    }

	/**
	 * Sixth link, using the organ key Kelopak mata for every DAO call. It is started by Hidung and
	 * starts Badan.
	 */
	private class GetGKKelMataTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			// Saved entries come from one DaoService and the catalogue from a second one.
			DaoService dao = new DaoService(getApplicationContext());
			savedKelMata = dao.getDiag3ByOrgan(diagNo, "Kelopak mata");
			
			DaoService da = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> listGK = da.getGK("Kelopak mata");
			
			return listGK;
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> listGK) {
			
			try {
				AdapterConnector acon;
				// lastPosKelMata is the last row index, used for the bottom background.
				lastPosKelMata = listGK.size() - 1;
				
				acon = new AdapterConnector();
				acon.connector(lvKelMata, listGK, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						int pos = Integer.parseInt((String) view.getTag());
						
						LinearLayout parent;
						CheckBox cbGJL;
						TextView txtGJL;
						Spinner spnIndikator;
						Spinner spnLokasi;
						String indikasi = "";
						String lokasi = "";
						
						parent = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis gk = (ModelPAKlinis) data;
						
						// The row's entry object; the checkbox adds and removes this exact object.
						final ModelDiagnosa3 diag_tmp = 
								new ModelDiagnosa3(gk.getId(), gk.getOrgan(), gk.getGejala(), 
										gk.getIndikasi(), gk.getLokasi(), "", diagNo);
						
						cbGJL = (CheckBox) view.findViewById(R.id.cb_gejala);
						txtGJL = (TextView) view.findViewById(R.id.txt_gejala);
						spnIndikator = (Spinner) view.findViewById(R.id.spn_indikator);
						spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);

						txtGJL.setText(diag_tmp.getGejala());
						spnIndikator.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// populate checkbox with saved data if any
						if(savedKelMata.size() != 0) {
							// Matches saved entries by gejala. A match checks the row, enables its
							// spinners, records the indikasi and lokasi and swaps in the saved
							// object for any same-gejala entry in listKelMata.
							for(int i = 0 ; i < savedKelMata.size() ; i++){
								if(diag_tmp.getGejala().equals(savedKelMata.get(i).getGejala())) {
									cbGJL.setChecked(true);
									spnIndikator.setEnabled(true);
									spnLokasi.setEnabled(true);
									
									if(savedKelMata.get(i).getIndikasi() != null) {
										indikasi = savedKelMata.get(i).getIndikasi();
									}
									
									if(savedKelMata.get(i).getLokasi() != null)
										lokasi = savedKelMata.get(i).getLokasi();
									
									for(int j = 0 ; j < listKelMata.size() ; j++) {
										if(listKelMata.get(j).getGejala().equals(savedKelMata.get(i).getGejala())){
											listKelMata.remove(j);
										}
									}
									listKelMata.add(savedKelMata.get(i));
								}
							}
						} else {
							// nothing saved yet: "Normal" is checked by default
							if(diag_tmp.getGejala().equals("Normal")) {
								cbGJL.setChecked(true);
								isKelMataNormal = true;
							}
						}
						
						// add item to list if checked
						cbGJL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {							
							// Checked symptom rows append diag_tmp and enable both spinners;
							// unchecked ones remove it if present and disable them.
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if(txtGJL.getText().equals("Normal")) {
										isKelMataNormal = true;										
									} else {
										listKelMata.add(diag_tmp);
										spnIndikator.setEnabled(true);
										spnLokasi.setEnabled(true);									
									}
								} else {
									if(diag_tmp.getGejala().equals("Normal")) {
										isKelMataNormal = false;
									} else {
										if(listKelMata.contains(diag_tmp)){
											listKelMata.remove(diag_tmp);
											spnIndikator.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}									
								}
							}
						});
						
						List<String> spindikator_all = dao.getGKIndikasiGejala("Kelopak mata", txtGJL.getText().toString());
						SpinnerAdapter adapterIndikator = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spindikator_all);
						adapterIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The indikasi spinner is hidden when there are no options or the first is
						// null.
						if(adapterIndikator.getCount() == 0) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else if(adapterIndikator.getItem(0) == null) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else {
							spnIndikator.setAdapter(adapterIndikator);
							// Selecting an indikasi sets it, and an id looked up with diag_tmp's
							// lokasi or null, on each matching listKelMata entry.
							spnIndikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listKelMata.size(); j++){
										if(listKelMata.get(j).getGejala().equals(gk.getGejala())){
											if(diag_tmp.getLokasi() == null) {
												String id_gk = dao.getGKId("Kelopak mata", txtGJL.getText().toString(), selected, null);
												listKelMata.get(j).setId(id_gk);
											} else {
												String id_gk = dao.getGKId("Kelopak mata", txtGJL.getText().toString(), selected, diag_tmp.getLokasi());
												listKelMata.get(j).setId(id_gk);
											}
											listKelMata.get(j).setIndikasi(selected);
											Log.d("click", String.valueOf(listKelMata.get(j).getId()));
										}
									}							
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });
						}
						
						// Saved indikasi first, because the lokasi options depend on it.
						if(!indikasi.equals("")){
							setSpinnerContent(spnIndikator, indikasi);
						}

						// Lokasi options for Kelopak mata, this gejala and the selected indikasi.
						List<String> spslokasi_all = dao.getGKLokasiGejala("Kelopak mata", 
								(String) txtGJL.getText(), spnIndikator.getSelectedItem());
						SpinnerAdapter adapterLokasi = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spslokasi_all);
						adapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(adapterLokasi.getCount() == 0) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else if(adapterLokasi.getItem(0) == null) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else {
							spnLokasi.setAdapter(adapterLokasi);
							// Each listKelMata entry with this gejala takes the chosen lokasi and
							// a recomputed id.
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	// This lookup pairs the selected lokasi with the entry's
				                	// chosen indikasi.
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listKelMata.size(); j++){
										if(listKelMata.get(j).getGejala().equals(gk.getGejala())){
											String id_gk = dao.getGKId("Kelopak mata", txtGJL.getText().toString(), listKelMata.get(j).getIndikasi(), selected);
											listKelMata.get(j).setId(id_gk);
											listKelMata.get(j).setLokasi(selected);
											Log.d("click", String.valueOf(listKelMata.get(j).getId()));
										}
									}
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });	
						}
						
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						// Alternating backgrounds by position, with the bottom pair on the last
						// row.
						if(pos != lastPosKelMata) {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItem1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItem2());
						    }
						} else {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItemBottom1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItemBottom2());
						    }
						}
						
						return view;
					}
				});
				
				Diagnosa3Activity.setListViewHeightBasedOnChildren(lvKelMata);
				// Kelopak mata is unfilled with an empty list and no Normal mark.
				if(listKelMata.isEmpty() && !isKelMataNormal) totalError += addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}	
			// Advances the bar and starts Badan.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKBadanTask().execute();
		}
	}

	/**
	 * Fifth link (Hidung): started by Paruh, and starts Kelopak mata.
	 */
	private class GetGKHidungTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			// Separate DaoService instances read savedHidung and the Hidung catalogue.
			DaoService dao = new DaoService(getApplicationContext());
			savedHidung = dao.getDiag3ByOrgan(diagNo, "Hidung");
			
			DaoService da = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> listGK = da.getGK("Hidung");
			
			return listGK;
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> listGK) {
			
			try {				
				AdapterConnector acon;
				// Set before binding so each row can tell whether it is last.
				lastPosHidung = listGK.size() - 1;
				
				acon = new AdapterConnector();
				acon.connector(lvHidung, listGK, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						int pos = Integer.parseInt((String) view.getTag());
						
						LinearLayout parent;
						CheckBox cbGJL;
						TextView txtGJL;
						Spinner spnIndikator;
						Spinner spnLokasi;
						String indikasi = "";
						String lokasi = "";
						
						parent = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis gk = (ModelPAKlinis) data;
						
						// Built per row; this object is what listHidung receives on a check.
						final ModelDiagnosa3 diag_tmp = 
								new ModelDiagnosa3(gk.getId(), gk.getOrgan(), gk.getGejala(), 
										gk.getIndikasi(), gk.getLokasi(), "", diagNo);
						
						cbGJL = (CheckBox) view.findViewById(R.id.cb_gejala);
						txtGJL = (TextView) view.findViewById(R.id.txt_gejala);
						spnIndikator = (Spinner) view.findViewById(R.id.spn_indikator);
						spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);

						txtGJL.setText(diag_tmp.getGejala());
						spnIndikator.setEnabled(false);
						spnLokasi.setEnabled(false);
						
						// populate checkbox with saved data if any
						if(savedHidung.size() != 0) {
							// For each saved Hidung entry with this gejala, the row starts
							// checked, its saved values become preselections and the saved object
							// replaces the same-gejala entry.
							for(int i = 0 ; i < savedHidung.size() ; i++){
								if(diag_tmp.getGejala().equals(savedHidung.get(i).getGejala())) {
									cbGJL.setChecked(true);
									spnIndikator.setEnabled(true);
									spnLokasi.setEnabled(true);
									
									if(savedHidung.get(i).getIndikasi() != null) {
										indikasi = savedHidung.get(i).getIndikasi();
									}
									
									if(savedHidung.get(i).getLokasi() != null)
										lokasi = savedHidung.get(i).getLokasi();
									
									for(int j = 0 ; j < listHidung.size() ; j++) {
										if(listHidung.get(j).getGejala().equals(savedHidung.get(i).getGejala())){
											listHidung.remove(j);
										}
									}
									listHidung.add(savedHidung.get(i));
								}
							}
						} else {
							// nothing saved yet: "Normal" is checked by default
							if(diag_tmp.getGejala().equals("Normal")) {
								cbGJL.setChecked(true);
								isHidungNormal = true;
							}
						}
						
						// add item to list if checked
						cbGJL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {							
							// Rows other than Normal add diag_tmp and enable the spinners when
							// checked, and remove it and disable them when unchecked.
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if(diag_tmp.getGejala().equals("Normal")) {
										isHidungNormal = true;										
									} else {
										listHidung.add(diag_tmp);
										spnIndikator.setEnabled(true);
										spnLokasi.setEnabled(true);									
									}
								} else {
									if(diag_tmp.getGejala().equals("Normal")) {
										isHidungNormal = false;
									} else {
										if(listHidung.contains(diag_tmp)){
											listHidung.remove(diag_tmp);
											spnIndikator.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}									
								}
							}
						});
						
						List<String> spindikator_all = dao.getGKIndikasiGejala("Hidung", txtGJL.getText().toString());
						SpinnerAdapter adapterIndikator = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spindikator_all);
						adapterIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// No options or a null first option hides the indikasi spinner.
						if(adapterIndikator.getCount() == 0) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else if(adapterIndikator.getItem(0) == null) {
							spnIndikator.setVisibility(View.INVISIBLE);
						} else {
							spnIndikator.setAdapter(adapterIndikator);
							// Selecting an indikasi refreshes indikasi and id on matching
							// listHidung entries, using diag_tmp's lokasi or null.
							spnIndikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listHidung.size(); j++){
										if(listHidung.get(j).getGejala().equals(gk.getGejala())){
											if(diag_tmp.getLokasi() == null) {
												String id_gk = dao.getGKId("Hidung", txtGJL.getText().toString(), selected, null);
												listHidung.get(j).setId(id_gk);
											} else {
												String id_gk = dao.getGKId("Hidung", txtGJL.getText().toString(), selected, diag_tmp.getLokasi());
												listHidung.get(j).setId(id_gk);
											}
											listHidung.get(j).setIndikasi(selected);
											Log.d("click", String.valueOf(listHidung.get(j).getId()));
										}
									}							
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });
						}
						
						// Preselects the saved indikasi before the lokasi lookup.
						if(!indikasi.equals("")){
							setSpinnerContent(spnIndikator, indikasi);
						}
						
						// The lokasi options depend on the indikasi selected at this moment.
						List<String> spslokasi_all = dao.getGKLokasiGejala("Hidung", 
								(String) txtGJL.getText(), spnIndikator.getSelectedItem());
						SpinnerAdapter adapterLokasi = new SpinnerAdapter(Diagnosa3Activity.this, 
								 android.R.layout.simple_spinner_item, spslokasi_all);
						adapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(adapterLokasi.getCount() == 0) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else if(adapterLokasi.getItem(0) == null) {
							spnLokasi.setVisibility(View.INVISIBLE);
						} else {
							spnLokasi.setAdapter(adapterLokasi);
							// Each listHidung entry for this gejala takes the chosen lokasi and a
							// new id.
							spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                @Override
				                public void onItemSelected(AdapterView<?> parent, View view,
				                        int position, long id) {
				                	String selected = parent.getItemAtPosition(position).toString();
				                	for(int j = 0 ; j < listHidung.size(); j++){
										if(listHidung.get(j).getGejala().equals(gk.getGejala())){
											String id_gk = dao.getGKId("Hidung", txtGJL.getText().toString(), listHidung.get(j).getIndikasi(), selected);
											listHidung.get(j).setId(id_gk);
											listHidung.get(j).setLokasi(selected);
											Log.d("click", String.valueOf(listHidung.get(j).getId()));
										}
									}
				                }
				                
				                @Override
				                public void onNothingSelected(AdapterView<?> arg0) { }
				            });	
						}
						
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						// Parity-based background; the last row gets the bottom variant.
						if(pos != lastPosHidung) {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItem1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItem2());
						    }
						} else {
						    if(pos % 2 == 0) {
						        parent.setBackgroundResource(Utility.getListItemBottom1());
						    } else {
						        parent.setBackgroundResource(Utility.getListItemBottom2());
						    }
						}
						
						return view;
					}
				});
				
				Diagnosa3Activity.setListViewHeightBasedOnChildren(lvHidung);
				// Counts Hidung as unfilled when the list is empty and isHidungNormal is false.
				if(listHidung.isEmpty() && !isHidungNormal) totalError += addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}	
			// Moves on to Kelopak mata.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKKelMataTask().execute();
		}
	}

	/**
	 * Third link (Pial): started by Jengger, and starts Paruh.
	 */
	private class GetGKPialTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Stores the saved Pial entries, then returns the Pial catalogue from a second
			// DaoService.
			savedPial = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Pial");
			return new DaoService(getApplicationContext()).getGK("Pial");	
		}
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> gk) {
			try{
				// Last row index for the bottom background.
				lastPosPial = gk.size()-1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvPial, gk, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
			    	public View onMappingColumn(Object data, View row) {
					// Row position, parsed from the tag.
					int position = Integer.parseInt((String) row.getTag());
			    	LinearLayout ll = (LinearLayout) row.findViewById(R.id.parent);
			    	final ModelPAKlinis d3 = (ModelPAKlinis) data;
			    	// The per-row diagnosis entry that the checkbox listener adds and removes.
			    	final ModelDiagnosa3 model = new ModelDiagnosa3(d3.getId(), d3.getOrgan(), d3.getGejala(), 
			    			d3.getIndikasi(), d3.getLokasi(), "", diagNo);
					final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
    				final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
    				final Spinner ind = (Spinner) row.findViewById(R.id.spn_indikator);
    				final Spinner lok = (Spinner) row.findViewById(R.id.spn_lokasi);
    				String indikasi = "";
    				String lokasi = "";
    				gejala.setText(model.getGejala());
					ind.setEnabled(false);
					lok.setEnabled(false);
					// When savedPial has entries, matching rows start checked with their saved
					// values; otherwise the else branch pre-checks Normal.
					if(savedPial.size() != 0)
						for(int i=0; i<savedPial.size(); i++){
		    				if(model.getGejala().equals(savedPial.get(i).getGejala())){
		    					cb.setChecked(true);
		    					ind.setEnabled(true);
		    					lok.setEnabled(true);
		    					if(savedPial.get(i).getIndikasi() != null) indikasi = savedPial.get(i).getIndikasi();
		    					if(savedPial.get(i).getLokasi() != null) lokasi = savedPial.get(i).getLokasi();
		    					for(int j=0; j<listPial.size(); j++){
		    	    				if(listPial.get(j).getGejala().equals(savedPial.get(i).getGejala())){
		    	    					listPial.remove(j);
		    	    				}
		    	    			}
		    					listPial.add(savedPial.get(i));
		    				}
		    			}
					else{
						// No saved Pial entries: the Normal row is checked and isPialNormal is
						// set.
						if(model.getGejala().equals("Normal")){
							cb.setChecked(true);
							isPialNormal= true;
						}
					}
						
					
					// Symptom rows toggle their model in listPial together with the spinners; the
					// Normal row toggles isPialNormal.
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if(isChecked){
								if(model.getGejala().equals("Normal")){
									isPialNormal= true;
								}
								else{
									listPial.add(model);
									ind.setEnabled(true);
									lok.setEnabled(true);
								}
							}else{
								if(model.getGejala().equals("Normal")){
									isPialNormal= false;
								}
								else{
									if(listPial.contains(model)){
										listPial.remove(model);
										ind.setEnabled(false);
										lok.setEnabled(false);
										
									}
								}
							}
							
						}
					});
					
					List<String>result = dao.getGKIndikasiGejala("Pial", gejala.getText().toString());
					SpinnerAdapter adpterSpinner = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, result);
					adpterSpinner
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Hidden when there are no indikasi options or the first one is null.
					if(adpterSpinner.getCount() == 0) ind.setVisibility(Spinner.INVISIBLE);
					else{
						if(adpterSpinner.getItem(0) == null) ind.setVisibility(Spinner.INVISIBLE);
						else{
							ind.setAdapter(adpterSpinner);
							// Selecting an indikasi sets indikasi and a looked-up id on matching
							// listPial entries, passing the record's lokasi or null.
							ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent,
		    							View view, int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listPial.size(); i++){
		    							if((listPial.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId;
		    								if (model.getLokasi() == null){
		    									gkId = dao.getGKId("Pial", gejala.getText().toString(), selected, null);
		    									listPial.get(i).setId(gkId);
		    								}
		    								else{
		    									gkId = dao.getGKId("Pial", gejala.getText().toString(), selected, model.getLokasi());
		    									listPial.get(i).setId(gkId);
		    								}
		    								listPial.get(i).setIndikasi(selected);
		    								Log.d("click", String.valueOf(listPial.get(i).getId()));
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					// Saved indikasi first, so the lokasi query sees it.
					if (!indikasi.equals("")) setSpinnerContent(ind, indikasi);
					
					// Lokasi options for Pial, this gejala and the indikasi selected now.
					List<String> resLokasi = dao.getGKLokasiGejala("Pial", (String) gejala.getText(),
		    				ind.getSelectedItem());
					SpinnerAdapter adptLok = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, resLokasi);
					adptLok
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					if(adptLok.getCount() == 0) lok.setVisibility(Spinner.INVISIBLE);
					else{
						if(adptLok.getItem(0) == null) lok.setVisibility(Spinner.INVISIBLE);
						else{
							lok.setAdapter(adptLok);
							// A lokasi choice stores the lokasi and a recomputed id on matching
							// entries.
							lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent,
		    							View view, int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listPial.size(); i++){
		    							if((listPial.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId = dao.getGKId("Pial", gejala.getText().toString(),
		    										listPial.get(i).getIndikasi(), selected);
		    								listPial.get(i).setId(gkId);
		    								listPial.get(i).setLokasi(selected);
		    								Log.d("click", String.valueOf(listPial.get(i).getId()));
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					if (!lokasi.equals("")) setSpinnerContent(lok, lokasi);
					//set row background
					if(position != lastPosPial){
						// Even position takes item1 and odd takes item2; lastPosPial switches to
						// the bottom resources.
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItem1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItem2());
				    	}
					}else{
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItemBottom1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItemBottom2());
				    	}
					}
					return row;
			    }});
				
	    		Diagnosa3Activity.setListViewHeightBasedOnChildren(lvPial);
	    		// The empty then-branch means only the else adds an error, which happens when
	    		// isPialNormal is false and listPial is empty.
	    		if(isPialNormal || !listPial.isEmpty()){}
				else{totalError = totalError+addError;}
	    		} catch(Exception e){ e.printStackTrace(); Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show(); }
			// Steps the bar and starts Paruh.
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetGKParuhTask().execute();
		}	
	}

	/**
	 * Fourth link (Paruh): started by Pial, and starts Hidung.
	 */
	private class GetGKParuhTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Saved Paruh entries and the Paruh catalogue are both read off the UI thread.
			savedParuh = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Paruh");
			return new DaoService(getApplicationContext()).getGK("Paruh");	
		}
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> gk) {
			try{
				// Last row index; -1 when the catalogue is empty.
				lastPosParuh = gk.size()-1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvParuh, gk, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
			    	public View onMappingColumn(Object data, View row) {
					int position = Integer.parseInt((String) row.getTag());
			    	LinearLayout ll = (LinearLayout) row.findViewById(R.id.parent);
			    	final ModelPAKlinis d3 = (ModelPAKlinis) data;
			    	// The row's own entry, carrying diagNo.
			    	final ModelDiagnosa3 model = new ModelDiagnosa3(d3.getId(), d3.getOrgan(), d3.getGejala(), 
			    			d3.getIndikasi(), d3.getLokasi(), "", diagNo);
					final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
    				final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
    				final Spinner ind = (Spinner) row.findViewById(R.id.spn_indikator);
    				final Spinner lok = (Spinner) row.findViewById(R.id.spn_lokasi);
    				String indikasi = "";
    				String lokasi = "";
    				gejala.setText(model.getGejala());
					ind.setEnabled(false);
					lok.setEnabled(false);
					// Without braces, the if covers only the for loop, and the else pairs with it.
					if(savedParuh.size() != 0)
						for(int i=0; i<savedParuh.size(); i++){
		    				if(model.getGejala().equals(savedParuh.get(i).getGejala())){
		    					cb.setChecked(true);
		    					ind.setEnabled(true);
		    					lok.setEnabled(true);
		    					if(savedParuh.get(i).getIndikasi() != null) indikasi = savedParuh.get(i).getIndikasi();
		    					if(savedParuh.get(i).getLokasi() != null) lokasi = savedParuh.get(i).getLokasi();
		    					for(int j=0; j<listParuh.size(); j++){
		    	    				if(listParuh.get(j).getGejala().equals(savedParuh.get(i).getGejala())){
		    	    					listParuh.remove(j);
		    	    				}
		    	    			}
		    					listParuh.add(savedParuh.get(i));
		    				}
		    			}
					else{
						// Paruh with no saved entries starts with Normal checked.
						if(model.getGejala().equals("Normal")){
							cb.setChecked(true);
							isParuhNormal= true;
						}
					}
						
					
					// Listener set after restoring, so user changes alone edit listParuh and
					// isParuhNormal.
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if(isChecked){
								if(gejala.getText().equals("Normal"))
									isParuhNormal= true;
								else{
									listParuh.add(model);
									ind.setEnabled(true);
									lok.setEnabled(true);
								}
							}else{
								if(model.getGejala().equals("Normal")){
									isParuhNormal= false;
								}
								else{
									if(listParuh.contains(model)){
										listParuh.remove(model);
										ind.setEnabled(false);
										lok.setEnabled(false);
										
									}
								}
							}
							
						}
					});
					
					List<String>result = dao.getGKIndikasiGejala("Paruh", gejala.getText().toString());
					SpinnerAdapter adpterSpinner = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, result);
					adpterSpinner
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// No indikasi spinner when the options are empty or start with null.
					if(adpterSpinner.getCount() == 0)ind.setVisibility(Spinner.INVISIBLE);
					else {
						if(adpterSpinner.getItem(0) == null) ind.setVisibility(Spinner.INVISIBLE);
						else{
							ind.setAdapter(adpterSpinner);
							// Selecting an indikasi updates indikasi and id on each listParuh
							// entry with this gejala.
							ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent, View view, 
		    							int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listParuh.size(); i++){
		    							if((listParuh.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId;
		    								if (model.getLokasi() == null){
		    									gkId = dao.getGKId("Paruh", gejala.getText().toString(), selected, null);
		    									listParuh.get(i).setId(gkId);
		    								}
		    								else{
		    									gkId = dao.getGKId("Paruh", gejala.getText().toString(), selected, model.getLokasi());
		    									listParuh.get(i).setId(gkId);
		    								}
		    								listParuh.get(i).setIndikasi(selected);
		    								Log.d("click", String.valueOf(listParuh.get(i).getId()));
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					// Preselects the saved indikasi for the lokasi query below.
					if (!indikasi.equals("")) setSpinnerContent(ind, indikasi);
					
					// The lokasi options come from the currently selected indikasi, or from null
					// if that spinner has no adapter.
					List<String> resLokasi = dao.getGKLokasiGejala("Paruh", (String) gejala.getText(), ind.getSelectedItem());
					SpinnerAdapter adptLok = new SpinnerAdapter(Diagnosa3Activity.this,
							android.R.layout.simple_spinner_item, resLokasi);
					adptLok
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					if(adptLok.getCount() == 0) lok.setVisibility(Spinner.INVISIBLE);
					else {
						if(adptLok.getItem(0) == null)lok.setVisibility(Spinner.INVISIBLE);
						else{
							lok.setAdapter(adptLok);
							// Choosing a lokasi refreshes lokasi and id on the matching listParuh
							// entries.
							lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    					@Override
		    					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		    						String selected = parent.getItemAtPosition(position).toString();
		    						for(int i=0; i<listParuh.size(); i++){
		    							if((listParuh.get(i).getGejala()).equals(d3.getGejala())){
		    								String gkId = dao.getGKId("Paruh", gejala.getText().toString(),
		    										listParuh.get(i).getIndikasi(), selected);
		    								listParuh.get(i).setId(gkId);
		    								listParuh.get(i).setLokasi(selected);
		    								Log.d("click", String.valueOf(listParuh.get(i).getId()));
		    							}
		    						}
		    					}
		    					@Override
		    					public void onNothingSelected(AdapterView<?> parent) {
		    					}
		    				});
						}
					}
					if (!lokasi.equals("")) setSpinnerContent(lok, lokasi);
					//set row background
					if(position != lastPosParuh){
						// Parity background, with the bottom variant on the last row.
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItem1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItem2());
						}
					}else{
						if (position%2 == 0){
							ll.setBackgroundResource(Utility.getListItemBottom1());
						}
						else{
							ll.setBackgroundResource(Utility.getListItemBottom2());
						}
					}
					return row;
			    }});
	    		Diagnosa3Activity.setListViewHeightBasedOnChildren(lvParuh);
	    		// Adds an error only when Paruh has no symptom and no Normal mark.
	    		if(isParuhNormal ||!listParuh.isEmpty()){} 
				else{totalError = totalError+addError;}
	    	} catch(Exception e){ e.printStackTrace(); Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
					Toast.LENGTH_LONG).show(); }
			// Steps the bar and starts Hidung.
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetGKHidungTask().execute();
		}
	}

	/**
	 * First link (Mata), started from onCreate and by the reload button; both reads share one
	 * DaoService.
	 */
	private class GetGKMataTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// The local dao hides the static field here only.
			DaoService dao = new DaoService(getApplicationContext());
			savedMata = dao.getDiag3ByOrgan(diagNo, "Mata");
			return dao.getGK("Mata");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
                // lastPosMata tells each row whether it is the last.
                lastPosMata = result.size()-1;
				// Binds the Mata catalogue to lvMata with the shared row layout and the mapping
				// callback below.
				new AdapterConnector().connector(lvMata, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object data, View a) {
                        // Row position from the tag, used for the background.
                        final int position = Integer.parseInt((String) a.getTag());
                        LinearLayout row = (LinearLayout) a.findViewById(R.id.parent);
                        ModelPAKlinis klinisData = (ModelPAKlinis) data;
						// A new entry per row with the record's fields and diagNo.
						final ModelDiagnosa3 model = new ModelDiagnosa3(klinisData.getId(),
                                klinisData.getOrgan(), klinisData.getGejala(), klinisData.getIndikasi(),
                                klinisData.getLokasi(), "", diagNo);
						final CheckBox cbGejala;
						final TextView txtGejala;
						final Spinner spnInd, spnLok;
						String indikasi = "", lokasi = "";
						cbGejala = (CheckBox) a.findViewById(R.id.cb_gejala);
						txtGejala = (TextView) a.findViewById(R.id.txt_gejala);
						spnInd = (Spinner) a.findViewById(R.id.spn_indikator);
						spnLok = (Spinner) a.findViewById(R.id.spn_lokasi);
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// Matching saved Mata entries restore checked state, enabled spinners and
						// preselections, and replace the same-gejala entry in listMata.
						if(savedMata.size() != 0){
							for(int i=0; i<savedMata.size(); i++){
								if(model.getGejala().equals(savedMata.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedMata.get(i).getIndikasi() != null)
										indikasi = savedMata.get(i).getIndikasi();
									if(savedMata.get(i).getLokasi() != null)
										lokasi = savedMata.get(i).getLokasi();
                                    for(int j=0; j<listMata.size(); j++){
                                        if(listMata.get(j).getGejala().equals(savedMata.get(i).getGejala())){
											listMata.remove(j);
                                        }
                                    }
									listMata.add(savedMata.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							// Only when savedMata is empty and this is the Normal row.
							cbGejala.setChecked(true);
							isMataNormal = true;
						}
						// Symptom rows add or remove their model and toggle both spinners; the
						// Normal row toggles isMataNormal.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if(arg1){
									if(model.getGejala().equals("Normal")){
										isMataNormal = true;
									}else{
                                        listMata.add(model);
                                        spnInd.setEnabled(true);
                                        spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isMataNormal = false;
									}else if(listMata.contains(model)){
										listMata.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
							}
						});
						
						/*
						 * IMPLEMENTASI SPINNER!!
						 * */
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Mata", txtGejala.getText().toString());
						// Adapter over the indikasi options for Mata and this gejala.
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// Empty options, or a null first option, leave the spinner hidden with no
						// adapter.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptInd.getItem(0) == null){
								spnInd.setVisibility(View.INVISIBLE);
							}else{
								spnInd.setAdapter(spnAdaptInd);
								// Selecting an indikasi sets it and an id looked up with the
								// record's lokasi, null included, on matching listMata entries.
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listMata.size(); i++){
											if(listMata.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												String gkId = dao.getGKId("Mata", txtGejala.getText().toString(), selectedItem, model.getLokasi());
												listMata.get(i).setId(gkId);
												listMata.get(i).setIndikasi(selectedItem);
											}
										}
									}

									@Override
									public void onNothingSelected(AdapterView<?> parent) {}
								});
							}
						}
						// Saved indikasi applied before the lokasi query.
						if(!indikasi.equals(""))
							setSpinnerContent(spnInd, indikasi);
						// Lokasi options for the indikasi selected at this point.
						List<String> resultLokasi = dao.getGKLokasiGejala("Mata", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLok.getItem(0) == null){
								spnLok.setVisibility(View.INVISIBLE);
							}else{
								spnLok.setAdapter(spnAdaptLok);
								// A lokasi choice updates lokasi and id from the entry's indikasi
								// on matching listMata entries.
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listMata.size(); i++){
											if(listMata.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												String gkId = dao.getGKId("Mata", txtGejala.getText().toString(), listMata.get(i).getIndikasi(), selectedItem);
												listMata.get(i).setId(gkId);
												listMata.get(i).setLokasi(selectedItem);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {}
								});
							}
						}
						if(!lokasi.equals(""))
							setSpinnerContent(spnLok, lokasi);
                        // Even rows take item1 and odd rows item2; the last row uses the bottom
                        // pair.
                        if(position!=lastPosMata){
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItem1());
                            else
                                row.setBackgroundResource(Utility.getListItem2());
                        }else{
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItemBottom1());
                            else
                                row.setBackgroundResource(Utility.getListItemBottom2());
                        }
						return a;
					}
				});
				setListViewHeightBasedOnChildren(lvMata);
				// Mata adds an error when listMata is empty and isMataNormal is false.
				if(listMata.isEmpty()){
					if(!isMataNormal)
						totalError = totalError+addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Steps the bar and starts Jengger.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKJenggerTask().execute();
		}
	}

	/**
	 * Second link (Jengger): started by Mata, and starts Pial.
	 */
	private class GetGKJenggerTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Reads savedJengger and the Jengger catalogue through two DaoService instances.
			savedJengger = new DaoService(getApplicationContext()).getDiag3ByOrgan(diagNo, "Jengger");
			return new DaoService(getApplicationContext()).getGK("Jengger");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
                // Last row index for the bottom background.
                lastPosJengger = result.size()-1;
				new AdapterConnector().connector(lvJengger, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object data, View a) {
                        // Row position from the tag.
                        final int position = Integer.parseInt((String) a.getTag());
                        LinearLayout row = (LinearLayout) a.findViewById(R.id.parent);
                        ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa3 model = new ModelDiagnosa3(klinisData.getId(),
                                klinisData.getOrgan(), klinisData.getGejala(), klinisData.getIndikasi(),
                                klinisData.getLokasi(), "", diagNo);
						final CheckBox cbGejala;
						final TextView txtGejala;
						final Spinner spnInd, spnLok;
						String indikasi = "", lokasi = "";
						cbGejala = (CheckBox) a.findViewById(R.id.cb_gejala);
						txtGejala = (TextView) a.findViewById(R.id.txt_gejala);
						spnInd = (Spinner) a.findViewById(R.id.spn_indikator);
						spnLok = (Spinner) a.findViewById(R.id.spn_lokasi);
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// Saved Jengger entries with this gejala check the row, provide
						// preselections and replace the same-gejala list entry.
						if(savedJengger.size() != 0){
							for(int i=0; i<savedJengger.size(); i++){
								if(model.getGejala().equals(savedJengger.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedJengger.get(i).getIndikasi() != null)
										indikasi = savedJengger.get(i).getIndikasi();
									if(savedJengger.get(i).getLokasi() != null)
										lokasi = savedJengger.get(i).getLokasi();
                                    for(int j=0; j<listJengger.size(); j++){
                                        if(listJengger.get(j).getGejala().equals(savedJengger.get(i).getGejala())){
											listJengger.remove(j);
                                        }
                                    }
									listJengger.add(savedJengger.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							// No saved Jengger entries: the Normal row starts checked.
							cbGejala.setChecked(true);
							isJenggerNormal = true;
						}
						// Set after restoring; user checks edit listJengger or isJenggerNormal.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if(arg1){
									if(model.getGejala().equals("Normal")){
										isJenggerNormal = true;
									}else{
                                        listJengger.add(model);
                                        spnInd.setEnabled(true);
                                        spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isJenggerNormal = false;
									}else if(listJengger.contains(model)){
										listJengger.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
							}
						});
						
						/*
						 * IMPLEMENTASI SPINNER!!
						 * */
						List<String> resultIndikasi = dao.getGKIndikasiGejala("Jengger", txtGejala.getText().toString());
						// Adapter over the Jengger indikasi options for this gejala.
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptInd.getItem(0) == null){
								spnInd.setVisibility(View.INVISIBLE);
							}else{
								spnInd.setAdapter(spnAdaptInd);
								// Selecting an indikasi sets indikasi and id on matching
								// listJengger entries, using the record's lokasi or null.
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listJengger.size(); i++){
											if(listJengger.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												if(model.getLokasi() == null){
													String gkId = dao.getGKId("Jengger", txtGejala.getText().toString(), selectedItem, null);
													listJengger.get(i).setId(gkId);
												}else{
													String gkId = dao.getGKId("Jengger", txtGejala.getText().toString(), selectedItem, model.getLokasi());
													listJengger.get(i).setId(gkId);
												}
												listJengger.get(i).setIndikasi(selectedItem);
												Log.d("click", String.valueOf(listJengger.get(i).getId()));
											}
										}
									}

									@Override
									public void onNothingSelected(AdapterView<?> parent) {}
								});
							}
						}
						// Preselects the saved indikasi ahead of the lokasi query.
						if(!indikasi.equals(""))
							setSpinnerContent(spnInd, indikasi);
						// Lokasi options for the currently selected indikasi.
						List<String> resultLokasi = dao.getGKLokasiGejala("Jengger", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLok.getItem(0) == null){
								spnLok.setVisibility(View.INVISIBLE);
							}else{
								spnLok.setAdapter(spnAdaptLok);
								// A lokasi choice refreshes id and lokasi on matching listJengger
								// entries.
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent,
											View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for(int i=0; i<listJengger.size(); i++){
											if(listJengger.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
												String gkId = dao.getGKId("Jengger", txtGejala.getText().toString(), listJengger.get(i).getIndikasi(), selectedItem);
												listJengger.get(i).setId(gkId);
                                                listJengger.get(i).setLokasi(selectedItem);
                                                Log.d("click", String.valueOf(listJengger.get(i).getId()));
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {}
								});
							}
						}
						if(!lokasi.equals(""))
							setSpinnerContent(spnLok, lokasi);
                        // Parity background, with the bottom resources on the last row.
                        if(position!=lastPosJengger){
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItem1());
                            else
                                row.setBackgroundResource(Utility.getListItem2());
                        }else{
                            if(position %2 == 0)
                                row.setBackgroundResource(Utility.getListItemBottom1());
                            else
                                row.setBackgroundResource(Utility.getListItemBottom2());
                        }
						return a;
					}
				});
				setListViewHeightBasedOnChildren(lvJengger);
				// Jengger is unfilled when its list is empty and Normal is not checked.
				if(listJengger.isEmpty()){
					if(!isJenggerNormal)
						totalError = totalError+addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Steps the bar and starts Pial.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetGKPialTask().execute();
		}
	}
}
