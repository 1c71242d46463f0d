/*
 * Feeds a drawer list in which each entry is either a selectable text row or, for an entry equal
 * to the string "show", a row with confirm and cancel buttons. Choice rows take their checked
 * state from listboolean at the same position. Tapping the radio, the row or the text reports the
 * position through onClickText. The two buttons report true or false through ChooseMore. Both
 * callbacks are called directly on click, so setClickText and setChooseMore must be called before
 * rows can be tapped.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 保单查询页。右侧抽屉列表适配器
 */
public class PolicyQueryFragmentAdpter extends BaseAdapter {
    private LayoutInflater inflater; //设置layoutinflater
    private List list; //数据
    /**
     * Parallel to list and holding a Boolean per position; it is cast when a choice row is drawn.
     */
    private List listboolean; //数据选中状态
    private ChooseMore chooseMore; //点击选中和点击取消的时候
    private onClickText clickText; //点击查询内容

    public void setListboolean(List listboolean) {
        this.listboolean = listboolean;
    }

    public void setChooseMore(ChooseMore chooseMore) {
        this.chooseMore = chooseMore;
    }
    public void setClickText(onClickText clickText) {
        this.clickText = clickText;
    }



    public PolicyQueryFragmentAdpter(LayoutInflater inflater, List list,List listboolean) {
        this.inflater = inflater;
        this.list = list;
        this.listboolean = listboolean;
    }

    //点击查询内容
    public interface onClickText{
        void onClickTx(int position);
    }
    //给activity选择和取消时使用的接口
    public interface ChooseMore{
        void chooseMore(boolean bool);
    }
    @Override
    public int getCount() {
        // list must be set, since its size is read directly.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = inflater.inflate(R.layout.renewal_policy_policyqueryfragmentadpter, null);
            //初始化
            holder.linear_policy_choose = (LinearLayout) convertView.findViewById(R.id.linear_policy_choose);
            holder.rbtn_policy_choose = (RadioButton) convertView.findViewById(R.id.rbtn_policy_choose);
            holder.tx_policy_message = (TextViewEllipsize) convertView.findViewById(R.id.tx_policy_message);
            holder.linear_policy_isure = (LinearLayout) convertView.findViewById(R.id.linear_policy_isure);
            holder.btn_policy_exit = (Button) convertView.findViewById(R.id.btn_policy_exit);
            holder.btn_policy_sure = (Button) convertView.findViewById(R.id.btn_policy_sure);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // An entry equal to "show" marks the button row; for example, ["A","B","show"] draws two
        // choice rows followed by the confirm/cancel row.
        if (!list.get(position).equals("show")) {
            holder.linear_policy_choose.setVisibility(View.VISIBLE);
            holder.linear_policy_isure.setVisibility(View.GONE);
            //设置是否选中
            holder.rbtn_policy_choose.setChecked((Boolean) listboolean.get(position));
            //设置文字
            holder.tx_policy_message.setText(list.get(position) + "");
        } else {
            holder.linear_policy_choose.setVisibility(View.GONE);
            holder.linear_policy_isure.setVisibility(View.VISIBLE);
        }

        //点击确定，，和取消
        holder.btn_policy_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Cancel reports false; the confirm button below reports true.
                chooseMore.chooseMore(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.btn_policy_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                chooseMore.chooseMore(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //点击radiobutton
        holder.rbtn_policy_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clickText.onClickTx(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点击横向布局
        holder.linear_policy_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clickText.onClickTx(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点击内容
        holder.tx_policy_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clickText.onClickTx(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    //item各个定义
    public class viewHolder {
        LinearLayout linear_policy_choose;
        RadioButton rbtn_policy_choose;
        TextViewEllipsize tx_policy_message;
        LinearLayout linear_policy_isure;
        Button btn_policy_exit;
        Button btn_policy_sure;
    }
}
