/*
 * Lists a policy's premium fee history records in a table and opens a detail dialog for a tapped
 * record. Loading starts when the fragment becomes visible: iniData reads policyCode from the
 * arguments and sends a request tagged getPolicyFeeHistorys together with the logged-in user name,
 * and onTableViewLoadMore repeats the same request for the stored policyCode. onResponsSuccess
 * replaces policyFeeHistoryList with the list from the reply and refreshes PolicyListAdapter,
 * which binds one item layout per record. oninitCenterView must run first, because fgview and
 * inflater are read later by setTableView, initWidgets and the adapter.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import bo.PolicyFeeHistoryBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保费历史调动
 */
public class FeeHistoryListFragment extends TPBaseListFragment {

    private View fgview;
    private LayoutInflater inflater;
    /**
     * Action tag shared by both request sites and the response switch; it is static final so it
     * can serve as a case label.
     */
    private static final int getPolicyFeeHistorys = 803; // 保费历史调动
    /**
     * Holds the most recent reply; each new reply overwrites it.
     */
    private ResultBO resultBo;
    /**
     * Set only in iniData; load-more reuses it, so before the first visible load it is still null.
     */
    private String policyCode;
    /**
     * Backs both the row count and row binding; it is null until the first reply, and each reply
     * swaps in a new list.
     */
    private List<PolicyFeeHistoryBO> policyFeeHistoryList; // 保费历史调动信息
    /**
     * Read once when the fragment object is constructed, so a logged-in user must exist at that
     * moment, and a later change of login user is not picked up.
     */
    private String userName = RenewalApplication.getInstance().getLoginUser().getUserName(); // 用户名称

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        fgview = this.inflater.inflate(
                R.layout.renewal_insurance_fee_history_list, null);
        return fgview;
    }

    /**
     * <pre>
     * tableView滚动加载更多.
     * </pre>
     */
    @Override
    protected void onTableViewLoadMore() {
        // Builds the same request as iniData, with no page or offset, so its reply replaces the
        // list rather than adding to it.
        Map<String, Object> requestFeeHisMap = new HashMap<String, Object>();
        requestFeeHisMap.put("policyCode", policyCode); // 保单号
        hessianRequest(this, getPolicyFeeHistorys, "\u4fdd\u8d39\u5386\u53f2\u8be6\u60c5",
                new Object[] { requestFeeHisMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther,
                true, null);
    }

    private HorizontalScrollView hs_image_title;

    @Override
    protected void initWidgets() {

        hs_image_title = (HorizontalScrollView) fgview.findViewById(R.id.hs_image_title);

    }

    @Override
    protected void initWidgetsBackground() {
    }

    @Override
    protected void initWidgetsEvent() {
    }

    /**
     * 可见时加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible the data is requested again, so returning to it
        // reloads the list; becoming hidden triggers nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            iniData();
        }
    }

    /**
     * Left empty because loading is driven by visibility instead of the base setup step.
     */
    @Override
    protected void initWidgetsData() {
    }

    private void iniData() {

        // The arguments must carry policyCode; since this runs on every visible event, policyCode
        // is read again each time.
        Bundle bundle = this.getArguments();

        policyCode = bundle.getString("policyCode"); // 保单号

        Map<String, Object> requestFeeHisMap = new HashMap<String, Object>();
        requestFeeHisMap.put("policyCode", policyCode); // 保单号

        hessianRequest(this, getPolicyFeeHistorys, "\u4fdd\u8d39\u5386\u53f2\u8be6\u60c5",
                new Object[] { requestFeeHisMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther,
                true, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // onMoreItemManagement from the base list runs before the tag is checked, for every reply.
        super.onMoreItemManagement();
        switch (actionTag) {
            case getPolicyFeeHistorys:
                resultBo = (ResultBO) resData;
                // The result object itself is cast to the list; a new reply discards the previous
                // list instead of merging with it.
                policyFeeHistoryList = (List<PolicyFeeHistoryBO>) (resultBo
                        .getResultObj());
                // The adapter is the one created in setTableViewAdapter, so that method must have
                // run before any reply arrives.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    private class PolicyListAdapter extends UITableViewAdapter {

        @Override
        public int rowsInSection(int section) {
            // No rows are shown until the first reply sets the list.
            return policyFeeHistoryList != null ? policyFeeHistoryList.size() : 0;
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
            // Uses the inflater saved in oninitCenterView; every row gets the same item layout.
            return inflater.inflate(R.layout.renewal_insurance_fee_history_item, null);
        }

        @Override
        public void initViewHolder(int type, View itemView, ViewHolder viewHolder) {

            // The root and thirteen text views are registered so that binding can look them up by
            // id through the holder.
            viewHolder.holderView(itemView);
            viewHolder.holderView(itemView.findViewById(R.id.fee_finishTime));
            viewHolder.holderView(itemView.findViewById(R.id.fee_feeType));
            viewHolder.holderView(itemView.findViewById(R.id.fee_feeStatus));
            viewHolder.holderView(itemView.findViewById(R.id.fee_feeAmount));
            viewHolder.holderView(itemView.findViewById(R.id.fee_feeId));
            viewHolder.holderView(itemView.findViewById(R.id.fee_recordTime));
            viewHolder.holderView(itemView.findViewById(R.id.fee_payMode));
            viewHolder.holderView(itemView.findViewById(R.id.fee_bankCode));
            viewHolder.holderView(itemView.findViewById(R.id.fee_chequeCode));
            viewHolder.holderView(itemView.findViewById(R.id.fee_formalReceipt));
            viewHolder.holderView(itemView.findViewById(R.id.fee_policyCode));
            viewHolder.holderView(itemView.findViewById(R.id.fee_receivStatus));
            viewHolder.holderView(itemView.findViewById(R.id.fee_insertTime));
        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath path, int type, ViewHolder viewHolder) {

            TextView fee_finishTime = (TextView) viewHolder
                    .findViewById(R.id.fee_finishTime); // 完成时间
            TextView fee_feeType = (TextView) viewHolder
                    .findViewById(R.id.fee_feeType); // 费用类型
            TextView fee_feeStatus = (TextView) viewHolder
                    .findViewById(R.id.fee_feeStatus); // 费用状态
            TextView fee_feeAmount = (TextView) viewHolder
                    .findViewById(R.id.fee_feeAmount); // 费用金额
            TextView fee_feeId = (TextView) viewHolder
                    .findViewById(R.id.fee_feeId); // 费用标识
            TextView fee_recordTime = (TextView) viewHolder
                    .findViewById(R.id.fee_recordTime); // 录入时间
            TextView fee_payMode = (TextView) viewHolder
                    .findViewById(R.id.fee_payMode); // 支付方式
            TextView fee_bankCode = (TextView) viewHolder
                    .findViewById(R.id.fee_bankCode); // 银行代码
            TextView fee_chequeCode = (TextView) viewHolder
                    .findViewById(R.id.fee_chequeCode); // 支票代码
            TextView fee_formalReceipt = (TextView) viewHolder
                    .findViewById(R.id.fee_formalReceipt); // 是否正规收据
            TextView fee_policyCode = (TextView) viewHolder
                    .findViewById(R.id.fee_policyCode); // 保单号码
            TextView fee_receivStatus = (TextView) viewHolder
                    .findViewById(R.id.fee_receivStatus); // 应收状态
            TextView fee_insertTime = (TextView) viewHolder
                    .findViewById(R.id.fee_insertTime); // 插入时间

            // Binding is skipped only for an empty list; otherwise path.row indexes directly into
            // the list, bounded by the size that rowsInSection reports.
            if (policyFeeHistoryList != null && policyFeeHistoryList.size() > 0) {

                PolicyFeeHistoryBO policyFeeHistory = policyFeeHistoryList.get(path.row);
                // The three date fields go through DateUtils.getFormatDate with the pattern
                // yyyy-MM-dd, giving year-month-day text with no time part, while the other fields
                // are shown through Tools.toString.
                fee_finishTime.setText(DateUtils.getFormatDate("yyyy-MM-dd",
                        policyFeeHistory.getFinishTime()));
                fee_feeType.setText(Tools.toString(policyFeeHistory.getFeeType()));
                fee_feeStatus.setText(Tools.toString(policyFeeHistory.getFeeStatus()));
                fee_feeAmount.setText(Tools.toString(policyFeeHistory.getFeeAmount()));
                fee_feeId.setText(Tools.toString(policyFeeHistory.getFeeId()));
                fee_recordTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd",
                        policyFeeHistory.getRecordTime())));
                fee_payMode.setText(Tools.toString(policyFeeHistory.getPayMode()));
                fee_bankCode.setText(Tools.toString(policyFeeHistory.getBankCode()));
                fee_chequeCode.setText(Tools.toString(policyFeeHistory.getChequeCode()));
                fee_formalReceipt.setText(Tools.toString(policyFeeHistory.getFormalReceipt()));
                fee_policyCode.setText(Tools.toString(policyFeeHistory.getPolicyCode()));
                fee_receivStatus.setText(Tools.toString(policyFeeHistory.getReceivStatus()));
                fee_insertTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd",
                        policyFeeHistory.getInsertTime())));
            }
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath path) {
            // The tapped row index maps straight into policyFeeHistoryList, so the list must still
            // be the one the table drew.
            PolicyFeeHistoryBO feeHistory = policyFeeHistoryList.get(path.row);
            PolicyTransferInfoDialogFragment transferInfoDialog = new PolicyTransferInfoDialogFragment();

            Bundle bundle = new Bundle();
            // PolicyTransferInfoDialogFragment receives only the fee id, under the key FeeId, and
            // is shown with an empty tag.
            bundle.putSerializable("FeeId", feeHistory.getFeeId());
            transferInfoDialog.setArguments(bundle);
            transferInfoDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        // Also stored in the base adapter field, which onResponsSuccess uses to refresh the rows.
        adapter = new PolicyListAdapter();
        return adapter;
    }

    @Override
    protected void setTableView() {
        // Looked up in fgview, so oninitCenterView must have run before the table is bound.
        tableView = (UITableView) fgview.findViewById(R.id.insurance_fee_history_ListUiTabView);
    }

    @Override
    protected void initTitle() {
        // Hides the title bar that the base class provides, so this list shows no title of its
        // own.
        titleBarLayout.setVisibility(View.GONE);
    }
}
