/*
 * Passes ModelCustomerCL and ModelCustomeMarketCL data to static setters on Utility rather than to
 * a table.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.Context;

import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomeMarketCL;
import com.rendanix.medionmobiletablet.model.ModelCustomerCL;

import java.util.Vector;

public class DaoCustomerCL {
	private Context ctx;
	public DaoCustomerCL(Context context) {
		ctx = context;
	}
	/**
	 * Hands each element to Utility.setModelcustcl in vector order and returns true even when an
	 * exception was caught.
	 */
	public boolean insertcustcl(Vector<ModelCustomerCL> VectorCustomerCL){
		try {
			for(ModelCustomerCL model :VectorCustomerCL){
			Utility.setModelcustcl(model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Passes the whole vector in one call and, like insertcustcl, always returns true.
	 */
	public boolean insertcustmarketcl(Vector<ModelCustomeMarketCL> VectorCustomerCL){
		try {
			Utility.setVmodelcustmarketcl(VectorCustomerCL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
