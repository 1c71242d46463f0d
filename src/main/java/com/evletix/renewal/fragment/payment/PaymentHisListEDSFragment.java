/*
 * Shows one endorsement fee record passed in the fragment arguments together with its payment
 * history, and lets the user resend a payment or start a new one. initWidgetsData fills the header
 * from the record and starts a chain of remote calls: the transfer-status reply sets the record's
 * status text and icon, then asks for the history. The history reply turns status and channel
 * codes into display text, saves the list on a background HandlerThread, adds it to the list the
 * adapter draws, sorts it, and shows the pay button only when the newest record's trans status is
 * "4". The HandlerThread is started in initWidgets and quit in onDestroy.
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

import com.evletix.intserv.endo.payment.endobo.EndoApplyBO;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.bo.payment.PaymentConstant;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.NumberUtils;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayFeeListBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** 续期续保缴费平台. 缴费明细页 */
@SuppressWarnings("unchecked")
public class PaymentHisListEDSFragment extends TPBaseListFragment {
	/**
	 * Action tags passed to hessianRequest and matched again in onResponsSuccess; the fee-status
	 * reply triggers the history request, so 2006 always runs before 2003.
	 */
	private static final int getEndoFeeStatus = 2006;//查询保全缴费列表转账请求状态
	private static final int getEndoPayHis = 2003;   //查询保全缴费历史
	private static final int refreshEndoPay = 2004;  //重发保全支付请求
	private View fgCenterView;
	/**
	 * Backs the adapter; each history reply appends to it and nothing clears it, so a second reply
	 * adds its records after the earlier ones.
	 */
	private List allEndoPaymentHisList = new ArrayList();//查询到的保全缴费历史记录列表
	/**
	 * Holds the list from the latest history reply; the same list object is handed to the
	 * background save.
	 */
	private List storeEndoPayHisList = new ArrayList();  //存储到数据库里的保全缴费历史记录列表
	private ResultBO resultBO;
	private ImageView startPayButton;
	private TextView realName_eds,serviceName_eds,insuredRealName_eds,changeStatus_eds,applyTime_eds,applyName_eds,changeOrganid_eds,bizChannel_eds,statusName_eds;
	/**
	 * Payment id of the shown record, sent as the only parameter of the history query.
	 */
	private String paymentIdIndex;
	private RenewPayFeeListBO payFeeBO;
	private TextView policyCode_eds,productName_eds,feeAmount_eds,ratificationTime_eds;
	private ImageView paymentImg_eds,showDetail_eds,showMain_eds,eye_isopen_eds;
	private LayoutInflater inflater;
	private HandlerThread handlerThread;
    private Handler threadHandler;
    /**
     * When true the rows show full account numbers; when false they are masked.
     */
    private boolean isopen = false;
    private LinearLayout rl_paymentDetail_eds;
    private EndoApplyBO endoApplyBO,lastEndoApplyBO;

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgCenterView = inflater.inflate(R.layout.renewal_payment_his_list_eds, null);
		return fgCenterView;
	}

	@Override
	protected void initTitle() {
		PaymentConstant.setFragmentTitle(titleTv);
		// The title text is set by PaymentConstant just above, so the bar colour follows it: red
		// for 续期收费, pay_title for 复效收费, green for any other title.
		if(titleTv.getText().equals("续期收费")){
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
		} else if(titleTv.getText().equals("复效收费")){
			titleBarLayout.setBackgroundResource(R.drawable.pay_title);
		} else {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
		}
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new PaymentHisListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) fgCenterView.findViewById(R.id.paymentHisListUiTabView_eds);
	}

	@Override
	protected void initWidgets() {
		startPayButton = (ImageView) fgCenterView.findViewById(R.id.startPay);
		policyCode_eds = (TextView) fgCenterView.findViewById(R.id.policyCode_eds);
		feeAmount_eds = (TextView) fgCenterView.findViewById(R.id.feeAmount_eds);
		ratificationTime_eds = (TextView) fgCenterView.findViewById(R.id.ratificationTime_eds);
		paymentImg_eds  = (ImageView) fgCenterView.findViewById(R.id.paymentImg_eds);
		productName_eds = (TextView) fgCenterView.findViewById(R.id.productName_eds);
		showDetail_eds  = (ImageView) fgCenterView.findViewById(R.id.showDetail_eds);
		rl_paymentDetail_eds = (LinearLayout) fgCenterView.findViewById(R.id.rl_paymentDetail_eds);
		// The detail panel starts collapsed.
		rl_paymentDetail_eds.setVisibility(View.GONE);
		
		realName_eds    = (TextView) fgCenterView.findViewById(R.id.realName_eds);
		serviceName_eds = (TextView) fgCenterView.findViewById(R.id.serviceName_eds);
		insuredRealName_eds = (TextView) fgCenterView.findViewById(R.id.insuredRealName_eds);
		changeStatus_eds 	= (TextView) fgCenterView.findViewById(R.id.changeStatus_eds);
		applyTime_eds 		= (TextView) fgCenterView.findViewById(R.id.applyTime_eds);
		applyName_eds 		= (TextView) fgCenterView.findViewById(R.id.applyName_eds);
		changeOrganid_eds 	= (TextView) fgCenterView.findViewById(R.id.changeOrganid_eds);
		bizChannel_eds 		= (TextView) fgCenterView.findViewById(R.id.bizChannel_eds);
		statusName_eds 		= (TextView) fgCenterView.findViewById(R.id.statusName_eds);
		showMain_eds        = (ImageView) fgCenterView.findViewById(R.id.showMain_eds);
		showMain_eds.setVisibility(View.GONE);
        eye_isopen_eds = (ImageView) fgCenterView.findViewById(R.id.eye_isopen_eds);
		
        // Database writes run on this thread's looper instead of the UI thread; only message what
        // 0 is handled, and its obj must be the history list.
        handlerThread = new HandlerThread("com.evletix.renewal.fragment.payment.PaymentHisListEDSFragment.handlerThread");
		handlerThread.start();
		threadHandler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what) {
				case 0:
					List paymentHisList = (List) msg.obj;
					BusiService.saveEndoPaymentHisList(paymentHisList);
					break;
				}
			}
		};
	}

	@Override
	protected void initWidgetsEvent() {
		// Opens the payment screen for this record with no apply record, forwarding CompanyId,
		// ApplicantName and InsuId from this fragment's own arguments, which must therefore be
		// present.
		startPayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentImEDSFragment paymentImEDSfragment = new PaymentImEDSFragment();
				Bundle toPayImBundle= new Bundle();
				toPayImBundle.putSerializable("PayFeeListBO",payFeeBO);
				toPayImBundle.putSerializable("PayFeeApplyBO",null);
				Bundle hisBundle = getArguments();
				toPayImBundle.putSerializable("CompanyId",hisBundle.getString("CompanyId"));
				toPayImBundle.putSerializable("ApplicantName",hisBundle.getString("ApplicantName"));
				toPayImBundle.putSerializable("InsuId",hisBundle.getString("InsuId"));
				paymentImEDSfragment.setArguments(toPayImBundle);
				pushFragmentController(paymentImEDSfragment);
			}
		});
		
		// Tapping the status icon or the showDetail arrow expands the detail panel and swaps the
		// arrows; showMain collapses it again.
		paymentImg_eds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_paymentDetail_eds.setVisibility(View.VISIBLE);
				showDetail_eds.setVisibility(View.GONE);
				showMain_eds.setVisibility(View.VISIBLE);
			}
		});
		
		showDetail_eds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_paymentDetail_eds.setVisibility(View.VISIBLE);
				showDetail_eds.setVisibility(View.GONE);
				showMain_eds.setVisibility(View.VISIBLE);
			}
		});
		
		showMain_eds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_paymentDetail_eds.setVisibility(View.GONE);
				showDetail_eds.setVisibility(View.VISIBLE);
				showMain_eds.setVisibility(View.GONE);
			}
		});
		
		eye_isopen_eds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the masking flag and redraws every row so each account number is rendered
				// again; after the first tap the icon shows eye_open and full numbers appear.
				if(isopen){
					eye_isopen_eds.setBackgroundResource(R.drawable.eye_close);
				} else {
					eye_isopen_eds.setBackgroundResource(R.drawable.eye_open);
				}
				isopen = !isopen;
				adapter.notifyDataSetChanged();
			}
		});
		
	}

	@Override
	protected void refershInitWidgetsData() {
		super.refershInitWidgetsData();
		// Back does not pop this fragment; it pushes a fresh list fragment built from the five
		// query values this fragment received.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle hisBundle= getArguments();
				Bundle bundle=new Bundle();
				bundle.putString("CompanyId",hisBundle.getString("CompanyId"));
				bundle.putString("ApplicantName",hisBundle.getString("ApplicantName"));
				bundle.putString("InsuId",hisBundle.getString("InsuId"));
				bundle.putString("certiCode",hisBundle.getString("certiCode"));
				bundle.putString("celler",hisBundle.getString("celler"));
				PaymentListEDSFragment edsPaymentList = new PaymentListEDSFragment();
				edsPaymentList.setArguments(bundle);
				pushFragmentController(edsPaymentList);
			}
		});
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsData() {
		// Reads the record passed under PayFeeListBO; a missing argument fails on the next line.
		payFeeBO = (RenewPayFeeListBO) getArguments().get("PayFeeListBO");
		paymentIdIndex   = payFeeBO.getPaymentId();
		policyCode_eds.setText(payFeeBO.getPolicyCode());
		productName_eds.setText(payFeeBO.getProductName());
		// The fee amount goes through NumberUtils.commonFormatNumStr before display, unlike the
		// other header fields, which are shown as they come.
		feeAmount_eds.setText(NumberUtils.commonFormatNumStr(payFeeBO.getFeeAmount()));
		ratificationTime_eds.setText(payFeeBO.getRatificationTime());
		realName_eds.setText(payFeeBO.getRealName());
		insuredRealName_eds.setText(payFeeBO.getInsuredRealName());
		serviceName_eds.setText(payFeeBO.getServiceName());
		changeStatus_eds.setText(payFeeBO.getChangeStatus());
		applyTime_eds.setText(payFeeBO.getApplyTime());
		applyName_eds.setText(payFeeBO.getApplyName());
		changeOrganid_eds.setText(payFeeBO.getChangeOrganId());
		bizChannel_eds.setText(payFeeBO.getBizChannel());
		statusName_eds.setText(payFeeBO.getStateName());

		// The status query takes a list of payment ids; here it holds only this record's id, so
		// the reply is matched against that id below.
		List premList = new ArrayList();
		premList.add(payFeeBO.getPaymentId());
		hessianRequest(this, getEndoFeeStatus, "查询保全缴费列表转账请求状态", 
				new Object[]{premList}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch(actionTag) {
		//查询保全缴费支付历史记录
		case getEndoPayHis:
			LogUtils.i("查询保全缴费历史记录");
			resultBO = (ResultBO)resData;
			// The codes in each record are replaced by text before the list is sent for saving, so
			// the stored records hold the descriptions, not the raw codes.
			storeEndoPayHisList = (List)resultBO.getResultObj();
			if(storeEndoPayHisList != null && storeEndoPayHisList.size() > 0 ){
				for(int i = 0;i<storeEndoPayHisList.size();i++){
					endoApplyBO = (EndoApplyBO)storeEndoPayHisList.get(i);
					switchPayStatus(endoApplyBO);
					switchPayForwardWay(endoApplyBO);
				}
				Message savePaymentHisListMsg = new Message();
				savePaymentHisListMsg.what = 0;
				savePaymentHisListMsg.obj = storeEndoPayHisList;
				threadHandler.sendMessage(savePaymentHisListMsg);
				
				for(int j = 0;j<storeEndoPayHisList.size();j++){
					allEndoPaymentHisList.add(storeEndoPayHisList.get(j));
				}
				 // SortByPayDate returns 0 for equal dates. The latest-status check below reads element 0 of
				 // the sorted list as the newest record.
				 Collections.sort(allEndoPaymentHisList, new SortByPayDate());
				 
				//获取最新一条支付历史的支付状态
				 lastEndoApplyBO=(EndoApplyBO)allEndoPaymentHisList.get(0);
				 String transStatus = lastEndoApplyBO.getTransStatus();
				 // Trans status "4" on the newest record shows the pay button; any other value
				 // hides it and resizes the table.
				 if (transStatus.equals("4")) {
						startPayButton.setVisibility(View.VISIBLE);
					}
					else {
						startPayButton.setVisibility(View.GONE);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tableView.getLayoutParams();
						// A MATCH_PARENT width and WRAP_CONTENT height, so the table only takes
						// the height of its rows once the button is hidden.
						android.widget.LinearLayout.LayoutParams lp = 
					    new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tableView.setLayoutParams(lp);
					}
				adapter.notifyDataSetChanged();
			}else{
				// An empty or null history shows a no-data dialog and leaves the pay button and
				// the table as they are.
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "无相关数据", null);
			}
			break;
		//重发保全支付请求
		case refreshEndoPay:
			LogUtils.i("重发保全支付请求应答");
			// Reply to a resend from a row icon: the result fragment gets this record, the raw
			// reply and the five query values from this fragment's arguments.
			resultBO = (ResultBO)resData;
			Bundle queryBundle = getArguments();
			PaymentResultEDSFragment paymentResultEDSFragment = new PaymentResultEDSFragment();
			Bundle bundle=new Bundle();
			bundle.putSerializable("PaymentEDSPayFeeBO",payFeeBO);
			bundle.putSerializable("PaymentEDSResultBO",resultBO);
			bundle.putString("CompanyId",queryBundle.getString("CompanyId"));
			bundle.putString("ApplicantName",queryBundle.getString("ApplicantName"));
			bundle.putString("InsuId",queryBundle.getString("InsuId"));
			bundle.putString("certiCode",queryBundle.getString("certiCode"));
			bundle.putString("celler",queryBundle.getString("celler"));
			paymentResultEDSFragment.setArguments(bundle);
			pushFragmentController(paymentResultEDSFragment);
			break;
		//查询保全缴费转账请求状态
		case getEndoFeeStatus:
			LogUtils.i("查询保全缴费列表转账请求状态");
			resultBO = (ResultBO)resData;
			// A null result list skips the matching below, but the icon is still set and the
			// history request still sent.
			List resultList = (List)resultBO.getResultObj();
			if(resultList != null){
				LogUtils.i("查询保全缴费列表转账请求状态列表个数: "+resultList.size());
				for(int i = 0 ; i < resultList.size(); i++) {
					Map resultMap  = (Map) resultList.get(i);
					String payment_id = (String) resultMap.get("PAYMENT_ID");
					String stamps = (String) resultMap.get("STAMPS");
					String status = (String) resultMap.get("STATUS");
					LogUtils.i("======PAYMENT_ID====== "+payment_id);
					LogUtils.i("======STAMPS======= "+stamps);
					LogUtils.i("======STATUS======= "+status);
					// Only entries whose PAYMENT_ID equals this record's id change its status
					// name; STAMPS NOT_PAY, PAYED, PAYING and OTHERS map to text, and any other
					// value leaves the name as it was.
					if (payFeeBO.getPaymentId().equals(payment_id)) {
						if (stamps.equals("NOT_PAY")) {
							payFeeBO.setStatusName("未缴费");
						} else if (stamps.equals("PAYED")) {
							payFeeBO.setStatusName("已缴费");
						} else if(stamps.equals("PAYING")){
							payFeeBO.setStatusName("缴费中");
						} else if(stamps.equals("OTHERS")){
							payFeeBO.setStatusName("未知状态");
						}
					}
				}
			} 
			String feeStatusName = payFeeBO.getStatusName();
			// The icon follows the status name: 已缴费 gives payed, 缴费中 paying, 未缴费 no_pay, and any
			// other name clears the image with resource 0.
			if (feeStatusName.equals("已缴费")) {
				paymentImg_eds.setImageResource(R.drawable.payed);
			} else if (feeStatusName.equals("缴费中")) {
				paymentImg_eds.setImageResource(R.drawable.paying);
			} else if (feeStatusName.equals("未缴费")) {
				paymentImg_eds.setImageResource(R.drawable.no_pay);
			} else {
				paymentImg_eds.setImageResource(0);
			}
			// Second step of the chain, sent only after the status reply so the history follows
			// the updated header.
			hessianRequest(this, getEndoPayHis, "查询保全缴费历史记录",
					new Object[]{paymentIdIndex}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			break;
		}
	}

	/** 将表中存储的支付状态转为相应汉字描述 */
	private void switchPayStatus(EndoApplyBO endoApplyBO) {
		// Maps codes "1" to "8" to their text, for example "3" becomes 支付成功; any other code, such
		// as "9", is overwritten with an empty string.
		String payHisStatus = endoApplyBO.getStatus();
		String statusDesc = "";
		if(payHisStatus.equals("1") ) {
			statusDesc = "待加锁";
		} else if ( payHisStatus.equals("2") ) {
			statusDesc = "已发送待返回";
		} else if ( payHisStatus.equals("3") ) {
			statusDesc = "支付成功";
		} else if ( payHisStatus.equals("4") ) {
			statusDesc = "支付失败";
		} else if ( payHisStatus.equals("5") ) {
			statusDesc = "支付状态不确定";
		} else if ( payHisStatus.equals("6") ) {
			statusDesc = "申请撤销";
		} else if ( payHisStatus.equals("7") ) {
			statusDesc = "待发送";
		} else if ( payHisStatus.equals("8") ) {
			statusDesc = "加锁失败";
		}
		endoApplyBO.setStatus(statusDesc);
	}
	
	/** 将表中存储的转发渠道转为相应描述 */
	private void switchPayForwardWay(EndoApplyBO endoApplyBO) {
		// A null channel is left untouched; a known code such as XQAPP0001_2 becomes 快钱, and any
		// other non-null code becomes an empty string.
		String payForwardWay = endoApplyBO.getForwardWay();
		String forwardWayDesc = "";
		if(payForwardWay != null){
			if(payForwardWay.equals("XQAPP0001") ) {
				forwardWayDesc = "财付通";
			} else if ( payForwardWay.equals("XQAPP0001_1") ) {
				forwardWayDesc = "广州银联";
			} else if ( payForwardWay.equals("XQAPP0001_2") ) {
				forwardWayDesc = "快钱";
			} else if ( payForwardWay.equals("XQAPP0001_3") ) {
				forwardWayDesc = "银联商务";
			} else if ( payForwardWay.equals("XQAPP0001_4") ) {
				forwardWayDesc = "保融";
			} else if ( payForwardWay.equals("XQAPP0001_5") ) {
				forwardWayDesc = "金联万家";
			}
			endoApplyBO.setForwardWay(forwardWayDesc);
		}
	}

	/** 行事件 */
	private class PaymentHisListAdapter extends UITableViewAdapter
	{
		/**
		 * Rows come from allEndoPaymentHisList; every row uses the single layout inflated in
		 * viewWithType.
		 */
		public int rowsInSection(int section){
			return allEndoPaymentHisList != null ? allEndoPaymentHisList.size() : 0;
		}

		public int viewTypeCount()
		{
			return 1;
		}

		public int getItemViewType(IndexPath indexPath)
		{
			return 0;
		}

		@Override
		public View viewWithType(int type){
			View v = inflater.inflate(R.layout.renewal_payment_his_list_item, null);
			return v;
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder){
			// Registers the row root and each child view so initViewForRowAtIndexPath can find
			// them through the holder.
			holder.holderView(view);
			holder.holderView(view.findViewById(R.id.applyId));
			holder.holderView(view.findViewById(R.id.operateUser));
			holder.holderView(view.findViewById(R.id.issueBankName));
			holder.holderView(view.findViewById(R.id.fcd));
			holder.holderView(view.findViewById(R.id.forwardWay));
			holder.holderView(view.findViewById(R.id.amount));
			holder.holderView(view.findViewById(R.id.payhis_img));
			holder.holderView(view.findViewById(R.id.status));
			holder.holderView(view.findViewById(R.id.accNum));
			holder.holderView(view.findViewById(R.id.trsDate));
			holder.holderView(view.findViewById(R.id.procDesc));
		}

		@Override
		public void initViewForRowAtIndexPath(final IndexPath indexPath, int type, final ViewHolder holder){
			TextView applyId       = (TextView)holder.findViewById(R.id.applyId);
			TextView operateUser   = (TextView)holder.findViewById(R.id.operateUser);
			TextView issueBankName = (TextView)holder.findViewById(R.id.issueBankName);
			TextView fcd           = (TextView)holder.findViewById(R.id.fcd);
			TextView forwardWay    = (TextView)holder.findViewById(R.id.forwardWay);
			TextView amount        = (TextView)holder.findViewById(R.id.amount);
			ImageView payhisImage  = (ImageView)holder.findViewById(R.id.payhis_img);
			TextView statusName    = (TextView)holder.findViewById(R.id.status);
			TextView accNum        = (TextView)holder.findViewById(R.id.accNum);
			TextView trsDate       = (TextView)holder.findViewById(R.id.trsDate);
			TextView procDesc      = (TextView)holder.findViewById(R.id.procDesc);
			
			if(allEndoPaymentHisList != null && allEndoPaymentHisList.size()>0){
				// The row index maps directly to the sorted list, so row 0 is the record the
				// pay-button check read.
				final EndoApplyBO endoApply =(EndoApplyBO) allEndoPaymentHisList.get(indexPath.row);
				applyId.setText(String.valueOf(endoApply.getApplyId()));
				
				operateUser.setText(endoApply.getOperateUser());
				issueBankName.setText(endoApply.getIssueBankName());
				fcd.setText(DateUtils.dateToString(endoApply.getFcd(),"yyyy-MM-dd"));
				forwardWay.setText(endoApply.getForwardWay());
				// getAmount must be non-null here, since toString is called on it before
				// formatting.
				amount.setText(NumberUtils.commonFormatNumStr(endoApply.getAmount().toString()));
				
				String transStatus  = endoApply.getTransStatus();
				// Trans status 2, 3, 10, 11, 12, 21 or 88 shows the resend icon; any other value,
				// including "4", hides it.
				if(transStatus.equals("2") || transStatus.equals("3") || transStatus.equals("10")
						|| transStatus.equals("11") || transStatus.equals("12")|| transStatus.equals("21")
						 ||transStatus.equals("88")){
					payhisImage.setVisibility(View.VISIBLE);
				} else {
					payhisImage.setVisibility(View.GONE);
				}
				statusName.setText(endoApply.getStatus());
				
				if (isopen) {
					accNum.setText(endoApply.getAccNum());
				} else {
					// Masked form keeps the first and last four characters, for example 1234567890
					// becomes 1234****7890; a number of eight characters or fewer, or an empty
					// one, shows only ****.
					String AccNum = "****"; 
					if (!EmptyUtil.isEmpty(endoApply.getAccNum()) && endoApply.getAccNum().length() > 8) {
						AccNum = endoApply.getAccNum();
						AccNum = AccNum.substring(0, 4) + "****" + AccNum.substring(AccNum.length() - 4 );
					}
					accNum.setText(AccNum);
				}
				
				trsDate.setText(DateUtils.dateToString(endoApply.getTrsDate(),"yyyy-MM-dd"));
				procDesc.setText(endoApply.getProcDesc());
				
				// The listener captures this row's record, so a tap resends that record's
				// transaction number even after the row is reused.
				payhisImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						refreshPay(endoApply.getTransNo());
					}
				});
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}
	}

	/** 按日期排序 */
	private class SortByPayDate implements Comparator{
		@Override
		public int compare(Object o1, Object o2) {
			// Each element must be an EndoApplyBO; the order depends only on how
			// TPLDateTool.dateCompare2 treats the two trade dates.
			EndoApplyBO s1 = (EndoApplyBO) o1;
			EndoApplyBO s2 = (EndoApplyBO) o2;
          // Returns 1 when dateCompare2 holds for the pair only, -1 when it holds for the
          // reversed pair only, otherwise 0.
          boolean forward = TPLDateTool.dateCompare2(s1.getTrsDate(),s2.getTrsDate());
          boolean reverse = TPLDateTool.dateCompare2(s2.getTrsDate(),s1.getTrsDate());
          if (forward == reverse){
           return 0;
          }
          if (forward){
           return 1;
          }
           return -1;
		}
	}

	/**
	 * Sends a resend request for one transaction; the reply is handled in the refreshEndoPay case,
	 * which opens the result screen.
	 */
	public void refreshPay(String transNo){
		hessianRequest(this, refreshEndoPay, "重发保全支付请求", 
				new Object[]{transNo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting stops the save thread's looper; save messages it has not yet handled are
		// dropped.
		if(handlerThread != null)
			handlerThread.quit();
	};
}
