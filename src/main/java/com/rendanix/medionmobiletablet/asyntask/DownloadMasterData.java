/*
 * Downloads a fixed sequence of master data sets from the server into the local database, then
 * runs two dedicated background tasks for invoices and for payment methods, and finally reports
 * the result to the user. onPostExecute starts the first download through a shared DownloadHelper.
 * Each DownloadInterface step stores its rows through a DAO and, in its own onPostExecute, starts
 * the next download, so the order of the chain is set by these hand-offs. The route steps stash
 * their vectors in fields so the route-all step can reconcile stored routes against them. Error
 * counts are kept both inside the helper and in this class, and the two are added together only at
 * the very end.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.activity.BeritaActivity;
import com.rendanix.medionmobiletablet.activity.MenuKunjunganActivity;
import com.rendanix.medionmobiletablet.dao.DaoAlasan;
import com.rendanix.medionmobiletablet.dao.DaoArDev;
import com.rendanix.medionmobiletablet.dao.DaoBerita;
import com.rendanix.medionmobiletablet.dao.DaoCashAdvance;
import com.rendanix.medionmobiletablet.dao.DaoCashDisc;
import com.rendanix.medionmobiletablet.dao.DaoCashManagement;
import com.rendanix.medionmobiletablet.dao.DaoCurrency;
import com.rendanix.medionmobiletablet.dao.DaoCustBranch;
import com.rendanix.medionmobiletablet.dao.DaoCustMarket;
import com.rendanix.medionmobiletablet.dao.DaoCustomer;
import com.rendanix.medionmobiletablet.dao.DaoExpense;
import com.rendanix.medionmobiletablet.dao.DaoFolupDiagnosa;
import com.rendanix.medionmobiletablet.dao.DaoInvoice;
import com.rendanix.medionmobiletablet.dao.DaoKejarTarget;
import com.rendanix.medionmobiletablet.dao.DaoKompetitor;
import com.rendanix.medionmobiletablet.dao.DaoLookup;
import com.rendanix.medionmobiletablet.dao.DaoNote;
import com.rendanix.medionmobiletablet.dao.DaoOmzetCategory;
import com.rendanix.medionmobiletablet.dao.DaoPaymentMethod;
import com.rendanix.medionmobiletablet.dao.DaoProdMatrix;
import com.rendanix.medionmobiletablet.dao.DaoProduct;
import com.rendanix.medionmobiletablet.dao.DaoRute;
import com.rendanix.medionmobiletablet.dao.DaoSalesman;
import com.rendanix.medionmobiletablet.dao.DaoSurvey;
import com.rendanix.medionmobiletablet.dao.DaoUniversal;
import com.rendanix.medionmobiletablet.dao.DaoVehicle;
import com.rendanix.medionmobiletablet.dao.DaoVisit;
import com.rendanix.medionmobiletablet.dao.DaoWarehouse;
import com.rendanix.medionmobiletablet.helper.DownloadHelper;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.interfaces.DownloadInterface;
import com.rendanix.medionmobiletablet.jsonhandler.ServiceInvoice;
import com.rendanix.medionmobiletablet.jsonhandler.ServicePaymentMethod;
import com.rendanix.medionmobiletablet.model.ModelActivity;
import com.rendanix.medionmobiletablet.model.ModelAlasan;
import com.rendanix.medionmobiletablet.model.ModelArDepGet2;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollect;
import com.rendanix.medionmobiletablet.model.ModelArInvoiceCollection;
import com.rendanix.medionmobiletablet.model.ModelBeritaHarian;
import com.rendanix.medionmobiletablet.model.ModelCashAdvance;
import com.rendanix.medionmobiletablet.model.ModelCashDiscount;
import com.rendanix.medionmobiletablet.model.ModelCnDpBt;
import com.rendanix.medionmobiletablet.model.ModelCnDpBtDl;
import com.rendanix.medionmobiletablet.model.ModelCurrency;
import com.rendanix.medionmobiletablet.model.ModelCustBranch;
import com.rendanix.medionmobiletablet.model.ModelCustMarket;
import com.rendanix.medionmobiletablet.model.ModelExpense;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagWaktuSembuh;
import com.rendanix.medionmobiletablet.model.ModelFolupDiagnosaGet;
import com.rendanix.medionmobiletablet.model.ModelGetCustomer;
import com.rendanix.medionmobiletablet.model.ModelGetPayment;
import com.rendanix.medionmobiletablet.model.ModelGetProduct;
import com.rendanix.medionmobiletablet.model.ModelInvoice;
import com.rendanix.medionmobiletablet.model.ModelKompetitor;
import com.rendanix.medionmobiletablet.model.ModelLookup;
import com.rendanix.medionmobiletablet.model.ModelNote;
import com.rendanix.medionmobiletablet.model.ModelOmzetCategory;
import com.rendanix.medionmobiletablet.model.ModelPertanyaan;
import com.rendanix.medionmobiletablet.model.ModelPremix;
import com.rendanix.medionmobiletablet.model.ModelProductMatrix;
import com.rendanix.medionmobiletablet.model.ModelRouteAll;
import com.rendanix.medionmobiletablet.model.ModelRouteAllGet;
import com.rendanix.medionmobiletablet.model.ModelRoutePlan;
import com.rendanix.medionmobiletablet.model.ModelRouteType;
import com.rendanix.medionmobiletablet.model.ModelSalesChannel;
import com.rendanix.medionmobiletablet.model.ModelSalesman;
import com.rendanix.medionmobiletablet.model.ModelVehicle;
import com.rendanix.medionmobiletablet.model.ModelWarehouse;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * The task does no background work of its own; it is used only for its UI-thread callbacks, which
 * set up the progress dialog and start the download chain.
 */
