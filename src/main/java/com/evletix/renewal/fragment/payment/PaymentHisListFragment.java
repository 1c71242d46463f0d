/*
 * Shows the payment history of one renewal premium record taken from the fragment arguments, and
 * lets the user check whether the policy can be charged, start a payment, or resend a past
 * payment. Setup fills a header from that record and sends a transfer-status request. Its reply
 * sets the fee status image and then sends the history request. The history reply turns codes into
 * Chinese labels, hands the batch to a worker thread for saving, and merges it into the displayed
 * list, which is then sorted. Every remote reply arrives in onResponsSuccess and is routed by the
 * integer tag given to hessianRequest.
 */
package com.evletix.renewal.fragment.payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.intserv.renew.payment.renewbo.RenewApplyBO;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * titleTv, titleBarLayout, tableView, adapter and backBtn are fields inherited from the base list
 * fragment.
 */
public class PaymentHisListFragment extends TPBaseListFragment {

	//续期支付历史列表数据
	private List allPaymentHisList = new ArrayList();
	/**
	 * Holds only the latest history batch. After its codes are converted, this same list object is
	 * posted to the worker thread for saving.
	 */
	private List storePaymentHisList = new ArrayList();//每一笔保单的支付历史列表
	/**
	 * Only read when the charge check answers N or Z, to add a bracketed description to the dialog
	 * text.
	 */
	private com.evletix.mobile.basic.Error error;

	private ResultBO resultBO; //函数调用返回
	private RenewApplyBO renewApplyBO; //缴费历史记录项
	/**
	 * Reset after each sort and passed to PaymentImFragment when the charge check answers Y. It
	 * stays null until a non-empty history has loaded.
	 */
	private RenewApplyBO firstRenewApplyBO; //排序后的第一条缴费历史记录
	private RenewPayCostPolListBO polPayCostBO;
	/**
	 * Both index values are filled in initWidgetsData from the argument record. premIdIndex keys
	 * the history request, and both go to the charge check.
	 */
	private String premIdIndex; //点击直接支付按钮通过premIdIndex查找polPayCostBO对象
	private String policyNoIndex;

	private ImageView startPayButton, paymentImg;
	private LayoutInflater inflater;
	private View fgCenterView;
	private TextView policyCode;
	private TextView productAbbr;
	private TextView actualPrem;
	private TextView dueTime;
	private TextView applicantName;
	private TextView insuredName;
	private TextView validateDate;
	private TextView paidupDate;
	private TextView chargeDesc;
	private TextView periodPrem;
	private TextView statusName;
	private TextView offsetPrem;
	private TextViewEllipsize tx_called_away;//是否满期赎回
	private TextViewEllipsize tx_treasure_state;//理财盈申购状态
	private TextViewEllipsize tx_is_renewal_policy;//是否续保单
	private TextViewEllipsize tx_call_date_now;//实际赎回日期
	private TextViewEllipsize tx_call_date_will;//计划赎回日期

	private ImageView eye_isopen;
	/**
	 * When false, rows mask account numbers. The eye button flips it.
	 */
	private boolean isopen=false;

	//缴费历史记录请求标识
	private static final int searchRenePayHis = 2003;
	//重发支付请求标识
	private static final int refreshPay = 2004;
	//查询保单是否可缴费标识
	private static final int isCanCharge = 2005;
	//查询转账处理状态
	private static final int getFeeStatus = 2006;

