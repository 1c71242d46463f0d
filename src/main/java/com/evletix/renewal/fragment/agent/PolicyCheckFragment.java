package com.evletix.renewal.fragment.agent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bo.AgentRateAllBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.chart.PieData;
import com.evletix.renewal.fragment.agent.chart.PieView;
import com.evletix.renewal.fragment.personal.MeasureUtils;
import com.evletix.renewal.fragment.personal.TPCalendarPopWindow;
import com.evletix.renewal.fragment.personal.chart.HistogramView;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.util.adr.ToastUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 业务员考核保单
 */
public class PolicyCheckFragment extends BaseUIControlFragment {
	private LinearLayout ll_13;
	private LinearLayout ll_25;
	private static final int queryAgentRateAll=805;
	private TextView tv_calendar;
	private ViewPager viewpager_pie;
	private View policy_check_pie_13,policy_check_pie_25;
	private ArrayList<View> viewContainter = new ArrayList<View>();
	private ResultBO resultBo;
	private PolicyCheck13Adapter policyadapter13;
	private PolicyCheck25Adapter policyadapter25;
	private ListView lv_13;
	private ListView lv_25;
	private PieView status_13,situation_13,status_25,situation_25;
	private ArrayList<PieData> datas1, datas2, datas3, datas4;
	private AgentRateAllBO agentRateAllBO13;

	private TextView have_receive_13;
	private TextView have_not_receive_13;
	private TextView should_receive_13;
	private TextView have_receive_25;
	private TextView have_not_receive_25;
	private TextView should_receive_25;
	
