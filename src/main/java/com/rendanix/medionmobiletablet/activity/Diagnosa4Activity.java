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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Diagnosis screen with 41 organ sections. Each section has a ListView, a list of chosen entries,
 * a normal flag and a last position, all named after the same organ.
 */
public class Diagnosa4Activity extends Activity {
	private ListView lvKulit, lvOtot, lvKantung, lvSinus, lvLaring, lvTrakea,
			lvBronkus, lvParu, lvTimus, lvBursa, lvLimpa, lvPeyer, lvCaeca, lvKuningTelur, lvJantung, lvParuh,
			lvOesofagus, lvTembolok, lvProventrikulus, lvVentrikulus,
			lvDuodenum, lvJejenum, lvIleum, lvUsusBesar, lvSekum, lvHati,
			lvPankreas, lvEmpedu, lvMesentrium, lvOvarium, lvOviduct, lvOtak,
			lvBrachialis, lvIschidiacius, lvVagus, lvGinjal, lvCacing,
			lvThoraks, lvAbdomen, lvApung, lvTulang;
	private ModelDiagnosa4 modelSaved;
	private ProgressDialog progressBar;
	private Vector<ModelDiagnosa4> savedTulang, savedApung, savedAbdomen,
			savedThoraks, savedCacing, savedGinjal, savedVagus, savedIschi,
			savedBrachia, savedOtak, savedOviduct, savedOvarium,
			savedMesentrium, savedEmpedu, savedPankreas, savedHati, savedSekum,
			savedUsus, savedIleum, savedJejenum, savedDuodenum,
			savedProven, savedVentri, savedTembolok, savedOesofagus,
			savedParuh, savedJantung, savedKuning, savedCaeca, savedPeyer,
			savedLimpa, savedBursa, savedTimus, savedParu, savedBronkus,
			savedTrakea, savedLaring, savedSinus, savedKantung, savedOtot,
			savedKulit;
	private static DaoService dao;
	private AlertDialog msgDialog, dialog;
	private int totalError = 0, addError = 1, additional = 1,
			lastPosTulang, lastPosApung, lastPosAbdomen, lastPosThoraks,
			lastPosCacing, lastPosGinjal, lastPosVagus, lastPosIschidiacius,
			lastPosBrachialis, lastPosOtak, lastPosOviduct, lastPosOvarium,
			lastPosMesentrium, lastPosEmpedu, lastPosPankreas, lastPosHati,
			lastPosSekum, lastPosUsusBesar, lastPosIleum, lastPosJejenum,
			lastPosDuodenum, lastPosProventrikulus, lastPosVentrikulus,
			lastPosTembolok, lastPosOesofagus, lastPosParuh, lastPosJantung,
			lastPosKuningTelur, lastPosCaeca, lastPosPeyer, lastPosLimpa,
			lastPosBursa, lastPosTimus, lastPosParu, lastPosBronkus,
			lastPosTrakea, lastPosLaring, lastPosSinus, lastPosKantung,
			lastPosOtot, lastPosKulit;
	private boolean isKulitNormal, isOtotNormal, isKantungNormal, isSinusNormal, isLaringNormal,
			isTrakeaNormal, isBronkusNormal, isParuNormal, isTimusNormal, isBursaNormal,
			isLimpaNormal, isPeyerNormal, isCaecaNormal, isKuningTelurNormal, isJantungNormal, isParuhNormal,
			isOesofagusNormal, isTembolokNormal, isProventrikulusNormal, isVentrikulusNormal, isDuodenumNormal,
			isJejenumNormal, isIleumNormal, isUsusBesarNormal, isSekumNormal, isHatiNormal, isPankreasNormal,
			isEmpeduNormal, isMesentriumNormal, isOvariumNormal, isOviductNormal, isOtakNormal, isBrachialisNormal,
			isIschidiaciusNormal, isVagusNormal, isGinjalNormal, isCacingNormal, isThoraksNormal, isAbdomenNormal,
			isApungNormal, isTulangNormal;
	private String diagNo, fileNameImg, imgName, signPath;
	/**
	 * The 41 lists are walked in one fixed order in buffering() and hasInvalidSymptoms(), and
	 * getNormalStatus() maps the same positions. Adding, removing or moving an organ means
	 * updating all three together.
	 */
	private List<ModelDiagnosa4> listKulit = new ArrayList<>(), listOtot = new ArrayList<>(), listKantung = new ArrayList<>(),
			listSinus = new ArrayList<>(), listLaring = new ArrayList<>(), listTrakea = new ArrayList<>(),
			listBronkus = new ArrayList<>(), listParu = new ArrayList<>(), listTimus = new ArrayList<>(),
			listBursa = new ArrayList<>(), listLimpa = new ArrayList<>(), listPeyer = new ArrayList<>(),
			listCaeca = new ArrayList<>(), listKuningTelur = new ArrayList<>(), listJantung = new ArrayList<>(),
			listParuh = new ArrayList<>(), listOesofagus = new ArrayList<>(), listVentrikulus = new ArrayList<>(),
			listTembolok = new ArrayList<>(), listProventrikulus = new ArrayList<>(), listDuodenum = new ArrayList<>(),
			listJejenum = new ArrayList<>(), listIleum = new ArrayList<>(), listUsusBesar = new ArrayList<>(),
			listSekum = new ArrayList<>(), listHati = new ArrayList<>(), listPankreas = new ArrayList<>(),
			listEmpedu = new ArrayList<>(), listMesentrium = new ArrayList<>(), listOvarium = new ArrayList<>(),
			listOviduct = new ArrayList<>(), listOtak = new ArrayList<>(), listBrachialis = new ArrayList<>(),
			listIschidiacius = new ArrayList<>(), listVagus = new ArrayList<>(), listGinjal = new ArrayList<>(),
			listCacing = new ArrayList<>(), listThoraks = new ArrayList<>(), listAbdomen = new ArrayList<>(),
			listApung = new ArrayList<>(), listTulang = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosa_4);

		// The title shows the active customer's name after "Diagnosa - ".
		getActionBar().setTitle("Diagnosa - " + Utility.getActiveCustomerName());

		diagNo = getIntent().getStringExtra("DIAG_NO");

		dao = new DaoService(getApplicationContext());

		// init listview
		lvKulit = (ListView) findViewById(R.id.list_kulit);
		lvOtot = (ListView) findViewById(R.id.list_otot);
		lvKantung = (ListView) findViewById(R.id.list_kantung);
		lvSinus = (ListView) findViewById(R.id.list_sinus);
		lvLaring = (ListView) findViewById(R.id.list_laring);
		lvTrakea = (ListView) findViewById(R.id.list_trakea);
		lvBronkus = (ListView) findViewById(R.id.list_bronkus);
		lvParu = (ListView) findViewById(R.id.list_paru);
		lvTimus = (ListView) findViewById(R.id.list_timus);
		lvBursa = (ListView) findViewById(R.id.list_bursa_fabricius);
		lvLimpa = (ListView) findViewById(R.id.list_limpa);
		lvPeyer = (ListView) findViewById(R.id.list_peyer);
		lvCaeca = (ListView) findViewById(R.id.list_caeca);
		lvKuningTelur = (ListView) findViewById(R.id.list_kuning_telur);
		lvJantung = (ListView) findViewById(R.id.list_jantung);
		lvParuh = (ListView) findViewById(R.id.list_paruh);
		lvOesofagus = (ListView) findViewById(R.id.list_oesofagus);
		lvVentrikulus = (ListView) findViewById(R.id.list_ventrikulus);
		lvTembolok = (ListView) findViewById(R.id.list_tembolok);
		lvProventrikulus = (ListView) findViewById(R.id.list_proventrikulus);
		lvDuodenum = (ListView) findViewById(R.id.list_duodenum);
		lvJejenum = (ListView) findViewById(R.id.list_jejenum);
		lvIleum = (ListView) findViewById(R.id.list_ileum);
		lvUsusBesar = (ListView) findViewById(R.id.list_usus_besar);
		lvSekum = (ListView) findViewById(R.id.list_sekum);
		lvHati = (ListView) findViewById(R.id.list_hati);
		lvPankreas = (ListView) findViewById(R.id.list_pankreas);
		lvEmpedu = (ListView) findViewById(R.id.list_empedu);
		lvMesentrium = (ListView) findViewById(R.id.list_mesentrium);
		lvOvarium = (ListView) findViewById(R.id.list_ovarium);
		lvOviduct = (ListView) findViewById(R.id.list_oviduct);
		lvOtak = (ListView) findViewById(R.id.list_otak);
		lvBrachialis = (ListView) findViewById(R.id.list_brachialis);
		lvIschidiacius = (ListView) findViewById(R.id.list_ischidiacius);
		lvVagus = (ListView) findViewById(R.id.list_vagus);
		lvGinjal = (ListView) findViewById(R.id.list_ginjal);
		lvCacing = (ListView) findViewById(R.id.list_cacing);
		lvThoraks = (ListView) findViewById(R.id.list_thoraks);
		lvAbdomen = (ListView) findViewById(R.id.list_abdomen);
		lvApung = (ListView) findViewById(R.id.list_apung);
		lvTulang = (ListView) findViewById(R.id.list_tulang);

		// build the image file name for this diagnosis
		fileNameImg = "Diag_" + Utility.getActiveUserId() + "_"
				+ Utility.getActiveCustomerCode()
				+ "_" + Utility.getDateFromatWithoutSlash()
				+ "_" + new DaoService(this).getSequence(Utility.getTodayDate(),
				Utility.getActiveCustomerCode(), "DIAGNOSA");

		// set up alert
		msgDialog = new AlertDialog.Builder(this).create();
		// Not cancelable, so only OK closes the message.
		msgDialog.setCancelable(false);
		msgDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						msgDialog.dismiss();
					}
				});

		// load all PA
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("Load data Patologi Anatomi");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// One step per organ list, 41 in all.
		progressBar.setMax(41);
		progressBar.setCancelable(false);
		progressBar.show();

		// set up error dialog
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("Terdapat data yang tidak berhasil diload");
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Reload",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clearing the count first keeps failures from the earlier run from
						// reopening this dialog. Resetting progress lets the bar count from zero
						// again.
						totalError = 0;
						progressBar.show();
						progressBar.setProgress(0);
						// The reload begins again at the Kulit task, the same starting point as
						// the first load.
						new GetPAKulitList().execute();
					}
				});

		new GetPAKulitList().execute();
	}

	private void progressDone() {
		// Adds additional (1) for the last step before closing the bar. The error dialog appears
		// only when at least one failure was counted.
		progressBar.setProgress(progressBar.getProgress() + additional);
		progressBar.dismiss();
		if(totalError > 0) dialog.show();
	}


	// save list of symptoms
	private void buffering() {
		// Same order as hasInvalidSymptoms(), so entries come out grouped by section in that
		// order.
		List<List<ModelDiagnosa4>> allLists = Arrays.asList(
				listKulit, listOtot, listKantung, listSinus, listLaring, listTrakea, listBronkus, listParu,
				listTimus, listBursa, listLimpa, listPeyer, listCaeca, listKuningTelur, listJantung,
				listParuh, listOesofagus, listTembolok, listProventrikulus, listVentrikulus, listDuodenum,
				listJejenum, listIleum, listUsusBesar, listSekum, listHati, listPankreas, listEmpedu,
				listMesentrium, listOvarium, listOviduct, listOtak, listBrachialis, listIschidiacius,
				listVagus, listGinjal, listCacing, listThoraks, listAbdomen, listApung, listTulang
		);

		// The combined list is built fresh on each call, so it holds the entries as they are now.
		// Later edits to the organ lists need another call to be passed on.
		List<ModelDiagnosa4> listDiag = new ArrayList<>();
		for (List<ModelDiagnosa4> list : allLists) {
			listDiag.addAll(list);
		}

		Utility.setModelDiagnosa4(listDiag);
	}

	// check if all lists are filled
	private boolean isListOrganNotEmpty() {
		// True only when every one of the 41 lists has an entry. A section flagged normal with no
		// entries still makes this false. Evaluation stops at the first empty list.
		return (listKulit.size() != 0 && listOtot.size() != 0 && listKantung.size() != 0
				&& listSinus.size() != 0 && listLaring.size() != 0 && listTrakea.size() != 0
				&& listBronkus.size() != 0 && listParu.size() != 0 && listTimus.size() != 0
				&& listBursa.size() != 0 && listLimpa.size() != 0 && listPeyer.size() != 0
				&& listCaeca.size() != 0 && listKuningTelur.size() != 0 && listJantung.size() != 0
				&& listParuh.size() != 0 && listOesofagus.size() != 0 && listTembolok.size() != 0
				&& listProventrikulus.size() != 0 && listVentrikulus.size() != 0 && listDuodenum.size() != 0
				&& listJejenum.size() != 0 && listIleum.size() != 0 && listUsusBesar.size() != 0
				&& listSekum.size() != 0 && listHati.size() != 0 && listPankreas.size() != 0
				&& listEmpedu.size() != 0 && listMesentrium.size() != 0 && listOvarium.size() != 0
				&& listOviduct.size() != 0 && listOtak.size() != 0 && listBrachialis.size() != 0
				&& listIschidiacius.size() != 0 && listVagus.size() != 0 && listGinjal.size() != 0
				&& listCacing.size() != 0 && listThoraks.size() != 0 && listAbdomen.size() != 0
				&& listApung.size() != 0 && listTulang.size() != 0
		);
	}

	/**
	 * Checks sections in list order and returns at the first problem, so the user sees only one
	 * message at a time. Returns true exactly when a message was shown. An empty result from every
	 * check returns false.
	 */
	private boolean hasInvalidSymptoms() {
		List<List<ModelDiagnosa4>> allLists = Arrays.asList(
				listKulit, listOtot, listKantung, listSinus, listLaring, listTrakea, listBronkus, listParu,
				listTimus, listBursa, listLimpa, listPeyer, listCaeca, listKuningTelur, listJantung,
				listParuh, listOesofagus, listTembolok, listProventrikulus, listVentrikulus, listDuodenum,
				listJejenum, listIleum, listUsusBesar, listSekum, listHati, listPankreas, listEmpedu,
				listMesentrium, listOvarium, listOviduct, listOtak, listBrachialis, listIschidiacius,
				listVagus, listGinjal, listCacing, listThoraks, listAbdomen, listApung, listTulang
		);

		for (int i = 0; i < allLists.size(); i++) {
			List<ModelDiagnosa4> list = allLists.get(i);
			// i is the position in allLists. getNormalStatus() returns false for any position
			// without a case, so a newly added section would always count as not normal and could
			// never be left empty.
			boolean isNormal = getNormalStatus(i);

			// A section must have at least one entry unless it is flagged normal.
			if (list.isEmpty() && !isNormal) {
				msgDialog.setMessage("Terdapat gejala yang belum terisi, harap mengisi gejala pada bagian " + getOrganName(i) + ".");
				msgDialog.show();
				return true;
			}

			// Normal excludes every other entry, so a normal section must stay empty.
			if (isNormal && !list.isEmpty()) {
				msgDialog.setMessage("Diagnosa gejala tidak valid. Anda memilih gejala normal dan lainnya pada bagian " + getOrganName(i) + ".");
				msgDialog.show();
				return true;
			}

			// Even when both rules hold, each entry needs a non-null, non-empty id. The message
			// names the entry's own organ and gejala rather than the section at position i.
			for (ModelDiagnosa4 model : list) {
				if (model.getId() == null || model.getId().isEmpty()) {
					msgDialog.setMessage("Terdapat data yang tidak valid pada bagian " + model.getOrgan() +
							" dengan gejala '" + model.getGejala() + "'. Mohon pilih ulang gejala tersebut.");
					msgDialog.show();
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Positions 0 to 40 follow the allLists order in hasInvalidSymptoms(), not the field
	 * declaration order. Ventrikulus, for example, is 19 here, after Tembolok and Proventrikulus.
	 */
	private boolean getNormalStatus(int index) {
		switch (index) {
			case 0: return isKulitNormal;
			case 1: return isOtotNormal;
			case 2: return isKantungNormal;
			case 3: return isSinusNormal;
			case 4: return isLaringNormal;
			case 5: return isTrakeaNormal;
			case 6: return isBronkusNormal;
			case 7: return isParuNormal;
			case 8: return isTimusNormal;
			case 9: return isBursaNormal;
			case 10: return isLimpaNormal;
			case 11: return isPeyerNormal;
			case 12: return isCaecaNormal;
			case 13: return isKuningTelurNormal;
			case 14: return isJantungNormal;
			case 15: return isParuhNormal;
			case 16: return isOesofagusNormal;
			case 17: return isTembolokNormal;
			case 18: return isProventrikulusNormal;
			case 19: return isVentrikulusNormal;
			case 20: return isDuodenumNormal;
			case 21: return isJejenumNormal;
			case 22: return isIleumNormal;
			case 23: return isUsusBesarNormal;
			case 24: return isSekumNormal;
			case 25: return isHatiNormal;
			case 26: return isPankreasNormal;
			case 27: return isEmpeduNormal;
			case 28: return isMesentriumNormal;
			case 29: return isOvariumNormal;
			case 30: return isOviductNormal;
			case 31: return isOtakNormal;
			case 32: return isBrachialisNormal;
			case 33: return isIschidiaciusNormal;
			case 34: return isVagusNormal;
			case 35: return isGinjalNormal;
			case 36: return isCacingNormal;
			case 37: return isThoraksNormal;
			case 38: return isAbdomenNormal;
			case 39: return isApungNormal;
			case 40: return isTulangNormal;
			default: return false;
		}
	}

		@Override
	    protected void onRestart() {
	        // When the exit flag is set, returning to this screen closes it instead of showing it
	        // again.
	        if(Utility.isExitDiagnosa()){
	        	finish();
	        }
	        super.onRestart();
	    }

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean ret = true;
		
			switch (item.getItemId()) {
			case R.id.action_next:
				// The next step opens only when hasInvalidSymptoms() returns false, and
				// buffering() runs after the activity is started.
				if(!hasInvalidSymptoms()){
					startActivity(new Intent(this, Diagnosa5Activity.class).putExtra("DIAG_NO", diagNo));
					buffering();
				}
				break;
        
			default:
				ret = super.onOptionsItemSelected(item);
			}
		
			return ret;
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
			
			return true;
		}

		/**
		 * Valid indexes are 0 to 40, with 40 being "Tulang dan Persendian". Any other index throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private String getOrganName(int i){
			String [] content = {
					"Kulit",
					"Otot",
					"Kantung Udara",
					"Sinus",
					"Laring",
					"Trakea",
					"Bronkus",
					"Paru-paru",
					"Timus",
					"Bursa Fabricius",
					"Limpa",
					"Peyer Petches",
					"Caeca Tonsil",
					"Kuning Telur",
					"Jantung",
					"Paruh dan Rongga Mulut",
					"Oesofagus",
					"Tembolok",
					"Proventrikulus",
					"Ventrikulus",
					"Duodenum",
					"Jejenum",
					"Ileum",
					"Usus Besar",
					"Sekum",
					"Hati",
					"Pankreas",
					"Empedu",
					"Mesentrium",
					"Ovarium",
					"Oviduct",
					"Otak",
					"Nervus Brachialis",
					"Nervus Ischidiacius",
					"Nervus Vagus",
					"Ginjal",
					"Ada Cacing",
					"Rongga Dada (Thoraks)",
					"Perut (Abdomen)",
					"Uji Apung Paru-paru",
					"Tulang dan Persendian"
			};
			return content[i];
		}

		private class GetPATulangList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
			
			protected Vector<ModelPAKlinis> doInBackground(Void...params) {
				// savedTulang is written here in the background and read only in onPostExecute,
				// which runs after this method returns.
				savedTulang = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Tulang dan Persendian");
				return new DaoService(getApplicationContext()).getPA("Tulang dan Persendian");
			}
			
			protected void onPostExecute(Vector<ModelPAKlinis> result) {
				try{
					// This marks the last row so it gets the bottom background. An empty result
					// gives -1, which no row position matches.
					lastPosTulang = result.size()-1;
					
					new AdapterConnector().connector(lvTulang, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
						
						@Override
						public View onMappingColumn(final Object data, View v) {
							// The row index is read from the view's tag, so the tag must hold the
							// index as a decimal string, otherwise parseInt throws.
							final int position = Integer.parseInt((String) v.getTag());
							LinearLayout row = (LinearLayout) v.findViewById(R.id.parent);
							final ModelDiagnosa4 model = new ModelDiagnosa4(
									((ModelPAKlinis) data).getId(), 
									((ModelPAKlinis) data).getOrgan(), 
									((ModelPAKlinis) data).getGejala(),
									((ModelPAKlinis) data).getIndikasi(), 
									((ModelPAKlinis) data).getLokasi(), "", diagNo);
							CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
							String indikasi = "";
							String lokasi = "";

							txtGejala.setText(model.getGejala());
							spnInd.setEnabled(false);
		        			spnLok.setEnabled(false);
		        			
							if(savedTulang.size() != 0){
								for(int i = 0; i < savedTulang.size(); i++){
									if(model.getGejala().equals(savedTulang.get(i).getGejala())){
										cbGejala.setChecked(true);
										spnInd.setEnabled(true);
			        					spnLok.setEnabled(true);
			        					if(savedTulang.get(i).getIndikasi() != null) indikasi = savedTulang.get(i).getIndikasi();
			        					if(savedTulang.get(i).getLokasi() != null) {
			        						lokasi = savedTulang.get(i).getLokasi();
			        					}

			        					// Any entry with the same symptom is dropped before the
			        					// saved one is added, so binding the same row again does
			        					// not add a duplicate entry.
			        					for(int j = 0; j < listTulang.size(); j++){
			        						if(listTulang.get(j).getGejala().equals(savedTulang.get(i).getGejala())){
			        							listTulang.remove(j);
			        						}
			        					}
			        					listTulang.add(savedTulang.get(i));
									}														
								}
							} else {
								// "Normal" is ticked by default only when nothing was saved for
								// this diagnosis; it is tracked by isTulangNormal and never stored
								// in listTulang.
								if(model.getGejala().equals("Normal")){
									cbGejala.setChecked(true);
									isTulangNormal = true;
								}
							}
							
							// The listener is attached only after the saved state is restored, so
							// the setChecked(true) calls above do not add the model to listTulang
							// a second time.
							cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if(isChecked){
			        					if(model.getGejala().equals("Normal")){
			        						isTulangNormal = true;
			        					} else {
			        						listTulang.add(model);
				        					spnInd.setEnabled(true);
				        					spnLok.setEnabled(true);
			        					}			
			        				} else {
			        					if(model.getGejala().equals("Normal")){
			        						isTulangNormal = false;
			        					} else {
			        						if(listTulang.contains(model)){
			        							listTulang.remove(model);
			        							spnInd.setEnabled(false);
			        							spnLok.setEnabled(false);
				        					}
			        					}					
			        				}
								}
							});

							List<String>  resultIndikasi;
							// dao must already be set when rows are bound. These lookups run on
							// the UI thread every time a row is bound.
							resultIndikasi = dao.getPAIndikasiGejala("Tulang dan Persendian", txtGejala.getText().toString());
							SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, 
									android.R.layout.simple_spinner_item, resultIndikasi);
							spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							// The spinner is hidden when there are no options or the first option
							// is null.
							if(spnAdaptInd.getCount() == 0){
								spnInd.setVisibility(View.INVISIBLE);
							} else {
								if(spnAdaptInd.getItem(0) == null){
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									spnInd.setAdapter(spnAdaptInd);
						        	spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						
						        		@Override
						        		public void onItemSelected(AdapterView<?> a1, View view,
						        				int position, long arg3) {
						        			String spnChose = a1.getItemAtPosition(position).toString();
						        			for(int i = 0; i < listTulang.size(); i++){
						        				if(listTulang.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){        					
						        					// A symptom with no location is looked up with a
						        					// null location, so the id comes from the organ,
						        					// symptom and chosen indication only.
						        					if(model.getLokasi() == null){
						        						String id = dao.getPAId("Tulang dan Persendian", txtGejala.getText().toString(), spnChose, null);
						        						listTulang.get(i).setId(id);
						        					} else {
						        						String id = dao.getPAId("Tulang dan Persendian", txtGejala.getText().toString(), spnChose, model.getLokasi());
						        						listTulang.get(i).setId(id);
						        					}
						        					listTulang.get(i).setIndikasi(spnChose);
						        					Log.d("click", listTulang.get(i).getId());
						        				}
						        			}
						        		}
						
						        		@Override
						        		public void onNothingSelected(AdapterView<?> arg0) {
						        		}
						        	});
								}
							}
							
							// The saved indication is restored only after the adapter and listener
							// are set, because selection needs the adapter's items to match
							// against.
							if(!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);
							
							List<String> resultLokasi;
							// Location options depend on the selected indication, so the saved
							// indication must be restored before this query runs.
							resultLokasi = dao.getPALokasiGejala("Tulang dan Persendian", (String)txtGejala.getText(), spnInd.getSelectedItem());
							SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, 
									android.R.layout.simple_spinner_item, resultLokasi);
							spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							if(spnAdaptLok.getCount() == 0){
								spnLok.setVisibility(View.INVISIBLE);
							} else {
								if(spnAdaptLok.getItem(0) == null){
									spnLok.setVisibility(View.INVISIBLE);
								} else {
									spnLok.setAdapter(spnAdaptLok);
						        	spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						        
						        		@Override
						        		public void onItemSelected(AdapterView<?> a2, View view,
						        				int position, long arg3) {
						        			String spnChose = a2.getItemAtPosition(position).toString();
						        			for(int i = 0; i < listTulang.size(); i++){
						        				if(listTulang.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){            					
						        					String id = dao.getPAId("Tulang dan Persendian", txtGejala.getText().toString(), model.getIndikasi(), spnChose);
						        					listTulang.get(i).setId(id);
						        					listTulang.get(i).setLokasi(spnChose);
						        					Log.d("click", listTulang.get(i).getId());
						        				}
						        			}
						        		}
						
						        		@Override
						        		public void onNothingSelected(AdapterView<?> arg0) {
						        		}
						        	});
								}
							}
							
							if(!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);								
							
							// Rows alternate backgrounds by parity, and the last row uses the
							// bottom variant. For example, with 5 rows, row 4 is even and last, so
							// it gets getListItemBottom1.
							if(position != lastPosTulang){
								if(position % 2 == 0) {
								   row.setBackgroundResource(Utility.getListItem1()); 
								} else {
								   row.setBackgroundResource(Utility.getListItem2());
								}
							} else {
								if(position % 2 == 0) {
								   row.setBackgroundResource(Utility.getListItemBottom1()); 
								} else {
								   row.setBackgroundResource(Utility.getListItemBottom2());
								}
							}
							
							return v;
						}
					});
					
					setListViewHeightBasedOnChildren(lvTulang);
					
					// One error is counted when no symptom is chosen and "Normal" is not ticked.
					if(listTulang.isEmpty() && !isTulangNormal) totalError = totalError + addError;
					
				} catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				}
				
				// This is reached even when loading failed and the toast was shown.
				progressDone();
			}
		}

		void setSpinnerContent(Spinner v, String content){
			int count = v.getCount();
			for(int i = 0; i<count; i++){
				String str = (String)v.getItemAtPosition(i);
				if(content.equals(str)){
					v.setSelection(i);
				}
			}
		}

		public static void setListViewHeightBasedOnChildren(ListView myListView) {
	        ListAdapter myListAdapter = myListView.getAdapter();
	        if (myListView == null)
	            return;
	        // measure every item to get the total content height
	        int totalHeight = 0;
	        for (int size = 0; size < myListAdapter.getCount(); size++) {
	                View listItem = myListAdapter.getView(size, null, myListView);
	                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural
	                // height.
	                listItem.measure(0, 0);
	                totalHeight += listItem.getMeasuredHeight();
	        }
	        // resize the list view so all items show without scrolling
	        ViewGroup.LayoutParams params = myListView.getLayoutParams();
	        // The total is item heights plus dividers between items. For example, 3 items of 100
	        // px with a 2 px divider give 300 + 2 × 2 = 304.
	        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
	        myListView.setLayoutParams(params);
	    }

		private class SpinnerAdapter extends ArrayAdapter<String>{

            private LayoutInflater inflater;
            private List<String> list;
            
            public SpinnerAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			
			list = objects;
			
			inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           }

           /**
            * A null list is reported as 0 items, because the exception is caught instead of
            * propagating.
            */
           public int getCount(){
        	   int count = 0;
        	   
        	   try{
        		   count = list.size();
        	   }catch(Exception e){
        		   e.printStackTrace();
        	   }
        	   
           	return count;
           }

           public View getView(int position, View convertView, ViewGroup parent) {
        	   
        	   // A new view is inflated on every call, and convertView is not reused.
        	   View v = inflater.inflate(R.layout.simple_list, null);
        	   TextView txt = (TextView)v.findViewById(R.id.text_in_list);
        	   txt.setText(list.get(position));

           	return v;
           }

           public View getDropDownView(int position, View convertView,
               ViewGroup parent) {
           	
        	   View v = inflater.inflate(R.layout.simple_list, null);
        	   TextView txt = (TextView)v.findViewById(R.id.text_in_list);
        	   txt.setText(list.get(position));	

           	return v;
           }
}

	/**
	 * Loads the saved "Uji Apung Paru-paru" entries for diagNo and that organ's option list off
	 * the UI thread, then binds the rows, counts an error when nothing is selected, advances the
	 * progress bar and starts GetPATulangList.
	 */
	private class GetPAApungList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// savedApung is written on the worker thread and read only by the row-mapping code,
			// which runs after onPostExecute begins.
			savedApung = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Uji Apung Paru-paru");
			return new DaoService(getApplicationContext()).getPA("Uji Apung Paru-paru");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, used to give it the bottom background. For example, 5
				// results give 4.
				lastPosApung = result.size()-1;
				new AdapterConnector().connector(lvApung, result, R.layout.table_content_3_columns_diagnosa,
					new AdapterInterfaceView() {
						@Override
						public View onMappingColumn(Object model, View rowView) {
							int position;
							LinearLayout row;
							String indikasi = "",lokasi = "";
							
							// The row tag must be the row index as a numeric String, or parseInt
							// throws.
							position = Integer.parseInt((String) rowView.getTag());
							row = (LinearLayout) rowView.findViewById(R.id.parent);
							ModelPAKlinis data = (ModelPAKlinis) model;
							final ModelDiagnosa4 m = new ModelDiagnosa4(data.getId(), data.getOrgan(), 
									data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
							CheckBox cb = (CheckBox) rowView.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
							
							txtGejala.setText(m.getGejala());
							if(savedApung.size() != 0) {
								for(int i=0; i<savedApung.size(); i++) {
									if(m.getGejala().equals(savedApung.get(i).getGejala())) {
										// The checkbox is set before its listener is attached
										// further down, so restoring saved state does not run
										// onCheckedChanged.
										cb.setChecked(true);
										spnInd.setEnabled(true);
                						spnLok.setEnabled(true);
										// The saved indikasi and lokasi are only remembered here.
										// They are applied after each spinner has its adapter,
										// because setSpinnerContent needs the items in place.
										if(savedApung.get(i).getIndikasi() != null) indikasi = savedApung.get(i).getIndikasi();
										if(savedApung.get(i).getLokasi() != null) lokasi = savedApung.get(i).getLokasi();
										// Drops any entry with the same gejala before adding the
										// saved one, so binding the same row again does not add a
										// second entry for it.
										for (int j = 0; j < listApung.size(); j++) {
                    						if (listApung.get(j).getGejala()
                        						.equals(savedApung.get(i).getGejala())) {
                        						listApung.remove(j);
                    						}
                							}
										listApung.add(savedApung.get(i));
									}
								}
							}
							else {
								// With nothing saved, "Uji apung" starts checked and is added, so
								// a fresh diagnosis has at least one Apung selection.
								if(m.getGejala().equals("Uji apung")) {
									cb.setChecked(true);
			                        for (int i = 0; i < listApung.size(); i++) {
			                            if (listApung.get(i).getGejala()
			                                .equals(m.getGejala())) {
			                            	listApung.remove(i);
			                            }
			                        }
			                        listApung.add(m);
								}
							}
							cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									// Clears this gejala's entry and disables its spinners. A
									// check then re-adds the unsaved model m, so any saved
									// indikasi or lokasi on the removed entry is replaced.
									for (int i = 0; i < listApung.size(); i++) {
			                            if (listApung.get(i).getGejala()
			                                .equals(m.getGejala())) {
			                            	listApung.remove(i);
			                            	spnInd.setEnabled(false);
			                            	spnLok.setEnabled(false);
			                            }
			                        }
			                        if(isChecked) {
			                        	listApung.add(m);
			                        	spnInd.setEnabled(true);
			                        	spnLok.setEnabled(true);
			                        }
								}
							});
							
							List<String> paIndikasi = dao.getPAIndikasiGejala("Uji Apung Paru-paru", txtGejala.getText().toString());
							SpinnerAdapter adapInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paIndikasi);
							adapInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// With no options, or a null first option, the spinner stays hidden
							// and gets no adapter or listener. getSelectedItem then returns null
							// for the lokasi query.
							if(adapInd.getCount() == 0) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else if(adapInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(adapInd);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_apung = null;
		                                // Only rows already in listApung, that is checked, are
		                                // updated. The id is looked up from gejala, the chosen
		                                // indikasi and m's own lokasi, which is null when m has
		                                // none.
		                                for (int i = 0; i < listApung.size(); i++) {
		                                    if (listApung.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	if(m.getLokasi() == null) {
		                                    		id_apung = dao
			                                        .getPAId("Uji Apung Paru-paru",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, null);
			                                        listApung.get(i).setId(id_apung);
		                                    	}
		                                    	else {
		                                    		id_apung = dao
			                                        .getPAId("Uji Apung Paru-paru",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, m.getLokasi());
			                                        listApung.get(i).setId(id_apung);
		                                    	}
		                                        listApung.get(i)
		                                            .setIndikasi(selectedItem);
		                                        Log.d("click", listApung.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							if(!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);
							// Lokasi options depend on the indikasi currently selected, so this
							// must run after the indikasi spinner is filled and restored.
							List<String> paLokasi = dao.getPALokasiGejala("Uji Apung Paru-paru",
									(String) txtGejala.getText(), spnInd.getSelectedItem());
							SpinnerAdapter adapLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paLokasi);
							adapLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							if(adapLok.getCount() == 0) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else if(adapLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(adapLok);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_apung = null;
		                                for (int i = 0; i < listApung.size(); i++) {
		                                    if (listApung.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	// The id is looked up with m's original indikasi,
		                                    	// not the value chosen in the indikasi spinner.
		                                    	id_apung = dao
		                                        .getPAId("Uji Apung Paru-paru",
		                                            txtGejala.getText().toString(),
		                                            m.getIndikasi(), selectedItem);
		                                        listApung.get(i).setId(id_apung);
		                                        listApung.get(i)
		                                            .setLokasi(selectedItem);
		                                        Log.d("click", listApung.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							if(!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

							// Rows alternate backgrounds by even or odd index, and the last row
							// uses the matching bottom variant. With 5 rows, row 4 is even and
							// gets getListItemBottom1.
							if (position != lastPosApung) {
								if (position % 2 == 0)
									row.setBackgroundResource(Utility.getListItem1());
								else
									row.setBackgroundResource(Utility.getListItem2());
							} else if (position % 2 == 0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());

							return rowView;
						}
					});
				setListViewHeightBasedOnChildren(lvApung);
				// An empty selection for this organ adds addError (1) to totalError.
				if(listApung.isEmpty()) {
					totalError = totalError + addError;
					// The organ name comes from the first result, so this assumes result is not
					// empty.
					Log.d("diag4", result.get(0).getOrgan() + " ERROR");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPATulangList().execute();
		}
	}

	/**
	 * First task of the chain: Abdomen, then GetPAApungList, which starts GetPATulangList. Each
	 * task adds "additional" to the progress bar once.
	 */
	private class GetPAAbdomenList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedAbdomen = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Abdomen");
			return new DaoService(getApplicationContext()).getPA("Abdomen");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				lastPosAbdomen = result.size()-1;
				new AdapterConnector().connector(lvAbdomen, result, R.layout.table_content_3_columns_diagnosa,
					new AdapterInterfaceView() {
						@Override
						public View onMappingColumn(Object model, View rowView) {
							int position;
							LinearLayout row;
							String indikasi = "", lokasi = "";
							
							position = Integer.parseInt((String) rowView.getTag());
							row = (LinearLayout) rowView.findViewById(R.id.parent);
							ModelPAKlinis data = (ModelPAKlinis) model;
							final ModelDiagnosa4 m = new ModelDiagnosa4(data.getId(), data.getOrgan(), 
									data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
							CheckBox cb = (CheckBox) rowView.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
							
							txtGejala.setText(m.getGejala());
							
							// Abdomen spinners start disabled and are enabled only for restored or
							// checked symptoms.
							spnInd.setEnabled(false);
		                    spnLok.setEnabled(false);
									
							if(savedAbdomen.size() != 0) {
								for(int i=0; i<savedAbdomen.size(); i++) {
									if(m.getGejala().equals(savedAbdomen.get(i).getGejala())) {
										cb.setChecked(true);
										spnInd.setEnabled(true);
	                					spnLok.setEnabled(true);
										if(savedAbdomen.get(i).getIndikasi() != null) indikasi = savedAbdomen.get(i).getIndikasi();
										if(savedAbdomen.get(i).getLokasi() != null) lokasi = savedAbdomen.get(i).getLokasi();
										for (int j = 0; j < listAbdomen.size(); j++) {
                    						if (listAbdomen.get(j).getGejala()
                        						.equals(savedAbdomen.get(i).getGejala())) {
                        						listAbdomen.remove(j);
                    						}
                						}
										listAbdomen.add(savedAbdomen.get(i));
									}
								}
							}
							else {
								// With nothing saved, "Normal" starts checked. It is tracked only
								// by isAbdomenNormal and is never added to listAbdomen.
								if(m.getGejala().equals("Normal")) {
									cb.setChecked(true);
			                        isAbdomenNormal = true;
								}
							}
							
							cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									if(isChecked) {
				                        // Checking "Normal" only sets the flag. Its spinners stay
				                        // as they are and no entry is added.
				                        if(m.getGejala().equals("Normal")) {
				                            isAbdomenNormal = true;
				                        }
				                        else {
				                            listAbdomen.add(m);
											spnInd.setEnabled(true);
		                					spnLok.setEnabled(true);
				                        }
			                    	}
									else {
				                        if(m.getGejala().equals("Normal")) {
				                            isAbdomenNormal = false;
				                        }
				                        else {
				                            // Unchecking removes m only if the list holds an entry
				                            // equal to it. The spinners are disabled only in that
				                            // case.
				                            if(listAbdomen.contains(m)) {
				                            	listAbdomen.remove(m);
				                            	spnInd.setEnabled(false);
		                            			spnLok.setEnabled(false);
				                            }
				                        }
				                    }
								}
							});
							
							List<String> paIndikasi = dao.getPAIndikasiGejala("Abdomen", txtGejala.getText().toString());
							SpinnerAdapter adapInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paIndikasi);
							adapInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							if(adapInd.getCount() == 0) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else if(adapInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(adapInd);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_abdomen = null;
		                                // Same lookup as for Apung. Unchecked rows are skipped
		                                // because they have no entry in listAbdomen.
		                                for (int i = 0; i < listAbdomen.size(); i++) {
		                                    if (listAbdomen.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	if(m.getLokasi() == null) {
		                                    		id_abdomen = dao
			                                        .getPAId("Abdomen",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, null);
			                                        listAbdomen.get(i).setId(id_abdomen);
		                                    	}
		                                    	else {
		                                    		id_abdomen = dao
			                                        .getPAId("Abdomen",
			                                            txtGejala.getText().toString(),
			                                            selectedItem, m.getLokasi());
			                                        listAbdomen.get(i).setId(id_abdomen);
		                                    	}
		                                        listAbdomen.get(i)
		                                            .setIndikasi(selectedItem);
		                                        Log.d("click", listAbdomen.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							// Restores the saved indikasi before the lokasi options are queried
							// from the current selection.
							if(!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);
							List<String> paLokasi = dao.getPALokasiGejala("Abdomen",
									(String) txtGejala.getText(), spnInd.getSelectedItem());
							SpinnerAdapter adapLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, paLokasi);
							adapLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							if(adapLok.getCount() == 0) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else if(adapLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(adapLok);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                            @Override
		                            public void onItemSelected(AdapterView<?> parent,
		                                View view, int pos, long id) {
		                                String selectedItem = parent.getItemAtPosition(pos)
		                                    .toString();
		                                String id_abdomen = null;
		                                for (int i = 0; i < listAbdomen.size(); i++) {
		                                    if (listAbdomen.get(i).getGejala()
		                                        .equals(((ModelPAKlinis) model).getGejala())) {
		                                    	id_abdomen = dao
		                                        .getPAId("Abdomen",
		                                            txtGejala.getText().toString(),
		                                            m.getIndikasi(), selectedItem);
		                                        listAbdomen.get(i).setId(id_abdomen);
		                                        listAbdomen.get(i)
		                                            .setLokasi(selectedItem);
		                                        Log.d("click", listAbdomen.get(i).getId());
		                                    }
		                                }
		                            }

		                            @Override
		                            public void onNothingSelected(AdapterView<?> arg0) {
		                            }
								});
							}
							if(!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

							if (position != lastPosAbdomen) {
								if (position % 2 == 0)
									row.setBackgroundResource(Utility.getListItem1());
								else
									row.setBackgroundResource(Utility.getListItem2());
							} else if (position % 2 == 0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());

							return rowView;
						}
					});
				setListViewHeightBasedOnChildren(lvAbdomen);
				// For Abdomen, a checked "Normal" counts as a valid answer even when no other
				// symptom is selected.
				if(listAbdomen.isEmpty()&&!isAbdomenNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Advancing the progress before starting the next task keeps one step per organ, even
			// after a caught failure.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAApungList().execute();
		}
	}

	// Loads the "Ada Cacing" rows, then starts loading the "Thoraks" rows.
	private class GetPACacingList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			DaoService dao1 = new DaoService(getApplicationContext());
			// savedCacing is filled off the UI thread before onPostExecute maps rows, which read
			// it.
			savedCacing = dao1.getDiag4ByOrgan(diagNo, "Ada Cacing");
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Ada Cacing");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try{
				// This is the index of the last row, used to give that row the bottom background.
				// For example, 5 results give index 4.
				lastPosCacing = result.size()-1;
				AdapterConnector tableCacing = new AdapterConnector();
				tableCacing.connector(lvCacing, result, R.layout.table_content_3_columns_diagnosa,new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						// The row index arrives as the view's tag, stored as a String.
						final int row = Integer.parseInt((String)view.getTag());
						final LinearLayout parent= (LinearLayout)view.findViewById(R.id.parent);
						CheckBox cbRiwayatMedis = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtRiwayatMedis = (TextView)view.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner)view.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						final ModelPAKlinis tmp = (ModelPAKlinis)data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(tmp.getId(), tmp.getOrgan(), tmp.getGejala(), tmp.getIndikasi(), tmp.getLokasi(), "", diagNo);
						String lokasi="", indikator="";
						txtRiwayatMedis.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);

						// With saved answers, only rows matching a saved gejala are checked. With
						// none, the "Tidak ada" row starts checked and counts the section as
						// normal.
						if(savedCacing.size()!=0){
							for(int i=0;i<savedCacing.size();i++){
								if(model.getGejala().equals(savedCacing.get(i).getGejala())){
									cbRiwayatMedis.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedCacing.get(i).getIndikasi()!=null)
										indikator = savedCacing.get(i).getIndikasi();
									if(savedCacing.get(i).getLokasi()!=null)
										lokasi = savedCacing.get(i).getLokasi();
									// Entries with the same gejala are removed before the saved
									// one is added, so mapping this row again replaces its entry
									// instead of appending another.
									for(int j=0;j<listCacing.size();j++){
										if(listCacing.get(j).getGejala().equals(savedCacing.get(i).getGejala())){
											listCacing.remove(j);
										}
									}
									listCacing.add(savedCacing.get(i));
								}
							}
						}else{
							if(model.getGejala().equals("Tidak ada")){
								cbRiwayatMedis.setChecked(true);
								isCacingNormal = true;
							}
						}
						
						// The listener is attached only after the saved state is applied, so the
						// setChecked(true) calls above do not fire it and add this row to
						// listCacing a second time.
						cbRiwayatMedis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									// The "Tidak ada" row only sets the normal flag. It is never
									// put in listCacing and its spinners stay disabled.
									if(model.getGejala().equals("Tidak ada"))
										isCacingNormal = true;
									else
									{
										listCacing.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Tidak ada"))
										isCacingNormal = false;
									else{
										if(listCacing.contains(model)){
											listCacing.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
							
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Ada Cacing", txtRiwayatMedis.getText().toString());
						
						SpinnerAdapter spnAdaptIndikator = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The spinner is hidden when there are no options or when the first option
						// is null.
						if(spnAdaptIndikator.getCount()==0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptIndikator.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}else{
								spnIndikasi.setAdapter(spnAdaptIndikator);
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpIndikasi = parent.getItemAtPosition(position).toString();
										for(int i=0;i<listCacing.size();i++){
											if(listCacing.get(i).getGejala().equals(tmp.getGejala())){
												// A row with no lokasi looks up its id with a null
												// lokasi.
												if(model.getLokasi()==null){
													String paId = dao.getPAId("Ada Cacing",txtRiwayatMedis.getText().toString(), tmpIndikasi, null);
													
													listCacing.get(i).setId(paId);
												}else{
													String paId = dao.getPAId("Ada Cacing",txtRiwayatMedis.getText().toString(), tmpIndikasi, model.getLokasi());
													
													listCacing.get(i).setId(paId);
												}
												listCacing.get(i).setIndikasi(tmpIndikasi);
												Log.d("click", listCacing.get(i).getId());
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
						if(!indikator.equals("")){
							setSpinnerContent(spnIndikasi, indikator);
						}
						Log.d("indikator", "String values = "+spnIndikasi.getSelectedItem());
						// Lokasi options depend on the indikasi currently selected, so the saved
						// indikator must be restored first. With a hidden spinner the selected
						// item is passed as whatever getSelectedItem returns.
						List<String> resultLokasi = dao.getPALokasiGejala("Ada Cacing", (String)txtRiwayatMedis.getText(), spnIndikasi.getSelectedItem());
						SpinnerAdapter spnAdaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLokasi.getCount()==0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLokasi.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}else{
								spnLokasi.setAdapter(spnAdaptLokasi);
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpLokasi = parent.getItemAtPosition(position).toString();
										
										for(int i=0;i<listCacing.size();i++){
											if(listCacing.get(i).getGejala().equals(tmp.getGejala())){
												// The id lookup uses the row's own indikasi from the
												// PA data, not the indikasi chosen in the other
												// spinner.
												String paId = dao.getPAId("Ada Cacing",txtRiwayatMedis.getText().toString(), model.getIndikasi(), tmpLokasi);
												listCacing.get(i).setId(paId);
												listCacing.get(i).setLokasi(tmpLokasi);
												Log.d("click", listCacing.get(i).getId());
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
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						// Rows alternate between two backgrounds by parity, and the last row uses
						// the bottom variant. For example, with 4 rows, row 3 is odd and last, so
						// it gets getListItemBottom2.
						if(row!=lastPosCacing){
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return view;
					}
				});
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvCacing);
				
				// A section with no finding checked and no normal row checked adds addError to
				// totalError.
				if(listCacing.isEmpty())
					if(!isCacingNormal)
						totalError+=addError;
				
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				}
				// Each finished section adds `additional` to the progress. The tasks start one
				// another in turn: Cacing, then Thoraks, then abdomen.
				progressBar.setProgress(progressBar.getProgress() + additional);
				new GetPAThoraksList().execute();
			}
	}

	// Loads the "Thoraks" rows, then starts loading the abdomen rows.
	private class GetPAThoraksList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			DaoService dao1 = new DaoService(getApplicationContext());
			// savedThoraks is filled off the UI thread before onPostExecute maps rows, which read
			// it.
			savedThoraks = dao1.getDiag4ByOrgan(diagNo, "Thoraks");
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Thoraks");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try{
				// This is the index of the last row, used to give that row the bottom background.
				lastPosThoraks = result.size()-1;
				AdapterConnector tableThoraks = new AdapterConnector();
				tableThoraks.connector(lvThoraks, result, R.layout.table_content_3_columns_diagnosa,new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(Object data, View view) {
						final int row = Integer.parseInt((String)view.getTag());
						final LinearLayout parent= (LinearLayout)view.findViewById(R.id.parent);
						CheckBox cbRiwayatMedis = (CheckBox)view.findViewById(R.id.cb_gejala);
						TextView txtRiwayatMedis = (TextView)view.findViewById(R.id.txt_gejala);
						final Spinner spnIndikasi = (Spinner)view.findViewById(R.id.spn_indikator);
						final Spinner spnLokasi = (Spinner)view.findViewById(R.id.spn_lokasi);
						final ModelPAKlinis tmp = (ModelPAKlinis)data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(tmp.getId(), tmp.getOrgan(), tmp.getGejala(), tmp.getIndikasi(), tmp.getLokasi(), "", diagNo);
						String lokasi="", indikator="";
						txtRiwayatMedis.setText(model.getGejala());
						spnIndikasi.setEnabled(false);
						spnLokasi.setEnabled(false);

						// With saved answers, only rows matching a saved gejala are checked. With
						// none, the "Normal" row starts checked and counts the section as normal.
						if(savedThoraks.size()!=0){
							for(int i=0;i<savedThoraks.size();i++){
								if(model.getGejala().equals(savedThoraks.get(i).getGejala())){
									cbRiwayatMedis.setChecked(true);
									spnIndikasi.setEnabled(true);
									spnLokasi.setEnabled(true);
									if(savedThoraks.get(i).getIndikasi()!=null)
										indikator = savedThoraks.get(i).getIndikasi();
									if(savedThoraks.get(i).getLokasi()!=null)
										lokasi = savedThoraks.get(i).getLokasi();
									// Entries with the same gejala are removed before the saved
									// one is added, so mapping this row again replaces its entry
									// instead of appending another.
									for(int j=0;j<listThoraks.size();j++){
										if(listThoraks.get(j).getGejala().equals(savedThoraks.get(i).getGejala())){
											listThoraks.remove(j);
										}
									}
									listThoraks.add(savedThoraks.get(i));
								}
							}
						}else{
							if(model.getGejala().equals("Normal")){
								cbRiwayatMedis.setChecked(true);
								isThoraksNormal = true;
							}
						}
						
						cbRiwayatMedis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									// The "Normal" row only sets the normal flag. It is never put
									// in listThoraks and its spinners stay disabled.
									if(model.getGejala().equals("Normal"))
										isThoraksNormal = true;
									else
									{
										listThoraks.add(model);
										spnIndikasi.setEnabled(true);
										spnLokasi.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal"))
										isThoraksNormal = false;
									else{
										if(listThoraks.contains(model)){
											listThoraks.remove(model);
											spnIndikasi.setEnabled(false);
											spnLokasi.setEnabled(false);
										}
									}
								}
							}
							
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Thoraks", txtRiwayatMedis.getText().toString());
						
						SpinnerAdapter spnAdaptIndikator = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptIndikator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptIndikator.getCount()==0){
							spnIndikasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptIndikator.getItem(0)==null){
								spnIndikasi.setVisibility(View.INVISIBLE);
							}else{
								spnIndikasi.setAdapter(spnAdaptIndikator);
								spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpIndikasi = parent.getItemAtPosition(position).toString();
										for(int i=0;i<listThoraks.size();i++){
											if(listThoraks.get(i).getGejala().equals(tmp.getGejala())){
												if(model.getLokasi()==null){
													String paId = dao.getPAId("Thoraks",txtRiwayatMedis.getText().toString(), tmpIndikasi, null);
													
													listThoraks.get(i).setId(paId);
												}else{
													String paId = dao.getPAId("Thoraks",txtRiwayatMedis.getText().toString(), tmpIndikasi, model.getLokasi());
													
													listThoraks.get(i).setId(paId);
												}
												listThoraks.get(i).setIndikasi(tmpIndikasi);
												Log.d("click", listThoraks.get(i).getId());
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
						if(!indikator.equals("")){
							setSpinnerContent(spnIndikasi, indikator);
						}
						// Lokasi options depend on the selected indikasi, so the saved indikator
						// is restored before this lookup.
						List<String> resultLokasi = dao.getPALokasiGejala("Thoraks", (String)txtRiwayatMedis.getText(), spnIndikasi.getSelectedItem());
						SpinnerAdapter spnAdaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLokasi.getCount()==0){
							spnLokasi.setVisibility(View.INVISIBLE);
						}else{
							if(spnAdaptLokasi.getItem(0)==null){
								spnLokasi.setVisibility(View.INVISIBLE);
							}else{
								spnLokasi.setAdapter(spnAdaptLokasi);
								spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String tmpLokasi = parent.getItemAtPosition(position).toString();
										
										for(int i=0;i<listThoraks.size();i++){
											if(listThoraks.get(i).getGejala().equals(tmp.getGejala())){
												// The id lookup uses the row's own indikasi from the
												// PA data, not the indikasi chosen in the other
												// spinner.
												String paId = dao.getPAId("Thoraks",txtRiwayatMedis.getText().toString(), model.getIndikasi(), tmpLokasi);
												listThoraks.get(i).setId(paId);
												listThoraks.get(i).setLokasi(tmpLokasi);
												Log.d("click", listThoraks.get(i).getId());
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
						if(!lokasi.equals("")){
							setSpinnerContent(spnLokasi, lokasi);
						}

						if(row!=lastPosThoraks){
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(row%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return view;
					}
				});
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvThoraks);
				
				// A section with no finding checked and no normal row checked adds addError to
				// totalError.
				if(listThoraks.isEmpty())
					if(!isThoraksNormal)
						totalError+=addError;
				
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				}
				// Starting the next task only here keeps the sections loading one after another.
				progressBar.setProgress(progressBar.getProgress() + additional);
				new GetPAAbdomenList().execute();
			}
	}

	private class GetPAGinjalList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// This is assigned on the worker thread before onPostExecute runs, so the row mapper
			// can read the stored records. The local dao below shadows the static field, which is
			// not set here.
			savedGinjal = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Ginjal");
			DaoService dao = new DaoService(
				getApplicationContext());
			{
				return dao.getPA("Ginjal");
			}
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// An empty result gives -1, which matches no row. A null result throws here and is
				// caught below.
				lastPosGinjal = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvGinjal, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					public View onMappingColumn(final Object obj, View view) {

						// The adapter stores the row position in the view tag as a String.
						int position = Integer.parseInt((String) view.getTag());//posisi
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);

						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indikasi = "", lokasi = "";

						txt_gejala.setText(model.getGejala());
						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						// Restoring the stored state happens before this row's checkbox listener
						// is attached, so checking the box here does not add the model a second
						// time.
						if (savedGinjal.size() != 0) {
							for (int i = 0; i < savedGinjal.size(); ++i) {
								if (model.getGejala().equals(savedGinjal.get(i).getGejala())) {
									cbGejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedGinjal.get(i).getIndikasi() != null)
										indikasi = savedGinjal.get(i).getIndikasi();
									if (savedGinjal.get(i).getLokasi() != null)
										lokasi = savedGinjal.get(i).getLokasi();

									// Any entry with the same gejala is dropped before the stored
									// record is added, so mapping the same row again does not pile
									// up copies of one symptom.
									for (int j = 0; j < listGinjal.size(); ++j) {
										if (listGinjal.get(j).getGejala().equals(savedGinjal.get(i).getGejala()))
											listGinjal.remove(j);
									}
									// The stored record goes into the list, not the fresh model.
									// This keeps the stored id, indikasi and lokasi until a
									// spinner changes them.
									listGinjal.add(savedGinjal.get(i));

								}
							}
						}
						else {
							// When nothing is stored for this diagnosis, Normal starts checked and
							// the organ counts as normal.
							if (model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isGinjalNormal = true;
							}
						}
						/* ------------gejala------------ */
						{
							cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

									if (isChecked) {
										// The Normal row sets only the flag. It never adds to or
										// removes from listGinjal, and its spinners stay disabled.
										if (model.getGejala().equals("Normal")) {
											isGinjalNormal = true;
										}
										else {
											listGinjal.add(model);
											spn_indikator.setEnabled(true);
											spn_lokasi.setEnabled(true);
										}
									}
									else {
										if (model.getGejala().equals("Normal")) {
											isGinjalNormal = false;
										}
										else {
											// Removal depends on model equality. A stored record
											// restored above is a different object from this
											// model.
											if (listGinjal.contains(model)) {
												listGinjal.remove(model);
												spn_indikator.setEnabled(false);
												spn_lokasi.setEnabled(false);
											}
										}
									}

								}

							});
						}
						/* ------------indikasi gejala------------ */
						{
							final List<String> result = dao.getPAIndikasiGejala("Ginjal", txt_gejala.getText().toString());
							SpinnerAdapter dataIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							// The spinner is hidden when there are no options or the first option
							// is null. In that case no selection listener is attached.
							if (dataIndikasi.getCount() == 0) {
								spn_indikator.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataIndikasi.getItem(0) == null)
									spn_indikator.setVisibility(View.INVISIBLE);
								else {
									spn_indikator.setAdapter(dataIndikasi);
									spn_indikator.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String indikasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listGinjal.size(); ++i) {
												// Every list entry whose gejala matches this row
												// gets the new indikasi and a PA id looked up from
												// organ, gejala, indikasi and lokasi.
												if (listGinjal.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													if (model.getLokasi() == null) {
														paId = dao.getPAId("Ginjal", txt_gejala.getText().toString(), indikasi, null);
														listGinjal.get(i).setId(paId);
													}
													else {
														paId = dao.getPAId("Ginjal", txt_gejala.getText().toString(), indikasi, model.getLokasi());
														listGinjal.get(i).setId(paId);
													}
													listGinjal.get(i).setIndikasi(indikasi);
													Log.d("click", listGinjal.get(i).getId());
												}
											}
										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							// An empty string means no stored indikasi, so the adapter's default
							// selection is kept.
							if (indikasi.equals("")) {
								
							}
							else
								setSpinnerContent(spn_indikator, indikasi);

						}

						/* ------------lokasi gejala------------ */
						{
							// The lokasi options depend on the indikasi currently selected, so the
							// indikasi block must run first.
							final List<String> result = dao.getPALokasiGejala("Ginjal", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
							SpinnerAdapter dataLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (dataLokasi.getCount() == 0) {
								spn_lokasi.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataLokasi.getItem(0) == null)
									spn_lokasi.setVisibility(View.INVISIBLE);
								else {
									spn_lokasi.setAdapter(dataLokasi);
									spn_lokasi.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String lokasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listGinjal.size(); ++i) {
												if (listGinjal.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													paId = dao.getPAId("Ginjal", txt_gejala.getText().toString(), model.getIndikasi(), lokasi);
													listGinjal.get(i).setId(paId);
													listGinjal.get(i).setLokasi(lokasi);
													Log.d("click", listGinjal.get(i).getId());
												}
											}

										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							// An empty string means no stored lokasi, so the default selection is
							// kept.
							if (lokasi.equals("")) {

							}
							else {
								setSpinnerContent(spn_lokasi, lokasi);
							}
						}
						
						// The last row gets the bottom background and other rows alternate by
						// parity. With 5 rows, lastPosGinjal = 4, so row 4 (even) uses
						// getListItemBottom1 and row 3 uses getListItem2.
						if (position == lastPosGinjal) {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						else {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
					

						return view;
					}
				});
			
				setListViewHeightBasedOnChildren(lvGinjal);
				// The organ adds addError to totalError when no symptom is selected and Normal is
				// not set.
				if (listGinjal.isEmpty() && !isGinjalNormal)
					totalError += addError;
			}
			catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Each organ task advances the bar by additional whether it succeeded or failed. With
			// additional = 1, two finished tasks add 2 to the progress.
			progressBar.setProgress(progressBar.getProgress() + additional);
			// This is the last step of the chain begun by the Vagus task. It also runs outside the
			// try, so a failed Ginjal load still moves on and still advances the progress bar.
			new GetPACacingList().execute();
		}
	}

	private class GetPAVagusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Same flow as the Ginjal task: stored records are read first, then the PA rows for
			// Nervus Vagus.
			savedVagus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Nervus Vagus");
			DaoService dao = new DaoService(getApplicationContext());
			{
				return dao.getPA("Nervus Vagus");
			}
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosVagus = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvVagus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					public View onMappingColumn(final Object obj, View view) {

						int position = Integer.parseInt((String) view.getTag());//posisi

						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);

						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indikasi = "", lokasi = "";

						txt_gejala.setText(model.getGejala());
						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						// Restoration and duplicate removal follow the same rules as the Ginjal
						// rows.
						if (savedVagus.size() != 0) {
							for (int i = 0; i < savedVagus.size(); ++i) {
								if (model.getGejala().equals(savedVagus.get(i).getGejala())) {
									cbGejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedVagus.get(i).getIndikasi() != null)
										indikasi = savedVagus.get(i).getIndikasi();
									if (savedVagus.get(i).getLokasi() != null)
										lokasi = savedVagus.get(i).getLokasi();

									for (int j = 0; j < listVagus.size(); ++j) {
										if (listVagus.get(j).getGejala().equals(savedVagus.get(i).getGejala()))
											listVagus.remove(j);
									}
									listVagus.add(savedVagus.get(i));

								}
							}
						}
						else {
							// With no stored records, Normal starts checked for Nervus Vagus.
							if (model.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isVagusNormal = true;
							}
						}
						/* ------------gejala------------ */
						{

							cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

									if (isChecked) {
										if (model.getGejala().equals("Normal")) {
											isVagusNormal = true;
										}
										else {
											listVagus.add(model);
											spn_indikator.setEnabled(true);
											spn_lokasi.setEnabled(true);
										}
									}
									else {
										if (model.getGejala().equals("Normal")) {
											isVagusNormal = false;
										}
										else {
											if (listVagus.contains(model)) {
												listVagus.remove(model);
												spn_indikator.setEnabled(false);
												spn_lokasi.setEnabled(false);
											}
										}
									}

								}

							});

						}

						/* ------------indikasi gejala------------ */
						{

							final List<String> result = dao.getPAIndikasiGejala("Nervus Vagus", txt_gejala.getText().toString());
							SpinnerAdapter dataIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (dataIndikasi.getCount() == 0) {
								spn_indikator.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataIndikasi.getItem(0) == null)
									spn_indikator.setVisibility(View.INVISIBLE);
								else {
									spn_indikator.setAdapter(dataIndikasi);
									spn_indikator.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String indikasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listVagus.size(); ++i) {
												if (listVagus.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													if (model.getLokasi() == null) {
														paId = dao.getPAId("Nervus Vagus", txt_gejala.getText().toString(), indikasi, null);
														listVagus.get(i).setId(paId);
													}
													else {
														paId = dao.getPAId("Nervus Vagus", txt_gejala.getText().toString(), indikasi,
															model.getLokasi());
														listVagus.get(i).setId(paId);
													}
													listVagus.get(i).setIndikasi(indikasi);
													Log.d("click", listVagus.get(i).getId());
												}
											}
										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							if (indikasi.equals("")) {

							}
							else
								setSpinnerContent(spn_indikator, indikasi);

						}

						/* ------------lokasi gejala------------ */
						{

							// The lokasi query uses the indikasi already selected above, so the
							// block order matters.
							final List<String> result = dao.getPALokasiGejala("Nervus Vagus", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
							SpinnerAdapter dataLokasi = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
							dataLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							if (dataLokasi.getCount() == 0) {
								spn_lokasi.setVisibility(View.INVISIBLE);
							}
							else {
								if (dataLokasi.getItem(0) == null)
									spn_lokasi.setVisibility(View.INVISIBLE);
								else {
									spn_lokasi.setAdapter(dataLokasi);
									spn_lokasi.setOnItemSelectedListener(new OnItemSelectedListener() {

										public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
											String lokasi = parent.getItemAtPosition(position).toString();

											for (int i = 0; i < listVagus.size(); ++i) {
												if (listVagus.get(i).getGejala().equals(((ModelPAKlinis) obj).getGejala())) {
													String paId;
													paId = dao.getPAId("Nervus Vagus", txt_gejala.getText().toString(), model.getIndikasi(), lokasi);
													listVagus.get(i).setId(paId);
													listVagus.get(i).setLokasi(lokasi);
													Log.d("click", listVagus.get(i).getId());
												}
											}

										}

										public void onNothingSelected(AdapterView<?> parent) {

										}
									});
								}
							}

							if (lokasi.equals("")) {

							}
							else {
								setSpinnerContent(spn_lokasi, lokasi);
							}
						}

						// Uses the same background rule as Ginjal, based on lastPosVagus.
						if (position == lastPosVagus) {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						else {
							if (position % 2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
					
						return view;
					}
				});
			
				setListViewHeightBasedOnChildren(lvVagus);
				
				// Counts Nervus Vagus as one error when nothing is selected and it is not marked
				// Normal.
				if (listVagus.isEmpty() && !isVagusNormal)
					totalError += addError;
			}
			catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			progressBar.setProgress(progressBar.getProgress() + additional);
			// Ginjal loads only after Vagus has finished, and it then starts the next organ's
			// task. This call sits outside the try, so the chain continues even when the Vagus
			// data fails.
			new GetPAGinjalList().execute();
		}
	}

	/**
	 * Loads the saved entries and the symptom catalogue off the UI thread, then builds the rows.
	 * It starts the Ischidiacius task when done, so the nerve tasks run one after another.
	 */
	private class GetPABrachialisList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedBrachia = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Nervus Brachialis");
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Nervus Brachialis");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and falls through to the catch, so the toast is shown
				// and the chain still continues.
				lastPosBrachialis = result.size()-1;
				new AdapterConnector().connector (lvBrachialis, (Vector<ModelPAKlinis>)result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn (final Object result, View view) {
						// Copied into a final local for use in the row's callbacks.
						final int lastPos = lastPosBrachialis;
						
						// the row view's tag holds its position as a String
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

						final ModelDiagnosa4 model = new ModelDiagnosa4(((ModelPAKlinis)result).getId(),((ModelPAKlinis)result).getOrgan(),((ModelPAKlinis)result).getGejala(),((ModelPAKlinis)result).getIndikasi(),((ModelPAKlinis)result).getLokasi(), "",diagNo);

						final CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// When anything is saved for this nerve, rows are pre-checked from it and
						// Normal is not auto-checked. Normal starts checked only when nothing is
						// saved.
						if (savedBrachia.size()!=0){
							for (int i=0;i<savedBrachia.size();i++){
								if (model.getGejala().equals(savedBrachia.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedBrachia.get(i).getIndikasi()!=null){
										indikasi = savedBrachia.get(i).getIndikasi();
									}
									if(savedBrachia.get(i).getLokasi()!=null){
										lokasi = savedBrachia.get(i).getLokasi();
									}
									
									// Drops list entries with the same symptom before adding the
									// saved one, so mapping the row again does not add it twice.
									for (int j=0;j<listBrachialis.size();j++){
										if(listBrachialis.get(j).getGejala().equals(savedBrachia.get(i).getGejala())){
											listBrachialis.remove(j);
										}
									}
									listBrachialis.add(savedBrachia.get(i));
								}
							}
						}
						else if (model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isBrachialisNormal = true;
						}
						
						// Attached after the setChecked calls above, so pre-checking a row does
						// not run this listener or add the model to the list.
						cbGejala
								.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											// Normal is kept as a flag only; it never enters the
											// list and never enables the spinners.
											if (model.getGejala().equals("Normal")) {
												isBrachialisNormal = true;
											} else {
												listBrachialis.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals("Normal")) {
												isBrachialisNormal = false;
											} else {
												if (listBrachialis
														.contains(model)) {
													listBrachialis
															.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

						String gejala = txtGejala.getText().toString();
						
						List<String> inditems = dao.getPAIndikasiGejala("Nervus Brachialis",
								gejala);
						ArrayAdapter<String> indadapter = new SpinnerAdapter(
								Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, inditems);
						indadapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// The spinner is hidden when the symptom has no indications or the first
						// option is null; no listener is set then.
						if (indadapter.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						}else {
							if (indadapter.getItem(0) == null){
								spnInd.setVisibility(View.INVISIBLE);
							} else {								
								spnInd.setAdapter(indadapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> adapterView,
											View v, int position, long id) {
										
										String selectedIndikasi = adapterView.getItemAtPosition(position).toString();
										
										for (int i =0; i<listBrachialis.size(); i++){
											// Updates every checked entry with this row's symptom.
											// Its id is looked up from nerve, symptom, chosen
											// indication and the row's catalogue location, or null
											// when it has none.
											if (listBrachialis.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												
												if (model.getLokasi()==null){
													String id1 = dao.getPAId("Nervus Brachialis", 
															txtGejala.getText().toString(), 
															selectedIndikasi,
															null);
													listBrachialis.get(i).setId(id1);
												}else{
													String id2 = dao.getPAId("Nervus Brachialis", 
															txtGejala.getText().toString(), 
															selectedIndikasi,
															model.getLokasi());
													listBrachialis.get(i).setId(id2);
												}
												listBrachialis.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", listBrachialis.get(i).getId());
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Restores the saved indication. This must come before the location query
						// below, which reads the selected indication.
						if (!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						// Location options depend on the indication selected at this point, so a
						// restored indication changes which locations are offered.
						List<String> inditems2 = dao.getPALokasiGejala("Nervus Brachialis",
								(String) txtGejala.getText(),
								spnInd.getSelectedItem());
						ArrayAdapter<String> indadapter2 = new SpinnerAdapter(
								Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, inditems2);
						indadapter2
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (indadapter2.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						}else {
							if (indadapter2.getItem(0) == null){
								spnLok.setVisibility(View.INVISIBLE);
							} else {								
								spnLok.setAdapter(indadapter2);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> adapterView,
											View v, int position, long id) {
										
										String selectedLokasi = adapterView.getItemAtPosition(position).toString();
										
										for (int i =0; i<listBrachialis.size(); i++){
											if (listBrachialis.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												
												// Looks up the id from the row's catalogue
												// indication and the chosen location, then stores
												// the location on each matching entry.
												String id3 = dao.getPAId("Nervus Brachialis", 
															txtGejala.getText().toString(), 
															model.getIndikasi(), selectedLokasi);
												listBrachialis.get(i).setId(id3);
												listBrachialis.get(i).setLokasi(selectedLokasi);
												Log.d("click", listBrachialis.get(i).getId());
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if (!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Rows alternate by even or odd position, and the last row uses the bottom
						// variant. With 5 rows lastPos is 4, so row 4 gets getListItemBottom1 and
						// row 3 gets getListItem2.
						if (position != lastPos){
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				// Called after the adapter is set, so the rows exist when the height is computed.
				setListViewHeightBasedOnChildren(lvBrachialis);
				
				// Counted once per task run, from the list and flag as they stand right after the
				// rows are built.
				if (listBrachialis.isEmpty() && !isBrachialisNormal){
					totalError = totalError + addError;
				}
			}catch (Exception ex){
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show();
			}
			
			// Runs after success or failure, so the chain of nerve tasks is never cut short.
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetPAIschidiaciusList().execute();
		}
	}

	/**
	 * Same flow as the Brachialis task for Nervus Ischidiacius, using savedIschi, listIschidiacius
	 * and isIschidiaciusNormal. It starts the Vagus task when done.
	 */
	private class GetPAIschidiaciusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedIschi = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Nervus Ischidiacius");
			
			DaoService dao = new DaoService(getApplicationContext());
			return dao.getPA("Nervus Ischidiacius");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try{
				lastPosIschidiacius = result.size()-1;
				new AdapterConnector ()
				.connector (lvIschidiacius, (Vector<ModelPAKlinis>)result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					@Override
					public View onMappingColumn (final Object result, View view) {
						
						final int lastPos = lastPosIschidiacius;
						
						// the row view's tag holds its position as a String
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						
						final ModelDiagnosa4 model = new ModelDiagnosa4(((ModelPAKlinis)result).getId(),((ModelPAKlinis)result).getOrgan(),((ModelPAKlinis)result).getGejala(),((ModelPAKlinis)result).getIndikasi(),((ModelPAKlinis)result).getLokasi(), "",diagNo);

						final CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// When anything is saved for this nerve, rows are pre-checked from it.
						// Normal starts checked only when nothing is saved.
						if (savedIschi.size()!=0){
							for (int i=0;i<savedIschi.size();i++){
								if (model.getGejala().equals(savedIschi.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedIschi.get(i).getIndikasi()!=null){
										indikasi = savedIschi.get(i).getIndikasi();
									}
									if(savedIschi.get(i).getLokasi()!=null){
										lokasi = savedIschi.get(i).getLokasi();
									}
									
									// Drops list entries with the same symptom before adding the
									// saved one, so mapping the row again does not add it twice.
									for (int j=0;j<listIschidiacius.size();j++){
										if(listIschidiacius.get(j).getGejala().equals(savedIschi.get(i).getGejala())){
											listIschidiacius.remove(j);
										}
									}
									listIschidiacius.add(savedIschi.get(i));
								}
							}
						}
						else if (model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isIschidiaciusNormal = true;
						}
						
						// Attached after the setChecked calls above, so pre-checking a row does
						// not run this listener.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
								if (isChecked){
									if(model.getGejala().equals("Normal")){
										isIschidiaciusNormal = true;
									}else{
 										listIschidiacius.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")){
										isIschidiaciusNormal = false;
									}else{										
 										if(listIschidiacius.contains(model)){
											listIschidiacius.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});
						
						String gejala = txtGejala.getText().toString();
						
						List<String> inditems = dao.getPAIndikasiGejala("Nervus Ischidiacius", gejala);
						ArrayAdapter<String> indadapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item,inditems);
						indadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (indadapter.getCount()==0){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							if(indadapter.getItem(0)==null){
								spnInd.setVisibility(View.INVISIBLE);
							}else{
								spnInd.setAdapter(indadapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
										String selectedIndikasi = adapterView.getItemAtPosition(position).toString();
										for (int i=0;i<listIschidiacius.size();i++){
											if (listIschidiacius.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												if (model.getLokasi()==null){
													String id1 = dao.getPAId("Nervus Ischidiacius", txtGejala.getText().toString(), selectedIndikasi,null);
													listIschidiacius.get(i).setId(id1);
												}else{
													String id2 = dao.getPAId("Nervus Ischidiacius", txtGejala.getText().toString(), selectedIndikasi,model.getLokasi());
													listIschidiacius.get(i).setId(id2);
												}
												listIschidiacius.get(i).setIndikasi(selectedIndikasi);
												Log.d("click", listIschidiacius.get(i).getId());
											}
										}
									}
									
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Restores the saved indication before the location query, which reads the
						// selected indication.
						if (!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> inditems2 = dao.getPALokasiGejala("Nervus Ischidiacius", (String) txtGejala.getText(),spnInd.getSelectedItem());
						ArrayAdapter<String> indadapter2 = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, inditems2);
						indadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (indadapter2.getCount()==0){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							if(indadapter2.getItem(0)==null){
								spnLok.setVisibility(View.INVISIBLE);
							}else{
								spnLok.setAdapter(indadapter2);
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
										
										String selectedLokasi = adapterView.getItemAtPosition(position).toString();
										
										for (int i=0;i<listIschidiacius.size();i++){
											if (listIschidiacius.get(i).getGejala().equals(((ModelPAKlinis)result).getGejala())){
												
												String id3 = dao.getPAId("Nervus Ischidiacius", txtGejala.getText().toString(), model.getIndikasi(), selectedLokasi);
												listIschidiacius.get(i).setId(id3);
												listIschidiacius.get(i).setLokasi(selectedLokasi);
												Log.d("click", listIschidiacius.get(i).getId());
											}
										}
									}
									
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if (!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						
						if (position != lastPos){
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItem1());
							}else{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position%2==0){
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				setListViewHeightBasedOnChildren(lvIschidiacius);
				
				// Counted once per task run, from the list and flag right after the rows are
				// built.
				if (listIschidiacius.isEmpty() && !isIschidiaciusNormal){
					totalError = totalError + addError;
				}
			}catch (Exception ex){
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",Toast.LENGTH_LONG).show();
			}
			
			// Runs after success or failure, so the Vagus task always starts.
			progressBar.setProgress(progressBar.getProgress()+additional);
			new GetPAVagusList().execute();
		}
	}

	private class GetPAOviductList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Both queries run off the UI thread, and savedOviduct is filled before onPostExecute
			// reads it while mapping rows.
			savedOviduct = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Oviduct");
			return new DaoService(getApplicationContext()).getPA("Oviduct");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, which gets the bottom background. An empty result gives
				// -1, so no row matches, and a null result throws here and is caught below.
				lastPosOviduct = result.size() - 1;

				new AdapterConnector().connector(lvOviduct, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object object, View view) {
						final Object data = object;
						// The row's tag must hold its index as a decimal string, otherwise
						// parseInt throws NumberFormatException.
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

						ModelPAKlinis model = (ModelPAKlinis) data;
						final ModelDiagnosa4 diagnosa = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(),
								model.getLokasi(), "", diagNo);
						final CheckBox cb_gejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indValue = "";
						String lokValue = "";

						txt_gejala.setText(diagnosa.getGejala());

						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						// Saved rows win over the default, so "Normal" is pre-checked only when
						// nothing is saved for this organ and diagNo. The check is applied before
						// this row's listener is attached, so restoring does not pass through
						// onCheckedChanged.
						if (savedOviduct.size() != 0) {
							for (int i = 0; i < savedOviduct.size(); i++) {
								if (diagnosa.getGejala().equals(savedOviduct.get(i).getGejala())) {

									cb_gejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedOviduct.get(i).getIndikasi() != null)
										indValue = savedOviduct.get(i).getIndikasi();
									if (savedOviduct.get(i).getLokasi() != null)
										lokValue = savedOviduct.get(i).getLokasi();

									// Drops any entry for this symptom already in listOviduct
									// before adding the saved one, so mapping a row again keeps
									// one entry per symptom.
									for (int j = 0; j < listOviduct.size(); j++) {
										if (listOviduct.get(j).getGejala().equals(savedOviduct.get(i).getGejala()))
											listOviduct.remove(j);
									}
									listOviduct.add(savedOviduct.get(i));
								}
							}
						} else {
							if (diagnosa.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isOviductNormal = true;
							}
						}

						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if (arg1) {
									// "Normal" is tracked only in the flag and never enters
									// listOviduct. Any other symptom is added with its PA template
									// fields until a spinner choice overwrites them.
									if (diagnosa.getGejala().equals("Normal")) {
										isOviductNormal = true;
									} else {
										listOviduct.add(diagnosa);
										spn_indikator.setEnabled(true);
										spn_lokasi.setEnabled(true);
									}
								} else {
									if (diagnosa.getGejala().equals("Normal")) {
										isOviductNormal = false;
									} else {
										// Removal matches by equals against the model built for
										// this row, and the spinners are disabled only when an
										// entry was actually removed.
										if (listOviduct.contains(diagnosa)) {
											listOviduct.remove(diagnosa);
											spn_indikator.setEnabled(false);
											spn_lokasi.setEnabled(false);

										}
									}
								}
							}

						});

						List<String> indikator = dao.getPAIndikasiGejala("Oviduct", txt_gejala.getText().toString());
						SpinnerAdapter dataAdapterInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, indikator);
						dataAdapterInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// An empty list, or one whose first item is null, hides the spinner and
						// leaves it with no adapter or listener.
						if (dataAdapterInd.getCount() == 0) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else if (dataAdapterInd.getItem(0) == null) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else {
							spn_indikator.setAdapter(dataAdapterInd);
							spn_indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();
									// Updates every selected entry whose symptom matches this row.
									// Its PA id is resolved from organ, symptom, the chosen
									// indicator and the row's template location, or null when the
									// template has none.
									for (int i = 0; i < listOviduct.size(); i++) {
										if (listOviduct.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											if (diagnosa.getLokasi() == null) {
												String pa_id = dao.getPAId("Oviduct", txt_gejala.getText().toString(), item, null);
												listOviduct.get(i).setId(pa_id);
											} else {
												String pa_id = dao.getPAId("Oviduct", txt_gejala.getText().toString(), item, diagnosa.getLokasi());
												listOviduct.get(i).setId(pa_id);
											}

											listOviduct.get(i).setIndikasi(item);
											Log.d("click", listOviduct.get(i).getId());
										}
									}

								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}

						if (!indValue.equals("")) {
							setSpinnerContent(spn_indikator, indValue);
						}

						// The location choices depend on the indicator currently selected, so this
						// query must come after the saved indicator is restored above. When the
						// indicator spinner was left without an adapter, the selected item is
						// null.
						List<String> lokasi = dao.getPALokasiGejala("Oviduct", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
						SpinnerAdapter dataAdapterLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, lokasi);
						dataAdapterLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (dataAdapterLok.getCount() == 0) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else if (dataAdapterLok.getItem(0) == null) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else {
							spn_lokasi.setAdapter(dataAdapterLok);
							spn_lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();
									for (int i = 0; i < listOviduct.size(); i++) {
										if (listOviduct.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											// The id lookup here uses this row's template
											// indicator, not the value chosen in the indicator
											// spinner.
											String pa_id = dao.getPAId("Oviduct", txt_gejala.getText().toString(), diagnosa.getIndikasi(), item);
											listOviduct.get(i).setId(pa_id);
											listOviduct.get(i).setLokasi(item);
											Log.d("click", listOviduct.get(i).getId());
										}
									}
								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if (!lokValue.equals("")) {
							setSpinnerContent(spn_lokasi, lokValue);
						}

						// Even rows get item1 and odd rows item2, and the last row uses the bottom
						// variant of its parity. With five rows lastPosOviduct is 4, so rows 0 and
						// 2 get item1, rows 1 and 3 get item2, and row 4 gets bottom1.
						if (position != lastPosOviduct) {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}

						return view;
					}
				});

				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvOviduct);

				// Counts this organ as an error when no symptom is selected and "Normal" is not
				// set. Each such organ adds addError to totalError.
				if (listOviduct.isEmpty() && isOviductNormal == false) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress() + additional);

			// The organ tasks run one after another, because each onPostExecute starts the next.
			// This call sits after the try block, so a failed load still advances the progress bar
			// and the chain.
			new GetPAOtakList().execute();
		}
	}

	private class GetPAOtakList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			savedOtak = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Otak");
			return new DaoService(getApplicationContext()).getPA("Otak");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosOtak = result.size() - 1;

				new AdapterConnector().connector(lvOtak, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object object, View view) {
						final Object data = object;
						int position = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

						ModelPAKlinis model = (ModelPAKlinis) data;
						final ModelDiagnosa4 diagnosa = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(),
								model.getLokasi(), "", diagNo);
						final CheckBox cb_gejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spn_indikator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spn_lokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						String indValue = "";
						String lokValue = "";

						txt_gejala.setText(diagnosa.getGejala());

						spn_indikator.setEnabled(false);
						spn_lokasi.setEnabled(false);

						if (savedOtak.size() != 0) {
							for (int i = 0; i < savedOtak.size(); i++) {
								if (diagnosa.getGejala().equals(savedOtak.get(i).getGejala())) {

									cb_gejala.setChecked(true);

									spn_indikator.setEnabled(true);
									spn_lokasi.setEnabled(true);

									if (savedOtak.get(i).getIndikasi() != null)
										indValue = savedOtak.get(i).getIndikasi();
									if (savedOtak.get(i).getLokasi() != null)
										lokValue = savedOtak.get(i).getLokasi();

									for (int j = 0; j < listOtak.size(); j++) {
										if (listOtak.get(j).getGejala().equals(savedOtak.get(i).getGejala()))
											listOtak.remove(j);
									}
									listOtak.add(savedOtak.get(i));
								}
							}
						} else {
							if (diagnosa.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isOtakNormal = true;
							}
						}

						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
								if (arg1) {
									if (diagnosa.getGejala().equals("Normal")) {
										isOtakNormal = true;
									} else {
										listOtak.add(diagnosa);
										spn_indikator.setEnabled(true);
										spn_lokasi.setEnabled(true);
									}
								} else {
									if (diagnosa.getGejala().equals("Normal")) {
										isOtakNormal = false;
									} else {
										if (listOtak.contains(diagnosa)) {
											listOtak.remove(diagnosa);
											spn_indikator.setEnabled(false);
											spn_lokasi.setEnabled(false);
										}
									}

								}
							}
						});

						List<String> indikator = dao.getPAIndikasiGejala("Otak", txt_gejala.getText().toString());
						SpinnerAdapter dataAdapterInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, indikator);
						dataAdapterInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (dataAdapterInd.getCount() == 0) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else if (dataAdapterInd.getItem(0) == null) {
							spn_indikator.setVisibility(View.INVISIBLE);
						} else {
							spn_indikator.setAdapter(dataAdapterInd);
							spn_indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();

									for (int i = 0; i < listOtak.size(); i++) {
										if (listOtak.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											if (diagnosa.getLokasi() == null) {
												String pa_id = dao.getPAId("Otak", txt_gejala.getText().toString(), item, null);
												listOtak.get(i).setId(pa_id);
											} else {
												String pa_id = dao.getPAId("Otak", txt_gejala.getText().toString(), item, diagnosa.getLokasi());
												listOtak.get(i).setId(pa_id);
											}
											listOtak.get(i).setIndikasi(item);
											Log.d("click", listOtak.get(i).getId());
										}
									}

								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}

						if (!indValue.equals("")) {
							setSpinnerContent(spn_indikator, indValue);
						}

						// The saved indicator must be selected before the location choices are
						// queried, as for Oviduct.
						List<String> lokasi = dao.getPALokasiGejala("Otak", (String) txt_gejala.getText(), spn_indikator.getSelectedItem());
						SpinnerAdapter dataAdapterLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, lokasi);
						dataAdapterLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (dataAdapterLok.getCount() == 0) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else if (dataAdapterLok.getItem(0) == null) {
							spn_lokasi.setVisibility(View.INVISIBLE);
						} else {
							spn_lokasi.setAdapter(dataAdapterLok);
							spn_lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									String item = arg0.getItemAtPosition(arg2).toString();
									for (int i = 0; i < listOtak.size(); i++) {
										if (listOtak.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
											String pa_id = dao.getPAId("Otak", txt_gejala.getText().toString(), diagnosa.getIndikasi(), item);
											listOtak.get(i).setId(pa_id);
											listOtak.get(i).setLokasi(item);
											Log.d("click", listOtak.get(i).getId());
										}
									}
								}

								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if (!lokValue.equals(""))
							setSpinnerContent(spn_lokasi, lokValue);

						if (position != lastPosOtak) {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if ((position % 2) == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}

						return view;
					}
				});

				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvOtak);

				// Same error rule as for Oviduct: no selected symptom and no "Normal" adds
				// addError.
				if (listOtak.isEmpty() && isOtakNormal == false) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress() + additional);

			// Same hand-off as in GetPAOviductList: once Otak's rows are bound, Brachialis loads
			// next.
			new GetPABrachialisList().execute();
		}
	}

	/**
	 * Loads the saved Ovarium diagnosis and the Ovarium PA templates off the main thread, then
	 * binds them to lvOvarium.
	 */
	private class GetPAOvariumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params){
			
				// savedOvarium must be loaded here, before onPostExecute, because every row
				// binding reads it to restore checked symptoms.
				savedOvarium = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Ovarium");
			
			DaoService daoPA = new DaoService(getApplicationContext());
			return daoPA.getPA("Ovarium");
		}
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			
			try {
				// For an empty result this is -1, so no row gets the bottom background. A null
				// result throws here and falls to the catch, but progress still advances and the
				// next task still starts.
				lastPosOvarium = result.size() - 1 ; 
				
				AdapterConnector connector = new AdapterConnector();

				connector.connector(lvOvarium, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(Object e, View row) {
								// The row tag must hold the row position as a decimal string; any
								// other tag makes parseInt throw, and the catch below handles it.
								int position = Integer.parseInt((String)row.getTag());
								
								LinearLayout parent = (LinearLayout) row.findViewById(R.id.parent);
								ModelPAKlinis p = ((ModelPAKlinis) e);

								final ModelDiagnosa4 model = new ModelDiagnosa4(p.getId(), p.getOrgan(), 
										p.getGejala(), p.getIndikasi(), p.getLokasi(), "", diagNo);
								
								final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
								final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
								final Spinner indikator = (Spinner) row.findViewById(R.id.spn_indikator);
								final Spinner lokasi = (Spinner) row.findViewById(R.id.spn_lokasi);
								String spnIndikator = "";
								String spnLokasi = "";
								
								gejala.setText(model.getGejala());
								
								indikator.setEnabled(false);
								lokasi.setEnabled(false);
								
								// The "Normal" row is pre-checked only when nothing is saved for
								// this organ; once any saved entry exists, "Normal" keeps only its
								// saved state.
								if (savedOvarium.size() != 0) {
									for (int i = 0; i < savedOvarium.size(); i++) {
										if (model.getGejala().equals(
												savedOvarium.get(i).getGejala())) {

											cb.setChecked(true);
											
											indikator.setEnabled(true);
											lokasi.setEnabled(true);

											if (savedOvarium.get(i)
													.getIndikasi() != null) {
												spnIndikator = savedOvarium.get(i).getIndikasi();
											}
											if (savedOvarium.get(i).getLokasi() != null) {
												spnLokasi = savedOvarium.get(i).getLokasi();
											}

											// Drops any entry with the same gejala before adding
											// the saved one, so rebinding a row keeps one entry
											// per gejala instead of stacking duplicates.
											for (int j = 0; j < listOvarium.size(); j++) {
												if (listOvarium.get(j)
														.getGejala().equals(
																savedOvarium
																		.get(i)
																		.getGejala())) {
													listOvarium.remove(j); // jika sudah ada di list, hapus
												}
											}
											listOvarium.add(savedOvarium.get(i));

										}

									}
									
								} else if (model.getGejala().equals("Normal")) {
									cb.setChecked(true);

									isOvariumNormal = true;
								}

								// The listener is attached after the saved state is restored, so
								// the setChecked(true) calls above do not run it and add the model
								// a second time.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {

										if (isChecked) {

											// "Normal" is tracked only by isOvariumNormal and
											// never goes into listOvarium, so its spinners stay
											// disabled.
											if(model.getGejala().equals("Normal")){
												isOvariumNormal = true;
											}else{
												listOvarium.add(model); // if cb is checked, add to list
												indikator.setEnabled(true);
												lokasi.setEnabled(true);
											}
											
										} else {
											if(model.getGejala().equals("Normal")){
												isOvariumNormal = false;
											}else
												if (listOvarium.contains(model)) {
													listOvarium.remove(model);

													indikator.setEnabled(false);
													lokasi.setEnabled(false);
												}
										}

									}
								});
								
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Ovarium", gejala.getText().toString());
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								indikasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								// With no options, or a null first option, the spinner is hidden
								// and no selection listener is attached, so this symptom keeps the
								// indikasi from its template or saved entry.
								if(indikasiAdapter.getCount() == 0){
									indikator.setVisibility(View.INVISIBLE);
								}else if(indikasiAdapter.getItem(0) == null){
									indikator.setVisibility(View.INVISIBLE);
								}else{
									indikator.setAdapter(indikasiAdapter);
									indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String indikasi = adapterView
													.getItemAtPosition(position)
													.toString();
											
											// Matches by gejala rather than by instance, so the
											// entry restored from savedOvarium is updated too, not
											// only this row's model.
											for (int i = 0; i < listOvarium.size(); i++) {
												if(listOvarium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													// The PA id depends on organ, gejala, indikasi and
													// lokasi together, so changing the indikasi
													// re-resolves the id.
													if(model.getLokasi() == null){
														String id1 = dao.getPAId("Ovarium", gejala.getText().toString(), indikasi, null);
														listOvarium.get(i).setId(id1);
													}else{
														String id1 = dao.getPAId("Ovarium", gejala.getText().toString(), indikasi, model.getLokasi());
														listOvarium.get(i).setId(id1);
													}
													listOvarium.get(i).setIndikasi(indikasi);
													Log.d("click", listOvarium.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent1) {
	
										}
	
									});
								}
								
								if(spnIndikator.equals("")){
								}else{
									setSpinnerContent(indikator, spnIndikator);
								}
								
								// The lokasi choices are filtered by the indikator's current
								// selection, so the saved indikasi must be restored above before
								// this query runs.
								List<String> resultLokasi = dao.getPALokasiGejala("Ovarium", (String) gejala.getText(), indikator.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								lokasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								if(lokasiAdapter.getCount() == 0){
									lokasi.setVisibility(View.INVISIBLE);
								}else if(lokasiAdapter.getItem(0) == null){
									lokasi.setVisibility(View.INVISIBLE);
								}else{
									lokasi.setAdapter(lokasiAdapter);
									lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String lok = adapterView
													.getItemAtPosition(position)
													.toString();
											
											for (int i = 0; i < listOvarium.size(); i++) {
												if(listOvarium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													String id1 = dao.getPAId("Ovarium", gejala.getText().toString(), model.getIndikasi(), lok);
													listOvarium.get(i).setId(id1);
													listOvarium.get(i).setLokasi(lok);
													Log.d("click", listOvarium.get(i).getId());
												}
											}

										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent2) {
	
										}
	
									});
								}
								
								if(spnLokasi.equals("")){
								}else{
									setSpinnerContent(lokasi, spnLokasi);
								}
								
								// Rows alternate two backgrounds by parity, and the last row uses
								// the bottom variant. For 5 rows, lastPos is 4, rows 0 and 2 get
								// item1, rows 1 and 3 get item2, and row 4 gets bottom1.
								if (position != lastPosOvarium) {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItem1());
									} else {
										parent.setBackgroundResource(Utility.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItemBottom1());
									} else {
										parent.setBackgroundResource(Utility.getListItemBottom2());
									}
								}
								return row;
							}
						});
				// Runs after the adapter is attached so the height is taken from the rows just
				// bound.
				setListViewHeightBasedOnChildren(lvOvarium);
				// Checked once, after this organ loads: an organ with no chosen symptom and
				// "Normal" unchecked adds addError (1) to totalError.
				if (listOvarium.isEmpty() && !isOvariumNormal) {
					totalError+=addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Each organ task adds additional (1) to the progress dialog, whether it succeeded or
			// not.
			progressBar.setProgress(progressBar.getProgress() + additional); // setting progress dialog dengan cara menambahkan nilai additional ke posisi progress sekarang
			
			// The organ lists load one after another. Each task starts the next only when it
			// finishes, so the shared dao and the progress dialog are touched by one task at a
			// time.
			new GetPAOviductList().execute();
		}

	}

	/**
	 * Same flow as GetPAOvariumList, but for Mesentrium. Its completion starts GetPAOvariumList.
	 */
	private class GetPAMesentriumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
				// Must be assigned before onPostExecute, because the row bindings read
				// savedMesentrium.
				savedMesentrium = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Mesentrium");
			
			DaoService daoPA = new DaoService(getApplicationContext());
			return daoPA.getPA("Mesentrium");
		}

		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosMesentrium = result.size() - 1 ; 
				
				AdapterConnector connector = new AdapterConnector();

				connector.connector(lvMesentrium, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(Object e, View row) {
								
								int position = Integer.parseInt((String)row.getTag());
								
								LinearLayout parent = (LinearLayout) row.findViewById(R.id.parent);
								ModelPAKlinis p = ((ModelPAKlinis) e);

								final ModelDiagnosa4 model = new ModelDiagnosa4(p.getId(), p.getOrgan(), 
										p.getGejala(), p.getIndikasi(), p.getLokasi(), "", diagNo);
								
								final CheckBox cb = (CheckBox) row.findViewById(R.id.cb_gejala);
								final TextView gejala = (TextView) row.findViewById(R.id.txt_gejala);
								final Spinner indikator = (Spinner) row.findViewById(R.id.spn_indikator);
								final Spinner lokasi = (Spinner) row.findViewById(R.id.spn_lokasi);
								String spnIndikator = "";
								String spnLokasi = "";
								
								gejala.setText(model.getGejala());
								
								indikator.setEnabled(false);
								lokasi.setEnabled(false);
								
								// Same rule as for Ovarium: "Normal" is pre-checked only when
								// nothing is saved for Mesentrium.
								if (savedMesentrium.size() != 0) {
									for (int i = 0; i < savedMesentrium.size(); i++) {
										if (model.getGejala().equals(
												savedMesentrium.get(i).getGejala())) {

											cb.setChecked(true);
											
									
											indikator.setEnabled(true);
											lokasi.setEnabled(true);

											
											if (savedMesentrium.get(i)
													.getIndikasi() != null) {
												spnIndikator = savedMesentrium.get(i).getIndikasi();
											}
											if (savedMesentrium.get(i).getLokasi() != null) {
												spnLokasi = savedMesentrium.get(i).getLokasi();
											}
											

											// Keeps one entry per gejala when a row is bound
											// again.
											for (int j = 0; j < listMesentrium.size(); j++) {
												if (listMesentrium.get(j)
														.getGejala().equals(
																savedMesentrium
																		.get(i)
																		.getGejala())) {
													listMesentrium.remove(j); // if already in list, remove it
												}
											}
											listMesentrium.add(savedMesentrium.get(i));

										}
										
									}
									
								} else if (model.getGejala().equals("Normal")) {
									cb.setChecked(true);

									isMesentriumNormal = true;
								}

								// Attached after the restore so setChecked(true) above does not
								// add the model twice.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {

										if (isChecked) {

											if(model.getGejala().equals("Normal")){
												isMesentriumNormal = true;
											}else{
												listMesentrium.add(model);
												
												indikator.setEnabled(true);
												lokasi.setEnabled(true);
											}
											
										} else {
											if(model.getGejala().equals("Normal")){
												isMesentriumNormal = false;
											}else
												if (listMesentrium.contains(model)) {
													listMesentrium.remove(model);

													indikator.setEnabled(false); // disable spinners when unchecked
													lokasi.setEnabled(false);
												}
	
										}

									}
								});
								
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Mesentrium", gejala.getText().toString());
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								indikasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								if(indikasiAdapter.getCount() == 0){
									indikator.setVisibility(View.INVISIBLE);
								}else if(indikasiAdapter.getItem(0) == null){
									indikator.setVisibility(View.INVISIBLE);
								}else{
									indikator.setAdapter(indikasiAdapter);
									indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String indikasi = adapterView
													.getItemAtPosition(position)
													.toString();
											
											// Matches by gejala so the restored entry for this
											// symptom is updated as well.
											for (int i = 0; i < listMesentrium.size(); i++) {
												if(listMesentrium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													if(model.getLokasi() == null){
														String id1 = dao.getPAId("Mesentrium", gejala.getText().toString(), indikasi, null);
														listMesentrium.get(i).setId(id1);
													}else{
														String id1 = dao.getPAId("Mesentrium", gejala.getText().toString(), indikasi, model.getLokasi());
														listMesentrium.get(i).setId(id1);
													}
													
													listMesentrium.get(i).setIndikasi(indikasi);
													Log.d("click", listMesentrium.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent1) {
	
										}
	
									});
								}
								
								if(spnIndikator.equals("")){
								}else{
									setSpinnerContent(indikator, spnIndikator);
								}
								
								// Filtered by the indikator selection, which must already be
								// restored above.
								List<String> resultLokasi = dao.getPALokasiGejala("Mesentrium", (String) gejala.getText(), indikator.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								lokasiAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								if(lokasiAdapter.getCount() == 0){
									lokasi.setVisibility(View.INVISIBLE);
								}else if(lokasiAdapter.getItem(0) == null){
									lokasi.setVisibility(View.INVISIBLE);
								}else{
									lokasi.setAdapter(lokasiAdapter);
									lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											String lok = adapterView
													.getItemAtPosition(position)
													.toString();
											
											for (int i = 0; i < listMesentrium.size(); i++) {
												if(listMesentrium.get(i).getGejala().equals(((ModelPAKlinis) e).getGejala())){
													String id1 = dao.getPAId("Mesentrium", gejala.getText().toString(), model.getIndikasi(), lok);
													listMesentrium.get(i).setId(id1);
													listMesentrium.get(i).setLokasi(lok);
													Log.d("click", listMesentrium.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent2) {
	
										}
	
									});
								}
								
								if(spnLokasi.equals("")){
								}else{
									setSpinnerContent(lokasi, spnLokasi);
								}
								
								if (position != lastPosMesentrium) {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItem1());
									} else {
										parent.setBackgroundResource(Utility.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										parent.setBackgroundResource(Utility.getListItemBottom1());
									} else {
										parent.setBackgroundResource(Utility.getListItemBottom2());
									}
								}
								return row;
							}
						});
				setListViewHeightBasedOnChildren(lvMesentrium);
				// Adds addError when Mesentrium has no symptom chosen and "Normal" is unchecked.
				if (listMesentrium.isEmpty() && !isMesentriumNormal) {
					totalError+=addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress() + additional); // setting progress dialog dengan cara menambahkan nilai additional ke posisi progress sekarang
			
			// Continues the sequential chain of organ loads.
			new GetPAOvariumList().execute();
		}

	}

	/**
	 * Loads the Pankreas list, then starts the Empedu task. Each organ loads only after the
	 * previous one has finished.
	 */
	private class GetPAPankreasList extends	AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedPankreas = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Pankreas");
			return new DaoService(getApplicationContext()).getPA("Pankreas");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here, and the catch below shows the "Data tidak tersedia!"
				// toast.
				lastPosPankreas = result.size()-1;
				new AdapterConnector().connector(lvPankreas, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object data,
							View rowView) {
						// Expects the row tag to hold the row position as a String.
						int position = Integer.parseInt((String) rowView.getTag());
						LinearLayout row = (LinearLayout) rowView.findViewById(R.id.parent);

						ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(klinisData.getId(), klinisData.getOrgan(),
								klinisData.getGejala(),klinisData.getIndikasi(),klinisData.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// The checkbox is restored before its listener is attached below, so
						// restoring a saved symptom does not run the listener and add a second
						// copy to listPankreas.
						if(savedPankreas.size() != 0){
							for(int i=0;i<savedPankreas.size();i++){
								if(model.getGejala().equals(savedPankreas.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedPankreas.get(i).getIndikasi()!=null){
										indikasi = savedPankreas.get(i).getIndikasi();
									}
									if(savedPankreas.get(i).getLokasi()!=null){
										lokasi = savedPankreas.get(i).getLokasi();
									}
									
									// replace any earlier entry for the same symptom with the saved one
									for(int j=0;j<listPankreas.size();j++){
										if(listPankreas.get(j).getGejala().equals(savedPankreas.get(i).getGejala())){
											listPankreas.remove(j);
										}
									}
									listPankreas.add(savedPankreas.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isPankreasNormal = true;
						}

						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
								if(isChecked) {
									// "Normal" only sets the flag and never goes into listPankreas
									// or enables the spinners.
									if(model.getGejala().equals("Normal")){
										isPankreasNormal = true;
									}
									else{
										listPankreas.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else {
									if(model.getGejala().equals("Normal")){
										isPankreasNormal = false;
									}
									else{
										// Removal goes through the list's contains and remove, so
										// it depends on how ModelDiagnosa4 defines equality.
										if(listPankreas.contains(model)) {
											listPankreas.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						List<String> resultIndikasi = dao.getPAIndikasiGejala("Pankreas", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// Hides the spinner when the symptom has no indication options, or when
						// the first option is null.
						if (spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						} else if (spnAdaptInd.getItem(0) == null) {
							spnInd.setVisibility(View.INVISIBLE);

						} else {
							spnInd.setAdapter(spnAdaptInd);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
										String indikasi = adapterView.getItemAtPosition(position).toString();
										for(int i=0;i<listPankreas.size();i++){
											// Updates every selected entry with this row's
											// symptom, replacing its PA id and indication. The id
											// lookup passes the row's own lokasi, or null when it
											// has none.
											if(listPankreas.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
												if(model.getLokasi()==null){
													String PAId = dao.getPAId("Pankreas", txtGejala.getText().toString(), indikasi, null);
													listPankreas.get(i).setId(PAId);
												}else{
													String PAId = dao.getPAId("Pankreas", txtGejala.getText().toString(), indikasi, model.getLokasi());
													listPankreas.get(i).setId(PAId);
												}
												listPankreas.get(i).setIndikasi(indikasi);
												Log.d("click", listPankreas.get(i).getId());
											}
										}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						// Restores the saved indication only after the adapter is set, so the
						// value can be found among the options.
						if(!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						// The location options depend on the currently selected indication, so
						// this must come after the indication is restored. If the indication
						// spinner was hidden, no adapter was set and the selected item is null.
						List<String> resultLokasi = dao.getPALokasiGejala("Pankreas", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						} else if (spnAdaptLok.getItem(0) == null) {
							spnLok.setVisibility(View.INVISIBLE);
						} else {
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
									String lokasi = adapterView.getItemAtPosition(position).toString();
									for(int i=0;i<listPankreas.size();i++){
										if(listPankreas.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
											// The PA id is looked up with the row model's
											// indication, not the one chosen in the indication
											// spinner.
											String PAId = dao.getPAId("Pankreas", txtGejala.getText().toString(), model.getIndikasi(), lokasi);
											listPankreas.get(i).setId(PAId);
											listPankreas.get(i).setLokasi(lokasi);
											Log.d("click", listPankreas.get(i).getId());
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						// Rows alternate between two backgrounds by even or odd position, and the
						// last row uses the matching bottom variant. For example, with 5 rows, row
						// 4 is even and gets getListItemBottom1.
						if(position!=lastPosPankreas){
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItem1());
							else
								row.setBackgroundResource(Utility.getListItem2());
						}
						else{
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());
						}
						return rowView;
					}
				});
				setListViewHeightBasedOnChildren(lvPankreas);
				// Checked after the rows are mapped, because mapping fills listPankreas from saved
				// data and sets isPankreasNormal.
				if(listPankreas.isEmpty() && !isPankreasNormal) totalError = totalError + addError;

			} catch (Exception e) {
				e.printStackTrace();
				Toast toast = Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG);
				toast.show();
			}

			// These lines sit outside the try, so the progress bar still advances and the next
			// organ still loads when this organ fails.
			progressBar.setProgress(progressBar.getProgress()+additional);
			// load the next organ's list
			new GetPAEmpeduList().execute();
		}
	}

	/**
	 * Same as the Pankreas task for the Empedu organ. It then starts the Mesentrium task.
	 */
	private class GetPAEmpeduList extends	AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedEmpedu = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Empedu");
			return new DaoService(getApplicationContext()).getPA("Empedu");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosEmpedu = result.size()-1;
				new AdapterConnector().connector(lvEmpedu, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object data,
							View rowView) {
						int position = Integer.parseInt((String) rowView.getTag());
						LinearLayout row = (LinearLayout) rowView.findViewById(R.id.parent);

						ModelPAKlinis klinisData = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(klinisData.getId(), klinisData.getOrgan(),
								klinisData.getGejala(),klinisData.getIndikasi(),klinisData.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String indikasi = "";
						String lokasi = "";
						
						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
					
						// As with Pankreas, the checkbox is restored before the listener is
						// attached, so restoring does not add a duplicate entry.
						if(savedEmpedu.size() != 0){
							for(int i=0;i<savedEmpedu.size();i++){
								if(model.getGejala().equals(savedEmpedu.get(i).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedEmpedu.get(i).getIndikasi()!=null){
										indikasi = savedEmpedu.get(i).getIndikasi();
									}
									if(savedEmpedu.get(i).getLokasi()!=null){
										lokasi = savedEmpedu.get(i).getLokasi();
									}
									
									// replace any earlier entry for the same symptom with the saved one
									for(int j=0;j<listEmpedu.size();j++){
										if(listEmpedu.get(j).getGejala().equals(savedEmpedu.get(i).getGejala())){
											listEmpedu.remove(j);
										}
									}
									listEmpedu.add(savedEmpedu.get(i));
								}
							}
						}else if(model.getGejala().equals("Normal")){
							cbGejala.setChecked(true);
							isEmpeduNormal = true;
						}

						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
								if(isChecked) {
									if(model.getGejala().equals("Normal")){
										isEmpeduNormal = true;
									}
									else{
										listEmpedu.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else {
									if(model.getGejala().equals("Normal")){
										isEmpeduNormal = false;
									}
									else{
										if(listEmpedu.contains(model)) {
											listEmpedu.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						List<String> resultIndikasi = dao.getPAIndikasiGejala("Empedu", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);
						} else if (spnAdaptInd.getItem(0) == null) {
							spnInd.setVisibility(View.INVISIBLE);

						} else {
							spnInd.setAdapter(spnAdaptInd);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
										String indikasi = adapterView.getItemAtPosition(position).toString();
										for(int i=0;i<listEmpedu.size();i++){
											// Updates every selected Empedu entry with this row's
											// symptom. The id lookup passes the row's own lokasi,
											// or null when it has none.
											if(listEmpedu.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
												if(model.getLokasi()==null){
													String PAId = dao.getPAId("Empedu", txtGejala.getText().toString(), indikasi, null);
													listEmpedu.get(i).setId(PAId);
												}else{
													String PAId = dao.getPAId("Empedu", txtGejala.getText().toString(), indikasi, model.getLokasi());
													listEmpedu.get(i).setId(PAId);
												}
												listEmpedu.get(i).setIndikasi(indikasi);
												Log.d("click", listEmpedu.get(i).getId());
											}
										}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						if(!indikasi.equals("")){
							setSpinnerContent(spnInd, indikasi);
						}
						
						// Must follow the indication restore, because the location options depend
						// on the selected indication.
						List<String> resultLokasi = dao.getPALokasiGejala("Empedu", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if (spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);
						} else if (spnAdaptLok.getItem(0) == null) {
							spnLok.setVisibility(View.INVISIBLE);
						} else {
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView, View view,
										int position, long id) {
									String lokasi = adapterView.getItemAtPosition(position).toString();
									for(int i=0;i<listEmpedu.size();i++){
										if(listEmpedu.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){
											String PAId = dao.getPAId("Empedu", txtGejala.getText().toString(), model.getIndikasi(), lokasi);
											listEmpedu.get(i).setId(PAId);
											listEmpedu.get(i).setLokasi(lokasi);
											Log.d("click", listEmpedu.get(i).getId());
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals("")){
							setSpinnerContent(spnLok, lokasi);
						}
						if(position!=lastPosEmpedu){
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItem1());
							else
								row.setBackgroundResource(Utility.getListItem2());
						}
						else{
							if(position%2==0)
								row.setBackgroundResource(Utility.getListItemBottom1());
							else
								row.setBackgroundResource(Utility.getListItemBottom2());
						}
						return rowView;
					}
				});
				setListViewHeightBasedOnChildren(lvEmpedu);
				// An Empedu organ with no ticked symptom and no "Normal" adds addError to
				// totalError.
				if(listEmpedu.isEmpty() && !isEmpeduNormal) totalError = totalError + addError;

			} catch (Exception e) {
				e.printStackTrace();
				Toast toast = Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG);
				toast.show();
			}

			// Outside the try, so a failed Empedu load still advances the progress bar and still
			// starts the Mesentrium task.
			progressBar.setProgress(progressBar.getProgress()+additional);
			// load the next organ's list
			new GetPAMesentriumList().execute();
		}
	}

	/**
	 * Loads the Hati PA options and the saved Hati answers for diagNo off the main thread, then
	 * fills lvHati and hands over to the Pankreas loader.
	 */
	private class GetPAHatiList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			// savedHati is set here, before the rows bind, because every row reads it to restore
			// its checkbox and spinners.
			savedHati = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Hati");
			
			DaoService ds = new DaoService(getApplicationContext());
			
			return ds.getPA("Hati");
		}
		
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and is caught below, so the toast shows but progress
				// and the next loader still run.
				lastPosHati = result.size() - 1;
				
				new AdapterConnector().connector(lvHati, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
	
					@Override
					public View onMappingColumn(final Object data, View v) {
						// The row's tag must hold its index as a decimal string, or parsing
						// throws.
						final int position = Integer.parseInt((String)v.getTag());
						final LinearLayout row  = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis mpk = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(mpk.getId(), mpk.getOrgan(), mpk.getGejala(), mpk.getIndikasi(), mpk.getLokasi(), "",diagNo);
						final CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
						String indK = "";
						String lokK = "";
						
						txtGejala.setText(model.getGejala());
						
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						if (savedHati.size() != 0) {
							for (int i = 0; i < savedHati.size(); i++){
								if (model.getGejala().equals(savedHati.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if (savedHati.get(i).getIndikasi() != null) {
										indK = savedHati.get(i).getIndikasi();
									}
									if (savedHati.get(i).getLokasi() != null) {
										lokK = savedHati.get(i).getLokasi();
									}
									// insert data ke list hati
									for (int k = 0; k < listHati.size(); k++) {
										if (listHati.get(k).getGejala().equals(savedHati.get(i).getGejala())) {
											listHati.remove(k);
										}
									}
									listHati.add(savedHati.get(i));
								}
							}
						} else
							if (model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isHatiNormal = true;
							}
						
						// The listener is attached after the restore above, so restoring a saved
						// check does not add the fresh model to listHati as well.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked){
									if (model.getGejala().equals("Normal")) {
										isHatiNormal = true;
									} else {
										listHati.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										isHatiNormal = false;
									} else 
										if (listHati.contains(model)){
											listHati.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
								}
							}
						});
						
						List<String> resultVector = dao.getPAIndikasiGejala("Hati", txtGejala.getText().toString());
			            SpinnerAdapter dataAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultVector);
			            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			            // The indication spinner is hidden when the query returns nothing, or when
			            // its first item is null.
			            if (dataAdapter.getCount() == 0){
			            	spnInd.setVisibility(View.INVISIBLE);
			            } else
			            	if (dataAdapter.getItem(0) == null){
			            		spnInd.setVisibility(View.INVISIBLE);
			            	} else {
				            	spnInd.setAdapter(dataAdapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for (int i = 0; i < listHati.size(); i++) {
											// Entries are matched by finding text, so a saved
											// entry restored into listHati is updated the same way
											// as a newly checked one.
											if ( listHati.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
												// The id lookup takes the location from the PA row,
												// not from the location spinner.
												if (model.getLokasi() == null) {
													String paId = dao.getPAId("Hati", txtGejala.getText().toString(), selectedItem, null);
													listHati.get(i).setId(paId);
												} else {
													String paId = dao.getPAId("Hati", txtGejala.getText().toString(), selectedItem, model.getLokasi());
													listHati.get(i).setId(paId);
												}
												listHati.get(i).setIndikasi(selectedItem);
												Log.d("click", listHati.get(i).getId());
											}
										}
									}
	
									@Override
									public void onNothingSelected(AdapterView<?> parent) {
		
									}
								});
			            	}
			            	// A saved indication is restored only when it is non-empty. Otherwise
			            	// the spinner keeps its default selection.
			            	if (!indK.equals("")) {
								setSpinnerContent(spnInd, indK);
							}
				            
				            // Locations depend on the selected indication, so this must follow the
				            // indication restore. A hidden spinner with no adapter passes a null
				            // item.
				            List<String> resultLokasi = dao.getPALokasiGejala("Hati", (String) txtGejala.getText(), spnInd.getSelectedItem());
		            		SpinnerAdapter dataAdapter2 = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
		            		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            			if (dataAdapter2.getCount() == 0){
				            	spnLok.setVisibility(View.INVISIBLE);
				            } else
			            		if (dataAdapter2.getItem(0) == null){
				            		spnLok.setVisibility(View.INVISIBLE);
				            	} else{
									spnLok.setAdapter(dataAdapter2);
									spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
											String selectedItem = parent.getItemAtPosition(pos).toString();
											for (int i = 0; i < listHati.size(); i++) {
												if ( listHati.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
													// The id lookup takes the indication from the PA row
													// this view was built from.
													String paId = dao.getPAId("Hati", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
													listHati.get(i).setId(paId);
													listHati.get(i).setLokasi(selectedItem);
													Log.d("click", listHati.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent) {
										}
									});
								}
	            			
	            			if (!lokK.equals("")) {
								setSpinnerContent(spnLok, lokK);
							}
						
						// Rows alternate two backgrounds by even or odd index. The final row uses
						// the bottom variants, e.g. with 5 rows, index 4 gets getListItemBottom1.
						if (position != lastPosHati) {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							} else {
								row.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});

				// The list is resized from its rows only after the adapter is attached.
				setListViewHeightBasedOnChildren(lvHati);
				
				// One error per organ: nothing selected and Normal not checked.
				if (listHati.isEmpty())
					if (!isHatiNormal) {
						totalError += addError;
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress moves and the Pankreas loader starts even if building this list failed, so
			// the chain never stops at Hati.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAPankreasList().execute();
		}
	}

	/**
	 * Same flow as the Hati loader, for Sekum. When it finishes it starts the Hati loader.
	 */
	private class GetPASekumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			// savedSekum must be set before the rows bind, because each row reads it.
			savedSekum = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Sekum");
			
			DaoService ds = new DaoService(getApplicationContext());
	
			return ds.getPA("Sekum");
		}
		
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosSekum = result.size() - 1;
				
				new AdapterConnector().connector(lvSekum, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {
	
					@Override
					public View onMappingColumn(final Object data, View v) {
						final int position = Integer.parseInt((String)v.getTag());
						final LinearLayout row  = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis mpk = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4(mpk.getId(), mpk.getOrgan(), mpk.getGejala(), mpk.getIndikasi(), mpk.getLokasi(), "",diagNo);
						final CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
						String indK = "";
						String lokK = "";
						
						txtGejala.setText(model.getGejala());
						
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						if (savedSekum.size() != 0) {
							for (int i = 0; i < savedSekum.size(); i++){
								if (model.getGejala().equals(savedSekum.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if (savedSekum.get(i).getIndikasi() != null) {
										indK = savedSekum.get(i).getIndikasi();
									}
									if (savedSekum.get(i).getLokasi() != null) {
										lokK = savedSekum.get(i).getLokasi();
									}
									// insert data ke list sekum
									for (int k = 0; k < listSekum.size(); k++) {
										if (listSekum.get(k).getGejala().equals(savedSekum.get(i).getGejala())) {
											listSekum.remove(k);
										}
									}
									listSekum.add(savedSekum.get(i));
								}
							}
						} else
							if (model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isSekumNormal = true;
							}
						
						// Attached after the restore, so restored checks do not add the fresh
						// model again.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked){
									if (model.getGejala().equals("Normal")) {
										isSekumNormal = true;
									} else {
										listSekum.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										isSekumNormal = false;
									} else 
										if (listSekum.contains(model)){
											listSekum.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
								}
							}
						});
						
						List<String> resultVector = dao.getPAIndikasiGejala("Sekum", txtGejala.getText().toString());
			            SpinnerAdapter dataAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultVector);
			            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			            if (dataAdapter.getCount() == 0){
			            	spnInd.setVisibility(View.INVISIBLE);
			            } else
			            	if (dataAdapter.getItem(0) == null){
			            		spnInd.setVisibility(View.INVISIBLE);
			            	} else {
				            	spnInd.setAdapter(dataAdapter);
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
										String selectedItem = parent.getItemAtPosition(position).toString();
										for (int i = 0; i < listSekum.size(); i++) {
											if ( listSekum.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
												// The location used comes from the PA row, not from
												// the location spinner.
												if (model.getLokasi() == null) {
													String paId = dao.getPAId("Sekum", txtGejala.getText().toString(), selectedItem, null);
													listSekum.get(i).setId(paId);
												} else {
													String paId = dao.getPAId("Sekum", txtGejala.getText().toString(), selectedItem, model.getLokasi());
													listSekum.get(i).setId(paId);
												}
												listSekum.get(i).setIndikasi(selectedItem);
												Log.d("click", listSekum.get(i).getId());
											}
										}
									}
	
									@Override
									public void onNothingSelected(AdapterView<?> parent) {
										
									}
								});
			            	}
			            	if (!indK.equals("")) {
								setSpinnerContent(spnInd, indK);
							}
				            
				            // Must follow the indication restore, because the locations are
				            // filtered by the selected indication.
				            List<String> resultLokasi = dao.getPALokasiGejala("Sekum", (String) txtGejala.getText(), spnInd.getSelectedItem());
		            		SpinnerAdapter dataAdapter2 = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
		            		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            			if (dataAdapter2.getCount() == 0){
				            	spnLok.setVisibility(View.INVISIBLE);
				            } else
			            		if (dataAdapter2.getItem(0) == null){
				            		spnLok.setVisibility(View.INVISIBLE);
				            	} else{
									spnLok.setAdapter(dataAdapter2);
									spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
											String selectedItem = parent.getItemAtPosition(pos).toString();
											for (int i = 0; i < listSekum.size(); i++) {
												if ( listSekum.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala()) ) {
													// The indication used comes from the PA row, not
													// from the indication spinner.
													String paId = dao.getPAId("Sekum", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
													listSekum.get(i).setId(paId);
													listSekum.get(i).setLokasi(selectedItem);
													Log.d("click", listSekum.get(i).getId());
												}
											}
										}
	
										@Override
										public void onNothingSelected(AdapterView<?> parent) {
										}
									});
								}
	            			
	            			if (!lokK.equals("")) {
								setSpinnerContent(spnLok, lokK);
							}
						
						if (position != lastPosSekum) {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItem1());
							} else {
								row.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if (position % 2 == 0){
								row.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								row.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});

				setListViewHeightBasedOnChildren(lvSekum);
				
				// One error if Sekum has no selection and Normal is unchecked.
				if (listSekum.isEmpty())
					if (!isSekumNormal) {
						totalError += addError;
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// The Hati loader starts even if the Sekum list failed.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAHatiList().execute();
		}
	}

	/**
	 * Second step of the chain Ileum, Usus Besar, Sekum. Each task starts the next from
	 * onPostExecute, so the organs load one after another.
	 */
	private class GetPAUsusBesarList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			DaoService service = new DaoService(Diagnosa4Activity.this.getApplicationContext());
			// Written off the UI thread but read only in onPostExecute, which AsyncTask runs after
			// doInBackground returns.
			savedUsus = service.getDiag4ByOrgan(diagNo, "Usus Besar");
			
			return new DaoService(getApplicationContext()).getPA("Usus Besar");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here and lands in the catch. The catch shows the toast, but
				// progress still advances and the next organ still starts.
				lastPosUsusBesar = result.size() -1;
				
				new AdapterConnector().connector(lvUsusBesar, result,
						R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(final Object s,
									View selectedView) {
								
								final View view = selectedView;
								// The row tag must be the row index as a decimal String, or the
								// cast or parse throws.
								int position = Integer.parseInt((String) view.getTag());
								LinearLayout lnrParent = (LinearLayout) view.findViewById(R.id.parent);
								
								final ModelPAKlinis data = (ModelPAKlinis) s;
								
								final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(),
										   															  data.getOrgan(),
										   															  data.getGejala(),
										   															  data.getIndikasi(),
										   															  data.getLokasi(),
										   															  "",
										   															  diagNo);
								
								CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
								
								String saveIndikasi = "";
								String saveLokasi = "";
								
									
								//set content
								tvGejala.setText(model.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								// When findings are saved, each matching row is checked and its
								// stored indikasi/lokasi kept for restoring below. "Normal" is
								// pre-checked only when nothing is saved for this organ.
								if(savedUsus.size() != 0){
									
									for (int i = 0; i < savedUsus.size(); i++) {
										if(model.getGejala().equals(savedUsus.get(i).getGejala())){
											
											// Checked before the listener below is attached, so
											// restoring does not add the finding again through
											// onCheckedChanged.
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedUsus.get(i).getIndikasi() != null){
												saveIndikasi = savedUsus.get(i).getIndikasi();
											}
											
											if(savedUsus.get(i).getLokasi() != null){
												saveLokasi = savedUsus.get(i).getLokasi();
											}
											
											// Drops earlier entries with the same gejala, so a
											// rebound row leaves the saved entry in the list
											// rather than a second copy.
											for (int j = 0; j < listUsusBesar.size(); j++) {
												if(listUsusBesar.get(j).getGejala().equals(savedUsus.get(i).getGejala()))
													listUsusBesar.remove(j);
											}
										
											listUsusBesar.add(savedUsus.get(i));
										}
										
									}
									
								}
								else if(model.getGejala().equals("Normal")){
									cbGejala.setChecked(true);
									isUsusBesarNormal= true;
								}
								
								// The "Normal" row only toggles the flag. Other rows add or remove
								// their model and enable or disable the spinners with the
								// checkbox.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									
									@Override
									public void onCheckedChanged(CompoundButton buttonView,
											boolean isChecked) {
										
										if(isChecked){
											
											if(model.getGejala().equals("Normal"))
												isUsusBesarNormal= true;
											
											else{
												listUsusBesar.add(model);
												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);																							
											}
											
										}
										else{
											
											if(model.getGejala().equals("Normal"))
												isUsusBesarNormal = false;
											
											else if(listUsusBesar.contains(model)){
												 
												listUsusBesar.remove(model);
												spnIndikasi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
											
										}
										
									}
								});
								
								//indikasi
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Usus Besar", tvGejala.getText().toString());
								
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultIndikasi);
								
								indikasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								// With no options, or a null first option, the spinner is hidden
								// and gets no listener. The entry then keeps its catalog id and
								// values.
								if(indikasiAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else if(indikasiAdapter.getItem(0) == null){
									spnIndikasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnIndikasi.setAdapter(indikasiAdapter);
									spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String indikasi = parent.getItemAtPosition(pos).toString();
											
									    	// Matches by gejala rather than by object, so restored
									    	// saved entries are updated too. The first selection
									    	// the spinner reports after its adapter is set also
									    	// lands here.
									    	for (int i = 0; i < listUsusBesar.size(); i++) {
									    		
										    	if(listUsusBesar.get(i).getGejala().equals(data.getGejala())){
										    		
										    		String paId;
										    		// The id lookup uses the catalog row's lokasi, not
										    		// the value picked in spnLokasi.
										    		if(model.getLokasi() == null){
										    			paId = dao.getPAId("Usus Besar", tvGejala.getText().toString(), indikasi, null);
										    			listUsusBesar.get(i).setId(paId);
										    		}
										    		else{
										    			paId = dao.getPAId("Usus Besar", tvGejala.getText().toString(), indikasi, model.getLokasi());
										    			listUsusBesar.get(i).setId(paId);
										    		}
										    		
										    		listUsusBesar.get(i).setIndikasi(indikasi);
										    		Log.d("click", listUsusBesar.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								// Must run before the lokasi query below, which reads
								// spnIndikasi's selected item to choose the lokasi options. A
								// hidden spinner with no adapter gives null there.
								if(!saveIndikasi.equals("")){
									setSpinnerContent(spnIndikasi, saveIndikasi);
								}
								
								
								//lokasi
								List<String> resultLokasi = dao.getPALokasiGejala("Usus Besar", (String)tvGejala.getText(), spnIndikasi.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);
								
								lokasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								if(lokasiAdapter.getCount() == 0)
									spnLokasi.setVisibility(View.INVISIBLE);
								else if(lokasiAdapter.getItem(0) == null){
									spnLokasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnLokasi.setAdapter(lokasiAdapter);
									spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String lokasi = parent.getItemAtPosition(pos).toString();
											
									    	for (int i = 0; i < listUsusBesar.size(); i++) {
									    		
										    	if(listUsusBesar.get(i).getGejala().equals(data.getGejala())){
										    		
										    		// The id lookup uses the catalog row's indikasi, not
										    		// the value picked in spnIndikasi.
										    		String paId  = dao.getPAId("Usus Besar", tvGejala.getText().toString(), model.getIndikasi(), lokasi);
										    		listUsusBesar.get(i).setId(paId);
										    		
										    		listUsusBesar.get(i).setLokasi(lokasi);
										    		Log.d("click", listUsusBesar.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								if(!saveLokasi.equals("")){
									setSpinnerContent(spnLokasi, saveLokasi);
								}
								
									// Rows alternate by parity, and the last row takes the bottom
									// variant. For example, with five rows: 0 and 2 use ListItem1,
									// 1 and 3 use ListItem2, and 4 uses ListItemBottom1.
									if(position !=lastPosUsusBesar){
									
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItem1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItem2());
										}
									}
									else{
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItemBottom1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItemBottom2());
										}
									}
								
								
								return view;
							}
						});
				
				setListViewHeightBasedOnChildren(lvUsusBesar);
				
				// Counts one error when the organ has no checked finding and "Normal" was not set.
				if(listUsusBesar.isEmpty()){
					if(!isUsusBesarNormal)
						totalError += addError;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Outside the try, so a failed organ still advances progress and the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetPASekumList().execute();
		}
		
	}

	/**
	 * First step of the chain. It binds the "Ileum" list by the same rules as GetPAUsusBesarList
	 * and starts that task when done.
	 */
	private class GetPAIleumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			DaoService service = new DaoService(Diagnosa4Activity.this.getApplicationContext());
			savedIleum = service.getDiag4ByOrgan(diagNo, "Ileum");
			
			return new DaoService(getApplicationContext()).getPA("Ileum");
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// As for Usus Besar, a null result goes to the catch, and progress and the next
				// step still run.
				lastPosIleum = result.size() -1;
				
				new AdapterConnector().connector(lvIleum, result,
						R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
							
							@Override
							public View onMappingColumn(final Object s,
									View selectedView) {
								
								final View view = selectedView;
								int position = Integer.parseInt((String) view.getTag());
								LinearLayout lnrParent = (LinearLayout) view.findViewById(R.id.parent);
								
								final ModelPAKlinis data = (ModelPAKlinis) s;
								
								final ModelDiagnosa4 model = new ModelDiagnosa4(data.getId(),
										   															  data.getOrgan(),
										   															  data.getGejala(),
										   															  data.getIndikasi(),
										   															  data.getLokasi(),
										   															  "",
										   															  diagNo);
								
								CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
								
							    
								String saveIndikasi = "";
								String saveLokasi = "";
								
									
								//set content
								tvGejala.setText(model.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								// Same restore rule as the Usus Besar rows. Saved findings are
								// re-checked and replace any earlier entry with the same gejala,
								// and "Normal" is pre-checked only when nothing is saved.
								if(savedIleum.size() != 0){
									
									for (int i = 0; i < savedIleum.size(); i++) {
										if(model.getGejala().equals(savedIleum.get(i).getGejala())){
											
											// Set before the listener is attached, so the restore
											// does not fire it.
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedIleum.get(i).getIndikasi() != null){
												saveIndikasi = savedIleum.get(i).getIndikasi();
											}
											
											if(savedIleum.get(i).getLokasi() != null){
												saveLokasi = savedIleum.get(i).getLokasi();
											}
											
											for (int j = 0; j < listIleum.size(); j++) {
												if(listIleum.get(j).getGejala().equals(savedIleum.get(i).getGejala()))
													listIleum.remove(j);
											}
										
											listIleum.add(savedIleum.get(i));
										}
										
									}
									
								}
								else if(model.getGejala().equals("Normal")){
									cbGejala.setChecked(true);
									isIleumNormal= true;
								}
								
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									
									@Override
									public void onCheckedChanged(CompoundButton buttonView,
											boolean isChecked) {
										
										if(isChecked){
											
											if(model.getGejala().equals("Normal"))
												isIleumNormal= true;
											
											else{
												listIleum.add(model);
												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);
											}
											
										}
										else{
											
											if(model.getGejala().equals("Normal"))
												isIleumNormal= false;
											
											else if(listIleum.contains(model)){
												listIleum.remove(model);
												spnIndikasi.setEnabled(false);
												spnLokasi.setEnabled(false);
											}
											
										}
										
									}
								});
								
								//indikasi
								List<String> resultIndikasi = dao.getPAIndikasiGejala("Ileum", tvGejala.getText().toString());
								
								SpinnerAdapter indikasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultIndikasi);
								
								indikasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								if(indikasiAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else if(indikasiAdapter.getItem(0) == null){
									spnIndikasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnIndikasi.setAdapter(indikasiAdapter);
									spnIndikasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String indikasi = parent.getItemAtPosition(pos).toString();
											
									    	for (int i = 0; i < listIleum.size(); i++) {
									    		
										    	if(listIleum.get(i).getGejala().equals(data.getGejala())){
										    		
										    		String paId;
										    		if(model.getLokasi() == null){
										    			paId = dao.getPAId("Ileum", tvGejala.getText().toString(), indikasi, null);
										    			listIleum.get(i).setId(paId);
										    		}
										    		else{
										    			paId = dao.getPAId("Ileum", tvGejala.getText().toString(), indikasi, model.getLokasi());
										    			listIleum.get(i).setId(paId);
										    		}
										    		
										    		listIleum.get(i).setIndikasi(indikasi);
										    		Log.d("click", listIleum.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								// Restored before the lokasi options are queried from the selected
								// indikasi.
								if(!saveIndikasi.equals("")){
									setSpinnerContent(spnIndikasi, saveIndikasi);
								}
								
								
								//lokasi
								List<String> resultLokasi = dao.getPALokasiGejala("Ileum", (String)tvGejala.getText(), spnIndikasi.getSelectedItem());
								
								SpinnerAdapter lokasiAdapter = new SpinnerAdapter(Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);
								
								lokasiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
							
								if(lokasiAdapter.getCount() == 0)
									spnLokasi.setVisibility(View.INVISIBLE);
								else if(lokasiAdapter.getItem(0) == null){
									spnLokasi.setVisibility(View.INVISIBLE);
								}
								else{
								
									spnLokasi.setAdapter(lokasiAdapter);
									spnLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int pos, long id) {
											
											String lokasi = parent.getItemAtPosition(pos).toString();
											
									    	for (int i = 0; i < listIleum.size(); i++) {
									    		
										    	if(listIleum.get(i).getGejala().equals(data.getGejala())){
										    		
										    		String paId  = dao.getPAId("Ileum", tvGejala.getText().toString(), model.getIndikasi(), lokasi);
										    		listIleum.get(i).setId(paId);
										    		
										    		listIleum.get(i).setLokasi(lokasi);
										    		Log.d("click", listIleum.get(i).getId());
										    	}
									    	}								    	
										}
		
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
								}
								
								
								if(!saveLokasi.equals("")){
									setSpinnerContent(spnLokasi, saveLokasi);
								}
								
									// Same parity and bottom-row backgrounds as the Usus Besar
									// list.
									if(position !=lastPosIleum){
										
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItem1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItem2());
										}
									}
									else{
										if(position%2==0){
											lnrParent.setBackgroundResource(Utility.getListItemBottom1());
										}
										else{
											lnrParent.setBackgroundResource(Utility.getListItemBottom2());
										}
									}
								
								
								return view;
							}
						});
				
				setListViewHeightBasedOnChildren(lvIleum);
				
				// One error when Ileum has no checked finding and "Normal" is unset.
				if(listIleum.isEmpty()){
					if(!isIleumNormal)
						totalError += addError;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// Starts the Usus Besar step only after the Ileum list is bound, so the progress steps
			// stay in order.
			new GetPAUsusBesarList().execute();
		}
		
	}

	/**
     * To fetch jejenum list from the local database.
     */
    private class GetPAJejenumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		/**
		 * Runs off the UI thread; savedJejenum is assigned here and read only in onPostExecute,
		 * which AsyncTask runs after this returns.
		 */
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			savedJejenum = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Jejenum");
			Vector<ModelPAKlinis> list = new DaoService(getApplicationContext()).getPA("Jejenum");
			return list;
		}

		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			
			try {
				// An empty result gives -1, which matches no row, so no row gets the bottom
				// background.
				lastPosJejenum = result.size()-1;
				new AdapterConnector().connector(lvJejenum, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
				
					@Override
					public View onMappingColumn(Object obj, View convertView) {
		
						// The row index comes from the view's tag as a String.
						int pos = Integer.parseInt((String)convertView.getTag());
						LinearLayout llTable = (LinearLayout) convertView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 figure = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
					
						final CheckBox cbGejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) convertView.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";
		                   
						txtGejala.setText(figure.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if(savedJejenum.size() != 0) {
							
							for(int i=0; i<savedJejenum.size(); i++) {
								
								if(figure.getGejala().equals(savedJejenum.get(i).getGejala())) {
									
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedJejenum.get(i).getIndikasi() != null)
										indikasi = savedJejenum.get(i).getIndikasi();
									
									if(savedJejenum.get(i).getLokasi() != null)
										lokasi = savedJejenum.get(i).getLokasi();
									
									// Drops any earlier entry for this symptom before adding the
									// saved one, so mapping the row again keeps one entry per
									// symptom.
									for(int j=0; j<listJejenum.size(); j++) {
										if(listJejenum.get(j).getGejala().equals(savedJejenum.get(i).getGejala())) {
												listJejenum.remove(j);
										}
									}
									
									listJejenum.add(savedJejenum.get(i));
									
								}
								
							}
							
						}
						else {
							
							// Normal is ticked by default only when this organ has no saved
							// answers. It is tracked through isJejenumNormal and never added to
							// listJejenum.
							if(figure.getGejala().equals("Normal")) {
								
								cbGejala.setChecked(true);
								isJejenumNormal = true;
								
							}
							
						}
	                    
	                    // The listener is attached after the saved tick is restored, so restoring
	                    // it does not add figure to listJejenum a second time.
	                    cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								
								if (isChecked) {
									
									if(figure.getGejala().equals("Normal"))
										isJejenumNormal = true;
									else {
										listJejenum.add(figure);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
																	
								} else {
									
									if(figure.getGejala().equals("Normal"))
										isJejenumNormal = false;
									else if(listJejenum.contains(figure)) {
										listJejenum.remove(figure);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
									
							}
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Jejenum", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The indication spinner stays hidden, with no adapter or listener, when
						// the symptom has no options or the first option is null.
						if(spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(spnAdaptInd);
								
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    // Updates the list entry with the same symptom. Its id is
	                                    // looked up from organ, symptom, the chosen indication and
	                                    // the reference row's location, which is passed as null
	                                    // when the row has none.
	                                    for(int i=0; i<listJejenum.size(); i++) {
	                                        if(listJejenum.get(i).getGejala().equals(data.getGejala())) {
	                                                
	                                                if(figure.getLokasi() == null) {
	                                                	String id2 = dao.getPAId("Jejenum", txtGejala.getText().toString(), item, null);
		                                                listJejenum.get(i).setId(id2);
	                                                }
	                                                else {
		                                                String id2 = dao.getPAId("Jejenum", txtGejala.getText().toString(), item, figure.getLokasi());
		                                                listJejenum.get(i).setId(id2);
	                                                }
	                                                
	                                                listJejenum.get(i).setIndikasi(item);
	                                                
	                                                Log.d("click", listJejenum.get(i).getId());
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						// The saved indication is restored before the location options are
						// queried, because that query uses the spinner's selected item.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> resultLokasi = dao.getPALokasiGejala("Jejenum", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(spnAdaptLok);
								
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    for(int i=0; i<listJejenum.size(); i++) {
	                                        if(listJejenum.get(i).getGejala().equals(data.getGejala())) {
	                                                String id2 = dao.getPAId("Jejenum", txtGejala.getText().toString(), figure.getIndikasi(), item);
	                                                listJejenum.get(i).setId(id2);
	                                                listJejenum.get(i).setLokasi(item);
	                                                
	                                                Log.d("click", listJejenum.get(i).getId());
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						// Only a saved, non-null location is restored. An empty string means none
						// was saved.
						if(!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Row backgrounds alternate by parity, and the last row gets the bottom
						// variant. With 5 rows, lastPos is 4: rows 0 and 2 use item1, rows 1 and 3
						// use item2, and row 4 uses bottom1.
						if(pos != lastPosJejenum) {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItem1());
							else
								llTable.setBackgroundResource(Utility.getListItem2());
						}
						else {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItemBottom1());
							else
								llTable.setBackgroundResource(Utility.getListItemBottom2());
						}
							
						return convertView;
					}
				
				});
				
				setListViewHeightBasedOnChildren(lvJejenum);

				// This check must stay after the rows are built: only onMappingColumn fills
				// listJejenum from the saved answers and sets isJejenumNormal. An organ with no
				// ticked symptom and no ticked Normal adds one error.
				if(listJejenum.isEmpty() && !isJejenumNormal)
					totalError = totalError + addError;
				
		    } catch (Exception e) {
							
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				
			}
			
			// Runs even when the try block failed, so the progress bar still advances and the
			// chain below still starts.
			progressBar.setProgress(progressBar.getProgress() + additional);
					
			// updating list
			new GetPAIleumList().execute();
		
		}
	  	    
    }

    /**
     * To fetch duodenum list from the local database.
     */
    private class GetPADuodenumList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			
			savedDuodenum = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Duodenum");
			Vector<ModelPAKlinis> list = new DaoService(getApplicationContext()).getPA("Duodenum");
			return list;
		}

		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			
			// A null result throws here and is caught below, which shows the toast.
			try {
				lastPosDuodenum = result.size()-1;
				new AdapterConnector().connector(lvDuodenum, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
				
					@Override
					public View onMappingColumn(Object obj, View convertView) {
		
						int pos = Integer.parseInt((String)convertView.getTag());
						LinearLayout llTable = (LinearLayout) convertView.findViewById(R.id.parent);
						final ModelPAKlinis data = (ModelPAKlinis) obj;
						final ModelDiagnosa4 figure = new ModelDiagnosa4(data.getId(), data.getOrgan(), data.getGejala(), data.getIndikasi(), data.getLokasi(), "", diagNo);
					
						final CheckBox cbGejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) convertView.findViewById(R.id.spn_lokasi);

						String indikasi = "";
						String lokasi = "";
		                   
						txtGejala.setText(figure.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if(savedDuodenum.size() != 0) {
							
							for(int i=0; i<savedDuodenum.size(); i++) {
								
								if(figure.getGejala().equals(savedDuodenum.get(i).getGejala())) {
									
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									
									if(savedDuodenum.get(i).getIndikasi() != null)
										indikasi = savedDuodenum.get(i).getIndikasi();
									
									if(savedDuodenum.get(i).getLokasi() != null)
										lokasi = savedDuodenum.get(i).getLokasi();
									
									// Drops any earlier entry for this symptom before adding the
									// saved one, so mapping the row again keeps one entry per
									// symptom.
									for(int j=0; j<listDuodenum.size(); j++) {
										if(listDuodenum.get(j).getGejala().equals(savedDuodenum.get(i).getGejala())) {
												listDuodenum.remove(j);
										}
									}
									
									listDuodenum.add(savedDuodenum.get(i));
									
								}
								
							}
							
						}
						else {
							
							// Normal is ticked by default only when this organ has no saved
							// answers. It is tracked through isDuodenumNormal and never added to
							// listDuodenum.
							if(figure.getGejala().equals("Normal")) {
								
								cbGejala.setChecked(true);
								isDuodenumNormal = true;
								
							}
							
						}
	                    
	                    // The listener is attached after the saved tick is restored, so restoring
	                    // it does not add figure to listDuodenum a second time.
	                    cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								
								if (isChecked) {
									
									if(figure.getGejala().equals("Normal"))
										isDuodenumNormal = true;
									else {
										listDuodenum.add(figure);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
																	
								} else {
									
									if(figure.getGejala().equals("Normal"))
										isDuodenumNormal = false;
									else if(listDuodenum.contains(figure)) {
										listDuodenum.remove(figure);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
									
								}
									
							}
						});
						
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Duodenum", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The indication spinner stays hidden, with no adapter or listener, when
						// the symptom has no options or the first option is null.
						if(spnAdaptInd.getCount() == 0) {
							spnInd.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptInd.getItem(0) == null) {
								spnInd.setVisibility(View.INVISIBLE);
							}
							else {
								spnInd.setAdapter(spnAdaptInd);
								
								spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    // Updates the list entry with the same symptom. Its id is
	                                    // looked up from organ, symptom, the chosen indication and
	                                    // the reference row's location, which is passed as null
	                                    // when the row has none.
	                                    for(int i=0; i<listDuodenum.size(); i++) {
	                                        if(listDuodenum.get(i).getGejala().equals(data.getGejala())) {
	                                                
	                                                if(figure.getLokasi() == null) {
	                                                	String id2 = dao.getPAId("Duodenum", txtGejala.getText().toString(), item, null);
		                                                listDuodenum.get(i).setId(id2);
	                                                }
	                                                else {
		                                                String id2 = dao.getPAId("Duodenum", txtGejala.getText().toString(), item, figure.getLokasi());
		                                                listDuodenum.get(i).setId(id2);
	                                                }
	                                                
	                                                listDuodenum.get(i).setIndikasi(item);
	                                                
	                                                Log.d("click", listDuodenum.get(i).getId());
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						// The saved indication is restored before the location options are
						// queried, because that query uses the spinner's selected item.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> resultLokasi = dao.getPALokasiGejala("Duodenum", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0) {
							spnLok.setVisibility(View.INVISIBLE);							
						}
						else {
							if(spnAdaptLok.getItem(0) == null) {
								spnLok.setVisibility(View.INVISIBLE);
							}
							else {
								spnLok.setAdapter(spnAdaptLok);
								
								spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				                    @Override
				                    public void onItemSelected(AdapterView<?> adapterView, View view,
				                            int position, long id) {
	                                    
	                                    // on selecting a spinner item
				                    	String item = adapterView.getItemAtPosition(position).toString();
	                                    for(int i=0; i<listDuodenum.size(); i++) {
	                                        if(listDuodenum.get(i).getGejala().equals(data.getGejala())) {
	                                                String id2 = dao.getPAId("Duodenum", txtGejala.getText().toString(), figure.getIndikasi(), item);
	                                                listDuodenum.get(i).setId(id2);
	                                                listDuodenum.get(i).setLokasi(item);
	                                        }
	                                    }

				                    }

				                    @Override
				                    public void onNothingSelected(AdapterView<?> adapterView) {
				                    }
				                });
							}
						}
						
						if(!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Row backgrounds alternate by parity, and the last row gets the bottom
						// variant. With 5 rows, lastPos is 4: rows 0 and 2 use item1, rows 1 and 3
						// use item2, and row 4 uses bottom1.
						if(pos != lastPosDuodenum) {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItem1());
							else
								llTable.setBackgroundResource(Utility.getListItem2());
						}
						else {
							if (pos % 2 == 0)
								llTable.setBackgroundResource(Utility.getListItemBottom1());
							else
								llTable.setBackgroundResource(Utility.getListItemBottom2());
						}
							
						return convertView;
					}
				
				});
				
				setListViewHeightBasedOnChildren(lvDuodenum);

				// This check must stay after the rows are built: only onMappingColumn fills
				// listDuodenum from the saved answers and sets isDuodenumNormal. An organ with no
				// ticked symptom and no ticked Normal adds one error.
				if(listDuodenum.isEmpty() && !isDuodenumNormal)
					totalError = totalError + addError;
				
		    } catch (Exception e) {
							
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				
			}
			
			// Runs even when the try block failed, so the progress bar still advances and the
			// Jejenum loader below still starts.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// updating list
			new GetPAJejenumList().execute();
						    	
    	}
	  	    
    }