public class DownloadMasterData extends AsyncTask<String,Void,String> {
    private Context context;
    /**
     * Salesman code passed straight to the invoice and CN/DP/BT service calls and to the final
     * status checks in DaoUniversal.
     */
    private String cdSalesman;
    private ProgressDialog progressBar;
    private Handler handler;
    /**
     * totalError counts failed local inserts made by the invoice and payment tasks; addError is
     * the amount added per failure, so with addError 1 and two failed inserts the count is 2.
     * These ints are copied into the helper's constructor, so the helper keeps its own separate
     * count.
     */
    private int totalError = 0, addError = 1;
    /**
     * Amount added to the progress bar (max 100) after each of the invoice and payment tasks
     * succeeds; it is also handed to the helper.
     */
    private int additional = 3;
    private DownloadHelper dwnHelper;
    /**
     * Chooses where the flow goes afterwards: when true, the dialogs' OK buttons and the success
     * path open BeritaActivity.
     */
    private Boolean isFromLoginActivity;
    private DaoRute daoRute;
    private AlertDialog dialog;
    private AlertDialog errorDialog;
    /**
     * Filled by ruteAllInterface and read by syncRoute; stays null if that step never delivers
     * data.
     */
    private Vector<ModelRouteAllGet> vRouteAll;
    /**
     * Filled by rutePlanInterface before the route-all download starts, so it is ready when
     * syncRoute runs.
     */
    private Vector<ModelRoutePlan> vRoutePlan;

    public DownloadMasterData(String cdSalesman, Context context, Boolean isFromLogin) {
        this.cdSalesman = cdSalesman;
        this.context = context;
        this.isFromLoginActivity = isFromLogin;
        // A no-argument Handler binds to the looper of the thread running this constructor, so the
        // task is expected to be created on the UI thread; the handler is passed on to
        // DownloadHelper.
        handler = new Handler();
        // One DaoRute is shared by the route-type, route-plan and route-all steps and by
        // syncRoute, instead of each step creating its own.
        daoRute = new DaoRute(context);
    }

