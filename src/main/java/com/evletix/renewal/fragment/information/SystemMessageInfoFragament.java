package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.SystemMessageInfoAdpter;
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
 * 消息记录
 */
public class SystemMessageInfoFragament extends TPBaseListFragment {
    private LayoutInflater inflater;
    private PageInfo pageInfo;

    private View sysMessageInfoView;
    private ArrayList<RmPcMessageBO> rmPcMessageBO = new ArrayList<RmPcMessageBO>();
    private SystemMessageInfoAdpter messageInfoAdpter;
    private final int findSysMessageBo = 111;
    private final int updateSysMessageStatus = 112;
    private final int getMessageSum = 113;

    private String userName;
    /**
     * Message type code taken from the "number" argument. It is set in initWidgetsData and reused
     * by the reload after a status change.
     */
    private String messageType;

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        sysMessageInfoView = inflater.inflate(R.layout.renewal_systemmessage_uitableview_fragament, null);
        return sysMessageInfoView;
    }

    @Override
    protected void initTitle() {
        titleTv.setText("系统消息");
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);

    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        messageInfoAdpter = new SystemMessageInfoAdpter(inflater, rmPcMessageBO, messageType);
        return messageInfoAdpter;
    }

    @Override
    protected void setTableView() {
        this.tableView = (UITableView) sysMessageInfoView.findViewById(R.id.system_ListUiTabView);
    }

    @Override
    protected void initWidgets() {

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        messageInfoAdpter.setOpenClickListener(new SystemMessageInfoAdpter.OpenClickListener() {

            @Override
            public void check(int position, String status, long id) {
                changeMessageStaute(status, id);

            }
        });
    }

    @Override
    protected void initWidgetsData() {
        // The caller must set a "number" argument. getArguments() is dereferenced without a check.
        messageType = getArguments().getString("number");
        getData(messageType, 1);

    }

    //    获取数据
    private void getData(String messageType, int currPageIndex) {
        pageInfo = new PageInfo(currPageIndex, this.maxPageSize, this.maxPageSize);
        userName = RenewalApplication.getInstance().getLoginUser().getUserName();
        Object[] objects = new Object[]{userName, messageType, pageInfo};
        hessianRequest(SystemMessageInfoFragament.this, findSysMessageBo, "系统消息", objects, RemoteHttpHeader.RemoteInterfaceTypeOther, true,
                null);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object response) {
        super.onResponsSuccess(actionTag, response);
        if (!EmptyUtil.isEmpty(response)) {
            ResultBO resultBO = (ResultBO) response;
            switch (actionTag) {
                case findSysMessageBo:
                    pageInfo = resultBO.getPageInfo();
                    // Local paging state only moves forward when the returned page index is beyond
                    // the current page. A reload from page 1 leaves it unchanged.
                    if (pageInfo.getCurrentPageIndex() > this.getCurPage()) {
                        this.setPageInfo(pageInfo);
                    }
                    ArrayList<RmPcMessageBO> rmPcMessageBOes = (ArrayList<RmPcMessageBO>) resultBO.getResultObj();
                    // Results are appended to the list. The status-change path clears the list
                    // first, so a reload does not duplicate rows.
                    rmPcMessageBO.addAll(rmPcMessageBOes);
                    messageInfoAdpter.setRmPcMessageBO(rmPcMessageBO);
                    messageInfoAdpter.notifyDataSetChanged();
                    super.onMoreItemManagement();
                    break;
                case updateSysMessageStatus:
                    rmPcMessageBO.clear();
                    // The reload repeats the first request.
                    pageInfo = new PageInfo(1, this.maxPageSize, this.maxPageSize);
                    hessianRequest(SystemMessageInfoFragament.this, findSysMessageBo, "系统消息", new Object[]{userName, messageType, pageInfo},
                            RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                    // The total is refreshed in the same step, so the home message icon follows
                    // the read, unread or delete change.
                    getMessageSum();
                    break;
                case getMessageSum:
                    HashMap hashMap = (HashMap) resultBO.getResultObj();
                    // The icon is updated and made visible only for a present, nonzero totalSum. A
                    // zero or missing total hides it.
                    if (!EmptyUtil.isEmpty(hashMap) && !EmptyUtil.isEmpty(hashMap.get("totalSum")) && !("" + hashMap.get("totalSum")).equals("0")) {
                        int sum = (Integer) (EmptyUtil.isEmpty(hashMap.get("totalSum")) ? "" : hashMap.get("totalSum"));
                        LogUtils.e("getMessageSum onResponsSuccess" + sum);
                        //主页其中的消息图标
                        tocash_message_number.setText("" + (sum > 99 ? "100+" : sum + ""));//展示消息总数
                        tocash_message_number.setVisibility(View.VISIBLE);
                    } else {
                        tocash_message_number.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void changeMessageStaute(String status, long id) {
        Map map = new HashMap();
        map.put("messageId", id);
        // Status "1" sends not_read, "0" sends is_read, and any other value sends delete. status
        // must not be null.
        if (status.equals("1")) {
            map.put("type", "not_read");//未读
        } else if (status.equals("0")) {
            map.put("type", "is_read");
        } else {
            map.put("type", "delete");
        }
        hessianRequest(SystemMessageInfoFragament.this, updateSysMessageStatus, "消息状态变更", new Object[]{userName, map}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,
                null);
    }

    private void getMessageSum() {
        String userCode;
        if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
            userCode = RenewalApplication.getInstance().getLoginUser().getUserCate();
        } else {
            userCode = RenewalApplication.getInstance().getLoginUser().getUserName();
        }
        Object[] objects = new Object[]{userCode, "3"};
        hessianRequest(SystemMessageInfoFragament.this, getMessageSum, "未读条数获取", objects, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }
}
