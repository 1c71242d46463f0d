/*
 * Shows a paged list of renewal payment records for one customer, fetched remotely, and routes a
 * tapped record to a payment screen or a payment-history screen. initWidgetsData reads the
 * fragment arguments and sends the list request. onResponsSuccess receives the list and asks for
 * the transfer status of every unpaid or paying record. It then rewrites those statuses, filters
 * the rows by the three xyb arguments into allPaymentList and refreshes the adapter. Tapping a row
 * checks the convert and xyb flags, may check earlier unpaid dues, then requests payment history;
 * the history reply sets judgeFlag and jumpTo picks the next screen, sometimes after a choice
 * dialog and a log request.
 */
package com.evletix.renewal.fragment.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.NumberUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayCostPolListBO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 续期保单列表
 * 
 */
public class PaymentListFragment extends TPBaseListFragment {
	/**
	 * Row last tapped, set in itemSelectedAtIndexPath; the later history and log replies read it
	 * through jumpTo, jumpToPayHis and jumpToPayIm, so a new tap changes the record those replies
	 * act on.
	 */
	private RenewPayCostPolListBO paymentIndexBO;
	/**
	 * Created on the first back press and reused on later presses.
	 */
	private PaymentMainFragment xqPaymentFrag;// 收费主页面
	private String insuId;// 客户号码
	private String aplName;// 投保人姓名

	private String certiCode;// 保险证件号码
	private String celler;// 联系电话

	/**
	 * Raw "CompanyId" argument; passed unchanged to the history screen, while orginId is derived
	 * from it for requests.
	 */
	private String chooseId;
	private String orginId;
	/**
	 * Set by the history reply to "HasNoHisData" or "HasHisData"; the insertPaymentInfo reply
	 * reuses whatever value the last history reply left here.
	 */
	private String judgeFlag="";// 判断逻辑（是查看缴费历史还是显示首期收费页面）

	/**
	 * Holds the fee status of the row bound most recently; only the row binding code reads it.
	 */
	private String feeStatusName;
	/**
	 * Rows the adapter shows; the getFeeStatus reply appends the rows that pass the filter and
	 * nothing here clears it, so every such reply adds to the earlier rows.
	 */
	private List allPaymentList = new ArrayList();
	private List resultPayHis=new ArrayList();

	/**
	 * Unfiltered rows from the latest list reply; the getFeeStatus reply updates their statuses in
	 * place and then sets this to null.
	 */
	private List resultPaymentList = new ArrayList();
	/**
	 * Paging sent with load-more requests; built from the current page plus one.
	 */
	private PageInfo paramPageInfo;// 分页相关
	private PageInfo pageInfo;// 分页相关
	private LayoutInflater inflater;
	private ResultBO resultBO;
	/** 获取缴费保单列表 */
	private static final int getPaymentList = 1001;
	/** 查询转账请求状态 */
	private static final int getFeeStatus = 1002;

	/** 查询缴费历史记录--判断逻辑 */
	private static final int getRenePayHis = 1003;
	/** 支付提示信息日志记录 */
	private static final int insertPaymentInfo = 1005;

	private View fgCenterView;
	/**
	 * This field and the two below come from the arguments and act as row filters; an empty value
	 * means that field is not filtered.
	 */
	private String isxybsecflay;// 续优宝标记
	private String xybstatus;// 续优宝状态
	private String isadvanceredeem; // 是否贴息期间返往年已赎回

