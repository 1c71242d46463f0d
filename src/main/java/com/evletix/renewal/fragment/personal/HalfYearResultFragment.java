/*
 * Shows a half-year assessment estimate. It reads the fragment arguments (months checked, a
 * calculation-mode flag and a CalculateDataBO), builds a PersonalUnFormalCheckBO from them, and
 * fills a layout with three parts: six monthly workloads with their mean, four start/end rate
 * bars, and the assessment result. initWidgetsData drives the flow in a fixed order: initMapData,
 * initNewBo (only when the flag is false), initMonthdata, initKMdata and then initKaohe. The order
 * matters because initKaohe reads the km_*_end fields that initKMdata writes, and getJXKH fills
 * the result fields that initKaohe then displays. The views must already be bound by initWidgets,
 * from the layout inflated in oninitCenterView.
 */
package com.evletix.renewal.fragment.personal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bo.PersonalUnFormalCheckBO;

import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.Tools;
import com.valbelor.renewal.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fields below carry state from one init step to the next, so the steps only give correct
 * results when they run in the order initWidgetsData uses.
 */
public class HalfYearResultFragment extends BaseUIControlFragment{

	/**
	 * Root of the inflated layout, set in oninitCenterView. Every lookup in initWidgets goes
	 * through it, so it must be non-null before initWidgets runs.
	 */
	View btnView;
	/**
	 * 展示考勤月份
	 */
	TextView check_month_1,check_month_2,check_month_3,check_month_4,check_month_5,check_month_6;
	/**
	 * 展示考勤月份的有效件数，以及平均件数
	 */
	TextView check_month_1_values,check_month_2_values,check_month_3_values,check_month_4_values,
	check_month_5_values,check_month_6_values,check_month_mean_values;
	
	TextView jixiao_point1,jixiao_point2;
	
	TextView kaohe_point1,kaohe_point2,kaohe_after_zhi1,kaohe_after_zhi2,
			kaohe_xing1,kaohe_xing2;
	
	/**
	 * Arrow images for the four bars: bottom for a change result of -1, top for 1, centre
	 * otherwise.
	 */
	Drawable drawable_top,drawable_centre,drawable_bottom;
	
	/**
	 * Resolved colour values for the change text: red when it falls, green when it rises.
	 */
	int color_red,color_green;
	
	/**
	 * Number of months already checked. Only the first dateSub of the six month slots are filled,
	 * and it is the divisor of the monthly mean.
	 */
	private int dateSub;
	/**
	 * When true, the current-month values come straight from the map. When false, initNewBo first
	 * adds them into the BO totals.
	 */
	boolean isAutoCalculateType;
	PersonalUnFormalCheckBO formalCheckBO;
	
	/**
	 * 1 selects the specialist rules in getCheckResult. Any other value, including the default 0
	 * when the map has no entry, selects the manager rules and adds adjustScore to the score.
	 */
	int JOB_POSITION;
	/**
	 * Added to the performance score only when JOB_POSITION is not 1. It stays 0 when the map has
	 * no entry.
	 */
	double adjustScore;
	/****各项期末值**/
	double km_gx2_end=0,
			km_gx3_end=0,
			km_yx2_end=0,
			km_yx3_end=0;
	//考核后档次结果变量
	String checkAfterResult="",
			checkAfterJobLevel="",
			//考核前档次
			checkBeforeJobLever="";
	
	/**
	 * payLevelNum is the previous level, parsed in initKaohe. checkAfterLever is that level plus
	 * the step chosen in getCheckResult.
	 */
	int payLevelNum,
		checkAfterLever=0;
	/**
	 * Last score computed by getJXKH. getCheckResult reads this field to pick the score band.
	 */
	double checkScore=0;
	
	@Override
	protected void initWidgets() {
		// Drawables and colours are resolved once here, so each of the four bar switches in
		// initKMdata reuses them.
		drawable_top = getActivity().getResources().getDrawable(R.drawable.messure_top);  
		drawable_centre = getActivity().getResources().getDrawable(R.drawable.messure_centre);  
		drawable_bottom = getActivity().getResources().getDrawable(R.drawable.messure_bottom); 
		color_red=getResources().getColor(R.color.mesure_red);
		color_green=getResources().getColor(R.color.mesure_green);
		/**初始化月均考核市场**/
		View check_month= btnView.findViewById(R.id.check_month);
		checkMonthInitWidgets(check_month);
		/**积效考核**/
		jixiao_point1=(TextView)btnView.findViewById(R.id.jixiao_point1);
		jixiao_point2=(TextView)btnView.findViewById(R.id.jixiao_point2);
		/**个险达成率**/
		View half_year_width_end_gexian= btnView.findViewById(R.id.half_year_width_end_gexian);
		// Both rate blocks include the same sub-layout. Lookups are scoped to each included view
		// so that widgets with the same id stay apart.
		widthEndGexian(half_year_width_end_gexian);
		/**银险达成率**/
		View half_year_width_end_yingxian= btnView.findViewById(R.id.half_year_width_end_yingxian);
		widthEndYingxian(half_year_width_end_yingxian);
		/**考核结果**/
		kaohe_point1=(TextView)btnView.findViewById(R.id.kaohe_point1);
		kaohe_point2=(TextView)btnView.findViewById(R.id.kaohe_point2);
		kaohe_after_zhi1=(TextView)btnView.findViewById(R.id.kaohe_after_zhi1);
		kaohe_after_zhi2=(TextView)btnView.findViewById(R.id.kaohe_after_zhi2);
		kaohe_xing1=(TextView)btnView.findViewById(R.id.kaohe_xing1);
		kaohe_xing2=(TextView)btnView.findViewById(R.id.kaohe_xing2);
		
	}
	
	
	TextView width_end_gexian_title,width_end_yinxian_title;
	TextView width_end_two_1_gexian,width_end_two_2_gexian,width_end_two_change_gexian,
	width_end_three_1_gexian,width_end_three_2_gexian,width_end_three_change_gexian;
	ImageView width_end_iv_two_gexian,width_end_iv_three_gexian;
	
