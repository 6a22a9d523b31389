package com.rendanix.medionmobiletablet.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesModel;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceContentValuesVector;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryLooping;
import com.rendanix.medionmobiletablet.interfaces.DBInterfaceQueryModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class DbHelper extends SQLiteOpenHelper {
	
	// Path of the application database, set from the files directory.
	private static String dbPath = "";
	private static String dbName = "medionmobile.db";
	private static final int dbVersion = 1;
 
	private SQLiteDatabase myDatabase;
	
	protected final Context mContext;
	
 	private static DbHelper mDBConnection;
 	
	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DbHelper(Context context) {

		super(context, dbName, null, dbVersion);
		
		this.mContext = context;
		
		try {
			dbPath = context.getFilesDir().getPath()+"/";
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		Log.i("sqlite", "Path: " + dbPath);
	}

	/**
	 * To ensure only one instance of SQLiteDatabase is created
	 *
	 * @return mDbConnection
	 */
	public static synchronized DbHelper getDBAdapterInstance(Context context) {

		if (mDBConnection == null) {

			mDBConnection = new DbHelper(context);

		}

		return mDBConnection;
	}
	
	/**
	 * Creates an empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDatabase() {
		
		boolean adaDB = checkDb();
		if (adaDB) {
			Log.i("SqlLite", "database exist");
			Utility.setFirstTime(false);
		} else {
			Log.i("SqlLite", "database not exist");
			Utility.setFirstTime(true);
			
			//By calling this method and empty database will be created
			SQLiteDatabase dbRead = this.getReadableDatabase();
			dbRead.close();

			try {
				Log.i("SqlLite", "copy database");
				copyDb();
			} catch (Exception e) {
				Log.i("SqlLite", "error: " + e);
				throw new Error("Errorcopy database");
			}
		}

	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	 
	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 */
	public boolean checkDb() {
 
		SQLiteDatabase chkDB = null;

		try {
			chkDB = SQLiteDatabase.openDatabase(dbPath + dbName, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (chkDB != null) {
			chkDB.close();
		}

		return chkDB != null ? true : false;
	}
 
	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring byte stream.
	 * */
	public void copyDb() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = mContext.getAssets().open(dbName);
 
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(dbPath + dbName);
 
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
 
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
 
	}

	/**
	 * 1.These are the methods available for opening db connection to insert,
	 * delete, update and get records from the database. 
	 * 2.Call openDb method before calling any method and call cose method 
	 *   after perform your task.
	 * 
	 * @throws SQLException
	 */
	public void openDb() throws SQLException {

		String myPath = dbPath + dbName;

		Log.v("SqlLite", "Opening DB on " + myPath);

		myDatabase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {

		if (myDatabase != null) {
			myDatabase.close();
			super.close();
		}
	}
	
	public long insertRecords(String tableName, ContentValues contentvalues) {

		return myDatabase.insert(tableName, null, contentvalues);
	}
	
	public long insertOrThrowRecords(String tableName, ContentValues contentValues) {
		return myDatabase.insertOrThrow(tableName, null, contentValues);
	}
	
	public int updateRecords(String tableName, ContentValues initialValues, String whereClause, String[] whereArgs) {

		return myDatabase.update(tableName, initialValues, whereClause, whereArgs);
	}
	
	public int deleteRecord(String tableName, String whereClause,
			String[] whereArgs) {

		return myDatabase.delete(tableName, whereClause, whereArgs);
	}
	
	public void removeAll(String table){
		myDatabase.execSQL("DELETE FROM  "+table+";");
	}
	
	public void removeExcept(String tableName, String fieldName, Vector<String> data){
		String strExp = "";
		
		if(data != null && data.size()>0){
			String[] args = new String[data.size()];
			for (int i = 0; i < data.size(); i++) {
				if(i < data.size()-1){
					strExp += "?,";
				}else {
					strExp += "?";
				}
				args[i] = String.valueOf(data.get(i));
			}
			myDatabase.execSQL("DELETE FROM "+tableName+" where "+fieldName+" not in ("+strExp+")", args);
		}
	}
	
	public void beginTransaction(){
		myDatabase.beginTransaction();
	}
	
	public void endTransaction(){
		myDatabase.endTransaction();
	}
	
	public void setTransactionSuccessful(){
		myDatabase.setTransactionSuccessful();
	}
	
	public Cursor selectRecords(String tableName, String[] tableColumns,
			String whereClase, String[] whereArgs, String groupBy,
			String having, String orderBy) {

		return myDatabase.query(tableName, tableColumns, whereClase, whereArgs,
				groupBy, having, orderBy);
	}
	
	public Cursor selectRecordsRawQuery(String query, String[] selectionArgs) {
		return myDatabase.rawQuery(query, selectionArgs);
	}
	
	/**
	 * Menjalankan query dan mengubah baris pertama hasilnya menjadi model
	 * lewat dbInterface. Mengembalikan null bila tidak ada data.
	 */
	public Object queryModel(DbHelper dbHelper, Cursor cursorGlobal, String query, DBInterfaceQueryModel dbInterface) {
		Object objReturn = null;
		
		try {
			dbHelper.openDb();
			cursorGlobal = dbHelper.selectRecordsRawQuery(query, null);
			
			int count = cursorGlobal.getCount();
			
			if (count != 0) {
				cursorGlobal.moveToFirst();
				objReturn = dbInterface.onDataExist(cursorGlobal);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursorGlobal!=null){
			cursorGlobal.close();
		}
		dbHelper.close();

		return objReturn;
	}
	
	/**
	 * Mengembalikan true bila query menghasilkan minimal satu baris.
	 */
	public boolean queryExistence(DbHelper dbHelper, Cursor cursorGlobal, String query) {
		boolean isSuccess = false;
		
		try {
			dbHelper.openDb();
			cursorGlobal = dbHelper.selectRecordsRawQuery(query, null);
			
			int count = cursorGlobal.getCount();
			
			if (count != 0) {
				cursorGlobal.close();
				dbHelper.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursorGlobal!=null){
			cursorGlobal.close();
		}
		dbHelper.close();
		
		return isSuccess;
	}
	
	/**
	 * 1.Pastikan di method ini atau method memanggil method ini hanya 1 table
	 * 2.Method ini cocok untuk kasus model ke db dan vectorModel ke db
	 * 3.Kasus vectorModel ke db bisa memanggil method ini dalam suatu loop
	 */
	public void insertModel(DbHelper dbHelper, Object objDB, Cursor cursorGlobal, String query
			, String whereClause, String table, String[] whereArgs
			, DBInterfaceContentValuesModel dbInterface) {

        try {
        	dbHelper.openDb();
        	
			ContentValues column = new ContentValues();
			
			column	= dbInterface.onPuttingValues(column);

			cursorGlobal = dbHelper.selectRecordsRawQuery(query, null);
        	
			if(cursorGlobal.getCount()>0){
				dbHelper.updateRecords(table, column, whereClause, whereArgs);
			}else{
				dbHelper.insertRecords(table, column);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursorGlobal!=null){
			cursorGlobal.close();
		}
		dbHelper.close();
	}
	
	/**
	 * Menandai baris yang cocok dengan whereClause sebagai sudah dikirim (HAS_POST = Y).
	 */
	public boolean updateHasPost(DbHelper dbHelper, String table, Object objDB, String whereClause, String[] whereArgs) {
		boolean isSucceed = false;
		try {
        	dbHelper.openDb();
        	
			ContentValues column = new ContentValues();
			
			column.put("HAS_POST", "Y");
			
        	dbHelper.updateRecords(table, column, whereClause, whereArgs);
        	isSucceed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dbHelper.close();
		return isSucceed;
	}
	
	/**
	 * 1.Pastikan di method ini atau method memanggil method ini hanya 1 table
	 * 2.Method ini cocok untuk kasus vectorModel/model ke db
	 * 3.Kasus sebaliknya db ke vectorModel bisa menggunakan queryVector
	 * 4.method ini tidak bisa digunakan bila nilai dari satu field (atribut model)
	 * 		menjadi banyak nilai di db diakibatkan karena ada beberapa kasus dimana cursor.getCount()>0 padahal data
	 * 		pada model tidak terdapat di db. satu baris atau lebih
	 */
	public boolean insertVector(DbHelper dbHelper, Cursor cursor, String table
			, String whereClause,
			Vector vData, DBInterfaceContentValuesVector dbInterface) {
		boolean isSucces = false;
        try {
        	dbHelper.openDb();
        	
        	for (int i = 0;i<vData.size();i++) {
				ContentValues column = new ContentValues();
				
				Object[] obj = dbInterface.onPuttingValues(column, i, vData);
				column = (ContentValues) obj[0];
				String[] argsWhere = (String[]) obj[1];
				
				cursor = dbHelper.selectRecords(table, null, whereClause, argsWhere, null,
						null, null);
				if(cursor.getCount()>0){
					dbHelper.updateRecords(table, column, whereClause, argsWhere);
				}else{
					dbHelper.insertRecords(table, column);
				}
				cursor.close();
			}

			isSucces = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursor!=null){
			cursor.close();
		}
		dbHelper.close();
		return isSucces;
	}
	
	/**
	 * 1.Method bisa untuk table sama dengan yg ada di model atau beda
	 * 2.Kasus sebaliknya model ke db bisa menggunakan insertVector
	 * 3.Setiap kali query menghasilkan data, vector diinisialisasi ulang
	 */
	public Vector queryVector(DbHelper dbHelper, Cursor cursor, Vector vData, String query
			, DBInterfaceQueryLooping dbInterface) {
		
		try {
			dbHelper.openDb();
			
			cursor = dbHelper.selectRecordsRawQuery(query, null);

			int count = cursor.getCount();

			if (count != 0) {
				cursor.moveToFirst();
				vData = new Vector();

				do {
					vData = dbInterface.onLooping(cursor, vData);
					
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(cursor!=null){
			cursor.close();
		}
		dbHelper.close();
		
		return vData;
	}
}
