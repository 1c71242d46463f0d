/*
 * Shows a paged list of policy records fetched from a remote service, and lets the user expand
 * each row, dial the numbers shown on it, or open a detail screen. initWidgetsData builds a query
 * map from the fragment arguments and requests page 1. onTableViewLoadMore requests the next page
 * with the same map and user name. Both requests carry the getPolicyInfo tag, so onResponsSuccess
 * wraps each returned record in a MyPolicyQueryBO, appends it to one growing list and redraws.
 * PolicyListAdapter sizes and binds rows from that shared list, and keeps each row's expanded
 * state in the wrapper's show flag so it survives view reuse.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.PolicyQueryBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.policy.MyPolicyQueryBO;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolicyListFragment extends TPBaseListFragment {

	/**
	 * Action tag sent with every policy query and matched in onResponsSuccess; responses with any
	 * other tag are ignored there.
	 */
	private static final int getPolicyInfo = 2011;
	private View fgview;
	private LayoutInflater inflater;
	/**
	 * Query conditions copied from the arguments once in initWidgetsData and reused unchanged for
	 * every later page request.
	 */
	private HashMap<String, String> map;
	/**
	 * Refers to the same object as list once the first non-empty page arrives, because
	 * wrapPolicyList returns list itself; the adapter reads only this field.
	 */
	List<MyPolicyQueryBO> myPolicyQuerylist;
	private List<PolicyQueryBO> policyList;
	private PageInfo pageInfo;
	private ResultBO resultBO;
	/**
	 * Accumulates wrappers across all pages and is never cleared, so each loaded page is appended
	 * after the earlier ones.
	 */
	List<MyPolicyQueryBO> list = new ArrayList<MyPolicyQueryBO>();
	/**
	 * Read once when the fragment object is constructed, so a login user must already exist then;
	 * the same name is sent with every page request.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		this.inflater = inflater;
		// Inflated without a parent; setTableView looks the table up inside this view, so it
		// depends on this having run.
		fgview = this.inflater.inflate(R.layout.renewal_policy_list, null);
		return fgview;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new PolicyListAdapter();

		return adapter;
	}

	@Override
	protected void setTableView() {

		tableView = (UITableView) fgview.findViewById(R.id.policyListUiTabView);
		needRefresh = true;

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
	protected void initTitle() {

		titleTv.setText("保 单");

		backBtn.setVisibility(View.VISIBLE);

		searchBth.setVisibility(View.GONE);

		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click handler in this class is bracketed by enter and exit calls to the
				// trace engine around its own work.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				PolicyListFragment.this.popupTopFragmentController();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		titleBarLayout.setBackgroundResource(R.drawable.policy_title);

	}

	@Override
	protected void initWidgetsData() {

		// The arguments bundle must be set; any key missing from it is stored in the query map as
		// a null value.
		Bundle bundles = this.getArguments();
		// 查询条件
		map = new HashMap<String, String>();
		map.put("policyCode", bundles.getString("policyCode"));
		map.put("applicantCode", bundles.getString("applicantCode"));
		map.put("applicantName", bundles.getString("applicantName"));
		map.put("tel1", bundles.getString("tel1"));
		map.put("celler", bundles.getString("caller"));
		map.put("insuredName", bundles.getString("insuredName"));
		map.put("insuredPhone", bundles.getString("insuredPhone"));
		map.put("insuredCard", bundles.getString("insuredCard"));
		map.put("coststatus", bundles.getString("coststatus"));
		map.put("policystatus", bundles.getString("policystatus"));
		map.put("liabilityState", bundles.getString("liabilityState"));
		map.put("feeStatus", bundles.getString("feeStatus"));
		// The first request asks for page 1 with maxPageSize in the middle slot, while load-more
		// passes the server's total count there instead.
		pageInfo = new PageInfo(1, maxPageSize, pageSize);
		hessianRequest(this, getPolicyInfo, "保单信息查询", new Object[] { map, userName,
				pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	// 翻页
	@Override
	protected void onTableViewLoadMore() {

		// Example: if the last response reported page 2, this requests page 3 with the same query
		// map, user name and page size.
		pageInfo = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);

		hessianRequest(this, getPolicyInfo, "保单信息查询", new Object[] { map, userName,
				pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getPolicyInfo: // 查询保单信息
			resultBO = (ResultBO) resData;
			// The page info returned by the server replaces the one that was sent and is passed to
			// the base list before any rows are added.
			pageInfo = resultBO.getPageInfo();
			this.setPageInfo(pageInfo);
			policyList = (List<PolicyQueryBO>) resultBO.getResultObj();
			// A null or empty page leaves the shown rows as they were, shows only a notice dialog
			// and skips onMoreItemManagement.
			if (null != policyList && policyList.size() > 0) {

				// Appends this page to the accumulated list; with 20 rows already loaded and 10
				// returned, the adapter then reports 30 rows.
				myPolicyQuerylist = this.wrapPolicyList(policyList);
				// Redraws every row, including rows from earlier pages.
				adapter.notifyDataSetChanged();
				super.onMoreItemManagement();
			} else {
				DialogHelper.showConfirmDialog(this.getActivity(), "提示信息", "没有相关数据");
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Wraps each record with its show flag cleared, so new rows start collapsed; only row 0 is
	 * forced open, and that happens when it is bound.
	 */
	private List<MyPolicyQueryBO> wrapPolicyList(List<PolicyQueryBO> policyList) {

		for (int i = 0; i < policyList.size(); i++) {
			PolicyQueryBO policyQueryBO = policyList.get(i);
			MyPolicyQueryBO mMyPolicyQueryBO = new MyPolicyQueryBO(
					policyQueryBO);
			mMyPolicyQueryBO.setShowFlag(false);
			list.add(mMyPolicyQueryBO);
		}
		return list;

	}

	/**
	 * Views are reused between rows, so each bind resets every visibility and click listener that
	 * a previous row may have left behind.
	 */
	private class PolicyListAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// Returns 0 until the first non-empty response arrives, while the list field is still
			// null.
			return myPolicyQuerylist != null ? myPolicyQuerylist.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return indexPath.row == -1 ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {

			// One layout serves every row and is inflated without a parent.
			return inflater.inflate(R.layout.renewal_policy_list_item, null);
		}

		@Override
		public void initViewHolder(int type, View itemView, ViewHolder viewHolder) {

			// Registers the row root and each child view so initViewForRowAtIndexPath can later
			// fetch them by id through the holder.
			viewHolder.holderView(itemView);
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tv_policyCode));
			viewHolder.holderView(itemView.findViewById(R.id.tv_applicantId));
			viewHolder.holderView(itemView.findViewById(R.id.tv_validateDate));
			viewHolder.holderView(itemView.findViewById(R.id.tv_premiumYear));
			viewHolder.holderView(itemView.findViewById(R.id.tv_realName));
			viewHolder.holderView(itemView.findViewById(R.id.tv_applyDate));
			viewHolder.holderView(itemView.findViewById(R.id.tv_liabilityState));
			viewHolder.holderView(itemView.findViewById(R.id.tv_certiCode));
			viewHolder.holderView(itemView.findViewById(R.id.tv_agentMobile));
			viewHolder.holderView(itemView.findViewById(R.id.tv_contractBene));
			viewHolder.holderView(itemView.findViewById(R.id.tv_serviceMobile));
			viewHolder.holderView(itemView.findViewById(R.id.tv_insured));
			viewHolder.holderView(itemView.findViewById(R.id.img_more));
			viewHolder.holderView(itemView.findViewById(R.id.img_less));
			viewHolder.holderView(itemView.findViewById(R.id.img_sellChannel));
			viewHolder.holderView(itemView.findViewById(R.id.img_agentMobile));
			viewHolder.holderView(itemView.findViewById(R.id.img_serviceMobile));
			viewHolder.holderView(itemView.findViewById(R.id.detailshow));

			viewHolder.holderView(itemView.findViewById(R.id.tv_xybStatus));
			viewHolder.holderView(itemView.findViewById(R.id.tv_historyVisit));

		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
			TextView tv_policyCode = (TextView) holder
					.findViewById(R.id.tv_policyCode);
			TextView tv_applicantId = (TextView) holder
					.findViewById(R.id.tv_applicantId);
			TextView tv_validateDate = (TextView) holder
					.findViewById(R.id.tv_validateDate);
			TextView tv_premiumYear = (TextView) holder
					.findViewById(R.id.tv_premiumYear);
			TextView tv_realName = (TextView) holder
					.findViewById(R.id.tv_realName);
			TextView tv_applyDate = (TextView) holder
					.findViewById(R.id.tv_applyDate);
			TextView tv_liabilityState = (TextView) holder
					.findViewById(R.id.tv_liabilityState);
			TextView tv_certiCode = (TextView) holder
					.findViewById(R.id.tv_certiCode);
			TextView tv_agentMobile = (TextView) holder
					.findViewById(R.id.tv_agentMobile);
			TextView tv_contractBne = (TextView) holder
					.findViewById(R.id.tv_contractBene);
			TextView tv_serviceMobile = (TextView) holder
					.findViewById(R.id.tv_serviceMobile);
			TextView tv_insured = (TextView) holder
					.findViewById(R.id.tv_insured);
			TextView tv_xybStatus = (TextView) holder
					.findViewById(R.id.tv_xybStatus);
			TextView tv_historyVisit = (TextView) holder
					.findViewById(R.id.tv_historyVisit);

			final LinearLayout showDetail = (LinearLayout) holder
					.findViewById(R.id.detailshow);

			ImageView ImgserviceMobile = (ImageView) holder
					.findViewById(R.id.img_serviceMobile);
			ImageView ImgagentMobile = (ImageView) holder
					.findViewById(R.id.img_agentMobile);
			ImageView ImgsellChannel = (ImageView) holder
					.findViewById(R.id.img_sellChannel);
			final ImageView Imgmore = (ImageView) holder
					.findViewById(R.id.img_more);
			final ImageView Imgless = (ImageView) holder
					.findViewById(R.id.img_less);

			if (myPolicyQuerylist != null && myPolicyQuerylist.size() > 0) {

				// The row index is used directly, so it must be below the list size.
				final MyPolicyQueryBO mypolicyQuery = myPolicyQuerylist
						.get(indexPath.row);

				// 第一行默认展开详情
				if (indexPath.row == 0) {

					// The flag is set on every bind of row 0, so row 0 shows expanded again
					// whenever it is rebound, even if the user collapsed it.
					mypolicyQuery.setShowFlag(true);

				}

				// Each value read here with toString() must be non-null, or binding throws a
				// NullPointerException.
				tv_policyCode.setText(mypolicyQuery.getPolicyQuery()
						.getPolicyCode().toString());
				tv_applicantId.setText(mypolicyQuery.getPolicyQuery()
						.getApplicantId() + "");
				tv_validateDate.setText(DateUtils.dateToString(mypolicyQuery
						.getPolicyQuery().getValidateDate(), "yyyy-MM-dd"));
				tv_premiumYear.setText(mypolicyQuery.getPolicyQuery()
						.getPremiumYear().toString());
				tv_realName.setText(mypolicyQuery.getPolicyQuery()
						.getRealName().toString());
				tv_applyDate.setText(DateUtils.dateToString(mypolicyQuery
						.getPolicyQuery().getApplyDate(), "yyyy-MM-dd"));
				tv_liabilityState.setText(mypolicyQuery.getPolicyQuery()
						.getLiabilityState().toString());
				tv_certiCode.setText(mypolicyQuery.getPolicyQuery()
						.getCertiCode().toString());
				tv_agentMobile.setText(mypolicyQuery.getPolicyQuery()
						.getAgentMobile().toString());

				// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
				// shift when the number is blank.
				if (!StringUtils.isBlank(mypolicyQuery.getPolicyQuery()
						.getAgentMobile().toString())) {

					ImgagentMobile.setVisibility(View.VISIBLE);
				} else {

					ImgagentMobile.setVisibility(View.INVISIBLE);

				}

				tv_contractBne.setText(mypolicyQuery.getPolicyQuery()
						.getContractBene().toString());
				tv_serviceMobile.setText(mypolicyQuery.getPolicyQuery()
						.getServiceMobile().toString());

				if (!StringUtils.isBlank(mypolicyQuery.getPolicyQuery()
						.getServiceMobile().toString())) {

					ImgserviceMobile.setVisibility(View.VISIBLE);
				} else {

					ImgserviceMobile.setVisibility(View.INVISIBLE);
				}

				tv_xybStatus.setText(Tools.toString(mypolicyQuery
						.getPolicyQuery().getXybStatusSec()));

				System.out.println("销售渠道"
						+ mypolicyQuery.getPolicyQuery().getSellChannel());

				// Maps the sales channel to one of three icons by exact string match, with the
				// last icon shared by three channel values.
				if (mypolicyQuery.getPolicyQuery().getSellChannel()
						.equals("个险")) {
					ImgsellChannel
							.setImageResource(R.drawable.policy_sellchannel_ge);

				} else if (mypolicyQuery.getPolicyQuery().getSellChannel()
						.equals("银行代理")) {
					ImgsellChannel
							.setImageResource(R.drawable.policy_sellchannel_yin);

				} else if (mypolicyQuery.getPolicyQuery().getSellChannel()
						.equals("电销")

						|| mypolicyQuery.getPolicyQuery().getSellChannel()
								.equals("网销")
						|| mypolicyQuery.getPolicyQuery().getSellChannel()
								.equals("多元")) {

					ImgsellChannel
							.setImageResource(R.drawable.policy_sellchannel_dian);
				} else {
					// Clearing the image stops a reused row from keeping the icon of the row it
					// showed before.
					ImgsellChannel.setImageDrawable(null);
				}

				if (indexPath.row != 0) {
					showDetail.setVisibility(View.GONE);
					Imgmore.setVisibility(View.VISIBLE);

				}

				// Copied into final locals so the listeners below use this row's values at click
				// time instead of reading the list again.
				final String serviceMobileStr = mypolicyQuery.getPolicyQuery()
						.getServiceMobile();

				final String agentMobileStr = mypolicyQuery.getPolicyQuery()
						.getAgentMobile();

				final String insurance_code = mypolicyQuery.getPolicyQuery()
						.getPolicyCode();

				final String applicantID = mypolicyQuery.getPolicyQuery()
						.getApplicantId() + "";

				final String renewalType = mypolicyQuery.getPolicyQuery()
						.getRenewalType();

				final String liabilityState = mypolicyQuery.getPolicyQuery()
						.getLiabilityState();

				final long policyId = mypolicyQuery.getPolicyQuery()
						.getPolicyId();

				final long taskId = mypolicyQuery.getPolicyQuery().getTaskId();

				// Expanding writes the flag back to the wrapper, so the row stays expanded when it
				// is rebound after scrolling.
				Imgmore.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);

						mypolicyQuery.setShowFlag(true);
						Imgless.setVisibility(View.VISIBLE);
						Imgmore.setVisibility(View.GONE);

						showDetail.setVisibility(View.VISIBLE);
						NBSEventTraceEngine.onClickEventExit();
					}
				});

				Imgless.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);

						// Collapsing clears the stored flag, but for row 0 the bind above sets it
						// again on the next rebind.
						mypolicyQuery.setShowFlag(false);
						Imgmore.setVisibility(View.VISIBLE);
						Imgless.setVisibility(View.GONE);
						showDetail.setVisibility(View.GONE);
						NBSEventTraceEngine.onClickEventExit();

					}
				});

				// The stored flag decides the final state of the toggle icons and the detail area,
				// replacing the collapse applied to rows other than 0 above.
				if (mypolicyQuery.isShowFlag()) {

					Imgless.setVisibility(View.VISIBLE);
					Imgmore.setVisibility(View.GONE);
					showDetail.setVisibility(View.VISIBLE);

				} else {
					Imgmore.setVisibility(View.VISIBLE);
					Imgless.setVisibility(View.GONE);
					showDetail.setVisibility(View.GONE);

				}

				ImgserviceMobile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call; the new-task flag starts it as its own task.
						Intent intentPhone = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + serviceMobileStr));
						intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PolicyListFragment.this.startActivity(intentPhone);
						NBSEventTraceEngine.onClickEventExit();

					}
				});

				ImgagentMobile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// Same dial behaviour as the service number, using the agent number
						// captured for this row.
						Intent intentPhone = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + agentMobileStr));
						intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PolicyListFragment.this.startActivity(intentPhone);
						NBSEventTraceEngine.onClickEventExit();

					}
				});

				// 已终止的保单不可进入详情
				if (!mypolicyQuery.getPolicyQuery().getLiabilityState()
						.toString().equals("终止")) {

					// This listener and the policy-code listener send the same arguments and
					// differ only in their "from" value.
					tv_historyVisit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);

							InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();

							Bundle bundle = new Bundle();
							bundle.putString("insurance_code", insurance_code);
							bundle.putString("customerId", applicantID);
							bundle.putString("renewalType", renewalType);
							bundle.putString("liabilityState", liabilityState);
							bundle.putLong("taskId", taskId);
							bundle.putString("from", "historyVisit");
							toInsuranceFrag.setArguments(bundle);
							// Replaces the center content with the detail fragment through the
							// container held by the base class.
							container.setCenterSlideFragment(toInsuranceFrag);
							NBSEventTraceEngine.onClickEventExit();
						}
					});

					tv_policyCode.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);

							InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();

							Bundle bundle = new Bundle();
							bundle.putString("insurance_code", insurance_code);
							bundle.putString("customerId", applicantID);
							bundle.putString("renewalType", renewalType);
							bundle.putString("liabilityState", liabilityState);
							bundle.putLong("taskId", taskId);
							bundle.putString("from", "policyCode");

							toInsuranceFrag.setArguments(bundle);
							container.setCenterSlideFragment(toInsuranceFrag);
							NBSEventTraceEngine.onClickEventExit();
						}
					});

				} else {
					// Clears listeners that a reused view may still hold from a non-terminated
					// row, so a terminated row never opens the detail screen.
					tv_historyVisit.setOnClickListener(null);
					tv_policyCode.setOnClickListener(null);
				}

				// Opens PolicyInsuredListDialogFragment with policyId as its only argument and an
				// empty tag; this listener is set for every row, terminated or not.
				tv_insured.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);

						PolicyInsuredListDialogFragment policyInsuredListDialogFragment = new PolicyInsuredListDialogFragment();
						Bundle bundle = new Bundle();
						bundle.putLong("policyId", policyId);
						policyInsuredListDialogFragment.setArguments(bundle);
						policyInsuredListDialogFragment.show(
								PolicyListFragment.this.getFragmentManager(),
								"");
						NBSEventTraceEngine.onClickEventExit();
					}

				});

			}

		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {

			// Guards taps that arrive before any data has loaded or when the list is empty.
			if (EmptyUtil.isEmpty(myPolicyQuerylist)) {
				return;
			}

			// A tap on a row index at or beyond the list size is ignored.
			if (indexPath.row < myPolicyQuerylist.size()) {

				final PolicyQueryBO policyQueryBO = myPolicyQuerylist
						.get(indexPath.row).getPolicyQuery();

				// Applies the same termination check as the row links, so a tap on a terminated
				// row does nothing.
				if (!policyQueryBO.getLiabilityState().toString()
						.equals("终止")) {

					InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();

					Bundle bundle = new Bundle();
					bundle.putString("insurance_code",
							policyQueryBO.getPolicyCode());
					bundle.putString("customerId",
							policyQueryBO.getApplicantId() + "");
					bundle.putString("renewalType",
							policyQueryBO.getRenewalType());
					bundle.putString("liabilityState",
							policyQueryBO.getLiabilityState());
					bundle.putLong("taskId", policyQueryBO.getTaskId());
					// Opens the same detail fragment as the two row links, with the same arguments
					// but a third "from" value.
					bundle.putString("from", "VisitWrite");

					toInsuranceFrag.setArguments(bundle);
					container.setCenterSlideFragment(toInsuranceFrag);
				}
			}

		}

	}

}
