/*
 * Turns a list of RenewalTwoBo items into rows that are either a selectable option or, for an item
 * named "show", a confirm/cancel bar. getView reuses rows through a viewHolder kept in the view's
 * tag, toggles which of the two containers is visible, draws the radio image from the item's
 * checked flag and attaches click listeners. Every click is handed to the RenewalTwo callback with
 * the row position and a choice string, so setRenewalTwo must be called before any row can be
 * clicked.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evletix.renewal.bo.policy.RenewalTwoBo;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class RenewalTwoAdpter extends BaseAdapter {
    private List<RenewalTwoBo> list;
    private Context context;
    private LayoutInflater inflater;

    public void setRenewalTwo(RenewalTwo renewalTwo) {
        this.renewalTwo = renewalTwo;
    }

    /**
     * Receives every click from the rows; it stays null until setRenewalTwo is called.
     */
    private RenewalTwo renewalTwo;

    public RenewalTwoAdpter(Context context, LayoutInflater inflater, List<RenewalTwoBo> list) {
        this.inflater = inflater;
        this.list = list;
        this.context = context;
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
        return position;
    }

    /**
     * The annotation silences lint's API-level warning, since View.setBackground needs API level
     * 16.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final viewHolder viewHolder;
        if (view == null) {
            viewHolder = new viewHolder();
            view = this.inflater.inflate(R.layout.renewaltwo_adpter, null);
            viewHolder.linear_policy_choose = (LinearLayout) view.findViewById(R.id.linear_policy_choose);
            viewHolder.rbtn_policy_choose = (ImageView) view.findViewById(R.id.rbtn_policy_choose);
            viewHolder.tx_policy_message = (TextViewEllipsize) view.findViewById(R.id.tx_policy_message);
            viewHolder.linear_policy_isure = (LinearLayout) view.findViewById(R.id.linear_policy_isure);
            viewHolder.btn_policy_exit = (Button) view.findViewById(R.id.btn_policy_exit);
            viewHolder.btn_policy_sure = (Button) view.findViewById(R.id.btn_policy_sure);

            view.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) view.getTag();
        }
        // An item whose name is exactly "show" marks the confirm/cancel bar; any other name is
        // shown as option text. getName() must not return null here.
        if (!list.get(position).getName().equals("show")) {
            viewHolder.linear_policy_choose.setVisibility(View.VISIBLE);
            viewHolder.linear_policy_isure.setVisibility(View.GONE);
            viewHolder.tx_policy_message.setText(list.get(position).getName() + "");
        } else {
            viewHolder.linear_policy_choose.setVisibility(View.GONE);
            viewHolder.linear_policy_isure.setVisibility(View.VISIBLE);
        }
        //是否选中
        if (list.get(position).isIschecked()) {
            // The image is the only place the checked state shows; it is reset on every bind, so a
            // recycled row never keeps the previous item's state.
            viewHolder.rbtn_policy_choose.setBackground(context.getResources().getDrawable(R.drawable.radio_choosed));
        } else {
            viewHolder.rbtn_policy_choose.setBackground(context.getResources().getDrawable(R.drawable.radio_unchoosed));
        }
        //取消
        viewHolder.btn_policy_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The enter/exit pair brackets each handler so the tracing agent records the click
                // around the callback.
                NBSEventTraceEngine.onClickEventEnter(clicked, this);
                // Listeners are replaced on every bind so the captured position matches the item
                // now shown in a recycled row; "no" reports cancel.
                renewalTwo.renewalTwo(position, "no");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //确定
        viewHolder.btn_policy_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                NBSEventTraceEngine.onClickEventEnter(clicked, this);
                // "yes" reports confirm; the adapter only passes the string on and changes nothing
                // itself.
                renewalTwo.renewalTwo(position, "yes");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //是否选择
        viewHolder.rbtn_policy_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                NBSEventTraceEngine.onClickEventEnter(clicked, this);
                // Sends the same "chose" string as the text view below, so the receiver cannot
                // tell which of the two was tapped.
                renewalTwo.renewalTwo(position, "chose");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点击文字同样视为选择
        viewHolder.tx_policy_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                NBSEventTraceEngine.onClickEventEnter(clicked, this);
                renewalTwo.renewalTwo(position, "chose");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return view;
    }

    /**
     * 提供给点击按钮接口
     *
     */
    public interface RenewalTwo {
        /**
         * choise is one of "no", "yes" or "chose", as sent by the listeners in getView; position
         * is the adapter index of the clicked row.
         */
        void renewalTwo(int position, String choise);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; one is stored as each row's
     * tag.
     */
    public class viewHolder {
        Button btn_policy_exit;
        Button btn_policy_sure;
        ImageView rbtn_policy_choose;
        TextViewEllipsize tx_policy_message;
        LinearLayout linear_policy_choose;
        LinearLayout linear_policy_isure;
    }

}
