/*
 * Looks up a key taken from a device record in a list of server records and reports the result
 * through a SearchVectorInterface callback. Each method copies the server key of every element, in
 * order, into a parallel vector of strings, then uses indexOf to find the first position equal to
 * the device key. A match calls the type-specific exist callback with that index, which is also
 * the element's position in the server vector passed in. Otherwise onNotExist receives the key.
 */
package com.rendanix.medionmobiletablet.helper;

import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.interfaces.SearchVectorInterface;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollection;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelCnDpBtDl;
import com.rendanix.medionmobiletablet.model.ModelInvoice;

import java.util.Vector;

public class SearchVectorClass {

    public void processInvoice(ModelInvoice modelInvoiceDevice, String paidAmountDevice, Vector<ModelInvoice> invoiceVectorFromServer, DaoInvoice daoInvoice, String invoiceNumberDevice,
                               SearchVectorInterface searchVectorInterface) {
        // The key list keeps server order, so an index found here addresses the same element in
        // invoiceVectorFromServer.
        Vector<String> vStringInvNo = new Vector<String>();
        for (ModelInvoice modelInvoice : invoiceVectorFromServer) {
            vStringInvNo.add(modelInvoice.getInvNo());
        }
        // indexOf uses equals and returns the first match. For example, server numbers
        // ["A1","B2","A1"] with device "A1" give 0. An empty server vector gives -1, which leads
        // to onNotExist.
        int idx = vStringInvNo.indexOf(invoiceNumberDevice);
        if (idx != -1) { //found
            searchVectorInterface.onExistInvoice(idx, modelInvoiceDevice, paidAmountDevice);
        } else {
            searchVectorInterface.onNotExist(invoiceNumberDevice);
        }
    }

    public void processInvoiceColl(ModelArInvoiceCollect modelArInvCollDevice, String paidAmountDevice, Vector<ModelArInvoiceCollection> invoiceCollectVectorFromServer, String invoiceNumberDevice,
                                   SearchVectorInterface searchVectorInterface) {
        Vector<String> vStringInvNo = new Vector<String>();
        for (ModelArInvoiceCollection model : invoiceCollectVectorFromServer) {
            // Invoice collections are keyed by the invoice number held inside their composite
            // primary-key object.
            vStringInvNo.add(model.getTrnMArInvoiceCollectionPK().getInvoiceNumber());
        }
        int idx = vStringInvNo.indexOf(invoiceNumberDevice);
        if (idx != -1) {
            searchVectorInterface.onExistInvColl(idx, modelArInvCollDevice, paidAmountDevice);
        } else {
            searchVectorInterface.onNotExist(invoiceNumberDevice);
        }

    }

    public void processCnDpBt(ModelCnDpBt modelCnDpBtDevice, String amountDevice, Vector<ModelCnDpBtDl> cnDpBtDlVectorFromServer, String transNoDevice,
                              SearchVectorInterface searchVectorInterface) {
        Vector<String> vStringTransNo = new Vector<String>();
        for (ModelCnDpBtDl modelCnDpBt : cnDpBtDlVectorFromServer) {
            // Matching here uses the transaction number from the primary-key object, not an
            // invoice number.
            vStringTransNo.add(modelCnDpBt.getMstMCnDpBtPk().getTransNo());
        }
        int idx = vStringTransNo.indexOf(transNoDevice);
        if (idx != -1) {
            searchVectorInterface.onExistCnDpBt(idx, modelCnDpBtDevice, amountDevice);
        } else {
            searchVectorInterface.onNotExist(transNoDevice);
        }
    }
}
