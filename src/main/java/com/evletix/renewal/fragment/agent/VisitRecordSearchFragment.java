/*
 * Builds a search form for historical visit records and opens VisitManagerFragment with the chosen
 * filters in a Bundle. The filters are organization, one or more commissioners, a start/end date
 * pair, unit, agent and policy codes, and two return-visit states. For users whose category is
 * "101", the organization is picked through OrgListFragment; its choice arrives in
 * onReceiveMessage, which requests the commissioner list. Other users get a default organization
 * and a user-info request from initWidgetsData. onResponsSuccess stores either serviceAgentBOList
 * or groupInfo and resets commissionSelectedList to one false flag per entry, which the
 * commissioner popup adapter and its click handlers read and toggle. Every dropdown reuses the
 * shared spinerPopupWindow and spinnerlistView fields, so each click handler sets its item
 * listener only after the show method has rebuilt them.
 */
package com.evletix.renewal.fragment.agent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.agent.adapter.DistributionAdapter;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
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
 * @ClassName: VisitRecordSearchFragment
 * @Description:历史拜访记录查询
 */

public class VisitRecordSearchFragment extends BaseUIControlFragment {
    private LinearLayout llStartDateSelect2, llEndDateSelect2, spinnerDropDownLayout;
    private TextViewEllipsize tv_return_visit_state2, tv_hesitate_return_visit_state2;
    private TextViewEllipsize tv_commissioner_name2, startDate2, endDate2, companyName2;
    private EditextViewEllipsize tv_policy_number2, tv_company_id2, tv_agent_id2;
    private ImageView btn_clear, btn_search;
    /**
     * One calendar popup serves both date fields; oninitCenterView creates it with a clear option,
     * so a pick can come back as null.
     */
    private CalendarPopwin calender;
    /**
     * Today's date as yyyy-MM-dd, set in initWidgetsData; it is the default end date and the base
     * for the default start date, both at start-up and after clearing.
     */
    private String date;
    private LayoutInflater inflater;
    private LowRateTitleAdapter lowRateTitleAdapter;
    private DistributionAdapter distributionAdapter;
    /**
     * Rebuilt each time the commissioner popup opens; the item handlers call notifyDataSetChanged
     * on it so the selection marks repaint while the popup stays open.
     */
    private CommissionnerNameAdapter commissionnerNameAdapter;

    /**
     * Shared by all three popup builders, and each call overwrites it; the title and state
     * handlers dismiss it and set it to null after a pick.
     */
    private PopupWindow spinerPopupWindow;
    /**
     * Replaced by every show method, so a caller must attach its item listener after showing, or
     * the listener lands on an old list.
     */
    private ListView spinnerlistView;
    private PersonalHomePageBO personalHomePageInfo;
    /**
     * Rows of maps from the user-info response, read by the keys "empName" (display) and "empId"
     * (query id).
     */
    private List<Map> groupInfo;
    /**
     * Action tags passed to hessianRequest; onResponsSuccess matches them to decide how to cast
     * the returned ResultBO.
     */
    private final static int getOrgEmInfo = 804;
    private final static int loadUserBaseInfo = 886;
    private ResultBO resultBO;
    private List<ServiceAgentBO> serviceAgentBOList;
    /**
     * Title menu entries; picking position 0 or 1 swaps in another fragment, while position 2 only
     * sets the title text, since it is this screen.
     */
    private String[] lowContinueRateStr = {"预收前回访管理", "犹豫期内回访管理", "历史拜访记录查询"};
    private String[] distributeStateStr = {"已分配", "未分配"};
    private String[] returnVisitStateStr = {"全部", "已回访", "未回访"};
    /**
     * Only checked for emptiness in the search handler and never shown in a picker.
     */
    private String[] managerStateStr = {"待处理", "通过-已回访已通过", "不通过", "自动通过-待回访暂通过", "通过-待回访暂通过"};
    private String realName;
    private String defaultOrgName;
    private String selectedOrgId, selectedOrgLevel;
    /**
     * Read once when the fragment is built; "101" selects the org-picker and service-agent path,
     * and any other value selects the groupInfo path.
     */
    private String userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();
    private String loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();
    /**
     * comIdStr holds the comma-separated ids of the selected commissioners and is sent as
     * "monitorName"; companylist keeps the last org message text.
     */
    private String companylist, comIdStr;
    /**
     * One flag per entry of whichever list is active (serviceAgentBOList or groupInfo), indexed by
     * the same position as the popup rows.
     */
    private ArrayList<Boolean> commissionSelectedList = new ArrayList<Boolean>();
    /**
     * Names of the selected commissioners, each with a leading space, shown in the commissioner
     * field.
     */
    private String comStr = "";
    private HesitateFragment hesitateFragment;
    private ReceivableFragment receivableFragment;
    private ScrollView sv_visit;