	TextView width_end_two_1_yingxian,width_end_two_2_yingxian,width_end_two_change_yingxian,
	width_end_three_1_yingxian,width_end_three_2_yingxian,width_end_three_change_yingxian;
	ImageView width_end_iv_two_yingxian,width_end_iv_three_yingxian;
	private void widthEndYingxian(View half_year_width_end_yingxian) {
		// Sets the fixed block title and binds the eight widgets of this rate block. The ids match
		// those in widthEndGexian because both blocks use one sub-layout.
		width_end_yinxian_title = (TextView)half_year_width_end_yingxian.findViewById(R.id.width_end);
		width_end_yinxian_title.setText("银险达成率");
		width_end_two_1_yingxian=(TextView) half_year_width_end_yingxian.findViewById(R.id.width_end_two_1);
		width_end_two_2_yingxian=(TextView) half_year_width_end_yingxian.findViewById(R.id.width_end_two_2);
		width_end_iv_two_yingxian=(ImageView) half_year_width_end_yingxian.findViewById(R.id.width_end_iv_two);
		width_end_two_change_yingxian=(TextView) half_year_width_end_yingxian.findViewById(R.id.width_end_two_change);
		width_end_three_1_yingxian=(TextView) half_year_width_end_yingxian.findViewById(R.id.width_end_three_1);
		width_end_three_2_yingxian=(TextView) half_year_width_end_yingxian.findViewById(R.id.width_end_three_2);
		width_end_iv_three_yingxian=(ImageView) half_year_width_end_yingxian.findViewById(R.id.width_end_iv_three);
		width_end_three_change_yingxian=(TextView) half_year_width_end_yingxian.findViewById(R.id.width_end_three_change);
	}


	private void widthEndGexian(View half_year_width_end_gexian) {
		// Same binding as widthEndYingxian, done on the other included block and with its own
		// title.
		width_end_gexian_title = (TextView)half_year_width_end_gexian.findViewById(R.id.width_end);
		width_end_gexian_title.setText("个险达成率");
		width_end_two_1_gexian=(TextView) half_year_width_end_gexian.findViewById(R.id.width_end_two_1);
		width_end_two_2_gexian=(TextView) half_year_width_end_gexian.findViewById(R.id.width_end_two_2);
		width_end_iv_two_gexian=(ImageView) half_year_width_end_gexian.findViewById(R.id.width_end_iv_two);
		width_end_two_change_gexian=(TextView) half_year_width_end_gexian.findViewById(R.id.width_end_two_change);
		width_end_three_1_gexian=(TextView) half_year_width_end_gexian.findViewById(R.id.width_end_three_1);
		width_end_three_2_gexian=(TextView) half_year_width_end_gexian.findViewById(R.id.width_end_three_2);
		width_end_iv_three_gexian=(ImageView) half_year_width_end_gexian.findViewById(R.id.width_end_iv_three);
		width_end_three_change_gexian=(TextView) half_year_width_end_gexian.findViewById(R.id.width_end_three_change);
	}



