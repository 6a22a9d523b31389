/*
 * Data access over the app's local SQLite database, reached through the shared DbHelper instance.
 * Most public methods open the helper, run one query or a set of writes, close their cursor and
 * the helper, and return a default value (null, empty, zero, false or "0") when an exception is
 * caught and printed. The master-data loaders upsert row by row: they look a key up, then update
 * the row if it exists or insert it if not. insertDiagnosa runs the per-table save helpers inside
 * one transaction; those helpers never open or close the helper themselves, so they depend on the
 * caller having opened it. Many methods assign the single cursor field, so every call on one
 * instance shares that field.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDeliveryOrder;
import com.rendanix.medionmobiletablet.model.ModelDiagImage;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa1;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa2;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;
import com.rendanix.medionmobiletablet.model.ModelKonsultasi;
import com.rendanix.medionmobiletablet.model.ModelLokasi;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;
import com.rendanix.medionmobiletablet.model.ModelPenyakit;
import com.rendanix.medionmobiletablet.model.ModelTreatment;
import com.rendanix.medionmobiletablet.model.ModelTrnDiagnosis;
import com.rendanix.medionmobiletablet.model.ModelTrnTreatment;
import com.rendanix.medionmobiletablet.model.ModelVaccine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DaoService {
    /**
     * Shared helper obtained from DbHelper's getDBAdapterInstance; every method goes through it
     * for open, close, select, insert, update and delete.
     */
    private DbHelper dbHelper;
    /**
     * Cursor reused by many methods. It is reassigned by each query, and the trailing null checks
     * close whatever it currently refers to, which can be a cursor left over from an earlier call.
     */
    private Cursor cursor;

    /**
     * Takes the helper from DbHelper's static getter instead of building one. The class keeps no
     * other per-instance setup, so the constructor can be called cheaply wherever a context is at
     * hand.
     */
    public DaoService(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Deletes the M_DIAG_IMAGE rows whose PATH column equals the argument. The argument is matched
     * against PATH, not IMG_NAME, so callers must pass the stored absolute file path.
     */
    public void deleteImage(String imgName) {
        try {
            dbHelper.openDb();
            String tableName = "M_DIAG_IMAGE";
            String strWhere = "PATH=?";
            String[] key = {imgName};
            dbHelper.deleteRecord(tableName, strWhere, key);
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch so the helper is closed whether or not the delete threw an
        // Exception.
        dbHelper.close();
    }

    /**
     * Loads every image row for one diagnosis number. It returns null, not an empty vector, when
     * nothing matches or the query fails, so callers must check for null before iterating.
     */
    public Vector<ModelDiagImage> getImages(String diagNo) {
        Vector<ModelDiagImage> vector = null;
        try {
            dbHelper.openDb();
            String query = "select DIAG_NO, IMG_NAME, PATH from M_DIAG_IMAGE where DIAG_NO = ?";
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            // The vector is only created once a row is known to exist. This is what makes the
            // empty case come back as null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                vector = new Vector<>();
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row; moveToNext returns false after the last row and ends the loop.
                do {
                    vector.addElement(new ModelDiagImage(
                            cursor.getString(cursor.getColumnIndex("DIAG_NO")),
                            cursor.getString(cursor.getColumnIndex("IMG_NAME")),
                            cursor.getString(cursor.getColumnIndex("PATH"))));
                } while (cursor.moveToNext());
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Records each image attached to the layout. Every child view's tag must be a java.io.File,
     * and its absolute path becomes the PATH key. Paths already stored are skipped, so calling
     * this again after adding more images only inserts the new ones. There is no transaction, so
     * if a child fails partway, the rows inserted for earlier children stay.
     */
    public void insertImage(LinearLayout viewGroup, String diagNo) {
        try {
            dbHelper.openDb();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                // The cast needs a File tag. A view with no tag or a different tag type throws
                // here, the loop stops, and the catch prints the error.
                File file = (File) v.getTag();
                String filePath = file.getAbsolutePath();
                cursor = dbHelper.selectRecords("M_DIAG_IMAGE",
                        null,
                        "PATH=?",
                        new String[]{filePath},
                        null,
                        null,
                        null);
                // Inserts only when no row has this PATH yet. This check is what keeps repeated
                // saves from duplicating image rows.
                if (cursor.getCount() == 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("DIAG_NO", diagNo);
                    // IMG_NAME is the diagnosis number with the child's position appended. For
                    // example, diagNo "D01" at child index 2 gives "D012". Names therefore follow
                    // the order of children in the layout at the time of saving.
                    cv.put("IMG_NAME", diagNo + String.valueOf(i));
                    cv.put("PATH", filePath);
                    // The audit columns take the active user, the time and the date from Utility
                    // at insert time, not from the file.
                    cv.put("USER_UPDATE", Utility.getActiveUserId());
                    cv.put("TIME_UPDATE", Utility.getTime());
                    cv.put("DATE_UPDATE", Utility.getTodayDate());
                    dbHelper.insertRecords("M_DIAG_IMAGE", cv);
                }
                // Closes this iteration's cursor before the next select reassigns the field, so at
                // most one of these cursors is open at a time.
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null)
                cursor.close();
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
    }

    /**
     * Asks DbHelper.queryExistence whether any M_DIAG_IMAGE row has exactly this IMG_NAME. It
     * passes the helper itself, the shared cursor field and a query with the name placed inside
     * quotes. Unlike its neighbours, this method does no open or close of its own.
     */
    public boolean isExistOnDb(String imgNameWithoutExt) {
        String query = "select IMG_NAME from M_DIAG_IMAGE where IMG_NAME = '"+imgNameWithoutExt+"'";
        return dbHelper.queryExistence(dbHelper, cursor, query);
    }

    /**
     * Deletes every image row tied to one diagnosis number. The files on disk are not touched
     * here, only the table rows.
     */
    public void removeSavedImage(String diagNo) {
        try {
            dbHelper.openDb();
            String strWhere = "DIAG_NO=?";
            String[] key = {diagNo};
            String tableName = "M_DIAG_IMAGE";
            dbHelper.deleteRecord(tableName, strWhere, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Deletes delivery-order rows for one customer column value, date and salesman. The first
     * argument is bound to CD_CUSTOMER. Only rows whose HAS_POST is null are removed; any row with
     * a HAS_POST value survives this call.
     */
    public void removeSavedDo(String doNumber, String doDate, String cdSalesman) {
        try {
            dbHelper.openDb();
            // The HAS_POST IS NULL condition restricts the delete to rows that have never had a
            // HAS_POST value written.
            String strWhere = "CD_CUSTOMER=? AND DATE=? AND CD_SALESMAN=? AND HAS_POST IS NULL";
            String[] key = {doNumber, doDate, cdSalesman};
            String tableName = "DELIVERY_ORDER";
            dbHelper.deleteRecord(tableName, strWhere, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Upserts vaccine master rows keyed by CD_PRODUCT. It returns true only when the whole loop
     * finishes without an exception. Writes made before a failure are not rolled back, so a false
     * result can still leave some rows changed. An empty vector opens and closes the helper and
     * returns true.
     */
    public boolean insertVaksin(Vector<ModelVaccine> com) {
        boolean success = false;
        // This local cursor shadows the field. The closes in this method therefore act on the
        // vaccine lookups only.
        Cursor cursor = null;
        ContentValues values;
        try {
            Log.d("vaksin", "insert vaksin");
            dbHelper.openDb();
            Log.d("vaksin", Integer.toString(com.size()));
            for (ModelVaccine m : com) {
                values = new ContentValues();
                values.put("CD_KLP", m.getCdKelompok());
                values.put("KLP_DESCR", m.getKelompokDesc());
                values.put("CD_PRODUCT", m.getCdProduct());
                values.put("CD_EAN", m.getCdEan());
                values.put("DESCRIPTION", m.getDescription());

                final String TABLE = "MST_VACCINE";
                Log.d("vaksin", m.getCdKelompok());
                Log.d("vaksin", m.getKelompokDesc());
                Log.d("vaksin", m.getCdProduct());
                Log.d("vaksin", m.getCdEan());
                Log.d("vaksin", m.getDescription());
                // Looks the product code up first so the same vector can be loaded repeatedly.
                // Existing products are overwritten with the incoming values instead of being
                // duplicated.
                cursor = dbHelper.selectRecords(TABLE,
                        null,
                        "CD_PRODUCT=?",
                        new String[]{m.getCdProduct()},
                        null,
                        null,
                        null);
                Log.d("vaksin", "cek");
                if (cursor.getCount() > 0) {
                    Log.d("vaksin", "update data");
                    dbHelper.updateRecords(TABLE,
                            values,
                            "CD_PRODUCT=?",
                            new String[]{m.getCdProduct()});
                } else {
                    Log.d("vaksin", "insert data");
                    dbHelper.insertRecords(TABLE, values);
                }
                // Closes each lookup cursor before the next iteration replaces the reference.
                cursor.close();
            }
            // Reached only after every element is written, so true means all rows were upserted.
            success = true;
        } catch (Exception e) {
            if (cursor != null)
                cursor.close();
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Upserts region rows into MST_WILAYAH keyed by CODE, following the same
     * select-then-update-or-insert pattern. It returns true only if every element is processed
     * without an exception.
     */
    public boolean insertLokasi(Vector<ModelLokasi> com) {
        boolean success = false;
        Cursor cursor = null;
        ContentValues values;
        try {
            dbHelper.openDb();
            for (ModelLokasi m : com) {
                values = new ContentValues();
                values.put("CODE", m.getCode());
                values.put("PROVINSI", m.getProvinsi());
                values.put("KABUPATEN", m.getKabupaten());
                values.put("KECAMATAN", m.getKecamatan());

                final String TABLE = "MST_WILAYAH";
                cursor = dbHelper.selectRecords(TABLE,
                        null,
                        "CODE=?",
                        new String[]{m.getCode()},
                        null,
                        null,
                        null);
                // A matching CODE means the row is updated in place with all four values;
                // otherwise a new row is inserted.
                if (cursor.getCount() > 0)
                    dbHelper.updateRecords(TABLE,
                            values,
                            "CODE=?",
                            new String[]{m.getCode()});
                else
                    dbHelper.insertRecords(TABLE, values);
                cursor.close();
            }

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Saves one whole diagnosis across its tables as a single unit. Header and second-page data go
     * to DIAGNOSA1_2 and DIAGNOSA2_2; symptom, diagnosis and treatment lists go to their tables;
     * the image columns are then set on the header row. diag4 may be null and is then skipped. The
     * other lists must be non-null, because their helpers call isEmpty on them.
     */
    public void insertDiagnosa(ModelDiagnosa1 diag1,
                               ModelDiagnosa2 diag2,
                               List<ModelDiagnosa3> diag3,
                               List<ModelDiagnosa4> diag4,
                               List<ModelTrnDiagnosis> diagnosis,
                               List<ModelTrnTreatment> treatmentList) {

        dbHelper.openDb();
        // Opening the transaction before any helper runs means the helpers' writes are only
        // committed together at endTransaction.
        dbHelper.beginTransaction();
        try {
            insertDiagnosa1(diag1);
            insertDiagnosa2(diag2);
            insertDiagnosa3(diag3);
            if (diag4 != null) insertDiagnosa4(diag4);
            insertTrnDiagnosis(diagnosis);
            insertTrnTreatment(treatmentList);
            // Runs after insertDiagnosa1, because it updates the DIAGNOSA1_2 row by visit date,
            // customer and DIAG_NO. For a new diagnosis, that row only exists once insertDiagnosa1
            // has inserted it.
            updateImgPathDiagnosa(diag1);
            // Marks the transaction for commit. It is reached only if every save above returned
            // normally.
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows after printing, so the caller learns of the failure. The transaction was
            // never marked successful, so endTransaction rolls back every write made by the
            // helpers.
            throw e;
        } finally {
            // Always ends the transaction and closes the helper, on both success and failure, so
            // the database is not left inside an open transaction.
            dbHelper.endTransaction();
            dbHelper.close();
        }
    }

    /**
     * Upserts the diagnosis header into DIAGNOSA1_2 keyed by DIAG_NO. It must run with the helper
     * already open, as it is inside insertDiagnosa. CD_SALESMAN comes from the active user, not
     * from the model. The signature and capture image columns are left to updateImgPathDiagnosa.
     */
    public void insertDiagnosa1(ModelDiagnosa1 model) {
        ContentValues values = new ContentValues();
        values.put("DIAG_NO", model.getDiagNo());
        values.put("VISIT_DATE", model.getVisitDate());
        values.put("DIAG_TYPE", model.getType());
        values.put("CD_CUSTOMER", model.getCustCode());
        values.put("CUSTOMER_NAME", model.getCustName());
        values.put("CD_PLASMA", model.getCdPlasma());
        values.put("CD_BRANCH", model.getCdBranch());
        values.put("DILAKUKAN_OLEH", model.getDilakukanOleh());
        values.put("PERSON_NAME", model.getPersonName());
        values.put("PERSON_TYPE", model.getPersonType());
        values.put("ADDRESS_PROV", model.getProvinsi());
        values.put("ADDRESS_KOTA", model.getKota());
        values.put("ADDRESS_KEC", model.getKec());
        values.put("ADDRESS_DESA", model.getDesa());
        values.put("TEL_NO", model.getTelNo());
        values.put("JENIS_UNGGAS", model.getJenisUnggas());
        values.put("STRAIN_UNGGAS", model.getStrainUnggas());
        values.put("TOTAL_POPULATION", model.getTotalPopulation());
        values.put("SICK_POPULATION", model.getSickPopulation());
        values.put("AGE", model.getAge());
        values.put("WEIGHT", model.getWeight());
        values.put("FEED_INTAKE", model.getFeedIntake());
        values.put("PROD_DECLINE", model.getProdDecline());
        values.put("PROD_DECLINE_FROM", model.getProdDeclineFrom());
        values.put("PROD_DECLINE_BECOME", model.getProdDeclineBecome());
        values.put("PROD_DECLINE_SINCE", model.getProdDeclineSince());
        values.put("MORTALITAS", model.getMortalitas());
        values.put("MORBIDITAS", model.getMorbiditas());
        values.put("CD_SALESMAN", Utility.getActiveUserId());

        final String TBL_DIAG1 = "DIAGNOSA1_2";
        final String STR_WHERE = "DIAG_NO=?";
        final String[] KEY_DATA = {model.getDiagNo()};
        // try-with-resources closes the lookup cursor when the block exits. A null cursor is
        // allowed there and falls through to the insert branch.
        try (Cursor c = dbHelper.selectRecords(TBL_DIAG1,
                null,
                STR_WHERE,
                KEY_DATA,
                null,
                null,
                null)) {

            if (c != null && c.getCount() > 0) {
                dbHelper.updateRecords(TBL_DIAG1, values, STR_WHERE, KEY_DATA);
            } else {
                dbHelper.insertRecords(TBL_DIAG1, values);
            }
        }
    }

    /**
     * Upserts the vaccination, feed, biosecurity, disease-history and suggestion fields into
     * DIAGNOSA2_2 keyed by DIAG_NO. Like the other save helpers, it needs the helper already open.
     * HAS_POST is not written here, although getDiagnosa2 reads it back.
     */
    public void insertDiagnosa2(ModelDiagnosa2 model) {
        ContentValues values = new ContentValues();
        values.put("DIAG_NO", model.getDiagNo());
        values.put("VAKSIN_MED1_KLP", model.getVakMed1());
        values.put("VAKSIN_MED1_UMUR", model.getVakUmurMed1());
        values.put("VAKSIN_MED1_EAN", model.getVakEanMed1());
        values.put("VAKSIN_MED2_KLP", model.getVakMed2());
        values.put("VAKSIN_MED2_UMUR", model.getVakUmurMed2());
        values.put("VAKSIN_MED2_EAN", model.getVakEanMed2());
        values.put("VAKSIN_MED3_KLP", model.getVakMed3());
        values.put("VAKSIN_MED3_UMUR", model.getVakUmurMed3());
        values.put("VAKSIN_MED3_EAN", model.getVakEanMed3());
        values.put("VAKSIN_MED4_KLP", model.getVakMed4());
        values.put("VAKSIN_MED4_UMUR", model.getVakUmurMed4());
        values.put("VAKSIN_MED4_EAN", model.getVakEanMed4());
        values.put("VAKSIN_SAING1_KLP", model.getVakSaing1());
        values.put("VAKSIN_SAING1_UMUR", model.getVakUmurSaing1());
        values.put("VAKSIN_SAING1_NAMA", model.getVakNamaSaing1());
        values.put("VAKSIN_SAING2_KLP", model.getVakSaing2());
        values.put("VAKSIN_SAING2_UMUR", model.getVakUmurSaing2());
        values.put("VAKSIN_SAING2_NAMA", model.getVakNamaSaing2());
        values.put("MEDICINE", model.getMedicine());
        values.put("JENIS_PAKAN", model.getJenisPakan());
        values.put("BIO_PENERAPAN_TIGA_ZONA", model.getBioPenerapan3Zona());
        values.put("BIO_SEMPROT_KANDANG_RUTIN", model.getBioSemprotKandangRutin());
        values.put("BIO_SEMPROT_KENDARAAN", model.getBioSemprotKendaraan());
        values.put("BIO_BILIK_DESINFEKSI", model.getBioBilikDesinfeksi());
        values.put("HIST_PENYAKIT1", model.getHistPenyakit1());
        values.put("HIST_PENYAKIT1_UMUR", model.getHistPenyakit1Umur());
        values.put("HIST_PENYAKIT2", model.getHistPenyakit2());
        values.put("HIST_PENYAKIT2_UMUR", model.getHistPenyakit2Umur());
        values.put("HIST_PENYAKIT3", model.getHistPenyakit3());
        values.put("HIST_PENYAKIT3_UMUR", model.getHistPenyakit3Umur());
        values.put("PENYAKIT1", model.getPenyakit1());
        values.put("PENYAKIT1_UMUR", model.getPenyakit1Umur());
        values.put("PENYAKIT2", model.getPenyakit2());
        values.put("PENYAKIT2_UMUR", model.getPenyakit2Umur());
        values.put("PENYAKIT3", model.getPenyakit3());
        values.put("PENYAKIT3_UMUR", model.getPenyakit3Umur());
        values.put("HIST_OBAT_CACING", model.getHistObatCacing());
        values.put("SUGGESTION", model.getSuggestion());

        final String TBL_DIAG2 = "DIAGNOSA2_2";
        final String STR_WHERE = "DIAG_NO = ?";
        final String[] KEY_DATA = {model.getDiagNo()};
        try (Cursor c = dbHelper.selectRecords(TBL_DIAG2,
                null,
                STR_WHERE,
                KEY_DATA,
                null,
                null,
                null)) {

            if (c != null && c.getCount() > 0) {
                dbHelper.updateRecords(TBL_DIAG2, values, STR_WHERE, KEY_DATA);
            } else {
                dbHelper.insertRecords(TBL_DIAG2, values);
            }
        }
    }

    /**
     * Replaces the DIAGNOSA3_2 rows of one diagnosis. It first deletes every row whose DIAG_NO
     * equals the first element's number, then writes each element. An empty list returns before
     * the delete, so existing rows are kept rather than cleared. Elements carrying a different
     * DIAG_NO are written but their old rows are not deleted.
     */
    public void insertDiagnosa3(List<ModelDiagnosa3> models) {
        final String TBL_DIAG3 = "DIAGNOSA3_2";
        if (models.isEmpty()) {
            return;
        }
        // Clearing first is what lets entries removed on screen disappear from the table. Rows not
        // in the new list do not survive the save.
        dbHelper.deleteRecord(TBL_DIAG3,
                "DIAG_NO=?",
                new String[]{models.get(0).getDiagNo()});
        for (ModelDiagnosa3 model : models) {
            ContentValues values = new ContentValues();
            values.put("ID", model.getId());
            values.put("ORGAN", model.getOrgan());
            values.put("GEJALA", model.getGejala());
            values.put("INDIKASI", model.getIndikasi());
            values.put("LOKASI", model.getLokasi());
            values.put("DIAG_NO", model.getDiagNo());

            final String STR_WHERE = "ID=? AND DIAG_NO=?";
            final String[] KEY_DATA = {model.getId(), model.getDiagNo()};
            try (
                    Cursor c = dbHelper.selectRecords(TBL_DIAG3,
                            null,
                            STR_WHERE,
                            KEY_DATA,
                            null,
                            null,
                            null)) {

                // After the delete, a match can only come from an earlier element of this same
                // list with the same ID and DIAG_NO. That row is then overwritten. For example,
                // two elements with ID "X" under one diagnosis leave a single row holding the
                // second element's values.
                if (c != null && c.getCount() > 0) {
                    dbHelper.updateRecords(TBL_DIAG3, values, STR_WHERE, KEY_DATA);
                } else {
                    dbHelper.insertRecords(TBL_DIAG3, values);
                }
            }
        }
    }

    /**
     * Same replace pattern as insertDiagnosa3, applied to DIAGNOSA4_2. insertDiagnosa only calls
     * it when the list is non-null. An empty list leaves the existing rows untouched;
     * deleteDiagnosa4 is the method that clears them.
     */
    public void insertDiagnosa4(List<ModelDiagnosa4> models) {
        final String TBL_DIAG4 = "DIAGNOSA4_2";
        if (models.isEmpty()) {
            return;
        }
        // Deletes by the first element's DIAG_NO, so every element is expected to share that
        // number.
        dbHelper.deleteRecord(TBL_DIAG4,
                "DIAG_NO=?",
                new String[]{models.get(0).getDiagNo()});
        for (ModelDiagnosa4 model : models) {
            ContentValues values = new ContentValues();
            values.put("ID", model.getId());
            values.put("ORGAN", model.getOrgan());
            values.put("GEJALA", model.getGejala());
            values.put("INDIKASI", model.getIndikasi());
            values.put("LOKASI", model.getLokasi());
            values.put("DIAG_NO", model.getDiagNo());

            final String STR_WHERE = "ID=? AND DIAG_NO=?";
            final String[] KEY_DATA = {model.getId(), model.getDiagNo()};
            try (
                    Cursor c = dbHelper.selectRecords(TBL_DIAG4,
                            null,
                            STR_WHERE,
                            KEY_DATA,
                            null,
                            null,
                            null)) {

                if (c != null && c.getCount() > 0) {
                    dbHelper.updateRecords(TBL_DIAG4, values, STR_WHERE, KEY_DATA);
                } else {
                    dbHelper.insertRecords(TBL_DIAG4, values);
                }
            }
        }
    }

    /**
     * Replaces the TRN_DIAG_DIAGNOSIS rows of one diagnosis. It deletes by the first element's
     * DIAG_NO, then upserts each element on ID plus DIAG_NO. An empty list changes nothing.
     */
    public void insertTrnDiagnosis(List<ModelTrnDiagnosis> models) {
        if (models.isEmpty()) {
            return;
        }
        final String TBL_DIAG_DIAGNOSIS = "TRN_DIAG_DIAGNOSIS";
        dbHelper.deleteRecord(TBL_DIAG_DIAGNOSIS,
                "DIAG_NO=?",
                new String[]{models.get(0).getDiagNo()});
        for (ModelTrnDiagnosis model : models) {
            ContentValues values = new ContentValues();
            values.put("ID", model.getId());
            values.put("DIAGNOSIS", model.getDiagnosis());
            values.put("DIAG_NO", model.getDiagNo());

            try (Cursor c = dbHelper.selectRecords(TBL_DIAG_DIAGNOSIS,
                    null,
                    "ID=? AND DIAG_NO=?",
                    new String[]{model.getId(), model.getDiagNo()},
                    null,
                    null,
                    null)) {

                if (c != null && c.getCount() > 0) {
                    dbHelper.updateRecords(TBL_DIAG_DIAGNOSIS,
                            values,
                            "ID=? AND DIAG_NO=?",
                            new String[]{model.getId(), model.getDiagNo()});
                } else {
                    dbHelper.insertRecords(TBL_DIAG_DIAGNOSIS, values);
                }
            }
        }
    }

    /**
     * Replaces the TRN_DIAG_TREATMENT rows of one diagnosis, keyed per row by CD_SEGMENT plus
     * DIAG_NO. Two elements with the same segment therefore collapse into one row holding the
     * later element's values. An empty list returns before the delete.
     */
    public void insertTrnTreatment(List<ModelTrnTreatment> models) {
        final String TBL_DIAG_TREATMENT = "TRN_DIAG_TREATMENT";
        if (models.isEmpty()) {
            return;
        }
        dbHelper.deleteRecord(TBL_DIAG_TREATMENT,
                "DIAG_NO=?",
                new String[]{models.get(0).getDiagNo()});
        for (ModelTrnTreatment model : models) {
            ContentValues values = new ContentValues();
            values.put("CD_SEGMENT", model.getCdSegment());
            values.put("SEGMENT", model.getSegment());
            values.put("DOSAGE", model.getDosage());
            // The model's satuan value is stored in DOSAGE_UNIT; getTrnTreatment maps that column
            // back through setSatuan.
            values.put("DOSAGE_UNIT", model.getSatuan());
            values.put("DURATION", model.getDuration());
            values.put("DIAG_NO", model.getDiagNo());

            try (Cursor c = dbHelper.selectRecords(TBL_DIAG_TREATMENT,
                    null,
                    "CD_SEGMENT=? AND DIAG_NO=?",
                    new String[]{model.getCdSegment(), model.getDiagNo()},
                    null,
                    null,
                    null)) {

                if (c != null && c.getCount() > 0) {
                    dbHelper.updateRecords(TBL_DIAG_TREATMENT,
                            values,
                            "CD_SEGMENT=? AND DIAG_NO=?",
                            new String[]{model.getCdSegment(), model.getDiagNo()});
                } else {
                    dbHelper.insertRecords(TBL_DIAG_TREATMENT, values);
                }
            }
        }
    }

    /**
     * Upserts disease master rows into MST_DIAG_PENYAKIT keyed by ID. It returns true only when
     * every element is written without an exception; earlier writes stay if a later one fails.
     */
    public boolean insertPenyakit(Vector<ModelPenyakit> com) {
        boolean success = false;
        Cursor cursor = null;
        ContentValues values;
        try {
            dbHelper.openDb();

            for (ModelPenyakit m : com) {
                values = new ContentValues();
                Log.d("insert", m.getId());
                Log.d("insert", m.getNamaPenyakit());
                values.put("ID", m.getId());
                values.put("NAMA_PENYAKIT", m.getNamaPenyakit());
                final String TABLE = "MST_DIAG_PENYAKIT";
                cursor = dbHelper.selectRecords(TABLE,
                        null,
                        "ID=?",
                        new String[]{m.getId()},
                        null,
                        null,
                        null);
                if (cursor.getCount() > 0) {
                    Log.d("insert", "update data");
                    dbHelper.updateRecords(TABLE,
                            values,
                            "ID=?",
                            new String[]{m.getId()});
                } else {
                    Log.d("insert", "insert data");
                    dbHelper.insertRecords(TABLE, values);
                }
                cursor.close();
            }

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Upserts the GK and PA symptom master rows into MST_PA_GEJALA_KLINIS keyed by ID. getGK,
     * getPA and the Id/Indikasi/Lokasi lookups later tell the two kinds apart by the ID prefix.
     */
    public boolean insertPAKlinis(Vector<ModelPAKlinis> com) {
        boolean success = false;
        Cursor cursor = null;
        ContentValues values;
        try {
            dbHelper.openDb();
            for (ModelPAKlinis gk : com) {
                values = new ContentValues();
                values.put("ID", gk.getId());
                values.put("ORGAN", gk.getOrgan());
                values.put("GEJALA", gk.getGejala());
                values.put("INDIKASI", gk.getIndikasi());
                values.put("LOKASI", gk.getLokasi());

                final String TABLE = "MST_PA_GEJALA_KLINIS";
                cursor = dbHelper.selectRecords(TABLE,
                        null,
                        "ID=?",
                        new String[]{gk.getId()},
                        null,
                        null,
                        null);
                if (cursor.getCount() > 0)
                    dbHelper.updateRecords(TABLE,
                            values,
                            "ID=?",
                            new String[]{gk.getId()});
                else
                    dbHelper.insertRecords(TABLE, values);
                cursor.close();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Upserts treatment master rows into MST_TREATMENT keyed by CD_SEGMENT alone. Two incoming
     * rows with the same segment but different plants or groups therefore end up as one row.
     */
    public boolean insertTreatment(Vector<ModelTreatment> com) {
        boolean success = false;
        Cursor cursor = null;
        ContentValues values;
        try {
            dbHelper.openDb();

            for (ModelTreatment m : com) {
                values = new ContentValues();
                values.put("CD_PLANT", m.getCdPlant());
                values.put("CD_KELOMPOK", m.getCdKelompok());
                values.put("KELOMPOK", m.getKelompok());
                values.put("CD_SEGMENT", m.getCdSegment());
                values.put("SEGMENT", m.getSegment());

                final String TABLE = "MST_TREATMENT";
                cursor = dbHelper.selectRecords(TABLE,
                        null,
                        "CD_SEGMENT=?",
                        new String[]{m.getCdSegment()},
                        null,
                        null,
                        null);
                if (cursor.getCount() > 0) {
                    dbHelper.updateRecords(TABLE,
                            values,
                            "CD_SEGMENT=?",
                            new String[]{m.getCdSegment()});
                } else {
                    dbHelper.insertRecords(TABLE, values);
                }
                cursor.close();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Upserts lookup rows into M_GLOBAL keyed by the pair CONDITION and CODE. The same CODE may
     * exist under several conditions. getSatuan reads back only the rows whose CONDITION is
     * 'SATUAN'.
     */
    public boolean insertSatuan(Vector<ModelLookup> com) {
        boolean success = false;
        Cursor cursor = null;
        ContentValues values;
        try {
            dbHelper.openDb();

            for (ModelLookup m : com) {
                values = new ContentValues();
                values.put("CONDITION", m.getCondition());
                values.put("CODE", m.getCode());
                values.put("DESCRIPTION", m.getDescription());

                final String TABLE = "M_GLOBAL";
                cursor = dbHelper.selectRecords(TABLE,
                        null,
                        "CONDITION=? AND CODE=?",
                        new String[]{m.getCondition(), m.getCode()},
                        null,
                        null,
                        null);
                if (cursor.getCount() > 0) {
                    dbHelper.updateRecords(TABLE,
                            values,
                            "CONDITION=? AND CODE=?",
                            new String[]{m.getCondition(), m.getCode()});
                } else {
                    dbHelper.insertRecords(TABLE, values);
                }
                cursor.close();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Upserts one consultation keyed by KONSUL_NO. SIGN_PATH comes from the model's getImgUrl, and
     * the file name with extension comes from the argument. Nothing is returned, so a failure is
     * only visible in the printed stack trace.
     */
    public void insertKonsultasi(ModelKonsultasi model, String imgNameWithExt) {
        try {
            dbHelper.openDb();
            ContentValues values = new ContentValues();
            values.put("KONSUL_NO", model.getKonsulNo());
            values.put("CONTENT", model.getKontent());
            values.put("KONSUL_DATE", model.getKonsulDate());
            values.put("CD_CUSTOMER", model.getCdCustomer());
            values.put("SIGN_PATH", model.getImgUrl());
            values.put("SIGN_IMG_NAME", imgNameWithExt);
            values.put("CD_SALESMAN", model.getCdSalesman());
            final String TABLE = "KONSULTASI";
            final String STR_WHERE = "KONSUL_NO=?";
            cursor = dbHelper.selectRecords(TABLE,
                    null,
                    STR_WHERE,
                    new String[]{model.getKonsulNo()},
                    null,
                    null,
                    null);
            if (cursor.getCount() > 0)
                dbHelper.updateRecords(TABLE,
                        values,
                        STR_WHERE,
                        new String[]{model.getKonsulNo()});
            else
                dbHelper.insertRecords(TABLE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
    }

    /**
     * Inserts a delivery order only if its DO_NUMBER is not stored yet; an existing number is
     * never updated. It returns false when the number already exists or an exception is caught,
     * and true otherwise. A second save of the same number therefore reports false without
     * changing the stored row.
     */
    public boolean insertDelivery(String doNumber, String doDate, String custCode,
                                  String cdSales, String imgName, String imgNameWithExt) {
        // Starts as true and is cleared in the two failure paths. The result of insertRecords
        // itself is not inspected.
        boolean success = true;
        try {
            dbHelper.openDb();
            ContentValues values = new ContentValues();
            values.put("DO_NUMBER", doNumber);
            values.put("DATE", doDate);
            values.put("CD_CUSTOMER", custCode);
            values.put("CD_SALESMAN", cdSales);
            values.put("SIGN_PATH", imgName);
            values.put("SIGN_IMG_NAME", imgNameWithExt);
            final String TABLE = "DELIVERY_ORDER";
            final String STR_WHERE = "DO_NUMBER = ?";
            cursor = dbHelper.selectRecords(TABLE,
                    null,
                    STR_WHERE,
                    new String[]{doNumber},
                    null,
                    null,
                    null);
            if (cursor.getCount() > 0)
                success = false;
            else
                dbHelper.insertRecords(TABLE, values);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return success;
    }

    /**
     * Returns every MST_WILAYAH row as a model. The result is an empty vector, never null, when
     * the table is empty or the query fails.
     */
    public Vector<ModelLokasi> getLokasi() {
        Vector<ModelLokasi> vLokasi = new Vector<>();
        String query = "SELECT * FROM MST_WILAYAH";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelLokasi m = new ModelLokasi();
                    m.setCode(cursor.getString(cursor.getColumnIndex("CODE")));
                    m.setProvinsi(cursor.getString(cursor.getColumnIndex("PROVINSI")));
                    m.setKabupaten(cursor.getString(cursor.getColumnIndex("KABUPATEN")));
                    m.setKecamatan(cursor.getString(cursor.getColumnIndex("KECAMATAN")));
                    vLokasi.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();
        dbHelper.close();
        return vLokasi;
    }

    /**
     * Counts MST_WILAYAH rows with a non-null CODE, which is how COUNT(column) behaves. It returns
     * 0 when the table is empty or on any failure.
     */
    public int getLokasiCount() {
        int result = 0;
        String query = "SELECT COUNT(CODE) FROM MST_WILAYAH";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            cursor.moveToFirst();
            // The column is looked up by the literal text "COUNT(CODE)", which is the name SQLite
            // gives an unaliased expression. Changing the expression in the query means changing
            // this string too.
            result = cursor.getInt(cursor.getColumnIndex("COUNT(CODE)"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return result;
    }

    /**
     * Counts vaccine rows with a non-null CD_PRODUCT, reading the result column by its expression
     * text as in getLokasiCount. It returns 0 on failure.
     */
    public int getVaccineCount() {
        int result = 0;
        String query = "SELECT COUNT(CD_PRODUCT) FROM MST_VACCINE";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex("COUNT(CD_PRODUCT)"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return result;
    }

    /**
     * Counts symptom master rows with a non-null ID, covering both GK and PA rows. It returns 0 on
     * failure.
     */
    public int getPAKlinisCount() {
        int result = 0;
        String query = "SELECT COUNT(ID) FROM MST_PA_GEJALA_KLINIS";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex("COUNT(ID)"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return result;
    }

    /**
     * Counts treatment rows with a non-null CD_SEGMENT. It returns 0 on failure.
     */
    public int getTreatmentCount() {
        int result = 0;
        String query = "SELECT COUNT(CD_SEGMENT) FROM MST_TREATMENT";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex("COUNT(CD_SEGMENT)"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return result;
    }

    /**
     * Reads the HAS_POST column of one diagnosis header. A null result can mean no header row, a
     * stored null, or a caught failure; callers cannot tell these apart.
     */
    public String getDiagHasPost(String diagNo) {
        String result = null;
        String query = "SELECT HAS_POST FROM DIAGNOSA1_2 " +
                "WHERE DIAG_NO = ?";

        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("HAS_POST"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return result;
    }

    /**
     * Rebuilds the header model of one diagnosis from DIAGNOSA1_2, or returns null when no row
     * matches. DIAG_NO and the image columns written by updateImgPathDiagnosa are not copied into
     * the model.
     */
    public ModelDiagnosa1 getDiagnosa1(String diagNo) {
        ModelDiagnosa1 model = null;
        String query = "SELECT * FROM DIAGNOSA1_2 WHERE DIAG_NO = ?";

        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                model = new ModelDiagnosa1();
                model.setVisitDate(cursor.getString(cursor.getColumnIndex("VISIT_DATE")));
                model.setType(cursor.getString(cursor.getColumnIndex("DIAG_TYPE")));
                model.setCustCode(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
                model.setCustName(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
                model.setCdPlasma(cursor.getString(cursor.getColumnIndex("CD_PLASMA")));
                model.setCdBranch(cursor.getString(cursor.getColumnIndex("CD_BRANCH")));
                model.setDilakukanOleh(cursor.getString(cursor.getColumnIndex("DILAKUKAN_OLEH")));
                model.setPersonName(cursor.getString(cursor.getColumnIndex("PERSON_NAME")));
                model.setPersonType(cursor.getString(cursor.getColumnIndex("PERSON_TYPE")));
                model.setProvinsi(cursor.getString(cursor.getColumnIndex("ADDRESS_PROV")));
                model.setKota(cursor.getString(cursor.getColumnIndex("ADDRESS_KOTA")));
                model.setKec(cursor.getString(cursor.getColumnIndex("ADDRESS_KEC")));
                model.setDesa(cursor.getString(cursor.getColumnIndex("ADDRESS_DESA")));
                model.setTelNo(cursor.getString(cursor.getColumnIndex("TEL_NO")));
                model.setJenisUnggas(cursor.getString(cursor.getColumnIndex("JENIS_UNGGAS")));
                model.setStrainUnggas(cursor.getString(cursor.getColumnIndex("STRAIN_UNGGAS")));
                model.setTotalPopulation(cursor.getString(cursor.getColumnIndex("TOTAL_POPULATION")));
                model.setSickPopulation(cursor.getString(cursor.getColumnIndex("SICK_POPULATION")));
                model.setAge(cursor.getString(cursor.getColumnIndex("AGE")));
                model.setWeight(cursor.getString(cursor.getColumnIndex("WEIGHT")));
                model.setFeedIntake(cursor.getString(cursor.getColumnIndex("FEED_INTAKE")));
                model.setProdDecline(cursor.getString(cursor.getColumnIndex("PROD_DECLINE")));
                model.setProdDeclineFrom(cursor.getString(cursor.getColumnIndex("PROD_DECLINE_FROM")));
                model.setProdDeclineBecome(cursor.getString(cursor.getColumnIndex("PROD_DECLINE_BECOME")));
                model.setProdDeclineSince(cursor.getString(cursor.getColumnIndex("PROD_DECLINE_SINCE")));
                model.setMortalitas(cursor.getString(cursor.getColumnIndex("MORTALITAS")));
                model.setMorbiditas(cursor.getString(cursor.getColumnIndex("MORBIDITAS")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return model;
    }

    /**
     * Rebuilds the DIAGNOSA2_2 model of one diagnosis, including HAS_POST, or returns null when no
     * row matches.
     */
    public ModelDiagnosa2 getDiagnosa2(String diagNo) {
        ModelDiagnosa2 diagnosa2 = null;
        String query = "SELECT * FROM DIAGNOSA2_2 WHERE DIAG_NO=?";
        // openDb is called before the try here, so an exception from opening reaches the caller
        // instead of being printed.
        dbHelper.openDb();

        try {
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                diagnosa2 = new ModelDiagnosa2();
                diagnosa2.setVakMed1(cursor.getString(cursor.getColumnIndex("VAKSIN_MED1_KLP")));
                diagnosa2.setVakUmurMed1(cursor.getString(cursor.getColumnIndex("VAKSIN_MED1_UMUR")));
                diagnosa2.setVakEanMed1(cursor.getString(cursor.getColumnIndex("VAKSIN_MED1_EAN")));
                diagnosa2.setVakMed2(cursor.getString(cursor.getColumnIndex("VAKSIN_MED2_KLP")));
                diagnosa2.setVakUmurMed2(cursor.getString(cursor.getColumnIndex("VAKSIN_MED2_UMUR")));
                diagnosa2.setVakEanMed2(cursor.getString(cursor.getColumnIndex("VAKSIN_MED2_EAN")));
                diagnosa2.setVakMed3(cursor.getString(cursor.getColumnIndex("VAKSIN_MED3_KLP")));
                diagnosa2.setVakUmurMed3(cursor.getString(cursor.getColumnIndex("VAKSIN_MED3_UMUR")));
                diagnosa2.setVakEanMed3(cursor.getString(cursor.getColumnIndex("VAKSIN_MED3_EAN")));
                diagnosa2.setVakMed4(cursor.getString(cursor.getColumnIndex("VAKSIN_MED4_KLP")));
                diagnosa2.setVakUmurMed4(cursor.getString(cursor.getColumnIndex("VAKSIN_MED4_UMUR")));
                diagnosa2.setVakEanMed4(cursor.getString(cursor.getColumnIndex("VAKSIN_MED4_EAN")));
                diagnosa2.setVakSaing1(cursor.getString(cursor.getColumnIndex("VAKSIN_SAING1_KLP")));
                diagnosa2.setVakUmurSaing1(cursor.getString(cursor.getColumnIndex("VAKSIN_SAING1_UMUR")));
                diagnosa2.setVakNamaSaing1(cursor.getString(cursor.getColumnIndex("VAKSIN_SAING1_NAMA")));
                diagnosa2.setVakSaing2(cursor.getString(cursor.getColumnIndex("VAKSIN_SAING2_KLP")));
                diagnosa2.setVakUmurSaing2(cursor.getString(cursor.getColumnIndex("VAKSIN_SAING2_UMUR")));
                diagnosa2.setVakNamaSaing2(cursor.getString(cursor.getColumnIndex("VAKSIN_SAING2_NAMA")));
                diagnosa2.setMedicine(cursor.getString(cursor.getColumnIndex("MEDICINE")));
                diagnosa2.setJenisPakan(cursor.getString(cursor.getColumnIndex("JENIS_PAKAN")));
                diagnosa2.setBioPenerapan3Zona(cursor.getString(cursor.getColumnIndex("BIO_PENERAPAN_TIGA_ZONA")));
                diagnosa2.setBioSemprotKandangRutin(cursor.getString(cursor.getColumnIndex("BIO_SEMPROT_KANDANG_RUTIN")));
                diagnosa2.setBioSemprotKendaraan(cursor.getString(cursor.getColumnIndex("BIO_SEMPROT_KENDARAAN")));
                diagnosa2.setBioBilikDesinfeksi(cursor.getString(cursor.getColumnIndex("BIO_BILIK_DESINFEKSI")));
                diagnosa2.setHistPenyakit1(cursor.getString(cursor.getColumnIndex("HIST_PENYAKIT1")));
                diagnosa2.setHistPenyakit1Umur(cursor.getString(cursor.getColumnIndex("HIST_PENYAKIT1_UMUR")));
                diagnosa2.setHistPenyakit2(cursor.getString(cursor.getColumnIndex("HIST_PENYAKIT2")));
                diagnosa2.setHistPenyakit2Umur(cursor.getString(cursor.getColumnIndex("HIST_PENYAKIT2_UMUR")));
                diagnosa2.setHistPenyakit3(cursor.getString(cursor.getColumnIndex("HIST_PENYAKIT3")));
                diagnosa2.setHistPenyakit3Umur(cursor.getString(cursor.getColumnIndex("HIST_PENYAKIT3_UMUR")));
                diagnosa2.setPenyakit1(cursor.getString(cursor.getColumnIndex("PENYAKIT1")));
                diagnosa2.setPenyakit1Umur(cursor.getString(cursor.getColumnIndex("PENYAKIT1_UMUR")));
                diagnosa2.setPenyakit2(cursor.getString(cursor.getColumnIndex("PENYAKIT2")));
                diagnosa2.setPenyakit2Umur(cursor.getString(cursor.getColumnIndex("PENYAKIT2_UMUR")));
                diagnosa2.setPenyakit3(cursor.getString(cursor.getColumnIndex("PENYAKIT3")));
                diagnosa2.setPenyakit3Umur(cursor.getString(cursor.getColumnIndex("PENYAKIT3_UMUR")));
                diagnosa2.setHistObatCacing(cursor.getString(cursor.getColumnIndex("HIST_OBAT_CACING")));
                diagnosa2.setSuggestion(cursor.getString(cursor.getColumnIndex("SUGGESTION")));
                diagnosa2.setHasPost(cursor.getString(cursor.getColumnIndex("HAS_POST")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return diagnosa2;
    }

    /**
     * Returns all DIAGNOSA3_2 rows of one diagnosis, in whatever order SQLite yields them, or an
     * empty vector.
     */
    public Vector<ModelDiagnosa3> getDiagnosa3(String diagNo) {
        Vector<ModelDiagnosa3> vector = new Vector<>();
        String query = "SELECT * FROM DIAGNOSA3_2 WHERE DIAG_NO = ?";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelDiagnosa3 d = new ModelDiagnosa3();
                    d.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    d.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    d.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    d.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    d.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    d.setHasPost(cursor.getString(cursor.getColumnIndex("HAS_POST")));
                    d.setDiagNo(cursor.getString(cursor.getColumnIndex("DIAG_NO")));
                    vector.add(d);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Same as getDiagnosa3 but filtered to a single organ. It logs the row count and the vector
     * size under the tag "select1", which makes mismatches easy to spot in logcat.
     */
    public Vector<ModelDiagnosa3> getDiag3ByOrgan(String diagNo, String organ) {
        Vector<ModelDiagnosa3> vector = new Vector<>();
        String query = "SELECT * FROM DIAGNOSA3_2 WHERE DIAG_NO = ? AND ORGAN = ?";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo, organ});
            int size = cursor.getCount();
            Log.d("select1", organ + " db = " + Integer.toString(size));
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelDiagnosa3 d = new ModelDiagnosa3();
                    d.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    d.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    d.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    d.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    d.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    d.setHasPost(cursor.getString(cursor.getColumnIndex("HAS_POST")));
                    d.setDiagNo(cursor.getString(cursor.getColumnIndex("DIAG_NO")));
                    vector.add(d);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        // Both logged numbers should be equal. A smaller vector size means reading a row threw
        // partway through.
        Log.d("select1", organ + " vector = " + Integer.toString(vector.size()));
        return vector;
    }

    /**
     * Filters DIAGNOSA4_2 by diagnosis and organ, using a local cursor instead of the field. It
     * logs counts and any error under the tag "select2".
     */
    public Vector<ModelDiagnosa4> getDiag4ByOrgan(String diagNo, String organ){
        Vector<ModelDiagnosa4> vector = new Vector<>();
        String query = "SELECT * FROM DIAGNOSA4_2 WHERE DIAG_NO = ? AND ORGAN = ?";
        try {
            dbHelper.openDb();
            Cursor cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo, organ});
            int size = cursor.getCount();
            Log.d("select2", organ + " db = " + Integer.toString(size));
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelDiagnosa4 d = new ModelDiagnosa4();
                    d.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    d.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    d.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    d.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    d.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    d.setHasPost(cursor.getString(cursor.getColumnIndex("HAS_POST")));
                    d.setDiagNo(cursor.getString(cursor.getColumnIndex("DIAG_NO")));
                    vector.add(d);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("select2", organ + " db = ERROR " + e.toString());
            e.printStackTrace();
        }


        Log.d("select2", organ + " vector = " + Integer.toString(vector.size()));
        return vector;
    }

    /**
     * Counts DIAGNOSA4_2 rows for a diagnosis by selecting them all and reading getCount, not with
     * COUNT(*). It returns 0 on failure.
     */
    public int getDiag4Count(String diagNo) {
        int result = 0;
        String query = "SELECT * FROM DIAGNOSA4_2 WHERE DIAG_NO = ?";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            result = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return result;
    }

    /**
     * Clears every DIAGNOSA4_2 row of a diagnosis. Unlike insertDiagnosa4, it opens and closes the
     * helper itself, so it is called on its own, outside insertDiagnosa.
     */
    public void deleteDiagnosa4(String diagNo) {
        try {
            dbHelper.openDb();
            final String TABLE_DIAG4 = "DIAGNOSA4_2";
            dbHelper.deleteRecord(TABLE_DIAG4,
                    "DIAG_NO=?",
                    new String[]{diagNo});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
    }

    /**
     * Returns the TRN_DIAG_DIAGNOSIS rows of one diagnosis as models holding ID, text and
     * diagnosis number, or an empty vector.
     */
    public Vector<ModelTrnDiagnosis> getTrnDiagnosis(String diagNo) {
        Vector<ModelTrnDiagnosis> vector = new Vector<>();
        String query = "SELECT * FROM TRN_DIAG_DIAGNOSIS WHERE DIAG_NO = ?";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelTrnDiagnosis model = new ModelTrnDiagnosis();
                    model.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    model.setDiagnosis(cursor.getString(cursor.getColumnIndex("DIAGNOSIS")));
                    model.setDiagNo(cursor.getString(cursor.getColumnIndex("DIAG_NO")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns the treatment rows of one diagnosis, mapping DOSAGE_UNIT back to the model's satuan.
     * The result is empty when there are none.
     */
    public Vector<ModelTrnTreatment> getTrnTreatment(String diagNo) {
        Vector<ModelTrnTreatment> vector = new Vector<>();
        String query = "SELECT * FROM TRN_DIAG_TREATMENT WHERE DIAG_NO = ?";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{diagNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelTrnTreatment model = new ModelTrnTreatment();
                    model.setCdSegment(cursor.getString(cursor.getColumnIndex("CD_SEGMENT")));
                    model.setSegment(cursor.getString(cursor.getColumnIndex("SEGMENT")));
                    model.setDosage(cursor.getString(cursor.getColumnIndex("DOSAGE")));
                    model.setSatuan(cursor.getString(cursor.getColumnIndex("DOSAGE_UNIT")));
                    model.setDuration(cursor.getString(cursor.getColumnIndex("DURATION")));
                    model.setDiagNo(cursor.getString(cursor.getColumnIndex("DIAG_NO")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns only the DESCRIPTION text of M_GLOBAL rows whose CONDITION is 'SATUAN', sorted by
     * CODE. CODE is compared as stored, so text codes such as "10" sort before "2".
     */
    public Vector<String> getSatuan() {
        Vector<String> vector = new Vector<>();
        String query = "SELECT * FROM M_GLOBAL WHERE CONDITION = 'SATUAN' ORDER BY CODE";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    vector.add(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Searches regions by substring in province, kabupaten or kecamatan. The keyword is wrapped in
     * %; for example "ban" becomes "%ban%". An empty keyword becomes "%%", which matches every
     * non-null value. A null keyword becomes the text "%null%". Any % or _ typed by the user also
     * acts as a wildcard.
     */
    public Vector<ModelLokasi> searchLocation(String keyword) {
        Vector<ModelLokasi> vLokasi = new Vector<>();
        try {
            dbHelper.openDb();
            String pattern = "%" + keyword + "%";
            cursor = dbHelper.selectRecordsRawQuery(
                    "SELECT * FROM MST_WILAYAH " +
                            "WHERE PROVINSI LIKE ? " +
                            "OR KABUPATEN LIKE ? " +
                            "OR KECAMATAN LIKE ?", new String[]{pattern, pattern, pattern});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelLokasi m = new ModelLokasi();
                    m.setCode(cursor.getString(cursor.getColumnIndex("CODE")));
                    m.setProvinsi(cursor.getString(cursor.getColumnIndex("PROVINSI")));
                    m.setKabupaten(cursor.getString(cursor.getColumnIndex("KABUPATEN")));
                    m.setKecamatan(cursor.getString(cursor.getColumnIndex("KECAMATAN")));
                    vLokasi.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();
        dbHelper.close();
        return vLokasi;
    }

    /**
     * Returns every MST_WILAYAH row. It reads the same columns as getLokasi and gives the same
     * empty-vector result on failure.
     */
    public Vector<ModelLokasi> getAllLokasi() {
        Vector<ModelLokasi> vLokasi = new Vector<>();
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM MST_WILAYAH ", null);

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelLokasi m = new ModelLokasi();
                    m.setCode(cursor.getString(cursor.getColumnIndex("CODE")));
                    m.setProvinsi(cursor.getString(cursor.getColumnIndex("PROVINSI")));
                    m.setKabupaten(cursor.getString(cursor.getColumnIndex("KABUPATEN")));
                    m.setKecamatan(cursor.getString(cursor.getColumnIndex("KECAMATAN")));
                    vLokasi.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();
        dbHelper.close();
        return vLokasi;
    }

    /**
     * Returns every vaccine master row with its group, product code, EAN and description, or an
     * empty vector.
     */
    public Vector<ModelVaccine> getAllVaccine() {
        Vector<ModelVaccine> vector = new Vector<>();
        String query = "SELECT * FROM MST_VACCINE";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelVaccine model = new ModelVaccine();
                    model.setCdKelompok(cursor.getString(cursor.getColumnIndex("CD_KLP")));
                    model.setKelompokDesc(cursor.getString(cursor.getColumnIndex("KLP_DESCR")));
                    model.setCdProduct(cursor.getString(cursor.getColumnIndex("CD_PRODUCT")));
                    model.setCdEan(cursor.getString(cursor.getColumnIndex("CD_EAN")));
                    model.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns each distinct vaccine group description once. No ORDER BY is given, so the order is
     * whatever SQLite produces.
     */
    public Vector<String> getKelVac() {
        Vector<String> vector = new Vector<>();
        String query = "SELECT DISTINCT(KLP_DESCR) FROM MST_VACCINE";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    vector.add(cursor.getString(cursor.getColumnIndex("KLP_DESCR")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns the distinct names in M_COMPETITOR, sorted ascending, for pick lists.
     */
    public Vector<String> getNamaPesaing() {
        Vector<String> vector = new Vector<>();
        String query = "SELECT DISTINCT(NAME) FROM M_COMPETITOR ORDER BY NAME ASC";

        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    vector.add(cursor.getString(cursor.getColumnIndex("NAME")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns all disease master rows sorted by NAMA_PENYAKIT, or an empty vector.
     */
    public Vector<ModelPenyakit> getAllPenyakit() {
        Vector<ModelPenyakit> vector = new Vector<>();
        String query = "SELECT * FROM MST_DIAG_PENYAKIT ORDER BY NAMA_PENYAKIT ASC";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelPenyakit model = new ModelPenyakit();
                    model.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    model.setNamaPenyakit(cursor.getString(cursor.getColumnIndex("NAMA_PENYAKIT")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Substring search over vaccine group description, EAN and description, using the same
     * %keyword% wrapping as searchLocation.
     */
    public Vector<ModelVaccine> searchVaccine(String keyword) {
        Vector<ModelVaccine> vVaccine = new Vector<>();
        try {
            dbHelper.openDb();
            String pattern = "%" + keyword + "%";
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM MST_VACCINE " +
                    "WHERE KLP_DESCR LIKE ? " +
                    "OR CD_EAN LIKE ? " +
                    "OR DESCRIPTION LIKE ?", new String[]{pattern, pattern, pattern});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelVaccine m = new ModelVaccine();
                    m.setCdKelompok(cursor.getString(cursor.getColumnIndex("CD_KLP")));
                    m.setKelompokDesc(cursor.getString(cursor.getColumnIndex("KLP_DESCR")));
                    m.setCdProduct(cursor.getString(cursor.getColumnIndex("CD_PRODUCT")));
                    m.setCdEan(cursor.getString(cursor.getColumnIndex("CD_EAN")));
                    m.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    vVaccine.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();
        dbHelper.close();
        return vVaccine;
    }

    /**
     * Substring search over disease ID and name. A keyword matching part of an ID, such as a
     * prefix, returns those rows too.
     */
    public Vector<ModelPenyakit> searchPenyakit(String keyword) {
        Vector<ModelPenyakit> vPenyakit = new Vector<>();
        try {
            dbHelper.openDb();
            String pattern = "%" + keyword + "%";
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM MST_DIAG_PENYAKIT " +
                    "WHERE ID LIKE ? " +
                    "OR NAMA_PENYAKIT LIKE ?", new String[]{pattern, pattern});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelPenyakit m = new ModelPenyakit();
                    m.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    m.setNamaPenyakit(cursor.getString(cursor.getColumnIndex("NAMA_PENYAKIT")));
                    vPenyakit.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();
        dbHelper.close();
        return vPenyakit;
    }

    /**
     * Returns every MST_TREATMENT row, or an empty vector when the table is empty or the query
     * fails.
     */
    public Vector<ModelTreatment> getAllTreatment() {
        Vector<ModelTreatment> vector = new Vector<>();
        String query = "SELECT * FROM MST_TREATMENT";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, null);
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelTreatment model = new ModelTreatment();
                    model.setCdPlant(cursor.getString(cursor.getColumnIndex("CD_PLANT")));
                    model.setCdKelompok(cursor.getString(cursor.getColumnIndex("CD_KELOMPOK")));
                    model.setKelompok(cursor.getString(cursor.getColumnIndex("KELOMPOK")));
                    model.setCdSegment(cursor.getString(cursor.getColumnIndex("CD_SEGMENT")));
                    model.setSegment(cursor.getString(cursor.getColumnIndex("SEGMENT")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Substring search over the treatment group and segment names, wrapping the keyword in % on
     * both sides.
     */
    public Vector<ModelTreatment> searchTreatment(String keyword) {
        Vector<ModelTreatment> vTreatment = new Vector<>();
        try {
            dbHelper.openDb();
            String pattern = "%" + keyword + "%";
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM MST_TREATMENT " +
                    "WHERE KELOMPOK LIKE ? " +
                    "OR SEGMENT LIKE ? ", new String[]{pattern, pattern});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelTreatment m = new ModelTreatment();
                    m.setCdPlant(cursor.getString(cursor.getColumnIndex("CD_PLANT")));
                    m.setCdKelompok(cursor.getString(cursor.getColumnIndex("CD_KELOMPOK")));
                    m.setKelompok(cursor.getString(cursor.getColumnIndex("KELOMPOK")));
                    m.setCdSegment(cursor.getString(cursor.getColumnIndex("CD_SEGMENT")));
                    m.setSegment(cursor.getString(cursor.getColumnIndex("SEGMENT")));
                    vTreatment.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vTreatment;
    }

    /**
     * Reads the same full MST_TREATMENT listing as getAllTreatment, with the same columns and the
     * same empty result on failure.
     */
    public Vector<ModelTreatment> getTreatment() {
        Vector<ModelTreatment> vector = new Vector<>();
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM MST_TREATMENT ", null);

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelTreatment m = new ModelTreatment();
                    m.setCdPlant(cursor.getString(cursor.getColumnIndex("CD_PLANT")));
                    m.setCdKelompok(cursor.getString(cursor.getColumnIndex("CD_KELOMPOK")));
                    m.setKelompok(cursor.getString(cursor.getColumnIndex("KELOMPOK")));
                    m.setCdSegment(cursor.getString(cursor.getColumnIndex("CD_SEGMENT")));
                    m.setSegment(cursor.getString(cursor.getColumnIndex("SEGMENT")));
                    vector.add(m);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Lists each distinct GK symptom of one organ once. The outer query scans every GK row of the
     * organ. For each row, three correlated subqueries take ID, INDIKASI and LOKASI from a GK row
     * with the same organ and gejala, using LIMIT 1 with no ordering. Rows sharing a gejala then
     * produce identical tuples, which DISTINCT merges into one. For example, three rows for gejala
     * "Merah" yield one entry. The three subqueries choose independently, so their values are not
     * guaranteed to come from the same row.
     */
    public Vector<ModelPAKlinis> getGK(String organ) {
        Vector<ModelPAKlinis> vector = new Vector<>();
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(
                    "SELECT DISTINCT " +
                            "(SELECT ID FROM MST_PA_GEJALA_KLINIS B WHERE B.ORGAN = A.ORGAN AND B.GEJALA = A.GEJALA AND B.ID LIKE 'GK%' LIMIT 1) AS ID, " +
                            "ORGAN, GEJALA, " +
                            "(SELECT INDIKASI FROM MST_PA_GEJALA_KLINIS C WHERE C.ORGAN = A.ORGAN AND C.GEJALA = A.GEJALA AND C.ID LIKE 'GK%' LIMIT 1) AS INDIKASI, " +
                            "(SELECT LOKASI FROM MST_PA_GEJALA_KLINIS D WHERE D.ORGAN = A.ORGAN AND D.GEJALA = A.GEJALA AND D.ID LIKE 'GK%' LIMIT 1) AS LOKASI " +
                            "FROM MST_PA_GEJALA_KLINIS A " +
                            "WHERE A.ID LIKE 'GK%' " +
                            "AND A.ORGAN = ? " +
                            "ORDER BY ID", new String[]{organ});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelPAKlinis gk = new ModelPAKlinis();
                    gk.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    gk.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    gk.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    gk.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    gk.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    vector.addElement(gk);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns the GK rows that mean "no finding" for an organ. For "Kutu" that gejala is 'Tidak
     * ada'; for every other organ it is 'Normal'. A null organ throws inside the try, so the
     * result is an empty vector.
     */
    public Vector<ModelPAKlinis> getGKNormal(String organ) {
        Vector<ModelPAKlinis> vector = new Vector<>();
        try {
            dbHelper.openDb();
            if (organ.equals("Kutu")) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT * " +
                                "FROM MST_PA_GEJALA_KLINIS A " +
                                "WHERE A.ID LIKE 'GK%' " +
                                "AND A.ORGAN = ? " +
                                "AND A.GEJALA = 'Tidak ada' " +
                                "ORDER BY ID", new String[]{organ});
            } else {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT * " +
                                "FROM MST_PA_GEJALA_KLINIS A " +
                                "WHERE A.ID LIKE 'GK%' " +
                                "AND A.ORGAN = ? " +
                                "AND A.GEJALA = 'Normal' " +
                                "ORDER BY ID", new String[]{organ});
            }
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelPAKlinis gk = new ModelPAKlinis();
                    gk.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    gk.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    gk.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    gk.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    gk.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    vector.addElement(gk);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Finds the GK row ID for a full selection. A null lokasi means lokasi is ignored and indikasi
     * must match. If lokasi is set but indikasi is null, INDIKASI IS NULL is required, because = ?
     * never matches null and a null cannot be bound. Otherwise all four must match. It returns ""
     * when nothing matches, and the first ID when several do.
     */
    public String getGKId(String organ, String gejala, String indikasi, String lokasi) {
        String id = "";
        try {
            dbHelper.openDb();
            // Tested first, so when both lokasi and indikasi are null this branch binds a null
            // indikasi. Android's rawQuery rejects a null bind argument; the exception is caught
            // and "" is returned.
            if (lokasi == null) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT ID FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'GK%' AND ORGAN = ? " +
                                "AND GEJALA = ?" +
                                " AND INDIKASI = ?", new String[]{organ, gejala, indikasi});
            } else if (indikasi == null) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT ID FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'GK%' " +
                                "AND ORGAN = ? " +
                                "AND GEJALA = ? " +
                                "AND INDIKASI IS NULL " +
                                "AND LOKASI = ?", new String[]{organ, gejala, lokasi});
            } else {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT ID FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'GK%' AND ORGAN = ? " +
                                "AND GEJALA = ?" +
                                " AND INDIKASI = ?" +
                                " AND LOKASI = ?", new String[]{organ, gejala, indikasi, lokasi});
            }
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                id = cursor.getString(cursor.getColumnIndex("ID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return id;
    }

    /**
     * PA counterpart of getGKId, with the same three branches and the same "" default. It calls
     * neither openDb nor close, so it only works while the helper is already open.
     */
    public String getPAId(String organ, String gejala, String indikasi, String lokasi) {
        String id = "";
        try {
            Cursor cursor;
            if (lokasi == null) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT ID FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'PA%' AND ORGAN = ? " +
                                "AND GEJALA = ?" +
                                " AND INDIKASI = ?", new String[]{organ, gejala, indikasi});
            } else if (indikasi == null) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT ID FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'PA%' " +
                                "AND ORGAN = ? " +
                                "AND GEJALA = ? " +
                                "AND INDIKASI IS NULL " +
                                "AND LOKASI = ?", new String[]{organ, gejala, lokasi});
            } else {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT ID FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'PA%' AND ORGAN = ? " +
                                "AND GEJALA = ?" +
                                " AND INDIKASI = ?" +
                                " AND LOKASI = ?", new String[]{organ, gejala, indikasi, lokasi});
            }
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                id = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Lists the distinct INDIKASI values of a GK organ and gejala, in ID order. It returns null,
     * not an empty list, when there are none. A stored null indikasi appears as a null element.
     */
    public List<String> getGKIndikasiGejala(String organ, String gejala) {
        List<String> listIndikasi = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(
                    "SELECT DISTINCT INDIKASI " +
                            "FROM MST_PA_GEJALA_KLINIS " +
                            "WHERE ID LIKE 'GK%' " +
                            "AND ORGAN = ? " +
                            "AND GEJALA = ? " +
                            "ORDER BY ID ASC", new String[]{organ, gejala});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                listIndikasi = new ArrayList<>();
                do {
                    listIndikasi.add(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return listIndikasi;
    }

    /**
     * PA counterpart of getGKIndikasiGejala, with no ordering. It also returns null when nothing
     * matches.
     */
    public List<String> getPAIndikasiGejala(String organ, String gejala) {
        List<String> listIndikasi = null;
        try {
            dbHelper.openDb();
            Cursor cursor = dbHelper.selectRecordsRawQuery(
                    "SELECT DISTINCT INDIKASI " +
                            "FROM MST_PA_GEJALA_KLINIS " +
                            "WHERE ID LIKE 'PA%' AND ORGAN = ?" +
                            " AND GEJALA = ?", new String[]{organ, gejala});

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                listIndikasi = new ArrayList<>();
                do {
                    listIndikasi.add(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listIndikasi;
    }

    /**
     * Lists the distinct LOKASI values of a GK organ and gejala. A non-null indikasi is turned
     * into text with String.valueOf and must match; for example, an Integer 3 is bound as "3". A
     * null indikasi drops that filter entirely rather than requiring INDIKASI IS NULL. It returns
     * null when nothing matches.
     */
    public List<String> getGKLokasiGejala(String organ, String gejala, Object indikasi) {
        List<String> listLokasi = null;
        try {
            dbHelper.openDb();
            if (indikasi != null) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT DISTINCT LOKASI " +
                                "FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'GK%' AND ORGAN = ? " +
                                "AND GEJALA = ? " +
                                "AND INDIKASI = ?", new String[]{organ, gejala, String.valueOf(indikasi)});
            } else {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT DISTINCT LOKASI " +
                                "FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'GK%' AND ORGAN = ? " +
                                "AND GEJALA = ?", new String[]{organ, gejala});
            }

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                listLokasi = new ArrayList<>();
                do {
                    listLokasi.add(cursor.getString(cursor.getColumnIndex("LOKASI")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return listLokasi;
    }

    /**
     * PA counterpart of getGKLokasiGejala, ordered by ID, with the same null-means-no-filter rule
     * for indikasi. It does not call openDb itself.
     */
    public List<String> getPALokasiGejala(String organ, String gejala, Object indikasi) {
        List<String> listLokasi = null;
        try {
            Cursor cursor;
            if (indikasi != null) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT DISTINCT LOKASI " +
                                "FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'PA%' AND ORGAN = ? " +
                                "AND GEJALA = ? " +
                                "AND INDIKASI = ? " +
                                "ORDER BY ID ASC", new String[]{organ, gejala, String.valueOf(indikasi)});
            } else {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT DISTINCT LOKASI " +
                                "FROM MST_PA_GEJALA_KLINIS " +
                                "WHERE ID LIKE 'PA%' AND ORGAN = ? " +
                                "AND GEJALA = ? " +
                                "ORDER BY ID ASC", new String[]{organ, gejala});
            }

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                listLokasi = new ArrayList<>();
                do {
                    listLokasi.add(cursor.getString(cursor.getColumnIndex("LOKASI")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listLokasi;
    }

    /**
     * PA counterpart of getGK. Correlated LIMIT 1 subqueries plus DISTINCT collapse all PA rows
     * sharing an organ and gejala into one entry, ordered by the chosen ID.
     */
    public Vector<ModelPAKlinis> getPA(String organ) {
        Vector<ModelPAKlinis> vector = new Vector<>();
        try {
            dbHelper.openDb();
            Cursor cursor = dbHelper.selectRecordsRawQuery(
                    "SELECT DISTINCT " +
                            "(SELECT ID FROM MST_PA_GEJALA_KLINIS B WHERE B.ORGAN = A.ORGAN AND B.GEJALA = A.GEJALA AND B.ID LIKE 'PA%' LIMIT 1) AS ID, " +
                            "ORGAN, GEJALA, " +
                            "(SELECT INDIKASI FROM MST_PA_GEJALA_KLINIS C WHERE C.ORGAN = A.ORGAN AND C.GEJALA = A.GEJALA AND C.ID LIKE 'PA%' LIMIT 1) AS INDIKASI, " +
                            "(SELECT LOKASI FROM MST_PA_GEJALA_KLINIS D WHERE D.ORGAN = A.ORGAN AND D.GEJALA = A.GEJALA AND D.ID LIKE 'PA%' LIMIT 1) AS LOKASI " +
                            "FROM MST_PA_GEJALA_KLINIS A " +
                            "WHERE A.ID LIKE 'PA%' AND A.ORGAN = ? " +
                            "ORDER BY ID", new String[]{organ});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelPAKlinis pa = new ModelPAKlinis();
                    pa.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    pa.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    pa.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    pa.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    pa.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    vector.addElement(pa);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Returns the PA rows that mean "no finding" for an organ. For "Ada Cacing" and "Peyer
     * Petches" that gejala is 'Tidak ada', for "Caeca Tonsil" it is 'Tidak radang', and for any
     * other organ it is 'Normal'. The organ names must match exactly, including case.
     */
    public Vector<ModelPAKlinis> getPANormal(String organ) {
        Vector<ModelPAKlinis> vector = new Vector<>();
        try {
            dbHelper.openDb();
            if (organ.equals("Ada Cacing") || organ.equals("Peyer Petches")) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT * " +
                                "FROM MST_PA_GEJALA_KLINIS A " +
                                "WHERE A.ID LIKE 'PA%' AND A.ORGAN = ? " +
                                "AND A.GEJALA = 'Tidak ada' " +
                                "ORDER BY ID", new String[]{organ});
            } else if (organ.equals("Caeca Tonsil")) {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT * " +
                                "FROM MST_PA_GEJALA_KLINIS A " +
                                "WHERE A.ID LIKE 'PA%' " +
                                "AND A.ORGAN = ? " +
                                "AND A.GEJALA = 'Tidak radang' " +
                                "ORDER BY ID", new String[]{organ});
            } else {
                cursor = dbHelper.selectRecordsRawQuery(
                        "SELECT * " +
                                "FROM MST_PA_GEJALA_KLINIS A " +
                                "WHERE A.ID LIKE 'PA%' " +
                                "AND A.ORGAN = ? " +
                                "AND A.GEJALA = 'Normal' " +
                                "ORDER BY ID", new String[]{organ});
            }

            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelPAKlinis gk = new ModelPAKlinis();
                    gk.setId(cursor.getString(cursor.getColumnIndex("ID")));
                    gk.setOrgan(cursor.getString(cursor.getColumnIndex("ORGAN")));
                    gk.setGejala(cursor.getString(cursor.getColumnIndex("GEJALA")));
                    gk.setIndikasi(cursor.getString(cursor.getColumnIndex("INDIKASI")));
                    gk.setLokasi(cursor.getString(cursor.getColumnIndex("LOKASI")));
                    vector.addElement(gk);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Returns the delivery orders of one customer on one date, with their posting flag. The
     * signature columns are not read into the model. The result is empty when none match.
     */
    public Vector<ModelDeliveryOrder> getDO(String cdCustomer, String visitDate) {
        Vector<ModelDeliveryOrder> vector = new Vector<>();
        String query = "SELECT * FROM DELIVERY_ORDER WHERE CD_CUSTOMER=? " +
                "AND DATE=?";

        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdCustomer, visitDate});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    ModelDeliveryOrder model = new ModelDeliveryOrder();
                    model.setDoNumber(cursor.getString(cursor.getColumnIndex("DO_NUMBER")));
                    model.setDoDate(cursor.getString(cursor.getColumnIndex("DATE")));
                    model.setCdCustomer(cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")));
                    model.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
                    model.setHasPost(cursor.getString(cursor.getColumnIndex("HAS_POST")));
                    vector.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return vector;
    }

    /**
     * Loads one consultation by number, or returns null. The loop overwrites the model on each
     * row, so if several rows shared a number the last one read would be returned. Rows saved
     * through insertKonsultasi's upsert keep one row per number.
     */
    public ModelKonsultasi getKonsultasi(String konsulNo) {
        ModelKonsultasi model = null;
        String query = "SELECT * FROM KONSULTASI WHERE KONSUL_NO = ?";
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{konsulNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    model = new ModelKonsultasi(
                            cursor.getString(cursor.getColumnIndex("KONSUL_NO")),
                            cursor.getString(cursor.getColumnIndex("KONSUL_DATE")),
                            cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")),
                            cursor.getString(cursor.getColumnIndex("CONTENT")),
                            cursor.getString(cursor.getColumnIndex("HAS_POST")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return model;
    }

    /**
     * Returns, as text, a count of existing records used for numbering. Its default is "0". For
     * "DO" it counts all of the customer's delivery orders regardless of date. For "DIAGNOSA" it
     * counts headers whose DIAG_NO contains the customer code followed by today's date from
     * Utility, ignoring transDate. For "KONSULTASI" it counts the customer's consultations on
     * transDate. For "KPB" it counts all of the customer's KPB_REQUEST rows. For example, three
     * prior DOs give "3".
     */
    public String getSequence(String transDate, String cdCustomer, String type) {
        String seq = "0";
        String query = "";
        String[] args = null;
        if (type.equals("DO")) {
            query = "SELECT COUNT(CD_CUSTOMER) FROM DELIVERY_ORDER " +
                    "WHERE CD_CUSTOMER=?";
            args = new String[]{cdCustomer};
        } else if (type.equals("DIAGNOSA")) {
            query = "SELECT COUNT(CD_CUSTOMER) FROM DIAGNOSA1_2 " +
                    "WHERE DIAG_NO LIKE ?";
            // Matches by substring: with customer C1 and a date text D, any DIAG_NO containing
            // "C1D" is counted, wherever that sequence appears in the number.
            args = new String[]{"%" + cdCustomer + Utility.getDateFromatWithoutSlash2() + "%"};
        } else if (type.equals("KONSULTASI")) {
            query = "SELECT COUNT(CD_CUSTOMER) FROM KONSULTASI " +
                    "WHERE CD_CUSTOMER=? and KONSUL_DATE = ?";
            args = new String[]{cdCustomer, transDate};
        } else if (type.equals("KPB")) {
            query = "SELECT COUNT(CD_CUSTOMER) FROM KPB_REQUEST " +
                    "WHERE CD_CUSTOMER=?";
            args = new String[]{cdCustomer};
        }

        try {
            dbHelper.openDb();
            Cursor c = dbHelper.selectRecordsRawQuery(query, args);
            int size = c.getCount();
            if (size != 0) {
                c.moveToFirst();
                // Reads the integer count through getString, which SQLite converts to text, such
                // as "3". The column is looked up by its expression text.
                seq = c.getString(c.getColumnIndex("COUNT(CD_CUSTOMER)"));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();

        dbHelper.close();
        return seq;
    }

    /**
     * Writes the signature and capture image paths and names onto an existing DIAGNOSA1_2 row. The
     * row must match visit date, customer and DIAG_NO together; if nothing matches, no row
     * changes. The method needs the helper already open, as within insertDiagnosa.
     */
    public void updateImgPathDiagnosa(ModelDiagnosa1 model) {
        ContentValues values = new ContentValues();

        values.put("SIGN_PATH", model.getSignPath());
        values.put("CAPTURE_PATH", model.getCapturePath());
        values.put("SIGN_IMG_NAME", model.getImgName());
        values.put("CAPTURE_IMAGE_NAME", model.getFileNameImgCapt());


        final String TABLE = "DIAGNOSA1_2";
        // All three keys come from the same model that insertDiagnosa1 just saved, so within
        // insertDiagnosa they match the row it wrote.
        final String STR_WHERE = "VISIT_DATE =? AND CD_CUSTOMER = ? AND DIAG_NO = ?";

        final String[] KEY_DATA = {
                model.getVisitDate(),
                model.getCustCode(),
                model.getDiagNo()
        };

        dbHelper.updateRecords(TABLE, values, STR_WHERE, KEY_DATA);
    }



}
