/*
 * Reads and writes order headers and their detail lines in PENJUALAN_HEADER and PENJUALAN_DETAIL,
 * and checks the day's route visits against those orders and against INV_COL_HEADER collection
 * records. Each public method opens the DbHelper obtained in the constructor, runs its statements
 * and closes the helper before returning, so calls do not depend on each other's order. The cursor
 * field is reassigned by each reading method and is not meant to outlive a call. Most methods
 * print and swallow database errors and return a default, the two insert methods close the helper
 * and rethrow, and checkDoc has no handler at all.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPenjualanDetail;
import com.rendanix.medionmobiletablet.model.ModelPenjualanHeader;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;

import java.util.Vector;

public class DaoPenjualan {
    /**
     * Helper instance from DbHelper.getDBAdapterInstance; every method opens it on entry and
     * closes it when done.
     */
    private DbHelper dbHelper;
    /**
     * Cursor of the latest query, reassigned by each reading method and closed before that method
     * returns.
     */
    private Cursor cursor;
    /**
     * Cursor used only by checkPenjualan for its per-visit join queries, kept apart from the
     * shared cursor field.
     */
    private Cursor routeCursor;

    private final String TABLE_HEADER = "PENJUALAN_HEADER";
    private final String TABLE_DETAIL = "PENJUALAN_DETAIL";

    public DaoPenjualan(Context context)
    {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Counts the headers stored for this customer on this order date and returns the count as
     * text; "0" is kept when the cursor has no row or the query fails. Example: two headers
     * already saved for the customer on that date give "2".
     */
    public String getSequence(String dateOrder, String cdCust)
    {
        String seq = "0";
        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select count(SO_NUMBER) from PENJUALAN_HEADER where ORDER_DATE = ? and CD_CUSTOMER_ORDER = ?",new String[]{dateOrder, cdCust});
            int size = cursor.getCount();
            if(size != 0)
            {
                cursor.moveToFirst();
                // The column is looked up by the literal expression text, so this label must match
                // the select list exactly or getColumnIndex finds nothing.
                seq = cursor.getString(cursor.getColumnIndex("count(SO_NUMBER)"));
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        if(cursor !=null)
        {
            cursor.close();
        }
        dbHelper.close();
        return seq;
    }

    /**
     * Maps each header field onto its column and inserts one row; insertOrThrowRecords makes a
     * failed insert raise, and the catch closes the helper before rethrowing so the caller sees
     * the error without the database staying open.
     */
    public void insertRecord(ModelPenjualanHeader data) throws Exception
    {
        try
        {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("SO_NUMBER",data.getSoNumber());
            cv.put("SO_TYPE",data.getSoType());
            cv.put("CD_BRANCH",data.getCdBranch());
            cv.put("CD_ORDER_TYPE",data.getCdOrderType());
            cv.put("CD_CUSTOMER_ORDER",data.getCdCustomerOrder());
            cv.put("CD_CUSTOMER_DELIVERY",data.getCdCustomerDeliv());
            cv.put("CD_CUSTOMER_INVOICE",data.getCdCustomerInvoice());
            cv.put("CD_WAREHOUSE",data.getCdWarehouse());
            cv.put("REMARK_1",data.getRemark());
            cv.put("CUSTOMER_PO_NUMBER",data.getCustomerPoNumber());
            cv.put("CUSTOMER_PO_DATE",data.getCustomerPoDate());
            cv.put("ORDER_DATE",data.getOrderDate());
            cv.put("CD_SALESMAN",data.getCdSalesman());
            cv.put("ROUTE",data.getRoute());
            cv.put("CD_REASON",data.getCdReason());
            cv.put("DLV_DATE",data.getDlvDate());
            dbHelper.insertOrThrowRecords(TABLE_HEADER,cv);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            dbHelper.close();
            throw ex;
        }
        dbHelper.close();
    }

    /**
     * Reports whether a detail line for this product code already exists under the given SO
     * number; false when there is none or the query fails.
     */
    public boolean getProductCode(String productCode, String tONumber)
    {
        boolean isExist = false;
        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select PRODUCT_CODE from PENJUALAN_DETAIL where PRODUCT_CODE = ? and SO_NUMBER = ?",new String[]{productCode, tONumber});
            int size = cursor.getCount();
            if(size !=0)
            {
                cursor.moveToFirst();
                do
                {
                    // Any returned row whose code matches ignoring case sets the flag; the loop
                    // does not stop early, so duplicate rows only repeat the same check.
                    if(productCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE"))))
                    {
                        isExist = true;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        dbHelper.close();
        return isExist;
    }

    public void insertRecordDetail(ModelPenjualanDetail data) throws Exception
    {
        try
        {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("EAN",data.getEan());
            cv.put("SO_NUMBER",data.getSo_Number());
            cv.put("PRODUCT_CODE",data.getProduct_Code());
            cv.put("PRODUCT_NAME",data.getProduct_Name());
            cv.put("QUANTITY",data.getQuantity());
            cv.put("CD_SALESMAN",data.getCdSalesman());
            cv.put("CD_MARKET",data.getCdMarket());
            cv.put("CD_SALES_CHANNEL",data.getCdSalesChannel());
            cv.put("PRODUCT_LINE",data.getProductLine());
            cv.put("HAS_POST",data.getHasPost());
            dbHelper.insertOrThrowRecords(TABLE_DETAIL,cv);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            dbHelper.close();
            throw ex;
        }
        dbHelper.close();
    }

    /**
     * Sets REMARK_1 on every header row of the customer, across all dates and SO numbers, since
     * the filter is the customer code alone; errors are printed and swallowed.
     */
    public void updateHeader(String code_Customer, String remark)
    {
        try
        {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("REMARK_1",remark);
            dbHelper.updateRecords(TABLE_HEADER,cv,"CD_CUSTOMER_ORDER=?",new String[]{code_Customer});
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Changes the quantity of the product line identified by SO number and product code; nothing
     * is added when no row matches.
     */
    public void updateDetail(String productCode,String qty,String soNumber)
    {
        try
        {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("QUANTITY",qty);
            dbHelper.updateRecords(TABLE_DETAIL,cv,"SO_NUMBER =? and PRODUCT_CODE = ?",new String[] {soNumber, productCode});
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Loads selected header fields for one SO number, or returns null when no row matches or the
     * query fails.
     */
    public ModelPenjualanHeader getHeader(String soNUmber)
    {
        ModelPenjualanHeader model = null;
        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select  REMARK_1, SO_NUMBER, CD_WAREHOUSE, CD_BRANCH, CD_REASON, DLV_DATE, HAS_POST, ROUTE from PENJUALAN_HEADER where SO_NUMBER = ?",new String[]{soNUmber});
            int size = cursor.getCount();
            if(size !=0)
            {
                cursor.moveToFirst();
                // Columns are fetched by name, so the select order does not matter, but the
                // constructor receives HAS_POST fourth and ROUTE sixth, and this argument order
                // must track the model's parameter order.
                model = new ModelPenjualanHeader(cursor.getString(cursor.getColumnIndex("REMARK_1")),
                                                    cursor.getString(cursor.getColumnIndex("SO_NUMBER")),
                                                    cursor.getString(cursor.getColumnIndex("CD_WAREHOUSE")),
                                                    cursor.getString(cursor.getColumnIndex("HAS_POST")),
                                                    cursor.getString(cursor.getColumnIndex("CD_BRANCH")),
                                                    cursor.getString(cursor.getColumnIndex("ROUTE")),
                                                    cursor.getString(cursor.getColumnIndex("CD_REASON")),
                                                    cursor.getString(cursor.getColumnIndex("DLV_DATE"))
                                                    );
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if(cursor!=null)
        {
            cursor.close();
        }
        dbHelper.close();
        return model;
    }

    /**
     * Removes the header rows of an SO number; its detail lines are untouched and need
     * deleteDetailData as well.
     */
    public void deleteHeaderData(String soNumber)
    {
        try
        {
            dbHelper.openDb();
            dbHelper.deleteRecord(TABLE_HEADER,"SO_NUMBER=?",new String[]{soNumber});
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Removes every detail line of an SO number; errors are printed and swallowed.
     */
    public void deleteDetailData(String soNumber)
    {
        try
        {
            dbHelper.openDb();
            dbHelper.deleteRecord(TABLE_DETAIL,"SO_NUMBER=?",new String[]{soNumber});
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Builds the detail lines of an SO number in query order; returns null rather than an empty
     * vector when there are none, so callers must check for null. HAS_POST is not read into the
     * model.
     */
    public Vector<ModelPenjualanDetail> getDataDetail(String soNumber)
    {
        Vector<ModelPenjualanDetail> VectorDetail = null;
        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select * from PENJUALAN_DETAIL where SO_NUMBER = ?",new String[]{soNumber});
            int size = cursor.getCount();
            if(size !=0)
            {
                cursor.moveToFirst();
                VectorDetail = new Vector<ModelPenjualanDetail>();
                do {
                    VectorDetail.addElement(new ModelPenjualanDetail(cursor.getString(cursor.getColumnIndex("SO_NUMBER")),
                                                                cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")),
                                                                cursor.getString(cursor.getColumnIndex("PRODUCT_NAME")),
                                                                cursor.getString(cursor.getColumnIndex("QUANTITY")),
                                                                cursor.getString(cursor.getColumnIndex("CD_SALESMAN")),
                                                                cursor.getString(cursor.getColumnIndex("EAN")),
                                                                cursor.getString(cursor.getColumnIndex("CD_MARKET")),
                                                                cursor.getString(cursor.getColumnIndex("CD_SALES_CHANNEL")),
                                                                cursor.getString(cursor.getColumnIndex("PRODUCT_LINE"))));
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if(cursor!=null)
        {
            cursor.close();
        }
        dbHelper.close();
        return VectorDetail;
    }

    /**
     * Sets two flags while looping over the route entries: checkTrx when a type "0" entry has an
     * order header for today, its customer and the active salesman, and checkInv when a type "1"
     * entry has such an INV_COL_HEADER row. The flags and the last entry's type are then turned
     * into a status code.
     */
    public int checkDoc(Vector<ModelRouteAll> allVector, String dateToday)
    {
        int checkStatus = -1;
        // Ends up holding the last entry of the vector; the single-entry branches below test its
        // route type, and it stays null for an empty vector, which yields -1.
        ModelRouteAll modelAll = null;
        boolean checkTrx = false;
        boolean checkInv = false;
        // No try/catch wraps this method, so a query failure propagates to the caller.
        this.dbHelper.openDb();

        for(ModelRouteAll model: allVector)
        {
            modelAll = model;
            if(model.getTypeRute().equals("0"))
            {
                this.cursor = this.dbHelper.selectRecordsRawQuery("select SO_NUMBER from PENJUALAN_HEADER where ORDER_DATE = ? and CD_CUSTOMER_ORDER = ? and CD_SALESMAN = ?", new String[]{dateToday, model.getCdCustomer(), String.valueOf(Utility.getActiveUserId())});
                // A flag is set by any single match, so a route with two type "0" entries where
                // only one has an order still counts checkTrx as true.
                if(this.cursor.getCount() > 0) {checkTrx = true;}
            }
            else if(model.getTypeRute().equals("1"))
            {
                this.cursor = this.dbHelper.selectRecordsRawQuery("select PAYMENT_NUMBER from INV_COL_HEADER where TRANS_DATE = ? and CD_CUSTOMER = ? and CD_SALESMAN = ?", new String[]{dateToday, model.getCdCustomer(), String.valueOf(Utility.getActiveUserId())});
                if(this.cursor.getCount() > 0){checkInv = true;}
            }
             // Closes this entry's cursor before the next iteration reassigns the field.
             if(this.cursor != null){this.cursor.close();}
        }

        this.dbHelper.close();

        // With more than one entry: both flags set gives -1, neither gives 2, only checkInv gives
        // 0, only checkTrx gives 1. Otherwise the last entry decides: type "1" without a
        // collection record gives 1, type "0" without an order gives 0, anything else stays -1.
        // Example: entries of type "0" and "1" where only the order exists give checkTrx true,
        // checkInv false, status 1.
        if(checkTrx && checkInv && allVector.size() > 1){return checkStatus;}
        else if(!checkTrx && !checkInv && allVector.size() > 1){checkStatus = 2;}
        else if(!checkTrx && checkInv && allVector.size() > 1){checkStatus = 0;}
        else if(checkTrx && !checkInv && allVector.size() > 1){checkStatus = 1;}
        else if(!checkInv && modelAll != null && modelAll.getTypeRute().equals("1")){checkStatus = 1;}
        else if(!checkTrx && modelAll != null && modelAll.getTypeRute().equals("0")){checkStatus = 0;}
        return checkStatus;
    }

    //cek penjualan dan invoice pada rute
    public Vector<ModelRouteAll> checkPenjualan(Vector<ModelRouteAll> routeVector, String dateToday)
    {
        // Collects, for each route visit, the route rows that have a matching document today; the
        // result lists matched visits only, while an unmatched visit is reported through Utility
        // instead.
        Vector<ModelRouteAll> docVector = new Vector<ModelRouteAll>();
        String state = "";
        String[] stateArgs = null;
        String stateMsg = "";
        for(ModelRouteAll modelRouteVisit: routeVector)
        {
            // Type "0" visits are matched to order headers by customer and by plan date equal to
            // order date; every other type, not only "1", takes the collection branch below.
            if(modelRouteVisit.getTypeRute().equalsIgnoreCase("0")) {
                state = "SELECT PENJUALAN_HEADER.CD_CUSTOMER_ORDER, PENJUALAN_HEADER.SO_NUMBER, ROUTE_ALL.TYPE_RUTE, " +
                        "ROUTE_ALL.CD_SALESMAN, ROUTE_ALL.CD_CUSTOMER,ROUTE_ALL.DOC_NUMBER  " +
                        "FROM PENJUALAN_HEADER INNER JOIN ROUTE_ALL " +
                        " ON ROUTE_ALL.CD_CUSTOMER = PENJUALAN_HEADER.CD_CUSTOMER_ORDER AND ROUTE_ALL.DATE_PLAN" +
                        " = PENJUALAN_HEADER.ORDER_DATE WHERE ROUTE_ALL.TYPE_RUTE ='0'" +
                        " AND ROUTE_ALL.DATE_PLAN=? AND ROUTE_ALL.DOC_NUMBER=?";
                stateArgs = new String[]{dateToday, modelRouteVisit.getDocNumber()};
                stateMsg = "ANDA MELEWATKAN PENJUALAN !";

                try {
                    // The helper is opened for each visit but closed only once, after the loop.
                    this.dbHelper.openDb();
                    this.routeCursor = this.dbHelper.selectRecordsRawQuery(state, stateArgs);
                    int sizeCursor = this.routeCursor.getCount();
                    // Every joined row is added, so a visit with several order headers that day
                    // adds one entry per header.
                    if (sizeCursor > 0) {
                        this.routeCursor.moveToFirst();
                        do {
                            ModelRouteAll routeAll = new ModelRouteAll();
                            routeAll.setTypeRute(this.routeCursor.getString(this.routeCursor.getColumnIndex("TYPE_RUTE")));
                            routeAll.setCdSalesman(this.routeCursor.getString(this.routeCursor.getColumnIndex("CD_SALESMAN")));
                            routeAll.setCdCustomer(this.routeCursor.getString(this.routeCursor.getColumnIndex("CD_CUSTOMER")));
                            routeAll.setDocNumber(this.routeCursor.getString(this.routeCursor.getColumnIndex("DOC_NUMBER")));
                            docVector.add(routeAll);
                        } while (this.routeCursor.moveToNext());
                    }
                    else
                    {
                        // An unmatched visit stores its document number, type and message in
                        // Utility; a later unmatched visit overwrites them, so only the last one
                        // remains after the loop.
                        Utility.setPendingDocNumber(modelRouteVisit.getDocNumber());
                        Utility.setTypeRute(modelRouteVisit.getTypeRute());
                        Utility.setMsgStatus(stateMsg);
                    }

                    this.routeCursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else
            {
                // The collection route is matched by customer and by the plan date equalling the
                // transaction date, limited to the active salesman's type "1" routes for today and
                // narrowed to this visit's document number.
                state = "SELECT ROUTE_ALL.CD_CUSTOMER,ROUTE_ALL.CD_SALESMAN, ROUTE_ALL.DOC_NUMBER, ROUTE_ALL.TYPE_RUTE, "+
                        "INV_COL_HEADER.TRANS_DATE  " +
                        "FROM ROUTE_ALL INNER JOIN INV_COL_HEADER "+
                        " ON ROUTE_ALL.CD_CUSTOMER = INV_COL_HEADER.CD_CUSTOMER " +
                        " AND ROUTE_ALL.DATE_PLAN = INV_COL_HEADER.TRANS_DATE " +
                        " WHERE  ROUTE_ALL.DATE_PLAN=? " +
                        "AND ROUTE_ALL.TYPE_RUTE='1' AND ROUTE_ALL.CD_SALESMAN=? AND ROUTE_ALL.DOC_NUMBER=?";
                stateArgs = new String[]{dateToday, String.valueOf(Utility.getActiveUserId()), modelRouteVisit.getDocNumber()};
                stateMsg = "ANDA MELEWATKAN INVOICE !";
                try
                {
                    this.dbHelper.openDb();
                    this.routeCursor = this.dbHelper.selectRecordsRawQuery(state,stateArgs);
                    int sizeCursor = this.routeCursor.getCount();
                    if (sizeCursor > 0) {
                        this.routeCursor.moveToFirst();
                        do {
                            ModelRouteAll modelAll = new ModelRouteAll();
                            modelAll.setTypeRute(this.routeCursor.getString(this.routeCursor.getColumnIndex("TYPE_RUTE")));
                            modelAll.setCdSalesman(this.routeCursor.getString(this.routeCursor.getColumnIndex("CD_SALESMAN")));
                            modelAll.setCdCustomer(this.routeCursor.getString(this.routeCursor.getColumnIndex("CD_CUSTOMER")));
                            modelAll.setDocNumber(this.routeCursor.getString(this.routeCursor.getColumnIndex("DOC_NUMBER")));
                            // As in the order branch, one entry is added per matching collection
                            // record.
                            docVector.add(modelAll);
                        } while (this.routeCursor.moveToNext());
                    }
                    else
                    {
                        Utility.setPendingDocNumber(modelRouteVisit.getDocNumber());
                        Utility.setTypeRute(modelRouteVisit.getTypeRute());
                        Utility.setMsgStatus(stateMsg);
                    }
                    this.routeCursor.close();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        // Final close of the route cursor and of the helper opened inside the loop; an empty visit
        // vector reaches only this close.
        if(this.dbHelper != null)
        {
            if(this.routeCursor != null){this.routeCursor.close();}
            this.dbHelper.close();
        }
        return docVector;
    }
}
