/*
 * Reads and writes departure and arrival rows in AR_DEP, and reads RUTE_DETAIL, ROUTE_ALL,
 * ROUTE_PLAN and M_VEHICLE, through a DbHelper. Each method opens the database, runs its query or
 * write, and closes the helper after the try block, also closing the cursor field r when it used
 * one. Exceptions are printed and swallowed, so a failing call returns its default: null, an empty
 * or partly filled result, or false. The three insertDeperture methods look for a row with the
 * same TAKING_ORDER_DATE and salesman, update it if found, and insert one otherwise. getLastDep
 * reads only rows with HAS_POST '*', which insertDeperture2 and insertDeperture3 write, while
 * insertDeperture writes '!'.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelArDep;
import com.rendanix.medionmobiletablet.model.ModelArDepGet2;
import com.rendanix.medionmobiletablet.model.ModelMulaiBerangkat;
import com.rendanix.medionmobiletablet.model.ModelVehicle;

import java.util.Vector;

public class DaoArDev {
    /**
     * Used by the update-or-insert writes and the arrival updates; the read queries name AR_DEP
     * directly in their SQL.
     */
    private static final String TABLE = "AR_DEP";
    private DbHelper dbHelper;
    /**
     * Kept in a field so the code after each try block can close it even when the query threw; if
     * a call fails before assigning it, it still refers to the cursor of an earlier query.
     */
    private Cursor r;

    /**
     * Only gets the helper; the database is opened and closed inside each method call.
     */
    public DaoArDev(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * @param vTO untuk menghandle lebih dari satu TO number
     * @return Vector<String> untuk melihat visit belum close
     */

    public Vector<String> getPendingVisit(Vector<String> vTO) {
        // Stays null until a matching row is found, so callers get null rather than an empty
        // vector when vTO is empty or no customer is pending.
        Vector<String> vCD_CUST = null;
        String query = null;
        try {
            dbHelper.openDb();
            // A null vTO throws here, inside the try, so that case also ends with a null result.
            int vectorSize = vTO.size();
            if (vTO.size() > 0) {
                for (int i = 0; i < vectorSize; i++) {
                    // A row counts as pending when STATUS is null or contains 'belum' anywhere,
                    // because LIKE with '%' on both sides matches a substring.
                    query = "select CD_CUSTOMER from RUTE_DETAIL where TAKING_ORDER_NUMBER = ?" +
                            " AND (STATUS is null or STATUS like '%belum%')";
                    r = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(vTO.elementAt(i))});
                    int result = r.getCount();

                    if (result != 0) {
                        r.moveToFirst();
                        // collect pending customers of every TO number
                        if (vCD_CUST == null) {
                            vCD_CUST = new Vector<String>();
                        }
                        do {
                            // Codes from all TO numbers are appended in order and duplicates are
                            // kept: if TO number A has C1 and C2 pending and B has C2, the result
                            // is C1, C2, C2.
                            vCD_CUST.addElement(r.getString(r.getColumnIndex("CD_CUSTOMER")));

                        } while (r.moveToNext());

                    }
                    // Closed on each pass because the next pass reassigns r; the close after the
                    // try covers a cursor left open by an exception.
                    r.close();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (r != null) {
            r.close();
        }
        dbHelper.close();

        return vCD_CUST;
    }

    /**
     * Returns START_KM of the first AR_DEP row for this date and salesman, or null when none
     * matches or the query fails; the date is bound as given, with no conversion.
     */
    public String getKMAwalTOday(String date, String salesman) {
        String kmAwal = null;
        String query = "";
        try {
            query = "select START_KM from AR_DEP where TAKING_ORDER_DATE = ? and CD_SALESMAN = ?";

            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(date), String.valueOf(salesman)});
            if (r.getCount() > 0) {
                r.moveToFirst();
                kmAwal = r.getString(r.getColumnIndex("START_KM"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (r != null) {
            r.close();
        }
        dbHelper.close();
        return kmAwal;
    }

    /**
     * Same lookup as getKMAwalTOday without the salesman filter, so when several salesmen have a
     * row on one date it returns whichever row the query yields first.
     */
    public String getCurrentKmAwal(String date) {
        String kmAwal = null;
        String query = "";
        try {
            query = "select START_KM from AR_DEP where TAKING_ORDER_DATE = ?";

            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery(query, new String[]{String.valueOf(date)});
            if (r.getCount() > 0) {
                r.moveToFirst();
                kmAwal = r.getString(r.getColumnIndex("START_KM"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (r != null) {
            r.close();
        }
        dbHelper.close();
        return kmAwal;
    }

    /**
     * Same collection as getPendingVisit, but vTO holds dates here: each one is converted with
     * Utility.convertDateYearFirst and matched against ROUTE_ALL.DATE_PLAN instead of a TO number
     * in RUTE_DETAIL; the result is null when nothing is pending.
     */
    public Vector<String> getPendingVisited(Vector<String> vTO) {
        Vector<String> vCD_CUST = null;
        String query = null;
        try {
            dbHelper.openDb();

            int vetorSize = vTO.size();


            if (vTO.size() > 0) {
                for (int i = 0; i < vetorSize; i++) {
                    query = "select CD_CUSTOMER from ROUTE_ALL where DATE_PLAN = ?" +
                            " AND (STATUS is null or STATUS like '%belum%')";
                    r = dbHelper.selectRecordsRawQuery(query,
                            new String[]{String.valueOf(Utility.convertDateYearFirst(vTO.elementAt(i)))});
                    int result = r.getCount();

                    if (result != 0) {
                        r.moveToFirst();
                        // collect pending customers of every date
                        if (vCD_CUST == null) {
                            vCD_CUST = new Vector<String>();
                        }
                        do {
                            vCD_CUST.addElement(r.getString(r.getColumnIndex("CD_CUSTOMER")));

                        } while (r.moveToNext());

                    }
                    r.close();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (r != null) {
            r.close();
        }
        dbHelper.close();

        return vCD_CUST;

    }

    /**
     * Reads the ROUTE_PLAN row for one salesman on one date, with the date converted by
     * Utility.getDateyearfirst; when no row matches it still returns the object built with the
     * no-argument constructor, never null.
     */
    public ModelMulaiBerangkat getModel(String date, String CD_SALES) {
        ModelMulaiBerangkat model = new ModelMulaiBerangkat();
        String query = "SELECT * FROM ROUTE_PLAN WHERE CD_SALESMAN=?" + " AND DATE_PLAN=?";
        try {
            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery(query,
                    new String[]{String.valueOf(CD_SALES), String.valueOf(Utility.getDateyearfirst(date))});
            boolean v = true;
            int cursor = r.getCount();
            if (cursor != 0) {
                r.moveToFirst();
                // Each row replaces model, so with several matching rows only the last row's
                // CD_SALESMAN, SUM_PLAN and ACTUAL are returned.
                do {
                    model = new ModelMulaiBerangkat(r.getString(r.getColumnIndex("CD_SALESMAN")),
                            r.getString(r.getColumnIndex("SUM_PLAN")),
                            r.getString(r.getColumnIndex("ACTUAL")));
                    v = r.moveToNext();
                } while (v);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (r != null) {
            r.close();
        }
        dbHelper.close();

        return model;
    }

    /**
     * Returns every M_VEHICLE row as a ModelVehicle; with no rows the vector is empty, and after
     * an exception it holds the rows read before the failure.
     */
    public Vector<ModelVehicle> getVehicle() {
        Vector<ModelVehicle> vhcleVect = new Vector<ModelVehicle>();
        try {
            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery("select * from M_VEHICLE", null);
            int cursor = r.getCount();
            if (cursor != 0) {
                r.moveToFirst();
                vhcleVect = new Vector<ModelVehicle>();
                do {
                    // The argument order must match the ModelVehicle constructor: NO_POL,
                    // CD_VEHICLE, LAST_USED, then the kilometre, time and maintenance columns.
                    vhcleVect.addElement(new ModelVehicle(r.getString(r.getColumnIndex("NO_POL")),
                            r.getString(r.getColumnIndex("CD_VEHICLE")),
                            r.getString(r.getColumnIndex("LAST_USED")),
                            r.getString(r.getColumnIndex("START_KM")),
                            r.getString(r.getColumnIndex("END_KM")),
                            r.getString(r.getColumnIndex("START_TIME")),
                            r.getString(r.getColumnIndex("END_TIME")),
                            r.getString(r.getColumnIndex("LAST_MAINTENANCE")),
                            r.getString(r.getColumnIndex("NEXT_MAINTENANCE")),
                            r.getString(r.getColumnIndex("MAINT_CYCLE"))
                    ));

                } while (r.moveToNext());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (r != null) {
            r.close();
        }
        dbHelper.close();
        return vhcleVect;
    }

    /**
     * Writes the start of a trip: start data, blank END_KM and END_TIME, and HAS_POST '!'.
     */
    public void insertDeperture(ModelArDep model) {
        Log.v("__DEPARTUE 1", "START");
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("CD_SALESMAN", model.getSalesmanCode());
            column.put("TAKING_ORDER_DATE", model.getTakingOrderDate());
            column.put("START_KM", model.getStartKM());
            // Empty strings rather than nulls, so when an existing row is updated, any arrival
            // data already in it is cleared.
            column.put("END_KM", "");
            column.put("END_TIME", "");
            column.put("HAS_POST", "!");
            column.put("CD_VEHICLE", model.getVehicleCode());
            column.put("START_TIME", model.getStartTime());
            column.put("REMARK", model.getRemark());

            r = dbHelper.selectRecords(TABLE, null, "TAKING_ORDER_DATE = ? AND CD_SALESMAN=?",
                    new String[]{model.getTakingOrderDate(), model.getCdSalesman()}, null, null, null);
            // A match means a row already exists for this date and salesman, so it is overwritten
            // with the values above instead of adding a second row.
            if (r.getCount() > 0) {

                dbHelper.updateRecords(TABLE, column, "TAKING_ORDER_DATE = ? AND CD_SALESMAN=?",
                        new String[]{model.getTakingOrderDate(), model.getCdSalesman()});

            } else {
                dbHelper.insertRecords(TABLE, column);
            }
            r.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dbHelper != null) {
            if (r != null) {
                r.close();
            }
            dbHelper.close();
        }
        Log.v("__DEPARTUE 1", "END");
    }

    /**
     * Writes a full trip, end kilometres and end time included, marked HAS_POST '*' so getLastDep
     * will read it; it uses the same update-or-insert on date and salesman code.
     */
    public void insertDeperture2(ModelArDep model) {
        Log.v("__DEPARTUE 2", "START");
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("CD_SALESMAN", model.getSalesmanCode());
            column.put("TAKING_ORDER_DATE", model.getTakingOrderDate());
            column.put("START_KM", model.getStartKM());
            column.put("END_KM", model.getEndKM());
            column.put("START_TIME", model.getStartTime());
            column.put("END_TIME", model.getEndTime());
            column.put("HAS_POST", "*");

            column.put("CD_VEHICLE", model.getVehicleCode());
            column.put("REMARK", model.getRemark());


            r = dbHelper.selectRecords(TABLE, null, "TAKING_ORDER_DATE = ? AND CD_SALESMAN=?",
                    new String[]{model.getTakingOrderDate(), model.getSalesmanCode()}, null, null, null);
            if (r.getCount() > 0) {

                dbHelper.updateRecords(TABLE, column, "TAKING_ORDER_DATE = ? AND CD_SALESMAN=?",
                        new String[]{model.getTakingOrderDate(), model.getSalesmanCode()});
            } else {
                dbHelper.insertRecords(TABLE, column);
            }

            r.close();
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (dbHelper != null) {
            if (r != null) {
                r.close();
            }
            dbHelper.close();
        }
        Log.v("__DEPARTUE 2", "END");
    }

    /**
     * Bulk form of insertDeperture2 for a vector of ModelArDepGet2 within one open database; it
     * returns true only when no element threw, an empty vector gives true, and an exception stops
     * the loop at the failing element and gives false.
     */
    public boolean insertDeperture3(Vector<ModelArDepGet2> depVector) {
        boolean isSucces = false;
        Log.v("__DEPARTUE 3", "START");
        try {
            dbHelper.openDb();
            for (ModelArDepGet2 model : depVector) {
                Log.v("__LASTDEP", "Save_iterasi");
                ContentValues column = new ContentValues();
                column.put("CD_SALESMAN", model.getCdSalesman());
                column.put("TAKING_ORDER_DATE", model.getToDate());
                column.put("START_KM", model.getStartKM());
                column.put("END_KM", model.getEndKM());
                column.put("END_TIME", model.getEndTime());
                // Replaced by the later put of HAS_POST, so every stored row ends up with '*'.
                column.put("HAS_POST", "");
                column.put("CD_VEHICLE", model.getVehicleCode());
                column.put("START_TIME", model.getStartTime());
                column.put("REMARK", model.getRemark());

                column.put("HAS_POST", "*");
                r = dbHelper.selectRecords(TABLE, null, "TAKING_ORDER_DATE = ? AND CD_SALESMAN=?",
                        new String[]{model.getToDate(), model.getCdSalesman()}, null, null, null);
                if (r.getCount() > 0) {

                    dbHelper.updateRecords(TABLE, column, "TAKING_ORDER_DATE = ? AND CD_SALESMAN=?",
                            new String[]{model.getToDate(), model.getCdSalesman()});

                } else {
                    dbHelper.insertRecords(TABLE, column);
                }
                // Closed for each element because the next pass reassigns r.
                r.close();
            }
            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dbHelper != null) {
            if (r != null) {
                r.close();
            }
            dbHelper.close();
        }

        return isSucces;
    }

    /**
     * Sets END_KM, END_TIME (taken from model.getTime()) and REMARK on rows whose
     * TAKING_ORDER_NUMBER matches the model; nothing is inserted when no row matches.
     */
    public void updateArrivalWithTO(ModelArDep model) {

        try {
            dbHelper.openDb();

            ContentValues cv = new ContentValues();
            cv.put("END_KM", model.getEndKM());
            cv.put("END_TIME", model.getTime());

            cv.put("REMARK", model.getRemark());

            dbHelper.updateRecords(TABLE, cv, "TAKING_ORDER_NUMBER = ?", new String[]{model.getTakingOrderNo()});

        } catch (Exception e) {
            e.printStackTrace();
        }

        dbHelper.close();
    }

    /**
     * The same arrival update, with the values passed in directly and keyed on TAKING_ORDER_DATE
     * and CD_SALESMAN like the departure writes; HAS_POST is left as it is, so a row written by
     * insertDeperture keeps '!' and stays out of getLastDep.
     */
    public void updateArrivalWithDate(String KmAkhir, String timeReached, String date, String cdSalesman, String remark) {

        try {
            dbHelper.openDb();

            ContentValues cv = new ContentValues();
            cv.put("END_KM", KmAkhir);
            cv.put("END_TIME", timeReached);

            cv.put("REMARK", remark);

            dbHelper.updateRecords(TABLE, cv, "TAKING_ORDER_DATE = ? AND CD_SALESMAN = ?", new String[]{date, cdSalesman});

        } catch (Exception e) {
            e.printStackTrace();
        }

        dbHelper.close();
    }

    /**
     * Joins AR_DEP with M_VEHICLE on CD_VEHICLE to pair a HAS_POST '*' trip with its vehicle's
     * NO_POL and maintenance columns.
     */
    public ModelArDep getLastDep() {
        ModelArDep model = new ModelArDep();

        // The aliases TO_DATE and VEHICLE_NO are the names the getColumnIndex calls below look up,
        // so renaming one means changing both places.
        String query = "SELECT AR_DEP.CD_SALESMAN, AR_DEP.TAKING_ORDER_DATE TO_DATE, AR_DEP.CD_VEHICLE, M_VEHICLE.NO_POL VEHICLE_NO, AR_DEP.START_KM," +
                " AR_DEP.END_KM, AR_DEP.START_TIME, AR_DEP.END_TIME, M_VEHICLE.LAST_MAINTENANCE, M_VEHICLE.NEXT_MAINTENANCE, M_VEHICLE.MAINT_CYCLE " +
                " FROM AR_DEP, M_VEHICLE WHERE M_VEHICLE.CD_VEHICLE=AR_DEP.CD_VEHICLE AND AR_DEP.HAS_POST='*'";
        try {
            dbHelper.openDb();
            r = dbHelper.selectRecordsRawQuery(query, null);

            int cursor = r.getCount();
            if (cursor != 0) {
                r.moveToFirst();
                // Every row overwrites the same model, so the result holds the last row returned;
                // with no row, including a trip whose vehicle has no M_VEHICLE row and is dropped
                // by the inner join, the empty ModelArDep is returned.
                do {
                    model.setSalesmanCode(r.getString(r.getColumnIndex("CD_SALESMAN")));
                    model.setTakingOrderDate(r.getString(r.getColumnIndex("TO_DATE")));
                    model.setCdVehicle(r.getString(r.getColumnIndex("CD_VEHICLE")));
                    model.setVehicleNo(r.getString(r.getColumnIndex("VEHICLE_NO")));
                    model.setStartKM(r.getString(r.getColumnIndex("START_KM")));
                    model.setEndKM(r.getString(r.getColumnIndex("END_KM")));
                    model.setStartTime(r.getString(r.getColumnIndex("START_TIME")));
                    model.setEndTime(r.getString(r.getColumnIndex("END_TIME")));

                    model.setLastmaintenance(r.getString(r.getColumnIndex("LAST_MAINTENANCE")));
                    model.setNextMaintenance(r.getString(r.getColumnIndex("NEXT_MAINTENANCE")));
                    model.setMaintcycle(r.getString(r.getColumnIndex("MAINT_CYCLE")));

                } while ((r.moveToNext()) == true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (r != null) {
            r.close();
        }

        dbHelper.close();

        return model;

    }


}
