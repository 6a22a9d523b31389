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
 * Activity that lists the catalogue symptoms for the organs "Leher" and "Badan", with the ones
 * saved under diagNo pre-checked. It collects each chosen symptom together with its indication and
 * location.
 */
public class Diagnosa3Activity extends Activity {
    /**
     * Progress added by each finished load task.
     */
    private int additional = 1;
    /**
     * Used by the row bindings and spinner listeners. The load tasks create their own local
     * instances instead.
     */
    private static DaoService dao;
    /**
     * Chosen symptoms per organ, excluding the "Normal" row, which is tracked by the flags below.
     */
    private List<ModelDiagnosa3> listLeher = new ArrayList<ModelDiagnosa3>(), listBadan = new ArrayList<ModelDiagnosa3>();
    /**
     * Rows already saved under diagNo, filled by the load tasks on the background thread.
     */
    private Vector<ModelDiagnosa3> savedLeher, savedBadan;
    private String diagNo;
    private boolean isLeherNormal = false, isBadanNormal = false;
    private ListView lvLeher, lvBadan;
    private int lastPosLeher, lastPosBadan;
    /**
     * totalError grows by addError for each organ that finishes loading with no chosen symptom and
     * "Normal" unchecked.
     */
    private int totalError = 0, addError = 1;
    private ProgressDialog progressBar;

