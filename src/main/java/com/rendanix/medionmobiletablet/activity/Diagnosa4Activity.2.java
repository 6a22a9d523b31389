package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.AdapterConnector;
import com.rendanix.medionmobiletablet.adapter.AdapterInterfaceView;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;
import com.rendanix.medionmobiletablet.model.ModelPAKlinis;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Diagnosa4Activity extends Activity{
		
	private static DaoService dao;
	private String diagNo;
	private List<ModelDiagnosa4> listTulang = new ArrayList<ModelDiagnosa4>();
	private ListView lvTulang;
	private Vector<ModelDiagnosa4> savedTulang;
	private int lastPosTulang;
	private int totalError = 0;
	private int addError = 1;
	private boolean isTulangNormal;

		@Override
	    protected void onRestart() {
	        // When the exit flag is set, returning to this screen closes it instead of showing it
	        // again.
	        if(Utility.isExitDiagnosa()){
	        	finish();
	        }
	        super.onRestart();
	    }
	    		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean ret = true;
		
			switch (item.getItemId()) {
			case R.id.action_next:
				// The next step opens only when hasInvalidSymptoms() returns false, and
				// buffering() runs after the activity is started.
				if(!hasInvalidSymptoms()){
					startActivity(new Intent(this, Diagnosa5Activity.class).putExtra("DIAG_NO", diagNo));
					buffering();
				}
				break;
        
			default:
				ret = super.onOptionsItemSelected(item);
			}
		
			return ret;
		}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_mulai_berangkat, menu);
			
			return true;
		}
		
		/**
		 * Valid indexes are 0 to 40, with 40 being "Tulang dan Persendian". Any other index throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private String getOrganName(int i){
			String [] content = {
					"Kulit",
					"Otot",
					"Kantung Udara",
					"Sinus",
					"Laring",
					"Trakea",
					"Bronkus",
					"Paru-paru",
					"Timus",
					"Bursa Fabricius",
					"Limpa",
					"Peyer Petches",
					"Caeca Tonsil",
					"Kuning Telur",
					"Jantung",
					"Paruh dan Rongga Mulut",
					"Oesofagus",
					"Tembolok",
					"Proventrikulus",
					"Ventrikulus",
					"Duodenum",
					"Jejenum",
					"Ileum",
					"Usus Besar",
					"Sekum",
					"Hati",
					"Pankreas",
					"Empedu",
					"Mesentrium",
					"Ovarium",
					"Oviduct",
					"Otak",
					"Nervus Brachialis",
					"Nervus Ischidiacius",
					"Nervus Vagus",
					"Ginjal",
					"Ada Cacing",
					"Rongga Dada (Thoraks)",
					"Perut (Abdomen)",
					"Uji Apung Paru-paru",
					"Tulang dan Persendian"
			};
			return content[i];
		}
		
		private class GetPATulangList extends AsyncTask<Void, Void, Vector<ModelPAKlinis>>{
			
			protected Vector<ModelPAKlinis> doInBackground(Void...params) {
				// savedTulang is written here in the background and read only in onPostExecute,
				// which runs after this method returns.
				savedTulang = new DaoService(getApplicationContext()).getDiag4ByOrgan(diagNo, "Tulang dan Persendian");
				return new DaoService(getApplicationContext()).getPA("Tulang dan Persendian");
			}
			
			protected void onPostExecute(Vector<ModelPAKlinis> result) {
				try{
					// This marks the last row so it gets the bottom background. An empty result
					// gives -1, which no row position matches.
					lastPosTulang = result.size()-1;
					
					new AdapterConnector().connector(lvTulang, result, R.layout.table_content_3_columns_diagnosa, new AdapterInterfaceView() {
						
						@Override
						public View onMappingColumn(final Object data, View v) {
							// The row index is read from the view's tag, so the tag must hold the
							// index as a decimal string, otherwise parseInt throws.
							final int position = Integer.parseInt((String) v.getTag());
							LinearLayout row = (LinearLayout) v.findViewById(R.id.parent);
							final ModelDiagnosa4 model = new ModelDiagnosa4(
									((ModelPAKlinis) data).getId(), 
									((ModelPAKlinis) data).getOrgan(), 
									((ModelPAKlinis) data).getGejala(),
									((ModelPAKlinis) data).getIndikasi(), 
									((ModelPAKlinis) data).getLokasi(), "", diagNo);
							CheckBox cbGejala = (CheckBox) v.findViewById(R.id.cb_gejala);
							final TextView txtGejala = (TextView) v.findViewById(R.id.txt_gejala);
							final Spinner spnInd = (Spinner) v.findViewById(R.id.spn_indikator);
							final Spinner spnLok = (Spinner) v.findViewById(R.id.spn_lokasi);
							String indikasi = "";
							String lokasi = "";

							txtGejala.setText(model.getGejala());
							spnInd.setEnabled(false);
		        			spnLok.setEnabled(false);
		        			
							if(savedTulang.size() != 0){
								for(int i = 0; i < savedTulang.size(); i++){
									if(model.getGejala().equals(savedTulang.get(i).getGejala())){
										cbGejala.setChecked(true);
										spnInd.setEnabled(true);
			        					spnLok.setEnabled(true);
			        					if(savedTulang.get(i).getIndikasi() != null) indikasi = savedTulang.get(i).getIndikasi();
			        					if(savedTulang.get(i).getLokasi() != null) {
			        						lokasi = savedTulang.get(i).getLokasi();
			        					}

			        					// Any entry with the same symptom is dropped before the
			        					// saved one is added, so binding the same row again does
			        					// not add a duplicate entry.
			        					for(int j = 0; j < listTulang.size(); j++){
			        						if(listTulang.get(j).getGejala().equals(savedTulang.get(i).getGejala())){
			        							listTulang.remove(j);
			        						}
			        					}
			        					listTulang.add(savedTulang.get(i));
									}														
								}
							} else {
								// "Normal" is ticked by default only when nothing was saved for
								// this diagnosis; it is tracked by isTulangNormal and never stored
								// in listTulang.
								if(model.getGejala().equals("Normal")){
									cbGejala.setChecked(true);
									isTulangNormal = true;
								}
							}
							
							// The listener is attached only after the saved state is restored, so
							// the setChecked(true) calls above do not add the model to listTulang
							// a second time.
							cbGejala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if(isChecked){
			        					if(model.getGejala().equals("Normal")){
			        						isTulangNormal = true;
			        					} else {
			        						listTulang.add(model);
				        					spnInd.setEnabled(true);
				        					spnLok.setEnabled(true);
			        					}			
			        				} else {
			        					if(model.getGejala().equals("Normal")){
			        						isTulangNormal = false;
			        					} else {
			        						if(listTulang.contains(model)){
			        							listTulang.remove(model);
			        							spnInd.setEnabled(false);
			        							spnLok.setEnabled(false);
				        					}
			        					}					
			        				}
								}
							});

							List<String>  resultIndikasi;
							// dao must already be set when rows are bound. These lookups run on
							// the UI thread every time a row is bound.
							resultIndikasi = dao.getPAIndikasiGejala("Tulang dan Persendian", txtGejala.getText().toString());
							SpinnerAdapter spnAdaptInd = new SpinnerAdapter(Diagnosa4Activity.this, 
									android.R.layout.simple_spinner_item, resultIndikasi);
							spnAdaptInd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							// The spinner is hidden when there are no options or the first option
							// is null.
							if(spnAdaptInd.getCount() == 0){
								spnInd.setVisibility(View.INVISIBLE);
							} else {
								if(spnAdaptInd.getItem(0) == null){
									spnInd.setVisibility(View.INVISIBLE);
								} else {
									spnInd.setAdapter(spnAdaptInd);
						        	spnInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						
						        		@Override
						        		public void onItemSelected(AdapterView<?> a1, View view,
						        				int position, long arg3) {
						        			String spnChose = a1.getItemAtPosition(position).toString();
						        			for(int i = 0; i < listTulang.size(); i++){
						        				if(listTulang.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){        					
						        					// A symptom with no location is looked up with a
						        					// null location, so the id comes from the organ,
						        					// symptom and chosen indication only.
						        					if(model.getLokasi() == null){
						        						String id = dao.getPAId("Tulang dan Persendian", txtGejala.getText().toString(), spnChose, null);
						        						listTulang.get(i).setId(id);
						        					} else {
						        						String id = dao.getPAId("Tulang dan Persendian", txtGejala.getText().toString(), spnChose, model.getLokasi());
						        						listTulang.get(i).setId(id);
						        					}
						        					listTulang.get(i).setIndikasi(spnChose);
						        					Log.d("click", listTulang.get(i).getId());
						        				}
						        			}
						        		}
						
						        		@Override
						        		public void onNothingSelected(AdapterView<?> arg0) {
						        		}
						        	});
								}
							}
							
							// The saved indication is restored only after the adapter and listener
							// are set, because selection needs the adapter's items to match
							// against.
							if(!indikasi.equals("")) setSpinnerContent(spnInd, indikasi);
							
							List<String> resultLokasi;
							// Location options depend on the selected indication, so the saved
							// indication must be restored before this query runs.
							resultLokasi = dao.getPALokasiGejala("Tulang dan Persendian", (String)txtGejala.getText(), spnInd.getSelectedItem());
							SpinnerAdapter spnAdaptLok = new SpinnerAdapter(Diagnosa4Activity.this, 
									android.R.layout.simple_spinner_item, resultLokasi);
							spnAdaptLok.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							if(spnAdaptLok.getCount() == 0){
								spnLok.setVisibility(View.INVISIBLE);
							} else {
								if(spnAdaptLok.getItem(0) == null){
									spnLok.setVisibility(View.INVISIBLE);
								} else {
									spnLok.setAdapter(spnAdaptLok);
						        	spnLok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						        
						        		@Override
						        		public void onItemSelected(AdapterView<?> a2, View view,
						        				int position, long arg3) {
						        			String spnChose = a2.getItemAtPosition(position).toString();
						        			for(int i = 0; i < listTulang.size(); i++){
						        				if(listTulang.get(i).getGejala().equals(((ModelPAKlinis)data).getGejala())){            					
						        					String id = dao.getPAId("Tulang dan Persendian", txtGejala.getText().toString(), model.getIndikasi(), spnChose);
						        					listTulang.get(i).setId(id);
						        					listTulang.get(i).setLokasi(spnChose);
						        					Log.d("click", listTulang.get(i).getId());
						        				}
						        			}
						        		}
						
						        		@Override
						        		public void onNothingSelected(AdapterView<?> arg0) {
						        		}
						        	});
								}
							}
							
							if(!lokasi.equals("")) setSpinnerContent(spnLok, lokasi);								
							
							// Rows alternate backgrounds by parity, and the last row uses the
							// bottom variant. For example, with 5 rows, row 4 is even and last, so
							// it gets getListItemBottom1.
							if(position != lastPosTulang){
								if(position % 2 == 0) {
								   row.setBackgroundResource(Utility.getListItem1()); 
								} else {
								   row.setBackgroundResource(Utility.getListItem2());
								}
							} else {
								if(position % 2 == 0) {
								   row.setBackgroundResource(Utility.getListItemBottom1()); 
								} else {
								   row.setBackgroundResource(Utility.getListItemBottom2());
								}
							}
							
							return v;
						}
					});
					
					setListViewHeightBasedOnChildren(lvTulang);
					
					// One error is counted when no symptom is chosen and "Normal" is not ticked.
					if(listTulang.isEmpty() && !isTulangNormal) totalError = totalError + addError;
					
				} catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Data tidak tersedia!", Toast.LENGTH_LONG).show();
				}
				
				// This is reached even when loading failed and the toast was shown.
				progressDone();
			}
		}
		
		void setSpinnerContent(Spinner v, String content){
			int count = v.getCount();
			for(int i = 0; i<count; i++){
				String str = (String)v.getItemAtPosition(i);
				if(content.equals(str)){
					v.setSelection(i);
				}
			}
		}
		
		public static void setListViewHeightBasedOnChildren(ListView myListView) {
	        ListAdapter myListAdapter = myListView.getAdapter();
	        if (myListView == null)
	            return;
	        // measure every item to get the total content height
	        int totalHeight = 0;
	        for (int size = 0; size < myListAdapter.getCount(); size++) {
	                View listItem = myListAdapter.getView(size, null, myListView);
	                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural
	                // height.
	                listItem.measure(0, 0);
	                totalHeight += listItem.getMeasuredHeight();
	        }
	        // resize the list view so all items show without scrolling
	        ViewGroup.LayoutParams params = myListView.getLayoutParams();
	        // The total is item heights plus dividers between items. For example, 3 items of 100
	        // px with a 2 px divider give 300 + 2 × 2 = 304.
	        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
	        myListView.setLayoutParams(params);
	    }
		
		private class SpinnerAdapter extends ArrayAdapter<String>{

            private LayoutInflater inflater;
            private List<String> list;
            
            public SpinnerAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			
			list = objects;
			
			inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           }

           /**
            * A null list is reported as 0 items, because the exception is caught instead of
            * propagating.
            */
           public int getCount(){
        	   int count = 0;
        	   
        	   try{
        		   count = list.size();
        	   }catch(Exception e){
        		   e.printStackTrace();
        	   }
        	   
           	return count;
           }

           public View getView(int position, View convertView, ViewGroup parent) {
        	   
        	   // A new view is inflated on every call, and convertView is not reused.
        	   View v = inflater.inflate(R.layout.simple_list, null);
        	   TextView txt = (TextView)v.findViewById(R.id.text_in_list);
        	   txt.setText(list.get(position));

           	return v;
           }

           public View getDropDownView(int position, View convertView,
               ViewGroup parent) {
           	
        	   View v = inflater.inflate(R.layout.simple_list, null);
        	   TextView txt = (TextView)v.findViewById(R.id.text_in_list);
        	   txt.setText(list.get(position));	

           	return v;
           }
}
}
