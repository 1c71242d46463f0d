/*
 * Shows an assessment-result screen that turns the figures passed in through the fragment
 * arguments into a performance score and compares it with the minimum score needed to become
 * formal. The lifecycle hooks run as a pipeline: oninitCenterView inflates the layout into
 * btnView, initWidgets looks up views inside it, initWidgetsEvent attaches toggle listeners, and
 * initWidgetsData does the work. initWidgetsData copies the business object, reads map parameters,
 * and in manual mode adds map amounts into the copy. It then computes the four end ratios into
 * fields and passes them to getJXKH for the score. The km_*_end fields are the state shared
 * between initKMdata and getJXKH, so initKMdata must run before initData.
 */
package com.evletix.renewal.fragment.personal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import bo.PersonalUnFormalCheckBO;

import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.valbelor.renewal.R;

import java.util.Map;

/**
 * The base class supplies the lifecycle hooks and the title-bar widgets (titleTv, backBtn,
 * titleBarLayout) used in initTitle.
 */
public class BeComeWorkFragment extends BaseUIControlFragment{

	
	/**
	 * Arrow images for the change indicators: top for a rise, bottom for a fall, centre for no
	 * change or an unknown sign.
	 */
	Drawable drawable_top,drawable_centre,drawable_bottom;
	/**
	 * Text colours for the change value: green goes with a rise, red with a fall.
	 */
	int color_red,color_green;
	
	/**
	 * Both toggles are set from computed data in initData; their listeners keep the neighbouring
	 * status text in step.
	 */
	ToggleButton 
	chiyou_togg, //持有资格证开关
	jixiao_togg; //绩效开关
	
	TextView 
	chiyou_text, //持有状态
	jixiao_tv, //距离转正绩效差值
	jixiao_point, //绩效考核得分
	jixiao_sy; //试用期是否已满标准
	
	
	
	/**
	 * Holds the score from getFormalMinScore, or 0.0 when that is absent; initData compares the
	 * computed score against it.
	 */
	double jixiao_minscore = 0.0;
	

	/**
	 * Root view inflated in oninitCenterView; every findViewById in initWidgets depends on it
	 * already being set.
	 */
	View btnView;
	
	/**
	 * Filled from map key "SYQSFYM" by initMap; it stays "" when the key is absent.
	 */
	String SYQSFYM = "";
	
	/*
	 * 是否自动测算
	 */
	boolean isAutoCalculateType;
	
	/**
	 * Working copy of the passed business object; initNewBo adds amounts into it in place, so the
	 * object held by the arguments is left unchanged.
	 */
	PersonalUnFormalCheckBO salaryQueryBO;
	
	/**
	 * 岗位序列
	 */
	int JOB_POSITION;
	
	/**
	 * 绩效考核调整分
	 */
	double adjustScore;
	
	
	
	/**
	 * End ratios written by initKMdata and later passed to getJXKH as its gx2c..yx3c arguments;
	 * they stay 0.0 until initKMdata runs.
	 */
	double
	km_gx2_end = 0.0,
	km_gx3_end = 0.0,
	km_yx2_end = 0.0,
	km_yx3_end = 0.0;
	
	
	
	
	
	/**
	 * Views of the 隔险 block, bound by widthEndGexian from the included layout
	 * become_work_width_end_gexian.
	 */
	TextView 
	width_end_gexian_title,
	width_end_two_1_gexian,width_end_two_2_gexian,width_end_two_change_gexian,
	width_end_three_1_gexian,width_end_three_2_gexian,width_end_three_change_gexian;
	
	ImageView 
	width_end_iv_two_gexian,width_end_iv_three_gexian;

	
	
	/**
	 * Views of the 银险 block, bound by widthEndYingxian; both blocks reuse the same child ids, so
	 * the lookup must be scoped to the right included container.
	 */
	TextView 
	width_end_yinxian_title,
	width_end_two_1_yinxian,width_end_two_2_yinxian,width_end_two_change_yinxian,
	width_end_three_1_yinxian,width_end_three_2_yinxian,width_end_three_change_yinxian;
	
