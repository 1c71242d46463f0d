/*
 * Shows one policyholder in a dialog with four tabs: a details sheet and three lists for the
 * holder's policies, activities and value-added service records. initWidgetsData reads the
 * customer id and policy code from the arguments and requests the holder details. That response
 * fills the details sheet and also carries the first page of policies. Each remote call carries
 * one of the request-tag constants, and onResponsSuccess switches on that tag to copy rows into
 * the shared allData list. The inner adapter draws allData and picks a row layout from each
 * element's class, so each list tab clears allData before filling it, and currentIndex tells
 * load-more which request to repeat.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.ActionCustomerServiceBO;
import bo.ActivityRecordBO;
import bo.ClientInfoBO;
import bo.ClientPolicyBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.policy.ActionCustomerServiceBOs;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投保人信息
 */
@NBSInstrumented
public class InsuranceInfoDialogFragment extends BaseListDialoglFragment
    implements View.OnClickListener {

  /** 获取投保人详情 */
  private final static int getInsuranceInfo = 802;
  /** 查询活动列表 */
  private final static int queryActiInfo = 804;
  
  /**
   * Request tag for the value-added service records; its response builds numbered service rows and
   * hides the load-more footer instead of paging.
   */
  private final int getCustomerServices = 805;
  /** 投保人详情 */
  @ViewInject(R.id.insurance_custome_relative)
  private RelativeLayout insurance_custome_relative;
  /**
   * Holds the details sheet, visible only on the details tab; insurance_info_relative holds the
   * list and is visible on the three list tabs instead.
   */
  @ViewInject(R.id.insurance_scroll)
  private ScrollView insurance_scroll;
  @ViewInject(R.id.insurance_info_relative)
  private RelativeLayout insurance_info_relative;
  @ViewInject(R.id.re_insurance_dialog_top_btn)
  private LinearLayout re_insurance_dialog_top_btn;
  /** new 投保人详情按钮 */
  @ViewInject(R.id.btn_left_customer_info)
  private Button cInfo;

  /** new 投保单按钮 */
  @ViewInject(R.id.btn_center_customer_policy)
  private Button cPolicy;

  /** new 客户活动Btn */
  @ViewInject(R.id.btn_right_customer_act)
  private Button cAct;
  /**
   * Fourth tab, for value-added service records; like the other three it is disabled while it is
   * the selected tab (see setTabSwitch).
   */
  @ViewInject(R.id.btn_customer_service)
  private Button btn_customer_service;
  /** new 投保人代码 */
  @ViewInject(R.id.insu_code)
  private TextView insu_code;

  /** new 投保人姓名 */
  @ViewInject(R.id.insu_insurance_name)
  private TextView insu_insurance_name;

  /** new 性别 */
  @ViewInject(R.id.insu_sex)
  private TextView insu_sex;

  /** new 客户等级 */
  @ViewInject(R.id.insu_customer_level)
  private TextView insu_customer_level;

  /** new 积分 */
  @ViewInject(R.id.insu_integral)
  private TextView insu_integral;

  /** new 民族 */
  @ViewInject(R.id.insu_nation)
  private TextView insu_nation;

  /** new 手机 */
  @ViewInject(R.id.insu_mobile)
  private TextView insu_mobile;

  /** new 积分 */
  @ViewInject(R.id.insu_integral1)
  private TextView insu_integral1;

  /** new 婚姻状况 */
  @ViewInject(R.id.insu_marital_status)
  private TextView insu_marital_status;

  /** new 学历 */
  @ViewInject(R.id.insu_education)
  private TextView insu_education;

  /** new 出生日期 */
  @ViewInject(R.id.insu_birthdate)
  private TextView insu_birthdate;

  /** new 证件类型 */
  @ViewInject(R.id.insu_credential_type)
  private TextView insu_credential_type;

  /** new 证件号码 */
  @ViewInject(R.id.insu_credential_num)
  private TextView insu_credential_num;

  /** new 家庭地址 */
  @ViewInject(R.id.insu_home_address)
  private TextView insu_home_address;

  /** new 邮政编码 */
  @ViewInject(R.id.insu_home_zip)
  private TextView insu_home_zip;

  /** new 工作单位 */
  @ViewInject(R.id.insu_work_unit)
  private TextView insu_work_unit;

  /** new 工作单位地址 */
  @ViewInject(R.id.insu_work_address)
  private TextView insu_work_address;

  /** new 工作单位邮编 */
  @ViewInject(R.id.insu_work_unit_zip)
  private TextView insu_work_unit_zip;

  /** new 固定电话 */
  @ViewInject(R.id.insu_landline_call)
  private TextView insu_landline_call;

  /** new 手机 */
  @ViewInject(R.id.insu_phone_call)
  private TextView insu_phone_call;

  /** new 年收入 */
  @ViewInject(R.id.insu_annual_revenue)
  private TextView insu_annual_revenue;

  /** new 职业 */
  @ViewInject(R.id.insu_occupational)
  private TextView insu_occupational;

  /** new 职业代码 */
  @ViewInject(R.id.insu_occupational_code)
  private TextView insu_occupational_code;

  /** new Emall */
  @ViewInject(R.id.insu_email)
  private TextView insu_email;

  /** new 固定电话img */
  @ViewInject(R.id.insu_landline_img)
  private ImageView insu_landline_img;

  /** new 电话img */
  @ViewInject(R.id.insu_phone_img)
  private ImageView insu_phone_img;

  /** 投保人详情数据对象 */
  private ClientInfoBO clientInfo;
  
  /**
   * Last holder-details response, kept so its paging and result object can be read.
   */
  private ResultBO resultBo;
  
  /**
   * Paging returned by the latest details or activity response, handed to setPageInfo so the base
   * list knows the current page and total.
   */
  private PageInfo pageInfo;
  
  /**
   * Paging sent with policy and activity requests; reset to page 1 on a tab switch and moved one
   * page on with each load-more.
   */
  private PageInfo pageInfoes;
  
  /**
   * Paging sent with the service request; the service response overwrites it but never passes it
   * to setPageInfo.
   */
  private PageInfo pageInfos;
  
  /**
   * Policy code from the "policyCode" argument, sent with every holder-details request.
   */
  private String policyNum;

  /**
   * Every policy row received so far across pages, with numbering already offset; it survives tab
   * switches so the policies tab can be redrawn without a request.
   */
  private List<ClientPolicyBO> insurancePersonInfos = new ArrayList<ClientPolicyBO>();

  /**
   * The single list the adapter draws; it holds policies, activities or service rows depending on
   * the tab, which is why each list tab clears it first.
   */
  private List<Object> allData = new ArrayList<>();

  /**
   * Saved in oninitCenterView so the adapter can inflate its row layouts later.
   */
  private LayoutInflater inflater;
  /** 加载更多时保单序号的偏移量 */
  private int size = 0;
  
  /**
   * Active tab: 0 details, 1 policies, 2 activities, 3 services; load-more only requests more for
   * 1 and 2.
   */
  private int currentIndex = 0;
  
  /**
   * Holder id from the arguments; sent as a Long for details but converted to a string for
   * activities and for the activity details screen.
   */
  private Long customerId;

  /**
   * Root of the inflated body; setTableView finds the list inside it.
   */
  private View inView;
  
  /**
   * Inflates the dialog body without a parent and keeps the inflater for row layouts.
   */
  @Override
  protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.inflater = inflater;
    inView = inflater.inflate(R.layout.renewal_insurance_people_info, null);
    // Binds every @ViewInject field to views in the inflated body; those fields stay null until
    // this line runs, so any code touching them must come after it.
    ViewUtils.inject(this, inView);
    return inView;
  }

  /**
   * Sets the default title and shows the close button; initWidgetsData replaces the title text
   * when a non-empty "title" argument is given.
   */
  @Override
  protected void initTitle() {
    titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
    dialogClose.setVisibility(View.VISIBLE);
    titleTv.setText("投保人信息");
    titleBarLayout = (RelativeLayout) fgCenterView.findViewById(R.id.commonTitleLayoutId);
  }

  @Override
  protected void initStyle() {

  }

  @Override
  protected void initWidgets() {

  }

  @Override
  protected UITableViewAdapter setTableViewAdapter() {
    // One adapter serves all three list tabs, switching the row layout per element of allData.
    adapter = new InsuranceInfoListAdapter();
    return adapter;
  }

  @Override
  protected void setTableView() {
    // The list lives inside inView, so this depends on oninitCenterView having set it.
    tableView = (UITableView) inView.findViewById(R.id.insurance_info_list);
    needRefresh = true;
  }

  @Override
  protected void initWidgetsBackground() {

  }

  /**
   * Only the policies and activities tabs request another page here; on the details and services
   * tabs the call does nothing beyond the base class.
   */
  @Override
  protected void onTableViewLoadMore() {
    super.onTableViewLoadMore();
    // The offset grows by one page so policy rows from the next page keep numbering on from those
    // already shown.
    size += pageSize;
    // Asks for the page after the current one and passes on the base list's total count; for
    // example, on page 2 the request is for page 3.
    pageInfoes = new PageInfo(this.getCurPage() + 1, this.getTotleCount(), pageSize);
    if(currentIndex == 1){
      // Policies only come inside the holder-details response, so loading more policies repeats
      // that whole request with the next page.
      queryCustomerInfo(customerId,policyNum, pageInfoes);
    }else if(currentIndex == 2){
      // Activity responses are appended to allData, so earlier pages stay in the list.
      queryActiInfo(customerId.toString(),pageInfoes);
    }
  }

  @Override
  protected void initWidgetsEvent() {
    // All four tabs and both dial icons go through onClick below.
    cInfo.setOnClickListener(this);

    cPolicy.setOnClickListener(this);

    cAct.setOnClickListener(this);
    
    btn_customer_service.setOnClickListener(this);

    insu_phone_img.setOnClickListener(this);
    insu_landline_img.setOnClickListener(this);
  }

  /**
   * Needs the "customerId" long and "policyCode" string arguments, so the arguments must be set
   * before the dialog runs its setup.
   */
  @Override
  protected void initWidgetsData() {
    Bundle bundle = getArguments();
    // Bundle.getLong gives 0 when the key is absent, so a missing id is sent as 0 rather than
    // failing here.
    customerId = bundle.getLong("customerId");
    policyNum = bundle.getString("policyCode");
    String title = bundle.getString("title");
    // A missing or empty "title" keeps the text set in initTitle.
    if(!EmptyUtil.isEmpty(title)){
      titleTv.setText(title);
    }
    // The first request goes out while currentIndex is still 0, so its policy rows are cached and
    // put in allData before the policies tab is ever opened.
    pageInfoes = new PageInfo(1, maxPageSize, pageSize);
    queryCustomerInfo(customerId,policyNum, pageInfoes);
  }

  /**
   * Routes each response by its request tag. The details and activity branches update the base
   * paging and call onMoreItemManagement. The service branch hides the load-more footer instead,
   * so that list never pages.
   */
  @Override
  public void onResponsSuccess(int actionTag, Object resData) {
    switch (actionTag) {
      case getInsuranceInfo:
        resultBo = (ResultBO) resData;
        // Paging from this response tells the base list which page it is on, which load-more then
        // advances.
        pageInfo = resultBo.getPageInfo();
        setPageInfo(pageInfo);
        // Any earlier holder is replaced by the one in this response, and everything below reads
        // the new one.
        if (clientInfo != null) {
          clientInfo = null;
        }
        clientInfo = (ClientInfoBO) resultBo.getResultObj();
        LogUtils.e(clientInfo.getCustomerCustPoints());
        // allData is rebuilt from the whole policy cache below, so clearing it first keeps earlier
        // pages from appearing twice.
        if (allData != null) {
          allData.clear();
        }

        List<ClientPolicyBO> list = clientInfo.getClientPolicyList();
        // The details sheet is refilled on every details response, including each load-more page
        // of policies.
        this.setInsuranceInfo(clientInfo);
        // An empty policy page adds nothing and skips the adapter refresh, so allData stays
        // cleared.
        if (list != null && list.size() > 0) {
          
          // Each server row is copied field by field into a new ClientPolicyBO, and only its
          // number is changed.
          for (int i = 0; i < list.size(); i++) {
            ClientPolicyBO clientPolicyBO = new ClientPolicyBO();
            clientPolicyBO.setAgentCode(list.get(i).getAgentCode());
            clientPolicyBO.setAgentName(list.get(i).getAgentName());
            clientPolicyBO.setDueTime(list.get(i).getDueTime());
            clientPolicyBO.setLiabilityState(list.get(i).getLiabilityState());
            clientPolicyBO.setNextPeriodPrem(list.get(i).getNextPeriodPrem());
            // Numbering continues across pages: with a pageSize of 10 after one load-more, size is
            // 10, so a row the server numbers 3 is shown as 13. On the first page size is 0 and
            // numbers stay as sent.
            clientPolicyBO.setNo(list.get(i).getNo() + size);
            clientPolicyBO.setPolicyCode(list.get(i).getPolicyCode());
            clientPolicyBO.setPrimProduct(list.get(i).getPrimProduct());
            clientPolicyBO.setPrimProductCode(list.get(i).getPrimProductCode());
            clientPolicyBO.setRole(list.get(i).getRole());
            clientPolicyBO.setSellChannel(list.get(i).getSellChannel());
            clientPolicyBO.setServicePersonCode(list.get(i).getServicePersonCode());
            clientPolicyBO.setServicePersonName(list.get(i).getServicePersonName());
            clientPolicyBO.setValidateDate(list.get(i).getValidateDate());
            insurancePersonInfos.add(clientPolicyBO);
          }
          // Adds the full cache, not just this page, which is why allData was cleared above.
          allData.addAll(insurancePersonInfos);
          adapter.notifyDataSetChanged();
          // Base-class hook called after the list changes; the service branch hides the more
          // footer instead of calling it.
          super.onMoreItemManagement();
        }
        break;
      // Activity pages are appended here and never cleared; the tab click clears allData before
      // asking for page 1.
      case queryActiInfo:
        ResultBO activityListResult = (ResultBO) resData;
        pageInfo = activityListResult.getPageInfo();
        setPageInfo(pageInfo);
        // The result object is expected to be the activity list itself, unlike the service
        // response below.
        ArrayList<ActivityRecordBO> data = (ArrayList<ActivityRecordBO>) activityListResult.getResultObj();
        if(data != null&& data.size() >0){
          allData.addAll(data);
        }else{
          // An empty page, including an empty load-more page, brings up a "data empty" confirm
          // dialog while rows already shown stay.
          DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
        }
        adapter.notifyDataSetChanged();
        super.onMoreItemManagement();
        break;
      case getCustomerServices:
        ResultBO resultBos = (ResultBO) resData;
        pageInfos = resultBos.getPageInfo();
        // The service result is a map, and the list sits under the "actionCustServiceList" key
        // rather than being the result object itself.
        List<ActionCustomerServiceBO> actionCustomerServiceBOs = (List<ActionCustomerServiceBO>)((HashMap<String, Object>)resultBos.getResultObj()).get("actionCustServiceList");
        if(actionCustomerServiceBOs != null && actionCustomerServiceBOs.size()>0){
          List<ActionCustomerServiceBOs> actionCustomerServiceBO = new ArrayList<>();
          for(int i =0;i<actionCustomerServiceBOs.size();i++){
            ActionCustomerServiceBOs customerServiceBOs = new ActionCustomerServiceBOs();
            // Rows are numbered from 1 in response order, since this list is only ever fetched as
            // one page starting at page 1.
            customerServiceBOs.setNum(i+1);
            customerServiceBOs.setServiceId(actionCustomerServiceBOs.get(i).getServiceId());
            customerServiceBOs.setCanServiceNum(actionCustomerServiceBOs.get(i).getCanServiceNum());
            customerServiceBOs.setSourceCustId(actionCustomerServiceBOs.get(i).getSourceCustId());
            customerServiceBOs.setServiceName(actionCustomerServiceBOs.get(i).getServiceName());
            customerServiceBOs.setCanServiceNum(actionCustomerServiceBOs.get(i).getCanServiceNum());
            customerServiceBOs.setExpiredNum(actionCustomerServiceBOs.get(i).getExpiredNum());
            customerServiceBOs.setNoeffectiveNum(actionCustomerServiceBOs.get(i).getNoeffectiveNum());
            customerServiceBOs.setOrganName(actionCustomerServiceBOs.get(i).getOrganName());
            customerServiceBOs.setRealName(actionCustomerServiceBOs.get(i).getRealName());
            customerServiceBOs.setTotalSercviceNum(actionCustomerServiceBOs.get(i).getTotalSercviceNum());
            customerServiceBOs.setUsedServiceNum(actionCustomerServiceBOs.get(i).getUsedServiceNum());
            actionCustomerServiceBO.add(customerServiceBOs);
          }
          // Service rows are appended to allData, which the tab click has already cleared.
          allData.addAll(actionCustomerServiceBO);
        }else{
          DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
        }
        adapter.notifyDataSetChanged();
        // Hides the base class's load-more footer, so the service list stays a single page.
        more.setVisibility(View.GONE);
        break;
    default:
      break;
    }

  }

  @Override
  public void onResponsFailed(int actionTag, String message) {
	  // Failures go straight to the base handler; tab state and allData are left as they were.
	  super.onResponsFailed(actionTag, message);
  }

  /**
   * 投保人信息 赋值
   * @param clientInfo
   */
  private void setInsuranceInfo(ClientInfoBO clientInfo) {
    insu_code.setText(Tools.toString(clientInfo.getCustomerId()));
    insu_insurance_name.setText(Tools.toString(clientInfo.getRealName()));
    insu_sex.setText(Tools.toString(clientInfo.getGender()));
    insu_nation.setText(Tools.toString(clientInfo.getNationCode()));
    insu_marital_status.setText(Tools.toString(clientInfo.getMarriageId()));
    insu_education.setText(Tools.toString(clientInfo.getEducationId()));
    // Birthday is shown as year-month-day, for example 1980-05-07.
    insu_birthdate.setText(DateUtils.getFormatDate("yyyy-MM-dd", clientInfo.getBirthday()));
    insu_credential_type.setText(Tools.toString(clientInfo.getCertiType()));
    insu_credential_num.setText(Tools.toString(clientInfo.getCertiCode()));
    insu_home_address.setText(Tools.toString(clientInfo.getAddress()));
    insu_home_zip.setText(Tools.toString(clientInfo.getZip()));
    insu_work_unit.setText(Tools.toString(clientInfo.getJobCom()));
    insu_work_address.setText(Tools.toString(clientInfo.getJobAddress()));
    insu_work_unit_zip.setText(Tools.toString(clientInfo.getJobZip()));
    insu_landline_call.setText(Tools.toString(clientInfo.getTel()));
    insu_phone_call.setText(Tools.toString(clientInfo.getCeller()));
    // Income is blank when empty, otherwise its value turned into text by string concatenation.
    insu_annual_revenue.setText(EmptyUtil.isEmpty(clientInfo.getInCome())?"":(""+clientInfo.getInCome()));
    insu_occupational.setText(Tools.toString(clientInfo.getJob()));
    insu_occupational_code.setText(Tools.toString(clientInfo.getJobCode()));
    insu_email.setText(Tools.toString(clientInfo.getEmail()));
    insu_customer_level.setText(StringUtils.getString(clientInfo.getCustomerLevel()));
    insu_integral.setText(StringUtils.getString(clientInfo.getCustomerPoints()));
    insu_mobile.setText(StringUtils.getString(clientInfo.getActCellPhone()));
    insu_integral1.setText(StringUtils.getString(clientInfo.getCustomerCustPoints()));
    // Each dial icon is shown only when its number is non-empty, so an icon can only be tapped
    // when there is a number behind it.
    if (EmptyUtil.isEmpty(clientInfo.getTel())) {
      insu_landline_img.setVisibility(View.GONE);
    } else {
      insu_landline_img.setVisibility(View.VISIBLE);
    }
    if (EmptyUtil.isEmpty(clientInfo.getCeller())) {
      insu_phone_img.setVisibility(View.GONE);
    } else {
      insu_phone_img.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Requests the holder details plus one page of that holder's policies; the response comes back
   * under getInsuranceInfo.
   */
  private void queryCustomerInfo(Long customerId, String policyCode,PageInfo pageInfo) {
    HashMap<String, Object> requestPolicysMap = new HashMap<>();
    requestPolicysMap.put("customerId", customerId);
    requestPolicysMap.put("insuType", "1");
    requestPolicysMap.put("policyCode", policyCode);
    String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
    // Parameters go as a positional array (criteria map, logged-in user name, paging), and the
    // request tag is what onResponsSuccess switches on.
    this.hessianRequest(this, getInsuranceInfo, "投保人详情", new Object[] {
        requestPolicysMap, userName, pageInfo
    }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
  }
  
  /**
   * Requests one page of the holder's activities; the response comes back under queryActiInfo and
   * is appended to allData.
   */
  private void queryActiInfo(String customerId,PageInfo pageInfo){
    String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
    HashMap<String,Object> requestPolicysMap = new HashMap<>();
    requestPolicysMap.put("customerId", customerId);
    this.hessianRequest(this, queryActiInfo, "获取客户保单活动列表", new Object[] {
        requestPolicysMap, userName, pageInfo
    }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
  }
  
  /**
   * 获取客户增值服务记录
   */
  private void getCustomService(PageInfo pageInfos) {
    // Looks up service records by the holder's name, certificate type and certificate number, so
    // it reads clientInfo and may only run after a details response has set it.
    HashMap<String,Object> requestPolicysMap = new HashMap<>();
    requestPolicysMap.put("realName", Tools.toString(clientInfo.getRealName()));
    String certitype = "";
    // The certificate type arrives as display text and is mapped to the code the service request
    // expects; text that matches none of the listed names leaves certiType empty.
    if(Tools.toString(clientInfo.getCertiType()).equals("身份证")){
      certitype = "1";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("军人证")){
      certitype = "2";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("护照")){
      certitype = "3";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("出生证")){
      certitype = "4";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("异常身份证")){
      certitype = "5";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("港澳台通行证")){
      certitype = "6";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("士兵证")){
      certitype = "7";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("警官证")){
      certitype = "8";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("居民户口薄")){
      certitype = "12";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("外国人永久居留身份证")){
      certitype = "61";
    }else if(Tools.toString(clientInfo.getCertiType()).equals("其他")){
      certitype = "9";
    }
    requestPolicysMap.put("certiType",certitype);
    requestPolicysMap.put("certiCode", Tools.toString(clientInfo.getCertiCode()));
    requestPolicysMap.put("userName", RenewalApplication.getInstance().getLoginUser().getUserName());
    // Unlike the other two requests, the user name travels inside the map and the array holds only
    // the map and the paging.
    this.hessianRequest(this, getCustomerServices, "客户增值服务记录", new Object[] {
        requestPolicysMap,pageInfos
    }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

  }

  /**
   * Tab clicks switch the visible pane, record currentIndex and reset allData and the numbering
   * offset; the two icons open the dialer.
   */
  @Override
  public void onClick(View v) {
    // The trace calls bracket the whole handler, so the enter and exit pair runs on every click.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {

      case R.id.btn_left_customer_info: // 跳转详细页
        // The details tab sends no request; it only shows the sheet filled by the last details
        // response.
        currentIndex = 0;
        setTabSwitch(v);
        insurance_scroll.setVisibility(View.VISIBLE);
        insurance_info_relative.setVisibility(View.GONE);
        break;
      case R.id.btn_center_customer_policy: // 投保单
        setTabSwitch(v);
        currentIndex = 1;
        insurance_info_relative.setVisibility(View.VISIBLE);
        insurance_scroll.setVisibility(View.GONE);
        // Cached rows already hold their final numbers, so the offset starts over for any pages
        // loaded after this.
        size = 0;
        if (allData != null) {
          allData.clear();
        }
        // More than ten cached policies means the cache is dropped and page 1 is requested again;
        // ten or fewer are redisplayed from the cache with no request. For example, 25 cached rows
        // trigger a fresh page-1 request, while 8 are simply shown again.
        if (insurancePersonInfos != null && insurancePersonInfos.size() > 10) {
          insurancePersonInfos.clear();
          pageInfoes = new PageInfo(1, maxPageSize, pageSize);
          queryCustomerInfo(customerId, policyNum, pageInfoes);
        }else{
          allData.addAll(insurancePersonInfos);
          adapter.notifyDataSetChanged();
          super.onMoreItemManagement();
        }
        
        break;
      case R.id.btn_right_customer_act: // 客户活动
        currentIndex = 2;
        setTabSwitch(v);
        insurance_info_relative.setVisibility(View.VISIBLE);
        insurance_scroll.setVisibility(View.GONE);
        size = 0;
        if (allData != null) {
          allData.clear();
        }
        // Activities are fetched again from page 1 every time this tab opens.
        pageInfoes = new PageInfo(1, maxPageSize, pageSize);
        queryActiInfo(customerId.toString(),pageInfoes);
        break;
      case R.id.btn_customer_service: //客户增值服务
        currentIndex = 3;
        setTabSwitch(v);
        insurance_info_relative.setVisibility(View.VISIBLE);
        insurance_scroll.setVisibility(View.GONE);
        size = 0;
        if (allData != null) {
          allData.clear();
        }
        pageInfos = new PageInfo(1, maxPageSize, pageSize);
        // The service list is fetched again every time the tab is opened, once the holder details
        // are loaded.
        if (clientInfo != null) {
          getCustomService(pageInfos);
        } else {
          // Without holder details there is nothing to look up, so the list is just redrawn empty.
          adapter.notifyDataSetChanged();
        }
        break;

      case R.id.insu_landline_img: // 固定电话img
        // ACTION_DIAL opens the dialer with the shown number filled in and leaves placing the call
        // to the user.
        Intent landlineDialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
            + insu_landline_call.getText()));
        // NEW_TASK starts the dialer in its own task; NO_USER_ACTION suppresses the
        // onUserLeaveHint callback for this launch.
        landlineDialIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION
            | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(landlineDialIntent);
        break;
      case R.id.insu_phone_img: // 电话img
        Intent mobileDialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
            + insu_phone_call.getText()));
        mobileDialIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION
            | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mobileDialIntent);
        break;
    default:
      break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * Marks the selected tab by disabling it and turning its text white; all four are first reset to
   * enabled with color_2, so exactly one tab is marked afterwards.
   */
  private void setTabSwitch(View v) {
    cInfo.setEnabled(true);
    cInfo.setTextColor(getResources().getColor(R.color.color_2));
    cPolicy.setEnabled(true);
    cPolicy.setTextColor(getResources().getColor(R.color.color_2));
    cAct.setEnabled(true);
    cAct.setTextColor(getResources().getColor(R.color.color_2));
    btn_customer_service.setEnabled(true);
    btn_customer_service.setTextColor(getResources().getColor(R.color.color_2));
    switch (v.getId()) {

      case R.id.btn_left_customer_info: // 跳转详细页
        cInfo.setEnabled(false);
        cInfo.setTextColor(getResources().getColor(R.color.white));
        break;
      case R.id.btn_center_customer_policy: // 投保单
        cPolicy.setEnabled(false);
        cPolicy.setTextColor(getResources().getColor(R.color.white));
        break;

      case R.id.btn_right_customer_act: // 客户活动
        cAct.setEnabled(false);
        cAct.setTextColor(getResources().getColor(R.color.white));
        break;
      case R.id.btn_customer_service: // 客户增值服务记录
        btn_customer_service.setEnabled(false);
        btn_customer_service.setTextColor(getResources().getColor(R.color.white));
        break;
    default:
      break;
    }

  }

  /**
   * Formats a code and name as "code/name", treating a null part as empty; it returns "" only when
   * both parts are empty, so code "A01" with a null name gives "A01/".
   */
  private String joinCodeName(Object code, Object name) {
    String c = code == null ? "" : code.toString();
    String n = name == null ? "" : name.toString();
    return c.isEmpty() && n.isEmpty() ? "" : c + "/" + n;
  }

  /**
   * 投保单 adapter
   *
   */
  private class InsuranceInfoListAdapter extends UITableViewAdapter {

    /**
     * One section whose row count follows allData, or 0 if it is null.
     */
    @Override
    public int rowsInSection(int section) {


      return allData == null ? 0 : allData.size();

    }
    
    /**
     * Three row layouts, one for each kind of element allData can hold.
     */
    @Override
    public int viewTypeCount() {
      return 3;
    }
    
    @Override
    public int getItemViewType(IndexPath indexPath) {
      // Row type comes from the element's class: ClientPolicyBO is 0, ActivityRecordBO is 1, and
      // anything else, here a service row, is 2. These numbers must match viewWithType and both
      // binding switches.
      return allData.get(indexPath.row) instanceof ClientPolicyBO ? 0 
          : allData.get(indexPath.row) instanceof ActivityRecordBO ? 1 : 2;
    }

    @Override
    public View viewWithType(int type) {
      View view = null;
      switch (type) {
        case 0:
          // Each type has its own layout, inflated with no parent; an unknown type returns null.
          view = inflater.inflate(R.layout.renewal_insurance_people_list_item, null);
          break;
        case 1:
          view = inflater.inflate(R.layout.el_exercise_content, null);
          break;
        case 2:
          view = inflater.inflate(R.layout.renewal_insurance_custorm_service, null);
          break;
      default:
        break;
      }
      return view;
    }

    @Override
    public void initViewHolder(int type,View itemView, ViewHolder viewHolder) {
      switch (type) {
        case 0:
          // Registers the row and each child it will bind, so initViewForRowAtIndexPath can fetch
          // them through viewHolder.findViewById.
          viewHolder.holderView(itemView);
          viewHolder.holderView(itemView.findViewById(R.id.insu_number));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_code));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_state));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_effective_time));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_Line_code));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_next_paytime));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_channel));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_next_paymoney));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_role));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_service_code));
          viewHolder.holderView(itemView.findViewById(R.id.insu_item_employee_code));
          break;
        case 1:
          viewHolder.holderView(itemView);
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_name));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_brand));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_project));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_project_name));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_start_date));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_end_date));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_info));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_place));
          viewHolder.holderView(itemView.findViewById(R.id.et_exercise_info_icon));
          break;
        case 2:
          viewHolder.holderView(itemView);
          viewHolder.holderView(itemView.findViewById(R.id.insu_numbers));
          viewHolder.holderView(itemView.findViewById(R.id.vl_custorm_service_id));
          viewHolder.holderView(itemView.findViewById(R.id.vl_custorm_service_name));
          viewHolder.holderView(itemView.findViewById(R.id.vl_service_project));
          viewHolder.holderView(itemView.findViewById(R.id.vl_service_data));
          viewHolder.holderView(itemView.findViewById(R.id.vl_service_total));
          viewHolder.holderView(itemView.findViewById(R.id.vl_usered_number));
          viewHolder.holderView(itemView.findViewById(R.id.vl_usering_number));
          viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_enddata));
          viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_noeffectivedata));
          viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_eligibility));
          break;
      default:
        break;
      }
    }

    @Override
    public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder viewHolder) {
      switch (type) {
        case 0:
          // Binding looks up the views registered in initViewHolder for the same type.
          TextView insu_number = (TextView) viewHolder.findViewById(R.id.insu_number);
          TextView insu_item_code = (TextView) viewHolder.findViewById(R.id.insu_item_code);
          TextView insu_item_state = (TextView) viewHolder.findViewById(R.id.insu_item_state);
          TextView insu_item_effective_time =
          (TextView) viewHolder.findViewById(R.id.insu_item_effective_time);
          TextView insu_item_Line_code = (TextView) viewHolder.findViewById(R.id.insu_item_Line_code);
          TextView insu_item_next_paytime = (TextView) viewHolder.findViewById(R.id.insu_item_next_paytime);
          TextView insu_item_channel = (TextView) viewHolder.findViewById(R.id.insu_item_channel);
          TextView insu_item_next_paymoney =
          (TextView) viewHolder.findViewById(R.id.insu_item_next_paymoney);
          TextView insu_item_role = (TextView) viewHolder.findViewById(R.id.insu_item_role);
          TextView insu_item_service_code = (TextView) viewHolder.findViewById(R.id.insu_item_service_code);
          TextView insu_item_employee_code =
          (TextView) viewHolder.findViewById(R.id.insu_item_employee_code);
          if (allData != null && allData.size() > 0) {
            // The cast holds because getItemViewType gives type 0 only to ClientPolicyBO elements.
            final ClientPolicyBO clientPolicy = (ClientPolicyBO) allData.get(indexPath.row);
            insu_item_role.setText(Tools.toString(clientPolicy.getRole()));
            insu_number.setText(Tools.toString(clientPolicy.getNo()));
            insu_item_code.setText(Tools.toString(clientPolicy.getPolicyCode()));
            insu_item_state.setText(Tools.toString(clientPolicy.getLiabilityState()));
            // The product is shown as "code/name", or blank when both parts are empty.
            if (EmptyUtil.isEmpty(clientPolicy.getPrimProductCode())
                && EmptyUtil.isEmpty(clientPolicy.getPrimProduct())) {
              insu_item_Line_code.setText("");
            } else {
              insu_item_Line_code.setText(Tools.toString(clientPolicy.getPrimProductCode() + "/"
                  + clientPolicy.getPrimProduct()));
            }
            insu_item_channel.setText(Tools.toString(clientPolicy.getSellChannel()));
            // Service person and agent go through joinCodeName, so a missing code or name still
            // leaves the slash.
            insu_item_service_code.setText(joinCodeName(clientPolicy.getServicePersonCode(),
                clientPolicy.getServicePersonName()));
            insu_item_employee_code.setText(joinCodeName(clientPolicy.getAgentCode(),
                clientPolicy.getAgentName()));
            insu_item_effective_time.setText(Tools.toString(DateUtils.getFormatDate(
                "yyyy-MM-dd", clientPolicy.getValidateDate())));
            insu_item_next_paytime.setText(Tools.toString(DateUtils.getFormatDate(
                "yyyy-MM-dd", clientPolicy.getDueTime())));
            insu_item_next_paymoney.setText(Tools.toString(clientPolicy.getNextPeriodPrem()));

          }
          break;
        case 1:
          TextViewEllipsize name = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_name);
          TextViewEllipsize brand = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_brand);
          TextViewEllipsize project = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_project);
          TextViewEllipsize projectName = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_project_name);
          TextViewEllipsize startDate = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_start_date);
          TextViewEllipsize endDate = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_end_date);
          TextViewEllipsize info = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_info);
          TextViewEllipsize place = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_place);
          TextViewEllipsize icon = (TextViewEllipsize) viewHolder.findViewById(R.id.et_exercise_info_icon);
          if (allData != null && allData.size() > 0) {
            final ActivityRecordBO data = (ActivityRecordBO)allData.get(indexPath.row);
            name.setText(StringUtils.getString(data.getActivityName()));
            brand.setText(StringUtils.getString(data.getClassName()));
            // An activity-name id of 0 is shown blank rather than as "0".
            if(data.getActNameId() == 0){
              project.setText("");
            }else{
              project.setText(StringUtils.getString(data.getActNameId()));
            }
            projectName.setText(StringUtils.getString(data.getActName()));
            // Start and end dates are written only when present, as year-month-day.
            if(data.getActStart() != null){
              startDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", data.getActStart()));
            }
            if(data.getActEnd() != null){
              endDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", data.getActEnd()));
            }
            info.setText(StringUtils.getString(data.getMemo()));
            place.setText(StringUtils.getString(data.getActivitySite()));
            // The info icon pushes the activity details as a child dialog with the holder and
            // activity ids; request code 1001 ties it to onActivityResult below, which closes this
            // dialog.
            icon.setOnClickListener(new View.OnClickListener() {
              
              @Override
              public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                InsuranceActivityDetails fragment = new InsuranceActivityDetails();
                Bundle bundle = new Bundle();
                bundle.putString("customerId", customerId.toString());
                bundle.putString("activityId", data.getActivityId().toString());
                fragment.setArguments(bundle);
                fragment.setTargetFragment(InsuranceInfoDialogFragment.this, 1001);
                InsuranceInfoDialogFragment.this.pushDialogFragment(fragment);
                NBSEventTraceEngine.onClickEventExit();
              }
            });
          }
          break;
        case 2:
          TextViewEllipsize vl_custorm_service_ids =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_custorm_service_id);
          TextViewEllipsize vl_custorm_service_names =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_custorm_service_name);
          TextViewEllipsize vl_service_projects =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_service_project);
          TextViewEllipsize vl_service_datas = (TextViewEllipsize) viewHolder.findViewById(R.id.vl_service_data);
          TextViewEllipsize vl_service_totals =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_service_total);
          TextViewEllipsize vl_usered_numbers =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_usered_number);
          TextViewEllipsize vl_usering_numbers =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_usering_number);
          TextViewEllipsize vl_re_service_enddatas =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_re_service_enddata);
          TextViewEllipsize vl_re_service_noeffectivedatas =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_re_service_noeffectivedata);
          TextViewEllipsize vl_re_service_eligibilitys =
          (TextViewEllipsize) viewHolder.findViewById(R.id.vl_re_service_eligibility);
          TextView i_numbers = (TextView)viewHolder.findViewById(R.id.insu_numbers);
          if (allData != null && allData.size() > 0) {
            // The cast holds because type 2 is given to every element that is neither a policy nor
            // an activity, and only service rows are added besides those.
            final  ActionCustomerServiceBOs actionCustomerServiceBOs = (ActionCustomerServiceBOs)allData.get(indexPath.row);
            vl_custorm_service_ids.setText(Tools.toString(actionCustomerServiceBOs.getSourceCustId()));
            vl_custorm_service_names.setText(Tools.toString(actionCustomerServiceBOs.getRealName()));
            vl_service_projects.setText(Tools.toString(actionCustomerServiceBOs.getServiceName()));
            vl_service_datas.setText(Tools.toString(actionCustomerServiceBOs.getOrganName()));
            vl_service_totals.setText(Tools.toString(actionCustomerServiceBOs.getTotalSercviceNum()));
            vl_usered_numbers.setText(Tools.toString(actionCustomerServiceBOs.getUsedServiceNum()));
            vl_usering_numbers.setText(Tools.toString(actionCustomerServiceBOs.getCanServiceNum()));
            vl_re_service_enddatas.setText(Tools.toString(actionCustomerServiceBOs.getExpiredNum()));
            vl_re_service_noeffectivedatas.setText(Tools.toString(actionCustomerServiceBOs.getNoeffectiveNum()));
            // Shows the 1-based number assigned when the service response was copied.
            i_numbers.setText(Tools.toString(actionCustomerServiceBOs.getNum()));
            // The eligibility link opens an Eligibility dialog for this service, passing the
            // holder's name, source customer id and service id.
            vl_re_service_eligibilitys.setOnClickListener(new View.OnClickListener() {
              
              @Override
              public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Eligibility eligibility = new Eligibility();
                Bundle bundle = new Bundle();
                bundle.putString("realName",  Tools.toString(actionCustomerServiceBOs.getRealName()));
                bundle.putString("sourceCustId", Tools.toString(actionCustomerServiceBOs.getSourceCustId()));
                bundle.putString("serviceId",  Tools.toString(actionCustomerServiceBOs.getServiceId()));
                eligibility.setArguments(bundle);
                eligibility.show(getFragmentManager(), null);
                NBSEventTraceEngine.onClickEventExit();
              }
            });
            
          }
          break;
      default:
        break;
      }
    }

    /**
     * Row taps do nothing; the row actions hang off the icons inside activity and service rows.
     */
    @Override
    public void itemSelectedAtIndexPath(IndexPath indexPath) {


    }
  }
  
  /**
   * A result carrying request code 1001, the code given to the activity-details screen, closes
   * this dialog as well; every result first goes to the base class.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == 1001){
      dismiss();
    }
  }
}