    @Override
    protected void initTitle() {
        titleTv.setText("历史拜访记录查询");
        backBtn.setVisibility(View.GONE);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
        arrow.setVisibility(View.VISIBLE);
        // Tapping the title opens a dropdown of lowContinueRateStr so the user can jump to the
        // sibling management screens.
        titleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLowContinueTitlePop(v, lowContinueRateStr);
                // Set after showLowContinueTitlePop because that call replaces spinnerlistView; a
                // listener set earlier would sit on the previous list.
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        titleTv.setText(lowContinueRateStr[position] + "");
                        spinerPopupWindow.dismiss();
                        // Cleared after dismiss so the next popup builder starts from a fresh
                        // window.
                        spinerPopupWindow = null;
                        if (position == 0) {
                            // Fragments are cached in fields, so choosing the same entry again
                            // reuses the same instance instead of building a new one.
                            if (null == receivableFragment) {
                                receivableFragment = new ReceivableFragment();
                            }
                            container
                                    .setCenterSlideFragment(receivableFragment);
                        } else if (position == 1) {
                            if (null == hesitateFragment) {
                                hesitateFragment = new HesitateFragment();
                            }
                            container
                                    .setCenterSlideFragment(hesitateFragment);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        // Kept for the popup builders and the adapter, which inflate their layouts later, outside
        // this callback.
        this.inflater = inflater;
        fgView = inflater.inflate(R.layout.renewal_lowcontinuerate_visit_record, null);
        calender = new CalendarPopwin(inflater, getActivity());
        // Enables the clear action, which delivers a null date; both date handlers treat null as
        // emptying their field.
        calender.setShowClear(true);
        return fgView;
    }

    @Override
    protected void initWidgets() {
        sv_visit = (ScrollView) fgView.findViewById(R.id.sv_visit);
        companyName2 = (TextViewEllipsize) fgView.findViewById(R.id.companyName2);
        tv_commissioner_name2 = (TextViewEllipsize) fgView.findViewById(R.id.tv_commissioner_name2);
        llStartDateSelect2 = (LinearLayout) fgView.findViewById(R.id.ll_start_date2);
        llEndDateSelect2 = (LinearLayout) fgView.findViewById(R.id.ll_end_date2);
        endDate2 = (TextViewEllipsize) fgView.findViewById(R.id.tv_effective_end_date2);
        startDate2 = (TextViewEllipsize) fgView.findViewById(R.id.tv_effective_start_date2);
        tv_policy_number2 = (EditextViewEllipsize) fgView.findViewById(R.id.tv_policy_number2);
        tv_company_id2 = (EditextViewEllipsize) fgView.findViewById(R.id.tv_company_id2);
        tv_agent_id2 = (EditextViewEllipsize) fgView.findViewById(R.id.tv_agent_id2);
        tv_return_visit_state2 = (TextViewEllipsize) fgView.findViewById(R.id.tv_return_visit_state2);
        tv_hesitate_return_visit_state2 = (TextViewEllipsize) fgView.findViewById(R.id.tv_hesitate_return_visit_state2);
        btn_clear = (ImageView) fgView.findViewById(R.id.btn_clear);
        btn_search = (ImageView) fgView.findViewById(R.id.btn_search);
    }

    /**
     * Builds and shows the title dropdown under v, 100 px wider than v and shifted 60 px left.
     */
    public void showLowContinueTitlePop(View v, String[] datas) {
        lowRateTitleAdapter = new LowRateTitleAdapter(inflater, datas);
        spinnerDropDownLayout = (LinearLayout) inflater.inflate(
                R.layout.renewal_policy_spinner_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout
                .findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(lowRateTitleAdapter);
        spinerPopupWindow = new PopupWindow(v);
        spinerPopupWindow.setWidth(v.getWidth() + 100);
        if (null != datas) {
            // Heights: three or fewer entries get 440 px, longer lists get 110 px per entry, for
            // example 5 entries give 550; a null array leaves the height unset.
            if (datas.length <= 3) {
                spinerPopupWindow.setHeight(440);
            } else {
                spinerPopupWindow.setHeight(110 * datas.length);
            }
        }
        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.spinner_1));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }

