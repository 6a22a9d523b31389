/*
 * Keeps PRODUCT_MATRIX filled for one customer at a time: insertRecord drops other customers' rows
 * and upserts the given rows by customer and product, while the readers fetch a single row or a
 * count. Each method opens the helper and closes it before returning, and errors are printed
 * instead of thrown.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.model.ModelProductMatrix;

import java.util.Vector;

public class DaoProdMatrix
{
    private DbHelper dbHelper;
    private Cursor cursor;
    private final String TABLE = "PRODUCT_MATRIX";

    public DaoProdMatrix(Context context)
    {
        dbHelper= DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Empties the whole table; the finally block closes the helper even when the removal fails.
     */
    public void remodeAll()
    {
        try
        {
            dbHelper.openDb();
            dbHelper.removeAll(TABLE);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally {
            dbHelper.close();
        }
    }

    /**
     * Returns true only when the delete and every upsert finish without an exception. An empty
     * vector fails at get(0) and returns false with nothing changed. Example: with customer A's
     * rows stored and a vector for customer B, A's rows are deleted, then each B product is
     * inserted, or updated where a B row for that product exists. Only the first element's
     * customer guides the delete.
     */
    public boolean insertRecord(Vector<ModelProductMatrix> productMatrixVector)
    {
        boolean result = false;
        try
        {
            dbHelper.openDb();

            Cursor otherCustomer = dbHelper.selectRecordsRawQuery("SELECT * FROM "+TABLE+" WHERE CD_CUSTOMER != ?",new String[]{productMatrixVector.get(0).getCdCustomer()});
            if(otherCustomer.getCount() > 0)
            {
                dbHelper.deleteRecord(TABLE, "CD_CUSTOMER != ?", new String[]{productMatrixVector.get(0).getCdCustomer()});
            }
            otherCustomer.close();

            //INSERT SISA DATA
            for (ModelProductMatrix model : productMatrixVector)
            {
                ContentValues values = new ContentValues();
                values.put("CD_SALESMAN", model.getCdSalesman());
                values.put("CD_MARKET", model.getCdMarket());
                values.put("CD_CUSTOMER",model.getCdCustomer());
                values.put("CD_SALES_CHANNEL",model.getCdSalesChannel());
                values.put("CD_PRODUCT",model.getCdProduct());
                values.put("CD_EAN",model.getCdEan());
                values.put("P_LINE",model.getpLine());
                // Each row is checked by customer and product before writing, so a repeated
                // product updates the one row instead of adding a duplicate.
                Cursor check = dbHelper.selectRecords(TABLE,null,"CD_CUSTOMER=? AND CD_PRODUCT=?",new String[]{model.getCdCustomer(),model.getCdProduct()},null,null,null);
                boolean exists = check.getCount()>0;
                check.close();
                if(exists)
                {
                    dbHelper.updateRecords(TABLE, values, " CD_CUSTOMER = ? AND CD_PRODUCT = ?",new String[]{model.getCdCustomer(),model.getCdProduct()});
                }
                else
                {
                    dbHelper.insertRecords(TABLE, values);
                }
            }
            result = true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        dbHelper.close();
        return result;
    }

    public ModelProductMatrix getRecordByCustProd(String cdCustomer,String cdProduct)
    {
        // Starts as an empty model, so a missing row or a failed query returns that empty model
        // rather than null.
        ModelProductMatrix model = new ModelProductMatrix();
        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM PRODUCT_MATRIX WHERE CD_CUSTOMER = ? AND CD_PRODUCT = ?", new String[]{cdCustomer, cdProduct});
            int size = cursor.getCount();
            Log.d("matrix",Integer.toString(size));
            if(size != 0)
            {
                cursor.moveToFirst();
                model = new ModelProductMatrix(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")), cursor.getString(cursor.getColumnIndex("CD_MARKET")), cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")), cursor.getString(cursor.getColumnIndex("CD_SALES_CHANNEL")), cursor.getString(cursor.getColumnIndex("CD_PRODUCT")), cursor.getString(cursor.getColumnIndex("CD_EAN")), cursor.getString(cursor.getColumnIndex("P_LINE")));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if(cursor !=null)
        {
            cursor.close();
        }
        dbHelper.close();
        return model;
    }

    /**
     * COUNT always yields one row, so moveToFirst succeeds; a customer with no products gives 0,
     * and a failed query also leaves 0.
     */
    public int getCountByCust(String cdCustomer)
    {
        int count = 0;
        String query = "SELECT COUNT(CD_PRODUCT) FROM PRODUCT_MATRIX WHERE CD_CUSTOMER = ?";

        try
        {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery(query,new String[]{cdCustomer});
            cursor.moveToFirst();
            count = cursor.getInt(cursor.getColumnIndex("COUNT(CD_PRODUCT)"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if(cursor!=null)
        {
            cursor.close();
        }
        dbHelper.close();
        return count;
    }
}
