/*
 * Builds a search form for daily logs from an organisation, a person picked from a drop-down and a
 * date, then opens DailyRecordDetailsFragment with those values as arguments. Behaviour splits on
 * userCate: for "101" the organisation is chosen in DailyRecordOrgListFragment, its reply arrives
 * in onReceiveMessage, and that sends a request whose answer fills serviceAgentBOList. For any
 * other userCate, initWidgetsData presets the login user's organisation and person and sends a
 * request whose answer fills groupInfo. The listeners share commissionerId and selectedOrgId with
 * the search button, and setDefaultShow resets them using values that initWidgetsData sets.
 */
package com.evletix.renewal.fragment.dailyrecord;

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
import android.widget.TextView;

import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPToolkit;
import com.evletix.sys.util.Tools;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyRecordFragment extends BaseUIControlFragment {

    private LayoutInflater inflater;

    private CalendarPopwin calender;

    /**
     * Text views used as tap targets; the search button reads their current text to validate and
     * collect the query.
     */
    private TextViewEllipsize companyName, tv_commissioner_name, tv_date;

    private ImageView btn_clear, btn_search;

    /**
     * Holds whichever response arrived last; each case in onResponsSuccess overwrites it.
     */
    private ResultBO resultBO;

    //所选择的管理机构列表
    private String companylist;

    //所选择的管理机构ID
    private String selectedOrgId;

    //所选择的管理机构的orgLevel
    private String selectedOrgLevel;

    // 当前登陆用户userCate字段
    private String userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();

    // 当前登陆用户userName
    private String loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();

    // 当前登陆用户realName
    private String realName;

    /**
     * Rebuilt on every showCommissionerPop call, so item listeners must be attached after that
     * call returns.
     */
    private LinearLayout spinnerDropDownLayout;

    private ListView spinnerlistView;

    // 当前登陆用户默认机构名称
    private String defaultOrgName;

    /**
     * Set only for a userCate other than "101"; setDefaultShow copies it back into selectedOrgId.
     */
    private String defaultOrgId;

    //查询日志：选择的人员Id
    private String commissionerId = "";

    //登陆人Id
    private String userId = "";

    //所选人员是否为登陆人本人
    private boolean isSelf = false;

    /**
     * Filled by the getOrgEmInfo response after an organisation is picked; the clear button sets
     * it to null for "101".
     */
    List<ServiceAgentBO> serviceAgentBOList;

    /**
     * Maps read by the keys "empName" and "empId"; filled by the loadUserBaseInfo response.
     */
    List<Map> groupInfo;

    //当前日期
    private String curDate;

    /**
     * A new popup is created per opening and set to null after an item is chosen.
     */
    private PopupWindow spinerPopupWindow;

    private CommissionnerNameAdapter commissionnerNameAdapter;

    /**
     * Request tags passed to hessianRequest and matched again in onResponsSuccess to route each
     * answer.
     */
    private static final int getOrgEmInfo = 804;

    //个人中心首页信息
    private static final int loadUserBaseInfo = 905;

    /**
     * Keeps the inflater for showCommissionerPop, and creates one CalendarPopwin that every date
     * tap reuses.
     */
    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        this.inflater = inflater;
        fgView = inflater.inflate(R.layout.renewal_daily_record_search, null);
        calender = new CalendarPopwin(inflater, getActivity());
        return fgView;
    }

    @Override
    protected void initTitle() {
        titleTv.setText("日志管理");
        backBtn.setVisibility(View.GONE);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
    }

    /**
     * The listeners and setDefaultShow dereference these views, so they must be assigned before
     * those run.
     */
    @Override
    protected void initWidgets() {
        companyName = (TextViewEllipsize) fgView.findViewById(R.id.companyName);
        tv_commissioner_name = (TextViewEllipsize) fgView.findViewById(R.id.tv_commissioner_name);
        tv_date = (TextViewEllipsize) fgView.findViewById(R.id.tv_date);
        btn_clear = (ImageView) fgView.findViewById(R.id.btn_clear);
        btn_search = (ImageView) fgView.findViewById(R.id.btn_search);
    }


    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

        // Only "101" users can change the organisation; setDefaultShow runs first so a person
        // chosen for the previous organisation is not carried over, and the handler routes the
        // chosen organisation back to onReceiveMessage.
        companyName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userCate.equals("101")) {
                    setDefaultShow();
                    DailyRecordOrgListFragment dailyRecordOrgListFragment = new DailyRecordOrgListFragment();
                    Bundle bundle = new Bundle();
                    dailyRecordOrgListFragment.setArguments(bundle);
                    dailyRecordOrgListFragment.setSendMsgHandler(getMessageHandler());
                    dailyRecordOrgListFragment.show(getFragmentManager(), "");
                }
            }
        });
        // The drop-down source depends on userCate: ServiceAgentBO items for "101", groupInfo maps
        // otherwise; when groupInfo is null for other users nothing opens and the preset person
        // stays.
        tv_commissioner_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userCate.equals("101")) {
                    showCommissionerPop(v, serviceAgentBOList);
                    // Attached here because showCommissionerPop has just replaced spinnerlistView
                    // with a new instance.
                    spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            tv_commissioner_name
                                    .setText(serviceAgentBOList.get(position).getMonitorName());
                            // The monitor id becomes commissionerId, which the search sends as
                            // "agentIds".
                            commissionerId = serviceAgentBOList.get(position).getMonitorId()
                                    .toString();

                            commissionnerNameAdapter.notifyDataSetChanged();

                            spinerPopupWindow.dismiss();
                            // Dropped so the next tap builds a fresh popup with the current list.
                            spinerPopupWindow = null;
                        }

                    });

                } else if (!userCate.equals("101") && groupInfo != null) {
                    showCommissionerPop(v, groupInfo);
                    spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            String selectName = Tools.toString(groupInfo.get(position).get("empName"));
                            commissionerId = Tools.toString(groupInfo.get(position).get("empId"));
                            tv_commissioner_name.setText(selectName);
                            commissionnerNameAdapter.notifyDataSetChanged();
                            spinerPopupWindow.dismiss();
                            spinerPopupWindow = null;
                        }

                    });
                }
            }
        });

        // The chosen day is written as yyyy-MM-dd text, which the search button passes on
        // unchanged as "logDates".
        tv_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calender.showCalendar(v, new CalendarPopwin.CalenderClick() {

                    @Override
                    public void onCalenderClick(Date date) {
                        tv_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
                    }
                });
            }
        });

        // Besides resetting the form, "101" users lose both fetched lists, so the person drop-down
        // stays empty until another organisation is picked; other users keep groupInfo because it
        // belongs to the login user.
        btn_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDefaultShow();
                if (userCate.equals("101")) {
                    serviceAgentBOList = null;
                    groupInfo = null;
                }
            }
        });

        // isSelf is recomputed on each search: true only when the chosen commissionerId equals the
        // login userId.
        btn_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userId != null && userId.equals(commissionerId)) {
                    isSelf = true;
                } else {
                    isSelf = false;
                }
                String company = companyName.getText().toString();
                String commissionerName = tv_commissioner_name.getText().toString();
                String date = tv_date.getText().toString();
                // Organisation is checked before person, and the date text is not checked here.
                if (TextUtils.isEmpty(company)) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择机构");
                } else if (TextUtils.isEmpty(commissionerName)) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "查询日志，专员一栏不能为空");
                } else {
                    // The details fragment receives isSelf, orgId, agentIds and logDates under
                    // these keys.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSelf", isSelf);
                    bundle.putString("orgId", selectedOrgId);
                    bundle.putString("agentIds", commissionerId);
                    bundle.putString("logDates", date);
                    DailyRecordDetailsFragment dailyRecordDetailsFragment = new DailyRecordDetailsFragment();
                    dailyRecordDetailsFragment.setArguments(bundle);
                    container.setCenterSlideFragment(dailyRecordDetailsFragment);
                }
            }
        });
    }

    /**
     * For a userCate other than "101" the organisation and person are preset from the login user,
     * so a search can run without opening any picker.
     */
    @Override
    protected void initWidgetsData() {
        // 如果是非专员，显示当前登陆的机构、和人名
        if (!userCate.equals("101")) {
            String organId = RenewalApplication.getInstance().getLoginUser().getOrganId();
            //查询登录用户所属机构信息
            Map<String, Object> selfOrgList = BusiService.queryCurrentOrgInfoList(organId);
            defaultOrgName = StringUtils.getString(selfOrgList.get("orgName"));
            defaultOrgId = organId;
            selectedOrgId = defaultOrgId;

            // 默认登陆人带出关联关系信息
            userId = RenewalApplication.getInstance().getLoginUser().getRawStaffId();
            // Defaulting commissionerId to the user's own id keeps the preset name and id in step
            // until groupInfo arrives.
            commissionerId = userId;
            Map<String, String> map = new HashMap<String, String>();
            map.put("personId", userId);
            // 个人中心服务请求————普通人员请求关联关系组
            hessianRequest(DailyRecordFragment.this, loadUserBaseInfo, "个人中心首页信息",
                    new Object[]{map, loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }
        // Set for every userCate because setDefaultShow reads realName and curDate in both
        // branches.
        realName = RenewalApplication.getInstance().getLoginUser().getRealName();
        curDate = DateUtils.getFormatDate("yyyy-MM-dd", new Date());
        setDefaultShow();
    }

    /**
     * Restores the form's starting state: the default organisation and the user's real name for
     * userCate other than "101" (with their ids), blank fields for "101", and today's date in every
     * case. isSelf is always reset.
     */
    private void setDefaultShow() {
        if (!userCate.equals("101")) {
            companyName.setText(defaultOrgName);
            tv_commissioner_name.setText(realName);
            commissionerId = userId;
            selectedOrgId = defaultOrgId;
        } else {
            companyName.setText("");
            tv_commissioner_name.setText("");
            commissionerId = "";
            selectedOrgId = "";
        }
        isSelf = false;
        tv_date.setText(curDate);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
            // 专员信息接口应答
            case getOrgEmInfo:
                Log.i("LoginActivity", "专员信息接口应答");
                resultBO = (ResultBO) resData;
                // The result object is cast to a ServiceAgentBO list, which the "101" drop-down
                // and adapter expect.
                serviceAgentBOList = (List<ServiceAgentBO>) resultBO.getResultObj();
                break;

            // 个人中心服务应答
            case loadUserBaseInfo:
                resultBO = (ResultBO) resData;
                PersonalHomePageBO homePageBO = (PersonalHomePageBO) resultBO.getResultObj();
                //查询关联关系
                groupInfo = homePageBO.getGroupInfo();
                //操作人没有下级专员时，默认查询本人
                if (!userCate.equals("101") && groupInfo == null) {
                    tv_commissioner_name.setText(realName);
                    commissionerId = userId;
                } else {
                    // When groupInfo exists, the person field is blanked so a member must be
                    // picked from the drop-down before searching.
                    tv_commissioner_name.setText("");
                    commissionerId = "";
                }
                break;
            default:
                break;
        }
    }

    // 机构列表选择后返回的消息
    @Override
    protected void onReceiveMessage(int msgWhat, Object msg) {
        super.onReceiveMessage(msgWhat, msg);
        // The message text is cut after its last "|" to get the organisation name, e.g. "A|B|C"
        // gives "C"; with no "|" lastIndexOf returns -1 and the whole trimmed text is used.
        if (msg != null) {
            companylist = msg.toString().trim();
            int lastIndex = companylist.lastIndexOf("|");
            String companyname = companylist.substring(lastIndex + 1, companylist.length());
            companyName.setText(companyname);
            // The id and level are looked up by name, then sent as the request whose answer lands
            // in the getOrgEmInfo case.
            Map selectedOrgMap = BusiService.queryOrgInfoListFromName(companyname);

            selectedOrgId = (String) selectedOrgMap.get("orgId");
            selectedOrgLevel = (String) selectedOrgMap.get("orgLevel");

            HashMap<String, String> reqMap = new HashMap<String, String>();// 机构树查询
            reqMap.put("orgId", selectedOrgId);
            reqMap.put("orgLevel", selectedOrgLevel);
            // 进Hessian网络访问
            hessianRequest(DailyRecordFragment.this, getOrgEmInfo, "专员查询", new Object[]{reqMap,
                    loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }
    }

    /**
     * Creates a new adapter, list view and popup on every call, anchored under the tapped view,
     * 100 px wider than it and shifted 60 px left. Height is 100 dp for up to three items and 300
     * dp for more; with a null list no height is set. Outside touches and focus are enabled on the
     * popup.
     */
    private void showCommissionerPop(View v, List<?> list) {
        commissionnerNameAdapter = new CommissionnerNameAdapter(list);
        spinnerDropDownLayout = (LinearLayout) inflater.inflate(
                R.layout.renewal_commissioner_name_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(commissionnerNameAdapter);
        spinerPopupWindow = new PopupWindow(v);
        spinerPopupWindow.setWidth(v.getWidth() + 100);
        if (list != null) {
            int size = list.size();
            if (size <= 3) {
                spinerPopupWindow.setHeight(TPToolkit.dip2px(100.0F));
            } else {
                spinerPopupWindow.setHeight(TPToolkit.dip2px(300.0F));
            }
        }

        spinerPopupWindow
                .setBackgroundDrawable(DailyRecordFragment.this.getResources().getDrawable(
                        R.drawable.spinner_1));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }

    /**
     * Wraps a raw list of either ServiceAgentBO items or maps; getView chooses the cast by
     * userCate, so the list passed in must match that branch.
     */
    private class CommissionnerNameAdapter extends BaseAdapter {

        private List data;

        public CommissionnerNameAdapter(List data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list shows zero rows instead of failing.
            return data == null ? 0 : data.size();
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
            ViewHolder holder;

            // Recycled row views reuse the holder stored in their tag, so findViewById runs once
            // per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
                holder.ll_commissionner_name = (LinearLayout) convertView
                        .findViewById(R.id.ll_commissionner_name);
                holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
                holder.commissionner_name = (TextView) convertView
                        .findViewById(R.id.commissionner_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // For "101" the name comes from the ServiceAgentBO; for other users it is the map's
            // "empName" value, which must be present since toString is called on it.
            if (userCate.equals("101")) {
                ServiceAgentBO commissionnerNameItem = (ServiceAgentBO) data.get(position);
                holder.commissionner_name.setText(commissionnerNameItem.getMonitorName());
            } else if (!userCate.equals("101") && groupInfo != null) {
                Map member = (Map) data.get(position);
                holder.commissionner_name.setText(member.get("empName").toString());
            }

            holder.commissionner_name.setTypeface(RenewalApplication.getInstance()
                    .getFounderLantingPavilion());

            return convertView;
        }

        public class ViewHolder {
            LinearLayout ll_commissionner_name;
            TextView is_selected;
            TextView commissionner_name;
        }
    }
}
