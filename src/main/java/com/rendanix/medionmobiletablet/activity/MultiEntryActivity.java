/*
 * Shows a numbered list of saved documents for one of six modules, chosen by the "for_activity"
 * intent extra, and opens the matching entry screen to view an existing document or create a new
 * one. onCreate picks a header layout for the mode. PopulateData then loads the rows from
 * DaoMultiEntry on a background thread and hands them to addItem, which rebuilds the list on the
 * UI thread. The same load reruns in onRestart and through refreshView, so returning from an entry
 * screen shows current rows. The mode string is the one piece of state that the header choice, the
 * menu, the row clicks and the loader all branch on.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadDiagnosa;
import com.rendanix.medionmobiletablet.dao.DaoMultiEntry;
import com.rendanix.medionmobiletablet.dao.DaoProdMatrix;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.ConnectionDetector;
import com.rendanix.medionmobiletablet.helper.MessageUtil;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelMultiEntry;

import java.util.Vector;

public class MultiEntryActivity extends Activity {

   /**
    * parent holds the single header view and container holds the rows; only container is cleared
    * on reload.
    */
   private LinearLayout container, parent;
   private LayoutInflater inflater;
   private ConnectionDetector connectionDetector;
   private MessageUtil msg;

   /**
    * Mode name from the "for_activity" extra; it is compared with equals throughout, so the
    * activity needs this extra to be present.
    */
   private String forActivity;
   private DaoMultiEntry dao;
   /**
    * Trimmed customer NPWP or NIK, checked before a new sale may be started.
    */
   private String npwp;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // finish only schedules the close, so the rest of onCreate still runs after the exit flag is
      // set.
      if (Utility.getActiveUserId() == null) {
         Utility.setExit(true);
            finish();
        }

      super.onCreate(savedInstanceState);
      setContentView(R.layout.multi_entry);

      forActivity = getIntent().getStringExtra("for_activity");

      inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      connectionDetector = new ConnectionDetector(getApplicationContext());

      parent = (LinearLayout) this.findViewById(R.id.parent);
      container = (LinearLayout) this.findViewById(R.id.container);
      msg = new MessageUtil();

      // Built once with the active user id and customer code; every list query in PopulateData
      // goes through this instance.
      dao = new DaoMultiEntry(getApplicationContext(), Utility.getActiveUserId(), Utility.getActiveCustomerCode());

      // A mode outside these six adds no header, and PopulateData returns null for it, so the
      // screen stays empty.
      if (forActivity.equals("Penjualan")) {
         addHeader(R.layout.multientry_header_penjualan);
      }else if (forActivity.equals("Penagihan")) {
         addHeader(R.layout.multientry_header_penagihan);
      }else if (forActivity.equals("Konsultasi")) {
         addHeader(R.layout.multientry_header_konsultasi);
      }else if (forActivity.equals("Diagnosa")) {
         addHeader(R.layout.multientry_header_diagnosa);
      }else if (forActivity.equals("SO Return")) {
         addHeader(R.layout.multientry_header_soreturn);
      }else if (forActivity.equals("Follow Up Diagnosa")) {
         addHeader(R.layout.multientry_header_folup);
      }


      // The header is already in place before loading starts, so it shows even while the rows are
      // loading or when there are none.
      new PopulateData().execute(forActivity);

      // Follow Up Diagnosa is the only mode whose title leaves out the active customer name.
      if(forActivity.equals("Follow Up Diagnosa")){
    	  getActionBar().setTitle(forActivity);
      }else{
    	  getActionBar().setTitle(forActivity+" - "+Utility.getActiveCustomerName());
      }
   }

   /**
    * Adds the header only while parent is empty, so a second call keeps the first header instead
    * of stacking another one.
    */
   private void addHeader(int header) {
      if (parent.getChildCount() == 0) {
         parent.addView(inflater.inflate(header, null));
      }
   }

   /**
    * Clears the container and inflates one row per model, numbered from 1; the content layout
    * decides which text views are filled. For example, three models give rows numbered 1, 2 and 3.
    */
   private void addItem(int content, Vector<ModelMultiEntry> result) {
      container.removeAllViews();

      for (int i = 0; i < result.size(); i++) {
         final ModelMultiEntry model = result.elementAt(i);
         View view = inflater.inflate(content, null);
         ((TextView) view.findViewById(R.id.textView1)).setText(String.valueOf(i+1));
         ((TextView) view.findViewById(R.id.textView2)).setText(model.getDocNum());
         // The three-column layout shows status in textView3, while the diagnosa layout shows it
         // in textView5 and puts name and address in textView3 and textView4. A non-null status
         // shows "Terkirim" and a null one shows "Pending".
         if (content != R.layout.multientry_content_diagnosa) {
            // jika nilai status tidak null
            if (model.getStatus() != null) {
               ((TextView) view.findViewById(R.id.textView3)).setText("Terkirim");
            }
            else {
               ((TextView) view.findViewById(R.id.textView3)).setText("Pending");
            }
         }
         else {
            // jika nilai status tidak null
            if (model.getStatus() != null) {
               ((TextView) view.findViewById(R.id.textView5)).setText("Terkirim");
            }
            else {
               ((TextView) view.findViewById(R.id.textView5)).setText("Pending");
            }

            ((TextView) view.findViewById(R.id.textView3)).setText(model.getNama());
            ((TextView) view.findViewById(R.id.textView4)).setText(model.getAlamat());

         }

         // Rows alternate backgrounds by index parity, and the last row takes the bottom variant.
         // With three rows, i=0 gets item1, i=1 gets item2 and i=2 (last, even) gets bottom1; a
         // single row gets bottom1.
         if (i != result.size()-1) {
            if (i % 2 == 0) {
               view.setBackgroundResource(Utility.getListItem1());
            }
            else {
               view.setBackgroundResource(Utility.getListItem2());
            }
         }
         else {
            if (i % 2 == 0) {
               view.setBackgroundResource(Utility.getListItemBottom1());
            }
            else {
               view.setBackgroundResource(Utility.getListItemBottom2());
            }
         }

         // A tap opens the mode's entry screen with "doc_no" set, which marks it as an existing
         // document; the new-entry menu path starts the same screens without that extra.
         view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               if (forActivity.equals("Penjualan")) {
                  Intent intent = new Intent(MultiEntryActivity.this, PenjualanActivity.class);
                  intent.putExtra("doc_no", model.getDocNum());
                  startActivity(intent);
               }
               else if (forActivity.equals("SO Return")) {
                  Intent intent = new Intent(MultiEntryActivity.this, SOReturnActivity.class);
                  intent.putExtra("doc_no", model.getDocNum());
                  startActivity(intent);
               }
               else if (forActivity.equals("Penagihan")) {
                  Intent penagihanIntent = new Intent(MultiEntryActivity.this, PenagihanActivity.class);
                  penagihanIntent.putExtra("doc_no", model.getDocNum());
                  startActivity(penagihanIntent);
               }
               else if (forActivity.equals("Konsultasi")) {
                  Intent konsultasiIntent = new Intent(MultiEntryActivity.this, KonsultasiActivity.class);
                  konsultasiIntent.putExtra("doc_no", model.getDocNum());
                  startActivity(konsultasiIntent);
               }
               else if (forActivity.equals("Diagnosa")) {
                  Intent intent = new Intent(MultiEntryActivity.this, Diagnosa1Activity.class);
                  intent.putExtra("doc_no", model.getDocNum());

                  // The exit-diagnosa flag is cleared before opening, just as on the new-entry
                  // path.
                  Utility.setExitDiagnosa(false);

                  startActivity(intent);
               }
               else if (forActivity.equals("Follow Up Diagnosa")) {
                   Intent intent = new Intent(MultiEntryActivity.this, FollowUpDiagnosaActivity.class);
                   intent.putExtra("doc_no", model.getDocNum());

                   startActivity(intent);
                }
            }
         });

         container.addView(view);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
     // Follow Up Diagnosa gets no menu items. Penjualan and Diagnosa each have their own menu, and
     // every other mode shares the generic one; true is returned even when nothing is inflated.
     if(!forActivity.equals("Follow Up Diagnosa")){
       MenuInflater inflater = getMenuInflater();
       if(forActivity.equals("Penjualan")){
          inflater.inflate(R.menu.menu_entry_penjualan, menu);
       }else if (forActivity.equals("Diagnosa")) {
          inflater.inflate(R.menu.menu_entry_diagnosa, menu);
       }else{
          inflater.inflate(R.menu.menu_multi_entry, menu);
       }
     }

      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         // Starts a blank entry screen for the current mode, after the mode's own checks pass.
         case R.id.action_newa:
             if (forActivity.equals("Penjualan")) {
                npwp = Utility.getCustNpwpNik().trim();

                // A trimmed value shorter than 15 characters shows a message, and break leaves the
                // switch without opening a screen.
                if (npwp.length() < 15) {
                   msg.show(MultiEntryActivity.this, "Belum ada data NPWP atau NIK pelanggan");
                   break;
                }
                DaoProdMatrix daoPMatrix = new DaoProdMatrix(getApplicationContext());
                // A new sale also needs at least one product-matrix entry for the active customer.
                if (daoPMatrix.getCountByCust(Utility.getActiveCustomerCode()) == 0) {
                   msg.show(MultiEntryActivity.this, "Product not set, cek customer market");
                   break;
                }

                Intent intent = new Intent(MultiEntryActivity.this, PenjualanActivity.class);
                startActivity(intent);
             }else if (forActivity.equals("SO Return")) {
               Intent intent = new Intent(MultiEntryActivity.this, SOReturnActivity.class);
               startActivity(intent);

            }else if (forActivity.equals("Penagihan")) {
               Intent penagihanIntent = new Intent(MultiEntryActivity.this, PenagihanActivity.class);
               startActivity(penagihanIntent);
            }else if (forActivity.equals("Konsultasi")) {
               Intent konsultasiIntent = new Intent(MultiEntryActivity.this, KonsultasiActivity.class);
               startActivity(konsultasiIntent);
            }else if (forActivity.equals("Diagnosa")) {
                DaoService daoService = new DaoService(MultiEntryActivity.this);
                // All four service tables must be non-empty; if any count is zero the user is
                // asked to download first.
                if(daoService.getLokasiCount() != 0 && daoService.getVaccineCount() != 0 && daoService.getPAKlinisCount() != 0 && daoService.getTreatmentCount() != 0) {
                    Utility.setExitDiagnosa(false);

                    Intent intent = new Intent(MultiEntryActivity.this, Diagnosa1Activity.class);
                    startActivity(intent);
                }else{
                    msg.show(MultiEntryActivity.this, "Data diagnosa tidak lengkap, silahkan download data terlebih dahulu");
                }

             }else if (forActivity.equals("Follow Up Diagnosa")) {
                 Intent intent = new Intent(MultiEntryActivity.this, FollowUpDiagnosaActivity.class);
                 startActivity(intent);
               }
            break;
          case R.id.action_down_diag:
              // The download runs only in Diagnosa mode, even if this item appears in other menus.
              if(forActivity.equals("Diagnosa")){
                  DownloadDiagnosa downDiagnosa = new DownloadDiagnosa(this);
                  downDiagnosa.execute();
              }
              break;
      }
      return true;
   }

   @Override
   protected void onRestart() {
      // Reloads the rows each time the activity comes back from being stopped, for example after
      // an entry screen closes.
      new PopulateData().execute(forActivity);
      super.onRestart();
   }

   /**
    * Public, so other classes holding this activity can start the same reload.
    */
   public void refreshView() {
      new PopulateData().execute(forActivity);
   }

   /**
    * Loads rows for one mode name. doInBackground picks the DAO query, and onPostExecute picks the
    * row layout from the same name. For an unknown name the result is null and the existing rows
    * stay as they were.
    */
   private class PopulateData extends AsyncTask<String, Void, Vector<ModelMultiEntry>> {

      private String param;
      // Each load keeps its own dialog, so an overlapping load cannot leave the other's shown.
      private ProgressDialog progDialog;
      @Override
      protected void onPreExecute() {
         progDialog = new ProgressDialog(MultiEntryActivity.this);
         progDialog.setMessage("Loading...");
         progDialog.setCancelable(false);
         progDialog.show();
      }

      @Override
      protected Vector<ModelMultiEntry> doInBackground(String... params) {
         // Kept in a field so onPostExecute, which receives only the result, can choose the
         // matching layout.
         param = params[0];
         connectionDetector.isConnectingToInternet();
         Vector<ModelMultiEntry> result = null;

         if (param.equals("Penagihan")) {
            result = dao.getPenagihan();
         }else if (param.equals("Penjualan")) {
            result = dao.getPenjualan();
         }else if (param.equals("Konsultasi")) {
            result = dao.getKonsultasi();
         }else if (param.equals("Diagnosa")) {
            result = dao.getDiagnosa();
         }else if (param.equals("SO Return")) {
            result = dao.getSoReturn();
         }else if (param.equals("Follow Up Diagnosa")) {
             result = dao.getFolupDiagnosa();
          }

         return result;
      }

      @Override
      protected void onPostExecute(Vector<ModelMultiEntry> result) {
         // Only a null result skips the rebuild; an empty vector still goes through addItem and
         // clears the list.
         if (result != null) {

            if (param.equals("Penagihan")) {
               addItem(R.layout.multientry_content_3columns, result);
            }else if (param.equals("Penjualan")) {
               addItem(R.layout.multientry_content_3columns, result);
            }else if (param.equals("Konsultasi")) {
               addItem(R.layout.multientry_content_3columns, result);
            }else if (param.equals("Diagnosa")) {
               addItem(R.layout.multientry_content_diagnosa, result);
            }else if (param.equals("SO Return")) {
               addItem(R.layout.multientry_content_3columns, result);
            }else if (param.equals("Follow Up Diagnosa")) {
               addItem(R.layout.multientry_content_diagnosa, result);
            }
         }

         // Dismissed on both paths, so the dialog does not stay up when nothing was loaded.
         progDialog.dismiss();
      }

   }
}
