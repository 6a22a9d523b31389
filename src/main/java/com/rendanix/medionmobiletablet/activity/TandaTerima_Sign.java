package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadTandaTerimaVal;
import com.rendanix.medionmobiletablet.asyntask.PostTandaTerimaById;
import com.rendanix.medionmobiletablet.dao.DaoTandaTerima;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTandaTerima;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Signing of the goods ticked in TandaTerimaExecActivity ("cdcust", "customer", "barang"
 * extras). Save stores the signature, stamps the selected rows with one receipt number, posts
 * that receipt and validates it; done() then returns "status" "done". Leaving any other way
 * returns "status" "cancel".
 */
public class TandaTerima_Sign extends Activity {

    private EditText tt_nomor, tt_tanggal, tt_cdcust, tt_customer, tt_barang, tt_penerima, tt_jabatan, tt_phonenumber;
    private CaptureSignatureActivity.Signature mSignature;
    private String recvNo, receiptTime;
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tandaterima_sign);

        // TandaTerimaExecActivity reads "status" from every result, Back included.
        setResult(RESULT_CANCELED, new Intent().putExtra("status", "cancel"));

        String cdcust = getIntent().getStringExtra("cdcust");
        // One number per signing, e.g. C001_240131_143005: customer, date and time.
        receiptTime = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
        recvNo = cdcust + "_" + Utility.getDateFromatYYMMDD() + "_" + receiptTime;

        tt_nomor = (EditText) findViewById(R.id.tt_nomor);
        tt_tanggal = (EditText) findViewById(R.id.tt_tanggal);
        tt_cdcust = (EditText) findViewById(R.id.tt_cd_cust);
        tt_customer = (EditText) findViewById(R.id.tt_customer);
        tt_barang = (EditText) findViewById(R.id.tt_barang);
        tt_penerima = (EditText) findViewById(R.id.tt_penerima);
        tt_jabatan = (EditText) findViewById(R.id.tt_jabatan);
        tt_phonenumber = (EditText) findViewById(R.id.phonenumber);

        tt_nomor.setText(recvNo);
        tt_tanggal.setText(Utility.getTodayDate());
        tt_cdcust.setText(cdcust);
        tt_customer.setText(getIntent().getStringExtra("customer"));
        tt_barang.setText(getIntent().getStringExtra("barang"));

        mSignature = CaptureSignatureActivity.Signature.attach(this, new Runnable() {
            public void run() {
                save();
            }
        });
    }

    private void save() {
        if (saved) {
            return;
        }
        String signFile = "TT_" + recvNo + ".png";
        File dir = new File(Utility.getSignImgFolderPath());
        dir.mkdirs();
        File file = new File(dir, signFile);
        if (!mSignature.save(file)) {
            Toast.makeText(getApplicationContext(), "Gagal menyimpan tanda tangan", Toast.LENGTH_LONG).show();
            return;
        }
        findViewById(R.id.getsign).setEnabled(false);
        saved = true;

        ModelTandaTerima m = new ModelTandaTerima();
        m.setReceipt(tt_tanggal.getText().toString());
        m.setReceipttime(receiptTime);
        m.setReceiptby(tt_penerima.getText().toString());
        m.setSignfile(signFile);
        m.setSignpath(file.getPath());
        m.setRecvnumber(recvNo);
        m.setJob(tt_jabatan.getText().toString());
        m.setPhone(tt_phonenumber.getText().toString());
        new DaoTandaTerima(this).setReceipt(m);

        new PostTandaTerimaById(this, getApplicationContext(), false, recvNo, "new").execute();
    }

    /**
     * Called by PostTandaTerimaById once the receipt is sent: the receipt is validated next.
     */
    public void successPost() {
        new DownloadTandaTerimaVal(this, getApplicationContext(), recvNo, "new").execute();
    }

    /**
     * Called when posting or validation ends, whatever the outcome; the rows are stored either way.
     */
    public void done() {
        Intent intent = new Intent();
        intent.putExtra("status", "done");
        setResult(RESULT_OK, intent);
        finish();
    }
}
