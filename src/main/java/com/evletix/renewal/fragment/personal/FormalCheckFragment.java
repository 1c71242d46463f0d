/*
 * Shows one employee's assessment screen (titled 考核绩效), built from two remote replies. initWidgets
 * reads personId, userName and month from the fragment arguments and requests the assessment
 * record; initWidgetsData requests the portrait; onResponsSuccess handles each reply by its tag.
 * The record reply fills the header and score fields and builds two two-row lists, one from the gx
 * values and one from the yx values. The RadioGroup swaps these lists into the ListView through
 * InsureAdapter, and the list height is recomputed after each swap. Both buttons open
 * CalculateFragment with the same record, differing only in the isAutoCalculateType flag.
 */
package com.evletix.renewal.fragment.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.PersonalUnFormalCheckBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.fragment.personal.chart.HistogramTextView;
import com.evletix.renewal.fragment.personal.chart.HistogramView;
import com.evletix.renewal.fragment.personal.chart.PageViewData;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考核绩效(转正考核)
 */
@NBSInstrumented public class FormalCheckFragment extends BaseUIControlFragment {
	private ListView check_indicator_ListView;
	private TextView check_personid, tv_time, tv_time_title, check_name,
			check_mark, need_score;
	private TextView check_pay_level, tv_post, pay_level, tv_is_have_qualification;
	private TextView tv_have_qualification;
	private TextView check_after_post_level;
	private TextView check_result_pre;
	TextView check_month_1, check_month_2, check_month_3, check_month_4, check_month_5, check_month_6;
	TextView check_month_1_values, check_month_2_values, check_month_3_values,
			check_month_4_values, check_month_5_values, check_month_6_values;
	TextView check_month_mean_values;
	private CircleImageView check_headportrait;
	private ImageView is_have_qualification, is_need_score;
	private ScrollView sv_check_indicator;
	private ResultBO resultBO;
	private String serviceCode, userName, currentMonth;
	private String currtMonthLastDay;
	/**
	 * Request tags: each hessianRequest is sent with one of these, and onResponsSuccess switches
	 * on the same value to route the reply, so the two must stay distinct.
	 */
	private static final int getHeadStream = 891;
	private static final int getUnFormalCheckData = 952;
	private byte[] headBytes;
	/**
	 * Last decoded portrait, kept across replies, so a head reply with errCode "1" shows whatever
	 * was decoded earlier, or nothing on the first reply.
	 */
	private Bitmap bitmap;
	private LayoutInflater inflater;
	private ArrayList<String> showLabels;
	private ArrayList<String> xLabels;
	private ArrayList scores;
	private List<PageViewData> dataTotal;
	private Map<String, Object> halfJobLevelView;
	private Button btn_ruto_calculate, btn_manual_calculate;
	private RadioGroup rg_check_indicator;
	private RadioGroup rg_check;
	
	private RadioButton check_personal_policy;
	private RadioButton check_bank_policy;
	/**
	 * Record from the latest assessment reply; the list builders and both calculate buttons read
	 * it. It is null until that reply arrives, or when the reply carries no object.
	 */
	private PersonalUnFormalCheckBO personalUnFormalCheckBO;
	/**
	 * showData points at whichever of the two lists is on screen; the tab listener reassigns it
	 * and wraps it in a new InsureAdapter.
	 */
	private List<Map> showPersonalData, showBankData, showData;
	private InsureAdapter insureAdapter;
	/**
	 * Cache of the gx values copied from the record's matching getters by getPersonalInsureData; a
	 * getter that returns null leaves the earlier value, which is 0.0 before any reply.
	 */
	private double gx2cysbfhj,gx2cysjshj,gx2cmb,gx2cssbfhj,gx2cssjshj,gx2cdcl,gx2cdf;
	/**
	 * Same caching for the yx values, filled by getBankInsureData.
	 */
	private double yx2cysbfhj,yx2cysjshj,yx2cmb,yx2cssbfhj,yx2cssjshj,yx2cdcl,yx2cdf;
	private double gx3cysbfhj,gx3cysjshj,gx3cmb,gx3cssbfhj,gx3cssjshj,gx3cdf,gx3cdclPersonal;
	private double yx3cysbfhj,yx3cysjshj,yx3cmb,yx3cssbfhj,yx3cssjshj,yx3cdcl,yx3cdf;
	
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {// 加载布局
		this.inflater = inflater;
		// Inflated without a parent; the inherited fgView field holds the root that initWidgets
		// searches for each child view.
		fgView = inflater.inflate(R.layout.renewal_personal_formal_check, null);
		return fgView;
	}
 