    /**
     * Runs on the UI thread before any download starts; it builds the progress dialog, both result
     * dialogs and the helper, because later steps reference all of them.
     */
    @Override
    protected void onPreExecute() {
        Log.d("check","DOWNLOAD MASTER DATA");
        // The "using DB" flag stays set for the whole download; it is cleared only in
        // PaymentMethodAsyncTask.onPostExecute or when the connection-error dialog's OK is
        // pressed.
        Utility.setUsingDB(true);
        progressBar = new ProgressDialog(context);
        progressBar.setTitle("Download Records");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(100);
        // Not cancelable, so the user cannot leave the progress dialog while the chain is still
        // writing to the database.
        progressBar.setCancelable(false);
        progressBar.show();

        // Dialog shown at the end when at least one insert failed (totalError > 0); on OK it opens
        // BeritaActivity only for the login flow.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Ada data yang tidak terdownload silahkan download ulang data");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                if(isFromLoginActivity) {
                    Intent intent = new Intent(context, BeritaActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Dialog shown when a download or service call fails; the invoice and payment tasks show
        // it directly, and the helper receives it as well.
        errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setMessage("Koneksi internet terputus, silahkan download ulang data");
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                errorDialog.dismiss();
                // Clears the flag set in onPreExecute, because on the failure path
                // PaymentMethodAsyncTask never runs, so nothing else would reset it.
                Utility.setUsingDB(false);
                if(isFromLoginActivity) {
                    Intent intent = new Intent(context, BeritaActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Must be created after the progress dialog and errorDialog exist, since both are captured
        // here and used by every later downloadThread call.
        dwnHelper = new DownloadHelper(context, handler, totalError, addError, progressBar, errorDialog, additional);
    }

    @Override
    protected String doInBackground(String... strings) {
        // Returns null with no work done; onPostExecute ignores its argument.
        return null;
    }

    /**
     * Starts the chain on the UI thread with the customer download; every later step is started
     * from the previous step's onPostExecute.
     */
    @Override
    protected void onPostExecute(String status) {
        progressBar.setTitle("Customer");
        // Each downloadThread call takes a URL resource, a request parameter (here the active user
        // id), the Gson list type to parse into, and the callback that stores the rows and starts
        // the next step.
        dwnHelper.downloadThread(R.string.url_get_customer2, Utility.getActiveUserId(), new TypeToken<List<ModelGetCustomer>>(){}.getType(), customerInterface);
    }

    /**
     * First link of the chain: stores customers, then moves on to omzet categories.
     */
    DownloadInterface customerInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError ,Vector vData) {
            DaoCustomer daoCustomer = new DaoCustomer(context);
            // The totalError and addError parameters shadow the class fields; the updated count is
            // returned to the helper rather than written to this class, so failures here end up in
            // dwnHelper.getTotalError().
            if (!daoCustomer.insert(vData)){
                totalError += addError;
            }
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Omset");
            dwnHelper.downloadThread(R.string.url_get_omzet_category, Utility.getActiveUserId(), new TypeToken<List<ModelOmzetCategory>>(){}.getType(), omzetInterface);
        }
    };

    DownloadInterface omzetInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoOmzetCategory daoOmzetCategory = new DaoOmzetCategory(context);
            if (!daoOmzetCategory.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("News");
            // An empty parameter string is sent for data sets that do not depend on user or
            // branch, such as news, recovery times, route types, questions, competitors,
            // currencies, notes and reasons.
            dwnHelper.downloadThread(R.string.url_get_berita, "", new TypeToken<List<ModelBeritaHarian>>(){}.getType(), beritaInterface);
        }
    };

    DownloadInterface beritaInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoBerita daoBerita = new DaoBerita(context);
            if (!daoBerita.insertBerita(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Follow up Diagnosa");
            dwnHelper.downloadThread(R.string.url_get_folup, Utility.getActiveUserId(), new TypeToken<List<ModelFolupDiagnosaGet>>(){}.getType(), folUpDiagInterface);
        }
    };

