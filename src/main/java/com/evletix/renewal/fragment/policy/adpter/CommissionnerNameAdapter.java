/*
 * Lists names with a selected/unselected indicator for picking a supervisor or service person. How
 * a row's name is read depends on userCate: "101" treats each data item as a ServiceAgentBO and
 * shows its monitor name, and any other value treats items as maps and shows "empName", but only
 * once groupInfo is set. The selection state comes from commissionSelectedList, read at the same
 * index as data, so the caller must keep an entry for every data row.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.ServiceAgentBO;

import com.evletix.renewal.application.RenewalApplication;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 督导人员，服务人员
 */
public class CommissionnerNameAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<Boolean> commissionSelectedList = new ArrayList<Boolean>();
    /**
     * Taken from the logged-in user when the adapter is created; setUserCate can replace it later.
     */
    private String userCate = RenewalApplication.getInstance().getLoginUser()
            .getUserCate();
    private List data;
    /**
     * Only checked for null in getView; its contents are not read here.
     */
    private List<Map> groupInfo;

    public void setGroupInfo(List<Map> groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setCommissionSelectedList(
            ArrayList<Boolean> commissionSelectedList) {
        this.commissionSelectedList = commissionSelectedList;
    }

    public void setUserCate(String userCate) {
        this.userCate = userCate;
    }

    public CommissionnerNameAdapter(LayoutInflater mInflater, List data) {
        this.data = data;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        // A null data list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the layout and cache their views in a ViewHolder tag; recycled rows
        // reuse the cached views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
            holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
            holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
            holder.commissionner_name = (TextView) convertView.findViewById(R.id.commissionner_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When userCate is not "101" and groupInfo is null, the name is not set, so a recycled row
        // keeps whatever text it had before.
        if (userCate.equals("101")) {
            ServiceAgentBO serviceAgentBO = (ServiceAgentBO) data.get(position);
            holder.commissionner_name.setText(serviceAgentBO.getMonitorName());
        } else {
            if (!userCate.equals("101") && groupInfo != null) {
                Map empInfo = (Map) data.get(position);
                holder.commissionner_name.setText(empInfo.get("empName").toString());

            }
        }
        holder.commissionner_name.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
        // Looked up at the row's position; the Boolean picks the chosen or unchosen radio
        // drawable.
        if (commissionSelectedList.get(position)) {
            holder.is_selected.setBackgroundResource(R.drawable.radio_choosed);
        } else {
            holder.is_selected.setBackgroundResource(R.drawable.radio_unchoosed);
        }
        return convertView;
    }

    public class ViewHolder {
        LinearLayout ll_commissionner_name;
        TextView is_selected;
        TextView commissionner_name;
    }
}
