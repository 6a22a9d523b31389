/*
 * Reads and writes the local PRODUCT table through DbHelper. It turns query rows into ModelProduct
 * objects and saves downloaded ModelGetProduct records. Each public method opens the database,
 * runs its query or writes, closes its cursor and then closes the helper before returning, so each
 * call stands on its own. The read methods catch every exception and return whatever rows they
 * built before the failure, possibly an empty Vector. The image methods share a path through
 * Utility: checkImg stores a found IMG_PATH there, and updateImgPath writes Utility's current path
 * into the active branch's row.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelGetProduct;
import com.rendanix.medionmobiletablet.model.ModelProduct;

import java.util.Vector;

public class DaoProduct {
	private final String TABLE = "PRODUCT";
	private final String PRIMARY_KEY = "CODE";

	private DbHelper dbHelper;
	private Cursor cursor;
	/**
	 * Held as a field, not a local, so the cleanup after each try block can still close it when
	 * the query throws; the read methods share it, and checkImg closes whatever cursor it last
	 * held.
	 */
	private Cursor resultCursor;

	public DaoProduct(Context context) {
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	/**
	 * Returns the products in this customer's PRODUCT_MATRIX that also exist in PRODUCT for the
	 * given branch. The branch test sits in the ON clause, and "P2.CODE IS NOT NULL" then drops
	 * matrix rows that found no match, so the LEFT JOIN acts as an inner join. Example: the matrix
	 * lists A and B for the customer, but PRODUCT holds A for branch 01 and B only for branch 02;
	 * with branchId 01 only A is returned.
	 */
	public Vector<ModelProduct> getProductsByCustomer(String branchId, String cdCustomer) {
		Vector<ModelProduct> vProduct = new Vector<ModelProduct>();
		Log.d("product", branchId);
		Log.d("product", cdCustomer);
		try {
			dbHelper.openDb();
			String sql = "SELECT P2.CODE, M.CD_MARKET, M.CD_SALES_CHANNEL, P2.DESCRIPTION, P2.EAN, P2.CATEGORY, P2.PRICE_BRANCH, P2.PRODUCT_DETAIL, P2.IMG_PATH FROM PRODUCT_MATRIX M LEFT JOIN PRODUCT P2 ON P2.CODE = M.CD_PRODUCT AND P2.CD_BRANCH = ? WHERE M.CD_CUSTOMER = ? AND P2.CODE IS NOT NULL";
			resultCursor = dbHelper .selectRecordsRawQuery(sql, new String[] { branchId, cdCustomer });
			int size = resultCursor.getCount();
			Log.d("product", Integer.toString(size));
			// The do-while reads the first row before testing, so an empty cursor must be skipped
			// here rather than letting moveToFirst fail silently.
			if (size != 0) {
				ModelProduct model;
				resultCursor.moveToFirst();
				do {
					model = new ModelProduct();
					model.setCode(resultCursor.getString(resultCursor.getColumnIndex("CODE")));
					model.setCdMarket(resultCursor.getString(resultCursor.getColumnIndex("CD_MARKET")));
					model.setCdSalesChannel(resultCursor.getString(resultCursor.getColumnIndex("CD_SALES_CHANNEL")));
					// PRODUCT_LINE is not selected by the query, so each model gets the fixed text
					// "-".
					model.setProductLine("-");
					model.setEan(resultCursor.getString(resultCursor.getColumnIndex("EAN")));
					model.setCategory(resultCursor.getString(resultCursor .getColumnIndex("CATEGORY")));
					model.setPriceBranch(resultCursor.getString(resultCursor.getColumnIndex("PRICE_BRANCH")));
					model.setDescription(resultCursor.getString(resultCursor.getColumnIndex("DESCRIPTION")));
					model.setProdDetail(resultCursor.getString(resultCursor.getColumnIndex("PRODUCT_DETAIL")));
					model.setImgPath(resultCursor.getString(resultCursor.getColumnIndex("IMG_PATH")));
					vProduct.add(model);
				} while (resultCursor.moveToNext());
			}

		} catch (Exception e) {
			Log.d("product", e.toString());
			e.printStackTrace();
		}
		// Sits outside the try, so the cursor and helper are closed after both normal completion
		// and a caught exception.
		if (resultCursor != null) {
			resultCursor.close();
		}
		dbHelper.close();
		return vProduct;
	}
	
	/**
	 * Same customer and branch join as getProductsByCustomer, narrowed to rows where EAN,
	 * description or code contains the keyword.
	 */
	public Vector<ModelProduct> getSearchProductsByCustomer(String branchId, String cdCustomer, String keyword) {
		Vector<ModelProduct> vProduct = new Vector<ModelProduct>();
		try {
			dbHelper.openDb();
			// Wrapping in % makes each LIKE a substring match: keyword "12" becomes "%12%" and
			// matches EAN "8991234". A null keyword becomes "%null%" through string concatenation,
			// and any % or _ inside the keyword also acts as a wildcard.
			String like = "%" + keyword + "%";
			String sql = "SELECT P2.CODE, M.CD_MARKET, M.CD_SALES_CHANNEL, P2.DESCRIPTION, P2.EAN, P2.CATEGORY, P2.PRICE_BRANCH, P2.PRODUCT_DETAIL, P2.IMG_PATH FROM PRODUCT_MATRIX M LEFT JOIN PRODUCT P2 ON P2.CODE = M.CD_PRODUCT AND P2.CD_BRANCH = ? WHERE M.CD_CUSTOMER = ? AND P2.CODE IS NOT NULL AND (P2.EAN LIKE ? OR P2.DESCRIPTION LIKE ? OR P2.CODE LIKE ?)";
			// The same pattern is bound three times, once for each LIKE placeholder, in the order
			// EAN, DESCRIPTION, CODE.
			resultCursor = dbHelper.selectRecordsRawQuery(sql, new String[] { String.valueOf(branchId),
					String.valueOf(cdCustomer), like, like, like });
			int size = resultCursor.getCount();
			if (size != 0) {
				ModelProduct model;
				resultCursor.moveToFirst();
				do {
					model = new ModelProduct();
					model.setCode(resultCursor.getString(resultCursor.getColumnIndex("CODE")));
					model.setCdMarket(resultCursor.getString(resultCursor.getColumnIndex("CD_MARKET")));
					model.setCdSalesChannel(resultCursor.getString(resultCursor.getColumnIndex("CD_SALES_CHANNEL")));
					model.setProductLine("-");
					model.setEan(resultCursor.getString(resultCursor.getColumnIndex("EAN")));
					model.setCategory(resultCursor.getString(resultCursor .getColumnIndex("CATEGORY")));
					model.setPriceBranch(resultCursor.getString(resultCursor.getColumnIndex("PRICE_BRANCH")));
					model.setDescription(resultCursor.getString(resultCursor.getColumnIndex("DESCRIPTION")));
					model.setProdDetail(resultCursor.getString(resultCursor.getColumnIndex("PRODUCT_DETAIL")));
					model.setImgPath(resultCursor.getString(resultCursor.getColumnIndex("IMG_PATH")));
					vProduct.add(model);
				} while (resultCursor.moveToNext());
			}

		} catch (Exception e) {
			Log.d("product", e.toString());
			e.printStackTrace();
		}
		if (resultCursor != null) {
			resultCursor.close();
		}
		dbHelper.close();
		return vProduct;
	}

	/**
	 * Searches all of PRODUCT by substring of EAN, description or code. The query has no branch or
	 * customer condition, and market, sales channel and product line are not set on the models.
	 */
	public Vector<ModelProduct> getProductsByEANOrDescorCode(String branchId,
			String keyword) {
		Vector<ModelProduct> vProduct = new Vector<ModelProduct>();
		try {
			dbHelper.openDb();
			String like = "%" + keyword + "%";
			resultCursor = dbHelper
					.selectRecordsRawQuery(
							"select CODE,EAN,CATEGORY,DESCRIPTION,PRICE_BRANCH,PRODUCT_DETAIL,IMG_PATH from "
									+ TABLE + " where EAN like ?"
									+ " OR DESCRIPTION like ?"
									+ " OR CODE like ?",
							new String[] { like, like, like });
			int size = resultCursor.getCount();
			if (size != 0) {
				ModelProduct model;
				resultCursor.moveToFirst();
				do {
					model = new ModelProduct();
					model.setCode(resultCursor.getString(resultCursor
							.getColumnIndex("CODE")));
					model.setEan(resultCursor.getString(resultCursor
							.getColumnIndex("EAN")));
					model.setCategory(resultCursor.getString(resultCursor
							.getColumnIndex("CATEGORY")));
					model.setPriceBranch(resultCursor.getString(resultCursor
							.getColumnIndex("PRICE_BRANCH")));
					model.setDescription(resultCursor.getString(resultCursor
							.getColumnIndex("DESCRIPTION")));
					model.setProdDetail(resultCursor.getString(resultCursor
							.getColumnIndex("PRODUCT_DETAIL")));
					model.setImgPath(resultCursor.getString(resultCursor
							.getColumnIndex("IMG_PATH")));
					vProduct.add(model);
				} while (resultCursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resultCursor != null)
			resultCursor.close();

		dbHelper.close();
		return vProduct;
	}

	/**
	 * Returns every PRODUCT row of every branch, mapped to models in the same way as the keyword
	 * search.
	 */
	public Vector<ModelProduct> getProducts(String branchId) {
		Vector<ModelProduct> vProduct = new Vector<ModelProduct>();
		try {
			dbHelper.openDb();
			resultCursor = dbHelper
					.selectRecordsRawQuery(
							"select CODE,EAN,CATEGORY,DESCRIPTION,PRICE_BRANCH,PRODUCT_DETAIL,IMG_PATH from "
									+ TABLE, null);
			int size = resultCursor.getCount();
			if (size != 0) {
				ModelProduct model;
				resultCursor.moveToFirst();
				do {
					model = new ModelProduct();
					model.setCode(resultCursor.getString(resultCursor
							.getColumnIndex("CODE")));
					model.setEan(resultCursor.getString(resultCursor
							.getColumnIndex("EAN")));
					model.setCategory(resultCursor.getString(resultCursor
							.getColumnIndex("CATEGORY")));
					model.setPriceBranch(resultCursor.getString(resultCursor
							.getColumnIndex("PRICE_BRANCH")));
					model.setDescription(resultCursor.getString(resultCursor
							.getColumnIndex("DESCRIPTION")));
					model.setProdDetail(resultCursor.getString(resultCursor
							.getColumnIndex("PRODUCT_DETAIL")));
					model.setImgPath(resultCursor.getString(resultCursor
							.getColumnIndex("IMG_PATH")));
					vProduct.add(model);
				} while (resultCursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resultCursor != null)
			resultCursor.close();

		dbHelper.close();
		return vProduct;
	}

	/**
	 * Writes each record: it updates the existing row when one has the same CODE, and inserts a
	 * new row otherwise. Returns true only when the whole loop finishes, including for an empty
	 * Vector. An exception stops at the failing record and returns false.
	 */
	public boolean insert(Vector<ModelGetProduct> vProducts) {
		boolean isSucces = false;
		try {
			dbHelper.openDb();
			for (ModelGetProduct model : vProducts) {
				ContentValues column = new ContentValues();
				column.put("CODE", model.getMstMProductPK().getCdProduct());
				column.put("CD_BRANCH", model.getMstMProductPK().getCdBranch());
				column.put("CD_SALESMAN", model.getMstMProductPK()
						.getCdSalesman());
				column.put("CATEGORY", model.getProductCategory());
				column.put("DESCRIPTION", model.getDescription());
				column.put("TIME_UPDATE", model.getTimeUpdate());
				column.put("DATE_UPDATE", model.getDateUpdate());
				column.put("USER_UPDATE", model.getUserUpdate());
				// The remote image URL is stored here, while IMG_PATH is left alone; updateImgPath
				// fills it later.
				column.put("IMG_URL", model.getImgUrl());
				column.put("PRICE_BRANCH", model.getPriceBranch());
				column.put("EAN", model.getEan());
				column.put("PRODUCT_DETAIL", model.getProductDetail());
				// Existence is checked by CODE alone, and the update below also matches only CODE,
				// so an incoming record rewrites every row with that code whatever its CD_BRANCH.
				Cursor cursor = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY
						+ " = ?", new String[] { model.getMstMProductPK()
						.getCdProduct() }, null, null, null);
				if (cursor.getCount() > 0) {
					dbHelper.updateRecords(TABLE, column, PRIMARY_KEY + " = ?",
							new String[] { model.getMstMProductPK()
									.getCdProduct() });
				}
				else {
					dbHelper.insertRecords(TABLE, column);
				}
				
				// Closed on every pass so each record's lookup cursor is released before the next
				// query.
				cursor.close();

			}
			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();

		return isSucces;

	}

	/**
	 * Copies the path currently held by Utility into IMG_PATH of the row matching this model's
	 * code and the active branch, so the caller must set Utility's path first. Only
	 * model.getCode() is read from the model.
	 */
	public void updateImgPath(ModelProduct model) {
		try {
			dbHelper.openDb();
			ContentValues column = new ContentValues();
			column.put("IMG_PATH", Utility.getImgPath());

			dbHelper.updateRecords(TABLE, column, PRIMARY_KEY + "=? AND CD_BRANCH=?",
					new String[] { model.getCode(),
							Utility.getActiveBranchId() });

		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();

	}

	/**
	 * Reports whether the active branch's row for this product has a stored local image path. On
	 * success it also pushes that path into Utility.setImgPath. If there is no row, or the path is
	 * null or empty, it returns false and leaves Utility untouched.
	 */
	public boolean checkImg(String cdProd) {
		boolean isExist = false;
		ModelGetProduct model;
		String query = "SELECT IMG_PATH FROM " + TABLE + " WHERE " + PRIMARY_KEY + "=?"
				+ " AND CD_BRANCH=?";
		String[] args = new String[] { String.valueOf(cdProd),
				String.valueOf(Utility.getActiveBranchId()) };
		try {
			dbHelper.openDb();
			Cursor imgCursor = dbHelper.selectRecordsRawQuery(query, args);
			model = new ModelGetProduct();
			int size = imgCursor.getCount();
			if (size > 0) {

				imgCursor.moveToFirst();
				// When several rows match, each pass overwrites the model, so the last row's path
				// is the one checked.
				do {
					model.setImgPath(
							imgCursor.getString(imgCursor.getColumnIndex("IMG_PATH")));
				} while (imgCursor.moveToNext());
				// Null and the empty string both count as no local image.
				if (model.getImgPath() == null || model.getImgPath().equals("")) {
					isExist = false;
				} else {
					Utility.setImgPath(model.getImgPath());
					isExist = true;
				}
			}
			imgCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resultCursor != null) {
			resultCursor.close();
		}
		dbHelper.close();
		return isExist;

	}


	/**
	 * Returns IMG_URL from the first row matching the product code and the active branch. It
	 * returns null when no row matches, when the stored value is null, or when the query throws.
	 */
	public String getImgUrl(String cdProduct) {
		String imgUrl = null;
		String query = "SELECT IMG_URL FROM " + TABLE + " WHERE " + PRIMARY_KEY + "=?"
				+ " AND CD_BRANCH=?";
		String[] args = new String[] { String.valueOf(cdProduct),
				String.valueOf(Utility.getActiveBranchId()) };
		try {
			dbHelper.openDb();
			Cursor cursor = dbHelper.selectRecordsRawQuery(query, args);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				imgUrl = cursor .getString(cursor.getColumnIndex("IMG_URL"));

			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		dbHelper.close();
		return imgUrl;
	}

}
