/*
 * Lets the user pick an occupation by drilling down three levels (CLASS_1, then CLASS_2, then
 * CLASS_3) or by typing into a search box. Each level's list is loaded from TPLJobCodeDate into
 * the shared listes, which the list adapter displays. postions records the current level, and
 * class1Name and class2Name remember the names already chosen. Picking a CLASS_3 entry or a search
 * hit sends a "com.renewal.app.choosevalue" broadcast carrying "value" (code and name) and
 * "job_code", then dismisses the dialog. The back button climbs one level, and the close button
 * dismisses without sending anything.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.renewal.dbservice.models.TPLJobCodeDate;
import com.evletix.renewal.dbservice.models.TPL_EIS_AGN_JOB_CATEGORY;
import com.evletix.renewal.fragment.insurance.adpter.SpecialTrialOcAdpter;
import com.evletix.renewal.fragment.insurance.adpter.SpecialTrialOcSearchAdpter;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogNoBackFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialTrialOccupationDialogFagment extends BaseDialogNoBackFragment {

	private ListView list_show_occupation;
	private LayoutInflater inflateres;
	private View inView;
	private SpecialTrialOcAdpter specialTrialOcAdpter;
	private ListView list_show_search;
	private SpecialTrialOcSearchAdpter searchAdpter;
	private EditextViewEllipsize edt_search;
	private LinearLayout linear_search;
	private TextViewEllipsize tx_show;
	private View down_line;
	/**
	 * Set only when a CLASS_3 entry is picked from the drill-down list. It holds the first job
	 * code found for that name.
	 */
	protected String job_code;
	

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateres=inflater;
		inView=inflater.inflate(R.layout.renewal_insurance_specialtrialoccupationdialogfagment, null);
		return inView;
	}

	@Override
	protected void initTitle() {
		titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
		titleTv.setText("选择职业");
		dialogClose.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initWidgets() {
		// 初始化控件
		edt_search = (EditextViewEllipsize) inView.findViewById(R.id.edt_search);
		linear_search = (LinearLayout) inView.findViewById(R.id.linear_search);
		tx_show = (TextViewEllipsize) inView.findViewById(R.id.tx_show);
		linear_search.setVisibility(View.VISIBLE);
		down_line = inView.findViewById(R.id.down_line);
		list_show_occupation=(ListView)inView.findViewById(R.id.list_show_occupation);
		// The adapter is handed the same listes object that the click and back handlers clear and
		// refill, so notifyDataSetChanged alone redraws it. It also receives the level, which
		// setPostions keeps current.
		specialTrialOcAdpter= new SpecialTrialOcAdpter(inflateres, listes,postions);
		list_show_occupation.setAdapter(specialTrialOcAdpter);
		
		list_show_search=(ListView)inView.findViewById(R.id.list_show_search);
		// Shares listSeach with the text watcher in the same way, so search results appear after
		// notifyDataSetChanged.
		searchAdpter= new SpecialTrialOcSearchAdpter(inflateres,listSeach);
		list_show_search.setAdapter(searchAdpter);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		list_show_occupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				LogUtils.i("list_show_occupation" + postion+" postions "+postions );
				
				tx_show.setText(tx_show.getText()+" - "+listes.get(postion));
				  
				// Level 3 is the leaf level, so a click here finishes the selection; levels 1 and
				// 2 load the next level instead.
				if (postions==3) {
					tx_show.setText(tx_show.getText()+" - "+listes.get(postion));
					LogUtils.i("listes:" + listes.get(postion));
					// Looks up the codes for the CLASS_3 name and keeps the first one; an empty
					// result makes get(0) throw IndexOutOfBoundsException.
					job_code = TPLJobCodeDate.getJobCodeByClass("CLASS_3",listes.get(postion)).get(0);
					
					Intent intent = new Intent();
					intent.setAction("com.renewal.app.choosevalue");
					intent.putExtra("value",job_code+" - "+listes.get(postion));
					intent.putExtra("job_code",job_code);
					BaseApplication.getInstance().sendBroadcast(intent);

					dismiss();
				}else {
					
					// Searching is hidden while drilled down, and back replaces close, so the user
					// can only step up a level; the back handler restores both at level 1.
					edt_search.setVisibility(View.GONE);
					backBtn.setVisibility(View.VISIBLE);
					dialogClose.setVisibility(View.GONE);
					// The picked name is saved before listes is cleared, because it is read from
					// listes. class1Name holds the CLASS_1 name and class2Name the CLASS_2 name;
					// both feed the next query and the back button.
					if (postions==1) {
						class1Name = listes.get(postion);
					} else {
						class2Name = listes.get(postion);
					}
					listes.clear();
					if (postions==1) {
						listes.addAll(TPLJobCodeDate.getListClass("CLASS_2","CLASS_1",class1Name));
						postions=2;
					}else {
						listes.addAll(TPLJobCodeDate.getListClass2ByTwoCondition("CLASS_3","CLASS_2",class2Name,"CLASS_1",class1Name));
						postions=3;
					}
					// The adapter must learn the new level before it redraws; otherwise rows would
					// be drawn for the old level.
					specialTrialOcAdpter.setPostions(postions);
					specialTrialOcAdpter.notifyDataSetChanged();
					
				
				}

			}

		});
		
		// The search mode depends on the text. Empty text restores the drill-down views. Text with
		// any non-digit, e.g. "cook", searches CLASS_3 names. Two or more digits, e.g. "12",
		// search job codes. A single digit such as "5" changes no visibility and loads no results.
		edt_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.i("onTextChanged" + s);
				// Results are cleared on every change, so each query replaces the previous one
				// rather than adding to it.
				listSeach.clear();
				if (EmptyUtil.isEmpty(edt_search.getText())) {
					list_show_search.setVisibility(View.GONE);
					tx_show.setVisibility(View.VISIBLE);
					down_line.setVisibility(View.VISIBLE);
					list_show_occupation.setVisibility(View.VISIBLE);
				} else {
					boolean result=edt_search.getText().toString().matches("[0-9]+");
					// The search list is shown unless the text is a lone digit, which matches
					// neither the name branch nor the code branch.
					if(result==false ||edt_search.getText().toString().length()>1){
						list_show_search.setVisibility(View.VISIBLE);
						list_show_occupation.setVisibility(View.GONE);
						tx_show.setVisibility(View.GONE);
						down_line.setVisibility(View.GONE);
					}
					if(result){
						if (edt_search.getText().toString().length()>1 ) {
							listSeach.addAll(TPLJobCodeDate.getSerchJobCode(edt_search.getText().toString()));
							searchAdpter.notifyDataSetChanged();
						}
						
					}else {
					listSeach.addAll(TPLJobCodeDate.getSerchClass3(edt_search.getText().toString()));
					searchAdpter.notifyDataSetChanged();
					}
					LogUtils.i("edt_search length:"+edt_search.getText().toString().length());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtils.i("beforeTextChanged");
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.i("afterTextChanged");
			}
		});
		
		// Each branch rebuilds listes from the query for the parent level, so nothing from the
		// deeper level is kept.
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listes.clear();
				// From level 2, back returns to the CLASS_1 root and restores search and close.
				// From level 3, it reloads the CLASS_2 list for the CLASS_1 name saved in class1Name.
				if (postions==2) {
					edt_search.setVisibility(View.VISIBLE);
					backBtn.setVisibility(View.GONE);
					dialogClose.setVisibility(View.VISIBLE);
					listes.addAll(TPLJobCodeDate.getList("CLASS_1"));
					tx_show.setText("职业选择 ");
					postions = 1;
				}else {
					listes.addAll(TPLJobCodeDate.getListClass("CLASS_2","CLASS_1",class1Name));
					postions=2;
				}
				specialTrialOcAdpter.setPostions(postions);
				specialTrialOcAdpter.notifyDataSetChanged();
			}
		});
		
		dialogClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				LogUtils.i("dialogClose");
			}
		});
		
		// A search hit already carries its code and CLASS_3 name, so the broadcast is built
		// straight from the record with the same "code - name" format as the drill-down path.
		list_show_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				
				Intent intent = new Intent();
				intent.setAction("com.renewal.app.choosevalue");
			    intent.putExtra("value", listSeach.get(postion).getJOB_CODE() + " - " + listSeach.get(postion).getCLASS_3());
				intent.putExtra("job_code", listSeach.get(postion).getJOB_CODE());
				BaseApplication.getInstance().sendBroadcast(intent);

				dismiss();
				
			}

		});
	}

	@Override
	protected void initWidgetsData() {
		// Fills the first level with every CLASS_1 name; the adapter created in initWidgets shows
		// it through the shared list.
		listes.addAll(TPLJobCodeDate.getList("CLASS_1"));
	}

	private List<TPL_EIS_AGN_JOB_CATEGORY> list=new ArrayList<TPL_EIS_AGN_JOB_CATEGORY>();
	private List<String> listes = new ArrayList<String>();
	private List<TPL_EIS_AGN_JOB_CATEGORY> listSeach = new ArrayList<TPL_EIS_AGN_JOB_CATEGORY>();
	private String class1Name = "";
	private String class2Name = "";
	
	/**
	 * Current drill-down level: 1 for CLASS_1, 2 for CLASS_2, 3 for CLASS_3.
	 */
	private int postions = 1;
	
}
