/*
 * Shows one policy's income broken down by product. When the page becomes visible it requests
 * income records for the policyCode argument, sums their bonusSa and distriAmount into two summary
 * text views, and lists one table section per product. Tapping a section's expand icon stores that
 * productId in mProductId and requests bonus details; the reply is matched back to a product
 * through mProductId and becomes that section's rows. incomeModelList is shared by the response
 * handler and the adapter. setTableView and initWidgets read views from fgview, so they rely on
 * oninitCenterView having run first.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.PolicyBonusInfoBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.Mod.IncomeModel;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.Tools;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class IncomeDetailListFragment extends TPBaseListFragment {

    /**
    * 该类所有的taskId
    */
    private static final int getPolicyRiskBones = 805; // 保单红利

    /**
     * Action tags passed to hessianRequest and returned as actionTag, so onResponsSuccess can tell
     * the income reply (804) from the bonus-detail reply (805).
     */
    private static final int getProfitInfo = 804; // 收益明细查询

    /**
     * Kept so the adapter's viewWithType can inflate section and row layouts later.
     */
    private LayoutInflater inflater;

    private TextView insurance_income_capital; // 已领取本金 ID

    private TextView insurance_income_dividend; // 已累计红利 ID

    private View fgview;

    /**
     * Read once, when the fragment is constructed, and sent as the second request parameter with
     * both calls.
     */
    private String userName = RenewalApplication.getInstance().getLoginUser().getUserName(); //用户名

    /**
     * One model per product. Its index is the table section index, so the adapter and the response
     * handler must agree on its order. The list is cleared and refilled, never replaced, so the
     * adapter always reads the same object.
     */
    private List<IncomeModel> incomeModelList = new ArrayList<IncomeModel>();

    /**
     * 利用当用户展开一次详细信息所用的产品ID
     */
    private String mProductId = "";

    /**
     * 初始化中间的view
     * 
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    protected View oninitCenterView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with a null parent. setTableView and initWidgets later look up their views
        // inside this root.
        fgview = this.inflater.inflate(R.layout.renewal_insurance_income_list, null);
        return fgview;
    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        adapter = new IncomeDetailAdapter();
        return adapter;
    }

    /**
     * 初始化table
     */
    @Override
    protected void setTableView() {
        // tableView and adapter are inherited fields that the base list fragment wires together.
        tableView = (UITableView) fgview.findViewById(R.id.insurance_income_ListUiTabView);
    }

    @Override
    protected void initTitle() {
        // The title bar is hidden because this fragment is shown as a page inside another screen.
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {
        insurance_income_dividend = (TextView) fgview.findViewById(R.id.insurance_income_dividend);

        insurance_income_capital = (TextView) fgview.findViewById(R.id.insurance_income_capital);

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Data is reloaded every time the page becomes visible, so returning to it refetches the
        // list and recomputes both totals.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            iniData();
        }
    }

    @Override
    protected void initWidgetsData() {

    }

    /**
     * 初始化数据
     */
    private void iniData() {
        // Requires arguments to have been set. Bundle.getString returns null when "policyCode" is
        // absent, and that null is put into the request map.
        String policyCode = getArguments().getString("policyCode");
        Map<String, String> requestIncomeMap = new HashMap<String, String>();
        requestIncomeMap.put("policyCode", policyCode);
        // The fragment itself is the callback, so the reply arrives in onResponsSuccess with
        // getProfitInfo as its tag.
        hessianRequest(this, getProfitInfo,
                "收益明细查询",
                new Object[] { requestIncomeMap, userName},
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    /**
     * 服务器采用返回数据
     */
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // A null reply is ignored. Otherwise it is cast to ResultBO for both tags.
        if (null != resData) {
            // The totals are locals that start at zero on each reply, so the sums below cover only
            // the current list.
            double dividentResult = 0;
            double capitalResult = 0.00;
            ResultBO resultBo = (ResultBO) resData;
            switch (actionTag) {
                case getProfitInfo: { // 收益明细
                    // The list is cleared before refilling, so repeated visibility reloads do not
                    // duplicate sections.
                    if (!EmptyUtil.isEmpty(incomeModelList) && incomeModelList.size() > 0) { // 清空显示数据
                        incomeModelList.clear();
                    }
                    // The result object must be a HashMap holding the records under "list". Each
                    // element's toString() is parsed as JSON text.
                    HashMap<Object, Object> resultMap = (HashMap<Object, Object>) resultBo.getResultObj();
                    List<Object> list = (List<Object>) resultMap.get("list");
                    // A JSONException skips only the bad entry; the other models stay in the list
                    // and still feed the totals and the table.
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            JSONObject resultObj = NBSJSONObjectInstrumentation.init(list.get(i).toString());
                            IncomeModel incomeM = new IncomeModel();
                            // org.json getString throws JSONException when a key is missing. A
                            // record missing any of these five keys is therefore dropped whole,
                            // not kept half-filled.
                            incomeM.setProductId(resultObj.getString("productId"));
                            incomeM.setProductName(resultObj.getString("productName"));
                            incomeM.setDistriAmount(resultObj.getString("distriAmount"));
                            incomeM.setBonusSa(resultObj.getString("bonusSa"));
                            incomeM.setPolicyId(resultObj.getString("policyId"));
                            incomeModelList.add(incomeM);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Blank values are skipped. Any non-blank value must parse as a double, or
                    // Double.valueOf throws NumberFormatException out of this handler. Example:
                    // bonusSa "12.5" and "7.25" give a dividend total of 19.75; distriAmount "100"
                    // and "" give a capital total of 100.
                    List<Double> dividendNum = new ArrayList<Double>();
                    List<Double> capitalNum = new ArrayList<Double>();
                    // 逐条累加每个险种的红利和派发金额
                    if (incomeModelList != null && incomeModelList.size() != 0) {
                        for (int j = 0; j < incomeModelList.size(); j++) {
                            if (!StringUtils.isBlank(incomeModelList.get(j).getBonusSa())) {
                                dividendNum.add(Double.valueOf(incomeModelList.get(j).getBonusSa()));
                            }
                            if (!StringUtils.isBlank(incomeModelList.get(j).getDistriAmount())) {
                                capitalNum.add(Double.valueOf(incomeModelList.get(j).getDistriAmount()));
                            }
                        }
                        if (dividentResult == 0.00) {
                            for (Double num : dividendNum) {
                                dividentResult += num;
                            }
                        }
                        if (capitalResult == 0.00) {
                            for (Double num : capitalNum) {
                                capitalResult += num;
                            }
                        }
                    }
                    // Totals are shown with two decimal places, and as zero when the list is empty.
                    insurance_income_dividend.setText(BigDecimal.valueOf(dividentResult)
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                    // BigDecimal.valueOf goes through Double.toString before scaling, so 100.0
                    // becomes "100.00" and 19.75 becomes "19.75".
                    insurance_income_capital.setText(BigDecimal.valueOf(capitalResult)
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                    // The sections are redrawn from the refilled list. Any expanded product's rows
                    // are gone, because the old models were discarded.
                    adapter.notifyDataSetChanged();
                    break;
                }
                case getPolicyRiskBones: { // 保单红利			
                    // This reply is cast straight to a list of bonus records and carries no
                    // product id.
                    List<PolicyBonusInfoBO> policyBonusInfoList = (List<PolicyBonusInfoBO>) resultBo.getResultObj();

                    // The records are attached to the product named in mProductId, which is the
                    // section expanded last. Every model with that id receives the same list
                    // object.
                    for (int n = 0; n < incomeModelList.size(); n++) {
                        if (incomeModelList.get(n).getProductId().equals(mProductId)) {
                            if (incomeModelList.get(n).getPolicyBonusInfoList() != null) {
                                // The previous row list is emptied before it is replaced.
                                incomeModelList.get(n).getPolicyBonusInfoList().clear();
                            }
                            // The flag makes the header show the collapse icon and keeps the row
                            // container visible.
                            incomeModelList.get(n).setShowFlag(true);;
                            incomeModelList.get(n).setPolicyBonusInfoList(policyBonusInfoList);
                        }
                    }

                    // A redraw is needed here because the expand click changes only the icons.
                    adapter.notifyDataSetChanged();
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Called from a header's expand listener. mProductId must already hold productId, or the reply
     * will be attached to a different section.
     */
    public void sendHessionReq(String policyId, String productId) {
        // 根据点击的保单号查找的保单红利
        Map<String, String> requestIncomeMap = new HashMap<String, String>();
        requestIncomeMap.put("policyId", policyId);
        requestIncomeMap.put("productId", productId);
        hessianRequest(this, getPolicyRiskBones,
                "保单红利详情",
                new Object[] { requestIncomeMap, userName },
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

    }

    /**
     * Custom adapter
     */
    private class IncomeDetailAdapter extends UITableViewAdapter {


        @Override
        public boolean isEnabled(int position) {
            // Every row and header reports itself as enabled.
            return true;
        }

        @Override
        public boolean hasSectionTitle(int section) {
            // Every product section has a header, and that header carries the expand and collapse
            // icons.
            return true;
        }

        @Override
        public int sectionCount() {
            // One section per income record, and none before the first reply.
            return incomeModelList == null ? 0 : incomeModelList.size();
        }

        @Override
        public int rowsInSection(int section) {
            // A section has rows only after its bonus reply arrives. Collapsing clears the list in
            // place, which brings the count back to 0.
            return incomeModelList.get(section).getPolicyBonusInfoList() == null ? 0
                    : incomeModelList.get(section).getPolicyBonusInfoList().size();
        }

        @Override
        public int viewTypeCount() {
            // Two view types: type 0 is a section header and type 1 is a bonus detail row.
            return 2;
        }

        @Override
        public int getItemViewType(IndexPath indexPath) {
            // The table reports a section header with row -1, which maps it to type 0.
            return indexPath.row == -1 ? 0 : 1;
        }

        @Override
        public View viewWithType(int type) {
            // The header layout is used for type 0 and the detail-row layout for every other type.
            return type == 0 ? inflater.inflate(R.layout.renewal_insurance_income_item, null)
                    : inflater
                            .inflate(R.layout.renewal_insurance_income_detail_list_item, null);
        }

        @Override
        public void initViewHolder(int type, View view, ViewHolder holder) {
            // Registers the views that the bind methods later fetch through holder.findViewById.
            // The ids must match the layout chosen in viewWithType for the same type.
            if (type == 0) {  // 产品标题
                holder.holderView(view.findViewById(R.id.income_productId));
                holder.holderView(view.findViewById(R.id.income_bonusSa));
                holder.holderView(view.findViewById(R.id.income_distriAmount));
                holder.holderView(view.findViewById(R.id.img_income_more_detail));
                holder.holderView(view.findViewById(R.id.img_income_no_showdetail));
            } else {
                holder.holderView(view.findViewById(R.id.income_destribute_date));
                holder.holderView(view.findViewById(R.id.income_distribute_amount));
                holder.holderView(view.findViewById(R.id.income_amount_type));
                holder.holderView(view.findViewById(R.id.income_distribute_mode));
                holder.holderView(view.findViewById(R.id.income_bonusSa_amount));
                holder.holderView(view.findViewById(R.id.investment_update_good));
                holder.holderView(view.findViewById(R.id.LinearLayout1));
            }
        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder holder) {
            TextView income_destribute_date = (TextView) holder.findViewById(R.id.income_destribute_date);
            TextView income_distribute_amount = (TextView) holder.findViewById(R.id.income_distribute_amount);
            TextView income_amount_type = (TextView) holder.findViewById(R.id.income_amount_type);
            TextView income_distribute_mode = (TextView) holder.findViewById(R.id.income_distribute_mode);
            TextView income_bonusSa_amount = (TextView) holder.findViewById(R.id.income_bonusSa_amount);
            TextView investment_update_good = (TextView) holder.findViewById(R.id.investment_update_good);
            LinearLayout LinearLayout1 = (LinearLayout) holder.findViewById(R.id.LinearLayout1);

            // Rows only exist while the list is non-null, since rowsInSection returns 0 otherwise;
            // the check guards the binding anyway.
            if (incomeModelList.get(indexPath.section) != null
                    && incomeModelList.get(indexPath.section).getPolicyBonusInfoList() != null) {
                // The row container follows the section's showFlag.
                if (incomeModelList.get(indexPath.section).isShowFlag()) {
                    LinearLayout1.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout1.setVisibility(View.GONE);
                }
                List<PolicyBonusInfoBO> BonusInfoList = incomeModelList.get(indexPath.section).getPolicyBonusInfoList();
                // indexPath.row indexes the section's bonus list, and stays within its size
                // because rowsInSection supplied that size.
                PolicyBonusInfoBO bousInfo = BonusInfoList.get(indexPath.row);

                // Each blank field is cleared, so a recycled row view keeps no text from an
                // earlier binding.
                if (!StringUtils.isBlank(Tools.toString(DateUtils.getFormatDate(
                        "yyyy-MM-dd", bousInfo.getDistriDate())))) {
                    // The distribution date is formatted as yyyy-MM-dd. The same call is made
                    // twice: once for the blank test and once to set the text.
                    income_destribute_date.setText(Tools.toString(DateUtils
                            .getFormatDate("yyyy-MM-dd", bousInfo.getDistriDate())));
                } else {
                    income_destribute_date.setText("");
                }
                if (!StringUtils.isBlank(Tools.toString(bousInfo.getDistriAmount()))) {
                    income_distribute_amount.setText(Tools.toString(bousInfo.getDistriAmount()));
                } else {
                    income_distribute_amount.setText("");
                }
                if (!StringUtils.isBlank(Tools.toString(bousInfo.getDistriType()))) {
                    income_amount_type.setText(Tools.toString(bousInfo.getDistriType()));
                } else {
                    income_amount_type.setText("");
                }
                if (!StringUtils.isBlank(Tools.toString(bousInfo.getBonusAllot()))) {
                    income_distribute_mode.setText(Tools.toString((bousInfo.getBonusAllot())));
                } else {
                    income_distribute_mode.setText("");
                }
                if (!StringUtils.isBlank(Tools.toString(bousInfo.getBonusSa()))) {
                    income_bonusSa_amount.setText(Tools.toString(bousInfo.getBonusSa()));
                } else {
                    income_bonusSa_amount.setText("");
                }
                if (!StringUtils.isBlank(Tools.toString(bousInfo.getCapitalChgId()))) {
                    investment_update_good.setText(Tools.toString(bousInfo.getCapitalChgId()));
                } else {
                    investment_update_good.setText("");
                }
            }
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath indexPath) {

        }

        @Override
        public void initViewForHeaderInSection(final int section, int type, ViewHolder holder) {
            final TextView income_productId = (TextView) holder.findViewById(R.id.income_productId);
            final TextView income_bonusSa = (TextView) holder.findViewById(R.id.income_bonusSa);
            final TextView income_distriAmount = (TextView) holder.findViewById(R.id.income_distriAmount);
            final ImageView img_income_more_detail = (ImageView) holder.findViewById(R.id.img_income_more_detail);
            final ImageView img_income_no_showdetail = (ImageView) holder.findViewById(R.id.img_income_no_showdetail);
            // Headers are skipped when there is no data. With no sections, this should not happen.
            if (incomeModelList == null || incomeModelList.size() == 0) {
                return;
            }
            // Captured as final so the click listeners below act on this section's model.
            final IncomeModel incomeModel = incomeModelList.get(section);
            // This compares String contents, matching the equals check in onResponsSuccess.
            if (mProductId.equals(incomeModel.getProductId()) && incomeModel.isShowFlag()) {
                // The collapse icon appears only for the section expanded last. An earlier
                // expanded section keeps showFlag true and its rows, but shows the expand icon
                // again.
                img_income_more_detail.setVisibility(View.GONE);
                img_income_no_showdetail.setVisibility(View.VISIBLE);
            } else {
                img_income_more_detail.setVisibility(View.VISIBLE);
                img_income_no_showdetail.setVisibility(View.GONE);
            }
            // The header is written as "productId/productName" only when both parts are non-blank;
            // otherwise it is cleared, as is each blank field, so a recycled header keeps no text.
            if (!StringUtils.isBlank(incomeModel.getProductId()) && !StringUtils.isBlank(incomeModel.getProductName())) {
                income_productId.setText(Tools.toString(incomeModel.getProductId() + "/" + incomeModel.getProductName()));
            } else {
                income_productId.setText("");
            }
            if (!StringUtils.isBlank(Tools.toString(incomeModel.getBonusSa()))) {
                income_bonusSa.setText(Tools.toString(incomeModel.getBonusSa()));
            } else {
                income_bonusSa.setText("");
            }
            if (!StringUtils.isBlank(Tools.toString(incomeModel.getDistriAmount()))) {
                income_distriAmount.setText(Tools.toString(incomeModel.getDistriAmount()));
            } else {
                income_distriAmount.setText("");
            }

            // A new listener is set on each bind, so a recycled header view always acts on the
            // model it currently shows.
            img_income_more_detail.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
					// The trace enter and exit calls bracket the whole handler body.
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// mProductId is set before the request is sent, because the reply is matched
					// to a section only through this field.
					mProductId = incomeModel.getProductId();
					// The icons switch at once, but rows appear only after the reply calls
					// notifyDataSetChanged.
					img_income_more_detail.setVisibility(View.GONE);
					img_income_no_showdetail.setVisibility(View.VISIBLE);
					incomeModel.setShowFlag(true);
					// 根据点击的保单号查找的保单红利
					sendHessionReq(incomeModel.getPolicyId(), incomeModel.getProductId());
					NBSEventTraceEngine.onClickEventExit();
				}
            });

            img_income_no_showdetail.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The list is cleared in place, so rowsInSection returns 0 for this section.
					// If no reply has arrived yet, the list is null and showFlag stays true.
					if (incomeModel.getPolicyBonusInfoList() != null) {
						incomeModel.getPolicyBonusInfoList().clear();
						incomeModel.setShowFlag(false);
					}
					img_income_no_showdetail.setVisibility(View.GONE);
					img_income_more_detail.setVisibility(View.VISIBLE);
					// Redraws the table so the emptied section loses its rows.
					notifyDataSetChanged();
					NBSEventTraceEngine.onClickEventExit();
				}
            });
        }
    }
}
