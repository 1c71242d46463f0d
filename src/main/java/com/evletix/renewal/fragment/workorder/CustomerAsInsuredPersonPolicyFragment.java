package com.evletix.renewal.fragment.workorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bo.OrderPolicysBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class CustomerAsInsuredPersonPolicyFragment extends TPBaseListFragment {
    private static final int getOrderPolicys = 904;

    private List<OrderPolicysBO> policyInsuredList;
    private LayoutInflater inflater;
    private View fgView;
    private ResultBO resultBo;
    private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
    private String userName = loginUser.getUserName();
    private HashMap<String, Object> requestMap;

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        fgView = inflater.inflate(R.layout.renewal_customer_as_insured_person_policy, null);

        return fgView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
       if(isVisibleToUser){
            long orderId = getArguments().getLong("orderId");
            requestMap = new HashMap<>();
            requestMap.put("orderId", orderId);
            requestMap.put("insuType", "2");
            hessianRequest(this, getOrderPolicys, "工单客户保单", new Object[]{requestMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
        }
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
            case getOrderPolicys:
                resultBo = (ResultBO)resData;
                policyInsuredList = (List<OrderPolicysBO>)resultBo.getResultObj();
                adapter.notifyDataSetChanged();
                super.onMoreItemManagement();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initTitle() {
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

    }


    @Override
    protected void initWidgetsData() {

    }

	@Override
	protected UITableViewAdapter setTableViewAdapter() {

		adapter = new CustomerAsPolicyInsuredAdapter(inflater);
		return adapter;
	}

    protected void setTableView() {
        tableView = (UITableView) fgView.findViewById(R.id.customer_as_policy_insured_ListUiTabView);
        needRefresh = true;
    }

    /**
     * 将是否需要客服回访的代码（1/0）转换成“是/否”
     */
    private String convertIsNeedServiceReverse(String needService) {

        return needService.equals("1") ? "是" : needService.equals("0") ? "否" : "";
    }

    private class CustomerAsPolicyInsuredAdapter extends UITableViewAdapter {

        private LayoutInflater inflater;

        public CustomerAsPolicyInsuredAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int rowsInSection(int type) {

            return policyInsuredList != null ? policyInsuredList.size() : 0;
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
            View view = inflater.inflate(R.layout.workorder_customer_as_policy_holder_item, null);

            return view;
        }

        @Override
        public void initViewHolder(int type, View v, ViewHolder holder) {
            holder.holderView(v);
            holder.holderView(v.findViewById(R.id.ll_customer_as_policy_holder));
            holder.holderView(v.findViewById(R.id.policy_number));
            holder.holderView(v.findViewById(R.id.sale_channel));
            holder.holderView(v.findViewById(R.id.policy_holder_id));
            holder.holderView(v.findViewById(R.id.gender));
            holder.holderView(v.findViewById(R.id.first_primarily_insurance));
            holder.holderView(v.findViewById(R.id.policy_state));
            holder.holderView(v.findViewById(R.id.agent_id));
            holder.holderView(v.findViewById(R.id.agent_phone));
            holder.holderView(v.findViewById(R.id.operating_org_name));
            holder.holderView(v.findViewById(R.id.last_return_visit_time));
            holder.holderView(v.findViewById(R.id.is_need_service));
        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
                                              ViewHolder holder) {

            LinearLayout ll_customer_as_policy_holder = (LinearLayout)holder
                    .findViewById(R.id.ll_customer_as_policy_holder);

            TextViewEllipsize policy_number = (TextViewEllipsize)holder
                    .findViewById(R.id.policy_number);

            TextViewEllipsize sale_channel = (TextViewEllipsize)holder
                    .findViewById(R.id.sale_channel);

            TextViewEllipsize policy_holder_id = (TextViewEllipsize)holder
                    .findViewById(R.id.policy_holder_id);

            TextViewEllipsize gender = (TextViewEllipsize)holder
                    .findViewById(R.id.gender);
            
            TextViewEllipsize first_primarily_insurance = (TextViewEllipsize)holder
                    .findViewById(R.id.first_primarily_insurance);
            
            TextViewEllipsize policy_state = (TextViewEllipsize)holder
                    .findViewById(R.id.policy_state);

            TextViewEllipsize agent_id = (TextViewEllipsize)holder
                    .findViewById(R.id.agent_id);
            
            TextViewEllipsize agent_phone = (TextViewEllipsize)holder
                    .findViewById(R.id.agent_phone);

            TextViewEllipsize operating_org_name = (TextViewEllipsize)holder
                    .findViewById(R.id.operating_org_name);
            
            TextViewEllipsize last_return_visit_time = (TextViewEllipsize)holder
                    .findViewById(R.id.last_return_visit_time);
            
            TextViewEllipsize is_need_service = (TextViewEllipsize)holder
                    .findViewById(R.id.is_need_service);
            

            if ((indexPath.row % 2) == 0) {
                ll_customer_as_policy_holder.setBackgroundColor(Color.WHITE);
            } else {
                ll_customer_as_policy_holder.setBackgroundColor(getResources().getColor(R.color.color_8));
            }

            OrderPolicysBO orderPolicysBO = policyInsuredList.get(indexPath.row);

            policy_number.setText(Tools.toString(orderPolicysBO.getPolicyCode()));
            sale_channel.setText(Tools.toString(orderPolicysBO.getSellChannel()));
            policy_holder_id.setText(Tools.toString(orderPolicysBO.getApplicantId()));
            gender.setText(Tools.toString(orderPolicysBO.getGender()));          
            first_primarily_insurance.setText(Tools.toString(orderPolicysBO.getFirstProduct()));
            policy_state.setText(Tools.toString(orderPolicysBO.getLiabilityState()));
            agent_id.setText(Tools.toString(orderPolicysBO.getAgentId()));
            agent_phone.setText(Tools.toString(orderPolicysBO.getTelephoneNo()));
            operating_org_name.setText(Tools.toString(orderPolicysBO.getServiceDept()));
            last_return_visit_time.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", orderPolicysBO.getLastVisitDate())));
            is_need_service.setText(convertIsNeedServiceReverse(Tools.toString(orderPolicysBO.getNeedService())));
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath indexPath) {

        }
    }
}