private class GetPAVentrikulusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
      
      @Override
      protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
          DaoService db = new DaoService(getApplicationContext());
          // Written on the background thread. AsyncTask makes it visible to onPostExecute, which
          // reads it on the UI thread.
          savedVentri = db.getDiag4ByOrgan(diagNo, "Ventrikulus"); 
          
          DaoService dbSched = new DaoService(getApplicationContext());
          return dbSched.getPA("Ventrikulus");
      }

      @SuppressWarnings("deprecation")
	@Override
      protected void onPostExecute(Vector<ModelPAKlinis> result) {
    	  try {
    		// Index of the row drawn with the bottom background. An empty result gives -1, so no
    		// row gets it.
    		lastPosVentrikulus = result.size()-1;	
    		new AdapterConnector().connector(lvVentrikulus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {	
					
					@Override
					public View onMappingColumn(Object data, View view) {
						final int pos = Integer.parseInt((String) view.getTag());
						LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis model = (ModelPAKlinis) data;						
						
						final ModelDiagnosa4 obj = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(), model.getLokasi(), "", diagNo);

						// Cbox
						final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_gejala);
						// Txt
						TextView textView = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinner1 = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinner2 = (Spinner) view.findViewById(R.id.spn_lokasi);	
						String indikatorGejala = "";
						String lokasiGejala = "";
						
						textView.setText(obj.getGejala());

						spinner1.setEnabled(false);
						spinner2.setEnabled(false);
						
						// untuk checkbox
						if(savedVentri.size() != 0){
							for(int i=0; i < savedVentri.size(); i++){
								if(obj.getGejala().equals(savedVentri.get(i).getGejala())){
									checkBox.setChecked(true);
									spinner1.setEnabled(true);
									spinner2.setEnabled(true);
									if(savedVentri.get(i).getIndikasi() != null)									
									indikatorGejala = savedVentri.get(i).getIndikasi();
									if(savedVentri.get(i).getLokasi() != null)
									lokasiGejala = savedVentri.get(i).getLokasi();																		

									// Drops any earlier entry for this symptom before adding the
									// saved one, so binding the row again does not leave two
									// entries for it.
									for(int x=0; x<listVentrikulus.size(); x++){
										if(listVentrikulus.get(x).getGejala().equals(savedVentri.get(i).getGejala())){
											listVentrikulus.remove(x);
										}									
									}
									listVentrikulus.add(savedVentri.get(i));
								}
							}
						}					
						else{
							// With nothing saved for this organ, the Normal row starts checked.
							if(obj.getGejala().equals("Normal")){
								checkBox.setChecked(true);
								isVentrikulusNormal = true;
							}
						}	
					
						// The listener is attached after the initial setChecked. Restoring saved
						// state therefore does not run it, and obj is not added next to the saved
						// entry.
						checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									// Normal only sets the flag. It never enters the list and
									// never enables the spinners.
									if(obj.getGejala().equals("Normal")){									
										isVentrikulusNormal = true;
									}
									else{
								listVentrikulus.add(obj);
								spinner1.setEnabled(true);
								spinner2.setEnabled(true);
									}
								}
								else{
									if(obj.getGejala().equals("Normal")){
										isVentrikulusNormal = false;
									}
									else{
									if(listVentrikulus.contains(obj)){
										listVentrikulus.remove(obj);
										spinner1.setEnabled(false);
										spinner2.setEnabled(false);
									}
								}}
								
							}
						});
						
						//// Untuk spinner indikasi
						List<String> itemIndikasi = dao.getPAIndikasiGejala("Ventrikulus", textView.getText().toString());
						SpinnerAdapter adaptIndikasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemIndikasi);
						
						adaptIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						// With no items, or a null first item, the spinner is hidden and gets no
						// adapter. Its getSelectedItem() is then null when the location items are
						// queried.
						if (adaptIndikasi.getCount() == 0){							
							spinner1.setVisibility(View.INVISIBLE);							
						}
						else if (adaptIndikasi.getItem(0) == null)
							spinner1.setVisibility(View.INVISIBLE);
						else{
							spinner1.setAdapter(adaptIndikasi);	
							spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();							
									

									for(int i=0; i < listVentrikulus.size(); i++){
										// Matches entries by symptom text, so a saved entry
										// restored for this row is updated too. The id is looked
										// up again from the chosen indication and this row's own
										// model location.
										if(listVentrikulus.get(i).getGejala().equals(model.getGejala())){									
											if(obj.getLokasi() == null){
											String pAId = dao.getPAId("Ventrikulus", textView.getText().toString(), selectedItem, null);		
											listVentrikulus.get(i).setId(pAId);
											}
											else{
												String pAId = dao.getPAId("Ventrikulus", textView.getText().toString(), selectedItem, obj.getLokasi());
												listVentrikulus.get(i).setId(pAId);
											}
											listVentrikulus.get(i).setIndikasi(selectedItem);													
											Log.d("click", listVentrikulus.get(i).getId());																											
										}									
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}	
						
						
						// Selecting the saved indication fires onItemSelected, which recomputes
						// the entry's id for the restored value. Spinners also report their first
						// selection once laid out.
						if(!indikatorGejala.equals("")){
							setSpinnerContent(spinner1, indikatorGejala);
						}
								
						//// Untuk spinner lokasi
						List<String> itemLokasi = dao.getPALokasiGejala("Ventrikulus", (String) textView.getText(), spinner1.getSelectedItem());
						SpinnerAdapter adaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemLokasi);
						
						adaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						if (adaptLokasi.getCount() == 0){							
							spinner2.setVisibility(View.INVISIBLE);							
						}
						else if (adaptLokasi.getItem(0) == null)
							spinner2.setVisibility(View.INVISIBLE);
						else{
							spinner2.setAdapter(adaptLokasi);	
							spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();																	
									
									for(int i=0; i < listVentrikulus.size(); i++){
										if(listVentrikulus.get(i).getGejala().equals(model.getGejala())){																																								
											// Pairs the chosen location with obj's indication,
											// which comes from the row model, not from the
											// indication spinner.
											String pAId = dao.getPAId("Ventrikulus", textView.getText().toString(), obj.getIndikasi(), selectedItem);
											listVentrikulus.get(i).setId(pAId);
											listVentrikulus.get(i).setLokasi(selectedItem);													
											Log.d("click", listVentrikulus.get(i).getId());																											
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}
						
						if(!lokasiGejala.equals("")){
							setSpinnerContent(spinner2, lokasiGejala);
						}
						
						// Rows alternate backgrounds by even and odd position, and the last row
						// uses the bottom variants. With 5 rows, lastPos is 4, so row 4 gets
						// getListItemBottom1 and rows 0 to 3 alternate.
						if(pos != lastPosVentrikulus){
   						if(pos % 2 == 0)
   							linearLayout.setBackgroundResource(Utility.getListItem1());
   						else
   							linearLayout.setBackgroundResource(Utility.getListItem2());   					   						
   			      }
   			      else{
   			    	  if(pos % 2 == 0)
  							linearLayout.setBackgroundResource(Utility.getListItemBottom1());
  						else
  							linearLayout.setBackgroundResource(Utility.getListItemBottom2());   					  
   			      }	
											
						return view;	
					
				}});		
    		Diagnosa4Activity.setListViewHeightBasedOnChildren(lvVentrikulus);
    		// Counts one error for this organ when, after binding, nothing is recorded and Normal
    		// is not set.
    		if(listVentrikulus.isEmpty() && !isVentrikulusNormal)
				totalError += addError;	
    	} catch (Exception e) { 
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
		
		}
		// This runs outside the try, so a failed organ still advances the progress bar and starts
		// the next loader.
		progressBar.setProgress(progressBar.getProgress()+additional);
		new GetPADuodenumList().execute();
      } 
}

