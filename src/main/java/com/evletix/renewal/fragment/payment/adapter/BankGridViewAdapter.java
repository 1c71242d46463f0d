/*
 * Shows one page of at most ten banks as a grid of icons and handles taps on them. The constructor
 * cuts each all-bank list down to the current page, and getView draws plain or highlighted icons.
 * It pre-highlights the bank whose code matches the given bank code, but only when the click
 * channel equals the default channel. A tap first runs a certificate check and stops if that
 * fails; otherwise it swaps the icons, fills the host views with the bank's large icon,
 * description, city flag and code, broadcasts a change and sets the auth-code flag. The host views
 * and the PayBankValidateBO come in through setters and must be set before the grid is shown or
 * tapped.
 */
package com.evletix.renewal.fragment.payment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.payment.PayBankValidateBO;
import com.evletix.renewal.fragment.payment.PaymentImFragment;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BankGridViewAdapter extends BaseAdapter  implements AdapterView.OnItemClickListener{
	
	//继承OnItemClickListener可实现GridView连续点击响应事件
	public final static int BANK_PAGE_SIZE = 10;
	/**
	 * Supplies the certificate type and code checked in clickIconCertiValidate; it must be set
	 * before the first tap on a bank whose certificate status is "1".
	 */
	private PayBankValidateBO payBankValidateBO;
	private Context mContext;
	private int page;
	/**
	 * The per-page lists are parallel: index i in each of them refers to the same bank, the i-th
	 * one on this page.
	 */
	private List perPageBankNameList;
	private List perPageBankCodeList;
	private List perPageBankCertiStatusList;
	private List perPageBankCityFlagList;
	private List perPageBankDescList;
	private List perPageShowList;
	private List perPageShowChooseList; // 选中时的银行图标
	/**
	 * Large icons that are pushed into choosedBankFinal for the focused or tapped bank.
	 */
	private List perPageShowBankChoosedFinalList;
	
	//图标动态放大，即GridView连续点击响应
	private int focusPosition;
	
	private ImageView choosedBankFinal; // 页面显示用户最终选择的银行
	/**
	 * These views belong to the hosting screen and arrive through setters; the adapter writes the
	 * chosen bank's code, description, certificate status, city flag and auth-code flag into them
	 * as text.
	 */
	private TextView fiaBankCode; 
	private TextView bankDesc; 
	private TextView certiStatus;
	private TextView cityFlag;
	private LinearLayout bankCityBtnLayout;
	private TextView authCodeFlag;
	/**
	 * Toggled together with authCodeFlag in setAuthCodeFlagAndIsShowByBankCodeIcon.
	 */
	private LinearLayout validateLayout;
	
	/**
	 * Compared with this page's bank codes to pick the pre-focused item, and with the tapped
	 * bank's code when deciding the auth-code flag.
	 */
	private String bankCode; // 银行编码
	private String defaultChannel;
	/**
	 * Pre-focus happens only when this equals defaultChannel; it also selects the extra
	 * certificate-type rule and is the value broadcast on a tap.
	 */
	private String clickChannel;
	/**
	 * Result of the last clickIconCertiValidate call, read straight after that call in
	 * onItemClick.
	 */
	private boolean certiValidated;
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	
	public ImageView getChoosedBankFinal() {
		return choosedBankFinal;
	}
	public void setChoosedBankFinal(ImageView choosedBankFinal) {
		this.choosedBankFinal = choosedBankFinal;
	}
	public TextView getFiaBankCode() {
		return fiaBankCode;
	}
	public void setFiaBankCode(TextView fiaBankCode) {
		this.fiaBankCode = fiaBankCode;
	}
	public TextView getBankDesc() {
		return bankDesc;
	}
	public void setBankDesc(TextView bankDesc) {
		this.bankDesc = bankDesc;
	}
	public TextView getCertiStatus() {
		return certiStatus;
	}
	public void setCertiStatus(TextView certiStatus) {
		this.certiStatus = certiStatus;
	}
	public TextView getCityFlag() {
		return cityFlag;
	}
	public void setCityFlag(TextView cityFlag) {
		this.cityFlag = cityFlag;
	}
	
	public LinearLayout getBankCityBtnLayout() {
		return bankCityBtnLayout;
	}
	public void setBankCityBtnLayout(LinearLayout bankCityBtnLayout) {
		this.bankCityBtnLayout = bankCityBtnLayout;
	}
	public TextView getAuthCodeFlag() {
		return authCodeFlag;
	}
	public void setAuthCodeFlag(TextView authCodeFlag) {
		this.authCodeFlag = authCodeFlag;
	}
	
	public LinearLayout getValidateLayout() {
		return validateLayout;
	}
	public void setValidateLayout(LinearLayout validateLayout) {
		this.validateLayout = validateLayout;
	}
	
	public PayBankValidateBO getPayBankValidateBO() {
		return payBankValidateBO;
	}
	public void setPayBankValidateBO(PayBankValidateBO payBankValidateBO) {
		this.payBankValidateBO = payBankValidateBO;
	}

	/**
	 * Takes full-length parallel lists covering all banks and keeps only this page's slice; page
	 * is zero-based.
	 */
	public BankGridViewAdapter(Context context, int page, List<String> allBankNameList,
			List<String> allBankCodeList,
			List<String> allBankCertiStatusList,
			List<String> allBankcityFlagList,
			List<String> allBankDescList,
			List<Drawable> allBankIconsList,
			List<Drawable> allBankIconsChoosedList,
			List<Drawable> allBankIconsChoosedFinalList,
			String bankCode, String defaultChannel, String clickChannel) {
		// 做一些初始化加载操作
		this.mContext = context;
		this.page = page;
		this.bankCode = bankCode;
		this.defaultChannel = defaultChannel;
		this.clickChannel = clickChannel;
		
		perPageBankNameList = new ArrayList();
		perPageBankCodeList = new ArrayList();
		perPageBankCertiStatusList = new ArrayList();
		perPageBankCityFlagList = new ArrayList();
		perPageBankDescList = new ArrayList();
		
		perPageShowList = new ArrayList();
		perPageShowChooseList = new ArrayList();
		perPageShowBankChoosedFinalList = new ArrayList();
		
		// Copies global indices from BANK_PAGE_SIZE*page up to, but not including,
		// BANK_PAGE_SIZE*(page+1), stopping early at the end of the icon list. For example, page 2
		// with 25 icons copies indices 20 to 24, five banks. Every other source list must be at
		// least as long as the icon list.
		for (int j = BANK_PAGE_SIZE * page; j < allBankIconsList.size()
				&& j < BANK_PAGE_SIZE * (page + 1); j++) {
			
			perPageBankNameList.add(allBankNameList.get(j));
			perPageBankCodeList.add(allBankCodeList.get(j));
			perPageBankCertiStatusList.add(allBankCertiStatusList.get(j));
			perPageBankCityFlagList.add(allBankcityFlagList.get(j));
			perPageBankDescList.add(allBankDescList.get(j));
			
			perPageShowList.add(allBankIconsList.get(j)); // 本页面需要展示的图标
			perPageShowChooseList.add(allBankIconsChoosedList.get(j)); // 本页面需要展示的选中时的图标
			perPageShowBankChoosedFinalList.add(allBankIconsChoosedFinalList.get(j)); // 本页面需要展示的选中时的大图标
		}
		
		//判断银行点击时放大
		for (int i = 0; i < perPageBankCodeList.size(); i++) {
			// The first bank whose code equals bankCode gets focus, and only when the click
			// channel is the default channel. Otherwise the value is 999, which no page index (0
			// to 9) reaches, so no cell is highlighted.
			if (bankCode.equals(perPageBankCodeList.get(i)) && clickChannel.equals(defaultChannel)) {
				this.focusPosition = i;
				break;
			} else {
				this.focusPosition = 999;
			}
		}
	}

	// 银行的数量理应是动态的，其它地方可以用allBankIconsList，而在此处仍应使用perPageShowList
	@Override
	public int getCount() {
		// Counts only this page's banks, so every position the grid asks for is a valid index into
		// the per-page lists.
		return perPageShowList.size();
	}

	@Override
	public Object getItem(int position) {
		return perPageShowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycles convertView through the ViewHoder tag, so the layout is inflated once per
		// visible cell.
		ViewHoder hoder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.renewal_payment_bank_item, parent, false);
			hoder = new ViewHoder();
			hoder.bankIcon = (ImageView) convertView.findViewById(R.id.ivBankIcon);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// The focused cell also pushes its large icon and description into the host views, so
		// choosedBankFinal and bankDesc must be set before the grid lays out whenever a bank is
		// pre-focused.
		if (focusPosition == position) {
			hoder.bankIcon.setBackgroundDrawable((Drawable) perPageShowChooseList.get(focusPosition));
			
			choosedBankFinal.setBackgroundDrawable((Drawable) perPageShowBankChoosedFinalList.get(focusPosition));
			// The description is stripped of tags by htmlToStr and then wrapped in a single
			// coloured font tag before Html renders it.
			bankDesc.setText(Html.fromHtml("<font color='#E62E7F'>" + htmlToStr((String) perPageBankDescList.get(focusPosition)) + "</font>"));
			
		} else {
			// Every other cell is reset to its plain icon, which also clears a highlight left on a
			// recycled view.
			hoder.bankIcon.setBackgroundDrawable((Drawable) perPageShowList.get(position));
		}
		return convertView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		int absolutePosition = getPage() * BANK_PAGE_SIZE + position;
		
		// Uses the on-page position, because all the per-page lists are indexed from 0 for this
		// page.
		clickIconCertiValidate(position);
		// A failed check leaves every icon and host view unchanged; the trace exit call is
		// repeated here because the method returns early.
		if (!certiValidated) {
			NBSEventTraceEngine.onItemClickExit();
			return;
		}
		
		LinearLayout layout = (LinearLayout) view; //每一个GridView的item为一个LinearLayout;
		ImageView bankIconViewClick = (ImageView) layout.getChildAt(0); //LinearLayout中只有一个图片控件

		// Highlights the tapped cell and resets every other grid child to its plain icon, reading
		// the children of parent by page index.
		for (int i = 0; i < this.perPageShowChooseList.size(); i++) {
			if (i == position) { //给选中的赋值为放大图标
				bankIconViewClick.setBackgroundDrawable((Drawable) perPageShowChooseList.get(position));
			} else { //给未选中的赋值为原始图标
				LinearLayout singleLayout = (LinearLayout) parent.getChildAt(i);
				singleLayout.getChildAt(0).setBackgroundDrawable((Drawable) perPageShowList.get(i));
			}
		}
		
		choosedBankFinal.setBackgroundDrawable((Drawable) perPageShowBankChoosedFinalList.get(position));
		bankDesc.setText(Html.fromHtml("<font color='#E62E7F'>" + htmlToStr((String) perPageBankDescList.get(position)) + "</font>"));
		
		// Shows or hides the city button row according to the bank's city flag.
		clickIconBankCityValidate(position);
		
		fiaBankCode.setText((String) perPageBankCodeList.get(position));
		
		// Broadcasts the action "onchangedate" through the application, with the click channel
		// under the "bankCode" extra, so that listeners can refresh.
		Intent intent = new Intent();
		intent.setAction("onchangedate");
		intent.putExtra("bankCode", clickChannel);
		BaseApplication.getInstance().sendBroadcast(intent);
		
		// Compares the adapter's preset bank code with the tapped bank's code to decide whether
		// the auth-code section is shown.
		setAuthCodeFlagAndIsShowByBankCodeIcon(bankCode, (String) perPageBankCodeList.get(position));
		NBSEventTraceEngine.onItemClickExit();
	}
	
	/**
	 * Sets certiValidated to true only when the bank needs no certificate (status other than "1"),
	 * or when the stored certificate type and code are both non-blank and, for channel
	 * XQAPP0001_2, the type is neither "3" nor "8". On failure it shows a dialog naming the
	 * channel and the bank, then returns without touching certiStatus.
	 */
	private void clickIconCertiValidate(int location) {
		certiValidated = false;
		String isNeedCertiStatus = (String) perPageBankCertiStatusList.get(location);
		if (isNeedCertiStatus.equals("1")) {
			String bankName = (String) perPageBankNameList.get(location);
			String certiType = payBankValidateBO.getCertiType();
			String certiCode = payBankValidateBO.getCertiCode();
			if (StringUtils.isBlank(certiType) || StringUtils.isBlank(certiCode)) {
				String busiMessage = "您在我司预留的证件号码为空或有误，不能通过" + PaymentImFragment.getChannelChsDesc(clickChannel) + 
						bankName + "进行收费，请尝试通过其它渠道进行缴费！";
				DialogHelper.showConfirmDialog(mContext, "提示信息", busiMessage);
				return;
			} else {
				if (clickChannel.equals("XQAPP0001_2")) {
					if (certiType.equals("3") || certiType.equals("8")) {
						String busiMessage = "您在我司预留的证件号码为空或有误，不能通过" + PaymentImFragment.getChannelChsDesc(clickChannel) + 
								bankName + "进行收费，请尝试通过其它渠道进行缴费！";
						DialogHelper.showConfirmDialog(mContext, "提示信息", busiMessage);
						return;
					}
				}
			}
		}
		// Written only after the check passes, so the host view keeps the status of the last bank
		// that was accepted.
		certiStatus.setText(isNeedCertiStatus);
		certiValidated = true;
	}
	private void clickIconBankCityValidate(int location) {
		String isNeedCityFlag = (String) perPageBankCityFlagList.get(location);
		if (isNeedCityFlag.equals("1")) {
			bankCityBtnLayout.setVisibility(View.VISIBLE);
		} else {
			bankCityBtnLayout.setVisibility(View.GONE);
		}
		cityFlag.setText(isNeedCityFlag);
	}
	
	/**
	 * 
	 * 功能描述：根据业务员信息是否显示授权码银行账户业务信息 <br>
	 * 
	 * @param choBankCode
	 * @param accountStr
	 */
	private void setAuthCodeFlagAndIsShowByBankCodeIcon(String choBankCode, String accountStr) {
		// For user category "101" the section is shown only when the tapped bank differs from the
		// preset code; every other category always gets flag "1" and a visible section.
		ISUser user = RenewalApplication.getInstance().getLoginUser();
		if (user.getUserCate().equals("101")) {
			if (!choBankCode.equals(accountStr)) {
				authCodeFlag.setText("1");
				validateLayout.setVisibility(View.VISIBLE);
			} else {
				authCodeFlag.setText("0");
				validateLayout.setVisibility(View.GONE);
			}
		} else {
			authCodeFlag.setText("1");
			validateLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private class ViewHoder {
		ImageView bankIcon;
	}
	
	/**
	 * 
	 * 功能描述：HTML转文本 只获取标签之外的内容，例如：<s></s>中间的文字
	 * 
	 * @param htmlStr
	 * @return
	 */
	private String htmlToStr(String htmlStr) {
		// Drops double quotes and every character from '<' through the next '>', keeping only text
		// outside tags. For example, "<b>Bank</b> card" becomes "Bank card". An unclosed '<' drops
		// the rest of the string, and null input returns null.
		StringBuilder url = new StringBuilder();
		char[] content;
		boolean flag = true;
		if (htmlStr != null) {
			content = htmlStr.replace("\"", "").toCharArray();
			for (char c : content) {
				if (c == '<') {
					flag = false;
				} else if (c == '>') {
					flag = true;
				} else if (flag) {
					url.append(c);
				}
			}
			return url.toString();
		} else {
			return null;
		}
	}
}
