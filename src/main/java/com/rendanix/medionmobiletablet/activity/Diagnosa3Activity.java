package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa1;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class Diagnosa3Activity extends Activity {
	private ListView lvMata, lvJengger, lvPial, lvParuh, lvHidung, lvKelMata,
	lvBadan, lvLeher, lvSayap, lvKaki, lvPusar, lvFeses, lvTelur,
	lvKutu, lvAktivitas, lvLain;
	private AlertDialog msgDialog, dialog;
	private static DaoService dao;
	private ProgressDialog progressBar;
	private int totalError 			= 0;
	private int addError   			= 1;
	private int additional 			= 1;
	private String diagNo;
	private boolean isMataNormal,isJenggerNormal,isPialNormal, isParuhNormal,isHidungNormal,
	isKelMataNormal,isBadanNormal,isLeherNormal, isSayapNormal, isKakiNormal,
	isPusarNormal,isFesesNormal,isTelurNormal, isKutuTidakAda, isAktivNormal,isLainNormal;
	private int lastPosMata, lastPosJengger, lastPosPial, lastPosParuh, lastPosHidung,
	lastPosKelMata, lastPosBadan, lastPosLeher, lastPosSayap, lastPosKaki,
	lastPosPusar, lastPosFeses, lastPosTelur, lastPosKutu, lastPostAktiv, lastPosLain;
	private Vector<ModelDiagnosa3> savedMata, savedJengger, savedPial, savedParuh, savedHidung,
	savedKelMata, savedBadan, savedLeher, savedSayap, savedKaki,
	savedPusar, savedFeses, savedTelur, savedKutu, savedAktiv, savedLain;
	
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Check Active User
		if (Utility.getActiveUserId() == null) {
			// finish() does not end onCreate; the rest of this method still runs, and
			// super.onCreate must still be called.
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosa_3);
		diagNo = getIntent().getStringExtra("DIAG_NO");
		getActionBar().setTitle("Diagnosa - "+Utility.getActiveCustomerName());
		// Static, so it is shared by all instances and replaced on every create, using the
		// application context rather than this activity.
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
		
		msgDialog = new AlertDialog.Builder(this).create();
		msgDialog.setCancelable(false);
		msgDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int but) {
				msgDialog.dismiss();
			}
		});
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("Terdapat data yang tidak berhasil diload");
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int but) {
				// Retrying clears the error count and reloads every group from the first task,
				// with the bar reset to zero.
				totalError = 0;
				progressBar.show();
				progressBar.setProgress(0);
				new GetGKMataTask().execute();
			}
		}); 
		progressBar = new ProgressDialog(Diagnosa3Activity.this);
		progressBar.setTitle("Load data gejala klinis");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// One step per symptom group; there are sixteen, matching the lists below.
		progressBar.setMax(16);
		progressBar.setCancelable(false);
		progressBar.show();
		new GetGKMataTask().execute();	
	} 
	/**
	 * Each call advances the bar by "additional" and closes it, so this should run only once the
	 * last load task has finished. The retry dialog appears only if some load recorded an error.
	 */
	private void progressDone() {
		progressBar.setProgress(progressBar.getProgress() + additional);
		progressBar.dismiss();
		if (totalError > 0) dialog.show();
	}
	private void buffering() {
		// Flattens all groups into one list in the same fixed organ order; a group with nothing
		// selected adds no entries.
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
	 * Checks the sixteen groups in the fixed order below and stops at the first problem, after
	 * showing its message. A group is valid only if it is either marked normal with no symptoms,
	 * or not normal with at least one symptom. Every chosen symptom must also have a non-null,
	 * non-empty id. Returns true when navigation must be blocked.
	 */
	private boolean hasInvalidSymptoms() {
		// The order of this list must match the indices in getNormalStatus and getOrganName;
		// reordering one without the others pairs a group with the wrong flag and name.
		List<List<ModelDiagnosa3>> list = Arrays.asList(listMata, listJengger, listPial,
				listParuh, listHidung, listKelMata, listBadan, listLeher, listSayap,
				listKaki, listPusar, listFeses,listTelur, listKutu, listAktiv, listLain);
		for (int i = 0; i < list.size(); i++) {
			List<ModelDiagnosa3> list2 = list.get(i);
			boolean normal = getNormalStatus(i);
			if (list2.isEmpty() && !normal) {
				msgDialog.setMessage("Terdapat gejala yang belum terisi, harap mengisi gejala pada bagian "+getOrganName(i)+".");
				msgDialog.show();
				return true;
			} else if (normal && !list2.isEmpty()) {
				msgDialog.setMessage("Diagnosa gejala tidak valid. Anda memilih gejala normal dan lainnya pada bagian "+getOrganName(i)+".");
				msgDialog.show();
				return true;
			} else {
				for (ModelDiagnosa3 model : list2) {
					if (model.getId() == null || model.getId().isEmpty()) {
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
	 * Index 13 uses the "no lice" flag, which plays the role of "normal" for that group. Indices
	 * outside 0 to 15 give false.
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
	 * Indices outside 0 to 15 give an empty name.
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
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_next :
				ModelDiagnosa1 model = Utility.getModelDiagnosa1();
				String jenisKegiatan = model.getType();
				// Check if has invalid symptoms
				if (hasInvalidSymptoms()) break;
				
				Intent intent;
				// Type "0" continues to Diagnosa4Activity; any other type skips to
				// Diagnosa5Activity. Both receive the same diagnosis number.
				if (jenisKegiatan.equals("0")) {
					intent = new Intent(Diagnosa3Activity.this, Diagnosa4Activity.class);
				} else {
					intent = new Intent(Diagnosa3Activity.this, Diagnosa5Activity.class);
				}
				intent.putExtra("DIAG_NO", diagNo);
				startActivity(intent);
				// The selected symptoms are stored only after validation has passed.
				buffering();
				break;
			default :
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
	 * Selects the item equal to "selected". If several match, the last one wins; with no match the
	 * current selection stays.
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
	 * Sizes the list to show all rows at once: the measured row heights plus one divider between
	 * each pair of rows. For example, 3 rows of 40 px with a 2 px divider give 120 + 2 * 2 = 124
	 * px.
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
	        // A 0 spec is UNSPECIFIED, so each row reports its natural height.
	        listItem.measure(0,0);
	        totalHeight += listItem.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams params = myListView.getLayoutParams();
	    params.height = totalHeight + (myListView.getDividerHeight() * (mAdapter.getCount() - 1));
	    myListView.setLayoutParams(params);
	}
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
			// Reports zero items if the size cannot be read.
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
			// The recycled convertView is ignored; a new row is inflated on every call.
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
}
