/*
 * Static helpers for payment screens. One titles a screen from the menu code stored on
 * RenewalApplication; the other walks a layout recursively and disables its input controls, with
 * special handling for the bank pager.
 */
package com.evletix.renewal.bo.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.payment.BankGridView;
import com.evletix.renewal.fragment.payment.BankViewPager;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;

/**
 * 收费模块公共方法: 标题随当前菜单(续期xqzf、复效fxzf、续优宝xybzf), 控件禁用
 */
public class PaymentConstant {

	/**
	 * 按当前菜单设置收费界面标题
	 */
	public static void setFragmentTitle(TextView titleTv) {
		String currentMenu = RenewalApplication.getInstance().getCurrentMenu();
		// A menu other than the three codes leaves the title unchanged; "personal", for example,
		// keeps whatever text the view already had.
		if ("xqzf".equals(currentMenu)) {
			titleTv.setText("续期收费");
		} else if ("fxzf".equals(currentMenu)) {
			titleTv.setText("复效收费");
		} else if ("xybzf".equals(currentMenu)) {
			titleTv.setText("续优宝收费");
		}
	}

	/**
	 * 禁用布局内的全部输入控件(银行列表不再响应滑动和点击)
	 */
	public static void disableSubControls(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View v = viewGroup.getChildAt(i);
			if (v instanceof ViewGroup) {
				// Spinner and ListView are ViewGroups, so they are checked inside this branch and
				// disabled as a whole rather than walked into.
				if (v instanceof Spinner) {
					v.setClickable(false);
					v.setEnabled(false);
				} else if (v instanceof ListView) {
					v.setClickable(false);
					v.setEnabled(false);
				} else if (v instanceof BankViewPager) {
					BankViewPager bkp = (BankViewPager) v;
					bkp.setNoScroll(true);
					for (int j = 0; j < bkp.getChildCount(); j++) {
						((BankGridView) bkp.getChildAt(j)).setNoTouch(true);
					}
				} else {
					// Other groups are searched recursively, so controls nested at any depth are
					// reached.
					disableSubControls((ViewGroup) v);
				}
			} else if (v instanceof EditextViewEllipsize) {
				v.setEnabled(false);
				v.setClickable(false);
			} else if (v instanceof Button) {
				// Buttons are only disabled, while ImageViews and the ellipsizing edit text also
				// lose clickability; plain TextViews are left as they are.
				v.setEnabled(false);
			} else if (v instanceof ImageView) {
				v.setEnabled(false);
				v.setClickable(false);
			}
		}
	}
}
