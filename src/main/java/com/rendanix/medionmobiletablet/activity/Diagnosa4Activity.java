package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;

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

}
