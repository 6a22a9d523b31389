/*
 * Reads and writes the local database tables behind payment collection: payment headers
 * (INV_COL_HEADER), per-invoice payment rows (INV_COL_DETAIL), cash rows (CASH_CUSTOMER),
 * credit-note, down-payment and similar documents (MST_CN_DP_BT), payment method settings
 * (PAYMENT_METHOD) and invoice collections (INVOICE_COLLECTION). Every public method opens the
 * helper's database, runs its query or write, then closes the cursor and the database, so callers
 * never manage the connection. Exceptions are printed and swallowed. Lookups then return their
 * default (null, false, or a count of 1), and writes simply do nothing. The removeIfAny methods
 * delete every row of a payment number, so following them with the insert methods rewrites a
 * payment's rows rather than adding to them.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelDeposit;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelInvoiceCollectHeader;
import com.rendanix.medionmobiletablet.model.ModelPaymentMethod;
import com.rendanix.medionmobiletablet.model.ModelSubInvoice;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DaoPenagihan {
    /**
     * Obtained once from DbHelper's static factory; each method opens it at the start and closes
     * it before returning.
     */
    private DbHelper dbHelper;
    /**
     * Shared by every query method: each reassigns it and closes it before returning. One instance
     * should therefore serve one call at a time, or one call's cursor replaces another's.
     */
    private Cursor cursor;

    public DaoPenagihan(Context context) {
        dbHelper = DbHelper.getDBAdapterInstance(context);
    }

    /**
     * Returns true when at least one header row already carries this payment number. A query
     * failure falls through to false, so an error reads as "not a duplicate".
     */
    public boolean checkPaymentNumberDuplicate(String payNum) {
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select PAYMENT_NUMBER from INV_COL_HEADER WHERE PAYMENT_NUMBER = ?", new String[]{payNum});
            int size = cursor.getCount();
            if (size > 0) {
                // The early return skips the shared cleanup below, so the cursor and database are
                // closed here first.
                cursor.close();
                dbHelper.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return false;
    }

    /**
     * Counts this customer's headers and adds one to get the next sequence number. For example, 3
     * existing headers give 4, while no headers or a failed query give 1.
     */
    public int getSequenceNumber(String custCode) {
        int tempInt = 0;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select COUNT(PAYMENT_NUMBER) CNT from INV_COL_HEADER WHERE CD_CUSTOMER = ?", new String[]{custCode});
            int size = cursor.getCount();
            // COUNT always yields exactly one row when the query succeeds, so this check matters
            // only if the helper returns an empty cursor. COUNT skips rows whose PAYMENT_NUMBER is
            // null.
            if (size != 0) {
                cursor.moveToFirst();
                tempInt = cursor.getInt(cursor.getColumnIndex("CNT"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return tempInt + 1;
    }

    /**
     * Returns the method's DEFAULT_VALUE text with any decimal part cut off. It is null when no
     * row matches, and also when the stored value is null, because contains then throws and the
     * exception is caught.
     */
    public String getDefValue(String payMetCode) {
        String amount = null;

        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select DEFAULT_VALUE from PAYMENT_METHOD WHERE CD_PAYMENT_METHOD = ?", new String[]{payMetCode});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                amount = cursor.getString(cursor.getColumnIndex("DEFAULT_VALUE"));
                // Truncates rather than rounds: "5000.00" becomes "5000" and "12.9" becomes "12".
                // A value without a dot is returned unchanged.
                if (amount.contains(".")) {
                    amount = amount.substring(0, amount.indexOf("."));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return amount;
    }

    /**
     * Returns TYPE for the first row with this payment method code, or null when none matches or
     * the query fails.
     */
    public String getType(String payMetCode) {
        String type = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select TYPE from PAYMENT_METHOD WHERE CD_PAYMENT_METHOD = ?", new String[]{payMetCode});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                type = cursor.getString(cursor.getColumnIndex("TYPE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return type;
    }

    /**
     * Builds a ModelPaymentMethod from the first TYPE '07' row of the branch, or returns null.
     * Only one row is used even if the branch has several.
     */
    public ModelPaymentMethod getPaymentVariance(String cdBranch) {
        ModelPaymentMethod modelPv = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select DEFAULT_VALUE,CD_PAYMENT_METHOD,PAYMENT_NAME,PRIORITY,TYPE from PAYMENT_METHOD WHERE TYPE = '07' AND CD_BRANCH = ?", new String[]{cdBranch});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                String defValue = cursor.getString(cursor.getColumnIndex("DEFAULT_VALUE"));
                // Same decimal truncation as getDefValue, for example "250.00" to "250". A null
                // DEFAULT_VALUE throws here, so the method returns null.
                if (defValue.contains(".")) {
                    defValue = defValue.substring(0, defValue.indexOf("."));
                }
                // The third constructor argument is always the empty string here. The trimmed
                // default value goes in fourth.
                modelPv = new ModelPaymentMethod(cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHOD")), cursor.getString(cursor.getColumnIndex("PAYMENT_NAME")), "", defValue, cursor.getString(cursor.getColumnIndex("PRIORITY")), cursor.getString(cursor.getColumnIndex("TYPE")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return modelPv;
    }

    /**
     * Overwrites AMOUNT with paidAmount on every MST_CN_DP_BT row with this TRANS_NO. This differs
     * from updateAmountCnDpBt2, which adds to the stored amount.
     */
    public void updateAmountCnDpBt(String paidAmount, String docNo) {
        try {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("AMOUNT", paidAmount);
            String where = "TRANS_NO = ?";
            String[] whereArgs = {docNo};
            dbHelper.updateRecords("MST_CN_DP_BT", cv, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Sets STATUS on each listed document with one UPDATE per TRANS_NO, reusing the same
     * ContentValues. An empty vector writes nothing. An exception stops the loop, leaving later
     * documents unchanged while earlier ones keep the new status.
     */
    public void updateStatusCnDpBt(Vector<String> listDocNo, String status) {
        try {
            dbHelper.openDb();
            ContentValues cv = new ContentValues();
            cv.put("STATUS", status);
            for (String docNo : listDocNo) {
                String where = "TRANS_NO = ?";
                String[] whereArgs = {docNo};
                dbHelper.updateRecords("MST_CN_DP_BT", cv, where, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Collects DOCUMENT_NUMBER from the payment's detail rows whose method code ends in 201, 301,
     * 401 or 902. Unlike most list methods here, it returns an empty vector instead of null when
     * nothing matches.
     */
    public Vector<String> getPaymentDetailDocNumCnDpBt(String paymentNum) {
        Vector<String> datas = new Vector<>();
        try {
            dbHelper.openDb();
            // Each LIKE '%nnn' is a suffix match, so a code such as "X201" qualifies but "2010"
            // does not.
            cursor = dbHelper.selectRecordsRawQuery("SELECT * FROM INV_COL_DETAIL WHERE PAYMENT_NUMBER = ? " +
                    "AND (CD_PAYMENT_METHOD LIKE '%201' OR CD_PAYMENT_METHOD LIKE '%301' OR CD_PAYMENT_METHOD LIKE '%401' OR CD_PAYMENT_METHOD LIKE '%902')", new String[]{paymentNum});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                do {
                    datas.addElement(cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return datas;
    }

    /**
     * Adds paidAmount to the document's stored AMOUNT instead of replacing it. For example, a
     * stored "1000" plus 250.5 gives 1250.5, which passes through Utility.clearEksponen before
     * being saved. A negative paidAmount lowers the stored value.
     */
    public void updateAmountCnDpBt2(double paidAmount, String docNo) {
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select AMOUNT from MST_CN_DP_BT where TRANS_NO = ?", new String[]{docNo});
            // The result of moveToFirst is not checked. With no row for docNo, getString throws,
            // the catch runs and no update happens. A null or non-numeric AMOUNT also throws in
            // parseDouble, with the same result.
            cursor.moveToFirst();
            double paidAmountDb = Double.parseDouble(cursor.getString(cursor.getColumnIndex("AMOUNT")));

            ContentValues cv = new ContentValues();
            cv.put("AMOUNT", Utility.clearEksponen(paidAmountDb + paidAmount));
            String where = "TRANS_NO = ?";
            String[] whereArgs = {docNo};
            dbHelper.updateRecords("MST_CN_DP_BT", cv, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
    }

    /**
     * Returns this customer and salesman's documents of one payment type and status, or null when
     * none match.
     */
    public Vector<ModelCnDpBt> getAllCnDpBtDocNoByType(String paymentType, String cdCustomer, String cdSalesman, String status) {
        Vector<ModelCnDpBt> vector = null;
        try {
            dbHelper.openDb();
            // types 3 and 4 always look for status '0'
            if (paymentType.equals("3") || paymentType.equals("4")) {
                cursor = dbHelper.selectRecordsRawQuery("select * from MST_CN_DP_BT WHERE PAYMENT_TYPE = ? AND CD_CUSTOMER = ? and CD_SALESMAN = ? and STATUS = '0'", new String[]{paymentType, cdCustomer, cdSalesman});
            } else {
                cursor = dbHelper.selectRecordsRawQuery("select * from MST_CN_DP_BT WHERE PAYMENT_TYPE = ? AND CD_CUSTOMER = ? and CD_SALESMAN = ? and STATUS = ?", new String[]{paymentType, cdCustomer, cdSalesman, status});
            }
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                vector = new Vector<>();
                do {
                    // Each row maps to a ModelCnDpBt in this column order: TRANS_NO, PAYMENT_TYPE,
                    // CD_BRANCH, CD_CUSTOMER, CD_SALESMAN, TRANS_DATE, AMOUNT.
                    vector.addElement(new ModelCnDpBt(cursor.getString(cursor.getColumnIndex("TRANS_NO")), cursor.getString(cursor.getColumnIndex("PAYMENT_TYPE")), cursor.getString(cursor.getColumnIndex("CD_BRANCH")), cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")), cursor.getString(cursor.getColumnIndex("CD_SALESMAN")), cursor.getString(cursor.getColumnIndex("TRANS_DATE")), cursor.getString(cursor.getColumnIndex("AMOUNT"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Returns PAYMENT_NAME for the code, or null when no row matches.
     */
    public String getPayMetName(String code) {
        String name = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select PAYMENT_NAME from PAYMENT_METHOD WHERE CD_PAYMENT_METHOD = ?", new String[]{code});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                name = cursor.getString(cursor.getColumnIndex("PAYMENT_NAME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return name;
    }

    /**
     * Returns PRIORITY read as an integer and turned into text, for example a stored 3 gives "3".
     * It is null when the code has no row.
     */
    public String getPaymentPriorityByPayMetCode(final String payMetCode) {
        String strPriority = null;
        try {
            dbHelper.openDb();
            final String query = "select PRIORITY from PAYMENT_METHOD where CD_PAYMENT_METHOD = ?";
            cursor = dbHelper.selectRecordsRawQuery(query, new String[]{payMetCode});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                strPriority = String.valueOf(cursor.getInt(cursor.getColumnIndex("PRIORITY")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return strPriority;
    }

    /**
     * Lists distinct document-number and method-code pairs saved for one payment, customer and
     * collect date, drawing on both detail rows and cash rows. Returns null when neither table has
     * a match.
     */
    public Vector<ModelPaymentMethod> getSavedPaymentMethodDistinct(String payNo, String cdCust, String date) {
        Vector<ModelPaymentMethod> vector = null;
        try {
            dbHelper.openDb();
            // UNION takes its column names from the first select, so CASH_CUSTOMER's
            // CD_PAYMENT_METHODE values are read back under CD_PAYMENT_METHOD. UNION also drops
            // pairs that appear in both tables. The arguments repeat payNo, cdCust and date once
            // for each half of the query.
            cursor = dbHelper.selectRecordsRawQuery("select distinct DOCUMENT_NUMBER, CD_PAYMENT_METHOD from INV_COL_DETAIL where PAYMENT_NUMBER = ? and CD_CUSTOMER = ? AND COLLECT_DATE = ?" +
                    " UNION select distinct DOCUMENT_NUMBER, CD_PAYMENT_METHODE from CASH_CUSTOMER where PAYMENT_NUMBER = ? and CD_CUSTOMER = ? AND COLLECT_DATE = ?", new String[]{payNo, cdCust, date, payNo, cdCust, date});
            int size = cursor.getCount();
            if (size != 0) {
                vector = new Vector<>();
                cursor.moveToFirst();
                do {
                    // The model is built with the method code first, a null name, the document
                    // number third and a null last argument.
                    vector.addElement(new ModelPaymentMethod(cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHOD")), null, cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER")), null));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Distinct INVOICE_NUMBER values in this payment's detail rows for the customer and date.
     * Returns null rather than an empty vector when none match.
     */
    public Vector<String> getAllSubInvoiceDistinct(String payNo, String cdCust, String date) {
        Vector<String> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select distinct INVOICE_NUMBER from INV_COL_DETAIL where PAYMENT_NUMBER = ? and CD_CUSTOMER = ? and COLLECT_DATE = ?", new String[]{payNo, cdCust, date});
            int size = cursor.getCount();
            if (size != 0) {
                vector = new Vector<>();
                cursor.moveToFirst();
                do {
                    vector.addElement(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Distinct DOCUMENT_NUMBER values in this payment's detail rows for the customer and date.
     * Returns null when none match.
     */
    public Vector<String> getAllDocNoDistinct(String payNo, String cdCust, String date) {
        Vector<String> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select distinct DOCUMENT_NUMBER from INV_COL_DETAIL where PAYMENT_NUMBER = ? and CD_CUSTOMER = ? and COLLECT_DATE = ?", new String[]{payNo, cdCust, date});
            int size = cursor.getCount();
            if (size != 0) {
                vector = new Vector<>();
                cursor.moveToFirst();
                do {
                    vector.addElement(cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Detail rows narrowed to one document number as well as payment, customer and date. Each
     * becomes a ModelSubInvoice whose third argument is null, and which carries the paid amount as
     * stored text.
     */
    public Vector<ModelSubInvoice> getAllSubInvoiceByDocNo(String payNo, String docNo, String cdCust, String date) {
        Vector<ModelSubInvoice> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select CD_PAYMENT_METHOD, PAID_AMOUNT, INVOICE_NUMBER,DOCUMENT_NUMBER from INV_COL_DETAIL where PAYMENT_NUMBER = ? and DOCUMENT_NUMBER = ? and CD_CUSTOMER = ? and COLLECT_DATE = ?", new String[]{payNo, docNo, cdCust, date});
            int size = cursor.getCount();
            if (size != 0) {
                vector = new Vector<>();
                cursor.moveToFirst();
                do {
                    vector.addElement(new ModelSubInvoice(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")), cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHOD")), null, cursor.getString(cursor.getColumnIndex("PAID_AMOUNT")), cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Like getAllSubInvoiceByDocNo but filtered only by payment number, so rows for every
     * customer, date and document come back. Returns null when there are none.
     */
    public Vector<ModelSubInvoice> getAllSubInvoice(String payNo) {
        Vector<ModelSubInvoice> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select CD_PAYMENT_METHOD, PAID_AMOUNT, INVOICE_NUMBER,DOCUMENT_NUMBER from INV_COL_DETAIL where PAYMENT_NUMBER = ?", new String[]{payNo});
            int size = cursor.getCount();
            if (size != 0) {
                vector = new Vector<>();
                cursor.moveToFirst();
                do {
                    vector.addElement(new ModelSubInvoice(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")), cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHOD")), null, cursor.getString(cursor.getColumnIndex("PAID_AMOUNT")), cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Maps the first header row with this payment number to a model, or returns null. The model
     * includes EXCHANGE_RATE and HAS_POST, which insertPaymentHeader never writes, so those come
     * back as whatever the table already holds.
     */
    public ModelInvoiceCollectHeader getInvColHeader(String payNo) {
        ModelInvoiceCollectHeader model = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select * from INV_COL_HEADER where PAYMENT_NUMBER = ?", new String[]{payNo});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                model = new ModelInvoiceCollectHeader(cursor.getString(cursor.getColumnIndex("PAYMENT_NUMBER")), cursor.getString(cursor.getColumnIndex("CD_BRANCH")), cursor.getString(cursor.getColumnIndex("CD_CUSTOMER")), cursor.getString(cursor.getColumnIndex("CD_SALESMAN")), cursor.getString(cursor.getColumnIndex("INV_COL_NUMBER")), cursor.getString(cursor.getColumnIndex("TRANS_DATE")), cursor.getString(cursor.getColumnIndex("CD_CURRENCY")), cursor.getString(cursor.getColumnIndex("EXCHANGE_RATE")), cursor.getString(cursor.getColumnIndex("PAYMENT_ALLOCATION")), cursor.getString(cursor.getColumnIndex("HAS_POST")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return model;
    }

    /**
     * Reads this payment's cash rows into ModelDeposit objects, filling only the method code,
     * amount and document number. Returns null when there are none.
     */
    public Vector<ModelDeposit> getDeposit(String payNo) {
        Vector<ModelDeposit> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select CD_PAYMENT_METHODE, AMOUNT, DOCUMENT_NUMBER from CASH_CUSTOMER where PAYMENT_NUMBER = ?", new String[]{payNo});
            int size = cursor.getCount();
            if (size != 0) {
                vector = new Vector<>();
                cursor.moveToFirst();
                do {
                    ModelDeposit model = new ModelDeposit();
                    model.setCdPaymentMethode(cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHODE")));
                    model.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT")));
                    model.setDocNumber(cursor.getString(cursor.getColumnIndex("DOCUMENT_NUMBER")));
                    vector.addElement(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Returns the branch's payment methods whose FLAG_SYSTEM contains an N anywhere, ordered by
     * PRIORITY. Each is built with both boolean flags set to true. Returns null when none qualify.
     */
    public Vector<ModelPaymentMethod> getPaymentMethodAddMode(String branchCode) {
        Vector<ModelPaymentMethod> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select * from PAYMENT_METHOD where CD_BRANCH = ? AND FLAG_SYSTEM like '%N%' ORDER BY PRIORITY", new String[]{branchCode});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                vector = new Vector<>();
                do {
                    vector.addElement(new ModelPaymentMethod(cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHOD")), cursor.getString(cursor.getColumnIndex("PAYMENT_NAME")), String.valueOf(cursor.getInt(cursor.getColumnIndex("PRIORITY"))), cursor.getString(cursor.getColumnIndex("TYPE")), true, true));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }

    /**
     * Inserts the header, or updates it when a row already matches on payment number, transaction
     * date, customer and salesman together. The same payment number with a different date,
     * customer or salesman therefore gets a new row. EXCHANGE_RATE and HAS_POST are not among the
     * written columns.
     */
    public void insertPaymentHeader(ModelInvoiceCollectHeader model) {
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select PAYMENT_NUMBER from INV_COL_HEADER where PAYMENT_NUMBER = ? and TRANS_DATE = ? and CD_CUSTOMER = ? and CD_SALESMAN = ?", new String[]{String.valueOf(model.getPaymentNo()), String.valueOf(model.getTransDate()), String.valueOf(model.getCdCustomer()), String.valueOf(model.getCdSalesman())});

            ContentValues column = new ContentValues();
            column.put("PAYMENT_NUMBER", model.getPaymentNo());
            column.put("INV_COL_NUMBER", model.getInvColNo());
            column.put("CD_BRANCH", model.getCdBranch());
            column.put("CD_SALESMAN", model.getCdSalesman());
            column.put("CD_CUSTOMER", model.getCdCustomer());
            column.put("TRANS_DATE", model.getTransDate());
            column.put("CD_CURRENCY", model.getCdCurrency());
            column.put("PAYMENT_ALLOCATION", model.getPaymentAllocMode());
            column.put("SIGN_NAME", model.getSignName());
            column.put("SIGN_IMG_NAME", model.getSignImgName());
            column.put("SIGN_IMG_PATH", model.getSignImgPath());
            // Any matching row triggers an UPDATE of all such rows with the same column set, so
            // the insert branch runs only when the lookup finds nothing.
            if (cursor.getCount() > 0) {
                dbHelper.updateRecords("INV_COL_HEADER", column, "PAYMENT_NUMBER = ? and TRANS_DATE = ? and CD_CUSTOMER = ? and CD_SALESMAN = ?", new String[]{model.getPaymentNo(), model.getTransDate(), model.getCdCustomer(), model.getCdSalesman()});
            } else {
                dbHelper.insertRecords("INV_COL_HEADER", column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
    }

    /**
     * Adds one INV_COL_DETAIL row with no existence check, unlike insertPaymentHeader. Calling it
     * twice with the same model writes the values twice. CD_COLLECT is not set here.
     */
    public void insertPaymentDetail(ModelSubInvoice model) {
        try {
            dbHelper.openDb();

            ContentValues column = new ContentValues();
            column.put("INVOICE_NUMBER", model.getParentInvNo());
            column.put("CD_SALESMAN", model.getCdSales());
            column.put("CD_PAYMENT_METHOD", model.getPayMetCode());
            column.put("COLLECT_DATE", model.getCollectDate());
            column.put("PAID_AMOUNT", model.getPaidAmount());
            column.put("CD_CUSTOMER", model.getCdCustomer());
            column.put("DOCUMENT_NUMBER", model.getDocNumber());
            column.put("HAS_POST", model.getHasPost());
            column.put("ITEM_NUMBER", model.getItemNo());
            column.put("PAYMENT_NUMBER", model.getPaymentNo());
            column.put("INVOICE_AMOUNT", model.getInvAmount());
            dbHelper.insertRecords("INV_COL_DETAIL", column);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Rewrites a detail row's editable columns from the model, including CD_COLLECT, which
     * insertPaymentDetail does not write.
     */
    public void updatePayment(String invoiceNumber, ModelSubInvoice model) {
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("CD_COLLECT", model.getCdCollect());
            column.put("INVOICE_NUMBER", model.getParentInvNo());
            column.put("CD_SALESMAN", model.getCdSales());
            column.put("CD_PAYMENT_METHOD", model.getPayMetCode());
            column.put("COLLECT_DATE", model.getCollectDate());
            column.put("PAID_AMOUNT", model.getPaidAmount());
            column.put("CD_CUSTOMER", model.getCdCustomer());
            column.put("DOCUMENT_NUMBER", model.getDocNumber());
            column.put("HAS_POST", model.getHasPost());
            // The match is on INVOICE_NUMBER together with the model's PAYMENT_NUMBER and
            // ITEM_NUMBER, so only that detail row changes. INVOICE_NUMBER itself can be rewritten
            // from the model. ITEM_NUMBER, PAYMENT_NUMBER and INVOICE_AMOUNT keep their stored values.
            dbHelper.updateRecords("INV_COL_DETAIL", column, "INVOICE_NUMBER = ? and PAYMENT_NUMBER = ? and ITEM_NUMBER = ?", new String[]{invoiceNumber, String.valueOf(model.getPaymentNo()), String.valueOf(model.getItemNo())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }


    /**
     * Returns the method code of the first TYPE "01" row for the branch, or null when the branch
     * has none.
     */
    public String getCashCode(String branchCode) {
        String code = null;
        try {
            dbHelper.openDb();
            String type = "01";
            cursor = dbHelper.selectRecordsRawQuery("select CD_PAYMENT_METHOD from PAYMENT_METHOD where TYPE = ? and CD_BRANCH = ?", new String[]{type, branchCode});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                code = cursor.getString(cursor.getColumnIndex("CD_PAYMENT_METHOD"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return code;
    }

    /**
     * Adds one CASH_CUSTOMER row, including the DATE_UPDATE, TIME_UPDATE and USER_UPDATE audit
     * columns, with no existence check. This table spells its method column CD_PAYMENT_METHODE,
     * which getDeposit and getSavedPaymentMethodDistinct rely on.
     */
    public void insertDeposit(ModelDeposit model) {
        try {
            dbHelper.openDb();
            ContentValues column = new ContentValues();
            column.put("COLLECT_DATE", model.getCollectDate());
            column.put("PAYMENT_NUMBER", model.getPaymentNo());
            column.put("CD_CUSTOMER", model.getCdCustomer());
            column.put("CD_SALESMAN", model.getCdSalesman());
            column.put("CD_PAYMENT_METHODE", model.getCdPaymentMethode());
            column.put("AMOUNT", model.getAmount());
            column.put("DATE_UPDATE", model.getDateUpdate());
            column.put("TIME_UPDATE", model.getTimeUpdate());
            column.put("USER_UPDATE", model.getUserUpdate());
            column.put("DOCUMENT_NUMBER", model.getDocNumber());
            column.put("HAS_POST", model.getHasPost());
            column.put("CD_CURRENCY", model.getCdCurrency());
            dbHelper.insertRecords("CASH_CUSTOMER", column);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Deletes every INV_COL_DETAIL row of the payment number. Deleting when no rows exist changes
     * nothing.
     */
    public void removeIfAnyInvoice(String payNo) {
        try {
            dbHelper.openDb();
            dbHelper.deleteRecord("INV_COL_DETAIL", "PAYMENT_NUMBER=?", new String[]{payNo});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Deletes every CASH_CUSTOMER row of the payment number, mirroring removeIfAnyInvoice for cash
     * rows.
     */
    public void removeIfAnyDeposit(String payNo) {
        try {
            dbHelper.openDb();
            dbHelper.deleteRecord("CASH_CUSTOMER", "PAYMENT_NUMBER=?", new String[]{payNo});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Distinct collection numbers for the customer as an ArrayList, or null when the customer has
     * none.
     */
    public List<String> getAllInvColNum(String custCode) {
        List<String> lstInvColNum = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select distinct INVOICE_COLLECTION_NUMBER from INVOICE_COLLECTION where CD_CUSTOMER = ?", new String[]{custCode});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                lstInvColNum = new ArrayList<>();
                do {
                    lstInvColNum.add(cursor.getString(cursor.getColumnIndex("INVOICE_COLLECTION_NUMBER")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return lstInvColNum;
    }

    /**
     * Returns the collection's invoices for the customer, ordered by due date and then invoice
     * number. Returns null when nothing matches.
     */
    public Vector<ModelInvoice> getInvoiceByInvColNum(String invColNum, String cdCustomer) {
        Vector<ModelInvoice> vector = null;
        try {
            dbHelper.openDb();
            cursor = dbHelper.selectRecordsRawQuery("select * from INVOICE_COLLECTION where INVOICE_COLLECTION_NUMBER = ? and CD_CUSTOMER = ?"
                    + "  order by DUE_DATE,INVOICE_NUMBER", new String[]{invColNum, cdCustomer});
            int size = cursor.getCount();
            if (size != 0) {
                cursor.moveToFirst();
                vector = new Vector<>();
                do {
                    vector.addElement(new ModelInvoice(cursor.getString(cursor.getColumnIndex("INVOICE_NUMBER")),
                            cursor.getString(cursor.getColumnIndex("INVOICE_DATE")),
                            Utility.getDateformat().format(Utility.getDateformatyearfirst().parse(cursor.getString(cursor.getColumnIndex("DUE_DATE")))),
                            cursor.getString(cursor.getColumnIndex("INVOICE_AMOUNT")),
                            cursor.getString(cursor.getColumnIndex("PAID_AMOUNT"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return vector;
    }
}
