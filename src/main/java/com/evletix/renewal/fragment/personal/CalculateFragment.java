/*
 * Shows a salary or assessment estimate, in auto or manual mode, as rows of bars for premiums and
 * policy counts, and lets the user adjust the figures and pass them to a result screen.
 * initWidgets finds the views and calls setViewVisibility, which copies the mode arguments into
 * calculateWay and isAutoCalculate and, for half-year assessment, derives a month window.
 * initWidgetsData then builds keyMap, and getData sends one of five remote requests, so those
 * fields must already be set. onResponsSuccess unpacks the returned maps into the shared
 * CalculateDataBO through setSalaryData or setUnCheckedData, sets isDataInit and calls
 * getDataToShow, which rebuilds the rows from keyMap lookups driven by calculateWay, sellChannel,
 * calculateType and the row index. Tab clicks change those selectors and redraw without a new
 * request, dialog edits arrive as message 10001 and are written into the same map, and the result
 * buttons hand that map to another fragment.
 */
package com.evletix.renewal.fragment.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.PersonalUnFormalCheckBO;
import bo.SalaryQueryBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.renewal.bo.persinal.MyUncollectedBo;
import com.evletix.renewal.fragment.personal.chart.HistogramTextView;
import com.evletix.renewal.fragment.personal.chart.HistogramView;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动测算 && 手工测算
 *
 */
public class CalculateFragment extends TPBaseListFragment {

	/**
	 * Action tags: each request method passes one to hessianRequest, and onResponsSuccess switches
	 * on the same value to pick the unpacking code, so the five values must stay distinct.
	 */
	private static final int salaryEstimate = 0;
	private static final int salaryMeasure = 1;
	private static final int AssessmentMeasure = 2;
	private static final int salaryEstimate_T = 3;// T+1，T+2自动测算
	private static final int salaryMeasure_T = 4;// T+1，T+2手工测算

	private LayoutInflater mInflater;// 获取列表样式一定要初始化的
	/**
	 * Root view inflated in oninitCenterView; initWidgets looks up every widget inside it, so the
	 * inflation has to happen first.
	 */
	private View fgView;

	/**
	 * 界面总布局
	 */
	private LinearLayout layout;
	/**
	 * Scrolled back to the top at the end of addListView whenever needScoll is true.
	 */
	private ScrollView myScroll;

	/**
	 * 测算数据
	 */
	private CalculateDataBO calculate = new CalculateDataBO();
	/**
	 * 计算方式：0-》工资测算，其他-》考核测算
	 */
	private int calculateWay = 0;
	/**
	 * 计算项：0-》月累计保费，1-》宽限期内保费
	 */
	private int calculateType = 0;
	/**
	 * true表示自动测算，false表示手工测算
	 */
	private boolean isAutoCalculate = false;
	/**
	 * Set only by the two head tabs in T+ mode: false for btn_month_left, true for
	 * btn_wide_end_right. setSalaryData uses it to tell which of its two map arguments came from
	 * the KM field, and jumptoSalaryResult passes it on.
	 */
	private boolean isKM = false;
	/**
	 * Read from the "isTMore" argument. When true, the _T requests are sent, responses carry two
	 * maps, and the head tabs rebuild the BO from those stored maps before redrawing.
	 */
	private boolean isTMore;

	// 获取所以的key对应的map
	private Map<String, String> keyMap = new HashMap<String, String>();
	/**
	 * Rows of the current redraw; getDataToShow clears and refills it each time and addListView
	 * draws from it.
	 */
	private List<MyUncollectedBo> listData = new ArrayList<MyUncollectedBo>();
	/**
	 * True when a redraw should jump back to the top. Every tab click sets it, while an edit
	 * coming back from the dialog clears it so the list keeps its place.
	 */
	private boolean needScoll = true;
	/**
	 * These four hold the T+ response maps. onResponsSuccess fills them, replacing each missing
	 * part with an empty map, and the head tabs feed them back into setSalaryData in the order
	 * isKM expects.
	 */
	private Map<String, Object> zKMData;// T+1,T+2自动测算垦荒的返回结果
	private Map<String, Object> sKMData;// T+1,T+2手工测算垦荒的返回结果
	private Map<String, Object> zData;// T+1,T+2自动测算非垦荒的返回结果
	private Map<String, Object> sData;// T+1,T+2手工测算非垦荒的返回结果
	/**
	 * Raw assessment result kept from the last response; only its "comDatas" entry is read.
	 */
	private Map<String, Map<String, Object>> assessmentMap;
	/**
	 * May stay null; setSalaryData then fills a fresh SalaryQueryBO, which ends up in calculate
	 * and not in this field.
	 */
	private SalaryQueryBO salaryBo;// 薪资测算bo
	/**
	 * May also be null; setUnCheckedData then fills a fresh PersonalUnFormalCheckBO. When present,
	 * the object from the arguments is itself overwritten.
	 */
	private PersonalUnFormalCheckBO checkBo;// 考核测算返回bo

	/**
	 * headView 对象
	 */
	private View layout_calculate_head;
	/**
	 * middle 对象
	 */
	private View layout_calculate_title;
	/**
	 * foot 对象
	 */
	private View layout_calculate_foot;
	/**
	 * Monthly average workload input. It is filled from the "eve_work" argument or by refreshEve,
	 * reformatted by resetMonthWork when the keyboard hides, and read by jumpToHalfOfYear.
	 */
	private EditextViewEllipsize eve_work;
	/**
	 * The window's decor view; its visible frame is compared with its height to tell whether the
	 * soft keyboard covers part of the window.
	 */
	private View rootView;
	/**
	 * Kept so that onDestroy can remove the very listener instance that initWidgetsEvent
	 * registered.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	private int policyPeriod = 0; // 保单年期 0-》所以年期
	/**
	 * Its value becomes the second character of every keyMap lookup. The code only ever sets 1 or
	 * 3, the two channel values keyMap has entries for.
	 */
	private int sellChannel = 1; // 1,2 -》险代，3,4-》银保
	/**
	 * getDataToShow builds no rows while this is false, so the list stays empty until the first
	 * response has been unpacked.
	 */
	private boolean isDataInit = false; // 数据是否初始化
	/**
	 * Rule button shown only in auto assessment mode, where the head with its own rule button is
	 * hidden; both open the same dialog.
	 */
	private Button btn_calculate_role1;
	/**
	 * Row holding the check node and the month window; visible only for half-year assessment.
	 */
	private LinearLayout ll_should_receive_month;
	/**
	 * Shows checkNodeStr as derived in setViewVisibility.
	 */
	private TextView tv_checknode;

