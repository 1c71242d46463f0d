/*
 * Draws the entries of a shared pop-up menu, each with a text label and an icon. The row at index
 * pos is drawn highlighted with the checked text color and a selected icon, and every other row is
 * drawn with the unchecked color and icon. The icon is chosen by comparing the label with four
 * known titles, and any other label falls back to the bank icon.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.renewal.R;

import java.util.List;

/**
 * 由于保单查询的时候pop通用，此处添加的文字内容是通用的
 */
public class PolicyQueryShowPop extends BaseAdapter {
    private Context context;
    private List<String> list ;
    /**
     * Index of the highlighted row, fixed at construction; a value outside 0..size-1 leaves every
     * row unhighlighted.
     */
    private int pos;

    public PolicyQueryShowPop(Context context,List<String>list,int pos) {
        this.context = context;
        this.list = list;
        this.pos = pos;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView==null){
            viewHolder = new ViewHolder();
            // Inflates with the context's own LayoutInflater and caches the views in a ViewHolder
            // tag for recycled rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.renewal_payment_sec_menu_list_item, null);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.menu_textView);
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.menu_img);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTextView.setText(list.get(position));

        //选中与没有选中进行判断
        if(pos==position){
            viewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.policy_payment_text_check));
            if(list.get(position).equals("保单")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.main_policy_checd);
            }else if(list.get(position).equals("业务员")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.main_salesman_checd);
            }else if(list.get(position).equals("低代回访")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.main_lowrate_checd);
            }else if(list.get(position).equals("续优宝查询")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.img_excellent_selected);
            }else{
                viewHolder.mImageView.setBackgroundResource(R.drawable.imformation_bank_selected);
            }
        }else{
            // Every row other than pos mirrors the branch above, using the unchecked color and
            // icons.
            viewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.policy_payment_text_nocheck));
            if(list.get(position).equals("保单")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.main_policy_nochecd);
            }else if(list.get(position).equals("业务员")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.main_salesman_nochecd);
            }else if(list.get(position).equals("低代回访")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.main_lowrate_nochecd);
            }else if(list.get(position).equals("续优宝查询")){
                viewHolder.mImageView.setBackgroundResource(R.drawable.img_excellent_unselect);
            }else{
                viewHolder.mImageView.setBackgroundResource(R.drawable.imformation_bank_unselect);
            }
        }
        return convertView;
    }

    private class ViewHolder{
        TextView mTextView;
        ImageView mImageView;
    }
}
