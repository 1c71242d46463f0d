/*
 * Loads and lists the purchase history for one policy. initWidgetsData builds a request map from
 * the logged-in user's name and the policyCode argument and sends it with the getPurchaseHistory
 * tag. onResponsSuccess reads RETURN_FLAG from the response map: on "0" it refills the list shared
 * with the adapter and refreshes it, and on "1" it shows RETURN_MESSAGE in a dialog.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.policy.adpter.PurchaseHistoryAdpter;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 续优宝购买历史
 */
public class PurchaseHistoryFragment extends TPBaseFragment {
    private static final int getPurchaseHistory = 101;
    private View fgview;
    private ListView lv;
    private PurchaseHistoryAdpter purchaseHistoryAdpter;
    /**
     * The same instance is given to the adapter in initWidgets and refilled in place on each
     * successful response.
     */
    private List<Map> list = new ArrayList<Map>();
    private LayoutInflater inflater;
    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        fgview = inflater.inflate(R.layout.renewal_purchasehistory, null);
        return fgview;
    }

    @Override
    protected void initTitle() {
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {
        lv = (ListView) fgview.findViewById(R.id.lv);
        // The adapter is built over the still-empty list; onResponsSuccess relies on it existing
        // by the time a response arrives.
        purchaseHistoryAdpter = new PurchaseHistoryAdpter(getContext(),list);
        lv.setAdapter(purchaseHistoryAdpter);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

    }

    @Override
    protected void initWidgetsData() {
        Bundle bundle = getArguments();
        String name = RenewalApplication.getInstance().getLoginUser().getUserName();
        Map<String,Object> params = new HashMap<String,Object>();
        // Upper-case keys, matching the upper-case keys read from the response.
        params.put("USERNAME",name);
        String policyCode = bundle.getString("policyCode");
        params.put("POLICYCODE",policyCode);
        getPurchaseHistory(params);
    }

    private void getPurchaseHistory(Map<String,Object> params) {
        hessianRequest(this,getPurchaseHistory,"续优宝购买历史",new Object[]{params},RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag){
            case getPurchaseHistory:
                HashMap map = (HashMap) resData;
                // String concatenation turns a missing flag into "null", which matches neither
                // branch, so such a response changes nothing.
                String RETURN_FLAG = ""+map.get("RETURN_FLAG");
                if(!EmptyUtil.isEmpty(RETURN_FLAG) && RETURN_FLAG.equals("0")){
                    // Cleared and refilled rather than replaced, so the list the adapter holds
                    // stays the same object.
                    list.clear();
                    List<Map> recordInfoList = (ArrayList)map.get("RECORDINFO");
                    list.addAll(recordInfoList);

                    purchaseHistoryAdpter.setList(list);
                    purchaseHistoryAdpter.notifyDataSetChanged();
                }else if(!EmptyUtil.isEmpty(RETURN_FLAG) && RETURN_FLAG.equals("1")){
                    String RETURN_MESSAGE = ""+map.get("RETURN_MESSAGE");
                    if(!EmptyUtil.isEmpty(RETURN_MESSAGE)){
                        DialogHelper.showConfirmDialog(getContext(),"提示信息",RETURN_MESSAGE);
                    }
                }
                break;
        }
    }
}
