/*
 * A search form for renewal policies. It collects filter values from date pickers, single-choice
 * and multi-choice drop-downs and free-text fields, checks them, and hands them as Bundle
 * arguments to RenewalTwoListFragment. Remote calls go through hessianRequest with an integer tag,
 * and onResponsSuccess switches on that tag to store bank records, group members or agents. Those
 * fill the option lists that the pop-ups later show. Every pop-up method builds a new PopupWindow
 * and ListView and stores them in shared fields, so a caller attaches its item listener only after
 * the show call. Multi-choice state lives in list (pay counts), maps (banks) and
 * commissionSelectedList, which matches the specialist rows by index.
 */
package com.evletix.renewal.fragment.policy;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.policy.RenewalTwoBo;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.agent.OrgListFragment;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.payment.adapter.MechanismAdpter;
import com.evletix.renewal.fragment.policy.adpter.CommissionnerNameAdapter;
import com.evletix.renewal.fragment.policy.adpter.RenewalTwoAdpter;
import com.evletix.renewal.fragment.policy.adpter.RenewalTwoNameAdpter;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 续优宝查询
 *
 */
public class RenewalTwoFragment extends BaseUIControlFragment implements View.OnClickListener {

	public RenewalTwoFragment() {
		comList = new ArrayList<>();
	}
	// 续优保共有
	private TextViewEllipsize tx_companyName, tx_paid_star, tx_paid_end, tx_renewalserviceName, tx_pay_time, tx_distribution_channel, tx_renewal_status, tx_coststatus, tx_setvice_status, tx_bankname;
	private EditextViewEllipsize tx_renewal_name, edt_policy_number, edt_premium_min, edt_premium_max, edt_service_code, edt_service_name;
	private ImageView clear_policy_search, search_policy, img_arrowbut;
	private LinearLayout spinnerlayout, spinnerDropDownLayout, spinnerDropDownLayout1;
	private ListView spinnerlistView, spinnerlistView1;
	private View rootView, view;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	private CalendarPopwin calender;
	private String defaultOrgName;
	/**
	 * Request tags: each hessianRequest passes one and onResponsSuccess switches on it to route
	 * the reply, so the values must stay distinct.
	 */
	private final int getUserOrgInfo = 101, getMessageSum = 102, getBankNameList = 103, getOrgEmInfo = 104, loadUserBaseInfo = 105;

	private LayoutInflater inflater;
	private MechanismAdpter orgInfoAdapter;
	private LinearLayout orginDropDownLayout;
	private ExpandableListView orginlistView;

	@Override
	protected View oninitCenterView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = layoutInflater;
		// initWidgets looks up every widget through this view, so this method must run before
		// initWidgets.
		view = layoutInflater.inflate(R.layout.fragment_renewaltwo, null);
		// One calendar pop-up serves both date fields. With the clear option on, it can return
		// null, and the date callbacks treat null as emptying the field.
		calender = new CalendarPopwin(layoutInflater, getActivity());
		calender.setShowClear(true);
		return view;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("续优宝保单");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
		//续优保共有
		tx_companyName = (TextViewEllipsize) view.findViewById(R.id.tx_companyName);
		tx_paid_star = (TextViewEllipsize) view.findViewById(R.id.tx_paid_star);
		tx_paid_end = (TextViewEllipsize) view.findViewById(R.id.tx_paid_end);
		tx_renewalserviceName = (TextViewEllipsize) view.findViewById(R.id.tx_renewalserviceName);
		tx_pay_time = (TextViewEllipsize) view.findViewById(R.id.tx_pay_time);
		tx_distribution_channel = (TextViewEllipsize) view.findViewById(R.id.tx_distribution_channel);
		tx_renewal_status = (TextViewEllipsize) view.findViewById(R.id.tx_renewal_status);
		tx_coststatus = (TextViewEllipsize) view.findViewById(R.id.tx_coststatus);
		tx_setvice_status = (TextViewEllipsize) view.findViewById(R.id.tx_setvice_status);
		tx_bankname = (TextViewEllipsize) view.findViewById(R.id.tx_bankname);
		tx_renewal_name = (EditextViewEllipsize) view.findViewById(R.id.tx_renewal_name);
		edt_policy_number = (EditextViewEllipsize) view.findViewById(R.id.edt_policy_number);
		edt_premium_min = (EditextViewEllipsize) view.findViewById(R.id.edt_premium_min);
		edt_premium_max = (EditextViewEllipsize) view.findViewById(R.id.edt_premium_max);
		edt_service_code = (EditextViewEllipsize) view.findViewById(R.id.edt_service_code);
		edt_service_name = (EditextViewEllipsize) view.findViewById(R.id.edt_service_name);

