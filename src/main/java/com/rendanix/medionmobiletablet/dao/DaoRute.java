/*
 * Reads and writes route data in the device's SQLite database through DbHelper: plans per salesman
 * and date in ROUTE_PLAN, customer stops in ROUTE_ALL, and route types in ROUTE_TYPE. Each method
 * opens the helper, runs its queries, closes its cursor and then closes the helper, so a caller
 * only needs to build the object with a Context. ROUTE_PLAN dates are stored year-first:
 * insertRutePlan converts them on the way in, and getRuteHeader converts them back on the way out.
 * getRuteHeader calls getCustomerDetail for each plan row to attach that day's customers, and
 * getCustomerDetail converts the year-first date back to Utility.getDateformat() before it matches
 * ROUTE_ALL.DATE_PLAN.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelRouteAllGet;
import com.rendanix.medionmobiletablet.model.ModelRoutePlan;
import com.rendanix.medionmobiletablet.model.ModelRouteType;

import java.text.ParseException;
import java.util.Vector;

public class DaoRute {

    /**
     * Obtained once in the constructor and then opened and closed around the work of each method.
     */
    private DbHelper dbHelper;
    /**
     * Cursor shared by most methods; loops close the previous value before reassigning it, and
     * each method closes it again before returning.
     */
    private Cursor c;

    public DaoRute(Context context) {
        super();
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Fungsi ini digunakan untuk mendapatkan TO berdasarkan tanggal tertetu
     *
     * @param date
     * @return
     */
    public Vector<String> getTOByDate(String date) {
        // Stays null when no ROUTE_PLAN row has the date, so callers get null rather than an empty
        // vector.
        Vector<String> vTO = null;
        try {
            dbHelper.openDb();
            // The incoming date is converted by Utility.getDateyearfirst so it matches the
            // year-first DATE_PLAN that insertRutePlan stores; every returned element therefore
            // equals that converted value, one per matching plan row.
            c = dbHelper.selectRecordsRawQuery("select DATE_PLAN from ROUTE_PLAN where DATE_PLAN = ?", new String[]{String.valueOf(Utility.getDateyearfirst(date))});
            if (c.getCount() != 0) {
                c.moveToFirst();
                vTO = new Vector<String>();
                do {
                    vTO.addElement(c.getString(c.getColumnIndex("DATE_PLAN")));
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null)
            c.close();
        dbHelper.close();
        return vTO;
    }

    /**
     * Function save data ROUTE_ALL to database
     */
    public boolean insertRuteAll(Vector<ModelRouteAllGet> routeAllVector) {
        // Becomes true only after every model has been processed; an exception partway leaves the
        // earlier rows written and returns false.
        boolean isSucces = false;
        try {
            dbHelper.openDb();
            //save data ROUTE_ALL
            for (ModelRouteAllGet model : routeAllVector) {
                // Salesman, customer and plan date are kept in locals because they key both the
                // ROUTE_ALL row and the VISIT lookup below.
                String cdCust = model.getTrnMRouteAllPK().getCdCustomer();
                String datePlan = model.getDatePlan();
                String cdSales = model.getCdSalesman();

                ContentValues column = new ContentValues();
                column.put("DOC_NUMBER", model.getTrnMRouteAllPK().getDocNumber());
                column.put("DATE_PLAN", datePlan);
                column.put("CD_SALESMAN", cdSales);
                column.put("CD_CUSTOMER", cdCust);
                column.put("CD_VEHICLE", model.getCdVehicle());
                column.put("STATUS", model.getStatus());
                column.put("TYPE_RUTE", model.getTypeRute());
                column.put("DATE_UPDATE", model.getDateUpdate());
                column.put("TIME_UPDATE", model.getTimeUpdate());
                column.put("USER_UPDATE", model.getUserUpdate());

                // Releases the cursor from the previous iteration, or from an earlier method call,
                // before the shared field is reassigned.
                if (c != null)
                    c.close();
                // An existing ROUTE_ALL row is identified by DOC_NUMBER and CD_CUSTOMER together,
                // so the same document may hold several customers.
                c = dbHelper.selectRecords("ROUTE_ALL", new String[]{
                                "STATUS"}, "DOC_NUMBER=? AND CD_CUSTOMER=?",
                        new String[]{model.getTrnMRouteAllPK().getDocNumber(),
                                model.getTrnMRouteAllPK().getCdCustomer()}, null,
                        null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();

                    String status = c.getString(c.getColumnIndex("STATUS"));
                    // A VISIT row for this salesman, customer and plan date marks the stop as
                    // already visited.
                    Cursor r = dbHelper.selectRecords("VISIT", new String[]{
                                    "CD_CUSTOMER"}, "CD_SALESMAN=? AND CD_CUSTOMER=? AND DATE=?",
                            new String[]{cdSales, cdCust, datePlan}, null,
                            null, null);
                    // On an empty cursor moveToFirst just returns false; the count check below
                    // keeps getString from being read in that case.
                    r.moveToFirst();
                    String custVisit = null;
                    if (r.getCount() > 0) {
                        custVisit = r.getString(r.getColumnIndex("CD_CUSTOMER"));
                    }
                    //data lama hanya diupdate jika status masih null atau customer belum dikunjungi pada tanggal tersebut
                    if (status == null || custVisit == null) {
                        dbHelper.updateRecords("ROUTE_ALL", column,
                                "DOC_NUMBER=? AND CD_CUSTOMER=?",
                                new String[]{model.getTrnMRouteAllPK().getDocNumber(), model.getTrnMRouteAllPK().getCdCustomer()});
                    }
                    r.close();
                } else {
                    // No row with this document and customer exists yet, so the full set of
                    // columns is inserted.
                    dbHelper.insertRecords("ROUTE_ALL", column);
                }

            }

            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c != null)
            c.close();
        dbHelper.close();
        return isSucces;
    }

    public boolean insertRutePlan(Vector<ModelRoutePlan> planVector) {
        // True only if the whole vector was stored; a date that fails to parse throws
        // ParseException, which is caught here and leaves earlier plans in place.
        boolean isSucces = false;
        ContentValues column;
        try {
            String yearDateFormat;

            dbHelper.openDb();
            for (ModelRoutePlan model : planVector) {

                //ubah tanggal ke format dengan tahun di depan
                yearDateFormat = Utility.getDateformatyearfirst().format(Utility.getDateformat().parse(model.getTrnMRoutePlanPK().getDatePlan()));
                column = new ContentValues();
                column.put("CD_SALESMAN", model.getTrnMRoutePlanPK().getCdSalesman());
                column.put("DATE_PLAN", yearDateFormat);
                column.put("SUM_PLAN", model.getSumPlan());
                column.put("ACTUAL", model.getActual());
                column.put("DATE_UPDATE", model.getDateUpdate());
                column.put("TIME_UPDATE", model.getTimeUpdate());
                column.put("USER_UPDATE", model.getUserUpdate());

                if (c != null)
                    c.close();
                c = dbHelper.selectRecords("ROUTE_PLAN", null,
                        "CD_SALESMAN=? AND DATE_PLAN=?",
                        new String[]{model.getTrnMRoutePlanPK().getCdSalesman(), yearDateFormat},
                        null, null, null);
                // Existing plans are never updated: a row is inserted only when none exists for
                // this salesman and converted date, so duplicates in the input add a single row.
                if (c.getCount() == 0) {
                    dbHelper.insertRecords("ROUTE_PLAN", column);
                }
            }

            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null)
            c.close();
        dbHelper.close();
        return isSucces;
    }

    public boolean insertRuteType(Vector<ModelRouteType> typeVector) {
        boolean isSucces = false;
        try {
            dbHelper.openDb();
            ContentValues column;
            for (ModelRouteType model : typeVector) {
                column = new ContentValues();
                column.put("TYPE_ROUTE", model.getTypeRoute());
                column.put("DESCRIPTION", model.getDescription());
                column.put("DATE_UPDATE", model.getDateUpdate());
                column.put("TIME_UPDATE", model.getTimeUpdate());
                column.put("USER_UPDATE", model.getUserUpdate());

                if (c != null)
                    c.close();
                // An upsert keyed on TYPE_ROUTE: an existing type is overwritten with the new
                // description and audit fields, otherwise it is inserted.
                c = dbHelper.selectRecords("ROUTE_TYPE", null, "TYPE_ROUTE=?",
                        new String[]{model.getTypeRoute()}, null, null, null);
                if (c.getCount() > 0) {
                    dbHelper.updateRecords("ROUTE_TYPE", column, "TYPE_ROUTE=?",
                            new String[]{model.getTypeRoute()});
                } else {
                    dbHelper.insertRecords("ROUTE_TYPE", column);
                }
            }
            isSucces = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null)
            c.close();
        dbHelper.close();
        return isSucces;
    }

    /**
     * Function delete data ROUTE_ALL berdasarkan CD_SALESMAN dan DOC_NUMBER
     */
    public void deleteRoute(ModelRouteAll model) {
        // Deletes every ROUTE_ALL row of that salesman and document, whatever its customer, date
        // or status.
        dbHelper.openDb();
        try {
            dbHelper.deleteRecord("ROUTE_ALL", "CD_SALESMAN=? AND DOC_NUMBER=?",
                    new String[]{model.getCdSalesman(), model.getDocNumber()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Function ini digunakan untuk mendapatkan parent data dari rute
     *
     * @return Vector yang berisi data parent dari rute, data ini sering disebut
     * juga dengan sebutan DOC
     */
    public Vector<ModelRoutePlan> getRuteHeader(String cdSalesman) {

        // mendapatkan head dari route plan
        String query = "SELECT * FROM ROUTE_PLAN where CD_SALESMAN = ? ORDER BY DATE_PLAN ASC";
        Cursor cursor = null;
        ModelRoutePlan model;
        // Stays null when the salesman has no plans, unlike getCustomerDetail, which returns an
        // empty vector.
        Vector<ModelRoutePlan> planVector = null;

        try {
            dbHelper.openDb();

            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{cdSalesman});
            int size = cursor.getCount();

            if (size > 0) {
                planVector = new Vector<>();
                cursor.moveToFirst();
                do {
                    model = new ModelRoutePlan();
                    model.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
                    // The date shown on the model is turned back from the stored year-first form
                    // into Utility.getDateformat() form; a parse failure ends the loop through the
                    // catch, and the plans collected so far are still returned.
                    model.setDatePlan(Utility.getDateformat().format(Utility.getDateformatyearfirst().parse(cursor.getString(cursor.getColumnIndex("DATE_PLAN")))));
                    model.setSumPlan(cursor.getString(cursor.getColumnIndex("SUM_PLAN")));
                    model.setActual(cursor.getString(cursor.getColumnIndex("ACTUAL")));
                    // The raw year-first DATE_PLAN is passed on, because getCustomerDetail does
                    // its own conversion before it queries ROUTE_ALL.
                    model.setRouteAllList(getCustomerDetail(cursor.getString(cursor.getColumnIndex("DATE_PLAN")), cdSalesman));
                    planVector.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dbHelper != null) {
            // Closes the cursor again for the case where an exception skipped the close inside the
            // try.
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
        }
        return planVector;
    }

    /**
     * Function ini digunakan untuk mendapatkan child dari data rute
     *
     * @param datePlan1
     * @return
     */
    public Vector<ModelRouteAll> getCustomerDetail(String datePlan1, String cdSalesman) {
        Vector<ModelRouteAll> vector;
        String datePlan = null;
        String query;
        try {
            // Converts the year-first plan date into the Utility.getDateformat() form used by
            // ROUTE_ALL.DATE_PLAN; if parsing fails, datePlan stays null and the error is only
            // printed.
            datePlan = Utility.getDateformat().format(Utility.getDateformatyearfirst().parse(datePlan1));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        query = "SELECT ROUTE_ALL.TYPE_RUTE,ROUTE_ALL.CD_SALESMAN,"
                + "ROUTE_ALL.STATUS, ROUTE_ALL.DOC_NUMBER, CUSTOMER.CUSTOMER_NAME, CUSTOMER.ADDRESS "
                + " FROM (SELECT * FROM CUSTOMER GROUP BY CD_CUSTOMER) "
                + "CUSTOMER INNER JOIN ROUTE_ALL "
                + "ON ROUTE_ALL.CD_CUSTOMER = CUSTOMER.CD_CUSTOMER "
                + " WHERE ROUTE_ALL.DATE_PLAN=?"
                + " and ROUTE_ALL.CD_SALESMAN = ?";
        ModelRouteAll model;

        // Created before the query so the caller gets an empty vector, not null, when nothing
        // matches or the query fails.
        vector = new Vector<>();
        try {
            dbHelper.openDb();
            c = dbHelper.selectRecordsRawQuery(query, new String[]{datePlan, cdSalesman});
            int size = c.getCount();
            if (size > 0) {
                c.moveToFirst();
                do {
                    model = new ModelRouteAll();
                    model.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
                    model.setCustomerAddress(c.getString(c.getColumnIndex("ADDRESS")));
                    model.setStatus(c.getString(c.getColumnIndex("STATUS")));
                    model.setDocNumber(c.getString(c.getColumnIndex("DOC_NUMBER")));
                    model.setCdSalesman((c.getString(c.getColumnIndex("CD_SALESMAN"))));
                    model.setTypeRute(c.getString(c.getColumnIndex("TYPE_RUTE")));
                    vector.add(model);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c != null)
            c.close();
        dbHelper.close();
        return vector;
    }

    /**
     *  Fungsi digunakan untuk mendapatkan secara spesifik (mirip search) customer berdasarkan kode customer atau nama customer
     *
     * @param dateToday : tanggal saat ini
     * @param cdSalesman : kode sales saat ini
     * @param keyword : kata kuci
     * @return
     */
    public Vector<ModelRouteAll> getRouteByDateCustNameOrCustCode(String dateToday, String cdSalesman, String keyword) {
        String query;
        Vector<ModelRouteAll> vector = new Vector<>();
        // Only unvisited stops count, meaning STATUS is null or a single space, and DISTINCT gives
        // one entry per customer code and name even if the customer is on several documents that
        // day.
        query = "SELECT DISTINCT ROUTE_ALL.CD_CUSTOMER, CUSTOMER.CUSTOMER_NAME "
                + " FROM ROUTE_ALL INNER JOIN CUSTOMER "
                + "ON ROUTE_ALL.CD_CUSTOMER = CUSTOMER.CD_CUSTOMER "
                + " WHERE (ROUTE_ALL.STATUS IS NULL OR ROUTE_ALL.STATUS=' ') AND "
                + "ROUTE_ALL.DATE_PLAN =?"
                + " and ROUTE_ALL.CD_SALESMAN = ?"
                + " and (ROUTE_ALL.CD_CUSTOMER like ? or CUSTOMER.CUSTOMER_NAME like ?) ORDER BY CUSTOMER.CUSTOMER_NAME";
        // keyword dikirim sebagai parameter agar input user tidak diinterpretasikan sebagai SQL
        String likeKeyword = "%" + keyword + "%";
        try {
            dbHelper.openDb();
            // The same pattern is bound twice because the WHERE clause compares it against both
            // the customer code and the customer name.
            c = dbHelper.selectRecordsRawQuery(query, new String[]{dateToday, cdSalesman, likeKeyword, likeKeyword});
            int size = c.getCount();

            if (size > 0) {
                c.moveToFirst();
                do {
                    ModelRouteAll model = new ModelRouteAll();
                    model.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
                    model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
                    vector.add(model);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.c != null)
            this.c.close();
        dbHelper.close();
        return vector;
    }

    /**
     *
     * @param dateToday : tanggal hari ini
     * @param cdSalesman : kode yang dimiliki oleh sales
     * @return
     */

    public Vector<ModelRouteAll> getRouteByDate(String dateToday, String cdSalesman) {
        String query;
        Vector<ModelRouteAll> vector = new Vector<>();
        // The same selection as the keyword search above, without the LIKE filter.
        query = "SELECT DISTINCT ROUTE_ALL.CD_CUSTOMER, CUSTOMER.CUSTOMER_NAME "
                + " FROM ROUTE_ALL INNER JOIN CUSTOMER "
                + "ON ROUTE_ALL.CD_CUSTOMER = CUSTOMER.CD_CUSTOMER "
                + " WHERE (ROUTE_ALL.STATUS IS NULL OR ROUTE_ALL.STATUS=' ') AND "
                + "ROUTE_ALL.DATE_PLAN =?"
                + " and ROUTE_ALL.CD_SALESMAN = ? ORDER BY CUSTOMER.CUSTOMER_NAME";

        ModelRouteAll model;
        try {
            dbHelper.openDb();
            c = dbHelper.selectRecordsRawQuery(query, new String[]{dateToday, cdSalesman});
            int size = c.getCount();

            if (size > 0) {
                c.moveToFirst();
                do {
                    model = new ModelRouteAll();
                    model.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
                    model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
                    vector.add(model);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.c != null)
            this.c.close();
        dbHelper.close();
        return vector;
    }

    /**
     * Fungsi digunakan untuk mendapatkan TYPE_RUTE dan DOC_NUMBER berdasarkan parameter CD_CUSTOMER dan CD_SALES
     *
     * @param cdCustomer
     * @param cdSales
     * @return
     */
    public Vector<ModelRouteAll> getCustomerPending(String cdCustomer,
                                                    String cdSales) {
        Vector<ModelRouteAll> vector = new Vector<ModelRouteAll>();

        try {
            dbHelper.openDb();
            // A local cursor that hides the shared field, so this method neither reads nor closes
            // the field's value.
            Cursor c = dbHelper.selectRecordsRawQuery(
                    "SELECT * FROM ROUTE_ALL WHERE CD_CUSTOMER=?"
                            + " AND CD_SALESMAN=?", new String[]{cdCustomer, cdSales});
            int size = c.getCount();
            if (size > 0) {
                ModelRouteAll model;
                c.moveToFirst();
                do {
                    model = new ModelRouteAll();
                    model.setTypeRute(c.getString(c.getColumnIndex("TYPE_RUTE")));
                    model.setDocNumber(c.getString(c.getColumnIndex("DOC_NUMBER")));
                    model.setCdSalesman(c.getString(c
                            .getColumnIndex("CD_SALESMAN")));
                    vector.add(model);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Function get Data ROUTE_ALL By CD_CUSTOMER dan CD_SALESMAN dan DATE_PLAN
     *
     * @param cdCustomer
     * @param cdSales
     * @param todayDate
     * @return
     */

    public Vector<ModelRouteAll> getDocNumberCust(String cdCustomer, String cdSales, String todayDate) {
        Vector<ModelRouteAll> vector = new Vector<ModelRouteAll>();
        try {
            dbHelper.openDb();
            // All three values are bound as parameters, and todayDate is matched exactly as given
            // against the stored DATE_PLAN.
            c = dbHelper.selectRecordsRawQuery("SELECT * FROM ROUTE_ALL WHERE CD_CUSTOMER=? AND CD_SALESMAN=? AND DATE_PLAN=?", new String[]{cdCustomer, cdSales, todayDate});
            int size = c.getCount();

            if (size > 0) {
                ModelRouteAll model;
                c.moveToFirst();
                do {
                    model = new ModelRouteAll();
                    model.setTypeRute(c.getString(c.getColumnIndex("TYPE_RUTE")));
                    model.setDocNumber(c.getString(c.getColumnIndex("DOC_NUMBER")));
                    model.setCdSalesman(c.getString(c.getColumnIndex("CD_SALESMAN")));
                    model.setCdCustomer(c.getString(c.getColumnIndex("CD_CUSTOMER")));
                    vector.add(model);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.c != null)
            this.c.close();
        dbHelper.close();
        return vector;
    }

    /**
     * Function get router by date
     *
     * @param modelRoutePlan
     * @return
     */
    public Vector<ModelRouteAll> getRouteBydate(ModelRoutePlan modelRoutePlan) {

        // Null when nothing matches, unlike the other ROUTE_ALL queries, which return an empty
        // vector.
        Vector<ModelRouteAll> vector = null;
        try {
            dbHelper.openDb();
            // The plan's date is bound without conversion, so it must already be in the format
            // stored in ROUTE_ALL.
            Cursor cursor = dbHelper.selectRecordsRawQuery("SELECT DATE_PLAN,CD_SALESMAN,DOC_NUMBER FROM ROUTE_ALL WHERE DATE_PLAN=? AND CD_SALESMAN=?", new String[]{modelRoutePlan.getTrnMRoutePlanPK().getDatePlan(), modelRoutePlan.getTrnMRoutePlanPK().getCdSalesman()});

            int size = cursor.getCount();
            if (size > 0) {
                vector = new Vector<ModelRouteAll>();
                ModelRouteAll model;
                cursor.moveToFirst();
                do {
                    model = new ModelRouteAll();
                    model.setDatePlan(cursor.getString(cursor.getColumnIndex("DATE_PLAN")));
                    model.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
                    model.setDocNumber(cursor.getString(cursor.getColumnIndex("DOC_NUMBER")));
                    vector.add(model);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();

        return vector;
    }
}
