/*
 * Shows today's cash position for the active user: opening balance, cash receipts, giro count and
 * value, expenses, and two derived totals. Five AsyncTasks run as a chain, each starting the next
 * from onPostExecute, so the DAO queries run one after another. CalculateTask comes last because
 * it reads numbers back from text views the earlier tasks filled. A null result leaves its view
 * unchanged, but the chain still goes on.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoLihatSaldoKas;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelTotalGiro;

public class LihatSaldoKasActivity extends Activity {

	private DaoLihatSaldoKas dao;
	private TextView txtAwal, txtPenerimaan, txtTotal1, txtTotal2, txtJumCek,
			txtNilIdr, txtTotPen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an active user the exit flag is set and the screen is finished.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lihat_saldo_kas);

		dao = new DaoLihatSaldoKas(getApplicationContext());
		txtPenerimaan = (TextView) findViewById(R.id.txt_jumlah_penerimaan);
		txtAwal = (TextView) findViewById(R.id.txt_saldo_awal);
		txtTotal1 = (TextView) findViewById(R.id.txt_total1);
		txtTotal2 = (TextView) findViewById(R.id.txt_total2);
		txtJumCek = (TextView) findViewById(R.id.txt_jumcek);
		txtNilIdr = (TextView) findViewById(R.id.txt_nilidr);
		txtTotPen = (TextView) findViewById(R.id.txt_totpen);

		// KERJAIN //
		new GetSaldoAwal().execute();
	}

	// GET SALDO AWAL //
	private class GetSaldoAwal extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String sUserId = Utility.getActiveUserId();
			String sDate = Utility.getTodayDate();

			// Opening balance for the active user on today's date.
			return dao.getAmountsAwal(sUserId, sDate);
		}

		@Override
		protected void onPostExecute(String result) {
			// masukin jumlah
			if (result != null) {
				txtAwal.setText(Utility.formatDecimal(result));
			}

			// EXECUTE NEXT TASK //
			new GetPenerimaanKas().execute();
		}
	}

	// GET PENERIMAAN KAS //
	private class GetPenerimaanKas extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String sUserId = Utility.getActiveUserId();
			String sDate = Utility.getTodayDate();
			// The cash code is looked up by the active branch and then used to total today's cash
			// receipts for the user.
			String sGCR = dao.getCashCode(Utility.getActiveBranchId());

			return dao.getTotalCash(sGCR, sDate, sUserId);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// set txt
				txtPenerimaan.setText(Utility.formatDecimal(result));
			}

			// EXECUTE NEXT TASK //
			new GetPenerimaanGiro().execute();
		}
	}

	// GET PENERIMAAN GIRO //
	private class GetPenerimaanGiro extends
			AsyncTask<Void, Void, ModelTotalGiro> {

		@Override
		protected ModelTotalGiro doInBackground(Void... params) {
			String sUserId = Utility.getActiveUserId();
			String sDate = Utility.getTodayDate();
			// The giro code is looked up by branch the same way. The result holds both the count
			// and the total value.
			String sGCR = dao.getGiroCode(Utility.getActiveBranchId());

			return dao.getTotalGiro(sGCR, sDate, sUserId);
		}

		@Override
		protected void onPostExecute(ModelTotalGiro result) {
			if (result != null) {
				// set to txt
				txtJumCek.setText(result.getCount());
				// The giro value uses the IDR currency format, unlike the other amounts, which go
				// through formatDecimal.
				txtNilIdr.setText(Utility.getIDRCurrencyFormat(result
						.getTotalGiro()));
			}

			// EXECUTE NEXT TASK//
			new GetPengeluaranTotal().execute();
		}
	}

	// GET PENGELUARAN //
	private class GetPengeluaranTotal extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String sDate = Utility.getTodayDate();
			String sUserId = Utility.getActiveUserId();

			// Today's total expenses for the active user.
			return dao.getTotalPengeluaran(sDate, sUserId);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// set to txt
				txtTotPen.setText(Utility.formatDecimal(result));
			}

			// EXECUTE NEXT TASK//
			new CalculateTask().execute();
		}
	}

	/**
	 * Derives the totals from the displayed figures rather than from the DAO.
	 */
	private class CalculateTask extends AsyncTask<Void, Void, String[]> {

		// CALCULATION //
		@Override
		protected String[] doInBackground(Void... params) {
			// Values are parsed back from the text views, so each depends on what the earlier
			// tasks wrote there.
			double amountAwal = Utility.getDoubleFromTextView(txtAwal);
			double amountPenerimaan = Utility.getDoubleFromTextView(txtPenerimaan);
			double amountPengeluaran = Utility.getDoubleFromTextView(txtTotPen);

			// RESULT PER - CALCULATION VALUE
			String[] sResult = new String[2];

			// calculate
			double total1 = amountAwal + amountPenerimaan;
			// E.g. opening 1000, receipts 500 and expenses 300 give total1 1500 and total2 1200.
			// The giro value is not part of either total.
			double total2 = total1 - amountPengeluaran;

			// masukin nilai2 ke result
			sResult[0] = Utility.clearEksponen(total1);
			// clearEksponen turns each double into a string that formatDecimal then formats.
			sResult[1] = Utility.clearEksponen(total2);

			return sResult;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// set to textview
			if (result != null) {
				// Index 0 fills the first total and index 1 the second.
				txtTotal1.setText(Utility.formatDecimal(result[0]));
				txtTotal2.setText(Utility.formatDecimal(result[1]));
			}
		}
	}
}
