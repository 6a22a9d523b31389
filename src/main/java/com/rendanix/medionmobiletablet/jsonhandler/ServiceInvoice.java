/*
 * Downloads a salesman's invoices and invoice-collection records from the web service as JSON and
 * reconciles them with the records already stored on the device. The two get methods build a URL
 * from a string resource plus the URL-encoded salesman code, parse the reply with Gson, and return
 * a Vector, or null on any failure. The two sync methods walk the device records and ask
 * DaoInvoice for payment details. They then let SearchVectorClass report, through
 * SearchVectorInterface callbacks, whether each device record has a counterpart in the server
 * vector. The callbacks update or delete local rows through DaoInvoice and remove the reported
 * entries from the server vector, so the returned vector holds only the server records that were
 * never matched.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.helper.SearchVectorClass;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.interfaces.SearchVectorInterface;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollection;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelSubInvoice;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Vector;

public class ServiceInvoice {

    /**
     * Returns null when the stream cannot be opened, when the body fails to parse, or when Gson
     * yields no list. Otherwise it returns a Vector holding every parsed invoice, which is empty
     * only when the server sends an array with no items.
     */
    public Vector<ModelInvoice> getResultArInvoice(String cdSalesman, Context context) throws UnsupportedEncodingException {
        // Encoding keeps spaces or '&' in the salesman code from breaking the URL. The code is
        // appended straight after the resource path, and no separator is added here.
        String codeSales = URLEncoder.encode(cdSalesman, "UTF-8");
        String urlGet = context.getResources().getString(R.string.url_get_ar_invoice);
        String wsUrl = Utility.getUrl() + urlGet + codeSales;

        // A null stream does not cause an early return. Instead the InputStreamReader construction
        // below throws, and the catch turns the result into null.
        InputStream source = WSHelper.retrieveStream(wsUrl);
        Vector<ModelInvoice> invoiceVector;

        if (source != null) {
            invoiceVector = new Vector<>();
        } else {
            invoiceVector = null;
        }

        Gson gson = new Gson();
        // TypeToken captures the generic List<ModelInvoice> type, which a plain class literal
        // cannot express. This makes Gson build ModelInvoice elements rather than generic maps.
        Type type = new TypeToken<List<ModelInvoice>>() {
        }.getType();

        try {
            Reader reader = new InputStreamReader(source);
            List<ModelInvoice> respone = gson.fromJson(reader, type);
            // If Gson returns null, as it does for an empty body, addAll throws and the catch
            // discards the vector.
            invoiceVector.addAll(respone);
        } catch (Exception e) {
            Log.d("check", e.toString());
            e.printStackTrace();
            // Any failure gives null rather than a partial vector.
            invoiceVector = null;
        } finally {
            // Runs on success and on failure, so the network stream is closed before the method
            // returns.
            Utility.closeQuietly(source);
        }
        return invoiceVector;
    }

    /**
     * Follows the same download-and-parse path as getResultArInvoice, but for collection records,
     * and gives the same null result on any failure.
     */
    public Vector<ModelArInvoiceCollection> getResultArInvoiceCollect(String cdSalesman, Context context) throws UnsupportedEncodingException {
        String codeSales = URLEncoder.encode(cdSalesman, "UTF-8");
        String urlGet = context.getResources().getString(R.string.url_get_invoice_collection);
        String wsUrl = Utility.getUrl() + urlGet + codeSales;

        Type type = new TypeToken<List<ModelArInvoiceCollection>>() {
        }.getType();
        Gson gson = new Gson();
        InputStream source = WSHelper.retrieveStream(wsUrl);
        Vector<ModelArInvoiceCollection> invoiceCollectVector;

        if (source != null) {
            invoiceCollectVector = new Vector<>();
        } else {
            invoiceCollectVector = null;
        }

        try {
            Reader reader = new InputStreamReader(source);
            List<ModelArInvoiceCollection> invoiceCollectList = gson.fromJson(reader, type);
            invoiceCollectVector.addAll(invoiceCollectList);
        } catch (Exception e) {
            Log.d("check", e.toString());
            e.printStackTrace();
            invoiceCollectVector = null;
        } finally {
            Utility.closeQuietly(source);
        }

        return invoiceCollectVector;
    }

    /**
     * Mutates invoiceVectorFromServer in place and returns that same object. Each device invoice
     * goes through one of three rules, chosen by the two payment-detail lookups. If the first
     * lookup is non-empty, a match only drops the server entry. If only the second is non-empty, a
     * match updates the local row when the server has paid more. If both are empty, a match
     * updates the local row when the amounts differ. In the last two rules an unmatched device
     * invoice is deleted locally.
     */
    public Vector<ModelInvoice> syncRecordsInvoice(Vector<ModelInvoice> invoiceVectorFromDevice, final Vector<ModelInvoice> invoiceVectorFromServer, Context context) {
        final DaoInvoice daoInvoice = new DaoInvoice(context);
        final SearchVectorClass searchVectorClass = new SearchVectorClass();

        // The loop iterates the device vector, so removals from the server vector inside the
        // callbacks do not disturb it. Each removal shifts the later server indices down by one.
        for (ModelInvoice modelInvoiceDevice : invoiceVectorFromDevice) {

            final String invoiceNumberDevice = modelInvoiceDevice.getInvNo();
            // The normalised device amount is passed to processInvoice. The callbacks receive
            // their own paidAmountDevice argument, which shadows this local.
            String paidAmountDevice = Utility.clearEksponenDoubleString(modelInvoiceDevice.getPaidAmount());

            // Payment details are looked up first with the argument 0. A null result skips this
            // invoice entirely, while an empty one falls through to a second lookup with 1.
            Vector<ModelSubInvoice> invoiceCollVector = daoInvoice.getPaymentDetailByInvNumberAndDate(invoiceNumberDevice, 0);
            if (invoiceCollVector != null) {
                if (invoiceCollVector.size() > 0) {
                    // In this branch a matched server invoice is simply dropped from the returned
                    // vector, and the device row is left unchanged. An unmatched device invoice is
                    // kept.
                    searchVectorClass.processInvoice(modelInvoiceDevice, paidAmountDevice, invoiceVectorFromServer,
                            daoInvoice,
                            invoiceNumberDevice,
                            new SearchVectorInterface() {
                                @Override
                                public void onExistInvoice(int idx, ModelInvoice modelInvoice, String paidAmountDevice) {
                                    invoiceVectorFromServer.removeElementAt(idx);
                                }

                                @Override
                                public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {

                                }

                                @Override
                                public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {

                                }

                                @Override
                                public void onNotExist(String invoiceNumberDevice) {

                                }
                            });
                } else {
                    // Reached only when the first lookup returned an empty vector. The size of
                    // this second result chooses between the two reconciliation rules below.
                    Vector<ModelSubInvoice> invCollVNoByDay = daoInvoice.getPaymentDetailByInvNumberAndDate(modelInvoiceDevice.getInvNo(), 1);
                    if (invCollVNoByDay != null) {
                        if (invCollVNoByDay.size() > 0) {
                            final DaoInvoice finalDaoInvoice = daoInvoice;
                            searchVectorClass.processInvoice(modelInvoiceDevice, paidAmountDevice, invoiceVectorFromServer, daoInvoice,
                                    invoiceNumberDevice, new SearchVectorInterface() {


                                        @Override
                                        public void onExistInvoice(int idx, ModelInvoice modelInvoiceDevice, String paidAmountDevice) {
                                            // The parameters shadow the outer modelInvoiceDevice
                                            // and paidAmountDevice, so the paid-in-full check and
                                            // the comparison use the values processInvoice passes
                                            // in. When the device invoice's paid amount equals its
                                            // invoice amount, its local data is kept and the
                                            // server copy is dropped.
                                            boolean lunasInvoice = cekLunasInv(modelInvoiceDevice, null, "Invoice");
                                            ModelInvoice modelInvoiceServer = invoiceVectorFromServer.get(idx);
                                            String paidAmountServer = Utility.clearEksponenDoubleString(invoiceVectorFromServer.get(idx).getPaidAmount());
                                            if (lunasInvoice) {
                                                invoiceVectorFromServer.removeElementAt(idx);
                                            } else {

                                                // If the device paid 100 and the server paid 150,
                                                // this gives true, so the local invoice is
                                                // overwritten with the server record. Server 100
                                                // against device 150, or equal amounts, leave the
                                                // local row as it is. In every case the server entry
                                                // is removed afterwards.
                                                boolean isGreaterFromPaiAmountDevice = comparePaidAmount(paidAmountDevice, paidAmountServer);
                                                if (isGreaterFromPaiAmountDevice) {
                                                    finalDaoInvoice.updateInvoice(modelInvoiceServer);
                                                    invoiceVectorFromServer.removeElementAt(idx);
                                                } else {
                                                    invoiceVectorFromServer.removeElementAt(idx);
                                                }
                                            }

                                        }

                                        @Override
                                        public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {

                                        }

                                        @Override
                                        public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {

                                        }

                                        @Override
                                        public void onNotExist(String invoiceNumberDevice) {
                                            // A device invoice with no server match is deleted
                                            // locally by its invoice number.
                                            finalDaoInvoice.deleteInvByInvNumber(invoiceNumberDevice);
                                        }
                                    });

                        } else {
                            final DaoInvoice finalDaoInvoice1 = daoInvoice;
                            searchVectorClass.processInvoice(modelInvoiceDevice, paidAmountDevice, invoiceVectorFromServer, daoInvoice,
                                    invoiceNumberDevice, new SearchVectorInterface() {


                                        @Override
                                        public void onExistInvoice(int idx, ModelInvoice modelInvoiceDevice, String paidAmountDevice) {
                                            // Here the rule is plain string equality between the
                                            // callback's device amount and the server amount
                                            // normalised by clearEksponenDoubleString. Any
                                            // difference, higher or lower, makes the server record
                                            // overwrite the local invoice. For example, "100"
                                            // against "150" updates, while "100" against "100"
                                            // only drops the server entry.
                                            String paidAmountServer = Utility.clearEksponenDoubleString(invoiceVectorFromServer.get(idx).getPaidAmount());
                                            ModelInvoice modelInvoiceServer = invoiceVectorFromServer.get(idx);

                                            if (paidAmountDevice.equals(paidAmountServer)){
                                               invoiceVectorFromServer.removeElementAt(idx);
                                            }else {
                                                finalDaoInvoice1.updateInvoice(modelInvoiceServer);
                                                invoiceVectorFromServer.removeElementAt(idx);
                                            }

                                        }

                                        @Override
                                        public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {

                                        }

                                        @Override
                                        public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {

                                        }

                                        @Override
                                        public void onNotExist(String invoiceNumberDevice) {
                                            // As in the other branch, a device invoice with no
                                            // server match is deleted locally.
                                            finalDaoInvoice1.deleteInvByInvNumber(invoiceNumberDevice);
                                        }
                                    });
                        }
                    }
                }
            }
        }
        // What remains are the server invoices that no callback removed, meaning those that no
        // device invoice was matched to.
        return invoiceVectorFromServer;

    }


    /**
     * Applies the same three-rule reconciliation as syncRecordsInvoice to invoice-collection
     * records. Here the server vector comes first in the parameter list, updates go through
     * updateArInv, and deletes are keyed by both the invoice number and the collect number.
     */
    public Vector<ModelArInvoiceCollection> syncRecordArInvoice(Vector<ModelArInvoiceCollection> invoiceCollectVectorFromServer, Vector<ModelArInvoiceCollect> invoiceCollectionVectorFromDevice, Context context) {
        final DaoInvoice daoInvoice = new DaoInvoice(context);
        SearchVectorClass searchVectorClass = new SearchVectorClass();

        for (ModelArInvoiceCollect modelArInvoiceCollectDevice : invoiceCollectionVectorFromDevice) {
            String invNoDevice = modelArInvoiceCollectDevice.getInvoiceNumber();
            // Captured by the onNotExist callbacks, so each local delete is keyed by this collect
            // number as well as the invoice number.
            final String cdCollectNo = modelArInvoiceCollectDevice.getCdCollect();
            String paidAmountDevice = Utility.clearEksponenDoubleString(modelArInvoiceCollectDevice.getPaidAmount());

            // Uses the same lookup order as for invoices: 0 first, then 1 only when the first
            // result is empty. A null result skips the record.
            Vector<ModelSubInvoice> invoiceCollVector = daoInvoice.getPaymentDetailByInvNumberAndDate(invNoDevice, 0);

            if (invoiceCollVector != null) {
                if (invoiceCollVector.size() > 0) {
                    // In this branch a match only drops the server entry, and the device record
                    // stays as it is.
                    searchVectorClass.processInvoiceColl(modelArInvoiceCollectDevice, paidAmountDevice, invoiceCollectVectorFromServer, invNoDevice, new SearchVectorInterface() {

                        @Override
                        public void onExistInvoice(int idx, ModelInvoice modelInvoice, String paidAmountDevice) {

                        }

                        @Override
                        public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {
                            invoiceCollectVectorFromServer.removeElementAt(idx);
                        }

                        @Override
                        public void onNotExist(String invoiceNumberDevice) {

                        }

                        @Override
                        public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {

                        }
                    });
                } else {
                    Vector<ModelSubInvoice> invCollVNoByDay = daoInvoice.getPaymentDetailByInvNumberAndDate(modelArInvoiceCollectDevice.getInvoiceNumber(), 1);
                    if (invCollVNoByDay != null) {
                        if (invCollVNoByDay.size() > 0) {
                            final DaoInvoice finalDaoInvoice = daoInvoice;
                            searchVectorClass.processInvoiceColl(modelArInvoiceCollectDevice, paidAmountDevice, invoiceCollectVectorFromServer, invNoDevice, new SearchVectorInterface() {
                                @Override
                                public void onExistInvoice(int idx, ModelInvoice modelInvoice, String paidAmountDevice) {

                                }

                                @Override
                                public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {
                                    // Unlike the invoice path, the paid-in-full check reads the
                                    // loop's device record directly rather than the callback
                                    // argument. A collection record whose paid amount equals its
                                    // invoice amount keeps its local data.
                                    boolean lunasInvoice = cekLunasInv(null, modelArInvoiceCollectDevice, "Invoice Collection");
                                    ModelArInvoiceCollection modelArInvoiceCollectionServer = invoiceCollectVectorFromServer.get(idx);
                                    String paidAmountServer = Utility.clearEksponenDoubleString(invoiceCollectVectorFromServer.get(idx).getPaidAmount());
                                    if (lunasInvoice) {
                                        invoiceCollectVectorFromServer.removeElementAt(idx);

                                    } else {
                                        // True only when the server paid amount is strictly
                                        // higher. In that case the local collection row is
                                        // overwritten through updateArInv before the server entry
                                        // is dropped.
                                        boolean isGreaterFromPaiAmountDevice = comparePaidAmount(paidAmountDevice, paidAmountServer);
                                        if (isGreaterFromPaiAmountDevice) {
                                            finalDaoInvoice.updateArInv(modelArInvoiceCollectionServer);
                                            invoiceCollectVectorFromServer.removeElementAt(idx);
                                        } else {
                                            invoiceCollectVectorFromServer.removeElementAt(idx);
                                        }
                                    }

                                }

                                @Override
                                public void onNotExist(String invoiceNumberDevice) {
                                    // An unmatched device collection record is deleted locally by
                                    // invoice number and collect number.
                                    finalDaoInvoice.deleteInvCollByInvNumber(invoiceNumberDevice, cdCollectNo);
                                }

                                @Override
                                public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {

                                }
                            });
                        } else {
                            final DaoInvoice finalDaoInvoice1 = daoInvoice;
                            searchVectorClass.processInvoiceColl(modelArInvoiceCollectDevice, paidAmountDevice, invoiceCollectVectorFromServer, invNoDevice, new SearchVectorInterface() {
                                @Override
                                public void onExistInvoice(int idx, ModelInvoice modelInvoice, String paidAmountDevice) {

                                }

                                @Override
                                public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {
                                    ModelArInvoiceCollection modelArInvoiceCollectionServer = invoiceCollectVectorFromServer.get(idx);
                                    String paidAmountServer = Utility.clearEksponenDoubleString(invoiceCollectVectorFromServer.get(idx).getPaidAmount());
                                    // String equality decides here: any textual difference between
                                    // the amounts makes the server record overwrite the local one.
                                    if (paidAmountDevice.equals(paidAmountServer)) {
                                        invoiceCollectVectorFromServer.removeElementAt(idx);
                                    } else {
                                        finalDaoInvoice1.updateArInv(modelArInvoiceCollectionServer);
                                        invoiceCollectVectorFromServer.removeElementAt(idx);
                                    }
                                }

                                @Override
                                public void onNotExist(String invoiceNumberDevice) {
                                    finalDaoInvoice1.deleteInvCollByInvNumber(invoiceNumberDevice, cdCollectNo);
                                }

                                @Override
                                public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {

                                }
                            });
                        }
                    }
                }
            }
        }

        return invoiceCollectVectorFromServer;
    }

    /**
     * Treats a record as paid in full when its paid amount and invoice amount are equal as strings
     * after clearEksponen. The literal "Invoice" selects modelInvoice, and any other value of from
     * selects modelArInvoiceCollect. Only the selected argument has to be non-null, and the
     * callers pass null for the other one. from itself must not be null.
     */
    public boolean cekLunasInv(ModelInvoice modelInvoice, ModelArInvoiceCollect modelArInvoiceCollect, String from) {
        String paidAmount;
        String invAmount;
        boolean equalInv = false;
        if (from.equals("Invoice")) {
            paidAmount = Utility.clearEksponen(modelInvoice.getPaidAmount());
            invAmount = Utility.clearEksponen(modelInvoice.getInvAmount());
        } else {
            paidAmount = Utility.clearEksponen(modelArInvoiceCollect.getPaidAmount());
            invAmount = Utility.clearEksponen(modelArInvoiceCollect.getInvoiceAmount());
        }

        // The comparison is textual, so the two amounts count as equal only when clearEksponen
        // renders them identically.
        if (paidAmount.equals(invAmount)) {
            equalInv = true;
        }
        return equalInv;
    }

    /**
     * Returns true only when the server amount is strictly greater than the device amount, after
     * both are parsed to doubles. For example, device "100" with server "150" gives true, while
     * "150" with "100", or equal amounts, give false.
     */
    public boolean comparePaidAmount(String paidAmountDevice, String paidAmountServer) {
        double paidAmounDevice = Utility.getDoubleFromStringFormatted(Utility.clearEksponen(paidAmountDevice));
        double paidAmountDownload = Utility.getDoubleFromStringFormatted(Utility.clearEksponen(paidAmountServer));
        boolean isGreater;
        if (paidAmountDownload > paidAmounDevice) {
            isGreater = true;
        } else {
            isGreater = false;
        }
        return isGreater;
    }
}
