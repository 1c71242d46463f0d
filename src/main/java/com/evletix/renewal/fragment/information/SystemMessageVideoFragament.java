package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.SystemMessageVideoAdpter;
import com.evletix.renewal.fragment.information.entry.SystemVideo;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import personal.bo.message.RmPcMessageBO;

/**
 * 消息
 */
public class SystemMessageVideoFragament extends TPBaseListFragment {


    private LayoutInflater inflater; //首先定义变量
    private View sysMessageVideoView; //主要界面

    private SystemMessageVideoAdpter messageInfoAdpter; // 消息适配器


    private PageInfo pageInfo;//分页

    private ArrayList<RmPcMessageBO>    rmPcMessageBO = new ArrayList<>();
    private ArrayList<SystemVideo> rmPcMessageBOs = new ArrayList<>();

    private String username;
    private String numberArg;
    private final int findSysMessageBo = 111;//获取系统消息
    private final int updateSysMessageStatus = 112; // 修改消息状态
    private final int getMessageSum  =  113 ; //获取未读消息条数

    @Override
    protected View oninitCenterView(LayoutInflater lif, ViewGroup container, Bundle savedInstanceState) {
        inflater = lif;
        sysMessageVideoView = inflater.inflate(R.layout.renewal_systemmessage_uitableview_fragament, null);
        return sysMessageVideoView;
    }

