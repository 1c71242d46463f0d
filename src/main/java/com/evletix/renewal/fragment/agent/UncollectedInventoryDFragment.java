/*
 * Shows a dialog that lists an agent's uncollected policy records, filters them by policy number,
 * holder name and an effective-date window, and returns the summed premium of the rows the user
 * ticks. During setup it derives the allowed date window from the arguments, writes its bounds
 * into both date labels, and requests data with empty name and policy filters. Each search repeats
 * the same remote call under action tag 1001. The response is copied into allData with every row
 * unselected. Tapping a row flips its flag and adjusts a running count and premium, which exist
 * only as label text and are parsed back on each change. Confirm posts the premium total and
 * dismisses the dialog.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bo.AgentWsqdBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.agent.AgentWsqdBOEx;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.personal.MeasureUtils;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:未收清单对话框<br/>
 */
@NBSInstrumented
public class UncollectedInventoryDFragment extends BaseListDialoglFragment implements View.OnClickListener {

	/**
	 * Root of the inflated center layout. Every widget and table lookup goes through it, so
	 * oninitCenterView must run before setTableView and initWidgets.
	 */
	private View					contentView;

	private EditextViewEllipsize	policy_code;				// 保单号

	private EditextViewEllipsize	policy_holder_name;			// 投保人姓名

	private TextViewEllipsize		underwriting_start_date;	// 承保开始日期

	private TextViewEllipsize		underwriting_end_date;		// 承保结束日期

	private Button					btn_search;					// 搜索按钮

	private Button					btn_confirm;				// 确定按钮

	private LinearLayout			layout_start_date;			// 开始布局

	private LinearLayout			layout_end_date;			// 结束布局

	private CalendarPopwin			calender;					// 日历

	private Map<String, String>		map				= new HashMap<String, String>();

	/**
	 * The label text, such as "3件", is the only store of the selected count. setTotalData strips
	 * "件" and parses it back, so writing any other format here breaks that parse.
	 */
	private TextViewEllipsize		tvTotalNumber;				// 已选总件数

	/**
	 * Holds the selected premium the same way, for example "0.00元". It is parsed back after "元" is
	 * stripped, and confirm sends it as the result.
	 */
	private TextViewEllipsize		tvTotalPreum;				// 已选保费

	private LayoutInflater			myInflater;

	private MyAdapter				adapter;

	/**
	 * Rows of the last response, each wrapped with its own selection flag. It stays null until the
	 * first successful response, which is why the adapter and the confirm button check it.
	 */
	private List<AgentWsqdBOEx>		allData;

	/**
	 * Inclusive lower bound for any date picked in either calendar. It is set in initWidgetsEvent
	 * from the checkMonth1 argument.
	 */
	private Date					start;						// 生效开始日期

	/**
	 * Inclusive upper bound, paired with start.
	 */
	private Date					end;						// 生效结束日期

	/**
	 * Message shown when a picked date falls outside start..end. It is chosen together with the
	 * bounds.
	 */
	private String					dateTips		= "";

	/**
	 * Window decor view, watched for layout passes so the policy number can be padded when the
	 * keyboard hides.
	 */
	private View					rootView;