	/**
	 * Worker thread used only for saving history lists (message what 0). It is started in
	 * initWidgets and quit in onDestroy.
	 */
	private HandlerThread handlerThread;
	private Handler threadHandler;

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container, Bundle savedInstanceState) {
		// Kept so the adapter can inflate row layouts later.
		inflater = lif;
		fgCenterView = inflater.inflate(R.layout.renewal_payment_his_list, null);
		return fgCenterView;
	}

	@Override
	protected void initTitle() {
		// Sets the fixed title and picks the title bar background from the title text.
		titleTv.setText("续期收费");
		if(titleTv.getText().equals("续期收费")){
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
		}else if(titleTv.getText().equals("复效收费")){
			titleBarLayout.setBackgroundResource(R.drawable.pay_title);
		}else{
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
		}
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Stored in the inherited adapter field, which the reply handlers and the eye button use
		// to call notifyDataSetChanged.
		adapter = new PaymentHisListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		// Looked up inside fgCenterView, so oninitCenterView must have run first.
		tableView = (UITableView) fgCenterView.findViewById(R.id.paymentHisListUiTabView);
	}

	@Override
	protected void initWidgets() {
		startPayButton = (ImageView) fgCenterView.findViewById(R.id.startPay);
		policyCode = (TextView) fgCenterView.findViewById(R.id.policyCode);
		productAbbr = (TextView) fgCenterView.findViewById(R.id.productAbbr);
		actualPrem = (TextView) fgCenterView.findViewById(R.id.actualPrem);
		dueTime = (TextView) fgCenterView.findViewById(R.id.dueTime);

		paymentImg=(ImageView) fgCenterView.findViewById(R.id.paymentImg);

		applicantName = (TextView) fgCenterView.findViewById(R.id.applicantName);
		insuredName = (TextView) fgCenterView.findViewById(R.id.insuredName);
		validateDate = (TextView) fgCenterView.findViewById(R.id.validateDate);
		paidupDate = (TextView) fgCenterView.findViewById(R.id.paidupDate);
		chargeDesc = (TextView) fgCenterView.findViewById(R.id.chargeDesc);
		periodPrem = (TextView) fgCenterView.findViewById(R.id.periodPrem);
		statusName = (TextView) fgCenterView.findViewById(R.id.statusName);
		offsetPrem = (TextView) fgCenterView.findViewById(R.id.offsetPrem);
		eye_isopen =(ImageView)fgCenterView. findViewById(R.id.eye_isopen);
		tx_treasure_state = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_treasure_state);
		tx_called_away = (TextViewEllipsize)fgCenterView. findViewById(R.id.tx_called_away);
		tx_call_date_now = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_call_date_now);
		tx_is_renewal_policy = (TextViewEllipsize)fgCenterView.findViewById(R.id.tx_is_renewal_policy);
		tx_call_date_will = (TextViewEllipsize)fgCenterView.findViewById(R.id.tx_call_date_will);

		//工作线程
		handlerThread = new HandlerThread("com.evletix.renewal.fragment.payment.PaymentHisListFragment.handlerThread");
		// The thread must be started before getLooper is called; getLooper returns null for a
		// thread that has not been started.
		handlerThread.start();
		threadHandler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only what 0 is handled. Its obj is the converted history list posted from the
				// searchRenePayHis reply, and the save runs off the main thread.
				switch (msg.what) {
					case 0:
						List paymentHisList = (List)msg.obj;
						BusiService.savePaymentHisList(paymentHisList);
						break;
				}
			}
		};
	}

	@Override
	protected void initWidgetsEvent() {
		startPayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Asks the server whether this policy can be charged. The answer in
				// onResponsSuccess decides whether PaymentImFragment opens.
				isCanCharge(policyNoIndex, premIdIndex);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		eye_isopen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The icon is chosen from the old state before the flip, so after a click eye_open
				// means full numbers are shown. Rebinding every row makes
				// initViewForRowAtIndexPath apply or remove the masking again.
				if (isopen) {
					eye_isopen.setBackgroundResource(R.drawable.eye_close);
				}else {
					eye_isopen.setBackgroundResource(R.drawable.eye_open);
				}
				isopen=!isopen;
				adapter.notifyDataSetChanged();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	@Override
	protected void refershInitWidgetsData() {
		super.refershInitWidgetsData();
		// Back builds a new policy list screen from five argument values and pushes it. The
		// arguments must still hold those keys.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				PaymentListFragment xqPaymentList = new PaymentListFragment();

				Bundle hisBundle = PaymentHisListFragment.this.getArguments();
				Bundle bundle = new Bundle();

				bundle.putString("CompanyId", hisBundle.getString("CompanyId"));
				bundle.putString("ApplicantName", hisBundle.getString("ApplicantName"));
				bundle.putString("InsuId", hisBundle.getString("InsuId"));
				bundle.putString("certiCode", hisBundle.getString("certiCode"));
				bundle.putString("celler", hisBundle.getString("celler"));
				xqPaymentList.setArguments(bundle);

				pushFragmentController(xqPaymentList);
				NBSEventTraceEngine.onClickEventExit();
			}

		});
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsData() {
		// The RenewPolBO argument must be present. premId, actualPrem, periodPrem and offsetPrem
		// are read with toString, so none of them may be null.
		polPayCostBO = (RenewPayCostPolListBO) getArguments().get("RenewPolBO");
		premIdIndex = polPayCostBO.getPremId().toString();//点击直接支付按钮通过premIdIndex查找polPayCostBO对象
		policyNoIndex = polPayCostBO.getPolicyCode();
		policyCode.setText(polPayCostBO.getPolicyCode()); //保单号
		productAbbr.setText(polPayCostBO.getProductAbbr()); //险种简称
		actualPrem.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getActualPrem().toString())); //应缴保费
		dueTime.setText(polPayCostBO.getDueTime()); //缴费时间
		applicantName.setText(polPayCostBO.getApplicantName()); //投保人姓名
		insuredName.setText(polPayCostBO.getInsuredName());//被保人姓名
		validateDate.setText(polPayCostBO.getValidateDate());//生效日期
		paidupDate.setText(polPayCostBO.getPaidupDate());//截止日期
		chargeDesc.setText(polPayCostBO.getChargeDesc());//缴费方式
		periodPrem.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getPeriodPrem().toString()));//约定保费
		statusName.setText(polPayCostBO.getStatusName());//保单状态
		offsetPrem.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getOffsetPrem().toString()));//垫交保费

		// Y shows 是 and N shows 否. Any other value, including empty, shows empty text. The renewal
		// flag on the next statement maps 1 and 2 the same way.
		tx_called_away.setText(EmptyUtil.isEmpty(polPayCostBO.getIsAdvanceRedeem())?"":(
				polPayCostBO.getIsAdvanceRedeem().equals("Y")?"是":polPayCostBO.getIsAdvanceRedeem().equals("N")?"否":""));
		tx_is_renewal_policy.setText(EmptyUtil.isEmpty(polPayCostBO.getIsXybSecFlay())?"":(
				polPayCostBO.getIsXybSecFlay().equals("1")?"是":polPayCostBO.getIsXybSecFlay().equals("2")?"否":""));
		tx_call_date_will.setText(EmptyUtil.isEmpty(polPayCostBO.getPlanRedeem())?"":polPayCostBO.getPlanRedeem());
		tx_call_date_now.setText(EmptyUtil.isEmpty(polPayCostBO.getActualRedeem())?"":polPayCostBO.getActualRedeem());
		// Status codes 0 to 9 map to their labels. Any other value, or an empty status, leaves the
		// text empty.
		String isxybsecflay ="";
		if(!EmptyUtil.isEmpty(polPayCostBO.getXybStatus())){
			if (polPayCostBO.getXybStatus().equals("0")) {
				isxybsecflay = "待申购";
			} else if(polPayCostBO.getXybStatus().equals("1")){
				isxybsecflay= "已申购";
			} else if(polPayCostBO.getXybStatus().equals("2")){
				isxybsecflay = "申购失败";
			} else if(polPayCostBO.getXybStatus().equals("3")){
				isxybsecflay = "赎回中";
			} else if(polPayCostBO.getXybStatus().equals("4")){
				isxybsecflay ="赎回失败";
			}else if(polPayCostBO.getXybStatus().equals("5")){
				isxybsecflay ="已赎回待抵缴";
			}else if(polPayCostBO.getXybStatus().equals("6")){
				isxybsecflay ="抵缴中";
			}else if(polPayCostBO.getXybStatus().equals("7")){
				isxybsecflay ="抵缴成功";
			}else if(polPayCostBO.getXybStatus().equals("8")){
				isxybsecflay ="抵缴失败";
			}else if(polPayCostBO.getXybStatus().equals("9")){
				isxybsecflay ="申购中";
			}
		}
		tx_treasure_state.setText(isxybsecflay);

		//查询转账处理状态
		List premList = new ArrayList();
		// The status request takes a list, here holding only this premId. Its reply goes on to
		// send the history request.
		premList.add(polPayCostBO.getPremId().toString());
		hessianRequest(this, getFeeStatus, "查询转账请求状态", new Object[] { premList }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@Override
	protected void onTableViewLoadMore(){

	}
	@Override
	public void onResponsSuccess(int actionTag, Object resData){
		// Base list handling runs before every tag's own handling.
		super.onMoreItemManagement();
		switch (actionTag) {
			case searchRenePayHis: //续期缴费历史记录应答
				LogUtils.i("查询缴费历史记录应答");
				resultBO = (ResultBO) resData;
				// The result object is cast to a List of RenewApplyBO records.
				storePaymentHisList = (List) resultBO.getResultObj();

				if(storePaymentHisList != null && storePaymentHisList.size() > 0) {
					for(int i = 0; i < storePaymentHisList.size(); i++) {
						renewApplyBO = (RenewApplyBO) storePaymentHisList.get(i);
						// Codes are rewritten in place on the records, so both the saved copy and
						// the displayed rows carry text labels rather than codes.
						switchPayStatus(renewApplyBO); //支付状态值转换
						switchPayForwardWay(renewApplyBO); //支付渠道编码转换
					}
					//在工作线程中保存缴费历史记录
					Message savePaymentHisListMsg = new Message();
					savePaymentHisListMsg.what = 0;
					savePaymentHisListMsg.obj = storePaymentHisList;
					// The save is queued on the worker thread. The same record objects are then
					// added to the displayed list on this thread.
					threadHandler.sendMessage(savePaymentHisListMsg);

					for(int i=0; i< storePaymentHisList.size();i++){
						allPaymentHisList.add(storePaymentHisList.get(i));
					}

					// After sorting, element 0 is the record SortByPayDate puts first. Only that
					// record is checked: transStatus 4 shows the header pay button.
					Collections.sort(allPaymentHisList, new SortByPayDate());
					firstRenewApplyBO = (RenewApplyBO) allPaymentHisList.get(0);//排序后的第一条支付记录
					if(firstRenewApplyBO.getTransStatus().equals("4")) { //只判断排序后的第一条支付记录
						startPayButton.setVisibility(View.VISIBLE);//显示“重新支付”图片按钮
					} else {
						startPayButton.setVisibility(View.GONE);//隐藏“重新支付”图片按钮
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tableView.getLayoutParams();
						// When the button is hidden, the table is given full width and
						// wrap-content height.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tableView.setLayoutParams(lp);
					}
					adapter.notifyDataSetChanged();
				}
				else{
					// A null or empty batch shows a No data dialog and leaves the list unchanged.
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关数据", null);

				}
				break;

			case refreshPay: //续期缴费--重新发起支付请求应答
				LogUtils.i("重发支付请求应答");
				resultBO = (ResultBO) resData;
				// The resend reply opens the result screen with the policy record, the raw
				// ResultBO, and two argument values.
				PaymentResultFragment paymentResultFragment = new PaymentResultFragment();
				Bundle hisBundle = getArguments();
				Bundle bundle = new Bundle();
				bundle.putSerializable("PaymentImPolPayCostBO", polPayCostBO);
				bundle.putSerializable("PaymentImResultBO", resultBO);
				bundle.putString("certiCode", hisBundle.getString("certiCode"));
				bundle.putString("celler", hisBundle.getString("celler"));
				paymentResultFragment.setArguments(bundle);

				pushFragmentController(paymentResultFragment);
				break;
			case isCanCharge: //查询保单可缴费状态应答
				LogUtils.i("查询保单可缴费状态应答");
				resultBO = (ResultBO) resData;
				String resultStrNewPay = (String) resultBO.getResultObj();
				// resultObj is cast to String. Y opens the payment screen with the policy and the
				// first sorted record. N or Z shows an error dialog. Any other answer does
				// nothing.
				if(resultStrNewPay.equals("Y")){
					PaymentImFragment paymentImfragment = new PaymentImFragment();
					Bundle toPayImBundle = new Bundle();
					toPayImBundle.putSerializable("PolPayCostBOSetByPayHisFrg", polPayCostBO); //polPayCostBO
					toPayImBundle.putSerializable("FirstRenewApplyBOSetByPayHisFrg", firstRenewApplyBO);
					toPayImBundle.putString("certiCode", getArguments().getString("certiCode"));
					toPayImBundle.putString("celler", getArguments().getString("celler"));
					paymentImfragment.setArguments(toPayImBundle);
					pushFragmentController(paymentImfragment);
				} else if(resultStrNewPay.equals("N") || resultStrNewPay.equals("Z")){ //N、Z：不可缴费
					String errorDetail;
					// A null error or a blank description gives an empty detail. Otherwise the
					// description is wrapped, for example "(desc)", inside the message.
					if(error == null || StringUtils.isBlank(error.getErrDesc())){
						errorDetail = "";
					}else{
						errorDetail = "("+error.getErrDesc()+")";
					}

					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "该保单状态异常"+errorDetail+ "无法进行该动作，需了解详情请致电00000");
				}

				break;
			case getFeeStatus: // 查询转账支付状态应答
				LogUtils.i("查询转账请求状态应答");
				resultBO = (ResultBO) resData;
				List resultList = (List) resultBO.getResultObj();

				// Each entry is a Map. Only the entry whose PREM_ID equals this policy's premId
				// changes the fee status name. STAMPS values NOT_PAY, PAYED, PAYING and OTHERS map
				// to labels, and any other value keeps the previous name.
				if (resultList != null) {
					LogUtils.i("查询转账请求状态应答  状态列表个数: " + resultList.size());
					for (int i = 0; i < resultList.size(); i++) {
						// 每个list的每个对象由Map对象确定
						Map resultMap = (Map)resultList.get(i);
						String premId = (String)resultMap.get("PREM_ID");
						String stamps = (String)resultMap.get("STAMPS");
						String status = (String)resultMap.get("STATUS");
						LogUtils.i("======PREM_ID====== " + premId);
						LogUtils.i("======STAMPS======= " + stamps);
						LogUtils.i("======STATUS======= " + status);
						//应答中premId与保单信息的premId（polPayCostBO.getPremId().toString()）相等
						if(polPayCostBO.getPremId().toString().equals(premId)){
							if(stamps.equals("NOT_PAY")){
								polPayCostBO.setFeeStatusName("未缴费");
							}else if(stamps.equals("PAYED")){
								polPayCostBO.setFeeStatusName("已缴费");
							}else if(stamps.equals("PAYING")){
								polPayCostBO.setFeeStatusName("缴费中");
							}else if(stamps.equals("OTHERS")){
								polPayCostBO.setFeeStatusName("未知状态");
							}
						}
					}
				}

				// The image follows the resulting label. 未知状态, or any other label, clears it with
				// resource 0.
				String feeStatusName =  polPayCostBO.getFeeStatusName();
				if(feeStatusName.equals("已缴费")){

					paymentImg.setImageResource(R.drawable.payed);
				}else if(feeStatusName.equals("缴费中")){
					paymentImg.setImageResource(R.drawable.paying);
				}else if(feeStatusName.equals("未缴费")){
					paymentImg.setImageResource(R.drawable.no_pay);
				}else{
					paymentImg.setImageResource(0);
				}

				// The history request is sent after every status reply, even when the list is
				// null, so the history list loads only once this reply has arrived.
				hessianRequest(this, searchRenePayHis, "查询缴费历史记录", new Object[] { premIdIndex }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				break;
		}
	}


	/**
	 * 根据renewApplyBO.getStatus中的status状态值转换为中文
	 * @param renewApplyBO
	 */
	private void switchPayStatus(RenewApplyBO renewApplyBO) {
		//支付记录状态
		String payHisStatus = renewApplyBO.getStatus();
		// Codes 1 to 8 become labels, and any other code becomes an empty string. The status must
		// not be null, because equals is called on it.
		String statusDesc = "";
		if(payHisStatus.equals("1")) { //待加锁
			statusDesc = "待加锁";
		} else if(payHisStatus.equals("2")) { //已发送待返回
			statusDesc = "已发送待返回";
		} else if(payHisStatus.equals("3")) { //支付成功
			statusDesc = "支付成功";
		} else if(payHisStatus.equals("4")) { //支付失败
			statusDesc = "支付失败";
		} else if(payHisStatus.equals("5")) { //支付状态不确定
			statusDesc = "支付状态不确定";
		} else if(payHisStatus.equals("6")) { //申请撤销
			statusDesc = "申请撤销";
		} else if(payHisStatus.equals("7")) { //待发送
			statusDesc = "待发送";
		} else if(payHisStatus.equals("8")) { //加锁失败
			statusDesc = "加锁失败";
		}
		renewApplyBO.setStatus(statusDesc);
	}

	/**
	 * 根据renewApplyBO.getForwardWay中的forwardWay渠道编码转换为中文
	 * @param renewApplyBO
	 */
	private void switchPayForwardWay(RenewApplyBO renewApplyBO) {
		String payForwardWay = renewApplyBO.getForwardWay(); //支付渠道编码
		String forwardWayDesc = "";
		// A null channel code is left as null. A code not listed below becomes an empty string.
		if(payForwardWay != null){
			if(payForwardWay.equals("XQAPP0001")) {        //财付通
				forwardWayDesc = "财付通";
			} else if(payForwardWay.equals("XQAPP0001_1")){  //广州银联
				forwardWayDesc = "广州银联";
			} else if(payForwardWay.equals("XQAPP0001_2")){  //快钱
				forwardWayDesc = "快钱";
			} else if(payForwardWay.equals("XQAPP0001_3")){  //银联商务
				forwardWayDesc = "银联商务";
			} else if(payForwardWay.equals("XQAPP0001_4")){ //保融
				forwardWayDesc = "保融";
			} else if(payForwardWay.equals("XQAPP0001_5")){ //金联万家
				forwardWayDesc = "金联万家";
			}
			renewApplyBO.setForwardWay(forwardWayDesc);
		}
	}

	/**
	 * 查询保单是否可缴费
	 * @param policyNo 保单号
	 * @param premId
	 */
	public void isCanCharge(String policyNo, String premId) {
		// Sends the policy number and premId under the isCanCharge tag. The reply is handled in
		// onResponsSuccess.
		hessianRequest(this, isCanCharge, "查询保单可缴费状态", new Object[] { policyNo, premId }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * 重新发送支付请求
	 * @param transNo 内部交易号
	 */
	public void refreshPay(String transNo) {
		// Sends the transaction number under the refreshPay tag. The reply opens
		// PaymentResultFragment.
		hessianRequest(this, refreshPay, "重发支付请求", new Object[] { transNo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}


	//支付历史列表展示list的adapter
	private class PaymentHisListAdapter extends UITableViewAdapter{

		@Override
		public View viewWithType(int type) {
			// Inflated without a parent, so any layout params come from the table view.
			return inflater.inflate(R.layout.renewal_payment_his_list_item, null);

		}

		@Override
		//每组存多少数据
		public int rowsInSection(int section) {
			// One section whose row count is the size of the merged, sorted list.
			if(allPaymentHisList != null){
				return allPaymentHisList.size();
			}
			else
				return 0;
		}

		@Override
		//view类型个数
		public int viewTypeCount() {
			//只有一种view
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			// Always type 0, which matches viewTypeCount returning 1.
			return 0;
		}
		@Override
		//初始化显示内容，viewHolder保持唯一
		public void initViewForRowAtIndexPath(IndexPath indexPath, int itemType, ViewHolder viewHolder) {

			final TextView applyId = (TextView) viewHolder.findViewById(R.id.applyId);//支付申请id
			final TextView operateUser = (TextView) viewHolder.findViewById(R.id.operateUser);//操作员
			final TextView issueBankName = (TextView) viewHolder.findViewById(R.id.issueBankName);//银行名称
			final TextView fcd = (TextView) viewHolder.findViewById(R.id.fcd);//申请日期
			final TextView forwardWay = (TextView) viewHolder.findViewById(R.id.forwardWay);//转发渠道
			final TextView amount = (TextView) viewHolder.findViewById(R.id.amount);//申请金额
			final ImageView payhisImage = (ImageView) viewHolder.findViewById(R.id.payhis_img);//重新支付
			final TextView statusName = (TextView) viewHolder.findViewById(R.id.status); //支付状态
			final TextView accNum = (TextView) viewHolder.findViewById(R.id.accNum); //账号
			final TextView trsDate = (TextView) viewHolder.findViewById(R.id.trsDate); //支付日期
			final TextView procDesc = (TextView) viewHolder.findViewById(R.id.procDesc); //描述

			// indexPath.row indexes the sorted list directly, so rows follow the SortByPayDate
			// order.
			if(allPaymentHisList != null && allPaymentHisList.size() > 0) {
				final RenewApplyBO renewApplyBO = (RenewApplyBO) allPaymentHisList.get(indexPath.row);

				applyId.setText(String.valueOf(renewApplyBO.getApplyId()));
				operateUser.setText(renewApplyBO.getOperateUser());
				issueBankName.setText(renewApplyBO.getIssueBankName());

				//列表历史交易时间格式显示yyyy-MM-dd
				fcd.setText(DateUtils.dateToString(renewApplyBO.getFcd(), "yyyy-MM-dd"));
				forwardWay.setText(renewApplyBO.getForwardWay());
				//列表流水历史金额格式化显示
				amount.setText(NumberUtils.commonFormatNumStr(renewApplyBO.getAmount().toString()));

				//只对特定转账状态显示"重新支付"图片按钮
				String transStatus=renewApplyBO.getTransStatus();
				// The retry image shows for transStatus 2, 3, 10, 11, 12, 21 and 88. The header
				// button instead checks for 4 on the first record only.
				if(transStatus.equals("2") || transStatus.equals("3")
						|| transStatus.equals("10") || transStatus.equals("11") ||
						transStatus.equals("12") || transStatus.equals("21") || transStatus.equals("88")){
					payhisImage.setVisibility(View.VISIBLE);
				}else{
					payhisImage.setVisibility(View.GONE);
				}

				statusName.setText(renewApplyBO.getStatus());
				if (isopen) {
					accNum.setText(renewApplyBO.getAccNum());
				}else {
					String AccNum;
					// A number longer than 8 characters keeps its first and last four, so
					// 1234567890 becomes 1234****7890. An empty number, or one of 8 characters or
					// fewer, shows only ****.
					if (!EmptyUtil.isEmpty(renewApplyBO.getAccNum())&&renewApplyBO.getAccNum().length()>8) {
						AccNum=renewApplyBO.getAccNum();
						AccNum = AccNum.substring(0, 4) + "****" + AccNum.substring(AccNum.length() - 4);
					}else {
						AccNum="****";
					}
					accNum.setText(AccNum);
				}

				//列表历史交易时间格式显示yyyy-MM-dd
				trsDate.setText(DateUtils.dateToString(renewApplyBO.getTrsDate(), "yyyy-MM-dd"));
				procDesc.setText(renewApplyBO.getProcDesc());

				// The listener is set again on every bind, so a recycled row resends the transNo
				// of the record it now shows.
				payhisImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						refreshPay(renewApplyBO.getTransNo());
						NBSEventTraceEngine.onClickEventExit();
					}
				});
			}

		}

		@Override
		//初始化各个用到的view
		public void initViewHolder(int itemType, View itemView, ViewHolder viewHolder) {
			// Registers the row and each child id. initViewForRowAtIndexPath finds views by these
			// same ids, so the two lists must match.
			viewHolder.holderView(itemView);
			viewHolder.holderView(itemView.findViewById(R.id.applyId));//支付申请id
			viewHolder.holderView(itemView.findViewById(R.id.operateUser));//操作员
			viewHolder.holderView(itemView.findViewById(R.id.issueBankName));//银行名称
			viewHolder.holderView(itemView.findViewById(R.id.fcd));//申请日期
			viewHolder.holderView(itemView.findViewById(R.id.forwardWay));//转发渠道
			viewHolder.holderView(itemView.findViewById(R.id.amount));//申请金额
			viewHolder.holderView(itemView.findViewById(R.id.payhis_img));//重新支付
			viewHolder.holderView(itemView.findViewById(R.id.status)); //支付状态
			viewHolder.holderView(itemView.findViewById(R.id.accNum)); //账号
			viewHolder.holderView(itemView.findViewById(R.id.trsDate)); //支付日期
			viewHolder.holderView(itemView.findViewById(R.id.procDesc)); //描述

		}

		@Override
		//选中项的回调方法，目前这项不做处理
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}
	}

	//根据转账日期排序
	private class SortByPayDate implements Comparator {
		/**
		 * Returns 0 when dateCompare2 gives the same answer in both directions. Otherwise the
		 * result depends only on dateCompare2 for the two transfer dates.
		 */
		@Override
		public int compare(Object lhs, Object rhs) {
			RenewApplyBO s1 = (RenewApplyBO) lhs;
			RenewApplyBO s2 = (RenewApplyBO) rhs;
			// When only dateCompare2(s1, s2) holds, 1 is returned and s1 sorts after s2. When only
			// the reverse holds, -1 is returned and s1 sorts first.
			boolean forward = TPLDateTool.dateCompare2(s1.getTrsDate(), s2.getTrsDate());
			boolean backward = TPLDateTool.dateCompare2(s2.getTrsDate(), s1.getTrsDate());
			if(forward == backward)
			{
				return 0;
			}
			if(forward)
			{
				return 1;
			}else
			{
				return -1;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting the looper drops any save messages that have not yet been handled.
		if(handlerThread != null)
			handlerThread.quit();
	}
}
