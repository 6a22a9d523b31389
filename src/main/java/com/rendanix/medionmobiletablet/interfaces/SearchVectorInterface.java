/*
 * Callbacks for a lookup by code string. Three of them report a match of one model type together
 * with its index, and onNotExist reports that the code was not found.
 */
package com.rendanix.medionmobiletablet.interfaces;

import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelInvoice;

public interface SearchVectorInterface {
	public void onExistCnDpBt(int idx, ModelCnDpBt mc, String cd);
	public void onExistInvColl(int idx, ModelArInvoiceCollect mc, String cd);
	public void onExistInvoice(int idx, ModelInvoice mi, String cd);
	public void onNotExist(String cd);
}
