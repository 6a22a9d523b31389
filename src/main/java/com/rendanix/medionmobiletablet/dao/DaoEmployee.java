/*
 * Stores and checks locally cached login records in the EMPLOYEE table, keyed by CD_SALESMAN. Rows
 * written by insert or insertUser carry a PBKDF2 hash of the password salted with the user name,
 * and every lookup rebuilds the same hash and matches it in SQL, so a row is found only when both
 * name and password match what was saved. Every method opens the shared DbHelper, works through
 * the single cursor field and closes both before returning. Exceptions are printed and swallowed,
 * so callers receive the default false or an empty vector instead.
 */
package com.rendanix.medionmobiletablet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Base64;

import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelLogin;
import com.rendanix.medionmobiletablet.model.ModelLoginUser;
import com.rendanix.medionmobiletablet.model.ModelPkUser;

import java.util.Vector;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DaoEmployee
{
	private final String TABLE = "EMPLOYEE";
	private final String PRIMARY_KEY = "CD_SALESMAN";
	private DbHelper dbHelper;
	/**
	 * Shared by all methods of an instance and replaced by each query, so overlapping calls on one
	 * instance would use the same cursor.
	 */
	private Cursor cursor;

	public DaoEmployee(Context context)
	{
		dbHelper = DbHelper.getDBAdapterInstance(context);
	}

	/** The password is stored and compared only as a PBKDF2 hash salted with the user name. */
	private static String hashPassword(String userName, String password)
	{
		try
		{
			// String.valueOf turns a null name or password into the text "null" rather than
			// throwing. The salt is the name's UTF-8 bytes, with 10000 iterations and a 256-bit
			// key.
			PBEKeySpec spec = new PBEKeySpec(String.valueOf(password).toCharArray(), String.valueOf(userName).getBytes("UTF-8"), 10000, 256);
			// The 32-byte key becomes a 44-character Base64 string. NO_WRAP leaves out line
			// breaks, so the stored value and the one built at login compare equal in SQL.
			return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
		}
		catch (Exception e)
		{
			// A missing algorithm or charset is rethrown unchecked. Inside the callers' try blocks
			// it is caught and printed like any other failure.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Every record gets the same USER_NAME and password hash from the arguments, not values from
	 * the record itself.
	 */
	public void insert(Vector<ModelLogin> vecData, String password, String userName)
	{
		try
		{
			dbHelper.openDb();
			for (ModelLogin data : vecData)
			{
				ContentValues cvContentValues = new ContentValues();
				cvContentValues.put(PRIMARY_KEY, data.getEmployeeId());
				cvContentValues.put("NAME", data.getName());
				cvContentValues.put("BRANCH_ID", data.getBranchId());
				cvContentValues.put("TEAM_ID", data.getTeamId());
				cvContentValues.put("PASSWORD", hashPassword(userName, password));
				cvContentValues.put("LAST_UPDATE", Utility.getTodayDate());
				cvContentValues.put("USER_NAME", userName);
				cvContentValues.put("TIME_LAST_UPDATE", Utility.getTime());
				// Upsert: an existing row with this CD_SALESMAN is updated in place, otherwise a
				// new row is inserted, so repeated logins never create duplicate keys.
				cursor = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY + " = ?", new String[]
				{ data.getEmployeeId()}, null, null, null);
				if (cursor.getCount() > 0)
					dbHelper.updateRecords(TABLE, cvContentValues, PRIMARY_KEY + " = ?", new String[]
					{ data.getEmployeeId()});
				else
					dbHelper.insertRecords(TABLE, cvContentValues);
				cursor.close();
			}
		}
		catch (Exception e)
		{
			// An exception stops the loop, but records written before it stay written.
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
	}
	
	/**
	 * Same upsert as insert, but also stores the branch name, the app version and the server-side
	 * user code and password. TEAM_ID is not set here.
	 */
	public void insertUser(Vector<ModelLoginUser> vecData, String password, String userName)
	{
		try
		{
			dbHelper.openDb();
			for (ModelLoginUser data : vecData)
			{
				ContentValues cvContentValues = new ContentValues();
				cvContentValues.put(PRIMARY_KEY, data.getMstMUserPK().getCdSalesman());
				cvContentValues.put("NAME", data.getSalesmanName());
				cvContentValues.put("BRANCH_ID", data.getCdBranch());
				cvContentValues.put("PASSWORD", hashPassword(userName, password));
				cvContentValues.put("LAST_UPDATE", Utility.getTodayDate());
				cvContentValues.put("USER_NAME", userName);
				cvContentValues.put("BRANCH_NAME", data.getBranchName());
				cvContentValues.put("TIME_LAST_UPDATE", Utility.getTime());
				cvContentValues.put("VERSION_APP", Utility.getInfoNewVersiApp());
				cvContentValues.put("CODE_USER", data.getUsername());
				cvContentValues.put("PASS_USER", data.getUserPassword());
				
				cursor = dbHelper.selectRecords(TABLE, null, PRIMARY_KEY + " = ?", new String[]
				{ data.getMstMUserPK().getCdSalesman() }, null, null, null);
				if (cursor.getCount() > 0)
					dbHelper.updateRecords(TABLE, cvContentValues, PRIMARY_KEY + " = ?", new String[]
					{ data.getMstMUserPK().getCdSalesman() });
				else
					dbHelper.insertRecords(TABLE, cvContentValues);
				cursor.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
	}

	/**
	 * Returns true when no row has this user with this LAST_UPDATE value, and false when such a
	 * row exists or the query fails.
	 */
	public boolean checkLastUpdated(String userName, String lastUpdate)
	{
		boolean result = false;
		try
		{
			dbHelper.openDb();
			String sql = "SELECT * FROM " + TABLE + " WHERE LAST_UPDATE=" + DatabaseUtils.sqlEscapeString(String.valueOf(lastUpdate)) + " AND USER_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(userName));
			cursor = dbHelper.selectRecordsRawQuery(sql, null);
			if (cursor.getCount() > 0)
				result = false;
			else
				result = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return result;
	}

	/**
	 * The result is inverted: true means no row matched the name and hashed password, false means
	 * a match was found or the query failed.
	 */
	public boolean checkEmployee(String userName, String password)
	{
		boolean result = false;
		try
		{
			dbHelper.openDb();
			String sql = "SELECT * FROM " + TABLE + " WHERE USER_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(userName)) + " AND PASSWORD=" + DatabaseUtils.sqlEscapeString(hashPassword(userName, password));
			cursor = dbHelper.selectRecordsRawQuery(sql, null);
			if (cursor.getCount() > 0)
				result = false;
			else
				result = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return result;
	}

	/**
	 * True only when a row matches the name and hashed password. currentDate is not used in the
	 * query.
	 */
	public boolean isHasLogged(String userName, String currentDate, String password)
	{
		boolean result = false;
		try
		{
			dbHelper.openDb();
			String sql = "SELECT * FROM " + TABLE + " WHERE USER_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(userName)) + " AND PASSWORD=" + DatabaseUtils.sqlEscapeString(hashPassword(userName, password));
			cursor = dbHelper.selectRecordsRawQuery(sql, null);
			if (cursor.getCount() > 0)
				result = true;
			else
				result = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return result;
	}

	public boolean isHasLoggedToday(String userName, String currentDate, String password)
	{
		boolean result = false;
		try
		{
			dbHelper.openDb();
			// Adds LAST_UPDATE to the login match, so a login saved on an earlier date gives
			// false.
			String sql = "SELECT * FROM " + TABLE + " WHERE LAST_UPDATE=" + DatabaseUtils.sqlEscapeString(String.valueOf(currentDate)) + " AND USER_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(userName)) + " AND PASSWORD=" + DatabaseUtils.sqlEscapeString(hashPassword(userName, password));
			cursor = dbHelper.selectRecordsRawQuery(sql, null);
			if (cursor.getCount() > 0)
				result = true;
			else
				result = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();
		return result;
	}

	/**
	 * Returns every row matching the name and hashed password as ModelLogin objects. The vector is
	 * empty when nothing matches or the query fails.
	 */
	public Vector<ModelLogin> getSalesman(String userName, String password)
	{
		Vector<ModelLogin> vecData = new Vector<ModelLogin>();
		try
		{
			dbHelper.openDb();
			String sql = "SELECT * FROM " + TABLE + " WHERE USER_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(userName)) + " AND PASSWORD=" + DatabaseUtils.sqlEscapeString(hashPassword(userName, password));
			cursor = dbHelper.selectRecordsRawQuery(sql, null);
			int cursorSize = cursor.getCount();
			if (cursorSize != 0)
			{
				// The count check guarantees that moveToFirst lands on a row before the do-while
				// reads it.
				cursor.moveToFirst();
				do
				{
					ModelLogin modelLogin = new ModelLogin();
					modelLogin.setBranchId(cursor.getString(cursor.getColumnIndex("BRANCH_ID")));
					modelLogin.setEmployeeId(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
					modelLogin.setName(cursor.getString(cursor.getColumnIndex("NAME")));
					modelLogin.setTeamId(cursor.getString(cursor.getColumnIndex("TEAM_ID")));
					modelLogin.setLastUpdate(cursor.getString(cursor.getColumnIndex("LAST_UPDATE")));
					vecData.add(modelLogin);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}

		dbHelper.close();
		return vecData;
	}

	/**
	 * Like getSalesman, but builds ModelLoginUser objects with a nested ModelPkUser holding
	 * CD_SALESMAN. CODE_USER and PASS_USER are not read back.
	 */
	public Vector<ModelLoginUser> getEmployee(String username, String password)
	{
		Vector<ModelLoginUser> vecDatas = new Vector<ModelLoginUser>();
		try
		{
			dbHelper.openDb();
			String sql = "SELECT * FROM " + TABLE + " WHERE USER_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(username)) + " AND PASSWORD=" + DatabaseUtils.sqlEscapeString(hashPassword(username, password));
			cursor = dbHelper.selectRecordsRawQuery(sql, null);

			int cursorSize = cursor.getCount();
			if (cursorSize != 0)
			{
				cursor.moveToFirst();
				do
				{
					ModelLoginUser modelUser = new ModelLoginUser();
					ModelPkUser modelPkUser = new ModelPkUser();
					modelPkUser.setCdSalesman(cursor.getString(cursor.getColumnIndex("CD_SALESMAN")));
					modelUser.setCdBranch(cursor.getString(cursor.getColumnIndex("BRANCH_ID")));
					modelUser.setBranchName(cursor.getString(cursor.getColumnIndex("BRANCH_NAME")));
					modelUser.setSalesmanName(cursor.getString(cursor.getColumnIndex("NAME")));
					modelUser.setDateLastUpdate(cursor.getString(cursor.getColumnIndex("LAST_UPDATE")));
					String versionApp = cursor.getString(cursor.getColumnIndex("VERSION_APP"));
					// VERSION_APP is trimmed so that padded values compare equal; a null value is
					// passed on unchanged.
					if (versionApp != null)
						versionApp = versionApp.trim();
					modelUser.setVersionApp(versionApp);
					modelUser.setMstMUserPK(modelPkUser);
					vecDatas.add(modelUser);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		dbHelper.close();
		return vecDatas;
	}

	/**
	 * <p>
	 * check existence of USER_NAME in EMPLOYEE Table
	 * 
	 * @return if record of USER_NAME found return <b>true</b> else <b>false</b>
	 */
	public boolean checkUserExistence()
	{
		String sql = "Select USER_NAME from EMPLOYEE";
		return dbHelper.queryExistence(dbHelper, cursor, sql);
	}

	/**
	 * <p>
	 * check existence of USER_NAME in EMPLOYEE Table
	 * 
	 * @param username
	 *            : the name of user that want to look for
	 * @return if record of USER_NAME found return <b>true</b> else <b>false</b>
	 */
	public boolean checkUser(String username)
	{
		String sql = "Select USER_NAME from EMPLOYEE where USER_NAME = " + DatabaseUtils.sqlEscapeString(String.valueOf(username));
		return dbHelper.queryExistence(dbHelper, cursor, sql);
	}
	
	/**	@param version	version app that will be stored
	 * 	@param username	user name for where clausa
	 * */
	public void updateVersion(String version, String username) 
	{
		try 
		{
			dbHelper.openDb();
			ContentValues cValues = new ContentValues();
			cValues.put("VERSION_APP", version);
			// Changes VERSION_APP on every row with this user name. If no row matches, nothing
			// changes and no error is raised.
			dbHelper.updateRecords(TABLE, cValues, "USER_NAME=?", new String[]{username});
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		dbHelper.close();
	}
}
