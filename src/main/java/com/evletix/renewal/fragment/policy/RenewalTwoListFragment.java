/*
 * Shows a list of policy records fetched from a remote query, where each row can be expanded or
 * collapsed and can open a detail screen. initWidgetsData builds a parameter map from the fragment
 * arguments, turning several display labels into codes, and sends one request tagged
 * queryPolilyList. onResponsSuccess refills the shared list in place, marking only the first row
 * "show"="Y". The adapter holds that same list instance, so toggling flags and calling
 * notifyDataSetChanged redraws it. oninitCenterView must run before initWidgets, which needs
 * fgview and inflater, and initWidgets must run before initWidgetsEvent, which needs the adapter.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.renewal.fragment.policy.adpter.RenewalTwoListAdpter;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 续优宝保单模块二级菜单列表页
 */
public class RenewalTwoListFragment extends TPBaseListFragment{
    private ListView listView; //listview
    private View fgview;
    private RenewalTwoListAdpter renewalTwoListAdpter; //适配器
    private LayoutInflater inflater; //设置 inflater
    /**
     * Rows shared with the adapter by reference; each row map gets a "show" key of "Y" or "N" that
     * holds its expanded state.
     */
    private List<Map> list = new ArrayList<>();
    /**
     * Request tag passed to hessianRequest and matched again in onResponsSuccess to pick out this
     * query's reply.
     */
    private static final int queryPolilyList = 110;  //参数查询
    @Override
    protected View oninitCenterView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so initWidgets can build the adapter with the same inflater.
        this.inflater = mInflater;
        fgview  = inflater.inflate(R.layout.renewal_systemmessage_list_fragament,null);
        return fgview;
    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        // No table view adapter is supplied; rows are shown through the ListView set up in
        // initWidgets.
        return null;
    }

    @Override
    protected void setTableView() {

    }

    @Override
    protected void initWidgets() {
        // Relies on fgview having been inflated by oninitCenterView.
        listView = (ListView)fgview.findViewById(R.id.system_Listview);
        // Passing the field itself lets later in-place changes to list show up after
        // notifyDataSetChanged.
        renewalTwoListAdpter = new RenewalTwoListAdpter(inflater,list);
        listView.setAdapter(renewalTwoListAdpter);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        // The adapter reports a row position and a type; "img" toggles the row's expanded state,
        // and any other type tries to open the detail screen.
        renewalTwoListAdpter.setImagChecked(new RenewalTwoListAdpter.ImagChecked() {
            @Override
            public void imagCheched(int position,String type){
                if(type.equals("img")){
                // Any value other than "N" becomes "N". Other rows are left alone, so several rows
                // can be expanded at once; for example, rows Y,N,N become Y,Y,N after tapping row
                // 1.
                if(list.get(position).get("show").equals("N")){
                    list.get(position).put("show","Y");
                }else{
                    list.get(position).put("show","N");
                }
                renewalTwoListAdpter.setList(list);
                renewalTwoListAdpter.notifyDataSetChanged();
                }else{
                    // All four keys must be present and non-empty; if any one is missing, the
                    // click does nothing.
                    Map map = list.get(position);
                    //险种信息（POLICYCODE RENEWALTYPE LIABILITYSTATE APPLICANTID）
                    if(map.containsKey("POLICYCODE")&&!EmptyUtil.isEmpty(map.get("POLICYCODE"))
                            &&map.containsKey("LIABILITYSTATE")&&!EmptyUtil.isEmpty(map.get("LIABILITYSTATE"))
                            &&map.containsKey("RENEWALTYPE")&&!EmptyUtil.isEmpty(map.get("RENEWALTYPE"))
                            &&map.containsKey("APPLICANTID")&&!EmptyUtil.isEmpty(map.get("APPLICANTID"))){
                        InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
                        Bundle bundle=new Bundle();
                        // Concatenating with "" turns each value into a String before it goes into
                        // the bundle.
                        bundle.putString("insurance_code",""+map.get("POLICYCODE"));
                        bundle.putString("customerId",""+map.get("APPLICANTID"));
                        bundle.putString("renewalType",""+map.get("RENEWALTYPE"));
                        bundle.putString("liabilityState",""+map.get("LIABILITYSTATE"));
                        bundle.putString("from","policyCode");
                        toInsuranceFrag.setArguments(bundle);
                        // Shows the detail fragment in the container's center slide area.
                        container.setCenterSlideFragment(toInsuranceFrag);
                    }
                }
            }
        });
    }

    @Override
    protected void initWidgetsData() {
        Bundle bundle = getArguments();
        Map<String,Object> params = new HashMap<String, Object>();
        // The ORGCODE parameter is filled from the "ORGNAME" argument; the fields up to
        // PERIODPREMEND are passed through unchanged.
        params.put("ORGCODE",bundle.getString("ORGNAME")); // 出单机构
        params.put("DUETIMESTART",bundle.getString("DUETIMESTART")); //年度 前
        params.put("DUETIMEEND",bundle.getString("DUETIMEEND")); // 年度   后
        params.put("SERVICENAME",bundle.getString("SERVICENAME")); // 服务人员
        params.put("POLICYCODE",bundle.getString("POLICYCODE")); // 保单号
        params.put("PAYTIME",bundle.getString("PAYTIME")); // 缴费年期
        params.put("PERIODPREMSTART",bundle.getString("PERIODPREMSTART")); // 保费金额
        params.put("PERIODPREMEND",bundle.getString("PERIODPREMEND")); // 保费金额
        String salename = "";
        // Two sales-channel labels map to "1" and "3"; any other label sends an empty string.
        if(bundle.getString("SALENAME").equals("个险")){
            salename="1";
        }else if(bundle.getString("SALENAME").equals("银险")){
            salename="3";
        }
        params.put("SALENAME",salename); //销售机构
        String xybstatus = "";
        // Ten status labels map to "1" through "10" in the order listed; an unmatched label sends
        // an empty string.
        if(bundle.getString("XYBSTATUS").equals("待申购")){
            xybstatus="1";
        }else if(bundle.getString("XYBSTATUS").equals("申购中")){
            xybstatus="2";
        }else if(bundle.getString("XYBSTATUS").equals("已申购")){
            xybstatus="3";
        }else if(bundle.getString("XYBSTATUS").equals("申购失败")){
            xybstatus="4";
        }else if(bundle.getString("XYBSTATUS").equals("赎回中")){
            xybstatus="5";
        }else if(bundle.getString("XYBSTATUS").equals("已赎回待抵缴")){
            xybstatus="6";
        }else if(bundle.getString("XYBSTATUS").equals("赎回失败")){
            xybstatus="7";
        }else if(bundle.getString("XYBSTATUS").equals("抵缴中")){
            xybstatus="8";
        }else if(bundle.getString("XYBSTATUS").equals("抵缴成功")){
            xybstatus="9";
        }else if(bundle.getString("XYBSTATUS").equals("抵缴失败")){
            xybstatus="10";
        }
        params.put("XYBSTATUS",xybstatus); // 续抵保状态
        String issupervise = "";
        // The yes/no labels become "Y"/"N", and anything else becomes an empty string.
        if(bundle.getString("ISSUPERVISE").equals("是")){
            issupervise="Y";
        }else if(bundle.getString("ISSUPERVISE").equals("否")){
            issupervise="N";
        }
        params.put("ISSUPERVISE",issupervise); // 是否督导
        String servicetype = "";
        // The two case-type labels map to "Y" and "N", and anything else becomes an empty string.
        if(bundle.getString("SERVICETYPE").equals("专收件")){
            servicetype="Y";
        }else if(bundle.getString("SERVICETYPE").equals("督导件")){
            servicetype="N";
        }
        params.put("SERVICETYPE",servicetype); //件类型
        String bankname = "";
        // The select-all label sends an empty bank name; any other bank name is passed as is.
        if(!bundle.getString("BANKNAME").equals("全选")) {
            bankname=bundle.getString("BANKNAME");
        }
        params.put("BANKNAME",bankname); // 开户银行
        params.put("XYBNAME",bundle.getString("XYBNAME")); //添加标签
        params.put("SERVICECODE",bundle.getString("SERVICECODE")); //服务工号
        params.put("MONITORNAME",bundle.getString("MONITORNAME")); //督导

        // Sends the whole map as the single request argument; the reply arrives in
        // onResponsSuccess under queryPolilyList.
        hessianRequest(this, queryPolilyList, "续优宝保单查询", new Object[]{params}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    protected void initTitle() {
        titleTv.setText("续优宝保单");
        backBtn.setVisibility(View.VISIBLE);
        searchBth.setVisibility(View.GONE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The back button pops this fragment, and the call is wrapped in
                // NBSEventTraceEngine enter and exit.
                popupTopFragmentController();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
    }
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // The base class handles the response first, then this query's tag is checked.
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
            case queryPolilyList:
                LogUtils.e("onResponsSuccess " + actionTag);
                HashMap<String, Object> returnmap = (HashMap<String, Object>) resData;
                // Concatenation turns a missing RETURN_FLAG into the text "null", which matches
                // neither "0" nor "1", so nothing happens.
                String return_flag =  returnmap.get("RETURN_FLAG")+"";

                if (!EmptyUtil.isEmpty(return_flag) && return_flag.equals("0")) {
                    // Clears and refills rather than replacing the list, so the adapter keeps
                    // seeing the same instance.
                    list.clear();
                    list.addAll((ArrayList)returnmap.get("RECORDINFO"));
                    if(list.size()>0){
                        // Only the first row starts expanded; for example, three records get Y, N,
                        // N.
                        list.get(0).put("show","Y");
                        if(list.size()>1){
                            for (int i =1;i<list.size();i++){
                                list.get(i).put("show","N");
                            }
                        }
                        renewalTwoListAdpter.setList(list);
                    }else{
                        // With no records a dialog is shown, and the notify below still runs so
                        // the cleared rows disappear.
                        DialogHelper.showConfirmDialog(getContext(),"提示信息","无数据");
                    }
                    renewalTwoListAdpter.notifyDataSetChanged();
                } else if (!EmptyUtil.isEmpty(return_flag) && return_flag.equals("1")) {
                    String return_message = returnmap.get("RETURN_MESSAGE") +"";
                    if(!EmptyUtil.isEmpty(return_message)){
                        DialogHelper.showConfirmDialog(getContext(),"提示信息",return_message);
                    }
                }
    break;}
    }
}
