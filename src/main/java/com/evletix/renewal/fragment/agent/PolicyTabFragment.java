/*
 * Shows a four-tab pager for one application code and lets the title switch the centre view to one
 * of three visit-management screens. The tabs are built only after a remote request for the next
 * visit id succeeds. initWidgets sends that request with the login user's name. onResponsSuccess
 * reads the returned id, wires the indicator to the ViewPager inside the view from
 * oninitCenterView, and opens the tab chosen by the "from" argument. MyAdapter creates the page
 * fragments, and tapping the title opens a drop-down whose item click swaps the centre fragment.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Color;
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

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.widgets.tabhost.view.indicator.IndicatorViewPager;
import com.evletix.sys.widgets.tabhost.view.indicator.ScrollIndicatorView;
import com.evletix.sys.widgets.tabhost.view.indicator.slidebar.ColorBar;
import com.evletix.sys.widgets.tabhost.view.indicator.transition.OnTransitionTextListener;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PolicyTabFragment extends BaseUIControlFragment {
	private String[] names = { "投保单信息", "保项明细", "拜访登记", "拜访历史" };
	private String[] names1 = { "投保单信息", "保项明细", "拜访登记", "拜访历史" };
	private IndicatorViewPager indicatorViewPager;
	private ScrollIndicatorView indicator;
	/**
	 * Index of the tab to open once the pager exists; oninitCenterView sets it and
	 * onResponsSuccess reads it.
	 */
	private int defaulpage = 0;
	private View fgView;
	private LayoutInflater inflater = LayoutInflater.from(RenewalApplication.getInstance());
	private ResultBO resultBo;
	private static final int getNextVisitBaseId = 810;
	/**
	 * Stays 0 until the response arrives; onResponsSuccess overwrites it before any page that
	 * reads it is created.
	 */
	private Long visitId = 0L;
	private String applyCode;
	private String title;
	private String managerState;
	private VisitRecordSearchFragment visitRecordFragment;
	private ReceivableFragment receivableFragment;// 预收前回访管理
	private HesitateFragment hesitateFragment;// 犹豫期内回访管理

	private PopupWindow spinerPopupWindow;// 保续率的标题选择弹出窗
	private LinearLayout spinnerDropDownLayout;
	private ListView spinnerlistView;// 保续率的标题选择
	/**
	 * Evaluated when the fragment instance is constructed, so getLoginUser must already return a
	 * user, because the next initializer calls getUserName on it.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();
	/**
	 * Drop-down items for the title; the click handler picks screens by position, so this order
	 * must match its 0, 1, 2 checks.
	 */
	private String[] lowContinueRateStr = { "预收前回访管理", "犹豫期内回访管理", "历史拜访记录查询" };
	private LowRateTitleAdapter lowRateTitleAdapter;

	@Override
	protected void initWidgets() {
		applyCode = getArguments().getString("applyCode");
		// The result comes back through onResponsSuccess under the getNextVisitBaseId tag, and the
		// tab pager is only built there.
		hessianRequest(this, getNextVisitBaseId, "拜访登记", new Object[] { userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// fgView must be assigned before onResponsSuccess runs, since that method looks up the
		// pager and indicator inside it.
		fgView = inflater.inflate(R.layout.activity_moretab, null);
		Bundle bundle = getArguments();
		managerState = bundle.getString("managerState");
		String from = "";
		// Without a "from" key, from stays empty, no branch matches and defaulpage keeps 0; for
		// example "VisitWrite" selects 2, the visit registration tab.
		if (bundle.containsKey("from")) {
			from = bundle.getString("from");
		}
		if (from.equals("policyCode")) {
			defaulpage = 0;
		} else if (from.equals("VisitWrite")) {
			defaulpage = 2;
		} else if (from.equals("PolicyHistory")) {
			defaulpage = 3;
		}
		return fgView;
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getNextVisitBaseId:
			// The result object is cast to Long; if it is null the block below is skipped and no
			// tabs are shown.
			resultBo = (ResultBO) resData;
			visitId = (Long) resultBo.getResultObj();
			if (visitId != null) {
				ViewPager viewPager = (ViewPager) fgView.findViewById(R.id.moretab_viewPager);
				indicator = (ScrollIndicatorView) fgView.findViewById(R.id.moretab_indicator);
				// Slide bar in colour rgb(0, 179, 231) with thickness 5.
				indicator.setScrollBar(new ColorBar(RenewalApplication.getInstance(), Color.rgb(0, 179, 231), 5));
				int selectColorId = R.color.policy_text_color_2;
				int unSelectColorId = R.color.tab_top_text_1;
				indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(
						RenewalApplication.getInstance(), selectColorId, unSelectColorId));
				// 设置viewpager保留界面不重新加载的页面数量
				viewPager.setOffscreenPageLimit(1);
				indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

				inflater = LayoutInflater.from(RenewalApplication.getInstance());
				// Page fragments are managed by the hosting activity's fragment manager.
				mMyAdapter = new MyAdapter(getActivity().getSupportFragmentManager());
				indicatorViewPager.setAdapter(mMyAdapter);
				indicatorViewPager.getAdapter().notifyDataSetChanged();

				// Passing false jumps straight to the chosen tab without a scroll animation.
				indicatorViewPager.setCurrentItem(defaulpage, false);
			}
			break;
		}
	}

	@Override
	protected void initWidgetsData() {
	}

	private MyAdapter mMyAdapter;

	@Override
	protected void initTitle() {
		title = getArguments().getString("title");
		titleTv.setText(title);
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		arrow.setVisibility(View.VISIBLE);
		titleTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showLowContinueTitlePop(v, lowContinueRateStr);
				// Set after showLowContinueTitlePop because that call builds a new spinnerlistView
				// on each tap; a listener set earlier would belong to the previous list.
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						titleTv.setText(lowContinueRateStr[position] + "");
						spinerPopupWindow.dismiss();
						// Nulled after dismissing; the next tap builds a fresh popup through
						// showLowContinueTitlePop.
						spinerPopupWindow = null;
						// Each screen is created on its first selection and cached in a field, so
						// picking the same item again reuses that instance.
						if (position == 0) {
							if (receivableFragment == null)
								receivableFragment = new ReceivableFragment();
							container.setCenterSlideFragment(receivableFragment);
						} else if (position == 1) {
							if (hesitateFragment == null)
								hesitateFragment = new HesitateFragment();
							container.setCenterSlideFragment(hesitateFragment);
						} else if (position == 2) {
							if (visitRecordFragment == null)
								visitRecordFragment = new VisitRecordSearchFragment();
							container.setCenterSlideFragment(visitRecordFragment);
						}
						NBSEventTraceEngine.onItemClickExit();
					}
				});
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * popup弹出下拉列表
	 * 
	 * @param anchorView
	 */
	@SuppressWarnings("deprecation")
	public void showLowContinueTitlePop(View anchorView, String[] lowContinueRateStr) {
		// Relies on inflater, which is set when the fragment is created, so the popup can be
		// built before the visit-id response arrives.
		lowRateTitleAdapter = new LowRateTitleAdapter(inflater, lowContinueRateStr);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow = new PopupWindow(anchorView);
		// Popup width is the anchor's current width plus 100 pixels; for example, a 300-pixel
		// title gives 400.
		spinerPopupWindow.setWidth(anchorView.getWidth() + 100);
		if (lowContinueRateStr != null) {
			// Three or fewer items get a fixed height of 440; longer lists get 110 per item, so
			// five items give 550. With a null array no height is set.
			if (lowContinueRateStr.length <= 3) {
				spinerPopupWindow.setHeight(440);
			} else {
				spinerPopupWindow.setHeight(110 * lowContinueRateStr.length);
			}

		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		// Focusable together with outside-touchable lets a tap outside the popup close it.
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// Shown below the anchor, shifted 60 pixels to the left.
		spinerPopupWindow.showAsDropDown(anchorView, -60, 0);
	}

	/**
	 * Page count and tab labels come from names, and each position maps to one fixed fragment
	 * type.
	 */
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
			viewHolder holder;
			// A new tab view is inflated with its TextView stored in a holder tag, while a
			// recycled view gives its holder back from the tag. The layout's root must be a
			// TextView for the cast to hold.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.policy_tab_top, container, false);
				holder = new viewHolder();
				holder.textView = (TextView) convertView;
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			// Positions run from 0 to getCount() - 1, so the modulo leaves the index unchanged;
			// for example, position 2 gives the third label.
			holder.textView.setText(names[position % names.length]);
			holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			holder.textView.setPadding(20, 0, 20, 0);
			return convertView;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is treated as changed and rebuilt when notifyDataSetChanged runs.
			return PagerAdapter.POSITION_NONE;
		}

		public class viewHolder {
			TextView textView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Every page is handed the Bundle this fragment received, so keys put here are added
			// to that single shared object.
			Bundle bundle = getArguments();
			BaseUIFragment fragment = null;
			switch (position) {
			case 0:
				InsuranceDetailsFragment insuranceDetailsFragment = new InsuranceDetailsFragment();
				fragment = insuranceDetailsFragment;
				bundle.putString("applyCode", applyCode);
				insuranceDetailsFragment.setArguments(bundle);
				insuranceDetailsFragment.setSendMsgHandler(getMessageHandler());
				break;
			case 1:
				PolicyDetailsFragment policyDetailsFragment = new PolicyDetailsFragment();
				fragment = policyDetailsFragment;
				bundle.putString("applyCode", applyCode);
				policyDetailsFragment.setArguments(bundle);
				policyDetailsFragment.setSendMsgHandler(getMessageHandler());
				break;
			case 2:
				VisitRecordFragment visitRecordFragment = new VisitRecordFragment();
				fragment = visitRecordFragment;
				bundle.putString("applyCode", applyCode);
				bundle.putString("title", title);
				bundle.putString("managerState", managerState);
				// This page is only created after onResponsSuccess sets the adapter, which happens
				// only when visitId is non-null.
				bundle.putLong("visitId", visitId);
				visitRecordFragment.setArguments(bundle);
				visitRecordFragment.setSendMsgHandler(getMessageHandler());
				break;
			case 3:
				VisitHistoryFragment visitHistoryFragment = new VisitHistoryFragment();
				fragment = visitHistoryFragment;
				bundle.putString("applyCode", applyCode);
				visitHistoryFragment.setArguments(bundle);
				visitHistoryFragment.setSendMsgHandler(getMessageHandler());
				break;
			}
			// Any position outside 0 to 3 returns null, and getCount keeps positions inside that
			// range.
			return fragment;
		}
	}

}
