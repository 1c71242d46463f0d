/*
 * Shows one policy as a strip of eleven scrollable tabs over a ViewPager, and builds each tab page
 * as its own fragment from the policy code and customer held in this fragment's arguments.
 * oninitCenterView reads those arguments into fields and picks both the starting tab and which
 * label set to use. initWidgets then wires the indicator, adapter and pager and jumps to that tab.
 * MyAdapter turns a page index into a label through names or names1 and into a child fragment
 * through one switch, so the arrays and the switch cases must keep the same index order. When a
 * title argument is given, tapping the title opens a popup that hands one of three
 * visit-management fragments to container.setCenterSlideFragment.
 */
package com.evletix.renewal.fragment.insurance;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.HesitateFragment;
import com.evletix.renewal.fragment.agent.ReceivableFragment;
import com.evletix.renewal.fragment.agent.VisitRecordSearchFragment;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.renewal.fragment.policy.PolicyVisitAddFragment;
import com.evletix.renewal.fragment.policy.PolicyVisitListFragment;
import com.evletix.renewal.fragment.policy.PurchaseHistoryFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.tabhost.view.indicator.IndicatorViewPager;
import com.evletix.sys.widgets.tabhost.view.indicator.ScrollIndicatorView;
import com.evletix.sys.widgets.tabhost.view.indicator.slidebar.ColorBar;
import com.evletix.sys.widgets.tabhost.view.indicator.transition.OnTransitionTextListener;
import com.valbelor.renewal.R;

public class InsuranceTabFragment extends BaseUIControlFragment {

	/**
	 * Query type codes; of these, only QueryType_Manager_Registration_Visit is sent by the code
	 * here, as the "queryType" argument of the visit history page.
	 */
	public static final int QueryType_Registration_Visit = 1;// 未登记的任务
	public static final int QueryType_Manager_Registration_Visit = 4;// 经理拜访未登记的任务
	public static final int QueryType_Manager_Visit = 3;// 经理拜访

	public static final int QueryType_History_Visit = 2;// 历史回访记录
	public static final int QueryType_Check_Visit = 5;

	private View fgView;
	private IndicatorViewPager indicatorViewPager;
	private ScrollIndicatorView indicator;
	private MyAdapter mMyAdapter;
	private LayoutInflater inflate;
	/**
	 * Tab labels by page index; their length of 11 is the page count, and index i must match case
	 * i of getFragmentForPage. names1 differs from names only at index 3.
	 */
	private String[] names = {"保  单", "保项明细", "拜访登记", "拜访历史", "影像信息","续优宝购买历史", "保费历史", "保全历史", "给 付", "收益明细", "特殊试算"  };
	private String[] names1 = {"保  单", "保项明细", "拜访登记", "回访历史", "影像信息","续优宝购买历史", "保费历史", "保全历史", "给 付", "收益明细", "特殊试算"  };
	private ReceivableFragment receivableFragment;
	private HesitateFragment hesitateFragment;
	private VisitRecordSearchFragment visitRecordFragment;
	/**
	 * Index of the page shown first; it stays 2 unless the "from" argument names another start,
	 * and it must stay below names.length.
	 */
	private int defaulpage = 2;
	private String insurance_code = "";
	private String customerId = "";
	private String renewalType = "";
	/**
	 * True only when renewalType is "3" or "4"; it makes tab labels come from names1 instead of
	 * names, and it stays false when renewalType is blank.
	 */
	private boolean isShowFlag = false;
	private String typein = "";
	private String liabilityState;
	private PopupWindow spinerPopupWindow;
	private LinearLayout spinnerDropDownLayout;
	private LowRateTitleAdapter lowRateTitleAdapter;
	private ListView spinnerlistView;
	
	/**
	 * Popup choices for the title; each entry's index is the position tested in initTitle's item
	 * listener, so entries 0, 1 and 2 must keep their order.
	 */
	private String[] lowContinueRateStr = {"预收前回访管理","犹豫期内回访管理","历史拜访记录查询" };

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fgView = inflater.inflate(R.layout.activity_moretab, null);
		Bundle arguments = getArguments();
		insurance_code = arguments.getString("insurance_code");
		customerId = arguments.getString("customerId");
		renewalType = arguments.getString("renewalType");//获取renewalType
		liabilityState = arguments.getString("liabilityState");
		typein = arguments.getString("typein");
		// A missing "from" key leaves this empty, which matches no branch below, so defaulpage
		// keeps its default of 2; for example "historyVisit" opens the visit-history tab at index
		// 3 and "specialtrial" opens index 10.
		String from = "";
		if(arguments.containsKey("from")){//获取来源
			from = arguments.getString("from");
		}
		if(from.equals("historyVisit")){
			defaulpage = 3;
		}else if(from.equals("policyCode")){
			defaulpage = 0;
		}else if(from.equals("specialtrial")){
			defaulpage = 10;
		}else if(from.equals("VisitWrite")){
			defaulpage = 2;
		}


