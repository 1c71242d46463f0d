/*
 * Shows a work order's details as a row of scrollable tabs over a ViewPager, with the tab set
 * chosen by the "source" argument. oninitCenterView inflates the layout into fgView, and
 * initWidgets then finds the pager and indicator inside it, so it relies on that view existing.
 * With source "1" it attaches MyAdapter, which has four pages; the first is a handling page that
 * also receives type and listRequestMap. With source "2" it attaches MyAdapter1, which has the
 * three remaining pages. Every child page receives orderId and the handler from getMessageHandler;
 * showMessagePop swaps the container's center slide fragment based on the item picked in a popup
 * list.
 */
package com.evletix.renewal.fragment.workorder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.MessageClassificationFragament;
import com.evletix.renewal.fragment.information.SystemMessageFragament;
import com.evletix.renewal.fragment.information.adpter.MessageAdpter;
import com.evletix.renewal.fragment.workorder.adapter.WorkOrderAdpter;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.widgets.tabhost.view.indicator.IndicatorViewPager;
import com.evletix.sys.widgets.tabhost.view.indicator.ScrollIndicatorView;
import com.evletix.sys.widgets.tabhost.view.indicator.slidebar.ColorBar;
import com.evletix.sys.widgets.tabhost.view.indicator.transition.OnTransitionTextListener;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WorkOrderDetailsTabFragment extends BaseUIControlFragment {
    private LayoutInflater inflater;
    /**
     * Tab labels for MyAdapter: the array length sets its page count, and label i must describe
     * the page built by case i of its getFragmentForPage, so order matters.
     */
    private String[] names = {"工单处理", "工单服务历史纪录", "客户作为投保人保单", "客户作为被保人保单"};
    /**
     * Tab labels for MyAdapter1, the same list as names without the first entry, so its indexes
     * run one lower than MyAdapter's for the same pages.
     */
    private String[] names1 = {"工单服务历史纪录", "客户作为投保人保单", "客户作为被保人保单",};

    private View fgView;
    /**
     * Read from the arguments in initWidgets and copied into the bundle of every child page either
     * adapter builds.
     */
    private long orderId;

    private ScrollIndicatorView indicator;
    private MyAdapter mMyAdapter;
    private MyAdapter1 myAdapter1;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Index selected when the adapter is attached, without animation; 0 opens the first tab.
     */
    private int defaulpage = 0;
    /**
     * Filled only when source is "1" and forwarded only to the handling page; under source "2" it
     * stays null.
     */
    private String type;
    private String applyCode;
    private String[] titleStr = {"工单处理", "工单查询"};
    /**
     * Raw Map taken from the serializable argument; cast back to Serializable when it is put into
     * the handling page's bundle.
     */
    private Map listRequestMap;

    private String source;

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // Kept in a field because initWidgets later looks up the pager and the indicator inside
        // this view.
        fgView = inflater.inflate(
                R.layout.workorder_moretab, null);
        return fgView;

    }

    @Override
    protected void initTitle() {
        // The title text comes from the caller's "title" argument; a fragment started without
        // arguments fails here.
        Bundle getArguments = getArguments();
        titleTv.setText(getArguments.getString("title"));
        backBtn.setVisibility(View.VISIBLE);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);

    }

    @Override
    protected void initWidgets() {
        Bundle getArguments = getArguments();
        // Must be read before the adapter is attached, because getFragmentForPage copies it into
        // each child's bundle.
        orderId = getArguments.getLong("orderId");
        source = getArguments.getString("source");
        ViewPager viewPager = (ViewPager) fgView
                .findViewById(R.id.moretab_viewPager);
        indicator = (ScrollIndicatorView) fgView
                .findViewById(R.id.moretab_indicator);
        // Draws a colored bar under the selected tab using the application context.
        indicator.setScrollBar(new ColorBar(RenewalApplication.getInstance(), Color.rgb(0,179, 231), 5));
        int selectColorId = R.color.policy_text_color_2;
        int unSelectColorId = R.color.tab_top_text_1;
        // Tab text colors move between the two color resources as the user swipes between pages.
        indicator.setOnTransitionListener(
                new OnTransitionTextListener().setColorId(RenewalApplication.getInstance(), selectColorId, unSelectColorId));
        // Keeps one neighbour page on each side alive so adjacent tabs are not rebuilt on every
        // swipe.
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Both adapters use this inflater in getViewForTab, so it is set before either adapter is
        // attached below.
        inflater = LayoutInflater.from(RenewalApplication.getInstance());

        // A missing "source" argument makes this comparison throw; any value other than "1" or "2"
        // leaves the pager without an adapter.
        if (source.equals("1")) {
            mMyAdapter = new MyAdapter(getActivity().getSupportFragmentManager());
            type = getArguments.getString("type");
            listRequestMap = (Map) getArguments.getSerializable("listRequestMap");
            indicatorViewPager.setAdapter(mMyAdapter);
            // Because both adapters return POSITION_NONE, a data-changed call makes the pager
            // treat existing pages as gone and request them again.
            indicatorViewPager.getAdapter().notifyDataSetChanged();
            indicatorViewPager.setCurrentItem(defaulpage, false);
        } else if (source.equals("2")) {
            myAdapter1 = new MyAdapter1(getActivity().getSupportFragmentManager());
            indicatorViewPager.setAdapter(myAdapter1);
            indicatorViewPager.getAdapter().notifyDataSetChanged();
            indicatorViewPager.setCurrentItem(defaulpage, false);
        }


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

    private PopupWindow pw;
    /**
     * Index of the last item picked in the popup, -1 before any pick; it is handed to the list
     * adapters when the popup is built.
     */
    private int position = -1;

    /**
     * Builds a 500 by 230 px popup list from the given labels, anchored below view and shifted 60
     * px left. A new popup opens only when none is currently showing; a call while one is open
     * still inflates the list views but does not show them.
     */
    private void showMessagePop(View view, final List<String> list) {
        MessageAdpter messageAdpter = new MessageAdpter(getContext(), list, position);

        View inflate = View.inflate(getContext(), R.layout.renewal_order_message_select_menu, null);
        ListView secMenuListView = (ListView) inflate.findViewById(R.id.message_select_menu);
        WorkOrderAdpter workOrderAdpter = new WorkOrderAdpter(getContext(), list, position);
        secMenuListView.setAdapter(workOrderAdpter);
        if (pw == null || !pw.isShowing()) {
            pw = new PopupWindow(inflate, 500, 230);

            pw.setFocusable(true);
            // A background drawable is set along with focusable so the popup can take touches and
            // close when the user taps outside it.
            pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            pw.showAsDropDown(view, -60, 0);
            secMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private WorkOrderSearchFragment workOrderSearchFragment;
                private MessageClassificationFragament classificationFragament;
                private SystemMessageFragament systemMessageFragament;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, i, this);
                    // Stored so the next popup built by showMessagePop passes this choice to its
                    // adapter.
                    position = i;

                    // The choice is made by label text: "工单查询" loads the classification page and
                    // any other label loads the system message page, each as the container's
                    // center slide fragment.
                    if (list.get(position).equals("工单查询")) {
                        classificationFragament = new MessageClassificationFragament();
                        container.setCenterSlideFragment(classificationFragament);
                    } else {
                        systemMessageFragament = new SystemMessageFragament();
                        container.setCenterSlideFragment(systemMessageFragament);
                    }

                    if (pw != null || pw.isShowing()) {
                        pw.dismiss();
                    }
                    NBSEventTraceEngine.onItemClickExit();

                }
            });
            // Runs when the popup closes by any route, including a tap outside it.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (pw != null || pw.isShowing()) {
                        pw.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Pager adapter used for source "1", with four pages in the same order as names.
     */
    private class MyAdapter
            extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            viewHolder holder;
            // The inflated tab layout's root is cast straight to TextView, so workorder_tab_top
            // must have a TextView as its root.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.workorder_tab_top, container, false);

                holder = new viewHolder();
                holder.textView = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            //TextView对象赋值
            holder.textView.setText(names[position % names.length]);
            holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
            holder.textView.setPadding(20, 0, 20, 0);
            return convertView;

        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Stays null for any position outside 0 to 3, which getCount of 4 keeps the pager from
            // asking for.
            BaseUIFragment baseUIFragment = null;
            switch (position) {
                case 0:
                    WorkOrderDealFragment orderDealFragment = new WorkOrderDealFragment();
                    baseUIFragment = orderDealFragment;
                    Bundle orderDealArguments = new Bundle();
                    orderDealArguments.putLong("orderId", orderId);
                    // Only this page gets type and listRequestMap in addition to orderId.
                    orderDealArguments.putString("type", type);
                    orderDealArguments.putSerializable("listRequestMap", (Serializable) listRequestMap);
                    orderDealFragment.setArguments(orderDealArguments);
                    // Each child page gets this fragment's message handler so it can send messages
                    // back through it.
                    orderDealFragment.setSendMsgHandler(getMessageHandler());
                    break;
                case 1:
                    WorkOrderServiceHistoryRecordFragment historyRecordFragment = new WorkOrderServiceHistoryRecordFragment();
                    baseUIFragment = historyRecordFragment;

                    Bundle historyRecordBundle = new Bundle();
                    historyRecordBundle.putLong("orderId", orderId);
                    historyRecordFragment.setArguments(historyRecordBundle);
                    historyRecordFragment.setSendMsgHandler(getMessageHandler());
                    break;
                case 2:
                    CustomerAsPolicyHolderFragment policyHolderFragment = new CustomerAsPolicyHolderFragment();
                    baseUIFragment = policyHolderFragment;
                    Bundle policyHolderBundle = new Bundle();
                    policyHolderBundle.putLong("orderId", orderId);
                    policyHolderFragment.setArguments(policyHolderBundle);
                    policyHolderFragment.setSendMsgHandler(getMessageHandler());


                    break;
                case 3:
                    CustomerAsInsuredPersonPolicyFragment policyFragment = new CustomerAsInsuredPersonPolicyFragment();
                    baseUIFragment = policyFragment;
                    Bundle policyBundle = new Bundle();
                    policyBundle.putLong("orderId", orderId);
                    policyFragment.setArguments(policyBundle);
                    policyFragment.setSendMsgHandler(getMessageHandler());
                    break;
            }
            return baseUIFragment;
        }

        /**
         * POSITION_NONE tells the pager that every existing page is stale whenever data changes,
         * so pages are removed and rebuilt through getFragmentForPage.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Caches the tab's TextView on the tab view through setTag so reused views skip the cast.
         */
        public class viewHolder {
            TextView textView;
        }
    }

    /**
     * Pager adapter used for source "2": the same pages as MyAdapter without the handling page,
     * each shifted down one index.
     */
    private class MyAdapter1
            extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter1(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return names1.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            viewHolder holder;
            if (convertView == null) {
                // Uses its own tab layout, workorder_tab1_top, whose root must also be a TextView.
                convertView = inflater.inflate(R.layout.workorder_tab1_top, container, false);

                holder = new viewHolder();
                holder.textView = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            //TextView对象赋值
            holder.textView.setText(names1[position % names1.length]);
            holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
            holder.textView.setPadding(20, 0, 20, 0);
            return convertView;

        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Typed as TPBaseListFragment, so each of the three page classes here must extend it,
            // while MyAdapter only requires BaseUIFragment.
            TPBaseListFragment baseUIFragment = null;
            switch (position) {
                case 0:
                    WorkOrderServiceHistoryRecordFragment historyRecordFragment = new WorkOrderServiceHistoryRecordFragment();
                    baseUIFragment = historyRecordFragment;

                    Bundle historyRecordBundle = new Bundle();
                    historyRecordBundle.putLong("orderId", orderId);
                    historyRecordFragment.setArguments(historyRecordBundle);
                    historyRecordFragment.setSendMsgHandler(getMessageHandler());
                    break;
                case 1:
                    CustomerAsPolicyHolderFragment policyHolderFragment = new CustomerAsPolicyHolderFragment();
                    baseUIFragment = policyHolderFragment;
                    Bundle policyHolderBundle = new Bundle();
                    policyHolderBundle.putLong("orderId", orderId);
                    policyHolderFragment.setArguments(policyHolderBundle);
                    policyHolderFragment.setSendMsgHandler(getMessageHandler());


                    break;
                case 2:
                    CustomerAsInsuredPersonPolicyFragment policyFragment = new CustomerAsInsuredPersonPolicyFragment();
                    baseUIFragment = policyFragment;
                    Bundle policyBundle = new Bundle();
                    policyBundle.putLong("orderId", orderId);
                    policyFragment.setArguments(policyBundle);
                    policyFragment.setSendMsgHandler(getMessageHandler());
                    break;
            }
            return baseUIFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Same stale-page rule as MyAdapter, so a data-changed call rebuilds all three pages.
            return PagerAdapter.POSITION_NONE;
        }

        public class viewHolder {
            TextView textView;
        }
    }

}
