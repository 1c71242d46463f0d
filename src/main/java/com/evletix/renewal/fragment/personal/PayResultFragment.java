/*
 * Shows a salary measurement result screen that sets a person's starting monthly figures beside
 * the figures after a what-if calculation, each with an up, down or flat arrow and the size of the
 * change. initWidgetsData reads a CalculateDataBO from the fragment arguments, copies its
 * SalaryQueryBO, loads rate targets, coefficients and a grade into fields, and, unless
 * auto-calculation is on, adds the measured premiums and counts to the copy. It then fills the
 * sections in a fixed order: current-month achievement, 35-type achievement with weighted
 * completion, fixed pay, performance pay, other adjustments, and finally the total. The order
 * matters because later steps read fields that earlier steps set. Performance awards are priced
 * from band tables in a local SQLite database, using the column chosen by the grade.
 */
package com.evletix.renewal.fragment.personal;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.SalaryQueryBO;

import com.caucho.asychttp.IRemoteResponse;
import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.renewal.fragment.personal.utils.JXUtils;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.TablePropertySet;
import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binds many view fields to repeated row layouts. A row has a start text (_1 or 1), an end text
 * (_2 or 2), an arrow ImageView (iv) and a change text (change). The same layout ids occur under
 * several parent views, so each section's helper searches only its own container to get a separate
 * set of fields.
 */
public class PayResultFragment extends BaseUIControlFragment implements IRemoteResponse {

	/**
	 * When true, the end rates come from the measured values in the maps alone. When false,
	 * initNewBo first adds the measured values to the copied BO, and the end rates come from those
	 * sums.
	 */
	boolean isAutoCalculateTyp; // 是否自动测算
	/**
	 * Switches data sources throughout. When true, start rates are recomputed from BO premiums and
	 * counts or read from the second map (map1), and the 35-type targets come from map1. When
	 * false, the stored rates on the BO and the targets parsed by initXinZiMap are used.
	 */
	boolean isMore;
	boolean isKM;
	/**
	 * Title of the weighted completion section, set to 完成率 by widthEndSuccessInitWidgets; its rows
	 * show km_s2, km_s3 and km_s4.
	 */
	TextView width_end_success_title; // 完成率
	TextView current_month_gexian_title;
	ImageView current_month_iv_two_gexian;
	TextView current_month_two_1_gexian;
	TextView current_month_two_2_gexian;
	TextView current_month_two_change_gexian;
	ImageView current_month_iv_three_gexian;
	TextView current_month_three_1_gexian;
	TextView current_month_three_2_gexian;
	TextView current_month_three_change_gexian;

	TextView current_month_yinxian_title; // 银险综合达成率--当月
	ImageView current_month_iv_two_yinxian; // 二核
	TextView current_month_two_1_yinxian;
	TextView current_month_two_2_yinxian;
	TextView current_month_two_change_yinxian;
	ImageView current_month_iv_three_yinxian; // 三核
	TextView current_month_three_1_yinxian;
	TextView current_month_three_2_yinxian;
	TextView current_month_three_change_yinxian;

	/**
	 * The 35-type section for GX rows keeps the title text from its layout; only the 银险 section
	 * and the success section are relabeled in code.
	 */
	TextView width_end_gexian_title;
	ImageView width_end_iv_two_gexian; // 二核
	TextView width_end_two_1_gexian;
	TextView width_end_two_2_gexian;
	TextView width_end_two_change_gexian;
	ImageView width_end_iv_three_gexian; // 三核
	TextView width_end_three_1_gexian;
	TextView width_end_three_2_gexian;
	TextView width_end_three_change_gexian;
	ImageView width_end_iv_four_gexian; // 四核
	TextView width_end_four_1_gexian;
	TextView width_end_four_2_gexian;
	TextView width_end_four_change_gexian;

	TextView width_end_yingxian_title; // 银险综合达成率
	ImageView width_end_iv_two_yingxian; // 二核
	TextView width_end_two_1_yingxian;
	TextView width_end_two_2_yingxian;
	TextView width_end_two_change_yingxian;
	ImageView width_end_iv_three_yingxian; // 三核
	TextView width_end_three_1_yingxian;
	TextView width_end_three_2_yingxian;
	TextView width_end_three_change_yingxian;
	ImageView width_end_iv_four_yingxian; // 四核
	TextView width_end_four_1_yingxian;
	TextView width_end_four_2_yingxian;
	TextView width_end_four_change_yingxian;

	/**
	 * Rows of the completion section; initKMdata writes km_s2/3/4 start and end values here, not
	 * per-type rates.
	 */
	ImageView width_end_iv_two_success; // 二核
	TextView width_end_two_1_success;
	TextView width_end_two_2_success;
	TextView width_end_two_change_success;
	ImageView width_end_iv_three_success; // 三核
	TextView width_end_three_1_success;
	TextView width_end_three_2_success;
	TextView width_end_three_change_success;
    ImageView width_end_iv_four_success; // 四核
	TextView width_end_four_1_success;
	TextView width_end_four_2_success;
	TextView width_end_four_change_success;
    private TextView dianshangfuwu_title;
	/**
	 * Single row showing the weighted overall completion km_all computed at the end of initKMdata
	 * from the three completion values.
	 */
	TextView width_end_two_1_allsuccess;
	TextView width_end_two_2_allsuccess;
	ImageView width_end_iv_two_allsuccess;
	TextView width_end_two_change_allsuccess;

	TextView fixed_salary_jiben_1; // 固定薪资-基本工资
	TextView fixed_salary_jiben_2;
	ImageView fixed_salary_jiben_iv;
	TextView fixed_salary_zonghe_1; // 综合补贴
	TextView fixed_salary_zonghe_2;
	ImageView fixed_salary_zonghe_iv;
	TextView fixed_salary_peixun_1;// 培训津贴
	TextView fixed_salary_peixun_2;
	ImageView fixed_salary_peixun_iv;
	TextView fixed_salary_zhiwu_1;// 职务+管理津贴
	TextView fixed_salary_zhiwu_2;
	ImageView fixed_salary_zhiwu_iv;
	TextView fixed_salary_siling_1; // 司龄工资
	TextView fixed_salary_siling_2;
	ImageView fixed_salary_siling_iv;

	

	ImageView merit_pay_iv_fuxiao; // 绩效工资-浮校奖
	TextView merit_pay_change_fuxiao;
	TextView merit_pay_fuxiao1;
	TextView merit_pay_fuxiao2;

	ImageView merit_pay_iv_kuanmo; // 宽模达标奖
	TextView merit_pay_change_kuanmo;
	TextView merit_pay_kuanmo1;
	TextView merit_pay_kuanmo2;

	ImageView merit_pay_iv_fuwu; // 服务津贴
	TextView merit_pay_change_fuwu;
	TextView merit_pay_fuwu1;
	TextView merit_pay_fuwu2;

	ImageView merit_pay_iv_dangyue; // 绩效考核奖
	TextView merit_pay_change_dangyue;
	TextView merit_pay_dangyue1;
	TextView merit_pay_dangyue2;
	
	/**
	 * Bound by otherInitWidgets to the fourth row of the other1 layout. That method hides the
	 * row's end-side views, so only the start value is visible.
	 */
	ImageView merit_pay_iv_dianshang; // 电商上门津贴
	TextView merit_pay_change_dianshang;
	TextView merit_pay_dianshang1;
	TextView merit_pay_dianshang2;
	TextView merit_pay_dianshang_title;

	// 电商工单服务津贴
	private TextView merit_pay_dianshangfuwu;
	/**
	 * Looked up directly on btnView rather than inside a section container; initOther writes xq15
	 * to both value texts, and the arrow and change views are never set.
	 */
	private TextView merit_pay_dianshangfuwu1;
	private TextView merit_pay_dianshangfuwu2;
	private ImageView merit_pay_iv_dianshangfuwu;
	private TextView merit_pay_change_dianshangfuwu;

	
	
	/**
	 * The shangfa to dianshang groups are not part of merit_pay; otherInitWidgets binds them to
	 * the four reused rows of the other1 container.
	 */
	ImageView merit_pay_iv_shangfa; // 奖罚调整
	TextView merit_pay_change_shangfa;
	TextView merit_pay_shangfa1;
	TextView merit_pay_shangfa2;
	TextView merit_pay_shangfa_title;

	ImageView merit_pay_iv_tebie; // 特别奖
	TextView merit_pay_change_tebie;
	TextView merit_pay_tebie1;
	TextView merit_pay_tebie2;
	TextView merit_pay_tebie_title;

	ImageView merit_pay_iv_pinzhi; // 品质扣款
	TextView merit_pay_change_pinzhi;
	TextView merit_pay_pinzhi1;
	TextView merit_pay_pinzhi2;
	TextView merit_pay_pinzhi_title;

	/**
	 * The xinzi, jixiao, guding and qita groups are bound by otherInitWidgets2 to the four reused
	 * rows of the other2 container.
	 */
	ImageView merit_pay_iv_xinzi; // 薪资调整
	TextView merit_pay_change_xinzi;
	TextView merit_pay_xinzi1;
	TextView merit_pay_xinzi2;
	TextView merit_pay_xinzi_title;

	ImageView merit_pay_iv_jixiao; // 绩效部分调整
	TextView merit_pay_change_jixiao;
	TextView merit_pay_jixiao1;
	TextView merit_pay_jixiao2;
	TextView merit_pay_jixiao_title;

	ImageView merit_pay_iv_guding; // 固定部分调整
	TextView merit_pay_change_guding;
	TextView merit_pay_guding1;
	TextView merit_pay_guding2;
	TextView merit_pay_guding_title;

	ImageView merit_pay_iv_qita; // 其他调整
	TextView merit_pay_change_qita;
	TextView merit_pay_qita1;
	TextView merit_pay_qita2;
	TextView merit_pay_qita_title;

	/**
	 * Total row filled by initZong: start total, end total, arrow, and the difference rounded the
	 * same way as the two totals.
	 */
	TextView heji_start;
	TextView heji_end;
	ImageView heji_iv;
	TextView heji_change;

	/**
	 * Arrow images for the change indicators: top for a positive change, bottom for a negative
	 * one, and centre when there is no change.
	 */
	Drawable drawable_top;
	Drawable drawable_centre;
	Drawable drawable_bottom;

	/**
	 * Text colors for the change value: red goes with the bottom arrow and green with the top
	 * arrow.
	 */
	int color_red;// 下降
	int color_green;// 上升

	// 空值按0处理
	private double doubleOrZero(Object obj) {
		// Treats a missing map or bean value as 0. Any other value is parsed from its toString, so
		// Integer, Long, BigDecimal and numeric text all work. Text that is not a number throws
		// NumberFormatException, which is not caught here.
		if (obj == null)
			return 0.0;
		return Double.parseDouble(obj.toString());
	}

	// ---------------KPI计算使用----------------------------
	double GX2CKMDCLMB = 0, YX2CKMDCLMB = 0, GX3CKMDCLMB = 0, YX3CKMDCLMB = 0,
			GX4CKMDCLMB = 0, YX4CKMDCLMB = 0, XJJXFFBL = 0, ZGJDJFFBL = 0,
			JDJZJXS = 0, JXGZFFBL = 0, ZYJDJFFBL = 0, KMJZJXS = 0,
			ZYGZLTZXS = 0, ZYKMFFBL = 0, ZGGZLTZXS = 0, TZZGYD = 0, ZWBD = 0,
			ZGGRKMJ = 0, TYYJZG = 0, ZGKMFFBL = 0;

	/**
	 * Parsed by initXinZiMap. The value 2 selects the 主管 keys and formulas (KM2CTJL, kmZGfinish2,
	 * getZGKMFinish, getZGDYmoney). Any other value, including the default 0 when the key is
	 * missing, selects the 专员 side.
	 */
	int JOB_POSITION;// 2:主管，其他:专员
	/**
	 * Set in initXinZiMap, becoming "0" when the key is missing. queryTable uses it to pick the
	 * band table column: A+ reads A_Just, A, B and C read their own columns, and "0" contributes
	 * 0. Any other text matches no branch, so the lookup returns 0.
	 */
	String YA;// YA--档位取值
	// 月业绩完成_电销
	double dy_gx2_end, dy_gx3_end, dy_yx2_end, dy_yx3_end;
	// 35险种月业绩完成_代理
	double km_s2_end, km_s3_end, km_s4_end;

	// 固定
	double jiben, peixun, zonghe, siling, zhiwu;
	// 绩效
	double fuxiao, kuanmo, fuwu, dangyue, dianshang;
	// 其他
	double shangfa, tebie, pingzhi, jixiao, xinzi, guding, qita;

	/**
	 * Read by initOther. Shown unchanged on both sides and added to both totals in initZong.
	 */
	double xq15;

	// 测算结束值
	double kuanmo_end, dangyue_end;

