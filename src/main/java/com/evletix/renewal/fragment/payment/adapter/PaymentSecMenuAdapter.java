/*
 * Renders a list of payment sub-menu keys as rows that each have a label and an icon. getView maps
 * each of four known keys to a fixed Chinese label plus a checked or unchecked icon and text
 * colour. A row is drawn as checked only when the application's current menu equals its key and
 * its position equals the position given to the constructor. Rows recycle their views through a
 * ViewHolder kept in the view tag.
 */
package com.evletix.renewal.fragment.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.valbelor.renewal.R;

import java.util.List;

public class PaymentSecMenuAdapter extends BaseAdapter {
	/**
	 * Must hold Strings, because getItem casts each entry.
	 */
	private List menus; // 菜单数据
	private LayoutInflater mInflater;
	
	/**
	 * Position of the one row allowed to show as selected; it is fixed at construction and has no
	 * setter, so a new selection needs a new adapter.
	 */
	private int postiones;

	public PaymentSecMenuAdapter(LayoutInflater layoutInflater, List menus, int postiones) {
		super();
		this.menus = menus;
		this.mInflater = layoutInflater;
		
		this.postiones = postiones;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public String getItem(int position) {
		return (String) menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//获取和设置每个item的值
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			//加载view
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.renewal_payment_sec_menu_list_item, null);
			//获取menu_item的textview
			viewHolder.mTextView = (TextView) convertView.findViewById(R.id.menu_textView);
			//获取menu_item的menu_img
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.menu_img);

			//给convertView设置viewHolder
			convertView.setTag(viewHolder);
		} else {
			//获取viewHolder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Read on every getView call, so the highlight follows the app-wide current menu each time
		// the list redraws; it must be non-null, because equals is called on it.
		String currentMenu = RenewalApplication.getInstance().getCurrentMenu();
		//获取当前的item下的key
		String menuName = getItem(position);
		//设置textview的内容，并修改textview的颜色（选中、未选中），
		//同时还要修改图标
		if(menuName != null){
			// Both conditions are needed. For example, with keys [xqzf, fxzf], postiones 1 and
			// current menu fxzf, row 1 is checked and row 0 unchecked. With current menu xqzf and
			// postiones 1, both rows stay unchecked.
			if(menuName.equals("xqzf")){
				viewHolder.mTextView.setText("续期收费");
				if (currentMenu.equals(menuName)	&& postiones == position) {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_check));
					viewHolder.mImageView.setBackgroundResource(R.drawable.xq_checked);
				} else {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_nocheck));
					viewHolder.mImageView.setBackgroundResource(R.drawable.xq_menu);
				}
			}else if(menuName.equals("fxzf")){
				viewHolder.mTextView.setText("复效收费");
				if (currentMenu.equals(menuName)	&& postiones == position) {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_check));
					viewHolder.mImageView.setBackgroundResource(R.drawable.fx_checked);
				} else {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_nocheck));
					viewHolder.mImageView.setBackgroundResource(R.drawable.fx_menu);
				}
			}else if(menuName.equals("xybzf")){
				viewHolder.mTextView.setText("续优宝收费");
				if (currentMenu.equals(menuName)	&& postiones == position) {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_check));
					viewHolder.mImageView.setBackgroundResource(R.drawable.xyb_checked);
				} else {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_nocheck));
					viewHolder.mImageView.setBackgroundResource(R.drawable.xyb_menu);
				}
			}else if(menuName.equals("zdzss")){
				viewHolder.mTextView.setText("逐单转实收");
				if (currentMenu.equals(menuName)	&& postiones == position) {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_check));
					viewHolder.mImageView.setBackgroundResource(R.drawable.to_cash);
				} else {
					viewHolder.mTextView.setTextColor(mInflater.getContext().getResources().getColor(R.color.policy_payment_text_nocheck));
					viewHolder.mImageView.setBackgroundResource(R.drawable.to_cash1);
				}
			}
		}
		// A null key, or a key outside the four, gets no label, colour or icon update, so the row
		// keeps what it was inflated with or last showed when recycled.
		return convertView;
	}

	/**
	 * 功能描述：菜单内部类 <br>
	 */
	private static class ViewHolder {
		TextView mTextView;
		ImageView mImageView;
	}
}