	/**
	 * No table adapter: addListView inflates the rows by hand and adds them to layout.
	 */
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		return null;
	}

	/**
	 * Nothing to configure, because the base list is not used for the rows.
	 */
	@Override
	protected void setTableView() {

	}

	/**
	 * Looks up the widgets in fgView and routes every button to btnOnClick, then calls
	 * setViewVisibility, which needs these views already found. rootView is captured last for the
	 * keyboard listener that initWidgetsEvent registers.
	 */
	@Override
	protected void initWidgets() {
		ll_should_receive_month = (LinearLayout) fgView.findViewById(R.id.ll_should_receive_month);
		tv_checknode = (TextView) fgView.findViewById(R.id.tv_checknode);
		startDate = (TextView) fgView.findViewById(R.id.startDate);
		endDate = (TextView) fgView.findViewById(R.id.endDate);
		// Only the end month can be changed. Tapping it drops down the month picker that
		// setViewVisibility creates for half-year assessment.
		endDate.setOnClickListener(btnOnClick);
		btn_calculate_role1 = (Button) fgView.findViewById(R.id.btn_calculate_role1);
		btn_calculate_role1.setOnClickListener(btnOnClick);
		layout_calculate_head = fgView.findViewById(R.id.calculate_head_view);
		layout_calculate_title = fgView.findViewById(R.id.calculate_title_view);
		layout_calculate_foot = fgView.findViewById(R.id.caculate_foot_view);
		layout = (LinearLayout) fgView.findViewById(R.id.calculate_list);
		myScroll = (ScrollView) fgView.findViewById(R.id.scrll_content);

		layout_calculate_head.findViewById(R.id.btn_month_left).setOnClickListener(btnOnClick);
		layout_calculate_head.findViewById(R.id.btn_wide_end_right).setOnClickListener(btnOnClick);
		layout_calculate_head.findViewById(R.id.btn_calculate_role).setOnClickListener(btnOnClick);

		layout_calculate_title.findViewById(R.id.btn_auto_risk).setOnClickListener(btnOnClick);
		layout_calculate_title.findViewById(R.id.btn_auto_bank).setOnClickListener(btnOnClick);
		layout_calculate_title.findViewById(R.id.btn_manual_risk).setOnClickListener(btnOnClick);
		layout_calculate_title.findViewById(R.id.btn_manual_bank).setOnClickListener(btnOnClick);

		layout_calculate_foot.findViewById(R.id.btn_calculate_result).setOnClickListener(btnOnClick);
		layout_calculate_foot.findViewById(R.id.btn_reset_data).setOnClickListener(btnOnClick);
		layout_calculate_foot.findViewById(R.id.btn_money_payroll_forecast).setOnClickListener(btnOnClick);
		eve_work = (EditextViewEllipsize) layout_calculate_foot.findViewById(R.id.ed_policyCode);

		// Besides showing and hiding sections, this sets calculateWay and isAutoCalculate, which
		// getData and the click handler read later.
		setViewVisibility();
		rootView = getActivity().getWindow().getDecorView();
	}

	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * Registers a global layout listener on the decor view so that resetMonthWork runs on every
	 * layout pass in which the keyboard is not covering the window.
	 */
	@Override
	protected void initWidgetsEvent() {
		layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { // 当键盘弹出隐藏的时候会 调用此方法。
			@Override
			public void onGlobalLayout() {
				final Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r); // 获取当前界面可视部分
				// Adding the frame's top offset back lets a full window match the root height.
				// With a root height of 1920, a frame top of 72 and a frame height of 1848 give
				// 1920, so the keyboard counts as hidden. A keyboard 800 high cuts the frame
				// height to 1048, giving 1120, and the reset is skipped.
				final int visibleHeight = r.height() + r.top;
				if (visibleHeight >= rootView.getHeight())// 软键盘隐藏时触发
				{

					// This runs on every layout pass while the keyboard is hidden, not only at the
					// moment it closes. The monthly workload text is set only when formatting
					// changes it, so setting it does not start another layout pass.
					resetMonthWork();

				}
			}

		};
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

	}

	/**
	 * Removes the layout listener before the fragment goes away, so the decor view no longer calls
	 * back into this fragment's views.
	 */
	@Override
	public void onDestroy() {
		if (rootView != null && layoutListener != null) {
			rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		}
		super.onDestroy();
	}

	/**
	 * 软键盘隐藏时重置
	 */
	private void resetMonthWork() {
		// Rewrites the typed workload through MeasureUtils.doubleformat1fUp. Blank text is left
		// alone, and text that Double.parseDouble cannot read makes it throw
		// NumberFormatException.
		if (eve_work.getText() != null) {
			final String str = eve_work.getText().toString();// 月均工作量
			if (!StringUtils.isBlank(str)) {
				final String formatted = MeasureUtils.doubleformat1fUp(Double.parseDouble(str));
				if (!formatted.equals(str)) {
					eve_work.setText(formatted);
				}
			}
		}

	}

	/**
	 * Reads the optional input BOs and the T+ flag from the arguments, builds keyMap and then
	 * starts the request. keyMap must be filled before any response reaches getDataToShow.
	 */
	@Override
	protected void initWidgetsData() {
		if (getArguments().containsKey("SalaryQueryBO")) {
			this.salaryBo = (SalaryQueryBO) getArguments().get("SalaryQueryBO");
		}
		if (getArguments().containsKey("PersonalUnFormalCheckBO")) {
			this.checkBo = (PersonalUnFormalCheckBO) getArguments().get("PersonalUnFormalCheckBO");
		}
		if (getArguments().containsKey("isTMore")) {
			// Going through a string accepts the flag stored either as a Boolean or as text: a
			// Boolean true, "true" or "TRUE" gives true, and any other value gives false.
			this.isTMore = Boolean.parseBoolean("" + getArguments().get("isTMore"));
		}
		// Builds the lookup table of row keys before the first request is sent.
		createMap();
		this.getData();

	}

	/**
	 * Picks the request from calculateWay and the arguments. For salary (0), isAutoCalculateType
	 * chooses estimate or measure and isTMore chooses the T+ variant; any other calculateWay sends
	 * the assessment request, whatever the auto flag is.
	 */
	private void getData() {
		if (this.calculateWay == 0) {
			if (this.getArguments().getBoolean("isAutoCalculateType")) {
				if (this.isTMore) {
					this.salaryEstimate_T();
				} else {
					this.salaryEstimate();
				}
			} else {
				if (this.isTMore) {
					this.salaryMeasure_T();
				} else {
					this.salaryMeasure();
				}

			}

		} else {
			this.assessmentyMeasure();
		}
	}

	@Override
	protected void initTitle() {
		// Sets the title bar background, then the mode-dependent title text.
		this.titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		this.setTitle();

	}

	/**
	 * Inflates the screen layout without a parent and keeps the inflater, which addListView reuses
	 * to inflate each row.
	 */
	@Override
	protected View oninitCenterView(final LayoutInflater lif, final ViewGroup container, final Bundle savedInstanceState) {
		this.mInflater = lif;
		this.fgView = this.mInflater.inflate(R.layout.fm_calculate_view, null);
		return this.fgView;
	}

	/**
	 * The title depends only on isAutoCalculateType; without arguments it is left as it is.
	 */
	private void setTitle() {
		if (getArguments() != null) {
			if (getArguments().getBoolean("isAutoCalculateType")) {// 自动测算
				titleTv.setText("自动测算");
			} else {
				titleTv.setText("手工测算");
			}
		}

	}

	/**
	 * Copies the mode arguments into fields, then shows the parts of the title, head and foot
	 * views that fit the mode. For half-year assessment it also derives the month window and
	 * builds the month picker.
	 */
	private void setViewVisibility() {
		// calculateWay stays 0 (salary) and isAutoCalculate stays false when the arguments lack
		// them.
		if (getArguments().containsKey("isAutoCalculateType")) {
			this.isAutoCalculate = getArguments().getBoolean("isAutoCalculateType");
		}
		if (getArguments().containsKey("calculateWay")) {
			this.calculateWay = getArguments().getInt("calculateWay");
		}

		// Auto mode shows the auto tabs in the title view and the auto foot area, and hides the
		// manual ones.
		if (getArguments().getBoolean("isAutoCalculateType")) {// 自动测算
			layout_calculate_title.findViewById(R.id.r_auto_calculate_title).setVisibility(View.VISIBLE);
			layout_calculate_title.findViewById(R.id.r_manual_calculate_title).setVisibility(View.GONE);

			layout_calculate_foot.findViewById(R.id.r_automatic_calculate).setVisibility(View.VISIBLE);
			layout_calculate_foot.findViewById(R.id.r_manual_calculate).setVisibility(View.GONE);
			// Auto salary shows the salary switch in the head, which carries the btn_month_left
			// and btn_wide_end_right tabs.
			if (this.calculateWay == 0) {// 工资测算
				layout_calculate_head.findViewById(R.id.l_salary_switch).setVisibility(View.VISIBLE);
				layout_calculate_head.findViewById(R.id.view_title_space).setVisibility(View.VISIBLE);
			} else {// 考核测算
				// Half-year assessment: the window comes from the "checkNode" argument rather than
				// from the current month.
				if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
					(this.ll_should_receive_month).setVisibility(View.VISIBLE);
					final String checkNode = getArguments().getString("checkNode");

					if (!checkNode.isEmpty()) {
						// Removes the character at index 4, keeping the year and the half-year
						// suffix together: a checkNode of "2024-上半年" becomes "2024上半年". An empty
						// checkNode leaves checkNodeStr as it was.
						this.checkNodeStr = checkNode.substring(0, 4) + checkNode.substring(5);
					}

					tv_checknode.setText(this.checkNodeStr);

					// The suffix picks the window. "2024上半年" gives 2023-11 to 2024-04, reaching
					// back into the previous year, and "2024下半年" gives 2024-05 to 2024-10. Any
					// other suffix leaves both strings unchanged.
					if (this.checkNodeStr.substring(4).equals("上半年")) {
						this.startDateStr = (Integer.parseInt(this.checkNodeStr.substring(0, 4)) - 1) + "-11";
						endDateStr = this.checkNodeStr.substring(0, 4) + "-04";
					} else if (checkNodeStr.substring(4).equals("下半年")) {
						this.startDateStr = this.checkNodeStr.substring(0, 4) + "-05";
						endDateStr = this.checkNodeStr.substring(0, 4) + "-10";
					}
					startDate.setText(this.startDateStr);
					endDate.setText(this.endDateStr);
					// 获取当前年月
					final Date date = new Date();
					final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
					// format holds the current year and month as yyyy-MM; the picker confirm case
					// splits it later.
					this.format = simpleDateFormat.format(date);
					Date minDate = null;
					Date maxDate = null;
					final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
					// Parses the window bounds; defDate keeps the default end month, which is the
					// latest month the confirm case accepts. A parse failure only prints the stack
					// trace and leaves the dates null.
					try {
						minDate = sdf.parse(this.startDateStr);
						maxDate = sdf.parse(this.endDateStr);
						this.defDate = sdf.parse(this.endDateStr);
					} catch (final ParseException e) {
						e.printStackTrace();
					}
					// The picker spans the window with the end month preselected. Its right button
					// is wired to btnOnClick, where it is handled as R.id.btnRight.
					selectDate = new TPCalendarPopWindow(getActivity(), minDate, maxDate, maxDate, true);
					selectDate.setOnRightClick(btnOnClick);
				} else {
					(this.ll_should_receive_month).setVisibility(View.GONE);
				}

				// With the head hidden, its tabs cannot be clicked, so calculateType stays 0 in
				// assessment mode. That is the only calculateType keyMap covers for calculateWay
				// 1. The rule button moves to btn_calculate_role1 instead.
				layout_calculate_head.setVisibility(View.GONE);
				btn_calculate_role1.setVisibility(View.VISIBLE);
			}
		} else {// 手工测算
			// Manual mode shows the manual tabs and foot area instead of the auto ones.
			layout_calculate_title.findViewById(R.id.r_auto_calculate_title).setVisibility(View.GONE);
			layout_calculate_title.findViewById(R.id.r_manual_calculate_title).setVisibility(View.VISIBLE);

			layout_calculate_foot.findViewById(R.id.r_automatic_calculate).setVisibility(View.GONE);
			layout_calculate_foot.findViewById(R.id.r_manual_calculate).setVisibility(View.VISIBLE);
			if (this.calculateWay == 0) {// 工资测算
				// Manual salary shows the head with its tabs but hides the rule button there. The
				// foot forecast button gets the salary background.
				layout_calculate_head.setVisibility(View.VISIBLE);
				layout_calculate_head.findViewById(R.id.btn_calculate_role).setVisibility(View.GONE);
				layout_calculate_head.findViewById(R.id.view_title_space).setVisibility(View.VISIBLE);
				layout_calculate_foot.findViewById(R.id.btn_money_payroll_forecast).setBackgroundResource(R.drawable.btn_payroll_forecast);
			} else {// 考核测算
				layout_calculate_head.setVisibility(View.GONE);
				// Repeats the window derivation of the auto branch and also shows the monthly
				// workload row, so a change to one branch has to be made in both.
				if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
					(this.ll_should_receive_month).setVisibility(View.VISIBLE);
					final String checkNode = getArguments().getString("checkNode");
					if (!checkNode.isEmpty()) {
						this.checkNodeStr = checkNode.substring(0, 4) + checkNode.substring(5);
					}
					tv_checknode.setText(this.checkNodeStr);
					if (this.checkNodeStr.substring(4).equals("上半年")) {
						this.startDateStr = (Integer.parseInt(this.checkNodeStr.substring(0, 4)) - 1) + "-11";
						endDateStr = this.checkNodeStr.substring(0, 4) + "-04";
					} else if (checkNodeStr.substring(4).equals("下半年")) {
						this.startDateStr = this.checkNodeStr.substring(0, 4) + "-05";
						endDateStr = this.checkNodeStr.substring(0, 4) + "-10";
					}
					startDate.setText(this.startDateStr);
					endDate.setText(this.endDateStr);

					// 获取当前年月
					final Date date = new Date();
					final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
					this.format = simpleDateFormat.format(date);
					Date minDate = null;
					Date maxDate = null;
					final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
					try {
						minDate = sdf.parse(this.startDateStr);
						maxDate = sdf.parse(this.endDateStr);
						this.defDate = sdf.parse(this.endDateStr);
					} catch (final ParseException e) {
						e.printStackTrace();
					}
					selectDate = new TPCalendarPopWindow(getActivity(), minDate, maxDate, maxDate, true);
					selectDate.setOnRightClick(btnOnClick);
					layout_calculate_foot.findViewById(R.id.l_monthly_average_workload).setVisibility(View.VISIBLE);
				} else {
					(this.ll_should_receive_month).setVisibility(View.GONE);
					layout_calculate_foot.findViewById(R.id.l_monthly_average_workload).setVisibility(View.GONE);
				}
				// Manual assessment gives the foot forecast button a different background from
				// manual salary.
				layout_calculate_foot.findViewById(R.id.btn_money_payroll_forecast).setBackgroundResource(R.drawable.check_caculate_to_result);

			}
		}
	}

	/**
	 * 按钮点击事件
	 */
	View.OnClickListener btnOnClick = new View.OnClickListener() {

		// Handles every button wired in initWidgets, plus the picker confirm. Tab buttons only
		// change selectors and redraw, the result buttons navigate, and the confirm button sends a
		// new assessment request. The trace enter and exit calls bracket the switch.
		@Override
		public void onClick(final View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			switch (v.getId()) {
			// Picker confirm: closes the picker and checks the chosen month against the window.
			case R.id.btnRight: {
				selectDate.dissmissCalendarPop();
				final String selectDateStrs = selectDate.getSelectDateStrs();
				final Date stringToDateParse = DateUtils.StringToDateParse(selectDateStrs, "yyyy-MM");
				final Date startDate = DateUtils.StringToDateParse(CalculateFragment.this.startDateStr, "yyyy-MM");
				// A month after defDate or before the start month shows a warning and keeps the
				// old end month. Otherwise the end month is replaced and the assessment is
				// requested again: for a window of 2023-11 to 2024-04, picking 2024-02 sends an
				// endDate built from 2024-02 by DateUtils.currtMonthLastDay.
				if (stringToDateParse.after(CalculateFragment.this.defDate) | stringToDateParse.before(startDate)) {
					DialogHelper.showConfirmDialog(CalculateFragment.this.getActivity(), "", "应收月终止年月需在 应收起始年月——应收终止年月默认值 之间！");
				} else {
					CalculateFragment.this.endDate.setText(selectDate.getSelectDateStrs());
					endDateStr = CalculateFragment.this.endDate.getText().toString();

					assessmentyMeasure();
				}

				// dateSub and isFirst change on every confirm, even a rejected one. refreshEve
				// divides by dateSub, and once isFirst is false, assessment responses recompute
				// the workload instead of using the "eve_work" argument.
				dateSub = DateUtils.dateSub(CalculateFragment.this.startDateStr, CalculateFragment.this.endDateStr);
				isFirst = false;

				final String yearS = format.substring(0, 4);
				final String mouthS = format.substring(5);
				Integer.parseInt(yearS);
				Integer.parseInt(mouthS);

				final String selectDate = CalculateFragment.this.endDate.getText().toString();
				final String selectYearS = selectDate.substring(0, 4);
				final String selectMouthS = selectDate.substring(5);
				Integer.parseInt(selectYearS);
				Integer.parseInt(selectMouthS);

				break;
			}
			// Shifts the popup left by three fifths of the field width, with the integer division
			// done first: a width of 503 gives 503/5 = 100, times 3, so 300 pixels.
			case R.id.endDate:
				final int i = v.getWidth();
				final int xLocation = i / 5 * 3;
				selectDate.showAsDropDown(v, -xLocation, 0);
				break;

			// Selects the btn_month_left tab: calculateType 0 (two rows), and the channel is reset
			// to 1 with its tab marked as selected.
			case R.id.btn_month_left:// 月累计保费
				CalculateFragment.this.needScoll = true;
				CalculateFragment.this.calculateType = 0;
				setBtnImage(layout_calculate_head.findViewById(R.id.btn_month_left), layout_calculate_head.findViewById(R.id.btn_wide_end_right), 1);
				CalculateFragment.this.sellChannel = 1;
				if (CalculateFragment.this.isAutoCalculate) {
					setBtnImage(layout_calculate_title.findViewById(R.id.btn_auto_risk), layout_calculate_title.findViewById(R.id.btn_auto_bank), 1);
				} else {
					setBtnImage(layout_calculate_title.findViewById(R.id.btn_manual_risk), layout_calculate_title.findViewById(R.id.btn_manual_bank), 1);
				}
				// In T+ mode the BO is rebuilt with isKM false, passing zData or sData first so it
				// becomes the map that is displayed.
				if (isTMore) {
					isKM = false;
					if (isAutoCalculate) {
						setSalaryData(CalculateFragment.this.zData, CalculateFragment.this.zKMData, salaryBo, calculateType);
					} else {
						setSalaryData(CalculateFragment.this.sData, CalculateFragment.this.sKMData, salaryBo, calculateType);
					}
					isDataInit = true;
				}
				getDataToShow();

				break;
			// Selects the btn_wide_end_right tab: calculateType 1, which gives three rows, and
			// again channel 1.
			case R.id.btn_wide_end_right:// 宽限期内保费
				CalculateFragment.this.needScoll = true;
				CalculateFragment.this.sellChannel = 1;
				if (isAutoCalculate) {
					setBtnImage(layout_calculate_title.findViewById(R.id.btn_auto_risk), layout_calculate_title.findViewById(R.id.btn_auto_bank), 1);
				} else {
					setBtnImage(layout_calculate_title.findViewById(R.id.btn_manual_risk), layout_calculate_title.findViewById(R.id.btn_manual_bank), 1);
				}
				CalculateFragment.this.calculateType = 1;
				setBtnImage(layout_calculate_head.findViewById(R.id.btn_month_left), layout_calculate_head.findViewById(R.id.btn_wide_end_right), 2);
				// In T+ mode isKM becomes true and the maps are passed the other way round, so
				// zKMData or sKMData becomes the map that is displayed.
				if (isTMore) {
					isKM = true;
					if (isAutoCalculate) {
						setSalaryData(CalculateFragment.this.zKMData, CalculateFragment.this.zData, salaryBo, calculateType);
					} else {
						setSalaryData(CalculateFragment.this.sKMData, CalculateFragment.this.sData, salaryBo, calculateType);
					}
					isDataInit = true;
				}
				getDataToShow();
				break;
			// The channel tabs only switch sellChannel between 1 and 3 and redraw from the data
			// already held; no request is sent.
			case R.id.btn_auto_risk:
				CalculateFragment.this.needScoll = true;
				sellChannel = 1;
				setBtnImage(layout_calculate_title.findViewById(R.id.btn_auto_risk), layout_calculate_title.findViewById(R.id.btn_auto_bank), 1);
				getDataToShow();
				break;
			case R.id.btn_auto_bank:
				CalculateFragment.this.needScoll = true;
				sellChannel = 3;
				setBtnImage(layout_calculate_title.findViewById(R.id.btn_auto_risk), layout_calculate_title.findViewById(R.id.btn_auto_bank), 2);
				getDataToShow();
				break;

			case R.id.btn_manual_risk:
				CalculateFragment.this.needScoll = true;
				sellChannel = 1;
				setBtnImage(layout_calculate_title.findViewById(R.id.btn_manual_risk), layout_calculate_title.findViewById(R.id.btn_manual_bank), 1);
				getDataToShow();
				break;
			case R.id.btn_manual_bank:
				CalculateFragment.this.needScoll = true;
				sellChannel = 3;
				setBtnImage(layout_calculate_title.findViewById(R.id.btn_manual_risk), layout_calculate_title.findViewById(R.id.btn_manual_bank), 2);
				getDataToShow();
				break;

			// Salary goes to the pay result screen; assessment goes to jumpToHalfOfYear or
			// jumpToBecomeRegularRorker, according to the "isHalfOfYeaRCalculate" argument.
			case R.id.btn_calculate_result:// 点击跳转到工资结果分析or分层结果分析
				if (CalculateFragment.this.calculateWay == 0) {
					jumptoSalaryResult();
				} else {
					if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
						jumpToHalfOfYear();
					} else {
						jumpToBecomeRegularRorker();
					}
				}
				break;

			// Asks for confirmation. Only a callback tag of 1 runs resetData and redraws; any
			// other tag leaves the data untouched.
			case R.id.btn_reset_data:// 重置
				DialogHelper.showChoiceDialog(getActivity(), "提示", "你录入的数据将被清空，是否确认？", new DialogHelper.DialogYesNoBtnClickBack() {
					@Override
					public void onYesNoButtonClick(final int resultBtnTag) {
						if (resultBtnTag == 1) {
							resetData();
							getDataToShow();
						}
					}
				});
				break;

			// Both rule buttons show the same RutoCalculateRule dialog, with an empty tag.
			case R.id.btn_calculate_role:
			case R.id.btn_calculate_role1:
				final RutoCalculateRule rutoCalculateRule = new RutoCalculateRule();
				rutoCalculateRule.show(getFragmentManager(), "");
				break;

			// Routes exactly like btn_calculate_result.
			case R.id.btn_money_payroll_forecast:// 考核测算页面工资预测--跳转到结果界面
				if (CalculateFragment.this.calculateWay == 0) {
					jumptoSalaryResult();
				} else {
					if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
						jumpToHalfOfYear();
					} else {
						jumpToBecomeRegularRorker();
					}

				}

				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};
	/**
	 * Holds DateUtils.dateSub of the window bounds. refreshEve divides by it and
	 * HalfYearResultFragment receives it. The default of 6 equals the length of either derived
	 * window until a picker confirm recomputes it.
	 */
	private int dateSub = 6;
	/**
	 * Current year-month as yyyy-MM, set in setViewVisibility for half-year assessment.
	 */
	private String format;
	/**
	 * The window bounds as yyyy-MM strings. They stay empty outside half-year assessment;
	 * assessmentyMeasure and the dialog bundles read them.
	 */
	private String endDateStr = "";
	private String checkNodeStr = "";
	private String startDateStr = "";
	/**
	 * Month picker, created only for half-year assessment.
	 */
	private TPCalendarPopWindow selectDate;
	/**
	 * Default end month of the window and upper bound for the picker confirm.
	 */
	private Date defDate = null;
	private TextView startDate;
	private TextView endDate;
	/**
	 * True until the first picker confirm; decides whether an assessment response takes the
	 * workload from the arguments or from refreshEve.
	 */
	private boolean isFirst = true;

	/**
	 * 自动测算薪资预估
	 */

	private void salaryEstimate() {
		// Request body: personId parsed as a long, which throws NumberFormatException when it is
		// missing or not numeric, and comDate from DateUtils.currtMonthLastDay of the "comDate"
		// argument. userName travels as the second call argument.
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("personId", Long.parseLong(this.getArguments().getString("personId")));
		map.put("comDate", DateUtils.currtMonthLastDay(this.getArguments().getString("comDate")));
		this.hessianRequest(this, this.salaryEstimate, "薪资预估", new Object[] { map, this.getArguments().getString("userName") }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	private void salaryEstimate_T() {
		// Same body as salaryEstimate; only the tag and label differ, and the response holds two
		// maps.
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("personId", Long.parseLong(this.getArguments().getString("personId")));
		map.put("comDate", DateUtils.currtMonthLastDay(this.getArguments().getString("comDate")));
		this.hessianRequest(this, this.salaryEstimate_T, "T+1,T+2自动测算", new Object[] { map, this.getArguments().getString("userName") }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * T+1,T+2手动测算，
	 */
	private void salaryMeasure_T() {

		// Same body again, tagged for the manual T+ response.
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("personId", Long.parseLong(this.getArguments().getString("personId")));
		map.put("comDate", DateUtils.currtMonthLastDay(this.getArguments().getString("comDate")));
		this.hessianRequest(this, this.salaryMeasure_T, "T+1,T+2手动测算", new Object[] { map, this.getArguments().getString("userName") }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * 手动测算薪资测算
	 */
	private void salaryMeasure() {

		// Same body, tagged for the manual response outside T+ mode.
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("personId", Long.parseLong(this.getArguments().getString("personId")));
		map.put("comDate", DateUtils.currtMonthLastDay(this.getArguments().getString("comDate")));
		this.hessianRequest(this, this.salaryMeasure, "薪资测算", new Object[] { map, this.getArguments().getString("userName") }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * 考核测算不分自动或手动测算，只由半年和全年对比
	 */
	private void assessmentyMeasure() {

		// Half-year mode sends the window, with comDate from DateUtils.currtMonthFirstDay of the
		// start month, endDate from currtMonthLastDay of the end month, and checkType "0".
		// Otherwise comDate comes from the argument month, as in the salary requests, with
		// checkType "1".
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("personId", Long.parseLong(this.getArguments().getString("personId")));
		if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
			map.put("comDate", DateUtils.currtMonthFirstDay(startDateStr));
			map.put("endDate", DateUtils.currtMonthLastDay(endDateStr));
		} else {
			map.put("comDate", DateUtils.currtMonthLastDay(this.getArguments().getString("comDate")));
		}
		if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
			map.put("checkType", "0");
		} else {
			map.put("checkType", "1");
		}

		this.hessianRequest(this, this.AssessmentMeasure, "考核测算预估", new Object[] { map, this.getArguments().getString("userName") }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(final int actionTag, final Object resData) {
		// Each case unpacks the response for its action tag into calculate, then sets isDataInit
		// and redraws. A null result object or a missing entry becomes an empty map, so the
		// unpacking methods are always given a map to read or fill.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		// Responses outside T+ mode carry one map under "comDatas"; setSalaryData then adds the
		// SalaryQueryBO values into it.
		case salaryEstimate: {
			final ResultBO result = (ResultBO) resData;
			final Map<String, Map<String, Object>> objectMap = (Map<String, Map<String, Object>>) result.getResultObj();
			final Map<String, Object> mapMesa;
			if (objectMap == null) {
				mapMesa = new HashMap<String, Object>();
			} else {
				if (objectMap.get("comDatas") == null) {
					mapMesa = new HashMap<String, Object>();
				} else {
					mapMesa = objectMap.get("comDatas");
				}
			}
			setSalaryData(mapMesa, null, this.salaryBo, 0);
			isDataInit = true;
			getDataToShow();
			break;
		}
		// Same unpacking for the manual salary request.
		case salaryMeasure: {
			final ResultBO resultData = (ResultBO) resData;
			final Map<String, Map<String, Object>> dataMap = (Map<String, Map<String, Object>>) resultData.getResultObj();
			final Map<String, Object> mapDatas;
			if (dataMap == null) {
				mapDatas = new HashMap<String, Object>();
			} else {
				if (dataMap.get("comDatas") == null) {
					mapDatas = new HashMap<String, Object>();
				} else {
					mapDatas = dataMap.get("comDatas");
				}
			}
			setSalaryData(mapDatas, null, this.salaryBo, 1);
			isDataInit = true;
			getDataToShow();
			break;
		}
		case AssessmentMeasure: {
			final ResultBO assessmentData = (ResultBO) resData;
			assessmentMap = (Map<String, Map<String, Object>>) assessmentData.getResultObj();
			Map<String, Object> assessmentDatas = null;
			// A null result, or a result that lacks "comDatas", becomes an empty map, since
			// setUnCheckedData needs a map.
			if (assessmentMap == null) {
				assessmentDatas = new HashMap<String, Object>();
			} else {
				assessmentDatas = assessmentMap.get("comDatas") != null ? assessmentMap.get("comDatas") : new HashMap<String, Object>();
			}
			// setUnCheckedData folds the 3 and 4 entries together before the rows are built.
			this.setUnCheckedData(assessmentDatas, this.checkBo);
			// In manual mode every assessment response is followed by resetData, so the adjustment
			// entries read as "0" again after each refetch, including the one that a new end month
			// triggers.
			if (getArguments().getBoolean("isAutoCalculateType") == false) {
				this.resetData();
			}
			// Half-year only: the first response shows the "eve_work" argument formatted by
			// doubleformat1fUp, and after a picker confirm refreshEve averages the workload from
			// the response.
			if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
				if (isFirst) {
					eve_work.setText(MeasureUtils.doubleformat1fUp(Double.parseDouble(getArguments().getString("eve_work"))));
				} else {
					this.refreshEve();
				}

			}
			isDataInit = true;
			getDataToShow();
			break;
		}

		// T+ responses split into two maps: "comDatas1" goes to zData and "comDatas" to zKMData,
		// each replaced by an empty map on its own when absent.
		case salaryEstimate_T: {
			final ResultBO tBO = (ResultBO) resData;
			final Map<String, Map<String, Object>> zMap = (Map<String, Map<String, Object>>) tBO.getResultObj();

			if (zMap == null) {
				CalculateFragment.this.zData = new HashMap<String, Object>();
				CalculateFragment.this.zKMData = new HashMap<String, Object>();
			} else {
				if (zMap.get("comDatas1") == null) {
					CalculateFragment.this.zData = new HashMap<String, Object>();
				} else {
					CalculateFragment.this.zData = zMap.get("comDatas1");

				}
				if (zMap.get("comDatas") == null) {
					CalculateFragment.this.zKMData = new HashMap<String, Object>();
				} else {
					CalculateFragment.this.zKMData = zMap.get("comDatas");
				}
			}

			// Passes zData first, the order setSalaryData expects while isKM is false.
			this.setSalaryData(CalculateFragment.this.zData, CalculateFragment.this.zKMData, CalculateFragment.this.salaryBo, 0);

			// 是否初始化数据
			isDataInit = true;
			CalculateFragment.this.getDataToShow();
			break;
		}
		// Manual T+ counterpart, filling sData and sKMData in the same way.
		case salaryMeasure_T: {
			final ResultBO sBO = (ResultBO) resData;
			final Map<String, Map<String, Object>> sMap = (Map<String, Map<String, Object>>) sBO.getResultObj();
			if (sMap == null) {
				CalculateFragment.this.sData = new HashMap<String, Object>();
				CalculateFragment.this.sKMData = new HashMap<String, Object>();
			} else {
				if (sMap.get("comDatas1") == null) {
					CalculateFragment.this.sData = new HashMap<String, Object>();
				} else {
					CalculateFragment.this.sData = sMap.get("comDatas1");
				}
				if (sMap.get("comDatas") == null) {
					CalculateFragment.this.sKMData = new HashMap<String, Object>();
				} else {
					CalculateFragment.this.sKMData = sMap.get("comDatas");
				}
			}
			this.setSalaryData(CalculateFragment.this.sData, CalculateFragment.this.sKMData, CalculateFragment.this.salaryBo, 0);
			isDataInit = true;
			this.getDataToShow();
			break;
		}

		}

	}

	private void refreshEve() {
		// Averages the first six monthly workloads of the assessment BO over dateSub. Positions at
		// dateSub and beyond count as 0, as does a null workload; each kept value first goes
		// through MeasureUtils.doubleformat1fUp. With dateSub 3 and workloads 2.5, 3.0 and null,
		// the sum is 5.5 and the average is 1.8333 before formatting. The list must hold at least
		// seven entries, because positions 0 to 6 are read.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (this.calculate != null) {
			// calculate holds a PersonalUnFormalCheckBO here, because setUnCheckedData stored one
			// before this is called.
			list = ((PersonalUnFormalCheckBO) this.calculate.getObjData()).getWorkloads();
		}
		if (list != null) {
			final String month1 = list.get(0).get("month").toString();
			final String month2 = list.get(1).get("month").toString();
			final String month3 = list.get(2).get("month").toString();
			final String month4 = list.get(3).get("month").toString();
			final String month5 = list.get(4).get("month").toString();
			final String month6 = list.get(5).get("month").toString();
			final String month7 = list.get(6).get("month").toString();

			final ArrayList<Double> arrayList = new ArrayList<Double>();
			for (int i = 0; i < 6; i++) {
				if (this.dateSub > i) {
					// Each workload is parsed from its string form, formatted to one decimal and
					// parsed back, so the average uses the formatted values.
					arrayList.add(list.get(i).get("workload") == null ? 0 : Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(list.get(i).get("workload").toString()))));
				} else {
					arrayList.add(0d);
				}
			}
			final double workload1 = arrayList.get(0);
			final double workload2 = arrayList.get(1);
			final double workload3 = arrayList.get(2);
			final double workload4 = arrayList.get(3);
			final double workload5 = arrayList.get(4);
			final double workload6 = arrayList.get(5);
			final double workload7 = (list.get(6).get("workload") == null) ? 0 : Double.parseDouble(list.get(6).get("workload").toString());
			// The sum always covers six slots, but the zeros past dateSub keep it to the months
			// inside the window.
			final double monthString = (workload1 + workload2 + workload3 + workload4 + workload5 + workload6) / this.dateSub;

			eve_work.setText(MeasureUtils.doubleformat1fUp(monthString));
		}
	}

	/**
	 * 薪资结果数据赋值
	 *
	 * @param mapDatas
	 * @param bo
	 */
	private void setSalaryData(final Map<String, Object> mapDatas, final Map<String, Object> mapDatas1, SalaryQueryBO bo, final int calculateType) {

		// Outside T+ mode, copies every SalaryQueryBO value into the response map, using 0d or 0L
		// for empty ones, so that getDataToShow finds them by key. In T+ mode it works the other
		// way, reading BigDecimal values out of the two maps into the BO; any other value type
		// there throws ClassCastException. A null BO is replaced by a new one.
		if (bo == null) {
			bo = new SalaryQueryBO();
		}
		// Only the entries ending in YSBF, YSJS, SSBF and SSJS are filled here; the YJSS entries
		// keep whatever the response held.
		if (isTMore == false) {
			mapDatas.put("GX2CDYYSBF", EmptyUtil.isEmpty(bo.getG2dyysbf()) ? 0d : bo.getG2dyysbf());
			mapDatas.put("GX2CDYYSJS", EmptyUtil.isEmpty(bo.getG2dyysjs()) ? 0l : bo.getG2dyysjs());
			mapDatas.put("GX3CDYYSBF", EmptyUtil.isEmpty(bo.getG3dyysbf()) ? 0d : bo.getG3dyysbf());
			mapDatas.put("GX3CDYYSJS", EmptyUtil.isEmpty(bo.getG3dyysjs()) ? 0l : bo.getG3dyysjs());
			mapDatas.put("YX2CDYYSBF", EmptyUtil.isEmpty(bo.getY2dyysbf()) ? 0d : bo.getY2dyysbf());
			mapDatas.put("YX2CDYYSJS", EmptyUtil.isEmpty(bo.getY2dyysjs()) ? 0l : bo.getY2dyysjs());
			mapDatas.put("YX3CDYYSBF", EmptyUtil.isEmpty(bo.getY3dyysbf()) ? 0d : bo.getY3dyysbf());
			mapDatas.put("YX3CDYYSJS", EmptyUtil.isEmpty(bo.getY3dyysjs()) ? 0l : bo.getY3dyysjs());

			mapDatas.put("GX2CKMYSBF", EmptyUtil.isEmpty(bo.getG2kmysbf()) ? 0d : bo.getG2kmysbf());
			mapDatas.put("GX2CKMYSJS", EmptyUtil.isEmpty(bo.getG2kmysjs()) ? 0l : bo.getG2kmysjs());
			mapDatas.put("GX3CKMYSBF", EmptyUtil.isEmpty(bo.getG3kmysbf()) ? 0d : bo.getG3kmysbf());
			mapDatas.put("GX3CKMYSJS", EmptyUtil.isEmpty(bo.getG3kmysjs()) ? 0l : bo.getG3kmysjs());
			mapDatas.put("GX4CKMYSBF", EmptyUtil.isEmpty(bo.getG4kmysbf()) ? 0d : bo.getG4kmysbf());
			mapDatas.put("GX4CKMYSJS", EmptyUtil.isEmpty(bo.getG4kmysjs()) ? 0l : bo.getG4kmysjs());
			mapDatas.put("YX2CKMYSBF", EmptyUtil.isEmpty(bo.getY2kmysbf()) ? 0d : bo.getY2kmysbf());
			mapDatas.put("YX2CKMYSJS", EmptyUtil.isEmpty(bo.getY2kmysjs()) ? 0l : bo.getY2kmysjs());
			mapDatas.put("YX3CKMYSBF", EmptyUtil.isEmpty(bo.getY3kmysbf()) ? 0d : bo.getY3kmysbf());
			mapDatas.put("YX3CKMYSJS", EmptyUtil.isEmpty(bo.getY3kmysjs()) ? 0l : bo.getY3kmysjs());
			mapDatas.put("YX4CKMYSBF", EmptyUtil.isEmpty(bo.getY4kmysbf()) ? 0d : bo.getY4kmysbf());
			mapDatas.put("YX4CKMYSJS", EmptyUtil.isEmpty(bo.getY4kmysjs()) ? 0l : bo.getY4kmysjs());

			mapDatas.put("GX2CDYSSBF", EmptyUtil.isEmpty(bo.getG2dyssbf()) ? 0d : bo.getG2dyssbf());
			mapDatas.put("GX2CDYSSJS", EmptyUtil.isEmpty(bo.getG2dyssjs()) ? 0l : bo.getG2dyssjs());
			mapDatas.put("GX3CDYSSBF", EmptyUtil.isEmpty(bo.getG3dyssbf()) ? 0d : bo.getG3dyssbf());
			mapDatas.put("GX3CDYSSJS", EmptyUtil.isEmpty(bo.getG3dyssjs()) ? 0l : bo.getG3dyssjs());
			mapDatas.put("YX2CDYSSBF", EmptyUtil.isEmpty(bo.getY2dyssbf()) ? 0d : bo.getY2dyssbf());
			mapDatas.put("YX2CDYSSJS", EmptyUtil.isEmpty(bo.getY2dyssjs()) ? 0l : bo.getY2dyssjs());
			mapDatas.put("YX3CDYSSBF", EmptyUtil.isEmpty(bo.getY3dyssbf()) ? 0d : bo.getY3dyssbf());
			mapDatas.put("YX3CDYSSJS", EmptyUtil.isEmpty(bo.getY3dyssjs()) ? 0l : bo.getY3dyssjs());
			mapDatas.put("GX2CKMSSBF", EmptyUtil.isEmpty(bo.getG2kmssbf()) ? 0d : bo.getG2kmssbf());
			mapDatas.put("GX2CKMSSJS", EmptyUtil.isEmpty(bo.getG2kmssjs()) ? 0l : bo.getG2kmssjs());
			mapDatas.put("GX3CKMSSBF", EmptyUtil.isEmpty(bo.getG3kmssbf()) ? 0d : bo.getG3kmssbf());
			mapDatas.put("GX3CKMSSJS", EmptyUtil.isEmpty(bo.getG3kmssjs()) ? 0l : bo.getG3kmssjs());
			mapDatas.put("GX4CKMSSBF", EmptyUtil.isEmpty(bo.getG4kmssbf()) ? 0d : bo.getG4kmssbf());
			mapDatas.put("GX4CKMSSJS", EmptyUtil.isEmpty(bo.getG4kmssjs()) ? 0l : bo.getG4kmssjs());
			mapDatas.put("YX2CKMSSBF", EmptyUtil.isEmpty(bo.getY2kmssbf()) ? 0d : bo.getY2kmssbf());
			mapDatas.put("YX2CKMSSJS", EmptyUtil.isEmpty(bo.getY2kmssjs()) ? 0l : bo.getY2kmssjs());
			mapDatas.put("YX3CKMSSBF", EmptyUtil.isEmpty(bo.getY3kmssbf()) ? 0d : bo.getY3kmssbf());
			mapDatas.put("YX3CKMSSJS", EmptyUtil.isEmpty(bo.getY3kmssjs()) ? 0l : bo.getY3kmssjs());
			mapDatas.put("YX4CKMSSBF", EmptyUtil.isEmpty(bo.getY4kmssbf()) ? 0d : bo.getY4kmssbf());
			mapDatas.put("YX4CKMSSJS", EmptyUtil.isEmpty(bo.getY4kmssjs()) ? 0l : bo.getY4kmssjs());

		} else {// 如果是多个T+
			// As the tab handlers pass the maps, the DY fields are always read from zData or sData
			// and the KM fields from zKMData or sKMData, so the BO comes out the same for both
			// tabs. Only the map stored as mapData changes, while mapData1 always ends up as the
			// KM-field map.
			if (isKM == true) {
				bo.setG2dyysbf(mapDatas1.get("GX2CDYYSBF") != null ? ((BigDecimal) mapDatas1.get("GX2CDYYSBF")).doubleValue() : 0d);
				bo.setG2dyysjs(mapDatas1.get("GX2CDYYSJS") == null ? 0L : ((BigDecimal) mapDatas1.get("GX2CDYYSJS")).longValue());
				bo.setG3dyysbf(mapDatas1.get("GX3CDYYSBF") == null ? 0L : ((BigDecimal) mapDatas1.get("GX3CDYYSBF")).doubleValue());
				bo.setG3dyysjs(mapDatas1.get("GX3CDYYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX3CDYYSJS")).longValue());
				bo.setY2dyysbf(mapDatas1.get("YX2CDYYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CDYYSBF")).doubleValue());
				bo.setY2dyysjs(mapDatas1.get("YX2CDYYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CDYYSJS")).longValue());
				bo.setY3dyysbf(mapDatas1.get("YX3CDYYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CDYYSBF")).doubleValue());
				bo.setY3dyysjs(mapDatas1.get("YX3CDYYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CDYYSJS")).longValue());

				bo.setG2dyssbf(mapDatas1.get("GX2CDYSSBF") == null ? 0L : ((BigDecimal) mapDatas1.get("GX2CDYSSBF")).doubleValue());
				bo.setG2dyssjs(mapDatas1.get("GX2CDYSSJS") == null ? 0L : ((BigDecimal) mapDatas1.get("GX2CDYSSJS")).longValue());
				bo.setG3dyssbf(mapDatas1.get("GX3CDYSSBF") == null ? 0L : ((BigDecimal) mapDatas1.get("GX3CDYSSBF")).doubleValue());
				bo.setG3dyssjs(mapDatas1.get("GX3CDYSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX3CDYSSJS")).longValue());
				bo.setY2dyssbf(mapDatas1.get("YX2CDYSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CDYSSBF")).doubleValue());
				bo.setY2dyssjs(mapDatas1.get("YX2CDYSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CDYSSJS")).longValue());
				bo.setY3dyssbf(mapDatas1.get("YX3CDYSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CDYSSBF")).doubleValue());
				bo.setY3dyssjs(mapDatas1.get("YX3CDYSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CDYSSJS")).longValue());

				bo.setG2kmssbf(mapDatas.get("GX2CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("GX2CKMSSBF")).doubleValue());
				bo.setG2kmssjs(mapDatas.get("GX2CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX2CKMSSJS")).longValue());
				bo.setG3kmssbf(mapDatas.get("GX3CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("GX3CKMSSBF")).doubleValue());
				bo.setG3kmssjs(mapDatas.get("GX3CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX3CKMSSJS")).longValue());
				bo.setG4kmssbf(mapDatas.get("GX4CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("GX4CKMSSBF")).doubleValue());
				bo.setG4kmssjs(mapDatas.get("GX4CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX4CKMSSJS")).longValue());
				bo.setY2kmssbf(mapDatas.get("YX2CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CKMSSBF")).doubleValue());
				bo.setY2kmssjs(mapDatas.get("YX2CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CKMSSJS")).longValue());
				bo.setY3kmssbf(mapDatas.get("YX3CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CKMSSBF")).doubleValue());
				bo.setY4kmssbf(mapDatas.get("YX4CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX4CKMSSBF")).doubleValue());
				bo.setY3kmssjs(mapDatas.get("YX3CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CKMSSJS")).longValue());
				bo.setY4kmssjs(mapDatas.get("YX4CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX4CKMSSJS")).longValue());

				bo.setG2kmysbf(mapDatas.get("GX2CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("GX2CKMYSBF")).doubleValue());
				bo.setG2kmysjs(mapDatas.get("GX2CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX2CKMYSJS")).longValue());
				bo.setG3kmysbf(mapDatas.get("GX3CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("GX3CKMYSBF")).doubleValue());
				bo.setG3kmysjs(mapDatas.get("GX3CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX3CKMYSJS")).longValue());
				bo.setG4kmysbf(mapDatas.get("GX4CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("GX4CKMYSBF")).doubleValue());
				bo.setG4kmysjs(mapDatas.get("GX4CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX4CKMYSJS")).longValue());
				bo.setY2kmysbf(mapDatas.get("YX2CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CKMYSBF")).doubleValue());
				bo.setY2kmysjs(mapDatas.get("YX2CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CKMYSJS")).longValue());
				bo.setY3kmysbf(mapDatas.get("YX3CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CKMYSBF")).doubleValue());
				bo.setY3kmysjs(mapDatas.get("YX3CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CKMYSJS")).longValue());
				bo.setY4kmysbf(mapDatas.get("YX4CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX4CKMYSBF")).doubleValue());
				bo.setY4kmysjs(mapDatas.get("YX4CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX4CKMYSJS")).longValue());
				this.calculate.setMapData1(mapDatas);

			} else {
				bo.setG2dyysbf(mapDatas.get("GX2CDYYSBF") != null ? ((BigDecimal) mapDatas.get("GX2CDYYSBF")).doubleValue() : 0d);
				bo.setG2dyysjs(mapDatas.get("GX2CDYYSJS") == null ? 0L : ((BigDecimal) mapDatas.get("GX2CDYYSJS")).longValue());
				bo.setG3dyysbf(mapDatas.get("GX3CDYYSBF") == null ? 0L : ((BigDecimal) mapDatas.get("GX3CDYYSBF")).doubleValue());
				bo.setG3dyysjs(mapDatas.get("GX3CDYYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX3CDYYSJS")).longValue());
				bo.setY2dyysbf(mapDatas.get("YX2CDYYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CDYYSBF")).doubleValue());
				bo.setY2dyysjs(mapDatas.get("YX2CDYYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CDYYSJS")).longValue());
				bo.setY3dyysbf(mapDatas.get("YX3CDYYSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CDYYSBF")).doubleValue());
				bo.setY3dyysjs(mapDatas.get("YX3CDYYSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CDYYSJS")).longValue());

				bo.setG2dyssbf(mapDatas.get("GX2CDYSSBF") == null ? 0L : ((BigDecimal) mapDatas.get("GX2CDYSSBF")).doubleValue());
				bo.setG2dyssjs(mapDatas.get("GX2CDYSSJS") == null ? 0L : ((BigDecimal) mapDatas.get("GX2CDYSSJS")).longValue());
				bo.setG3dyssbf(mapDatas.get("GX3CDYSSBF") == null ? 0L : ((BigDecimal) mapDatas.get("GX3CDYSSBF")).doubleValue());
				bo.setG3dyssjs(mapDatas.get("GX3CDYSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("GX3CDYSSJS")).longValue());
				bo.setY2dyssbf(mapDatas.get("YX2CDYSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CDYSSBF")).doubleValue());
				bo.setY2dyssjs(mapDatas.get("YX2CDYSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX2CDYSSJS")).longValue());
				bo.setY3dyssbf(mapDatas.get("YX3CDYSSBF") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CDYSSBF")).doubleValue());
				bo.setY3dyssjs(mapDatas.get("YX3CDYSSJS") == null ? 0l : ((BigDecimal) mapDatas.get("YX3CDYSSJS")).longValue());

				bo.setG2kmssbf(mapDatas1.get("GX2CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("GX2CKMSSBF")).doubleValue());
				bo.setG2kmssjs(mapDatas1.get("GX2CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX2CKMSSJS")).longValue());
				bo.setG3kmssbf(mapDatas1.get("GX3CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("GX3CKMSSBF")).doubleValue());
				bo.setG3kmssjs(mapDatas1.get("GX3CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX3CKMSSJS")).longValue());
				bo.setG4kmssbf(mapDatas1.get("GX4CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("GX4CKMSSBF")).doubleValue());
				bo.setG4kmssjs(mapDatas1.get("GX4CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX4CKMSSJS")).longValue());
				bo.setY2kmssbf(mapDatas1.get("YX2CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CKMSSBF")).doubleValue());
				bo.setY2kmssjs(mapDatas1.get("YX2CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CKMSSJS")).longValue());
				bo.setY3kmssbf(mapDatas1.get("YX3CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CKMSSBF")).doubleValue());
				bo.setY4kmssbf(mapDatas1.get("YX4CKMSSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX4CKMSSBF")).doubleValue());
				bo.setY3kmssjs(mapDatas1.get("YX3CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CKMSSJS")).longValue());
				bo.setY4kmssjs(mapDatas1.get("YX4CKMSSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX4CKMSSJS")).longValue());

				bo.setG2kmysbf(mapDatas1.get("GX2CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("GX2CKMYSBF")).doubleValue());
				bo.setG2kmysjs(mapDatas1.get("GX2CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX2CKMYSJS")).longValue());
				bo.setG3kmysbf(mapDatas1.get("GX3CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("GX3CKMYSBF")).doubleValue());
				bo.setG3kmysjs(mapDatas1.get("GX3CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX3CKMYSJS")).longValue());
				bo.setG4kmysbf(mapDatas1.get("GX4CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("GX4CKMYSBF")).doubleValue());
				bo.setG4kmysjs(mapDatas1.get("GX4CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("GX4CKMYSJS")).longValue());
				bo.setY2kmysbf(mapDatas1.get("YX2CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CKMYSBF")).doubleValue());
				bo.setY2kmysjs(mapDatas1.get("YX2CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX2CKMYSJS")).longValue());
				bo.setY3kmysbf(mapDatas1.get("YX3CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CKMYSBF")).doubleValue());
				bo.setY3kmysjs(mapDatas1.get("YX3CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX3CKMYSJS")).longValue());
				bo.setY4kmysbf(mapDatas1.get("YX4CKMYSBF") == null ? 0l : ((BigDecimal) mapDatas1.get("YX4CKMYSBF")).doubleValue());
				bo.setY4kmysjs(mapDatas1.get("YX4CKMYSJS") == null ? 0l : ((BigDecimal) mapDatas1.get("YX4CKMYSJS")).longValue());
				this.calculate.setMapData1(mapDatas1);

			}
		}
		// mapData becomes the map that getDataToShow reads, and objData the BO that the result
		// screens receive inside calculate.
		this.calculate.setMapData(mapDatas);
		this.calculate.setObjData(bo);
	}

	/**
	 * 考核测算结果数据赋值
	 *
	 * @param mapDatas
	 *            返回结果
	 * @param bo
	 *            数据具体化
	 */
	private void setUnCheckedData(final Map<String, Object> mapDatas, PersonalUnFormalCheckBO bo) {

		// Copies the assessment totals into the BO as doubles, reading every value through
		// toString so that any number type works and treating a missing key as "0". A null BO is
		// replaced by a new one.
		if (bo == null) {
			bo = new PersonalUnFormalCheckBO();
		}

		bo.setGx2cssbfhj(Double.valueOf(mapDatas.get("GX2CSSBFHJ") != null ? mapDatas.get("GX2CSSBFHJ").toString() : "0"));
		bo.setGx2cysbfhj(Double.valueOf(mapDatas.get("GX2CYSBFHJ") != null ? mapDatas.get("GX2CYSBFHJ").toString() : "0"));
		bo.setGx2cysjshj((Double.valueOf(mapDatas.get("GX2CYSJSHJ") != null ? mapDatas.get("GX2CYSJSHJ").toString() : "0")));
		bo.setGx2cssjshj((Double.valueOf(mapDatas.get("GX2CSSJSHJ") != null ? mapDatas.get("GX2CSSJSHJ").toString() : "0")));

		// The 3 and 4 totals are combined with StringUtils.add into the BO's 3 field, which
		// matches the second assessment row's title "三次及以上".
		bo.setGx3cssbfhj(StringUtils.add(Double.valueOf(mapDatas.get("GX3CSSBFHJ") != null ? mapDatas.get("GX3CSSBFHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("GX4CSSBFHJ") != null ? mapDatas.get("GX4CSSBFHJ").toString() : "0")));
		bo.setGx3cysbfhj(StringUtils.add(Double.valueOf(mapDatas.get("GX3CYSBFHJ") != null ? mapDatas.get("GX3CYSBFHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("GX4CYSBFHJ") != null ? mapDatas.get("GX4CYSBFHJ").toString() : "0")));
		bo.setGx3cssjshj(StringUtils.add(Double.valueOf(mapDatas.get("GX3CSSJSHJ") != null ? mapDatas.get("GX3CSSJSHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("GX4CSSJSHJ") != null ? mapDatas.get("GX4CSSJSHJ").toString() : "0")));
		bo.setGx3cysjshj(StringUtils.add(Double.valueOf(mapDatas.get("GX3CYSJSHJ") != null ? mapDatas.get("GX3CYSJSHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("GX4CYSJSHJ") != null ? mapDatas.get("GX4CYSJSHJ").toString() : "0")));

		// These combined values are written back into the map rather than the BO, because
		// getDataToShow reads them through keyMap. The GX4 and YX4 entries stay in the map, but no
		// assessment key in keyMap points at them.
		mapDatas.put("GX3CKMYJSSJS", StringUtils.add(Double.valueOf(mapDatas.get("GX3CKMYJSSJS") != null ? mapDatas.get("GX3CKMYJSSJS").toString() : "0")

		, Double.valueOf(mapDatas.get("GX4CKMYJSSJS") != null ? mapDatas.get("GX4CKMYJSSJS").toString() : "0")));
		mapDatas.put("GX3CKMYJSSBF", StringUtils.add(Double.valueOf(mapDatas.get("GX3CKMYJSSBF") != null ? mapDatas.get("GX3CKMYJSSBF").toString() : "0")

		, Double.valueOf(mapDatas.get("GX4CKMYJSSBF") != null ? mapDatas.get("GX4CKMYJSSBF").toString() : "0")));
		mapDatas.put("YX3CKMYJSSJS", StringUtils.add(Double.valueOf(mapDatas.get("YX3CKMYJSSJS") != null ? mapDatas.get("YX3CKMYJSSJS").toString() : "0")

		, Double.valueOf(mapDatas.get("YX4CKMYJSSJS") != null ? mapDatas.get("YX4CKMYJSSJS").toString() : "0")));
		mapDatas.put("YX3CKMYJSSBF", StringUtils.add(Double.valueOf(mapDatas.get("YX3CKMYJSSBF") != null ? mapDatas.get("YX3CKMYJSSBF").toString() : "0")

		, Double.valueOf(mapDatas.get("YX4CKMYJSSBF") != null ? mapDatas.get("YX4CKMYJSSBF").toString() : "0")));

		bo.setYx2cssbfhj(Double.valueOf(mapDatas.get("YX2CSSBFHJ") != null ? mapDatas.get("YX2CSSBFHJ").toString() : "0"));
		bo.setYx2cysbfhj(Double.valueOf(mapDatas.get("YX2CYSBFHJ") != null ? mapDatas.get("YX2CYSBFHJ").toString() : "0"));
		bo.setYx2cysjshj((Double.valueOf(mapDatas.get("YX2CYSJSHJ") != null ? mapDatas.get("YX2CYSJSHJ").toString() : "0")));
		bo.setYx2cssjshj((Double.valueOf(mapDatas.get("YX2CSSJSHJ") != null ? mapDatas.get("YX2CSSJSHJ").toString() : "0")));

		bo.setYx3cssbfhj(StringUtils.add(Double.valueOf(mapDatas.get("YX3CSSBFHJ") != null ? mapDatas.get("YX3CSSBFHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("YX4CSSBFHJ") != null ? mapDatas.get("YX4CSSBFHJ").toString() : "0")));
		bo.setYx3cysbfhj(StringUtils.add(Double.valueOf(mapDatas.get("YX3CYSBFHJ") != null ? mapDatas.get("YX3CYSBFHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("YX4CYSBFHJ") != null ? mapDatas.get("YX4CYSBFHJ").toString() : "0")));
		bo.setYx3cssjshj(StringUtils.add(Double.valueOf(mapDatas.get("YX3CSSJSHJ") != null ? mapDatas.get("YX3CSSJSHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("YX4CSSJSHJ") != null ? mapDatas.get("YX4CSSJSHJ").toString() : "0")));
		bo.setYx3cysjshj(StringUtils.add(Double.valueOf(mapDatas.get("YX3CYSJSHJ") != null ? mapDatas.get("YX3CYSJSHJ").toString() : "0"),

		Double.valueOf(mapDatas.get("YX4CYSJSHJ") != null ? mapDatas.get("YX4CYSJSHJ").toString() : "0")));

		// As in setSalaryData, the map and the BO become the data that is shown and passed on.
		this.calculate.setMapData(mapDatas);
		this.calculate.setObjData(bo);

	}

	/**
	 * 此方法只是记录所以的key的顺序，便于removeView与addView的时候定位参数
	 */
	private void createMap() {
		// Each key has six characters, the same ones getDataToShow concatenates: calculateWay,
		// sellChannel, column (0, 1 or 2), row index, calculateType, then 0 for a BF entry or 1
		// for a JS entry. For example, calculateWay 0, channel 1, column 0, row 0, calculateType 0
		// and BF give "010000", which maps to "GX2CDYYSBF". A lookup with no entry returns null
		// and shows as zero.
		this.keyMap.put("011000", "GX2CDYSSBF");
		this.keyMap.put("011001", "GX2CDYSSJS");
		this.keyMap.put("010000", "GX2CDYYSBF");
		this.keyMap.put("010001", "GX2CDYYSJS");
		this.keyMap.put("012000", "GX2CDYYJSSBF");
		this.keyMap.put("012001", "GX2CDYYJSSJS");
		this.keyMap.put("011100", "GX3CDYSSBF");
		this.keyMap.put("011101", "GX3CDYSSJS");
		this.keyMap.put("010100", "GX3CDYYSBF");
		this.keyMap.put("010101", "GX3CDYYSJS");
		this.keyMap.put("012100", "GX3CDYYJSSBF");
		this.keyMap.put("012101", "GX3CDYYJSSJS");
		this.keyMap.put("031000", "YX2CDYSSBF");
		this.keyMap.put("031001", "YX2CDYSSJS");
		this.keyMap.put("030000", "YX2CDYYSBF");
		this.keyMap.put("030001", "YX2CDYYSJS");
		this.keyMap.put("032000", "YX2CDYYJSSBF");
		this.keyMap.put("032001", "YX2CDYYJSSJS");
		this.keyMap.put("031100", "YX3CDYSSBF");
		this.keyMap.put("031101", "YX3CDYSSJS");
		this.keyMap.put("030100", "YX3CDYYSBF");
		this.keyMap.put("030101", "YX3CDYYSJS");
		this.keyMap.put("032100", "YX3CDYYJSSBF");
		this.keyMap.put("032101", "YX3CDYYJSSJS");
		// Entries with calculateType 1 also reach a third row, row index 2, which maps to the 4
		// keys.
		this.keyMap.put("011010", "GX2CKMSSBF");
		this.keyMap.put("011011", "GX2CKMSSJS");
		this.keyMap.put("010010", "GX2CKMYSBF");
		this.keyMap.put("010011", "GX2CKMYSJS");
		this.keyMap.put("012010", "GX2CKMYJSSBF");
		this.keyMap.put("012011", "GX2CKMYJSSJS");
		this.keyMap.put("011110", "GX3CKMSSBF");
		this.keyMap.put("011111", "GX3CKMSSJS");
		this.keyMap.put("010110", "GX3CKMYSBF");
		this.keyMap.put("010111", "GX3CKMYSJS");
		this.keyMap.put("012110", "GX3CKMYJSSBF");
		this.keyMap.put("012111", "GX3CKMYJSSJS");
		this.keyMap.put("011210", "GX4CKMSSBF");
		this.keyMap.put("011211", "GX4CKMSSJS");
		this.keyMap.put("010210", "GX4CKMYSBF");
		this.keyMap.put("010211", "GX4CKMYSJS");
		this.keyMap.put("012210", "GX4CKMYJSSBF");
		this.keyMap.put("012211", "GX4CKMYJSSJS");
		this.keyMap.put("031010", "YX2CKMSSBF");
		this.keyMap.put("031011", "YX2CKMSSJS");
		this.keyMap.put("030010", "YX2CKMYSBF");
		this.keyMap.put("030011", "YX2CKMYSJS");
		this.keyMap.put("032010", "YX2CKMYJSSBF");
		this.keyMap.put("032011", "YX2CKMYJSSJS");
		this.keyMap.put("031110", "YX3CKMSSBF");
		this.keyMap.put("031111", "YX3CKMSSJS");
		this.keyMap.put("030110", "YX3CKMYSBF");
		this.keyMap.put("030111", "YX3CKMYSJS");
		this.keyMap.put("032110", "YX3CKMYJSSBF");
		this.keyMap.put("032111", "YX3CKMYJSSJS");
		this.keyMap.put("031210", "YX4CKMSSBF");
		this.keyMap.put("031211", "YX4CKMSSJS");
		this.keyMap.put("030210", "YX4CKMYSBF");
		this.keyMap.put("030211", "YX4CKMYSJS");
		this.keyMap.put("032210", "YX4CKMYJSSBF");
		this.keyMap.put("032211", "YX4CKMYJSSJS");

		// calculateWay 1 entries exist only for calculateType 0 and rows 0 and 1, which is all
		// that assessment mode can request. Columns 0 and 1 map to the HJ totals that
		// setUnCheckedData reads, and column 2 maps to the KMYJS entries it combines.
		this.keyMap.put("111000", "GX2CSSBFHJ");
		this.keyMap.put("111001", "GX2CSSJSHJ");

		this.keyMap.put("110000", "GX2CYSBFHJ");
		this.keyMap.put("110001", "GX2CYSJSHJ");
		this.keyMap.put("112000", "GX2CKMYJSSBF");
		this.keyMap.put("112001", "GX2CKMYJSSJS");
		this.keyMap.put("111100", "GX3CSSBFHJ");
		this.keyMap.put("111101", "GX3CSSJSHJ");
		this.keyMap.put("110100", "GX3CYSBFHJ");
		this.keyMap.put("110101", "GX3CYSJSHJ");
		this.keyMap.put("112100", "GX3CKMYJSSBF");
		this.keyMap.put("112101", "GX3CKMYJSSJS");
		this.keyMap.put("131000", "YX2CSSBFHJ");
		this.keyMap.put("131001", "YX2CSSJSHJ");
		this.keyMap.put("130000", "YX2CYSBFHJ");
		this.keyMap.put("130001", "YX2CYSJSHJ");
		this.keyMap.put("132000", "YX2CKMYJSSBF");
		this.keyMap.put("132001", "YX2CKMYJSSJS");
		this.keyMap.put("131100", "YX3CSSBFHJ");
		this.keyMap.put("131101", "YX3CSSJSHJ");
		this.keyMap.put("130100", "YX3CYSBFHJ");
		this.keyMap.put("130101", "YX3CYSJSHJ");
		this.keyMap.put("132100", "YX3CKMYJSSBF");
		this.keyMap.put("132101", "YX3CKMYJSSJS");

	}

	/**
	 * 数据重置 只重置月累计保费和宽限期内保费
	 */
	private void resetData() {

		// Zeroes only the adjustment (YJSS) entries of calculate's map, storing the string "0",
		// and leaves the response figures alone.
		if (this.calculateWay == 0) {

			// Salary mode clears the DY and KM entries for every row of both channels.
			this.calculate.getMapData().put("GX2CDYYJSSBF", "0");
			this.calculate.getMapData().put("GX2CDYYJSSJS", "0");
			this.calculate.getMapData().put("GX3CDYYJSSBF", "0");
			this.calculate.getMapData().put("GX3CDYYJSSJS", "0");
			this.calculate.getMapData().put("YX2CDYYJSSBF", "0");
			this.calculate.getMapData().put("YX2CDYYJSSJS", "0");
			this.calculate.getMapData().put("YX3CDYYJSSBF", "0");
			this.calculate.getMapData().put("YX3CDYYJSSJS", "0");

			this.calculate.getMapData().put("GX2CKMYJSSBF", "0");
			this.calculate.getMapData().put("GX2CKMYJSSJS", "0");
			this.calculate.getMapData().put("GX3CKMYJSSBF", "0");
			this.calculate.getMapData().put("GX3CKMYJSSJS", "0");
			this.calculate.getMapData().put("GX4CKMYJSSBF", "0");
			this.calculate.getMapData().put("GX4CKMYJSSJS", "0");
			this.calculate.getMapData().put("YX2CKMYJSSBF", "0");
			this.calculate.getMapData().put("YX2CKMYJSSJS", "0");
			this.calculate.getMapData().put("YX3CKMYJSSBF", "0");
			this.calculate.getMapData().put("YX3CKMYJSSJS", "0");
			this.calculate.getMapData().put("YX4CKMYJSSBF", "0");
			this.calculate.getMapData().put("YX4CKMYJSSJS", "0");

		} else {// 考核测算
			// Assessment clears only the KM entries, including the 3 entries that keyMap reads for
			// its second row.
			this.calculate.getMapData().put("GX2CKMYJSSBF", "0");
			this.calculate.getMapData().put("GX3CKMYJSSBF", "0");
			this.calculate.getMapData().put("GX4CKMYJSSBF", "0");

			this.calculate.getMapData().put("GX2CKMYJSSJS", "0");
			this.calculate.getMapData().put("GX3CKMYJSSJS", "0");
			this.calculate.getMapData().put("GX4CKMYJSSJS", "0");

			this.calculate.getMapData().put("YX2CKMYJSSBF", "0");
			this.calculate.getMapData().put("YX3CKMYJSSBF", "0");
			this.calculate.getMapData().put("YX4CKMYJSSBF", "0");
			this.calculate.getMapData().put("YX2CKMYJSSJS", "0");
			this.calculate.getMapData().put("YX3CKMYJSSJS", "0");
			this.calculate.getMapData().put("YX4CKMYJSSJS", "0");

		}
		// Half-year mode also restores the workload field from the "eve_work" argument.
		if (getArguments().getBoolean("isHalfOfYeaRCalculate")) {
			eve_work.setText(MeasureUtils.doubleformat1fUp(Double.parseDouble(getArguments().getString("eve_work"))));
		}
	}

	/**
	 * 设置按钮选中状态，positon对应的按钮不可点
	 *
	 * @param btn1
	 * @param btn2
	 */
	private void setBtnImage(final View btn1, final View btn2, final int positon) {
		// Enables both buttons, then disables the one at positon, which is how the selected tab is
		// marked. Any position other than 1 or 2 leaves both enabled.
		btn1.setEnabled(true);
		btn2.setEnabled(true);
		switch (positon) {
		case 1:
			btn1.setEnabled(false);
			break;
		case 2:
			btn2.setEnabled(false);
			break;
		}
	}

	private void setDataAfterAdjustment() {

	}

	/**
	 * 跳转到工资结果分析
	 */
	private void jumptoSalaryResult() {
		// Passes the auto flag, the T+ flag and isKM to PayResultFragment, together with the data
		// below.
		final PayResultFragment salary = new PayResultFragment();
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isAutoCalculateType", getArguments().getBoolean("isAutoCalculateType"));
		bundle.putBoolean("isMore", isTMore);
		bundle.putBoolean("isKM", isKM);
		final CalculateDataBO data;
		if (this.isTMore) {
			// In T+ mode, the non-KM map is handed off as mapData, whichever tab is selected, in
			// a separate object so the map shown here is kept. isKM is passed alongside it.
			data = new CalculateDataBO();
			if (isAutoCalculate) {
				data.setMapData(zData);
				data.setMapData1(zKMData);
			} else {
				data.setMapData(sData);
				data.setMapData1(sKMData);
			}
			data.setObjData(this.calculate.getObjData());
		} else {
			// Outside T+ mode the live calculate object itself is bundled.
			data = this.calculate;
		}
		bundle.putSerializable("data", data);

		salary.setArguments(bundle);
		pushFragmentController(salary);
	}

	/**
	 * 跳转到半年分析结果
	 */
	private void jumpToHalfOfYear() {
		// Manual mode insists on a workload: an empty field shows a prompt and stays on this
		// screen. Otherwise the value is stored in the assessment BO before calculate and dateSub
		// are passed on. Auto mode passes them without a workload.
		final HalfYearResultFragment half = new HalfYearResultFragment();
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isAutoCalculateType", getArguments().getBoolean("isAutoCalculateType"));
		if (this.isAutoCalculate == false) {
			if (eve_work.getText().toString().equals("")) {
				DialogHelper.showConfirmDialog(getActivity(), "", "请录入月均工作量！");
			} else {
				((PersonalUnFormalCheckBO) this.calculate.getObjData()).setMonthAverageWorkload(Double.valueOf(eve_work.getText().toString().equals("") ? "0" : eve_work.getText().toString()));
				bundle.putInt("dateSub", this.dateSub);
				bundle.putSerializable("data", this.calculate);

				half.setArguments(bundle);
				pushFragmentController(half);
			}

		} else {// 自动测算
			bundle.putInt("dateSub", this.dateSub);
			bundle.putSerializable("data", this.calculate);

			half.setArguments(bundle);
			pushFragmentController(half);
		}

	}

	/**
	 * 跳转到转正分析结果
	 */
	private void jumpToBecomeRegularRorker() {
		// Full-year assessment result: only the auto flag and calculate are passed.
		final BeComeWorkFragment become = new BeComeWorkFragment();
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isAutoCalculateType", getArguments().getBoolean("isAutoCalculateType"));
		bundle.putSerializable("data", this.calculate);
		become.setArguments(bundle);
		pushFragmentController(become);
	}

	@Override
	protected void onReceiveMessage(final int msgWhat, final Object msg) {
		// The dialogs opened in addListView receive this fragment's message handler. Message 10001
		// carries a MyUncollectedBo whose Ysbf and Ysjs keys are the column 2 keys stored by
		// getDataToShow; their values are written into the shared map. needScoll is cleared first
		// so the redraw keeps the scroll position.
		super.onReceiveMessage(msgWhat, msg);
		switch (msgWhat) {
		case 10001:
			final MyUncollectedBo bo = (MyUncollectedBo) msg;
			this.needScoll = false;// 数据更新时不滚动
			final Map<String, Object> map = this.calculate.getMapData();
			map.put(bo.getYsbfKey(), bo.getYsbfValue());
			map.put(bo.getYsjsKey(), bo.getYsjsValue());
			this.calculate.setMapData(map);
			this.getDataToShow();
			break;
		}
	}

	// 手工测算列表项
	class ViewModle {
		/**
		 * Views of one manual row: four bars per measure, the fourth showing the value after
		 * adjustment, plus the two buttons that open the dialog.
		 */
		TextViewEllipsize tv_title;
		// 应收保费
		HistogramView hv_receivable;
		HistogramTextView htv_receivable;
		// 调整前实收保费
		HistogramView hv_net_receipts_before;
		HistogramTextView htv_net_receipts_before;

		// 预计收取保费
		HistogramView hv_expect_to_receive;
		HistogramTextView htv_expect_to_receive;

		// 调整后实收保费
		HistogramView hv_net_receipts_after;
		HistogramTextView htv_net_receipts_after;

		// 件数
		// 应收件数
		HistogramView hv_number_receivable;
		HistogramTextView htv_number_receivable;
		// 调整前实收件数
		HistogramView hv_number_net_receipts_before;
		HistogramTextView htv_number_net_receipts_before;
		// 预计收取件数
		HistogramView hv_number_expect_to_receive;
		HistogramTextView htv_number_expect_to_receive;
		// 调整后实收件数
		HistogramView hv_number_net_receipts_after;
		HistogramTextView htv_number_net_receipts_after;

		Button btn_jump_to_unestamate;
		Button btn_number_jump_to_unestamate;
	}

	// 自动测算列表项
	class ViewMode {
		/**
		 * Views of one auto row: three bars per measure and no adjustment buttons.
		 */
		TextViewEllipsize tv_title;
		// 应收保费
		HistogramView hv_receivable;
		HistogramTextView htv_receivable;
		// 实收保费
		HistogramView hv_net_receipts_before;
		HistogramTextView htv_net_receipts_before;
		// 预计收取保费
		HistogramView hv_expect_to_receive;
		HistogramTextView htv_expect_to_receive;

		// 应收件数
		HistogramView hv_number_receivable;
		HistogramTextView htv_number_receivable;
		// 实收件数
		HistogramView hv_number_net_receipts_before;
		HistogramTextView htv_number_net_receipts_before;
		// 预计收取件数
		HistogramView hv_number_expect_to_receive;
		HistogramTextView htv_number_expect_to_receive;

	}

	/**
	 * 获取将要显示的数据
	 */
	private void getDataToShow() {

		// Rebuilds the list from scratch. It removes the old rows and clears listData, then, once
		// data is loaded, makes two rows for calculateType 0 or three for calculateType 1. For
		// each row it looks up six keys in keyMap and takes their values from calculate's map,
		// using "0.00" for amounts and "0" for counts when EmptyUtil reports the value as empty.
		if (layout.getChildCount() > 0)
			layout.removeAllViews();
		if (this.listData != null)
			this.listData.clear();

		final List<MyUncollectedBo> tempList = new ArrayList<MyUncollectedBo>();
		int dataSize = 0;
		if (isDataInit) {
			if (this.calculateType == 0) {// 二卡
				dataSize = 2;
			} else {// 三卡
				dataSize = 3;
			}
		}
		if (dataSize > 0) {
			MyUncollectedBo temp;
			for (int i = 0; i < dataSize; i++) {
				temp = new MyUncollectedBo();
				// Example: calculateWay 0, channel 3, row 1 and calculateType 0 give "030100"
				// (YX3CDYYSBF) as the ysbf key, "031100" (YX3CDYSSBF) as the ssbf key and "032100"
				// (YX3CDYYJSSBF) as the yjbf key.
				final String ysbfKey = this.keyMap.get(String.valueOf(this.calculateWay) + this.sellChannel + "0" + i + this.calculateType + "0");
				final String ssbfKey = this.keyMap.get(String.valueOf(this.calculateWay) + this.sellChannel + "1" + i + this.calculateType + "0");
				final String yjbfKey = this.keyMap.get(String.valueOf(this.calculateWay) + this.sellChannel + "2" + i + this.calculateType + "0");

				final String ysjsKey = this.keyMap.get(String.valueOf(this.calculateWay) + this.sellChannel + "0" + i + this.calculateType + "1");
				final String ssjsKey = this.keyMap.get(String.valueOf(this.calculateWay) + this.sellChannel + "1" + i + this.calculateType + "1");
				final String yjjsKey = this.keyMap.get(String.valueOf(this.calculateWay) + this.sellChannel + "2" + i + this.calculateType + "1");

				// The MyUncollectedBo setters do not follow the local names. The column 0 key goes
				// to Yssbf, column 1 to Sssbf, and column 2, the entry the dialog edits and
				// resetData clears, to Ysbf. Counts follow the same pattern.
				temp.setYssbfKey(ysbfKey);
				temp.setYssbfValue((!EmptyUtil.isEmpty(this.calculate.getMapData().get(ysbfKey))) ? this.calculate.getMapData().get(ysbfKey).toString() : "0.00");
				temp.setYsbfKey(yjbfKey);
				temp.setYsbfValue(!EmptyUtil.isEmpty(this.calculate.getMapData().get(yjbfKey)) ? this.calculate.getMapData().get(yjbfKey).toString() : "0.00");
				temp.setSssbfKey(ssbfKey);
				temp.setSssbfValue(!EmptyUtil.isEmpty(this.calculate.getMapData().get(ssbfKey)) ? this.calculate.getMapData().get(ssbfKey).toString() : "0.00");

				temp.setYssjsKey(ysjsKey);
				temp.setYssjsValue(!EmptyUtil.isEmpty(this.calculate.getMapData().get(ysjsKey)) ? this.calculate.getMapData().get(ysjsKey).toString() : "0");

				temp.setYsjsKey(yjjsKey);
				temp.setYsjsValue(!EmptyUtil.isEmpty(this.calculate.getMapData().get(yjjsKey)) ? this.calculate.getMapData().get(yjjsKey).toString() : "0");

				temp.setSssjsKey(ssjsKey);
				temp.setSssjsValue(!EmptyUtil.isEmpty(this.calculate.getMapData().get(ssjsKey)) ? this.calculate.getMapData().get(ssjsKey).toString() : "0");
				// Row titles and policyPeriod: row 0 is 2. Row 1 is 3 in salary, and -3 with the
				// title "三次及以上" in assessment. Row 2, reached only when calculateType is 1, is -4.
				if (i == 0) {
					temp.setTitle("二次");
					temp.setPolicyPeriod(2);
				} else if (i == 1) {
					if (this.calculateWay == 0) {
						temp.setTitle("三次");
						temp.setPolicyPeriod(3);
					} else {
						temp.setTitle("三次及以上");
						temp.setPolicyPeriod(-3);
					}

				} else {
					temp.setTitle("四次及以上");
					temp.setPolicyPeriod(-4);
				}
				tempList.add(temp);
			}
		}
		// addListView draws the rows, then scrolls to the top if needScoll is set.
		this.listData.addAll(tempList);
		this.addListView(this.listData);
	}

	/**
	 * 添加list小view布局
	 *
	 * @param datas
	 */
	private void addListView(final List<MyUncollectedBo> datas) {
		// Inflates a fresh row view for each item, with the auto or manual layout chosen by
		// isAutoCalculate, and appends it to layout. The bars are fractions of the column 0 value:
		// in auto mode, 1000, 400 and 250 give bars of 1, 0.4 and 0.25. When
		// StringUtils.compareTwoDoubleValues does not hold for the column 0 amount against 0,
		// every amount bar is 0 and each text reads "0.00元".
		for (int i = 0; i < datas.size(); i++) {

			if (isAutoCalculate) {
				ViewMode holder = null;
				final View view = this.mInflater.inflate(R.layout.el_auto_calculate_item, null);
				holder = new ViewMode();
				holder.tv_title = (TextViewEllipsize) view.findViewById(R.id.tv_title);
				holder.hv_receivable = (HistogramView) view.findViewById(R.id.hv_receivable);
				holder.htv_receivable = (HistogramTextView) view.findViewById(R.id.htv_receivable);
				holder.hv_net_receipts_before = (HistogramView) view.findViewById(R.id.hv_net_receipts_before);
				holder.htv_net_receipts_before = (HistogramTextView) view.findViewById(R.id.htv_net_receipts_before);
				holder.hv_expect_to_receive = (HistogramView) view.findViewById(R.id.hv_expect_to_receive);
				holder.htv_expect_to_receive = (HistogramTextView) view.findViewById(R.id.htv_expect_to_receive);

				holder.hv_number_receivable = (HistogramView) view.findViewById(R.id.hv_number_receivable);
				holder.htv_number_receivable = (HistogramTextView) view.findViewById(R.id.htv_number_receivable);
				holder.hv_number_net_receipts_before = (HistogramView) view.findViewById(R.id.hv_number_net_receipts_before);
				holder.htv_number_net_receipts_before = (HistogramTextView) view.findViewById(R.id.htv_number_net_receipts_before);
				holder.hv_number_expect_to_receive = (HistogramView) view.findViewById(R.id.hv_number_expect_to_receive);
				holder.htv_number_expect_to_receive = (HistogramTextView) view.findViewById(R.id.htv_number_expect_to_receive);

				final MyUncollectedBo bo = datas.get(i);
				holder.tv_title.setText(bo.getTitle());
				if (StringUtils.compareTwoDoubleValues(Double.valueOf(bo.getYssbfValue()), 0d)) {
					holder.hv_receivable.setProgress(1d);
					holder.hv_receivable.setRateBackgroundColor("#9166AA");
					holder.htv_receivable.setProgress(1d);
					holder.htv_receivable.setShowText(MeasureUtils.doubleFormatToStr(Double.parseDouble(bo.getYssbfValue()), CalculateFragment.this.calculateWay) + "元");

					holder.hv_net_receipts_before.setProgress(1d * Double.valueOf(bo.getSssbfValue()) / Double.valueOf(bo.getYssbfValue()));
					holder.hv_net_receipts_before.setRateBackgroundColor("#3A81C4");

					holder.htv_net_receipts_before.setProgress(1d);
					holder.htv_net_receipts_before.setShowText(MeasureUtils.doubleFormatToStr(Double.parseDouble(bo.getSssbfValue()), CalculateFragment.this.calculateWay) + "元");
					holder.hv_expect_to_receive.setProgress(1d * Double.valueOf(bo.getYsbfValue()) / Double.valueOf(bo.getYssbfValue()));
					holder.hv_expect_to_receive.setRateBackgroundColor("#76BC2A");

					holder.htv_expect_to_receive.setProgress(1d);
					holder.htv_expect_to_receive.setShowText(MeasureUtils.doubleFormatToStr(Double.parseDouble(bo.getYsbfValue()), CalculateFragment.this.calculateWay) + "元");

				} else {
					holder.hv_receivable.setProgress(0d);
					holder.hv_receivable.setRateBackgroundColor("#9166AA");
					holder.htv_receivable.setProgress(1d);
					holder.htv_receivable.setShowText("0.00元");
					holder.hv_net_receipts_before.setProgress(0d);
					holder.hv_net_receipts_before.setRateBackgroundColor("#3A81C4");
					holder.htv_net_receipts_before.setProgress(1d);
					holder.htv_net_receipts_before.setShowText("0.00元");
					holder.hv_expect_to_receive.setProgress(0d);
					holder.hv_expect_to_receive.setRateBackgroundColor("#76BC2A");
					holder.htv_expect_to_receive.setProgress(1d);
					holder.htv_expect_to_receive.setShowText("0.00元");
				}
				// Salary counts are parsed with Long.valueOf and shown whole, so they must be
				// integer strings. Assessment counts are parsed as doubles and shown through
				// StringUtils.roundUpReturnStr.
				if (CalculateFragment.this.calculateWay == 0) {

					if (Long.valueOf(bo.getYssjsValue()) > 0) {
						holder.hv_number_receivable.setProgress(1d);
						holder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						holder.htv_number_receivable.setProgress(1d);
						holder.htv_number_receivable.setShowText(Long.valueOf(bo.getYssjsValue()) + "件");
						holder.hv_number_net_receipts_before.setProgress(1d * Long.valueOf(bo.getSssjsValue()) / Long.valueOf(bo.getYssjsValue()));
						holder.hv_number_net_receipts_before.setRateBackgroundColor("#3A81C4");
						holder.htv_number_net_receipts_before.setProgress(1d);
						holder.htv_number_net_receipts_before.setShowText(bo.getSssjsValue() + "件");
						holder.hv_number_expect_to_receive.setProgress(1d * Long.valueOf(bo.getYsjsValue()) / Long.valueOf(bo.getYssjsValue()));
						holder.hv_number_expect_to_receive.setRateBackgroundColor("#76BC2A");

						holder.htv_number_expect_to_receive.setProgress(1d);
						holder.htv_number_expect_to_receive.setShowText(bo.getYsjsValue() + "件");
					} else {
						holder.hv_number_receivable.setProgress(0d);
						holder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						holder.htv_number_receivable.setProgress(1d);
						holder.htv_number_receivable.setShowText("0件");

						holder.hv_number_net_receipts_before.setProgress(0d);
						holder.hv_number_net_receipts_before.setRateBackgroundColor("#3A81C4");
						holder.htv_number_net_receipts_before.setProgress(1d);
						holder.htv_number_net_receipts_before.setShowText("0件");

						holder.hv_number_expect_to_receive.setProgress(0d);
						holder.hv_number_expect_to_receive.setRateBackgroundColor("#76BC2A");
						holder.htv_number_expect_to_receive.setProgress(1d);
						holder.htv_number_expect_to_receive.setShowText("0件");
					}
				} else {
					if (StringUtils.compareTwoDoubleValues(Double.valueOf(bo.getYssjsValue()), 0d)) {
						holder.hv_number_receivable.setProgress(1d);
						holder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						holder.htv_number_receivable.setProgress(1d);
						holder.htv_number_receivable.setShowText(StringUtils.roundUpReturnStr(Double.valueOf(bo.getYssjsValue())) + "件");
						holder.hv_number_net_receipts_before.setProgress(1d * Double.valueOf(bo.getSssjsValue()) / Double.valueOf(bo.getYssjsValue()));
						holder.hv_number_net_receipts_before.setRateBackgroundColor("#3A81C4");
						holder.htv_number_net_receipts_before.setProgress(1d);
						holder.htv_number_net_receipts_before.setShowText(StringUtils.roundUpReturnStr(Double.valueOf(bo.getSssjsValue())) + "件");
						holder.hv_number_expect_to_receive.setProgress(1d * Double.valueOf(bo.getYsjsValue()) / Double.valueOf(bo.getYssjsValue()));
						holder.hv_number_expect_to_receive.setRateBackgroundColor("#76BC2A");
						holder.htv_number_expect_to_receive.setProgress(1d);
						holder.htv_number_expect_to_receive.setShowText(StringUtils.roundUpReturnStr(Double.valueOf(bo.getYsjsValue())) + "件");

					} else {
						holder.hv_number_receivable.setProgress(0d);
						holder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						holder.htv_number_receivable.setProgress(1d);
						holder.htv_number_receivable.setShowText("0件");
						holder.hv_number_net_receipts_before.setProgress(0d);
						holder.hv_number_net_receipts_before.setRateBackgroundColor("#3A81C4");
						holder.htv_number_net_receipts_before.setProgress(1d);
						holder.htv_number_net_receipts_before.setShowText("0件");
						holder.hv_number_expect_to_receive.setProgress(0d);
						holder.hv_number_expect_to_receive.setRateBackgroundColor("#76BC2A");
						holder.htv_number_expect_to_receive.setProgress(1d);
						holder.htv_number_expect_to_receive.setShowText("0件");
					}
				}

				this.layout.addView(view);
			} else {
				ViewModle viewHolder = null;
				final View convertView = this.mInflater.inflate(R.layout.el_manual_calculate_item, null);
				viewHolder = new ViewModle();
				viewHolder.tv_title = (TextViewEllipsize) convertView.findViewById(R.id.tv_title);
				viewHolder.hv_receivable = (HistogramView) convertView.findViewById(R.id.hv_receivable);
				viewHolder.htv_receivable = (HistogramTextView) convertView.findViewById(R.id.htv_receivable);
				viewHolder.hv_net_receipts_before = (HistogramView) convertView.findViewById(R.id.hv_net_receipts_before);
				viewHolder.htv_net_receipts_before = (HistogramTextView) convertView.findViewById(R.id.htv_net_receipts_before);
				viewHolder.hv_expect_to_receive = (HistogramView) convertView.findViewById(R.id.hv_expect_to_receive);
				viewHolder.htv_expect_to_receive = (HistogramTextView) convertView.findViewById(R.id.htv_expect_to_receive);
				viewHolder.hv_net_receipts_after = (HistogramView) convertView.findViewById(R.id.hv_net_receipts_after);
				viewHolder.htv_net_receipts_after = (HistogramTextView) convertView.findViewById(R.id.htv_net_receipts_after);

				viewHolder.hv_number_receivable = (HistogramView) convertView.findViewById(R.id.hv_number_receivable);
				viewHolder.htv_number_receivable = (HistogramTextView) convertView.findViewById(R.id.htv_number_receivable);
				viewHolder.hv_number_net_receipts_before = (HistogramView) convertView.findViewById(R.id.hv_number_net_receipts_before);
				viewHolder.htv_number_net_receipts_before = (HistogramTextView) convertView.findViewById(R.id.htv_number_net_receipts_before);
				viewHolder.hv_number_expect_to_receive = (HistogramView) convertView.findViewById(R.id.hv_number_expect_to_receive);
				viewHolder.htv_number_expect_to_receive = (HistogramTextView) convertView.findViewById(R.id.htv_number_expect_to_receive);
				viewHolder.hv_number_net_receipts_after = (HistogramView) convertView.findViewById(R.id.hv_number_net_receipts_after);
				viewHolder.htv_number_net_receipts_after = (HistogramTextView) convertView.findViewById(R.id.htv_number_net_receipts_after);
				viewHolder.btn_jump_to_unestamate = (Button) convertView.findViewById(R.id.btn_jump_to_unestamate);
				viewHolder.btn_number_jump_to_unestamate = (Button) convertView.findViewById(R.id.btn_number_jump_to_unestamate);
				final MyUncollectedBo data = datas.get(i);
				viewHolder.tv_title.setText(data.getTitle());
				// Manual rows use the same layout logic, plus an after-adjustment bar per measure.
				if (StringUtils.compareTwoDoubleValues(Double.valueOf(data.getYssbfValue()), 0d)) {

					viewHolder.hv_receivable.setProgress(1d);
					viewHolder.hv_receivable.setRateBackgroundColor("#9166AA");
					viewHolder.htv_receivable.setProgress(1d);
					viewHolder.htv_receivable.setShowText(MeasureUtils.doubleFormatToStr(Double.parseDouble(data.getYssbfValue()), CalculateFragment.this.calculateWay) + "元");

					viewHolder.hv_net_receipts_before.setProgress(1d * Double.valueOf(data.getSssbfValue()) / Double.valueOf(data.getYssbfValue()));
					viewHolder.hv_net_receipts_before.setRateBackgroundColor("#3A81C4");
					viewHolder.htv_net_receipts_before.setProgress(1d);
					viewHolder.htv_net_receipts_before.setShowText(MeasureUtils.doubleFormatToStr(Double.parseDouble(data.getSssbfValue()), CalculateFragment.this.calculateWay) + "元");

					// In manual mode the expected amount may be negative. The bar uses its
					// absolute value, and StringUtils.compareTwoDoubleValues of the expected
					// amount against 0 picks between the two colours.
					viewHolder.hv_expect_to_receive.setProgress(1d * Math.abs(Double.valueOf(data.getYsbfValue())) / Double.valueOf(data.getYssbfValue()));
					if (StringUtils.compareTwoDoubleValues(Double.valueOf(data.getYsbfValue()), 0d)) {
						viewHolder.hv_expect_to_receive.setRateBackgroundColor("#62AAF2");
					} else {
						viewHolder.hv_expect_to_receive.setRateBackgroundColor("#E84C6C");
					}
					viewHolder.htv_expect_to_receive.setProgress(1d);
					viewHolder.htv_expect_to_receive.setShowText(MeasureUtils.doubleFormatToStr(Double.parseDouble(data.getYsbfValue()), CalculateFragment.this.calculateWay) + "元");

					// The after bar is the expected amount combined with the received amount by
					// StringUtils.add, over the column 0 amount.
					viewHolder.hv_net_receipts_after.setProgress(1d * (StringUtils.add(Double.valueOf(data.getYsbfValue()), Double.valueOf(data.getSssbfValue()))) / Double.valueOf(data.getYssbfValue()));
					viewHolder.hv_net_receipts_after.setRateBackgroundColor("#76BC2A");
					viewHolder.htv_net_receipts_after.setProgress(1d);
					// The after text combines the two amounts as already formatted by
					// MeasureUtils.doubleFormatToStr, then formats the result again, so it is
					// built from the same values as the two texts shown for them.
					viewHolder.htv_net_receipts_after.setShowText(MeasureUtils.doubleFormatToStr(StringUtils.add(Double.valueOf(MeasureUtils.doubleFormatToStr(Double.valueOf(data.getYsbfValue()), CalculateFragment.this.calculateWay)),
							Double.valueOf(MeasureUtils.doubleFormatToStr(Double.valueOf(data.getSssbfValue()), CalculateFragment.this.calculateWay))), CalculateFragment.this.calculateWay) + "元");

				} else {
					viewHolder.hv_receivable.setProgress(0d);
					viewHolder.hv_receivable.setRateBackgroundColor("#9166AA");
					viewHolder.htv_receivable.setProgress(1d);
					viewHolder.htv_receivable.setShowText("0.00元");

					viewHolder.hv_net_receipts_before.setProgress(0d);
					viewHolder.hv_net_receipts_before.setRateBackgroundColor("#3A81C4");
					viewHolder.htv_net_receipts_before.setProgress(1d);
					viewHolder.htv_net_receipts_before.setShowText("0.00元");

					viewHolder.hv_expect_to_receive.setProgress(0d);
					viewHolder.hv_expect_to_receive.setRateBackgroundColor("#62AAF2");
					viewHolder.htv_expect_to_receive.setProgress(1d);
					viewHolder.htv_expect_to_receive.setShowText("0.00元");
					viewHolder.hv_net_receipts_after.setProgress(0d);
					viewHolder.hv_net_receipts_after.setRateBackgroundColor("#76BC2A");
					viewHolder.htv_net_receipts_after.setProgress(1d);
					viewHolder.htv_net_receipts_after.setShowText("0.00元");
				}

				if (calculateWay == 0) {/** 件数 */
					// Salary counts must be integers here as well, because Long.valueOf parses all
					// three.
					if (Long.valueOf(data.getYssjsValue()) > 0) {
						viewHolder.hv_number_receivable.setProgress(1d);
						viewHolder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						viewHolder.htv_number_receivable.setProgress(1d);
						viewHolder.htv_number_receivable.setShowText(Long.valueOf(data.getYssjsValue()) + "件");

						viewHolder.hv_number_net_receipts_before.setProgress(1d * Long.valueOf(data.getSssjsValue()) / Long.valueOf(data.getYssjsValue()));
						viewHolder.hv_number_net_receipts_before.setRateBackgroundColor("#3A81C4");
						viewHolder.htv_number_net_receipts_before.setProgress(1d);
						viewHolder.htv_number_net_receipts_before.setShowText(data.getSssjsValue() + "件");

						// Counts use plain long arithmetic: 10 receivable, 4 received and -3
						// expected give bars of 0.4 and 0.3, the second in the second colour, and
						// (-3 + 4) / 10 = 0.1 for the after bar, with the text "1件". An expected
						// count of 0 also gets the second colour.
						viewHolder.hv_number_expect_to_receive.setProgress(Math.abs(1d * Long.valueOf(data.getYsjsValue())) / Long.valueOf(data.getYssjsValue()));
						if (Long.valueOf(data.getYsjsValue()) > 0) {
							viewHolder.hv_number_expect_to_receive.setRateBackgroundColor("#62AAF2");
						} else {
							viewHolder.hv_number_expect_to_receive.setRateBackgroundColor("#E84C6C");
						}

						viewHolder.htv_number_expect_to_receive.setProgress(1d);
						viewHolder.htv_number_expect_to_receive.setShowText(data.getYsjsValue() + "件");
						viewHolder.hv_number_net_receipts_after.setProgress(1d * (Long.valueOf(data.getYsjsValue()) + Long.valueOf(data.getSssjsValue())) / Long.valueOf(data.getYssjsValue()));
						viewHolder.hv_number_net_receipts_after.setRateBackgroundColor("#76BC2A");
						viewHolder.htv_number_net_receipts_after.setProgress(1d);
						viewHolder.htv_number_net_receipts_after.setShowText((Long.valueOf(data.getYsjsValue()) + Long.valueOf(data.getSssjsValue())) + "件");
					} else {
						viewHolder.hv_number_receivable.setProgress(0d);
						viewHolder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						viewHolder.htv_number_receivable.setProgress(1d);
						viewHolder.htv_number_receivable.setShowText("0件");

						viewHolder.hv_number_net_receipts_before.setProgress(0d);
						viewHolder.hv_number_net_receipts_before.setRateBackgroundColor("#62AAF2");
						viewHolder.htv_number_net_receipts_before.setProgress(1d);
						viewHolder.htv_number_net_receipts_before.setShowText("0件");

						viewHolder.hv_number_expect_to_receive.setProgress(0d);
						viewHolder.hv_number_expect_to_receive.setRateBackgroundColor("#3A81C4");
						viewHolder.htv_number_expect_to_receive.setProgress(1d);
						viewHolder.htv_number_expect_to_receive.setShowText("0件");

						viewHolder.hv_number_net_receipts_after.setProgress(0d);
						viewHolder.hv_number_net_receipts_after.setRateBackgroundColor("#3A81C4");
						viewHolder.htv_number_net_receipts_after.setProgress(1d);
						viewHolder.htv_number_net_receipts_after.setShowText("0件");
					}

				} else {
					if (StringUtils.compareTwoDoubleValues(Double.valueOf(data.getYssjsValue()), 0d)) {
						viewHolder.hv_number_receivable.setProgress(1d);
						viewHolder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						viewHolder.htv_number_receivable.setProgress(1d);
						viewHolder.htv_number_receivable.setShowText(StringUtils.roundUpReturnStr(Double.valueOf(data.getYssjsValue())) + "件");
						viewHolder.hv_number_net_receipts_before.setProgress(1d * Double.valueOf(data.getSssjsValue()) / Double.valueOf(data.getYssjsValue()));
						viewHolder.hv_number_net_receipts_before.setRateBackgroundColor("#3A81C4");
						viewHolder.htv_number_net_receipts_before.setProgress(1d);
						viewHolder.htv_number_net_receipts_before.setShowText(StringUtils.roundUpReturnStr(Double.valueOf(data.getSssjsValue())) + "件");
						// For assessment counts the colour is chosen by StringUtils.compareTozero
						// on the expected count.
						if (StringUtils.compareTozero(Double.valueOf(data.getYsjsValue()))) {
							viewHolder.hv_number_expect_to_receive.setRateBackgroundColor("#62AAF2");
						} else {
							viewHolder.hv_number_expect_to_receive.setRateBackgroundColor("#E84C6C");
						}
						viewHolder.hv_number_expect_to_receive.setProgress(Math.abs(1d * Double.valueOf(data.getYsjsValue())) / Double.valueOf(data.getYssjsValue()));
						viewHolder.htv_number_expect_to_receive.setProgress(1d);
						viewHolder.htv_number_expect_to_receive.setShowText(StringUtils.roundUpReturnStr(Double.valueOf(data.getYsjsValue())) + "件");
						viewHolder.hv_number_net_receipts_after.setProgress(1d * (StringUtils.add(Double.valueOf(data.getYsjsValue()), Double.valueOf(data.getSssjsValue())) / Double.valueOf(data.getYssjsValue())));
						viewHolder.hv_number_net_receipts_after.setRateBackgroundColor("#76BC2A");
						viewHolder.htv_number_net_receipts_after.setProgress(1d);
						viewHolder.htv_number_net_receipts_after.setShowText(StringUtils.roundUpReturnStr(StringUtils.add(Double.valueOf(data.getYsjsValue()), Double.valueOf(data.getSssjsValue()))) + "件");
					} else {
						viewHolder.hv_number_receivable.setRateBackgroundColor("#9166AA");
						viewHolder.hv_number_receivable.setProgress(0d);
						viewHolder.htv_number_receivable.setProgress(1d);
						viewHolder.htv_number_receivable.setShowText("0件");

						viewHolder.hv_number_net_receipts_before.setRateBackgroundColor("#62AAF2");
						viewHolder.hv_number_net_receipts_before.setProgress(0d);
						viewHolder.htv_number_net_receipts_before.setProgress(1d);
						viewHolder.htv_number_net_receipts_before.setShowText("0件");

						viewHolder.hv_number_expect_to_receive.setRateBackgroundColor("#3A81C4");
						viewHolder.hv_number_expect_to_receive.setProgress(0d);
						viewHolder.htv_number_expect_to_receive.setProgress(1d);
						viewHolder.htv_number_expect_to_receive.setShowText("0件");

						viewHolder.hv_number_net_receipts_after.setRateBackgroundColor("#3A81C4");
						viewHolder.hv_number_net_receipts_after.setProgress(0d);
						viewHolder.htv_number_net_receipts_after.setProgress(1d);
						viewHolder.htv_number_net_receipts_after.setShowText("0件");
					}
				}
				// Opens the uncollected-policy dialog for this row. It passes the row BO, the
				// channel, the month window, the person and mode values, and this fragment's
				// message handler, through which edits come back to onReceiveMessage.
				viewHolder.btn_jump_to_unestamate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						final UncollectedPolicyDialogFragment dfm = new UncollectedPolicyDialogFragment();
						final Bundle bundle = new Bundle();
						bundle.putString("sellChannel", CalculateFragment.this.sellChannel + "");
						bundle.putSerializable("data", data);
						bundle.putString("begin", CalculateFragment.this.startDateStr);
						bundle.putString("end", CalculateFragment.this.endDateStr);
						bundle.putString("personId", CalculateFragment.this.getArguments().getString("personId"));
						bundle.putString("userName", CalculateFragment.this.getArguments().getString("userName"));
						bundle.putString("monthYear", CalculateFragment.this.getArguments().getString("comDate"));
						bundle.putString("calculateType", CalculateFragment.this.calculateType + "");
						bundle.putString("calculateWay", CalculateFragment.this.calculateWay + "");

						// The dialog learns whether it is in half-year mode, for which begin and
						// end hold the window; otherwise they are empty.
						bundle.putBoolean("isHalf", getArguments().getBoolean("isHalfOfYeaRCalculate"));

						dfm.setArguments(bundle);
						dfm.setSendMsgHandler(CalculateFragment.this.getMessageHandler());
						CalculateFragment.this.pushDialogFragment(dfm);
						NBSEventTraceEngine.onClickEventExit();
					}
				});

				// The count button opens the same dialog with an identical bundle.
				viewHolder.btn_number_jump_to_unestamate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						final UncollectedPolicyDialogFragment dfm = new UncollectedPolicyDialogFragment();
						final Bundle bundle = new Bundle();
						bundle.putString("sellChannel", CalculateFragment.this.sellChannel + "");
						bundle.putSerializable("data", data);
						bundle.putString("begin", CalculateFragment.this.startDateStr);
						bundle.putString("end", CalculateFragment.this.endDateStr);
						bundle.putString("personId", CalculateFragment.this.getArguments().getString("personId"));
						bundle.putString("userName", CalculateFragment.this.getArguments().getString("userName"));
						bundle.putString("monthYear", CalculateFragment.this.getArguments().getString("comDate"));
						bundle.putString("calculateType", CalculateFragment.this.calculateType + "");
						bundle.putString("calculateWay", CalculateFragment.this.calculateWay + "");

						bundle.putBoolean("isHalf", getArguments().getBoolean("isHalfOfYeaRCalculate"));

						dfm.setArguments(bundle);
						dfm.setSendMsgHandler(CalculateFragment.this.getMessageHandler());
						CalculateFragment.this.pushDialogFragment(dfm);
						NBSEventTraceEngine.onClickEventExit();
					}
				});

				this.layout.addView(convertView);
			}
		}

		// After a tab click the view scrolls back to the top; a dialog edit leaves the position
		// alone, because onReceiveMessage cleared needScoll.
		if (CalculateFragment.this.needScoll) {
			this.myScroll.scrollTo(0, 0);
		}
	}

}
