/*
 * Shows one customer's service eligibility details as a list inside a dialog. When the base dialog
 * asks for data, initWidgetsData reads realName, sourceCustId and serviceId from the fragment
 * arguments, adds the logged-in user name, and sends one remote request tagged
 * getCustomerServiceDetails. onResponsSuccess takes the detail list out of the response map,
 * appends it to allData and refreshes the adapter, which binds one item layout per element. The
 * inflater stored in oninitCenterView is reused by the adapter, so that method must run before any
 * row is created, and inView must exist before setTableView looks up the list.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.ActionCustomerServiceDetailBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资格明细
 */
public class Eligibility extends BaseListDialoglFragment {
    
    /**
     * Rows shown by the adapter, holding ActionCustomerServiceDetailBO objects that are cast back
     * when a row is bound; nothing here clears it, so each successful reply adds its entries after
     * those already present.
     */
    private List<Object> allData = new ArrayList<Object>();

    /**
     * Kept from oninitCenterView so the inner adapter can inflate item rows later, after the
     * center view is built.
     */
    private LayoutInflater inflater;

    /**
     * Root of the center layout; setTableView searches it for the list, so it must be set before
     * the table is bound.
     */
    private View inView;

    /**
     * Action tag passed to hessianRequest and matched again in onResponsSuccess; both places must
     * use the same value for the reply to reach the list-filling branch.
     */
    private final int getCustomerServiceDetails = 101; // 资格明细
    
    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent; the base dialog receives the returned view and places it.
        inView = inflater.inflate(R.layout.renewal_insurance_eligibility, null);
        return inView;
    }

    @Override
    protected void initStyle() {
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

    /**
     * @Description:单个服务明细
     */
    @Override
    protected void initWidgetsData() {
        // The caller must have set the arguments; each of the three keys becomes a request field,
        // and a missing key just puts null into the map.
        Bundle bundle = this.getArguments();
        String realName = bundle.getString("realName"); // 姓名
        String sourceCustId = bundle.getString("sourceCustId");
        String serviceId = bundle.getString("serviceId"); // 服务ID

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("realName", realName);
        hashMap.put("sourceCustId", sourceCustId);
        hashMap.put("serviceId", serviceId);
        // The login user must already be set on the application, since its user name is read on
        // every load.
        hashMap.put("userName", RenewalApplication.getInstance().getLoginUser().getUserName());

        // The map travels as the first call argument and null as the second; the reply comes back
        // through onResponsSuccess under the same tag.
        hessianRequest(this, getCustomerServiceDetails, "\u5ba2\u6237\u589e\u503c\u670d\u52a1\u8d44\u683c\u660e\u7ec6",
                new Object[] { hashMap, null }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    protected void initTitle() {
        // Title widgets come from fgCenterView, which the base class provides, not from inView;
        // both the close and the back button are made visible in this dialog.
        titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
        dialogClose.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("\u8d44\u683c\u660e\u7ec6");
        titleBarLayout = (RelativeLayout) fgCenterView.findViewById(R.id.commonTitleLayoutId);
    }

    @Override
    protected void setTableView() {
        tableView = (UITableView) inView.findViewById(R.id.insurance_info_list);
        needRefresh = false;
    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        // Stored in the base adapter field as well, so onResponsSuccess can call
        // notifyDataSetChanged on it.
        adapter = new EligibilityListAdapter();
        return adapter;
    }

    private class EligibilityListAdapter extends UITableViewAdapter {

        @Override
        public int rowsInSection(int section) {
            // The row count follows allData directly, so before any reply arrives the list shows
            // no rows.
            return allData == null ? 0 : allData.size();
        }

        @Override
        public int viewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(IndexPath path) {
            // A row index of -1 maps to type 0 and every real row index to type 1.
            return path.row == -1 ? 0 : 1;
        }

        @Override
        public View viewWithType(int type) {
            // Every row uses the same item layout, whatever type is asked for.
            return Eligibility.this.inflater
                    .inflate(R.layout.renewal_insurance_eligibility_item, null);
        }

        @Override
        public void initViewHolder(int type, View itemView, ViewHolder viewHolder) {
            // The root and each of the fourteen text fields are registered so that
            // initViewForRowAtIndexPath can look them up by id through the holder.
            viewHolder.holderView(itemView);
            viewHolder.holderView(itemView.findViewById(R.id.vl_custorm_name));
            viewHolder.holderView(itemView.findViewById(R.id.vl_service_custLevel));
            viewHolder.holderView(itemView.findViewById(R.id.vl_service_userObjName));
            viewHolder.holderView(itemView.findViewById(R.id.vl_service_qualSource));
            viewHolder.holderView(itemView.findViewById(R.id.vl_usered_ruleName));
            viewHolder.holderView(itemView.findViewById(R.id.vl_usering_serviceArea));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_effDate));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_terminationDate));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_price));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_totalSercviceNum));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_canServiceNum));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_status));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_terminateReason));
            viewHolder.holderView(itemView.findViewById(R.id.vl_re_service_invalidDate));

        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath path, int type, ViewHolder viewHolder) {
            TextView customName = (TextView) viewHolder.findViewById(R.id.vl_custorm_name); // 客户名称
            TextView custLevel = (TextView) viewHolder.findViewById(R.id.vl_service_custLevel); // 客户等级
            TextView userObjName = (TextView) viewHolder.findViewById(R.id.vl_service_userObjName); // 服务对象
            TextView qualSource = (TextView) viewHolder.findViewById(R.id.vl_service_qualSource); // 资格来源
            TextView ruleName = (TextView) viewHolder.findViewById(R.id.vl_usered_ruleName); // 规则名称
            TextView serviceArea = (TextView) viewHolder.findViewById(R.id.vl_usering_serviceArea); // 服务范围
            TextView effDate = (TextView) viewHolder.findViewById(R.id.vl_re_service_effDate); // 生效日期
            TextView terminationDate = (TextView) viewHolder
                    .findViewById(R.id.vl_re_service_terminationDate); // 终止日期
            TextView price = (TextView) viewHolder.findViewById(R.id.vl_re_service_price); // 单价
            TextView totalSercviceNum = (TextView) viewHolder
                    .findViewById(R.id.vl_re_service_totalSercviceNum); // 总次数
            TextView canServiceNum = (TextView) viewHolder.findViewById(R.id.vl_re_service_canServiceNum); // 可用次数
            TextView status = (TextView) viewHolder.findViewById(R.id.vl_re_service_status); // 状态
            TextView terminateReason = (TextView) viewHolder
                    .findViewById(R.id.vl_re_service_terminateReason); // 终止原因
            TextView invalidDate = (TextView) viewHolder.findViewById(R.id.vl_re_service_invalidDate); // 失效时间

            // Binding is skipped only when the list is empty; otherwise path.row is used as the
            // index, which stays below allData.size() because rowsInSection reports that size.
            if (allData != null && allData.size() > 0) {
                // The cast is needed because allData is typed as Object; each element must be an
                // ActionCustomerServiceDetailBO.
                final ActionCustomerServiceDetailBO detailBO = (ActionCustomerServiceDetailBO) allData
                        .get(path.row);
                customName.setText(Tools.toString(detailBO.getRealName()));
                custLevel.setText(Tools.toString(detailBO.getCustLevel()));
                userObjName.setText(Tools.toString(detailBO.getUserObjName()));
                qualSource.setText(Tools.toString(detailBO.getQualSource()));
                ruleName.setText(Tools.toString(detailBO.getRuleName()));
                serviceArea.setText(Tools.toString(detailBO.getServiceArea()));
                effDate.setText(Tools.toString(detailBO.getEffDate()));
                terminationDate.setText(Tools.toString(detailBO.getTerminationDate()));
                price.setText(Tools.toString(detailBO.getPrice()));
                totalSercviceNum.setText(Tools.toString(detailBO.getTotalSercviceNum()));
                canServiceNum.setText(Tools.toString(detailBO.getCanServiceNum()));
                status.setText(Tools.toString(detailBO.getStatus()));
                terminateReason.setText(Tools.toString(detailBO.getTerminateReason()));
                invalidDate.setText(Tools.toString(detailBO.getInvalidDate()));
            }
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath path) {
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // Base handling runs first for every reply, then the tag decides which request this reply
        // belongs to.
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
            case getCustomerServiceDetails: // 资格明细
                ResultBO resultBos = (ResultBO) resData;
                if (resultBos != null) {
                    // The result object is expected to be a map whose actionCustServiceDetailList
                    // entry holds the detail list; the unchecked casts fail at runtime if the
                    // reply has another shape.
                    List<ActionCustomerServiceDetailBO> actionCustomerServiceDetailBOs = (List<ActionCustomerServiceDetailBO>) (((HashMap<String, Object>) resultBos
                            .getResultObj()).get("actionCustServiceDetailList"));
                    // Appends rather than replaces, so rows from an earlier reply stay in front of
                    // the new ones.
                    allData.addAll(actionCustomerServiceDetailBOs);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null result shows a confirm dialog with an empty title and a fixed message
                    // instead of any rows.
                    DialogHelper.showConfirmDialog(getActivity(), "", "\u6570\u636e\u4e3a\u7a7a");
                }

                break;

            default:
                break;
        }
    }
}