    @Override
    protected void initTitle() {
        titleTv.setText("系统消息");
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
    }


    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        messageInfoAdpter = new SystemMessageVideoAdpter(inflater, rmPcMessageBOs);
        return messageInfoAdpter;
    }

    @Override
    protected void setTableView() {
        tableView = (UITableView) sysMessageVideoView.findViewById(R.id.system_ListUiTabView);
    }

    @Override
    protected void initWidgets() {


    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

        messageInfoAdpter.setOpenClickListener(new SystemMessageVideoAdpter.OpenClickListener() {
            @Override
            public void check(int position, String status, long messageId) {
                changeMessageStaute(status, messageId);
            }
        });

        messageInfoAdpter.setTextViewClickListener(new SystemMessageVideoAdpter.OpenTextViewClickListener() {
            @Override
            public void checkTextView(String isVisited, String puliceCode, String renewalType, String liabilityState) {

                // "1" 跳转到历史回访页面，否则跳转到回访填写页面

                if (isVisited.equals("1")) {
                    InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("insurance_code", puliceCode);
                    bundle.putString("renewalType", renewalType);
                    bundle.putString("liabilityState", liabilityState);
                    bundle.putString("from", "historyVisit");
                    toInsuranceFrag.setArguments(bundle);
                    container.setCenterSlideFragment(toInsuranceFrag);
                } else {

                    InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("insurance_code", puliceCode);
                    bundle.putString("renewalType", renewalType);
                    bundle.putString("liabilityState", liabilityState);
                    bundle.putString("from", "VisitWrite");
                    toInsuranceFrag.setArguments(bundle);
                    container.setCenterSlideFragment(toInsuranceFrag);
                }


            }
        });

    }


    protected void initWidgetsData() {
        numberArg = getArguments().getString("number");
        getData();
    }

    private void getData() {
        pageInfo = new PageInfo(1, maxPageSize, maxPageSize);// 单页大小
        username = RenewalApplication.getInstance().getLoginUser().getUserName();
        hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{username, numberArg, pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }


    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);

        if (!EmptyUtil.isEmpty(resData)) {
            ResultBO resultBO = (ResultBO) resData;
            switch (actionTag) {
                case findSysMessageBo:

                    pageInfo = resultBO.getPageInfo();
                    rmPcMessageBO.addAll((ArrayList<RmPcMessageBO>) resultBO.getResultObj());

                    for (int i = 0; i < rmPcMessageBO.size(); i++) {
                        boolean isFasts = true;
                        for (int j = 0; j < rmPcMessageBO.get(i).getTelBOs().size(); j++) {
                            if (j == 0) {
                                SystemVideo systemVideo = new SystemVideo();
                                systemVideo.setPostion(1);
                                systemVideo.setId(rmPcMessageBO.get(i).getId());
                                systemVideo.setIsRead(rmPcMessageBO.get(i).getIsRead());
                                systemVideo.setCreateDate(rmPcMessageBO.get(i).getCreateDate());
                                systemVideo.setPostions(i);
                                rmPcMessageBOs.add(systemVideo);
                            }

                            if (j >= 0 & j < rmPcMessageBO.get(i).getTelBOs().size()) {
                                SystemVideo systemVideo = new SystemVideo();
                                if (isFasts) {
                                    systemVideo.setFast(isFasts); // true  false  交换


                                    if (isFasts) {
                                        isFasts = false;
                                    } else {
                                        isFasts = true;
                                    }
                                } else {
                                    systemVideo.setFast(isFasts); // true  false  交换
                                }

                                systemVideo.setId(rmPcMessageBO.get(i).getId());
                                systemVideo.setIsRead(rmPcMessageBO.get(i).getIsRead());
                                systemVideo.setCreateDate(rmPcMessageBO.get(i).getCreateDate());

                                systemVideo.setIsVisit(rmPcMessageBO.get(i).getTelBOs().get(j).getIsVisit());
                                // 保单

                                systemVideo.setPolicyCode(rmPcMessageBO.get(i).getTelBOs().get(j).getPolicyCode());
                                systemVideo.setCreateTime(rmPcMessageBO.get(i).getTelBOs().get(j).getCreateTime());
                                systemVideo.setCallOutTime(rmPcMessageBO.get(i).getTelBOs().get(j).getCallOutTime());
                                systemVideo.setLiabilityState(rmPcMessageBO.get(i).getTelBOs().get(j).getLiabilityState());
                                systemVideo.setRenewalType(rmPcMessageBO.get(i).getTelBOs().get(j).getRenewalType());
                                systemVideo.setFileDuration(rmPcMessageBO.get(i).getTelBOs().get(j).getFileDuration());

                                systemVideo.setPostion(2);
                                systemVideo.setPostions(i);
                                rmPcMessageBOs.add(systemVideo);
                            }

                            if (j == rmPcMessageBO.get(i).getTelBOs().size() - 1) {
                                SystemVideo systemVideo = new SystemVideo();
                                systemVideo.setPostion(3);
                                systemVideo.setId(rmPcMessageBO.get(i).getId());
                                systemVideo.setIsRead(rmPcMessageBO.get(i).getIsRead());
                                systemVideo.setCreateDate(rmPcMessageBO.get(i).getCreateDate());
                                systemVideo.setPostions(i);
                                rmPcMessageBOs.add(systemVideo);
                            }

                        }

                    }


                    messageInfoAdpter.setRmPcMessageBO(rmPcMessageBOs);
                    messageInfoAdpter.notifyDataSetChanged();


                    break;

                case updateSysMessageStatus:
                    // 返回处理
                    if (resultBO.getError().getErrCode().equals("0") || resultBO.getError().getErrCode().equals("-1")) {
                        rmPcMessageBOs.clear();
                        rmPcMessageBO.clear();
                        pageInfo = new PageInfo(1, maxPageSize, maxPageSize);
                        username = RenewalApplication.getInstance().getLoginUser().getUserName();
                        hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{username, numberArg, pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                        getMessageSum();
                    }
                    break;
                case getMessageSum:
                    HashMap map = (HashMap) resultBO.getResultObj();
                    if (!EmptyUtil.isEmpty(map) && !EmptyUtil.isEmpty(map.get("totalSum")) && !(map.get("totalSum") + "").equals("0")) {

                        int sum = EmptyUtil.isEmpty(map.get("totalSum")) ? 0 : (Integer) map.get("totalSum");  // 未读条数
                        LogUtils.e("getMessageSum onResponsSuccess" + sum);
                        tocash_message_number.setText(sum > 99 ? "100+" : sum + "");
                        tocash_message_number.setVisibility(View.VISIBLE);
                    } else {
                        tocash_message_number.setVisibility(View.GONE);
                    }
                    break;


            }
        }
    }


    /**
     * 修改消息状态
     *
     * @param messageId
     * @param status
     */
    private void changeMessageStaute(String status, long messageId) {
        // id 和状态码
        Map map = new HashMap();
        map.put("messageId", messageId);
        if (status.equals("1")) {
            map.put("type", "not_read");
        } else if (status.equals("0")) {
            map.put("type", "is_read");

        } else {
            map.put("type", "delete");
        }


        hessianRequest(this, updateSysMessageStatus, "消息状态变更", new Object[]{username, map}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }


    /**
     * 获取未读消息条数
     */
    private void getMessageSum() {
        String usernames;
        if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
            usernames = RenewalApplication.getInstance().getLoginUser().getUserCate();
        } else {
            usernames = RenewalApplication.getInstance().getLoginUser().getUserName();
        }

        hessianRequest(this, getMessageSum, "未读条数获取", new Object[]{usernames, "3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }


}
