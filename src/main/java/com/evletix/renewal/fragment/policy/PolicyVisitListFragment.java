/*
 * Shows a checkable list of policies for visit registration and passes the checked ones on to a
 * batch-entry screen. On data setup it reads the policy code and applicant id from the arguments.
 * If no applicant id is given, it first requests one and sends the visit-list request from
 * onResponsSuccess; otherwise it sends the list request at once. The list response fills visitList
 * and a parallel isSelectList of flags, index for index, which the adapter, the select-all box and
 * the batch button all read and write. The batch button checks the chosen rows, joins their policy
 * codes and opens PolicyVisitBatchAddFragment, while each row's buttons open history and
 * order-file dialogs.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import bo.PolicyDetailBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保单拜访界面
 */
public class PolicyVisitListFragment extends TPBaseListFragment {

    /**
     * Root layout inflated in oninitCenterView; setTableView and initWidgets look up their views
     * inside it, so it must exist before they run.
     */
    private View inView;
    /**
     * Holds the last response, cast in onResponsSuccess before the switch on the action tag.
     */
    private ResultBO resultBO;
    /**
     * Kept so the adapter's viewWithType can inflate each row layout.
     */
    private LayoutInflater inflater;
    private List policyVisitList;
    private HashMap<String, Object> requestMap;
    /**
     * The three tags are passed to hessianRequest and switched on in onResponsSuccess to route
     * each response to its handler.
     */
    private static final int getApplicantId = 802;
    private static final int getPolicyDetail = 801;
    private static final int getPolicyVisitList = 907;
    private String policyCode;
    private String renewalType;
    private String liabilityState;
    private PolicyDetailBO policyDetail;
    private Long customerId;
    /**
     * Comes from the arguments, or from the customer-name prefix in the getPolicyDetail response;
     * the getApplicantId handler uses a local variable of the same name and leaves this field
     * unchanged.
     */
    private String applicantid = "";
    /**
     * Rows of the visit-list response; each map is read by keys such as policyCode,
     * liabilitystatue, payToDate and visitBaseId.
     */
    private List<Map> visitList;
    /**
     * Read when the fragment is constructed, so a logged-in user must already exist; userName is
     * sent with every request here.
     */
    private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
    private String userName = loginUser.getUserName();
    /**
     * Check state per row, the same length and order as visitList; it is rebuilt with every flag
     * false on each list response.
     */
    private List<Boolean> isSelectList;
    private CheckBox cb_select_all;
    private TextView tv_all_set;
    /**
     * Count of checked rows; it is reset to zero on each batch click.
     */
    private int selectNum = 0;
    /**
     * Comma-joined codes of the checked rows, passed to the batch screen as policyCode.
     */
    private String policyCodes = "";

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        inView = inflater.inflate(R.layout.renewal_policy_visit, null);
        return inView;
    }

    @Override
    protected void initTitle() {
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        adapter = new PolicyVisitListAdapter();
        return adapter;
    }

    @Override
    protected void setTableView() {
        tableView = (UITableView) inView.findViewById(R.id.policy_visit_ListUiTabView);
    }

    @Override
    protected void initWidgets() {
        cb_select_all = (CheckBox) inView.findViewById(R.id.cb_select_all);
        tv_all_set = (TextView) inView.findViewById(R.id.tv_all_set);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

    }

    @Override
    protected void initWidgetsData() {

        // Expects arguments carrying policyCode, renewalType, liabilityState and applicantid; only
        // policyCode and applicantid take part in the requests below.
        Bundle bundle = getArguments();
        policyCode = bundle.getString("policyCode");
        renewalType = bundle.getString("renewalType");
        liabilityState = bundle.getString("liabilityState");
        applicantid = bundle.getString("applicantid");
        // Without an applicant id, the list request is deferred: the getApplicantId response sends
        // it, and this request takes the policy code and user name as plain arguments.
        if (EmptyUtil.isEmpty(applicantid)) {
            requestMap = new HashMap<String, Object>();
            requestMap.put("policyCode", policyCode);
            hessianRequest(this, getApplicantId, "投保人id详情", new Object[]{policyCode,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        } else {
            requestMap = new HashMap<String, Object>();
            requestMap.put("policyCode", policyCode);
            requestMap.put("applicantid", applicantid);
            // The visit-list request sends the map of policy code and applicant id together with
            // the user name.
            hessianRequest(this, getPolicyVisitList, "查询拜访登记保单", new Object[]{requestMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }

        // Select-all overwrites every row flag and redraws the table; before the list loads, or
        // when it is empty, toggling it changes nothing.
        cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isSelectList == null || !(isSelectList.size() > 0)) {
                    return;
                }
                if (isChecked) {
                    for (int i = 0; i < isSelectList.size(); i++) {
                        if (!isSelectList.get(i)) {
                            isSelectList.set(i, true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < isSelectList.size(); i++) {
                        if (isSelectList.get(i)) {
                            isSelectList.set(i, false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });

        tv_all_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reset so that repeated clicks do not add to the previous count.
                selectNum = 0;

                ArrayList<Map> selectList = new ArrayList<Map>();// 已选
                ArrayList<String> policyStateList = new ArrayList<String>();
                // Walks the flags in step with visitList, so index i in both is the same row;
                // checked rows and their state strings are collected in matching order.
                if (isSelectList != null && isSelectList.size() > 0) {
                    for (int i = 0; i < isSelectList.size(); i++) {
                        if (isSelectList.get(i)) {
                            selectNum++;
                            selectList.add(visitList.get(i));
                            policyStateList.add(Tools.toString(visitList.get(i).get("liabilitystatue")));
                        }
                    }
                }
                if (selectNum > 0) {
                    // With several rows, every row must share the first row's liabilitystatue and
                    // none may have an empty or 终止 state; the first failure shows a dialog and
                    // stops. For example, states A, A, B fail on the third row and nothing opens.
                    if (selectNum > 1) {
                        // 点击批量录入-判断是否同一类型的保单-停效和非停效保单不可同时选择
                        String liabilityState = Tools.toString(selectList.get(0).get("liabilitystatue"));
                        for (int i = 0; i < selectList.size(); i++) {
                            if (!Tools.toString(selectList.get(i).get("liabilitystatue"))
                                    .equals(liabilityState)) {
                                DialogHelper.showConfirmDialog(getActivity(),
                                        "提示信息", "停效和非停效保单不可同时选择！");
                                // The trace exit call comes before every early return so that each
                                // enter call is matched.
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }

                            // policyStateList was filled alongside selectList, so index i refers
                            // to the same row in both.
                            if (policyStateList.get(i).equals("") || policyStateList.get(i).equals("终止")) {
                                DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保单状态为空或终止");
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                        }
                    } else {
                        // 批量录入-保单状态为空或终止-不可选择
                        for (int i = 0; i < policyStateList.size(); i++) {
                            // With a single row, only the empty or 终止 state is checked, since
                            // there is no second row to compare with.
                            if (policyStateList.get(i).equals("") || policyStateList.get(i).equals("终止")) {
                                DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保单状态为空或终止");
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                        }
                    }

                    // Selected codes are joined comma-separated, the first without a leading
                    // comma; codes P1 and P2 give "P1,P2".
                    policyCodes = "";
                    for (int i = 0; i < selectList.size(); i++) {
                        if (i == 0) {
                            policyCodes = policyCodes + Tools.toString(selectList.get(i).get("policyCode"));
                        } else {
                            policyCodes = policyCodes + "," + Tools.toString(selectList.get(i).get("policyCode"));
                        }
                    }

                    // Receives the first row's state, which equals every row's after the checks
                    // above, together with the joined codes and the selected row maps.
                    PolicyVisitBatchAddFragment addFragment = new PolicyVisitBatchAddFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("liabilityState", Tools.toString(selectList.get(0).get("liabilitystatue")));
                    bundle.putString("policyCode", policyCodes);
                    bundle.putSerializable("selectList", selectList);
                    addFragment.setArguments(bundle);
                    // Replaces the centre content with the batch screen through the base class's
                    // container.
                    container.setCenterSlideFragment(addFragment);
                } else {
                    // Nothing was checked, so the click only shows a prompt.
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择保单！");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // The base class handles the response first; the cast to ResultBO below assumes every tag
        // here returns one.
        super.onResponsSuccess(actionTag, resData);
        resultBO = (ResultBO) resData;
        switch (actionTag) {
            case getApplicantId:
                // An empty id sends no list request, so the table stays empty.
                String applicantid = (String) resultBO.getResultObj();
                if (!EmptyUtil.isEmpty(applicantid)) {
                    requestMap = new HashMap<String, Object>();
                    requestMap.put("policyCode", policyCode);
                    requestMap.put("applicantid", applicantid);
                    hessianRequest(this, getPolicyVisitList, "查询拜访登记保单", new Object[]{requestMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                }
                break;
            case getPolicyVisitList:
                // Unchecked cast; a null result leaves an empty table because rowsInSection then
                // returns 0.
                visitList = (List<Map>) resultBO.getResultObj();
                // One false flag per row keeps indices aligned with visitList and clears any
                // earlier selection.
                isSelectList = new ArrayList<Boolean>();

                if (visitList != null && visitList.size() > 0) {
                    for (int i = 0; i < visitList.size(); i++) {
                        isSelectList.add(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case getPolicyDetail:
                policyDetail = (PolicyDetailBO) resultBO.getResultObj();
                // A customer name such as "12-X" is split on '-', and the part before the first
                // dash is parsed as the applicant id, giving "12"; a name without a dash keeps the
                // current applicantid.
                if (policyDetail != null && policyDetail.getCustomerName().contains("-")) {
                    String s[] = policyDetail.getCustomerName().split("-");
                    customerId = Tools.toLong(s[0]);
                    this.applicantid = Tools.toString(customerId);
                }
                // The list request is sent whether or not a new applicant id was found.
                requestMap = new HashMap<String, Object>();
                requestMap.put("policyCode", policyCode);
                requestMap.put("applicantid", this.applicantid);
                hessianRequest(this, getPolicyVisitList, "查询拜访登记保单", new Object[]{requestMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                break;
        }
    }

    /**
     * Table adapter with one section and one row type; its rows come from visitList and its
     * checkboxes write to isSelectList.
     */
    public class PolicyVisitListAdapter extends UITableViewAdapter {

        @Override
        public int viewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(IndexPath indexPath) {
            return 0;
        }

        @Override
        public int rowsInSection(int section) {
            // A null list gives zero rows, so no row is bound before the list response arrives.
            return visitList == null ? 0 : visitList.size();
        }

        @Override
        public View viewWithType(int viewType) {
            View view = inflater.inflate(R.layout.renewal_policy_visit_list_item, null);
            return view;
        }

        @Override
        public void initViewHolder(int viewType, View view, ViewHolder holder) {
            // Registers the root and every child view so that row binding can fetch them through
            // holder.findViewById.
            holder.holderView(view);
            holder.holderView(view.findViewById(R.id.cb_item));
            holder.holderView(view.findViewById(R.id.policy_number));
            holder.holderView(view.findViewById(R.id.channel));
            holder.holderView(view.findViewById(R.id.pay_times));
            holder.holderView(view.findViewById(R.id.policy_state));
            holder.holderView(view.findViewById(R.id.should_pay_date));
            holder.holderView(view.findViewById(R.id.should_pay_premium));
            holder.holderView(view.findViewById(R.id.currency_type));
            holder.holderView(view.findViewById(R.id.policy_holder));
            holder.holderView(view.findViewById(R.id.policy_service_person));
            holder.holderView(view.findViewById(R.id.stage));
            holder.holderView(view.findViewById(R.id.service_commissionner));
            holder.holderView(view.findViewById(R.id.is_opeator_policy));
            holder.holderView(view.findViewById(R.id.btn_history_visit));
            holder.holderView(view.findViewById(R.id.btn_orderfile));
        }

        @Override
        public void initViewForRowAtIndexPath(final IndexPath indexPath, int viewType, final ViewHolder holder) {
            CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb_item);
            TextViewEllipsize policy_number = (TextViewEllipsize) holder.findViewById(R.id.policy_number);
            TextViewEllipsize channel = (TextViewEllipsize) holder.findViewById(R.id.channel);
            TextViewEllipsize pay_times = (TextViewEllipsize) holder.findViewById(R.id.pay_times);
            TextViewEllipsize policy_state = (TextViewEllipsize) holder.findViewById(R.id.policy_state);
            TextViewEllipsize should_pay_date = (TextViewEllipsize) holder.findViewById(R.id.should_pay_date);
            TextViewEllipsize should_pay_premium = (TextViewEllipsize) holder.findViewById(R.id.should_pay_premium);
            TextViewEllipsize currency_type = (TextViewEllipsize) holder.findViewById(R.id.currency_type);
            TextViewEllipsize policy_holder = (TextViewEllipsize) holder.findViewById(R.id.policy_holder);
            TextViewEllipsize policy_service_person = (TextViewEllipsize) holder.findViewById(R.id.policy_service_person);
            TextViewEllipsize stage = (TextViewEllipsize) holder.findViewById(R.id.stage);
            TextViewEllipsize service_commissionner = (TextViewEllipsize) holder.findViewById(R.id.service_commissionner);
            TextViewEllipsize is_opeator_policy = (TextViewEllipsize) holder.findViewById(R.id.is_opeator_policy);
            Button btn_history_visit = (Button) holder.findViewById(R.id.btn_history_visit);
            Button btn_orderfile = (Button) holder.findViewById(R.id.btn_orderfile);


            // The listener is installed before setChecked, so a reused row view writes to this
            // row's index rather than the row it showed before; the setChecked call below then
            // fires it with the value already stored.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isSelectList.set(indexPath.row, true);
                    } else {
                        isSelectList.set(indexPath.row, false);
                    }
                }
            });

            // Restores the stored check state, because row views are reused as the table scrolls.
            if (isSelectList.get(indexPath.row)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }


            final Map map = visitList.get(indexPath.row);
            policy_number.setText(Tools.toString(map.get("policyCode")));
            channel.setText(Tools.toString(map.get("channel")));
            pay_times.setText(Tools.toString(map.get("policyYear")));
            policy_state.setText(Tools.toString(map.get("liabilitystatue")));//保单状态
            // payToDate must be a Date or null for this cast to succeed.
            should_pay_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", (Date) map.get("payToDate")));//应缴日期
            should_pay_premium.setText(Tools.toString(map.get("periodprem")));//本期保费
            currency_type.setText(Tools.toString(map.get("moneyName")));
            policy_holder.setText(Tools.toString(map.get("applicant_id")));
            policy_service_person.setText(Tools.toString(map.get("serviceid")));
            stage.setText(Tools.toString(map.get("renewaltype")));
            service_commissionner.setText(Tools.toString(map.get("monitor_id")));
            is_opeator_policy.setText(Tools.toString(map.get("isoperaPolicy")));
            // Captured for the order-file button, which sends it as attId.
            final Long visitBaseId = (Long) map.get("visitBaseId");
            btn_history_visit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VisitHistoryDialogFragment visitHistoryDialogFragment = new VisitHistoryDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("policyCode", Tools.toString(map.get("policyCode")));
                    // The history dialog gets the policy code, query type 4 and the stage label
                    // converted to its code.
                    bundle.putInt("queryType", 4);
                    bundle.putString("renewalType", convertRenewalType(Tools.toString(map.get("renewaltype"))));
                    visitHistoryDialogFragment.setArguments(bundle);
                    visitHistoryDialogFragment.show(getFragmentManager(), "");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            btn_orderfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    PolicyOrderFileListDialogFragment policyDownOrderFileList = new PolicyOrderFileListDialogFragment();
                    Bundle bundle = new Bundle();
                    // putLong unboxes visitBaseId.
                    bundle.putLong("attId", visitBaseId);
                    policyDownOrderFileList.setArguments(bundle);
                    // Hands the dialog this fragment's message handler so it can send messages
                    // back.
                    policyDownOrderFileList.setSendMsgHandler(getMessageHandler());
                    policyDownOrderFileList.show(getFragmentManager(), "");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath indexPath) {
        }
    }

    /**
     * Turns the stage label shown in a row into the code the history query uses; for example "前置性"
     * gives "4", and a blank or unrecognised label gives "".
     */
    private String convertRenewalType(String label) {
        String code = "";
        if (StringUtils.isBlank(label)) {
            code = "";
        } else if (label.equals("应缴期")) {
            code = "1";
        } else if (label.equals("应缴前")) {
            code = "2";
        } else if (label.equals("前置性")) {
            code = "4";
        } else if (label.equals("失效件")) {
            code = "sx";
        } else if (label.equals("随访")) {
            code = "0";
        }
        return code;
    }

}
