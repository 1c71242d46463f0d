/*
 * Loads one policy's past visit records from a remote service a page at a time and shows each
 * record as a table row of decoded labels. initWidgets reads "id" and "POLICY_ID" from the
 * fragment arguments into a request map and sends the first paged request. onTableViewLoadMore
 * sends the same map with the next page number. onResponsSuccess appends each page to
 * visitRecordInfoList, which the row adapter reads directly, then refreshes the table. The title
 * also works as a drop-down: tapping it opens a popup of three entries, and picking one swaps the
 * container's center fragment.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史拜访记录查询
 */
public class HistoryVisitRecordFragment extends TPBaseListFragment {
    /**
     * Holds the most recent response; its page info and result list are read in onResponsSuccess.
     */
    private ResultBO resultBo;
    private PageInfo pageInfo;
    /**
     * Request-side page info, rebuilt before every request, unlike pageInfo above, which comes
     * back from the server.
     */
    private PageInfo pageInfoes;
    /**
     * Action tag used both when sending the request and in the onResponsSuccess switch, so
     * responses with any other tag are ignored here.
     */
    private static final int getPolicyHistoryInfo = 0x328;
    /**
     * Entries of the title drop-down. Their order matters: onItemClick maps positions 0, 1 and 2
     * to the receivable, hesitation and visit-record-search fragments.
     */
    private String[] lowContinueRateStr = new String[]{"预收前回访管理", "犹豫期内回访管理", "历史拜访记录查询"};
    /**
     * The three target fragments are created on first selection and reused on later selections.
     */
    private HesitateFragment hesitateFragment;
    private ReceivableFragment receivableFragment;
    private VisitRecordSearchFragment visitRecordFragment;
    /**
     * Saved in oninitCenterView and used by both adapters and by the popup, so it must be set
     * before setTableViewAdapter or showLowContinueTitlePop run.
     */
    private LayoutInflater inflater;
    private MyAdapter myAdapter;
    private LinearLayout spinnerDropDownLayout;
    private ListView spinnerlistView;
    private PopupWindow spinerPopupWindow;
    private int size = 0;
    private View inView;
    /**
     * Built once in initWidgets and sent unchanged with every page request.
     */
    private HashMap<String, Object> requestMap;
    /**
     * Both fields are read when the fragment object is constructed, so the logged-in user must
     * already exist on the application at that point. userName is sent as the second request
     * argument.
     */
    private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
    private String userName = loginUser.getUserName();
    /**
     * Shared between the response handler, which appends each page, and the row adapter, which
     * reads rows by index. Nothing in this class clears it, so pages accumulate.
     */
    private List<Map> visitRecordInfoList = new ArrayList<Map>();

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent; setTableView later finds the table inside this root, so this
        // must run first.
        inView = inflater.inflate(R.layout.renewal_hesitate_return_visit_manager_list, null);
        return inView;
    }

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        // The list passed in is the same shared list that rowsInSection and row binding read
        // directly.
        adapter = new HistoryVisitRecordAdapter(
                inflater, visitRecordInfoList);
        return adapter;
    }

    @Override
    protected void setTableView() {
        this.tableView = (UITableView) inView.findViewById(R.id.hesitate_ListUiTabView);
        needRefresh = true;
    }

    @Override
    protected void initWidgets() {

        // getArguments must return a bundle, since getString on a null bundle throws
        // NullPointerException.
        Bundle bundle = this.getArguments();
        String id = bundle.getString("id");
        String policyId = bundle.getString("POLICY_ID");
        // The first request asks for page 1; load-more requests build their page info from the
        // base class's current page and total count instead.
        pageInfoes = new PageInfo(1, maxPageSize, pageSize);

        // 分页查询
        requestMap = new HashMap<String, Object>();
        requestMap.put("id", id);
        requestMap.put("policyId", policyId);
        // Arguments go in the order map, user name, page info; onTableViewLoadMore sends the same
        // order.
        hessianRequest(this, getPolicyHistoryInfo, "保单历史拜访记录信息", new Object[]{
                        requestMap, userName, pageInfoes},
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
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
    protected void initTitle() {
        titleTv.setText("历史拜访记录查询");
        backBtn.setVisibility(View.VISIBLE);
        // 标题底部
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
        arrow.setVisibility(View.VISIBLE);
        titleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup call creates a new spinnerlistView each time, so the item listener has
                // to be attached after it on every tap. A listener set earlier would stay on the
                // previous list.
                showLowContinueTitlePop(v, lowContinueRateStr);
                // 下拉具体item
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> view, View v, int pos, long id) {
                        // pos indexes lowContinueRateStr, so the title shows the chosen entry's
                        // text and the branches below use the same index.
                        titleTv.setText(lowContinueRateStr[pos] + "");
                        spinerPopupWindow.dismiss();
                        // Cleared after dismissal; the next title tap builds a fresh popup anyway.
                        spinerPopupWindow = null;
                        // 设置点击以后的fragment
                        if (pos == 0) {
                            if (receivableFragment == null) {
                                receivableFragment = new ReceivableFragment();

                            }
                            container.setCenterSlideFragment(receivableFragment);

                        } else if (pos == 1) {
                            // 此处选择犹豫期管理
                            if (hesitateFragment == null)
                                // 此处跳转犹豫期管理
                                hesitateFragment = new HesitateFragment();

                            container.setCenterSlideFragment(hesitateFragment);


                        } else if (pos == 2) {
                            // Position 2 opens VisitRecordSearchFragment, a separate fragment, not
                            // a new instance of this one.
                            if (visitRecordFragment == null) {
                                // 此处历史拜访记录查询
                                visitRecordFragment = new VisitRecordSearchFragment();
                            }
                            container.setCenterSlideFragment(visitRecordFragment);

                        }
                    }
                });

            }
        });


    }

    /**
     * Builds a new adapter, list view and popup on every call and overwrites the fields that hold
     * them. The popup is the anchor's width plus 100. Its height is 300 for up to three entries,
     * otherwise 110 per entry; five entries give 550. It drops below the anchor, shifted 60 to the
     * left.
     */
    public void showLowContinueTitlePop(View v, String[] datas) {
        myAdapter = new MyAdapter(datas);
        spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(myAdapter);
        spinerPopupWindow = new PopupWindow(v);
        spinerPopupWindow.setWidth(v.getWidth() + 100);
        if (datas.length <= 3) {
            spinerPopupWindow.setHeight(300);
        } else {
            spinerPopupWindow.setHeight(datas.length * 110);
        }
        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
        // Together with the background drawable set above, outside touches and focus let a tap
        // outside the popup or the back key dismiss it.
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }


    /**
     * Plain list adapter over the drop-down strings; each row is one TextView, cached in a holder
     * stored as the view tag.
     */
    private class MyAdapter extends BaseAdapter {
        private String[] data;

        public MyAdapter(String[] data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int pos) {
            return data[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            viewHolder vh;
            // A recycled row already carries its holder in the tag, so only new rows are inflated
            // and looked up.
            if (convertView == null) {
                vh = new viewHolder();
                convertView = inflater.inflate(R.layout.renewal_policy_spinner_listview_item, null);
                vh.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(vh);
            } else {
                vh = (viewHolder) convertView.getTag();
            }
            // Appending "" turns a null entry into the text "null" instead of throwing.
            vh.textView.setText(data[pos] + "");
            // The application's typeface is applied on every bind, so recycled rows keep it too.
            vh.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
            return convertView;
        }

        public class viewHolder {
            TextView textView;
        }

    }

    /**
     * Requests the page after getCurPage(), with getTotleCount() as the second page-info value
     * where the first request used maxPageSize. The response is appended to the rows already
     * loaded.
     */
    protected void onTableViewLoadMore() {
        super.onTableViewLoadMore();
        size += pageSize;
        pageInfoes = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);
        hessianRequest(this, getPolicyHistoryInfo, "保单历史拜访记录信息", new Object[]{
                        requestMap, userName, pageInfoes},
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // Every response goes to the base class first, before this tag-specific handling.
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
            case getPolicyHistoryInfo:
                resultBo = (ResultBO) resData;
                // 根据pageIndex显示页记录数
                pageInfo = resultBo.getPageInfo();

                // Paging state reaches the base class before the rows are appended and the table
                // is refreshed.
                setPageInfo(pageInfo);

                // 根据pageIndex得到显示集合
                List<Map> list = (List<Map>) resultBo.getResultObj();
                visitRecordInfoList.addAll(list);
                // This check runs after the append, so the "数据为空" dialog appears only while the
                // accumulated list is still empty, such as when the first page returns no rows.
                if (visitRecordInfoList == null || visitRecordInfoList.size() <= 0) {
                    DialogHelper.showConfirmDialog(HistoryVisitRecordFragment.this.getActivity(),
                            "", "数据为空");
                }
                // The table is notified after the append so rowsInSection reports the new size;
                // onMoreItemManagement then runs with that updated state.
                adapter.notifyDataSetChanged();
                super.onMoreItemManagement();
                break;

            default:
                break;
        }
    }

    /**
     * Exact match on codes "1" to "6". Any other code, including "06" or " 1", gives an empty
     * label.
     */
    private String convertWillPayReverse(String key) {
        String result = "";
        if (key.equals("1")) {
            result = "当月缴费";
        } else if (key.equals("2")) {
            result = "30天缴费";
        } else if (key.equals("3")) {
            result = "宽末缴费";
        } else if (key.equals("4")) {
            result = "不确定";
        } else if (key.equals("5")) {
            result = "不缴";
        } else if (key.equals("6")) {
            result = "当周缴费";
        }
        return result;
    }

    /**
     * Exact match on codes "1" to "13"; unmatched codes give an empty string.
     */
    private String convertNoPayReasonReverse(String key) {
        String result = "";
        if (key.equals("1")) {
            result = "经济困难";
        } else if (key.equals("2")) {
            result = "对条款不认同";
        } else if (key.equals("3")) {
            result = "自保件";
        } else if (key.equals("4")) {
            result = "以后复效";
        } else if (key.equals("5")) {
            result = "家庭原因";
        } else if (key.equals("6")) {
            result = "宽限期内缴费";
        } else if (key.equals("7")) {
            result = "人情单";
        } else if (key.equals("8")) {
            result = "联系不上客户";
        } else if (key.equals("9")) {
            result = "同业不当竞争";
        } else if (key.equals("10")) {
            result = "契约替换";
        } else if (key.equals("11")) {
            result = "对服务不满意";
        } else if (key.equals("12")) {
            result = "团单";
        } else if (key.equals("13")) {
            result = "契约品质";
        }
        return result;
    }

    /**
     * Matches only the last character, so "11" and "21" both give 是, "10" gives 否, and "12" gives
     * 不需签署类. Codes ending in any other character give an empty string.
     */
    private String convertIsSignReverse(String key) {
        String result = "";
        if (key.endsWith("1")) {
            result = "是";
        } else if (key.endsWith("0")) {
            result = "否";
        } else if (key.endsWith("2")) {
            result = "不需签署类";
        }
        return result;
    }

    /**
     * Last-character yes/no decoding: a code ending in "1" gives 是 and one ending in "0" gives 否.
     * Row binding also uses it for the isInterviewRC flag.
     */
    private String convertIsSelfReverse(String key) {
        String result = "";
        if (key.endsWith("1")) {
            result = "是";
        } else if (key.endsWith("0")) {
            result = "否";
        }
        return result;
    }

    /**
     * Exact match on codes "1" to "10"; anything else gives an empty label.
     */
    private String convertReturnVisitFailReasonReverse(String key) {
        String result = "";
        if (key.equals("1")) {
            result = "无人接听";
        } else if (key.equals("2")) {
            result = "客户拒访(电访)";
        } else if (key.equals("3")) {
            result = "其他";
        } else if (key.equals("4")) {
            result = "客户选择电话回访";
        } else if (key.equals("5")) {
            result = "客户拒访(面访)";
        } else if (key.equals("6")) {
            result = "银保签情况说明不同意面访";
        } else if (key.equals("7")) {
            result = "银行不同意面访";
        } else if (key.equals("8")) {
            result = "客户在外地";
        } else if (key.equals("9")) {
            result = "约访中";
        } else if (key.equals("10")) {
            result = "申请免面访";
        }
        return result;
    }

    /**
     * Suffix matching, where branch order matters. The first two branches exclude "11" and "13" so
     * those codes reach their own branches. "21" gives 回访正常保单 and "111" gives 代理人表示重新投保. "10"
     * skips the first branch because it ends in "0" and then gives 客户表示终止投保. "4" gives an empty
     * string.
     */
    private String convertReturnVisitResultReverse(String key) {
        String result = "";
        if (key.endsWith("1") && !key.endsWith("11")) {
            result = "回访正常保单";
        } else if (key.endsWith("3") && !key.endsWith("13")) {
            result = "问题保留保单";
        } else if (key.endsWith("10")) {
            result = "客户表示终止投保";
        } else if (key.endsWith("11")) {
            result = "代理人表示重新投保";
        } else if (key.endsWith("12")) {
            result = "代理人表示客户终止投保";
        } else if (key.endsWith("13")) {
            result = "回访不成功保单";
        } else if (key.endsWith("14")) {
            result = "待犹豫期内回访";
        } else if (key.endsWith("15")) {
            result = "申请免面访大单";
        }
        return result;
    }

    /**
     * Suffix match: a code ending in "1" gives 面访 and one ending in "3" gives 电访, so "13" also
     * shows 电访.
     */
    private String convertLinkWayReverse(String key) {
        String result = "";
        if (key.endsWith("1")) {
            result = "面访";
        } else if (key.endsWith("3")) {
            result = "电访";
        }
        return result;
    }

    /**
     * Row adapter with one view type. It keeps the list it was given, but counting and binding
     * read the outer visitRecordInfoList.
     */
    private class HistoryVisitRecordAdapter extends UITableViewAdapter {


        private List<Map> list;
        private LayoutInflater inflater;

        public HistoryVisitRecordAdapter(LayoutInflater inflater,
                                         List<Map> list) {


            this.inflater = inflater;
            this.list = list;
        }

        @Override
        public int rowsInSection(int section) {
            // The section index is ignored, so every row comes from the single shared list.
            return visitRecordInfoList != null ? visitRecordInfoList.size() : 0;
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
            // Inflates a fresh row without a parent each time a new row view is needed.
            return inflater.inflate(R.layout.renewal_history_visit_record_list_item,
                    null);

        }

        @Override
        public void initViewHolder(int type, View itemView, ViewHolder holder) {
            // Registers the row root and every field view, so each id that
            // initViewForRowAtIndexPath looks up through the holder is registered here first.
            holder.holderView(itemView);
            holder.holderView(itemView.findViewById(R.id.visit_date));
            holder.holderView(itemView.findViewById(R.id
                    .return_visit_false_reason));
            holder.holderView(itemView.findViewById(R.id.visit_name));
            holder.holderView(itemView.findViewById(R.id
                    .is_sign_quality_undertaking));
            holder.holderView(itemView.findViewById(R.id.visit_way));
            holder.holderView(itemView.findViewById(R.id.will_pay_date));
            holder.holderView(itemView.findViewById(R.id.will_pay));
            holder.holderView(itemView.findViewById(R.id.is_self));
            holder.holderView(itemView.findViewById(R.id.no_pay_reason));
            holder.holderView(itemView.findViewById(R.id.details));
            holder.holderView(itemView.findViewById(R.id.face_visit_result));
            holder.holderView(itemView.findViewById(R.id.is_create_visit_record));
        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
                                              ViewHolder holder) {

            // 预约面访成功日期
            TextViewEllipsize visit_date = (TextViewEllipsize) holder
                    .findViewById(R.id.visit_date);
            // 回访不成功原因
            TextViewEllipsize return_visit_false_reason = (TextViewEllipsize) holder
                    .findViewById(R.id.return_visit_false_reason);
            // 回访人员姓名
            TextViewEllipsize visit_name = (TextViewEllipsize) holder
                    .findViewById(R.id.visit_name);
            // 是否签署质量承诺书
            TextViewEllipsize is_sign_quality_undertaking = (TextViewEllipsize) holder
                    .findViewById(R.id.is_sign_quality_undertaking);
            // 回访方式
            TextViewEllipsize visit_way = (TextViewEllipsize) holder
                    .findViewById(R.id.visit_way);
            // 预计缴费日期
            TextViewEllipsize will_pay_date = (TextViewEllipsize) holder
                    .findViewById(R.id.will_pay_date);
            // 预计缴费方式
            TextViewEllipsize will_pay = (TextViewEllipsize) holder
                    .findViewById(R.id.will_pay);
            // 是否自保件
            TextViewEllipsize is_self = (TextViewEllipsize) holder
                    .findViewById(R.id.is_self);
            // 未缴费原因
            TextViewEllipsize no_pay_reason = (TextViewEllipsize) holder
                    .findViewById(R.id.no_pay_reason);
            // 详情
            TextViewEllipsize details = (TextViewEllipsize) holder
                    .findViewById(R.id.details);
            // 面访结果
            TextViewEllipsize face_visit_result = (TextViewEllipsize) holder
                    .findViewById(R.id.face_visit_result);
            // 是否制作回访记录
            TextViewEllipsize is_create_visit_record = (TextViewEllipsize) holder
                    .findViewById(R.id.is_create_visit_record);
            // The row index is used directly as the list position, which holds because there is
            // only one section.
            Map map = visitRecordInfoList.get(indexPath.row);

            // linkTime and advancePayTime are cast to Date, so a value of any other type throws
            // ClassCastException. Both are shown as yyyy-MM-dd.
            visit_date.setText(DateUtils
                    .getFormatDate("yyyy-MM-dd",
                            (Date) map.get("linkTime")));
            // Coded fields are first turned into strings with Tools.toString and then mapped to
            // labels by the matching helper. Unmatched codes show as blank text.
            return_visit_false_reason
                    .setText(convertReturnVisitFailReasonReverse(Tools.toString(map.get
                            ("visitFailReason"))));
            // The creator and otherSituations fields are shown as plain text without decoding.
            visit_name.setText((Tools.toString(map.get("creator"))));
            is_sign_quality_undertaking
                    .setText(convertIsSignReverse(Tools.toString(map
                            .get("isSignPromise"))));
            visit_way.setText(convertLinkWayReverse(Tools.toString(map.get
                    ("linkType"))));
            will_pay_date.setText(DateUtils
                    .getFormatDate("yyyy-MM-dd",

                            (Date) map.get("advancePayTime")));
            will_pay.setText(convertWillPayReverse(Tools
                    .toString(map.get("advancePrem"))));
            is_self.setText(convertIsSelfReverse(Tools.toString(map
                    .get("isSelf"))));
            no_pay_reason.setText(convertNoPayReasonReverse(Tools
                    .toString(map.get("notPayReason"))));
            details.setText(Tools.toString(map.get("otherSituations")));
            face_visit_result
                    .setText(convertReturnVisitResultReverse(Tools.toString(map.get ("callResult"))));
            // The isInterviewRC flag reuses the isSelf helper, so its label also comes from its
            // last digit: 1 is 是 and 0 is 否.
            is_create_visit_record
                    .setText(convertIsSelfReverse(Tools.toString(map
                            .get("isInterviewRC"))));
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath indexPath) {
        }

    }

}
