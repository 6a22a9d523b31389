/*
 * Runs the login screen and checks the typed credentials against the stored employee data and the
 * network state. onCreate sets the English locale and warns on phone-sized screens. It then
 * prepares the database and URL config, builds the dialogs and creates the two DAOs. The login
 * menu action needs both fields filled in. With no stored employee it runs GetSntp only when
 * online. A stored user runs GetSntp when online, or LoginUserAsync offline once the stored SNTP
 * date matches the device date. Any other case shows a message in the shared alertDialog or
 * dateDialog.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.GetSntp;
import com.rendanix.medionmobiletablet.asyntask.LoginUserAsync;
import com.rendanix.medionmobiletablet.dao.DaoEmployee;
import com.rendanix.medionmobiletablet.dao.DaoSntp;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.DbHelper;
import com.rendanix.medionmobiletablet.helper.UrlHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelSntp;

import java.util.Locale;
import java.util.Vector;

@SuppressWarnings("unused")
public class LoginActivity extends Activity {
 
	private EditText edtUsername, edtPass;
	private ConnectionDetector connectionDetector;
	/**
	 * Stays null when the package lookup in onCreate fails, and is then passed unchanged to
	 * GetSntp or LoginUserAsync.
	 */
	private String strVersionApp;
	private DaoEmployee dao;
	private DaoSntp daoSntp;
	private AlertDialog dateDialog;
	private AlertDialog alertDialog;
	private AlertDialog screenDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d("localeChange", "Default locale lang: " + Locale.getDefault().getLanguage());
		Log.d("localeChange", "Config locale lang: " + getResources().getConfiguration().locale.getLanguage());
		
		// Sets the process default and the base context configuration to English before
		// setContentView, so the login layout is inflated with English resources; the log lines
		// before and after show the change.
		Locale locale = new Locale("en");
	    Locale.setDefault(locale);
	    Configuration config = getBaseContext().getResources().getConfiguration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	
	    Log.d("localeChange", "Default locale lang: " + Locale.getDefault().getLanguage());
		Log.d("localeChange", "Config locale lang: " + getResources().getConfiguration().locale.getLanguage());
		
		setContentView(R.layout.login);
		Utility.forceAutoDateTime(getApplicationContext());
		
		screenDialog = new AlertDialog.Builder(this).create();
		screenDialog.setMessage("Aplikasi ini didesain hanya untuk Tablet!");
		screenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {			
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				
			}
		});
		
		// Masks screenLayout to its size bits, e.g. a normal phone gives SCREENLAYOUT_SIZE_NORMAL
		// and gets the warning, while large or xlarge screens do not; onCreate continues either
		// way.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		
		// Warn when running on a phone-sized screen
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL || screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			screenDialog.show();
		}
		
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			strVersionApp = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			
			e1.printStackTrace();
		}
			
		// The database and URL config file are created on every onCreate, before any login can
		// run.
		final DbHelper dbHelper = DbHelper.getDBAdapterInstance(getApplicationContext());
		dbHelper.createDatabase();
		
		UrlHelper urlHelper = new UrlHelper(getApplicationContext());
		urlHelper.createFileUrlConfig();
		
		// Clears the exit flag that LokasiActivity sets when it finds no active user.
		Utility.setExit(false);
		connectionDetector = new ConnectionDetector(getApplicationContext());

		edtUsername = (EditText) findViewById(R.id.edt_username);
		edtPass = (EditText) findViewById(R.id.editText2);
		
		// Shared by every validation message, so setMessage must come before each show; it is not
		// cancelable, so only OK closes it.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCancelable(false);
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
				alertDialog.dismiss();
			}
		});
		
		// Shown only on the offline path when the stored SNTP date differs from the device date.
		dateDialog = new AlertDialog.Builder(this).create();
		dateDialog.setMessage("Aplikasi tidak dapat digunakan, tanggal tidak valid");
		dateDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int arg1) {
				dialogInterface.dismiss();
			}
		});
		
		dao = new DaoEmployee(getApplicationContext());
		daoSntp = new DaoSntp(getApplicationContext());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Finishes only when no user is active and the username field already holds text, as when
		// coming back here after a name was typed; an empty field keeps the screen open.
		if (Utility.getActiveUserId() == null) {
			if (edtUsername.getText().toString().length() > 0) {
				this.finish();
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Utility.setExit(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_login:
			String strUser = edtUsername.getText().toString();			
			String strPass = edtPass.getText().toString();
			// The password is stored before any check, even when the attempt is later rejected.
			Utility.setUserpassword(strPass);
			boolean isHasConnection = connectionDetector.isConnectingToInternet();
			
			// With no stored employee, login is possible only online.
			if (!dao.checkUserExistence()) {
				if (isHasConnection) {
					
					if (!strUser.equals("") && !strPass.equals("")) {
						new GetSntp(LoginActivity.this, strUser, strPass, true, strVersionApp, "login", null).execute();
					} else {
						alertDialog.setMessage("USERNAME ATAU PASSWORD HARUS DI ISI !");
						alertDialog.show();
					}
				} else {
					alertDialog.setMessage("KONEKSI INTERNET TIDAK TERSEDIA, SILAHKAN PERIKSA KEMBALI KONEKSI INTERNET");
					alertDialog.show();
				}
				
				 
			}  else {
				// checkUser runs on the raw username before the empty-field check, so an empty
				// username reaches the empty-field message only if checkUser returns true for it.
				boolean isUserExist = dao.checkUser(strUser);
				if (isUserExist) {
					if (isHasConnection) {
						if (!strUser.equals("") && !strPass.equals("")) {
							new GetSntp(LoginActivity.this, strUser, strPass, true, strVersionApp, "login", null).execute();
						} else {
							alertDialog.setMessage("USERNAME ATAU PASSWORD HARUS DI ISI !");
							alertDialog.show();
						}
					} else {
						if (!strUser.equals("") && !strPass.equals("")) {
							// Offline login is allowed only when the stored SNTP date matches the device date
							Vector<ModelSntp> data = daoSntp.get();
							// With no stored SNTP row nothing is shown and no login starts.
							if(data.size() != 0) {
								ModelSntp model = data.get(0);
								String dateFromSntp = model.getSysDate();
								String dateFromDevice = Utility.getTodayDate();
								
								// Exact string comparison, so any difference between the two
								// dates, formatting included, blocks offline login.
								if(dateFromSntp.equals(dateFromDevice)) {
									Utility.setTodayDate(dateFromSntp);
									// The false flag and the absence of GetSntp separate this
									// offline path from the online calls, which pass true.
									LoginUserAsync loginUserAsync = new LoginUserAsync(LoginActivity.this, strUser, strPass, false, strVersionApp);
									loginUserAsync.execute();
								} else {
									dateDialog.show();
								}
							}
							
						} else {
							alertDialog.setMessage("USERNAME ATAU PASSWORD HARUS DI ISI!");
							alertDialog.show();
						}
					}
						
				} else {
					alertDialog.setMessage("User yang anda masukkan tidak terdapat di device ini!");
					alertDialog.show();
				}
			}				
			
			break;
		}
		
		// Returns true for every item, including ids other than action_login.
		return true;
	}
	
	
}
