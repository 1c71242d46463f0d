/*
 * Shows a list of maps, one per policy record, as expandable rows with twenty-eight text fields, a
 * toggle image and a detail container. getView reuses rows through a ViewHolder kept in the tag,
 * fills every field from a fixed map key, and shows or hides the container named linear according
 * to the map's "show" value. Clicks on the policy code and on the image are passed, with the row
 * position, to the ImagChecked callback as "jump" and "img", so setImagChecked must be called
 * before a row is clicked. The adapter never writes "show" itself, so a row's expanded state
 * changes only when that map entry is changed and the list is refreshed.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Map;

public class RenewalTwoListAdpter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Shared with the caller and read on every getView; each map holds upper-case field keys plus
     * a "show" flag.
     */
    private List<Map> list;
    private ImagChecked imagChecked;

    public void setImagChecked(ImagChecked imagChecked) {
        this.imagChecked = imagChecked;
    }

    /**
     * No Context is kept, so every row view comes from this inflater.
     */
    public RenewalTwoListAdpter(LayoutInflater inflater, List<Map> list) {
        this.list = list;
        this.inflater = inflater;
    }

    /**
     * Only swaps the reference; the list view picks up the new data after notifyDataSetChanged.
     */
    public void setList(List<Map> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // With no recycled row, one is inflated and all thirty child views are resolved once;
        // later binds fetch them from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.renewal_two_adpter, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_policyCode = (TextView) view.findViewById(R.id.tx_policycode);
            viewHolder.tx_paid_date = (TextView) view.findViewById(R.id.tx_paid_date);
            viewHolder.tx_treasure_state = (TextView) view.findViewById(R.id.tx_treasure_state);
            viewHolder.tx_treasure_name = (TextView) view.findViewById(R.id.tx_treasure_name);
            viewHolder.tx_purchase_time = (TextView) view.findViewById(R.id.tx_purchase_time);
            viewHolder.tx_purchase_amount = (TextView) view.findViewById(R.id.tx_purchase_amount);
            viewHolder.tx_policy_state = (TextView) view.findViewById(R.id.tx_policy_state);
            viewHolder.tx_receivable_premium = (TextView) view.findViewById(R.id.tx_receivable_premium);
            viewHolder.tx_guarantee_period = (TextView) view.findViewById(R.id.tx_guarantee_period);
            viewHolder.tx_bank_name = (TextView) view.findViewById(R.id.tx_bank_name);
            viewHolder.tx_is_called_away = (TextView) view.findViewById(R.id.tx_is_called_away);
            viewHolder.tx_cause_failure = (TextView) view.findViewById(R.id.tx_cause_failure);
            viewHolder.tx_mechanism = (TextView) view.findViewById(R.id.tx_mechanism);
            viewHolder.tx_charge_address = (TextView) view.findViewById(R.id.tx_charge_address);
            viewHolder.tx_currency = (TextView) view.findViewById(R.id.tx_currency);
            viewHolder.tx_pay_time = (TextView) view.findViewById(R.id.tx_pay_time);
            viewHolder.tx_time_payment = (TextView) view.findViewById(R.id.tx_time_payment);
            viewHolder.tx_redemption_time = (TextView) view.findViewById(R.id.tx_redemption_time);
            viewHolder.tx_redemption_amount = (TextView) view.findViewById(R.id.tx_redemption_amount);
            viewHolder.tx_update_time = (TextView) view.findViewById(R.id.tx_update_time);
            viewHolder.tx_business_code = (TextView) view.findViewById(R.id.tx_business_code);
            viewHolder.tx_business_name = (TextView) view.findViewById(R.id.tx_business_name);
            viewHolder.tx_salesman = (TextView) view.findViewById(R.id.tx_salesman);
            viewHolder.tx_agents_category = (TextView) view.findViewById(R.id.tx_agents_category);
            viewHolder.tx_policy_service_prsonnel = (TextView) view.findViewById(R.id.tx_policy_service_prsonnel);
            viewHolder.tx_policy_service_name = (TextView) view.findViewById(R.id.tx_policy_service_name);
            viewHolder.tx_is_assessment = (TextView) view.findViewById(R.id.tx_is_assessment);
            viewHolder.tx_service_type = (TextView) view.findViewById(R.id.tx_service_type);
            viewHolder.img_less = (ImageView) view.findViewById(R.id.img_less);
            viewHolder.linear = (LinearLayout) view.findViewById(R.id.linear);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null map skips all binding, so a recycled row keeps the text, listeners and expanded
        // state of whatever row used it before.
        final Map map = list.get(position);
        if (map != null) {
            // Unlike the purchase history adapter, the raw value goes to EmptyUtil.isEmpty and is
            // only turned into text afterwards with + "", so numbers and other objects show
            // through their toString.
            viewHolder.tv_policyCode.setText(EmptyUtil.isEmpty(map.get("POLICYCODE")) ? "" : map.get("POLICYCODE") + "");
            viewHolder.tx_paid_date.setText(EmptyUtil.isEmpty(map.get("DUETIME")) ? "" : map.get("DUETIME") + "");
            viewHolder.tx_treasure_state.setText(EmptyUtil.isEmpty(map.get("XYBSTATUS")) ? "" : map.get("XYBSTATUS") + "");
            viewHolder.tx_treasure_name.setText(EmptyUtil.isEmpty(map.get("XYBNAME")) ? "" : map.get("XYBNAME") + "");
            viewHolder.tx_purchase_time.setText(EmptyUtil.isEmpty(map.get("XYBAPPLYTIME")) ? "" : map.get("XYBAPPLYTIME") + "");
            viewHolder.tx_purchase_amount.setText(EmptyUtil.isEmpty(map.get("XYBAPPLYMONEY")) ? "" : map.get("XYBAPPLYMONEY") + "");
            viewHolder.tx_policy_state.setText(EmptyUtil.isEmpty(map.get("LIABILITYSTATE")) ? "" : map.get("LIABILITYSTATE") + "");
            viewHolder.tx_receivable_premium.setText(EmptyUtil.isEmpty(map.get("NEXTPERIODPREM")) ? "" : map.get("NEXTPERIODPREM") + "");
            viewHolder.tx_guarantee_period.setText(EmptyUtil.isEmpty(map.get("GUARANTEEYEAR")) ? "" : map.get("GUARANTEEYEAR") + "");
            viewHolder.tx_bank_name.setText(EmptyUtil.isEmpty(map.get("BANKNAME")) ? "" : map.get("BANKNAME") + "");
            viewHolder.tx_is_called_away.setText(EmptyUtil.isEmpty(map.get("ISADVANCEREDEEM")) ? "" : map.get("ISADVANCEREDEEM") + "");
            viewHolder.tx_cause_failure.setText(EmptyUtil.isEmpty(map.get("FAILREASON")) ? "" : map.get("FAILREASON") + "");
            viewHolder.tx_mechanism.setText(EmptyUtil.isEmpty(map.get("ABBRNAME")) ? "" : map.get("ABBRNAME") + "");
            viewHolder.tx_charge_address.setText(EmptyUtil.isEmpty(map.get("ADDRESSFEE")) ? "" : map.get("ADDRESSFEE") + "");
            viewHolder.tx_currency.setText(EmptyUtil.isEmpty(map.get("MONEYNAME")) ? "" : map.get("MONEYNAME") + "");
            viewHolder.tx_pay_time.setText(EmptyUtil.isEmpty(map.get("RENEWALPOLICYYEAR")) ? "" : map.get("RENEWALPOLICYYEAR") + "");
            viewHolder.tx_time_payment.setText(EmptyUtil.isEmpty(map.get("CHARGEYEAR")) ? "" : map.get("CHARGEYEAR") + "");
            // Text views are filled by key, not by name: tx_redemption_time shows REDEEMFEE, and
            // both tx_redemption_amount and tx_update_time show XYBUPDATETIME.
            viewHolder.tx_redemption_time.setText(EmptyUtil.isEmpty(map.get("REDEEMFEE")) ? "" : map.get("REDEEMFEE") + "");
            viewHolder.tx_redemption_amount.setText(EmptyUtil.isEmpty(map.get("XYBUPDATETIME")) ? "" : map.get("XYBUPDATETIME") + "");
            viewHolder.tx_update_time.setText(EmptyUtil.isEmpty(map.get("XYBUPDATETIME")) ? "" : map.get("XYBUPDATETIME") + "");
            viewHolder.tx_business_code.setText(EmptyUtil.isEmpty(map.get("DEPTID")) ? "" : map.get("DEPTID") + "");
            viewHolder.tx_business_name.setText(EmptyUtil.isEmpty(map.get("DEPARTNAME")) ? "" : map.get("DEPARTNAME") + "");
            viewHolder.tx_salesman.setText(EmptyUtil.isEmpty(map.get("SALENAME")) ? "" : map.get("SALENAME") + "");
            viewHolder.tx_agents_category.setText(EmptyUtil.isEmpty(map.get("SOURCEAGENTTYPE")) ? "" : map.get("SOURCEAGENTTYPE") + "");
            viewHolder.tx_policy_service_prsonnel.setText(EmptyUtil.isEmpty(map.get("SERVICENAME")) ? "" : map.get("SERVICENAME") + "");
            viewHolder.tx_policy_service_name.setText(EmptyUtil.isEmpty(map.get("MONITORNAME")) ? "" : map.get("MONITORNAME") + "");
            viewHolder.tx_is_assessment.setText(EmptyUtil.isEmpty(map.get("ISSUPERVISE")) ? "" : map.get("ISSUPERVISE") + "");
            viewHolder.tx_service_type.setText(EmptyUtil.isEmpty(map.get("POLICYSERVICETYPE")) ? "" : map.get("POLICYSERVICETYPE") + "");
            // Listeners are set again on every bind so the captured position follows the map now
            // shown in a recycled row.
            viewHolder.tv_policyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // "jump" reports a tap on the policy code; imagChecked must already have been
                    // set through setImagChecked.
                    imagChecked.imagCheched(position, "jump");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            viewHolder.img_less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // "img" reports a tap on the expand image; the receiver gets the same position
                    // the text fields were filled from.
                    imagChecked.imagCheched(position, "img");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Calls equals on the stored value, so every non-null map needs a "show" entry; only
            // the exact string "Y" expands the row, and anything else collapses it.
            if (map.get("show").equals("Y")) {
                viewHolder.linear.setVisibility(View.VISIBLE);
                // show_main marks an expanded row and show_main1 a collapsed one; the image is
                // reset on every bind so recycled rows match their state.
                viewHolder.img_less.setBackgroundResource(R.drawable.show_main);
            } else {
                viewHolder.linear.setVisibility(View.GONE);
                viewHolder.img_less.setBackgroundResource(R.drawable.show_main1);
            }
        }
        return view;
    }

    /**
     * Private and non-static; it is created only in getView and lives in each row's tag.
     */
    private class ViewHolder {
        TextView tv_policyCode;//保单号
        TextView tx_paid_date;//缴费日期
        TextView tx_treasure_state;//理财状态
        TextView tx_treasure_name;//理财名称
        TextView tx_purchase_time;//申购时间
        TextView tx_purchase_amount;//申购金额
        TextView tx_policy_state;//保单状态
        TextView tx_receivable_premium;//应缴保费
        TextView tx_guarantee_period;//保证期限
        TextView tx_bank_name;//银行名称
        TextView tx_is_called_away;//是否提前赎回
        TextView tx_cause_failure;//失败原因
        TextView tx_mechanism;//机构
        /**
         * Filled from ADDRESSFEE.
         */
        TextView tx_charge_address;
        TextView tx_currency;//币种
        TextView tx_pay_time;//续期保单年度
        TextView tx_time_payment;//缴费年度
        TextView tx_redemption_time;//赎回费
        TextView tx_redemption_amount;
        TextView tx_update_time;//估值更新时间
        TextView tx_business_code;//业务员编号
        TextView tx_business_name;//业务员名称
        TextView tx_salesman;//销售人员渠道
        TextView tx_agents_category;//代理人目前职级
        /**
         * Filled from SERVICENAME; the next field gets MONITORNAME.
         */
        TextView tx_policy_service_prsonnel;
        TextView tx_policy_service_name;
        TextView tx_is_assessment;//是否异地考核
        TextView tx_service_type;//保单服务人员类型

        ImageView img_less;//展开
        /**
         * Container made visible or gone from the map's "show" value, together with the drawable
         * on img_less.
         */
        LinearLayout linear;
    }

    public interface ImagChecked {
        /**
         * type is "jump" for the policy code or "img" for the expand image; position is the
         * adapter index of the tapped row.
         */
        public void imagCheched(int position, String type);
    }

}
