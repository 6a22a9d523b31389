/*
 * Builds the visit menu for the active customer, or the reduced non-visit layout when the
 * "is_non_kunjungan" extra is true, and sends each tile to another screen or background task.
 * onCreate copies the customer's detail into Utility's static state, which the payment and sales
 * tiles read before they start GetSntp. Ending the visit goes through checkTask. On a "Sesuai
 * Rute" route it asks DaoPenjualan whether sales or invoice were skipped and offers the reason
 * screen. Otherwise geoTag stores a finished visit with the device location and posts it, or
 * schedules a retry alarm when offline. The intent field carries extras from checkTask into the
 * reason dialog's button.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadMasterData;
import com.rendanix.medionmobiletablet.asyntask.DownloadProductMatrix;
import com.rendanix.medionmobiletablet.asyntask.GetSntp;
import com.rendanix.medionmobiletablet.asyntask.PostMenuKunjungan;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoPenjualan;
import com.rendanix.medionmobiletablet.dao.DaoPopposh;
import com.rendanix.medionmobiletablet.dao.DaoProdMatrix;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.dao.DaoVisit;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MyLocation;
import com.rendanix.medionmobiletablet.helper.PendingMenuKunjunganAlarmReceiver;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelCustomer;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelVisit;

import java.util.List;
import java.util.Vector;

public class MenuKunjunganActivity extends Activity
{
  /**
   * Read from the "is_non_kunjungan" extra. It picks the layout, and when true the visit-only
   * tiles and the Popposh tile are not wired.
   */
  private boolean isNonKunjungan = false;
  /**
   * Route status from the "statusRute" extra. checkTask compares it with "Sesuai Rute", and geoTag
   * stores it with the visit record.
   */
  private String statusRute = "";
  /**
   * A single AlasanActivity intent built once in onCreate. checkTask adds document extras to it
   * and the "Beri Alasan" button sends it, so extras put by earlier calls stay on it.
   */
  private Intent intent;
  private Dialog menuLainDialog;
  private Dialog menuPopposhDialog;
  private AlertDialog alertDialog;
  private ConnectionDetector connectionDetector;
  private AlertDialog downloadDialog, dialog, uplDialog, offlineDialog;
  private ProgressDialog progDialog;
  private ProgressDialog loadingDialog;
  private DaoVisit dao;
  private DaoPenjualan daoPenj;
  private DaoUniversal daoUniv;
  private DaoCustomer daoCust;
  /**
   * Static reference to the latest created instance, returned by getClassActivity.
   */
  private static Activity classActivity;
  /**
   * Result of the last checkDoc call, with -1 meaning none. The reason button passes it to
   * AlasanActivity and then resets it to -1.
   */
  private int code = -1;

  @Override
  public void onBackPressed()
  {
    // super is not called, so the back key never closes this screen; it only shows this toast.
    Toast.makeText(this, "Harap selesaikan kunjungan terlebih dahulu.", Toast.LENGTH_SHORT).show();
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // finish() does not return, so Utility.setExit(true) and finish() only mark the exit and the
    // rest of onCreate still runs.
    if(Utility.getActiveUserId() == null)
    {
      Utility.setExit(true);
      finish();
    }

    super.onCreate(savedInstanceState);
    // Created before the try so that the catch block can show any setup exception's message in it.
    alertDialog = new AlertDialog.Builder(MenuKunjunganActivity.this).create();

    try
    {
      isNonKunjungan = getIntent().getBooleanExtra("is_non_kunjungan", false);

      if(isNonKunjungan)
      {
        setContentView(R.layout.menu_non_kunjungan);
        getActionBar().setTitle("Non Kunjungan - "+Utility.getActiveCustomerName());
      }

      else
      {
        getActionBar().setTitle("Menu Kunjungan - "+Utility.getActiveCustomerName());
        setContentView(R.layout.menu_kunjungan);
      }

      daoCust = new DaoCustomer(getApplicationContext());
      // The active customer's service flags are copied into Utility, where the payment and sales
      // tile handlers compare them with "Y".
      ModelCustomer m = daoCust.getCustomerDetail(Utility.getActiveCustomerCode());
      Utility.setPpsCustomerType(m.getCategory2());
      Utility.setCustNpwpNik(m.getNpwpNik());
      Utility.setServicePayment(m.getServicePayment());
      Utility.setServiceSales(m.getServiceSales());
      Utility.setServiceTechnical(m.getServiceTechnical());

      classActivity = this;

      intent = new Intent(MenuKunjunganActivity.this, AlasanActivity.class);

      statusRute = getIntent().getStringExtra("statusRute");

      dialog = new AlertDialog.Builder(MenuKunjunganActivity.this).create();
      // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. The positive button sends
      // type "5", the route type from this activity's own intent and the current code, then resets
      // code.
      dialog.setButton(-1, "Beri Alasan", new DialogInterface.OnClickListener()
      {

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();
          intent.putExtra("data", Utility.getActiveCustomerCode());
          intent.putExtra("fromMenuKunjungan", "true");
          intent.putExtra("type", "5");
          intent.putExtra("route_type", getIntent().getStringExtra("route_type"));
          intent.putExtra("code", code);
          startActivity(intent);
          code = -1;
        }
      });

      dialog.setButton(-2, "Cancel", new DialogInterface.OnClickListener()
      {

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();

        }
      });

      connectionDetector = new ConnectionDetector(getApplicationContext());

      // Opened from the Menu Lain dialog. Yes starts DownloadMasterData for the active user only
      // when ConnectionDetector reports a connection, and shows a toast otherwise.
      downloadDialog = new AlertDialog.Builder(MenuKunjunganActivity.this).create();
      downloadDialog.setMessage("Download New Records");
      downloadDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialogInterface, int i)
          {
            downloadDialog.dismiss();
            if(connectionDetector.isConnectingToInternet())
            {
              new DownloadMasterData(Utility.getActiveUserId(), MenuKunjunganActivity.this, false).execute();
            }
            else
            {
              Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
          }
        }
      );

      downloadDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
          downloadDialog.dismiss();
        }
      });

      uplDialog = new AlertDialog.Builder(this).create();
      uplDialog.setMessage("Upload Data");
      uplDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialogInterface, int i)
          {
            uplDialog.dismiss();
            if(connectionDetector.isConnectingToInternet())
            {
              // Manual upload from Menu Lain passes false as the third argument, whereas geoTag
              // passes true when it posts a finished visit.
              new PostMenuKunjungan(MenuKunjunganActivity.this, getApplicationContext(), false, false, null).execute();
            }
            else
            {
              Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
          }
        }
      );

      uplDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
          uplDialog.dismiss();
        }
      });

      menuLainDialog = new Dialog(MenuKunjunganActivity.this);
      menuLainDialog.setTitle("Menu Lain");
      menuLainDialog.setContentView(R.layout.dialog_menu_lain);

      menuPopposhDialog = new Dialog(MenuKunjunganActivity.this);
      menuPopposhDialog.setTitle("Popposh");
      menuPopposhDialog.setContentView(R.layout.dialog_menu_popposh);
      // The visit menu's Popposh tile opens this dialog. Each entry opens PopposhActivity: at its
      // page for the visited customer's open record, as a row of PopposhHomeListActivity does,
      // else at Home for a new record, as its add action does.
      if(!isNonKunjungan)
      {
        ((LinearLayout)findViewById(R.id.layout_menu_popposh)).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            menuPopposhDialog.show();
          }
        });
      }

      // The four entry views map in order to pages 1 to 4. For example, layout_pps_cost at index 2
      // gives page 3.
      int[] ppsEntries = { R.id.layout_pps_pop, R.id.layout_pps_feed, R.id.layout_pps_cost, R.id.layout_pps_share };
      for(int i = 0; i < ppsEntries.length; i++)
      {
        final int page = i + 1;
        ((LinearLayout)menuPopposhDialog.findViewById(ppsEntries[i])).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            menuPopposhDialog.dismiss();
            String cust = Utility.getActiveCustomerCode();
            // A record counts as open when the DAO header for the customer has a non-null customer
            // code. If it is open, Utility gets this customer and its category2. If not, both are
            // set to empty strings and no page extra is sent.
            boolean open = new DaoPopposh(getApplicationContext()).getHeader(cust).getCdcustomer() != null;
            Utility.setPpsCustomer(open ? cust : "");
            Utility.setPpsCustomerType(open ? daoCust.getCustomerDetail(cust).getCategory2() : "");
            // Status is reset to "0" on every entry, whether the record is open or new.
            Utility.setPpsStatus("0");
            Intent intent = new Intent(MenuKunjunganActivity.this, PopposhActivity.class);
            intent.putExtra("Mode", open ? "edit" : "new");
            intent.putExtra("customer", cust);
            if(open)
              intent.putExtra("page", page);
            startActivity(intent);
          }
        });
      }

      dao = new DaoVisit(getApplicationContext());
      daoPenj = new DaoPenjualan(getApplicationContext());
      daoUniv = new DaoUniversal(getApplicationContext());

      // Not cancelable, so only OK closes it. OK schedules the recurring pending-visit alarm and
      // then finishes this menu, leaving the stored visit to be sent later.
      offlineDialog = new AlertDialog.Builder(MenuKunjunganActivity.this).create();
      offlineDialog.setCancelable(false);
      offlineDialog.setMessage("Device anda tidak terhubung dengan Internet. Transaksi akan dikirim ketika koneksi internet sudah tersedia");
      offlineDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
              offlineDialog.dismiss();
              PendingMenuKunjunganAlarmReceiver.setRecurringAlarm(getApplicationContext());
              finish();
            }
          }
      );

      ((LinearLayout)findViewById(R.id.layout_pelanggan)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(MenuKunjunganActivity.this, PelangganActivity.class);
          intent.putExtra("visiting_menu", true);
          startActivity(intent);
        }
      });

      ((LinearLayout)findViewById(R.id.layout_penagihan)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {

          // Opens only when the customer's service payment flag is exactly "Y". GetSntp is given
          // "penagihan" to choose its follow-up screen.
          if(Utility.getServicePayment().equals("Y"))
          {
            new GetSntp(MenuKunjunganActivity.this, "", "", true, "", "penagihan", progDialog).execute();
          }

          else
          {
            Toast.makeText(getApplicationContext(), "Access denied", Toast.LENGTH_SHORT).show();
          }
        }
      });

      ((LinearLayout)findViewById(R.id.layout_penjualan)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if(Utility.getServiceSales().equals("Y"))
          {
            // A non-null warehouse master status is shown as a message and blocks the sale. Only
            // null lets GetSntp start with "penjualan".
            String warehouseMasterStatus = daoUniv.getWarehouseMasterStatus();

            if(warehouseMasterStatus != null)
            {
              alertDialog.setMessage(warehouseMasterStatus);
              alertDialog.show();

              return;
            }

            else
            {
              new GetSntp(MenuKunjunganActivity.this, "", "", true, "", "penjualan", progDialog).execute();
            }
          }

          else
          {
            Toast.makeText(getApplicationContext(), "Access deniad", Toast.LENGTH_SHORT).show();
          }
        }
      });

      // These tiles exist only on the visit layout, so they are looked up only when isNonKunjungan
      // is false.
      if(!isNonKunjungan)
      {
        ((LinearLayout)findViewById(R.id.layout_survey)).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            startActivity(new Intent(MenuKunjunganActivity.this, SurveyActivity.class));
          }
        });

        ((LinearLayout)findViewById(R.id.layout_kompetitor)).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            startActivity(new Intent(MenuKunjunganActivity.this, KompetitorActivity.class));
          }
        });

        ((LinearLayout)findViewById(R.id.layout_peskes)).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            startActivity(new Intent(MenuKunjunganActivity.this, PesanKesanActivity.class));
          }
        });

        ((LinearLayout)findViewById(R.id.layout_so_return)).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            if(Utility.getServiceSales().equals("Y"))
            {
              // Same gate as the sales tile: service sales must be "Y" and the warehouse status
              // null before MultiEntryActivity opens for "SO Return".
              String warehouseMasterStatus = daoUniv.getWarehouseMasterStatus();

              if(warehouseMasterStatus == null)
              {
                Intent intent = new Intent(MenuKunjunganActivity.this, MultiEntryActivity.class);
                intent.putExtra("for_activity", "SO Return");
                startActivity(intent);
              }

              else
              {
                alertDialog.setMessage(warehouseMasterStatus);
                alertDialog.show();
              }
            }

            else
            {
              Toast.makeText(getApplicationContext(), "Access deniad", Toast.LENGTH_SHORT).show();
            }
          }
        });
      }

      ((LinearLayout)findViewById(R.id.layout_service)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          startActivity(new Intent(MenuKunjunganActivity.this, ServiceActivity.class));
        }
      });

      ((LinearLayout)findViewById(R.id.layout_menu_lain)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          menuLainDialog.show();
        }
      });

      ((LinearLayout)findViewById(R.id.layout_selesai_kunjungan)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // The only tile that ends the visit. It runs the document check, then the geotag and
          // post.
          checkTask();
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_download)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // Confirmation first; the download itself starts from the dialog's Yes button.
          downloadDialog.show();
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_rute)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(MenuKunjunganActivity.this, RuteActivity.class);
          intent.putExtra("main_menu", true);
          startActivity(intent);
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_produk)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(MenuKunjunganActivity.this, ProductActivity.class);
          intent.putExtra("from", "menu");
          startActivity(intent);
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_lihat_saldo)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          startActivity(new Intent(MenuKunjunganActivity.this, LihatSaldoKasActivity.class));
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_lihat_ivoice)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          startActivity(new Intent(MenuKunjunganActivity.this, LihatInvoiceActivity.class));
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_approval)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          startActivity(new Intent(MenuKunjunganActivity.this, ApprovalActivity.class));
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_upload2)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          uplDialog.show();
        }
      });

      ((LinearLayout)menuLainDialog.findViewById(R.id.layout_menu_tdterima)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          startActivity(new Intent(MenuKunjunganActivity.this, TandaTerimaHomeActivity.class));
        }
      });

      DaoProdMatrix dp = new DaoProdMatrix(getApplicationContext());
      // The product matrix DAO's remodeAll runs before DownloadProductMatrix fetches for the
      // active customer, on every creation of this menu.
      dp.remodeAll();
      new DownloadProductMatrix(this, Utility.getActiveCustomerCode()).execute();
    }

    catch(Exception e)
    {
      // Any setup exception shows its message instead of closing the screen, and listeners wired
      // before the failure stay active.
      alertDialog.setMessage(e.getMessage());
      alertDialog.show();
    }
  }

  /**
   * Only the route status "Sesuai Rute" checks documents. The "doc_number" route list is copied
   * into a Vector and checked against today's date. Results 2, 1 and 0 show the reason dialog for
   * skipped sales and invoice, skipped invoice, or skipped sales. Any other result, or any other
   * status, goes straight to geoTag. For example, result 1 adds the pending doc number and route
   * type to the intent before the dialog shows.
   */
  public void checkTask()
  {
    if(statusRute.equals("Sesuai Rute"))
    {
      Vector<ModelRouteAll> vector = new Vector<ModelRouteAll>();
      List<ModelRouteAll> list = getIntent().getParcelableArrayListExtra("doc_number");
      vector.addAll(list);

      int codeDaoPenjualan = daoPenj.checkDoc(vector, Utility.getTodayDate());
      code = codeDaoPenjualan;

      // The count and the documents are put on the shared intent before branching, so
      // AlasanActivity gets them with every dialog message.
      intent.putExtra("sumDocNo", String.valueOf(vector.size()));
      intent.putExtra("doc_number", vector);

      if(code == 2) // Penjualan & Invoice Belum di isi
      {
        intent.putExtra("doc_number", vector);
        dialog.setMessage("Anda Melewatkan Penjualan Dan Invoice!");
        dialog.show();
      }

      else if(code == 1) // Invoice Belum di isi
      {
        intent.putExtra("pendingDocNumber", Utility.getPendingDocNumber());
        intent.putExtra("typeRute", Utility.getTypeRute());
        dialog.setMessage("Anda Melewatkan Invoice !");
        dialog.show();
      }

      else if (code == 0) // Penjualan Belum di isi
      {
        intent.putExtra("pendingDocNumber", Utility.getPendingDocNumber());
        intent.putExtra("typeRute", Utility.getTypeRute());
        dialog.setMessage("Anda Melewatkan Penjualan !");
        dialog.show();
      }

      else
      {
        geoTag();
      }
    }

    else
    {
      geoTag();
    }
  }

  /**
   * Shows a loading dialog, then asks MyLocation for a fix. The callback stores a visit marked
   * "Selesai" with coordinates, route type, visit time and route status. It then dismisses the
   * loader and posts through PostMenuKunjungan when online, or shows the offline dialog.
   */
  public void geoTag()
  {
    progDialog = ProgressDialog.show(MenuKunjunganActivity.this , "","Loading...");
    MyLocation.LocationResult locationResult = new MyLocation.LocationResult()
    {
      @Override
      public void gotLocation(Location location)
      {
        // A null location throws at getLatitude and the catch keeps 0.0, so a visit without a fix
        // is stored as "0.0", "0.0".
        double lat = 0.0;
        double lon = 0.0;

        try
        {
          lat = location.getLatitude();
          lon = location.getLongitude();
        }

        catch(Exception e)
        {
          e.printStackTrace();
          lat = 0.0;
          lon = 0.0;
        }

        try
        {
          dao.insert(new ModelVisit(Utility.getTodayDate(), Utility.getActiveCustomerCode(), Utility.getActiveUserId(), "Selesai", String.valueOf(lat), String.valueOf(lon), getIntent().getStringExtra("route_type"))
                  , Utility.getTimeVisit(), Utility.getTodayDate(), statusRute, false);

          // Dialog work is posted with runOnUiThread so it runs on the UI thread whichever thread
          // delivers the callback.
          runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              progDialog.dismiss();

              if(new ConnectionDetector(getApplicationContext()).isConnectingToInternet())
              {
                new PostMenuKunjungan(MenuKunjunganActivity.this, getApplicationContext(), true, false, null).execute();
              }

              else
              {
                offlineDialog.show();
              }
            }
          });
        }

        catch(final Exception e)
        {
          // If the insert fails, the loader is dismissed and the error is shown; nothing is posted
          // and the screen stays open.
          runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              progDialog.dismiss();
              alertDialog.setMessage(e.getMessage());
              alertDialog.show();
            }
          });
        }
      }
    };

    MyLocation myLocation = new MyLocation();
    // With no provider on there is no callback; the visit then ends without a fix.
    if(!myLocation.getLocation(getApplicationContext(), locationResult))
      locationResult.gotLocation(null);
  }

  public static Activity getClassActivity()
  {
    // Null until an instance runs onCreate. Nothing here clears it after that instance finishes.
    return classActivity;
  }
}