	/**
	 * 月均考核
	 * @param check_month
	 */
	private  void checkMonthInitWidgets(View check_month) {
		//值
		check_month_1_values=(TextView) check_month.findViewById(R.id.check_month_1_values);
		// All lookups are scoped to the month block. It binds seven value views (six months plus
		// the mean) and six month labels.
		check_month_2_values=(TextView) check_month.findViewById(R.id.check_month_2_values);
		check_month_3_values=(TextView) check_month.findViewById(R.id.check_month_3_values);
		check_month_4_values=(TextView) check_month.findViewById(R.id.check_month_4_values);
		check_month_5_values=(TextView) check_month.findViewById(R.id.check_month_5_values);
		check_month_6_values=(TextView) check_month.findViewById(R.id.check_month_6_values);
		check_month_mean_values=(TextView) check_month.findViewById(R.id.check_month_mean_values);
		//月份
		check_month_1=(TextView) check_month.findViewById(R.id.check_month_1);
		check_month_2=(TextView) check_month.findViewById(R.id.check_month_2);
		check_month_3=(TextView) check_month.findViewById(R.id.check_month_3);
		check_month_4=(TextView) check_month.findViewById(R.id.check_month_4);
		check_month_5=(TextView) check_month.findViewById(R.id.check_month_5);
		check_month_6=(TextView) check_month.findViewById(R.id.check_month_6);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected void initWidgetsData() {
		//获取上一个页面传递过来的值
		Bundle bundle = getArguments();
		//已考核月数
		dateSub=bundle.getInt("dateSub");
		//控制如果是半自动模式 则获取的是BO中的相关字段的数据值（非计算的值）
		isAutoCalculateType = bundle.getBoolean("isAutoCalculateType");
		 
		// The "data" argument must be a CalculateDataBO whose object data is a
		// PersonalUnFormalCheckBO. A missing bundle or entry fails here, before any view is
		// filled.
		CalculateDataBO  calculate = (CalculateDataBO) bundle.getSerializable("data");
		
		PersonalUnFormalCheckBO  temp = (PersonalUnFormalCheckBO) calculate.getObjData();
		formalCheckBO = new PersonalUnFormalCheckBO();
		// All later steps, including the setters in initNewBo, work on the instance that
		// coverBean2Bean returns.
		formalCheckBO = (PersonalUnFormalCheckBO)MeasureUtils.coverBean2Bean(temp, formalCheckBO);
		
		Map<String, Object> map = calculate.getMapData();
		
		// Must run before initKaohe, because getJXKH and getCheckResult read JOB_POSITION and
		// adjustScore.
		initMapData(map);
		
		// In non-auto mode the map's current-month values are added to the BO totals here.
		// initKMdata's non-auto branch and getJXKH's piece counts then read those summed totals.
		if(!isAutoCalculateType){
			initNewBo(formalCheckBO,map);
		}
		//初始化月均考核市场
		initMonthdata(formalCheckBO);
		//初始化4个数值条
		initKMdata(formalCheckBO,map);
		//初始化考核结果
		initKaohe();
		
	}
	

	/**
	 * Adds each current-month premium and count from the map onto the matching BO total, treating
	 * a null total as 0. For example, a stored count of 12 plus a map count of 3 becomes 15. A
	 * second call on the same BO would add the map values again.
	 */
	private void initNewBo(PersonalUnFormalCheckBO formalCheckBO,
			Map<String, Object> map) {
		
		
		// Each of the eight map keys is optional and a missing key counts as 0. A present value is
		// parsed from its string form, so a non-numeric value throws NumberFormatException.
		double GX2CKMYJSSBF=0,
		GX2CKMYJSSJS=0,
		GX3CKMYJSSBF=0,
		GX3CKMYJSSJS=0,
		YX2CKMYJSSBF=0,
		YX2CKMYJSSJS=0,
		YX3CKMYJSSBF=0,
		YX3CKMYJSSJS=0;
		//个险2C的保费 本月交账
		if(map.get("GX2CKMYJSSBF") == null){
			GX2CKMYJSSBF = 0;
		}else{
			GX2CKMYJSSBF = Double.parseDouble( map.get("GX2CKMYJSSBF").toString());
		}
		//个险2C的件数 本月交账
		if(map.get("GX2CKMYJSSJS") == null){
			GX2CKMYJSSJS = 0;
		}else{
			GX2CKMYJSSJS = Double.parseDouble( map.get("GX2CKMYJSSJS").toString());
		}

		//个险3C的保费 本月交账
		if(map.get("GX3CKMYJSSBF") == null){
			GX3CKMYJSSBF = 0;
		}else{
			GX3CKMYJSSBF = Double.parseDouble( map.get("GX3CKMYJSSBF").toString());
		}
		//个险3C的件数 本月交账
		if(map.get("GX3CKMYJSSJS") == null){
			GX3CKMYJSSJS = 0;
		}else{
			GX3CKMYJSSJS = Double.parseDouble( map.get("GX3CKMYJSSJS").toString());
		}

		//银险2C的保费 本月交账
		if(map.get("YX2CKMYJSSBF") == null){
			YX2CKMYJSSBF = 0;
		}else{
			YX2CKMYJSSBF = Double.parseDouble( map.get("YX2CKMYJSSBF").toString());
		}
		//银险2C的件数 本月交账
		if(map.get("YX2CKMYJSSJS") == null){
			YX2CKMYJSSJS = 0;
		}else{
			YX2CKMYJSSJS = Double.parseDouble( map.get("YX2CKMYJSSJS").toString());
		}

		//银险3C的保费 本月交账
		if(map.get("YX3CKMYJSSBF") == null){
			YX3CKMYJSSBF = 0;
		}else{
			YX3CKMYJSSBF = Double.parseDouble( map.get("YX3CKMYJSSBF").toString());
		}
		//银险3C的件数 本月交账
		if(map.get("YX3CKMYJSSJS") == null){
			YX3CKMYJSSJS = 0;
		}else{
			YX3CKMYJSSJS = Double.parseDouble( map.get("YX3CKMYJSSJS").toString());
		}
		
		//GX2CKMYJSSBF
		formalCheckBO.setGx2cssbfhj(doubleOrZero(formalCheckBO.getGx2cssbfhj())+ GX2CKMYJSSBF);
		//GX2CKMYJSSJS
		formalCheckBO.setGx2cssjshj(doubleOrZero(formalCheckBO.getGx2cssjshj())+ GX2CKMYJSSJS);
		
		//GX3CKMYJSSBF
		formalCheckBO.setGx3cssbfhj(doubleOrZero(formalCheckBO.getGx3cssbfhj())+ GX3CKMYJSSBF);
		//GX3CKMYJSSJS
		formalCheckBO.setGx3cssjshj(doubleOrZero(formalCheckBO.getGx3cssjshj())+ GX3CKMYJSSJS);
		
		//YX2CKMYJSSBF
		formalCheckBO.setYx2cssbfhj(doubleOrZero(formalCheckBO.getYx2cssbfhj())+ YX2CKMYJSSBF);
		//YX2CKMYJSSJS
		formalCheckBO.setYx2cssjshj(doubleOrZero(formalCheckBO.getYx2cssjshj())+ YX2CKMYJSSJS);
		
		//YX3CKMYJSSBF
		formalCheckBO.setYx3cssbfhj(doubleOrZero(formalCheckBO.getYx3cssbfhj())+ YX3CKMYJSSBF);
		//YX3CKMYJSSJS
		formalCheckBO.setYx3cssjshj(doubleOrZero(formalCheckBO.getYx3cssjshj())+ YX3CKMYJSSJS);

		
	}


	/**
	 * Reads the position and the score adjustment. A value that MeasureUtils.isNotNull rejects
	 * leaves the field at its current value, which is 0 on a fresh fragment. A non-numeric value
	 * throws while parsing.
	 */
	private void initMapData(Map<String, Object> mapMesa) {
		/**
		 * JOB_POSITION===岗位 专员=1
		 */
		Object JOB_POSITION_obj=mapMesa.get("JOB_POSITION");
		if(MeasureUtils.isNotNull(JOB_POSITION_obj)){
			JOB_POSITION=Integer.parseInt(JOB_POSITION_obj.toString());
		}
		/**
		 * 分值调整项
		 */
		Object adjustScore_obj=mapMesa.get("adjustScore");
		if(MeasureUtils.isNotNull(adjustScore_obj))
			adjustScore=Double.parseDouble(adjustScore_obj.toString());
	}


	/**
	 * Fills the six month slots and the mean from the BO's workload list. A null list leaves every
	 * month view unchanged.
	 */
	private void initMonthdata(PersonalUnFormalCheckBO formalCheckBO) {
		List<Map<String, Object>> list=formalCheckBO.getWorkloads();
		if(list!=null){
			list.get(0).get("month").toString();
			list.get(1).get("month").toString();
			list.get(2).get("month").toString();
			list.get(3).get("month").toString();
			list.get(4).get("month").toString();
			list.get(5).get("month").toString();
			list.get(6).get("month").toString();
			//考核月份集合
			List<String> monthList=new ArrayList<String>();
			
			// check_month_values holds the display text. check_month_values_2 holds the same
			// numbers parsed back from that text, so the mean is computed from the values as
			// shown, not from the raw workloads.
			List<String> check_month_values=new ArrayList<String>();
			List<Double> check_month_values_2=new ArrayList<Double>();
			double check_month_values_1=0;
			double check_month_values_sum=0;
			//按考核月数取各月件数
			for(int i=0;i<6;i++){
				// Slots at index dateSub and beyond get empty text and 0. With dateSub 2, only the
				// first two months show and slots three to six stay blank. A null workload in a
				// checked month shows as "0".
				if(dateSub>i){
					
					check_month_values.add(list.get(i).get("workload")==null?"0":MeasureUtils.doubleformat1fUp(Double.parseDouble(list.get(i).get("workload").toString())));
					
					monthList.add(list.get(i).get("month").toString());
					
					check_month_values_2.add(list.get(i).get("workload")==null?0:Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(list.get(i).get("workload").toString()))));
				}else{
					check_month_values.add("");
					monthList.add("");
					check_month_values_2.add((double) 0);
				}
			}
			
			// The six slots are summed one by one. Blank slots contribute 0, so the sum covers
			// only the checked months.
			check_month_values_1=check_month_values_2.get(0);
			double check_month_values_2_data=check_month_values_2.get(1);
			double check_month_values_3_data=check_month_values_2.get(2);
			double check_month_values_4_data=check_month_values_2.get(3);
			double check_month_values_5_data=check_month_values_2.get(4);
			double check_month_values_6_data=check_month_values_2.get(5);
			if(list.get(6).get("workload") != null){
				Double.parseDouble(list.get(6).get("workload").toString());
			}
			
			check_month_values_sum=check_month_values_1+check_month_values_2_data+check_month_values_3_data+check_month_values_4_data+check_month_values_5_data+check_month_values_6_data;
			// Divides by the number of checked months, not by six. For example, dateSub 3 with
			// 2.0, 3.0 and 4.0 gives 9.0 / 3 = 3.0. With dateSub 0 the mean is 0.
			double check_month_values_mean=dateSub==0?0:check_month_values_sum/dateSub;
			//值
			check_month_1_values.setText(check_month_values.get(0));
			check_month_2_values.setText(check_month_values.get(1));
			check_month_3_values.setText(check_month_values.get(2));
			check_month_4_values.setText(check_month_values.get(3));
			check_month_5_values.setText(check_month_values.get(4));
			check_month_6_values.setText(check_month_values.get(5));
			// The mean is formatted with the same helper as the monthly values.
			check_month_mean_values.setText(MeasureUtils.doubleformat1fUp(check_month_values_mean));
			
			//月份
			check_month_1.setText(monthList.get(0));
			check_month_2.setText(monthList.get(1));
			check_month_3.setText(monthList.get(2));
			check_month_4.setText(monthList.get(3));
			check_month_5.setText(monthList.get(4));
			check_month_6.setText(monthList.get(5));
		}else{
			return;
		}
		
	}

	/**
	 * 考核结果展示
	 */
	private void initKaohe() {
		// Parses the previous level from its string form, with null treated as 0. It is stored in
		// payLevelNum before getJXKH runs, because getJXKH passes that field on to getCheckResult.
		Integer payLevelNum_int = Integer.parseInt(formalCheckBO.getPayLevelNum() == null ? "0":formalCheckBO.getPayLevelNum());
		payLevelNum=payLevelNum_int;//上期档次
		//绩效考核分数
		double jixiao_end=getJXKH(km_gx2_end,km_gx3_end,km_yx2_end,km_yx3_end,formalCheckBO);//绩效考核分数

		// By this point getJXKH has filled checkAfterResult, checkBeforeJobLever and
		// checkAfterJobLevel, which the lines below display. It computed them from the km_*_end
		// fields, so initKMdata must have run first.
		if(formalCheckBO.getEvaluationScore() != null){
			jixiao_point1.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(formalCheckBO.getEvaluationScore().doubleValue())));//上期绩效考核分数：”用户于考核系统中录入的上期绩效考核分数”
		}else{
			// A missing evaluation score goes through delete0 as "0.0", the same path a stored
			// score takes after formatting.
			jixiao_point1.setText(MeasureUtils.delete0("0.0"));//上期绩效考核分数：”用户于考核系统中录入的上期绩效考核分数”
		}
		jixiao_point2.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(jixiao_end)));//本期绩效考核结果：”绩效考核结果分数的计算公式”
		kaohe_point1.setText(formalCheckBO.getEstimateResult());//上期考核结果：“【估算】提取当月的上季绩效考核结果”
		kaohe_point2.setText(checkAfterResult);//本期考核结果
		kaohe_after_zhi1.setText(checkBeforeJobLever);//  考核前拟合档次
		kaohe_after_zhi2.setText(checkAfterJobLevel);// 考核后拟合档次
		// The StringBuilder appends one value, so the text is just Tools.toString of the stored
		// pay level.
		kaohe_xing1.setText(new StringBuilder().append(Tools.toString(formalCheckBO.getPayLevel())).toString());//上期档次
		// Shows the new level through Number2Chinese followed by 级. checkAfterLever can be 0 or
		// negative after a two-step drop from a low level.
		kaohe_xing2.setText(new StringBuilder().append(MeasureUtils.Number2Chinese(checkAfterLever)).append("级").toString());//考核后星级
		
	}


	/**
	 * Null counts as 0. Any other object is parsed from its string form, so a non-numeric value
	 * throws NumberFormatException.
	 */
	private double doubleOrZero(Object obj) {
		return (obj == null ? 0 : Double.parseDouble(obj.toString()));
	}


	/**
	 * 数字变化条
	 * @param self 
	 * @param map 
	 */
	private void initKMdata(PersonalUnFormalCheckBO self, Map<String, Object> map) {
		// Start rates come from the map and must be BigDecimal when present. Another type throws
		// ClassCastException, and a missing key shows as 0.
		double km_gx2_start = (map.get("GX2CDCL") == null ? 0 :  ((BigDecimal)map.get("GX2CDCL")).doubleValue());
		
		//个险2C期末值：自动计算时取map中的本月交账值，否则取BO中的合计值
		if(isAutoCalculateType){
			// Arguments go in the order: current count, ys count, current premium, ys premium.
			// Only the source of the two current values differs between the two branches.
			km_gx2_end = MeasureUtils.getEndValues(
					doubleOrZero(map.get("GX2CKMYJSSJS")),
					doubleOrZero(self
							.getGx2cysjshj()),
					doubleOrZero(map.get("GX2CKMYJSSBF")),
					doubleOrZero(self
							.getGx2cysbfhj()));
		} else {
			// Non-auto mode reads the current values from the BO totals, which already include the
			// map values added by initNewBo.
			km_gx2_end = MeasureUtils.getEndValues(
					doubleOrZero(self
							.getGx2cssjshj()),
					doubleOrZero(self
							.getGx2cysjshj()),
					doubleOrZero(self
							.getGx2cssbfhj()),
					doubleOrZero(self
							.getGx2cysbfhj()));
		}
		
		// The change value is doubleformat4f of end and start, and it drives the arrow, colour and
		// visibility in the first switch below. km_gx2_end stays in its field for getJXKH.
		double km_gx2_end_test=MeasureUtils.doubleformat4f(km_gx2_end,km_gx2_start);
		
		// Same BigDecimal rule as GX2CDCL, with the same missing-key default of 0.
		double km_gx3_start = (map.get("GX3CDCL") == null ? 0 :  ((BigDecimal)map.get("GX3CDCL")).doubleValue());
		
		//个险3C期末值
		if(isAutoCalculateType){
			km_gx3_end = MeasureUtils.getEndValues(
					doubleOrZero(map.get("GX3CKMYJSSJS")),
					doubleOrZero(self
							.getGx3cysjshj()),
					doubleOrZero(map.get("GX3CKMYJSSBF")),
					doubleOrZero(self
							.getGx3cysbfhj()));
		} else {
			km_gx3_end = MeasureUtils.getEndValues(
					doubleOrZero(self
							.getGx3cssjshj()),
					doubleOrZero(self
							.getGx3cysjshj()),
					doubleOrZero(self
							.getGx3cssbfhj()),
					doubleOrZero(self
							.getGx3cysbfhj()));
		}
		// Change value for the second bar, used by the second switch.
		double km_gx3_end_test=MeasureUtils.doubleformat4f(km_gx3_end,km_gx3_start);
		
		// Same BigDecimal rule, applied to the third bar's start rate.
		double km_yx2_start = (map.get("YX2CDCL") == null ? 0 :  ((BigDecimal)map.get("YX2CDCL")).doubleValue());
		
		//银险2C期末值
		if(isAutoCalculateType){
			km_yx2_end = MeasureUtils.getEndValues(
					doubleOrZero(map.get("YX2CKMYJSSJS")),
					doubleOrZero(self
							.getYx2cysjshj()),
					doubleOrZero(map.get("YX2CKMYJSSBF")),
					doubleOrZero(self
							.getYx2cysbfhj()));
		} else {
			km_yx2_end = MeasureUtils.getEndValues(
					doubleOrZero(self
							.getYx2cssjshj()),
					doubleOrZero(self
							.getYx2cysjshj()),
					doubleOrZero(self
							.getYx2cssbfhj()),
					doubleOrZero(self
							.getYx2cysbfhj()));
		}
		double km_yx2_end_test=MeasureUtils.doubleformat4f(km_yx2_end,km_yx2_start);
		
		// Same BigDecimal rule, applied to the fourth bar's start rate.
		double km_yx3_start = (map.get("YX3CDCL") == null ? 0 :  ((BigDecimal)map.get("YX3CDCL")).doubleValue());
		
		//银险3C期末值
		if(isAutoCalculateType){
			km_yx3_end = MeasureUtils.getEndValues(
					doubleOrZero(map.get("YX3CKMYJSSJS")),
					doubleOrZero(self
							.getYx3cysjshj()),
					doubleOrZero(map.get("YX3CKMYJSSBF")),
					doubleOrZero(self
							.getYx3cysbfhj()));
		} else {
			km_yx3_end = MeasureUtils.getEndValues(
					doubleOrZero(self
							.getYx3cssjshj()),
					doubleOrZero(self
							.getYx3cysjshj()),
					doubleOrZero(self
							.getYx3cssbfhj()),
					doubleOrZero(self
							.getYx3cysbfhj()));
		}
		double km_yx3_end_test=MeasureUtils.doubleformat4f(km_yx3_end,km_yx3_start);
		//期初存量
		width_end_two_1_gexian.setText(MeasureUtils.doubleformat(km_gx2_start));
		
		//期末存量
		width_end_two_2_gexian.setText(MeasureUtils.doubleformat(km_gx2_end));
		
		// A result of -1 shows the bottom arrow and red text holding the negated change value. A
		// result of 1 shows the top arrow and green text. A result of 0 or any other value hides
		// the change text and shows the centre arrow.
		switch(MeasureUtils.doubleTF(km_gx2_end_test)){
		case -1 :
			width_end_iv_two_gexian.setImageDrawable(drawable_bottom);
			width_end_two_change_gexian.setVisibility(View.VISIBLE);
			width_end_two_change_gexian.setTextColor(color_red);
			width_end_two_change_gexian.setText(MeasureUtils.doubleformat(-km_gx2_end_test*1));
		break;
		case 0:
			width_end_iv_two_gexian.setImageDrawable(drawable_centre);
			width_end_two_change_gexian.setVisibility(View.GONE);
		break;
		case 1:
			width_end_iv_two_gexian.setImageDrawable(drawable_top);
			width_end_two_change_gexian.setVisibility(View.VISIBLE);
			width_end_two_change_gexian.setTextColor(color_green);
			width_end_two_change_gexian.setText(MeasureUtils.doubleformat(km_gx2_end_test*1));
		break;
		default:
			width_end_iv_two_gexian.setImageDrawable(drawable_centre);
			width_end_two_change_gexian.setVisibility(View.GONE);
		break;
		}
		
		//期初存量
		width_end_three_1_gexian.setText(MeasureUtils.doubleformat(km_gx3_start));
		
		//期末存量
		width_end_three_2_gexian.setText(MeasureUtils.doubleformat(km_gx3_end));
		
		// Same -1/0/1 mapping as the first bar, applied to the 3C bar of this block.
		switch(MeasureUtils.doubleTF(km_gx3_end_test)){
		case -1 :
			width_end_iv_three_gexian.setImageDrawable(drawable_bottom);
			width_end_three_change_gexian.setVisibility(View.VISIBLE);
			width_end_three_change_gexian.setTextColor(color_red);
			width_end_three_change_gexian.setText(MeasureUtils.doubleformat(-km_gx3_end_test));
		break;
		case 0:
			width_end_iv_three_gexian.setImageDrawable(drawable_centre);
			width_end_three_change_gexian.setVisibility(View.GONE);
		break;
		case 1:
			width_end_iv_three_gexian.setImageDrawable(drawable_top);
			width_end_three_change_gexian.setVisibility(View.VISIBLE);
			width_end_three_change_gexian.setTextColor(color_green);
			width_end_three_change_gexian.setText(MeasureUtils.doubleformat(km_gx3_end_test));
		break;
		default:
			width_end_iv_three_gexian.setImageDrawable(drawable_centre);
			width_end_three_change_gexian.setVisibility(View.GONE);
		break;
		}
		
		
		/**
		 * 银险
		 */
		//期初存量
		width_end_two_1_yingxian.setText(MeasureUtils.doubleformat(km_yx2_start));
		
		//期末存量
		width_end_two_2_yingxian.setText(MeasureUtils.doubleformat(km_yx2_end));
		
		// Same mapping for the 2C bar of the second block.
		switch(MeasureUtils.doubleTF(km_yx2_end_test)){
		case -1 :
			width_end_iv_two_yingxian.setImageDrawable(drawable_bottom);
			width_end_two_change_yingxian.setVisibility(View.VISIBLE);
			width_end_two_change_yingxian.setTextColor(color_red);
			width_end_two_change_yingxian.setText(MeasureUtils.doubleformat(-km_yx2_end_test));
		break;
		case 0:
			width_end_iv_two_yingxian.setImageDrawable(drawable_centre);
			width_end_two_change_yingxian.setVisibility(View.GONE);
		break;
		case 1:
			width_end_iv_two_yingxian.setImageDrawable(drawable_top);
			width_end_two_change_yingxian.setVisibility(View.VISIBLE);
			width_end_two_change_yingxian.setTextColor(color_green);
			width_end_two_change_yingxian.setText(MeasureUtils.doubleformat(km_yx2_end_test));
		break;
		default:
			width_end_iv_two_yingxian.setImageDrawable(drawable_centre);
			width_end_two_change_yingxian.setVisibility(View.GONE);
		break;
		}
		
		//期初存量
		width_end_three_1_yingxian.setText(MeasureUtils.doubleformat(km_yx3_start));
		
		//期末存量
		width_end_three_2_yingxian.setText(MeasureUtils.doubleformat(km_yx3_end));
		
		// Same mapping for the 3C bar of the second block. This is the last bar filled.
		switch(MeasureUtils.doubleTF(km_yx3_end_test)){
		case -1 :
			width_end_iv_three_yingxian.setImageDrawable(drawable_bottom);
			width_end_three_change_yingxian.setVisibility(View.VISIBLE);
			width_end_three_change_yingxian.setTextColor(color_red);
			width_end_three_change_yingxian.setText(MeasureUtils.doubleformat(-km_yx3_end_test));
		break;
		case 0:
			width_end_iv_three_yingxian.setImageDrawable(drawable_centre);
			width_end_three_change_yingxian.setVisibility(View.GONE);
		break;
		case 1:
			width_end_iv_three_yingxian.setImageDrawable(drawable_top);
			width_end_three_change_yingxian.setVisibility(View.VISIBLE);
			width_end_three_change_yingxian.setTextColor(color_green);
			width_end_three_change_yingxian.setText(MeasureUtils.doubleformat(km_yx3_end_test));
		break;
		default:
			width_end_iv_three_yingxian.setImageDrawable(drawable_centre);
			width_end_three_change_yingxian.setVisibility(View.GONE);
		break;
		}
	}
	/**
	 * 主管薪级=拟合档次名称
	 * @param values 薪级
	 * @return
	 */
	private String getZGAfterJobLever(int values){
		// Maps a manager level to its title by range: 8–13, 14–17, 18–21, then steps of four up to
		// 37. A level outside 8–37 returns an empty string, for example level 6 after a two-step
		// drop from 8.
		String str="";
		int lever=values;
		if(lever >=8 && lever<=13){
			str="见习服务主任";
		}else if(lever >=14 && lever <=17){
			str="服务主任";
		}else if(lever >=18 && lever <=21){
			str="中级服务主任";
		}else if(lever>=22 && lever<=25){
			str="高级服务主任";
		}else if(lever>=26 && lever<=29){
			str="服务经理";
		}else if(lever>=30 && lever<=33){
			str="中级服务经理";
		}else if(lever>=34 &&lever<=37){
			str="高级服务经理";
		}
		return str;
	}
	/**
	 * 专员薪级=拟合档次名称
	 * @param values 薪级
	 * @return
	 */
	private String getZYAfterJobLever(int values){
		// Maps a specialist level to its title: 1 alone, then 2–4, 5–7, 8–10, 11–13, 14–17, 18–21,
		// 22–25 and 26–29. Any other level, including 0 or a negative level after a drop, returns
		// an empty string.
		String str="";
		int lever=values;
		
		if(lever==1){
			str="见习服务专员";
		}else if(lever >=2 && lever<=4){
			str="初级服务专员一级";
		}else if(lever >=5 && lever<=7){
			str="初级服务专员二级";
		}else if(lever >=8 && lever<=10){
			str="中级服务专员一级";
		}else if(lever >=11 && lever<=13){
			str="中级服务专员二级";
		}else if(lever >=14 && lever<=17){
			str="高级服务专员一级";
		}else if(lever >=18 && lever<=21){
			str="高级服务专员二级";
		}else if(lever >=22 && lever <=25){
			str="资深服务专员一级";
		}else if(lever >=26 && lever <=29){
			str="资深服务专员二级";
		}
		return str;
	}
	/**
	 * 计算考核结果、考核前后拟合档次及考核后薪级
	 * @param kaoheString 职系
	 * @param payLevelNum 上期档次
	 */
	private void getCheckResult(String kaoheString,int payLevelNum){
			// Chooses a step from -2 to +2 using checkScore and the estimated rank, then writes
			// the result text, the new level and both level titles into fields for initKaohe. A
			// null rank becomes an empty string so the equals checks below cannot throw.
			if(kaoheString==null){
				kaoheString="";
			}
			// A null average workload counts as 0, which fails every workload threshold below.
			double averageWorkload = formalCheckBO.getMonthAverageWorkload() == null ? 0 : formalCheckBO.getMonthAverageWorkload();
			
			// Marks the three specialist ranks that must also reach an average workload of 100 to
			// move up. Other ranks on the specialist path skip that check.
			boolean zhuanyuan=false;
			if(kaoheString.equals("中级服务专员") || 
					kaoheString.equals("高级服务专员") || 
					kaoheString.equals("资深服务专员")){
				zhuanyuan=true;
			}
			// Marks the three manager ranks that need an average of 1350. One director rank is
			// checked separately against 1080.
			boolean zhuguan=false;
			if(kaoheString.equals("初级服务经理") ||
					kaoheString.equals("中级服务经理") ||
					kaoheString.equals("高级服务经理")){
				zhuguan=true;
			}
			// Starts at 0, and every branch below overwrites it.
			int checkAfterLeverTemp=0;
			
			/**
			 * 专员考核
			 */
			if(JOB_POSITION == 1){
				//考核分数区间判断
				if(checkScore>=103 && checkScore<105){
					
					/**
					 * 判断职系是否是中级服务专员（含）以上职系
					 * 判断绩效考核结果分数是否在103(含)-105之内
					 */
					if(zhuanyuan){
						//月均考核达成
						if(averageWorkload>=100){
							// For example, a qualifying rank with score 104 and average 120 gets
							// +1. A non-qualifying rank gets +1 for any score in [103, 105)
							// without the workload check.
							checkAfterResult="加一个薪级";
							checkAfterLeverTemp=1;
						}else{
							//月均考核未达成
							checkAfterResult="维持";
							checkAfterLeverTemp=0;
						}
					}else{
						//不是中级以上的职系
						checkAfterResult="加一个薪级";
						checkAfterLeverTemp=1;
					}
				}else if(checkScore>=105){
					/**
					 * 核分数区间判断
					 * 判断职系是否是中级服务专员（含）以上职系
					 * 判断绩效考核结果分数是否大105(含)
					 */
					if(zhuanyuan){
						//月均考核达成
						if(averageWorkload>=100){
							checkAfterResult="加两个薪级";
							checkAfterLeverTemp=2;
						}else{
							//月均考核未达成
							checkAfterResult="维持";
							checkAfterLeverTemp=0;
						}
					}else{
						//不是中级以上的职系
						checkAfterResult="加两个薪级";
						checkAfterLeverTemp=2;
					}
				}else if(checkScore>=100 && checkScore<103){
					/**
					 * 核分数区间判断
					 * 判断绩效考核结果分数是否在100(含)-103
					 */
					checkAfterResult="维持";
					checkAfterLeverTemp=0;
				}else if(checkScore>=98 && checkScore<100){
					/**
					 * 核分数区间判断
					 * 判断绩效考核结果分数是否在98(含)-100
					 */
					checkAfterResult="减一个薪级";
					checkAfterLeverTemp=-1;
				}else{
					/**
					 * 其他低于98
					 */
					checkAfterResult="减两个薪级";
					// Every score below 98 lands here, including a score of 0 from getJXKH when no
					// item reaches 10 pieces.
					checkAfterLeverTemp=-2;
				}
				/**
				 * 对考核后星级进行赋值
				 */
				checkAfterLever=payLevelNum+checkAfterLeverTemp;
				checkAfterJobLevel=getZYAfterJobLever(checkAfterLever);
				checkBeforeJobLever=getZYAfterJobLever(payLevelNum);
//			------------------------上面是专员------------------下面是主管--------------------
			}else{
				/**
				 * 主管
				 */
				//考核分数区间判断
				if(checkScore>=104.5 && checkScore<106.5){
					
					/**
					 * 高级服务主任及服务经理需月均件数达标
					 */
					if(kaoheString.equals("高级服务主任")){
						//月均考核达成
						if(averageWorkload>=1080){
							// Manager bands sit higher than the specialist bands: +1 needs a score
							// in [104.5, 106.5) and +2 needs 106.5 or more. The listed ranks must
							// also meet their workload threshold.
							checkAfterResult="加一个薪级";
							checkAfterLeverTemp=1;
						}else{
							//月均考核未达成
							checkAfterResult="维持";
							checkAfterLeverTemp=0;
						}
					}else if(zhuguan){
						//月均考核达成
						if(averageWorkload>=1350){
							checkAfterResult="加一个薪级";
							checkAfterLeverTemp=1;
						}else{
							//月均考核未达成
							checkAfterResult="维持";
							checkAfterLeverTemp=0;
						}
					}else{
						//其他职系
						checkAfterResult="加一个薪级";
						checkAfterLeverTemp=1;
					}
				}else if(checkScore>=106.5){
					/**
					 * 核分数区间判断
					 * 判断绩效考核结果分数是否大于106.5(含)
					 */
					if(kaoheString.equals("高级服务主任")){
						//月均考核达成
						if(averageWorkload>=1080){
							checkAfterResult="加两个薪级";
							checkAfterLeverTemp=2;
						}else{
							//月均考核未达成
							checkAfterResult="维持";
							checkAfterLeverTemp=0;
						}
					}else if(zhuguan){
						//月均考核达成
						if(averageWorkload>=1350){
							checkAfterResult="加两个薪级";
							checkAfterLeverTemp=2;
						}else{
							//月均考核未达成
							checkAfterResult="维持";
							checkAfterLeverTemp=0;
						}
					}else{
						//其他职系
						checkAfterResult="加两个薪级";
						checkAfterLeverTemp=2;
					}
				}else if(checkScore>=101.5 && checkScore<104.5){
					/**
					 * 核分数区间判断
					 * 判断绩效考核结果分数是否在101.5(含)-104.5
					 */
					checkAfterResult="维持";
					// Scores from 101.5 up to but not including 104.5 keep the current level for
					// every rank.
					checkAfterLeverTemp=0;
				}else if(checkScore >= 99.5 && checkScore <101.5 ){
					/**
					 * 核分数区间判断
					 * 判断绩效考核结果分数是否在99.5(含)-101.5
					 */
					checkAfterResult="减一个薪级";
					checkAfterLeverTemp=-1;
				}else{
					/**
					 * 其他低于99.5
					 */
					checkAfterResult="减两个薪级";
					// Scores below 99.5 drop two levels. For example, score 99 at level 20 drops
					// to 18, which still maps to the 18–21 title.
					checkAfterLeverTemp=-2;
				}
				// The new level is the previous level plus the step, with no clamping, so it can
				// fall outside the ranges the title lookups cover.
				checkAfterLever=payLevelNum+checkAfterLeverTemp;
				checkAfterJobLevel=getZGAfterJobLever(checkAfterLever);
				checkBeforeJobLever=getZGAfterJobLever(payLevelNum);
			}
	}
	/**
	 * 积效考核
	 * @param self 
	 */
	private double getJXKH(double gx2c,double gx3c,double yx2c,double yx3c, PersonalUnFormalCheckBO self) {//绩效考核分数
        //个险：
        Integer gx2Value = self.getGx2cssjshj() == null ? 0 : self.getGx2cssjshj().intValue();
        // Counts are truncated by intValue, so 9.9 counts as 9 and misses the threshold of 10.
        Integer gx3Value = self.getGx3cssjshj() == null ? 0 : self.getGx3cssjshj().intValue();
        //银险：
        Integer yx2Value =  self.getYx2cssjshj() == null ? 0 : self.getYx2cssjshj().intValue();
        Integer yx3Value =  self.getYx3cssjshj() == null ? 0 : self.getYx3cssjshj().intValue();
        // Builds the performance score from four items. Each item is scored only when its BO count
        // reaches 10, and the end rates arrive as parameters from the km_*_end fields. The method
        // also stores checkScore and runs getCheckResult, so it has effects beyond its return
        // value.
        double GX2C = 0,GX3C = 0,YX2C = 0,YX3C = 0;
        if (gx2Value < 10) {
            GX2C = 0;//件数不足10件不计分
        } else {
            // The ternary binds before the multiply, so with a target the item score is 100 minus
            // (target - end) * 100. For example, target 0.9 and end 0.85 give 100 - 5 = 95, which
            // weighted by 0.3 is 28.5. An empty target gives 100, weighted to 30.
            GX2C = 0.3 *  (100 - ((EmptyUtil.isEmpty(self.getGx2cmb()))  ? 0 : self.getGx2cmb().doubleValue() - gx2c) * 100);
        }
        if (gx3Value < 10) {
            GX3C = 0;
        } else {
            // The weights are 0.3, 0.2, 0.3 and 0.2, which sum to 1 when all four items score.
            GX3C = 0.2 *  (100 - ((EmptyUtil.isEmpty(self.getGx3cmb()))  ? 0 : self.getGx3cmb().doubleValue() - gx3c) * 100);
        }
        if (yx2Value < 10) {
            YX2C = 0;
        } else {
            YX2C = 0.3 * (100 - ((EmptyUtil.isEmpty(self.getYx2cmb()))  ? 0 : self.getYx2cmb().doubleValue() - yx2c) * 100);
        }
        if (yx3Value < 10) {
            YX3C = 0;
        } else {
            YX3C = 0.2 * (100 - ((EmptyUtil.isEmpty(self.getYx3cmb())) ? 0 : self.getYx3cmb().doubleValue() - yx3c) * 100);
        }
        double score;
        // A zero item score is treated like a skipped one, so an item whose score comes out as
        // exactly 0 is rescaled the same way: its weight is left out and the sum is divided by the
        // weights of the items that score. If GX2C is zero and the other three score 100 each
        // before weighting, the sum is 70 and dividing by 0.7 restores 100; with both 2C items
        // zero the divisor is 0.4. With no item scoring the score stays 0.
        double weight = (GX2C == 0 ? 0 : 0.3) + (GX3C == 0 ? 0 : 0.2) + (YX2C == 0 ? 0 : 0.3) + (YX3C == 0 ? 0 : 0.2);
        score = weight == 0 ? 0 : (GX2C + GX3C + YX2C + YX3C) / weight;
        // Specialists (position 1) get no adjustment. Others add adjustScore after the rescaling,
        // so the adjustment itself is never weighted.
        if (JOB_POSITION != 1)
            score += this.adjustScore;
        
      //按件数合计调整分数：均不足10件为0，50-200件封顶110，10-50件保底95
        if(gx2Value < 10
                && gx3Value < 10
                && yx2Value < 10
                && yx3Value < 10){
        	// This check runs before the total-count bands. Four counts of 9 total 36, yet the
        	// score is 0 because no single item reached 10.
        	score = 0d;
        } else if (gx2Value + gx3Value + yx2Value + yx3Value >= 50
                && gx2Value + gx3Value + yx2Value + yx3Value <= 200) {
            // Totals from 50 to 200 are capped at 110, so a score of 115 becomes 110. Totals above
            // 200 get neither the cap nor the floor.
            if (score >= 110) {
                score = 110;
            }
        } else if (gx2Value + gx3Value + yx2Value + yx3Value >= 10
                && gx2Value + gx3Value + yx2Value + yx3Value < 50) {
            // Totals from 10 to 49 raise any lower score to 95, so a score of 80 becomes 95.
            if (score < 95) {
                score = 95;
            }
        } 
        // Stored before getCheckResult runs, because that method reads the field rather than a
        // parameter.
        checkScore=score;
        // Passes the payLevelNum field, which initKaohe sets just before it calls getJXKH.
        getCheckResult(formalCheckBO.getEstimatedJobLevel(),payLevelNum);
        return score;
    }
	
	@Override
	protected void initTitle() {
		titleTv.setText("考核测算结果");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected View oninitCenterView(LayoutInflater lif,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent and kept in btnView, which initWidgets searches, then returned
		// as the centre view.
		btnView=lif.inflate(R.layout.half_year_result_frag, null);
		return btnView;
	}
	
}