private class GetPAProventrikulusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
      
      @Override
      protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
          DaoService db = new DaoService(getApplicationContext());
          savedProven = db.getDiag4ByOrgan(diagNo, "Proventrikulus"); 
          
          DaoService dbSched = new DaoService(getApplicationContext());
          return dbSched.getPA("Proventrikulus");
      }

      @SuppressWarnings("deprecation")
	@Override
      protected void onPostExecute(Vector<ModelPAKlinis> result) {
    	  try {
    		// Same role as lastPosVentrikulus. An empty result gives -1.
    		lastPosProventrikulus = result.size() -1;	
    		new AdapterConnector().connector(lvProventrikulus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {	
					
					@Override
					public View onMappingColumn(Object data, View view) {
						final int pos = Integer.parseInt((String) view.getTag());
						LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent);
						ModelPAKlinis model = (ModelPAKlinis) data;						
						
						final ModelDiagnosa4 obj = new ModelDiagnosa4(model.getId(), model.getOrgan(), model.getGejala(), model.getIndikasi(), model.getLokasi(), "", diagNo);
						// Cbox
						final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_gejala);
						// Txt
						TextView textView = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinner1 = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinner2 = (Spinner) view.findViewById(R.id.spn_lokasi);	
						String indikatorGejala = "";
						String lokasiGejala = "";						
						
						textView.setText(obj.getGejala());
						
						spinner1.setEnabled(false);
						spinner2.setEnabled(false);
						
						// untuk checkbox
						
						if(savedProven.size() != 0){
							for(int i=0; i < savedProven.size(); i++){
								if(obj.getGejala().equals(savedProven.get(i).getGejala())){
									checkBox.setChecked(true);
									spinner1.setEnabled(true);
									spinner2.setEnabled(true);
									if(savedProven.get(i).getIndikasi() != null)
										indikatorGejala = savedProven.get(i).getIndikasi();
									if(savedProven.get(i).getLokasi() != null)
										lokasiGejala = savedProven.get(i).getLokasi();
									
									
									
									// As for Ventrikulus, this replaces any earlier entry for the
									// same symptom with the saved one.
									for(int x=0; x<listProventrikulus.size(); x++){
										if(listProventrikulus.get(x).getGejala().equals(savedProven.get(i).getGejala())){
											listProventrikulus.remove(x);
										}									
									}
									listProventrikulus.add(savedProven.get(i));
								}
							}
						}	
						else{
							// Nothing saved for this organ, so Normal starts checked.
							if(obj.getGejala().equals("Normal")) {
								checkBox.setChecked(true);
								isProventrikulusNormal = true;
						}
					}
						
						// Attached after restoring the check state so that restoring does not add
						// a duplicate entry.
						checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									if(obj.getGejala().equals("Normal")){									
										isProventrikulusNormal = true;	
									}
									else{
								listProventrikulus.add(obj);
								spinner1.setEnabled(true);
								spinner2.setEnabled(true);
									}
								}
								else{
									if(obj.getGejala().equals("Normal")){
										isProventrikulusNormal = false;	
									}
									else{
									if(listProventrikulus.contains(obj)){
										listProventrikulus.remove(obj);									
										spinner1.setEnabled(false);
										spinner2.setEnabled(false);
									}
								}}
								
							}
						});
						
						//// Untuk spinner indikasi
						List<String> itemIndikasi = dao.getPAIndikasiGejala("Proventrikulus", textView.getText().toString());
						SpinnerAdapter adaptIndikasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemIndikasi);
						
						adaptIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						// Hidden when there is nothing to choose. No adapter is set, and
						// getSelectedItem() returns null below.
						if (adaptIndikasi.getCount() == 0){							
							spinner1.setVisibility(View.INVISIBLE);							
						}
						else if (adaptIndikasi.getItem(0) == null)
							spinner1.setVisibility(View.INVISIBLE);
						else{
							spinner1.setAdapter(adaptIndikasi);
							spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();	
								
									
									for(int i=0; i < listProventrikulus.size(); i++){
										// Updates every entry with this symptom text, recomputing
										// its id from the chosen indication and the row's own
										// location.
										if(listProventrikulus.get(i).getGejala().equals(model.getGejala())){									
											if(obj.getLokasi() == null){
												String pAId = dao.getPAId("Proventrikulus", textView.getText().toString(), selectedItem, null);		
												listProventrikulus.get(i).setId(pAId);
												}
												else{
													String pAId = dao.getPAId("Proventrikulus", textView.getText().toString(), selectedItem, obj.getLokasi());
													listProventrikulus.get(i).setId(pAId);
												}
											listProventrikulus.get(i).setIndikasi(selectedItem);													
											Log.d("click", listProventrikulus.get(i).getId());																											
										}									
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}	
						
						
						// Applying the saved indication triggers onItemSelected and refreshes the
						// entry's id.
						if(!indikatorGejala.equals("")){
							setSpinnerContent(spinner1, indikatorGejala);
						}
								
						//// Untuk spinner lokasi
						List<String> itemLokasi = dao.getPALokasiGejala("Proventrikulus", (String) textView.getText(), spinner1.getSelectedItem());
						SpinnerAdapter adaptLokasi = new SpinnerAdapter(Diagnosa4Activity.this,
								android.R.layout.simple_spinner_item, itemLokasi);
						
						adaptLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);						
						if (adaptLokasi.getCount() == 0){							
							spinner2.setVisibility(View.INVISIBLE);							
						}
						else if (adaptLokasi.getItem(0) == null)
							spinner2.setVisibility(View.INVISIBLE);
						else{
							spinner2.setAdapter(adaptLokasi);	
							spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String selectedItem = arg0.getItemAtPosition(arg2).toString();									
									
									for(int i=0; i < listProventrikulus.size(); i++){
										if(listProventrikulus.get(i).getGejala().equals(model.getGejala())){																																								
											// Uses obj's model indication, not the spinner's
											// current choice.
											String pAId = dao.getPAId("Proventrikulus", textView.getText().toString(), obj.getIndikasi(), selectedItem);
											listProventrikulus.get(i).setId(pAId);
											listProventrikulus.get(i).setLokasi(selectedItem);													
											Log.d("click", listProventrikulus.get(i).getId());																											
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
                              
							});
						}
						
						if(!lokasiGejala.equals("")){
							setSpinnerContent(spinner2, lokasiGejala);
						}
				 
					
					// Same striping as Ventrikulus: the last row takes the bottom background
					// matching its parity.
					if(pos != lastPosProventrikulus){   					
   					if(pos % 2 == 0)
   						linearLayout.setBackgroundResource(Utility.getListItem1());
   					else
   						linearLayout.setBackgroundResource(Utility.getListItem2());
   			      }
   			      else{    				 
   			    	  if(pos % 2 == 0)
   	   					linearLayout.setBackgroundResource(Utility.getListItemBottom1());
   	   				else
   	   					linearLayout.setBackgroundResource(Utility.getListItemBottom2());	
   			      }	
				
						
						
						return view;	
					
				}});		
    		Diagnosa4Activity.setListViewHeightBasedOnChildren(lvProventrikulus);
    		 // One error for this organ if no symptom is recorded and Normal is unchecked when
    		 // binding returns.
    		 if(listProventrikulus.isEmpty() && !isProventrikulusNormal)
    			totalError += addError;	
    	} catch (Exception e) { 
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();		
		}
		progressBar.setProgress(progressBar.getProgress()+additional);
		// The loaders run one after another: Proventrikulus starts Ventrikulus, and Ventrikulus
		// starts Duodenum. Moving this call changes the order and how far the progress bar gets.
		new GetPAVentrikulusList().execute();
      } 
}

	/**
	 * Background thread reads the saved entries for diagNo and the catalogue for Oesofagus. The UI
	 * thread then builds the rows and starts GetPATembolokList.
	 */
	private class GetPAOesofagusList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Must be set before the return, because row mapping in onPostExecute reads
			// savedOesofagus.
			savedOesofagus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Oesofagus");
			return new DaoService(getApplicationContext()).getPA("Oesofagus");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, which gets the bottom background. For example, 5 rows
				// give 4. An empty result gives -1, so no row gets it. A null result throws here
				// and ends in the catch.
				lastPosOesofagus = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvOesofagus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object item, View rowView) {
						// Expects the row tag to hold the row index as a decimal string. Any other
						// tag throws NumberFormatException.
						int pos = Integer.parseInt((String) rowView.getTag());
						LinearLayout parent = (LinearLayout) rowView.findViewById(R.id.parent);
						// A fresh model is built each time the row is mapped, filled from the
						// catalogue item with an empty sixth field and the current diagNo.
						final ModelDiagnosa4 model = new ModelDiagnosa4(
								((ModelPAKlinis) item).getId(),
								((ModelPAKlinis) item).getOrgan(),
								((ModelPAKlinis) item).getGejala(),
								((ModelPAKlinis) item).getIndikasi(),
								((ModelPAKlinis) item).getLokasi(),
								"",
								diagNo);
						final CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String selectedInd = "";
						String selectedLok = "";
						
						txtGejala.setText(model.getGejala());
						
						// DISABLE SPINNERS WHEN IT LOADS
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// CHECK LIST TO SET CHECKED
						if(savedOesofagus.size() != 0){
							for(int j=0; j < savedOesofagus.size(); j++){
								if(model.getGejala().equals(savedOesofagus.get(j).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedOesofagus.get(j).getIndikasi() != null){
										selectedInd = savedOesofagus.get(j).getIndikasi();
									}
									if(savedOesofagus.get(j).getLokasi() != null){
										selectedLok = savedOesofagus.get(j).getLokasi();
									}

									// Drops entries with the same symptom before adding the saved
									// one, so mapping the row again does not add it twice.
									for(int k=0; k < listOesofagus.size(); k++){
										if(listOesofagus.get(k).getGejala().equals(savedOesofagus.get(j).getGejala())){
											listOesofagus.remove(k);
										}
									}
									listOesofagus.add(savedOesofagus.get(j));
								}
							}
						}
						else{
							// With nothing saved, Normal starts checked and isOesofagusNormal
							// starts true.
							if(model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isOesofagusNormal = true;
							}
						}
						
						// TO GET CHECKED LIST ITEM
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Normal only sets the flag. It never enters listOesofagus and
								// never enables the spinners.
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isOesofagusNormal = true;
									}
									else{
										listOesofagus.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else{
									if(model.getGejala().equals("Normal")){
										isOesofagusNormal = false;
									}
									else{
										// Unchecking a row that is not in the list leaves its
										// spinners as they are.
										if(listOesofagus.contains(model)){
											listOesofagus.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
								
							}
						});
						
						// SPINNERS
						
						List<String> result = null;
						List<String> result2 = null;
						
						// Indicator options are looked up by organ and the row's label text, on
						// the UI thread, each time the row is mapped.
						result = dao.getPAIndikasiGejala("Oesofagus", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
						
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// An empty list or a null first item hides the spinner and attaches no
						// listener, so getSelectedItem() later returns null.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);								
						} else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						} else{
							spnInd.setAdapter(spnAdaptInd);
							// Only rows already in listOesofagus record the choice. On an
							// unchecked row the selection changes nothing.
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listOesofagus.size(); k++){
										if(listOesofagus.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											// The id lookup uses the row's catalogue location when
											// it has one, otherwise null.
											if(model.getLokasi() == null){
												String getId = dao.getPAId("Oesofagus", txtGejala.getText().toString(), selItem, null);
												listOesofagus.get(k).setId(getId);
											}
											else{
												String getId = dao.getPAId("Oesofagus", txtGejala.getText().toString(), selItem, model.getLokasi());
												listOesofagus.get(k).setId(getId);
											}
											listOesofagus.get(k).setIndikasi(selItem);
											Log.d("click", listOesofagus.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
							
						
						// Must run before the location query below, which is filtered by the
						// indicator spinner's current selection.
						if(!selectedInd.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnInd, selectedInd);
						}
						
						// Receives null for the indicator when its spinner was hidden above.
						result2 = dao.getPALokasiGejala("Oesofagus", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result2);
						
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else{
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listOesofagus.size(); k++){
										if(listOesofagus.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											String getId = dao.getPAId("Oesofagus", txtGejala.getText().toString(), model.getIndikasi(), selItem);
											listOesofagus.get(k).setId(getId);
											listOesofagus.get(k).setLokasi(selItem);
											Log.d("click", listOesofagus.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!selectedLok.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnLok, selectedLok);
						}
						
						// COLORIZE
						if(pos != lastPosOesofagus){
				           	if(pos % 2 == 0){
				           		parent.setBackgroundResource(Utility.getListItem1());
				           	} else{
				           		parent.setBackgroundResource(Utility.getListItem2());
				           	}
						}
						else{
			           		if(pos % 2 == 0){
			           			parent.setBackgroundResource(Utility.getListItemBottom1());
			           		} else{
			           			parent.setBackgroundResource(Utility.getListItemBottom2());
			           		}
						}
						return rowView;
					}
				});	
				// SCROLL NOTIFIER LISTVIEW
				setListViewHeightBasedOnChildren(lvOesofagus);
				
				// VALIDATION
				if(listOesofagus.isEmpty()){
					if(isOesofagusNormal == false){
						totalError = totalError + addError;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// TOAST FAILED
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Outside the try, so the progress bar advances and the next organ still loads after a
			// failure.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetPATembolokList().execute();
		}
	}

	/**
	 * Same rules as GetPAOesofagusList, for Tembolok. It ends by starting GetPAProventrikulusList.
	 */
	private class GetPATembolokList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Must be set before the return, because row mapping in onPostExecute reads
			// savedTembolok.
			savedTembolok = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Tembolok");
			return new DaoService(getApplicationContext()).getPA("Tembolok");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// Same as for Oesofagus: 5 rows give 4, and an empty result gives -1.
				lastPosTembolok = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvTembolok, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

					@Override
					public View onMappingColumn(Object item, View rowView) {
						int pos = Integer.parseInt((String) rowView.getTag());
						LinearLayout parent = (LinearLayout) rowView.findViewById(R.id.parent);
						final ModelDiagnosa4 model = new ModelDiagnosa4(
								((ModelPAKlinis) item).getId(),
								((ModelPAKlinis) item).getOrgan(),
								((ModelPAKlinis) item).getGejala(),
								((ModelPAKlinis) item).getIndikasi(),
								((ModelPAKlinis) item).getLokasi(),
								"",
								diagNo);
						final CheckBox cbGejala = (CheckBox) rowView.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) rowView.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) rowView.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) rowView.findViewById(R.id.spn_lokasi);
						String selectedInd = "";
						String selectedLok = "";
						
						txtGejala.setText(model.getGejala());
						
						// DISABLE SPINNERS WHEN IT LOADS
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						// CHECK LIST TO SET CHECKED
						if(savedTembolok.size() != 0){
							for(int j=0; j < savedTembolok.size(); j++){
								if(model.getGejala().equals(savedTembolok.get(j).getGejala())){
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedTembolok.get(j).getIndikasi() != null){
										selectedInd = savedTembolok.get(j).getIndikasi();
									}
									if(savedTembolok.get(j).getLokasi() != null){
										selectedLok = savedTembolok.get(j).getLokasi();
									}

									// Drops entries with the same symptom before adding the saved
									// one, so mapping the row again does not add it twice.
									for(int k=0; k < listTembolok.size(); k++){
										if(listTembolok.get(k).getGejala().equals(savedTembolok.get(j).getGejala())){
											listTembolok.remove(k);
										}
									}
									listTembolok.add(savedTembolok.get(j));
								}
							}
						}
						else{
							if(model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isTembolokNormal = true;
							}
						}
						
						// TO GET CHECKED LIST ITEM
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isTembolokNormal = true;
									}
									else{
										listTembolok.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else{
									if(model.getGejala().equals("Normal")){
										isTembolokNormal = false;
									}
									else{
										if(listTembolok.contains(model)){
											listTembolok.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
								
							}
						});
						
						// SPINNERS
						
						List<String> result = null;
						List<String> result2 = null;
						
						result = dao.getPAIndikasiGejala("Tembolok", txtGejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result);
						
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// An empty list or a null first item hides the spinner and leaves it
						// without a listener.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);								
						} else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						} else{
							spnInd.setAdapter(spnAdaptInd);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listTembolok.size(); k++){
										if(listTembolok.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											if(model.getLokasi() == null){
												String getId = dao.getPAId("Tembolok", txtGejala.getText().toString(), selItem, null);
												listTembolok.get(k).setId(getId);
											}
											else{
												String getId = dao.getPAId("Tembolok", txtGejala.getText().toString(), selItem, model.getLokasi());
												listTembolok.get(k).setId(getId);
											}
											listTembolok.get(k).setIndikasi(selItem);
											Log.d("click", listTembolok.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
							
						
						// Must run before the location query, which is filtered by the indicator
						// spinner's selection.
						if(!selectedInd.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnInd, selectedInd);
						}
						
						result2 = dao.getPALokasiGejala("Tembolok", (String) txtGejala.getText(), spnInd.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, result2);
						
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}
						else{
							spnLok.setAdapter(spnAdaptLok);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									String selItem = parent.getItemAtPosition(position).toString();
									for(int k=0; k < listTembolok.size(); k++){
										if(listTembolok.get(k).getGejala().equals(((ModelPAKlinis)item).getGejala())){
											String getId = dao.getPAId("Tembolok", txtGejala.getText().toString(), model.getIndikasi(), selItem);
											listTembolok.get(k).setId(getId);
											listTembolok.get(k).setLokasi(selItem);
											Log.d("click", listTembolok.get(k).getId());
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!selectedLok.equals("")){
							// Set Automatic Spinner
							setSpinnerContent(spnLok, selectedLok);
						}
						
						// COLORIZE
						if(pos != lastPosTembolok){
				           	if(pos % 2 == 0){
				           		parent.setBackgroundResource(Utility.getListItem1());
				           	} else{
				           		parent.setBackgroundResource(Utility.getListItem2());
				           	}
						}
						else{
			           		if(pos % 2 == 0){
			           			parent.setBackgroundResource(Utility.getListItemBottom1());
			           		} else{
			           			parent.setBackgroundResource(Utility.getListItemBottom2());
			           		}
						}
						return rowView;
					}
				});	
				// SCROLL NOTIFIER LISTVIEW
				setListViewHeightBasedOnChildren(lvTembolok);
				
				// VALIDATION
				if(listTembolok.isEmpty()){
					if(isTembolokNormal == false){
						totalError = totalError + addError;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// TOAST FAILED
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Outside the try, so a failure here still advances the progress bar and starts the
			// next organ.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			new GetPAProventrikulusList().execute();
		}
	}

	/**
	 * Loads the Paruh PA rows and this diagnosis's saved Paruh records, binds them to lvParuh,
	 * then starts the Oesofagus task.
	 */
	private class GetPAParuhList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Runs off the UI thread. onPostExecute reads savedParuh, and AsyncTask makes this
			// assignment visible there once doInBackground returns.
			savedParuh = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Paruh");
			return new DaoService(getApplicationContext()).getPA("Paruh");
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, which gets the bottom background; for 5 rows this is 4. A
				// null result throws here and ends in the catch below.
				lastPosParuh = result.size() - 1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvParuh, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View v) {

								// The row index comes from the view tag, which must hold a decimal
								// string or parseInt throws.
								int position = Integer.parseInt((String) v
										.getTag());
								LinearLayout linearLayout = (LinearLayout) v
										.findViewById(R.id.parent);
								ModelPAKlinis modelPA = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										modelPA.getId(), modelPA.getOrgan(),
										modelPA.getGejala(),
										modelPA.getIndikasi(),
										modelPA.getLokasi(), "", diagNo);

								CheckBox cb = (CheckBox) v
										.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) v
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) v
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) v
										.findViewById(R.id.spn_lokasi);
								String indikasi = "";
								String lokasi = "";

								tvGejala.setText(model.getGejala());
								// Both spinners stay disabled until the symptom is checked, either
								// from saved data or by the user.
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);

								if (savedParuh.size() != 0) {
									for (int i = 0; i < savedParuh.size(); i++) {
										if (model.getGejala().equals(
												savedParuh.get(i).getGejala())) {
											cb.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											if (savedParuh.get(i).getIndikasi() != null) {
												indikasi = savedParuh.get(i).getIndikasi();
											}
											if (savedParuh.get(i).getLokasi() != null) {
												lokasi = savedParuh.get(i).getLokasi();
											}
											// Drops any entry with the same gejala before adding
											// the saved record, so rebinding a row keeps one entry
											// per symptom.
											for (int j = 0; j < listParuh
													.size(); j++) {
												if (listParuh.get(j)
														.getGejala().equals(savedParuh.get(i).getGejala()))
													listParuh.remove(j);
											}
											listParuh.add(savedParuh.get(i));
										}
									}
								} else {
									// With no saved record for this diagnosis, the Normal row
									// starts checked. Normal is tracked by isParuhNormal and never
									// stored as an entry in listParuh.
									if (model.getGejala().equals("Normal")) {
										cb.setChecked(true);
										isParuhNormal = true;
									}
								}

								// The listener is attached only after the saved state is applied.
								// That way the setChecked(true) calls above do not fire it and add
								// the row a second time.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										// Checking a symptom adds this row's model to listParuh;
										// checking Normal only sets the flag.
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isParuhNormal = true;
											} else {
												listParuh.add(model);
												spnIndikasi
														.setEnabled(true);
												spnLokasi.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isParuhNormal = false;
											} else {
												// Unchecking removes the entry only when present,
												// and the spinners are disabled in the same step.
												if (listParuh
														.contains(model)) {
													listParuh.remove(model);
													spnIndikasi
															.setEnabled(false);
													spnLokasi
															.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala(
												"Paruh",
												tvGejala.getText().toString());

								SpinnerAdapter spinnerAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);

								spinnerAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								// The indikasi spinner is hidden when the lookup returns nothing
								// or a list whose first item is null. No adapter or listener is
								// attached in that case.
								if (spinnerAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else
									if(spinnerAdapter.getItem(0) == null)
										spnIndikasi.setVisibility(View.INVISIBLE);
									else {
										spnIndikasi.setAdapter(spinnerAdapter);
										spnIndikasi
												.setOnItemSelectedListener(new OnItemSelectedListener() {

													@Override
													public void onItemSelected(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {
														String selectedValue = parent
																.getItemAtPosition(
																		position)
																.toString();
														// Updates the list entry for this row's gejala with
														// the selected indikasi and the PA id looked up for
														// it, so the stored id follows the selection.
														for (int i = 0; i < listParuh
																.size(); i++) {
															if (listParuh
																	.get(i)
																	.getGejala()
																	.equals(((ModelPAKlinis) data)
																			.getGejala())) {
																// model carries the lokasi of the row's PA record.
																// When that is null, the id is looked up without a
																// lokasi.
																if (model
																		.getLokasi() == null) {
																	String id_paruh = dao
																			.getPAId(
																					"Paruh",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					null);
																	listParuh
																			.get(i)
																			.setId(id_paruh);
																} else {
																	String id_paruh = dao
																			.getPAId(
																					"Paruh",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					model.getLokasi());
																	listParuh
																			.get(i)
																			.setId(id_paruh);
																}
																listParuh.get(i).setIndikasi(selectedValue);
																Log.d("click",
																		listParuh
																				.get(i)
																				.getId());
															}
														}
													}

													@Override
													public void onNothingSelected(
															AdapterView<?> parent) {
													}

												});
									}
								// An empty indikasi means nothing was saved for it, or the saved
								// value was null, so the spinner keeps its default selection.
								if (!indikasi.equals("")) {
									setSpinnerContent(spnIndikasi, indikasi);
								}

								// The lokasi choices depend on the indikasi spinner's selected
								// item. This query must come after the saved indikasi is restored
								// above. When that spinner has no adapter, getSelectedItem gives
								// null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Paruh", (String) tvGejala.getText(), spnIndikasi.getSelectedItem());

									SpinnerAdapter spinnerAdapterLokasi = new SpinnerAdapter(
											Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);

									spinnerAdapterLokasi
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									if (spinnerAdapterLokasi.getCount() == 0)
										spnLokasi.setVisibility(View.INVISIBLE);
									else
										if(spinnerAdapterLokasi.getItem(0) == null)
											spnLokasi.setVisibility(View.INVISIBLE);
										else {
											spnLokasi
													.setAdapter(spinnerAdapterLokasi);
											spnLokasi
													.setOnItemSelectedListener(new OnItemSelectedListener() {

														@Override
														public void onItemSelected(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {
															String selectedValue = parent
																	.getItemAtPosition(
																			position)
																	.toString();
															// Like the indikasi listener, but keyed on the
															// selected lokasi. The indikasi passed is the one
															// from the row's PA record.
															for (int i = 0; i < listParuh
																	.size(); i++) {
																if (listParuh
																		.get(i)
																		.getGejala()
																		.equals(((ModelPAKlinis) data)
																				.getGejala())) {
																	String id_paruh = dao
																			.getPAId(
																					"Paruh",
																					tvGejala.getText()
																							.toString(),
																					model.getIndikasi(),
																					selectedValue);
																	listParuh
																			.get(i)
																			.setId(id_paruh);
																	listParuh
																			.get(i)
																			.setLokasi(selectedValue);
																	Log.d("click",
																			listParuh
																					.get(i)
																					.getId());
																}
															}
														}

														@Override
														public void onNothingSelected(
																AdapterView<?> arg0) {
														}
													});
										}
									if (!lokasi.equals("")) {
										setSpinnerContent(spnLokasi, lokasi);
									}

								// Rows alternate by even/odd index, and the last row uses the
								// bottom variant of the same parity. For example, row 4 of 5 gets
								// getListItemBottom1 and row 3 gets getListItem2.
								if (position != lastPosParuh) {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom2());
									}
								}
								return v;
							}

						});

				setListViewHeightBasedOnChildren(lvParuh);
				// Counts Paruh as one error when no symptom and no Normal is checked. This is
				// evaluated once here, and later checkbox changes do not update totalError.
				if (listParuh.isEmpty() && isParuhNormal==false)
					totalError = totalError + addError;
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show();
			}
			// As in the Jantung task, this runs even after an exception, so the Oesofagus task
			// always starts.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAOesofagusList().execute();
		}
	}

	/**
	 * Same flow for Jantung; when done it starts the Paruh task.
	 */
	private class GetPAJantungList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Same as Paruh: savedJantung is written here and read on the UI thread in
			// onPostExecute.
			savedJantung = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Jantung");
			return new DaoService(getApplicationContext()).getPA("Jantung");
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				lastPosJantung = result.size() - 1;
				AdapterConnector adapter = new AdapterConnector();
				adapter.connector(lvJantung, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View v) {

								int position = Integer.parseInt((String) v
										.getTag());
								LinearLayout linearLayout = (LinearLayout) v
										.findViewById(R.id.parent);
								ModelPAKlinis modelPA = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										modelPA.getId(), modelPA.getOrgan(),
										modelPA.getGejala(),
										modelPA.getIndikasi(),
										modelPA.getLokasi(), "", diagNo);

								CheckBox cb = (CheckBox) v
										.findViewById(R.id.cb_gejala);
								TextView tvGejala = (TextView) v
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) v
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) v
										.findViewById(R.id.spn_lokasi);
								String indikasi = "";
								String lokasi = "";

								tvGejala.setText(model.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);

								// Saved rows are pre-checked and moved into listJantung. Without
								// saved records, Normal starts checked.
								if (savedJantung.size() != 0) {
									for (int i = 0; i < savedJantung.size(); i++) {
										if (model.getGejala().equals(
												savedJantung.get(i).getGejala())) {
											cb.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											if (savedJantung.get(i).getIndikasi() != null) {
												indikasi = savedJantung.get(i).getIndikasi();
											}
											if (savedJantung.get(i).getLokasi() != null) {
												lokasi = savedJantung.get(i).getLokasi();
											}
											for (int j = 0; j < listJantung
													.size(); j++) {
												if (listJantung.get(j)
														.getGejala().equals(savedJantung.get(i).getGejala()))
													listJantung.remove(j);
											}
											listJantung.add(savedJantung.get(i));
										}
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										cb.setChecked(true);
										isJantungNormal = true;
									}
								}

								// Attached after the saved state is applied, so the setChecked
								// calls above do not trigger it.
								cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isJantungNormal = true;
											} else {
												listJantung.add(model);
												spnIndikasi
														.setEnabled(true);
												spnLokasi.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isJantungNormal = false;
											} else {
												if (listJantung
														.contains(model)) {
													listJantung.remove(model);
													spnIndikasi
															.setEnabled(false);
													spnLokasi
															.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala(
												"Jantung",
												tvGejala.getText().toString());

								SpinnerAdapter spinnerAdapter = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);

								spinnerAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (spinnerAdapter.getCount() == 0)
									spnIndikasi.setVisibility(View.INVISIBLE);
								else
									if(spinnerAdapter.getItem(0) == null)
										spnIndikasi.setVisibility(View.INVISIBLE);
									else {
										spnIndikasi.setAdapter(spinnerAdapter);
										spnIndikasi
												.setOnItemSelectedListener(new OnItemSelectedListener() {

													@Override
													public void onItemSelected(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {
														String selectedValue = parent
																.getItemAtPosition(
																		position)
																.toString();
														for (int i = 0; i < listJantung
																.size(); i++) {
															if (listJantung
																	.get(i)
																	.getGejala()
																	.equals(((ModelPAKlinis) data)
																			.getGejala())) {
																if (model
																		.getLokasi() == null) {
																	String id_jantung = dao
																			.getPAId(
																					"Jantung",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					null);
																	listJantung
																			.get(i)
																			.setId(id_jantung);
																} else {
																	String id_jantung = dao
																			.getPAId(
																					"Jantung",
																					tvGejala.getText()
																							.toString(),
																					selectedValue,
																					model.getLokasi());
																	listJantung
																			.get(i)
																			.setId(id_jantung);
																}
																listJantung.get(i).setIndikasi(selectedValue);
																Log.d("click",
																		listJantung
																				.get(i)
																				.getId());
															}
														}
													}

													@Override
													public void onNothingSelected(
															AdapterView<?> parent) {
													}

												});
									}
								if (!indikasi.equals("")) {
									setSpinnerContent(spnIndikasi, indikasi);
								}

								List<String> resultLokasi = dao
										.getPALokasiGejala("Jantung", (String) tvGejala.getText(), spnIndikasi.getSelectedItem());

									SpinnerAdapter spinnerAdapterLokasi = new SpinnerAdapter(
											Diagnosa4Activity.this,
											android.R.layout.simple_spinner_item,
											resultLokasi);

									spinnerAdapterLokasi
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									if (spinnerAdapterLokasi.getCount() == 0)
										spnLokasi.setVisibility(View.INVISIBLE);
									else
										if(spinnerAdapterLokasi.getItem(0) == null)
											spnLokasi.setVisibility(View.INVISIBLE);
										else {
											spnLokasi
													.setAdapter(spinnerAdapterLokasi);
											spnLokasi
													.setOnItemSelectedListener(new OnItemSelectedListener() {

														@Override
														public void onItemSelected(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {
															String selectedValue = parent
																	.getItemAtPosition(
																			position)
																	.toString();
															for (int i = 0; i < listJantung
																	.size(); i++) {
																if (listJantung
																		.get(i)
																		.getGejala()
																		.equals(((ModelPAKlinis) data)
																				.getGejala())) {
																	String id_jantung = dao
																			.getPAId(
																					"Jantung",
																					tvGejala.getText()
																							.toString(),
																					model.getIndikasi(),
																					selectedValue);
																	listJantung
																			.get(i)
																			.setId(id_jantung);
																	listJantung
																			.get(i)
																			.setLokasi(selectedValue);
																	Log.d("click",
																			listJantung
																					.get(i)
																					.getId());
																}
															}
														}

														@Override
														public void onNothingSelected(
																AdapterView<?> arg0) {
														}
													});
										}
									if (!lokasi.equals("")) {
										setSpinnerContent(spnLokasi, lokasi);
									}

								// Same parity backgrounds as Paruh, with lastPosJantung marking
								// the bottom row.
								if (position != lastPosJantung) {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom1());
									} else {
										linearLayout
												.setBackgroundResource(Utility
														.getListItemBottom2());
									}
								}
								return v;
							}

						});

				setListViewHeightBasedOnChildren(lvJantung);
				// Counts Jantung as one error when neither a symptom nor Normal is checked. This
				// is evaluated once, at load.
				if (listJantung.isEmpty() && isJantungNormal==false)
					totalError = totalError + addError;
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!",
						Toast.LENGTH_LONG).show();
			}
			// Progress and the next task run outside the try. A failed organ still advances the
			// bar by additional, and the chain Jantung, Paruh, Oesofagus keeps going.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAParuhList().execute();
		}
	}

	/**
	 * Loads the saved Caeca Tonsil findings for diagNo along with the PA options for that organ.
	 * It then builds one row per option and starts the Kuning Telur load.
	 */
	private class GetPACaecaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		
		@Override
        protected Vector<ModelPAKlinis> doInBackground(
                Void... params) {
			// savedCaeca is filled on the background thread. AsyncTask runs doInBackground before
			// onPostExecute, so the row builder below always sees it set.
			savedCaeca = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Caeca Tonsil");
            return new DaoService(getApplicationContext())
                    .getPA("Caeca Tonsil");
        }

        protected void onPostExecute(
                final Vector<ModelPAKlinis> result) {
        	try {
            	// Index of the last row, used below to give it the bottom background. A null
            	// result throws here and ends in the catch. An empty result gives -1, which
            	// matches no row.
            	lastPosCaeca = result.size() - 1;
		        new AdapterConnector().connector(
		                lvCaeca,
		                result,
		                R.layout.table_content_3_columns_diagnosa,
		                new AdapterInterfaceView(){
		                    public View onMappingColumn(
		                            final Object data,
		                            View v) {
		                    	// The row's position is read from the view tag, which must be a
		                    	// String holding an integer.
		                    	final int position = Integer.parseInt((String)v.getTag());
		                        final LinearLayout ll = (LinearLayout) v.findViewById(R.id.parent);
		                    	final ModelPAKlinis pa = (ModelPAKlinis) data;
		                        // A fresh model is built each time the row is built. The checkbox
		                        // listener adds or removes that particular instance.
		                        final ModelDiagnosa4 model = new ModelDiagnosa4(pa.getId(), pa.getOrgan(), pa.getGejala(), pa.getIndikasi(), pa.getLokasi(), "", diagNo);
		                        CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
		                        TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
		                    	String indikasi = "", lokasi = "";
		                        Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
		                    	Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
		                    	txtGejala.setText(model.getGejala());
		                    	spnInd.setEnabled(false);
		                    	spnLok.setEnabled(false);
		                    	// restore saved entries, replacing any earlier entry for the same symptom
		                    	if(savedCaeca.size() != 0){
		                    		for(int i = 0; i < savedCaeca.size(); i++){
		                    			if(model.getGejala().equals(savedCaeca.get(i).getGejala())){
		                    				cbGejala.setChecked(true);
		                					spnInd.setEnabled(true);
		                					spnLok.setEnabled(true);
		                					if(savedCaeca.get(i).getIndikasi() != null)
		                						indikasi = savedCaeca.get(i).getIndikasi();
		                					if(savedCaeca.get(i).getLokasi() != null)
		                						lokasi = savedCaeca.get(i).getLokasi();
		                    				for(int j = 0; j < listCaeca.size(); j++){
		                        				if(listCaeca.get(j).getGejala().equals(savedCaeca.get(i).getGejala())){
		                        					listCaeca.remove(j);
		                        				}
		                        			}
		                    				listCaeca.add(savedCaeca.get(i));
		                    			}
		                    		}
		                    	}else if(model.getGejala().equals("Tidak radang")){
		                			cbGejala.setChecked(true);
		                			isCaecaNormal = true;
		                		}
				                // The listener is attached only after the restore block above has
				                // set the box, so pre-checking a restored or default row does not
				                // fire it and does not add the row's model to listCaeca a second
				                // time.
				                cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						            @Override
						            public void onCheckedChanged(CompoundButton cb, boolean checked) {
						                if(checked){
						                	// The normal option only sets the flag and never
						                	// enters listCaeca, so listCaeca holds abnormal
						                	// findings only. Unchecking it clears the flag and
						                	// leaves the list alone.
						                	if(model.getGejala().equals("Tidak radang"))
						                		isCaecaNormal = true;
						                	else{
						                    	listCaeca.add(model);
						                    	spnInd.setEnabled(true);
						                    	spnLok.setEnabled(true);
						                	}
						                }
						                else{
					                    	if(model.getGejala().equals("Tidak radang")){
					                    		isCaecaNormal = false;
					                    	}else if(listCaeca.contains(model)){
					                    		listCaeca.remove(model);
						                    	spnInd.setEnabled(false);
						                    	spnLok.setEnabled(false);
					                    	}
						                }
						            }
						        });
				                List<String> resultIndikasi = dao.getPAIndikasiGejala("Caeca Tonsil", txtGejala.getText().toString());
	                		    ArrayAdapter<String> spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
	                		    spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                		    // The spinner is hidden when this symptom has no indicator
	                		    // options, or when its first option is null. In that case no
	                		    // selection listener is attached.
	                		    if(spnAdaptInd.getCount() == 0){
	            	                spnInd.setVisibility(View.INVISIBLE);
	                		    }else if(spnAdaptInd.getItem(0) == null){
	    		                	spnInd.setVisibility(View.INVISIBLE);
	                		    }else{  
			                	    spnInd.setAdapter(spnAdaptInd);
			                	    spnInd.setOnItemSelectedListener(new OnItemSelectedListener() {
			            		        @Override
			            		        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			            		            String selectedItem = parent.getItemAtPosition(pos).toString();
			            		            for(int i = 0; i < listCaeca.size(); i++){
				            		            // Only the list entry for this row's symptom is
				            		            // updated. If the row is unchecked it has no entry,
				            		            // and the selection changes nothing that gets saved.
				            		            if(listCaeca.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
		            		                		// The PA id is looked up from organ, symptom,
		            		                		// indicator and, when the model has one, location.
		            		                		// Changing the indicator can therefore change which
		            		                		// id the entry stores.
		            		                		if(model.getLokasi() == null){
		            		                			String idPA = dao.getPAId("Caeca Tonsil", txtGejala.getText().toString(), selectedItem, null);
		            		                			listCaeca.get(i).setId(idPA);
		            		                		}else{
		            		                			String idPA = dao.getPAId("Caeca Tonsil", txtGejala.getText().toString(), selectedItem, model.getLokasi());
		            		                			listCaeca.get(i).setId(idPA);
		            		                		}
		            		                		listCaeca.get(i).setIndikasi(selectedItem);
		            		                		Log.d("click", listCaeca.get(i).getId());
				            		            }
			            		            }
			            		        }
			            		        @Override
			            		        public void onNothingSelected(AdapterView<?> arg0) {
			            		        }
	                			    });
	                		    }
	                		    if(!indikasi.equals("")){
	                		    	setSpinnerContent(spnInd, indikasi);
	                		    }
	                		    // Location options depend on the indicator currently selected, so
	                		    // this query must run after the saved indicator has been put back
	                		    // into spnInd above.
	                		    List<String> resultLokasi = dao.getPALokasiGejala("Caeca Tonsil", (String) txtGejala.getText(), 
	                				spnInd.getSelectedItem());
	                			ArrayAdapter<String> spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
	                			spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                			if(spnAdaptLok.getCount() == 0){
	            	                spnLok.setVisibility(View.INVISIBLE);
	                		    }else if(spnAdaptLok.getItem(0) == null){
	    		                	spnLok.setVisibility(View.INVISIBLE);
	                		    }else{
	                		    	spnLok.setAdapter(spnAdaptLok);
		                			spnLok.setOnItemSelectedListener(new OnItemSelectedListener() {
	  		            		        @Override
	  		            		        public void onItemSelected(AdapterView<?> arg, View view, int pos, long id) {
	  		            		            String selectedItem = arg.getItemAtPosition(pos).toString();
	  		            		            for(int i = 0; i < listCaeca.size(); i++){
			           		                	if(listCaeca.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
			           		                		// The id is recomputed from the model's indicator
			           		                		// together with the newly chosen location, so the
			           		                		// stored id follows the pair.
			           		                		String idPA = dao.getPAId("Caeca Tonsil", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
			           		                		listCaeca.get(i).setId(idPA);
			           		                		listCaeca.get(i).setLokasi(selectedItem);
			           		                		Log.d("click", listCaeca.get(i).getId());
			           		                	}
	  		            		            }
	  		            		        }
	  		            		        @Override
	  		            		        public void onNothingSelected(AdapterView<?> parent) {
	  		            		        }
		                			});
	                		    }
		                		
          		                if(!lokasi.equals("")){
	              				   setSpinnerContent(spnLok, lokasi);
	              				}
          		                
          		                // Rows alternate backgrounds by even and odd position, and the
          		                // last row uses the bottom variant. For example, with 5 rows
          		                // lastPosCaeca is 4: rows 0 and 2 use item1, rows 1 and 3 use
          		                // item2, and row 4 uses bottom1.
          		                if(position != lastPosCaeca){
                            	    if(position%2 == 0)
                                		ll.setBackgroundResource(Utility.getListItem1());
                                	else
                                		ll.setBackgroundResource(Utility.getListItem2());
                            	}else{
                            		if(position%2 == 0)
                                		ll.setBackgroundResource(Utility.getListItemBottom1());
                                	else
                                		ll.setBackgroundResource(Utility.getListItemBottom2());
                            	}
          		                
		                        return v;
		                    }
		                });
		        Diagnosa4Activity.setListViewHeightBasedOnChildren(lvCaeca);
				// An organ with no abnormal finding that is also not marked normal counts as one
				// error, adding addError (1) to totalError.
				if(listCaeca.isEmpty() && !isCaecaNormal){
					totalError = totalError + addError;
				}
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), 
                        "Data tidak tersedia!", Toast.LENGTH_LONG)
                        .show();
            }
            // Progress advances by additional whether or not this organ loaded, so the dialog
            // keeps moving through the chain.
            progressBar.setProgress(progressBar.getProgress() + additional);
			// The tasks are chained instead of started together. This way the organs load in
			// order: Caeca Tonsil, then Kuning Telur, then Jantung.
			new GetPAKuningList().execute();
        }
    }

	/**
	 * Same flow as GetPAKuningList's Caeca counterpart, for Kuning Telur. Here "Normal" is the
	 * option that marks the organ as normal. It starts the Jantung load when done.
	 */
	private class GetPAKuningList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
		@Override
        protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedKuning = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Kuning Telur");
            return new DaoService(getApplicationContext())
                    .getPA("Kuning Telur");
        }

        protected void onPostExecute(
                final Vector<ModelPAKlinis> result) {
        	try {
        		lastPosKuningTelur = result.size() - 1;
		        new AdapterConnector().connector(
		                lvKuningTelur,
		                result,
		                R.layout.table_content_3_columns_diagnosa,
		                new AdapterInterfaceView(){
		                    public View onMappingColumn(
		                            final Object data,
		                            View v) {
		                    	final int position = Integer.parseInt((String)v.getTag());
		                        final LinearLayout ll = (LinearLayout) v.findViewById(R.id.parent);
		                        final ModelPAKlinis pa = (ModelPAKlinis) data;
		                        final ModelDiagnosa4 model = new ModelDiagnosa4(pa.getId(), pa.getOrgan(), pa.getGejala(), pa.getIndikasi(), pa.getLokasi(), "", diagNo);
		                        CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
		                        TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
		                    	String indikasi = "", lokasi = "";
		                    	Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
		                    	Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
		                    	txtGejala.setText(model.getGejala());
		                    	spnInd.setEnabled(false);
		                    	spnLok.setEnabled(false);
		                    	
		                    	// restore saved entries, replacing any earlier entry for the same symptom
		                    	if(savedKuning.size() != 0){
		                    		for(int i = 0; i < savedKuning.size(); i++){
		                    			if(model.getGejala().equals(savedKuning.get(i).getGejala())){
		                    				cbGejala.setChecked(true);
		                					spnInd.setEnabled(true);
		                					spnLok.setEnabled(true);
		                					if(savedKuning.get(i).getIndikasi() != null)
		                						indikasi = savedKuning.get(i).getIndikasi();
		                					if(savedKuning.get(i).getLokasi() != null)
		                						lokasi = savedKuning.get(i).getLokasi();
		                    				for(int j = 0; j < listKuningTelur.size(); j++){
		                        				if(listKuningTelur.get(j).getGejala().equals(savedKuning.get(i).getGejala())){
		                        					listKuningTelur.remove(j);
		                        				}
		                        			}
		                    				listKuningTelur.add(savedKuning.get(i));
		                    			}
		                    		}
		                    	}else if(model.getGejala().equals("Normal")){
		                			cbGejala.setChecked(true);
		                			isKuningTelurNormal = true;
		                		}
				                // Attached after the restore block so that pre-checking does not
				                // add duplicates to listKuningTelur.
				                cbGejala.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						            @Override
						            public void onCheckedChanged(CompoundButton cb, boolean checked) {
						                if(checked){
						                	// Like "Tidak radang" for Caeca Tonsil, "Normal" only
						                	// toggles the flag and never enters listKuningTelur.
						                	if(model.getGejala().equals("Normal"))
						                		isKuningTelurNormal = true;
						                	else{
						                    	listKuningTelur.add(model);
						                    	spnInd.setEnabled(true);
						                    	spnLok.setEnabled(true);
						                	}
						                }
						                else{
						                	if(model.getGejala().equals("Normal")){
					                    		isKuningTelurNormal = false;
					                    	}else if(listKuningTelur.contains(model)){
					                    		listKuningTelur.remove(model);
						                    	spnInd.setEnabled(false);
						                    	spnLok.setEnabled(false);
					                    	}
						                }
						            }
						        });
				                List<String> resultIndikasi = dao.getPAIndikasiGejala("Kuning Telur", txtGejala.getText().toString());
	                		    ArrayAdapter<String> spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
	                		    spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                		    if(spnAdaptInd.getCount() == 0){
	            	                spnInd.setVisibility(View.INVISIBLE);
	                		    }else if(spnAdaptInd.getItem(0) == null){
	    		                	spnInd.setVisibility(View.INVISIBLE);
	                		    }else{
	                		    	spnInd.setAdapter(spnAdaptInd);
			                	    spnInd.setOnItemSelectedListener(new OnItemSelectedListener() {
			            		        @Override
			            		        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			            		            String selectedItem = parent.getItemAtPosition(pos).toString();
			            		            for(int i = 0; i < listKuningTelur.size(); i++){
				            		            if(listKuningTelur.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
		            		                		if(model.getLokasi() == null){
		            		                			String idPA = dao.getPAId("Kuning Telur", txtGejala.getText().toString(), selectedItem, null);
		            		                			listKuningTelur.get(i).setId(idPA);
		            		                		}else{
		            		                			String idPA = dao.getPAId("Kuning Telur", txtGejala.getText().toString(), selectedItem, model.getLokasi());
		            		                			listKuningTelur.get(i).setId(idPA);
		            		                		}
		            		                		listKuningTelur.get(i).setIndikasi(selectedItem);
		            		                		Log.d("click", listKuningTelur.get(i).getId());
				            		            }
			            		            }
			            		        }
			            		        @Override
			            		        public void onNothingSelected(AdapterView<?> arg0) {
			            		        }
			                		});
	                		    }
		                		
		                		if(!indikasi.equals("")){
	              				   setSpinnerContent(spnInd, indikasi);
	              				}
		                		
		                		// This runs after the indicator restore because the location
		                		// options depend on the selected indicator.
		                		List<String> resultLokasi = dao.getPALokasiGejala("Kuning Telur", (String) txtGejala.getText(), 
				                				spnInd.getSelectedItem());
		                		ArrayAdapter<String> spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
		                		spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                		if(spnAdaptLok.getCount() == 0){
		            	                spnLok.setVisibility(View.INVISIBLE);
		                		}else if(spnAdaptLok.getItem(0) == null){
		    		                	spnLok.setVisibility(View.INVISIBLE);
		                		}else{
		                		    spnLok.setAdapter(spnAdaptLok);
			                	    spnLok.setOnItemSelectedListener(new OnItemSelectedListener() {
			            		        @Override
			            		        public void onItemSelected(AdapterView<?> arg, View view, int pos, long id) {
			            		            String selectedItem = arg.getItemAtPosition(pos).toString();
			            		            for(int i = 0; i < listKuningTelur.size(); i++){
				            		                if(listKuningTelur.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())){
				            		                	String idPA = dao.getPAId("Kuning Telur", txtGejala.getText().toString(), model.getIndikasi(), selectedItem);
				            		                	listKuningTelur.get(i).setId(idPA);
				            		                	listKuningTelur.get(i).setLokasi(selectedItem);
				            		                	Log.d("click", listKuningTelur.get(i).getId());
	  		                				}
	  		            		            }
			            		        }
	              		        @Override
	              		        public void onNothingSelected(AdapterView<?> parent) {
	              		        }
			                });
		                		}
	              				if(!lokasi.equals("")){
	              					setSpinnerContent(spnLok, lokasi);
	              				}
		                        
	              				if(position != lastPosKuningTelur){
	                            	if(position%2 == 0)
	                                	ll.setBackgroundResource(Utility.getListItem1());
	                                else
	                                	ll.setBackgroundResource(Utility.getListItem2());
	                            }else{
                            		if(position%2 == 0)
                                		ll.setBackgroundResource(Utility.getListItemBottom1());
                                	else
                                		ll.setBackgroundResource(Utility.getListItemBottom2());
                            	}
		                        return v;
		                    }
		                });
		        Diagnosa4Activity.setListViewHeightBasedOnChildren(lvKuningTelur);
				// One error is counted when Kuning Telur has neither an abnormal finding nor the
				// normal mark.
				if(listKuningTelur.isEmpty() && !isKuningTelurNormal){
					totalError = totalError + addError;
				}
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), 
                        "Data tidak tersedia!", Toast.LENGTH_LONG)
                        .show();
            }
            // Progress advances even after a failure, then the chain continues with the Jantung
            // load.
            progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAJantungList().execute();
        }
	}

	/**
	 * Loads the saved "Limpa" diagnosis entries and the "Limpa" option rows off the UI thread,
	 * then binds them. It starts GetPAPeyerList when it finishes, so the organs always load one
	 * after another.
	 */
	private class GetPALimpaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground (Void... strings) {
			
			DaoService dao = new DaoService(getApplicationContext());
			// This is written on the background thread and read only in onPostExecute's row
			// mapping, so every row sees the finished result.
			savedLimpa = dao.getDiag4ByOrgan(diagNo, "Limpa");
			
			dao = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> patologiAnatomiKlinisLimpa = dao.getPA("Limpa");
			
			return patologiAnatomiKlinisLimpa;
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
				// This marks the last row so it gets the bottom background. An empty result gives
				// -1, which no row matches. A null result throws here and is handled by the catch
				// below.
				lastPosLimpa = result.size() - 1;
				new AdapterConnector().connector(lvLimpa, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object object, View view) {
						
						// The row view's tag carries its position as a decimal string, for example
						// "3" gives 3.
						int listPosition = Integer.parseInt((String) view.getTag());
						LinearLayout table_content = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis model = (ModelPAKlinis) object;
						final ModelDiagnosa4 modelDiagnosa4 =
								new ModelDiagnosa4 (model.getId(),
										model.getOrgan(), model.getGejala(),
										model.getIndikasi(), model.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinnerIndicator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinnerLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikatorContent = "";
						String lokasiContent = "";
						
						txtGejala.setText(modelDiagnosa4.getGejala());
						spinnerIndicator.setEnabled(false);
						spinnerLokasi.setEnabled(false);
						
						// Saved entries take priority. "Normal" is pre-checked only when nothing
						// was saved for this diagnosis.
						if (savedLimpa.size() != 0) {
							for (int i = 0; i < savedLimpa.size(); i++) {
								if (modelDiagnosa4.getGejala().equals(savedLimpa.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spinnerIndicator.setEnabled(true);
									spinnerLokasi.setEnabled(true);
									
									if (savedLimpa.get(i).getIndikasi() != null) {
										indikatorContent = savedLimpa.get(i).getIndikasi();
									}
									if (savedLimpa.get(i).getLokasi() != null) {
										lokasiContent = savedLimpa.get(i).getLokasi();
									}
									
									// This drops earlier entries with the same symptom before the
									// saved one is added, so mapping the row again does not leave
									// a second copy in listLimpa.
									for (int j = 0; j < listLimpa.size(); j++) {
										if(listLimpa.get(j).getGejala().equals(savedLimpa.get(i).getGejala())) {
											listLimpa.remove(j);
										}
									}
									
									listLimpa.add(savedLimpa.get(i));
								}
							}
						}
						else {
							if (modelDiagnosa4.getGejala().equals("Normal")) {
								cbGejala.setChecked(true);
								isLimpaNormal = true;
							}
						}
						
						// The listener is attached after the restore above, so the
						// setChecked(true) done there does not add modelDiagnosa4 on top of the
						// saved entry.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// "Normal" is kept only in isLimpaNormal and never enters
								// listLimpa. Every other symptom is tracked as an entry in
								// listLimpa.
								if (isChecked) {
									if (modelDiagnosa4.getGejala().equals("Normal")) {
										isLimpaNormal = true;
									}
									else {
										listLimpa.add(modelDiagnosa4);
										spinnerIndicator.setEnabled(true);
										spinnerLokasi.setEnabled(true);
									}
								}
								else {
									if (modelDiagnosa4.getGejala().equals("Normal")) {
										isLimpaNormal = false;
									}
									else {
										// Removal relies on ModelDiagnosa4 equality with the
										// object that was added.
										if (listLimpa.contains(modelDiagnosa4)) {
											listLimpa.remove(modelDiagnosa4);
											spinnerIndicator.setEnabled(false);
											spinnerLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						// These lookups use the class-level dao, not the local instance created in
						// doInBackground.
						List<String> resultIndicator = dao.getPAIndikasiGejala("Limpa", txtGejala.getText().toString());
						SpinnerAdapter spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndicator);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The spinner is hidden when there are no options, or when the first
						// option is null.
						if (spinnerAdapter.getCount() == 0) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerIndicator.setAdapter(spinnerAdapter);
							spinnerIndicator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									String selectedIndicator = parent.getItemAtPosition(position).toString();
									
									// The stored id depends on organ, symptom, indicator and
									// location together. Changing the indicator therefore looks
									// the id up again for every entry with this row's symptom.
									for (int i = 0; i < listLimpa.size(); i++) {
										if (listLimpa.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											if (modelDiagnosa4.getLokasi() == null) {
												String id1 = dao.getPAId("Limpa", txtGejala.getText().toString(), selectedIndicator, null);
												listLimpa.get(i).setId(id1);
											}
											else {
												String id1 = dao.getPAId("Limpa", txtGejala.getText().toString(), selectedIndicator, modelDiagnosa4.getLokasi());
												listLimpa.get(i).setId(id1);
											}
											
											listLimpa.get(i).setIndikasi(selectedIndicator);
											Log.d("click", listLimpa.get(i).getId());
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!indikatorContent.equals("")) {
							setSpinnerContent(spinnerIndicator, indikatorContent);
						}
						
						// Location options depend on the selected indicator. This must run after
						// setSpinnerContent has restored the saved indicator, otherwise it would
						// list the locations for the default selection.
						List<String> resultLokasi = dao.getPALokasiGejala("Limpa", (String) txtGejala.getText(), spinnerIndicator.getSelectedItem());
						spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (spinnerAdapter.getCount() == 0) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerLokasi.setAdapter(spinnerAdapter);
							spinnerLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									
									String selectedLocation = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listLimpa.size(); i++) {
										if (listLimpa.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											String id1 = dao.getPAId("Limpa", txtGejala.getText().toString(), modelDiagnosa4.getIndikasi(), selectedLocation);
											listLimpa.get(i).setId(id1);
											listLimpa.get(i).setLokasi(selectedLocation);
											Log.d("click", listLimpa.get(i).getId());
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!lokasiContent.equals("")) {
							setSpinnerContent(spinnerLokasi, lokasiContent);
						}
						
						// Rows alternate by even or odd position, and the last row uses the bottom
						// variant. With 5 results, lastPosLimpa is 4, rows 0 to 3 alternate, and
						// row 4, being even, gets getListItemBottom1.
						if (listPosition != lastPosLimpa) {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItem1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItem2());
							}
						}
						else {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvLimpa);
				
				// This is checked only after the rows are bound and the list is sized, because
				// listLimpa and isLimpaNormal are filled while rows are mapped. An organ with no
				// symptom chosen and "Normal" unchecked adds addError to totalError.
				if (listLimpa.isEmpty() && isLimpaNormal == false) {
					totalError += addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Each organ task advances the dialog by additional. The next organ always starts from
			// here.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPAPeyerList().execute();
		}
	}

	/**
	 * This is the same flow as GetPALimpaList for "Peyer Petches", with "Tidak ada" acting as the
	 * normal entry. When it finishes, it starts GetPACaecaList.
	 */
	private class GetPAPeyerList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		
		@Override
		protected Vector<ModelPAKlinis> doInBackground (Void... params) {
			
			DaoService dao = new DaoService(getApplicationContext());
			// The organ name is passed verbatim as the lookup key. It must match the stored value
			// exactly, spelling included.
			savedPeyer = dao.getDiag4ByOrgan(diagNo, "Peyer Petches");
			
			dao = new DaoService(getApplicationContext());
			Vector<ModelPAKlinis> patologiAnatomiKlinisPeyer = dao.getPA("Peyer Petches");
			
			return patologiAnatomiKlinisPeyer;
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
				// This marks the last row for the bottom background. It is -1 when there are no
				// rows.
				lastPosPeyer = result.size() - 1;
				new AdapterConnector().connector(lvPeyer, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(final Object object, View view) {
						
						int listPosition = Integer.parseInt((String) view.getTag());
						LinearLayout table_content = (LinearLayout) view.findViewById(R.id.parent);
						
						ModelPAKlinis model = (ModelPAKlinis) object;
						final ModelDiagnosa4 modelDiagnosa4 =
								new ModelDiagnosa4 (model.getId(),
										model.getOrgan(), model.getGejala(),
										model.getIndikasi(), model.getLokasi(), "", diagNo);
						
						CheckBox cbGejala = (CheckBox) view.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) view.findViewById(R.id.txt_gejala);
						final Spinner spinnerIndicator = (Spinner) view.findViewById(R.id.spn_indikator);
						final Spinner spinnerLokasi = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikatorContent = "";
						String lokasiContent = "";
						
						txtGejala.setText(modelDiagnosa4.getGejala());
						spinnerIndicator.setEnabled(false);
						spinnerLokasi.setEnabled(false);
						
						if (savedPeyer.size() != 0) {
							for (int i = 0; i < savedPeyer.size(); i++) {
								if (modelDiagnosa4.getGejala().equals(savedPeyer.get(i).getGejala())) {
									cbGejala.setChecked(true);
									spinnerIndicator.setEnabled(true);
									spinnerLokasi.setEnabled(true);
									
									if (savedPeyer.get(i).getIndikasi() != null) {
										indikatorContent = savedPeyer.get(i).getIndikasi();
									}
									if (savedPeyer.get(i).getLokasi() != null) {
										lokasiContent = savedPeyer.get(i).getLokasi();
									}
									
									// This removes earlier entries for the same symptom before the
									// saved one is added, so mapping the row again does not add a
									// duplicate.
									for (int j = 0; j < listPeyer.size(); j++) {
										if(listPeyer.get(j).getGejala().equals(savedPeyer.get(i).getGejala())) {
											listPeyer.remove(j);
										}
									}
									
									listPeyer.add(savedPeyer.get(i));
								}
							}
						}
						else {
							// "Tidak ada" is pre-checked only when nothing is saved for this
							// organ. It is tracked in isPeyerNormal, never in listPeyer.
							if (modelDiagnosa4.getGejala().equals("Tidak ada")) {
								cbGejala.setChecked(true);
								isPeyerNormal = true;
							}
						}
						
						// The listener is attached after the restore, so the restore's setChecked
						// does not add an extra entry.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (modelDiagnosa4.getGejala().equals("Tidak ada")) {
										isPeyerNormal = true;
									}
									else {
										listPeyer.add(modelDiagnosa4);
										spinnerIndicator.setEnabled(true);
										spinnerLokasi.setEnabled(true);
									}
								}
								else {
									if (modelDiagnosa4.getGejala().equals("Tidak ada")) {
										isPeyerNormal = false;
									}
									else {
										if (listPeyer.contains(modelDiagnosa4)) {
											listPeyer.remove(modelDiagnosa4);
											spinnerIndicator.setEnabled(false);
											spinnerLokasi.setEnabled(false);
										}
									}
								}
							}
						});
						
						// This uses the class-level dao, not the one built in doInBackground.
						List<String> resultIndicator = dao.getPAIndikasiGejala("Peyer Petches", txtGejala.getText().toString());
						SpinnerAdapter spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndicator);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (spinnerAdapter.getCount() == 0) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerIndicator.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerIndicator.setAdapter(spinnerAdapter);
							spinnerIndicator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									String selectedIndicator = parent.getItemAtPosition(position).toString();
									
									// A new indicator re-resolves the id from symptom, indicator
									// and location for every entry with this row's symptom.
									for (int i = 0; i < listPeyer.size(); i++) {
										if (listPeyer.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											if (modelDiagnosa4.getLokasi() == null) {
												String id1 = dao.getPAId("Peyer Petches", txtGejala.getText().toString(), selectedIndicator, null);
												listPeyer.get(i).setId(id1);
											}
											else {
												String id1 = dao.getPAId("Peyer Petches", txtGejala.getText().toString(), selectedIndicator, modelDiagnosa4.getLokasi());
												listPeyer.get(i).setId(id1);
											}
											
											listPeyer.get(i).setIndikasi(selectedIndicator);
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!indikatorContent.equals("")) {
							setSpinnerContent(spinnerIndicator, indikatorContent);
						}
						
						// This must follow the indicator restore, because the location options are
						// filtered by the selected indicator.
						List<String> resultLokasi = dao.getPALokasiGejala("Peyer Petches", (String) txtGejala.getText(), spinnerIndicator.getSelectedItem());
						spinnerAdapter = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						if (spinnerAdapter.getCount() == 0) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else if (spinnerAdapter.getItem(0) == null) {
							spinnerLokasi.setVisibility(View.INVISIBLE);
						}
						else {
							spinnerLokasi.setAdapter(spinnerAdapter);
							spinnerLokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									
									String selectedLocation = parent.getItemAtPosition(position).toString();
									
									for (int i = 0; i < listPeyer.size(); i++) {
										if (listPeyer.get(i).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
											String id1 = dao.getPAId("Peyer Petches", txtGejala.getText().toString(), modelDiagnosa4.getIndikasi(), selectedLocation);
											listPeyer.get(i).setId(id1);
											listPeyer.get(i).setLokasi(selectedLocation);
										}
									}
								}
								
								@Override
							    public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						
						if(!lokasiContent.equals("")) {
							setSpinnerContent(spinnerLokasi, lokasiContent);
						}
						
						// Rows alternate by parity, and the last row gets the bottom variant. For
						// example, with 3 rows, row 2 gets getListItemBottom1.
						if (listPosition != lastPosPeyer) {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItem1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItem2());
							}
						}
						else {
							if (listPosition % 2 == 0) {
								table_content.setBackgroundResource(Utility.getListItemBottom1());
							}
							else {
								table_content.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				
				Diagnosa4Activity.setListViewHeightBasedOnChildren(lvPeyer);
				
				// This counts one error when no Peyer symptom is chosen and "Tidak ada" is
				// unchecked.
				if (listPeyer.isEmpty() && isPeyerNormal == false) {
					totalError += addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			// Progress advances and the next organ starts even if binding failed above.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPACaecaList().execute();
		}
	}

	//------------ GET TIMUS ---------------------------
	private class GetPATimusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Saved entries are loaded before the catalogue, so both are ready when onPostExecute
			// maps the rows.
			savedTimus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Timus");
			return new DaoService(getApplicationContext()).getPA("Timus");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {

				// Index of the bottom row, used below to pick its background. An empty result
				// gives -1, so no row matches. A null result throws and is caught below.
				lastPosTimus = result.size()-1;
				AdapterConnector adapConnect = new AdapterConnector();
				adapConnect.connector(lvTimus, result, R.layout.table_content_3_columns_diagnosa, 
						new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(final Object object, View v) {
						// The row view's tag must be a decimal String holding the row index, or
						// parseInt throws.
						final int position = Integer.parseInt((String) v.getTag());
						LinearLayout li = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis getModel = (ModelPAKlinis) object;
						final ModelDiagnosa4 model = new ModelDiagnosa4(getModel.getId(),getModel.getOrgan(),getModel.getGejala(),getModel.getIndikasi(),getModel.getLokasi(),"",diagNo);

						CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);

						String indikasi = "";
						String lokasi = "";

						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// "Normal" is pre-checked only when nothing at all is saved for this
						// organ. Once any entry is saved, only the saved symptoms are checked.
						if(savedTimus.size() != 0){
							//populate saved data
							for (int i = 0; i < savedTimus.size(); i++){
								//check if gejala is there
								if(model.getGejala().equals(savedTimus.get(i).getGejala())){
									//set the checkbox to checked and set the spinner to enabled
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedTimus.get(i).getIndikasi() != null)
										indikasi = savedTimus.get(i).getIndikasi();
									if(savedTimus.get(i).getLokasi() != null)
										lokasi = savedTimus.get(i).getLokasi();

									//make sure there is no double entries
									for(int j=0; j < listTimus.size(); j++){
										// Drops any earlier entry with the same gejala before
										// adding the saved one, so mapping this row again does not
										// add it twice.
										if(listTimus.get(j).getGejala().equals(savedTimus.get(i).getGejala())){
											listTimus.remove(j);
										}
									}
									listTimus.add(savedTimus.get(i));
								}
							}
						}else{
							// The catalogue row whose gejala is "Normal" is not added to
							// listTimus. It only sets isTimusNormal.
							if(model.getGejala().equals("Normal")){
								cbGejala.setChecked(true);
								isTimusNormal = true;
							}

						}
						// The listener is attached after the saved state is restored, so the
						// setChecked(true) calls above do not fire it and do not add a second
						// entry.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isTimusNormal = true;
									}else{
										// Adds the row's catalogue model, not a saved entry. The
										// contains and remove calls below depend on ModelDiagnosa4
										// equality.
										listTimus.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isTimusNormal = false;
									}else{
										if(listTimus.contains(model)){
											listTimus.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						//SPINNER==========================================================================================================================
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Timus", txtGejala.getText().toString());

						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The spinner is hidden when the symptom has no indikasi options, or when
						// the first option is null.
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							spnInd.setAdapter(spnAdaptInd);

							spnInd.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String indikasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listTimus.size(); i++){
										// Updates every checked entry with this symptom. The PA id
										// is looked up again because it depends on gejala,
										// indikasi and lokasi together.
										if(listTimus.get(i).getGejala().equals(getModel.getGejala())){
											// A null lokasi is passed through to getPAId
											// unchanged.
											if(model.getLokasi() == null){
												String paId = dao.getPAId("Timus",
														txtGejala.getText().toString(), indikasiItem, null);
												listTimus.get(i).setId(paId);
											}else{
												String paId = dao.getPAId("Timus", 
														txtGejala.getText().toString(), indikasiItem, model.getLokasi());
												listTimus.get(i).setId(paId);
											}
											listTimus.get(i).setIndikasi(indikasiItem);
										}
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						// The saved indikasi is restored before the lokasi list is queried. That
						// query uses spnInd's selected item, so the lokasi options follow the
						// restored indikasi. If spnInd got no adapter above, the selected item is
						// null.
						if(!indikasi.equals("")){
							setSpinnerContent(spnInd,indikasi);
						}

						//---------------------Lokasi----------------------------
						//---------------------dropdwon list lokasi--------------

						List<String> resultLokasi = dao.getPALokasiGejala("Timus", (String) txtGejala.getText(), spnInd.getSelectedItem());

						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							spnLok.setAdapter(spnAdaptLok);

							spnLok.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String lokasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listTimus.size(); i++){
										if(listTimus.get(i).getGejala().equals(getModel.getGejala())){
											String paId = dao.getPAId("Timus", 
													txtGejala.getText().toString(), model.getIndikasi(), lokasiItem);
											listTimus.get(i).setId(paId);
											listTimus.get(i).setLokasi(lokasiItem);
										}
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if(!lokasi.equals("")){
							setSpinnerContent(spnLok,lokasi);
						}
						

						// Rows alternate two backgrounds by parity, and the last row gets a bottom
						// variant. For example, with 5 rows lastPosTimus is 4, rows 0 and 2 get
						// item 1, rows 1 and 3 get item 2, and row 4 gets bottom 1.
						if(position != lastPosTimus){
							if(position % 2 == 0){ 
								li.setBackgroundResource(Utility.getListItem1());
							}else{ 
								li.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(position % 2 == 0 ){ 
								li.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								li.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});
				setListViewHeightBasedOnChildren(lvTimus);
				// The organ counts as one error when no symptom is checked and "Normal" is not
				// set.
				if(listTimus.isEmpty() && !isTimusNormal){
					totalError = totalError + addError;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			// Both steps are outside the try block, so a failed organ still advances the progress
			// bar and starts the next organ's task.
			progressBar.setProgress(progressBar.getProgress() + additional);
			new GetPABursaList().execute();
		}

	}

	//----------------------------------------------------------------------------------------------
	//------------ GET BURSA ---------------------------
	private class GetPABursaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Same flow as the Timus task, but for the organ "Bursa Fabricius", using listBursa,
			// savedBursa, isBursaNormal and lastPosBursa.
			savedBursa = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Bursa Fabricius");
			return new DaoService(getApplicationContext()).getPA("Bursa Fabricius");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {

				lastPosBursa = result.size()-1;
				AdapterConnector adapConnect = new AdapterConnector();
				adapConnect.connector(lvBursa, result, R.layout.table_content_3_columns_diagnosa, 
						new AdapterInterfaceView() {
					@Override
					public View onMappingColumn(final Object object, View v) {
						final int position = Integer.parseInt((String) v.getTag());
						LinearLayout li = (LinearLayout) v.findViewById(R.id.parent);
						final ModelPAKlinis getModel = (ModelPAKlinis) object;
						final ModelDiagnosa4 model = new ModelDiagnosa4(getModel.getId(),getModel.getOrgan(),getModel.getGejala(),getModel.getIndikasi(),getModel.getLokasi(),"",diagNo);

						CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
						final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
						final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
						final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);

						String indikasi = "";
						String lokasi = "";

						txtGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						// Saved entries for this organ take precedence over the "Normal" default,
						// as for Timus.
						if(savedBursa.size() != 0){
							//populate saved data
							for (int i = 0; i < savedBursa.size(); i++){
								//check if gejala is there
								if(model.getGejala().equals(savedBursa.get(i).getGejala())){
									//set the checkbox to checked and set the spinner to enabled
									cbGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);
									if(savedBursa.get(i).getIndikasi() != null)
										indikasi = savedBursa.get(i).getIndikasi();
									if(savedBursa.get(i).getLokasi() != null)
										lokasi = savedBursa.get(i).getLokasi();

									//make sure there is no double entries
									for(int j=0; j < listBursa.size(); j++){
										if(listBursa.get(j).getGejala().equals(savedBursa.get(i).getGejala())){
											listBursa.remove(j);
										}
									}
									listBursa.add(savedBursa.get(i));
								}
							}
						}else{
							if(model.getGejala().equals("Normal")){
								// "Normal" is pre-checked only when this organ has no saved
								// entries.
								cbGejala.setChecked(true);
								isBursaNormal = true;
							}

						}
						// Attached after the restore, so the programmatic setChecked above adds
						// nothing to listBursa.
						cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									if(model.getGejala().equals("Normal")){
										isBursaNormal = true;
									}else{
										listBursa.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}else{
									if(model.getGejala().equals("Normal")){
										isBursaNormal = false;
									}else{
										if(listBursa.contains(model)){
											listBursa.remove(model);
											spnInd.setEnabled(false);
											spnLok.setEnabled(false);
										}
									}
								}
							}
						});

						//SPINNER==========================================================================================================================
						List<String> resultIndikasi = dao.getPAIndikasiGejala("Bursa Fabricius", txtGejala.getText().toString());

						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptInd.getCount() == 0){
							spnInd.setVisibility(View.INVISIBLE);
						}else if(spnAdaptInd.getItem(0) == null){
							spnInd.setVisibility(View.INVISIBLE);
						}else{
							spnInd.setAdapter(spnAdaptInd);

							spnInd.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String indikasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listBursa.size(); i++){
										if(listBursa.get(i).getGejala().equals(getModel.getGejala())){
											if(model.getLokasi() == null){
												String paId = dao.getPAId("Bursa Fabricius",
														txtGejala.getText().toString(), indikasiItem, null);
												listBursa.get(i).setId(paId);
											}else{
												String paId = dao.getPAId("Bursa Fabricius", 
														txtGejala.getText().toString(), indikasiItem, model.getLokasi());
												listBursa.get(i).setId(paId);
											}
											listBursa.get(i).setIndikasi(indikasiItem);
										}
									}
								}
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						// Restored before the lokasi list is loaded, because that list is keyed by
						// spnInd's selected item.
						if(!indikasi.equals("")){
							setSpinnerContent(spnInd,indikasi);
						}

						//---------------------Lokasi----------------------------
						//---------------------dropdwon list lokasi--------------

						List<String> resultLokasi = dao.getPALokasiGejala("Bursa Fabricius", (String) txtGejala.getText(), spnInd.getSelectedItem());

						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0){
							spnLok.setVisibility(View.INVISIBLE);
						}else if(spnAdaptLok.getItem(0) == null){
							spnLok.setVisibility(View.INVISIBLE);
						}else{
							spnLok.setAdapter(spnAdaptLok);

							spnLok.setOnItemSelectedListener(new AdapterView.
									OnItemSelectedListener() {
								@Override
								public void onItemSelected(							AdapterView<?> parent, View view, int pos, long id) {
									String lokasiItem = parent.getItemAtPosition(pos).toString();
									for(int i=0; i < listBursa.size(); i++){
										if(listBursa.get(i).getGejala().equals(getModel.getGejala())){
											String paId = dao.getPAId("Bursa Fabricius", 
													txtGejala.getText().toString(), model.getIndikasi(), lokasiItem);
											listBursa.get(i).setId(paId);
											listBursa.get(i).setLokasi(lokasiItem);
										}
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}
						if(!lokasi.equals("")){
							setSpinnerContent(spnLok,lokasi);
						}
						

						if(position != lastPosBursa){
							if(position % 2 == 0){ 
								li.setBackgroundResource(Utility.getListItem1());
							}else{ 
								li.setBackgroundResource(Utility.getListItem2());
							}
						}else{
							if(position % 2 == 0 ){ 
								li.setBackgroundResource(Utility.getListItemBottom1());
							}else{
								li.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return v;
					}
				});
				setListViewHeightBasedOnChildren(lvBursa);
				// Adds one error when the organ has no checked symptom and "Normal" is not set.
				if(listBursa.isEmpty() && !isBursaNormal){
					totalError = totalError + addError;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			progressBar.setProgress(progressBar.getProgress() + additional);
			// Starts the next organ's task. It runs even when this organ failed to load.
			new GetPALimpaList().execute();
		}

	}

	/**
	 * First task of the chain. Its onPostExecute starts GetPAParuList, which starts
	 * GetPATimusList, so the sections load one after another.
	 */
	private class GetPABronkusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// Written off the UI thread. AsyncTask runs onPostExecute only after doInBackground
			// returns, so the row binder sees the loaded value.
			savedBronkus = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Bronkus");
			return new DaoService(getApplicationContext()).getPA("Bronkus");
		}
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				// Index of the last row, used for the bottom row style. A null result throws here
				// and is handled by the catch below.
				lastPosBronkus = result.size() - 1;
				
				// bind adapter
				AdapterConnector adaptConn = new AdapterConnector();
				adaptConn.connector(lvBronkus, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(Object adapterItem, View convertView) {
						// The row view's tag must hold the row index as a decimal String, or
						// parseInt throws.
						int pos = Integer.parseInt((String) convertView.getTag());
						LinearLayout parent = (LinearLayout) convertView.findViewById(R.id.parent);
						ModelPAKlinis adapt = (ModelPAKlinis) adapterItem;
						final ModelDiagnosa4 model = new ModelDiagnosa4(adapt.getId(), adapt.getOrgan(), adapt.getGejala(), adapt.getIndikasi(), adapt.getLokasi(), "", diagNo);
						
						final CheckBox cb_gejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spn_ind = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spn_lok = (Spinner) convertView.findViewById(R.id.spn_lokasi);
						String contentInd = "";
						String contentLok = "";
						
						// set content
						txt_gejala.setText(model.getGejala());
						spn_ind.setEnabled(false);
						spn_lok.setEnabled(false);
						
						// With nothing stored, only the "Normal" row starts checked. Otherwise
						// every row whose gejala matches a stored entry starts checked.
						if(savedBronkus.size() != 0) {
							for(int i=0; i<savedBronkus.size(); i++) {
								if(model.getGejala().equals(savedBronkus.get(i).getGejala())) {
									cb_gejala.setChecked(true);
									spn_ind.setEnabled(true);
									spn_lok.setEnabled(true);
									if(savedBronkus.get(i).getIndikasi() != null) { contentInd = savedBronkus.get(i).getIndikasi(); }
									if(savedBronkus.get(i).getLokasi() != null) { contentLok = savedBronkus.get(i).getLokasi(); }
									
									// Drops the earlier entry for this gejala before adding the
									// stored one, so binding the same row again does not add it a
									// second time.
									for(int j=0; j<listBronkus.size(); j++) {
										if(listBronkus.get(j).getGejala().equals(savedBronkus.get(i).getGejala())) {
											listBronkus.remove(j);
										}
									}
									listBronkus.add(savedBronkus.get(i));
								}
							}
						} else {
							// "Normal" is kept out of listBronkus and only sets the flag that
							// stops this section counting as an error.
							if(model.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isBronkusNormal = true;
							}
						}
						
						// onCheckedChange
						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isBronkusNormal = true;
									} else {
										listBronkus.add((ModelDiagnosa4) model);
										spn_ind.setEnabled(true);
										spn_lok.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isBronkusNormal = false;
									} else {
										// Removes the same instance this row added when it was
										// checked. The spinners stay enabled if it is not in the
										// list.
										if(listBronkus.contains(model)) {
											listBronkus.remove(model);
											spn_ind.setEnabled(false);
											spn_lok.setEnabled(false);
										}
									}
								}
							}
						});
						
						// set all spinner
						List<String> resultInd;
						resultInd = dao.getPAIndikasiGejala("Bronkus", txt_gejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultInd);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The spinner is hidden, with no adapter or listener, when there are no
						// options or the first option is null.
						if(spnAdaptInd.getCount() == 0) {
							spn_ind.setVisibility(View.INVISIBLE);
						} else {
							if(spnAdaptInd.getItem(0) == null) {
								spn_ind.setVisibility(View.INVISIBLE);
							} else {
								spn_ind.setAdapter(spnAdaptInd);
								spn_ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listBronkus.size(); i++) {
											// Updates every entry with this row's gejala. The id
											// is looked up again from the new indikasi and the
											// row's own lokasi.
											if(listBronkus.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												if(model.getLokasi() == null) {
													String id_pa = dao.getPAId("Bronkus", txt_gejala.getText().toString(), item, null);
													listBronkus.get(i).setId(id_pa);
												} else {
													String id_pa = dao.getPAId("Bronkus", txt_gejala.getText().toString(), item, model.getLokasi());
													listBronkus.get(i).setId(id_pa);
												}
												
												listBronkus.get(i).setIndikasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Runs after the adapter is set so the stored indikasi can be selected.
						// This must come before the lokasi query below, which reads the selected
						// indikasi.
						if(!contentInd.equals("")) {
							setSpinnerContent(spn_ind, contentInd);
						}
						
						List<String> resultLok;
						// Lokasi options depend on the indikasi currently selected above.
						resultLok = dao.getPALokasiGejala("Bronkus", (String) txt_gejala.getText(), spn_ind.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultLok);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0) {
							spn_lok.setVisibility(View.INVISIBLE);
						} else {
							if(spnAdaptLok.getItem(0) == null) {
								spn_lok.setVisibility(View.INVISIBLE);
							} else {
								spn_lok.setAdapter(spnAdaptLok);
								spn_lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listBronkus.size(); i++) {
											if(listBronkus.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												// The id uses the row's indikasi, not the value
												// picked in the indikasi spinner.
												String id_pa = dao.getPAId("Bronkus", txt_gejala.getText().toString(), model.getIndikasi(), item);
												listBronkus.get(i).setId(id_pa);
												listBronkus.get(i).setLokasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if(!contentLok.equals("")) {
							setSpinnerContent(spn_lok, contentLok);
						}
						
						// alternate row background, last row gets the bottom style
						if(pos != lastPosBronkus) {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return convertView;
					}
				});
				// Runs after the adapter is bound so the height can be worked out from its rows.
				setListViewHeightBasedOnChildren(lvBronkus);
				
				// Evaluated right after binding, so it reflects the restored selections, not later
				// user changes.
				if(listBronkus.isEmpty() && !isBronkusNormal){
					totalError = totalError + addError;
				}
			} catch(Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress()+additional);
			// Next step of the sequential chain. Paru-paru loads only after Bronkus finishes.
			new GetPAParuList().execute();
		}
		
	}

	/**
	 * Same flow as GetPABronkusList for the "Paru-paru" organ, using the Paru fields. It hands
	 * over to GetPATimusList.
	 */
	private class GetPAParuList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			savedParu = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Paru-paru");
			return new DaoService(getApplicationContext()).getPA("Paru-paru");
		}
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result) {
			try {
				lastPosParu = result.size() - 1;
				
				// bind adapter
				AdapterConnector adaptConn = new AdapterConnector();
				adaptConn.connector(lvParu, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
					
					@Override
					public View onMappingColumn(Object adapterItem, View convertView) {
						int pos = Integer.parseInt((String) convertView.getTag());
						LinearLayout parent = (LinearLayout) convertView.findViewById(R.id.parent);
						ModelPAKlinis adapt = (ModelPAKlinis) adapterItem;
						final ModelDiagnosa4 model = new ModelDiagnosa4(adapt.getId(), adapt.getOrgan(), adapt.getGejala(), adapt.getIndikasi(), adapt.getLokasi(), "", diagNo);
						
						final CheckBox cb_gejala = (CheckBox) convertView.findViewById(R.id.cb_gejala);
						final TextView txt_gejala = (TextView) convertView.findViewById(R.id.txt_gejala);
						final Spinner spn_ind = (Spinner) convertView.findViewById(R.id.spn_indikator);
						final Spinner spn_lok = (Spinner) convertView.findViewById(R.id.spn_lokasi);
						String contentInd = "";
						String contentLok = "";
						
						// set content
						txt_gejala.setText(model.getGejala());
						spn_ind.setEnabled(false);
						spn_lok.setEnabled(false);
						
						// With nothing stored, only the "Normal" row starts checked.
						if(savedParu.size() != 0) {
							for(int i=0; i<savedParu.size(); i++) {
								if(model.getGejala().equals(savedParu.get(i).getGejala())) {
									cb_gejala.setChecked(true);
									spn_ind.setEnabled(true);
									spn_lok.setEnabled(true);
									if(savedParu.get(i).getIndikasi() != null) { contentInd = savedParu.get(i).getIndikasi(); }
									if(savedParu.get(i).getLokasi() != null) { contentLok = savedParu.get(i).getLokasi(); }
									
									// Removes any earlier entry for this gejala so binding the row
									// again does not duplicate it.
									for(int j=0; j<listParu.size(); j++) {
										if(listParu.get(j).getGejala().equals(savedParu.get(i).getGejala())) {
											listParu.remove(j);
										}
									}
									listParu.add(savedParu.get(i));
								}
							}
						} else {
							if(model.getGejala().equals("Normal")) {
								cb_gejala.setChecked(true);
								isParuNormal = true;
							}
						}
						
						// onCheckedChange
						cb_gejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked) {
									if(model.getGejala().equals("Normal")) {
										isParuNormal = true;
									} else {
										listParu.add((ModelDiagnosa4) model);
										spn_ind.setEnabled(true);
										spn_lok.setEnabled(true);
									}
								} else {
									if(model.getGejala().equals("Normal")) {
										isParuNormal = false;
									} else {
										if(listParu.contains(model)) {
											listParu.remove(model);
											spn_ind.setEnabled(false);
											spn_lok.setEnabled(false);
										}
									}
								}
							}
						});
						
						// set all spinner
						List<String> resultInd;
						resultInd = dao.getPAIndikasiGejala("Paru-paru", txt_gejala.getText().toString());
						SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultInd);
						spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptInd.getCount() == 0) {
							spn_ind.setVisibility(View.INVISIBLE);
						} else {
							// A null first option hides the spinner, as does an empty list.
							if(spnAdaptInd.getItem(0) == null) {
								spn_ind.setVisibility(View.INVISIBLE);
							} else {
								spn_ind.setAdapter(spnAdaptInd);
								spn_ind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listParu.size(); i++) {
											if(listParu.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												if(model.getLokasi() == null) {
													String id_pa = dao.getPAId("Paru-paru", txt_gejala.getText().toString(), item, null);
													listParu.get(i).setId(id_pa);
												} else {
													String id_pa = dao.getPAId("Paru-paru", txt_gejala.getText().toString(), item, model.getLokasi());
													listParu.get(i).setId(id_pa);
												}
												
												listParu.get(i).setIndikasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						// Must run before the lokasi query, which depends on the selected
						// indikasi.
						if(!contentInd.equals("")) {
							setSpinnerContent(spn_ind, contentInd);
						}
						
						List<String> resultLok;
						resultLok = dao.getPALokasiGejala("Paru-paru", (String) txt_gejala.getText(), spn_ind.getSelectedItem());
						SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this,
					    		android.R.layout.simple_spinner_item, resultLok);
						spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						if(spnAdaptLok.getCount() == 0) {
							spn_lok.setVisibility(View.INVISIBLE);
						} else {
							if(spnAdaptLok.getItem(0) == null) {
								spn_lok.setVisibility(View.INVISIBLE);
							} else {
								spn_lok.setAdapter(spnAdaptLok);
								spn_lok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										String item = parent.getItemAtPosition(position).toString();
										
										for(int i=0; i<listParu.size(); i++) {
											if(listParu.get(i).getGejala().equals(((ModelPAKlinis) adapterItem).getGejala())) {
												// Uses the row's indikasi, not the value selected in
												// the indikasi spinner.
												String id_pa = dao.getPAId("Paru-paru", txt_gejala.getText().toString(), model.getIndikasi(), item);
												listParu.get(i).setId(id_pa);
												listParu.get(i).setLokasi(item);
											}
										}
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
							}
						}
						
						if(!contentLok.equals("")) {
							setSpinnerContent(spn_lok, contentLok);
						}
						
						// alternate row background, last row gets the bottom style
						if(pos != lastPosParu) {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItem1());
							} else {
								parent.setBackgroundResource(Utility.getListItem2());
							}
						} else {
							if(pos%2 == 0) {
								parent.setBackgroundResource(Utility.getListItemBottom1());
							} else {
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						return convertView;
					}
				});
				setListViewHeightBasedOnChildren(lvParu);
				
				// Adds one error when this section has no checked finding and "Normal" is not
				// checked.
				if(listParu.isEmpty() && !isParuNormal){
					totalError = totalError + addError;
				}
			} catch(Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress()+additional);
			// Continues the chain even when this section failed to load.
			new GetPATimusList().execute();
		}
		
	}

	/**
	 * Loads the Laring rows and binds them to lvLaring, then starts the Trakea task.
	 */
	private class GetPALaringList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>
	{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0)
		{
			// The saved findings are loaded before the PA rows, so savedLaring is set by the time
			// onPostExecute maps the rows.
			savedLaring = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Laring");
			DaoService dao2 = new DaoService(getApplicationContext());
			return dao2.getPA("Laring");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result)
		{
			try
			{
				// Index of the last row, which gets the bottom background; an empty result gives
				// -1, so no row matches, and a null result throws into the catch below.
				lastPosLaring = result.size()-1;
				new AdapterConnector().connector(lvLaring, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView()
				{	
					@Override
					public View onMappingColumn(final Object data, View view)
					{
						// The row tag must be a decimal string holding the row index; it drives
						// the striping and the bottom-row check below.
						int pos = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						
						final ModelPAKlinis temp = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4
								(temp.getId(), temp.getOrgan(), temp.getGejala(), temp.getIndikasi(), temp.getLokasi(), "", diagNo);
						
						final CheckBox ckGejala = (CheckBox) view.findViewById(R.id.cb_gejala);

						final TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);

						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);

						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";

						tvGejala.setText(model.getGejala());
						// Spinners start disabled and are enabled only for ticked findings, from
						// saved data or the checkbox.
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);
						
						if(savedLaring.size() != 0)
						{
							for(int i=0; i<savedLaring.size(); i++)
							{
								if(model.getGejala().equals(savedLaring.get(i).getGejala()))
								{
									ckGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);

									if(savedLaring.get(i).getIndikasi() != null)
									{
										indikasi = savedLaring.get(i).getIndikasi();
									}

									if(savedLaring.get(i).getLokasi() != null)
									{
										lokasi = savedLaring.get(i).getLokasi();
									}

									// Drops any entry with the same gejala before adding the saved
									// one, so mapping the row again leaves one entry per gejala
									// instead of piling up duplicates.
									for(int z = 0; z<listLaring.size(); z++)
									{
										if(listLaring.get(z).getGejala().equals(savedLaring.get(i).getGejala()))
										{
											listLaring.remove(z);
										}
									}
									listLaring.add(savedLaring.get(i));
								}
							}
						}
						else
						{
							// With nothing saved for this diagnosis, "Normal" starts ticked and
							// counts as normal.
							if(model.getGejala().equals("Normal"))
							{
								ckGejala.setChecked(true);
								isLaringNormal = true;
							}
						}

						// The listener is attached only after the saved state is restored above,
						// so those setChecked(true) calls do not add the model to listLaring a
						// second time.
						ckGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked)
								{
									// The "Normal" row only sets the flag and is never put in
									// listLaring, so listLaring holds abnormal findings only.
									if(model.getGejala().equals("Normal"))
									{
										isLaringNormal = true;
									}
									else
									{
										listLaring.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else
								{

									if(model.getGejala().equals("Normal"))
									{
										isLaringNormal = false;
									}
									else if(listLaring.contains(model))
									{
										listLaring.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}
								}
							}
						});

						final List<String> resultIndikasi = dao.getPAIndikasiGejala("Laring", tvGejala.getText().toString());

						SpinnerAdapter dataadapterIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultIndikasi);
						
						dataadapterIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// The indication spinner is hidden when the query returns nothing or its
						// first item is null; it then has no adapter or listener, so its selection
						// never changes listLaring.
						if(dataadapterIndikasi.getCount() == 0)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterIndikasi.getItem(0) == null)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnInd.setAdapter(dataadapterIndikasi);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listLaring.size(); i++)
									{
										// Matches by gejala, so every listLaring entry for this
										// row's gejala gets the new id and indication, including a
										// restored saved entry.
										if(listLaring.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											// With no location on the PA row, the id is looked up
											// with a null location; otherwise the row's location
											// narrows the lookup.
											if(model.getLokasi() == null)
											{
												String paId = dao.getPAId("Laring", tvGejala.getText().toString(), value, null);
												listLaring.get(i).setId(paId);
											}
											else
											{
												String paId = dao.getPAId("Laring", tvGejala.getText().toString(), value, model.getLokasi());
												listLaring.get(i).setId(paId);
											}
	
											listLaring.get(i).setIndikasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						// Restores the saved indication before the location list is queried below,
						// because the locations offered depend on spnInd's selected item.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}
						
						List<String> resultLokasi = dao.getPALokasiGejala("Laring", (String) tvGejala.getText(),
								spnInd.getSelectedItem());

						SpinnerAdapter dataadapterLokasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultLokasi);
						
						dataadapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// The location spinner follows the same rule as the indication spinner:
						// hidden when empty or the first item is null.
						if(dataadapterLokasi.getCount() == 0)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterLokasi.getItem(0) == null)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnLok.setAdapter(dataadapterLokasi);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listLaring.size(); i++)
									{
										if(listLaring.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											String paId = dao.getPAId("Laring", tvGejala.getText().toString(), model.getIndikasi(), value);
											listLaring.get(i).setId(paId);
											listLaring.get(i).setLokasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals("")) {
							setSpinnerContent(spnLok, lokasi);
						}
						
						// Rows alternate two backgrounds by even or odd index; the last row uses
						// the matching bottom variant.
						if(pos != lastPosLaring)
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				setListViewHeightBasedOnChildren(lvLaring);
				
				// One error is counted when no finding is recorded and Normal is not ticked; both
				// values come from the row mapping above.
				if(listLaring.isEmpty() && !isLaringNormal)
				{
					totalError = totalError + addError;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}
			
			progressBar.setProgress(progressBar.getProgress()+additional);
			
			// Tasks run one after another, Laring then Trakea then Bronkus, and each advances the
			// progress bar by `additional`; the chain continues even when this organ failed, so
			// one bad organ does not stop the rest.
			new GetPATrakeaList().execute();
			
		}
	}

	/**
	 * Same flow as GetPALaringList for Trakea, using listTrakea, savedTrakea and isTrakeaNormal,
	 * then starts the Bronkus task.
	 */
	private class GetPATrakeaList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>
	{
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0)
		{
			savedTrakea = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Trakea");
			DaoService dao2 = new DaoService(getApplicationContext());
			return dao2.getPA("Trakea");
		}
		
		@Override
		protected void onPostExecute(final Vector<ModelPAKlinis> result)
		{
			try
			{
				lastPosTrakea = result.size()-1;
				new AdapterConnector().connector(lvTrakea, result, R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView()
				{	
					@Override
					public View onMappingColumn(final Object data, View view)
					{
						int pos = Integer.parseInt((String) view.getTag());
						LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
						
						final ModelPAKlinis temp = (ModelPAKlinis) data;
						final ModelDiagnosa4 model = new ModelDiagnosa4
								(temp.getId(), temp.getOrgan(), temp.getGejala(), temp.getIndikasi(), temp.getLokasi(), "", diagNo);
						
						final CheckBox ckGejala = (CheckBox) view.findViewById(R.id.cb_gejala);

						final TextView tvGejala = (TextView) view.findViewById(R.id.txt_gejala);

						final Spinner spnInd = (Spinner) view.findViewById(R.id.spn_indikator);

						final Spinner spnLok = (Spinner) view.findViewById(R.id.spn_lokasi);
						
						String indikasi = "";
						String lokasi = "";

						tvGejala.setText(model.getGejala());
						spnInd.setEnabled(false);
						spnLok.setEnabled(false);

						if(savedTrakea.size() != 0)
						{
							for(int i=0; i<savedTrakea.size(); i++)
							{
								if(model.getGejala().equals(savedTrakea.get(i).getGejala()))
								{
									ckGejala.setChecked(true);
									spnInd.setEnabled(true);
									spnLok.setEnabled(true);

									if(savedTrakea.get(i).getIndikasi() != null)
									{
										indikasi = savedTrakea.get(i).getIndikasi();
									}

									if(savedTrakea.get(i).getLokasi() != null)
									{
										lokasi = savedTrakea.get(i).getLokasi();
									}

									// Keeps one listTrakea entry per gejala when a saved finding
									// is restored.
									for(int z = 0; z<listTrakea.size(); z++)
									{
										if(listTrakea.get(z).getGejala().equals(savedTrakea.get(i).getGejala()))
										{
											listTrakea.remove(z);
										}
									}
									listTrakea.add(savedTrakea.get(i));
								}
							}
						}
						else
						{
							if(model.getGejala().equals("Normal"))
							{
								ckGejala.setChecked(true);
								isTrakeaNormal = true;
							}
						}

						// Attached after the restore above so restored ticks do not add the model
						// again.
						ckGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked)
								{
									if(model.getGejala().equals("Normal"))
									{
										isTrakeaNormal = true;
									}
									else
									{
										listTrakea.add(model);
										spnInd.setEnabled(true);
										spnLok.setEnabled(true);
									}
								}
								else
								{
									if(model.getGejala().equals("Normal"))
									{
										isTrakeaNormal = false;
									}
									else if(listTrakea.contains(model))
									{
										listTrakea.remove(model);
										spnInd.setEnabled(false);
										spnLok.setEnabled(false);
									}

								}
							}
						});

						List<String> resultIndikasi = dao.getPAIndikasiGejala("Trakea", tvGejala.getText().toString());

						SpinnerAdapter dataadapterIndikasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultIndikasi);
						
						dataadapterIndikasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if(dataadapterIndikasi.getCount() == 0)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterIndikasi.getItem(0) == null)
						{
							spnInd.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnInd.setAdapter(dataadapterIndikasi);
							spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listTrakea.size(); i++)
									{
										if(listTrakea.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											if(model.getLokasi() == null)
											{
												String paId = dao.getPAId("Trakea", tvGejala.getText().toString(), value, null);
												listTrakea.get(i).setId(paId);
											}
											else
											{
												String paId = dao.getPAId("Trakea", tvGejala.getText().toString(), value, model.getLokasi());
												listTrakea.get(i).setId(paId);
											}
	
											listTrakea.get(i).setIndikasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						// Restored before the location query so the locations offered follow the
						// saved indication.
						if(!indikasi.equals("")) {
							setSpinnerContent(spnInd, indikasi);
						}

						List<String> resultLokasi = dao.getPALokasiGejala("Trakea", (String) tvGejala.getText(),
								spnInd.getSelectedItem());

						SpinnerAdapter dataadapterLokasi = new SpinnerAdapter(Diagnosa4Activity.this, 
								android.R.layout.simple_spinner_item, resultLokasi);
						
						dataadapterLokasi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						if(dataadapterLokasi.getCount() == 0)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else if(dataadapterLokasi.getItem(0) == null)
						{
							spnLok.setVisibility(View.INVISIBLE);
						}
						else
						{
							spnLok.setAdapter(dataadapterLokasi);
							spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
	
									String value = adapterView.getItemAtPosition(position).toString();
	
									for(int i=0; i<listTrakea.size(); i++)
									{
										if(listTrakea.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala()))
										{
											String paId = dao.getPAId("Trakea", tvGejala.getText().toString(), model.getIndikasi(), value);
											listTrakea.get(i).setId(paId);
											listTrakea.get(i).setLokasi(value);
										}
									}
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});
						}

						if(!lokasi.equals(""))
						{
							setSpinnerContent(spnLok, lokasi);
						}
						
						if(pos != lastPosTrakea)
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItem1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItem2());
							}
						}
						else
						{
							if(pos % 2 == 0)
							{
								parent.setBackgroundResource(Utility.getListItemBottom1());
							}
							else
							{
								parent.setBackgroundResource(Utility.getListItemBottom2());
							}
						}
						
						return view;
					}
				});
				setListViewHeightBasedOnChildren(lvTrakea);
				
				// Counts one error when Trakea has no finding and Normal is not ticked.
				if(listTrakea.isEmpty() && !isTrakeaNormal)
				{
					totalError = totalError + addError;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress()+additional);

			new GetPABronkusList().execute();
			
		}
	}

	private class GetPASinusList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// This runs on the worker thread. AsyncTask runs onPostExecute only after
			// doInBackground returns, so the row bindings there always see this assignment.
			savedSinus = new DaoService(getApplicationContext())
					.getDiag4ByOrgan(diagNo, "Sinus");
			return new DaoService(getApplicationContext()).getPA("Sinus");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// A null result throws here, so the catch shows the toast. An empty result gives
				// -1, which matches no row.
				lastPosSinus = result.size() - 1;
				new AdapterConnector().connector(lvSinus, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data,
									View a) {
								// Each row view must carry its position as a String tag, or
								// parseInt fails.
								int position = Integer.parseInt((String) a
										.getTag());
								LinearLayout row = (LinearLayout) a
										.findViewById(R.id.parent);
								ModelPAKlinis klinisData = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										klinisData.getId(), klinisData.getOrgan(),
										klinisData.getGejala(),
										klinisData.getIndikasi(),
										klinisData.getLokasi(), "", diagNo);
								CheckBox cbGejala = (CheckBox) a
										.findViewById(R.id.cb_gejala);
								TextView txtGejala = (TextView) a
										.findViewById(R.id.txt_gejala);
								final Spinner spnInd = (Spinner) a
										.findViewById(R.id.spn_indikator);
								final Spinner spnLok = (Spinner) a
										.findViewById(R.id.spn_lokasi);

								String indikasi = "";
								String lokasi = "";

								txtGejala.setText(model.getGejala());
								spnInd.setEnabled(false);
								spnLok.setEnabled(false);

								// Restore previously saved symptoms for this organ
								if (savedSinus.size() != 0) {
									for (int i = 0; i < savedSinus.size(); i++) {
										if (model.getGejala().equals(savedSinus.get(i).getGejala())) {
											cbGejala.setChecked(true);
											spnInd.setEnabled(true);
											spnLok.setEnabled(true);
											if (savedSinus.get(i).getIndikasi() != null)
												indikasi = savedSinus.get(i).getIndikasi();
											if (savedSinus.get(i).getLokasi() != null)
												lokasi = savedSinus.get(i).getLokasi();
											
											// Drops any entry with the same gejala before the
											// saved one is added, so binding the same row again
											// does not add a duplicate.
											for (int j = 0; j < listSinus.size(); j++) {
												if (listSinus.get(j).getGejala().equals(savedSinus.get(i).getGejala()))
													listSinus.remove(j);
											}
											
											listSinus.add(savedSinus.get(i));
										}
									}
								} else {
									// Normal is auto-checked only when nothing was saved for this
									// diagnosis and organ.
									if (model.getGejala().equals("Normal")) {
										cbGejala.setChecked(true);
										isSinusNormal = true;
									}
								}

								// The listener is attached only after the restore above, so
								// setChecked(true) during restore never adds the model a second
								// time. Normal is kept as a flag and never goes into listSinus.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isSinusNormal = true;
											} else {
												listSinus.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isSinusNormal = false;
											} else {
												if (listSinus
														.contains(model)) {
													listSinus.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Sinus",
												txtGejala.getText()
														.toString());
								SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								spnAdaptInd
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								// The spinner is hidden when there are no choices, or when the
								// first choice is null.
								if (spnAdaptInd.getCount() == 0) {
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									if (spnAdaptInd.getItem(0) == null) {
										spnInd.setVisibility(View.INVISIBLE);
									} else {
										spnInd.setAdapter(spnAdaptInd);
										spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listSinus
														.size(); i++) {
													if (listSinus
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The PA id is looked up again from organ, gejala,
														// the chosen indikasi and this row's lokasi, with
														// null passed when the row has none. It is written
														// to the list entry that has the same gejala, not to
														// model.
														if (model.getLokasi() == null) {
															String paId = dao
																	.getPAId("Sinus",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			null);
															listSinus
																	.get(i)
																	.setId(paId);
														} else {
															String paId = dao
																	.getPAId("Sinus",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			model.getLokasi());
															listSinus
																	.get(i)
																	.setId(paId);
														}
														listSinus
																.get(i)
																.setIndikasi(
																		selectedItem);
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!indikasi.equals("")) {
									setSpinnerContent(spnInd, indikasi);
								}

								// This must follow the indikasi restore, because the lokasi
								// choices depend on the indikasi currently selected. When the
								// indikasi spinner got no adapter, getSelectedItem() gives null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Sinus",
												(String) txtGejala
														.getText(), spnInd
														.getSelectedItem());
								SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
										Diagnosa4Activity.this,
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
										spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listSinus
														.size(); i++) {
													if (listSinus
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The lookup uses the indikasi from the catalog row
														// held in model, not the entry's current indikasi.
														String paId = dao
																.getPAId("Sinus",
																		txtGejala
																				.getText()
																				.toString(),
																		model.getIndikasi(),
																		selectedItem);
														listSinus.get(i)
																.setId(paId);
														listSinus
																.get(i)
																.setLokasi(
																		selectedItem);
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!lokasi.equals("")) {
									setSpinnerContent(spnLok, lokasi);
								}

								// Rows alternate by parity, and the final row uses the bottom
								// variant. With 5 rows, lastPosSinus is 4, so row 4 gets
								// getListItemBottom1 and row 3 gets getListItem2.
								if (position != lastPosSinus) {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItem1());
									} else {
										row.setBackgroundResource(Utility
												.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									} else {
										row.setBackgroundResource(Utility
												.getListItemBottom2());
									}
								}

								return a;
							}

						});

				setListViewHeightBasedOnChildren(lvSinus);
				
				// This runs once, at load time. An organ with no selected entries and no Normal
				// flag adds addError. For example, if both organs load with nothing, totalError
				// becomes 2.
				if (listSinus.isEmpty() && !isSinusNormal)
					totalError = totalError + addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress advances even when loading failed, so the bar still moves. Airsacs loads
			// first, then Sinus, then Laring, and each task starts the next one here, so that
			// order holds.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// Load the next organ's list
			new GetPALaringList().execute();
		}
	}

	private class GetPAKantungList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... params) {
			// This runs on the worker thread. AsyncTask runs onPostExecute only after
			// doInBackground returns, so the row bindings there always see this assignment.
			savedKantung = new DaoService(getApplicationContext())
					.getDiag4ByOrgan(diagNo, "Airsacs");
			return new DaoService(getApplicationContext()).getPA("Airsacs");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			
			try {
				lastPosKantung = result.size() - 1;
				new AdapterConnector().connector(lvKantung, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object data, View a) {
								int position = Integer.parseInt((String) a
										.getTag());
								LinearLayout row = (LinearLayout) a
										.findViewById(R.id.parent);
								ModelPAKlinis klinisData = (ModelPAKlinis) data;
								final ModelDiagnosa4 model = new ModelDiagnosa4(
										klinisData.getId(), klinisData.getOrgan(),
										klinisData.getGejala(),
										klinisData.getIndikasi(),
										klinisData.getLokasi(), "", diagNo);
								CheckBox cbGejala = (CheckBox) a
										.findViewById(R.id.cb_gejala);
								TextView txtGejala = (TextView) a
										.findViewById(R.id.txt_gejala);
								final Spinner spnInd = (Spinner) a
										.findViewById(R.id.spn_indikator);
								final Spinner spnLok = (Spinner) a
										.findViewById(R.id.spn_lokasi);

								String indikasi = "";
								String lokasi = "";

								txtGejala.setText(model.getGejala());
								spnInd.setEnabled(false);
								spnLok.setEnabled(false);

								// Restore previously saved symptoms for this organ
								if (savedKantung.size() != 0) {
									for (int i = 0; i < savedKantung.size(); i++) {
										if (model.getGejala().equals(savedKantung.get(i).getGejala())) {
											cbGejala.setChecked(true);
											spnInd.setEnabled(true);
											spnLok.setEnabled(true);
											if (savedKantung.get(i).getIndikasi() != null)
												indikasi = savedKantung.get(i).getIndikasi();
											if (savedKantung.get(i).getLokasi() != null)
												lokasi = savedKantung.get(i).getLokasi();
											
											// Drops any entry with the same gejala before the
											// saved one is added, so binding the same row again
											// does not add a duplicate.
											for (int j = 0; j < listKantung.size(); j++) {
												if (listKantung.get(j).getGejala().equals(savedKantung.get(i).getGejala()))
													listKantung.remove(j);
											}
											
											listKantung.add(savedKantung.get(i));
										}
									}
								} else {
									if (model.getGejala().equals("Normal")) {
										cbGejala.setChecked(true);
										isKantungNormal = true;
									}
								}

								// The listener is attached only after the restore above, so
								// setChecked(true) during restore never adds the model a second
								// time. Normal is kept as a flag and never goes into listKantung.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model.getGejala().equals(
													"Normal")) {
												isKantungNormal = true;
											} else {
												listKantung.add(model);
												spnInd.setEnabled(true);
												spnLok.setEnabled(true);
											}
										} else {
											if (model.getGejala().equals(
													"Normal")) {
												isKantungNormal = false;
											} else {
												if (listKantung
														.contains(model)) {
													listKantung.remove(model);
													spnInd.setEnabled(false);
													spnLok.setEnabled(false);
												}
											}
										}
									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Airsacs",
												txtGejala.getText()
														.toString());
								SpinnerAdapter spnAdaptInd = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								spnAdaptInd
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (spnAdaptInd.getCount() == 0) {
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									if (spnAdaptInd.getItem(0) == null) {
										spnInd.setVisibility(View.INVISIBLE);
									} else {
										spnInd.setAdapter(spnAdaptInd);
										spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listKantung
														.size(); i++) {
													if (listKantung
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The PA id is looked up again from organ, gejala,
														// the chosen indikasi and this row's lokasi, with
														// null passed when the row has none. It is written
														// to the list entry that has the same gejala, not to
														// model.
														if (model.getLokasi() == null) {
															String paId = dao
																	.getPAId("Airsacs",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			null);
															listKantung
																	.get(i)
																	.setId(paId);
														} else {
															String paId = dao
																	.getPAId("Airsacs",
																			txtGejala
																					.getText()
																					.toString(),
																			selectedItem,
																			model.getLokasi());
															listKantung
																	.get(i)
																	.setId(paId);
														}
														listKantung
																.get(i)
																.setIndikasi(
																		selectedItem);
														Log.d("click",listKantung.get(i).getId());
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!indikasi.equals("")) {
									setSpinnerContent(spnInd, indikasi);
								}

								// This must follow the indikasi restore, because the lokasi
								// choices depend on the indikasi currently selected. When the
								// indikasi spinner got no adapter, getSelectedItem() gives null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Airsacs",
												(String) txtGejala
														.getText(), spnInd
														.getSelectedItem());
								SpinnerAdapter spnAdaptLok = new SpinnerAdapter(
										Diagnosa4Activity.this,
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
										spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> parentView,
													View selectedView,
													int selectedPosition, long selectedId) {
												String selectedItem = parentView
														.getItemAtPosition(
																selectedPosition)
														.toString();
												for (int i = 0; i < listKantung
														.size(); i++) {
													if (listKantung
															.get(i)
															.getGejala()
															.equals(((ModelPAKlinis) data)
																	.getGejala())) {
														// The lookup uses the indikasi from the catalog row
														// held in model, not the entry's current indikasi.
														String paId = dao
																.getPAId("Airsacs",
																		txtGejala
																				.getText()
																				.toString(),
																		model.getIndikasi(),
																		selectedItem);
														listKantung.get(i)
																.setId(paId);
														listKantung
																.get(i)
																.setLokasi(
																		selectedItem);
														Log.d("click",listKantung.get(i).getId());
													}
												}
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parentView) {
											}
										});
									}
								}

								if (!lokasi.equals("")) {
									setSpinnerContent(spnLok, lokasi);
								}

								if (position != lastPosKantung) {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItem1());
									} else {
										row.setBackgroundResource(Utility
												.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									} else {
										row.setBackgroundResource(Utility
												.getListItemBottom2());
									}
								}

								return a;
							}

						});

				setListViewHeightBasedOnChildren(lvKantung);
				
				// This runs once, at load time. An organ with no selected entries and no Normal
				// flag adds addError.
				if (listKantung.isEmpty() && !isKantungNormal)
					totalError = totalError + addError;
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress advances even when loading failed, and Sinus is always started next, so one
			// failed organ never stops the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			
			// Load the next organ's list
			new GetPASinusList().execute();
		}

	}

	private class GetPAOtotList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Loaded in the background before the catalogue is returned, so savedOtot is set by
			// the time onPostExecute maps rows against it.
			savedOtot = new DaoService(getApplicationContext()).getDiag4ByOrgan(
					diagNo, "Otot");
			return new DaoService(getApplicationContext()).getPA("Otot");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				// With an empty result this is -1, so no row gets the bottom background. A null
				// result throws here and ends in the catch below, which still advances the
				// progress and starts the next task.
				lastPosOtot = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvOtot, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object model, View view) {
								final int position = Integer.parseInt((String) view
										.getTag());
								final LinearLayout row = (LinearLayout) view
										.findViewById(R.id.parent);
								final ModelPAKlinis paKlinis = (ModelPAKlinis) model;

								
								final ModelDiagnosa4 model4 = new ModelDiagnosa4(
										paKlinis.getId(), paKlinis.getOrgan(),
										paKlinis.getGejala(), paKlinis.getIndikasi(),
										paKlinis.getLokasi(), "", diagNo);

								final CheckBox cbGejala = (CheckBox) view
										.findViewById(R.id.cb_gejala);
								final TextView txtGejala = (TextView) view
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view
										.findViewById(R.id.spn_lokasi);

								String indikator = "";
								String lokasi = "";
								
								txtGejala.setText(model4.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								if(savedOtot.size() != 0){
									for(int i = 0; i < savedOtot.size(); i++){
										if(model4.getGejala().equals(savedOtot.get(i).getGejala())){
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedOtot.get(i).getIndikasi() != null){
												indikator = savedOtot.get(i).getIndikasi();
											}
											if(savedOtot.get(i).getLokasi() != null){
												lokasi = savedOtot.get(i).getLokasi();
											}
											
											// Drops any earlier entry with the same gejala before
											// adding the saved one. Mapping the same row again
											// therefore replaces the entry instead of duplicating
											// it, and the list holds the saved instance with its
											// stored id, indikasi and lokasi.
											for (int j = 0; j < listOtot.size(); j++) {
												if (listOtot.get(j).getGejala()
														.equals(savedOtot.get(i).getGejala())) {
													listOtot.remove(j);
												}
											}
											
											listOtot.add(savedOtot.get(i));
										}
									}
								} else {
									// Only when nothing at all was saved for this diagnosis does
									// the "Normal" row start checked. It sets the flag only and is
									// never added to listOtot.
									if(model4.getGejala().equals("Normal")){
										cbGejala.setChecked(true);
										isOtotNormal = true;
									}
								}

								// Attached after the restored check state is set, so restoring a
								// saved row does not run this listener and add model4 a second
								// time.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											// "Normal" only toggles isOtotNormal. Every other
											// gejala adds or removes its own model4 and enables or
											// disables that row's spinners to match.
											if (model4.getGejala().equals("Normal")) {
												isOtotNormal = true;
											} else {
												listOtot.add(model4);

												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);
											}

										} else {
											if (model4.getGejala().equals("Normal")) {
												isOtotNormal = false;
											} else {
												// Spinners are disabled only when an entry was
												// actually removed.
												if (listOtot.contains(model4)) {
													listOtot.remove(model4);

													spnIndikasi.setEnabled(false);
													spnLokasi.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Otot", txtGejala.getText()
												.toString());
								SpinnerAdapter adapterIndikasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								adapterIndikasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								// The spinner is hidden, with no adapter or listener, when there
								// are no options or the first option is null.
								if (adapterIndikasi.getCount() == 0) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else if (adapterIndikasi.getItem(0) == null) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else {
									spnIndikasi.setAdapter(adapterIndikasi);
									spnIndikasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													String indikator = parent
															.getItemAtPosition(position)
															.toString();
													// Entries are matched by gejala, so a selection only
													// updates the entry of a checked row. The id is
													// resolved again from gejala, the chosen indikasi
													// and the lokasi that model4 was built with.
													for(int i=0; i<listOtot.size(); i++){
														if(listOtot.get(i).getGejala().equals(paKlinis.getGejala())){
															if(model4.getLokasi() == null){
																String id2 = dao.getPAId("Otot", txtGejala.getText().toString(), indikator, null);
																listOtot.get(i).setId(id2);
															} else {
																String id2 = dao.getPAId("Otot", txtGejala.getText().toString(), indikator, model4.getLokasi());
																listOtot.get(i).setId(id2);
															}
															listOtot.get(i).setIndikasi(indikator);
															Log.d("click", listOtot.get(i).getId());
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}
								
								// Restores the saved indikasi only after the adapter is set, and
								// only when a saved entry gave a non-null value.
								if(!indikator.equals("")){
									setSpinnerContent(spnIndikasi, indikator);
								}

								// The lokasi options depend on the indikasi currently selected, so
								// this query has to come after the saved indikasi is restored. If
								// the indikasi spinner was hidden and has no adapter, the selected
								// item passed here is null.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Otot",
												(String) txtGejala.getText(),
												spnIndikasi.getSelectedItem());
								SpinnerAdapter adapterLokasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								adapterLokasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (adapterLokasi.getCount() == 0) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else if (adapterLokasi.getItem(0) == null) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else {
									spnLokasi.setAdapter(adapterLokasi);
									spnLokasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {

													String lokasi = parent
															.getItemAtPosition(position)
															.toString();
													// Resolves the id again from gejala, model4's
													// indikasi and the chosen lokasi, then stores the
													// lokasi.
													for(int i=0; i<listOtot.size(); i++){
														if(listOtot.get(i).getGejala().equals(paKlinis.getGejala())){
															String id2 = dao.getPAId("Otot", txtGejala.getText().toString(), model4.getIndikasi(), lokasi);
															listOtot.get(i).setId(id2);
															listOtot.get(i).setLokasi(lokasi);
															Log.d("click", listOtot.get(i).getId());
														}
													}
													

												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}
								
								if(!lokasi.equals("")){
									setSpinnerContent(spnLokasi, lokasi);
								}

								// Rows alternate by even and odd position, and the last row uses
								// the bottom variant. With 5 rows, positions 0 to 3 alternate
								// between item1 and item2, and position 4, being even, gets
								// bottom1.
								if (position != lastPosOtot) {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItem1());
									} else {
										row.setBackgroundResource(Utility
												.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									} else {
										row.setBackgroundResource(Utility
												.getListItemBottom2());
									}
								}

								return view;
							}
						});
				setListViewHeightBasedOnChildren(lvOtot);
				
				// Each organ section adds addError once when no gejala is checked and "Normal" is
				// not set.
				if (listOtot.isEmpty() && !isOtotNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Diagnosa4Activity.this.getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			// Progress advances even after a failure, and the next task is started either way, so
			// one empty organ does not stall the chain.
			progressBar.setProgress(progressBar.getProgress() + additional);
			// The tasks run one after another: each starts the next only after its own list is
			// bound.
			new GetPAKantungList().execute();
		}
	}

	private class GetPAKulitList extends
			AsyncTask<Void, Void, Vector<ModelPAKlinis>> {
		@Override
		protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {
			// Same order as the Otot task: saved entries are loaded before the catalogue so the
			// mapping below can restore them.
			savedKulit = new DaoService(getApplicationContext()).getDiag4ByOrgan(
					diagNo, "Kulit");
			return new DaoService(getApplicationContext()).getPA("Kulit");
		}

		@Override
		protected void onPostExecute(Vector<ModelPAKlinis> result) {
			try {
				lastPosKulit = result.size() - 1;
				AdapterConnector connector = new AdapterConnector();
				connector.connector(lvKulit, result,
						R.layout.table_content_3_columns_diagnosa,
						new AdapterInterfaceView() {

							@Override
							public View onMappingColumn(Object model, View view) {
								final int position = Integer.parseInt((String) view
										.getTag());
								final LinearLayout row = (LinearLayout) view
										.findViewById(R.id.parent);
								final ModelPAKlinis paKlinis = (ModelPAKlinis) model;

								final ModelDiagnosa4 model4 = new ModelDiagnosa4(
										paKlinis.getId(), paKlinis.getOrgan(),
										paKlinis.getGejala(), paKlinis.getIndikasi(),
										paKlinis.getLokasi(), "", diagNo);
								
								final CheckBox cbGejala = (CheckBox) view
										.findViewById(R.id.cb_gejala);
								final TextView txtGejala = (TextView) view
										.findViewById(R.id.txt_gejala);
								final Spinner spnIndikasi = (Spinner) view
										.findViewById(R.id.spn_indikator);
								final Spinner spnLokasi = (Spinner) view
										.findViewById(R.id.spn_lokasi);

								String indikator = "";
								String lokasi = "";
								
								txtGejala.setText(model4.getGejala());
								spnIndikasi.setEnabled(false);
								spnLokasi.setEnabled(false);
								
								// Restores saved rows exactly as in the Otot task. A previous
								// entry with the same gejala is replaced by the saved one.
								if(savedKulit.size() != 0){
									for (int i = 0; i < savedKulit.size(); i++) {
										if(model4.getGejala().equals(savedKulit.get(i).getGejala())){
											cbGejala.setChecked(true);
											spnIndikasi.setEnabled(true);
											spnLokasi.setEnabled(true);
											
											if(savedKulit.get(i).getIndikasi() != null){
												indikator = savedKulit.get(i).getIndikasi();
											}
											if(savedKulit.get(i).getLokasi() != null){
												lokasi = savedKulit.get(i).getLokasi();
											}
											
											for (int j = 0; j < listKulit.size(); j++) {
												if (listKulit.get(j).getGejala()
														.equals(savedKulit.get(i).getGejala())) {
													listKulit.remove(j);
												}
											}
											
											listKulit.add(savedKulit.get(i));
										}
									}
								} else {
									if(model4.getGejala().equals("Normal")){
										cbGejala.setChecked(true);
										isKulitNormal = true;
									}
								}

								// Attached after the restored state, as in the Otot task, so
								// restoring does not add the entry through the listener.
								cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										if (isChecked) {
											if (model4.getGejala().equals("Normal")) {
												isKulitNormal = true;
											} else {
												listKulit.add(model4);

												spnIndikasi.setEnabled(true);
												spnLokasi.setEnabled(true);
											}

										} else {
											if (model4.getGejala().equals("Normal")) {
												isKulitNormal = false;
											} else {
												if (listKulit.contains(model4)) {
													listKulit.remove(model4);

													spnIndikasi.setEnabled(false);
													spnLokasi.setEnabled(false);
												}
											}
										}

									}
								});

								List<String> resultIndikasi = dao
										.getPAIndikasiGejala("Kulit", txtGejala
												.getText().toString());
								SpinnerAdapter adapterIndikasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultIndikasi);
								adapterIndikasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (adapterIndikasi.getCount() == 0) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else if (adapterIndikasi.getItem(0) == null) {
									spnIndikasi.setVisibility(View.INVISIBLE);
								} else {
									spnIndikasi.setAdapter(adapterIndikasi);
									spnIndikasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													String indikator = parent
															.getItemAtPosition(position)
															.toString();
													for(int i=0; i<listKulit.size(); i++){
														if(listKulit.get(i).getGejala().equals(paKlinis.getGejala())){
															if(model4.getLokasi() == null){
																String id2 = dao.getPAId("Kulit", txtGejala.getText().toString(), indikator, null);
																listKulit.get(i).setId(id2);
															} else {
																String id2 = dao.getPAId("Kulit", txtGejala.getText().toString(), indikator, model4.getLokasi());
																listKulit.get(i).setId(id2);
															}
															listKulit.get(i).setIndikasi(indikator);
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}

								if(!indikator.equals("")){
									setSpinnerContent(spnIndikasi, indikator);
								}
								
								// Depends on the indikasi selection restored just above, so it
								// must stay after setSpinnerContent.
								List<String> resultLokasi = dao
										.getPALokasiGejala("Kulit",
												(String) txtGejala.getText(),
												spnIndikasi.getSelectedItem());
								SpinnerAdapter adapterLokasi = new SpinnerAdapter(
										Diagnosa4Activity.this,
										android.R.layout.simple_spinner_item,
										resultLokasi);
								adapterLokasi
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								if (adapterLokasi.getCount() == 0) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else if (adapterLokasi.getItem(0) == null) {
									spnLokasi.setVisibility(View.INVISIBLE);
								} else {
									spnLokasi.setAdapter(adapterLokasi);
									spnLokasi
											.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
												@Override
												public void onItemSelected(
														AdapterView<?> parent,
														View view, int position,
														long id) {

													String lokasi = parent
															.getItemAtPosition(position)
															.toString();
													for(int i=0; i<listKulit.size(); i++){
														if(listKulit.get(i).getGejala().equals(paKlinis.getGejala())){
															String id2 = dao.getPAId("Kulit", txtGejala.getText().toString(), model4.getIndikasi(), lokasi);
															listKulit.get(i).setId(id2);
															listKulit.get(i).setLokasi(lokasi);
														}
													}
												}

												@Override
												public void onNothingSelected(
														AdapterView<?> adapterView) {
													return;
												}
											});
								}
								
								if(!lokasi.equals("")){
									setSpinnerContent(spnLokasi, lokasi);
								}

								if (position != lastPosKulit) {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItem1());
									} else {
										row.setBackgroundResource(Utility
												.getListItem2());
									}
								} else {
									if (position % 2 == 0) {
										row.setBackgroundResource(Utility
												.getListItemBottom1());
									} else {
										row.setBackgroundResource(Utility
												.getListItemBottom2());
									}
								}

								return view;
							}
						});
				setListViewHeightBasedOnChildren(lvKulit);
				
				// Counts this organ once when it has no checked gejala and "Normal" is not set.
				if (listKulit.isEmpty() && !isKulitNormal) {
					totalError = totalError + addError;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Diagnosa4Activity.this.getApplicationContext(),
						"Data tidak tersedia!", Toast.LENGTH_LONG).show();
			}

			progressBar.setProgress(progressBar.getProgress() + additional);
			// Kulit starts Otot, and Otot in turn starts GetPAKantungList.
			new GetPAOtotList().execute();
		}
	}
}
