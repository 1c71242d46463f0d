/*
 * Shows one agent's daily log for one date and lets the user edit and save two free-text notes on
 * it. initWidgetsData reads org, agent, date and isSelf from the fragment arguments and sends a
 * query under tag 905. onResponsSuccess then fills the customer-service list and today's
 * policy-plan list through two adapters, and fills both text boxes from the first entry of a third
 * list. isSelf decides which box stays editable: the "other matters" box when true, the
 * manager-instruction box otherwise. The save button posts both texts with the same agent and date
 * under tag 906, and row buttons in either list open InsuranceTabFragment for that row's policy.
 */
package com.evletix.renewal.fragment.dailyrecord;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import bo.LogEoBo;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPToolkit;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志管理详情
 */
public class DailyRecordDetailsFragment extends BaseUIControlFragment {

/**
 * Holds the most recent response; it is overwritten on every success callback, whatever the tag.
 */
private ResultBO resultBO;
    
    /**
     * Passed to hessianRequest as the action tag and matched again in the onResponsSuccess switch,
     * so its value must stay distinct from saveManagementLog.
     */
    private static final int getlogManagementInfo = 905;//获取日志管理详情页信息
    
    private static final int saveManagementLog = 906;//保存其他事项和专管批示
    
    /**
     * Read once in the constructor; only its user name is used afterwards.
     */
    private ISUser loginUser;
    
    /**
     * Sent as the second element of the argument array of every request this fragment makes.
     */
    private String userName ;
    
    /**
     * Filled from the arguments in initWidgetsData and reused by the save click, so a save always
     * targets the same date that was queried.
     */
    private String logDates;
    
    /**
     * Like logDates, it is set from the arguments and sent unchanged with both the query and the
     * save.
     */
    private String agentIds;
    
    /**
     * Decides which text box initWidgetsData disables; Bundle.getBoolean gives false when the key
     * is absent, which selects the manager view.
     */
    private boolean isSelf;
    
    /**
     * Replaced with a fresh map before each request, so the query's orgId entry is not carried
     * into the save.
     */
    private HashMap<String, Object> requestMap;
    
    private ImageView img_customer_service_column_show;
    
    private ImageView img_book_plan_column_show;
    
    private ListView customer_service_column_list;
    
    private ListView book_plan_column_list;
    
    private EditextViewEllipsize other_situation;
    
    private TextViewEllipsize other_situation_title;
    
    private TextViewEllipsize in_charge_command_title;
    
    private EditextViewEllipsize in_charge_command;
    
    private Button btn_save_visit;
    
    /**
     * Bound to CustomerServiceAdapter; filled from the "listLog1" key of the query result.
     */
    private List<LogEoBo> logEoBoList1;//客户服务栏的列表
    
    /**
     * Bound to BookPlanAdapter; filled from the "listLog2" key.
     */
    private List<LogEoBo> logEoBoList2;//今日保单计划栏的列表
    
    /**
     * Only element 0 is read, to fill both text boxes.
     */
    private List<LogEoBo> logEoBoList3;//其他事项与专管批示的列表
    
    /**
     * Upper bound checked by both text watchers; the dialog text hardcodes the number 500, so
     * changing this value leaves that message stale.
     */
    private int num = 500;//编辑框输入字数限制
    
    /**
     * Captured in oninitCenterView and handed to both adapters when the query result arrives.
     */
    private LayoutInflater inflater;
    