    /**
     * Same construction as the title dropdown, but a short list gets 300 px; the three-entry
     * returnVisitStateStr therefore always opens at 300 px.
     */
    public void showStatePop(View v, String[] datas) {
        distributionAdapter = new DistributionAdapter(inflater, datas);
        spinnerDropDownLayout = (LinearLayout) inflater.inflate(
                R.layout.renewal_policy_spinner_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout
                .findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(distributionAdapter);

        spinerPopupWindow = new PopupWindow(v);
        spinerPopupWindow.setWidth(v.getWidth() + 100);
        if (null != datas) {
            if (datas.length <= 3) {
                spinerPopupWindow.setHeight(300);
            } else {
                spinerPopupWindow.setHeight(110 * datas.length);
            }
        }

        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.spinner_1));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        // Both responses rebuild commissionSelectedList so its size matches the list the popup
        // will show; otherwise toggling a row would index past the flags.
        switch (actionTag) {
            // Commissioner list for the organization picked in onReceiveMessage; for example, 4
            // agents produce flags [false, false, false, false], so nothing starts selected.
            case getOrgEmInfo:
                Log.i("LoginActivity", "专员信息接口应答");
                resultBO = (ResultBO) resData;
                serviceAgentBOList = (List<ServiceAgentBO>) resultBO.getResultObj();
                commissionSelectedList.clear();
                for (int i = 0; i < serviceAgentBOList.size(); i++) {
                    commissionSelectedList.add(false);
                }
                break;
            // User-info response requested from initWidgetsData for users outside category "101";
            // it supplies groupInfo for the commissioner popup.
            case loadUserBaseInfo:
                resultBO = (ResultBO) resData;
                personalHomePageInfo = (PersonalHomePageBO) resultBO.getResultObj();
                groupInfo = personalHomePageInfo.getGroupInfo();
                commissionSelectedList.clear();
                if (groupInfo != null && groupInfo.size() > 0) {
                    for (int i = 0; i < groupInfo.size(); i++) {
                        commissionSelectedList.add(false);
                    }
                }
                // With no group rows, the user is set as the sole commissioner: the field shows
                // realName and comIdStr takes the agent id from the application, so a search works
                // without opening the popup.
                if (!userCate.equals("101") && (groupInfo == null || groupInfo.size() == 0)) {
                    tv_commissioner_name2.setText(realName);
                    comIdStr = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();
                }
                break;

        }
    }

    @SuppressLint("UseValueOf")
    @Override
    protected void initWidgetsEvent() {
        // Rebuilds the displayed names from flags already set when events are wired; comStr is
        // appended to, not reset, here.
        for (int i = 0; i < commissionSelectedList.size(); i++) {
            if (commissionSelectedList.get(i)) {
                if (userCate.equals("101")) {
                    comStr += " " + serviceAgentBOList.get(i).getMonitorName();
                } else if (!userCate.equals("101") && groupInfo != null) {
                    comStr += (" " + groupInfo.get(i).get("empName"));
                }
            }
        }
        tv_commissioner_name2.setText(comStr);
        // Only category "101" can change the organization; the field is cleared and
        // OrgListFragment gets this fragment's handler, so its choice returns through
        // onReceiveMessage.
        companyName2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userCate.equals("101")) {
                    tv_commissioner_name2.setText("");
                    OrgListFragment orgListFragment = new OrgListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("distributeState", "");
                    orgListFragment.setArguments(bundle);
                    orgListFragment.setSendMsgHandler(getMessageHandler());
                    orgListFragment.show(getFragmentManager(), "");
                }
            }
        });
        tv_commissioner_name2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userCate.equals("101")) {
                    // The popup opens only once a commissioner list has loaded, which for this
                    // category means after an organization was picked.
                    if (null != serviceAgentBOList && serviceAgentBOList.size() > 0) {
                        showCommissionnerNamePop(v, serviceAgentBOList);
                        spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // Multi-select: each tap flips one flag, then the names and ids
                                // are rebuilt from all flags, so deselecting drops an entry from
                                // both strings.
                                comStr = "";
                                comIdStr = "";
                                Boolean isSelected = commissionSelectedList.get(position);
                                commissionSelectedList.set(position, !isSelected);
                                for (int i = 0; i < commissionSelectedList.size(); i++) {
                                    if (commissionSelectedList.get(i)) {
                                        comStr += " " + serviceAgentBOList.get(i).getMonitorName();
                                        // Only index 0 gets no comma, so if the first selected
                                        // index is above 0 the string starts with a comma; picks
                                        // at 1 and 3 give ",id1,id3", and the check below trims it
                                        // to "id1,id3".
                                        if (i == 0) {
                                            comIdStr = "" + serviceAgentBOList.get(i).getMonitorId();
                                        } else {
                                            comIdStr += ("," + serviceAgentBOList.get(i).getMonitorId());
                                        }
                                    }
                                }
                                if (comIdStr.length() > 0 && comIdStr.substring(0, 1).equals(",")) {
                                    comIdStr = comIdStr.substring(1);
                                }
                                tv_commissioner_name2.setText(comStr);
                                // The popup is not dismissed, so several commissioners can be
                                // toggled in one visit; the adapter repaints the marks.
                                commissionnerNameAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                } else if (!userCate.equals("101") && groupInfo != null) {
                    showCommissionnerNamePop(v, groupInfo);
                    spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            comStr = "";
                            comIdStr = "";
                            Boolean isSelected = commissionSelectedList.get(position);
                            commissionSelectedList.set(position, !isSelected);
                            for (int i = 0; i < commissionSelectedList.size(); i++) {
                                if (commissionSelectedList.get(i)) {
                                    comStr += " " + groupInfo.get(i).get("empName");
                                    // The comma is added only when comIdStr already holds an id,
                                    // so no leading comma can appear; picks at 0 and 2 give
                                    // "e0,e2".
                                    if (comIdStr.equals("")) {
                                        comIdStr += Tools.toString((groupInfo.get(i).get("empId")));
                                    } else {
                                        comIdStr += ("," + Tools.toString((groupInfo.get(i).get("empId"))));
                                    }
                                }
                            }
                            tv_commissioner_name2.setText(comStr);
                            commissionnerNameAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
        // Start-date picker; the chosen date is checked against the current end-date text before
        // it is shown.
        llStartDateSelect2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calender.showCalendar(v, new CalendarPopwin.CalenderClick() {

                    @Override
                    public void onCalenderClick(Date seldate) {
                        // Null comes from the calendar's clear action and empties the start field.
                        if (seldate == null) {
                            startDate2.setText("");

                        } else {

                            // With no end date yet, any start date is accepted as is.
                            if (endDate2.getText() == null || endDate2.getText().toString().equals("")) {
                                startDate2.setText(DateUtils.getFormatDate("yyyy-MM-dd", seldate));
                            } else {
                                try {
                                    // The end text is parsed back to a Date; if it fails to parse,
                                    // the error is logged and the start field keeps its old value.
                                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date nowDate;
                                    nowDate = mSimpleDateFormat.parse(endDate2.getText().toString());
                                    // The start must fall on or before the end date. It must also not
                                    // fall before the bound DateUtils.monthFirstDayT_30 returns
                                    // for the end date. Otherwise a dialog is shown and the field
                                    // keeps its old value.
                                    if (seldate.before(nowDate) || DateUtils.getFormatDate("yyyy-MM-dd", seldate).equals(mSimpleDateFormat.format(nowDate))) {
                                        if (seldate.before(DateUtils.monthFirstDayT_30(nowDate))) {
                                            DialogHelper.showConfirmDialog(getActivity(), "提示信息", "查询日期起止间隔必须小于等于30日");
                                        } else {
                                            startDate2.setText(DateUtils.getFormatDate("yyyy-MM-dd", seldate));
                                        }
                                    } else {
                                        DialogHelper.showConfirmDialog(getActivity(), "提示信息",
                                                "开始日期必须小于等于结束承保日期");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        });


        // End-date picker; it refuses to open until a start date exists, because every end check
        // is made against the start.
        llEndDateSelect2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (startDate2.getText() == null || startDate2.getText().toString().equals("")) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息",
                            "请先输入开始时间");
                } else {

                    calender.showCalendar(v, new CalendarPopwin.CalenderClick() {

                        @Override
                        public void onCalenderClick(Date seldate) {
                            // Null from the clear action empties the end field without any check.
                            if (seldate == null) {
                                endDate2.setText("");
                            } else {
                                try {
                                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date nowDate;
                                    nowDate = mSimpleDateFormat.parse(startDate2.getText().toString());
                                    // An end date before the start is rejected with the same
                                    // message the start picker uses.
                                    if (seldate.before(nowDate)) {
                                        DialogHelper.showConfirmDialog(getActivity(), "提示信息",
                                                "开始日期必须小于等于结束承保日期");
                                    } else {
                                        // Mirrors the start-date check, with the bound computed
                                        // from the chosen end date; if the start falls before it,
                                        // the dialog is shown and the end field is left unchanged.
                                        if (nowDate.before(DateUtils.monthFirstDayT_30(seldate))) {
                                            DialogHelper.showConfirmDialog(getActivity(), "提示信息", "查询日期起止间隔必须小于等于30日");
                                        } else {
                                            endDate2.setText(DateUtils.getFormatDate("yyyy-MM-dd", seldate));
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
        // Return-visit state picker; the chosen label is stored as text and converted to a code
        // only at search time.
        tv_return_visit_state2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStatePop(v, returnVisitStateStr);
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        tv_return_visit_state2.setText(returnVisitStateStr[position] + "");
                        spinerPopupWindow.dismiss();
                        spinerPopupWindow = null;
                    }
                });
            }
        });
        // The hesitation-period state uses the same three labels, so both fields map through
        // convertReturnVisitState.
        tv_hesitate_return_visit_state2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStatePop(v, returnVisitStateStr);
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        tv_hesitate_return_visit_state2.setText(returnVisitStateStr[position] + "");
                        spinerPopupWindow.dismiss();
                        spinerPopupWindow = null;
                    }
                });
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All filters are read from the widgets as trimmed text at the moment of the
                // search.
                String companyNameStr = companyName2.getText().toString().trim();
                String startDateStr = startDate2.getText().toString().trim();
                String endDateStr = endDate2.getText().toString().trim();
                String commissioneNameStr = tv_commissioner_name2.getText().toString().trim();
                String companyIdStr = tv_company_id2.getText().toString().trim();
                String agentIdStr = tv_agent_id2.getText().toString().trim();
                String policyNoStr = tv_policy_number2.getText().toString().trim();
                String returnVisitStateStr = tv_return_visit_state2.getText().toString().trim();
                String hesitateReturnVisitStateStr = tv_hesitate_return_visit_state2.getText().toString().trim();
                Bundle bundle = new Bundle();
                // selectedOrgId is set only in onReceiveMessage, so without an organization pick
                // this value stays null.
                bundle.putString("orgId", selectedOrgId);
                bundle.putString("startAcceptTime", startDateStr);
                bundle.putString("endAcceptTime", endDateStr);
                // Despite the key name, this carries comIdStr, the comma-separated commissioner
                // ids, not the displayed names.
                bundle.putString("monitorName", comIdStr);
                bundle.putString("unitCode", companyIdStr);
                bundle.putString("salesCode", agentIdStr);
                bundle.putString("policyCode", policyNoStr);
                // Labels become codes here; for example "已回访" is sent as "1".
                bundle.putString("beforeStatus", convertReturnVisitState(returnVisitStateStr));
                bundle.putString("returnStatus", convertReturnVisitState(hesitateReturnVisitStateStr));

                // The checks run in order, and the first failure shows a dialog and returns, so
                // the Bundle built above is used only when every check passes.
                if (TextUtils.isEmpty(companyNameStr)) {
                    //提示 所属机构未录入
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所属机构未录入！");

                    return;

                } else if (EmptyUtil.isEmpty(commissioneNameStr)) {
                    //提示 续收专员未录入
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "续收专员未录入！");
                    return;

                } else if (EmptyUtil.isEmpty(returnVisitStateStr)) {
                    //提示回访状态未录入
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "回访状态未录入！");
                    return;

                } else if (EmptyUtil.isEmpty(managerStateStr)) {
                    //提示 管理状态未录入
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "管理状态未录入！");
                    return;
                } else {

                    // Each search builds a new result fragment carrying its own arguments.
                    VisitManagerFragment visitManagerFragment = new VisitManagerFragment();
                    visitManagerFragment.setArguments(bundle);
                    container.setCenterSlideFragment(visitManagerFragment);
                }

            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Category "101" loses both the organization and the agent list, so the
                // commissioner popup stays closed until a new organization is picked; other users
                // go back to their default organization.
                if (userCate.equals("101")) {
                    companyName2.setText("");
                    serviceAgentBOList = null;
                } else {
                    companyName2.setText(defaultOrgName);
                }
                // Same rule as the user-info response: with no group rows, the user stays the sole
                // commissioner.
                if (!userCate.equals("101") && (groupInfo == null || groupInfo.size() == 0)) {
                    tv_commissioner_name2.setText(realName);
                } else {
                    tv_commissioner_name2.setText("");
                }
                // Flags are rebuilt to the groupInfo size with nothing selected; for category
                // "101", with no group rows, the list ends up empty.
                commissionSelectedList.clear();
                if (groupInfo != null && groupInfo.size() > 0) {
                    for (int i = 0; i < groupInfo.size(); i++) {
                        commissionSelectedList.add(false);
                    }
                }

                // Dates return to their start-up defaults, computed from the date captured in
                // initWidgetsData.
                startDate2.setText(DateUtils.monthFirstDayT_30(date));
                endDate2.setText(date);
                tv_company_id2.setText("");
                tv_agent_id2.setText("");
                tv_policy_number2.setText("");
                tv_return_visit_state2.setText("全部");
                tv_hesitate_return_visit_state2.setText("全部");
                comStr = "";
            }
        });
    }

    @Override
    protected void initWidgetsData() {
        // Captures today once; the clear button later reuses this value instead of reading the
        // clock again.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = sDateFormat.format(new Date());
        // realName is read before the user-info request below, so the response handler can show
        // it.
        realName = RenewalApplication.getInstance().getLoginUser().getRealName();
        // Category "101" starts with an empty organization and waits for the picker; other users
        // load their default organization and request group info.
        if (userCate.equals("101")) {
            companyName2.setText("");
        } else {
            RenewalApplication.getInstance().getLoginUser().getOrganId();
            // The default organization name comes from the "orgName" entry that
            // BusiService.queryOrgInfoListFromAllId returns.
            defaultOrgName = StringUtils.getString(BusiService.queryOrgInfoListFromAllId().get("orgName"));
            companyName2.setText(defaultOrgName);
            String userId = RenewalApplication.getInstance().getLoginUser().getRawStaffId();
            // The request sends the staff id as "personId" together with the login name; its reply
            // comes back to onResponsSuccess under loadUserBaseInfo.
            Map map = new HashMap();
            map.put("personId", userId);
            hessianRequest(this, loadUserBaseInfo, "个人中心首页信息", new Object[]{map, loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }

        // The default range ends today and starts at the bound DateUtils.monthFirstDayT_30 derives
        // from today.
        startDate2.setText(DateUtils.monthFirstDayT_30(date));
        endDate2.setText(date);

        tv_company_id2.setText("");
        tv_agent_id2.setText("");
        tv_policy_number2.setText("");
        tv_return_visit_state2.setText("全部");
        tv_hesitate_return_visit_state2.setText("全部");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onReceiveMessage(int msgWhat, Object msg) {
        super.onReceiveMessage(msgWhat, msg);
        // Carries the organization picked in OrgListFragment; a null message changes nothing.
        if (null != msg) {
            companylist = msg.toString().trim();
            // The name is the text after the last "|"; "a|b|Org" gives "Org", and text with no "|"
            // gives lastIndexOf -1, so the whole string is used.
            int lastIndexOf = companylist.lastIndexOf("|");
            String companyname = companylist.substring(lastIndexOf + 1, companylist.length());
            commissionSelectedList.clear();
            for (int i = 0; i < commissionSelectedList.size(); i++) {
                if (commissionSelectedList.get(i)) {
                    commissionSelectedList.set(i, false);
                }
            }
            companyName2.setText(companyname);
            // Looks up orgId and orgLevel for the chosen name; both are kept in fields, and orgId
            // is later sent by the search.
            Map selectedOrgInfoList = BusiService.queryOrgInfoListFromName(companyname);
            selectedOrgId = (String) selectedOrgInfoList.get("orgId");
            selectedOrgLevel = (String) selectedOrgInfoList.get("orgLevel");
            Map map = new HashMap();
            map.put("orgId", selectedOrgId);
            map.put("orgLevel", selectedOrgLevel);
            // Asks for the commissioners of the chosen organization; the reply replaces
            // serviceAgentBOList and resets the flags in onResponsSuccess.
            hessianRequest(this, getOrgEmInfo, "专员查询", new Object[]{map, loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }
    }

    // 专员名popWindow
    private void showCommissionnerNamePop(View v, List list) {
        // Unlike the other popups, this one has a fixed 800 px height for more than three rows, so
        // long commissioner lists scroll inside it.
        commissionnerNameAdapter = new CommissionnerNameAdapter(list);
        spinnerDropDownLayout = (LinearLayout) inflater.inflate(
                R.layout.renewal_commissioner_name_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout
                .findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(commissionnerNameAdapter);
        spinerPopupWindow = new PopupWindow(v);
        spinerPopupWindow.setWidth(v.getWidth() + 100);
        if (null != list) {
            if (list.size() <= 3) {
                spinerPopupWindow.setHeight(300);
            } else {
                spinerPopupWindow.setHeight(800);
            }
        }
        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.spinner_1));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }

    /**
     * Renders rows from either list type, a ServiceAgentBO list or a list of groupInfo maps,
     * choosing the cast by userCate.
     */
    private class CommissionnerNameAdapter extends BaseAdapter {
        private List data;

        public CommissionnerNameAdapter(List data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list shows an empty popup instead of failing.
            if (null == data) {
                return 0;
            } else {
                return data.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are reused through a ViewHolder stored as the view's tag, so findViewById
            // runs only for newly inflated rows.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
                viewHolder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
                viewHolder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
                viewHolder.commissionner_name = (TextView) convertView.findViewById(R.id.commissionner_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (userCate.equals("101")) {
                ServiceAgentBO serviceAgentBO = (ServiceAgentBO) data.get(position);
                viewHolder.commissionner_name.setText(serviceAgentBO.getMonitorName());
            } else if (!userCate.equals("101") && groupInfo != null) {
                Map map = (Map) data.get(position);
                viewHolder.commissionner_name.setText(map.get("empName").toString());
            }
            viewHolder.commissionner_name.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
            // The radio mark is read from commissionSelectedList at the same position, so the
            // flags must stay aligned with the adapter's list.
            if (commissionSelectedList.get(position)) {
                viewHolder.is_selected.setBackgroundResource(R.drawable.radio_choosed);
            } else {
                viewHolder.is_selected.setBackgroundResource(R.drawable.radio_unchoosed);
            }
            return convertView;
        }

        public class ViewHolder {
            LinearLayout ll_commissionner_name;
            TextView is_selected, commissionner_name;

        }
    }

    /**
     * Maps the state labels to request codes: "全部" becomes "0", "已回访" becomes "1", "未回访" becomes
     * "2", and any other text, including an empty one, becomes "".
     */
    private String convertReturnVisitState(String returnVisitState) {
        if (returnVisitState.equals("全部")) {
            return "0";
        } else if (returnVisitState.equals("已回访")) {
            return "1";
        } else if (returnVisitState.equals("未回访")) {
            return "2";
        } else {
            return "";
        }
    }
}