	/**
	 * Kept so onDestroyView removes this same listener instance from the decor view's observer.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener	layoutListener;

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Kept in a field so the response handler and setTotalData can redraw the table.
		adapter = new MyAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		this.tableView = (UITableView) contentView.findViewById(R.id.underwriting_list);
	}

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initWidgets() {
		policy_code = (EditextViewEllipsize) contentView.findViewById(R.id.et_policy_number);

		policy_holder_name = (EditextViewEllipsize) contentView.findViewById(R.id.policy_holder_name);

		underwriting_start_date = (TextViewEllipsize) contentView.findViewById(R.id.tv_underwriting_start_date);

		underwriting_end_date = (TextViewEllipsize) contentView.findViewById(R.id.tv_underwriting_end_date);

		btn_search = (Button) contentView.findViewById(R.id.btn_search_underwriting_data);

		btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);

		layout_start_date = (LinearLayout) contentView.findViewById(R.id.layout_start_date);

		layout_end_date = (LinearLayout) contentView.findViewById(R.id.layout_end_date);

		tvTotalPreum = (TextViewEllipsize) contentView.findViewById(R.id.tv_total_preum);

		tvTotalNumber = (TextViewEllipsize) contentView.findViewById(R.id.tv_total_number);

		rootView = getActivity().getWindow().getDecorView();

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		btn_search.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		layout_start_date.setOnClickListener(this);
		layout_end_date.setOnClickListener(this);

		// Moving focus away from the policy number field pads its text.
		policy_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					lpadPolicyCode();
				}

			}
		});

		// Padding also runs on any layout pass in which nothing covers the bottom of the window.
		// That catches the keyboard hiding while the field still has focus.
		layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				// r.bottom is the position above soft keypad or device button.
				// if keypad is shown, the r.bottom is smaller than that before.
				int visibleHeight = r.height() + r.top;
				// For example, a decor height of 1920 with a frame from 0 to 1920 gives 1920 and
				// pads. With the keyboard up the frame bottom drops, for example to 1100, so
				// nothing happens.
				if (visibleHeight >= rootView.getHeight()) {
					lpadPolicyCode();
				}
			}
		};
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		// leixing arrives as a string, so a non-numeric value throws NumberFormatException here.
		// The value 13 selects the window from the monthFirstDayT_25 and monthLastDayT_14 helpers;
		// any other value selects the T_37 and T_26 helpers.
		if (Integer.valueOf(getArguments().getString("leixing")) == 13) {
			DateUtils.monthFirstDayT_25(getArguments().getString("checkMonth1"));
			// Bounds are parsed to Date so the calendar callbacks can compare them. The labels
			// receive the same strings, so the first request covers the whole window.
			start = DateUtils.StringToDate(DateUtils.monthFirstDayT_25(getArguments().getString("checkMonth1")), "yyyy-MM-dd");
			end = DateUtils.StringToDate(DateUtils.monthLastDayT_14(getArguments().getString("checkMonth1")), "yyyy-MM-dd");
			dateTips = "只能选择T-25月到T-14月之间的日期";
			underwriting_start_date.setText(DateUtils.monthFirstDayT_25(getArguments().getString("checkMonth1")));
			underwriting_end_date.setText(DateUtils.monthLastDayT_14(getArguments().getString("checkMonth1")));

		} else {
			start = DateUtils.StringToDate(DateUtils.monthFirstDayT_37(getArguments().getString("checkMonth1")), "yyyy-MM-dd");
			end = DateUtils.StringToDate(DateUtils.monthLastDayT_26(getArguments().getString("checkMonth1")), "yyyy-MM-dd");
			dateTips = "只能选择T-37月到T-26月之间的日期";
			underwriting_start_date.setText(DateUtils.monthFirstDayT_37(getArguments().getString("checkMonth1")));
			underwriting_end_date.setText(DateUtils.monthLastDayT_26(getArguments().getString("checkMonth1")));
		}

		// Totals start at zero in the exact formats setTotalData parses.
		tvTotalPreum.setText("0.00元");
		tvTotalNumber.setText("0件");
	}

	@Override
	protected void initWidgetsData() {
		// Reads the date labels that initWidgetsEvent filled in, so it must run after
		// initWidgetsEvent.
		getMeasureData();
	}

	@Override
	protected void initTitle() {
		this.backBtn.setVisibility(View.GONE);
		this.titleTv.setText("未收清单");
		this.dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myInflater = inflater;
		contentView = inflater.inflate(R.layout.dfm_content_uncollected_list, null);
		calender = new CalendarPopwin(inflater, getActivity());
		return contentView;
	}

	@Override
	public void onClick(View v) {
		// Click tracing opens here and must be closed. Each early return below calls
		// onClickEventExit before leaving.
		NBSEventTraceEngine.onClickEventEnter(v, this);

		switch (v.getId()) {

		// 搜索按钮
			case R.id.btn_search_underwriting_data :

				if (underwriting_start_date.getText() != null && underwriting_end_date.getText() != null) {

					// This local map hides the field of the same name. It carries the same keys as
					// getMeasureData, with the user's filters filled in.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("yearMonth", getArguments().getString("checkMonth"));
					map.put("leixing", Integer.valueOf(getArguments().getString("leixing")));
					map.put("TbrName", policy_holder_name.getText().toString());
					map.put("empNo", getArguments().get("agentCode"));
					// The label text is parsed back into a date in yyyy-MM-dd form.
					map.put("beginDate",
							DateUtils.StringToDateParse(underwriting_start_date.getText().toString(), "yyyy-MM-dd"));

					map.put("endDate", DateUtils.StringToDateParse(underwriting_end_date.getText().toString(), "yyyy-MM-dd"));
					map.put("policyCode", policy_code.getText().toString());

					// Totals are reset because the response replaces allData with every row
					// unselected.
					tvTotalPreum.setText("0.00元");
					tvTotalNumber.setText("0件");

					this.getUncollecterData(map);

				} else {
					DialogHelper.showConfirmDialog(this.getActivity(), "", "请选择生效日期");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}

				break;

			case R.id.btn_confirm :
				// Confirming needs at least one selected record, also before any search response.
				if (allData == null || !this.isDataSelect()) {
					DialogHelper.showConfirmDialog(this.getActivity(), "", "请至少选择一条记录！");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}

				Message msg = new Message();
				msg.what = 10000;

				// The premium travels as text without its suffix, for example "150.50元" becomes
				// "150.50". It is handed to postMessage with what set to 10000 before the dialog
				// closes.
				msg.obj = tvTotalPreum.getText().toString().replace("元", "");

				this.postMessage(msg);
				this.dismiss();
				break;

			case R.id.layout_start_date :
				// Picking a start date. The picked day must not be after the current end label and
				// must lie within start..end. A failure shows a dialog and leaves the label
				// unchanged.
				calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
					@Override
					public void onCalenderClick(Date date) {
						if (!(underwriting_end_date.getText() != null)) {
							underwriting_start_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
						} else {
							try {
								// Formatting and reparsing drops the picked time of day, for
								// example 14:30 becomes midnight of that day. Comparisons against
								// the label and the bounds therefore work by calendar day.
								SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
								Date nowDate = mSimpleDateFormat.parse(underwriting_end_date.getText().toString());
								date = mSimpleDateFormat.parse(mSimpleDateFormat.format(date));
								// The picked day must be on or before the current end date.
								if (!date.after(nowDate)) {

									// Both bounds are inclusive, so the picked day must fall from
									// start to end.
									if (!date.before(start) && !date.after(end)) {
										underwriting_start_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
									} else {
										DialogHelper.showConfirmDialog(UncollectedInventoryDFragment.this.getActivity(),
												"提示信息", dateTips);
									}
								} else {
									DialogHelper.showConfirmDialog(UncollectedInventoryDFragment.this.getActivity(),
											"提示信息", "开始生效日期必须小于等于结束生效日期”");
								}

							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				});
				break;

			case R.id.layout_end_date :

				// An end date can be picked only once the start label holds text.
				if (underwriting_start_date.getText() != null && !underwriting_start_date.getText().toString().equals("")) {
					calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
						@Override
						public void onCalenderClick(Date date) {
							try {
								SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
								Date nowDate = mSimpleDateFormat.parse(underwriting_start_date.getText().toString());
								date = mSimpleDateFormat.parse(mSimpleDateFormat.format(date));
								// A picked end equal to the start day is accepted, because only a
								// day strictly before it is rejected.
								if (!date.before(nowDate)) {

									if (!date.before(start) && !date.after(end)) {
										underwriting_end_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
									} else {
										DialogHelper.showConfirmDialog(UncollectedInventoryDFragment.this.getActivity(),
												"提示信息", dateTips);
									}
								} else {
									DialogHelper.showConfirmDialog(UncollectedInventoryDFragment.this.getActivity(),
											"提示信息", "开始生效日期必须小于等于结束生效日期”");
								}

							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					DialogHelper.showConfirmDialog(this.getActivity(), "提示信息", "请先输入开始时间");
				}
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null && layoutListener != null) {
			// Removing the listener stops layout callbacks from padding policy_code after this
			// view is torn down.
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
	}

	/**
	 * A non-blank policy number is passed to Tools.lpad with width 15 and pad "0". Text that
	 * StringUtils.isBlank rejects is left untouched, so an empty field stays empty.
	 */
	private void lpadPolicyCode() {
		if (policy_code.getText() != null) {
			String policyCode = policy_code.getText().toString();
			if (!StringUtils.isBlank(policyCode)) {
				policy_code.setText(Tools.lpad(policyCode, 15, "0"));
			}
		}
	}