	private HistogramView hv1_13,hv2_13,hv3_13;
	private HistogramView hv1_25,hv2_25,hv3_25;
	private LayoutInflater inflater; 
	private TPCalendarPopWindow selectDate;
	private static final int CALENDAR = 950;
	private String agentCode,id;
	private int[] mColors1 = {Color.parseColor("#d8c0db"), Color.parseColor("#c1a1c9"), Color.parseColor("#a880b7"), Color.parseColor("#D8BFDC"), Color.parseColor("#C1A1CA"), -29591, -8355712, -1656832, -8586240}; 
	private int[] mColors2 = {Color.parseColor("#96c165"), Color.parseColor("#6cb255"), Color.parseColor("#9ccf85"), Color.parseColor("#D8BFDC"), Color.parseColor("#C1A1CA"), -29591, -8355712, -1656832, -8586240};
	private AgentRateAllBO agentRateAllBO25;
	/**
	 * Read when the fragment is created, so a logged-in user must already exist at that point.
	 */
	private String userName=RenewalApplication.getInstance().getLoginUser().getUserName();
	private HashMap<String, Object> requestPolicysMap = new HashMap<String, Object>();
	/**
	 * Index order must match the order of the pie slices: earr holds the status slices and parr
	 * the problem-policy slices.
	 */
	private String[] earr13={"13yxbd","13sxbd","13zzbd"};
	private String[] parr13={"13wtjbd","13fwtjbd","13wbfbd"};
	private String[] earr25={"25yxbd","25sxbd","25zzbd"};
	private String[] parr25={"25wtjbd","25fwtjbd","25wbfbd"};
//	13yys                   13应收保费          
//	13yss                   13实收保费          
//	13yws                   13未收保费          
//	25yys                   25应收保费          
//	25yss                   25实收保费          
//	25yws                   25未收保费
	private String[] bar={"13yys","13yss","13yws","25yys","25yss","25yws"};
	private Date selectedDate,stringToPayMarkDate;
	private String payMarkDate;
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		Date minDate = null;
		Date maxDate = null;
		Date defDate=null;
		String dateString = "1979-01";
		// Picker range is from 1979-01 to the same month next year, starting at the current month.
		// If parsing fails, the dates stay null and are still passed to the picker.
		String dateStringMaxString=DateUtils.getNextYear(DateUtils.getFullSimpleNowDateFormatDate2());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			minDate = sdf.parse(dateString);
			maxDate = sdf.parse(dateStringMaxString); 
			defDate = sdf.parse(DateUtils.getFullSimpleNowDateFormatDate2());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		fgView = this.inflater.inflate(R.layout.renewal_policy_check, null);
		selectDate = new TPCalendarPopWindow(getActivity(), minDate, maxDate, defDate, true);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("考核保单");
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		backBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initWidgets() {
		ll_13 = (LinearLayout)fgView.findViewById(R.id.ll_13);
		ll_25 = (LinearLayout)fgView.findViewById(R.id.ll_25);
		
		tv_calendar=(TextView)fgView.findViewById(R.id.tv_year_month);
		viewpager_pie=(ViewPager)fgView.findViewById(R.id.viewpager_pie);
		policy_check_pie_13=LayoutInflater.from(getContext()).inflate(R.layout.policy_check_pie_13, null);
		policy_check_pie_25=LayoutInflater.from(getContext()).inflate(R.layout.policy_check_pie_25, null);
		viewContainter.add(policy_check_pie_13);
		viewContainter.add(policy_check_pie_25);
		
		 status_13 = (PieView)policy_check_pie_13.findViewById(R.id.status_13);
		 situation_13 = (PieView)policy_check_pie_13.findViewById(R.id.situation_13);
		 lv_13=(ListView)policy_check_pie_13.findViewById(R.id.lv_13);
		 
		 status_25 = (PieView)policy_check_pie_25.findViewById(R.id.status_25);
		 situation_25 = (PieView)policy_check_pie_25.findViewById(R.id.situation_25);
		 lv_25=(ListView)policy_check_pie_25.findViewById(R.id.lv_25);
		 lv_13.setSelected(false);
		 lv_25.setSelected(false);
		
		//查询保单考核
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
		String date=sdf.format(new Date());
		tv_calendar.setText(date);
		// Arguments must contain agentCode, id and payMarkDate ("yyyyMM"). Without a Bundle this
		// line throws.
		Bundle bundle=getArguments();
		agentCode=bundle.getString("agentCode");
		id=bundle.getString("id");
		payMarkDate=bundle.getString("payMarkDate");
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("empNo", agentCode);
		// The first query uses the current month, the same value just put into the label.
		map.put("dueMonth", tv_calendar.getText().toString());
		//业务员考核保单
		hessianRequest(this, queryAgentRateAll, "业务员考核保单", new Object[]{map,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		tv_calendar.setOnClickListener(btnOnClick);
		// The picker's confirm button shares btnOnClick with the month label; the two are told
		// apart by view id.
		selectDate.setOnRightClick(btnOnClick);
		//注册事件监听器
		tv_calendar.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Calendar c = Calendar.getInstance();  
				int year=c.get(Calendar.YEAR);
				int month=c.get(Calendar.MONTH)+1;
				int date=c.get(Calendar.DATE);
				// The text must be "yyyy-MM". Both the initial value and the picker result are
				// used in that form, and split[1] throws if there is no "-".
				String[] split = tv_calendar.getText().toString().split("-");
				// Only a month in next year later than the current month is refused. For example,
				// if the current month is 5, next year's month 6 shows the dialog and month 5 is
				// queried. The dialog sends no request.
				if((split[0]).equals((year+1)+"")
					&& (Integer.parseInt(split[1]))>month){
					DialogHelper.showConfirmDialog(getActivity(), "", "选择的时间超过系统年月后的1年");
				}else{
					//查询保单考核 
					Message msg = new Message();
					msg.what = CALENDAR;
					msg.obj = tv_calendar.getText();
					postMessage(msg);				
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("empNo", agentCode);
					map.put("dueMonth", tv_calendar.getText().toString());
					//业务员考核保单
					hessianRequest(PolicyCheckFragment.this, queryAgentRateAll, "业务员考核保单", new Object[]{map,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
				}
				
			}
		});        
	}

	@Override
	protected void initWidgetsData() {
		
	}
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// payMarkDate arrives as "yyyyMM" while the calendar text is "yyyy-MM", so the two need
		// different patterns. Both are parsed again on every response, so the gates below always
		// use the month last shown.
		stringToPayMarkDate = DateUtils.StringToDate(payMarkDate,"yyyyMM");
		selectedDate = DateUtils.StringToDate(tv_calendar.getText().toString(),"yyyy-MM");
		switch (actionTag) {
		case queryAgentRateAll:
			resultBo=(ResultBO)resData;
			// Pies are cleared before the new data is read. This way an empty or partial response
			// leaves no chart from the previous month on screen.
			status_13.setData(null);
			situation_13.setData(null);
			status_25.setData(null);
			situation_25.setData(null);
			viewpager_pie.postInvalidate();
			ArrayList<AgentRateAllBO> agentRateAllBOList = (ArrayList<AgentRateAllBO>)resultBo.getResultObj();
			
			agentRateAllBO13 = null;
			agentRateAllBO25 = null;
			if(agentRateAllBOList.size()>0){
					for (int i = 0; i < agentRateAllBOList.size(); i++) {
						if (agentRateAllBOList.get(i).getRateType().equals("13")) {
							agentRateAllBO13 = agentRateAllBOList.get(i);
						} else if (agentRateAllBOList.get(i).getRateType().equals("25")) {
							agentRateAllBO25 = agentRateAllBOList.get(i);
						}
					}
				
			}else{
				agentRateAllBO13 =null; 
				agentRateAllBO25 =null; 
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			}
			// Pies and pager are filled only when both rate types are present. The lists below are
			// still set, and a null BO gives an adapter with no rows.
			if (agentRateAllBO13 != null && agentRateAllBO25 != null) {
				initData();
			}
			 policyadapter13=new PolicyCheck13Adapter(agentRateAllBO13,getContext());
			 lv_13.setAdapter(policyadapter13);
			 policyadapter25=new PolicyCheck25Adapter(agentRateAllBO25, getContext());
			 lv_25.setAdapter(policyadapter25);
			
			break;
		default:
			break;
		}
	}