	@Override
	protected void initTitle() {// 给抽屉添加标题栏
		titleTv.setText("考核绩效");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		 
	}

	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * Returns the last day of the month named by the leading part of a date string. "-01" is
	 * appended to make the first day, the string is parsed with TPLDateTool.sdf, and the day is
	 * set to Calendar's actual maximum for that month, so a 30-day month yields day 30 and a leap
	 * February day 29. The input must parse with sdf once "-01" is added.
	 */
	public static String currtMonthLastDay(String data) {
		String newData=data+"-01";
		// 获取当前月第一天：
		Calendar ca = Calendar.getInstance();
		ca.setTime(TPLDateTool.simpleParse(newData, TPLDateTool.sdf));
		// 获取当前月最后一天
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		String last = TPLDateTool.sdf.format(ca.getTime());
		return last;
	}

	@Override
	protected void initWidgets() {// 初始化控件
		check_headportrait = (CircleImageView) fgView.findViewById(R.id.check_headportrait);
		check_personid = (TextView) fgView.findViewById(R.id.check_personid);
		check_name = (TextView) fgView.findViewById(R.id.check_name);
		tv_post = (TextView) fgView.findViewById(R.id.tv_post);
		tv_time_title = (TextView) fgView.findViewById(R.id.tv_time_title);
		tv_time = (TextView) fgView.findViewById(R.id.tv_time);
		sv_check_indicator = (ScrollView) fgView.findViewById(R.id.sv_check_indicator);
		check_indicator_ListView = (ListView) fgView.findViewById(R.id.check_indicator_ListView);
		
		btn_manual_calculate = (Button) fgView.findViewById(R.id.btn_manual_calculate);
		btn_ruto_calculate = (Button) fgView.findViewById(R.id.btn_ruto_calculate);
		pay_level = (TextView) fgView.findViewById(R.id.pay_level);
		tv_have_qualification = (TextView) fgView.findViewById(R.id.tv_have_qualification);
		is_have_qualification = (ImageView) fgView.findViewById(R.id.is_have_qualification);
		tv_is_have_qualification = (TextView) fgView.findViewById(R.id.tv_is_have_qualification);
		is_need_score = (ImageView) fgView.findViewById(R.id.is_need_score);
		check_mark = (TextView) fgView.findViewById(R.id.check_mark);
		need_score = (TextView) fgView.findViewById(R.id.need_score);
		
		rg_check_indicator = (RadioGroup) fgView.findViewById(R.id.rg_check_indicator);
		
		check_personal_policy = (RadioButton) fgView.findViewById(R.id.check_personal_policy);
		check_bank_policy = (RadioButton) fgView.findViewById(R.id.check_bank_policy);
		
		check_indicator_ListView.setFocusable(false);
		 // Arguments must be set by the caller, otherwise getArguments returns null and the
		 // getString calls throw. The three values feed both requests and the CalculateFragment
		 // bundles.
		 Bundle bundle = getArguments();
		 serviceCode = bundle.getString("serviceCode");
		 userName = bundle.getString("userName");
		 currentMonth = bundle.getString("currentMonth");
		 
	        // Assessment request: personId and comDate go in a raw HashMap, userName is passed
	        // alongside, and the reply returns to onResponsSuccess under getUnFormalCheckData.
	        HashMap hashMap = new HashMap();  
	        hashMap.put("personId", serviceCode);//工号
	        hashMap.put("comDate", currentMonth);//统计日期
	        hessianRequest(this, getUnFormalCheckData, "转正考核", new Object[]{hashMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null); 
		
	}
	@Override
	protected void initWidgetsData() {		
		// 获取头像数据
        HashMap hashMap = new HashMap();  
        // The portrait request needs only personId. It reads serviceCode and userName, which
        // initWidgets sets, so it must run after that method.
        hashMap.put("personId", serviceCode);//工号

        hessianRequest(this, getHeadStream, "获取头像", new Object[]{hashMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@Override
	protected void initWidgetsEvent() {
		//监听“转正考核”指标详情页面的选项卡事件
		rg_check_indicator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab builds a fresh adapter over its own list and then remeasures, because
				// the last setListViewHeightBasedOnChildren call fixed the height in pixels for
				// the previous list.
				switch (checkedId) {
				case R.id.check_personal_policy:
					showData = showPersonalData;
					insureAdapter = new InsureAdapter(showData,getContext());
					check_indicator_ListView.setAdapter(insureAdapter);
					setListViewHeightBasedOnChildren(check_indicator_ListView);
					break;
					
				case R.id.check_bank_policy:
					showData = showBankData;
					insureAdapter = new InsureAdapter(showData,getContext());
					check_indicator_ListView.setAdapter(insureAdapter);
					setListViewHeightBasedOnChildren(check_indicator_ListView);
					break;
				
				default:
					break;
				}

			}
		});

		/*手工计算*/
		btn_manual_calculate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The NBSEventTraceEngine enter and exit calls bracket the handler so the
				// instrumentation agent can trace the click.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Opens CalculateFragment in the center slot with the record and request context.
				// This manual path passes isAutoCalculateType false; the self-service button below
				// differs only in passing true.
				CalculateFragment calculateFragment = new CalculateFragment();
				Bundle bundle = new Bundle();
				bundle.putString("personId", serviceCode);
				bundle.putString("userName", userName);
				bundle.putString("comDate", currentMonth);
				bundle.putSerializable("PersonalUnFormalCheckBO", personalUnFormalCheckBO);
				bundle.putInt("calculateWay", 1);
				bundle.putBoolean("isAutoCalculateType", false);
				bundle.putBoolean("isHalfOfYeaRCalculate", false);
				calculateFragment.setArguments(bundle);
				container.setCenterSlideFragment(calculateFragment);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		/*自助测算*/
		btn_ruto_calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				CalculateFragment calculateFragment = new CalculateFragment();
				Bundle bundle = new Bundle();
				bundle.putString("personId", serviceCode);
				bundle.putString("userName", userName);
				bundle.putString("comDate", currentMonth);
				bundle.putSerializable("PersonalUnFormalCheckBO", personalUnFormalCheckBO);
				bundle.putInt("calculateWay", 1);
				bundle.putBoolean("isAutoCalculateType", true);
				bundle.putBoolean("isHalfOfYeaRCalculate", false);
				calculateFragment.setArguments(bundle);
				container.setCenterSlideFragment(calculateFragment);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The base handler runs first, then the reply is routed by the tag it was requested with.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getHeadStream:
			resultBO = (ResultBO) resData;
			// The headStream bytes are decoded only when errCode differs from "1"; the bitmap is
			// set on the view in either case.
			com.evletix.mobile.basic.Error error = resultBO.getError();
			String errCode = error.getErrCode();
			if (!errCode.equals("1")) {
				HashMap resObj = (HashMap) resultBO.getResultObj();
				headBytes = (byte[]) resObj.get("headStream");
				// Decodes the whole byte array through the instrumented wrapper of
				// BitmapFactory.decodeByteArray.
				bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(headBytes, 0,headBytes.length);
			}
			check_headportrait.setImageBitmap(bitmap);
			break;
			
			/*获取考核数据*/
		case getUnFormalCheckData:
			resultBO = (ResultBO) resData;
			// A null result object shows an empty-data dialog and leaves every field and list as
			// it was.
			personalUnFormalCheckBO = (PersonalUnFormalCheckBO) resultBO.getResultObj();
			if(personalUnFormalCheckBO == null){
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			}else{
				String empNo = personalUnFormalCheckBO.getEmpNo();
				check_personid.setText(personalUnFormalCheckBO.getEmpNo());
				check_name.setText(personalUnFormalCheckBO.getUserName());
				// The post is shown as the job code followed by the occupation type in
				// parentheses.
				tv_post.setText(personalUnFormalCheckBO.getJobCode() + "(" + personalUnFormalCheckBO.getOccupationType() + ")");
				tv_time_title.setText("入服务专员时间");
				tv_time.setText(personalUnFormalCheckBO.getJoinRenewalDate());
				pay_level.setText("薪级." + personalUnFormalCheckBO.getPayLevelNum());
				
				// An empty qualification value counts as 0.0. Any nonzero value switches the icon
				// and text to the qualified state; zero leaves the layout defaults.
				double cyzgz = 0.0;
				if(EmptyUtil.isEmpty(personalUnFormalCheckBO.getCyzgz())){
					cyzgz = 0.0;
				}else{
					cyzgz = personalUnFormalCheckBO.getCyzgz();
				}
				if(cyzgz != 0.0){
					is_have_qualification.setImageResource(R.drawable.yes);
					tv_is_have_qualification.setText("您已拥有资格证");
				}
				
				// The score, minimum score and missing points each default to 0.0 when EmptyUtil
				// reports them empty.
				double jxkhdf = 0.0;
				if(!EmptyUtil.isEmpty(personalUnFormalCheckBO.getJxkhdf())){//绩效考核得分
					jxkhdf = personalUnFormalCheckBO.getJxkhdf();
				}
				
				double minScore = 0.0;
				if(!EmptyUtil.isEmpty(personalUnFormalCheckBO.getFormalMinScore())){//转正绩效考核最低得分
					minScore = personalUnFormalCheckBO.getFormalMinScore();
				}
				
				double needPoints = 0.0;
				if(!EmptyUtil.isEmpty(personalUnFormalCheckBO.getNeedPoints())){//还需要多少分
					needPoints = personalUnFormalCheckBO.getNeedPoints();
				}
				// Scores pass through MeasureUtils.doubleformat1f and delete0 before display; a
				// nonzero needPoints switches the points-needed icon.
				check_mark.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(jxkhdf)));
				if(needPoints != 0.0){
					is_need_score.setImageResource(R.drawable.no);
				}
				need_score.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(needPoints)));
				
				
				// Both lists are rebuilt from the same record on every reply before either is
				// shown, and the personal list is the default.
				showPersonalData = getPersonalInsureData();
				showBankData = getBankInsureData();
				//默认加载绘制个险绩效
				sv_check_indicator.setVisibility(View.VISIBLE);
				
				showData = showPersonalData;
				insureAdapter = new InsureAdapter(showData,getContext());
				check_indicator_ListView.setAdapter(insureAdapter);
				// Must follow setAdapter, since the height is computed from the adapter's rows.
				setListViewHeightBasedOnChildren(check_indicator_ListView);
				check_indicator_ListView.setBackgroundResource(R.drawable.workload_bond);
				// Checks the personal tab so the selected tab matches the list just shown.
				rg_check_indicator.check(R.id.check_personal_policy);
			}
			
			break;
		}
		
	}

	/**
	 * Gives the ListView a fixed height equal to all its rows plus dividers, so every row is laid
	 * out at once and the list never scrolls by itself. Each row is built through the adapter
	 * without a recycled view and measured on its own.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		if (listView == null) {
			return;
		}
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes an unspecified mode for both width and height, so each row
			// reports the size it asks for.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count minus one. Two rows of 300 px with a 2 px
		// divider give 300 + 300 + 2 * 1 = 602 px; an empty adapter gives 0.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/*个险绩效-数据绑定*/
	private List<Map> getPersonalInsureData(){
		// Builds the two individual-channel rows in a fixed order: index 0 holds the 2c values and
		// index 1 the 3c values, which InsureAdapter labels 二次 and 三次及以上 by position. Both maps
		// use the keys ysbf, ysjs, mb, ssbf, ssjs, dcl and df that getView reads.
		List<Map> personalInsureKMDataList = new ArrayList<Map>();//用于存放个险“K_M”数据源对象	
		HashMap personalInsureSecondTarget = new HashMap();//1、二次
		HashMap personalInsureThirdTarget = new HashMap();//2、三次及以上
		
		//二次、三次数据缓存
		if(personalUnFormalCheckBO.getGx2cysbfhj()!=null){
			gx2cysbfhj =personalUnFormalCheckBO.getGx2cysbfhj();

		}
		if(personalUnFormalCheckBO.getGx2cysjshj()!=null){
			gx2cysjshj =personalUnFormalCheckBO.getGx2cysjshj();

		}
		if(personalUnFormalCheckBO.getGx2cmb()!=null){
			gx2cmb =personalUnFormalCheckBO.getGx2cmb();

		}
		if(personalUnFormalCheckBO.getGx2cssbfhj()!=null){
			gx2cssbfhj =personalUnFormalCheckBO.getGx2cssbfhj();

		}
		if(personalUnFormalCheckBO.getGx2cssjshj()!=null){
			gx2cssjshj =personalUnFormalCheckBO.getGx2cssjshj();

		}
		if(personalUnFormalCheckBO.getGx2cdcl()!=null){
			gx2cdcl =personalUnFormalCheckBO.getGx2cdcl();

		}
		if(personalUnFormalCheckBO.getGx2cdf()!=null){
			gx2cdf =personalUnFormalCheckBO.getGx2cdf();

		}
		
		
		// Values go in as boxed Double. getView casts ysbf and ssbf straight to double, so any
		// other type here would throw ClassCastException.
		personalInsureSecondTarget.put("ysbf",gx2cysbfhj);
		personalInsureSecondTarget.put("ysjs",gx2cysjshj);
		personalInsureSecondTarget.put("mb",gx2cmb);
		personalInsureSecondTarget.put("ssbf",gx2cssbfhj);
		personalInsureSecondTarget.put("ssjs",gx2cssjshj);
		personalInsureSecondTarget.put("dcl",gx2cdcl);
		personalInsureSecondTarget.put("df",gx2cdf);
		
		if(personalUnFormalCheckBO.getGx3cysbfhj()!=null){
			gx3cysbfhj =personalUnFormalCheckBO.getGx3cysbfhj();

		}
		if(personalUnFormalCheckBO.getGx3cysjshj()!=null){
			gx3cysjshj =personalUnFormalCheckBO.getGx3cysjshj();

		}
		if(personalUnFormalCheckBO.getGx3cmb()!=null){
			gx3cmb =personalUnFormalCheckBO.getGx3cmb();

		}
		if(personalUnFormalCheckBO.getGx3cssbfhj()!=null){
			gx3cssbfhj =personalUnFormalCheckBO.getGx3cssbfhj();

		}
		if(personalUnFormalCheckBO.getGx3cssjshj()!=null){
			gx3cssjshj =personalUnFormalCheckBO.getGx3cssjshj();

		}
		if(personalUnFormalCheckBO.getGx3cdcl()!=null){
			// The 3c dcl value is kept in gx3cdclPersonal, and the map below reads that field.
			gx3cdclPersonal =personalUnFormalCheckBO.getGx3cdcl();

		}
		if(personalUnFormalCheckBO.getGx3cdf()!=null){
			gx3cdf =personalUnFormalCheckBO.getGx3cdf();
		}
		
		personalInsureThirdTarget.put("ysbf",gx3cysbfhj);
		personalInsureThirdTarget.put("ysjs",gx3cysjshj);
		personalInsureThirdTarget.put("mb",gx3cmb);
		personalInsureThirdTarget.put("ssbf",gx3cssbfhj);
		personalInsureThirdTarget.put("ssjs",gx3cssjshj);
		personalInsureThirdTarget.put("dcl",gx3cdclPersonal);
		personalInsureThirdTarget.put("df",gx3cdf);
		
		// Order matters: the adapter shows the first entry at position 0 and the second at
		// position 1.
		personalInsureKMDataList.add(personalInsureSecondTarget);//二次KM数据添加到集合中
		personalInsureKMDataList.add(personalInsureThirdTarget);//三次KM数据添加到集合中
		
		return personalInsureKMDataList;
		
	}
	
	/*银代绩效-数据绑定*/
	private List<Map> getBankInsureData(){
		// Same layout and keys as getPersonalInsureData but reads the yx getters and fields, so
		// the adapter can show either list unchanged.
		List<Map> bankInsureKMDataList = new ArrayList<Map>();//用于存放银代“K_M”数据源对象
		
			HashMap bankInsureSecondTarget = new HashMap();//1、二次
			HashMap bankInsureThirdTarget = new HashMap();//2、三次及以上
			
			//二次、三次数据缓存
			if(personalUnFormalCheckBO.getYx2cysbfhj()!=null){
				yx2cysbfhj =personalUnFormalCheckBO.getYx2cysbfhj();

			}
			if(personalUnFormalCheckBO.getYx2cysjshj()!=null){
				yx2cysjshj =personalUnFormalCheckBO.getYx2cysjshj();

			}
			if(personalUnFormalCheckBO.getYx2cmb()!=null){
				yx2cmb =personalUnFormalCheckBO.getYx2cmb();

			}
			if(personalUnFormalCheckBO.getYx2cssbfhj()!=null){
				yx2cssbfhj =personalUnFormalCheckBO.getYx2cssbfhj();

			}
			if(personalUnFormalCheckBO.getYx2cssjshj()!=null){
				yx2cssjshj =personalUnFormalCheckBO.getYx2cssjshj();

			}
			if(personalUnFormalCheckBO.getYx2cdcl()!=null){
				yx2cdcl =personalUnFormalCheckBO.getYx2cdcl();

			}
			if(personalUnFormalCheckBO.getYx2cdf()!=null){
				yx2cdf =personalUnFormalCheckBO.getYx2cdf();

			}
			
			
			bankInsureSecondTarget.put("ysbf",yx2cysbfhj);
			bankInsureSecondTarget.put("ysjs",yx2cysjshj);
			bankInsureSecondTarget.put("mb",yx2cmb);
			bankInsureSecondTarget.put("ssbf",yx2cssbfhj);
			bankInsureSecondTarget.put("ssjs",yx2cssjshj);
			bankInsureSecondTarget.put("dcl",yx2cdcl);
			bankInsureSecondTarget.put("df",yx2cdf);
			
			if(personalUnFormalCheckBO.getYx3cysbfhj()!=null){
				yx3cysbfhj =personalUnFormalCheckBO.getYx3cysbfhj();

			}
			if(personalUnFormalCheckBO.getYx3cysjshj()!=null){
				yx3cysjshj =personalUnFormalCheckBO.getYx3cysjshj();

			}
			if(personalUnFormalCheckBO.getYx3cmb()!=null){
				yx3cmb =personalUnFormalCheckBO.getYx3cmb();

			}
			if(personalUnFormalCheckBO.getYx3cssbfhj()!=null){
				yx3cssbfhj =personalUnFormalCheckBO.getYx3cssbfhj();

			}
			if(personalUnFormalCheckBO.getYx3cssjshj()!=null){
				yx3cssjshj =personalUnFormalCheckBO.getYx3cssjshj();

			}
			if(personalUnFormalCheckBO.getYx3cdcl()!=null){
				yx3cdcl =personalUnFormalCheckBO.getYx3cdcl();

			}
			if(personalUnFormalCheckBO.getYx3cdf()!=null){
				yx3cdf =personalUnFormalCheckBO.getYx3cdf();
			}
			
			bankInsureThirdTarget.put("ysbf",yx3cysbfhj);
			bankInsureThirdTarget.put("ysjs",yx3cysjshj);
			bankInsureThirdTarget.put("mb",yx3cmb);
			bankInsureThirdTarget.put("ssbf",yx3cssbfhj);
			bankInsureThirdTarget.put("ssjs",yx3cssjshj);
			bankInsureThirdTarget.put("dcl",yx3cdcl);
			bankInsureThirdTarget.put("df",yx3cdf);
			
			bankInsureKMDataList.add(bankInsureSecondTarget);//二次KM数据添加到集合中
			bankInsureKMDataList.add(bankInsureThirdTarget);//三次KM数据添加到集合中
			
			return bankInsureKMDataList;
		
		
	}
	/*个险绩效-侧滑列表*/
	public class InsureAdapter extends BaseAdapter{
		 
		private Context mContext;
		private List<Map> showKMData;
		public InsureAdapter(List<Map> showKMData ,Context mContext) {
			this.mContext = mContext;
			this.showKMData = showKMData;
		}
		@Override
		public int getCount() {
			// The count is fixed at 2 whatever the list holds, so showKMData needs at least two
			// entries; both builders supply exactly two.
			return 2;//两项(二次和三次)
		}
		@Override
		public Object getItem(int position) {
			// Returns a new empty map, not the row's data.
			return new HashMap();
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row is inflated and its child views cached in a ViewHolder stored as the tag;
			// a recycled row reuses that holder.
			if(convertView== null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.renewal_personal_performance_personal_insure_item, null);
				viewHolder= new ViewHolder();
				
				viewHolder.tv_target_percent_value=(TextView) convertView.findViewById(R.id.tv_target_percent_value);
				viewHolder.tv_target_value = (TextView)convertView.findViewById(R.id.tv_target_value);
				
				viewHolder.tv_complete_percent_value = (TextView)convertView.findViewById(R.id.tv_complete_percent_value);
				viewHolder.tv_complete_percent = (TextView)convertView.findViewById(R.id.tv_complete_percent);
				viewHolder.tv_target = (TextView)convertView.findViewById(R.id.tv_target);
				viewHolder.iv_xuxian= (ImageView)convertView.findViewById(R.id.iv_xuxian);
				
				viewHolder.tv1=(TextView) convertView.findViewById(R.id.tv1);
				viewHolder.hv1 = (HistogramView)convertView.findViewById(R.id.hv1);
				viewHolder.htv1 = (HistogramTextView)convertView.findViewById(R.id.htv1);
				viewHolder.tv2=(TextView) convertView.findViewById(R.id.tv2);
				viewHolder.hv2 = (HistogramView)convertView.findViewById(R.id.hv2);
				viewHolder.htv2 = (HistogramTextView)convertView.findViewById(R.id.htv2);
				viewHolder.tv3=(TextView) convertView.findViewById(R.id.tv3);
				viewHolder.hv3 = (HistogramView)convertView.findViewById(R.id.hv3);
				viewHolder.htv3 = (HistogramTextView)convertView.findViewById(R.id.htv3);
				viewHolder.tv_number=(TextView) convertView.findViewById(R.id.tv_number);
				
				convertView.setTag(viewHolder);
			}else{
				
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Labels come from position alone; the second row also hides iv_xuxian.
			if(position==0){
				
				viewHolder.tv_number.setText("二次");
			}else if(position==1){
				viewHolder.tv_number.setText("三次及以上");
				viewHolder.iv_xuxian.setVisibility(View.INVISIBLE);

			}
			
			Map itemMap = showKMData.get(position);
			
			
			// dcl and mb are multiplied by 100 for display. For example, mb 0.85 becomes 85, shown
			// as 85% and drawn as progress 0.85 below.
			double dcl = Double.parseDouble(itemMap.get("dcl").toString())*100.0;
			double df = Double.parseDouble(itemMap.get("df").toString());// 分
			double mb = Double.parseDouble(itemMap.get("mb").toString())*100.0;
			
			viewHolder.tv_target_percent_value.setText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(dcl))+"%");
			
			viewHolder.tv_target.setVisibility(View.INVISIBLE);
			viewHolder.tv_complete_percent.setText("绩效分");
			viewHolder.tv_complete_percent_value.setText(MeasureUtils.doubleformat1f(df));//分
			
			
			// The first bar is either full or empty: full when ysbf is nonzero.
			double ysbf = (double) itemMap.get("ysbf");
			if(ysbf!=0){
				viewHolder.hv1.setProgress(1.0);
			}else{
				viewHolder.hv1.setProgress(0.0);
			}
			viewHolder.hv1.setRateBackgroundColor("#9166AA");
			viewHolder.hv1.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.hv1.setAnim(false);
			
			viewHolder.htv1.setProgress(1.0);
			viewHolder.htv1.setRateBackgroundColor("#9166AA");
			
			// Label is ysbf, then 元/, then ysjs truncated to a whole number, then 件. For example,
			// ysjs 3.0 prints as 3.
			viewHolder.htv1.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(Double.parseDouble(itemMap.get("ysbf").toString())))+"元/"+(long)Double.parseDouble(itemMap.get("ysjs").toString())+"件");//保费
			viewHolder.htv1.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.htv1.setAnim(false);
		
			
			double ssbf = (double) itemMap.get("ssbf");
			// ysbf2 is read from the same key as ysbf, so the two tests on them always agree.
			double ysbf2 = (double) itemMap.get("ysbf");
			
			if(ysbf2!=0){
				// mb above 100 fills the bar while the text keeps the real value. mb 1.2 scales to
				// 120, giving progress 1.0 and text 120%; mb 0.6 gives progress 0.6. A zero ysbf
				// shows an empty bar and 0% whatever mb holds.
				if(mb>100){//目标达成率
					viewHolder.hv2.setProgress( 1.0);
				}else{
					viewHolder.hv2.setProgress( mb*0.01);
				}
				viewHolder.htv2.setProgress(1.0);
				viewHolder.htv2.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(mb))+"%");//目标达成率
			}else{
				viewHolder.hv2.setProgress(0.0);
				viewHolder.htv2.setProgress(1.0);
				viewHolder.htv2.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(0.0))+"%");//目标达成率
			}
			viewHolder.hv2.setRateBackgroundColor("#3A81C4");
			viewHolder.hv2.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.hv2.setAnim(false);
			viewHolder.htv2.setRateBackgroundColor("#3A81C4");
			viewHolder.htv2.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.htv2.setAnim(false);
			
			
			if(ysbf!=0){
				// ssbf * 100 / ysbf * 0.01 equals ssbf / ysbf, so ssbf 800 over ysbf 1000 gives
				// progress 0.8. The result is not capped, so ssbf above ysbf yields more than 1.0;
				// a zero ysbf is guarded and gives 0.0.
				viewHolder.hv3.setProgress((ssbf * 100 / ysbf)*0.01);
			}else{
				viewHolder.hv3.setProgress(0.0);
			}
			viewHolder.hv3.setRateBackgroundColor("#76BC2A");
			viewHolder.hv3.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.hv3.setAnim(false);
			viewHolder.htv3.setProgress( 1.0);
			viewHolder.htv3.setRateBackgroundColor("#76BC2A");
			// Same 元/件 label as the first bar, built from ssbf and ssjs.
			viewHolder.htv3.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(ssbf))+"元/"+(long)Double.parseDouble(itemMap.get("ssjs").toString())+"件");
			viewHolder.htv3.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.htv3.setAnim(false);

			

			
			return convertView;
		}
		
	}
	/*个险绩效-侧滑列表*/
	public static class ViewHolder {
		TextView tv_target_percent,tv_number,tv_number_dy,tv_target_percent_dy;
		TextView tv_target,tv_complete_percent;
		TextView tv_target_value,tv_target_percent_value,tv_target_percent_value_dy,tv_complete_percent_value;
		TextView tv1,tv2,tv3;
		HistogramView hv1,hv2,hv3;
		HistogramTextView htv1,htv2,htv3;
		ImageView iv_xuxian;
	}
	
}