	ImageView 
	width_end_iv_two_yinxian,width_end_iv_three_yinxian;
	
	
	/**
	 * Needs btnView from oninitCenterView, and an attached activity for getActivity().
	 */
	@Override
	protected void initWidgets() {
		
		
		drawable_top =getActivity().getResources().getDrawable(R.drawable.messure_top);
		drawable_centre =getActivity().getResources().getDrawable(R.drawable.messure_centre);
		drawable_bottom =getActivity().getResources().getDrawable(R.drawable.messure_bottom);
		
		color_red = getResources().getColor(R.color.mesure_red);
		color_green= getResources().getColor(R.color.mesure_green);
		
		
		//持有资格证控件
		chiyou_togg = (ToggleButton) btnView.findViewById(R.id.chiyou_togg);
		chiyou_text = (TextView) btnView.findViewById(R.id.chiyou_text);
		//绩效控件
		jixiao_togg = (ToggleButton) btnView.findViewById(R.id.jixiao_togg);
		jixiao_sy = (TextView) btnView.findViewById(R.id.jixiao_sy);
		jixiao_tv = (TextView) btnView.findViewById(R.id.jixiao_tv);
		jixiao_point = (TextView) btnView.findViewById(R.id.jixiao_point);
		
		//隔险 控件
		View become_work_width_end_gexian = btnView.findViewById(R.id.become_work_width_end_gexian);
		// Each included block is searched separately because both contain width_end,
		// width_end_two_1 and the other ids.
		widthEndGexian(become_work_width_end_gexian );
		//银险 控件
		View become_work_width_end_yingxian = btnView.findViewById(R.id.become_work_width_end_yingxian);
		widthEndYingxian( become_work_width_end_yingxian);
		
	}
	/**
	 * 银险 控件初始
	 * @param become_work_width_end_gexian
	 */
	private void widthEndYingxian(View become_work_width_end_gexian ) {
		
		
		// Only this block gets its title text set here; the 隔险 title is left as the layout
		// provides it.
		width_end_yinxian_title = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end);
		width_end_yinxian_title.setText("银险达成率");
		
		
		width_end_two_1_yinxian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_two_1);
		width_end_two_2_yinxian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_two_2);
		width_end_two_change_yinxian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_two_change);
		width_end_iv_two_yinxian = (ImageView) become_work_width_end_gexian.findViewById(R.id.width_end_iv_two);
		
		
		
		
		
		
		width_end_three_1_yinxian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_three_1);
		width_end_three_2_yinxian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_three_2);
		width_end_three_change_yinxian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_three_change);
		width_end_iv_three_yinxian = (ImageView) become_work_width_end_gexian.findViewById(R.id.width_end_iv_three);
		
	}
	/**
	 * 隔险 初始
	 * @param become_work_width_end_gexian
	 */
	private void widthEndGexian(View become_work_width_end_gexian) {
		
		// Lookups are scoped to the passed container so they hit this block's copy of the shared
		// ids.
		width_end_gexian_title = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end);
		width_end_two_1_gexian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_two_1);
		width_end_two_2_gexian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_two_2);
		width_end_two_change_gexian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_two_change);
		width_end_iv_two_gexian = (ImageView) become_work_width_end_gexian.findViewById(R.id.width_end_iv_two);
		width_end_three_1_gexian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_three_1);
		width_end_three_2_gexian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_three_2);
		width_end_three_change_gexian = (TextView) become_work_width_end_gexian.findViewById(R.id.width_end_three_change);
		width_end_iv_three_gexian = (ImageView) become_work_width_end_gexian.findViewById(R.id.width_end_iv_three);
	}
	
	/**
	 * These listeners fire when initData calls setChecked, so the status texts follow the computed
	 * results as well as user taps.
	 */
	@Override
	protected void initWidgetsEvent() {
		
		
		// Checked means a certificate is held; initData sets this from whether getCyzgz() is
		// non-null.
		chiyou_togg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	if (isChecked == true) {
            		chiyou_text.setText("你已持有资格证书");
            	}else{
            		chiyou_text.setText("你未持有资格证书");
            	}
          
            }
        });
		
		
		// Checked means the probation text reads as full; initData checks it when the score
		// reaches the minimum score.
		jixiao_togg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	if (isChecked == true) {
            		jixiao_sy.setText("(试用期已满)");
            	}else{
            		jixiao_sy.setText("(试用期未满)");
            	}
          
            }
        });
		
	}

	/**
	 * Expects arguments holding boolean "isAutoCalculateType" and a Serializable CalculateDataBO
	 * under "data"; a missing "data" entry makes calculate null and the next call fails.
	 */
	@Override
	protected void initWidgetsData() {
		
		/*
		 * 判断自动测算还是手工测算 根据不同数值进行判断
		 */
		Bundle bundle = getArguments();
		isAutoCalculateType = bundle.getBoolean("isAutoCalculateType");
		/*
		 * 获取传递过来的值
		 */
		CalculateDataBO calculate = (CalculateDataBO) bundle
				.getSerializable("data");
		
		
		// getObjData is cast to PersonalUnFormalCheckBO, so the caller must store that type there.
		PersonalUnFormalCheckBO temp = (PersonalUnFormalCheckBO) calculate.getObjData();
		salaryQueryBO = new PersonalUnFormalCheckBO();
		//复制一份数据，避免修改原对象
		salaryQueryBO = (PersonalUnFormalCheckBO)MeasureUtils.coverBean2Bean(temp, salaryQueryBO);
		// The same map feeds initMap, initNewBo, initKMdata and getJXKH, under keys such as
		// JOB_POSITION, adjustScore and the GX/YX amount keys.
		Map<String, Object> map  =calculate.getMapData();
		//初始Map 参数
		initMap(map);
		
		//如果不是自动测算取驾驶舱实时数据加上计算过后的佣金数据
		if (!isAutoCalculateType) {
			// Runs before initKMdata so the manual branch there reads the totals that already
			// include the map amounts.
			initNewBo(salaryQueryBO,map);
		}
		
		/*
		 * 初始化 KM宽度逻辑
		 */
		initKMdata(salaryQueryBO,map);
		/*
		 * 重新取数值
		 */
		initData(salaryQueryBO,map);
		
	}
	
	/**
	 * Each key is optional; an absent or null value leaves the field at its default, so
	 * JOB_POSITION stays 0 and adjustScore stays 0.0.
	 */
	private void initMap(Map<String, Object> map) {

		Object JOB_POSITION_obj = map.get("JOB_POSITION");// 岗位序列
		if (MeasureUtils.isNotNull(JOB_POSITION_obj)) {
			// A value that is not an integer string throws NumberFormatException and stops
			// initialisation.
			JOB_POSITION = Integer.parseInt(JOB_POSITION_obj.toString());
		}
		
		Object SYQSFYM_obj = map.get("SYQSFYM");
		if (MeasureUtils.isNotNull(SYQSFYM_obj)) {
			SYQSFYM = SYQSFYM_obj.toString();
		}
		
		
		Object adjustScore_obj = map.get("adjustScore");
		if(MeasureUtils.isNotNull(adjustScore_obj)){
			adjustScore = Double.parseDouble(adjustScore_obj.toString());
		}
	
	}

	/**
	 *得到数值 赋值
	 */
	private void initData(PersonalUnFormalCheckBO self,Map<String, Object> map) {
		
			/*
			 * 持有资格证 逻辑
			 */
			
			//资格证为空 判断为未持有
			if (self.getCyzgz() != null) {
				chiyou_togg.setChecked(true);
			}else{
				chiyou_togg.setChecked(false);
			}
			
			
			// Uses the end ratios stored by initKMdata; called before them, every ratio would be
			// 0.0.
			double jixiao_values = getJXKH(km_gx2_end,km_gx3_end,km_yx2_end,km_yx3_end,self,map);
			double jixiao_change = 0.0;
			double jixiao_cdcl = 0.0;
			
			// jixiao_cdcl is filled here but not used in the comparison below.
			if (MeasureUtils.isNotNull(self.getJxkhdf())) {
				jixiao_cdcl = self.getJxkhdf();
			}
			if (MeasureUtils.isNotNull(self.getFormalMinScore())) {
				jixiao_minscore = self.getFormalMinScore();
			} else {
				jixiao_minscore = 0.0;
			}
			
			/*
			 * 绩效考核得分与转正最低分比较
			 */
			if (jixiao_minscore > jixiao_values) {//未达到转正最低分，计算差值
			
				// The gap is measured against the score after the same doubleformat1f formatting
				// used for jixiao_point, so the shown gap matches the shown score.
				jixiao_change = StringUtils.sub(jixiao_minscore,Double.parseDouble(MeasureUtils.doubleformat1f(jixiao_values)));
				jixiao_togg.setChecked(false);
			}else {//已达到，差值为0
				jixiao_change = 0.0;
				jixiao_togg.setChecked(true);
			}
			
			// Only the score and the gap are shown; delete0 is applied to the one-decimal strings
			// before display.
			jixiao_point.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(jixiao_values)));
			jixiao_tv.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(jixiao_change)));
			
	}
	
	/**
	 * Adds each map amount to the matching running total on the business object; a null map value
	 * adds 0.0. For example, a total of 5000 plus GX2CKMYJSSBF of 1200 becomes 6200.
	 */
	private void initNewBo(PersonalUnFormalCheckBO formalCheckBO,Map<String,Object> map) {
	
		double
		GX2CKMYJSSBF = map.get("GX2CKMYJSSBF") == null ? 0.0 : Double.parseDouble(map.get("GX2CKMYJSSBF").toString()),
		GX2CKMYJSSJS = map.get("GX2CKMYJSSJS") == null ? 0.0 : Double.parseDouble(map.get("GX2CKMYJSSJS").toString()),
		GX3CKMYJSSBF = map.get("GX3CKMYJSSBF") == null ? 0.0 : Double.parseDouble(map.get("GX3CKMYJSSBF").toString()),
		GX3CKMYJSSJS = map.get("GX3CKMYJSSJS") == null ? 0.0 : Double.parseDouble(map.get("GX3CKMYJSSJS").toString()),
		YX2CKMYJSSBF = map.get("YX2CKMYJSSBF") == null ? 0.0 : Double.parseDouble(map.get("YX2CKMYJSSBF").toString()),
		YX2CKMYJSSJS = map.get("YX2CKMYJSSJS") == null ? 0.0 : Double.parseDouble(map.get("YX2CKMYJSSJS").toString()),
		YX3CKMYJSSBF = map.get("YX3CKMYJSSBF") == null ? 0.0 : Double.parseDouble(map.get("YX3CKMYJSSBF").toString()),
		YX3CKMYJSSJS = map.get("YX3CKMYJSSJS") == null ? 0.0 : Double.parseDouble(map.get("YX3CKMYJSSJS").toString());
		/*
		 * 后台实时数据 加上 计算过的佣金值
		 */

		formalCheckBO.setGx2cssbfhj(formalCheckBO.getGx2cssbfhj()+GX2CKMYJSSBF);
		// Each line also reads the object's current total, so calling this twice would add the map
		// amounts twice.
		formalCheckBO.setGx2cssjshj(formalCheckBO.getGx2cssjshj()+GX2CKMYJSSJS);
		
		formalCheckBO.setGx3cssbfhj(formalCheckBO.getGx3cssbfhj()+GX3CKMYJSSBF);
		formalCheckBO.setGx3cssjshj(formalCheckBO.getGx3cssjshj()+GX3CKMYJSSJS);
		
		formalCheckBO.setYx2cssbfhj(formalCheckBO.getYx2cssbfhj()+YX2CKMYJSSBF);
		formalCheckBO.setYx2cssjshj(formalCheckBO.getYx2cssjshj()+YX2CKMYJSSJS);
		
		formalCheckBO.setYx3cssbfhj(formalCheckBO.getYx3cssbfhj()+YX3CKMYJSSBF);
		formalCheckBO.setYx3cssjshj(formalCheckBO.getYx3cssjshj()+YX3CKMYJSSJS);

		
	}
	
	/**
	 * Null becomes 0.0; any other value goes through toString and Double.parseDouble, so a
	 * non-numeric value throws NumberFormatException.
	 */
	private double doubleOrZero(Object obj){
		return obj == null ? 0.0 : Double.parseDouble(obj.toString());
	}
	
	
	/**
	 * 遍历KM 数值
	 */
	private void initKMdata(PersonalUnFormalCheckBO self,Map<String,Object> map) {
		
		//隔险2
		double km_gx2_start = self.getGx2cdcl() == null ? 0.0 : self.getGx2cdcl();
		
		// Auto mode takes the current amounts straight from the map keys; manual mode takes the
		// object's totals, which initNewBo has already raised by those same map amounts.
		if (isAutoCalculateType) {//自动
			 km_gx2_end = MeasureUtils.getEndValues(
						doubleOrZero(map.get("GX2CKMYJSSJS")),
						doubleOrZero(self.getGx2cysjshj()),
						doubleOrZero(map.get("GX2CKMYJSSBF")),
						doubleOrZero(self.getGx2cysbfhj())
						);
		}else {
			 km_gx2_end =MeasureUtils.getEndValues(
						doubleOrZero(self.getGx2cssjshj()),
						doubleOrZero(self.getGx2cysjshj()),
						doubleOrZero(self.getGx2cssbfhj()),
						doubleOrZero(self.getGx2cysbfhj())
						);

		}
	
		// The change is derived from the end and start values; its sign chooses the arrow and
		// colour in the switch below.
		double km_gx2_change = MeasureUtils.doubleformat4f(km_gx2_end, km_gx2_start);
		
		
		//隔险3
		double km_gx3_start = self.getGx3cdcl() == null ? 0.0 : self.getGx3cdcl();
		if (isAutoCalculateType) {//自动
			 km_gx3_end =MeasureUtils.getEndValues(
						doubleOrZero(map.get("GX3CKMYJSSJS")),
						doubleOrZero(self.getGx3cysjshj()),
						doubleOrZero(map.get("GX3CKMYJSSBF")),
						doubleOrZero(self.getGx3cysbfhj())
						);
		}else {
			 km_gx3_end =MeasureUtils.getEndValues(
						doubleOrZero(self.getGx3cssjshj()),
						doubleOrZero(self.getGx3cysjshj()),
						doubleOrZero(self.getGx3cssbfhj()),
						doubleOrZero(self.getGx3cysbfhj())
						);
		}
		double km_gx3_change = MeasureUtils.doubleformat4f(km_gx3_end, km_gx3_start);

		//银险2
		double km_yx2_start = self.getYx2cdcl() == null ? 0.0 : self.getYx2cdcl();
		if (isAutoCalculateType) {//自动
			 km_yx2_end = MeasureUtils.getEndValues(
						doubleOrZero(map.get("YX2CKMYJSSJS")),
						doubleOrZero(self.getYx2cysjshj()),
						doubleOrZero(map.get("YX2CKMYJSSBF")),
						doubleOrZero(self.getYx2cysbfhj())
						);
		}else {
			 km_yx2_end = MeasureUtils.getEndValues(
						doubleOrZero(self.getYx2cssjshj()),
						doubleOrZero(self.getYx2cysjshj()),
						doubleOrZero(self.getYx2cssbfhj()),
						doubleOrZero(self.getYx2cysbfhj())
						);

		}
		double km_yx2_change = MeasureUtils.doubleformat4f(km_yx2_end, km_yx2_start);
		
		//银险3
		double km_yx3_start = self.getYx3cdcl() == null ? 0.0 : self.getYx3cdcl();
		if (isAutoCalculateType) {//自动
			 km_yx3_end = MeasureUtils.getEndValues(
						doubleOrZero(map.get("YX3CKMYJSSJS")),
						doubleOrZero(self.getYx3cysjshj()),
						doubleOrZero(map.get("YX3CKMYJSSBF")),
						doubleOrZero(self.getYx3cysbfhj())
						);
		}else {
			 km_yx3_end = MeasureUtils.getEndValues(
						doubleOrZero(self.getYx3cssjshj()),
						doubleOrZero(self.getYx3cysjshj()),
						doubleOrZero(self.getYx3cssbfhj()),
						doubleOrZero(self.getYx3cysbfhj())
						);

		}
		double km_yx3_change = MeasureUtils.doubleformat4f(km_yx3_end, km_yx3_start);

	
		/**
		 * 隔险2 图标逻辑
		 */
		
		//隔险2上月存量值
		width_end_two_1_gexian.setText(MeasureUtils.doubleformat(km_gx2_start));
		//隔险2本月达成率
		width_end_two_2_gexian.setText(MeasureUtils.doubleformat(km_gx2_end));
		//隔险2同比
		switch (MeasureUtils.doubleTF(km_gx2_change)) {
		// For a fall the magnitude is shown: a change of -0.05 is negated and displayed as 0.05 in
		// red next to the down arrow.
		case -1:
			width_end_iv_two_gexian.setImageDrawable(drawable_bottom);
			width_end_two_change_gexian.setVisibility(View.VISIBLE);
			width_end_two_change_gexian.setTextColor(color_red);
			width_end_two_change_gexian.setText(MeasureUtils.doubleformat(-km_gx2_change));
			break;
		// With no change the value text is hidden and only the centre image is shown.
		case 0:
			width_end_iv_two_gexian.setImageDrawable(drawable_centre);
			width_end_two_change_gexian.setVisibility(View.GONE);
			break;
		case 1:
			width_end_iv_two_gexian.setImageDrawable(drawable_top);
			width_end_two_change_gexian.setVisibility(View.VISIBLE);
			width_end_two_change_gexian.setTextColor(color_green);
			width_end_two_change_gexian.setText(MeasureUtils.doubleformat(km_gx2_change));
			break;
		// Any other result from doubleTF is shown like no change.
		default:
			width_end_iv_two_gexian.setImageDrawable(drawable_centre);
			width_end_two_change_gexian.setVisibility(View.GONE);
			break;
		}

		//隔险3上月存量值
		width_end_three_1_gexian.setText(MeasureUtils.doubleformat(km_gx3_start));
		//隔险3本月达成率
		width_end_three_2_gexian.setText(MeasureUtils.doubleformat(km_gx3_end));
		//隔险3同比
		switch (MeasureUtils.doubleTF(km_gx3_change)) {
		case -1:
			width_end_iv_three_gexian.setImageDrawable(drawable_bottom);
			width_end_three_change_gexian.setVisibility(View.VISIBLE);
			width_end_three_change_gexian.setTextColor(color_red);
			width_end_three_change_gexian.setText(MeasureUtils.doubleformat(-km_gx3_change));
			break;
		case 0:
			width_end_iv_three_gexian.setImageDrawable(drawable_centre);
			width_end_three_change_gexian.setVisibility(View.GONE);
			break;
		case 1:
			width_end_iv_three_gexian.setImageDrawable(drawable_top);
			width_end_three_change_gexian.setVisibility(View.VISIBLE);
			width_end_three_change_gexian.setTextColor(color_green);
			width_end_three_change_gexian.setText(MeasureUtils.doubleformat(km_gx3_change));
			break;
		default:
			width_end_iv_three_gexian.setImageDrawable(drawable_centre);
			width_end_three_change_gexian.setVisibility(View.GONE);
			break;
		}
		
		/**
		 * 银险 广度逻辑
		 */
		width_end_two_1_yinxian.setText(MeasureUtils.doubleformat(km_yx2_start));
		width_end_two_2_yinxian.setText(MeasureUtils.doubleformat(km_yx2_end));
		switch (MeasureUtils.doubleTF(km_yx2_change)) {
		case -1:
			width_end_iv_two_yinxian.setImageDrawable(drawable_bottom);
			width_end_two_change_yinxian.setVisibility(View.VISIBLE);
			width_end_two_change_yinxian.setTextColor(color_red);
			width_end_two_change_yinxian.setText(MeasureUtils.doubleformat(-km_yx2_change));
			break;
		case 0:
			width_end_iv_two_yinxian.setImageDrawable(drawable_centre);
			width_end_two_change_yinxian.setVisibility(View.GONE);
			break;
		case 1:
			width_end_iv_two_yinxian.setImageDrawable(drawable_top);
			width_end_two_change_yinxian.setVisibility(View.VISIBLE);
			width_end_two_change_yinxian.setTextColor(color_green);
			width_end_two_change_yinxian.setText(MeasureUtils.doubleformat(km_yx2_change));
			break;
		default:
			width_end_iv_two_yinxian.setImageDrawable(drawable_centre);
			width_end_two_change_yinxian.setVisibility(View.GONE);
			break;
		}

		//银险3上月存量值
		width_end_three_1_yinxian.setText(MeasureUtils.doubleformat(km_yx3_start));
		//银险3本月达成率
		width_end_three_2_yinxian.setText(MeasureUtils.doubleformat(km_yx3_end));
		//银险3同比
		switch (MeasureUtils.doubleTF(km_yx3_change)) {
		case -1:
			width_end_iv_three_yinxian.setImageDrawable(drawable_bottom);
			width_end_three_change_yinxian.setVisibility(View.VISIBLE);
			width_end_three_change_yinxian.setTextColor(color_red);
			width_end_three_change_yinxian.setText(MeasureUtils.doubleformat(-km_yx3_change));
			break;
		case 0:
			width_end_iv_three_yinxian.setImageDrawable(drawable_centre);
			width_end_three_change_yinxian.setVisibility(View.GONE);
			break;
		case 1:
			width_end_iv_three_yinxian.setImageDrawable(drawable_top);
			width_end_three_change_yinxian.setVisibility(View.VISIBLE);
			width_end_three_change_yinxian.setTextColor(color_green);
			width_end_three_change_yinxian.setText(MeasureUtils.doubleformat(km_yx3_change));
			break;
		default:
			width_end_iv_three_yinxian.setImageDrawable(drawable_centre);
			width_end_three_change_yinxian.setVisibility(View.GONE);
			break;
		}
		
	}
	

	/**
	 * Each of the four levels yields a weighted term from its target and end ratio, but only when
	 * its amount, truncated to int, is at least 10. The terms are combined, adjusted and clamped
	 * according to the total amount.
	 */
	private double getJXKH(double gx2c,double gx3c,double yx2c,double yx3c,PersonalUnFormalCheckBO self,Map<String,Object> map) {
		
		double result = 0.0;
		Integer 
		gx2Score,gx3Score,yx2Score,yx3Score;
		// Auto mode reads only the totals; manual mode adds the KM amount key for each level, for
		// example GX2CSSJSHJ 8.0 plus GX2CKMYJSSJS 3.0 gives 11.
		if (isAutoCalculateType) {
			
			/**
			 * 自动测算 只取计算过后的合计值
			 */
			 gx2Score = (int) (map.get("GX2CSSJSHJ") != null ? 
					 doubleOrZero(map.get("GX2CSSJSHJ")) : 0.0);
			 
			 gx3Score = (int) (map.get("GX3CSSJSHJ") != null ? 
					 doubleOrZero(map.get("GX3CSSJSHJ")) : 0.0);
			 
			 yx2Score = (int) (map.get("YX2CSSJSHJ") != null ? 
					 doubleOrZero(map.get("YX2CSSJSHJ")) : 0.0);
			 
			 yx3Score = (int) (map.get("YX3CSSJSHJ") != null ? 
					 doubleOrZero(map.get("YX3CSSJSHJ")) : 0.0);
			
		}else {
			
				/**
				 *	非自动测算，合计值加上计算过的佣金数据
				 */
			
				 gx2Score = (int) (doubleOrZero(map.get("GX2CSSJSHJ")) 
						+ doubleOrZero(map.get("GX2CKMYJSSJS")));
				 // The (int) cast truncates, so 9.9 becomes 9 and that level's term is then forced
				 // to 0.
				 gx3Score = (int) (doubleOrZero(map.get("GX3CSSJSHJ"))
						+ doubleOrZero(map.get("GX3CKMYJSSJS")));
				 yx2Score = (int) (doubleOrZero(map.get("YX2CSSJSHJ"))
						+ doubleOrZero(map.get("YX2CKMYJSSJS")));
				 yx3Score = (int) (doubleOrZero(map.get("YX3CSSJSHJ"))
						+ doubleOrZero(map.get("YX3CKMYJSSJS")));
		}
		
		
		
		// Term = weight × (100 − (target − end) × 100). With weight 0.3, target 0.8 and end 0.6
		// this is 0.3 × (100 − 20) = 24. An empty target counts as no gap and gives the full 30.
		double
		GX2C = gx2Score < 10 ? 0.0 : (0.3*(100-(EmptyUtil.isEmpty(self.getGx2cmb()) ? 0.0 :  self.getGx2cmb()-gx2c)*100)),
		
		GX3C = gx3Score < 10 ? 0.0 : (0.2*(100-(EmptyUtil.isEmpty(self.getGx3cmb()) ? 0.0 : self.getGx3cmb()-gx3c)*100)),
		
		YX2C = yx2Score < 10 ? 0.0 : (0.3*(100-(EmptyUtil.isEmpty(self.getYx2cmb()) ? 0.0 : self.getYx2cmb()-yx2c)*100)),
		
		YX3C = yx3Score < 10 ? 0.0 : (0.2*(100-(EmptyUtil.isEmpty(self.getYx3cmb()) ? 0.0 : self.getYx3cmb()-yx3c)*100));
		
		
		// Before rescaling, the sum is on a 100-point scale only when all four terms are non-zero.
		result = GX2C+GX3C+YX2C+YX3C;
		
		//部分层级无得分时，按其余层级的权重折算总分
		// The rescaling drops the weight of each layer whose term is 0 and divides by the weights
		// left. With only GX2C at 0 the result is divided by 0.7, lifting the remaining
		// 0.2+0.3+0.2 weights to a 100-point base; with GX2C and YX2C both 0 it is divided by 0.4.
		double weight = (GX2C == 0 ? 0 : 0.3) + (GX3C == 0 ? 0 : 0.2) + (YX2C == 0 ? 0 : 0.3) + (YX3C == 0 ? 0 : 0.2);
		// A term that works out to exactly 0 is dropped from the weight in the same way as a level
		// below 10. When no term remains the result is 0 instead of a division by zero.
		result = weight == 0 ? 0 : result / weight;
		/**
		 * 非经理序列考评分数要加上调整分
		 */
		if (JOB_POSITION != 1) {
			// An absent JOB_POSITION leaves 0, which also takes this branch.
			result += adjustScore;
		}
		
		/**
		 * 计算过后的数值和分数判断 
		 * 合计在50到200之间时最高显示110
		 * 合计在10到50之间时最低显示95
		 */
		//全部小于10 则显示为0 
		if (gx2Score <10&&gx3Score <10&&yx2Score<10&& yx3Score<10){
			// Applied after the adjustment score, so a level set with all amounts below 10 always
			// shows 0.
			result = 0.0;
		}else if (gx2Score+gx3Score+yx2Score+yx3Score >=50 && gx2Score+gx3Score+yx2Score+yx3Score <=200) {
			
			// Example: amounts summing to 120 with a computed 118.4 show 110. A sum above 200 is
			// not capped.
			if (result >=110) { //大于或等于110 则 显示为110
				result = 110.0;
			}
		}else if(gx2Score+gx3Score+yx2Score+yx3Score >=10 && gx2Score+gx3Score+yx2Score+yx3Score <50){
			
			// Example: amounts summing to 30 with a computed 80 show 95. Results of 95 or more
			// pass through unchanged.
			if (result < 95) {//如果小于95 则显示为95
				result = 95.0;
			}
		}
		
		return result;
	}
	/**
	 * titleTv, backBtn and titleBarLayout are inherited from the base class.
	 */
	@Override
	protected void initTitle() {
		titleTv.setText("考核测算结果");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout
				.setBackgroundResource(R.drawable.policy_title);
		
	}

	/**
	 * Required by the base class; this screen sets no background here.
	 */
	@Override
	protected void initWidgetsBackground() {
		
	}

	/**
	 * Stores the inflated view in btnView before returning it, because initWidgets reads that
	 * field.
	 */
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied here;
		// the base class decides where the view is attached.
		btnView = inflater.inflate(R.layout.become_work_result_frag, null);
		return btnView;
	}

}