	private void initData() {
		datas1 = new ArrayList<PieData>();
		// Counts come as strings. A non-numeric value throws NumberFormatException and stops the
		// whole chart setup.
		PieData pieData11 = new PieData("有效", Float.parseFloat(agentRateAllBO13.getEffectivePolicy()));
		PieData pieData12 = new PieData("失效", Float.parseFloat(agentRateAllBO13.getLapsedPolicy()));
		PieData pieData13 = new PieData("终止", Float.parseFloat(agentRateAllBO13.getTerminationPolicy()));
		pieData11.setColor(Color.parseColor("#d8c0db"));
		pieData12.setColor(Color.parseColor("#c1a1c9"));
		pieData13.setColor(Color.parseColor("#a880b7"));
		datas1.add(pieData11);
		datas1.add(pieData12);
		datas1.add(pieData13);
		
		datas2 = new ArrayList<PieData>();
		PieData pieData21 = new PieData("问题件", Float.parseFloat(agentRateAllBO13.getProblemParts()));
		PieData pieData22 = new PieData("预计可收", Float.parseFloat(agentRateAllBO13.getNonProblemParts()));
		PieData pieData23 = new PieData("未拜访", Float.parseFloat(agentRateAllBO13.getNotVisit()));
		pieData21.setColor(Color.parseColor("#d8c0db"));
		pieData22.setColor(Color.parseColor("#c1a1c9"));
		pieData23.setColor(Color.parseColor("#a880b7"));
		datas2.add(pieData21);
		datas2.add(pieData22);
		datas2.add(pieData23);
		
		datas3 = new ArrayList<PieData>();
		PieData pieData31 = new PieData("有效", Float.parseFloat(agentRateAllBO25.getEffectivePolicy()));
		PieData pieData32 = new PieData("失效", Float.parseFloat(agentRateAllBO25.getLapsedPolicy()));
		PieData pieData33 = new PieData("终止", Float.parseFloat(agentRateAllBO25.getTerminationPolicy()));
		pieData31.setColor(Color.parseColor("#96c165"));
		pieData32.setColor(Color.parseColor("#6cb255"));
		pieData33.setColor(Color.parseColor("#9ccf85"));
		datas3.add(pieData31);
		datas3.add(pieData32);
		datas3.add(pieData33);
		
		datas4 = new ArrayList<PieData>();
		PieData pieData41 = new PieData("问题件", Float.parseFloat(agentRateAllBO25.getProblemParts()));
		PieData pieData42 = new PieData("预计可收", Float.parseFloat(agentRateAllBO25.getNonProblemParts()));
		PieData pieData43 = new PieData("未拜访", Float.parseFloat(agentRateAllBO25.getNotVisit()));
		pieData41.setColor(Color.parseColor("#96c165"));
		pieData42.setColor(Color.parseColor("#6cb255"));
		pieData43.setColor(Color.parseColor("#9ccf85"));
		datas4.add(pieData41);
		datas4.add(pieData42);
		datas4.add(pieData43);
		
		
		status_13.setData(datas1);
		situation_13.setData(datas2); 
		status_25.setData(datas3);
		situation_25.setData(datas4);
		// after() is strict. The pay-mark month itself, and anything earlier, counts as settled:
		// the problem-policy pies are hidden and no drill-down happens.
		if(selectedDate.after(stringToPayMarkDate)){
			situation_13.setVisibility(View.VISIBLE);
			situation_25.setVisibility(View.VISIBLE);			
		}else{
			situation_13.setVisibility(View.GONE);
			situation_25.setVisibility(View.GONE);
			ToastUtils.shortShow("已结薪月份无问题件饼图数据");
		}
		
		status_13.setListener(new PieView.MenuListener() {
			
			@Override
			public void onItemClick(int i) {
				
				if(selectedDate.after(stringToPayMarkDate)){
					AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("B_flag", earr13[i]);
					bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
					// Status pies open the policy list with entrance "2". The problem pies and the
					// bars use "1".
					bundle.putString("entrance", "2");
					agentPolicyFragment.setArguments(bundle);
					container.setCenterSlideFragment(agentPolicyFragment);
				}
				
			}
		});
		situation_13.setListener(new PieView.MenuListener() {
			
			@Override 
			public void onItemClick(int i) {
				if(selectedDate.after(stringToPayMarkDate)){
					AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("B_flag", parr13[i]);
					bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
					bundle.putString("entrance", "1");
					agentPolicyFragment.setArguments(bundle);
					container.setCenterSlideFragment(agentPolicyFragment);
				}
				
			}
		});
		status_25.setListener(new PieView.MenuListener() {
			
			@Override
			public void onItemClick(int i) {
				
				if(selectedDate.after(stringToPayMarkDate)){
					AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("B_flag", earr25[i]);
					bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
					bundle.putString("entrance", "2");
					agentPolicyFragment.setArguments(bundle);
					container.setCenterSlideFragment(agentPolicyFragment);
				}
				
			}
		});
		situation_25.setListener(new PieView.MenuListener() {
			
			@Override
			public void onItemClick(int i) {
				
				if(selectedDate.after(stringToPayMarkDate)){
					AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("B_flag", parr25[i]);
					bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
					bundle.putString("entrance", "1");
					agentPolicyFragment.setArguments(bundle);
					container.setCenterSlideFragment(agentPolicyFragment);
				}
				
			}
		});
		// With only two pages, a limit of 1 keeps both pie pages attached while swiping.
		viewpager_pie.setOffscreenPageLimit(1);
		viewpager_pie.setAdapter(new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			
			@Override
			public int getCount() {
				return viewContainter.size();
			}
			
			// Page views are inflated once in initWidgets and added again each time, so a view
			// must be removed here before it can be re-added.
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager)container).removeView(viewContainter.get(position));
			}
			
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager)container).addView(viewContainter.get(position));
				return viewContainter.get(position);
			}
			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}
		});
		// Tapping a header switches the pager to its page: 0 for 13 and 1 for 25.
		ll_13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewpager_pie.setCurrentItem(0, true);
			}
		});
		ll_25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewpager_pie.setCurrentItem(1, true);
			}
		});
		
	}
	View.OnClickListener btnOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_year_month:
				// Drop-down is shifted left by three fifths of the view width, using integer
				// division. For example, a width of 250 gives 250/5*3 = 150 px.
				int xOffset =v.getWidth()/5*3;
				selectDate.showAsDropDown(v, -xOffset, 0);
				break;

			case R.id.btnRight:
				selectDate.dissmissCalendarPop();
				// Setting the text fires the TextWatcher's afterTextChanged, which checks the
				// month and sends the query. No explicit request is needed here.
				tv_calendar.setText(selectDate.getSelectDateStrs());
				break;
			default:
				break; 
			}
		}
	};  
	
	
	
	
	
	/**
	 * One-row list for the 13 figures: due, paid and unpaid premium, each as a bar plus amount and
	 * count.
	 */
	public class PolicyCheck13Adapter extends BaseAdapter{

		private AgentRateAllBO showKMData;
		private Context mContext;
		
		public PolicyCheck13Adapter(AgentRateAllBO showKMData,Context mContext) {
			this.mContext=mContext;
			this.showKMData=showKMData;
		}
		@Override
		public int getCount() {
			// One row when data exists, none when the BO is null, so getView never sees a null BO.
			return showKMData==null?0:1;
		}

		@Override
		public Object getItem(int position) {
			// Returns a fresh empty map; the row data comes from showKMData instead.
			return new HashMap<String, Object>();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// ViewHolder holds fields for both adapters, and this one fills only the _13 half.
			ViewHolder holder=null;
			if(convertView==null){
				convertView=LayoutInflater.from(mContext).inflate(R.layout.renewal_policy_check_item, null);
				holder=new ViewHolder();
				holder.hv1_13=(HistogramView)convertView.findViewById(R.id.hv1_13);
				holder.should_receive_13=(TextView)convertView.findViewById(R.id.should_receive_13);
				
				holder.hv2_13=(HistogramView)convertView.findViewById(R.id.hv2_13);
				holder.have_receive_13=(TextView)convertView.findViewById(R.id.have_receive_13);
				
				holder.hv3_13=(HistogramView)convertView.findViewById(R.id.hv3_13);
				holder.have_not_receive_13=(TextView)convertView.findViewById(R.id.have_not_receive_13);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			// Due premium of zero skips the ratios and sets all three bars to 0, which avoids
			// dividing by zero. The amount strings must be numeric, or parseDouble throws.
			if(Double.parseDouble(showKMData.getYsbf())!=0){
				holder.hv1_13.setProgress(Double.parseDouble("1"));
				holder.hv2_13.setProgress(Double.parseDouble(showKMData.getSsbf())/Double.parseDouble(showKMData.getYsbf()));
				// Share still unpaid, as (due − paid) / due. For example, due 1000 and paid 600
				// give 0.4. The divisor is the fragment's agentRateAllBO13, the same object this
				// adapter was built with in onResponsSuccess.
				holder.hv3_13.setProgress((Double.parseDouble(showKMData.getYsbf())-Double.parseDouble(showKMData.getSsbf()))/Double.parseDouble(agentRateAllBO13.getYsbf()));
			}else{
				holder.hv1_13.setProgress(Double.parseDouble("0"));
				holder.hv2_13.setProgress(0.0);
				holder.hv3_13.setProgress(0.0);
				
			}
			
			
			
			holder.hv1_13.setRateBackgroundColor("#9294c6");
			holder.hv1_13.setOrientation(HistogramView.HORIZONTAL);
			holder.hv1_13.setAnim(false);
			
			// Due amount and count shown as "amount元/count件".
			holder.should_receive_13.setText(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getYsbf()))+"元/"+showKMData.getYsjs()+"件");
			
			holder.hv2_13.setRateBackgroundColor("#27b07e");
			holder.hv2_13.setOrientation(HistogramView.HORIZONTAL);
			holder.hv2_13.setAnim(false);
			holder.have_receive_13.setText(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getSsbf()))+"元/"+showKMData.getSsjs()+"件");
			holder.hv3_13.setRateBackgroundColor("#4381b8");
			holder.hv3_13.setOrientation(HistogramView.HORIZONTAL);
			holder.hv3_13.setAnim(false);
			// Unpaid amount is worked out from the two amounts after formatting with
			// doubleformat2fUp. This keeps the "unpaid" figure equal to the difference of the two
			// figures shown above it.
			double weishoubf13=(Double.parseDouble(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getYsbf())))-Double.parseDouble(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getSsbf()))));
			long weishoujs13=(Long.parseLong(showKMData.getYsjs()))-Long.parseLong(showKMData.getSsjs());
			// A negative difference is shown as 0. For example, due 500 and paid 520 give −20,
			// which shows as "0.00元/n件". Only this branch also resets the unpaid bar to 0.
			if(weishoubf13<=0&&weishoujs13>0){
				holder.hv3_13.setProgress(0.0);
				holder.have_not_receive_13.setText("0.00元/"+weishoujs13+"件");
			}else if(weishoubf13<=0&&weishoujs13<=0){
				holder.have_not_receive_13.setText("0.00元/"+0+"件");
			}else if(weishoubf13>0&&weishoujs13<=0){
				holder.have_not_receive_13.setText(MeasureUtils.doubleformat2fUp(weishoubf13)+"元/"+0+"件");
			}else{
				holder.have_not_receive_13.setText(MeasureUtils.doubleformat2fUp(weishoubf13)+"元/"+weishoujs13+"件");
			}
			
			holder.hv1_13.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Bars drill down only for months after the pay-mark month, the same gate as
					// the pies.
					if(selectedDate.after(stringToPayMarkDate)){
						AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						bundle.putString("B_flag", bar[0]);
						bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
						bundle.putString("entrance", "1");
						agentPolicyFragment.setArguments(bundle);
						container.setCenterSlideFragment(agentPolicyFragment);
					}
				
				}
			});
			holder.hv2_13.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(selectedDate.after(stringToPayMarkDate)){
						AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						bundle.putString("B_flag", bar[1]);
						bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
						bundle.putString("entrance", "1");
						agentPolicyFragment.setArguments(bundle);
						container.setCenterSlideFragment(agentPolicyFragment);
					}
				}
			});
			holder.hv3_13.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(selectedDate.after(stringToPayMarkDate)){
						AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						bundle.putString("B_flag", bar[2]);
						bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
						bundle.putString("entrance", "1");
						agentPolicyFragment.setArguments(bundle);
						container.setCenterSlideFragment(agentPolicyFragment);
					}
				}
			});
			return convertView;
		}	
		
	}
	
	/**
	 * Same layout and rules as the 13 adapter, but for the 25 figures and with bar flags 3–5.
	 */
	public class PolicyCheck25Adapter extends BaseAdapter{

		private AgentRateAllBO showKMData;
		private Context mContext;
		
		public PolicyCheck25Adapter(AgentRateAllBO showKMData,Context mContext) {
			this.mContext=mContext;
			this.showKMData=showKMData;
		}
		@Override
		public int getCount() {
			return showKMData==null?0:1;
		}

		@Override
		public Object getItem(int position) {
			return new HashMap<String, Object>();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			if(convertView==null){
				convertView=LayoutInflater.from(mContext).inflate(R.layout.renewal_policy_check_25_item, null);
				holder=new ViewHolder();
				holder.hv1_25=(HistogramView)convertView.findViewById(R.id.hv1_25);
				holder.should_receive_25=(TextView)convertView.findViewById(R.id.should_receive_25);
				
				holder.hv2_25=(HistogramView)convertView.findViewById(R.id.hv2_25);
				holder.have_receive_25=(TextView)convertView.findViewById(R.id.have_receive_25);
				
				holder.hv3_25=(HistogramView)convertView.findViewById(R.id.hv3_25);
				holder.have_not_receive_25=(TextView)convertView.findViewById(R.id.have_not_receive_25);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			// Zero due premium sets every bar to 0 rather than dividing.
			if(Double.parseDouble(showKMData.getYsbf())!=0){
				holder.hv1_25.setProgress(Double.parseDouble("1"));
				holder.hv2_25.setProgress((Double.parseDouble(showKMData.getSsbf())/Double.parseDouble(showKMData.getYsbf())));
				// Divisor is agentRateAllBO25, the BO this adapter was built with in
				// onResponsSuccess.
				holder.hv3_25.setProgress((Double.parseDouble(showKMData.getYsbf())-Double.parseDouble(showKMData.getSsbf()))/(Double.parseDouble(agentRateAllBO25.getYsbf())));
			}else{
				holder.hv1_25.setProgress(Double.parseDouble("0"));
				holder.hv2_25.setProgress(0.0);
				holder.hv3_25.setProgress(0.0);
				
			}
			
			holder.hv1_25.setRateBackgroundColor("#9294c6");
			holder.hv1_25.setOrientation(HistogramView.HORIZONTAL);
			holder.hv1_25.setAnim(false);
			holder.should_receive_25.setText(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getYsbf()))+"元/"+showKMData.getYsjs()+"件");
			
			holder.hv2_25.setRateBackgroundColor("#27b07e");
			holder.hv2_25.setOrientation(HistogramView.HORIZONTAL);
			holder.hv2_25.setAnim(false);
			holder.have_receive_25.setText(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getSsbf()))+"元/"+showKMData.getSsjs()+"件");
			holder.hv3_25.setRateBackgroundColor("#4381b8");
			holder.hv3_25.setOrientation(HistogramView.HORIZONTAL);
			holder.hv3_25.setAnim(false);
			// Same rounding and clamping as the 13 row.
			double weishoubf25=(Double.parseDouble(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getYsbf())))-Double.parseDouble(MeasureUtils.doubleformat2fUp(Double.parseDouble(showKMData.getSsbf()))));
			long weishoujs25=(Long.parseLong(showKMData.getYsjs()))-Long.parseLong(showKMData.getSsjs());
			if(weishoubf25<=0&&weishoujs25>0){
				holder.hv3_25.setProgress(0.0);
				holder.have_not_receive_25.setText("0.00元/"+weishoujs25+"件");
			}else if(weishoubf25<=0&&weishoujs25<=0){
				holder.have_not_receive_25.setText("0.00元/"+0+"件");
			}else if(weishoubf25>0&&weishoujs25<=0){
				holder.have_not_receive_25.setText(MeasureUtils.doubleformat2fUp(weishoubf25)+"元/"+0+"件");
			}else{
				holder.have_not_receive_25.setText(MeasureUtils.doubleformat2fUp(weishoubf25)+"元/"+weishoujs25+"件");
			}
			
			holder.hv1_25.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(selectedDate.after(stringToPayMarkDate)){
						AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						bundle.putString("B_flag", bar[3]);
						bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
						bundle.putString("entrance", "1");
						agentPolicyFragment.setArguments(bundle);
						container.setCenterSlideFragment(agentPolicyFragment);
					}
				
				}
			});
			holder.hv2_25.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(selectedDate.after(stringToPayMarkDate)){
						AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						bundle.putString("B_flag", bar[4]);
						bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
						bundle.putString("entrance", "1");
						agentPolicyFragment.setArguments(bundle);
						container.setCenterSlideFragment(agentPolicyFragment);
					}
				}
			});
			holder.hv3_25.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(selectedDate.after(stringToPayMarkDate)){
						AgentPolicyFragment agentPolicyFragment = new AgentPolicyFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						bundle.putString("B_flag", bar[5]);
						bundle.putString("dueMonth", Tools.toString(tv_calendar.getText()));
						bundle.putString("entrance", "1");
						agentPolicyFragment.setArguments(bundle);
						container.setCenterSlideFragment(agentPolicyFragment);
					}
				}
			});
			return convertView;
		}	
		
	}
	// getView 中复用的列表项控件
	public static class ViewHolder {
		HistogramView hv1_13;
		HistogramView hv2_13;
		HistogramView hv3_13;
		
		HistogramView hv1_25;
		HistogramView hv2_25;
		HistogramView hv3_25;
		TextView should_receive_13;
		TextView have_receive_13;
		TextView have_not_receive_13;
		
		TextView should_receive_25;
		TextView have_receive_25;
		TextView have_not_receive_25;
	}
}