	/**
	 * A copy of the start data made through MeasureUtils.coverBean2Bean. initNewBo writes
	 * start-plus-measured sums into this copy, so the premiums and counts on salaryQueryBO stay at
	 * their start values for the start columns.
	 */
	SalaryQueryBO newSalaryQueryBO; // 测算后的数据
	/**
	 * Start data from the arguments. In isMore mode, initJXdata overwrites its currentPlan with a
	 * recomputed start award, and initZong then adds that to the start total.
	 */
	SalaryQueryBO salaryQueryBO;

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. The root is kept in btnView because initWidgets resolves
		// every section from it, so initWidgets depends on this method having run first.
		btnView = lif.inflate(R.layout.pay_result_frag, null);
		return btnView;
	}

	private View btnView;

	@Override
	protected void initWidgets() {
		// Loads the three arrow drawables and two colors before any data is shown, because every
		// changing row's switch in the init*data methods uses them.
		drawable_top = getActivity().getResources().getDrawable(
				R.drawable.messure_top);
		drawable_centre = getActivity().getResources().getDrawable(
				R.drawable.messure_centre);
		drawable_bottom = getActivity().getResources().getDrawable(
				R.drawable.messure_bottom);
		color_red = getResources().getColor(R.color.mesure_red);
		color_green = getResources().getColor(R.color.mesure_green);

		// Each section includes the same row layout, so the helper receives the section's
		// container. This lets duplicate ids such as current_month_two_1 resolve to that section's
		// own views.
		View current_month_gexian = this.btnView.findViewById(R.id.current_month_gexian);
		currentMonthGeXianInitWidgets(current_month_gexian);

		View current_month_yinxian = this.btnView.findViewById(R.id.current_month_yinxian);
		currentMonthYinXianInitWidgets(current_month_yinxian);

		View width_end_gexian = this.btnView.findViewById(R.id.width_end_gexian);
		widthEndGeXianInitWidgets(width_end_gexian);

		View width_end_yinxian = this.btnView.findViewById(R.id.width_end_yinxian);
		widthEndYingXianInitWidgets(width_end_yinxian);

		// The success and allsuccess sections reuse the 35-type row layout ids, and the success
		// title is relabeled to 完成率 in its helper.
		View width_end_success = this.btnView.findViewById(R.id.width_end_success);
		widthEndSuccessInitWidgets(width_end_success);
		
		View width_end_allsuccess=this.btnView.findViewById(R.id.width_end_allsuccess);
		widthEndAllSuccessInitWidget(width_end_allsuccess);

	    View fixed_salary = this.btnView.findViewById(R.id.fixed_salary);
		fixedSalaryInitWidgets(fixed_salary);
		
		View merit_pay=this.btnView.findViewById(R.id.merit_pay);
	    meritPayInitWidgets(merit_pay);
		
		// other1 and other2 reuse the merit-pay row layout. The two helpers bind its
		// fuxiao/kuanmo/fuwu/dangyue ids to different fields and overwrite the titles.
		View other=this.btnView.findViewById(R.id.other1);
		View other2=this.btnView.findViewById(R.id.other2);
		otherInitWidgets(other);
		otherInitWidgets2(other2);

		// Found on the root view; findViewById returns the first matching view in the tree, so
		// these ids need to occur once in pay_result_frag.
		dianshangfuwu_title =  (TextView) this.btnView.findViewById(R.id.dianshangfuwu_title);
		dianshangfuwu_title.setText("电商工单服务津贴");
		merit_pay_dianshangfuwu1 =  (TextView) this.btnView.findViewById(R.id.merit_pay_dianshangfuwu1);
		merit_pay_dianshangfuwu2 =  (TextView) this.btnView.findViewById(R.id.merit_pay_dianshangfuwu2);
		merit_pay_change_dianshangfuwu =(TextView)  this.btnView.findViewById(R.id.merit_pay_change_dianshangfuwu);
		merit_pay_iv_dianshangfuwu =(ImageView) this.btnView.findViewById(R.id.merit_pay_iv_dianshangfuwu);
		// The total row is looked up on the root as well. It is filled only by initZong, which
		// runs last.
		heji_start = (TextView)  this.btnView.findViewById(R.id.heji_start);
		heji_end =  (TextView) this.btnView.findViewById(R.id.heji_end);
		heji_iv = (ImageView)  this.btnView.findViewById(R.id.heji_iv);
		heji_change = (TextView)  this.btnView.findViewById(R.id.heji_change);
	}

	/**
	 * Relabels the four reused merit-pay rows of other1 as 奖罚调整, 特别奖, 品质扣款 and 电商上门津贴, and binds
	 * each row's start text, end text, arrow and change text to the matching fields.
	 */
	private void otherInitWidgets(View other) {
		merit_pay_shangfa_title = (TextView) other.findViewById(R.id.fuxiao_title);
		merit_pay_shangfa_title.setText("奖罚调整");
		merit_pay_shangfa1 = (TextView) other.findViewById(R.id.merit_pay_fuxiao1);
		merit_pay_shangfa2 = (TextView) other.findViewById(R.id.merit_pay_fuxiao2);
		merit_pay_iv_shangfa = (ImageView) other.findViewById(R.id.merit_pay_iv_fuxiao);
		merit_pay_change_shangfa = (TextView) other.findViewById(R.id.merit_pay_change_fuxiao);
		merit_pay_tebie_title = (TextView) other.findViewById(R.id.kuanmo_title);
		merit_pay_tebie_title.setText("特别奖");
		merit_pay_tebie1 = (TextView) other.findViewById(R.id.merit_pay_kuanmo1);
		merit_pay_tebie2 =  (TextView) other.findViewById(R.id.merit_pay_kuanmo2);
		merit_pay_iv_tebie = (ImageView)  other.findViewById(R.id.merit_pay_iv_kuanmo);
		merit_pay_change_tebie = (TextView) other.findViewById(R.id.merit_pay_change_kuanmo);
		merit_pay_pinzhi_title =  (TextView) other.findViewById(R.id.fuwu_title);
		merit_pay_pinzhi_title.setText("品质扣款");
		merit_pay_pinzhi1 =  (TextView) other.findViewById(R.id.merit_pay_fuwu1);
		merit_pay_pinzhi2 =  (TextView) other.findViewById(R.id.merit_pay_fuwu2);
		merit_pay_iv_pinzhi = (ImageView)  other.findViewById(R.id.merit_pay_iv_fuwu);
		merit_pay_change_pinzhi = (TextView)  other.findViewById(R.id.merit_pay_change_fuwu);
		merit_pay_dianshang_title =(TextView)  other.findViewById(R.id.dangyue_title);
		merit_pay_dianshang_title.setText("电商上门津贴");
		merit_pay_dianshang1 = (TextView)  other.findViewById(R.id.merit_pay_dangyue1);
		merit_pay_dianshang2 = (TextView)  other.findViewById(R.id.merit_pay_dangyue2);
		merit_pay_iv_dianshang =  (ImageView) other.findViewById(R.id.merit_pay_iv_dangyue);
		merit_pay_change_dianshang = (TextView)  other.findViewById(R.id.merit_pay_change_dangyue);
		// The fourth row (电商上门津贴) keeps only its start value. Its merit_pay_dangyue_ll layout,
		// both arrow containers and its end text are hidden, so initOther's write to
		// merit_pay_dianshang2 never shows.
		LinearLayout otherLayout=(LinearLayout)other.findViewById(R.id.merit_pay_dangyue_ll);
		RelativeLayout otherRelativeLayout_iv=(RelativeLayout)other.findViewById(R.id.merit_pay_dangyue_iv);
		RelativeLayout otherRelativeLayout_iv2=(RelativeLayout)other.findViewById(R.id.merit_pay_dangyue_iv2);
		otherLayout.setVisibility(View.GONE);
		otherRelativeLayout_iv.setVisibility(View.GONE);
		otherRelativeLayout_iv2.setVisibility(View.GONE);
		merit_pay_dianshang2.setVisibility(View.GONE);
	}

	/**
	 * Rebinds the four merit-pay rows of other2 to 薪资调整, 绩效部分调整, 固定部分调整 and 其他调整 rows.
	 */
	private void otherInitWidgets2(View other) {
		// Unlike otherInitWidgets, this hides nothing, so all four adjustment rows show both start
		// and end values.
		merit_pay_xinzi_title =  (TextView) other.findViewById(R.id.fuxiao_title);
		merit_pay_xinzi_title.setText("薪资调整");
		merit_pay_xinzi1 =  (TextView) other.findViewById(R.id.merit_pay_fuxiao1);
		merit_pay_xinzi2 =  (TextView) other.findViewById(R.id.merit_pay_fuxiao2);
		merit_pay_iv_xinzi = (ImageView)  other.findViewById(R.id.merit_pay_iv_fuxiao);
		merit_pay_change_xinzi =  (TextView) other.findViewById(R.id.merit_pay_change_fuxiao);
		merit_pay_jixiao_title =  (TextView) other.findViewById(R.id.kuanmo_title);
		merit_pay_jixiao_title.setText("绩效部分调整");
		merit_pay_jixiao1 =  (TextView) other.findViewById(R.id.merit_pay_kuanmo1);
		merit_pay_jixiao2 =  (TextView) other.findViewById(R.id.merit_pay_kuanmo2);
		merit_pay_iv_jixiao = (ImageView)  other.findViewById(R.id.merit_pay_iv_kuanmo);
		merit_pay_change_jixiao = (TextView)  other.findViewById(R.id.merit_pay_change_kuanmo);
		merit_pay_guding_title =  (TextView) other.findViewById(R.id.fuwu_title);
		merit_pay_guding_title.setText("固定部分调整");
		merit_pay_guding1 =  (TextView) other.findViewById(R.id.merit_pay_fuwu1);
		merit_pay_guding2 =  (TextView) other.findViewById(R.id.merit_pay_fuwu2);
		merit_pay_iv_guding = (ImageView)  other.findViewById(R.id.merit_pay_iv_fuwu);
		merit_pay_change_guding = (TextView)  other.findViewById(R.id.merit_pay_change_fuwu);
		merit_pay_qita_title = (TextView)  other.findViewById(R.id.dangyue_title);
		merit_pay_qita_title.setText("其他调整");
		merit_pay_qita1 =  (TextView) other.findViewById(R.id.merit_pay_dangyue1);
		merit_pay_qita2 =  (TextView) other.findViewById(R.id.merit_pay_dangyue2);
		merit_pay_iv_qita = (ImageView)  other.findViewById(R.id.merit_pay_iv_dangyue);
		merit_pay_change_qita = (TextView)  other.findViewById(R.id.merit_pay_change_dangyue);
	}

	/**
	 * Binds the four performance-pay rows. Their titles keep the layout's own text; only kuanmo
	 * and dangyue get arrows and change values, from initJXdata.
	 */
	private void meritPayInitWidgets(View merit_pay) {
		merit_pay_fuxiao1 =  (TextView) merit_pay.findViewById(R.id.merit_pay_fuxiao1);
		merit_pay_fuxiao2 =  (TextView) merit_pay.findViewById(R.id.merit_pay_fuxiao2);
		merit_pay_iv_fuxiao =  (ImageView)   merit_pay.findViewById(R.id.merit_pay_iv_fuxiao);
		merit_pay_change_fuxiao =  (TextView)   merit_pay.findViewById(R.id.merit_pay_change_fuxiao);

		merit_pay_kuanmo1 = (TextView)  merit_pay.findViewById(R.id.merit_pay_kuanmo1);
		merit_pay_kuanmo2 =  (TextView) merit_pay.findViewById(R.id.merit_pay_kuanmo2);
		merit_pay_iv_kuanmo = (ImageView)   merit_pay.findViewById(R.id.merit_pay_iv_kuanmo);
		merit_pay_change_kuanmo = (TextView)   merit_pay.findViewById(R.id.merit_pay_change_kuanmo);

		merit_pay_fuwu1= (TextView)  merit_pay.findViewById(R.id.merit_pay_fuwu1);
		merit_pay_fuwu2= (TextView)  merit_pay.findViewById(R.id.merit_pay_fuwu2);
		merit_pay_iv_fuwu = (ImageView)   merit_pay.findViewById(R.id.merit_pay_iv_fuwu);
		merit_pay_change_fuwu= (TextView)   merit_pay.findViewById(R.id.merit_pay_change_fuwu);

		merit_pay_dangyue1= (TextView)  merit_pay.findViewById(R.id.merit_pay_dangyue1);
		merit_pay_dangyue2= (TextView)  merit_pay.findViewById(R.id.merit_pay_dangyue2);
		merit_pay_iv_dangyue = (ImageView)   merit_pay.findViewById(R.id.merit_pay_iv_dangyue);
		merit_pay_change_dangyue= (TextView)   merit_pay.findViewById(R.id.merit_pay_change_dangyue);
	}

	/**
	 * Binds the five fixed-pay rows. The iv fields are bound but initGDdata never sets an image on
	 * them.
	 */
	private void fixedSalaryInitWidgets(View fixed_salary) {
		fixed_salary_jiben_1 = (TextView) fixed_salary.findViewById(R.id.fixed_salary_jiben_1);
		fixed_salary_jiben_2 = (TextView)  fixed_salary.findViewById(R.id.fixed_salary_jiben_2);
		fixed_salary_jiben_iv = (ImageView) fixed_salary.findViewById(R.id.fixed_salary_iv_jiben);

		fixed_salary_peixun_1 = (TextView) fixed_salary.findViewById(R.id.fixed_salary_peixun_1);
		fixed_salary_peixun_2 = (TextView)  fixed_salary.findViewById(R.id.fixed_salary_peixun_2);
		fixed_salary_peixun_iv= (ImageView) fixed_salary.findViewById(R.id.fixed_salary_iv_peixun);

		fixed_salary_zonghe_1 = (TextView) fixed_salary.findViewById(R.id.fixed_salary_zonghe_1);
		fixed_salary_zonghe_2 = (TextView)  fixed_salary.findViewById(R.id.fixed_salary_zonghe_2);
		fixed_salary_zonghe_iv = (ImageView) fixed_salary.findViewById(R.id.fixed_salary_iv_zonghe);

		fixed_salary_siling_1 = (TextView) fixed_salary.findViewById(R.id.fixed_salary_siling_1);
		fixed_salary_siling_2 = (TextView)  fixed_salary.findViewById(R.id.fixed_salary_siling_2);
		fixed_salary_siling_iv = (ImageView) fixed_salary.findViewById(R.id.fixed_salary_iv_siling);

		fixed_salary_zhiwu_1  = (TextView) fixed_salary.findViewById(R.id.fixed_salary_zhiwu_1);
		fixed_salary_zhiwu_2= (TextView) fixed_salary.findViewById(R.id.fixed_salary_zhiwu_2);
		fixed_salary_zhiwu_iv= (ImageView) fixed_salary.findViewById(R.id.fixed_salary_iv_zhiwu);
	}

	/**
	 * The overall completion section has one row and no title field.
	 */
	private void widthEndAllSuccessInitWidget(View width_end_allsuccess) {
		 width_end_two_1_allsuccess=(TextView)width_end_allsuccess.findViewById(R.id.width_end_two_1_allsuccess);
		 width_end_two_2_allsuccess=(TextView)width_end_allsuccess.findViewById(R.id.width_end_two_2_allsuccess);
		 width_end_iv_two_allsuccess=(ImageView)width_end_allsuccess.findViewById(R.id.width_end_iv_two_allsuccess);
		 width_end_two_change_allsuccess=(TextView)width_end_allsuccess.findViewById(R.id.width_end_two_change_allsuccess);
	}
	
	/**
	 * Relabels the reused width_end layout as 完成率 and binds its three rows (two, three, four) for
	 * the completion values km_s2, km_s3 and km_s4.
	 */
	private void widthEndSuccessInitWidgets(View width_end_success) {
		width_end_success_title = (TextView) width_end_success.findViewById(R.id.width_end);
		width_end_success_title.setText("完成率");

		width_end_two_1_success =  (TextView) width_end_success.findViewById(R.id.width_end_two_1);
		width_end_two_2_success = (TextView)  width_end_success.findViewById(R.id.width_end_two_2);
		width_end_iv_two_success = (ImageView) width_end_success.findViewById(R.id.width_end_iv_two);
		width_end_two_change_success = (TextView) width_end_success.findViewById(R.id.width_end_two_change);

		width_end_three_1_success = (TextView)  width_end_success.findViewById(R.id.width_end_three_1);
		width_end_three_2_success = (TextView)  width_end_success.findViewById(R.id.width_end_three_2);
		width_end_iv_three_success = (ImageView)  width_end_success.findViewById(R.id.width_end_iv_three);
		width_end_three_change_success = (TextView)  width_end_success.findViewById(R.id.width_end_three_change);

		width_end_four_1_success = (TextView)  width_end_success.findViewById(R.id.width_end_four_1);
		width_end_four_2_success = (TextView)  width_end_success.findViewById(R.id.width_end_four_2);
		width_end_iv_four_success =(ImageView)  width_end_success.findViewById(R.id.width_end_iv_four);
		width_end_four_change_success =(TextView)  width_end_success.findViewById(R.id.width_end_four_change);
	}
	
	/**
	 * Relabels the reused width_end layout as 银险综合达成率 and binds its 二核, 三核 and 四核 rows for the
	 * km_yx2/3/4 rates.
	 */
	private void widthEndYingXianInitWidgets(View width_end_yinxian) {
		 width_end_yingxian_title = (TextView) width_end_yinxian.findViewById(R.id.width_end);
		 width_end_yingxian_title.setText("银险综合达成率");

		 width_end_two_1_yingxian = (TextView) width_end_yinxian.findViewById(R.id.width_end_two_1);
		 width_end_two_2_yingxian =(TextView)  width_end_yinxian.findViewById(R.id.width_end_two_2);
		 width_end_iv_two_yingxian =(ImageView)  width_end_yinxian.findViewById(R.id.width_end_iv_two);
		 width_end_two_change_yingxian =(TextView)  width_end_yinxian.findViewById(R.id.width_end_two_change);

		 width_end_three_1_yingxian =(TextView)  width_end_yinxian.findViewById(R.id.width_end_three_1);
		 width_end_three_2_yingxian = (TextView)  width_end_yinxian.findViewById(R.id.width_end_three_2);
		 width_end_iv_three_yingxian = (ImageView)  width_end_yinxian.findViewById(R.id.width_end_iv_three);
		 width_end_three_change_yingxian = (TextView)  width_end_yinxian.findViewById(R.id.width_end_three_change);

		 width_end_four_1_yingxian = (TextView)  width_end_yinxian.findViewById(R.id.width_end_four_1);
		 width_end_four_2_yingxian = (TextView)  width_end_yinxian.findViewById(R.id.width_end_four_2);
		 width_end_iv_four_yingxian = (ImageView)  width_end_yinxian.findViewById(R.id.width_end_iv_four);
		 width_end_four_change_yingxian = (TextView) width_end_yinxian.findViewById(R.id.width_end_four_change);
	}
	
	/**
	 * Binds the GX 35-type rows without changing the title, so the layout's own text is shown.
	 */
	private void widthEndGeXianInitWidgets(View width_end_gexian) {
		width_end_gexian_title = (TextView) width_end_gexian.findViewById(R.id.width_end);
		width_end_two_1_gexian = (TextView) width_end_gexian.findViewById(R.id.width_end_two_1);
		width_end_two_2_gexian = (TextView) width_end_gexian.findViewById(R.id.width_end_two_2);
		width_end_iv_two_gexian = (ImageView) width_end_gexian.findViewById(R.id.width_end_iv_two);
		width_end_two_change_gexian = (TextView) width_end_gexian.findViewById(R.id.width_end_two_change);
		    
		width_end_three_1_gexian =(TextView)  width_end_gexian.findViewById(R.id.width_end_three_1);
		width_end_three_2_gexian =(TextView)  width_end_gexian.findViewById(R.id.width_end_three_2);
		width_end_iv_three_gexian =  (ImageView)  width_end_gexian.findViewById(R.id.width_end_iv_three);
		width_end_three_change_gexian =  (TextView)  width_end_gexian.findViewById(R.id.width_end_three_change);

		width_end_four_1_gexian =  (TextView)  width_end_gexian.findViewById(R.id.width_end_four_1);
		width_end_four_2_gexian = (TextView)  width_end_gexian.findViewById(R.id.width_end_four_2);
		width_end_iv_four_gexian = (ImageView)  width_end_gexian.findViewById(R.id.width_end_iv_four);
		width_end_four_change_gexian = (TextView)  width_end_gexian.findViewById(R.id.width_end_four_change);
	}

	/**
	 * Binds the current-month GX rows (二核 and 三核 only). The title keeps its layout text, unlike
	 * the 银险 counterpart below.
	 */
	private void currentMonthGeXianInitWidgets(View current_month_gexian) {
		current_month_gexian_title = (TextView) current_month_gexian.findViewById(R.id.current_month);
		 
		current_month_two_1_gexian =  (TextView) current_month_gexian.findViewById(R.id.current_month_two_1);
		current_month_two_2_gexian =  (TextView) current_month_gexian.findViewById(R.id.current_month_two_2);
		current_month_iv_two_gexian =  (ImageView) current_month_gexian.findViewById(R.id.current_month_iv_two);
		current_month_two_change_gexian =  (TextView)  current_month_gexian.findViewById(R.id.current_month_two_change);
		 
		current_month_three_1_gexian =  (TextView)  current_month_gexian.findViewById(R.id.current_month_three_1);
		current_month_three_2_gexian =  (TextView)  current_month_gexian.findViewById(R.id.current_month_three_2);
		current_month_iv_three_gexian =  (ImageView)  current_month_gexian.findViewById(R.id.current_month_iv_three);
		current_month_three_change_gexian= (TextView)   current_month_gexian.findViewById(R.id.current_month_three_change);
	}

	/**
	 * Same as the GX helper, with the title replaced by 银险综合达成率.
	 */
	private void currentMonthYinXianInitWidgets(View current_month_yinxian) {
		current_month_yinxian_title = (TextView) current_month_yinxian.findViewById(R.id.current_month);
		current_month_yinxian_title.setText("银险综合达成率");
		 
		current_month_two_1_yinxian= (TextView)  current_month_yinxian.findViewById(R.id.current_month_two_1);
		current_month_two_2_yinxian= (TextView)  current_month_yinxian.findViewById(R.id.current_month_two_2);
		current_month_iv_two_yinxian= (ImageView)  current_month_yinxian.findViewById(R.id.current_month_iv_two);
		current_month_two_change_yinxian= (TextView)  current_month_yinxian.findViewById(R.id.current_month_two_change);
		 
		current_month_three_1_yinxian= (TextView)  current_month_yinxian.findViewById(R.id.current_month_three_1);
		current_month_three_2_yinxian= (TextView)  current_month_yinxian.findViewById(R.id.current_month_three_2);
		current_month_iv_three_yinxian= (ImageView)  current_month_yinxian.findViewById(R.id.current_month_iv_three);
		current_month_three_change_yinxian= (TextView)   current_month_yinxian.findViewById(R.id.current_month_three_change);
	}

	/**
	 * No background setup is needed; colors and drawables are loaded in initWidgets.
	 */
	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * The screen only shows results, so no listeners are attached here.
	 */
	@Override
	protected void initWidgetsEvent() {

	}

	/** data处理 */
	@Override
	protected void initWidgetsData() {

		// The arguments must hold a CalculateDataBO under "data", or calculate is null and the
		// next line throws NullPointerException. Missing boolean keys read as false, which selects
		// the non-auto, non-isMore paths.
		Bundle bundle = getArguments();
		isAutoCalculateTyp = bundle.getBoolean("isAutoCalculateType");
		isMore = bundle.getBoolean("isMore");
		isKM = bundle.getBoolean("isKM");
		// 测算界面过来的数据值
		CalculateDataBO calculate = (CalculateDataBO) bundle.getSerializable("data");

		// The object data must be a SalaryQueryBO, or the cast throws ClassCastException. map
		// holds the measured values and targets; map1 holds the isMore values read as BigDecimal
		// in initKMdata.
		SalaryQueryBO salary = (SalaryQueryBO) calculate.getObjData();
		SalaryQueryBO newSalary = new SalaryQueryBO();
		Map<String, Object> map = calculate.getMapData();
		Map<String, Object> map1 = calculate.getMapData1();
		salaryQueryBO = salary;
		// All end-side calculations read from this copy, and the start side reads from
		// salaryQueryBO.
		newSalaryQueryBO = (SalaryQueryBO) MeasureUtils.coverBean2Bean(salaryQueryBO, newSalary);// 复制初始值的数据
		
		// Must run before every other step. It fills JOB_POSITION, YA and the coefficient fields
		// that initKMdata, initJXdata and queryTable read.
		this.initXinZiMap(map);

		// 不是自动测算时将测算值累加到数据中
		if (!isAutoCalculateTyp) {
			// Auto mode skips the summing. In that mode the end rates read the measured map values
			// directly instead of newSalaryQueryBO's premiums and counts.
			initNewBo(salaryQueryBO, newSalaryQueryBO, map, map1);
		}
		// initDYdata sets dy_*_end and initKMdata sets km_s*_end. initJXdata reads both to price
		// the end awards, and it sets kuanmo_end and dangyue_end, which initZong then adds.
		// Reordering these calls would price the awards from zeros.
		initDYdata(salaryQueryBO, newSalaryQueryBO, map);
		initKMdata(salaryQueryBO, newSalaryQueryBO, map, map1);
		initGDdata(salaryQueryBO);

		initJXdata(salaryQueryBO, map1, newSalaryQueryBO);

		initOther(salaryQueryBO);

		initZong(salaryQueryBO);
	}
 
 
	/**
	 * Adds each measured premium (BF) and count (JS) to the start value and stores the sum on
	 * newSalaryQueryBO. Missing keys count as 0. Counts go through Long.parseLong, so a value
	 * whose text has a decimal point, such as 3.0, throws NumberFormatException.
	 */
	private void initNewBo(SalaryQueryBO salaryQueryBO, SalaryQueryBO newSalaryQueryBO, Map<String, Object> map,
			Map<String, Object> map1) {
		// 各险种的测算标保与件数
		double GX2CDYYJSSBF = map.get("GX2CDYYJSSBF") == null ? 0 : Double.parseDouble(map.get("GX2CDYYJSSBF").toString());
		long GX2CDYYJSSJS = map.get("GX2CDYYJSSJS") == null ? 0 : Long.parseLong(map.get("GX2CDYYJSSJS").toString());
		double GX3CDYYJSSBF = map.get("GX3CDYYJSSBF") == null ? 0 : Double.parseDouble(map.get("GX3CDYYJSSBF").toString());
		long GX3CDYYJSSJS = map.get("GX3CDYYJSSJS") == null ? 0 : Long.parseLong(map.get("GX3CDYYJSSJS").toString());
		double YX2CDYYJSSBF = map.get("YX2CDYYJSSBF") == null ? 0 : Double.parseDouble(map.get("YX2CDYYJSSBF").toString());
		long YX2CDYYJSSJS = map.get("YX2CDYYJSSJS") == null ? 0 : Long.parseLong(map.get("YX2CDYYJSSJS").toString());
		double YX3CDYYJSSBF = map.get("YX3CDYYJSSBF") == null ? 0 : Double.parseDouble(map.get("YX3CDYYJSSBF").toString());
		long YX3CDYYJSSJS = map.get("YX3CDYYJSSJS") == null ? 0 : Long.parseLong(map.get("YX3CDYYJSSJS").toString());

		// The current-month (DY) keys always come from map. The 35-type (KM) keys come from map1
		// when isMore is set and from map otherwise.
		double GX2CKMYJSSBF =isMore ? (map1.get("GX2CKMYJSSBF") == null ? 0 : Double.parseDouble(map1.get("GX2CKMYJSSBF").toString())): (map.get("GX2CKMYJSSBF")==null ? 0 : Double.parseDouble(map.get("GX2CKMYJSSBF").toString())); 
		long GX2CKMYJSSJS = isMore? (map1.get("GX2CKMYJSSJS") == null ? 0:Long.parseLong(map1.get("GX2CKMYJSSJS").toString())):(map.get("GX2CKMYJSSJS") == null ? 0 : Long.parseLong(map.get("GX2CKMYJSSJS").toString()));
		double GX3CKMYJSSBF =isMore? (map1.get("GX3CKMYJSSBF") == null ? 0 : Double.parseDouble(map1.get("GX3CKMYJSSBF").toString())):(map.get("GX3CKMYJSSBF")==null ? 0 : Double.parseDouble(map.get("GX3CKMYJSSBF").toString())); 
		long GX3CKMYJSSJS = isMore? (map1.get("GX3CKMYJSSJS") == null ? 0:Long.parseLong(map1.get("GX3CKMYJSSJS").toString())):(map.get("GX3CKMYJSSJS") == null ? 0 : Long.parseLong(map.get("GX3CKMYJSSJS").toString()));
		double GX4CKMYJSSBF =isMore? (map1.get("GX4CKMYJSSBF") == null ? 0 : Double.parseDouble(map1.get("GX4CKMYJSSBF").toString())):(map.get("GX4CKMYJSSBF")==null ? 0 : Double.parseDouble(map.get("GX4CKMYJSSBF").toString())); 
		long GX4CKMYJSSJS = isMore? (map1.get("GX4CKMYJSSJS") == null ? 0:Long.parseLong(map1.get("GX4CKMYJSSJS").toString())):(map.get("GX4CKMYJSSJS") == null ? 0 : Long.parseLong(map.get("GX4CKMYJSSJS").toString()));
		double YX2CKMYJSSBF =isMore? (map1.get("YX2CKMYJSSBF") == null ? 0 : Double.parseDouble(map1.get("YX2CKMYJSSBF").toString())):(map.get("YX2CKMYJSSBF")==null ? 0 : Double.parseDouble(map.get("YX2CKMYJSSBF").toString())); 
		long YX2CKMYJSSJS = isMore? (map1.get("YX2CKMYJSSJS") == null ? 0:Long.parseLong(map1.get("YX2CKMYJSSJS").toString())):(map.get("YX2CKMYJSSJS") == null ? 0 : Long.parseLong(map.get("YX2CKMYJSSJS").toString()));
		double YX3CKMYJSSBF =isMore? (map1.get("YX3CKMYJSSBF") == null ? 0 : Double.parseDouble(map1.get("YX3CKMYJSSBF").toString())):(map.get("YX3CKMYJSSBF")==null ? 0 : Double.parseDouble(map.get("YX3CKMYJSSBF").toString())); 
		long YX3CKMYJSSJS = isMore? (map1.get("YX3CKMYJSSJS") == null ? 0:Long.parseLong(map1.get("YX3CKMYJSSJS").toString())):(map.get("YX3CKMYJSSJS") == null ? 0 : Long.parseLong(map.get("YX3CKMYJSSJS").toString()));
		double YX4CKMYJSSBF =isMore? (map1.get("YX4CKMYJSSBF") == null ? 0 : Double.parseDouble(map1.get("YX4CKMYJSSBF").toString())):(map.get("YX4CKMYJSSBF")==null ? 0 : Double.parseDouble(map.get("YX4CKMYJSSBF").toString())); 
		long YX4CKMYJSSJS = isMore? (map1.get("YX4CKMYJSSJS") == null ? 0:Long.parseLong(map1.get("YX4CKMYJSSJS").toString())):(map.get("YX4CKMYJSSJS") == null ? 0 : Long.parseLong(map.get("YX4CKMYJSSJS").toString()));
		

		// Worked example: a start G2dyssbf of 12000 plus a measured GX2CDYYJSSBF of 3000 stores
		// 15000 on the copy. salaryQueryBO itself keeps 12000.
		newSalaryQueryBO.setG2dyssbf(salaryQueryBO.getG2dyssbf() + GX2CDYYJSSBF);
		newSalaryQueryBO.setG2dyssjs(salaryQueryBO.getG2dyssjs() + GX2CDYYJSSJS);
		newSalaryQueryBO.setG3dyssbf(salaryQueryBO.getG3dyssbf() + GX3CDYYJSSBF);
		newSalaryQueryBO.setG3dyssjs(salaryQueryBO.getG3dyssjs() + GX3CDYYJSSJS);
		newSalaryQueryBO.setY2dyssbf(salaryQueryBO.getY2dyssbf() + YX2CDYYJSSBF);
		newSalaryQueryBO.setY2dyssjs(salaryQueryBO.getY2dyssjs() + YX2CDYYJSSJS);
		newSalaryQueryBO.setY3dyssbf(salaryQueryBO.getY3dyssbf() + YX3CDYYJSSBF);
		newSalaryQueryBO.setY3dyssjs(salaryQueryBO.getY3dyssjs() + YX3CDYYJSSJS);

		newSalaryQueryBO.setG2kmssbf(salaryQueryBO.getG2kmssbf() + GX2CKMYJSSBF);
		newSalaryQueryBO.setG2kmssjs(salaryQueryBO.getG2kmssjs() + GX2CKMYJSSJS);
		newSalaryQueryBO.setG3kmssbf(salaryQueryBO.getG3kmssbf() + GX3CKMYJSSBF);
		newSalaryQueryBO.setG3kmssjs(salaryQueryBO.getG3kmssjs() + GX3CKMYJSSJS);
		newSalaryQueryBO.setG4kmssbf(salaryQueryBO.getG4kmssbf() + GX4CKMYJSSBF);
		newSalaryQueryBO.setG4kmssjs(salaryQueryBO.getG4kmssjs() + GX4CKMYJSSJS);
		newSalaryQueryBO.setY2kmssbf(salaryQueryBO.getY2kmssbf() + YX2CKMYJSSBF);
		newSalaryQueryBO.setY2kmssjs(salaryQueryBO.getY2kmssjs() + YX2CKMYJSSJS);
		newSalaryQueryBO.setY3kmssbf(salaryQueryBO.getY3kmssbf() + YX3CKMYJSSBF);
		newSalaryQueryBO.setY3kmssjs(salaryQueryBO.getY3kmssjs() + YX3CKMYJSSJS);
		newSalaryQueryBO.setY4kmssbf(salaryQueryBO.getY4kmssbf() + YX4CKMYJSSBF);
		newSalaryQueryBO.setY4kmssjs(salaryQueryBO.getY4kmssjs() + YX4CKMYJSSJS);

	}

	//算法初始值
	private void initXinZiMap(Map<String, Object> mapMesa) {
	
		// Copies the calculation parameters from the first map into fields. A field is overwritten
		// only when MeasureUtils.isNotNull accepts its value; otherwise it keeps its earlier
		// value, which is 0 on a new fragment.
		Object JOB_POSITION_obj = mapMesa.get("JOB_POSITION");
		if (MeasureUtils.isNotNull(JOB_POSITION_obj)) {
			JOB_POSITION = Integer.parseInt(JOB_POSITION_obj.toString());
		}
		// The CKMDCLMB targets feed kmZGfinish2 and kmZYfinish2 in initKMdata when isMore is off.
		Object GX2CKMDCLMB_obj = mapMesa.get("GX2CKMDCLMB");
		if (MeasureUtils.isNotNull(GX2CKMDCLMB_obj)) {
			GX2CKMDCLMB = Double.parseDouble(GX2CKMDCLMB_obj.toString());
		}
		Object YX2CKMDCLMB_obj = mapMesa.get("YX2CKMDCLMB");
		if (MeasureUtils.isNotNull(YX2CKMDCLMB_obj)) {
			YX2CKMDCLMB = Double.parseDouble(YX2CKMDCLMB_obj.toString());
		}
		Object GX3CKMDCLMB_obj = mapMesa.get("GX3CKMDCLMB");
		if (MeasureUtils.isNotNull(GX3CKMDCLMB_obj)) {
			GX3CKMDCLMB = Double.parseDouble(GX3CKMDCLMB_obj.toString());
		}
		Object YX3CKMDCLMB_obj = mapMesa.get("YX3CKMDCLMB");

		if (MeasureUtils.isNotNull(YX3CKMDCLMB_obj)) {
			YX3CKMDCLMB = Double.parseDouble(YX3CKMDCLMB_obj.toString());
		}
		Object GX4CKMDCLMB_obj = mapMesa.get("GX4CKMDCLMB");
		if (MeasureUtils.isNotNull(GX4CKMDCLMB_obj)) {
			GX4CKMDCLMB = Double.parseDouble(GX4CKMDCLMB_obj.toString());
		}
		Object YX4CKMDCLMB_obj = mapMesa.get("YX4CKMDCLMB");
		if (MeasureUtils.isNotNull(YX4CKMDCLMB_obj)) {
			YX4CKMDCLMB = Double.parseDouble(YX4CKMDCLMB_obj.toString());
		}
		// A missing grade becomes "0", which makes every queryTable lookup return 0 and so zeroes
		// the looked-up awards.
		YA = mapMesa.get("YA") == null ? "0" : mapMesa.get("YA").toString();
		Object XJJXFFBL_obj = mapMesa.get("XJJXFFBL");
		if (MeasureUtils.isNotNull(XJJXFFBL_obj)) {
			XJJXFFBL = Double.parseDouble(XJJXFFBL_obj.toString());
		}
		// The FFBL and XS values are multipliers applied in getZGDYmoney, getZYDYmoney,
		// getZGKMFinish and getZYKMFinish.
		Object ZGJDJFFBL_obj = mapMesa.get("ZGJDJFFBL");
		if (MeasureUtils.isNotNull(ZGJDJFFBL_obj)) {
			ZGJDJFFBL = Double.parseDouble(ZGJDJFFBL_obj.toString());
		}

		Object JDJZJXS_obj = mapMesa.get("JDJZJXS");
		if (MeasureUtils.isNotNull(JDJZJXS_obj)) {
			JDJZJXS = Double.parseDouble(JDJZJXS_obj.toString());
		}
		Object JXGZFFBL_obj = mapMesa.get("JXGZFFBL");
		if (MeasureUtils.isNotNull(JXGZFFBL_obj)) {
			JXGZFFBL = Double.parseDouble(JXGZFFBL_obj.toString());
		}
		Object ZYJDJFFBL_obj = mapMesa.get("ZYJDJFFBL");
		if (MeasureUtils.isNotNull(ZYJDJFFBL_obj)) {
			ZYJDJFFBL = Double.parseDouble(ZYJDJFFBL_obj.toString());
		}

		Object KMJZJXS_obj = mapMesa.get("KMJZJXS");
		if (MeasureUtils.isNotNull(KMJZJXS_obj)) {
			KMJZJXS = Double.parseDouble(KMJZJXS_obj.toString());
		}
		Object ZYGZLTZXS_obj = mapMesa.get("ZYGZLTZXS");
		if (MeasureUtils.isNotNull(ZYGZLTZXS_obj)) {
			ZYGZLTZXS = Double.parseDouble(ZYGZLTZXS_obj.toString());
		}
		Object ZYKMFFBL_obj = mapMesa.get("ZYKMFFBL");
		if (MeasureUtils.isNotNull(ZYKMFFBL_obj)) {
			ZYKMFFBL = Double.parseDouble(ZYKMFFBL_obj.toString());
		}
		Object ZGGZLTZXS_obj = mapMesa.get("ZGGZLTZXS");
		if (MeasureUtils.isNotNull(ZGGZLTZXS_obj)) {
			ZGGZLTZXS = Double.parseDouble(ZGGZLTZXS_obj.toString());
		}
		// Boolean.parseBoolean returns true only for the text "true", ignoring case. Any other
		// text sets the flag to 0. TZZGYD, ZWBD and TYYJZG are stored as 1 or 0 for the branch
		// test in getZGKMFinish.
		Object TZZGYD_obj = mapMesa.get("TZZGYD");
		if (MeasureUtils.isNotNull(TZZGYD_obj)) {
			boolean islj = Boolean.parseBoolean(TZZGYD_obj.toString());
			if (islj)
				TZZGYD = 1;
			else
				TZZGYD = 0;
		}
		
		
		Object ZWBD_obj = mapMesa.get("ZWBD");
		if (MeasureUtils.isNotNull(ZWBD_obj)) {
			boolean iszb = Boolean.parseBoolean(ZWBD_obj.toString());
			if (iszb)
				ZWBD = 1;
			else
				ZWBD = 0;
		}
		// ZGGRKMJ is the fixed amount that getZGKMFinish uses in full or at 40% weight, depending
		// on the ZWBD and TZZGYD flags.
		Object ZGGRKMJ_obj = mapMesa.get("ZGGRKMJ");
		if (MeasureUtils.isNotNull(ZGGRKMJ_obj)) {
			ZGGRKMJ = Double.parseDouble(ZGGRKMJ_obj.toString());
		}
		Object TYYJZG_obj = mapMesa.get("TYYJZG");
		if (MeasureUtils.isNotNull(TYYJZG_obj)) {
			boolean istytjyd = Boolean.parseBoolean(TYYJZG_obj.toString());
			if (istytjyd)
				TYYJZG = 1;
			else
				TYYJZG = 0;
		}
		Object ZGKMFFBL_obj = mapMesa.get("ZGKMFFBL");
		if (MeasureUtils.isNotNull(ZGKMFFBL_obj)) {
			ZGKMFFBL = Double.parseDouble(ZGKMFFBL_obj.toString());
		}

	}

	
	/**
	 * Computes start and end current-month rates for GX2, GX3, YX2 and YX3, stores the end rates
	 * in the dy_*_end fields for initJXdata, and fills the two current-month sections.
	 */
	private void initDYdata(SalaryQueryBO self, SalaryQueryBO newSelf, Map<String, Object> map) {
		// 月业绩完成--当月(GX2二核)
		double dy_gx2_start;
		// In isMore mode the start rate is recomputed from the start premiums and counts.
		// Otherwise it is the stored 达成率, with 0 when the BO value is empty.
		if (isMore) {
			dy_gx2_start = MeasureUtils.getEndValues(self.getG2dyssbf(), // 起始-拟-标保
					self.getG2dyysbf(), // 起始-最优-标保
					self.getG2dyssjs(), // 起始-拟-件数
					self.getG2dyysjs()); // 起始-最优-件数
		} else
			dy_gx2_start = EmptyUtil.isEmpty(self.getG2dydcl()) ? 0 : self.getG2dydcl();// 起始-当月达成率
		// In auto mode the measured count and premium are taken from map as they are, not added to
		// the start values, and paired with the copy's ys values.
		if (isAutoCalculateTyp) {
			dy_gx2_end = MeasureUtils.getEndValues(doubleOrZero(map.get("GX2CDYYJSSJS")), // 最低值-拟-件数
					doubleOrZero(newSelf.getG2dyysjs()), // 最低值-最优-件数
					doubleOrZero(map.get("GX2CDYYJSSBF")), // 最低值-拟-标保
					doubleOrZero(newSelf.getG2dyysbf())); // 最低值-最优-标保
		} else {
			// In non-auto mode the copy already holds start plus measured values from initNewBo,
			// so the end rate reflects the combined result.
			dy_gx2_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getG2dyssjs()), // 测算-拟-件数
					doubleOrZero(newSelf.getG2dyysjs()), // 起始-最优-件数
					doubleOrZero(newSelf.getG2dyssbf()), // 测算-拟-标保
					doubleOrZero(newSelf.getG2dyysbf())); // 起始-最优-标保
		}

		// The sign of this change picks the arrow below. Its magnitude is the number shown in the
		// change text.
		double dy_gx2_change = MeasureUtils.doubleformat4f(dy_gx2_end, dy_gx2_start);
		// 月业绩完成--当月(GX3三核)
		double dy_gx3_start;
		if (isMore) {
			dy_gx3_start = MeasureUtils.getEndValues(self.getG3dyssbf(), // 起始-拟-标保
					self.getG3dyysbf(), // 起始-最优-标保
					self.getG3dyssjs(), // 起始-拟-件数
					self.getG3dyysjs()); // 起始-最优-件数
		} else
			dy_gx3_start = EmptyUtil.isEmpty(self.getG3dydcl()) ? 0 : self.getG3dydcl();// 起始-当月达成率

		if (isAutoCalculateTyp) {
			dy_gx3_end = MeasureUtils.getEndValues(doubleOrZero(map.get("GX3CDYYJSSJS")), // 最低值-拟-件数
					doubleOrZero(newSelf.getG3dyysjs()), // 最低值-最优-件数
					doubleOrZero(map.get("GX3CDYYJSSBF")), // 最低值-拟-标保
					doubleOrZero(newSelf.getG3dyysbf())); // 最低值-最优-标保
		} else
			dy_gx3_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getG3dyssjs()), // 测算-拟-件数
					doubleOrZero(newSelf.getG3dyysjs()), // 起始-最优-件数
					doubleOrZero(newSelf.getG3dyssbf()), // 测算-拟-标保
					doubleOrZero(newSelf.getG3dyysbf())); // 起始-最优-标保

		double dy_gx3_change = MeasureUtils.doubleformat4f(dy_gx3_end, dy_gx3_start);

		// 月业绩完成--银险(YX2银险二核)
		double dy_yx2_start;
		if (isMore) {
			dy_yx2_start = MeasureUtils.getEndValues(self.getY2dyssbf(), // 起始-拟-标保
					self.getY2dyysbf(), // 起始-最优-标保
					self.getY2dyssjs(), // 起始-拟-件数
					self.getY2dyysjs()); // 起始-最优-件数
		} else
			dy_yx2_start = EmptyUtil.isEmpty(self.getY2dydcl()) ? 0 : self.getY2dydcl();

		if (isAutoCalculateTyp) {
			dy_yx2_end = MeasureUtils.getEndValues(doubleOrZero(map.get("YX2CDYYJSSJS")), // 最低值-拟-件数
					doubleOrZero(newSelf.getY2dyysjs()), // 最低值-最优-件数
					doubleOrZero(map.get("YX2CDYYJSSBF")), // 最低值-拟-标保
					doubleOrZero(newSelf.getY2dyysbf())); // 最低值-最优-标保
		} else
			dy_yx2_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getY2dyssjs()), // 测算-拟-件数
					doubleOrZero(newSelf.getY2dyysjs()), // 起始-最优-件数
					doubleOrZero(newSelf.getY2dyssbf()), // 测算-拟-标保
					doubleOrZero(newSelf.getY2dyysbf())); // 起始-最优-标保

		double dy_yx2_change = MeasureUtils.doubleformat4f(dy_yx2_end, dy_yx2_start);
		// 月业绩完成--银险(YX3银险三核)
		double dy_yx3_start;
		if (isMore) {
			dy_yx3_start = MeasureUtils.getEndValues(self.getY3dyssbf(), // 起始-拟-标保
					self.getY3dyysbf(), // 起始-最优-标保
					self.getY3dyssjs(), // 起始-拟-件数
					self.getY3dyysjs()); // 起始-最优-件数
		} else
			dy_yx3_start = EmptyUtil.isEmpty(self.getY3dydcl()) ? 0 : self.getY3dydcl();
		if (isAutoCalculateTyp) {
			dy_yx3_end = MeasureUtils.getEndValues(doubleOrZero(map.get("YX3CDYYJSSJS")), // 最低值-拟-件数
					doubleOrZero(newSelf.getY3dyysjs()), // 最低值-最优-件数
					doubleOrZero(map.get("YX3CDYYJSSBF")), // 最低值-拟-标保
					doubleOrZero(newSelf.getY3dyysbf())); // 最低值-最优-标保
		} else
			dy_yx3_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getY3dyssjs()), // 测算-拟-件数
					doubleOrZero(newSelf.getY3dyysjs()), // 起始-最优-件数
					doubleOrZero(newSelf.getY3dyssbf()), // 测算-拟-标保
					doubleOrZero(newSelf.getY3dyysbf())); // 起始-最优-标保

		double dy_yx3_change = MeasureUtils.doubleformat4f(dy_yx3_end, dy_yx3_start);
 
		// 月业绩完成_电销
		current_month_two_1_gexian.setText(MeasureUtils.doubleformat(dy_gx2_start));
		// Start and end are written before the switch, so they show even when the change text is
		// hidden.
		current_month_two_2_gexian.setText(MeasureUtils.doubleformat(dy_gx2_end));
		// MeasureUtils.doubleTF selects the arrow. For 1 it shows the top drawable and the change
		// in green. For -1 it shows the bottom drawable and the negated change in red, so the text
		// is positive. For 0 or any other result it shows the centre drawable and hides the change
		// text. Every changing row below follows this pattern.
		switch (MeasureUtils.doubleTF(dy_gx2_change)) {
		case 1:// (正数)
			current_month_iv_two_gexian.setImageDrawable(drawable_top);
			current_month_two_change_gexian.setVisibility(View.VISIBLE);
			current_month_two_change_gexian.setTextColor(color_green);
			current_month_two_change_gexian.setText(MeasureUtils.doubleformat(dy_gx2_change));
			break;
		case -1:// 负数
			current_month_iv_two_gexian.setImageDrawable(drawable_bottom);
			current_month_two_change_gexian.setVisibility(View.VISIBLE);
			current_month_two_change_gexian.setTextColor(color_red);
			current_month_two_change_gexian.setText(MeasureUtils.doubleformat(-dy_gx2_change));
			break;
		case 0:// 0
			current_month_iv_two_gexian.setImageDrawable(drawable_centre);
			current_month_two_change_gexian.setVisibility(View.GONE);
			break;
		default:
			current_month_iv_two_gexian.setImageDrawable(drawable_centre);
			current_month_two_change_gexian.setVisibility(View.GONE);
			break;
		}
		current_month_three_1_gexian.setText(MeasureUtils.doubleformat(dy_gx3_start));// 起始值
		current_month_three_2_gexian.setText(MeasureUtils.doubleformat(dy_gx3_end));// 结束值
		switch (MeasureUtils.doubleTF(dy_gx3_change)) {
		case 1:// (正数)
			current_month_iv_three_gexian.setImageDrawable(drawable_top);
			current_month_three_change_gexian.setVisibility(View.VISIBLE);
			current_month_three_change_gexian.setTextColor(color_green);
			current_month_three_change_gexian.setText(MeasureUtils.doubleformat(dy_gx3_change));
			break;
		case -1:// 负数
			current_month_iv_three_gexian.setImageDrawable(drawable_bottom);
			current_month_three_change_gexian.setVisibility(View.VISIBLE);
			current_month_three_change_gexian.setTextColor(color_red);
			current_month_three_change_gexian.setText(MeasureUtils.doubleformat(-dy_gx3_change));
			break;
		case 0:// 0
			current_month_iv_three_gexian.setImageDrawable(drawable_centre);
			current_month_three_change_gexian.setVisibility(View.GONE);
			break;
		default:
			current_month_iv_three_gexian.setImageDrawable(drawable_centre);
			current_month_three_change_gexian.setVisibility(View.GONE);
			break;
		}
		//银险
		current_month_two_1_yinxian.setText(MeasureUtils.doubleformat(dy_yx2_start));// 起始值
		current_month_two_2_yinxian.setText(MeasureUtils.doubleformat(dy_yx2_end));// 结束值
		// 银险 rows follow the same arrow pattern, using dy_yx2 and dy_yx3.
		switch (MeasureUtils.doubleTF(dy_yx2_change)) {
		case 1:// (正数)
			current_month_iv_two_yinxian.setImageDrawable(drawable_top);
			current_month_two_change_yinxian.setVisibility(View.VISIBLE);
			current_month_two_change_yinxian.setTextColor(color_green);
			current_month_two_change_yinxian.setText(MeasureUtils.doubleformat(dy_yx2_change));
			break;
		case -1:// 负数
			current_month_iv_two_yinxian.setImageDrawable(drawable_bottom);
			current_month_two_change_yinxian.setVisibility(View.VISIBLE);
			current_month_two_change_yinxian.setTextColor(color_red);
			current_month_two_change_yinxian.setText(MeasureUtils.doubleformat(-dy_yx2_change));
			break;
		case 0:// 0
			current_month_iv_two_yinxian.setImageDrawable(drawable_centre);
			current_month_two_change_yinxian.setVisibility(View.GONE);
			break;
		default:
			current_month_iv_two_yinxian.setImageDrawable(drawable_centre);
			current_month_two_change_yinxian.setVisibility(View.GONE);
			break;
		}
		current_month_three_1_yinxian.setText(MeasureUtils.doubleformat(dy_yx3_start));// 起始值
		current_month_three_2_yinxian.setText(MeasureUtils.doubleformat(dy_yx3_end));// 结束值
		switch (MeasureUtils.doubleTF(dy_yx3_change)) {
		case 1:// (正数)
			current_month_iv_three_yinxian.setImageDrawable(drawable_top);
			current_month_three_change_yinxian.setVisibility(View.VISIBLE);
			current_month_three_change_yinxian.setTextColor(color_green);
			current_month_three_change_yinxian.setText(MeasureUtils.doubleformat(dy_yx3_change));
			break;
		case -1:// 负数
			current_month_iv_three_yinxian.setImageDrawable(drawable_bottom);
			current_month_three_change_yinxian.setVisibility(View.VISIBLE);
			current_month_three_change_yinxian.setTextColor(color_red);
			current_month_three_change_yinxian.setText(MeasureUtils.doubleformat(-dy_yx3_change));
			break;
		case 0:// 0
			current_month_iv_three_yinxian.setImageDrawable(drawable_centre);
			current_month_three_change_yinxian.setVisibility(View.GONE);
			break;
		default:
			current_month_iv_three_yinxian.setImageDrawable(drawable_centre);
			current_month_three_change_yinxian.setVisibility(View.GONE);
			break;
		}
		// 月业绩完成_电销结束
		// --------------------------------------------------------------------------
	}
	/**
	 * Computes the 35-type rates for GX2/3/4 and YX2/3/4, derives the three completion values
	 * km_s2/3/4 (kept in fields for initJXdata), fills the three 35-type sections, and then shows
	 * a weighted overall completion.
	 */
	private void initKMdata(SalaryQueryBO self, SalaryQueryBO newSelf, Map<String, Object> map,Map<String, Object> map1){
		// 35险种月业绩完成_代理(GX2代理二核)
		
		// --------------------------------------------------------
		double km_gx2_start;
		double km_gx2_end;
		if (isMore) {
			// map1 values are cast to BigDecimal, so map1 must hold BigDecimal under these keys;
			// any other type throws ClassCastException. A missing key gives a start rate of 0.
			if ((BigDecimal) map1.get("GX2CKMZHDCL") == null) {
				km_gx2_start = 0;
			} else {
				km_gx2_start = ((BigDecimal) map1.get("GX2CKMZHDCL")).doubleValue();
			}
			if (isAutoCalculateTyp) {
				km_gx2_end =  MeasureUtils.getEndValues(doubleOrZero(map1.get("GX2CKMYJSSJS")),// 最低值-拟-件数
						doubleOrZero(newSelf.getG2kmysjs()), // 最低值-最优-件数
						doubleOrZero(map1.get("GX2CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getG2kmysbf()));   // 最低值-最优-标保
			} else {
				km_gx2_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getG2kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getG2kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getG2kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getG2kmysbf())); // 起始-最优-标保
				// Only the isMore non-auto path caps the end rate at 1. For example, a computed
				// 1.25 is shown and used as 1 in the completion calculation.
				if (km_gx2_end >= 1) {
					km_gx2_end = 1;
				}
			}

		} else {
			// Without isMore, the start rate is the stored kmdcl on the BO, and a null value
			// becomes 0.
			km_gx2_start = doubleOrZero(self.getG2kmdcl());
			if (isAutoCalculateTyp) {
				km_gx2_end = MeasureUtils.getEndValues(
						doubleOrZero(map.get("GX2CKMYJSSJS")),	// 最低值-拟-件数
						doubleOrZero(newSelf.getG2kmysjs()), // 最低值-最优-件数
						doubleOrZero(map.get("GX2CKMYJSSBF")),// 最低值-拟-标保
						doubleOrZero(newSelf.getG2kmysbf()));	// 最低值-最优-标保
			} else {
				km_gx2_end = MeasureUtils.getEndValues(
						doubleOrZero(newSelf.getG2kmssjs()), 	// 测算-拟-件数
						doubleOrZero(newSelf.getG2kmysjs()),  // 起始-最优-件数
						doubleOrZero(newSelf.getG2kmssbf()),  // 测算-拟-标保
						doubleOrZero(newSelf.getG2kmysbf())); // 起始-最优-标保
			}
		}

		double km_gx2_change = MeasureUtils.doubleformat4f(km_gx2_end, km_gx2_start);
		// --------------------------------------------------------------------
		// 35险种月业绩完成_代理(GX3三核)
		double km_gx3_start;
		double km_gx3_end;
		if (isMore) {
			if ((BigDecimal) map1.get("GX3CKMZHDCL") == null) {
				km_gx3_start = 0;
			} else {
				km_gx3_start = ((BigDecimal) map1.get("GX3CKMZHDCL")).doubleValue();
			}
			if (isAutoCalculateTyp) {
				km_gx3_end =  MeasureUtils.getEndValues(doubleOrZero(
						map1.get("GX3CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getG3kmysjs()), // 最低值-最优-件数
						doubleOrZero(map1.get("GX3CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getG3kmysbf()));  // 最低值-最优-标保
			} else {
				km_gx3_end =MeasureUtils.getEndValues(doubleOrZero(newSelf.getG3kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getG3kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getG3kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getG3kmysbf())); // 起始-最优-标保
				if (km_gx3_end >= 1) {
					km_gx3_end = 1;
				}
			}
		} else {
			km_gx3_start = doubleOrZero(self.getG3kmdcl());
			if (isAutoCalculateTyp) {
				km_gx3_end = MeasureUtils.getEndValues(doubleOrZero(map.get("GX3CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getG3kmysjs()), // 最低值-最优-件数
						doubleOrZero(map.get("GX3CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getG3kmysbf())); // 最低值-最优-标保
			} else {
				km_gx3_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getG3kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getG3kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getG3kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getG3kmysbf())); // 起始-最优-标保
			}
		}

		double km_gx3_change = MeasureUtils.doubleformat4f(km_gx3_end, km_gx3_start);
		// ----------------------------------------------------
		// 35险种月业绩完成_代理(GX4四核)
		double km_gx4_start;
		double km_gx4_end;
		if (isMore) {
			if ((BigDecimal) map1.get("GX4CKMZHDCL") == null) {
				km_gx4_start = 0;
			} else {
				km_gx4_start = ((BigDecimal) map1.get("GX4CKMZHDCL")).doubleValue();
			}
			if (isAutoCalculateTyp) {
				km_gx4_end =MeasureUtils.getEndValues(doubleOrZero(map1.get("GX4CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getG4kmysjs()), // 最低值-最优-件数
						doubleOrZero(map1.get("GX4CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getG4kmysbf())); // 最低值-最优-标保
			} else {
				km_gx4_end =MeasureUtils.getEndValues(doubleOrZero(newSelf.getG4kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getG4kmysjs()), 			// 起始-最优-件数
						doubleOrZero(newSelf.getG4kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getG4kmysbf())); // 起始-最优-标保
				if (km_gx4_end >= 1) {
					km_gx4_end = 1;
				}
			}
		} else {
			km_gx4_start = doubleOrZero(self.getG4kmdcl());
			if (isAutoCalculateTyp) {
				km_gx4_end = MeasureUtils.getEndValues(doubleOrZero(map.get("GX4CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getG4kmysjs()), // 最低值-最优-件数
						doubleOrZero(map.get("GX4CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getG4kmysbf())); // 最低值-最优-标保
			} else {
				km_gx4_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getG4kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getG4kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getG4kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getG4kmysbf())); // 起始-最优-标保
			}
		}

		double km_gx4_change = MeasureUtils.doubleformat4f(km_gx4_end, km_gx4_start);
		// ---------------------------------------------
		// 35险种月业绩完成_银险(YX2银险二核)
		double km_yx2_start;
		double km_yx2_end;
		if (isMore) {
			if ((BigDecimal) map1.get("YX2CKMZHDCL") == null) {
				km_yx2_start = 0;
			} else {
				km_yx2_start = ((BigDecimal) map1.get("YX2CKMZHDCL")).doubleValue();
			}
			if (isAutoCalculateTyp) {
				km_yx2_end =  MeasureUtils.getEndValues(doubleOrZero(map1.get("YX2CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getY2kmysjs()), // 最低值-最优-件数
						doubleOrZero(map1.get("YX2CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getY2kmysbf())); // 最低值-最优-标保
			} else {
				km_yx2_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getY2kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getY2kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getY2kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getY2kmysbf())); // 起始-最优-标保
				if (km_yx2_end >= 1) {
					km_yx2_end = 1;
				}
			}

		} else {
			km_yx2_start = doubleOrZero(self.getY2kmdcl());
			if (isAutoCalculateTyp) {
				km_yx2_end =MeasureUtils.getEndValues(doubleOrZero(map.get("YX2CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getY2kmysjs()), // 最低值-最优-件数
						doubleOrZero(map.get("YX2CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getY2kmysbf())); // 最低值-最优-标保
			} else {
				km_yx2_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getY2kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getY2kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getY2kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getY2kmysbf())); // 起始-最优-标保
			}
		}

		double km_yx2_change = MeasureUtils.doubleformat4f(km_yx2_end, km_yx2_start);
		// -----------------------------------------------------------
		// 35险种月业绩完成_银险(YX3银险三核)
		double km_yx3_start;
		double km_yx3_end;
		if (isMore) {
			if ((BigDecimal) map1.get("YX3CKMZHDCL") == null) {
				km_yx3_start = 0;
			} else {
				km_yx3_start = ((BigDecimal) map1.get("YX3CKMZHDCL")).doubleValue();
			}
			if (isAutoCalculateTyp) {
				km_yx3_end = MeasureUtils.getEndValues(doubleOrZero(map1.get("YX3CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getY3kmysjs()), // 最低值-最优-件数
						doubleOrZero(map1.get("YX3CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getY3kmysbf()));  // 最低值-最优-标保
			} else {
				km_yx3_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getY3kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getY3kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getY3kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getY3kmysbf())); // 起始-最优-标保
				if (km_yx3_end >= 1) {
					km_yx3_end = 1;
				}
			}
		} else {
			km_yx3_start = doubleOrZero(self.getY3kmdcl());
			if (isAutoCalculateTyp) {
				km_yx3_end =MeasureUtils.getEndValues(doubleOrZero(map.get("YX3CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getY3kmysjs()), // 最低值-最优-件数
						doubleOrZero(map.get("YX3CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getY3kmysbf())); // 最低值-最优-标保
			} else {
				km_yx3_end =MeasureUtils.getEndValues(doubleOrZero(newSelf.getY3kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getY3kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getY3kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getY3kmysbf())); // 起始-最优-标保
			}
		}

		double km_yx3_change = MeasureUtils.doubleformat4f(km_yx3_end, km_yx3_start);
		// ------------------------------------------------------------------
		// 35险种月业绩完成_银险(YX4银险四核)
		double km_yx4_start;
		double km_yx4_end;
		if (isMore) {
			if ((BigDecimal) map1.get("YX4CKMZHDCL") == null) {
				km_yx4_start = 0;
			} else {
				km_yx4_start = ((BigDecimal) map1.get("YX4CKMZHDCL")).doubleValue();
			}
			if (isAutoCalculateTyp) {
				km_yx4_end = MeasureUtils.getEndValues(doubleOrZero(map1.get("YX4CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getY4kmysjs()),// 最低值-最优-件数
						doubleOrZero(map1.get("YX4CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getY4kmysbf())); // 最低值-最优-标保
			} else {
				km_yx4_end =MeasureUtils.getEndValues(doubleOrZero(newSelf.getY4kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getY4kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getY4kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getY4kmysbf())); // 起始-最优-标保
				if (km_yx4_end >= 1) {
					km_yx4_end = 1;
				}
			}

		} else {
			km_yx4_start = doubleOrZero(self.getY4kmdcl());
			if (isAutoCalculateTyp) {
				km_yx4_end =MeasureUtils.getEndValues(doubleOrZero(map.get("YX4CKMYJSSJS")), // 最低值-拟-件数
						doubleOrZero(newSelf.getY4kmysjs()), // 最低值-最优-件数
						doubleOrZero(map.get("YX4CKMYJSSBF")), // 最低值-拟-标保
						doubleOrZero(newSelf.getY4kmysbf())); // 最低值-最优-标保
			} else {
				km_yx4_end = MeasureUtils.getEndValues(doubleOrZero(newSelf.getY4kmssjs()), // 测算-拟-件数
						doubleOrZero(newSelf.getY4kmysjs()), // 起始-最优-件数
						doubleOrZero(newSelf.getY4kmssbf()), // 测算-拟-标保
						doubleOrZero(newSelf.getY4kmysbf())); // 起始-最优-标保
			}
		}

		// The GX4 and YX4 change values follow the same start and end sources as the 二核 and 三核
		// rows.
		double km_yx4_change = MeasureUtils.doubleformat4f(km_yx4_end, km_yx4_start);		// ------------------------------------------------------------------


		// The completion start value comes from map1 in isMore mode: KM2CTJL for JOB_POSITION 2
		// and ZYKM2CTJL otherwise. Without isMore it comes from the BO's km2ctjl.
		double km_s2_start;
		if (isMore) { // 主管或者专员
			if (JOB_POSITION == 2) {
				if ((BigDecimal) map1.get("KM2CTJL") == null) {
					km_s2_start = 0;
				} else {
					km_s2_start = ((BigDecimal) map1.get("KM2CTJL")).doubleValue();
				}
			} else {
				if ((BigDecimal) map1.get("ZYKM2CTJL") == null) {
					km_s2_start = 0;
				} else {
					km_s2_start = ((BigDecimal) map1.get("ZYKM2CTJL")).doubleValue();
				}
			}
		} else {
			km_s2_start = doubleOrZero(self.getKm2ctjl());
		}
		// The end completion combines the GX and YX counts from the copy, the end rates computed
		// above and the two targets. Targets come from map1 in isMore mode and from the
		// initXinZiMap fields otherwise. kmZGfinish2 is used for 主管 and kmZYfinish2 for 专员.
		if (isMore) {
			if (JOB_POSITION == 2) {// 主管

				km_s2_end = MeasureUtils.kmZGfinish2(doubleOrZero(newSelf.getG2kmysjs()), doubleOrZero(newSelf.getY2kmysjs()),
						km_gx2_end, km_yx2_end,
						(map1.get("GX2CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("GX2CKMDCLMB")).doubleValue()),
						(map1.get("YX2CKMDCLMB")) == null ? 0
								: ((BigDecimal) map1.get("YX2CKMDCLMB")).doubleValue());
			} else {// 专员
				km_s2_end = MeasureUtils.kmZYfinish2(doubleOrZero(newSelf.getG2kmysjs()), doubleOrZero(newSelf.getY2kmysjs()),
						km_gx2_end, km_yx2_end,
						(map1.get("GX2CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("GX2CKMDCLMB")).doubleValue()),
						(map1.get("YX2CKMDCLMB")) == null ? 0
								: ((BigDecimal) map1.get("YX2CKMDCLMB")).doubleValue());
			}
		} else {
			if (JOB_POSITION == 2) {
				km_s2_end = MeasureUtils.kmZGfinish2(doubleOrZero(newSelf.getG2kmysjs()), doubleOrZero(newSelf.getY2kmysjs()),
						km_gx2_end, km_yx2_end, GX2CKMDCLMB, YX2CKMDCLMB);

			} else {
				km_s2_end = MeasureUtils.kmZYfinish2(doubleOrZero(newSelf.getG2kmysjs()), doubleOrZero(newSelf.getY2kmysjs()),
						km_gx2_end, km_yx2_end, GX2CKMDCLMB, YX2CKMDCLMB);
			}
		}

		double km_s2_change = MeasureUtils.doubleformat4f(km_s2_end, km_s2_start);

		// ------------------------------------------------------------------------

		double km_s3_start;
		// 三核 completion uses the same key pattern with KM3CTJL/ZYKM3CTJL and the 3C targets.
		if (isMore) {
			if (JOB_POSITION == 2) {
				if ((BigDecimal) map1.get("KM3CTJL") == null) {
					km_s3_start = 0;
				} else {
					km_s3_start = ((BigDecimal) map1.get("KM3CTJL")).doubleValue();
				}
			} else {
				if ((BigDecimal) map1.get("ZYKM3CTJL") == null) {
					km_s3_start = 0;
				} else {
					km_s3_start = ((BigDecimal) map1.get("ZYKM3CTJL")).doubleValue();
				}
			}
		} else {
			km_s3_start = doubleOrZero(self.getKm3ctjl());
		}

		if (isMore) {
			if (JOB_POSITION == 2) {
				km_s3_end = MeasureUtils.kmZGfinish2(doubleOrZero(newSelf.getG3kmysjs()), doubleOrZero(newSelf.getY3kmysjs()),
						km_gx3_end, km_yx3_end,
						(map1.get("GX3CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("GX3CKMDCLMB")).doubleValue()),
						(map1.get("YX3CKMDCLMB")) == null ? 0
								: ((BigDecimal) map1.get("YX3CKMDCLMB")).doubleValue());

			} else {
				km_s3_end = MeasureUtils.kmZYfinish2(doubleOrZero(newSelf.getG3kmysjs()), doubleOrZero(newSelf.getY3kmysjs()),
						km_gx3_end, km_yx3_end,
						(map1.get("GX3CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("GX3CKMDCLMB")).doubleValue()),
						(map1.get("YX3CKMDCLMB")) == null ? 0
								: ((BigDecimal) map1.get("YX3CKMDCLMB")).doubleValue());
			}
		} else {
			if (JOB_POSITION == 2) {
				km_s3_end = MeasureUtils.kmZGfinish2(doubleOrZero(newSelf.getG3kmysjs()), doubleOrZero(newSelf.getY3kmysjs()),
						km_gx3_end, km_yx3_end, GX3CKMDCLMB, YX3CKMDCLMB);
			} else {
				km_s3_end = MeasureUtils.kmZYfinish2(doubleOrZero(newSelf.getG3kmysjs()), doubleOrZero(newSelf.getY3kmysjs()),
						km_gx3_end, km_yx3_end, GX3CKMDCLMB, YX3CKMDCLMB);
			}
		}

		double km_s3_change = MeasureUtils.doubleformat4f(km_s3_end, km_s3_start);

		// -----------------------------------------------------------------
		double km_s4_start;
		// 四核 completion uses KM4CTJL/ZYKM4CTJL and the 4C targets; km_s4_end is kept in a field
		// for the 宽模 award.
		if (isMore) {
			if (JOB_POSITION == 2) {
				if ((BigDecimal) map1.get("KM4CTJL") == null) {
					km_s4_start = 0;
				} else {
					km_s4_start = ((BigDecimal) map1.get("KM4CTJL")).doubleValue();
				}
			} else {
				if ((BigDecimal) map1.get("ZYKM4CTJL") == null) {
					km_s4_start = 0;
				} else {
					km_s4_start = ((BigDecimal) map1.get("ZYKM4CTJL")).doubleValue();
				}
			}
		} else {
			km_s4_start = doubleOrZero(self.getKm4ctjl());
		}
		if (isMore) {
			if (JOB_POSITION == 2) {
				km_s4_end = MeasureUtils.kmZGfinish2(doubleOrZero(newSelf.getG4kmysjs()), doubleOrZero(newSelf.getY4kmysjs()),
						km_gx4_end, km_yx4_end,
						(map1.get("GX4CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("GX4CKMDCLMB")).doubleValue()),
						(map1.get("YX4CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("YX4CKMDCLMB")).doubleValue()));

			} else {

				km_s4_end = MeasureUtils.kmZYfinish2(doubleOrZero(newSelf.getG4kmysjs()), doubleOrZero(newSelf.getY4kmysjs()),
						km_gx4_end, km_yx4_end,
						(map1.get("GX4CKMDCLMB") == null ? 0
								: ((BigDecimal) map1.get("GX4CKMDCLMB")).doubleValue()),
						(map1.get("YX4CKMDCLMB")) == null ? 0
								: ((BigDecimal) map1.get("YX4CKMDCLMB")).doubleValue());
			}
		} else {
			if (JOB_POSITION == 2) {
				km_s4_end = MeasureUtils.kmZGfinish2(doubleOrZero(newSelf.getG4kmysjs()), doubleOrZero(newSelf.getY4kmysjs()),
						km_gx4_end, km_yx4_end, GX4CKMDCLMB, YX4CKMDCLMB);
			} else {
				km_s4_end = MeasureUtils.kmZYfinish2(doubleOrZero(newSelf.getG4kmysjs()), doubleOrZero(newSelf.getY4kmysjs()),
						km_gx4_end, km_yx4_end, GX4CKMDCLMB, YX4CKMDCLMB);
			}
		}

		double km_s4_change = MeasureUtils.doubleformat4f(km_s4_end, km_s4_start);
		// -----------------------------------------------------------------------------------
		// 35险种月业绩完成_代理(GX2代理二核-完成率)
		width_end_two_1_gexian.setText(MeasureUtils.doubleformat(km_gx2_start));// 起始值
		width_end_two_2_gexian.setText(MeasureUtils.doubleformat(km_gx2_end));// 结束值
		// The per-type rows below use the same arrow and color pattern as the current-month rows.
		switch (MeasureUtils.doubleTF(km_gx2_change)) {
		case 1:// (正数)
			width_end_iv_two_gexian.setImageDrawable(drawable_top);
			width_end_two_change_gexian.setVisibility(View.VISIBLE);
			width_end_two_change_gexian.setTextColor(color_green);
			width_end_two_change_gexian.setText(MeasureUtils.doubleformat(km_gx2_change));
			break;
		case -1:// 负数
			width_end_iv_two_gexian.setImageDrawable(drawable_bottom);
			width_end_two_change_gexian.setVisibility(View.VISIBLE);
			width_end_two_change_gexian.setTextColor(color_red);
			width_end_two_change_gexian.setText(MeasureUtils.doubleformat(-km_gx2_change));
			break;
		case 0:// 0
			width_end_iv_two_gexian.setImageDrawable(drawable_centre);
			width_end_two_change_gexian.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_two_gexian.setImageDrawable(drawable_centre);
			width_end_two_change_gexian.setVisibility(View.GONE);
			break;
		}
		// -----------------------------
		width_end_three_1_gexian.setText(MeasureUtils.doubleformat(km_gx3_start));// 起始值
		width_end_three_2_gexian.setText(MeasureUtils.doubleformat(km_gx3_end));// 结束值
		switch (MeasureUtils.doubleTF(km_gx3_change)) {
		case 1:// (正数)
			width_end_iv_three_gexian.setImageDrawable(drawable_top);
			width_end_three_change_gexian.setVisibility(View.VISIBLE);
			width_end_three_change_gexian.setTextColor(color_green);
			width_end_three_change_gexian.setText(MeasureUtils.doubleformat(km_gx3_change));
			break;
		case -1:// 负数
			width_end_iv_three_gexian.setImageDrawable(drawable_bottom);
			width_end_three_change_gexian.setVisibility(View.VISIBLE);
			width_end_three_change_gexian.setTextColor(color_red);
			width_end_three_change_gexian.setText(MeasureUtils.doubleformat(-km_gx3_change));
			break;
		case 0:// 0
			width_end_iv_three_gexian.setImageDrawable(drawable_centre);
			width_end_three_change_gexian.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_three_gexian.setImageDrawable(drawable_centre);
			width_end_three_change_gexian.setVisibility(View.GONE);
			break;
		}
		// -----------------------------------
		width_end_four_1_gexian.setText(MeasureUtils.doubleformat(km_gx4_start));// 起始值
		width_end_four_2_gexian.setText(MeasureUtils.doubleformat(km_gx4_end));// 结束值
		switch (MeasureUtils.doubleTF(km_gx4_change)) {
		case 1:// (正数)
			width_end_iv_four_gexian.setImageDrawable(drawable_top);
			width_end_four_change_gexian.setVisibility(View.VISIBLE);
			width_end_four_change_gexian.setTextColor(color_green);
			width_end_four_change_gexian.setText(MeasureUtils.doubleformat(km_gx4_change));
			break;
		case -1:// 负数
			width_end_iv_four_gexian.setImageDrawable(drawable_bottom);
			width_end_four_change_gexian.setVisibility(View.VISIBLE);
			width_end_four_change_gexian.setTextColor(color_red);
			width_end_four_change_gexian.setText(MeasureUtils.doubleformat(-km_gx4_change));
			break;
		case 0:// 0
			width_end_iv_four_gexian.setImageDrawable(drawable_centre);
			width_end_four_change_gexian.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_four_gexian.setImageDrawable(drawable_centre);
			width_end_four_change_gexian.setVisibility(View.GONE);
			break;
		}
		// 35险种月业绩完成_银险(YX2银险二核-完成率)
		width_end_two_1_yingxian.setText(MeasureUtils.doubleformat(km_yx2_start));// 起始值
		width_end_two_2_yingxian.setText(MeasureUtils.doubleformat(km_yx2_end));// 结束值
		switch (MeasureUtils.doubleTF(km_yx2_change)) {
		case 1:// (正数)
			width_end_iv_two_yingxian.setImageDrawable(drawable_top);
			width_end_two_change_yingxian.setVisibility(View.VISIBLE);
			width_end_two_change_yingxian.setTextColor(color_green);
			width_end_two_change_yingxian.setText(MeasureUtils.doubleformat(km_yx2_change));
			break;
		case -1:// 负数
			width_end_iv_two_yingxian.setImageDrawable(drawable_bottom);
			width_end_two_change_yingxian.setVisibility(View.VISIBLE);
			width_end_two_change_yingxian.setTextColor(color_red);
			width_end_two_change_yingxian.setText(MeasureUtils.doubleformat(-km_yx2_change));
			break;
		case 0:// 0
			width_end_iv_two_yingxian.setImageDrawable(drawable_centre);
			width_end_two_change_yingxian.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_two_yingxian.setImageDrawable(drawable_centre);
			width_end_two_change_yingxian.setVisibility(View.GONE);
			break;
		}
		// ---------------------------
		width_end_three_1_yingxian.setText(MeasureUtils.doubleformat(km_yx3_start));// 起始值
		width_end_three_2_yingxian.setText(MeasureUtils.doubleformat(km_yx3_end));// 结束值
		switch (MeasureUtils.doubleTF(km_yx3_change)) {
		case 1:// (正数)
			width_end_iv_three_yingxian.setImageDrawable(drawable_top);
			width_end_three_change_yingxian.setVisibility(View.VISIBLE);
			width_end_three_change_yingxian.setTextColor(color_green);
			width_end_three_change_yingxian.setText(MeasureUtils.doubleformat(km_yx3_change));
			break;
		case -1:// 负数
			width_end_iv_three_yingxian.setImageDrawable(drawable_bottom);
			width_end_three_change_yingxian.setVisibility(View.VISIBLE);
			width_end_three_change_yingxian.setTextColor(color_red);
			width_end_three_change_yingxian.setText(MeasureUtils.doubleformat(-km_yx3_change));
			break;
		case 0:// 0
			width_end_iv_three_yingxian.setImageDrawable(drawable_centre);
			width_end_three_change_yingxian.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_three_yingxian.setImageDrawable(drawable_centre);
			width_end_three_change_yingxian.setVisibility(View.GONE);
			break;
		}
		// ----------------------------------
		width_end_four_1_yingxian.setText(MeasureUtils.doubleformat(km_yx4_start));// 起始值
		width_end_four_2_yingxian.setText(MeasureUtils.doubleformat(km_yx4_end));// 结束值
		switch (MeasureUtils.doubleTF(km_yx4_change)) {
		case 1:// (正数)
			width_end_iv_four_yingxian.setImageDrawable(drawable_top);
			width_end_four_change_yingxian.setVisibility(View.VISIBLE);
			width_end_four_change_yingxian.setTextColor(color_green);
			width_end_four_change_yingxian.setText(MeasureUtils.doubleformat(km_yx4_change));
			break;
		case -1:// 负数
			width_end_iv_four_yingxian.setImageDrawable(drawable_bottom);
			width_end_four_change_yingxian.setVisibility(View.VISIBLE);
			width_end_four_change_yingxian.setTextColor(color_red);
			width_end_four_change_yingxian.setText(MeasureUtils.doubleformat(-km_yx4_change));
			break;
		case 0:// 0
			width_end_iv_four_yingxian.setImageDrawable(drawable_centre);
			width_end_four_change_yingxian.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_four_yingxian.setImageDrawable(drawable_centre);
			width_end_four_change_yingxian.setVisibility(View.GONE);
			break;
		}
		// 35险种月业绩完成-完成情况

		// -----------------------------------------------------------------------
		width_end_two_1_success.setText(MeasureUtils.doubleformat(km_s2_start));// 起始值
		width_end_two_2_success.setText(MeasureUtils.doubleformat(km_s2_end));// 结束值
		// The completion rows show the km_s values, not the per-type rates, so their arrows follow
		// the combined result.
		switch (MeasureUtils.doubleTF(km_s2_change)) {
		case 1:// (正数)
			width_end_iv_two_success.setImageDrawable(drawable_top);
			width_end_two_change_success.setVisibility(View.VISIBLE);
			width_end_two_change_success.setTextColor(color_green);
			width_end_two_change_success.setText(MeasureUtils.doubleformat(km_s2_change));
			break;
		case -1:// 负数
			width_end_iv_two_success.setImageDrawable(drawable_bottom);
			width_end_two_change_success.setVisibility(View.VISIBLE);
			width_end_two_change_success.setTextColor(color_red);
			width_end_two_change_success.setText(MeasureUtils.doubleformat(-km_s2_change));
			break;
		case 0:// 0
			width_end_iv_two_success.setImageDrawable(drawable_centre);
			width_end_two_change_success.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_two_success.setImageDrawable(drawable_centre);
			width_end_two_change_success.setVisibility(View.GONE);
			break;
		}

		// ------------------
		width_end_three_1_success.setText(MeasureUtils.doubleformat(km_s3_start));// 起始值
		width_end_three_2_success.setText(MeasureUtils.doubleformat(km_s3_end));// 结束值
		switch (MeasureUtils.doubleTF(km_s3_change)) {
		case 1:// (正数)
			width_end_iv_three_success.setImageDrawable(drawable_top);
			width_end_three_change_success.setVisibility(View.VISIBLE);
			width_end_three_change_success.setTextColor(color_green);
			width_end_three_change_success.setText(MeasureUtils.doubleformat(km_s3_change));
			break;
		case -1:// 负数
			width_end_iv_three_success.setImageDrawable(drawable_bottom);
			width_end_three_change_success.setVisibility(View.VISIBLE);
			width_end_three_change_success.setTextColor(color_red);
			width_end_three_change_success.setText(MeasureUtils.doubleformat(-km_s3_change));
			break;
		case 0:// 0
			width_end_iv_three_success.setImageDrawable(drawable_centre);
			width_end_three_change_success.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_three_success.setImageDrawable(drawable_centre);
			width_end_three_change_success.setVisibility(View.GONE);
			break;
		}
		// --------------------------
		width_end_four_1_success.setText(MeasureUtils.doubleformat(km_s4_start));// 起始值
		width_end_four_2_success.setText(MeasureUtils.doubleformat(km_s4_end));// 结束值
		switch (MeasureUtils.doubleTF(km_s4_change)) {
		case 1:// (正数)
			width_end_iv_four_success.setImageDrawable(drawable_top);
			width_end_four_change_success.setVisibility(View.VISIBLE);
			width_end_four_change_success.setTextColor(color_green);
			width_end_four_change_success.setText(MeasureUtils.doubleformat(km_s4_change));
			break;
		case -1:// 负数
			width_end_iv_four_success.setImageDrawable(drawable_bottom);
			width_end_four_change_success.setVisibility(View.VISIBLE);
			width_end_four_change_success.setTextColor(color_red);
			width_end_four_change_success.setText(MeasureUtils.doubleformat(-km_s4_change));
			break;
		case 0:// 0
			width_end_iv_four_success.setImageDrawable(drawable_centre);
			width_end_four_change_success.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_four_success.setImageDrawable(drawable_centre);
			width_end_four_change_success.setVisibility(View.GONE);
			break;
		}
		
		//完成情况-算法

		if(JOB_POSITION==2){
			// Only writes the position to standard output; the results do not depend on it.
			System.out.println("主管");
		}else{
			System.out.println("专员");
		}
		
		// Weighted average with weights 1, 0.8 and 0.4 over their sum 2.2. Example: s2=0.9,
		// s3=0.8, s4=0.5 gives (0.9+0.64+0.2)/2.2 = 1.74/2.2 ≈ 0.7909.
		Double km_all_start=(km_s2_start+km_s3_start*0.8+km_s4_start*0.4)/2.2;
		Double km_all_end=(km_s2_end+km_s3_end*0.8+km_s4_end*0.4)/2.2;
		//------------------
		Double km_all_change=Double.parseDouble(calculateProfit(km_all_end))-Double.parseDouble(calculateProfit(km_all_start));
		width_end_two_1_allsuccess.setText(MeasureUtils.doubleformat(km_all_start));
		width_end_two_2_allsuccess.setText(MeasureUtils.doubleformat(km_all_end));
		switch (MeasureUtils.doubleTF(km_all_change)) {
		case 1:// (正数)
			width_end_iv_two_allsuccess.setImageDrawable(drawable_top);
			width_end_two_change_allsuccess.setVisibility(View.VISIBLE);
			width_end_two_change_allsuccess.setTextColor(color_green);
			width_end_two_change_allsuccess.setText(MeasureUtils.doubleformat(km_all_change));
			break;
		case -1:// 负数
			width_end_iv_two_allsuccess.setImageDrawable(drawable_bottom);
			width_end_two_change_allsuccess.setVisibility(View.VISIBLE);
			width_end_two_change_allsuccess.setTextColor(color_red);
			width_end_two_change_allsuccess.setText(MeasureUtils.doubleformat(-km_all_change));
			break;
		case 0:// 0
			width_end_iv_two_allsuccess.setImageDrawable(drawable_centre);
			width_end_two_change_allsuccess.setVisibility(View.GONE);
			break;
		default:
			width_end_iv_two_allsuccess.setImageDrawable(drawable_centre);
			width_end_two_change_allsuccess.setVisibility(View.GONE);
			break;
		}
		
		//--------------------------------------完成率end
	}
	
	 /**
     * 截取到小数点后四位
     */
    public static String calculateProfit(double doubleValue)
    {
        // Formats to six decimals with DecimalFormat's default rounding and then keeps only four.
        // A positive value below 1 is formatted without a leading zero, so "0" is added. Example:
        // 0.123456 gives ".123456", then "0.123456", the point is at index 1, and substring(0, 6)
        // returns "0.1234".
        DecimalFormat df = new DecimalFormat("#.000000");
        String result=df.format(doubleValue);
        String index=result.substring(0,1);
        if(".".equals(index)){
        	result="0"+result;
        }
        int inde=firstIndexOf(result,".");
        return result.substring(0, inde+5);
    }
    /**
     * Scans start positions from left to right and returns the first where every character of
     * pattern matches; returns -1 otherwise. calculateProfit depends on the point being found and
     * having at least four digits after it, which the six-decimal format supplies.
     */
    public static int firstIndexOf(String str, String pattern)   
    {   
        for (int i = 0; i < str.length() - pattern.length(); i++)   
        {   
            int j;   
            for (j = 0; j < pattern.length(); j++)   
                if (str.charAt(i + j) != pattern.charAt(j))   
                    break;   
            if (j == pattern.length())   
                return i;   
        }   
        return -1;   
    }  

	/**
	 * Fixed pay is not affected by the measurement, so the same value goes in both columns and no
	 * arrow or change is set. The values are kept in fields but initZong reads them again from the
	 * BO.
	 */
	private void initGDdata(SalaryQueryBO self) {
		// 固定薪资
		jiben = self.getBasicPay(); // 基本工资
		peixun = self.getTrainAllowance(); // 培训津贴
		zonghe = self.getSubsidy(); // 综合补贴
		siling = self.getAgeWorkPay(); // 司龄工资
		zhiwu = self.getPostAllowanc();// 职务+管理津贴

		fixed_salary_jiben_1.setText(MeasureUtils.doubleformat2f(jiben));
		fixed_salary_jiben_2.setText(MeasureUtils.doubleformat2f(jiben));
		fixed_salary_peixun_1.setText(MeasureUtils.doubleformat2f(peixun));
		fixed_salary_peixun_2.setText(MeasureUtils.doubleformat2f(peixun));
		fixed_salary_zonghe_1.setText(MeasureUtils.doubleformat2f(zonghe));
		fixed_salary_zonghe_2.setText(MeasureUtils.doubleformat2f(zonghe));
		fixed_salary_siling_1.setText(MeasureUtils.doubleformat2f(siling));
		fixed_salary_siling_2.setText(MeasureUtils.doubleformat2f(siling));
		fixed_salary_zhiwu_1.setText(MeasureUtils.doubleformat2f(zhiwu));
		fixed_salary_zhiwu_2.setText(MeasureUtils.doubleformat2f(zhiwu));
	}

	/**
	 * Shows the performance-pay rows. 浮校奖 and 服务津贴 are unchanged. 宽模达标奖 and 绩效考核奖 are repriced
	 * from the end rates, and the results go into kuanmo_end and dangyue_end for initZong.
	 */
	private void initJXdata(SalaryQueryBO self, Map<String, Object> map1,
			SalaryQueryBO newSalaryQueryBO) {
		// 绩效工资

		fuxiao = self.getReinstateAward(); // 浮校奖
		kuanmo = self.getWideReach(); // 宽模达标奖
		fuwu = self.getServeAllowance(); // 服务津贴
		double gx2;
		double gx3;
		double yx2;
		double yx3;

		// In isMore mode the start 绩效考核奖 is recomputed by JXUtils.getDY_jx from start rates built
		// from the BO's premiums and counts, instead of using the stored currentPlan.
		if (isMore) {
			gx2 = MeasureUtils.getEndValues(self.getG2dyssbf(), // 起始-拟-标保
					self.getG2dyysbf(), // 起始-最优-标保
					self.getG2dyssjs(), // 起始-拟-件数
					self.getG2dyysjs()); // 起始-最优-件数
			yx2 = MeasureUtils.getEndValues(self.getY2dyssbf(), // 起始-拟-标保
					self.getY2dyysbf(), // 起始-最优-标保
					self.getY2dyssjs(), // 起始-拟-件数
					self.getY2dyysjs()); // 起始-最优-件数
			gx3 = MeasureUtils.getEndValues(self.getG3dyssbf(), // 起始-拟-标保
					self.getG3dyysbf(), // 起始-最优-标保
					self.getG3dyssjs(), // 起始-拟-件数
					self.getG3dyysjs()); // 起始-最优-件数
			yx3 = MeasureUtils.getEndValues(self.getY3dyssbf(), // 起始-拟-标保
					self.getY3dyysbf(), // 起始-最优-标保
					self.getY3dyssjs(), // 起始-拟-件数
					self.getY3dyysjs()); // 起始-最优-件数
			// The counts passed to JXUtils are the BO's ys counts for each type, despite the local
			// names.
			long g2dyssjs = self.getG2dyysjs();
			long y2dyssjs = self.getY2dyysjs();
			long g3dyssjs = self.getG3dyysjs();
			long y3dyssjs = self.getY3dyysjs();
			if (JOB_POSITION == 2) {// 主管或专员
				dangyue = JXUtils.getDY_jx(map1, JOB_POSITION, gx2, yx2, gx3,
						yx3, g2dyssjs, y2dyssjs, g3dyssjs, y3dyssjs);
				// Writing the recomputed start award back into salaryQueryBO makes initZong's
				// start total, which reads getCurrentPlan, use this value.
				this.salaryQueryBO.setCurrentPlan(dangyue);
			} else {
				dangyue = JXUtils.getDY_jx(map1, JOB_POSITION, gx2, yx2, gx3,
						yx3, g2dyssjs, y2dyssjs, g3dyssjs, y3dyssjs);
				this.salaryQueryBO.setCurrentPlan(dangyue);
			}
		} else {
			// Without isMore, the stored currentPlan is the start award.
			dangyue = self.getCurrentPlan();
		}

		// 浮校奖
		merit_pay_fuxiao1.setText(MeasureUtils.doubleformat2f(fuxiao));
		merit_pay_fuxiao2.setText(MeasureUtils.doubleformat2f(fuxiao));

		// 宽模达标奖
		merit_pay_kuanmo1.setText(MeasureUtils.doubleformat2f(kuanmo));
		// The 宽模 award is priced from the km_s*_end completion fields that initKMdata set. The
		// start side shows the BO's WideReach and is never recomputed.
		if (JOB_POSITION == 2) {// 主管或专员
			kuanmo_end = getZGKMFinish(km_s2_end, km_s3_end, km_s4_end, self);
		} else {
			kuanmo_end = getZYKMFinish(km_s2_end, km_s3_end, km_s4_end, self);
		}
		merit_pay_kuanmo2.setText(MeasureUtils.doubleformat2fUp(kuanmo_end));
		// The change is taken between the formatted texts rather than the raw doubles, so the
		// arrow and difference agree with the numbers shown in the row.
		double kuanmo_change = Double.parseDouble(MeasureUtils
				.doubleformat2fUp(kuanmo_end))
				- Double.parseDouble(MeasureUtils.doubleformat2fUp(kuanmo));

		switch (MeasureUtils.doubleTF(kuanmo_change)) {
		case 1:// (正数)
			merit_pay_iv_kuanmo.setImageDrawable(drawable_top);
			merit_pay_change_kuanmo.setVisibility(View.VISIBLE);
			merit_pay_change_kuanmo.setTextColor(color_green);
			merit_pay_change_kuanmo.setText(MeasureUtils
					.doubleformat2f(kuanmo_change));
			break;
		case -1:// 负数
			merit_pay_iv_kuanmo.setImageDrawable(drawable_bottom);
			merit_pay_change_kuanmo.setVisibility(View.VISIBLE);
			merit_pay_change_kuanmo.setTextColor(color_red);
			merit_pay_change_kuanmo.setText(MeasureUtils
					.doubleformat2f(-kuanmo_change));
			break;
		case 0:// 0
			merit_pay_iv_kuanmo.setImageDrawable(drawable_centre);
			merit_pay_change_kuanmo.setVisibility(View.GONE);
			break;
		default:
			merit_pay_iv_kuanmo.setImageDrawable(drawable_centre);
			merit_pay_change_kuanmo.setVisibility(View.GONE);
			break;
		}

		// 服务津贴
		merit_pay_fuwu1.setText(MeasureUtils.doubleformat2f(fuwu));
		merit_pay_fuwu2.setText(MeasureUtils.doubleformat2f(fuwu));
		// 绩效考核奖
		merit_pay_dangyue1.setText(MeasureUtils.doubleformat2f(dangyue));

		// In isMore mode the end award reuses JXUtils with the end rates from initDYdata and the
		// copy's ys counts. Otherwise it is priced locally by getZGDYmoney or getZYDYmoney from
		// the same end rates.
		if (isMore) {
			gx2 = dy_gx2_end;
			yx2 = dy_yx2_end;
			gx3 = dy_gx3_end;
			yx3 = dy_yx3_end;

			long g2dyssjs = newSalaryQueryBO.getG2dyysjs();

			long g3dyssjs = newSalaryQueryBO.getG3dyysjs();

			long y2dyssjs = newSalaryQueryBO.getY2dyysjs();

			long y3dyssjs = newSalaryQueryBO.getY3dyysjs();

			if (JOB_POSITION == 2) {// 主管或专员
				dangyue_end = JXUtils.getDY_jx(map1, JOB_POSITION, gx2, yx2,
						gx3, yx3, g2dyssjs, y2dyssjs, g3dyssjs, y3dyssjs);
			} else {
				dangyue_end = JXUtils.getDY_jx(map1, JOB_POSITION, gx2, yx2,
						gx3, yx3, g2dyssjs, y2dyssjs, g3dyssjs, y3dyssjs);
			}
		} else {
			if (JOB_POSITION == 2) {// 主管或专员
				dangyue_end = getZGDYmoney(dy_gx2_end, dy_gx3_end, dy_yx2_end,
						dy_yx3_end, self);
			} else {
				dangyue_end = getZYDYmoney(dy_gx2_end, dy_gx3_end, dy_yx2_end,
						dy_yx3_end, self);
			}

		}

		merit_pay_dangyue2
				.setText(MeasureUtils.doubleformat2fUp(dangyue_end));
		// Like 宽模, the change is taken between the formatted start and end awards.
		double dangyue_change = Double.parseDouble(MeasureUtils
				.doubleformat2fUp(dangyue_end))
				- Double.parseDouble(MeasureUtils.doubleformat2fUp(dangyue));
		switch (MeasureUtils.doubleTF(dangyue_change)) {
		case 1:// (正数)
			merit_pay_iv_dangyue.setImageDrawable(drawable_top);
			merit_pay_change_dangyue.setVisibility(View.VISIBLE);
			merit_pay_change_dangyue.setTextColor(color_green);
			merit_pay_change_dangyue.setText(MeasureUtils
					.doubleformat2f(dangyue_change));
			break;
		case -1:// 负数
			merit_pay_iv_dangyue.setImageDrawable(drawable_bottom);
			merit_pay_change_dangyue.setVisibility(View.VISIBLE);
			merit_pay_change_dangyue.setTextColor(color_red);
			merit_pay_change_dangyue.setText(MeasureUtils
					.doubleformat2f(-dangyue_change));
			break;
		case 0:// 0
			merit_pay_iv_dangyue.setImageDrawable(drawable_centre);
			merit_pay_change_dangyue.setVisibility(View.GONE);
			break;
		default:
			merit_pay_iv_dangyue.setImageDrawable(drawable_centre);
			merit_pay_change_dangyue.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Reads the adjustment amounts and the 电商工单服务津贴 value from the start BO and writes the same
	 * value to both columns, since the measurement does not change them. 品质扣款 is shown as a
	 * positive number, and initZong subtracts it.
	 */
	private void initOther(SalaryQueryBO self) {
		// 其他-输入

		shangfa = self.getRpAdjust(); // 奖罚
		tebie = self.getAdjService(); // 特别奖
		pingzhi = self.getHourFee(); // 品质扣款

		dianshang = self.getAdjEbusiness();// 电商上门津贴

		xinzi = self.getErrorAdjust(); // 薪资调整
		jixiao = self.getAdjMerit(); // 绩效部分调整
		guding = self.getAdjFixed(); // 固定部分调整
		qita = self.getOtherAdjust(); // 其他
		xq15=self.getXq15();//电商工单服务津贴
		merit_pay_shangfa1.setText(MeasureUtils.doubleformat2f(shangfa));
		merit_pay_shangfa2.setText(MeasureUtils.doubleformat2f(shangfa));
		merit_pay_tebie1.setText(MeasureUtils.doubleformat2f(tebie));
		merit_pay_tebie2.setText(MeasureUtils.doubleformat2f(tebie));
		merit_pay_pinzhi1.setText(MeasureUtils.doubleformat2f(pingzhi));
		merit_pay_pinzhi2.setText(MeasureUtils.doubleformat2f(pingzhi));
		merit_pay_dianshang1.setText(MeasureUtils.doubleformat2f(dianshang));
		merit_pay_dianshang2.setText(MeasureUtils.doubleformat2f(dianshang));

		merit_pay_xinzi1.setText(MeasureUtils.doubleformat2f(xinzi));
		merit_pay_xinzi2.setText(MeasureUtils.doubleformat2f(xinzi));
		merit_pay_jixiao1.setText(MeasureUtils.doubleformat2f(jixiao));
		merit_pay_jixiao2.setText(MeasureUtils.doubleformat2f(jixiao));
		merit_pay_guding1.setText(MeasureUtils.doubleformat2f(guding));
		merit_pay_guding2.setText(MeasureUtils.doubleformat2f(guding));
		merit_pay_qita1.setText(MeasureUtils.doubleformat2f(qita));
		merit_pay_qita2.setText(MeasureUtils.doubleformat2f(qita));
		
		merit_pay_dianshangfuwu1.setText(MeasureUtils.doubleformat2f(xq15));
		merit_pay_dianshangfuwu2.setText(MeasureUtils.doubleformat2f(xq15));
	}

	/**
	 * Builds the start and end totals from the same list of BO items. Each item is passed through
	 * doubleformatToDouble1fUp before adding, so the total is a sum of already-rounded parts. 品质扣款
	 * is subtracted.
	 */
	private void initZong(SalaryQueryBO self) {
		// 合计 -起始
		double heji1 = MeasureUtils.doubleformatToDouble1fUp(self.getBasicPay()) // 基本工资

				+ MeasureUtils.doubleformatToDouble1fUp(self
						.getTrainAllowance()) // 培训津贴

				+ MeasureUtils.doubleformatToDouble1fUp(self.getSubsidy()) // 综合补贴
				+ MeasureUtils.doubleformatToDouble1fUp(self.getAgeWorkPay()) // 司龄工资
				+ MeasureUtils.doubleformatToDouble1fUp(self.getPostAllowanc()) // 职务+管理津贴

				+ MeasureUtils.doubleformatToDouble1fUp(self.getReinstateAward()) // 浮校奖
				+ MeasureUtils.doubleformatToDouble1fUp(self.getServeAllowance()) // 服务津贴

				+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjService()) // 特别奖
				- MeasureUtils.doubleformatToDouble1fUp(self.getHourFee()) // 品质扣款

				+ MeasureUtils.doubleformatToDouble1fUp(self.getErrorAdjust()) // 薪资调整
				+ MeasureUtils.doubleformatToDouble1fUp(self.getRpAdjust()) // 奖罚调整
				+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjMerit()) // 绩效部分调整
				+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjFixed()) // 固定部分调整
				+ MeasureUtils.doubleformatToDouble1fUp(self.getOtherAdjust()) // 其他调整

				+ MeasureUtils.doubleformatToDouble1fUp(self.getWideReach()) // 宽模达标奖
				+ MeasureUtils.doubleformatToDouble1fUp(self.getCurrentPlan()) // 绩效考核奖
				
				+MeasureUtils.doubleformatToDouble1fUp(self.getXq15())//电商工单服务津贴

		;

		// The end total uses the same items as the start total, except that 宽模达标奖 and 绩效考核奖 are
		// replaced by kuanmo_end and dangyue_end. Both isMore branches add the same terms.
		double heji2 = 0.0;

		if (isMore) {
			heji2 = MeasureUtils.doubleformatToDouble1fUp(self.getBasicPay()) // 基本工资
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getTrainAllowance()) // 培训津贴
					+ MeasureUtils.doubleformatToDouble1fUp(self.getSubsidy()) // 综合补贴
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getAgeWorkPay()) // 司龄工资
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getPostAllowanc()) // 职务+管理津贴
					+ MeasureUtils.doubleformatToDouble1fUp(self.getReinstateAward()) // 浮校奖
					+ MeasureUtils.doubleformatToDouble1fUp(self.getServeAllowance()) // 服务津贴

					+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjService()) // 特别奖
					- MeasureUtils.doubleformatToDouble1fUp(self.getHourFee()) // 品质扣款
					+ MeasureUtils.doubleformatToDouble1fUp(self.getErrorAdjust()) // 薪资调整
					+ MeasureUtils.doubleformatToDouble1fUp(self.getRpAdjust()) // 奖罚调整

					+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjMerit()) // 绩效部分调整
					+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjFixed()) // 固定部分调整

					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getOtherAdjust()) // 其他调整
					+ MeasureUtils.doubleformatToDouble1fUp(kuanmo_end) // 宽模达标奖
					+ MeasureUtils.doubleformatToDouble1fUp(dangyue_end) // 绩效考核奖
					+MeasureUtils.doubleformatToDouble1fUp(self.getXq15())//电商工单服务津贴
					;

		} else {
			// 合计 -测算
			heji2 = MeasureUtils.doubleformatToDouble1fUp(self.getBasicPay()) // 基本工资
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getTrainAllowance()) // 培训津贴
					+ MeasureUtils.doubleformatToDouble1fUp(self.getSubsidy()) // 综合补贴
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getAgeWorkPay()) // 司龄工资
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getPostAllowanc()) // 职务+管理津贴
					+ MeasureUtils.doubleformatToDouble1fUp(self.getReinstateAward()) // 浮校奖
					+ MeasureUtils.doubleformatToDouble1fUp(self.getServeAllowance()) // 服务津贴

					+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjService()) // 特别奖
					- MeasureUtils.doubleformatToDouble1fUp(self.getHourFee()) // 品质扣款
					+ MeasureUtils.doubleformatToDouble1fUp(self.getErrorAdjust()) // 薪资调整
					+ MeasureUtils.doubleformatToDouble1fUp(self.getRpAdjust()) // 奖罚调整
					+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjMerit()) // 绩效部分调整
					+ MeasureUtils.doubleformatToDouble1fUp(self.getAdjFixed()) // 固定部分调整
					+ MeasureUtils.doubleformatToDouble1fUp(self
							.getOtherAdjust()) // 其他调整
					+ MeasureUtils.doubleformatToDouble1fUp(kuanmo_end) // 宽模达标奖
					+ MeasureUtils.doubleformatToDouble1fUp(dangyue_end) // 绩效考核奖
					+MeasureUtils.doubleformatToDouble1fUp(self.getXq15())//电商工单服务津贴
					;
		}

		double heji_a = heji2 - heji1;
		// Both totals are shown through doubleformat1fUp.
		heji_start.setText(MeasureUtils.doubleformat1fUp(heji1));
		heji_end.setText(MeasureUtils.doubleformat1fUp(heji2));
		// The difference is computed from the two displayed texts, so the change and arrow match
		// the visible totals even when the raw sums differ slightly.
		double heji_b = Double.parseDouble(MeasureUtils.doubleformat1fUp(heji2))
				- Double.parseDouble(MeasureUtils.doubleformat1fUp(heji1));

		// The total row uses the same arrow and color mapping as the other changing rows,
		// formatted with doubleformat1fUp.
		switch (MeasureUtils.doubleTF(heji_b)) {
		case 1:// (正数)
			heji_iv.setImageDrawable(drawable_top);
			heji_change.setVisibility(View.VISIBLE);
			heji_change.setTextColor(color_green);
			heji_change.setText(MeasureUtils.doubleformat1fUp(heji_b));
			break;
		case -1:// 负数
			heji_iv.setImageDrawable(drawable_bottom);
			heji_change.setVisibility(View.VISIBLE);
			heji_change.setTextColor(color_red);
			heji_change.setText(MeasureUtils.doubleformat1fUp(-heji_b));
			break;
		case 0:// 0
			heji_iv.setImageDrawable(drawable_centre);
			heji_change.setVisibility(View.GONE);
			break;
		default:
			heji_iv.setImageDrawable(drawable_centre);
			heji_change.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void initTitle() {
		// titleTv, backBtn and titleBarLayout come from BaseUIControlFragment.
		titleTv.setText("薪资测算结果");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	// 电销主管 绩效考核奖
	private double getZGDYmoney(double g2dydcl, double g3dydcl, double y2dydcl, double y3dydcl, SalaryQueryBO bo) {

		// Rates are scaled by 100 to match the Start_Range and End_Range bands. For example, a
		// rate of 0.85 becomes 85.
		double GX2_Price = g2dydcl * 100;

		double GX3_Price = g3dydcl * 100;
		double YX2_Price = y2dydcl * 100;
		double YX3_Price = y3dydcl * 100;

		double dygx2cysjs = bo.getG2dyysjs();
		double dygx3cysjs = bo.getG3dyysjs();

		double dyyx2cysjs = bo.getY2dyysjs();
		double dyyx3cysjs = bo.getY3dyysjs();

		// A type counts only when its ys count is at least 40, with weights 0.2, 0.3, 0.3 and 0.2;
		// otherwise its weight is 0 and it drops out of the average.
		double ZGGX2CDYQZ = dygx2cysjs >= 40 ? 0.2 : 0;
		double ZGGX3CDYQZ = dygx3cysjs >= 40 ? 0.3 : 0;
		double ZGYX2CDYQZ = dyyx2cysjs >= 40 ? 0.3 : 0;
		double ZGYX3CDYQZ = dyyx3cysjs >= 40 ? 0.2 : 0;
		// Selects the band with Start_Range <= value < End_Range. Multiplying by 1 makes SQLite
		// compare the stored ranges as numbers. The 二核 types (GX2, YX2) use the _2_ZG table and
		// the 三核 types use the _3_ZG table.
		String sql_g2dydcl = "select * from T_MEASURE_CURRENT_MONTH_2_ZG where Start_Range * 1 <= " + GX2_Price
				+ " and End_Range * 1 >" + GX2_Price;
		double ZGGX2CDYHFBZ = queryTable(sql_g2dydcl);

		String sql_g3dydcl = "select * from T_MEASURE_CURRENT_MONTH_3_ZG where Start_Range * 1 <= " + GX3_Price
				+ " and End_Range * 1 >" + GX3_Price;
		double ZGGX3CDYHFBZ = queryTable(sql_g3dydcl);

		String sql_y2dydcl = "select * from T_MEASURE_CURRENT_MONTH_2_ZG where Start_Range * 1 <= " + YX2_Price
				+ " and End_Range * 1 >" + YX2_Price;
		double ZGYX2CDYHFBZ = queryTable(sql_y2dydcl);

		String sql_y3dydcl = "select * from T_MEASURE_CURRENT_MONTH_3_ZG where Start_Range * 1 <= " + YX3_Price
				+ " and End_Range * 1 >" + YX3_Price;
		double ZGYX3CDYHFBZ = queryTable(sql_y3dydcl);

		// Weighted average of the looked-up amounts. Example: only GX2 and GX3 qualify, with
		// lookups 100 and 80, giving (0.2*100 + 0.3*80) / (0.2+0.3) = 44/0.5 = 88.
		double a10 = ZGGX2CDYQZ * ZGGX2CDYHFBZ + ZGGX3CDYQZ * ZGGX3CDYHFBZ + ZGYX2CDYQZ * ZGYX2CDYHFBZ
				+ ZGYX3CDYQZ * ZGYX3CDYHFBZ;
		double b10 = ZGGX2CDYQZ + ZGGX3CDYQZ + ZGYX2CDYQZ + ZGYX3CDYQZ;
		double ZGDYJDHFBZ;
		// When no type qualifies, the weight sum is 0, so the average is set to 0 instead of
		// dividing by zero.
		if (MeasureUtils.doubleIsZero(b10)) {
			ZGDYJDHFBZ = 0;
		} else {
			ZGDYJDHFBZ = a10 / b10;
		}

		// The averaged amount is scaled by JDJZJXS and then by the payout ratios from
		// initXinZiMap. Any of them left at 0 makes the award 0.
		double INIXQ08 = (ZGDYJDHFBZ * JDJZJXS);
		return JXGZFFBL * INIXQ08 * XJJXFFBL * ZGJDJFFBL;
	}

	// 电销专员 绩效考核奖
	private double getZYDYmoney(double g2dydcl, double g3dydcl, double y2dydcl, double y3dydcl, SalaryQueryBO bo) {
		// Same method as the 主管 version, except that the count threshold is 10 and the bands come
		// from the _ZY tables.
		double GX2_Price = g2dydcl * 100;
		double GX3_Price = g3dydcl * 100;
		double YX2_Price = y2dydcl * 100;
		double YX3_Price = y3dydcl * 100;

		double dygx2cysjs = bo.getG2dyysjs();
		double dygx3cysjs = bo.getG3dyysjs();
		double dyyx2cysjs = bo.getY2dyysjs();
		double dyyx3cysjs = bo.getY3dyysjs();
		double ZYGX2CDYQZ = dygx2cysjs >= 10 ? 0.2 : 0;
		double ZYGX3CDYQZ = dygx3cysjs >= 10 ? 0.3 : 0;
		double ZYYX2CDYQZ = dyyx2cysjs >= 10 ? 0.3 : 0;
		double ZYYX3CDYQZ = dyyx3cysjs >= 10 ? 0.2 : 0;

		String sql_g2dydcl = "select * from T_MEASURE_CURRENT_MONTH_2_ZY where Start_Range * 1 <= " + GX2_Price
				+ " and End_Range * 1 >" + GX2_Price;
		double ZYGX2CDYHFBZ = queryTable(sql_g2dydcl);

		String sql_g3dydcl = "select * from T_MEASURE_CURRENT_MONTH_3_ZY where Start_Range * 1 <= " + GX3_Price
				+ " and End_Range * 1 >" + GX3_Price;
		double ZYGX3CDYHFBZ = queryTable(sql_g3dydcl);

		String sql_y2dydcl = "select * from T_MEASURE_CURRENT_MONTH_2_ZY where Start_Range * 1 <= " + YX2_Price
				+ " and End_Range * 1 >" + YX2_Price;
		double ZYYX2CDYHFBZ = queryTable(sql_y2dydcl);

		String sql_y3dydcl = "select * from T_MEASURE_CURRENT_MONTH_3_ZY where Start_Range * 1 <= " + YX3_Price
				+ " and End_Range * 1 >" + YX3_Price;
		double ZYYX3CDYHFBZ = queryTable(sql_y3dydcl);

		double a = ZYGX2CDYQZ * ZYGX2CDYHFBZ + ZYGX3CDYQZ * ZYGX3CDYHFBZ + ZYYX2CDYQZ * ZYYX2CDYHFBZ
				+ ZYYX3CDYQZ * ZYYX3CDYHFBZ;
		double b = ZYGX2CDYQZ + ZYGX3CDYQZ + ZYYX2CDYQZ + ZYYX3CDYQZ;
		double ZYDYJDHFBZ;
		if (MeasureUtils.doubleIsZero(b)) {
			ZYDYJDHFBZ = 0;
		} else {
			ZYDYJDHFBZ = a / b;
		}
		double INIXQ06 = (ZYDYJDHFBZ) * JDJZJXS;
		// The 专员 result uses ZYJDJFFBL where the 主管 version uses ZGJDJFFBL.
		return JXGZFFBL * INIXQ06 * ZYJDJFFBL * XJJXFFBL;
	}

	// 代理-主管-宽模达标奖
	private double getZGKMFinish(double km2ctjl, double km3ctjl, double km4ctjl, SalaryQueryBO bo) {
		// Counts per level are the sum of GX and YX ys counts; a level with fewer than 40 gets
		// weight 0.
		double KM2CJS = bo.getG2kmysjs() + bo.getY2kmysjs();
		double KM3CJS = bo.getG3kmysjs() + bo.getY3kmysjs();
		double KM4CJS = bo.getG4kmysjs() + bo.getY4kmysjs();

		double KM2CTJL_Price = km2ctjl * 100;
		double KM3CTJL_Price = km3ctjl * 100;
		double KM4CTJL_Price = km4ctjl * 100;

		// Level weights are 1, 0.8 and 0.4, the same weights as the overall completion average in
		// initKMdata.
		double ZGKM2CQZ = KM2CJS < 40 ? 0 : 1;
		double ZGKM3CQZ = KM3CJS < 40 ? 0 : 0.8;
		double ZGKM4CQZ = KM4CJS < 40 ? 0 : 0.4;
		// Example with all levels qualifying and completions 0.9, 0.8 and 0.5: 90 + 64 + 20 = 174,
		// divided by 2.2 gives about 79.09, which is then looked up in the band table.
		double o4_ss = KM2CTJL_Price * ZGKM2CQZ + KM3CTJL_Price * ZGKM3CQZ + KM4CTJL_Price * ZGKM4CQZ;
		double o4_dd = ZGKM2CQZ + ZGKM3CQZ + ZGKM4CQZ;
		double ZGCSKMTJL;
		if (MeasureUtils.doubleIsZero(o4_dd)) {
			ZGCSKMTJL = 0;
		} else {
			ZGCSKMTJL = o4_ss / o4_dd;
		}
		// The weighted percentage is looked up in T_MEASURE_WIDTH_END_ZG with the same
		// inclusive-start, exclusive-end band rule.
		String sql = "select * from T_MEASURE_WIDTH_END_ZG where Start_Range * 1 <= " + ZGCSKMTJL + " and End_Range * 1 >" + ZGCSKMTJL;
		double ZGKMTJLHFBZ = queryTable(sql);
		// The team amount is the band value times KMJZJXS and ZGGZLTZXS.
		double ZGTDKMJ = KMJZJXS * ZGKMTJLHFBZ * ZGGZLTZXS;
		double INIXQ09;
		// Flags from initXinZiMap choose the amount. TZZGYD with ZWBD uses ZGGRKMJ alone. TZZGYD
		// with TYYJZG gives 0. ZWBD with a positive ZGGRKMJ blends 40% ZGGRKMJ with 60% team
		// amount. Any other case uses the team amount. The checks run in this order, so the first
		// match wins.
		if (TZZGYD > 0 && ZWBD > 0) {
			INIXQ09 = ZGGRKMJ;
		} else if (TZZGYD > 0 && TYYJZG > 0) {
			INIXQ09 = 0;
		} else if (ZWBD > 0 && ZGGRKMJ > 0) {
			INIXQ09 = ZGGRKMJ * 0.4 + 0.6 * ZGTDKMJ;
		} else {
			INIXQ09 = ZGTDKMJ;
		}
		// The chosen amount is scaled by JXGZFFBL and ZGKMFFBL.
		return JXGZFFBL * INIXQ09 * ZGKMFFBL;

	}

	// 代理-专员-宽模达标奖
	private double getZYKMFinish(double km2ctjl, double km3ctjl, double km4ctjl, SalaryQueryBO bo) {
		// 专员 version: levels need at least 10 combined counts, and the weights are the same 1, 0.8
		// and 0.4.
		double KM2CJS_Strs = bo.getG2kmysjs() + bo.getY2kmysjs();
		double KM3CJS_Strs = bo.getG3kmysjs() + bo.getY3kmysjs();
		double KM4CJS_Strs = bo.getG4kmysjs() + bo.getY4kmysjs();

		double ZYKM2CQZ = KM2CJS_Strs < 10 ? 0 : 1;
		double ZYKM3CQZ = KM3CJS_Strs < 10 ? 0 : 0.8;
		double ZYKM4CQZ = KM4CJS_Strs < 10 ? 0 : 0.4;

		double KM2CTJL_Price = km2ctjl * 100;
		double KM3CTJL_Price = km3ctjl * 100;
		double KM4CTJL_Price = km4ctjl * 100;

		double o3_ss = KM2CTJL_Price * ZYKM2CQZ + KM3CTJL_Price * ZYKM3CQZ + KM4CTJL_Price * ZYKM4CQZ;
		double o3_dd = ZYKM2CQZ + ZYKM3CQZ + ZYKM4CQZ;
		double ZYCSKMTJL;
		if (MeasureUtils.doubleIsZero(o3_dd)) {
			ZYCSKMTJL = 0;
		} else {
			ZYCSKMTJL = o3_ss / o3_dd;
		}
		// Lookup in the _ZY band table; the 专员 award has no position-flag branches.
		String sql = "select * from T_MEASURE_WIDTH_END_ZY where Start_Range * 1 <= " + ZYCSKMTJL + " and End_Range * 1 >" + ZYCSKMTJL;
		double ZYKMTJLHFBZ = queryTable(sql);
		double INIXQ07 = KMJZJXS * ZYKMTJLHFBZ * ZYGZLTZXS;
		return JXGZFFBL * INIXQ07 * ZYKMFFBL;
	}

	/** 按YA档位取查询结果首行对应列的值，无结果时返回0 */
	private double queryTable(String sql) {
		// Runs the SQL through DatabaseHelper and, for each returned row, collects the column
		// chosen by YA. Only the first collected value is parsed and returned. No rows, or a YA
		// that matches no branch, gives 0.
		final List<String> result = new ArrayList<String>();

		DatabaseHelper.getDataTableBySql(sql, new TablePropertySet() {
			@Override
			public void setTableProperty(Cursor c) {
				while (c.moveToNext()) {
					if (YA != null)
						if (YA.equals("A+"))
							result.add(c.getString(c
									.getColumnIndex("A_Just")));
						else if (YA.equals("A"))
							result.add(c.getString(c.getColumnIndex("A")));
						else if (YA.equals("B"))
							result.add(c.getString(c.getColumnIndex("B")));
						else if (YA.equals("C"))
							result.add(c.getString(c.getColumnIndex("C")));
						else if (YA.equals("0"))
							result.add("0");
				}
			}
		});

		// The result list is read after getDataTableBySql returns, so the value depends on the
		// cursor callback having run by then.
		return (result.size() > 0 ? Double.parseDouble(result.get(0)) : 0);
	}

}