	/**
	 * 获取未收清单数据
	 */
	private void getUncollecterData(Map searchCondition) {
		// Action tag 1001 routes the reply to the 1001 case of onResponsSuccess. The logged-in
		// user's name is sent as the second argument.
		this.hessianRequest(this, 1001, "代理人继续率未收清单", new Object[]{searchCondition,
			RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * 按默认条件获取未收清单数据
	 */
	private void getMeasureData() {
		// Uses the same keys as a search, but with empty name and policy filters and the full date
		// window from the labels.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("yearMonth", getArguments().getString("checkMonth"));
		map.put("leixing", Integer.valueOf(getArguments().getString("leixing")));
		map.put("TbrName", "");
		map.put("empNo", getArguments().get("agentCode"));
		map.put("beginDate", DateUtils.StringToDateParse(underwriting_start_date.getText().toString(), "yyyy-MM-dd"));

		map.put("endDate", DateUtils.StringToDateParse(underwriting_end_date.getText().toString(), "yyyy-MM-dd"));
		map.put("policyCode", "");
		this.hessianRequest(this, 1001, "代理人继续率未收清单", new Object[]{map,
			RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, final Object resData) {
		// The base handler runs first. A null response leaves the table and totals as they were.
		super.onResponsSuccess(actionTag, resData);
		if (resData != null) {
			switch (actionTag) {
				// 未收清单信息
				case 1001 :
					ResultBO result = (ResultBO) resData;
					// The result object is cast unchecked to a list of raw rows and then rebuilt
					// as selectable rows.
					List<AgentWsqdBO> datas = (List<AgentWsqdBO>) result.getResultObj();
					resetData(datas);
					adapter.notifyDataSetChanged();
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Reuses the existing list instance when there is one. A null response list leaves allData
	 * empty, so confirm then shows the warning.
	 */
	private void resetData(List<AgentWsqdBO> datas) {
		if (allData != null) {
			allData.clear();
		} else {
			allData = new ArrayList<AgentWsqdBOEx>();
		}
		if (datas != null) {
			for (int i = 0; i < datas.size(); i++) {
				AgentWsqdBOEx row = new AgentWsqdBOEx();
				row.setBdYear(datas.get(i).getBdYear());
				row.setCbDate(datas.get(i).getCbDate());
				row.setChannel(datas.get(i).getChannel());
				row.setFeeState(datas.get(i).getFeeState());
				row.setPeriodPrem(datas.get(i).getPeriodPrem());
				row.setPolicyCode(datas.get(i).getPolicyCode());
				row.setPolicyPeriod(datas.get(i).getPolicyPeriod());
				row.setTbrName(datas.get(i).getTbrName());
				// Every fresh row starts unselected, which matches the zeroed totals set before
				// each request.
				row.setThisSelected(false);
				allData.add(row);
			}
		}
	}

	/**
	 * @param selected
	 *            表示是选中状态
	 */
	private void setTotalData(boolean selected, AgentWsqdBOEx bo) {

		// Reads the current totals back from the label text, for example "2件" gives 2 and "150.5元"
		// gives 150.5.
		int totalNumber = Integer.valueOf(tvTotalNumber.getText().toString().replace("件", ""));
		double totalPreum = Double.valueOf(tvTotalPreum.getText().toString().replace("元", ""));

		// Selecting adds the row's premium and one to the count; deselecting subtracts both.
		// getDataFromObj turns the premium into text for parseDouble.
		if (selected) {
			tvTotalPreum.setText(String.valueOf(StringUtils.add(Double.parseDouble(com.evletix.renewal.fragment.personal.utils.StringUtils.getDataFromObj(bo
					.getPeriodPrem())), totalPreum))
					+ "元");
			tvTotalNumber.setText(String.valueOf(totalNumber + 1) + "件");
		} else {
			tvTotalPreum.setText(String.valueOf(StringUtils.sub(totalPreum,
					Double.parseDouble(com.evletix.renewal.fragment.personal.utils.StringUtils.getDataFromObj(bo.getPeriodPrem())))) + "元");
			tvTotalNumber.setText(String.valueOf(totalNumber - 1) + "件");
		}

		// Redraws the table so the tapped row's checkbox background matches its flipped flag.
		adapter.notifyDataSetChanged();
	}

	// 是否有选中的记录
	private boolean isDataSelect() {
		boolean flag = false;
		// Stops at the first selected row. An empty list returns false.
		for (int i = 0; i < allData.size(); i++) {

			if (allData.get(i).isThisSelected()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Draws allData as a single section with one row layout.
	 */
	class MyAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// Shows zero rows until the first response creates allData.
			return allData != null ? allData.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}

		@Override
		public View viewWithType(int type) {
			return myInflater.inflate(R.layout.el_underwriting_list_content, null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {

			// Registers each subview so initViewForRowAtIndexPath can fetch it by id from the
			// holder.
			holder.holderView(view.findViewById(R.id.tv_isSelect));
			holder.holderView(view.findViewById(R.id.tv_policy_number_content));
			holder.holderView(view.findViewById(R.id.tv_policy_holder_name_content));
			holder.holderView(view.findViewById(R.id.tv_payment_time_content));
			holder.holderView(view.findViewById(R.id.tv_channel_content));
			holder.holderView(view.findViewById(R.id.tv_underwriting_date_content));
			holder.holderView(view.findViewById(R.id.tv_receivable_premium_content));
			holder.holderView(view.findViewById(R.id.tv_payment_status_content));
			holder.holderView(view.findViewById(R.id.rl_agent_uncellected));

		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder holder) {
			RelativeLayout rl_agent_uncellected = (RelativeLayout) holder.findViewById(R.id.rl_agent_uncellected);

			final Button tvIsSelected = (Button) holder.findViewById(R.id.tv_isSelect);

			final TextViewEllipsize tvPolicy_number = (TextViewEllipsize) holder
					.findViewById(R.id.tv_policy_number_content);
			final TextViewEllipsize tvPolicy_holder_name = (TextViewEllipsize) holder
					.findViewById(R.id.tv_policy_holder_name_content);
			final TextViewEllipsize tvpayment_time = (TextViewEllipsize) holder
					.findViewById(R.id.tv_payment_time_content);
			final TextViewEllipsize tvPolicy_channel = (TextViewEllipsize) holder
					.findViewById(R.id.tv_channel_content);
			final TextViewEllipsize tvPolicy_underwriting_date = (TextViewEllipsize) holder
					.findViewById(R.id.tv_underwriting_date_content);
			final TextViewEllipsize tvPolicy_receivable_premium = (TextViewEllipsize) holder
					.findViewById(R.id.tv_receivable_premium_content);
			final TextViewEllipsize tvPolicy_payment_status = (TextViewEllipsize) holder
					.findViewById(R.id.tv_payment_status_content);

			// The row index maps directly into allData, since there is only one section.
			final AgentWsqdBOEx bo = allData.get(indexPath.row);

			if (bo.isThisSelected()) {
				tvIsSelected.setBackgroundResource(R.drawable.login_checked);
			} else {
				tvIsSelected.setBackgroundResource(R.drawable.login_unchecked);
			}

			tvPolicy_number.setText(StringUtils.getString(bo.getPolicyCode()));
			tvPolicy_holder_name.setText(StringUtils.getString(bo.getTbrName()));
			tvpayment_time.setText(StringUtils.getString(bo.getPolicyPeriod()));
			tvPolicy_channel.setText(StringUtils.getString(bo.getChannel()));
			tvPolicy_underwriting_date.setText(DateUtils.dateToString(bo.getCbDate(), "yyyy-MM-dd"));
			// The shown premium is formatted by doubleformat2fUp, while setTotalData sums the
			// unformatted value.
			tvPolicy_receivable_premium.setText(StringUtils.getString(MeasureUtils.doubleformat2fUp(Double
					.parseDouble(com.evletix.renewal.fragment.personal.utils.StringUtils.getDataFromObj(bo.getPeriodPrem())))) + "元");
			tvPolicy_payment_status.setText(bo.getFeeState());

			// A new listener is set on each bind so it captures this row's bo. The listener flips
			// the flag first and then updates the totals.
			rl_agent_uncellected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);

					if (bo.isThisSelected()) {
						bo.setThisSelected(false);
						setTotalData(false, bo);

					} else {
						bo.setThisSelected(true);
						setTotalData(true, bo);
					}

					NBSEventTraceEngine.onClickEventExit();
				}
			});

		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {

		}

	}
}