    private class GetGKLeherTask extends
            AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {

            // Saved rows for diagNo are read before the catalogue. savedLeher is written here on
            // the background thread and read in onPostExecute and the row bindings, which run
            // after this method returns.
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
            // This is the index of the last row, which gets the bottom background. An empty result
            // gives -1, so no row matches, and a null result throws into the catch below.
            lastPosLeher = result.size()-1;
            new AdapterConnector().connector(lvLeher, result, R.layout.table_content_3_columns_diagnosa,
                    new AdapterInterfaceView() {

                        @Override
                        public View onMappingColumn(Object object, View view) {
                            // The view tag must hold the row index as a decimal String, or the
                            // cast or the parse throws.
                            int position = Integer.parseInt((String) view.getTag());
                            LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
                            ModelPAKlinis model = (ModelPAKlinis) object;
                            // A fresh instance is built on every bind. The checkbox listener adds
                            // and removes this instance, and removal through contains() depends on
                            // how ModelDiagnosa3 defines equality.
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

                            // Saved rows for this diagnosis take precedence. "Normal" starts
                            // checked, with isLeherNormal set, only when nothing was saved for the
                            // organ.
                            if (savedLeher.size() != 0) {
                                for (int a = 0; a < savedLeher.size(); a++) {
                                    if (model2.getGejala().equals(savedLeher.get(a).getGejala())) {
                                        // The listener is attached only further down, so checking
                                        // a saved symptom here does not fire it and does not add
                                        // model2 to listLeher. If the listener were attached above
                                        // this block, restoring a saved symptom would also add
                                        // model2 next to the saved row.
                                        checkBox.setChecked(true);
                                        indikator.setEnabled(true);
                                        lokasi.setEnabled(true);
                                        if (savedLeher.get(a).getIndikasi() != null) {
                                            ind = savedLeher.get(a).getIndikasi();
                                        }
                                        if (savedLeher.get(a).getLokasi() != null) {
                                            lok = savedLeher.get(a).getLokasi();
                                        }

                                        // Drop any entry with this symptom before adding the saved
                                        // row, so rebinding this row replaces the saved entry
                                        // instead of appending another copy.
                                        for (int i = 0; i < listLeher.size(); i++) {
                                            if (listLeher.get(i).getGejala().equals(savedLeher.get(a).getGejala())) {
                                                listLeher.remove(i);
                                            }
                                        }
                                        listLeher.add(savedLeher.get(a));
                                    }
                                }

                            } else if (model2.getGejala().equals("Normal")) {
                                checkBox.setChecked(true);
                                isLeherNormal = true;
                            }
                            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged
                                        (CompoundButton buttonView,
                                         boolean isChecked) {
                                    // "Normal" only toggles isLeherNormal and never enters
                                    // listLeher. Any other symptom is added as model2 and enables
                                    // its two spinners.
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

                            // This uses the static dao field, not the task-local instance from
                            // doInBackground. It queries on the UI thread for every bind.
                            List<String> ListIndikasi = dao.getGKIndikasiGejala("Leher", txt_gejala.getText().toString());
                            SpinnerAdapter indAdapter = new SpinnerAdapter(
                                    Diagnosa3Activity.this,
                                    android.R.layout.simple_spinner_item,
                                    ListIndikasi);
                            indAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // A spinner with no options, or whose first option is null, is hidden
                            // and gets no adapter or listener, so nothing from it reaches
                            // listLeher.
                            if(indAdapter.getCount() == 0) {
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else if(indAdapter.getItem(0) == null){
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else {
                                indikator.setAdapter(indAdapter);
                                indikator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();

                                        for (int a = 0; a < listLeher.size(); a++) {
                                            if (listLeher.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                // The id is looked up from the chosen indication
                                                // plus model2's location. That location comes from
                                                // the catalogue row, not from the location spinner,
                                                // and a null location is passed on as null.
                                                if (model2.getLokasi() == null) {
                                                    String etr = dao.getGKId("Leher", txt_gejala.getText().toString(), selected, null);
                                                    listLeher.get(a).setId(etr);
                                                } else {
                                                    String etr = dao.getGKId("Leher", txt_gejala.getText().toString(), selected, model2.getLokasi());
                                                    listLeher.get(a).setId(etr);
                                                }
                                                listLeher.get(a).setIndikasi(selected);
                                                Log.d("click", listLeher.get(a).getId());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            // Applies the saved indication, if any, once the adapter and listener
                            // are set.
                            if (!ind.equals("")) {
                                setSpinnerContent(indikator, ind);
                            }

                            // Location options are filtered by the indicator's current selection,
                            // so this must run after the indicator adapter is set and the saved
                            // indication is applied above. When the indicator is hidden it has no
                            // adapter, and getSelectedItem() returns null here.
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
                                lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();
                                        for (int a = 0; a < listLeher.size(); a++) {
                                            if (listLeher.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                // The id is looked up from model2's catalogue
                                                // indication plus the chosen location, not from the
                                                // indicator spinner's current choice.
                                                String etr = dao.getGKId("Leher", txt_gejala.getText().toString(), model2.getIndikasi(), selected);
                                                listLeher.get(a).setId(etr);
                                                listLeher.get(a).setLokasi(selected);
                                                Log.d("click", listLeher.get(a).getId());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            // Applies the saved location, if any, after the location options have
                            // been built from the indicator's selection.
                            if (!lok.equals("")) {
                                setSpinnerContent(lokasi, lok);
                            }
                            // Rows alternate by parity, and the last row uses the bottom variant.
                            // With 5 rows lastPosLeher is 4: rows 0 and 2 get item 1, rows 1 and 3
                            // get item 2, and row 4 gets bottom 1.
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
            // Called after the adapter is attached, so the height is taken from the rows just
            // mapped.
            setListViewHeightBasedOnChildren(lvLeher);

                // One error is counted when the organ has no chosen symptom and "Normal" is
                // unchecked. It is counted once per load, and later checkbox changes never adjust
                // totalError.
                if(listLeher.isEmpty()) {
                    if(!isLeherNormal)
                        totalError = totalError+addError;
                }
            } catch (Exception e) {
                // A failure still advances the progress and starts the next task below, so one
                // organ without data does not stop the chain.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }
            // Each task adds additional to the progress and then starts the next task, giving the
            // order Badan, then Leher, then Sayap. progressBar must already exist when the first
            // task finishes.
            progressBar.setProgress(progressBar.getProgress()+additional);
            GetGKSayapTask gkSayapTask = new GetGKSayapTask();
            gkSayapTask.execute();
        }
    }

    /**
     * Same steps as GetGKLeherTask but for "Badan", except that it ends by starting the Leher
     * task.
     */
    private class GetGKBadanTask extends
            AsyncTask<Void, Void, Vector<ModelPAKlinis>> {

        @Override
        protected Vector<ModelPAKlinis> doInBackground(Void... arg0) {

            // A second DaoService is created for the catalogue query, as in the Leher task.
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
            lastPosBadan = result.size()-1;
            new AdapterConnector().connector(lvBadan, result, R.layout.table_content_3_columns_diagnosa,
                    new AdapterInterfaceView() {

                        @Override
                        public View onMappingColumn(Object object, View view) {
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
                                            // Matching is by symptom text, so two catalogue rows
                                            // with the same text share one entry.
                                            if (listBadan.get(i).getGejala().equals(savedBadan.get(a).getGejala())) {
                                                listBadan.remove(i);
                                            }
                                        }
                                        listBadan.add(savedBadan.get(a));
                                    }
                                }

                            } else if (model2.getGejala().equals("Normal")) {
                                checkBox.setChecked(true);
                                isBadanNormal = true;
                            }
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
                            if(indAdapter.getCount() == 0) {
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else if(indAdapter.getItem(0) == null){
                                indikator.setVisibility(View.INVISIBLE);
                            }
                            else {
                                indikator.setAdapter(indAdapter);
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
                                                Log.d("click", listBadan.get(a).getId());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            if (!ind.equals("")) {
                                setSpinnerContent(indikator, ind);
                            }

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
                                lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selected = parent.getItemAtPosition(position).toString();
                                        for (int a = 0; a < listBadan.size(); a++) {
                                            if (listBadan.get(a).getGejala().equals(((ModelPAKlinis) object).getGejala())) {
                                                String etr = dao.getGKId("Badan", txt_gejala.getText().toString(), model2.getIndikasi(), selected);
                                                listBadan.get(a).setId(etr);
                                                listBadan.get(a).setLokasi(selected);
                                                Log.d("click", listBadan.get(a).getId());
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

                if(listBadan.isEmpty()) {
                    if(!isBadanNormal)
                        totalError = totalError+addError;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
            }
            progressBar.setProgress(progressBar.getProgress()+additional);
            // Starting the Leher task only here means Leher loads after Badan has finished,
            // including when Badan failed.
            GetGKLeherTask gkLeherTask = new GetGKLeherTask();
            gkLeherTask.execute();
        }
    }
}
