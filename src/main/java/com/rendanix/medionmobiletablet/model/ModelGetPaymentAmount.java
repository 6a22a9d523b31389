/*
 * Pairs two vectors of ModelPaymentMethod, vInvColDetail and vCashCustomer. They are filled
 * together by the two-argument constructor or separately by setters, start null with the empty
 * constructor, and are kept by reference.
 */
package com.rendanix.medionmobiletablet.model;

import java.util.Vector;

public class ModelGetPaymentAmount {
    private Vector<ModelPaymentMethod> vInvColDetail;
    private Vector<ModelPaymentMethod> vCashCustomer;

    public ModelGetPaymentAmount(){

    }

    public ModelGetPaymentAmount(Vector<ModelPaymentMethod> vInvColDetail, Vector<ModelPaymentMethod> vCashCustomer){
        this.vInvColDetail = vInvColDetail;
        this.vCashCustomer = vCashCustomer;
    }

    /**
     * The accessor names keep a lowercase v after get and set, so callers use getvInvColDetail and
     * setvInvColDetail.
     */
    public Vector<ModelPaymentMethod> getvInvColDetail() {
        return vInvColDetail;
    }

    public Vector<ModelPaymentMethod> getvCashCustomer() {
        return vCashCustomer;
    }

    public void setvInvColDetail(Vector<ModelPaymentMethod> vInvColDetail) {
        this.vInvColDetail = vInvColDetail;
    }

    public void setvCashCustomer(Vector<ModelPaymentMethod> vCashCustomer) {
        this.vCashCustomer = vCashCustomer;
    }
}
