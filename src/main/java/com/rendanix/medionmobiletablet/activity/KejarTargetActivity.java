/*
 * Lets the user pick a program and a sales channel, then starts a report download for that pair
 * from the action bar. onCreate wires the views and shows the active branch. It then starts two
 * AsyncTasks that read programs and sales channels through DaoKejarTarget off the UI thread. When
 * each task finishes it fills a pair of parallel code/name arrays and a spinner adapter. Its
 * selection listener then copies the chosen code into that spinner's tag, and the generate action
 * reads those tags.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.asyntask.DownloadKejarTargetReport;
import com.rendanix.medionmobiletablet.dao.DaoKejarTarget;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelPremix;
import com.rendanix.medionmobiletablet.model.ModelSalesChannel;

import java.util.Vector;

public class KejarTargetActivity extends Activity {

	/**
	 * Parallel arrays: entry i of a name array and entry i of its code array come from the same
	 * model, so a spinner position showing a name maps straight back to its code.
	 */
	private String[] strNamaProgram;
	private String[] strCdProgram;
	private String[] strNamaSlsChannel;
	private String[] strCdSlsChannel;
	
	private Spinner  spnNamaProgram;
	private Spinner  spnSlsChannel;
	private TextView tvBranch;
	
	/**
	 * Platform spinner layout ids; they are set in setControl before either task builds an adapter
	 * that uses them.
	 */
	private int dropdown;
	private int dropdownItem;
	
	private DaoKejarTarget dao;
	
	/**
	 * Needs setContentView to have run first, because each findViewById searches the inflated
	 * layout.
	 */
	private void setControl() {
		tvBranch		= (TextView) findViewById(R.id.txt_branch);
		spnNamaProgram	= (Spinner) findViewById(R.id.spn_nama_program);
		spnSlsChannel	= (Spinner) findViewById(R.id.spn_sls_channel);
		dropdown		= android.R.layout.simple_spinner_dropdown_item;
		dropdownItem	= android.R.layout.simple_spinner_item;
	}
	
	private void fetchData() {
		tvBranch.setText(Utility.getActiveBranchId() + " - " + Utility.getActiveBranchName());
		// The text shows "id - name", while the tag keeps the branch id alone.
		tvBranch.setTag(Utility.getActiveBranchId());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With no logged-in user, the exit flag is set and finish() is requested; finish() does
		// not return early, so the rest of onCreate still runs.
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kejar_target);
		
		setControl();
		fetchData();
		
		// The DAO must exist before the tasks start, since both doInBackground methods call it.
		dao = new DaoKejarTarget(getApplicationContext());
		
		// The two loads run independently, and their completion order is not fixed.
		new GetProgramTask().execute();
		new GetSalesChannel().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_generate_kejar_target, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for the generate action, so only other items report the result of the
		// superclass.
		boolean handled = false;
		
		switch (item.getItemId()) {	
			case R.id.action_generate:
				try {
					// The codes come from the spinner tags set by the selection listeners, while
					// the program name is the visible label. If a tag is still null, toString()
					// throws, the catch prints it, and no download starts.
					new DownloadKejarTargetReport(this,
													spnNamaProgram.getTag().toString(),
													(String)spnNamaProgram.getSelectedItem(),
													spnSlsChannel.getTag().toString()).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
	
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
	
		return handled;
	}

	private class GetSalesChannel extends AsyncTask<String, Void, Vector<ModelSalesChannel>> {

		@Override
		protected Vector<ModelSalesChannel> doInBackground(String... params) {
			return dao.getSalesChannel();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelSalesChannel> result) {
			// Arrays are sized to the result, so an empty result gives an empty spinner whose
			// listener never sets a tag.
			strCdSlsChannel = new String[result.size()];
			strNamaSlsChannel = new String[result.size()];
			
			ModelSalesChannel model;
			
			for (int i = 0; i < result.size(); i++) {
				model = (ModelSalesChannel)result.get(i);
				
				strCdSlsChannel[i] = (String)model.getCdSalesChannel();
				strNamaSlsChannel[i] = (String)model.getSalesChannelName();
			}
			
			final ArrayAdapter<String> adpNamaSlsChannel = new ArrayAdapter<String>(KejarTargetActivity.this,
																					dropdownItem,
																					strNamaSlsChannel);
			adpNamaSlsChannel.setDropDownViewResource(dropdown);
			spnSlsChannel.setAdapter(adpNamaSlsChannel);
			
			spnSlsChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
									 int pos, long id) {
					
					// pos indexes the code array directly because the adapter was built from the
					// name array in the same order.
					String selectedCdSlsChannel = strCdSlsChannel[pos];
					spnSlsChannel.setTag(selectedCdSlsChannel);
				}
				
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}
	
	private class GetProgramTask extends AsyncTask<String, Void, Vector<ModelPremix>> {

		@Override
		protected Vector<ModelPremix> doInBackground(String... params) {
			return dao.getPremix();
		}
		
		@Override
		protected void onPostExecute(Vector<ModelPremix> result) {
			strNamaProgram = new String[result.size()];
			strCdProgram = new String[result.size()];
			
			ModelPremix model;
			
			for (int i = 0; i < result.size(); i++) {
				model = (ModelPremix)result.get(i);
				
				// The description is what the spinner shows, and the premix code is what the
				// listener puts in the tag.
				strNamaProgram[i] = (String)model.getDescription();
				strCdProgram[i] = (String)model.getCdPremix();
			}
			
			final ArrayAdapter<String> adpNamaProgram = new ArrayAdapter<String>(KejarTargetActivity.this,
			 																	 dropdownItem,
																				 strNamaProgram);
			adpNamaProgram.setDropDownViewResource(dropdown);
			spnNamaProgram.setAdapter(adpNamaProgram);
			
			spnNamaProgram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
									 int pos, long id) {
					
					String selectedCdProgram = strCdProgram[pos];
					spnNamaProgram.setTag(selectedCdProgram);
				}
				
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}
}
