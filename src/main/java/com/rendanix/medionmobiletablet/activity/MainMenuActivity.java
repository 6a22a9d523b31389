/*
 * Main menu screen. onCreate first checks for an active user through Utility. It warns through
 * locDialog when the network or GPS location provider is off, or when DaoUniversal reports a data
 * status message. It then builds the download and upload confirm dialogs and binds a click handler
 * to each menu tile of R.layout.menu_utama. Most tiles open another activity; a few first query
 * DaoUniversal or DaoSalesman and may show a message instead. Dismissing locDialog leads to the
 * system location settings, and onRestart closes the screen once Utility's exit flag is set.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadMasterData;
import com.rendanix.medionmobiletablet.asyntask.PostMenuKunjungan;
import com.rendanix.medionmobiletablet.dao.DaoSalesman;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.Utility;

public class MainMenuActivity extends Activity {
	
	/**
	 * Queried for NETWORK_PROVIDER and GPS_PROVIDER in onCreate, in locDialog's dismiss listener
	 * and in onActivityResult.
	 */
	private LocationManager locManager;
	
	/**
	 * Holds the last status string from getSelesaiKunjunganStatus; null means the finish-visit
	 * screen may open.
	 */
	private String statusRecordSelesaiKunjungan;
	
	private DaoUniversal daoUniv;
	private DaoSalesman daoSalesman;
	
	/**
	 * Shows the blocking reason for the finish-visit tile; its only button just dismisses it.
	 */
	private AlertDialog dialogStatusEmptyRecords;
	private AlertDialog dwnDialog;
	private AlertDialog uplDialog;
	private AlertDialog locDialog;
	/**
	 * Shared by the cash management, IKPP, block/unblock and update CL tiles; each sets its own
	 * message before show().
	 */
	private AlertDialog alertDialog;
	
	
	/**
	 * Checked in the download and upload Yes handlers before any task is started.
	 */
	private ConnectionDetector connectionDetector;
	
	/**
	 * Runs when the settings screen started from locDialog's dismiss listener returns; requestCode
	 * and resultCode are not checked. While either provider is still off, locDialog shows again,
	 * and dismissing it reopens settings, so the cycle repeats until both providers are on. The
	 * dialog keeps whatever message was last set on it.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!locManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				|| !locManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER))
			locDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no active user id, the exit flag is set and finish() is called. finish() does not
		// return from onCreate, so the setup below still runs.
		if (Utility.getActiveUserId() == null) {
			// The same flag is read in onRestart to close this screen.
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_utama);
		daoUniv = new DaoUniversal(getApplicationContext());
		daoSalesman = new DaoSalesman(getApplicationContext());
		connectionDetector = new ConnectionDetector(getApplicationContext());
		locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Created without buttons; its text is set only when one of the checks below finds
		// something to report.
		locDialog = new AlertDialog.Builder(MainMenuActivity.this).create();
		alertDialog = new AlertDialog.Builder(MainMenuActivity.this).create();
		// Dismissing locDialog, by button or back key, may send the user to the system location
		// settings. This happens only while at least one provider is off.
		locDialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!locManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
						|| !locManager
								.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					Intent locIntent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(locIntent, 0);
				}			
				
			}
		});
		
		// Both providers must be on: GPS on with network off still shows the warning.
		if (!locManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				|| !locManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locDialog.setMessage("Location Service dan GPS Anda tidak aktif!");
			locDialog.show();
		}		
		// getDataStatus returns a message to show, or null when there is nothing to report. It
		// reuses locDialog, so a location warning already showing has its text replaced. Its
		// dismissal still opens location settings while a provider is off.
		String dataMessage = daoUniv.getDataStatus(
				Utility.getActiveUserId(), Utility.getActiveBranchId());
		if (dataMessage != null) {
			locDialog.setMessage(dataMessage);
			locDialog.show();
		}
		
		dwnDialog = new AlertDialog.Builder(MainMenuActivity.this).create();
		dwnDialog.setMessage("Download New Records");
		dwnDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						// The dialog is dismissed before the connectivity check. When offline,
						// only a toast appears and no download task starts.
						dwnDialog.dismiss();
						if(connectionDetector.isConnectingToInternet()){
							// DownloadMasterData gets the active user id, this activity as its
							// context and false.
							new DownloadMasterData(Utility.getActiveUserId(),
									MainMenuActivity.this, false).execute();
						}else{
							Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
		dwnDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						dwnDialog.dismiss();
					}
				});
		uplDialog = new AlertDialog.Builder(MainMenuActivity.this).create();
		uplDialog.setMessage("Upload Data");
		uplDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						uplDialog.dismiss();
						if(connectionDetector.isConnectingToInternet()){
							// PostMenuKunjungan gets this activity, the application context,
							// false, false and null.
							new PostMenuKunjungan(MainMenuActivity.this,
									getApplicationContext(), false, false, null).execute();
						}else{
							Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
		uplDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						uplDialog.dismiss();
					}
				});
	
		dialogStatusEmptyRecords = new AlertDialog.Builder(MainMenuActivity.this).create();
		// BUTTON3 is the deprecated alias of AlertDialog.BUTTON_NEUTRAL.
		dialogStatusEmptyRecords.setButton(AlertDialog.BUTTON3, "OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialogStatusEmptyRecords.dismiss();
			}
		});
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_download);
		linearLayout.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dwnDialog.show();
			}
		});
		
		LinearLayout beritaButton = (LinearLayout) findViewById(R.id.layout_berita_harian);
		beritaButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, BeritaActivity.class);
				// BeritaActivity and RuteActivity both receive the boolean extra main_menu set to
				// true.
				intent.putExtra("main_menu", true);
				startActivity(intent);
			}
		});
		
		LinearLayout ruteButton = (LinearLayout) findViewById(R.id.layout_rute);
		ruteButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, RuteActivity.class);
				intent.putExtra("main_menu", true);
				startActivity(intent);
			}
		});
		
		LinearLayout lihatInvoiceButton = (LinearLayout) findViewById(R.id.layout_lihat_ivoice);
		lihatInvoiceButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, LihatInvoiceActivity.class);
				startActivity(intent);
			}
		});
		
		LinearLayout pelangganButton = (LinearLayout) findViewById(R.id.layout_pelanggan);
		pelangganButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, PelangganActivity.class);
				startActivity(intent);
			}
		});
		
		LinearLayout produkButton = (LinearLayout) findViewById(R.id.layout_produk);
		produkButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, ProductActivity.class);
				// ProductActivity is told its origin through the string extra from = "menu".
				intent.putExtra("from", "menu");
				startActivity(intent);
			}
		});
		
		LinearLayout menuKunjunganButton = (LinearLayout) findViewById(R.id.layout_menu_kunjungan);
		menuKunjunganButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, MulaiKunjunganActivity.class);
				// This tile and the non-kunjungan tile open the same MulaiKunjunganActivity and
				// differ only in is_non_kunjungan (false here, true there).
				intent.putExtra("is_non_kunjungan", false);
				startActivity(intent);
			}
		});
		
		LinearLayout cashMAnagementButton = (LinearLayout) findViewById(R.id.layout_cash_management);
		cashMAnagementButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A null result lets CashManagementActivity open. Any other string is the reason
				// shown in alertDialog instead.
				String ket = daoUniv.getCashManagementMasterStatus(Utility.getActiveUserId(), Utility.getActiveBranchId());
				if(ket == null){
					Intent intent = new Intent(MainMenuActivity.this, CashManagementActivity.class);
					startActivity(intent);
				}else{
					alertDialog.setMessage(ket);
					alertDialog.show();
				}
			}
		});
		
		LinearLayout uploadButton = (LinearLayout) findViewById(R.id.layout_upload);
		uploadButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				uplDialog.show();
			}
		});
		
		LinearLayout lihatSaldoButton = (LinearLayout) findViewById(R.id.layout_lihat_saldo);
		lihatSaldoButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, LihatSaldoKasActivity.class);
				startActivity(intent);
			}
		});
		
		LinearLayout nonKunjunganButton = (LinearLayout) findViewById(R.id.layout_non_kunjungan);
		nonKunjunganButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, MulaiKunjunganActivity.class);
				// Same target as the kunjungan tile, with is_non_kunjungan set to true.
				intent.putExtra("is_non_kunjungan", true);
				startActivity(intent);
			}
		});
		
		LinearLayout follUpDiagnosaButton = (LinearLayout) findViewById(R.id.layout_follup_diagnosa);
		follUpDiagnosaButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, MultiEntryActivity.class);
				// MultiEntryActivity is selected by the for_activity string extra.
				intent.putExtra("for_activity", "Follow Up Diagnosa");
				startActivity(intent);
			}
		});
		
		// Looks up the same R.id.layout_lihat_ivoice view as lihatInvoiceButton.
		// setOnClickListener keeps only the latest listener, so this one is in effect; both open
		// LihatInvoiceActivity.
		LinearLayout lihatInvoiceAgainButton = (LinearLayout) findViewById(R.id.layout_lihat_ivoice);
		lihatInvoiceAgainButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, LihatInvoiceActivity.class);
				startActivity(intent);
			}
		});
		
		LinearLayout selesaiKunjunganButton = (LinearLayout) findViewById(R.id.layout_selesai);
		selesaiKunjunganButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Queried on every click, so a status that changes after onCreate is still picked
				// up. A non-null string blocks navigation and is shown in
				// dialogStatusEmptyRecords.
				statusRecordSelesaiKunjungan = daoUniv.getSelesaiKunjunganStatus(Utility.getActiveUserId(), Utility.getActiveBranchId());
				if(statusRecordSelesaiKunjungan != null){
					dialogStatusEmptyRecords.setMessage(statusRecordSelesaiKunjungan);
					dialogStatusEmptyRecords.show();
				}else{
					Intent intent = new Intent(MainMenuActivity.this, SelesaiPenjualanActivity.class);
					startActivity(intent);
				}
			}
		});
		
		LinearLayout approvalBtn = (LinearLayout)findViewById(R.id.layout_approval);
		approvalBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, ApprovalActivity.class);
				startActivity(intent);
			}
	    });     
		
		LinearLayout btBtn = (LinearLayout)findViewById(R.id.layout_banktrf);
		btBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, BankTrfListActivity.class);
				startActivity(intent);
			}
	    }); 
		
		LinearLayout trnBbmBtn = (LinearLayout)findViewById(R.id.layout_keandaraan);
		trnBbmBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, TrnBbmListActivity.class);
				startActivity(intent);
			}
	    }); 
		
		LinearLayout ikppBtn = (LinearLayout)findViewById(R.id.layout_ikpp);
		ikppBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Access is granted if any one of isDAM, isRM or isSurveyorIKPP is true for the
				// active user. Each is a separate DaoSalesman call on every click.
				boolean isDam, isRm, isSurveyorIkpp;
				isDam = daoSalesman.isDAM(Utility.getActiveUserId());
				isRm = daoSalesman.isRM(Utility.getActiveUserId());	
				isSurveyorIkpp = daoSalesman.isSurveyorIKPP(Utility.getActiveUserId());
				if(isDam||isRm||isSurveyorIkpp){
					Intent intent = new Intent(MainMenuActivity.this, SurveyIkppListActivity.class);
					startActivity(intent);	
				}else{
					alertDialog.setMessage("Menu Survey IKPP hanya untuk DAM dan RM");
					alertDialog.show();	
				}				
			}
	    });  
		
		LinearLayout blockUnblockBtn = (LinearLayout)findViewById(R.id.layout_blockedcust);
		blockUnblockBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Any one of DAM, Admin AR or RM is enough to open BlockCustListActivity.
				boolean isDam, isAdminAr, isRm;
				isDam = daoSalesman.isDAM(Utility.getActiveUserId());
				isAdminAr = daoSalesman.isAdminAR(Utility.getActiveUserId());
				isRm = daoSalesman.isRM(Utility.getActiveUserId());	
				if(isDam||isAdminAr||isRm){
					Intent intent = new Intent(MainMenuActivity.this, BlockCustListActivity.class);
					startActivity(intent);	
				}else{
					alertDialog.setMessage("Menu UnBlock hanya untuk DAM & RM");
					alertDialog.show();	
				}				
			}
	    });  
		
		LinearLayout menuPopposhBtn = (LinearLayout)findViewById(R.id.layout_menu_popposh);
		menuPopposhBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, PopposhHomeListActivity.class);
				startActivity(intent);
			}
	    });  
		
		LinearLayout menuTandaTerimaBtn = (LinearLayout)findViewById(R.id.layout_menu_tdterima);
		menuTandaTerimaBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, TandaTerimaHomeActivity.class);
				startActivity(intent);
			}
	    });  
		
		LinearLayout kpbBtn = (LinearLayout)findViewById(R.id.layout_kpb);
		kpbBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, KpbHomeActivity.class);
				startActivity(intent);
			}
	    });  
		
		LinearLayout omsetBebiBtn = (LinearLayout)findViewById(R.id.layout_omsetbebi);
		omsetBebiBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, OmsetBebiActivity.class);
				startActivity(intent);
			}
	    });  
		
		LinearLayout updateClBtn = (LinearLayout)findViewById(R.id.layout_updatecl);
		updateClBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Only isAdminAR grants access; all other users get the message dialog.
				boolean isAdminAr = daoSalesman.isAdminAR(Utility.getActiveUserId());
				if(isAdminAr){
					Intent intent = new Intent(MainMenuActivity.this, CustomerUpdateCLActivity.class);
					startActivity(intent);
				}else{
					alertDialog.setMessage("Menu hanya untuk Admin AR");
					alertDialog.show();
				}
			}
	    });  
		
		LinearLayout soTracking = (LinearLayout)findViewById(R.id.layout_sotracking);
		soTracking.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, SOTrackingActivity.class);
				startActivity(intent);
			}
	    });  
		
		LinearLayout kejarTarget = (LinearLayout)findViewById(R.id.layout_kejar_target);
		kejarTarget.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainMenuActivity.this, KejarTargetActivity.class);
				startActivity(intent);
			}
	    }); 
	}
	
	/**
	 * The back key is ignored, so this screen leaves only through finish(), via the exit flag in
	 * onCreate or onRestart.
	 */
	@Override
	public void onBackPressed() {
		// - DO NOTHING
	}
	
	/**
	 * Runs when this stopped activity comes back to the front, for example after a screen started
	 * from the menu closes. If any code has set Utility's exit flag, the menu closes too.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (Utility.isExit()) {
			finish();
		} else {
			// The data status is re-checked only while Utility.isUsingDB() is false. The message
			// goes into a new local dialog, which shadows the alertDialog field and has no
			// buttons.
			if (!Utility.isUsingDB()) {
				String dataMessage = daoUniv.getDataStatus(
						Utility.getActiveUserId(), Utility.getActiveBranchId());
				if (dataMessage != null) {
					AlertDialog alertDialog = new AlertDialog.Builder(MainMenuActivity.this).create();
					alertDialog.setMessage(dataMessage);
					alertDialog.show();
				}
			}
		}
	}
}