	/**
	 * Keeps the inflater for the adapter's row inflation and the root view so setTableView can
	 * find the table inside it.
	 */
	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container,
			Bundle savedInstanceState) {
		inflater = lif;
		fgCenterView = inflater.inflate(R.layout.renewal_payment_list, null);
		return fgCenterView;
	}

	// 初始化标题
	@Override
	protected void initTitle() {
		// The background drawable is chosen by comparing the title text just set.
		titleTv.setText("续期收费");
		if (titleTv.getText().equals("续期收费")) {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
		} else if (titleTv.getText().equals("复效收费")) {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title);
		} else {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
		}
	}

	// 设置返回键
	protected void refershInitWidgetsData() {
		// The parent setup runs first, then the back button is rebound to push the main payment
		// fragment.
		super.refershInitWidgetsData();
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The trace engine enter and exit calls bracket the click handling; the same pair
				// wraps every click listener in this file.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (xqPaymentFrag == null) {
					xqPaymentFrag = new PaymentMainFragment();
				}
				pushFragmentController(xqPaymentFrag);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	/**
	 * The adapter reads allPaymentList directly, so it shows whatever that list holds when
	 * notifyDataSetChanged is called.
	 */
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new PaymentListAdapter();
		return adapter;
	}

	@Override
	protected void onTableViewLoadMore() {
		// Asks for the page after the current one; the request sends orginId, insuId, aplName and
		// the paging info, and its reply goes through the same getPaymentList case as the first
		// request.
		paramPageInfo = new PageInfo(getCurPage() + 1, getTotleCount(),
				pageSize);
		hessianRequest(this, getPaymentList, "获取缴费保单列表", new Object[] {
				orginId, insuId, aplName, paramPageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) fgCenterView
				.findViewById(R.id.paymentListUiTabView);
	}

	/** 初始化并配置listview */
	protected void initWidgetsData() {
		// The arguments bundle and its "CompanyId" entry are required; if either is missing, the
		// calls below throw.
		Bundle bundle = this.getArguments();
		chooseId = bundle.getString("CompanyId");
		// Keeps the text before the first "-" and removes every "x"; for example "x12-AB" splits
		// to "x12", which becomes "12".
		orginId = chooseId.split("-")[0].replace("x", "");
		aplName = bundle.getString("ApplicantName");
		insuId = bundle.getString("InsuId");
		// Sets the first-page paging, although the first request below sends certiCode and celler
		// instead of a paging object.
		paramPageInfo = new PageInfo(1, maxPageSize, pageSize);
		// Takes "appidnum" when present and falls back to "certiCode"; celler below uses "tellnum"
		// and "celler" the same way.
		certiCode = bundle.getString("appidnum", bundle.getString("certiCode"));// 保险证件号码
		celler = bundle.getString("tellnum", bundle.getString("celler"));// 联系电话
		isxybsecflay = bundle.getString("isxybsecflay");// 续优宝标记
		xybstatus = bundle.getString("xybstatus");// 续优宝状态
		isadvanceredeem = bundle.getString("isadvanceredeem"); // 是否贴息期间返往年已赎回

		// The reply arrives in onResponsSuccess under getPaymentList, which starts the status and
		// filter chain.
		hessianRequest(this, getPaymentList, "获取缴费保单列表", new Object[] {
				orginId, insuId, aplName, certiCode, celler }, RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);
	}

	/**
	 * Binds allPaymentList rows to a single row layout with a collapsible detail panel and routes
	 * row taps into the payment checks.
	 */
	private class PaymentListAdapter extends UITableViewAdapter {
		@Override
		public int rowsInSection(int section) {
			// Row count follows allPaymentList, which is empty until the first getFeeStatus reply
			// fills it.
			return allPaymentList != null ? allPaymentList.size() : 0;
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
			return inflater.inflate(R.layout.renewal_payment_list_item, null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder vh) {
			// Registers the root and each child by id, so initViewForRowAtIndexPath can fetch
			// every widget from the holder without searching the view tree again.
			vh.holderView(view);
			vh.holderView(view.findViewById(R.id.policyCode));
			vh.holderView(view.findViewById(R.id.productAbbr));
			vh.holderView(view.findViewById(R.id.sjyjbf)); // 滚动文案首次
			vh.holderView(view.findViewById(R.id.actualPrem));
			vh.holderView(view.findViewById(R.id.dueTime));
			vh.holderView(view.findViewById(R.id.tbr)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.applicantName));
			vh.holderView(view.findViewById(R.id.dybbr)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.insuredName));
			vh.holderView(view.findViewById(R.id.bdsxrq)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.validateDate));
			vh.holderView(view.findViewById(R.id.jfjzrq)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.paidupDate));
			vh.holderView(view.findViewById(R.id.jfpl)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.chargeDesc));
			vh.holderView(view.findViewById(R.id.dqbf)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.periodPrem));
			vh.holderView(view.findViewById(R.id.bdzt)); // 滚动文案加入
			vh.holderView(view.findViewById(R.id.statusName));
			vh.holderView(view.findViewById(R.id.paymentImg));
			vh.holderView(view.findViewById(R.id.showDetail));
			vh.holderView(view.findViewById(R.id.showMain));
			vh.holderView(view.findViewById(R.id.rl_paymentDetail));
			vh.holderView(view.findViewById(R.id.blackLine)); // 折线
			vh.holderView(view.findViewById(R.id.identificationImg));// 不可转换标识

			vh.holderView(view.findViewById(R.id.tx_treasure_state)); // 续优宝状态
			vh.holderView(view.findViewById(R.id.tx_called_away));// 是否贴息期间返往年已赎回
			vh.holderView(view.findViewById(R.id.tx_is_renewal_policy)); // 是否为续优宝保单
			vh.holderView(view.findViewById(R.id.tx_call_date_will)); // 约定赎回日期
			vh.holderView(view.findViewById(R.id.tx_call_date_now)); // 实际赎回日期
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder vh) {
			// 保单号
			TextViewEllipsize policyCode = (TextViewEllipsize) vh
					.findViewById(R.id.policyCode);
			// 产品名称
			TextViewEllipsize productAbbr = (TextViewEllipsize) vh
					.findViewById(R.id.productAbbr);
			// 应缴金额
			TextViewEllipsize actualPrem = (TextViewEllipsize) vh
					.findViewById(R.id.actualPrem);
			// 应缴日期
			TextViewEllipsize dueTime = (TextViewEllipsize) vh
					.findViewById(R.id.dueTime);
			// 投保人
			TextViewEllipsize applicantName = (TextViewEllipsize) vh
					.findViewById(R.id.applicantName);
			// 被保人
			TextViewEllipsize insuredName = (TextViewEllipsize) vh
					.findViewById(R.id.insuredName);
			// 保单生效日期
			TextViewEllipsize validateDate = (TextViewEllipsize) vh
					.findViewById(R.id.validateDate);
			// 缴费终止日期
			TextViewEllipsize paidupDate = (TextViewEllipsize) vh
					.findViewById(R.id.paidupDate);
			// 缴费频率
			TextViewEllipsize chargeDesc = (TextViewEllipsize) vh
					.findViewById(R.id.chargeDesc);
			// 期缴保费
			TextViewEllipsize periodPrem = (TextViewEllipsize) vh
					.findViewById(R.id.periodPrem);
			// 状态名称
			TextViewEllipsize statusName = (TextViewEllipsize) vh
					.findViewById(R.id.statusName);

			TextViewEllipsize tx_treasure_state = (TextViewEllipsize) vh
					.findViewById(R.id.tx_treasure_state); // 续优宝状态
			TextViewEllipsize tx_called_away = (TextViewEllipsize) vh
					.findViewById(R.id.tx_called_away); // 是否贴息期间返往年已赎回
			TextViewEllipsize tx_is_renewal_policy = (TextViewEllipsize) vh
					.findViewById(R.id.tx_is_renewal_policy); // 是否为续优宝保单
			TextViewEllipsize tx_call_date_will = (TextViewEllipsize) vh
					.findViewById(R.id.tx_call_date_will); // 约定赎回日期
			TextViewEllipsize tx_call_date_now = (TextViewEllipsize) vh
					.findViewById(R.id.tx_call_date_now); // 实际赎回日期

			// 续期收费标志
			ImageView paymentImg = (ImageView) vh.findViewById(R.id.paymentImg);
			// 保单详情展开图标
			ImageView showDetail = (ImageView) vh.findViewById(R.id.showDetail);
			// 保单主列表展开图标
			ImageView showMain = (ImageView) vh.findViewById(R.id.showMain);
			// 保单详情
			LinearLayout rl_paymentDetail = (LinearLayout) vh
					.findViewById(R.id.rl_paymentDetail);
			// 不可转换标识
			ImageView identificationImg = (ImageView) vh
					.findViewById(R.id.identificationImg);
			// 折线
			vh.findViewById(R.id.blackLine);
			// Binding is skipped when the list is empty.
			if (allPaymentList != null && allPaymentList.size() > 0) {
				LogUtils.i("path.row: " + indexPath.row);
				final RenewPayCostPolListBO paymentBO = (RenewPayCostPolListBO) allPaymentList
						.get(indexPath.row);
				// Row 0 is marked expanded every time it is bound, so it shows expanded again on
				// rebind even after being collapsed.
				if (indexPath.row == 0) {
					paymentBO.setShowFlag(true);
				}
				policyCode.setText(paymentBO.getPolicyCode());
				productAbbr.setText(paymentBO.getProductAbbr());

				actualPrem.setText(NumberUtils.commonFormatNumStr((paymentBO
						.getActualPrem().doubleValue())));// 格式化金额

				// Shows only the first ten characters of the due time; a value shorter than ten
				// characters makes substring throw.
				dueTime.setText(paymentBO.getDueTime().substring(0, 10));
				applicantName.setText(paymentBO.getApplicantName());
				insuredName.setText(paymentBO.getInsuredName());
				validateDate.setText(paymentBO.getValidateDate());
				paidupDate.setText(paymentBO.getPaidupDate());
				chargeDesc.setText(paymentBO.getChargeDesc());
				periodPrem.setText(NumberUtils.commonFormatNumStr(paymentBO
						.getPeriodPrem().doubleValue()));
				statusName.setText(paymentBO.getStatusName());

				// 是否贴息期间返往年已赎回
				tx_called_away
						.setText(EmptyUtil.isEmpty(paymentBO
								.getIsAdvanceRedeem()) ? "" : paymentBO
								.getIsAdvanceRedeem().equals("Y") ? "是"
								: paymentBO.getIsAdvanceRedeem()
										.equals("N") ? "否" : "");

				// 是否为续优宝保单
				tx_is_renewal_policy.setText(EmptyUtil.isEmpty(paymentBO
						.getIsXybSecFlay()) ? "" : paymentBO.getIsXybSecFlay()
						.equals("1") ? "是" : paymentBO.getIsXybSecFlay()
						.equals("2") ? "否" : "");

				// 约定赎回日期
				tx_call_date_will
						.setText(EmptyUtil.isEmpty(paymentBO.getPlanRedeem()) ? ""
								: paymentBO.getPlanRedeem());

				// 实际赎回日期
				tx_call_date_now.setText(EmptyUtil.isEmpty(paymentBO
						.getActualRedeem()) ? "" : paymentBO
						.getActualRedeem());

				// 续优宝状态
				String isxybsecflay = "";
				// Maps xyb status codes "0" to "9" to display labels; an empty value or any other
				// code leaves the label empty.
				if (!EmptyUtil.isEmpty(paymentBO.getXybStatus())) {
					if (paymentBO.getXybStatus().equals("0")) {
						isxybsecflay = "待申购";
					} else if (paymentBO.getXybStatus().equals("1")) {
						isxybsecflay = "已申购";
					} else if (paymentBO.getXybStatus().equals("2")) {
						isxybsecflay = "申购失败";
					} else if (paymentBO.getXybStatus().equals("3")) {
						isxybsecflay = "赎回中";
					} else if (paymentBO.getXybStatus().equals("4")) {
						isxybsecflay = "赎回失败";
					} else if (paymentBO.getXybStatus().equals("5")) {
						isxybsecflay = "已赎回待抵缴";
					} else if (paymentBO.getXybStatus().equals("6")) {
						isxybsecflay = "抵缴中";
					} else if (paymentBO.getXybStatus().equals("7")) {
						isxybsecflay = "抵缴成功";
					} else if (paymentBO.getXybStatus().equals("8")) {
						isxybsecflay = "抵缴失败";
					} else if (paymentBO.getXybStatus().equals("9")) {
						isxybsecflay = "申购中";
					}
				}
				tx_treasure_state.setText(isxybsecflay);
				// 续期收费标志-------------------------------------//
				feeStatusName = paymentBO.getFeeStatusName();
				// A null fee status throws here; any status other than the three labels clears the
				// image.
				if (feeStatusName.equals("已缴费")) {
					paymentImg.setImageResource(R.drawable.payed);
				} else if (feeStatusName.equals("缴费中")) {
					paymentImg.setImageResource(R.drawable.paying);
				}
				else if (feeStatusName.equals("未缴费")) {
					paymentImg.setImageResource(R.drawable.no_pay);
				} else {
					paymentImg.setImageDrawable(null);
				}

				// 詳細信息展開功能--------------------------------------------------
				paymentImg.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						extendShow(showDetail, showMain, rl_paymentDetail,
								paymentBO);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// 详情展开功能设置
				showDetail.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						extendShow(showDetail, showMain, rl_paymentDetail,
								paymentBO);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// 详情呈现(收起功能设置)
				showMain.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						shrinkShow(showDetail, showMain, rl_paymentDetail,
								paymentBO);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// 披露和图标配置
				if (paymentBO.isShowFlag()) {
					// Expanded rows hide showDetail and show both showMain and the detail panel;
					// collapsed rows get the reverse.
					rollingConfig(showDetail, showMain, rl_paymentDetail,
							View.GONE, View.VISIBLE);
				} else {
					rollingConfig(showDetail, showMain, rl_paymentDetail,
							View.VISIBLE, View.GONE);
				}
				// 不可转换级别标识------------------------------
				if (!EmptyUtil.isEmpty(paymentBO.getConvertFlag())
						&& paymentBO.getConvertFlag().equals("N")) {
					// Only a convert flag of "N" hides the marker; an empty flag or any other
					// value shows it, and itemSelectedAtIndexPath treats those same values as
					// blocking payment.
					identificationImg.setVisibility(View.GONE);
				} else {
					identificationImg.setVisibility(View.VISIBLE);
				}
			}
		}

		/**
		 * 保单详情功能配置
		 * 
		 * @param showDetail
		 * @param showMain
		 * @param rl_paymentDetail
		 * @param gone
		 * @param visible
		 */
		private void rollingConfig(ImageView showDetail, ImageView showMain,
				LinearLayout rl_paymentDetail, int gone, int visible) {
			// The first value goes to showDetail, the second to both showMain and the panel; for
			// example (GONE, VISIBLE) gives the expanded layout.
			showDetail.setVisibility(gone);
			showMain.setVisibility(visible);
			rl_paymentDetail.setVisibility(visible);
		}

		/**
		 * 收缩功能
		 * 
		 * @param showDetail
		 * @param showMain
		 * @param rl_paymentDetail
		 * @param paymentBO
		 */
		private void shrinkShow(ImageView showDetail, ImageView showMain,
				LinearLayout rl_paymentDetail,
				final RenewPayCostPolListBO paymentBO) {
			// Stores the collapsed state on the record so later rebinding keeps it collapsed,
			// except for row 0.
			paymentBO.setShowFlag(false);
			showDetail.setVisibility(View.VISIBLE);
			showMain.setVisibility(View.GONE);
			rl_paymentDetail.setVisibility(View.GONE);
		}

		/**
		 * 展开功能
		 * 
		 * @param showDetail
		 * @param showMain
		 * @param rl_paymentDetail
		 * @param paymentBO
		 */
		private void extendShow(ImageView showDetail, ImageView showMain,
				LinearLayout rl_paymentDetail,
				final RenewPayCostPolListBO paymentBO) {
			// Stores the expanded state on the record so rebinding keeps the panel open.
			paymentBO.setShowFlag(true);
			showDetail.setVisibility(View.GONE);
			showMain.setVisibility(View.VISIBLE);
			rl_paymentDetail.setVisibility(View.VISIBLE);
		}

		/**
		 * Uses the tapped row for the whole payment flow: convert flag "N" is required, then xyb
		 * flag "2" or "3" leads to the history request, and "1", empty or other values only show a
		 * dialog.
		 */
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// 获取保单PREM_ID
			paymentIndexBO = (RenewPayCostPolListBO) allPaymentList
					.get(indexPath.row);
			// The policy code groups the dues of one policy for the earlier-unpaid check.
			String policyCodeIndex = paymentIndexBO.getPolicyCode();
			paymentIndexBO.getPremSource();
			// An empty flag or any value other than "N" shows the conversion notice and stops.
			if (!EmptyUtil.isEmpty(paymentIndexBO.getConvertFlag())
					&& paymentIndexBO.getConvertFlag().equals("N")) {

				// 根据续优宝标记，差异化相关文案信息，判断续优保单状态
				if (!EmptyUtil.isEmpty(paymentIndexBO.getIsXybSecFlay())
						&& (paymentIndexBO.getIsXybSecFlay().equals("2") || paymentIndexBO
								.getIsXybSecFlay().equals("3"))) {

					// 以保单为单位,保单ID，保单到期日，保单缴费状态
					String premIdIndex = paymentIndexBO.getPremId().toString();
					// The due time and fee status of the tapped row decide whether earlier dues
					// must be checked.
					String dueTimeIndex = paymentIndexBO.getDueTime();
					String feeStatusNameIndex = paymentIndexBO
							.getFeeStatusName();

					// 判断前面保单的缴费状态，是否有未缴费的
					if (feeStatusNameIndex.equals("未缴费")
							|| feeStatusNameIndex.equals("缴费中")) {

						// For unpaid or paying rows, earlier unpaid dues of the same policy block
						// the history request; beForeHasNoPay shows its own dialog when it returns
						// "N".
						String calResult = beForeHasNoPay(policyCodeIndex,
								dueTimeIndex, allPaymentList);
						if (calResult.equals("Y")) {
							// 之前没有未缴费的保单
							beforeHasPayHis(premIdIndex);
						}
					} else if (feeStatusNameIndex.equals("已缴费")) {
						// 发送查询缴费历史记录请求，根据结果显示不同的收费页面
						beforeHasPayHis(premIdIndex);
					}
				} else if (!EmptyUtil.isEmpty(paymentIndexBO.getIsXybSecFlay())
						&& paymentIndexBO.getIsXybSecFlay().equals("1")) {
					// 是续优宝保单,文案不同
					DialogHelper.showConfirmDialog(getActivity(), "样例保险温馨提示",
							"续优宝保单暂不可收费");

				} else {
					// 非续优宝保单和续优宝保单之外的类似状态
					DialogHelper.showConfirmDialog(getActivity(), "样例保险温馨提示",
							"续优宝状态非法");

				}

			} else {
				// Rows whose convert flag is not "N" cannot go on to payment.
				DialogHelper.showConfirmDialog(getActivity(), "样例保险温馨提示",
						"该保单将于保单周年日进行险种转换，险种转换后应缴金额可能会发生变化，暂不支持继续缴费！");
			}

		}

		/**
		 * 判断同一保单之前是否存在应缴日期更早的未缴费记录
		 * 
		 * @param policyCode
		 *            保单号
		 * @param dueTimeIndex
		 *            保单到期日期
		 * @param allPaymentList
		 * @return 结果
		 */
		public String beForeHasNoPay(String policyCode, String dueTimeIndex,
				List allPaymentList) {
			// Returns "Y" unless some row with the same policy code is unpaid and
			// TPLDateTool.dateCompare2 of its due time against dueTimeIndex is true; the tapped
			// row is in the list too, so dateCompare2 also decides how it compares with itself.
			String result = "Y"; // 允许缴费

			for (Iterator iterator = allPaymentList.iterator(); iterator.hasNext();) {
				RenewPayCostPolListBO pay = (RenewPayCostPolListBO) iterator.next();
				String itPolicyCode = pay.getPolicyCode();
				String itDueTime = pay.getDueTime();
				String itFeeStatusName = pay.getFeeStatusName();
				if (itPolicyCode.equals(policyCode)) {
					// 存在之前的保单，判断是否未交费
					if (itFeeStatusName.equals("未缴费")) {

						// 判断是否前面保单到期日小于该保单的
						if (TPLDateTool.dateCompare2(itDueTime, dueTimeIndex)) {
							// 不允许缴费
							result = "N";
							DialogHelper.showConfirmDialog(getActivity(),
									"样例保险温馨提示", "该保单还有未缴费用，请先缴之前的费用");
							// Stopping at the first blocking row shows the dialog only once.
							break;
						}
					}
				}
			}

			return result;
		}

		/**
		 * 该保单之前是否较过费，依此做出不同的逻辑处理
		 * 
		 * @param premIdIndex
		 */
		public void beforeHasPayHis(String premIdIndex) {
			// The reply arrives under getRenePayHis, which sets judgeFlag and calls jumpTo with
			// paymentIndexBO.
			hessianRequest(PaymentListFragment.this, getRenePayHis, "查询缴费历史记录", new Object[] { premIdIndex },
					RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	/**
	 * 无缴费记录，前端控制做出不同的逻辑处理
	 * 
	 * @param judgeFlag
	 */
	private void forwardTo(String judgeFlag) {
		// Any other flag value navigates nowhere.
		if (judgeFlag.equals("HasNoHisData")) {
			jumpToPayIm();
		} else if (judgeFlag.equals("HasHisData")) {
			jumpToPayHis();
		}
	}

	/**
	 * Branches on the fee status of the tapped row: unpaid goes through forwardTo, paying shows a
	 * choice dialog, paid depends on the history flag, and any other status does nothing.
	 */
	private void jumpTo(String judgeFlag, RenewPayCostPolListBO paymentIndexBO) {

		// 欠费查询
		String judgeFeeStatus = paymentIndexBO.getFeeStatusName();
		if (judgeFeeStatus.equals("未缴费")) {
			forwardTo(judgeFlag);
		} else if (judgeFeeStatus.equals("缴费中")) {
			String account = paymentIndexBO.getBankAccount();
			StringBuffer sb = new StringBuffer();
			sb.append("您的保费正在转账中，");
			if (StringUtils.isBlank(account)) {
				sb.append("默认银行账号为空，是否不继续操作！");
			} else {
				String showAccount = "";
				// Shows only the last four characters; for example "123456" shows "3456", and
				// accounts shorter than four characters are shown whole.
				if (account.length() >= 4) {
					showAccount = account.substring(account.length() - 4,
							account.length());
				} else {
					showAccount = account;
				}
				sb.append("请您确认尾数为【" + showAccount + "】账号是否足额，以免重复交费！");
			}
			// Kept in a field so the dialog callback can send the same message text in the log
			// request.
			logMsgInfo = sb.toString();
			DialogHelper.showChoiceDialog(getActivity(), "系统提示",
					sb.toString(), "是，等待公司转账", "否，继续自助交费",
					new DialogHelper.DialogYesNoBtnClickBack() {

						@Override
						public void onYesNoButtonClick(int resultBtnTag) {

							// The left button only logs, so the user stays on the list.
							if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
								LogUtils.i("点击左边[是，等待公司转账]按钮，返回至列表页面，不作处理 ");
							} else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
								// The right button sends the premium ID, the login user ID and the
								// message as a log request; its reply runs forwardTo(judgeFlag),
								// which is where navigation happens for paying rows.
								LogUtils.i("点击右边[否，继续自助交费]按钮，先记录日志，然后页面跳转");

								// 提交页面提示记录
								ISUser user = RenewalApplication
										.getInstance().getLoginUser();
								// 上传信息至核心，记录页面提示信息
								String userId = user.getUserId(); // 用户工号
								// 请求数据：缴费ID、工号、提示信息
								hessianRequest(
										PaymentListFragment.this,
										insertPaymentInfo,
										"支付提示信息日志记录",
										new Object[] {
												paymentIndexBO.getPremId()
														.toString(), userId,
												logMsgInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther,
										true, null);
							}
						}
					});
		}
		else if (judgeFeeStatus.equals("已缴费")) {
			// A paid row with no history only shows a dialog; a paid row with history opens the
			// history screen.
			if (judgeFlag.equals("HasNoHisData")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息",
						"您的保单尚未到交费日，如需交费请至柜面办理！");
			} else if (judgeFlag.equals("HasHisData")) {
				jumpToPayHis();
			}
		}
	}

	private void jumpToPayHis() {
		List resultPayment = new ArrayList();

		PaymentHisListFragment paymentHisListFragment = new PaymentHisListFragment();
		Bundle bundle = new Bundle();
		// Passes the tapped record and the customer arguments so the history screen can repeat the
		// same lookups.
		bundle.putSerializable("RenewPolBO", paymentIndexBO);
		bundle.putString("CompanyId", chooseId);
		bundle.putString("ApplicantName", aplName);
		bundle.putString("InsuId", insuId);
		bundle.putString("certiCode", certiCode);
		bundle.putString("celler", celler);
		resultPayment.add(paymentHisListFragment.getId());
		bundle.putParcelableArrayList("list",
				(ArrayList) resultPayment);
		paymentHisListFragment.setArguments(bundle);
		pushFragmentController(paymentHisListFragment);
	}

	private void jumpToPayIm() {
		// 获取列表点击事件，参数传到下一个页面
		PaymentImFragment paymentImfragment = new PaymentImFragment();
		Bundle toPayImBundle = new Bundle();
		// The payment screen reads the record under this key, along with certiCode and celler.
		toPayImBundle.putSerializable("PolPayCostBOSetByPayHisFrg",
				paymentIndexBO);
		toPayImBundle.putString("certiCode", certiCode);
		toPayImBundle.putString("celler", celler);
		paymentImfragment.setArguments(toPayImBundle);
		pushFragmentController(paymentImfragment);
	}

	/**
	 * Message shown in the paying dialog, kept here for the log request sent from its callback.
	 */
	private String logMsgInfo = "";

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// Dispatches on the request code given to hessianRequest; each reply casts resData to
		// ResultBO and reads getResultObj.
		switch (actionTag) {
		case getPaymentList:
			LogUtils.i("获取缴费保单列表应答");
			resultBO = (ResultBO) resData;
			// 获取缴费保单列表
			resultPaymentList = (List) resultBO.getResultObj();
			// 如果没有数据，则提示
			if (resultPaymentList != null && resultPaymentList.size() > 0) {
				LogUtils.i("获取缴费保单列表应答 保单列表个数 "
						+ resultPaymentList.size());
			} else {
				// An empty or null list shows a notice and stops here, so no status request is
				// sent and allPaymentList stays as it was.
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关数据");
				break;
			}

			// hessian请求缴费状态-------------------------------
			if (resultPaymentList != null) {
				// Collects the premium IDs of unpaid or paying rows; the status request is sent
				// even when none match, and its reply is what fills allPaymentList.
				List premList = new ArrayList();
				for (int i = 0; i < resultPaymentList.size(); i++) {
					RenewPayCostPolListBO renewPay = (RenewPayCostPolListBO) resultPaymentList
							.get(i);
					LogUtils.i("保单列表缴费ID " + renewPay.getPremId());
					if (renewPay.getFeeStatusName().equals("未缴费")
							|| renewPay.getFeeStatusName().equals("缴费中")) {
						// 未缴费或缴费中的保单需查询转账请求状态
						LogUtils.i("需要调用查询转账请求转台接口的保单======PREM_ID======"
								+ renewPay.getPremId().toString());
						LogUtils.i("需要调用查询转账请求转台接口的保单 ======STATUS======= "
								+ renewPay.getFeeStatusName());

						premList.add(renewPay.getPremId().toString());
					}
				}
				hessianRequest(this, getFeeStatus, "查询转账请求状态",
						new Object[] { premList }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			}
			break;
		case getFeeStatus:
			LogUtils.i("查询转账请求状态应答");
			resultBO = (ResultBO) resData;
			List resultList = (List) resultBO.getResultObj();
			// Each status entry is compared with every row, and its STAMPS value sets that row's
			// label: NOT_PAY, PAYED and PAYING give the three statuses, OTHERS gives an unknown
			// label, and any other value leaves the label unchanged.
			if (resultList != null) {
				LogUtils.i("查询转账请求状态应答  状态列表个数: " + resultList.size());
				for (int i = 0; i < resultList.size(); i++) {
					Map resultMap = (Map) resultList.get(i);
					String premId = (String) resultMap.get("PREM_ID");
					String stamps = (String) resultMap.get("STAMPS");
					String status = (String) resultMap.get("STATUS");
					LogUtils.i("======PREM_ID====== " + premId);
					LogUtils.i("======STAMPS======= " + stamps);
					LogUtils.i("======STATUS======= " + status);

					for (int j = 0; j < resultPaymentList.size(); j++) {
						RenewPayCostPolListBO premStatus = (RenewPayCostPolListBO) resultPaymentList
								.get(j);
						if (premStatus.getPremId().toString().equals(premId)) {
							if (stamps.equals("NOT_PAY")) {
								premStatus.setFeeStatusName("未缴费");
							} else if (stamps.equals("PAYED")) {
								premStatus.setFeeStatusName("已缴费");
							} else if (stamps.equals("PAYING")) {
								premStatus.setFeeStatusName("缴费中");
							} else if (stamps.equals("OTHERS")) {
								premStatus.setFeeStatusName("未知状态");
							}
						}
					}
				}
			}

			// 续优宝逻辑处理
			// 按续优宝条件过滤数据

			if (resultPaymentList != null) {
				// Keeps a row only when each non-empty filter argument equals the row's matching
				// field, and keeps every row when all three are empty; for example isxybsecflay
				// "1" alone keeps the rows whose xyb flag is "1".
				for (int f = 0; f < resultPaymentList.size(); f++) {
					final RenewPayCostPolListBO bo = (RenewPayCostPolListBO) resultPaymentList
							.get(f);
					if (EmptyUtil.isEmpty(isxybsecflay)
							&& EmptyUtil.isEmpty(xybstatus)
							&& EmptyUtil.isEmpty(isadvanceredeem)) {
						// 全部为空
						allPaymentList.add(bo);
					} else if (!EmptyUtil.isEmpty(isxybsecflay)
							&& !EmptyUtil.isEmpty(xybstatus)
							&& !EmptyUtil.isEmpty(isadvanceredeem)) {
						// 全部都有值
						if (isxybsecflay.equals(bo.getIsXybSecFlay())
								&& xybstatus.equals(bo.getXybStatus())
								&& isadvanceredeem.equals(
										bo.getIsAdvanceRedeem())) {
							allPaymentList.add(bo);
						}
					} else if (!EmptyUtil.isEmpty(isxybsecflay)
							&& !EmptyUtil.isEmpty(xybstatus)) {
						// 两个有值
						if (isxybsecflay.equals(bo.getIsXybSecFlay())
								&& xybstatus.equals(bo.getXybStatus())) {
							allPaymentList.add(bo);
						}
					} else if (!EmptyUtil.isEmpty(isxybsecflay)
							&& !EmptyUtil.isEmpty(isadvanceredeem)) {
						// 两个有值
						if (isxybsecflay.equals(bo.getIsXybSecFlay())
								&& isadvanceredeem.equals(
										bo.getIsAdvanceRedeem())) {
							allPaymentList.add(bo);
						}
					} else if (!EmptyUtil.isEmpty(xybstatus)
							&& !EmptyUtil.isEmpty(isadvanceredeem)) {
						// 2个有值
						if (xybstatus.equals(bo.getXybStatus())
								&& isadvanceredeem.equals(
										bo.getIsAdvanceRedeem())) {
							allPaymentList.add(bo);
						}
					}

					// 单个值的情况
					else if (!EmptyUtil.isEmpty(isxybsecflay)) {
						// 根据续优宝标记过滤
						if (isxybsecflay.equals(bo.getIsXybSecFlay())) {
							allPaymentList.add(bo);
						}
					} else if (!EmptyUtil.isEmpty(xybstatus)) {
						// 根据续优宝状态过滤
						if (xybstatus.equals(bo.getXybStatus())) {
							allPaymentList.add(bo);
						}
					} else if (!EmptyUtil.isEmpty(isadvanceredeem)) {
						// 是否贴息一年内已经赎回过滤
						if (isadvanceredeem.equals(bo.getIsAdvanceRedeem())) {
							allPaymentList.add(bo);
						}
					}
				}
			}

			// The no-data notice depends on the filtered list, not on how many rows the server
			// returned.
			if (allPaymentList.size() == 0) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无数据");
			}
			// 释放最初的页面数据源
			resultPaymentList = null;
			// 通知更新列表
			adapter.notifyDataSetChanged();
			// The raw list was nulled above, so a later getFeeStatus reply without a new list
			// reply would fail at the status loop.
			break;

		// 查询缴费历史记录--用于判断前后端，展现不同逻辑-----------------
		case getRenePayHis:
			LogUtils.i("查询缴费历史记录应答");// 查出是否有缴费历史记录
			resultBO = (ResultBO) resData;
			// The reply list must not be null; the size check below decides between the two
			// history flags.
			resultPayHis = (List) resultBO.getResultObj();
			// 判断逻辑
			if (resultPayHis.size() == 0) {
				judgeFlag = "HasNoHisData";// 无缴费历史记录
			} else {
				judgeFlag = "HasHisData";
			}
			// jumpTo reads paymentIndexBO, the row tapped before the history request was sent.
			jumpTo(judgeFlag,paymentIndexBO);
			break;
		case insertPaymentInfo:
			LogUtils.i("支付提示信息日志记录应答");
			resultBO = (ResultBO) resData;
			// Continues with the flag from the last history reply; for a paying row this opens the
			// payment screen when the flag is "HasNoHisData" and the history screen when it is
			// "HasHisData".
			forwardTo(judgeFlag);
			break;
		default:
			break;
		}
	}
}