		//renewalType不等于空
		if (!StringUtils.isBlank(renewalType)) {
			//等于3或者等于4
			if (renewalType.equals("3")||renewalType.equals("4")) {
				isShowFlag = true;
			} else {//否则
				isShowFlag = false;
			}
		}
		return fgView;
	}

	@Override
	protected void initTitle() {
		// Without a title argument the bar shows a fixed label and gets no click behaviour; with
		// one, the arrow appears and tapping the title opens the popup.
		Bundle bundle = this.getArguments();
		String title = bundle.getString("title");
		if(EmptyUtil.isEmpty(title)){
			titleTv.setText("保 单");
		}else{
			titleTv.setText(title);
			arrow.setVisibility(View.VISIBLE);

			titleTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// showLowContinueTitlePop builds a fresh ListView on every call, so the item
					// listener has to be attached after that call, to the list of the popup just
					// shown.
					showLowContinueTitlePop(v,lowContinueRateStr);
					spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							titleTv.setText(lowContinueRateStr[position]+"");
								spinerPopupWindow.dismiss();
								//让popwindow的指针为空，让系统gc自动调用内存
							spinerPopupWindow = null;
							// Each choice creates its fragment only once and keeps it in a field,
							// so picking the same entry again reuses that instance.
							if (position == 0) {
								if (receivableFragment == null) {
									receivableFragment = new ReceivableFragment();
								}
								container.setCenterSlideFragment(receivableFragment);
							} else if (position == 1) {
								if (hesitateFragment == null) {
									hesitateFragment = new HesitateFragment();
								}
								container.setCenterSlideFragment(hesitateFragment);
							} else if (position == 2) {
								if (visitRecordFragment == null) {
									visitRecordFragment = new VisitRecordSearchFragment();
								}
								container.setCenterSlideFragment(visitRecordFragment);
							}
						}
					});
				}
			});
		}
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
		// Reads defaulpage as set in oninitCenterView. It also assigns inflate, which
		// getViewForTab and showLowContinueTitlePop use to inflate their views.
		ViewPager viewPager = (ViewPager) fgView.findViewById(R.id.moretab_viewPager);
		indicator = (ScrollIndicatorView) fgView.findViewById(R.id.moretab_indicator);
		// 设置滚动条
		indicator.setScrollBar(new ColorBar(RenewalApplication.getInstance(), Color.rgb(0x00, 0xb3, 0xe7), 5));
		int selectColorId = R.color.policy_text_color_2;
		int unSelectColorId = R.color.tab_top_text_1;
		indicator.setOnTransitionListener(
				new OnTransitionTextListener().setColorId(RenewalApplication.getInstance(), selectColorId, unSelectColorId));
		viewPager.setOffscreenPageLimit(1);//预初始化页面个数
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		inflate = LayoutInflater.from(RenewalApplication.getInstance());
		// The adapter is built on the activity's fragment manager, not on this fragment's child
		// manager.
		mMyAdapter = new MyAdapter(getActivity().getSupportFragmentManager());

		indicatorViewPager.setAdapter(mMyAdapter);
		indicatorViewPager.getAdapter().notifyDataSetChanged();
		// Opens on the start tab chosen from "from"; with the default this is index 2, the
		// visit-registration tab.
		indicatorViewPager.setCurrentItem(defaulpage, false);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsData() {

	}

	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled tab view already carries its viewHolder tag, so only a new view is
			// inflated and tagged.
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_top, container, false);
				viewHolder viewHolder = new viewHolder();
				viewHolder.textView = (TextView) convertView;
				convertView.setTag(viewHolder);
			}
			viewHolder holder = (viewHolder) convertView.getTag();
			// When renewalType is "3" or "4", labels come from names1, which names tab 3 "回访历史".
			if(!isShowFlag){
				// position stays below names.length because getCount returns that length, so the
				// modulo leaves it unchanged; for example position 3 shows names[3].
				holder.textView.setText(names[position % names.length]);
			}else{
				holder.textView.setText(names1[position % names1.length]);
			}

			Typeface typeface = RenewalApplication.getInstance().getFounderLantingPavilion();
			holder.textView.setTypeface(typeface);
			// Adds 20 pixels of horizontal padding on each side, since setPadding takes raw
			// pixels.
			holder.textView.setPadding(20, 0, 20, 0);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// getArguments returns this fragment's own Bundle, and every page writes into and
			// receives that same object, so keys set for one page, such as "policyCode" or
			// "renewalType", remain visible to pages built after it.
			Bundle bundle = getArguments();
			BaseUIFragment newFragment = null;
			// Every index from 0 to 10 has a case, matching getCount; any other index would leave
			// newFragment null.
			switch (position) {
			case 0:
				InsuranceDetailFragment insuranceFragment = new InsuranceDetailFragment();
				bundle.putString("policyCode", insurance_code);
				bundle.putString("customerId", customerId);
				insuranceFragment.setArguments(bundle);
				insuranceFragment.setSendMsgHandler(getMessageHandler());
				newFragment = insuranceFragment;
				break;
			case 1:
				PolicyItemListFragment policyItemFragment = new PolicyItemListFragment();
				bundle.putString("policyCode", insurance_code);
				policyItemFragment.setArguments(bundle);
				newFragment = policyItemFragment;
				break;
			case 2:
				// A typein of "2" selects the visit-entry form; null or any other value shows the
				// visit list, which receives the customer id under "applicantid".
				if(typein !=null && typein.equals("2")){//如果typein==2,拜访录入
					PolicyVisitAddFragment mPolicyVisitAddFragment = new PolicyVisitAddFragment();
					bundle.putString("policyCode", insurance_code);
					bundle.putString("renewalType",renewalType);//保存renewalType
					bundle.putString("liabilityState", liabilityState);
					bundle.putString("typein", typein);
					mPolicyVisitAddFragment.setArguments(bundle);
					newFragment = mPolicyVisitAddFragment;
				}else{//去拜访登记管理第二个页面tab
					PolicyVisitListFragment policyVisitListFragment = new PolicyVisitListFragment();
					bundle.putString("policyCode", insurance_code);
					bundle.putString("applicantid", customerId);
					bundle.putString("liabilityState", liabilityState);
					policyVisitListFragment.setArguments(bundle);
					newFragment = policyVisitListFragment;
				}
				break;
			case 3:
				VisitHistoryListFragment visitHistoryFragment = new VisitHistoryListFragment();
				// policyCode is read back from the "insurance_code" argument, which holds the same
				// value as the insurance_code field. taskId is rewritten as a long, and
				// Bundle.getLong gives 0 when no taskId was passed.
				bundle.putString("policyCode", bundle.getString("insurance_code"));
				// The history page always queries with type 4, whatever renewalType is.
				bundle.putInt("queryType", QueryType_Manager_Registration_Visit);
				bundle.putLong("taskId", bundle.getLong("taskId"));
				bundle.putString("renewalType",renewalType);//保存renewalType
				visitHistoryFragment.setArguments(bundle);
				newFragment = visitHistoryFragment;
				break;
			case 5://续优宝购买历史
				PurchaseHistoryFragment purchaseHistoryFragment = new PurchaseHistoryFragment();
				bundle.putString("policyCode", insurance_code);
				purchaseHistoryFragment.setArguments(bundle);
				newFragment = purchaseHistoryFragment;
				break;
			case 6:
				FeeHistoryListFragment feeHistoryListFragment = new FeeHistoryListFragment();
				bundle.putString("policyCode", insurance_code);
				feeHistoryListFragment.setArguments(bundle);
				newFragment = feeHistoryListFragment;
				break;
			case 7:
				ChangeHistorysListFragment changeHistoryListFragment = new ChangeHistorysListFragment();
				bundle.putString("policyCode", insurance_code);
				changeHistoryListFragment.setArguments(bundle);
				newFragment = changeHistoryListFragment;
				break;
			case 8:
				PrestationItemListFragment itemListFragment = new PrestationItemListFragment();
				bundle.putString("policyCode", insurance_code);
				itemListFragment.setArguments(bundle);
				newFragment = itemListFragment;
				break;
			case 9:
				IncomeDetailListFragment incomeDetailListFragment = new IncomeDetailListFragment();
				bundle.putString("policyCode", insurance_code);
				incomeDetailListFragment.setArguments(bundle);
				newFragment = incomeDetailListFragment;
				break;
			// The image page sits at index 4 although its case comes after 9; only the case value
			// ties it to its tab, not its place in the switch.
			case 4:
				ImageListFragment insuranceImageFragment = new ImageListFragment();
				bundle.putString("policyCode", insurance_code);
				insuranceImageFragment.setArguments(bundle);
				newFragment = insuranceImageFragment;
				break;
			case 10://特殊试算
				SpecialTrialFagment specialTrialFragment = new SpecialTrialFagment();
				bundle.putString("policyCode", insurance_code);
				bundle.putString("renewalType",renewalType);//保存renewalType
				bundle.putString("customerId", customerId);
				specialTrialFragment.setArguments(bundle);
				newFragment = specialTrialFragment;
				break;
			}
			return newFragment;
		}

		public class viewHolder {
			TextView textView;
		}

		/**
		 * For a ViewPager, POSITION_NONE marks every existing page as gone when
		 * notifyDataSetChanged runs, so pages are rebuilt through getFragmentForPage.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	/**
	 * Builds a new adapter, list and PopupWindow on every call and stores them in fields,
	 * replacing any earlier ones; the popup drops down under v, 100 pixels wider than v and
	 * shifted 60 pixels left.
	 */
	public void showLowContinueTitlePop(View v,String[] datas) {
		lowRateTitleAdapter = new LowRateTitleAdapter(inflate, datas);
		spinnerDropDownLayout = (LinearLayout) inflate.inflate(
				R.layout.renewal_policy_spinner_listview,null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth()+100);
		// Height is 110 pixels per entry when there are more than three entries, otherwise a fixed
		// 440, so the three title choices get 440; a null array leaves the height unset.
		if(datas !=null){
			if(datas.length > 3){
				spinerPopupWindow.setHeight(datas.length * 110);
			}else{
				spinerPopupWindow.setHeight(440);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		// Being outside-touchable and focusable with a background set lets a tap outside, or the
		// back key, dismiss the popup.
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v,-60,0);
	}
}
