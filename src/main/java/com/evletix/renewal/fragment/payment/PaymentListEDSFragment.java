/*
 * Loads a customer's fee payment records from the server, turns their codes into readable text,
 * asks for each record's transfer status and shows them as expandable rows sorted by ratification
 * time. The path is a chain: initWidgetsData sends the list request, the list response filters
 * records by the current menu and passes them to a background HandlerThread, which replaces organ,
 * change status and channel codes through BusiService and posts back to mainHandler. The main
 * thread then sends the status request, and its response copies the records into
 * allEndoPaymentList, the adapter's only data source, and refreshes the table. Tapping a row
 * stores it in endoPaymentIndexBO and requests its history, whose response decides between a
 * dialog, the history screen and the payment screen.
 */
package com.evletix.renewal.fragment.payment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bo.PolicyQueryBO;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.payment.PaymentConstant;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.NumberUtils;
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
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayFeeListBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server reply comes back through onResponsSuccess and is told apart by the action tags
 * below, so each request method and its handler must use the same tag.
 */
public class PaymentListEDSFragment extends TPBaseListFragment {

	/**
	 * Kept so the adapter can inflate row layouts in viewWithType.
	 */
	private LayoutInflater inflater;
	/**
	 * Overwritten by every response, so it only ever holds the reply being handled.
	 */
	private ResultBO resultBO;
	private View fgCenterView;

	/**
	 * The full CompanyId argument; it is passed unchanged to the history and payment screens,
	 * while orginId is the part derived from it for the list request.
	 */
	private String chooseId;
	private String celler;
	private String orginId;
	private String aplName;
	private String insuId;
	private String certiCode;
	/**
	 * Set from the history response to either "HasNoHisData" or "HasHisData" and read by jumpTo
	 * and forwardTo.
	 */
	private String judgeFlag = "";

	/**
	 * A new thread is started on each list response; onDestroyView quits only the one stored here.
	 */
	private HandlerThread handlerThread;
	/**
	 * Bound to handlerThread's looper, so the BusiService lookups run off the UI thread.
	 */
	private Handler threadHandler;
	/**
	 * Receives the converted list from the background thread (what = 1) on the thread that created
	 * it.
	 */
	private Handler mainHandler;

	private static final int getEndoPaymentList = 1001;
	private static final int getEndoFeeStatus = 1002;
	private static final int getEndoPayHis = 1003;
	private static final int jumpToPolicyInfo = 1004;

	/**
	 * The row the user last tapped; itemSelectedAtIndexPath sets it and the history response and
	 * both jump methods read it.
	 */
	private RenewPayFeeListBO endoPaymentIndexBO;
	/**
	 * Created on the first back press and reused after that.
	 */
	private PaymentMainFragment edsPaymentFrag;
	/**
	 * Only filled once the status response arrives, so the table stays empty until the whole chain
	 * has finished.
	 */
	private List allEndoPaymentList = new ArrayList();
	/**
	 * The records that passed the menu filter; the background thread and the status response
	 * change these same objects in place.
	 */
	private List resultEndoPaymentList = new ArrayList();
	private List interfaceReturnList = new ArrayList();
	private List resultEndoPayHis = new ArrayList();

