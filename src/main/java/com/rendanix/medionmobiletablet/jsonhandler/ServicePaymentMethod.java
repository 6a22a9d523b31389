/*
 * Fetches payment methods and CnDpBt records from web-service URLs held in string resources, and
 * parses the JSON array bodies with Gson into Vectors. syncRecordCnDpBt then reconciles the
 * downloaded CnDpBt list with the device's own records. For each device record it consults
 * DaoInvoice and asks SearchVectorClass.processCnDpBt to match the record against the server list.
 * Its callbacks delete or update device rows through DaoPaymentMethod and remove matched entries
 * from the server Vector. The server records left in that Vector are returned to the caller.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.dao.DaoPaymentMethod;
import com.rendanix.medionmobiletablet.helper.SearchVectorClass;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.interfaces.SearchVectorInterface;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelCnDpBtDl;
import com.rendanix.medionmobiletablet.model.ModelGetPayment;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelSubInvoice;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Vector;

public class ServicePaymentMethod {
	public Vector<ModelGetPayment> getResult(String cdBranch, Context context) throws IOException {
		// The code is encoded because it is appended directly to the end of the resource URL.
		cdBranch = URLEncoder.encode(cdBranch, "UTF-8");
		String urlGet = context.getResources().getString(R.string.url_get_payment_method);
		String wsUrl = Utility.getUrl() + urlGet;
		InputStream source = WSHelper.retrieveStream(wsUrl+cdBranch);

		Vector<ModelGetPayment> vPaymentMethods = null;
		// The vector exists only when a stream came back. With a null stream the reader below
		// throws, the catch logs it and null is returned.
		if (source != null)
			vPaymentMethods = new Vector<>();
		Gson gson = new Gson();

		Type type = new TypeToken<List<ModelGetPayment>>(){}.getType();
		Reader reader;
		try {
			reader = new InputStreamReader(source);
			List<ModelGetPayment> respone = gson.fromJson(reader, type);
			// Gson yields null for an empty body, so addAll throws and the catch handles it.
			// Unlike getResultCnDpBt, this method then returns the empty vector rather than null.
			vPaymentMethods.addAll(respone);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utility.closeQuietly(source);
		}
		return vPaymentMethods;
	}

	/**
	 * Null when no stream comes back or the body holds no list, so a failed download is not
	 * taken as an empty server list by syncRecordCnDpBt.
	 */
	public Vector<ModelCnDpBtDl> getResultCnDpBt(String cdSales,Context context) throws IOException {
		cdSales = URLEncoder.encode(cdSales, "UTF-8");
		String urlGet = context.getResources().getString(R.string.url_get_cndpbt);
		String wsUrl = Utility.getUrl() + urlGet+cdSales;
		InputStream source = WSHelper.retrieveStream(wsUrl);
		Gson gson = new Gson();
		Reader reader;
		Type type = new TypeToken<List<ModelCnDpBtDl>>(){}.getType();
		Vector<ModelCnDpBtDl> cnDpBtVector = null;
		if (source != null) {
			cnDpBtVector = new Vector<>();
		}

		try {
			reader = new InputStreamReader(source);
			List<ModelCnDpBtDl> cnDpBtList = gson.fromJson(reader, type);
			cnDpBtVector.addAll(cnDpBtList);
		} catch (Exception e) {
			e.printStackTrace();
			cnDpBtVector = null;
		} finally {
			Utility.closeQuietly(source);
		}

		return cnDpBtVector;
	}

	/**
	 * Mutates the server Vector in place and returns that same instance. Each device record is
	 * checked against invoice payment details with mode 0 and, if that finds none, with mode 1. A
	 * null result from either query skips the record, so its server counterpart stays in the
	 * returned Vector. Every onExistCnDpBt handler uses idx as a position in the server Vector and
	 * removes that element, so a matched server record is not returned.
	 */
	public Vector<ModelCnDpBtDl> syncRecordCnDpBt(final Vector<ModelCnDpBtDl> cnDpBtDlVectorFromServer
			,Vector<ModelCnDpBt> cnDpBtVectorFromDevice
			,Context context){
		final DaoInvoice daoInvoice = new DaoInvoice(context);
		final DaoPaymentMethod daoPaymentMethod = new DaoPaymentMethod(context);
		SearchVectorClass searchVectorClass = new SearchVectorClass();
		//---- START  - cek transaction CnDpBt dari deviceVectorCnDpBt
		for(ModelCnDpBt modelCnDpBtDevice : cnDpBtVectorFromDevice){
			final String transNoDevice = modelCnDpBtDevice.getTransNo();
			// The device amount is normalised once here and handed to processCnDpBt together with
			// the record.
			final String amountDevice = Utility.clearEksponenDoubleString(modelCnDpBtDevice.getAmount());
			//cek apakah transaksi ready invoice
			Vector<ModelSubInvoice> invCollDetByDate = daoInvoice.getPaymentDetailByDocNumberAndDate(transNoDevice, 0);
			if(invCollDetByDate != null) {
				// A non-empty mode-0 result only drops the matching server record; no device row
				// is deleted or updated on this path.
				if (invCollDetByDate.size() > 0) {
					//exist di device transaksi ready invoice
					searchVectorClass.processCnDpBt(modelCnDpBtDevice, amountDevice, cnDpBtDlVectorFromServer, transNoDevice, new SearchVectorInterface() {
						@Override
						public void onExistInvoice(int idx, ModelInvoice modelInvoiceDevice, String paidAmountDevice) {
						}

						@Override
						public void onNotExist(String invoiceNumberDevice) {
						}

						@Override
						public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {
						}

						@Override
						public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {
							cnDpBtDlVectorFromServer.removeElementAt(idx);
						}
					});
				} else {
					//cek lagi dengan mode 1
					Vector<ModelSubInvoice> invCollDetNoByDay = daoInvoice.getPaymentDetailByDocNumberAndDate(transNoDevice, 1);
					// Reached only when mode 0 returned an empty, non-null result. A non-empty
					// mode-1 result compares by paid-off status and size, while an empty one
					// compares by exact equality.
					if(invCollDetNoByDay != null) {
						if (invCollDetNoByDay.size() > 0) {
							//trs no exist di vector device
							searchVectorClass.processCnDpBt(modelCnDpBtDevice, amountDevice, cnDpBtDlVectorFromServer, transNoDevice, new SearchVectorInterface() {
								@Override
								public void onExistInvoice(int idx, ModelInvoice modelInvoiceDevice, String paidAmountDevice) {
								}

								@Override
								public void onNotExist(String invoiceNumberDevice) {
									// A device record with no server counterpart is deleted from
									// the device.
									daoPaymentMethod.deleteCnDpBtFromDevice(transNoDevice);
								}

								@Override
								public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {

								}

								@Override
								public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {
									// A device amount of zero counts as settled, so the server
									// copy is discarded without touching the device row.
									boolean lunasCnDpBt = cekLunasCnDpBt(modelCnDpBtDevice);
									if (lunasCnDpBt) {
										//remove karena sudah lunas
										cnDpBtDlVectorFromServer.removeElementAt(idx);
									} else {
										String amountServer = Utility.clearEksponenDoubleString(cnDpBtDlVectorFromServer.get(idx).getAmount());
										// The element is read before removeElementAt runs, since
										// the removal shifts later elements and idx would then
										// point elsewhere.
										ModelCnDpBtDl modelCnDpBtDl = cnDpBtDlVectorFromServer.get(idx);
										// "smaller" is true when the server amount is below the
										// device amount. For example, device 1500 and server 1000
										// gives true, and the device row is updated from the
										// server record. Device 1000 and server 1500 gives false,
										// and only the server entry is dropped.
										boolean isSmallerAmountDevice = compareAmount(amountDevice, amountServer, "smaller");
										if (isSmallerAmountDevice) {
											daoPaymentMethod.updateCnDpBt(modelCnDpBtDl);
											cnDpBtDlVectorFromServer.removeElementAt(idx);
										}else{
											cnDpBtDlVectorFromServer.removeElementAt(idx);
										}
									}
								}
							});
						} else {
							searchVectorClass.processCnDpBt(modelCnDpBtDevice, amountDevice, cnDpBtDlVectorFromServer, transNoDevice, new SearchVectorInterface() {
								@Override
								public void onExistInvoice(int idx, ModelInvoice modelInvoiceDevice, String paidAmountDevice) {
								}

								@Override
								public void onNotExist(String invoiceNumberDevice) {
									daoPaymentMethod.deleteCnDpBtFromDevice(transNoDevice);
								}

								@Override
								public void onExistInvColl(int idx, ModelArInvoiceCollect modelArInvoiceCollect, String paidAmountDevice) {

								}

								@Override
								public void onExistCnDpBt(int idx, ModelCnDpBt modelCnDpBtDevice, String amountDevice) {
									String amountServer = Utility.clearEksponenDoubleString(cnDpBtDlVectorFromServer.get(idx).getAmount());
									// Any difference, higher or lower, overwrites the device row
									// with the server record before the entry is removed.
									boolean isAmountEqual = compareAmount(amountDevice, amountServer, "equal");
									if (isAmountEqual) {
										//hapus transaksi di server karena sudah di device
										cnDpBtDlVectorFromServer.removeElementAt(idx);
									} else {
										daoPaymentMethod.updateCnDpBt(cnDpBtDlVectorFromServer.get(idx));
										cnDpBtDlVectorFromServer.removeElementAt(idx);
									}
								}
							});
						}
					}
				}
			}
		}

		// This is the caller's own argument, now holding only the server records that no device
		// record removed.
		return cnDpBtDlVectorFromServer;
	}

	/**
	 * Both amounts pass through clearEksponen and the formatted-number parser first. For stat
	 * "equal" it tests exact double equality. Any other value tests whether the server amount is
	 * strictly less than the device amount, and isEqual carries whichever test ran.
	 */
	private boolean compareAmount(String aDevice, String aServer, String stat){
		boolean isEqual = false;
		double amountDevice = Utility.getDoubleFromStringFormatted(Utility.clearEksponen(aDevice));
		double amountServer = Utility.getDoubleFromStringFormatted(Utility.clearEksponen(aServer));
		if(stat.equals("equal")){
			if(amountDevice==amountServer) isEqual = true;
		}else{
			if(amountServer < amountDevice) isEqual = true;
		}
		return isEqual;
	}
	/**
	 * Parses the raw device amount without clearEksponen, unlike compareAmount, and reports true
	 * only when it is exactly zero.
	 */
	private boolean cekLunasCnDpBt(ModelCnDpBt model){
		boolean cekLunas = false;
		double val = 0.0;
		val = Utility.getDoubleFromStringFormatted(model.getAmount());
		if(val==0)cekLunas=true;
		return cekLunas;
	}
}
