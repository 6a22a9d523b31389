/*
 * Shows the survey for the active customer as rows of questions, lets the user answer them, and
 * saves the answers through DaoSurvey. onCreate builds one shared input dialog and starts
 * GetSurveyTask. That task's result fills the main container: today's saved answers, or the plain
 * subject list when there are none. When it finishes it starts GetOnlineSurveyTask, which fills
 * the second container with text-only rows. Each answer row stores its ModelSurvey as the subject
 * TextView's tag, so the save action can walk the container's children and read each answer back
 * from its widgets.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoSurvey;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelSurvey;

import java.util.Vector;

public class SurveyActivity extends Activity {
	private DaoSurvey dao;
	private LinearLayout container;
	private LinearLayout onlineContainer;
	private LayoutInflater inflater;
	/**
	 * Index of the last row in each list. The row constructors compare against it to choose the
	 * bottom background, so it must be set before that list's adapter is built.
	 */
	private int lastPos = 0;
	private int onlineLastPos = 0;
	private Dialog dialog;
	private Button btnOkDialog;
	private EditText edtIsian;
	/**
	 * The row TextView that the dialog's OK button writes into. A fill row's click listener sets
	 * it just before showing the dialog, so the one dialog serves every fill row.
	 */
	private TextView txtIsianGlobal;
	/**
	 * Holds only records already saved for today. It stays null when the fallback subject list is
	 * used, and then isSent returns false.
	 */
	private Vector<ModelSurvey> vModel;
	private AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if(Utility.getActiveUserId()==null){
			Utility.setExit(true);
			finish();
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.survey);

		ActionBar bar = getActionBar();
		bar.setTitle("Survey - "+Utility.getActiveCustomerName());

		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit lagi!");
		dao = new DaoSurvey(getApplicationContext());
		dialog = new Dialog(SurveyActivity.this);
		dialog.setContentView(R.layout.dialog_survey);
		dialog.setTitle("Isian");
		btnOkDialog = (Button)dialog.findViewById(R.id.btn_ok);
		edtIsian  = (EditText)dialog.findViewById(R.id.edtIsi);
		btnOkDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the dialog text back into whichever row opened the dialog.
				txtIsianGlobal.setText(edtIsian.getText().toString());
				// A failure to hide the keyboard is only logged, so the dialog is still dismissed.
				try{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtIsian.getWindowToken(), 0);
				}catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		});

		container=(LinearLayout)findViewById(R.id.layout_container);
		onlineContainer = (LinearLayout)findViewById(R.id.online_container);
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		new GetSurveyTask().execute();

	}

	private class GetSurveyTask extends AsyncTask<Void, Void, Vector<ModelSurvey>>{

		@Override
		protected Vector<ModelSurvey> doInBackground(Void... arg0) {
			vModel = dao.getSurvey(Utility.getActiveCustomerCode(), Utility.getTodayDate());
			// With no saved answers for today, the bare subject list is shown instead, without
			// answers.
			return (vModel!=null) ? vModel:dao.getSubject();
		}

		@Override
		protected void onPostExecute(Vector<ModelSurvey> result) {
			// The online list starts loading only after this one finishes, and it starts even when
			// the result is null.
			new GetOnlineSurveyTask().execute();
			if(result!=null){
				// Set before the rows are built, because each row reads it to style the bottom
				// row.
				lastPos = result.size() - 1;
				new ListAdapter(container,result);
			}
		}

	}

	private class GetOnlineSurveyTask extends AsyncTask<Void, Void, Vector<ModelSurvey>>{

		@Override
		protected Vector<ModelSurvey> doInBackground(Void... params) {
			return dao.getOnlineSubject(Utility.getActiveCustomerCode());
		}

		@Override
		protected void onPostExecute(Vector<ModelSurvey> result) {
			if(result!=null){
				onlineLastPos = result.size() - 1;
				new ListOnlineAdapter(onlineContainer,result);
			}
		}

	}

	private class ListAdapter{
		public ListAdapter(LinearLayout container,Vector<ModelSurvey> vData){
			for(int i=0;i<vData.size();i++){
				// The index i drives both the alternating stripe and the bottom-row check.
				container.addView(new LayoutComponent(vData.elementAt(i),i).getView());
			}
		}
	}

	private class ListOnlineAdapter{
		public ListOnlineAdapter(LinearLayout onlineContainer,Vector<ModelSurvey> vData){
			for(int i=0;i<vData.size();i++){
				onlineContainer.addView(new LayoutOnline(vData.elementAt(i),i).getView());
			}
		}
	}

	// row yang berisi subject
	private class LayoutComponent{
		private View view;
		public LayoutComponent(ModelSurvey data,int position){
			view = inflater.inflate(R.layout.table_content_3_columns_survey, null);
			LinearLayout row = (LinearLayout)view.findViewById(R.id.parent);
			TextView txt = (TextView)view.findViewById(R.id.textView1);
			txt.setText(data.getSubject());
			// Save reads this tag back to find the model behind each row.
			txt.setTag(data);
			final Spinner spn = (Spinner)view.findViewById(R.id.spn);
			final TextView txtIsian = (TextView)view.findViewById(R.id.txt_isian);
			String type = data.getSubjectType();
			// A choice row maps the answer "Ya" to spinner item 0 and any other non-null answer to
			// item 1; a null answer keeps the default selection. A row whose type is neither
			// choice nor fill keeps both widgets visible.
			if(type.equalsIgnoreCase("choice")){
				txtIsian.setVisibility(View.GONE);
				if(data.getAnswer()!=null){
					if(data.getAnswer().equalsIgnoreCase("Ya")){
						spn.setSelection(0);
					}else{
						spn.setSelection(1);
					}
				}
			}else if(type.equalsIgnoreCase("fill")){
				if(data.getAnswer()!=null){
					txtIsian.setText(data.getAnswer());
				}
				spn.setVisibility(View.GONE);
				txtIsian.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remember this row so the dialog's OK button updates it rather than
						// another fill row.
						txtIsianGlobal = txtIsian;
						String answer = txtIsian.getText().toString();
						if(answer.length()>0){
							edtIsian.setText(answer);
						}else{
							edtIsian.setText("");
						}
						dialog.show();
					}
				});
			}
			// Rows alternate by parity, and the last row uses the bottom variant. For three rows:
			// position 0 gets item1, position 1 gets item2, and position 2 (equal to lastPos) gets
			// bottom1.
			if(position!=lastPos){
				if (position % 2 == 0)
					row.setBackgroundResource(Utility.getListItem1());
				else
					row.setBackgroundResource(Utility.getListItem2());
			}else{
				if (position % 2 == 0)
					row.setBackgroundResource(Utility.getListItemBottom1());
				else
					row.setBackgroundResource(Utility.getListItemBottom2());
			}
		}
		public View getView(){
			return view;
		}
	}

	// row yang berisi info
	private class LayoutOnline{
		private View view;
		public LayoutOnline(ModelSurvey data,int position){
			view = inflater.inflate(R.layout.table_content_online_survey, null);
			LinearLayout row = (LinearLayout)view.findViewById(R.id.parent);
			TextView txt = (TextView)view.findViewById(R.id.textView1);
			txt.setText(data.getSubject());

			// Uses the same striping as LayoutComponent, but against onlineLastPos.
			if(position!=onlineLastPos){
				if (position % 2 == 0)
					row.setBackgroundResource(Utility.getListItem1());
				else
					row.setBackgroundResource(Utility.getListItem2());
			}else{
				if (position % 2 == 0)
					row.setBackgroundResource(Utility.getListItemBottom1());
				else
					row.setBackgroundResource(Utility.getListItemBottom2());
			}

		}
		public View getView(){
			return view;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_only_save, menu);
		return true;
	}

	/**
	 * True when any of today's loaded records carries a post marker, meaning the data was already
	 * sent.
	 */
	private boolean isSent(){
		if(vModel!=null){
			for(int i=0;i<vModel.size();i++){
				if(vModel.get(i).getHasPost()!=null){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){		
		case R.id.action_save:
			// Once any record is marked as sent, the alert is shown and nothing is saved.
			if(!isSent()){
				for(int i =0;i<container.getChildCount();i++){
					View v = container.getChildAt(i);
					ModelSurvey data = (ModelSurvey)((TextView)v.findViewById(R.id.textView1)).getTag();
					// A choice row is always saved with its current spinner item. A fill row is
					// saved only when its text is non-empty, so blank fill rows are skipped.
					if(data.getSubjectType().equalsIgnoreCase("choice")){
						data.setAnswer(((String)((Spinner)v.findViewById(R.id.spn)).getSelectedItem()));
						dao.insertSurvey(data, Utility.getActiveCustomerCode(),Utility.getTodayDate(),Utility.getActiveUserId());
					}else if(data.getSubjectType().equalsIgnoreCase("fill")){
						String text = ((TextView)v.findViewById(R.id.txt_isian)).getText().toString();
						if(text.length()!=0){
							data.setAnswer(text);
							dao.insertSurvey(data, Utility.getActiveCustomerCode(),Utility.getTodayDate(),Utility.getActiveUserId());
						}
					}
				}
				Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
				// Closes the screen right after saving, so the rows are never rebuilt with the new
				// answers.
				finish();
			}else{
				alertDialog.show();
			}
		}
		// Reports every menu item as handled, including ids other than action_save.
		return true;
	}
}
