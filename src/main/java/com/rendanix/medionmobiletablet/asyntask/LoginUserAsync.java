/*
 * Runs a login on a background thread and routes the user by an app-version status it works out
 * along the way. The constructor records the user code, and onPreExecute shows a blocking progress
 * dialog. doInBackground takes the employee records from the local store when this user already
 * logged in today with this password, or else from the remote login service, and it stores a
 * status string in statVersionApp. onPostExecute, on the UI thread, reads that string and the
 * returned records to save the user, start the master-data download, open BeritaActivity or show
 * an alert, and every branch dismisses the progress dialog.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.dao.DaoEmployee;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.VersionHelper;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceLogin;
import com.rendanix.medionmobiletablet.model.ModelLoginUser;

import java.util.Vector;

public class LoginUserAsync extends AsyncTask<String, Void, Vector<ModelLoginUser>>
{
	private String userName;
	private String pass;
	private Context context;
	private ProgressDialog pd;
	private DaoEmployee daoEmployee;
	/**
	 * Status handed from doInBackground to onPostExecute; it is only ever set to "new", "old",
	 * "haslogged", "noconnection" or "not found".
	 */
	private String statVersionApp;
	private String strVersionApp;
	/**
	 * Version stored with the local employee record; it is only filled on the logged-today path,
	 * and it is the fallback version shown in the outdated-version alert.
	 */
	private String strVersAppDb;
	/**
	 * Connection flag given by the caller and read only in onPostExecute; doInBackground checks
	 * connectivity itself through ConnectionDetector, so the two can differ.
	 */
	private boolean isHasConnection;
	
	public LoginUserAsync(Context ctx, String username, String password,boolean hasConnection,String versionApp)
	{
		this.context = ctx;
		this.userName = username;
		this.pass = password;
		this.isHasConnection=hasConnection;
		this.strVersionApp=versionApp;
		
		daoEmployee = new DaoEmployee(ctx);
		// The active user code is set here, before the task runs, so it is already in Utility when
		// the background work starts.
		Utility.setActiveUserCode(username);
	}
	
	@Override
	protected void onPreExecute() 
	{
		// The dialog is neither indeterminate nor cancelable, so the user cannot close it; only
		// onPostExecute dismisses it.
		pd = ProgressDialog.show(context, "Verifikasi Login", "Silahkan Tunggu !!", false, false);
	}
	
	@Override
	protected Vector<ModelLoginUser> doInBackground(String... lists) 
	{
		Vector<ModelLoginUser> employee = null;
		// The execute parameters are not used, since the credentials come from the constructor; a
		// match for today's date and this password skips the remote login.
		boolean isHasLogged=daoEmployee.isHasLoggedToday(userName, Utility.getTodayDate(), pass);
		
		 if(isHasLogged)
		 {
			 employee=daoEmployee.getEmployee(userName, pass);
			  // If several rows come back, the version of the last one is kept.
			  for(ModelLoginUser loginUser : employee )
			  {
		    	   strVersAppDb=loginUser.getVersionApp();
		       }
			  int statusVersiApp;
			  // Online, the version is checked through VersionHelper; offline, the running version
			  // is compared with the stored one by exact string equality, e.g. stored "1.2" and
			  // running "1.3" give 1, which becomes "old", and no stored version gives 3.
			  if(new ConnectionDetector(context).isConnectingToInternet())
				{
					VersionHelper versionHelper = new VersionHelper(context);
					statusVersiApp= versionHelper.compareVersion(strVersionApp);
				}
				else	
				{
				   if(strVersAppDb!=null)
				    {
					  if(strVersAppDb.equals(strVersionApp))
					  {
						statusVersiApp=0;  
					  }
					  else
					  {
						  statusVersiApp=1;
					  }
				    }
				   else
				   {
					   statusVersiApp=3;
				   }
				}
			  // Maps the number to the string read by onPostExecute; on this path 2 becomes
			  // "haslogged", while the same code becomes "noconnection" in the not-logged branch.
			  if(statusVersiApp == 0)
			  {
				  statVersionApp="new";
			  }
			  else if(statusVersiApp == 1)
			  {
				  statVersionApp="old";
			  }
			  else if(statusVersiApp ==2)
			  {
				  statVersionApp="haslogged";
			  }
			  else if(statusVersiApp ==3)
			  {
				  statVersionApp="not found";
			  }
			 
		  }
		 else
		 {
		
			 // When the user has not logged in today, the version check always runs first and only
			 // status 0 reaches the remote login; every other status returns an empty vector, so
			 // onPostExecute shows a version or connection alert and not a credential error.
			 VersionHelper versionHelper = new VersionHelper(context);
			int statusVersiApp=versionHelper.compareVersion(strVersionApp);
			
			if(statusVersiApp == 0)
			 {
			
				statVersionApp="new";
				ServiceLogin svclogin = new ServiceLogin();
				employee = svclogin.getResultLogin(userName, pass,context,strVersionApp);
			 }
			 else if(statusVersiApp == 1)
			 {
				statVersionApp="old";
				employee = new Vector<ModelLoginUser>();
			 }
			 else if(statusVersiApp ==2)
			 {
				 statVersionApp="noconnection";
				 employee = new Vector<ModelLoginUser>();
			 }
			 else 
			 {
				statVersionApp="not found";
				employee = new Vector<ModelLoginUser>();
			 }
		 }
		return employee;
	}
	
	@Override
	protected void onPostExecute(final Vector<ModelLoginUser> modelLogin) 
	{
		// A non-empty result means the login matched; the salesman, user id and branch are then
		// copied into Utility, and if several records come back the last one wins.
		if(statVersionApp.equals("new") || statVersionApp.equals("haslogged"))
		{
			  if(modelLogin.size() > 0)
			  {
				for (ModelLoginUser loginUser : modelLogin)
				{
					Utility.setActiveSalesmanName(loginUser.getSalesmanName());
					Utility.setActiveUserId(loginUser.getMstMUserPK().getCdSalesman());
					Utility.setActiveBranchId(loginUser.getCdBranch());
					Utility.setActiveBranchName(loginUser.getBranchName());
				}
				// Both checks run before any insert, so the inserts below do not change which
				// branch is taken.
				boolean isEmployeeEmpty = daoEmployee.checkEmployee(userName, pass);
				boolean isDateChanged   = daoEmployee.checkLastUpdated(userName, Utility.getTodayDate());
				
				// With a connection, a missing local employee or a changed last-update date saves
				// the user and starts DownloadMasterData for the new user id; otherwise the stored
				// vehicle status decides between an alert and BeritaActivity.
				if(isHasConnection)
				{
					if(isEmployeeEmpty)
					{
						daoEmployee.insertUser(modelLogin, pass, userName);
						pd.dismiss();
						new DownloadMasterData(Utility.getActiveUserId(), context, true).execute();
					}
					else if(!isEmployeeEmpty && isDateChanged)
					{
						daoEmployee.insertUser(modelLogin, pass, userName);
						pd.dismiss();
						new DownloadMasterData(Utility.getActiveUserId(), context, true).execute();
					}
					else
					{
						pd.dismiss();
						DaoUniversal daoUniversal = new DaoUniversal(context);
						// A non-null message from getStatusVehicle is shown as it is and keeps the
						// user out of BeritaActivity; null lets the user through.
						String errorMessage = daoUniversal.getStatusVehicle(Utility.getActiveUserId());
						if(errorMessage != null)
						{
							 final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			        		 alertDialog.setMessage(errorMessage);
							 alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() 
							 {
								     @Override
								     public void onClick(DialogInterface dialog, int which) 
								     {
								    	 alertDialog.dismiss();
								     }
							});
							alertDialog.show();
						}
						else
						{
							pd.dismiss();
							Intent intent = new Intent(context,BeritaActivity.class);
        	    	   		context.startActivity(intent);
						}
					}
				}
				else
				{
					// Offline, a first-time user is saved locally but no data can be downloaded,
					// so only an alert is shown and no screen is opened.
					if(isEmployeeEmpty)
					{
						pd.dismiss();
						daoEmployee.insertUser(modelLogin, pass, userName);
						String message = "KONEKSI INTERNET TIDAK TERSEDIA UNTUK MENDOWNLOAD DATA";
						final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		        		alertDialog.setMessage(message);
		        		alertDialog.setCancelable(false);
						alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() 
						{
							     @Override
							     public void onClick(DialogInterface dialog, int which) 
							     {
							    	 alertDialog.dismiss();
							     }
						});
						alertDialog.show();
					}
					else 
					{
						// Offline, an existing user with a vehicle-status message gets a fixed
						// message about the connection in place of the stored one.
						DaoUniversal daoUniversal = new DaoUniversal(context);
						String errorMessage = daoUniversal.getStatusVehicle(Utility.getActiveUserId());
						if(errorMessage != null)
						{
							String message = "Data Kendaraan Tidak Tersedia dan Koneksi Internet Tidak Tersedia Untuk" +
									" Mendownload Data Kendaraan, Silahkan Periksa Kembali Koneksi Internet";
							final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			        		alertDialog.setMessage(message);
			        		alertDialog.setCancelable(false);
							alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() 
							{
								    @Override
								    public void onClick(DialogInterface dialog, int which) 
								    {
								    	alertDialog.dismiss();
								    }
							});
							pd.dismiss();
							alertDialog.show();
						}
						else
						{
							pd.dismiss();
							Intent intent = new Intent(context,BeritaActivity.class);
		    	    		context.startActivity(intent);
						}
					}
				}
			  }
			  else
			  {
				  // No records came back; the message adds the connection hint only when the
				  // caller reported no connection.
				  final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
				  alertDialog.setCancelable(false);
				  if(isHasConnection)
				  {
					  pd.dismiss();
					  alertDialog.setMessage("Username Atau Password Salah");
					  alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",  new DialogInterface.OnClickListener() 
					  {
						  @Override
						  public void onClick(DialogInterface dialog, int which) 
						  {
				    	   alertDialog.dismiss();
						  }
					  });
					  alertDialog.show();
				  }
				  else
				  {
					  pd.dismiss();
					  alertDialog.setMessage("Username Atau Password Salah Atau Silahkan Periksa Kembali Koneksi Internet");
					  alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",  new DialogInterface.OnClickListener() 
					  {
						  @Override
						  public void onClick(DialogInterface dialog, int which) 
						  {
				    	   alertDialog.dismiss();
						  }
					  });
					  alertDialog.show();
				  }
			  }			
			
			
		}
		else if(statVersionApp.equals("old"))
		{
            pd.dismiss();
			
			// Prefers the newer version string held in Utility and falls back to the version
			// stored with the employee record.
			String versi=Utility.getInfoNewVersiApp();
			if(versi==null){
				versi=strVersAppDb.trim();
			}
            String message="Versi Applikasi Yang Anda Gunakan Belum Diperbarahui Silahkan Download Versi Terbaru Aplikasi, Versi "+versi+" Dan Lakukan Clear Data ";
	    	 final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	    	 alertDialog.setMessage(message);
	    	 alertDialog.setCancelable(false);
	         alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",new DialogInterface.OnClickListener() 
	         {
	             public void onClick(DialogInterface dialog, int which) 
	             {
	            	 // On OK, the stored version for this user is updated only when Utility holds
	            	 // a newer version string.
	            	 DaoEmployee dao = new DaoEmployee(context);
	            	 if(Utility.getInfoNewVersiApp() != null)
	            	 {
	            		 dao.updateVersion(Utility.getInfoNewVersiApp(),userName);
	            	 }
	            	 alertDialog.dismiss();
	            }
	           });
	         alertDialog.show();
		}
		else if (statVersionApp.equals("noconnection")){
			String message="Koneksi ke FTP Server bermasalah atau file version di FTP Server tidak ditemukan!\n" +
					"Periksa kembali koneksi Anda!";
	    	final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	    	alertDialog.setMessage(message);
	    	alertDialog.setCancelable(false);
	        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",new DialogInterface.OnClickListener() 
	        {
	           public void onClick(DialogInterface dialog, int which) 
	            {
	        	   alertDialog.dismiss();
	           }
	    });
	        pd.dismiss();
		    alertDialog.show();
		}
		else 	
		{
			String message="Versi Applikasi Tidak Tersedia Didatabase, Silahkan Cek" +
		    		" Kembali Koneksi Internet Anda Pastikan Koneksi Internet Tersedia";
		    	final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		    	alertDialog.setMessage(message);
		    	alertDialog.setCancelable(false);
		        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",new DialogInterface.OnClickListener() 
		        {
		           public void onClick(DialogInterface dialog, int which) 
		            {
		        	   DaoEmployee dao = new DaoEmployee(context);
		        	   if(Utility.getInfoNewVersiApp() != null)
		        	   {
		        		   dao.updateVersion(Utility.getInfoNewVersiApp(),userName);
		        	   }
		        	   alertDialog.dismiss();
		           }
		    });
		        pd.dismiss();
			    alertDialog.show();
		}	
		
	}


}
