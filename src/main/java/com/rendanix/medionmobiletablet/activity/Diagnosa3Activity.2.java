package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Diagnosis step 3 screen. The background tasks load the "Lain-lain" and "Aktifitas"
 * lists, map each row to its checkbox and spinners, and track which entries the user
 * has selected.
 */
public class Diagnosa3Activity extends Activity {

    /**
     * Spinner option and id lookups inside row mapping go through this shared instance on the UI
     * thread.
     */
    private static DaoService dao;
    private ListView lvAktivitas, lvLain;
    private List<ModelDiagnosa3> listAktiv = new ArrayList<ModelDiagnosa3>();
    private List<ModelDiagnosa3> listLain = new ArrayList<ModelDiagnosa3>();
    private Vector<ModelDiagnosa3> savedAktiv, savedLain;
    private ProgressDialog progressBar;
    /**
     * totalError counts sections left without a selection. addError is the amount added for each
     * such section, and additional is the progress step between tasks.
     */
    private int totalError = 0, addError = 1, additional = 1;
    private boolean isAktivNormal, isLainNormal;
    /**
     * These hold the index of the last row in each list and are used to pick the bottom
     * background.
     */
    private int lastPosLain, lastPostAktiv;
    private String diagNo;

    /**
     * Loads the "Lain-lain" section. It runs only after GetGKAktivTask finishes, and it is the
     * last step of the chain, so it ends with progressDone().
     */
    private class GetGKLainTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... params) {

            // Assigned before the catalogue is returned. onPostExecute reads savedLain on the UI
            // thread, and AsyncTask makes this write visible there.
            savedLain = (new DaoService(getApplicationContext())).getDiag3ByOrgan(diagNo, "Lain-lain");
            return (new DaoService(getApplicationContext())).getGK("Lain-lain");
        }

        @Override
        protected void onPostExecute(Vector<ModelPAKlinis> data) {

            try {
                // This is the index of the last row, which gets the bottom background. With an
                // empty catalogue it is -1, so no row matches. A null catalogue throws here and is
                // handled by the catch below.
                lastPosLain = data.size() - 1;

                // onMappingColumn runs once for each row view. The view's tag holds the row
                // position as a string.
                new AdapterConnector().connector(lvLain, data, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

                    @Override
                    public View onMappingColumn(Object objData, View view) {

                        // Mendapatkan posisi table pada lvLain untuk di-set backgroundnya
                        final int POSITION = Integer.parseInt((String) view.getTag());
                        // Mapping komponen pada table_content_3_columns_diagnosa
                        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                        final ModelPAKlinis data = (ModelPAKlinis) objData;
                        // Each call builds a fresh row model with an empty fifth field. The
                        // listeners below add or remove this object from listLain.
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
                        // When saved rows exist, only rows with a matching gejala are pre-checked.
                        // The "Normal" default below applies only when nothing was saved.
                        if (savedLain.size() != 0) {

                            for (int i = 0; i < savedLain.size(); i++) {

                                if (model.getGejala().equals(savedLain.get(i).getGejala())) {

                                    cbGejala.setChecked(true);
                                    spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    if (savedLain.get(i).getIndikasi() != null)
                                        indikasi = savedLain.get(i).getIndikasi();
                                    if (savedLain.get(i).getLokasi() != null)
                                        lokasi = savedLain.get(i).getLokasi();

                                    // Drops any earlier entry with the same gejala before the
                                    // saved record is appended. Mapping the same row again then
                                    // leaves the saved record in listLain instead of stacking
                                    // copies.
                                    for (int j = 0; j < listLain.size(); j++)
                                        // cek jika ada record baru, remove dari listLain biar di-add record barusan
                                        if (listLain.get(j).getGejala().equals(savedLain.get(i).getGejala()))
                                            listLain.remove(j);
                                    listLain.add(savedLain.get(i));
                                }
                            }
                        }
                        else { // jika data simpanan kosong, cek apakah gejala normal...
                            if (model.getGejala().equals("Normal")) {
                                cbGejala.setChecked(true);
                                isLainNormal = true; // berarti isLainNormal = true
                            }
                        }

                        cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if (isChecked) {

                                    // Kondisi khusus jika Normal di-checked
                                    if (model.getGejala().equals("Normal")) {
                                        isLainNormal = true;
                                    } else {
                                        // A checked row adds its own model with no indikasi or
                                        // lokasi until a spinner choice fills them in.
                                        listLain.add(model);
                                        spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    }
                                } else
                                    // Kondisi khusus jika Normal di-un-checked
                                    if (model.getGejala().equals("Normal")) {
                                        isLainNormal = false;
                                    } else {
                                        // Only this row's own model object is removed. Spinners
                                        // are disabled only when something was removed.
                                        if (listLain.contains(model)) {
                                            listLain.remove(model);
                                            spnInd.setEnabled(false); spnLok.setEnabled(false);
                                        }
                                    }
                            }
                        });

                        // Set Spinner indikasi
                        List<String> resultIndikasi = dao.getGKIndikasiGejala("Lain-lain", txtGejala.getText().toString());
                        SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
                        spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // The spinner is hidden when there are no options or the first option is
                        // null. In that case no adapter or listener is attached, so this row's id
                        // and indikasi are never updated from it.
                        if (spnAdaptInd.getCount() == 0)
                            spnInd.setVisibility(View.INVISIBLE);
                        else if (spnAdaptInd.getItem(0) == null)
                            spnInd.setVisibility(View.INVISIBLE);
                        else {
                            spnInd.setAdapter(spnAdaptInd);
                            spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View view, int position, long id) {

                                    String selectedIndikasi = spnAdapter.getItemAtPosition(position).toString();

                                    // Updates every entry in listLain with this row's gejala.
                                    // Unchecked rows have no entry, so a selection on them changes
                                    // nothing.
                                    for (int i = 0; i < listLain.size(); i++)
                                        // cek jika gejala dari listLain sama dengan gejala dari Object data
                                        if (listLain.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            // When the row has no lokasi, the id lookup uses
                                            // indikasi alone and passes null for lokasi.
                                            if (model.getLokasi() == null) {
                                                String gkId = dao.getGKId("Lain-lain", txtGejala.getText().toString(), selectedIndikasi, null);
                                                listLain.get(i).setId(gkId);
                                            } else {
                                                String gkId = dao.getGKId("Lain-lain", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
                                                listLain.get(i).setId(gkId);
                                            }
                                            listLain.get(i).setIndikasi(selectedIndikasi);
                                            Log.d("click", listLain.get(i).getId());
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        // Restores the saved indikasi after the adapter and listener are set. This
                        // also happens before the lokasi query below, which reads spnInd's current
                        // selection.
                        if (!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);

                        // Set Spinner lokasi
                        List<String> resultLokasi = dao.getGKLokasiGejala("Lain-lain", (String) txtGejala.getText(), spnInd.getSelectedItem());
                        SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
                        spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        if (spnAdaptLok.getCount() == 0)
                            spnLok.setVisibility(View.INVISIBLE);
                        else if (spnAdaptLok.getItem(0) == null)
                            spnLok.setVisibility(View.INVISIBLE);
                        else {
                            spnLok.setAdapter(spnAdaptLok);
                            spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View view, int position, long id) {

                                    String selectedLokasi = spnAdapter.getItemAtPosition(position).toString();
                                    for (int i = 0; i < listLain.size(); i++)
                                        // cek jika gejala dari listLain sama dengan gejala dari Object data
                                        if (listLain.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            // The id is looked up from this row's original
                                            // indikasi, not from the value chosen in spnInd.
                                            String gkId = dao.getGKId("Lain-lain", txtGejala.getText().toString(), model.getIndikasi(), selectedLokasi);
                                            listLain.get(i).setId(gkId);
                                            listLain.get(i).setLokasi(selectedLokasi);
                                            Log.d("click", listLain.get(i).getId());
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        // Restores the saved lokasi once its adapter exists.
                        if (!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);

                        // Mengubah background list
                        if (POSITION != lastPosLain) {
                            // Rows alternate backgrounds by parity. The last row uses the bottom
                            // variants instead. For example, with 5 rows, rows 0 and 2 get item 1,
                            // rows 1 and 3 get item 2, and row 4 gets bottom 1.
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
                // A section with no selected gejala and "Normal" unchecked adds addError (1) to
                // totalError. If both sections are empty, the total is 2.
                if (listLain.isEmpty() && !isLainNormal)
                    totalError = totalError + addError;

            } catch (Exception e) {

                // Any failure, including a null catalogue, only shows a toast. progressDone()
                // still runs afterwards.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }

            progressDone();
        }
    }

    /**
     * Loads the "Aktifitas" section. It mirrors GetGKLainTask but runs first and then starts the
     * "Lain-lain" load.
     */
    private class GetGKAktivTask extends AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... params) {

            // Written before returning, so onPostExecute can read it on the UI thread.
            savedAktiv = (new DaoService(getApplicationContext())).getDiag3ByOrgan(diagNo, "Aktifitas");
            return (new DaoService(getApplicationContext())).getGK("Aktifitas");
        }

        @Override
        protected void onPostExecute(Vector<ModelPAKlinis> data) {

            try {
                // As with lastPosLain, this is -1 for an empty catalogue, and a null catalogue
                // falls through to the catch.
                lastPostAktiv = data.size() - 1;

                new AdapterConnector().connector(lvAktivitas, data, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {

                    @Override
                    public View onMappingColumn(Object objData, View view) {

                        // Mendapatkan posisi table pada lvAktivitas untuk di-set backgroundnya
                        final int POSITION = Integer.parseInt((String) view.getTag());
                        // Mapping komponen pada table_content_3_columns_diagnosa
                        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                        final ModelPAKlinis data = (ModelPAKlinis) objData;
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
                        if (savedAktiv.size() != 0) {

                            for (int i = 0; i < savedAktiv.size(); i++) {

                                if (model.getGejala().equals(savedAktiv.get(i).getGejala())) {

                                    cbGejala.setChecked(true);
                                    spnInd.setEnabled(true); spnLok.setEnabled(true);
                                    if (savedAktiv.get(i).getIndikasi() != null)
                                        indikasi = savedAktiv.get(i).getIndikasi();
                                    if (savedAktiv.get(i).getLokasi() != null)
                                        lokasi = savedAktiv.get(i).getLokasi();

                                    // Replaces any earlier entry with the same gejala by the saved
                                    // record, so mapping a row again does not add duplicates.
                                    for (int j = 0; j < listAktiv.size(); j++)
                                        // cek jika ada record baru, remove dari listAktiv biar di-add record barusan
                                        if (listAktiv.get(j).getGejala().equals(savedAktiv.get(i).getGejala()))
                                            listAktiv.remove(j);
                                    listAktiv.add(savedAktiv.get(i));
                                }
                            }
                        }
                        else { // jika data simpanan kosong, cek apakah gejala normal...
                            // "Normal" is tracked through isAktivNormal only and is never added to
                            // listAktiv.
                            if (model.getGejala().equals("Normal")) {
                                cbGejala.setChecked(true);
                                isAktivNormal = true; // berarti isAktivNormal = true
                            }
                        }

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
                        SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultIndikasi);
                        spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        if (spnAdaptInd.getCount() == 0) spnInd.setVisibility(View.INVISIBLE);
                        else if (spnAdaptInd.getItem(0) == null) spnInd.setVisibility(View.INVISIBLE);
                        else {
                            spnInd.setAdapter(spnAdaptInd);
                            spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View spnView, int position, long id) {

                                    String selectedIndikasi = spnAdapter.getItemAtPosition(position).toString();
                                    for (int i = 0; i < listAktiv.size(); i++)
                                        // cek jika gejala dari listAktiv sama dengan gejala dari Object data
                                        if (listAktiv.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            // Passes null for lokasi when the row has none.
                                            // Otherwise the lookup uses the row's own lokasi.
                                            if (model.getLokasi() == null) {
                                                String gkId = dao.getGKId("Aktifitas", txtGejala.getText().toString(), selectedIndikasi, null);
                                                listAktiv.get(i).setId(gkId);
                                            } else {
                                                String gkId = dao.getGKId("Aktifitas", txtGejala.getText().toString(), selectedIndikasi, model.getLokasi());
                                                listAktiv.get(i).setId(gkId);
                                            }
                                            listAktiv.get(i).setIndikasi(selectedIndikasi);
                                            Log.d("click", listAktiv.get(i).getId());
                                        }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> spnAdapter) {

                                }
                            });
                        }
                        // Restores the saved indikasi before the lokasi query, because that query
                        // reads spnInd's current selection.
                        if (!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);

                        // Set Spinner lokasi
                        List<String> resultLokasi = dao.getGKLokasiGejala("Aktifitas", (String) txtGejala.getText(), spnInd.getSelectedItem());
                        SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa3Activity.this, android.R.layout.simple_spinner_item, resultLokasi);
                        spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        if (spnAdaptLok.getCount() == 0) spnLok.setVisibility(View.INVISIBLE);
                        else if (spnAdaptLok.getItem(0) == null) spnLok.setVisibility(View.INVISIBLE);
                        else {
                            spnLok.setAdapter(spnAdaptLok);
                            spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> spnAdapter, View spnView, int position, long id) {

                                    String selectedLokasi = spnAdapter.getItemAtPosition(position).toString();
                                    for (int i = 0; i < listAktiv.size(); i++)
                                        // cek jika gejala dari listAktiv sama dengan gejala dari Object data
                                        if (listAktiv.get(i).getGejala().equals(((ModelPAKlinis) data).getGejala())) {
                                            // Uses the row's original indikasi for the id lookup,
                                            // not the spnInd choice.
                                            String gkId = dao.getGKId("Aktifitas", txtGejala.getText().toString(), model.getIndikasi(), selectedLokasi);
                                            listAktiv.get(i).setId(gkId);
                                            listAktiv.get(i).setLokasi(selectedLokasi);
                                            Log.d("click", listAktiv.get(i).getId());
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
                // Adds addError to totalError when this section has no selection and "Normal" is
                // unchecked.
                if(listAktiv.isEmpty() && !isAktivNormal)
                    totalError = totalError + addError;

            } catch (Exception e) {

                // On failure, only a toast is shown. The progress step and the next task below
                // still run.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }

            // Advances the progress bar by one step before starting the "Lain-lain" load. This
            // runs even when the try block failed.
            progressBar.setProgress(progressBar.getProgress()+additional);
            new GetGKLainTask().execute();
        }
    }
}