    public DailyRecordDetailsFragment()
    {
        super();
        // A logged-in user is required when the fragment is constructed, because getUserName is
        // called directly on the returned object.
        loginUser = RenewalApplication.getInstance().getLoginUser();
        userName = loginUser.getUserName();
    }


    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Kept for the adapters built later in onResponsSuccess.
        this.inflater = inflater;
        // fgView is the base-class root that initWidgets searches, so this inflation must happen
        // before the widget lookups run.
        fgView = inflater.inflate(R.layout.renewal_daily_record_details, null);
        return fgView;
    }

    @Override
    protected void initTitle() {
        titleTv.setText("日志管理");
        backBtn.setVisibility(View.VISIBLE);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);

    }

    @Override
    protected void initWidgets() {
        // Every lookup searches fgView, so a missing id in the layout yields null here and fails
        // later when a listener is attached.
        img_customer_service_column_show = (ImageView)fgView.findViewById(R.id.img_customer_service_column_show);
        img_book_plan_column_show = (ImageView)fgView.findViewById(R.id.img_book_plan_column_show);
        customer_service_column_list = (ListView)fgView.findViewById(R.id.customer_service_column_list);
        book_plan_column_list = (ListView)fgView.findViewById(R.id.book_plan_column_list);
        other_situation = (EditextViewEllipsize)fgView.findViewById(R.id.other_situation);
        other_situation_title = (TextViewEllipsize)fgView.findViewById(R.id.other_situation_title);
        in_charge_command_title = (TextViewEllipsize)fgView.findViewById(R.id.in_charge_command_title);
        in_charge_command = (EditextViewEllipsize)fgView.findViewById(R.id.in_charge_command);
        btn_save_visit = (Button)fgView.findViewById(R.id.btn_save_visit);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        
        // Toggles the customer list between VISIBLE and GONE and swaps the arrow: "up" when
        // collapsed, "down" when expanded. A list in INVISIBLE state matches neither branch and is
        // left unchanged.
        img_customer_service_column_show.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(customer_service_column_list.getVisibility() == View.VISIBLE)
                {
                    customer_service_column_list.setVisibility(View.GONE);
                    img_customer_service_column_show.setBackgroundResource(R.drawable.dailyrecord_up);
                }
                else if(customer_service_column_list.getVisibility() == View.GONE)
                {
                    customer_service_column_list.setVisibility(View.VISIBLE);
                    img_customer_service_column_show.setBackgroundResource(R.drawable.dailyrecord_down);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
            
        });
        
        // Same collapse toggle for the plan list, with the same two-state rule.
        img_book_plan_column_show.setOnClickListener(new View.OnClickListener(){
            
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(book_plan_column_list.getVisibility() == View.VISIBLE)
                {
                    book_plan_column_list.setVisibility(View.GONE);
                    img_book_plan_column_show.setBackgroundResource(R.drawable.dailyrecord_up);
                }
                else if(book_plan_column_list.getVisibility() == View.GONE)
                {
                    book_plan_column_list.setVisibility(View.VISIBLE);
                    img_book_plan_column_show.setBackgroundResource(R.drawable.dailyrecord_down);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
            
        });
        
        //限制其它事项编辑框输入
        other_situation.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                Editable editable = other_situation.getText();
                // Reads the widget's live Editable rather than the s parameter, so the length and
                // selection come from the same object that is truncated.
                int len = editable.length();
                // Example: pasting 20 characters into a box that holds 490 gives len 510, so the
                // dialog is shown and the text is cut to its first 500 characters. The setText
                // call re-enters this method, but the length is then exactly 500, which fails the
                // check and ends the recursion.
                if (len >num ) {
                    DialogHelper.showConfirmDialog(
                        getActivity(),"提示信息", "输入字符不得超过500字！”");
                    // The cursor position is saved before setText, because setText replaces the
                    // content and resets the selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串 
                    String newStr = str.substring(0,num); 
                    // The cut always drops the tail of the text. Typing at the start of a full box
                    // therefore keeps the new character and removes the last original one.
                    other_situation.setText(newStr);
                    // The Editable is fetched again because setText installs new content; the old
                    // reference no longer reflects the box.
                    editable = other_situation.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if(selEndIndex > newLen) 
                    {
                        // Example: a cursor at 510 is clamped to 500, the end of the trimmed text.
                        // A cursor at 120 is restored as it was.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        //限制专管批示编辑框输入
        in_charge_command.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same 500-character limit and cursor clamping as the other-situation watcher, applied
            // to the manager-instruction box.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                Editable editable = in_charge_command.getText();
                int len = editable.length();
                if (len >num ) {
                    DialogHelper.showConfirmDialog(
                        getActivity(),"提示信息", "输入字符不得超过500字！”");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串 
                    String newStr = str.substring(0,num); 
                    // Re-enters this watcher, as in the other box; at exactly num characters the
                    // check fails and nothing more happens.
                    in_charge_command.setText(newStr);
                    editable = in_charge_command.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if(selEndIndex > newLen) 
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
      //保存按钮事件监听
        btn_save_visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Both boxes are read even though one is non-focusable. The read-only box sends
                // back whatever the query loaded into it, or an empty string if nothing was
                // loaded.
                String otherSituation = other_situation.getText().toString();
                String inChargeCommand = in_charge_command.getText().toString();
                // The server keys are otherContent and managerTips, which differ from the widget
                // names; orgId is not sent with a save.
                requestMap = new HashMap<String, Object>();
                requestMap.put("agentIds", agentIds);
                requestMap.put("logDates", logDates);
                requestMap.put("otherContent", otherSituation);
                requestMap.put("managerTips", inChargeCommand);
                // The argument array is ordered as the map first and then the user name, the same
                // shape as the query; the result comes back through onResponsSuccess with tag 906.
                hessianRequest(DailyRecordDetailsFragment.this, saveManagementLog, "保存其他事项和专管批示", new Object[] {
                    requestMap , userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                NBSEventTraceEngine.onClickEventExit();
            }

        });

    }

    @Override
    protected void initWidgetsData() {
        
        //获取从上一个页面传递过来的参数
        Bundle bundle = getArguments();
        // All four keys must be put into the arguments by the caller; getArguments is used without
        // a null check.
        isSelf = bundle.getBoolean("isSelf");
        agentIds = bundle.getString("agentIds");
        logDates = bundle.getString("logDates");
        // orgId is used only by this query and is not stored in a field.
        String orgId = bundle.getString("orgId");
        //调用主方法，传参获取数据
        requestMap = new HashMap<String, Object>();
        requestMap.put("orgId", orgId);
        requestMap.put("agentIds", agentIds);
        requestMap.put("logDates", logDates);
        // The request is asynchronous; the lists and text boxes stay empty until onResponsSuccess
        // handles tag 905.
        hessianRequest(DailyRecordDetailsFragment.this, getlogManagementInfo, "日志管理查询", new Object[] {
            requestMap , userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        
        // A disabled box is dimmed to 30% opacity together with its title and made non-focusable;
        // its text can still be changed in code, as onResponsSuccess does.
        if(isSelf)
        {
            //专管批示不可编辑
            in_charge_command_title.setAlpha(0.3f);
            in_charge_command.setFocusable(false);
            in_charge_command.setAlpha(0.3f);
        }
        else
        {
            //其他事项不可编辑
            other_situation.setAlpha(0.3f);
            other_situation_title.setAlpha(0.3f);
            other_situation.setFocusable(false);
        }
      

    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
    
        // The base handler runs first, before the response is cast and dispatched by tag.
        super.onResponsSuccess(actionTag, resData);
        // Both tags are expected to carry a ResultBO.
        resultBO = (ResultBO)resData;
        switch (actionTag)
        {
        
            case getlogManagementInfo:
                // The result must be a map holding listLog1..listLog3; a missing key gives a null
                // list, which the adapters show as zero rows.
                HashMap<String, Object> resultObj = (HashMap<String, Object>)resultBO.getResultObj();
                logEoBoList1 = (List<LogEoBo>)resultObj.get("listLog1");
                logEoBoList2 = (List<LogEoBo>)resultObj.get("listLog2");
                logEoBoList3 = (List<LogEoBo>)resultObj.get("listLog3");
              //将查询到的数据填充客户服务栏
                CustomerServiceAdapter customerServiceAdapter = new CustomerServiceAdapter(inflater, logEoBoList1);
                customer_service_column_list.setAdapter(customerServiceAdapter);
                 //注意一下,使用该方法在这之前必须给ListView指定Adapter
                TPToolkit.setListViewHeightBasedOnChildren(customer_service_column_list);
                
                //将查询到的数据填充今日保单计划栏
                BookPlanAdapter bookPlanAdapter = new BookPlanAdapter(inflater, logEoBoList2);
                // The plan list is bound and then resized the same way as the customer list.
                book_plan_column_list.setAdapter(bookPlanAdapter);
                TPToolkit.setListViewHeightBasedOnChildren(book_plan_column_list);
                
                //将查询到的数据填充到其他事项和专管批示板块
                if (logEoBoList3 != null && !logEoBoList3.isEmpty()) {
                    in_charge_command.setText(logEoBoList3.get(0).getManagerTips()); 
                    other_situation.setText(logEoBoList3.get(0).getOtherContent()); 
                }

                break;
                
            case saveManagementLog:
                // A null map ends handling silently, with no dialog.
                Map saveMap = (Map)resultBO.getResultObj();
                if (saveMap == null) {
                    break;
                }
                // "1" shows the save-success dialog and "2" the save-failure dialog. An empty
                // message, or any other value, shows nothing.
                String message = (String)saveMap.get("message");
                if(EmptyUtil.isEmpty(message))
                {
                }
                else if(message.equals("1"))
                {
                    DialogHelper.showConfirmDialog(
                        getActivity(), "提示信息", "保存成功");
                }
                 else if(message.equals("2"))
                {
                    DialogHelper.showConfirmDialog(
                        getActivity(), "提示信息", "保存失败");
                }
                break;
        }
        
    }

  //将代码转换成中文
  //责任状态(1有效,2失效,3终止)
    private String convertLiabilityState(Integer i) {
        // Maps a status code to its label, for example 1 becomes "有效" and 3 becomes "终止". Null or
        // empty gives "", and so does any other code such as 4.
        return EmptyUtil.isEmpty(i) ? "" : i == 1 ? "有效" : i == 2 ? "失效" : i == 3 ? "终止" : "";
    }


    //0无元1个险 2团险 3银险 5多元
    private String convertSellChannel(String str) {
        // Exact, case-sensitive string match. For example "2" becomes "团险", while "4", which has
        // no entry, and blank input both give "".
        return StringUtils.isBlank(str) ? "" : str.equals("0") ? "无元" : str.equals("1") ? "个险" : str.equals("2") ? "团险"
            : str.equals("3") ? "银险" : str.equals("5") ? "多元" : "";
    }
    //Y专收件 N督导件
    private String convertIsSpecial(String str) {
        // Only uppercase "Y" and "N" are recognised; "y" or any other value gives "".
        return StringUtils.isBlank(str) ? "" : str.equals("Y") ? "专收件" : str.equals("N") ? "督导件" : "";
    }
    //1面访客户 2陪同拜访 3电话联系客户 4面访业务员 5电话联系业务员
    private String convertConnectType(String str) {
        // Codes "1" to "5" map to contact-method labels; blank or unknown codes give "".
        return StringUtils.isBlank(str) ? "" : str.equals("1") ? "面访客户" : str.equals("2") ? "陪同拜访" : str.equals("3") ? "电话联系客户"
            : str.equals("4") ? "面访业务员" : str.equals("5") ? "电话联系业务员" : "";
    }
    
  //客户服务栏的适配器
    public class CustomerServiceAdapter extends BaseAdapter {

        /**
         * Stored but not used by getView, which inflates rows through the activity's inflater
         * instead.
         */
        private LayoutInflater inflater;

        /**
         * Raw list whose elements getView casts to LogEoBo.
         */
        private List list;

        public CustomerServiceAdapter(LayoutInflater inflater, List list) {
            this.inflater = inflater;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so a missing result key gives no rows instead of a
            // crash.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Not guarded against null, because the list view only asks for positions below
            // getCount, which is 0 when the list is null.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // View recycling: a holder is built once per newly inflated row and kept in the row's
            // tag; reused rows take their holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The row is inflated with a null parent, so the item layout's root layout
                // parameters are not applied from the ListView.
                convertView = LayoutInflater.from(DailyRecordDetailsFragment.this.getActivity()).inflate(
                    R.layout.renewal_customer_service_column_item, null);
                viewHolder.orgname = (TextViewEllipsize)convertView.findViewById(R.id.orgname);
                viewHolder.policy_type = (TextViewEllipsize)convertView.findViewById(R.id.policy_type);
                viewHolder.policy_number = (TextViewEllipsize)convertView.findViewById(R.id.policy_number);
                viewHolder.pay_times = (TextViewEllipsize)convertView.findViewById(R.id.pay_times);
                viewHolder.policy_state = (TextViewEllipsize)convertView.findViewById(R.id.policy_state);
                viewHolder.policy_holder = (TextViewEllipsize)convertView.findViewById(R.id.policy_holder);
                viewHolder.should_pay_premium = (TextViewEllipsize)convertView.findViewById(R.id.should_pay_premium);
                viewHolder.should_pay_date = (TextViewEllipsize)convertView.findViewById(R.id.should_pay_date);
                viewHolder.sell_channel = (TextViewEllipsize)convertView.findViewById(R.id.sell_channel);
                viewHolder.continue_service_type = (TextViewEllipsize)convertView.findViewById(R.id.continue_service_type);
                viewHolder.link_type = (TextViewEllipsize)convertView.findViewById(R.id.link_type);
                viewHolder.btn_visit_record = (Button)convertView.findViewById(R.id.btn_visit_record);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Every bind rewrites all fields, because a recycled row still shows the previous
            // item's text.
            final LogEoBo logEoBo = (LogEoBo)list.get(position);
            viewHolder.orgname.setText(Tools.toString(logEoBo.getOrgName()));
            viewHolder.policy_type.setText(Tools.toString(logEoBo.getPolicyType()));
            viewHolder.policy_number.setText(Tools.toString(logEoBo.getPolicyCode()));
            viewHolder.pay_times.setText(Tools.toString(logEoBo.getPolicyPeriod()));
            viewHolder.policy_state.setText(convertLiabilityState(logEoBo.getLiabilityState()));
            viewHolder.policy_holder.setText(Tools.toString(logEoBo.getApplicantName()));
            viewHolder.should_pay_premium.setText(Tools.toString(logEoBo.getPeriodPrem()));
            // The due time is formatted as year-month-day, for example "2020-01-31" style.
            viewHolder.should_pay_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", logEoBo.getDueTime()));
            viewHolder.sell_channel.setText(convertSellChannel(logEoBo.getSellChannel()));
            viewHolder.continue_service_type.setText(convertIsSpecial(logEoBo.getIsSpecial()));
            // The customer row reads getConnectType, while the plan row uses getPlanConnectType.
            viewHolder.link_type.setText(convertConnectType(logEoBo.getConnectType()));
            // A new listener is set on every bind so a recycled row's button acts on the current
            // item; the final logEoBo is captured for that.
            viewHolder.btn_visit_record.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    //拜访记录按钮点击事件
                    InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
                    Bundle bundle = new Bundle();
                    // The target fragment receives the policy code, the applicant id, and a fixed
                    // "from" marker of "VisitWrite".
                    bundle.putString("insurance_code", Tools.toString(logEoBo.getPolicyCode()));
                    bundle.putString("customerId", Tools.toString(logEoBo.getApplicantId()));
                    bundle.putString("from", "VisitWrite");
                    toInsuranceFrag.setArguments(bundle);
                    // Replaces the center content through the base class's container rather than
                    // starting a new activity.
                    container.setCenterSlideFragment(toInsuranceFrag);
                    NBSEventTraceEngine.onClickEventExit();
                }
                
            });
            return convertView;
        }

    }

    /**
     * Shared by both adapters. Fields with suffix 1 are filled by BookPlanAdapter and the
     * unsuffixed ones by CustomerServiceAdapter, so each holder uses only one set and the other
     * stays null. Being static, it keeps no reference to the fragment.
     */
    public static class ViewHolder {

        TextViewEllipsize orgname1, policy_type1, policy_number1, pay_times1, policy_state1, customer_name1, should_pay_date1,
            sell_channel1, continue_service_type1, plan_link_type1;

        Button btn_visit_record1;

        TextViewEllipsize orgname, policy_type, policy_number, pay_times, policy_state, policy_holder, should_pay_premium,
            should_pay_date, sell_channel, continue_service_type, link_type;

        Button btn_visit_record;

    }
    
  //今日保单计划栏的适配器
    public class BookPlanAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List list;

        public BookPlanAdapter(LayoutInflater inflater, List list) {
            this.inflater = inflater;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Same null-as-empty rule as the customer adapter.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Uses the plan item layout and the suffix-1 holder fields; a convertView from the
            // customer list would carry the wrong holder, which works only while each ListView
            // keeps its own recycled rows.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(DailyRecordDetailsFragment.this.getActivity()).inflate(
                    R.layout.renewal_bool_plan_column_item, null);
                viewHolder.orgname1 = (TextViewEllipsize)convertView.findViewById(R.id.orgname1);
                viewHolder.policy_type1 = (TextViewEllipsize)convertView.findViewById(R.id.policy_type1);
                viewHolder.policy_number1 = (TextViewEllipsize)convertView.findViewById(R.id.policy_number1);
                viewHolder.pay_times1 = (TextViewEllipsize)convertView.findViewById(R.id.pay_times1);
                viewHolder.policy_state1 = (TextViewEllipsize)convertView.findViewById(R.id.policy_state1);
                viewHolder.customer_name1 = (TextViewEllipsize)convertView.findViewById(R.id.customer_name1);
                viewHolder.should_pay_date1 = (TextViewEllipsize)convertView.findViewById(R.id.should_pay_date1);
                viewHolder.sell_channel1 = (TextViewEllipsize)convertView.findViewById(R.id.sell_channel1);
                viewHolder.continue_service_type1 = (TextViewEllipsize)convertView.findViewById(R.id.continue_service_type1);
                viewHolder.plan_link_type1 = (TextViewEllipsize)convertView.findViewById(R.id.plan_link_type1);
                viewHolder.btn_visit_record1 = (Button)convertView.findViewById(R.id.btn_visit_record1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Same full rebind as the customer rows; the plan row has no premium field.
            final LogEoBo logEoBo = (LogEoBo)list.get(position);
            viewHolder.orgname1.setText(Tools.toString(logEoBo.getOrgName()));
            viewHolder.policy_type1.setText(Tools.toString(logEoBo.getPolicyType()));
            viewHolder.policy_number1.setText(Tools.toString(logEoBo.getPolicyCode()));
            viewHolder.pay_times1.setText(Tools.toString(logEoBo.getPolicyPeriod()));
            viewHolder.policy_state1.setText(convertLiabilityState(logEoBo.getLiabilityState()));
            viewHolder.customer_name1.setText(Tools.toString(logEoBo.getApplicantName()));
            viewHolder.should_pay_date1.setText(DateUtils.getFormatDate("yyyy-MM-dd", logEoBo.getDueTime()));
            viewHolder.sell_channel1.setText(convertSellChannel(logEoBo.getSellChannel()));
            viewHolder.continue_service_type1.setText(convertIsSpecial(logEoBo.getIsSpecial()));
            // The plan row shows the planned contact method using the same code table as
            // convertConnectType.
            viewHolder.plan_link_type1.setText(convertConnectType(logEoBo.getPlanConnectType()));
            // The button opens the same visit-record screen with the same three arguments as the
            // customer list.
            viewHolder.btn_visit_record1.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                  //拜访记录按钮点击事件
                    InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("insurance_code", Tools.toString(logEoBo.getPolicyCode()));
                    bundle.putString("customerId", Tools.toString(logEoBo.getApplicantId()));
                    bundle.putString("from", "VisitWrite");
                    toInsuranceFrag.setArguments(bundle);
                    container.setCenterSlideFragment(toInsuranceFrag);
                    NBSEventTraceEngine.onClickEventExit();
                }
                
            });
            return convertView;
        }

    }
}