		// 清除和检索图片
		clear_policy_search = (ImageView) view.findViewById(R.id.clear_policy_search);
		search_policy = (ImageView) view.findViewById(R.id.search_policy);
		// 箭头
		img_arrowbut = (ImageView) view.findViewById(R.id.img_arrowbut);
		spinnerlayout = (LinearLayout) view.findViewById(R.id.spinnerid);
		// The activity's decor view, whose visible frame the global layout listener measures to
		// tell whether the soft keyboard is covering part of the window.
		rootView = getActivity().getWindow().getDecorView();
		//初始化状态
		initDate();
		// 二次续优宝保单量
		lowContinueRateStr();
		// 缴费次数选项
		list();
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		//续优保共有
		clear_policy_search.setOnClickListener(this);
		search_policy.setOnClickListener(this);
		img_arrowbut.setOnClickListener(this);
		tx_companyName.setOnClickListener(this);
		tx_paid_star.setOnClickListener(this);
		tx_paid_end.setOnClickListener(this);
		tx_renewalserviceName.setOnClickListener(this);
		tx_pay_time.setOnClickListener(this);
		tx_distribution_channel.setOnClickListener(this);
		tx_renewal_status.setOnClickListener(this);
		tx_coststatus.setOnClickListener(this);
		tx_setvice_status.setOnClickListener(this);
		tx_bankname.setOnClickListener(this);
		// Watches every layout pass of the window: a visible area shorter than the root means the
		// keyboard is up. Once the keyboard is gone, the policy number is padded and the title bar
		// is shown again.
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				//可见区域底部位置
				int visibleHeight = r.height() + r.top;
				if (visibleHeight < rootView.getHeight()) {
					//android程序负责键盘弹出
					if (userTouch.equals("Y")) {
						titleBarLayout.setVisibility(View.GONE);
					}
				} else {
					lpadPolicyCode();
					titleBarLayout.setVisibility(View.VISIBLE);
					//android 程序负责键盘隐藏
					userTouch = "N";
				}
			}
		};
		// Added to the decor view's tree, so it outlives this fragment's own views; onDestroy
		// removes it.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		//保费最小
		edt_premium_min.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				CharSequence s = charSequence;
				if (s.toString().contains(".")) {
					// Digits after the dot are length − 1 − dot index. For "12.345" that is 6 − 1
					// − 2 = 3 > 2, so the text is cut to index 5, giving "12.34", with the cursor
					// at the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						edt_premium_min.setText(s);
						edt_premium_min.setSelection(s.length());
					}
				}
				// substring(0) returns the whole trimmed string, so this matches only text that is
				// exactly ".". That becomes "0." with the cursor after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					edt_premium_min.setText(s);
					edt_premium_min.setSelection(2);
				}
				// For "05" the text starts with 0, has length 2 and its second character is not
				// ".", so only "0" is kept; "0.5" passes unchanged.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
					edt_premium_min.setText(s.subSequence(0, 1));
					edt_premium_min.setSelection(1);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		//保费最大
		edt_premium_max.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				CharSequence s = charSequence;
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						edt_premium_max.setText(s);
						edt_premium_max.setSelection(s.length());
					}
				}
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					edt_premium_max.setText(s);
					edt_premium_max.setSelection(2);
				}
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
					edt_premium_max.setText(s.subSequence(0, 1));
					edt_premium_max.setSelection(1);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}

	@Override
	protected void initWidgetsData() {
		// Cached from the logged-in user. loginUserName goes with later remote requests, and
		// realName fills the specialist field when there is no group.
		loginUserOrgId = RenewalApplication.getInstance().getLoginUser().getOrganId();
		loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();
		realName = RenewalApplication.getInstance().getLoginUser().getRealName();
		// Category "101" users start with no company and pick one through OrgListFragment. Other
		// users get their default organisation from a local lookup, and their profile is requested
		// with personId set to the raw staff id; the reply arrives under loadUserBaseInfo.
		if (userCate.equals("101")) {
			tx_companyName.setText("");
		} else {
			Map orgInfoList = BusiService.queryOrgInfoListFromAllId();
			defaultOrgName = StringUtils.getString(orgInfoList.get("orgName"));
			selectedOrgId = StringUtils.getString(orgInfoList.get("orgId"));
			tx_companyName.setText(defaultOrgName);
			String userId = RenewalApplication.getInstance().getLoginUser().getRawStaffId();
			Map map = new HashMap();
			map.put("personId", userId);
			hessianRequest(this, loadUserBaseInfo, "个人中心首页信息", new Object[]{map, loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
		// The bank list is requested for every user. Its reply then starts the unread-count
		// request, so these two calls run one after the other.
		getBankNameList();
	}


	@Override
	protected void refershInitWidgetsData() {
		super.refershInitWidgetsData();
	}

	@Override
	public void onDestroy() {
		// Detaches the keyboard listener from the decor view so it no longer fires after the
		// fragment is gone; the null checks let this run safely if the widgets were never built.
		if (rootView != null && globalLayoutListener != null) {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
			globalLayoutListener = null;
		}
		super.onDestroy();
	}

	/**
	 * 获取未读消息条数
	 */
	private void getMessageSum() {
		String userName = "";
		// The first request argument is the user category for category "101" users and the login
		// user name for all others.
		if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
			userName = RenewalApplication.getInstance().getLoginUser().getUserCate();
		} else {
			userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		}
		hessianRequest(this, getMessageSum, "未读条数获取", new Object[]{userName, "3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * 获取银行列表
	 */
	private void getBankNameList() {
		// Takes no arguments. The reply is a map whose RETURN_FLAG decides between filling maps
		// and showing RETURN_MESSAGE.
		hessianRequest(this, getBankNameList, "银行名称", new Object[]{}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	private List comList;
	private List<String> parentList = null;
	private List<String> parentListes = null;
	private Map<String, List<String>> childMap = null;
	private int postion = -1;
	/**
	 * Shared by the four single-choice drop-downs, the pay-count pop-up and the specialist pop-up.
	 * Each show method swaps in a new window, so dismiss calls reach the one opened last.
	 */
	private PopupWindow spinerPopupWindow = new PopupWindow();
	/**
	 * Used only by the bank pop-up, so it never replaces the window held in spinerPopupWindow.
	 */
	private PopupWindow spinerPopupWindow1 = new PopupWindow();
	private List<RenewalTwoBo> lowContinueRateStr = new ArrayList<>();
	/**
	 * Pay-count options and the live adapter data for showTrialType. Their checked flags are the
	 * committed choice, and renewalTwoBos holds a copy taken when the pop-up opens so that cancel
	 * can restore it.
	 */
	private List<RenewalTwoBo> list = new ArrayList<>();
	private List<RenewalTwoBo> renewalTwoBos = new ArrayList<>();
	/**
	 * In each single-choice array, the tapped row index picks the text to display. Element 0 is
	 * the default that initDate sets.
	 */
	private String[] returnVisitStateStr = new String[]{"全部", "个险", "银险"};
	private String[] iscoststatus = new String[]{"全部", "是", "否"};
	private String[] renewalstatus = new String[]{"全部", "待申购", "申购中", "已申购", "申购失败", "赎回中", "已赎回待抵缴", "赎回失败", "抵缴中", "抵缴成功", "抵缴失败"};
	private String[] setvicestatus = new String[]{"全部", "督导件", "专收件"};
	/**
	 * Starts empty and is set to "N" by the keyboard listener; only "Y" hides the title bar.
	 */
	private String userTouch = "";
	/**
	 * Bank rows, each carrying "show" and "chose" flags set to "Y" or "N", plus one trailing row
	 * with show "Y" and no bank fields. mapes is the copy restored on cancel.
	 */
	private List<Map> maps = new ArrayList<>();
	private List<Map> mapes = new ArrayList<>();
	private CommissionnerNameAdapter commissionnerNameAdapter;
	private LowRateTitleAdapter lowRateTitleAdapter;
	private RenewalTwoAdpter renewalTwoAdpter;
	private RenewalTwoNameAdpter renewalTwoNameAdpter;
	private String loginUserOrgId;
	private String loginUserName;
	private String realName;
	private String companyId;
	/**
	 * Comma-joined pay counts built when the pay-count pop-up is confirmed, sent as PAYTIME; empty
	 * means none chosen.
	 */
	private String paytime = "";
	/**
	 * Read once when the fragment is constructed, so a logged-in user must already exist in
	 * RenewalApplication at that point.
	 */
	private String userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();
	private List<ServiceAgentBO> serviceAgentBOList;
	private PersonalHomePageBO personalHomePageInfo;
	private List<Map> groupInfo;
	/**
	 * One flag per specialist row, matched by index to serviceAgentBOList for category "101" users
	 * or to groupInfo for others.
	 */
	private ArrayList<Boolean> commissionSelectedList = new ArrayList<>();
	private String selectedOrgId;
	/**
	 * comIdStr is the comma-joined ids of the selected specialists. comStr is their names, each
	 * preceded by a space, as shown in the field.
	 */
	private String comIdStr  = "";
	private String comStr = "";

	/**
	 * 二次续优宝类型
	 */
	private void lowContinueRateStr(){
		RenewalTwoBo renewalTwoBo = new RenewalTwoBo();
		renewalTwoBo.setIschecked(false);
		renewalTwoBo.setName("二次");
		lowContinueRateStr.add(renewalTwoBo);
		renewalTwoBo.setIschecked(false);
		renewalTwoBo.setName("三次");
		lowContinueRateStr.add(renewalTwoBo);
		renewalTwoBo.setIschecked(false);
		renewalTwoBo.setName("四次及以上");
		lowContinueRateStr.add(renewalTwoBo);
	}

	/**
	 * 缴费次数选项，末项为确认/取消行
	 */
	private void list() {
		// Each option is its own object, unchecked at start. The fourth, named "show", is the
		// trailing row, and since the confirm loop maps only the three counts to numbers, it never
		// adds to paytime.
		RenewalTwoBo renewalTwoBo1 = new RenewalTwoBo();
		renewalTwoBo1.setIschecked(false);
		renewalTwoBo1.setName("二次");
		list.add(renewalTwoBo1);
		RenewalTwoBo renewalTwoBo2 = new RenewalTwoBo();
		renewalTwoBo2.setIschecked(false);
		renewalTwoBo2.setName("三次");
		list.add(renewalTwoBo2);
		RenewalTwoBo renewalTwoBo3 = new RenewalTwoBo();
		renewalTwoBo3.setIschecked(false);
		renewalTwoBo3.setName("四次及以上");
		list.add(renewalTwoBo3);
		RenewalTwoBo renewalTwoBo = new RenewalTwoBo();
		renewalTwoBo.setIschecked(false);
		renewalTwoBo.setName("show");
		list.add(renewalTwoBo);
	}


	/**
	 * 左补零，保单号到达15位
	 */
	private void lpadPolicyCode() {
		String policeStr = edt_policy_number.getText().toString();
		// Blank text is left alone, so an empty field is not turned into a run of zeros.
		if (!StringUtils.isBlank(policeStr)) {
			edt_policy_number.setText(Tools.lpad(policeStr, 15, "0"));
		}
	}

	/** 初始化查询条件，应缴日期默认为当月 */
	private void initDate() {
		// For users outside category "101", defaultOrgName may still be null on the first call,
		// before initWidgetsData loads it.
		if (userCate.equals("101")) {
			tx_companyName.setText("");
		} else {
			tx_companyName.setText(defaultOrgName);
		}
		// Both dates are derived from today's yyyy-MM-dd string, giving the first and last day of
		// the current month. That pair already satisfies the search's same-month check.
		tx_paid_star.setText(DateUtils.currtMonthFirstDay(DateUtils.dateToString(DateUtils.getNowDate(), "yyyy-MM-dd")));
		tx_paid_end.setText(DateUtils.currtMonthLastDay(DateUtils.dateToString(DateUtils.getNowDate(), "yyyy-MM-dd")));
		tx_renewalserviceName.setText("");
		tx_pay_time.setText("");
		tx_distribution_channel.setText("全部");
		tx_renewal_status.setText("全部");
		tx_coststatus.setText("全部");
		tx_setvice_status.setText("全部");
		tx_bankname.setText("");
		tx_renewal_name.setText("");
		edt_policy_number.setText("");
		edt_premium_min.setText("");
		edt_premium_max.setText("");
		edt_service_code.setText("");
		edt_service_name.setText("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tx_companyName:
			case R.id.img_arrowbut:
				// Only category "101" users may change the organisation. Picking one clears the
				// specialist text, and OrgListFragment reports the choice through the message
				// handler to onReceiveMessage; other users' taps return at once.
				if (userCate.equals("101")) {
					tx_renewalserviceName.setText("");
					OrgListFragment orgListFragment = new OrgListFragment();
					Bundle bundle = new Bundle();
					bundle.putString("distributeState", "");
					orgListFragment.setArguments(bundle);
					orgListFragment.setSendMsgHandler(getMessageHandler());
					orgListFragment.show(getFragmentManager(),"");
				} else {
					return;
				}
				break;
			case R.id.tx_paid_star:
				calender.showCalendar(view, new CalendarPopwin.CalenderClick() {
					@Override
					public void onCalenderClick(Date value) {
						// A null date comes from the calendar's clear option and empties the
						// field. A start date is accepted when its day is on or before the current
						// end date. Otherwise a dialog is shown and the old value stays.
						if (value == null) {
							tx_paid_star.setText("");
						} else {
							if (tx_paid_end.getText() == null || tx_paid_end.getText().toString().equals("")) {
								tx_paid_star.setText(DateUtils.getFormatDate("yyyy-MM-dd", value));
							} else {
								try {
									SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
									Date nowDate = mSimpleDateFormat.parse(tx_paid_end.getText().toString());
									// Formatting and then parsing the picked value drops its time
									// of day, so the comparison is by day. A pick at 15:30 on the
									// end date becomes midnight of that day, which is not after
									// the end, so it is accepted.
									if (!mSimpleDateFormat.parse(mSimpleDateFormat.format(value)).after(nowDate)) {
										tx_paid_star.setText(DateUtils.getFormatDate("yyyy-MM-dd", value));
									} else {
										DialogHelper.showConfirmDialog(getActivity(), "提示信息", "开始日期必须小于等于结束应缴日期日期");
										return;
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
				break;
			case R.id.tx_paid_end:
				// The end date can only be picked after a start date exists, because the callback
				// compares against the parsed start.
				if (tx_paid_star.getText() == null || tx_paid_star.getText().toString().equals("")) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请先选择开始时间");
				} else {
					calender.showCalendar(view, new CalendarPopwin.CalenderClick() {
						@Override
						public void onCalenderClick(Date value) {
							if (value == null) {
								tx_paid_end.setText("");
							} else {
								try {
									SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
									Date nowDate = mSimpleDateFormat.parse(tx_paid_star.getText().toString());
									// The start parses to midnight, so any pick on the start day
									// itself is not before it and is accepted; only earlier days
									// raise the dialog.
									if (value.before(nowDate)) {
										DialogHelper.showConfirmDialog(getActivity(), "提示信息", "结束日期大于等于开始应缴日期日期");
									} else {
										tx_paid_end.setText(DateUtils.getFormatDate("yyyy-MM-dd", value));
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
				break;
			case R.id.tx_renewalserviceName:
				if (userCate.equals("101")) {

					// serviceAgentBOList is filled only by the getOrgEmInfo reply after an
					// organisation is chosen. Until then, this tap does nothing.
					if(serviceAgentBOList!=null && serviceAgentBOList.size()>0) {
						showCommissionnerNamePop(view, serviceAgentBOList);
						// Set after showCommissionnerNamePop because that method replaces
						// spinnerlistView with a new instance.
						spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								// Each tap toggles row i and then rebuilds both strings from every
								// selected row in index order, so the field always reflects the
								// full current selection.
								comStr = "";
								comIdStr = "";
								Boolean isSelected = commissionSelectedList.get(i);
								commissionSelectedList.set(i, !isSelected);
								for (int j = 0; j < commissionSelectedList.size(); j++) {
									if (commissionSelectedList.get(j)) {
										comStr +=
												" " + serviceAgentBOList.get(j).getMonitorName();
										// Row 0 starts comIdStr, and the other rows append with a
										// leading comma. With rows 1 and 2 selected, holding ids 5
										// and 8, the result is ",5,8", which the check below trims
										// to "5,8".
										if (j == 0) {
											comIdStr = "" + serviceAgentBOList.get(j).getMonitorId();
										}else {
											comIdStr +=
													"," + serviceAgentBOList.get(j).getMonitorId();
										}
									}
								}
								if (comIdStr.length()>0 && comIdStr.substring(0,1).equals(",")) {
									comIdStr = comIdStr.substring(1);
								}
								tx_renewalserviceName.setText(comStr);
								commissionnerNameAdapter.notifyDataSetChanged();
							}
						});
					}
				} else if (groupInfo != null) {
					showCommissionnerNamePop(view, groupInfo);
					spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							comStr = "";
							comIdStr = "";
							Boolean isSelected = commissionSelectedList.get(i);
							commissionSelectedList.set(i, !isSelected);
							for (int j = 0; j < commissionSelectedList.size(); j++) {
								if (commissionSelectedList.get(j)) {
									comStr +=
											" " + groupInfo.get(j).get("empName");
									// Here the first selected id is spotted by comIdStr still
									// being empty, so no leading comma arises.
									if (comIdStr.equals("")) {
										comIdStr += Tools.toString(groupInfo.get(j).get("empId"));
									} else {
										comIdStr +=
												"," + Tools.toString(groupInfo.get(j).get("empId"));
									}
								}
							}
							tx_renewalserviceName.setText(comStr);
							commissionnerNameAdapter.notifyDataSetChanged();
						}
					});
				}
				break;
			case R.id.tx_pay_time:
				// Copies each option into a new object with the same name and checked flag, so
				// later toggles on list leave this snapshot as it was and cancel can restore it.
				renewalTwoBos.clear();
				for (int i = 0; i < list.size(); i++) {
					RenewalTwoBo renewalTwoBo = new RenewalTwoBo();
					renewalTwoBo.setIschecked(list.get(i).isIschecked());
					renewalTwoBo.setName(list.get(i).getName());
					renewalTwoBos.add(renewalTwoBo);
				}
				showTrialType(tx_pay_time);
				break;
			case R.id.tx_distribution_channel:
				// Single choice: a tap writes the array entry at that index and closes the pop-up.
				showLowContinueTitlePop(tx_distribution_channel, returnVisitStateStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						tx_distribution_channel.setText("" + returnVisitStateStr[i]);
						spinerPopupWindow.dismiss();
					}
				});
				break;
			case R.id.tx_renewal_status:
				showLowContinueTitlePop(tx_renewal_status, renewalstatus);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						tx_renewal_status.setText("" + renewalstatus[i]);
						spinerPopupWindow.dismiss();
					}
				});
				break;
			case R.id.tx_coststatus:
				showLowContinueTitlePop(tx_coststatus, iscoststatus);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						tx_coststatus.setText("" + iscoststatus[i]);
						spinerPopupWindow.dismiss();
					}
				});
				break;
			case R.id.tx_setvice_status:
				showLowContinueTitlePop(tx_setvice_status, setvicestatus);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						tx_setvice_status.setText("" + setvicestatus[i]);
						spinerPopupWindow.dismiss();
					}
				});
				break;
			case R.id.tx_bankname:
				// Opens only after a non-empty bank list has arrived. Each row is copied into a
				// new map so that toggling chose in maps leaves the cancel snapshot unchanged; the
				// trailing row copies only its two flags.
				if (maps.size() > 0) {
					mapes.clear();
					for (int i = 0; i < maps.size(); i++) {
						Map map = new HashMap();
						if (i == maps.size() - 1) {
							map.put("show", maps.get(i).get("show"));
							map.put("chose", maps.get(i).get("chose"));
						} else {
							map.put("BANKCODE", maps.get(i).get("BANKCODE"));
							map.put("BANKNAME", maps.get(i).get("BANKNAME"));
							map.put("show", maps.get(i).get("show"));
							map.put("chose", maps.get(i).get("chose"));
						}
						mapes.add(map);
					}
					showTrialTypes(tx_bankname);
				}
				break;
			case R.id.clear_policy_search:
				// Resetting the form restores the same defaults used at startup, with no pay count chosen.
				initDate();
				// Clearing the flags here means the pay-count, bank and specialist pop-ups all
				// reopen with nothing selected.
				paytime = "";
				for (RenewalTwoBo bo : list) {
					bo.setIschecked(false);
				}
				for (Map bankMap : maps) {
					bankMap.put("chose", "N");
				}
				for (int i = 0; i < commissionSelectedList.size(); i++) {
					commissionSelectedList.set(i, false);
				}
				break;
			case R.id.search_policy:
				//检索
				if (EmptyUtil.isEmpty(tx_companyName.getText())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所属机构未录入!");
					return;
				}
				if (EmptyUtil.isEmpty(tx_paid_star.getText())||EmptyUtil.isEmpty(tx_paid_end.getText())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "应缴日期未录入!");
					return;
				}
				// The first day of the month is derived from each date. Dates in the same month
				// give equal strings; dates in different months do not, and are rejected.
				if (!DateUtils.currtMonthFirstDay(""+tx_paid_star.getText()).equals(DateUtils.currtMonthFirstDay(""+tx_paid_end.getText()))) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "应缴日期不能跨月!");
					return;
				}
				if (EmptyUtil.isEmpty(tx_distribution_channel.getText())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "销售渠道未录入!");
					return;
				}
				if (EmptyUtil.isEmpty(tx_renewal_status.getText())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "续优宝状态未录入!");
					return;
				}
				if (EmptyUtil.isEmpty(tx_coststatus.getText())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "是否考核未录入!");
					return;
				}
				if (EmptyUtil.isEmpty(tx_setvice_status.getText())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "服务类型未录入!");
					return;
				}
				// Only checked when both bounds are filled. Min "500" and max "200" give 500 >
				// 200, which shows the dialog.
				if (!EmptyUtil.isEmpty(edt_premium_min.getText()) && !EmptyUtil.isEmpty(edt_premium_max.getText())){
					if(Double.parseDouble(""+edt_premium_min.getText()) > Double.parseDouble(""+edt_premium_max.getText())){
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保费区间起始数值必须不大于保费区间截止数值!");
						return;
					}
				}
				RenewalTwoListFragment renewalTwoListFragment = new RenewalTwoListFragment();
				Bundle bundle = new Bundle();
				// This key carries selectedOrgId, the organisation id, not the displayed name. For
				// category "101" users it is set only once onReceiveMessage runs.
				bundle.putString("ORGNAME", selectedOrgId);
				bundle.putString("DUETIMESTART", tx_paid_star.getText() +"");
				bundle.putString("DUETIMEEND", tx_paid_end.getText() +"");
				// Sends the displayed specialist names from the text field.
				bundle.putString("SERVICENAME", tx_renewalserviceName.getText() +"");
				bundle.putString("POLICYCODE", edt_policy_number.getText() +"");
				// For example, "2,4" when the first and third count options were confirmed, or ""
				// when none were.
				bundle.putString("PAYTIME", paytime + "");//缴费次数
				bundle.putString("PERIODPREMSTART", edt_premium_min.getText() +"");
				bundle.putString("PERIODPREMEND", edt_premium_max.getText() +"");
				bundle.putString("SALENAME", tx_distribution_channel.getText() +"");
				bundle.putString("XYBSTATUS", tx_renewal_status.getText() +"");
				bundle.putString("ISSUPERVISE", tx_coststatus.getText() +"");
				bundle.putString("SERVICETYPE", tx_setvice_status.getText() +"");
				bundle.putString("BANKNAME", tx_bankname.getText() +"");
				bundle.putString("XYBNAME", tx_renewal_name.getText() +"");
				bundle.putString("SERVICECODE", edt_service_code.getText() +"");
				bundle.putString("MONITORNAME", edt_service_name.getText() +"");
				renewalTwoListFragment.setArguments(bundle);
				// The result list replaces this form in the container's center slot, built from
				// the arguments above.
				container.setCenterSlideFragment(renewalTwoListFragment);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The base class handles the response first; the switch then stores the payload by tag.
		super.onResponsSuccess(actionTag, resData);
		LogUtils.e("onResponsSuccess " + actionTag);
		switch (actionTag) {
			case getUserOrgInfo:
				break;
			case loadUserBaseInfo://获取用户基本信息
				ResultBO personalHomePageResultBO = (ResultBO) resData;
				personalHomePageInfo = (PersonalHomePageBO) personalHomePageResultBO.getResultObj();
				// One unselected flag is appended per group member so that flag indexes line up
				// with groupInfo rows.
				groupInfo = personalHomePageInfo.getGroupInfo();
				if (groupInfo != null && groupInfo.size()>0) {
					for (int i = 0; i < groupInfo.size(); i++) {
						commissionSelectedList.add(false);
					}
				}
				// With no group, a user outside category "101" becomes the only specialist: the
				// field shows the real name and comIdStr takes the agent id.
				if(!userCate.equals("101") && groupInfo == null){
					tx_renewalserviceName.setText(realName);
					comIdStr = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();

				}
				break;
			case getOrgEmInfo:
				ResultBO orgEmResultBO = (ResultBO) resData;
				// Flags are cleared and rebuilt with one per agent, so a newly chosen
				// organisation's list starts with nothing selected.
				serviceAgentBOList = (List<ServiceAgentBO>) orgEmResultBO.getResultObj();
				commissionSelectedList.clear();
				for (int i = 0; i < serviceAgentBOList.size(); i++) {
					commissionSelectedList.add(false);
				}
				break;
			case getMessageSum://查询未读消息
				ResultBO resultBOs = (ResultBO) resData;
				HashMap hashMap = (HashMap) resultBOs.getResultObj();
				// The badge shows only for a present total other than "0", and counts above 99 are
				// capped: 150 shows "100+", 42 shows "42".
				if (!EmptyUtil.isEmpty(hashMap) && !EmptyUtil.isEmpty(hashMap.get("totalSum")) && !("" + hashMap.get("totalSum")).equals("0")) {
					// The (int) cast needs totalSum to arrive as an Integer.
					int number = EmptyUtil.isEmpty(hashMap.get("totalSum")) ? 0 : (int)hashMap.get("totalSum") ;
					LogUtils.e("getMessageSum onResponsSuccess" + number);
					tocash_message_number.setText(number > 99 ? "100+" : number + "");
					tocash_message_number.setVisibility(View.VISIBLE);
				} else {
					tocash_message_number.setVisibility(View.GONE);
					// With no unread messages, the badge is hidden and the stored gesture number
					// is reset to 0.
					SharedSettingKit.getInstance().setGestrueNumber(0);
					LogUtils.e("getMessageSum +");
				}
				break;
			case getBankNameList:
				LogUtils.e("getBankNameList");
				// Cleared first so a repeated reply does not stack a second copy of the records.
				maps.clear();
				Map map = (HashMap) resData;
				String return_flag = "" + map.get("RETURN_FLAG");
				// Flag "0" marks success. Every record is tagged show "N" and chose "N", and the
				// trailing show "Y" row is added only when at least one record came back.
				if (!EmptyUtil.isEmpty(return_flag) && return_flag.equals("0")) {
					ArrayList<Map> records = (ArrayList<Map>) map.get("RECORDINFO");
					if (records != null && records.size() > 0) {
						for (int i = 0; i < records.size(); i++) {
							records.get(i).put("show", "N");
							records.get(i).put("chose", "N");
						}
					}
					if (records != null) {
						maps.addAll(records);
					}
					// A local map with the same name as the field. The cancel snapshot in the
					// field is not touched here.
					Map mapes = new HashMap();
					if (maps.size() > 0) {
						mapes.put("show", "Y");
						mapes.put("chose", "N");

						maps.add(mapes);
					}
				} else if (!EmptyUtil.isEmpty(return_flag) && return_flag.equals("1")) {
					String return_message = "" + map.get("RETURN_MESSAGE");
					if (!EmptyUtil.isEmpty(return_message)) {
						DialogHelper.showConfirmDialog(getContext(), "提示信息", return_message);
					}
				}
				// The unread-count request follows the bank reply whatever its flag was.
				getMessageSum();
				break;
		}
	}

	/**
	 * 展示下拉效果
	 *
	 * @param view
	 */
	public void showLowContinueTitlePop(View view, String[] list) {
		// Builds a new adapter, layout, list view and window on each call and stores them in the
		// shared fields. Width is the anchor width + 100 px, height is 440 px and the x offset is
		// −60.
		lowRateTitleAdapter = new LowRateTitleAdapter(inflater, list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow = new PopupWindow(view);
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		if (list != null) {
			spinerPopupWindow.setHeight(440);
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	/**
	 * 展示下拉效果
	 *
	 * @param view
	 */
	private void showTrialType(View view) {
		// The adapter is bound to list itself, so "chose" toggles edit the live options. "yes"
		// commits the names and paytime, and any other action restores the snapshot.
		renewalTwoAdpter = new RenewalTwoAdpter(getContext(), inflater, list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(renewalTwoAdpter);
		spinerPopupWindow = new PopupWindow(view);
		spinerPopupWindow.setWidth(view.getWidth() + 20);
		spinerPopupWindow.setHeight(450);
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_dropdown));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -10, 0);
		renewalTwoAdpter.setRenewalTwo(new RenewalTwoAdpter.RenewalTwo() {
			@Override
			public void renewalTwo(int pos, String action) {//点击事件
				if (action.equals("yes")) {
					String names = "";
					paytime = "";
					// Both names and paytime follow list order. With the first and third options
					// checked, names becomes their two names joined by a comma and paytime becomes
					// "2,4".
					for (int i = 0; i < list.size(); i++) {
						if (EmptyUtil.isEmpty(names) && list.get(i).isIschecked()) {
							names = list.get(i).getName();
						} else if (list.get(i).isIschecked()) {
							names = names + ("," + list.get(i).getName());
						}
						if (list.get(i).isIschecked()) {
							if (EmptyUtil.isEmpty(paytime)) {
								if (list.get(i).getName().equals("二次")) {
									paytime = 2 + "";
								} else if (list.get(i).getName().equals("三次")) {
									paytime = 3 + "";
								} else if (list.get(i).getName().equals("四次及以上")) {
									paytime = 4 + "";
								}
							} else {
								if (list.get(i).getName().equals("二次")) {
									paytime += ("," + 2);
								} else if (list.get(i).getName().equals("三次")) {
									paytime += ("," + 3);
								} else if (list.get(i).getName().equals("四次及以上")) {
									paytime += ("," + 4);
								}
							}
						}
					}
					tx_pay_time.setText(names);
					spinerPopupWindow.dismiss();
				} else if (action.equals("chose")) {
					list.get(pos).setIschecked(!list.get(pos).isIschecked());
					renewalTwoAdpter.notifyDataSetChanged();
				} else {
					// List contents are replaced by the snapshot objects, so from here on list
					// holds those copies.
					list.clear();
					list.addAll(renewalTwoBos);
					spinerPopupWindow.dismiss();
				}
			}
		});

	}

	/**
	 * 展示下拉效果
	 *
	 * @param view
	 */
	private void showTrialTypes(View view) {
		// The bank pop-up has its own layout, list view and window fields, so it does not disturb
		// the shared single-choice pop-up.
		renewalTwoNameAdpter = new RenewalTwoNameAdpter(getContext(), inflater, maps);
		spinnerDropDownLayout1 = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView1 = (ListView) spinnerDropDownLayout1.findViewById(R.id.spinner_listView);
		spinnerlistView1.setAdapter(renewalTwoNameAdpter);
		spinerPopupWindow1 = new PopupWindow(view);
		spinerPopupWindow1.setWidth(view.getWidth() + 20);
		spinerPopupWindow1.setHeight(450);
		spinerPopupWindow1.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_dropdown));
		spinerPopupWindow1.setOutsideTouchable(true);
		spinerPopupWindow1.setFocusable(true);
		spinerPopupWindow1.setContentView(spinnerDropDownLayout1);
		spinerPopupWindow1.showAsDropDown(view, -10, 0);
		renewalTwoNameAdpter.setRenewalTwo(new RenewalTwoNameAdpter.RenewalTwo() {
			@Override
			public void renewalTwo(int pos, String action) {
				if (action.equals("yes")) {
					String names = "";
					for (int i = 0; i < maps.size(); i++) {
						// Calling equals on chose requires every row to carry that key, as each
						// row built in getBankNameList does.
						if (EmptyUtil.isEmpty(names) && maps.get(i).get("chose").equals("Y")) {
							names = maps.get(i).get("BANKNAME") + "";
						} else if (maps.get(i).get("chose").equals("Y")) {
							names = names + ("," + maps.get(i).get("BANKNAME"));
						}
					}
					tx_bankname.setText(names);
					spinerPopupWindow1.dismiss();
				} else if (action.equals("chose")) {
					if (maps.get(pos).get("chose").equals("Y")) {
						maps.get(pos).put("chose", "N");
					} else {
						maps.get(pos).put("chose", "Y");
					}
					// The same maps object is handed back to the adapter before refresh; the
					// toggle has already changed it.
					renewalTwoNameAdpter.setLists(maps);
					renewalTwoNameAdpter.notifyDataSetChanged();
				} else {
					// Cancel puts back the copy taken when the pop-up opened.
					maps.clear();
					maps.addAll(mapes);
					spinerPopupWindow1.dismiss();
				}
			}
		});

	}

	@Override
	protected void onReceiveMessage(int what, Object result) {
		super.onReceiveMessage(what, result);
		// The organisation name is the text after the last "|": "A|B|C" gives "C". With no "|",
		// lastIndexOf is −1 and the whole trimmed string is used.
		if (result != null) {
			String companylist = result.toString().trim();
			int lastIndexOf = companylist.lastIndexOf("|");
			String companyname = companylist.substring(lastIndexOf+1,companylist.length());
			tx_companyName.setText(companyname);
			Map orgMap = new HashMap();
			// The name is looked up locally to get orgId and orgLevel, which become the filter for
			// the agent request answered under getOrgEmInfo.
			Map selectedOrgInfoList = BusiService.queryOrgInfoListFromName(companyname);
			String selectedOrgLevel = (String)selectedOrgInfoList.get("orgLevel");
			selectedOrgId = (String)selectedOrgInfoList.get("orgId");
			orgMap.put("orgId", selectedOrgId);
			orgMap.put("orgLevel", selectedOrgLevel);
			hessianRequest(this, getOrgEmInfo, "专员查询", new Object[]{orgMap, loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}
	/**
	 * 展示续优保专员
	 * @param view
	 */
	private void showCommissionnerNamePop(View view,List lists) {
		// The adapter receives the shared commissionSelectedList, so toggles made in onItemClick
		// appear after notifyDataSetChanged. The height is 300 px for up to three rows and 800 px
		// beyond that.
		commissionnerNameAdapter = new CommissionnerNameAdapter(inflater, lists);
		commissionnerNameAdapter.setCommissionSelectedList(commissionSelectedList);
		commissionnerNameAdapter.setGroupInfo(groupInfo);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(commissionnerNameAdapter);
		spinerPopupWindow = new PopupWindow(view);
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		if (lists != null) {
			if (lists.size() <=3 ) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(800);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}
}