	private String statusName;
	List<PolicyQueryBO> policyList = new ArrayList<PolicyQueryBO>();

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container,
			Bundle savedInstanceState) {
		inflater = lif;
		fgCenterView = inflater.inflate(R.layout.renewal_payment_list_eds,
				null);
		return fgCenterView;
	}

	@Override
	protected void initTitle() {
		// setFragmentTitle fills titleTv, and the bar colour is then chosen from that text: one
		// title gives the red bar, the other the plain one, and any other text the green one.
		PaymentConstant.setFragmentTitle(titleTv);

		if (titleTv.getText().equals("续期收费")) {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
		} else if (titleTv.getText().equals("复效收费")) {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title);
		} else {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
		}
	}

	@Override
	protected void refershInitWidgetsData() {
		super.refershInitWidgetsData();

		// Back does not pop this screen but pushes PaymentMainFragment.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				if (edsPaymentFrag == null) {
					edsPaymentFrag = new PaymentMainFragment();
				}
				pushFragmentController(edsPaymentFrag);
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

	@Override
	protected void initWidgetsData() {
		// Created with no Looper argument, so it runs on the thread that calls initWidgetsData;
		// only what = 1 is acted on.
		mainHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					List endoList = new ArrayList();
					endoList = (List) msg.obj;
					chooseNeedQueryEndoPaymentStatusList(endoList);
					break;

				default:
					break;
				}
			};
		};

		Bundle bundle = getArguments();
		chooseId = bundle.getString("CompanyId");
		// Keeps the text before the first "-" and strips every "x"; for example "x12-7" gives
		// "x12", then "12".
		orginId = chooseId.split("-")[0].replace("x", "");
		aplName = bundle.getString("ApplicantName");
		insuId = bundle.getString("InsuId");
		// The fallback keys "certiCode" and "celler" are the ones this fragment writes when it
		// opens the history and payment screens.
		certiCode = bundle.getString("appidnum", bundle.getString("certiCode"));
		celler = bundle.getString("tellnum", bundle.getString("celler"));

		// First step of the load chain; the reply comes back as getEndoPaymentList, and the
		// argument order is organ id, insured id, applicant name, certificate code, phone.
		hessianRequest(this, getEndoPaymentList, "获取保全缴费保单列表",
				new Object[] { orginId, insuId, aplName, certiCode, celler }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new PaymentListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		// Looks inside fgCenterView, so oninitCenterView must already have run.
		tableView = (UITableView) fgCenterView
				.findViewById(R.id.payment_ListUiTabView_eds);
	}

	/**
	 * 筛选需要查询转账请求状态的缴费记录并发起查询，已缴费的直接标记状态
	 * 
	 * @param paymentList
	 */
	private void chooseNeedQueryEndoPaymentStatusList(List paymentList) {
		// Records with fee status "-1", "0", "3" or "4" have their payment ID collected for the
		// transfer status query. Status "1" or "6" is marked "已缴费" at once, and any other status
		// is left unchanged. For example, statuses "0", "1" and "5" give one ID to query, one paid
		// record and one untouched record.
		LogUtils.i("获取缴费保单列表应答保单列表个数 "+paymentList.size());
		if (paymentList != null) {
			List premList = new ArrayList();
			for (int i = 0; i < paymentList.size(); i++) {
				RenewPayFeeListBO edsPay = (RenewPayFeeListBO) paymentList
						.get(i);
				LogUtils.i("保全列表缴费ID "+edsPay.getPaymentId());
				// getFeeStatus must not return null, since equals is called on it.
				if (edsPay.getFeeStatus().equals("-1")
						|| edsPay.getFeeStatus().equals("0")
						|| edsPay.getFeeStatus().equals("3")
						|| edsPay.getFeeStatus().equals("4")) {
					LogUtils.i("需要调用查询转账请求状态接口的保单"+"======Payment_ID======"+edsPay.getPaymentId());
					LogUtils.i("需要调用查询转账请求状态接口的保单 "+"======Status======= "+edsPay.getFeeStatus());
					LogUtils.i("需要调用查询转账请求状态接口的保单 "+"======Status_Name======= "+edsPay.getStatusName());
					premList.add(edsPay.getPaymentId());
				} else if (edsPay.getFeeStatus().equals("1")
						|| edsPay.getFeeStatus().equals("6")) {
					edsPay.setStatusName("已缴费");
				}
			}

			// Sent even when premList is empty, because it is the status response that copies the
			// records into the table and refreshes it.
			hessianRequest(this, getEndoFeeStatus, "查询保全缴费列表转账请求状态",
					new Object[] { premList }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	/**
	 * 跳转页面方法
	 * 
	 * @param judge
	 */
	private void forwardTo(String judge) {
		// Any judge value other than the two flags does nothing.
		if (judge.equals("HasNoHisData")) {
			jumpToPayIm();
		} else if (judge.equals("HasHisData")) {
			jumpToPayHis();
		}
	}

	/**
	 * 根据缴费状态和是否有历史记录跳转页面
	 * 
	 * @param judgeFlag
	 * @param paymentIndexBO
	 */
	private void jumpTo(String judgeFlag, RenewPayFeeListBO paymentIndexBO) {
		// The tap outcome depends on the status name set by the status steps: "未缴费" goes on to
		// forwardTo, "缴费中" only shows a dialog, and "已缴费" opens the history screen or says there
		// are no records. Any other name, such as "未知状态", does nothing.
		String judgeFeeStatus = paymentIndexBO.getStatusName();
		if (judgeFeeStatus.equals("未缴费")) {
			forwardTo(judgeFlag);
		} else if (judgeFeeStatus.equals("缴费中")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "您的保费正在转账中，请等待公司确认！");
		} else if (judgeFeeStatus.equals("已缴费")) {
			if (judgeFlag.equals("HasNoHisData")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关交易记录！");
			} else if (judgeFlag.equals("HasHisData")){
				jumpToPayHis();
			}
		}
	}

	/**
	 * 跳转到转账历史记录列表
	 */
	private void jumpToPayHis() {
		// Passes the tapped record and the customer arguments, using the same keys that
		// initWidgetsData reads as fallbacks.
		PaymentHisListEDSFragment paymentHisListEDSFragment = new PaymentHisListEDSFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PayFeeListBO", endoPaymentIndexBO);
		bundle.putString("CompanyId",chooseId);
		bundle.putString("ApplicantName",aplName);
		bundle.putString("InsuId",insuId);
		bundle.putString("certiCode",certiCode);
		bundle.putString("celler",celler);
		paymentHisListEDSFragment.setArguments(bundle);
		pushFragmentController(paymentHisListEDSFragment);
	}

	private void jumpToPayIm() {
		PaymentImEDSFragment paymentImEDSFragment = new PaymentImEDSFragment();
		Bundle toPayImBundle = new Bundle();
		toPayImBundle.putSerializable("PayFeeListBO", endoPaymentIndexBO);
		// No apply record exists yet on this path, so the payment screen receives null under this
		// key.
		toPayImBundle.putSerializable("PayFeeApplyBO", null);
		toPayImBundle.putString("CompanyId", chooseId);
		toPayImBundle.putString("ApplicantName",aplName);
		toPayImBundle.putString("InsuId",insuId);
		toPayImBundle.putString("certiCode",certiCode);
		toPayImBundle.putString("celler",celler);
		paymentImEDSFragment.setArguments(toPayImBundle);
		pushFragmentController(paymentImEDSFragment);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//页面销毁时及时关闭线程，否则会占用内存
		if(handlerThread!=null){
			// Only the last created thread is quit; quit ends its looper, so any message still
			// waiting in its queue is dropped.
			handlerThread.quit();
		}
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getEndoPaymentList:
			// Both lists are emptied so that a reload does not add the new records to old ones.
			resultEndoPaymentList.clear();
			allEndoPaymentList.clear();
			LogUtils.i("获取保全收费列表应答");
			resultBO = (ResultBO) resData;
			// The result object must be a non-null List, since size() is called on it straight
			// away.
			interfaceReturnList = (List) resultBO.getResultObj();
			if (interfaceReturnList.size() > 0) {
				// With "fxzf", only the four listed service IDs are kept; with "xybzf", all others
				// are kept. For any other menu value nothing is added, and the empty list still
				// goes through the lookup and status steps.
				String currentMenu = RenewalApplication.getInstance().getCurrentMenu();
				if (currentMenu.equals("fxzf")) {
					for (int i = 0; i < interfaceReturnList.size(); i++) {
						RenewPayFeeListBO fxPayBO = (RenewPayFeeListBO) interfaceReturnList.get(i);
						String serviceId = fxPayBO.getServiceId();
						if (serviceId.equals("401") || serviceId.equals("415") 
								|| serviceId.equals("422") || serviceId.equals("423")) {
							resultEndoPaymentList.add(fxPayBO);
						}
					}

					// Returns before any background thread is started, so the table is neither
					// filled nor refreshed.
					if (resultEndoPaymentList.size() <= 0) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关数据");
						return;
					}
				} else if (currentMenu.equals("xybzf")){
					for (int i = 0; i < interfaceReturnList.size(); i++) {
						RenewPayFeeListBO xybPayBO = (RenewPayFeeListBO) interfaceReturnList.get(i);
						String serviceId = xybPayBO.getServiceId();
						if (!serviceId.equals("401") && !serviceId.equals("415")
								&& !serviceId.equals("422") && !serviceId.equals("423")) {
							resultEndoPaymentList.add(xybPayBO);
						}
					}

					if (resultEndoPaymentList.size() <= 0) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关数据");
						return;
					}
				}
				
				// what = 0 matches the only case threadHandler handles, and obj is the filtered
				// list itself, not a copy.
				Message msg = new Message();
				msg.what =0;
				msg.obj = resultEndoPaymentList;
				handlerThread = new HandlerThread("com.evletix.renewal.fragment.payment.PaymentListEDSFragment");
				handlerThread.start();
				threadHandler = new Handler(handlerThread.getLooper()){
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 0:
							List endoPaymentList = new ArrayList();
							endoPaymentList = (List) msg.obj;
							for (int i = 0; i < endoPaymentList.size(); i++) {
								RenewPayFeeListBO payFeeBO = (RenewPayFeeListBO) endoPaymentList.get(i);
								
								// These three setters overwrite the code fields in place, so from
								// here on they hold descriptions and no longer the codes the
								// server sent.
								String endoCompayName = BusiService.queryEndoCompayName(payFeeBO.getChangeOrganId());
								payFeeBO.setChangeOrganId(endoCompayName);
								
								String enodEndoStatus = BusiService.queryEndoChangeStatusDesc(payFeeBO.getChangeStatus());
								payFeeBO.setChangeStatus(enodEndoStatus);
								
								String endoChanelDesc = BusiService.queryEndoChannelDesc(payFeeBO.getBizChannel());
								payFeeBO.setBizChannel(endoChanelDesc);
							}
							// Sends the same list back as what = 1, and mainHandler passes it to
							// chooseNeedQueryEndoPaymentStatusList.
							Message mainMsg = new Message();
							mainMsg.what = 1;
							mainMsg.obj = endoPaymentList;
							mainHandler.sendMessage(mainMsg);
							break;

						default:
							break;
						}
					}
				};
				threadHandler.sendMessage(msg);
			} else {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关数据");
			}
			break;

		// Each result map is matched to records by PAYMENT_ID, and STAMPS is mapped to a status
		// name: NOT_PAY, PAYED, PAYING and OTHERS each give a different name. Any other STAMPS
		// value leaves the name as it was, and STATUS is only logged.
		case getEndoFeeStatus:
			LogUtils.i("查询保全缴费列表转账请求状态");
			resultBO = (ResultBO) resData;
			List resultList = (List) resultBO.getResultObj();
			if (resultList != null) {
				LogUtils.i("查询保全缴费列表转账请求状态应答列表个数: "+resultList.size());
				for (int i = 0; i < resultList.size(); i++) {
					Map resultMap = new HashMap();
					resultMap = (Map) resultList.get(i);
					String paymentId = (String) resultMap.get("PAYMENT_ID");
					String stamps = (String) resultMap.get("STAMPS");
					String status = (String) resultMap.get("STATUS");
					LogUtils.i("======PAYMENT_ID====== "+paymentId);
					LogUtils.i("======STAMPS======= "+stamps);
					LogUtils.i("======STATUS======= "+status);

					for (int j = 0; j < resultEndoPaymentList.size(); j++) {
						RenewPayFeeListBO premStatus = (RenewPayFeeListBO) resultEndoPaymentList.get(j);
						if (premStatus.getPaymentId().equals(paymentId)) {
							// A matching row needs a non-null STAMPS value, because equals is
							// called on it.
							if (stamps.equals("NOT_PAY")) {
								premStatus.setStatusName("未缴费");
							} else if (stamps.equals("PAYED")) {
								premStatus.setStatusName("已缴费");
							} else if (stamps.equals("PAYING")) {
								premStatus.setStatusName("缴费中");
							} else if (stamps.equals("OTHERS")) {
								premStatus.setStatusName("未知状态");
							}
						}
					}
				}
			}
			// Every filtered record is copied, including those that were never queried, so rows
			// with fee status "1" or "6" keep the "已缴费" name set earlier.
			if (resultEndoPaymentList != null) {
				for (int f = 0; f < resultEndoPaymentList.size(); f++) {
					RenewPayFeeListBO bo = (RenewPayFeeListBO) resultEndoPaymentList.get(f);
					allEndoPaymentList.add(bo);
				}
			}
			// The comparator returns 0 when dateCompare2 gives the same answer both ways. Row
			// order depends on TPLDateTool.dateCompare2 applied to the ratification times.
			Collections.sort(allEndoPaymentList, new SortByPayDate());
			adapter.notifyDataSetChanged();
			break;

		case getEndoPayHis:
			LogUtils.i("查询保全缴费历史记录应答");
			resultBO = (ResultBO) resData;
			resultEndoPayHis = (List) resultBO.getResultObj();
			// The history list must be non-null; an empty one means no history.
			if (resultEndoPayHis.size() == 0) {
				judgeFlag = "HasNoHisData";
			} else {
				judgeFlag = "HasHisData";
			}
			// Uses the record stored at tap time, so if a second row is tapped before this reply
			// arrives, the later row is used.
			jumpTo(judgeFlag, endoPaymentIndexBO);
			break;
		case jumpToPolicyInfo://跳转保单查询保单详情调用的接口
			resultBO = (ResultBO) resData;
			List policyList = (List) resultBO.getResultObj();
			// Only the first returned policy is used to open the policy detail tabs.
			if (policyList != null && policyList.size() >0){
				PolicyQueryBO policyQueryBO = (PolicyQueryBO) policyList.get(0);
				InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
				Bundle bundle = new Bundle();
				bundle.putString("insurance_code", policyQueryBO.getPolicyCode());
				// The applicant ID is passed as text through String.valueOf.
				bundle.putString("customerId", String.valueOf(policyQueryBO.getApplicantId()));
				bundle.putString("renewalType", policyQueryBO.getRenewalType());
				bundle.putString("liabilityState", policyQueryBO.getLiabilityState());
				bundle.putLong("taskId", policyQueryBO.getTaskId());
				bundle.putString("from", "policyCode");
				toInsuranceFrag.setArguments(bundle);
				pushFragmentController(toInsuranceFrag);
			}else{
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "没有保单相关数据!");
			}
		}
	}

	/**
	 * 缴费保单列表适配器
	 * 
	 */
	private class PaymentListAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// One section only, sized by the sorted list, which stays empty until the status
			// response has run.
			return allEndoPaymentList != null ? allEndoPaymentList.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			// Every row uses the same layout, so the single type 0 is returned for every index
			// path.
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}

		@Override
		public View viewWithType(int viewType) {
			View view = inflater.inflate(R.layout.renewal_payment_list_item_eds,
					null);
			return view;
		}

		@Override
		public void initViewHolder(int viewType, View view, ViewHolder vh) {
			// Registers the row root and each child that initViewForRowAtIndexPath later fetches
			// from vh by ID.
			vh.holderView(view);
			vh.holderView(view.findViewById(R.id.policyCode_eds));
			vh.holderView(view.findViewById(R.id.productName_eds));
			vh.holderView(view.findViewById(R.id.feeAmount_eds));
			vh.holderView(view.findViewById(R.id.ratificationTime_eds));
			vh.holderView(view.findViewById(R.id.showDetail_eds));
			vh.holderView(view.findViewById(R.id.paymentImg_eds));
			vh.holderView(view.findViewById(R.id.rl_paymentDetail_eds));
			vh.holderView(view.findViewById(R.id.realName_eds));
			vh.holderView(view.findViewById(R.id.insuredRealName_eds));
			vh.holderView(view.findViewById(R.id.serviceName_eds));
			vh.holderView(view.findViewById(R.id.changeStatus_eds));
			vh.holderView(view.findViewById(R.id.applyTime_eds));
			vh.holderView(view.findViewById(R.id.applyName_eds));
			vh.holderView(view.findViewById(R.id.changeOrganid_eds));
			vh.holderView(view.findViewById(R.id.bizChannel_eds));
			vh.holderView(view.findViewById(R.id.statusName_eds));
			vh.holderView(view.findViewById(R.id.showMain_eds));
			vh.holderView(view.findViewById(R.id.blackLine_eds));
		}

		@SuppressLint("ResourceAsColor") @Override
		public void initViewForRowAtIndexPath(IndexPath indexPath,
				int selectedViewType, ViewHolder vh) {

			final TextViewEllipsize policyCode_eds = (TextViewEllipsize) vh.findViewById(R.id.policyCode_eds);
			// Resolves the color_9 state list from resources and applies it to the policy code
			// text on each bind.
			ColorStateList csl = getContext().getResources().getColorStateList(
					R.color.color_9);
			policyCode_eds.setTextColor(csl);
			
			final TextViewEllipsize productName_eds = (TextViewEllipsize) vh
					.findViewById(R.id.productName_eds);
			final TextViewEllipsize feeAmount_eds = (TextViewEllipsize) vh
					.findViewById(R.id.feeAmount_eds);
			final TextViewEllipsize ratificationTime_eds = (TextViewEllipsize) vh
					.findViewById(R.id.ratificationTime_eds);
			final ImageView showDetail_eds = (ImageView) vh
					.findViewById(R.id.showDetail_eds);
			final ImageView paymentImg_eds = (ImageView) vh
					.findViewById(R.id.paymentImg_eds);
			final LinearLayout rl_paymentDetail_eds = (LinearLayout) vh
					.findViewById(R.id.rl_paymentDetail_eds);
			final TextViewEllipsize realName_eds = (TextViewEllipsize) vh
					.findViewById(R.id.realName_eds);
			final TextViewEllipsize insuredRealName_eds = (TextViewEllipsize) vh
					.findViewById(R.id.insuredRealName_eds);
			final TextViewEllipsize serviceName_eds = (TextViewEllipsize) vh
					.findViewById(R.id.serviceName_eds);
			final TextViewEllipsize changeStatus_eds = (TextViewEllipsize) vh
					.findViewById(R.id.changeStatus_eds);
			final TextViewEllipsize applyTime_eds = (TextViewEllipsize) vh
					.findViewById(R.id.applyTime_eds);
			final TextViewEllipsize applyName_eds = (TextViewEllipsize) vh
					.findViewById(R.id.applyName_eds);
			final TextViewEllipsize changeOrganid_eds = (TextViewEllipsize) vh
					.findViewById(R.id.changeOrganid_eds);
			final TextViewEllipsize bizChannel_eds = (TextViewEllipsize) vh
					.findViewById(R.id.bizChannel_eds);
			final TextViewEllipsize statusName_eds = (TextViewEllipsize) vh
					.findViewById(R.id.statusName_eds);
			final ImageView showMain_eds = (ImageView) vh
					.findViewById(R.id.showMain_eds);
			vh.findViewById(R.id.blackLine_eds);

			if (allEndoPaymentList != null && allEndoPaymentList.size() > 0) {
				LogUtils.i("path.row: "+indexPath.row);
				final RenewPayFeeListBO paymentBO = (RenewPayFeeListBO) allEndoPaymentList.get(indexPath.row);
				
				// Row 0 is set to expanded each time it is bound, which overrides a collapse done
				// through shrinkShow once the row is bound again.
				if (indexPath.row == 0){
					paymentBO.setShowFlag(true);
				}
				
				policyCode_eds.setText(paymentBO.getPolicyCode());
				productName_eds.setText(paymentBO.getProductName());
				feeAmount_eds
						.setText(NumberUtils.commonFormatNumStr(paymentBO.getFeeAmount()));
				ratificationTime_eds.setText(paymentBO.getRatificationTime());

				realName_eds.setText(paymentBO.getRealName());
				insuredRealName_eds.setText(paymentBO.getInsuredRealName());
				serviceName_eds.setText(paymentBO.getServiceName());
				changeStatus_eds.setText(paymentBO.getChangeStatus());
				applyTime_eds.setText(paymentBO.getApplyTime());
				applyName_eds.setText(paymentBO.getApplyName());
				changeOrganid_eds.setText(paymentBO.getChangeOrganId());
				bizChannel_eds.setText(paymentBO.getBizChannel());
				// The text view shows getStateName, while the icon below follows getStatusName,
				// the name set by the status steps.
				statusName_eds.setText(paymentBO.getStateName());

				// Each known status name has its own icon; any other name clears both the image
				// and the background.
				statusName = paymentBO.getStatusName();
				if (statusName.equals("已缴费")) {
					paymentImg_eds.setImageResource(R.drawable.payed);
				} else if (statusName.equals("缴费中")) {
					paymentImg_eds.setImageResource(R.drawable.paying);
				} else if (statusName.equals("未缴费")) {
					paymentImg_eds.setImageResource(R.drawable.no_pay);
				} else {
					// A status name without an icon clears the image and the image view's
					// background.
					paymentImg_eds.setImageDrawable(null);
					paymentImg_eds.setBackgroundResource(0);
				}

				// Asks for the policy details of this row's policy code, page 1 with the base
				// class page sizes; the reply is handled under jumpToPolicyInfo.
				policyCode_eds.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						Map<String, String> PolicyQueryOption = new HashMap<String, String>();

						PolicyQueryOption.put("policyCode", paymentBO.getPolicyCode());
						PageInfo pageInfo = new PageInfo(1,maxPageSize,pageSize);

						
						String userName = RenewalApplication
								.getInstance().getLoginUser().getUserName();
						hessianRequest(PaymentListEDSFragment.this, jumpToPolicyInfo,"保单信息查询", new Object[] { PolicyQueryOption, userName,pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// The status icon and the detail arrow both expand the row.
				paymentImg_eds.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						extendShow(showDetail_eds, showMain_eds,
								rl_paymentDetail_eds, paymentBO);
						NBSEventTraceEngine.onClickEventExit();
					}

				});
				showDetail_eds.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						extendShow(showDetail_eds, showMain_eds,
								rl_paymentDetail_eds, paymentBO);
						NBSEventTraceEngine.onClickEventExit();
					}

				});
				// The main arrow collapses the row.
				showMain_eds.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						shrinkShow(showDetail_eds, showMain_eds,
								rl_paymentDetail_eds, paymentBO);
						NBSEventTraceEngine.onClickEventExit();
					}

				});
				// The expanded state lives on the record, not on the view, so a recycled view
				// shows the state of the record it is now bound to.
				if (paymentBO.isShowFlag()) {
					rollingConfig(showDetail_eds, showMain_eds,
							rl_paymentDetail_eds, View.GONE, View.VISIBLE);
				} else {
					rollingConfig(showDetail_eds, showMain_eds,
							rl_paymentDetail_eds, View.VISIBLE, View.GONE);
				}
			}
		}

		/**
		 * show goes to the detail arrow and dispear to both the main arrow and the detail panel,
		 * so callers pass opposite values to swap the two states.
		 */
		private void rollingConfig(ImageView showDetail_eds,
				ImageView showMain_eds, LinearLayout rl_paymentDetail_eds,
				int show, int dispear) {
			showDetail_eds.setVisibility(show);
			showMain_eds.setVisibility(dispear);
			rl_paymentDetail_eds.setVisibility(dispear);
		}

		private void shrinkShow(ImageView showDetail_eds,
				ImageView showMain_eds, LinearLayout rl_paymentDetail_eds,
				RenewPayFeeListBO paymentBO) {
			// Clears the flag on the record first, so the row stays collapsed when it is bound
			// again.
			paymentBO.setShowFlag(false);
			showDetail_eds.setVisibility(View.VISIBLE);
			showMain_eds.setVisibility(View.GONE);
			rl_paymentDetail_eds.setVisibility(View.GONE);
		}

		private void extendShow(ImageView showDetail_eds,
				ImageView showMain_eds, LinearLayout rl_paymentDetail_eds,
				RenewPayFeeListBO paymentBO) {
			// Sets the flag on the record first, so the row stays expanded when it is bound again.
			paymentBO.setShowFlag(true);
			showDetail_eds.setVisibility(View.GONE);
			showMain_eds.setVisibility(View.VISIBLE);
			rl_paymentDetail_eds.setVisibility(View.VISIBLE);
		}

		/* 点击每一行时查询该缴费记录的历史记录 */
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Stored in the fragment field because the history response has no other way to know
			// which record was tapped.
			endoPaymentIndexBO = (RenewPayFeeListBO) allEndoPaymentList.get(indexPath.row);
			String indexPaymentId = endoPaymentIndexBO.getPaymentId();
			isHasPayHis(indexPaymentId);
		}

		/**
		 * 判断是否有支付历史方法
		 * 
		 * @param paymentIndex
		 */
		public void isHasPayHis(String paymentIndex) {
			// The reply arrives in onResponsSuccess as getEndoPayHis, which then calls jumpTo.
			hessianRequest(PaymentListEDSFragment.this, getEndoPayHis,
					"查询保全缴费历史记录", new Object[] { paymentIndex }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	/**
	 * 比较付款时间类
	 * 
	 */
	private class SortByPayDate implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			RenewPayFeeListBO s1 = (RenewPayFeeListBO) o1;
			RenewPayFeeListBO s2 = (RenewPayFeeListBO) o2;
			boolean after = TPLDateTool.dateCompare2(s1.getRatificationTime(),
					s2.getRatificationTime());
			boolean before = TPLDateTool.dateCompare2(s2.getRatificationTime(),
					s1.getRatificationTime());
			if (after == before) {
				return 0;
			}
			// When only dateCompare2(s1, s2) is true, s1 sorts after s2; when only the reversed
			// call is true, s1 sorts first.
			return after ? 1 : -1;
		}
	}
}
