/*
 * Adapts a list of maps, one per purchase record, into list rows with nine text fields. getView
 * inflates a row only when no recycled view is given, caches its TextViews in a ViewHolder stored
 * as the view's tag, and then copies nine fixed keys of the map at that position into them. The
 * list reference is shared with the caller and can be swapped through setList. getCount, getItem
 * and getView all read it, so it must not be null.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;

import java.util.List;
import java.util.Map;

public class PurchaseHistoryAdpter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Each map is one record; getView reads the keys DUETIME, ISXYB2, XYBSTATUS, XYBAPPLYMONEY,
     * XYBAPPLYTIME, REDEEMTIME, REDEEMFEE, XYBRESISTTIME and XYBRESISTMONEY from it.
     */
    private List<Map> list;

    public PurchaseHistoryAdpter(Context context, List<Map> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only replaces the reference; the attached list view redraws from the new list after the
     * adapter's notifyDataSetChanged is called.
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
        // The id is just the row index, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // 一个item布局中不同控件存储在一个ViewHolder里;mholder便可取出ViewHolder中的控件;
        ViewHolder mViewHolder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are looked up once; later reuse fetches them from the tag and skips the findViewById
        // calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adpter_renewal_purchasehistory, null);
            mViewHolder = new ViewHolder();
            mViewHolder.policy_productId = (TextView) convertView.findViewById(R.id.policy_productId);
            mViewHolder.policy_liabilityState = (TextView) convertView.findViewById(R.id.policy_liabilityState);
            mViewHolder.policy_discountPrem = (TextView) convertView.findViewById(R.id.policy_discountPrem);
            mViewHolder.policy_payToDate = (TextView) convertView.findViewById(R.id.policy_payToDate);
            mViewHolder.policy_productNum = (TextView) convertView.findViewById(R.id.policy_productNum);
            mViewHolder.policy_amount = (TextView) convertView.findViewById(R.id.policy_amount);
            mViewHolder.policy_bonusSa = (TextView) convertView.findViewById(R.id.policy_bonusSa);
            mViewHolder.policy_validateDate = (TextView) convertView.findViewById(R.id.policy_validateDate);
            mViewHolder.policy_endDate = (TextView) convertView.findViewById(R.id.policy_endDate);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Map map = list.get(position);
        // Each value is turned into text by string concatenation before the check, so a missing
        // key reaches EmptyUtil.isEmpty as the text "null", not as null. Views are filled by the
        // key on their line, not by their names: policy_productId shows DUETIME, for example.
        mViewHolder.policy_productId.setText(EmptyUtil.isEmpty(""+map.get("DUETIME")) ? "" : ""+map.get("DUETIME"));
        mViewHolder.policy_liabilityState.setText(EmptyUtil.isEmpty(""+map.get("ISXYB2")) ? "" : ""+map.get("ISXYB2"));

        mViewHolder.policy_discountPrem.setText(EmptyUtil.isEmpty(""+map.get("XYBSTATUS")) ? "" : ""+map.get("XYBSTATUS"));
        mViewHolder.policy_payToDate.setText(EmptyUtil.isEmpty(""+map.get("XYBAPPLYMONEY")) ? "" : ""+map.get("XYBAPPLYMONEY"));

        mViewHolder.policy_productNum.setText(EmptyUtil.isEmpty(""+map.get("XYBAPPLYTIME")) ? "" : ""+map.get("XYBAPPLYTIME"));
        mViewHolder.policy_amount.setText(EmptyUtil.isEmpty(""+map.get("REDEEMTIME")) ? "" : ""+map.get("REDEEMTIME"));
        mViewHolder.policy_bonusSa.setText(EmptyUtil.isEmpty(""+map.get("REDEEMFEE")) ? "" : ""+map.get("REDEEMFEE"));
        mViewHolder.policy_validateDate.setText(EmptyUtil.isEmpty(""+map.get("XYBRESISTTIME")) ? "" : ""+map.get("XYBRESISTTIME"));
        mViewHolder.policy_endDate.setText(EmptyUtil.isEmpty(""+map.get("XYBRESISTMONEY")) ? "" : ""+map.get("XYBRESISTMONEY"));
        return convertView;
    }

    public static class ViewHolder {
        TextView policy_productId;
        TextView policy_liabilityState;
        TextView policy_discountPrem;
        TextView policy_payToDate;
        TextView policy_productNum;
        TextView policy_amount;
        TextView policy_bonusSa;
        TextView policy_validateDate;
        TextView policy_endDate;
    }
}