    DownloadInterface folUpDiagInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoFolupDiagnosa daoFolupDiagnosa = new DaoFolupDiagnosa(context);
            if (!daoFolupDiagnosa.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Folup Waktu Sembuh");
            dwnHelper.downloadThread(R.string.url_get_waktu_sembuh, "", new TypeToken<List<ModelFolupDiagWaktuSembuh>>(){}.getType(), folupWaktuSembuhInterface);
        }
    };

    /**
     * Stores into the same DaoFolupDiagnosa as the follow-up step, but through insertWaktuSembuh.
     */
    DownloadInterface folupWaktuSembuhInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoFolupDiagnosa daoFolupDiagnosa = new DaoFolupDiagnosa(context);
            if (!daoFolupDiagnosa.insertWaktuSembuh(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Rute");
            dwnHelper.downloadThread(R.string.url_get_rute_type, "",new TypeToken<List<ModelRouteType>>(){}.getType(), ruteTypeInterface);
        }
    };

    DownloadInterface ruteTypeInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            // Uses the shared daoRute field, unlike most steps, which create a fresh DAO per call.
            if (!daoRute.insertRuteType(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Rute Plan");
            // The route-plan and route-all requests send the user id and the slash-free date
            // joined by a comma, for example "U01,20240105" built from user "U01" and that date.
            dwnHelper.downloadThread(R.string.url_get_rute_plan, Utility.getActiveUserId()+","+ Utility.getDateFromatWithoutSlash(), new TypeToken<List<ModelRoutePlan>>(){}.getType(), rutePlanInterface);
        }
    };

    DownloadInterface rutePlanInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            // Keeps the raw plan rows for syncRoute; this must happen here because the route-all
            // step is the next link and reads the field right away.
            vRoutePlan = vData;
            if (!daoRute.insertRutePlan(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Rute All");
            dwnHelper.downloadThread(R.string.url_get_rute_all, Utility.getActiveUserId()+","+ Utility.getDateFromatWithoutSlash(), new TypeToken<List<ModelRouteAllGet>>(){}.getType(), ruteAllInterface);
        }
    };

    DownloadInterface ruteAllInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            // Stored before the insert, so syncRoute sees the server list even when the local
            // insert fails.
            vRouteAll = vData;
            if (!daoRute.insertRuteAll(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            // Reconciliation runs after both route lists are stored and before the next download
            // starts, so it always sees the freshly inserted plan and route-all rows.
            syncRoute(daoRute, vRouteAll, vRoutePlan);
            progressBar.setTitle("Activity");
            // From this point several steps (activity, warehouse, product, expense) are keyed by
            // the active branch id instead of the user id.
            dwnHelper.downloadThread(R.string.url_get_activity, Utility.getActiveBranchId(), new TypeToken<List<ModelActivity>>(){}.getType(), activityInterface);
        }
    };

    DownloadInterface activityInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCashManagement daoCashManagement = new DaoCashManagement(context);
            if (!daoCashManagement.insertActivity(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Warehouse");
            dwnHelper.downloadThread(R.string.url_get_warehouse, Utility.getActiveBranchId(),new TypeToken<List<ModelWarehouse>>(){}.getType(), warehouseInterface);
        }
    };

    DownloadInterface warehouseInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoWarehouse daoWarehouse = new DaoWarehouse(context);
            if (!daoWarehouse.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Vehicke");
            dwnHelper.downloadThread(R.string.url_get_vehicle, Utility.getActiveUserId(),new TypeToken<List<ModelVehicle>>(){}.getType(), vehicleInterface);
        }
    };

    DownloadInterface vehicleInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoVehicle daoVehicle = new DaoVehicle(context);
            if (!daoVehicle.insertVehicle(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Departue");
            // The log line records that the departure download was requested; it runs right after
            // downloadThread is called, not after the download finishes.
            dwnHelper.downloadThread(R.string.url_get_lastdep, Utility.getActiveUserId(), new TypeToken<List<ModelArDepGet2>>(){}.getType(), lastArDep);
            Log.v("__LASTDEP", "download end");
        }
    };

    DownloadInterface lastArDep = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoArDev daoArDev = new DaoArDev(context);
            // Departure rows are stored through insertDeperture3 of DaoArDev.
            if (!daoArDev.insertDeperture3(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Pertanyaan");
            dwnHelper.downloadThread(R.string.url_get_pertanyaan, "", new TypeToken<List<ModelPertanyaan>>(){}.getType(), pertanyaanInterface);
        }
    };

    DownloadInterface pertanyaanInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoSurvey daoSurvey = new DaoSurvey(context);
            if (!daoSurvey.insertPertanyaan(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Product");
            dwnHelper.downloadThread(R.string.url_get_product, Utility.getActiveBranchId(), new TypeToken<List<ModelGetProduct>>(){}.getType(), productInterface);
        }
    };

    DownloadInterface productInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoProduct daoProduct = new DaoProduct(context);
            if (!daoProduct.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Product OK");
            progressBar.setTitle("Competitor");
            dwnHelper.downloadThread(R.string.url_get_kompetitor, "", new TypeToken<List<ModelKompetitor>>(){}.getType(), competitorInterface);
        }
    };

    DownloadInterface competitorInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoKompetitor daoKompetitor = new DaoKompetitor(context);
            if (!daoKompetitor.insertMKompetitor(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Currency");
            dwnHelper.downloadThread(R.string.url_get_currency, "", new TypeToken<List<ModelCurrency>>(){}.getType(), currencyInterface);
        }
    };

    DownloadInterface currencyInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCurrency daoCurrency = new DaoCurrency(context);
            if (!daoCurrency.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Notes");
            dwnHelper.downloadThread(R.string.url_get_note, "", new TypeToken<List<ModelNote>>(){}.getType(),  noteInterface);
        }
    };

    DownloadInterface noteInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoNote daoNote = new DaoNote(context);
            if (!daoNote.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Reason");
            dwnHelper.downloadThread(R.string.url_get_reason, "", new TypeToken<List<ModelAlasan>>(){}.getType(),  alasanInterface);
        }
    };

    DownloadInterface alasanInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoAlasan daoAlasan = new DaoAlasan(context);
            if (!daoAlasan.insertRecordFromWS(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Expense");
            dwnHelper.downloadThread(R.string.url_get_claim_expense, Utility.getActiveBranchId(), new TypeToken<List<ModelExpense>>(){}.getType(),  expenseInterface);
        }
    };

    DownloadInterface expenseInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoExpense daoExpense = new DaoExpense(context);
            if (!daoExpense.insert(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Cross Branch");
            dwnHelper.downloadThread(R.string.url_get_custbranch, Utility.getActiveUserId(), new TypeToken<List<ModelCustBranch>>(){}.getType(),  dnloadCustBranch);
        }
    };

    /**
     * Customer-branch rows are stored here; the next step downloads customer-market rows.
     */
    DownloadInterface dnloadCustBranch = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCustBranch daoCustBranch = new DaoCustBranch(context);
            if (!daoCustBranch.insertCustBranch(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Configuration");
            dwnHelper.downloadThread(R.string.url_get_customer_market, Utility.getActiveUserId(), new TypeToken<List<ModelCustMarket>>(){}.getType(),  dwnloadCustMarket);
        }
    };

    DownloadInterface dwnloadCustMarket = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCustMarket daoCustMarket = new DaoCustMarket(context);
            if (!daoCustMarket.insertCustMarket(vData))
                totalError += addError;
            return totalError;
        }

        @Override
        public void onPostExecute() {
            progressBar.setTitle("Configuration");
            // The lookup URL is reused with different keys (MOBILE_CONFIG, SALESMAN_TYPE, MARKET,
            // CUST_CAT2, CUST_CAT10, SO_ROUTE, IKPP_JABATAN), each in its own step, and every
            // result goes into DaoLookup.
            dwnHelper.downloadThread(R.string.url_get_lookup, "MOBILE_CONFIG", new TypeToken<List<ModelLookup>>(){}.getType(), mobileconfig);
        }
    };

    //download lookup
    DownloadInterface mobileconfig = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Salesman Type");
            dwnHelper.downloadThread(R.string.url_get_lookup, "SALESMAN_TYPE", new TypeToken<List<ModelLookup>>(){}.getType(),  salestype);
        }
    };
    DownloadInterface salestype = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Market");
            dwnHelper.downloadThread(R.string.url_get_lookup, "MARKET", new TypeToken<List<ModelLookup>>(){}.getType(),  market);
        }
    };
    DownloadInterface market = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Customer Sub Categories");
            dwnHelper.downloadThread(R.string.url_get_lookup, "CUST_CAT2", new TypeToken<List<ModelLookup>>(){}.getType(),  custcat2);
        }
    };
    DownloadInterface custcat2 = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Customer Category");
            dwnHelper.downloadThread(R.string.url_get_lookup, "CUST_CAT10", new TypeToken<List<ModelLookup>>(){}.getType(),  custcat10);
        }
    };
    DownloadInterface custcat10 = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("SO Route");
            dwnHelper.downloadThread(R.string.url_get_lookup, "SO_ROUTE", new TypeToken<List<ModelLookup>>(){}.getType(),  soRoute);
        }
    };
    DownloadInterface soRoute = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Person Job");
            dwnHelper.downloadThread(R.string.url_get_lookup, "IKPP_JABATAN", new TypeToken<List<ModelLookup>>(){}.getType(),  dnloadIkppJabatab);
        }
    };
    DownloadInterface dnloadIkppJabatab = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoLookup daoLookup = new DaoLookup(context);
            if (!daoLookup.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Salesman");
            dwnHelper.downloadThread(R.string.url_get_salesman, Utility.getActiveUserId(), new TypeToken<List<ModelSalesman>>(){}.getType(),  dnloadSalesman);
        }
    };
    DownloadInterface dnloadSalesman = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoSalesman daoSalesman = new DaoSalesman(context);
            if (!daoSalesman.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Cash Discount");
            // Cash-discount rows go through insertVector rather than insert.
            dwnHelper.downloadThread(R.string.url_get_cashdiscount, Utility.getActiveUserId(), new TypeToken<List<ModelCashDiscount>>(){}.getType(),  downloadcashdisc);
        }
    };
    DownloadInterface downloadcashdisc = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCashDisc daoCashDisc = new DaoCashDisc(context);
            if (!daoCashDisc.insertVector(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Cash Advance");
            // Cash advances use the same "userId,date" parameter format as the route-plan step.
            dwnHelper.downloadThread(R.string.url_get_cash_advance, Utility.getActiveUserId()+","+Utility.getDateFromatWithoutSlash(), new TypeToken<List<ModelCashAdvance>>(){}.getType(),  cashAdvInterface);
        }
    };
    DownloadInterface cashAdvInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoCashAdvance daoCashAdvance = new DaoCashAdvance(context);
            if (!daoCashAdvance.insert(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Premix");
            dwnHelper.downloadThread(R.string.url_get_premix, Utility.getActiveUserId(), new TypeToken<List<ModelPremix>>(){}.getType(),  premixInterface);
        }
    };
    /**
     * Premix and sales-channel rows are both stored through DaoKejarTarget, using different insert
     * methods.
     */
    DownloadInterface premixInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoKejarTarget daoKejarTarget = new DaoKejarTarget(context);
            if (!daoKejarTarget.insertPremix(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Sales Channel");
            dwnHelper.downloadThread(R.string.url_get_sls_channel, "", new TypeToken<List<ModelSalesChannel>>(){}.getType(),  salesChannelInterface);
        }
    };
    DownloadInterface salesChannelInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoKejarTarget daoKejarTarget = new DaoKejarTarget(context);
            if (!daoKejarTarget.insertSalesChannel(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            // The product matrix is fetched only when this task was started from the activity that
            // MenuKunjunganActivity.getClassActivity() returns, because it is keyed by the active
            // customer code; any other context skips straight to invoices.
            if (context.equals(MenuKunjunganActivity.getClassActivity())){
                progressBar.setTitle("Product Matrix");
                dwnHelper.downloadThread(R.string.url_get_prod_matrix, Utility.getActiveCustomerCode(), new TypeToken<List<ModelProductMatrix>>(){}.getType(),  prodMatrixInterface);
            }else {
                progressBar.setTitle("Invoices");
                // From here on the work leaves DownloadHelper; InvoiceAsyncTask and then
                // PaymentMethodAsyncTask update the class's own totalError.
                new InvoiceAsyncTask().execute();
            }
        }
    };
    DownloadInterface prodMatrixInterface = new DownloadInterface() {
        @Override
        public int onSuccessRetrieval(int totalError, int addError, Vector vData) {
            DaoProdMatrix daoProdMatrix = new DaoProdMatrix(context);
            if (!daoProdMatrix.insertRecord(vData))
                totalError += addError;
            return totalError;
        }
        @Override
        public void onPostExecute() {
            progressBar.setTitle("Invoices");
            new InvoiceAsyncTask().execute();
        }
    };

    /**
     * Downloads invoices and invoice collections for cdSalesman and merges them into the local
     * tables; it returns "succes" or "fail", and only "fail" is checked later.
     */
    private class InvoiceAsyncTask extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... strings) {
            // Status becomes "fail" on an IOException or when a service returns null; insert
            // failures only raise totalError.
            String status = "succes";
            ServiceInvoice svcInvoice = new ServiceInvoice();
            // Both vectors start out empty and non-null, so if the first call throws, the null
            // checks below still pass and the empty lists go down the insert path while status
            // stays "fail".
            Vector<ModelInvoice> invoiceVectorFromServer = new Vector<>();
            Vector<ModelArInvoiceCollection> invoiceCollectVectorFromServer = new Vector<>();
            DaoInvoice daoInvoice = new DaoInvoice(context);

            try {
                invoiceVectorFromServer = svcInvoice.getResultArInvoice(cdSalesman,context);
                // If the first call throws, this second call is skipped because both calls share
                // one try block.
                invoiceCollectVectorFromServer = svcInvoice.getResultArInvoiceCollect(cdSalesman,context);
            } catch (IOException i){
                i.printStackTrace();
                // the error dialog is shown from onPostExecute on the UI thread
                status = "fail";
            }

            if(invoiceVectorFromServer != null) {
                Vector<ModelInvoice> invoiceVectorFromDevice = daoInvoice.getAllRecordInvoice();
                // With invoices already on the device, the server list is merged through
                // syncRecordsInvoice and only the merged result is inserted; on an empty device
                // the server list is inserted as it is.
                if (invoiceVectorFromDevice != null && invoiceVectorFromDevice.size() > 0) {
                    // Argument order here is device list first, then server list.
                    Vector<ModelInvoice> invoiceVectorSync = svcInvoice.syncRecordsInvoice(invoiceVectorFromDevice, invoiceVectorFromServer, context);
                    if (invoiceVectorSync != null && invoiceVectorSync.size() > 0) {
                        // An empty or null merge result inserts nothing and does not count as an
                        // error.
                        if (!daoInvoice.insert(invoiceVectorSync))
                            totalError = totalError + addError;
                    }
                } else {
                    if (!daoInvoice.insert(invoiceVectorFromServer))
                        totalError = totalError + addError;
                }
            } else {
                status = "fail";
            }

            if(invoiceCollectVectorFromServer != null) {
                Vector<ModelArInvoiceCollect> invoiceCollectVectorFromDevice = daoInvoice.getAllRecordInvoColl();
                if (invoiceCollectVectorFromDevice != null && invoiceCollectVectorFromDevice.size() > 0) {
                    // Argument order here is the reverse of the invoice merge: server list first,
                    // then device list.
                    Vector<ModelArInvoiceCollection> arInvoiceCollectSync = svcInvoice.syncRecordArInvoice(invoiceCollectVectorFromServer, invoiceCollectVectorFromDevice, context);
                    if (arInvoiceCollectSync.size() > 0) {
                        if (!daoInvoice.insertArInvoiceCollect(arInvoiceCollectSync))
                            totalError = totalError + addError;
                    }
                } else {
                    if (!daoInvoice.insertArInvoiceCollect(invoiceCollectVectorFromServer))
                        totalError = totalError + addError;
                }
            } else {
                status = "fail";
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            // On failure the chain stops: the progress dialog closes and errorDialog's OK handles
            // the flag reset and navigation.
            if (status.equals("fail")){
                progressBar.dismiss();
                errorDialog.show();
            } else {
                // Adds the step increment, for example 3 points when additional is 3, since this
                // task does not go through the helper's progress updates.
                progressBar.setProgress(progressBar.getProgress() + additional);
                progressBar.setTitle("Payment Method");
                new PaymentMethodAsyncTask().execute();
            }
        }
    }

    /**
     * Last stage: stores payment methods for the active branch and CN/DP/BT records for
     * cdSalesman, then chooses the final message or screen.
     */
    private class PaymentMethodAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String status = "succes";
            ServicePaymentMethod svcPaymentMethod = new ServicePaymentMethod();
            DaoPaymentMethod daoPaymentMethod = new DaoPaymentMethod(context);

            // Both start as null so that a thrown exception, which is only logged, shows up as a
            // null vector and turns into "fail" below.
            Vector<ModelGetPayment> paymentMethodVector = null;
            Vector<ModelCnDpBtDl> cnDpBtVectorFromServer = null;

            // Get payment method
            try {
                paymentMethodVector = svcPaymentMethod.getResult(Utility.getActiveBranchId(), context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-empty list is inserted; an empty but non-null list is accepted without
            // inserting anything and without failing; only null counts as a connection failure.
            if (paymentMethodVector != null && paymentMethodVector.size() > 0) {
                if (!daoPaymentMethod.insert(paymentMethodVector)){
                    totalError = totalError + addError;
                }
            } else if (paymentMethodVector == null) {
                // Connection error !!
                status = "fail";
            }

            // Get cn dp bt
            try {
                // Runs even when the payment-method call failed, so both results are attempted
                // before status is returned.
                cnDpBtVectorFromServer = svcPaymentMethod.getResultCnDpBt(cdSalesman, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Check and insert
            if (cnDpBtVectorFromServer != null) {
                Vector<ModelCnDpBt> cnDpBtVectorFromDevice = daoPaymentMethod.getAllRecordCNDPBT();

                // Same merge rule as invoices: with CN/DP/BT rows already stored, only the synced
                // delta is inserted; otherwise the whole server list is.
                if (cnDpBtVectorFromDevice != null && cnDpBtVectorFromDevice.size() > 0) {
                    Vector<ModelCnDpBtDl> cnDpBtDlVectorSync = svcPaymentMethod.syncRecordCnDpBt(cnDpBtVectorFromServer, cnDpBtVectorFromDevice, context);
                    if (cnDpBtDlVectorSync != null && cnDpBtDlVectorSync.size() > 0) {
                        if (!daoPaymentMethod.insertCnDpBt(cnDpBtDlVectorSync))
                            totalError = totalError + addError;
                    }
                } else {
                    if (!daoPaymentMethod.insertCnDpBt(cnDpBtVectorFromServer))
                        totalError = totalError + addError;
                }
            } else {
                status = "fail";
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            // Cleared before the status check, so the flag is reset on both the success and the
            // failure path.
            Utility.setUsingDB(false);
            if (status.equals("fail")){
                progressBar.dismiss();
                errorDialog.show();
            } else {
                progressBar.setProgress(progressBar.getProgress() + additional);
                progressBar.dismiss();
                // Adds the helper's separately kept count to this class's count; for example 1
                // failed chain insert plus 0 failures here gives 1, which leads to the
                // partial-download dialog.
                totalError = totalError + dwnHelper.getTotalError();
                if (isFromLoginActivity) {
                    // In the login flow the vehicle status is checked first; a non-null message is
                    // shown in a dialog whose OK only dismisses it, so BeritaActivity is not
                    // opened on that path.
                    String errorMessage = new DaoUniversal(context).getStatusVehicle(cdSalesman);
                    if (errorMessage != null) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setMessage(errorMessage);
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }else {
                        // BeritaActivity starts here when there were no errors, otherwise from dialog's OK.
                        if (totalError > 0){
                            dialog.show();
                        } else {
                            Intent intent = new Intent(context, BeritaActivity.class);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    // Outside the login flow, the partial-download dialog is shown without
                    // navigation, because its OK opens BeritaActivity only when
                    // isFromLoginActivity is true.
                    if(totalError > 0){
                        dialog.show();
                    }else {
                        DaoUniversal daoUniversal = new DaoUniversal(context);
                        // A non-null data-status message for this salesman and branch replaces the
                        // success toast.
                        String dataMessage = daoUniversal.getDataStatus(cdSalesman, Utility.getActiveBranchId());
                        if (dataMessage != null) {
                            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setMessage(dataMessage);
                            alertDialog.show();
                        } else {
                            Toast.makeText(context, "Download Record Success", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes locally stored routes for each planned date whose document numbers no longer appear
     * in the server's route-all list, then updates the visits for that date. For example, if the
     * device holds docs A, B and C for a plan date and the server lists A and C, only B is
     * deleted.
     */
    private void syncRoute(DaoRute daoRute, Vector<ModelRouteAllGet> vRouteAll, Vector<ModelRoutePlan> vRoutePlan){
        DaoVisit daoVisit = new DaoVisit(context);

        // A null plan vector (the plan step gave no data) skips the whole reconciliation,
        // including the visit updates.
        if(vRoutePlan != null) {
            for (ModelRoutePlan model : vRoutePlan) {
                // The routes are read from the database per plan date; since the route-all insert
                // has already run, the list can include rows that were just inserted.
                Vector<ModelRouteAll> vRouteDb = daoRute.getRouteBydate(model);
                if (vRouteAll != null) {
                    for (ModelRouteAllGet modelRouteAll : vRouteAll) {
                        // Each server route removes at most one matching local route, so after
                        // these loops vRouteDb holds only the routes the server no longer lists.
                        if (vRouteDb != null) {
                            for (ModelRouteAll modelRouteDb : vRouteDb) {
                                if (modelRouteAll.getTrnMRouteAllPK().getDocNumber().equals(modelRouteDb.getDocNumber())) {
                                    // The break right after the remove ends the iteration over
                                    // vRouteDb, so the for-each loop never continues over the list
                                    // it just changed.
                                    vRouteDb.remove(modelRouteDb);
                                    break;
                                }
                            }
                        }
                    }
                }

                // A null vRouteAll means nothing was removed, so every stored route for that date
                // is deleted here.
                if (vRouteDb != null) {
                    for (ModelRouteAll modelRouteAll : vRouteDb) {
                        daoRute.deleteRoute(modelRouteAll);
                    }
                }
                // Visit actual and plan data are updated for every plan date, even when no route
                // was deleted.
                daoVisit.changeActual(model.getTrnMRoutePlanPK().getDatePlan());
                daoVisit.changePlan(model.getTrnMRoutePlanPK().getDatePlan());
            }
        }
    }
}
