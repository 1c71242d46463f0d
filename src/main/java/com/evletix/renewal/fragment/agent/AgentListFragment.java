/*
 * Shows a paged list of agents fetched by remote call, filtered by the agent code and name passed
 * in the fragment arguments. initWidgetsData sends the first request and onTableViewLoadMore sends
 * each next page, both under tag 2011. onResponsSuccess wraps every returned AgentQueryBO in a
 * MyAgentQueryBO and appends it to one shared list that the inner adapter counts and binds. Each
 * row shows the agent's fields and expands or collapses a detail block through a show flag kept on
 * the wrapper, so reused row views can restore it. Tapping a number icon opens the dialer, and
 * tapping the agent id opens either a detail fragment or a dialog.
 */
package com.evletix.renewal.fragment.agent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.AgentQueryBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.agent.MyAgentQueryBO;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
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

/**
 * 业务员列表查询
 */
public class AgentListFragment extends TPBaseListFragment {

	/**
	 * resultBO, pageInfo and agentList hold only the most recent response; rows from all pages are
	 * kept in list.
	 */
	private ResultBO resultBO;
	private PageInfo pageInfo;
	private List<AgentQueryBO> agentList;
	/** 当前登录用户名 **/
	private String userName = RenewalApplication.getInstance().getLoginUser()
			.getUserName();
	/**
	 * List the adapter counts and binds; it is null until the first response, and from then on it
	 * is the same object as list.
	 */
	List<MyAgentQueryBO> myAgentQuerylist;
	/** 查询页面参数 **/
	private HashMap<String, String> agentMap;
	/** hessian 1.列表信息查询 **/
	private static final int getAgentListInfo = 2011;
	/**
	 * Rebuilt before every request so each call carries the page it asks for.
	 */
	private PageInfo paramPageInfo;
	/**
	 * Set in oninitCenterView and reused by the adapter's viewWithType to inflate each row.
	 */
	private LayoutInflater inflater; // 动态生成view
	/**
	 * Never cleared, so every successful response appends to it; a first page of 50 rows followed
	 * by a page of 20 gives 70 rows.
	 */
	List<MyAgentQueryBO> list = new ArrayList<MyAgentQueryBO>();
	/**
	 * Root of the inflated layout; setTableView looks up the table in it, so oninitCenterView must
	 * run first.
	 */
	private View inView;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated without a parent; the base class places the returned view.
		inView = inflater.inflate(R.layout.renewal_agent_list, null);
		return inView;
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
		// The caller must supply arguments, because a null bundle makes the next lines throw;
		// agent_code and agent_name are sent under the keys serviceCode and serviceName.
		Bundle bundle = getArguments();
		agentMap = new HashMap<String, String>();
		agentMap.put("serviceCode", bundle.getString("agent_code"));
		agentMap.put("serviceName", bundle.getString("agent_name"));
		// 每页50条, 总页数按同一页大小计算
		pageSize = 50;
		// First request asks for page 1 with 50 rows, passing the inherited maxPageSize as the
		// second argument.
		paramPageInfo = new PageInfo(1, maxPageSize,
				50);
		// Arguments go in the order query map, login user name, paging info; the reply comes back
		// to onResponsSuccess under the same tag.
		hessianRequest(this, getAgentListInfo, "业务员信息查询", new Object[] {
				agentMap, userName, paramPageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getAgentListInfo:
			// The cast assumes that replies to this tag are a ResultBO whose result object is a
			// List of AgentQueryBO.
			resultBO = (ResultBO) resData;
			pageInfo = resultBO.getPageInfo();
			// Paging info is handed to the base class before the refresh, so the next load-more
			// can read the current page and total count.
			setPageInfo(pageInfo);
			agentList = (List<AgentQueryBO>) resultBO.getResultObj();
			// Runs even when the page is null; in that case the accumulated list comes back
			// unchanged.
			myAgentQuerylist = wrapAgentList(agentList);
			// Only this page is tested, so an empty later page still shows the no-data dialog
			// while earlier rows stay on screen.
			if (agentList != null && agentList.size() > 0) {
				adapter.notifyDataSetChanged();
				super.onMoreItemManagement();
			} else {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "没有相关数据");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Appends a wrapper for each item of the page to the shared list and returns that list; a null
	 * page appends nothing.
	 */
	private List<MyAgentQueryBO> wrapAgentList(List<AgentQueryBO> agentList) {
		if (agentList == null) {
			return list;
		}
		for (int i = 0; i < agentList.size(); i++) {
			AgentQueryBO agentQueryBO = agentList.get(i);
			MyAgentQueryBO mMyAgentQueryBO = new MyAgentQueryBO(agentQueryBO);
			// New wrappers start collapsed; only row 0 is expanded, and that happens when the row
			// is bound.
			mMyAgentQueryBO.setShowFlag(false);
			list.add(mMyAgentQueryBO);
		}
		return list;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new PolicyListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		this.tableView = (UITableView) inView
				.findViewById(R.id.agent_ListUiTabView);
		this.needRefresh = true;
	}

	@Override
	protected void onTableViewLoadMore() {
		// Asks for the page after the current one, so once page 1 is shown the request is for page
		// 2, along with the total count the base class holds.
		paramPageInfo = new PageInfo(this.getCurPage() + 1,
				this.getTotleCount(),
				50);
		hessianRequest(this, getAgentListInfo, "业务员信息查询", new Object[] {
				agentMap, userName , paramPageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initTitle() {

		// Title bar shows a back button and no search button.
		titleTv.setText("业务员");
		this.backBtn.setVisibility(View.VISIBLE);
		this.searchBth.setVisibility(View.GONE);
		// Back pops this fragment off the fragment controller stack.
		this.backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trace engine's enter and exit calls bracket the handler body, and the same
				// pattern recurs in every click listener below.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				popupTopFragmentController();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		this.titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	/**
	 * Binds each wrapper in myAgentQuerylist to one row built from a single layout.
	 */
	private class PolicyListAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// Returns 0 before the first response arrives, so the table starts empty.
			return myAgentQuerylist != null ? myAgentQuerylist.size() : 0;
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
			return inflater.inflate(R.layout.renewal_agent_item,
					null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {
			// 外层框
			holder.holderView(view);
			// Every child view is registered here so initViewForRowAtIndexPath can fetch it
			// through holder.findViewById.
			holder.holderView(view.findViewById(R.id.agent_id));
			holder.holderView(view.findViewById(R.id.agent_name));
			holder.holderView(view.findViewById(R.id.agent_call));
			holder.holderView(view.findViewById(R.id.agent_phone));
			holder.holderView(view.findViewById(R.id.agent_jobCode));
			holder.holderView(view.findViewById(R.id.agent_orgName));
			holder.holderView(view.findViewById(R.id.agent_usuallyAddress));
			holder.holderView(view.findViewById(R.id.agent_idType));
			holder.holderView(view.findViewById(R.id.agent_inCompanyDate));
			holder.holderView(view.findViewById(R.id.agent_departCate));
			holder.holderView(view.findViewById(R.id.agent_orgId));
			holder.holderView(view.findViewById(R.id.agent_gender));
			holder.holderView(view.findViewById(R.id.agent_birthday));
			holder.holderView(view.findViewById(R.id.agent_marriage));
			holder.holderView(view.findViewById(R.id.agent_nation));
			holder.holderView(view.findViewById(R.id.agent_politics));
			holder.holderView(view.findViewById(R.id.agent_education));
			holder.holderView(view.findViewById(R.id.agent_status));
			holder.holderView(view.findViewById(R.id.agent_spouseName));
			holder.holderView(view.findViewById(R.id.agent_spouseCertiCode));
			// 展示内容点击查看更多
			holder.holderView(view.findViewById(R.id.img_agent_more));
			// 影藏内容点击收起内容
			holder.holderView(view.findViewById(R.id.img_agent_no_showdetail));
			// 整个详细内容框使用整体收起和展开使用
			holder.holderView(view.findViewById(R.id.re_agent_detail));
			holder.holderView(view.findViewById(R.id.agent_phone_image));
			holder.holderView(view.findViewById(R.id.agent_call_image));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
			final TextView agent_id = (TextView) holder
					.findViewById(R.id.agent_id);
			TextView agent_name = (TextView) holder
					.findViewById(R.id.agent_name);
			TextView agent_call = (TextView) holder
					.findViewById(R.id.agent_call);
			TextView agent_phone = (TextView) holder
					.findViewById(R.id.agent_phone);
			TextView agent_jobCode = (TextView) holder
					.findViewById(R.id.agent_jobCode);
			TextView agent_orgName = (TextView) holder
					.findViewById(R.id.agent_orgName);
			TextView agent_usuallyAddress = (TextView) holder
					.findViewById(R.id.agent_usuallyAddress);
			TextView agent_idType = (TextView) holder
					.findViewById(R.id.agent_idType);
			TextView agent_inCompanyDate = (TextView) holder
					.findViewById(R.id.agent_inCompanyDate);
			TextView agent_departCate = (TextView) holder
					.findViewById(R.id.agent_departCate);
			TextView agent_orgId = (TextView) holder
					.findViewById(R.id.agent_orgId);
			TextView agent_gender = (TextView) holder
					.findViewById(R.id.agent_gender);
			TextView agent_birthday = (TextView) holder
					.findViewById(R.id.agent_birthday);
			TextView agent_marriage = (TextView) holder
					.findViewById(R.id.agent_marriage);
			TextView agent_nation = (TextView) holder
					.findViewById(R.id.agent_nation);
			TextView agent_politics = (TextView) holder
					.findViewById(R.id.agent_politics);
			TextView agent_education = (TextView) holder
					.findViewById(R.id.agent_education);
			TextView agent_status = (TextView) holder
					.findViewById(R.id.agent_status);
			TextView agent_spouseName = (TextView) holder
					.findViewById(R.id.agent_spouseName);
			TextView agent_spouseCertiCode = (TextView) holder
					.findViewById(R.id.agent_spouseCertiCode);
			ImageView agent_phone_image = (ImageView) holder
					.findViewById(R.id.agent_phone_image);
			ImageView agent_call_image = (ImageView) holder
					.findViewById(R.id.agent_call_image);
			ImageView img_agent_no_showdetail = (ImageView) holder
					.findViewById(R.id.img_agent_no_showdetail);
			ImageView img_agent_more = (ImageView) holder
					.findViewById(R.id.img_agent_more);
			// 整个详细内容框使用整体收起和展开使用
			final LinearLayout re_agent_detail = (LinearLayout) holder
					.findViewById(R.id.re_agent_detail);
			// 展开整个框中详细内容
			if (myAgentQuerylist != null && myAgentQuerylist.size() > 0) {
				// indexPath.row indexes the accumulated list, so rows from later pages follow
				// those from earlier pages.
				final MyAgentQueryBO myagentQuery = myAgentQuerylist
						.get(indexPath.row);
				// 首行显示
				if (indexPath.row == 0) {
					// Because this runs on every bind, collapsing row 0 lasts only until that row
					// is bound again.
					myagentQuery.setShowFlag(true);
				}
				agent_id.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getEmpNo()));
				agent_name.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getName()));
				agent_call.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getTelephoneNo()));
				agent_phone.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getMobileNo()));
				agent_jobCode.setText(Tools.toString(myagentQuery
						.getAgentQuery().getJobCode()));
				agent_orgName.setText(Tools.toString(myagentQuery
						.getAgentQuery().getOrgName()));
				agent_usuallyAddress.setText(Tools.toString(myagentQuery
						.getAgentQuery().getUsuallyAddress()));
				agent_idType
						.setText(Tools.toString(myagentQuery.getAgentQuery()
								.getIdType()));
				// Both date fields are formatted as year-month-day through DateUtils.
				agent_inCompanyDate.setText(DateUtils.getFormatDate(
						"yyyy-MM-dd", myagentQuery.getAgentQuery()
								.getInCompanyDate()));
				// Department code "1" shows the first label and "3" the second; any other value,
				// including null after Tools.toString, leaves the text blank.
				if (Tools.toString(myagentQuery.getAgentQuery().getDepartCate())
						.equals("1")) {
					agent_departCate.setText("个险");
				} else if (Tools.toString(
						myagentQuery.getAgentQuery().getDepartCate()).equals(
						"3")) {
					agent_departCate.setText("银险");
				} else {
					agent_departCate.setText("");
				}
				agent_orgId.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getOrgId()));
				agent_gender.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getGender()));
				agent_birthday.setText(DateUtils.getFormatDate("yyyy-MM-dd",
						myagentQuery.getAgentQuery().getBirthday()));
				agent_marriage.setText(Tools.toString(myagentQuery
						.getAgentQuery().getMarriage()));
				agent_nation.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getNation()));
				agent_politics.setText(Tools.toString(myagentQuery
						.getAgentQuery().getPolitics()));
				agent_education.setText(Tools.toString(myagentQuery
						.getAgentQuery().getEducation()));
				agent_status.setText(Tools.toString(myagentQuery.getAgentQuery()
						.getStatus()));
				agent_spouseName.setText(Tools.toString(myagentQuery
						.getAgentQuery().getSpouseName()));
				agent_spouseCertiCode.setText(Tools.toString(myagentQuery
						.getAgentQuery().getSpouseCertiCode()));
				// The employee number is captured so the click listener can pass it on.
				final String agentCode = myagentQuery.getAgentQuery().getEmpNo();
				agent_id.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// Source type "1" pushes AgentFragment with the key agent_code, and any
						// other type shows AgentDialogFragment with the key agentCode, so the two
						// targets read different keys.
						if (myagentQuery.getAgentQuery().getAgentTypeSrc()
								.equals("1")) {
							Bundle bundle = new Bundle();
							bundle.putString("agent_code", agentCode);
							AgentFragment agentFragment = new AgentFragment();
							agentFragment.setArguments(bundle);
							pushFragmentController(agentFragment);
						} else {
							AgentDialogFragment agentDialog = new AgentDialogFragment();
							Bundle bundle = new Bundle();
							bundle.putString("agentCode", agentCode);
							agentDialog.setArguments(bundle);
							agentDialog.show(getFragmentManager(), "");
						}
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// 详细内容点击查看更多
				final ImageView img_agent_more2 = img_agent_more;
				img_agent_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// The flag is written to the wrapper, not the view, so the expanded state
						// follows the data when row views are reused.
						myagentQuery.setShowFlag(true);
						re_agent_detail.setVisibility(View.VISIBLE);
						img_agent_more2.setVisibility(View.GONE);
						img_agent_no_showdetail.setVisibility(View.VISIBLE);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// 详细内容点击收起更多
				final ImageView img_agent_no_showdetail2 = img_agent_no_showdetail;
				img_agent_no_showdetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						myagentQuery.setShowFlag(false);
						re_agent_detail.setVisibility(View.GONE);
						img_agent_more2.setVisibility(View.VISIBLE);
						img_agent_no_showdetail2.setVisibility(View.GONE);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// Visibility is reset from the flag on every bind, because a reused view may still
				// show another row's state.
				if (myagentQuery.isShowFlag()) {
					re_agent_detail.setVisibility(View.VISIBLE);
					img_agent_more.setVisibility(View.GONE);
					img_agent_no_showdetail.setVisibility(View.VISIBLE);
				} else {
					re_agent_detail.setVisibility(View.GONE);
					img_agent_more.setVisibility(View.VISIBLE);
					img_agent_no_showdetail.setVisibility(View.GONE);
				}
				// Both numbers go through Tools.toString before the empty-string checks below
				// decide whether each dial icon appears.
				String agentCall = Tools.toString(myagentQuery.getAgentQuery()
						.getTelephoneNo());
				String agentPhone = Tools.toString(myagentQuery.getAgentQuery()
						.getMobileNo());
				// No telephone number hides its icon; the icon is shown and given a listener only
				// when there is text.
				if (agentCall.equals("")) {
					agent_call_image.setVisibility(View.GONE);
				} else {
					agent_call_image.setVisibility(View.VISIBLE);
					agent_call_image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							// ACTION_DIAL opens the dialer with the number filled in and places no
							// call; the number is read again from the wrapper at click time.
							Intent intent = new Intent(
									Intent.ACTION_DIAL,
									Uri.parse("tel:"
											+ Tools.toString(myagentQuery
													.getAgentQuery()
													.getTelephoneNo())));
							// Starting in a new task lets the dialer open as its own task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				}
				// Same rule for the mobile number and its icon.
				if (agentPhone.equals("")) {
					agent_phone_image.setVisibility(View.GONE);
				} else {
					agent_phone_image.setVisibility(View.VISIBLE);
					agent_phone_image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							Intent intent = new Intent(
									Intent.ACTION_DIAL,
									Uri.parse("tel:"
											+ Tools.toString(myagentQuery
													.getAgentQuery()
													.getMobileNo())));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				}
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			MyAgentQueryBO bo = myAgentQuerylist.get(indexPath.row);
		}
	}
}
